/*
 * Inserts the minimal rows the reclaim and trip tests read: a road with its open period, car hire
 * events, and plain payment cycles. Timestamps are spliced into the SQL text, so callers must
 * write them as 'YYYY-MM-DD HH:MI:SS'.
 */
package com.garsanex.control.reclaims;

import org.springframework.jdbc.core.JdbcTemplate;

/** Rows the reclaim and trip jobs read. */
final class ReclaimData {

	private ReclaimData() {
	}

	/** A control road (pay flags Y) with one open accounting period of the month. */
	static void road(JdbcTemplate db, String road, int period) {
		db.update("insert into CONTROL_PARAMETERS (ORG_ROADMARK, EFFECTIVE_DATE, PAY_TTX_MILEAGE, PAY_TTX_TIME, PAY_PRIVATE_MILEAGE, PAY_RAILROAD_MILEAGE, PAY_RAILROAD_TIME)"
				+ " values (?, DATE '2000-01-01', 'Y', 'Y', 'Y', 'Y', 'Y')", road);
		// The period runs from the first second of the month to one second before the next month,
		// so 202403 gives 2024-03-01 00:00:00 to 2024-03-31 23:59:59. The number is passed again
		// as text for TO_DATE.
		db.update("insert into ACCOUNTING_PERIOD (ACCOUNTING_PERIOD, PERIOD_START_DATE, PERIOD_END_DATE) values (?, TO_DATE(?, 'YYYYMM'), ADD_MONTHS(TO_DATE(?, 'YYYYMM'), 1) - 1 / 86400)",
				period, "" + period, "" + period);
		db.update("insert into ORG_ACCOUNTING_PERIODS (ORG_ROADMARK, ACCOUNTING_PERIOD, PERIOD_IS_CLOSED) values (?, ?, 'N')", road, period);
	}

	static void event(JdbcTemplate db, long id, String road, String init, String num, String type, String at, int period, String active) {
		// The one period fills both the service and the accounting period, and every event is
		// loaded ('L').
		db.update("insert into CARHIRE_EVENTS (CARHIRE_EVENT_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, EVENT_TYPE_CD, EVENT_DATETIME, SERVICE_PERIOD, ACCOUNTING_PERIOD, ACTIVE, LOAD_EMPTY_STATUS)"
				+ " values (?, ?, ?, ?, ?, TIMESTAMP '" + at + "', ?, ?, ?, 'L')", id, road, init, num, type, period, period, active);
	}

	/** A payment cycle (no reclaim). */
	static void cycle(JdbcTemplate db, int id, String road, String init, String num, int period, String beg, String end) {
		// The service and allow periods are both the given period; hours, rates, amounts and trip
		// are left unset for callers to update.
		db.update("insert into CARHIRE_CYCLES (CARHIRE_CYCLE_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, SERVICE_PERIOD, ALLOW_PERIOD, BEG_CYCLE_DATE, END_CYCLE_DATE, PROCESSED_BY)"
				+ " values (?, ?, ?, ?, ?, ?, TIMESTAMP '" + beg + "', TIMESTAMP '" + end + "', 'CYCLE')", id, road, init, num, period, period);
	}
}
