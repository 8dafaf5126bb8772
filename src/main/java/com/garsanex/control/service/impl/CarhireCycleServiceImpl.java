/*
 * Passes lookups of carhire cycles for one accounting period straight to an injected
 * CarhireCycleDao, with one method each for the CA and MI kinds. Nothing is filtered or cached
 * here, so the DAO must be set through its setter before either lookup runs.
 */
package com.garsanex.control.service.impl;

import com.garsanex.control.dao.CarhireCycleDao;
import com.garsanex.control.model.CarhireCycles;
import com.garsanex.control.model.OrgAccountingPeriods;
import com.garsanex.control.service.CarhireCycleService;

import java.util.List;

public class CarhireCycleServiceImpl implements CarhireCycleService {

	/**
	 * Set only through setCarhireCycleDao; while it is unset, both lookups fail with a
	 * NullPointerException.
	 */
	private CarhireCycleDao carhireCycleDao;

	public void setCarhireCycleDao(CarhireCycleDao carhireCycleDao) {
		this.carhireCycleDao = carhireCycleDao;
	}

	public List<CarhireCycles> findAllCACarhireCycleEventsByAccountingPeriod( OrgAccountingPeriods orgAccountingPeriods) {
		return carhireCycleDao.findAllCACarhireCyclesByOrgAccountingPeriod( orgAccountingPeriods );
	}

	public List<CarhireCycles> findAllMICarhireCycleEventsByAccountingPeriod( OrgAccountingPeriods orgAccountingPeriods) {
		return carhireCycleDao.findAllMICarhireCyclesByOrgAccountingPeriod( orgAccountingPeriods );
	}
}
