package com.garsanex.control.service.impl;

import com.garsanex.control.dao.ReclaimDao;
import com.garsanex.control.model.AccountingPeriod;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.reclaim.CarhireReclaims;
import com.garsanex.control.service.MailService;
import com.garsanex.control.service.ReclaimService;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

public class ReclaimServiceImpl implements ReclaimService {

	private static Logger log = Logger
			.getLogger("com.controller");

	private ReclaimDao reclaimDao;

	private MailService mailService;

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
}
