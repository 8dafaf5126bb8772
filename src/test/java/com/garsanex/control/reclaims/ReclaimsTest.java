/*
 * Drives the six reclaim jobs against road ABC in the open period 202403. Reconciliation reprices
 * reclaim cycles at their payment cycle's rate, and penny solving rounds reclaim cycle amounts. A
 * chain of the create, update, create-cycle and audit jobs takes one trip from a reclaim record to
 * a reclaim cycle. All tests share the database, so each uses its own cycle, trip and car numbers,
 * and log counts grow from run to run.
 */
package com.garsanex.control.reclaims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.reclaim.ApplyReclaimAuditCtrl;
import com.garsanex.control.controller.reclaim.CreateReclaimCtrl;
import com.garsanex.control.controller.reclaim.CreateReclaimCycleCtrl;
import com.garsanex.control.controller.reclaim.ReclaimPennySolvingCtrl;
import com.garsanex.control.controller.reclaim.ReclaimReconciliationCtrl;
import com.garsanex.control.controller.reclaim.UpdateReclaimCtrl;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs CreateReclaimCtrl, CreateReclaimCycleCtrl, UpdateReclaimCtrl, ApplyReclaimAuditCtrl, ReclaimReconciliationCtrl, ReclaimPennySolvingCtrl. */
public class ReclaimsTest extends ControlTestSupport {


	@BeforeClass
	public static void start() throws Exception {
		startStandIns();
		ReclaimData.road(db, "ABC", 202403);
	}

	/**
	 * Counts the log rows of one category whose comment matches a LIKE pattern; without %, the
	 * comment must match exactly, and '%' as the category matches every category.
	 */
	private int logs(String category, String comment) {
		return db.queryForObject("select count(*) from DATA_LOGS where DATA_CATEGORY = ? and COMMENTS like ?", Integer.class, category, comment);
	}

	/** A reclaim cycle (time rate 2.0, 10 hours) beside a payment cycle of the same trip at time rate 3.0. */
	private void reclaimCycle(int id, int payId, String num, long trip) {
		// The reclaim cycle's 10 hours at 2.0 give a time amount and total of 20.0, with reclaim
		// id 7 and no mileage, appurtenance or penalty.
		db.update("insert into CARHIRE_CYCLES (CARHIRE_CYCLE_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, SERVICE_PERIOD, ALLOW_PERIOD, BEG_CYCLE_DATE, END_CYCLE_DATE,"
				+ " TIME_UNITS, TIME_RATE, TIME_AMT, LOADED_MILES, EMPTY_MILES, MILEAGE_RATE, MILEAGE_AMT, APPURTENANCE_AMT, PENALTY_AMT, TOTAL_AMT, CYCLE_STATUS_CD,"
				+ " CARHIRE_TRIP_ID, RECLAIM_ID, PROCESSED_BY, MODIFIED_BY) values (?, 'ABC', 'TTX', ?, 202403, 202403, TIMESTAMP '2024-03-02 10:00:00', TIMESTAMP '2024-03-02 20:00:00',"
				+ " 10, 2.0, 20.0, 0, 0, 0.0, 0.0, 0.0, 0.0, 20.0, 'L', ?, 7, 'RECLAIM CYCLE', 'RECLAIM CYCLE')", id, num, trip);
		// The payment cycle of the same car and trip runs from 03-01 to 03-05, which is 96 hours;
		// at 3.0 that gives 288.0.
		db.update("insert into CARHIRE_CYCLES (CARHIRE_CYCLE_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, SERVICE_PERIOD, ALLOW_PERIOD, BEG_CYCLE_DATE, END_CYCLE_DATE,"
				+ " TIME_UNITS, TIME_RATE, TIME_AMT, LOADED_MILES, EMPTY_MILES, MILEAGE_RATE, CYCLE_STATUS_CD, CARHIRE_TRIP_ID, PROCESSED_BY)"
				+ " values (?, 'ABC', 'TTX', ?, 202403, 202403, TIMESTAMP '2024-03-01 00:00:00', TIMESTAMP '2024-03-05 00:00:00', 96, 3.0, 288.0, 0, 0, 0.0, 'L', ?, 'CYCLE')", payId, num, trip);
	}

