package com.garsanex.control.service.impl;

import com.garsanex.control.dao.CarhireEventDao;
import com.garsanex.control.dao.ControlDao;
import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.Train69;
import com.garsanex.control.receivable.UserArgs;
import com.garsanex.control.service.CarHireEventService;
import com.garsanex.control.service.MailService;
import com.garsanex.control.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

public class CarHireEventServiceImpl implements CarHireEventService {

  private static Logger log =
      Logger.getLogger(CarHireEventServiceImpl.class);

  CarhireEventDao carhireEventDao;
  MailService mailService;
  ControlDao controlDao;


  private List<ControlParameters> getActualRoadList(
      List<ControlParameters> controlParameters,
      List<UserArgs> userArgses) {
    // Keeps, in user order, the first parameter matching each requested road and drops roads with
    // no match. An empty user list keeps all parameters.
    if (userArgses.size()>0) {
      List<ControlParameters> controlParametersTemp = new ArrayList<ControlParameters>();
      for (int i =0;i<userArgses.size();i++) {
        for (int j =0;j<controlParameters.size();j++) {
           if (controlParameters.get(j).getId().getOrgRoadmark().equals(userArgses.get(i).getRoad())) {
             controlParametersTemp.add(controlParameters.get(j));
             break;
           }
        }
      }
      controlParameters = controlParametersTemp;
    }
    StringBuilder roads = new StringBuilder();
    for (int i =0;i<controlParameters.size();i++) {
      roads.append(controlParameters.get(i).getId().getOrgRoadmark()).append(" ");
    }
    log.info("Road list  "+roads);
    return controlParameters;
  }


  @Override
  public void executeIHHProcess(String[] userInput) {
    try {
      String road = "TRRA";
      List<UserArgs> userArgs = getUserArgs(userInput);
      log.info("User args ="+userArgs);
      int count = carhireEventDao.getCarhireEventsCountForIHH();
      log.info("Total Events count  ="+count);
      if (count==0) return;
      // Splits the count into inclusive index ranges of count/5 rows each; the last range is
      // shorter and there can be more than five ranges.
      List<int[]> indexes = getIndexes(count,5);
      for (int i =0;i<indexes.size();i++) {
        log.info("Index>>>"+indexes.get(i)[0]+"  "+indexes.get(i)[1]);
        List<CarhireEvent> carhireEvents = carhireEventDao.getCarhireEventsForIHH(
            road,
            userArgs!=null?userArgs.get(0):null,
            indexes.get(i)[0],
            indexes.get(i)[1]);
        log.info("Car hire Events count for this boudry  "+carhireEvents.size());
        List<List<CarhireEvent>> listOfEquipments = getEventsAsEquipments(carhireEvents);
        // A failure on one equipment's events is logged and skipped so the rest of the chunk still
        // gets processed.
        for (List<CarhireEvent> listOfEvents:listOfEquipments) {
          try {
            inactivateEvents(listOfEvents);
          } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
          }
        }
        // Called once per chunk, after all its equipment groups, so that chunk's changes are
        // written before the next range is read.
        carhireEventDao.flushAndClear();
        log.info("this set  inactivated");
      }
    } catch (Exception e) {
      // The error is mailed and then rethrown, so the caller still sees the failure.
      mailService.sendMailMessage("Error in IHH process",e.getMessage()+"<br/>"+ Arrays.toString(e.getStackTrace()));
      throw new RuntimeException(e);
    }
  }

  @Override
  public void executeSuppressHaulagePropergation(List<Equip> equipmentList) {
    // A null list means every road from the control parameters is processed instead of specific
    // equipment.
    if (equipmentList != null) {
      for (Equip equip : equipmentList)
      {
        log.info(">>>>>>>>>"+equip.getEquipNum());
        suppressHalagePropergation(carhireEventDao.findAllLoadSuppressHaulage(equip));
      }
    } else
    {
      List<ControlParameters> listControlParameters = controlDao.findAllControlParametersNew();
      for (ControlParameters controlParameters : listControlParameters)
      {
        log.info(">>>>>>>>>" + controlParameters.getId().getOrgRoadmark());
        suppressHalagePropergation(carhireEventDao.findAllLoadSuppressHaulage(controlParameters.getId().getOrgRoadmark()));
      }
    }
  }

 private void suppressHalagePropergation(List<CarhireEvent> carhireEventList){

   for (CarhireEvent event : carhireEventList)
   {
     // Each loaded event passes its haulage and payment code on to its corresponding empty events.
     List<CarhireEvent>carhireEventSuppressHaulageList = carhireEventDao.findCorrespondingEmptyEvents(event);
     for (CarhireEvent carhireEvent : carhireEventSuppressHaulageList)
     {
       carhireEvent.setHaulage(event.getHaulage());
       carhireEvent.setCarHirePaymentCode(event.getCarHirePaymentCode());
       carhireEventDao.update(carhireEvent);
     }
   }
 }

