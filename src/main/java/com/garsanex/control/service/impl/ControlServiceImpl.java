/*
 * Runs the car hire batch jobs. It turns equipment movement history rows into car hire events,
 * adds future accounting periods, sends text messages from files to MQ queues, fetches train
 * message files over FTP and passes them to the train message services, loads EDI414 cycle files,
 * and reapplies pending event updates. Collaborators arrive through setters, and most reads and
 * writes go through ControlDao. The import jobs attach what they write to a DataLogs record that
 * holds the run's counts. Three jobs report any exception through MailService and do not rethrow
 * it, so callers never see those failures.
 */
package com.garsanex.control.service.impl;

import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.garsanex.control.dao.ControlDao;
import com.garsanex.control.edi.EDI414FileReader;
import com.garsanex.control.edi.Edi414;
import com.garsanex.control.model.AccountingPeriod;
import com.garsanex.control.model.CarhireCycles;
import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.CarhireEventUpdate;
import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.EquipMovementHistory;
import com.garsanex.control.model.OrgAccountingPeriods;
import com.garsanex.control.model.OrgAccountingPeriodsId;
import com.garsanex.control.model.Rwc;
import com.garsanex.control.model.RwcId;
import com.garsanex.control.model.Stations;
import com.garsanex.control.model.StationsId;
import com.garsanex.control.model.Train69;
import com.garsanex.control.model.Umler;
import com.garsanex.control.model.Waybills;
import com.garsanex.control.model.WaybillsHistory;
import com.garsanex.control.model.WaybillsHistoryId;
import com.garsanex.control.model.WaybillsId;
import com.garsanex.control.model.tolMaster.TOLMaster;
import com.garsanex.control.service.CarHireEventService;
import com.garsanex.control.service.CarhireCycleService;
import com.garsanex.control.service.ControlService;
import com.garsanex.control.service.MailService;
import com.garsanex.control.service.Train28Service;
import com.garsanex.control.service.Train50Service;
import com.garsanex.control.service.Train69Service;
import com.garsanex.control.service.TrainMessageService;
import com.garsanex.control.util.CarhireDXToObj;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.MessageQueueInquiry;
import com.garsanex.control.util.TypeUtils;
import com.garsanex.control.util.Util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.log4j.Logger;

/**
 * @class Car Hire Process and Get Data Load And Update Data
 * -carhire event extract
 */

public class ControlServiceImpl implements ControlService {
    /**
     * The logger uses a fixed category name, not this class's name, so log configuration must
     * target that category.
     */
    private static Logger log = Logger.getLogger("com.carhire.controller");
    private ControlDao controlDao;
    private Train69Service train69Service;
    private Train50Service train50Service;
    private Train28Service train28Service;
    private CarHireEventService carhireEventService;
    private CarhireCycleService carhireCycleService;
    /**
     * Each of the four message services handles one train file prefix in executeNewCashTrain: 69,
     * 28, 50 and 62.
     */
    private TrainMessageService train69MessageService;
    private TrainMessageService train50MessageService;
    private TrainMessageService train28MessageService;
    private TrainMessageService train62MessageService;
    /**
     * Directory that downloaded train files are renamed into and where their corrected .txt copies
     * are written.
     */
    private String cashTrainMsgMoveDir;
    /**
     * FTP host, user and password used only by executeNewCashTrain.
     */
    private String ftpRailincBox;
    private String ftpRailincUser;
    private String ftpRailincPass;
    /**
     * Receives the exception text from the import, accounting period and update batch jobs.
     */
    private MailService mailService;

    /**
     * None of the setters checks its argument, so a collaborator left unset fails only when a job
     * first uses it.
     */
    public void setMailService(MailService mailService) {
        this.mailService = mailService;
    }

    public void setControlDao(ControlDao controlDao) {
        this.controlDao = controlDao;
    }

    public void setTrain69Service(Train69Service train69Service) {
        this.train69Service = train69Service;
    }

    public CarHireEventService getCarhireEventService() {
        return carhireEventService;
    }

    public void setCarhireEventService(CarHireEventService carhireEventService) {
        this.carhireEventService = carhireEventService;
    }

    public Train28Service getTrain28Service() {
        return train28Service;
    }

    public void setTrain28Service(Train28Service train28Service) {
        this.train28Service = train28Service;
    }

    public CarhireCycleService getCarhireCycleService() {
        return carhireCycleService;
    }

    public void setCarhireCycleService(CarhireCycleService carhireCycleService) {
        this.carhireCycleService = carhireCycleService;
    }

    public TrainMessageService getTrain28MessageService() {
        return train28MessageService;
    }

    public void setTrain28MessageService(TrainMessageService train28MessageService) {
        this.train28MessageService = train28MessageService;
    }

    public TrainMessageService getTrain69MessageService() {
        return train69MessageService;
    }

    public void setTrain69MessageService(TrainMessageService train69MessageService) {
        this.train69MessageService = train69MessageService;
    }

    public TrainMessageService getTrain50MessageService() {
        return train50MessageService;
    }

    public void setTrain50MessageService(TrainMessageService train50MessageService) {
        this.train50MessageService = train50MessageService;
    }

    public String getFtpRailincBox() {
        return ftpRailincBox;
    }

    public void setFtpRailincBox(String ftpRailincBox) {
        this.ftpRailincBox = ftpRailincBox;
    }

    public String getFtpRailincUser() {
        return ftpRailincUser;
    }

    public void setFtpRailincUser(String ftpRailincUser) {
        this.ftpRailincUser = ftpRailincUser;
    }

    public String getFtpRailincPass() {
        return ftpRailincPass;
    }

    public void setFtpRailincPass(String ftpRailincPass) {
        this.ftpRailincPass = ftpRailincPass;
    }

    public String getCashTrainMsgMoveDir() {
        return cashTrainMsgMoveDir;
    }

    public void setCashTrainMsgMoveDir(String cashTrainMsgMoveDir) {
        this.cashTrainMsgMoveDir = cashTrainMsgMoveDir;
    }

    public Train50Service getTrain50Service() {
        return train50Service;
    }

    public void setTrain50Service(Train50Service train50Service) {
        this.train50Service = train50Service;
    }

    public TrainMessageService getTrain62MessageService() {
        return train62MessageService;
    }

    public void setTrain62MessageService(TrainMessageService train62MessageService) {
        this.train62MessageService = train62MessageService;
    }

