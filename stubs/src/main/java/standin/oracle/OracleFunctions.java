// Part of the local stand-in for the Oracle database (H2 in Oracle mode): the database functions the
// SQL calls, as static methods that OracleStandInDataSource registers with CREATE ALIAS.
package standin.oracle;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;

import org.h2.tools.SimpleResultSet;

public class OracleFunctions {

	/** {schema, function name, method of this class}: one line per database function. */
	static final String[][] ALIASES = {
		{ "CONT", "date_to_yyyymm", "date_to_yyyymm" },
		{ "CONT", "illogical_events_processor", "illogical_events_processor" },
		{ "CONT", "onhand_processor", "onhand_processor" },
		{ "CONT", "cycle_processor", "cycle_processor" },
		{ "CONT", "cycle_calculator_processor", "cycle_calculator_processor" },
		{ "CONT", "receivables_interchange_rec", "receivables_interchange_rec" },
		{ "CONT", "receivables_interchange_del", "receivables_interchange_del" },
		{ "PKG_CONTROLWEB", "f_org_open_periods", "f_org_open_periods" },
		{ "PKG_CONTROLWEB", "F_CARHIRE_RATES", "F_CARHIRE_RATES" },
		{ "PKG_CONTROLWEB", "F_RCV_CARHIRE_RATES", "F_RCV_CARHIRE_RATES" },
		{ "PKG_CONTROLWEB", "F_MARK_CLASS", "F_MARK_CLASS" },
		{ "PKG_CONTROLWEB", "f_calc_hours", "f_calc_hours" },
		{ "IRF", "f_get_mark_owner", "f_get_mark_owner" },
		{ "IRF", "f_get_charm_cartype", "f_get_charm_cartype" },
	};

	/** The year and month of the date as the number yyyyMM. */
	public static BigDecimal date_to_yyyymm(Timestamp date) {
		return date == null ? null : new BigDecimal(new SimpleDateFormat("yyyyMM").format(date));
	}

	/** Events (alias ce) of a service period still open for their road. */
	private static final String OPEN_PERIOD = "ce.SERVICE_PERIOD IN (SELECT p.ACCOUNTING_PERIOD FROM CONT.ORG_ACCOUNTING_PERIODS p"
			+ " WHERE p.ORG_ROADMARK = ce.ORG_ROADMARK AND p.PERIOD_IS_CLOSED = 'N')";

