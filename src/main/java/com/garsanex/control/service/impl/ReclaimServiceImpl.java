package com.garsanex.control.service.impl;

import com.garsanex.control.dao.CarhireEventDao;
import com.garsanex.control.dao.ControlDao;
import com.garsanex.control.dao.CycleProcessorDao;
import com.garsanex.control.dao.ReclaimDao;
import com.garsanex.control.model.AccountingPeriod;
import com.garsanex.control.model.CarhireCycles;
import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.reclaim.CarhireEventSummary;
import com.garsanex.control.model.reclaim.CarhireReclaimCycle;
import com.garsanex.control.model.reclaim.CarhireReclaimPayments;
import com.garsanex.control.model.reclaim.CarhireReclaims;
import com.garsanex.control.model.reclaim.CyclePoints;
import com.garsanex.control.model.reclaim.CyclePointsReclaim;
import com.garsanex.control.model.reclaim.Event;
import com.garsanex.control.model.reclaim.Reclaim;
import com.garsanex.control.model.reclaim.ReclaimAudit;
import com.garsanex.control.model.reclaim.Trip;
import com.garsanex.control.service.MailService;
import com.garsanex.control.service.ReclaimService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import org.apache.log4j.Logger;


public class ReclaimServiceImpl implements ReclaimService {

	private static Logger log = Logger.getLogger("com.controller");
	private ReclaimDao reclaimDao;
	private CycleProcessorDao cycleProcessorDao;
	/**
	 * Trips built by tripCreate pile up here across every road in a run. The trip processors then
	 * save the whole list in one saveCarHireTrip call and report its size as records inserted.
	 */
	private List<Trip> trips = new ArrayList<Trip>();
	/**
	 * Reported as the records-updated count by updateTripProcessor.
	 */
	private int counter = 0;
	private MailService mailService;
	private ControlDao controlDao;
	private CarhireEventDao carhireEventDao;

	public void setMailService(MailService mailService) {
		this.mailService = mailService;
	}

	public void setReclaimDao(ReclaimDao reclaimDao) {
		this.reclaimDao = reclaimDao;
	}

	public void setControlDao(ControlDao controlDao) {
		this.controlDao = controlDao;
	}

	public List<String> getRoadList() {
		return controlDao.getAllControlRoads();
	}

	public List<ControlParameters> getControlParametersList() {
		return controlDao.getAllControlParameters();
	}

	public CycleProcessorDao getCycleProcessorDao() {
		return cycleProcessorDao;
	}

	public void setCycleProcessorDao(CycleProcessorDao cycleProcessorDao) {
		this.cycleProcessorDao = cycleProcessorDao;
	}

	public void setCarhireEventDao(CarhireEventDao carhireEventDao) {
		this.carhireEventDao = carhireEventDao;
	}

	/*
	 * This method is to check for an end or beg point of a trip which has been
	 * inactivated in car hire event table, and update or delete the affected
	 * trips accordingly
	 */
	@Override
	public void executeTripInactivator() throws Exception {
		log.info("############## Trip inactive  processor starting ###################");
		DataLogs dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		int delCounter = 0;
		int updateCounter = 0;
		try {
			List<Event> carHireEvents = new ArrayList<Event>();
			List<Trip> trips = new ArrayList<Trip>();
			List<String> roads = getRoadList();
			int size = roads.size();
			log.info("roads count=" + size + " roads=" + roads);
			int z = 0;
			List<Trip> tripsTem;
			List<BigDecimal> periods;
			/*
			 * Any trip trigger which has inactive car hire event id should be
			 * either deleted or updated with a trip updator process for OH
			 * triggers
			 */
			log
					.info("getting trips which have trigger event type OH for swapping Trigers ");
			// i only counts the iterations. z indexes the roads, so roads are visited from first
			// to last in list order.
			for (int i = size - 1; i >= 0; i--) {
				String road = roads.get(z);
				z++;
				log.info("road=" + road);
				periods = reclaimDao.getperiods(road);
				log.info("periods>" + periods);
				log.info("getting trips");
				// A road with no periods adds no trips in this phase. The second phase below still
				// queries it.
				if (!periods.isEmpty()) {
					tripsTem = reclaimDao.getTripsForDel(road, periods);
					trips.addAll(tripsTem);
				}
			}
			log.info("Such trips  found " + trips.size());
			Trip trip;
			log.info("processing swapping triggers ...");
			for (int i = 0; i < trips.size(); i++) {
				// The receipt event takes priority over the delivery event as the new trigger. A
				// trip with neither is deleted, not updated.
				trip = trips.get(i);
				// If there is a ICR event that trigged this trip record, then
				// update the trip with the ICR otherwise use ICH event
				// if both are empty, the trip is deleted
				if (trip.getReceipt_carhire_event_id() != null) {
					trip.setTrigger_carhire_event_id(trip
							.getReceipt_carhire_event_id());
					trip
							.setTrigger_datetime(trip.getReceipt_datetime());
					trip.setTrigger_event_type_cd("ICR");
					reclaimDao.updateTripUpdater(trip);
					updateCounter++;
				} else if (trip.getDelivery_carhire_event_id() != null) {
					trip.setTrigger_carhire_event_id(trip
							.getDelivery_carhire_event_id());
					trip.setTrigger_datetime(trip
							.getDelivery_datetime());
					trip.setTrigger_event_type_cd("ICH");
					reclaimDao.updateTripUpdater(trip);
					updateCounter++;
				} else {
					reclaimDao.deleteTrip(trip);
					delCounter++;
				}
			}

			/*
			 * After processing the inactive trip event, it is then checked if
			 * its cycle beg and cycle endpoints have been inactivated if yes
			 * the trip is updated or deleted accordingly
			 */
			log
					.info("getting inactive  carhire events which have inactive beg or end or OH events ");
			// Reset so the second pass starts again at the first road.
			z = 0;
			for (int i = size - 1; i >= 0; i--) {
				String road = roads.get(z);
				z++;
				// Periods are fetched again here and are not checked for empty, unlike the first
				// pass.
				periods = reclaimDao.getperiods(road);
				log.info("getting inactive  carhire events for the road ");
				log.info("road=" + road + " periods= " + periods);
				List<Event> carHireEventsForInactivator = reclaimDao
						.getCarHireEventsForInactivator(road, periods);
				carHireEvents.addAll(carHireEventsForInactivator);
			}
			int inactivatedCarhireEvents = carHireEvents.size();
			log.info("Found  inactive Car hire events = "
					+ inactivatedCarhireEvents);
			Event carHireEvent;
			log
					.info("processing delete or update trips which have inactive beg or end events ....");
			int h = 0;
			long batch_num = 0;
			long max_rec = carHireEvents.size();
			// i only counts down. h indexes carHireEvents from the first event onward.
			for (int i = inactivatedCarhireEvents - 1; i >= 0; i--) {
				batch_num++;
				carHireEvent = carHireEvents.get(h);
				// Events whose type code is not ICR, ICH or OH change nothing, but they still
				// count toward the flush batch. A null type code throws and ends in the error
				// branch.
				if (carHireEvent.getEventTypeCd().equals("ICR")) {
					delCounter += reclaimDao.deleteTrip_ICR(carHireEvent, null);
				} else if (carHireEvent.getEventTypeCd().equals("ICH")) {
					delCounter += reclaimDao.deleteTrip_ICH(carHireEvent, null);
				} else if (carHireEvent.getEventTypeCd().equals("OH")) {
					delCounter += reclaimDao.deleteTrip_OH(carHireEvent, null);
				}
				// Flushes after every 20th event and after the last one. For 45 events that is at
				// 20, 40 and 45. The first part of the second test adds nothing once max_rec
				// equals batch_num.
				if (batch_num % 20 == 0
						|| ((max_rec - batch_num < 20) && max_rec == batch_num)) {
					controlDao.getFlushAndClear();
				}
				h++;
			}
			dataLog.setComments("SUCCESSFUL");
			dataLog.setDataCategory("TRIP_INAC");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsDeleted(delCounter);
			dataLog.setRecordsUpdated(updateCounter);
			// Deleted counts the trips removed in both phases. Updated counts only the trigger
			// swaps from the first phase.
			reclaimDao.saveDatalog(dataLog);
			log
					.info("################# finished trip inactivator ####################");
		} catch (Exception ex) {
			// Any failure records a data log with zero counts, sends a mail and logs the stack
			// trace. It then throws a new RuntimeException that does not carry the original
			// exception as its cause.
			dataLog.setComments("<font color='red'>ERROR</font>");
			dataLog.setDataCategory("TRIP_INAC");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsDeleted(0L);
			dataLog.setRecordsUpdated(0L);
			reclaimDao.saveDatalog(dataLog);
			mailService.sendMailMessage("TRIP_INACTIVATOR ERROR", ex
					.toString());
			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());
			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team");
		}
	}

	@Override
	public void executeTripInactivator(String road) throws Exception {
		log.info("############## Trip inactive  processor starting ###################");
		DataLogs dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		int delCounter = 0;
		int updateCounter = 0;
		try {
			List<Event> carHireEvents = new ArrayList<Event>();
			// This local list hides the trips field, so the inactivator never touches trips built
			// by the trip processor.
			List<Trip> trips = new ArrayList<Trip>();
			List<Trip> tripsTem;
			List<BigDecimal> periods;
			/*
			 * Any trip trigger which has inactive car hire event id should be
			 * either deleted or updated with a trip updator process for OH
			 * triggers
			 */
			log.info("road=" + road);
			periods = reclaimDao.getperiods(road);
			log.info("periods>" + periods);
			log.info("getting trips");
			// With no periods the method returns at once. No data log is saved and no mail is
			// sent.
			if (periods.isEmpty()) {
				return;
			}
			tripsTem = reclaimDao.getTripsForDel(road, periods);
			trips.addAll(tripsTem);

			log.info("Such trips  found " + trips.size());
			Trip trip;
			log.info("processing swapping triggers ...");
			for (int i = 0; i < trips.size(); i++) {
				trip = trips.get(i);
				// If there is a ICR event that trigged this trip record, then
				// update the trip with the ICR otherwise use ICH event
				// if both are empty, the trip is deleted
				if (trip.getReceipt_carhire_event_id() != null) {
					trip.setTrigger_carhire_event_id(trip
							.getReceipt_carhire_event_id());
					trip
							.setTrigger_datetime(trip.getReceipt_datetime());
					trip.setTrigger_event_type_cd("ICR");
					reclaimDao.updateTripUpdater(trip);
					updateCounter++;
				} else if (trip.getDelivery_carhire_event_id() != null) {
					trip.setTrigger_carhire_event_id(trip
							.getDelivery_carhire_event_id());
					trip.setTrigger_datetime(trip
							.getDelivery_datetime());
					trip.setTrigger_event_type_cd("ICH");
					reclaimDao.updateTripUpdater(trip);
					updateCounter++;
				} else {
					reclaimDao.deleteTrip(trip);
					delCounter++;
				}
			}

			/*
			 * After processing the inactive trip event, it is then checked if
			 * its cycle beg and cycle endpoints have been inactivated if yes
			 * the trip is updated or deleted accordingly
			 */
			log
					.info("getting inactive  carhire events which have inactive beg or end or OH events ");
			// Periods are read again rather than reused, and can differ if they changed since the
			// first read.
			periods = reclaimDao.getperiods(road);
			log.info("getting inactive  carhire events for the road ");
			log.info("road=" + road + " periods= " + periods);
			List<Event> carHireEventsForInactivator = reclaimDao
					.getCarHireEventsForInactivator(road, periods);
			carHireEvents.addAll(carHireEventsForInactivator);
			int inactivatedCarhireEvents = carHireEvents.size();
			log.info("Found  inactive Car hire events = "
					+ inactivatedCarhireEvents);
			Event carHireEvent;
			log
					.info("processing delete or update trips which have inactive beg or end events ....");
			int h = 0;
			long batch_num = 0;
			long max_rec = carHireEvents.size();
			for (int i = inactivatedCarhireEvents - 1; i >= 0; i--) {
				batch_num++;
				carHireEvent = carHireEvents.get(h);
				if (carHireEvent.getEventTypeCd().equals("ICR")) {
					delCounter += reclaimDao.deleteTrip_ICR(carHireEvent, null);
				} else if (carHireEvent.getEventTypeCd().equals("ICH")) {
					delCounter += reclaimDao.deleteTrip_ICH(carHireEvent, null);
				} else if (carHireEvent.getEventTypeCd().equals("OH")) {
					delCounter += reclaimDao.deleteTrip_OH(carHireEvent, null);
				}
				if (batch_num % 20 == 0
						|| ((max_rec - batch_num < 20) && max_rec == batch_num)) {
					controlDao.getFlushAndClear();
				}
				h++;
			}

			dataLog.setComments("SUCCESSFUL");
			dataLog.setDataCategory("TRIP_INAC");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsDeleted(delCounter);
			dataLog.setRecordsUpdated(updateCounter);
			reclaimDao.saveDatalog(dataLog);
			log
					.info("################# finished trip inactivator ####################");
		} catch (Exception ex) {
			dataLog.setComments("<font color='red'>ERROR</font>");
			dataLog.setDataCategory("TRIP_INAC");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsDeleted(0L);
			dataLog.setRecordsUpdated(0L);
			reclaimDao.saveDatalog(dataLog);
			mailService.sendMailMessage("TRIP_INACTIVATOR ERROR", ex
					.toString());
			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());
			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team");
		}
	}

	/*
	 * Generate Trips
	 */
	@Override
	public void executeTripProcessor() {
		log.info("############ Trip processor  ##############");
		DataLogs dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		List<Event> carHireEvents;
		try {
			List<String> roads = getRoadList();
			int size = roads.size();
			log.info("roads count=" + size + " roads=" + roads);
			int z = 0;
			// i only counts the iterations. z walks the roads in list order.
			for (int i = size - 1; i >= 0; i--) {
				String road = roads.get(z);
				z++;
				List<BigDecimal> periods = reclaimDao.getperiods(road);
				log.info("getting carhire events for the road =" + road
						+ " periods=" + periods);
				carHireEvents = reclaimDao.getCarHireEvents(road, periods);
				log.info("sorting carhire events for the road =" + road
						+ ".....");
				// The returned count is ignored. Trips are gathered in the trips field instead.
				executeTripProcessor(carHireEvents);
			}
			log.info("saving created trips for all the roads ....");
			// Saved once after every road is done. A failure on any road stops the run before
			// anything reaches saveCarHireTrip.
			reclaimDao.saveCarHireTrip(trips);
			dataLog.setComments("SUCCESSFUL");
			dataLog.setDataCategory("TRIP_PRO");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsInserted(trips.size());
			reclaimDao.saveDatalog(dataLog);
			log.info("############ Trip processor finished ##############");
		} catch (Exception ex) {
			dataLog.setComments("<font color='red'>ERROR</font>");
			dataLog.setDataCategory("TRIP_PRO");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsInserted(0L);
			reclaimDao.saveDatalog(dataLog);
			mailService.sendMailMessage("TRIP PROCESSOR ERROR", ex.toString());
			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());
			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team");
		}
	}

	@Override
	public void executeTripProcessor(String road) {

		log.info("############ Trip processor  ##############");
		DataLogs dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		List<Event> carHireEvents;
		try {

			List<BigDecimal> periods = reclaimDao.getperiods(road);
			log.info("getting carhire events for the road =" + road
					+ " periods=" + periods);
			carHireEvents = reclaimDao.getCarHireEvents(road, periods);
			log.info("sorting carhire events for the road =" + road + ".....");
			executeTripProcessor(carHireEvents);
			log.info("saving created trips for all the roads ....");
			// Saves whatever the trips field holds, not only the trips built for this road.
			reclaimDao.saveCarHireTrip(trips);
			dataLog.setComments("SUCCESSFUL");
			dataLog.setDataCategory("TRIP_PRO");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsInserted(trips.size());
			reclaimDao.saveDatalog(dataLog);
			log.info("############ Trip processor finished ##############");
		} catch (Exception ex) {
			dataLog.setComments("<font color='red'>ERROR</font>");
			dataLog.setDataCategory("TRIP_PRO");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsInserted(0L);
			reclaimDao.saveDatalog(dataLog);
			mailService.sendMailMessage("TRIP PROCESSOR ERROR", ex.toString());
			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());
			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team");
		}
	}

	/*
	 * This process is to check for the state of the previous point to check if
	 * it is still similar to the current point ,if no it creates a trip for a
	 * given road marks which includes all information except for payment cycles
	 */
	private int executeTripProcessor(List<Event> carHireEvents) {
		int createdTrips = 0;
		int size = carHireEvents.size();
		Event currentEvent;
		// A fresh Event serves as the previous point, so the first real event is compared against
		// it.
		Event previousEvent = new Event();
		CyclePoints trip = new CyclePoints();
		int tripIsDirty = 0;
		log.info("car hire event count =" + size + " for this road");
		int j = 0;
		for (int i = size - 1; i >= 0; i--) {

			currentEvent = carHireEvents.get(j);
			j++;
			// A null event stops the loop and the remaining events are skipped. A trip still open
			// is created after the loop.
			if (currentEvent != null) {
				log
						.info(">>>>>>>>> car hire event is  currentEvent"
								+ currentEvent.getEquipNum());
			} else {
				log.info(">>>>>>>>> car hire event is  null");
				break;
			}
			// A change of equipment initial or number closes any open trip. The current event then
			// begins a new one.
			if (!currentEvent.getEquipInitial().equals(
					previousEvent.getEquipInitial())) {
				if (tripIsDirty > 0) {
					createdTrips += tripCreate(trip);
					trip = new CyclePoints();
					tripIsDirty = 0;
				}
				if (currentEvent.getEventTypeCd().equals("OH")) {
					trip.addToHIDslist(currentEvent);

				}
				trip.setCycleBegPoint(currentEvent);
				tripIsDirty = 1;
			} else if (!currentEvent.getEquipNum().equals(
					previousEvent.getEquipNum())) {
				if (tripIsDirty > 0) {
					createdTrips += tripCreate(trip);
					trip = new CyclePoints();
					tripIsDirty = 0;
				}
				if (currentEvent.getEventTypeCd().equals("OH")) {
					trip.addToHIDslist(currentEvent);

				}
				trip.setCycleBegPoint(currentEvent);
				tripIsDirty = 1;
			} else {
				// current point has an ICR and previous point had an
				// inter road ICH as a start point of
				// a new trip
				if ("ICR".equals(currentEvent.getEventTypeCd())) {
					// A new ICR on the same equipment closes the open trip and begins a new trip
					// at this receipt.
					if (tripIsDirty > 0) {
						createdTrips += tripCreate(trip);
						trip = new CyclePoints();
						tripIsDirty = 0;
					}
					trip = new CyclePoints();
					trip.setCycleBegPoint(currentEvent);
					tripIsDirty = 1;
				}
			}
			// An ICH always ends the trip. Checking it after the branches above lets an event that
			// just began a trip also end it.
			if ("ICH".equals(currentEvent.getEventTypeCd())) {
				if (tripIsDirty > 0) {
					trip.setCycleEndPoint(currentEvent);
					createdTrips += tripCreate(trip);

				} else {

					// With no open trip, the ICH is both the beginning and the end of a one-event
					// trip.
					trip.setCycleEndPoint(currentEvent);
					trip.setCycleBegPoint(currentEvent);

					createdTrips += tripCreate(trip);

				}
				trip = new CyclePoints();
				tripIsDirty = 0;
			}

			// OH events on the open trip are kept in its HIDs list.
			if (currentEvent.getEventTypeCd().equals("OH")) {
				trip.addToHIDslist(currentEvent);

			}

			previousEvent = currentEvent;
		}// end for OUT LOOP
		/*
		 * Just a safe guard in case a trip did not get created if by
		 * anychance its previous point differs from its earlier trip end
		 * point
		 */
		if (tripIsDirty > 0) {
			// Creates the last open trip, which no later equipment change or ICH closed.
			createdTrips += tripCreate(trip);
		}

		return createdTrips;
	}

	/*
	 * This process creates a trip record to be updated with the payment
	 * cycle data
	 */
	private int tripCreate(CyclePoints cycle) {
		// The end point is null when the trip was closed by an equipment change, a new ICR or the
		// end of the list. Receipt fields are set only for an ICR beginning, and delivery fields
		// only for an ICH end.
		Trip trip = new Trip();
		trip.setoHIDs(cycle.getoHIDs());
		Event cycleBegPoint = cycle.getCycleBegPoint();
		Event cycleEndPoint = cycle.getCycleEndPoint();
		String begEventTypeCd = cycleBegPoint.getEventTypeCd();
		Timestamp begeventDatetime = cycleBegPoint.getEventDatetime();
		Long begcarhireEventId = cycleBegPoint.getCarhireEventId();
		Date today = new Date();
		Timestamp ts1 = new Timestamp(today.getTime());
		trip.setOrg_roadmark(cycleBegPoint.getOrgRoadmark());
		trip.setEquip_num(cycleBegPoint.getEquipNum());
		trip.setEquip_initial(cycleBegPoint.getEquipInitial());
		trip.setReceipt_carhire_event_id("ICR".equals(begEventTypeCd) ? begcarhireEventId
				: null);
		trip
				.setDelivery_carhire_event_id(cycleEndPoint != null
						&& "ICH".equals(cycleEndPoint.getEventTypeCd()) ? cycleEndPoint
						.getCarhireEventId()
						: null);
		trip.setReceipt_datetime("ICR".equals(begEventTypeCd) ? begeventDatetime
				: null);
		trip
				.setDelivery_datetime(cycleEndPoint != null
						&& "ICH".equals(cycleEndPoint.getEventTypeCd()) ? cycleEndPoint
						.getEventDatetime()
						: null);
		trip
				.setReceipt_period("ICR".equals(begEventTypeCd) ? Util
						.date_to_yyyymm_int(begeventDatetime) : null);
		// A trip that begins with an ICH is a one-event trip, so its delivery period comes from
		// the beginning event.
		if ("ICH".equals(begEventTypeCd)) {
			trip.setDelivery_period(Util.date_to_yyyymm_int(begeventDatetime));
		} else if (cycleEndPoint != null
				&& "ICH".equals(cycleEndPoint.getEventTypeCd())) {
			trip.setDelivery_period(Util.date_to_yyyymm_int(cycleEndPoint
					.getEventDatetime()));
		} else {
			trip.setDelivery_period(null);
		}
		// The trigger is always the event that began the trip, whatever its type.
		trip.setTrigger_carhire_event_id(begcarhireEventId);
		trip.setTrigger_datetime(begeventDatetime);
		trip.setTrigger_event_type_cd(begEventTypeCd);
		trip.setCreated_by("TRIP CREATE");
		// Created and modified times share one timestamp taken when the trip is built.
		trip.setCreated_datetime(ts1);
		trip.setModified_by("TRIP CREATE");
		trip.setModified_datetime(ts1);
		trips.add(trip);
		// Always 1, so callers can total the trips created.
		return 1;
	}

	/*
	 * This method runs all the trip update methods
	 */
	@Override
	public void updateTripProcessor() {
		log
				.info("############## Trip updator  processor starting ###################");

		DataLogs dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		try {
			List<String> roads = getRoadList();
			int size = roads.size();
			log.info("roads count=" + size + " roads =" + roads);
			int z = 0;

			// i only counts the iterations. z walks the roads in list order.
			for (int i = size - 1; i >= 0; i--) {
				String road = roads.get(z);
				z++;
				log.info("updating road  " + road + " .....");
				// For each road the three updates run in this order before the next road starts. A
				// failure on any road skips all later roads.
				updateTripProcessor_ICR_ICH_NULL(road);
				updateTripProcessor_cal_Total_Hours_Online(road);
				updateTripProcessor_Linkin_To_payment_Cycles(road);
			}
			dataLog.setComments("SUCCESSFUL");
			dataLog.setDataCategory("TRIP_UP");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsUpdated(counter);
			reclaimDao.saveDatalog(dataLog);
			log
					.info("################# finished updating trips for all the roads ####################");
		} catch (Exception ex) {
			dataLog.setComments("<font color='red'>ERROR</font>");
			dataLog.setDataCategory("TRIP_UP");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsUpdated(0L);
			reclaimDao.saveDatalog(dataLog);
			mailService.sendMailMessage("TRIP UPDATOR ERROR", ex.toString());
			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());
			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team");
		}
	}

	
	@Override
	public void updateTripProcessor(String road) {
		log.info("############## Trip updator  processor starting ###################");
		DataLogs dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		try {
			log.info("updating road  " + road + " .....");
			// The three steps run in this order. An exception in any step skips the later ones,
			// records ERROR with zero records and is rethrown.
			updateTripProcessor_ICR_ICH_NULL(road);
			updateTripProcessor_cal_Total_Hours_Online(road);
			updateTripProcessor_Linkin_To_payment_Cycles(road);
			dataLog.setComments("SUCCESSFUL");
			dataLog.setDataCategory("TRIP_UP");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			// counter only counts trips read by the receipt/delivery step; linked cycles and hours
			// updates are not included.
			dataLog.setRecordsUpdated(counter);
			reclaimDao.saveDatalog(dataLog);
			log.info("################# finished updating trips for all the roads ####################");
		} catch (Exception ex) {
			dataLog.setComments("<font color='red'>ERROR</font>");
			dataLog.setDataCategory("TRIP_UP");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsUpdated(0L);
			reclaimDao.saveDatalog(dataLog);
			mailService.sendMailMessage("TRIP UPDATOR ERROR", ex.toString());
			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team");
		}
	}//updateTripProcessor
	
	  /*
		 * ############ Linking programme ###############
		 */

	public void updateTripProcessor_cal_Total_Hours_Online(String road) {
		log.info(">>>>>>>>>>>>>calculating Total hours for the road "+road );
		reclaimDao.updateTripProcessor_cal_Total_Hours_Online(road);
	}	
		

public void updateTripProcessor_Linkin_To_payment_Cycles(String road) {

		log.info(
				">>>>>>>>>>>>> Trip upadter processor for Linking to car hire cycle Table road="
						+ road);

		log.info("Getting car hire cycles for trip updater for the road "
				+ road);
		List<AccountingPeriod> accountingPeriodsList = reclaimDao
				.getAllAccountingPeriodsByRoad(road);
		// With no open accounting periods for the road, no cycle is linked.
		if (accountingPeriodsList
				.isEmpty()) {
			log.info(road + " Do not have Open Periods");
		} else {

			List<CarhireCycles> carhireCycles = reclaimDao.getCarHireCyclesForTripsForUpdator(road);
			log.info("Got " + carhireCycles.size() + " car hire cycles");
			long batch_num = 0;
			long max_rec = carhireCycles.size();
			String carhircyclesID = "";
			for (int i = 0; i < carhireCycles.size(); i++) {
				log.info("i=" + i);
				log.info("Getting car hire cycles for trip updater for the road "
						+ road);
				log.info("Got " + carhireCycles.size() + " car hire cycles");
				batch_num += 1;
				CarhireCycles carhireCycle = carhireCycles.get(i);

				Long tripID = reclaimDao
						.getTripIDforCarhireCycle(carhireCycle);
				// A cycle is written back only when a matching trip ID is found; cycles without
				// one are left as they are.
				if (tripID != null) {
					carhireCycle.setCarHiretripID(tripID);
					reclaimDao.updateCarHireCycle(carhireCycle);
				}

				// Same batching rule as the trip update: a call every 20 cycles and one after the
				// last. A failed flush is logged and swallowed so linking goes on.
				if ((batch_num % 20 == 0)
						|| ((max_rec - batch_num) < 20 && max_rec == batch_num)) {
					try {
						controlDao.getFlushAndClear();
					} catch (Exception e) {
						log.error(e.getMessage(), e);
					}
				}

			}
			log.info("finished linking for the road=" + road);

		}

	}
	

/* 
 * Separate ICR and ICH
 */
public void updateTripProcessor_ICR_ICH_NULL(String road) {
	
	log.info(">>>>>>>>>>>>>updating ICR Null events and ICH Null events for the road = "+road);
	List<Trip> carHireTripsForUpdate = reclaimDao.getCarHireTripsForUpdate_ICR_ICH_NULL(road);
	// The count is added to the counter field, which keeps its value between calls on this
	// instance.
	counter += carHireTripsForUpdate.size();
	
	long batch_num= 0 ;
	long max_rec = carHireTripsForUpdate.size();
	
	for(int i=0;i<carHireTripsForUpdate.size();i++) 
	{
		batch_num += 1;
		Trip trip = carHireTripsForUpdate.get(i);
		Event event =null;
		
		if(trip.getReceipt_carhire_event_id()==null) {
			
			// Both the receipt and the delivery lookup search from the trip's trigger time. Only
			// trips whose event ID is still null are looked up.
			event = reclaimDao.getEventforTripUpdaterICR(trip, trip.getTrigger_datetime());
			if(event!=null) {
				
				trip.setReceipt_carhire_event_id(event.getCarhireEventId());
			 trip.setReceipt_datetime(event.getEventDatetime());
			 trip.setReceipt_period(event.getServicePeriod());
			 trip.setModified_by("TRIP RECEIPT UPDATE");
			 Date today = new Date();
		      Timestamp ts1 = new Timestamp(today.getTime());
		      trip.setModified_datetime(ts1); 
				
			}else {
				
				/*
				No receipt event found: use a fixed default
				receipt date and receipt period
				*/
				
				Date today = new Date();
			      Timestamp ts1 = new Timestamp(today.getTime());
		      
			 // The default receipt period 201101 is kept in the same yyyymm form as this fixed
			 // receipt date.
			 trip.setReceipt_datetime(Util.string_to_date_with_format("01/01/2011 00:00", "MM/dd/yyyy HH:mm"));
			 trip.setModified_by("TRIP RECEIPT DEFAULT");
			 trip.setReceipt_period(201101);
			 
			 trip.setModified_datetime(ts1); 
				
			}
			
		}
		
		if(trip.getDelivery_carhire_event_id()==null) {
			
			event = reclaimDao.getEventforTripUpdaterICH(trip, trip.getTrigger_datetime());
			
	 if(event!=null) {
				
		 	trip.setDelivery_carhire_event_id(event.getCarhireEventId());
			 trip.setDelivery_datetime(event.getEventDatetime());
			 trip.setDelivery_period(event.getServicePeriod());
			 // Runs after the receipt branch, so when a trip needed both events, modified_by ends
			 // up with the delivery value.
			 trip.setModified_by("TRIP DELIVERY UPDATE");
			 Date today = new Date();
		      Timestamp ts1 = new Timestamp(today.getTime());
		      trip.setModified_datetime(ts1); 
				
				}else {
					
					Date today = new Date();
				      Timestamp ts1 = new Timestamp(today.getTime());
					
 				 // A trip with no delivery event gets the previous day's midnight as its delivery
 				 // time. Its delivery period is taken from the current time in yyyymm form.
 				 trip.setDelivery_datetime(Util.date_to_previousday_midnight(ts1));
				 trip.setModified_by("TRIP DELIVERY DEFAULT");
				 trip.setDelivery_period(Util.date_to_yyyymm_int(ts1));
				 trip.setModified_datetime(ts1);
				
				}
		}
		
		reclaimDao.updateTripUpdater(trip);
		
		// Calls getFlushAndClear after every 20th trip and once more after the last one, even when
		// the last batch is short. For example, 45 trips give calls after 20, 40 and 45.
		if ((batch_num %20==0) || ((max_rec-batch_num)<20 && max_rec == batch_num)) {
            controlDao.getFlushAndClear();
            }
	}	
}

	@Override
	public void executeReclaimCreateByCar(ArrayList<Equip> equipments) {
		
		DataLogs dataLog = new  DataLogs();
	    dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
	    int reclaimCount = 0;
	    try {
	    	log.info("############ Create Reclaim processor start ##############");
	     
	    	for(Equip equip:equipments) {
	    		log.info("road" + equip.getRoadMark() +" equipInit "  + equip.getEquipInit() + " equipNum " + equip.getEquipNum());
	    		List<Event> eventList = reclaimDao.findCarhireReclaimsInCarhireTripsByEquip(equip);
	    		log.info("eventList    " + eventList.size());
	    		
	    	 for (Event currentEvent : eventList) {
	               log.info(" Equipment >>>>>>>>>>>>> " +
	            		 currentEvent.getCarhireEventId() + "  " + 
	            		 currentEvent.getEquipInitial() + "  " + 
	            		 currentEvent.getEquipNum() + "  " +
	            		 currentEvent.getEventTypeCd() + "  " +
	            		 currentEvent.getEventDatetime() + " " +
	            		 currentEvent.getReclaimCd() + " " +
	            		 currentEvent.getReclaimPool());
	    	 }
	    	 
	    	 // Events are grouped into cycles for each equipment separately, so a cycle never
	    	 // mixes cars.
	    	 List<List<Event>> eventListofList = getReclaimEventCycle(eventList);
	    	 log.info("eventListofList    " + eventListofList.size());
	    	
	    	 reclaimCount+= executeReclaimCreateByEvents(eventListofList);
	    	
	    	}
	    	
	    	
	    	dataLog.setDataCategory("RECLAIM_CREATING");
	        dataLog.setDateLoaded(new java.sql.Timestamp(System.currentTimeMillis()));
	        // Records read is set to the insert count, not to the number of events fetched.
	        dataLog.setRecordsRead(reclaimCount);
	        dataLog.setRecordsInserted(reclaimCount);
	        dataLog.setComments(reclaimCount + " records are inserted sucessfully from equipMethod");
	        reclaimDao.saveDatalog(dataLog);
	        log.info("############ Create Reclaim processor finished ##############");
	        
	    	
	    } catch (Exception ex) {
	    	 dataLog.setComments("<font color='red'>Error in records creation</font>");
	           dataLog.setDataCategory("RECLAIM_CREATING");
	           dataLog.setDateLoaded(new java.sql.Timestamp(System.currentTimeMillis()));
	           dataLog.setRecordsInserted(0L);
	           reclaimDao.saveDatalog(dataLog);
	           mailService.
			   sendMailMessage("executeReclaimCreateByCar ", ex.toString());
	           log.error(ex.toString(),ex);
		        log.error(" Application Error  " + ex.getMessage());
		        throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team", ex);
	        
	    }
	}//executeReclaimCreateByCar

	@Override
	public void executeReclaimCreate() {

		DataLogs dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		int reclaimCount = 0;
		try {
			log.info("############ Create Reclaim processor start ##############");
			List<String> roadList = getRoadList();
			// Roads are processed one after another; a failure on one road aborts the remaining
			// roads.
			for (String road : roadList) {
				log.info("Road" + road);
				List<Event> eventList = reclaimDao
						.findCarhireReclaimsInCarhireTrips(road);
				log.debug("eventList    " + eventList.size());
				List<List<Event>> eventListofList = getReclaimEventCycle(eventList);
				log.debug("eventListofList    " + eventListofList.size());
				reclaimCount += executeReclaimCreateByEvents(eventListofList);

			}
			dataLog.setDataCategory("RECLAIM_CREATING");
			dataLog.setDateLoaded(new java.sql.Timestamp(System
					.currentTimeMillis()));
			dataLog.setRecordsRead(reclaimCount);
			dataLog.setRecordsInserted(reclaimCount);
			dataLog.setComments(reclaimCount
					+ " records are inserted sucessfully");
			reclaimDao.saveDatalog(dataLog);
			log.info("############ Create Reclaim processor finished ##############");

		} catch (Exception ex) {
			dataLog.setComments("<font color='red'>Error in records creation</font>");
			dataLog.setDataCategory("RECLAIM_CREATING");
			dataLog.setDateLoaded(new java.sql.Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsInserted(0L);
			reclaimDao.saveDatalog(dataLog);
			mailService.sendMailMessage("Create Reclaim | executeReclaimCreate ", ex.toString());
			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());
			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team",
					ex);

		}
	}//executeReclaimCreate
	
	public int executeReclaimCreateByEvents(List<List<Event>> eventListofList) {
		
		int reclaimCount = 0;
		 long batch_num= 0 ;
		 long max_rec = eventListofList.size();
		for (List<Event> eventCycleList : eventListofList) {
			 batch_num += 1;
			log.info(" eventCycleList     " + eventCycleList.size());
			for (Event currentEvent : eventCycleList) {
	               log.info(" eventCycleList >>>>>>> " +
	            		   currentEvent.getCarhireEventId() + "  " + 
	            		   currentEvent.getEquipInitial() + "  " +
	            		   currentEvent.getEquipNum() + "  " +
	            		   currentEvent.getEventTypeCd() + "  " +
	            		   currentEvent.getEventDatetime() + " " +
	            		   currentEvent.getReclaimCd() + " " +
	            		   currentEvent.getReclaimPool());
	    	 }
			
			
			
			// Empty cycles create nothing but still count toward the batch.
			if(eventCycleList.size()>0) {
				
				CyclePointsReclaim cyclePointsReclaim = getReclaimCycleNewPoint(eventCycleList);
				CyclePoints cyclePoints = cyclePointsReclaim.getCyclePoints()!=null?cyclePointsReclaim.getCyclePoints():null;
				Reclaim reclaim = cyclePointsReclaim.getReclaim()!=null? cyclePointsReclaim.getReclaim() : null;
					// A reclaim row is built only when the cycle yields both a reclaim definition
					// and cycle points.
					if(reclaim!=null && cyclePoints!=null) {
						log.debug("reclaim  reclaimCd " + reclaim.getReclaimCd() + " reclaimSubCd " + reclaim.getReclaimSubCd());
						CarhireReclaims carhireReclaims = new CarhireReclaims();
						
						carhireReclaims.setOrgRoadmark(reclaim.getOrgRoadmark());
						carhireReclaims.setReclaimCd(reclaim.getReclaimCd());
						carhireReclaims.setReclaimSubCd(reclaim.getReclaimSubCd());
						// Beg
						if (cyclePoints.getCycleBegPoint() != null) {
							carhireReclaims.setBegCarhireEventId(cyclePoints
									.getCycleBegPoint().getCarhireEventId());
							carhireReclaims.setBegDatetime(cyclePoints
									.getCycleBegPoint().getEventDatetime());
							// The formatted date is parsed with Integer.valueOf, so the formatter
							// must produce digits only. Any other output throws
							// NumberFormatException and aborts the whole run.
							carhireReclaims.setBegPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(cyclePoints.getCycleBegPoint().getEventDatetime())));
							// Trigger
							carhireReclaims.setTriggerCarhireEventId(cyclePoints
									.getCycleBegPoint().getCarhireEventId());
							carhireReclaims.setTriggerDatetime(cyclePoints
									.getCycleBegPoint().getEventDatetime());
							carhireReclaims.setTriggerEventTypeCd(cyclePoints
									.getCycleBegPoint().getEventTypeCd());
							
							carhireReclaims.setEquipInitial(cyclePoints
									.getCycleBegPoint().getEquipInitial());
							carhireReclaims.setEquipNum(cyclePoints
									.getCycleBegPoint().getEquipNum());
							
							// The reclaim trip is always taken from the first event of the cycle,
							// whichever cycle point is used. If the cycle has neither a beginning
							// nor an end point this stays unset, and nothing is saved.
							carhireReclaims.setReclaimTripId(eventCycleList.get(0).getCarhireTripId());
							

						}
						// End
						if (cyclePoints.getCycleEndPoint() != null) {
							carhireReclaims.setEndCarhireEventId(cyclePoints
									.getCycleEndPoint().getCarhireEventId());
							carhireReclaims.setEndDatetime(cyclePoints
									.getCycleEndPoint().getEventDatetime());
							carhireReclaims.setEndPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter
									.format(cyclePoints.getCycleEndPoint()
											.getEventDatetime())));
							// Trigger
							carhireReclaims.setTriggerCarhireEventId(cyclePoints
									.getCycleEndPoint().getCarhireEventId());
							carhireReclaims.setTriggerDatetime(cyclePoints
									.getCycleEndPoint().getEventDatetime());
							carhireReclaims.setTriggerEventTypeCd(cyclePoints
									.getCycleEndPoint().getEventTypeCd());
							
							carhireReclaims.setEquipInitial(cyclePoints
									.getCycleEndPoint().getEquipInitial());
							carhireReclaims.setEquipNum(cyclePoints
									.getCycleEndPoint().getEquipNum());
							carhireReclaims.setReclaimTripId(eventCycleList.get(0).getCarhireTripId());
						}
						carhireReclaims.setCreatedBy("RECLAIM CREATE");
						carhireReclaims.setCreatedDatetime(new Timestamp(
								new java.util.Date().getTime()));
						carhireReclaims.setModifiedBy("RECLAIM CREATE");
						carhireReclaims.setModifiedDatetime(new Timestamp(
								new java.util.Date().getTime()));
						carhireReclaims.setContinueProcessing('Y');
						boolean check = false;

						try {
							if(carhireReclaims.getReclaimTripId()!=null) {
								log.debug(" getCreateNewReclaims  getReclaimTripId " + carhireReclaims.getReclaimTripId());
							check = reclaimDao.executeCreateNewReclaims(carhireReclaims);
							}else {

							log.debug(" executeCreateNewReclaims  getReclaimTripId null");}
						} catch (Exception e) {
							
							// If the existence check throws, the reclaim is still saved, but
							// reclaimCount is not increased. The logged insert count can then be
							// lower than the number of rows written.
							if (carhireReclaims.getReclaimTripId() != null) {
								log.debug("unable to check the existance  EquipNum "
										+ carhireReclaims.getEquipNum()
										+ "  getReclaimTripId  "
										+ carhireReclaims.getReclaimTripId()
										+ " equip num"
										+ carhireReclaims.getEquipNum()
										+ " road"
										+ carhireReclaims.getOrgRoadmark());
								log.debug("reclaim executeCreateNewReclaims ");
								reclaimDao.saveCreateReclaims(carhireReclaims);
							}
							log.info("reclaim Exception stopping trip  ");
						}
						// Saved and counted only when executeCreateNewReclaims returned true. A
						// null trip ID leaves check false, so nothing is saved.
						if (check) {
							log.debug("reclaim executeCreateNewReclaims ");

							log.debug("Set As Active and Save  Reclaim Id"
									+ carhireReclaims.getCarhireReclaimsId());
							reclaimDao.saveCreateReclaims(carhireReclaims);
							log.info("reclaim saveCreateReclaims  ");
							reclaimCount++;
						}
						
					}//if for null reclaim & cyclepoint
				
			}
			
		 // The batch counts cycles, including empty ones, so getFlushAndClear runs every 20 cycles
		 // and once after the last cycle.
		 if ((batch_num %20==0) || ((max_rec-batch_num)<20 && max_rec == batch_num)) {
         controlDao.getFlushAndClear();}

		}
		return reclaimCount;
	}//executeReclaimCreateByEvents

	@Override
	public void executeRemoveInvalidReclaim() {
		List<String> roadList = getRoadList();
		try {
			for (String road : roadList) {
				log.info("roadList road" + road);
				List<AccountingPeriod> accountingPeriodsList = reclaimDao
						.getAllAccountingPeriodsByRoad(road);
				Collection<Integer> ap = new ArrayList<Integer>();
				log.info("accountingPeriodsList  " + accountingPeriodsList.size());
				for (AccountingPeriod accountingPeriod : accountingPeriodsList) {
					log.info("accountingPeriodsList  ap " +accountingPeriod.getAccountingPeriod());
					ap.add(accountingPeriod.getAccountingPeriod());
				}
				// Roads with no open accounting periods are skipped, so none of their reclaims are
				// removed.
				if (!ap.isEmpty()) {
					
					List<CarhireReclaims> carhireReclaimsList = reclaimDao
							.getAllCarhireReclaim(road, ap);
					
					for (CarhireReclaims carhireReclaimsItem : carhireReclaimsList) {
						log.debug("removing  Reclaim Id " + carhireReclaimsItem.getCarhireReclaimsId());
						log.debug("removing getBegDatetime " + carhireReclaimsItem.getBegLimitPeriod());
						log.debug("removing  getEndDatetime" + carhireReclaimsItem.getEndLimitPeriod());
						
						Event event = new Event();
						event.setOrgRoadmark(carhireReclaimsItem.getOrgRoadmark());
						event.setReclaimCd(carhireReclaimsItem.getReclaimCd());
						event.setReclaimPool(carhireReclaimsItem.getReclaimSubCd());
						Reclaim reclaim =  reclaimDao.findReclaimByEvent(event);
						boolean forward = getBackwordForwardByReclaimSpecial(reclaim);
						// For a reclaim that is not forward, beginning and end are swapped in
						// memory when the end comes first, so the existence check sees beginning
						// before end.
						if (!forward) {
							if (carhireReclaimsItem.getEndDatetime() != null
									&& carhireReclaimsItem.getBegDatetime() != null) {
								if (carhireReclaimsItem.getEndDatetime().before(
										carhireReclaimsItem.getBegDatetime())) {
									log.debug("Swap for backword");
									Timestamp tempTimestamp = carhireReclaimsItem
											.getEndDatetime();
									carhireReclaimsItem
											.setEndDatetime(carhireReclaimsItem
													.getBegDatetime());
									carhireReclaimsItem
											.setBegDatetime(tempTimestamp);
								}
							}
							
						}
						boolean existenceOfReclaimSpecialInEvent = reclaimDao.findExistenceOfReclaimSpecialInEvent(carhireReclaimsItem);
						// A reclaim is removed only when no matching special event exists for it.
						if(!existenceOfReclaimSpecialInEvent) {
							log.info("removing  Reclaim Id" + carhireReclaimsItem.getCarhireReclaimsId());
						reclaimDao.removeCarhireReclaims(carhireReclaimsItem);}
					}//viewList for each

				}// accountingPeriodsList if for empty
			}
		} catch (Exception ex) {
			// No data log is written on this path. The error is mailed and rethrown.
			mailService.sendMailMessage("UpdateReclaim | executeRemoveInvalidReclaim ", ex.toString());
			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());
			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team",
					ex);

		}
	}//executeRemoveInvalidReclaim

	

    /**
     * Removes or flags carhire reclaims per road or per equipment, and splits events into reclaim
     * cycles with begin and end points.
     */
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

    /**
     * Fills in missing begin and end events of car hire reclaims per road mark or per equipment, and
     * resets reclaims of inactive interchanges. Each run writes one DataLogs row and sends mail on
     * failure.
     */
	/**
	 * Output goes to the "com.controller" category, not to this class name.
	 */



	/***
	 * update reclaims when not exist event with code = 99
	 * 
	 * Reclaim info from the object
	 * com.garsanex.control.model.reclaim.Reclaim and the object
	 * com.garsanex.control.model.reclaim.CarhireEventSummary
	 * 
	 */
	@Override
	public void executeReclaimUpdate() {
		DataLogs dataLog = new DataLogs();
		// Taken before any work, so the log row spans the whole run together with the date loaded
		// at the end.
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		// records updated
		int reclaimUpdateCount = 0;
		try {

			log.info("############ executeReclaimUpdate start ##############");
			ArrayList<String> event_types = new ArrayList<>();
			event_types.add("PAC");
			event_types.add("PCO");
			event_types.add("RLO");
			event_types.add("RMT");
			event_types.add("OH");

			// get all road mark for update the reclaims
			List<String> roadList = getRoadList();

			/**
			 * delete any 99 reclaims
			 * */
			CarhireReclaims carhireReclaims = new CarhireReclaims();
			// Reclaims with code 99 are removed once per run, before any road mark or equipment is
			// processed.
			carhireReclaims.setReclaimCd("99");
			List<CarhireReclaims> carhireReclaimsList = reclaimDao.findCarhireReclaimsByReclaimCd(carhireReclaims);
			for (CarhireReclaims carhireReclaimsItem : carhireReclaimsList) {
				log.info("delete any 99 reclaims carhireReclaimsItem " + carhireReclaimsItem.getCarhireReclaimsId());
				reclaimDao.removeCarhireReclaims(carhireReclaimsItem);
			}// end for

			// Used only to number the log lines.
			int k = 0;
			for (String road : roadList) {

				log.info("roadList i =  " + k++ + "road" + road);
				/************************* PART 1 *************************************/

				/**
				 * find the reclaims whose end event does not exist
				 */
				List<CarhireReclaims> carhireReclaimsEndEventNotExist = reclaimDao
						.findCarhireReclaimsByEndEventDoesNotExist(road);
				/**
				 * EndEventNotExist
				 * */
				reclaimUpdateCount += executeReclaimUpdatePart1(carhireReclaimsEndEventNotExist);

				/************************* PART 2 *************************************/

				/**
				 * find the reclaims whose begin event does not exist
				 */
				List<CarhireReclaims> carhireReclaimsBegEventNotExist = reclaimDao
						.findCarhireReclaimsByBegEventDoesNotExist(road);
				reclaimUpdateCount += executeReclaimUpdatePart2(carhireReclaimsBegEventNotExist);

				/************************* PART 3 *************************************/

				/**
				 * find the reclaims whose end event still does not exist
				 */
				carhireReclaimsEndEventNotExist = reclaimDao
						.findCarhireReclaimsByEndEventDoesNotExist(road);
				reclaimUpdateCount += executeReclaimUpdatePart3(carhireReclaimsEndEventNotExist);

			}// end roadList loop

			/***
			 * Save information in the database.
			 */
			dataLog.setDataCategory("RECLAIM_UPDATE");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			// Both counts report the number of reclaims updated across all three parts, not the
			// number read.
			dataLog.setRecordsRead(reclaimUpdateCount);
			dataLog.setRecordsUpdated(reclaimUpdateCount);
			dataLog.setComments("RECLAIM_UPDATE" + " <br>"
					+ reclaimUpdateCount + " records are update sucessfully");

			// Save information in the database.
			reclaimDao.saveDatalog(dataLog);
			log.info("############ executeReclaimUpdate finish ##############");

		} catch (Exception ex) {
			dataLog.setComments("RECLAIM_UPDATE"
					+ " <br><font color='red'>Error inupdate </font>");
			dataLog.setDataCategory("RECLAIM_UPDATE");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsUpdated(0l);
			reclaimDao.saveDatalog(dataLog);

			mailService.sendMailMessage(
					"UpdateReclaim | executeReclaimRemovingInactiveICR ",
					ex.toString());

			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());

			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team",
					ex);
		}// end catch

	}// END
	
	
	/***
	 * update reclaims when not exist event with code = 99
	 * Pass param as equipments to restrict update for whole data by equipments
	 * 
	 * Reclaim info from the object
	 * com.garsanex.control.model.reclaim.Reclaim and the object
	 * com.garsanex.control.model.reclaim.CarhireEventSummary
	 * 
	 */
	@Override
	public void executeReclaimUpdate(ArrayList<Equip> equipments) {
		DataLogs dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		// records updated
		int reclaimUpdateCount = 0;
		try {

			log.info("############ executeReclaimUpdate start ##############");
			ArrayList<String> event_types = new ArrayList<>();
			event_types.add("PAC");
			event_types.add("PCO");
			event_types.add("RLO");
			event_types.add("RMT");
			event_types.add("OH");

			/**
			 * delete any 99 reclaims
			 * */
			CarhireReclaims carhireReclaims = new CarhireReclaims();
			carhireReclaims.setReclaimCd("99");
			List<CarhireReclaims> carhireReclaimsList = reclaimDao.findCarhireReclaimsByReclaimCd(carhireReclaims);
			for (CarhireReclaims carhireReclaimsItem : carhireReclaimsList) {
				log.info("delete any 99 reclaims carhireReclaimsItem " + carhireReclaimsItem.getCarhireReclaimsId());
				reclaimDao.removeCarhireReclaims(carhireReclaimsItem);
			}// end for

			int k = 0;
			// A null list throws into the catch block. An empty list still deletes the 99 reclaims
			// and saves a log row with zero records.
			for (Equip equipment : equipments) {

				log.info("RoadMark roadList i =  " + k++ + " road" + equipment.getRoadMark()
						+ " EquipInit "+ equipment.getEquipInit()+ " EquipNum "+equipment.getEquipNum());

				/************************* PART 1 *************************************/

				/**
				 * find the reclaims whose end event does not exist
				 */
				List<CarhireReclaims> carhireReclaimsEndEventNotExist = reclaimDao
						.findCarhireReclaimsByEndEventDoesNotExist(equipment);
				/**
				 * EndEventNotExist
				 * */
				reclaimUpdateCount += executeReclaimUpdatePart1(carhireReclaimsEndEventNotExist);

				/************************* PART 2 *************************************/

				/**
				 * find the reclaims whose begin event does not exist
				 */
				List<CarhireReclaims> carhireReclaimsBegEventNotExist = reclaimDao
						.findCarhireReclaimsByBegEventDoesNotExist(equipment);
				reclaimUpdateCount += executeReclaimUpdatePart2(carhireReclaimsBegEventNotExist);

				/************************* PART 3 *************************************/

				/**
				 * find the reclaims whose end event still does not exist
				 */
				carhireReclaimsEndEventNotExist = reclaimDao
						.findCarhireReclaimsByEndEventDoesNotExist(equipment);
				reclaimUpdateCount += executeReclaimUpdatePart3(carhireReclaimsEndEventNotExist);
				
				log.info(" reclaimUpdateCount "+reclaimUpdateCount);

			}// end equipments loop

			/***
			 * Save information in the database.
			 */
			dataLog.setDataCategory("RECLAIM_UPDATE");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsRead(reclaimUpdateCount);
			dataLog.setRecordsUpdated(reclaimUpdateCount);
			dataLog.setComments("RECLAIM_UPDATE" + " <br>"
					+ reclaimUpdateCount + " records are update sucessfully from equipMethod");

			// Save information in the database.
			reclaimDao.saveDatalog(dataLog);
			log.info("############ executeReclaimUpdate finish ##############");

		} catch (Exception ex) {
			dataLog.setComments("RECLAIM_UPDATE"
					+ " <br><font color='red'>Error in update from equipMethod </font>");
			dataLog.setDataCategory("RECLAIM_UPDATE");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsUpdated(0l);
			reclaimDao.saveDatalog(dataLog);

			mailService.sendMailMessage("executeReclaimUpdate ", ex.toString());

			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());

			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team",
					ex);
		}// end catch

	}// END

	/**** PART 1 ***********/
	public Integer executeReclaimUpdatePart1(List<CarhireReclaims> carhireReclaimsEndEventNotExist) {
		Integer reclaimUpdateCount = 0;
		long batch_num = 0;
		long max_rec = carhireReclaimsEndEventNotExist.size();
		
		log.info(" executeReclaimUpdatePart1 ");
		
		for (CarhireReclaims carhireReclaimsEndNotExist : carhireReclaimsEndEventNotExist) {
			batch_num = batch_num + 1;
			
			Event event = new Event();
			
			event.setOrgRoadmark(carhireReclaimsEndNotExist.getOrgRoadmark());
			event.setReclaimCd(carhireReclaimsEndNotExist.getReclaimCd());
			event.setReclaimPool(carhireReclaimsEndNotExist
					.getReclaimSubCd());

			// The reclaim is matched on origin road mark, reclaim code and reclaim sub code as
			// pool. A null result throws when its calc end event is read in the log lines below,
			// ending the run.
			Reclaim reclaim = reclaimDao.findReclaimByEvent(event);

			// The direction flips the search. For forward reclaims the end event is looked for
			// after the reclaim; otherwise it is looked for before it. Part 2 mirrors this for the
			// begin event.
			boolean forward = getBackwordForwardByReclaimSpecial(reclaim);
			CarhireEventSummary carhireReclaimsNextInterchange = null;

			log.info("EndNotExist----------CarhireReclaimsId "+carhireReclaimsEndNotExist.getCarhireReclaimsId());
			if (forward) {

				log.info(">--------------> finding End datetime >------------ >forward" + reclaim.getCalcEndEvent());
				carhireReclaimsNextInterchange = findCarhireReclaimsNextInterchange(
						carhireReclaimsEndNotExist, reclaim.getCalcEndEvent(), forward);

			} else {
				// not forward
				log.info(">--------------> finding End datetime >------------ >backword" + reclaim.getCalcEndEvent());
				carhireReclaimsNextInterchange = findCarhireReclaimsPreInterchange(
						carhireReclaimsEndNotExist, reclaim.getCalcEndEvent(), forward);
			}
			
			if (carhireReclaimsNextInterchange != null) {
				
				log.info("End datetimet found ");
				
				carhireReclaimsEndNotExist
						.setEndCarhireEventId(carhireReclaimsNextInterchange.getCarhireEventId());
				carhireReclaimsEndNotExist
						.setEndDatetime(carhireReclaimsNextInterchange.getEventDatetime());
				carhireReclaimsEndNotExist
						.setEndPeriod(carhireReclaimsNextInterchange.getServicePeriod());
				carhireReclaimsEndNotExist.setModifiedBy("RECLAIM END UPDATE");
				carhireReclaimsEndNotExist.setModifiedDatetime(new Timestamp(
						new Date().getTime()));
				carhireReclaimsEndNotExist.setContinueProcessing('U');
				reclaimUpdateCount++;

				reclaimDao.updateCarhireReclaims(carhireReclaimsEndNotExist);
				// Flushes and clears every 20th record and again on the last one, since the second
				// clause holds only when batch_num == max_rec. With 45 records the flushes fall at
				// 20, 40 and 45. The check sits inside the found branch, so it is reached only for
				// records just updated.
				if ((batch_num % 20 == 0) || ((max_rec - batch_num) < 20 && max_rec == batch_num)) {
					controlDao.getFlushAndClear();
				}
				
			}

		}// end for
		return reclaimUpdateCount;
	}// END

	/*************************
	 * PART 2 ***************************************
	 * Searching for the begin event of the reclaims that have none,
	 * within the reclaim (pool and code) of interest.
	 */
	 
	public Integer executeReclaimUpdatePart2(List<CarhireReclaims> carhireReclaimsBegEventNotExist) {

		Integer reclaimUpdateCount = 0;
		long batch_num = 0;
		long max_rec = carhireReclaimsBegEventNotExist.size();
		
		log.info(" executeReclaimUpdatePart2 ");
		
		for (CarhireReclaims carhireReclaimsBegNotExist : carhireReclaimsBegEventNotExist) {
			batch_num = batch_num + 1;
			
			Event event = new Event();
			event.setOrgRoadmark(carhireReclaimsBegNotExist.getOrgRoadmark());
			
			event.setReclaimCd(carhireReclaimsBegNotExist.getReclaimCd());
			event.setReclaimPool(carhireReclaimsBegNotExist
					.getReclaimSubCd());

			// Same lookup as in part 1. A null reclaim throws in the log lines below.
			Reclaim reclaim = reclaimDao.findReclaimByEvent(event);

			boolean forward = getBackwordForwardByReclaimSpecial(reclaim);
			CarhireEventSummary carhireReclaimsPreInterchange = null;
			
			log.info("BegEventNotExist----------CarhireReclaimsId "+carhireReclaimsBegNotExist.getCarhireReclaimsId());
			if (forward) {

				log.info(" <--------------< finding Beg datetime <------------<  forward" + reclaim.getCalcBegEvent());
				carhireReclaimsPreInterchange = findCarhireReclaimsPreInterchange(
						carhireReclaimsBegNotExist, reclaim.getCalcBegEvent(), forward);

			} else {

				log.info(" <--------------< finding Beg datetime <------------<  backward" + reclaim.getCalcBegEvent());
				carhireReclaimsPreInterchange = findCarhireReclaimsNextInterchange(
						carhireReclaimsBegNotExist, reclaim.getCalcBegEvent(), forward);
			}
			
			
			if (carhireReclaimsPreInterchange != null) {
			
				log.info("Beg datetimet found ");
				
				carhireReclaimsBegNotExist.setBegCarhireEventId(carhireReclaimsPreInterchange
								.getCarhireEventId());
				carhireReclaimsBegNotExist.setBegDatetime(carhireReclaimsPreInterchange
								.getEventDatetime());
				carhireReclaimsBegNotExist.setBegPeriod(carhireReclaimsPreInterchange
								.getServicePeriod());
				carhireReclaimsBegNotExist.setModifiedBy("RECLAIM END UPDATE");
				carhireReclaimsBegNotExist.setModifiedDatetime(new Timestamp(
						new Date().getTime()));
				carhireReclaimsBegNotExist.setContinueProcessing('U');
				reclaimUpdateCount++;
				
				reclaimDao.updateCarhireReclaims(carhireReclaimsBegNotExist);
				
			}
			// Same flush rule as in part 1, but checked for every record whether or not a begin
			// event was found. With 45 records the flushes fall at 20, 40 and 45.
			if ((batch_num % 20 == 0) || ((max_rec - batch_num) < 20 && max_rec == batch_num)) {
				controlDao.getFlushAndClear();
			}

		}// end for

		return reclaimUpdateCount;
	}// END

	/*************************
	 * PART 3 ***************************************
	 * Closes the remaining reclaims without end event at the end of yesterday.
	 */
	public Integer executeReclaimUpdatePart3(List<CarhireReclaims> carhireReclaimsEndEventNotExist1){
		Integer reclaimUpdateCount = 0;
		long batch_num = 0;
		long max_rec = carhireReclaimsEndEventNotExist1.size();
		
		log.info(" executeReclaimUpdatePart3");
		for (CarhireReclaims carhireReclaimsEndNotExist1 : carhireReclaimsEndEventNotExist1) {
			batch_num = batch_num + 1;
			// A new Calendar per record means records processed after midnight get a later cutoff
			// day than earlier ones.
			Calendar toDate = Calendar.getInstance();

			// yesterday at 23:59:00.000
			toDate.add(toDate.DAY_OF_MONTH, -1);
			toDate.set(toDate.HOUR_OF_DAY, 23);
			toDate.set(toDate.MINUTE, 59);
			toDate.set(toDate.SECOND, 0);
			toDate.set(toDate.MILLISECOND, 0);

			carhireReclaimsEndNotExist1.setEndDatetime(new Timestamp(toDate.getTimeInMillis()));
			// The end period is the same instant formatted with the shared formatter and parsed as
			// an Integer. A non-numeric result throws and ends the whole run in the caller's catch
			// block.
			carhireReclaimsEndNotExist1.setEndPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(toDate.getTimeInMillis())));
			carhireReclaimsEndNotExist1.setModifiedBy("RECLAIM END UPDATE");
			carhireReclaimsEndNotExist1.setModifiedDatetime(new Timestamp(new Date().getTime()));
			carhireReclaimsEndNotExist1.setContinueProcessing('W');
			
			log.info("update carhireEndIdNotExistenceReclaimsList  setContinueProcessing('W)  Id"+carhireReclaimsEndNotExist1.getCarhireReclaimsId());
			
			reclaimUpdateCount++;
			reclaimDao.updateCarhireReclaims(carhireReclaimsEndNotExist1);
		}// END
			// After the loop batch_num always equals max_rec, so this flush runs exactly once per
			// call, even for an empty list, where 0 % 20 == 0.
			if ( (batch_num % 20 == 0) || ((max_rec - batch_num) < 20 && max_rec == batch_num)  ) {
				controlDao.getFlushAndClear();
			}
		return reclaimUpdateCount;
	}// END
	/**
	 * Reset the reclaims of inactive interchanges, restricted to the given
	 * equipments.
	 * 
	 * Reclaim info from the object
	 * com.garsanex.control.model.reclaim.CarhireReclaims
	 * 
	 */
	@Override
	public void executeReclaimResetInactiveICH(ArrayList<Equip> equipMthod) {

		DataLogs dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		// records updated
		int executeReclaimResetInactiveICH = 0;
		int batch_num = 0;
		int max_rec = 0;

		try {
			int k = 0;
			log.info("############ executeReclaimResetInactiveICH start ##############");
			// A null list throws into the catch block. An empty list saves a log row with zero
			// records.
			for (Equip equipMethDbo : equipMthod) {
				log.info("roadList i =  " + k++ + " road" + equipMethDbo.getRoadMark()+" equipInit "+equipMethDbo.getEquipInit()+" equipNum "+equipMethDbo.getEquipNum());

				// The end side is reset first with beg false, then the begin side with beg true,
				// and both counts go into one total.
				boolean beg = false;
				// common query for interchange event
				List<CarhireReclaims> carhireReclaimsList = reclaimDao
						.findCarhireReclaimsByInactiveICH(equipMethDbo, beg);

				log.info("carhireReclaimsList count + " + carhireReclaimsList.size());
				executeReclaimResetInactiveICH += executeReclaimInactiveICHPart1(carhireReclaimsList); 

				/*************************************************************************/

				beg = true;
				// common query for interchange event
				carhireReclaimsList = reclaimDao
						.findCarhireReclaimsByInactiveICH(equipMethDbo, beg);
				log.info("carhireReclaimsList count + " + carhireReclaimsList.size());
				executeReclaimResetInactiveICH += executeReclaimInactiveICHPart2(carhireReclaimsList);

				log.info("executeReclaimResetInactiveICH count + " + executeReclaimResetInactiveICH);
			}
			
			

			/***
			 * Save information in the database.
			 */
			dataLog.setDataCategory("RECLAIM_RESET");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsRead(executeReclaimResetInactiveICH);
			dataLog.setRecordsUpdated(executeReclaimResetInactiveICH);
			dataLog.setComments("RECLAIM_RESET" + " <br>"
					+ executeReclaimResetInactiveICH + " records are updated sucessfully from equipMethod");

			// Save information in the database.
			reclaimDao.saveDatalog(dataLog);

			log.info("############ executeReclaimResetInactiveICH finish ##############");

		} catch (Exception ex) {

			dataLog.setComments("RECLAIM_RESET"
					+ " <br><font color='red'>Error in records update from equipMethod </font>");
			dataLog.setDataCategory("RECLAIM_RESET");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsUpdated(0l);
			reclaimDao.saveDatalog(dataLog);

			mailService
					.sendMailMessage(
							"executeReclaimResetInactiveICH ",
							ex.toString());

			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());

			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team",
					ex);
		}// end catch

	}// end function

	/**
	 * Reset the reclaims of inactive interchanges for every road mark.
	 */
	@Override
	public void executeReclaimResetInactiveICH() {
		DataLogs dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		// records updated
		int executeReclaimResetInactiveICH = 0;
		try {
			// get all road mark for update the reclaims
			List<String> roadList = getRoadList();
			log.info("############ executeReclaimResetInactiveICH start ##############");
			int k = 0;
			for (String road : roadList) {

				log.info("roadList i =  " + k++ + "road" + road);

				boolean beg = false;
				// common query for interchange event
				List<CarhireReclaims> carhireReclaimsList = reclaimDao
						.findCarhireReclaimsByInactiveICH(road, beg);

				log.info("carhireReclaimsList " + carhireReclaimsList.size());
				
				executeReclaimResetInactiveICH += executeReclaimInactiveICHPart1(carhireReclaimsList);

				/*************************************************************************/

				beg = true;
				// common query for interchange event
				carhireReclaimsList = reclaimDao
						.findCarhireReclaimsByInactiveICH(road, beg);
				log.info("carhireReclaimsList " + carhireReclaimsList.size());
				executeReclaimResetInactiveICH += executeReclaimInactiveICHPart2(carhireReclaimsList);

				log.info("executeReclaimResetInactiveICH count " + executeReclaimResetInactiveICH);
			}

			/***
			 * Save information in the database.
			 */
			dataLog.setDataCategory("RECLAIM_RESET");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsRead(executeReclaimResetInactiveICH);
			dataLog.setRecordsUpdated(executeReclaimResetInactiveICH);
			dataLog.setComments("RECLAIM_RESET" + " <br>"
					+ executeReclaimResetInactiveICH + " records are updated sucessfully");

			// Save information in the database.
			reclaimDao.saveDatalog(dataLog);

			log.info("############ executeReclaimResetInactiveICH finish ##############");

		} catch (Exception ex) {

			dataLog.setComments("RECLAIM_RESET"
					+ " <br><font color='red'>Error in records update</font>");
			dataLog.setDataCategory("RECLAIM_RESET");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsUpdated(0l);
			reclaimDao.saveDatalog(dataLog);

			mailService.sendMailMessage("UpdateReclaim | executeReclaimRemovingInactiveICR ", ex.toString());

			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());

			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team",
					ex);
		}// end catch

	}// end function

    /**
     * Resets or removes car hire reclaims in batches. Every record change goes through reclaimDao, and
     * controlDao flushes and clears the session every 20 records.
     */
	/**
	 * Logs under the "com.controller" category, not under this class name, so the log
	 * configuration must target that name.
	 */
	
	/**
	 * Updates and saves every record in the list in place, so the returned count always equals the
	 * list size. Each record needs a non-null trigger event type, and backword records also need a
	 * non-null continue processing flag, or the checks below throw NullPointerException.
	 */
	public Integer executeReclaimInactiveICHPart1(List<CarhireReclaims>  carhireReclaimsList){
		// Resets the end or beg event of each reclaim, depending on its direction, and clears the calculated values
		Integer executeReclaimResetInactiveICH = 0 ;
	    long batch_num = 0;
		long max_rec = carhireReclaimsList.size();
		
		log.info("executeReclaimInactiveICHPart1  default matched with end "+max_rec );
	   
	   for (CarhireReclaims cREndEventResetting  : carhireReclaimsList){
		   batch_num++;
	 
		   Event event = new Event();
		   event.setOrgRoadmark(cREndEventResetting.getOrgRoadmark());
		   event.setReclaimCd(cREndEventResetting.getReclaimCd());
		   event.setReclaimPool(cREndEventResetting.getReclaimSubCd());
		   // The reclaim is looked up per record from its road mark, reclaim code and reclaim sub
		   // code. Its calc beg or end event becomes the new trigger type.
		   Reclaim reclaim=reclaimDao.findReclaimByEvent(event);
		   // True takes the forward branch, which clears the end event. False takes the backword
		   // branch, which clears the beg event.
		   boolean forward=getBackwordForwardByReclaimSpecial(reclaim);
		   if(forward){
		    	//   reset  end
			   
			    cREndEventResetting.setEndCarhireEventId(null);
	            cREndEventResetting.setEndDatetime(null);
	            cREndEventResetting.setEndPeriod(null);
	            cREndEventResetting.setEndLimitDatetime(null);
	            cREndEventResetting.setEndLimitPeriod(null);
	            
	            // The forward branch leaves beg untouched, so an ICH trigger with a beg event is
	            // moved onto that event and takes the reclaim's calc beg event as its type.
	            if(cREndEventResetting.getTriggerEventTypeCd().equalsIgnoreCase("ICH")
	               &&  cREndEventResetting.getBegCarhireEventId() !=null)
	            {
	            	cREndEventResetting.setTriggerCarhireEventId(cREndEventResetting.getBegCarhireEventId());
	            	cREndEventResetting.setTriggerDatetime(cREndEventResetting.getBegDatetime());
	            	cREndEventResetting.setTriggerEventTypeCd(reclaim.getCalcBegEvent());
	            	
	            }
                
                log.info("executeInactivatingICH  normal matched with end  can  happned for forward CarhireReclaimsId" + cREndEventResetting.getCarhireReclaimsId());
		   }else{
			   //backword
			   if(!cREndEventResetting.getContinueProcessing().equals(new Character('N')) && !cREndEventResetting.getContinueProcessing().equals(new Character('F'))){
                   //reset begs 
                   
                   cREndEventResetting.setBegCarhireEventId(null);
                   cREndEventResetting.setBegDatetime(null);
                   cREndEventResetting.setBegPeriod(null);
                   cREndEventResetting.setBegLimitDatetime(null);
                   cREndEventResetting.setBegLimitPeriod(null);
                   
                   if(cREndEventResetting.getTriggerEventTypeCd().equalsIgnoreCase("ICH")
                      &&  cREndEventResetting.getBegCarhireEventId() !=null)
                   {
                   	cREndEventResetting.setTriggerCarhireEventId(cREndEventResetting.getEndCarhireEventId());
                   	cREndEventResetting.setTriggerDatetime(cREndEventResetting.getEndDatetime());
                   	cREndEventResetting.setTriggerEventTypeCd(reclaim.getCalcEndEvent());
                   	
                   }
               }
                else
                {
                   // Copy beg into end before clearing beg. In the other order the values would be
                   // lost.
                   cREndEventResetting.setEndCarhireEventId(cREndEventResetting.getBegCarhireEventId());
                   cREndEventResetting.setEndDatetime(cREndEventResetting.getBegDatetime());
                   cREndEventResetting.setEndPeriod(cREndEventResetting.getBegPeriod());
                   cREndEventResetting.setEndLimitDatetime(cREndEventResetting.getBegLimitDatetime());
                   cREndEventResetting.setEndLimitPeriod(cREndEventResetting.getBegLimitPeriod());
                   
                   cREndEventResetting.setBegCarhireEventId(null);
                   cREndEventResetting.setBegDatetime(null);
                   cREndEventResetting.setBegPeriod(null);
                   cREndEventResetting.setBegLimitDatetime(null);
                   cREndEventResetting.setBegLimitPeriod(null);
                   if(cREndEventResetting.getTriggerEventTypeCd().equalsIgnoreCase("ICH")
                      &&  cREndEventResetting.getBegCarhireEventId() !=null)
                   {
                	    cREndEventResetting.setTriggerCarhireEventId(cREndEventResetting.getEndCarhireEventId());
                	    cREndEventResetting.setTriggerDatetime(cREndEventResetting.getEndDatetime());
                	    cREndEventResetting.setTriggerEventTypeCd(reclaim.getCalcEndEvent());
                   }
                }
                
                log.info("executeInactivatingICH  normal matched with end  can  happned for backword CarhireReclaimsId" + cREndEventResetting.getCarhireReclaimsId());
		   }

	           // Every record leaves with the flag 'Y', so a later pass over a record that had 'N'
	           // or 'F' takes the plain beg reset instead of the move.
	           cREndEventResetting.setContinueProcessing(new Character('Y'));       
	           cREndEventResetting.setModifiedBy("RECLAIM INACTIVE ICH");
	           cREndEventResetting.setModifiedDatetime(new Timestamp((new Date()).getTime()));
	           cREndEventResetting.setReclaimAmount(null);
	           cREndEventResetting.setReclaimHours(null);
	           cREndEventResetting.setTimeRate(null);
	           cREndEventResetting.setAppurtenanceRate(null);
	           cREndEventResetting.setMileageRate(null);
	           cREndEventResetting.setReclaimMiles(null);
	           cREndEventResetting.setLoadEmpty(null);
	           
	           // These run after both branches, so the limit datetime and limit period copied from
	           // beg into end are cleared again. Only the end event id, datetime and period
	           // survive the move.
	           cREndEventResetting.setBegLimitPeriod(null);
	           cREndEventResetting.setBegLimitDatetime(null);
	           cREndEventResetting.setEndLimitPeriod(null);
	           cREndEventResetting.setEndLimitDatetime(null);
	           
	    	   // Counted before the update call. If the update throws, the exception leaves the
	    	   // method and no count is returned.
	    	   executeReclaimResetInactiveICH++;

	    	   reclaimDao.updateCarhireReclaims(cREndEventResetting);
	    	   
 		    // Flush and clear the session every 20 records and after the last one.
 		    if ((batch_num % 20 == 0)
 		        || (((max_rec - batch_num) < 20)
 		        && (max_rec == batch_num))){
   		    	// Each flush comes after the update of the batch's last record. With 45 records
   		    	// this runs after the 20th, 40th and 45th. The second test holds only on the last
   		    	// record, and an empty list never gets here.
   		    	controlDao.getFlushAndClear();
 		    }
		    		   			   			   
 }
       return executeReclaimResetInactiveICH ;
	}

	/**
	 * Unlike part 1, forward reclaims keep both their events here. They only get the common reset
	 * of the flag and the calculated values below.
	 */
	public Integer executeReclaimInactiveICHPart2(List<CarhireReclaims>  carhireReclaimsList){
		// Resets the beg event of backword reclaims and clears the calculated values
		Integer executeReclaimResetInactiveICH = 0 ;
	    int batch_num = 0;
		int max_rec = carhireReclaimsList.size();
		log.info("executeReclaimInactiveICHPart2  notnormal matched with beg "+max_rec);
		   
	   for (CarhireReclaims cRBegEventResetting  : carhireReclaimsList){
		   batch_num++;

	   Event event = new Event();
	   event.setOrgRoadmark(cRBegEventResetting.getOrgRoadmark());
	   event.setReclaimCd(cRBegEventResetting.getReclaimCd());
	   event.setReclaimPool(cRBegEventResetting.getReclaimSubCd());
	   Reclaim reclaim=reclaimDao.findReclaimByEvent(event);

	   boolean forward=getBackwordForwardByReclaimSpecial(reclaim);
	   if(!forward){
		   //bakword only
		   if(!cRBegEventResetting.getContinueProcessing().equals(new Character('N')) && !cRBegEventResetting.getContinueProcessing().equals(new Character('F'))){
               //reset begs 
               cRBegEventResetting.setBegCarhireEventId(null);
               cRBegEventResetting.setBegDatetime(null);
               cRBegEventResetting.setBegPeriod(null);
               cRBegEventResetting.setBegLimitDatetime(null);
               cRBegEventResetting.setBegLimitPeriod(null);
               if(cRBegEventResetting.getTriggerEventTypeCd().equalsIgnoreCase("ICH")
                      &&  cRBegEventResetting.getBegCarhireEventId() !=null)
                   {
                       cRBegEventResetting.setTriggerCarhireEventId(cRBegEventResetting.getEndCarhireEventId());
                       cRBegEventResetting.setTriggerDatetime(cRBegEventResetting.getEndDatetime());
                       cRBegEventResetting.setTriggerEventTypeCd(reclaim.getCalcEndEvent());
                   
                   }
           }
            else
            {
            	cRBegEventResetting.setEndCarhireEventId(cRBegEventResetting.getBegCarhireEventId());
                cRBegEventResetting.setEndDatetime(cRBegEventResetting.getBegDatetime());
                cRBegEventResetting.setEndPeriod(cRBegEventResetting.getBegPeriod());
                cRBegEventResetting.setEndLimitDatetime(cRBegEventResetting.getBegLimitDatetime());
                cRBegEventResetting.setEndLimitPeriod(cRBegEventResetting.getBegLimitPeriod());
                   
                cRBegEventResetting.setBegCarhireEventId(null);
                cRBegEventResetting.setBegDatetime(null);
                cRBegEventResetting.setBegPeriod(null);
                cRBegEventResetting.setBegLimitDatetime(null);
                cRBegEventResetting.setBegLimitPeriod(null);
                if(cRBegEventResetting.getTriggerEventTypeCd().equalsIgnoreCase("ICH")
                      &&  cRBegEventResetting.getBegCarhireEventId() !=null)
                   {
                	
                    cRBegEventResetting.setTriggerCarhireEventId(cRBegEventResetting.getEndCarhireEventId());
                    cRBegEventResetting.setTriggerDatetime(cRBegEventResetting.getEndDatetime());
                    cRBegEventResetting.setTriggerEventTypeCd(reclaim.getCalcEndEvent());
                   
                   }
            
            }
            log.info("executeInactivatingICH  notnormal matched with beg  can  happned for backword CarhireReclaimsId" + cRBegEventResetting.getCarhireReclaimsId());

		   }	
		   else {
			   // This record is still updated below with the flag 'Y' and its calculated values
			   // cleared.
			   log.info("executeInactivatingICH  notnormal matched with beg  can not happned for forward CarhireReclaimsId" + cRBegEventResetting.getCarhireReclaimsId());
		   }

           cRBegEventResetting.setContinueProcessing(new Character('Y'));
           cRBegEventResetting.setModifiedBy("RECLAIM INACTIVE ICH");
           cRBegEventResetting.setModifiedDatetime(new Timestamp((new Date()).getTime()));
           cRBegEventResetting.setReclaimAmount(null);
           cRBegEventResetting.setReclaimHours(null);
           cRBegEventResetting.setTimeRate(null);
           cRBegEventResetting.setAppurtenanceRate(null);
           cRBegEventResetting.setMileageRate(null);
           cRBegEventResetting.setReclaimMiles(null);
           cRBegEventResetting.setLoadEmpty(null);
           
           cRBegEventResetting.setBegLimitPeriod(null);
           cRBegEventResetting.setBegLimitDatetime(null);
           cRBegEventResetting.setEndLimitPeriod(null);
           cRBegEventResetting.setEndLimitDatetime(null);
           
    	   executeReclaimResetInactiveICH++;
    	   reclaimDao.updateCarhireReclaims(cRBegEventResetting);
		   
		    // Flush and clear the session every 20 records and after the last one.
		    if ((batch_num % 20 == 0)
		        || (((max_rec - batch_num) < 20)
		        && (max_rec == batch_num))){
		    	controlDao.getFlushAndClear();
		    }
 }
       return executeReclaimResetInactiveICH ;
	}
	
	/**
	 * Records read and records deleted are both set to the removed count. On any failure, the log
	 * is saved with zero deleted, a mail is sent and the error is rethrown wrapped in a
	 * RuntimeException.
	 */
	public void executeReclaimRemovingInactiveOtherEventTypes(){
		// Removes the inactive reclaims road by road and records the result in a data log

		  DataLogs dataLog=new DataLogs();
		  // Date received is taken before the loop and date loaded after it, so the log spans the
		  // whole run.
		  dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		  int reclaimRemovingInactiveOtherEventTypes  =0;
		  
		try {
		      List<String> roadList = getRoadList();  
		      int i = 0;
		      log.info("############ executeReclaimRemovingInactiveOtherEventTypes start ##############");
		      for (String road : roadList) {
		    	  log.info("roadList i =  " + i++ + "road"+road );
		    	  List<CarhireReclaims> carhireReclaimsList = 
		    		reclaimDao.findCarhireReclaimsByInactiveOtherEventTypes(road);
		    	  // The DAO must return a list, not null. A null here is caught below like any
		    	  // other failure.
		    	  log.info(" carhireReclaimsList " + carhireReclaimsList.size());
		    	  reclaimRemovingInactiveOtherEventTypes = 
		    		reclaimRemovingInactiveOtherEventTypes + this.executeReclaimRemovingInactiveByEvent(carhireReclaimsList);
		          log.info(" reclaimRemovingInactiveICRCount " + reclaimRemovingInactiveOtherEventTypes);
		      }
		    dataLog.setDataCategory("RECLAIM_REMOVING");  
		    dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
		    dataLog.setRecordsRead(reclaimRemovingInactiveOtherEventTypes);
		    dataLog.setRecordsDeleted(reclaimRemovingInactiveOtherEventTypes);

		    
		    dataLog.setComments("RECLAIM_REMOVING <br>"
	                      +reclaimRemovingInactiveOtherEventTypes
	                      +" records are deleted sucessfully "
	                     );
		                       
	        reclaimDao.saveDatalog(dataLog);
	        log.info("############ executeReclaimRemovingInactiveOtherEventTypes finish ##############");
			} catch(Exception ex){

				dataLog.setComments("RECLAIM_RESET <br>"
						+ "<font color='red'>" 
						+ "Error in"+" " 
						+ " delete" 
				+"</font>");
				dataLog.setDataCategory("RECLAIM_REMOVING");
				dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
				dataLog.setRecordsDeleted((long) 0);
                // If saving the log or sending the mail throws here, that exception leaves the
                // method in place of the wrapped one, and the later steps are skipped.
                reclaimDao.saveDatalog(dataLog);
				this.mailService.sendMailMessage("UpdateReclaim"+" | executeReclaimRemovingInactiveICR "
						, ex.toString());
				
				log.error(ex.toString(), ex);
				log.error(" Application Error  " + ex.getMessage());
				throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team", ex);
			} 
	} 
	
	
	/**
	 * A null equipment list fails inside the try, so it is logged, mailed and rethrown like a DAO
	 * failure.
	 */
	public void executeReclaimRemovingInactiveOtherEventTypes(ArrayList<Equip> equipments){
	// Removes the inactive reclaims equipment by equipment and records the result in a data log
		
			  DataLogs dataLog=new DataLogs();
			  dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
			  int reclaimRemovingInactiveOtherEventTypesCount = 0;
			  
 	try {

		      int i = 0;
		      log.info("############ executeReclaimRemovingInactiveOtherEventTypes start ##############");
		      for (Equip equipment : equipments) {
		    	  // The index and road are only logged. The query takes the whole Equip.
		    	  log.info(" roadList i =  " + i++ + " road"+
		    			  equipment.getRoadMark() + " equipInit "
		    			  +equipment.getEquipInit() + " equipNum " +equipment.getEquipNum());
		    	  
		    	  List<CarhireReclaims> carhireReclaimsList = 
		    	    reclaimDao.findCarhireReclaimsByInactiveOtherEventTypes(equipment);
		    	    
				
	    	      log.info(" carhireReclaimsList " + carhireReclaimsList.size());
	    	      reclaimRemovingInactiveOtherEventTypesCount = 
	    	    		  reclaimRemovingInactiveOtherEventTypesCount + this.executeReclaimRemovingInactiveByEvent(carhireReclaimsList);
	    	      log.info(" executeReclaimRemovingInactiveOtherEventTypes "+reclaimRemovingInactiveOtherEventTypesCount);
		      }
		      
		    dataLog.setDataCategory("RECLAIM_REMOVING");  
		    dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
		    dataLog.setRecordsRead(reclaimRemovingInactiveOtherEventTypesCount);
		    dataLog.setRecordsDeleted(reclaimRemovingInactiveOtherEventTypesCount);

		    
		    dataLog.setComments("RECLAIM_REMOVING <br>"
		            +reclaimRemovingInactiveOtherEventTypesCount
	                      +" records are deleted sucessfully from equipMethod"
	                     );
		                       
	        reclaimDao.saveDatalog(dataLog);
	        log.info("############ executeReclaimRemovingInactiveICR finishing ##############");
		
			} catch(Exception ex){
				
							
				dataLog.setComments("RECLAIM_REMOVING <br>"
						+ "<font color='red'>" 
						+ "Error in record delete"+" " 
						+ " from equipMethod " 
				+"</font>");
				dataLog.setDataCategory("RECLAIM_REMOVING");
				dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
				dataLog.setRecordsDeleted((long) 0);
                reclaimDao.saveDatalog(dataLog);
				this.mailService.sendMailMessage("executeReclaimRemovingInactiveICR "
						, ex.toString());
				
				log.error(ex.toString(), ex);
				log.error(" Application Error  " + ex.getMessage());
				throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team", ex);
			}
	}

	
	/**
	 * Same flow as the other event types removal, but reclaims are selected by the inactive ICR
	 * query.
	 */
	@Override
	public void executeReclaimRemovingInactiveICR(){
	// Removes the inactive ICR reclaims road by road and records the result in a data log
	
		  DataLogs dataLog=new DataLogs();
		  dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		  int reclaimRemovingInactiveICRCount  =0;
		  
		try {
		      List<String> roadList = getRoadList();  
		      int i = 0;
		      log.info("############ executeReclaimRemovingInactiveICR start ##############");
		      for (String road : roadList) {
		    	  log.info("roadList i =  " + i++ + "road"+road );
		    	  List<CarhireReclaims> carhireReclaimsList = 
		    		reclaimDao.findCarhireReclaimsByInactiveICR(road);
		    	  log.info(" carhireReclaimsList " + carhireReclaimsList.size());
		    	  reclaimRemovingInactiveICRCount = 
		    		reclaimRemovingInactiveICRCount + this.executeReclaimRemovingInactiveByEvent(carhireReclaimsList);
		          log.info(" reclaimRemovingInactiveICRCount " + reclaimRemovingInactiveICRCount);
		      }
		      
		    dataLog.setDataCategory("RECLAIM_REMOVING");  
		    dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
		    dataLog.setRecordsRead(reclaimRemovingInactiveICRCount);
		    dataLog.setRecordsDeleted(reclaimRemovingInactiveICRCount);

		    
		    dataLog.setComments("RECLAIM_REMOVING <br>"
	                      +reclaimRemovingInactiveICRCount
	                      +" records are deleted sucessfully "
	                     );
		                       
	        reclaimDao.saveDatalog(dataLog);
	        log.info("############ executeReclaimRemovingInactiveICR finish ##############");
			} catch(Exception ex){

				dataLog.setComments("RECLAIM_RESET <br>"
						+ "<font color='red'>" 
						+ "Error in"+" " 
						+ " delete" 
				+"</font>");
				dataLog.setDataCategory("RECLAIM_REMOVING");
				dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
				dataLog.setRecordsDeleted((long) 0);
                reclaimDao.saveDatalog(dataLog);
				this.mailService.sendMailMessage("UpdateReclaim"+" | executeReclaimRemovingInactiveICR "
						, ex.toString());
				
				log.error(ex.toString(), ex);
				log.error(" Application Error  " + ex.getMessage());
				throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team", ex);
			} 
	}
	@Override
	public void executeReclaimRemovingInactiveICR(ArrayList<Equip> equipments){
		// Removes the inactive ICR reclaims equipment by equipment and records the result in a data log
			
				  DataLogs dataLog=new DataLogs();
				  dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
				  int reclaimRemovingInactiveICRCount = 0;
				  
	 	try {
	
			      int i = 0;
			      log.info("############ executeReclaimRemovingInactiveICR start ##############");
			      for (Equip equipment : equipments) {
			    	  log.info(" roadList i =  " + i++ + " road"+
			    			  equipment.getRoadMark() + " equipInit "
			    			  +equipment.getEquipInit() + " equipNum " +equipment.getEquipNum());
			    	  
			    	  List<CarhireReclaims> carhireReclaimsList = 
			    	    reclaimDao.findCarhireReclaimsByInactiveICR(equipment);
			    	    
					
		    	      log.info(" carhireReclaimsList " + carhireReclaimsList.size());
		    	      reclaimRemovingInactiveICRCount = reclaimRemovingInactiveICRCount + this.executeReclaimRemovingInactiveByEvent(carhireReclaimsList);
		    	      log.info(" reclaimRemovingInactiveICRCount " + reclaimRemovingInactiveICRCount);
			      }
			      
			    dataLog.setDataCategory("RECLAIM_REMOVING");  
			    dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			    dataLog.setRecordsRead(reclaimRemovingInactiveICRCount);
			    dataLog.setRecordsDeleted(reclaimRemovingInactiveICRCount);

			    
			    dataLog.setComments("RECLAIM_REMOVING <br>"
			            +reclaimRemovingInactiveICRCount
		                      +" records are deleted sucessfully from equipMethod"
		                     );
			                       
		        reclaimDao.saveDatalog(dataLog);
		        log.info("############ executeReclaimRemovingInactiveICR finishing ##############");
			
				} catch(Exception ex){
					
								
					dataLog.setComments("RECLAIM_REMOVING <br>"
							+ "<font color='red'>" 
							+ "Error in record delete"+" " 
							+ " from equipMethod " 
					+"</font>");
					dataLog.setDataCategory("RECLAIM_REMOVING");
					dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
					dataLog.setRecordsDeleted((long) 0);
	                reclaimDao.saveDatalog(dataLog);
					this.mailService.sendMailMessage("executeReclaimRemovingInactiveICR "
							, ex.toString());
					
					log.error(ex.toString(), ex);
					log.error(" Application Error  " + ex.getMessage());
					throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team", ex);
				}
		}

	/**
	 * Remove a reclaim from the database for all its carhireCycles, 
	 * carhireReclaimPayments and finally the carhireReclaim instance.
	 * 
	 * @param carhireReclaimsList the reclaims to remove
	 * @return the number of removed reclaims
	 */
	public Integer executeReclaimRemovingInactiveByEvent(List<CarhireReclaims>  carhireReclaimsList){

	    // batch_num drives the flush. The returned count ends equal to the list size whenever no
	    // removal throws.
	    long batch_num = 0;
		Integer reclaimRemovingInactiveCount = 0 ;

	    long max_rec = carhireReclaimsList.size();
	    log.info("executeReclaimRemovingInactiveByEvent  " + " " + max_rec);
	    for (CarhireReclaims carhireReclaims  : carhireReclaimsList) {
	        batch_num++;
		   	reclaimRemovingInactiveCount++;

		   	
			   // The reclaim's cycles and payments are removed before the reclaim itself. Keep
			   // this order.
			   reclaimDao.removeCarhireCyclesByReclaim(carhireReclaims);		   			
			   reclaimDao.removeCarhireReclaimPaymentsByReclaim(carhireReclaims);		   			
			   reclaimDao.removeCarhireReclaims(carhireReclaims);		   			
			   
		    // Flush and clear the session every 20 records and after the last one.
		    if ((batch_num % 20 == 0)
		        || (((max_rec - batch_num) < 20)
		        && (max_rec == batch_num))){
		    	controlDao.getFlushAndClear();
		    }
		}
		return reclaimRemovingInactiveCount;
	}

    /**
     * Removes car hire reclaims returned for trips that do not exist, road by road, and picks the
     * event that ends a reclaim period.
     */
    /**
     * Messages go to the "com.controller" category, not one named after this class, so logging
     * settings must use that name.
     */


    /**
     * Deletes every reclaim returned by findCarhireReclaimsByNotExistingTrips for every control
     * road, together with its cycles and payments. Pending removals are flushed in batches of 20.
     */
    @Override
    public void executeReclaimRemovingForNotExistingTrips()
    {
        // Each road is handled in turn: its reclaims are fetched, removed and flushed before the
        // next road is read. An empty road list only produces the start and end log lines.
        List<String> roadList = controlDao.getAllControlRoads();
        int k = 0;
        ReclaimServiceImpl.log.info("executeReclaimRemovingForNotExistingTrips ");
        for(final String road : roadList)
        {
            // k numbers roads for the log only, starting at 0.
            ReclaimServiceImpl.log.info("roadList i =  " + k++ + "road" + road);
            List<CarhireReclaims> carhireReclaimsList = reclaimDao.findCarhireReclaimsByNotExistingTrips(road);
            // j counts removals on the current road only and is checked against that road's list
            // size to place the last flush. Both j and max_rec are set afresh for each road.
            long j = 0L;
            // The size is read once, before any removal, so the last-flush point stays fixed while
            // records are removed.
            long max_rec = carhireReclaimsList.size();
            ReclaimServiceImpl.log.info("executeReclaimRemovingForNotExistingTrips   " + max_rec);
            for(final CarhireReclaims carhireReclaims : carhireReclaimsList)
            {
                j = j + 1L;
                // Cycles and payments found by this reclaim are removed first, and the reclaim
                // itself goes last. Keep this order so the records tied to a reclaim are gone
                // before the reclaim is.
                reclaimDao.removeCarhireCyclesByReclaim(carhireReclaims);
                reclaimDao.removeCarhireReclaimPaymentsByReclaim(carhireReclaims);
                reclaimDao.removeCarhireReclaims(carhireReclaims);
                // flush every 20 records and after the last one
                if(j % 20L != 0L && ((max_rec - j >= 20L) || (max_rec != j)))
                {
                    continue;
                }
                // With 45 reclaims on a road, the flush runs after the 20th, 40th and 45th
                // removal. With 40 it runs after the 20th and 40th only. A road with no reclaims
                // never reaches a flush.
                controlDao.getFlushAndClear();
            }

        }

        ReclaimServiceImpl.log.info("End of executeReclaimRemovingForNotExistingTrips");
    }

    /**
     * Finds the event that ends the reclaim period for the given event type. When the matching
     * event is missing or does not come before the next ICH interchange, falls back to the next
     * loaded event, the next load/empty change, the next PCO or the beginning of the reclaim.
     */

    private CarhireEventSummary findCarhireReclaimsNextInterchange(CarhireReclaims carhireReclaimsEndNotExist,
                                                                   String event, boolean forward_option)
    {
        // Event types are matched ignoring case, and event must not be null because
        // equalsIgnoreCase is called on it. forward_option reaches only
        // findCarhireReclaimsByNextInterchange. The ICH, loaded-event, PCO and L/E lookups do not
        // use it.
        CarhireEventSummary carhireReclaimsNextInterchange = null;
        CarhireEventSummary nextICHInterchange, nextLoadedEvent, nextPCOInterchange, nextLEchangeEvent;
        // For ICH the next-interchange result is returned as is, null when none is found. No other
        // lookup runs.
        if(event.equalsIgnoreCase("ICH"))
        {
            ReclaimServiceImpl.log.info(">--------------> finding End datetime >------------ >ICH");
            carhireReclaimsNextInterchange = reclaimDao.findCarhireReclaimsByNextInterchange
                (
                    carhireReclaimsEndNotExist, forward_option
                );
        }
        else
        {
            if(event.equalsIgnoreCase("RLO"))
            {
                ReclaimServiceImpl.log.info(">--------------> finding End datetime >------------ > RLO");
                carhireReclaimsNextInterchange = reclaimDao.findCarhireReclaimsByNextInterchange
                    (
                        carhireReclaimsEndNotExist, forward_option
                    );
                // The candidate is kept only when it comes strictly before the next ICH. An equal
                // timestamp counts as too late and leads to the fallback. Both events need a
                // datetime here, since before() is called on them directly.
                nextICHInterchange = reclaimDao.findNextInterchange(carhireReclaimsEndNotExist, "ICH");
                if
                    ((carhireReclaimsNextInterchange != null) && (nextICHInterchange != null))
                {
                    if
                        (carhireReclaimsNextInterchange.getEventDatetime().before
                            (nextICHInterchange.getEventDatetime())
                            )
                    {
                        // everything is OK
                        ReclaimServiceImpl.log.info("found correct RLO ");
                    }
                    else
                    {
                        ReclaimServiceImpl.log.info
                            (
                                "found incorrect RLO but  ICH alread found so " +
                                    "finding first LOADED event and us that event as if it were the RLO "
                            );
                        // The fallback order is the next event with status "L" if it comes before
                        // the ICH, otherwise the ICH itself. Example: RLO at 14:00, ICH at 12:00
                        // and a loaded event at 11:00 give 11:00. With the loaded event at 13:00,
                        // the ICH at 12:00 is used.
                        nextLoadedEvent = reclaimDao.
                            findCarhireReclaimsByNextEventStatus(carhireReclaimsEndNotExist, "L");

                        if
                            ((nextLoadedEvent != null) &&
                                (
                                    nextLoadedEvent.getEventDatetime().before(nextICHInterchange.getEventDatetime())
                                )
                                )
                        {
                            ReclaimServiceImpl.log.info("found correct nextLoadedEvent ");
                            carhireReclaimsNextInterchange = nextLoadedEvent;
                        }
                        else
                        {
                            // When no loaded event comes before the ICH, the ICH ends the reclaim
                            // period, so the result is never null here.
                            ReclaimServiceImpl.log.info("does not found correct nextLoadedEvent so do Reclaim ICH ");
                            carhireReclaimsNextInterchange = nextICHInterchange;
                        }
                    }

                }
                else
                {
                    // With no candidate but an ICH, the same loaded-event-then-ICH fallback
                    // applies. This branch therefore never returns null.
                    if
                        ((carhireReclaimsNextInterchange == null) && (nextICHInterchange != null))
                    {
                        ReclaimServiceImpl.log.info
                            (
                                "not found  RLO but ICH alread found so finding first LOADED event and us that " +
                                    "event as if it were the RLO "
                            );
                        nextLoadedEvent = reclaimDao.
                            findCarhireReclaimsByNextEventStatus(carhireReclaimsEndNotExist, "L");
                        if
                            ((nextLoadedEvent != null) &&
                                (
                                    nextLoadedEvent.getEventDatetime().before(nextICHInterchange.getEventDatetime())
                                )
                                )
                        {
                            ReclaimServiceImpl.log.info("found correct nextLoadedEvent ");
                            carhireReclaimsNextInterchange = nextLoadedEvent;
                        }
                        else
                        {
                            ReclaimServiceImpl.log.info("does not found correct nextLoadedEvent so do Reclaim ICH ");
                            carhireReclaimsNextInterchange = nextICHInterchange;
                        }
                    }
                    else
                    {
                        // A candidate with no ICH to compare against is returned unchanged.
                        if
                            ((carhireReclaimsNextInterchange != null) && (nextICHInterchange == null))
                        {
                            ReclaimServiceImpl.log.info("found  RLO but not found ICH ");
                            // do default Reclaim
                        }
                        else
                        {
                            // Reached only when both the RLO candidate and the ICH lookup are
                            // null, so the result from this branch is null.
                            ReclaimServiceImpl.log.info("not found  RLO but not found ICH ");
                            nextLoadedEvent = reclaimDao.
                                findCarhireReclaimsByNextEventStatus(carhireReclaimsEndNotExist, "L");

                            if
                                ((nextLoadedEvent != null)
                                    && (nextICHInterchange != null)
                                    && (nextLoadedEvent.getEventDatetime() != null)
                                    && (nextICHInterchange.getEventDatetime() != null)
                                    &&
                                    (
                                        nextLoadedEvent.getEventDatetime().before(nextICHInterchange.getEventDatetime())
                                    )
                                    )
                            {
                                ReclaimServiceImpl.log.info("found correct nextLoadedEvent ");
                                carhireReclaimsNextInterchange = nextLoadedEvent;
                            }
                            else
                            {
                                ReclaimServiceImpl.log.info("does not found correct nextLoadedEvent waiting..... ");
                                carhireReclaimsNextInterchange = null;
                            }
                        }
                    }
                }

            }
            else
            {

                if(event.equalsIgnoreCase("RMT"))
                {
                    ReclaimServiceImpl.log.info(">--------------> finding End datetime >------------ > RMT");
                    carhireReclaimsNextInterchange = reclaimDao.findCarhireReclaimsByNextInterchange
                        (
                            carhireReclaimsEndNotExist, forward_option
                        );
                    // RMT follows the RLO rules above. The candidate is kept if it comes before
                    // the ICH. Otherwise the next loaded event is used if it comes before the ICH,
                    // otherwise the ICH itself. The result is null only when neither a candidate
                    // nor an ICH exists.
                    nextICHInterchange = reclaimDao.findNextInterchange(carhireReclaimsEndNotExist, "ICH");
                    if
                        ((carhireReclaimsNextInterchange != null) && (nextICHInterchange != null))
                    {
                        if
                            (carhireReclaimsNextInterchange.getEventDatetime().before
                                (nextICHInterchange.getEventDatetime())
                                )
                        {
                            // everything is OK
                            ReclaimServiceImpl.log.info("found correct RMT ");
                        }
                        else
                        {
                            ReclaimServiceImpl.log.info
                                (
                                    "found incorrect RMT but  ICH alread found so " +
                                        "finding first LOADED event and us that event as if it were the RMT "
                                );
                            nextLoadedEvent = reclaimDao.
                                findCarhireReclaimsByNextEventStatus(carhireReclaimsEndNotExist, "L");

                            if
                                ((nextLoadedEvent != null) &&
                                    (
                                        nextLoadedEvent.getEventDatetime().before(nextICHInterchange
                                            .getEventDatetime())
                                    )
                                    )
                            {
                                ReclaimServiceImpl.log.info("found correct nextLoadedEvent ");
                                carhireReclaimsNextInterchange = nextLoadedEvent;
                            }
                            else
                            {
                                ReclaimServiceImpl.log.info
                                    ("does not found correct " +
                                        "nextLoadedEvent so do Reclaim ICH ");
                                carhireReclaimsNextInterchange = nextICHInterchange;
                            }
                        }

                    }
                    else
                    {
                        if
                            ((carhireReclaimsNextInterchange == null) && (nextICHInterchange != null))
                        {
                            ReclaimServiceImpl.log.info
                                (
                                    "not found  RLO but ICH alread found so finding " +
                                        "first LOADED event and us that event as if it were the RMT "
                                );
                            nextLoadedEvent = reclaimDao.
                                findCarhireReclaimsByNextEventStatus(carhireReclaimsEndNotExist, "L");
                            if
                                ((nextLoadedEvent != null) &&
                                    (
                                        nextLoadedEvent.getEventDatetime().before(nextICHInterchange
                                            .getEventDatetime())
                                    )
                                    )
                            {
                                ReclaimServiceImpl.log.info("found correct nextLoadedEvent ");
                                carhireReclaimsNextInterchange = nextLoadedEvent;
                            }
                            else
                            {
                                ReclaimServiceImpl.log.info
                                    (
                                        "does not found correct nextLoadedEvent so do " +
                                            "Reclaim ICH "
                                    );
                                carhireReclaimsNextInterchange = nextICHInterchange;
                            }
                        }
                        else
                        {
                            if
                                ((carhireReclaimsNextInterchange != null) && (nextICHInterchange == null))
                            {
                                ReclaimServiceImpl.log.info("found  RLO but not found ICH ");
                                // do default Reclaim
                            }
                            else
                            {
                                ReclaimServiceImpl.log.info("not found  RMT and not found ICH ");
                                nextLoadedEvent = reclaimDao.
                                    findCarhireReclaimsByNextEventStatus(carhireReclaimsEndNotExist, "L");

                                if
                                    ((nextLoadedEvent != null) && (nextICHInterchange != null) && (nextLoadedEvent
                                        .getEventDatetime() != null)
                                        && (nextICHInterchange.getEventDatetime() != null)
                                        &&
                                        (
                                            nextLoadedEvent.getEventDatetime().before
                                                (nextICHInterchange.getEventDatetime())
                                        )
                                        )
                                {
                                    ReclaimServiceImpl.log.info("found correct nextLoadedEvent ");
                                    carhireReclaimsNextInterchange = nextLoadedEvent;
                                }
                                else
                                {
                                    ReclaimServiceImpl.log.info
                                        (
                                            "does not found correct nextLoadedEvent waiting..... "
                                        );
                                    carhireReclaimsNextInterchange = null;
                                }
                            }
                        }
                    }

                }
                else
                {
                    if
                        (event.equalsIgnoreCase("PCO"))
                    {
                        ReclaimServiceImpl.log.info(">--------------> finding End datetime >------------ > PCO ");
                        carhireReclaimsNextInterchange = reclaimDao.findCarhireReclaimsByNextInterchange
                            (
                                carhireReclaimsEndNotExist, forward_option
                            );
                        // PCO differs from RLO and RMT only in its fallback. Instead of the next
                        // loaded event, it uses the event whose id findNextChangeOfStatusEvent
                        // gives for this reclaim, read back through findCarhireReclaimsByEventId.
                        nextICHInterchange = reclaimDao.findNextInterchange(carhireReclaimsEndNotExist, "ICH");

                        if
                            ((carhireReclaimsNextInterchange != null) && (nextICHInterchange != null))
                        {
                            if
                                (
                                    carhireReclaimsNextInterchange.getEventDatetime().before(nextICHInterchange
                                        .getEventDatetime())
                                    )
                            {
                                // everything is OK
                                ReclaimServiceImpl.log.info("found correct PCO ");
                            }
                            else
                            {
                                ReclaimServiceImpl.log.info
                                    ("found incorrect PCO  but  ICH alread found so " +
                                        "finding the first event that causes a L/E change. ");
                                nextLEchangeEvent = reclaimDao.
                                    findCarhireReclaimsByEventId(findNextChangeOfStatusEvent
                                        (carhireReclaimsEndNotExist)
                                    );

                                // The L/E change is taken only when it comes strictly before the
                                // ICH; otherwise the ICH ends the period. Example: PCO missing,
                                // ICH at 09:00 and an L/E change at 08:30 give 08:30. An L/E
                                // change at 09:00 or later gives the ICH.
                                if
                                    ((nextLEchangeEvent != null) &&
                                        (
                                            nextLEchangeEvent.getEventDatetime().before
                                                (nextICHInterchange.getEventDatetime())
                                        )
                                        )
                                {
                                    ReclaimServiceImpl.log.info("found correct L/E change ");
                                    carhireReclaimsNextInterchange = nextLEchangeEvent;
                                }
                                else
                                {
                                    ReclaimServiceImpl.log.info
                                        ("does not found correct L/E change so do Reclaim ICH ");
                                    carhireReclaimsNextInterchange = nextICHInterchange;
                                }
                            }

                        }
                        else
                        {
                            if
                                ((carhireReclaimsNextInterchange == null) && (nextICHInterchange != null))
                            {
                                ReclaimServiceImpl.log.info
                                    (
                                        "does not found PCO  but  ICH alread found so finding " +
                                            "the first event that causes a L/E change. "
                                    );
                                nextLEchangeEvent = reclaimDao.
                                    findCarhireReclaimsByEventId(findNextChangeOfStatusEvent
                                        (carhireReclaimsEndNotExist)
                                    );

                                if
                                    ((nextLEchangeEvent != null) &&
                                        (
                                            nextLEchangeEvent.getEventDatetime().before
                                                (nextICHInterchange.getEventDatetime())
                                        )
                                        )
                                {
                                    ReclaimServiceImpl.log.info("found correct L/E change ");
                                    carhireReclaimsNextInterchange = nextLEchangeEvent;
                                }
                                else
                                {
                                    ReclaimServiceImpl.log.info
                                        ("does not found correct L/E change so do Reclaim ICH ");
                                    carhireReclaimsNextInterchange = nextICHInterchange;
                                }
                            }
                            else
                            {
                                if
                                    ((carhireReclaimsNextInterchange != null) && (nextICHInterchange == null))
                                {
                                    ReclaimServiceImpl.log.info("found  PCO but not found ICH ");
                                    // do default Reclaim
                                }
                                else
                                {
                                    // Reached only when neither a PCO nor an ICH was found, so the
                                    // result from this branch is null.
                                    ReclaimServiceImpl.log.info
                                        ("does not found PCO and not ICH alread found so finding " +
                                            "the first event that causes a L/E change. ");
                                    nextLEchangeEvent = reclaimDao.
                                        findCarhireReclaimsByEventId(findNextChangeOfStatusEvent
                                            (carhireReclaimsEndNotExist)
                                        );

                                    if
                                        ((nextLEchangeEvent != null) && (nextICHInterchange != null)
                                            && (nextLEchangeEvent.getEventDatetime() != null)
                                            && (nextICHInterchange.getEventDatetime() != null)
                                            &&
                                            (
                                                nextLEchangeEvent.getEventDatetime().before
                                                    (nextICHInterchange.getEventDatetime())
                                            )
                                            )
                                    {
                                        ReclaimServiceImpl.log.info("found correct L/E change ");
                                        carhireReclaimsNextInterchange = nextLEchangeEvent;
                                    }
                                    else
                                    {
                                        ReclaimServiceImpl.log.info
                                            ("does not found correct L/E change so waiting....");
                                        carhireReclaimsNextInterchange = null;
                                    }
                                }
                            }
                        }

                    }
                    else
                    {
                        if
                            (event.equalsIgnoreCase("PAC"))
                        {
                            ReclaimServiceImpl.log.info(">--------------> finding End datetime >------------ > PAC ");
                            carhireReclaimsNextInterchange = reclaimDao.findCarhireReclaimsByNextInterchange
                                (
                                    carhireReclaimsEndNotExist, forward_option
                                );
                            // PAC follows the PCO rules with the same outcomes. This includes a
                            // null result when neither a PAC nor an ICH is found.
                            nextICHInterchange = reclaimDao.findNextInterchange(carhireReclaimsEndNotExist, "ICH");

                            if
                                ((carhireReclaimsNextInterchange != null) && (nextICHInterchange != null))
                            {
                                if
                                    (
                                        carhireReclaimsNextInterchange.getEventDatetime().before(nextICHInterchange
                                            .getEventDatetime())
                                        )
                                {
                                    // everything is OK
                                    ReclaimServiceImpl.log.info("found correct PAC ");
                                }
                                else
                                {
                                    ReclaimServiceImpl.log.info
                                        ("found incorrect PAC  but  ICH alread found so finding the first " +
                                            "event that causes a L/E change. ");
                                    nextLEchangeEvent = reclaimDao.
                                        findCarhireReclaimsByEventId(findNextChangeOfStatusEvent(
                                            carhireReclaimsEndNotExist
                                        ));

                                    if
                                        ((nextLEchangeEvent != null) &&
                                            (
                                                nextLEchangeEvent.getEventDatetime().before
                                                    (nextICHInterchange.getEventDatetime())
                                            )
                                            )
                                    {
                                        ReclaimServiceImpl.log.info("found correct L/E change ");
                                        carhireReclaimsNextInterchange = nextLEchangeEvent;
                                    }
                                    else
                                    {
                                        ReclaimServiceImpl.log.info
                                            ("does not found correct L/E change so do Reclaim ICH ");
                                        carhireReclaimsNextInterchange = nextICHInterchange;
                                    }
                                }

                            }
                            else
                            {
                                if
                                    ((carhireReclaimsNextInterchange == null) && (nextICHInterchange != null))
                                {
                                    ReclaimServiceImpl.log.info
                                        ("does not found PAC  but  ICH alread found so finding " +
                                            "the first event that causes a L/E change. ");
                                    nextLEchangeEvent = reclaimDao.
                                        findCarhireReclaimsByEventId(
                                            findNextChangeOfStatusEvent(carhireReclaimsEndNotExist)
                                        );

                                    if
                                        ((nextLEchangeEvent != null) &&
                                            (
                                                nextLEchangeEvent.getEventDatetime().before
                                                    (nextICHInterchange.getEventDatetime())
                                            )
                                            )
                                    {
                                        ReclaimServiceImpl.log.info("found correct L/E change ");
                                        carhireReclaimsNextInterchange = nextLEchangeEvent;
                                    }
                                    else
                                    {
                                        ReclaimServiceImpl.log.info
                                            ("does not found correct L/E change so do Reclaim ICH ");
                                        carhireReclaimsNextInterchange = nextICHInterchange;
                                    }
                                }
                                else
                                {
                                    if
                                        ((carhireReclaimsNextInterchange != null) && (nextICHInterchange == null))
                                    {
                                        ReclaimServiceImpl.log.info("found  PAC but not found ICH ");
                                        // do default Reclaim
                                    }
                                    else
                                    {
                                        ReclaimServiceImpl.log.info
                                            ("does not found PAC but not found ICH so finding the " +
                                                "first event that causes a L/E change ");
                                        nextLEchangeEvent = reclaimDao.
                                            findCarhireReclaimsByEventId(
                                                findNextChangeOfStatusEvent(carhireReclaimsEndNotExist)
                                            );

                                        if
                                            ((nextLEchangeEvent != null) && (nextICHInterchange != null)
                                                && (nextLEchangeEvent.getEventDatetime() != null)
                                                && (nextICHInterchange.getEventDatetime() != null)
                                                &&
                                                (
                                                    nextLEchangeEvent.getEventDatetime().before
                                                        (nextICHInterchange.getEventDatetime())
                                                )
                                                )
                                        {
                                            ReclaimServiceImpl.log.info("found correct L/E change ");
                                            carhireReclaimsNextInterchange = nextLEchangeEvent;
                                        }
                                        else
                                        {
                                            ReclaimServiceImpl.log.info
                                                ("does not found correct L/E change so do " +
                                                    "Reclaim ICH ");
                                            carhireReclaimsNextInterchange = null;
                                        }
                                    }
                                }
                            }

                        }
                        else
                        {
                            if
                                (event.equalsIgnoreCase("EQO"))
                            {
                                ReclaimServiceImpl.log.info(">--------------> finding End datetime >------------ > EQO");
                                carhireReclaimsNextInterchange = reclaimDao.findCarhireReclaimsByNextInterchange
                                    (
                                        carhireReclaimsEndNotExist, forward_option
                                    );
                                // EQO never falls back to a loaded event or an L/E change. Its
                                // fallbacks are the next PCO and then the reclaim's beginning, so
                                // this branch always returns a non-null summary.
                                nextICHInterchange = reclaimDao.findNextInterchange(carhireReclaimsEndNotExist, "ICH");

                                if
                                    ((carhireReclaimsNextInterchange != null) && (nextICHInterchange != null))
                                {
                                    if
                                        (
                                            carhireReclaimsNextInterchange.getEventDatetime().before(nextICHInterchange
                                                .getEventDatetime())
                                            )
                                    {
                                        // everything is OK
                                        ReclaimServiceImpl.log.info("found correct EQO ");
                                    }
                                    else
                                    {
                                        ReclaimServiceImpl.log.info
                                            ("found incorrect EQO  but  ICH already found ");
                                        nextPCOInterchange = reclaimDao.
                                            findNextInterchange(carhireReclaimsEndNotExist,
                                                "PCO"
                                            );
                                        // In this branch the PCO is compared with the EQO
                                        // candidate, not with the ICH. The candidate is at or
                                        // after the ICH here, so a PCO between the two is still
                                        // taken. Example: ICH at 10:00, EQO at 12:00 and PCO at
                                        // 11:00 give the 11:00 PCO.
                                        if
                                            (
                                                (nextPCOInterchange != null)
                                                    && (nextPCOInterchange.getEventDatetime().before
                                                    (carhireReclaimsNextInterchange.getEventDatetime())
                                                )
                                                )
                                        {
                                            ReclaimServiceImpl.log.info("found correct PCO ");
                                            carhireReclaimsNextInterchange = nextPCOInterchange;
                                        }
                                        else
                                        {
                                            ReclaimServiceImpl.log.info("found incorrect PCO ");
                                            // The reclaim's own beginning becomes its end. The
                                            // event id, datetime and service period are copied
                                            // from the Beg fields, so a reclaim that began at
                                            // 10:00 also ends at 10:00. Only these three fields
                                            // are set on the new summary.
                                            carhireReclaimsNextInterchange = new CarhireEventSummary();
                                            carhireReclaimsNextInterchange.setCarhireEventId
                                                (carhireReclaimsEndNotExist.getBegCarhireEventId()
                                                );
                                            carhireReclaimsNextInterchange.setEventDatetime
                                                (carhireReclaimsEndNotExist.getBegDatetime()
                                                );
                                            carhireReclaimsNextInterchange.setServicePeriod
                                                (carhireReclaimsEndNotExist.getBegPeriod()
                                                );

                                        }

                                    }

                                }
                                else
                                {
                                    if
                                        ((carhireReclaimsNextInterchange == null) && (nextICHInterchange != null))
                                    {
                                        ReclaimServiceImpl.log.info
                                            ("does not found EQO  but  ICH alread found , do Reclaim " +
                                                "PCO ");
                                        nextPCOInterchange = reclaimDao.
                                            findNextInterchange(carhireReclaimsEndNotExist,
                                                "PCO"
                                            );
                                        // The PCO must come strictly before the ICH here, since
                                        // there is no EQO candidate to compare it with.
                                        if
                                            (
                                                (nextPCOInterchange != null) &&
                                                    (
                                                        nextPCOInterchange.getEventDatetime()
                                                            .before
                                                                (nextICHInterchange.getEventDatetime())
                                                    )
                                                    )
                                        {
                                            ReclaimServiceImpl.log.info("found correct PCO ");
                                            carhireReclaimsNextInterchange = nextPCOInterchange;
                                        }
                                        else
                                        {
                                            ReclaimServiceImpl.log.info("found incorrect PCO so No reclaima at all ");
                                            carhireReclaimsNextInterchange = new CarhireEventSummary();
                                            carhireReclaimsNextInterchange.setCarhireEventId
                                                (carhireReclaimsEndNotExist.getBegCarhireEventId()
                                                );
                                            carhireReclaimsNextInterchange.setEventDatetime
                                                (carhireReclaimsEndNotExist.getBegDatetime()
                                                );
                                            carhireReclaimsNextInterchange.setServicePeriod
                                                (carhireReclaimsEndNotExist.getBegPeriod()
                                                );

                                        }
                                    }
                                    else
                                    {
                                        if
                                            ((carhireReclaimsNextInterchange != null) && (nextICHInterchange == null))
                                        {
                                            ReclaimServiceImpl.log.info("found  EQO but not found ICH ");
                                            // do default Reclaim
                                        }
                                        else
                                        {
                                            ReclaimServiceImpl.log.info
                                                ("does not found EQO but not found ICH , does not found " +
                                                    "correct End Event  ");
                                            // With neither an EQO nor an ICH, the reclaim's
                                            // beginning is used directly, without looking for a
                                            // PCO.
                                            carhireReclaimsNextInterchange = new CarhireEventSummary();
                                            carhireReclaimsNextInterchange
                                                .setCarhireEventId(carhireReclaimsEndNotExist.getBegCarhireEventId()
                                                );
                                            carhireReclaimsNextInterchange
                                                .setEventDatetime(carhireReclaimsEndNotExist.getBegDatetime()
                                                );
                                            carhireReclaimsNextInterchange
                                                .setServicePeriod(carhireReclaimsEndNotExist.getBegPeriod());

                                        }
                                    }
                                }

                            }
                            else
                            {
                                // Event types not named above get only the next-interchange
                                // lookup, with no ICH comparison, and the result may be null.
                                ReclaimServiceImpl.log.info(">--------------> finding End datetime >------------ > No");
                                carhireReclaimsNextInterchange = reclaimDao.findCarhireReclaimsByNextInterchange
                                    (carhireReclaimsEndNotExist, forward_option);
                            }
                        }
                    }
                }
            }
        }
        return carhireReclaimsNextInterchange;
    }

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




	/*
	 * Non-adjustment reclaim update run: walks each equipment item, gathers
	 * its accounting periods, finds the matching active reclaims, and records
	 * the outcome in a data log.
	 */
	@Override
	public void executeReclaimUpdateNonAdjustment(
			ArrayList<Equip> equipments) {

		DataLogs dataLog = new DataLogs();
		// Stamped before the loop so it marks the run's start; the loaded time marks its end.
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		int reclaimUpdateCount = 0;

		try {
			log.info("############ executeReclaimUpdateNonAdjustment start ##############");
			int i = 0;
			// A null list fails inside the try and is recorded and mailed as a failed run.
			for (Equip equipment : equipments) {
				log.info("RoadMark " + equipment.getRoadMark() + " EquipInit "
						+ equipment.getEquipInit() + " EquipNum "
						+ equipment.getEquipNum());

				List<AccountingPeriod> accountingPeriodsList = reclaimDao
						.getAllAccountingPeriodsByRoad(equipment.getRoadMark());

				Collection<Integer> ap = new ArrayList<Integer>();
				log.info("accountingPeriodsList  "
						+ accountingPeriodsList.size());
				for (AccountingPeriod accountingPeriod : accountingPeriodsList) {
					log.info("accountingPeriodsList  ap "
							+ accountingPeriod.getAccountingPeriod());
					ap.add(accountingPeriod.getAccountingPeriod());
				}

				// With no accounting periods for the road, the reclaim lookup and update are
				// skipped for this item.
				if (!ap.isEmpty()) {
					List<CarhireReclaims> activeCarhireReclaimsList = reclaimDao
							.findActiveCarhireReclaims(equipment, ap);
					log.info("activeCarhireReclaimsList  "
							+ activeCarhireReclaimsList.size());

					reclaimUpdateCount = executeReclaimUpdateNonAdjustmentByEvent(activeCarhireReclaimsList);
				}
			}

			dataLog.setDataCategory("RECLAIM_UP_NON_ADJUS");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			// Records read and records updated are both set from the same count.
			dataLog.setRecordsRead(reclaimUpdateCount);
			dataLog.setRecordsUpdated(reclaimUpdateCount);
			dataLog.setComments("RECLAIM_UP_NON_ADJUS <br>"
					+ reclaimUpdateCount + " records are updated sucessfully  ");
			reclaimDao.saveDatalog(dataLog);

			log.info("############ executeReclaimUpdateNonAdjustment finnish ##############");

		} catch (Exception ex) {
			dataLog.setComments("RECLAIM_UP_NON_ADJUS"
					+ "<font color='red'>Error in update from equipMethod </font>");
			dataLog.setDataCategory("RECLAIM_UP_NON_ADJUS");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			// On failure the updated count is forced to zero and records read is left unset.
			dataLog.setRecordsUpdated(0L);
			reclaimDao.saveDatalog(dataLog);
			mailService
					.sendMailMessage(
							"executeReclaimUpdateNonAdjustment ",
							ex.toString());
			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());
			// The failure log and mail come first; rethrowing unchecked then lets the caller see
			// that the run failed.
			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team",
					ex);
		}

	}

    /**
     * Computes reclaim hours, limit window, rates, miles and amount for each active car hire reclaim,
     * then writes it back through reclaimDao.
     */
    /**
     * Mutates every reclaim in the list in place. Only reclaims with a reclaim trip id are written
     * and counted in the returned total.
     */
    public Integer executeReclaimUpdateNonAdjustmentByEvent(List<CarhireReclaims> activeCarhireReclaimsList) {
        // This begin-side list leaves out EQO, so on the backward path an EQO event falls back to
        // the plain begin datetime.
        ArrayList<String> event_types = new ArrayList<>();
        event_types.add("PAC");
        event_types.add("PCO");
        event_types.add("RLO");
        event_types.add("RMT");
        event_types.add("OH");
        // This end-side list includes EQO and is used only on the forward path.
        ArrayList<String> event_end_types = new ArrayList<>();
        event_end_types.add("PAC");
        event_end_types.add("PCO");
        event_end_types.add("RLO");
        event_end_types.add("RMT");
        event_end_types.add("OH");
        event_end_types.add("EQO");
        ArrayList<String> event_icr_ich_types = new ArrayList<>();
        event_icr_ich_types.add("ICH");
        event_icr_ich_types.add("ICR");
        ArrayList<String> event_pac_pco_types = new ArrayList<>();
        event_pac_pco_types.add("PAC");
        event_pac_pco_types.add("PCO");
        ArrayList<String> event_eqo_types = new ArrayList<>();
        event_eqo_types.add("EQO");
        ArrayList<String> event_rmt_rlo_types = new ArrayList<>();
        event_rmt_rlo_types.add("RLO");
        event_rmt_rlo_types.add("RMT");
        Integer reclaimUpdateCount = 0;
        // The list must be non-null. An empty list returns 0 without touching either DAO.
        log.info("activeCarhireReclaimsList : " + activeCarhireReclaimsList.size());
        long batch_num = 0L;
        long max_rec = (long)activeCarhireReclaimsList.size();

        for (CarhireReclaims activeCarhireReclaims : activeCarhireReclaimsList) {
            ++batch_num;
            boolean reclaimHours = false;
            String reclaim_miles = null;
            String endEventTypeCd = null;
            String begEventTypeCd = null;
            String calcEndEventTypeCd = null;
            String calcBegEventTypeCd = null;
            boolean wait = true;
            boolean getEndLimiteDateTimeAsEndDateTime = false;
            // A null special row leaves reclaim hours as already set on the reclaim and leaves
            // reclaim_miles null, which later counts as no-miles mode.
            Object[] carhireReclaimsSpecial = reclaimDao.findReclaimsSpecialByCarhireReclaims(activeCarhireReclaims);
            if (carhireReclaimsSpecial != null) {
                reclaimHours = true;
                String reclaim_against_mark = (String)carhireReclaimsSpecial[0];
                begEventTypeCd = (String)carhireReclaimsSpecial[1];
                endEventTypeCd = (String)carhireReclaimsSpecial[2];
                reclaim_miles = (String)carhireReclaimsSpecial[3];
                // Positions 4 to 6 are unboxed straight to int, so a null there throws
                // NullPointerException.
                int hours_limit = (Integer)carhireReclaimsSpecial[4];
                int hours_adjust = (Integer)carhireReclaimsSpecial[5];
                int hours_fixed = (Integer)carhireReclaimsSpecial[6];
                int reclaim_hours = 0;
                Timestamp begEventDatetime = carhireReclaimsSpecial[7] != null ? (Timestamp)carhireReclaimsSpecial[7] : null;
                Timestamp endEventDatetime = carhireReclaimsSpecial[8] != null ? (Timestamp)carhireReclaimsSpecial[8] : null;
                Integer hours = carhireReclaimsSpecial[9] != null ? (Integer)carhireReclaimsSpecial[9] : 0;
                log.info("hours   " + hours);
                calcBegEventTypeCd = (String)carhireReclaimsSpecial[10];
                calcEndEventTypeCd = (String)carhireReclaimsSpecial[11];
                // When hours comes back negative and both event datetimes exist, the sign is
                // flipped. Begin and end are then taken from the special row in reverse, and
                // periods and event ids follow. For example, -6 becomes 6.
                if (begEventDatetime != null && endEventDatetime != null && hours < 0) {
                    hours = hours * -1;
                    activeCarhireReclaims.setEndDatetime(begEventDatetime);
                    activeCarhireReclaims.setBegDatetime(endEventDatetime);
                    activeCarhireReclaims.setEndPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(activeCarhireReclaims.getEndDatetime())));
                    activeCarhireReclaims.setBegPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(activeCarhireReclaims.getBegDatetime())));
                    log.info("backword changing");
                    Long tempId;
                    // Swaps whichever event ids are present. If both are null, nothing changes.
                    if (activeCarhireReclaims.getEndCarhireEventId() != null && activeCarhireReclaims.getBegCarhireEventId() != null) {
                        tempId = activeCarhireReclaims.getEndCarhireEventId();
                        activeCarhireReclaims.setEndCarhireEventId(activeCarhireReclaims.getBegCarhireEventId());
                        activeCarhireReclaims.setBegCarhireEventId(tempId);
                        log.info("backward changing swap 1");
                    } else if (activeCarhireReclaims.getEndCarhireEventId() == null && activeCarhireReclaims.getBegCarhireEventId() != null) {
                        activeCarhireReclaims.setEndCarhireEventId(activeCarhireReclaims.getBegCarhireEventId());
                        activeCarhireReclaims.setBegCarhireEventId((Long)null);
                        log.info("backward changing swap 2");
                    } else if (activeCarhireReclaims.getEndCarhireEventId() != null && activeCarhireReclaims.getBegCarhireEventId() == null) {
                        activeCarhireReclaims.setBegCarhireEventId(activeCarhireReclaims.getEndCarhireEventId());
                        activeCarhireReclaims.setEndCarhireEventId((Long)null);
                        log.info("backward changing swap 3");
                    }
                }

                log.info("begDatetimeValue" + begEventDatetime);
                log.info("endEventDatetime" + endEventDatetime);
                log.info("hours_limit" + hours_limit);
                log.info("reclaim_hours" + reclaim_hours);
                activeCarhireReclaims.setReclaimaRoadmark(reclaim_against_mark);
                // A fixed count wins outright and never waits. For example, fixed 24 plus adjust 2
                // gives 26.
                if (hours_fixed > 0) {
                    reclaim_hours = hours_fixed + hours_adjust;
                    log.info("hours_fixed > 0 ----------" + reclaim_hours);
                    wait = false;
                } else {
                    // Under the limit, the elapsed hours are used. The reclaim keeps waiting
                    // unless both event ids exist and the DAO's current hours are positive and
                    // still below the limit.
                    if (hours_limit > hours) {
                        reclaim_hours = hours + hours_adjust;
                        log.info("hours_limit > hours" + reclaim_hours);
                        if (activeCarhireReclaims.getBegCarhireEventId() != null && activeCarhireReclaims.getEndCarhireEventId() != null) {
                            int currentHours = reclaimDao.getCalcHours(activeCarhireReclaims.getBegCarhireEventId(), activeCarhireReclaims.getEndCarhireEventId());
                            log.info("currentHours" + currentHours);
                            if (currentHours > 0 && hours_limit > currentHours) {
                                wait = false;
                            } else {
                                wait = true;
                            }
                        } else {
                            wait = true;
                        }
                    } else {
                        // At or over the limit, hours are capped. For example, limit 48, hours 60
                        // and adjust 0 give 48.
                        reclaim_hours = hours_limit + hours_adjust;
                        log.info("hours_limit <= hours" + reclaim_hours);
                        log.info("No more wait ");
                        wait = false;
                    }

                    // True only when the reclaim hours equal the raw elapsed hours, so the
                    // end-limit clamping below may apply.
                    if (hours_adjust == 0 && hours_fixed == 0 && hours_limit > hours) {
                        getEndLimiteDateTimeAsEndDateTime = true;
                    }
                }

                activeCarhireReclaims.setReclaimHours(reclaim_hours);
            }

            boolean forward = getBackwordForwardByCarhireReclaims(activeCarhireReclaims);
            boolean actualReclaim = false;
            // A window is built only when begin, end and reclaim hours are all set. Without a
            // special row, this relies on hours already stored on the reclaim.
            if (activeCarhireReclaims.getBegDatetime() != null && activeCarhireReclaims.getEndDatetime() != null && activeCarhireReclaims.getReclaimHours() != null) {
                actualReclaim = true;
                log.info("actualReclaim ----------");
                GregorianCalendar endGC;
                Timestamp bLimiteDatetime;
                if (forward) {
                    log.info("forward ----------CarhireReclaimsId " + activeCarhireReclaims.getCarhireReclaimsId());
                    GregorianCalendar bDatetime = new GregorianCalendar();
                    bDatetime.setTime(activeCarhireReclaims.getBegDatetime());
                    log.info("forward ----------BegLimitDatetime " + bDatetime.getTime());
                    activeCarhireReclaims.setBegLimitDatetime(activeCarhireReclaims.getBegDatetime());
                    // Calendar fields 1, 2, 5, 11 and 12 are year, month, day, hour of day and
                    // minute. The calendar is lenient, so the hour overflows into the next day:
                    // 22:40 plus 5 hours gives 03:40. Seconds and milliseconds are dropped.
                    GregorianCalendar endLimiteGC = new GregorianCalendar(bDatetime.get(1), bDatetime.get(2), bDatetime.get(5), bDatetime.get(11) + activeCarhireReclaims.getReclaimHours(), bDatetime.get(12));
                    activeCarhireReclaims.setEndLimitDatetime(new Timestamp(endLimiteGC.getTimeInMillis()));
                    log.info("forward ----------ReclaimHours " + activeCarhireReclaims.getReclaimHours());
                    log.info("forward ----------EndLimitDatetime " + activeCarhireReclaims.getEndLimitDatetime());
                    endGC = new GregorianCalendar();
                    endGC.setTime(activeCarhireReclaims.getEndDatetime());
                    if (getEndLimiteDateTimeAsEndDateTime) {
                        if (endEventTypeCd != null && calcEndEventTypeCd != null) {
                            log.info("forward ----------endEventTypeCd " + endEventTypeCd);
                            log.info("forward ----------calcEndEventTypeCd " + calcEndEventTypeCd);
                            // The end limit is pulled back to the end datetime only when it would
                            // run past it and the calculated end type is PAC, PCO or EQO.
                            if (activeCarhireReclaims.getEndLimitDatetime().after(activeCarhireReclaims.getEndDatetime()) && (event_pac_pco_types.contains(calcEndEventTypeCd) || event_eqo_types.contains(calcEndEventTypeCd))) {
                                activeCarhireReclaims.setEndLimitDatetime(activeCarhireReclaims.getEndDatetime());
                                log.info("forward ----------EndLimitDatetime change to end data" + activeCarhireReclaims.getEndLimitDatetime());
                                log.info("forward ----------cal is PAC PCO EQO");
                            }

                            GregorianCalendar tempEndLimitDatetime;
                            // For RLO or RMT, the end limit becomes the end datetime cut to the
                            // minute.
                            if (event_rmt_rlo_types.contains(calcEndEventTypeCd)) {
                                if (!event_icr_ich_types.contains(endEventTypeCd)) {
                                    tempEndLimitDatetime = new GregorianCalendar(endGC.get(1), endGC.get(2), endGC.get(5), endGC.get(11), endGC.get(12));
                                    activeCarhireReclaims.setEndLimitDatetime(new Timestamp(tempEndLimitDatetime.getTimeInMillis()));
                                    log.info("forward ----------EndLimitDatetime change to one min end data" + activeCarhireReclaims.getEndLimitDatetime());
                                    log.info("forward ----------cal is RLO RMT but event is not ICR ICH ");
                                    if (tempEndLimitDatetime.get(11) < endGC.get(11)) {
                                        log.info("forward ---------age the reclaim hours , reduced by one hour ");
                                        activeCarhireReclaims.setReclaimHours(activeCarhireReclaims.getReclaimHours());
                                    }
                                } else {
                                    activeCarhireReclaims.setEndLimitDatetime(new Timestamp((new GregorianCalendar(endGC.get(1), endGC.get(2), endGC.get(5), endGC.get(11), endGC.get(12))).getTimeInMillis()));
                                    log.info("forward ----------EndLimitDatetime change to   end data" + activeCarhireReclaims.getEndLimitDatetime());
                                    log.info("forward ----------cal is RLO RMT but event is ICR ICH ");
                                }
                            }

                            // These two fallbacks run last, so they override the minute-truncated
                            // value above. For example, an ICR end event with an RLO calculated
                            // type ends at the exact end datetime.
                            if (!event_end_types.contains(calcEndEventTypeCd)) {
                                activeCarhireReclaims.setEndLimitDatetime(activeCarhireReclaims.getEndDatetime());
                                log.info("forward ----------Change calcEndEventTypeCd ");
                            }

                            if (!event_end_types.contains(endEventTypeCd)) {
                                activeCarhireReclaims.setEndLimitDatetime(activeCarhireReclaims.getEndDatetime());
                                log.info("forward ----------Change endEventTypeCd ");
                            }
                        } else {
                            log.info("forward ----------event_type_cd is null ");
                        }
                    } else if (endLimiteGC.get(1) == endGC.get(1) && endLimiteGC.get(2) == endGC.get(2) && endLimiteGC.get(5) == endGC.get(5) && endLimiteGC.get(11) == endGC.get(11)) {
                        if (event_pac_pco_types.contains(calcEndEventTypeCd) || event_eqo_types.contains(calcEndEventTypeCd)) {
                            activeCarhireReclaims.setEndLimitDatetime(activeCarhireReclaims.getEndDatetime());
                            log.info("********************");
                            log.info("forward ----------EndLimitDatetime change to end data" + activeCarhireReclaims.getEndLimitDatetime());
                            log.info("forward ----------cal is PAC PCO EQO");
                        }

                        if (event_rmt_rlo_types.contains(calcEndEventTypeCd)) {
                            activeCarhireReclaims.setEndLimitDatetime(new Timestamp((new GregorianCalendar(endGC.get(1), endGC.get(2), endGC.get(5), endGC.get(11), endGC.get(12))).getTimeInMillis()));
                            log.info("********************");
                            log.info("forward ----------EndLimitDatetime change to end data" + activeCarhireReclaims.getEndLimitDatetime());
                            log.info("forward ----------cal is RLO RMT");
                        }

                        if (event_icr_ich_types.contains(calcEndEventTypeCd) && event_icr_ich_types.contains(endEventTypeCd)) {
                            activeCarhireReclaims.setEndLimitDatetime(activeCarhireReclaims.getEndDatetime());
                            log.info("********************");
                            log.info("forward ----------EndLimitDatetime change to end data" + activeCarhireReclaims.getEndLimitDatetime());
                            log.info("forward ----------cal is ICR ICH ");
                        }
                    }

                    // getContinueProcessing must be non-null here. A reclaim in W that still waits
                    // gets its end limit pulled back to the end datetime.
                    if (activeCarhireReclaims.getContinueProcessing().equals(new Character('W')) && wait) {
                        log.info("forward ---------ContinueProcessing is W ");
                        activeCarhireReclaims.setEndLimitDatetime(activeCarhireReclaims.getEndDatetime());
                    }
                } else {
                    log.info("backword ----------CarhireReclaimsId" + activeCarhireReclaims.getCarhireReclaimsId());
                    endGC = new GregorianCalendar();
                    endGC.setTime(activeCarhireReclaims.getEndDatetime());
                    // The backward window counts the hours back from the end. For example, 02:15
                    // minus 5 hours gives 21:15 the previous day, cut to the minute.
                    GregorianCalendar begLimiteGC = new GregorianCalendar(endGC.get(1), endGC.get(2), endGC.get(5), endGC.get(11) - activeCarhireReclaims.getReclaimHours(), endGC.get(12));
                    bLimiteDatetime = new Timestamp(begLimiteGC.getTimeInMillis());
                    GregorianCalendar tempBegLimitDatetime;
                    if (getEndLimiteDateTimeAsEndDateTime) {
                        if (endEventTypeCd != null && calcEndEventTypeCd != null) {
                            log.info("backword ----------endEventTypeCd " + endEventTypeCd);
                            log.info("backword ----------calcEndEventTypeCd " + calcEndEventTypeCd);
                            // The computed begin limit is kept only when it falls after the begin
                            // datetime and the calculated end type is PAC or PCO. Otherwise it
                            // stays at whatever the later steps or the reclaim already hold.
                            if (bLimiteDatetime.after(activeCarhireReclaims.getBegDatetime()) && event_pac_pco_types.contains(calcEndEventTypeCd)) {
                                activeCarhireReclaims.setBegLimitDatetime(bLimiteDatetime);
                                log.info("backword ----------getBegLimitDatetime change to end data" + activeCarhireReclaims.getBegLimitDatetime());
                            }

                            // For RLO or RMT, the begin limit becomes the begin datetime cut to
                            // the minute.
                            if (event_rmt_rlo_types.contains(calcEndEventTypeCd)) {
                                tempBegLimitDatetime = new GregorianCalendar();
                                tempBegLimitDatetime.setTime(activeCarhireReclaims.getBegDatetime());
                                if (!event_icr_ich_types.contains(endEventTypeCd)) {
                                    GregorianCalendar tempBegLimitDatetime2 = new GregorianCalendar(tempBegLimitDatetime.get(1), tempBegLimitDatetime.get(2), tempBegLimitDatetime.get(5), tempBegLimitDatetime.get(11), tempBegLimitDatetime.get(12));
                                    activeCarhireReclaims.setBegLimitDatetime(new Timestamp(tempBegLimitDatetime2.getTimeInMillis()));
                                    log.info("backword ----------BegLimitDatetime change to one min end data" + activeCarhireReclaims.getBegLimitDatetime());
                                    log.info("backword ----------cal is RLO RMT but event is not ICR ICH ");
                                    if (tempBegLimitDatetime.get(11) < tempBegLimitDatetime2.get(11)) {
                                        log.info("backword ---------age the reclaim hours , increase by one hour ");
                                        activeCarhireReclaims.setReclaimHours(activeCarhireReclaims.getReclaimHours() + 1);
                                    }
                                } else {
                                    activeCarhireReclaims.setBegLimitDatetime(new Timestamp((new GregorianCalendar(tempBegLimitDatetime.get(1), tempBegLimitDatetime.get(2), tempBegLimitDatetime.get(5), tempBegLimitDatetime.get(11), tempBegLimitDatetime.get(12))).getTimeInMillis()));
                                    log.info("backword ----------BegLimitDatetime change to   end data" + activeCarhireReclaims.getBegLimitDatetime());
                                    log.info("backword ----------cal is RLO RMT but event is   ICR ICH ");
                                }
                            }

                            // These fallbacks use the list without EQO and run after the RLO/RMT
                            // step, so they override it.
                            if (!event_types.contains(calcEndEventTypeCd)) {
                                activeCarhireReclaims.setBegLimitDatetime(activeCarhireReclaims.getBegDatetime());
                                log.info("backword ----------Change calcEndEventTypeCd ");
                            }

                            if (!event_types.contains(endEventTypeCd)) {
                                activeCarhireReclaims.setBegLimitDatetime(activeCarhireReclaims.getBegDatetime());
                                log.info("backword ----------Change endEventTypeCd ");
                            }
                        } else {
                            log.info("backword ----------event_type_cd is null ");
                            activeCarhireReclaims.setBegLimitDatetime(bLimiteDatetime);
                        }
                    } else {
                        activeCarhireReclaims.setBegLimitDatetime(bLimiteDatetime);
                    }

                    // On the backward path, the end limit always equals the end datetime.
                    activeCarhireReclaims.setEndLimitDatetime(activeCarhireReclaims.getEndDatetime());
                    if (activeCarhireReclaims.getContinueProcessing().equals(new Character('W')) && wait) {
                        log.info("backword ----------ContinueProcessing is W  ");
                        activeCarhireReclaims.setBegLimitDatetime(activeCarhireReclaims.getBegDatetime());
                    }
                }

                // The formatter output must be all digits, or Integer.valueOf throws
                // NumberFormatException.
                if (activeCarhireReclaims.getEndLimitDatetime() != null) {
                    activeCarhireReclaims.setEndLimitPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(activeCarhireReclaims.getEndLimitDatetime())));
                }

                if (activeCarhireReclaims.getBegLimitDatetime() != null) {
                    activeCarhireReclaims.setBegLimitPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(activeCarhireReclaims.getBegLimitDatetime())));
                }
            }

            // Rates are reset to 0 and miles to null so values from an earlier run cannot leak in.
            // Null miles means no cycle has added any yet.
            activeCarhireReclaims.setMileageRate(0.0);
            activeCarhireReclaims.setAppurtenanceRate(0.0);
            activeCarhireReclaims.setTimeRate(0.0);
            boolean ratesCalc = false;
            activeCarhireReclaims.setReclaimMiles((Integer)null);
            // Reclaims without a trip id are changed in memory only. They are never updated or
            // counted.
            if (activeCarhireReclaims.getReclaimTripId() != null) {
                List<CarhireCycles> carhireCyclesList = reclaimDao.findCarhireCyclesByCarhireReclaims(activeCarhireReclaims.getReclaimTripId(), forward);
                log.info("carhireCyclesList  " + carhireCyclesList.size());
                int round = 0;

                for (CarhireCycles carhireCycles : carhireCyclesList) {
                    int reclaimMiles = 0;
                    // Set before the null check, so any cycle in the list, matched or not, causes
                    // an amount to be written below.
                    ratesCalc = true;
                    if (forward) {
                        log.info("Reclaim  is forward ");
                    } else {
                        log.info("Reclaim  is backword ");
                    }

                    // A cycle is skipped when either limit or either of its own cycle dates is
                    // null.
                    if (activeCarhireReclaims.getBegLimitDatetime() == null || activeCarhireReclaims.getEndLimitDatetime() == null || carhireCycles.getBegCycleDate() == null || carhireCycles.getEndCycleDate() == null) {
                        continue;
                    }

                    log.info("Reclaim  getBegCycleDate()     " + carhireCycles.getBegCycleDate());
                    log.info("Reclaim  getBegLimitDatetime() " + activeCarhireReclaims.getBegLimitDatetime());
                    log.info("Reclaim  getEndLimitDatetime() " + activeCarhireReclaims.getEndLimitDatetime());
                    log.info("Reclaim  EndCycleDate()        " + carhireCycles.getEndCycleDate());
                    if (isMatchedCycle(activeCarhireReclaims, carhireCycles)) {
                        log.info("inside");
                        ++round;
                        // Mode comes only from the special row. Null or N takes the else branch:
                        // zero miles, with rates from the first matched cycle.
                        if (reclaim_miles != null && !reclaim_miles.equalsIgnoreCase("N")) {
                            // In L mode, rates come from every matched cycle, so the last one
                            // wins. Only cycles with status L add loaded miles, and load/empty
                            // comes from the first matched cycle.
                            if (reclaim_miles.equalsIgnoreCase("L")) {
                                activeCarhireReclaims.setMileageRate(carhireCycles.getMileageRate());
                                activeCarhireReclaims.setAppurtenanceRate(carhireCycles.getAppurtenanceRate());
                                activeCarhireReclaims.setTimeRate(carhireCycles.getTimeRate());
                                if (carhireCycles.getCycleStatusCd() != null && carhireCycles.getCycleStatusCd().equalsIgnoreCase("L")) {
                                    if (activeCarhireReclaims.getReclaimMiles() != null) {
                                        activeCarhireReclaims.setReclaimMiles(carhireCycles.getLoadedMiles() + activeCarhireReclaims.getReclaimMiles());
                                    } else {
                                        activeCarhireReclaims.setReclaimMiles(carhireCycles.getLoadedMiles());
                                    }

                                    log.info("L round" + round);
                                    log.info("L  " + activeCarhireReclaims.getReclaimMiles());
                                } else {
                                    log.info("L round" + round);
                                    log.info("L  no ReclaimMiles  ");
                                }

                                if (round == 1 && carhireCycles.getCycleStatusCd() != null && carhireCycles.getCycleStatusCd().trim().length() > 0) {
                                    activeCarhireReclaims.setLoadEmpty(new Character(carhireCycles.getCycleStatusCd().charAt(0)));
                                }
                            } else if (reclaim_miles.equalsIgnoreCase("E")) {
                                activeCarhireReclaims.setMileageRate(carhireCycles.getMileageRate());
                                activeCarhireReclaims.setAppurtenanceRate(carhireCycles.getAppurtenanceRate());
                                activeCarhireReclaims.setTimeRate(carhireCycles.getTimeRate());
                                if (carhireCycles.getCycleStatusCd() != null && carhireCycles.getCycleStatusCd().equalsIgnoreCase("E")) {
                                    if (activeCarhireReclaims.getReclaimMiles() != null) {
                                        activeCarhireReclaims.setReclaimMiles(carhireCycles.getEmptyMiles() + activeCarhireReclaims.getReclaimMiles());
                                    } else {
                                        activeCarhireReclaims.setReclaimMiles(carhireCycles.getEmptyMiles());
                                    }

                                    log.info("E round" + round);
                                    log.info("E " + activeCarhireReclaims.getReclaimMiles());
                                } else {
                                    log.info("E round" + round);
                                    log.info("E  no ReclaimMiles  ");
                                }

                                if (round == 1 && carhireCycles.getCycleStatusCd() != null && carhireCycles.getCycleStatusCd().trim().length() > 0) {
                                    activeCarhireReclaims.setLoadEmpty(new Character(carhireCycles.getCycleStatusCd().charAt(0)));
                                }
                            } else if (reclaim_miles.equalsIgnoreCase("B")) {
                                log.info("B" + round);
                                reclaimMiles += carhireCycles.getEmptyMiles() != null ? carhireCycles.getEmptyMiles() : 0;
                                log.info("B" + reclaimMiles);
                                reclaimMiles += carhireCycles.getLoadedMiles() != null ? carhireCycles.getLoadedMiles() : 0;
                                log.info("B" + reclaimMiles);
                                if (activeCarhireReclaims.getReclaimMiles() != null) {
                                    activeCarhireReclaims.setReclaimMiles(reclaimMiles + activeCarhireReclaims.getReclaimMiles());
                                } else {
                                    activeCarhireReclaims.setReclaimMiles(reclaimMiles);
                                }

                                log.info("B" + reclaimMiles);
                                if (round == 1) {
                                    log.info("B round  " + round);
                                    activeCarhireReclaims.setMileageRate(carhireCycles.getMileageRate());
                                    activeCarhireReclaims.setAppurtenanceRate(carhireCycles.getAppurtenanceRate());
                                    activeCarhireReclaims.setTimeRate(carhireCycles.getTimeRate());
                                    if (carhireCycles.getCycleStatusCd() != null && carhireCycles.getCycleStatusCd().trim().length() > 0) {
                                        activeCarhireReclaims.setLoadEmpty(new Character(carhireCycles.getCycleStatusCd().charAt(0)));
                                    }
                                } else {
                                    log.info("B round  " + round);
                                }
                            }
                        } else if (round == 1) {
                            log.info("N round" + round);
                            activeCarhireReclaims.setReclaimMiles(0);
                            activeCarhireReclaims.setMileageRate(carhireCycles.getMileageRate());
                            activeCarhireReclaims.setAppurtenanceRate(carhireCycles.getAppurtenanceRate());
                            activeCarhireReclaims.setTimeRate(carhireCycles.getTimeRate());
                            if (carhireCycles.getCycleStatusCd() != null && carhireCycles.getCycleStatusCd().trim().length() > 0) {
                                activeCarhireReclaims.setLoadEmpty(new Character(carhireCycles.getCycleStatusCd().charAt(0)));
                            }
                        } else {
                            log.info("N round" + round);
                        }
                    }
                }

                // Amount = hours × (time rate + appurtenance rate) + miles × mileage rate, rounded
                // to two decimals. For example, 30 h × (0.5 + 0.1) + 100 mi × 0.3 = 48.00. With no
                // cycles, the stored amount is left as it was.
                if (reclaimHours || actualReclaim) {
                    if (ratesCalc) {
                        double timeAmount = 0.0;
                        timeAmount = (double)((activeCarhireReclaims.getReclaimHours() != null ? activeCarhireReclaims.getReclaimHours() : 0) * (activeCarhireReclaims.getTimeRate() != null ? activeCarhireReclaims.getTimeRate() : 0.0));
                        double appurtAmount = 0.0;
                        appurtAmount = (double)((activeCarhireReclaims.getReclaimHours() != null ? activeCarhireReclaims.getReclaimHours() : 0) * (activeCarhireReclaims.getAppurtenanceRate() != null ? activeCarhireReclaims.getAppurtenanceRate() : 0.0));
                        log.info("TimeAmount" + timeAmount);
                        log.info("AppurtAmount" + appurtAmount);
                        double mileAmount = 0.0;
                        // Miles count toward the amount only in L, E or B mode.
                        if (reclaim_miles != null && !reclaim_miles.equalsIgnoreCase("N")) {
                            mileAmount = (double)((activeCarhireReclaims.getReclaimMiles() != null ? activeCarhireReclaims.getReclaimMiles() : 0) * (activeCarhireReclaims.getMileageRate() != null ? activeCarhireReclaims.getMileageRate() : 0.0));
                            log.info("mileAmount" + mileAmount);
                        }

                        activeCarhireReclaims.setReclaimAmount(Util.roundTwoDecimals_Double(timeAmount + appurtAmount + mileAmount));
                    }

                    // Null hours, miles and load/empty are written as 0, 0 and L.
                    if (activeCarhireReclaims.getReclaimHours() == null) {
                        activeCarhireReclaims.setReclaimHours(0);
                    }

                    if (activeCarhireReclaims.getReclaimMiles() == null) {
                        activeCarhireReclaims.setReclaimMiles(0);
                    }

                    if (activeCarhireReclaims.getLoadEmpty() == null) {
                        activeCarhireReclaims.setLoadEmpty(new Character("L".charAt(0)));
                    }

                    activeCarhireReclaims.setModifiedBy("RECLAIM CALC UPDATE");
                    activeCarhireReclaims.setModifiedDatetime(new Timestamp((new Date()).getTime()));
                } else {
                    log.info(" Rate does not cal ");
                    if (activeCarhireReclaims.getReclaimHours() == null) {
                        activeCarhireReclaims.setReclaimHours(0);
                    }

                    if (activeCarhireReclaims.getReclaimMiles() == null) {
                        activeCarhireReclaims.setReclaimMiles(0);
                    }

                    if (activeCarhireReclaims.getLoadEmpty() == null) {
                        activeCarhireReclaims.setLoadEmpty(new Character("L".charAt(0)));
                    }

                    activeCarhireReclaims.setReclaimAmount(0.0);
                    activeCarhireReclaims.setModifiedBy("RECLAIM NO CALC UPDATE");
                    activeCarhireReclaims.setModifiedDatetime(new Timestamp((new Date()).getTime()));
                }

                // Java's && binds tighter than ||, so U and Y always move on, and W moves on only
                // once it no longer waits. The new state is N when an end event id exists,
                // otherwise W.
                if (activeCarhireReclaims.getContinueProcessing().equals('U') || activeCarhireReclaims.getContinueProcessing().equals('Y') || activeCarhireReclaims.getContinueProcessing().equals('W') && !wait) {
                    if (activeCarhireReclaims.getEndCarhireEventId() != null) {
                        activeCarhireReclaims.setContinueProcessing('N');
                    } else {
                        activeCarhireReclaims.setContinueProcessing('W');
                        log.info("update carhireEndIdNotExistenceReclaimsList  setContinueProcessing('W)  Id" + activeCarhireReclaims.getCarhireReclaimsId());
                    }
                }

                // The count includes every reclaim written, whether or not an amount was
                // calculated.
                reclaimUpdateCount = reclaimUpdateCount + 1;
                reclaimDao.updateCarhireReclaims(activeCarhireReclaims);
            }

            // flush the session every 20 records and after the last one
            if (batch_num % 20L == 0L || max_rec - batch_num < 20L && max_rec == batch_num) {
                // Runs for every reclaim, including those skipped for having no trip id.
                controlDao.getFlushAndClear();
            }
        }

        return reclaimUpdateCount;
    }

    /**
     * Both entry points write one RECLAIM_UP_ADJUS datalog per run, whether the run succeeds or fails.
     */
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

	
	
	
	/**
	 * Groups the active reclaims by trip, then works out hours, miles, limit datetimes
	 * and amount for each reclaim and saves it.
	 */
	public Integer executeReclaimUpdateAdjustmentByEvent(
			List<CarhireReclaims> activeReclaimsList) {
		// An empty list gives no groups and returns 0, but the list itself must not be null.
		int reclaimUpdateCount = 0;
		ArrayList<String> event_types = new ArrayList<String>();
		event_types.add("PAC");
		event_types.add("PCO");
		event_types.add("RLO");
		event_types.add("RMT");
		event_types.add("OH");
		
		// Unlike event_types, this list also accepts EQO. It is used only on the forward path.
		ArrayList<String> event_types_end = new ArrayList<String>();
		event_types_end.add("PAC");
		event_types_end.add("PCO");
		event_types_end.add("RLO");
		event_types_end.add("RMT");
		event_types_end.add("OH");
		event_types_end.add("EQO");
		
		ArrayList<String> event_pac_pco_types = new ArrayList<String>();
		event_pac_pco_types.add("PAC");
		event_pac_pco_types.add("PCO");
		
		ArrayList<String> event_eqo_types = new ArrayList<String>();
		event_eqo_types.add("EQO");
		
		ArrayList<String> event_icr_ich_types = new ArrayList<String>();
		event_icr_ich_types.add("ICH");
		event_icr_ich_types.add("ICR");
		
		ArrayList<String> event_rmt_rlo_types = new ArrayList<String>();
		event_rmt_rlo_types.add("RLO");
		event_rmt_rlo_types.add("RMT");

		log.info("activeReclaimsList "+ activeReclaimsList.size());
		List<List<CarhireReclaims>> activeReclaimsListofList = new ArrayList<List<CarhireReclaims>>();
		List<CarhireReclaims> rList = new ArrayList<CarhireReclaims>();
		
		// Reclaims of one trip must be adjacent in the list: a new group starts each time the trip
		// id differs from the previous one, so a trip split in two places forms two groups. The
		// trip id of every reclaim but the last must be non-null, since it is compared with
		// equals.
		for (int i = 0; i < activeReclaimsList.size(); i++) {
			CarhireReclaims currentReclaims = activeReclaimsList.get(i);
			log.info("currentReclaims  "+ i+ " " + currentReclaims.getCarhireReclaimsId() + " " +currentReclaims.getReclaimTripId() );
			if (i > 0) {
				CarhireReclaims pastEvent = activeReclaimsList.get(i - 1);
				if (!pastEvent.getReclaimTripId().equals(currentReclaims.getReclaimTripId())) {
					activeReclaimsListofList.add(rList);
					rList = new ArrayList<CarhireReclaims>();
					rList.add(currentReclaims);
					log.info("currentReclaims  change "+ i);
				} else {
					log.info("currentReclaims  not chnage "+ i);
					rList.add(currentReclaims);
				}
			} else {
				log.info("currentReclaims  first "+ i);
				rList.add(currentReclaims);
			}
			
		}
		if (rList.size()>1) activeReclaimsListofList.add(rList);
		

		int hours_remaining = 0;
		int miles_remaining =  0;
		int loadedMilesRemaining = 0;
		int emptyMilesRemaining = 0;
		int hours_total =  0;
		int hours_used =  0;
		int miles_total = 0;
		int[] current_hours_total = null;
		
		log.info("activeReclaimsListofList : "+activeReclaimsListofList.size());
		
		// batch_num counts the trips done and max_rec the trips in all, and both are used only to
		// time the flushes.
		long batch_num = 0;
		long max_rec = activeReclaimsListofList.size();

		for (List<CarhireReclaims> reclaimsList : activeReclaimsListofList) {
			log.info("reclaimsList : "+reclaimsList.size());
			List<CarhireCycles> carhireCyclesList = null;
			// j is the 1-based position of the reclaim within its trip.
			int j = 0;
			
			batch_num++;
			
			log.info(" New executeReclaimUpdateAdjustmentByEvent ##############");
			// These hold the limits of the previous reclaim of the same trip and are reset for
			// each trip.
			Timestamp prevFBegEventDatetime = null;
			Timestamp prevBBegEventDatetime = null;
			Timestamp prevFEndEventDatetime = null;
			Timestamp prevBEndEventDatetime = null;
			Timestamp outerBegEventDatetime = null;
			Timestamp outerEndEventDatetime = null;
			boolean prevForward = false;
			
			for (CarhireReclaims reclaims : reclaimsList) {
			j++;
			
		boolean forward = getBackwordForwardByCarhireReclaims(reclaims);
			
			/**
			 *  Get Hours total  and Miles Total from event of trip
			 * */
			if (j == 1 &&  reclaims.getReclaimTripId() != null) {
				log.info("reclaims.getReclaimTripId() != null " + reclaims.getReclaimTripId());
				carhireCyclesList = reclaimDao.findCarhireCyclesByCarhireReclaims(reclaims.getReclaimTripId(),forward);
				current_hours_total = new int[carhireCyclesList.size()];
				hours_total =  0;
				miles_total = 0;
				hours_used =  0;
				loadedMilesRemaining =  0;
				emptyMilesRemaining =  0;
				int k= 0 ;
				for (CarhireCycles carhireCycles : carhireCyclesList) {
					current_hours_total[k] = carhireCycles.getTimeUnits() != null ? carhireCycles.getTimeUnits() : 0 ;
					log.info(" current_hours_total[k] " + current_hours_total[k]);
					k++;
					hours_total = hours_total + (carhireCycles.getTimeUnits() != null ? carhireCycles.getTimeUnits() : 0 );
					miles_total = miles_total + (carhireCycles.getLoadedMiles() != null ? carhireCycles.getLoadedMiles() : 0 );
					loadedMilesRemaining = loadedMilesRemaining +  (carhireCycles.getLoadedMiles() != null ? carhireCycles.getLoadedMiles() : 0 );
					miles_total = miles_total + (carhireCycles.getEmptyMiles() != null ? carhireCycles.getEmptyMiles() : 0 );
					emptyMilesRemaining = emptyMilesRemaining +  (carhireCycles.getEmptyMiles() != null ? carhireCycles.getEmptyMiles() : 0 );
					hours_remaining = hours_total;
					miles_remaining = miles_total;
				}
			}	
			log.info("hours_total  " + hours_total);
			log.info("hours_used  " + hours_used);
			log.info("hours_remaining  " + hours_remaining);
			log.info("miles_total  " + miles_total);
			log.info("miles_remaining  " + miles_remaining);
			log.info("emptyMilesRemaining  " + emptyMilesRemaining);
			log.info("loadedMilesRemaining  " + loadedMilesRemaining);

			
			boolean reclaimHours =  false;
			String reclaim_miles =  null;
			String begEventTypeCd = null;
			String endEventTypeCd = null;
			String calcBegEventTypeCd = null;
			String calcEndEventTypeCd = null;
			boolean wait =  true;
			boolean getEndLimiteDateTimeAsEndDateTime = false;
			Timestamp begEventDatetime = null;
			Timestamp endEventDatetime = null;
			boolean prevFixedReclaim = false;
			int hours_fixed = 0;
			
			// The special row holds, in order: reclaim mark, begin and end event type, mileage
			// mode, hour limit, hour adjustment, fixed hours, begin and end event datetimes,
			// hours, and calculated begin and end event types. Indexes 4 to 6 are unboxed to int,
			// so those values must be present. When no row comes back, the reclaim gets no hour
			// calculation and keeps reclaimHours false.
			Object[] carhireReclaimsSpecial = reclaimDao.findReclaimsSpecialByCarhireReclaims(reclaims);
			
			if (carhireReclaimsSpecial != null) {
				reclaimHours = true;
				String reclaim_against_mark = (String) carhireReclaimsSpecial[0];
				begEventTypeCd = (String) carhireReclaimsSpecial[1];
				endEventTypeCd = (String) carhireReclaimsSpecial[2] ;
				reclaim_miles = (String)carhireReclaimsSpecial[3];
				int hours_limit = (Integer)carhireReclaimsSpecial[4];
				int hours_adjust = (Integer)carhireReclaimsSpecial[5];
				hours_fixed = (Integer)carhireReclaimsSpecial[6];
				int reclaim_hours = 0;
				begEventDatetime = (carhireReclaimsSpecial[7] != null) ?  (Timestamp)carhireReclaimsSpecial[7]: null;
				endEventDatetime =  (carhireReclaimsSpecial[8] != null) ? (Timestamp)carhireReclaimsSpecial[8]: null;
				Integer hours =(carhireReclaimsSpecial[9] != null) ?((Integer)carhireReclaimsSpecial[9]).intValue(): 0 ;
				
				calcBegEventTypeCd = (String)carhireReclaimsSpecial[10];
				calcEndEventTypeCd = (String)carhireReclaimsSpecial[11] ;
				
				log.info("hours "+hours);
				if (begEventDatetime != null && endEventDatetime != null) 
					{
					// Backward the event 
					if (hours < 0) {
						hours = hours * -1;
						reclaims.setEndDatetime(new Timestamp(begEventDatetime.getTime()));
						reclaims.setBegDatetime(new Timestamp(endEventDatetime.getTime()));
						Timestamp temp = begEventDatetime;
						begEventDatetime = endEventDatetime;
						endEventDatetime = temp;
						reclaims.setEndPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(reclaims.getEndDatetime())));
						reclaims.setBegPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(reclaims.getBegDatetime())));

						if (reclaims.getEndCarhireEventId() != null && reclaims.getBegCarhireEventId() != null) {
							Long tempId = reclaims.getEndCarhireEventId();
							reclaims.setEndCarhireEventId(reclaims.getBegCarhireEventId());
							reclaims.setBegCarhireEventId(tempId);
							log.info("backward changing swap 1");
						} else if (reclaims.getEndCarhireEventId() == null && reclaims.getBegCarhireEventId() != null) {
							reclaims.setEndCarhireEventId(reclaims.getBegCarhireEventId());
							reclaims.setBegCarhireEventId(null);
							log.info("backward changing swap 2");
						} else if (reclaims.getEndCarhireEventId() != null && reclaims.getBegCarhireEventId() == null) {
							reclaims.setBegCarhireEventId(reclaims.getEndCarhireEventId());
							reclaims.setEndCarhireEventId(null);
							log.info("backward changing swap 3");
						}
						
						log.info("backward changing");
					
					}
					

					log.info(" begEventDatetime "+begEventDatetime);
					log.info(" endEventDatetime "+endEventDatetime);
 					
 					// Align the begin of this reclaim with the limits of the previous reclaim of the trip
 					if (j > 1 ) {
						log.info("j "+j);
						log.info("prevForward  "+prevForward + " forward " + forward);
						
						if (prevFBegEventDatetime != null ) 
							log.info(" prevFBegEventDatetime "+prevFBegEventDatetime);
 						if (prevFEndEventDatetime != null )
							log.info(" prevFEndEventDatetime "+prevFEndEventDatetime);
 						if (prevBBegEventDatetime != null )
							log.info(" prevBBegEventDatetime "+prevBBegEventDatetime);
 						if (prevBEndEventDatetime != null )
							log.info(" prevBEndEventDatetime "+prevBEndEventDatetime);
						
						// prev Forward and current Forward
 						if (prevForward && forward) {
							// The begin is not after the previous forward end limit, so it is
							// moved to that limit, cut to the minute. A limit of 10:42:37.500
							// gives a begin of 10:42:00.
							if (! begEventDatetime.after(prevFEndEventDatetime)) {
								log.info("!begEventDatetime.after(prevFEndEventDatetime)");
								log.info("prev >>> and  current >>");
								// When both the previous and the current reclaim are fixed, the
								// overlap is kept as it is.
								if (hours_fixed > 0 && prevFixedReclaim) {
									log.info("prev fixed and  current fixed");
								} else {
 									// changing to prev end date, cut to the minute
 									GregorianCalendar temp = new GregorianCalendar();
 									temp.setTime(prevFEndEventDatetime);
 									begEventDatetime = new Timestamp((new GregorianCalendar(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH), temp.get(Calendar.DAY_OF_MONTH), temp.get(Calendar.HOUR_OF_DAY), temp.get(Calendar.MINUTE))).getTimeInMillis());
								}
 									
							}
 						} else if (prevForward && !forward) {
							if (! begEventDatetime.after(prevFEndEventDatetime)) {
								log.info("!begEventDatetime.after(prevFEndEventDatetime)");
								log.info("prev >>> and  current <<");
									if (hours_fixed > 0 && prevFixedReclaim) {
											log.info("prev fixed and  current fixed");
											GregorianCalendar temp = new GregorianCalendar();
	 										temp.setTime(prevFEndEventDatetime);
	 										begEventDatetime = new Timestamp((new GregorianCalendar(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH), temp.get(Calendar.DAY_OF_MONTH), temp.get(Calendar.HOUR_OF_DAY), temp.get(Calendar.MINUTE))).getTimeInMillis());
											// changing to prev end date
										} else {
											GregorianCalendar temp = new GregorianCalendar();
	 										temp.setTime(prevFEndEventDatetime);
	 										begEventDatetime = new Timestamp((new GregorianCalendar(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH), temp.get(Calendar.DAY_OF_MONTH), temp.get(Calendar.HOUR_OF_DAY), temp.get(Calendar.MINUTE))).getTimeInMillis());
										}
 								}
							
						} else if (!prevForward && forward) {
							// After a backward reclaim, the comparison is made against that
							// reclaim's begin limit. That limit must be set here, or this call
							// throws.
							if (! prevBBegEventDatetime.after(endEventDatetime)) {
								log.info("!prevBBegEventDatetime.after(endEventDatetime)");
								// change begEventDatetime to prevBBegEventDatetime, cut to the minute
								GregorianCalendar temp = new GregorianCalendar();
								temp.setTime(prevBBegEventDatetime);
								begEventDatetime = new Timestamp((new GregorianCalendar(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH), temp.get(Calendar.DAY_OF_MONTH), temp.get(Calendar.HOUR_OF_DAY), temp.get(Calendar.MINUTE))).getTimeInMillis());
 							}
						
							
						} else if (!prevForward && !forward) {
							if (! prevBBegEventDatetime.after(endEventDatetime)) {
								log.info("!prevBBegEventDatetime.after(endEventDatetime)");
								GregorianCalendar temp = new GregorianCalendar();
								temp.setTime(prevBBegEventDatetime);
								begEventDatetime = new Timestamp((new GregorianCalendar(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH), temp.get(Calendar.DAY_OF_MONTH), temp.get(Calendar.HOUR_OF_DAY), temp.get(Calendar.MINUTE))).getTimeInMillis());
							}
						}
					}
					
					// The begin may have been moved by the alignment above, so hours are
					// recalculated here. When the recalculated span is shorter than the stored
					// hours, the reclaim shrinks to it and hours_total grows by the difference.
					// Negative hours were made positive above, so the Math.abs calls only guard
					// the comparison.
					int currentHours = reclaimDao.getCalcHours(begEventDatetime,endEventDatetime,"ICH");
					if (Math.abs(hours) > Math.abs(currentHours)) {
						// hours_total changes by the difference in hours:
						// if a reclaim shrinks hours_total increases, if it grows hours_total decreases
						
						hours_total = hours_total - (currentHours - hours);
						log.info(" new hours_total "+hours_total);
						hours = currentHours;
						log.info(" new hours "+hours);
						
					}
  					}
	
					log.info(" begEventDatetime "+begEventDatetime);
					log.info(" endEventDatetime "+endEventDatetime);
					reclaims.setReclaimaRoadmark(reclaim_against_mark);
					log.info("hours_remaining now : " + hours_remaining);
					log.info("hours_limit now : " + hours_limit);
					// Fixed hours take precedence over the limit and over hours_remaining. The
					// reclaim is fixed + adjust and never waits. Fixed 24 with adjust -2 gives 22.
					if (hours_fixed > 0) {
						reclaim_hours = hours_fixed + hours_adjust;
						log.info("hours_fixed " + reclaim_hours );
						wait =false;
						prevFixedReclaim = true;
					} else if ((hours_remaining > 0)) {
						
						// Below the limit the reclaim is hours + adjust. It waits unless both
						// event ids are set and the hours between them are positive and still
						// below the limit. Limit 48, hours 30 and adjust 2 give 32.
						if (hours_limit > hours) {
							log.info("hours_limit > hours " + reclaim_hours );
							reclaim_hours = hours + hours_adjust;
							
							if (reclaims.getBegCarhireEventId() != null && reclaims.getEndCarhireEventId() != null) {
								int currentHours = reclaimDao.getCalcHours(reclaims.getBegCarhireEventId(),reclaims.getEndCarhireEventId());
								log.info("currentHours  " + reclaim_hours );
								if((currentHours > 0) && !(hours_limit <= currentHours)){
									wait = false;
								} else {
									wait = true;
								}
							}else {
								wait = true;
							}
							// The trip's remaining hours cap the reclaim, and the cap also ends
							// any wait. 32 with 20 remaining gives 20.
							if (hours_remaining < reclaim_hours ) {
								reclaim_hours = hours_remaining;
								log.info(" set to hours_remaining " + reclaim_hours);
								wait = false;	
							}
							
						} else {
							// At or over the limit the reclaim is limit + adjust and does not
							// wait. Limit 48, hours 60 and adjust 0 give 48, capped below by
							// hours_remaining.
							reclaim_hours = hours_limit +  hours_adjust;
							log.info("hours_limit <= hours " + reclaim_hours );
							wait = false;
							if (hours_remaining < reclaim_hours ) {
								reclaim_hours = hours_remaining;
								wait = false;	
								log.info(" set to hours_remaining " + reclaim_hours);
							}
						}
						hours_used = hours_used + reclaim_hours;
						log.info(" hours_used "+hours_used);
						log.info(" hours_total "+hours_total);
						// With no adjustment and no fixed hours, a reclaim that uses up the trip's
						// hours takes its end limit from the event datetimes, set by the type-code
						// rules below.
						if (hours_adjust == 0 && hours_fixed == 0 && hours_used >= hours_total ) {
							getEndLimiteDateTimeAsEndDateTime  =true;
						}
					}
					
					reclaims.setReclaimHours(reclaim_hours);
					// Deducts the reclaim from the trip and never drops below zero. Remaining 5
					// and a reclaim of 8 give 0.
					if ((hours_remaining >=1)) {
						if (reclaim_hours >= hours_remaining ) {
							hours_remaining = hours_remaining - hours_remaining;
						} else {
							hours_remaining = hours_remaining - reclaim_hours ;
						}
					}
					log.info("hours_remaining next time: " + hours_remaining);	
			}
			boolean actualReclaim = false;
			
			// A reclaim is real only with both datetimes, set hours, and either fixed hours or a
			// begin strictly before the end. Any other reclaim goes to the branch below, where its
			// limits collapse to one instant.
			if ((begEventDatetime != null && endEventDatetime != null && reclaims.getReclaimHours() != null) &&
					(hours_fixed != 0 || begEventDatetime.before(endEventDatetime))) {
				actualReclaim = true;
				
				log.info("actualReclaim ----------");
				/**
				 *   Set Begin and End Limit Date Time
				 * */
				if (forward) {
					GregorianCalendar endLimiteDatetime = new GregorianCalendar();
					endLimiteDatetime.setTime(begEventDatetime);
					log.info("forward ----------CarhireReclaimsId "+reclaims.getCarhireReclaimsId());
					reclaims.setBegLimitDatetime(begEventDatetime);		
					if (reclaims.getReclaimHours().intValue() > 0) {
						log.info("forward ---------hours_remaining  " + reclaims.getReclaimHours());
						
						GregorianCalendar endLimiteGC = new GregorianCalendar(endLimiteDatetime.get(Calendar.YEAR), endLimiteDatetime.get(Calendar.MONTH),
								endLimiteDatetime.get(Calendar.DAY_OF_MONTH), endLimiteDatetime.get(Calendar.HOUR_OF_DAY) + reclaims.getReclaimHours(),
								endLimiteDatetime.get(Calendar.MINUTE));
						GregorianCalendar endGC = new GregorianCalendar();
						endGC.setTime(reclaims.getEndDatetime()); 
						
						reclaims.setEndLimitDatetime(new Timestamp(endLimiteGC.getTimeInMillis()));
						
						if (getEndLimiteDateTimeAsEndDateTime) {
							if (endEventTypeCd != null && calcEndEventTypeCd!=null) {
								log.info("forward ----------endEventTypeCd "+endEventTypeCd);
								log.info("forward ----------calcEndEventTypeCd "+calcEndEventTypeCd);
								
								// for PCO, PAC and EQO
								if (reclaims.getEndLimitDatetime().after(endEventDatetime) &&
										(event_pac_pco_types.contains(endEventTypeCd) || event_eqo_types.contains(endEventTypeCd)) ) {
									reclaims.setEndLimitDatetime(endEventDatetime);
									log.info("forward ----------EndLimitDatetime change to end data"+reclaims.getEndLimitDatetime());
									log.info("forward ----------event is not PCO PAC EQO ");
								}
								// for RMT and RLO
								if (event_rmt_rlo_types.contains(calcEndEventTypeCd)) {
									GregorianCalendar endLDatetime = new GregorianCalendar();
									endLDatetime.setTime(reclaims.getEndLimitDatetime()); 
									if (!event_icr_ich_types.contains(endEventTypeCd)) {
											GregorianCalendar tempEndLimitDatetime = new GregorianCalendar(endLimiteGC.get(Calendar.YEAR), 
													endLimiteGC.get(Calendar.MONTH), endLimiteGC.get(Calendar.DAY_OF_MONTH), 
													endLimiteGC.get(Calendar.HOUR_OF_DAY), endLimiteGC.get(Calendar.MINUTE));
											reclaims.setEndLimitDatetime(new Timestamp(tempEndLimitDatetime.getTimeInMillis()));
											log.info("forward ----------EndLimitDatetime change to one min end data"+reclaims.getEndLimitDatetime());
											log.info("forward ----------cal is RLO RMT but event is not ICR ICH ");
											if (tempEndLimitDatetime.get(Calendar.HOUR_OF_DAY )< endLimiteGC.get(Calendar.HOUR_OF_DAY)) {
												log.info("forward ---------age the reclaim hours , reduced by one hour ");
												reclaims.setReclaimHours(reclaims.getReclaimHours());
												hours_remaining++;
												log.info("hours_remaining next time change : " + hours_remaining);
											}
	
									} else {
										
										reclaims.setEndLimitDatetime(new Timestamp((new GregorianCalendar(endLimiteGC.get(Calendar.YEAR), 
												endLimiteGC.get(Calendar.MONTH), endLimiteGC.get(Calendar.DAY_OF_MONTH), 
												endLimiteGC.get(Calendar.HOUR_OF_DAY), endLimiteGC.get(Calendar.MINUTE))).getTimeInMillis()));
										log.info("forward -------EndLimitDatetime change to end data"+reclaims.getEndLimitDatetime());
										log.info("forward -------begEventDatetime---cal is RLO RMT but event is  ICR ICH ");
									}
								}
								
								// These two checks run last, so they override the adjustments
								// above. Here event_types_end is used, which includes EQO, unlike
								// the backward path.
								if (!event_types_end.contains(endEventTypeCd)) {
									reclaims.setEndLimitDatetime(endEventDatetime );
									log.info("forward ----------Change endEventTypeCd ");
								}

								if (!event_types_end.contains(calcEndEventTypeCd)) {
									reclaims.setEndLimitDatetime(endEventDatetime );
									log.info("forward ----------Change calcEndEventTypeCd ");
								}
							}else {
								log.info("forward ----------event_type_cd is null ");
								reclaims.setEndLimitDatetime(endEventDatetime );
							}
						}
						else if (endLimiteGC.get(Calendar.YEAR) == endGC.get(Calendar.YEAR) &&
								endLimiteGC.get(Calendar.MONTH) == endGC.get(Calendar.MONTH) &&
								endLimiteGC.get(Calendar.DAY_OF_MONTH) == endGC.get(Calendar.DAY_OF_MONTH) &&
								endLimiteGC.get(Calendar.HOUR_OF_DAY) == endGC.get(Calendar.HOUR_OF_DAY) ){
							
							
							// for PCO, PAC and EQO
							if (event_pac_pco_types.contains(calcEndEventTypeCd)  || event_eqo_types.contains(calcEndEventTypeCd)){
								reclaims.setEndLimitDatetime(reclaims.getEndDatetime());
								log.info("********************");
								log.info("forward ----------EndLimitDatetime change to end data"+reclaims.getEndLimitDatetime());
								log.info("forward ----------cal is PAC PCO EQO ");
							}
							
							
							// for RMT and RLO
							if (event_rmt_rlo_types.contains(calcEndEventTypeCd)) {
								reclaims.setEndLimitDatetime(new Timestamp((new GregorianCalendar(endGC.get(Calendar.YEAR), 
										endGC.get(Calendar.MONTH), endGC.get(Calendar.DAY_OF_MONTH), 
										endGC.get(Calendar.HOUR_OF_DAY), endGC.get(Calendar.MINUTE))).getTimeInMillis()));
								log.info("********************");
								// give one hour back to hours_remaining
								hours_remaining++;
								log.info("hours_remaining next time change : " + hours_remaining);
								log.info("forward ----------EndLimitDatetime change to end data"+reclaims.getEndLimitDatetime());
								log.info("forward ----------cal is RLO RMT");
								
							}
							// This snap needs both the calculated end type and the event end type
							// to be ICR or ICH.
							if (event_icr_ich_types.contains(calcEndEventTypeCd) && event_icr_ich_types.contains(endEventTypeCd)) {
								reclaims.setEndLimitDatetime(reclaims.getEndDatetime());
								log.info("********************");
								log.info("forward ----------EndLimitDatetime change to end data"+reclaims.getEndLimitDatetime());
								log.info("forward ----------cal is ICR ICH ");
								
							}
						}
						
						// A reclaim still in state W that is waiting keeps its full end datetime
						// as the end limit. getContinueProcessing must not be null here.
						if (reclaims.getContinueProcessing().equals(new Character('W')) && wait){
							log.info("forward ----------W  ");
							// set end limit to be end 
							reclaims.setEndLimitDatetime(reclaims.getEndDatetime());
						}
						
					} else {
						// Zero hours collapse both limits to the event begin.
						log.info("forward ---------hours_remaining " + reclaims.getReclaimHours());
						reclaims.setBegLimitDatetime(begEventDatetime);
						reclaims.setEndLimitDatetime(begEventDatetime);
					}
				} else {
					// Backward 
					log.info("backword ----------CarhireReclaimsId "+reclaims.getCarhireReclaimsId());
					// Backward: the end limit is the event end, and the begin limit is the end
					// minus the reclaim hours, cut to the minute. An end of 03:20:10 with 5 hours
					// gives 22:20:00 on the previous day.
					GregorianCalendar eLimiteDatetime = new GregorianCalendar();
					eLimiteDatetime.setTime(endEventDatetime);
					if (reclaims.getReclaimHours().intValue() > 0) {
						log.info("backword ---------hours_remaining   " + reclaims.getReclaimHours());
						Timestamp bLimiteDatetime = new Timestamp((new GregorianCalendar(eLimiteDatetime.get(Calendar.YEAR), eLimiteDatetime.get(Calendar.MONTH),
								eLimiteDatetime.get(Calendar.DAY_OF_MONTH), eLimiteDatetime.get(Calendar.HOUR_OF_DAY) - reclaims.getReclaimHours(),
								eLimiteDatetime.get(Calendar.MINUTE))).getTimeInMillis());

						reclaims.setEndLimitDatetime(endEventDatetime);
						
						if (getEndLimiteDateTimeAsEndDateTime ) {
							if (endEventTypeCd != null && calcEndEventTypeCd != null) {
							log.info("backword ----------endEventTypeCd "+endEventTypeCd);
							log.info("backword ----------calcEndEventTbegypeCd "+calcEndEventTypeCd);
							log.info("backword ----------EndLimiteDateTimeAsEndDateTime ");

								// For PAC and PCO the computed begin limit is used only when it is
								// after the event begin. Otherwise the begin limit is left as it
								// was.
								if (bLimiteDatetime.after(begEventDatetime) && event_pac_pco_types.contains(calcEndEventTypeCd)) {
									
									reclaims.setBegLimitDatetime(bLimiteDatetime);
									log.info("backword ----------getBegLimitDatetime change to end data"+reclaims.getBegLimitDatetime());
										
								}
							
								// for RMT and RLO
								if (event_rmt_rlo_types.contains(calcEndEventTypeCd)) {
									
									GregorianCalendar begLDatetime = new GregorianCalendar();
									begLDatetime.setTime(begEventDatetime); 
									// The begin limit is the event begin plus one minute, cut to
									// the minute. A begin of 09:59:30 gives 10:00:00, which
									// crosses an hour, so one reclaim hour is dropped and returned
									// to the trip.
									if (!event_icr_ich_types.contains(endEventTypeCd)) {
										GregorianCalendar tempBegLimitDatetime = new GregorianCalendar(begLDatetime.get(Calendar.YEAR), 
												begLDatetime.get(Calendar.MONTH), begLDatetime.get(Calendar.DAY_OF_MONTH), 
												begLDatetime.get(Calendar.HOUR_OF_DAY), ( begLDatetime.get(Calendar.MINUTE)+1));
										reclaims.setBegLimitDatetime(new Timestamp(tempBegLimitDatetime.getTimeInMillis()));
										log.info("backword ----------BegLimitDatetime change to one min end data"+reclaims.getEndLimitDatetime());
										log.info("backword ----------cal is RLO RMT but event is not ICR ICH ");
										// the added minute moved into the next hour: one reclaim hour less
										if (begLDatetime.get(Calendar.HOUR_OF_DAY )< tempBegLimitDatetime.get(Calendar.HOUR_OF_DAY)) {
											log.info("backword ---------age the reclaim hours , reduced by one hour ");
											reclaims.setReclaimHours(reclaims.getReclaimHours().intValue() - 1);
											hours_remaining++;
											log.info("hours_remaining next time change : " + hours_remaining);
										}
										reclaims.setBegLimitDatetime(new Timestamp((new GregorianCalendar(begLDatetime.get(Calendar.YEAR), 
												begLDatetime.get(Calendar.MONTH), begLDatetime.get(Calendar.DAY_OF_MONTH), 
												begLDatetime.get(Calendar.HOUR_OF_DAY), (begLDatetime.get(Calendar.MINUTE)+1))).getTimeInMillis()));
										log.info("backword ----------BegLimitDatetime change to one min end data"+reclaims.getBegLimitDatetime());
										log.info("backword ----------cal is RLO RMT but event is not ICR ICH ");
									} else {
										// An ICR or ICH end type gives a begin limit of the event
										// begin cut to the minute.
										reclaims.setBegLimitDatetime(new Timestamp((new GregorianCalendar(begLDatetime.get(Calendar.YEAR), 
												begLDatetime.get(Calendar.MONTH), begLDatetime.get(Calendar.DAY_OF_MONTH), 
												begLDatetime.get(Calendar.HOUR_OF_DAY), begLDatetime.get(Calendar.MINUTE))).getTimeInMillis()));
										log.info("backword ----------BegLimitDatetime change to end data"+reclaims.getBegLimitDatetime());
										log.info("backword ----------cal is RLO RMT but event is ICR ICH ");
									}
								}
								
								// These two checks run last and override the adjustments above.
								// This path uses event_types, which has no EQO, so an EQO code
								// also resets the begin limit to the event begin.
								if (!event_types.contains(endEventTypeCd)) {
									reclaims.setBegLimitDatetime(begEventDatetime );
									log.info("backword ----------Change endEventTypeCd ");
								}

								if (!event_types.contains(calcEndEventTypeCd)) {
									reclaims.setBegLimitDatetime(begEventDatetime);
									log.info("backword ----------Change calcEndEventTypeCd ");
								}
							} else {
								log.info("backword ----------event_type_cd is null ");
								reclaims.setBegLimitDatetime(bLimiteDatetime);
							}
							
						} else {
							
							// After a forward reclaim, a backward begin limit may not start before
							// that reclaim's end limit. It is pushed to one minute past that
							// limit, cut to the minute, so a limit of 14:30:45 gives 14:31:00.
							if (prevForward) {
								if (prevFEndEventDatetime != null && bLimiteDatetime.before(prevFEndEventDatetime)) {
									log.info("backword ----------set prevForward prevFEndEventDatetime ");
									GregorianCalendar prevFEndEventGC = new GregorianCalendar();
									prevFEndEventGC.setTime(prevFEndEventDatetime);
									reclaims.setBegLimitDatetime(new Timestamp((new GregorianCalendar(prevFEndEventGC.get(Calendar.YEAR), 
											prevFEndEventGC.get(Calendar.MONTH), prevFEndEventGC.get(Calendar.DAY_OF_MONTH), 
											prevFEndEventGC.get(Calendar.HOUR_OF_DAY), prevFEndEventGC.get(Calendar.MINUTE)+1)).getTimeInMillis()));
								} else {
									log.info("backword ------prevForward----set bLimiteDatetime ");
									reclaims.setBegLimitDatetime(bLimiteDatetime);
								}
							} else {
								log.info("backword ---!prevForward-------set bLimiteDatetime ");
								reclaims.setBegLimitDatetime(bLimiteDatetime);
							}
							
						}

						// A reclaim still in state W that is waiting keeps its full begin datetime
						// as the begin limit.
						if (reclaims.getContinueProcessing().equals(new Character('W')) && wait){
							log.info("backword ----------W  ");
							log.info("backword ----------set bLimiteDatetime ");
							// set begin limit to be begin 
							reclaims.setBegLimitDatetime(reclaims.getBegDatetime());
						}
						// A fixed backward reclaim after a fixed forward one ignores the
						// adjustments above. Its limits are recomputed from the event end.
						if (prevForward && !forward && hours_fixed > 0 && prevFixedReclaim) {
							 bLimiteDatetime = new Timestamp((new GregorianCalendar(eLimiteDatetime.get(Calendar.YEAR),
									eLimiteDatetime.get(Calendar.MONTH), eLimiteDatetime.get(Calendar.DAY_OF_MONTH), 
									eLimiteDatetime.get(Calendar.HOUR_OF_DAY) - reclaims.getReclaimHours(),
									eLimiteDatetime.get(Calendar.MINUTE))).getTimeInMillis());
							reclaims.setEndLimitDatetime(endEventDatetime);
							reclaims.setBegLimitDatetime(bLimiteDatetime);
						}
						
					} else {
						// Zero hours collapse both limits to the event end.
						log.info("backword ---------hours_remaining " + reclaims.getReclaimHours());
						reclaims.setBegLimitDatetime(endEventDatetime);
						reclaims.setEndLimitDatetime(endEventDatetime);
					}
				}

				if (reclaims.getEndLimitDatetime() != null) {
					reclaims.setEndLimitPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(reclaims.getEndLimitDatetime())));
				}
				if (reclaims.getBegLimitDatetime() != null) {
					reclaims.setBegLimitPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(reclaims.getBegLimitDatetime())));
				}

			} else {
				log.info("exceed CarhireReclaimsId "+reclaims.getCarhireReclaimsId());
				log.info("exceed begEventDatetime "+begEventDatetime);
				log.info("exceed endEventDatetime "+endEventDatetime);
				
				// A reclaim that is not real gets a zero-length limit. Forward prefers the begin,
				// and backward prefers the end. With both datetimes null, the limits stay
				// unchanged.
				if (forward) {
					if ( begEventDatetime != null)  {
						reclaims.setBegLimitDatetime(new Timestamp(begEventDatetime.getTime()));
						reclaims.setEndLimitDatetime(new Timestamp(begEventDatetime.getTime()));
					} else if ( endEventDatetime != null)  {
						reclaims.setBegLimitDatetime(new Timestamp(endEventDatetime.getTime()));
						reclaims.setEndLimitDatetime(new Timestamp(endEventDatetime.getTime()));
					}
					
				} else {
					
					if ( endEventDatetime != null)  {
					reclaims.setBegLimitDatetime(new Timestamp(endEventDatetime.getTime()));
					reclaims.setEndLimitDatetime(new Timestamp(endEventDatetime.getTime()));
					} else if ( begEventDatetime != null)  {
						reclaims.setBegLimitDatetime(new Timestamp(begEventDatetime.getTime()));
						reclaims.setEndLimitDatetime(new Timestamp(begEventDatetime.getTime()));
					}						
				}

				if (reclaims.getEndLimitDatetime() != null) {
					reclaims.setEndLimitPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(reclaims.getEndLimitDatetime())));
				}
				if (reclaims.getBegLimitDatetime() != null) {
					reclaims.setBegLimitPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(reclaims.getBegLimitDatetime())));
				}
			}

			/***
			 * Calulate Amount 
			 * */
			reclaims.setMileageRate(0.00d);
			reclaims.setAppurtenanceRate(0.00d);
			reclaims.setTimeRate(0.00);
			
			if (hours_fixed > 0) {
				prevFixedReclaim = true;
			}
			
			// This flag is set by any cycle in the list, even one that does not match the reclaim.
			boolean ratesCalc = false;
			if (carhireCyclesList != null) {
				
				log.info("carhireCyclesList  "+carhireCyclesList.size());
				int round = 0 ;
				int reclaimMiles = 0;
				int emptyReclaimMiles = 0;
				int loadedReclaimMiles = 0;
				// Miles are rebuilt from scratch for each reclaim, while miles_remaining and the
				// loaded and empty pools carry on across the trip.
				reclaims.setReclaimMiles(null);
				for (CarhireCycles carhireCycles : carhireCyclesList) {
					ratesCalc= true;
					if ((reclaims.getBegLimitDatetime() != null && reclaims.getEndLimitDatetime() != null) && 
							(carhireCycles.getBegCycleDate()!= null && carhireCycles.getEndCycleDate() != null)) {
						
						log.info("Reclaim  getBegCycleDate()     "+carhireCycles.getBegCycleDate());
						log.info("Reclaim  getBegLimitDatetime() "+reclaims.getBegLimitDatetime());
						log.info("Reclaim  getEndLimitDatetime() "+reclaims.getEndLimitDatetime());
						log.info("Reclaim  EndCycleDate()        "+carhireCycles.getEndCycleDate());
						
						// only cycles the reclaim falls within
						if (isMatchedCycle(reclaims,carhireCycles)){
							log.info("inside ");
							round++;
							// Mileage modes: N gives no miles, L loaded only, E empty only, and B
							// both. L and E take rates from every matched cycle, so the last match
							// wins. B and N take rates from the first match only.
							if (reclaim_miles != null && !reclaim_miles.equalsIgnoreCase("N")) {
								if (reclaim_miles.equalsIgnoreCase("L")) {
										reclaims.setMileageRate(carhireCycles.getMileageRate());
										reclaims.setAppurtenanceRate(carhireCycles.getAppurtenanceRate());
										reclaims.setTimeRate(carhireCycles.getTimeRate());
									// Only cycles with status L add miles, and each one draws on
									// the trip's shared pools. With 100 miles remaining and a
									// cycle of 40 loaded miles, the reclaim gets 40 and 60 remain.
									if (carhireCycles.getCycleStatusCd() != null && carhireCycles.getCycleStatusCd().equalsIgnoreCase("L")) {
										if (reclaims.getReclaimMiles() != null) {
											if ((miles_remaining >= 1) && (loadedMilesRemaining >=1) ){
												if (carhireCycles.getLoadedMiles() >= miles_remaining && 
														carhireCycles.getLoadedMiles() >= loadedMilesRemaining){
													reclaims.setReclaimMiles(miles_remaining + reclaims.getReclaimMiles());
													miles_remaining = 	miles_remaining - miles_remaining ;
													loadedMilesRemaining = loadedMilesRemaining -  loadedMilesRemaining;
												} else {
													reclaims.setReclaimMiles(carhireCycles.getLoadedMiles() + reclaims.getReclaimMiles());
													miles_remaining = miles_remaining - carhireCycles.getLoadedMiles();
													loadedMilesRemaining = loadedMilesRemaining -  carhireCycles.getLoadedMiles();
												}
											}
										} else {
											if ((miles_remaining >= 1) && (loadedMilesRemaining >=1) ){
												if (carhireCycles.getLoadedMiles() >= miles_remaining && 
														carhireCycles.getLoadedMiles() >= loadedMilesRemaining){
													reclaims.setReclaimMiles(miles_remaining);
													miles_remaining = 	miles_remaining - miles_remaining ;
													loadedMilesRemaining = loadedMilesRemaining -  loadedMilesRemaining;
												} else {
													reclaims.setReclaimMiles(carhireCycles.getLoadedMiles());
													miles_remaining = miles_remaining - carhireCycles.getLoadedMiles();
													loadedMilesRemaining = loadedMilesRemaining -  loadedMilesRemaining;
												}
											} else {
												reclaims.setReclaimMiles(0);
											}
										}
										log.info("L round"+round);
										log.info("L"+reclaims.getReclaimMiles());
									} else {
										log.info("L round"+round);
										log.info("L  no ReclaimMiles  ");
									}
									// The load/empty flag is the first character of the status of
									// the first matched cycle.
									if (round == 1 && carhireCycles.getCycleStatusCd() != null && carhireCycles.getCycleStatusCd().trim().length()>0){
										reclaims.setLoadEmpty(new Character(carhireCycles.getCycleStatusCd().charAt(0)));
									}
								} else if(reclaim_miles.equalsIgnoreCase("E")) {
										reclaims.setMileageRate(carhireCycles.getMileageRate());
										reclaims.setAppurtenanceRate(carhireCycles.getAppurtenanceRate());
										reclaims.setTimeRate(carhireCycles.getTimeRate());
									// Only cycles with status E add miles, drawn from the trip's
									// pools the same way as L does.
									if (carhireCycles.getCycleStatusCd() != null && carhireCycles.getCycleStatusCd().equalsIgnoreCase("E")) {
										if (reclaims.getReclaimMiles() != null) {
											if ((miles_remaining >= 1) && (emptyMilesRemaining >=1) ){
												if (carhireCycles.getEmptyMiles() >= miles_remaining
														&& carhireCycles.getEmptyMiles() >= emptyMilesRemaining ) {
													reclaims.setReclaimMiles(miles_remaining+ reclaims.getReclaimMiles());
													emptyMilesRemaining = 	emptyMilesRemaining	- emptyMilesRemaining;
													miles_remaining = miles_remaining - miles_remaining;
												} else {
													reclaims.setReclaimMiles(carhireCycles.getEmptyMiles() + reclaims.getReclaimMiles());
													miles_remaining = miles_remaining - carhireCycles.getEmptyMiles();
													emptyMilesRemaining = emptyMilesRemaining -  carhireCycles.getEmptyMiles();
												}
											}
										} else {
											if ((miles_remaining >= 1) && (emptyMilesRemaining >=1) ){
												if (carhireCycles.getEmptyMiles() >= miles_remaining
														&& carhireCycles.getEmptyMiles() >= emptyMilesRemaining ) {
													reclaims.setReclaimMiles(miles_remaining);
													miles_remaining = 	miles_remaining - miles_remaining ;
													emptyMilesRemaining = emptyMilesRemaining - emptyMilesRemaining;
												} else {
													reclaims.setReclaimMiles(carhireCycles.getEmptyMiles());
													miles_remaining = miles_remaining - carhireCycles.getEmptyMiles();
													emptyMilesRemaining = emptyMilesRemaining -  carhireCycles.getEmptyMiles();
												}
											} else {
												reclaims.setReclaimMiles(0);
											}
										}
										log.info("E round"+round);
										log.info("E"+reclaims.getReclaimMiles());
									} else {
										log.info("E round"+round);
										log.info("E  no ReclaimMiles  ");
									}
									if (round == 1 && carhireCycles.getCycleStatusCd() != null && carhireCycles.getCycleStatusCd().trim().length() > 0 ){
										reclaims.setLoadEmpty(new Character(carhireCycles.getCycleStatusCd().charAt(0)));
									}
								} else if (reclaim_miles.equalsIgnoreCase("B") ) {
								// reclaim_miles == B case
									boolean empty = (carhireCycles.getCycleStatusCd() != null && carhireCycles.getCycleStatusCd().equalsIgnoreCase("E"));
									boolean loaded = (carhireCycles.getCycleStatusCd() != null && carhireCycles.getCycleStatusCd().equalsIgnoreCase("L"));
									
									log.info("B"+round);
									reclaimMiles = reclaimMiles + (carhireCycles.getEmptyMiles() != null ? carhireCycles.getEmptyMiles() : 0);
									emptyReclaimMiles = emptyReclaimMiles + (carhireCycles.getEmptyMiles() != null ? carhireCycles.getEmptyMiles() : 0);
									log.info("B"+reclaimMiles);
									reclaimMiles = reclaimMiles + (carhireCycles.getLoadedMiles() != null ? carhireCycles.getLoadedMiles() : 0);
									loadedReclaimMiles = loadedReclaimMiles + (carhireCycles.getLoadedMiles() != null ? carhireCycles.getLoadedMiles() : 0);
									log.info("B"+reclaimMiles);
								
									if (reclaims.getReclaimMiles() != null) {
										if (miles_remaining >= 1 ){
											if (reclaimMiles >= miles_remaining) {
												reclaims.setReclaimMiles(miles_remaining+ reclaims.getReclaimMiles());
												miles_remaining = 	miles_remaining - miles_remaining;
												if (empty) {
													emptyMilesRemaining = emptyMilesRemaining -  emptyMilesRemaining;
												} else if (loaded)  {
													loadedMilesRemaining = loadedMilesRemaining -	loadedMilesRemaining;
												}
											} else {
												reclaims.setReclaimMiles(reclaimMiles + reclaims.getReclaimMiles());
												miles_remaining = miles_remaining - reclaimMiles;
												if (empty) {
													emptyMilesRemaining = emptyMilesRemaining -  reclaimMiles;
												} else if (loaded)  {
													loadedMilesRemaining = loadedMilesRemaining -  reclaimMiles;
												}
											}
										}
									} else {
										if (miles_remaining < 1 ){
											reclaims.setReclaimMiles(0);
										} else {
											if (reclaimMiles >= miles_remaining) {
												reclaims.setReclaimMiles(miles_remaining);
												miles_remaining = 	miles_remaining - miles_remaining ;
												if (empty) {
													emptyMilesRemaining = emptyMilesRemaining - emptyMilesRemaining;
												} else if (loaded) {
													loadedMilesRemaining = loadedMilesRemaining -	loadedMilesRemaining;
												}
												
											} else {
												reclaims.setReclaimMiles(reclaimMiles);
												miles_remaining = miles_remaining - reclaimMiles;
												if (empty) {
													emptyMilesRemaining = emptyMilesRemaining -  emptyMilesRemaining;
												} else if (loaded) {
													loadedMilesRemaining = loadedMilesRemaining -  loadedMilesRemaining;
												}
												
											}
										}
									}
									log.info("B"+reclaimMiles);
								
									if (round == 1) {
										log.info("B round  "+round);
											reclaims.setMileageRate(carhireCycles.getMileageRate());
											reclaims.setAppurtenanceRate(carhireCycles.getAppurtenanceRate());
											reclaims.setTimeRate(carhireCycles.getTimeRate());
										if (carhireCycles.getCycleStatusCd() != null  && carhireCycles.getCycleStatusCd().trim().length()>0){
											reclaims.setLoadEmpty(new Character(carhireCycles.getCycleStatusCd().charAt(0)));
										}
									} else {
										log.info("B round  "+round);
									}
									// flush every 20 trips and after the last one
									if ((batch_num % 20 == 0) || ((max_rec - batch_num < 20) && (max_rec == batch_num))) {
										controlDao.getFlushAndClear();
									}
								}
									
							else { 
								// N 
								if (round == 1) {
									log.info("N round"+round);
									reclaims.setReclaimMiles(0);
									reclaims.setMileageRate(carhireCycles.getMileageRate());
									reclaims.setAppurtenanceRate(carhireCycles.getAppurtenanceRate());
									reclaims.setTimeRate(carhireCycles.getTimeRate());
									if (carhireCycles.getCycleStatusCd() != null && carhireCycles.getCycleStatusCd().trim().length()>0 ){
										reclaims.setLoadEmpty(new Character(carhireCycles.getCycleStatusCd().charAt(0)));
									}
								} else {
									log.info("N round"+round);
								}
							}
						}
					}
					}
				} 
			}
			
			// Without a special row and a real reclaim nothing is priced. Missing values are set
			// to 0 or 'L', and the marker below records the no-calc update.
			if (!reclaimHours && !actualReclaim){
				log.info(" Rate does not cal ");
				
				if (reclaims.getReclaimHours() == null ) {
					reclaims.setReclaimHours(0);
				}
				if (reclaims.getReclaimMiles() == null ) {
					reclaims.setReclaimMiles(0);
				}
				if (reclaims.getLoadEmpty() == null ) {
					reclaims.setLoadEmpty(new Character("L".charAt(0)));
				}
				
				reclaims.setReclaimAmount(0.00d);
				reclaims.setModifiedBy("RECLAIM NO CALC UPDATE");
				reclaims.setModifiedDatetime(new Timestamp(new Date().getTime()));				
				
			} else {
			
				// amount = hours × (time rate + appurtenance rate) + miles × mileage rate, with
				// the mileage part left out for N or a missing mode. For example, 10 × (2.50 +
				// 0.40) + 120 × 0.05 = 35.00, rounded to two decimals.
				if (ratesCalc) {	
					double timeAmount = 0.00d;
					timeAmount = ((reclaims.getReclaimHours() != null) ? reclaims.getReclaimHours() : 0) * 
							((reclaims.getTimeRate() != null) ? reclaims.getTimeRate() : 0.00d) ;
					double appurtAmount =  0.00d;
					appurtAmount = ((reclaims.getReclaimHours() != null) ? reclaims.getReclaimHours() : 0) *
							((reclaims.getAppurtenanceRate() != null) ? reclaims.getAppurtenanceRate() : 0.00d);
					log.info("timeAmount"+timeAmount);
					log.info("appurtAmount"+appurtAmount);
					double mileAmount =  0.00d;
					
					// if reclaim_miles != null &&  !reclaim_miles.equals("N")
					if (!(reclaim_miles == null ||reclaim_miles.equalsIgnoreCase("N"))) {
						mileAmount =  ((reclaims.getReclaimMiles() != null) ? reclaims.getReclaimMiles() : 0) *
								((reclaims.getMileageRate() != null) ? reclaims.getMileageRate() : 0.00d); 
						log.info("mileAmount"+mileAmount);
					}
					reclaims.setReclaimAmount(Util.roundTwoDecimals_Double(timeAmount+appurtAmount+mileAmount));
				}
					
				// default the values that are still missing
				
				// RECLAIM_HOURS
				if (reclaims.getReclaimHours() == null ) {
					reclaims.setReclaimHours(0);
				}
				// RECLAIM_MILES
				if (reclaims.getReclaimMiles() == null ) {
					reclaims.setReclaimMiles(0);
				}
				// LOAD_EMPTY
				if (reclaims.getLoadEmpty() == null ) {
					reclaims.setLoadEmpty(new Character("L".charAt(0)));
				}
				// RECLAIMAMOUNT
				if (reclaims.getReclaimAmount() == null ) {
					reclaims.setReclaimAmount(0.00d);
				}
				reclaims.setModifiedBy("RECLAIM M CALC UPDATE");
				reclaims.setModifiedDatetime(new Timestamp(new Date().getTime()));
			}
			// The limits are kept for the next reclaim of the same trip to align against. Forward
			// and backward limits are kept apart.
			if (forward) {
				 prevFBegEventDatetime = reclaims.getBegLimitDatetime();
				 prevFEndEventDatetime =reclaims.getEndLimitDatetime();
				 if (prevFEndEventDatetime != null) {
					 Calendar endTime = Calendar.getInstance();
					 endTime.setTime(new Date(prevFEndEventDatetime.getTime()));
					// move an end limit at minute 59 back to minute 58
					if (endTime.get(Calendar.MINUTE) == 59) {
						endTime.set(Calendar.MINUTE, 58);
						prevFEndEventDatetime = new Timestamp((endTime.getTime().getTime())) ;
						reclaims.setEndLimitDatetime(prevFEndEventDatetime);
					}
				 }
			}  else 
			{
				 prevBBegEventDatetime = reclaims.getBegLimitDatetime();
				 prevBEndEventDatetime =reclaims.getEndLimitDatetime();
			}
			
			
	
			prevForward = forward;
			
			{
				// State U or Y, or W once waiting is over with an end event id, becomes N when the
				// end event id exists and W otherwise. getContinueProcessing must not be null.
				if (reclaims.getContinueProcessing().equals('U') 
						|| reclaims.getContinueProcessing().equals('Y') 
						|| ((reclaims.getContinueProcessing().equals('W')) && (!wait) && 
						(reclaims.getEndCarhireEventId() != null ))) {
					if (reclaims.getEndCarhireEventId()!=null) {
						reclaims.setContinueProcessing('N');
					} else {
						reclaims.setContinueProcessing('W');
						log.info("update carhireEndIdNotExistenceReclaimsList  setContinueProcessing('W)  Id"+reclaims.getCarhireReclaimsId());
					}
				}
			}
			// Every reclaim is counted and saved, including the ones that were not priced.
			reclaimUpdateCount++;	
			
			reclaimDao.updateCarhireReclaims(reclaims);
			log.info(" End executeReclaimUpdateAdjustmentByEvent ##############");
			}
			// flush every 20 trips and after the last one
			if ((batch_num % 20 == 0) || ((max_rec - batch_num < 20) && (max_rec == batch_num))) {
				controlDao.getFlushAndClear();
			}			
			// end of Trip
		}
			
		// The count is of reclaims saved, not of trips.
		return reclaimUpdateCount;
	}
	

    /**
     * Removes reclaim cycles by road, by car or by cycle id. It also splits a reclaim's time span
     * along accounting period bounds.
     */
	/**
	 * A reclaim is forward (true) when its begin event orders before its end event by getEventVal.
	 * A missing begin event counts as "ICR" and a missing end event as "ICH". When no reclaim is
	 * found, the result is false, the same as backward.
	 */
	private boolean getBackwordForwardByCarhireReclaims(CarhireReclaims carhireReclaim) {

		boolean type = false;
		Event event = new Event();
		event.setOrgRoadmark(carhireReclaim.getOrgRoadmark());
		event.setReclaimCd(carhireReclaim.getReclaimCd());
		event.setReclaimPool(carhireReclaim.getReclaimSubCd());
		Reclaim reclaim = reclaimDao.findReclaimByEvent(event);

		// start and end calcevents
		String calcBegEvent = "";
		String calcEndEvent = "";
		if (reclaim != null) {
			if (reclaim.getCalcBegEvent() != null) {
				calcBegEvent = reclaim.getCalcBegEvent();
			} else {
				calcBegEvent = "ICR";
			}
			if (reclaim.getCalcEndEvent() != null) {
				calcEndEvent = reclaim.getCalcEndEvent();
			} else {
				calcEndEvent = "ICH";
			}
			int calcBegEventVal = getEventVal(calcBegEvent);
			int calcEndEventVal = getEventVal(calcEndEvent);
			if (calcBegEventVal < calcEndEventVal) {
				type = true; // forward type
				log.info("forward");
			} else {
				type = false; // backword type
				log.info("backword");
			}
		}
		return type;
	}

	/**
	 * Same rule as getBackwordForwardByCarhireReclaims, applied to an event the caller has already
	 * built.
	 */
	private boolean getBackwordForwardByEvent(Event event) {
		boolean type = false;
		Reclaim reclaim = reclaimDao.findReclaimByEvent(event);

		// start and end calcevents
		String calcBegEvent = "";
		String calcEndEvent = "";
		if (reclaim != null) {
			if (reclaim.getCalcBegEvent() != null) {
				calcBegEvent = reclaim.getCalcBegEvent();
			} else {
				calcBegEvent = "ICR";
			}
			if (reclaim.getCalcEndEvent() != null) {
				calcEndEvent = reclaim.getCalcEndEvent();
			} else {
				calcEndEvent = "ICH";
			}
			int calcBegEventVal = getEventVal(calcBegEvent);
			int calcEndEventVal = getEventVal(calcEndEvent);
			if (calcBegEventVal < calcEndEventVal) {
				type = true; // forward type
				log.info("forward");
			} else {
				type = false; // backword type
				log.info("backword");
			}
		}
		return type;
	}

	/**
	 * Same rule, applied to a reclaim already loaded. A null reclaim gives false.
	 */
	private boolean getBackwordForwardByReclaimSpecial(Reclaim reclaim) {
		boolean type = false;

		// start and end calcevents
		String calcBegEvent = "";
		String calcEndEvent = "";
		if (reclaim != null) {
			if (reclaim.getCalcBegEvent() != null) {
				calcBegEvent = reclaim.getCalcBegEvent();
			} else {
				calcBegEvent = "ICR";
			}
			if (reclaim.getCalcEndEvent() != null) {
				calcEndEvent = reclaim.getCalcEndEvent();
			} else {
				calcEndEvent = "ICH";
			}
			int calcBegEventVal = getEventVal(calcBegEvent);
			int calcEndEventVal = getEventVal(calcEndEvent);
			if (calcBegEventVal < calcEndEventVal) {
				type = true; // forward type
				log.info("forward");
			} else {
				type = false; // backword type
				log.info("backword");
			}
		}
		return type;
	}

	@Override
	public void executeRemovingReclaimCycle(List<CarhireCycles> removeableCycles) {

		// removing cycles created by the reclaim cycle process
		for (CarhireCycles carhireCycles : removeableCycles) {
			// Only cycles written by the reclaim cycle process are removed here. Other cycles in
			// the list are left alone.
			if (carhireCycles.getProcessedBy().equalsIgnoreCase("RECLAIM CYCLE")) {
				log.info("reclaims removing step1 " + carhireCycles.getCarhireCycleId());
				reclaimDao.removeCarhireCycles(new CarhireCycles(carhireCycles.getCarhireCycleId()));
				// The cycle and its payments are removed together, so no payments stay behind for
				// a removed cycle id.
				reclaimDao.removeCarhireReclaimPaymentsByCarhireCycleId(carhireCycles.getCarhireCycleId());
			}
		}

		List<String> roadList = controlDao.getAllControlRoads();
		for (String road : roadList) {
			log.info("executeRemovingReclaimCycle roadList road" + road);
			List<AccountingPeriod> accountingPeriodsList = reclaimDao.getAllAccountingPeriodsByRoad(road);
			Collection<Integer> ap = new ArrayList<>();
			log.info("accountingPeriodsList  " + accountingPeriodsList.size());
			for (AccountingPeriod accountingPeriod : accountingPeriodsList) {
				ap.add(accountingPeriod.getAccountingPeriod());
			}
			// removing reclaim cycles of open periods that have no special reclaim event
			List<CarhireCycles> removeableCycles1 = reclaimDao.findReclaimCycleByRoadAndOpenPeriods(road, ap);
			for (CarhireCycles carhireCycles : removeableCycles1) {
				// A cycle from an open period is kept when a special reclaim exists for it in the
				// events.
				boolean existenceOfReclaim = reclaimDao.findExistenceOfReclaimSpecialInEvent(carhireCycles);
				if (existenceOfReclaim == false) {
					log.info("reclaims removing setp2 " + carhireCycles.getCarhireCycleId());
					reclaimDao.removeCarhireCycles(carhireCycles);
					reclaimDao.removeCarhireReclaimPaymentsByCarhireCycleId(carhireCycles.getCarhireCycleId());
				}
			}

		}

	}

	@Override
	public void executeRemovingReclaimCycleByCar(ArrayList<Equip> equipmentsList) {

		int reclaimCycDelCount = 0;
		DataLogs dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		try {
			log.info("############ ExecuteRemovingReclaimCycleByCar start ##############");
			for (Equip equipment : equipmentsList) {
				log.info("road " + equipment.getRoadMark() + " equipInit " + equipment.getEquipInit() + " equipNum "
						+ equipment.getEquipNum());
				List<AccountingPeriod> accountingPeriodsList = reclaimDao
						.getAllAccountingPeriodsByRoad(equipment.getRoadMark());
				Collection<Integer> ap = new ArrayList<>();
				log.info("accountingPeriodsList  " + accountingPeriodsList.size());
				for (AccountingPeriod accountingPeriod : accountingPeriodsList) {
					ap.add(accountingPeriod.getAccountingPeriod());
				}
				// With no accounting periods for the road, the lookup is skipped and the car adds
				// nothing to the count.
				if (!ap.isEmpty()) {
					List<Integer> reclaimCyclesList = reclaimDao.findReclaimCycleByRoadAndOpenPeriodsForReseting(equipment,
							ap);
					log.info("reclaimCyclesList  " + reclaimCyclesList.size());
					reclaimCycDelCount += executeRemovingReclaimCycleByEvent(reclaimCyclesList);
				}
			}

			dataLog.setDataCategory("RECLAIM_CYCLE_REMOVING");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsDeleted(reclaimCycDelCount);
			// Read and deleted both record the number of cycle ids processed.
			dataLog.setRecordsRead(reclaimCycDelCount);
			dataLog.setComments("RECLAIM_CYCLE_REMOVING <br>" + reclaimCycDelCount
					+ " records are deleted sucessfully from equipMethod");
			reclaimDao.saveDatalog(dataLog);
			log.info("############ ExecuteRemovingReclaimCycleByCar finished ##############");
		} catch (Exception ex) {
			dataLog.setComments(
					"RECLAIM_CYCLE_REMOVING <br><font color='red'>Error in records delete from equipMethod</font>");
			dataLog.setDataCategory("RECLAIM_CYCLE_REMOVING");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsDeleted(0L);
			reclaimDao.saveDatalog(dataLog);
			mailService.sendMailMessage("executeRemovingReclaimCycleByCar ", ex.toString());
			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team", ex);
		}
	}

	@Override
	public void executeRemovingReclaimCycle() {

		int reclaimCycDelCount = 0;
		DataLogs dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		try {
			log.info("############ executeRemovingReclaimCycle start ##############");
			List<String> roadList = getRoadList();
			for (String road : roadList) {
				log.info(" road " + road);
				List<AccountingPeriod> accountingPeriodsList = reclaimDao.getAllAccountingPeriodsByRoad(road);
				Collection<Integer> ap = new ArrayList<>();
				log.info("accountingPeriodsList  " + accountingPeriodsList.size());
				for (AccountingPeriod accountingPeriod : accountingPeriodsList) {
					ap.add(accountingPeriod.getAccountingPeriod());
				}
				// A road with no accounting periods is skipped.
				if (!ap.isEmpty()) {
					List<Integer> reclaimCyclesList = reclaimDao.findReclaimCycleByRoadAndOpenPeriodsForReseting(road,
							ap);
					log.info("reclaimCyclesList  " + reclaimCyclesList.size());
					reclaimCycDelCount += executeRemovingReclaimCycleByEvent(reclaimCyclesList).intValue();
				}
			}

			dataLog.setDataCategory("RECLAIM_CYCLE_REMOVING");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsDeleted(reclaimCycDelCount);
			dataLog.setRecordsRead(reclaimCycDelCount);
			dataLog.setComments(
					"RECLAIM_CYCLE_REMOVING <br>" + reclaimCycDelCount + " records are deleted sucessfully");
			reclaimDao.saveDatalog(dataLog);
			log.info("############ executeRemovingReclaimCycle finished ##############");
		} catch (Exception ex) {
			dataLog.setComments("RECLAIM_CYCLE_REMOVING <br><font color='red'>Error in records delete</font>");
			dataLog.setDataCategory("RECLAIM_CYCLE_REMOVING");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsDeleted(0L);
			// Here the mail is sent before the data log is saved, the reverse of the order in the
			// by-car method.
			mailService.sendMailMessage("CreateReclaimCycle | executeRemovingReclaimCycle ", ex.toString());
			reclaimDao.saveDatalog(dataLog);
			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team", ex);
		}

	}

	/**
	 * Each id is counted once, whether or not any reclaims hang off it. Linked reclaims are
	 * updated before the cycle and its payments are removed.
	 */
	public Integer executeRemovingReclaimCycleByEvent(List<Integer> reclaimCyclesList) {
		int reclaimCycDelCount = 0;
		log.info("executeRemovingReclaimCycleByEvent removing size" + reclaimCyclesList.size());
		for (Integer carhireCycles : reclaimCyclesList) {
			reclaimCycDelCount++;
			log.info("reclaims removing " + carhireCycles);
			List<CarhireReclaims> carhireReclaimList = reclaimDao.getCarhireReclaimByCarhireCycleId(carhireCycles);
			for (CarhireReclaims carhireReclaims : carhireReclaimList) {
				// Only 'F' is reset to 'N'. Every linked reclaim still gets a new modified time
				// and is saved.
				if (carhireReclaims.getContinueProcessing().equals('F')) {
					carhireReclaims.setContinueProcessing('N');
				}
				carhireReclaims.setModifiedDatetime(new Timestamp(new Date().getTime()));
				reclaimDao.updateCarhireReclaims(carhireReclaims);
			}

			reclaimDao.removeCarhireCycles(new CarhireCycles(carhireCycles));
			reclaimDao.removeCarhireReclaimPaymentsByCarhireCycleId(carhireCycles);
		}
		return reclaimCycDelCount;
	}

	/**
	 * Cuts one reclaim into one cycle per accounting period it overlaps, in the list's order.
	 * Slice ends that come from the reclaim's own limits are passed with true, and ends that come
	 * from a period bound with false. A period is skipped when any of the four dates is null.
	 */
	private List<CarhireReclaimCycle> gettingCarhireReclaimCyclesByAccountingPeriod(CarhireReclaims reclaimPair,
			CarhireCycles cyclePair, List<AccountingPeriod> accountingPeriodsAheadList) {
		List<CarhireReclaimCycle> carhireReclaimCycles = new ArrayList<CarhireReclaimCycle>();
		for (AccountingPeriod accountingPeriod : accountingPeriodsAheadList) {
			log.info("Cycle Building........");
			if (accountingPeriod.getPeriodStartDate() != null && accountingPeriod.getPeriodEndDate() != null
					&& reclaimPair.getBegLimitDatetime() != null && reclaimPair.getEndLimitDatetime() != null) {

				GregorianCalendar startDatetime = new GregorianCalendar();
				startDatetime.setTime(accountingPeriod.getPeriodStartDate());
				// Slices that start at a period bound begin one second after it. For a period
				// starting at 00:00:00 the slice starts at 00:00:01. Slices starting at the
				// reclaim's own begin limit are not shifted.
				startDatetime.add(Calendar.SECOND, 1);
				// The four branches are checked in order and the first match wins, with every
				// bound inclusive. A reclaim whose limits equal the period's exactly takes this
				// first branch, not the "middle" one. Where a period does not overlap the reclaim,
				// no branch matches and the period adds nothing.
				if (((accountingPeriod.getPeriodStartDate().before(reclaimPair.getBegLimitDatetime())
						|| accountingPeriod.getPeriodStartDate().equals(reclaimPair.getBegLimitDatetime()))
						&& (reclaimPair.getEndLimitDatetime().before(accountingPeriod.getPeriodEndDate())
								|| reclaimPair.getEndLimitDatetime().equals(accountingPeriod.getPeriodEndDate())))) {
					log.info("Start and End Reclaim");
					carhireReclaimCycles.add(
							createReclaimCycle(reclaimPair, cyclePair, reclaimPair.getBegLimitDatetime(), true,
									reclaimPair.getEndLimitDatetime(), true));
				} else if (((reclaimPair.getBegLimitDatetime().before(accountingPeriod.getPeriodStartDate())
						|| reclaimPair.getBegLimitDatetime().equals(accountingPeriod.getPeriodStartDate()))
						&& (accountingPeriod.getPeriodStartDate().before(reclaimPair.getEndLimitDatetime())
								|| accountingPeriod.getPeriodStartDate().equals(reclaimPair.getEndLimitDatetime()))
						&& (reclaimPair.getEndLimitDatetime().before(accountingPeriod.getPeriodEndDate())
								|| reclaimPair.getEndLimitDatetime().equals(accountingPeriod.getPeriodEndDate())))) {
					log.info("End Reclaim");

					carhireReclaimCycles.add(createReclaimCycle(reclaimPair, cyclePair,
							new Timestamp(startDatetime.getTimeInMillis()), false, reclaimPair.getEndLimitDatetime(), true));
				} else if (((reclaimPair.getBegLimitDatetime().before(accountingPeriod.getPeriodStartDate())
						|| reclaimPair.getBegLimitDatetime().equals(accountingPeriod.getPeriodStartDate()))
						&& (accountingPeriod.getPeriodStartDate().before(accountingPeriod.getPeriodEndDate())
								|| accountingPeriod.getPeriodStartDate().equals(accountingPeriod.getPeriodEndDate()))
						&& (accountingPeriod.getPeriodEndDate().before(reclaimPair.getEndLimitDatetime())
								|| accountingPeriod.getPeriodEndDate().equals(reclaimPair.getEndLimitDatetime())))) {
					log.info("Middle Reclaim");
					carhireReclaimCycles
							.add(createReclaimCycle(reclaimPair, cyclePair, new Timestamp(startDatetime.getTimeInMillis()),
									false, accountingPeriod.getPeriodEndDate(), false));

				} else if (((accountingPeriod.getPeriodStartDate().before(reclaimPair.getBegLimitDatetime())
						|| accountingPeriod.getPeriodStartDate().equals(reclaimPair.getBegLimitDatetime()))
						&& (reclaimPair.getBegLimitDatetime().before(accountingPeriod.getPeriodEndDate())
								|| reclaimPair.getBegLimitDatetime().equals(accountingPeriod.getPeriodEndDate()))
						&& (accountingPeriod.getPeriodEndDate().before(reclaimPair.getEndLimitDatetime())
								|| accountingPeriod.getPeriodEndDate().equals(reclaimPair.getEndLimitDatetime())))) {
					log.info("Start Reclaimu");
					carhireReclaimCycles.add(createReclaimCycle(reclaimPair, cyclePair, reclaimPair.getBegLimitDatetime(),
							true, accountingPeriod.getPeriodEndDate(), false));

				}

			}
		}
		return carhireReclaimCycles;
	}

	/**
	 * Fills splittedTime with period bounds under keys 1, 2, 3 and so on, in the order the periods
	 * are listed. Numbering restarts at 1 on every call, so keys already in the map from 1 upward
	 * are overwritten. Unlike the cycle builder, no one-second shift is applied. For a reclaim
	 * starting inside P1, covering P2 and ending inside P3, the keys are 1=P1 end, 2=P2 start,
	 * 3=P2 end, 4=P3 start and 5=P3 end.
	 */
	private void gettingSplittedTimeByAccountingPeriod(Map<Integer, Timestamp> splittedTime,
			CarhireReclaims reclaimPair, CarhireCycles cyclePair, List<AccountingPeriod> accountingPeriodsAheadList) {
		int i = 0;
		for (AccountingPeriod accountingPeriod : accountingPeriodsAheadList) {
			if (accountingPeriod.getPeriodStartDate() != null && accountingPeriod.getPeriodEndDate() != null
					&& reclaimPair.getBegLimitDatetime() != null && reclaimPair.getEndLimitDatetime() != null) {

				GregorianCalendar startDatetime = new GregorianCalendar();
				startDatetime.setTime(accountingPeriod.getPeriodStartDate());
				startDatetime.add(Calendar.SECOND, 1);
				if (((accountingPeriod.getPeriodStartDate().before(reclaimPair.getBegLimitDatetime())
						|| accountingPeriod.getPeriodStartDate().equals(reclaimPair.getBegLimitDatetime()))
						&& (reclaimPair.getEndLimitDatetime().before(accountingPeriod.getPeriodEndDate())
								|| reclaimPair.getEndLimitDatetime().equals(accountingPeriod.getPeriodEndDate())))) {
					log.info("splittedTime Start and End Reclaim");
					i++;
					splittedTime.put(i, accountingPeriod.getPeriodEndDate());
				} else if (((reclaimPair.getBegLimitDatetime().before(accountingPeriod.getPeriodStartDate())
						|| reclaimPair.getBegLimitDatetime().equals(accountingPeriod.getPeriodStartDate()))
						&& (accountingPeriod.getPeriodStartDate().before(reclaimPair.getEndLimitDatetime())
								|| accountingPeriod.getPeriodStartDate().equals(reclaimPair.getEndLimitDatetime()))
						&& (reclaimPair.getEndLimitDatetime().before(accountingPeriod.getPeriodEndDate())
								|| reclaimPair.getEndLimitDatetime().equals(accountingPeriod.getPeriodEndDate())))) {
					log.info("splittedTime End Reclaim");

					i++;
					// Both bounds of the period are stored, not the reclaim's end limit.
					splittedTime.put(i, accountingPeriod.getPeriodStartDate());
					i++;
					splittedTime.put(i, accountingPeriod.getPeriodEndDate());
				} else if (((reclaimPair.getBegLimitDatetime().before(accountingPeriod.getPeriodStartDate())
						|| reclaimPair.getBegLimitDatetime().equals(accountingPeriod.getPeriodStartDate()))
						&& (accountingPeriod.getPeriodStartDate().before(accountingPeriod.getPeriodEndDate())
								|| accountingPeriod.getPeriodStartDate().equals(accountingPeriod.getPeriodEndDate()))
						&& (accountingPeriod.getPeriodEndDate().before(reclaimPair.getEndLimitDatetime())
								|| accountingPeriod.getPeriodEndDate().equals(reclaimPair.getEndLimitDatetime())))) {
					log.info("splittedTime Middle Reclaim");
					i++;
					splittedTime.put(i, accountingPeriod.getPeriodStartDate());
					i++;
					splittedTime.put(i, accountingPeriod.getPeriodEndDate());

				} else if (((accountingPeriod.getPeriodStartDate().before(reclaimPair.getBegLimitDatetime())
						|| accountingPeriod.getPeriodStartDate().equals(reclaimPair.getBegLimitDatetime()))
						&& (reclaimPair.getBegLimitDatetime().before(accountingPeriod.getPeriodEndDate())
								|| reclaimPair.getBegLimitDatetime().equals(accountingPeriod.getPeriodEndDate()))
						&& (accountingPeriod.getPeriodEndDate().before(reclaimPair.getEndLimitDatetime())
								|| accountingPeriod.getPeriodEndDate().equals(reclaimPair.getEndLimitDatetime())))) {
					log.info("splittedTime Start Reclaimu");
					i++;
					splittedTime.put(i, accountingPeriod.getPeriodEndDate());
				}
			}
		}
	}

    /**
     * Create all related events' cycles between reclaims.
     * Create event cycle if reclaim is hours fixed.
     */
    /** reclaim dao */

    /** cycle dao */

    /** control dao */

    /**
     * Creates the reclaim cycles for each reclaim and cycle pair, prices them and saves them
     * together with their reclaim payments.
     * @return Integer[] This array returns the number of reclaim cycle insertion, the number of reclaim cycle update
     *
     */
    public Integer[] executeCreateReclaimCycleByEvent(final List<Object[]> carhireReclaimCyclecPaires , final int minOpenPerod, final Collection<Integer> ap, Character payTTX) {

        // Each element of the input list is {CarhireReclaims, CarhireCycles}. Counts cover cycles
        // that passed pricing and the overlap checks.
        int reclaimCycInsertCount = 0;
        int reclaimCycUpdateCount = 0;
        long batch_num = 0;
        long max_rec = carhireReclaimCyclecPaires.size();

        log.info(">>>>executeCreateReclaimCycleByEvent >>>>>>>>>>>>>>>>> Start");
        for (Object[] carhireReclaimCyclecPair : carhireReclaimCyclecPaires) {
            batch_num++;

            // Pairs whose second element is null or has no cycle id are skipped. They still
            // advance batch_num, so the flush cadence follows input position.
            if(carhireReclaimCyclecPair[1] != null && (CarhireCycles)carhireReclaimCyclecPair[1] != null && ((CarhireCycles)carhireReclaimCyclecPair[1]).getCarhireCycleId() != null)
            {
                CarhireReclaims carhireReclaimPair = (CarhireReclaims)carhireReclaimCyclecPair[0];
                CarhireCycles   carhireCyclePair   = (CarhireCycles)carhireReclaimCyclecPair[1];

                log.info(">>>>carhireReclaimPair >>>>>>>>>>>>>>>>> Start getCarhireReclaimsId"+carhireReclaimPair.getCarhireReclaimsId());
                log.info(">>>>carhireCyclePair >>>>>>>>>>>>>>>>> Start getCarhireCycleId "+carhireCyclePair.getCarhireCycleId());

                // Lower bound of the periods to generate. Use the begin limit period if it is in
                // ap. Otherwise use minOpenPerod if the begin period is at or before it, else the
                // end limit period. Example: minOpenPerod 10 and a begin period of 8 not in ap
                // give 10.
                int lowerPerod     = 0 ;
                if(((Collection<Integer>)ap).contains((Integer)carhireReclaimPair.getBegLimitPeriod()))
                {
                    lowerPerod =(Integer)carhireReclaimPair.getBegLimitPeriod();
                }
                else if((int)carhireReclaimPair.getBegLimitPeriod() <= minOpenPerod)
                {
                    lowerPerod = minOpenPerod;
                }
                else
                {
                    lowerPerod = (int)carhireReclaimPair.getEndLimitPeriod();
                }
                // Periods from the lower bound up to the period of today's date.
                List<AccountingPeriod> accountingPeriodsAheadList = this.reclaimDao.getAllAheadServicePeriodsByAccountingPeriods((Integer)lowerPerod,new Integer(ControlGlobalConst.yeardateformatter.format(new Date())));
                this.reclaimDao.getAllAheadServicePeriodsByAccountingPeriods(carhireReclaimPair.getBegLimitPeriod(),new Integer(ControlGlobalConst.yeardateformatter.format(new Date())));

                //generate new cycle list, that will be created and added to our system.
                List<CarhireReclaimCycle> carhireReclaimCycles = new ArrayList<>();
                carhireReclaimPair.getReclaimHours().intValue();

                //we will determine that our events are spanning across different accounting periods
                boolean reclaimSpanning = false;
                boolean eventsSpanning = true;
                boolean fixedReclaim = false;

                Event eventHoursFixed = new Event();
                eventHoursFixed.setOrgRoadmark(carhireReclaimPair.getOrgRoadmark());
                eventHoursFixed.setReclaimCd(carhireReclaimPair.getReclaimCd());
                eventHoursFixed.setReclaimPool(carhireReclaimPair.getReclaimSubCd());
                // Fixed-hours status is looked up by roadmark, reclaim code and reclaim sub code,
                // the sub code being passed as the pool.
                fixedReclaim = reclaimDao.findHoursFixedReclaimByEvent(eventHoursFixed);

                log.info(" fixedReclaim >>>>>>   "+fixedReclaim);
                if(fixedReclaim) {
                    Calendar calendarBeg = Calendar.getInstance();
                    calendarBeg.setTime(carhireReclaimPair.getBegDatetime());
                    Calendar calendarEnd = Calendar.getInstance();
                    // A missing end datetime counts as now.
                    if(carhireReclaimPair.getEndDatetime() != null) {
                        calendarEnd.setTime(carhireReclaimPair.getEndDatetime());
                    } else {
                        calendarEnd.setTime(new Date());
                    }
                    // Only the month field is compared, so two dates in the same month of
                    // different years count as not spanning.
                    if(calendarBeg.get(Calendar.MONTH) == calendarEnd.get(Calendar.MONTH)) {
                        eventsSpanning = false;
                    } else {
                        eventsSpanning = true;
                    }
                    log.info("events Not Spanning ");
                    // A fixed-hours reclaim yields a single cycle from begin to end limit
                    // datetime, and only when both limit periods are in ap. Otherwise this pair
                    // produces no cycles.
                    if(ap.contains((Integer)carhireReclaimPair.getBegLimitPeriod()) 
                    		&& ap.contains((Integer)carhireReclaimPair.getEndLimitPeriod())) {
                        CarhireReclaimCycle carhireReclaimCycleFixed = createReclaimCycle(carhireReclaimPair, carhireCyclePair, carhireReclaimPair.getBegLimitDatetime(), true, carhireReclaimPair.getEndLimitDatetime(), true);
                        // This result replaces the month comparison above. When it is false,
                        // service and allow period are both set to the end limit period, and that
                        // equality is what the suppress and TTX checks below require.
                        eventsSpanning = getBackwordForwardByEvent(eventHoursFixed);
                        if(!eventsSpanning) {
                            carhireReclaimCycleFixed.getCarhireCycles().setServicePeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(carhireReclaimPair.getEndLimitDatetime())));
                            carhireReclaimCycleFixed.getCarhireCycles().setAllowPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(carhireReclaimPair.getEndLimitDatetime())));
                        }
                        carhireReclaimCycles.add(carhireReclaimCycleFixed);
                    } else {
                        log.info("EndLimitPeriod is closed periods ");
                    }
                } else {
                    // Non-fixed reclaims get cycles built over the ahead periods.
                    carhireReclaimCycles.addAll(gettingCarhireReclaimCyclesByAccountingPeriod(carhireReclaimPair,carhireCyclePair,accountingPeriodsAheadList));
                }
                // l: loaded miles, e: empty miles, update_e: miles of a "B" reclaim go to the empty total
                int i=0,l=0,e=0,round=0;
                boolean update_e = true;
                for (CarhireReclaimCycle carhireRCycles : carhireReclaimCycles) 
                {
                	// Totals and the match counter restart for every generated cycle.
                	i++;l=0;e=0;update_e=true;round=0;
                	log.info(" New carhireCycles List >>>>>>   "+i);
                	
                    CarhireReclaims carhireReclaims = carhireRCycles.getCarhireReclaims();
                    CarhireCycles carhireCycles = carhireRCycles.getCarhireCycles();
                    
                    Event event = new Event();
                    event.setOrgRoadmark(carhireCycles.getOrgRoadmark());
                    event.setReclaimCd(carhireCycles.getReclaimCode());
                    event.setReclaimPool(carhireCycles.getReclaimSubCode());
                    // The reclaim is looked up from the cycle's own roadmark and codes, not from
                    // the pair's reclaim.
                    Reclaim reclaimForCarhireCycles = reclaimDao.findReclaimByEvent(event);

                    int begCyclePeriod = Integer.valueOf(ControlGlobalConst.yeardateformatter.format(carhireCycles.getBegCycleDate()));
                    int endCyclePeriod = Integer.valueOf(ControlGlobalConst.yeardateformatter.format(carhireCycles.getEndCycleDate()));
                    // The reclaim must be active ("Y"), and both the begin and end cycle periods
                    // must fall inside effective..expiration, inclusive. Example: effective 3 and
                    // expiration 6 with a begin of 4 and an end of 7 is treated as expired.
                    if(reclaimForCarhireCycles.getActive().equals("Y") 
                    		&& reclaimForCarhireCycles.getEffectivePeriod() <= begCyclePeriod && begCyclePeriod <= reclaimForCarhireCycles.getExpirationPeriod()
            		        && reclaimForCarhireCycles.getEffectivePeriod() <= endCyclePeriod && endCyclePeriod <= reclaimForCarhireCycles.getExpirationPeriod()) {

                        log.info(" carhireCycles >>>>>>   "+i+" CarhireReclaimsId "+carhireReclaims.getCarhireReclaimsId());


                        if(reclaimForCarhireCycles != null && reclaimForCarhireCycles.getReclaimAccountType() != null) {
                            log.info(" reclaimForCarhireCycles  >>>>>>  apply reclaim type  "+reclaimForCarhireCycles.getReclaimAccountType());
                            // The reclaim's account type overrides the cycle's, and the account
                            // description is then fixed to "07".
                            carhireCycles.setAccountTypeCd(reclaimForCarhireCycles.getReclaimAccountType());
                            carhireCycles.setAccountDesc("07");
                        } else {
                            log.info(" reclaimForCarhireCycles  >>>>>>  not apply reclaim type taking default val  ");
                        }
                        
                        // A null begin event type falls back to "ICR" for the hours calculation.
                        int currentHours = this.reclaimDao.getCalcHours(carhireCycles.getBegCycleDate(),carhireCycles.getEndCycleDate(),carhireCycles.getBegEventType()!=null?carhireCycles.getBegEventType():"ICR");
                        // Time units are stored as the negated hours, e.g. 30 hours becomes -30,
                        // so time and appurtenance amounts come out negative for positive rates.
                        carhireCycles.setTimeUnits(currentHours*(-1));
                        // Miles are recomputed from the trip only when the cycle already carries
                        // non-zero loaded or empty miles; otherwise both are zeroed.
                        if ((carhireCycles.getLoadedMiles() != null && carhireCycles.getLoadedMiles() != 0) || (carhireCycles.getEmptyMiles() != null && carhireCycles.getEmptyMiles() != 0)) {

                            log.info(" Mileage Calc Logic  "+i);
                            boolean forward = getBackwordForwardByEvent(event);
                            // Trip cycles are fetched by the reclaim's trip id, in the direction
                            // returned for this cycle's event.
                            List<CarhireCycles> carhireCyclesList = this.reclaimDao.findCarhireCyclesByCarhireReclaimsForMiles(carhireReclaims.getReclaimTripId(),forward);
                            if (carhireReclaims != null) {
                                for (CarhireCycles carhireCyclesByCarhireReclaims : carhireCyclesList) 
                                {
                                    // A trip cycle qualifies when it lies inside this cycle or
                                    // this cycle lies inside it, with both ends inclusive. The
                                    // reclaim's begin and end limit datetimes and the trip cycle's
                                    // own dates must also be set.
                                    if  (((carhireCycles.getBegCycleDate() != null && carhireCyclesByCarhireReclaims.getBegCycleDate() != null) 
                                    		&& (carhireCycles.getBegCycleDate() != null && carhireCyclesByCarhireReclaims.getBegCycleDate() != null)) 
                                    		&& ((carhireCycles.getBegCycleDate().before(carhireCyclesByCarhireReclaims.getBegCycleDate())
                                    		|| carhireCycles.getBegCycleDate().equals(carhireCyclesByCarhireReclaims.getBegCycleDate())) 
                                    		&& (carhireCyclesByCarhireReclaims.getEndCycleDate().before(carhireCycles.getEndCycleDate()) 
                                    		|| carhireCyclesByCarhireReclaims.getEndCycleDate().equals(carhireCycles.getEndCycleDate())) 
                                    		|| (carhireCyclesByCarhireReclaims.getBegCycleDate().before(carhireCycles.getBegCycleDate()) 
                                    		|| carhireCycles.getBegCycleDate().equals(carhireCyclesByCarhireReclaims.getBegCycleDate())) 
                                    		&& (carhireCycles.getEndCycleDate().before(carhireCyclesByCarhireReclaims.getEndCycleDate())
                                    		|| carhireCyclesByCarhireReclaims.getEndCycleDate().equals(carhireCycles.getEndCycleDate())))
                                    		&& (carhireReclaims.getBegLimitDatetime() != null && carhireReclaims.getEndLimitDatetime() != null 
                                    		&& carhireCyclesByCarhireReclaims.getBegCycleDate() != null && carhireCyclesByCarhireReclaims.getEndCycleDate() != null)) 
                                    {
                                        log.info("carhireCyclesByCarhireReclaims  BegCycleDate()    :"+carhireCyclesByCarhireReclaims.getBegCycleDate());
                                        log.info("Reclaim                         BegLimitDatetime():"+carhireReclaims.getBegLimitDatetime());
                                        log.info("Reclaim                         EndLimitDatetime():"+carhireReclaims.getEndLimitDatetime());
                                        log.info("carhireCyclesByCarhireReclaims  EndCycleDate()    :"+carhireCyclesByCarhireReclaims.getEndCycleDate());

                                        if (this.isMatchedCycle(carhireReclaims, carhireCyclesByCarhireReclaims)) {
                                            log.info("inside ");
                                            round++;
                                            log.info("inside inner reclaimForCarhireCycles.getReclaimMiles() "+reclaimForCarhireCycles.getReclaimMiles());
                                            // "L" sums loaded miles of trip cycles with status L,
                                            // "E" sums empty miles of trip cycles with status E,
                                            // and "B" sums both kinds of miles of every matched
                                            // trip cycle into one total.
                                            if(reclaimForCarhireCycles.getReclaimMiles().equalsIgnoreCase("N")) 
                                            {
                                            	// "N" resets both totals on every match, so nothing
                                            	// accumulated for this cycle survives.
                                            	l=0;e=0;
                                            	log.info(" No miles   "+round);
                                            } 
                                            else if(reclaimForCarhireCycles.getReclaimMiles().equalsIgnoreCase("L")) 
                                            {
                                                if (carhireCyclesByCarhireReclaims.getCycleStatusCd() != null && carhireCyclesByCarhireReclaims.getCycleStatusCd().equalsIgnoreCase("L")) 
                                                {
                                                    l += carhireCyclesByCarhireReclaims.getLoadedMiles().intValue();
                                                    log.info(" loadedMiles   "+l+"at "+round);
                                                }
                                            } 
                                            else if(reclaimForCarhireCycles.getReclaimMiles().equalsIgnoreCase("E")) 
                                            {
                                                if (carhireCyclesByCarhireReclaims.getCycleStatusCd() != null && carhireCyclesByCarhireReclaims.getCycleStatusCd().equalsIgnoreCase("E")) 
                                                {
                                                    e += carhireCyclesByCarhireReclaims.getEmptyMiles().intValue();
                                                    log.info(" emptyMiles   "+e+"at "+round);
                                                }
                                            } 
                                            else if(reclaimForCarhireCycles.getReclaimMiles().equalsIgnoreCase("B")) 
                                            {
                                                // Under "B", only the first matched trip cycle
                                                // decides where all miles go. With status "L" they
                                                // go to the loaded total; with "E", another status
                                                // or null, they go to the empty total. Example:
                                                // first match "L" with 100 loaded and 20 empty, then
                                                // a match "E" with 50 empty, gives l = 170 and e =
                                                // 0.
                                                if (round == 1) {
                                                	log.info("B round  "+round);
                                                    if (carhireCyclesByCarhireReclaims.getCycleStatusCd() != null) {
                                                        if (carhireCyclesByCarhireReclaims.getCycleStatusCd().equalsIgnoreCase("E")) {
                                                            update_e = true;
                                                        } else if (carhireCyclesByCarhireReclaims.getCycleStatusCd().equalsIgnoreCase("L")) {
                                                            update_e = false;
                                                        } 
                                                    } 
                                                } 

                                                if (update_e) {
                                                    e = e + (carhireCyclesByCarhireReclaims.getEmptyMiles() != null?carhireCyclesByCarhireReclaims.getEmptyMiles().intValue():0);
                                                    e = e + (carhireCyclesByCarhireReclaims.getLoadedMiles() != null?carhireCyclesByCarhireReclaims.getLoadedMiles().intValue():0);
                                                    log.info(" emptyMiles   "+e+"at "+round);
                                                } else {
                                                	l = l + (carhireCyclesByCarhireReclaims.getEmptyMiles() != null?carhireCyclesByCarhireReclaims.getEmptyMiles().intValue():0);
                                                	l = l + (carhireCyclesByCarhireReclaims.getLoadedMiles() != null?carhireCyclesByCarhireReclaims.getLoadedMiles().intValue():0);
                                                    log.info(" loadedMiles   "+l+"at "+round);
                                                } 
                                            }
                                        } else {
                                            log.info(" outside  "+i);
                                        }
                                    }

                                }
                            } else {
                                log.info("carhireReclaims is null "+i);
                            }
                            log.info(" Mileage Calc Logic  "+i);
                            log.info(" loadedMiles   "+l+"at "+i);
                            log.info(" emptyMiles    "+e+"at "+i);
                            // Miles are stored negated, in the same way as time units.
                            carhireCycles.setLoadedMiles(l*(-1));
                            carhireCycles.setEmptyMiles(e*(-1));

                        } else {
                            carhireCycles.setLoadedMiles(0);
                            carhireCycles.setEmptyMiles(0);
                            log.info(" No miles   "+i);
                        }

                        //We take mark class and rate before saving
                        String markClass = this.cycleProcessorDao.getMarkClass(new Event(carhireCycles.getEquipInitial(), carhireCycles.getBegCycleDate()));

                        // INVALID or UNKNOWN mark classes skip pricing, saving, the reclaim status
                        // update and the payment for this cycle.
                        if (!markClass.equals("INVALID") && !markClass.equals("UNKNOWN")) 
                        {
                            boolean add = true;
                            //here we will check if the car hire payment is suppressed
                            //this will update the rates to zero, theoretically the cycle should no longer be created and there or paid
                            if ((carhireCycles.getCarHirePaymentCode() != null) && carhireCycles.getCarHirePaymentCode().equals("S")) {
                                if ((carhireCycles.getServicePeriod() != null && carhireCycles.getAllowPeriod() != null) && carhireCycles.getServicePeriod().intValue() == carhireCycles.getAllowPeriod().intValue()) {
                                    if (carhireCycles.getAccountTypeCd() != null && carhireCycles.getRateExplain() == null) {
                                        log.info(">>>SUPPRESS CAR HIRE ");
                                        carhireCycles.setTimeRate(0.0D);
                                        carhireCycles.setMileageRate(0.0D);
                                        carhireCycles.setAppurtenanceRate(0.0D);
                                        carhireCycles.setRateSourceCd(null);
                                        carhireCycles.setRateExplain("SUPPRESS CAR HIRE");
                                        carhireCycles.setCarHirePaymentCode("S");
                                    }
                                }
                            }

                            //here we will check if the company decided against or for the payment of TTX cars
                            //this will update the rates to zero, theoretically the cycle should no longer be created and there or paid
                            if (markClass != null && markClass.equals("TTX")) {
                                if ((carhireCycles.getServicePeriod() != null && carhireCycles.getAllowPeriod() != null) && carhireCycles.getServicePeriod().intValue() == carhireCycles.getAllowPeriod().intValue()) {
                                    if (carhireCycles.getAccountTypeCd() != null && payTTX != null && payTTX.charValue() == 'N') {
                                        log.info(">>>DO NOT PAY TTX CARS ");
                                        carhireCycles.setTimeRate(0.0D);
                                        carhireCycles.setMileageRate(0.0D);
                                        carhireCycles.setAppurtenanceRate(0.0D);
                                        carhireCycles.setRateSourceCd(null);
                                        carhireCycles.setRateExplain("DO NOT PAY TTX CARS");
                                        carhireCycles.setCarHirePaymentCode("S");
                                    }
                                }
                            }


                            //we now calculate the extended amounts per time, mileage and appurtenance
                            double timeAmt = Util.roundTwoDecimals_Double((double)carhireCycles.getTimeUnits().intValue() * carhireCycles.getTimeRate());
                            carhireCycles.setTimeAmt(timeAmt);

                            double mileAmt = Util.roundTwoDecimals_Double((carhireCycles.getLoadedMiles().intValue() + carhireCycles.getEmptyMiles().intValue()) * carhireCycles.getMileageRate());

                            carhireCycles.setMileageAmt(mileAmt);
                            double appAmt = Util.roundTwoDecimals_Double((double)carhireCycles.getTimeUnits().intValue() * carhireCycles.getAppurtenanceRate());
                            carhireCycles.setAppurtenanceAmt(appAmt);
                            carhireCycles.setTotalAmt(Util.roundTwoDecimals_Double(timeAmt + mileAmt + appAmt));
                            log.info("This cycle "+carhireCycles.getTotalAmt());

                            // A negative unit count times a zero rate gives -0.0 in Java, and
                            // Double.equals does not treat -0.0 as equal to 0.0, so both signs are
                            // tested. A cycle whose rates were zeroed by the suppress or TTX rules
                            // above lands here and is not saved.
                            if(carhireCycles.getTotalAmt().equals(-0.0) || carhireCycles.getTotalAmt().equals(-0.0) || carhireCycles.getTotalAmt().equals(0) || carhireCycles.getTotalAmt().equals(0.0D)||carhireCycles.getTotalAmt().equals(0.0)||carhireCycles.getTotalAmt().equals(0)) {
                                add = false;
                                log.info(" TotalAmt is zero No Reclaim carhireCycles    "+i);
                            } else {
                                log.info("This cycle "+carhireCycles.getOrgRoadmark()+" "+carhireCycles.getEquipInitial()+" "+carhireCycles.getEquipNum()+" "+carhireCycles.getBegCycleDate()+" "+carhireCycles.getEndCycleDate()+" "+carhireCycles.getReclaimCode()+" "+carhireCycles.getReclaimSubCode());
                                add = true;

                                // A cycle with an id counts as an update, and one without an id
                                // counts as an insert. An overlap with existing reclaim cycles
                                // drops non-fixed reclaims only; fixed-hours cycles are kept.
                                if(carhireCycles.getCarhireCycleId() != null) {
                                    boolean updateOverlapping = reclaimDao.findUpdateOverlappingReclaimCarhireCycles(carhireCycles);
                                    if(updateOverlapping && !fixedReclaim) {
                                        log.info(" carhireReclaims updateOverlapping is continue ");
                                        add = false;
                                    } else {
                                        log.info(" carhireReclaims not updateOverlapping");
                                        reclaimCycUpdateCount++;
                                    }
                                } else {
                                    boolean insertOverlapping = reclaimDao.findInsertOverlappingReclaimCarhireCycles(carhireCycles);
                                    if(insertOverlapping && !fixedReclaim) {
                                        log.info(" carhireReclaims insertOverlapping is continue");
                                        add = false;
                                    } else {
                                        log.info(" carhireReclaims not insertOverlapping");
                                        reclaimCycInsertCount++;
                                    }                            
                                }
                            }
                            
                            // A cycle whose begin and end event are the same event is never saved.
                            if (carhireCycles.getBegCycleCarhireEventId() != null && carhireCycles.getEndCycleCarhireEventId() != null && carhireCycles.getBegCycleCarhireEventId().equals(carhireCycles.getEndCycleCarhireEventId())) {
                                add = false;
                                log.info(" BegCycleCarhireEventId() and EegCycleCarhireEventId() equials    "+i);
                            } 
                            if(add) {
                                this.controlDao.saveOrUpdate(carhireCycles);
                                log.info(" Reclaim Cycle  add ");
                            } else {
                                log.info(" Reclaim Cycle does not add ");
                            }

                            //Update carhire reclaims continueProcessing
                            if(carhireReclaims != null) {
                                // 'N' becomes 'F' with a fresh modified time; 'W' is left as is.
                                // The reclaim is saved for every priced cycle, whether or not the
                                // cycle itself was added.
                                if(carhireReclaims.getContinueProcessing().equals('N')) {
                                    carhireReclaims.setContinueProcessing('F');
                                    carhireReclaims.setModifiedDatetime(new Timestamp((new Date()).getTime()));
                                    log.info(" id  will Finishing"+carhireCycles.getCarhireCycleId());

                                } 
                                if(carhireReclaims.getContinueProcessing().equals('W')) {
                                    log.info(" id  will waiting"+carhireCycles.getCarhireCycleId());
                                } 
                                this.controlDao.saveOrUpdate(carhireReclaims);

                            }

                            log.info(" id "+carhireCycles.getCarhireCycleId());
                            log.info(" id "+carhireCycles.getReclaimId());
                            //Insert Carhire Reclaim Payments
                            if(add) {
                                CarhireReclaimPayments carhireReclaimPayments = new CarhireReclaimPayments();
                                carhireReclaimPayments.setReclaimId(carhireCycles.getReclaimId());
                                // Reads the id after the save above, so that save must stay first
                                // for a new cycle to have an id here.
                                carhireReclaimPayments.setCarhireCycleId(new Long(carhireCycles.getCarhireCycleId().intValue()));
                                carhireReclaimPayments.setCreatedBy("System");
                                carhireReclaimPayments.setCreatedDatetime(new Timestamp((new Date()).getTime()));
                                this.controlDao.saveOrUpdate(carhireReclaimPayments);
                            } else {
                                log.info(" TotalAmt is zero No ReclaimPayments    "+i);
                            }
                        }
                    }
                    else
                    {
                        log.info(" Reclaim is expired");
                    }
                }
            }

            // For every 20 records, and after the last one, we flush() and clear() so that data is written to the DB
            // and the heap does not grow without limit.
            if(((batch_num % 20) == 0) || (((max_rec - batch_num) < 20 ) && (max_rec == batch_num)) ) {
                this.controlDao.getFlushAndClear();
            }
        }

        log.info(">>>>executeCreateReclaimCycleByEvent >>>>>>>>>>>>>>>>> End");
        // Returned in the order inserts, then updates.
        return new Integer[]{reclaimCycInsertCount, reclaimCycUpdateCount};
    }

    /**
     * Builds reclaim cycles from active carhire reclaims and their cycles, one car or one road at a
     * time, and saves each run's insert and update totals in a data log.
     */
// ============================ Create reclaim cycles for the given cars ============================ 
	
	@Override
	public void executeCreateReclaimCycleByCar(ArrayList<Equip> equipments) {
		// The received time is taken before any work, so the log spans the whole run. A failure on
		// any car stops the remaining cars.
		DataLogs dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		int reclaimCycInsertCount=0;
		int reclaimCycUpdateCount=0;
		try {
			log.info("############ executeCreateReclaimCycleByCar start ##############");
			for (Equip equipment : equipments){
				// Stays null when no control parameter row has the car's road mark, and that null
				// is passed on to the per-event step unchanged.
				Character payTTX = null;
				List<ControlParameters> controlParameterList = getControlParametersList();
	    		  for(ControlParameters controlParam : controlParameterList){
	    			  if(controlParam.getId().getOrgRoadmark().equals(equipment.getRoadMark())){
	    				  // The flag is 'N' only when both mileage and time are exactly 'N', so
	    				  // mileage 'N' with time 'Y' gives 'Y', and a lowercase 'n' also counts
	    				  // as 'Y'.
	    				  payTTX = (controlParam.getPayTTXMileage().charValue()=='N' && controlParam.getPayTTXTime().charValue()=='N')? 'N':'Y';
	    				  break;
	    			  }
	    		  }
	    		  log.info("road"+equipment.getRoadMark()+" equipInit "+equipment.getEquipInit()+" equipNum "+equipment.getEquipNum());
	    		  int minOpenPerod = 0;
				  List<AccountingPeriod> accountingPeriodsList = reclaimDao.getAllAccountingPeriodsByRoad(equipment.getRoadMark());
				  Collection<Integer> ap =new ArrayList<Integer>();
				  log.info("accountingPeriodsList  "+accountingPeriodsList.size());
				  for(AccountingPeriod accountingPeriod:accountingPeriodsList){
					  ap.add(accountingPeriod.getAccountingPeriod());
				  }
				  // The minimum open period is simply the first period returned, so the DAO's
				  // ordering decides it. It stays 0 when the road has no periods.
				  if(accountingPeriodsList.size()>0){
					  minOpenPerod=accountingPeriodsList.get(0).getAccountingPeriod();
				  }
				  List<Object[]> reclaimCycleList = new ArrayList<Object[]>();
				  List<CarhireReclaims> carhireReclaimsList = new ArrayList<CarhireReclaims>();
				  // With no open periods the DAO is not queried. The lists stay empty and the
				  // per-event step still runs, with no pairs.
				  if (!ap.isEmpty()) {				  
					  reclaimCycleList = reclaimDao.findActiveReclaimCycle(equipment, ap);
					  carhireReclaimsList =  reclaimDao.findActiveCarhireReclaim(equipment, ap);
				  }
				  log.info("CreateReclaimCycle list "+reclaimCycleList.size());
				  List<List<Object[]>> reclaimCycleListofList =new ArrayList<List<Object[]>>();
				  List<Object[]> rList= new ArrayList<Object[]>();
				  // Each row holds a reclaim at [0] and a cycle at [1]. Rows are split into groups
				  // of adjacent rows that share a reclaim id. Only neighbours are compared, so the
				  // rows must arrive sorted by reclaim: ids 5,5,7,5 give three groups (5,5), (7),
				  // (5), not two.
				  for(int i=0; i<reclaimCycleList.size();i++){
					  Object[] currentReclaimsCycleArray=reclaimCycleList.get(i);
					  CarhireReclaims currentCarhireReclaims =(CarhireReclaims)currentReclaimsCycleArray[0];
					  if(i>0){
						  Object[] pasteclaimsCycleArray=reclaimCycleList.get(i-1);
						  CarhireReclaims pastCarhireReclaims =(CarhireReclaims)pasteclaimsCycleArray[0];
						  if(!pastCarhireReclaims.getCarhireReclaimsId().equals(currentCarhireReclaims.getCarhireReclaimsId())){
							  reclaimCycleListofList.add(rList);
							  rList =new ArrayList<Object[]>();
							  rList.add(currentReclaimsCycleArray);
								  log.info("currentReclaims  change "+i);
						  }else{
							  log.info("currentReclaims  not chnage "+i);
							  rList.add(currentReclaimsCycleArray);
						  }
					  }else{
						  log.info("currentReclaims  first "+i);
						  rList.add(currentReclaimsCycleArray);
					  }
				  }
				  // Adds the last open group. It is empty only when there were no rows at all.
				  if(rList.size()>=1){
					  reclaimCycleListofList.add(rList);
				  }				  
				  List<Object[]>carhireReclaimCyclecPaires=new ArrayList<Object[]>();
				  // Each group yields exactly one pair: its reclaim at [0], and at [1] the first
				  // cycle in the group that getMatchedCarhireCycle accepts, or null when none
				  // does. Pairs with a null cycle are still passed on.
				  for(List<Object[]> ObjList: reclaimCycleListofList){
					  CarhireReclaims carhireReclaimsPair=(CarhireReclaims)ObjList.get(0)[0];
					  Object[] carhireReclaimCyclecPair=new Object[2];
					  carhireReclaimCyclecPair[0]=carhireReclaimsPair;
					  carhireReclaimCyclecPair[1]=null;
					  log.info("carhireReclaims  first  getCarhireReclaimsId "+carhireReclaimsPair.getCarhireReclaimsId());
					  for(Object[] ObjArray: ObjList){
						  log.info("carhireReclaimsPair  getCarhireReclaimsId  "+carhireReclaimsPair.getCarhireReclaimsId());
						  CarhireCycles carhireCyclesPair=(CarhireCycles)ObjArray[1];
						  log.info("carhireCyclesPair  getCarhireCycleId  "+carhireCyclesPair.getCarhireCycleId());
						  if(getMatchedCarhireCycle(carhireReclaimsPair, carhireCyclesPair)){
							  carhireReclaimCyclecPair[1]=carhireCyclesPair;
							  break;
						  }
					  }
					  carhireReclaimCyclecPaires.add(carhireReclaimCyclecPair);
				  }
				  // Index 0 of the result is counted as inserts and index 1 as updates.
				  Integer[] reclaimCount = executeCreateReclaimCycleByEvent(carhireReclaimCyclecPaires, minOpenPerod, ap, payTTX);
				 reclaimCycInsertCount += reclaimCount[0];
				 reclaimCycUpdateCount += reclaimCount[1];
			}
			dataLog.setDataCategory("RECLAIM_CYCLE_CREATING");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			// Records read is the sum of inserts and updates, not the number of rows fetched.
			dataLog.setRecordsRead(reclaimCycInsertCount+reclaimCycUpdateCount);
			dataLog.setRecordsInserted(reclaimCycInsertCount);
			dataLog.setRecordsUpdated(reclaimCycUpdateCount);
			dataLog.setComments("RECLAIM_CYCLE_CREATING <br>"+reclaimCycInsertCount + " records are inserted sucessfully | "+reclaimCycUpdateCount + " records are updated sucessfully from equipMethod <br> ");
			reclaimDao.saveDatalog(dataLog);
			log.info("############ executeCreateReclaimCycle finished ##############");
		} catch (Exception ex) {	
			// The failure log records zero inserts and updates even when earlier cars were
			// processed. The exception is rethrown, wrapped, only after the log is saved and the
			// mail is sent.
			dataLog.setComments("RECLAIM_CYCLE_CREATING <br><font color='red'>Error in records insert/updated "+" from equipMethod</font>");
			dataLog.setDataCategory("RECLAIM_CYCLE_CREATING");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsInserted(0L);
			dataLog.setRecordsUpdated(0L);
			reclaimDao.saveDatalog(dataLog);	
			mailService.sendMailMessage("executeCreateReclaimCycleByCar ", ex.toString());
			log.error(ex.toString(), ex);
			log.error(" Application Error  "+ex.getMessage());
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team",ex);	  
		}
	}
	
	
	
// ============================ Create reclaim cycles for every road ============================ 
	@Override
	public void executeCreateReclaimCycle() {
		// Iterates the control parameter rows, each supplying a road mark and the pay flags, so a
		// road without a row is never processed.
		DataLogs dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		int reclaimCycInsertCount=0;
		int reclaimCycUpdateCount=0;
		try {
			log.info("############ executeCreateReclaimCycle start ##############");
			getRoadList();
			List<ControlParameters> controlParameterList = getControlParametersList();
	    		  for(ControlParameters controlParam : controlParameterList){
	    			 String road=controlParam.getId().getOrgRoadmark();
	    			  // 'N' only when both flags are exactly 'N', as in the per-car method.
	    			  Character payTTX = (controlParam.getPayTTXMileage().charValue()=='N' && controlParam.getPayTTXTime().charValue()=='N')? 'N':'Y';
						log.info("roadList road:"+road+"  PayTTX: "+payTTX);
						int minOpenPerod = 0;
						  List<AccountingPeriod> accountingPeriodsList = reclaimDao.getAllAccountingPeriodsByRoad(road);
						  Collection<Integer> ap =new ArrayList<Integer>();
						  log.info("accountingPeriodsList  "+accountingPeriodsList.size());
						  for(AccountingPeriod accountingPeriod:accountingPeriodsList){
							  ap.add(accountingPeriod.getAccountingPeriod());
						  }
						  // As per car, the first returned period is used, and the value is 0 when
						  // there are none.
						  if(accountingPeriodsList.size()>0){
							  minOpenPerod=accountingPeriodsList.get(0).getAccountingPeriod();
						  }
						  List<Object[]> reclaimCycleList = new ArrayList<Object[]>();
						  List<CarhireReclaims> carhireReclaimsList = new ArrayList<CarhireReclaims>();
						  if (!ap.isEmpty()) {				  
							  reclaimCycleList = reclaimDao.findActiveReclaimCycle(road, ap);
							  carhireReclaimsList =  reclaimDao.findActiveCarhireReclaim(road, ap);
						  }
						  log.info("CreateReclaimCycle list "+reclaimCycleList.size());
						  List<List<Object[]>> reclaimCycleListofList =new ArrayList<List<Object[]>>();
						  List<Object[]> rList= new ArrayList<Object[]>();
						  // Same adjacency grouping as the per-car method, so rows must be ordered
						  // by reclaim id.
						  for(int i=0; i<reclaimCycleList.size();i++){
							  Object[] currentReclaimsCycleArray=reclaimCycleList.get(i);
							  CarhireReclaims currentCarhireReclaims =(CarhireReclaims)currentReclaimsCycleArray[0];
							  if(i>0){
								  Object[] pasteclaimsCycleArray=reclaimCycleList.get(i-1);
								  CarhireReclaims pastCarhireReclaims =(CarhireReclaims)pasteclaimsCycleArray[0];
								  if(!pastCarhireReclaims.getCarhireReclaimsId().equals(currentCarhireReclaims.getCarhireReclaimsId())){
									  reclaimCycleListofList.add(rList);
									  rList =new ArrayList<Object[]>();
									  rList.add(currentReclaimsCycleArray);
										  log.info("currentReclaims  change "+i);
								  }else{
									  log.info("currentReclaims  not chnage "+i);
									  rList.add(currentReclaimsCycleArray);
								  }
							  }else{
								  log.info("currentReclaims  first "+i);
								  rList.add(currentReclaimsCycleArray);
							  }
						  }
						  if(rList.size()>=1){
							  reclaimCycleListofList.add(rList);
						  }				  
						  List<Object[]>carhireReclaimCyclecPaires=new ArrayList<Object[]>();
						  for(List<Object[]> ObjList: reclaimCycleListofList){
							  CarhireReclaims carhireReclaimsPair=(CarhireReclaims)ObjList.get(0)[0];
							  Object[] carhireReclaimCyclecPair=new Object[2];
							  carhireReclaimCyclecPair[0]=carhireReclaimsPair;
							  carhireReclaimCyclecPair[1]=null;
							  log.info("carhireReclaims  first  getCarhireReclaimsId "+carhireReclaimsPair.getCarhireReclaimsId());
							  for(Object[] ObjArray: ObjList){
								  log.info("carhireReclaimsPair  getCarhireReclaimsId  "+carhireReclaimsPair.getCarhireReclaimsId());
								  CarhireCycles carhireCyclesPair=(CarhireCycles)ObjArray[1];
								  log.info("carhireCyclesPair  getCarhireCycleId  "+carhireCyclesPair.getCarhireCycleId());
								  if(getMatchedCarhireCycle(carhireReclaimsPair, carhireCyclesPair)){
									  carhireReclaimCyclecPair[1]=carhireCyclesPair;
									  break;
								  }
							  }
							  carhireReclaimCyclecPaires.add(carhireReclaimCyclecPair);
						  }
						  Integer[] reclaimCount = executeCreateReclaimCycleByEvent(carhireReclaimCyclecPaires, minOpenPerod, ap, payTTX);
						 reclaimCycInsertCount += reclaimCount[0];
						 reclaimCycUpdateCount += reclaimCount[1];
					
				}
			dataLog.setDataCategory("RECLAIM_CYCLE_CREATING");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsRead(reclaimCycInsertCount+reclaimCycUpdateCount);
			dataLog.setRecordsInserted(reclaimCycInsertCount);
			dataLog.setRecordsUpdated(reclaimCycUpdateCount);
			dataLog.setComments("RECLAIM_CYCLE_CREATING <br>"+reclaimCycInsertCount + " records are inserted sucessfully | "+reclaimCycUpdateCount + " records are updated sucessfully <br> ");
			reclaimDao.saveDatalog(dataLog);
			log.info("############ executeCreateReclaimCycle finish ##############");
		} catch (Exception ex) {	
			// Counts are zeroed and the exception is rethrown after logging and mailing, as in the
			// per-car method.
			dataLog.setComments("RECLAIM_CYCLE_CREATING <br><font color='red'>Error in records insert/updated "+"</font>");
			dataLog.setDataCategory("RECLAIM_CYCLE_CREATING");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsInserted(0L);
			dataLog.setRecordsUpdated(0L);
			reclaimDao.saveDatalog(dataLog);	
			mailService.sendMailMessage("CreateReclaimCycle | executeCreateReclaimCycle ", ex.toString());
			log.error(ex.toString(), ex);
			log.error(" Application Error  "+ex.getMessage());
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team",ex);	  
		}
	}
	
	
/**
* Returns the id of the first carhire event whose load/empty status differs
* from the status of the first event, or null if there is none.
*/
private Long findNextChangeOfStatusEvent(CarhireReclaims carhireReclaims){
	List<Object[]> carhireEventList = reclaimDao.findAllCarhireEventByCarhireReclaims(carhireReclaims);
	  String loadEmptyStatus =null;
	  // Rows are [event id, load/empty status]. The first row's status is the reference. When it
	  // is null, each event is compared with its predecessor instead.
	  if(carhireEventList.size()>0 && carhireEventList.get(0)[1]!=null){
		  loadEmptyStatus=(String)carhireEventList.get(0)[1];
	  }
	  for(int i=0; i<carhireEventList.size();i++){
		  Object[] currentCarhireEvent=carhireEventList.get(i);
		  log.info("currentCarhireEvent  "+i+" currentCarhireEvent "+(Long)currentCarhireEvent[0]);
		  if(i>0){
			  Object[] passCarhireEvent=carhireEventList.get(i-1);
			  // Index 0 and events with a null status are never returned, and matching ignores
			  // case. Statuses L, null, l, E return the E event. With a null first status, a null
			  // predecessor counts as a change: null, null, E returns the E event.
			  if(loadEmptyStatus!=null && currentCarhireEvent[1]!=null){
				  if(!((String)currentCarhireEvent[1]).equalsIgnoreCase(loadEmptyStatus)){
					  return (Long)currentCarhireEvent[0];
				  }
			  }else
				  if(passCarhireEvent!=null && currentCarhireEvent[1]!=null && !((String)currentCarhireEvent[1]).equalsIgnoreCase((String)passCarhireEvent[1])){
					  return (Long)currentCarhireEvent[0];
				  }
		  }
	  }
	  return null;
}
/**
* Same as above, but only over the carhire events between the two reclaims,
* read in the given direction.
*/
private Long findNextChangeOfStatusEvent(CarhireReclaims carhireReclaims, CarhireReclaims endCarhireReclaims, boolean forward){
	List<Object[]> carhireEventList = reclaimDao.findAllCarhireEventByCarhireReclaims(carhireReclaims, endCarhireReclaims, forward);
	  String loadEmptyStatus =null;
	  // Same rules as the single-reclaim overload. The order the DAO returns for the given
	  // direction decides which event is the reference.
	  if(carhireEventList.size()>0 && carhireEventList.get(0)[1]!=null){
		  loadEmptyStatus=(String)carhireEventList.get(0)[1];
	  }
	  for(int i=0; i<carhireEventList.size();i++){
		  Object[] currentCarhireEvent=carhireEventList.get(i);
		  log.info("currentCarhireEvent  "+i+" currentCarhireEvent "+(Long)currentCarhireEvent[0]);
		  if(i>0){
			  Object[] passCarhireEvent=carhireEventList.get(i-1);
			  if(loadEmptyStatus!=null && currentCarhireEvent[1]!=null){
				  if(!((String)currentCarhireEvent[1]).equalsIgnoreCase(loadEmptyStatus)){
					  return (Long)currentCarhireEvent[0];
				  }
			  }else
				  if(passCarhireEvent!=null && currentCarhireEvent[1]!=null && !((String)currentCarhireEvent[1]).equalsIgnoreCase((String)passCarhireEvent[1])){
					  return (Long)currentCarhireEvent[0];
				  }
		  }
	  }
	  return null;
}
	

/**
* Finds the reclaim for the first event carrying a reclaim code and pool, and
* picks the cycle begin and end events from its calculation events.
*/
	private CyclePointsReclaim getReclaimCycleNewPoint(List<Event> eventList){
		log.info("getReclaimCycleNewPoint >>>>>>>>");
		CyclePointsReclaim cyclePointsReclaim = new CyclePointsReclaim();
		CyclePoints cyclePoints = new CyclePoints();
		boolean reclaimfound = false;
		Event reclaimEvent=null;
			// Only the first event that has both a reclaim code and a pool is used. Later ones are
			// ignored.
			for(Event event: eventList){
		        if (event.getReclaimCd() != null && event.getReclaimPool()!=null) {
		            reclaimfound=true;
		            reclaimEvent=event;
		            log.info(">>>>>>>>> reclaimfound getCarhireEventId "+event.getCarhireEventId()+" getReclaimCd "+event.getReclaimCd()+" getReclaimPool "+event.getReclaimPool());
					break;
		        }
			}
			int calcBegEventVal = 0;
			int calcEndEventVal = 0;
			String calcBegEvt = null;
			String calcEndEvt = null;
			 if (reclaimfound) {
			        // With no such event or no valid reclaim, both values stay 0, no branch below
			        // matches, and the result carries empty cycle points and no reclaim.
			        Reclaim reclaim = reclaimDao.findValidReclaimByEvent(reclaimEvent);
			        if(reclaim!=null){
			        	cyclePointsReclaim.setReclaim(reclaim);
			         // A missing calc begin event defaults to ICR and a missing calc end event
			         // defaults to ICH.
			         if (reclaim.getCalcBegEvent() != null) {
			        	 calcBegEvt = reclaim.getCalcBegEvent();
			     	} else {
			     	calcBegEvt = "ICR";
			     	}
			     	if (reclaim.getCalcEndEvent() != null) {
			     	calcEndEvt = reclaim.getCalcEndEvent();
			     	} else {
			     	calcEndEvt = "ICH";
			     	}
			     	calcBegEventVal = getEventVal(calcBegEvt);
			    	calcEndEventVal = getEventVal(calcEndEvt);
			        }else{
			        	log.info(">>>>>>>>> reclaimfound  but no reclaim special");
			        }
			     	
			     }
			 // Branches on where the begin and end values sit against 10 and 40. In forward order,
			 // a value at a bound uses the fixed ICR or ICH lookup. A value strictly between them
			 // leaves that point unset, unless both are between, in which case the configured
			 // codes are looked up.
			 if (calcBegEventVal < calcEndEventVal) {
					if (calcBegEventVal == 10 && calcEndEventVal == 40) {
						Event calcBegEvent = getEventByEventTypecd(eventList, "ICR");
						// A lookup that finds no event leaves that point unset rather than
						// failing.
						if(calcBegEvent!=null){
						cyclePoints.setCycleBegPoint(calcBegEvent);}
						Event calcEndEvent = getEventByEventTypecd(eventList, "ICH");
						if(calcEndEvent!=null){
						cyclePoints.setCycleEndPoint(calcEndEvent);}
					} else if (10 < calcBegEventVal && calcEndEventVal == 40) {
						Event calcEndEvent = getEventByEventTypecd(eventList, "ICH");
						if(calcEndEvent!=null){
						cyclePoints.setCycleEndPoint(calcEndEvent);}
					} else if (calcBegEventVal == 10 && calcEndEventVal < 40) {
						Event calcBegEvent = getEventByEventTypecd(eventList, "ICR");
						if(calcBegEvent!=null){
						cyclePoints.setCycleBegPoint(calcBegEvent);}
					} else if (10 < calcBegEventVal && calcEndEventVal < 40) {
						log.info("INTR_CHG_RCPT_MOVE_10 <   < INTR_CHG_DELVR_MOVE_40   reclaim 22 ");
						Event calcBegEvent = getEventByEventTypecd(eventList, calcBegEvt);
						Event calcEndEvent = getEventByEventTypecd(eventList, calcEndEvt);
						if(calcBegEvent!=null){
						cyclePoints.setCycleBegPoint(calcBegEvent);}
						if(calcEndEvent!=null){
						cyclePoints.setCycleEndPoint(calcEndEvent);}
					}
				} else if (calcBegEventVal == 40 && calcEndEventVal == 10) {
					Event calcBegEvent = getEventByEventTypecd(eventList, "ICR");
					if(calcBegEvent!=null){
					cyclePoints.setCycleBegPoint(calcBegEvent);}
					Event calcEndEvent = getEventByEventTypecd(eventList, "ICH");
					if(calcEndEvent!=null){
					cyclePoints.setCycleEndPoint(calcEndEvent);}
				} else if (40 > calcBegEventVal && calcEndEventVal == 10) {
					Event calcBegEvent = getEventByEventTypecd(eventList, "ICR");
					if(calcBegEvent!=null){
					cyclePoints.setCycleBegPoint(calcBegEvent);}
				} else if (calcBegEventVal == 40 && calcEndEventVal > 10) {
					Event calcEndEvent = getEventByEventTypecd(eventList, "ICH");
					if(calcEndEvent!=null){
					cyclePoints.setCycleEndPoint(calcEndEvent);}
				} 
				else if (40 > calcBegEventVal && calcEndEventVal > 10) {
					log.info("INTR_CHG_RCPT_MOVE_10 <   < INTR_CHG_DELVR_MOVE_40  backward Reclaim 22");
					Event calcBegEvent = getEventByEventTypecd(eventList, calcBegEvt);
					if(calcBegEvent!=null){
					cyclePoints.setCycleBegPoint(calcBegEvent);}
					Event calcEndEvent = getEventByEventTypecd(eventList, calcEndEvt);
					if(calcEndEvent!=null){
					cyclePoints.setCycleEndPoint(calcEndEvent);}
				}
		cyclePointsReclaim.setCyclePoints(cyclePoints);
		return cyclePointsReclaim;
}

    /**
     * The logger uses the fixed name "com.controller", not this class name, so logging
     * configuration must target that name.
     */



    
    /**
     * this method is to match the carhire cyle corresponding to reclaim
     * @param currentCarhireReclaims
     * @param currentCarhireCycle
     * @return boolean
     */
    private boolean getMatchedCarhireCycle(
	    CarhireReclaims currentCarhireReclaims,
	    CarhireCycles currentCarhireCycle) {
	// True only when the reclaim has two different limit datetimes, the cycle has both dates, the
	// two ranges overlap, and the reclaim's load/empty flag equals the first character of the
	// cycle status code. The null checks must stay ahead of isMatchedCycle, which dereferences all
	// four dates.
	if (currentCarhireReclaims.getBegLimitDatetime() != null
		&& currentCarhireReclaims.getEndLimitDatetime() != null
		&& !currentCarhireReclaims.getBegLimitDatetime().equals(
			currentCarhireReclaims.getEndLimitDatetime())
		&& currentCarhireCycle.getBegCycleDate() != null
		&& currentCarhireCycle.getEndCycleDate() != null
		&& isMatchedCycle(currentCarhireReclaims, currentCarhireCycle)
		&& currentCarhireReclaims.getLoadEmpty() != null
		&& currentCarhireCycle.getCycleStatusCd() != null
		&& currentCarhireReclaims.getLoadEmpty().equals(
			currentCarhireCycle.getCycleStatusCd().charAt(0))) {
	    log.info("inside the range");
	    return true;
	}
	return false;
    }

    /**
     * create a reclaim cycle from a reclaim record
     * @param carhireReclaimPair
     * @param carhireCyclePair
     * @param begLimitDatetime
     * @param begIdApplicable
     * @param endLimitDatetime
     * @param endIdApplicable
     * @return CarhireReclaimCycle
     */
    private CarhireReclaimCycle createReclaimCycle(
	    CarhireReclaims carhireReclaimPair,
	    CarhireCycles carhireCyclePair, Timestamp begLimitDatetime,
	    boolean begIdApplicable, Timestamp endLimitDatetime,
	    boolean endIdApplicable) {
	log.info(" createReclaimCycle Start");

	Event event = new Event(carhireReclaimPair.getOrgRoadmark(),
		carhireReclaimPair.getEquipInitial(), carhireReclaimPair
			.getEquipNum(), carhireReclaimPair.getReclaimCd(),
		carhireReclaimPair.getReclaimSubCd());

	// get the beg Id carhireevent
	event.setEventDatetime(begLimitDatetime);
	log.info(" begLimitDatetime " + begLimitDatetime);
	// The same Event is reused for both lookups, so after the second lookup it still carries
	// endLimitDatetime. The description lookup further down therefore runs with the end datetime.
	Object[] supportBegRecords = reclaimDao
		.getCarhireEventsdatetimeAndsplcByEvent(event);

	// An id of 0 means no event was found. The cycle lookups below and the begin/end branch test
	// for this value.
	long beg_id = 0;
	if (supportBegRecords != null && supportBegRecords.length > 0
		&& supportBegRecords[0] != null)
	    beg_id = ((Long) supportBegRecords[0]).longValue();

	// get the end Id carhireevent
	event.setEventDatetime(endLimitDatetime);
	log.info(" endLimitDatetime " + endLimitDatetime);
	Object[] supportEndRecords = reclaimDao
		.getCarhireEventsdatetimeAndsplcByEvent(event);
	long end_id = 0;
	if (supportEndRecords != null && supportEndRecords.length > 0
		&& supportEndRecords[0] != null)
	    end_id = ((Long) supportEndRecords[0]).longValue();

	// check for the existing carhire cycle
	List<CarhireCycles> carhireReclaimCycleList = reclaimDao
		.findReclaimCycleIdByReclaimIdAndEndIds(carhireReclaimPair,
			beg_id, end_id);

	log.info(" carhireReclaimPair.getCarhireReclaimsId "
		+ carhireReclaimPair.getCarhireReclaimsId());
	log.info(" supportBegRecords " + beg_id);
	log.info(" supportEndRecords " + end_id);

	CarhireCycles carhireReclaimCycle = new CarhireCycles();
	// Lookup order is both ids first, then the begin id alone. The end id alone is tried only when
	// no begin event was found. If nothing matches, the fresh CarhireCycles is used. On a reused
	// cycle, every field set below replaces the stored value.
	if (carhireReclaimCycleList.size() > 0) {
	    carhireReclaimCycle = carhireReclaimCycleList.get(0);
	    log.info(" carhireReclaimCycleList  carhireReclaimCycle"
		    + carhireReclaimCycle.getCarhireCycleId());
	} else {
	    // otherwise look for a cycle sharing the beg or the end event
	    if (beg_id != 0) {
		List<CarhireCycles> carhireReclaimCycleBegIdList = reclaimDao
			.findReclaimCycleIdByReclaimIdAndBegId(
				carhireReclaimPair, beg_id);
		if (carhireReclaimCycleBegIdList.size() > 0) {
		    for (CarhireCycles carhireCycles : carhireReclaimCycleBegIdList)
			log.info(" carhireReclaimCycleBegIdList "
				+ carhireCycles.getCarhireCycleId());

		    carhireReclaimCycle = carhireReclaimCycleBegIdList.get(0);
		}

	    } else if (end_id != 0) {
		List<CarhireCycles> carhireReclaimCycleEndIdList = reclaimDao
			.findReclaimCycleIdByReclaimIdAndEndId(
				carhireReclaimPair, end_id);
		if (carhireReclaimCycleEndIdList.size() > 0) {
		    for (CarhireCycles carhireCycles : carhireReclaimCycleEndIdList)
			log.info(" carhireReclaimCycleEndIdList "
				+ carhireCycles.getCarhireCycleId());

		    carhireReclaimCycle = carhireReclaimCycleEndIdList.get(0);
		}
	    }
	}

	carhireReclaimCycle.setOrgRoadmark(carhireReclaimPair.getOrgRoadmark());
	carhireReclaimCycle.setOwnerRoadmark(carhireReclaimPair
		.getReclaimaRoadmark());
	carhireReclaimCycle.setEquipInitial(carhireReclaimPair
		.getEquipInitial());
	carhireReclaimCycle.setEquipNum(carhireReclaimPair.getEquipNum());
	carhireReclaimCycle.setCarTypeCd(carhireCyclePair.getCarTypeCd());
	// Service and allow period both come from the begin datetime. The formatter's output must be
	// all digits, or Integer.valueOf throws NumberFormatException.
	carhireReclaimCycle.setServicePeriod(Integer
		.valueOf(ControlGlobalConst.yeardateformatter
			.format(begLimitDatetime)));
	carhireReclaimCycle.setAllowPeriod(Integer
		.valueOf(ControlGlobalConst.yeardateformatter
			.format(begLimitDatetime)));

	// Element 0 of a support record is the event id and element 2 is the event type. With no
	// record, these stay null, while beg_id/end_id hold 0.
	carhireReclaimCycle
		.setBegCycleCarhireEventId(supportBegRecords != null
			&& supportBegRecords[0] != null ? (Long) supportBegRecords[0]
			: null);
	carhireReclaimCycle.setBegCycleRoadmark(carhireReclaimPair
		.getOrgRoadmark());
	carhireReclaimCycle.setBegCycleSplc(carhireCyclePair.getBegCycleSplc());
	carhireReclaimCycle.setBegCycleDate(begLimitDatetime);
	carhireReclaimCycle
		.setBegEventType(supportBegRecords != null
			&& supportBegRecords[2] != null ? (String) supportBegRecords[2]
			: null);

	carhireReclaimCycle
		.setEndCycleCarhireEventId(supportEndRecords != null
			&& supportEndRecords[0] != null ? (Long) supportEndRecords[0]
			: null);
	carhireReclaimCycle.setEndCycleRoadmark(carhireReclaimPair
		.getOrgRoadmark());
	carhireReclaimCycle.setEndCycleSplc(carhireCyclePair.getEndCycleSplc());
	carhireReclaimCycle.setEndCycleDate(endLimitDatetime);

	carhireReclaimCycle.setTimeUnits(carhireReclaimPair.getReclaimHours());
	carhireReclaimCycle.setTimePeriodQualifier("H");

	// get cycle status empty or loaded type
	String cycleStatus = reclaimDao.getCycleStatusByEquipment(carhireReclaimCycle);

	// get rates for the reclaim, service period and cycle status
	Object[] rates = reclaimDao.getCarhireRatesByReclaimCycle(
		carhireReclaimPair, carhireReclaimCycle.getServicePeriod(),
		cycleStatus);
	// Rates are written onto the reclaim passed in as well as onto the cycle. Missing rates, or a
	// missing individual rate, become 0.0, so the matching amounts are 0.
	if (rates != null) {
	    log.info("found rates , getOrgRoadmark ="
		    + carhireReclaimPair.getOrgRoadmark() + " Rates");
	    log.info("found rates , getEquipNum  ="
		    + carhireReclaimPair.getEquipNum() + " Rates");
	    log.info("found rates , getEquipInitial  ="
		    + carhireReclaimPair.getEquipInitial() + " Rates");
	    log.info("found rates , getServicePeriod ="
		    + carhireReclaimCycle.getServicePeriod() + " Rates");
	    log.info("found rates , getLoadEmpty  ="
		    + carhireReclaimPair.getLoadEmpty() + " Rates");

	    carhireReclaimPair.setTimeRate(rates[0] != null ? (Double) rates[0]
		    : 0.0);
	    carhireReclaimPair.setMileageRate(rates[1] != null ? (Double) rates[1]
		    : 0.0);
	    carhireReclaimPair
		    .setAppurtenanceRate(rates[2] != null ? (Double) rates[2] : 0.0);

	    if (rates[0] != null)
		log.info("found rates , carhire cyce id =" + rates[0] + " Rates");
	    if (rates[1] != null)
		log.info("found rates , carhire cyce id =" + rates[1] + " Rates");
	    if (rates[2] != null)
		log.info("found rates , carhire cyce id =" + rates[2] + " Rates");

	    log.info("*********found rates , Reclaims Id ="
		    + carhireReclaimPair.getCarhireReclaimsId());
	} else {
	    carhireReclaimPair.setTimeRate(0.0);
	    carhireReclaimPair.setMileageRate(0.0);
	    carhireReclaimPair.setAppurtenanceRate(0.0);
	    log.info("*********couldn't find rates , carhire cyce id ="
		    + carhireReclaimPair.getCarhireReclaimsId());
	}

	carhireReclaimCycle.setTimeRate(carhireReclaimPair.getTimeRate());
	// Amounts are rounded to two decimals, and the total sums the rounded values. Example: time
	// rate 1.25 for 10 hours gives 12.50, mileage rate 0.40 for 120 miles gives 48.00, and with no
	// appurtenance rate the total is 60.50. The appurtenance amount is also multiplied by hours,
	// not miles.
	carhireReclaimCycle.setTimeAmt(Util
		.roundTwoDecimals_Double(carhireReclaimPair.getTimeRate()
			* carhireReclaimPair.getReclaimHours()));

	// Only 'L' counts as loaded; any other flag puts all reclaim miles under empty miles.
	if (carhireReclaimPair.getLoadEmpty() == 'L') {
	    carhireReclaimCycle.setLoadedMiles(carhireReclaimPair
		    .getReclaimMiles());
	    carhireReclaimCycle.setEmptyMiles(0);
	} else {
	    carhireReclaimCycle.setEmptyMiles(carhireReclaimPair
		    .getReclaimMiles());
	    carhireReclaimCycle.setLoadedMiles(0);
	}

	carhireReclaimCycle.setMileageRate(carhireReclaimPair.getMileageRate());
	carhireReclaimCycle.setMileageAmt(Util.roundTwoDecimals_Double(carhireReclaimPair
		.getMileageRate() * carhireReclaimPair.getReclaimMiles()));

	carhireReclaimCycle.setAppurtenanceRate(carhireReclaimPair
		.getAppurtenanceRate());
	carhireReclaimCycle.setAppurtenanceAmt(Util
		.roundTwoDecimals_Double(carhireReclaimPair
			.getAppurtenanceRate()
			* carhireReclaimPair.getReclaimHours()));

	carhireReclaimCycle.setTotalAmt(carhireReclaimCycle.getTimeAmt()
		+ carhireReclaimCycle.getMileageAmt()
		+ carhireReclaimCycle.getAppurtenanceAmt());

	carhireReclaimCycle.setRateSourceCd(carhireCyclePair.getRateSourceCd());
	// TODO verify the default value for summarylevelcd
	carhireReclaimCycle.setSummaryLevelCd("1");

	String supportRecord = reclaimDao
		.getReclaimDescByEvent(event);
	carhireReclaimCycle.setReferenceNbrQualifier("FI");
	carhireReclaimCycle.setReferenceNumber(carhireReclaimPair
		.getReclaimCd()
		+ "-" + carhireReclaimPair.getReclaimSubCd());
	carhireReclaimCycle.setReferenceDescription(supportRecord != null ? supportRecord
		: null);
	carhireReclaimCycle.setReclaimSubCode(carhireReclaimPair
		.getReclaimSubCd());
	carhireReclaimCycle.setReclaimCode(carhireReclaimPair.getReclaimCd());

	carhireReclaimCycle.setAccountDesc("07");
	carhireReclaimCycle.setAccountTypeCd("400");
	carhireReclaimCycle.setStcc(carhireCyclePair.getStcc());
	carhireReclaimCycle.setPatronId(carhireCyclePair.getPatronId());
	carhireReclaimCycle.setWbNum(carhireCyclePair.getWbNum());
	carhireReclaimCycle.setMarkClass(carhireCyclePair.getMarkClass());

	carhireReclaimCycle.setProcessedBy("RECLAIM CYCLE");
	carhireReclaimCycle.setModifiedBy("System");
	carhireReclaimCycle.setModifiedDatetime(new Timestamp(
		new Date().getTime()));
	carhireReclaimCycle.setReclaimId(carhireReclaimPair
		.getCarhireReclaimsId());
	carhireReclaimCycle.setCarHiretripID(carhireReclaimPair
		.getReclaimTripId());
	carhireReclaimCycle
		.setReportingRoadMark(carhireReclaimPair.getOrgRoadmark());

	// the penalty amount is always set to 0
	carhireReclaimCycle.setPenaltyAmt(0.0);

	carhireReclaimCycle.setCycleStatusCd(cycleStatus);

	// The cycle is not saved here. The caller gets the reclaim, with its rates now set, paired
	// with the filled cycle.
	return new CarhireReclaimCycle(carhireReclaimPair, carhireReclaimCycle);
    }

    /**
     * it will check whether cycle has been started within the defined validity date
     * checking Limit begin and end datetime with cycle begin and end datetime
     * 
     * @param reclaims :
     *            CarhireReclaims object
     * @param carhireCycles :
     *            CarhireCycles object
     * @return boolean
     */
    private boolean isMatchedCycle(CarhireReclaims reclaims,
	    CarhireCycles carhireCycles) {
	// True when the closed ranges [cycle begin, cycle end] and [limit begin, limit end] share at
	// least one instant, given each range begins no later than it ends. Touching ends count: a
	// cycle from 1 to 5 Jan matches a reclaim from 5 to 8 Jan. All four dates must be non-null.
	return  (
	((carhireCycles.getBegCycleDate().before(reclaims.getBegLimitDatetime()) || carhireCycles.getBegCycleDate().equals(reclaims.getBegLimitDatetime())) 
	&& (reclaims.getEndLimitDatetime().before(carhireCycles.getEndCycleDate()) || reclaims.getEndLimitDatetime().equals(carhireCycles.getEndCycleDate())))|| 
	((carhireCycles.getBegCycleDate().before(reclaims.getBegLimitDatetime()) || carhireCycles.getBegCycleDate().equals(reclaims.getBegLimitDatetime()))
	&& (reclaims.getBegLimitDatetime().before(carhireCycles.getEndCycleDate()) || reclaims.getBegLimitDatetime().equals(carhireCycles.getEndCycleDate())))|| 
	((carhireCycles.getBegCycleDate().before(reclaims.getEndLimitDatetime()) || carhireCycles.getBegCycleDate().equals(reclaims.getEndLimitDatetime())) 
	&& (reclaims.getEndLimitDatetime().before(carhireCycles.getEndCycleDate()) || reclaims.getEndLimitDatetime().equals(carhireCycles.getEndCycleDate())))|| 
	((reclaims.getBegLimitDatetime().before(carhireCycles.getBegCycleDate()) || reclaims.getBegLimitDatetime().equals(carhireCycles.getBegCycleDate()))
	&& (carhireCycles.getEndCycleDate().before(reclaims.getEndLimitDatetime()) || carhireCycles.getEndCycleDate().equals(reclaims.getEndLimitDatetime())))|| 
	((reclaims.getBegLimitDatetime().before(carhireCycles.getBegCycleDate()) || reclaims.getBegLimitDatetime().equals(carhireCycles.getBegCycleDate()))
	&& (carhireCycles.getBegCycleDate().before(reclaims.getEndLimitDatetime()) || carhireCycles.getBegCycleDate().equals(reclaims.getEndLimitDatetime())))||
	((reclaims.getBegLimitDatetime().before(carhireCycles.getEndCycleDate()) || reclaims.getBegLimitDatetime().equals(carhireCycles.getEndCycleDate())) 
	&& (carhireCycles.getEndCycleDate().before(reclaims.getEndLimitDatetime()) || carhireCycles.getEndCycleDate().equals(reclaims.getEndLimitDatetime())))
	
	);
	
    }

    /**
     * For the given carhireReclaimsList pick the Reclaim
     * 
     * @param reclaimId:reclaimid
     * @param carhireReclaimsList:list sorted by reclaim id
     * @return CarhireReclaims the matching reclaim, or null
     */
    private CarhireReclaims getCarhireReclaimByReclaimId(Long reclaimId,
	    List<CarhireReclaims> carhireReclaimsList) {

	// The binary search needs the list sorted ascending by getCarhireReclaimsId; on an unsorted
	// list the result is undefined. With duplicate ids, any one of them may be returned. A null id
	// in the list or the key throws in compareTo.
	Comparator<CarhireReclaims> c = new Comparator<CarhireReclaims>() {

	    @Override
	    public int compare(CarhireReclaims u1, CarhireReclaims u2) {
		return u1.getCarhireReclaimsId().compareTo(
			u2.getCarhireReclaimsId());
	    }
	};
	int index = Collections.binarySearch(carhireReclaimsList,
		new CarhireReclaims(reclaimId), c);
	log.info("Element found at : " + index);
	// A negative index means the id is absent, so null is returned.
	if (index >= 0) {
	    log.info("Element found at  getCarhireReclaimsId: "
		    + carhireReclaimsList.get(index).getCarhireReclaimsId());

	    return carhireReclaimsList.get(index);
	}
	return null;

    }

    /**
     * create the reclaim cycle by reclaim information
     * 
     * removes the existing reclaim cycles and creates them again
     */
    @Override
    public void executeCreateReclaimCycleCtr() {

	// Existing reclaim cycles are removed before new ones are created.
	executeRemovingReclaimCycle();
	executeCreateReclaimCycle();
    }
    
    /**
     * create the reclaim cycle by conatiner number
     * 
     * removes the reclaim cycles of the given equipments and creates them again
     */
    @Override
    public void executeCreateReclaimCycleCtrByCar(ArrayList<Equip> equipments) {

	// Same order as the full run, restricted to the given equipments.
	executeRemovingReclaimCycleByCar(equipments);
	executeCreateReclaimCycleByCar(equipments);
    }


    /**
     * Update the reclaim information
     * 
     * removes inactive ICR reclaims and inactive reclaims of other event types,
     * resets inactive ICH reclaims, updates the reclaims, removes invalid ones
     * and updates the non adjustment and adjustment reclaims
     */
    @Override
    public void executeUpdateReclaimCtrl() {

	// Inactive reclaims are removed or reset before the update. Invalid reclaims are removed after
	// the update, so the non adjustment and adjustment steps see only what remains. Non adjustment
	// runs before adjustment.
	executeReclaimRemovingInactiveICR();
	executeReclaimRemovingInactiveOtherEventTypes();
	executeReclaimResetInactiveICH();
	executeReclaimUpdate();
	executeRemoveInvalidReclaim();
	executeReclaimUpdateNonAdjustment();
	executeReclaimUpdateAdjustment();
    }

    /**
     * Update the reclaim information by conatiner number
     * 
     * same steps as executeUpdateReclaimCtrl, limited to the given equipments
     */
    @Override
    public void executeUpdateReclaimCtrlByCar(ArrayList<Equip> equipments) {

	executeReclaimRemovingInactiveICR(equipments);
	executeReclaimRemovingInactiveOtherEventTypes(equipments);
	executeReclaimResetInactiveICH(equipments);
	executeReclaimUpdate(equipments);
	executeRemoveInvalidReclaim(equipments);
	executeReclaimUpdateNonAdjustment(equipments);
	executeReclaimUpdateAdjustment(equipments);
    }

    /**
     * delete carhire reclaim and carhire reclaim cycle based on reclaims
     * which are in inactive state 
     * 
     */
    private void executeRemovingInactiveReclaim() {
	List<CarhireReclaims> carhireReclaimsList;

	// The log is saved on both success and failure. Its received time is taken before any work
	// starts.
	DataLogs dataLog = new DataLogs();
	dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
	int reclaimCycDelCount = 0;
	try {

	    log
		    .info("############ executeRemovingInactiveReclaim start ##############");

	    List<String> roadList = getRoadList();

	    int k = 0;
	    for (String road : roadList) {
		log.info("roadList i =  " + k++ + "road" + road);
		List<AccountingPeriod> accountingPeriodsList = reclaimDao
			.getAllAccountingPeriodsByRoad(road);

		Collection<Integer> ap = new ArrayList<Integer>();

		log.info("accountingPeriodsList  " + accountingPeriodsList.size());

		for (AccountingPeriod accountingPeriod : accountingPeriodsList)
		    ap.add(accountingPeriod.getAccountingPeriod());

		// Roads without accounting periods are skipped, so the DAO is never queried with an empty
		// period collection.
		if (!ap.isEmpty()) {

		    carhireReclaimsList = reclaimDao.getInactiveCarhireReclaim(road, ap);
		    log.info(" carhireReclaimsList "
			    + carhireReclaimsList.size());
		    
		    // remove the inactive reclaims and count the deleted records
		    reclaimCycDelCount += executeReclaimRemovingInactiveByEvent(carhireReclaimsList);
		}
	    }
	    dataLog.setDataCategory(ControlGlobalConst.INACTIVE_RECLAIM_REMOVING);
	    dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
	    dataLog.setRecordsDeleted(reclaimCycDelCount);
	    // Records read is reported as the deleted count.
	    dataLog.setRecordsRead(reclaimCycDelCount);
	    dataLog.setComments(ControlGlobalConst.INACTIVE_RECLAIM_REMOVING
		    + " <br>" + reclaimCycDelCount
		    + " records are deleted sucessfully");
	    reclaimDao.saveDatalog(dataLog);

	    log
		    .info("############ executeRemovingInactiveReclaim finished ##############");
	} catch (Exception ex) {
	    // On failure, the log records 0 deleted and an error comment. A mail is sent, and the
	    // exception is rethrown wrapped in a RuntimeException, so the caller still sees the
	    // failure.
	    dataLog
		    .setComments(ControlGlobalConst.INACTIVE_RECLAIM_REMOVING
			    + " <br><font color='red'>Error in records delete </font>");
	    dataLog.setDataCategory(ControlGlobalConst.INACTIVE_RECLAIM_REMOVING);
	    dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
	    dataLog.setRecordsDeleted(0L);
	    reclaimDao.saveDatalog(dataLog);

	    mailService.sendMailMessage("executeRemovingInactiveReclaim ", ex
		    .toString());
	    log.error(ex.toString(), ex);
	    log.error(" Application Error  " + ex.getMessage());
	    throw new RuntimeException(
		    "Error in process, nothing saved to database,Please contact Control Team",
		    ex);
	}

    }

    /**
     * Reclaim maintenance service: removes inactive reclaims, creates reclaims, and applies reclaim
     * audits to carhire events.
     */
	/**
	 * Sums the removals per equipment and logs the total as one data log. On any failure it saves
	 * an error log with zero deletions, mails the error and rethrows, so the rest of the list is
	 * not processed.
	 */
	private void executeRemovingInactiveReclaim(ArrayList<Equip> equipments) {

		DataLogs dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));

		int reclaimCycDelCount = 0;
		try {

			log.info("############ executeRemovingInactiveReclaimByCar start ##############");
			for (Equip equipment : equipments) {
				log.info("road " + equipment.getRoadMark() + " equipInit "
						+ equipment.getEquipInit() + " equipNum "
						+ equipment.getEquipNum());
				List<AccountingPeriod> accountingPeriodsList = reclaimDao
						.getAllAccountingPeriodsByRoad(equipment.getRoadMark());
				Collection<Integer> ap = new ArrayList<Integer>();
				log.info("accountingPeriodsList  "
						+ accountingPeriodsList.size());
				for (AccountingPeriod accountingPeriod : accountingPeriodsList) {
					ap.add(accountingPeriod.getAccountingPeriod());
				}
				// A road with no accounting periods is skipped for this equipment, and no
				// inactive-reclaim lookup is run.
				if (!ap.isEmpty()) {
					List<CarhireReclaims> carhireReclaimsList = reclaimDao
							.getInactiveCarhireReclaim(equipment, ap);
					log.info(" carhireReclaimsList "
							+ carhireReclaimsList.size());
					reclaimCycDelCount = reclaimCycDelCount
							+ this
									.executeReclaimRemovingInactiveByEvent(carhireReclaimsList);

				}

			}

			dataLog
					.setDataCategory(ControlGlobalConst.INACTIVE_RECLAIM_REMOVING);
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));

			dataLog.setRecordsDeleted(reclaimCycDelCount);
			// Records read is set to the deleted count, not to how many rows were looked at.
			dataLog.setRecordsRead(reclaimCycDelCount);
			dataLog
					.setComments(ControlGlobalConst.INACTIVE_RECLAIM_REMOVING
							+ " <br>"
							+ reclaimCycDelCount
							+ " records are deleted sucessfully from equipMethod");

			reclaimDao.saveDatalog(dataLog);

			log
					.info("############ executeRemovingInactiveReclaimByCar finished ##############");

		} catch (Exception ex) {

			// The error data log is saved before the mail and the rethrow, so the failure is
			// recorded even though the caller gets an exception.
			dataLog
					.setComments(ControlGlobalConst.INACTIVE_RECLAIM_REMOVING
							+ " <br><font color='red'>Error in records delete from equipMethod</font>");
			dataLog
					.setDataCategory(ControlGlobalConst.INACTIVE_RECLAIM_REMOVING);
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));

			dataLog.setRecordsDeleted(0);

			reclaimDao.saveDatalog(dataLog);
			mailService.sendMailMessage("executeRemovingInactiveReclaim ", ex
					.toString());

			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());
			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team",
					ex);

		}

	}

	/**
	 * Removal always runs before creation for the same equipment list.
	 */
	public void executeCreateReclaimCtrlByCar(ArrayList<Equip> equipments) {
		this.executeRemoveReclaim(equipments);
		this.executeReclaimCreateByCar(equipments);
	}

	public void executeCreateReclaimCtrl() {
		this.executeRemoveReclaim();
		this.executeReclaimCreate();
	}

	/**
	 * This method invokes Audit related workflow
	 */
	public void executeApplyReclaimAuditCtrl() {

		// Each road and accounting period pair is audited separately. An exception from one pair
		// stops all the pairs after it.
		List<String> roadList = this.getRoadList();
		log.info("############ executeApplyReclaimAuditCtrl ############");
		for (String road : roadList) {
			log.info("roadList road" + road);
			List<AccountingPeriod> accountingPeriodsList = reclaimDao
					.getAllAccountingPeriodsByRoad(road);
			for (AccountingPeriod accountingPeriod : accountingPeriodsList) {
				ReclaimAudit model = new ReclaimAudit();
				model.setOrgRoadmark(road);
				log.debug(" ############  ServicePeriod"
						+ accountingPeriod.getAccountingPeriod().toString());
				model.setServicePeriod(accountingPeriod.getAccountingPeriod()
						.toString());
				this.executeApplyReclaimAudit(model);
			}
		}
	}

	/**
	 * This method invokes Audit related workflow
	 */
	public void executeApplyReclaimAuditCtrl(String road) {

		log.info("############ executeApplyReclaimAuditCtrl By Road ############");
		log.info("############  roadList road" + road);
		List<AccountingPeriod> accountingPeriodsList = reclaimDao
				.getAllAccountingPeriodsByRoad(road);
		for (AccountingPeriod accountingPeriod : accountingPeriodsList) {
			ReclaimAudit model = new ReclaimAudit();
			model.setOrgRoadmark(road);
			log.debug(" ############  ServicePeriod"
					+ accountingPeriod.getAccountingPeriod().toString());
			model.setServicePeriod(accountingPeriod.getAccountingPeriod()
					.toString());
			this.executeApplyReclaimAudit(model);
		}
	}

	/**
	 * Applies the audit for one road and service period. Candidates are grouped by equipment,
	 * event and event time. Within each group a single highest-priority audit row is picked and
	 * applied with user CONT.
	 */
	private void executeApplyReclaimAudit(ReclaimAudit model) {

		try {
			log.info("############ executeApplyReclaimAudit ############");
			List<ReclaimAudit> reclaimAudits = reclaimDao
					.fetchReclaimAuditCandidateList(model);
			List<ArrayList<ReclaimAudit>> reclaimAuditListofList = new ArrayList<ArrayList<ReclaimAudit>>();
			ReclaimAudit reclaimAuditPre = null;
			ArrayList<ReclaimAudit> reclaimAuditsList = new ArrayList<ReclaimAudit>();
			// Only adjacent rows are merged, so rows with the same key that are not next to each
			// other form separate groups.
			for (ReclaimAudit reclaimAudit : reclaimAudits) {
				if (reclaimAuditPre != null) {
					if ((reclaimAuditPre.getEquipment()
							+ reclaimAuditPre.getEvent() + reclaimAuditPre
							.getEventDatatime()).equals(reclaimAudit
							.getEquipment()
							+ reclaimAudit.getEvent()
							+ reclaimAudit.getEventDatatime())) {
						reclaimAuditsList.add(reclaimAudit);
					} else {
						reclaimAuditListofList.add(reclaimAuditsList);
						reclaimAuditsList = new ArrayList<ReclaimAudit>();
						reclaimAuditsList.add(reclaimAudit);
					}
				} else {
					reclaimAuditsList = new ArrayList<ReclaimAudit>();
					reclaimAuditsList.add(reclaimAudit);
				}
				reclaimAuditPre = reclaimAudit;
			}
			// The last group is added after the loop. With no candidates this adds one empty
			// group, and that group selects nothing.
			reclaimAuditListofList.add(reclaimAuditsList);
			// log checking
			for (ArrayList<ReclaimAudit> reclaimAuditsLists : reclaimAuditListofList) {
				log.info("Start>>>>");
				for (ReclaimAudit reclaimAudit : reclaimAuditsLists) {
					log.info("Start>>>>>>>" + reclaimAudit.getEquipment()
							+ " " + reclaimAudit.getEvent() + " "
							+ reclaimAudit.getEventDatatime());
				}
			}
			// currentAuditId is declared outside the group loop, so its value carries over from
			// the last row of the previous group.
			Integer currentAuditId = null;
			ReclaimAudit maxReclaimAudit = null;
			for (ArrayList<ReclaimAudit> reclaimAuditsLists : reclaimAuditListofList) {

				log.info(">>>>>");
				List<ReclaimAudit> reclaimAuditProcessableList = new ArrayList<ReclaimAudit>();
				ArrayList<List<ReclaimAudit>> reclaimAuditSamePriorityList = new ArrayList<List<ReclaimAudit>>();
				List<ReclaimAudit> reclaimAuditList = new ArrayList<ReclaimAudit>();
				for (ReclaimAudit reclaimAudit : reclaimAuditsLists) {

					log.info(">>>>>" + reclaimAudit.getEquipment() + " "
							+ reclaimAudit.getEvent() + " "
							+ reclaimAudit.getEventDatatime());
					// Within a group, consecutive rows with the same reclaim audit id form a
					// sub-list. The sub-list is resolved to one row when the id changes.
					if (currentAuditId != null) {
						if (!currentAuditId.equals(reclaimAudit
								.getReclaimAuditId())) {
							maxReclaimAudit = getPriorityReclaimAudit(reclaimAuditList);
							if (maxReclaimAudit != null) {
								reclaimAuditProcessableList
										.add(maxReclaimAudit);
							} else {
								reclaimAuditSamePriorityList
										.add(reclaimAuditList);
							}
							reclaimAuditList = new ArrayList<ReclaimAudit>();
							reclaimAuditList.add(reclaimAudit);
						} else {
							reclaimAuditList.add(reclaimAudit);
						}
					} else {
						reclaimAuditList.add(reclaimAudit);
					}
					currentAuditId = reclaimAudit.getReclaimAuditId();
				}
				// Resolves the last sub-list of the group, which the id-change check above never
				// reaches.
				maxReclaimAudit = getPriorityReclaimAudit(reclaimAuditList);
				if (maxReclaimAudit != null) {
					reclaimAuditProcessableList.add(maxReclaimAudit);
				} else {
					reclaimAuditSamePriorityList.add(reclaimAuditList);
				}
				for (ReclaimAudit reclaimAudit : reclaimAuditProcessableList) {
					log.info(">>>>><<<<<<<<<<<<<<<<<<<<");
					// When both codes are set, the row is applied only if they differ (ignoring
					// case) and the audit code outranks the current one. When either code is null,
					// the row is applied unconditionally.
					if (reclaimAudit.getCurrentReclaim() != null
							&& reclaimAudit.getAuditReclaim() != null) {

						log.info(">>>>>" + reclaimAudit.getEquipment() + " "
								+ reclaimAudit.getEvent() + " "
								+ reclaimAudit.getEventDatatime());
						if (!reclaimAudit.getCurrentReclaim()
								.equalsIgnoreCase(reclaimAudit.getAuditReclaim())
								&& getPriorityReclaimcd(
										reclaimAudit.getCurrentReclaim(),
										reclaimAudit.getAuditReclaim(),
										reclaimAudits) > 0) {
							this.updateApplyReclaimAudit(reclaimAudit, "CONT");
						}
					} else {
						log.info(">>>>>" + reclaimAudit.getEquipment() + " "
								+ reclaimAudit.getEvent() + " "
								+ reclaimAudit.getEventDatatime());
						this.updateApplyReclaimAudit(reclaimAudit, "CONT");
					}
				}

			}

		} catch (Exception ex) {
			mailService.sendMailMessage("Reclaim Audit ", ex.toString());
			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());
			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team",
					ex);
		}
	}

	/**
	 * Returns 1 when the audit code outranks the current code, else 0. A lower priority number
	 * ranks higher. A code with no priority loses to one that has a priority. Example: current 3,
	 * audit 1 gives 1; current 1, audit 3 gives 0; both missing gives 0.
	 */
	private long getPriorityReclaimcd(String currentReclaimcd,
			String auditReclaim, List<ReclaimAudit> reclaimAudits) {

		long result = 0;
		Long currentReclaimPriority = null;
		boolean currentReclaimPriorityFound = false;
		Long auditReclaimPriority = null;
		boolean auditReclaimPriorityFound = false;
		// A later match overwrites an earlier one until both codes have been seen, and then the
		// scan stops.
		for (ReclaimAudit reclaimAudit : reclaimAudits) {

			if (reclaimAudit.getAuditReclaim().equals(currentReclaimcd)) {
				currentReclaimPriority = (Long) reclaimAudit.getPriority();
				currentReclaimPriorityFound = true;
				System.out.println(">>>>" + currentReclaimcd + " "
						+ currentReclaimPriority);
			}
			if (reclaimAudit.getAuditReclaim().equals(auditReclaim)) {
				auditReclaimPriority = (Long) reclaimAudit.getPriority();
				auditReclaimPriorityFound = true;
				System.out.println(">>>>" + auditReclaim + " "
						+ auditReclaimPriority);
			}
			if (currentReclaimPriorityFound && auditReclaimPriorityFound) {
				break;
			}
		}
		if ((currentReclaimPriority == null && auditReclaimPriority != null)) {
			result = 1;
		} else if (currentReclaimPriority != null && auditReclaimPriority != null
				&& currentReclaimPriority > auditReclaimPriority) {
			result = 1;
		}
		return result;
	}

	/**
	 * Picks the row with the lowest non-null priority. Returns null when two rows share the best
	 * priority seen so far, unless a strictly lower one comes later. Example: priorities 3, 1, 1
	 * give null; 3, 3, 1 give the row with 1; all null gives null.
	 */
	private ReclaimAudit getPriorityReclaimAudit(
			List<ReclaimAudit> reclaimAuditList) {

		Long maxPriorityId = null;
		ReclaimAudit maxReclaimAudit = null;
		for (ReclaimAudit reclaimAuditCheck : reclaimAuditList) {

			log.info((reclaimAuditCheck.getPriority()!=null)?reclaimAuditCheck.getPriority():" NULL ");
			if (maxPriorityId != null) {
				if (reclaimAuditCheck.getPriority()!=null) {
					if (maxPriorityId.intValue() > reclaimAuditCheck.getPriority().intValue()) {
						maxReclaimAudit = reclaimAuditCheck;	
						maxPriorityId = reclaimAuditCheck.getPriority();
					}else if(maxPriorityId.intValue() == reclaimAuditCheck.getPriority().intValue()){
						// maxPriorityId is kept on a tie, so only a strictly lower priority can
						// select a row again.
						maxReclaimAudit = null;						
					}
				}
			} else {
				if (reclaimAuditCheck.getPriority()!=null) {								
					maxReclaimAudit = reclaimAuditCheck;
					maxPriorityId = reclaimAuditCheck.getPriority();;
				}
			}
			
		}
		if (maxReclaimAudit != null) {
			log.info("selected " + maxReclaimAudit.getAuditReclaim()
					+ " Priority is " + maxReclaimAudit.getPriority());
		} else {
			log.info(" No selection ");
		}
		return maxReclaimAudit;
	}

	/**
	 * The audit reclaim is read as "code-subcode". Values without "-" are ignored. Matching
	 * carhire events are deactivated and replaced by copies that carry the new code and pool.
	 */
	public void updateApplyReclaimAudit(ReclaimAudit model, String userId)
			throws CloneNotSupportedException {

		if (model.getAuditReclaim() != null
				&& model.getAuditReclaim().contains("-")) {
			log.info(">>>>>>>>>>>>>>" + model.getAuditReclaim() + " "
					+ model.getOrgRoadmark());
			Reclaim reclaim = new Reclaim();
			reclaim.setReclaimCd((model.getAuditReclaim().split("[-]")[0] != null) ? model
					.getAuditReclaim().split("[-]")[0]
					: null);

			reclaim
					.setReclaimSubCd((model.getAuditReclaim().split("[-]")[1] != null) ? model
							.getAuditReclaim().split("[-]")[1]
							: null);
			reclaim.setOrgRoadmark(model.getOrgRoadmark());

			// Reclaim codes 99 and 96 are left untouched.
			if (reclaim.getReclaimCd().equals("99")
					|| reclaim.getReclaimCd().equals("96")) {
				return;
			} else {
				List<Reclaim> reclaimList = reclaimDao.fetchReclaimList(reclaim);

				if (reclaimList != null && reclaimList.size() > 0) {
					// Only the first matching reclaim is used for its periods and begin and end
					// event types.
					reclaim = reclaimList.get(0);

					log.info(">>>>>>>>>>>>>>" + model.getReclaimAuditId()
							+ " " + model.getOrgRoadmark());
					List<CarhireEvent> carhireEvents = carhireEventDao
							.getCarHireTripByEventId(model.getReclaimAuditId());

					for (CarhireEvent carhireE : carhireEvents) {
						
						log.info(">>>>>>>>>>>>>>"
								+ reclaim.getReclaimCd()
								+ " "
								+ carhireE.getReclaimCd()
								+ " "
								+ reclaim.getReclaimSubCd()
								+ " "
								+ carhireE.getReclaimPool());

						// replace events whose reclaim code or pool is unset or differs from the reclaim
						if ((carhireE.getReclaimCd() != null)
								&& (carhireE.getReclaimPool() != null)
								&& (!reclaim.getReclaimCd().equalsIgnoreCase(
										carhireE.getReclaimCd())
								|| !reclaim.getReclaimSubCd()
										.equalsIgnoreCase(
												carhireE.getReclaimPool()))
								|| (carhireE.getReclaimCd() == null)
								|| (carhireE.getReclaimPool() == null)) {
							// Both period bounds are inclusive. This block replaces events whose
							// type is the reclaim's begin event.
							if (reclaim.getEffectivePeriod() <= carhireE
									.getServicePeriod().getAccountingPeriod()
									&& reclaim.getExpirationPeriod() >= carhireE
											.getServicePeriod()
											.getAccountingPeriod()
									&& carhireE.getEventTypeCd()
											.equalsIgnoreCase(
													reclaim.getCalcBegEvent())) {
								// The clone is taken before the original is marked inactive, so
								// the new row keeps the original's active flag until it is reset
								// below.
								CarhireEvent carhireEvent = (CarhireEvent) carhireE
										.clone();
								carhireE.setActive("N");
								carhireE.setModifiedBy(userId);
								carhireE.setModifiedDatetime(new Timestamp(
										new Date().getTime()));
								reclaimDao.updateCarhireEvent(carhireE);
								// A null id makes addCarhireEvent store the copy as a new row. The
								// original stays as the inactive row.
								carhireEvent.setCarhireEventId(null);
								carhireEvent.setActive("Y");
								carhireEvent
										.setReclaimCd((model.getAuditReclaim()
												.split("[-]")[0] != null) ? model
												.getAuditReclaim().split("[-]")[0]
												: null);
								carhireEvent
										.setReclaimPool((model.getAuditReclaim()
												.split("[-]")[1] != null) ? model
												.getAuditReclaim().split("[-]")[1]
												: null);
								carhireEvent.setProcessedBy("RECLAIM GENERATED");
								carhireEvent.setModifiedBy("system");
								carhireEvent.setModifiedDatetime(new Timestamp(
										new Date().getTime()));

								log.info(">>>>>>>>>>>>>>"
										+ carhireEvent.getReclaimCd()
										+ " "
										+ carhireEvent.getReclaimPool());

								reclaimDao.addCarhireEvent(carhireEvent);

							}
							// Same replacement for the end event. This check runs independently of
							// the begin-event block above, so an event type matching both triggers
							// both blocks.
							if (reclaim.getEffectivePeriod() <= carhireE
									.getServicePeriod().getAccountingPeriod()
									&& reclaim.getExpirationPeriod() >= carhireE
											.getServicePeriod()
											.getAccountingPeriod()
									&& carhireE.getEventTypeCd()
											.equalsIgnoreCase(
													reclaim.getCalcEndEvent())) {
								CarhireEvent carhireEvent = (CarhireEvent) carhireE
										.clone();
								carhireE.setActive("N");
								carhireE.setModifiedBy(userId);
								carhireE.setModifiedDatetime(new Timestamp(
										new Date().getTime()));
								reclaimDao.updateCarhireEvent(carhireE);

								carhireEvent.setCarhireEventId(null);
								carhireEvent.setActive("Y");
								carhireEvent
										.setReclaimCd((model.getAuditReclaim()
												.split("[-]")[0] != null) ? model
												.getAuditReclaim().split("[-]")[0]
												: null);
								carhireEvent
										.setReclaimPool((model.getAuditReclaim()
												.split("[-]")[1] != null) ? model
												.getAuditReclaim().split("[-]")[1]
												: null);
								carhireEvent.setProcessedBy("RECLAIM GENERATED");
								carhireEvent.setModifiedBy("system");
								carhireEvent.setModifiedDatetime(new Timestamp(
										new Date().getTime()));

								log.info(">>>>>>>>>>>>>>"
										+ carhireEvent.getReclaimCd()
										+ " "
										+ carhireEvent.getReclaimPool());
								reclaimDao.addCarhireEvent(carhireEvent);

							}
						}
					}
				}
			}
		}
	}
}
