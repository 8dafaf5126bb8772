/*
 * Finds car-hire events that break the expected event sequence and returns, saves or reports them
 * as IllogicalEvent records, per road, per equipment or split into payable and receivable.
 * Road-level entry points fetch events from the DAO, group consecutive events of the same
 * equipment into Equipment objects and collect each group's getIllogicalEvents() result, on some
 * paths using a pool of up to ten threads. The single-equipment path runs process() instead, which
 * applies the interchange, OH, RMT, RLO and reclaim-code rules itself through many DAO lookups.
 * Results go into the instance field illogicalEvents, which most entry points replace before
 * filling and then return. The backend path also keeps payable and receivable lists and renders
 * them as HTML table rows into a caller's StringBuilder, so calls on one instance share state.
 */
package com.garsanex.control.service.impl;

import com.garsanex.control.dao.IllogicalProcessDao;
import com.garsanex.control.dao.ReclaimDao;
import com.garsanex.control.model.illogical.CarhireEventIllogical;
import com.garsanex.control.model.illogical.Equipment;
import com.garsanex.control.model.illogical.IllogicalEvent;
import com.garsanex.control.model.illogical.OpenPeriod;
import com.garsanex.control.model.illogical.RoadMark;
import com.garsanex.control.service.IllogicalProcessService;
import com.garsanex.control.util.Util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.log4j.Logger;

/**
 * Holds two DAOs plus per-call working state: the shared result list, the payable and receivable
 * lists and the isBackend flag. setIllogicalProcessDao must be called before any method that
 * reads, saves or deletes events, since all of those paths go through illogicalEventDao.
 */
public class IllogicalProcessServiceImpl implements IllogicalProcessService {

	private static Logger log = Logger.getLogger(IllogicalProcessServiceImpl.class);
	/**
	 * Source of all event fetches, per-event lookups (previous and next interchange, gap, same
	 * time, cycle, reclaim code), saves and deletes.
	 */
	private IllogicalProcessDao illogicalEventDao;
	private ReclaimDao reclaimDao;
	/**
	 * Shared result list. Most entry points replace it with a fresh list before filling it and
	 * then return this same object. process() adds to it directly instead of to a list of its
	 * own.
	 */
	private List<IllogicalEvent> illogicalEvents = new ArrayList<IllogicalEvent>();

	public ReclaimDao getReclaimDao() {
		return reclaimDao;
	}

	public void setReclaimDao(ReclaimDao reclaimDao) {
		this.reclaimDao = reclaimDao;
	}

	public void setIllogicalProcessDao(IllogicalProcessDao illogicalProcessDao) {
		this.illogicalEventDao = illogicalProcessDao;
	}

	@Override
	public void deleteAll(IllogicalEvent illogicalEvent) {
		illogicalEventDao.deleteALL();
	}

	/**
	 * Type codes matched against CarhireEventIllogical.getType() and IllogicalEvent.getType() with
	 * equalsIgnoreCase, so a lower-case "p" also counts as payable.
	 */
	public static final String ILLOGICAL_TYPE_PAYABLE = "P";
	public static final String ILLOGICAL_TYPE_RECEIVABLE = "R";

	/**
	 * Runs the per-equipment analysis for every road returned by getRoads() except the names
	 * filtered out below. It concatenates all results into one list and mails the collected
	 * per-equipment error text once, at the end, if any was produced.
	 */
	@Override
	public List<IllogicalEvent> executeRunAllRoads() {
		// Gathers each Equipment's error text across all roads, so at most one mail is sent for
		// the whole run.
		StringBuilder erors = new StringBuilder();
		// Reset here so results of an earlier call are not returned again; the list this method
		// returns is this field.
		illogicalEvents = new ArrayList<IllogicalEvent>();
		// get roads
		List<RoadMark> roadMarks = getRoads();
		log.info("Roads Count= " + roadMarks.size());
		// remove(Object) drops an entry only if RoadMark.equals treats it as equal to this
		// name-only instance; the name test inside the loop still skips MNNR, PBVR and PN whether
		// or not these removals matched.
		RoadMark roadMark = new RoadMark();
		roadMark.setName("MNN");
		roadMarks.remove(roadMark);
		roadMark = new RoadMark();
		roadMark.setName("MNNR");
		roadMarks.remove(roadMark);
		for (int i = 0; i < roadMarks.size(); i++) {
			log.info("Road = " + roadMarks.get(i).getName());
			
			Equipment equipment = new Equipment();
			// Roads with these names are passed over without fetching events; MNN is not among
			// them, so it is excluded only by the removal above.
			if (!roadMarks.get(i).getName().equals("MNNR") && !roadMarks.get(i).getName().equals("PBVR")
					&& !roadMarks.get(i).getName().equals("PN")) {
				equipment.setRoad(roadMarks.get(i).getName());
				// send to dao get events
				log.info("getting Events... ");
				// Fetches all events for the road; the grouping below assumes that events of one
				// equipment arrive next to each other.
				List<CarhireEventIllogical> eventsForARoad = getEventsForARoad(equipment);
				log.info("got  Events... count =  " + eventsForARoad.size());
				List<Equipment> equipments = new ArrayList<Equipment>();
				List<CarhireEventIllogical> tempEventList = new ArrayList<CarhireEventIllogical>();
				// A fresh Equipment acts as the previous group, so the first event fails the
				// equality test and opens the first group.
				equipment = new Equipment();
				// group consecutive events by equipment
				for (int j = 0; j < eventsForARoad.size(); j++) {
					CarhireEventIllogical newEvent = eventsForARoad.get(j);
					// An event joins the current group only when its equipment equals the current
					// group's; any change opens a new group. Example: events for A1, A1, B2, A1
					// give three groups (A1 with two events, B2, then A1 with one), so an
					// equipment split up in the input is analysed in separate pieces.
					if (newEvent.getEquipment().equals(equipment.getEquipment())) {
						// tempEventList is the same list object last passed to setList, so the
						// event is appended to the current group's list.
						tempEventList.add(eventsForARoad.get(j));
					} else {
						equipment = new Equipment();
						equipments.add(equipment);
						// Initial, number, period and road are copied from the group's first event
						// only.
						equipment.setInit(newEvent.getEquipInitial());
						equipment.setNum(newEvent.getEquipNum());
						equipment.setPeriod(newEvent.getServicePeriod());
						equipment.setRoad(newEvent.getOrgRoadmark());
						tempEventList = new ArrayList<CarhireEventIllogical>();
						tempEventList.add(newEvent);
						equipment.setList(tempEventList);
					}
				}

				// Groups are handled one by one in input order; each Equipment's
				// getIllogicalEvents() produces its findings.
				for (int j = 0; j < equipments.size(); j++) {
					Equipment equip = equipments.get(j);
					List<IllogicalEvent> illogicalEvents1 = equip.getIllogicalEvents();
					this.illogicalEvents.addAll(illogicalEvents1);
					// Only non-empty error text is appended, in group order, with no separator
					// added between groups.
					if (!equip.getErors().toString().isEmpty()) {
						erors.append(equipments.get(j).getErors());
					}
				}
			}

		}
		// Errors do not stop the run: the mail goes out after every road is done and the findings
		// are still returned.
		if (!erors.toString().isEmpty()) {
			//sendmail
			Util.sendMailIllogical("Illogical Process Error",erors.toString());

		}
		return illogicalEvents;
	}

	/**
	 * Deletes stored records for one equipment. The free-text equipment field is parsed first:
	 * "INIT*" sets only the initial, "INIT 123" sets initial and a number padded to six digits,
	 * and a lone value is taken as the number. A blank or null equipment field leaves the model's
	 * existing initial and number as they are.
	 */
	@Override
	public void deleteEquipemntRec(IllogicalEvent illogicalEventModel) {

		if (illogicalEventModel.getEquipment() != null && illogicalEventModel.getEquipment().trim().length() > 0) {

			String equipments = illogicalEventModel.getEquipment();
			// if wild card is used to search
			if (equipments.contains("*")) {
				// seperate equip-initial and equip-number
				String[] elements = equipments.split("[*]");
				// split drops trailing empty strings, so "ADST*" gives one element and sets the
				// initial, while "AB*12" gives two elements and changes neither initial nor
				// number.
				if (elements.length == 1)
					illogicalEventModel.setEquipIni(elements[0].trim().toUpperCase());
			} else if ((equipments.split("\\s+")).length > 1) { // string like "ADST 01234" contains
				// both initial and number
				illogicalEventModel.setEquipIni(equipments.split("\\s+")[0].trim().toUpperCase());
				String equipNum = equipments.split("\\s+")[1].trim().toUpperCase();
				int length = equipNum.length();
				// Left-pads with zeros up to six characters: "1234" becomes "001234"; a value of
				// six or more characters is kept as is.
				for (int i = length; i < 6; i++) {
					equipNum = "0" + equipNum;
				}
				illogicalEventModel.setEquipNum(equipNum);
			} else { // if equipment only contain number only
				// Example: "42" becomes number "000042"; the initial keeps whatever the model
				// already held.
				String equipNum = equipments.trim().toUpperCase();
				int length = equipNum.length();
				for (int i = length; i < 6; i++) {
					equipNum = "0" + equipNum;
				}
				illogicalEventModel.setEquipNum(equipNum);
			}
		}
		// Road comes from the model's orgRoadMark; an initial or number not set by the parsing
		// above is passed through from the model unchanged.
		Equipment equipment = new Equipment();
		equipment.setInit(illogicalEventModel.getEquipIni());
		equipment.setNum(illogicalEventModel.getEquipNum());
		equipment.setRoad(illogicalEventModel.getOrgRoadMark());

		illogicalEventDao.deleteEquipemntRec(equipment);
		
		
	}
	
