package com.garsanex.control.service.impl;

import com.garsanex.control.dao.ReclaimDao;
import com.garsanex.control.model.AccountingPeriod;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.reclaim.CarhireReclaims;
import com.garsanex.control.model.reclaim.CyclePoints;
import com.garsanex.control.model.reclaim.Event;
import com.garsanex.control.model.reclaim.Reclaim;
import com.garsanex.control.service.MailService;
import com.garsanex.control.service.ReclaimService;
import com.garsanex.control.util.ControlGlobalConst;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Removes or flags carhire reclaims per road or per equipment, and splits events into reclaim
 * cycles with begin and end points.
 */
public class ReclaimServiceImpl implements ReclaimService {
    private static Logger log = Logger.getLogger("com.controller");
    private ReclaimDao reclaimDao;
    private MailService mailService;

    /**
     * Road-wide cleanup. Roads with no accounting periods are skipped. Any exception stops the
     * remaining roads, and the error is mailed, logged and rethrown as RuntimeException.
     */
    public void executeRemoveReclaim(){
        try {
            List < String > roadList = getRoadList();
            log.info("############ executeRemoveIllogicalReclaim ############");
            for ( String road: roadList ) {
                log.info("roadList road" + road);
                List < AccountingPeriod > accountingPeriodsList = reclaimDao.getAllAccountingPeriodsByRoad(road);
                Collection < Integer > ap = new ArrayList < Integer > ();
                log.info("accountingPeriodsList  " + accountingPeriodsList.size());
                for (AccountingPeriod accountingPeriod: accountingPeriodsList) {
                    log.debug("accountingPeriodsList  ap " + accountingPeriod.getAccountingPeriod());
                    ap.add(accountingPeriod.getAccountingPeriod());
                }
                // With no accounting periods there is nothing to query, so the road is left
                // untouched.
                if(!ap.isEmpty())  {
                    List < CarhireReclaims > carhireReclaimsList = reclaimDao.getAllCarhireReclaim(road,ap);
                    for (CarhireReclaims carhireReclaimsItem: carhireReclaimsList) {
                        // The illogical check comes first. The master-modified check runs only
                        // when a reclaim is not illogical, so each reclaim is removed at most
                        // once.
                        boolean existenceOfIllogicalReclaim = reclaimDao.findExistenceOfIllogicalReclaim(carhireReclaimsItem);
                        if(existenceOfIllogicalReclaim){
                            log.debug("removing existenceOfIllogicalReclaim   Id" + carhireReclaimsItem.getCarhireReclaimsId() + "  " + carhireReclaimsItem.getOrgRoadmark() + "  " + carhireReclaimsItem.getEquipInitial() + " " + carhireReclaimsItem.getEquipNum());
                            // Payments are removed before the reclaim they belong to.
                            reclaimDao.removeCarhireReclaimPaymentsByReclaim(carhireReclaimsItem);
                            reclaimDao.removeCarhireReclaims(carhireReclaimsItem);
                        } else {
                            boolean reclaimMasterModified = reclaimDao.findReclaimMasterModified(carhireReclaimsItem);
                            if (reclaimMasterModified) {
                                log.debug("removing reclaimMasterModified   Id" + carhireReclaimsItem.getCarhireReclaimsId() + "  " + carhireReclaimsItem.getOrgRoadmark() + "  " + carhireReclaimsItem.getEquipInitial() + " " + carhireReclaimsItem.getEquipNum());
                                reclaimDao.removeCarhireReclaimPaymentsByReclaim(carhireReclaimsItem);
                                reclaimDao.removeCarhireReclaims(carhireReclaimsItem);
                            }
                        }
                    }
                    // Reclaims found here are flagged rather than deleted: modifiedBy is set to
                    // RECLAIM_END_NOT_EXIST, continueProcessing to 'W', and the time to now. A
                    // reclaim found by both queries is updated twice, because the lists are joined
                    // without removing duplicates.
                    List<CarhireReclaims> carhireEndIdNotExistenceReclaimsList = reclaimDao.findEndIdNotExistenceReclaim(road,ap);
                    log.debug("update carhireEndIdNotExistenceReclaimsList" + carhireEndIdNotExistenceReclaimsList.size());
                    List<CarhireReclaims> carhireTripExistenceReclaimsList = reclaimDao.findTripNotExistenceReclaim(road,ap);
                    List<CarhireReclaims> allNotExistingReclaims = new ArrayList<CarhireReclaims>();
                    log.debug("update allNotExistingReclaims" + allNotExistingReclaims.size());
                    if(carhireEndIdNotExistenceReclaimsList.size()>0) {
                        allNotExistingReclaims.addAll(carhireEndIdNotExistenceReclaimsList);
                    }
                    if(carhireTripExistenceReclaimsList.size()>0) {allNotExistingReclaims.addAll(carhireTripExistenceReclaimsList);}
                    for(CarhireReclaims carhireReclaimsItem:allNotExistingReclaims){
                        carhireReclaimsItem.setModifiedBy(ControlGlobalConst.RECLAIM_END_NOT_EXIST);
                        carhireReclaimsItem.setContinueProcessing('W');
                        carhireReclaimsItem.setModifiedDatetime(new Timestamp(new Date().getTime()));
                        reclaimDao.updateCarhireReclaims(carhireReclaimsItem);
                    }
                }
            }
        } catch(Exception ex){
            // The mail is sent before logging. The original exception is kept as the cause of the
            // rethrown one.
            mailService.sendMailMessage( "Create Reclaim | executeRemoveReclaim " , ex.toString() );
            log.error(ex.toString(),ex);
            log.error(" Application Error  " + ex.getMessage());
            throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team",ex);
        }

    }

