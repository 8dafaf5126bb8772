/*
 * Builds, cleans up and prices car hire cycles, either for every road the DAO lists, for one road,
 * or for equipment lines typed on a process screen. The build path fetches car hire events, walks
 * them in order to cut them into begin and end cycle points, turns the kept points into
 * CarhireCycles records, saves them through the DAO, then deletes overlapping cycles period by
 * period. The calculation path loads a road's cycles and control parameters and runs a fixed chain
 * of private steps that set rates, hours, miles, amounts and suppression, then does one update and
 * one delete through the DAO. The inactivator path deletes or inactivates cycles whose begin or
 * end events are missing or inactive. Lists held in fields carry data between the steps, the build
 * lists are replaced at the start of each road or screen run, and road runs write a DataLogs
 * entry, mailing and rethrowing on failure.
 */
package com.garsanex.control.service.impl;

import com.garsanex.control.dao.CycleProcessorDao;
import com.garsanex.control.model.CarhireCycles;
import com.garsanex.control.model.CarhireCyclesMileage;
import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Rates;
import com.garsanex.control.model.payable.CyclePointsPayable;
import com.garsanex.control.model.payable.EventForPayable;
import com.garsanex.control.model.receivable.CarHireReceivable;
import com.garsanex.control.receivable.UserArgs;
import com.garsanex.control.service.CycleProcessorService;
import com.garsanex.control.service.MailService;
import com.garsanex.control.util.Util;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Implements CycleProcessorService. The DAO and the mail service arrive through setters and must
 * both be set before any execute method runs, because every path reads or writes through the DAO
 * and every failure path sends mail.
 */
public class CycleProcessorServiceImpl implements CycleProcessorService {
	private long start;
	private long end;
	private long elapsedTimerStart;
	/**
	 * The logger is static, so the two screen methods that assign it change the logger for every
	 * later call on every instance, including later road-wide runs.
	 */
	private static Logger log = Logger.getLogger(CycleProcessorServiceImpl.class);
	private CycleProcessorDao cycleProcessorDao;
	/**
	 * Holds the events fetched for the current build. executeCycleProcessorSorting compares each
	 * event only with the one before it, so the events must arrive grouped by roadmark, equipment
	 * initial and equipment number, and in time order within each car.
	 */
	private List<EventForPayable> carHireEvents = new ArrayList<EventForPayable>();
	/**
	 * Holds the cycle points produced by the sorting pass, which saveCarhireCycles then reads. A
	 * new list replaces it before each build.
	 */
	private List<CyclePointsPayable> CyclePointsPayablees = new ArrayList<CyclePointsPayable>();
	/**
	 * Holds the CarhireCycles records built by saveCarhireCycles, which are passed to
	 * cycleProcessorDao.saveCycles. Its size also feeds the records-inserted count.
	 */
	private List<CarhireCycles> carhireCycleses = new ArrayList<CarhireCycles>();
	/**
	 * Holds the cycles whose time units are zero. deleteCyclesWithZeroHoursAndZeroMiles fills it,
	 * and cycleProcessorDao.deleteCycle receives it after the update in each calculation run.
	 */
	private List<CarhireCycles> toBeDeletedCycles = new ArrayList<CarhireCycles>();
	/**
	 * Passed to saveCycles together with the built cycles and counted in records inserted. A new
	 * list replaces it before each build.
	 */
	private List<CarHireReceivable> carhireRecivablePymts = new ArrayList<CarHireReceivable>();
	/**
	 * Holds one road's mileage rows, read by saveCarHireCycleMileageTable before they go to the
	 * DAO together with carhireCyclesMileages.
	 */
	private List<CarhireCyclesMileage> tempCarhireCyclesMileages;
	/**
	 * Passed to the DAO's mileage save methods and then scanned by updateCyclesLoadMiles and
	 * updateCyclesEmptyMiles to sum miles per cycle id. It is created once per instance and is not
	 * replaced anywhere in this class.
	 */
	private List<CarhireCyclesMileage> carhireCyclesMileages = new ArrayList<CarhireCyclesMileage>();
	private List<Integer> countListOne = new ArrayList<Integer>();
	private List<Integer> countListTwo = new ArrayList<Integer>();
	private MailService mailService;

	public void setMailService(MailService mailService) {
		this.mailService = mailService;
	}

	@Override
	public List<String> getRoadList() {
		List<String> tempRoad;
		// Returns the DAO's road list unchanged. The road-wide runs walk it front to back and call
		// size() on it at once, so a null here sends them straight into their catch blocks.
		tempRoad = cycleProcessorDao.getRoads();
		return tempRoad;
	}