private void inactivateEvents(List<CarhireEvent> carhireEvents) throws Exception {
  boolean startInactivating = false;
  CarhireEvent commandICH = null;
  for (CarhireEvent carhireEvent : carhireEvents) {
    // If several active importer ICH events exist, the last one in the list supplies the
    // interchange road.
    if (carhireEvent.getEventTypeCd().equals("ICH") && carhireEvent.getProcessedBy().equals("CAR HIRE IMPORTER")&& "Y".equals(carhireEvent.getActive())) {
      commandICH = carhireEvent;
    }
   }
  if (commandICH == null) return;
  for (CarhireEvent carhireEvent : carhireEvents) {
    if (carhireEvent.getEventTypeCd().equals("IHH") && carhireEvent.getActive().equals("Y")) {
      // The id is cleared only while cloning so the clone has no id and is saved as a new row; the
      // original keeps its id.
      Long id=carhireEvent.getCarhireEventId();
      carhireEvent.setCarhireEventId(null);
      CarhireEvent clone = carhireEvent.clone();
      carhireEvent.setCarhireEventId(id);
      carhireEvent.setActive("N");
      carhireEvent.setModifiedBy("IHH");
      carhireEvent.setModifiedDatetime(new java.sql.Timestamp((new java.util.Date()).getTime()));
      clone.setInterchangeRoad(commandICH.getInterchangeRoad());
      clone.setCarhireEventId(null);
      clone.setProcessedBy("IHH");
      clone.setModifiedBy("IHH");
      clone.setEventTypeCd("ICH");
      // The new ICH is stamped 5 seconds after the IHH it replaces, so it sorts just after it.
      clone.setEventDatetime(new java.sql.Timestamp(Util.addSecondsToTime(clone.getEventDatetime(), 5).getTime()));
      clone.setModifiedDatetime(new java.sql.Timestamp((new java.util.Date()).getTime()));
      controlDao.save(clone);
      startInactivating = true;
    } else if (startInactivating) {
      if ("Y".equals(carhireEvent.getActive())) {
        carhireEvent.setActive("N");
        carhireEvent.setModifiedBy("IHH");
        carhireEvent.setModifiedDatetime(new java.sql.Timestamp((new java.util.Date()).getTime()));
      }
    }
  }
}


