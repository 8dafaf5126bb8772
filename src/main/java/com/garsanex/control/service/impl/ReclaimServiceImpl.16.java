package com.garsanex.control.service.impl;

import com.garsanex.control.dao.CarhireEventDao;
import com.garsanex.control.dao.ReclaimDao;
import com.garsanex.control.model.AccountingPeriod;
import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.reclaim.CarhireReclaims;
import com.garsanex.control.model.reclaim.Reclaim;
import com.garsanex.control.model.reclaim.ReclaimAudit;
import com.garsanex.control.service.MailService;
import com.garsanex.control.service.ReclaimService;
import com.garsanex.control.util.ControlGlobalConst;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Reclaim maintenance service: removes inactive reclaims, creates reclaims, and applies reclaim
 * audits to carhire events.
 */
public class ReclaimServiceImpl implements ReclaimService {

	private static Logger log = Logger.getLogger("com.controller");

	private ReclaimDao reclaimDao;
	private MailService mailService;
	private CarhireEventDao carhireEventDao;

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
