package com.garsanex.control.service.impl;

import com.garsanex.control.dao.ReclaimDao;
import com.garsanex.control.model.AccountingPeriod;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.reclaim.CarhireReclaims;
import com.garsanex.control.service.MailService;
import com.garsanex.control.service.ReclaimService;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Both entry points write one RECLAIM_UP_ADJUS datalog per run, whether the run succeeds or fails.
 */
public class ReclaimServiceImpl implements ReclaimService {

    private static Logger log = Logger.getLogger("com.controller");

    private ReclaimDao reclaimDao;

    private MailService mailService;

    @Override
    public void executeReclaimUpdateAdjustment() {
        DataLogs dataLog = new DataLogs();
        // The received time is taken before any work and the loaded time after it, so the two
        // stamps bracket the whole run.
        dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
        int reclaimUpdateCount = 0;
        try {
            log.info("############ executeReclaimUpdateAdjustment start ##############");
            List<String> roadList = getRoadList();
            int k = 0;
            for (String road : roadList) {
                log.info("roadList  i =  " + k++ + "road" + road);
                List<AccountingPeriod> accountingPeriodsList = reclaimDao.getAllAccountingPeriodsByRoad(road);
                Collection<Integer> ap = new ArrayList<Integer>();
                log.info("accountingPeriodsList  " + accountingPeriodsList.size());
                for (AccountingPeriod accountingPeriod : accountingPeriodsList) {
                    log.info("accountingPeriodsList  ap " + accountingPeriod.getAccountingPeriod());
                    ap.add(accountingPeriod.getAccountingPeriod());
                }
                // A road with no accounting periods is skipped here, so it adds nothing to the
                // count and no reclaim lookup is made for it.
                if (!ap.isEmpty()) {
                    List<CarhireReclaims> activeReclaimsList = reclaimDao.findActiveCarhireReclaimsMoreThanOne(road, ap);
                    log.info("activeReclaimsList " + activeReclaimsList.size());
                    reclaimUpdateCount += executeReclaimUpdateAdjustmentByEvent(activeReclaimsList);
                    log.info("reclaimUpdateCount ");
                }
            }
            dataLog.setDataCategory("RECLAIM_UP_ADJUS");
            dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
            // Records read and records updated both hold the sum returned by the update step, not
            // the number of reclaims that were fetched.
            dataLog.setRecordsRead(reclaimUpdateCount);
            dataLog.setRecordsUpdated(reclaimUpdateCount);
            dataLog.setComments("RECLAIM_UP_ADJUS <br>" + reclaimUpdateCount + " records are updated sucessfully");
            reclaimDao.saveDatalog(dataLog);
            log.info("############ executeReclaimUpdateAdjustment finish ##############");
        } catch (Exception ex) {
            dataLog.setComments("RECLAIM_UP_ADJUS <br><font color='red'>" + "Error in update" + "</font>");
            dataLog.setDataCategory("RECLAIM_UP_ADJUS");
            dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
            // Only the updated count is zeroed on failure; records read stays at its default.
            dataLog.setRecordsUpdated(0L);
            // The error datalog is saved before the mail is sent and the exception is rethrown, so
            // a failed run still leaves a record. If this save throws, the mail and the wrapped
            // exception are never reached.
            reclaimDao.saveDatalog(dataLog);
            mailService.sendMailMessage("UpdateReclaim | executeReclaimUpdateAdjustment ", ex.toString());
            log.error(ex.toString(), ex);
            log.error(" Application Error  " + ex.getMessage());
            throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team", ex);
        }
    }

    @Override
    public void executeReclaimUpdateAdjustment(ArrayList<Equip> equipments) {
        DataLogs dataLog = new DataLogs();
        dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
        int reclaimUpdateCount = 0;
        try {
            log.info("############ executeReclaimUpdateAdjustment start ##############");
            int k = 0;
            for (Equip equipment : equipments) {
                log.info("RoadMark " + equipment.getRoadMark() + " EquipInit " + equipment.getEquipInit() + " EquipNum " + equipment.getEquipNum());
                List<AccountingPeriod> accountingPeriodsList = reclaimDao.getAllAccountingPeriodsByRoad(equipment.getRoadMark());
                Collection<Integer> ap = new ArrayList<Integer>();
                log.info("accountingPeriodsList  " + accountingPeriodsList.size());
                for (AccountingPeriod accountingPeriod : accountingPeriodsList) {
                    log.info("accountingPeriodsList  ap " + accountingPeriod.getAccountingPeriod());
                    ap.add(accountingPeriod.getAccountingPeriod());
                }
                if (!ap.isEmpty()) {
                    List<CarhireReclaims> activeReclaimsList = reclaimDao.findActiveCarhireReclaimsMoreThanOne(equipment, ap);
                    log.info(" activeReclaimsList " + activeReclaimsList.size());
                    reclaimUpdateCount += executeReclaimUpdateAdjustmentByEvent(activeReclaimsList);
                    log.info(" reclaimUpdateCount " + reclaimUpdateCount);
                }
            }
            dataLog.setDataCategory("RECLAIM_UP_ADJUS");
            dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
            dataLog.setRecordsRead(reclaimUpdateCount);
            dataLog.setRecordsUpdated(reclaimUpdateCount);
            dataLog.setComments("RECLAIM_UP_ADJUS <br>" + reclaimUpdateCount + " records are updated sucessfully from equipMethod");
            reclaimDao.saveDatalog(dataLog);
            log.info("############ executeReclaimUpdateAdjustment finishing ##############");
        } catch (Exception ex) {
            dataLog.setComments("RECLAIM_UP_ADJUS <br><font color='red'>" + "Error in update from equipMethod " + "</font>");
            dataLog.setDataCategory("RECLAIM_UP_ADJUS");
            dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
            dataLog.setRecordsUpdated(0L);
            reclaimDao.saveDatalog(dataLog);
            mailService.sendMailMessage("executeReclaimUpdateAdjustment ", ex.toString());
            log.error(ex.toString(), ex);
            log.error(" Application Error  " + ex.getMessage());
            throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team", ex);
        }
    }
}
