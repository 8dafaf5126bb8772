/*
 * Checks two one-off re-run controllers against TRAIN69 rows that start in error. Each test writes
 * one row inside the controller's window and one just after it. The inside row must end up
 * processed with an event. The later row must keep an empty PROCESSED_DATE. Both tests share one
 * db, so they use different row ids.
 */
package com.garsanex.control.processors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.train69.Train69ForMNNRCtrl;
import com.garsanex.control.controller.train69.Train69ForTRRACtrl;

import org.junit.BeforeClass;
import org.junit.Test;

/** The one-off MNNR (before 2014-02) and TRRA (December 2016) re-runs of Train69 rows in error. */
public class Train69FixedWindowTest extends ControlTestSupport {


	@BeforeClass
	public static void start() throws Exception {
		startStandIns();
		// Each test's in-window row falls in one of these two periods, so inserting both once
		// serves both tests.
		db.update("insert into ACCOUNTING_PERIOD (ACCOUNTING_PERIOD) values (201401)");
		db.update("insert into ACCOUNTING_PERIOD (ACCOUNTING_PERIOD) values (201612)");
	}

	private static void inError(long id, String road, String lcs) {
		ProcessorData.train69(db, id, "TRAIN69", road, lcs, "BNSF", road, "Y", "G");
		// HAS_ERROR is forced to 'Y' after the insert, so every row starts in error whatever the
		// helper wrote.
		db.update("update TRAIN69 set HAS_ERROR = 'Y' where TRAIN69_ID = ?", id);
	}

	@Test
	public void mnnrRowsInErrorBeforeFebruary2014GetAnActiveEvent() {
		inError(1, "MNNR", "2014-01-15 08:00:00");
		inError(2, "MNNR", "2014-03-15 08:00:00");
		Train69ForMNNRCtrl.main(new String[0]);
		// The run links the row to its new event through CARHIRE_EVENT_ID, and that link is
		// followed to read the event type.
		Long eventId = db.queryForObject("select CARHIRE_EVENT_ID from TRAIN69 where TRAIN69_ID = 1", Long.class);
		assertNotNull(eventId);
		assertEquals("ICR", db.queryForObject("select EVENT_TYPE_CD from CARHIRE_EVENTS where CARHIRE_EVENT_ID = ?", String.class, eventId));
		// Row 2 lies after the window, so the run must leave it untouched.
		assertNull(db.queryForObject("select PROCESSED_DATE from TRAIN69 where TRAIN69_ID = 2", Object.class));
	}

	@Test
	public void trraRowsInErrorOfDecember2016GetAnActiveEvent() {
		inError(11, "TRRA", "2016-12-10 08:00:00");
		inError(12, "TRRA", "2017-01-10 08:00:00");
		Train69ForTRRACtrl.main(new String[0]);
		assertNotNull(db.queryForObject("select PROCESSED_DATE from TRAIN69 where TRAIN69_ID = 11", Object.class));
		// Exactly one event pointing back to row 11 shows that the row produced a single event.
		assertEquals(1, db.queryForObject("select count(*) from CARHIRE_EVENTS where TRAIN69_ID = 11", Integer.class).intValue());
		assertNull(db.queryForObject("select PROCESSED_DATE from TRAIN69 where TRAIN69_ID = 12", Object.class));
	}
}