	@Test
	public void reconciliationRepricesReclaimCyclesAtThePaymentRate() throws Exception {
		reclaimCycle(20, 21, "1", 5);
		ReclaimReconciliationCtrl.main(new String[0]);
		// The original reclaim cycle is expected to be gone, replaced by one at the payment rate:
		// 10 hours times 3.0 give 30.0.
		assertEquals(0, db.queryForObject("select count(*) from CARHIRE_CYCLES where CARHIRE_CYCLE_ID = 20", Integer.class).intValue());
		// Leaving out payment cycle 21 leaves exactly one rate-3.0 cycle for car 1, as
		// queryForObject needs.
		assertEquals(30.0, db.queryForObject("select TIME_AMT from CARHIRE_CYCLES where EQUIP_NUM = '1' and TIME_RATE = 3.0 and CARHIRE_CYCLE_ID <> 21", Double.class), 0.001);
		assertEquals(1, logs("RECLAIM_RECONCIL", "SUCCESSFUL"));

		// by equipment: only the named car's reclaim cycle is repriced
		reclaimCycle(30, 31, "2", 6);
		reclaimCycle(40, 41, "3", 7);
		// The argument names road, initial and car. Car 3's reclaim cycle 40 stays untouched, and
		// the success count reaches two because the first run's log row remains.
		ReclaimReconciliationCtrl.main(new String[] { "ABC TTX 2" });
		assertEquals(0, db.queryForObject("select count(*) from CARHIRE_CYCLES where CARHIRE_CYCLE_ID = 30", Integer.class).intValue());
		assertEquals(1, db.queryForObject("select count(*) from CARHIRE_CYCLES where CARHIRE_CYCLE_ID = 40", Integer.class).intValue());
		assertEquals(2, logs("RECLAIM_RECONCIL", "SUCCESSFUL"));
	}

	@Test
	public void pennySolvingRoundsReclaimCycleAmounts() throws Exception {
		// The time of 10.006 and mileage of 1.004 already sum to the stored total 11.01; after the
		// run, the time is expected at 10.01 and the total unchanged.
		db.update("insert into CARHIRE_CYCLES (CARHIRE_CYCLE_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, SERVICE_PERIOD, TIME_AMT, MILEAGE_AMT, APPURTENANCE_AMT, PENALTY_AMT, TOTAL_AMT, RECLAIM_ID)"
				+ " values (50, 'ABC', 'TTX', '9', 202403, 10.006, 1.004, 0, 0, 11.01, 8)");
		ReclaimPennySolvingCtrl.main(new String[0]);
		assertEquals(11.01, db.queryForObject("select TOTAL_AMT from CARHIRE_CYCLES where CARHIRE_CYCLE_ID = 50", Double.class), 0.0000001);
		assertEquals(10.01, db.queryForObject("select TIME_AMT from CARHIRE_CYCLES where CARHIRE_CYCLE_ID = 50", Double.class), 0.0000001);
		assertEquals("RECLAIM PENNY SOLVING", db.queryForObject("select MODIFIED_BY from CARHIRE_CYCLES where CARHIRE_CYCLE_ID = 50", String.class));
		// The check asks for at least one row, so it holds whatever else has been logged under
		// that category.
		assertTrue(logs("TRIP_INAC", "SUCCESSFUL") >= 1);
	}

