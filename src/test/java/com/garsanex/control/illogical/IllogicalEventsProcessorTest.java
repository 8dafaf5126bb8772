/*
 * Seeds road BNSF with open period 201505 and the events of four cars, runs IllogicalEventsCtrl
 * twice, and checks CARHIRE_EVENTS_ILLOGICAL and the ILLOGICAL_EVN log row. The first run must
 * store two rows; the second must add none and log zero records updated.
 */
package com.garsanex.control.illogical;

import static org.junit.Assert.assertEquals;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.IllogicalEventsCtrl;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 41: the database's illogical events processor stores the illogical events of the open periods
 * of all roads; the job logs their count as records updated.
 */
public class IllogicalEventsProcessorTest extends ControlTestSupport {


	@BeforeClass
	public static void setUp() throws Exception {
		startStandIns();
		// 201504 is a known period with no ORG_ACCOUNTING_PERIODS row, so it is not open for BNSF
		// and car 000004's event in it must yield no row.
		db.update("insert into ACCOUNTING_PERIOD (ACCOUNTING_PERIOD) values (201504)");
		// Car 000001 has ICR, ICH, ICR and yields no row; 000002 begins with a PL; BNSF car 000003
		// has two ICRs with no ICH between them.
		new Events(db).openPeriod(201505, "BNSF").road("BNSF", "BNSF")
				.event("BNSF", "TTX", "000001", "ICR", "2015-05-02 08:00:00", 201505, "UP")
				.event("BNSF", "TTX", "000001", "ICH", "2015-05-05 08:00:00", 201505, "UP")
				.event("BNSF", "TTX", "000001", "ICR", "2015-05-06 08:00:00", 201505, "UP")
				.event("BNSF", "TTX", "000002", "PL", "2015-05-03 08:00:00", 201505, null)
				.event("BNSF", "TTX", "000002", "ICH", "2015-05-04 08:00:00", 201505, "UP")
				.event("BNSF", "BNSF", "000003", "ICR", "2015-05-02 08:00:00", 201505, "UP")
				.event("BNSF", "BNSF", "000003", "ICR", "2015-05-04 08:00:00", 201505, "UP")
				// a period not open for the road: not looked at
				.event("BNSF", "TTX", "000004", "PL", "2015-04-03 08:00:00", 201504, null);
	}

	@Test
	public void storesTheIllogicalEventsOnceAndLogsTheirCount() {
		IllogicalEventsCtrl.main(new String[0]);

		List<Map<String, Object>> rows = db.queryForList("select * from CARHIRE_EVENTS_ILLOGICAL order by EQUIPMENT");
		assertEquals(2, rows.size());
		assertEquals("BNSF 000003", rows.get(0).get("EQUIPMENT"));
		assertEquals("No Previous ICH", rows.get(0).get("EXPLANATION"));
		assertEquals("R", rows.get(0).get("TYPE"));
		// Text to the minute, here the time of 000003's second ICR.
		assertEquals("2015-05-04 08:00", rows.get(0).get("LOGICAL_DATE_TIME"));
		assertEquals("TTX 000002", rows.get(1).get("EQUIPMENT"));
		assertEquals("Wrong Begin Event For The Period", rows.get(1).get("EXPLANATION"));
		assertEquals("P", rows.get(1).get("TYPE"));
		// Read before the second run, while only one ILLOGICAL_EVN row exists, as queryForMap
		// needs exactly one.
		Map<String, Object> log = db.queryForMap("select * from DATA_LOGS where DATA_CATEGORY = 'ILLOGICAL_EVN'");
		assertEquals(2, ((Number) log.get("RECORDS_UPDATED")).intValue());
		// The expected comment ends with a space.
		assertEquals("Illogical Events Success ", log.get("COMMENTS"));

		// a second run finds them stored already
		IllogicalEventsCtrl.main(new String[0]);
		assertEquals(2, db.queryForObject("select count(*) from CARHIRE_EVENTS_ILLOGICAL", Integer.class).intValue());
		// The highest DATA_LOG_ID of the category is the second run's log row.
		assertEquals(0, db.queryForObject("select RECORDS_UPDATED from DATA_LOGS where DATA_LOG_ID = (select max(DATA_LOG_ID) from DATA_LOGS where DATA_CATEGORY = 'ILLOGICAL_EVN')", Integer.class).intValue());
	}
}
