/*
 * Serves TRAINnn files from /RMG/inbox on an in-memory FTP server, runs CashTrainCtrl, and checks
 * the message files under mqRoot/CONTROL.QM/<queue> and the files written under the temporary
 * cashTrainMsgMoveDir. The first case checks splitting, routing by message number and the dated
 * files; the second then runs Train28Ctrl to show a TRAIN28 message leaves TRAIN28.IN and becomes
 * a TRAIN28 row. The context stays open for the whole class so its JdbcTemplate can be read after
 * the jobs ran.
 */
package com.garsanex.control.ftpintake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.CashTrainCtrl;
import com.garsanex.control.controller.Train28Ctrl;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * CashTrainCtrl: the TRAINnn files of FTP /RMG/inbox are moved to cashTrainMsgMoveDir, rewritten one
 * message a line, and each line is put on the read queue of the matching importer.
 */
public class CashTrainCtrlTest extends ControlTestSupport {

	/**
	 * Two TRAIN69 messages that the first case sends together on one line; TRAIN69.IN must receive
	 * them as two messages in this order.
	 */
	static final String T69_A = "#RRDCLCS 5816TRAIN692501150830CMMX    /*0001O     2501151300ME  NS  192195                        +ADMX016845E=0001SUM0001$0001EOM";
	static final String T69_B = "#RRDCLCS 5817TRAIN692501150831CMMX    /*0001O     2501151400ME  NS  192195                        +GATX074958L=0001SUM0001$0001EOM";
	/**
	 * Its detail must end as one TRAIN28 row for GATX 0000074958 with SWITCH_ROADMARK CSXT.
	 */
	static final String T28 = "#RRDCLCS 5820TRAIN282501150830CMMX    /*0001CSXT19219500020250115080081A+GATX0000074958L202501151000CSXTE202501151200=0001SUM0001$0001EOM";
	/**
	 * A TRAIN50 message that must reach TRAIN50.IN unchanged.
	 */
	static final String T50 = "#RRDCLCS 5818TRAIN502501150832CMMX    /*0001";

	private static ClassPathXmlApplicationContext ctx;
	private static File cashDir;

	@BeforeClass
	public static void start() throws Exception {
		freshStandIns();
		cashDir = Files.createTempDirectory("cash").toFile();
		System.setProperty("cashTrainMsgMoveDir", cashDir.getPath());
		ctx = context();
	}

	@AfterClass
	public static void stop() {
		ctx.close();
		System.clearProperty("cashTrainMsgMoveDir");
		new File("TRAIN69_0115").delete();
		new File("TRAIN50_0115").delete();
		new File("TRAIN28_0115").delete();
	}

	/**
	 * Arrays.sort orders the files by path name, taken here as the order of the queue; a missing
	 * folder gives an empty list, which is how an unused queue shows.
	 */
	static List<String> queue(String name) throws Exception {
		List<String> messages = new ArrayList<String>();
		File[] files = new File(mqRoot, "CONTROL.QM/" + name).listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File f : files) {
				messages.add(new String(Files.readAllBytes(f.toPath()), "UTF-8"));
			}
		}
		return messages;
	}

	@Test
	public void eachMessageOfAnInboxFileGoesOnItsImportersQueue() throws Exception {
		UnixFakeFileSystem files = new UnixFakeFileSystem();
		files.add(new DirectoryEntry("/RMG/inbox"));
		// two messages run together on one line, with noise before the first
		files.add(new FileEntry("/RMG/inbox/TRAIN69_0115", "x" + T69_A + T69_B + "\n"));
		files.add(new FileEntry("/RMG/inbox/TRAIN50_0115", T50 + "\n"));
		// A TRAIN29 file holding only a header: nothing may reach TRAIN29.IN.
		files.add(new FileEntry("/RMG/inbox/TRAIN29_0115", "#RRDCLCS 5819TRAIN292501150833CMMX    /\n"));
		FakeFtpServer server = ftp(files);
		try {
			CashTrainCtrl.main(new String[0]);
		} finally {
			server.stop();
		}

		assertEquals(Arrays.asList(T69_A, T69_B), queue("TRAIN69.IN"));
		assertEquals(Arrays.asList(T50), queue("TRAIN50.IN"));
		assertEquals(0, queue("TRAIN29.IN").size());
		// The dated names carry the run day as six digits, day first, so the job and this line
		// must run on the same day.
		String day = new SimpleDateFormat("ddMMyy").format(new Date());
		// E69_CASH_<day> is the moved file and 69_CASH_<day>.txt its rewrite with one message a
		// line.
		assertTrue(new File(cashDir, "E69_CASH_" + day).isFile());
		assertEquals(Arrays.asList(T69_A, T69_B), Files.readAllLines(new File(cashDir, "69_CASH_" + day + ".txt").toPath()));
		assertTrue(new File(cashDir, "50_CASH_" + day + ".txt").isFile());
	}

	@Test
	public void aCashTrain28FileEndsAsTrain28RowsOnceItsImporterRuns() throws Exception {
		UnixFakeFileSystem files = new UnixFakeFileSystem();
		// No DirectoryEntry here; UnixFakeFileSystem creates the parent folders of a file entry
		// itself by default.
		files.add(new FileEntry("/RMG/inbox/TRAIN28_0115", T28 + "\n"));
		FakeFtpServer server = ftp(files);
		try {
			CashTrainCtrl.main(new String[0]);
		} finally {
			server.stop();
		}
		// Run after the intake, so the message is on TRAIN28.IN when the importer reads it.
		Train28Ctrl.main(new String[0]);

		assertEquals(0, queue("TRAIN28.IN").size());
		assertEquals(1, jdbc(ctx).queryForObject("select count(*) from TRAIN28 where EQUIP_INITIAL = 'GATX' and EQUIP_NUM = '0000074958' and SWITCH_ROADMARK = 'CSXT'", Integer.class).intValue());
	}
}
