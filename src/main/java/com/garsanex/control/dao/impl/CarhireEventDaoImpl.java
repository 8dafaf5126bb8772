/*
 * Finds, saves and updates car hire events and related records through Hibernate. Most finders
 * match a car's initial and number and a reporting road against an event type and a time window
 * built from a train message. The Train28 and Train69 finders turn a message timestamp into an
 * hour, minute or multi-hour window with Calendar, build a DetachedCriteria and return the first
 * matching row or null. Most other methods bind parameters to named queries inside a
 * HibernateTemplate callback, so Hibernate exceptions reach callers as Spring
 * DataAccessExceptions. A few methods use getSession() directly, and updateTOLNonCMD leaves its
 * last partial batch unflushed, so callers pair it with flushAndClear.
 */
package com.garsanex.control.dao.impl;

import com.garsanex.control.dao.CarhireEventDao;
import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.OrgAccountingPeriods;
import com.garsanex.control.model.Stations;
import com.garsanex.control.model.Train28;
import com.garsanex.control.model.Train69;
import com.garsanex.control.model.suppressHaulageMaster.CarhireEventForSuppressHaulage;
import com.garsanex.control.model.tol.TolValidator;
import com.garsanex.control.model.tolMaster.CarhireEventForTolMaster;
import com.garsanex.control.receivable.UserArgs;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.util.StringUtils;

/**
 * Implementation of {@link CarhireEventDao}.
 */

