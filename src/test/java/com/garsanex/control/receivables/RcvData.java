/*
 * Static insert helpers that build the receivable tests' rows through a JdbcTemplate. road
 * subscribes a road and opens its period through period. event writes CARHIRE_EVENTS rows, and
 * cycle writes receivable or payment rows that point back to them. umler writes fleet rows, and
 * processStatus writes a job request row.
 */
package com.garsanex.control.receivables;

import java.sql.Timestamp;

import org.springframework.jdbc.core.JdbcTemplate;

/** Rows the receivable tests share: subscribed roads, open periods, events and receivable cycles. */
final class RcvData {

	/**
	 * The private constructor blocks instances, since the class has only static helpers.
	 */
	private RcvData() {
	}

	/** A road subscribing receivables for the owner initials, with the period open. */
	static void road(JdbcTemplate db, String road, String initials, int period) {
		// The fixed effective date lies well before any tested period, so the subscription already
		// applies. The road's period is then opened with 'N' as not closed.
		db.update("insert into CONTROL_PARAMETERS (ORG_ROADMARK, EFFECTIVE_DATE, SUBSCRIBE_RECEIVABLES, RECEIVABLE_OWNER_MARK_INITIALS) values (?, ?, 'Y', ?)",
				road, Timestamp.valueOf("2010-01-01 00:00:00"), initials);
		period(db, road, period, "N");
	}

	static void period(JdbcTemplate db, String road, int period, String closed) {
		// Several roads share one period, so the ACCOUNTING_PERIOD row is inserted only when it is
		// missing. The per-road ORG_ACCOUNTING_PERIODS row is always inserted.
		if (db.queryForObject("select count(*) from ACCOUNTING_PERIOD where ACCOUNTING_PERIOD = ?", Integer.class, period) == 0) {
			db.update("insert into ACCOUNTING_PERIOD (ACCOUNTING_PERIOD) values (?)", period);
		}
		db.update("insert into ORG_ACCOUNTING_PERIODS (ORG_ROADMARK, ACCOUNTING_PERIOD, PERIOD_IS_CLOSED) values (?, ?, ?)", road, period, closed);
	}

	static void event(JdbcTemplate db, long id, String road, String init, String num, String type, String le, String time, int period, String active) {
		// Every event gets the same move road, interchange road and SPLC. ReceivablesCycleTest
		// reads this interchange road back as a cycle's begin road.
		db.update("insert into CARHIRE_EVENTS (CARHIRE_EVENT_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, EVENT_TYPE_CD, LOAD_EMPTY_STATUS, EVENT_DATETIME,"
				+ " SERVICE_PERIOD, ACTIVE, MOVE_ROAD, INTERCHANGE_ROAD, SPLC) values (?, ?, ?, ?, ?, ?, ?, ?, ?, 'XYZ', 'UP', '123456')",
				id, road, init, num, type, le, Timestamp.valueOf(time), period, active);
	}

	/** A receivable cycle (RCV) or payment (010) row: ACTIVE, written by CONT. */
	static void cycle(JdbcTemplate db, int id, String road, String type, String num, int period, String beg, String end, int units, double rate,
			String status, String reporter, Integer begEvent, Integer rcvId) {
		// SERVICE_PERIOD and ALLOW_PERIOD both take the period, and EQUIP_INITIAL is always ABCX.
		// TIME_AMT and TOTAL_AMT both equal units * rate, so 100 units at 2.0 gives 200.
		// MODIFIED_DATETIME is the current time.
		db.update("insert into CARHIRE_RECEIVABLE_PYMTS (CARHIRE_PYMT_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, SERVICE_PERIOD, ALLOW_PERIOD,"
				+ " BEG_CYCLE_DATE, END_CYCLE_DATE, TIME_UNITS, TIME_RATE, TIME_AMT, APPURTENANCE_RATE, TOTAL_AMT, ACCOUNT_TYPE_CD,"
				+ " ACCOUNT_DESCRIPTION_CD, CYCLE_STATUS_CD, REPORTING_ROADMARK, STATUS, MODIFIED_BY, MODIFIED_DATETIME,"
				+ " BEG_CYCLE_CARHIRE_EVENT_ID, CARHIRE_RCV_ID) values (?, ?, 'ABCX', ?, ?, ?, ?, ?, ?, ?, ?, 0, ?, ?, '01', ?, ?, 'ACTIVE', 'CONT', ?, ?, ?)",
				id, road, num, period, period, Timestamp.valueOf(beg), Timestamp.valueOf(end), units, rate, units * rate, units * rate, type,
				status, reporter, new Timestamp(System.currentTimeMillis()), begEvent, rcvId);
	}

	static void umler(JdbcTemplate db, String road, String num, double loaded, double empty) {
		// Owner mark and initial are ABCX, the same as the cars cycle writes. Only the loaded and
		// empty car-hire rates vary, and the loaded appurtenance is fixed at 0.5.
		db.update("insert into UMLER (PARENT_ROAD, EQUIP_INITIAL, EQUIP_NUM, OWNER_MARK, CAR_TYPE_CD, LOADED_CAR_HIRE, LOADED_MILEAGE_RATE, LOADED_APPURTENANCE,"
				+ " EMPTY_CAR_HIRE, EMPTY_MILEAGE_RATE, EMPTY_APPURTENANCE) values (?, 'ABCX', ?, 'ABCX', 'B100', ?, 0, 0.5, ?, 0, 0)", road, num, loaded, empty);
	}

	static void processStatus(JdbcTemplate db, String process, String status, String parameters) {
		// Writes a job request row, such as the WAITING claim request that
		// ReceivablesClaimCreateTest uses.
		db.update("insert into PROCESS_PARAMETER (PROCESS, STATUS, PARAMETERS) values (?, ?, ?)", process, status, parameters);
	}
}
