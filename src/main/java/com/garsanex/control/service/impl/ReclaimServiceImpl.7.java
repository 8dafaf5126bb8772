package com.garsanex.control.service.impl;
import com.garsanex.control.dao.ReclaimDao;
import com.garsanex.control.model.AccountingPeriod;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.reclaim.CarhireEventSummary;
import com.garsanex.control.model.reclaim.CarhireReclaims;
import com.garsanex.control.service.MailService;
import com.garsanex.control.service.ReclaimService;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

public class ReclaimServiceImpl implements ReclaimService {
    private static Logger log = Logger.getLogger("com.controller");

    private ReclaimDao reclaimDao;

    private MailService mailService;

    /**
     * Picks the begin event for a reclaim whose begin date is not set yet, based on the trigger
     * event code. For RLO, RMT, PCO and PAC, the event found is kept only if it falls strictly
     * after the latest ICR. Otherwise a substitute is chosen in a fixed order, and the ICR itself
     * is the last resort. A null result means no begin event can be settled yet. The event must be
     * non-null.
     */
    private CarhireEventSummary findCarhireReclaimsPreInterchange(CarhireReclaims carhireReclaimsBegNotExist, String event, boolean forward) {
        CarhireEventSummary carhireReclaimsPreInterchange = null;
        CarhireEventSummary nextICRInterchange; 
        CarhireReclaims carhireReclaimsICR;
        if (event.equalsIgnoreCase("ICR")) {
            log.info(" <--------------< finding Beg datetime <------------<  ICR");               
            // The forward flag only affects this lookup. The ICR, PAC and PCO lookups below never
            // receive it.
            carhireReclaimsPreInterchange = reclaimDao.findCarhireReclaimsByPreInterchange(carhireReclaimsBegNotExist, forward);
        } else if(event.equalsIgnoreCase("RLO")) {
            log.info(" <--------------< finding Beg datetime <------------<  RLO");               
            carhireReclaimsPreInterchange = reclaimDao.findCarhireReclaimsByPreInterchange(carhireReclaimsBegNotExist, forward);
            // The latest ICR bounds the search. A begin event that is not after it belongs to an
            // earlier interchange.
            nextICRInterchange = reclaimDao.findPreInterchange (carhireReclaimsBegNotExist, "ICR");
            // This probe keeps the road mark and equipment of the reclaim. Its trigger time is set
            // to the ICR time so that the follow-up searches start from the ICR, not from the
            // reclaim trigger.
            carhireReclaimsICR = new CarhireReclaims();
            carhireReclaimsICR.setOrgRoadmark(carhireReclaimsBegNotExist.getOrgRoadmark());
            carhireReclaimsICR.setEquipInitial(carhireReclaimsBegNotExist.getEquipInitial());
            carhireReclaimsICR.setEquipNum(carhireReclaimsBegNotExist.getEquipNum());
            // The probe's trigger time stays unset when no ICR exists. The probe is only used in
            // the branches that require an ICR.
            if(nextICRInterchange != null)
                carhireReclaimsICR.setTriggerDatetime(nextICRInterchange.getEventDatetime());

            // before() is strict, so an RLO stamped at the same instant as the ICR counts as
            // incorrect and goes to the fallbacks.
            if (carhireReclaimsPreInterchange != null && nextICRInterchange != null) {
                // if both RLO and ICR found then check which is smaller   
                if(nextICRInterchange.getEventDatetime().before(carhireReclaimsPreInterchange.getEventDatetime())) {
                    log.info("found correct RLO ");
                } else {
                    //RLO incorrectly found, need to find ICR and LOAD ( RLO ) after the ICR
                    log.info("found incorrect RLO but  ICR already found so finding first LOADED event and us that event as if it were the RLO ");
                    // Fallback order is: first loaded event after the ICR, then first L/E status
                    // change after the ICR, then the ICR itself.
                    CarhireEventSummary nextLoadedEvent = reclaimDao.findCarhireReclaimsByNextEventStatus(carhireReclaimsICR, "L");
                    // A substitute is accepted only if it is strictly earlier than the reclaim
                    // trigger. Anything at or after that time cannot be its begin.
                    if(nextLoadedEvent != null && nextLoadedEvent.getEventDatetime().before(carhireReclaimsBegNotExist.getTriggerDatetime())) {
                        log.info("found correct nextLoadedEvent ");
                        carhireReclaimsPreInterchange = nextLoadedEvent;
                    } else {
                        log.info("does not found correct nextEmptyEvent  but  ICR alread found so finding the first event that causes a L/E change from ICH ");
                        // Passing false here is separate from the caller's forward flag.
                        Long nextChangeLEeventId = findNextChangeOfStatusEvent(carhireReclaimsICR,carhireReclaimsBegNotExist, false);
                        CarhireEventSummary nextLEchangeEvent = reclaimDao.findCarhireReclaimsByEventId( nextChangeLEeventId);
                        if(nextLEchangeEvent != null && nextLEchangeEvent.getEventDatetime().before(carhireReclaimsBegNotExist.getTriggerDatetime())) {
                            log.info("found correct L/E change ");
                            carhireReclaimsPreInterchange = nextLEchangeEvent;
                        } else {
                            log.info("does not found correct L/E change so do Reclaim ICR ");
                            carhireReclaimsPreInterchange = nextICRInterchange;
                        }
                    }
                }
            } else if(carhireReclaimsPreInterchange == null && nextICRInterchange != null) {
                // With no RLO and an ICR present, this path tries only the loaded event and then
                // the ICR. It does not try the L/E change lookup.
                log.info("does not found  RLO but  ICR alread found so finding first LOADED event and us that event as if it were the RLO ");
                CarhireEventSummary nextLoadedEvent = reclaimDao.findCarhireReclaimsByNextEventStatus(carhireReclaimsICR, "L");
                if(nextLoadedEvent != null && nextLoadedEvent.getEventDatetime().before(carhireReclaimsBegNotExist.getTriggerDatetime())) {
                    log.info("found correct nextLoadedEvent ");
                    carhireReclaimsPreInterchange = nextLoadedEvent;
                } else {
                   log.info("does not found correct nextLoadedEvent set ICR reclaim ");
                    carhireReclaimsPreInterchange = nextICRInterchange;
                }
            } else if(carhireReclaimsPreInterchange != null && nextICRInterchange == null) {
                // The RLO is kept as is, with no ordering check, because there is no ICR to
                // compare it to.
                log.info("found  RLO but not found ICR ");
            } else {
                // Neither event was found, so null makes the reclaim wait for more events.
                log.info("does not found correct Event waiting..... ");
                carhireReclaimsPreInterchange = null;
            }
        } else if(event.equalsIgnoreCase("RMT")) {
            log.info(" <--------------< finding Beg datetime <------------<  RMT");               
            carhireReclaimsPreInterchange = reclaimDao.findCarhireReclaimsByPreInterchange(carhireReclaimsBegNotExist, forward);
            nextICRInterchange = reclaimDao.findPreInterchange (carhireReclaimsBegNotExist, "ICR");
            carhireReclaimsICR = new CarhireReclaims();
            carhireReclaimsICR.setOrgRoadmark(carhireReclaimsBegNotExist.getOrgRoadmark());
            carhireReclaimsICR.setEquipInitial(carhireReclaimsBegNotExist.getEquipInitial());
            carhireReclaimsICR.setEquipNum(carhireReclaimsBegNotExist.getEquipNum());

            if(nextICRInterchange != null)
               carhireReclaimsICR.setTriggerDatetime(nextICRInterchange.getEventDatetime());
            // Same shape as the RLO case with the empty status E. Here the L/E change fallback is
            // used in both sub-cases.
            if(carhireReclaimsPreInterchange != null && nextICRInterchange != null) {
                // if both RMT and ICR found then check which is smaller
                if(nextICRInterchange.getEventDatetime().before(carhireReclaimsPreInterchange.getEventDatetime())) {
                    log.info("found correct RMT ");
                } else {
                    //RMT incorrectly found, need to find ICR and EMPTY ( RMT ) after the ICR
                    log.info("found incorrect RMT but  ICR alread found so finding first EMPTY event and us that event as if it were the RMT ");
                    CarhireEventSummary nextEmptyEvent = reclaimDao.findCarhireReclaimsByNextEventStatus(carhireReclaimsICR, "E");
                    if(nextEmptyEvent != null && nextEmptyEvent.getEventDatetime().before(carhireReclaimsBegNotExist.getTriggerDatetime())) {
                        log.info("found correct nextEmptyEvent ");
                        carhireReclaimsPreInterchange = nextEmptyEvent;
                    } else {
                        log.info("does not found correct nextEmptyEvent  but  ICR alread found so finding the first event that causes a L/E change from ICH ");
                        Long nextChangeLEeventId = findNextChangeOfStatusEvent(carhireReclaimsICR,carhireReclaimsBegNotExist, false);
                        CarhireEventSummary nextLEchangeEvent = reclaimDao.findCarhireReclaimsByEventId( nextChangeLEeventId);
                        if(nextLEchangeEvent != null && nextLEchangeEvent.getEventDatetime().before(carhireReclaimsBegNotExist.getTriggerDatetime())) {
                            log.info("found correct L/E change ");
                            carhireReclaimsPreInterchange = nextLEchangeEvent;
                        } else {
                            log.info("does not found correct L/E change so do Reclaim ICR ");
                            carhireReclaimsPreInterchange = nextICRInterchange;
                        }
                    }
                }
            } else if(carhireReclaimsPreInterchange == null && nextICRInterchange != null) {
                log.info("does not found  RMT but  ICR alread found so finding first EMPTY event and us that event as if it were the RMT ");
                CarhireEventSummary nextEmptyEvent = reclaimDao.findCarhireReclaimsByNextEventStatus(carhireReclaimsICR, "E");
                if(nextEmptyEvent != null && nextEmptyEvent.getEventDatetime().before(carhireReclaimsBegNotExist.getTriggerDatetime())) {
                    log.info("found correct nextEmptyEvent ");
                    carhireReclaimsPreInterchange = nextEmptyEvent;
                } else {
                    log.info("does not found correct nextEmptyEvent  but  ICR alread found so finding the first event that causes a L/E change from ICH ");
                    Long nextChangeLEeventId = findNextChangeOfStatusEvent(carhireReclaimsICR,carhireReclaimsBegNotExist, false);
                    CarhireEventSummary nextLEchangeEvent = reclaimDao.findCarhireReclaimsByEventId( nextChangeLEeventId);
                    if(nextLEchangeEvent != null && nextLEchangeEvent.getEventDatetime().before(carhireReclaimsBegNotExist.getTriggerDatetime())) {
                        log.info("found correct L/E change ");
                        carhireReclaimsPreInterchange = nextLEchangeEvent;
                    } else {
                        log.info("does not found correct L/E change so do Reclaim ICR ");
                        carhireReclaimsPreInterchange = nextICRInterchange;
                    }
                }
            } else if(carhireReclaimsPreInterchange != null && nextICRInterchange == null) {
                log.info("found  RMT but not found ICR ");
            } else {
                log.info("does not found correct Event waiting..... ");
                carhireReclaimsPreInterchange = null;
            }
          
        } else if(event.equalsIgnoreCase("PCO")) {
            log.info(" <--------------< finding Beg datetime <------------<  PCO ");               
            carhireReclaimsPreInterchange = reclaimDao.findCarhireReclaimsByPreInterchange(carhireReclaimsBegNotExist , forward);
            // PCO and PAC stand in for each other. When one is missing or not after the ICR, the
            // other is tried before the L/E change lookup.
            CarhireEventSummary preICRInterchange = reclaimDao.findPreInterchange (carhireReclaimsBegNotExist, "ICR");
            carhireReclaimsICR = new CarhireReclaims();
            carhireReclaimsICR.setOrgRoadmark(carhireReclaimsBegNotExist.getOrgRoadmark());
            carhireReclaimsICR.setEquipInitial(carhireReclaimsBegNotExist.getEquipInitial());
            carhireReclaimsICR.setEquipNum(carhireReclaimsBegNotExist.getEquipNum());
            if(preICRInterchange != null)
                carhireReclaimsICR.setTriggerDatetime(preICRInterchange.getEventDatetime());
            if(carhireReclaimsPreInterchange != null && preICRInterchange != null) {
                // if both PCO and ICR found then check which is smaller
                if(preICRInterchange.getEventDatetime().before(carhireReclaimsPreInterchange.getEventDatetime())) {
                    log.info("found correct PCO ");
                } else {
                    log.info("found incorrect PCO  but  ICR alread found so finding PAC");
                    CarhireEventSummary prePACInterchange = reclaimDao.findPreInterchange (carhireReclaimsBegNotExist, "PAC");
                    // A PAC substitute is only checked for falling strictly after the ICR. Unlike
                    // the L/E change event, it is not checked against the reclaim trigger time.
                    if(prePACInterchange != null && preICRInterchange.getEventDatetime().before(prePACInterchange.getEventDatetime())) {
                        log.info("PAC found and use that ");
                        carhireReclaimsPreInterchange = prePACInterchange;
                    } else {
                        log.info("found incorrect PAC  but  ICR alread found so finding the first event that causes a L/E change from ICH ");
                        // Reached when PAC is missing or not strictly after the ICR.
                        Long nextChangeLEeventId = findNextChangeOfStatusEvent(carhireReclaimsICR,carhireReclaimsBegNotExist, false);
                        CarhireEventSummary nextLEchangeEvent = reclaimDao.findCarhireReclaimsByEventId( nextChangeLEeventId);
                        if(nextLEchangeEvent != null && nextLEchangeEvent.getEventDatetime().before(carhireReclaimsBegNotExist.getTriggerDatetime())) {
                            log.info("found correct L/E change ");
                            carhireReclaimsPreInterchange = nextLEchangeEvent;
                        } else {
                            log.info("does not found correct L/E change so do Reclaim ICR ");
                            carhireReclaimsPreInterchange = preICRInterchange;
                        }
                    }
                }
            }else if(carhireReclaimsPreInterchange == null && preICRInterchange != null) {
                log.info("PCO not but ICR alread found so finding PAC");
                CarhireEventSummary prePACInterchange = reclaimDao.findPreInterchange (carhireReclaimsBegNotExist, "PAC");
                if(prePACInterchange != null && preICRInterchange.getEventDatetime().before(prePACInterchange.getEventDatetime())) {
                    log.info("PAC found and use that ");
                    carhireReclaimsPreInterchange = prePACInterchange;
                } else {
                    log.info("found incorrect PAC  but  ICR alread found so finding the first event that causes a L/E change from ICH ");
                    Long nextChangeLEeventId = findNextChangeOfStatusEvent(carhireReclaimsICR,carhireReclaimsBegNotExist, false);
                    CarhireEventSummary nextLEchangeEvent = reclaimDao.findCarhireReclaimsByEventId( nextChangeLEeventId);
                    if(nextLEchangeEvent != null && nextLEchangeEvent.getEventDatetime().before(carhireReclaimsBegNotExist.getTriggerDatetime())) {
                        log.info("found correct L/E change ");
                        carhireReclaimsPreInterchange = nextLEchangeEvent;
                    } else {
                        log.info("does not found correct L/E change so do Reclaim ICR ");
                        carhireReclaimsPreInterchange = preICRInterchange;
                    }
                }
            } else if(carhireReclaimsPreInterchange != null && preICRInterchange == null) {
                // The PCO is kept unchecked because no ICR exists to order it against.
                log.info("found  PCO but not found ICH ");
            } else {
                log.info("does not found correct nextLoadedEvent waiting..... ");
                carhireReclaimsPreInterchange = null;
            }
        } else if(event.equalsIgnoreCase("PAC")) {
            log.info(" <--------------< finding Beg datetime <------------<  PAC ");               
            carhireReclaimsPreInterchange = reclaimDao.findCarhireReclaimsByPreInterchange(carhireReclaimsBegNotExist , forward);
            CarhireEventSummary preICRInterchange = reclaimDao.findPreInterchange (carhireReclaimsBegNotExist, "ICR");
            carhireReclaimsICR = new CarhireReclaims();
            carhireReclaimsICR.setOrgRoadmark(carhireReclaimsBegNotExist.getOrgRoadmark());
            carhireReclaimsICR.setEquipInitial(carhireReclaimsBegNotExist.getEquipInitial());
            carhireReclaimsICR.setEquipNum(carhireReclaimsBegNotExist.getEquipNum());
            if(preICRInterchange != null)
                carhireReclaimsICR.setTriggerDatetime(preICRInterchange.getEventDatetime());
            
            if(carhireReclaimsPreInterchange != null && preICRInterchange != null) {
                // if both PAC and ICR found then check which is smaller
                if(preICRInterchange.getEventDatetime().before(carhireReclaimsPreInterchange.getEventDatetime())) {
                    log.info("found correct PAC ");
                } else {
                    log.info("found incorrect PAC  but  ICR alread found so finding PCO");
                    // Mirror of the PCO branch: PCO becomes the substitute, with the same
                    // after-ICR check and no trigger-time check.
                    CarhireEventSummary prePCOInterchange = reclaimDao.findPreInterchange (carhireReclaimsBegNotExist, "PCO");
                    if(prePCOInterchange != null && preICRInterchange.getEventDatetime().before(prePCOInterchange.getEventDatetime())) {
                        log.info("PCO found and use that ");
                        carhireReclaimsPreInterchange = prePCOInterchange;
                    } else {
                        log.info("found incorrect PCO  but  ICR alread found so finding the first event that causes a L/E change from ICH ");
                        Long nextChangeLEeventId = findNextChangeOfStatusEvent(carhireReclaimsICR,carhireReclaimsBegNotExist, false);
                        CarhireEventSummary nextLEchangeEvent = reclaimDao.findCarhireReclaimsByEventId( nextChangeLEeventId);
                        if(nextLEchangeEvent != null && nextLEchangeEvent.getEventDatetime().before(carhireReclaimsBegNotExist.getTriggerDatetime())) {
                            log.info("found correct L/E change ");
                            carhireReclaimsPreInterchange = nextLEchangeEvent;
                        } else {
                            log.info("does not found correct L/E change so do Reclaim ICR ");
                            carhireReclaimsPreInterchange = preICRInterchange;
                        }
                    }
                }
            } else if(carhireReclaimsPreInterchange == null && preICRInterchange != null) {
                log.info("PAC not found but ICR alread found so finding PCO");
                CarhireEventSummary prePCOInterchange = reclaimDao.findPreInterchange(carhireReclaimsBegNotExist, "PCO");
                if(prePCOInterchange != null && preICRInterchange.getEventDatetime().before(prePCOInterchange.getEventDatetime())) {
                    log.info("PCO found and use that ");
                    carhireReclaimsPreInterchange = prePCOInterchange;
                } else {
                    log.info("found incorrect PCO  but  ICR alread found so finding the first event that causes a L/E change from ICH ");
                    Long nextChangeLEeventId = findNextChangeOfStatusEvent(carhireReclaimsICR,carhireReclaimsBegNotExist, false);
                    CarhireEventSummary nextLEchangeEvent = reclaimDao.findCarhireReclaimsByEventId( nextChangeLEeventId);
                    if(nextLEchangeEvent != null && nextLEchangeEvent.getEventDatetime().before(carhireReclaimsBegNotExist.getTriggerDatetime())) {
                        log.info("found correct L/E change ");
                        carhireReclaimsPreInterchange = nextLEchangeEvent;
                    } else {
                        log.info("does not found correct L/E change so do Reclaim ICR ");
                        carhireReclaimsPreInterchange = preICRInterchange;
                    }
                }
            } else if(carhireReclaimsPreInterchange != null && preICRInterchange == null) {
                log.info("found PAC but not found ICH ");
            } else {
                log.info("does not found  waiting..... ");
                carhireReclaimsPreInterchange = null;
            }
        } else {
            log.info(" <--------------< finding Beg datetime <------------<  No ");
            // Any other event code, including OH, takes the plain lookup with no ICR ordering
            // check.
            carhireReclaimsPreInterchange = reclaimDao.findCarhireReclaimsByPreInterchange(carhireReclaimsBegNotExist, forward);
        }

        // This is either an event summary or null. Callers must treat null as "no begin date yet".
        return carhireReclaimsPreInterchange;
    }