	/** Illogical events processor: stores in CARHIRE_EVENTS_ILLOGICAL each active event of an open period (of one road, or all for NULL)
	 *  that begins its car's period without being an ICR or OH, or that is an ICR not following an ICH; "<n> illogical events stored". */
	public static String illogical_events_processor(Connection conn, String road) throws SQLException {
		int n = procUpdate(conn, "INSERT INTO CONT.CARHIRE_EVENTS_ILLOGICAL (ID, CARHIRE_EVENT_ID, ORG_ROADMARK, EQUIPMENT, EQUIP_INI, EQUIP_NUM,"
				+ " LOGICAL_EVENT, LOGICAL_DATE_TIME, EXPLANATION, TYPE, WITHIN_SEVEN_DAYS)"
				+ " SELECT (SELECT COALESCE(MAX(ID), 0) FROM CONT.CARHIRE_EVENTS_ILLOGICAL) + ROWNUM, e.CARHIRE_EVENT_ID, e.ORG_ROADMARK,"
				+ " e.EQUIP_INITIAL || ' ' || e.EQUIP_NUM, e.EQUIP_INITIAL, e.EQUIP_NUM, e.EVENT_TYPE_CD, TO_CHAR(e.EVENT_DATETIME, 'YYYY-MM-DD HH24:MI'),"
				+ " CASE WHEN e.PREV_TYPE IS NULL THEN 'Wrong Begin Event For The Period' ELSE 'No Previous ICH' END,"
				// R for a car whose initial is one of the road's receivable owner marks, else P
				+ " CASE WHEN EXISTS (SELECT 1 FROM CONT.CONTROL_PARAMETERS cp WHERE cp.ORG_ROADMARK = e.ORG_ROADMARK"
				+ " AND ',' || REPLACE(cp.RECEIVABLE_OWNER_MARK_INITIALS, ' ', '') || ',' LIKE '%,' || e.EQUIP_INITIAL || ',%') THEN 'R' ELSE 'P' END,"
				+ " e.EVENT_DATETIME > DATEADD('DAY', -7, LOCALTIMESTAMP)"
				+ " FROM (SELECT ce.*, LAG(ce.EVENT_TYPE_CD) OVER (PARTITION BY ce.ORG_ROADMARK, ce.EQUIP_INITIAL, ce.EQUIP_NUM, ce.SERVICE_PERIOD"
				+ " ORDER BY ce.EVENT_DATETIME) PREV_TYPE FROM CONT.CARHIRE_EVENTS ce WHERE ce.ACTIVE = 'Y'"
				+ " AND (CAST(? AS VARCHAR) IS NULL OR ce.ORG_ROADMARK = ?) AND " + OPEN_PERIOD + ") e"
				+ " WHERE (e.PREV_TYPE IS NULL AND e.EVENT_TYPE_CD NOT IN ('ICR', 'OH') OR e.EVENT_TYPE_CD = 'ICR' AND e.PREV_TYPE <> 'ICH')"
				+ " AND NOT EXISTS (SELECT 1 FROM CONT.CARHIRE_EVENTS_ILLOGICAL i WHERE i.CARHIRE_EVENT_ID = e.CARHIRE_EVENT_ID)", road, road);
		return n + " illogical events stored";
	}

	/** On-hand processor: an OH event at the start of each open period (one period, or all for 0; one road, or all for NULL) for every car
	 *  whose last active event before that start leaves it on the road (is not an ICH) and that has no OH there yet. */
	public static String onhand_processor(Connection conn, Integer period, String road) throws SQLException {
		int n = procUpdate(conn, "INSERT INTO CONT.CARHIRE_EVENTS (CARHIRE_EVENT_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, EVENT_TYPE_CD,"
				+ " EVENT_DATETIME, LOAD_EMPTY_STATUS, SPLC, MOVE_ROAD, ACTIVE, SERVICE_PERIOD, ACCOUNTING_PERIOD, MODIFIED_DATETIME, MODIFIED_BY, PROCESSED_BY)"
				+ " SELECT (SELECT COALESCE(MAX(CARHIRE_EVENT_ID), 0) FROM CONT.CARHIRE_EVENTS) + ROWNUM, l.ORG_ROADMARK, l.EQUIP_INITIAL, l.EQUIP_NUM,"
				+ " 'OH', a.PERIOD_START_DATE, l.LOAD_EMPTY_STATUS, l.SPLC, l.MOVE_ROAD, 'Y', p.ACCOUNTING_PERIOD, p.ACCOUNTING_PERIOD, LOCALTIMESTAMP,"
				+ " 'CONT', 'ONHAND PROCESSOR'"
				+ " FROM CONT.ORG_ACCOUNTING_PERIODS p JOIN CONT.ACCOUNTING_PERIOD a ON a.ACCOUNTING_PERIOD = p.ACCOUNTING_PERIOD"
				+ " JOIN CONT.CARHIRE_EVENTS l ON l.ORG_ROADMARK = p.ORG_ROADMARK AND l.ACTIVE = 'Y' AND l.EVENT_TYPE_CD <> 'ICH'"
				+ " WHERE p.PERIOD_IS_CLOSED = 'N' AND (? = 0 OR p.ACCOUNTING_PERIOD = ?) AND (CAST(? AS VARCHAR) IS NULL OR p.ORG_ROADMARK = ?)"
				+ " AND l.EVENT_DATETIME = (SELECT MAX(x.EVENT_DATETIME) FROM CONT.CARHIRE_EVENTS x WHERE x.ACTIVE = 'Y' AND x.ORG_ROADMARK = l.ORG_ROADMARK"
				+ " AND x.EQUIP_INITIAL = l.EQUIP_INITIAL AND x.EQUIP_NUM = l.EQUIP_NUM AND x.EVENT_DATETIME < a.PERIOD_START_DATE)"
				+ " AND NOT EXISTS (SELECT 1 FROM CONT.CARHIRE_EVENTS o WHERE o.ACTIVE = 'Y' AND o.EVENT_TYPE_CD = 'OH' AND o.ORG_ROADMARK = l.ORG_ROADMARK"
				+ " AND o.EQUIP_INITIAL = l.EQUIP_INITIAL AND o.EQUIP_NUM = l.EQUIP_NUM AND o.EVENT_DATETIME = a.PERIOD_START_DATE)", period, period, road, road);
		return "OH events created: " + n;
	}

