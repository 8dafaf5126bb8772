/*
 * Seeds events and CONT cycles through CycleData and runs the inactivator twice: once through its
 * batch entry and once through its screen entry for one car. It then counts what is left in
 * CARHIRE_CYCLES and DATA_LOGS. Both tests share one database that is set up once per class. Each
 * test therefore uses its own event and cycle ids so their rows do not collide.
 */
package com.garsanex.control.cycles;

import static org.junit.Assert.assertEquals;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.cycleProcessor.CycleProcessorInactivatorCtrl;

import org.apache.log4j.Logger;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 47: CONT cycles of open periods go when their begin or end event is gone or their begin event
 * went inactive; the others stay.
 */
public class CycleProcessorInactivatorTest extends ControlTestSupport {


	@BeforeClass
	public static void setUp() throws Exception {
		startStandIns();
		CycleData.roads(db);
	}

	@Test
	public void removesTheCyclesWhoseEventsWentAway() {
		// After the id, the arguments are road, initial, car number, event type, load/empty, time,
		// FSAC, active flag and period. Car 000001 has both events active, so its cycle 1 is the
		// only one expected to survive.
		CycleData.event(db, 1, "AM", "ABC", "000001", "ICR", "L", "2024-03-01 10:00:00", "11111", "Y", 202403);
		CycleData.event(db, 2, "AM", "ABC", "000001", "ICH", "L", "2024-03-04 12:30:00", "22222", "Y", 202403);
		// Event 3 has the same begin time as event 1 but active flag N, and that is what removes
		// cycle 2.
		CycleData.event(db, 3, "AM", "ABC", "000002", "ICR", "L", "2024-03-01 10:00:00", "11111", "N", 202403);
		CycleData.event(db, 4, "AM", "ABC", "000002", "ICH", "L", "2024-03-04 12:30:00", "22222", "Y", 202403);
		CycleData.event(db, 5, "BN", "ABC", "000003", "ICR", "L", "2024-03-01 10:00:00", "11111", "Y", 202403);
		// After the car, the arguments are begin event id, end event id, load/empty, mark class,
		// and the begin and end times, which match the events' times.
		CycleData.cycle(db, 1, "AM", "ABC", "000001", 1, 2, "L", "RAILROAD", "2024-03-01 10:00:00", "2024-03-04 12:30:00");
		// begin event inactive
		CycleData.cycle(db, 2, "AM", "ABC", "000002", 3, 4, "L", "RAILROAD", "2024-03-01 10:00:00", "2024-03-04 12:30:00");
		// end event 6 does not exist
		CycleData.cycle(db, 3, "BN", "ABC", "000003", 5, 6, "L", "RAILROAD", "2024-03-01 10:00:00", "2024-03-04 12:30:00");

		// With no arguments, the run leaves only cycle 1 of the three and writes one
		// CYCLE_INACTIVATOR log.
		CycleProcessorInactivatorCtrl.main(new String[0]);

		assertEquals(1, count("select count(*) from CARHIRE_CYCLES"));
		assertEquals(1, count("select count(*) from CARHIRE_CYCLES where CARHIRE_CYCLE_ID = 1"));
		assertEquals(1, count("select count(*) from DATA_LOGS where DATA_CATEGORY = 'CYCLE_INACTIVATOR'"));
	}

	@Test
	public void processScreenRemovesTheCyclesOfOneCar() {
		CycleData.event(db, 11, "BN", "ABC", "000011", "ICR", "L", "2024-03-05 10:00:00", "11111", "N", 202403);
		CycleData.event(db, 12, "BN", "ABC", "000011", "ICH", "L", "2024-03-06 10:00:00", "11111", "Y", 202403);
		CycleData.cycle(db, 11, "BN", "ABC", "000011", 11, 12, "L", "RAILROAD", "2024-03-05 10:00:00", "2024-03-06 10:00:00");

		// The screen entry takes one string per car, laid out as road, initial, car number and
		// period separated by spaces, plus the logger it reports to. Cycle 11 goes because its
		// begin event 11 is inactive.
		CycleProcessorInactivatorCtrl.cycleInactivatorProcessForProcessExeScreen(new String[] { "BN ABC 000011 202403" }, Logger.getLogger("screen"));

		assertEquals(0, count("select count(*) from CARHIRE_CYCLES where CARHIRE_CYCLE_ID = 11"));
	}

	/**
	 * Runs a count query on the shared db and unboxes the result.
	 */
	private static int count(String sql) {
		return db.queryForObject(sql, Integer.class).intValue();
	}
}
