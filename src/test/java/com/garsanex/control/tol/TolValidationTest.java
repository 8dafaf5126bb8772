/*
 * Checks three TOL maintenance jobs against one database seeded only with the BNSF parameter row;
 * each test inserts its own TOL_VALIDATOR or TOL_ISSUED rows. The violation test counts GreenMail
 * messages from a starting point and deletes its validator rows at the end. The inactivator test
 * runs its job three times on growing data, first limited by a road, initial and number argument,
 * then over all rows. The expiry test runs once and checks each row's ACTIVE_FLAG.
 */
package com.garsanex.control.tol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.ExpireTOLCtrl;
import com.garsanex.control.controller.tol.ValidateTOLCtrl;
import com.garsanex.control.controller.tol.ValidateTOLInactivatorCtrl;
import com.icegreen.greenmail.util.GreenMail;

import java.sql.Timestamp;

import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** tol/ValidateTOLCtrl (violation mails), tol/ValidateTOLInactivatorCtrl (validator rows removed) and ExpireTOLCtrl. */
public class TolValidationTest extends ControlTestSupport {

	private static GreenMail mail;

	@BeforeClass
	public static void start() throws Exception {
		startStandIns();
		mail = smtp();
		TolData.road(db, "BNSF");
	}

	@AfterClass
	public static void stop() {
		mail.stop();
	}

	/**
	 * Every row is BNSF car initial ABCD with category CMDC; the validator id and the car number
	 * are separate, so id 18 can belong to car 12.
	 */
	private static void validator(long id, String num, String type, String status, Timestamp event, Timestamp modified, String tolType) {
		db.update("insert into TOL_VALIDATOR (TOL_VALIDATOR_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, EVENT_TYPE_CD, CATEGORY, STATUS, EVENT_DATETIME, MODIFIED_DATETIME, TOL_TYPE) values (?, 'BNSF', 'ABCD', ?, ?, 'CMDC', ?, ?, ?, ?)",
				id, num, type, status, event, modified, tolType);
	}

	/**
	 * The where text is pasted into the count query as given.
	 */
	private static int validators(String where) {
		return db.queryForObject("select count(*) from TOL_VALIDATOR where " + where, Integer.class).intValue();
	}

	@Test
	public void createAndTransmitViolationsAreMailed() throws Exception {
		validator(1, "1", "ICR", "Create_TOL", TolData.daysAgo(20, 8), TolData.daysAgo(20, 8), "T");  // older than 15 days: violation
		validator(2, "2", "ICR", "Create_TOL", TolData.daysAgo(5, 8), TolData.daysAgo(5, 8), "T");    // still in time
		validator(3, "3", "ICR", "Create_TOL", TolData.daysAgo(30, 8), TolData.daysAgo(30, 8), "T");  // past the TOL window
		validator(4, "4", "ICH", "TOL_Created", TolData.daysAgo(6, 8), TolData.daysAgo(3, 8), "I");   // not transmitted after a day
		int before = mail.getReceivedMessages().length;
		ValidateTOLCtrl.main(new String[0]);
		MimeMessage[] mails = mail.getReceivedMessages();
		// Two mails in this order: the create violations, then the transmit violations.
		assertEquals(before + 2, mails.length);
		assertTrue(mails[before].getSubject().startsWith("TOL Create Violation Rule - from "));
		String body = String.valueOf(mails[before].getContent());
		// Car numbers are matched as cell text after three spaces; only car 1 may be listed.
		assertTrue(body.contains("   1</td>") && !body.contains("   2</td>") && !body.contains("   3</td>"));
		assertTrue(mails[before + 1].getSubject().startsWith("TOL Transmit Violation Rule"));
		assertTrue(String.valueOf(mails[before + 1].getContent()).contains("   4</td>"));
		// Removes this test's validator rows from the shared table.
		db.update("delete from TOL_VALIDATOR");
	}

