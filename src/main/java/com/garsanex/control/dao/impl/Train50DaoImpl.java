/*
 * Fetches pending Train50 reports together with their matching TolIssued records through an HQL
 * join, and saves or updates entities through the HibernateTemplate from HibernateDaoSupport.
 */
package com.garsanex.control.dao.impl;

import com.garsanex.control.dao.Train50Dao;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class Train50DaoImpl extends HibernateDaoSupport implements Train50Dao 
{ 

	
	/**
	 * Returns unprocessed, error-free Train50 reports of type 80 or 81, each paired with its issued TOL.
	 * @return list of [Train50, TolIssued] rows
	 */
	@SuppressWarnings("unchecked")
	public List getAllforTrain50Processor()
	{			
		StringBuilder sqlBuilder = new StringBuilder();
		
		// The join pairs each report with TOLs whose orgRoadmark equals the report's destSubaddr
		// and whose equipment, report type, message number and group number match the report's
		// original ones. A report that matches several TOLs appears once per TOL.
		sqlBuilder.
		append(" select t50, tol                                   from Train50 t50 ,TolIssued tol                             where tol.orgRoadmark \t = t50.destSubaddr           and \t\ttol.equipInitial\t = t50.equipInitial          and        tol.equipNum    \t = t50.equipNum              and        tol.reportType  \t = t50.reportType            and        tol.messageNum  \t = t50.originalMessageNum    and        tol.groupNum    \t = t50.originalGroupNum      and        t50.reportType in\t (:rt80,:rt81)               and        t50.processedDate \t is null                     and        t50.hasError \t\t =:noError                   and        tol.activeFlag  \t =:issueFlage \t\t\t\t     ");

		// Names and values are paired by position: rt80 is bound to "80", rt81 to "81", noError to
		// "N" and issueFlage to "I". Reordering one array without the other changes the filter.
		return getHibernateTemplate().findByNamedParam(sqlBuilder.toString(), new String[]{"rt80","rt81","noError","issueFlage"}, new Object[]{"80","81","N","I"});			
		
	}	

	public void save(Object obj) {
		this.getHibernateTemplate().save(obj);
	}
	

	public void update(Object obj) {
		this.getHibernateTemplate().update(obj);
	}
	
	
 
}
