package com.garsanex.control.service.impl;

import com.garsanex.control.dao.CarhireEventDao;
import com.garsanex.control.dao.ControlDao;
import com.garsanex.control.dao.CycleProcessorDao;
import com.garsanex.control.dao.ReclaimDao;
import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.reclaim.CyclePoints;
import com.garsanex.control.model.reclaim.Event;
import com.garsanex.control.model.reclaim.Trip;
import com.garsanex.control.service.MailService;
import com.garsanex.control.service.ReclaimService;
import com.garsanex.control.util.Util;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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

}
