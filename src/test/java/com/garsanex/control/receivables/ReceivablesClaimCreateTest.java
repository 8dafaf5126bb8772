/*
 * Runs ReceivablesClaimCreateCtrl through its three entry points: main for a waiting request, the
 * screen call for one car, and the EDI414 call for a whole period. The class opens five subscribed
 * roads once, one for each test, because all tests share the db and the GreenMail server. Each
 * test builds a receivable cycle with payments for its own road and car. It then checks the claim
 * amount and hours left owed, and the status, history and mail the run leaves behind.
 */
package com.garsanex.control.receivables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.receivable.ReceivablesClaimCreateCtrl;
import com.icegreen.greenmail.util.GreenMail;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.mail.internet.MimeMessage;

import org.apache.log4j.Logger;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Job 55, ReceivablesClaimCreateCtrl: claims for the hours a car's users still owe. */
public class ReceivablesClaimCreateTest extends ControlTestSupport {

	private static GreenMail mail;
	/**
	 * Passed as the logger argument to the two static entry points that take one.
	 */
	private static final Logger LOG = Logger.getLogger(ReceivablesClaimCreateTest.class);

	@BeforeClass
	public static void start() throws Exception {
		startStandIns();
		mail = smtp();
		// Each test claims on a different road, so one test's claims and payment flags cannot
		// change another test's counts.
		RcvData.road(db, "ABC", "ABCX", 202403);
		RcvData.road(db, "DEF", "ABCX", 202403);
		RcvData.road(db, "TRC", "ABCX", 202403);
		RcvData.road(db, "REV", "ABCX", 202403);
		RcvData.road(db, "PRD", "ABCX", 202403);
	}

	@AfterClass
	public static void stop() {
		mail.stop();
	}

	/** 100 hours due at 2.0, 50 paid: a time claim of 100. */
	private static void owedCar(String road, int id, String num) {
		// The RCV row is 100 hours at 2.0, so 200 is due. The 010 row pays 50 hours at 2.0, so 100
		// is paid. It points back to the RCV row through its rcvId, which leaves 100 to claim for
		// 50 hours.
		RcvData.cycle(db, id, road, "RCV", num, 202403, "2024-03-01 00:00:00", "2024-03-05 04:00:00", 100, 2.0, "L", "XYZ", 1, null);
		RcvData.cycle(db, id + 1, road, "010", num, 202403, "2024-03-01 00:00:00", "2024-03-03 02:00:00", 50, 2.0, "L", "XYZ", null, id);
	}

	private static List<String> subjectsTo(String address) throws Exception {
		List<String> subjects = new ArrayList<String>();
		for (MimeMessage m : mail.getReceivedMessages()) {
			if (m.getAllRecipients()[0].toString().equals(address)) {
				// The regex cuts a trailing text of the form day name, month name, digits and the
				// rest, such as a Date.toString() value. What remains is a subject that stays
				// fixed from run to run.
				subjects.add(m.getSubject().replaceAll(" [A-Z][a-z]{2} [A-Z][a-z]{2} \\d.*", ""));
			}
		}
		return subjects;
	}

	private static Map<String, Object> activeClaim(String road, String num) {
		return db.queryForMap("select * from CLAIMS where OWNER_ROAD = ? and EQUIP_NUMBER = ? and ACTIVE = 'Y'", road, num);
	}

