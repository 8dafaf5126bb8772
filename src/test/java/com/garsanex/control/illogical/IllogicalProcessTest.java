/*
 * Seeds road BNSF with 201505 open and UP with it closed, BNSF's control parameters, one special
 * reclaim code, one old illogical row for each road, and cars whose event orders break or keep one
 * rule each, then runs IllogicalProcessCtrl. The first test runs it without arguments, expects
 * BNSF's rows replaced, UP's row kept and one HTML count mail, then runs it for BNSF alone and
 * expects no second mail. The second test adds a car whose ICR has the same time as the ICH before
 * it and deletes that car again. Both tests share the database and the static id counter, and
 * their order is not fixed.
 */
package com.garsanex.control.illogical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.illogicalProcess.IllogicalProcessCtrl;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import javax.mail.internet.MimeMessage;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 40: the events of each road with an open period are checked per car and service period; the
 * road's old illogical rows are replaced by what is found and the counts are mailed.
 */
public class IllogicalProcessTest extends ControlTestSupport {

	private static long id = 100;

	@BeforeClass
	public static void setUp() throws Exception {
		startStandIns();
		db.update("insert into ACCOUNTING_PERIOD (ACCOUNTING_PERIOD) values (201505)");
		// UP's period is closed, so UP's old illogical row must survive the run.
		db.update("insert into ORG_ACCOUNTING_PERIODS (ORG_ROADMARK, ACCOUNTING_PERIOD, PERIOD_IS_CLOSED) values ('BNSF', 201505, 'N'), ('UP', 201505, 'Y')");
		// BNSF receives hire for its own BNSF cars: their events are receivable (R), the others payable (P)
		db.update("insert into CONTROL_PARAMETERS (ORG_ROADMARK, EFFECTIVE_DATE, RECEIVABLE_OWNER_MARK_INITIALS) values ('BNSF', date '2015-01-01', 'BNSX, BNSF')");
		// R1 is set up for BNSF over 201501 to 201512, so car 000005 using it gets no row, while
		// car 000004's X1 has no such row and is reported as Invalid Reclaim Code.
		db.update("insert into RECLAIMS_SPECIAL (ID, ORG_ROADMARK, RECLAIM_CD, EFFECTIVE_PERIOD, EXPIRATION_PERIOD, RECLAIM_AGAINST_MARK) values (1, 'BNSF', 'R1', 201501, 201512, 'UP')");
		// BNSF's 'old' row must be gone after the run, UP's must stay.
		db.update("insert into CARHIRE_EVENTS_ILLOGICAL (ID, ORG_ROADMARK, EXPLANATION) values (1, 'BNSF', 'old'), (2, 'UP', 'closed period road')");
		event("TTX", "000001", "ICR", "2015-05-02 08:00:00", null);
		event("TTX", "000001", "ICH", "2015-05-05 08:00:00", null);
		event("TTX", "000001", "ICR", "2015-05-06 08:00:00", null);
		event("TTX", "000002", "PL", "2015-05-03 08:00:00", null);
		event("TTX", "000002", "ICH", "2015-05-04 08:00:00", null);
		event("BNSF", "000003", "ICR", "2015-05-02 08:00:00", null);
		event("BNSF", "000003", "ICR", "2015-05-04 08:00:00", null);
		event("TTX", "000004", "ICR", "2015-05-02 08:00:00", "X1");
		event("TTX", "000004", "ICH", "2015-05-03 08:00:00", null);
		event("TTX", "000005", "ICR", "2015-05-02 08:00:00", "R1");
		event("TTX", "000005", "ICH", "2015-05-03 08:00:00", null);
		// PL one day (86400000 ms) and ICH one hour (3600000 ms) before now, so car 000006's row
		// falls within seven days on any run day and gets the Magenta text and WITHIN_SEVEN_DAYS
		// true.
		long now = System.currentTimeMillis();
		event("TTX", "000006", "PL", new Timestamp(now - 86400000L).toString(), null);
		event("TTX", "000006", "ICH", new Timestamp(now - 3600000L).toString(), null);
	}

	/**
	 * Every event is BNSF's, active and in period 201505; time must be in Timestamp.valueOf form,
	 * yyyy-mm-dd hh:mm:ss with optional fraction.
	 */
	private static void event(String init, String num, String type, String time, String reclaim) {
		db.update("insert into CARHIRE_EVENTS (CARHIRE_EVENT_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, EVENT_TYPE_CD, EVENT_DATETIME, ACTIVE,"
				+ " RECLAIM_CD, SERVICE_PERIOD) values (?, 'BNSF', ?, ?, ?, ?, 'Y', ?, 201505)", ++id, init, num, type, Timestamp.valueOf(time), reclaim);
	}