    /**
     * Creates or refreshes one CarhireEvent for each EquipMovementHistory row in a date window for
     * one road. With an empty carhireParam the window is fixed relative to now and the road
     * argument is used. Otherwise carhireParam must hold a start date, an end date (both
     * yyyy-MM-dd) and a road, and that road replaces the argument. New events are attached to a
     * new DataLogs and saved with it. Existing events and inactivated older duplicates are
     * collected and written after the log is saved.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void modifyWithSupportsTxCarEventsImportBatch(String[] carhireParam, String road) {
        try {
//also note for time, custom date have definately 00:00:00 for beginning date and 23:59:59 for ending date
            SimpleDateFormat yeardateformatter = new SimpleDateFormat("yyyyMM");
            Date startDate = null;
            Date endDate = null;
            // This default is replaced in both branches below, and the stored log comment is fixed
            // again further down.
            String comment = "Auto";

            // An empty array selects the automatic window. A non-empty array is read at indexes 0
            // to 2, so it needs at least three elements.
            if (carhireParam.length == 0) {
                log.debug("Run the car hire event using previouse day car movements");
                // get previouse day
                Calendar cal = new GregorianCalendar();
                // The automatic window runs from 00:00:00.000 two days ago to 23:59:59.999
                // yesterday, so it covers two whole calendar days. Run on day 10, it spans day 8
                // at midnight to the last millisecond of day 9.
                cal.add(Calendar.DAY_OF_MONTH, -2);
                cal.set(Calendar.HOUR_OF_DAY, 00);
                cal.set(Calendar.MINUTE, 00);
                cal.set(Calendar.SECOND, 00);
                cal.set(Calendar.MILLISECOND, 00);
                startDate = cal.getTime();

                cal = new GregorianCalendar();
                cal.add(Calendar.DAY_OF_MONTH, -1);
                cal.set(Calendar.HOUR_OF_DAY, 23);
                cal.set(Calendar.MINUTE, 59);
                cal.set(Calendar.SECOND, 59);
                cal.set(Calendar.MILLISECOND, 999);
                endDate = cal.getTime();

                comment = "Daily Runing " + startDate + " To " + endDate + "- 23:59 Road " + road;
            } else {
                log.debug("Manually importing Carhire Historty movements");
                // Date Format yyyy-MM-dd H:m:s

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd H:m:s");

                log.info(carhireParam[0]);
                log.info(carhireParam[1]);

                // The appended times make the window whole days, with milliseconds 0 at both ends,
                // unlike the automatic branch. A malformed date throws ParseException, which the
                // outer catch mails and logs.
                startDate = dateFormat.parse(carhireParam[0] + " 00:00:00");
                endDate = dateFormat.parse(carhireParam[1] + " 23:59:59");
                // The third parameter replaces the road the caller passed in.
                road = carhireParam[2];
                comment = "Daily Runing " + startDate + " To " + endDate + "- 23:59 Road " + road;
            }

            log.info(comment);

            // The log header is built before the loop. Its counts are set after the loop, and new
            // events are added to its collection during the loop.
            DataLogs dataLog = new DataLogs();
            dataLog.setDataSource("RAILINC");
            dataLog.setDataCategory("EQUIPMENT EVENTS");
            dataLog.setDataFilename("EQUIP_MOVEMENT_HISTORY");
            dataLog.setDateReceived(new Timestamp(Calendar.getInstance().getTimeInMillis()));
            dataLog.setDateBackedOut(null);
            // The stored comment is this fixed text. The window description above reaches only the
            // log output.
            comment = "DAILY CARHIRE EVENT EXTRACTOR";
            dataLog.setComments(comment);
            dataLog.setRecordsDeleted(0l);
            dataLog.setRecordsInError(0l);
            dataLog.setRecordsInFile(0l);

            List<EquipMovementHistory> emhList = controlDao.findCarhireEventByDateRange(startDate, endDate, road);

            log.info("Movementrs   size " + emhList.size());

            // Start time, used only for the total elapsed time logged at the end.
            long time = new Date().getTime();
            int count = 0;
            int countUpdate = 0;
            int countInsert = 0;
            int countError = 0;

            // Both bounds start at now. minDate can only move earlier, and maxDate moves only when
            // a move time is later than now.
            Timestamp minDate = new Timestamp(Calendar.getInstance().getTimeInMillis());
            Timestamp maxDate = new Timestamp(Calendar.getInstance().getTimeInMillis());
            Iterator iteratorEmhList = emhList.iterator();
            // max_rec and batch_num drive the flush every 20 rows at the end of the loop body.
            long max_rec = emhList.size();
            long batch_num = 0l;

            // True when the current event was loaded from the database and false when it is new.
            // It decides which counter is reversed on a skip and whether the event is queued or
            // attached to the log.
            boolean update = false;
            // The id list holds movement ids of older duplicates to mark inactive. The event list
            // holds those duplicates and also existing events to update. Both are applied only
            // after the DataLogs save.
            ArrayList<Long> updateInactiveEMIdList = new ArrayList<Long>();
            ArrayList<CarhireEvent> updateInactiveCarhireEventList = new ArrayList();
            while (iteratorEmhList.hasNext()) {
                EquipMovementHistory emh = (EquipMovementHistory) iteratorEmhList.next();

                // check the exist carhire event in carhire data base
                CarhireEvent carhireEvent = controlDao.findCarhireEventByEquipMovementId(emh.getId().getEquipMovementId());
                update = false;
                // A found event is counted as an update and a missing one as an insert. The skip
                // below can reverse either count.
                if (carhireEvent != null) {
                    countUpdate++;
                    log.info("Up existing eventId " + carhireEvent.getCarhireEventId() + " EquipMovementId " + carhireEvent.getEquipMovementId());
                    update = true;
                } else {
                    carhireEvent = new CarhireEvent();
                    carhireEvent.setEquipMovementId(emh.getId().getEquipMovementId());
                    countInsert++;
                    update = false;
                }

                count++;
                batch_num++;

                // This timestamp is written by controlDao.update(emh) near the end of the
                // iteration. The car type skip continues before that call.
                emh.setCarHireExtractedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));


                carhireEvent.setOrgRoadmark(emh.getId().getOrgRoadmark());
                carhireEvent.setEquipInitial(emh.getEquipInitial());
                // Left-pads the number with zeros to six characters, so "1234" becomes "001234"
                // and null or empty becomes "000000". Longer values are kept whole.
                carhireEvent.setEquipNum(StringUtils.leftPad(StringUtils.defaultIfEmpty(emh.getEquipNum(), ""),6,"0"));

                // The lookup uses the padded number, so the car type table must key on the same
                // six-character form.
                String carType = controlDao.findCarType(carhireEvent.getEquipInitial(),carhireEvent.getEquipNum());
                // if car type in umcars Z, D or U we will skip the record on carhireEvent
                if (carType != null && (carType.startsWith("D") || carType.startsWith("Z") || carType.startsWith("U"))) {
                    log.info("Skip " + emh.getEquipInitial() + " " + emh.getEquipNum());
                    // A skipped row counts as an error and reverses its insert or update count. It
                    // still counts toward records read.
                    countError++;
                    if (update)
                        countUpdate--;
                    else
                        countInsert--;
                    continue;
                }


                // Maps movement status codes to L, E or X, ignoring case. "LE" gives L, "AA" gives
                // E, and any other text, including empty, gives X. A null status code throws and
                // ends the whole run through the outer catch.
                carhireEvent.setEventTypeCd(emh.getEquipMoveTypeCd());

                if (emh.getEquipStatusCd().equalsIgnoreCase("AC")
                        || emh.getEquipStatusCd().equalsIgnoreCase("AH")
                        || emh.getEquipStatusCd().equalsIgnoreCase("L")
                        || emh.getEquipStatusCd().equalsIgnoreCase("LE")
                        || emh.getEquipStatusCd().equalsIgnoreCase("LL")) {

                    carhireEvent.setLoadEmptyStatus("L");

                } else if (emh.getEquipStatusCd().equalsIgnoreCase("AA")
                        || emh.getEquipStatusCd().equalsIgnoreCase("AB")
                        || emh.getEquipStatusCd().equalsIgnoreCase("AG")
                        || emh.getEquipStatusCd().equalsIgnoreCase("AI")
                        || emh.getEquipStatusCd().equalsIgnoreCase("AK")
                        || emh.getEquipStatusCd().equalsIgnoreCase("E")
                        || emh.getEquipStatusCd().equalsIgnoreCase("EE")
                        || emh.getEquipStatusCd().equalsIgnoreCase("W")) {

                    carhireEvent.setLoadEmptyStatus("E");

                } else {
                    carhireEvent.setLoadEmptyStatus("X");//unknown
                }



                // The event time is the move time with seconds and milliseconds cleared, so
                // 14:05:37.250 becomes 14:05:00.000. The min/max bounds and the service period use
                // the untruncated time.
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(emh.getLastMoveDatetime().getTime());
                cal.set(Calendar.SECOND, 00);
                cal.set(Calendar.MILLISECOND, 00);
                carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));

                // find To show Db range for current time stamp
                if (minDate.after(emh.getLastMoveDatetime()))
                    minDate = emh.getLastMoveDatetime();
                if (maxDate.before(emh.getLastMoveDatetime()))
                    maxDate = emh.getLastMoveDatetime();


                // The placeholder applies only when the event has no SPLC yet. The station lookup
                // below can still replace it, and an existing event keeps its stored SPLC.
                carhireEvent.setSplc(carhireEvent.getSplc() == null ? "999999000" : carhireEvent.getSplc());
                // Active unless deleted; a deleted event stays active only if it has an LcsTypeCd
                carhireEvent.setEquipHistDeleteInd(emh.getEquipHistDeleteInd().toString());
                carhireEvent.setActive(emh.getEquipHistDeleteInd().toString().equals("N") ? "Y" : (carhireEvent.getLcsTypeCd() != null) ? "Y" : "N");


                carhireEvent.setBadOrderReasonCd(emh.getBadOrderReasonCd());

                carhireEvent.setMoveRoad(emh.getMoveRoad());

                carhireEvent.setTrainIiTransmittedDatetime(emh.getTrainIiTransmittedDatetime());
                carhireEvent.setWaybillId(emh.getWaybillId());
                carhireEvent.setInterchangeRoad(emh.getInterchangeRoad());

                //Always set null if stccCd is 0
                carhireEvent.setStcc(emh.getStccCd() != null ? (emh.getStccCd().trim().equalsIgnoreCase("0") ? null : emh.getStccCd()) : null);

                carhireEvent.setPatronId(emh.getPatronId() != null ? emh.getPatronId() : "");
                carhireEvent.setDemurrageInd("" + emh.getDemurrageInd());
                carhireEvent.setConveyingFlatInitial(emh.getConveyingInitial());
                carhireEvent.setConveyingFlatNum(emh.getConveyingNum());

                carhireEvent.setCarhireRule5ProcessDate(emh.getCarHireRule5ProcessDate());
                carhireEvent.setRule5MsgSent(emh.getRule5MsgSent().toString());

                // Set Rule15Id field
                carhireEvent.setRule15(emh.getRule15Consist() != null ?
                        (emh.getRule15Consist().getId() != null ?
                                emh.getRule15Consist().getId().getRule15Id() : null) : null);

                carhireEvent.setModifiedBy("System");
                carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));

                //Set FSAC Code
                carhireEvent.setFsac(emh.getFsac() != null ? emh.getFsac() : "");

                // The accounting period is the yyyyMM text parsed as an integer, such as 201303
                // for a move in March of that year.
                AccountingPeriod ap = new AccountingPeriod(Integer.parseInt(yeardateformatter.format(emh.getLastMoveDatetime())));
                carhireEvent.setServicePeriod(ap);

                carhireEvent.setProcessedBy("CAR HIRE IMPORTER");
                carhireEvent.setDdc("N");
                // Looks up the current waybill table first. The history table is queried with the
                // same road and waybill id only when no current waybill is found. Either source
                // supplies the waybill number, the RWC code and the patron id.
                Waybills wayBill = controlDao.findWayBillById(new WaybillsId(emh.getId().getOrgRoadmark(), emh.getWaybillId()));
                // When no waybill or RWC code is found, the Util helpers below get this blank Rwc.
                // A lookup that runs replaces it with whatever findRwcById returns.
                Rwc rwc = new Rwc();
                if (TypeUtils.NotNull(wayBill)) {
                    carhireEvent.setWbNum(wayBill.getWbNum());

                    if (TypeUtils.NotNull(wayBill.getRwcCd())) {
                        carhireEvent.setRwcCode(wayBill.getRwcCd());
                        rwc = controlDao.findRwcById(new RwcId(emh.getId().getOrgRoadmark(), wayBill.getRwcCd()));
                    }
                    // A current waybill overrides the patron id only when its online patron id is
                    // non-empty.
                    if (StringUtils.isNotEmpty(wayBill.getOnlinePatronId())) {
                        carhireEvent.setPatronId(wayBill.getOnlinePatronId());
                    }
                } else {
                    WaybillsHistory wayBillHistory = controlDao.findWayBillHistoryById(new WaybillsHistoryId(emh.getId().getOrgRoadmark(), emh.getWaybillId()));
                    if (TypeUtils.NotNull(wayBillHistory)) {
                        carhireEvent.setWbNum(wayBillHistory.getWbNum());

                        if (TypeUtils.NotNull(wayBillHistory.getRwcCd())) {
                            carhireEvent.setRwcCode(wayBillHistory.getRwcCd());
                            rwc = controlDao.findRwcById(new RwcId(emh.getId().getOrgRoadmark(), wayBillHistory.getRwcCd()));
                        }
                        // In the history branch any non-null online patron id, including an empty
                        // one, replaces the value copied from the movement.
                        if (TypeUtils.NotNull(wayBillHistory.getOnlinePatronId())) {
                            carhireEvent.setPatronId(wayBillHistory.getOnlinePatronId());
                        }
                    }
                }

                //Set Carhire Reference Code and Pool Codes
                carhireEvent.setCarHirePaymentCode(Util.getCarHireInd(rwc, emh));
                // Payment code, reclaim code, reclaim pool and haulage are all derived from the
                // same RWC and movement pair.
                carhireEvent.setReclaimCd(Util.getReclaimCd(rwc, emh));
                carhireEvent.setReclaimPool(Util.getReclaimPool(rwc, emh));
                carhireEvent.setHaulage(Util.getHaulage(rwc));
                //Default reclaim pool when null or blank
                if (!TypeUtils.NotNull(carhireEvent.getReclaimPool()) || StringUtils.isBlank(carhireEvent.getReclaimPool())) {
                    carhireEvent.setReclaimPool("0000");
                }

                // This runs after the "0000" default, so a missing reclaim code wins. A null code
                // with a blank pool ends with a null pool. A present code with a blank pool keeps
                // "0000".
                if (!TypeUtils.NotNull(carhireEvent.getReclaimCd())) {
                    carhireEvent.setReclaimPool(null);
                }

                // Logs the reclaim values only for updated events, which helps compare them with
                // what was stored before.
                if (update) {
                    if (TypeUtils.NotNull(carhireEvent.getReclaimPool()))
                        log.info("Up existing ReclaimPool " + carhireEvent.getReclaimPool());
                    else
                        log.info("Up existing ReclaimPool  is null");


                    if (TypeUtils.NotNull(carhireEvent.getReclaimCd()))
                        log.info("Up existing ReclaimCd " + carhireEvent.getReclaimCd());
                    else
                        log.info("Up existing ReclaimCd  is null");
                }


                //Use splc related with fsac from stations
                Stations stations = controlDao.findtStationById(new StationsId(emh.getId().getOrgRoadmark(),
                                                                                emh.getFsac()
                ));

                // The station keyed by road and the movement's raw FSAC overrides the SPLC when it
                // has one. The FSAC defaulted to "" above is not the value used for the lookup.
                if (TypeUtils.NotNull(stations) && TypeUtils.NotNull(stations.getSplc()))
                    carhireEvent.setSplc(stations.getSplc());


                //Set remaining Columns for AssignPoolNum in carhireevent from umler table.
                List<Umler> list = controlDao.findUmlerByRoadMarkAndEquipment(carhireEvent.getOrgRoadmark(), carhireEvent.getEquipInitial(), carhireEvent.getEquipNum());

                // The first Umler row with a non-null pool number wins. If none has one, the event
                // keeps any pool number it already had.
                for (Umler umler : list) {
                    if (TypeUtils.NotNull(umler.getAssignPoolNum())) {
                        carhireEvent.setAssignPoolNum(umler.getAssignPoolNum());
                        break;
                    }
                }

                //Set xrefTypecd
                String unitCarStatus = controlDao.findUnitCarStatus(carhireEvent);


                // The cross-reference type is only overwritten, never cleared, when the lookup
                // returns nothing.
                if (StringUtils.isNotEmpty(unitCarStatus)) {
                    carhireEvent.setxRefTypeCd(unitCarStatus);

                }



                //If it exists in unique table the older records must be marked inactive
                Long duplicateRecCount = controlDao.findCarhireEventUniques(carhireEvent);


                // A null count would throw on unboxing. When the current event is active, each
                // matching record with a smaller movement id is marked inactive and queued. For
                // current id 500 with matches 480, 500 and 520, only 480 is inactivated. An
                // inactive current event changes nothing.
                if (duplicateRecCount > 0) {
                    List<CarhireEvent> cEvtList;
                    log.info("Dup current rec " + carhireEvent.getEquipMovementId() + "  " + carhireEvent.getOrgRoadmark() + "  " +
                            carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum() + " " + carhireEvent.getEventDatetime() + " " + carhireEvent.getEventTypeCd());

                    if (carhireEvent.getActive().equalsIgnoreCase("Y")) {
                        log.info("Dup current rec active");

                        cEvtList = controlDao.findNewCarhireEventUniqueRecords(carhireEvent);

                        for (CarhireEvent carEvent : cEvtList) {

                            log.info("old rec found" + carEvent.getEquipMovementId());

                            if (carEvent.getEquipMovementId() != null && carhireEvent.getEquipMovementId() != null
                                    && carEvent.getEquipMovementId() < carhireEvent.getEquipMovementId()) {
                                // recordsInError therefore counts skipped car types and
                                // inactivated older duplicates together.
                                countError++;
                                carEvent.setActive("N");
                                carEvent.setProcessedBy("CAR HIRE RECONCILIATION");
                                log.info("Dup rec inactive old rec  " + carEvent.getEquipMovementId() + "  " + carEvent.getOrgRoadmark() + "  " +
                                        carEvent.getEquipInitial() + " " + carEvent.getEquipNum() + " " + carEvent.getEventDatetime() + " " + carEvent.getEventTypeCd());

                                updateInactiveEMIdList.add(carEvent.getEquipMovementId());
                                updateInactiveCarhireEventList.add(carEvent);
                            }
                        }
                    } else {
                        log.info("Dup current rec inactive");
                    }
                }

                // An existing event that an earlier row in this run already queued for
                // inactivation is not queued again as an update, and its update count is reversed.
                // It is still inactivated by the final loop through its queued copy.
                if (update) {
                    if (updateInactiveEMIdList.contains(carhireEvent.getEquipMovementId())) {
                        log.info("Can not update Dup rec already in inactive list");
                        //already inactive must not update

                        countUpdate--;
                    } else {
                        log.info("Car hire update");
                        //if it is to be updated  add to the array which will not contain duplicates above i.e (updateInactiveEMIdList.contains(carhireEvent.getEquipMovementId())) and update after
                        updateInactiveCarhireEventList.add(carhireEvent);
                    }
                } else {
                    // add carhire event to data log for insertion
                    carhireEvent.setDataLogs(dataLog);
                    // New events are not saved one by one. They are attached to the log, which is
                    // saved after the loop.
                    dataLog.getCarhireEventses().add(carhireEvent);
                }
                // Only rows that pass the car type test reach this update of the movement row.
                controlDao.update(emh);

                // The second clause reduces to max_rec == batch_num, so flushes happen at every
                // 20th row and at the last row. With 45 rows they fall at 20, 40 and 45. A row
                // skipped by car type leaves before this check, so a flush due on that row does
                // not happen.
                if ((batch_num % 20 == 0) || ((max_rec - batch_num) < 20 && max_rec == batch_num)) {
                    log.info("Start B Time >> " + new Date() + "           >> " + (batch_num) + "           >> " + (max_rec - batch_num));
                    controlDao.getFlushAndClear();
                }
            }

            // Inserted plus updated need not equal read, because skips and duplicate handling
            // adjust the counters separately.
            dataLog.setRecordsInserted(countInsert);
            dataLog.setRecordsRead(count);
            dataLog.setRecordsUpdated(countUpdate);
            dataLog.setRecordsInError(countError);
            dataLog.setDateLoaded(new Timestamp(Calendar.getInstance().getTimeInMillis()));

            // An empty window saves no log. The update queue is empty then as well, so nothing at
            // all is written.
            if (count != 0) {
                controlDao.save(dataLog);
                controlDao.getFlushAndClear();
            }

            // Runs after the log is saved, so every queued event can reference the saved log.
            // Membership in the id list decides the outcome, so an event queued both as an update
            // and as an older duplicate ends inactive.
            for (CarhireEvent carhireEvent : updateInactiveCarhireEventList) {
                //only inactive records in list should be inactivated


                if (updateInactiveEMIdList.contains(carhireEvent.getEquipMovementId())) {
                    // Marks the event inactive with the same markers the duplicate check set, and
                    // writes it through controlDao.update below.
                    log.info("adding inactive rec");
                    carhireEvent.setActive("N");
                    carhireEvent.setProcessedBy("CAR HIRE RECONCILIATION");
                } else {
                    log.info("adding update rec");

                }
                //add to data log
                carhireEvent.setDataLogs(dataLog);
                // Both updated and inactivated events are linked to this run's log.
                controlDao.update(carhireEvent);

            }

            dataLog = null;
            log.info("Tol Time >> " + (new Date().getTime() - time));
            log.info("Car Events Import Batch Processor End ");
        } catch (Exception exp) {
            // Nothing is rethrown, so the scheduler sees a normal return even when the run failed.
            mailService.sendMailMessage("Car Events Import Batch Processor ", exp.toString());
            log.error("Application Error", exp);
        }
    }

    /**
     * Adds the service period N months ahead of now. N comes from args[0] and defaults to 1.
     * Values below 1 or non-numeric values also become 1, so "0" and "-2" both give next month and
     * "3" gives three months ahead. The AccountingPeriod row is created only when
     * findNextServicePeriod returns false. Organisation period rows are written in both cases.
     */
    @Override
    public void executeAccountPeriodAdding(final String[] args) {
        try {
            log.info("AccountPeriod Adding Start...");
            int param = 0;
            // A parse failure is logged and falls back to 1, so a bad argument never stops the
            // job.
            if (args != null && args.length > 0) {
                try {
                    param = Integer.valueOf(args[0]);
                    if (param < 1) {
                        param = 1;
                    }
                } catch (Exception e) {
                    log.error(e, e);
                    param = 1;
                }
            } else {
                param = 1;
            }

            // Moves forward N months and then to day 1 at 00:00:00. Milliseconds keep their value
            // from now, and saveOrgAccountPeriods compares against this exact instant.
            Calendar nextMonthCal = Calendar.getInstance();
            nextMonthCal.add(Calendar.MONTH, param);
            nextMonthCal.set(Calendar.DATE, 1);
            nextMonthCal.set(Calendar.HOUR_OF_DAY, 0);
            nextMonthCal.set(Calendar.MINUTE, 0);
            nextMonthCal.set(Calendar.SECOND, 0);


            // A six-digit year-then-month integer, the same form the event importer uses as the
            // service period.
            Integer nextServicePeriod = new Integer(new SimpleDateFormat("yyyyMM").format(nextMonthCal.getTime()));

            // When this returns true, the AccountingPeriod row is not created again and only the
            // per-road rows are written.
            boolean available = controlDao.findNextServicePeriod(nextServicePeriod);

            if (available) { //if available true than add only on org_account table for all org's

                saveOrgAccountPeriods(nextServicePeriod, nextMonthCal);

            } else {

                AccountingPeriod accountingPeriod = new AccountingPeriod();

                accountingPeriod.setAccountingPeriod(nextServicePeriod);

                accountingPeriod.setAccountingYear(nextMonthCal.get(Calendar.YEAR));

                // Days and hours come from the month's real length. A 30-day month gives 30 days
                // and 720 hours, and a leap-year February gives 29 days and 696 hours.
                accountingPeriod.setDaysInPeriod(nextMonthCal.getActualMaximum(Calendar.DAY_OF_MONTH));

                accountingPeriod.setHoursInPeriod(24 * nextMonthCal.getActualMaximum(Calendar.DAY_OF_MONTH));


                // Period bounds run from day 1 at 00:00:00.000 to the last day at 23:59:59.999.
                Calendar nextMonthBegCal = Calendar.getInstance();
                nextMonthBegCal.set(nextMonthCal.get(Calendar.YEAR), nextMonthCal.get(Calendar.MONTH), nextMonthCal.getActualMinimum(Calendar.DAY_OF_MONTH), 0, 0, 0);
                nextMonthBegCal.set(Calendar.MILLISECOND, 0);

                Calendar nextMonthEndCal = Calendar.getInstance();
                nextMonthEndCal.set(nextMonthCal.get(Calendar.YEAR), nextMonthCal.get(Calendar.MONTH), nextMonthCal.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59);
                nextMonthEndCal.set(Calendar.MILLISECOND, 999);


                accountingPeriod.setPeriodStartDate(new Timestamp(nextMonthBegCal.getTime().getTime()));
                accountingPeriod.setPeriodEndDate(new Timestamp(nextMonthEndCal.getTime().getTime()));

                // The period row is saved before the per-road rows that refer to it.
                controlDao.saveNextServicePeriod(accountingPeriod);

                // write one new record per road

                saveOrgAccountPeriods(nextServicePeriod, nextMonthCal);
            }
            log.info(" AccountPeriod Adding  End ");
        } catch (Exception exp) {
            mailService.sendMailMessage("AccountPeriod Adding", exp.toString());
            log.error(exp.getMessage(), exp);
        }
    }