	/**
	 * Parses each argument line into a UserArgs. Runs of two or more spaces are collapsed to one
	 * before splitting, and the line is trimmed first. So "A  B C D" and " A B C D" give the same
	 * four fields. Null or blank lines are skipped. A line with fewer than four fields throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private List<UserArgs> getUserArgs(String[] args) {
		List<UserArgs> userArgses = new ArrayList<UserArgs>();
		log.info("args length=" + args.length);
		for (int i = 0; i < args.length; i++) {
			log.info("args[" + i + "]=" + args[i]);
			// A line is skipped only when it is null or all whitespace. Every line, skipped or
			// not, is logged with its index first.
			if (args[i] != null && !args[i].trim().equals("")) {
				String[] split = args[i].trim().replaceAll(" {2,}", " ").split(" ");
				// Fields after the fourth are ignored. The first four map in order to the four
				// UserArgs constructor arguments.
				userArgses.add(new UserArgs(split[0].trim(), split[1].trim(), split[2].trim(), split[3].trim()));
			} else {
				log.info(" **(found an empty line, please don't do this next time )");
			}
		}
		// A zero-length array returns null, while an array that holds only blank lines returns an
		// empty list.
		if (args.length == 0) {
			return null;
		} else {
			return userArgses;
		}
	}

	public void setCycleProcessorDao(CycleProcessorDao cycleProcessorDao) {
		this.cycleProcessorDao = cycleProcessorDao;
	}

	@Override
	public void executeCycleProcessorInactivator() throws Exception {
		DataLogs dataLogs = new DataLogs();
		// The received time is stamped before any work, so together with the loaded time set just
		// before saving, the log entry spans the whole run.
		dataLogs.setDateReceived(new Timestamp(System.currentTimeMillis()));
		try {
			log.info("getting roads' names......");
			List<String> roads = getRoadList();
			// The roads are counted once, up front. An empty list skips the loop and still writes
			// a log entry with both counts at zero.
			int size = roads.size();
			log.info("roads count = " + size + " roads = " + roads);
			int z = 0;
			long count1 = 0L, count2 = 0L;
			// i only counts down the number of roads, and z picks each road, so the roads are
			// visited front to back.
			for (int i = size - 1; i >= 0; i--) {
				String road = roads.get(z);
				log.info("getting  cycles for deleting which don't have respect  beg and end car hire events, road ="
						+ road);
				// delCycles returns a count that is added to count1. For example, two roads
				// returning 3 and 2 leave count1 at 5, reported as cycles with deleted begin or
				// end events.
				count1 += cycleProcessorDao.delCycles(road);
				log.info("deleted Cycles size=" + count1);
				z++;
				log.info("getting inactive car hire events for the road '" + road + "' for open periods");
				// The inactive events for each road are fetched fresh on every pass and handed
				// straight to inactivateCycles. The shared carHireEvents field is not filled here.
				List<EventForPayable> carHireEventsTemp = cycleProcessorDao.getCarhireEventsForInactive(road);
				log.info("deleting cycles which have a beg event id that is an  inactive event. carhire events found ="
						+ carHireEvents.size());
				// Both running totals feed one DataLogs entry written after all roads. No entry is
				// written per road.
				count2 += cycleProcessorDao.inactivateCycles(carHireEventsTemp);
				log.info("deleted Cycles size=" + count2);
				log.info("##########  finished processing  executeCycleProcessorInactivator  for the road " + road
						+ " #############");
			}
			dataLogs.setComments("Cycles had deleted Beg or End Events " + count1 + "<br>Cycles had Inactive Beg Events "
					+ count2 + "<br>");
			dataLogs.setDataCategory("CYCLE_INACTIVATOR");
			dataLogs.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			// Records deleted is the sum of the two counts. For example, 5 from delCycles and 4
			// from inactivateCycles give 9.
			dataLogs.setRecordsDeleted(count1 + count2);

			cycleProcessorDao.saveToDataLog(dataLogs);

			log
					.info("##########  finished processing  executeCycleProcessorInactivator  for all  roads  ######################");
		} catch (Exception ex) {
			// A failure on any road writes an entry with the error comment and zero deleted
			// records, sends mail, and then throws a RuntimeException. Only the log and the mail
			// carry the original exception's details.
			dataLogs.setComments("<font color='red'>ERROR</font>");
			dataLogs.setDataCategory("CYCLE_INACTIVATOR");
			dataLogs.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLogs.setRecordsDeleted(0);

			cycleProcessorDao.saveToDataLog(dataLogs);
			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());
			mailService.sendMailMessage("CYCLE INACTIVATOR ERROR", ex.toString());
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team");

		}
	}

	@Override
	public void executeCycleInactivatorProcessForProcessExeScreen(String[] args, Logger log) {
		// Replaces the class-wide static logger with the caller's, so all logging through it from
		// here on, in any method or instance, goes to that logger.
		CycleProcessorServiceImpl.log = log;
		try {
			// Each user line is handled in order: delete that equipment's cycles, fetch its
			// inactive events, then inactivate cycles for them. An exception on one line stops the
			// lines after it.
			List<UserArgs> userArgs = getUserArgs(args);
			for (int i = 0; i < userArgs.size(); i++) {
				UserArgs arg = userArgs.get(i);
				log.info("Equipment  = " + arg);
				cycleProcessorDao.delCyclesForProcessExeScreen(arg);
				List<EventForPayable> carHireEventsTemp = cycleProcessorDao
						.getCarhireEventsForInactiveForProcessExeScreen(arg);
				cycleProcessorDao.inactivateCyclesForProcessExeScreen(carHireEventsTemp);
				log
						.info("##########  finished processing  executeCycleProcessorInactivator  for the Equipment "
								+ arg + " #############");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// Unlike the road inactivators, this method writes no DataLogs entry, either on
			// success or on failure.
			mailService.sendMailMessage("Error in CyclceInactivator Process", ex.toString());
			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team");

		}
	}

	@Override
	public void executeCycleProcessorInactivator(String road) throws Exception {
		DataLogs dataLogs = new DataLogs();
		dataLogs.setDateReceived(new Timestamp(System.currentTimeMillis()));
		try {

			log.info("roads = " + road);

			log.info("deleting cycles  which don't have relavent beg and end car hire events for the road " + road);
			// Runs the same two steps as one pass of the all-roads inactivator, for the given road
			// only, so the counts come straight from the two DAO calls.
			long delCycles = cycleProcessorDao.delCycles(road);
			log.info("deleted Cycles size=" + delCycles);

			log.info("getting inactive car hire events for the road '" + road + "' for open periods");
			List<EventForPayable> carHireEventsTemp = cycleProcessorDao.getCarhireEventsForInactive(road);
			long delCycles2 = cycleProcessorDao.inactivateCycles(carHireEventsTemp);
			log.info("deleted Cycles size=" + countListTwo.size());

			log.info("##########  finished processing  executeCycleProcessorInactivator  for the road " + road
					+ " #############");

			// The comment text uses <br> tags, like the HTML font markup written on failure.
			dataLogs.setComments("Cycles had deleted Beg or End Events " + delCycles + "<br>Cycles had Inactive Beg Events "
					+ delCycles2 + "<br>");
			dataLogs.setDataCategory("CYCLE_INACTIVATOR");
			dataLogs.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLogs.setRecordsDeleted(delCycles2 + delCycles);

			cycleProcessorDao.saveToDataLog(dataLogs);

			log
					.info("##########  finished processing  executeCycleProcessorInactivator  for all  roads  ######################");
		} catch (Exception ex) {
			dataLogs.setComments("<font color='red'>ERROR</font>");
			dataLogs.setDataCategory("CYCLE_INACTIVATOR");
			dataLogs.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLogs.setRecordsDeleted(0);

			cycleProcessorDao.saveToDataLog(dataLogs);
			mailService.sendMailMessage("CYCLE INACTIVATOR ERROR", ex.toString());
			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team");

		}
	}

	@Override
	public void executeCycleProcessor() {
		DataLogs dataLogs = new DataLogs();
		dataLogs.setDateReceived(new Timestamp(System.currentTimeMillis()));
		try {
			log.info("getting roads' names......");
			List<String> roads = getRoadList();
			// The data log is saved inside the loop, so an empty road list saves no entry at all.
			int size = roads.size();
			log.info("roads count = " + size + " roads = " + roads);

			int j, z = 0;
			// i only counts the iterations, while z++ picks the roads front to back.
			for (int i = size - 1; i >= 0; i--) {
				String road = roads.get(z++);

				// The four build lists are replaced for each road, so events and cycles from one
				// road never carry into the next road's save.
				carHireEvents = new ArrayList<EventForPayable>();
				CyclePointsPayablees = new ArrayList<CyclePointsPayable>();
				carhireRecivablePymts = new ArrayList<CarHireReceivable>();
				carhireCycleses = new ArrayList<CarhireCycles>();
				// The order is required: events are fetched, the sorting pass fills
				// CyclePointsPayablees, saveCarhireCycles turns those points into carhireCycleses,
				// and only then does saveCycles send them to the DAO.
				executeCycleProcessorGetCarHireEvents(road);
				executeCycleProcessorSorting();
				saveCarhireCycles();
				log.info("saving to DB car hire cycles and cyclepayments " + road);
				// dataLogs is passed to saveCycles before its comments are read back and extended
				// below.
				cycleProcessorDao.saveCycles(carhireCycleses, carhireRecivablePymts, elapsedTimerStart, dataLogs);
				// Overlap deletion runs after the save, over every period the DAO returns for the
				// road, and the number it deletes is appended to the log comments.
				j = executeCycleProcessorDeleteOverlappings(road);

				// The same DataLogs object is reused for every road. Each road appends its overlap
				// count to the comments already there, and the object is saved once per road, so
				// later saves carry the earlier roads' text.
				dataLogs.setComments(dataLogs.getComments() + "deleted overlapped Cycles " + j);
				dataLogs.setDataCategory("CYCLE_PRO");
				dataLogs.setDateLoaded(new Timestamp(System.currentTimeMillis()));
				// Records inserted counts only this road: built cycles plus receivable payments.
				// For example, 12 cycles and 0 payments give 12.
				dataLogs.setRecordsInserted(carhireCycleses.size() + carhireRecivablePymts.size());

				cycleProcessorDao.saveToDataLog(dataLogs);

			}
		} catch (Exception ex) {
			// The failure entry replaces the accumulated comments with the error text and sets
			// records inserted to 0.
			dataLogs.setComments("<font color='red'>ERROR</font>");
			dataLogs.setDataCategory("CYCLE_PRO");
			dataLogs.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLogs.setRecordsInserted(0);

			cycleProcessorDao.saveToDataLog(dataLogs);
			mailService.sendMailMessage("CYCLE PROCESSOR ERROR", ex.toString());

			log.error(" Application Error  " + ex.getMessage(), ex);
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team");

		}
	}

	@Override
	public void executeCycleProcessForProcessExeScreen(String[] args, Logger log) {

		// The log parameter serves only this method's own lines. The helper methods still log
		// through the static logger, which this method does not replace.
		try {
			carHireEvents = new ArrayList<EventForPayable>();
			CyclePointsPayablees = new ArrayList<CyclePointsPayable>();
			carhireRecivablePymts = new ArrayList<CarHireReceivable>();
			carhireCycleses = new ArrayList<CarhireCycles>();
			// The events for every user line are appended into one list before a single sorting
			// pass runs over all of them.
			executeCycleProcessorGetCarHireEvents(getUserArgs(args));
			executeCycleProcessorSorting();
			saveCarhireCycles();
			log.info("saving to DB car hire cycles and cyclepayments");
			// A fresh, empty DataLogs object is passed to saveCycles and is never saved, so screen
			// builds leave no data log entry.
			DataLogs dataLogs = new DataLogs();
			cycleProcessorDao.saveCycles(carhireCycleses, carhireRecivablePymts, elapsedTimerStart, dataLogs);
			// The arguments are parsed a second time here, so overlap deletion is driven by user
			// line rather than by road and period as in the road runs.
			cycleProcessorDao.executeCycleProcessorDeleteOverlappings(getUserArgs(args));
		} catch (Exception ex) {
			mailService.sendMailMessage("CYCLE PROCESSOR ERROR", ex.toString());
			log.error(" Application Error  " + ex.getMessage(), ex);
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team");
		}
	}

	@Override
	public void executeCycleProcessor(String roads) {
		DataLogs dataLogs = new DataLogs();
		dataLogs.setDateReceived(new Timestamp(System.currentTimeMillis()));
		try {

			int j;
			// Builds cycles for one road with the same fetch, sort, build, save and overlap steps
			// as one pass of the all-roads loop, then writes one data log entry.
			carHireEvents = new ArrayList<EventForPayable>();
			CyclePointsPayablees = new ArrayList<CyclePointsPayable>();
			carhireRecivablePymts = new ArrayList<CarHireReceivable>();
			carhireCycleses = new ArrayList<CarhireCycles>();
			executeCycleProcessorGetCarHireEvents(roads);
			executeCycleProcessorSorting();
			saveCarhireCycles();
			log.info("saving to DB car hire cycles and cyclepayments");
			cycleProcessorDao.saveCycles(carhireCycleses, carhireRecivablePymts, elapsedTimerStart, dataLogs);
			j = executeCycleProcessorDeleteOverlappings(roads);

			dataLogs.setComments(dataLogs.getComments() + "deleted overlapped Cycles " + j);
			dataLogs.setDataCategory("CYCLE_PRO");
			dataLogs.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLogs.setRecordsInserted(carhireCycleses.size() + carhireRecivablePymts.size());
			cycleProcessorDao.saveToDataLog(dataLogs);
		} catch (Exception ex) {
			dataLogs.setComments("<font color='red'>ERROR</font>");
			dataLogs.setDataCategory("CYCLE_PRO");
			dataLogs.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLogs.setRecordsInserted(0);
			cycleProcessorDao.saveToDataLog(dataLogs);

			mailService.sendMailMessage("CYCLE PROCESSOR ERROR", ex.toString());

			log.error(" Application Error  " + ex.getMessage());
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team");

		}
	}

	private int executeCycleProcessorDeleteOverlappings() {
		int x = 0;
		log.info("executeCycleProcessorDeleteOverlappings");
		log.info("getting roads name....");
		List<String> roads = getRoadList();
		log.info("roads=" + roads);
		for (int i = 0; i < roads.size(); i++) {
			log.info("road name=" + roads.get(i));
			log.info("getting periods....");
			List<BigDecimal> periods = cycleProcessorDao.getperiods(roads.get(i));
			log.info("periods=" + periods);

			log.info("deleting Cycles overlapped...");
			for (int j = 0; j < periods.size(); j++) {
				x += cycleProcessorDao.executeCycleProcessorDeleteOverlappings(roads.get(i), periods.get(j));
			}
		}
		return x;
	}

	/**
	 * Sums the cycles deleted for each period the DAO lists for the road. For example, two periods
	 * deleting 2 and 1 return 3, and an empty period list returns 0.
	 */
	private int executeCycleProcessorDeleteOverlappings(String road) {
		int x = 0;
		log.info("executeCycleProcessorDeleteOverlappings");
		log.info("getting roads name....");
		log.info("roads=" + road);
		List<BigDecimal> periods = cycleProcessorDao.getperiods(road);
		log.info("periods=" + periods);

		log.info("deleting Cycles overlapped...");
		for (int j = 0; j < periods.size(); j++) {
			x += cycleProcessorDao.executeCycleProcessorDeleteOverlappings(road, periods.get(j));
		}
		return x;
	}