    /**
     * Equipment-scoped removal of reclaims that have no matching special event. There is no catch
     * here, so the first exception ends the whole batch.
     */
    public void executeRemoveInvalidReclaim(ArrayList<Equip> equipments) {
        for (Equip equip: equipments) {
            log.info("road" + equip.getRoadMark() + " equipInit " + equip.getEquipInit() + " equipNum " + equip.getEquipNum());
            List < AccountingPeriod > accountingPeriodsList = reclaimDao.getAllAccountingPeriodsByRoad(equip.getRoadMark());
            Collection < Integer > ap = new ArrayList < Integer > ();
            log.info("accountingPeriodsList  " + accountingPeriodsList.size());
            for (AccountingPeriod accountingPeriod: accountingPeriodsList) {
                log.info("accountingPeriodsList  ap " + accountingPeriod.getAccountingPeriod());
                ap.add(accountingPeriod.getAccountingPeriod());
            }

            if (!ap.isEmpty()) {
                List < CarhireReclaims > carhireReclaimsList = reclaimDao.getAllCarhireReclaim(equip, ap);
                for (CarhireReclaims carhireReclaimsItem: carhireReclaimsList) {
                    log.info("removing Reclaim Id " + carhireReclaimsItem.getCarhireReclaimsId());
                    log.info("removing Inactive getBegDatetime " + carhireReclaimsItem.getBegDatetime());
                    log.info("removing Inactive  getEndDatetime" + carhireReclaimsItem.getEndDatetime());
                    // The reclaim definition is looked up by roadmark, reclaim code and sub-code,
                    // with the sub-code used as the pool.
                    Event event = new Event();
                    event.setOrgRoadmark(carhireReclaimsItem.getOrgRoadmark());
                    event.setReclaimCd(carhireReclaimsItem.getReclaimCd());
                    event.setReclaimPool(carhireReclaimsItem.getReclaimSubCd());
                    Reclaim reclaim = reclaimDao.findReclaimByEvent(event);
                    boolean forward = getBackwordForwardByReclaimSpecial(reclaim);
                    // For a reclaim that is not forward, an end before the begin is swapped before
                    // the existence check. For example, beg 10:00 and end 08:00 become beg 08:00
                    // and end 10:00. Nothing is swapped when either timestamp is null.
                    if(!forward && carhireReclaimsItem.getEndDatetime()!=null && carhireReclaimsItem.getBegDatetime()!=null && carhireReclaimsItem.getEndDatetime().before(carhireReclaimsItem.getBegDatetime()) ){
                        log.info("Swap for backword");
                        Timestamp tempTimestamp=carhireReclaimsItem.getEndDatetime();
                        carhireReclaimsItem.setEndDatetime(carhireReclaimsItem.getBegDatetime());
                        carhireReclaimsItem.setBegDatetime(tempTimestamp);
                    }
                    boolean existenceOfReclaim = reclaimDao.findExistenceOfReclaimSpecialInEvent(carhireReclaimsItem);
                    if(!existenceOfReclaim){
                        log.info("removing EquipNum " + carhireReclaimsItem.getEquipNum() + "   Reclaim Id" + carhireReclaimsItem.getCarhireReclaimsId());
                        // Only the reclaim is removed here. Its payments are not removed by this
                        // method.
                        reclaimDao.removeCarhireReclaims(carhireReclaimsItem);
                    }
                }
            }
        }
    }

