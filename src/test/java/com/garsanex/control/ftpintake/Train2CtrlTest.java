/*
 * Puts one file in the /train folder of an in-memory FTP server, runs Train2Ctrl, and checks the
 * TRAIN2 rows and the DATA_LOGS row found by the file name. Each case uses its own file name so
 * their rows can be told apart in the shared database, and the copies left in the working folder
 * under those names are deleted after the class.
 */
package com.garsanex.control.ftpintake;

import static org.junit.Assert.assertEquals;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.Train2Ctrl;

import java.io.File;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

/** Train2Ctrl: the files of FTP folder train/ become TRAIN2 rows, one DATA_LOGS row a line. */
public class Train2CtrlTest extends ControlTestSupport {

	/**
	 * The duplicate case changes the sequence in this header, so its line differs from the first
	 * case's.
	 */
	static final String HDR = "#RRDCLCS 0001TRAIN022501150830CMMX    /";
	static final String GROUP = "0001 1921952501150800011TRN0000001RCSXTNS  R2   ";


	@BeforeClass
	public static void start() throws Exception {
		startStandIns();
	}

	@AfterClass
	public static void stop() {
		new File("T2A").delete();
		new File("T2DUP").delete();
	}

	private static void runWith(String name, String contents) {
		UnixFakeFileSystem files = new UnixFakeFileSystem();
		files.add(new DirectoryEntry("/train"));
		files.add(new FileEntry("/train/" + name, contents));
		FakeFtpServer server = ftp(files);
		try {
			Train2Ctrl.main(new String[0]);
		} finally {
			server.stop();
		}
	}

	@Test
	public void eachDetailOfAFileLineIsATrain2Row() {
		// One line with two details: the log row must record 2 inserted and each detail gets a
		// TRAIN2 row; car 074958's row is checked field by field.
		runWith("T2A", HDR + "*" + GROUP + "+ADMX016845L+GATX074958E=0001SUM0002$0001EOM\n");

		assertEquals(1, db.queryForObject("select count(*) from DATA_LOGS where DATA_FILENAME = 'T2A' and DATA_CATEGORY = 'TRAIN2' and RECORDS_INSERTED = 2", Integer.class).intValue());
		Map<String, Object> row = db.queryForMap("select t.* from TRAIN2 t join DATA_LOGS d on d.DATA_LOG_ID = t.DATA_LOG_ID where d.DATA_FILENAME = 'T2A' and t.EQUIP_NUM = '074958'");
		assertEquals("GATX", row.get("EQUIP_INITIAL"));
		// Trimmed, so padding of the column does not affect the compare.
		assertEquals("E", row.get("STATUS").toString().trim());
		assertEquals("192195", row.get("LOC_SPLC"));
		assertEquals(1, ((Number) row.get("REPORT_TYPE")).intValue());
		assertEquals("CSXT", row.get("FROM_ROAD"));
		assertEquals("CMMX", row.get("DEST_ROADMARK"));
		assertEquals("N", row.get("IS_DUPLICATED"));
	}

	@Test
	public void aLineSeenBeforeIsSavedMarkedDuplicated() {
		// The same line twice in one file: read in TRAIN10_ID order, the first row must be N and
		// the second Y.
		String line = HDR.replace(" 0001", " 0002") + "*" + GROUP + "+TTGX000777L=0001SUM0001$0001EOM\n";
		runWith("T2DUP", line + line);

		assertEquals("[N, Y]", db.queryForList("select t.IS_DUPLICATED from TRAIN2 t join DATA_LOGS d on d.DATA_LOG_ID = t.DATA_LOG_ID where d.DATA_FILENAME = 'T2DUP' order by t.TRAIN10_ID", String.class).toString());
	}
}