	private void executeCycleProcessorGetCarHireEvents() {
		log.info("getting roads' name");
		List<String> roads = getRoadList();

		int size = roads.size(), z = 0;
		log.info("roads count = " + size + " roads = " + roads);
		String road;
		log.info("getting car hire events");
		for (int i = 0; i < size; i++) {
			road = roads.get(i);
			log.info("getting car hire events for the road '" + road + "'");
			List<EventForPayable> carHireEventsTemp = cycleProcessorDao.getCarhireEvents(road);
			log.info("found carhire events count for this road=" + road + " car events size=" + carHireEventsTemp.size());
			carHireEvents.addAll(carHireEventsTemp);
		}
		log.info("found carHireEvents count=" + carHireEvents.size() + " for all the road " + carHireEvents.size());

	}

	/**
	 * Appends the events for each parsed user line to carHireEvents in line order. The caller must
	 * replace that list first, or earlier events would be processed again.
	 */
	private void executeCycleProcessorGetCarHireEvents(List<UserArgs> args) {
		int size = args.size();

		for (int i = 0; i < size; i++) {
			List<EventForPayable> carHireEventsTemp = cycleProcessorDao.getCarhireEventsForWEB(args.get(i));
			carHireEvents.addAll(carHireEventsTemp);

		}
	}

	/**
	 * Appends one road's events to carHireEvents. Every caller replaces that list first, so
	 * afterwards it holds only this road's events.
	 */
	private void executeCycleProcessorGetCarHireEvents(String road) {
		log.info("getting car hire events for the road '" + road + "'");
		List<EventForPayable> carHireEventsTemp = cycleProcessorDao.getCarhireEvents(road);
		log.info("found carhire events count for this road=" + road + " car events size=" + carHireEventsTemp.size());
		carHireEvents.addAll(carHireEventsTemp);
		log.info("found carHireEvents count=" + carHireEvents.size() + " for all the road " + carHireEvents.size());
	}

	/**
	 * Walks carHireEvents once, keeping one open cycle point at a time: cycleIsDirty is 1 while a
	 * cycle has a begin point and 0 when none is open. A change of roadmark, equipment initial or
	 * equipment number closes any open cycle and starts a new one at the event, unless the event
	 * is an ICH. Within one car, ICH ends the cycle, ICR ends it and starts another, OH opens or
	 * closes cycles at month boundaries, and any other event splits the cycle on a load/empty
	 * change.
	 */
	private void executeCycleProcessorSorting() {
		int size = carHireEvents.size();
		// previousEvent starts as a new EventForPayable, so the first comparison is made against
		// whatever its fields default to.
		EventForPayable previousEvent = new EventForPayable();
		CyclePointsPayable cyclePoint = new CyclePointsPayable();
		EventForPayable currentEvent;
		int cycleIsDirty = 0, j = 0;
		log.info("events Sorting ,events count=" + size);
		// i only counts the iterations, and j indexes the events, so they are read front to back.
		for (int i = size - 1; i >= 0; i--) {
			start = System.currentTimeMillis();
			currentEvent = carHireEvents.get(j);
			j++;
			// A new roadmark closes the open cycle without setting its indicator, unlike the
			// equipment changes below, which mark it 'Y'.
			if (!currentEvent.getOrgRoadmark().equals(previousEvent.getOrgRoadmark())) {
				if (cycleIsDirty > 0) {
					CyclePointsPayablees.add(cyclePoint);
					cyclePoint = new CyclePointsPayable();
					cycleIsDirty = 0;
				}
				// An ICH event never opens a cycle. Any other type opens one here: the receivable
				// and system flags come from the DAO, and the cycle is online when the event's
				// roadmark equals its move road.
				if (!currentEvent.getEventTypeCd().equals("ICH")) {
					cyclePoint.setCycleBegPoint(currentEvent);
					cycleIsDirty = 1;
					cyclePoint.setIsReceivable(cycleProcessorDao.checkRecievable(currentEvent));
					cyclePoint.setIsSystem_car(cycleProcessorDao.checkSystem(currentEvent));
					cyclePoint.setIsOnline(currentEvent.getOrgRoadmark().equals(currentEvent.getMoveRoad()) ? true
							: false);

				}
			} else if (!currentEvent.getEquipInitial().equals(previousEvent.getEquipInitial())) {
				if (cycleIsDirty > 0) {
					if (cycleIsDirty == 2) {
						cyclePoint.setCharIndicator('N');
					} else {
						cyclePoint.setCharIndicator('Y');
					}
					CyclePointsPayablees.add(cyclePoint);
					cyclePoint = new CyclePointsPayable();
					cycleIsDirty = 0;
				}
				if (!currentEvent.getEventTypeCd().equals("ICH")) {
					cyclePoint.setCycleBegPoint(currentEvent);
					cycleIsDirty = 1;
					cyclePoint.setIsReceivable(cycleProcessorDao.checkRecievable(currentEvent));
					cyclePoint.setIsSystem_car(cycleProcessorDao.checkSystem(currentEvent));
					cyclePoint.setIsOnline(currentEvent.getOrgRoadmark().equals(currentEvent.getMoveRoad()) ? true
							: false);
				}
			} else if (!currentEvent.getEquipNum().equals(previousEvent.getEquipNum())) {
				if (cycleIsDirty > 0) {
					if (cycleIsDirty == 2) {
						cyclePoint.setCharIndicator('N');
					} else {
						cyclePoint.setCharIndicator('Y');
					}
					CyclePointsPayablees.add(cyclePoint);
					cyclePoint = new CyclePointsPayable();
					cycleIsDirty = 0;
				}
				if (!currentEvent.getEventTypeCd().equals("ICH")) {
					cyclePoint.setCycleBegPoint(currentEvent);
					cycleIsDirty = 1;
					cyclePoint.setIsReceivable(cycleProcessorDao.checkRecievable(currentEvent));
					cyclePoint.setIsSystem_car(cycleProcessorDao.checkSystem(currentEvent));
					cyclePoint.setIsOnline(currentEvent.getOrgRoadmark().equals(currentEvent.getMoveRoad()) ? true
							: false);
				}
			} else if ("ICH".equals(currentEvent.getEventTypeCd())) {
				if (cycleIsDirty > 0) {
					cyclePoint.setCycleEndPoint(currentEvent);
					cyclePoint.setCharIndicator('N');
					CyclePointsPayablees.add(cyclePoint);
					cycleIsDirty = 0;
				}
				cyclePoint = new CyclePointsPayable();
				cycleIsDirty = 0;
			} else if ("ICR".equals(currentEvent.getEventTypeCd())) {
				if (cycleIsDirty > 0) {
					cyclePoint.setCycleEndPoint(previousEvent);
					cyclePoint.setCharIndicator('N');
					CyclePointsPayablees.add(cyclePoint);
					cyclePoint = new CyclePointsPayable();
					cycleIsDirty = 0;
				}
				cyclePoint.setCycleBegPoint(currentEvent);
				cycleIsDirty = 1;
				cyclePoint.setIsReceivable(cycleProcessorDao.checkRecievable(currentEvent));
				cyclePoint.setIsSystem_car(cycleProcessorDao.checkSystem(currentEvent));
				cyclePoint.setIsOnline(currentEvent.getOrgRoadmark().equals(currentEvent.getMoveRoad()) ? true : false);
			} else if ("OH".equals(currentEvent.getEventTypeCd())) {
				if (!Util.date_to_dd_Str(currentEvent.getEventDatetime()).equals("01")
						&& !Util.date_to_dd_Str(currentEvent.getEventDatetime()).equals("1")) {
					if (Util.lastDateOfTheMonth_Str(currentEvent.getEventDatetime()).equals(
							Util.date_to_dd_Str(currentEvent.getEventDatetime()))) {
						if (cycleIsDirty > 0) {
							cyclePoint.setCycleEndPoint(currentEvent);
							cyclePoint.setCharIndicator('N');
							CyclePointsPayablees.add(cyclePoint);
							cyclePoint = new CyclePointsPayable();
							cycleIsDirty = 0;
						}
					} else {
						log.info("********* error "
								+ Util.date_to_dd_Str(currentEvent.getEventDatetime()));
					}
				} else {
					cyclePoint.setCycleBegPoint(currentEvent);
					cycleIsDirty = 1;
					cyclePoint.setIsReceivable(cycleProcessorDao.checkRecievable(currentEvent));
					cyclePoint.setIsSystem_car(cycleProcessorDao.checkSystem(currentEvent));
					cyclePoint.setIsOnline(currentEvent.getOrgRoadmark().equals(currentEvent.getMoveRoad()) ? true
							: false);
				}
			} else {
				// Any other event type in the same car splits the cycle only when both the
				// load/empty status and the event time differ from the previous event. An equal
				// timestamp keeps the current cycle.
				if (!currentEvent.getLoadEmptyStatus().equals(previousEvent.getLoadEmptyStatus())
						&& !currentEvent.getEventDatetime().equals(previousEvent.getEventDatetime())) {
					// With a cycle open, a copy of this event becomes the end point, with its time
					// set from this event, and the original event begins the next cycle, so two
					// consecutive cycles meet at this event.
					if (cycleIsDirty == 1) {
						EventForPayable cloneEvent = currentEvent.cloneEvent();
						cyclePoint.setCycleEndPoint(cloneEvent);
						cyclePoint.getCycleEndPoint().setEventDatetime(currentEvent.getEventDatetime());
						cyclePoint.setCharIndicator('N');
						CyclePointsPayablees.add(cyclePoint);
						cyclePoint = new CyclePointsPayable();
						cyclePoint.setCycleBegPoint(currentEvent);
						cycleIsDirty = 1;
						cyclePoint.setIsReceivable(cycleProcessorDao.checkRecievable(currentEvent));
						cyclePoint.setIsSystem_car(cycleProcessorDao.checkSystem(currentEvent));
						cyclePoint.setIsOnline(currentEvent.getOrgRoadmark().equals(currentEvent.getMoveRoad()) ? true
								: false);
					} else if (cycleIsDirty == 0) {
						cyclePoint = new CyclePointsPayable();
						cyclePoint.setCycleBegPoint(currentEvent);
						cycleIsDirty = 1;
						cyclePoint.setIsReceivable(cycleProcessorDao.checkRecievable(currentEvent));
						cyclePoint.setIsSystem_car(cycleProcessorDao.checkSystem(currentEvent));
						cyclePoint.setIsOnline(currentEvent.getOrgRoadmark().equals(currentEvent.getMoveRoad()) ? true
								: false);
					}
				}
			}
			// Whatever branch ran, each event becomes the previous event and the open point's
			// current point. saveCarhireCycles uses the current point as the end of cycles not
			// marked 'N'.
			previousEvent = currentEvent;
			cyclePoint.setCycleCurPoint(currentEvent);
		}
		// The last open cycle is kept after the loop, with its indicator left as it was.
		if (cycleIsDirty > 0) {
			CyclePointsPayablees.add(cyclePoint);
		}

	}

