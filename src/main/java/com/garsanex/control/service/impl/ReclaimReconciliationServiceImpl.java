/*
 * Reconciles reclaim rows against car hire cycles. For each road that has periods from
 * reclaimDao.getperiods, it fetches the reconciliation rows and groups consecutive rows that share
 * a carhire cycle id into ReclaimReconcilitaionLogic objects. For each group whose rate differs,
 * it queues the old reclaim for deletion and the group's new cycles for insertion, then hands both
 * lists to saveReclaimReconcicliations in one call per road or car. Each run writes a DataLogs row
 * marked SUCCESSFUL or ERROR with a deleted count; on failure it also mails the exception text and
 * rethrows as RuntimeException. The DAOs arrive through setters and must be set before any run.
 */
package com.garsanex.control.service.impl;

import com.garsanex.control.dao.CarhireEventDao;
import com.garsanex.control.dao.ControlDao;
import com.garsanex.control.dao.CycleProcessorDao;
import com.garsanex.control.dao.ReclaimDao;
import com.garsanex.control.model.CarhireCycles;
import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.reclaim.ReclaimReconciliation;
import com.garsanex.control.model.reclaim.ReclaimReconcilitaionLogic;
import com.garsanex.control.model.reclaim.Trip;
import com.garsanex.control.service.MailService;
import com.garsanex.control.service.ReclaimReconciliationService;
import com.garsanex.control.util.Util;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ReclaimReconciliationServiceImpl implements
		ReclaimReconciliationService {
	private static Logger log = Logger.getLogger(ReclaimReconciliationServiceImpl.class);
	private ReclaimDao reclaimDao;
	private CycleProcessorDao cycleProcessorDao;
	private List<Trip> trips = new ArrayList<Trip>();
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

	public void setCycleProcessorDao(CycleProcessorDao cycleProcessorDao) {
		this.cycleProcessorDao = cycleProcessorDao;
	}
	
	public void setCarhireEventDao(CarhireEventDao carhireEventDao) {
		this.carhireEventDao = carhireEventDao;
	}

	/**
	 * Source of the roads walked by executeReclaimReconciliation and executeReclaimPennySolving.
	 */
	public List<String> getRoadList() {
		return controlDao.getAllControlRoads();
	}

	public List<ControlParameters> getControlParametersList() {
		return controlDao.getAllControlParameters();
	}

	/**
	 * The reconciliation of executeReclaimReconciliation, on the rows of the given cars only (each
	 * car's road and open periods).
	 */
	@Override
	public void executeReclaimReconciliationByEquips(ArrayList<Equip> equipments) throws Exception {
		log.info("############## ReclaimReconciliation processor by equipment starting ###################");
		DataLogs dataLog = new DataLogs();
		// dateReceived is stamped before any work, so the log shows the run's start; dateLoaded is
		// set at the end of either the success or the error branch.
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		int delCounter = 0;
		try {
			for (Equip equip : equipments) {
				String road = equip.getRoadMark();
				log.info("road=" + road + " equipInit=" + equip.getEquipInit() + " equipNum=" + equip.getEquipNum());
				// A car whose road has no periods is skipped, and the loop moves on to the next
				// car.
				List<BigDecimal> periods = reclaimDao.getperiods(road);
				if (periods.isEmpty()) {
					log.info("periods empty");
					continue;
				}
				List<ReclaimReconciliation> reclaimReconciliations = new ArrayList<ReclaimReconciliation>();
				// The DAO rows are filtered again: only rows whose initial and number both equal
				// this car's (compared with equals) are kept, whatever else the query returns.
				for (ReclaimReconciliation row : reclaimDao.getReclaimsForReconciliations(road, periods, equip)) {
					if (equip.getEquipInit().equals(row.getEquipInitial()) && equip.getEquipNum().equals(row.getEquipNum())) {
						reclaimReconciliations.add(row);
					}
				}
				if (reclaimReconciliations.isEmpty()) {
					log.info("reclaims zero");
					continue;
				}
				// Rows must arrive with each cycle's rows adjacent, because the grouping step
				// starts a new group whenever the cycle id changes from the previous row.
				List<ReclaimReconcilitaionLogic> reconcilitaionLogics = executeReclaimReconciliation(reclaimReconciliations);
				List<CarhireCycles> toBeDeleted = new ArrayList<CarhireCycles>();
				List<CarhireCycles> newReclaimList = new ArrayList<CarhireCycles>();
				// Only groups with a differing rate change the database. For example, with three
				// groups of which one differs, that group's old reclaim goes into toBeDeleted and
				// all of its new cycles go into newReclaimList.
				for (ReclaimReconcilitaionLogic logic : reconcilitaionLogics) {
					if (logic.isRateDifferent()) {
						newReclaimList.addAll(logic.getNewCyclces());
						toBeDeleted.add(logic.getOldReclaim());
					}
				}
				// Called once per car that has rows, even with two empty lists when no rate
				// differs.
				reclaimDao.saveReclaimReconcicliations(toBeDeleted, newReclaimList);
				// Counts only the deleted old reclaims; inserted cycles are not counted, and
				// recordsUpdated is written as 0.
				delCounter += toBeDeleted.size();
			}
			dataLog.setComments("SUCCESSFUL");
			dataLog.setDataCategory("RECLAIM_RECONCIL");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsDeleted(delCounter);
			dataLog.setRecordsUpdated(0);
			reclaimDao.saveDatalog(dataLog);
			log.info("################# finished ReclaimReconciliation by equipment ####################");
		} catch (Exception ex) {
			// The error log keeps the original dateReceived but records zero counts, whatever was
			// counted before the failure. The caller receives a RuntimeException with a fixed
			// message, so the original exception appears only in the log and the mail.
			log.error(ex.toString(), ex);
			dataLog.setComments("<font color='red'>ERROR</font>");
			dataLog.setDataCategory("RECLAIM_RECONCIL");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsDeleted(Long.valueOf(0));
			dataLog.setRecordsUpdated(Long.valueOf(0));
			reclaimDao.saveDatalog(dataLog);
			Util.sendMail("RECLAIM_RECONCILIATION PROCESS ERROR", ex.toString());
			throw new RuntimeException("Error in RECLAIM_RECONCILIATION PROCESS, nothing saved to database,Please contact Control Team");
		}
	}
	@Override
	public void executeReclaimPennySolving() {
		log.info("############## ReclaimPennySolving processor starting ###################");
		 DataLogs dataLog = new DataLogs();
		 dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		 int delCounter=0;
		 int updateCounter= 0;
		 try{
			 // This list is never filled in this method, so any road reaching the emptiness check
			 // below would be skipped too.
			 List<ReclaimReconciliation> reclaimReconciliations = new ArrayList<ReclaimReconciliation>();
			 List<String> roads = getRoadList(); 
			 // empties the road list, so the per-road loop below does not run
			 roads.removeAll(roads);
			 int size = roads.size();
			 log.info("roads count="+size+" roads="+roads);
			 for (int i = 0; i < roads.size(); i++) {
				 String road = roads.get(i);
				 log.info("road="+road);
				 List<BigDecimal> periods = reclaimDao.getperiods(road);
				 log.info("periods>"+periods);
				 if (periods.isEmpty()) { 
					 log.info("periods empty"); 
					 continue;
				 }
				 if (reclaimReconciliations.isEmpty()) { 
					log.info("reclaims zero"); 
					continue;
				 }
				 List<ReclaimReconcilitaionLogic> reconcilitaionLogics = executeReclaimReconciliation(reclaimReconciliations);
				 List<CarhireCycles> toBeDeleted = new ArrayList<CarhireCycles>();
				 List<CarhireCycles> newReclaimList = new ArrayList<CarhireCycles>();
				 for (int x=0; x < reconcilitaionLogics.size(); x++) {
					ReclaimReconcilitaionLogic logic = reconcilitaionLogics.get(x);
					if (logic.isRateDifferent()) {
						List<CarhireCycles> newCyclces = logic.getNewCyclces();
						newReclaimList.addAll(newCyclces);
						CarhireCycles oldReclaim = logic.getOldReclaim();
						toBeDeleted.add(oldReclaim);
						
					}
				}
				
			}
			// The one database change this method makes; it runs whether or not any road was
			// handled above.
			reclaimDao.updateReclaimPennySolving();
			
			dataLog.setComments("SUCCESSFUL");
			// Success is logged under TRIP_INAC, while the error branch uses RECLAIM_RECONCIL.
			// Both counters stay 0 because nothing in this method increments them.
			dataLog.setDataCategory("TRIP_INAC");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsDeleted(delCounter);
			dataLog.setRecordsUpdated(updateCounter);
			reclaimDao.saveDatalog(dataLog);
			log.info("################# finished ReclaimPennySolving ####################");	
		}catch (Exception ex) {
			 ex.printStackTrace();
			 dataLog.setComments("<font color='red'>ERROR</font>");
			dataLog.setDataCategory("RECLAIM_RECONCIL");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
					dataLog.setRecordsDeleted(Long.valueOf(0));
					dataLog.setRecordsUpdated(Long.valueOf(0));
					reclaimDao.saveDatalog(dataLog);
					Util.sendMail("ReclaimPennySolving PROCESS ERROR", ex.toString());
					log.error(ex.toString(),ex);
					log.error(" Application Error  "+ex.getMessage());
					throw new RuntimeException("Error in ReclaimPennySolving PROCESS, nothing saved to database,Please contact Control Team");
			}
	}
	@Override
	public void executeReclaimReconciliation() throws Exception {
		log.info("############## ReclaimReconciliation processor starting ###################");
		 DataLogs dataLog = new DataLogs();
		 dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		 int delCounter=0;
		 int updateCounter= 0;
		 try{
			 List<ReclaimReconciliation> reclaimReconciliations = new ArrayList<ReclaimReconciliation>();
			 // Every control road is processed in list order. The rows list is replaced for each
			 // road, so nothing carries over from one road to the next.
			 List<String> roads = getRoadList(); 
			 int size = roads.size();
			 log.info("roads count="+size+" roads="+roads);
			 for (int i = 0; i < roads.size(); i++) {
				 String road = roads.get(i);
				 log.info("road="+road);
				 List<BigDecimal> periods = reclaimDao.getperiods(road);
				 log.info("periods>"+periods);
				 if (periods.isEmpty()) { 
					 log.info("periods empty"); 
					 continue;
				 }
				 // Passes null where the by-car run passes a car, and applies no per-car filter
				 // afterwards, so all returned rows for the road are reconciled.
				 reclaimReconciliations = reclaimDao.getReclaimsForReconciliations(road, periods, null);
					if (reclaimReconciliations.isEmpty()) { 
						log.info("reclaims zero"); 
						continue;
					 }
					 List<ReclaimReconcilitaionLogic> reconcilitaionLogics = executeReclaimReconciliation(reclaimReconciliations);
					 List<CarhireCycles> toBeDeleted = new ArrayList<CarhireCycles>();
					 List<CarhireCycles> newReclaimList = new ArrayList<CarhireCycles>();
					 for (int x=0; x < reconcilitaionLogics.size(); x++) {
						ReclaimReconcilitaionLogic logic = reconcilitaionLogics.get(x);
						if (logic.isRateDifferent()) {
							List<CarhireCycles> newCyclces = logic.getNewCyclces();
							newReclaimList.addAll(newCyclces);
							CarhireCycles oldReclaim = logic.getOldReclaim();
							toBeDeleted.add(oldReclaim);
							
						}
					}
				// One save per road, holding the old reclaims to delete and the replacement cycles
				// to insert.
				reclaimDao.saveReclaimReconcicliations(toBeDeleted, newReclaimList);
				// Summed across roads into recordsDeleted; an exception on a later road replaces
				// this total with 0 in the error log.
				delCounter += toBeDeleted.size();
				
			}
			dataLog.setComments("SUCCESSFUL");
			dataLog.setDataCategory("RECLAIM_RECONCIL");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsDeleted(delCounter);
			dataLog.setRecordsUpdated(updateCounter);
			reclaimDao.saveDatalog(dataLog);
			log.info("################# finished ReclaimReconciliation ####################");	
		}catch (Exception ex) {
			 ex.printStackTrace();
			 dataLog.setComments("<font color='red'>ERROR</font>");
			dataLog.setDataCategory("RECLAIM_RECONCIL");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
					dataLog.setRecordsDeleted(Long.valueOf(0));
					dataLog.setRecordsUpdated(Long.valueOf(0));
					reclaimDao.saveDatalog(dataLog);
					Util.sendMail("RECLAIM_RECONCILIATION PROCESS ERROR", ex.toString());
					log.error(ex.toString(),ex);
					log.error(" Application Error  "+ex.getMessage());
					throw new RuntimeException("Error in RECLAIM_RECONCILIATION PROCESS, nothing saved to database,Please contact Control Team");
			}
	}
		// groups consecutive rows that share a carhire cycle id into one logic object
		private List executeReclaimReconciliation(List<ReclaimReconciliation> reclaimReconciliations) {
			// Prints the row count to standard output, not the log. Grouping trace: rows with
			// cycle ids 7, 7, 9, 7 yield three groups, [7,7], [9] and [7], since only a change
			// from the previous row's id opens a new group.
			System.out.println(reclaimReconciliations.size());
			List<ReclaimReconcilitaionLogic> reconcilitaionLogics = new ArrayList<ReclaimReconcilitaionLogic>();
			int reclaimID = 0;
			ReclaimReconcilitaionLogic reclaimReconcilitaionLogic = null;
			for (int i = 0; i < reclaimReconciliations.size(); i++) {
				ReclaimReconciliation cycle = reclaimReconciliations.get(i);
				if (cycle.getCarhireCycleId()!=reclaimID) {
					reclaimReconcilitaionLogic = new ReclaimReconcilitaionLogic();
					// The new group is added to the result before its first row, so later rows
					// with the same id extend the object already in the list.
					reconcilitaionLogics.add(reclaimReconcilitaionLogic);
					reclaimReconcilitaionLogic.addCycle(cycle);
					reclaimID = cycle.getCarhireCycleId();
				} else {
					reclaimReconcilitaionLogic.addCycle(cycle);
				}
			}
			return reconcilitaionLogics;
										
		}
	}