    /**
     * Writes an open ("N") organisation period for each road whose control parameters are in force
     * at nextMonthCal's instant. Both comparisons are strict, so an effective or expiration date
     * equal to that instant excludes the road. A null expiration date throws.
     */
    private void saveOrgAccountPeriods(Integer nextServicePeriod, Calendar nextMonthCal) {
        List<ControlParameters> controlParamList = controlDao.findAllControlParameters();
        for (ControlParameters controlParameters : controlParamList) {
            // only those roads who were in service for the next month are

            if (controlParameters.getId().getEffectiveDate().compareTo(nextMonthCal.getTime()) < 0 &&
                    controlParameters.getExpirationDate().compareTo(nextMonthCal.getTime()) > 0) {

                OrgAccountingPeriods orgAccountingPeriods = new OrgAccountingPeriods();

                // The key pairs the road mark with the period number, one row per road per period.
                orgAccountingPeriods.setId(new OrgAccountingPeriodsId(controlParameters.getId().getOrgRoadmark(), nextServicePeriod));

                orgAccountingPeriods.setPeriodIsClosed("N");

                controlDao.saveOrUpdate(orgAccountingPeriods);
            }
        }
    }


    /**
     * Picks a window from the reported time ("R") or the LCS time ("L") relative to railCarEvent.
     * An earlier time gives [that time, railCarEvent] with inactiveFromDate false, and a later one
     * gives [railCarEvent, that time] with true. Equal times or another code keep the caller's
     * fromDate and toDate. Every active event in the window is marked inactive and saved. The last
     * one whose type equals icr_ich, ignoring case, is returned, or null if none matches.
     */
    private CarhireEvent getInactiveEventByDateRange(
            Date fromDate,
            Date toDate,
            Train69 train69,
            Date railCarEvent,
            int rulenum,
            String recepitDelivery,
            String lcs_reported, String icr_ich
    ) {
        boolean inactiveFromDate = false;

        if (lcs_reported.equalsIgnoreCase("R")) {

            // The Reported Message that occurs before the recepit or delivery
            // Message

            if (train69.getReportedDatetime().before(railCarEvent)) {
                log.debug("Case 1: Reported Message that occurs before the  " + recepitDelivery + " Rule #" + rulenum);

                fromDate = train69.getReportedDatetime();
                toDate = railCarEvent;
                inactiveFromDate = false;

                log.debug(" fromDate  ReportedDatetime       --> " + fromDate);
                log.debug(" toDate   " + recepitDelivery + "    --> " + toDate);

            }
            // The Reported Message that occurs after the recepit or delivery
            // Message
            else if (train69.getReportedDatetime().after(railCarEvent)) {
                log.debug("Case 3: Reported  Message that occurs after the  " + recepitDelivery + " Rule  #" + rulenum);
                fromDate = railCarEvent;
                toDate = train69.getReportedDatetime();
                inactiveFromDate = true;
                log.debug(" fromDate   " + recepitDelivery + " --> " + fromDate);
                log.debug(" toDate     ReportedDatetime      --> " + toDate);

            }
        } else if (lcs_reported.equalsIgnoreCase("L")) {
            // The Lcs Message that occurs before the recepit or delivery
            // Message
            if (train69.getLcsDatetime().before(railCarEvent)) {
                log.debug("Case 1: Lcs Message that occurs before the  " + recepitDelivery + " Rule #" + rulenum);
                fromDate = train69.getLcsDatetime();
                toDate = railCarEvent;
                inactiveFromDate = false;
                log.debug(" fromDate  LcsDatetime       --> " + fromDate);
                log.debug(" toDate   " + recepitDelivery + "    --> " + toDate);

            }
            // The Lcs Message that occurs after the recepit or delivery
            // Message
            else if (train69.getLcsDatetime().after(railCarEvent)) {

                log.debug("Case 3: Lcs  Message that occurs after the  " + recepitDelivery + " Rule  #" + rulenum);
                fromDate = railCarEvent;
                toDate = train69.getLcsDatetime();
                inactiveFromDate = true;
                log.debug(" fromDate   " + recepitDelivery + " --> " + fromDate);
                log.debug(" toDate     LcsDatetime      --> " + toDate);

            }
        }
        // Used only as a search probe. The road comes from the message's destination subaddress,
        // together with the equipment initial and number.
        CarhireEvent event = new CarhireEvent();
        event.setOrgRoadmark(train69.getDestSubaddr());
        event.setEquipNum(train69.getEquipNum());
        event.setEquipInitial(train69.getEquipInitial());


        // Get the Carherevent matching the icr/ ich and the return it back
        CarhireEvent matchedcarhire_icr_ich = null;

        // If either bound is still null, nothing is inactivated and null is returned.
        if (fromDate != null && toDate != null) {
            log.debug("Inactivation");
            List<CarhireEvent> activecarhireEvent = carhireEventService.getActiveEventByDateRange(event, fromDate,
                    toDate, inactiveFromDate);

            // Each event is inactivated whether or not its type matches. Only the returned value
            // depends on the type.
            for (CarhireEvent ce : activecarhireEvent) {
                log.debug(" EquipMovementId  |-> " + ce.getEquipMovementId());
                log.debug(" EventDatetime    |-> " + ce.getEventDatetime());
                log.debug(" EventTypeCd      |-> " + ce.getEventTypeCd());
                ce.setActive("N");
                // match with ICH/ ICR event

                if (ce.getEventTypeCd().equalsIgnoreCase(icr_ich))
                    matchedcarhire_icr_ich = ce;
                // Each event is saved separately through the event service, not through
                // ControlDao.
                ce.setProcessedBy("TRAIN69 PROCESS");
                carhireEventService.updateAll(ce);
                log.debug("Done !");
            }
        }
        return matchedcarhire_icr_ich;
    }

