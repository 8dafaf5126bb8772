/*
 * Runs the receivables interchange job twice and checks two things. Each interchange BNSF reported
 * with KCS gets exactly one mirrored KCS event of the opposite type. An interchange with UP, which
 * is registered as a road, gets none. The job also writes one DATA_LOGS row per category with its
 * insert count, and the second run adds nothing.
 */
package com.garsanex.control.illogical;

import static org.junit.Assert.assertEquals;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.ReceivablesInterchangesCtrl;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 45: the database's offline receipt and delivery processors give a road outside the system the
 * ICR / ICH of each interchange a road of the system reports with it; the job logs both counts.
 */
public class ReceivablesInterchangesTest extends ControlTestSupport {


	@BeforeClass
	public static void setUp() throws Exception {
		startStandIns();
		// Only BNSF gets the open period 201505, while both BNSF and UP are registered through
		// road(...). KCS is neither, so it is the road the job mirrors events onto.
		new Events(db).openPeriod(201505, "BNSF").road("BNSF", null).road("UP", null)
				.event("BNSF", "TTX", "000030", "ICH", "2015-05-03 08:00:00", 201505, "KCS")
				.event("BNSF", "TTX", "000031", "ICR", "2015-05-04 08:00:00", 201505, "KCS")
				// UP reports for itself
				.event("BNSF", "TTX", "000032", "ICH", "2015-05-05 08:00:00", 201505, "UP");
	}

	@Test
	public void mirrorsTheInterchangesWithOfflineRoadsOnce() {
		ReceivablesInterchangesCtrl.main(new String[0]);

		// BNSF's ICH of car 000030 on 05-03 at 08:00 comes back as a KCS ICR with BNSF as
		// interchange road and the same time, and BNSF's ICR of 000031 likewise becomes a KCS ICH.
		Map<String, Object> receipt = db.queryForMap("select * from CARHIRE_EVENTS where ORG_ROADMARK = 'KCS' and EVENT_TYPE_CD = 'ICR'");
		assertEquals("000030", receipt.get("EQUIP_NUM"));
		assertEquals("BNSF", receipt.get("INTERCHANGE_ROAD"));
		assertEquals("2015-05-03 08:00:00.0", receipt.get("EVENT_DATETIME").toString());
		assertEquals("000031", db.queryForObject("select EQUIP_NUM from CARHIRE_EVENTS where ORG_ROADMARK = 'KCS' and EVENT_TYPE_CD = 'ICH'", String.class));
		// UP's interchange of car 000032 produces no UP row at all.
		assertEquals(0, db.queryForObject("select count(*) from CARHIRE_EVENTS where ORG_ROADMARK = 'UP'", Integer.class).intValue());
		assertEquals(1, db.queryForObject("select RECORDS_INSERTED from DATA_LOGS where DATA_CATEGORY = 'OFFLINE_RECEIPTS'", Integer.class).intValue());
		assertEquals(1, db.queryForObject("select RECORDS_INSERTED from DATA_LOGS where DATA_CATEGORY = 'OFFLINE_DELIVERY'", Integer.class).intValue());

		// On the second run KCS still has only its two rows and the newest OFFLINE_DELIVERY log
		// counts 0 inserts, so rerunning does not duplicate events.
		ReceivablesInterchangesCtrl.main(new String[0]);
		assertEquals(2, db.queryForObject("select count(*) from CARHIRE_EVENTS where ORG_ROADMARK = 'KCS'", Integer.class).intValue());
		assertEquals(0, db.queryForObject("select RECORDS_INSERTED from DATA_LOGS where DATA_LOG_ID = (select max(DATA_LOG_ID) from DATA_LOGS where DATA_CATEGORY = 'OFFLINE_DELIVERY')", Integer.class).intValue());
	}
}
