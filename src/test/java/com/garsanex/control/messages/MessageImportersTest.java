/*
 * Exercises the six MQ import jobs by writing message text as files into a queue folder under
 * mqRoot, running each controller's main, then reading the database rows and the queue folders.
 * The put and queue helpers are the only link to a queue: put writes one message per file name,
 * and queue lists what is left. The shared start seeds road TRRA's control row, the report type 81
 * lookup and three exception codes. Tests share the database and folders without cleanup between
 * them, so each test filters its queries or removes what it adds, letting single-row reads such as
 * queryForMap still find exactly one row.
 */
package com.garsanex.control.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.Reply87Ctrl;
import com.garsanex.control.controller.Train28Ctrl;
import com.garsanex.control.controller.Train29Ctrl;
import com.garsanex.control.controller.Train50Ctrl;
import com.garsanex.control.controller.Train62Ctrl;
import com.garsanex.control.controller.Train69Ctrl;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** The MQ importers (jobs 1-6): messages dropped in the read queue folder, each job run from its main. */
public class MessageImportersTest extends ControlTestSupport {

	/**
	 * HDR is the message header with a %s slot for the train number; each constant below appends a
	 * body ending in EOM to it.
	 */
	static final String HDR = "#RRDCLCS 0101TRAIN%s1708240058CMMXTRRA/*";
	static final String T28 = String.format(HDR, "28") + "0001TRRA19219500020170818130081A+ADMX0000016845L201708181400TRRAE201708191400=0001SUM0001$0001EOM";
	static final String T29 = String.format(HDR, "29") + "0001AM  5796221107221355892:AAA 3     BNSF:     AM                            BNSF                          8883456000               2230056000                         +ARMN110090L+CNIS413501E=0001SUM0002$0001EOM";
	static final String T50 = String.format(HDR, "50") + "0001170823120001210181192195000G001E01,G002E02+0001ADMX0000016845L17081813D001E03=0001SUM0001$0001EOM";
	static final String T62 = String.format(HDR, "62") + "0001CSXTTRRA1914801708181200AOV+CBTX780833L+CGTX064682E=0001SUM0002$0001EOM";
	static final String T69 = String.format(HDR, "69") + "0001O     1708181300ME  NS  192195                        +ADMX016845E+NATX250877L=0001SUM0002$0001EOM";
	/**
	 * R87 spells out its own header instead of using HDR, and its Q87 group type is what the reply
	 * test swaps for Q21.
	 */
	static final String R87 = "#RRDCLCS 0101REPLY871708240058CMMXTRRA/*0001ACPTADMX016845Q87LE+PLACL1708181300001CHICAGO            ILADMX016845=0001SUM0001$0001EOM";


	@BeforeClass
	public static void start() throws Exception {
		startStandIns();
		// Report type 81 is the only listed lookup value, so a Train50 message with another type
		// can be dropped, and E01 to E03 are the codes T50 carries.
		db.update("INSERT INTO CONTROL_PARAMETERS (ORG_ROADMARK, EFFECTIVE_DATE) VALUES ('TRRA', DATE '2017-01-01')");
		db.update("INSERT INTO LOOKUP_LIST (LIST_NAME, LIST_CODE, UI_SORT_ORDER, UI_ENABLED) VALUES ('TRAINII_REPORT_TYPE', '81', 1, 'Y')");
		db.update("INSERT INTO TRAIN2_EXCEPTION_CODES (EXCEPTION_CODE) VALUES ('E01'), ('E02'), ('E03')");
	}

	/**
	 * Creates the queue folder if needed and writes msg under the given file name. The Train69
	 * test relies on files named 0001, 0002 and 0003 being read in that order.
	 */
	static void put(String queue, String name, String msg) throws Exception {
		File dir = new File(mqRoot, "CONTROL.QM/" + queue);
		dir.mkdirs();
		Files.write(new File(dir, name).toPath(), msg.getBytes());
	}

	/**
	 * File.list returns null for a folder that was never created, which is reported here as an
	 * empty queue.
	 */
	static String[] queue(String queue) {
		String[] names = new File(mqRoot, "CONTROL.QM/" + queue).list();
		return names == null ? new String[0] : names;
	}

