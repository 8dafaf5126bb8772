/*
 * Runs the reverting job, which receives each car as a "road initial number period" string. It
 * checks that a car's events at its relief and LCS times are deleted and that its Train28 and
 * Train69 rows lose their PROCESSED_DATE. For car 000001, events 1 and 2 fall on the relief times
 * and event 3 is 30 seconds past the Train62's LCS time of 03-15 08:00, so all three go. Event 4
 * on 03-12 matches neither and stays.
 */
package com.garsanex.control.processors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.receivable.RevertingTrain28ProcessorCtrl;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Name order makes the first test, whose queries expect a single row in whole tables, run before
 * the second adds car 000002's rows.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RevertingTrain28ProcessorTest extends ControlTestSupport {


	@BeforeClass
	public static void start() throws Exception {
		startStandIns();
		ProcessorData.customerRoad(db);
	}

	@Test
	public void theCarsEventsAtItsReliefAndLcsTimesGoAndItsMessagesAreUnprocessed() throws Exception {
		ProcessorData.train28(db, 1, "80", "000001");
		ProcessorData.train69(db, 1, "TRAIN62", "AM", "2024-03-15 08:00:00", "BNSF", "AM", null, "G");
		// Both messages are marked processed so the revert has dates to clear, and the Train28's
		// switch road becomes CSX.
		db.update("update TRAIN28 set PROCESSED_DATE = current_timestamp, SWITCH_ROADMARK = 'CSX'");
		db.update("update TRAIN69 set PROCESSED_DATE = current_timestamp");
		ProcessorData.event(db, 1, "000001", "ICR", "2024-03-10 08:00:00", "N");
		ProcessorData.event(db, 2, "000001", "ICH", "2024-03-10 12:00:00", "N");
		ProcessorData.event(db, 3, "000001", "ICR", "2024-03-15 08:00:30", "N");
		ProcessorData.event(db, 4, "000001", "ICH", "2024-03-12 08:00:00", "N");
		RevertingTrain28ProcessorCtrl.main(new String[] { "AM AMX 000001 202403" });
		// queryForObject fails unless exactly one event is left, and that one must be event 4.
		assertEquals(4, db.queryForObject("select CARHIRE_EVENT_ID from CARHIRE_EVENTS", Integer.class).intValue());
		assertNull(db.queryForObject("select PROCESSED_DATE from TRAIN28", Object.class));
		assertNull(db.queryForObject("select PROCESSED_DATE from TRAIN69", Object.class));
	}

	/** A car given with an unreadable service period is skipped and the next car is still reverted. */
	@Test
	public void theNextCarIsRevertedAfterACarWithAnUnreadablePeriod() throws Exception {
		ProcessorData.train28(db, 2, "80", "000002");
		db.update("update TRAIN28 set PROCESSED_DATE = current_timestamp, SWITCH_ROADMARK = 'CSX' where TRAIN28_ID = 2");
		ProcessorData.event(db, 12, "000002", "ICH", "2024-03-10 12:00:00", "N");
		// MAR2024 is not a readable period, so the first car is skipped while the second is still
		// reverted in the same run.
		RevertingTrain28ProcessorCtrl.main(new String[] { "AM AMX 000001 MAR2024", "AM AMX 000002 202403" });
		assertEquals(0, db.queryForObject("select count(*) from CARHIRE_EVENTS where CARHIRE_EVENT_ID = 12", Integer.class).intValue());
		assertNull(db.queryForObject("select PROCESSED_DATE from TRAIN28 where TRAIN28_ID = 2", Object.class));
	}
}