    /**
     * Equipment-scoped form of the road-wide cleanup. The removal rules are the same, but
     * exceptions propagate without mail.
     */
    public void executeRemoveReclaim(ArrayList<Equip> equipments) {
        log.info("############ executeRemoveIllogicalReclaim ############");
        for (Equip equip: equipments) {
            log.info(" road" + equip.getRoadMark() + " equipInit " + equip.getEquipInit() + " equipNum " + equip.getEquipNum());
            List < AccountingPeriod > accountingPeriodsList = reclaimDao.getAllAccountingPeriodsByRoad(equip.getRoadMark());
            Collection < Integer > ap = new ArrayList < Integer > ();
            log.info("accountingPeriodsList  " + accountingPeriodsList.size());
            for (AccountingPeriod accountingPeriod: accountingPeriodsList) {
                log.info("accountingPeriodsList  ap " + accountingPeriod.getAccountingPeriod());
                ap.add(accountingPeriod.getAccountingPeriod());
            }
            if(!ap.isEmpty())  {
                List < CarhireReclaims > carhireReclaimsList = reclaimDao.getAllCarhireReclaim(equip,ap);
                for (CarhireReclaims carhireReclaimsItem: carhireReclaimsList) {
                    boolean existenceOfIllogicalReclaim = reclaimDao.findExistenceOfIllogicalReclaim(carhireReclaimsItem);
                    // Payments are removed before the reclaim itself, as in the road-wide method.
                    if(existenceOfIllogicalReclaim){
                        log.info("removing    existenceOfIllogicalReclaim Id" + carhireReclaimsItem.getCarhireReclaimsId() + "  " + carhireReclaimsItem.getOrgRoadmark() + "  " + carhireReclaimsItem.getEquipInitial() + " " + carhireReclaimsItem.getEquipNum());
                        reclaimDao.removeCarhireReclaimPaymentsByReclaim(carhireReclaimsItem);
                        reclaimDao.removeCarhireReclaims(carhireReclaimsItem);
                    } else {
                        boolean reclaimMasterModified = reclaimDao.findReclaimMasterModified(carhireReclaimsItem);
                        if (reclaimMasterModified) {
                            log.info("removing reclaimMasterModified   Id" + carhireReclaimsItem.getCarhireReclaimsId() + "  "  + carhireReclaimsItem.getOrgRoadmark() + "  " + carhireReclaimsItem.getEquipInitial() + " " + carhireReclaimsItem.getEquipNum());
                            reclaimDao.removeCarhireReclaimPaymentsByReclaim(carhireReclaimsItem);
                            reclaimDao.removeCarhireReclaims(carhireReclaimsItem);
                        }
                    }
                }
                List<CarhireReclaims> carhireEndIdNotExistenceReclaimsList = reclaimDao.findEndIdNotExistenceReclaim(equip,ap);
                log.info("update carhireEndIdNotExistenceReclaimsList" + carhireEndIdNotExistenceReclaimsList.size());
                List<CarhireReclaims> carhireTripExistenceReclaimsList = reclaimDao.findTripNotExistenceReclaim(equip,ap);
                List<CarhireReclaims> allNotExistingReclaims = new ArrayList<CarhireReclaims>();
                log.info("update allNotExistingReclaims" + allNotExistingReclaims.size());
                if(carhireTripExistenceReclaimsList.size()>0) {allNotExistingReclaims.addAll(carhireEndIdNotExistenceReclaimsList);}
                if(carhireTripExistenceReclaimsList.size()>0) {allNotExistingReclaims.addAll(carhireTripExistenceReclaimsList);}
                for(CarhireReclaims carhireReclaims:allNotExistingReclaims){
                }
                // Each reclaim from the end-id query is flagged 'W' with RECLAIM_END_NOT_EXIST and
                // stamped with the current time.
                for(CarhireReclaims carhireReclaimsItem:carhireEndIdNotExistenceReclaimsList){
                    log.info("update carhireEndIdNotExistenceReclaimsList    Id" + carhireReclaimsItem.getCarhireReclaimsId() + "  " + carhireReclaimsItem.getOrgRoadmark() + "  " + carhireReclaimsItem.getEquipInitial() + " " + carhireReclaimsItem.getEquipNum());
                    carhireReclaimsItem.setModifiedBy(ControlGlobalConst.RECLAIM_END_NOT_EXIST);
                    carhireReclaimsItem.setContinueProcessing('W');
                    log.info("update carhireEndIdNotExistenceReclaimsList  setContinueProcessing('W)  Id" + carhireReclaimsItem.getCarhireReclaimsId() );
                    carhireReclaimsItem.setModifiedDatetime(new Timestamp(new Date().getTime()));
                    reclaimDao.updateCarhireReclaims(carhireReclaimsItem);
                }
            }
        }
    }

