/*
 * Test fixture that writes rows for the cycle tests through JdbcTemplate. roads sets up periods,
 * control parameters, marks, car rates and station miles, while event and cycle each insert one
 * row from their arguments. Callers run roads once, then add events and cycles under ids of their
 * own.
 */
package com.garsanex.control.cycles;

import org.springframework.jdbc.core.JdbcTemplate;

/** The rows the cycle jobs read: roads AM and BN with open period 202403 (AM's 202402 closed), marks, car rates and miles. */
final class CycleData {

	/**
	 * Static helpers only; the private constructor blocks instances.
	 */
	private CycleData() {
	}

	/** Railroad mark ABC, TTX-owned mark TTXX; AM does not pay TTX time; ABC 000001 (loaded 0.5/0.2/0.1) and TTXX 000002 (0.6/0.3/0) in UMLER; AM 11111 -> 22222 is 120 miles. */
	static void roads(JdbcTemplate db) {
		db.update("insert into ACCOUNTING_PERIOD (ACCOUNTING_PERIOD) values (202402)");
		db.update("insert into ACCOUNTING_PERIOD (ACCOUNTING_PERIOD) values (202403)");
		// AM's 202402 is closed and its 202403 open; BN gets only 202403, open.
		db.update("insert into ORG_ACCOUNTING_PERIODS (ORG_ROADMARK, ACCOUNTING_PERIOD, PERIOD_IS_CLOSED) values ('AM', 202402, 'Y')");
		db.update("insert into ORG_ACCOUNTING_PERIODS (ORG_ROADMARK, ACCOUNTING_PERIOD, PERIOD_IS_CLOSED) values ('AM', 202403, 'N')");
		db.update("insert into ORG_ACCOUNTING_PERIODS (ORG_ROADMARK, ACCOUNTING_PERIOD, PERIOD_IS_CLOSED) values ('BN', 202403, 'N')");
		// AM pays TTX mileage but not TTX time, over a range that covers every test date; BN's row
		// leaves every pay flag unset.
		db.update("insert into CONTROL_PARAMETERS (ORG_ROADMARK, EFFECTIVE_DATE, EXPIRATION_DATE, PAY_TTX_MILEAGE, PAY_TTX_TIME) values ('AM', date '2000-01-01', date '2099-12-31', 'Y', 'N')");
		db.update("insert into CONTROL_PARAMETERS (ORG_ROADMARK, EFFECTIVE_DATE, EXPIRATION_DATE) values ('BN', date '2000-01-01', date '2099-12-31')");
		db.update("insert into IRF.IRF_MARK (ROADMARK, OWNERMARK, ROADMARK_TYPE, EFFECTIVE_DATE, EXPIRATION_DATE) values ('ABC', 'ABC', 'PP', date '2000-01-01', date '2099-12-31')");
		// TTXX's owner mark is TTX, while ABC owns itself.
		db.update("insert into IRF.IRF_MARK (ROADMARK, OWNERMARK, ROADMARK_TYPE, EFFECTIVE_DATE, EXPIRATION_DATE) values ('TTXX', 'TTX', 'PP', date '2000-01-01', date '2099-12-31')");
		// Values in column order: loaded car hire 0.5, mileage 0.2 and appurtenance 0.1, then
		// empty 0.4, 0.15 and 0.05.
		db.update("insert into UMLER (PARENT_ROAD, EQUIP_INITIAL, EQUIP_NUM, OWNER_MARK, CAR_TYPE_CD, LOADED_CAR_HIRE, LOADED_MILEAGE_RATE, LOADED_APPURTENANCE,"
				+ " EMPTY_CAR_HIRE, EMPTY_MILEAGE_RATE, EMPTY_APPURTENANCE) values ('AM', 'ABC', '000001', 'ABC', 'A123', 0.5, 0.2, 0.1, 0.4, 0.15, 0.05)");
		db.update("insert into UMLER (PARENT_ROAD, EQUIP_INITIAL, EQUIP_NUM, OWNER_MARK, CAR_TYPE_CD, LOADED_CAR_HIRE, LOADED_MILEAGE_RATE, LOADED_APPURTENANCE,"
				+ " EMPTY_CAR_HIRE, EMPTY_MILEAGE_RATE, EMPTY_APPURTENANCE) values ('AM', 'TTXX', '000002', 'TTX', 'F400', 0.6, 0.3, 0, 0.6, 0.3, 0)");
		// Only AM has a mileage row, 120 miles from station 11111 to 22222; no reverse row is
		// inserted.
		db.update("insert into STATION_MILES (ORG_ROADMARK, STATION_FROM, STATION_TO, STATE, MILES) values ('AM', '11111', '22222', 'MO', 120)");
	}

	static void event(JdbcTemplate db, long id, String road, String init, String num, String type, String loadEmpty, String time, String fsac, String active, int period) {
		// The move road copies road and the interchange road is always UP. time is pasted into a
		// timestamp literal, so it must read like 2024-03-01 10:00:00.
		db.update("insert into CARHIRE_EVENTS (CARHIRE_EVENT_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, EVENT_TYPE_CD, LOAD_EMPTY_STATUS, EVENT_DATETIME,"
				+ " MOVE_ROAD, INTERCHANGE_ROAD, FSAC, ACTIVE, SERVICE_PERIOD) values (?, ?, ?, ?, ?, ?, timestamp '" + time + "', ?, 'UP', ?, ?, ?)",
				id, road, init, num, type, loadEmpty, road, fsac, active, period);
	}

	/** A 'CONT' payable cycle of period 202403 as the cycle processor writes it (amounts 0). */
	static void cycle(JdbcTemplate db, int id, String road, String init, String num, long beg, long end, String status, String markClass, String begTime, String endTime) {
		// beg and end are carhire event ids. Service and allow period are both 202403, units,
		// miles and penalty start at 0, and the account type is 010.
		db.update("insert into CARHIRE_CYCLES (CARHIRE_CYCLE_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, SERVICE_PERIOD, ALLOW_PERIOD, BEG_CYCLE_CARHIRE_EVENT_ID,"
				+ " END_CYCLE_CARHIRE_EVENT_ID, CYCLE_STATUS_CD, MARK_CLASS, BEG_CYCLE_DATE, END_CYCLE_DATE, TIME_UNITS, LOADED_MILES, EMPTY_MILES, PENALTY_AMT,"
				+ " ACCOUNT_TYPE_CD, MODIFIED_BY, MODIFIED_DATETIME) values (?, ?, ?, ?, 202403, 202403, ?, ?, ?, ?, timestamp '" + begTime + "', timestamp '"
				+ endTime + "', 0, 0, 0, 0, '010', 'CONT', timestamp '2024-03-20 00:00:00')", id, road, init, num, beg, end, status, markClass);
	}
}
