package com.garsanex.control.tol;

import static org.junit.Assert.assertEquals;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.CreateTOLCtrl;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** controller/CreateTOLCtrl: a switched cycle of car hire events becomes a TOL_ISSUED row and a validator row. */
public class CreateTolTest extends ControlTestSupport {


	@BeforeClass
	public static void start() throws Exception {
		startStandIns();
		TolData.road(db, "BNSF");
		TolData.intermediateSwitch(db, "BNSF");
		TolData.intermediateCycle(db, "BNSF", "ABCD", "1001", 1);
		// a private car (initial ending in X, not TTX): no TOL
		TolData.intermediateCycle(db, "BNSF", "GATX", "2002", 3);
		// a car whose events have different load statuses: no intermediate switch
		TolData.event(db, 5, "BNSF", "EFGH", "3003", "ICR", "L", TolData.daysAgo(10, 8), "UP", "123");
		TolData.event(db, 6, "BNSF", "EFGH", "3003", "ICH", "E", TolData.daysAgo(8, 10), "CSXT", "456");
		CreateTOLCtrl.main(new String[0]);
	}

	@Test
	public void anIntermediateSwitchCycleGivesOnePendingType81Tol() {
		Map<String, Object> tol = db.queryForMap("select * from TOL_ISSUED");
		assertEquals("ABCD", tol.get("EQUIP_INITIAL"));
		assertEquals("81", tol.get("REPORT_TYPE"));
		assertEquals("O", tol.get("INBOUND_OUTBOUND"));
		assertEquals("P", tol.get("ACTIVE_FLAG"));
		assertEquals("UP", tol.get("RESPONSIBLE_ROAD"));
		assertEquals(24, ((Number) tol.get("MAX_HOURS")).intValue());
		assertEquals(TolData.daysAgo(10, 8), tol.get("START_TIME_RELIEF_A"));
		assertEquals(TolData.daysAgo(9, 8), tol.get("END_TIME_RELIEF_A"));
	}

	@Test
	public void theCycleIsMarkedExtractedAndItsIchHasATolCreatedValidatorRow() {
		assertEquals(2, db.queryForObject("select count(*) from CARHIRE_EVENTS where TOL_EXTRACTED = 'Y'", Integer.class).intValue());
		assertEquals(0, db.queryForObject("select count(*) from CARHIRE_EVENTS where TOL_EXTRACTED = 'Y' and EQUIP_INITIAL <> 'ABCD'", Integer.class).intValue());
		Map<String, Object> v = db.queryForMap("select * from TOL_VALIDATOR");
		assertEquals("ICH", v.get("EVENT_TYPE_CD"));
		assertEquals("TOL_Created", v.get("STATUS"));
		assertEquals("I", v.get("TOL_TYPE"));
		assertEquals("CMDC", v.get("CATEGORY"));
	}

	@Test
	public void aSecondRunMakesNoSecondTol() {
		CreateTOLCtrl.main(new String[0]);
		assertEquals(1, db.queryForObject("select count(*) from TOL_ISSUED", Integer.class).intValue());
	}

	/** An outbound terminal TOL whose empty ICR lies within the TOL hours before the loaded ICH: relief A ends 15 minutes after the ICR. */
	@Test
	public void anOutboundTolWithItsIcrWithinTheTolHoursEndsReliefAFifteenMinutesAfterTheIcr() {
		TolData.road(db, "KCS");
		db.update("insert into TOL_PARAMETER (TOL_PARAMETER_ID, ORG_ROADMARK, SWITCH_TYPE, RECEIPT_ROADMARK, RECEIPT_FSAC, DELIVERY_ROADMARK, DELIVERY_FSAC, RESPONSIBLE_ROADMARK, TOL_HOURS) values (2, 'KCS', 'T', 'UP', '123', 'CSXT', '456', 'UP', 48)");
		TolData.event(db, 11, "KCS", "KCSA", "4004", "ICR", "E", TolData.daysAgo(6, 8), "UP", "123");
		TolData.event(db, 12, "KCS", "KCSA", "4004", "ICH", "L", TolData.daysAgo(5, 8), "CSXT", "456");
		List<Map<String, Object>> tols = tolsOfARun("KCS");
		assertEquals(1, tols.size());
		assertEquals("O", tols.get(0).get("INBOUND_OUTBOUND"));
		assertEquals(TolData.daysAgo(6, 8), tols.get(0).get("START_TIME_RELIEF_A"));
		assertEquals(new Timestamp(TolData.daysAgo(6, 8).getTime() + 15 * 60 * 1000), tols.get(0).get("END_TIME_RELIEF_A"));
	}

	/** A car whose first event is a loaded ICH at a terminal switch, listed after a car whose trip ended with an ICH, gets its outbound TOL. */
	@Test
	public void aLeadingIchAfterAnotherCarsClosedTripGetsAnOutboundTol() {
		TolData.road(db, "NS");
		db.update("update CONTROL_PARAMETERS set CREAT_TOL_USING_RWC = 'Y' where ORG_ROADMARK = 'NS'");
		db.update("insert into RWC (ORG_ROADMARK, RWC_CD, TERMINAL_SWITCH_IND) values ('NS', 'T1', 'T')");
		TolData.event(db, 21, "NS", "NSA", "5001", "ICR", "E", TolData.daysAgo(8, 8), "UP", "123");
		TolData.event(db, 22, "NS", "NSA", "5001", "ICH", "E", TolData.daysAgo(7, 8), "CSXT", "456");
		TolData.event(db, 23, "NS", "NSA", "5002", "ICH", "L", TolData.daysAgo(5, 8), "CSXT", "456");
		db.update("update CARHIRE_EVENTS set RWC_CODE = 'T1' where CARHIRE_EVENT_ID = 23");
		List<Map<String, Object>> tols = tolsOfARun("NS");
		assertEquals(1, tols.size());
		assertEquals("5002", tols.get(0).get("EQUIP_NUM"));
		assertEquals("O", tols.get(0).get("INBOUND_OUTBOUND"));
	}

	/** Runs the job without arguments and returns the road's TOLs; then removes the road's TOLs, validator rows and events, which the other cases do not expect. */
	private static List<Map<String, Object>> tolsOfARun(String road) {
		CreateTOLCtrl.main(new String[0]);
		try {
			return db.queryForList("select * from TOL_ISSUED where ORG_ROADMARK = ?", road);
		} finally {
			for (String table : new String[] { "TOL_ISSUED", "TOL_VALIDATOR", "CARHIRE_EVENTS" }) {
				db.update("delete from " + table + " where ORG_ROADMARK = ?", road);
			}
		}
	}
}