	/** Cycle processor: a CARHIRE_CYCLES row for each active ICR or OH of an open period whose next ICR/OH/ICH event of the car on that road
	 *  is an ICH, unless a cycle already begins at it; "Total Recs:<events read> Loaded:<cycles inserted>". */
	public static String cycle_processor(Connection conn) throws SQLException {
		String events = "FROM CONT.CARHIRE_EVENTS ce WHERE ce.ACTIVE = 'Y' AND ce.EVENT_TYPE_CD IN ('ICR', 'OH', 'ICH') AND " + OPEN_PERIOD;
		int n = procUpdate(conn, "INSERT INTO CONT.CARHIRE_CYCLES (CARHIRE_CYCLE_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, SERVICE_PERIOD, ALLOW_PERIOD,"
				+ " BEG_CYCLE_CARHIRE_EVENT_ID, BEG_CYCLE_ROADMARK, BEG_CYCLE_DATE, BEG_CYCLE_SPLC, BEG_EVENT_TYPE, END_CYCLE_CARHIRE_EVENT_ID,"
				+ " END_CYCLE_ROADMARK, END_CYCLE_DATE, END_CYCLE_SPLC, TIME_PERIOD_QUALIFIER, CYCLE_STATUS_CD, MODIFIED_DATETIME, MODIFIED_BY, PROCESSED_BY)"
				+ " SELECT (SELECT COALESCE(MAX(CARHIRE_CYCLE_ID), 0) FROM CONT.CARHIRE_CYCLES) + ROWNUM, e.ORG_ROADMARK, e.EQUIP_INITIAL, e.EQUIP_NUM,"
				+ " e.SERVICE_PERIOD, e.SERVICE_PERIOD, e.CARHIRE_EVENT_ID, CASE WHEN e.EVENT_TYPE_CD = 'ICR' THEN e.INTERCHANGE_ROAD ELSE e.MOVE_ROAD END,"
				+ " e.EVENT_DATETIME, e.SPLC, e.EVENT_TYPE_CD, e.END_ID, e.END_ROAD, e.END_DATE, e.END_SPLC, 'H', e.LOAD_EMPTY_STATUS, LOCALTIMESTAMP,"
				+ " 'CONT', 'CYCLE PROCESSOR'"
				+ " FROM (SELECT ce.*, LEAD(ce.EVENT_TYPE_CD) OVER w END_TYPE, LEAD(ce.CARHIRE_EVENT_ID) OVER w END_ID, LEAD(ce.INTERCHANGE_ROAD) OVER w END_ROAD,"
				+ " LEAD(ce.EVENT_DATETIME) OVER w END_DATE, LEAD(ce.SPLC) OVER w END_SPLC " + events
				+ " WINDOW w AS (PARTITION BY ce.ORG_ROADMARK, ce.EQUIP_INITIAL, ce.EQUIP_NUM ORDER BY ce.EVENT_DATETIME)) e"
				+ " WHERE e.EVENT_TYPE_CD IN ('ICR', 'OH') AND e.END_TYPE = 'ICH'"
				+ " AND NOT EXISTS (SELECT 1 FROM CONT.CARHIRE_CYCLES c WHERE c.BEG_CYCLE_CARHIRE_EVENT_ID = e.CARHIRE_EVENT_ID)");
		PreparedStatement ps = conn.prepareStatement("SELECT COUNT(*) " + events);
		ResultSet r = ps.executeQuery();
		r.next();
		String summary = "Total Recs:" + r.getInt(1) + " Loaded:" + n;
		ps.close();
		return summary;
	}

