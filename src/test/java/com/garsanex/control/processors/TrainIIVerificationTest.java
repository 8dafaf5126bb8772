/*
 * Writes TRAIN69 message groups dated the previous day and runs TrainIIVerificationCtrl. The test
 * then checks, through a local GreenMail SMTP server, that exactly one mismatch mail is sent. That
 * mail must cover only the message whose group numbers have a gap.
 */
package com.garsanex.control.processors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.train69.TrainIIVerificationCtrl;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;

import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class TrainIIVerificationTest extends ControlTestSupport {

	private static GreenMail mail;

	@BeforeClass
	public static void start() throws Exception {
		startStandIns();
		// The GreenMail server started here receives every mail the controller sends, and the
		// class stops it after all tests.
		mail = smtp();
	}

	@AfterClass
	public static void stop() {
		mail.stop();
	}

	private static void group(long id, int message, int group, String text) {
		// trunc(sysdate) - 0.5 is noon of the previous day, so every row falls on the previous day
		// whenever the test runs.
		db.update("insert into TRAIN69 (TRAIN69_ID, MESSAGE_NUMBER, MESSAGE_DATETIME, GROUP_NUM, TRAIN_MESSAGE, TRAIN_MSG_TYPE)"
				+ " values (?, ?, trunc(sysdate) - 0.5, ?, ?, 'TRAIN69')", id, message, group, text);
	}

	@Test
	public void onlyYesterdaysMessageWithMissingGroupsIsMailed() throws Exception {
		// Message 5 has groups 1 and 3 with no group 2, while message 6 has groups 1 and 2.
		group(1, 5, 1, "0003AB");
		group(2, 5, 3, "0003AB");
		group(3, 6, 1, "0001ABSUM0001CD");
		group(4, 6, 2, "0001ABSUM0001CD");
		TrainIIVerificationCtrl.main(new String[0]);
		MimeMessage[] received = mail.getReceivedMessages();
		assertEquals(1, received.length);
		assertEquals("Train69 Message content mismatch", received[0].getSubject());
		String body = GreenMailUtil.getBody(received[0]);
		assertTrue(body.contains("0003AB"));
		// Text that appears only in message 6 must be absent, which proves the complete message
		// was not mailed.
		assertFalse(body.contains("0001CD"));
	}
}