    /* Function returns the value of the event */
    private int getEventVal(String calcEvent){
        // Matching ignores case. For example, "ich" and "ICH" both give 40.
        if(calcEvent.equalsIgnoreCase("ICH"))
            return 40;
        if(calcEvent.equalsIgnoreCase("ICR"))
            return 10;
        if(calcEvent.equalsIgnoreCase("RLO"))
            return 30;
        if(calcEvent.equalsIgnoreCase("RMT"))
            return 20;
        if(calcEvent.equalsIgnoreCase("PAC"))
            return 17;
        if(calcEvent.equalsIgnoreCase("PCO"))
            return 15;
        if(calcEvent.equalsIgnoreCase("EQO"))
            return 13;  
        // Any code not listed above, such as OH or null-free unknown text, maps to 0, which is
        // below every listed event.
        return 0;
    }

    // ---------------------------------------------------------------------------------------
    // Start process to update Reclaim Dates for the active reclaims of every road
    // ---------------------------------------------------------------------------------------
    @Override
    public void executeReclaimUpdateNonAdjustment() {

        // The received time is stamped before any road is processed, so the received and loaded
        // times bracket the whole run.
        DataLogs dataLog = new DataLogs();
        dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));

        List<CarhireReclaims> activeCarhireReclaimsList = null;

        List<String> roadList;
        Collection<Integer> ap;
        List<AccountingPeriod> accountingPeriodsList;
        int reclaimUpdateCount = 0;

        try {

            log.info("############ executeReclaimUpdateNonAdjustment start ##############");
            ArrayList<String> event_types = new ArrayList<>();
            event_types.add("PAC");
            event_types.add("PCO");
            event_types.add("RLO");
            event_types.add("RMT");
            event_types.add("OH");
            ArrayList<String> event_icr_ich_types = new ArrayList<>();
            event_icr_ich_types.add("ICH");
            event_icr_ich_types.add("ICR");
            ArrayList<String> event_pac_pco_types = new ArrayList<>();
            event_pac_pco_types.add("PAC");
            event_pac_pco_types.add("PCO");
            ArrayList<String> event_rmt_rlo_types = new ArrayList<>();
            event_rmt_rlo_types.add("RLO");
            event_rmt_rlo_types.add("RMT");
            // Roads are processed one after another. An exception on any road stops the remaining
            // roads and goes to the catch block.
            roadList = getRoadList();
            int i = 0; 
            for (String road : roadList) {
                ap = new ArrayList<>();
                // The counter i exists only for this log line.
                log.info("executeReclaimUpdateNonAdjustment roadList  i =  " + i++ + "road" + road);
                // The list returned must be non-null, because size() and iteration are called on
                // it directly.
                accountingPeriodsList=reclaimDao.getAllAccountingPeriodsByRoad(road);
                log.info("accountingPeriodsList  " + accountingPeriodsList.size());
                for (AccountingPeriod accountingPeriod: accountingPeriodsList  ) {
                    log.info("accountingPeriodsList  ap " + accountingPeriod.getAccountingPeriod());
                    ap.add(accountingPeriod.getAccountingPeriod());
                }
                // A road with no accounting periods is skipped, and no active reclaims are fetched
                // for it.
                if(!ap.isEmpty()) {
                    //get Active Reclaims
                    activeCarhireReclaimsList = reclaimDao.findActiveCarhireReclaims(road,ap);
                    log.info("activeCarhireReclaimsList : " + activeCarhireReclaimsList.size());
                    // The count adds up across all roads. For example, 3 updates on one road and 5
                    // on the next give 8.
                    reclaimUpdateCount += executeReclaimUpdateNonAdjustmentByEvent(activeCarhireReclaimsList);
                    log.info("reclaimUpdateCount  " +  reclaimUpdateCount);           
                }
            }

            dataLog.setDataCategory("RECLAIM_UP_NON_ADJUS");
            dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
            // Records read is set to the same number as records updated, so both columns show the
            // updated count.
            dataLog.setRecordsRead(reclaimUpdateCount);
            dataLog.setRecordsUpdated(reclaimUpdateCount);
            dataLog.setComments("RECLAIM_UP_NON_ADJUS <br>" + reclaimUpdateCount +  " records are updated sucessfully");
            // The success log is written only after every road finishes without an exception.
            reclaimDao.saveDatalog(dataLog);
            log.info("End of executeReclaimUpdateNonAdjustment");
        } catch (Exception ex) {
            // The failure log records 0 updated, even if earlier roads already completed updates
            // before the exception.
            dataLog.setComments("RECLAIM_UP_NON_ADJUS<font color='red'>Error in update/font>");
            dataLog.setDataCategory("RECLAIM_UP_NON_ADJUS");
            dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
            dataLog.setRecordsUpdated(0L);
            // The log is saved before the mail is sent. If this save throws, the mail and the
            // wrapped rethrow below do not happen.
            reclaimDao.saveDatalog(dataLog);

            mailService.sendMailMessage("UpdateReclaim | executeReclaimUpdateNonAdjustment ", ex.toString());
            log.error(ex.toString(), ex);
            log.error(" Application Error  " + ex.getMessage());
            // The original exception is kept as the cause, so callers and logs still see the
            // underlying failure.
            throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team", ex);
        }
    }
}
