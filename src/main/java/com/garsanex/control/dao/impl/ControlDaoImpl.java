/*
 * Reads and writes the control database through Spring's HibernateTemplate, serving per-road
 * control parameters, car hire events, equipment movement history, stations, waybills, Umler and
 * lookup data. Queries are built four ways: DetachedCriteria, inline HQL with named parameters,
 * named queries run inside a HibernateCallback, and native SQL. The methods work through the
 * Hibernate session that the template supplies, so getFlushAndClear should follow a batch of
 * writes to push pending changes and empty the session cache. Return conventions differ by method:
 * some lookups return null when nothing matches, others an empty list or an empty string.
 */
package com.garsanex.control.dao.impl;

import com.garsanex.control.dao.ControlDao;
import com.garsanex.control.model.AccountingPeriod;
import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.CarhireEventUpdate;
import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.Rwc;
import com.garsanex.control.model.RwcId;
import com.garsanex.control.model.Stations;
import com.garsanex.control.model.StationsId;
import com.garsanex.control.model.Train69;
import com.garsanex.control.model.Umler;
import com.garsanex.control.model.UmlerId;
import com.garsanex.control.model.Waybills;
import com.garsanex.control.model.WaybillsHistory;
import com.garsanex.control.model.WaybillsHistoryId;
import com.garsanex.control.model.WaybillsId;
import com.garsanex.control.model.suppressHaulageMaster.SuppressHaulage;
import com.garsanex.control.model.tolMaster.TOLMaster;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Everything goes through getHibernateTemplate() or getSession() inherited from
 * HibernateDaoSupport, so a SessionFactory or template must be injected before any method is
 * called.
 */
public class ControlDaoImpl extends HibernateDaoSupport implements ControlDao {
	@Override
	public void getFlushAndClear() {
		// Flushing first writes pending inserts, updates and deletes to the database, and clearing
		// then detaches every loaded entity; reversing the two would drop unflushed changes. After
		// this call, previously loaded objects are detached and later changes to them are not
		// tracked.
		getHibernateTemplate().flush();
		getHibernateTemplate().clear();
	}
	@Override
	public void delete(Object train) {
		getHibernateTemplate().delete(train);
	}

	@Override
	public void saveOrUpdate(Object train) {
		// Hibernate inserts a transient object and updates a detached one, deciding from its
		// identifier (and version, if mapped).
		getHibernateTemplate().saveOrUpdate(train);
	}
	@Override
	public void save(Object train) {
		// Schedules an insert and assigns the identifier; use saveOrUpdate when the object may
		// already exist.
		getHibernateTemplate().save(train);
	}
	@Override
	public void update(Object train) {
		// Reattaches a detached object and schedules an update; Hibernate rejects it if another
		// instance with the same identifier is already in the session.
		getHibernateTemplate().update(train);
	}

	/**
	 * Stamps control_export_date with the given timestamp on each equip_movement_history row whose
	 * equip_movement_id is in the list. Once stamped, those rows no longer pass the
	 * controlExportDate is null test in findEquipMovementHistoryByDateRange. Being native SQL, it
	 * does not refresh EquipMovementHistory objects already loaded in the session. The row count
	 * from executeUpdate is discarded.
	 */
	@Override
	public void updateEquipmentMovementHist(
			final ArrayList arrayList, final Timestamp timestamp) {

		getHibernateTemplate().execute(new HibernateCallback() {	
			public Object doInHibernate(Session session)
			throws HibernateException, SQLException {	
				return 	session.createSQLQuery(		
						"update cmdc.equip_movement_history " +	 
						" emh set " +
						" emh.control_export_date =:timestampid" +
						"  where emh.equip_movement_id in ( :listid ) "								
						).setParameterList("listid", arrayList)
						.setTimestamp("timestampid", timestamp).executeUpdate();
			}	
		});
	}

	/**
	 * Looks for an event at exactly the reported time: range -1 selects the equality branch of
	 * addRestrictions. If several rows match, the first in database order is returned; an empty
	 * result makes get(0) throw IndexOutOfBoundsException.
	 */
	@Override
	public CarhireEvent findCarHireEventsByTrain69(Train69 train69)
			throws ParseException {
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(CarhireEvent.class);
		addRestrictions(detachedCriteria, train69, -1);
		return (CarhireEvent) getHibernateTemplate()
				.findByCriteria(detachedCriteria).get(0);
	}

	/**
	 * Widens the time match to hrs hours either side of the reported time, inclusive at both ends;
	 * any negative hrs falls back to an exact-time match.
	 */
	@Override
	public List findCarHireEventsByTrain69WithDateRange(Train69 train69, int hrs)
			throws ParseException {
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(CarhireEvent.class);
		addRestrictions(detachedCriteria, train69, hrs);
		return getHibernateTemplate().findByCriteria(detachedCriteria);
	}
	
