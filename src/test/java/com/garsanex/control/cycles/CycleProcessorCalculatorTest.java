package com.garsanex.control.cycles;

import static org.junit.Assert.assertEquals;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.cycleProcessor.CycleProcessorCalculatorCtrl;

import java.util.Map;

import org.apache.log4j.Logger;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Job 48: hours, miles, the car's rates and the amounts of each cycle; the TTX pay flags; cycles
 * of zero hours are deleted, on every road of the run.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CycleProcessorCalculatorTest extends ControlTestSupport {


	@BeforeClass
	public static void setUp() throws Exception {
		// Events 1 and 2, like events 3 and 4, stand at stations 11111 and 22222, the AM pair with
		// 120 miles; cycles 1 and 2 begin and end on these events.
		startStandIns();
		CycleData.roads(db);
		CycleData.event(db, 1, "AM", "ABC", "000001", "ICR", "L", "2024-03-01 10:00:00", "11111", "Y", 202403);
		CycleData.event(db, 2, "AM", "ABC", "000001", "ICH", "L", "2024-03-04 12:30:00", "22222", "Y", 202403);
		CycleData.event(db, 3, "AM", "TTXX", "000002", "PFP", "L", "2024-03-06 08:00:00", "11111", "Y", 202403);
		CycleData.event(db, 4, "AM", "TTXX", "000002", "ICH", "L", "2024-03-08 08:00:00", "22222", "Y", 202403);
	}

	@Test
	public void a_calculatesTheCyclesOfAllRoads() {
		// Cycle 1 runs from 03-01 10:00 to 03-04 12:30, which is 74.5 hours; the asserts expect it
		// stored and priced as 74.
		CycleData.cycle(db, 1, "AM", "ABC", "000001", 1, 2, "L", "RAILROAD", "2024-03-01 10:00:00", "2024-03-04 12:30:00");
		CycleData.cycle(db, 2, "AM", "TTXX", "000002", 3, 4, "L", "TTX", "2024-03-06 08:00:00", "2024-03-08 08:00:00");
		// Cycles 3 and 4 last 30 minutes, so they have zero hours; they sit on different roads to
		// prove both roads are cleaned.
		CycleData.cycle(db, 3, "AM", "ABC", "000009", 5, 6, "E", "RAILROAD", "2024-03-10 10:00:00", "2024-03-10 10:30:00");
		CycleData.cycle(db, 4, "BN", "ABC", "000008", 7, 8, "E", "RAILROAD", "2024-03-10 10:00:00", "2024-03-10 10:30:00");
		CycleData.cycle(db, 5, "BN", "ABC", "000007", 9, 10, "L", "RAILROAD", "2024-03-11 10:00:00", "2024-03-12 10:00:00");

		// No arguments, so the run covers AM and BN alike.
		CycleProcessorCalculatorCtrl.main(new String[0]);

		// 74 h x 0.5 + 120 mi x 0.2 + 74 h x 0.1
		assertAmounts(1, 74, 120, 37.0, 24.0, 7.4, 68.4);
		assertEquals("ABC", cycle(1).get("OWNER_ROADMARK"));
		assertEquals("A123", cycle(1).get("CAR_TYPE_CD"));
		// AM does not pay TTX time: only 120 mi x 0.3 stays
		assertAmounts(2, 48, 120, 0.0, 36.0, 0.0, 36.0);
		assertEquals("DO NOT PAY TTX TIME", cycle(2).get("RATE_EXPLAIN"));
		// no UMLER row: no rates; the owner comes from the mark
		assertAmounts(5, 24, 0, 0.0, 0.0, 0.0, 0.0);
		assertEquals("ABC", cycle(5).get("OWNER_ROADMARK"));
		// the zero-hour cycles of both roads are gone, and the run was saved
		assertEquals(0, count("select count(*) from CARHIRE_CYCLES where CARHIRE_CYCLE_ID in (3, 4)"));
		// The whole run writes one log row: five cycles updated, and the two zero-hour ones
		// deleted.
		assertEquals(1, count("select count(*) from DATA_LOGS where DATA_CATEGORY = 'CYCLE_CAL' and RECORDS_UPDATED = 5 and RECORDS_DELETED = 2"));
		// Two rows of 120 miles, matching the 120 loaded miles of cycles 1 and 2.
		assertEquals(2, count("select count(*) from CARHIRE_CYCLES_MILEAGE where MILES = 120"));
	}

	@Test
	public void b_deletesTheZeroHourCyclesOfEachRoadGiven() {
		CycleData.cycle(db, 13, "AM", "ABC", "000019", 15, 16, "E", "RAILROAD", "2024-03-15 10:00:00", "2024-03-15 10:30:00");
		CycleData.cycle(db, 14, "BN", "ABC", "000018", 17, 18, "E", "RAILROAD", "2024-03-15 10:00:00", "2024-03-15 10:30:00");

		// With roads given, DATA_LOGS gains one row per road, each with one deletion.
		CycleProcessorCalculatorCtrl.main(new String[] { "AM", "BN" });

		assertEquals(0, count("select count(*) from CARHIRE_CYCLES where CARHIRE_CYCLE_ID in (13, 14)"));
		assertEquals(2, count("select count(*) from DATA_LOGS where DATA_CATEGORY = 'CYCLE_CAL' and RECORDS_DELETED = 1"));
	}

	@Test
	public void c_processScreenCalculatesOneCar() {
		// Same car as cycle 1, one day long: 24 h x 0.5 gives 12.0.
		CycleData.cycle(db, 21, "AM", "ABC", "000001", 1, 2, "L", "RAILROAD", "2024-03-01 10:00:00", "2024-03-02 10:00:00");

		// Each argument names road, initial, number and period in one space-separated string.
		CycleProcessorCalculatorCtrl.cycleCalculatorProcessForProcessExeScreen(new String[] { "AM ABC 000001 202403" }, Logger.getLogger("screen"));

		assertEquals(24, ((Number) cycle(21).get("TIME_UNITS")).intValue());
		assertEquals(12.0, ((Number) cycle(21).get("TIME_AMT")).doubleValue(), 0.001);
	}

	/** A railroad cycle beginning after the range that does not pay railroad time keeps its time amount. */
	@Test
	public void d_paysRailroadTimeAfterTheUnpaidRange() {
		db.update("insert into ORG_ACCOUNTING_PERIODS (ORG_ROADMARK, ACCOUNTING_PERIOD, PERIOD_IS_CLOSED) values ('KC', 202403, 'N')");
		// KC does not pay railroad time from 03-01 to 03-10, and it has no control row outside
		// that range.
		db.update("insert into CONTROL_PARAMETERS (ORG_ROADMARK, EFFECTIVE_DATE, EXPIRATION_DATE, PAY_RAILROAD_TIME) values ('KC', date '2024-03-01', date '2024-03-10', 'N')");
		db.update("insert into UMLER (PARENT_ROAD, EQUIP_INITIAL, EQUIP_NUM, OWNER_MARK, CAR_TYPE_CD, LOADED_CAR_HIRE, LOADED_MILEAGE_RATE, LOADED_APPURTENANCE,"
				+ " EMPTY_CAR_HIRE, EMPTY_MILEAGE_RATE, EMPTY_APPURTENANCE) values ('KC', 'ABC', '000001', 'ABC', 'A123', 0.5, 0.2, 0.1, 0.4, 0.15, 0.05)");
		// Cycle 31 begins inside the range and cycle 32 two days after it; both last 24 hours, and
		// no KC mileage row exists, so loaded miles stay 0.
		CycleData.cycle(db, 31, "KC", "ABC", "000001", 31, 32, "L", "RAILROAD", "2024-03-02 10:00:00", "2024-03-03 10:00:00");
		CycleData.cycle(db, 32, "KC", "ABC", "000001", 33, 34, "L", "RAILROAD", "2024-03-12 10:00:00", "2024-03-13 10:00:00");

		CycleProcessorCalculatorCtrl.main(new String[] { "KC" });

		// inside the range only 24 h x 0.1 stays; after it 24 h x 0.5 + 24 h x 0.1
		assertAmounts(31, 24, 0, 0.0, 0.0, 2.4, 2.4);
		assertEquals("DO NOT PAY RAILROAD TIME", cycle(31).get("RATE_EXPLAIN"));
		assertAmounts(32, 24, 0, 12.0, 0.0, 2.4, 14.4);
	}

	@Test
	public void e_processScreenCalculatesTheCarAfterACarWithoutCycles() {
		CycleData.cycle(db, 41, "AM", "ABC", "000001", 41, 42, "L", "RAILROAD", "2024-03-20 10:00:00", "2024-03-22 10:00:00");

		// Car 000099 has no cycle rows. The run must still go on to the next line and price cycle
		// 41 at 48 h x 0.5 = 24.0.
		CycleProcessorCalculatorCtrl.cycleCalculatorProcessForProcessExeScreen(new String[] { "AM ABC 000099 202403", "AM ABC 000001 202403" }, Logger.getLogger("screen"));

		assertEquals(48, ((Number) cycle(41).get("TIME_UNITS")).intValue());
		assertEquals(24.0, ((Number) cycle(41).get("TIME_AMT")).doubleValue(), 0.001);
	}

	/**
	 * Reads the row once and compares amounts within 0.001; values are read as Number, so any
	 * numeric column type works.
	 */
	private static void assertAmounts(int id, int hours, int loadedMiles, double time, double mileage, double appurtenance, double total) {
		Map<String, Object> c = cycle(id);
		assertEquals(hours, ((Number) c.get("TIME_UNITS")).intValue());
		assertEquals(loadedMiles, ((Number) c.get("LOADED_MILES")).intValue());
		assertEquals(time, ((Number) c.get("TIME_AMT")).doubleValue(), 0.001);
		assertEquals(mileage, ((Number) c.get("MILEAGE_AMT")).doubleValue(), 0.001);
		assertEquals(appurtenance, ((Number) c.get("APPURTENANCE_AMT")).doubleValue(), 0.001);
		assertEquals(total, ((Number) c.get("TOTAL_AMT")).doubleValue(), 0.001);
	}

	private static Map<String, Object> cycle(int id) {
		// queryForMap throws unless exactly one row matches the id.
		return db.queryForMap("select * from CARHIRE_CYCLES where CARHIRE_CYCLE_ID = ?", id);
	}

	private static int count(String sql) {
		return db.queryForObject(sql, Integer.class).intValue();
	}
}
