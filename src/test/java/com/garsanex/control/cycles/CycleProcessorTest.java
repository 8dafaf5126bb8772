package com.garsanex.control.cycles;

import static org.junit.Assert.assertEquals;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.cycleProcessor.CycleProcessorCtrl;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Job 46: the active events of open periods, per car in time order, become CONT cycles; an ICH ends
 * a cycle, a load/empty change splits one; a rerun updates the cycles of the same begin events.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CycleProcessorTest extends ControlTestSupport {


	/**
	 * Every event used by tests a and b goes in once here. Cars 000003 and 000004 give no cycle.
	 */
	@BeforeClass
	public static void setUp() throws Exception {
		startStandIns();
		CycleData.roads(db);
		CycleData.event(db, 1, "AM", "ABC", "000001", "ICR", "L", "2024-03-01 10:00:00", "11111", "Y", 202403);
		CycleData.event(db, 2, "AM", "ABC", "000001", "ICH", "L", "2024-03-04 12:30:00", "22222", "Y", 202403);
		CycleData.event(db, 3, "AM", "TTXX", "000002", "ICR", "E", "2024-03-05 08:00:00", "11111", "Y", 202403);
		CycleData.event(db, 4, "AM", "TTXX", "000002", "PFP", "L", "2024-03-06 08:00:00", "11111", "Y", 202403);
		CycleData.event(db, 5, "AM", "TTXX", "000002", "ICH", "L", "2024-03-08 08:00:00", "22222", "Y", 202403);
		// not taken: an inactive event, and events of a closed period
		CycleData.event(db, 6, "AM", "ABC", "000003", "ICR", "L", "2024-03-02 10:00:00", "11111", "N", 202403);
		CycleData.event(db, 7, "AM", "ABC", "000004", "ICR", "L", "2024-02-02 10:00:00", "11111", "Y", 202402);
		CycleData.event(db, 8, "AM", "ABC", "000004", "ICH", "L", "2024-02-03 10:00:00", "11111", "Y", 202402);
		// Car 000007 is the only BN car in setup, so a run over every road must give BN exactly
		// one cycle, built from events 9 and 10.
		CycleData.event(db, 9, "BN", "ABC", "000007", "ICR", "E", "2024-03-11 10:00:00", "11111", "Y", 202403);
		CycleData.event(db, 10, "BN", "ABC", "000007", "ICH", "E", "2024-03-12 10:00:00", "11111", "Y", 202403);
	}

	@Test
	public void a_buildsTheCyclesOfEveryRoad() {
		CycleProcessorCtrl.main(new String[0]);

		// Ordering by begin event id puts the AM cycles as 1 to 2, 3 to 4 and 4 to 5, which the
		// index-based checks below rely on.
		List<Map<String, Object>> cycles = db.queryForList("select * from CARHIRE_CYCLES where ORG_ROADMARK = 'AM' order by BEG_CYCLE_CARHIRE_EVENT_ID");
		assertEquals(3, cycles.size());
		assertCycle(cycles.get(0), 1, 2, "L", "RAILROAD");
		// Car TTXX 000002 runs ICR empty, PFP loaded, then ICH. The change from E to L at event 4
		// splits the period into an empty cycle 3 to 4 and a loaded cycle 4 to 5, so event 4 is
		// both an end and a begin. The initial TTXX is expected to give mark class TTX.
		assertCycle(cycles.get(1), 3, 4, "E", "TTX");
		assertCycle(cycles.get(2), 4, 5, "L", "TTX");
		assertEquals("010", cycles.get(0).get("ACCOUNT_TYPE_CD"));
		assertEquals(202403, ((Number) cycles.get(0).get("SERVICE_PERIOD")).intValue());
		assertEquals(1, count("select count(*) from CARHIRE_CYCLES where ORG_ROADMARK = 'BN'"));
		// This single run with no arguments is expected to leave two CYCLE_PRO logs.
		assertEquals(2, count("select count(*) from DATA_LOGS where DATA_CATEGORY = 'CYCLE_PRO'"));
	}

	@Test
	public void b_aRerunUpdatesTheCyclesOfTheSameBeginEvents() {
		// Passing AM limits the rerun to that road. Its three cycles keep their begin events, so
		// the count stays 3 and the log records all three as updates with none added.
		CycleProcessorCtrl.main(new String[] { "AM" });

		assertEquals(3, count("select count(*) from CARHIRE_CYCLES where ORG_ROADMARK = 'AM'"));
		assertEquals(1, count("select count(*) from DATA_LOGS where DATA_CATEGORY = 'CYCLE_PRO' and RECORDS_INSERTED = 3"
				+ " and COMMENTS like 'Updated Payable Cycles  3<br>Added Payable Cycles 0%'"));
	}

	@Test
	public void c_processScreenBuildsTheCyclesOfOneCar() {
		CycleData.event(db, 11, "BN", "ABC", "000008", "ICR", "L", "2024-03-13 10:00:00", "11111", "Y", 202403);
		CycleData.event(db, 12, "BN", "ABC", "000008", "ICH", "L", "2024-03-14 10:00:00", "11111", "Y", 202403);

		// The screen entry gets one space-separated road, initial, number and period string per
		// car. It builds the cycle of car 000008 alone from its two new events.
		CycleProcessorCtrl.cycleProcessForProcessExeScreen(new String[] { "BN ABC 000008 202403" }, Logger.getLogger("screen"));

		assertEquals(1, count("select count(*) from CARHIRE_CYCLES where EQUIP_NUM = '000008' and BEG_CYCLE_CARHIRE_EVENT_ID = 11 and END_CYCLE_CARHIRE_EVENT_ID = 12"));
	}

	@Test
	public void d_aStatusChangeAtTheSameTimeAsTheBeginDoesNotSplitTheCycle() {
		// Events 21 and 22 share one time, so the E status of the PFP starts at the begin itself.
		// The test expects no zero-length cycle and a single cycle from 21 to 23 rather than a
		// split.
		CycleData.event(db, 21, "AM", "ABC", "000011", "ICR", "L", "2024-03-01 10:00:00", "11111", "Y", 202403);
		CycleData.event(db, 22, "AM", "ABC", "000011", "PFP", "E", "2024-03-01 10:00:00", "11111", "Y", 202403);
		CycleData.event(db, 23, "AM", "ABC", "000011", "ICH", "E", "2024-03-04 10:00:00", "22222", "Y", 202403);

		CycleProcessorCtrl.main(new String[] { "AM" });

		assertEquals(0, count("select count(*) from CARHIRE_CYCLES where EQUIP_NUM = '000011' and BEG_CYCLE_DATE = END_CYCLE_DATE"));
		assertEquals(1, count("select count(*) from CARHIRE_CYCLES where EQUIP_NUM = '000011'"));
		assertEquals(1, count("select count(*) from CARHIRE_CYCLES where EQUIP_NUM = '000011' and BEG_CYCLE_CARHIRE_EVENT_ID = 21 and END_CYCLE_CARHIRE_EVENT_ID = 23"));
	}

	/**
	 * Reads the event ids through Number.longValue because the boxed type the column comes back as
	 * is not fixed, then compares status and mark class as strings.
	 */
	private static void assertCycle(Map<String, Object> cycle, long beg, long end, String status, String markClass) {
		assertEquals(beg, ((Number) cycle.get("BEG_CYCLE_CARHIRE_EVENT_ID")).longValue());
		assertEquals(end, ((Number) cycle.get("END_CYCLE_CARHIRE_EVENT_ID")).longValue());
		assertEquals(status, cycle.get("CYCLE_STATUS_CD"));
		assertEquals(markClass, cycle.get("MARK_CLASS"));
	}

	private static int count(String sql) {
		return db.queryForObject(sql, Integer.class).intValue();
	}
}
