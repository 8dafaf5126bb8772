/*
 * Seeds two Train28 messages of road AM, each with its issued TOL, gives only car 000002 events,
 * and runs the Train28 processor once in setup. Each test then reads one car's outcome.
 */
package com.garsanex.control.processors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.Train28ProcessorCtrl;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class Train28ProcessorTest extends ControlTestSupport {


	@BeforeClass
	public static void start() throws Exception {
		startStandIns();
		ProcessorData.customerRoad(db);
		ProcessorData.train28(db, 1, "80", "000001");
		ProcessorData.tolIssued(db, 1, "80", "000001");
		ProcessorData.train28(db, 2, "80", "000002");
		ProcessorData.tolIssued(db, 2, "80", "000002");
		// ICR at 08:00 and ICH at 12:00 on 2024-03-10 equal car 000002's relief A start and relief
		// B end, which is what the rule 1 test expects to be matched.
		ProcessorData.event(db, 1, "000002", "ICR", "2024-03-10 08:00:00", "N");
		ProcessorData.event(db, 2, "000002", "ICH", "2024-03-10 12:00:00", "N");
		// The job runs once for both tests, so neither test may change data.
		Train28ProcessorCtrl.main(new String[0]);
	}

	@Test
	public void switchRoadReliefWithItsTolButNoEventsIsRule3AndTheTolIsAccepted() {
		Map<String, Object> t28 = db.queryForMap("select * from TRAIN28 where TRAIN28_ID = 1");
		assertEquals(3, ((Number) t28.get("DECISION_RULE")).intValue());
		assertEquals("No CarHire Event Match", t28.get("ERROR_REASON"));
		assertEquals(1L, ((Number) t28.get("TOL_ISSUED_ID")).longValue());
		assertEquals("A", db.queryForObject("select ACTIVE_FLAG from TOL_ISSUED where TOL_ISSUED_ID = 1", String.class));
	}

	@Test
	public void switchRoadReliefMatchingTheCarsIcrAndIchIsRule1AndInactivatesThem() {
		Map<String, Object> t28 = db.queryForMap("select * from TRAIN28 where TRAIN28_ID = 2");
		assertEquals(1, ((Number) t28.get("DECISION_RULE")).intValue());
		assertNotNull(t28.get("PROCESSED_DATE"));
		assertEquals(2, db.queryForObject("select count(*) from CARHIRE_EVENTS where ACTIVE = 'N' and TRAIN28_ID = 2", Integer.class).intValue());
	}
}