public class CarhireEventDaoImpl extends HibernateDaoSupport implements
		CarhireEventDao {

	/**
	 * @see com.garsanex.control.dao.CarhireEventDao#saveDataLog(com.garsanex.control.model.DataLogs)
	 */
	@Override
	public void saveDataLog(DataLogs dataLogs) {
		// save is for records that are new, and update (used by updateDataLog) is for records that
		// already have a persisted identity, so a DataLogs must go through saveDataLog before
		// updateDataLog can change it.
		getHibernateTemplate().save(dataLogs);

	}

	/**
	 * @see com.garsanex.control.dao.CarhireEventDao#updateDataLog(com.garsanex.control.model.DataLogs)
	 */
	@Override
	public void updateDataLog(DataLogs dataLogs) {
		getHibernateTemplate().update(dataLogs);
	}
	
	/**
	 * @see com.garsanex.control.dao.CarhireEventDao#save(com.garsanex.control.model.CarhireEvent)
	 */
	@Override
	public void save(CarhireEvent carhireEvent) {
		// The same save-versus-update split holds for CarhireEvent: save inserts a new event, and
		// update writes changes to one that already has an identifier.
		getHibernateTemplate().save(carhireEvent);
	}

	/**
	 * @see com.garsanex.control.dao.CarhireEventDao#update(com.garsanex.control.model.CarhireEvent)
	 */
	@Override
	public void update(CarhireEvent carhireEvent) {
		getHibernateTemplate().update(carhireEvent);

	}
	
	@Override
	public void updateTOLNonCMD(List<CarhireEventForTolMaster> cycle) {
		// count always equals i + 1, so the modulo test below fires after every fiftieth entity in
		// list order.
		int count=0;
		for(int i=0;i<cycle.size();i++){
			// update reattaches each entity to the session so its state is written at the next
			// flush. It is called on getSession() rather than through the template, so any
			// Hibernate exception arrives untranslated.
			getSession().update(cycle.get(i));
			count++;
			// flush and clear the session every 50 updates
			if(count % 50 == 0)
			{
				// Flushing writes the pending updates and clear then evicts them, which keeps the
				// session cache from growing with the list. With 120 entries, flushes happen after
				// the 50th and the 100th, and the last 20 stay pending until the caller flushes,
				// for example through flushAndClear.
				getSession().flush();
				getSession().clear();
			}
		}
		
	}
	

	/**
	 * @see com.garsanex.control.dao.CarhireEventDao#delete(com.garsanex.control.model.CarhireEvent)
	 */
	@Override
	public void delete(CarhireEvent carhireEvent) {
		getHibernateTemplate().delete(carhireEvent);

	}
	 
	@Override
	public void delete(TolValidator tolValidator){
		getHibernateTemplate().delete(tolValidator);
	}

	/**
	 * @see com.garsanex.control.dao.CarhireEventDao#findCarhireEventByTrain28(com.garsanex.control.model.Train28,
	 *      java.lang.String)
	 */
	@Override
	public CarhireEvent findCarhireEventByTrain28(Train28 train28,
			String inboundOutbound) {
		 // Finds the event a Train28 message refers to. Report type and direction choose the
		 // timestamp, the window and the event type. params is filled only for report types "80"
		 // and "86" and holds, in order, the destination subaddress, car initial, car number,
		 // event type, two roadmarks, and the window start and end. Inbound "I" (case-insensitive)
		 // looks for ICR, and any other value looks for ICH.
		 CarhireEvent carhire = null;
		 Timestamp timestamp = null;
		 Calendar cal = Calendar.getInstance();
		 Timestamp stateTimestamp;
		 Timestamp endTimestamp;
		 Object[] params = null;
		 // For report type "80" the window is the whole clock hour of the relief time, so a relief
		 // at 14:37:22.500 gives 14:00:00.000 to 14:59:59.999. Inbound takes the start of relief
		 // A, and outbound takes the end of relief B.
		 if (train28.getReportType().equalsIgnoreCase("80")) {
			if (inboundOutbound.equalsIgnoreCase("I")) {
				timestamp = train28.getStartTimeReliefA();
				// Calendar.getInstance uses the JVM default time zone, so the hour and minute
				// boundaries computed here follow that zone.
				cal.setTimeInMillis(timestamp.getTime());
				cal.set(Calendar.MINUTE,0);
				cal.set(Calendar.SECOND,0);
				cal.set(Calendar.MILLISECOND,0);
				stateTimestamp = new Timestamp(cal.getTimeInMillis());
				cal.set(Calendar.MINUTE,59);
				cal.set(Calendar.SECOND,59);
				cal.set(Calendar.MILLISECOND,999);
				endTimestamp = new Timestamp(cal.getTimeInMillis());
				params = new Object[] { train28.getDestSubaddr(), train28.getEquipInitial(), train28.getEquipNum(),"ICR",train28.getResponsibleRoadmark(),train28.getSwitchRoadmark() ,stateTimestamp,endTimestamp };
			}
			else {
				timestamp = train28.getEndTimeReliefB();
				cal.setTimeInMillis(timestamp.getTime());
				cal.set(Calendar.MINUTE,0);
				cal.set(Calendar.SECOND,0);
				cal.set(Calendar.MILLISECOND,0);
				stateTimestamp = new Timestamp(cal.getTimeInMillis());
				cal.set(Calendar.MINUTE,59);
				cal.set(Calendar.SECOND,59);
				cal.set(Calendar.MILLISECOND,999);
				endTimestamp = new Timestamp(cal.getTimeInMillis());
				params = new Object[] { train28.getDestSubaddr(), train28.getEquipInitial(), train28.getEquipNum(),"ICH",train28.getResponsibleRoadmark(),train28.getSwitchRoadmark() ,stateTimestamp,endTimestamp };
			}
		}
		else if (train28.getReportType().equalsIgnoreCase("86")) {
			if (inboundOutbound.equalsIgnoreCase("I")) {
				timestamp = train28.getStartTimeReliefA();
				cal.setTimeInMillis(timestamp.getTime());
				cal.set(Calendar.SECOND,0);
				cal.set(Calendar.MILLISECOND,0);
				stateTimestamp = new Timestamp(cal.getTimeInMillis());
				cal.set(Calendar.SECOND,59);
				cal.set(Calendar.MILLISECOND,999);
				endTimestamp = new Timestamp(cal.getTimeInMillis());
				params = new Object[] { train28.getDestSubaddr(), train28.getEquipInitial(), train28.getEquipNum(),"ICR",train28.getResponsibleRoadmark(),train28.getSwitchRoadmark() ,stateTimestamp,endTimestamp };
			}
			else {
				timestamp = train28.getStartTimeReliefA();
				cal.setTimeInMillis(timestamp.getTime());
				cal.set(Calendar.SECOND,0);
				cal.set(Calendar.MILLISECOND,0);
				stateTimestamp = new Timestamp(cal.getTimeInMillis());
				cal.set(Calendar.SECOND,59);
				cal.set(Calendar.MILLISECOND,999);
				endTimestamp = new Timestamp(cal.getTimeInMillis());
				params = new Object[] { train28.getDestSubaddr(), train28.getEquipInitial(), train28.getEquipNum(),"ICH",train28.getSwitchRoadmark(),train28.getResponsibleRoadmark() ,stateTimestamp,endTimestamp };
			}
		}
		DetachedCriteria detachedCriteria = DetachedCriteria.forClass(CarhireEvent.class);
		detachedCriteria.add(Restrictions.eq("orgRoadmark", params[0]));
		detachedCriteria.add(Restrictions.eq("equipInitial", params[1]));
		detachedCriteria.add(Restrictions.eq("equipNum", params[2]));
		detachedCriteria.add(Restrictions.eq("eventTypeCd", params[3]));		
		// Outbound "86" sorts newest first, so the first row is the latest delivery at or before
		// the end of the relief minute. Every other case sorts oldest first, which makes the
		// earliest match the result.
		if (train28.getReportType().equalsIgnoreCase("86") && !inboundOutbound.equalsIgnoreCase("I"))
			detachedCriteria.addOrder(Order.desc("eventDatetime"));
		else
			detachedCriteria.addOrder(Order.asc("eventDatetime"));
		if (train28.getReportType().equalsIgnoreCase("80")) {
			// between includes both ends, so an event stamped exactly at 14:59:59.999 still falls
			// inside the "80" hour window.
			detachedCriteria.add(Restrictions.between("eventDatetime",params[6],params[7]));
		}
		else if (train28.getReportType().equalsIgnoreCase("86")) {
			// This second orgRoadmark equality is combined with the first by AND. A row can
			// therefore match only when the destination subaddress equals slot 5, which is the
			// switch roadmark inbound and the responsible roadmark outbound. Otherwise the list is
			// empty and null is returned.
			detachedCriteria.add(Restrictions.eq("orgRoadmark", params[5]));
			detachedCriteria.add(Restrictions.eq("interchangeRoad", params[4]));
			if (inboundOutbound.equalsIgnoreCase("I")) {
				// For 86 only one bound is set. Inbound takes events strictly after the start of
				// the relief minute, and outbound takes events up to the end of it. Inbound results
				// are ascending and outbound descending, so the qualifying event nearest the relief
				// minute is the one returned.
				detachedCriteria.add(Restrictions.gt("eventDatetime",params[6]));				
			}
			else {
				detachedCriteria.add(Restrictions.le("eventDatetime",params[7]));				
			}
		}
		// Only the first row is kept, so the sort order chosen above decides which event wins when
		// several fall inside the window.
		List list = getHibernateTemplate().findByCriteria(detachedCriteria);
		if (null != list && list.size() > 0) {
			carhire=(CarhireEvent)list.get(0);
		}
		// drop the delivery if a receipt lies between it and the relief time
		if (train28.getReportType().equalsIgnoreCase("86") && inboundOutbound.equalsIgnoreCase("O") && carhire!=null) {
			carhire.getEventDatetime();
			// The receipt check repeats the car and road match but does not look at the active
			// flag or the interchange road. Because between includes both ends, a receipt at
			// exactly the delivery time or exactly the relief start also discards the delivery.
			// The check runs only for direction "O", so any other value besides "I" gets the
			// outbound query without it.
			detachedCriteria = DetachedCriteria.forClass(CarhireEvent.class);
			detachedCriteria.add(Restrictions.eq("orgRoadmark", params[0]));
			detachedCriteria.add(Restrictions.eq("equipInitial", params[1]));
			detachedCriteria.add(Restrictions.eq("equipNum", params[2]));
			detachedCriteria.add(Restrictions.eq("eventTypeCd", "ICR"));
			detachedCriteria.add(Restrictions.between("eventDatetime",carhire.getEventDatetime(),train28.getStartTimeReliefA()));
			if (getHibernateTemplate().findByCriteria(detachedCriteria).size() > 0){ 
				carhire=null;
			}
		}
		return carhire;
	} 

	/**
	 * @see com.garsanex.control.dao.CarhireEventDao#findCarhireEventByTrain28andEventType(com.garsanex.control.model.Train28,
	 *      java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public CarhireEvent findCarhireEventByTrain28andEventType(
			Train28 train28, String eventType, String reliefDateType,String inboundOutbound) {
		CarhireEvent carhire = null;
		Timestamp timestamp = null;
		// Both window ends start as the current time, taken by two separate Calendar calls. If
		// reliefDateType matches none of the three names, or the chosen relief time is null, the
		// between filter spans only the moment the method started. In that case an event is found
		// only if it is stamped within those milliseconds.
		Timestamp stateTimestamp = new Timestamp(Calendar.getInstance()
				.getTimeInMillis());
		Timestamp endTimestamp = new Timestamp(Calendar.getInstance()
				.getTimeInMillis());
		Calendar cal = Calendar.getInstance();

		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(CarhireEvent.class);
		detachedCriteria
				.add(Restrictions.eq("orgRoadmark", train28.getDestSubaddr()));
		// The interchange road must equal the responsible roadmark only for an outbound ICH or an
		// inbound ICR lookup, and never when the report type is "85". The nested if statements
		// have no braces, so the add below is the only statement that both conditions control.
		if(
				(inboundOutbound.equalsIgnoreCase("O") && eventType.equalsIgnoreCase("ICH")) || 
				(inboundOutbound.equalsIgnoreCase("I") && eventType.equalsIgnoreCase("ICR"))
		)
			if(!train28.getReportType().equals("85"))
		detachedCriteria.add(Restrictions.eq("interchangeRoad", train28
						.getResponsibleRoadmark()));
		detachedCriteria.add(Restrictions.eq("equipInitial", train28
				.getEquipInitial()));
		detachedCriteria
				.add(Restrictions.eq("equipNum", train28.getEquipNum()));
		detachedCriteria.add(Restrictions.eq("eventTypeCd", eventType));
		// Only events flagged active "Y" are candidates here. findCarhirEventByTrain69, by
		// contrast, only prefers active rows after its query has run.
		detachedCriteria.add(Restrictions.eq("active", "Y"));

		// reliefDateType names the relief timestamp that anchors the window. The three checks run
		// one after another, but a given name matches at most one of them. Direction "E" keeps the
		// minute and gives a one-minute window, 14:37:00.000 to 14:37:59.999 for 14:37:22. Any
		// other direction widens the window to the clock hour, 14:00:00.000 to 14:59:59.999.
		if (reliefDateType.equalsIgnoreCase("START_TIME_RELIEF_A")) {
			if (null != train28.getStartTimeReliefA()) {
				timestamp = train28.getStartTimeReliefA();
				cal.setTimeInMillis(timestamp.getTime());
				// This braceless if controls only the minute assignment on the next line. The
				// second and millisecond truncation below it runs for every direction.
				if(!inboundOutbound.equalsIgnoreCase("E"))
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
				stateTimestamp = new Timestamp(cal.getTimeInMillis());
				if(!inboundOutbound.equalsIgnoreCase("E"))
				cal.set(Calendar.MINUTE, 59);
				cal.set(Calendar.SECOND, 59);
				cal.set(Calendar.MILLISECOND, 999);
				endTimestamp = new Timestamp(cal.getTimeInMillis());
			}
		}

		if (reliefDateType.equalsIgnoreCase("END_TIME_RELIEF_A")) {
			if (null != train28.getEndTimeReliefA()) {
				timestamp = train28.getEndTimeReliefA();
				cal.setTimeInMillis(timestamp.getTime());
				if(!inboundOutbound.equalsIgnoreCase("E"))
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
				stateTimestamp = new Timestamp(cal.getTimeInMillis());
				if(!inboundOutbound.equalsIgnoreCase("E"))
				cal.set(Calendar.MINUTE, 59);
				cal.set(Calendar.SECOND, 59);
				cal.set(Calendar.MILLISECOND, 999);
				endTimestamp = new Timestamp(cal.getTimeInMillis());
			}
		}

		if (reliefDateType.equalsIgnoreCase("END_TIME_RELIEF_B")) {
			if (null != train28.getEndTimeReliefB()) {
				timestamp = train28.getEndTimeReliefB();
				cal.setTimeInMillis(timestamp.getTime());
				if(!inboundOutbound.equalsIgnoreCase("E"))
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
				stateTimestamp = new Timestamp(cal.getTimeInMillis());
				if(!inboundOutbound.equalsIgnoreCase("E"))
				cal.set(Calendar.MINUTE, 59);
				cal.set(Calendar.SECOND, 59);
				cal.set(Calendar.MILLISECOND, 999);
				endTimestamp = new Timestamp(cal.getTimeInMillis());
			}
		}
		detachedCriteria.add(Restrictions.between("eventDatetime", stateTimestamp,endTimestamp));
			
		// Ascending order by event time makes the earliest active event in the window the one
		// returned.
		detachedCriteria.addOrder(Order.asc("eventDatetime"));
		List list = getHibernateTemplate().findByCriteria(detachedCriteria);

		if (null != list && list.size() > 0) {
			carhire = (CarhireEvent) list.get(0);
		}
		return carhire;
	}

	@Override
	public CarhireEvent findCarhireEventByTrain28_80(final Train28 train28,
			final String eventType, final String time) {
		CarhireEvent carhire = null;
		List list = getHibernateTemplate().executeFind(
				new HibernateCallback() {
					/*
					 * (non-Javadoc)
					 * 
					 * @seeorg.springframework.orm.hibernate3.HibernateCallback#
					 * doInHibernate(org.hibernate.Session)
					 */
					public Object doInHibernate(Session session)
							throws HibernateException, java.sql.SQLException {
						// eventType (case-insensitive) picks the named query
						// findCarhireEventByTrain28_80_ICR or _ICH. time (case-sensitive) picks
						// the timestamp: "B" binds the end of relief B and "A" the start of relief
						// A. Any other combination returns null from the callback without a query,
						// and the method then returns null.
						Date time_relief = null;
						if (eventType.equalsIgnoreCase("ICR")
								&& time.contentEquals("B")) {
							Calendar cal = new GregorianCalendar();
							cal.setTime(train28.getEndTimeReliefB());
							// Milliseconds are zeroed but seconds are kept, so 14:37:22.500 is
							// bound as 14:37:22.000 and the named query compares against a
							// whole-second time.
							cal.set(Calendar.MILLISECOND, 0);
							time_relief = cal.getTime();
							Query query = session.getNamedQuery(
									"findCarhireEventByTrain28_80_ICR")
									.setParameter(
											"org_roadmark",
											train28.getDestSubaddr())
									.setParameter("equip_initial",
											train28.getEquipInitial())
									.setParameter("equip_num",
											train28.getEquipNum()).setParameter(
											"time_relief", time_relief);
							return query.list();
						} else if (eventType.equalsIgnoreCase("ICH")
								&& time.contentEquals("B")) {
							Calendar cal = new GregorianCalendar();
							cal.setTime(train28.getEndTimeReliefB());
							cal.set(Calendar.MILLISECOND, 0);
							time_relief = cal.getTime();
							Query query = session.getNamedQuery(
									"findCarhireEventByTrain28_80_ICH")
									.setParameter(
											"org_roadmark",
											train28.getDestSubaddr())
									.setParameter("equip_initial",
											train28.getEquipInitial())
									.setParameter("equip_num",
											train28.getEquipNum()).setParameter(
											"time_relief", time_relief);

							return query.list();
						} else if (eventType.equalsIgnoreCase("ICR")
								&& time.contentEquals("A")) {
							Calendar cal = new GregorianCalendar();
							cal.setTime(train28.getStartTimeReliefA());
							cal.set(Calendar.MILLISECOND, 0);
							time_relief = cal.getTime();
							Query query = session.getNamedQuery(
									"findCarhireEventByTrain28_80_ICR")
									.setParameter(
											"org_roadmark",
											train28.getDestSubaddr())
									.setParameter("equip_initial",
											train28.getEquipInitial())
									.setParameter("equip_num",
											train28.getEquipNum()).setParameter(
											"time_relief", time_relief);
							return query.list();
						} else if (eventType.equalsIgnoreCase("ICH")
								&& time.contentEquals("A")) {
							Calendar cal = new GregorianCalendar();
							cal.setTime(train28.getStartTimeReliefA());
							cal.set(Calendar.MILLISECOND, 0);
							time_relief = cal.getTime();
							Query query = session.getNamedQuery(
									"findCarhireEventByTrain28_80_ICH")
									.setParameter(
											"org_roadmark",
											train28.getDestSubaddr())
									.setParameter("equip_initial",
											train28.getEquipInitial())
									.setParameter("equip_num",
											train28.getEquipNum()).setParameter(
											"time_relief", time_relief);
							return query.list();
						} else
							return null;

					}
				});

		// Only the first row is returned, so when the named query yields several events, its
		// ordering decides which one is used.
		if (null != list && list.size() > 0) {
			carhire = (CarhireEvent) list.get(0);
		}

		return carhire;
	}

	@Override
	public CarhireEvent findCarhireEventByTrain28_81(final Train28 train28,
			final String eventType, final String time) {
		CarhireEvent carhire = null;
		List list = getHibernateTemplate().executeFind(
				new HibernateCallback() {
					/*
					 * (non-Javadoc)
					 * 
					 * @seeorg.springframework.orm.hibernate3.HibernateCallback#
					 * doInHibernate(org.hibernate.Session)
					 */
					public Object doInHibernate(Session session)
							throws HibernateException, java.sql.SQLException {
						// Works like findCarhireEventByTrain28_80 and runs the same _80 named
						// queries. The difference is that time "B" takes the end of relief A
						// instead of the end of relief B, while time "A" still takes the start of
						// relief A.
						Date time_relief = null;
						if (eventType.equalsIgnoreCase("ICR")
								&& time.contentEquals("B")) {
							Calendar cal = new GregorianCalendar();
							cal.setTime(train28.getEndTimeReliefA());
							cal.set(Calendar.MILLISECOND, 0);
							time_relief = cal.getTime();
							Query query = session.getNamedQuery(
									"findCarhireEventByTrain28_80_ICR")
									.setParameter(
											"org_roadmark",
											train28.getDestSubaddr())
									.setParameter("equip_initial",
											train28.getEquipInitial())
									.setParameter("equip_num",
											train28.getEquipNum()).setParameter(
											"time_relief", time_relief);
							return query.list();
						} else if (eventType.equalsIgnoreCase("ICH")
								&& time.contentEquals("B")) {
							Calendar cal = new GregorianCalendar();
							cal.setTime(train28.getEndTimeReliefA());
							cal.set(Calendar.MILLISECOND, 0);
							time_relief = cal.getTime();
							Query query = session.getNamedQuery(
									"findCarhireEventByTrain28_80_ICH")
									.setParameter(
											"org_roadmark",
											train28.getDestSubaddr())
									.setParameter("equip_initial",
											train28.getEquipInitial())
									.setParameter("equip_num",
											train28.getEquipNum()).setParameter(
											"time_relief", time_relief);

							return query.list();
						} else if (eventType.equalsIgnoreCase("ICR")
								&& time.contentEquals("A")) {
							Calendar cal = new GregorianCalendar();
							cal.setTime(train28.getStartTimeReliefA());
							cal.set(Calendar.MILLISECOND, 0);
							time_relief = cal.getTime();
							Query query = session.getNamedQuery(
									"findCarhireEventByTrain28_80_ICR")
									.setParameter(
											"org_roadmark",
											train28.getDestSubaddr())
									.setParameter("equip_initial",
											train28.getEquipInitial())
									.setParameter("equip_num",
											train28.getEquipNum()).setParameter(
											"time_relief", time_relief);
							return query.list();
						} else if (eventType.equalsIgnoreCase("ICH")
								&& time.contentEquals("A")) {
							Calendar cal = new GregorianCalendar();
							cal.setTime(train28.getStartTimeReliefA());
							cal.set(Calendar.MILLISECOND, 0);
							time_relief = cal.getTime();
							Query query = session.getNamedQuery(
									"findCarhireEventByTrain28_80_ICH")
									.setParameter(
											"org_roadmark",
											train28.getDestSubaddr())
									.setParameter("equip_initial",
											train28.getEquipInitial())
									.setParameter("equip_num",
											train28.getEquipNum()).setParameter(
											"time_relief", time_relief);
							return query.list();
						} else
							return null;

					}
				});

		if (null != list && list.size() > 0) {
			carhire = (CarhireEvent) list.get(0);
		}

		return carhire;
	}

	/**
	 * @see com.garsanex.control.dao.CarhireEventDao#findCarhirEventByTrain69(boolean,
	 *      boolean, boolean, com.garsanex.control.model.Train69, int, boolean)
	 */
	@Override
	public CarhireEvent findCarhirEventByTrain69(boolean lcs, boolean reported,
			boolean receipt, Train69 train69, int hrs, boolean train69DDCT) {
		List list = null;
		CarhireEvent carhire = null;
		Timestamp stateTimestamp;
		Timestamp endTimestamp;
		Object[] params = null;
		String intercgange_road = "";
		// The window is anchored on the LCS time when lcs is set and reported is not. Otherwise it
		// is anchored on the reported time when reported is set and that time is present. receipt
		// selects ICR, otherwise ICH. If the LCS branch is chosen but the LCS time is null, or
		// neither branch applies, params stays null, no query runs and null is returned.
		if (lcs & !reported) {
			if (train69.getLcsDatetime() != null) {
				Timestamp train69LCSTime = train69.getLcsDatetime();
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(train69LCSTime.getTime());
				// Get Interchange Info
				if (train69.getDestSubaddr().equalsIgnoreCase(
						train69.getLcsFromRoadmark()))
					intercgange_road = train69.getLcsToRoadmark();
				if (train69.getDestSubaddr().equalsIgnoreCase(
						train69.getLcsToRoadmark()))
					intercgange_road = train69.getLcsFromRoadmark();
				if (receipt) {
					// Data type 'W' widens the window by hrs on each side and then rounds out to
					// whole hours. With hrs 2 and an LCS time of 14:37, the start moves to 12:37
					// and truncates to 12:00:00.000. Adding 4 hours to that start then reaches
					// 16:00, and the end becomes 16:59:59.999. An hrs of 0 gives just the LCS
					// hour.
					if (train69.getDataTypeCd().compareTo(Character.valueOf('W')) == 0) {
						cal.setTimeInMillis(train69LCSTime.getTime());
						cal.add(Calendar.HOUR, -hrs);
						cal.set(Calendar.MINUTE, 0);
						cal.set(Calendar.SECOND, 0);
						cal.set(Calendar.MILLISECOND, 0);
						stateTimestamp = new Timestamp(cal.getTimeInMillis());
						cal.add(Calendar.HOUR, hrs * 2);
						cal.set(Calendar.MINUTE, 59);
						cal.set(Calendar.SECOND, 59);
						cal.set(Calendar.MILLISECOND, 999);
						endTimestamp = new Timestamp(cal.getTimeInMillis());
					} else if (train69.getDataTypeCd()
									.compareTo(Character.valueOf('G')) == 0
									&& train69DDCT) {
						// Type 'G' with train69DDCT set gives a receipt a two-minute window that
						// ends with the LCS minute, so 14:37:22 becomes 14:36:00.000 to
						// 14:37:59.999.
						cal.setTimeInMillis(train69LCSTime.getTime());
						cal.add(Calendar.MINUTE, -1);
						cal.set(Calendar.SECOND, 0);
						cal.set(Calendar.MILLISECOND, 0);
						stateTimestamp = new Timestamp(cal.getTimeInMillis());
						cal.add(Calendar.MINUTE, 1);
						cal.set(Calendar.SECOND, 59);
						cal.set(Calendar.MILLISECOND, 999);
						endTimestamp = new Timestamp(cal.getTimeInMillis());
					} else {
						// Any other data type, and 'G' without train69DDCT, uses the clock hour of
						// the LCS time, such as 14:00:00.000 to 14:59:59.999.
						cal.setTimeInMillis(train69LCSTime.getTime());
						cal.set(Calendar.MINUTE, 0);
						cal.set(Calendar.SECOND, 0);
						cal.set(Calendar.MILLISECOND, 0);
						stateTimestamp = new Timestamp(cal.getTimeInMillis());
						cal.set(Calendar.MINUTE, 59);
						cal.set(Calendar.SECOND, 59);
						cal.set(Calendar.MILLISECOND, 999);
						endTimestamp = new Timestamp(cal.getTimeInMillis());
					}
					// Slot 6 repeats the destination subaddress because the query below matches it
					// against both orgRoadmark and moveRoad.
					params = new Object[] { train69.getDestSubaddr(),
							train69.getEquipInitial(), train69.getEquipNum(),
							stateTimestamp, endTimestamp, "ICR",
							train69.getDestSubaddr(), intercgange_road };
				} else {
					if (train69.getDataTypeCd().compareTo(Character.valueOf('W')) == 0) {
						// No reset is needed here because cal still holds the LCS time set above.
						// The receipt branch resets it anyway, which gives the same result.
						cal.add(Calendar.HOUR, -hrs);
						cal.set(Calendar.MINUTE, 0);
						cal.set(Calendar.SECOND, 0);
						cal.set(Calendar.MILLISECOND, 0);
						stateTimestamp = new Timestamp(cal.getTimeInMillis());
						cal.add(Calendar.HOUR, hrs * 2);
						cal.set(Calendar.MINUTE, 59);
						cal.set(Calendar.SECOND, 59);
						cal.set(Calendar.MILLISECOND, 999);
						endTimestamp = new Timestamp(cal.getTimeInMillis());
					} else if (train69.getDataTypeCd()
									.compareTo(Character.valueOf('G')) == 0
									&& train69DDCT) {
						// For a delivery the 'G' window starts at the LCS minute and runs one
						// minute past it, so 14:37:22 gives 14:37:00.000 to 14:38:59.999. The
						// receipt window, by contrast, reaches one minute back.
						cal.set(Calendar.SECOND, 0);
						cal.set(Calendar.MILLISECOND, 0);
						stateTimestamp = new Timestamp(cal.getTimeInMillis());
						cal.add(Calendar.MINUTE, 1);
						cal.set(Calendar.SECOND, 59);
						cal.set(Calendar.MILLISECOND, 999);
						endTimestamp = new Timestamp(cal.getTimeInMillis());
					} else {
						cal.set(Calendar.MINUTE, 0);
						cal.set(Calendar.SECOND, 0);
						cal.set(Calendar.MILLISECOND, 0);
						stateTimestamp = new Timestamp(cal.getTimeInMillis());
						cal.set(Calendar.MINUTE, 59);
						cal.set(Calendar.SECOND, 59);
						cal.set(Calendar.MILLISECOND, 999);
						endTimestamp = new Timestamp(cal.getTimeInMillis());
					}
					params = new Object[] { train69.getDestSubaddr(),
							train69.getEquipInitial(), train69.getEquipNum(),
							stateTimestamp, endTimestamp, "ICH",
							train69.getDestSubaddr(), intercgange_road };

				}
			}
		} else if (reported & train69.getReportedDatetime() != null) {
			// The reported-time branch builds the same three kinds of window as the LCS branch,
			// anchored on the reported time instead of the LCS time.
			Timestamp timestamp = train69.getReportedDatetime();
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(timestamp.getTime());
			Calendar cal2 = Calendar.getInstance();
			cal2.setTimeInMillis(timestamp.getTime());
			// Get Interchange Info
			if (train69.getDestSubaddr().equalsIgnoreCase(
					train69.getReportedFromRoad()))
				intercgange_road = train69.getReportedToRoad();

			if (train69.getDestSubaddr().equalsIgnoreCase(
					train69.getReportedToRoad()))
				intercgange_road = train69.getReportedFromRoad();
			if (receipt) {
				if (train69.getDataTypeCd().compareTo(Character.valueOf('W')) == 0) {
					cal.add(Calendar.HOUR, -hrs);
					cal.set(Calendar.MINUTE, 0);
					cal.set(Calendar.SECOND, 0);
					cal.set(Calendar.MILLISECOND, 0);
					stateTimestamp = new Timestamp(cal.getTimeInMillis());
					cal.add(Calendar.HOUR, hrs * 2);
					cal.set(Calendar.MINUTE, 59);
					cal.set(Calendar.SECOND, 59);
					cal.set(Calendar.MILLISECOND, 999);
					endTimestamp = new Timestamp(cal.getTimeInMillis());
				} else if (train69.getDataTypeCd()
								.compareTo(Character.valueOf('G')) == 0
								&& train69DDCT) {
					cal.add(Calendar.MINUTE, -1);
					cal.set(Calendar.SECOND, 0);
					cal.set(Calendar.MILLISECOND, 0);
					stateTimestamp = new Timestamp(cal.getTimeInMillis());
					cal.add(Calendar.MINUTE, 1);
					cal.set(Calendar.SECOND, 59);
					cal.set(Calendar.MILLISECOND, 999);
					endTimestamp = new Timestamp(cal.getTimeInMillis());
				} else {
					cal.set(Calendar.MINUTE, 0);
					cal.set(Calendar.SECOND, 0);
					cal.set(Calendar.MILLISECOND, 0);
					stateTimestamp = new Timestamp(cal.getTimeInMillis());
					cal.set(Calendar.MINUTE, 59);
					cal.set(Calendar.SECOND, 59);
					cal.set(Calendar.MILLISECOND, 999);
					endTimestamp = new Timestamp(cal.getTimeInMillis());
				}
				params = new Object[] { train69.getDestSubaddr(),
						train69.getEquipInitial(), train69.getEquipNum(),
						stateTimestamp, endTimestamp, "ICR",
						train69.getDestSubaddr(), intercgange_road };
			} else {
				if (train69.getDataTypeCd().compareTo(Character.valueOf('W')) == 0) {
					cal.add(Calendar.HOUR, -hrs);
					cal.set(Calendar.MINUTE, 0);
					cal.set(Calendar.SECOND, 0);
					cal.set(Calendar.MILLISECOND, 0);
					stateTimestamp = new Timestamp(cal.getTimeInMillis());
					cal.add(Calendar.HOUR, hrs * 2);
					cal.set(Calendar.MINUTE, 59);
					cal.set(Calendar.SECOND, 59);
					cal.set(Calendar.MILLISECOND, 999);
					endTimestamp = new Timestamp(cal.getTimeInMillis());
				} else if (train69.getDataTypeCd()
								.compareTo(Character.valueOf('G')) == 0
								&& train69DDCT) {
					cal.setTimeInMillis(timestamp.getTime());
					cal.set(Calendar.SECOND, 0);
					cal.set(Calendar.MILLISECOND, 0);
					stateTimestamp = new Timestamp(cal.getTimeInMillis());
					cal.add(Calendar.MINUTE, 1);
					cal.set(Calendar.SECOND, 59);
					cal.set(Calendar.MILLISECOND, 999);
					endTimestamp = new Timestamp(cal.getTimeInMillis());
				} else {
					cal.set(Calendar.MINUTE, 0);
					cal.set(Calendar.SECOND, 0);
					cal.set(Calendar.MILLISECOND, 0);
					stateTimestamp = new Timestamp(cal.getTimeInMillis());
					cal.set(Calendar.MINUTE, 59);
					cal.set(Calendar.SECOND, 59);
					cal.set(Calendar.MILLISECOND, 999);
					endTimestamp = new Timestamp(cal.getTimeInMillis());
				}
				params = new Object[] { train69.getDestSubaddr(),
						train69.getEquipInitial(), train69.getEquipNum(),
						stateTimestamp, endTimestamp, "ICH",
						train69.getDestSubaddr(), intercgange_road };
			}
		}

		// The query requires lcsTypeCd to be null, so events that already carry an LCS type are
		// never matched here. The active flag is not filtered in the query and is handled by the
		// loop below instead.
		if (params != null) {
			DetachedCriteria detachedCriteria = DetachedCriteria
					.forClass(CarhireEvent.class);
			detachedCriteria.add(Restrictions.eq("orgRoadmark", params[0]));
			detachedCriteria.add(Restrictions.eq("equipInitial", params[1]));
			detachedCriteria.add(Restrictions.eq("equipNum", params[2]));
			detachedCriteria.add(Restrictions.between("eventDatetime",
					params[3], params[4]));
			detachedCriteria.add(Restrictions.eq("eventTypeCd", params[5]));
			detachedCriteria.add(Restrictions.eq("moveRoad", params[6]));
			detachedCriteria.add(Restrictions.isNull("lcsTypeCd"));
			list = getHibernateTemplate().findByCriteria(detachedCriteria);
		}
		// prefer the first active event, otherwise fall back to the first one found
		if (null != list && list.size() > 0) {
			for (int i = 0;i < list.size();i++) {
				CarhireEvent carhireEvent = (CarhireEvent)list.get(i);
				// A null active flag counts as not active. If no row is 'Y', the first row is
				// returned, and because the criteria set no ordering, that row is whichever the
				// database lists first.
				if (carhireEvent.getActive() != null && carhireEvent.getActive().equals("Y")){ 
					return carhireEvent;
				}
			}
			carhire = (CarhireEvent)list.get(0);
		}

		return carhire;
	}

	@Override
	public CarhireEvent findCarhirEventByTrain69ForFRule(boolean lcs, boolean reported,
			boolean receipt, Train69 train69, int hrs, boolean train69DDCT) {
		List list = null;
		CarhireEvent carhire = null;
		Timestamp stateTimestamp;
		Timestamp endTimestamp;
		Object[] params = null;
		String intercgange_road = "";
		// This variant runs only when both lcs and reported are set, and it always anchors on the
		// LCS time. If either flag is false or the LCS time is null, it returns null without a
		// query. Its 'W', 'G'-with-DDCT and default hour windows follow the same rules and produce
		// the same numbers as in findCarhirEventByTrain69.
		if (lcs & reported) {
			if (train69.getLcsDatetime() != null) {
				Timestamp timestamp = train69.getLcsDatetime();
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(timestamp.getTime());
				// Get Interchange Info
				if (train69.getDestSubaddr().equalsIgnoreCase(
						train69.getLcsFromRoadmark()))
					intercgange_road = train69.getLcsToRoadmark();
				if (train69.getDestSubaddr().equalsIgnoreCase(
						train69.getLcsToRoadmark()))
					intercgange_road = train69.getLcsFromRoadmark();
				if (receipt) {
					if (train69.getDataTypeCd().compareTo(Character.valueOf('W')) == 0) {
						cal.setTimeInMillis(timestamp.getTime());
						cal.add(Calendar.HOUR, -hrs);
						cal.set(Calendar.MINUTE, 0);
						cal.set(Calendar.SECOND, 0);
						cal.set(Calendar.MILLISECOND, 0);
						stateTimestamp = new Timestamp(cal.getTimeInMillis());
						cal.add(Calendar.HOUR, hrs * 2);
						cal.set(Calendar.MINUTE, 59);
						cal.set(Calendar.SECOND, 59);
						cal.set(Calendar.MILLISECOND, 999);
						endTimestamp = new Timestamp(cal.getTimeInMillis());
					} else if (train69.getDataTypeCd()
									.compareTo(Character.valueOf('G')) == 0
									&& train69DDCT) {
						cal.setTimeInMillis(timestamp.getTime());
						cal.add(Calendar.MINUTE, -1);
						cal.set(Calendar.SECOND, 0);
						cal.set(Calendar.MILLISECOND, 0);
						stateTimestamp = new Timestamp(cal.getTimeInMillis());
						cal.add(Calendar.MINUTE, 1);
						cal.set(Calendar.SECOND, 59);
						cal.set(Calendar.MILLISECOND, 999);
						endTimestamp = new Timestamp(cal.getTimeInMillis());
					} else {
						cal.setTimeInMillis(timestamp.getTime());
						cal.set(Calendar.MINUTE, 0);
						cal.set(Calendar.SECOND, 0);
						cal.set(Calendar.MILLISECOND, 0);
						stateTimestamp = new Timestamp(cal.getTimeInMillis());
						cal.set(Calendar.MINUTE, 59);
						cal.set(Calendar.SECOND, 59);
						cal.set(Calendar.MILLISECOND, 999);
						endTimestamp = new Timestamp(cal.getTimeInMillis());
					}
					params = new Object[] { train69.getDestSubaddr(),
							train69.getEquipInitial(), train69.getEquipNum(),
							stateTimestamp, endTimestamp, "ICR",
							train69.getDestSubaddr(), intercgange_road };
				} else {
					if (train69.getDataTypeCd().compareTo(Character.valueOf('W')) == 0) {
						cal.add(Calendar.HOUR, -hrs);
						cal.set(Calendar.MINUTE, 0);
						cal.set(Calendar.SECOND, 0);
						cal.set(Calendar.MILLISECOND, 0);
						stateTimestamp = new Timestamp(cal.getTimeInMillis());
						cal.add(Calendar.HOUR, hrs * 2);
						cal.set(Calendar.MINUTE, 59);
						cal.set(Calendar.SECOND, 59);
						cal.set(Calendar.MILLISECOND, 999);
						endTimestamp = new Timestamp(cal.getTimeInMillis());
					} else if (train69.getDataTypeCd()
									.compareTo(Character.valueOf('G')) == 0
									&& train69DDCT) {
						cal.set(Calendar.SECOND, 0);
						cal.set(Calendar.MILLISECOND, 0);
						stateTimestamp = new Timestamp(cal.getTimeInMillis());
						cal.add(Calendar.MINUTE, 1);
						cal.set(Calendar.SECOND, 59);
						cal.set(Calendar.MILLISECOND, 999);
						endTimestamp = new Timestamp(cal.getTimeInMillis());
					} else {
						cal.set(Calendar.MINUTE, 0);
						cal.set(Calendar.SECOND, 0);
						cal.set(Calendar.MILLISECOND, 0);
						stateTimestamp = new Timestamp(cal.getTimeInMillis());
						cal.set(Calendar.MINUTE, 59);
						cal.set(Calendar.SECOND, 59);
						cal.set(Calendar.MILLISECOND, 999);
						endTimestamp = new Timestamp(cal.getTimeInMillis());
					}
					params = new Object[] { train69.getDestSubaddr(),
							train69.getEquipInitial(), train69.getEquipNum(),
							stateTimestamp, endTimestamp, "ICH",
							train69.getDestSubaddr(), intercgange_road };

				}
			}
		}

		if (params != null) {
			DetachedCriteria detachedCriteria = DetachedCriteria
					.forClass(CarhireEvent.class);
			detachedCriteria.add(Restrictions.eq("orgRoadmark", params[0]));
			detachedCriteria.add(Restrictions.eq("equipInitial", params[1]));
			detachedCriteria.add(Restrictions.eq("equipNum", params[2]));
			detachedCriteria.add(Restrictions.between("eventDatetime",
					params[3], params[4]));
			detachedCriteria.add(Restrictions.eq("eventTypeCd", params[5]));
			detachedCriteria.add(Restrictions.eq("moveRoad", params[6]));
			// Unlike findCarhirEventByTrain69, there is no lcsTypeCd filter. The active 'Y'
			// restriction is added only when the data type code is 'O'. For other codes inactive
			// rows stay eligible and can be returned as the fallback below.
			if(train69.getDataTypeCd().equals('O'))
			detachedCriteria.add(Restrictions.eq("active", "Y"));
			list = getHibernateTemplate().findByCriteria(detachedCriteria);
		}
		if (null != list && list.size() > 0) {
			for (int i = 0;i < list.size();i++) {
				CarhireEvent carhireEvent = (CarhireEvent)list.get(i);
				// Writing "Y".equals avoids a null active flag causing an exception. The first 'Y'
				// row wins, and if there is none the first row overall is returned.
				if ("Y".equals(carhireEvent.getActive())){
					return carhireEvent;
				}
			}
			carhire = (CarhireEvent)list.get(0);
		}

		return carhire;
	}
	
	@Override
	public CarhireEvent findCarhirEventByTrain69MinuteMatch(boolean lcs, boolean reported,
			boolean receipt, Train69 train69) {
		List list = null;
		CarhireEvent carhire = null;
		Timestamp stateTimestamp;
		Timestamp endTimestamp;
		Object[] params = null;
		String intercgange_road = "";
		// Anchor selection is the same as in findCarhirEventByTrain69, but data type and hours
		// play no part. The window is always the single minute of the chosen time, so 14:37:22
		// gives 14:37:00.000 to 14:37:59.999 for receipts and deliveries alike.
		if (lcs & !reported) {
			if (train69.getLcsDatetime() != null) {
				Timestamp timestamp = train69.getLcsDatetime();
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(timestamp.getTime());
				// Get Interchange Info
				if (train69.getDestSubaddr().equalsIgnoreCase(
						train69.getLcsFromRoadmark()))
					intercgange_road = train69.getLcsToRoadmark();
				if (train69.getDestSubaddr().equalsIgnoreCase(
						train69.getLcsToRoadmark()))
					intercgange_road = train69.getLcsFromRoadmark();
				if (receipt) { 
					cal.set(Calendar.SECOND,0);  
					cal.set(Calendar.MILLISECOND,0); 
					stateTimestamp = new Timestamp(cal.getTimeInMillis());
					cal.set(Calendar.SECOND,59); 
					cal.set(Calendar.MILLISECOND,999); 
					endTimestamp = new Timestamp(cal.getTimeInMillis());
					
					params = new Object[] { train69.getDestSubaddr(),
							train69.getEquipInitial(), train69.getEquipNum(),
							stateTimestamp, endTimestamp, "ICR",
							train69.getDestSubaddr(), intercgange_road };
				} else {
					cal.set(Calendar.SECOND,0);  
					cal.set(Calendar.MILLISECOND,0); 
					stateTimestamp = new Timestamp(cal.getTimeInMillis());
					cal.set(Calendar.SECOND,59); 
					cal.set(Calendar.MILLISECOND,999); 
					endTimestamp = new Timestamp(cal.getTimeInMillis());
					
					params = new Object[] { train69.getDestSubaddr(),
							train69.getEquipInitial(), train69.getEquipNum(),
							stateTimestamp, endTimestamp, "ICH",
							train69.getDestSubaddr(), intercgange_road };

				}
			}
		} else if (reported & train69.getReportedDatetime() != null) {
			Timestamp timestamp = train69.getReportedDatetime();
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(timestamp.getTime());
			// Get Interchange Info
			if (train69.getDestSubaddr().equalsIgnoreCase(
					train69.getReportedFromRoad()))
				intercgange_road = train69.getReportedToRoad();

			if (train69.getDestSubaddr().equalsIgnoreCase(
					train69.getReportedToRoad()))
				intercgange_road = train69.getReportedFromRoad();
			if (receipt) {
				cal.set(Calendar.SECOND,0);  
				cal.set(Calendar.MILLISECOND,0); 
				stateTimestamp = new Timestamp(cal.getTimeInMillis());
				cal.set(Calendar.SECOND,59); 
				cal.set(Calendar.MILLISECOND,999); 
				endTimestamp = new Timestamp(cal.getTimeInMillis());
				
				params = new Object[] { train69.getDestSubaddr(),
						train69.getEquipInitial(), train69.getEquipNum(),
						stateTimestamp, endTimestamp, "ICR",
						train69.getDestSubaddr(), intercgange_road };
			} else {
				cal.set(Calendar.SECOND,0);  
				cal.set(Calendar.MILLISECOND,0); 
				stateTimestamp = new Timestamp(cal.getTimeInMillis());
				cal.set(Calendar.SECOND,59); 
				cal.set(Calendar.MILLISECOND,999); 
				endTimestamp = new Timestamp(cal.getTimeInMillis());
				
				
				params = new Object[] { train69.getDestSubaddr(),
						train69.getEquipInitial(), train69.getEquipNum(),
						stateTimestamp, endTimestamp, "ICH",
						train69.getDestSubaddr(), intercgange_road };
			}
		}
		if (params != null) {
			DetachedCriteria detachedCriteria = DetachedCriteria
					.forClass(CarhireEvent.class);
			detachedCriteria.add(Restrictions.eq("orgRoadmark", params[0]));
			detachedCriteria.add(Restrictions.eq("equipInitial", params[1]));
			detachedCriteria.add(Restrictions.eq("equipNum", params[2]));
			detachedCriteria.add(Restrictions.between("eventDatetime",
					params[3], params[4]));
			detachedCriteria.add(Restrictions.eq("eventTypeCd", params[5]));
			detachedCriteria.add(Restrictions.eq("moveRoad", params[6]));
			// Neither the active flag nor lcsTypeCd is filtered, and the first row is returned as
			// it comes. With several matches, the result therefore depends on database order.
			list = getHibernateTemplate().findByCriteria(detachedCriteria);
			
			
			if(null!= list && list.size() >0){
				carhire = (CarhireEvent)list.get(0);
			}

		}

		return carhire;
	}

	/**
	 * @see com.garsanex.control.dao.CarhireEventDao#findAllCarhireEventsByOrgAccountingPeriod(com.garsanex.control.model.OrgAccountingPeriods,
	 *      java.util.ArrayList, java.lang.String)
	 */
	@Override
	public List<CarhireEvent> findAllCarhireEventsByOrgAccountingPeriod(OrgAccountingPeriods orgAccountingPeriods, ArrayList eventTypeCdlist,
			String activeStatus) {
		Timestamp stateTimestamp;
		Timestamp endTimestamp;
		Calendar cal = Calendar.getInstance();
		// accounting period is YYYYMM; start at the first day of that month
		cal.set(orgAccountingPeriods.getId().getAccountingPeriod()/100,(orgAccountingPeriods.getId().getAccountingPeriod()%100)-1,1,0,0,0);
		// Calendar months are zero-based, hence the -1 above, so a period ending in 07 gives month
		// index 6, which is July. The six-argument set keeps the milliseconds of the current time,
		// so this line is needed for the start to land exactly on midnight of the first day.
		cal.set(Calendar.MILLISECOND, 0);
		stateTimestamp = new Timestamp(cal.getTimeInMillis());
		// The end of the range is the current time, not the end of the period, so events from
		// later periods up to now are included too.
		cal = Calendar.getInstance();
		 endTimestamp = new Timestamp(cal
				.getTimeInMillis());
		Object[] params = new Object[] {
				orgAccountingPeriods.getId().getOrgRoadmark(), eventTypeCdlist,
				activeStatus, stateTimestamp,endTimestamp };

		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(CarhireEvent.class);
		detachedCriteria.add(Restrictions.eq("orgRoadmark", params[0]));
		// A null type list skips the event type filter entirely, which returns events of every
		// type for the road and active status.
		if(eventTypeCdlist != null){
					detachedCriteria.add(Restrictions.in(
					"eventTypeCd",(Collection) params[1]));
		}
		detachedCriteria.add(Restrictions.eq("active", params[2]));
		detachedCriteria.add(Restrictions.between("eventDatetime", params[3],params[4]));
		return getHibernateTemplate().findByCriteria(detachedCriteria);
	}

	/**
	 * @see com.garsanex.control.dao.CarhireEventDao#findStationByRoadMarkAndSPLC(java.lang.String,
	 *      java.lang.String)
	 */
	@Override
	public Stations findStationByRoadMarkAndSPLC(String road, String splc) {
		// Returns the first station whose road (within the composite id) and SPLC both match. Any
		// DataAccessException is caught and reported as null, so a failed query and a missing
		// station look the same to callers.
		try {
			DetachedCriteria detachedCriteria = DetachedCriteria
					.forClass(Stations.class);
			detachedCriteria
					.add(Restrictions.eq("id.orgRoadmark", road));
			detachedCriteria.add(Restrictions.eq("splc", splc));
			List listStation = getHibernateTemplate().findByCriteria(
					detachedCriteria);
			if (listStation.size() > 0) {
				return (Stations) listStation.get(0);
			} else {
				return null;
			}
		} catch (DataAccessException e) {
			return null;
		}
	}

	/**
	 * @see com.garsanex.control.dao.CarhireEventDao#getCarhireEventAsInActiveByRange(com.garsanex.control.model.CarhireEvent,
	 *      com.garsanex.control.model.CarhireEvent)
	 */
	@Override
	public List<CarhireEvent> getCarhireEventAsInActiveByRange(
			CarhireEvent matchedCarhireICR, CarhireEvent matchedCarhireICH) {
		// The road and car come from the ICR event, and the span runs from the ICR time to the ICH
		// time with both ends included, so the two matched events are themselves in the result.
		// The method only reads, and if the ICH is earlier than the ICR, between finds nothing.
		Object[] params = new Object[] { matchedCarhireICR.getOrgRoadmark(),
				matchedCarhireICR.getEquipInitial(),
				matchedCarhireICR.getEquipNum(),
				matchedCarhireICR.getEventDatetime(),
				matchedCarhireICH.getEventDatetime() };

		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(CarhireEvent.class);
		detachedCriteria.add(Restrictions.eq("orgRoadmark", params[0]));
		detachedCriteria.add(Restrictions.eq("equipInitial", params[1]));
		detachedCriteria.add(Restrictions.eq("equipNum", params[2]));
		detachedCriteria.add(Restrictions.between("eventDatetime", params[3],
				params[4]));
		return getHibernateTemplate().findByCriteria(detachedCriteria);
	}

	@Override
	public Object railCarReceiptEvent(final Train69 train69) {
		return getHibernateTemplate().executeFind(
				new HibernateCallback() {
					/*
					 * (non-Javadoc)
					 * 
					 * @see
					 * org.springframework.orm.hibernate3.HibernateCallback#
					 * doInHibernate(org.hibernate.Session)
					 */
					public Object doInHibernate(Session session)
							throws HibernateException, java.sql.SQLException {
						// Binds direction "R" and the car's LCS time as the reference time. The
						// raw list from the named query is returned, typed as Object.
						Query query = session
								.getNamedQuery("railCarReceiptEvent")
								.setParameter("in_railroad",
										train69.getDestSubaddr())
								.setParameter("in_equip_initial",
										train69.getEquipInitial())
								.setParameter("in_equip_num",
										train69.getEquipNum())
								.setParameter("in_direction", "R")
								.setParameter("in_event_datetime",
										train69.getLcsDatetime());

						return query.list();
					}
				});

	}

	/**
	 * @see com.garsanex.control.dao.CarhireEventDao#updateInactiveByEventDateRange(com.garsanex.control.model.CarhireEvent,
	 *      java.util.Date, java.util.Date, boolean)
	 */
	@Override
	public Object updateInactiveByEventDateRange(final CarhireEvent event,
			final Date fromDate, final Date toDate,
			final boolean inactiveFromDate) {

		return getHibernateTemplate().executeFind(new HibernateCallback() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.springframework.orm.hibernate3.HibernateCallback#doInHibernate
			 * (org.hibernate.Session)
			 */
			public Object doInHibernate(Session session)
					throws HibernateException, java.sql.SQLException {
				Query query = session.getNamedQuery(
						"updateInactiveByEventDateRange");

				return query.list();
			}
		});

	}

	@Override
	public Object railCarDeliveryEvent(final Train69 train69) {
		return getHibernateTemplate().executeFind(
				new HibernateCallback() {
					/*
					 * (non-Javadoc)
					 * 
					 * @see
					 * org.springframework.orm.hibernate3.HibernateCallback#
					 * doInHibernate(org.hibernate.Session)
					 */
					public Object doInHibernate(Session session)
							throws HibernateException, java.sql.SQLException {
						// Identical to railCarReceiptEvent except that the direction is "D".
						Query query = session
								.getNamedQuery("railCarDeliveryEvent")
								.setParameter("in_railroad",
										train69.getDestSubaddr())
								.setParameter("in_equip_initial",
										train69.getEquipInitial())
								.setParameter("in_equip_num",
										train69.getEquipNum())
								.setParameter("in_direction", "D")
								.setParameter("in_event_datetime",
										train69.getLcsDatetime());

						return query.list();
					}
				});

	}

	/**
	 * @see com.garsanex.control.dao.CarhireEventDao#railCarReceiptORDeliveryEvent(com.garsanex.control.model.Train69,
	 *      java.lang.String, java.lang.String)
	 */
	@Override
	public List railCarReceiptORDeliveryEvent(final Train69 train69,
			final String in_event_Type_a, final String in_event_Type_b) {
		return getHibernateTemplate().executeFind(
				new HibernateCallback() {
					/*
					 * (non-Javadoc)
					 * 
					 * @see
					 * org.springframework.orm.hibernate3.HibernateCallback#
					 * doInHibernate(org.hibernate.Session)
					 */
					public Object doInHibernate(Session session)
							throws HibernateException, java.sql.SQLException {
						String in_interchange_road = "";
						// The LCS time is preferred as the reference time, and the reported time
						// is used only when the LCS time is null. When both are null the callback
						// returns null without a query. The two event type codes are passed
						// through unchanged.
						if (null != train69.getLcsDatetime()) {
							if (train69.getDestSubaddr().equalsIgnoreCase(
									train69.getLcsFromRoadmark()))
								in_interchange_road = train69.getLcsToRoadmark();
							if (train69.getDestSubaddr().equalsIgnoreCase(
									train69.getLcsToRoadmark()))
								in_interchange_road = train69.getLcsFromRoadmark();
							Query query = session
									.getNamedQuery("railCarReceiptORDeliveryEvent")
									.setParameter("in_railroad",
											train69.getDestSubaddr())
									.setParameter("in_equip_initial",
											train69.getEquipInitial())
									.setParameter("in_equip_num",
											train69.getEquipNum())
									.setParameter("in_event_Type_a",
											in_event_Type_a)
									.setParameter("in_event_Type_b",
											in_event_Type_b)
									.setParameter("in_event_datetime",
											train69.getLcsDatetime());

							return query.list();
						} else if (null != train69.getReportedDatetime()) {
							if (train69.getDestSubaddr().equalsIgnoreCase(
									train69.getReportedFromRoad()))
								in_interchange_road = train69
										.getReportedToRoad();
							if (train69.getDestSubaddr().equalsIgnoreCase(
									train69.getReportedToRoad()))
								in_interchange_road = train69
										.getReportedFromRoad();
							Query query = session
									.getNamedQuery("railCarReceiptORDeliveryEvent")
									.setParameter("in_railroad",
											train69.getDestSubaddr())
									.setParameter("in_equip_initial",
											train69.getEquipInitial())
									.setParameter("in_equip_num",
											train69.getEquipNum())
									.setParameter("in_event_Type_a",
											in_event_Type_a)
									.setParameter("in_event_Type_b",
											in_event_Type_b)
									.setParameter("in_event_datetime",
											train69.getReportedDatetime());

							return query.list();
						}
						return null;
					}
				});
	}
	

	

	@Override
	public List railCarReceiptORDeliveryEvent(final Train28 train28,
			final String in_event_Type_a, final String in_event_Type_b) {
						
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.springframework.orm.hibernate3.HibernateCallback#
			 * doInHibernate(org.hibernate.Session)
			 */
			public Object doInHibernate(Session session) throws HibernateException, java.sql.SQLException {
				// The Train28 variant binds the start of relief A as the reference time and has no
				// null check, so it always runs the query.
				Query query = session.getNamedQuery("railCarReceiptORDeliveryEvent")
						.setParameter("in_railroad", train28.getDestSubaddr())
						.setParameter("in_equip_initial", train28.getEquipInitial())
						.setParameter("in_equip_num", train28.getEquipNum())
						.setParameter("in_event_Type_a", in_event_Type_a)
						.setParameter("in_event_Type_b", in_event_Type_b)
						.setParameter("in_event_datetime", train28.getStartTimeReliefA());

				return query.list();
			}
		});

	}
	
	/**
	 * @see com.garsanex.control.dao.CarhireEventDao#railCarReceiptORDeliveryEventUsingReported(com.garsanex.control.model.Train69,
	 *      java.lang.String, java.lang.String)
	 */
	@Override
	public List<CarhireEvent> railCarReceiptORDeliveryEventUsingReported(final Train69 train69,
			final String in_event_Type_a, final String in_event_Type_b) {
		return getHibernateTemplate().executeFind(
				new HibernateCallback() {
					/*
					 * (non-Javadoc)
					 * 
					 * @see
					 * org.springframework.orm.hibernate3.HibernateCallback#
					 * doInHibernate(org.hibernate.Session)
					 */
					public Object doInHibernate(Session session)
							throws HibernateException, java.sql.SQLException {
							String in_interchange_road = "";
						// Uses only the reported time, even when an LCS time is present, and
						// returns null when there is no reported time.
						if (null != train69.getReportedDatetime()) {
							if (train69.getDestSubaddr().equalsIgnoreCase(train69.getReportedFromRoad()))
									in_interchange_road = train69.getReportedToRoad();
							if (train69.getDestSubaddr().equalsIgnoreCase(train69.getReportedToRoad()))
									in_interchange_road = train69.getReportedFromRoad();
							Query query = session
									.getNamedQuery("railCarReceiptORDeliveryEvent")
									.setParameter("in_railroad",train69.getDestSubaddr())
									.setParameter("in_equip_initial",train69.getEquipInitial())
									.setParameter("in_equip_num",train69.getEquipNum())
									.setParameter("in_event_Type_a",in_event_Type_a)
									.setParameter("in_event_Type_b",in_event_Type_b)
									.setParameter("in_event_datetime", train69.getReportedDatetime());
							return query.list();
						}
						return null;
					}
				});
	}
	
	/**
	 * @see com.garsanex.control.dao.CarhireEventDao#railCarReceiptORDeliveryEventUsingReportedActive_OR_Inactive(com.garsanex.control.model.Train69,
	 *      java.lang.String, java.lang.String)
	 */
	@Override
	public List<CarhireEvent> railCarReceiptORDeliveryEventUsingReportedActive_OR_Inactive(final Train69 train69,
			final String in_event_Type_a, final String in_event_Type_b) {
		return getHibernateTemplate().executeFind(
				new HibernateCallback() {
					/*
					 * (non-Javadoc)
					 * 
					 * @see
					 * org.springframework.orm.hibernate3.HibernateCallback#
					 * doInHibernate(org.hibernate.Session)
					 */
					public Object doInHibernate(Session session)
							throws HibernateException, java.sql.SQLException {
							String in_interchange_road = "";
						if (null != train69.getReportedDatetime()) {
							if (train69.getDestSubaddr().equalsIgnoreCase(train69.getReportedFromRoad()))
									in_interchange_road = train69.getReportedToRoad();
							if (train69.getDestSubaddr().equalsIgnoreCase(train69.getReportedToRoad()))
									in_interchange_road = train69.getReportedFromRoad();
							// Same parameters as railCarReceiptORDeliveryEventUsingReported, but
							// it runs the _Active_OR_Inactive named query.
							Query query = session
									.getNamedQuery("railCarReceiptORDeliveryEvent_Active_OR_Inactive")
									.setParameter("in_railroad",train69.getDestSubaddr())
									.setParameter("in_equip_initial",train69.getEquipInitial())
									.setParameter("in_equip_num",train69.getEquipNum())
									.setParameter("in_event_Type_a",in_event_Type_a)
									.setParameter("in_event_Type_b",in_event_Type_b)
									.setParameter("in_event_datetime", train69.getReportedDatetime());
							return query.list();
						}
						return null;
					}
				});
	}	


	@Override
	public List getActiveEventByDateRange(final CarhireEvent event,
			final Date fromDate, final Date toDate,
			final boolean inactiveFromDate) {
		// inactiveFromDate selects railCarFromEventRecord when true and railCarToEventRecord when
		// false. Both queries bind the event's road and car and the same from and to times.
		if (inactiveFromDate) {
			return getHibernateTemplate().executeFind(new HibernateCallback() {
				/*
				 * (non-Javadoc)
				 * 
				 * @see org.springframework.orm.hibernate3.HibernateCallback#
				 * doInHibernate(org.hibernate.Session)
				 */
				public Object doInHibernate(Session session)
						throws HibernateException, java.sql.SQLException {

					Query query = session
							.getNamedQuery("railCarFromEventRecord")
							.setParameter("in_railroad", event.getOrgRoadmark())
							.setParameter("in_equip_initial",
									event.getEquipInitial())
							.setParameter("in_equip_num", event.getEquipNum())
							.setParameter("in_from_event_time", fromDate)
							.setParameter("in_to_event_time", toDate);
					return query.list();
				}
			});
		} else

			return getHibernateTemplate().executeFind(new HibernateCallback() {
				/*
				 * (non-Javadoc)
				 * 
				 * @see org.springframework.orm.hibernate3.HibernateCallback#
				 * doInHibernate(org.hibernate.Session)
				 */
				public Object doInHibernate(Session session)
						throws HibernateException, java.sql.SQLException {

					Query query = session.getNamedQuery("railCarToEventRecord")
							.setParameter("in_railroad", event.getOrgRoadmark())
							.setParameter("in_equip_initial",
									event.getEquipInitial())
							.setParameter("in_equip_num", event.getEquipNum())
							.setParameter("in_from_event_time", fromDate)
							.setParameter("in_to_event_time", toDate);
					return query.list();
				}
			});
	}

	@Override
	public List<CarhireEvent> getActiveEventByDateRangeExclusive(final CarhireEvent event,
			final Date fromDate, final Date toDate) {
		
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.springframework.orm.hibernate3.HibernateCallback#
			 * doInHibernate(org.hibernate.Session)
			 */
			public Object doInHibernate(Session session)
					throws HibernateException, java.sql.SQLException {

				// railCarBetweenEventRecord here and railCarInclusiveEventRecord below take
				// identical parameters. Whether the range ends are included is decided by those
				// named queries.
				Query query = session.getNamedQuery("railCarBetweenEventRecord")
						.setParameter("in_railroad", event.getOrgRoadmark())
						.setParameter("in_equip_initial", event.getEquipInitial())
						.setParameter("in_equip_num", event.getEquipNum())
						.setParameter("in_from_event_time", fromDate)
						.setParameter("in_to_event_time", toDate);
				return query.list();
			}
		});
	}
	
	@Override
	public List<CarhireEvent> getActiveEventByDateRangeInclusive(final CarhireEvent event,
			final Date fromDate, final Date toDate) {
		
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.springframework.orm.hibernate3.HibernateCallback#
			 * doInHibernate(org.hibernate.Session)
			 */
			public Object doInHibernate(Session session)
					throws HibernateException, java.sql.SQLException {

				Query query = session.getNamedQuery("railCarInclusiveEventRecord")
						.setParameter("in_railroad", event.getOrgRoadmark())
						.setParameter("in_equip_initial", event.getEquipInitial())
						.setParameter("in_equip_num", event.getEquipNum())
						.setParameter("in_from_event_time", fromDate)
						.setParameter("in_to_event_time", toDate);
				return query.list();
			}
		});
	}

	@Override
	public List getMaxICHEventUsingReported(final Train69 train69) {
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.springframework.orm.hibernate3.HibernateCallback#
			 * doInHibernate(org.hibernate.Session)
			 */
			public Object doInHibernate(Session session)
					throws HibernateException, java.sql.SQLException {

				// This ICH lookup uses maxEventUsingTrainMsg, and getMaxICREventUsingReported
				// below differs only in the event type it binds.
				if (null != train69.getReportedDatetime()) {
					Query query = session
							.getNamedQuery("maxEventUsingTrainMsg")
							.setParameter("in_railroad",
									train69.getDestSubaddr())
							.setParameter("in_equip_initial",
									train69.getEquipInitial())
							.setParameter("in_equip_num",
									train69.getEquipNum())
							.setParameter("in_event_Type", "ICH")
							.setParameter("in_event_datetime",
									train69.getReportedDatetime());
					return query.list();
				}
				return null;
			}
		});
	}

	@Override
	public List getMaxICREventUsingReported(final Train69 train69) {
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.springframework.orm.hibernate3.HibernateCallback#
			 * doInHibernate(org.hibernate.Session)
			 */
			public Object doInHibernate(Session session)
					throws HibernateException, java.sql.SQLException {

				// Both lookups bind the reported time as in_event_datetime. In both lookups a
				// missing reported time returns null without a query.
				if (null != train69.getReportedDatetime()) {
					Query query = session
							.getNamedQuery("maxEventUsingTrainMsg")
							.setParameter("in_railroad",
									train69.getDestSubaddr())
							.setParameter("in_equip_initial",
									train69.getEquipInitial())
							.setParameter("in_equip_num",
									train69.getEquipNum())
							.setParameter("in_event_Type", "ICR")
							.setParameter("in_event_datetime",
									train69.getReportedDatetime());
					return query.list();
				}
				return null;
			}
		});
	}

	/**
	 * @see com.garsanex.control.dao.CarhireEventDao#findCarhireEventForTOL(java.util.Date,
	 *      java.util.Date, java.lang.String)
	 */
	@Override
	public List findCarhireEventForTOL(final Date fromDate, final Date toDate,
			final String road) {
		return getHibernateTemplate().executeFind(new HibernateCallback() {

			public Object doInHibernate(Session session)
					throws HibernateException, java.sql.SQLException {
				// A road-wide lookup of active "Y" events between fromDate and toDate. It is
				// limited to the four move types ICR, ICH, RMT and RLO, which are bound as a list
				// parameter.
				Query query = session.getNamedQuery("carhireEventForTOL")
						.setParameter("in_active", "Y")
						.setParameter("in_to_event_time_from", fromDate)
						.setParameter("in_to_event_time_to", toDate)
						.setParameter("in_road", road)
						.setParameterList("in_move_type",
								new String[] { "ICR", "ICH", "RMT", "RLO" });
				return query.list();
			}
		});
	}
	
	@Override
	public List<CarhireEventForTolMaster> findCarhireEventForTOLForNonCommand(final Date fromDate, final Date toDate,
			final String road,final List<UserArgs> userArgses) {
		try{
		// With at least one UserArgs, only the first entry's car initial and number are bound, and
		// any further entries are ignored. With an empty list, both are bound as null. Any
		// exception, including a NullPointerException from a null list, is rethrown wrapped in a
		// RuntimeException.
		if(userArgses.size() >0){
		return getHibernateTemplate().executeFind(new HibernateCallback() {

			public Object doInHibernate(Session session) throws HibernateException, java.sql.SQLException {
				Query query = session.getNamedQuery("carhireEventForTOL-Non-command")
						.setParameter("in_active", "Y")
						.setParameter("in_to_event_time_from", fromDate)
						.setParameter("in_to_event_time_to", toDate)
						.setParameter("in_road", road)
						.setParameter("init", userArgses.get(0).getEquipInit())
						.setParameter("num", userArgses.get(0).getEquipNum());
				return  query.list();
			}
		});
		}else{
			return getHibernateTemplate().executeFind(new HibernateCallback() {

				public Object doInHibernate(Session session) throws HibernateException, java.sql.SQLException {
					Query query = session.getNamedQuery("carhireEventForTOL-Non-command")
							.setParameter("in_active", "Y")
							.setParameter("in_to_event_time_from", fromDate)
							.setParameter("in_to_event_time_to", toDate)
							.setParameter("in_road", road)
							.setParameter("init", null)
							.setParameter("num", null);
					return  query.list();
				}
			});
			}
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public List<CarhireEventForSuppressHaulage> findCarhireEventForNonCMDHaulageSuppress(final String orgRoadmark,final List<UserArgs> userArgses) {
		// Uses the same split as findCarhireEventForTOLForNonCommand and also binds the first
		// entry's service period, or 0 when there are no entries. There is no try block, so
		// template exceptions propagate unchanged.
		if(userArgses.size()>0){
			return getHibernateTemplate().executeFind(new HibernateCallback() {

				public Object doInHibernate(Session session) throws HibernateException, java.sql.SQLException {
					Query query = session.getNamedQuery("findCarhireEventForNonCMDHaulageSuppress")
							.setParameter("in_road", orgRoadmark)
							.setParameter("init", userArgses.get(0).getEquipInit())
							.setParameter("num", userArgses.get(0).getEquipNum())
							.setParameter("period", userArgses.get(0).getServicePeriod());
					return  query.list();
				}
			});
		}else{
			return getHibernateTemplate().executeFind(new HibernateCallback() {

				public Object doInHibernate(Session session) throws HibernateException, java.sql.SQLException {
					Query query = session.getNamedQuery("findCarhireEventForNonCMDHaulageSuppress")
							.setParameter("in_road", orgRoadmark)
							.setParameter("init", null)
							.setParameter("num", null)
							.setParameter("period", 0);
					return  query.list();
				}
			});
			}
	}

	@Override
	public List getTolParameter(final CarhireEvent icr, final CarhireEvent ich,
			final ControlParameters road,final String switchType) {
		List list = getHibernateTemplate().executeFind(
				new HibernateCallback() {
					/*
					 * (non-Javadoc)
					 * 
					 * @see
					 * org.springframework.orm.hibernate3.HibernateCallback#
					 * doInHibernate(org.hibernate.Session)
					 */
					public Object doInHibernate(Session session) {
						try {
							Query query = session.getNamedQuery("findTOLParameter");
							// Switch type "I" binds both events' interchange roads and FSACs, so
							// it needs a non-null icr and ich. Each FSAC loses its leading zeros,
							// so "00412" is bound as "412", and a null FSAC is bound as null.
							if (switchType.equals("I")){
								query = query.setParameter("Switch_Type", switchType)
										.setParameter("Receipt_Roadmark", icr.getInterchangeRoad())
										.setParameter("Receipt_Fsac", icr.getFsac() != null ? StringUtils
												.trimLeadingCharacter(
														icr.getFsac(), '0')
												: null)
										.setParameter("Delivery_Roadmark", ich.getInterchangeRoad())
										.setParameter("Delivery_Fsac", ich.getFsac() != null ? StringUtils
												.trimLeadingCharacter(
														ich.getFsac(), '0')
												: null)
										.setParameter("Org_Roadmark", road.getId().getOrgRoadmark());
							}
							// Switch type "T" accepts a missing icr or ich and binds that event's
							// road and FSAC as null. Only the non-null events contribute values.
							if (switchType.equals("T")){
								query = query.setParameter("Switch_Type", switchType);
								if(icr!=null){
									query.setParameter("Receipt_Roadmark",icr.getInterchangeRoad());
									query.setParameter("Receipt_Fsac", icr.getFsac() != null ? StringUtils.trimLeadingCharacter(
											icr.getFsac(), '0') : null);
								}else{
									query.setParameter("Receipt_Roadmark", null);
									query.setParameter("Receipt_Fsac", null);
									
								}
								if(ich!=null){
									query.setParameter("Delivery_Roadmark",ich.getInterchangeRoad());
									query.setParameter("Delivery_Fsac", ich.getFsac() != null ? StringUtils.trimLeadingCharacter(
											ich.getFsac(), '0') : null);
								}else{ 
									query.setParameter("Delivery_Roadmark", null);
									query.setParameter("Delivery_Fsac", null);
								}
								query.setParameter("Org_Roadmark", road.getId().getOrgRoadmark());
							}
							return query.list();
						} catch (Exception ex) {
							// Every exception inside the callback is printed and becomes a null
							// result, including one from a null switchType or a null event in the
							// "I" branch. Callers must therefore expect null as well as an empty
							// list.
							ex.printStackTrace();
							return null;
						}
					}
				});

		return list;
	}

	@Override
	public boolean getTOLStatus(final CarhireEvent carhireEvent) {
		boolean status = false;
		List list = getHibernateTemplate().executeFind(
				new HibernateCallback() {
					/*
					 * (non-Javadoc)
					 * 
					 * @see
					 * org.springframework.orm.hibernate3.HibernateCallback#
					 * doInHibernate(org.hibernate.Session)
					 */
					public Object doInHibernate(Session session) throws HibernateException, java.sql.SQLException {
						Query query = session.getNamedQuery("getTOLStatus")
								.setParameter("carhire_event_id", carhireEvent.getCarhireEventId());

						return query.list();
					}
				});
		// The status is true when the getTOLStatus query returns at least one row for the event
		// id, and a null or empty result means false.
		if (null != list) {
			if (list.size() > 0) {
				status = true;
			}
		}
		return status;
	}
	
	@Override
	public List<CarhireEvent> findCarhireEventForTOLByCar(final Date time, final Date time1,final Equip equipment) {
		return getHibernateTemplate().executeFind(new HibernateCallback() {

			public Object doInHibernate(Session session)
					throws HibernateException, java.sql.SQLException {
				// The per-car form of findCarhireEventForTOL applies the same active flag and move
				// types, and adds the car's road, number and initial from the Equip.
				Query query = session.getNamedQuery("carhireEventForTOLByCar")
						.setParameter("in_active", "Y")
						.setParameter("in_to_event_time_from", time)
						.setParameter("in_to_event_time_to", time1)
						.setParameter("in_road", equipment.getRoadMark())
						.setParameter("in_equip_num", equipment.getEquipNum())
						.setParameter("in_equip_init", equipment.getEquipInit())
						.setParameterList("in_move_type",
								new String[] { "ICR", "ICH", "RMT", "RLO" });
				return query.list();
			}
		});
	}

	@Override
	public CarhireEvent findPreviouseDDCTICH(final CarhireEvent matchedcarhire) {
		List list = getHibernateTemplate().executeFind(new HibernateCallback() {

			public Object doInHibernate(Session session)
					throws HibernateException, java.sql.SQLException {
				// Binds the matched event's road, car and time, the time as the trigger time, and
				// returns the first row or null when there is none.
				Query query = session.getNamedQuery("findPreviouseDDCTICH")
						.setParameter("r_org_roadmark", matchedcarhire.getOrgRoadmark())
						.setParameter("r_equip_initial", matchedcarhire.getEquipInitial())
						.setParameter("r_equip_num", matchedcarhire.getEquipNum())
						.setParameter("r_trigger_datetime", matchedcarhire.getEventDatetime());
				return query.list();
			}
		});
		if (null != list)
			if (list.size() > 0)
				return (CarhireEvent) list.get(0);
		
		return null;
	}

	@Override
	public List<CarhireEvent> getCarHireTripByEventId(Integer carhireEventId) {
		// Unlike the template callbacks, this query runs directly on getSession(), so a
		// HibernateException reaches the caller without translation into a DataAccessException.
		Query query = getSession().getNamedQuery("carHireActiveEventsOfTripByEventId");
		query.setParameter("carhire_event_id", carhireEventId);
		return query.list();
	}
	@Override
	public List getOwnerMark(final String equipNum,final Timestamp eventDatetime) {
		return getHibernateTemplate().executeFind(
				new HibernateCallback() {
					/*
					 * (non-Javadoc)
					 * 
					 * @see
					 * org.springframework.orm.hibernate3.HibernateCallback#
					 * doInHibernate(org.hibernate.Session)
					 */
					public Object doInHibernate(Session session)
							throws HibernateException, java.sql.SQLException {
						Query query = session
								.getNamedQuery("get_mark_owner")
								.setParameter("equip_initial",equipNum)
								.setParameter("event_datetime",eventDatetime);

						return query.list();
					}
				});

	}
	
	@Override
	public CarhireEvent findPrevInterchangeForLCS_F(CarhireEvent carhireEvent) {
		Query query = getSession().getNamedQuery("findPrevInterchangeForLCS_F");
		query.setParameter("roadmark", carhireEvent.getOrgRoadmark());
		query.setParameter("init", carhireEvent.getEquipInitial());
		query.setParameter("num", carhireEvent.getEquipNum());
		query.setParameter("date", carhireEvent.getEventDatetime());
		query.setParameter("id", carhireEvent.getCarhireEventId());
		// Each list() call executes the query, so the emptiness check and the fetch are two
		// separate executions, and the first row of the second one is returned.
		// findNextInterchangeForLCS_F below works the same way.
		if(query.list().isEmpty())
			return null;
		return  (CarhireEvent) query.list().get(0);
	}

	@Override
	public CarhireEvent findNextInterchangeForLCS_F(CarhireEvent carhireEvent) {
		Query query = getSession().getNamedQuery("findNextInterchangeForLCS_F");
		query.setParameter("roadmark", carhireEvent.getOrgRoadmark());
		query.setParameter("init", carhireEvent.getEquipInitial());
		query.setParameter("num", carhireEvent.getEquipNum());
		query.setParameter("date", carhireEvent.getEventDatetime());
		query.setParameter("id", carhireEvent.getCarhireEventId());
		if(query.list().isEmpty())
			return null;
		return  (CarhireEvent) query.list().get(0);
	}

	@Override
	public List<CarhireEvent> findEventsUntillPrevInterchangeForLCS_F(
			CarhireEvent carhireEvent, CarhireEvent ichEvent) {
		Query query = getSession().getNamedQuery("findEventsUntillPrevInterchangeForLCS_F");
		query.setParameter("roadmark", carhireEvent.getOrgRoadmark());
		query.setParameter("init", carhireEvent.getEquipInitial());
		query.setParameter("num", carhireEvent.getEquipNum());
		query.setParameter("date", carhireEvent.getEventDatetime());
		query.setParameter("id", carhireEvent.getCarhireEventId());
		// The span is bound from the event's time (date) and the ICH event's time (date2). The
		// event id is bound as well, together with the road and car.
		query.setParameter("date2",ichEvent.getEventDatetime());
		return query.list();
	}

	@Override
	public List<CarhireEvent> findEventsUntillNextInterchangeForLCS_F(
			CarhireEvent carhireEvent, CarhireEvent ichEvent) {
		Query query = getSession().getNamedQuery("findEventsUntillNextInterchangeForLCS_F");
		query.setParameter("roadmark", carhireEvent.getOrgRoadmark());
		query.setParameter("init", carhireEvent.getEquipInitial());
		query.setParameter("num", carhireEvent.getEquipNum());
		query.setParameter("date", carhireEvent.getEventDatetime());
		query.setParameter("id", carhireEvent.getCarhireEventId());
		query.setParameter("date2",ichEvent.getEventDatetime());
		return query.list();
	}

	@Override
	public List<CarhireEvent> getCarhireEventsForIHH(String road,
			UserArgs userArg, int startNum, int lastNum) {
		try {
			Query query = getSession().getNamedQuery("getCarhireEventsForIHH");
			query.setParameter("roadmark", road);
			// A null userArg binds both the initial and the number as null, so the named query
			// decides how a road-wide request is handled.
			query.setParameter("init", userArg != null ? userArg.getEquipInit() : null);
			query.setParameter("num", userArg != null ? userArg.getEquipNum() : null);
			// Paging bounds are zero-based and inclusive at both ends, so startNum 0 and lastNum
			// 49 read the first 50 rows, and startNum 50 with lastNum 99 reads the next 50.
			query.setFirstResult(startNum);
			query.setMaxResults((lastNum - startNum + 1));
			return query.list();
		} catch (Exception e) {
			// logger is inherited from the Spring DAO base class. Any failure is logged, and the
			// method returns an empty list instead of throwing.
			logger.error(e);
		}
		return new ArrayList<CarhireEvent>();
	}

	@Override
	public int getCarhireEventsCountForIHH() {
		try {
			Query query = getSession().getNamedQuery("getCarhireEventsCountForIHH");
			// The named query's string is run again as a native SQL query with a fixed roadmark
			// literal, and the single result is read as a BigDecimal and narrowed to int. If the
			// result is null or of another type, the exception is caught, logged, and 0 is
			// returned.
			int count = (int) ((BigDecimal) getSession().createSQLQuery(query.getQueryString()).
					setParameter("roadmark", "TRRA").uniqueResult()).intValue();
			return count;
		} catch (Exception e) {
			logger.error(e);
		}
		return 0;
	}
	
	@Override
	public void flushAndClear() {
		// Writes all pending changes and then empties the session. Entities loaded earlier become
		// detached, so later changes to them need update or merge before they are saved.
		getSession().flush();
		getSession().clear();
	}

	@Override
	public List<CarhireEvent> findAllLoadSuppressHaulage(final String orgRoadMark) {
			return getHibernateTemplate().executeFind(new HibernateCallback() {

				public Object doInHibernate(Session session)
						throws HibernateException, java.sql.SQLException {
					Query query = session.getNamedQuery("findAllLoadSuppressHaulage");
					// The road-wide form binds only the roadmark, and the Equip overload below
					// adds the car's initial and number to a separate named query.
					query.setParameter("roadMark", orgRoadMark);
					return query.list();
				}
			});
		}

	@Override
	public List<CarhireEvent> findAllLoadSuppressHaulage(final Equip equip) {
			return getHibernateTemplate().executeFind(new HibernateCallback() {

				public Object doInHibernate(Session session)
						throws HibernateException, java.sql.SQLException {
					Query query = session.getNamedQuery("findAllLoadSuppressHaulageEquip");
					query.setParameter("roadMark", equip.getRoadMark());
					query.setParameter("in_equip_initial", equip.getEquipInit());
					query.setParameter("in_equip_num", equip.getEquipNum());
					return query.list();
				}
			});
		}
	
	@Override
	public List<CarhireEvent> findCorrespondingEmptyEvents(
			final CarhireEvent carhireEvent) {
		return getHibernateTemplate().executeFind(new HibernateCallback() {

			public Object doInHibernate(Session session)
					throws HibernateException, java.sql.SQLException {
				Query query = session.getNamedQuery("findCorrespondingEmptyEvents");
				// Binds the event's time, car and road, and the named query supplies the matching
				// rows. getRestEventsOfTheTrip at the end takes the same four values.
				query.setParameter("eventDatetime", carhireEvent.getEventDatetime());
				query.setParameter("in_equip_initial", carhireEvent.getEquipInitial());
				query.setParameter("in_equip_num", carhireEvent.getEquipNum());
				query.setParameter("in_org_roadmark", carhireEvent.getOrgRoadmark());
				return query.list();
			}
		});		
	}
	@Override
	public List<TolValidator> findAllValidateTOLByInactiveTrain69(final Equip equip) {
		return getHibernateTemplate().executeFind(new HibernateCallback() {

			public Object doInHibernate(Session session)
					throws HibernateException, java.sql.SQLException {
				// The validator lookups come in pairs: the Equip version restricts to one car and
				// the String version covers a whole road. All of them bind the same fixed category
				// "CMDC" and status "Create_TOL".
				Query query = session.getNamedQuery("findAllValodateTOLByInactiveTrain69Equip");
				query.setParameter("category", "CMDC");
				query.setParameter("status", "Create_TOL");
				query.setParameter("in_equip_initial", equip.getEquipInit());
				query.setParameter("in_equip_num", equip.getEquipNum());
				query.setParameter("in_road_mark", equip.getRoadMark());
				return query.list();
			}
		});
	}

	@Override
	public List<TolValidator> findAllValidateTOLByInactiveTrain69(final String orgRoadmark) {
		
		return getHibernateTemplate().executeFind(new HibernateCallback() {

			public Object doInHibernate(Session session)
					throws HibernateException, java.sql.SQLException {
				Query query = session.getNamedQuery("findAllValodateTOLByInactiveTrain69");
				query.setParameter("category", "CMDC");
				query.setParameter("status", "Create_TOL");
				query.setParameter("in_road_mark", orgRoadmark);
				return query.list();
			}
		});
	}
	
	
	@Override
	public List<TolValidator> findNotExistingValidateTOL(final Equip equip) {
		
		return getHibernateTemplate().executeFind(new HibernateCallback() {

			public Object doInHibernate(Session session)
					throws HibernateException, java.sql.SQLException {
				// Like findAllValidateTOLByInactiveTrain69, but it runs the
				// findNotExistingValidateTOL named queries. The per-car form binds initial, number
				// and road, and the road-wide form binds only the road.
				Query query = session.getNamedQuery("findNotExistingValidateTOLEquip");
				query.setParameter("category", "CMDC");
				query.setParameter("status", "Create_TOL");
				query.setParameter("in_equip_initial", equip.getEquipInit());
				query.setParameter("in_equip_num", equip.getEquipNum());
				query.setParameter("in_road_mark", equip.getRoadMark());
				return query.list();
			}
		});
	}
	
	@Override
	public List<TolValidator> findNotExistingValidateTOL(final String orgRoadmark) {
		
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, java.sql.SQLException {
				Query query = session.getNamedQuery("findNotExistingValidateTOL");
				query.setParameter("category", "CMDC");
				query.setParameter("status", "Create_TOL");
				query.setParameter("in_road_mark", orgRoadmark);
				return query.list();
			}
		});
	}

	@Override
	public List<TolValidator> findOneMintueCycles(final Equip equip) {
		
		return getHibernateTemplate().executeFind(new HibernateCallback() {

			public Object doInHibernate(Session session)
					throws HibernateException, java.sql.SQLException {
				// The one-minute cycle lookups follow the same pairing and bind the same category
				// and status literals as the other validator lookups.
				Query query = session.getNamedQuery("findOneMintueCyclesEquip");
				query.setParameter("category", "CMDC");
				query.setParameter("status", "Create_TOL");
				query.setParameter("in_equip_initial", equip.getEquipInit());
				query.setParameter("in_equip_num", equip.getEquipNum());
				query.setParameter("in_road_mark", equip.getRoadMark());
				return query.list();
			}
		});
	}
	 
	@Override
	public List<TolValidator> findOneMintueCycles(final String orgRoadmark) {
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, java.sql.SQLException {
				Query query = session.getNamedQuery("findOneMintueCycles");
				query.setParameter("category", "CMDC");
				query.setParameter("status", "Create_TOL");
				query.setParameter("in_road_mark", orgRoadmark);
				return query.list();
			}
		});
	}

	@Override
	public List<TolValidator> findSameHourIntermedateSwith(final Equip equip) {
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, java.sql.SQLException {
				List<TolValidator> tolValidators=new ArrayList<TolValidator>();
				// This lookup also binds TOL type "I". list() runs twice, once for the size test
				// and once for the rows that are added.
				Query query = session.getNamedQuery("findSameHourIntermedateSwithEquip");
				query.setParameter("category", "CMDC");
				query.setParameter("status", "Create_TOL");
				query.setParameter("in_equip_initial", equip.getEquipInit());
				query.setParameter("in_equip_num", equip.getEquipNum());
				query.setParameter("in_road_mark", equip.getRoadMark());
				query.setParameter("in_tol_type", "I");
				// only a group of more than one switch counts
				if(query.list().size()>1)
					tolValidators.addAll(query.list());
				return tolValidators;
			}
		});
	}

	@Override
	public List<TolValidator> findSameHourIntermedateSwith(final String orgRoadmark) {
		
		return getHibernateTemplate().executeFind(new HibernateCallback() {

			public Object doInHibernate(Session session)
					throws HibernateException, java.sql.SQLException {
				List<TolValidator> tolValidators=new ArrayList<TolValidator>();
				Query query = session.getNamedQuery("findSameHourIntermedateSwith");
				query.setParameter("category", "CMDC");
				query.setParameter("status", "Create_TOL");
				query.setParameter("in_road_mark", orgRoadmark);
				query.setParameter("in_tol_type", "I");
				// A single match yields an empty list rather than that one row, and no match also
				// yields an empty list, so the result is never null.
				if(query.list().size()>1)
					tolValidators.addAll(query.list());
				return tolValidators;
			}
		});
	}

	@Override
	public List<CarhireEvent> getRestEventsOfTheTrip(final CarhireEvent carhireEvent) {
		return getHibernateTemplate().executeFind(new HibernateCallback() {

			public Object doInHibernate(Session session)
					throws HibernateException, java.sql.SQLException {
				// Binds the event's time, car and road to getRestEventsOfTheTrip. Which of the
				// trip's remaining events come back is decided by that named query.
				Query query = session.getNamedQuery("getRestEventsOfTheTrip");
				query.setParameter("eventDatetime", carhireEvent.getEventDatetime());
				query.setParameter("in_equip_initial", carhireEvent.getEquipInitial());
				query.setParameter("in_equip_num", carhireEvent.getEquipNum());
				query.setParameter("in_org_roadmark", carhireEvent.getOrgRoadmark());
				return query.list();
			}
		});
	}
}
