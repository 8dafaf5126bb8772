/*
 * Decides whether an incoming Train2 record repeats one already stored. It queries stored Train2
 * rows that are marked not duplicated and already extracted and that agree with the incoming
 * record on each field it has set. The single method builds a DetachedCriteria and runs it through
 * the HibernateTemplate inherited from HibernateDaoSupport.
 */
package com.garsanex.control.dao.impl;

import com.garsanex.control.dao.Train2Dao;
import com.garsanex.control.model.Train2;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class Train2DaoImpl extends HibernateDaoSupport implements Train2Dao 
{   

	/**
	 * Each non-null field of train2 adds an equality restriction, while null fields add nothing
	 * and so match any stored value. For example, a record with only equipInitial and equipNum set
	 * counts as a duplicate of any stored, non-duplicated, extracted row with that initial and
	 * number. A record with every field null matches any such row.
	 */
	public boolean getIsDuplicate(Train2 train2) 
	{
		DetachedCriteria criteria = DetachedCriteria.forClass(Train2.class);
		criteria.add(Restrictions.eq("isDuplicated", "N"));
		criteria.add(Restrictions.eq("isExtracted", "Y"));
		if (train2.getActionCd() != null)
			criteria.add(Restrictions.eq("actionCd", train2.getActionCd()));
		if (train2.getDestRoadmark() != null)
			criteria.add(Restrictions.eq("destRoadmark", train2.getDestRoadmark()));
		if (train2.getDestSubaddr() != null)
			criteria.add(Restrictions.eq("destSubaddr", train2.getDestSubaddr()));
		if (train2.getEquipInitial() != null)
			criteria.add(Restrictions.eq("equipInitial", train2.getEquipInitial()));
		if (train2.getEquipNum() != null)
			criteria.add(Restrictions.eq("equipNum", train2.getEquipNum()));
		if (train2.getEventSrc() != null)
			criteria.add(Restrictions.eq("eventSrc", train2.getEventSrc()));
		if (train2.getFromRoad() != null)
			criteria.add(Restrictions.eq("fromRoad", train2.getFromRoad()));
		if (train2.getGroupNum() != null)
			criteria.add(Restrictions.eq("groupNum", train2.getGroupNum()));
		if (train2.getIchgDatetime() != null)
			criteria.add(Restrictions.eq("ichgDatetime", train2.getIchgDatetime()));
		if (train2.getLocSplc() != null)
			criteria.add(Restrictions.eq("locSplc", train2.getLocSplc()));
		if (train2.getOrigRoadmark() != null)
			criteria.add(Restrictions.eq("origRoadmark", train2.getOrigRoadmark()));
		if (train2.getMessageDatetime() != null)
			criteria.add(Restrictions.eq("messageDatetime", train2.getMessageDatetime()));
		if (train2.getMessageNumber() != null)
			criteria.add(Restrictions.eq("messageNumber", train2.getMessageNumber()));
		if (train2.getOrigSubaddress() != null)
			criteria.add(Restrictions.eq("origSubaddress", train2.getOrigSubaddress()));
		if (train2.getReportType() != null)
			criteria.add(Restrictions.eq("reportType", train2.getReportType()));
		if (train2.getReserved1() != null)
			criteria.add(Restrictions.eq("reserved1", train2.getReserved1()));
		if (train2.getReserved2() != null)
			criteria.add(Restrictions.eq("reserved2", train2.getReserved2()));
		if (train2.getToRoad() != null)
			criteria.add(Restrictions.eq("toRoad", train2.getToRoad()));
		if (train2.getTrainId() != null)
			criteria.add(Restrictions.eq("trainId", train2.getTrainId()));
		
		// The whole matching list is loaded and only its size is used; any row at all yields true.
		return getHibernateTemplate().findByCriteria(criteria).size() > 0;
	}//getIsDuplicate
 
}
