// Part of the local stand-in for the Oracle database (H2 in Oracle mode): a DataSource over an H2 URL
// that builds the schemas, the unmapped tables and the function aliases on the first connection, sets
// each connection to schema CONT and hands H2 the SQL with TABLE(pkg.f(..)) written as pkg.f(..).
package standin.oracle;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class OracleStandInDataSource extends DriverManagerDataSource {

	private static final Set<String> initialized = new HashSet<String>();

	private static final Pattern TABLE_FUNCTION = Pattern.compile("\\bTABLE\\s*\\((?=\\s*[\\w$#.]+\\s*\\()", Pattern.CASE_INSENSITIVE);

	@Override
	protected Connection getConnectionFromDriver(String username, String password) throws SQLException {
		Connection conn = super.getConnectionFromDriver(username, password);
		synchronized (initialized) {
			if (initialized.add(getUrl())) {
				Statement st = conn.createStatement();
				st.execute("RUNSCRIPT FROM 'classpath:/standin/oracle/schema.sql'");
				for (String[] a : OracleFunctions.ALIASES) {
					st.execute("CREATE ALIAS IF NOT EXISTS " + a[0] + "." + a[1] + " FOR '" + OracleFunctions.class.getName() + "." + a[2] + "'");
				}
				st.close();
			}
		}
		conn.setSchema("CONT");
		return (Connection) wrap(conn, Connection.class);
	}

	/** Writes each TABLE(pkg.f(..)) as pkg.f(..). */
	static String rewrite(String sql) {
		Matcher m = TABLE_FUNCTION.matcher(sql);
		StringBuilder sb = new StringBuilder(sql);
		while (m.find()) {
			int depth = 1, i = m.end();
			boolean quoted = false;
			for (; depth > 0; i++) {
				char c = sql.charAt(i);
				if (c == '\'') {
					quoted = !quoted;
				} else if (!quoted && c == '(') {
					depth++;
				} else if (!quoted && c == ')') {
					depth--;
				}
			}
			int shift = sql.length() - sb.length();
			sb.deleteCharAt(i - 1 - shift).delete(m.start() - shift, m.end() - shift);
		}
		return sb.toString();
	}

	/** A proxy that passes the SQL of prepare*, execute* and addBatch through rewrite and wraps created Statements. */
	private static Object wrap(final Object target, Class<?> type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				String name = method.getName();
				if (args != null && args.length > 0 && args[0] instanceof String
						&& (name.startsWith("prepare") || name.startsWith("execute") || name.equals("addBatch"))) {
					args[0] = rewrite((String) args[0]);
				}
				try {
					Object result = method.invoke(target, args);
					return name.equals("createStatement") ? wrap(result, Statement.class) : result;
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}
		});
	}
}
