/*
 * Runs EquipNotInFleetCtrl twice against a local GreenMail server. The first run has no receivable
 * rows and must send nothing. The second run has three cycle rows: two modified the previous day
 * and one modified now. One of the two earlier cars has a fleet row, so only the other one must be
 * listed in the single mail sent to the errors recipient.
 */
package com.garsanex.control.receivables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.receivable.EquipNotInFleetCtrl;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;

import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Job 53, EquipNotInFleetCtrl: the cars of yesterday's receivable cycles that the fleet (UMLER) lacks, mailed. */
public class EquipNotInFleetTest extends ControlTestSupport {

	private static GreenMail mail;

	@BeforeClass
	public static void start() throws Exception {
		startStandIns();
		mail = smtp();
	}

	@AfterClass
	public static void stop() {
		mail.stop();
	}

	@Test
	public void yesterdaysCarsOutsideTheFleetAreMailedAndNoListNoMail() throws Exception {
		// With no cycle rows yet, the run has nothing to list and must send no mail.
		EquipNotInFleetCtrl.main(new String[0]);
		assertEquals(0, mail.getReceivedMessages().length);
		RcvData.cycle(db, 1, "ABC", "RCV", "1", 202403, "2024-03-05 10:00:00", "2024-03-06 10:00:00", 0, 0, "L", "XYZ", 1, null);
		RcvData.cycle(db, 2, "ABC", "RCV", "2", 202403, "2024-03-05 10:00:00", "2024-03-06 10:00:00", 0, 0, "L", "XYZ", 2, null);
		RcvData.cycle(db, 3, "ABC", "RCV", "3", 202403, "2024-03-05 10:00:00", "2024-03-06 10:00:00", 0, 0, "L", "XYZ", 3, null);
		// Rows 1 and 2 move to noon of the previous day. Row 3 keeps the current time that
		// RcvData.cycle wrote, which keeps it out of the run's window.
		db.update("update CARHIRE_RECEIVABLE_PYMTS set MODIFIED_DATETIME = trunc(sysdate) - 0.5 where CARHIRE_PYMT_ID in (1, 2)");
		// Car 1 gets a fleet row here, which leaves car 2 as the only car to list.
		RcvData.umler(db, "ABC", "1", 2, 1);
		EquipNotInFleetCtrl.main(new String[0]);
		MimeMessage[] mails = mail.getReceivedMessages();
		assertEquals(1, mails.length);
		assertEquals("Equip not in cmdc fleet", mails[0].getSubject());
		assertEquals("control-errors@localhost", mails[0].getAllRecipients()[0].toString());
		String body = GreenMailUtil.getBody(mails[0]);
		// Each car number sits in an HTML table cell padded with spaces, so matching the whole
		// cell text avoids matching other digits in the body.
		assertTrue(body.contains(">   2</TD>"));
		assertFalse(body.contains(">   1</TD>"));
		assertFalse(body.contains(">   3</TD>"));
	}
}
