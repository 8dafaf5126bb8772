/*
 * Runs ReceivablesCycleInactivatorCtrl on receivable cycles whose begin event is inactive or has
 * no CARHIRE_EVENTS row. With no arguments, the matching cycles of every car are removed and one
 * DATA_LOGS row is written. With a car argument, only that car's matching cycles are marked DELETE
 * with a reason, and the log records how many.
 */
package com.garsanex.control.receivables;

import static org.junit.Assert.assertEquals;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.receivable.ReceivablesCycleInactivatorCtrl;

import org.apache.log4j.Logger;
import org.junit.BeforeClass;
import org.junit.Test;

/** Job 52, ReceivablesCycleInactivatorCtrl: receivable cycles whose begin event is gone or inactive. */
public class ReceivablesCycleInactivatorTest extends ControlTestSupport {


	@BeforeClass
	public static void start() throws Exception {
		startStandIns();
		RcvData.road(db, "ABC", "ABCX", 202403);
		RcvData.road(db, "DEF", "ABCX", 202403);
	}

	private static int count(String where) {
		// The caller's where text is joined into the SQL as it stands, and the count covers all
		// rows of the shared table.
		return db.queryForObject("select count(*) from CARHIRE_RECEIVABLE_PYMTS where " + where, Integer.class);
	}

	@Test
	public void withoutArgumentsTheCyclesOfInactiveOrMissingBeginEventsAreRemoved() {
		// Event 21 is written inactive and event 22 active, so cycle 1 has an inactive begin event
		// and cycle 3 a valid one.
		RcvData.event(db, 21, "ABC", "ABCX", "1", "ICR", "L", "2024-03-05 10:00:00", 202403, "N");
		RcvData.event(db, 22, "ABC", "ABCX", "2", "ICR", "L", "2024-03-05 10:00:00", 202403, "Y");
		RcvData.cycle(db, 1, "ABC", "RCV", "1", 202403, "2024-03-05 10:00:00", "2024-03-06 10:00:00", 0, 0, "L", "XYZ", 21, null);
		// Begin event 99 has no row, so this cycle's begin event is missing.
		RcvData.cycle(db, 2, "ABC", "RCV", "3", 202403, "2024-03-05 10:00:00", "2024-03-06 10:00:00", 0, 0, "L", "XYZ", 99, null);
		RcvData.cycle(db, 3, "ABC", "RCV", "2", 202403, "2024-03-05 10:00:00", "2024-03-06 10:00:00", 0, 0, "L", "XYZ", 22, null);
		ReceivablesCycleInactivatorCtrl.main(new String[0]);
		// The no-argument run deletes these rows outright instead of marking them.
		assertEquals(0, count("CARHIRE_PYMT_ID in (1, 2)"));
		assertEquals(1, count("CARHIRE_PYMT_ID = 3 and STATUS = 'ACTIVE'"));
		assertEquals(1, db.queryForObject("select count(*) from DATA_LOGS where DATA_CATEGORY = 'RECEIVABLE_INACTIVATOR'", Integer.class).intValue());
	}

	@Test
	public void anArgumentMarksTheCyclesOfItsCarDeletedWithTheReason() {
		RcvData.event(db, 23, "DEF", "ABCX", "5", "ICR", "L", "2024-03-05 10:00:00", 202403, "N");
		RcvData.cycle(db, 4, "DEF", "RCV", "5", 202403, "2024-03-05 10:00:00", "2024-03-06 10:00:00", 0, 0, "L", "XYZ", 23, null);
		RcvData.cycle(db, 5, "DEF", "RCV", "5", 202403, "2024-03-07 10:00:00", "2024-03-08 10:00:00", 0, 0, "L", "XYZ", 98, null);
		// Car 6's begin event 97 is missing too, but the argument names car 5 only, so this cycle
		// stays active.
		RcvData.cycle(db, 6, "DEF", "RCV", "6", 202403, "2024-03-07 10:00:00", "2024-03-08 10:00:00", 0, 0, "L", "XYZ", 97, null);
		ReceivablesCycleInactivatorCtrl.mainA(new String[] { "DEF ABCX 5 202403" }, Logger.getLogger(ReceivablesCycleInactivatorTest.class));
		assertEquals("begin event id is inactive", db.queryForObject("select REASON from CARHIRE_RECEIVABLE_PYMTS where CARHIRE_PYMT_ID = 4 and STATUS = 'DELETE'", String.class));
		assertEquals("Begin event was deleted", db.queryForObject("select REASON from CARHIRE_RECEIVABLE_PYMTS where CARHIRE_PYMT_ID = 5 and STATUS = 'DELETE'", String.class));
		assertEquals(1, count("CARHIRE_PYMT_ID = 6 and STATUS = 'ACTIVE'"));
		// RECORDS_DELETED counts the two marked cycles of car 5.
		assertEquals(1, db.queryForObject("select count(*) from DATA_LOGS where DATA_CATEGORY = 'RECEIVABLE_INACTIVATOR' and RECORDS_DELETED = 2", Integer.class).intValue());
	}
}
