/*
 * Turns Train69 messages, which carry LCS data, reported data or both, into carhire events, and
 * records on each message the decision rule that was applied. The batch and per-car processors
 * load the Train69 roads, DDCT roads, control parameters and open accounting periods once per run
 * and fold the periods into a road-to-period map. They then hand every message, with that data, to
 * executeTrain69Rules. That method derives flags from the message, looks up one matching carhire
 * event and then saves, inactivates or updates events through CarHireEventService according to the
 * data type code. updateTrain69AsProcessed links the message to the resulting event and reads the
 * decision rule, so every rule sets the rule number before calling it.
 */
package com.garsanex.control.service.impl;

import com.garsanex.control.dao.ControlDao;
import com.garsanex.control.dao.ServiceMonthEventsDao;
import com.garsanex.control.dao.Train69Dao;
import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.OrgAccountingPeriods;
import com.garsanex.control.model.Train69;
import com.garsanex.control.service.CarHireEventService;
import com.garsanex.control.service.MailService;
import com.garsanex.control.service.Train69Service;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Train69 Service of Control Package whose mainly used to process the train69
 * message (LCS / REPORTED Type) into carhire.
 */
public class Train69ServiceImpl implements Train69Service {
    /**
     * All logging in this service goes through the logger named "com.train69.controller", so that
     * logger's level decides whether the many debug traces in the rule code are written at all.
     */
    private static Logger log = Logger.getLogger("com.train69.controller");
    /**
     * Reads the Train69 and Train62 message lists for each processor and writes messages back
     * through update and save.
     */
    private Train69Dao train69Dao;
    /**
     * Supplies the road lists and control parameters that decide who is a Train69 or Train62
     * customer, and its getFlushAndClear is called every 20 messages by the batch processors.
     */
    private ControlDao controlDao;
    /**
     * Does every carhire event lookup and write; this class only decides which of its methods run,
     * in what order and with which flags.
     */
    private CarHireEventService carhireEventService;
    /**
     * Used for the message-count mismatch mail and for the failure mail of the TRRA and MNNR
     * paths.
     */
    private MailService mailService;
    /**
     * Receives the HTML error table built by executeTrain69Processor; the Train62 processor builds
     * the same table but only logs it.
     */
    private MailService train69MailService;
    
    /**
     * Supplies the open accounting periods from which each processor and the DDCT cycle work.
     */
    private ServiceMonthEventsDao serviceMonthEventsDao;

    public void setMailService(MailService mailService) {
        this.mailService = mailService;
    }
    public void setTrain69MailService(MailService train69MailService) {
        this.train69MailService = train69MailService;
    }

    public void setTrain69Dao(Train69Dao train69Dao) {
        this.train69Dao = train69Dao;
    }
    
    public void setServiceMonthEventsDao(ServiceMonthEventsDao serviceMonthEventsDao) {
        this.serviceMonthEventsDao = serviceMonthEventsDao;
    }

    public CarHireEventService getCarhireEventService() {
        return carhireEventService;
    }

    public void setCarhireEventService(CarHireEventService carhireEventService) {
        this.carhireEventService = carhireEventService;
    }

     /* (non-Javadoc)
     * @see com.garsanex.control.service.Train69Service#updateAll(com.garsanex.control.model.Train69)
     */
    @Override
    public void updateAll(Train69 train69) {
        // Writes the message's current fields; the two error helpers and updateTrain69AsProcessed
        // all finish through this call.
        train69Dao.update(train69);
    }

    /* (non-Javadoc)
     * @see com.garsanex.control.service.Train69Service#save(com.garsanex.control.model.Train69)
     */
    @Override
    public void save(Train69 train69) {
        train69Dao.save(train69);
    }

    public void setControlDao(ControlDao controlDao) {
        this.controlDao = controlDao;
    }

    /* (non-Javadoc)
     * @see com.garsanex.control.service.Train69Service#updateTrain69AsErrorType1(com.garsanex.control.model.Train69)
     */
    @Override
    public void updateTrain69AsErrorType1(Train69 train69) {
        // Used by rules 13, 17, 3 and 9, where the lookup found no event to work on. Unlike
        // updateTrain69AsProcessed it leaves the processed date and the event link unset, so the
        // message is flagged but not stamped.
        train69.setHasError("Y");
        train69.setErrorReason("No CarHire Event Match");
        updateAll(train69);
    }

    /* (non-Javadoc)
     * @see com.garsanex.control.service.Train69Service#updateTrain69AsErrorType2(com.garsanex.control.model.Train69)
     */
    @Override
    public void updateTrain69AsErrorType2(Train69 train69) {
        // Used by rules 25, 37 and 42 when the data type code is outside the set a branch handles;
        // as with type 1, no processed date or event link is set.
        train69.setHasError("Y");
        train69.setErrorReason("Unexpected LCS Code");
        updateAll(train69);
    }

    /* (non-Javadoc)
     * @see com.garsanex.control.service.Train69Service#updateTrain69AsProcessed(com.garsanex.control.model.Train69, com.garsanex.control.model.CarhireEvent)
     */
    @Override
    public void updateTrain69AsProcessed(Train69 train69,CarhireEvent carhireEvent){
        // The processed stamp is set on every call, even with a null event; a null event only
        // stamps and saves the message, as happens when a rule has nothing to link.
        train69.setProcessedDate(new Timestamp(Calendar.getInstance().getTimeInMillis()));
        if(carhireEvent != null){
            // For data type S the event gets payment code S, and the following events of its trip
            // may get it too through applySuppressToCycle, all before the link is made.
            if ('S' == train69.getDataTypeCd().charValue()) {
                carhireEvent.setCarHirePaymentCode('S');
                applySuppressToCycle(carhireEvent);
            }
            // The link is set both ways: the message holds the event id and a one-element event
            // set, and the event points back at the message.
            train69.setCarhireEventId(carhireEvent.getCarhireEventId());
            carhireEvent.setTrain69(train69);
            Set<CarhireEvent> carhireEvents = new HashSet<CarhireEvent>();
            carhireEvents.add(carhireEvent);
            train69.setCarhireEvents(carhireEvents);
            // Rules in this list mark the message as liable on LCS alone. The check reads the
            // decision rule, so callers must set it first; a rule outside the list leaves any
            // onlyLCSLiable value the caller set, and a null rule matches nothing. For example
            // rule 22 gives TRUE, while rule 41 keeps whatever the caller chose just before.
            Integer[] onlyLCSRule = new Integer[]{70,78,5,11,44,13,17,79,3,9,72,22,24,27,29,31,74,34,36,76,57};
            if(Arrays.asList(onlyLCSRule).contains(train69.getDecisionRule())){ train69.setOnlyLCSLiable(Boolean.TRUE);}
       }
        // Runs whether or not an event was given, so the processed date is written in every case.
        updateAll(train69);
    }

    /*
     * Marks the following events of the trip as suppressed while they keep the
     * same load/empty status as the first of them.
     */
    public void applySuppressToCycle(CarhireEvent carhireEvent){
        // The trip's remaining events come back as a list; for ICH it is reversed in place below,
        // so its order after this method differs from the service's order.
        List<CarhireEvent> eventsOfTrip = carhireEventService.getRestEventsOfTheTrip(carhireEvent);
        // For ICR the walk starts at the first of the remaining events and moves forward, giving
        // each payment code S until one has a load/empty status that differs from the first
        // event's. For example statuses L, L, E, L mark only the first two.
        if("ICR".equals(carhireEvent.getEventTypeCd())){
            // With an empty list the loop has nothing to visit, so the placeholder status is never
            // compared.
            String status = !eventsOfTrip.isEmpty() ? eventsOfTrip.get(0).getLoadEmptyStatus() : "x";
            for(CarhireEvent event : eventsOfTrip){
                if(status.equals(event.getLoadEmptyStatus())){
                    event.setCarHirePaymentCode('S');
                }else{
                    break;
                }
            }
        }else if("ICH".equals(carhireEvent.getEventTypeCd())){
            // For ICH the list is reversed so the walk starts at the last event of the trip and
            // moves backwards with the same stop rule; statuses L, E, E seen from the end mark the
            // last two. Any other event type marks nothing.
            Collections.reverse(eventsOfTrip);
            String status = !eventsOfTrip.isEmpty() ? eventsOfTrip.get(0).getLoadEmptyStatus() : "x";
            for(CarhireEvent event : eventsOfTrip){
                if(status.equals(event.getLoadEmptyStatus())){
                    event.setCarHirePaymentCode('S');
                }else{
                    break;
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see com.garsanex.control.service.Train69Service#getAllforTrain69Process()
     */
    @Override
    public List getAllforTrain69Process() {
        return train69Dao.getAllforTrain69Proces();
    }

    /* (non-Javadoc)
     * @see com.garsanex.control.service.Train69Service#isTrain69Customer(com.garsanex.control.model.Train69)
     */
    @Override
    public boolean isTrain69Customer(Train69 train69) {
        // Collects every non-null road field of the message, LCS from and to, reported from and
        // to, and the destination, and passes the list to the DAO check. executeTrain69Rules uses
        // the overload that takes a prepared road list instead.
        List<String> listRoad = new ArrayList<String>();
        if(train69.getLcsFromRoadmark() != null) listRoad.add(train69.getLcsFromRoadmark());
        if(train69.getLcsToRoadmark() != null) listRoad.add(train69.getLcsToRoadmark());
        if(train69.getReportedFromRoad() != null) listRoad.add(train69.getReportedFromRoad());
        if(train69.getReportedToRoad() != null) listRoad.add(train69.getReportedToRoad());
        if(train69.getDestSubaddr() != null) listRoad.add(train69.getDestSubaddr());
         if (controlDao.checkControlCustomerByRoads(listRoad)) {
            return true;
        }
       return false;
    }


    /* (non-Javadoc)
     * @see com.garsanex.control.service.Train69Service#isLCSDataExists(com.garsanex.control.model.Train69)
     */
       @Override
    public boolean isLCSDataExists(Train69 train69){
        // LCS data counts as present only when all four fields, datetime, from road, to road and
        // SPLC, are set; one missing field drops the message into the reported-only or no-data
        // parts of the rule table.
        if (train69.getLcsDatetime() != null &&
        train69.getLcsFromRoadmark() != null &&
        train69.getLcsToRoadmark() != null &&
        train69.getLcsSplc() != null){
            return true;
        }
       return false;
    }

      /* (non-Javadoc)
     * @see com.garsanex.control.service.Train69Service#isReportedDataExists(com.garsanex.control.model.Train69)
     */
       @Override
    public boolean isReportedDataExists(Train69 train69){
        // Reported data follows the same all-four rule for datetime, from road, to road and SPLC.
        if (train69.getReportedDatetime() != null &&
        train69.getReportedFromRoad() != null &&
        train69.getReportedToRoad() != null &&
        train69.getReportedSplc() != null){
            return true;
        }
       return false;
    }

      /* (non-Javadoc)
     * @see com.garsanex.control.service.Train69Service#isReceipt(com.garsanex.control.model.Train69)
     */
       @Override
    public boolean isReceipt(Train69 train69){
        // A message is a receipt when its destination equals the reported to road or, failing
        // that, the LCS to road, compared case-sensitively. Every other case returns false, which
        // the rule code treats as a delivery, including a destination equal to a from road. For
        // example destination AAA with reported to AAA gives true; with only LCS from AAA it gives
        // false.
        if (train69.getReportedToRoad() != null
                && train69.getDestSubaddr().equals(train69.getReportedToRoad())){
            return true;
        }
        if (train69.getLcsToRoadmark() != null
                && train69.getDestSubaddr().equals(train69.getLcsToRoadmark())){
            return true;
        }

        if (train69.getReportedFromRoad() != null
                && train69.getDestSubaddr().equals(train69.getReportedFromRoad())){
            return false;
        }
        if (train69.getLcsFromRoadmark() != null
                && train69.getDestSubaddr().equals(train69.getLcsFromRoadmark())){
            return false;
        }
        return false;
    }


        /* (non-Javadoc)
     * @see com.garsanex.control.service.Train69Service#isDestSubaddrIn_LCS_From_To_Road(com.garsanex.control.model.Train69)
     */
      @Override
    public boolean isDestSubaddrIn_LCS_From_To_Road(Train69 train69){
        // True when the destination matches the LCS from or LCS to road ignoring case; any of the
        // three fields null gives false.
        if (train69.getDestSubaddr() != null
                && train69.getLcsFromRoadmark() != null
                && train69.getLcsToRoadmark() != null
                && (train69.getDestSubaddr().equalsIgnoreCase(train69.getLcsFromRoadmark())
                || train69.getDestSubaddr().equalsIgnoreCase(train69.getLcsToRoadmark()))) {
            return true;
        }
        return false;
    }

    /* (non-Javadoc)
     * @see com.garsanex.control.service.Train69Service#isDestSubaddrEqual_Reported_To_Road(com.garsanex.control.model.Train69)
     */
      @Override
    public boolean isDestSubaddrEqual_Reported_To_Road(Train69 train69) {
        // Case-insensitive match of the destination against the reported to road; null on either
        // side gives false.
        if ((train69.getDestSubaddr() !=null)
                && (train69.getReportedToRoad() != null)
                &&(train69.getDestSubaddr().equalsIgnoreCase(train69.getReportedToRoad()))){
            return true;
        }
        return false;
    }

     /* (non-Javadoc)
     * @see com.garsanex.control.service.Train69Service#isDestSubaddrEqual_Reported_From_Road(com.garsanex.control.model.Train69)
     */
      @Override
    public boolean isDestSubaddrEqual_Reported_From_Road(Train69 train69){
        // Case-insensitive match of the destination against the reported from road; null on either
        // side gives false.
        if ((train69.getDestSubaddr() !=null)
                && (train69.getReportedFromRoad() != null)
                &&(train69.getDestSubaddr().equalsIgnoreCase(train69.getReportedFromRoad()))){
            return true;
        }
        return false;
    }

      /* (non-Javadoc)
     * @see com.garsanex.control.service.Train69Service#findCarhirEventByTrain69(boolean, boolean, boolean, com.garsanex.control.model.Train69, int, boolean)
     */
      @Override
      public CarhireEvent findCarhirEventByTrain69(boolean lcs,boolean reported,boolean receipt,Train69 train69, int hrs, boolean train69DDCT){
              // Passes the flags through unchanged; executeTrain69Rules calls the service directly
              // with 4 as the hrs value.
              return carhireEventService.findCarhirEventByTrain69(lcs,reported,receipt,train69,hrs,train69DDCT);
      }


      /*
      * Returns true when the LCS / reported datetime of the message does not fall in an open
      * service period of the road.
      */
    private boolean checkTrain69MsgDateTimeInClosedPeriod( Train69 train69,Map<String, ArrayList<Integer>> roadOpenServiceMap) {
    // Looks up the destination road's open periods and turns a datetime into an integer with
    // yeardateformatter to compare against them. With only LCS data, or only reported data, the
    // message is open when that single period is listed.
    if( (roadOpenServiceMap.get(train69.getDestSubaddr()) != null)
            && (train69.getReportedDatetime()==null) && (train69.getLcsDatetime()!=null)
            && ((roadOpenServiceMap.get(train69.getDestSubaddr()).contains(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(train69.getLcsDatetime())))))) {
          return false;//falls in open period
      } else  if( (roadOpenServiceMap.get(train69.getDestSubaddr()) != null)
              && (train69.getLcsDatetime()== null) && (train69.getReportedDatetime()!=null)
              && (((roadOpenServiceMap.get(train69.getDestSubaddr()).contains(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(train69.getReportedDatetime()))))))) {
          return false;
      } else return !((roadOpenServiceMap.get(train69.getDestSubaddr()) != null && ((train69.getLcsDatetime()!=null)
              && ((roadOpenServiceMap.get(train69.getDestSubaddr()).contains(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(train69.getLcsDatetime())))))))
              & (((roadOpenServiceMap.get(train69.getDestSubaddr()) != null) && ((train69.getReportedDatetime()!=null)
              && ((roadOpenServiceMap.get(train69.getDestSubaddr()).contains(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(train69.getReportedDatetime())))))))));
   }

