/*
 * Sets up road TRRA with closed period 202402 and open period 202403, one STATION_MILES pair, and
 * GATX events of three cars. It then runs the closed-period and open-period processors and reads
 * back LOCAL_TRAFFIC. The hours and miles of each row are checked against the event times and the
 * mileage table. The open run is also repeated, and once more filtered by a patron list given as a
 * system property.
 */
package com.garsanex.control.cycles;

import static org.junit.Assert.assertEquals;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.nonstandardCycleProcessor.CycProcessorCtrl;
import com.garsanex.control.controller.nonstandardCycleProcessor.CycProcessorOpenCtrl;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 49 and 50: for the roads of nonstandard.roadList (TRRA), each RLO(L) event paired with the
 * car's next RMT(E), and each RMT(E) with its next PAC(E), of the closed / the open periods, rebuilt
 * as LOCAL_TRAFFIC rows per road and period.
 */
public class NonstandardCycleProcessorTest extends ControlTestSupport {


	@BeforeClass
	public static void setUp() throws Exception {
		startStandIns();
		db.update("insert into ACCOUNTING_PERIOD (ACCOUNTING_PERIOD) values (202402)");
		db.update("insert into ACCOUNTING_PERIOD (ACCOUNTING_PERIOD) values (202403)");
		db.update("insert into ORG_ACCOUNTING_PERIODS (ORG_ROADMARK, ACCOUNTING_PERIOD, PERIOD_IS_CLOSED) values ('TRRA', 202402, 'Y')");
		db.update("insert into ORG_ACCOUNTING_PERIODS (ORG_ROADMARK, ACCOUNTING_PERIOD, PERIOD_IS_CLOSED) values ('TRRA', 202403, 'N')");
		// Only the pair 00301 to 00302 has miles, so the loaded RLO to RMT legs get 12. The RMT to
		// PAC leg starts and ends at 302 and gets none.
		db.update("insert into STATION_MILES (ORG_ROADMARK, STATION_FROM, STATION_TO, STATE, MILES) values ('TRRA', '00301', '00302', 'IL', 12)");
		event(101, "000100", "RLO", "L", "2024-02-10 06:00:00", "301", 202402, "P1");
		event(102, "000100", "RMT", "E", "2024-02-12 09:30:00", "302", 202402, "P9");
		event(103, "000100", "PAC", "E", "2024-02-13 09:30:00", "302", 202402, "P9");
		event(104, "000200", "RLO", "L", "2024-03-02 06:00:00", "301", 202403, "P1");
		event(105, "000200", "RMT", "E", "2024-03-03 07:00:00", "302", 202403, "P9");
		event(106, "000300", "RLO", "L", "2024-03-04 06:00:00", "301", 202403, "P5");
		event(107, "000300", "RMT", "E", "2024-03-05 07:00:00", "302", 202403, "P9");
	}

	/**
	 * Adds an active TRRA event through CycleData, then sets its patron with a separate update,
	 * since the open-period patron filter selects on it.
	 */
	private static void event(long id, String num, String type, String loadEmpty, String time, String fsac, int period, String patron) {
		CycleData.event(db, id, "TRRA", "GATX", num, type, loadEmpty, time, fsac, "Y", period);
		db.update("update CARHIRE_EVENTS set PATRON_ID = ? where CARHIRE_EVENT_ID = ?", patron, id);
	}

	@Test
	public void closedPeriodsGiveTheLoadedHalfCyclesAndEmptyMoves() {
		CycProcessorCtrl.main(new String[0]);

		List<Map<String, Object>> rows = db.queryForList("select * from LOCAL_TRAFFIC order by START_DATE");
		assertEquals(2, rows.size());
		// Hours come out whole: RLO 101 to RMT 102 spans 51.5 hours and is expected as 51, while
		// RMT 102 to PAC 103 spans exactly 24.
		assertRow(rows.get(0), 202402, "RLO", "RMT", 51, 12);
		assertRow(rows.get(1), 202402, "RMT", "PAC", 24, null);
	}

	@Test
	public void openPeriodsAreRebuiltOnEachRunAndTheTrraPatronListFilters() {
		CycProcessorOpenCtrl.main(new String[0]);
		// Two runs still leave two 202403 rows, one for car 000200 and one for 000300, so the open
		// period is rebuilt rather than appended to.
		CycProcessorOpenCtrl.main(new String[0]);
		assertEquals(2, db.queryForObject("select count(*) from LOCAL_TRAFFIC where ALLOW_PERIOD = 202403", Integer.class).intValue());

		// With patrons P1 and P2, only car 000200 (patron P1) keeps its pair, and car 000300 with
		// patron P5 drops out. The finally block clears the property so later runs see no filter.
		System.setProperty("nonstandard.rLORMTpatronsStartList", "P1,P2");
		try {
			CycProcessorOpenCtrl.main(new String[0]);
		} finally {
			System.clearProperty("nonstandard.rLORMTpatronsStartList");
		}
		List<Map<String, Object>> rows = db.queryForList("select * from LOCAL_TRAFFIC where ALLOW_PERIOD = 202403");
		assertEquals(1, rows.size());
		// RLO 104 to RMT 105 spans 25 hours over the 12-mile pair.
		assertRow(rows.get(0), 202403, "RLO", "RMT", 25, 12);
		assertEquals("000200", rows.get(0).get("EQUIP_NUM"));
	}

	private static void assertRow(Map<String, Object> row, int period, String start, String end, int hours, Integer miles) {
		assertEquals(period, ((Number) row.get("ALLOW_PERIOD")).intValue());
		assertEquals(start, row.get("START_EVENT"));
		assertEquals(end, row.get("END_EVENT"));
		assertEquals(hours, ((Number) row.get("HOURS")).intValue());
		// MILES may come back null, so it is compared as a boxed Integer instead of being unboxed.
		assertEquals(miles, row.get("MILES") == null ? null : ((Number) row.get("MILES")).intValue());
	}
}
