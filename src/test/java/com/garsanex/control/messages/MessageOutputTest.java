/*
 * Covers the output jobs. PutQueueCtrl reads a text file named in a properties file and puts each
 * run of lines ending in EOM onto a queue folder as one message. TransmitTOLCtrl turns pending
 * TOL_ISSUED rows into TRAIN10 messages on TRAIN10.OUT and updates those rows and their
 * TOL_VALIDATOR entries. The two util mains print parsed sample objects, which are captured from
 * System.out. The messages helper reads a queue folder back as texts in file-name order, so sent
 * order can be compared.
 */
package com.garsanex.control.messages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.PutQueueCtrl;
import com.garsanex.control.controller.TransmitTOLCtrl;
import com.garsanex.control.util.FlatMsgToObj;
import com.garsanex.control.util.Train2ToObj;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** PutQueueCtrl, TransmitTOLCtrl and the two util mains (jobs 7-9). */
public class MessageOutputTest extends ControlTestSupport {


	@BeforeClass
	public static void start() throws Exception {
		startStandIns();
	}

	/**
	 * A missing folder gives an empty array. Arrays.sort orders File objects by path name, so the
	 * texts follow file-name order.
	 */
	static String[] messages(String queue) throws Exception {
		File[] files = new File(mqRoot, "CONTROL.QM/" + queue).listFiles();
		String[] texts = new String[files == null ? 0 : files.length];
		if (files != null) {
			Arrays.sort(files);
			for (int i = 0; i < files.length; i++) {
				texts[i] = new String(Files.readAllBytes(files[i].toPath()));
			}
		}
		return texts;
	}

	@Test
	public void putQueueJoinsLinesUpToEachEomIntoOneMessage() throws Exception {
		File dir = Files.createTempDirectory("put").toFile();
		File input = new File(dir, "messages.txt");
		// The first message is split over two lines and is expected back with the newline removed;
		// each message ends at EOM.
		Files.write(input.toPath(), ("#RRDCLCS 0101TRAIN28\n1708240058CMMXTRRA/*0001$0001EOM\n#RRDCLCS 0102TRAIN69/*0001$0001EOM\n").getBytes());
		File conf = new File(dir, "mq.properties");
		// Backslashes become slashes because a properties file treats a backslash as an escape,
		// which would corrupt a Windows temp path.
		Files.write(conf.toPath(), ("mq.msg=" + input.getPath().replace('\\', '/') + "\nmq.hostName=127.0.0.1\nmq.port=1414\nmq.qmgrName=CONTROL.QM\n"
				+ "mq.channel=CONTROL.SVRCONN\nmq.putQName=PUT.TEST\nmq.errorQName=CONTROL.ERROR\n").getBytes());
		// PutQueueCtrl is pointed at conf through this system property, which stays set for the
		// rest of the JVM.
		System.setProperty("mq.configuration", conf.getPath());
		PutQueueCtrl.main(new String[0]);
		assertArrayEquals(new String[] { "#RRDCLCS 0101TRAIN281708240058CMMXTRRA/*0001$0001EOM", "#RRDCLCS 0102TRAIN69/*0001$0001EOM" }, messages("PUT.TEST"));
	}

	@Test
	public void transmitTolSendsOnlyPendingTolsAsTrain10AndMarksThemIssued() throws Exception {
		String cols = "INSERT INTO TOL_ISSUED (TOL_ISSUED_ID, ORG_ROADMARK, SWITCH_ROAD, RESPONSIBLE_ROAD, LOCATION_SPLC, REPORT_TYPE, EQUIP_INITIAL, EQUIP_NUM,"
				+ " START_TIME_RELIEF_A, A_STATUS, END_TIME_RELIEF_A, B_STATUS, END_TIME_RELIEF_B, INBOUND_OUTBOUND, ACTIVE_FLAG) VALUES ";
		// Row 1 is pending with ACTIVE_FLAG P, and row 2 is already issued with I; only row 1
		// should be sent.
		db.update(cols + "(1, 'TRRA', 'UP', 'TRRA', '192195', '80', 'GATX', '074958', TIMESTAMP '2017-08-18 12:00:00', 'L', TIMESTAMP '2017-08-19 12:00:00', 'E', TIMESTAMP '2017-08-20 12:00:00', 'I', 'P')");
		db.update(cols + "(2, 'TRRA', 'UP', 'TRRA', '192195', '80', 'GATX', '074959', TIMESTAMP '2017-08-18 12:00:00', 'L', TIMESTAMP '2017-08-19 12:00:00', 'E', TIMESTAMP '2017-08-20 12:00:00', 'I', 'I')");
		// The validator entry for car 074958 should move from TOL_Created to TOL_Transmitted once
		// its TOL is sent.
		db.update("INSERT INTO TOL_VALIDATOR (TOL_VALIDATOR_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, EVENT_TYPE_CD, STATUS, EVENT_DATETIME)"
				+ " VALUES (1, 'TRRA', 'GATX', '074958', 'ICR', 'TOL_Created', TIMESTAMP '2017-08-18 12:00:40')");
		TransmitTOLCtrl.main(new String[0]);
		String[] sent = messages("TRAIN10.OUT");
		assertEquals(1, sent.length);
		// The message is checked by its total length of 189, its start and one group fragment, not
		// character by character.
		assertEquals(189, sent[0].length());
		assertTrue(sent[0], sent[0].startsWith("#CMMXTRRA0001TRAIN10") && sent[0].contains("+GATX0000074958L201708191200TRRAE201708201200="));
		// After sending, row 1 is issued with message number 0001, counter 1 and modifier TRANSMIT
		// TOL, and TOL_MESSAGE holds the exact text that went to the queue.
		assertEquals("I:0001:1:TRANSMIT TOL", db.queryForObject("SELECT ACTIVE_FLAG || ':' || MESSAGE_NUM || ':' || TOL_ISSUED_COUNTER || ':' || MODIFIED_BY FROM TOL_ISSUED WHERE TOL_ISSUED_ID = 1", String.class));
		assertEquals(sent[0], db.queryForObject("SELECT TOL_MESSAGE FROM TOL_ISSUED WHERE TOL_ISSUED_ID = 1", String.class));
		assertEquals("TOL_Transmitted", db.queryForObject("SELECT STATUS FROM TOL_VALIDATOR WHERE TOL_VALIDATOR_ID = 1", String.class));
	}

	@Test
	public void utilMainsParseTheirSampleWithTheShippedCopybooks() throws Exception {
		// System.out is swapped for a buffer and restored in finally, so output stays redirected
		// only while the two mains run.
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			Train2ToObj.main(new String[0]);
			FlatMsgToObj.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String printed = buf.toString();
		// With limit -1, split keeps trailing empty parts, so the number of parts minus one counts
		// every "Train69@". The check expects nine printed Train69 objects.
		assertEquals(9, printed.split("Train69@", -1).length - 1);
		assertTrue(printed, printed.contains("equipInitial=NBTX,equipNum=784615,equipStatus=L"));
		assertTrue(printed, printed.contains("Train29@") && printed.contains("origRoadmark=RRDC") && printed.contains("destRoadmark=CMMX,destSubaddr=AM"));
	}
}