    /**
     * Same inactivation as above, with the window and flag supplied by the caller. It returns the
     * last ICH event found, or null.
     */
    private CarhireEvent getInactiveEventByDateRangeAndgetICH(Train69 train69, Date fromDate, Date toDate, boolean inactiveFromDate) {

        CarhireEvent event = new CarhireEvent();
        event.setOrgRoadmark(train69.getDestSubaddr());
        event.setEquipNum(train69.getEquipNum());
        event.setEquipInitial(train69.getEquipInitial());


        // Get the Carherevent matching the ich and the return it back
        CarhireEvent matchedcarhireICH = null;

        if (fromDate != null && toDate != null) {
            log.debug("Inactivation");
            List<CarhireEvent> activecarhireEvent = carhireEventService.getActiveEventByDateRange(event, fromDate,
                    toDate, inactiveFromDate);

            for (CarhireEvent ce : activecarhireEvent) {
                log.debug(" EquipMovementId  |-> " + ce.getEquipMovementId());
                log.debug(" EventDatetime    |-> " + ce.getEventDatetime());
                log.debug(" EventTypeCd      |-> " + ce.getEventTypeCd());
                ce.setActive("N");
                // match with ICH event

                if (ce.getEventTypeCd().equalsIgnoreCase("ICH"))
                    matchedcarhireICH = ce;
                ce.setProcessedBy("TRAIN69 PROCESS");
                carhireEventService.updateAll(ce);
                log.debug("Done !");
            }
        }
        return matchedcarhireICH;

    }

