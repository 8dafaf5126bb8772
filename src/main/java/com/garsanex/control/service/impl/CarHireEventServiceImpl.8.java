package com.garsanex.control.service.impl;

import com.garsanex.control.dao.CarhireEventDao;
import com.garsanex.control.model.AccountingPeriod;
import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.Stations;
import com.garsanex.control.model.Train28;
import com.garsanex.control.model.Train69;
import com.garsanex.control.service.CarHireEventService;
import com.garsanex.control.util.ControlGlobalConst;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Builds, inactivates and looks up car hire events from Train28 and Train69 data, using the ICR
 * and ICH event type codes.
 */
public class CarHireEventServiceImpl implements CarHireEventService {
	private static Logger log = Logger.getLogger(CarHireEventServiceImpl.class);
	CarhireEventDao carhireEventDao;

	/**
	 * Records an ICR event for a Train28 move. The responsible road becomes the move road and the
	 * switch road the interchange road; the outbound methods swap the two.
	 */
	@Override
	public void saveCarhireEventByTrain28Inbound(Train28 train28,
			Stations stations, String status) {
		CarhireEvent carhireEvent = new CarhireEvent();
		carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
		carhireEvent.setEquipInitial(train28.getEquipInitial());
		carhireEvent.setEquipNum(train28.getEquipNum());
		carhireEvent.setEventTypeCd("ICR");
		carhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());

		/* SET EVENT DATETIME */
		if (train28.getStartTimeReliefA() != null) {
			// Truncates the start time to the whole minute, so 10:15:42.500 is stored as
			// 10:15:00.000.
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(train28.getStartTimeReliefA().getTime());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}

		// A null junction SPLC is not copied, so the event keeps whatever SPLC it was created
		// with.
		if (train28.getJunctionSplc() != null) {
			carhireEvent.setSplc(train28.getJunctionSplc());
		}
		carhireEvent.setBadOrderReasonCd(null);
		carhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
		carhireEvent.setTrainIiTransmittedDatetime(null);
		carhireEvent.setReclaimCd(null);
		carhireEvent.setReclaimPool(null);
		carhireEvent.setWaybillId(null);
		carhireEvent.setWbNum(null);
		carhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
		carhireEvent.setStcc(null);
		carhireEvent.setEquipHistDeleteInd("N");
		carhireEvent.setPatronId(null);
		carhireEvent.setDemurrageInd(null);
		carhireEvent.setConveyingFlatNum(null);
		carhireEvent.setConveyingFlatInitial(null);

		// The caller's status goes straight into the active flag, unlike the two-argument outbound
		// method, which always writes "Y".
		carhireEvent.setActive(status);

		// This uses the same guard as the event datetime, because that datetime is only set when
		// the start time is present and formatting it needs a value. Without a start time the
		// event has no service period.
		if (train28.getStartTimeReliefA() != null) {
			AccountingPeriod ap = new AccountingPeriod(Integer
					.parseInt(ControlGlobalConst.yeardateformatter
							.format(carhireEvent.getEventDatetime())));
			carhireEvent.setServicePeriod(ap);
		}