	@Test
	public void train28MessageBecomesTrain28RowsUnderOneDataLog() throws Exception {
		put("TRAIN28.IN", "0001", T28);
		Train28Ctrl.main(new String[0]);
		Map<String, Object> row = db.queryForMap("SELECT t.*, d.DATA_CATEGORY FROM TRAIN28 t JOIN DATA_LOGS d ON d.DATA_LOG_ID = t.DATA_LOG_ID");
		assertEquals("ADMX", row.get("EQUIP_INITIAL"));
		assertEquals("192195000", row.get("JUNCTION_SPLC"));
		assertEquals("N", row.get("HAS_ERROR"));
		assertEquals("TRAIN28", row.get("DATA_CATEGORY"));
		// An empty TRAIN28.IN shows the message was consumed rather than left in place.
		assertEquals(0, queue("TRAIN28.IN").length);
	}

	@Test
	public void train28MessageCutShortGoesToTheErrorQueue() throws Exception {
		// Keeps only the first 15 characters, too short to hold a full message.
		String cut = T28.substring(0, 15);
		put("TRAIN28.IN", "0001", cut);
		Train28Ctrl.main(new String[0]);
		// Counts and deletes only the error files whose text equals the cut message. Other error
		// files are left alone, and the Train69 test, which expects exactly one error file, is not
		// thrown off.
		int moved = 0;
		for (String name : queue("CONTROL.ERROR")) {
			File f = new File(mqRoot, "CONTROL.QM/CONTROL.ERROR/" + name);
			if (new String(Files.readAllBytes(f.toPath())).equals(cut) && f.delete()) {
				moved++;
			}
		}
		assertEquals(1, moved);
		assertEquals(0, queue("TRAIN28.IN").length);
	}

	@Test
	public void train29MessageGivesOneRowPerCar() throws Exception {
		put("TRAIN29.IN", "0001", T29);
		Train29Ctrl.main(new String[0]);
		// Both cars of the one message carry the message's train id, so two rows come back joined
		// as "AAA 3,AAA 3".
		assertEquals("AAA 3,AAA 3", db.queryForObject("SELECT LISTAGG(TRAIN_ID, ',') FROM TRAIN29 WHERE EQUIP_INITIAL IN ('ARMN', 'CNIS')", String.class));
	}

	@Test
	public void train50KeepsListedReportTypesWithTheirErrors() throws Exception {
		put("TRAIN50.IN", "0001", T50);
		put("TRAIN50.IN", "0002", T50.substring(0, 60) + "99" + T50.substring(62));	// report type not in the lookup: dropped
		Train50Ctrl.main(new String[0]);
		Map<String, Object> row = db.queryForMap("SELECT * FROM TRAIN50");
		assertEquals("016845", row.get("EQUIP_NUM"));
		assertEquals("N", row.get("HAS_ERROR"));
		assertTrue(Arrays.asList("E01E02", "E02E01").contains("" + row.get("GROUP_EXCEPTION1_CODE") + row.get("GROUP_EXCEPTION2_CODE")));	// the errors sit in a HashSet
		assertEquals("D001", row.get("DETAIL_EXCEPTION1_FIELD"));
		// Three TRAIN50_ERR rows belong to the one stored row, one for each of the codes E01, E02
		// and E03 in the message.
		assertEquals(3, db.queryForObject("SELECT COUNT(*) FROM TRAIN50_ERR WHERE TRAIN50_ID = ?", Integer.class, row.get("TRAIN50_ID")).intValue());
	}

	/** An equipment number holding a letter is stored like any other. */
	@Test
	public void train50KeepsAnEquipmentNumberWithALetter() throws Exception {
		// The stored EQUIP_NUM is the last six characters of 00000168X5, which is 0168X5.
		put("TRAIN50.IN", "0001", T50.replace("0000016845", "00000168X5"));
		Train50Ctrl.main(new String[0]);
		int stored = db.queryForObject("SELECT COUNT(*) FROM TRAIN50 WHERE EQUIP_NUM = '0168X5' AND HAS_ERROR = 'N'", Integer.class);
		// Cleanup runs before the assert, so even a failing count leaves TRAIN50 holding only the
		// other test's row, which that test reads with queryForMap.
		db.update("DELETE FROM TRAIN50_ERR WHERE TRAIN50_ID IN (SELECT TRAIN50_ID FROM TRAIN50 WHERE EQUIP_NUM = '0168X5')");
		db.update("DELETE FROM TRAIN50 WHERE EQUIP_NUM = '0168X5'");
		assertEquals(1, stored);
	}

	@Test
	public void train62IsStoredAsTrain69RowsOfTypeTrain62() throws Exception {
		put("TRAIN62.IN", "0001", T62);
		Train62Ctrl.main(new String[0]);
		// Train62 cars have no table of their own. Both cars land in TRAIN69 under a TRAIN62 data
		// log, marked as receipts, with a nine-digit LCS_SPLC.
		assertEquals(2, db.queryForObject("SELECT COUNT(*) FROM TRAIN69 t JOIN DATA_LOGS d ON d.DATA_LOG_ID = t.DATA_LOG_ID"
				+ " WHERE t.TRAIN_MSG_TYPE = 'TRAIN62' AND d.DATA_CATEGORY = 'TRAIN62' AND t.IS_RECEIPT = 'Y' AND t.LCS_SPLC = '191480000'", Integer.class).intValue());
	}