    /**
     * Same inactivation as above, returning the last ICR event found, or null.
     */
    private CarhireEvent getInactiveEventByDateRangeAndgetICR(Train69 train69, Date fromDate, Date toDate, boolean inactiveFromDate) {

        CarhireEvent event = new CarhireEvent();
        event.setOrgRoadmark(train69.getDestSubaddr());
        event.setEquipNum(train69.getEquipNum());
        event.setEquipInitial(train69.getEquipInitial());

// Get the Carherevent matching the icr and the return it back
        CarhireEvent matchedcarhireICR = null;

        if (fromDate != null && toDate != null) {
            log.debug("Inactivation");
            List<CarhireEvent> activecarhireEvent = carhireEventService.getActiveEventByDateRange(event, fromDate,
                    toDate, inactiveFromDate);

            for (CarhireEvent ce : activecarhireEvent) {
                log.debug(" EquipMovementId  |-> " + ce.getEquipMovementId());
                log.debug(" EventDatetime    |-> " + ce.getEventDatetime());
                log.debug(" EventTypeCd      |-> " + ce.getEventTypeCd());
                ce.setActive("N");
                // match with ICR event

                if (ce.getEventTypeCd().equalsIgnoreCase("ICR"))
                    matchedcarhireICR = ce;
                ce.setProcessedBy("TRAIN69 PROCESS");
                carhireEventService.updateAll(ce);
                log.debug("Done !");
            }
        }
        return matchedcarhireICR;

    }

