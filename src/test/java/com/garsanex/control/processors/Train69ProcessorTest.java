/*
 * Drives Train69ProcessorCtrl over TRAIN69 rows, either for one listed car or for every pending
 * row. It then reads back the decision rule, error fields and the linked CARHIRE_EVENTS row. All
 * tests share one db set up once, so each test uses its own row ids and car numbers. A row left
 * pending by one test would be picked up by another test's no-argument run.
 */
package com.garsanex.control.processors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.Train69ProcessorCtrl;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class Train69ProcessorTest extends ControlTestSupport {


	@BeforeClass
	public static void start() throws Exception {
		startStandIns();
		ProcessorData.customerRoad(db);
		// With this open period for road XX, the only error the second test expects on XX's row is
		// the non-customer one.
		db.update("insert into ORG_ACCOUNTING_PERIODS (ORG_ROADMARK, ACCOUNTING_PERIOD, PERIOD_IS_CLOSED) values ('XX', 202403, 'N')");
	}

	/**
	 * The 60-second timeout fails the test if the run does not return, rather than letting it
	 * block the build.
	 */
	@Test(timeout = 60000)
	public void byCarProcessesOnlyTheListedCar() throws Exception {
		ProcessorData.train69(db, 11, "TRAIN69", "AM", "2024-03-11 08:00:00", "BNSF", "AM", "Y", "G");
		// Each row gets its own car number, and that number is what the by-car argument matches.
		db.update("update TRAIN69 set EQUIP_NUM = '000011' where TRAIN69_ID = 11");
		ProcessorData.train69(db, 12, "TRAIN69", "AM", "2024-03-11 08:00:00", "BNSF", "AM", "Y", "G");
		db.update("update TRAIN69 set EQUIP_NUM = '000012' where TRAIN69_ID = 12");
		// The argument names car 000011 and the test period, so car 000012 stays unprocessed even
		// though it is in the same state.
		Train69ProcessorCtrl.main(new String[] { "AM AMX 000011 202403" });
		assertNotNull(db.queryForMap("select * from TRAIN69 where TRAIN69_ID = 11").get("PROCESSED_DATE"));
		assertNull(db.queryForMap("select * from TRAIN69 where TRAIN69_ID = 12").get("PROCESSED_DATE"));
		// Row 12 is still pending, so it is deleted here to keep the no-argument run in another
		// test from processing it.
		db.update("delete from TRAIN69 where TRAIN69_ID = 12");
	}

	@Test(timeout = 60000)
	public void lcsReceiptBecomesAnActiveICRAndTheLoopEndsOnNonCustomers() throws Exception {
		ProcessorData.train69(db, 1, "TRAIN69", "AM", "2024-03-10 08:00:00", "BNSF", "AM", "Y", "G");
		ProcessorData.train69(db, 2, "TRAIN69", "XX", "2024-03-10 08:00:00", "BNSF", "XX", "Y", "G");
		ProcessorData.train69(db, 3, "TRAIN69", "AM", "2024-02-10 08:00:00", "BNSF", "AM", "Y", "G");
		// With no arguments the run takes every pending row. Rows 1, 2 and 3 differ only in road
		// or time, so each outcome isolates one check.
		Train69ProcessorCtrl.main(new String[0]);
		Map<String, Object> t69 = db.queryForMap("select * from TRAIN69 where TRAIN69_ID = 1");
		assertEquals(44, ((Number) t69.get("DECISION_RULE")).intValue());
		assertNotNull(t69.get("PROCESSED_DATE"));
		// CARHIRE_EVENT_ID on the TRAIN69 row is the link to the event the run created.
		Map<String, Object> event = db.queryForMap("select * from CARHIRE_EVENTS where CARHIRE_EVENT_ID = ?", t69.get("CARHIRE_EVENT_ID"));
		assertEquals("ICR", event.get("EVENT_TYPE_CD"));
		assertEquals("Y", event.get("ACTIVE"));
		assertEquals("BNSF", event.get("INTERCHANGE_ROAD"));
		Map<String, Object> notCustomer = db.queryForMap("select * from TRAIN69 where TRAIN69_ID = 2");
		assertEquals("Y", notCustomer.get("HAS_ERROR"));
		assertEquals("Not A Train69 Customer", notCustomer.get("ERROR_REASON"));
		// Row 3's earlier time falls in a period the run treats as closed, which gives rule 99 and
		// the closed-period reason instead of an event.
		Map<String, Object> closed = db.queryForMap("select * from TRAIN69 where TRAIN69_ID = 3");
		assertEquals(99, ((Number) closed.get("DECISION_RULE")).intValue());
		assertEquals("Time is in Closed period", closed.get("ERROR_REASON"));
	}

	@Test(timeout = 60000)
	public void rule5ReceiptKeepsTheConveyingFlatOfTheInactivatedReceipt() throws Exception {
		ProcessorData.event(db, 21, "000021", "ICR", "2024-03-12 08:00:00", "N");
		// The conveying flat initial and number sit on an existing ICR event of car 000021. The
		// rule-5 event created for row 21 must carry both values over.
		db.update("update CARHIRE_EVENTS set CONVEYING_FLAT_INITIAL = 'TTX', CONVEYING_FLAT_NUM = '000777' where CARHIRE_EVENT_ID = 21");
		ProcessorData.train69(db, 21, "TRAIN69", "AM", "2024-03-10 08:00:00", "BNSF", "AM", "Y", "D");
		db.update("update TRAIN69 set EQUIP_NUM = '000021' where TRAIN69_ID = 21");
		Train69ProcessorCtrl.main(new String[] { "AM AMX 000021 202403" });
		Map<String, Object> t69 = db.queryForMap("select * from TRAIN69 where TRAIN69_ID = 21");
		assertEquals(5, ((Number) t69.get("DECISION_RULE")).intValue());
		Map<String, Object> event = db.queryForMap("select * from CARHIRE_EVENTS where CARHIRE_EVENT_ID = ?", t69.get("CARHIRE_EVENT_ID"));
		assertEquals("000777", event.get("CONVEYING_FLAT_NUM"));
		assertEquals("TTX", event.get("CONVEYING_FLAT_INITIAL"));
	}

	@Test(timeout = 60000)
	public void rule19DeliveryIsNotHaulage() throws Exception {
		ProcessorData.train69(db, 31, "TRAIN69", "AM", "2024-03-10 08:00:00", "AM", "BNSF", "N", "R");
		db.update("update TRAIN69 set EQUIP_NUM = '000031' where TRAIN69_ID = 31");
		Train69ProcessorCtrl.main(new String[] { "AM AMX 000031 202403" });
		Map<String, Object> t69 = db.queryForMap("select * from TRAIN69 where TRAIN69_ID = 31");
		assertEquals(19, ((Number) t69.get("DECISION_RULE")).intValue());
		// The rule-19 event for this row must be written with HAULAGE 'N'.
		assertEquals("N", db.queryForObject("select HAULAGE from CARHIRE_EVENTS where CARHIRE_EVENT_ID = ?", String.class, t69.get("CARHIRE_EVENT_ID")));
	}
}
