/*
 * Seeds a station, a waybill with its RWC, UMLER cars and three equipment movements, plus one
 * event already imported for movement 3. It then runs the event import over a date range for road
 * AAA. The test checks the data log counts, the fields copied or looked up for the ICR event, and
 * the car that is skipped. It also checks the PAC whose import deactivates the earlier event of
 * the same car.
 */
package com.garsanex.control.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.carhireEventProcessor.CarhireEventCtrl;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 33: equipment movements of a date range become car hire events under one data log.
 */
public class CarhireEventImportTest extends ControlTestSupport {


	@BeforeClass
	public static void setUp() throws Exception {
		startStandIns();
		db.update("insert into ACCOUNTING_PERIOD (ACCOUNTING_PERIOD) values (201505)");
		db.update("insert into STATIONS (ORG_ROADMARK, FSAC, SPLC) values ('AAA', '11111', '123456000')");
		db.update("insert into WAYBILLS (ORG_ROADMARK, WAYBILL_ID, WB_NUM, RWC_CD, ONLINE_PATRON_ID) values ('AAA', 77, 'W77', 'R1', 'P9')");
		db.update("insert into RWC (ORG_ROADMARK, RWC_CD, RECLAIM_CD, INBOUND_RECLAIM_SUB, CAR_HIRE_IND) values ('AAA', 'R1', 12, 'AB', 'S')");
		db.update("insert into UMLER (PARENT_ROAD, EQUIP_INITIAL, EQUIP_NUM, CAR_TYPE_CD, ASSIGN_POOL_NUM) values ('AAA', 'ABCX', '1234', 'A123', 55)");
		// Car DEAD 9 has car type D100; its movement is read, but no event is written for it.
		db.update("insert into UMLER (PARENT_ROAD, EQUIP_INITIAL, EQUIP_NUM, CAR_TYPE_CD) values ('AAA', 'DEAD', '9', 'D100')");
		db.update("insert into WB_EQUIP (ORG_ROADMARK, WAYBILL_ID, WB_EQUIP_ID, EQUIP_INITIAL, EQUIP_NUM, XREF_TYPE_CD) values ('AAA', 77, 1, 'ABCX', '1234', 'U')");
		movement(1, "ABCX", "1234", "ICR", "LE", "2015-05-10 08:30:41", 77, null, null, null);
		movement(2, "DEAD", "9", "ICR", "E", "2015-05-10 09:00:00", null, null, null, null);
		// a newer movement of the car already imported as active event: the older event goes inactive
		db.update("insert into CARHIRE_EVENTS (CARHIRE_EVENT_ID, EQUIP_MOVEMENT_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, EVENT_TYPE_CD, EVENT_DATETIME, ACTIVE, SERVICE_PERIOD)"
				+ " values (900, 3, 'AAA', 'ABCX', '005678', 'PAC', timestamp '2015-05-11 10:00:00', 'Y', 201505)");
		// Movement 4 has no waybill, so no RWC applies, and its own payment code A, reclaim code 3
		// and pool X1 are expected to carry through.
		movement(4, "ABCX", "5678", "PAC", "E", "2015-05-11 10:00:20", null, 'A', 3L, "X1");
	}

	/**
	 * Inserts a movement of road AAA at FSAC 11111 with the delete, rule 5 and demurrage flags set
	 * to N. The time is spliced into the SQL as a timestamp literal, and a null car hire indicator
	 * stays null instead of becoming a string.
	 */
	private static void movement(long id, String init, String num, String type, String status, String time, Integer waybill,
			Character carHireInd, Long reclaimCd, String pool) {
		db.update("insert into CMDC.EQUIP_MOVEMENT_HISTORY (EQUIP_MOVEMENT_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, EQUIP_MOVE_TYPE_CD,"
				+ " EQUIP_STATUS_CD, LAST_MOVE_DATETIME, FSAC, WAYBILL_ID, EQUIP_HIST_DELETE_IND, RULE5_MSG_SENT, DEMURRAGE_IND,"
				+ " CAR_HIRE_IND, RECLAIM_CD, RECLAIM_POOL) values (?, 'AAA', ?, ?, ?, ?, timestamp '" + time + "', '11111', ?, 'N', 'N', 'N', ?, ?, ?)",
				id, init, num, type, status, waybill, carHireInd == null ? null : carHireInd.toString(), reclaimCd, pool);
	}