    // Splits the events into cycles: a new cycle starts on an ICR event or on a change of
    // equipment or reclaim key, and a cycle is closed by an ICH event.
    private List<List<Event>> getReclaimEventCycle(List<Event> eventList){
        List<Event> eventCycle=null;
        List<List<Event>> eventCycles=new ArrayList<List<Event>>();
        String pastKey="";
        String currentKey="";
        String currRC="";
        String pastRC="";
        String currRSUB="";
        String pastRSUB="";
        for(int i=0;i<eventList.size();i++){
            Event currentEvent=eventList.get(i);
            log.info("getReclaimEventCycle  currentEvent "+currentEvent.getCarhireEventId()+"  "+currentEvent.getEquipInitial()+"  "+currentEvent.getEquipNum()+"  "+currentEvent.getEventTypeCd()+"  "+currentEvent.getEventDatetime()+" "+currentEvent.getReclaimCd()+" "+currentEvent.getReclaimPool());
            // Events without an equipment initial or number are skipped, but the comparison below
            // still uses the entry just before in the list, even if that entry was skipped. Only
            // neighbouring entries are compared, so one equipment's events must be contiguous to
            // share a cycle.
            if(currentEvent.getEquipInitial()!=null && currentEvent.getEquipNum()!=null){
                if(i>0){
                    Event pastEvent=eventList.get(i-1);
                    currRC = currentEvent.getReclaimCd()!=null?currentEvent.getReclaimCd():"#R#C~";
                    currRSUB = currentEvent.getReclaimPool()!=null?currentEvent.getReclaimPool():"#R#S#U#B~";
                    pastRC = pastEvent.getReclaimCd()!=null?pastEvent.getReclaimCd():"#R#C~";
                    pastRSUB = pastEvent.getReclaimPool()!=null?pastEvent.getReclaimPool():"#R#S#U#B~";
                    // Null reclaim code and pool are replaced by fixed markers, so a null on both
                    // sides compares equal. When the current event has neither value, its key
                    // equals the two markers joined, and only an equipment change can start a new
                    // cycle. For example, a past key "ABC"+"P1" followed by null/null is not a
                    // change, but "ABC"/null gives "ABC#R#S#U#B~", which differs and starts a new
                    // cycle.
                    if((currentEvent.getEquipInitial()!=null && pastEvent.getEquipInitial()!=null && !currentEvent.getEquipInitial().equalsIgnoreCase(pastEvent.getEquipInitial())) || (currentEvent.getEquipNum()!=null && pastEvent.getEquipNum()!=null && !currentEvent.getEquipNum().equalsIgnoreCase(pastEvent.getEquipNum()))|| (!(currRC+currRSUB).equalsIgnoreCase("#R#C~#R#S#U#B~") && !(currRC+currRSUB).equalsIgnoreCase((pastRC+pastRSUB) ))){
                        // On a key change, an ICH closes the open cycle and then forms a one-event
                        // cycle of its own. When no cycle is open, this ICH is not added to any
                        // cycle.
                        if(currentEvent.getEventTypeCd()!= null && currentEvent.getEventTypeCd().equals("ICH")  ){
                            if(eventCycle!=null && eventCycle.size()>0){
                                log.info("Key change and INTR_CHG_DELVR_MOVE change only and added");
                                eventCycles.add(eventCycle);
                                log.info("Key change and INTR_CHG_DELVR_MOVE change only and created new and added , again creatd new ");
                                eventCycle=new ArrayList<Event>();
                                eventCycle.add(currentEvent);
                                eventCycles.add(eventCycle);
                                eventCycle=new ArrayList<Event>();
                            }
                        } else {
                            if(eventCycle!=null && eventCycle.size()>0){
                                log.info("Key change only and added");
                                eventCycles.add(eventCycle);
                            }
                            log.info("Key change only and created");
                            eventCycle=new ArrayList<Event>();
                            eventCycle.add(currentEvent);
                        }
                    }else {
                        // With the same key, an ICH ends the open cycle and belongs to it.
                        if(currentEvent.getEventTypeCd()!= null && currentEvent.getEventTypeCd().equals("ICH") ){
                            eventCycle.add(currentEvent);
                            eventCycles.add(eventCycle);
                            eventCycle=new ArrayList<Event>();
                            log.info("INTR_CHG_DELVR_MOVE change only and added and created new");
                        } else if(currentEvent.getEventTypeCd()!= null && currentEvent.getEventTypeCd().equals("ICR") ){
                            if(eventCycle!=null && eventCycle.size()>0){
                                eventCycles.add(eventCycle);
                                log.info("INTR_CHG_RCPT_MOVE change only and added");
                            }
                            eventCycle=new ArrayList<Event>();
                            eventCycle.add(currentEvent);
                            log.info("INTR_CHG_RCPT_MOVE change only and created new");
                        } else{
                            eventCycle.add(currentEvent);
                        }

                    }
                } else{
                    // The first entry always opens a cycle. If it is an ICH, that cycle is closed
                    // at once with one event.
                    log.info("initial rec");
                    eventCycle=new ArrayList<Event>();
                    eventCycle.add(currentEvent);
                    if(currentEvent.getEventTypeCd()!= null && currentEvent.getEventTypeCd().equals("ICH") ){
                        log.info("initial rec with INTR_CHG_DELVR_MOVE and added and created new");
                        eventCycles.add(eventCycle);
                        eventCycle=new ArrayList<Event>();
                    }
                }
            }
        }
        // The last open cycle is flushed here. Empty cycles are never returned.
        if(eventCycle!=null && eventCycle.size()>0){eventCycles.add(eventCycle);}
        return eventCycles;
    }

