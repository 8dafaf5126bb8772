/*
 * Checks that the matching job links payment cycles to receivable cycles only once its
 * PROCESS_PARAMETER row is WAITING. It also checks that the two screen entry points match either
 * one car or the whole road and log each run. Both tests share the class's database and mail
 * server, so each uses its own cycle ids, and the second test counts mails relative to those
 * already received.
 */
package com.garsanex.control.receivables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.receivable.ReceivablesMatchCtrl;
import com.icegreen.greenmail.util.GreenMail;

import javax.mail.internet.MimeMessage;

import org.apache.log4j.Logger;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Job 54, ReceivablesMatchCtrl: payment cycles linked to the receivable cycles they pay. */
public class ReceivablesMatchTest extends ControlTestSupport {

	/**
	 * Started once in start and stopped in stop; every mail the jobs send in either test lands
	 * here.
	 */
	private static GreenMail mail;
	private static final Logger LOG = Logger.getLogger(ReceivablesMatchTest.class);

	@BeforeClass
	public static void start() throws Exception {
		startStandIns();
		mail = smtp();
		RcvData.road(db, "ABC", "ABCX", 202403);
	}

	@AfterClass
	public static void stop() {
		mail.stop();
	}

	/**
	 * Reads the receivable a payment cycle is linked to, where null means unlinked; the payment
	 * row must exist, because queryForObject throws when no row is found.
	 */
	private static Integer rcvId(int pymtId) {
		return db.queryForObject("select CARHIRE_RCV_ID from CARHIRE_RECEIVABLE_PYMTS where CARHIRE_PYMT_ID = ?", Integer.class, pymtId);
	}

	/**
	 * Creates receivable id and payments id+1 to id+3 for car num, so a caller's next free id is
	 * id+4.
	 */
	private static void receivableAndPayments(int id, String num) {
		RcvData.cycle(db, id, "ABC", "RCV", num, 202403, "2024-03-05 10:00:00", "2024-03-07 10:00:00", 48, 2.0, "L", "XYZ", 1, null);
		// the same cycle, a cycle beginning inside it, and one of another reporter
		RcvData.cycle(db, id + 1, "ABC", "010", num, 202403, "2024-03-05 10:00:00", "2024-03-07 10:00:00", 48, 2.0, "L", "XYZ", null, null);
		RcvData.cycle(db, id + 2, "ABC", "010", num, 202403, "2024-03-06 10:00:00", "2024-03-09 10:00:00", 72, 2.0, "L", "XYZ", null, null);
		RcvData.cycle(db, id + 3, "ABC", "010", num, 202403, "2024-03-05 10:00:00", "2024-03-07 10:00:00", 48, 2.0, "L", "QQQ", null, null);
	}

	@Test
	public void aWaitingRequestLinksThePaymentsAndMailsTheRequester() throws Exception {
		receivableAndPayments(1, "1");
		// the new matching logic links an unmatched payment of the same amount though its dates differ
		RcvData.cycle(db, 5, "ABC", "RCV", "2", 202403, "2024-03-05 10:00:00", "2024-03-07 10:00:00", 48, 2.0, "L", "XYZ", 1, null);
		RcvData.cycle(db, 6, "ABC", "010", "2", 202403, "2024-03-10 10:00:00", "2024-03-12 10:00:00", 48, 2.0, "L", "XYZ", null, null);
		// The last value carries the period, a requester and an address; while the status is
		// SLEEPING, the run must link nothing and send nothing.
		RcvData.processStatus(db, "RCV_MATCHING_PROCESS", "SLEEPING", "202403 tester A@B.C");
		ReceivablesMatchCtrl.main(new String[0]);
		assertNull(rcvId(2));
		assertEquals(0, mail.getReceivedMessages().length);

		// Only after the status becomes WAITING does the next run match, and it then sets the
		// status back to SLEEPING.
		db.update("update PROCESS_PARAMETER set STATUS = 'WAITING'");
		ReceivablesMatchCtrl.main(new String[0]);
		assertEquals(1, rcvId(2).intValue());
		assertEquals(1, rcvId(3).intValue());
		// the key passes skip another reporter's payment; the new matching logic's date fallback then links it
		assertEquals(1, rcvId(4).intValue());
		// Receivable 5 and payment 6 are both 48 hours at 2.0, so their amounts agree though their
		// dates do not.
		assertEquals(5, rcvId(6).intValue());
		assertEquals("SLEEPING", db.queryForObject("select STATUS from PROCESS_PARAMETER", String.class));
		assertEquals(4, db.queryForObject("select count(*) from DATA_LOGS", Integer.class).intValue());
		MimeMessage[] mails = mail.getReceivedMessages();
		assertEquals(2, mails.length);
		assertEquals("Matching Process Started", mails[0].getSubject());
		assertEquals("Matching Process Completed", mails[1].getSubject());
		assertEquals("a@b.c", mails[1].getAllRecipients()[0].toString());
	}

	@Test
	public void theScreenCallsMatchOneCarOrAllRoadsAndLogTheRun() throws Exception {
		receivableAndPayments(11, "11");
		receivableAndPayments(21, "21");
		// The argument names road, initial, car and period, so only car 11's payments are matched
		// and car 21's stay unlinked.
		ReceivablesMatchCtrl.claimMatchingMethodForProcessExeScreen(new String[] { "ABC ABCX 11 202403" }, LOG);
		assertEquals(11, rcvId(12).intValue());
		assertNull(rcvId(22));
		assertEquals(1, db.queryForObject("select count(*) from DATA_LOGS where DATA_CATEGORY = 'RECEIVABLE_MATCHING'", Integer.class).intValue());

		int mails = mail.getReceivedMessages().length;
		// With no car named, the whole road is matched, which links car 21; this entry point sends
		// two mails and addresses the last one to control-bs@localhost.
		ReceivablesMatchCtrl.mainForClaimMatchingProcessEDI414Screen(LOG);
		assertEquals(21, rcvId(22).intValue());
		assertEquals(2, db.queryForObject("select count(*) from DATA_LOGS where DATA_CATEGORY = 'RECEIVABLE_MATCHING'", Integer.class).intValue());
		MimeMessage last = mail.getReceivedMessages()[mail.getReceivedMessages().length - 1];
		assertEquals(mails + 2, mail.getReceivedMessages().length);
		assertEquals("control-bs@localhost", last.getAllRecipients()[0].toString());
	}
}
