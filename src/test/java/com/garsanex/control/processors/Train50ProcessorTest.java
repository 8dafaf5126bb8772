/*
 * Inserts two issued TOLs and a Train50 for each, runs the Train50 processor, and checks that both
 * Train50 rows end up processed. TOL 1 is accepted beforehand, so its Train50 gets its id and it
 * stays I. TOL 2 is not, so it becomes R with REJECTED_ID 2, the id of its Train50.
 */
package com.garsanex.control.processors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.Train50ProcessorCtrl;

import org.junit.BeforeClass;
import org.junit.Test;

public class Train50ProcessorTest extends ControlTestSupport {


	@BeforeClass
	public static void start() throws Exception {
		startStandIns();
	}

	/**
	 * Each Train50 names report type 80 and original message 7 group 1, the same values tolIssued
	 * writes for the TOL of that car.
	 */
	private static void train50(long id, String num) {
		db.update("insert into TRAIN50 (TRAIN50_ID, DEST_SUBADDR, EQUIP_INITIAL, EQUIP_NUM, REPORT_TYPE, ORIGINAL_MESSAGE_NUM, ORIGINAL_GROUP_NUM,"
				+ " HAS_ERROR) values (?, 'AM', 'AMX', ?, '80', 7, 1, 'N')", id, num);
	}

	@Test
	public void theTrain50OfAnAcceptedTolIsLinkedAndTheOneOfAnUnacceptedTolRejectsIt() {
		ProcessorData.tolIssued(db, 1, "80", "000001");
		// Only TOL 1 has an ACCEPTED_ID, and that is the one difference between the two cases.
		db.update("update TOL_ISSUED set ACCEPTED_ID = 99 where TOL_ISSUED_ID = 1");
		ProcessorData.tolIssued(db, 2, "80", "000002");
		train50(1, "000001");
		train50(2, "000002");
		Train50ProcessorCtrl.main(new String[0]);
		assertEquals(1L, db.queryForObject("select TOL_ISSUED_ID from TRAIN50 where TRAIN50_ID = 1", Long.class).longValue());
		assertNotNull(db.queryForObject("select PROCESSED_DATE from TRAIN50 where TRAIN50_ID = 1", Object.class));
		assertEquals("I", db.queryForObject("select ACTIVE_FLAG from TOL_ISSUED where TOL_ISSUED_ID = 1", String.class));
		assertNotNull(db.queryForObject("select PROCESSED_DATE from TRAIN50 where TRAIN50_ID = 2", Object.class));
		assertEquals("R", db.queryForObject("select ACTIVE_FLAG from TOL_ISSUED where TOL_ISSUED_ID = 2", String.class));
		assertEquals(2L, db.queryForObject("select REJECTED_ID from TOL_ISSUED where TOL_ISSUED_ID = 2", Long.class).longValue());
	}
}
