package com.garsanex.control.service.impl;

import com.garsanex.control.dao.CarhireEventDao;
import com.garsanex.control.model.AccountingPeriod;
import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.Stations;
import com.garsanex.control.model.Train28;
import com.garsanex.control.model.Train69;
import com.garsanex.control.service.CarHireEventService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

/*
 * Builds car hire events from train 69 and train 28 messages, and updates matched events.
 */
public class CarHireEventServiceImpl implements CarHireEventService {

    /**
     * Must be set before a station lookup with a non-null SPLC.
     */
    CarhireEventDao carhireEventDao;

    @Override
    public CarhireEvent saveActiveByTrain69LCS(Train69 train69) {
        CarhireEvent carhireEvent =new CarhireEvent();
        carhireEvent.setOrgRoadmark(train69.getDestSubaddr());
        carhireEvent.setEquipInitial(train69.getEquipInitial());
        carhireEvent.setEquipNum(train69.getEquipNum());

        // Only "Y" counts as a receipt. Any other value, including null, is treated as a send and
        // gives ICH.
        carhireEvent.setEventTypeCd("Y".equals(train69.getIsReceipt())? "ICR": "ICH");
        carhireEvent.setLoadEmptyStatus(train69.getEquipStatus());
        // Truncates to the minute in the default time zone, so 10:15:42.500 becomes 10:15:00.000.
        // A null LCS datetime leaves the event datetime unset.
        if(train69.getLcsDatetime()!=null) {
            Calendar cal = new GregorianCalendar();
            cal.setTime(train69.getLcsDatetime());
            cal.set(Calendar.SECOND,0);
            cal.set(Calendar.MILLISECOND, 0);
            carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
        }
        carhireEvent.setSplc(train69.getLcsSplc());
        // On a receipt the move road is the "to" side; on a send it is the "from" side. Line 46
        // mirrors this for the interchange road.
        carhireEvent.setMoveRoad("Y".equals(train69.getIsReceipt()) ? train69.getLcsToRoadmark(): train69.getLcsFromRoadmark());

        carhireEvent.setInterchangeRoad("Y".equals(train69.getIsReceipt()) ? train69.getLcsFromRoadmark(): train69.getLcsToRoadmark());
        carhireEvent.setEquipHistDeleteInd("N");
        carhireEvent.setActive("Y");
        // The service period uses the raw LCS datetime, not the truncated event datetime,
        // formatted by the shared formatter and parsed as an integer.
        AccountingPeriod ap = new AccountingPeriod(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(train69.getLcsDatetime())));
        carhireEvent.setServicePeriod(ap);
        carhireEvent.setTrain69(train69);
        carhireEvent.setModifiedBy("System");
        if(train69.getDecisionRule()==0){
            carhireEvent.setProcessedBy("TRAIN69 DEF PROCESS");
        }else{
            carhireEvent.setProcessedBy("TRAIN69 PROCESS");
        }

        carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
        // The data type code must be non-null, because toString is called on it directly.
        carhireEvent.setLcsTypeCd(train69.getDataTypeCd().toString());
        Stations sta = findStationByRoadMarkAndSPLC(train69.getDestSubaddr(), train69.getLcsSplc());
        // The FSAC stays null when the SPLC is null or no station matches.
        carhireEvent.setFsac(sta != null ? sta.getId().getFsac() : null);

        //Add ddctFrom, ddctTo and ddctTrain69Id field values when decision rule is 69 or 70

        ArrayList<Integer> ruleList = new ArrayList<Integer>();
        ruleList.add(69);
        ruleList.add(70);
        if (ruleList.contains(train69.getDecisionRule())) {
            carhireEvent.setDdctFrom(train69.getLcsFromRoadmark());
            carhireEvent.setDdctTo(train69.getLcsToRoadmark());
            carhireEvent.setDdctTrain69(train69.getTrain69Id());
        }

        //decision rules 1,6,20,27,29,31,32,48,49,50 set ddc 'N'
        ArrayList<Integer> decisionRuleList1 = new ArrayList<Integer>(Arrays.asList(1,6,20,27,29,31,32,48,49,50));
        // Rules outside both lists leave ddc unchanged.
        if(decisionRuleList1.contains(train69.getDecisionRule()) ){
            carhireEvent.setDdc("N");
        }
        //decision rules 69,70 set ddc 'Y'
        else if(Arrays.asList(69,70).contains(train69.getDecisionRule())){
            carhireEvent.setDdc("Y");
        }

