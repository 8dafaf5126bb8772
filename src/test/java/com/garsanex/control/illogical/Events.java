package com.garsanex.control.illogical;

import java.sql.Timestamp;

import org.springframework.jdbc.core.JdbcTemplate;

/** Inserts the active car hire events and the open periods the tests of this package start from. */
class Events {

	private final JdbcTemplate db;
	private long id = 100;

	Events(JdbcTemplate db) {
		this.db = db;
	}

	/** An accounting period beginning on the first of its month, open for the roads given. */
	Events openPeriod(int period, String... roads) {
		db.update("insert into ACCOUNTING_PERIOD (ACCOUNTING_PERIOD, PERIOD_START_DATE) values (?, ?)", period,
				Timestamp.valueOf(period / 100 + "-" + period % 100 + "-01 00:00:00"));
		for (String road : roads) {
			db.update("insert into ORG_ACCOUNTING_PERIODS (ORG_ROADMARK, ACCOUNTING_PERIOD, PERIOD_IS_CLOSED) values (?, ?, 'N')", road, period);
		}
		return this;
	}

	/** A road taking part in the system (CONTROL_PARAMETERS row), with its receivable owner marks. */
	Events road(String road, String receivableMarks) {
		db.update("insert into CONTROL_PARAMETERS (ORG_ROADMARK, EFFECTIVE_DATE, RECEIVABLE_OWNER_MARK_INITIALS) values (?, date '2015-01-01', ?)", road, receivableMarks);
		return this;
	}

	Events event(String road, String init, String num, String type, String time, int period, String interchangeRoad) {
		db.update("insert into CARHIRE_EVENTS (CARHIRE_EVENT_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, EVENT_TYPE_CD, EVENT_DATETIME, ACTIVE,"
				+ " SERVICE_PERIOD, ACCOUNTING_PERIOD, INTERCHANGE_ROAD, MOVE_ROAD, LOAD_EMPTY_STATUS) values (?, ?, ?, ?, ?, ?, 'Y', ?, ?, ?, ?, 'L')",
				++id, road, init, num, type, Timestamp.valueOf(time), period, period, interchangeRoad, road);
		return this;
	}
}