	/**
	 * Adds the filters shared by both car hire lookups: the event's orgRoadmark must equal the
	 * Train69 destination subaddress, equipment initial and number must match, the event time must
	 * match exactly or fall in a window, and the event type follows the receipt flag.
	 */
	public void addRestrictions(DetachedCriteria detachedCriteria,
			Train69 train69, int range) throws ParseException {	  
		   
		// The reported datetime's toString() must read in the form yyyyMMddHH, for example
		// 2014031508. Any other form throws ParseException, which reaches the caller.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHH");
		detachedCriteria.add(Restrictions.eq("orgRoadmark", train69.getDestSubaddr()));
		detachedCriteria.add(Restrictions.eq("equipInitial", train69.getEquipInitial()));
		detachedCriteria.add(Restrictions.eq("equipNum", train69.getEquipNum()));
		// Any range of 0 or more builds an inclusive window; range 0 collapses it to the reported
		// instant itself.
		if (range > -1) {
			Calendar addCalander = Calendar.getInstance();	  
			// Example: reported 2014031508 with range 2 gives an upper bound of 2014-03-15 10:00;
			// Calendar.add carries across days, so 2014031523 plus 2 becomes 2014-03-16 01:00.
			addCalander.setTime(formatter.parse(train69.getReportedDatetime().toString()));
			addCalander.add(Calendar.HOUR, range);
			
			Calendar subCalander = Calendar.getInstance();	
			// Parsed again into a separate Calendar because the first one has already been
			// shifted; with 2014031508 and range 2 the lower bound is 06:00 the same day.
			subCalander.setTime(formatter.parse(train69.getReportedDatetime().toString()));
			subCalander.add(Calendar.HOUR, -range);		  
			detachedCriteria.add(Restrictions.between("eventDatetime", subCalander.getTime(), addCalander.getTime()));
		} else {
			detachedCriteria.add(Restrictions.eq("eventDatetime", formatter.parse(train69.getReportedDatetime().toString())));
		}
		
		// Only "Y", in either case, selects receipt events (ICR); any other value, including "N"
		// or blank, selects ICH. A null flag throws NullPointerException here.
		if (train69.getIsReceipt().equalsIgnoreCase("Y")) {
			detachedCriteria.add(Restrictions.eq("eventTypeCd", "ICR"));
		} else {
			detachedCriteria.add(Restrictions.eq("eventTypeCd", "ICH"));
		}
	}

	/**
	 * Returns one Object[] per row holding the EquipMovementHistory, EquipTripCycles, Stations and
	 * Waybills entities in that order. The where-clause joins are inner, so a movement without a
	 * matching trip cycle, station or waybill is left out. The date range is inclusive, rows with
	 * status "O" are excluded, and rows already exported (controlExportDate set) are skipped.
	 */
	@Override
	public List findEquipMovementHistoryByDateRange(Date startDate, Date endDate) {
		return this.getHibernateTemplate().findByNamedParam(
				" select emh, etc, s, w  "
						+ "from EquipMovementHistory emh ,EquipTripCycles etc, Stations s ,  "
						+ "Waybills w "
						+ "where emh.lastMoveDatetime between :startDate and :endDate and "
						+ "       emh.equipStatusCd<>:statusCd and "
						+ "emh.controlExportDate is null and "
						+ "       emh.id.orgRoadmark= etc.id.orgRoadmark and "
						+ "       emh.equipInitial= etc.id.equipInitial  and "
						+ "       emh.equipNum = etc.id.equipNum         and "
						+ "       emh.tripCycleId = etc.id.tripCycleId   and "
						+ "       emh.id.orgRoadmark= s.id.orgRoadmark   and "
						+ "       emh.fsac= s.id.fsac                    and "
						+ "       emh.id.orgRoadmark= w.id.orgRoadmark   and "
						+ "       emh.waybillId= w.id.waybillId              ",
				new String[] { "startDate", "endDate", "statusCd" },
				new Object[] { startDate, endDate, "O" });
	}

