package com.garsanex.control.dao;

import com.garsanex.control.model.CarhireCycles;
import com.garsanex.control.model.OrgAccountingPeriods;

import java.util.List;

/**
 * Access to carhire cycles by accounting period, split into CA and MI cycles.
 */
public interface CarhireCycleDao {
		
	/**
	 * These names hold the same values as the matching constants in CarhireEventDao; keep the two
	 * sets equal.
	 */
	public static final String ORG_ROAD_MARK = "orgRoadmark";
	public static final String EQUIP_INITIAL = "equipInitial";
	public static final String EQUIP_NUMBER = "equipNum";
	
	public static final String ALLOW_PERIOD = "allowPeriod";
	public static final String SERVICE_PERIOD = "servicePeriod";
	public static final String ACCOUNT_TYPE_CD = "accountTypeCd";
	public static final String CARHIRE_CYCLE_ID = "carhireCycleId";
	/**
	 * Dotted path reaching accountingPeriod through servicePeriod.
	 */
	public static final String SERVICE_PERIOD_ACCOUNTING_PERIOD = "servicePeriod.accountingPeriod";
	
	/**
	 * CarhireCycle Entity persistence
	 * @param carhireCycles transient CarhireCycle
	 */
	public void save(CarhireCycles carhireCycles);

	/**
	 * Carhire cycle Entity updation
	 * @param carhireCycles persistant CarhireCycle
	 */
	public void update(CarhireCycles carhireCycles);
	
	/**
	 * Load all CA carhire cycles by corresponding accounting period
	 * @param orgAccountingPeriods
	 */
	public List<CarhireCycles> findAllCACarhireCyclesByOrgAccountingPeriod(OrgAccountingPeriods orgAccountingPeriods);
	
	
	/**
	 * Load all MI carhire cycles by corresponding accounting period
	 * @param orgAccountingPeriods
	 * @return list of MI cycles.
	 */
	public List<CarhireCycles> findAllMICarhireCyclesByOrgAccountingPeriod(OrgAccountingPeriods orgAccountingPeriods);
	
	
}
