package com.garsanex.control.tol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.SendDailyTOLStatisticsCtrl;
import com.garsanex.control.controller.SendWeeklyTOLStatisticsCtrl;
import com.garsanex.control.controller.mail.MailSendingCtrl;
import com.icegreen.greenmail.util.GreenMail;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** SendDailyTOLStatisticsCtrl, SendWeeklyTOLStatisticsCtrl and mail/MailSendingCtrl: the mails they send. */
public class TolMailTest extends ControlTestSupport {

	private static GreenMail mail;

	@BeforeClass
	public static void start() throws Exception {
		startStandIns();
		mail = smtp();
		TolData.road(db, "BNSF");
		TolData.road(db, "KCS");
		// BNSF: a type 80 TOL sent 2 hours ago and rejected by a TRAIN50, a type 81 one sent and unanswered,
		// a type 80 one sent 3 days ago and accepted
		db.update("insert into TRAIN50 (TRAIN50_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, ERROR_REASON) values (7, 'BNSF', 'ABCD', '1', 'BAD SPLC')");
		// Sent today at 00:00 and rejected just now by TRAIN50 row 7, whose error reason the daily
		// mail must show.
		tol(1, "1", "80", TolData.daysAgo(0, 0), null, new Date(), 7L);
		// Sent 3600000 ms (one hour) ago with no answer: the no-ack case.
		tol(2, "2", "81", new Date(System.currentTimeMillis() - 3600000), null, null, null);
		// Sent three days ago and accepted an hour later, so it falls in the weekly window but not
		// the daily one.
		tol(3, "3", "80", TolData.daysAgo(3, 8), TolData.daysAgo(3, 9), null, null);
	}

	private static void tol(long id, String num, String type, Date sent, Date accepted, Date rejected, Long rejectedBy) {
		db.update("insert into TOL_ISSUED (TOL_ISSUED_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, REPORT_TYPE, DATE_TRANSMITTED, DATE_ACCEPTED, DATE_REJECTED, REJECTED_ID) values (?, 'BNSF', 'ABCD', ?, ?, ?, ?, ?, ?)",
				id, num, type, sent, accepted, rejected, rejectedBy);
	}

	@AfterClass
	public static void stop() {
		mail.stop();
	}

	private static MimeMessage runAndGetMail(Runnable job) throws Exception {
		int before = mail.getReceivedMessages().length;
		job.run();
		MimeMessage[] mails = mail.getReceivedMessages();
		// Exactly one new message per job; more or none fails the test.
		assertEquals(before + 1, mails.length);
		return mails[before];
	}

	/**
	 * Cells in the report's order: road, counts of type 80, 81 and 85, then accepted, rejected and
	 * unanswered, each value after three spaces.
	 */
	private static String row(String road, int t80, int t81, int t85, int accepted, int rejected, int noAck) {
		return "<TD align=left>   " + road + "</TD><TD align=right>   " + t80 + "</TD><TD align=right>   " + t81 + "</TD><TD align=right>   " + t85
				+ "</TD><TD align=right>   " + accepted + "</TD><TD align=right>   " + rejected + "</TD><TD align=right>   " + noAck + "</TD>";
	}

	@Test
	public void dailyStatisticsCountTheLastDayPerRoad() throws Exception {
		MimeMessage m = runAndGetMail(() -> SendDailyTOLStatisticsCtrl.main(new String[0]));
		// The subject is expected to carry yesterday's date in yyyy-MM-dd form, not the date of
		// the run.
		assertEquals("TOL/LCS Daily Summary " + new SimpleDateFormat("yyyy-MM-dd").format(TolData.daysAgo(1, 0)), m.getSubject());
		assertEquals("control-tol@localhost", m.getAllRecipients()[0].toString());
		String body = String.valueOf(m.getContent());
		assertTrue(body, body.contains(row("BNSF", 1, 1, 0, 0, 1, 1)));
		// A road with no TOLs still gets a row of zeros.
		assertTrue(body, body.contains(row("KCS", 0, 0, 0, 0, 0, 0)));
		assertTrue(body, body.contains("BAD SPLC"));
		assertTrue(body, body.contains("TOL No Ack Analysis #1 "));
	}

	@Test
	public void weeklyStatisticsCountTheLastSevenDays() throws Exception {
		MimeMessage m = runAndGetMail(() -> SendWeeklyTOLStatisticsCtrl.main(new String[0]));
		assertTrue(m.getSubject().startsWith("TOL/LCS Weekly Summary "));
		// Over seven days the accepted type 80 TOL 3 joins the counts: two of type 80 and one
		// accepted.
		assertTrue(String.valueOf(m.getContent()).contains(row("BNSF", 2, 1, 0, 1, 1, 1)));
	}

	@Test
	public void theEndOfDayNoticeIsMailed() throws Exception {
		MimeMessage m = runAndGetMail(() -> MailSendingCtrl.main(new String[0]));
		assertEquals("Daily Control Processes Completed", m.getSubject());
		assertEquals("control-team@localhost", m.getAllRecipients()[0].toString());
		assertTrue(String.valueOf(m.getContent()).startsWith("Daily Control Processes Completed - Time Finished = "));
	}
}
