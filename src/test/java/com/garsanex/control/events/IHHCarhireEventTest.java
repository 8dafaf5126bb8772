/*
 * Seeds events of road TRRA for two cars, each with an ICR, an IHH and a later ICH, and one PAC
 * between the IHH and ICH of car 000031. It runs the IHH job once. It then checks the new ICH
 * events the job writes and the active flags left on the importer's events.
 */
package com.garsanex.control.events;

import static org.junit.Assert.assertEquals;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.carhireEventProcessor.IHHCarhireEventCtrl;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 38: on a road with two IHH cars and no other events, each car's active IHH is replaced by an
 * ICH five seconds later that takes the interchange road of the importer's ICH; the IHH and the
 * events after it go inactive through the service transaction alone.
 */
public class IHHCarhireEventTest extends ControlTestSupport {

	/**
	 * Ids are handed out by pre-increment, so the first event gets 101 and each later call the
	 * next number.
	 */
	private static long id = 100;

	@BeforeClass
	public static void setUp() throws Exception {
		startStandIns();
		db.update("insert into ACCOUNTING_PERIOD (ACCOUNTING_PERIOD) values (201505)");
		event("ACFX", "000442", "ICR", "2015-05-10 08:00:00", null);
		event("ACFX", "000442", "IHH", "2015-05-11 08:00:00", null);
		event("ACFX", "000442", "ICH", "2015-05-13 08:00:00", "NS");
		event("TRRX", "000031", "ICR", "2015-05-10 09:00:00", null);
		event("TRRX", "000031", "IHH", "2015-05-11 09:00:00", null);
		event("TRRX", "000031", "PAC", "2015-05-12 09:00:00", null);
		event("TRRX", "000031", "ICH", "2015-05-13 09:00:00", "CSXT");
	}

	private static void event(String init, String num, String type, String time, String interchange) {
		// Every event is empty, active, processed by the importer and in period 201505; the time
		// goes into the SQL as a timestamp literal.
		db.update("insert into CARHIRE_EVENTS (CARHIRE_EVENT_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, EVENT_TYPE_CD, LOAD_EMPTY_STATUS,"
				+ " EVENT_DATETIME, ACTIVE, PROCESSED_BY, INTERCHANGE_ROAD, SERVICE_PERIOD) values (?, 'TRRA', ?, ?, ?, 'E', timestamp '" + time + "', 'Y', 'CAR HIRE IMPORTER', ?, 201505)",
				++id, init, num, type, interchange);
	}

	/**
	 * Reads one importer event by car and type. The PROCESSED_BY filter keeps out the new ICH rows
	 * stamped IHH, so each lookup meets a single row.
	 */
	private String active(String num, String type) {
		return db.queryForObject("select ACTIVE from CARHIRE_EVENTS where EQUIP_NUM = ? and EVENT_TYPE_CD = ? and PROCESSED_BY = 'CAR HIRE IMPORTER'", String.class, num, type);
	}

	@Test
	public void replacesTheIhhOfEveryCarByAnIch() {
		IHHCarhireEventCtrl.main(new String[0]);

		// Ordering by car number puts 000031 before 000442.
		List<Map<String, Object>> ichs = db.queryForList("select * from CARHIRE_EVENTS where PROCESSED_BY = 'IHH' order by EQUIP_NUM");
		assertEquals(2, ichs.size());
		// The IHH of car 000031 at 09:00:00 plus five seconds gives 09:00:05, with CSXT taken from
		// that car's importer ICH.
		assertEquals("ICH 2015-05-11 09:00:05.0 CSXT Y", row(ichs.get(0)));
		assertEquals("ICH 2015-05-11 08:00:05.0 NS Y", row(ichs.get(1)));
		assertEquals("IHH", db.queryForObject("select MODIFIED_BY from CARHIRE_EVENTS where EQUIP_NUM = '000442' and EVENT_TYPE_CD = 'IHH'", String.class));
		for (String type : new String[] { "IHH", "PAC", "ICH" }) {
			assertEquals(type, "N", active("000031", type));
		}
		assertEquals("N", active("000442", "IHH"));
		assertEquals("N", active("000442", "ICH"));
		// The ICR before each IHH stays active.
		assertEquals("Y", active("000442", "ICR"));
		assertEquals("Y", active("000031", "ICR"));
	}

	private static String row(Map<String, Object> event) {
		return event.get("EVENT_TYPE_CD") + " " + event.get("EVENT_DATETIME") + " " + event.get("INTERCHANGE_ROAD") + " " + event.get("ACTIVE");
	}
}
