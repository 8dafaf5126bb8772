/*
 * Loads, saves and deletes LocalTraffic rows through Hibernate. getNonstandardCycle runs the named
 * query "getLocalTrafficList" with criteria read from a template LocalTraffic.
 * saveNonstandardCycle stores a new LocalTraffic built from each given element. deleteAll removes
 * every row for one roadmark and allow period.
 */
package com.garsanex.control.dao.impl;

import com.garsanex.control.dao.NonstandardCycleProcessorDao;
import com.garsanex.control.model.LocalTraffic;

import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class NonstandardCycleProcessorDaoImpl extends HibernateDaoSupport
		implements NonstandardCycleProcessorDao {

	private static Logger log = Logger.getLogger(NonstandardCycleProcessorDaoImpl.class);

	/**
	 * The template's allowPeriod is bound to the query's "servicePeriod" parameter. Each patron
	 * and STCC list is bound with setParameterList, and its matching flag is bound beside it, so
	 * all four lists must be non-null collections when this runs.
	 */
	@SuppressWarnings("unchecked")
	public List<LocalTraffic> getNonstandardCycle(final LocalTraffic localTraffic) {
		List<LocalTraffic> returnList = getHibernateTemplate().executeFind(new HibernateCallback(){

			public Object doInHibernate(final Session session) throws HibernateException, SQLException {
				Query  query = getSession().getNamedQuery("getLocalTrafficList");
				query.setParameter("orgRoadmark", localTraffic.getOrgRoadmark())
					.setParameter("servicePeriod", localTraffic.getAllowPeriod())
					.setParameter("startEvent", localTraffic.getStartEvent())
					.setParameter("endEvent", localTraffic.getEndEvent())
					.setParameter("startEventCarStatus", localTraffic.getStartEventCarStatus())
					.setParameter("endEventCarStatus", localTraffic.getEndEventCarStatus())
					.setParameter("startEventActiveStatus", localTraffic.getStartEventActiveStatus())
					.setParameter("endEventActiveStatus", localTraffic.getEndEventActiveStatus())
					.setParameterList("patronsStartList", localTraffic.getPatronsStartList())
					.setParameter("patronsStartListFlag", localTraffic.getPatronsStartListFlag())
					.setParameterList("patronsEndList", localTraffic.getPatronsEndList())
					.setParameter("patronsEndListFlag", localTraffic.getPatronsEndListFlag())
					.setParameterList("stccStartList", localTraffic.getStccStartList())
					.setParameter("stccStartListFlag", localTraffic.getStccStartListFlag())
					.setParameterList("stccEndList", localTraffic.getStccEndList())
					.setParameter("stccEndListFlag", localTraffic.getStccEndListFlag());
					
				return query.list();
			}
			
		});
		return returnList;
	}
	
	/**
	 * Logs each element's id, then saves a new LocalTraffic constructed from that element rather
	 * than the element itself, so the passed objects are not the ones handed to Hibernate.
	 */
	public void saveNonstandardCycle(List<LocalTraffic> localTrafficList) {
	    for (LocalTraffic localTraffic : localTrafficList) {
	      log.info(">>>>>>>>>> localTrafficList" + localTraffic.getLocalTrafficId());
	      save(new LocalTraffic(localTraffic));
        }
	}
	
	/**
	 * Loads every LocalTraffic with the given orgRoadmark and allowPeriod through a criteria
	 * query, then deletes that list; other fields of the argument are ignored. With no matches
	 * nothing is deleted.
	 */
	public void deleteAll(LocalTraffic localTraffic) {
	    DetachedCriteria detachedCriteria = DetachedCriteria.forClass(LocalTraffic.class);
	    detachedCriteria.add(Restrictions.eq("orgRoadmark", localTraffic.getOrgRoadmark()));
	    detachedCriteria.add(Restrictions.eq("allowPeriod", localTraffic.getAllowPeriod()));
	    
	    getHibernateTemplate().deleteAll(getHibernateTemplate().findByCriteria(detachedCriteria));
	    
	}
	
	/**
	 * Inserts the entity through HibernateTemplate.save.
	 */
	public void save(LocalTraffic localTraffic) {
	    getHibernateTemplate().save(localTraffic);
	}
}