	/**
	 * Deletes stored records for a road; only the road is set on the Equipment passed to the DAO.
	 */
	@Override
	public void deleteRoadRec(IllogicalEvent illogicalEventModel) {
		
		Equipment equipment = new Equipment();
		equipment.setRoad(illogicalEventModel.getOrgRoadMark());
		
		illogicalEventDao.deleteRoadRec(equipment);
		
	}
	
	/**
	 * Saves the given list in one DAO call.
	 */
	@Override
	public void saveIllogicalEvents(List<IllogicalEvent> illogicalEventList)
	{
		this.illogicalEventDao.saveIllogical(illogicalEventList);
	}

	/**
	 * Delegates to executeRunSingleRoad, which fetches the road's events with getEventsForARoad
	 * and returns the shared result list.
	 */
	@Override
	public List<IllogicalEvent> findIllogicalEventsForARoad(IllogicalEvent illogicalEventModel) {
		return executeRunSingleRoad(illogicalEventModel.getOrgRoadMark());
	}
	
	/**
	 * Same grouping and per-group analysis as executeRunSingleRoad, but with events from
	 * getEventsForARoadPayable, run one group after another on the calling thread.
	 */
	@Override
	public List<IllogicalEvent> findIllogicalEventsForARoadPayable(IllogicalEvent illogicalEventModel) {
		illogicalEvents = new ArrayList<IllogicalEvent>();
		log.info("Road = " + illogicalEventModel.getOrgRoadMark());
		Equipment equipment = new Equipment();
		equipment.setRoad(illogicalEventModel.getOrgRoadMark());
		log.info("getting Events... Payable");
		List<CarhireEventIllogical> carHireEvents = this.illogicalEventDao.getEventsForARoadPayable(equipment);
		log.info("got  Events...Payable count =  " + carHireEvents.size());
		List<Equipment> equipments = new ArrayList<Equipment>();
		List<CarhireEventIllogical> tempEventList = new ArrayList<CarhireEventIllogical>();
		equipment = new Equipment();

		// Same consecutive-equipment grouping as executeRunAllRoads; each group keeps the period
		// and road of its first event.
		for (int j = 0; j < carHireEvents.size(); j++) {
			CarhireEventIllogical newEvent = carHireEvents.get(j);
			if (newEvent.getEquipment().equals(equipment.getEquipment())) {
				tempEventList.add(carHireEvents.get(j));
			} else {
				equipment = new Equipment();
				equipments.add(equipment);
				equipment.setInit(newEvent.getEquipInitial());
				equipment.setNum(newEvent.getEquipNum());
				equipment.setPeriod(newEvent.getServicePeriod());
				equipment.setRoad(newEvent.getOrgRoadmark());
				tempEventList = new ArrayList<CarhireEventIllogical>();
				tempEventList.add(newEvent);
				equipment.setList(tempEventList);
			}
		}

		for (int j = 0; j < equipments.size(); j++) {
			this.illogicalEvents.addAll(equipments.get(j).getIllogicalEvents());
		}
		return illogicalEvents;
	}

	/**
	 * Per-run state for executeIllogicalForASingleRoadPayableAndReceivable: the two lists collect
	 * saved findings only when isBackend is true, and isBackend is also read by
	 * savePayableAndReceivableIllogicalEventsByRoad.
	 */
	List<IllogicalEvent> payableIllogicalEvent;
	List<IllogicalEvent> receivableIllogicalEvent;
	boolean isBackend;

	/**
	 * Analyses one road's payable and receivable events separately and saves each non-empty
	 * result; in backend mode it then appends a payable row and a receivable row to notification.
	 * The two lists are reset first so a previous road's findings don't leak into this road's
	 * rows.
	 */
	@Override
	public void executeIllogicalForASingleRoadPayableAndReceivable(IllogicalEvent illogicalEvent, StringBuilder notification, boolean isBackend) {
		this.payableIllogicalEvent = new ArrayList<IllogicalEvent>();
		this.receivableIllogicalEvent = new ArrayList<IllogicalEvent>();
		this.isBackend = isBackend;
		// Must complete before the rows are built, because it is what fills payableIllogicalEvent
		// and receivableIllogicalEvent.
		executeIllogicalProcess(illogicalEvent,isBackend);

		// send Payable Event Details to BackEnd
		if (this.isBackend) {

			// An empty list adds no row, so a road with no findings of a type contributes nothing
			// for that type.
			createHTMLTableForPayableAndReceivable(payableIllogicalEvent, illogicalEvent.getOrgRoadMark(),
					notification, "Payable");

			// send Receivable Event Details to BackEnd

			createHTMLTableForPayableAndReceivable(receivableIllogicalEvent, illogicalEvent.getOrgRoadMark(),
					notification, "Receivable");
		}
	}

	/**
	 * One DAO fetch for both types, then a split by type code; events whose type is neither P nor
	 * R are not analysed.
	 */
	private void executeIllogicalProcess(IllogicalEvent illogicalEvent,boolean isBackend) {
		List<CarhireEventIllogical> carHireEvents = findPayableAndReceviableIllogicalEvents(illogicalEvent);
		// Payable runs first; each run replaces the shared illogicalEvents field, so after this
		// method it holds only the receivable findings.
		runIllogicalProcessForPayable(getEventsByType(ILLOGICAL_TYPE_PAYABLE, carHireEvents),isBackend);
		runIllogicalProcessForReceivable(getEventsByType(ILLOGICAL_TYPE_RECEIVABLE, carHireEvents),isBackend);
	}

	/**
	 * Analyses one type's events, saves the findings and, in backend mode, keeps them for the
	 * summary row.
	 */
	private void runIllogicalProcessForPayable(List<CarhireEventIllogical> list,boolean isBackend) {
		log.info("Initial payable count: " + list.size());
		List<IllogicalEvent> illogicalEvents = getIllogicalEventsAfterAnalyze(list);
		log.info("Payable count: " + illogicalEvents.size());
		// Saving is skipped for an empty result, so no DAO save happens when nothing was found.
		if (null != illogicalEvents && !illogicalEvents.isEmpty()) {
			saveIllogicalEvents(illogicalEvents);
			// Without backend mode the findings are saved but not kept, and no summary row lists
			// them.
			if(isBackend)
			this.payableIllogicalEvent.addAll(illogicalEvents);
		}
	}

	/**
	 * Receivable counterpart of runIllogicalProcessForPayable, with the same save and keep rules.
	 */
	private void runIllogicalProcessForReceivable(List<CarhireEventIllogical> list,boolean isBackend) {
		log.info("Initial receivable count: " + list.size());
		List<IllogicalEvent> illogicalEvents = getIllogicalEventsAfterAnalyze(list);
		log.info("Receivable count: " + illogicalEvents.size());
		if (null != illogicalEvents && !illogicalEvents.isEmpty()) {
			saveIllogicalEvents(illogicalEvents);
			if(isBackend)
			this.receivableIllogicalEvent.addAll(illogicalEvents);
		}
	}