	@Test
	public void train69ParsesAndValidatesEveryCarAndABadMessageGoesToTheErrorQueue() throws Exception {
		put("TRAIN69.IN", "0001", T69.replace("NATX250877L", "NATX250877X"));	// unknown L/E status
		put("TRAIN69.IN", "0002", String.format(HDR, "69") + "0001O17081=0001SUM0000$0001EOM");	// group shorter than its layout
		put("TRAIN69.IN", "0003", T69);
		Train69Ctrl.main(new String[0]);
		// Excluding TRAIN62 rows leaves the two cars of message 0001. ADMX is valid with type
		// TRAIN69, while NATX, with status X, is flagged HAS_ERROR and has no type. Message 0002
		// is the one error file.
		assertEquals("ADMX:N:TRAIN69,NATX:Y:null", db.queryForObject("SELECT LISTAGG(EQUIP_INITIAL || ':' || HAS_ERROR || ':' || NVL(TRAIN_MSG_TYPE, 'null'), ',')"
				+ " WITHIN GROUP (ORDER BY EQUIP_INITIAL) FROM TRAIN69 WHERE TRAIN_MSG_TYPE IS NULL OR TRAIN_MSG_TYPE = 'TRAIN69'", String.class));
		assertEquals(1, queue("CONTROL.ERROR").length);
		assertEquals(1, queue("TRAIN69.IN").length);	// reading stops at the bad message
	}

	@Test
	public void reply87IsSavedMatchedToItsQuery87AndQ21RepliesGoToTheAlternativeQueue() throws Exception {
		// Seeds a sent QUERY 87 message 900 with a Q87 group for car ADMX 016845, plus an issued
		// TOL pointing to it; the saved reply must be matched to both.
		db.update("INSERT INTO TRAIN_MSG (TRAIN_MSG_ID, ORG_ROADMARK, TRAIN_SYSTEM_ID, TRAIN_SYSTEM_SUFFIX, PREPARATION_DATETIME, SEND_RECEIVE) VALUES (900, 'TRRA', 'QUERY', '87', TIMESTAMP '2017-08-24 00:58:00', 'S')");
		db.update("INSERT INTO TRAIN_GROUP (TRAIN_GROUP_ID, TRAIN_MSG_ID, GROUP_TYPE, EQUIP_INITIAL, EQUIP_NUM) VALUES (900, 900, 'Q87', 'ADMX', '016845')");
		db.update("INSERT INTO TOL_ISSUED (TOL_ISSUED_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, ACTIVE_FLAG, QUERY87_MSG_ID) VALUES (900, 'TRRA', 'ADMX', '016845', 'I', 900)");
		// File 0001 is the same reply with group type Q21, which is expected to end up in
		// REPLY87.ALT rather than be saved.
		put("REPLY87.IN", "0001", R87.replace("Q87", "Q21"));
		put("REPLY87.IN", "0002", R87);
		Reply87Ctrl.main(new String[0]);
		// queryForObject needs exactly one saved REPLY message. Its id must then appear on query
		// 900's REPLY_TRAIN_MSG_ID and on the TOL's SWPRY87_MSG_ID.
		long reply = db.queryForObject("SELECT TRAIN_MSG_ID FROM TRAIN_MSG WHERE TRAIN_SYSTEM_ID = 'REPLY'", Long.class);
		assertEquals("CHICAGO", db.queryForObject("SELECT CITY FROM TRAIN_DETAIL WHERE TRAIN_MSG_ID = ?", String.class, reply));
		assertEquals(reply, db.queryForObject("SELECT REPLY_TRAIN_MSG_ID FROM TRAIN_MSG WHERE TRAIN_MSG_ID = 900", Long.class).longValue());
		assertEquals(reply, db.queryForObject("SELECT SWPRY87_MSG_ID FROM TOL_ISSUED WHERE TOL_ISSUED_ID = 900", Long.class).longValue());
		String[] alt = queue("REPLY87.ALT");
		assertEquals(1, alt.length);
		assertTrue(new String(Files.readAllBytes(new File(mqRoot, "CONTROL.QM/REPLY87.ALT/" + alt[0]).toPath())).contains("Q21"));
	}
}
