package com.garsanex.control.service.impl;

import com.garsanex.control.dao.ControlDao;
import com.garsanex.control.dao.ReclaimDao;
import com.garsanex.control.model.AccountingPeriod;
import com.garsanex.control.model.CarhireCycles;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.reclaim.CarhireReclaimCycle;
import com.garsanex.control.model.reclaim.CarhireReclaims;
import com.garsanex.control.model.reclaim.Event;
import com.garsanex.control.model.reclaim.Reclaim;
import com.garsanex.control.service.MailService;
import com.garsanex.control.service.ReclaimService;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Removes reclaim cycles by road, by car or by cycle id. It also splits a reclaim's time span
 * along accounting period bounds.
 */
public class ReclaimServiceImpl implements ReclaimService {

	private static Logger log = Logger.getLogger("com.controller");
	private ReclaimDao reclaimDao;

	private MailService mailService;

	private ControlDao controlDao;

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
}
