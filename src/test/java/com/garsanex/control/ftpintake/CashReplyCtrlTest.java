/*
 * Serves REPLY87 or SWRPY87 from an in-memory FTP file system, runs the matching cash reply job,
 * and checks the TRAIN_MSG rows and the files written under the temporary folder given as system
 * property cashTrainMsgMoveDir. The property is set before the Spring context is built and cleared
 * once it is closed, and the copies of the remote files left in the working folder are deleted at
 * the end. The cases share one database and one folder, so the two bad-line cases remove their own
 * rows and moved files through forget, and the others find their rows by text or by a count taken
 * first.
 */
package com.garsanex.control.ftpintake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.CashReply87Ctrl;
import com.garsanex.control.controller.CashSwrpy87Ctrl;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * CashReply87Ctrl and CashSwrpy87Ctrl: FTP ../TRAINII/REPLY87 and SWRPY87 are rewritten one message
 * a line under cashTrainMsgMoveDir and each message becomes a TRAIN_MSG row.
 */
public class CashReplyCtrlTest extends ControlTestSupport {

	/**
	 * Body shared by both REPLY87 messages, so their full texts differ only in their headers.
	 */
	static final String GROUP = "*0001ACPTGATX074958INTLE+ARRVL2501150700CHGCHICAGO            ILGATX074958=0001SUM0001$0001EOM";
	/**
	 * The two headers differ in their four-digit sequence, their time and the four letters after
	 * RRDC; the asserts expect those letters, CMMX and TTGX, as ORG_ROADMARK of the two rows.
	 */
	static final String REPLY_A = "#RAILINC 0042REPLY872501150830RRDCCMMX/" + GROUP;
	static final String REPLY_B = "#RAILINC 0043REPLY872501150831RRDCTTGX/" + GROUP;
	/**
	 * A SWRPY87 message whose row must have ORG_ROADMARK and RCVD_ORIGIN_ROADMARK both CMMX.
	 */
	static final String SWRPY = "#RAILINC 0044SWRPY872501150900RRDCCMMX/CMMX    0007TRAIN282501150830/*0001ACPTGATX074958INTLE=0001SUM0000$0001EOM";

	/**
	 * Static so that stop can close the context and clear the property set up by start.
	 */
	private static ClassPathXmlApplicationContext ctx;
	private static JdbcTemplate db;
	private static File cashDir;

	@BeforeClass
	public static void start() throws Exception {
		freshStandIns();
		cashDir = Files.createTempDirectory("cash").toFile();
		// Set before context(), as the files the jobs write are looked for in this folder.
		System.setProperty("cashTrainMsgMoveDir", cashDir.getPath());
		ctx = context();
		db = jdbc(ctx);
	}

	@AfterClass
	public static void stop() {
		ctx.close();
		System.clearProperty("cashTrainMsgMoveDir");
		new File("REPLY87").delete();
		new File("SWRPY87").delete();
	}

	/**
	 * Gives the FTP account /home as its login folder next to /TRAINII and returns the server so
	 * the caller can stop it in finally.
	 */
	private static FakeFtpServer serve(String name, String contents) {
		UnixFakeFileSystem files = new UnixFakeFileSystem();
		files.add(new DirectoryEntry("/home"));
		files.add(new DirectoryEntry("/TRAINII"));
		files.add(new FileEntry("/TRAINII/" + name, contents));
		FakeFtpServer server = ftp(files);
		// the jobs change to ../TRAINII, a sibling of the login folder
		server.getUserAccount("control").setHomeDirectory("/home");
		return server;
	}

	@Test
	public void reply87DownloadIsSplitOneMessageALineAndSaved() {
		// Both messages are joined on one line, yet two TRAIN_MSG rows are expected, the first
		// holding REPLY_A exactly.
		FakeFtpServer server = serve("REPLY87", REPLY_A + REPLY_B + "\n");
		try {
			CashReply87Ctrl.main(new String[0]);
		} finally {
			server.stop();
		}

		assertEquals("[CMMX, TTGX]", db.queryForList("select ORG_ROADMARK from TRAIN_MSG where TRAIN_SYSTEM_ID = 'REPLY' order by ORG_ROADMARK", String.class).toString());
		assertEquals(REPLY_A, db.queryForObject("select TRAIN_MESSAGE_TEXT from TRAIN_MSG where ORG_ROADMARK = 'CMMX' and TRAIN_SYSTEM_ID = 'REPLY'", String.class));
		// One REPLY87_*.txt file is expected in the folder.
		File[] parsed = cashDir.listFiles((d, n) -> n.startsWith("REPLY87_") && n.endsWith(".txt"));
		assertEquals(1, parsed.length);
	}