	/**
	 * Groups events by consecutive equipment, runs each group's getIllogicalEvents() on a
	 * ten-thread pool and returns all findings in group order. Each call assigns a new list to the
	 * shared field, so a list returned by an earlier call is not changed by a later one.
	 */
	private List<IllogicalEvent> getIllogicalEventsAfterAnalyze(List<CarhireEventIllogical> carHireEvents) {
		illogicalEvents = new ArrayList<IllogicalEvent>();
		List<Equipment> equipments = new ArrayList<Equipment>();
		List<CarhireEventIllogical> tempEventList = new ArrayList<CarhireEventIllogical>();
		Equipment equipment = new Equipment();

		for (int j = 0; j < carHireEvents.size(); j++) {
			CarhireEventIllogical newEvent = carHireEvents.get(j);
			if (newEvent.getEquipment().equals(equipment.getEquipment())) {
				tempEventList.add(carHireEvents.get(j));
			} else {
				equipment = new Equipment();
				equipments.add(equipment);
				equipment.setInit(newEvent.getEquipInitial());
				equipment.setNum(newEvent.getEquipNum());
				equipment.setPeriod(newEvent.getServicePeriod());
				equipment.setRoad(newEvent.getOrgRoadmark());
				tempEventList = new ArrayList<CarhireEventIllogical>();
				tempEventList.add(newEvent);
				equipment.setList(tempEventList);
			}
		}

		// A new pool per call, with at most ten groups analysed at once; each group has its own
		// event list, so the tasks share no event lists.
		ExecutorService executorService = Executors.newFixedThreadPool(10);
		List<Future<List<IllogicalEvent>>> list = new ArrayList<Future<List<IllogicalEvent>>>();
		for (final Equipment eq : equipments) {
			Future<List<IllogicalEvent>> listFuture = executorService.submit(new Callable<List<IllogicalEvent>>() {
				@Override
				public List<IllogicalEvent> call() throws Exception {

					List<IllogicalEvent> illogicalEvents = eq.getIllogicalEvents();
					return illogicalEvents;
				}
			});
			list.add(listFuture);
		}
		// Futures are read in submission order, so the result order follows the group order
		// however the threads finish; get() blocks until that group is done.
		for (Future<List<IllogicalEvent>> fut : list) {
			try {
				illogicalEvents.addAll(fut.get());
			} catch (InterruptedException e1) {
				e1.printStackTrace();
				Thread.currentThread().interrupt();
				executorService.shutdownNow();
				throw new IllegalStateException("Illogical analysis interrupted", e1);
			} catch (ExecutionException e1) {
				e1.printStackTrace();
				executorService.shutdownNow();
				throw new IllegalStateException("Illogical analysis failed", e1.getCause());
			}
		}

		// All futures have completed by now, so shutdown only releases the idle threads.
		executorService.shutdown();
		return illogicalEvents;
	}

	/**
	 * Case-insensitive filter that keeps input order; r is one of the type constants.
	 */
	private List<CarhireEventIllogical> getEventsByType(String r, List<CarhireEventIllogical> carHireEvents) {
		List<CarhireEventIllogical> list = new ArrayList<CarhireEventIllogical>();
		for (CarhireEventIllogical i : carHireEvents) {
			if (i.getType().equalsIgnoreCase(r)) {
				list.add(i);
			}
		}
		return list;
	}

	/**
	 * Fetches every payable and receivable event of the model's road in one DAO call, the only
	 * input for executeIllogicalProcess.
	 */
	private List<CarhireEventIllogical> findPayableAndReceviableIllogicalEvents(IllogicalEvent illogicalEvent) {
		log.info("Road = " + illogicalEvent.getOrgRoadMark());
		Equipment equipment = new Equipment();
		equipment.setRoad(illogicalEvent.getOrgRoadMark());
		log.info("getting Events... Receivable And Payable");
		List<CarhireEventIllogical> carHireEvents = this.illogicalEventDao
				.getEventsForARoadPayableAndReceivable(equipment);
		log.info("got  Events...Receivable and payable count =  " + carHireEvents.size());
		return carHireEvents;
	}

	/**
	 * Same fetch, grouping and ten-thread analysis as the split path, but on the combined payable
	 * and receivable events, returning findings of both types in one list.
	 */
	@Override
	public List<IllogicalEvent> findIllogicalPayableAndReceivableByRoadAndServicePeriod(
			IllogicalEvent illogicalEventModel, Integer servicePeriod) {
		illogicalEvents = new ArrayList<IllogicalEvent>();
		log.info("Road = " + illogicalEventModel.getOrgRoadMark());
		Equipment equipment = new Equipment();
		equipment.setRoad(illogicalEventModel.getOrgRoadMark());
		log.info("getting Events... Receivable And Payable");
		List<CarhireEventIllogical> carHireEvents = this.illogicalEventDao
				.getEventsForARoadPayableAndReceivable(equipment);
		log.info("got  Events...Receivable and payable count =  " + carHireEvents.size());
		List<Equipment> equipments = new ArrayList<Equipment>();
		List<CarhireEventIllogical> tempEventList = new ArrayList<CarhireEventIllogical>();
		equipment = new Equipment();
		for (int j = 0; j < carHireEvents.size(); j++) {
			CarhireEventIllogical newEvent = carHireEvents.get(j);
			if (newEvent.getEquipment().equals(equipment.getEquipment())) {
				tempEventList.add(carHireEvents.get(j));
			} else {
				equipment = new Equipment();
				equipments.add(equipment);
				equipment.setInit(newEvent.getEquipInitial());
				equipment.setNum(newEvent.getEquipNum());
				equipment.setPeriod(newEvent.getServicePeriod());
				equipment.setRoad(newEvent.getOrgRoadmark());
				tempEventList = new ArrayList<CarhireEventIllogical>();
				tempEventList.add(newEvent);
				equipment.setList(tempEventList);
			}
		}

		// Same pool, ordering and failure handling as getIllogicalEventsAfterAnalyze.
		ExecutorService executorService = Executors.newFixedThreadPool(10);
		List<Future<List<IllogicalEvent>>> list = new ArrayList<Future<List<IllogicalEvent>>>();
		for (final Equipment eq : equipments) {
			Future<List<IllogicalEvent>> listFuture = executorService.submit(new Callable<List<IllogicalEvent>>() {
				@Override
				public List<IllogicalEvent> call() throws Exception {

					List<IllogicalEvent> illogicalEvents = eq.getIllogicalEvents();
					return illogicalEvents;
				}
			});
			list.add(listFuture);
		}
		for (Future<List<IllogicalEvent>> fut : list) {
			try {
				illogicalEvents.addAll(fut.get());
			} catch (InterruptedException e1) {
				e1.printStackTrace();
				Thread.currentThread().interrupt();
				executorService.shutdownNow();
				throw new IllegalStateException("Illogical analysis interrupted", e1);
			} catch (ExecutionException e1) {
				e1.printStackTrace();
				executorService.shutdownNow();
				throw new IllegalStateException("Illogical analysis failed", e1.getCause());
			}
		}

		executorService.shutdown();

		return illogicalEvents;
	}

	/**
	 * Receivable-only counterpart of findIllogicalEventsForARoadPayable, analysed one group at a
	 * time.
	 */
	@Override
	public List<IllogicalEvent> findIllogicalEventsForARoadReceivable(IllogicalEvent illogicalEventModel) {
		illogicalEvents = new ArrayList<IllogicalEvent>();
		log.info("Road = " + illogicalEventModel.getOrgRoadMark());
		Equipment equipment = new Equipment();
		equipment.setRoad(illogicalEventModel.getOrgRoadMark());
		log.info("getting Events... Receivable");
		List<CarhireEventIllogical> carHireEvents = this.illogicalEventDao.getEventsForARoadReceivable(equipment);
		log.info("got  Events...Receivable count =  " + carHireEvents.size());
		List<Equipment> equipments = new ArrayList<Equipment>();
		List<CarhireEventIllogical> tempEventList = new ArrayList<CarhireEventIllogical>();
		equipment = new Equipment();
		for (int j = 0; j < carHireEvents.size(); j++) {
			CarhireEventIllogical newEvent = carHireEvents.get(j);
			if (newEvent.getEquipment().equals(equipment.getEquipment())) {
				tempEventList.add(carHireEvents.get(j));
			} else {
				equipment = new Equipment();
				equipments.add(equipment);
				equipment.setInit(newEvent.getEquipInitial());
				equipment.setNum(newEvent.getEquipNum());
				equipment.setPeriod(newEvent.getServicePeriod());
				equipment.setRoad(newEvent.getOrgRoadmark());
				tempEventList = new ArrayList<CarhireEventIllogical>();
				tempEventList.add(newEvent);
				equipment.setList(tempEventList);
			}
		}

		for (int j = 0; j < equipments.size(); j++) {
			this.illogicalEvents.addAll(equipments.get(j).getIllogicalEvents());
		}

		return illogicalEvents;
	}

	/**
	 * Fetches all events of one road and returns the per-group findings, in group order, in the
	 * shared list, which is reset first.
	 */
	private List<IllogicalEvent> executeRunSingleRoad(String road) {
		illogicalEvents = new ArrayList<IllogicalEvent>();
		log.info("Road = " + road);
		Equipment equipment = new Equipment();
		equipment.setRoad(road);
		// send to dao get events
		log.info("getting Events... ");
		List<CarhireEventIllogical> carHireEvents = getEventsForARoad(equipment);
		log.info("got  Events... count =  " + carHireEvents.size());
		List<Equipment> equipments = new ArrayList<Equipment>();
		List<CarhireEventIllogical> tempEventList = new ArrayList<CarhireEventIllogical>();
		equipment = new Equipment();
		for (int j = 0; j < carHireEvents.size(); j++) {
			CarhireEventIllogical newEvent = carHireEvents.get(j);
			if (newEvent.getEquipment().equals(equipment.getEquipment())) {
				tempEventList.add(carHireEvents.get(j));
			} else {
				equipment = new Equipment();
				equipments.add(equipment);
				equipment.setInit(newEvent.getEquipInitial());
				equipment.setNum(newEvent.getEquipNum());
				equipment.setPeriod(newEvent.getServicePeriod());
				equipment.setRoad(newEvent.getOrgRoadmark());
				tempEventList = new ArrayList<CarhireEventIllogical>();
				tempEventList.add(newEvent);
				equipment.setList(tempEventList);
			}
		}

		for (int j = 0; j < equipments.size(); j++) {
			this.illogicalEvents.addAll(equipments.get(j).getIllogicalEvents());
		}
		return illogicalEvents;
	}