        // This overrides the roads set above. The LCS roadmarks are kept only when both are
        // present; otherwise the reported roads are used, even if they are null.
        carhireEvent = getRoadsFromTrain69(carhireEvent, train69);
        save(carhireEvent);
        return carhireEvent;
    }


    /**
     * Mutates and returns the same event. Both LCS roadmarks must be non-null for them to win over
     * the reported roads.
     */
    private CarhireEvent getRoadsFromTrain69(CarhireEvent carhireEvent, Train69 train69){
        if ("Y".equals(train69.getIsReceipt()) ) {
            if( Util.isNotNull(train69.getLcsToRoadmark()) && Util.isNotNull(train69.getLcsFromRoadmark()) ) {
                carhireEvent.setMoveRoad(train69.getLcsToRoadmark());
                carhireEvent.setInterchangeRoad(train69.getLcsFromRoadmark());
            }else{
                carhireEvent.setMoveRoad(train69.getReportedToRoad());
                carhireEvent.setInterchangeRoad(train69.getReportedFromRoad());
            }
        } else {
            // send
            if( Util.isNotNull(train69.getLcsToRoadmark()) && Util.isNotNull(train69.getLcsFromRoadmark()) ) {
                carhireEvent.setMoveRoad(train69.getLcsFromRoadmark());
                carhireEvent.setInterchangeRoad(train69.getLcsToRoadmark());
            }else{
                carhireEvent.setMoveRoad(train69.getReportedFromRoad());
                carhireEvent.setInterchangeRoad(train69.getReportedToRoad());
            }
        }
        return carhireEvent;
    }

    //picks the move and interchange roads from the reported roads

    private CarhireEvent getRoadsFromReportedTrain69(CarhireEvent carhireEvent, Train69 train69){
        if ("Y".equals(train69.getIsReceipt()) ) {
            carhireEvent.setMoveRoad(train69.getReportedToRoad());
            carhireEvent.setInterchangeRoad(train69.getReportedFromRoad());
        } else {
            // send
            carhireEvent.setMoveRoad(train69.getReportedFromRoad());
            carhireEvent.setInterchangeRoad(train69.getReportedToRoad());
        }

        return carhireEvent;
    }


    @Override
    public void updateMatchedEvent(CarhireEvent matchedCarhireEven, Train69 train69){
        //Matcher function should update the existing car hire event
        ArrayList<Integer> ruleList = new ArrayList<Integer>();
        ruleList.add(67);
        ruleList.add(68);
        // Rules 67 and 68 update only the DDCT fields. The train 69 link, modified datetime and
        // LCS type are left as they were.
        if(ruleList.contains(train69.getDecisionRule())) {
            matchedCarhireEven.setModifiedBy("System");
            matchedCarhireEven.setProcessedBy("DDCT PROCESS");
            //Update ddctFrom, ddctTo and ddctTrain69Id field values when decision rule is 67 or 68
            matchedCarhireEven.setDdctFrom(train69.getLcsFromRoadmark());
            matchedCarhireEven.setDdctTo(train69.getLcsToRoadmark());
            matchedCarhireEven.setDdctTrain69(train69.getTrain69Id());
            matchedCarhireEven.setDdc("Y");
        }else {
            ArrayList<Integer> haulageList = new ArrayList<Integer>();

            haulageList.add(53);
            haulageList.add(55);
            haulageList.add(56);
            haulageList.add(58);
            haulageList.add(60);
            haulageList.add(62);
            haulageList.add(64);
            matchedCarhireEven.setTrain69(train69);
            matchedCarhireEven.setModifiedBy("System");
            matchedCarhireEven.setProcessedBy("TRAIN69 PROCESS");

            matchedCarhireEven.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
            matchedCarhireEven.setLcsTypeCd(train69.getDataTypeCd().toString());

            // Haulage is only ever set to "Y" here and is never reset to "N".
            if (haulageList.contains(train69.getDecisionRule())) {

                matchedCarhireEven.setHaulage("Y");

            }
        }
        ArrayList<Integer> updateEventDatetimeList = new ArrayList<Integer>();
        updateEventDatetimeList.add(2);
        updateEventDatetimeList.add(4);
        updateEventDatetimeList.add(43);
        updateEventDatetimeList.add(45);
        updateEventDatetimeList.add(8);
        updateEventDatetimeList.add(10);
        updateEventDatetimeList.add(12);
        updateEventDatetimeList.add(14);
        updateEventDatetimeList.add(16);
        updateEventDatetimeList.add(18);
        updateEventDatetimeList.add(21);
        updateEventDatetimeList.add(20);
        // For the listed rules the event datetime is copied even when the LCS datetime is null;
        // for any other rule it is replaced whenever an LCS datetime is present. Unlike on insert,
        // it is not truncated to the minute.
        if(updateEventDatetimeList.contains(train69.getDecisionRule()) || train69.getLcsDatetime()!=null){
            matchedCarhireEven.setEventDatetime(train69.getLcsDatetime());
        }
        //update the From and To Roadmark
        matchedCarhireEven = getRoadsFromTrain69(matchedCarhireEven, train69);

        //decision rules 8 and 12 mark the event active
        ArrayList<Integer> addAsActive = new ArrayList<Integer>();
        addAsActive.add(8);
        addAsActive.add(12);
        // Other rules keep whatever active flag the matched event already had.
        if(addAsActive.contains(train69.getDecisionRule())){
            matchedCarhireEven.setActive("Y");
        }

        updateAll(matchedCarhireEven);
    }

    @Override
    public void updateCarhireEventBegTOL(Train28 train28, CarhireEvent matchedEvent) {
        matchedEvent.setModifiedBy("System");
        matchedEvent.setProcessedBy("TRAIN28 PROCESS");
        matchedEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
        matchedEvent.setTrain28(train28);
        // The beginning and end TOL updates are identical: both deactivate the event and link the
        // train 28.
        matchedEvent.setActive("N");
        updateAll(matchedEvent);
    }

    @Override
    public void updateCarhireEventEndTOL(Train28 train28, CarhireEvent matchedEvent) {
        matchedEvent.setModifiedBy("System");
        matchedEvent.setProcessedBy("TRAIN28 PROCESS");
        matchedEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
        matchedEvent.setTrain28(train28);
        matchedEvent.setActive("N");

        updateAll(matchedEvent);
    }

    @Override
    public void updateCarhireEventAsInActive(Train28 train28, CarhireEvent matchedEvent) {
        matchedEvent.setModifiedBy("System");
        // The report type must be non-null. Only "86", in any case, gets the separate processed-by
        // tag.
        if (train28.getReportType().equalsIgnoreCase("86")) {
            matchedEvent.setProcessedBy("TRAIN2886 PROCESS");
        } else {
            matchedEvent.setProcessedBy("TRAIN28 PROCESS");
        }
        matchedEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
        matchedEvent.setTrain28(train28);
        matchedEvent.setActive("N");
        updateAll(matchedEvent);

    }

    @Override
    public Stations findStationByRoadMarkAndSPLC(String roadmark, String junctionSplc) {
        //a junction SPLC that is not 9 characters long gets "000" appended before the lookup
        if(junctionSplc!= null){
            // A 9-character SPLC is used as is. Any other length gets three zeros appended, so
            // "123456" becomes "123456000". A null SPLC returns null without calling the DAO.
            if(junctionSplc.length()==9)
                return carhireEventDao.findStationByRoadMarkAndSPLC(roadmark, junctionSplc);
            else
                return carhireEventDao.findStationByRoadMarkAndSPLC(roadmark, junctionSplc+"000");
        }
        else
            return null;
    }

    @Override
    public void saveCarhireEventByTrain28Release_Event(Train28 train28, Stations stations, CarhireEvent inactiveEvent) {
        CarhireEvent carhireEvent =new CarhireEvent();
        carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
        carhireEvent.setEquipInitial(train28.getEquipInitial());
        carhireEvent.setEquipNum(train28.getEquipNum());
        // A null load/empty status leaves the event type unset. "E" gives RMT and any other value
        // gives RLO.
        if (  train28.getBLoadEmptyStatus() != null )
        {
            if (  train28.getBLoadEmptyStatus().equals("E") )
            {
                carhireEvent.setEventTypeCd( "RMT" );
            }
            else
            {
                carhireEvent.setEventTypeCd( "RLO" );
            }
        }
        carhireEvent.setLoadEmptyStatus(train28.getBLoadEmptyStatus());
        if (train28.getEndTimeReliefA() != null) {

            Calendar cal = Calendar.getInstance();
            // Truncated to the minute, as on the train 69 path.
            cal.setTimeInMillis(train28.getEndTimeReliefA().getTime());
            cal.set(Calendar.SECOND,0);
            cal.set(Calendar.MILLISECOND, 0);

            carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));

        }
        if (train28.getJunctionSplc() != null) {
            carhireEvent.setSplc(train28.getJunctionSplc());
        }

        carhireEvent.setBadOrderReasonCd(null);
        carhireEvent.setMoveRoad( train28.getResponsibleRoadmark());
        carhireEvent.setTrainIiTransmittedDatetime(null);

        // Rules 12, 18, 19 and 20 explicitly clear the waybill-related fields.
        if(Arrays.asList(12,18,19,20).contains(train28.getDecisionRule())){
            carhireEvent.setReclaimPool(null);
            carhireEvent.setWaybillId(null);
            carhireEvent.setStcc(null);
            carhireEvent.setPatronId(null);
            carhireEvent.setDemurrageInd(null);
            carhireEvent.setConveyingFlatNum(null);
            carhireEvent.setConveyingFlatInitial(null);
            carhireEvent.setReclaimCd(null);
            carhireEvent.setRwcCode(null);
            carhireEvent.setWbNum(null);
            carhireEvent.setCarHirePaymentCode(null);
        }
        // Only rule 13 carries these fields over, and only when an inactive event is supplied.
        // Null fields on it are skipped rather than copied.
        if(Arrays.asList(13).contains(train28.getDecisionRule()) && inactiveEvent!=null ){
            //check if in inactive event object the fields are null or not, and if not null copy .
            if(inactiveEvent.getWaybillId()!=null){
                carhireEvent.setWaybillId(inactiveEvent.getWaybillId());
            }
            if(inactiveEvent.getStcc() !=null){
                carhireEvent.setStcc(inactiveEvent.getStcc());
            }
            if(inactiveEvent.getReclaimPool() != null){
                carhireEvent.setReclaimPool(inactiveEvent.getReclaimPool());
            }
            if(inactiveEvent.getReclaimCd() !=null){
                carhireEvent.setReclaimCd(inactiveEvent.getReclaimCd());
            }
            if(inactiveEvent.getPatronId() !=null ){
                carhireEvent.setPatronId(inactiveEvent.getPatronId());
            }
            if(inactiveEvent.getDemurrageInd() !=null ){
                carhireEvent.setDemurrageInd(inactiveEvent.getDemurrageInd());
            }
            if(inactiveEvent.getConveyingFlatNum() != null){
                carhireEvent.setConveyingFlatNum(inactiveEvent.getConveyingFlatNum());
            }
            if(inactiveEvent.getConveyingFlatInitial()!=null){
                carhireEvent.setConveyingFlatInitial(inactiveEvent.getConveyingFlatInitial());
            }
            if(inactiveEvent.getRwcCode() !=null){
                carhireEvent.setRwcCode(inactiveEvent.getRwcCode());
            }
            if(inactiveEvent.getWbNum() !=null ){
                carhireEvent.setWbNum(inactiveEvent.getWbNum());
            }
            if( inactiveEvent.getCarHirePaymentCode() !=null){
                carhireEvent.setCarHirePaymentCode(inactiveEvent.getCarHirePaymentCode());
            }
        }
        carhireEvent.setInterchangeRoad(null);
        carhireEvent.setEquipHistDeleteInd("N");
        //Active field value for a new record from train 28 in carhire_event table should be "Y"

        carhireEvent.setActive("Y");
        // The accounting period is always cleared. A service period is set only when a relief end
        // time exists, and it is derived from the minute-truncated event datetime.
        carhireEvent.setAccountingPeriod(null);
        if(train28.getEndTimeReliefA()!=null) {
            // Reads the event datetime set at line 270. This is non-null here because the same
            // relief time guards both.
            AccountingPeriod ap = new AccountingPeriod(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime())));
            carhireEvent.setServicePeriod(ap);
        }

        carhireEvent.setTrain28(train28);
        carhireEvent.setModifiedBy("System");
        carhireEvent.setProcessedBy("TRAIN28 PROCESS");
        carhireEvent.setHaulage("N");
        carhireEvent.setDdc("N");
        carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
        // Without a station the FSAC stays at the new event's default.
        if (stations != null) {
            carhireEvent.setFsac(stations.getId().getFsac());
        }
        this.save(carhireEvent);

    }

}