	@Test
	public void theInactivatorRemovesCreateTolRowsWhoseEventIsGoneInactiveOrAOneMinuteOrSameHourCycle() {
		// One time, 5 days ago at 08:00, serves as both event and modified time for the cars
		// below.
		Timestamp t = TolData.daysAgo(5, 8);
		validator(11, "11", "ICR", "Create_TOL", t, t, "T");                 // no such event: removed
		TolData.event(db, 12, "BNSF", "ABCD", "12", "ICR", "L", t, "UP", "1");
		validator(12, "12", "ICR", "Create_TOL", t, t, "T");                 // event alive, no counterpart: kept
		TolData.event(db, 13, "BNSF", "ABCD", "13", "ICR", "L", t, "UP", "1");
		db.update("insert into TRAIN69 (TRAIN69_ID) values (5)");
		db.update("update CARHIRE_EVENTS set ACTIVE = 'N', TRAIN69_ID = 5 where CARHIRE_EVENT_ID = 13");
		validator(13, "13", "ICR", "Create_TOL", t, t, "T");                 // event from an inactive TRAIN69: removed
		TolData.event(db, 14, "BNSF", "ABCD", "14", "ICR", "L", t, "UP", "1");
		// Same car 14, 30000 ms after its ICR.
		TolData.event(db, 15, "BNSF", "ABCD", "14", "ICH", "L", new Timestamp(t.getTime() + 30000), "UP", "1");
		validator(14, "14", "ICR", "Create_TOL", t, t, "T");                 // ICH 30 s later: removed
		TolData.event(db, 16, "BNSF", "ABCD", "16", "ICR", "L", t, "UP", "1");
		// Car 16's ICH comes 1800000 ms (30 minutes) after its ICR, inside the same hour.
		TolData.event(db, 17, "BNSF", "ABCD", "16", "ICH", "L", new Timestamp(t.getTime() + 1800000), "UP", "1");
		validator(16, "16", "ICH", "Create_TOL", new Timestamp(t.getTime() + 1800000), t, "I"); // same hour switch, alone: kept
		validator(18, "12", "ICR", "TOL_Created", TolData.daysAgo(9, 8), t, "T"); // other status: kept

		// With the argument only car 11 is handled: its row goes, while row 13, which also
		// qualifies, stays.
		ValidateTOLInactivatorCtrl.main(new String[] { "BNSF ABCD 11" });
		assertEquals(0, validators("TOL_VALIDATOR_ID = 11"));
		assertEquals(1, validators("TOL_VALIDATOR_ID = 13"));

		// Without an argument every Create_TOL row is checked: 13 and 14 go, while the live event
		// 12, the lone same-hour row 16 and the TOL_Created row 18 stay.
		ValidateTOLInactivatorCtrl.main(new String[0]);
		assertEquals(0, validators("TOL_VALIDATOR_ID in (13, 14)"));
		assertEquals(3, validators("TOL_VALIDATOR_ID in (12, 16, 18)"));

		// two same-hour intermediate switch rows on the road: both go
		TolData.event(db, 19, "BNSF", "ABCD", "19", "ICR", "L", t, "UP", "1");
		TolData.event(db, 20, "BNSF", "ABCD", "19", "ICH", "L", new Timestamp(t.getTime() + 1800000), "UP", "1");
		// Car 19 repeats car 16's pattern, giving the road a second same-hour intermediate row.
		validator(19, "19", "ICH", "Create_TOL", new Timestamp(t.getTime() + 1800000), t, "I");
		ValidateTOLInactivatorCtrl.main(new String[0]);
		assertEquals(0, validators("TOL_VALIDATOR_ID in (16, 19)"));
		assertEquals(2, validators("TOL_VALIDATOR_ID in (12, 18)"));
	}

	@Test
	public void expireSetsXOnPendingIssuedOrRejectedTolsOlderThan26Days() {
		// Pending with no end, started 30 days ago: expected to expire.
		db.update("insert into TOL_ISSUED (TOL_ISSUED_ID, EQUIP_NUM, ACTIVE_FLAG, START_TIME_RELIEF_A, END_TIME_RELIEF_B) values (1, '1', 'P', ?, null)", TolData.daysAgo(30, 8));
		// Expected to expire although it started only 20 days ago, because its end is 27 days
		// back.
		db.update("insert into TOL_ISSUED (TOL_ISSUED_ID, EQUIP_NUM, ACTIVE_FLAG, START_TIME_RELIEF_A, END_TIME_RELIEF_B) values (2, '2', 'I', ?, ?)", TolData.daysAgo(20, 8), TolData.daysAgo(27, 8));
		// Rejected, but both of its times are within 26 days, so it is kept.
		db.update("insert into TOL_ISSUED (TOL_ISSUED_ID, EQUIP_NUM, ACTIVE_FLAG, START_TIME_RELIEF_A, END_TIME_RELIEF_B) values (3, '3', 'R', ?, ?)", TolData.daysAgo(20, 8), TolData.daysAgo(19, 8));
		// An accepted TOL stays even at 40 days.
		db.update("insert into TOL_ISSUED (TOL_ISSUED_ID, EQUIP_NUM, ACTIVE_FLAG, START_TIME_RELIEF_A, END_TIME_RELIEF_B) values (4, '4', 'A', ?, null)", TolData.daysAgo(40, 8));
		ExpireTOLCtrl.main(new String[0]);
		// Expired rows get flag X and MODIFIED_BY set to TOL EXPIRE.
		assertEquals(2, db.queryForObject("select count(*) from TOL_ISSUED where ACTIVE_FLAG = 'X' and MODIFIED_BY = 'TOL EXPIRE' and TOL_ISSUED_ID in (1, 2)", Integer.class).intValue());
		assertEquals("R", db.queryForObject("select ACTIVE_FLAG from TOL_ISSUED where TOL_ISSUED_ID = 3", String.class));
		assertEquals("A", db.queryForObject("select ACTIVE_FLAG from TOL_ISSUED where TOL_ISSUED_ID = 4", String.class));
	}
}