	@Test
	public void reclaimJobsRunOverTheControlRoads() throws Exception {
		// a trip of car TTX 100 whose ICR and ICH carry reclaim code R1 / pool P1, and the R1 master
		db.update("insert into CARHIRE_TRIPS (CARHIRE_TRIP_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, RECEIPT_CARHIRE_EVENT_ID, DELIVERY_CARHIRE_EVENT_ID, RECEIPT_DATETIME,"
				+ " DELIVERY_DATETIME, RECEIPT_PERIOD, DELIVERY_PERIOD, TRIGGER_CARHIRE_EVENT_ID, TRIGGER_DATETIME, TRIGGER_EVENT_TYPE_CD) values (60, 'ABC', 'TTX', '100', 101, 102,"
				+ " TIMESTAMP '2024-03-02 10:00:00', TIMESTAMP '2024-03-04 12:00:00', 202403, 202403, 101, TIMESTAMP '2024-03-02 10:00:00', 'ICR')");
		ReclaimData.event(db, 101, "ABC", "TTX", "100", "ICR", "2024-03-02 10:00:00", 202403, "Y");
		ReclaimData.event(db, 102, "ABC", "TTX", "100", "ICH", "2024-03-04 12:00:00", 202403, "Y");
		db.update("update CARHIRE_EVENTS set RECLAIM_CD = 'R1', RECLAIM_POOL = 'P1' where CARHIRE_EVENT_ID in (101, 102)");
		db.update("insert into RECLAIMS_SPECIAL (ID, ORG_ROADMARK, RECLAIM_CD, RECLAIM_SUB_CD, ACTIVE, PRIORITY, CALC_BEG_EVENT, CALC_END_EVENT, HOURS_LIMIT, EFFECTIVE_PERIOD, EXPIRATION_PERIOD, DESCRIPTION)"
				+ " values (1, 'ABC', 'R1', 'P1', 'Y', 1, 'ICR', 'ICH', 24, 202401, 202412, 'R1 reclaim')");
		// The trip's ICR and ICH both carry R1/P1, and master R1-P1 is active from 202401 to
		// 202412, so one reclaim is expected from event 101 to 102 on trip 60. The log comment is
		// compared exactly as the job writes it.
		CreateReclaimCtrl.main(new String[0]);
		assertEquals(1, logs("RECLAIM_CREATING", "1 records are inserted sucessfully"));
		assertEquals(1, db.queryForObject("select count(*) from CARHIRE_RECLAIMS where EQUIP_NUM = '100' and RECLAIM_CD = 'R1' and RECLAIM_SUB_CD = 'P1'"
				+ " and BEG_CARHIRE_EVENT_ID = 101 and END_CARHIRE_EVENT_ID = 102 and RECLAIM_TRIP_ID = 60", Integer.class).intValue());

		// as if made before its ICH came in: no end, no hours, no limits, triggered at the ICR
		db.update("update CARHIRE_RECLAIMS set END_CARHIRE_EVENT_ID = null, END_DATETIME = null, END_PERIOD = null, RECLAIM_HOURS = null, BEG_LIMIT_DATETIME = null,"
				+ " BEG_LIMIT_PERIOD = null, END_LIMIT_DATETIME = null, END_LIMIT_PERIOD = null, CONTINUE_PROCESSING = 'Y', TRIGGER_CARHIRE_EVENT_ID = 101,"
				+ " TRIGGER_DATETIME = TIMESTAMP '2024-03-02 10:00:00', TRIGGER_EVENT_TYPE_CD = 'ICR' where EQUIP_NUM = '100'");
		UpdateReclaimCtrl.main(new String[0]);
		// the ICH found as the end, then in the same run 50 hours from the ICR to the ICH, capped at the master's 24-hour limit:
		// limits 03-02 10:00 .. 03-03 10:00, ready for cycles (N)
		assertEquals(1, logs("RECLAIM_UP_NON_ADJUS", "%1 records are updated%"));
		assertEquals(1, db.queryForObject("select count(*) from CARHIRE_RECLAIMS where EQUIP_NUM = '100' and END_CARHIRE_EVENT_ID = 102 and RECLAIM_HOURS = 24 and CONTINUE_PROCESSING = 'N'"
				+ " and BEG_LIMIT_DATETIME = TIMESTAMP '2024-03-02 10:00:00' and END_LIMIT_DATETIME = TIMESTAMP '2024-03-03 10:00:00'", Integer.class).intValue());

		// Gives mark TTX an entry valid from 2000 to 2099 before the reclaim cycles are created.
		db.update("insert into IRF.IRF_MARK (ROADMARK, OWNERMARK, ROADMARK_TYPE, EFFECTIVE_DATE, EXPIRATION_DATE) values ('TTX', 'TTX', 'PP', date '2000-01-01', date '2099-12-31')");
		ReclaimData.cycle(db, 61, "ABC", "TTX", "100", 202403, "2024-03-01 00:00:00", "2024-03-05 00:00:00");
		db.update("update CARHIRE_CYCLES set CARHIRE_TRIP_ID = 60, TIME_RATE = 2.0, MILEAGE_RATE = 0.0, CYCLE_STATUS_CD = 'L' where CARHIRE_CYCLE_ID = 61");
		CreateReclaimCycleCtrl.main(new String[0]);
		// the payment cycle's loaded rate 2.0 taken back for the 24 reclaimed hours
		assertEquals(1, logs("RECLAIM_CYCLE_CREATING", "%1 records are inserted%"));
		// -24 units times the rate 2.0 give the asserted total of -48.0.
		assertEquals(-48.0, db.queryForObject("select TOTAL_AMT from CARHIRE_CYCLES where EQUIP_NUM = '100' and PROCESSED_BY = 'RECLAIM CYCLE' and TIME_UNITS = -24"
				+ " and RECLAIM_CODE = 'R1' and RECLAIM_ID = (select CARHIRE_RECLAIMS_ID from CARHIRE_RECLAIMS where EQUIP_NUM = '100')", Double.class), 0.001);

		// the audit says event 103 (ICR of TTX 200, coded R1-P1) should be R2-P2, a master whose calculation begins at the ICR
		ReclaimData.event(db, 103, "ABC", "TTX", "200", "ICR", "2024-03-06 08:00:00", 202403, "Y");
		db.update("update CARHIRE_EVENTS set RECLAIM_CD = 'R1', RECLAIM_POOL = 'P1' where CARHIRE_EVENT_ID = 103");
		db.update("insert into RECLAIMS_SPECIAL (ID, ORG_ROADMARK, RECLAIM_CD, RECLAIM_SUB_CD, ACTIVE, PRIORITY, CALC_BEG_EVENT, CALC_END_EVENT, EFFECTIVE_PERIOD, EXPIRATION_PERIOD)"
				+ " values (2, 'ABC', 'R2', 'P2', 'Y', 1, 'ICR', 'ICH', 202401, 202412)");
		// The audit row's id is 103, the same as the event's, and it names the event by equipment,
		// type and time text.
		db.update("insert into RECLAIM_AUDIT (RECLAIM_AUDIT_ID, RECLAIM_SOURCE, ORG_ROADMARK, SERVICE_PERIOD, CURRENT_RECLAIM, AUDIT_RECLAIM, EQUIPMENT, EQUIP_INITIAL, EVENT, EVENT_DATATIME, PRIORITY)"
				+ " values (103, 'S', 'ABC', '202403', 'R1-P1', 'R2-P2', 'TTX 200', 'TTX', 'ICR', '2024-03-06 08:00', 1)");
		// The event with the old code is expected to be made inactive, not changed, with a new
		// active R2-P2 event generated beside it.
		ApplyReclaimAuditCtrl.main(new String[0]);
		assertEquals("N", db.queryForObject("select ACTIVE from CARHIRE_EVENTS where CARHIRE_EVENT_ID = 103", String.class));
		assertEquals(1, db.queryForObject("select count(*) from CARHIRE_EVENTS where EQUIP_NUM = '200' and ACTIVE = 'Y' and RECLAIM_CD = 'R2' and RECLAIM_POOL = 'P2'"
				+ " and PROCESSED_BY = 'RECLAIM GENERATED'", Integer.class).intValue());
		// No log row of any category may contain ERROR, which covers every job this class has run
		// so far.
		assertEquals(0, logs("%", "%ERROR%"));
	}
}