	/**
	 * Turns each cycle point into a CarhireCycles record. Identity and begin fields come from the
	 * begin event, and the end fields depend on the indicator: 'N' takes them from the end event,
	 * any other indicator takes them from the current event, the begin move road or computed
	 * dates. Money, rate and mile fields all start at zero for the calculation run to fill. One
	 * timestamp, taken before the loop, is stamped on every record.
	 */
	private void saveCarhireCycles() {
		CyclePointsPayable cyclePoint;
		CarhireCycles carhireCycle;
		log.info("saving to payable Cycles cycles ArrayList or Recivables ArrayList, Cycles count="
				+ CyclePointsPayablees.size());

		Timestamp timestamp = new Timestamp(System.currentTimeMillis());

		for (int i = 0; i < CyclePointsPayablees.size(); i++) {
			cyclePoint = CyclePointsPayablees.get(i);

			// A point is kept when it is not receivable, or when it is receivable and online, so a
			// receivable point whose roadmark differs from its move road produces no record.
			if (((cyclePoint.isIsReceivable() && cyclePoint.isIsOnline()) || !cyclePoint.isIsReceivable())) {
				carhireCycle = new CarhireCycles();
				carhireCycle.setOrgRoadmark(cyclePoint.getCycleBegPoint().getOrgRoadmark());
				carhireCycle.setEquipInitial(cyclePoint.getCycleBegPoint().getEquipInitial());
				carhireCycle.setEquipNum(cyclePoint.getCycleBegPoint().getEquipNum());

				// The service and allow periods both come from the begin event as a year-month
				// integer, so they start out equal. The calculation steps act only on cycles where
				// the two still match.
				carhireCycle.setServicePeriod(Util.date_to_yyyymm_int(cyclePoint.getCycleBegPoint().getEventDatetime()));
				carhireCycle.setAllowPeriod(Util.date_to_yyyymm_int(cyclePoint.getCycleBegPoint().getEventDatetime()));
				carhireCycle.setBegCycleCarhireEventId(cyclePoint.getCycleBegPoint().getCarhireEventId());
				// An ICR begin event takes the interchange road as the begin roadmark. Any other
				// type takes the move road.
				carhireCycle.setBegCycleRoadmark(cyclePoint.getCycleBegPoint().getEventTypeCd().equals("ICR") ? cyclePoint
						.getCycleBegPoint().getInterchangeRoad() : cyclePoint.getCycleBegPoint().getMoveRoad());
				carhireCycle.setBegCycleDate(cyclePoint.getCycleBegPoint().getEventDatetime());
				carhireCycle.setBegCycleSplc(cyclePoint.getCycleBegPoint().getSplc());
				if (cyclePoint.getCharIndicator() == 'N') {
					carhireCycle.setEndCycleCarhireEventId(cyclePoint.getCycleEndPoint().getCarhireEventId());
				} else {
					carhireCycle.setEndCycleCarhireEventId(cyclePoint.getCycleCurPoint().getCarhireEventId());
				}
				if (cyclePoint.getCharIndicator() == 'N') {
					if (cyclePoint.getCycleEndPoint().getEventTypeCd().equals("ICH")) {
						carhireCycle.setEndCycleRoadmark(cyclePoint.getCycleEndPoint().getInterchangeRoad());
					} else {
						carhireCycle.setEndCycleRoadmark(cyclePoint.getCycleEndPoint().getMoveRoad());
					}
				} else {
					carhireCycle.setEndCycleRoadmark(cyclePoint.getCycleBegPoint().getMoveRoad());
				}

				if (cyclePoint.getCharIndicator() == 'N') {
					carhireCycle.setEndCycleDate(cyclePoint.getCycleEndPoint().getEventDatetime());
				} else {
					// For a cycle with no end event, the year-month of its begin date is compared
					// with now. If it began in an earlier month, the end date comes from
					// Util.to_latDayOfMonthAndToMidNight on the begin date. Otherwise it comes
					// from Util.date_to_previousday_midnight on the current time.
					if (Util.date_to_yyyymm_int(cyclePoint.getCycleBegPoint().getEventDatetime()) < Util
							.date_to_yyyymm_int(new Timestamp(System.currentTimeMillis()))) {
						carhireCycle.setEndCycleDate(Util.to_latDayOfMonthAndToMidNight(cyclePoint.getCycleBegPoint()
								.getEventDatetime()));
					} else {
						carhireCycle.setEndCycleDate(Util.date_to_previousday_midnight(new Timestamp(System
								.currentTimeMillis())));
					}
				}
				if (cyclePoint.getCharIndicator() == 'N') {
					carhireCycle.setEndCycleSplc(cyclePoint.getCycleEndPoint().getSplc());
				} else {
					carhireCycle.setEndCycleSplc(cyclePoint.getCycleCurPoint().getSplc());
				}

				// Amounts, rates and miles are zeroed here for the calculation run to fill later.
				// Account type 010 is the value those steps test for.
				carhireCycle.setTimeUnits(0);
				carhireCycle.setTimePeriodQualifier("H");
				carhireCycle.setTimeRate(new Double("0"));
				carhireCycle.setTimeAmt(new Double("0"));
				carhireCycle.setLoadedMiles(0);
				carhireCycle.setEmptyMiles(0);
				carhireCycle.setMileageRate(new Double("0"));
				carhireCycle.setMileageAmt(new Double("0"));
				carhireCycle.setAppurtenanceRate(new Double("0"));
				carhireCycle.setAppurtenanceAmt(new Double("0"));
				carhireCycle.setPenaltyAmt(new Double("0"));
				carhireCycle.setTotalAmt(new Double("0"));
				carhireCycle.setAccountTypeCd("010");
				carhireCycle.setAccountDesc("01");
				carhireCycle.setSummaryLevelCd("1");

				// The payment action follows the begin and end event types. If neither is OH the
				// action is FP, an OH begin alone gives FL, and an OH end gives PP whatever the
				// begin. A point with no end event gives FP.
				if (!cyclePoint.getCycleBegPoint().getEventTypeCd().equals("OH")
						&& (cyclePoint.getCycleEndPoint() != null && !cyclePoint.getCycleEndPoint().getEventTypeCd()
								.equals("OH")))
					carhireCycle.setPaymentActionCd("FP");
				else if (cyclePoint.getCycleBegPoint().getEventTypeCd().equals("OH")
						&& (cyclePoint.getCycleEndPoint() != null && !cyclePoint.getCycleEndPoint().getEventTypeCd()
								.equals("OH")))
					carhireCycle.setPaymentActionCd("FL");
				else if (cyclePoint.getCycleBegPoint().getEventTypeCd().equals("OH")
						&& (cyclePoint.getCycleEndPoint() != null && cyclePoint.getCycleEndPoint().getEventTypeCd()
								.equals("OH")))
					carhireCycle.setPaymentActionCd("PP");
				else if (!cyclePoint.getCycleBegPoint().getEventTypeCd().equals("OH")
						&& (cyclePoint.getCycleEndPoint() != null && cyclePoint.getCycleEndPoint().getEventTypeCd()
								.equals("OH")))
					carhireCycle.setPaymentActionCd("PP");
				else
					carhireCycle.setPaymentActionCd("FP");
				carhireCycle.setAssignPoolNum(cyclePoint.getCycleBegPoint().getAssignPoolNum());
				carhireCycle.setCycleStatusCd(cyclePoint.getCycleBegPoint().getLoadEmptyStatus());
				carhireCycle.setPenaltyCd(0);
				carhireCycle.setModifiedDatetime(timestamp);
				carhireCycle.setModifiedBy("CONT");
				carhireCycle.setProcessedBy("CYCLE INITIALIZE");
				carhireCycle.setReclaimCode(cyclePoint.getCycleBegPoint().getReclaimCd());
				carhireCycle.setReclaimSubCode(cyclePoint.getCycleBegPoint().getReclaimPool());
				carhireCycle.setReportingRoadMark(cyclePoint.getCycleBegPoint().getMoveRoad());
				// The mark class comes from the DAO. The calculation steps use it to pick out
				// PRIVATE, TTX and RAILROAD cycles.
				carhireCycle.setMarkClass(cycleProcessorDao.getMarkClass(cyclePoint.getCycleBegPoint()));
				// The payment code comes from the begin event when it has one, else from the end
				// event, else it is null.
				carhireCycle
						.setCarHirePaymentCode(cyclePoint.getCycleBegPoint().getCarHirePaymentCode() != null ? cyclePoint
								.getCycleBegPoint().getCarHirePaymentCode().toString()
								: cyclePoint.getCycleEndPoint() != null
										&& cyclePoint.getCycleEndPoint().getCarHirePaymentCode() != null ? cyclePoint
										.getCycleEndPoint().getCarHirePaymentCode().toString()
										: null);

				// if the cycle is Haulage Y
				if ((cyclePoint.getCycleBegPoint() != null && cyclePoint.getCycleBegPoint().getHaulage() != null && cyclePoint
						.getCycleBegPoint().getHaulage().equals("Y"))) {
					carhireCycle.setHaulage("Y");
				} else if (cyclePoint.getCycleEndPoint() != null && cyclePoint.getCycleEndPoint().getHaulage() != null
						&& cyclePoint.getCycleEndPoint().getHaulage().equals("Y")) {
					carhireCycle.setHaulage("Y");
				} else {
					carhireCycle.setHaulage(null);
				}

				// A cycle is added for saving only when its payment code is not one of A through J
				// and it is not haulage 'Y'. A null code passes the first test.
				if ((!(carhireCycle.getCarHirePaymentCode() != null && (carhireCycle.getCarHirePaymentCode().equals(
						"A")
						|| carhireCycle.getCarHirePaymentCode().equals("B")
						|| carhireCycle.getCarHirePaymentCode().equals("C")
						|| carhireCycle.getCarHirePaymentCode().equals("D")
						|| carhireCycle.getCarHirePaymentCode().equals("E")
						|| carhireCycle.getCarHirePaymentCode().equals("F")
						|| carhireCycle.getCarHirePaymentCode().equals("G")
						|| carhireCycle.getCarHirePaymentCode().equals("H")
						|| carhireCycle.getCarHirePaymentCode().equals("I") || carhireCycle.getCarHirePaymentCode()
						.equals("J"))) && !(carhireCycle.getHaulage() != null && carhireCycle.getHaulage().equals("Y")))) {
					carhireCycleses.add(carhireCycle);
				}
			}
		}
	}

