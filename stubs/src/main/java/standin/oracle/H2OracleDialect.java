// Part of the local stand-in for the Oracle database (H2 in Oracle mode): Hibernate's H2 dialect with the row
// paging Oracle mode accepts (H2 refuses LIMIT in Oracle mode); used for Query.setFirstResult/setMaxResults.
package standin.oracle;

import org.hibernate.dialect.H2Dialect;

public class H2OracleDialect extends H2Dialect {

	public String getLimitString(String sql, boolean hasOffset) {
		return sql + (hasOffset ? " offset ? rows fetch next ? rows only" : " fetch first ? rows only");
	}

	public boolean bindLimitParametersInReverseOrder() {
		return false;
	}
}
