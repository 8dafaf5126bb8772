/*
 * Static helpers that insert processor fixture rows through the given JdbcTemplate. Apart from the
 * ids and the few columns passed in, every value is fixed. customerRoad sets up road AM. train28,
 * tolIssued and event all describe car AMX at AM on 2024-03-10, so a Train28 and its TOL agree
 * field for field. Events at 08:00 and 12:00 fall on the Train28's relief A start and relief B
 * end. Callers pick the ids and must keep them unique per table.
 */
package com.garsanex.control.processors;

import org.springframework.jdbc.core.JdbcTemplate;

/** The few rows the processor jobs read: a customer road, its open period, its stations. */
final class ProcessorData {

	private ProcessorData() {
	}

	/** Road AM processes Train28/62/69 now; period 202403 is open for it. */
	static void customerRoad(JdbcTemplate db) {
		// All ten processing flags are Y and SUBSCRIBE_RECEIVABLES is N. The row is effective from
		// 2000-01-01 through 2099-12-31.
		db.update("insert into CONTROL_PARAMETERS (ORG_ROADMARK, EFFECTIVE_DATE, EXPIRATION_DATE, EXTRACT_FROM_COMMAND, PROCESS_TRAIN69,"
				+ " PROCESS_TRAIN62, PROCESS_TRAIN28, PROCESS_TRAIN28_TYPE80, PROCESS_TRAIN28_TYPE81, PROCESS_TRAIN28_TYPE82,"
				+ " PROCESS_TRAIN28_TYPE85, PROCESS_TRAIN28_TYPE86, PROCESS_TRAIN28_TYPE96, SUBSCRIBE_RECEIVABLES, RECEIVABLE_OWNER_MARK_INITIALS)"
				+ " values ('AM', date '2000-01-01', date '2099-12-31', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'N', 'AMX,AMY')");
		// Period 202403 is added to ACCOUNTING_PERIOD and marked open for AM; event() files every
		// event under this period.
		db.update("insert into ACCOUNTING_PERIOD (ACCOUNTING_PERIOD) values (202403)");
		db.update("insert into ORG_ACCOUNTING_PERIODS (ORG_ROADMARK, ACCOUNTING_PERIOD, PERIOD_IS_CLOSED) values ('AM', 202403, 'N')");
		// SPLC 123456000 is also the SPLC of every event and the Train28 junction, while train69
		// stores the six-digit 123456 as LCS_SPLC.
		db.update("insert into STATIONS (ORG_ROADMARK, FSAC, SPLC) values ('AM', '11111', '123456000')");
	}

	/** A stored Train69 (or Train62) message of car AMX 000001 at road AM. */
	static void train69(JdbcTemplate db, long id, String type, String road, String lcs, String from, String to, String receipt, String dataType) {
		// The LCS time is spliced into the SQL as a timestamp literal, so it must be written as
		// yyyy-MM-dd HH:mm:ss. id fills both TRAIN69_ID and MESSAGE_NUMBER, road goes into
		// DEST_SUBADDR, and receipt may be null.
		db.update("insert into TRAIN69 (TRAIN69_ID, MESSAGE_NUMBER, MESSAGE_DATETIME, DEST_SUBADDR, GROUP_NUM, DATA_TYPE_CD, LCS_DATETIME,"
				+ " LCS_FROM_ROADMARK, LCS_TO_ROADMARK, LCS_SPLC, EQUIP_INITIAL, EQUIP_NUM, HAS_ERROR, IS_RECEIPT, TRAIN_MSG_TYPE)"
				+ " values (?, ?, timestamp '2024-03-10 12:00:00', ?, 1, ?, timestamp " + "'" + lcs + "'" + ", ?, ?, '123456', 'AMX', '000001', 'N', ?, ?)",
				id, id, road, dataType, from, to, receipt, type);
	}

	/**
	 * Inserts an active AM event for car AMX num in period 202403 at SPLC 123456000, interchanged
	 * with BNSF. time is spliced into the SQL as a timestamp literal.
	 */
	static void event(JdbcTemplate db, long id, String num, String type, String time, String ddc) {
		db.update("insert into CARHIRE_EVENTS (CARHIRE_EVENT_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, EVENT_TYPE_CD, EVENT_DATETIME,"
				+ " ACTIVE, DDC, SERVICE_PERIOD, SPLC, INTERCHANGE_ROAD) values (?, 'AM', 'AMX', ?, ?, timestamp '" + time + "', 'Y', ?, 202403, '123456000', 'BNSF')", id, num, type, ddc);
	}

	/** A stored Train28 of car AMX 000001 at road AM: switch road AM, responsible BNSF, relief A 03-10 08:00-10:00, B end 12:00. */
	static void train28(JdbcTemplate db, long id, String type, String num) {
		// id fills both TRAIN28_ID and MESSAGE_NUM.
		db.update("insert into TRAIN28 (TRAIN28_ID, MESSAGE_NUM, MESSAGE_DATETIME, DEST_SUBADDR, GROUP_NUM, REPORT_TYPE, SWITCH_ROADMARK,"
				+ " JUNCTION_SPLC, RESPONSIBLE_ROADMARK, START_TIME_RELIEF_A, EQUIP_INITIAL, EQUIP_NUM, A_LOAD_EMPTY_STATUS, END_TIME_RELIEF_A,"
				+ " B_LOAD_EMPTY_STATUS, END_TIME_RELIEF_B, HAS_ERROR) values (?, ?, timestamp '2024-03-10 13:00:00', 'AM', 1, ?, 'AM', '123456000',"
				+ " 'BNSF', timestamp '2024-03-10 08:00:00', 'AMX', ?, 'L', timestamp '2024-03-10 10:00:00', 'E',"
				+ " timestamp '2024-03-10 12:00:00', 'N')", id, id, type, num);
	}

	/** The TOL issued for that Train28 (inbound, still only issued). */
	static void tolIssued(JdbcTemplate db, long id, String type, String num) {
		// Message 7 group 1 is what Train50 rows point back to through ORIGINAL_MESSAGE_NUM and
		// ORIGINAL_GROUP_NUM.
		db.update("insert into TOL_ISSUED (TOL_ISSUED_ID, ORG_ROADMARK, SWITCH_ROAD, RESPONSIBLE_ROAD, LOCATION_SPLC, REPORT_TYPE, EQUIP_INITIAL,"
				+ " EQUIP_NUM, START_TIME_RELIEF_A, A_STATUS, END_TIME_RELIEF_A, B_STATUS, END_TIME_RELIEF_B, DATE_TRANSMITTED, INBOUND_OUTBOUND,"
				+ " MESSAGE_NUM, GROUP_NUM, ACTIVE_FLAG) values (?, 'AM', 'AM', 'BNSF', '123456000', ?, 'AMX', ?, timestamp '2024-03-10 08:00:00',"
				+ " 'L', timestamp '2024-03-10 10:00:00', 'E', timestamp '2024-03-10 12:00:00', timestamp '2024-03-10 07:00:00', 'I', '7', '1', 'I')",
				id, type, num);
	}
}
