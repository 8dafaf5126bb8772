package com.garsanex.control.dao;

/**
 * Common interface class for DAO with bulk of utilities that are common
 *
 */
public interface CommonDao {
	
	/**
	 * The funciton looks for time zone by given road mark in Stations entity, if found none, 
	 * retrieval it from OrgRoadmarks entity.
	 * @param roadmark
	 * @return The unique time zone for the given road mark otherwise null
	 */
	public String getTimeZoneByRoad(String roadmark);
	
	/**
	 * Takes a complete statement; there is no parameter argument, so the caller supplies every
	 * value in the text.
	 */
	public void executeDeleteORUpdate(String sql);

}