	/** Cycle calculator: for the ended cycles of open periods, hours from begin to end, time and appurtenance amounts (hours x rate),
	 *  mileage amount (miles x rate) and total; "Total Amt:<their total, rounded>". */
	public static String cycle_calculator_processor(Connection conn) throws SQLException {
		String cycles = " WHERE END_CYCLE_DATE IS NOT NULL AND SERVICE_PERIOD IN (SELECT p.ACCOUNTING_PERIOD FROM CONT.ORG_ACCOUNTING_PERIODS p"
				+ " WHERE p.ORG_ROADMARK = CARHIRE_CYCLES.ORG_ROADMARK AND p.PERIOD_IS_CLOSED = 'N')";
		procUpdate(conn, "UPDATE CONT.CARHIRE_CYCLES SET TIME_UNITS = DATEDIFF('SECOND', BEG_CYCLE_DATE, END_CYCLE_DATE) / 3600" + cycles);
		procUpdate(conn, "UPDATE CONT.CARHIRE_CYCLES SET TIME_AMT = TIME_UNITS * COALESCE(TIME_RATE, 0),"
				+ " APPURTENANCE_AMT = TIME_UNITS * COALESCE(APPURTENANCE_RATE, 0),"
				+ " MILEAGE_AMT = (COALESCE(LOADED_MILES, 0) + COALESCE(EMPTY_MILES, 0)) * COALESCE(MILEAGE_RATE, 0)" + cycles);
		procUpdate(conn, "UPDATE CONT.CARHIRE_CYCLES SET TOTAL_AMT = TIME_AMT + APPURTENANCE_AMT + MILEAGE_AMT + COALESCE(PENALTY_AMT, 0)" + cycles);
		PreparedStatement ps = conn.prepareStatement("SELECT ROUND(COALESCE(SUM(TOTAL_AMT), 0)) FROM CONT.CARHIRE_CYCLES" + cycles);
		ResultSet r = ps.executeQuery();
		r.next();
		String summary = "Total Amt:" + r.getLong(1);
		ps.close();
		return summary;
	}

	/** Offline receipts: the ICR of an offline road (one without CONTROL_PARAMETERS) for each active ICH of an open period delivering a car to it. */
	public static String receivables_interchange_rec(Connection conn) throws SQLException {
		return "Offline Receipts Inserted: " + offlineInterchange(conn, "ICH", "ICR", "OFFLINE_RECEIPTS");
	}

	/** Offline deliveries: the ICH of an offline road for each active ICR of an open period receiving a car from it. */
	public static String receivables_interchange_del(Connection conn) throws SQLException {
		return "Offline Delivery Inserted: " + offlineInterchange(conn, "ICR", "ICH", "OFFLINE_DELIVERY");
	}

