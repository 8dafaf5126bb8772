/*
 * Runs ReceivablesCycleCtrl over CARHIRE_EVENTS of two subscribed roads and reads back the
 * CARHIRE_RECEIVABLE_PYMTS rows it writes. The no-argument form is run twice to show a rerun adds
 * nothing. The argument form builds the cycles of the named car only, splits them where the load
 * status changes, and skips an unsubscribed road while still handling the next argument.
 */
package com.garsanex.control.receivables;

import static org.junit.Assert.assertEquals;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.receivable.ReceivablesCycleCtrl;

import java.util.Map;

import org.apache.log4j.Logger;
import org.junit.BeforeClass;
import org.junit.Test;

/** Job 51, ReceivablesCycleCtrl: receivable cycles built from the events of the subscribed owner initials. */
public class ReceivablesCycleTest extends ControlTestSupport {


	@BeforeClass
	public static void start() throws Exception {
		startStandIns();
		RcvData.road(db, "ABC", "ABCX", 202403);
		RcvData.road(db, "DEF", "ABCX", 202403);
	}

	@Test
	public void aReceiptAndADeliveryOfAnOwnCarMakeOneReceivableCycleAndARerunKeepsIt() {
		// A receipt of an ABCX car followed by its delivery makes one cycle from event 1 to event
		// 2.
		RcvData.event(db, 1, "ABC", "ABCX", "1234", "ICR", "L", "2024-03-05 10:00:00", 202403, "Y");
		RcvData.event(db, 2, "ABC", "ABCX", "1234", "ICH", "L", "2024-03-10 10:00:00", 202403, "Y");
		// another owner's car is not a receivable
		RcvData.event(db, 3, "ABC", "ZZZZ", "1", "ICR", "L", "2024-03-05 10:00:00", 202403, "Y");
		ReceivablesCycleCtrl.main(new String[0]);
		// queryForMap requires exactly one row, so a duplicate from this rerun or a row for event
		// 3 would fail the test.
		ReceivablesCycleCtrl.main(new String[0]);
		Map<String, Object> row = db.queryForMap("select * from CARHIRE_RECEIVABLE_PYMTS where ORG_ROADMARK = 'ABC'");
		assertEquals("RCV", row.get("ACCOUNT_TYPE_CD"));
		assertEquals("ACTIVE", row.get("STATUS"));
		assertEquals("CONT", row.get("MODIFIED_BY"));
		assertEquals(1, ((Number) row.get("BEG_CYCLE_CARHIRE_EVENT_ID")).intValue());
		assertEquals(2, ((Number) row.get("END_CYCLE_CARHIRE_EVENT_ID")).intValue());
		assertEquals(202403, ((Number) row.get("SERVICE_PERIOD")).intValue());
		// The begin road is the interchange road that RcvData.event writes on every event.
		assertEquals("UP", row.get("BEG_CYCLE_ROADMARK"));
		// The cycle status comes from the begin event's load status, here L.
		assertEquals("L", row.get("CYCLE_STATUS_CD"));
	}

	@Test
	public void theArgumentFormBuildsTheCyclesOfOneCarOnlyAndALoadChangeSplitsThem() {
		RcvData.event(db, 11, "DEF", "ABCX", "77", "ICR", "E", "2024-03-02 08:00:00", 202403, "Y");
		RcvData.event(db, 12, "DEF", "ABCX", "77", "PFP", "L", "2024-03-04 08:00:00", 202403, "Y");
		RcvData.event(db, 13, "DEF", "ABCX", "77", "ICH", "L", "2024-03-06 08:00:00", 202403, "Y");
		RcvData.event(db, 14, "DEF", "ABCX", "78", "ICR", "E", "2024-03-02 08:00:00", 202403, "Y");
		// The extra spaces in the argument must still parse as road, initial, car number and
		// period. Car 78 is not named, so it gets no cycle.
		ReceivablesCycleCtrl.mainA(new String[] { "DEF  ABCX 77   202403" }, Logger.getLogger(ReceivablesCycleTest.class));
		assertEquals(0, db.queryForObject("select count(*) from CARHIRE_RECEIVABLE_PYMTS where EQUIP_NUM = '78'", Integer.class).intValue());
		assertEquals("E", db.queryForObject("select CYCLE_STATUS_CD from CARHIRE_RECEIVABLE_PYMTS where BEG_CYCLE_CARHIRE_EVENT_ID = 11", String.class));
		// The empty cycle from event 11 ends at 07:59, one minute before the loaded event 12.
		// Event 12 then begins the next cycle, which ends at the delivery, event 13.
		assertEquals("2024-03-04 07:59:00.0", db.queryForObject("select END_CYCLE_DATE from CARHIRE_RECEIVABLE_PYMTS where BEG_CYCLE_CARHIRE_EVENT_ID = 11", Object.class).toString());
		assertEquals(13, db.queryForObject("select END_CYCLE_CARHIRE_EVENT_ID from CARHIRE_RECEIVABLE_PYMTS where BEG_CYCLE_CARHIRE_EVENT_ID = 12", Integer.class).intValue());
	}

	@Test
	public void anArgumentForAnUnsubscribedRoadDoesNotStopTheNextArgument() {
		RcvData.event(db, 21, "DEF", "ABCX", "90", "ICR", "L", "2024-03-05 10:00:00", 202403, "Y");
		RcvData.event(db, 22, "DEF", "ABCX", "90", "ICH", "L", "2024-03-10 10:00:00", 202403, "Y");
		// Road XYZ has no subscription row, yet the run still handles the second argument and
		// builds car 90's cycle from event 21 to event 22.
		ReceivablesCycleCtrl.mainA(new String[] { "XYZ ABCX 90 202403", "DEF ABCX 90 202403" }, Logger.getLogger(ReceivablesCycleTest.class));
		assertEquals(1, db.queryForObject("select count(*) from CARHIRE_RECEIVABLE_PYMTS where EQUIP_NUM = '90' and ACCOUNT_TYPE_CD = 'RCV'"
				+ " and BEG_CYCLE_CARHIRE_EVENT_ID = 21 and END_CYCLE_CARHIRE_EVENT_ID = 22", Integer.class).intValue());
	}
}