	/**
	 * Parses the free-text equipment the same way as deleteEquipemntRec, then runs the rule checks
	 * of process() on that equipment's events. The shared list is reset here because process()
	 * appends to the field and creates no list of its own.
	 */
	@Override
	public List<IllogicalEvent> findIllogicalEventsForAnEquip(IllogicalEvent illogicalEventModel) {
		illogicalEvents = new ArrayList<IllogicalEvent>();
		if (illogicalEventModel.getEquipment() != null && illogicalEventModel.getEquipment().trim().length() > 0) {

			String equipments = illogicalEventModel.getEquipment();
			// if wild card is used to search
			if (equipments.contains("*")) {
				// seperate equip-initial and equip-number
				String[] elements = equipments.split("[*]");
				if (elements.length == 1)
					illogicalEventModel.setEquipIni(elements[0].trim().toUpperCase());
			} else if ((equipments.split("\\s+")).length > 1) { // string like "ADST 01234" contains
				// both initial and number
				illogicalEventModel.setEquipIni(equipments.split("\\s+")[0].trim().toUpperCase());
				String equipNum = equipments.split("\\s+")[1].trim().toUpperCase();
				int length = equipNum.length();
				for (int i = length; i < 6; i++) {
					equipNum = "0" + equipNum;
				}
				illogicalEventModel.setEquipNum(equipNum);
			} else { // if equipment only contain number only
				String equipNum = equipments.trim().toUpperCase();
				int length = equipNum.length();
				for (int i = length; i < 6; i++) {
					equipNum = "0" + equipNum;
				}
				illogicalEventModel.setEquipNum(equipNum);
			}
		}
		Equipment equipment = new Equipment();
		equipment.setInit(illogicalEventModel.getEquipIni());
		equipment.setNum(illogicalEventModel.getEquipNum());
		equipment.setRoad(illogicalEventModel.getOrgRoadMark());
		// The findings arrive in the shared field rather than through a return value, which is why
		// the field is what this method returns.
		executeRunSingleEquipment(equipment);
		return illogicalEvents;
	}

	/**
	 * Runs the illogical checks on all events of a single equipment.
	 * @param equipment
	 */
	private void executeRunSingleEquipment(Equipment equipment) {
		// process() returns the shared list; the return value is not needed because the caller
		// reads the field.
		List<CarhireEventIllogical> events = getEventsForAnEquip(equipment);
		this.process(events);

	}

