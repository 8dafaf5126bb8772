/*
 * Seeds a shared database once, runs the non-command TOL controller a single time for road KCS,
 * and lets each test read what that run wrote. Two cars make the same loaded receipt and delivery
 * trip against UP, but only the first is at a patron whose locations include the master's address
 * type D, so exactly one TOL is expected. The last test reruns the controller for UP and checks
 * that the row count does not change.
 */
package com.garsanex.control.tol;

import static org.junit.Assert.assertEquals;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.CreateTOLForNonCommandCustomersCtrl;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * CreateTOLForNonCommandCustomersCtrl: events matching a road's TOL master become TOL_ISSUED rows; the
 * events' TOL ids and extracted flags, set on the loaded objects with no DAO call, reach the database.
 */
public class NonCommandTolTest extends ControlTestSupport {


	@BeforeClass
	public static void start() throws Exception {
		startStandIns();
		// Both roads get a parameter row with TOL creation on and a window from 400 days back to
		// 400 days ahead, so events 15 and 20 days old fall inside it.
		TolData.road(db, "KCS");
		TolData.road(db, "UP");
		// inbound master: a loaded ICR at patron 77 (address type D among its types) gives a 48 hour type 80 TOL against UP
		db.update("insert into TOL_MASTER (ID, ORG_ROADMARK, ACTIVE, AGAINST_MARK, HOURS_LIMIT, ACCOUNT_TYPE, CRITERIA_BEG_EVENT, CRITERIA_BEG_STATUS, CRITERIA_PATRON_ADDR_TYPE, PRIORITY) values (1, 'KCS', 'Y', 'UP', 48, '80', 'ICR', 'L', 'D', 1)");
		db.update("insert into PATRON_LOCATIONS (ORG_ROADMARK, PATRON_ID, ADDR_TYPE) values ('KCS', '77', 'D')");
		db.update("insert into PATRON_LOCATIONS (ORG_ROADMARK, PATRON_ID, ADDR_TYPE) values ('KCS', '77', 'S')");
		TolData.event(db, 1, "KCS", "KCSA", "2001", "ICR", "L", TolData.daysAgo(20, 8), "UP", "123");
		TolData.event(db, 2, "KCS", "KCSA", "2001", "ICH", "E", TolData.daysAgo(15, 8), "UP", "123");
		// the same trip at another patron: no match
		TolData.event(db, 3, "KCS", "KCSB", "2002", "ICR", "L", TolData.daysAgo(20, 8), "UP", "123");
		TolData.event(db, 4, "KCS", "KCSB", "2002", "ICH", "E", TolData.daysAgo(15, 8), "UP", "123");
		// Patrons are set after the insert because TolData.event has no patron column; patron 78
		// has no PATRON_LOCATIONS row, so the KCSB trip cannot meet the D criterion.
		db.update("update CARHIRE_EVENTS set PATRON_ID = '77' where CARHIRE_EVENT_ID = 1");
		db.update("update CARHIRE_EVENTS set PATRON_ID = '78' where CARHIRE_EVENT_ID = 3");
		CreateTOLForNonCommandCustomersCtrl.main(new String[] { "KCS" });
	}

	@Test
	public void theMatchingTripGetsAnInboundTolOfTheMaster() {
		// queryForMap needs exactly one row, so this also shows that the KCSB trip got no TOL.
		Map<String, Object> tol = db.queryForMap("select * from TOL_ISSUED");
		assertEquals("KCSA", tol.get("EQUIP_INITIAL"));
		assertEquals("I", tol.get("INBOUND_OUTBOUND"));
		assertEquals("80", tol.get("REPORT_TYPE"));
		assertEquals("UP", tol.get("RESPONSIBLE_ROAD"));
		assertEquals("P", tol.get("ACTIVE_FLAG"));
		assertEquals(1L, ((Number) tol.get("TOL_MASTER_ID")).longValue());
		assertEquals(TolData.daysAgo(20, 8), tol.get("START_TIME_RELIEF_A"));
		// The end is the ICR time plus the master's 48 hours: 20 days ago at 08:00 becomes 18 days
		// ago at 08:00.
		assertEquals(TolData.daysAgo(18, 8), tol.get("END_TIME_RELIEF_B"));
		assertEquals("TOL_Created", db.queryForObject("select STATUS from TOL_VALIDATOR where EVENT_TYPE_CD = 'ICR'", String.class));
	}

	@Test
	public void theEventChangesReachTheDatabaseWithNoDaoCall() {
		Number tolId = (Number) db.queryForObject("select TOL_ISSUED_ID from TOL_ISSUED", Number.class);
		// Both the ICR and the ICH of the KCSA trip point at the new TOL.
		assertEquals(2, db.queryForObject("select count(*) from CARHIRE_EVENTS where INBOUND_TOL_ID = ?", Integer.class, tolId).intValue());
		assertEquals("Y", db.queryForObject("select TOL_EXTRACTED from CARHIRE_EVENTS where CARHIRE_EVENT_ID = 1", String.class));
		assertEquals(0, db.queryForObject("select count(*) from CARHIRE_EVENTS where EQUIP_INITIAL = 'KCSB' and (INBOUND_TOL_ID is not null or TOL_EXTRACTED is not null)", Integer.class).intValue());
	}

	@Test
	public void anArgumentOfAnotherRoadCreatesNothing() {
		// No TOL master or event is seeded for UP as the owning road, so the count stays at the
		// one KCS row whatever order the tests run in.
		CreateTOLForNonCommandCustomersCtrl.main(new String[] { "UP" });
		assertEquals(1, db.queryForObject("select count(*) from TOL_ISSUED", Integer.class).intValue());
	}
}