	/**
	 * The query text belongs to the named query findEquipMovementHistory; only its sysdate
	 * parameter is bound here, to the moment of the call. executeFind requires the callback to
	 * return a List.
	 */
	@Override
	public List findCarhireEventByDateRange() {
		List returnList = getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						Query query = session
								.getNamedQuery("findEquipMovementHistory")
								.setParameter("sysdate",
										new java.util.Date());

						return query.list();
					}
				});
		return returnList;
	}
	
	/**
	 * Same pattern as findCarhireEventByDateRange(), but against the named query
	 * findNewEquipMovementHistory.
	 */
	@Override
	public List findNewCarhireEventByDateRange() {
		List returnList = getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						Query query = session
								.getNamedQuery("findNewEquipMovementHistory")
								.setParameter("sysdate",
										new java.util.Date());

						return query.list();
					}
				});
		return returnList;
	}
	
	/**
	 * The named query must select a single String column; the first row's value is returned, or
	 * null when nothing matches.
	 */
	@Override
	public String findCarType(final String equipInit, final String equipNum) {
		List returnList = getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						Query query = session
								.getNamedQuery("findCarType").setParameter("equipInit",
										equipInit).setParameter("equipNum",
												equipNum);
						return query.list();
					}
				});
		if (returnList != null && returnList.size() > 0) {
			return (String)returnList.get(0);
		} else {
			return null;
		}
	}
	/**
	 * Binds the date range and road together with sysdate set to the current time; the named query
	 * must declare all four parameters, since binding an undeclared name fails.
	 */
	@Override
	public List findCarhireEventByDateRange(final Date startDate,
			final Date endDate, final String road) {
		List returnList = getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						Query query = session
								.getNamedQuery("findEquipMovementHistoryDataRange")
								.setParameter("startDate",
										startDate).setParameter("endDate",
										endDate).
										setParameter("road",
												road).
												setParameter("sysdate",
												new java.util.Date());

						return query.list();
					}
				});
		return returnList;
	}

	/**
	 * Filters on both fsac and orgRoadmark of the Stations id and returns every match, possibly an
	 * empty list.
	 */
	@Override
	public List<Stations> findStationsByRoadMarkAndFSAC(String orgRoadmark,
			String fsac) {
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(Stations.class);
		detachedCriteria.add(Restrictions.eq("id.fsac", fsac));
		detachedCriteria.add(Restrictions.eq("id.orgRoadmark", orgRoadmark));
		return getHibernateTemplate().findByCriteria(detachedCriteria);

	}

	/**
	 * Loads the whole Stations table with no filter or ordering.
	 */
	@Override
	public List<Stations> findAllStations() {
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(Stations.class);
 
		return getHibernateTemplate().findByCriteria(detachedCriteria);

	}

	/**
	 * Returns every ControlParameters row regardless of its effective and expiration dates;
	 * findAllValidControlParameters applies that window.
	 */
	@Override
	public List<ControlParameters> findAllControlParameters() {
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(ControlParameters.class);
 
		return getHibernateTemplate().findByCriteria(detachedCriteria);

	}

	@Override
	public List<ControlParameters> findAllControlParametersNew() {
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(ControlParameters.class);
		// The char 'Y' is compared, as for the other Character flags. The mapped type
		// of extractFromCommand must accept a character.
		detachedCriteria.add(Restrictions.eq("extractFromCommand", 'Y'));
		// Ordered by road so that callers process roads alphabetically.
		detachedCriteria.addOrder(Order.asc("id.orgRoadmark"));
		return getHibernateTemplate().findByCriteria(detachedCriteria);

	}

	/**
	 * createTOL is compared with the String "Y", unlike the Character flags elsewhere, so its
	 * mapped type must accept a String.
	 */
	@Override
	public List<ControlParameters> findAllTOLControlParameters() {
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(ControlParameters.class);
		detachedCriteria.add(Restrictions.eq("createTOL", "Y"));
		detachedCriteria.addOrder(Order.asc("id.orgRoadmark"));
		return getHibernateTemplate().findByCriteria(detachedCriteria);
	}

	/**
	 * Returns the first TOL-enabled parameter row for the road, or null when none exists; no
	 * date-validity check is applied.
	 */
	@Override
	public ControlParameters findAllTOLControlParametersByRoad(String road) {
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(ControlParameters.class);
		detachedCriteria.add(Restrictions.eq("createTOL", "Y"));
		detachedCriteria.add(Restrictions.eq("id.orgRoadmark", road));
		detachedCriteria.addOrder(Order.asc("id.orgRoadmark"));
		List<ControlParameters> controlParametersList = getHibernateTemplate()
				.findByCriteria(detachedCriteria);
		if (controlParametersList.size() > 0) {
			return controlParametersList.get(0);
		}
		return null;
	}

	/**
	 * Any exception, including Spring's unchecked DataAccessException, is rethrown wrapped in a
	 * RuntimeException, so callers catching DataAccessException will not see it directly. The
	 * element type is whatever the named query selects.
	 */
	@Override
	public List<Equip> findAllUniqueTOLEquipByRoad(final String orgRoadmark) {
		List returnList;
		try {
			returnList = getHibernateTemplate().executeFind(
					new HibernateCallback() {
						public Object doInHibernate(Session session)
								throws HibernateException, SQLException {
							Query query = session
									.getNamedQuery("findAllUniqueTOLEquipByRoad")
									.setParameter("road_Mark", orgRoadmark);
							return query.list();
						}
					});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return returnList;
	}

	/**
	 * Gathers up to four road marks from the Train69 (LCS from and to, reported from and to),
	 * skipping nulls, and reports whether any ControlParameters row has one of them as its road.
	 * Duplicates in the list do not affect the IN test. No effective or expiration date is
	 * checked.
	 */
	@Override
	public boolean checkControlCustomer(Train69 train69) {
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(ControlParameters.class);
		List<String> list = new ArrayList<String>();
		if (train69.getLcsFromRoadmark() != null) {
			list.add(train69.getLcsFromRoadmark());
		}
		if (train69.getLcsToRoadmark() != null) {
			list.add(train69.getLcsToRoadmark());
		}

		if (train69.getReportedFromRoad() != null) {
			list.add(train69.getReportedFromRoad());
		}
		if (train69.getReportedToRoad() != null) {
			list.add(train69.getReportedToRoad());
		}

		detachedCriteria.add(Restrictions.in("id.orgRoadmark", list));
		if (getHibernateTemplate().findByCriteria(detachedCriteria).size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Same IN test with caller-supplied roads; all matching rows are fetched just to test whether
	 * there is at least one.
	 */
	@Override
	public boolean checkControlCustomerByRoads(List<String> listRoad) {
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(ControlParameters.class);
		detachedCriteria.add(Restrictions.in("id.orgRoadmark", listRoad));
		if (getHibernateTemplate().findByCriteria(detachedCriteria).size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Road marks come back sorted in natural String order. The ControlParameters id also carries
	 * an effective date, so a road with several rows appears once per row. An empty table gives
	 * null, not an empty list.
	 */
	@Override
	public List<String> getAllControlRoads() {
		List<String> strList = new ArrayList<String>();
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(ControlParameters.class);
		List<ControlParameters> controlParameters = getHibernateTemplate()
				.findByCriteria(detachedCriteria);
		if (controlParameters != null && controlParameters.size() > 0) {
			for (ControlParameters cp : controlParameters) {
				strList.add(cp.getId().getOrgRoadmark());
			}
			Collections.sort(strList);
			return strList;
		} else {
			return null;
		}
	}

	/**
	 * Returns the full unfiltered list, or null when the table is empty.
	 */
	@Override
	public List<ControlParameters> getAllControlParameters() {
		List<ControlParameters> strList = new ArrayList<ControlParameters>();
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(ControlParameters.class);
		List<ControlParameters> controlParameters = getHibernateTemplate()
				.findByCriteria(detachedCriteria);
		if (controlParameters != null && controlParameters.size() > 0) {
			return controlParameters;
		} else {
			return null;
		}
	}

	/**
	 * Looks up the Umler by parent road, equipment number and initial, and keeps only rows
	 * modified within the accounting month.
	 */
	@Override
	public Umler findUmlerByUmlerIDAndAccountingPeriod(UmlerId umlerId,
			AccountingPeriod accountingPeriod) {
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(Umler.class);
		detachedCriteria.add(Restrictions.eq("id.parentRoad", umlerId
				.getParentRoad()));
		detachedCriteria.add(Restrictions.eq("id.equipNum", umlerId
				.getEquipNum()));
		detachedCriteria.add(Restrictions.eq("id.equipInitial", umlerId
				.getEquipInitial()));
		// accounting period is yyyyMM; search the whole month
		Calendar cal = Calendar.getInstance();
		// Worked example: period 201403 gives year 201403 / 100 = 2014 and zero-based month 201403
		// - 201400 - 1 = 2 (March), so the start is 2014-03-01 00:00:00.
		cal.set((accountingPeriod.getAccountingPeriod().intValue() / 100),
				(accountingPeriod.getAccountingPeriod().intValue()
						- (accountingPeriod.getAccountingPeriod().intValue() / 100) * 100 - 1),
				1, 0, 0, 0);
		Date startDate = cal.getTime();
		// getActualMaximum is evaluated while the calendar still sits on the 1st of the target
		// month, so it yields that month's length: 31 for 201403, giving an end of 2014-03-31
		// 23:59:59, and 29 for 201602.
		cal.set((accountingPeriod.getAccountingPeriod().intValue() / 100),
				(accountingPeriod.getAccountingPeriod().intValue()
						- (accountingPeriod.getAccountingPeriod().intValue() / 100) * 100 - 1),
				cal.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59);
		Date endDate = cal.getTime();
		detachedCriteria.add(Restrictions.between("modDatetime", startDate,
				endDate));
		List listUmler = getHibernateTemplate().findByCriteria(detachedCriteria);
		// The first match in database order is returned, or null when none.
		if (listUmler.size() > 0) {
			return ((Umler) listUmler.get(0));
		}
		return null;
	}

	/**
	 * load may hand back an uninitialized proxy without querying, so a missing row can surface
	 * later as an exception when the proxy is first used, outside this catch.
	 * findWayBillHistoryById uses get instead, which returns null for a missing row.
	 */
	@Override
	public WaybillsHistory getWayBillHistoryById(
			WaybillsHistoryId waybillsHistoryId) {
		try {
			return (WaybillsHistory) getHibernateTemplate().load(WaybillsHistory.class, waybillsHistoryId);
		} catch (DataAccessException e) {
			return null;
		}
	}

	/**
	 * Same load semantics as getWayBillHistoryById; findWayBillById is the get-based variant.
	 */
	@Override
	public Waybills getWayBillById(WaybillsId waybillsId) {
		try {
			return (Waybills) getHibernateTemplate().load(Waybills.class, waybillsId);
		} catch (DataAccessException e) {
			return null;
		}
	}

	/**
	 * Same load semantics as getWayBillHistoryById; findtStationById is the get-based variant.
	 */
	@Override
	public Stations getStationById(StationsId stationsId) {
		try {
			return (Stations) getHibernateTemplate().load(Stations.class, stationsId);
		} catch (DataAccessException e) {
			return null;
		}
	}

	/**
	 * get queries at once and returns null when no row has this id; data access failures also
	 * yield null.
	 */
	@Override
	public Waybills findWayBillById(WaybillsId waybillsId) {
		try {
			return (Waybills) getHibernateTemplate().get(Waybills.class, waybillsId);
		} catch (DataAccessException e) {
			return null;
		}
	}

	/**
	 * get-based counterpart of getWayBillHistoryById, returning null for a missing row or a data
	 * access failure.
	 */
	@Override
	public WaybillsHistory findWayBillHistoryById(
			WaybillsHistoryId waybillsHistoryId) {
		try {
			return (WaybillsHistory) getHibernateTemplate().get(WaybillsHistory.class, waybillsHistoryId);
		} catch (DataAccessException e) {
			return null;
		}
	}

	/**
	 * get-based counterpart of getStationById, returning null for a missing row or a data access
	 * failure.
	 */
	@Override
	public Stations findtStationById(StationsId stationsId) {
		try {
			return (Stations) getHibernateTemplate().get(Stations.class, stationsId);
		} catch (DataAccessException e) {
			return null;
		}
	}

	/**
	 * Primary-key get; findRwcById reaches the same row through a criteria query.
	 */
	@Override
	public Rwc findtRwcById(RwcId rwcId) {
		try {
			return (Rwc) getHibernateTemplate().get(Rwc.class, rwcId);
		} catch (DataAccessException e) {
			return null;
		}
	}

	/**
	 * SPLC is queried as a plain property rather than an id part; if several stations match, the
	 * first in database order is returned. Null covers both no match and a data access failure.
	 */
	@Override
	public Stations findtStationByRoadMarkAndSPLC(String road, String splc) {
		try {
			DetachedCriteria detachedCriteria = DetachedCriteria
					.forClass(Stations.class);
			detachedCriteria.add(Restrictions.eq("id.orgRoadmark", road));
			detachedCriteria.add(Restrictions.eq("splc", splc));
			List listStation = getHibernateTemplate().findByCriteria(
					detachedCriteria);
			if (listStation.size() > 0) {
				return (Stations) listStation.get(0);
			}
		} catch (DataAccessException e) {
			return null;
		}
		return null;
	}

	/**
	 * Keeps rows flagged processTrain69 = 'Y' whose validity window contains the present moment,
	 * then returns their road marks in query order. Both bounds are strict: a row is dropped if
	 * its effective date is now or later, or its expiration date is now or earlier. Null when no
	 * row qualifies.
	 */
	@Override
	public List<String> getAllTrain69Roads() {
		List<String> strList = new ArrayList<String>();
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(ControlParameters.class);
		detachedCriteria.add(Restrictions.eq("processTrain69", 'Y'));
		List<ControlParameters> controlParameters = getHibernateTemplate()
				.findByCriteria(detachedCriteria);
		List<ControlParameters> newList = new ArrayList<ControlParameters>();

		Timestamp today = new Timestamp(Calendar.getInstance().getTime()
				.getTime());
		if (controlParameters != null && controlParameters.size() > 0) {
			for (ControlParameters cp : controlParameters) {
				// Example: effective 2014-01-01 and expiration 2015-01-01 keep the row on
				// 2014-06-01, but not at 2015-01-01 00:00:00 exactly.
				if (today.after(cp.getId().getEffectiveDate())
						&& today.before(cp.getExpirationDate())) {
					// Each kept row gets orgRoadMarkForTrain62 copied from its id road, though
					// only the road marks are returned from here.
					cp.setOrgRoadMarkForTrain62(cp.getId().getOrgRoadmark());
					newList.add(cp);
				}
			}
		}

		if (newList != null && newList.size() > 0) {
			for (ControlParameters cp : newList) {
				strList.add(cp.getId().getOrgRoadmark());
			}
			return strList;
		} else {
			return null;
		}
	}

	/**
	 * Same as getAllTrain69Roads but selecting rows with processTrain62 = 'Y'.
	 */
	@Override
	public List<String> getAllTrain62Roads() {
		List<String> strList = new ArrayList<String>();
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(ControlParameters.class);
		detachedCriteria.add(Restrictions.eq("processTrain62", 'Y'));
		List<ControlParameters> controlParameters = getHibernateTemplate()
				.findByCriteria(detachedCriteria);
		List<ControlParameters> newList = new ArrayList<ControlParameters>();

		Timestamp today = new Timestamp(Calendar.getInstance().getTime()
				.getTime());
		if (controlParameters != null && controlParameters.size() > 0) {
			for (ControlParameters cp : controlParameters) {
				if (today.after(cp.getId().getEffectiveDate())
						&& today.before(cp.getExpirationDate())) {
					cp.setOrgRoadMarkForTrain62(cp.getId().getOrgRoadmark());
					newList.add(cp);
				}
			}
		}

		if (newList != null && newList.size() > 0) {
			for (ControlParameters cp : newList) {
				strList.add(cp.getId().getOrgRoadmark());
			}
			return strList;
		} else {
			return null;
		}
	}

	/**
	 * Same processTrain69 filter and validity window as getAllTrain69Roads, but returns the
	 * ControlParameters objects themselves and never null: an empty list both when no row has the
	 * flag and when none is currently valid.
	 */
	@Override
	public List<ControlParameters> getAllControlParametersOfTrain69Roads() {
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(ControlParameters.class);
		detachedCriteria.add(Restrictions.eq("processTrain69", 'Y'));

		List<ControlParameters> newList = new ArrayList<ControlParameters>();

		Timestamp today = new Timestamp(Calendar.getInstance().getTime()
				.getTime());

		List<ControlParameters> controlParameters = getHibernateTemplate()
				.findByCriteria(detachedCriteria);
		if (controlParameters != null && controlParameters.size() > 0) {
			for (ControlParameters cp : controlParameters) {
				if (today.after(cp.getId().getEffectiveDate())
						&& today.before(cp.getExpirationDate())) {
					cp.setOrgRoadMarkForTrain62(cp.getId().getOrgRoadmark());
					newList.add(cp);
				}
			}

			return newList;
		} else {
			return new ArrayList<ControlParameters>();
		}
	}

	/**
	 * Train62 counterpart of getAllControlParametersOfTrain69Roads, with the same empty-list
	 * behaviour.
	 */
	@Override
	public List<ControlParameters> getAllControlParametersOfTrain62Roads() {
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(ControlParameters.class);
		detachedCriteria.add(Restrictions.eq("processTrain62", 'Y'));
		List<ControlParameters> newList = new ArrayList<ControlParameters>();

		Timestamp today = new Timestamp(Calendar.getInstance().getTime()
				.getTime());

		List<ControlParameters> controlParameters = getHibernateTemplate()
				.findByCriteria(detachedCriteria);
		if (controlParameters != null && controlParameters.size() > 0) {
			for (ControlParameters cp : controlParameters) {
				if (today.after(cp.getId().getEffectiveDate())
						&& today.before(cp.getExpirationDate())) {
					cp.setOrgRoadMarkForTrain62(cp.getId().getOrgRoadmark());
					newList.add(cp);
				}
			}

			return newList;
		} else {
			return new ArrayList<ControlParameters>();
		}
	}

	/**
	 * Runs the named query fetchTOLMasters for the road in the parameter's id; failures are
	 * rethrown wrapped in RuntimeException.
	 */
	@Override
	public List<TOLMaster> getTOLMasterRecords(
			final ControlParameters parameter) {
		List returnList;
		try {
			returnList = getHibernateTemplate().executeFind(
					new HibernateCallback() {
						public Object doInHibernate(Session session)
								throws HibernateException, SQLException {
							Query query = session
									.getNamedQuery("fetchTOLMasters")
									.setParameter("road_Mark",
											parameter.getId().getOrgRoadmark());
							return query.list();
						}
					});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return returnList;
	}

	/**
	 * Like getTOLMasterRecords but with fetchHaulageSuppressMaster and no wrapping, so
	 * DataAccessException reaches the caller as is.
	 */
	@Override
	public List<SuppressHaulage> getHaulageSuppressMasterRecords(
			final ControlParameters parameter) {
		List returnList = getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						Query query = session
								.getNamedQuery("fetchHaulageSuppressMaster")
								.setParameter("road_Mark",
										parameter.getId().getOrgRoadmark());
						return query.list();
					}
				});
		return returnList;
	}

	/**
	 * Matches both id parts with a criteria query, returning the first row or null.
	 */
	@Override
	public Rwc findRwcById(RwcId rwcId) {
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(Rwc.class);
		detachedCriteria.add(Restrictions.eq("id.orgRoadmark",
				rwcId.getOrgRoadmark()));
		detachedCriteria.add(Restrictions.eq("id.rwcCd",
				rwcId.getRwcCd()));
		List<Rwc> rwcList = getHibernateTemplate()
				.findByCriteria(detachedCriteria);
		if (rwcList != null && rwcList.size() > 0) {
			return rwcList.get(0);
		} else {
			return null;
		}
	}

	/**
	 * The named query receives uiEnable fixed to "Y" alongside the list name.
	 */
	@Override
	public List<String> getLookupCodeByName(final String listName) {
		List returnList = getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						Query query = session
								.getNamedQuery("findLookupCodeByName")
								.setParameter("listName", listName).setParameter("uiEnable", "Y");
						return query.list();
					}
				});
		return returnList;
	}

	/**
	 * Unlike findUmlerByRoadMarkAndEquipmentCarTypeStartingWith, which passes equipNum as given,
	 * this strips zero padding first. Example: "000123" becomes "123" and "000" becomes "0"; a
	 * null equipNumnber throws NullPointerException.
	 */
	@Override
	public List<Umler> findUmlerByRoadMarkAndEquipment(String roadmark,
			String equipInitial, String equipNumnber) {
		DetachedCriteria detachedCriteria = DetachedCriteria
		.forClass(Umler.class);
		detachedCriteria.add(Restrictions.eq("id.parentRoad", roadmark));		
		detachedCriteria.add(Restrictions.eq("id.equipInitial", equipInitial));
		// strip leading zeros, keeping a lone "0"
		detachedCriteria.add(Restrictions.eq("id.equipNum", equipNumnber.replaceFirst("^0+(?!$)", "")));
		List listUmler = getHibernateTemplate().findByCriteria(detachedCriteria);
		return listUmler;
	}

	/**
	 * Returns every TOL-enabled row, unordered and without a date-validity check;
	 * findAllTOLControlParameters applies the same filter but orders by road.
	 */
	@Override
	public List<ControlParameters> getAllControlRoadsCreateTOL() {
		List<String> strList = new ArrayList<String>();
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(ControlParameters.class);
		detachedCriteria.add(Restrictions.eq("createTOL", "Y"));
		List<ControlParameters> controlParameters = getHibernateTemplate()
				.findByCriteria(detachedCriteria);

		return controlParameters;

	}

	/**
	 * The named query's expDate and effDate are both bound to the current time; any failure is
	 * rethrown wrapped in RuntimeException.
	 */
	@Override
	public List<ControlParameters> getAllControlRoadsCreateTOLForNonCommandCustomers() {
		List returnList;
		try {
			returnList = getHibernateTemplate().executeFind(
					new HibernateCallback() {
						public Object doInHibernate(Session session)
								throws HibernateException, SQLException {
							Query query = session
									.getNamedQuery("getAllControlRoadsCreateTOLForNonCommandCustomers")
									.setParameter("expDate", new Date())
									.setParameter("effDate", new Date());
							return query.list();
						}
					});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return returnList;
	}

	/**
	 * Same current-time binding as getAllControlRoadsCreateTOLForNonCommandCustomers, but
	 * exceptions propagate unwrapped.
	 */
	@Override
	public List<ControlParameters> getRoadsNonCommandHaulage() {
		List returnList = getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						Query query = session.getNamedQuery(
								"getRoadsNonCommandHaulage").setParameter(
								"expDate", new Date()).setParameter("effDate",
								new Date());
						return query.list();
					}
				});
		return returnList;
	}

	/**
	 * Binds the road with parameter "TIME_ZONE" and returns the first String value, or null when
	 * the road has none.
	 */
	@Override
	public String getTimeZoneByRoad(final String road) {
		List returnList = getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						Query query = session
								.getNamedQuery("findTimeZoneByRoad")
								.setParameter("road", road).setParameter(
										"parameter", "TIME_ZONE");
						return query.list();
					}
				});
		if (returnList != null && returnList.size() > 0) {
			return (String)returnList.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Builds a fresh list of six fixed road codes on each call without touching the database, so a
	 * caller may modify the returned list freely.
	 */
	@Override
	public List<String> getAllTrain69DDCTRoads() {
		ArrayList<String> allTrain69DDCTRoads=new ArrayList<String> ();
		allTrain69DDCTRoads.add("DSP7");
		allTrain69DDCTRoads.add("DVR7");
		allTrain69DDCTRoads.add("SHP7");
		allTrain69DDCTRoads.add("DSP8");
		allTrain69DDCTRoads.add("SHP8");
		allTrain69DDCTRoads.add("DEAD");

		return allTrain69DDCTRoads;
	}

	/**
	 * Runs findCarhireEventNeedUpdate with no parameters, so the selection rule lies entirely in
	 * the named query.
	 */
	@Override
	public List<CarhireEventUpdate> findCarhireEventNeedUpdate() {
		List returnList = getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						Query query = session.getNamedQuery("findCarhireEventNeedUpdate");

						return query.list();
					}
				});
		return returnList;
	}
	/**
	 * Criteria lookup on carhireEventId, so it always issues SQL; returns the first match or null.
	 */
	@Override
	public CarhireEvent findCarhireEventById(Long carhireEventId) {
		DetachedCriteria detachedCriteria = DetachedCriteria
		.forClass(CarhireEvent.class);
		detachedCriteria.add(Restrictions.eq("carhireEventId", carhireEventId));
		List <CarhireEvent> carhireEvents = (List) getHibernateTemplate().findByCriteria(detachedCriteria);
		if (carhireEvents != null && carhireEvents.size() > 0) {
			return carhireEvents.get(0);
		} else {
			return null;
		}
	}
	/**
	 * Same pattern for DataLogs by dataLogId.
	 */
	@Override
	public DataLogs findDataLogById(Long dataLogId) {
		DetachedCriteria detachedCriteria = DetachedCriteria
		.forClass(DataLogs.class);
		detachedCriteria.add(Restrictions.eq("dataLogId", dataLogId));

		List <DataLogs> dataLogs = (List) getHibernateTemplate().findByCriteria(detachedCriteria);
		if (dataLogs != null && dataLogs.size() > 0) {
			return dataLogs.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Counts other rows that duplicate the event on road, equipment number and initial, event
	 * time, event type and active flag. When the event already has an id, that id is excluded so a
	 * saved event does not count itself. Example: event 42 with one identical row 57 gives 1; an
	 * unsaved copy of them gives 2.
	 */
	@Override
	public Long findCarhireEventUniques(CarhireEvent cEvt) {
		DetachedCriteria detachedCriteria = DetachedCriteria
		.forClass(CarhireEvent.class);
		detachedCriteria.setProjection(Projections.rowCount());
		detachedCriteria.add(Restrictions.eq("orgRoadmark", cEvt.getOrgRoadmark()));
		detachedCriteria.add(Restrictions.eq("equipNum", cEvt.getEquipNum()));

		detachedCriteria.add(Restrictions.eq("equipInitial",cEvt.getEquipInitial()));
		detachedCriteria.add(Restrictions.eq("eventDatetime", cEvt.getEventDatetime()));
		detachedCriteria.add(Restrictions.eq("eventTypeCd", cEvt.getEventTypeCd()));
		detachedCriteria.add(Restrictions.eq("active", cEvt.getActive()));

		if (cEvt.getCarhireEventId() != null) {
			detachedCriteria.add(Restrictions.ne("carhireEventId", cEvt.getCarhireEventId()));
		}

		List<Object> count =  (List) getHibernateTemplate().findByCriteria(detachedCriteria);
		if (count != null && count.size() > 0) {
			// The row-count projection may come back as Long or Integer depending on the Hibernate
			// version, so both are converted to Long.
			if (count.get(0) instanceof Long) {
				return (Long) count.get(0);
			} else {
				return  Long.valueOf(((Integer) count.get(0)).longValue());
			}
		}
		return 0l;
	}

	/**
	 * Same six-field match as findCarhireEventUniques, but it returns the rows and does not
	 * exclude the event's own id, so a saved event appears in its own result.
	 */
	@Override
	public List<CarhireEvent> findCarhireEventUniqueRecords(CarhireEvent cEvt) {
		DetachedCriteria detachedCriteria = DetachedCriteria.forClass(CarhireEvent.class);
		detachedCriteria.add(Restrictions.eq("orgRoadmark", cEvt.getOrgRoadmark()));
		detachedCriteria.add(Restrictions.eq("equipNum", cEvt.getEquipNum()));
		detachedCriteria.add(Restrictions.eq("equipInitial", cEvt.getEquipInitial()));
		detachedCriteria.add(Restrictions.eq("eventDatetime", cEvt.getEventDatetime()));
		detachedCriteria.add(Restrictions.eq("eventTypeCd", cEvt.getEventTypeCd()));
		detachedCriteria.add(Restrictions.eq("active", cEvt.getActive()));
		return (List) getHibernateTemplate().findByCriteria(detachedCriteria);
	}

	/**
	 * Loads the whole event to read its SPLC; null when no event has that id, and also when the
	 * event's SPLC is itself null.
	 */
	@Override
	public String findSPLCByCarhireEventId(Long carhireEventId) {
		DetachedCriteria detachedCriteria = DetachedCriteria.forClass(CarhireEvent.class);
		detachedCriteria.add(Restrictions.eq("carhireEventId", carhireEventId));

		List <CarhireEvent> carhireEvents = (List) getHibernateTemplate().findByCriteria(detachedCriteria);
		if (carhireEvents != null && carhireEvents.size() > 0) {
			return carhireEvents.get(0).getSplc();
		} else {
			return null;
		}
	}

	/**
	 * If several events share the movement id, the first in database order is returned; null when
	 * none does.
	 */
	@Override
	public CarhireEvent findCarhireEventByEquipMovementId(Long equipMovementId) {
		DetachedCriteria detachedCriteria = DetachedCriteria.forClass(CarhireEvent.class);
		detachedCriteria.add(Restrictions.eq("equipMovementId", equipMovementId));

		List <CarhireEvent> carhireEvents = (List) getHibernateTemplate().findByCriteria(detachedCriteria);
		if (carhireEvents != null && carhireEvents.size() > 0) {
			return carhireEvents.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Returns the rows that findCarhireEventUniques counts, using the same six fields and the same
	 * own-id exclusion.
	 */
	@Override
	public List<CarhireEvent> findNewCarhireEventUniqueRecords(CarhireEvent cEvt) {
		DetachedCriteria detachedCriteria = DetachedCriteria.forClass(CarhireEvent.class);
		detachedCriteria.add(Restrictions.eq("orgRoadmark", cEvt.getOrgRoadmark()));
		detachedCriteria.add(Restrictions.eq("equipNum", cEvt.getEquipNum()));

		detachedCriteria.add(Restrictions.eq("equipInitial",cEvt.getEquipInitial()));
		detachedCriteria.add(Restrictions.eq("eventDatetime", cEvt.getEventDatetime()));
		detachedCriteria.add(Restrictions.eq("eventTypeCd", cEvt.getEventTypeCd()));
		detachedCriteria.add(Restrictions.eq("active", cEvt.getActive()));

		if (cEvt.getCarhireEventId() != null) {
			detachedCriteria.add(Restrictions.ne("carhireEventId", cEvt.getCarhireEventId()));
		}
		return  (List) getHibernateTemplate().findByCriteria(detachedCriteria);
	}

	/**
	 * Native SQL through getSession() rather than the template; addEntity maps each result row
	 * onto ControlParameters, so select * must supply every column that entity maps. Rows come
	 * ordered by org_roadmark.
	 */
	@Override
	public List<ControlParameters> getReceivableRoads() {
		List<ControlParameters> list = getSession()
				  .createSQLQuery(
				   "select  *" +
				   "  from CONTROL_PARAMETERS " +
				   " where SUBSCRIBE_RECEIVABLES='Y' "+
				   "  order by org_roadmark  ").addEntity(ControlParameters.class).list();

		return list;
	}

	/**
	 * True when an AccountingPeriod row exists for the given period value; the Boolean constants
	 * are unboxed to the primitive result.
	 */
	@Override
	public boolean findNextServicePeriod(Integer nextServicePeriod) {
		DetachedCriteria detachedCriteria = DetachedCriteria.forClass(AccountingPeriod.class);
		detachedCriteria.add(Restrictions.eq("accountingPeriod",nextServicePeriod));
		List<AccountingPeriod> accountingPeriods = (List<AccountingPeriod>) getHibernateTemplate().findByCriteria(detachedCriteria);
		if (accountingPeriods != null && accountingPeriods.size() > 0) {
			return Boolean.TRUE;
		} else {
			return Boolean.FALSE;
		}
	}

	/**
	 * Schedules an insert; the row reaches the database at the next flush or commit.
	 */
	@Override
	public void saveNextServicePeriod(AccountingPeriod nextServicePeriod) {
		getHibernateTemplate().save(nextServicePeriod);
	}
	/**
	 * Filters by the equipment's road mark and createTOL = "Y"; returns the list, possibly empty,
	 * without a date check.
	 */
	@Override
	public List<ControlParameters> getAllControlRoadsCreateTOLByCar(Equip equipments) {
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(ControlParameters.class);
		detachedCriteria.add(Restrictions.eq("id.orgRoadmark", equipments.getRoadMark()));
		detachedCriteria.add(Restrictions.eq("createTOL", "Y"));
		List<ControlParameters> controlParameters = getHibernateTemplate()
						.findByCriteria(detachedCriteria);
		
		return controlParameters;

	}

	/**
	 * The car type is matched as a prefix: "C1" becomes the pattern "C1%", and any % or _ inside
	 * cartypeCd act as wildcards. equipNum is used as given, without the zero stripping of
	 * findUmlerByRoadMarkAndEquipment.
	 */
	@Override
	public List<Umler> findUmlerByRoadMarkAndEquipmentCarTypeStartingWith(String orgRoadmark, String equipInitial,
			String equipNum, String cartypeCd) {
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(Umler.class);
				detachedCriteria.add(Restrictions.eq("id.parentRoad",orgRoadmark));
				detachedCriteria.add(Restrictions.eq("id.equipInitial",equipInitial));
				detachedCriteria.add(Restrictions.eq("id.equipNum", equipNum));
				detachedCriteria.add(Restrictions.like("carTypeCd",cartypeCd+"%"));
				List listUmler = getHibernateTemplate().findByCriteria(detachedCriteria);
				return listUmler;
	}

	/**
	 * Returns every ControlParameters row whose effective date is before now and whose expiration
	 * date is after now, without the flag filters or the setOrgRoadMarkForTrain62 step of the
	 * Train69 and Train62 variants. An empty table gives null; rows that exist but are all outside
	 * their window give an empty list.
	 */
	@Override
	public List<ControlParameters> findAllValidControlParameters() {
		DetachedCriteria detachedCriteria = DetachedCriteria
				.forClass(ControlParameters.class);

		
		List<ControlParameters> newList = new ArrayList<ControlParameters>();

		Timestamp today = new Timestamp(Calendar.getInstance().getTime()
				.getTime());

		List<ControlParameters> controlParameters = getHibernateTemplate()
				.findByCriteria(detachedCriteria);
		if (controlParameters != null && controlParameters.size() > 0) {
			for (ControlParameters cp : controlParameters) {
				if (today.after(cp.getId().getEffectiveDate())
						&& today.before(cp.getExpirationDate())) {
					newList.add(cp);
				}
			}

			return newList;
		} else {
			return null;
		}
	}
	
	/**
	 * Binds the event's road, waybill id, equipment number and initial to the named query and
	 * returns the first String; an empty string, not null, signals no match.
	 */
	@Override
	public String findUnitCarStatus(final CarhireEvent carhireEvent) {
		List returnList = getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						Query query = session
								.getNamedQuery("findUnitCarStatus");
						query.setParameter("orgRoadmark", carhireEvent.getOrgRoadmark());
						query.setParameter("waybillId", carhireEvent.getWaybillId());
						query.setParameter("equipNum", carhireEvent.getEquipNum());
						query.setParameter("equipInitial", carhireEvent.getEquipInitial());
						return query.list();
					}
				});
		if (returnList != null && returnList.size() > 0) {
			return (String)returnList.get(0);
		} else {
			return ("");
		}
		
	}
	
}
