/*
 * Runs the updater over the receivable cycles of the open period 202403 for roads ABC and DEF,
 * whose car 1 has the rates 2.0 and 3.0. It checks the hours, amounts, deletions and links that
 * result. Both tests share one database, so ABC rows serve the first test and DEF rows the second.
 */
package com.garsanex.control.receivables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.receivable.ReceivablesUpdaterCtrl;

import java.util.Map;

import org.apache.log4j.Logger;
import org.junit.BeforeClass;
import org.junit.Test;

/** Job 56, ReceivablesUpdaterCtrl: rates, hours and amounts of the receivable cycles of open periods. */
public class ReceivablesUpdaterTest extends ControlTestSupport {


	@BeforeClass
	public static void start() throws Exception {
		startStandIns();
		RcvData.road(db, "ABC", "ABCX", 202403);
		RcvData.road(db, "DEF", "ABCX", 202403);
		RcvData.umler(db, "ABC", "1", 2.0, 1.0);
		RcvData.umler(db, "DEF", "1", 3.0, 1.0);
	}

	@Test
	public void cyclesGetTheirHoursTimesTheRateZeroHourCyclesAreDeletedAndLinksToGoneCyclesCleared() {
		RcvData.event(db, 31, "ABC", "ABCX", "1", "ICR", "L", "2024-03-05 10:30:00", 202403, "Y");
		RcvData.event(db, 32, "ABC", "ABCX", "1", "ICR", "L", "2024-03-08 10:00:00", 202403, "Y");
		// Receivable 1 spans 03-05 10:30 to 03-07 12:00, which is 49.5 hours. It is expected at 50
		// units, and 50 times the rate 2.0 gives a time amount of 100; the appurtenance of 25
		// brings the total to 125.
		RcvData.cycle(db, 1, "ABC", "RCV", "1", 202403, "2024-03-05 10:30:00", "2024-03-07 12:00:00", 0, 0, "L", "XYZ", 31, null);
		// Receivable 2 spans only 30 minutes, so it is expected at zero units and is kept with
		// status DELETE and that reason rather than removed.
		RcvData.cycle(db, 2, "ABC", "RCV", "1", 202403, "2024-03-08 10:00:00", "2024-03-08 10:30:00", 0, 0, "L", "XYZ", 32, null);
		// Payment 3 points at receivable 77, which does not exist, so its link is cleared; payment
		// 4 points at receivable 1, which survives, so its link stays.
		RcvData.cycle(db, 3, "ABC", "010", "1", 202403, "2024-03-05 10:30:00", "2024-03-07 12:00:00", 50, 2.0, "L", "XYZ", null, 77);
		RcvData.cycle(db, 4, "ABC", "010", "1", 202403, "2024-03-05 10:30:00", "2024-03-07 12:00:00", 50, 2.0, "L", "XYZ", null, 1);
		ReceivablesUpdaterCtrl.main(new String[0]);
		Map<String, Object> row = db.queryForMap("select * from CARHIRE_RECEIVABLE_PYMTS where CARHIRE_PYMT_ID = 1");
		assertEquals(50, ((Number) row.get("TIME_UNITS")).intValue());
		assertEquals(100.0, ((Number) row.get("TIME_AMT")).doubleValue(), 0.001);
		assertEquals(25.0, ((Number) row.get("APPURTENANCE_AMT")).doubleValue(), 0.001);
		assertEquals(125.0, ((Number) row.get("TOTAL_AMT")).doubleValue(), 0.001);
		assertEquals("ACTIVE", row.get("STATUS"));
		assertEquals("time unit =0", db.queryForObject("select REASON from CARHIRE_RECEIVABLE_PYMTS where CARHIRE_PYMT_ID = 2 and STATUS = 'DELETE'", String.class));
		assertNull(db.queryForObject("select CARHIRE_RCV_ID from CARHIRE_RECEIVABLE_PYMTS where CARHIRE_PYMT_ID = 3", Integer.class));
		assertEquals(1, db.queryForObject("select CARHIRE_RCV_ID from CARHIRE_RECEIVABLE_PYMTS where CARHIRE_PYMT_ID = 4", Integer.class).intValue());
	}

	@Test
	public void anArgumentUpdatesTheCyclesOfItsCarAndLogsTheCount() {
		RcvData.event(db, 41, "DEF", "ABCX", "1", "OH", "L", "2024-03-01 00:00:00", 202403, "Y");
		RcvData.cycle(db, 11, "DEF", "RCV", "1", 202403, "2024-03-01 00:00:00", "2024-03-02 00:00:00", 0, 0, "L", "XYZ", 41, null);
		// The argument names road, initial, car and period; the given logger receives the run's
		// messages.
		ReceivablesUpdaterCtrl.mainA(new String[] { "DEF ABCX 1 202403" }, Logger.getLogger(ReceivablesUpdaterTest.class));
		// an on-hand begin counts its first hour: 24 + 1
		assertEquals(25, db.queryForObject("select TIME_UNITS from CARHIRE_RECEIVABLE_PYMTS where CARHIRE_PYMT_ID = 11", Integer.class).intValue());
		// 25 units at DEF's rate 3.0 give 75.
		assertEquals(75.0, db.queryForObject("select TIME_AMT from CARHIRE_RECEIVABLE_PYMTS where CARHIRE_PYMT_ID = 11", Double.class), 0.001);
		assertEquals(1, db.queryForObject("select count(*) from DATA_LOGS where DATA_CATEGORY = 'RECEIVABLE_UPDATER' and RECORDS_UPDATED = 1", Integer.class).intValue());
	}
}
