/*
 * Declares month-end processors for on-hand, illogical, receivables interchange and cycle work,
 * with an on-hand variant per road. getTimePeriods and getOpenServicePeriods return raw Lists, so
 * their element types are unchecked.
 */
package com.garsanex.control.service;

import com.garsanex.control.model.OrgAccountingPeriods;

import java.util.List;

public interface ServiceMonthEventsService {
	
	public void process(OrgAccountingPeriods orgAccountingPeriods);
	
	public List getTimePeriods();
	
	public List getOpenServicePeriods();

	public void executeOnhandProcessor();
	
	public void executeOnhandProcessorByRoad(String road);

	public void executeIllogicalEventsProcessor();

	public void executeReceivablesInterchangesProcessor();
	
	public void executeCycleProcessor();

	public void executeMoreIllogicalEventsProcessor();
}