	/**
	 * Applies per-type rules to each event in order and appends one IllogicalEvent for each
	 * flagged event to the shared field; an event that passes adds nothing. ICH, ICR and OH events
	 * are judged against neighbouring interchanges and load/empty changes, RMT and RLO against a
	 * required load/empty status, and all other types against the previous interchange, with
	 * reclaim codes checked along the way. Each record carries event id, "INIT NUM", road, type
	 * code, formatted time and an explanation.
	 */
	private List<IllogicalEvent> process(List<CarhireEventIllogical> events) {
		for (int l = 0; l < events.size(); l++) {
			CarhireEventIllogical carhireEvent = events.get(l);
			// ICH is flagged if there is no previous interchange, if that interchange is itself an
			// ICH, if a gap or same-time event is found, if the reclaim code is invalid, or if
			// none of the validity conditions hold.
			if (carhireEvent.getEventTypeCd().equals("ICH")) {
				// The type code of the result decides the case; a non-null result may be an ICH or
				// an ICR.
				CarhireEventIllogical prevICR = illogicalEventDao.findPrevICR(carhireEvent);
				// check prev interchange
				if (prevICR != null) {
					if (prevICR.getEventTypeCd().equals("ICH")) {

						// A previous interchange that is also an ICH flags this event without
						// further DAO lookups.
						IllogicalEvent event = new IllogicalEvent();
						event.setCarHireEventId(carhireEvent.getCarhireEventId());
						event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
						event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
						event.setLogicalEvent(carhireEvent.getEventTypeCd());
						event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
						event.setExplanation("Previous Interchnage is ICH");
						illogicalEvents.add(event);
						// prev interchange is ICH - illogical Event

					} else {
						// check prev single event
						if (illogicalEventDao.findGapEvent(carhireEvent)) {

							// The gap check runs before the same-time check here; in the ICR path
							// the order is reversed.
							IllogicalEvent event = new IllogicalEvent();
							event.setCarHireEventId(carhireEvent.getCarhireEventId());
							event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
							event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
							event.setLogicalEvent(carhireEvent.getEventTypeCd());
							event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
							event.setExplanation("G record");
							illogicalEvents.add(event);

						} else {
							// same date time event
							if (illogicalEventDao.findSameDateTmeEvent(carhireEvent)) {

								IllogicalEvent event = new IllogicalEvent();
								event.setCarHireEventId(carhireEvent.getCarhireEventId());
								event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
								event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
								event.setLogicalEvent(carhireEvent.getEventTypeCd());
								event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
								event.setExplanation("Same Date Time Interchange");
								illogicalEvents.add(event);

							} else { // check cycle
								// check prev status change cycles
								CarhireEventIllogical concerningPreviousEvent = null; // To find a comparing event with previous ICR
								// Looks through the events between the previous interchange and
								// this one for the comparison event of the same-hour test: the
								// earliest event that is an OH or has a load/empty status
								// different from this ICH's. The OH test comes first, so an OH
								// with a different status is taken as an OH.
								List<CarhireEventIllogical> eventsUpToICR = illogicalEventDao.getEventsUntilICR(carhireEvent,prevICR);
								for (int x = 0; x < eventsUpToICR.size(); x++) {
									CarhireEventIllogical event = eventsUpToICR.get(x);
									if (event.getEventTypeCd().equals("OH")) {
										concerningPreviousEvent = event;
										break;
									}
									if (!event.getLoadEmptyStatus().equals(carhireEvent.getLoadEmptyStatus())) {
										concerningPreviousEvent = event;
										break;
									}
								}
								// With no such event, the previous interchange itself is used for
								// the same-hour test.
								if (concerningPreviousEvent == null) {
									concerningPreviousEvent = prevICR;
								}

								// check reclaim or not
								Boolean reclaimCD = validateReclaimCode(carhireEvent);
								// An invalid reclaim code is reported on its own, and the cycle
								// conditions are not checked for that event.
								if (!reclaimCD) {
									IllogicalEvent event = new IllogicalEvent();
									event.setCarHireEventId(carhireEvent.getCarhireEventId());
									event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
									event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
									event.setLogicalEvent(carhireEvent.getEventTypeCd());
									event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
									event.setExplanation("Invalid Reclaim CD");
									illogicalEvents.add(event);
									continue; // move to next event
								}
																
								// 1. prev icr has a PAYABLE Event
								// OR 2. prev icr has HAULAGE == 'Y'
								// OR 3. same day and hour as the concerning previous event
								// OR 4. a cycle exists
								if (((prevICR.getCarhirePymtCd() != null) && prevICR.getCarhirePymtCd().equals("S"))|| ((prevICR.getHaulage() != null) && prevICR.getHaulage().equals("Y"))|| sameHour(concerningPreviousEvent.getEventDatetime(),carhireEvent.getEventDatetime())|| illogicalEventDao.findCycle(carhireEvent)) {
									// Valid event
								} else {
									// Reached only when the previous interchange has no payment
									// code S and no haulage Y, this event is not in the same
									// day-of-month and hour as the chosen earlier event, and the
									// DAO finds no cycle. Unlike the ICR and OH paths, payment
									// code and haulage are read from the previous interchange, not
									// from this event.
									IllogicalEvent event = new IllogicalEvent();
									event.setCarHireEventId(carhireEvent.getCarhireEventId());
									event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
									event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
									event.setLogicalEvent(carhireEvent.getEventTypeCd());
									event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
									event.setExplanation("NO CYCLES FOR EVENT");
									illogicalEvents.add(event);
									// Nothing follows this branch in the loop body, so the
									// continue has the same effect as reaching its end.
									continue;
								}
							}
						}
					}
				} else {// no prev icr
					// An ICH with no earlier interchange at all is flagged without any other
					// check.
					IllogicalEvent event = new IllogicalEvent();
					event.setCarHireEventId(carhireEvent.getCarhireEventId());
					event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
					event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
					event.setLogicalEvent(carhireEvent.getEventTypeCd());
					event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
					event.setExplanation("NO ICR EVENT");
					illogicalEvents.add(event);
				}
			} else if (carhireEvent.getEventTypeCd().equals("ICR")) {
				// check whether next interchange is ICR
				CarhireEventIllogical nextInteChange = illogicalEventDao.findNextInterchange(carhireEvent);
				// With no later interchange, the events from this ICR up to now are examined; with
				// one, a following ICR is flagged, and otherwise same-time and gap checks run
				// before the cycle conditions.
				if (nextInteChange == null) {// no next interchange
												// check events up to now with status change
												CarhireEventIllogical tempEventForgettingseventUntilICH = new CarhireEventIllogical();
												tempEventForgettingseventUntilICH.setEventDatetime(new Date());
												List<CarhireEventIllogical> eventsUpToICH = illogicalEventDao.getEventsUntilICH(carhireEvent,tempEventForgettingseventUntilICH);
												CarhireEventIllogical concerningNextEvent = null;
												// Takes the earliest event that is an OH, has a
												// load/empty status different from this ICR's, or is
												// an ICH; the tests run in that order, so an ICH
												// whose status differs counts as a status change.
												for (int x = 0; x < eventsUpToICH.size(); x++) {
													CarhireEventIllogical event = eventsUpToICH.get(x);
													if (event.getEventTypeCd().equals("OH")) {
														concerningNextEvent = event;
														break;
													}
													if (!event.getLoadEmptyStatus().equals(carhireEvent.getLoadEmptyStatus())) {
														concerningNextEvent = event;
														// status change on this event: subtract 1 minute from its date
														concerningNextEvent.setEventDatetime2(reduce_one_min(concerningNextEvent.getEventDatetime()));
														break;
													}	
													
													if (event.getEventTypeCd().equals("ICH")) {
														concerningNextEvent = event;
														break;
													}	
												}
												// With nothing found, no events means this ICR
												// itself is used; otherwise the last event examined
												// is.
												if (concerningNextEvent == null) {// Zero interchange or no status change up to ICH
													if (eventsUpToICH.isEmpty() ) { // No interchage
														concerningNextEvent = carhireEvent;
													} else { // if not choose last interchage
														concerningNextEvent = eventsUpToICH.get(eventsUpToICH.size() - 1);
													}
												}
												
												// check reclaim or not
												Boolean reclaimCD1 = validateReclaimCode(carhireEvent);
												// Checked after the comparison event is chosen but
												// before the validity conditions; a failure skips
												// those conditions.
												if (!reclaimCD1) {
													IllogicalEvent event = new IllogicalEvent();
													event.setCarHireEventId(carhireEvent.getCarhireEventId());
													event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
													event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
													event.setLogicalEvent(carhireEvent.getEventTypeCd());
													event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
													event.setExplanation("Invalid Reclaim CD");
													illogicalEvents.add(event);
													continue; // move to next event
												}
												
												// valid if PAYABLE Event OR HAULAGE == 'Y' OR same day and hour OR a cycle exists
												if (((carhireEvent.getCarhirePymtCd() != null) && carhireEvent.getCarhirePymtCd().equals("S")) || 
														((carhireEvent.getHaulage() != null) && carhireEvent.getHaulage().equals("Y")) || 
														sameHour(concerningNextEvent.getEventDatetime2(),eventsUpToICH.isEmpty()?new Date():carhireEvent.getEventDatetime())|| illogicalEventDao.findCycle(carhireEvent)) {
												} else {
													// Reached when this event has no payment code S and
													// no haulage Y, the chosen event's eventDatetime2 is
													// not in the same day and hour as the comparison
													// time, and no cycle is found. The comparison time
													// is now when no events followed the ICR, otherwise
													// the ICR's own time.
													IllogicalEvent event = new IllogicalEvent();
													event.setCarHireEventId(carhireEvent.getCarhireEventId());
													event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
													event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
													event.setLogicalEvent(carhireEvent.getEventTypeCd());
													event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
													event.setExplanation("NO CYCLES FOR EVENT");
													illogicalEvents.add(event);
													continue;
												}										

											} else {
												// if next inters change is ICR than illogical otherwise check OH events after ICR
												if (nextInteChange.getEventTypeCd().equals("ICR")) {
													// An ICR whose next interchange is another ICR is
													// flagged without further checks.
													IllogicalEvent event = new IllogicalEvent();
													event.setCarHireEventId(carhireEvent.getCarhireEventId());
													event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
													event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
													event.setLogicalEvent(carhireEvent.getEventTypeCd());
													event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
													event.setExplanation("NEXT INTERCHANGE IS ICR");
													illogicalEvents.add(event);
												} else {
													// Same-time is tested before the gap check here; a
													// match skips all later checks for the event.
													if (illogicalEventDao.findSameDateTmeEvent(carhireEvent)) {
														IllogicalEvent event = new IllogicalEvent();
														event.setCarHireEventId(carhireEvent.getCarhireEventId());
														event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
														event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
														event.setLogicalEvent(carhireEvent.getEventTypeCd());
														event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
														event.setExplanation("Same Date Time Interchange");
														illogicalEvents.add(event);
														continue;
													} else { // if next Interchange , not a gap event-G and have no
																// same date time events
														if (!illogicalEventDao.findGapEvent(carhireEvent)) {
															// check whether have interchange up to next date with status change
															List<CarhireEventIllogical> eventsUpToICH1 = illogicalEventDao.getEventsUntilICH(carhireEvent,nextInteChange);
															CarhireEventIllogical concerningNextEvent1 = null;
															// Examines the events between this ICR and its next
															// interchange with the same OH, status-change and
															// ICH selection as above; a status change also sets
															// statusChnaged on that event.
															for (int x = 0; x < eventsUpToICH1.size(); x++) {
																CarhireEventIllogical event = eventsUpToICH1.get(x);
																if (event.getEventTypeCd().equals("OH")) {
																	concerningNextEvent1 = event;
																	break;
																}
																if (!event.getLoadEmptyStatus().equals(carhireEvent.getLoadEmptyStatus())) {
																	concerningNextEvent1 = event;
																	// status change on this event: subtract 1 minute from its date
																	concerningNextEvent1.setEventDatetime2(reduce_one_min(concerningNextEvent1.getEventDatetime()));
																	concerningNextEvent1.setStatusChnaged(true);
																	break;
																}	
																
																if (event.getEventTypeCd().equals("ICH")) {
																	concerningNextEvent1 = event;
																	break;
																}	
															}
															// Without a match the next interchange itself is the
															// comparison event, and its eventDatetime2 is used
															// as fetched.
															if (concerningNextEvent1 == null) {// Zero interchange or no status change up to ICH
																concerningNextEvent1 = nextInteChange;
															}
															// check reclaim or not
															Boolean reclaimCD2 = validateReclaimCode(carhireEvent);
															if (!reclaimCD2) {
																IllogicalEvent event = new IllogicalEvent();
																event.setCarHireEventId(carhireEvent.getCarhireEventId());
																event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
																event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
																event.setLogicalEvent(carhireEvent.getEventTypeCd());
																event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
																event.setExplanation("Invalid Reclaim CD");
																illogicalEvents.add(event);
																continue; // move to next event
															}
															
															// valid if PAYABLE Event OR HAULAGE == 'Y' OR same day and hour OR a cycle exists
															if (((carhireEvent.getCarhirePymtCd() != null) && carhireEvent.getCarhirePymtCd().equals("S")) || 
																	((carhireEvent.getHaulage() != null) && carhireEvent.getHaulage().equals("Y")) || 
																	sameHour(concerningNextEvent1.getEventDatetime2(),carhireEvent.getEventDatetime())|| illogicalEventDao.findCycle(carhireEvent)) {
															} else {
																// Same validity conditions as the open-ended case,
																// but always compared against the ICR's own time.
																IllogicalEvent event = new IllogicalEvent();
																event.setCarHireEventId(carhireEvent.getCarhireEventId());
																event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
																event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
																event.setLogicalEvent(carhireEvent.getEventTypeCd());
																event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
																event.setExplanation("NO CYCLES FOR EVENT");
																illogicalEvents.add(event);
																continue;
															}
														} else {
															// gap event "G" with next interchange
															IllogicalEvent event = new IllogicalEvent();
															// A gap event found before a non-ICR next
															// interchange is flagged as a G record.
															event.setCarHireEventId(carhireEvent.getCarhireEventId());
															event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
															event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
															event.setLogicalEvent(carhireEvent.getEventTypeCd());
															event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
															event.setExplanation("G record");
															illogicalEvents.add(event);
														}
													}
												}
											}

										} else if (carhireEvent.getEventTypeCd().equals("OH")) {
											// OH part
											// minute 59 is an end OH: check the previous interchange,
											// otherwise check the next interchange

											if (checkOH(carhireEvent.getEventDatetime()) == 59) {

												// get previous interchange
												CarhireEventIllogical prevICR = illogicalEventDao.findPrevICR(carhireEvent);
												// checkOH reads the minute: 59 marks an end OH,
												// checked against the previous interchange; any
												// other minute, 00 included, takes the
												// next-interchange branch. Example: an OH at 14:59
												// is handled here, one at 14:00 or 14:30 goes to the
												// other branch.
												if (prevICR != null) {
													if (!prevICR.getEventTypeCd().equals("ICH")) { // prevoius
																									// interchage is
																									// not ICH
														List<CarhireEventIllogical> eventsUpToICR = illogicalEventDao.getEventsUntilICR(carhireEvent, prevICR);
														// Earliest OH or status-changed event between the
														// previous interchange and this end OH; unlike the
														// next-interchange walks, this one has no ICH test
														// and sets no eventDatetime2.
														CarhireEventIllogical concerningNextEvent2 = null;
														for (int x = 0; x < eventsUpToICR.size(); x++) {
															CarhireEventIllogical event = eventsUpToICR.get(x);
															if (event.getEventTypeCd().equals("OH")) {
																concerningNextEvent2 = event;
																break;
															}
															if (!event.getLoadEmptyStatus().equals(carhireEvent.getLoadEmptyStatus())) {
																concerningNextEvent2 = event;
																break;
															}
														}
														if (concerningNextEvent2 == null) {// Zero interchange or no status change up to ICR
															concerningNextEvent2 = prevICR;
														}														
														// if previous OH available check whether it is a begin OH (minute 00)
														if (concerningNextEvent2.getEventTypeCd().equals("OH")) {
															// An earlier OH must fall on minute 00 to pair with
															// this end OH: one at 08:00 passes, one at 08:30
															// flags this event.
															if (checkOH(concerningNextEvent2.getEventDatetime()) != 0) {
																IllogicalEvent event = new IllogicalEvent();
																event.setCarHireEventId(carhireEvent.getCarhireEventId());
																event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
																event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
																event.setLogicalEvent(carhireEvent.getEventTypeCd());
																event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
																event.setExplanation("Previous OH IS NOT A BEGIN OH");
																illogicalEvents.add(event);
																continue;
															}
														} 

														// check reclaim or not
														Boolean reclaimCD = validateReclaimCode(carhireEvent);
														if (!reclaimCD) {
															IllogicalEvent event = new IllogicalEvent();
															event.setCarHireEventId(carhireEvent.getCarhireEventId());
															event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
															event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
															event.setLogicalEvent(carhireEvent.getEventTypeCd());
															event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
															event.setExplanation("Invalid Reclaim CD");
															illogicalEvents.add(event);
															continue; // move to next event
														}

														// valid if PAYABLE Event OR HAULAGE == 'Y' OR same day and hour OR a cycle exists
														if (((carhireEvent.getCarhirePymtCd() != null) && carhireEvent.getCarhirePymtCd().equals("S")) || 
																((carhireEvent.getHaulage() != null) && carhireEvent.getHaulage().equals("Y")) || 
																sameHour(concerningNextEvent2.getEventDatetime(),carhireEvent.getEventDatetime())|| 
																illogicalEventDao.findCycle(carhireEvent)) {

														} else {
															// Here the same-hour test uses the comparison
															// event's eventDatetime, not eventDatetime2, so no
															// one-minute shift applies.
															IllogicalEvent event = new IllogicalEvent();
															event.setCarHireEventId(carhireEvent.getCarhireEventId());
															event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
															event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
															event.setLogicalEvent(carhireEvent.getEventTypeCd());
															event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
															event.setExplanation("NO CYCLES FOR EVENT");
															illogicalEvents.add(event);
															continue;
														}														
													} else { // previous interchange is ICH
														// An end OH whose previous interchange is an ICH is
														// flagged without the walk or the reclaim check.
														IllogicalEvent event = new IllogicalEvent();
														event.setCarHireEventId(carhireEvent.getCarhireEventId());
														event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
														event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
														event.setLogicalEvent(carhireEvent.getEventTypeCd());
														event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
														event.setExplanation("PREV INTERCHANGE IS ICH");
														illogicalEvents.add(event);
													}
												} else { // no prev icr
													IllogicalEvent event = new IllogicalEvent();
													event.setCarHireEventId(carhireEvent.getCarhireEventId());
													event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
													event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
													event.setLogicalEvent(carhireEvent.getEventTypeCd());
													event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
													event.setExplanation("NO ICR EVENT");
													illogicalEvents.add(event);

												}

											} else {
												// check whether next interchange can be found - type ICR
												CarhireEventIllogical nextInteChange = illogicalEventDao.findNextInterchange(carhireEvent);
												// A start OH with no later interchange is walked up
												// to now, with a throwaway event dated now as the
												// bound, as in the ICR case.
												if (nextInteChange == null) {// no next interchange
												// check events up to now with status change
												CarhireEventIllogical tempICH = new CarhireEventIllogical();
												tempICH.setEventDatetime(new Date());
												List<CarhireEventIllogical> eventsUpToICH = illogicalEventDao.getEventsUntilICH(carhireEvent, tempICH);
												CarhireEventIllogical concerningNextEvent3 = null;
												for (int x = 0; x < eventsUpToICH.size(); x++) {
													CarhireEventIllogical event = eventsUpToICH.get(x);
													if (event.getEventTypeCd().equals("OH")) {
														concerningNextEvent3 = event;
														break;
													}
													if (!event.getLoadEmptyStatus().equals(carhireEvent.getLoadEmptyStatus())) {
														concerningNextEvent3 = event;
														// status change on this event: subtract 1 minute from its date
														concerningNextEvent3.setEventDatetime2(reduce_one_min(concerningNextEvent3.getEventDatetime()));
														concerningNextEvent3.setStatusChnaged(true);
														break;
													}	
													
													if (event.getEventTypeCd().equals("ICH")) {
														concerningNextEvent3 = event;
														break;
													}	
												}
												// Unlike the ICR case, when nothing is found the OH
												// itself is the comparison event, even if events
												// were examined.
												if (concerningNextEvent3 == null) {// Zero interchange or no status change up to ICH
													concerningNextEvent3 = carhireEvent;
												}												
												// check reclaim or not
												Boolean reclaimCD3 = validateReclaimCode(carhireEvent);
												if (!reclaimCD3) {
													IllogicalEvent event = new IllogicalEvent();
													event.setCarHireEventId(carhireEvent.getCarhireEventId());
													event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
													event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
													event.setLogicalEvent(carhireEvent.getEventTypeCd());
													event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
													event.setExplanation("Invalid Reclaim CD");
													illogicalEvents.add(event);
													continue; // move to next event
												}
												
												// valid if PAYABLE Event OR HAULAGE == 'Y' OR same day and hour OR a cycle exists
												if (((carhireEvent.getCarhirePymtCd() != null) && carhireEvent.getCarhirePymtCd().equals("S")) || 
														((carhireEvent.getHaulage() != null) && carhireEvent.getHaulage().equals("Y")) ||  
														sameHour(concerningNextEvent3.getEventDatetime2(),
														carhireEvent.getEventDatetime())|| illogicalEventDao.findCycle(carhireEvent)) {
												}
												else {
													// Reached when this event has neither payment code S
													// nor haulage Y, the comparison event's
													// eventDatetime2 is not in this OH's day and hour,
													// and no cycle is found.
													IllogicalEvent event = new IllogicalEvent();
													event.setCarHireEventId(carhireEvent.getCarhireEventId());
													event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
													event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
													event.setLogicalEvent(carhireEvent.getEventTypeCd());
													event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
													event.setExplanation("NO CYCLES FOR EVENT");
													illogicalEvents.add(event);
													continue;
												}	
											} else {
												// if next inters change is ICR than illogical otherwise check OH events after ICR
												if (nextInteChange.getEventTypeCd().equals("ICR")) {
													// A following ICR flags this start OH at once; the
													// OH path makes no same-time or gap check.
													IllogicalEvent event = new IllogicalEvent();
													event.setCarHireEventId(carhireEvent.getCarhireEventId());
													event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
													event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
													event.setLogicalEvent(carhireEvent.getEventTypeCd());
													event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
													event.setExplanation("NEXT EVENT IS ICR");
													illogicalEvents.add(event);
												} else {
													{
														// check whether we have interchange up to next date with status change
														List<CarhireEventIllogical> eventsUpToICH = illogicalEventDao.getEventsUntilICH(carhireEvent, nextInteChange);														
														// Walks the events up to the next interchange with
														// the OH, status-change and ICH selection; without a
														// match the next interchange is used.
														CarhireEventIllogical concerningNextEvent4 = null;
														for (int x = 0; x < eventsUpToICH.size(); x++) {
															CarhireEventIllogical event = eventsUpToICH.get(x);
															if (event.getEventTypeCd().equals("OH")) {
																concerningNextEvent4 = event;
																break;
															}
															if (!event.getLoadEmptyStatus().equals(carhireEvent.getLoadEmptyStatus())) {
																concerningNextEvent4 = event;
																// status change on this event: subtract 1 minute from its date
																concerningNextEvent4.setEventDatetime2(reduce_one_min(concerningNextEvent4.getEventDatetime()));
																concerningNextEvent4.setStatusChnaged(true);
																break;
															}	
															
															if (event.getEventTypeCd().equals("ICH")) {
																concerningNextEvent4 = event;
																break;
															}	
														}
														if (concerningNextEvent4 == null) {// Zero interchange or no status change up to ICH
															concerningNextEvent4 = nextInteChange;
														}														
														
														// check reclaim or not
														Boolean reclaimCD4 = validateReclaimCode(carhireEvent);
														if (!reclaimCD4) {
															IllogicalEvent event = new IllogicalEvent();
															event.setCarHireEventId(carhireEvent.getCarhireEventId());
															event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
															event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
															event.setLogicalEvent(carhireEvent.getEventTypeCd());
															event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
															event.setExplanation("Invalid Reclaim CD");
															illogicalEvents.add(event);
															continue; // move to next event
														}
														
														// valid if PAYABLE Event OR HAULAGE == 'Y' OR same day and hour OR a cycle exists
														if (((carhireEvent.getCarhirePymtCd() != null) && carhireEvent.getCarhirePymtCd().equals("S")) || 
																((carhireEvent.getHaulage() != null) && carhireEvent.getHaulage().equals("Y")) || 
																sameHour(concerningNextEvent4.getEventDatetime2(),carhireEvent.getEventDatetime())|| 
																illogicalEventDao.findCycle(carhireEvent)) {
														} else {
															IllogicalEvent event = new IllogicalEvent();
															event.setCarHireEventId(carhireEvent.getCarhireEventId());
															event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
															event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
															event.setLogicalEvent(carhireEvent.getEventTypeCd());
															event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
															event.setExplanation("NO CYCLES FOR EVENT");
															illogicalEvents.add(event);
															continue;
														}	
													}
												}
											}

										}
										} else if (carhireEvent.getEventTypeCd().equals("RMT")) {
											// check cycle status - must be E
											// check whether prev interchange is ICH

											if (!carhireEvent.getLoadEmptyStatus().equals("E")) {
												// RMT must carry load/empty status E; a wrong status
												// is its only finding, and the reclaim and
												// interchange checks are skipped.
												IllogicalEvent event = new IllogicalEvent();
												event.setCarHireEventId(carhireEvent.getCarhireEventId());
												event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
												event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
												event.setLogicalEvent(carhireEvent.getEventTypeCd());
												event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
												event.setExplanation("WRONG CYCLE STATUS");
												illogicalEvents.add(event);
											} else {
												// check reclaim or not
												Boolean reclaimCD = validateReclaimCode(carhireEvent);
												// A reclaim failure is reported instead of the
												// interchange checks, which run only for a valid
												// code.
												if (!reclaimCD) {
													IllogicalEvent event = new IllogicalEvent();
													event.setCarHireEventId(carhireEvent.getCarhireEventId());
													event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
													event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
													event.setLogicalEvent(carhireEvent.getEventTypeCd());
													event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
													event.setExplanation("Invalid Reclaim CD");
													illogicalEvents.add(event);
												} else {
													// check prev interchange
													CarhireEventIllogical prevICR = illogicalEventDao.findPrevICR(carhireEvent);
													// An RMT with a valid status and reclaim code passes
													// when its previous interchange is not an ICH; it is
													// flagged when that interchange is an ICH or
													// missing.
													if (prevICR != null) {
														if (prevICR.getEventTypeCd().equals("ICH")) {
															IllogicalEvent event = new IllogicalEvent();
															event.setCarHireEventId(carhireEvent.getCarhireEventId());
															event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
															event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
															event.setLogicalEvent(carhireEvent.getEventTypeCd());
															event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
															event.setExplanation("PREV INTERCHANGE IS ICH");
															illogicalEvents.add(event);
														}
													} else { // no prev icr
														IllogicalEvent event = new IllogicalEvent();
														event.setCarHireEventId(carhireEvent.getCarhireEventId());
														event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
														event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
														event.setLogicalEvent(carhireEvent.getEventTypeCd());
														event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
														event.setExplanation("NO ICR EVENT");
														illogicalEvents.add(event);
													}
												}
											}
										} else if (carhireEvent.getEventTypeCd().equals("RLO")) {
											// check cycle status - must be L
											// check whether prev interchange is ICH

											if (!carhireEvent.getLoadEmptyStatus().equals("L")) {
												// RLO goes through the same checks as RMT, with
												// status L required.
												IllogicalEvent event = new IllogicalEvent();
												event.setCarHireEventId(carhireEvent.getCarhireEventId());
												event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
												event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
												event.setLogicalEvent(carhireEvent.getEventTypeCd());
												event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
												event.setExplanation("WRONG CYCLE STATUS");
												illogicalEvents.add(event);
											} else {
												// check reclaim or not
												Boolean reclaimCD = validateReclaimCode(carhireEvent);
												if (!reclaimCD) {
													IllogicalEvent event = new IllogicalEvent();
													event.setCarHireEventId(carhireEvent.getCarhireEventId());
													event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
													event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
													event.setLogicalEvent(carhireEvent.getEventTypeCd());
													event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
													event.setExplanation("Invalid Reclaim CD");
													illogicalEvents.add(event);
												} else {
													// check prev interchange
													CarhireEventIllogical prevICR = illogicalEventDao.findPrevICR(carhireEvent);
													if (prevICR != null) {
														if (prevICR.getEventTypeCd().equals("ICH")) {
															IllogicalEvent event = new IllogicalEvent();
															event.setCarHireEventId(carhireEvent.getCarhireEventId());
															event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
															event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
															event.setLogicalEvent(carhireEvent.getEventTypeCd());
															event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
															event.setExplanation("PREV INTERCHANGE IS ICH");
															illogicalEvents.add(event);
														}
													} else { // no prev icr
														IllogicalEvent event = new IllogicalEvent();
														event.setCarHireEventId(carhireEvent.getCarhireEventId());
														event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
														event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
														event.setLogicalEvent(carhireEvent.getEventTypeCd());
														event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
														event.setExplanation("NO ICR EVENT");
														illogicalEvents.add(event);
													}
												}
											}
											// PLA/PCO events need a valid reclaim code
										} else {
											// Every other type code, PLA and PCO included. The
											// previous interchange is fetched before the reclaim
											// decision, so the lookup happens even for events
											// flagged for their reclaim code.
											CarhireEventIllogical prevICR = illogicalEventDao.findPrevICR(carhireEvent);
											// && binds tighter than ||, so types other than PLA
											// and PCO go straight to the interchange checks
											// without a reclaim lookup, while PLA and PCO must
											// also have a valid reclaim code.
											if (!carhireEvent.getEventTypeCd().equals("PLA") && !carhireEvent.getEventTypeCd().equals("PCO")
													|| validateReclaimCode(carhireEvent)) {
												// check prev interchange
												if (prevICR != null) {
													// Only an ICH as previous interchange flags the
													// event; any other previous interchange passes.
													if (prevICR.getEventTypeCd().equals("ICH")) {
														IllogicalEvent event = new IllogicalEvent();
														event.setCarHireEventId(carhireEvent.getCarhireEventId());
														event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
														event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
														event.setLogicalEvent(carhireEvent.getEventTypeCd());
														event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
														event.setExplanation("PREV INTERCHANGE IS ICH");
														illogicalEvents.add(event);
													}
												} else { // no prev icr
													IllogicalEvent event = new IllogicalEvent();
													event.setCarHireEventId(carhireEvent.getCarhireEventId());
													event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
													event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
													event.setLogicalEvent(carhireEvent.getEventTypeCd());
													event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
													event.setExplanation("NO ICR EVENT");
													illogicalEvents.add(event);
												}
											} else {
												// Reached only by PLA or PCO events whose reclaim
												// code fails validation.
												IllogicalEvent event = new IllogicalEvent();
												event.setCarHireEventId(carhireEvent.getCarhireEventId());
												event.setEquipment(carhireEvent.getEquipInitial() + " " + carhireEvent.getEquipNum());
												event.setOrgRoadMark(carhireEvent.getOrgRoadmark());
												event.setLogicalEvent(carhireEvent.getEventTypeCd());
												event.setLogicalDateTime(standardDateFormat(carhireEvent.getEventDatetime()));
												event.setExplanation("Invalid Reclaim CD");
												illogicalEvents.add(event);
											}
										}
								} // for loop
								// Returns the shared field, the same list that callers of
								// findIllogicalEventsForAnEquip receive.
								return illogicalEvents;
							}

