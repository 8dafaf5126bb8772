package com.garsanex.control.tol;

import static org.junit.Assert.assertEquals;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.CreateTOLCtrl;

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
}
