/*
 * Reads and writes Train28 report records and the rows matched against them through Spring's
 * HibernateTemplate: pending unprocessed records, issued TOL rows, control parameters, car-hire
 * events, Train69 rows and overlapping Train28 records. Most lookups build a Hibernate criteria or
 * HQL string from a Train28 or Equip value and run it in one call, so no state is shared between
 * calls beyond the session factory supplied through HibernateDaoSupport. Time matching takes three
 * forms: a window from 24 hours before to one minute after the message time, a whole-hour window
 * around each relief time, and a service-period month built from the equipment's service period.
 * Several Equip-based queries switch to a road-wide form when both equipment initial and number
 * are "*".
 */
package com.garsanex.control.dao.impl;

import com.garsanex.control.dao.Train28Dao;
import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.CmdcTolIssued;
import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.TolIssued;
import com.garsanex.control.model.Train28;
import com.garsanex.control.model.Train69;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Gets its HibernateTemplate and session from HibernateDaoSupport, so a SessionFactory must be set
 * on it before any method runs.
 */
public class Train28DaoImpl extends HibernateDaoSupport implements
		Train28Dao {

	/**
	 * Passes the entity straight to the template; whether a transaction is open and how errors are
	 * translated depends on the template's setup.
	 */
	public void save(Object obj) {
		getHibernateTemplate().save(obj);
	}

	public void update(Object obj) {
		getHibernateTemplate().update(obj);
	}

	public void delete(Object obj) {
		getHibernateTemplate().delete(obj);
	}

	/**
	 * Pending records are those flagged hasError "N" that have no processedDate yet; no ordering
	 * is applied, unlike the ordered variants further down.
	 */
	public List getAllforTrain28Process() {
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(Train28.class);
		detachedCriteria.add(Restrictions.eq("hasError", "N"));
		detachedCriteria.add(Restrictions.isNull("processedDate"));
		
		return getHibernateTemplate().findByCriteria(detachedCriteria);
	}

	/**
	 * True when at least one ControlParameters row exists for the record's destination subaddress
	 * with the flag for its report type set to 'Y'. Only types 80 to 86 add a flag test. Any other
	 * report type leaves just the roadmark filter, so any parameter row for that road gives true.
	 * A null report type throws on equals.
	 */
	public boolean getIsProcessTrain28Type(Train28 train28) {
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(ControlParameters.class);
		detachedCriteria
				.add(Restrictions.eq("id.orgRoadmark", train28.getDestSubaddr()));
		if (train28.getReportType().equals("80")) {
			detachedCriteria.add(Restrictions.eq("processTrain28Type80", 'Y'));
		} else if (train28.getReportType().equals("81"))  {
			detachedCriteria.add(Restrictions.eq("processTrain28Type81", 'Y'));			
		} else if (train28.getReportType().equals("82"))  {
			detachedCriteria.add(Restrictions.eq("processTrain28Type82", 'Y'));						
		} else if (train28.getReportType().equals("83"))  {
			detachedCriteria.add(Restrictions.eq("processTrain28Type83", 'Y'));						
		} else if (train28.getReportType().equals("84"))  {
			detachedCriteria.add(Restrictions.eq("processTrain28Type84", 'Y'));						
		} else if (train28.getReportType().equals("85"))  {
			detachedCriteria.add(Restrictions.eq("processTrain28Type85", 'Y'));						
		} else if (train28.getReportType().equals("86"))  {
			detachedCriteria.add(Restrictions.eq("processTrain28Type86", 'Y'));						
		}

		// Loads the whole matching list only to test whether it is empty.
		return getHibernateTemplate().findByCriteria(detachedCriteria).size() > 0;
	}

	/**
	 * Finds the first CmdcTolIssued row that matches this record's road, report type, equipment,
	 * location, A/B statuses and all three relief times. Returns null when nothing matches. With
	 * no ordering added, "first" is whatever order the database returns.
	 */
	public CmdcTolIssued findTOLIssueByTrain28(Train28 train28) {
		Date startDate ;
		Date endDate ;
		
		// Transmission window runs from 24 hours before the message time to one minute after it;
		// for a message at 10:00 that is 10:00 the previous day through 10:01.
		Calendar cal = new GregorianCalendar();
		cal.setTime(train28.getMessageDatetime());
		cal.add(Calendar.HOUR_OF_DAY, -24);
		startDate = cal.getTime();


		cal = new GregorianCalendar();
		cal.setTime(train28.getMessageDatetime());
		cal.add(Calendar.MINUTE, 1);
		endDate = cal.getTime();

		
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(CmdcTolIssued.class);

		detachedCriteria.add(Expression.between("dateTransmitted", new Date(startDate
				.getTime()),new Date(
				endDate.getTime())));

		detachedCriteria.add(Expression.eq("switchRoad", train28
				.getDestSubaddr()));
		detachedCriteria.add(Expression.eq("reportType", train28
				.getReportType()));
		detachedCriteria.add(Expression.eq("equipInitial", train28
				.getEquipInitial()));
		// Compares the equipment number as the decimal text of Integer.valueOf, so text such as
		// 000123 would be matched as 123.
		detachedCriteria.add(Expression.eq("equipNum", (Integer.valueOf(train28
				.getEquipNum())).toString()));
		// Only the first six characters of the junction SPLC are compared; a junction SPLC shorter
		// than six characters throws StringIndexOutOfBoundsException here.
		detachedCriteria.add(Expression.eq("locationSplc", train28
				.getJunctionSplc().substring(0, 6)));
		detachedCriteria
				.add(Expression.eq("AStatus", train28.getALoadEmptyStatus()));
		detachedCriteria
				.add(Expression.eq("BStatus", train28.getBLoadEmptyStatus()));

		// Each relief time is matched within its whole hour
		cal.setTime(train28.getStartTimeReliefA());
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		startDate = cal.getTime();


		cal = new GregorianCalendar();
		cal.setTime(train28.getStartTimeReliefA());
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.MILLISECOND, 999);


		endDate = cal.getTime();

		detachedCriteria.add(Expression.between("startTimeReliefA", new Date(startDate.getTime()),new Date(
				endDate.getTime())));
		cal.setTime(train28.getEndTimeReliefA());
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		startDate = cal.getTime();

		cal = new GregorianCalendar();
		cal.setTime(train28.getEndTimeReliefA());
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.MILLISECOND, 999);

		endDate = cal.getTime();

		detachedCriteria.add(Expression.between("endTimeReliefA", new Date(startDate
				.getTime()), new Date(endDate.getTime())));
		cal.setTime(train28.getEndTimeReliefB());
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		startDate = cal.getTime();

		cal = new GregorianCalendar();
		cal.setTime(train28.getEndTimeReliefB());
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.MILLISECOND, 999);

		endDate = cal.getTime();

		detachedCriteria.add(Expression.between("endTimeReliefB", new Date(startDate
				.getTime()), new Date(endDate.getTime())));

		List list = getHibernateTemplate().findByCriteria(detachedCriteria);
		if (list.size() > 0) {
			return (CmdcTolIssued) list.get(0);
		}

		return null;
	}

	/**
	 * Matches TolIssued rows like findTOLIssueByTrain28, with three differences. The equipment
	 * number and full junction SPLC are compared unchanged. The 24-hour transmission window is
	 * computed but never added. For report type 81 the B status and B end time are left out.
	 * Returns the first row found, or null.
	 */
	public TolIssued findTOLIssuedByTrain28(Train28 train28) {
		Date startDate;
		Date endDate;

		Calendar cal = new GregorianCalendar();
		cal.setTime(train28.getMessageDatetime());
		cal.add(Calendar.HOUR_OF_DAY, -24);
		startDate = cal.getTime();


		cal = new GregorianCalendar();
		cal.setTime(train28.getMessageDatetime());
		cal.add(Calendar.MINUTE, 1);
		endDate = cal.getTime();


		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(TolIssued.class);

		detachedCriteria.add(Expression.eq("switchRoad", train28
				.getDestSubaddr()));
		detachedCriteria.add(Expression.eq("reportType", train28
				.getReportType()));
		detachedCriteria.add(Expression.eq("equipInitial", train28
				.getEquipInitial()));
		detachedCriteria.add(Expression.eq("equipNum", train28.getEquipNum()));
		detachedCriteria.add(Expression.eq("locationSplc", train28
				.getJunctionSplc()));
		detachedCriteria
				.add(Expression.eq("aStatus", train28.getALoadEmptyStatus()));

		// Type 81 matching ignores the B side, the same rule getAllforTrain28TOLProcessor applies
		// in HQL.
		if (!train28.getReportType().equals("81")) {
			detachedCriteria
					.add(Expression.eq("bStatus", train28.getBLoadEmptyStatus()));
		}
		
		cal = new GregorianCalendar();
		cal.setTime(train28.getStartTimeReliefA());
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		startDate = cal.getTime();

		cal = new GregorianCalendar();
		cal.setTime(train28.getStartTimeReliefA());
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.MILLISECOND, 999);

		endDate = cal.getTime();

		detachedCriteria.add(Expression.between("startTimeReliefA", new Date(startDate
				.getTime()), new Date(endDate.getTime())));

		cal = new GregorianCalendar();
		cal.setTime(train28.getEndTimeReliefA());
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		startDate = cal.getTime();

		cal = new GregorianCalendar();
		cal.setTime(train28.getEndTimeReliefA());
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.MILLISECOND, 999);

		endDate = cal.getTime();

		detachedCriteria.add(Expression.between("endTimeReliefA", new Date(startDate
				.getTime()), new Date(endDate.getTime())));

		// The B end time is read before the type 81 check, so it must be non-null even for type 81
		// records.
		cal = new GregorianCalendar();
		cal.setTime(train28.getEndTimeReliefB());
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		startDate = cal.getTime();

		cal = new GregorianCalendar();
		cal.setTime(train28.getEndTimeReliefB());
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.MILLISECOND, 999);

		endDate = cal.getTime();

		if (!train28.getReportType().equals("81")) {
			detachedCriteria.add(Expression.between("endTimeReliefB", new Date(startDate
					.getTime()), new Date(endDate.getTime())));
		}
		
		List list = getHibernateTemplate().findByCriteria(detachedCriteria);
		if (list.size() > 0) {
			return (TolIssued) list.get(0);
		}

		return null;
	}

	/**
	 * Runs the named query searchTrain28CriteriaWithFromToDtm with no parameters bound; the passed
	 * record is not used.
	 */
	public List getAllforTrain28ProcessByType(Train28 train28) {
		Query query = this.getSession().getNamedQuery(
				"searchTrain28CriteriaWithFromToDtm");
		
		return query.list();
	}

	/**
	 * Pending records (hasError "N", no processedDate) whose report type is in the given array.
	 * They are sorted by message time, then group number, so callers see them in arrival order
	 * with ties broken by group.
	 */
	public List<Train28> getAllforTrain28ProcessByTypes(String []reportTypes) {
		DetachedCriteria detachedCriteria = DetachedCriteria.forClass(Train28.class);
		detachedCriteria.add(Restrictions.eq("hasError", "N"));
		detachedCriteria.add(Restrictions.isNull("processedDate"));
		detachedCriteria.add(Restrictions.in("reportType", reportTypes));

		detachedCriteria.addOrder(Order.asc("messageDatetime"));
		detachedCriteria.addOrder(Order.asc("groupNum"));
		
		
		return getHibernateTemplate().findByCriteria(detachedCriteria);
	}

	/**
	 * Same filter and ordering as getAllforTrain28ProcessByTypes but for every report type.
	 */
	public List<Train28> getAllforTrain28ProcessByAllTypes() {
		DetachedCriteria detachedCriteria = DetachedCriteria.forClass(Train28.class);
		detachedCriteria.add(Restrictions.eq("hasError", "N"));
		detachedCriteria.add(Restrictions.isNull("processedDate"));

		detachedCriteria.addOrder(Order.asc("messageDatetime"));
		detachedCriteria.addOrder(Order.asc("groupNum"));
		
		
		return getHibernateTemplate().findByCriteria(detachedCriteria);
	}

	/**
	 * Pending records for one car (road mark, initial, number) whose A start relief time falls in
	 * the equipment's service-period month. The month start comes from parsing the service period
	 * with "01" appended through dateFormat_YYYY_MM_DD, which may throw ParseException.
	 */
	public List<Train28> getAllforTrain28ProcessByAllTypesByCar(Equip equipment) throws ParseException{
		DetachedCriteria detachedCriteria = DetachedCriteria.forClass(Train28.class);
		detachedCriteria.add(Restrictions.eq("destSubaddr", equipment.getRoadMark()));		
		detachedCriteria.add(Restrictions.eq("equipInitial", equipment.getEquipInit()));		
		detachedCriteria.add(Restrictions.eq("equipNum", equipment.getEquipNum()));
		detachedCriteria.add(Restrictions.eq("hasError", "N"));
		

		
		Calendar calendarFrom = Calendar.getInstance();
		// Both calendars parse the same text, so they fall in the same month. getActualMaximum on
		// calendarFrom therefore gives the right last day for calendarTo; for a February in a leap
		// year that is 29.
		calendarFrom.setTime(dateFormat_YYYY_MM_DD.parse(equipment.getServicePeriod()+"01"));
		
		calendarFrom.set(Calendar.HOUR, 0);
		calendarFrom.set(Calendar.MINUTE, 0);
		calendarFrom.set(Calendar.SECOND, 0);

		Calendar calendarTo = Calendar.getInstance();
		calendarTo.setTime(dateFormat_YYYY_MM_DD.parse(equipment.getServicePeriod()+"01"));
		
		calendarTo.set(Calendar.DAY_OF_MONTH, calendarFrom.getActualMaximum(Calendar.DAY_OF_MONTH));
			
		calendarTo.set(Calendar.HOUR, 23);
		calendarTo.set(Calendar.MINUTE, 59);
		calendarTo.set(Calendar.SECOND, 59);
		
		// Bounds are passed as Timestamps built from the calendars' millisecond values, so the
		// between covers the month start through the adjusted end on its last day.
		detachedCriteria.add(Restrictions.between("startTimeReliefA", new Timestamp (calendarFrom.getTime().getTime()), 
				new Timestamp (calendarTo.getTime().getTime())));
		
		detachedCriteria.add(Restrictions.isNull("processedDate"));

		detachedCriteria.addOrder(Order.asc("messageDatetime"));
		detachedCriteria.addOrder(Order.asc("groupNum"));
		
		
		return getHibernateTemplate().findByCriteria(detachedCriteria);
	}

	
	/**
	 * Loads a car's Train28 records for reverting, whatever their processedDate. It keeps only
	 * rows whose destination subaddress differs from both the switch roadmark and the responsible
	 * roadmark, and whose hasError is "N". When initial and number are both "*" it takes every
	 * such row for the road with an A start time on or after the month start, with no upper bound.
	 * Otherwise it restricts to the car and to rows where either A relief time falls inside the
	 * month.
	 */
	public List<Train28> getAllforRevertingTrain28ProcessByAllTypesByCar(Equip equipment) throws ParseException{
		Calendar calendarFrom = Calendar.getInstance();
		calendarFrom.setTime(dateFormat_YYYY_MM_DD.parse(equipment.getServicePeriod()+"01"));
		calendarFrom.set(Calendar.HOUR, 0);
		calendarFrom.set(Calendar.MINUTE, 0);
		calendarFrom.set(Calendar.SECOND, 0);

		Calendar calendarTo = Calendar.getInstance();
		calendarTo.setTime(dateFormat_YYYY_MM_DD.parse(equipment.getServicePeriod()+"01"));
		
		calendarTo.set(Calendar.DAY_OF_MONTH, calendarFrom.getActualMaximum(Calendar.DAY_OF_MONTH));
			
		calendarTo.set(Calendar.HOUR, 23);
		calendarTo.set(Calendar.MINUTE, 59);
		calendarTo.set(Calendar.SECOND, 59);
		
		System.out.print(">>>>>>"+dateFormat_YYYY_MM_DD.parse(equipment.getServicePeriod()+"01"));
		System.out.print(">>>>>>"+equipment.getServicePeriod());
		System.out.print(">>>>>>"+calendarFrom.getTime()+" "+calendarTo.getTime());
		
		// Both fields must be "*" to take the road-wide branch; a single "*" is compared literally
		// in the per-car query.
		if (equipment.getEquipInit().equals("*") && equipment.getEquipNum().equals("*")) {
			StringBuilder sqlBuilder = new StringBuilder();

			sqlBuilder.append(" select t28 ");
			sqlBuilder.append("                   from Train28 t28  ");
			sqlBuilder.append("			 		  where   t28.destSubaddr=:roadMark ");
			sqlBuilder.append("            and    ");
			sqlBuilder.append("          t28.startTimeReliefA >= :mDate1 ");
			sqlBuilder.append("          and    ");
			sqlBuilder.append("          t28.destSubaddr not in (t28.switchRoadmark, t28.responsibleRoadmark) ");

			sqlBuilder.append("          and   ");
			sqlBuilder.append(" 		t28.hasError 			=:noError ");

			// Named parameters are matched by position between the two arrays, so names and values
			// must stay in the same order.
			return 
			 getHibernateTemplate().findByNamedParam(sqlBuilder.toString(), 
					new String[] {"roadMark", "mDate1", "noError"},
					new Object[] {equipment.getRoadMark(), new Timestamp(calendarFrom.getTime().getTime()), "N"});
			
			
		}
		else {
			StringBuilder sqlBuilder = new StringBuilder();

			sqlBuilder.append(" select t28 ");
			sqlBuilder.append("                   from Train28 t28  ");
			sqlBuilder.append("			 		  where   t28.destSubaddr=:roadMark ");
			sqlBuilder.append("            and    ");
			sqlBuilder.append("          t28.equipInitial=:equipInitial ");
			sqlBuilder.append("          and    ");
			sqlBuilder.append("          t28.equipNum =:equipNum ");
			sqlBuilder.append("          and    ");
			sqlBuilder.append("          ( (t28.startTimeReliefA between :mDate1 and :mDate2) ");
			sqlBuilder.append("			  OR ");
			sqlBuilder.append("            (t28.endTimeReliefA between :mDate1 and :mDate2) ");
			sqlBuilder.append("           ");			
			sqlBuilder.append("           )");
			
			sqlBuilder.append("and    ");
			sqlBuilder.append("          t28.destSubaddr not in (t28.switchRoadmark, t28.responsibleRoadmark) ");

			sqlBuilder.append("          and   ");
			sqlBuilder.append(" 		t28.hasError 			=:noError ");

			return 
			 getHibernateTemplate().findByNamedParam(sqlBuilder.toString(), 
					new String[] {"roadMark", "equipInitial", "equipNum", "mDate1", "mDate2", "noError"},
					new Object[] {equipment.getRoadMark(), equipment.getEquipInit(), equipment.getEquipNum(), 
				                  new Timestamp(calendarFrom.getTime().getTime()), new Timestamp(calendarTo.getTime().getTime()), "N"});
			
		}
	}
	
	
	
	/**
	 * Pairs each pending TOL-unprocessed Train28 of the given report type with the active
	 * TolIssued rows (activeFlag "I") that match it exactly. The match covers road, equipment,
	 * responsible road, report type, relief times, statuses and location. It also requires the TOL
	 * to be transmitted no later than the message. Each result element holds the Train28 and
	 * TolIssued pair, as Hibernate returns for a two-item select. Only "80" and "81" build a
	 * query; any other value leaves the query text empty.
	 */
	public List getAllforTrain28TOLProcessor(String reportType) {
		StringBuilder sqlBuilder = new StringBuilder();
		if (reportType.equals("80")) {
			sqlBuilder.append(" select t28, tol                  ");
			sqlBuilder
					.append("				  from Train28 t28 ,TolIssued tol      ");

			sqlBuilder.append(" 			  where  tol.orgRoadmark ");
			sqlBuilder.append(" 		= t28.destSubaddr ");
			sqlBuilder.append(" 		and  ");
			sqlBuilder.append(" 		  tol.equipInitial");
			sqlBuilder.append(" 		= t28.equipInitial ");
			sqlBuilder.append(" 		and ");
			sqlBuilder.append(" 		tol.equipNum    ");
			sqlBuilder.append(" 		= t28.equipNum ");
			sqlBuilder.append(" 		and ");
			sqlBuilder.append(" 		tol.responsibleRoad    ");
			sqlBuilder.append(" 		= t28.responsibleRoadmark ");
			sqlBuilder.append(" 		and ");
			sqlBuilder.append(" 		tol.reportType    ");
			sqlBuilder.append(" 		= t28.reportType ");
			sqlBuilder.append(" 		and ");
			sqlBuilder.append(" 		tol.startTimeReliefA    ");
			sqlBuilder.append(" 		= t28.startTimeReliefA ");
			sqlBuilder.append(" 		and ");
			sqlBuilder.append(" 		tol.aStatus    ");
			sqlBuilder.append(" 		= t28.ALoadEmptyStatus ");
			sqlBuilder.append(" 		and ");
			sqlBuilder.append(" 		tol.endTimeReliefA  ");
			sqlBuilder.append(" 		= t28.endTimeReliefA ");
			sqlBuilder.append(" 		and ");
			sqlBuilder.append(" 		tol.bStatus  ");
			sqlBuilder.append(" 		= t28.BLoadEmptyStatus ");
			sqlBuilder.append(" 		and ");
			sqlBuilder.append(" 		tol.endTimeReliefB");
			sqlBuilder.append(" 		= t28.endTimeReliefB ");

			sqlBuilder.append("  		and ");

			sqlBuilder.append(" 		tol.locationSplc");
			sqlBuilder.append(" 		= t28.junctionSplc");
			sqlBuilder.append(" 		and ");
			// Unlike the find methods, relief times here are compared with plain equality, not
			// whole-hour windows, and there is no 24-hour lower bound on transmission.
			sqlBuilder.append(" 		tol.dateTransmitted      <= t28.messageDatetime  ");
			sqlBuilder.append(" 		and ");
			sqlBuilder.append(" 		t28.tolProcessedDate 		is null ");
			sqlBuilder.append(" 		and ");
			sqlBuilder.append(" 		t28.hasError 			=:noError ");
			sqlBuilder.append(" 		and ");
			sqlBuilder.append(" 		t28.reportType 			=:rptType ");
			sqlBuilder.append("    		and  ");
			sqlBuilder.append(" 		  tol.activeFlag	=:issueFlage				 ");
		} else if (reportType.equals("81")) {
			// Type 81 carries no B status or B end time to match
			sqlBuilder.append(" select t28, tol                  ");
			sqlBuilder
					.append("				  from Train28 t28 ,TolIssued tol      ");

			sqlBuilder.append(" 			  where  tol.orgRoadmark ");
			sqlBuilder.append(" 		= t28.destSubaddr ");
			sqlBuilder.append(" 		and  ");
			sqlBuilder.append(" 		  tol.equipInitial");
			sqlBuilder.append(" 		= t28.equipInitial ");
			sqlBuilder.append(" 		and ");
			sqlBuilder.append(" 		tol.equipNum    ");
			sqlBuilder.append(" 		= t28.equipNum ");
			sqlBuilder.append(" 		and ");
			sqlBuilder.append(" 		tol.responsibleRoad    ");
			sqlBuilder.append(" 		= t28.responsibleRoadmark ");
			sqlBuilder.append(" 		and ");
			sqlBuilder.append(" 		tol.reportType    ");
			sqlBuilder.append(" 		= t28.reportType ");
			sqlBuilder.append(" 		and ");
			sqlBuilder.append(" 		tol.startTimeReliefA    ");
			sqlBuilder.append(" 		= t28.startTimeReliefA ");
			sqlBuilder.append(" 		and ");
			sqlBuilder.append(" 		tol.aStatus    ");
			sqlBuilder.append(" 		= t28.ALoadEmptyStatus ");
			sqlBuilder.append(" 		and ");
			sqlBuilder.append(" 		tol.endTimeReliefA  ");
			sqlBuilder.append(" 		= t28.endTimeReliefA ");

			sqlBuilder.append("  		and ");

			sqlBuilder.append(" 		tol.locationSplc");
			sqlBuilder.append(" 		= t28.junctionSplc");
			sqlBuilder.append(" 		and ");
			sqlBuilder.append(" 		tol.dateTransmitted      <= t28.messageDatetime  ");
			sqlBuilder.append(" 		and ");
			sqlBuilder.append(" 		t28.tolProcessedDate	 	is null ");
			sqlBuilder.append(" 		and ");
			sqlBuilder.append(" 		t28.hasError 			=:noError ");
			sqlBuilder.append(" 		and ");
			sqlBuilder.append(" 		t28.reportType 			=:rptType ");
			sqlBuilder.append("    		and  ");
			sqlBuilder.append(" 		  tol.activeFlag	=:issueFlage				 ");
		}

	
		// The same three parameters serve both branches because both HQL texts declare noError,
		// rptType and issueFlage.
		return 
		 getHibernateTemplate().findByNamedParam(sqlBuilder.toString(), 
				new String[] {"noError", "rptType", "issueFlage"},
				new Object[] {"N", reportType, "I"});
		
	}

	/**
	 * Looks up by train28Id through criteria rather than by a direct get, returning null when no
	 * row has that id.
	 */
	public Train28 getTrain28ById(Train28 train28) {
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(Train28.class);
		detachedCriteria.add(Restrictions.eq("train28Id", train28
				.getTrain28Id()));

		List list = getHibernateTemplate().findByCriteria(detachedCriteria);
		if (list.size() == 0) {
			return null;
		} else {
			return (Train28) list.get(0);
		}
	}

	/**
	 * Every Train28 for the same destination and car, with no filter on error, processed state or
	 * time.
	 */
	public List<Train28> getTrain28ByEquipment(Train28 train28) {
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(Train28.class);
		detachedCriteria.add(Restrictions.eq("destSubaddr", train28
				.getDestSubaddr()));
		detachedCriteria.add(Restrictions.eq("equipInitial", train28
				.getEquipInitial()));
		detachedCriteria
				.add(Restrictions.eq("equipNum", train28.getEquipNum()));

		List list = getHibernateTemplate().findByCriteria(detachedCriteria);

		return list;
	}

	/**
	 * Runs the named query getCarhireEventByCar for one car. Two ranges are bound: the
	 * service-period month and a window around the given time. The window runs from the start of
	 * the minute before lcsDatetime to second 59 of the minute after it. For 10:15:30 that is
	 * 10:14:00 to 10:16:59, with lcsDatetime's milliseconds kept in both ends. lcsDatetime must be
	 * non-null.
	 */
	public List<CarhireEvent> getCarhireEventByCar(final Equip equipment, final Timestamp lcsDatetime) throws ParseException{
		Calendar calendarFrom = Calendar.getInstance();
		calendarFrom.setTime(dateFormat_YYYY_MM_DD.parse(equipment.getServicePeriod()+"01"));
				
		calendarFrom.set(Calendar.HOUR, 0);
		calendarFrom.set(Calendar.MINUTE, 0);
		calendarFrom.set(Calendar.SECOND, 0);

		Calendar calendarTo = Calendar.getInstance();
		calendarTo.setTime(dateFormat_YYYY_MM_DD.parse(equipment.getServicePeriod()+"01"));
		
		calendarTo.set(Calendar.DAY_OF_MONTH, calendarFrom.getActualMaximum(Calendar.DAY_OF_MONTH));
		calendarTo.set(Calendar.HOUR, 23);
		calendarTo.set(Calendar.MINUTE, 59);
		calendarTo.set(Calendar.SECOND, 59);

		// The anonymous HibernateCallback can only read final locals, so each calendar is copied
		// into a final variable for it.
		final Calendar calendarFrom1 = calendarFrom;
		final Calendar calendarTo1 = calendarTo;
		
		Calendar calendarCarhireTo = Calendar.getInstance();
		calendarCarhireTo.setTime(new Date(lcsDatetime.getTime()));
		calendarCarhireTo.add(Calendar.MINUTE, 1);
		calendarCarhireTo.set(Calendar.SECOND, 59);
		

		Calendar calendarCarhireFrom = Calendar.getInstance();
		calendarCarhireFrom.setTime(new Date(lcsDatetime.getTime()));
		calendarCarhireFrom.add(Calendar.MINUTE, -1);
		calendarCarhireFrom.set(Calendar.SECOND, 0);

		final Calendar calendarCarhireFrom1 = calendarCarhireFrom;
		final Calendar calendarCarhireTo1 = calendarCarhireTo;

		System.out.print(">>>>>"+ lcsDatetime + " F"+ calendarCarhireFrom1.getTime() + " " + calendarCarhireTo1.getTime());
		
		
		// executeFind runs the callback with a Hibernate session from the template and returns the
		// query's list.
		return getHibernateTemplate().executeFind(
				new HibernateCallback() {

					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {

						Query query = session
								.getNamedQuery("getCarhireEventByCar")
								.setParameter("in_railroad",
										equipment.getRoadMark())
								.setParameter("in_equip_initial",
										equipment.getEquipInit())
								.setParameter("in_equip_num",
										equipment.getEquipNum())
								.setParameter("in_from_event_time",
										calendarFrom1.getTime())
								.setParameter("in_to_event_time",
										calendarTo1.getTime())
										
								.setParameter("in_from_carhire_event_time",
										calendarCarhireFrom1.getTime())
								.setParameter("in_to_carhire_event_time",
										calendarCarhireTo1.getTime())
										;

						return query.list();
					}
				});
				
	}
	
	/**
	 * Loads Train69 rows through named queries. Per car, getTrain62ByCar covers the service-period
	 * month. When initial and number are both "*", getAllTrain62ByCar binds only the road and the
	 * month start.
	 */
	public List<Train69> getTrain62ByCar(final Equip equipment) throws ParseException{
		Calendar calendarFrom = Calendar.getInstance();
		calendarFrom.setTime(dateFormat_YYYY_MM_DD.parse(equipment.getServicePeriod()+"01"));
		
		calendarFrom.set(Calendar.HOUR, 0);
		calendarFrom.set(Calendar.MINUTE, 0);
		calendarFrom.set(Calendar.SECOND, 0);

		Calendar calendarTo = Calendar.getInstance();
		calendarTo.setTime(dateFormat_YYYY_MM_DD.parse(equipment.getServicePeriod()+"01"));
		
		calendarTo.set(Calendar.DAY_OF_MONTH, calendarFrom.getActualMaximum(Calendar.DAY_OF_MONTH));
			
		calendarTo.set(Calendar.HOUR, 23);
		calendarTo.set(Calendar.MINUTE, 59);
		calendarTo.set(Calendar.SECOND, 59);
		
		final Calendar calendarFrom1 = calendarFrom;
		final Calendar calendarTo1 = calendarTo;
		
		if (equipment.getEquipInit().equals("*") && equipment.getEquipNum().equals("*")) {
			return getHibernateTemplate().executeFind(
					new HibernateCallback() {
	
						public Object doInHibernate(Session session)
								throws HibernateException, SQLException {
	
							Query query = session
									.getNamedQuery("getAllTrain62ByCar")
									.setParameter("in_railroad",
											equipment.getRoadMark())
									.setParameter("in_from_event_time",
											calendarFrom1.getTime());
									
	
							return query.list();
						}
					});
		} else {
			return getHibernateTemplate().executeFind(
					new HibernateCallback() {
	
						public Object doInHibernate(Session session)
								throws HibernateException, SQLException {
	
							Query query = session
									.getNamedQuery("getTrain62ByCar")
									.setParameter("in_railroad",
											equipment.getRoadMark())
									.setParameter("in_equip_initial",
											equipment.getEquipInit())
									.setParameter("in_equip_num",
											equipment.getEquipNum())
									.setParameter("in_from_event_time",
											calendarFrom1.getTime())
									.setParameter("in_to_event_time",
											calendarTo1.getTime());
	
							return query.list();
						}
					});
		}
	}

	/**
	 * Returns other error-free Train28 records for the same destination and car whose relief
	 * periods touch this record's relief A period. The record itself is excluded by train28Id.
	 */
	public List<Train28> findTrain28ByTrain28ForOverlapping(Train28 train28) {
		Date startDateA;
		Date endDateB;

		Calendar cal = new GregorianCalendar();
		cal.setTime(train28.getMessageDatetime());
		cal.add(Calendar.HOUR_OF_DAY, -24);
		startDateA = cal.getTime();


		cal = new GregorianCalendar();
		cal.setTime(train28.getMessageDatetime());
		cal.add(Calendar.MINUTE, 1);
		endDateB = cal.getTime();

		
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(Train28.class);

		detachedCriteria.add(Expression.eq("destSubaddr", train28
				.getDestSubaddr()));
		detachedCriteria.add(Expression.eq("equipInitial", train28
				.getEquipInitial()));
		detachedCriteria.add(Expression.eq("equipNum", train28.getEquipNum())
				);
		
		detachedCriteria.add(Expression.ne("train28Id", train28.getTrain28Id())
				);
		detachedCriteria.add(Expression.eq("hasError", "N")
				);

		
		// Overrides the message-time values computed above. The comparison window runs from the A
		// start time cut to its minute to the last millisecond of the A end time's minute.
		// Example: A 08:10:25 to 09:40:10 gives 08:10:00.000 to 09:40:59.999.
		cal = new GregorianCalendar();
		cal.setTime(train28.getStartTimeReliefA());
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		startDateA = cal.getTime();


		cal = new GregorianCalendar();
		cal.setTime(train28.getEndTimeReliefA());
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.MILLISECOND, 999);

		endDateB = cal.getTime();

		// Other records whose relief times fall into, or span across, this record's relief period
		detachedCriteria.add(Restrictions.or(
				Restrictions.between("startTimeReliefA", new Date(startDateA
				.getTime()),new Date(endDateB
				.getTime())),			
			Restrictions.or(Restrictions.between("endTimeReliefA", new Date(startDateA
				.getTime()),new Date(endDateB
				.getTime())),
				Restrictions.or(
					Restrictions.between("endTimeReliefB", new Date(startDateA
					.getTime()),new Date(endDateB
					.getTime())),
					Restrictions.or(
							Restrictions.and(
								Restrictions.le("startTimeReliefA", new Date(startDateA
								.getTime())),
								Restrictions.gt("endTimeReliefA", new Date(endDateB
								.getTime()))),
							Restrictions.and(
								Restrictions.le("endTimeReliefA", new Date(startDateA
								.getTime())),
								Restrictions.gt("endTimeReliefB", new Date(endDateB
								.getTime()))))))));				

		// Results have no ordering, and an empty list means no overlap was found.
		return getHibernateTemplate().findByCriteria(detachedCriteria);

	}

}