							/**
							 * get All Open periods
							 * @param road
							 * @return List of OpenPeriod
							 */
							public List<OpenPeriod> getOpenPeriods(String road) {
								return illogicalEventDao.getOpenPeriods(road);
							}

							/**
							 * get All Road Marks
							 * @return List of RoadMark
							 */
							@Override
							public List<RoadMark> getRoads() {
								// executeRunAllRoads removes entries from the list returned here
								// before iterating it.
								return illogicalEventDao.getRoads();
							}

							/**
							 * get Equipments
							 * @param road
							 * @param period
							 * @return List of Equipment
							 */
							public List<Equipment> getEquipments(String road, Integer period) {
								return illogicalEventDao.getEquipments(road, period);
							}

							/**
							 * get Events for a Single Equipment
							 * @param equipment
							 * @return List of CarhireEventIllogical
							 */
							public List<CarhireEventIllogical> getEventsForAnEquip(Equipment equipment) {
								// Source of the events that process() checks, by way of
								// executeRunSingleEquipment.
								return illogicalEventDao.getEventsForAnEquip(equipment);
							}

							/**
							 * get All Events for a single Road
							 * @param equipment
							 * @return List of CarhireEventIllogical
							 */
							public List<CarhireEventIllogical> getEventsForARoad(Equipment equipment) {
								// Used by executeRunAllRoads and executeRunSingleRoad, which set
								// only the road on the Equipment they pass.
								return illogicalEventDao.getEventsForARoad(equipment);
							}