	@Test
	public void replacesTheIllogicalRowsOfTheOpenRoadsAndMailsTheCounts() throws Exception {
		// The mail server is stopped in finally even when an assert fails.
		GreenMail smtp = smtp();
		try {
			IllogicalProcessCtrl.main(new String[0]);

			List<Map<String, Object>> rows = db.queryForList("select * from CARHIRE_EVENTS_ILLOGICAL where ORG_ROADMARK = 'BNSF' order by EQUIPMENT");
			// Four BNSF rows ordered by EQUIPMENT text: 000003, 000002, 000004 and 000006; cars
			// 000001 and 000005 give none.
			assertEquals(4, rows.size());
			assertRow(rows.get(0), "BNSF 000003", "ICR", "No Previous ICH", "R", false);
			assertRow(rows.get(1), "TTX 000002", "PL", "Wrong Begin Event For The Period", "P", false);
			assertRow(rows.get(2), "TTX 000004", "ICR", "Invalid Reclaim Code", "P", false);
			assertRow(rows.get(3), "TTX 000006", "PL", "<font color='Magenta'>Wrong Begin Event For The Period (within 7days)</font>", "P", true);
			assertEquals("2015-05-03 08:00", rows.get(1).get("LOGICAL_DATE_TIME"));
			assertEquals(1, db.queryForObject("select count(*) from CARHIRE_EVENTS_ILLOGICAL where ORG_ROADMARK = 'UP'", Integer.class).intValue());

			MimeMessage[] mails = smtp.getReceivedMessages();
			assertEquals(1, mails.length);
			assertEquals("Illogical Count", mails[0].getSubject());
			assertEquals("control-illogical@localhost", mails[0].getAllRecipients()[0].toString());
			// Whitespace is stripped from the body first, so the expected fragments contain none.
			String body = GreenMailUtil.getBody(mails[0]).replaceAll("\\s+", "");
			assertTrue(body, body.contains("<tr><td>BNSF</td><td>3</td><td>2</td><td>1</td><td>Payable</td></tr>"));
			assertTrue(body, body.contains("bold'><td>BNSF</td><td>1</td><td>1</td><td>0</td><td>Receivable</td></tr>"));

			// one road given: that road alone, no mail
			db.update("delete from CARHIRE_EVENTS where EQUIP_NUM = '000006'");
			// With car 000006 deleted, three BNSF rows after this run show that a run for one road
			// replaces that road's rows again.
			IllogicalProcessCtrl.main(new String[] { "BNSF" });
			assertEquals(3, db.queryForObject("select count(*) from CARHIRE_EVENTS_ILLOGICAL where ORG_ROADMARK = 'BNSF'", Integer.class).intValue());
			// Still one mail: the run given a road sends none.
			assertEquals(1, smtp.getReceivedMessages().length);
		} finally {
			smtp.stop();
		}
	}

	@Test
	public void reportsAnIcrAtTheSameDateTimeAsTheIchBeforeIt() throws Exception {
		// Car 000007's second ICR has exactly the ICH's time and must be reported once, as the
		// assert below expects.
		event("TTX", "000007", "ICR", "2015-05-02 08:00:00", null);
		event("TTX", "000007", "ICH", "2015-05-05 08:00:00", null);
		event("TTX", "000007", "ICR", "2015-05-05 08:00:00", null);
		try {
			IllogicalProcessCtrl.main(new String[] { "BNSF" });

			List<Map<String, Object>> rows = db.queryForList("select * from CARHIRE_EVENTS_ILLOGICAL where EQUIPMENT = 'TTX 000007'");
			assertEquals(1, rows.size());
			assertRow(rows.get(0), "TTX 000007", "ICR", "ICH and ICR have same date time", "P", false);
		} finally {
			// Removes car 000007 so the other test's counts do not see it.
			db.update("delete from CARHIRE_EVENTS where EQUIP_NUM = '000007'");
		}
	}

	/**
	 * WITHIN_SEVEN_DAYS is compared as a Boolean, so the column must come back as a boolean value.
	 */
	private static void assertRow(Map<String, Object> row, String equipment, String event, String explanation, String type, boolean within) {
		assertEquals(equipment, row.get("EQUIPMENT"));
		assertEquals(event, row.get("LOGICAL_EVENT"));
		assertEquals(explanation, row.get("EXPLANATION"));
		assertEquals(type, row.get("TYPE"));
		assertEquals(within, row.get("WITHIN_SEVEN_DAYS"));
	}
}