    private CyclePoints getReclaimCyclePoint(List<Event> eventList){
        CyclePoints cyclePoints=new CyclePoints();
        boolean begfound=false;
        boolean reclaimfound=false;
        for(Event event:eventList){
            // The last event carrying both a reclaim code and a pool becomes the provisional begin
            // point, because later matches overwrite earlier ones.
            if(event.getReclaimCd()!=null && event.getReclaimPool()!=null ){
                cyclePoints.setCycleBegPoint(event);
                reclaimfound=true;
            }
        }

        int calcBegEventVal=0;
        int calcEndEventVal=0;
        if(reclaimfound) {
            // A reclaim with no begin or end event defined falls back to ICR and ICH.
            Reclaim reclaim = reclaimDao.findValidReclaimByEvent(cyclePoints.getCycleBegPoint());
            if (reclaim != null) {
                    String calcBegEvent;
                    if (reclaim.getCalcBegEvent() != null) {
                        calcBegEvent = reclaim.getCalcBegEvent();
                    } else {
                        calcBegEvent = "ICR";
                    }
                    String calcEndEvent;
                    if (reclaim.getCalcEndEvent() != null) {
                        calcEndEvent = reclaim.getCalcEndEvent();
                    } else {
                        calcEndEvent = "ICH";
                    }
                    calcBegEventVal = getEventVal(calcBegEvent);
                    calcEndEventVal = getEventVal(calcEndEvent);
                    for (Event event :eventList) {
                       // The begin point follows each event until a calcBegEvent match is seen. If
                       // there is no match, it ends on the last event. When there are several
                       // matches, the last begin match and the last end match win.
                       if(!begfound){
                           cyclePoints.setCycleBegPoint(event);
                       }
                       if (event.getEventTypeCd().equalsIgnoreCase(calcBegEvent)) {
                           begfound = true;
                           cyclePoints.setCycleBegPoint(event);
                       }
                       if( event.getEventTypeCd().equalsIgnoreCase(calcEndEvent)){
                              cyclePoints.setCycleEndPoint(event);
                       }
                }
            }
        }
        // Set only when the begin point yields a valid reclaim. The end-point lookup further down
        // is skipped when this is true.
        boolean reclaimEmpty = false;

        // Second pass: the reclaim is looked up again from the current begin point. Points are
        // reset to the first event of each type, not the last as in the loop above. A point
        // changes only when a matching event is found, so otherwise the earlier result stays.
        if(cyclePoints.getCycleBegPoint()!=null) {
            Reclaim reclaim = reclaimDao.findValidReclaimByEvent(cyclePoints.getCycleBegPoint());
            if (reclaim != null) {
                    reclaimEmpty = true;
                    if (reclaim.getCalcBegEvent() != null) {
                        Event calcBegEvent = getEventByEventTypecd(eventList, reclaim.getCalcBegEvent());
                        if (calcBegEvent != null) {
                            cyclePoints.setCycleBegPoint(calcBegEvent);
                        }
                    } else {
                        Event calcBegEvent = getEventByEventTypecd(eventList, "ICR");
                        if (calcBegEvent != null) {
                            cyclePoints.setCycleBegPoint(calcBegEvent);
                        }
                    }
                    if (reclaim.getCalcEndEvent() != null) {
                        Event calcEndEvent = getEventByEventTypecd(eventList, reclaim.getCalcEndEvent());
                        if (calcEndEvent != null) {
                            cyclePoints.setCycleEndPoint(calcEndEvent);
                        }
                    } else {
                        Event calcEndEvent = getEventByEventTypecd(eventList, "ICH");
                        if (calcEndEvent != null) {
                            cyclePoints.setCycleEndPoint(calcEndEvent);
                        }
                    }

                }
            }
        // Fallback used when the begin point gave no valid reclaim: the reclaim is taken from the
        // end point instead, with the same ICR and ICH defaults.
        if(!reclaimEmpty && cyclePoints.getCycleEndPoint()!=null) {
            Reclaim reclaim = reclaimDao.findValidReclaimByEvent(cyclePoints.getCycleEndPoint());
            if(reclaim!=null) {
                if (reclaim.getCalcBegEvent() != null) {
                    Event calcBegEvent = getEventByEventTypecd(eventList, reclaim.getCalcBegEvent());
                    if (calcBegEvent != null) {
                        cyclePoints.setCycleBegPoint(calcBegEvent);
                    }
                } else {
                    Event calcBegEvent = getEventByEventTypecd(eventList, "ICR");
                    if (calcBegEvent != null) {
                        cyclePoints.setCycleBegPoint(calcBegEvent);
                    }
                }
                if (reclaim.getCalcEndEvent() != null) {
                    Event calcEndEvent = getEventByEventTypecd(eventList, reclaim.getCalcEndEvent());
                    if (calcEndEvent != null) {
                        cyclePoints.setCycleEndPoint(calcEndEvent);
                    }
                } else {
                    Event calcEndEvent = getEventByEventTypecd(eventList, "ICH");
                    if (calcEndEvent != null) {
                        cyclePoints.setCycleEndPoint(calcEndEvent);
                    }
                }
            }

        }

        return cyclePoints;
    }

    /**
     * Returns the first event in the list whose type matches, ignoring case. If none matches, the
     * DAO is asked using the first event. An empty list therefore reaches get(0) and throws
     * IndexOutOfBoundsException.
     */
    public Event getEventByEventTypecd(List<Event> eventList,String eventTypecd){
        for(Event event:eventList){
            if(event.getEventTypeCd()!=null && event.getEventTypeCd().equalsIgnoreCase(eventTypecd) ){
                return event;
            }
        }
        // The event returned from here may not be one of the list's own entries.
        Event oneEvent = reclaimDao.findCarhireReclaimByEvent(eventList.get(0),eventTypecd);
        if(oneEvent!=null){
            return oneEvent;
        }
        return null;
    }

}
