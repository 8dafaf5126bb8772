package com.garsanex.control.tol;

import java.sql.Timestamp;
import java.util.Calendar;

import org.springframework.jdbc.core.JdbcTemplate;

/** Rows the TOL tests share: a TOL road, its car hire events, TOL parameters and masters. */
class TolData {

	/** now moved by the given days, at the given hour of that day. */
	static Timestamp daysAgo(int days, int hour) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -days);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return new Timestamp(c.getTimeInMillis());
	}

	/** A road that creates TOLs (by the TOL parameter table) and extracts from command. */
	static void road(JdbcTemplate db, String road) {
		db.update("insert into CONTROL_PARAMETERS (ORG_ROADMARK, EFFECTIVE_DATE, CREATE_TOL, CREAT_TOL_USING_RWC, EXTRACT_FROM_COMMAND, TOL_START_DATE, TOL_END_DATE) values (?, ?, 'Y', 'N', 'Y', ?, ?)",
				road, daysAgo(400, 0), daysAgo(400, 0), daysAgo(-400, 0));
	}

	static long event(JdbcTemplate db, long id, String road, String init, String num, String type, String status, Timestamp time, String interchangeRoad, String fsac) {
		db.update("insert into CARHIRE_EVENTS (CARHIRE_EVENT_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, EVENT_TYPE_CD, LOAD_EMPTY_STATUS, EVENT_DATETIME, INTERCHANGE_ROAD, FSAC, ACTIVE) values (?, ?, ?, ?, ?, ?, ?, ?, ?, 'Y')",
				id, road, init, num, type, status, time, interchangeRoad, fsac);
		return id;
	}

	/** An intermediate switch parameter: received from UP at FSAC 123, delivered to CSXT at 456, 24 hours. */
	static void intermediateSwitch(JdbcTemplate db, String road) {
		db.update("insert into TOL_PARAMETER (TOL_PARAMETER_ID, ORG_ROADMARK, SWITCH_TYPE, RECEIPT_ROADMARK, RECEIPT_FSAC, DELIVERY_ROADMARK, DELIVERY_FSAC, RESPONSIBLE_ROADMARK, TOL_HOURS) values (1, ?, 'I', 'UP', '123', 'CSXT', '456', 'UP', 24)", road);
	}

	/** A loaded car received from UP 10 days ago and delivered loaded to CSXT 8 days ago. */
	static void intermediateCycle(JdbcTemplate db, String road, String init, String num, long firstId) {
		event(db, firstId, road, init, num, "ICR", "L", daysAgo(10, 8), "UP", "00123");
		event(db, firstId + 1, road, init, num, "ICH", "L", daysAgo(8, 10), "CSXT", "456");
	}
}
