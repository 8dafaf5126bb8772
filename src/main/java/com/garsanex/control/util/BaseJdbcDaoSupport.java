/*
 * Base for JDBC DAOs supplying a per-subclass logger and factories for scroll-insensitive,
 * read-only prepared statements.
 */
package com.garsanex.control.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public abstract class BaseJdbcDaoSupport extends JdbcDaoSupport {

    /**
     * Named after the runtime subclass, not this base class.
     */
    protected final Logger log = Logger.getLogger(this.getClass());

    protected PreparedStatementCreator getPreparedStatementCreator(final String _sql) {
		return new PreparedStatementCreator() {
			public PreparedStatement createPreparedStatement(Connection conn) throws SQLException {
				return conn.prepareStatement(_sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			}
		};
	}

	/**
	 * The count is both fetch size and row cap, so 500 returns at most 500 rows; 0 means no cap
	 * under JDBC.
	 */
	protected PreparedStatementCreator getPreparedStatementCreator(final String _sql, final int _fetchCount) {
		return new PreparedStatementCreator() {
			public PreparedStatement createPreparedStatement(Connection conn) throws SQLException {
				PreparedStatement ps =  conn.prepareStatement(_sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
				ps.setFetchSize(_fetchCount);
				ps.setMaxRows(_fetchCount);
				return ps;
			}
		};
	}

}
