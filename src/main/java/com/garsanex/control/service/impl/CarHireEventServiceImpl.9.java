package com.garsanex.control.service.impl;

import com.garsanex.control.dao.CarhireEventDao;
import com.garsanex.control.dao.ControlDao;
import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.Train69;
import com.garsanex.control.model.suppressHaulageMaster.CarhireEventForSuppressHaulage;
import com.garsanex.control.model.suppressHaulageMaster.CycleClassForNonCMDSuppresHaulage;
import com.garsanex.control.model.suppressHaulageMaster.SuppressHaulage;
import com.garsanex.control.model.suppressHaulageMaster.TripClassForNonCMDSuppresHaulage;
import com.garsanex.control.receivable.UserArgs;
import com.garsanex.control.service.CarHireEventService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class CarHireEventServiceImpl implements CarHireEventService{
	private static Logger log             = Logger.getLogger(CarHireEventServiceImpl.class);

	CarhireEventDao carhireEventDao;

	ControlDao controlDao;


	@Override
	public CarhireEvent getInactiveEventByDateRangeAndgetICH(Train69 train69, Date fromDate, Date toDate, boolean inactiveFromDate) {
		CarhireEvent event=new CarhireEvent();
		// The destination subaddress of the train record is used as the road mark for the lookup.
		event.setOrgRoadmark(train69.getDestSubaddr());
		event.setEquipNum(train69.getEquipNum());
		event.setEquipInitial(train69.getEquipInitial());
		CarhireEvent matchedcarhireICH=null;
		// When either date is null, nothing is inactivated and null is returned.
		if(fromDate!=null && toDate!=null){
			log.info("Inactivation");
			List<CarhireEvent>activecarhireEvent = getActiveEventByDateRange(event, fromDate, toDate,inactiveFromDate);
			// Every active event in the range is inactivated, not just ICH events. If several ICH
			// events occur, the last one in list order is returned.
			for(CarhireEvent ce: activecarhireEvent){
				log.info(" EquipMovementId  |-> "+ce.getEquipMovementId());
				log.info(" EventDatetime    |-> "+ce.getEventDatetime());
				log.info(" EventTypeCd      |-> "+ce.getEventTypeCd());
				ce.setActive("N");
				if(ce.getEventTypeCd().equalsIgnoreCase("ICH")){
					matchedcarhireICH=ce;
				}
				ce.setProcessedBy("TRAIN69 PROCESS");
				updateAll(ce);
				log.info("Done !");
			}
		}
		return matchedcarhireICH;
	}

	@Override
	public CarhireEvent getInactiveEventByDateRangeAndgetICR(Train69 train69, Date fromDate, Date toDate, boolean inactiveFromDate) {
		CarhireEvent event=new CarhireEvent();
		event.setOrgRoadmark(train69.getDestSubaddr());
		event.setEquipNum(train69.getEquipNum());
		event.setEquipInitial(train69.getEquipInitial());
		CarhireEvent matchedcarhireICR=null;
		if(fromDate!=null && toDate!=null){
			log.info("Inactivation");
			List<CarhireEvent>activecarhireEvent = getActiveEventByDateRange(event, fromDate, toDate,inactiveFromDate);
			for(CarhireEvent ce: activecarhireEvent){
				log.info(" EquipMovementId  |-> "+ce.getEquipMovementId());
				log.info(" EventDatetime    |-> "+ce.getEventDatetime());
				log.info(" EventTypeCd      |-> "+ce.getEventTypeCd());
				ce.setActive("N");
				if(ce.getEventTypeCd().equalsIgnoreCase("ICR")){
					matchedcarhireICR=ce;
				}
				ce.setProcessedBy("TRAIN69 PROCESS");
				updateAll(ce);
				log.info("Done !");
			}
		}
		return matchedcarhireICR;
	}


		@Override
	public boolean getTOLStatus(CarhireEvent carhireEvent) {

		return carhireEventDao.getTOLStatus(carhireEvent);
	}

	@Override
	public void getInactiveDDCTEventByDateRange(CarhireEvent matchedcarhire) {

		// Nothing is inactivated when there is no previous DDCT ICH.
		CarhireEvent carhireEventPreviouseDDCTICH=carhireEventDao.findPreviouseDDCTICH(matchedcarhire);

		if(carhireEventPreviouseDDCTICH!=null){
			log.info("Inactivation");
			Calendar fromDtm=Calendar.getInstance();
			fromDtm.setTime(carhireEventPreviouseDDCTICH.getEventDatetime());
			fromDtm.set(Calendar.MILLISECOND, 0);
			Calendar toDtm=Calendar.getInstance();
			toDtm.setTime(matchedcarhire.getEventDatetime());
			toDtm.set(Calendar.MILLISECOND, 999);

			// The bounds are widened to whole seconds. For example, a from time of 10:00:00.250
			// becomes 10:00:00.000, and a to time of 10:05:00.250 becomes 10:05:00.999.
			List<CarhireEvent>activecarhireEvent=getActiveEventByDateRangeInclusive(matchedcarhire, fromDtm.getTime(), toDtm.getTime());
			for(CarhireEvent ce: activecarhireEvent){

				// ICR and ICH events lying exactly on either bound stay active. All other events
				// in the range are inactivated.
				if((ce.getEventTypeCd().equals("ICR") || ce.getEventTypeCd().equals("ICH"))  //not to be inactive these events..
						&& (ce.getEventDatetime().compareTo(carhireEventPreviouseDDCTICH.getEventDatetime())==0 || ce.getEventDatetime().compareTo(matchedcarhire.getEventDatetime())==0)){
					continue;
				}

				log.info(" EquipMovementId  |-> "+ce.getEquipMovementId());
				log.info(" EventDatetime    |-> "+ce.getEventDatetime());
				log.info(" EventTypeCd      |-> "+ce.getEventTypeCd());
				ce.setActive("N");
				ce.setProcessedBy("DDCT PROCESS");

				updateAll(ce);
				log.info("Done !");
			}
		}
	}

	private List<CarhireEvent> getActiveEventByDateRangeInclusive(CarhireEvent matchedcarhire, Date eventDatetime, Date eventDatetime1) {
		return carhireEventDao.getActiveEventByDateRangeInclusive(matchedcarhire,eventDatetime,eventDatetime1);
	}

	@Override
	public String getOwnerMark(CarhireEvent carhireEvent) {
		// Only the first owner mark is returned. A null or empty result gives null.
		List arrayList = carhireEventDao.getOwnerMark(carhireEvent.getEquipInitial(),carhireEvent.getEventDatetime());
		if(arrayList != null && arrayList.size()>0){
			return (String)arrayList.get(0);
		}
		return null;
	}

	@Override
	public CarhireEvent getRailCarReceiptEventUsingReported(Train69 train69) {
		// The receipt lookup passes ICR before ICH, and the delivery lookup passes them in
		// reverse. Only the first result is checked, and a missing event datetime yields null even
		// if later results exist.
		List<CarhireEvent> arrayList = carhireEventDao.railCarReceiptORDeliveryEventUsingReported(train69, "ICR", "ICH");
		if (arrayList != null && arrayList.size() > 0) {
			CarhireEvent carhireEvent = (CarhireEvent) arrayList.get(0);
			if (carhireEvent != null	&& carhireEvent.getEventDatetime() != null) {
				return carhireEvent;
			}
		}
		return null;
	}

	@Override
	public CarhireEvent getRailCarReceiptEventUsingReportedActive_OR_Inactive(Train69 train69) {

		List<CarhireEvent> arrayList = carhireEventDao.railCarReceiptORDeliveryEventUsingReportedActive_OR_Inactive(train69, "ICR", "ICH");
		if (arrayList != null && arrayList.size() > 0) {
			CarhireEvent carhireEvent = (CarhireEvent) arrayList.get(0);
			if (carhireEvent != null && carhireEvent.getEventDatetime() != null) {
				return carhireEvent;
			}
		}
		return null;
	}

	@Override
	public CarhireEvent getRailCarDeliveryEventUsingReported(Train69 train69) {
		List<CarhireEvent> arrayList = carhireEventDao.railCarReceiptORDeliveryEventUsingReported(train69, "ICH", "ICR");
		if (arrayList != null && arrayList.size() > 0) {
			CarhireEvent carhireEvent = (CarhireEvent) arrayList.get(0);
			if (carhireEvent != null && carhireEvent.getEventDatetime() != null) {
				return carhireEvent;
			}
		}
		return null;
	}

	@Override
	public void executeNonCommandHaulage(String[] args) {

		List<UserArgs> userArgList=getUserArguments(args);
		List<ControlParameters> controlParameters = controlDao.getRoadsNonCommandHaulage();

		controlParameters = getActualRoadList(controlParameters, userArgList);

		// A failure on one road is logged and mailed, and processing continues with the next road.
		for (ControlParameters road : controlParameters) {
			try{
				log.info("Road Name ="+road.getId().getOrgRoadmark());
				List<SuppressHaulage> masterRecordList=controlDao.getHaulageSuppressMasterRecords(road);
				log.info("Master Records  count="+masterRecordList.size());
				// Roads without master records skip the car hire query entirely.
				if(masterRecordList.isEmpty()) continue;


				List<CarhireEventForSuppressHaulage> carhireEventList=carhireEventDao.findCarhireEventForNonCMDHaulageSuppress(road.getId().getOrgRoadmark(),userArgList);
				log.info("carhireEventList size="+carhireEventList.size());
				List<TripClassForNonCMDSuppresHaulage> tripList=getCarhireEventsAsTrips(carhireEventList);

				log.info("trips count="+tripList.size());
				for(TripClassForNonCMDSuppresHaulage trip: tripList){
					applySuppressHaulage(trip,masterRecordList);
				}

			}catch (Exception e) {
				log.error(e.getMessage(),e);
				Util.sendMail("ERROR IN SUPPRES AND HAUALGE PROCESS FOR NON  CMD",e.getMessage()+ " road ="+road);
			}
		}
	}


	/**
	 * Applies at most one master record per trip: records are tried in list order, and the first
	 * whose criteria all match is used, so later matching records are never reached.
	 */
	private void applySuppressHaulage(TripClassForNonCMDSuppresHaulage trip,List<SuppressHaulage>masterRecords) {

		// A trip opened after an ICH can hold no events when the next event belongs to another
		// car.
		if(trip.isTripEmpty()) return;

		if(trip.isSuppressOrHaualge()){
			log.info("Trip  is haulage");
			return;
		}
		CarhireEventForSuppressHaulage event =((CycleClassForNonCMDSuppresHaulage) trip.getCycleList().get(0)).getBegEvent();
		for(int i=0;i<masterRecords.size();i++){
			SuppressHaulage masterRec=masterRecords.get(i);

			boolean isFsacOK=false,isPatronIdOk=false,isAddTypeOk=false,isStccOk=false,isStatusOk=false,isCarTypeCdOk=false,isInterchangeRdOk=false;
			// A null criterion counts as matched. A master record whose begin event is neither ICR
			// nor ICH leaves every flag false and is skipped.
			if(masterRec.getCriteriaBegEvent().equals("ICR")){
				if(masterRec.getCriteriaBegStatus()==null || masterRec.getCriteriaBegStatus().equals(event.getIcrEventStatus())){
					isStatusOk=true;
				}
				// FSAC values are compared as zero-padded five-digit numbers, so "123" and "00123"
				// both become "00123" and match. A non-numeric FSAC throws NumberFormatException,
				// which fails the whole road in executeNonCommandHaulage.
				if(masterRec.getCriteriaFsac()==null || String.format("%05d",Integer.parseInt(masterRec.getCriteriaFsac())).equals(event.getIcrFSAC()!=null? String.format("%05d",Integer.parseInt(event.getIcrFSAC())) : null )){
					isFsacOK=true;
				}
				if(masterRec.getCriteriaPatronId()==null || masterRec.getCriteriaPatronId().equals(event.getIcrPatronID())){
					isPatronIdOk=true;
				}
				// The address type must only be contained in the event's value, while STCC and car
				// type below match by prefix and the other criteria need equality.
				if(masterRec.getCriteriaPatronAddrType()==null || (event.getIcrPatronAddreType()!=null && event.getIcrPatronAddreType().contains(masterRec.getCriteriaPatronAddrType()))){
					isAddTypeOk=true;
				}
				if(masterRec.getCriteriaStcc()==null || (event.getIcrSTCC()!=null && event.getIcrSTCC().startsWith(masterRec.getCriteriaStcc()) )
						){
					isStccOk=true;
				}
				if(masterRec.getCriteriaCarTypeCd()==null || (event.getCriteriaCarTypeCd()!=null && event.getCriteriaCarTypeCd().startsWith(  masterRec.getCriteriaCarTypeCd()  ) )
						){
					isCarTypeCdOk=true;
				}


				if(masterRec.getCriteriaICRInterchangeRoad()==null || masterRec.getCriteriaICRInterchangeRoad().equals(event.getIcrInterchangeRD())){
					isInterchangeRdOk=true;
				}
			}else if(masterRec.getCriteriaBegEvent().equals("ICH")){
				if(masterRec.getCriteriaBegStatus()==null || masterRec.getCriteriaBegStatus().equals(event.getIchEventStatus())){
					isStatusOk=true;
				}
				if(masterRec.getCriteriaFsac()==null || String.format("%05d",Integer.parseInt(masterRec.getCriteriaFsac())).equals(event.getIchFSAC()!=null? String.format("%05d",Integer.parseInt(event.getIchFSAC())) : null )){
					isFsacOK=true;
				}
				if(masterRec.getCriteriaPatronId()==null || masterRec.getCriteriaPatronId().equals(event.getIchPatronID())){
					isPatronIdOk=true;
				}
				if(masterRec.getCriteriaPatronAddrType()==null || (event.getIchPatronAddreType()!=null && event.getIchPatronAddreType().contains(masterRec.getCriteriaPatronAddrType())   ) ){
					isAddTypeOk=true;
				}
				if(masterRec.getCriteriaStcc()==null || (event.getIchSTCC()!=null && event.getIchSTCC().startsWith(masterRec.getCriteriaStcc()) )){
					isStccOk=true;
				}
				if(masterRec.getCriteriaCarTypeCd()==null || (event.getCriteriaCarTypeCd()!=null && event.getCriteriaCarTypeCd().startsWith(  masterRec.getCriteriaCarTypeCd()  ) )
						){
					isCarTypeCdOk=true;
				}
				if(masterRec.getCriteriaICHInterchangeRoad()==null || masterRec.getCriteriaICHInterchangeRoad().equals(event.getIchInterchangeRD())){
					isInterchangeRdOk=true;
				}
			}

			if(isFsacOK && isPatronIdOk && isAddTypeOk && isStccOk && isStatusOk && isCarTypeCdOk && isInterchangeRdOk){
				log.info(" Criteria    Matched ");

			}else{
				log.info(" Criteria  not Matched ");
				continue;
			}
			String masterRecBegEvent=masterRec.getCalcBegEvent();
			String masterRecEndEvent=masterRec.getCalcEndEvent();

			boolean matchingStarted=false,matchingStopped=false;


			for(CarhireEventForSuppressHaulage currentEvent :trip.getEventList() ){

				// only events whose service period lies within the master record's effective/expiration periods are considered
				if((masterRec.getEffectivePeriod().equals(currentEvent.getServicePeriod())||(masterRec.getEffectivePeriod().intValue() < currentEvent.getServicePeriod().intValue()))
						&& (masterRec.getExpirationPeriod().equals(currentEvent.getServicePeriod())|| masterRec.getExpirationPeriod().intValue() > currentEvent.getServicePeriod().intValue())){


					// Once an event is stopped, every later in-period event of the trip is also
					// flagged STOPPED without a payment code, including events already flagged
					// STOPPED beforehand.
					if( matchingStopped || (currentEvent.getSuppressHaulageFlag()!=null && currentEvent.getSuppressHaulageFlag().equals("STOPPED"))){
						currentEvent.setSuppressHaulageFlag("STOPPED");
						matchingStopped=true;
						continue;
					}

					// Branch order matters here. With an ICR begin event, every event other than
					// the calc end event takes this branch, so the ICH stop and matchingStarted
					// branches below are reached only for other begin events.
					if( masterRecBegEvent.equals("ICR")  && !currentEvent.getEventTypeCd().equals(masterRecEndEvent)){
						currentEvent.setCarHirePaymentCode(masterRec.getSuppressOrHaulage().charAt(0));
						if(masterRec.getSuppressOrHaulage().charAt(0) != ControlGlobalConst.SUPPRESS_INDICATOR.charValue()){
							currentEvent.setHaulage("Y");
						}
						currentEvent.setSuppressHaulageFlag("CONTINUE");
						matchingStarted=true;
					}else if( masterRecBegEvent.equals(currentEvent.getEventTypeCd())){
						currentEvent.setCarHirePaymentCode(masterRec.getSuppressOrHaulage().charAt(0));
						if(masterRec.getSuppressOrHaulage().charAt(0) != ControlGlobalConst.SUPPRESS_INDICATOR.charValue()){
							currentEvent.setHaulage("Y");
						}
						currentEvent.setSuppressHaulageFlag("CONTINUE");
						matchingStarted=true;
					}else if(masterRecEndEvent.equals(currentEvent.getEventTypeCd())  ){
						// An RMT or RLO end event stops matching but does not receive the suppress
						// or haulage payment code.
						if(!currentEvent.getEventTypeCd().equals("RMT") && !currentEvent.getEventTypeCd().equals("RLO")){
							currentEvent.setCarHirePaymentCode(masterRec.getSuppressOrHaulage().charAt(0));
							if(masterRec.getSuppressOrHaulage().charAt(0) != ControlGlobalConst.SUPPRESS_INDICATOR.charValue()){
								currentEvent.setHaulage("Y");
							}
						}
						currentEvent.setSuppressHaulageFlag("STOPPED");
						matchingStopped=true;
					}else if(currentEvent.getEventTypeCd().equals("ICH") ){
						currentEvent.setSuppressHaulageFlag("STOPPED");
						matchingStopped=true;
					}else if(matchingStarted){
						currentEvent.setCarHirePaymentCode(masterRec.getSuppressOrHaulage().charAt(0));
						if(masterRec.getSuppressOrHaulage().charAt(0) != ControlGlobalConst.SUPPRESS_INDICATOR.charValue()){
							currentEvent.setHaulage("Y");
						}
						currentEvent.setSuppressHaulageFlag("CONTINUE");
					}else if(matchingStopped) {
						currentEvent.setSuppressHaulageFlag("STOPPED");
					}
				}
			}
			// A stop anywhere also relabels the earlier CONTINUE events of the trip as STOPPED.
			// Their payment code and haulage flag stay as set.
			if(matchingStopped){
				for( CarhireEventForSuppressHaulage eventTemp :trip.getEventList()){
					eventTemp.setSuppressHaulageFlag("STOPPED");
				}
			}

			break;
		}
	}


	// Groups the events into trips per car; a new cycle starts on a change of service period or load/empty status, and an ICH event closes the trip.
	private List<TripClassForNonCMDSuppresHaulage> getCarhireEventsAsTrips(List<CarhireEventForSuppressHaulage> carhireEventList) {
		List<TripClassForNonCMDSuppresHaulage> trips=new ArrayList<TripClassForNonCMDSuppresHaulage>();
		TripClassForNonCMDSuppresHaulage trip=null;
		CycleClassForNonCMDSuppresHaulage cycle=null;
		// Starting from an empty key means the first event always opens a trip. The i==0 branch
		// also seeds the service period and load/empty status.
		String pastKey="";
		Integer servicePeiod=0;
		String loadEmptyStatus="";
		// Events of one car must be adjacent in the list. Otherwise a car that reappears after
		// another car starts a new trip.
		for(int i=0 ;i <carhireEventList.size();i++){
			CarhireEventForSuppressHaulage currentEvent=carhireEventList.get(i);
			String currentKey=currentEvent.getEquipInitial()+currentEvent.getEquipNum();
			if(i==0){
				servicePeiod=currentEvent.getServicePeriod();
				loadEmptyStatus=currentEvent.getLoadEmptyStatus();
				cycle=new CycleClassForNonCMDSuppresHaulage();
				cycle.addToEventList(currentEvent);

				trip=new TripClassForNonCMDSuppresHaulage();
				trip.addToCycleList(cycle);
				trip.addToEventList(currentEvent);
				trips.add(trip);
			}
			else if(!currentKey.equals(pastKey)){
				cycle=new CycleClassForNonCMDSuppresHaulage();
				cycle.addToEventList(currentEvent);

				trip=new TripClassForNonCMDSuppresHaulage();
				trip.addToEventList(currentEvent);
				trip.addToCycleList(cycle);
				trips.add(trip);
			}else if(!servicePeiod.equals(currentEvent.getServicePeriod())){
				cycle=new CycleClassForNonCMDSuppresHaulage();
				cycle.addToEventList(currentEvent);

				trip.addToEventList(currentEvent);
				trip.addToCycleList(cycle);
			}else if(!loadEmptyStatus.equals(currentEvent.getLoadEmptyStatus())){
				cycle=new CycleClassForNonCMDSuppresHaulage();
				cycle.addToEventList(currentEvent);

				loadEmptyStatus=currentEvent.getLoadEmptyStatus();

				trip.addToEventList(currentEvent);
				trip.addToCycleList(cycle);
			}else if(currentEvent.getEventTypeCd().equals("ICH")){
				cycle.addToEventList(currentEvent);
				trip.addToEventList(currentEvent);

				cycle=new CycleClassForNonCMDSuppresHaulage();
				trip=new TripClassForNonCMDSuppresHaulage();
				trip.addToCycleList(cycle);
				trips.add(trip);

			}else{
				cycle.addToEventList(currentEvent);
				trip.addToEventList(currentEvent);
			}
			pastKey=currentKey;
		}

		return trips;
	}

	private List<UserArgs> getUserArguments(String[] args) {
		List<UserArgs> userArgses = new ArrayList<UserArgs>();
		log.info("args length="+args.length);
		for(int i=0;i<args.length;i++){
			log.info("args["+i+"]="+args[i]);
			// Null or blank arguments are skipped, so they produce no UserArgs entry.
			if(args[i]==null || args[i].trim().equals("")){
				log.info(" **(found an empty line, please don't do this next time )");
				continue;
			}
			// Each argument is read as "road initial number period", with runs of spaces collapsed
			// to one. For example, "A  B 12 3" gives road A, initial B, number 12 and period 3.
			// Missing trailing fields stay unset, and tokens beyond the fourth are ignored.
			String[] split = args[i].trim().replaceAll(" {2,}", " ").split(" ");
			UserArgs ua=new UserArgs();
			if(split.length>=1){
				ua.setRoad(split[0].trim());
			}
			if(split.length>=2){
				ua.setEquipInit(split[1].trim());
			}
			if(split.length>=3){
				ua.setEquipNum(split[2].trim());
			}
			if(split.length>=4){
				ua.setServicePeriod(split[3].trim());
			}
			userArgses.add(ua);
		}
		log.info("User Arguments = "+userArgses);

		return userArgses;
	}


}