	/** Inserts the offline interchange road's mirror event (type mirror) of each reported event (type seen) it lacks; the count. */
	private static int offlineInterchange(Connection conn, String seen, String mirror, String processedBy) throws SQLException {
		return procUpdate(conn, "INSERT INTO CONT.CARHIRE_EVENTS (CARHIRE_EVENT_ID, ORG_ROADMARK, EQUIP_INITIAL, EQUIP_NUM, EVENT_TYPE_CD, EVENT_DATETIME,"
				+ " LOAD_EMPTY_STATUS, SPLC, MOVE_ROAD, INTERCHANGE_ROAD, ACTIVE, SERVICE_PERIOD, ACCOUNTING_PERIOD, MODIFIED_DATETIME, MODIFIED_BY, PROCESSED_BY)"
				+ " SELECT (SELECT COALESCE(MAX(CARHIRE_EVENT_ID), 0) FROM CONT.CARHIRE_EVENTS) + ROWNUM, ce.INTERCHANGE_ROAD, ce.EQUIP_INITIAL, ce.EQUIP_NUM,"
				+ " ?, ce.EVENT_DATETIME, ce.LOAD_EMPTY_STATUS, ce.SPLC, ce.INTERCHANGE_ROAD, ce.ORG_ROADMARK, 'Y', ce.SERVICE_PERIOD, ce.ACCOUNTING_PERIOD,"
				+ " LOCALTIMESTAMP, 'CONT', ? FROM CONT.CARHIRE_EVENTS ce WHERE ce.ACTIVE = 'Y' AND ce.EVENT_TYPE_CD = ? AND " + OPEN_PERIOD
				+ " AND ce.INTERCHANGE_ROAD IS NOT NULL AND NOT EXISTS (SELECT 1 FROM CONT.CONTROL_PARAMETERS cp WHERE cp.ORG_ROADMARK = ce.INTERCHANGE_ROAD)"
				+ " AND NOT EXISTS (SELECT 1 FROM CONT.CARHIRE_EVENTS o WHERE o.ACTIVE = 'Y' AND o.ORG_ROADMARK = ce.INTERCHANGE_ROAD"
				+ " AND o.EQUIP_INITIAL = ce.EQUIP_INITIAL AND o.EQUIP_NUM = ce.EQUIP_NUM AND o.EVENT_TYPE_CD = ? AND o.EVENT_DATETIME = ce.EVENT_DATETIME)",
				mirror, processedBy, seen, mirror);
	}

