/*
 * Declares access to open and closed service periods and to a set of named processors, each run as
 * a single call that returns a String or, in one case, an Integer; it also saves data logs.
 */
package com.garsanex.control.dao;

import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.OrgAccountingPeriods;

import java.util.List;

public interface ServiceMonthEventsDao {
	
	/**
	 * Interface fields are implicitly final even without the keyword, so these strings cannot be
	 * reassigned.
	 */
	public static String ID_ACCOUNTING_PERIOD = "id.accountingPeriod";
	public static String ID_ORG_ROADMARK = "id.orgRoadmark";
	public static String PERIOD_IS_CLOSED = "periodIsClosed";
	

	public List getTimePeriods();
		
	public List getOpenServicePeriods();
	
	public List<OrgAccountingPeriods> getOpenServicePeriods(String road);

	public String executeOnhandProcessor();
	
	public String executeOnhandProcessorByRoad(String jobName);
	
	public String executeIllogicalEventsProcessor();
	
	public String executeReceivablesInterchangeDELProcessor();
	
	public String executeReceivablesInterchangeRECProcessor();

	public String executeCycleCalculatorProcessor();

	public String executeCycleProcessor();
	
	public void save(DataLogs trainMsgLogs);
	
	public Integer executeMoreIllogicalEventsProcessor();

	public List<OrgAccountingPeriods> getClosedServicePeriods(String road);
}