	@Test
	public void importsMovementsOfTheRangeUnderOneDataLog() {
		// The argument packs the start date, end date and road, separated by commas.
		CarhireEventCtrl.main(new String[] { "2015-05-10,2015-05-11,AAA" });

		Map<String, Object> log = db.queryForMap("select * from DATA_LOGS where COMMENTS = 'DAILY CARHIRE EVENT EXTRACTOR'");
		// Movements 1, 2 and 4 are read, and only 1 and 4 become events.
		assertEquals(3, ((Number) log.get("RECORDS_READ")).intValue());
		assertEquals(2, ((Number) log.get("RECORDS_INSERTED")).intValue());
		// the skipped D car and the replaced older duplicate
		assertEquals(2, ((Number) log.get("RECORDS_IN_ERROR")).intValue());

		Map<String, Object> icr = db.queryForMap("select * from CARHIRE_EVENTS where EQUIP_MOVEMENT_ID = 1");
		assertEquals(log.get("DATA_LOG_ID"), icr.get("DATA_LOG_ID"));
		// Car number 1234 is expected zero-padded to six characters, status LE stored as L, and
		// the time cut to the minute, so 08:30:41 becomes 08:30:00.
		assertEquals("001234", icr.get("EQUIP_NUM"));
		assertEquals("L", icr.get("LOAD_EMPTY_STATUS"));
		assertEquals("2015-05-10 08:30:00.0", icr.get("EVENT_DATETIME").toString());
		// SPLC comes from STATIONS by FSAC 11111, and the waybill number and patron come from
		// waybill 77. Payment code, reclaim code and pool come from its RWC R1, overriding the
		// movement. Assign pool 55 comes from UMLER and the cross-reference type from WB_EQUIP.
		assertEquals("123456000", icr.get("SPLC"));
		assertEquals("W77", icr.get("WB_NUM"));
		assertEquals("P9", icr.get("PATRON_ID"));
		assertEquals("R1", icr.get("RWC_CODE"));
		// The code is trimmed so the comparison does not depend on any padding the column returns.
		assertEquals("S", icr.get("CAR_HIRE_PAYMENT_CODE").toString().trim());
		assertEquals("12", icr.get("RECLAIM_CD"));
		assertEquals("AB", icr.get("RECLAIM_POOL"));
		assertEquals("N", icr.get("HAULAGE"));
		assertEquals(55, ((Number) icr.get("ASSIGN_POOL_NUM")).intValue());
		assertEquals("U", icr.get("X_REF_TYPE_CD"));
		assertEquals(201505, ((Number) icr.get("SERVICE_PERIOD")).intValue());
		assertEquals("CAR HIRE IMPORTER", icr.get("PROCESSED_BY"));
		// The source movement is expected to be stamped as extracted.
		assertNotNull(db.queryForObject("select CAR_HIRE_EXTRACTED_DATETIME from CMDC.EQUIP_MOVEMENT_HISTORY where EQUIP_MOVEMENT_ID = 1", Object.class));

		assertEquals(0, db.queryForObject("select count(*) from CARHIRE_EVENTS where EQUIP_INITIAL = 'DEAD'", Integer.class).intValue());

		// without an RWC the movement's own codes are kept
		Map<String, Object> pac = db.queryForMap("select * from CARHIRE_EVENTS where EQUIP_MOVEMENT_ID = 4");
		assertEquals("A", pac.get("CAR_HIRE_PAYMENT_CODE").toString().trim());
		assertEquals("3", pac.get("RECLAIM_CD"));
		assertEquals("X1", pac.get("RECLAIM_POOL"));
		assertEquals("Y", pac.get("ACTIVE"));
		Map<String, Object> old = db.queryForMap("select * from CARHIRE_EVENTS where CARHIRE_EVENT_ID = 900");
		assertEquals("N", old.get("ACTIVE"));
		assertEquals("CAR HIRE RECONCILIATION", old.get("PROCESSED_BY"));
	}
}