	/** Runs one DML statement with its parameters; the row count. */
	private static int procUpdate(Connection conn, String sql, Object... params) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			ps.setObject(i + 1, params[i]);
		}
		int n = ps.executeUpdate();
		ps.close();
		return n;
	}

	/** The roads and service periods still open (ORG_ACCOUNTING_PERIODS.PERIOD_IS_CLOSED = 'N'), of one road or, for NULL, of all. */
	public static ResultSet f_org_open_periods(Connection conn, String road) throws SQLException {
		SimpleResultSet rs = new SimpleResultSet();
		rs.addColumn("ORG_ROADMARK", Types.VARCHAR, 10, 0);
		rs.addColumn("SERVICE_PERIOD", Types.NUMERIC, 10, 0);
		if (conn.getMetaData().getURL().equals("jdbc:columnlist:connection")) {
			return rs;
		}
		PreparedStatement ps = conn.prepareStatement("SELECT ORG_ROADMARK, ACCOUNTING_PERIOD FROM CONT.ORG_ACCOUNTING_PERIODS"
				+ " WHERE PERIOD_IS_CLOSED = 'N' AND (CAST(? AS VARCHAR) IS NULL OR ORG_ROADMARK = ?) ORDER BY ORG_ROADMARK, ACCOUNTING_PERIOD");
		ps.setString(1, road);
		ps.setString(2, road);
		ResultSet r = ps.executeQuery();
		while (r.next()) {
			rs.addRow(r.getString(1), r.getBigDecimal(2));
		}
		ps.close();
		return rs;
	}

	/** The columns of the rates functions (the Rates mapping). */
	private static SimpleResultSet ratesResult() {
		SimpleResultSet rs = new SimpleResultSet();
		rs.addColumn("CARHIRE_CYCLE_ID", Types.INTEGER, 10, 0);
		rs.addColumn("TIME_RATE", Types.DOUBLE, 17, 0);
		rs.addColumn("MILEAGE_RATE", Types.DOUBLE, 17, 0);
		rs.addColumn("APPURTENANCE_RATE", Types.DOUBLE, 17, 0);
		rs.addColumn("RATE_SOURCE", Types.VARCHAR, 10, 0);
		rs.addColumn("OWNER_ROADMARK", Types.VARCHAR, 10, 0);
		rs.addColumn("CAR_TYPE", Types.VARCHAR, 10, 0);
		rs.addColumn("RATE_EXPLAIN", Types.VARCHAR, 100, 0);
		return rs;
	}

	/** A cycle's rates: the UMLER row of its car on its road (the mapped table holding car rates), loaded or empty rates by the cycle's status; no row when the car has none. */
	public static ResultSet F_CARHIRE_RATES(Connection conn, Integer cycleId) throws SQLException {
		SimpleResultSet rs = ratesResult();
		if (conn.getMetaData().getURL().equals("jdbc:columnlist:connection")) {
			return rs;
		}
		PreparedStatement ps = conn.prepareStatement("SELECT c.CYCLE_STATUS_CD, u.LOADED_CAR_HIRE, u.LOADED_MILEAGE_RATE, u.LOADED_APPURTENANCE,"
				+ " u.EMPTY_CAR_HIRE, u.EMPTY_MILEAGE_RATE, u.EMPTY_APPURTENANCE, u.OWNER_MARK, u.CAR_TYPE_CD"
				+ " FROM CONT.CARHIRE_CYCLES c JOIN CONT.UMLER u ON u.PARENT_ROAD = c.ORG_ROADMARK AND u.EQUIP_INITIAL = c.EQUIP_INITIAL AND u.EQUIP_NUM = c.EQUIP_NUM"
				+ " WHERE c.CARHIRE_CYCLE_ID = ?");
		ps.setObject(1, cycleId);
		ResultSet r = ps.executeQuery();
		if (r.next()) {
			int k = "L".equals(r.getString(1)) ? 2 : 5;
			rs.addRow(cycleId, r.getDouble(k), r.getDouble(k + 1), r.getDouble(k + 2), "UMLER", r.getString(8), r.getString(9),
					("L".equals(r.getString(1)) ? "LOADED" : "EMPTY") + " RATES OF " + r.getString(9));
		}
		ps.close();
		return rs;
	}

	/** A receivable cycle's rates (CARHIRE_RECEIVABLE_PYMTS): the UMLER row of its car on its road, loaded or empty rates by the cycle's status; one row per existing cycle, rates 0 when UMLER has no row for the car. */
	public static ResultSet F_RCV_CARHIRE_RATES(Connection conn, Integer pymtId) throws SQLException {
		SimpleResultSet rs = ratesResult();
		if (conn.getMetaData().getURL().equals("jdbc:columnlist:connection")) {
			return rs;
		}
		PreparedStatement ps = conn.prepareStatement("SELECT c.CYCLE_STATUS_CD, u.LOADED_CAR_HIRE, u.LOADED_MILEAGE_RATE, u.LOADED_APPURTENANCE,"
				+ " u.EMPTY_CAR_HIRE, u.EMPTY_MILEAGE_RATE, u.EMPTY_APPURTENANCE, u.OWNER_MARK, u.CAR_TYPE_CD, u.PARENT_ROAD"
				+ " FROM CONT.CARHIRE_RECEIVABLE_PYMTS c LEFT JOIN CONT.UMLER u ON u.PARENT_ROAD = c.ORG_ROADMARK AND u.EQUIP_INITIAL = c.EQUIP_INITIAL AND u.EQUIP_NUM = c.EQUIP_NUM"
				+ " WHERE c.CARHIRE_PYMT_ID = ?");
		ps.setObject(1, pymtId);
		ResultSet r = ps.executeQuery();
		if (r.next()) {
			boolean loaded = "L".equals(r.getString(1));
			int k = loaded ? 2 : 5;
			rs.addRow(pymtId, r.getDouble(k), r.getDouble(k + 1), r.getDouble(k + 2), r.getString(10) == null ? null : "UMLER", r.getString(8), r.getString(9),
					r.getString(10) == null ? "NO UMLER ROW" : (loaded ? "LOADED" : "EMPTY") + " RATES OF " + r.getString(9));
		}
		ps.close();
		return rs;
	}

	/** TTX when the mark's owner at the date is TTX, PRIVATE for a mark ending in X or Z, otherwise RAILROAD; NULL for a mark irf.irf_mark does not know at that date. */
	public static String F_MARK_CLASS(Connection conn, String init, Timestamp date) throws SQLException {
		String owner = markOwner(conn, init, date);
		if (owner == null) {
			return null;
		}
		return owner.trim().equals("TTX") ? "TTX" : init.endsWith("X") || init.endsWith("Z") ? "PRIVATE" : "RAILROAD";
	}

	/** A cycle's hours: the whole hours from its begin to its end date (NULL without both). */
	public static BigDecimal f_calc_hours(Connection conn, Integer cycleId) throws SQLException {
		PreparedStatement ps = conn.prepareStatement("SELECT BEG_CYCLE_DATE, END_CYCLE_DATE FROM CONT.CARHIRE_CYCLES WHERE CARHIRE_CYCLE_ID = ?");
		ps.setObject(1, cycleId);
		ResultSet r = ps.executeQuery();
		BigDecimal hours = r.next() ? hoursBetween(r.getTimestamp(1), r.getTimestamp(2)) : null;
		ps.close();
		return hours;
	}

	/** Hours on line from begin to end (NULL without both): after an interchange receipt ('ICR') the hour of receipt counts in full,
	 *  otherwise (e.g. 'OH', on hand at the begin time) whole hours from the begin time. */
	public static BigDecimal f_calc_hours(Timestamp begin, Timestamp end, String begEventType) {
		if (begin != null && "ICR".equals(begEventType)) {
			begin = new Timestamp(begin.getTime() - begin.getTime() % 3600000L);
		}
		return hoursBetween(begin, end);
	}

	/** Whole hours from begin to end, truncated; NULL when either is NULL. */
	static BigDecimal hoursBetween(Timestamp begin, Timestamp end) {
		return begin == null || end == null ? null : BigDecimal.valueOf((end.getTime() - begin.getTime()) / 3600000L);
	}

	/** The owner mark of a mark at a date (irf.irf_mark, any roadmark type). */
	public static String f_get_mark_owner(Connection conn, String init, Timestamp date) throws SQLException {
		return markOwner(conn, init, date);
	}

	private static String markOwner(Connection conn, String init, Timestamp date) throws SQLException {
		PreparedStatement ps = conn.prepareStatement("SELECT OWNERMARK FROM IRF.IRF_MARK WHERE ROADMARK = ? AND ? BETWEEN EFFECTIVE_DATE AND EXPIRATION_DATE ORDER BY EFFECTIVE_DATE DESC");
		ps.setString(1, init);
		ps.setTimestamp(2, date);
		ResultSet r = ps.executeQuery();
		String owner = r.next() ? r.getString(1) : null;
		ps.close();
		return owner;
	}

	/** The car type of a car: CAR_TYPE_CD of its UMLER row (NULL without one). */
	public static String f_get_charm_cartype(Connection conn, String init, String num) throws SQLException {
		PreparedStatement ps = conn.prepareStatement("SELECT CAR_TYPE_CD FROM CONT.UMLER WHERE EQUIP_INITIAL = ? AND EQUIP_NUM = ?");
		ps.setString(1, init);
		ps.setString(2, num);
		ResultSet r = ps.executeQuery();
		String type = r.next() ? r.getString(1) : null;
		ps.close();
		return type;
	}
}
