/*
 * Seeds one active PAC event and a pending correction row for it, then runs the update job once.
 * It checks the corrected fields, the processor stamp and the record count of the EQUIPMENT EVENTS
 * UPDATE log.
 */
package com.garsanex.control.events;

import static org.junit.Assert.assertEquals;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.CarhireEventUpdateCtrl;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 34: pending corrections are applied to their events.
 */
public class CarhireEventUpdateTest extends ControlTestSupport {


	@BeforeClass
	public static void setUp() throws Exception {
		startStandIns();
		db.update("insert into ACCOUNTING_PERIOD (ACCOUNTING_PERIOD) values (201505)");
		db.update("insert into CARHIRE_EVENTS (CARHIRE_EVENT_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, EVENT_TYPE_CD, LOAD_EMPTY_STATUS,"
				+ " EVENT_DATETIME, ACTIVE, EQUIP_HIST_DELETE_IND, SERVICE_PERIOD) values (500, 'AAA', 'ABCX', '000001', 'PAC', 'L',"
				+ " timestamp '2015-05-10 08:00:00', 'Y', 'N', 201505)");
		// The correction gives type RMT, status AA, a later time, interchange BNSF, FSAC 00123 and
		// delete indicator Y. STCC is set but not checked.
		db.update("insert into CARHIRE_EVENT_UPDATE (CARHIRE_EVENT_ID, EVENT_TYPE_CD, LOAD_EMPTY_STATUS, EVENT_DATETIME, INTERCHANGE_ROAD,"
				+ " STCC, FSAC, EQUIP_HIST_DELETE_IND) values (500, 'RMT', 'AA', timestamp '2015-05-10 09:15:00', 'BNSF', '2041', '00123', 'Y')");
	}

	@Test
	public void appliesPendingCorrections() {
		CarhireEventUpdateCtrl.main(new String[0]);

		Map<String, Object> event = db.queryForMap("select * from CARHIRE_EVENTS where CARHIRE_EVENT_ID = 500");
		assertEquals("RMT", event.get("EVENT_TYPE_CD"));
		// The correction's status AA is expected to be stored as E.
		assertEquals("E", event.get("LOAD_EMPTY_STATUS"));
		assertEquals("2015-05-10 09:15:00.0", event.get("EVENT_DATETIME").toString());
		assertEquals("BNSF", event.get("INTERCHANGE_ROAD"));
		assertEquals("00123", event.get("FSAC"));
		// a deleted movement makes the event inactive
		assertEquals("N", event.get("ACTIVE"));
		assertEquals("CAR HIRE UPDATER", event.get("PROCESSED_BY"));
		Map<String, Object> log = db.queryForMap("select * from DATA_LOGS where DATA_CATEGORY = 'EQUIPMENT EVENTS UPDATE'");
		// One corrected event gives one updated record in the log.
		assertEquals(1, ((Number) log.get("RECORDS_UPDATED")).intValue());
	}
}
