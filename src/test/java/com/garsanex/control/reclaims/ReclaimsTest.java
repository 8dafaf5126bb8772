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

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/** Jobs CreateReclaimCtrl, CreateReclaimCycleCtrl, UpdateReclaimCtrl, ApplyReclaimAuditCtrl, ReclaimReconciliationCtrl, ReclaimPennySolvingCtrl. */
public class ReclaimsTest extends ControlTestSupport {

	private static ClassPathXmlApplicationContext ctx;
	private static JdbcTemplate db;

	@BeforeClass
	public static void start() throws Exception {
		freshStandIns();
		ctx = context();
		db = jdbc(ctx);
		ReclaimData.road(db, "ABC", 202403);
	}

	@AfterClass
	public static void stop() {
		ctx.close();
	}

	private int logs(String category, String comment) {
		return db.queryForObject("select count(*) from DATA_LOGS where DATA_CATEGORY = ? and COMMENTS like ?", Integer.class, category, comment);
	}

	/** A reclaim cycle (time rate 2.0, 10 hours) beside a payment cycle of the same trip at time rate 3.0. */
	private void reclaimCycle(int id, int payId, String num, long trip) {
		db.update("insert into CARHIRE_CYCLES (CARHIRE_CYCLE_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, SERVICE_PERIOD, ALLOW_PERIOD, BEG_CYCLE_DATE, END_CYCLE_DATE,"
				+ " TIME_UNITS, TIME_RATE, TIME_AMT, LOADED_MILES, EMPTY_MILES, MILEAGE_RATE, MILEAGE_AMT, APPURTENANCE_AMT, PENALTY_AMT, TOTAL_AMT, CYCLE_STATUS_CD,"
				+ " CARHIRE_TRIP_ID, RECLAIM_ID, PROCESSED_BY, MODIFIED_BY) values (?, 'ABC', 'TTX', ?, 202403, 202403, TIMESTAMP '2024-03-02 10:00:00', TIMESTAMP '2024-03-02 20:00:00',"
				+ " 10, 2.0, 20.0, 0, 0, 0.0, 0.0, 0.0, 0.0, 20.0, 'L', ?, 7, 'RECLAIM CYCLE', 'RECLAIM CYCLE')", id, num, trip);
		db.update("insert into CARHIRE_CYCLES (CARHIRE_CYCLE_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, SERVICE_PERIOD, ALLOW_PERIOD, BEG_CYCLE_DATE, END_CYCLE_DATE,"
				+ " TIME_UNITS, TIME_RATE, TIME_AMT, LOADED_MILES, EMPTY_MILES, MILEAGE_RATE, CYCLE_STATUS_CD, CARHIRE_TRIP_ID, PROCESSED_BY)"
				+ " values (?, 'ABC', 'TTX', ?, 202403, 202403, TIMESTAMP '2024-03-01 00:00:00', TIMESTAMP '2024-03-05 00:00:00', 96, 3.0, 288.0, 0, 0, 0.0, 'L', ?, 'CYCLE')", payId, num, trip);
	}

	@Test
	public void reconciliationRepricesReclaimCyclesAtThePaymentRate() throws Exception {
		reclaimCycle(20, 21, "1", 5);
		ReclaimReconciliationCtrl.main(new String[0]);
		assertEquals(0, db.queryForObject("select count(*) from CARHIRE_CYCLES where CARHIRE_CYCLE_ID = 20", Integer.class).intValue());
		assertEquals(30.0, db.queryForObject("select TIME_AMT from CARHIRE_CYCLES where EQUIP_NUM = '1' and TIME_RATE = 3.0 and CARHIRE_CYCLE_ID <> 21", Double.class), 0.001);
		assertTrue(logs("TRIP_INAC", "SUCCESSFUL") >= 1);

		// by equipment: only the named car's reclaim cycle is repriced
		reclaimCycle(30, 31, "2", 6);
		reclaimCycle(40, 41, "3", 7);
		ReclaimReconciliationCtrl.main(new String[] { "ABC TTX 2" });
		assertEquals(0, db.queryForObject("select count(*) from CARHIRE_CYCLES where CARHIRE_CYCLE_ID = 30", Integer.class).intValue());
		assertEquals(1, db.queryForObject("select count(*) from CARHIRE_CYCLES where CARHIRE_CYCLE_ID = 40", Integer.class).intValue());
		assertEquals(1, logs("RECLAIM_RECONCIL", "SUCCESSFUL"));
	}

	@Test
	public void pennySolvingRoundsReclaimCycleAmounts() throws Exception {
		db.update("insert into CARHIRE_CYCLES (CARHIRE_CYCLE_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, SERVICE_PERIOD, TIME_AMT, MILEAGE_AMT, APPURTENANCE_AMT, PENALTY_AMT, TOTAL_AMT, RECLAIM_ID)"
				+ " values (50, 'ABC', 'TTX', '9', 202403, 10.006, 1.004, 0, 0, 11.01, 8)");
		ReclaimPennySolvingCtrl.main(new String[0]);
		assertEquals(11.01, db.queryForObject("select TOTAL_AMT from CARHIRE_CYCLES where CARHIRE_CYCLE_ID = 50", Double.class), 0.0000001);
		assertEquals(10.01, db.queryForObject("select TIME_AMT from CARHIRE_CYCLES where CARHIRE_CYCLE_ID = 50", Double.class), 0.0000001);
		assertEquals("RECLAIM PENNY SOLVING", db.queryForObject("select MODIFIED_BY from CARHIRE_CYCLES where CARHIRE_CYCLE_ID = 50", String.class));
		assertTrue(logs("TRIP_INAC", "SUCCESSFUL") >= 1);
	}

	@Test
	public void reclaimJobsRunOverTheControlRoads() throws Exception {
		CreateReclaimCtrl.main(new String[0]);
		assertEquals(1, logs("RECLAIM_CREATING", "% inserted sucessfully"));
		CreateReclaimCycleCtrl.main(new String[0]);
		assertEquals(1, logs("RECLAIM_CYCLE_CREATING", "%"));
		UpdateReclaimCtrl.main(new String[0]);
		assertEquals(1, logs("RECLAIM_UPDATE", "%"));
		ApplyReclaimAuditCtrl.main(new String[0]);
		assertEquals(0, logs("%", "%ERROR%"));
	}
}