        /* (non-Javadoc)
     * @see com.garsanex.control.service.Train69Service#isTrain69Customer(com.garsanex.control.model.Train69, java.util.List)
     */
     @Override
    public boolean isTrain69Customer(Train69 train69,List<String> allRoads) {
          // True only when the destination is in the given list; executeTrain69Rules passes the
          // Train69 roads read from ControlDao.
          if(train69.getDestSubaddr()!=null && allRoads.contains(train69.getDestSubaddr())) {
              return true;
          }
         return false;
    }

      /* (non-Javadoc)
     * @see com.garsanex.control.service.Train69Service#isTrain69DDCT(com.garsanex.control.model.Train69, java.util.List)
     */
       @Override
    public boolean isTrain69DDCT(Train69 train69,List<String> allRoads) {
        // The processors pass the DDCT road list, so a message is DDCT when its LCS from or LCS to
        // road is one of them; the destination and reported roads play no part.
        if(train69.getLcsFromRoadmark()!=null
                && allRoads.contains(train69.getLcsFromRoadmark())){
            return true;
        }
        if(train69.getLcsToRoadmark()!=null
                && allRoads.contains(train69.getLcsToRoadmark())){
            return true;
        }
        return false;
    }

       /* (non-Javadoc)
     * @see com.garsanex.control.service.Train69Service#getControlParametersRoad(java.util.List, com.garsanex.control.model.Train69)
     */
     @Override
    public ControlParameters getControlParametersRoad(List<ControlParameters> allControlParametersRoads, Train69 train69) {
        // Returns the first entry whose org road mark equals the destination ignoring case, or
        // null when none does.
        Iterator<ControlParameters> iterControlParametersRoads = allControlParametersRoads.iterator();
        while (iterControlParametersRoads.hasNext()) {
            ControlParameters controlParameters = iterControlParametersRoads.next();
            if (controlParameters.getId().getOrgRoadmark().equalsIgnoreCase(train69.getDestSubaddr())) {
                return controlParameters;
            }
        }
        return null;
    }