	@Test
	public void swrpy87DownloadIsMovedCorrectedAndReadWithTheSwrpyHeader() {
		// Text before the first message must be dropped: the stored text has to equal SWRPY, and
		// one E_CASH_SWRPY87_ file is written.
		FakeFtpServer server = serve("SWRPY87", "garbage" + SWRPY + "\n");
		try {
			CashSwrpy87Ctrl.main(new String[0]);
		} finally {
			server.stop();
		}

		assertEquals(1, db.queryForObject("select count(*) from TRAIN_MSG where TRAIN_SYSTEM_ID = 'SWRPY' and TRAIN_SYSTEM_SUFFIX = '87'"
				+ " and RCVD_ORIGIN_ROADMARK = 'CMMX' and ORG_ROADMARK = 'CMMX' and TRAIN_MESSAGE_TEXT = ?", Integer.class, SWRPY).intValue());
		assertTrue(cashDir.listFiles((d, n) -> n.startsWith("E_CASH_SWRPY87_")).length == 1);
	}

	@Test
	public void reply87GoesOnPastALineItCannotRead() {
		// A new sequence and new letters after RRDC give texts no other case stores, so the query
		// finds only this case's rows.
		String first = REPLY_A.replace("0042", "0052").replace("RRDCCMMX", "RRDCPPGX");
		String last = REPLY_B.replace("0043", "0053").replace("RRDCTTGX", "RRDCQQGX");
		// A '#BAD' fragment sits between the two good messages, and both good messages must still
		// be stored.
		FakeFtpServer server = serve("REPLY87", first + "#BAD" + last + "\n");
		try {
			CashReply87Ctrl.main(new String[0]);
			assertEquals("[PPGX, QQGX]", db.queryForList("select ORG_ROADMARK from TRAIN_MSG where TRAIN_MESSAGE_TEXT in (?, ?) order by ORG_ROADMARK", String.class, first, last).toString());
		} finally {
			server.stop();
			// In finally, so a failing assert still leaves no rows or files that other cases would
			// count.
			forget(first, last);
		}
	}

	@Test
	public void swrpy87GoesOnPastALineItCannotRead() {
		String first = SWRPY.replace("0044", "0054");
		String last = SWRPY.replace("0044", "0055").replace("RRDCCMMX", "RRDCTTGX");
		FakeFtpServer server = serve("SWRPY87", first + "#BAD" + last + "\n");
		try {
			CashSwrpy87Ctrl.main(new String[0]);
			assertEquals("[CMMX, TTGX]", db.queryForList("select ORG_ROADMARK from TRAIN_MSG where TRAIN_MESSAGE_TEXT in (?, ?) order by ORG_ROADMARK", String.class, first, last).toString());
		} finally {
			server.stop();
			forget(first, last);
		}
	}

	/** Removes the rows and moved files of a case, so the other cases count only their own. */
	private static void forget(String first, String last) {
		// Message ids of the two texts, used by the first two deletes.
		String msgs = "select TRAIN_MSG_ID from TRAIN_MSG where TRAIN_MESSAGE_TEXT in (?, ?)";
		// Details are reached through their groups and groups through their messages, so the
		// deletes must run in this order or the later ones lose their path to the rows.
		db.update("delete from TRAIN_DETAIL where TRAIN_GROUP_ID in (select TRAIN_GROUP_ID from TRAIN_GROUP where TRAIN_MSG_ID in (" + msgs + "))", first, last);
		db.update("delete from TRAIN_GROUP where TRAIN_MSG_ID in (" + msgs + ")", first, last);
		db.update("delete from TRAIN_MSG where TRAIN_MESSAGE_TEXT in (?, ?)", first, last);
		// Removes every moved SWRPY87 file, also when called from a REPLY87 case.
		for (File f : cashDir.listFiles((d, n) -> n.startsWith("E_CASH_SWRPY87_"))) {
			f.delete();
		}
	}

	@Test
	public void aMissingRemoteFileSavesNothingAndEndsNormally() {
		// Counted first because other cases may already have stored messages in the shared
		// database.
		int before = db.queryForObject("select count(*) from TRAIN_MSG", Integer.class);
		// No REPLY87 file and no /home folder on the server: the job must end without error and
		// add no row.
		UnixFakeFileSystem files = new UnixFakeFileSystem();
		files.add(new DirectoryEntry("/TRAINII"));
		FakeFtpServer server = ftp(files);
		try {
			CashReply87Ctrl.main(new String[0]);
		} finally {
			server.stop();
		}

		assertEquals(before, db.queryForObject("select count(*) from TRAIN_MSG", Integer.class).intValue());
	}
}