	/**
	 * Recalculates the cycles of every road. For each road that has cycles, it runs a fixed chain
	 * of steps on the loaded list in memory, then writes the updates and deletions through the
	 * DAO. Roads without cycles are skipped and add nothing to the counts, and one data log entry
	 * covers all roads.
	 */
	@Override
	public void executeCycleProcessorCalc() {
		long updatedCycs = 0L;
		long deletedCycs = 0L;
		String temStr;

		DataLogs dataLogs = new DataLogs();
		dataLogs.setDateReceived(new Timestamp(System.currentTimeMillis()));
		try {

			List<String> roads = getRoadList();
			log.info("roads size=" + roads.size() + "  roads=" + roads);

			String road;
			int size = roads.size(), z = 0;
			for (int i = size - 1; i >= 0; i--) {
				road = roads.get(z);
				z++;
				log.info("begining of a new road processing ");
				log.info("road name= " + road + " roads to go =" + i);
				List<BigDecimal> periods = cycleProcessorDao.getperiods(road);
				log.info("getting cycles for the road = " + road);
				// Cycles are loaded for the road's periods, and the same period list also drives
				// the mileage table save.
				List<CarhireCycles> cycleses = cycleProcessorDao.getCycles(road, periods);
				if (!cycleses.isEmpty()) {
					log.info("found cycles  size for the road " + road + " is " + cycleses.size());

					log.info("getting control parametres for the road=" + road);
					List<ControlParameters> controlParameter = cycleProcessorDao.getControlParameter(road);

					log.info("Controllers size for the road " + road + " is " + controlParameter.size());

					log.info("updating CarHire Cycle Mileage Table for the road " + road);
					// The mileage table is saved before any step reads miles, since
					// updateCyclesLoadMiles and updateCyclesEmptyMiles sum from
					// carhireCyclesMileages.
					saveCarHireCycleMileageTable(road, periods, dataLogs);
					log.info("=====================================================");
					log.info("updating CarHire Cycle Rates for the road " + road);
					// The step order carries data forward: rates, hours and miles must be set
					// before the amounts, the amounts before the totals, and the totals before the
					// TTX and railroad steps subtract from them.
					updateCyclesRates(cycleses, controlParameter);
					log.info("=====================================================");
					log.info("updating CarHire Cycle Hours  for the road " + road);
					updateCyclesHours(cycleses, controlParameter);
					log.info("=====================================================");
					log.info(" updating loaded CarHire Cyclefor the road " + road);
					updateCyclesLoadMiles(cycleses, controlParameter);
					log.info("=====================================================");
					log.info("updating empty CarHire Cycle  for the road " + road);
					updateCyclesEmptyMiles(cycleses, controlParameter);
					log.info("=====================================================");
					log.info(" deleteCyclesWithZeroHoursAndZeroMilesfor the road " + road);
					// Zero-hour cycles are only listed here. They stay in cycleses, go through the
					// remaining steps and the update, and are deleted after it.
					deleteCyclesWithZeroHoursAndZeroMiles(cycleses, controlParameter);
					log.info("=====================================================");
					log.info("updating CarHire Cycle Amounts_Time_Mileage_Appurtenance for the road " + road);
					updaeCyclesAmounts_Time_Mileage_Appurtenance(cycleses, controlParameter);
					log.info("=====================================================");
					log.info(" updating CarHire Cycle Total amounts road " + road);
					updateCyclesTotalAmounts(cycleses, controlParameter);
					log.info("=====================================================");
					log.info("updating ownermark  for the road " + road);
					// The owner mark step runs after the rate step, so it only fills cycles that
					// the rate lookup left without an owner roadmark.
					updateOwnerMark(cycleses, controlParameter);
					log.info("=====================================================");
					log.info("updating car type code  for the road " + road);
					// The car type lookup overrides the rate's car type whenever the DAO returns a
					// value.
					updateCartypeCode(cycleses, controlParameter);
					log.info("=====================================================");
					log.info("updating cycles not paying PRIVATE car hire for the road " + road);
					// The PRIVATE, TTX and railroad steps mark fully unpaid cycles as suppressed,
					// and the suppression step that follows skips those cycles.
					updateCyclesPRIVATEcarHire(cycleses, controlParameter, dataLogs);
					log.info("=====================================================");
					log.info("updating cycles not paying TTX car hire for the road " + road);
					updateCyclesTTXcarHire(cycleses, controlParameter);
					log.info("=====================================================");
					log.info("updating cycles not paying railroad car hire(time) for the road " + road);
					updateCyclesRailroadCarHire(cycleses, controlParameter);
					log.info("=====================================================");
					log.info("updating cycles suppressing car hire for the road " + road);
					updateCyclesSuppressingCarHire(cycleses, controlParameter);
					log.info("=====================================================");
					log.info("**** now commiting  All the CarHire Cycles updated for the road=" + road);
					// Updates go before deletes. toBeDeletedCycles is the list the zero-hour step
					// built for this road.
					cycleProcessorDao.updatecycles(cycleses);
					cycleProcessorDao.deleteCycle(toBeDeletedCycles);
					// The updated count includes every loaded cycle, even those deleted
					// afterwards. For example, 50 loaded cycles with 3 zero-hour cycles add 50
					// updated and 3 deleted.
					updatedCycs = updatedCycs + cycleses.size();
					deletedCycs = deletedCycs + toBeDeletedCycles.size();
					log.info("=====================================================");
					log.info("#########End Road " + road + "###########");
				}
			}
			temStr = "Updated Cycles " + updatedCycs + "<br>Deleted Cycles " + deletedCycs;
			// The summary is appended to the comments dataLogs already holds, and the same object
			// was passed to the mileage save for each road.
			dataLogs.setComments(dataLogs.getComments() + " <br>" + temStr + "<br>");
			dataLogs.setDataCategory("CYCLE_CAL");
			dataLogs.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLogs.setRecordsDeleted(deletedCycs);
			dataLogs.setRecordsUpdated(updatedCycs);

			cycleProcessorDao.saveToDataLog(dataLogs);
			log
					.info("##########  finished processing  calculator  for all  roads  ######################");
		} catch (Exception ex) {
			dataLogs.setComments("<font color='red'>ERROR</font>");
			dataLogs.setDataCategory("CYCLE_CAL");
			dataLogs.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLogs.setRecordsDeleted(0);
			dataLogs.setRecordsUpdated(0);

			cycleProcessorDao.saveToDataLog(dataLogs);
			mailService.sendMailMessage("CYCLE CALCULATOR ERROR", ex.toString());

			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team");

		}
	}

	@Override
	public void executeCycleProcessorCalcForProcessExeScreen(String[] args, Logger log) {
		CycleProcessorServiceImpl.log = log;
		DataLogs dataLogs = new DataLogs();

		// Each parsed user line is processed on its own: cycles are loaded by equipment, control
		// parameters by that line's road, and lines with no cycles are skipped.
		List<UserArgs> userArgs = getUserArgs(args);

		for (int i = 0; i < userArgs.size(); i++) {
			UserArgs ua = userArgs.get(i);
			try {

				log.info("getting cycles for the Equipments= " + ua);
				List<CarhireCycles> cycleses = cycleProcessorDao.getCyclesForProcessExeScreen(ua);
				if (!cycleses.isEmpty()) {
					log.info("found cycles  size =" + cycleses.size());
					log.info("getting control parametres  =" + ua);
					List<ControlParameters> controlParameter = cycleProcessorDao.getControlParameter(ua.getRoad());
					log.info("Controllers size for the road " + ua.getRoad() + " is "
							+ controlParameter.size());
					// Mileage rows for this line's equipment are saved into the same shared list
					// that the mile steps read.
					cycleProcessorDao.saveCarHireCycleMileageTableForProcessExeScreen(ua, carhireCyclesMileages);
					log
							.info("=====================================================");
					log.info("updating CarHire Cycle Rates ");
					updateCyclesRates(cycleses, controlParameter);
					log
							.info("=====================================================");
					log.info("updating CarHire Cycle Hours ");
					updateCyclesHours(cycleses, controlParameter);
					log
							.info("=====================================================");
					log.info(" updating loaded CarHire Cycle");
					updateCyclesLoadMiles(cycleses, controlParameter);
					end = System.currentTimeMillis();
					log
							.info("=====================================================");
					log.info("updating empty CarHire Cycle");
					updateCyclesEmptyMiles(cycleses, controlParameter);
					log
							.info("=====================================================");
					log.info(" deleteCyclesWithZeroHoursAndZeroMiles");
					deleteCyclesWithZeroHoursAndZeroMiles(cycleses, controlParameter);
					log
							.info("=====================================================");
					log.info("updating CarHire Cycle Amounts_Time_Mileage_Appurtenance ");
					updaeCyclesAmounts_Time_Mileage_Appurtenance(cycleses, controlParameter);
					log
							.info("=====================================================");
					log.info(" updating CarHire Cycle Total amounts");
					updateCyclesTotalAmounts(cycleses, controlParameter);
					log
							.info("=====================================================");
					log.info("updating ownermark  ");
					updateOwnerMark(cycleses, controlParameter);
					log
							.info("=====================================================");
					log.info("updating car type code  ");
					updateCartypeCode(cycleses, controlParameter);
					log
							.info("=====================================================");
					log.info("updating cycles not paying PRIVATE car hire ");
					updateCyclesPRIVATEcarHire(cycleses, controlParameter, dataLogs);
					log
							.info("=====================================================");
					log.info("updating cycles not paying TTX car hire ");
					updateCyclesTTXcarHire(cycleses, controlParameter);
					log
							.info("=====================================================");
					log.info("updating cycles not paying railroad car hire(time) ");
					updateCyclesRailroadCarHire(cycleses, controlParameter);
					log
							.info("=====================================================");
					log.info("updating cycles suppressing car hire ");
					updateCyclesSuppressingCarHire(cycleses, controlParameter);
					log
							.info("=====================================================");
					log.info("**** now commiting  All the CarHire Cycles updated for the Equip=" + ua);
					cycleProcessorDao.updatecycles(cycleses);
					cycleProcessorDao.deleteCycle(toBeDeletedCycles);
					log
							.info("=====================================================");
				} else {
					continue;
				}
			} catch (Exception ex) {
				// A failure on one line sends mail and throws, so the lines after it are not
				// processed, while lines already done have been through updatecycles and
				// deleteCycle. No data log entry is written in either case.
				mailService.sendMailMessage("CYCLE CALCULATOR ERROR", ex.toString());

				log.error(ex.toString(), ex);
				log.error(" Application Error  " + ex.getMessage());
				throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team");

			}
		}

	}

