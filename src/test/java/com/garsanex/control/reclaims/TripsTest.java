package com.garsanex.control.reclaims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.trip.TripCreateCtrl;
import com.garsanex.control.controller.trip.TripInactiveCtrl;
import com.garsanex.control.controller.trip.TripUpdateCtrl;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs TripCreateCtrl, TripUpdateCtrl and TripInactiveCtrl on one road with an open period. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TripsTest extends ControlTestSupport {


	@BeforeClass
	public static void start() throws Exception {
		startStandIns();
		ReclaimData.road(db, "ABC", 202403);
	}

	@Test
	public void tripsAreBuiltTimedLinkedAndRetired() throws Exception {
		// car 1: ICR -> OH -> ICH, car 2: OH only (no receipt, no delivery)
		ReclaimData.event(db, 1, "ABC", "TTX", "1", "ICR", "2024-03-02 10:30:00", 202403, "Y");
		ReclaimData.event(db, 2, "ABC", "TTX", "1", "OH", "2024-03-03 00:00:00", 202403, "Y");
		ReclaimData.event(db, 3, "ABC", "TTX", "1", "ICH", "2024-03-04 12:00:00", 202403, "Y");
		ReclaimData.event(db, 4, "ABC", "TTX", "2", "OH", "2024-03-01 00:00:00", 202403, "Y");
		TripCreateCtrl.main(new String[0]);
		Map<String, Object> t1 = db.queryForMap("select * from CARHIRE_TRIPS where EQUIP_NUM = '1'");
		assertEquals(1L, ((Number) t1.get("RECEIPT_CARHIRE_EVENT_ID")).longValue());
		assertEquals(3L, ((Number) t1.get("DELIVERY_CARHIRE_EVENT_ID")).longValue());
		assertEquals("ICR", t1.get("TRIGGER_EVENT_TYPE_CD"));
		assertEquals(202403, ((Number) t1.get("DELIVERY_PERIOD")).intValue());
		Map<String, Object> t2 = db.queryForMap("select * from CARHIRE_TRIPS where EQUIP_NUM = '2'");
		assertEquals("OH", t2.get("TRIGGER_EVENT_TYPE_CD"));
		assertNull(t2.get("DELIVERY_CARHIRE_EVENT_ID"));
		assertEquals(1, db.queryForObject("select count(*) from DATA_LOGS where DATA_CATEGORY = 'TRIP_PRO' and COMMENTS = 'SUCCESSFUL'", Integer.class).intValue());
		// a second run finds the same trips again
		TripCreateCtrl.main(new String[0]);
		assertEquals(2, db.queryForObject("select count(*) from CARHIRE_TRIPS", Integer.class).intValue());

		// update: car 2 gets the default receipt and delivery; hours from receipt (hour of receipt in full) to delivery
		ReclaimData.cycle(db, 10, "ABC", "TTX", "1", 202403, "2024-03-02 10:30:00", "2024-03-04 12:00:00");
		TripUpdateCtrl.main(new String[0]);
		t1 = db.queryForMap("select * from CARHIRE_TRIPS where EQUIP_NUM = '1'");
		assertEquals(50, ((Number) t1.get("HOURS")).intValue());
		t2 = db.queryForMap("select * from CARHIRE_TRIPS where EQUIP_NUM = '2'");
		assertEquals("TRIP DELIVERY DEFAULT", t2.get("MODIFIED_BY"));
		assertEquals(201101, ((Number) t2.get("RECEIPT_PERIOD")).intValue());
		assertEquals(t1.get("CARHIRE_TRIP_ID"), db.queryForObject("select CARHIRE_TRIP_ID from CARHIRE_CYCLES where CARHIRE_CYCLE_ID = 10", Long.class));
		assertEquals(1, db.queryForObject("select count(*) from DATA_LOGS where DATA_CATEGORY = 'TRIP_UP' and COMMENTS = 'SUCCESSFUL'", Integer.class).intValue());

		// inactive: the ICR of car 1 goes inactive -> its trip is deleted and the cycle detached
		db.update("update CARHIRE_EVENTS set ACTIVE = 'N' where CARHIRE_EVENT_ID = 1");
		TripInactiveCtrl.main(new String[0]);
		assertEquals(0, db.queryForObject("select count(*) from CARHIRE_TRIPS where EQUIP_NUM = '1'", Integer.class).intValue());
		assertNull(db.queryForObject("select CARHIRE_TRIP_ID from CARHIRE_CYCLES where CARHIRE_CYCLE_ID = 10", Long.class));
		// car 2's OH-triggered trip (now with a default delivery, no delivery event) keeps its trigger
		assertEquals(1, db.queryForObject("select count(*) from CARHIRE_TRIPS where EQUIP_NUM = '2'", Integer.class).intValue());
		assertEquals(1, db.queryForObject("select count(*) from DATA_LOGS where DATA_CATEGORY = 'TRIP_INAC' and RECORDS_DELETED = 1", Integer.class).intValue());
	}

	/** A new ICR -> ICH trip matching two stored trips keeps one; cycles of the removed trip are detached. */
	@Test
	public void tripsMatchingOneNewTripBecomeOneAndNoCycleKeepsARemovedTrip() throws Exception {
		// car 5: a stored trip from its receipt and another from its delivery, each with a cycle
		ReclaimData.event(db, 51, "ABC", "TTX", "5", "ICR", "2024-03-05 10:00:00", 202403, "Y");
		ReclaimData.event(db, 52, "ABC", "TTX", "5", "ICH", "2024-03-06 12:00:00", 202403, "Y");
		db.update("insert into CARHIRE_TRIPS (CARHIRE_TRIP_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, RECEIPT_CARHIRE_EVENT_ID, DELIVERY_CARHIRE_EVENT_ID,"
				+ " TRIGGER_CARHIRE_EVENT_ID, TRIGGER_EVENT_TYPE_CD) values (70, 'ABC', 'TTX', '5', 51, null, 51, 'ICR'), (71, 'ABC', 'TTX', '5', null, 52, 52, 'ICH')");
		ReclaimData.cycle(db, 50, "ABC", "TTX", "5", 202403, "2024-03-05 10:00:00", "2024-03-06 00:00:00");
		ReclaimData.cycle(db, 51, "ABC", "TTX", "5", 202403, "2024-03-06 00:00:00", "2024-03-06 12:00:00");
		db.update("update CARHIRE_CYCLES set CARHIRE_TRIP_ID = 70 where CARHIRE_CYCLE_ID = 50");
		db.update("update CARHIRE_CYCLES set CARHIRE_TRIP_ID = 71 where CARHIRE_CYCLE_ID = 51");
		TripCreateCtrl.main(new String[0]);
		assertEquals(1, db.queryForObject("select count(*) from CARHIRE_TRIPS where EQUIP_NUM = '5'", Integer.class).intValue());
		assertEquals(0, db.queryForObject("select count(*) from CARHIRE_CYCLES where EQUIP_NUM = '5' and CARHIRE_TRIP_ID not in (select CARHIRE_TRIP_ID from CARHIRE_TRIPS)", Integer.class).intValue());
		assertEquals(1, db.queryForObject("select count(*) from CARHIRE_CYCLES where EQUIP_NUM = '5' and CARHIRE_TRIP_ID is null", Integer.class).intValue());
	}
}