private void inactivateEventsOLD(List<CarhireEvent> carhireEvents) throws CloneNotSupportedException {
    boolean trainMsgSentOnIHH = false;
    CarhireEvent iHHICHEvent = null;
    for (CarhireEvent carhireEvent : carhireEvents) {
      if (
          (carhireEvent.getEventTypeCd().equals("IHH") && carhireEvent.getTrainIiTransmittedDatetime() != null && carhireEvent.getActive().equals("Y"))
          ||
          (carhireEvent.getEventTypeCd().equals("IHH") &&
           carhireEvent.getTrainIiTransmittedDatetime() != null &&
           carhireEvent.getActive().equals("N") &&
           carhireEvent.getProcessedBy().equals("IHH")
          )
         ) {
        trainMsgSentOnIHH = true;
        if (!carhireEvent.getProcessedBy().equals("IHH")) {
          CarhireEvent clone = carhireEvent.clone();
          carhireEvent.setActive("N");
          carhireEvent.setProcessedBy("IHH");
          carhireEvent.setModifiedDatetime(new java.sql.Timestamp((new java.util.Date()).getTime()));
          clone.setProcessedBy("IHH");
          clone.setEventTypeCd("ICH");
          clone.setEventDatetime(new java.sql.Timestamp(Util.addSecondsToTime(clone.getEventDatetime(), 5).getTime()));
          clone.setModifiedDatetime(new java.sql.Timestamp((new java.util.Date()).getTime()));
          controlDao.save(clone);
          iHHICHEvent = clone;
        }
      } else if (trainMsgSentOnIHH &&
                 carhireEvent.getActive().equals("Y") &&
                 !carhireEvent.getProcessedBy().equals("TRAIN69 DEF PROCESS") &&
                 !carhireEvent.getProcessedBy().equals("DDCT PROCESS") &&
                 !carhireEvent.getProcessedBy().equals("TRAIN69 (F)PROCESS") &&
                 !carhireEvent.getProcessedBy().equals("TRAIN69 PROCESS") &&
                 !carhireEvent.getProcessedBy().equals("TRAIN28 PROCESS") &&
                 !carhireEvent.getProcessedBy().equals("TRAIN28 RULE15") &&
                 !carhireEvent.getProcessedBy().equals("USER INPUT") &&
                 carhireEvent.getModifiedBy().equals("System")
                ) {

        if (carhireEvent.getProcessedBy().equals("IHH") && carhireEvent.getEventTypeCd().equals("ICH")) {
          iHHICHEvent = carhireEvent;
        } else {
          carhireEvent.setActive("N");
          carhireEvent.setModifiedBy("IHH");
          carhireEvent.setModifiedDatetime(new java.sql.Timestamp((new java.util.Date()).getTime()));
          if (carhireEvent.getEventTypeCd().equals("ICH")
              && carhireEvent.getInterchangeRoad() != null
              && iHHICHEvent.getInterchangeRoad() != null
              && !iHHICHEvent.getInterchangeRoad().equals(carhireEvent.getInterchangeRoad())) {
            iHHICHEvent.setInterchangeRoad(carhireEvent.getInterchangeRoad());
          }
        }
      }
    }
  }

  private List<List<CarhireEvent>> getEventsAsEquipments(List<CarhireEvent> carhireEvents) {
    List<List<CarhireEvent>> finalList = new ArrayList<List<CarhireEvent>>();
    List<CarhireEvent> tempList = new ArrayList<CarhireEvent>();
    // The first group starts empty and usually stays empty; inactivateEvents returns early for it
    // because it has no ICH.
    finalList.add(tempList);
    String car = "";
    for (int i = 0; i < carhireEvents.size(); i++) {
      CarhireEvent carhireEvent = carhireEvents.get(i);
      // Consecutive events of the same equipment stay in one group; a new equipment or an active
      // ICR starts a new group. The input has to be ordered by equipment for this to work.
      if (car.equals(carhireEvent.getEquipmentName())
          && (!"ICR".equals(carhireEvent.getEventTypeCd()) || !"Y".equals(carhireEvent.getActive()))
          && (tempList.size() != 0 || !carhireEvent.getEventTypeCd().equals("OH"))
          ) {
        tempList.add(carhireEvent);
      } else {
        tempList = new ArrayList<CarhireEvent>();
        tempList.add(carhireEvent);
        finalList.add(tempList);
        car = carhireEvent.getEquipmentName();
      }
    }
    return finalList;
  }

  private List<UserArgs> getUserArgs(String[] args) {
    List<UserArgs> userArgses = new ArrayList<UserArgs>();
    log.info("args length="+args.length);
    for (int i = 0; i < args.length; i++) {
      log.info("args["+i+"]="+args[i]);
      // unreplaced placeholder means no user input was given
      if (args[0].equals("${args}")) return null;
      if (args[i] == null || args[i].trim().equals("")) {
        log.info(" **(found an empty line, please don't do this next time )");
        continue;
      }
      // Runs of spaces are collapsed first, so "A  B   C D" gives four fields. Each non-blank line
      // needs at least four fields, and any extra fields are ignored.
      String[] split = args[i].replaceAll(" {2,}", " ").split(" ");
      userArgses.add(new UserArgs(split[0].trim(), split[1].trim(), split[2].trim(), split[3].trim()));
    }
    // No arguments at all is treated like the unreplaced placeholder and returns null.
    if (args.length == 0) return null;
    return userArgses;
  }

  public static List<int[]> getIndexes(int size,int chunks) {
    int start = 0;
    int end = -1;
    // For example, size 12 with 5 chunks gives chunk 2 and the ranges [0,1], [2,3] … [10,11]. If
    // size is less than chunks, chunk is 0 and each index gets its own range.
    int chunk = size/chunks;
    List<int[]> returnList = new ArrayList<int[]>();
    while (end+1<=(size-1)) {
       start = end+1;
       end = last(start,end,chunk,size);
       returnList.add(new int[]{start,end});
    }
    return returnList;
  }

  public static int last(int start,int end,int chunk,int size) {
    // A zero chunk yields a one-element range so the loop still advances; otherwise end is clamped
    // to the last index.
    if (chunk == 0) end = start;
    else {
      end = start+chunk-1;
      if (end>(size-1)) {
         end = size-1;
       }
    }
    return end;
  }


  @Override
  public CarhireEvent saveActiveByTrain69ReportType2(Train69 train69) {
    return saveActiveByTrain69Report(null, train69);
  }

  @Override
  public List<CarhireEvent> getRestEventsOfTheTrip(CarhireEvent carhireEvent) {
    return carhireEventDao.getRestEventsOfTheTrip(carhireEvent);
  }
}