							/**
							 * checking whether day of month and hour of two timestamps are the same
							 * @param a
							 * @param b
							 * @return boolean
							 */
							private boolean sameHour(Timestamp a, Timestamp b) {
								// Compares day of month and hour from the deprecated Date getters
								// in the JVM's default time zone; minutes and seconds don't
								// matter. Example: 10:02 and 10:58 on the 5th match, 10:58 and
								// 11:01 don't.
								int aDate = a.getDate();
								int aHour = a.getHours();
								int bDate = b.getDate();
								int bHour = b.getHours();
								if (aDate == bDate && aHour == bHour) {
									return true;
								}
								return false;
							}

							/**
							 * checking whether day of month and hour of two dates are the same
							 * @param a
							 * @param b
							 * @return boolean
							 */
							private boolean sameHour(Date a, Date b) {
								// Chosen whenever either argument's static type is Date, as with
								// new Date() in the ICR path; the comparison rule is the same as
								// above.
								int aDate = a.getDate();
								int aHour = a.getHours();
								int bDate = b.getDate();
								int bHour = b.getHours();
								if (aDate == bDate && aHour == bHour) {
									return true;
								}
								return false;
							}

							/**
							 * Convert to Standard date format
							 * @param date
							 * @return String
							 */
							private String standardDateFormat(Date date) {
								// A new formatter is made per call because SimpleDateFormat keeps
								// mutable state; seconds are dropped, so 14:05:37 is written as
								// 14:05 after the date.
								SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
								String str = dateFormat.format(date);
								return str;

							}