	/**
	 * Calculates one road. A road without cycles logs an error and returns without writing a data
	 * log entry.
	 */
	@Override
	public void executeCycleProcessorCalc(String road) {
		int updatedCycs = 0;
		int deletedCycs = 0;
		String temStr;

		DataLogs dataLogs = new DataLogs();

		dataLogs.setDateReceived(new Timestamp(System.currentTimeMillis()));
		try {

			log.info("road name= " + road);

			List<BigDecimal> periods = cycleProcessorDao.getperiods(road);
			log.info("getting cycles for the road = " + road);
			List<CarhireCycles> cycleses = cycleProcessorDao.getCycles(road, periods);
			if (!cycleses.isEmpty()) {
				log.info("found cycles  size for the road " + road + " is " + cycleses.size());

				log.info("getting control parametres for the road=" + road);
				List<ControlParameters> controlParameter = cycleProcessorDao.getControlParameter(road);

				log.info("Controllers size for the road " + road + " is " + controlParameter.size());

				log.info("updating CarHire Cycle Mileage Table for the road " + road);
				saveCarHireCycleMileageTable(road, periods, dataLogs);
				log.info("=====================================================");
				log.info("updating CarHire Cycle Rates for the road " + road);
				updateCyclesRates(cycleses, controlParameter);
				log.info("=====================================================");
				log.info("updating CarHire Cycle Hours  for the road " + road);
				updateCyclesHours(cycleses, controlParameter);
				log.info("=====================================================");
				log.info(" updating loaded CarHire Cyclefor the road " + road);
				updateCyclesLoadMiles(cycleses, controlParameter);
				end = System.currentTimeMillis();
				log.info("=====================================================");
				log.info("updating empty CarHire Cycle  for the road " + road);
				updateCyclesEmptyMiles(cycleses, controlParameter);
				log.info("=====================================================");
				log.info(" deleteCyclesWithZeroHoursAndZeroMilesfor the road " + road);
				deleteCyclesWithZeroHoursAndZeroMiles(cycleses, controlParameter);
				log.info("=====================================================");
				log.info("updating CarHire Cycle Amounts_Time_Mileage_Appurtenance for the road " + road);
				updaeCyclesAmounts_Time_Mileage_Appurtenance(cycleses, controlParameter);
				log.info("=====================================================");
				log.info(" updating CarHire Cycle Total amounts road " + road);
				updateCyclesTotalAmounts(cycleses, controlParameter);
				log.info("=====================================================");
				log.info("updating ownermark  for the road " + road);
				updateOwnerMark(cycleses, controlParameter);
				log.info("=====================================================");
				log.info("updating car type code  for the road " + road);
				updateCartypeCode(cycleses, controlParameter);
				log.info("=====================================================");
				log.info("updating cycles not paying PRIVATE car hire for the road " + road);
				updateCyclesPRIVATEcarHire(cycleses, controlParameter, dataLogs);
				log.info("=====================================================");
				log.info("updating cycles not paying TTX car hire for the road " + road);
				updateCyclesTTXcarHire(cycleses, controlParameter);
				log.info("=====================================================");
				log.info("updating cycles not paying railroad car hire(time) for the road " + road);
				updateCyclesRailroadCarHire(cycleses, controlParameter);
				log.info("=====================================================");
				log.info("updating cycles suppressing car hire for the road " + road);
				updateCyclesSuppressingCarHire(cycleses, controlParameter);
				log.info("=====================================================");
				log.info("**** now commiting  All the CarHire Cycles updated for the road=" + road);
				cycleProcessorDao.updatecycles(cycleses);
				cycleProcessorDao.deleteCycle(toBeDeletedCycles);
				updatedCycs = updatedCycs + cycleses.size();
				deletedCycs = deletedCycs + toBeDeletedCycles.size();
				log.info("=====================================================");
				log.info("#########End Road " + road + "###########");
			} else {
				log.error("EROR>>>>>>>>>>>>>>>>>>>>>>>>>>");
				return;
			}
			temStr = "Updated Cycles " + updatedCycs + "<br>Deleted Cycles " + deletedCycs;

			dataLogs.setComments(dataLogs.getComments() + " <br>" + temStr + "<br>");
			dataLogs.setDataCategory("CYCLE_CAL");
			dataLogs.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLogs.setRecordsDeleted(deletedCycs);
			dataLogs.setRecordsUpdated(updatedCycs);

			cycleProcessorDao.saveToDataLog(dataLogs);

			log
					.info("##########  finished processing  calculator  for all  roads  ######################");
		} catch (Exception ex) {
			dataLogs.setComments("<font color='red'>ERROR</font>");
			dataLogs.setDataCategory("CYCLE_CAL");
			dataLogs.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLogs.setRecordsDeleted(0);
			dataLogs.setRecordsUpdated(0);

			cycleProcessorDao.saveToDataLog(dataLogs);
			mailService.sendMailMessage("CYCLE CALCULATOR ERROR", ex.toString());

			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team");

		}
	}

	/**
	 * Reads the road's mileage rows for the given periods and passes them, with the shared
	 * carhireCyclesMileages list and the data log, to the DAO save.
	 */
	private void saveCarHireCycleMileageTable(String road, List<BigDecimal> periods, DataLogs dataLogs) throws Exception {
		tempCarhireCyclesMileages = cycleProcessorDao.getCarHireCyclesMileage(road, periods);
		cycleProcessorDao.saveCarhireCyclesMileages(tempCarhireCyclesMileages, carhireCyclesMileages, dataLogs);

	}

	/**
	 * Zeroes every rate and amount of eligible PRIVATE cycles when the matching control parameter
	 * says not to pay private mileage ('N'); time and appurtenance are zeroed as well. Such a
	 * cycle then gets payment code S and is marked suppressed.
	 */
	private void updateCyclesPRIVATEcarHire(List<CarhireCycles> cycleses, List<ControlParameters> controlParameter,
			DataLogs dataLogs) {
		Character payMileage = 'Y';
		ControlParameters controlParam;
		CarhireCycles cycle;
		for (int i = 0; i < cycleses.size(); i++) {
			cycle = cycleses.get(i);
			payMileage = 'Y';
			// getting matching control parameters
			for (int j = 0; j < controlParameter.size(); j++) {
				controlParam = controlParameter.get(j);
				// The first parameter whose effective date is strictly before, and expiration date
				// strictly after, the cycle's begin date wins. A begin date equal to either bound
				// does not match. With no match, or a null flag, the flag stays 'Y'.
				if ((cycle.getBegCycleDate().getTime() > controlParam.getId().getEffectiveDate().getTime())
						&& (cycle.getBegCycleDate().getTime() < controlParam.getExpirationDate().getTime())) {
					payMileage = controlParam.getPayPrivateMileage() != null ? controlParam.getPayPrivateMileage()
							.charValue() : 'Y';
					break;
				}
			}

			if (cycle.getMarkClass() != null && cycle.getMarkClass().equals("PRIVATE") && cycle.getServicePeriod() != null
					&& cycle.getAllowPeriod() != null
					&& cycle.getServicePeriod().intValue() == cycle.getAllowPeriod().intValue()
					&& cycle.getAccountTypeCd() != null && cycle.getAccountTypeCd().equals("010")
					&& payMileage.charValue() == 'N') {
				cycle.setTimeRate(0d);
				cycle.setMileageRate(0d);
				cycle.setAppurtenanceRate(0d);
				cycle.setTimeAmt(0d);
				cycle.setMileageAmt(0d);
				cycle.setAppurtenanceAmt(0d);
				cycle.setTotalAmt(0d);
				cycle.setRateExplain("DO NOT PAY PRIVATE CARS");
				cycle.setCarHirePaymentCode("S");
				cycle.setSuppressed(true);
			}
		}
	}

