/*
 * Two no-argument entry points for daily and weekly TOL statistics.
 */
package com.garsanex.control.service;

public interface TOLStatisticsService {
	
	public void executeDailyTOLStatistics();
	
	public void executeWeeklyTOLStatistics();

}
