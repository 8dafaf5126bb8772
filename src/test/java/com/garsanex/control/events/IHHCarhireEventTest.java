package com.garsanex.control.events;

import static org.junit.Assert.assertEquals;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.carhireEventProcessor.IHHCarhireEventCtrl;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 38: a TRRA car's active IHH is replaced by an ICH five seconds later that takes the interchange
 * road of the importer's ICH; the IHH and the events after it go inactive through the service
 * transaction alone.
 */
public class IHHCarhireEventTest extends ControlTestSupport {

	private static long id = 100;

	@BeforeClass
	public static void setUp() throws Exception {
		startStandIns();
		db.update("insert into ACCOUNTING_PERIOD (ACCOUNTING_PERIOD) values (201505)");
		event("000010", "ICR", "2015-05-10 08:00:00", "Y", "CAR HIRE IMPORTER", null);
		event("000010", "IHH", "2015-05-11 08:00:00", "Y", "CAR HIRE IMPORTER", null);
		event("000010", "PAC", "2015-05-12 08:00:00", "Y", "CAR HIRE IMPORTER", null);
		event("000010", "ICH", "2015-05-13 08:00:00", "Y", "CAR HIRE IMPORTER", "UP");
		// another car of the road with an IHH: counted, so the chunks of the run hold 4 events each
		event("000020", "IHH", "2015-05-01 08:00:00", "N", "CAR HIRE IMPORTER", null);
		for (int i = 0; i < 15; i++) {
			event("000020", "OH", "2015-05-02 0" + (i % 10) + ":0" + (i / 10) + ":00", "N", "CAR HIRE IMPORTER", null);
		}
	}

	private static void event(String num, String type, String time, String active, String processedBy, String interchange) {
		db.update("insert into CARHIRE_EVENTS (CARHIRE_EVENT_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, EVENT_TYPE_CD, LOAD_EMPTY_STATUS,"
				+ " EVENT_DATETIME, ACTIVE, PROCESSED_BY, INTERCHANGE_ROAD, SERVICE_PERIOD) values (?, 'TRRA', 'TRRX', ?, ?, 'E', timestamp '" + time + "', ?, ?, ?, 201505)",
				++id, num, type, active, processedBy, interchange);
	}

	@Test
	public void replacesTheIhhByAnIch() {
		IHHCarhireEventCtrl.main(new String[] { "TRRA TRRX 000010 201505" });

		Map<String, Object> ich = db.queryForMap("select * from CARHIRE_EVENTS where PROCESSED_BY = 'IHH'");
		assertEquals("ICH", ich.get("EVENT_TYPE_CD"));
		assertEquals("2015-05-11 08:00:05.0", ich.get("EVENT_DATETIME").toString());
		assertEquals("UP", ich.get("INTERCHANGE_ROAD"));
		assertEquals("Y", ich.get("ACTIVE"));
		assertEquals("N", db.queryForObject("select ACTIVE from CARHIRE_EVENTS where EQUIP_NUM = '000010' and EVENT_TYPE_CD = 'IHH'", String.class));
		assertEquals("IHH", db.queryForObject("select MODIFIED_BY from CARHIRE_EVENTS where EQUIP_NUM = '000010' and EVENT_TYPE_CD = 'IHH'", String.class));
		assertEquals("N", db.queryForObject("select ACTIVE from CARHIRE_EVENTS where EQUIP_NUM = '000010' and EVENT_TYPE_CD = 'PAC'", String.class));
		assertEquals("N", db.queryForObject("select ACTIVE from CARHIRE_EVENTS where EQUIP_NUM = '000010' and EVENT_TYPE_CD = 'ICH' and PROCESSED_BY = 'CAR HIRE IMPORTER'", String.class));
		assertEquals("Y", db.queryForObject("select ACTIVE from CARHIRE_EVENTS where EQUIP_NUM = '000010' and EVENT_TYPE_CD = 'ICR'", String.class));
	}
}