	/**
	 * Applies the TTX pay flags from the first matching control parameter to TTX cycles that pass
	 * the period and 010 checks. When both flags are 'N' everything is zeroed, the code is set to
	 * S and the cycle is suppressed. When only one flag is 'N', just that part is removed from the
	 * cycle.
	 */
	private void updateCyclesTTXcarHire(List<CarhireCycles> cycleses, List<ControlParameters> controlParameter) {
		int sizeA, sizeB;
		int x = 0, y = 0, upatedRecords = 0;
		Character payMileage = 'Y';
		Character payTime = 'Y';
		ControlParameters controlParam;
		CarhireCycles cycle;
		sizeA = cycleses.size();
		sizeB = controlParameter.size();
		// x walks the cycles front to back, and i only counts down.
		for (int i = sizeA; i > 0; i--) {
			cycle = cycleses.get(x);
			// getting matching control parameters
			y = 0;
			payMileage = 'Y';
			payTime = 'Y';
			for (int j = sizeB; j > 0; j--) {
				controlParam = controlParameter.get(y);
				// Matching uses the same strict date window as the PRIVATE step, and y restarts at
				// 0 for each cycle.
				if ((cycle.getBegCycleDate().getTime() > controlParam.getId().getEffectiveDate().getTime())
						&& (cycle.getBegCycleDate().getTime() < controlParam.getExpirationDate().getTime())) {
					payMileage = controlParam.getPayTTXMileage() != null ? controlParam.getPayTTXMileage()
							.charValue() : 'Y';
					payTime = controlParam.getPayTTXTime() != null ? controlParam.getPayTTXTime().charValue() : 'Y';
					break;
				}
				y++;
			}

			if (cycle.getMarkClass() != null && cycle.getMarkClass().equals("TTX") && cycle.getServicePeriod() != null
					&& cycle.getAllowPeriod() != null
					&& cycle.getServicePeriod().intValue() == cycle.getAllowPeriod().intValue()
					&& cycle.getAccountTypeCd() != null && cycle.getAccountTypeCd().equals("010")) {
				// When both flags are 'N', every rate and amount is zeroed and the code is set to
				// S. The cycle is also marked suppressed, so the later suppression step leaves it
				// alone.
				if (payMileage.charValue() == 'N' && payTime.charValue() == 'N') {
					cycle.setTimeRate(0d);
					cycle.setMileageRate(0d);
					cycle.setAppurtenanceRate(0d);
					cycle.setTimeAmt(0d);
					cycle.setMileageAmt(0d);
					cycle.setAppurtenanceAmt(0d);
					cycle.setTotalAmt(0d);
					cycle.setRateExplain("DO NOT PAY TTX CARS");
					cycle.setCarHirePaymentCode("S");
					cycle.setSuppressed(true);
				} else if (payMileage.charValue() == 'N') {
					// The mileage amount is taken off the total already computed, so this step
					// must run after updateCyclesTotalAmounts. For example, a total of 150.00 with
					// mileage 50.00 leaves 100.00. The result is not rounded again.
					cycle.setTotalAmt(cycle.getTotalAmt() - cycle.getMileageAmt());
					cycle.setMileageRate(0d);
					cycle.setMileageAmt(0d);
					cycle.setRateExplain("DO NOT PAY TTX MILEAGE");
				} else if (payTime.charValue() == 'N') {
					// The time amount is removed the same way. For example, a total of 150.00 with
					// time 100.00 leaves 50.00.
					cycle.setTotalAmt(cycle.getTotalAmt() - cycle.getTimeAmt());
					cycle.setTimeRate(0d);
					cycle.setTimeAmt(0d);
					cycle.setRateExplain("DO NOT PAY TTX TIME");
				}
			}
			x++;
		}
	}

	/**
	 * Uses the same logic as the TTX step, for RAILROAD cycles and the railroad pay flags.
	 */
	private void updateCyclesRailroadCarHire(List<CarhireCycles> cycleses, List<ControlParameters> controlParameter) {
		int sizeA, sizeB;
		int x = 0, y = 0, upatedRecords = 0;
		Character payMileage = 'Y';
		Character payTime = 'Y';
		ControlParameters controlParam;
		CarhireCycles cycle;
		sizeA = cycleses.size();
		sizeB = controlParameter.size();
		for (int i = sizeA; i > 0; i--) {
			cycle = cycleses.get(x);
			// getting matching control parameters
			y = 0;
			payMileage = 'Y';
			payTime = 'Y';
			for (int j = sizeB; j > 0; j--) {
				controlParam = controlParameter.get(y);
				if ((cycle.getBegCycleDate().getTime() > controlParam.getId().getEffectiveDate().getTime())
						&& (cycle.getBegCycleDate().getTime() < controlParam.getExpirationDate().getTime())) {
					payMileage = controlParam.getPayRailroadMileage() != null ? controlParam.getPayRailroadMileage()
							.charValue() : 'Y';
					payTime = controlParam.getPayRailroadTime() != null ? controlParam.getPayRailroadTime()
							.charValue() : 'Y';
					break;
				}
				y++;
			}

			if (cycle.getMarkClass() != null && cycle.getMarkClass().equals("RAILROAD")
					&& cycle.getServicePeriod() != null && cycle.getAllowPeriod() != null
					&& cycle.getServicePeriod().intValue() == cycle.getAllowPeriod().intValue()
					&& cycle.getAccountTypeCd() != null && cycle.getAccountTypeCd().equals("010")) {
				if (payMileage.charValue() == 'N' && payTime.charValue() == 'N') {
					cycle.setTimeRate(0d);
					cycle.setMileageRate(0d);
					cycle.setAppurtenanceRate(0d);
					cycle.setTimeAmt(0d);
					cycle.setMileageAmt(0d);
					cycle.setAppurtenanceAmt(0d);
					cycle.setTotalAmt(0d);
					cycle.setRateExplain("DO NOT PAY RAILROAD CARS");
					cycle.setCarHirePaymentCode("S");
					cycle.setSuppressed(true);
				} else if (payMileage.charValue() == 'N') {
					cycle.setTotalAmt(cycle.getTotalAmt() - cycle.getMileageAmt());
					cycle.setMileageRate(0d);
					cycle.setMileageAmt(0d);
					cycle.setRateExplain("DO NOT PAY RAILROAD MILEAGE");
				} else if (payTime.charValue() == 'N') {
					cycle.setTotalAmt(cycle.getTotalAmt() - cycle.getTimeAmt());
					cycle.setTimeRate(0d);
					cycle.setTimeAmt(0d);
					cycle.setRateExplain("DO NOT PAY RAILROAD TIME");
				}

				upatedRecords++;
			}
			x++;
		}
	}

	/**
	 * Zeroes rates and amounts and clears the rate source for cycles already coded S that the
	 * earlier steps did not suppress. The cycles those steps suppressed were already zeroed there.
	 */
	private void updateCyclesSuppressingCarHire(List<CarhireCycles> cycleses, List<ControlParameters> controlParameter) {
		int sizeA, upatedRecords = 0;
		int x = 0;
		CarhireCycles cycle;
		sizeA = cycleses.size();
		for (int i = sizeA; i > 0; i--) {
			cycle = cycleses.get(x);
			if ((cycle.getCarHirePaymentCode() != null && cycle.getCarHirePaymentCode().equals("S") && (!cycle
					.isSuppressed())) && (cycle.getServicePeriod() != null && cycle.getAllowPeriod() != null
					&& cycle.getServicePeriod().intValue() == cycle.getAllowPeriod().intValue())
					&& (cycle.getAccountTypeCd() != null && cycle.getAccountTypeCd().equals("010"))) {
				cycle.setTimeRate(0d);
				cycle.setMileageRate(0d);
				cycle.setAppurtenanceRate(0d);
				cycle.setTimeAmt(0d);
				cycle.setMileageAmt(0d);
				cycle.setAppurtenanceAmt(0d);
				cycle.setTotalAmt(0d);
				cycle.setRateSourceCd(null);
				cycle.setRateExplain("SUPPRESS CAR HIRE");
				upatedRecords++;
				cycle.setCarHirePaymentCode("S");

			}
			x++;
		}
	}

	/**
	 * Fetches the rates for each eligible cycle id and applies the first one, rounding the three
	 * rates to three decimals and copying the rate source, explanation, owner roadmark and car
	 * type. With no rates, the three rates become 0 and the other fields are left as they were.
	 */
	private void updateCyclesRates(List<CarhireCycles> cycleses, List<ControlParameters> controlParameter) {
		int sizeA;
		int x = 0;
		int batch_num = 0;
		int max_rec = 0;
		CarhireCycles cycle;
		sizeA = cycleses.size();
		max_rec = cycleses.size();

		for (int i = sizeA; i > 0; i--) {
			batch_num++;
			cycle = cycleses.get(x);
			// A cycle is eligible when its service and allow periods are non-null and equal and
			// its account type is 010. The other pricing steps use the same test.
			if ((cycle.getServicePeriod() != null && cycle.getAllowPeriod() != null && cycle.getServicePeriod()
					.intValue() == cycle.getAllowPeriod().intValue())
					&& (cycle.getAccountTypeCd() != null && cycle.getAccountTypeCd().equals("010"))) {
				List<Rates> carhireRates = cycleProcessorDao.getCarhireRates(cycle.getCarhireCycleId());
				// When the DAO returns several rate rows, only the first is used.
				if (carhireRates.size() > 0) {
					Rates rate = carhireRates.get(0);
					cycle.setTimeRate(Util.roundThreeDecimals_Double(rate.getTime_rate()));
					cycle.setMileageRate(Util.roundThreeDecimals_Double(rate.getMileage_rate()));
					cycle.setAppurtenanceRate(Util.roundThreeDecimals_Double(rate.getAppurtenance_rate()));
					cycle.setRateSourceCd(rate.getRate_source());
					cycle.setRateExplain(rate.getRate_explain());
					cycle.setOwnerRoadmark(rate.getOwner_roadmark());
					cycle.setCarTypeCd(rate.getCar_type());
				} else {
					cycle.setTimeRate(0d);
					cycle.setMileageRate(0d);
					cycle.setAppurtenanceRate(0d);
					log.info("*********couldn't find rates , carhire cyce id ="
							+ cycle.getCarhireCycleId());
				}
			}
			x++;
			// flush the session every 20 records and after the last one
			if ((batch_num % 20 == 0) || ((max_rec - batch_num) < 20 && max_rec == batch_num)) {
				// The second test is true only at the last record. With 45 cycles the session is
				// flushed after records 20, 40 and 45; with 40 cycles, only after 20 and 40.
				cycleProcessorDao.flushAndCler();
			}
		}
	}

	/**
	 * Sets the time units of each eligible cycle from the DAO's hour calculation and marks the
	 * unit as hours. A null from the DAO is stored as it is, and the zero-hour step does not count
	 * null as zero.
	 */
	private void updateCyclesHours(List<CarhireCycles> cycleses, List<ControlParameters> controlParameter) {
		int sizeA;
		int x = 0, batch_num = 0, max_rec = 0;
		CarhireCycles cycle;
		sizeA = cycleses.size();
		max_rec = cycleses.size();

		for (int i = sizeA; i > 0; i--) {
			batch_num++;
			cycle = cycleses.get(x);
			if ((cycle.getServicePeriod() != null && cycle.getAllowPeriod() != null && cycle.getServicePeriod()
					.intValue() == cycle.getAllowPeriod().intValue())
					&& (cycle.getAccountTypeCd() != null && cycle.getAccountTypeCd().equals("010"))) {
				Integer timeUnits = cycleProcessorDao.calcHours(cycle.getCarhireCycleId());
				cycle.setTimeUnits(timeUnits);
				cycle.setTimePeriodQualifier("H");
			}
			x++;
			// Uses the same flush rule as the rate step: every 20 records and once at the last
			// one.
			if ((batch_num % 20 == 0) || ((max_rec - batch_num) < 20 && max_rec == batch_num)) {
				cycleProcessorDao.flushAndCler();
			}
		}
	}

