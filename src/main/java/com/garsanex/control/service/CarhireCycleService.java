package com.garsanex.control.service;

import com.garsanex.control.model.CarhireCycles;
import com.garsanex.control.model.OrgAccountingPeriods;

import java.util.List;

/**
 * This type of service provides functionalities to identify the cycles for the period time range. 
 * 
 */
public interface CarhireCycleService {
	
	/**
	 * Both finders take the same period argument and return CarhireCycles. Their names differ only
	 * by the CA and MI prefixes.
	 */
	public List<CarhireCycles> findAllCACarhireCycleEventsByAccountingPeriod( OrgAccountingPeriods orgAccountingPeriods);

	public List<CarhireCycles> findAllMICarhireCycleEventsByAccountingPeriod( OrgAccountingPeriods orgAccountingPeriods);

}
