/*
 * Seeds two identical cars of road SPR, each with a loaded PAC carrying code S and HAULAGE N, then
 * empty RMT and PAC, a loaded RLO and another empty RMT, and runs the propagation job. One test
 * limits it to car 000001 with a 'road initial number' argument and the other runs it without
 * arguments. Name order runs the limited case first, so car 000002 is still without codes when
 * that case checks it.
 */
package com.garsanex.control.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.carhireEventProcessor.SuppressHaulagePropergationCtrl;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Job 39: a suppressed or haulage loaded event passes its codes to the empty events that follow it, up to
 * the car's next loaded event.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SuppressHaulagePropergationTest extends ControlTestSupport {

	/**
	 * Pre-incremented for each insert, so ids start at 101 and stay distinct across both cars.
	 */
	private static long id = 100;

	@BeforeClass
	public static void setUp() throws Exception {
		startStandIns();
		db.update("insert into ACCOUNTING_PERIOD (ACCOUNTING_PERIOD) values (201505)");
		// The run without arguments is expected to reach SPR with EXTRACT_FROM_COMMAND set to 'Y'.
		db.update("insert into CONTROL_PARAMETERS (ORG_ROADMARK, EFFECTIVE_DATE, EXPIRATION_DATE, EXTRACT_FROM_COMMAND) values ('SPR', date '2000-01-01', date '2999-12-31', 'Y')");
		for (String num : new String[] { "000001", "000002" }) {
			event(num, "PAC", "L", "2015-05-10 08:00:00", "S", "N");
			event(num, "RMT", "E", "2015-05-11 08:00:00", null, null);
			event(num, "PAC", "E", "2015-05-12 08:00:00", null, null);
			// The loaded RLO ends the span, so the empty RMT after it must keep a null code.
			event(num, "RLO", "L", "2015-05-13 08:00:00", null, null);
			event(num, "RMT", "E", "2015-05-14 08:00:00", null, null);
		}
	}

	private static void event(String num, String type, String status, String time, String code, String haulage) {
		db.update("insert into CARHIRE_EVENTS (CARHIRE_EVENT_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, EVENT_TYPE_CD, LOAD_EMPTY_STATUS,"
				+ " EVENT_DATETIME, ACTIVE, CAR_HIRE_PAYMENT_CODE, HAULAGE, SERVICE_PERIOD) values (?, 'SPR', 'SPRX', ?, ?, ?, timestamp '" + time + "', 'Y', ?, ?, 201505)",
				++id, num, type, status, code, haulage);
	}

	/**
	 * Finds one event by car and exact time; the time is spliced into the timestamp literal.
	 */
	private static String code(String num, String time) {
		return db.queryForObject("select trim(CAR_HIRE_PAYMENT_CODE) from CARHIRE_EVENTS where EQUIP_NUM = ? and EVENT_DATETIME = timestamp '" + time + "'",
				String.class, num);
	}

	@Test
	public void passesTheCodesToTheFollowingEmptyEventsOfTheCarGiven() {
		SuppressHaulagePropergationCtrl.main(new String[] { "SPR SPRX 000001" });

		// Both empty events between the PAC and the RLO take S, and the 05-12 one also takes
		// HAULAGE N.
		assertEquals("S", code("000001", "2015-05-11 08:00:00"));
		assertEquals("S", code("000001", "2015-05-12 08:00:00"));
		assertEquals("N", db.queryForObject("select HAULAGE from CARHIRE_EVENTS where EQUIP_NUM = '000001' and EVENT_DATETIME = timestamp '2015-05-12 08:00:00'", String.class));
		// after the next loaded event
		assertNull(code("000001", "2015-05-14 08:00:00"));
		// Car 000002 is left as it was by a run that names 000001.
		assertNull(code("000002", "2015-05-11 08:00:00"));
	}

	@Test
	public void withoutArgumentsEveryRoadExtractedFromCommand() {
		SuppressHaulagePropergationCtrl.main(new String[0]);

		// The run without arguments now gives car 000002 the code as well.
		assertEquals("S", code("000002", "2015-05-11 08:00:00"));
	}
}