	@Test
	public void aWaitingRequestCreatesTheClaimWithItsDetailsAndLogsTheRun() throws Exception {
		owedCar("ABC", 1, "1");
		// The request parameters hold the period, the user and a mail address. The started and
		// completed mails go to that address, which is matched below in lower case.
		RcvData.processStatus(db, "CLAIM_PROCESS", "WAITING", "202403 tester A@B.C");
		ReceivablesClaimCreateCtrl.main(new String[0]);
		Map<String, Object> claim = activeClaim("ABC", "1");
		assertEquals("CREATED", claim.get("STATUS"));
		assertEquals("TIME", claim.get("CLAIM_TYPE"));
		assertEquals(100.0, ((Number) claim.get("AMOUNT")).doubleValue(), 0.001);
		assertEquals("XYZ", claim.get("REPORTING_ROADMARK"));
		Object claimId = claim.get("CLAIM_ID");
		assertEquals(1, db.queryForObject("select count(*) from CLAIMS_TRANSACTIONS where CLAIM_ID = ?", Integer.class, claimId).intValue());
		// 100 hours due minus 50 paid leaves 50 claim hours.
		assertEquals(50, db.queryForObject("select CLAIM_HOURS from CLAIMS_HOURS_DIST where OWNER_ROADMARK = 'ABC' and EQUIP_NUM = '1'", Integer.class).intValue());
		assertEquals("CREATED", db.queryForObject("select CLAIM_STATUS from CLAIM_SUMMARY_REPORT where ROAD_MARK = 'ABC' and EQUIP_NUM = '1'", String.class));
		assertEquals("tester", db.queryForObject("select USER_ from EDI414_PROCESS_HISTORY where SERVICEPERIOD = '202403'", String.class));
		// Once the request is handled, the run sets the process row from WAITING to SLEEPING.
		assertEquals("SLEEPING", db.queryForObject("select STATUS from PROCESS_PARAMETER", String.class));
		// Both of the car's rows, the RCV row and the payment, are flagged NEW_PAYMENT 'false'
		// after the claim.
		assertEquals(2, db.queryForObject("select count(*) from CARHIRE_RECEIVABLE_PYMTS where ORG_ROADMARK = 'ABC' and NEW_PAYMENT = 'false'", Integer.class).intValue());
		assertEquals("[Claim Process Started, Claim Process Completed]", subjectsTo("a@b.c").toString());
	}

	@Test
	public void theScreenCallClaimsOneCarAndTheEdi414CallAllCarsOfThePeriod() throws Exception {
		owedCar("DEF", 11, "2");
		owedCar("DEF", 13, "3");
		// The screen argument names road DEF, car 2 and the period, so car 3 of the same road gets
		// no claim yet.
		ReceivablesClaimCreateCtrl.claimProcessForProcessExeScreen(new String[] { "DEF ABCX 2 202403" }, LOG);
		assertEquals("CREATED", activeClaim("DEF", "2").get("STATUS"));
		assertEquals(0, db.queryForObject("select count(*) from CLAIMS where OWNER_ROAD = 'DEF' and EQUIP_NUMBER = '3'", Integer.class).intValue());

		// The EDI414 call takes only the period and claims every owed car, so car 3 is claimed
		// here.
		ReceivablesClaimCreateCtrl.mainMethodForEDI414Importer("202403", LOG);
		assertEquals("CREATED", activeClaim("DEF", "3").get("STATUS"));
		assertEquals(1, db.queryForObject("select count(*) from DATA_LOGS where DATA_CATEGORY = 'CREATE CLAIMING' and COMMENTS like '%inserted sucessfully'", Integer.class).intValue());
		assertTrue(subjectsTo("control-bs@localhost").contains("Claim Process Completed"));
		// The completion mail of this call goes to both fixed recipients and not only to a
		// requester.
		assertTrue(subjectsTo("control-errors@localhost").contains("Claim Process Completed"));
	}

	@Test
	public void anIssuedClaimStillUnpaidIsTracedOnceItsTracingTimeHasCome() {
		owedCar("TRC", 21, "4");
		owedCar("TRC", 23, "5");
		// Claim 101 was issued 200 days ago and claim 102 only 10 days ago, so only 101 has
		// reached its tracing time.
		issued(101, "4", 200);
		issued(102, "5", 10);
		ReceivablesClaimCreateCtrl.mainMethodForEDI414Importer("202403", LOG);
		assertEquals("TRACED", activeClaim("TRC", "4").get("STATUS"));
		assertEquals("ISSUED", activeClaim("TRC", "5").get("STATUS"));
		// Tracing inactivates the issued row 101 and leaves a new active row with TRACED status.
		assertEquals("N", db.queryForObject("select ACTIVE from CLAIMS where CLAIM_ID = 101", String.class));
	}

