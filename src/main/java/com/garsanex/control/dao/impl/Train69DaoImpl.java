/*
 * Hibernate data access for Train69 rows, which hold both TRAIN69 and TRAIN62 messages, told apart
 * by the trainMsgType column. Save and update pass straight to the Spring HibernateTemplate. The
 * finders build DetachedCriteria or run named queries and return rows still awaiting processing,
 * meaning processedDate is null. The criteria finders share one pattern: filter on hasError and
 * message type, optionally narrow to one car and a one-month messageDatetime window, then sort by
 * messageDatetime and groupNum so callers handle rows in arrival order. The named-query finders
 * run inside a HibernateCallback and log any failure; all but the violation list then return an
 * empty list, and the violation list returns null.
 */
package com.garsanex.control.dao.impl;

import com.garsanex.control.dao.Train69Dao;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.Train69;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class Train69DaoImpl extends HibernateDaoSupport implements
		Train69Dao {
	private static final Logger log = Logger.getLogger(Train69DaoImpl.class);

	public void save(final Train69 train69) {
		getHibernateTemplate().save(train69);
	}
	
	public void update(final Train69 train69) {
		getHibernateTemplate().update(train69);
	}
	
	/**
	 * Returns error-free, unprocessed TRAIN69 rows ordered by messageDatetime, then messageNumber,
	 * then groupNum, so the groups of one message stay together and in sequence.
	 */
	public List getAllforTrain69Proces() {
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(Train69.class);
		detachedCriteria
				.add(Restrictions.eq("hasError", "N"));
		detachedCriteria.add(Restrictions.isNull("processedDate"));
		detachedCriteria
				.add(Restrictions.eq("trainMsgType", "TRAIN69"));
		detachedCriteria.addOrder(Order.asc("messageDatetime"));
		detachedCriteria.addOrder(Order.asc("messageNumber"));
		detachedCriteria.addOrder(Order.asc("groupNum"));
		return getHibernateTemplate().findByCriteria(detachedCriteria);
	}
	
	/**
	 * Uses the same filter for TRAIN62 rows, but the ordering has no messageNumber, so rows
	 * sharing a messageDatetime are ordered only by groupNum.
	 */
	public List getAllforTrain62Proces() {
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(Train69.class);
		detachedCriteria
				.add(Restrictions.eq("hasError", "N"));
		detachedCriteria.add(Restrictions.isNull("processedDate"));
		detachedCriteria
				.add(Restrictions.eq("trainMsgType", "TRAIN62"));
		detachedCriteria.addOrder(Order.asc("messageDatetime"));
		detachedCriteria.addOrder(Order.asc("groupNum"));
		return getHibernateTemplate().findByCriteria(detachedCriteria);
	}

	/**
	 * Narrows the TRAIN69 selection to one car and to the month of the equipment's service period.
	 * The car's road mark is matched against destSubaddr, along with its initial and number.
	 * Throws ParseException if the service period followed by "01" does not parse with
	 * dateFormat_YYYY_MM_DD.
	 */
	public List<Train69> getAllforTrain69ProcessByCar(Equip equipment)
			throws ParseException {
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(Train69.class);
		detachedCriteria.add(Restrictions.eq("destSubaddr",
				equipment.getRoadMark()));
		detachedCriteria.add(Restrictions.eq("equipInitial",
				equipment.getEquipInit()));
		detachedCriteria.add(Restrictions.eq("equipNum",
				equipment.getEquipNum()));
		detachedCriteria
				.add(Restrictions.eq("hasError", "N"));
		detachedCriteria.add(Restrictions.isNull("processedDate"));
		detachedCriteria
				.add(Restrictions.eq("trainMsgType", "TRAIN69"));
		Calendar calendarFrom = Calendar.getInstance();
		// Appending "01" makes the parsed date the first day of the service period's month, which
		// becomes the lower bound of the window.
		calendarFrom.setTime(dateFormat_YYYY_MM_DD.parse(equipment
				.getServicePeriod() + "01"));
		calendarFrom.set(Calendar.HOUR, 0);
		calendarFrom.set(Calendar.MINUTE, 0);
		calendarFrom.set(Calendar.SECOND, 0);

		Calendar calendarTo = Calendar.getInstance();
		calendarTo.setTime(dateFormat_YYYY_MM_DD.parse(equipment
				.getServicePeriod() + "01"));
		// The upper bound is the last day of the same month. For a non-leap February the maximum
		// is 28, so the window runs from the 1st at 00:00:00 to the 28th at 23:59:59.
		calendarTo.set(Calendar.DATE, calendarFrom
				.getActualMaximum(Calendar.DATE));

		// HOUR is the 12-hour field, but the parsed time is at the start of the day, so a lenient
		// set to 23 still lands on the day's last hour.
		calendarTo.set(Calendar.HOUR, 23);
		calendarTo.set(Calendar.MINUTE, 59);
		calendarTo.set(Calendar.SECOND, 59);

		// The between restriction includes both bounds, so rows on the first and last day of the
		// month both match.
		detachedCriteria.add(Restrictions.between("messageDatetime",
				new Timestamp(calendarFrom.getTime().getTime()),
				new Timestamp(calendarTo.getTime().getTime())));
		detachedCriteria.addOrder(Order.asc("messageDatetime"));
		detachedCriteria.addOrder(Order.asc("groupNum"));

		return (List<Train69>) getHibernateTemplate().findByCriteria(
				detachedCriteria);
	}

	/**
	 * Applies the same car and month selection as the TRAIN69 variant, here for TRAIN62 rows.
	 */
	public List<Train69> getAllforTrain62ProcessByCar(Equip equipment)
			throws ParseException {
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(Train69.class);
		detachedCriteria.add(Restrictions.eq("destSubaddr",
				equipment.getRoadMark()));
		detachedCriteria.add(Restrictions.eq("equipInitial",
				equipment.getEquipInit()));
		detachedCriteria.add(Restrictions.eq("equipNum",
				equipment.getEquipNum()));
		detachedCriteria
				.add(Restrictions.eq("hasError", "N"));
		detachedCriteria.add(Restrictions.isNull("processedDate"));
		detachedCriteria
				.add(Restrictions.eq("trainMsgType", "TRAIN62"));
		Calendar calendarFrom = Calendar.getInstance();
		calendarFrom.setTime(dateFormat_YYYY_MM_DD.parse(equipment
				.getServicePeriod() + "01"));
		calendarFrom.set(Calendar.HOUR, 0);
		calendarFrom.set(Calendar.MINUTE, 0);
		calendarFrom.set(Calendar.SECOND, 0);

		Calendar calendarTo = Calendar.getInstance();
		calendarTo.setTime(dateFormat_YYYY_MM_DD.parse(equipment
				.getServicePeriod() + "01"));
		calendarTo.set(Calendar.DATE, calendarFrom
				.getActualMaximum(Calendar.DATE));

		calendarTo.set(Calendar.HOUR, 23);
		calendarTo.set(Calendar.MINUTE, 59);
		calendarTo.set(Calendar.SECOND, 59);

		detachedCriteria.add(Restrictions.between("messageDatetime",
				new Timestamp(calendarFrom.getTime().getTime()),
				new Timestamp(calendarTo.getTime().getTime())));
		detachedCriteria.addOrder(Order.asc("messageDatetime"));
		detachedCriteria.addOrder(Order.asc("groupNum"));

		return (List<Train69>) getHibernateTemplate().findByCriteria(
				detachedCriteria);
	}

	/**
	 * Selects unprocessed MNNR rows flagged with errors (hasError Y) so they can be reprocessed.
	 * Calendar months are zero-based, so each month argument below is one less than the calendar
	 * month number.
	 */
	public List getAllforMNNRTrain69Proces() {
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(Train69.class);
		detachedCriteria
				.add(Restrictions.eq("destSubaddr", "MNNR"));
		detachedCriteria.add(Restrictions.eq("hasError",
				"Y"));
		detachedCriteria.add(Restrictions.isNull("processedDate"));
		Calendar calendarStart = Calendar.getInstance();
		calendarStart.set(2013, 11, 1, 1, 0, 0);
		Calendar calendarEnd = Calendar.getInstance();
		calendarEnd.set(2014, 1, 1, 1, 0, 0);

		log.info(" calendarStart " + calendarStart.getTime());
		log.info(" calendarEnd " + calendarEnd.getTime());

		// A row qualifies when either lcsDatetime or reportedDatetime is earlier than calendarEnd.
		// A null on one side does not exclude a row whose other timestamp qualifies.
		detachedCriteria
				.add(Restrictions.or(
				Restrictions.lt("lcsDatetime", calendarEnd.getTime()),
				Restrictions.lt("reportedDatetime", calendarEnd.getTime())));

		detachedCriteria.addOrder(Order.asc("messageDatetime"));
		detachedCriteria.addOrder(Order.asc("groupNum"));

		return getHibernateTemplate().findByCriteria(detachedCriteria);
	}

	/**
	 * Makes the same error-reprocessing selection for TRRA rows, but bounded on both sides. Either
	 * timestamp must fall between calendarStart and calendarEnd, inclusive, and the end is the
	 * last second of that month.
	 */
	public List getAllforTRRATrain69Proces() {
		DetachedCriteria detachedCriteria = DetachedCriteria.forClass(Train69.class);
		detachedCriteria.add(Restrictions.eq("destSubaddr", "TRRA"));
		detachedCriteria.add(Restrictions.eq("hasError", "Y"));
		detachedCriteria.add(Restrictions.isNull("processedDate"));
		Calendar calendarStart = Calendar.getInstance();
		calendarStart.set(2016, 11, 1, 1, 0, 0);
		Calendar calendarEnd = Calendar.getInstance();
		calendarEnd.set(2016, 11, 31, 23, 59, 59);

		log.info(" calendarStart " + calendarStart.getTime());
		log.info(" calendarEnd " + calendarEnd.getTime());

		detachedCriteria.add(Restrictions.or(Restrictions.between("lcsDatetime",calendarStart.getTime(),calendarEnd.getTime()),
				Restrictions.between("reportedDatetime",calendarStart.getTime(),calendarEnd.getTime())));
		detachedCriteria.addOrder(Order.asc("messageDatetime"));
		detachedCriteria.addOrder(Order.asc("groupNum"));
		return getHibernateTemplate().findByCriteria(detachedCriteria);
	}

	/**
	 * Runs the named query findPreviousDayTrain69VialationList, whose rows come back as Object
	 * arrays shaped by that query. On any exception the error is logged and null is returned, so
	 * callers must check for null, unlike with the other named-query finders.
	 */
	public List<Object[]> findPreviousDayTrain69VialationList() {
		List<Object[]> returnList = getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						try {
							Query query = session.getNamedQuery("findPreviousDayTrain69VialationList");
							return query.list();
						} catch (Exception ex) {
							log.error(ex.getCause(), ex);
						}
						return null;
					}
				});
		return returnList;
	}

	/**
	 * Runs a named query without parameters. A failure is logged and yields an empty list instead
	 * of an exception.
	 */
	public List<Train69> getAllLCSforTrain69Process() {
		List<Train69> returnList = getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						try {
							Query query = session.getNamedQuery("getAllLCSforTrain69Process");
							return query.list();
						} catch (Exception ex) {
							log.error(ex.getCause(), ex);
						}
						return new ArrayList<Train69>();
					}
				});
		return returnList;
	}

	/**
	 * Follows the same callback pattern against the report named query, again returning an empty
	 * list on failure.
	 */
	public List<Train69> getAllReportforTrain69Process() {
		List<Train69> returnList = getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						try {
							Query query = session.getNamedQuery("getAllReportforTrain69Process");
							return query.list();
						} catch (Exception ex) {
							log.error(ex.getCause(), ex);
						}
						return new ArrayList<Train69>();
					}
				});
		return returnList;
	}

	/**
	 * Binds the car's road mark, initial and number as strings to the named parameters
	 * destSubaddr, equipInitial and equipNum. The equipment parameter is final so the anonymous
	 * callback can read it.
	 */
	public List<Train69> getAllLCSforTrain69ProcessByCar(final Equip equipment) {
		List<Train69> returnList = getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						try {
							Query query = session.getNamedQuery("getAllLCSforTrain69ProcessByCar");
							query.setString("destSubaddr", equipment.getRoadMark());
							query.setString("equipInitial", equipment.getEquipInit());
							query.setString("equipNum", equipment.getEquipNum());
							return query.list();
						} catch (Exception ex) {
							log.error(ex.getCause(), ex);
						}
						return new ArrayList<Train69>();
					}
				});
		return returnList;
	}

	/**
	 * Binds the car the same way as the LCS variant does, but runs the report-oriented named
	 * query.
	 */
	public List<Train69> getAllReportforTrain69ProcessByCar(final Equip equipment) {
		List<Train69> returnList = getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						try {
							Query query = session.getNamedQuery("getAllReportforTrain69ProcessByCar");
							query.setString("destSubaddr", equipment.getRoadMark());
							query.setString("equipInitial", equipment.getEquipInit());
							query.setString("equipNum", equipment.getEquipNum());
							return query.list();
						} catch (Exception ex) {
							log.error(ex.getCause(), ex);
						}
						return new ArrayList<Train69>();
					}
				});
		return returnList;
	}

}
