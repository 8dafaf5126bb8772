// Part of the local stand-in for the Oracle database (H2 in Oracle mode): the database functions the
// SQL calls, as static methods that OracleStandInDataSource registers with CREATE ALIAS.
package standin.oracle;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public class OracleFunctions {

	/** {schema, function name, method of this class}: one line per database function. */
	static final String[][] ALIASES = {
		{ "CONT", "date_to_yyyymm", "date_to_yyyymm" },
	};

	/** The year and month of the date as the number yyyyMM. */
	public static BigDecimal date_to_yyyymm(Timestamp date) {
		return date == null ? null : new BigDecimal(new SimpleDateFormat("yyyyMM").format(date));
	}
}