	@Test
	public void aReversalPartlyTakenByASmallerPaymentTakesOnlyItsRestFromTheNextPayment() {
		RcvData.cycle(db, 31, "REV", "RCV", "6", 202403, "2024-03-01 00:00:00", "2024-03-05 04:00:00", 100, 2.0, "L", "XYZ", 1, null);
		RcvData.cycle(db, 32, "REV", "010", "6", 202403, "2024-03-01 00:00:00", "2024-03-01 04:00:00", 4, 2.0, "L", "XYZ", null, 31);
		RcvData.cycle(db, 33, "REV", "010", "6", 202403, "2024-03-01 04:00:00", "2024-03-01 16:00:00", 12, 2.0, "L", "XYZ", null, 31);
		// 100 hours are due at 2.0, and the payments are 4, then 12, then a reversal of -10. The
		// reversal takes all 4 from the first payment and only its remaining 6 from the next,
		// which leaves 0 + 6 = 6 hours paid. The claim is 100 - 6 = 94 hours, or 188 at 2.0.
		RcvData.cycle(db, 34, "REV", "010", "6", 202403, "2024-03-02 00:00:00", "2024-03-02 10:00:00", -10, 2.0, "L", "XYZ", null, 31);
		ReceivablesClaimCreateCtrl.mainMethodForEDI414Importer("202403", LOG);
		Map<String, Object> claim = activeClaim("REV", "6");
		assertEquals("TIME", claim.get("CLAIM_TYPE"));
		assertEquals(188.0, ((Number) claim.get("AMOUNT")).doubleValue(), 0.001);
		assertEquals(94, db.queryForObject("select CLAIM_HOURS from CLAIMS_HOURS_DIST where OWNER_ROADMARK = 'REV' and EQUIP_NUM = '6'", Integer.class).intValue());
	}

	@Test
	public void aZeroRatePaymentRepaidInTheNextAllowPeriodIsNotCountedTwice() {
		RcvData.cycle(db, 41, "PRD", "RCV", "7", 202403, "2024-03-01 00:00:00", "2024-03-05 04:00:00", 100, 2.0, "L", "XYZ", 1, null);
		RcvData.cycle(db, 42, "PRD", "010", "7", 202403, "2024-03-02 00:00:00", "2024-03-02 10:00:00", 10, 0.0, "L", "XYZ", null, 41);
		RcvData.cycle(db, 43, "PRD", "010", "7", 202403, "2024-03-01 00:00:00", "2024-03-01 20:00:00", 20, 2.0, "L", "XYZ", null, 41);
		RcvData.cycle(db, 44, "PRD", "010", "7", 202403, "2024-03-02 00:00:00", "2024-03-02 10:00:00", 10, 2.0, "L", "XYZ", null, 41);
		// Row 42 pays the same 10 hours as row 44 but at rate 0.0 and in the previous allow
		// period. Only rows 43 and 44 count: 100 - 20 - 10 = 70 hours, or 140 at 2.0.
		db.update("update CARHIRE_RECEIVABLE_PYMTS set ALLOW_PERIOD = 202402 where CARHIRE_PYMT_ID = 42");
		ReceivablesClaimCreateCtrl.mainMethodForEDI414Importer("202403", LOG);
		Map<String, Object> claim = activeClaim("PRD", "7");
		assertEquals("TIME", claim.get("CLAIM_TYPE"));
		assertEquals(140.0, ((Number) claim.get("AMOUNT")).doubleValue(), 0.001);
		assertEquals(70, db.queryForObject("select CLAIM_HOURS from CLAIMS_HOURS_DIST where OWNER_ROADMARK = 'PRD' and EQUIP_NUM = '7'", Integer.class).intValue());
	}

	private static void issued(int id, String num, int daysAgo) {
		db.update("insert into CLAIMS (CLAIM_ID, OWNER_ROAD, SERVICE_PERIOD, REPORTING_ROADMARK, EQUIP_INIT, EQUIP_NUMBER, CLAIM_TYPE, AMOUNT, STATUS, ACTIVE,"
				+ " CLAIM_NO, CREATED_BY, MODIFIED_BY, ISSUED_DATE_TIME) values (?, 'TRC', 202403, 'XYZ', 'ABCX', ?, 'TIME', 100, 'ISSUED', 'Y', ?, 'REC_CREATE', 'USER', ?)",
				id, num, id, new Timestamp(System.currentTimeMillis() - daysAgo * 86400000L));
	}
}