     /* (non-Javadoc)
     * @see com.garsanex.control.service.Train69Service#executeTrain69Processor()
     */
    @Override
    public int executeTrain69Processor() {
        log.info("Train 69 Processor Start ...");
        List<Train69> train69List = new ArrayList<Train69>();
        // LCS messages are queued before reported ones, so within one run every LCS message goes
        // through the rules before any reported message.
        train69List.addAll(getAllLCSforTrain69Process());
        train69List.addAll(getAllReportforTrain69Process());
        // Reference data is read once per run and shared by every message, so changes to it during
        // the run are not seen by later messages.
        List<String> allRoads = controlDao.getAllTrain69Roads();
        List<String> ddctRoads = controlDao.getAllTrain69DDCTRoads();
        List<ControlParameters> allControlParametersRoads = controlDao.getAllControlParametersOfTrain69Roads();
        List<OrgAccountingPeriods> openServicePeriodsList = serviceMonthEventsDao.getOpenServicePeriods();
    
        // Maps each org road mark to the integer forms of its open accounting periods. A road with
        // several open rows gets several entries, and a repeated period is simply added again. For
        // example rows AAA/P1 and AAA/P2 yield AAA -> [P1, P2].
        Map<String,ArrayList<Integer>> roadOpenServiceMap = new HashMap<String,ArrayList<Integer>>();
      
        for (OrgAccountingPeriods openServicePeriods : openServicePeriodsList) {    
            if(roadOpenServiceMap.get(openServicePeriods.getId().getOrgRoadmark())!=null){
               ArrayList<Integer> openPeriodsList = roadOpenServiceMap.get(openServicePeriods.getId().getOrgRoadmark());
              openPeriodsList.add(Integer.valueOf(openServicePeriods.getId().getAccountingPeriod()));
              roadOpenServiceMap.put(openServicePeriods.getId().getOrgRoadmark(), openPeriodsList);
            }else{                                
              ArrayList<Integer> openPeriodsList = new ArrayList<Integer>();
              openPeriodsList.add(Integer.valueOf(openServicePeriods.getId().getAccountingPeriod()));
              roadOpenServiceMap.put(openServicePeriods.getId().getOrgRoadmark(), openPeriodsList);
               }      
          }
      
        Long start_time;
        Long end_time;
        start_time = Calendar.getInstance().getTime().getTime();

        long batch_num = 0;
        // The total count is used only to detect the last record for the final flush.
        long max_rec = train69List.size();
        List<Train69> train69ErrorList = new ArrayList<Train69>();
        List<String> stringList = new ArrayList<String>();
        stringList.add("Not a processing customer");
        stringList.add("Not A Train69 Customer");
        // Each message is first run through the rules, then checked for the error mail, then
        // counted toward the flush.
        for (Iterator train69Iterator = train69List.iterator(); train69Iterator.hasNext();) {
            batch_num++;
            end_time = Calendar.getInstance().getTime().getTime();
            Train69 train69 = (Train69) train69Iterator.next();
            executeTrain69Rules(train69,allRoads,ddctRoads,allControlParametersRoads,roadOpenServiceMap );
                 
          // Only messages whose message datetime falls in an open period of their road are
          // considered for the error mail; others are processed but never reported.
          if(roadOpenServiceMap.get(train69.getDestSubaddr())!=null && ((roadOpenServiceMap.get(train69.getDestSubaddr()).contains(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(train69.getMessageDatetime()))))))
            {
                // A non-blank error reason is reported unless it exactly equals one of the two
                // skip reasons, which covers the "Not A Train69 Customer" reason set by
                // executeTrain69Rules.
                if (train69.getErrorReason()!= null && train69.getErrorReason().trim().length() > 0 ) {
                    if (stringList.contains(train69.getErrorReason())) {
                        continue;
                    }
                    train69ErrorList.add(train69);
                    log.debug("#####################    getErrorReason is not null  ############################################");
                } else {
                    // A message with no error reason and no decision rule gets the no-rule reason
                    // and is reported; one with a rule and no reason is not reported.
                    if (train69.getDecisionRule()==null) {
                    train69.setErrorReason(ControlGlobalConst.ERROR_REASON_No_Decision_Rule_Matched);
                    log.debug("##########################getDecisionRule is null#######################################");
                    train69ErrorList.add(train69);
                }
   
                }
   
            }
            // The second clause holds only on the last record, so the flush-and-clear runs after
            // every 20th message and once at the end. For example 45 messages flush after 20, 40
            // and 45.
            if ((batch_num % 20) == 0
                    || ((max_rec - batch_num) < 20 && max_rec == batch_num)) {
                controlDao.getFlushAndClear();
                start_time = end_time;
            }
        }
        StringBuilder stringBuffer =new StringBuilder();
     // The mail is built and sent only when at least two errors were collected; a single error is
     // not mailed.
     if(train69ErrorList.size()>1){
         log.info(" Train 69 train69ErrorList ..." + train69ErrorList.size());
         SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");
         stringBuffer.append("<h3><font color='blue'> <u>Train69 Error Notification</h3>");
         stringBuffer.append("<br><TABLE BORDER =2 ><tr><th style='background-color:#5CB3FF'>Line No </th><th style='background-color:#5CB3FF'>Road Mark </th><th style='background-color:#5CB3FF'>Equip Init</th> <th style='background-color:#5CB3FF'>Equip Num</th> <th style='background-color:#5CB3FF'>Message Datetime</th><th style='background-color:#5CB3FF'>Data Type Cd</th><th style='background-color:#5CB3FF'>Error Reason</th><th style='background-color:#5CB3FF'>Train69 Id</th></tr>");
         int lineNumber = 0;
         boolean breakForLoop=false;
         for (Train69 train69 : train69ErrorList) {
             lineNumber++;
             // Rows 1 to 100 are written. On the 101st error, the table is closed with the note
             // and the loop ends. When every row fits, the table is closed after the loop.
             if(lineNumber<=100){
                 stringBuffer.append("<TR>");
                 stringBuffer.append("<TD align=left>   " + lineNumber + "</TD>");
                 stringBuffer.append("<TD align=left>   " + train69.getDestSubaddr() + "</TD>");
                 stringBuffer.append("<TD align=left>   " + train69.getEquipInitial() + "</TD>");
                 stringBuffer.append("<TD align=left>   " + train69.getEquipNum() + "</TD>");
                 stringBuffer.append("<TD align=left>   " + train69.getMessageDatetime() + "</TD>");
                 stringBuffer.append("<TD align=center> " + train69.getDataTypeCd() + "</TD>");
                 stringBuffer.append("<TD align=left>   " + train69.getErrorReason() + "</TD>");
                 stringBuffer.append("<TD align=left>   " + train69.getTrain69Id() + "</TD>");
                 stringBuffer.append("</TR>");
             } else{
                 stringBuffer.append("</TABLE>");
                 stringBuffer.append("<br>");
                 stringBuffer.append("This is the first 100 error messsage");
                 breakForLoop=true;
                 break;
             }
         }
         if(!breakForLoop){
                 stringBuffer.append("</TABLE>");
                 stringBuffer.append("<br>");
         }
            // The whole HTML is logged at info level before it is mailed.
            log.info(" Train 69 train69ErrorList ..." + stringBuffer.toString());
               train69MailService.sendMailMessage("Train69 Error Notification", stringBuffer.toString());
        }
        log.info(" Train 69 Processor End ...");
        // Returns the number of messages read, not the number processed without error.
        return train69List.size();
    }

     /* (non-Javadoc)
     * @see com.garsanex.control.service.Train69Service#executeTrain69ProcessorByCar(java.util.ArrayList)
     */
    @Override
    public int executeTrain69ProcessorByCar(ArrayList<Equip> equipments) throws Exception {
        log.info("Train69 Processor Start...");
        List<String> allRoads = controlDao.getAllTrain69Roads();
        List<String> ddctRoads = controlDao.getAllTrain69DDCTRoads();
   List<ControlParameters> allControlParametersRoads = controlDao.getAllControlParametersOfTrain69Roads();
           List<OrgAccountingPeriods> openServicePeriodsList = serviceMonthEventsDao.getOpenServicePeriods();
    
        // Same road-to-period map as the batch processor, rebuilt for this call.
        Map<String,ArrayList<Integer>> roadOpenServiceMap = new HashMap<String,ArrayList<Integer>>();
      
        for (OrgAccountingPeriods openServicePeriods : openServicePeriodsList) {    
            if(roadOpenServiceMap.get(openServicePeriods.getId().getOrgRoadmark())!=null){
               ArrayList<Integer> openPeriodsList = roadOpenServiceMap.get(openServicePeriods.getId().getOrgRoadmark());
              openPeriodsList.add(Integer.valueOf(openServicePeriods.getId().getAccountingPeriod()));
              roadOpenServiceMap.put(openServicePeriods.getId().getOrgRoadmark(), openPeriodsList);
            }else{                                
              ArrayList<Integer> openPeriodsList = new ArrayList<Integer>();
              openPeriodsList.add(Integer.valueOf(openServicePeriods.getId().getAccountingPeriod()));
              roadOpenServiceMap.put(openServicePeriods.getId().getOrgRoadmark(), openPeriodsList);
               }      
          }
        int size = 0;
        // Messages are fetched per car, LCS first then reported, and the total across all cars is
        // returned. Unlike the batch processor this path neither flushes nor collects errors for a
        // mail.
        for (Equip equipment : equipments) {
            List<Train69> train69List = new ArrayList<Train69>();
            train69List.addAll(getAllLCSforTrain69ProcessByCar(equipment));
            train69List.addAll(getAllReportforTrain69ProcessByCar(equipment));
            size += train69List.size();
            log.info("train69List.size()" + train69List.size());
            for (Train69 train69 : train69List) {
                log.info("train69=" + train69);
                executeTrain69Rules(train69,allRoads,ddctRoads,allControlParametersRoads,roadOpenServiceMap);
            }
        }
        log.info("Train69 Processor End ");
        return size;
    }
    /*****************************************************************************
     *
     * Processes the Train69 rules for the given Train69 message.
     * @param train69
     * @param allRoads
     * @param ddctRoads
     * @param allControlParametersRoads 
     * @param roadOpenServiceMap open accounting periods per road
     */
    public void executeTrain69Rules(
            Train69 train69,
            List<String> allRoads,
            List<String> ddctRoads,
            List<ControlParameters> allControlParametersRoads,
            Map<String,ArrayList<Integer>> roadOpenServiceMap ) {
        // ruleNum stays 0 until a branch picks a rule; together with a null decision rule it
        // triggers the fallback at the end of the method.
        int ruleNum = 0;
              
        // The closed-period check comes first, so a message in a closed period never reaches the
        // customer check or the rule table and always gets rule 99 and an error reason.
        if (checkTrain69MsgDateTimeInClosedPeriod(train69, roadOpenServiceMap)) {           
            log.debug("LCS OR REPORTED date is in closed period ");
            log.debug("Train69 Id...      " + train69.getTrain69Id());
            ruleNum = 99; 
            log.debug("Rule " + ruleNum + "  ");
            ruleLog(ruleNum, train69);
            train69.setDecisionRule(ruleNum);
            train69.setHasError("Y");
            train69.setErrorReason("Time is in Closed period");
            // The message still gets an inactive event when its LCS period, or else its reported
            // period, is open; this records a message with one closed and one open datetime. With
            // neither open, the message is only stamped processed with no event.
            CarhireEvent newCarhire = null;               
                 if( (roadOpenServiceMap.get(train69.getDestSubaddr()) != null) 
                && (train69.getLcsDatetime()!=null) 
                 && ((roadOpenServiceMap.get(train69.getDestSubaddr()).contains(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(train69.getLcsDatetime())))))){
                  newCarhire = carhireEventService.saveInactiveByTrain69LCS(train69);
                }else  if( (roadOpenServiceMap.get(train69.getDestSubaddr()) != null) 
             && (train69.getReportedDatetime()!=null) 
              && ((roadOpenServiceMap.get(train69.getDestSubaddr()).contains(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(train69.getReportedDatetime())))))){
               newCarhire = carhireEventService.saveInactiveByTrain69Reported(train69); 
             }
                     
                                
            updateTrain69AsProcessed(train69,newCarhire);   
          return;
        }
        // Non-customers get an error reason and return before any event work; nothing is written
        // through updateAll here, and the batch processor leaves this reason out of the error
        // mail.
        boolean train69Customer = isTrain69Customer(train69, allRoads);

        if (!train69Customer) {  
             log.debug("Not A Train 69 customer ");
             log.debug("Train69 Id...      " + train69.getTrain69Id());
            train69.setHasError("Y");
            train69.setErrorReason("Not A Train69 Customer");
            return;
        }
        
        // All flags are computed once from the message as it arrived; no branch below recomputes
        // them, so a later branch sees the same values as an earlier one.
        boolean train69DDCT = isTrain69DDCT(train69, ddctRoads);
        boolean lcsDataExists = isLCSDataExists(train69);
        boolean reportedDataExists = isReportedDataExists(train69);
        boolean isReceipt = isReceipt(train69);
        boolean isDestSubaddrIn_LCS_From_To_Road = isDestSubaddrIn_LCS_From_To_Road(train69);
        boolean isDestSubaddrEqual_Reported_From_Road = isDestSubaddrEqual_Reported_From_Road(train69);
        boolean isDestSubaddrEqual_Reported_To_Road = isDestSubaddrEqual_Reported_To_Road(train69);
        // Null when the road has no control parameters; it is read only in the non-DDCT branch.
        ControlParameters controlParameter = getControlParametersRoad(allControlParametersRoads, train69);
       

        log.debug("******************************************************");
        log.debug("Train69Id...      " + train69.getTrain69Id());
        log.debug("MessageDatetime..." + train69.getMessageDatetime());
        log.debug("MessageNumber...  " + train69.getMessageNumber());
        if(train69.getLcsDatetime()!=null)
        log.debug("getLcsDatetime...  " + train69.getLcsDatetime());
         if(train69.getReportedDatetime()!=null)
        log.debug("getReportedDatetime...  " + train69.getReportedDatetime());

        
        
        log.debug("Road...           " + train69.getDestSubaddr());
        log.debug("EquipNum...       " + train69.getEquipNum());
        log.debug("EquipInitial...   " + train69.getEquipInitial());
        // The match is looked up once, with 4 as the hrs value, before any rule runs; only rule 61
        // replaces it with its own lookup.
        CarhireEvent matchedcarhire = carhireEventService.findCarhirEventByTrain69(lcsDataExists, reportedDataExists, isReceipt, train69, 4, train69DDCT);
        log.debug("train69DDCT...   " +train69DDCT);
        if (matchedcarhire != null) {
            log.debug("isMatched               :   Matched ");

        } else {
            log.debug("isMatched               :   Unmatch ");
        }
 log.debug("******************************************************");
        if (train69Customer) {
            log.debug("A Train69 Customer");

            // DDCT roads are handled apart from the main table: data type G goes through rules 67,
            // 68, 70, 77 and 78, other codes through rule 69. A DDCT message that fits none of
            // these reaches the fallback at the end.
            if (train69DDCT && ("G".equalsIgnoreCase(train69.getDataTypeCd().toString()))) {
                // LCS-only with the destination on an LCS road: a match is updated under rule 67
                // on a receipt or 68 on a delivery, and without a match a new active event is
                // saved under rule 70.
                if (lcsDataExists && reportedDataExists == false && isDestSubaddrIn_LCS_From_To_Road == true) {
                    //LCS exists
                    //Reported Not exists
                    //DestSubaddr In (LCS From ROAD, LCS To ROAD)
                    if (matchedcarhire != null) {
                        if (isReceipt) {
                            ruleNum = 67;
                        } else {
                            ruleNum = 68;
                        }
                        // On a receipt, check the inactive DDCT events in the date range of the matched event
                        ruleLog(ruleNum, train69);
                        train69.setDecisionRule(ruleNum);
                        updateTrain69AsProcessed(train69, matchedcarhire);
                        carhireEventService.updateMatchedEvent(matchedcarhire, train69);                 
                        if (isReceipt) {                            
                            carhireEventService.getInactiveDDCTEventByDateRange(matchedcarhire);
                        }
                    } else {

                        ruleNum = 70;
                        ruleLog(ruleNum, train69);
                        train69.setDecisionRule(ruleNum);
                        CarhireEvent newCarhire = carhireEventService.saveActiveByTrain69LCS(train69);
                        updateTrain69AsProcessed(train69, newCarhire);
                        // Same receipt follow-up as rule 67, run on the newly saved event.
                        if (isReceipt) {
                            carhireEventService.getInactiveDDCTEventByDateRange(newCarhire);
                        }
                    }
                } else if (lcsDataExists && reportedDataExists) {

                    if (matchedcarhire != null) {
                        ruleNum = 77;
                        // Set the matched record inactive and save a new active one from the LCS data
                        ruleLog(ruleNum, train69);
                        train69.setDecisionRule(ruleNum);
                        // Rule 77 inactivates the match and then saves a replacement from the
                        // match and the LCS data; the receipt follow-up runs on the replacement,
                        // not on the old match.
                        carhireEventService.updateInactiveByTrain69Type2(matchedcarhire, train69);
                        CarhireEvent carhireEventInserted = carhireEventService.saveActiveByTrain69LCSType2(matchedcarhire, train69);
                        updateTrain69AsProcessed(train69, carhireEventInserted);

                        if (isReceipt) {

                            carhireEventService.getInactiveDDCTEventByDateRange(carhireEventInserted);
                        }
                    } else {
                        // Rule 78 saves a new event from the message alone through the Type1 save,
                        // since there is no match to carry forward.
                        ruleNum = 78;
                        ruleLog(ruleNum, train69);
                        train69.setDecisionRule(ruleNum);
                        CarhireEvent newCarhire = carhireEventService.saveActiveByTrain69LCSType1(train69);
                        updateTrain69AsProcessed(train69, newCarhire);
                        if (isReceipt) {
                            carhireEventService.getInactiveDDCTEventByDateRange(newCarhire);
                        }
                    }
                } 
             
            } else if (train69DDCT && !("G".equalsIgnoreCase(train69.getDataTypeCd().toString()))) {
                // Any non-G code on a DDCT road needs only LCS data on an LCS road; reported data,
                // the match and the data type are ignored, and a new active event is saved.
                if (lcsDataExists && isDestSubaddrIn_LCS_From_To_Road) {
                    ruleNum = 69;
                    ruleLog(ruleNum, train69);
                    train69.setDecisionRule(ruleNum);
                    CarhireEvent newCarhire = carhireEventService.saveActiveByTrain69LCS(train69);

                    updateTrain69AsProcessed(train69, newCarhire);

                    if (isReceipt) {
                        carhireEventService.getInactiveDDCTEventByDateRange(newCarhire);
                    }
                }
            } else {
                // Commas are stripped from the road's excluded codes so the data type code can be
                // found with indexOf. For example "D,O,W" becomes "DOW", so code O is excluded
                // while code B is not.
                String excludeTraing69Codes = null;
                if (controlParameter.getExcludeTrain69Codes() != null) {
                    excludeTraing69Codes = controlParameter.getExcludeTrain69Codes().replaceAll("[,]", "");
                }
                if ((excludeTraing69Codes != null) && (excludeTraing69Codes.indexOf(train69.getDataTypeCd()) > -1)) {
                    log.debug("Excluding Train69");
                    log.debug("Excluding Train69 Date Type Codes : " + excludeTraing69Codes);
                    log.debug("Current Train69 Date Type Codes   : " + train69.getDataTypeCd());
                    // Excluded codes bypass the rule table: the car's receipt or delivery time is
                    // fetched and decides between an inactive event and a plain link.
                    Date railCarEvent = null;
                    if (isReceipt) {
                        log.debug("isReceipt TRUE");
                        railCarEvent = carhireEventService.railCarReceiptEvent(train69);
                        train69.setDecisionRule(49);
                    } else {
                        log.debug("isReceipt FALSE");
                        railCarEvent = carhireEventService.railCarDelivaryEvent(train69);
                        train69.setDecisionRule(50);
                    }
                    // Without a rail car event the message is stamped processed with no event,
                    // keeping rule 49 or 50.
                    if (railCarEvent != null) {       
                        // Times are compared to the hour
                        Calendar railCarEventDatetime = Calendar.getInstance();
                        railCarEventDatetime.setTimeInMillis(railCarEvent.getTime());
                        railCarEventDatetime.set(Calendar.MINUTE,0);
                        railCarEventDatetime.set(Calendar.SECOND,0);                
                        railCarEventDatetime.set(Calendar.MILLISECOND,0);
                        Timestamp railCarEventDatetimeDTM = new Timestamp(railCarEventDatetime.getTimeInMillis());
                        // Four cases follow by direction and by which datetime is present: 49
                        // receipt with LCS, 50 delivery with LCS, 51 receipt with reported only,
                        // 52 delivery with reported only. With neither datetime nothing more
                        // happens and the message is not stamped.
                        if (isReceipt && railCarEvent != null && train69.getLcsDatetime() != null) {
                            log.debug("########### |--> #49 ");
                            log.debug("Excluded LCS LcsDatetime  :" + train69.getLcsDatetime());
                            log.debug("Excluded LCS railCarEvent :" + railCarEvent);
                             train69.setDecisionRule(49);
                            Calendar calLcsDatetime = Calendar.getInstance();
                            calLcsDatetime.setTimeInMillis(train69.getLcsDatetime().getTime());
                            calLcsDatetime.set(Calendar.MINUTE,0);
                            calLcsDatetime.set(Calendar.SECOND,0);                
                            calLcsDatetime.set(Calendar.MILLISECOND,0);
                            Timestamp calLcsDatetimeDTM = new Timestamp(calLcsDatetime.getTimeInMillis());
              
                            // Hours that differ give an inactive LCS event; the same hour only
                            // links the match, which may be null. For example LCS 10:45 against a
                            // rail event at 10:05 compares 10:00 with 10:00 and links, while LCS
                            // 11:10 saves an inactive event.
                            if (calLcsDatetimeDTM.compareTo(railCarEventDatetimeDTM) != 0){
                                log.debug("Excluded LCS Message that occurs before/after the Receipt/Delivery ");
                                CarhireEvent newCarhire = carhireEventService.saveInactiveByTrain69LCS(train69);
                                updateTrain69AsProcessed(train69, newCarhire);
                            }
                            else{
                                log.debug("Excluded LCS Message that same time the Receipt/Delivery ");
                                updateTrain69AsProcessed(train69, matchedcarhire);
                            }
                        } else if (!isReceipt && railCarEvent != null && train69.getLcsDatetime() != null) {
                         
                        
                            log.debug("########### |--> #50  ");
                            log.debug("Excluded LCS LcsDatetime  :" + train69.getLcsDatetime());
                            log.debug("Excluded LCS railCarEvent :" + railCarEvent);
                        train69.setDecisionRule(50);
                            Calendar calLcsDatetime = Calendar.getInstance();
                            calLcsDatetime.setTimeInMillis(train69.getLcsDatetime().getTime());
                            calLcsDatetime.set(Calendar.MINUTE,0);
                            calLcsDatetime.set(Calendar.SECOND,0);                
                            calLcsDatetime.set(Calendar.MILLISECOND,0);
                            Timestamp calLcsDatetimeDTM = new Timestamp(calLcsDatetime.getTimeInMillis());
                            
                            // Same hour comparison as rule 49, applied to deliveries.
                            if (calLcsDatetimeDTM.compareTo(railCarEventDatetimeDTM) != 0) {
                                log.debug("Excluded LCS Message that occurs before/after the Receipt/Delivery ");

                                CarhireEvent newCarhire = carhireEventService.saveInactiveByTrain69LCS(train69);
                                updateTrain69AsProcessed(train69, newCarhire);
                            } else {
                                log.debug("Excluded LCS Message that same time the Receipt/Delivery ");
                                updateTrain69AsProcessed(train69, matchedcarhire);
                            }
                        } else if (isReceipt && railCarEvent != null && train69.getLcsDatetime() == null && train69.getReportedDatetime() != null) {
                            log.debug("########### |--> #51");
                            log.debug("Excluded LCS ReportedDatetime  :" + train69.getReportedDatetime());
                            log.debug("Excluded LCS railCarEvent :" + railCarEvent);
                            train69.setDecisionRule(51);
                            Calendar calReportedDatetime = Calendar.getInstance();
                            calReportedDatetime.setTimeInMillis(train69.getReportedDatetime().getTime());
                            calReportedDatetime.set(Calendar.MINUTE,0);
                            calReportedDatetime.set(Calendar.SECOND,0);                
                            calReportedDatetime.set(Calendar.MILLISECOND,0);
                            Timestamp calReportedDatetimeDTM = new Timestamp(calReportedDatetime.getTimeInMillis());
              
                            // Reported-only receipts use the reported datetime for the hour
                            // comparison and save an inactive reported event when the hours
                            // differ.
                            if (calReportedDatetimeDTM.compareTo(railCarEventDatetimeDTM) != 0) {
                                log.debug("Excluded LCS Message that occurs before/after the R/D ");

                                CarhireEvent newCarhire = carhireEventService.saveInactiveByTrain69Reported(train69);
                                updateTrain69AsProcessed(train69, newCarhire);
                            } else {
                                log.debug("Excluded LCS Message that same time the R/D ");
                                updateTrain69AsProcessed(train69, matchedcarhire);
                            }

                        } else if (!isReceipt && railCarEvent != null && train69.getLcsDatetime() == null && train69.getReportedDatetime() != null) {
                            log.debug("########### |--> #52 ");
                            log.debug("Excluded LCS ReportedDatetime  :" + train69.getReportedDatetime());
                            log.debug("Excluded LCS railCarEvent :" + railCarEvent);
                            Calendar calReportedDatetime = Calendar.getInstance();
                            calReportedDatetime.setTimeInMillis(train69.getReportedDatetime().getTime());
                            calReportedDatetime.set(Calendar.MINUTE,0);
                            calReportedDatetime.set(Calendar.SECOND,0);                
                            calReportedDatetime.set(Calendar.MILLISECOND,0);
                            Timestamp calReportedDatetimeDTM = new Timestamp(calReportedDatetime.getTimeInMillis());
                             train69.setDecisionRule(52);
                            if (calReportedDatetimeDTM.compareTo(railCarEventDatetimeDTM) != 0) {
                                log.debug("Excluded LCS Message that occurs before/after the R/D ");

                                CarhireEvent newCarhire = carhireEventService.saveInactiveByTrain69Reported(train69);
                                updateTrain69AsProcessed(train69, newCarhire);
                            } else {
                                log.debug("Excluded LCS Message that same time the R/D ");
                                updateTrain69AsProcessed(train69, matchedcarhire);
                            }
                        }
                    } else {
                        log.info("#################################################################  Not matching to any |--> #49/50/51/52 ");
                        updateTrain69AsProcessed(train69, null);                       
                    }
                } else {
                    log.debug("Not Excluding Train69");
                    log.debug("Current Train69 Date Type Codes   : " + train69.getDataTypeCd());
                    // fromDate and toDate start null and are set only by the B and W branches of
                    // the first block; calls in every other block pass null for both.
                    boolean inactiveFromDate = false;
                    Date fromDate = null;
                    Date toDate = null;
                    
                    CarhireEvent event = new CarhireEvent();              
                    event.setOrgRoadmark(train69.getDestSubaddr());
                    event.setEquipNum(train69.getEquipNum());
                    event.setEquipInitial(train69.getEquipInitial());

                    // The blocks below are separate if statements, not an else chain, so one
                    // message can pass through several of them and the last rule set is the one
                    // kept. This first block needs both data sets and a match.
                    if (lcsDataExists && reportedDataExists && matchedcarhire != null) {
                        //LCS exists
                        //Reported exists
                        if ("B".indexOf(train69.getDataTypeCd().toString()) > -1) {
                            // Receipt uses rule 26, delivery rule 46; the date range runs
                            // from the earlier to the later of the LCS and reported datetimes
                            if (isReceipt) {
                                ruleNum = 26;
                                ruleLog(ruleNum, train69);
                                train69.setDecisionRule(ruleNum);
                                // Equal LCS and reported datetimes take neither branch, leaving
                                // both dates null and inactiveFromDate false. For example LCS
                                // 08:00 and reported 12:00 give 08:00 to 12:00 with false; LCS
                                // 14:00 and reported 12:00 give 12:00 to 14:00 with true.
                                if (train69.getLcsDatetime().before(
                                        train69.getReportedDatetime())) {
                                    log.debug("Case 1: B LCS Message that occurs before the Receipt. Rule #" + ruleNum);
                                    fromDate = train69.getLcsDatetime();
                                    toDate = train69.getReportedDatetime();
                                    inactiveFromDate = false;
                                } else if (train69.getLcsDatetime().after(
                                        train69.getReportedDatetime())) {
                                    log.debug("Case 3: B LCS Message that occurs after the Receipt. Rule #" + ruleNum);
                                    fromDate = train69.getReportedDatetime();
                                    toDate = train69.getLcsDatetime();
                                    inactiveFromDate = true;
                                }
                                carhireEventService.getInactiveEventByDateRangeAndgetICR(train69,fromDate, toDate, inactiveFromDate);
                            } else {
                                ruleNum = 46;
                                ruleLog(ruleNum, train69);
                                train69.setDecisionRule(ruleNum);
                                if (train69.getLcsDatetime().before(
                                        train69.getReportedDatetime())) {
                                    log.debug("Case 1: B LCS Message that occurs before the Delivery. Rule #" + ruleNum);
                                    fromDate = train69.getLcsDatetime();
                                    toDate = train69.getReportedDatetime();
                                    inactiveFromDate = false;
                                } else if (train69.getLcsDatetime().after(
                                        train69.getReportedDatetime())) {
                                    log.debug("Case 3: B LCS Message that occurs after the Delivery. Rule #" + ruleNum);
                                    fromDate = train69.getReportedDatetime();
                                    toDate = train69.getLcsDatetime();
                                    inactiveFromDate = true;
                                }
                                carhireEventService.getInactiveEventByDateRangeAndgetICH(train69,fromDate, toDate, inactiveFromDate);
                            }
                            // Both B rules end by saving a new active event built from the match
                            // and the LCS data and linking it; the match itself is not updated
                            // here.
                            CarhireEvent carhireEventInserted = carhireEventService.saveActiveByTrain69LCSType2(matchedcarhire, train69);
                            updateTrain69AsProcessed(train69, carhireEventInserted);
                        }
                        if ("DOWR".indexOf(train69.getDataTypeCd().toString()) > -1) {
                            // D: rule 28, O: rule 30, R: rule 73, W on receipt: rule 47 or 35
                            if ("D".equalsIgnoreCase(train69.getDataTypeCd().toString())) {
                                ruleNum = 28;
                                ruleLog(ruleNum, train69);
                                train69.setDecisionRule(ruleNum);
                                // D keeps the matched event and only updates it from the message,
                                // while O and R inactivate the match and save a replacement.
                                updateTrain69AsProcessed(train69, matchedcarhire);
                                carhireEventService.updateMatchedEvent(matchedcarhire, train69);
                            }
                            if ("O".equalsIgnoreCase(train69.getDataTypeCd().toString())) {
                                ruleNum = 30;
                                ruleLog(ruleNum, train69);
                                train69.setDecisionRule(ruleNum);
                                carhireEventService.updateInactiveByTrain69Type2(matchedcarhire, train69);
                                CarhireEvent carhireEventInserted = carhireEventService.saveActiveByTrain69LCSType2(matchedcarhire, train69);
                                updateTrain69AsProcessed(train69, carhireEventInserted);
                            }
                            if ("R".equalsIgnoreCase(train69.getDataTypeCd().toString())) {
                                ruleNum = 73;
                                ruleLog(ruleNum, train69);
                                train69.setDecisionRule(ruleNum);
                                carhireEventService.updateInactiveByTrain69Type2(matchedcarhire, train69);
                                CarhireEvent carhireEventInserted = carhireEventService.saveActiveByTrain69LCSType2(matchedcarhire, train69);
                                updateTrain69AsProcessed(train69, carhireEventInserted);
                            }
                            // W on a delivery is not handled in this block. For W receipts the
                            // date range is computed as for B; equal datetimes only update the
                            // match under rule 47, and differing ones search the ICR range,
                            // inactivate the match and save a replacement under rule 35.
                            if (isReceipt && "W".equalsIgnoreCase(train69.getDataTypeCd().toString())) {
                                if (train69.getLcsDatetime().before(
                                        train69.getReportedDatetime())) {
                                    log.debug("Case 1: W LCS Message that occurs before the Receipt. Rule #" + ruleNum);
                                    fromDate = train69.getLcsDatetime();
                                    toDate = train69.getReportedDatetime();
                                    inactiveFromDate = false;
                                    log.debug(" fromDate  LcsDatetime       --> "+fromDate);
                                    log.debug(" toDate    ReportedDatetime  --> "+toDate);  
                                } else if (train69.getLcsDatetime().after(
                                        train69.getReportedDatetime())) {
                                    log.debug("Case 1: W LCS Message that occurs before the Receipt. Rule #" + ruleNum);
                                    fromDate = train69.getReportedDatetime();
                                    toDate = train69.getLcsDatetime();
                                    log.debug(" fromDate  ReportedDatetime    --> "+fromDate);
                                    log.debug(" toDate    LcsDatetime         --> "+toDate);
                                    inactiveFromDate = true;
                                }
                                if (train69.getLcsDatetime().compareTo(train69.getReportedDatetime()) == 0) {
                                    ruleNum = 47;
                                    ruleLog(ruleNum, train69);
                                    train69.setDecisionRule(ruleNum);
                                    updateTrain69AsProcessed(train69, matchedcarhire);
                                    carhireEventService.updateMatchedEvent(matchedcarhire, train69);
                                } else {
                                    ruleNum = 35;
                                    ruleLog(ruleNum, train69);
                                    train69.setDecisionRule(ruleNum);
                                    carhireEventService.getInactiveEventByDateRangeAndgetICR(train69,fromDate, toDate, inactiveFromDate);
                                    carhireEventService.updateInactiveByTrain69Type2(matchedcarhire, train69);
                                    CarhireEvent carhireEventInserted = carhireEventService.saveActiveByTrain69LCSType2(matchedcarhire, train69);
                                    updateTrain69AsProcessed(train69, carhireEventInserted);
                                }
                            }
                        }
                       
                        // V keeps the match and updates it from the message under rule 33.
                        if (train69.getDataTypeCd().compareTo('V') == 0) {
                            ruleNum = 33;
                            ruleLog(ruleNum, train69);
                            train69.setDecisionRule(ruleNum);
                            updateTrain69AsProcessed(train69, matchedcarhire);
                            carhireEventService.updateMatchedEvent(matchedcarhire, train69);
                        }
                        if (train69.getDataTypeCd().compareTo('G') == 0) {
                            // Set the matched record inactive and save a new active one from the LCS data
                            ruleNum = 75;
                            ruleLog(ruleNum, train69);
                            train69.setDecisionRule(ruleNum);
                            carhireEventService.updateInactiveByTrain69Type2(matchedcarhire, train69);
                            CarhireEvent carhireEventInserted = carhireEventService.saveActiveByTrain69LCSType2(matchedcarhire, train69);
                            updateTrain69AsProcessed(train69, carhireEventInserted);

                        }

                        if ("EF".indexOf(train69.getDataTypeCd().toString()) > -1
                                && "F".indexOf(train69.getDataTypeCd().toString()) > -1) {
                       
                        }
                    }
                    if (lcsDataExists == false && reportedDataExists) {
                        //Reported exists
                        //Lcs NOT Exists
                        if ("S".indexOf(train69.getDataTypeCd().toString()) > -1) {
                            /*
                             * Rule: deactivate the matched ICR/ICH if found and
                             * create a new transaction from the reported data.
                             */
                            ruleNum = 41;
                           
                            ruleLog(ruleNum, train69);
                            train69.setDecisionRule(ruleNum);
                            // With a match on a receipt, the match is inactivated with a
                            // modified-by label that includes the data type code and a
                            // reported-based replacement is saved; onlyLCSLiable is set false
                            // before the link, and rule 41 is not in the LCS-only list, so it
                            // stays false.
                            if (isReceipt) {
                                if (matchedcarhire != null) {
                                    matchedcarhire.setActive("N");
                                    matchedcarhire.setModifiedBy(ControlGlobalConst.CARHIRE_EVENT_MODIFIED_BY_TRAIN69 + " (" + train69.getDataTypeCd() + ")" + ControlGlobalConst.CARHIRE_EVENT_MODIFIED_BY_PROCESS);
                                    carhireEventService.updateAll(matchedcarhire);
                                    CarhireEvent newCarhire = carhireEventService.saveActiveByTrain69Report(matchedcarhire, train69);
                                    train69.setOnlyLCSLiable(false);
                                    updateTrain69AsProcessed(train69, newCarhire);
                                } else {
                                    // Without a match, the car's receipt time drives a search for
                                    // an inactive ICR with flag R; a hit seeds the new event,
                                    // otherwise a reported-only event is saved and marked
                                    // LCS-liable.
                                    Date railCarReceiptEvent = carhireEventService.railCarReceiptEvent(train69);
                                    CarhireEvent matchedcarhireICR = null;
                                    if (railCarReceiptEvent != null) {
                                        matchedcarhireICR = carhireEventService.getInactiveEventByDateRange(fromDate, toDate, train69, railCarReceiptEvent, ruleNum, " RECEIPT ", "R", "ICR",roadOpenServiceMap);
                                    }
                                    CarhireEvent newCarhire = null;
                                    if (matchedcarhireICR != null) {
                                        newCarhire = carhireEventService.saveActiveByTrain69Report(matchedcarhireICR, train69);
                                        train69.setOnlyLCSLiable(false);
                                    } else {
                                        train69.setOnlyLCSLiable(true);
                                        newCarhire = carhireEventService.saveActiveByTrain69ReportType2(train69);
                                    }
                                    updateTrain69AsProcessed(train69, newCarhire);
                                }
                            } else {
                                // The delivery case mirrors the receipt case, using the car's
                                // delivery time and an ICH search.
                                if (matchedcarhire != null) {
                                    matchedcarhire.setActive("N");
                                    matchedcarhire.setModifiedBy(ControlGlobalConst.CARHIRE_EVENT_MODIFIED_BY_TRAIN69 + " (" + train69.getDataTypeCd() + ")" + ControlGlobalConst.CARHIRE_EVENT_MODIFIED_BY_PROCESS);
                                    carhireEventService.updateAll(matchedcarhire);
                                    CarhireEvent newCarhire = carhireEventService.saveActiveByTrain69Report(matchedcarhire, train69);
                                    train69.setOnlyLCSLiable(false);
                                    updateTrain69AsProcessed(train69, newCarhire);
                                } else {
                                    Date railCarDelivaryEvent = carhireEventService.railCarDelivaryEvent(train69);
                                    CarhireEvent matchedcarhireICH = null;
                                    if (railCarDelivaryEvent != null) {
                                        matchedcarhireICH = carhireEventService.getInactiveEventByDateRange(fromDate, toDate, train69, railCarDelivaryEvent, ruleNum, " DELIVERY ", "R", "ICH",roadOpenServiceMap);
                                    }
                                    CarhireEvent newCarhire = null;

                                    if (matchedcarhireICH != null) {
                                        newCarhire = carhireEventService.saveActiveByTrain69Report(matchedcarhireICH, train69);
                                        train69.setOnlyLCSLiable(false);
                                    } else {
                                        newCarhire = carhireEventService.saveActiveByTrain69ReportType2(train69);
                                        train69.setOnlyLCSLiable(true);
                                    }
                                    updateTrain69AsProcessed(train69, newCarhire);
                                }
                            }

                        }


                        if ("EFIS".indexOf(train69.getDataTypeCd().toString()) == -1) {
                            ruleNum = 42;
                            log.debug("################################################ |--> #" + ruleNum + "|--> ~(E,F,I,S) |-->  " + train69.getDataTypeCd().toString());
                            train69.setDecisionRule(ruleNum);
                            updateTrain69AsErrorType2(train69);
                        }

                    }

                    // LCS only with a match: the match is kept and updated for D, O, P, R, V and
                    // G, with G only when the LCS SPLC is not "999999000", while W on a delivery
                    // depends on the delivery time.
                    if (lcsDataExists && reportedDataExists == false
                            && matchedcarhire != null) {
                        //Reported Not exists
                        //Lcs exists
                        if (!isReceipt) {
                            //DPOR
                            if ("DPOR".indexOf(train69.getDataTypeCd().toString()) > -1) {
                                // Delivery rule numbers by code: D 2, O 8, P 14, R 18.
                                if ("D".equalsIgnoreCase(train69.getDataTypeCd().toString())) {
                                    ruleNum = 2;
                                } else if ("O".equalsIgnoreCase(train69.getDataTypeCd().toString())) {
                                    ruleNum = 8;
                                } else if ("P".equalsIgnoreCase(train69.getDataTypeCd().toString())) {
                                    ruleNum = 14;
                                } else if ("R".equalsIgnoreCase(train69.getDataTypeCd().toString())) {
                                    ruleNum = 18;
                                }
                                ruleLog(ruleNum, train69);
                                train69.setDecisionRule(ruleNum);
                                updateTrain69AsProcessed(train69, matchedcarhire);
                                carhireEventService.updateMatchedEvent(
                                        matchedcarhire, train69);

                            }
                            if ("G".equalsIgnoreCase(train69.getDataTypeCd().toString())) {
                                if (!train69.getLcsSplc().equals("999999000")) {
                                    ruleNum = 43;
                                    ruleLog(ruleNum, train69);
                                    train69.setDecisionRule(ruleNum);
                                    updateTrain69AsProcessed(train69, matchedcarhire);
                                    carhireEventService.updateMatchedEvent(
                                            matchedcarhire, train69);
                                }
                            }
                        } else {
                            //DOPR
                            if ("DOPR".indexOf(train69.getDataTypeCd().toString()) > -1) {
                                // Receipt rule numbers by code: O 10, P 12, R 16, D 4; G gets 45
                                // under the same SPLC condition as rule 43.
                                if ("O".equalsIgnoreCase(train69.getDataTypeCd().toString())) {
                                    ruleNum = 10;
                                } else if ("P".equalsIgnoreCase(train69.getDataTypeCd().toString())) {
                                    ruleNum = 12;
                                } else if ("R".equalsIgnoreCase(train69.getDataTypeCd().toString())) {
                                    ruleNum = 16;
                                } else if ("D".equalsIgnoreCase(train69.getDataTypeCd().toString())) {
                                    ruleNum = 4;
                                }
                                ruleLog(ruleNum, train69);
                                train69.setDecisionRule(ruleNum);
                                updateTrain69AsProcessed(train69, matchedcarhire);
                                carhireEventService.updateMatchedEvent(
                                        matchedcarhire, train69);

                            }
                            if (train69.getDataTypeCd().compareTo('G') == 0) {
                                if (!train69.getLcsSplc().equals("999999000")) {
                                    ruleNum = 45;
                                    ruleLog(ruleNum, train69);
                                    train69.setDecisionRule(ruleNum);
                                    updateTrain69AsProcessed(train69, matchedcarhire);
                                    carhireEventService.updateMatchedEvent(
                                            matchedcarhire, train69);
                                }
                            }
                        }
                        // V is handled the same way in both directions.
                        if (train69.getDataTypeCd().compareTo('V') == 0) {
                            ruleNum = 21;
                            ruleLog(ruleNum, train69);
                            train69.setDecisionRule(ruleNum);
                            updateTrain69AsProcessed(train69, matchedcarhire);
                            carhireEventService.updateMatchedEvent(
                                    matchedcarhire, train69);
                        }
                        if (isReceipt == false
                                && train69.getDataTypeCd().compareTo('W') == 0) {

                           boolean isDate=false;
                            Date railCarDelivaryEvent = carhireEventService.railCarDelivaryEvent(train69);
                            // This comparison is exact, not truncated to the hour as for excluded
                            // codes; a null event datetime or a null delivery time counts as
                            // different and leads to rule 23.
                            if(matchedcarhire.getEventDatetime()!=null && railCarDelivaryEvent != null && railCarDelivaryEvent.compareTo(matchedcarhire.getEventDatetime()) == 0)
                                isDate=true;

                             if (isDate) {
                                ruleNum = 47;
                                // The matched event is at the delivery time: update it
                                ruleLog(ruleNum, train69);
                                train69.setDecisionRule(ruleNum);
                                updateTrain69AsProcessed(train69, matchedcarhire);
                                carhireEventService.updateMatchedEvent(
                                        matchedcarhire, train69);

                            } else {
                                ruleNum = 23;
                               /*
                                * Rule: set the matched record inactive and
                                * save a new active one from the LCS data.
                                */
                                ruleLog(ruleNum, train69);
                                train69.setDecisionRule(ruleNum);                                   
                                // The ICH search runs only when a delivery time exists; the match
                                // is then inactivated and replaced whether or not the search ran.
                                if (railCarDelivaryEvent != null) {
                                    carhireEventService.getInactiveEventByDateRange(
                                            fromDate, toDate, train69,
                                            railCarDelivaryEvent, ruleNum,
                                            " DELIVERY ", "L", "ICH",roadOpenServiceMap);
                                }
                                carhireEventService.updateInactiveByTrain69Type2(matchedcarhire, train69);
                                CarhireEvent carhireEventInserted =
                                        carhireEventService.saveActiveByTrain69LCSType2(
                                        matchedcarhire, train69);
                                updateTrain69AsProcessed(train69, carhireEventInserted);
                            }

                        }
                    }


                    // LCS only and no match: receipts and deliveries use different code sets, and
                    // V and W are handled in both directions.
                    if (lcsDataExists
                            && reportedDataExists == false
                            && matchedcarhire == null) {
                        /*
                         * LCS Exists Reported NOT Exists DE-MATCH
                         */
                        if (isReceipt) {
                            // Because && binds tighter than ||, D and O always qualify while G
                            // needs an LCS SPLC other than "999999000"; D, O and G map to rules 5,
                            // 11 and 44.
                            if ("DOG".indexOf(train69.getDataTypeCd().toString()) > -1
                                    && ("D".equalsIgnoreCase(train69.getDataTypeCd().toString())
                                    || "O".equalsIgnoreCase(train69.getDataTypeCd().toString())
                                    || "G".equalsIgnoreCase(train69.getDataTypeCd().toString())
                                    && !train69.getLcsSplc().equals("999999000"))) {
                                if ("D".equalsIgnoreCase(train69.getDataTypeCd().toString())) {
                                    ruleNum = 5;
                                } else if ("G".equalsIgnoreCase(train69.getDataTypeCd().toString())) {
                                    ruleNum = 44;
                                } else if ("O".equalsIgnoreCase(train69.getDataTypeCd().toString())) {
                                    ruleNum = 11;
                                }
                                ruleLog(ruleNum, train69);
                                train69.setDecisionRule(ruleNum);
                                Date railCarReceiptEvent = carhireEventService.railCarReceiptEvent(train69);
                                CarhireEvent matchedcarhireICR = null;
                                // The inactive ICR search uses flag L here, where the
                                // reported-only rules use R.
                                if (railCarReceiptEvent != null) {
                                    matchedcarhireICR = carhireEventService.getInactiveEventByDateRange(fromDate, toDate, train69, railCarReceiptEvent, ruleNum, " RECEIPT ", "L", "ICR",roadOpenServiceMap);
                                }
                                CarhireEvent newCarhire = null;
                                if (matchedcarhireICR != null) {
                                    // Keep the payment code and haulage of the inactive receipt
                                    newCarhire = carhireEventService.saveActiveByTrain69LCSType2(matchedcarhireICR, train69);
                                    newCarhire.setCarHirePaymentCode(matchedcarhireICR.getCarHirePaymentCode());
                                    newCarhire.setHaulage(matchedcarhireICR.getHaulage());
                                    train69.setOnlyLCSLiable(true);
                                } else {
                                    newCarhire = carhireEventService.saveActiveByTrain69LCSType1(train69);
                                }
                                updateTrain69AsProcessed(train69, newCarhire);
                            }
                            // P and R receipts with no match become error type 1 under rules 13
                            // and 17.
                            if ("PR".indexOf(train69.getDataTypeCd().toString()) > -1) {
                                if ("P".equalsIgnoreCase(train69.getDataTypeCd().toString())) {
                                    ruleNum = 13;
                                } else {
                                    ruleNum = 17;
                                }
                                ruleLog(ruleNum, train69);
                                train69.setDecisionRule(ruleNum);
                                updateTrain69AsErrorType1(train69);
                            }
                            // K on a receipt saves a new active event under rule 79, provided the
                            // LCS SPLC is not "999999000".
                            if ("K".equalsIgnoreCase(train69.getDataTypeCd().toString())
                                    && !train69.getLcsSplc().equals("999999000")) {
                                ruleNum = 79;
                                ruleLog(ruleNum, train69);
                                train69.setDecisionRule(ruleNum);
                                CarhireEvent newCarhire = carhireEventService.saveActiveByTrain69LCSType1(train69);
                                updateTrain69AsProcessed(train69, newCarhire);
                            }
                        } else {
                            // D and O deliveries with no match become error type 1 under rules 3
                            // and 9.
                            if ("DO".indexOf(train69.getDataTypeCd().toString()) > -1) {
                                if (train69.getDataTypeCd().compareTo('D') == 0) {
                                    ruleNum = 3;
                                }
                                if (train69.getDataTypeCd().compareTo('O') == 0) {
                                    ruleNum = 9;
                                }
                                ruleLog(ruleNum, train69);
                                train69.setDecisionRule(ruleNum);
                                updateTrain69AsErrorType1(train69);
                            }

                            if ("PRGK".indexOf(train69.getDataTypeCd().toString()) > -1) {
                                if ((train69.getDataTypeCd().compareTo('K') == 0)
                                        && !train69.getLcsSplc().equals("999999000")) {
                                    ruleNum = 72;
                                    ruleLog(ruleNum, train69);
                                    train69.setDecisionRule(ruleNum);
                                    CarhireEvent newCarhire = carhireEventService.saveActiveByTrain69LCSType1(train69);
                                    updateTrain69AsProcessed(train69, newCarhire);
                                }
                                // G, under the same SPLC condition, and P deliveries look for an
                                // inactive ICH at the car's delivery time and reuse it when found;
                                // otherwise a new event is saved from the message and marked
                                // LCS-liable.
                                if ((train69.getDataTypeCd().compareTo('P') == 0)
                                        || ((train69.getDataTypeCd().compareTo('G') == 0)
                                        && !train69.getLcsSplc().equals("999999000"))) {
                                    if (train69.getDataTypeCd().compareTo('G') == 0) {
                                        ruleNum = 7;
                                    } else if (train69.getDataTypeCd().compareTo('P') == 0) {
                                        ruleNum = 15;
                                    }
                                    ruleLog(ruleNum, train69);
                                    train69.setDecisionRule(ruleNum);
                                    Date railCarDelivaryEvent = carhireEventService.railCarDelivaryEvent(train69);
                                    CarhireEvent matchedcarhireICH = null;
                                    if (railCarDelivaryEvent != null) {
                                        matchedcarhireICH = carhireEventService.getInactiveEventByDateRange(fromDate, toDate, train69, railCarDelivaryEvent, ruleNum, " DELIVERY ", "L", "ICH",roadOpenServiceMap);
                                    }
                                    CarhireEvent newCarhire = null;

                                    if (matchedcarhireICH != null) {
                                        newCarhire = carhireEventService.saveActiveByTrain69LCSType2(matchedcarhireICH, train69);
                                    } else {
                                        newCarhire = carhireEventService.saveActiveByTrain69LCSType1(train69);
                                        train69.setOnlyLCSLiable(true);
                                    }
                                    updateTrain69AsProcessed(train69, newCarhire);
                                }
                                // R on a delivery always saves a new active event under rule 19;
                                // the delivery time only decides whether the inactive ICR search
                                // runs and whether onlyLCSLiable ends false or true.
                                if ((train69.getDataTypeCd().compareTo('R') == 0)) {
                                    ruleNum = 19;
                                    ruleLog(ruleNum, train69);
                                    train69.setDecisionRule(ruleNum);
                                    Date railCarReceiptEvent = carhireEventService.railCarDelivaryEvent(train69);
                                    CarhireEvent newCarhire = null;
                                    if (railCarReceiptEvent != null) {
                                        carhireEventService.getInactiveEventByDateRange(fromDate, toDate, train69, railCarReceiptEvent, ruleNum, " DELIVERY ", "L", "ICR",roadOpenServiceMap);
                                      train69.setOnlyLCSLiable(false);
                                    } else {
                                       train69.setOnlyLCSLiable(true);
                                    }
                                    newCarhire = carhireEventService.saveActiveByTrain69LCSType1(train69);
                                    updateTrain69AsProcessed(train69, newCarhire);
                                }
                            }
                        }


                        //VW
                        if ("VW".indexOf(train69.getDataTypeCd().toString()) > -1) {
                            // V saves under rule 22 and W under rule 24; both rules are in the
                            // LCS-only list, so the link sets onlyLCSLiable TRUE.
                            if ((train69.getDataTypeCd().compareTo('V') == 0)) {
                                ruleNum = 22;
                                ruleLog(ruleNum, train69);
                                train69.setDecisionRule(ruleNum);
                                CarhireEvent newCarhire = carhireEventService.saveActiveByTrain69LCSType1(train69);
                                updateTrain69AsProcessed(train69, newCarhire);
                            } else {
                                ruleNum = 24;
                                ruleLog(ruleNum, train69);
                                train69.setDecisionRule(ruleNum);
                                CarhireEvent newCarhire = carhireEventService.saveActiveByTrain69LCSType1(train69);
                                updateTrain69AsProcessed(train69, newCarhire);
                            }
                        }
                    }
                    if (
                            lcsDataExists
                            && reportedDataExists
                            && matchedcarhire == null) {
                        /*
                         * LCS Exists Reported Exists DE-MATCH
                         */
                        if ("BDOR".indexOf(train69.getDataTypeCd().toString()) > -1) {
                            // Both data sets and no match: B and R save a new active event under
                            // rules 27 and 74, while D and O save only an inactive one under 29
                            // and 31.
                            if ("BR".indexOf(train69.getDataTypeCd().toString()) > -1) {
                                if ("R".equalsIgnoreCase(train69.getDataTypeCd().toString())) {
                                    ruleNum = 74;
                                } else {
                                    ruleNum = 27;
                                }
                                ruleLog(ruleNum, train69);
                                train69.setDecisionRule(ruleNum);
                                CarhireEvent newCarhire = carhireEventService.saveActiveByTrain69LCSType1(train69);
                                updateTrain69AsProcessed(train69, newCarhire);
                            } else {
                                if ("D".equalsIgnoreCase(train69.getDataTypeCd().toString())) {
                                    ruleNum = 29;
                                } else {
                                    ruleNum = 31;
                                }
                                ruleLog(ruleNum, train69);
                                train69.setDecisionRule(ruleNum);
                                CarhireEvent newCarhire = carhireEventService.saveInactiveByTrain69LCS(train69);
                                updateTrain69AsProcessed(train69, newCarhire);
                            }

                        }
                        //VWG
                        if ("VWG".indexOf(train69.getDataTypeCd().toString()) > -1) {
                            // V and W on a receipt save new active events under rules 34 and 36; W
                            // on a delivery gets nothing here, and G saves under rule 76.
                            if ((train69.getDataTypeCd().compareTo('V') == 0)) {
                                ruleNum = 34;
                                ruleLog(ruleNum, train69);
                                train69.setDecisionRule(ruleNum);
                                CarhireEvent newCarhire = carhireEventService.saveActiveByTrain69LCSType1(train69);
                                updateTrain69AsProcessed(train69, newCarhire);
                            } else if ((train69.getDataTypeCd().compareTo('W') == 0)
                                    && (isReceipt)) {
                                ruleNum = 36;
                                ruleLog(ruleNum, train69);
                                train69.setDecisionRule(ruleNum);
                                CarhireEvent newCarhire = carhireEventService.saveActiveByTrain69LCSType1(train69);
                                updateTrain69AsProcessed(train69, newCarhire);
                            }
                            if ((train69.getDataTypeCd().compareTo('G') == 0)) {
                                ruleNum = 76;
                                ruleLog(ruleNum, train69);
                                train69.setDecisionRule(ruleNum);
                                CarhireEvent newCarhire = carhireEventService.saveActiveByTrain69LCSType1(train69);
                                updateTrain69AsProcessed(train69, newCarhire);
                            }
                        }
                    }


                    //Reported Data Exists
                    //Lcs Data exists
                    if (lcsDataExists
                            && reportedDataExists
                            && "E".indexOf(train69.getDataTypeCd().toString()) > -1
                            && isReceipt
                            && isDestSubaddrIn_LCS_From_To_Road
                            && isDestSubaddrEqual_Reported_To_Road
                            && isDestSubaddrEqual_Reported_From_Road == false) {

                        // Rule 38 covers E receipts whose destination is an LCS road and the
                        // reported to road but not the reported from road. A match is updated;
                        // otherwise a receipt event found from the reported data seeds the new
                        // event, or a bare reported event is saved and marked LCS-liable.
                        ruleNum = 38;
                        ruleLog(ruleNum, train69);
                        train69.setDecisionRule(ruleNum);
                        if (matchedcarhire != null) {
                            carhireEventService.updateMatchedEvent(matchedcarhire,
                                    train69);
                            updateTrain69AsProcessed(train69, matchedcarhire);
                        } else {
                            /*
                             * Fetch the receipt carhire event of the reported data, set it inactive
                             * and save a new active event from the reported data
                             */
                            CarhireEvent cmdcCarhire = carhireEventService.getRailCarReceiptEventUsingReported(train69);
                            CarhireEvent newCarhire;
                            if (cmdcCarhire != null) {
                                cmdcCarhire.setActive("N");
                                cmdcCarhire.setModifiedBy(ControlGlobalConst.CARHIRE_EVENT_MODIFIED_BY_TRAIN69+" ("+train69.getDataTypeCd()+")"+ControlGlobalConst.CARHIRE_EVENT_MODIFIED_BY_PROCESS);
                                carhireEventService.updateAll(cmdcCarhire);

                                newCarhire = carhireEventService.saveActiveByTrain69Reported(train69, cmdcCarhire);
                                updateTrain69AsProcessed(train69, newCarhire);

                            } else {
                                newCarhire = carhireEventService.saveActiveByTrain69Reported(train69, null);                                  
                                train69.setOnlyLCSLiable(true);
                                
                                updateTrain69AsProcessed(train69, newCarhire);
                            }
                        }
                    }
                    if (matchedcarhire != null
                            && lcsDataExists
                            && reportedDataExists
                            && "E".indexOf(train69.getDataTypeCd().toString()) > -1
                            && isReceipt
                            && isDestSubaddrIn_LCS_From_To_Road
                            && isDestSubaddrEqual_Reported_To_Road == false && isDestSubaddrEqual_Reported_From_Road == false) {

                        // Rule 80 differs from 38 in that the destination matches neither reported
                        // road; it requires a match, which is inactivated and replaced from the
                        // LCS data.
                        ruleNum = 80;
                        ruleLog(ruleNum, train69);
                        train69.setDecisionRule(ruleNum);
                        matchedcarhire.setActive("N");
                        matchedcarhire.setModifiedBy(ControlGlobalConst.CARHIRE_EVENT_MODIFIED_BY_TRAIN69+" ("+train69.getDataTypeCd()+")"+ControlGlobalConst.CARHIRE_EVENT_MODIFIED_BY_PROCESS);
                        carhireEventService.updateAll(matchedcarhire);
                        CarhireEvent newCarhire = carhireEventService.saveActiveByTrain69LCSType2(matchedcarhire, train69);
                        updateTrain69AsProcessed(train69, newCarhire);

                    }

                    //Lcs Data not exists
                    //Reported Data Exists
                    if (lcsDataExists == false
                            && reportedDataExists
                            && "E".indexOf(train69.getDataTypeCd().toString()) > -1
                            && isReceipt
                            && isDestSubaddrEqual_Reported_To_Road &&
                            isDestSubaddrEqual_Reported_From_Road == false) {

                        // Rule 53 is the reported-only form of rule 38: a match is updated,
                        // otherwise a reported event is saved and marked LCS-liable.
                        ruleNum = 53;
                        ruleLog(ruleNum, train69);
                        train69.setDecisionRule(ruleNum);

                        if (matchedcarhire != null) {
                            updateTrain69AsProcessed(train69, matchedcarhire);
                            carhireEventService.updateMatchedEvent(matchedcarhire,
                                    train69);
                        } else {
                            train69.setOnlyLCSLiable(true);
                            CarhireEvent newCarhire = carhireEventService.saveActiveByTrain69Reported(train69, null);                                  
                            updateTrain69AsProcessed(train69, newCarhire);

                        }
                    }
                    if (lcsDataExists == false
                            && reportedDataExists
                            && matchedcarhire != null
                            && isReceipt == false
                            && (isDestSubaddrEqual_Reported_To_Road == false && isDestSubaddrEqual_Reported_From_Road == true)
                            && "E".indexOf(train69.getDataTypeCd().toString()) > -1) {

                        // Rule 56 handles reported-only E deliveries from the reported from road
                        // with a match. An inactive reported event is saved but not linked, and
                        // the match is inactivated through updateInactiveByTrain69Type2 and stays
                        // the linked event.
                        ruleNum = 56;
                        ruleLog(ruleNum, train69);
                        train69.setDecisionRule(ruleNum);

                        carhireEventService.saveInactiveByTrain69Reported(train69);
                        carhireEventService.updateInactiveByTrain69Type2(matchedcarhire, train69);
                        updateTrain69AsProcessed(train69, matchedcarhire);
                    }

                    if (lcsDataExists == false
                            && reportedDataExists
                            && isReceipt == false
                            && matchedcarhire == null
                            && (isDestSubaddrEqual_Reported_To_Road
                            == false && isDestSubaddrEqual_Reported_From_Road == true)
                            && "E".indexOf(train69.getDataTypeCd().toString()) > -1) {

                        // Rule 57 is the same case without a match; the inactive reported event is
                        // the one linked.
                        ruleNum = 57;
                        ruleLog(ruleNum, train69);
                        train69.setDecisionRule(ruleNum);

                        CarhireEvent newCarhire = carhireEventService.saveInactiveByTrain69Reported(train69);
                        updateTrain69AsProcessed(train69, newCarhire);

                    }



                    if (reportedDataExists && isReceipt == false &&
                            (isDestSubaddrEqual_Reported_To_Road == false
                            && isDestSubaddrEqual_Reported_From_Road == true && isDestSubaddrIn_LCS_From_To_Road)
                            && "F".indexOf(train69.getDataTypeCd().toString()) > -1 && lcsDataExists) {
                        // Rule 58 covers F deliveries with both data sets whose destination is an
                        // LCS road and the reported from road. The car's delivery event found from
                        // the reported data is marked inactive, labelled through setProcessedBy,
                        // and seeds a new reported event; without it a bare reported event is
                        // saved and marked LCS-liable.
                        ruleNum = 58;
                        ruleLog(ruleNum, train69);
                        train69.setDecisionRule(ruleNum);
                        CarhireEvent cmdcCarhire = carhireEventService.getRailCarDeliveryEventUsingReported(train69);
                        CarhireEvent newCarhire;
                        if (cmdcCarhire != null) {
                            cmdcCarhire.setActive("N");
                            cmdcCarhire.setProcessedBy(ControlGlobalConst.CARHIRE_EVENT_MODIFIED_BY_TRAIN69+" ("+train69.getDataTypeCd()+")"+ControlGlobalConst.CARHIRE_EVENT_MODIFIED_BY_PROCESS);
                            carhireEventService.updateAll(cmdcCarhire);
                            newCarhire = carhireEventService.saveActiveByTrain69Reported(train69, cmdcCarhire);
                            updateTrain69AsProcessed(train69, newCarhire);
                        } else {
                            newCarhire = carhireEventService.saveActiveByTrain69Reported(train69, null);                                  
                            train69.setOnlyLCSLiable(true);
                         
                            updateTrain69AsProcessed(train69, newCarhire);
                        }
                    } else if (lcsDataExists
                            && reportedDataExists
                            && isReceipt == false && (isDestSubaddrEqual_Reported_To_Road
                            == false && isDestSubaddrEqual_Reported_From_Road == false
                            && isDestSubaddrIn_LCS_From_To_Road)
                            && "F".indexOf(train69.getDataTypeCd().toString()) > -1) {
                        // Rule 61 is the else of rule 58 and runs its own F-rule lookup, replacing
                        // the earlier match; a null result gives a new event from the message
                        // marked LCS-liable, otherwise the found event is inactivated and
                        // replaced.
                        ruleNum = 61;
                        ruleLog(ruleNum, train69);
                        train69.setDecisionRule(ruleNum);
                        matchedcarhire=carhireEventService.findCarhirEventByTrain69ForFRule(lcsDataExists, reportedDataExists, isReceipt, train69, 4, train69DDCT);
                        CarhireEvent newCarhire;
                        if ( matchedcarhire==null){
                             newCarhire =  carhireEventService.saveActiveByTrain69LCSType1(train69);
                             train69.setOnlyLCSLiable(true);
                         }else{
                            matchedcarhire.setActive("N");
                            matchedcarhire.setModifiedBy(ControlGlobalConst.CARHIRE_EVENT_MODIFIED_BY_TRAIN69+" ("+train69.getDataTypeCd()+")"+ControlGlobalConst.CARHIRE_EVENT_MODIFIED_BY_PROCESS);  
                            carhireEventService.updateAll(matchedcarhire);
                            newCarhire =  carhireEventService.saveActiveByTrain69LCSType2(matchedcarhire, train69);
                         
                        }
                        updateTrain69AsProcessed(train69, newCarhire);
                    }

                    if (reportedDataExists && isReceipt == false &&
                            (isDestSubaddrEqual_Reported_To_Road == false
                            && isDestSubaddrEqual_Reported_From_Road == true && isDestSubaddrIn_LCS_From_To_Road == false)
                            && "F".indexOf(train69.getDataTypeCd().toString()) > -1 && lcsDataExists == false) {
                        // Rule 59 is rule 58 for reported-only messages whose destination is not
                        // an LCS road.
                        ruleNum = 59;
                        ruleLog(ruleNum, train69);
                        train69.setDecisionRule(ruleNum);

                        CarhireEvent cmdcCarhire = carhireEventService.getRailCarDeliveryEventUsingReported(train69);
                        CarhireEvent newCarhire;

                        if (cmdcCarhire != null) {
                            cmdcCarhire.setActive("N");
                            cmdcCarhire.setProcessedBy(ControlGlobalConst.CARHIRE_EVENT_MODIFIED_BY_TRAIN69+" ("+train69.getDataTypeCd()+")"+ControlGlobalConst.CARHIRE_EVENT_MODIFIED_BY_PROCESS);
                            carhireEventService.updateAll(cmdcCarhire);
                            newCarhire = carhireEventService.saveActiveByTrain69Reported(train69, cmdcCarhire);
                            updateTrain69AsProcessed(train69, newCarhire);
                        } else {
                            newCarhire = carhireEventService.saveActiveByTrain69Reported(train69, null);                                  
                            train69.setOnlyLCSLiable(true);                              
                            updateTrain69AsProcessed(train69, newCarhire);
                        }
                    }

                    if (lcsDataExists == false
                            && reportedDataExists
                            && isReceipt
                            && isDestSubaddrEqual_Reported_To_Road
                            && isDestSubaddrEqual_Reported_From_Road == false
                            && isDestSubaddrIn_LCS_From_To_Road == false
                            && "F".indexOf(train69.getDataTypeCd().toString()) > -1) {
                        // Rule 60 covers F receipts with reported data only. The saved event is
                        // inactive either way; a match is marked inactive first, and without one
                        // the message is marked LCS-liable.
                        ruleNum = 60;
                        ruleLog(ruleNum, train69);
                        train69.setDecisionRule(ruleNum);
                        CarhireEvent newCarhire;
                        if (matchedcarhire != null) {
                            matchedcarhire.setActive("N");
                            matchedcarhire.setProcessedBy(ControlGlobalConst.CARHIRE_EVENT_MODIFIED_BY_TRAIN69 + " (" + train69.getDataTypeCd() + ")" + ControlGlobalConst.CARHIRE_EVENT_MODIFIED_BY_PROCESS);                                
                            carhireEventService.updateAll(matchedcarhire);
                            newCarhire = carhireEventService.saveInactiveByTrain69Reported(train69);
                            updateTrain69AsProcessed(train69, newCarhire);
                        } else {
                            newCarhire = carhireEventService.saveInactiveByTrain69Reported(train69);
                            train69.setOnlyLCSLiable(true);
                            updateTrain69AsProcessed(train69, newCarhire);
                        }
                    }


                    // LCS and reported data. S gets rule 32 and an inactive event. Any type
                    // outside B, D, O, S, V, W, E, F, G and R gets rule 37 as error type 2, even if a
                    // block above already processed it.
                    if (lcsDataExists && reportedDataExists) {
                        // S with both data sets saves an inactive LCS event under rule 32.
                        if (train69.getDataTypeCd().compareTo('S') == 0) {
                            ruleNum = 32;
                            ruleLog(ruleNum, train69);
                            train69.setDecisionRule(ruleNum);
                            CarhireEvent newCarhire = carhireEventService.saveInactiveByTrain69LCS(train69);
                            updateTrain69AsProcessed(train69, newCarhire);

                        }
                        if ("BDOSVWEFGR".indexOf(train69.getDataTypeCd().toString()) == -1) {
                            ruleNum = 37;
                            log.debug("################################################ |--> #" + ruleNum + " |--> ~(B,D,O,S,V,W, E,F,G,R) |-->  " + train69.getDataTypeCd().toString());
                            train69.setDecisionRule(ruleNum);
                            updateTrain69AsErrorType2(train69);

                        }
                    }
                    // LCS only: B saves an inactive event under rule 1, G with SPLC "999999000"
                    // does the same under rule 6, S goes through rule 20, and codes outside B, D,
                    // G, O, P, R, S, V, W and K become error type 2 under rule 25.
                    if (lcsDataExists && reportedDataExists == false) {
                        if (train69.getDataTypeCd().compareTo('B') == 0) {
                            ruleNum = 1;
                            ruleLog(ruleNum, train69);
                            train69.setDecisionRule(ruleNum);
                            CarhireEvent newCarhire = carhireEventService.saveInactiveByTrain69LCS(train69);
                            updateTrain69AsProcessed(train69, newCarhire);

                        }
                        if (train69.getDataTypeCd().compareTo('G') == 0
                                && train69.getLcsSplc().equals("999999000")) {
                            ruleNum = 6;
                            ruleLog(ruleNum, train69);
                            train69.setDecisionRule(ruleNum);
                            CarhireEvent newCarhire = carhireEventService.saveInactiveByTrain69LCS(train69);
                            updateTrain69AsProcessed(train69, newCarhire);
                        }
                        if (train69.getDataTypeCd().compareTo('S') == 0) {

                            ruleNum = 20;
                            ruleLog(ruleNum, train69);
                            train69.setDecisionRule(ruleNum);
                            // Rule 20 mirrors rule 41 with LCS data: a match is inactivated and
                            // replaced, and without one the car's receipt or delivery time drives
                            // an inactive ICR or ICH search with flag L, where a hit seeds the new
                            // event and a miss gives an event marked LCS-liable.
                            if (isReceipt) {
                                if (matchedcarhire != null) {
                                    matchedcarhire.setActive("N");
                                    matchedcarhire.setModifiedBy(ControlGlobalConst.CARHIRE_EVENT_MODIFIED_BY_TRAIN69+" ("+train69.getDataTypeCd()+")"+ControlGlobalConst.CARHIRE_EVENT_MODIFIED_BY_PROCESS);
                                    carhireEventService.updateAll(matchedcarhire);
                                    CarhireEvent newCarhire = carhireEventService.saveActiveByTrain69LCSType2(matchedcarhire, train69);
                                    train69.setOnlyLCSLiable(false);
                                    updateTrain69AsProcessed(train69, newCarhire);
                                } else {
                                    Date railCarReceiptEvent = carhireEventService.railCarReceiptEvent(train69);
                                    CarhireEvent matchedcarhireICR = null;
                                    if (railCarReceiptEvent != null) {
                                        matchedcarhireICR = carhireEventService.getInactiveEventByDateRange(fromDate, toDate, train69, railCarReceiptEvent, ruleNum, " RECEIPT ", "L", "ICR",roadOpenServiceMap);
                                    }
                                    CarhireEvent newCarhire = null;
                                    if (matchedcarhireICR != null) {
                                        newCarhire = carhireEventService.saveActiveByTrain69LCSType2(matchedcarhireICR, train69);                                             
                                        train69.setOnlyLCSLiable(false);
                                    } else {
                                        newCarhire = carhireEventService.saveActiveByTrain69LCSType1(train69);                                             
                                        train69.setOnlyLCSLiable(true);
                                    }
                                    updateTrain69AsProcessed(train69, newCarhire);
                                }
                            } else {
                                if (matchedcarhire != null) {
                                    matchedcarhire.setActive("N");
                                    matchedcarhire.setModifiedBy(ControlGlobalConst.CARHIRE_EVENT_MODIFIED_BY_TRAIN69+" ("+train69.getDataTypeCd()+")"+ControlGlobalConst.CARHIRE_EVENT_MODIFIED_BY_PROCESS);
                                    carhireEventService.updateAll(matchedcarhire);
                                    CarhireEvent newCarhire = carhireEventService.saveActiveByTrain69LCSType2(matchedcarhire, train69);
                                    train69.setOnlyLCSLiable(false);
                                    updateTrain69AsProcessed(train69, newCarhire);
                                } else {
                                    Date railCarDelivaryEvent = carhireEventService.railCarDelivaryEvent(train69);
                                    CarhireEvent matchedcarhireICH = null;
                                    if (railCarDelivaryEvent != null) {

                                        if (railCarDelivaryEvent != null) {
                                            matchedcarhireICH = carhireEventService.getInactiveEventByDateRange(fromDate, toDate, train69, railCarDelivaryEvent, ruleNum, " DELIVERY ", "L", "ICH",roadOpenServiceMap);
                                        }
                                        matchedcarhireICH = carhireEventService.getInactiveEventByDateRange(fromDate, toDate, train69, railCarDelivaryEvent, ruleNum, " DELIVERY ", "L", "ICH",roadOpenServiceMap);
                                    }
                                    CarhireEvent newCarhire = null;


                                    if (matchedcarhireICH != null) {
                                        newCarhire = carhireEventService.saveActiveByTrain69LCSType2(matchedcarhireICH, train69);                                             
                                        train69.setOnlyLCSLiable(false);
                                    } else {
                                        newCarhire = carhireEventService.saveActiveByTrain69LCSType1(train69);
                                        train69.setOnlyLCSLiable(true);
                                    }
                                    updateTrain69AsProcessed(train69, newCarhire);
                                }
                            }


                        }
                        if ("BDGOPRSVWK".indexOf(train69.getDataTypeCd().toString()) == -1) {
                            ruleNum = 25;
                            ruleLog(ruleNum, train69);
                            train69.setDecisionRule(ruleNum);
                            updateTrain69AsErrorType2(train69);

                        }

                    }
                }
            }
             // Runs only when no branch picked a rule: the message gets rule 0 and an inactive
             // event is saved from LCS data if present, else from reported data. For example a D
             // message on a DDCT road without LCS data ends here. With neither datetime nothing is
             // saved and the message is not stamped.
             if (train69.getDecisionRule() == null && ruleNum==0 ) {
                    if (train69.getLcsDatetime() != null) {
                        ruleLog(ruleNum, train69);
                        train69.setDecisionRule(ruleNum);
                        CarhireEvent newCarhire = carhireEventService.saveInactiveByTrain69LCS(train69);
                        updateTrain69AsProcessed(train69, newCarhire);
                    } else if(train69.getReportedDatetime() != null) {
                        ruleLog(ruleNum, train69);
                        train69.setDecisionRule(ruleNum);
                        CarhireEvent newCarhire = carhireEventService.saveInactiveByTrain69Reported(train69);
                        updateTrain69AsProcessed(train69, newCarhire);
                    }
                }
        }else{
                    log.debug(" Not A Train69 Customer");
                log.debug("################################################ |--> #48");                   
        if((train69.getLcsDatetime()!= null && train69.getReportedDatetime()!= null && train69.getLcsDatetime().equals(train69.getReportedDatetime())) || (train69.getReportedDatetime()!= null)) {
                  log.debug("LCS Message (" +
                          " LCS_DATETIME exists" +
                          " AND " +
                          " REPORTED_DATETIME exists" +
                          " AND " +
                          "LCS_DATETIME=REPORTED_DATETIME" +
                          ")"+
                          " OR " +
                          " REPORTED_DATETIME exists ");                   
                  updateTrain69AsProcessed(train69, matchedcarhire);                        
                 }
        if(((train69.getLcsDatetime()!= null && train69.getReportedDatetime()!= null && !train69.getLcsDatetime().equals(train69.getReportedDatetime())) || (train69.getLcsDatetime()!= null))) {
                // LCS_DATETIME Exists

                log.debug("LCS Message ("+
                        " LCS_DATETIME exists"+
                        " AND "+
                        " REPORTED_DATETIME exists"+
                        " AND "+
                        "LCS_DATETIME <> REPORTED_DATETIME"+
                        " )"+
                        " OR "+
                        " LCS_DATETIME exists ");
                Date railCarEvent =null;             
                CarhireEvent event = new CarhireEvent();
                event.setOrgRoadmark(train69.getDestSubaddr());
                event.setEquipNum(train69.getEquipNum());
                event.setEquipInitial(train69.getEquipInitial());
                train69.setDecisionRule(48);
                if(isReceipt){
                   railCarEvent  =  carhireEventService.railCarReceiptEvent(train69);
                }
                else{
                   railCarEvent = carhireEventService.railCarDelivaryEvent(train69);
                }
                if (railCarEvent !=null) {
                    //railcar event exists

                    train69.setOnlyLCSLiable(true);
                    if(!train69.getLcsDatetime().equals(railCarEvent)){
                        log.debug("LCS Message that occurs before/after  the Receipt / Delivery Rule# 48");
                        CarhireEvent newCarhire = carhireEventService.saveInactiveByTrain69LCS(train69);
                        updateTrain69AsProcessed(train69, newCarhire);
                    }
                    else {
                        log.debug("LCS Message that occurs same time  the Receipt / Delivery  Rule# 48");
                        updateTrain69AsProcessed(train69, matchedcarhire);
                    }
                }
                else {
                    //railcar event NOT exists
                    log.debug("LCS Message that railCarEvent is null  Rule# 48");
                    updateTrain69AsProcessed(train69, matchedcarhire);
                }
            }
        }
    }

  /* (non-Javadoc)
     * @see com.garsanex.control.service.Train69Service#executeTrain62Processor()
     */
  @Override
    public void executeTrain62Processor() {
        log.info("Train 62 Processor Start ...");
        // Same loop shape as executeTrain69Processor, using the Train62 parameters and rules;
        // there is no LCS/reported split, and the rule method takes only the control parameters.
        List train62List = train69Dao.getAllforTrain62Proces();
        List<ControlParameters> allControlParametersRoads = controlDao.getAllControlParametersOfTrain62Roads();
                List<OrgAccountingPeriods> openServicePeriodsList = serviceMonthEventsDao.getOpenServicePeriods();
    
        Map<String,ArrayList<Integer>> roadOpenServiceMap = new HashMap<String,ArrayList<Integer>>();
      
        for (OrgAccountingPeriods openServicePeriods : openServicePeriodsList) {    
            if(roadOpenServiceMap.get(openServicePeriods.getId().getOrgRoadmark())!=null){
               ArrayList<Integer> openPeriodsList = roadOpenServiceMap.get(openServicePeriods.getId().getOrgRoadmark());
              openPeriodsList.add(Integer.valueOf(openServicePeriods.getId().getAccountingPeriod()));
              roadOpenServiceMap.put(openServicePeriods.getId().getOrgRoadmark(), openPeriodsList);
            }else{                                
              ArrayList<Integer> openPeriodsList = new ArrayList<Integer>();
              openPeriodsList.add(Integer.valueOf(openServicePeriods.getId().getAccountingPeriod()));
              roadOpenServiceMap.put(openServicePeriods.getId().getOrgRoadmark(), openPeriodsList);
               }      
          }
      
        Long start_time;
        Long end_time;
        start_time = Calendar.getInstance().getTime().getTime();
        long batch_num = 0;
        long max_rec = train62List.size();
        List<Train69> train69ErrorList = new ArrayList<Train69>();
        for (Iterator train62Iterator = train62List.iterator(); train62Iterator.hasNext();) {
            batch_num++;
            end_time = Calendar.getInstance().getTime().getTime();
            Train69 train69 = (Train69) train62Iterator.next();
            executeTrain62Rules(train69, allControlParametersRoads);
            // Error collection follows the Train69 processor, but every non-blank reason is
            // collected, including "Not A Train62 Customer".
            if(roadOpenServiceMap.get(train69.getDestSubaddr())!=null && ((roadOpenServiceMap.get(train69.getDestSubaddr()).contains(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(train69.getMessageDatetime()))))))
           {
            if (train69.getErrorReason()!= null && train69.getErrorReason().trim().length() > 0 ) {
                train69ErrorList.add(train69);
                log.debug("#####################    getErrorReason is not null  ############################################");
            } else {
                if (train69.getDecisionRule()==null) {
                    train69.setErrorReason(ControlGlobalConst.ERROR_REASON_No_Decision_Rule_Matched);
                    log.debug("##########################getDecisionRule is null#######################################");
                   
                    train69ErrorList.add(train69);
                }
            }
            
  }
         
            // Flushes every 20 records and on the last one, as in the Train69 processor.
            if ((batch_num % 20) == 0
                    || ((max_rec - batch_num) < 20 && max_rec == batch_num)) {
                controlDao.getFlushAndClear();
                start_time = end_time;
            }

        }
        StringBuilder stringBuffer =new StringBuilder();
     // The HTML table is built only for two or more errors, and it is logged rather than mailed.
     if(train69ErrorList.size()>1){
         log.info(" Train 62 train62ErrorList ..." + train69ErrorList.size());
         SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");
         stringBuffer.append("<h3><font color='blue'> <u>Train69 Error Notification</h3>");
         stringBuffer.append("<br><TABLE BORDER =2 ><tr><th style='background-color:#5CB3FF'>Line No </th><th style='background-color:#5CB3FF'>Road Mark </th><th style='background-color:#5CB3FF'>Equip Init</th> <th style='background-color:#5CB3FF'>Equip Num</th> <th style='background-color:#5CB3FF'>Message Datetime</th><th style='background-color:#5CB3FF'>Data Type Cd</th><th style='background-color:#5CB3FF'>Error Reason</th><th style='background-color:#5CB3FF'>Train69 Id</th></tr>");
         int lineNumber = 0;
         boolean breakForLoop=false;
         for (Train69 train69 : train69ErrorList) {
             lineNumber++;
             if(lineNumber<=100){
                 stringBuffer.append("<TR>");
                 stringBuffer.append("<TD align=left>   " + lineNumber + "</TD>");
                 stringBuffer.append("<TD align=left>   " + train69.getDestSubaddr() + "</TD>");
                 stringBuffer.append("<TD align=left>   " + train69.getEquipInitial() + "</TD>");
                 stringBuffer.append("<TD align=left>   " + train69.getEquipNum() + "</TD>");
                 stringBuffer.append("<TD align=left>   " + train69.getMessageDatetime() + "</TD>");
                 stringBuffer.append("<TD align=center> " + train69.getDataTypeCd() + "</TD>");
                 stringBuffer.append("<TD align=left>   " + train69.getErrorReason() + "</TD>");
                 stringBuffer.append("<TD align=left>   " + train69.getTrain69Id() + "</TD>");
                 stringBuffer.append("</TR>");
             } else{
                 stringBuffer.append("</TABLE>");
                 stringBuffer.append("<br>");
                 stringBuffer.append("This is the first 100 error messsage");
                 breakForLoop=true;
                 break;
             }
         }
         if(!breakForLoop){
                 stringBuffer.append("</TABLE>");
                 stringBuffer.append("<br>");
         }
            log.info(" Train 62 train69ErrorList ..." + stringBuffer.toString());
        }
        log.info(" Train 62 Processor End ...");
    }
    
    @Override
    public void executeTrainIIVerification(){
      // Each row holds, in order, the read count, the message id, the record count and the stored
      // message text.
      List<Object[]> list = train69Dao.findPreviousDayTrain69VialationList();
      Map<Integer,String> msgStoringMismatch = new HashMap<Integer,String>();
      for(Object[] objects:list){
          int readCount=(Integer)objects[0];
          int msgId=(Integer)objects[1];
          int recordCount=(Integer)objects[2];
          String message=(String)objects[3];
          // The text is split on "SUM", and the first four characters of each piece are added up.
          // Pieces shorter than four characters or whose first four characters are not a number
          // are skipped. For example,
          // "0002ABSUM0012XSUM0003Y" gives 2 + 12 + 3 = 17.
          String[] count=message.split("SUM");
          int msgCount=0;
          for(String val:count){
           try{   msgCount+=Integer.parseInt(val.substring(0, 4));}
           catch(NumberFormatException e){}
           catch(StringIndexOutOfBoundsException e){}
          }
          // A message is listed when its read count differs from its record count or from the
          // count summed from the text. For example read 17 and record 17 with the text above
          // agree, while read 18 would list the message.
          if(readCount!=recordCount||readCount!=msgCount||readCount!=msgCount){
              msgStoringMismatch.put(msgId, message);
              log.info("readCount"+readCount+"recordCount"+recordCount+"msgCount"+msgCount+"message"+message);
          }
      }
      // Rows come out in HashMap order, and a repeated message id keeps only its last text.
      if(msgStoringMismatch.size()>0){
          StringBuilder mailStr=new StringBuilder();
          mailStr.append("<h3><font color='blue'> <u>Train69 Message content mismatch </h3></font>");          
          mailStr.append("<br><TABLE BORDER =2 ><tr><th style='background-color:#5CB3FF'>Line # </th> <th style='background-color:#5CB3FF'>Message Id</th> <th style='background-color:#5CB3FF'>Message </th><tr>");
          int line=0;          
          for(Integer id : msgStoringMismatch.keySet()) {
                mailStr.append("<TR>");                  
                mailStr.append("<TD align=left>   " + (++line) + "</TD>");    
                mailStr.append("<TD align=right>   " + id + "</TD>"); 
                mailStr.append("<TD align=right>   " + msgStoringMismatch.get(id) + "</TD>"); 
                mailStr.append("</TR>");
          }  
          mailStr.append("</TABLE>");
          mailStr.append("<br>");
          mailService.sendMailMessage("Train69 Message content mismatch", mailStr.toString());
      }
    }

    /* (non-Javadoc)
     * @see com.garsanex.control.service.Train69Service#executeTrain62ProcessorByCar(java.util.ArrayList)
     */
    @Override
    public void executeTrain62ProcessorByCar(ArrayList<Equip> equipments) throws Exception {
        log.info("Train62 Processor Start for Equipment-Wise...");
        controlDao.getAllTrain62Roads();
        controlDao.getAllTrain69DDCTRoads();
        List<ControlParameters> allControlParametersRoads = controlDao.getAllControlParametersOfTrain62Roads();
        for (Equip equipment : equipments) {
            // Each car's Train62 messages are run through the rules; no flush or error mail
            // happens on this path, and an exception from the rules propagates to the caller.
            List<Train69> train69List = train69Dao.getAllforTrain62ProcessByCar(equipment);
            log.info("train62List.size()" + train69List.size());
            for (Train69 train69 : train69List) {
                log.info("train62=" + train69);
                executeTrain62Rules(train69, allControlParametersRoads);
            }
        }
        log.info("Train62 Processor End ");
    }

    /**
     * Train62 handling has one rule, 66: the road must have control parameters, and the car's
     * initial must be one of the road's receivable owner initials. Every outcome except the
     * missing-initials exception ends with saveOrUpdate of the message.
     */
    public void executeTrain62Rules(Train69 train69, List<ControlParameters> allControlParametersRoads) {
        int ruleNum = 0;
        String equipInitial = train69.getEquipInitial();
        String roadMark = train69.getDestSubaddr();
        ControlParameters cp = null;
        // The road match is exact and case-sensitive on the Train62 road mark, and the first hit
        // wins.
        for (int i = 0; i < allControlParametersRoads.size(); i++) {
            if (roadMark.equals(allControlParametersRoads.get(i).getOrgRoadMarkForTrain62())) {
                cp = allControlParametersRoads.get(i);
                break;
            }
        }
        if (cp != null) {

            // Missing owner initials for a configured road send a mail, and the RuntimeException
            // stops the calling loop, since neither Train62 processor catches it.
            if (cp.getReceivableOwnerMarkInitials() == null || cp.getReceivableOwnerMarkInitials().trim().isEmpty()) {
                Util.sendMail(" "
                        + " No Owner Initial for RCV roads "
                        + " ", "No Owner Initial for RCV roads");
                log.error("No Owner Initial for RCV roads");
                throw new RuntimeException("No Owner Initial for RCV roads" + roadMark);
            }


            // Initials are split on commas without trimming, so "AAA,BBB" matches BBB, but "AAA,
            // BBB" holds " BBB" and does not.
            List<String> ownerInitlist = Arrays.asList(cp.getReceivableOwnerMarkInitials().split(","));
            if (ownerInitlist.contains(equipInitial)) {
                ruleNum = 66;
                log.debug("#TRAIN62############################################### |--> #" + ruleNum + " |-->  " + train69.getDataTypeCd().toString());
                train69.setDecisionRule(ruleNum);

                // Save one event as a delivery and one as a receipt
                CarhireEvent newCarhire;
                // The flag is cleared after the two saves, and only the second saved event is
                // linked to the message; rule 66 is not in the LCS-only list.
                train69.setIsReceipt("N");
                newCarhire = carhireEventService.saveActiveByTrain69LCSType1(train69);
                train69.setIsReceipt("Y");
                newCarhire = carhireEventService.saveActiveByTrain69LCSType1(train69);
                train69.setIsReceipt(null);
                updateTrain69AsProcessed(train69, newCarhire);

            } else {
                train69.setHasError("Y");
                train69.setErrorReason("Invalid Owner Initial");
            }
        } else {
            // Non-customers are stamped processed here, while an invalid owner initial leaves the
            // processed date unset.
            train69.setProcessedDate(new Timestamp(Calendar.getInstance().getTime().getTime()));
            train69.setHasError("Y");
            train69.setErrorReason("Not A Train62 Customer");
            
        }
        controlDao.saveOrUpdate(train69);
    }

    private void ruleLog(int ruleNum, Train69 train69) {
        log.debug("################################################ |--> #" + ruleNum
                + " |-->  " + train69.getDataTypeCd().toString());
    }

    @Override
    public void executeTrain69DDCTCycleByCar(ArrayList<Equip> equipments) {
        executeTrain69DDCTCycle(equipments);
    }

    @Override
    public void executeTrain69DDCTCycleCtrl() {
        executeTrain69DDCTCycle(null);
    }

    /*
     * For each active DDCT receipt (an ICR whose DDCT from/to road is a DDCT road) of a Train69 road
     * in its open service periods, inactivates the events back to the previous DDCT ICH, as the
     * processor does for a new DDCT receipt. equipments null means every car.
     */
    private void executeTrain69DDCTCycle(ArrayList<Equip> equipments) {
        log.info("Train 69 DDCT Cycle Start ...");
        List<String> allRoads = controlDao.getAllTrain69Roads();
        List<String> ddctRoads = controlDao.getAllTrain69DDCTRoads();
        List<OrgAccountingPeriods> openServicePeriodsList = serviceMonthEventsDao.getOpenServicePeriods();
        for (OrgAccountingPeriods openServicePeriods : openServicePeriodsList) {
            // Periods of roads outside the Train69 road list are skipped; a null road list skips
            // all of them.
            if (allRoads == null || !allRoads.contains(openServicePeriods.getId().getOrgRoadmark())) continue;
            for (CarhireEvent carhireEvent : carhireEventService.findAllCarhireEventsByAccountingPeriod(openServicePeriods)) {
                // Only ICR events count, and only when their DDCT from or DDCT to road is a DDCT
                // road and the car is listed.
                if ("ICR".equals(carhireEvent.getEventTypeCd())
                        && (ddctRoads.contains(carhireEvent.getDdctFrom()) || ddctRoads.contains(carhireEvent.getDdctTo()))
                        && isListedCar(carhireEvent, equipments)) {
                    carhireEventService.getInactiveDDCTEventByDateRange(carhireEvent);
                }
            }
        }
        log.info("Train 69 DDCT Cycle End ...");
    }

    private boolean isListedCar(CarhireEvent carhireEvent, ArrayList<Equip> equipments) {
        if (equipments == null) return true;
        for (Equip equip : equipments) {
            // A car matches only when road mark, equipment initial and number are all equal,
            // compared exactly.
            if (equip.getRoadMark().equals(carhireEvent.getOrgRoadmark()) && equip.getEquipInit().equals(carhireEvent.getEquipInitial())
                    && equip.getEquipNum().equals(carhireEvent.getEquipNum())) return true;
        }
        return false;
    }

    @Override
    public void executeTrain69ForTRRACtrl() {
            // Any exception ends the loop and is reported by mail, with the exception text as the
            // body, and by the error log.
            try {
            log.info("Train 69 For TRRA  Start ...");
            List train69List = train69Dao.getAllforTRRATrain69Proces();
            Iterator train69Iterator = train69List.iterator();
            while (train69Iterator.hasNext()) {
                Train69 train69 = (Train69) train69Iterator.next();
                log.info("Train 69 For TRRA  ..." + train69.getTrain69Id());
                // The LCS datetime wins when present: a new active event is saved from LCS data
                // with no base event, otherwise from reported data. Messages with neither are only
                // logged and not updated. No closed-period, customer or rule check runs on this
                // path, and updateTrain69AsProcessed reads whatever decision rule the message
                // already holds.
                if (train69.getLcsDatetime() != null) {
                    log.info("Train 69 For TRRA  ...getLcsDatetime" + train69.getLcsDatetime());
                    CarhireEvent carhireEventInserted = carhireEventService.saveActiveByTrain69LCSType2(null, train69);
                    train69.setErrorReason(null);
                    train69.setProcessedDate(new java.sql.Timestamp(new java.util.Date().getTime()));
                    updateTrain69AsProcessed(train69, carhireEventInserted);
                } else {
                    if (train69.getReportedDatetime() != null) {
                        log.info("Train 69 For TRRA  ...getReportedDatetime " + train69.getReportedDatetime());
                        CarhireEvent carhireEventInserted = carhireEventService.saveActiveByTrain69Report(null, train69);
                        train69.setErrorReason(null);
                        train69.setProcessedDate(new java.sql.Timestamp(new java.util.Date().getTime()));
                        updateTrain69AsProcessed(train69, carhireEventInserted);
                    } else {
                        log.info("Train 69 For TRRA lcs and reported both null");
                    }
                }
            }
            log.info(" Train 69 For TRRA   End ...");
        } catch (Exception exp) {
            mailService.sendMailMessage("executeTrain69Processor ", exp.toString());
            log.error(exp.getMessage());
        }
    }


    @Override
    public void executeTrain69ForMNNRCtrl() {
        // Same handling as the TRRA path, for the messages returned by the MNNR query, with the
        // same failure mail subject.
        try {
            log.info("Train 69 For MNNR  Start ...");
            List train69List = train69Dao.getAllforMNNRTrain69Proces();
            Iterator train69Iterator = train69List.iterator();
            while (train69Iterator.hasNext()) {
                Train69 train69 = (Train69) train69Iterator.next();
                log.info("Train 69 For MNNR  ..." + train69.getTrain69Id());
                if (train69.getLcsDatetime() != null) {
                    log.info("Train 69 For MNNR  ...getLcsDatetime" + train69.getLcsDatetime());
                    CarhireEvent carhireEventInserted = carhireEventService.saveActiveByTrain69LCSType2(null, train69);
                    train69.setErrorReason(null);
                    train69.setProcessedDate(new java.sql.Timestamp(new java.util.Date().getTime()));
                    updateTrain69AsProcessed(train69, carhireEventInserted);
                } else {
                    if (train69.getReportedDatetime() != null) {
                        log.info("Train 69 For MNNR  ...getReportedDatetime " + train69.getReportedDatetime());
                        CarhireEvent carhireEventInserted = carhireEventService.saveActiveByTrain69Report(null, train69);
                        train69.setErrorReason(null);
                        train69.setProcessedDate(new java.sql.Timestamp(new java.util.Date().getTime()));
                        updateTrain69AsProcessed(train69, carhireEventInserted);
                    } else {
                        log.info("Train 69 For MNNR lcs and reported both null");
                    }
                }
            }
            log.info(" Train 69 For MNNR   End ...");
        } catch (Exception exp) {
            mailService.sendMailMessage("executeTrain69Processor ", exp.toString());
            log.error(exp.getMessage());
        }
    }

     
    @Override
    public List<Train69> getAllLCSforTrain69Process() {
        return train69Dao.getAllLCSforTrain69Process();
    }

    @Override
    public List<Train69> getAllReportforTrain69Process() {
        return train69Dao.getAllReportforTrain69Process();
    }

    @Override
    public List<Train69> getAllLCSforTrain69ProcessByCar(Equip equipment) {
        return train69Dao.getAllLCSforTrain69ProcessByCar(equipment);
    }

    @Override
    public List<Train69> getAllReportforTrain69ProcessByCar(Equip equipment) {
        return train69Dao.getAllReportforTrain69ProcessByCar(equipment);
    }

}
