package com.garsanex.control.illogical;

import static org.junit.Assert.assertEquals;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.CycleCalculatorCtrl;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 44: the database's cycle processor makes a cycle of each ICR/OH followed by an ICH in the open
 * periods, then its calculator prices the ended cycles; the job logs the events read and the total.
 */
public class CycleCalculatorTest extends ControlTestSupport {


	@BeforeClass
	public static void setUp() throws Exception {
		startStandIns();
		new Events(db).openPeriod(201505, "BNSF")
				.event("BNSF", "TTX", "000020", "ICR", "2015-05-02 08:00:00", 201505, "UP")
				.event("BNSF", "TTX", "000020", "PL", "2015-05-03 08:00:00", 201505, null)
				.event("BNSF", "TTX", "000020", "ICH", "2015-05-04 08:00:00", 201505, "KCS")
				// no end yet: no cycle
				.event("BNSF", "TTX", "000021", "ICR", "2015-05-05 08:00:00", 201505, "UP");
		// a rated cycle: 48 hours at 0.5 and 10 miles at 1.225 make 36.25
		db.update("insert into CARHIRE_CYCLES (CARHIRE_CYCLE_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, SERVICE_PERIOD, BEG_CYCLE_DATE, END_CYCLE_DATE,"
				+ " TIME_RATE, LOADED_MILES, MILEAGE_RATE) values (1, 'BNSF', 'TTX', '000099', 201505, timestamp '2015-05-01 00:00:00',"
				+ " timestamp '2015-05-03 00:00:00', 0.5, 10, 1.225)");
	}

	@Test
	public void makesAndPricesTheCyclesAndLogsBoth() {
		CycleCalculatorCtrl.main(new String[0]);

		Map<String, Object> cycle = db.queryForMap("select * from CARHIRE_CYCLES where EQUIP_NUM = '000020'");
		assertEquals("ICR", cycle.get("BEG_EVENT_TYPE"));
		assertEquals("UP", cycle.get("BEG_CYCLE_ROADMARK"));
		assertEquals("KCS", cycle.get("END_CYCLE_ROADMARK"));
		assertEquals(48, ((Number) cycle.get("TIME_UNITS")).intValue());
		assertEquals(0, db.queryForObject("select count(*) from CARHIRE_CYCLES where EQUIP_NUM = '000021'", Integer.class).intValue());
		assertEquals(36.25, db.queryForObject("select TOTAL_AMT from CARHIRE_CYCLES where CARHIRE_CYCLE_ID = 1", Double.class), 0.001);
		assertEquals(3, db.queryForObject("select RECORDS_READ from DATA_LOGS where DATA_CATEGORY = 'CYCLE_PRO'", Integer.class).intValue());
		assertEquals(36, db.queryForObject("select RECORDS_READ from DATA_LOGS where DATA_CATEGORY = 'CYCLE_CAL'", Integer.class).intValue());

		// the cycle procedure fails: its log says so, the calculator still runs
		db.execute("drop alias CYCLE_PROCESSOR");
		CycleCalculatorCtrl.main(new String[0]);
		assertEquals("Cycle Processor Error", db.queryForObject("select COMMENTS from DATA_LOGS where DATA_LOG_ID = (select max(DATA_LOG_ID) from DATA_LOGS where DATA_CATEGORY = 'CYCLE_PRO')", String.class));
		assertEquals("Cycle Calculator Success", db.queryForObject("select COMMENTS from DATA_LOGS where DATA_LOG_ID = (select max(DATA_LOG_ID) from DATA_LOGS where DATA_CATEGORY = 'CYCLE_CAL')", String.class));
		assertEquals(1, db.queryForObject("select count(*) from CARHIRE_CYCLES where EQUIP_NUM = '000020'", Integer.class).intValue());
	}
}
