/*
 * Reads one organization parameter and runs caller-supplied SQL through Spring's JdbcTemplate.
 */
package com.garsanex.control.dao.impl;

import com.garsanex.control.dao.CommonDao;
import com.garsanex.control.util.BaseJdbcDaoSupport;

public class CommonDaoJdbc extends BaseJdbcDaoSupport implements CommonDao {

	@Override
	public String getTimeZoneByRoad(String road) {
		// queryForObject expects exactly one matching row; zero or several rows raise
		// IncorrectResultSizeDataAccessException.
		return (String) getJdbcTemplate().queryForObject("SELECT a.VALUE as val FROM cmdc.ORG_PARAMETERS a  WHERE a.ORG_ROADMARK=? and a.PARAMETER=? ", 
				new Object[]{new String(road),new String("TIME_ZONE")}, String.class);
	}

	@Override
	public void executeDeleteORUpdate(String sql) {
		// The affected-row count returned by update is discarded.
		getJdbcTemplate().update(sql);
	}
}
