/*
 * Checks that the Train28 TOL processor accepts an issued TOL only when a Train28 equals it. Pair
 * 1 is identical, so the Train28 is marked with the TOL and the TOL becomes A with ACCEPTED_ID 1.
 * Pair 2 stays untouched.
 */
package com.garsanex.control.processors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.Train28TOLProcessorCtrl;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class Train28TOLProcessorTest extends ControlTestSupport {


	@BeforeClass
	public static void start() throws Exception {
		startStandIns();
	}

	@Test
	public void aTrain28EqualToItsIssuedTolAcceptsTheTolAndAnOtherOneIsLeft() {
		ProcessorData.train28(db, 1, "80", "000001");
		ProcessorData.tolIssued(db, 1, "80", "000001");
		ProcessorData.train28(db, 2, "80", "000002");
		ProcessorData.tolIssued(db, 2, "80", "000002");
		// B status L against the Train28's E is the only difference, which keeps pair 2 from
		// matching.
		db.update("update TOL_ISSUED set B_STATUS = 'L' where TOL_ISSUED_ID = 2");
		Train28TOLProcessorCtrl.main(new String[0]);
		Map<String, Object> t28 = db.queryForMap("select * from TRAIN28 where TRAIN28_ID = 1");
		assertNotNull(t28.get("TOL_PROCESSED_DATE"));
		assertEquals(1L, ((Number) t28.get("TOL_ISSUED_ID")).longValue());
		Map<String, Object> tol = db.queryForMap("select * from TOL_ISSUED where TOL_ISSUED_ID = 1");
		assertEquals("A", tol.get("ACTIVE_FLAG"));
		assertEquals(1L, ((Number) tol.get("ACCEPTED_ID")).longValue());
		assertNull(db.queryForMap("select * from TRAIN28 where TRAIN28_ID = 2").get("TOL_PROCESSED_DATE"));
		assertEquals("I", db.queryForObject("select ACTIVE_FLAG from TOL_ISSUED where TOL_ISSUED_ID = 2", String.class));
	}
}
