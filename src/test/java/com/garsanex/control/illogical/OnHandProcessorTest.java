package com.garsanex.control.illogical;

import static org.junit.Assert.assertEquals;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.OnHandProcessorCtrl;
import com.garsanex.control.controller.onhand.OnHandProcessorByRoadCtrl;
import com.icegreen.greenmail.util.GreenMail;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 42 and 43: the database's on-hand processor gives each car still on a road at the start of an
 * open period an OH event there, for one road or for all; a failing procedure is mailed.
 */
public class OnHandProcessorTest extends ControlTestSupport {


	@BeforeClass
	public static void setUp() throws Exception {
		startStandIns();
		new Events(db).openPeriod(201504).openPeriod(201505, "BNSF", "UP")
				.event("BNSF", "TTX", "000010", "ICR", "2015-04-20 08:00:00", 201504, "UP")
				// interchanged away before the period: not on hand
				.event("BNSF", "TTX", "000011", "ICR", "2015-04-20 08:00:00", 201504, "UP")
				.event("BNSF", "TTX", "000011", "ICH", "2015-04-25 08:00:00", 201504, "UP")
				.event("UP", "TTX", "000012", "ICR", "2015-04-21 08:00:00", 201504, "BNSF");
	}

	@Test
	public void createsTheOnHandEventsOfOneRoadThenOfAllAndMailsAFailure() throws Exception {
		OnHandProcessorByRoadCtrl.main(new String[] { "UP" });
		List<Map<String, Object>> oh = db.queryForList("select * from CARHIRE_EVENTS where EVENT_TYPE_CD = 'OH' order by ORG_ROADMARK");
		assertEquals(1, oh.size());
		assertEquals("000012", oh.get(0).get("EQUIP_NUM"));
		assertEquals("2015-05-01 00:00:00.0", oh.get(0).get("EVENT_DATETIME").toString());
		assertEquals(201505, ((Number) oh.get(0).get("SERVICE_PERIOD")).intValue());

		OnHandProcessorCtrl.main(new String[0]);
		oh = db.queryForList("select * from CARHIRE_EVENTS where EVENT_TYPE_CD = 'OH' order by ORG_ROADMARK");
		assertEquals(2, oh.size());
		assertEquals("BNSF", oh.get(0).get("ORG_ROADMARK"));
		assertEquals("000010", oh.get(0).get("EQUIP_NUM"));

		// the procedure fails: the error mail goes out
		db.execute("drop alias ONHAND_PROCESSOR");
		GreenMail smtp = smtp();
		try {
			OnHandProcessorCtrl.main(new String[0]);
			assertEquals(1, smtp.getReceivedMessages().length);
			assertEquals("executeOnhandProcessor", smtp.getReceivedMessages()[0].getSubject());
			assertEquals("control-errors@localhost", smtp.getReceivedMessages()[0].getAllRecipients()[0].toString());
		} finally {
			smtp.stop();
		}
	}
}