    /**
     * Reads MQ settings from the properties file named by the mq.configuration system property. If
     * loading fails, it returns before connecting. It then reads one file, or every regular file
     * in a directory, and groups lines into messages ending at a line that contains EOM. Each
     * message goes to the put queue, or to the error queue when that put fails.
     */
    @Override
    public void putQueue() {
        Properties p = null;
        InputStream input = null;
        try {
            p = new Properties();
            input = new FileInputStream(System.getProperty("mq.configuration"));
            p.load(input);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            closeQuietly(input);
        }

        MessageQueueInquiry messageQueueInquiry = null;
        MQQueue pqQueue = null;
        MQQueue dmqQueue = null;
        try {
            String path = p.getProperty("mq.msg");
            String hostName = p.getProperty("mq.hostName");
            String port = p.getProperty("mq.port");
            String qmgrName = p.getProperty("mq.qmgrName");
            String channel = p.getProperty("mq.channel");
            String pqName = p.getProperty("mq.putQName");
            String dqName = p.getProperty("mq.errorQName");

            // Both queues are opened before any file is read, so a bad queue name stops the run
            // before any message is sent.
            messageQueueInquiry = new MessageQueueInquiry(hostName, channel, port, qmgrName);
            messageQueueInquiry.MessageQueueConnect();
            pqQueue = messageQueueInquiry.MessageQueueOpen(pqName, 16);
            dmqQueue = messageQueueInquiry.MessageQueueOpen(dqName, 16);

            // The buffer is reset at the start of each file in a directory, so text after the
            // last EOM of one file is not carried into the next file.
            StringBuffer msg = new StringBuffer();

            File fileOfMqMessages = new File(path);

            // Files are taken in listFiles order, which is not sorted. Subdirectories are skipped,
            // not searched.
            if (fileOfMqMessages.isDirectory()) {
                log.info(" isDirectory >>> ");
                File[] mqFiles = new File(path).listFiles();
                for (int i = 0; i < mqFiles.length; i++) {
                    log.info(" i >>> " + i);
                    // Only regular files are read, and each starts with an empty buffer.
                    if (mqFiles[i].isFile()) {
                        msg = new StringBuffer();
                        BufferedReader reader = null;
                        try {
                            reader = new BufferedReader(new FileReader(mqFiles[i]));
                            String line = null;

                            int k = 0;
                            while ((line = reader.readLine()) != null) {
                                k++;

                                // a line containing EOM ends the current message
                                if (line.length() > 1 && line.contains("EOM")) {
                                    // Lines are joined with no separator. "A", "B", "C EOM" make
                                    // one message, "ABC EOM". A one-character line can never end a
                                    // message.
                                    try {
                                        msg.append(line);

                                        MQPutMessageOptions pmo = new MQPutMessageOptions();
                                        pmo.options = 32768;

                                        MQMessage message = new MQMessage();

                                        message.format = "MQSTR";
                                        message.writeString(msg.toString());

                                        // The buffer is reset only after a successful put, so a
                                        // failed put leaves the full text for the error queue
                                        // below.
                                        pqQueue.put(message, pmo);

                                        msg = new StringBuffer();

                                    } catch (Exception exp) {
                                        // Both queues use the same put options and MQSTR format,
                                        // so a message routed to the error queue is byte-for-byte
                                        // the one that failed.
                                        if (exp.getMessage() != null) {
                                            if (exp.getMessage().equals("NotLocalQueue")) {
                                                log.error(" " + pqName + "this not a Local Queue ");
                                            }
                                        }
                                        log.error(exp.getMessage());
                                        if (msg != null && !msg.equals("")) {

                                            MQPutMessageOptions pmo = new MQPutMessageOptions();
                                            pmo.options = 32768;

                                            MQMessage message = new MQMessage();

                                            message.format = "MQSTR";
                                            message.writeString(msg.toString());

                                            // If this put also fails, the exception leaves the
                                            // line loop for the outer catch, so the rest of the
                                            // run stops.
                                            dmqQueue.put(message, pmo);

                                            msg = new StringBuffer();
                                        }
                                    }

                                } else {
                                    // Text after the last EOM line of the single file is never
                                    // sent.
                                    msg.append(line);
                                }
                            }
                        } catch (FileNotFoundException e) {
                            log.error(e.getMessage());
                            e.printStackTrace();
                        } catch (IOException e) {
                            log.error(e.getMessage());
                            e.printStackTrace();
                        } finally {
                            closeQuietly(reader);
                        }
                    }

                }
            } else {
                log.info(" is not Directory >>> ");
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new FileReader(fileOfMqMessages));
                    String line = null;

                    int k = 0;
                    while ((line = reader.readLine()) != null) {
                        k++;

                        if (line.length() > 1 && line.contains("EOM")) {
                            try {
                                msg.append(line);

                                MQPutMessageOptions pmo = new MQPutMessageOptions();
                                pmo.options = 32768;

                                MQMessage message = new MQMessage();

                                message.format = "MQSTR";
                                message.writeString(msg.toString());

                                pqQueue.put(message, pmo);

                                msg = new StringBuffer();

                            } catch (Exception exp) {
                                if (exp.getMessage() != null) {
                                    if (exp.getMessage().equals("NotLocalQueue")) {
                                        log.error(" " + pqName + "this not a Local Queue ");
                                    }
                                }
                                log.error(exp.getMessage());
                                if (msg != null && !msg.equals("")) {

                                    MQPutMessageOptions pmo = new MQPutMessageOptions();
                                    pmo.options = 32768;

                                    MQMessage message = new MQMessage();

                                    message.format = "MQSTR";
                                    message.writeString(msg.toString());

                                    dmqQueue.put(message, pmo);

                                    msg = new StringBuffer();
                                }
                            }

                        } else {
                            msg.append(line);
                        }
                    }
                } catch (Exception e) {
                    log.error(e.getMessage());
                    e.printStackTrace();
                } finally {
                    closeQuietly(reader);
                }

            }
            // On a normal finish, the queues are closed first and then the manager connection. Any
            // exception above leads to closeMessageQueues, which performs the same steps and
            // tolerates failures.
            pqQueue.close();
            dmqQueue.close();
            messageQueueInquiry.MessageQueueClose();
            messageQueueInquiry.MessageQueueDisconnect();
        } catch (Exception exp) {
            log.error(exp.getMessage());
            closeMessageQueues(messageQueueInquiry, pqQueue, dmqQueue);
        }
    }

    /**
     * Same queue setup as putQueue, but the settings come from the property.file.path system
     * property and the mq.msg.file.path key. There is no EOM grouping, so every line becomes its
     * own message. After sending, it reopens the put queue and prints the queue depth to standard
     * output.
     */
    @Override
    public void putQueueForKPITesting() {
        Properties p = null;
        try {
            p = new Properties();
            InputStream input = null;
            input = new FileInputStream(System.getProperty("property.file.path"));
            p.load(input);
            input.close();

            String path = p.getProperty("mq.msg.file.path");
            String hostName = p.getProperty("mq.hostName");
            String port = p.getProperty("mq.port");
            String qmgrName = p.getProperty("mq.qmgrName");
            String channel = p.getProperty("mq.channel");
            String pqName = p.getProperty("mq.putQName");
            String dqName = p.getProperty("mq.errorQName");

            MessageQueueInquiry messageQueueInquiry = new MessageQueueInquiry(hostName, channel, port, qmgrName);
            messageQueueInquiry.MessageQueueConnect();
            MQQueue pqQueue = messageQueueInquiry.MessageQueueOpen(pqName, 16);
            MQQueue dmqQueue = messageQueueInquiry.MessageQueueOpen(dqName, 16);

            // Shared across all files. It is reset after every successful put, so a message
            // normally holds exactly one line.
            StringBuffer msg = new StringBuffer();

            File fileOfMqMessages = new File(path);

            if (fileOfMqMessages.isDirectory()) {
                log.info(" isDirectory >>> ");
                File[] mqFiles = new File(path).listFiles();
                for (int i = 0; i < mqFiles.length; i++) {
                    log.info(" i >>> " + i);
                    if (mqFiles[i].isFile()) {
                        BufferedReader reader;

                        reader = new BufferedReader(new FileReader(mqFiles[i]));
                        String line = null;

                        int k = 0;
                        while ((line = reader.readLine()) != null) {
                            k++;
                            // A failed put sends that same line to the error queue, and the loop
                            // moves on to the next line.
                            try {
                                msg.append(line);
                                MQPutMessageOptions pmo = new MQPutMessageOptions();
                                pmo.options = 32768;

                                MQMessage message = new MQMessage();

                                message.format = "MQSTR";
                                message.writeString(msg.toString());

                                pqQueue.put(message, pmo);

                                msg = new StringBuffer();

                            } catch (Exception exp) {
                                if (exp.getMessage() != null) {
                                    if (exp.getMessage().equals("NotLocalQueue")) {
                                        log.error(" " + pqName + "this not a Local Queue ");
                                    }
                                }
                                log.error(exp.getMessage());
                                if (msg != null && !msg.equals("")) {

                                    MQPutMessageOptions pmo = new MQPutMessageOptions();
                                    pmo.options = 32768;

                                    MQMessage message = new MQMessage();

                                    message.format = "MQSTR";
                                    message.writeString(msg.toString());

                                    dmqQueue.put(message, pmo);

                                    msg = new StringBuffer();
                                }
                            }

                        }
                        reader.close();
                    }

                }
            } else {
                log.info(" is not Directory >>> ");
                BufferedReader reader;

                reader = new BufferedReader(new FileReader(fileOfMqMessages));
                String line = null;

                int k = 0;
                while ((line = reader.readLine()) != null) {
                    k++;

                    try {
                        msg.append(line);
                        MQPutMessageOptions pmo = new MQPutMessageOptions();
                        pmo.options = 32768;

                        MQMessage message = new MQMessage();

                        message.format = "MQSTR";
                        message.writeString(msg.toString());

                        pqQueue.put(message, pmo);

                        msg = new StringBuffer();

                    } catch (Exception exp) {
                        if (exp.getMessage() != null) {
                            if (exp.getMessage().equals("NotLocalQueue")) {
                                log.error(" " + pqName + "this not a Local Queue ");
                            }
                        }
                        log.error(exp.getMessage());
                        if (msg != null && !msg.equals("")) {

                            MQPutMessageOptions pmo = new MQPutMessageOptions();
                            pmo.options = 32768;

                            MQMessage message = new MQMessage();

                            message.format = "MQSTR";
                            message.writeString(msg.toString());

                            dmqQueue.put(message, pmo);

                            msg = new StringBuffer();
                        }
                    }

                }
                reader.close();
            }
            pqQueue.close();
            dmqQueue.close();
            // Reopens the put queue by name after closing it, only to read the current depth.
            MQQueue queue = messageQueueInquiry.MessageQueueOpen(pqName);
            System.out.println("queue.getCurrentDepth() >>>" + queue.getCurrentDepth());
            messageQueueInquiry.MessageQueueClose();
            messageQueueInquiry.MessageQueueDisconnect();
        } catch (Exception exp) {
            log.error(exp.getMessage());
            exp.printStackTrace();
        }
    }

    /**
     * Logs in to the configured FTP host and lists the inbox. Each file whose name starts with one
     * of the four prefixes is downloaded to the working directory under the same name. It is
     * renamed into cashTrainMsgMoveDir as E<nn>_CASH_<date>, corrected into <nn>_CASH_<date>.txt,
     * and the .txt path is passed to the matching message service. Remote files are left on the
     * server.
     */
    @Override
    public void executeNewCashTrain() {
        FTPClient clientRead = new FTPClient();
        try {
            log.info(" Cash Train Processor Start ");

            FileOutputStream fos = null;

            String filename = "";

            // The order matters only for logging, since no prefix is a prefix of another and at
            // most one can match.
            String[] fileNameList = {"TRAIN69", "TRAIN28", "TRAIN50", "TRAIN62"};

            clientRead.connect(ftpRailincBox);

            // A failed login returns at once. The finally block still logs out and disconnects.
            if (!clientRead.login(ftpRailincUser, ftpRailincPass)) {
                log.info(">>>cash Train login failed " + clientRead.getReplyString());
                return;
            }

            // The result is only logged, so the listing uses whatever directory is current if this
            // change fails.
            boolean bool = clientRead.changeWorkingDirectory("/RMG/inbox");
            log.info("Current dir bool : " + bool);

            log.info("Current dir: " + clientRead.printWorkingDirectory());

            FTPFile[] files = clientRead.listFiles();
            for (FTPFile ftpfile : files) {
                // Reset for each entry. A name without a known prefix leaves it empty, and new
                // File("") has length 0, so the entry is skipped.
                filename = "";
                for (int i = 0; i < fileNameList.length; i++) {
                    log.info("File  >> startsWith before >>" + ftpfile.getName());
                    log.info("File  >> startsWith before >> fileNameList:" + fileNameList[i]);
                    if (ftpfile.getName().startsWith(fileNameList[i])) {

                        log.info("File  >> startsWith >> ftpfile:" + ftpfile.getName());
                        filename = ftpfile.getName();
                        // The stream is closed even if the transfer throws. Success is judged only
                        // by the local file's length below.
                        fos = new FileOutputStream(filename);
                        try {
                            clientRead.retrieveFile(filename, fos);
                        } finally {
                            fos.close();
                        }
                        break;
                    }
                }
                log.info("File  >>" + filename);
                File file = new File(filename);

                long length = file.length();
                // A zero-length download is skipped and stays in the working directory.
                if (length > 0) {
                    log.info("File " + file.getName());
                    File dir = new File(cashTrainMsgMoveDir);

                    // Target names carry only today's date from
                    // ControlGlobalConst.DATE_FORMAT_ddMMyy. Two files with the same prefix in one
                    // run therefore map to the same target name.
                    String todate = ControlGlobalConst.DATE_FORMAT_ddMMyy.format(new Date());

                    // The four prefix blocks differ only in the name fragment and the service
                    // called. If renameTo returns false, the file stays where it was downloaded
                    // and is not processed.
                    if (filename.startsWith("TRAIN69")) {

                        boolean renamed = file.renameTo(new File(dir, "E69_CASH_" + todate));

                        if (renamed) {
                            String oldfile = cashTrainMsgMoveDir + "/" + "E69_CASH_" + todate;
                            String newfile = cashTrainMsgMoveDir + "/" + "69_CASH_" + todate + ".txt";
                            log.info("File rename and move >>>" + cashTrainMsgMoveDir + "/" + "E69_CASH_" + todate);
                            // The corrected .txt copy is written before it is handed to the
                            // service. The E-prefixed file stays in the directory.
                            correctingTrainMsgFile(oldfile, newfile);
                            train69MessageService.train69MessagePut(newfile);
                        }

                    }

                    if (filename.startsWith("TRAIN28")) {

                        boolean renamed = file.renameTo(new File(dir, "E28_CASH_" + todate));

                        if (renamed) {
                            String oldfile = cashTrainMsgMoveDir + "/" + "E28_CASH_" + todate;
                            String newfile = cashTrainMsgMoveDir + "/" + "28_CASH_" + todate + ".txt";
                            log.info("File rename and move oldfile >>>" + oldfile);
                            log.info("File rename and move newfile >>>" + newfile);
                            correctingTrainMsgFile(oldfile, newfile);
                            train28MessageService.train28MessagePut(newfile);
                        }
                    }

                    if (filename.startsWith("TRAIN50")) {

                        boolean renamed = file.renameTo(new File(dir, "E50_CASH_" + todate));

                        if (renamed) {
                            String oldfile = cashTrainMsgMoveDir + "/" + "E50_CASH_" + todate;
                            String newfile = cashTrainMsgMoveDir + "/" + "50_CASH_" + todate + ".txt";
                            log.info("File rename and move oldfile >>>" + oldfile);
                            log.info("File rename and move newfile >>>" + newfile);
                            correctingTrainMsgFile(oldfile, newfile);
                            train50MessageService.train50MessagePut(newfile);
                        }

                    }


                    if (filename.startsWith("TRAIN62")) {

                        boolean renamed = file.renameTo(new File(dir, "E62_CASH_" + todate));

                        if (renamed) {
                            String oldfile = cashTrainMsgMoveDir + "/" + "E62_CASH_" + todate;
                            String newfile = cashTrainMsgMoveDir + "/" + "62_CASH_" + todate + ".txt";
                            log.info("File rename and move oldfile >>>" + oldfile);
                            log.info("File rename and move newfile >>>" + newfile);
                            correctingTrainMsgFile(oldfile, newfile);
                            train62MessageService.train62MessagePut(newfile);
                        }

                    }
                }
            }
            // A normal finish logs out here. The finally block repeats the logout only if the
            // connection is still open, for example after an IOException.
            clientRead.logout();
            clientRead.disconnect();

            log.info(" Cash Train Processor  End ...");
        } catch (IOException e) {
            // Only IOException is caught. Runtime exceptions still pass through the finally
            // cleanup and then propagate to the caller.
            log.info(">>>cash Train " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (clientRead.isConnected()) {
                try {
                    clientRead.logout();
                } catch (IOException e) {
                    log.info(">>>cash Train " + e.getMessage());
                }
                try {
                    clientRead.disconnect();
                } catch (IOException e) {
                    log.info(">>>cash Train " + e.getMessage());
                }
            }
        }
    }

    /**
     * Rewrites oldfile into newfile so that each "#"-started record is on its own line. Lines of
     * length 0 or 1 are dropped. A line whose last "#RRDCLCS" is at index 0 is copied unchanged.
     * Any other line is split on "#", the text before the first "#" is dropped, and each remaining
     * piece is written as "#" plus the piece. For example "XX#A*#B*EOM" becomes "#A*" and
     * "#B*EOM", and a line with no "#" writes nothing.
     */
    private void correctingTrainMsgFile(String oldfile, String newfile) {
        //line #RRDCLCS2G10002513*304000645**DAOSHTMTSAG15 23:5100TTISHRM 28AG15 1800*#RRDCLCS2UPPX987959*30906099**DAOSHTMTSAG15 23:5100TSPKRMG 28AG15 1800*EOM
        //create the new file and correct all *#RRDCLCS
        BufferedReader reader = null;
        // Every output line ends with "\n" regardless of the input's line endings.
        BufferedWriter writer = null;
        try {
            reader = new BufferedReader(new FileReader(oldfile));
            writer = new BufferedWriter(new FileWriter(newfile));
            String line = null;
            int k = 0;
            while ((line = reader.readLine()) != null) {
                k++;

                if (line.length() > 1) {
                    int i = 0;
                    // lastIndexOf finds the final occurrence, so a line that starts with the
                    // marker and also holds another one still goes to the split branch.
                    if ((i = line.lastIndexOf("#RRDCLCS")) == 0) {
                        writer.write(line);
                        writer.write("\n");
                        writer.flush();
                    } else {
                        // Any "#" inside a record also splits it, because the split uses the bare
                        // character, not the full marker.
                        String[] slines = line.split("#");
                        log.info(">>>size " + slines.length);
                        for (int j = 1; slines.length > j; j++) {
                            writer.write("#" + slines[j]);
                            writer.write("\n");
                            writer.flush();
                            // i is the last marker position, or -1, and k is the input line
                            // number. Both appear only in this log line.
                            log.info(">>> ERROR " + i + " of " + k);
                        }
                    }
                }
            }
        } catch (FileNotFoundException e) {
            log.info(">>>correctingTrainMsgFile " + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            log.info(">>>correctingTrainMsgFile " + e.getMessage());
            e.printStackTrace();
        } finally {
            // The writer is closed first so its buffer is flushed. Each close is null-safe, so an
            // open failure still reaches cleanup.
            closeQuietly(writer);
            closeQuietly(reader);
        }
    }

    /**
     * Closes the resource, logging any IOException instead of throwing it, and ignores null.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                log.error(e.getMessage());
            }
        }
    }

    /**
     * Closes each non-null queue on its own, then the manager connection and then the disconnect,
     * each in its own try, so one failure never stops the later steps.
     */
    private void closeMessageQueues(MessageQueueInquiry messageQueueInquiry, MQQueue... queues) {
        for (MQQueue queue : queues) {
            if (queue != null) {
                try {
                    queue.close();
                } catch (Exception e) {
                    log.error(e.getMessage());
                }
            }
        }
        if (messageQueueInquiry != null) {
            try {
                messageQueueInquiry.MessageQueueClose();
            } catch (Exception e) {
                log.error(e.getMessage());
            }
            try {
                messageQueueInquiry.MessageQueueDisconnect();
            } catch (Exception e) {
                log.error(e.getMessage());
            }
        }
    }

    /**
     * Loads an EDI414 file. For each interchange it maps the data through the copybook into
     * CarhireCycles rows, marks each row's road and service period closed, and saves one DataLogs
     * carrying those rows. The GS segment gives the period close date and the received date.
     */
    public void executeCarhireDXFileImporter(String file) {
        try {
            // The copybook path comes from the copybook.xml system property. A missing property
            // fails inside the outer try and is only logged.
            String copyBookfilePath = System.getProperty("copybook.xml");
            Class carhireCycleClass = Class.forName("com.garsanex.control.model.CarhireCycles");
            CarhireDXToObj carhireDXToObj = new CarhireDXToObj(new File(copyBookfilePath), carhireCycleClass);

            EDI414FileReader reader = new EDI414FileReader();
            List<Edi414> edi414List = reader.edi414Msg(file);

            Iterator iterator = edi414List.iterator();

            for (Edi414 edi414 : edi414List) {

                DataLogs dataLog = new DataLogs();

                // Each interchange gets its own log and its own list of cycle rows.
                ArrayList<CarhireCycles> arrayList = carhireDXToObj.populate(edi414);


                // Get the Period Closed Date
                String dateComponentPeriodClosedDate = edi414.getGs().split("[*]")[4];
                // The [*] class matches a literal asterisk. Index 4 must hold six date digits and
                // index 5 at least four time digits. Fewer fields or shorter values throw and stop
                // the remaining interchanges.
                String timeComponentPeriodClosedDate = edi414.getGs().split("[*]")[5];

                //Ex : 130228 -- 02-28-2013;  1947 -- 19:47
                Calendar timeStampDate = Calendar.getInstance();
                Calendar timeStampDate1 = Calendar.getInstance();
                // The two-digit year is offset by 2000, and the month is reduced by one for
                // Calendar's zero-based months. The close timestamp is midnight of that day.
                timeStampDate.set((Integer.valueOf(dateComponentPeriodClosedDate.substring(0, 2)) + 2000),
                        Integer.valueOf(dateComponentPeriodClosedDate.substring(2, 4)) - 1,
                        Integer.valueOf(dateComponentPeriodClosedDate.substring(4, 6)),
                        0, 0, 0);
                timeStampDate.set(Calendar.MILLISECOND, 0);

                Timestamp periodCloseTimeStamp = new Timestamp(timeStampDate.getTimeInMillis());


                // The received time adds the hour and minute from the time field, with seconds and
                // milliseconds at 0.
                timeStampDate1 = GregorianCalendar.getInstance();
                timeStampDate1.set((Integer.valueOf(dateComponentPeriodClosedDate.substring(0, 2)) + 2000),
                        Integer.valueOf(dateComponentPeriodClosedDate.substring(2, 4)) - 1,
                        Integer.valueOf(dateComponentPeriodClosedDate.substring(4, 6)),
                        Integer.valueOf(timeComponentPeriodClosedDate.substring(0, 2)),
                        Integer.valueOf(timeComponentPeriodClosedDate.substring(2, 4)), 0);
                timeStampDate1.set(Calendar.MILLISECOND, 0);

                dataLog.setDateReceived(new Timestamp(timeStampDate1.getTimeInMillis()));


                int count = 0;
                OrgAccountingPeriodsId id = null;
                OrgAccountingPeriods orgAccountingPeriods = null;
                for (int i = 0; i < arrayList.size(); i++) {
                    count++;
                    CarhireCycles carhireDX = arrayList.get(i);
                    // A cycle event id of 0 is stored as null, so 0 and missing are treated alike.
                    // Null stays null.
                    if (carhireDX.getEndCycleCarhireEventId() != null
                            && carhireDX.getEndCycleCarhireEventId() == 0) {
                        carhireDX.setEndCycleCarhireEventId(null);
                    }
                    if (carhireDX.getBegCycleCarhireEventId() != null
                            && carhireDX.getBegCycleCarhireEventId() == 0) {
                        carhireDX.setBegCycleCarhireEventId(null);
                    }

                    // Each cycle row is linked to this interchange's log before being added to it.
                    carhireDX.setDataLogs(dataLog);

                    // mark the service period closed for the road; failures are ignored
                    try {
                        // Every row writes the (road, period) pair as closed "Y" with the close
                        // timestamp, so several rows for one road and period repeat the same
                        // write. Any failure is ignored so the cycle row is still added.
                        controlDao.saveOrUpdate(new OrgAccountingPeriods(new OrgAccountingPeriodsId(carhireDX.getOrgRoadmark(), carhireDX.getServicePeriod()), "Y", periodCloseTimeStamp));
                    } catch (Exception e) {
                    }
                    dataLog.getCarhireCycles().add(carhireDX);
                }

                // Data Logs
                dataLog.setDataSource("EDI414");
                dataLog.setDataCategory("CAR HIRE");
                dataLog.setDataFilename(file);
                dataLog.setDateLoaded(new Timestamp(Calendar.getInstance().getTimeInMillis()));
                dataLog.setDateBackedOut(null);
                dataLog.setComments("HISTORICAL CYCLE DATA LOAD");
                dataLog.setRecordsDeleted(0l);
                dataLog.setRecordsInError(0l);
                // Inserted, in-file and read all equal the row count, because rows are never
                // rejected here.
                dataLog.setRecordsInserted(count);
                dataLog.setRecordsInFile(count);
                dataLog.setRecordsRead(count);
                dataLog.setRecordsUpdated(0l);

                // One save per interchange. Errors anywhere stop the remaining interchanges and
                // are logged, not mailed or rethrown.
                controlDao.save(dataLog);
            }
        } catch (Exception e) {
            log.error("Error on 414 Import process " + e.getMessage());
        }
    }

    /**
     * These finders pass straight through to ControlDao, with no filtering or caching here.
     */
    @Override
    public List<ControlParameters> findAllControlParameters() {
        return controlDao.findAllControlParameters();
    }

    @Override
    public List<ControlParameters> findAllControlParametersNew() {
        return controlDao.findAllControlParametersNew();
    }

    @Override
    public List<ControlParameters> findAllTOLControlParameters() {
        return controlDao.findAllTOLControlParameters();
    }

    @Override
    public ControlParameters findAllTOLControlParametersByRoad(String road) {
        return controlDao.findAllTOLControlParametersByRoad(road);
    }

    @Override
    public List<Equip> findAllUniqueTOLEquipByRoad(String orgRoadmark) {
        return controlDao.findAllUniqueTOLEquipByRoad(orgRoadmark);
    }

    @Override
    public List<TOLMaster> getTOLMasterRecords(ControlParameters controlParameters) {
        return controlDao.getTOLMasterRecords(controlParameters);
    }

    /**
     * Applies pending CarhireEventUpdate rows to their events. It copies the type, the mapped load
     * status, the time and the reference fields, and sets the active flag from the delete
     * indicator. Each event is saved with saveOrUpdate, and a summary DataLogs is saved only when
     * at least one update was read.
     */
    @Override
    public void executeCarEventsUpdateBatch() {
        log.info("Car Events Update Batch Processor Start ");
        try {

            // find the carhire event to be update
            List<CarhireEventUpdate> carhireEventUpdateList = controlDao.findCarhireEventNeedUpdate();

            // The size is logged before processing. An empty list saves no log.
            log.info("carhireEventUpdateList  " + carhireEventUpdateList.size());

            // This log is not linked to the updated events. It only records counts.
            DataLogs dataLog = new DataLogs();
            dataLog.setDataSource("RAILINC");
            dataLog.setDataCategory("EQUIPMENT EVENTS UPDATE");
            dataLog.setDataFilename("EQUIP_MOVEMENT_HISTORY");
            dataLog.setDateReceived(new Timestamp(Calendar.getInstance().getTimeInMillis()));
            dataLog.setDateBackedOut(null);
            dataLog.setComments("DAILY UPDATE OF CARHIRE EVENT");
            dataLog.setRecordsDeleted(0l);
            dataLog.setRecordsInError(0l);
            dataLog.setRecordsInFile(0l);

            int count = 0;
            for (CarhireEventUpdate carhireEventUpdate : carhireEventUpdateList) {
                count++;
                // A missing event gives null, and the next line then throws. That ends the run
                // through the catch below.
                CarhireEvent carhireEvent = controlDao.findCarhireEventById(carhireEventUpdate.getCarhireEventId());
                log.info("carhireEventUpdate  " + carhireEvent.getEventDatetime());
                carhireEvent.setEventTypeCd(carhireEventUpdate.getEventTypeCd());

                // Uses the same code table as the importer, so both lists must change together.
                // Here the code is read from the update's load status field.
                if (carhireEventUpdate.getLoadEmptyStatus().equalsIgnoreCase("AC")
                        || carhireEventUpdate.getLoadEmptyStatus().equalsIgnoreCase("AH")
                        || carhireEventUpdate.getLoadEmptyStatus().equalsIgnoreCase("L")
                        || carhireEventUpdate.getLoadEmptyStatus().equalsIgnoreCase("LE")
                        || carhireEventUpdate.getLoadEmptyStatus().equalsIgnoreCase("LL")) {

                    carhireEvent.setLoadEmptyStatus("L");

                } else if (carhireEventUpdate.getLoadEmptyStatus().equalsIgnoreCase("AA")
                        || carhireEventUpdate.getLoadEmptyStatus().equalsIgnoreCase("AB")
                        || carhireEventUpdate.getLoadEmptyStatus().equalsIgnoreCase("AG")
                        || carhireEventUpdate.getLoadEmptyStatus().equalsIgnoreCase("AI")
                        || carhireEventUpdate.getLoadEmptyStatus().equalsIgnoreCase("AK")
                        || carhireEventUpdate.getLoadEmptyStatus().equalsIgnoreCase("E")
                        || carhireEventUpdate.getLoadEmptyStatus().equalsIgnoreCase("EE")
                        || carhireEventUpdate.getLoadEmptyStatus().equalsIgnoreCase("W")) {

                    carhireEvent.setLoadEmptyStatus("E");

                } else {
                    carhireEvent.setLoadEmptyStatus("X");//unknown
                }

                // The time is copied as given. Unlike the importer, it is not truncated to the
                // minute.
                carhireEvent.setEventDatetime(carhireEventUpdate.getEventDatetime());
                carhireEvent.setInterchangeRoad(carhireEventUpdate.getInterchangeRoad());
                carhireEvent.setWaybillId(carhireEventUpdate.getWaybillId());
                carhireEvent.setStcc(carhireEventUpdate.getStcc());
                carhireEvent.setFsac(carhireEventUpdate.getFsac());
                carhireEvent.setEquipHistDeleteInd(carhireEventUpdate.getEquipHistDeleteInd());
                carhireEvent.setProcessedBy("CAR HIRE UPDATER");

                //deleted carhire event becomes inactive
                if (carhireEvent.getEquipHistDeleteInd().equalsIgnoreCase("Y")) {
                    carhireEvent.setActive("N");
                }
                // Y makes the event inactive and N makes it active. Any other value leaves the
                // flag unchanged, and null throws.
                if (carhireEvent.getEquipHistDeleteInd().equalsIgnoreCase("N")) {
                    carhireEvent.setActive("Y");
                }

                // Each event is saved on its own, so events saved before a failure are written
                // before the catch runs.
                controlDao.saveOrUpdate(carhireEvent);

                log.info("carhireEventUpdated  ");

            }
            // Every update read counts as an update. Inserts and errors stay at 0.
            dataLog.setRecordsInserted(0l);
            dataLog.setRecordsRead(count);
            dataLog.setRecordsUpdated(count);
            dataLog.setDateLoaded(new Timestamp(Calendar.getInstance().getTimeInMillis()));

            if (count != 0) {
                controlDao.save(dataLog);
                log.info("dataLog save ");
            }
        } catch (Exception e) {

            // The exception is only mailed, not logged. The end message below is logged whether or
            // not the run failed.
            mailService.sendMailMessage("executeCarEventsUpdateBatch", e.toString());
        }
        log.info("Car Events Update Batch Processor End ");
    }
}
