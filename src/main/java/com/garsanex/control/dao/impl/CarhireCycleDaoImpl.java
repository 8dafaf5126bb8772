/*
 * Saves and updates car hire cycle entities through Spring's HibernateTemplate and splits the
 * cycles of one organization accounting period into two non-overlapping sets by account type code.
 * Both finders match the roadmark and accounting period from the period's composite id against
 * each cycle's orgRoadmark and allowPeriod; one keeps rows whose code equals "010", the other
 * keeps rows whose code differs.
 */
package com.garsanex.control.dao.impl;

import com.garsanex.control.dao.CarhireCycleDao;
import com.garsanex.control.model.CarhireCycles;
import com.garsanex.control.model.OrgAccountingPeriods;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class CarhireCycleDaoImpl extends HibernateDaoSupport implements
		CarhireCycleDao {

	@Override
	public void save(CarhireCycles carhireCycle) {
		getHibernateTemplate().save(carhireCycle);
	}
	
	@Override
	public void update(CarhireCycles carhireCycle) {
		getHibernateTemplate().update(carhireCycle);
	}
	
	@Override
	public List<CarhireCycles> findAllCACarhireCyclesByOrgAccountingPeriod(
			OrgAccountingPeriods orgAccountingPeriods) {
		// Calls getId() on the argument, so a null period or a null id throws NullPointerException
		// before any query runs.
		Object[] parm =
			new Object[] {
						orgAccountingPeriods.getId().getOrgRoadmark(),
						orgAccountingPeriods.getId().getAccountingPeriod(),
						"010"
					};
	
			DetachedCriteria detachedCriteria = DetachedCriteria.forClass(CarhireCycles.class);
			detachedCriteria.add( Restrictions.eq("orgRoadmark", parm[0]) ); 
			detachedCriteria.add( Restrictions.eq("allowPeriod", parm[1]) ); 
			detachedCriteria.add( Restrictions.eq("accountTypeCd", parm[2]) );
			// Keeps only cycles whose allowPeriod compares greater than their own servicePeriod, a
			// column-to-column test done in SQL.
			detachedCriteria.add( Restrictions.gtProperty("allowPeriod", "servicePeriod"));
			return getHibernateTemplate().findByCriteria(detachedCriteria);
	}	

	/**
	 * Get all the carhire cycles whose accounting type code is not 010, for a
	 * given OrgAccountingPeriods instance.
	 */
	@Override
	public List<CarhireCycles> findAllMICarhireCyclesByOrgAccountingPeriod(OrgAccountingPeriods orgAccountingPeriods) {
		Object[] parm =
			new Object[] {
						orgAccountingPeriods.getId().getOrgRoadmark(),
						orgAccountingPeriods.getId().getAccountingPeriod(),
						"010"
					};
	
			DetachedCriteria detachedCriteria = DetachedCriteria.forClass(CarhireCycles.class);
			detachedCriteria.add( Restrictions.eq("orgRoadmark", parm[0]) ); 
			detachedCriteria.add( Restrictions.eq("allowPeriod", parm[1]) ); 
			detachedCriteria.add( Restrictions.ne("accountTypeCd", parm[2]) );
			// Unlike the equal-code query above, no allowPeriod-versus-servicePeriod condition
			// applies here.
			return getHibernateTemplate().findByCriteria(detachedCriteria);
	}
}
