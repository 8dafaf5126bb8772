/*
 * Runs the period-adding job with a month offset and checks the new ACCOUNTING_PERIOD row and the
 * open ORG_ACCOUNTING_PERIODS rows it creates. The expected period is computed from the current
 * clock. Of the two control parameter rows, only AAA is in service when the new period starts.
 */
package com.garsanex.control.events;

import static org.junit.Assert.assertEquals;

import com.garsanex.control.ControlTestSupport;
import com.garsanex.control.controller.AccountPeriodAddingCtrl;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 35: the period N months ahead, and one open row for each road in service on its first day.
 */
public class AccountPeriodAddingTest extends ControlTestSupport {


	@BeforeClass
	public static void setUp() throws Exception {
		startStandIns();
		db.update("insert into CONTROL_PARAMETERS (ORG_ROADMARK, EFFECTIVE_DATE, EXPIRATION_DATE) values ('AAA', date '2000-01-01', date '2999-12-31')");
		// ends before the new period starts: no row
		db.update("insert into CONTROL_PARAMETERS (ORG_ROADMARK, EFFECTIVE_DATE, EXPIRATION_DATE) values ('OLD', date '2000-01-01', date '2001-01-01')");
	}

	/**
	 * Gives today plus the given months as a yyyyMM number. Calendar.add rolls the year, so two
	 * months past November gives January of the next year.
	 */
	private static int monthsAhead(int months) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, months);
		return Integer.parseInt(new SimpleDateFormat("yyyyMM").format(c.getTime()));
	}

	@Test
	public void addsThePeriodAndOpensItForTheRoadsInService() {
		AccountPeriodAddingCtrl.main(new String[] { "2" });

		int period = monthsAhead(2);
		Map<String, Object> row = db.queryForMap("select * from ACCOUNTING_PERIOD where ACCOUNTING_PERIOD = ?", period);
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, 2);
		// Hours in the period are the days of that month times 24; for example, 30 days give 720.
		assertEquals(c.getActualMaximum(Calendar.DAY_OF_MONTH) * 24, ((Number) row.get("HOURS_IN_PERIOD")).intValue());
		List<Map<String, Object>> open = db.queryForList("select * from ORG_ACCOUNTING_PERIODS where ACCOUNTING_PERIOD = ?", period);
		// Only AAA is expected, because OLD expired long before the new period.
		assertEquals(1, open.size());
		assertEquals("AAA", open.get(0).get("ORG_ROADMARK"));
		assertEquals("N", open.get(0).get("PERIOD_IS_CLOSED"));
	}

	@Test
	public void unusableArgumentMeansNextMonth() {
		// An argument that is not a number falls back to an offset of one month.
		AccountPeriodAddingCtrl.main(new String[] { "x" });

		assertEquals(1, db.queryForObject("select count(*) from ACCOUNTING_PERIOD where ACCOUNTING_PERIOD = ?", Integer.class, monthsAhead(1)).intValue());
	}
}