		carhireEvent.setRwcCode(null);
		carhireEvent.setHaulage("N");
		carhireEvent.setDdc("N");
		carhireEvent.setTrain28(train28);
		carhireEvent.setModifiedBy("System");
		carhireEvent.setProcessedBy("TRAIN28 RULE15");
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance()
				.getTimeInMillis()));
		// The FSAC is only filled when a station is given. A station with a null id fails here.
		if (stations != null) {
			carhireEvent.setFsac(stations.getId().getFsac());
		}
		save(carhireEvent);
	}

	/**
	 * Records an active ICH event. It takes the B load/empty status, while the three-argument
	 * overload takes the A status.
	 */
	@Override
	public void saveCarhireEventByTrain28Outbound(Train28 train28,
			Stations stations) {
		CarhireEvent carhireEvent = new CarhireEvent();
		carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
		carhireEvent.setEquipInitial(train28.getEquipInitial());
		carhireEvent.setEquipNum(train28.getEquipNum());
		carhireEvent.setEventTypeCd("ICH");
		// Unlike the other two save methods, this reads the B side's load/empty status.
		carhireEvent.setLoadEmptyStatus(train28.getBLoadEmptyStatus());

		/* SET EVENT DATETIME */
		if (train28.getStartTimeReliefA() != null) {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(train28.getStartTimeReliefA().getTime());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}

		if (train28.getJunctionSplc() != null) {
			carhireEvent.setSplc(train28.getJunctionSplc());
		}
		carhireEvent.setBadOrderReasonCd(null);
		carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
		carhireEvent.setTrainIiTransmittedDatetime(null);
		carhireEvent.setReclaimCd(null);
		carhireEvent.setReclaimPool(null);
		carhireEvent.setWaybillId(null);
		carhireEvent.setWbNum(null);
		carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
		carhireEvent.setStcc(null);
		carhireEvent.setEquipHistDeleteInd("N");
		carhireEvent.setPatronId(null);
		carhireEvent.setDemurrageInd(null);
		carhireEvent.setConveyingFlatNum(null);
		carhireEvent.setConveyingFlatInitial(null);

		carhireEvent.setActive("Y");

		if (train28.getStartTimeReliefA() != null) {
			AccountingPeriod ap = new AccountingPeriod(Integer
					.parseInt(ControlGlobalConst.yeardateformatter
							.format(carhireEvent.getEventDatetime())));
			carhireEvent.setServicePeriod(ap);
		}

		carhireEvent.setRwcCode(null);
		carhireEvent.setHaulage("N");
		carhireEvent.setDdc("N");
		carhireEvent.setTrain28(train28);
		carhireEvent.setModifiedBy("System");
		carhireEvent.setProcessedBy("TRAIN28 RULE15");
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance()
				.getTimeInMillis()));
		if (stations != null) {
			carhireEvent.setFsac(stations.getId().getFsac());
		}
		save(carhireEvent);
	}

	/**
	 * Same as the two-argument outbound method, but it uses the A load/empty status and the
	 * caller's active flag.
	 */
	@Override
	public void saveCarhireEventByTrain28Outbound(Train28 train28,
			Stations stations, String status) {
		CarhireEvent carhireEvent = new CarhireEvent();
		carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
		carhireEvent.setEquipInitial(train28.getEquipInitial());
		carhireEvent.setEquipNum(train28.getEquipNum());
		carhireEvent.setEventTypeCd("ICH");
		carhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());

		/* SET EVENT DATETIME */
		if (train28.getStartTimeReliefA() != null) {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(train28.getStartTimeReliefA().getTime());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}

		if (train28.getJunctionSplc() != null) {
			carhireEvent.setSplc(train28.getJunctionSplc());
		}
		carhireEvent.setBadOrderReasonCd(null);
		carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
		carhireEvent.setTrainIiTransmittedDatetime(null);
		carhireEvent.setReclaimCd(null);
		carhireEvent.setReclaimPool(null);
		carhireEvent.setWaybillId(null);
		carhireEvent.setWbNum(null);
		carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
		carhireEvent.setStcc(null);
		carhireEvent.setEquipHistDeleteInd("N");
		carhireEvent.setPatronId(null);
		carhireEvent.setDemurrageInd(null);
		carhireEvent.setConveyingFlatNum(null);
		carhireEvent.setConveyingFlatInitial(null);

		carhireEvent.setActive(status);

		if (train28.getStartTimeReliefA() != null) {
			AccountingPeriod ap = new AccountingPeriod(Integer
					.parseInt(ControlGlobalConst.yeardateformatter
							.format(carhireEvent.getEventDatetime())));
			carhireEvent.setServicePeriod(ap);
		}

		carhireEvent.setRwcCode(null);
		carhireEvent.setHaulage("N");
		carhireEvent.setDdc("N");
		carhireEvent.setTrain28(train28);
		carhireEvent.setModifiedBy("System");
		carhireEvent.setProcessedBy("TRAIN28 RULE15");
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance()
				.getTimeInMillis()));

		if (stations != null) {
			carhireEvent.setFsac(stations.getId().getFsac());
		}
		save(carhireEvent);
	}

	/**
	 * Sets every event the DAO returns for the ICR-to-ICH range to inactive, including the two
	 * boundary events if the DAO includes them, and links each one to this Train28.
	 */
	@Override
	public void updateCarhireEventAsInActiveByRange(
			CarhireEvent matchedCarhireICR, CarhireEvent matchedCarhireICH,
			Train28 train28) {

		// Inactivate all carhire events within the range of the matching inbound ICR and outbound ICH events
		List<CarhireEvent> eventList = carhireEventDao.getCarhireEventAsInActiveByRange(matchedCarhireICR, matchedCarhireICH);
		for (CarhireEvent matchedEvent : eventList) {
			matchedEvent.setModifiedBy("System");
			matchedEvent.setProcessedBy("TRAIN28 PROCESS");
			matchedEvent.setModifiedDatetime(new Timestamp(Calendar
					.getInstance().getTimeInMillis()));

			matchedEvent.setTrain28(train28);
			matchedEvent.setActive("N");
			updateAll(matchedEvent);
		}
	}

	/**
	 * Like the range inactivation above, but it keeps ICR and ICH events and any event at the
	 * exact datetime of either boundary event.
	 */
	@Override
	public void updateCarhireEventAsInActiveByRangeNotICRICH(
			CarhireEvent matchedCarhireICR, CarhireEvent matchedCarhireICH,
			Train28 train28) {

		List<CarhireEvent> eventList = carhireEventDao.getCarhireEventAsInActiveByRange(matchedCarhireICR, matchedCarhireICH);
		for (CarhireEvent matchedEvent : eventList) {
			// Any one of these conditions is enough to skip the event. getEventTypeCd and
			// getEventDatetime must not be null on returned events.
			if (matchedEvent.getEventTypeCd().equals("ICR")	|| matchedEvent.getEventDatetime().equals(matchedCarhireICR.getEventDatetime()) 
				|| matchedEvent.getEventTypeCd().equals("ICH")
				|| matchedEvent.getEventDatetime().equals(matchedCarhireICH.getEventDatetime())) {
				continue;
			}
			matchedEvent.setModifiedBy("System");
			matchedEvent.setProcessedBy("TRAIN28 PROCESS");
			matchedEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));

			matchedEvent.setTrain28(train28);
			matchedEvent.setActive("N");
			updateAll(matchedEvent);
		}
	}

	/**
	 * The first element of the DAO result decides the answer. Null is returned when the list is
	 * null or empty, or when that first event has no datetime.
	 */
	@Override
	public Date railCarReceiptEvent(Train69 train69) {
		// Receipt lookups pass "ICR" first and "ICH" second. The delivery lookups pass them the
		// other way round.
		ArrayList arrayList = (ArrayList) carhireEventDao.railCarReceiptORDeliveryEvent(train69, "ICR", "ICH");
		if (arrayList != null && arrayList.size() > 0) {
			CarhireEvent carhireEvent = (CarhireEvent) arrayList.get(0);
			if(carhireEvent != null && carhireEvent.getEventDatetime() != null){
				return carhireEvent.getEventDatetime();
				}else{
					return null;
				}
			}else{
				return null;
			}
	}

	@Override
	public Date railCarReceiptEvent(Train28 train28) {
		ArrayList arrayList = (ArrayList) carhireEventDao.railCarReceiptORDeliveryEvent(train28, "ICR", "ICH");
		if (arrayList != null && arrayList.size() > 0) {
			CarhireEvent carhireEvent = (CarhireEvent) arrayList.get(0);
			if(carhireEvent != null && carhireEvent.getEventDatetime() != null){
				return carhireEvent.getEventDatetime();
				}else{
					return null;
				}
			}else{
				return null;
			}
	}

	@Override
	public List getActiveEventByDateRange(CarhireEvent carhireEvent,
			Date fromDate, Date toDate, boolean inactiveFromDate) {
		return carhireEventDao.getActiveEventByDateRange(carhireEvent, fromDate, toDate, inactiveFromDate);
	}

	@Override
	public List getActiveEventByDateRangeExclusive(CarhireEvent carhireEvent,
			Date fromDate, Date toDate) {
		return carhireEventDao.getActiveEventByDateRangeExclusive(carhireEvent, fromDate, toDate);
	}


	@Override
	public Date railCarDelivaryEvent(Train69 train69) {
		// For outbound the event type parameters are swapped
		List<CarhireEvent> arrayList = carhireEventDao.railCarReceiptORDeliveryEvent(train69, "ICH", "ICR");
		if (arrayList != null && arrayList.size() > 0) {
			CarhireEvent carhireEvent = (CarhireEvent) arrayList.get(0);
			if(carhireEvent != null && carhireEvent.getEventDatetime() != null){
				return carhireEvent.getEventDatetime();
				}else{
					return null;
				}
			}else{
				return null;
				}
	}

	@Override
	public Date railCarDelivaryEvent(Train28 train28) {
		ArrayList arrayList = (ArrayList) carhireEventDao.railCarReceiptORDeliveryEvent(train28, "ICH", "ICR");
		if (arrayList != null && arrayList.size() > 0) {
			CarhireEvent carhireEvent = (CarhireEvent) arrayList.get(0);
			if(carhireEvent != null && carhireEvent.getEventDatetime() != null){
				return carhireEvent.getEventDatetime();
				}else{
					return null;
				}
			}else{
				return null;
				}
		}
	
	/**
	 * Returns the whole first ICH-ordered event rather than its datetime, and returns null when
	 * that event has no datetime.
	 */
	@Override
	public CarhireEvent railCarDelivaryCarhireEvent(Train28 train28) {
		// For outbound the event type parameters are swapped
		ArrayList arrayList = (ArrayList) carhireEventDao.railCarReceiptORDeliveryEvent(train28, "ICH", "ICR");
		if (arrayList != null && arrayList.size() > 0) {
			CarhireEvent carhireEvent = (CarhireEvent) arrayList.get(0);
			if(carhireEvent != null && carhireEvent.getEventDatetime() != null){
				return carhireEvent;
				}else{
					return null;
				}
			}else{
				return null;
			}
	}

	/**
	 * Returns the whole first ICR-ordered event, and returns null when that event has no datetime.
	 */
	@Override
	public CarhireEvent railCarReceiptCarhireEvent(Train28 train28) {
		ArrayList arrayList = (ArrayList) carhireEventDao.railCarReceiptORDeliveryEvent(train28, "ICR", "ICH");
		if (arrayList != null && arrayList.size() > 0) {
			CarhireEvent carhireEvent = (CarhireEvent) arrayList.get(0);
			if(carhireEvent != null && carhireEvent.getEventDatetime() != null){
				return carhireEvent;
				}else{
					return null;
				}
			}else{
				return null;
				}
	}

	
	/**
	 * Finds the first active ICR event for the equipment, based on the reported data of the Train69.
	 ****/

	@Override
	public Date railCarReceiptEventUsingReported(Train69 train69) {
		List<CarhireEvent> arrayList = carhireEventDao.railCarReceiptORDeliveryEventUsingReported(train69, "ICR", "ICH");
		if (arrayList != null && arrayList.size() > 0) {
			CarhireEvent carhireEvent = (CarhireEvent) arrayList.get(0);
			if (carhireEvent != null && carhireEvent.getEventDatetime() != null) {
				return carhireEvent.getEventDatetime();
			} else {
				return null;
			}
		} else {
			return null;
		}
	}


	@Override
	public Date railCarDelivaryEventUsingReported(Train69 train69) {
		ArrayList arrayList = (ArrayList) carhireEventDao.railCarReceiptORDeliveryEventUsingReported(train69, "ICH", "ICR");
		if (arrayList != null && arrayList.size() > 0) {
			CarhireEvent carhireEvent = (CarhireEvent) arrayList.get(0); // NOTE:
																			// MIGHT
																			// BE
																			// MORE
																			// THAN
																			// 1
																			// RECORDS
			if (carhireEvent != null && carhireEvent.getEventDatetime() != null) {
				return carhireEvent.getEventDatetime();
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Only the first row is used, so the DAO's row order decides which event counts as the
	 * maximum.
	 */
	@Override
	public Date maxICHEventUsingReported(Train69 train69) {
		ArrayList arrayList = (ArrayList) carhireEventDao.getMaxICHEventUsingReported(train69);
		if (arrayList != null && arrayList.size() > 0) {
			CarhireEvent carhireEvent = (CarhireEvent) arrayList.get(0); // NOTE:
																			// MIGHT
																			// BE
																			// MORE
																			// THAN
																			// 1
																			// RECORDS
			if (carhireEvent != null && carhireEvent.getEventDatetime() != null) {
				return carhireEvent.getEventDatetime();
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	@Override
	public Date maxICREventUsingReported(Train69 train69) {
		ArrayList arrayList = (ArrayList) carhireEventDao.getMaxICREventUsingReported(train69);
		if (arrayList != null && arrayList.size() > 0) {
			CarhireEvent carhireEvent = (CarhireEvent) arrayList.get(0); // NOTE:
																			// MIGHT
																			// BE
																			// MORE
																			// THAN
																			// 1
																			// RECORDS
			if (carhireEvent != null && carhireEvent.getEventDatetime() != null) {
				return carhireEvent.getEventDatetime();
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/* Inactivates the active events between the Train69 reported/LCS time and the rail car event, returning the inactivated ICR/ICH event if any */
	@Override
	public CarhireEvent getInactiveEventByDateRange(Date fromDate, Date toDate,	Train69 train69, Date railCarEvent, int rulenum, String recepitDelivery, String lcs_reported, String icr_ich, 
													Map<String, ArrayList<Integer>> roadOpenServiceMap) {
		boolean inactiveFromDate = false;
		if (lcs_reported.equalsIgnoreCase("R")) {
			// A message before the event gives the range message-to-event with inactiveFromDate
			// false. A message after the event gives event-to-message with inactiveFromDate true,
			// and that flag is passed on to the DAO range query.
			if(train69.getReportedDatetime().before(railCarEvent)) {
				log.info("Case 1: Reported Message that occurs before the  " + recepitDelivery + " Rule #" + rulenum);
				fromDate = train69.getReportedDatetime();
				toDate = railCarEvent;
				inactiveFromDate = false;
				log.info(" fromDate  ReportedDatetime       --> "	+ fromDate);
				log.info(" toDate   " + recepitDelivery + "    --> " + toDate);
			}
			else if (train69.getReportedDatetime().after(railCarEvent)) {
				log.info("Case 3: Reported  Message that occurs after the  " + recepitDelivery + " Rule  #" + rulenum);
				fromDate = railCarEvent;
				toDate = train69.getReportedDatetime();
				inactiveFromDate = true;
				log.info(" fromDate   " + recepitDelivery + " --> " + fromDate);
				log.info(" toDate     ReportedDatetime      --> " + toDate);
			}
		} else if (lcs_reported.equalsIgnoreCase("L")) {
		if (train69.getLcsDatetime().before(railCarEvent)) {
				log.info("Case 1: Lcs Message that occurs before the  "+ recepitDelivery + " Rule #" + rulenum);
				fromDate = train69.getLcsDatetime();
				toDate = railCarEvent;
				inactiveFromDate = false;
				log.info(" fromDate  LcsDatetime       --> "+ fromDate);
				log.info(" toDate   " + recepitDelivery + "    --> "+ toDate);
			} else if (train69.getLcsDatetime().after(railCarEvent)) {
				log.info("Case 3: Lcs  Message that occurs after the  "	+ recepitDelivery + " Rule  #" + rulenum);
				fromDate = railCarEvent;
				toDate = train69.getLcsDatetime();
				inactiveFromDate = true;
				log.info(" fromDate   " + recepitDelivery + " --> "+ fromDate);
				log.info(" toDate     LcsDatetime      --> " + toDate);
			}
		}
		 // This probe event carries only road, equipment number and initial for the range query.
		 CarhireEvent event = new CarhireEvent();
		 event.setOrgRoadmark(train69.getDestSubaddr()); 
		 event.setEquipNum(train69.getEquipNum());
		 event.setEquipInitial(train69.getEquipInitial());
		 CarhireEvent matchedcarhire_icr_ich = null;
			// Nothing is inactivated, and null is returned, unless both bounds are known.
			if (fromDate != null && toDate != null) {
				log.info("Inactivation");
				List<CarhireEvent> activecarhireEvent = getActiveEventByDateRange(event, fromDate,
						toDate, inactiveFromDate);
				boolean inactivate = true;
				// An event of the requested type whose service period is missing from the road's
				// open-period list stops the whole method with null, before anything is
				// inactivated. The map must hold an entry for the destination road.
				for (CarhireEvent ce : activecarhireEvent) {
					if (ce.getEventTypeCd().equalsIgnoreCase(icr_ich)
							&& icr_ich.equals("ICR")
							&& !roadOpenServiceMap.get(train69.getDestSubaddr()).contains(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(ce.getEventDatetime())))) {
						return matchedcarhire_icr_ich;
					} else if (ce.getEventTypeCd().equalsIgnoreCase(icr_ich)
							&& icr_ich.equals("ICH")
							&& !roadOpenServiceMap.get(train69.getDestSubaddr()).contains(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(ce.getEventDatetime())))) {
							return matchedcarhire_icr_ich;
					}
					// A single event with an LCS type code anywhere in the range blocks
					// inactivation of every event in the range.
					if (ce.getLcsTypeCd() != null) {
						inactivate = false;

					}
			 }
				if (inactivate) {
					log.info("Inactivating .....................");				
					// This second pass only touches events whose period is open for the road, so
					// events in closed periods stay active.
					for (CarhireEvent ce : activecarhireEvent) {
						if(roadOpenServiceMap.get(train69.getDestSubaddr()).contains(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(ce.getEventDatetime())))){
							log.info(" EquipMovementId  |-> "+ce.getEquipMovementId());
							log.info(" EventDatetime    |-> "+ce.getEventDatetime());
							log.info(" EventTypeCd      |-> "+ce.getEventTypeCd());
							ce.setActive("N");
							ce.setModifiedDatetime(new Timestamp((new Date()).getTime()));
							ce.setModifiedBy("TRAIN69("+ train69.getDataTypeCd()+ "-"+ train69.getDecisionRule()+ ") PROCESS");
							// If several events of the requested type are inactivated, the last
							// one in list order is returned.
							if(ce.getEventTypeCd().equalsIgnoreCase(icr_ich))
								matchedcarhire_icr_ich = ce;
							ce.setProcessedBy("TRAIN69 PROCESS");
							updateAll(ce);
							log.info("Done !");
						}
				}
			} else {
					log.info("No Inactivating .....................");
			}
		}
			return matchedcarhire_icr_ich;
	}

}