							/**
							 * Get the minute of the date time, used to tell begin OH (00) from end OH (59)
							 * @param date
							 * @return Integer
							 */
							private Integer checkOH(Date date) {
								// "mm" gives the minute as two digits, which are parsed back to a
								// number: 14:07 yields 7, 14:59 yields 59.
								SimpleDateFormat dateFormat = new SimpleDateFormat("mm");
								return new Integer(dateFormat.format(date));

							}

							/**
							 * Reduce one minutes from the date
							 * @param date
							 * @return Date
							 */
							private Date reduce_one_min(Date date) {
								// Uses the default Calendar for the current zone and returns a
								// plain Date. Example: 11:00 becomes 10:59, which moves it into
								// the previous hour for sameHour.
								Calendar c = Calendar.getInstance();
								c.setTime(date);
								c.add(Calendar.MINUTE, -1);
								Date ts1 = new Date(c.getTimeInMillis());
								return ts1;

							}

							/**
							 * Counterpart of reduce_one_min, used by isGapEvent: 08:15 becomes
							 * 08:16.
							 */
							private Date add_one_min(Date date) {
								Calendar c = Calendar.getInstance();
								c.setTime(date);
								c.add(Calendar.MINUTE, 1);
								Date ts1 = new Date(c.getTimeInMillis());
								return ts1;

							}

							// an interchange one minute after the ICR is a gap event
							private boolean isGapEvent(CarhireEventIllogical icrEvent, CarhireEventIllogical ichEvent) {
								// True only when the ICH time equals the ICR time plus exactly one
								// minute under equals; any other offset, even thirty seconds more,
								// gives false.
								if (ichEvent.getEventDatetime().equals(add_one_min(icrEvent.getEventDatetime()))) {
									return true;
								}
								return false;
							}

							/**
							 * A missing or blank reclaim code counts as valid without a DAO call;
							 * a non-blank code is valid only if findReclimCode says so. Example: a
							 * code of only spaces returns true at once.
							 */
							private boolean validateReclaimCode(CarhireEventIllogical carhireEvent) {
								if (carhireEvent.getReclaimCd() == null) {
									// reclaim cd is null
									return true;
								} 
								if (carhireEvent.getReclaimCd().trim().isEmpty())
									return true;
								else {
									return illogicalEventDao.findReclimCode(carhireEvent);
								}

							}

							/**
							 * Analyses one road's combined payable and receivable events, saves
							 * all findings in one call and, in backend mode, sorts them into the
							 * payable and receivable lists.
							 */
							private void savePayableAndReceivableIllogicalEventsByRoad(IllogicalEvent illogicalEvent,Integer period){
								log.info("finding Illogical events Receivable And Payable - service period => "+period);
								List<IllogicalEvent> illogicalEvents = findIllogicalPayableAndReceivableByRoadAndServicePeriod(illogicalEvent,period);
								log.info("Found  Illogical events count  Receivable and Payable - service period => "+period+" count => "+illogicalEvents.size());
								log.info("Saving Illogical events - service period => "+period);
								saveIllogicalEvents(illogicalEvents);
								log.info("Completed Saving Illogical events - service period => "+period);
								log.info("Backend : "+this.isBackend);
								if(this.isBackend){
								for(int i=0;i<illogicalEvents.size();i++){
									String eventType = illogicalEvents.get(i).getType();
									// Only type P, in any case, goes to the payable list; every
									// other type, R included, goes to the receivable list.
									if(eventType.equalsIgnoreCase(IllogicalProcessServiceImpl.ILLOGICAL_TYPE_PAYABLE))
										this.payableIllogicalEvent.add(illogicalEvents.get(i));
									else
										this.receivableIllogicalEvent.add(illogicalEvents.get(i));
								}
								}
							}
							
							/**
							 * Appends at most one table row for one road and event type to
							 * notification, with cells for road, total, older than seven days,
							 * within seven days and the type label, then logs how long the
							 * counting took.
							 */
							private void createHTMLTableForPayableAndReceivable(List<IllogicalEvent> illogicalEvents,String roadMark,StringBuilder notification,String eventType){
								long wholeProcessEndTime = 0;
								long wholeProcessStartTime = System.currentTimeMillis();
								int within7daysCount = 0;
								
								int totalCount = illogicalEvents.size();
								for(int i=0;i<illogicalEvents.size();i++){
									if(illogicalEvents.get(i).isWithinSevenDays()){
										within7daysCount++;
									}
								}
								// The older count is derived rather than tested: 10 findings with
								// 3 within seven days give the row 10, 7, 3.
								int morethan7daysCount = totalCount - within7daysCount;
								// An empty list adds no row at all, so the table lists only types
								// with findings.
								if(illogicalEvents.size() > 0){
									// Receivable rows get blue bold text on yellow; the label
									// comparison ignores case.
									if(eventType.equalsIgnoreCase("Receivable"))
										notification.append("<tr  style='color: blue; background: yellow; font-weight: bold'>");
									else
										notification.append("<tr>");
									notification.append("<td>").append(roadMark).append("</td><td> ")
									.append(totalCount).append("</td><td> ")
									.append(morethan7daysCount).append("</td><td> ")
									.append(within7daysCount).append("</td><td> "+eventType+" </td>");
									notification.append("</tr>");
								}
								wholeProcessEndTime = System.currentTimeMillis();
								// Minutes use integer division, so 90000 ms is logged as 1 min and
								// anything under 60000 ms as 0.
								log.info((wholeProcessEndTime-wholeProcessStartTime)+" milli seconds - "+((wholeProcessEndTime-wholeProcessStartTime)/60000)+" mins -   took for "+roadMark+" "+eventType);
								
							}

						} // end class