	/**
	 * For loaded ('L') eligible cycles, sums the miles of every carhireCyclesMileages row with the
	 * same cycle id, giving 0 when no row matches. Each cycle scans the whole list, so the cost
	 * grows with cycles times rows.
	 */
	private void updateCyclesLoadMiles(List<CarhireCycles> cycleses, List<ControlParameters> controlParameter) {
		int sizeA, upatedRecords = 0;
		int x = 0;
		int mileage;
		Character payRailroadTime = null;
		CarhireCycles cycle;
		sizeA = cycleses.size();

		for (int i = sizeA; i > 0; i--) {
			cycle = cycleses.get(x);
			if (("L".equals(cycle.getCycleStatusCd()) && cycle.getServicePeriod() != null
					&& cycle.getAllowPeriod() != null && cycle.getServicePeriod().intValue() == cycle.getAllowPeriod()
					.intValue())
					&& ((cycle.getAccountTypeCd() != null && cycle.getAccountTypeCd().equals("010")))) {
				mileage = 0;
				for (int j = 0; j < carhireCyclesMileages.size(); j++) {
					CarhireCyclesMileage get = carhireCyclesMileages.get(j);
					if (get.getCarhireCycleId().intValue() == cycle.getCarhireCycleId().intValue()) {
						// For example, rows of 120 and 35 miles for one cycle id give 155 loaded
						// miles.
						mileage = mileage + get.getMiles().intValue();
					}
				}
				cycle.setLoadedMiles(mileage);
				upatedRecords++;
			}
			x++;
		}
	}

	/**
	 * Empty ('E') cycles get their miles the same way as loaded ones. Cycles with any other status
	 * keep the value they were loaded with.
	 */
	private void updateCyclesEmptyMiles(List<CarhireCycles> cycleses, List<ControlParameters> controlParameter) {
		int sizeA, upatedRecords = 0;
		int x = 0;
		int mileage = 0;
		Character payRailroadTime = null;
		CarhireCycles cycle;
		sizeA = cycleses.size();

		for (int i = sizeA; i > 0; i--) {
			cycle = cycleses.get(x);
			if (("E".equals(cycle.getCycleStatusCd()) && (cycle.getServicePeriod() != null
					&& cycle.getAllowPeriod() != null && cycle.getServicePeriod().intValue() == cycle
					.getAllowPeriod().intValue()))
					&& ((cycle.getAccountTypeCd() != null && cycle.getAccountTypeCd().equals("010")))) {
				mileage = 0;
				for (int j = 0; j < carhireCyclesMileages.size(); j++) {
					CarhireCyclesMileage get = carhireCyclesMileages.get(j);
					if (get.getCarhireCycleId().intValue() == cycle.getCarhireCycleId().intValue()) {
						mileage = mileage + get.getMiles().intValue();
					}
				}

				cycle.setEmptyMiles(mileage);
				upatedRecords++;
			}
			x++;
		}
	}

	/**
	 * Lists the cycles whose time units are exactly 0; a null time unit is not treated as zero.
	 * Nothing is removed from cycleses.
	 */
	private void deleteCyclesWithZeroHoursAndZeroMiles(List<CarhireCycles> cycleses,
			List<ControlParameters> controlParameter) {
		int sizeA, upatedRecords = 0;
		int x = 0;
		Character payRailroadTime = null;
		CarhireCycles cycle;
		sizeA = cycleses.size();
		// A new list per road (or equipment), so cycles deleted for an earlier one are not deleted again.
		toBeDeletedCycles = new ArrayList<CarhireCycles>();

		for (int i = sizeA; i > 0; i--) {
			cycle = cycleses.get(x);
			if (cycle.getTimeUnits() != null && cycle.getTimeUnits().intValue() == 0) {
				toBeDeletedCycles.add(cycle);
				upatedRecords++;
			}
			x++;
		}
	}

	/**
	 * Computes three amounts, each rounded to two decimals: time amount as units times time rate,
	 * mileage amount as loaded plus empty miles times mileage rate, and appurtenance amount as
	 * units times appurtenance rate. A null input counts as 0.
	 */
	private void updaeCyclesAmounts_Time_Mileage_Appurtenance(List<CarhireCycles> cycleses,
			List<ControlParameters> controlParameter) {
		int sizeA, upatedRecords = 0;
		int x = 0;
		Character payRailroadTime = null;
		CarhireCycles cycle;
		sizeA = cycleses.size();

		for (int i = sizeA; i > 0; i--) {
			cycle = cycleses.get(x);
			if ((cycle.getServicePeriod() != null && cycle.getAllowPeriod() != null && cycle.getServicePeriod()
					.intValue() == cycle.getAllowPeriod().intValue())
					&& (cycle.getAccountTypeCd() != null && cycle.getAccountTypeCd().equals("010"))) {
				// For example, 24 hours at 1.250 give 30.00.
				cycle.setTimeAmt(Util.roundTwoDecimals_Double((cycle.getTimeUnits() != null ? cycle.getTimeUnits()
						.intValue() : 0)
						* (cycle.getTimeRate() != null ? cycle.getTimeRate().doubleValue() : 0d)));
				// For example, 100 loaded and 20 empty miles at 0.105 give 12.60.
				cycle.setMileageAmt(Util.roundTwoDecimals_Double(((cycle.getLoadedMiles() != null ? cycle
						.getLoadedMiles().intValue() : 0) + (cycle.getEmptyMiles() != null ? cycle.getEmptyMiles()
						.intValue() : 0))
						* (cycle.getMileageRate() != null ? cycle.getMileageRate().doubleValue() : 0d)));
				// Appurtenance is charged on time units, not miles: 24 hours at 0.500 give 12.00.
				cycle.setAppurtenanceAmt(Util.roundTwoDecimals_Double(((cycle.getTimeUnits() != null ? cycle
						.getTimeUnits().intValue() : 0))
						* (cycle.getAppurtenanceRate() != null ? cycle.getAppurtenanceRate().doubleValue() : 0d)));
				upatedRecords++;
			}
			x++;
		}
	}

	/**
	 * The total is time plus mileage plus appurtenance amount plus penalty, rounded to two
	 * decimals, and a null penalty counts as 0. For example, 30.00 + 12.60 + 12.00 + 0 gives
	 * 54.60. The three amounts are read without null checks, unlike the penalty.
	 */
	private void updateCyclesTotalAmounts(List<CarhireCycles> cycleses, List<ControlParameters> controlParameter) {
		int sizeA, upatedRecords = 0;
		int x = 0;
		int batch_num = 0;
		int max_rec = 0;
		Character payRailroadTime = null;
		CarhireCycles cycle;
		sizeA = cycleses.size();
		max_rec = cycleses.size();

		for (int i = sizeA; i > 0; i--) {
			batch_num++;
			cycle = cycleses.get(x);
			if ((cycle.getServicePeriod() != null && cycle.getAllowPeriod() != null && cycle.getServicePeriod()
					.intValue() == cycle.getAllowPeriod().intValue())
					&& (cycle.getAccountTypeCd() != null && cycle.getAccountTypeCd().equals("010"))) {
				cycle.setTotalAmt(Util.roundTwoDecimals_Double(cycle.getTimeAmt() + cycle.getMileageAmt()
						+ cycle.getAppurtenanceAmt()
						+ (cycle.getPenaltyAmt() != null ? cycle.getPenaltyAmt().doubleValue() : 0d)));
				upatedRecords++;
			}
			x++;
			if ((batch_num % 20 == 0) || ((max_rec - batch_num) < 20 && max_rec == batch_num)) {
				cycleProcessorDao.flushAndCler();
			}
		}
	}

	/**
	 * Looks up an owner roadmark only for cycles that have none or an empty one, and keeps the old
	 * value when the DAO returns null. This applies to every cycle, not just those that pass the
	 * period and 010 checks.
	 */
	private void updateOwnerMark(List<CarhireCycles> cycleses, List<ControlParameters> controlParameter) {
		int sizeA, upatedRecords = 0;
		int x = 0;
		int batch_num = 0;
		int max_rec = 0;
		CarhireCycles cycle;
		sizeA = cycleses.size();
		max_rec = cycleses.size();

		for (int i = sizeA; i > 0; i--) {
			batch_num++;
			cycle = cycleses.get(x);
			if ((cycle.getOwnerRoadmark() == null) || (cycle.getOwnerRoadmark().equals(""))) {
				String ownerMark = cycleProcessorDao.getOwnerMark(cycle);
				if (ownerMark != null) {
					cycle.setOwnerRoadmark(ownerMark);
					upatedRecords++;
				}
			}
			x++;
			if ((batch_num % 20 == 0) || ((max_rec - batch_num) < 20 && max_rec == batch_num)) {
				cycleProcessorDao.flushAndCler();
			}
		}
	}

	/**
	 * Applies the DAO's car type code to every cycle whenever it is not null, overriding the car
	 * type the rate step copied. No period or account checks apply here.
	 */
	private void updateCartypeCode(List<CarhireCycles> cycleses, List<ControlParameters> controlParameter) {
		int sizeA, upatedRecords = 0;
		int x = 0;
		int batch_num = 0;
		int max_rec = 0;
		String carTypeCode;
		CarhireCycles cycle;
		sizeA = cycleses.size();
		max_rec = cycleses.size();

		for (int i = sizeA; i > 0; i--) {
			batch_num++;
			cycle = cycleses.get(x);
			carTypeCode = cycleProcessorDao.getCarTypeCode(cycle);
			if (carTypeCode != null) {
				cycle.setCarTypeCd(carTypeCode);
				upatedRecords++;
			}
			// Uses the same flush rule as the other steps: every 20 records and once at the last
			// one.
			if ((batch_num % 20 == 0) || ((max_rec - batch_num) < 20 && max_rec == batch_num)) {
				cycleProcessorDao.flushAndCler();
			}
			x++;
		}
	}
}
