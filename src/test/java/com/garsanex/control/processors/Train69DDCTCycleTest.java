/*
 * Builds two identical event trips and runs Train69DDCTCycleCtrl twice, first with one car
 * argument and then with none. Each trip is bracketed by a pair of DDCT-marked events. Both runs
 * work on the same shared db, so the second run starts from what the first one changed.
 */
package com.garsanex.control.processors;

import static org.junit.Assert.assertEquals;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.train69.Train69DDCTCycleCtrl;

import org.junit.BeforeClass;
import org.junit.Test;

public class Train69DDCTCycleTest extends ControlTestSupport {


	@BeforeClass
	public static void start() throws Exception {
		startStandIns();
		ProcessorData.customerRoad(db);
	}

	/** Car num: delivered to DSP7 on 03-01 (DDCT ICH), an event on 03-05, back from DSP7 on 03-10 (DDCT ICR). */
	private static void ddctTrip(long firstId, String num) {
		ProcessorData.event(db, firstId, num, "ICH", "2024-03-01 08:00:00", "Y");
		ProcessorData.event(db, firstId + 1, num, "PLC", "2024-03-05 08:00:00", "N");
		ProcessorData.event(db, firstId + 2, num, "ICR", "2024-03-10 08:00:00", "Y");
		// Only the first and last events get DDCT_FROM and DDCT_TO, so they bracket the trip and
		// the middle event carries neither.
		db.update("update CARHIRE_EVENTS set DDCT_FROM = 'AM', DDCT_TO = 'DSP7' where CARHIRE_EVENT_ID = ?", firstId);
		db.update("update CARHIRE_EVENTS set DDCT_FROM = 'DSP7', DDCT_TO = 'AM' where CARHIRE_EVENT_ID = ?", firstId + 2);
	}

	private static String active(long id) {
		return db.queryForObject("select ACTIVE from CARHIRE_EVENTS where CARHIRE_EVENT_ID = ?", String.class, id);
	}

	@Test
	public void theEventsInsideADdctTripAreInactivatedByCarThenForAll() {
		ddctTrip(1, "000001");
		ddctTrip(11, "000002");
		// The by-car run for 000002 must inactivate only its middle event 12 and stamp it with
		// PROCESSED_BY. It leaves the bracketing events 11 and 13 active and does not touch car
		// 000001.
		Train69DDCTCycleCtrl.main(new String[] { "AM AMX 000002" });
		assertEquals("Y", active(2));
		assertEquals("N", active(12));
		assertEquals("DDCT PROCESS", db.queryForObject("select PROCESSED_BY from CARHIRE_EVENTS where CARHIRE_EVENT_ID = 12", String.class));
		assertEquals("Y", active(11));
		assertEquals("Y", active(13));
		// A run with no arguments covers every car, so event 2 of car 000001 goes inactive while
		// its bracketing events 1 and 3 stay active.
		Train69DDCTCycleCtrl.main(new String[0]);
		assertEquals("N", active(2));
		assertEquals("Y", active(1));
		assertEquals("Y", active(3));
	}
}
