/*
 * Runs Train62ProcessorCtrl once over three TRAIN62 rows and checks how each one ends. A valid row
 * is decided by rule 66 and yields an active ICH and an active ICR. A row with a changed equipment
 * initial is rejected and left unprocessed. A row for road XX is rejected as a non-customer but
 * still stamped processed.
 */
package com.garsanex.control.processors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.Train62ProcessorCtrl;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class Train62ProcessorTest extends ControlTestSupport {


	@BeforeClass
	public static void start() throws Exception {
		startStandIns();
		ProcessorData.customerRoad(db);
	}

	@Test
	public void anOwnerInitialGivesRule66DeliveryAndReceiptOthersAreErrors() throws Exception {
		ProcessorData.train69(db, 1, "TRAIN62", "AM", "2024-03-10 08:00:00", "BNSF", "AM", null, "G");
		ProcessorData.train69(db, 2, "TRAIN62", "AM", "2024-03-10 08:00:00", "BNSF", "AM", null, "G");
		// Row 2 matches row 1 except for this initial, so the owner-initial check alone decides
		// its error.
		db.update("update TRAIN69 set EQUIP_INITIAL = 'ZZZ' where TRAIN69_ID = 2");
		ProcessorData.train69(db, 3, "TRAIN62", "XX", "2024-03-10 08:00:00", "BNSF", "XX", null, "G");
		Train62ProcessorCtrl.main(new String[0]);
		Map<String, Object> t62 = db.queryForMap("select * from TRAIN69 where TRAIN69_ID = 1");
		assertEquals(66, ((Number) t62.get("DECISION_RULE")).intValue());
		assertNotNull(t62.get("PROCESSED_DATE"));
		// These counts cover the whole CARHIRE_EVENTS table, so a count of 1 holds only while row
		// 1 is the one row that produces events.
		assertEquals(1, db.queryForObject("select count(*) from CARHIRE_EVENTS where EVENT_TYPE_CD = 'ICH' and ACTIVE = 'Y'", Integer.class).intValue());
		assertEquals(1, db.queryForObject("select count(*) from CARHIRE_EVENTS where EVENT_TYPE_CD = 'ICR' and ACTIVE = 'Y'", Integer.class).intValue());
		Map<String, Object> invalid = db.queryForMap("select * from TRAIN69 where TRAIN69_ID = 2");
		assertEquals("Invalid Owner Initial", invalid.get("ERROR_REASON"));
		// Unlike the non-customer row below, an invalid initial leaves PROCESSED_DATE empty, so
		// the row stays pending.
		assertNull(invalid.get("PROCESSED_DATE"));
		Map<String, Object> notCustomer = db.queryForMap("select * from TRAIN69 where TRAIN69_ID = 3");
		assertEquals("Not A Train62 Customer", notCustomer.get("ERROR_REASON"));
		assertNotNull(notCustomer.get("PROCESSED_DATE"));
	}
}
