/*
 * Reads and writes car-hire "illogical" event data through Hibernate, mostly via named queries and
 * a few raw SQL statements. Lookups run from roads to open periods to equipment to the car-hire
 * events of a road or of one piece of equipment. The single-event finders return the first row of
 * their query or null. The boolean checks report whether matching rows exist. The last group saves
 * IllogicalEvent rows and deletes illogical rows for a road, for one piece of equipment in open
 * periods, or for all roads. Every method works through the Hibernate session or HibernateTemplate
 * supplied by HibernateDaoSupport, so the session factory must be set before any call.
 */
package com.garsanex.control.dao.impl;

import com.garsanex.control.dao.IllogicalProcessDao;
import com.garsanex.control.model.illogical.CarhireEventIllogical;
import com.garsanex.control.model.illogical.Equipment;
import com.garsanex.control.model.illogical.IllogicalEvent;
import com.garsanex.control.model.illogical.OpenPeriod;
import com.garsanex.control.model.illogical.RoadMark;

import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class IllogicalProcessDaoImpl extends HibernateDaoSupport
		implements IllogicalProcessDao {

	/**
	 * Shared logger, written to only by findGapEvent and findSameDateTmeEvent when they catch an
	 * error.
	 */
	private static Logger log = Logger.getLogger(IllogicalProcessDaoImpl.class);

	/**
	 * Runs the parameterless named query "getRoadsForIllogical" and returns its rows unchanged.
	 */
	@SuppressWarnings("unchecked")
	public List<RoadMark> getRoads() {
		Query query = getSession().getNamedQuery("getRoadsForIllogical");
		return query.list();
	}

	/**
	 * Returns the rows of "getOpenPeriods" for one road; road is bound as given, with no null
	 * check here.
	 */
	@SuppressWarnings("unchecked")
	public List<OpenPeriod> getOpenPeriods(String road) {
		Query query = getSession().getNamedQuery("getOpenPeriods")
				.setParameter("road",road);
		return query.list();
	}

	/**
	 * Returns the rows of "getEquipments" filtered by road and period; the period's Integer is
	 * bound as given and may be null.
	 */
	@SuppressWarnings("unchecked")
	public List<Equipment> getEquipments(String road, Integer period) {
		Query query = getSession().getNamedQuery("getEquipments")
				.setParameter("road", road).setParameter("period", period);
		return query.list();
	}

	/**
	 * Reads only the road from the Equipment; its initial and number do not affect the result.
	 */
	@SuppressWarnings("unchecked")
	public List<CarhireEventIllogical> getEventsForARoad(Equipment equipment) {
		Query query = getSession().getNamedQuery("getEventsForARoad")
				.setParameter("road", equipment.getRoad());
		return query.list();
	}

    /**
     * Binds the same single road parameter as getEventsForARoad; only the named query differs, so
     * the rows returned depend on "getEventsForARoadReceivable".
     */
    public List<CarhireEventIllogical> getEventsForARoadReceivable(
            Equipment equipment) {
        Query query = getSession().getNamedQuery("getEventsForARoadReceivable")
                .setParameter("road", equipment.getRoad());
        return query.list();
    }

    /**
     * Same road-only binding as the other road-level event queries, using the combined
     * payable-and-receivable named query.
     */
    public List<CarhireEventIllogical> getEventsForARoadPayableAndReceivable(
            Equipment equipment) {
        Query query = getSession().getNamedQuery(
                "getEventsForARoadPayableAndReceivable").setParameter("road",
                equipment.getRoad());
        return query.list();
    }

    /**
     * Road-only binding again, using the payable named query.
     */
    public List<CarhireEventIllogical> getEventsForARoadPayable(
            Equipment equipment) {
        Query query = getSession().getNamedQuery("getEventsForARoadPayable")
                .setParameter("road", equipment.getRoad());
        return query.list();
    }

	/**
	 * Narrows to one piece of equipment by binding its road, initial and number; the number goes
	 * into the parameter spelled "numbe", which must match that spelling in the named query.
	 */
	@SuppressWarnings("unchecked")
	public List<CarhireEventIllogical> getEventsForAnEquip(Equipment equipment) {
		Query query = getSession().getNamedQuery("getEventsForAnEquip")
				.setParameter("road", equipment.getRoad())
				.setParameter("init", equipment.getInit())
				.setParameter("numbe", equipment.getNum());
		return query.list();
	}

	/**
	 * Binds the event's roadmark, equipment initial and number, its own id and its datetime to
	 * "findPrevICRforIllogical". The result is the first row of that list, or null when the list
	 * is empty. A null result must be checked before it is passed on, for example to
	 * getEventsUntilICR.
	 */
	public CarhireEventIllogical findPrevICR(
            final CarhireEventIllogical illogicalEventModel) {
		List results = getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						try {
							Query query = session.getNamedQuery(
									"findPrevICRforIllogical")
									.setParameter("roadmark",
											illogicalEventModel
													.getOrgRoadmark())
									.setParameter("init",
											illogicalEventModel.getEquipInitial())
									.setParameter("num",
											illogicalEventModel.getEquipNum())
									.setParameter("id",
											illogicalEventModel.getCarhireEventId())
									.setParameter("date",
											illogicalEventModel.getEventDatetime());
							return query.list();
						} catch (Exception ex) {
							// Any failure, including a null event passed in, leaves the callback
							// as an unchecked RuntimeException wrapping the cause.
							throw new RuntimeException(ex);
						}
					}
				});
		// Takes element 0, so the named query's own ordering decides which match counts as
		// "previous"; any further matches are ignored.
		if (!results.isEmpty()) {
			return (CarhireEventIllogical) results.get(0);
		} else {
			return null;
		}

	}

    /**
     * Unlike findPrevICR, no event id is bound, so the named query's match is keyed only by
     * roadmark, equipment and datetime. The method returns the first row or null.
     */
    public CarhireEventIllogical findPrevRMTOHICR(
            final CarhireEventIllogical illogicalEventModel) {
        List results = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    public Object doInHibernate(Session session)
                            throws HibernateException, SQLException {
                        try {
                            Query query = session.getNamedQuery(
                                    "findPrevRMTOHICR")
                                    .setParameter("roadmark",
                                            illogicalEventModel.getOrgRoadmark())
                                    .setParameter("init",
                                            illogicalEventModel.getEquipInitial())
                                    .setParameter("num",
                                            illogicalEventModel.getEquipNum())
                                    .setParameter("date",
                                            illogicalEventModel.getEventDatetime());
                            return query.list();
                        } catch (Exception ex) {
                            throw new RuntimeException(ex);
                        }
                    }
                });
        if (!results.isEmpty()) {
            return (CarhireEventIllogical) results.get(0);
        } else {
            return null;
        }

    }

    /**
     * Uses the same roadmark, initial, number and datetime binding as findPrevRMTOHICR against
     * "findNextRMTOHICH". It returns element 0 of the list or null.
     */
    public CarhireEventIllogical findNextRMTOHICH(
            final CarhireEventIllogical illogicalEventModel) {
        List results = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    public Object doInHibernate(Session session)
                            throws HibernateException, SQLException {
                        try {
                            Query query = session.getNamedQuery(
                                    "findNextRMTOHICH")
                                    .setParameter("roadmark",
                                            illogicalEventModel.getOrgRoadmark())
                                    .setParameter("init",
                                            illogicalEventModel.getEquipInitial())
                                    .setParameter("num",
                                            illogicalEventModel.getEquipNum())
                                    .setParameter("date",
                                            illogicalEventModel.getEventDatetime());
                            return query.list();
                        } catch (Exception ex) {
                            throw new RuntimeException(ex);
                        }
                    }
                });
        if (!results.isEmpty()) {
            return (CarhireEventIllogical) results.get(0);
        } else {
            return null;
        }

    }

	/**
	 * Binds the same five values as findPrevICR, including the event id, to
	 * "findNextInterchangeForIllogicals". It returns the first row or null.
	 */
	public CarhireEventIllogical findNextInterchange(
            final CarhireEventIllogical illogicalEventModel) {
		List results = getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						try {
							Query query = session.getNamedQuery(
									"findNextInterchangeForIllogicals")
									.setParameter("roadmark",
											illogicalEventModel
													.getOrgRoadmark())
									.setParameter("init",
											illogicalEventModel.getEquipInitial())
									.setParameter("num",
											illogicalEventModel.getEquipNum())
									.setParameter("id",
											illogicalEventModel.getCarhireEventId())
									.setParameter("date",
											illogicalEventModel.getEventDatetime());
							return query.list();
						} catch (Exception ex) {
							throw new RuntimeException(ex);
						}
					}
				});
		if (!results.isEmpty()) {
			return (CarhireEventIllogical) results.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Returns every row of "getEventsUntilICR_Illogical" for efi's equipment, bounded by efi's
	 * datetime and prevICR's datetime. No id is bound. prevICR must not be null: reading its
	 * datetime would fail inside the callback and surface as a RuntimeException. An empty list is
	 * returned as is.
	 */
	public List<CarhireEventIllogical> getEventsUntilICR(
            final CarhireEventIllogical efi, final CarhireEventIllogical prevICR) {

		List results = getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						try {
							Query query = session.getNamedQuery(
									"getEventsUntilICR_Illogical")
									.setParameter("roadmark",
											efi.getOrgRoadmark())
									.setParameter("init", efi.getEquipInitial())
									.setParameter("num", efi.getEquipNum())
									.setParameter("date", efi.getEventDatetime())
									.setParameter("icrDate",
											prevICR.getEventDatetime());
							return query.list();
						} catch (Exception ex) {
							throw new RuntimeException(ex);
						}
					}
				});
		return results;
	}

	/**
	 * Like getEventsUntilICR, but it also binds the starting event's id and takes its bound from
	 * ich's datetime. ich must be non-null for the same reason.
	 */
	public List<CarhireEventIllogical> getEventsUntilICH(
            final CarhireEventIllogical carhireEvent,
			final CarhireEventIllogical ich) {

		List results = getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						try {
							Query query = session.getNamedQuery(
									"getEventsUntilICH_Illogical")
									.setParameter("roadmark",
											carhireEvent.getOrgRoadmark())
									.setParameter("init",
											carhireEvent.getEquipInitial())
									.setParameter("num",
											carhireEvent.getEquipNum())
									.setParameter("id",
											carhireEvent.getCarhireEventId())
									.setParameter("date",
											carhireEvent.getEventDatetime())
									.setParameter("ichDate",
											ich.getEventDatetime());
							return query.list();
						} catch (Exception ex) {
							throw new RuntimeException(ex);
						}
					}
				});
		return results;
	}

	/**
	 * Returns true when at least one row of carhire_cycles matches the event's service period,
	 * roadmark, equipment initial and number, and has this event's id as either the cycle's
	 * beginning or ending event id.
	 */
	public boolean findCycle(CarhireEventIllogical carhireEvent) {
		try {
            Query query = getSession()
                    .createSQLQuery(
                            " SELECT * FROM carhire_cycles "
                                    + "where service_period=:period and "
                                    + "    org_roadmark=:road  "
                                    + "and (BEG_CYCLE_CARHIRE_EVENT_ID=:begId or end_cycle_carhire_event_id=:endId)  "
                                    + "and equip_initial=:init and equip_num=:num ");
            // setInteger takes a primitive int, so a null service period or event id fails here
            // and is rethrown as a RuntimeException.
            query.setInteger("period", carhireEvent.getServicePeriod());
            query.setString("road", carhireEvent.getOrgRoadmark());
            query.setInteger("begId", carhireEvent.getCarhireEventId());
            // The same event id is bound twice, once for each side of the OR.
            query.setInteger("endId", carhireEvent.getCarhireEventId());
            query.setString("init", carhireEvent.getEquipInitial());
            query.setString("num", carhireEvent.getEquipNum());
            if (query.list().isEmpty()) {
                return false;
            } else {
                return true;
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
	}

	/**
	 * Inserts or updates every element of the list in one HibernateTemplate call, then flushes.
	 */
	public void saveIllogical(List<IllogicalEvent> illogicalEvents) {
		try {
			getHibernateTemplate().saveOrUpdateAll(illogicalEvents);
			// The flush pushes the pending writes to the database before the method returns, so
			// errors such as constraint violations appear here, wrapped in RuntimeException.
			getHibernateTemplate().flush();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Removes every illogical row whose ORG_ROADMARK equals the equipment's road, across all
	 * periods and all equipment; initial and number are not used.
	 */
	public void deleteRoadRec(Equipment equipment) {
		try {
			Query query = getSession().createSQLQuery(
					" DELETE FROM  carhire_events_illogical where ORG_ROADMARK= :road");
			query.setString("road", equipment.getRoad());
			query.executeUpdate();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}

	}

	/**
	 * Deletes every row in carhire_events_illogical with no filter.
	 */
	public void deleteALL() {
		try {
			Query query = getSession().createSQLQuery(
					" DELETE FROM  carhire_events_illogical");
			query.executeUpdate();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}

	}

	/**
	 * Deletes only the illogical rows whose carhire_event_id belongs to an event of this road,
	 * initial and number. That event must also be in a service period listed for the road in
	 * org_accounting_periods with period_is_closed = 'N'. Rows in closed periods stay.
	 */
	public void deleteEquipemntRec(Equipment equipment) {
		try {
			Query query = getSession()
					.createSQLQuery(
							" DELETE FROM  carhire_events_illogical where carhire_event_id in (select carhire_event_id from carhire_events where org_roadmark=:road and service_period  in (select accounting_period from org_accounting_periods where period_is_closed='N' and org_roadmark=:road ) and equip_initial=:init and equip_num=:num )");
			query.setString("road", equipment.getRoad());
			query.setString("init", equipment.getInit());
			query.setString("num", equipment.getNum());
			query.executeUpdate();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}

	}

	/**
	 * Returns true when reclaims_special has a row for the event's roadmark and reclaim code. The
	 * row must also have a non-null RECLAIM_AGAINST_MARK and an effective-to-expiration period
	 * range that contains the event's service period. For example, service period 5 matches a row
	 * with a 3 to 7 range.
	 */
	public boolean findReclimCode(CarhireEventIllogical carhireEvent) {
		try {
			Query query = getSession()
					.createSQLQuery(
							" select *  "
									+ "FROM  reclaims_special where   "
									+ "org_roadmark=:road  and :service_period  between  effective_period and expiration_period  "
									+ "and reclaim_cd=:code " +
									"and ( '0000'= :sub or  reclaim_sub_cd=:sub)"
									+ "and RECLAIM_AGAINST_MARK is not null");
			query.setParameter("road", carhireEvent.getOrgRoadmark());
			query.setInteger("service_period", carhireEvent.getServicePeriod());
			query.setParameter("code", carhireEvent.getReclaimCd());
			// A null reclaim pool is bound as "0000", which makes "'0000' = :sub" true and so
			// matches any reclaim_sub_cd. A pool of "0123" matches only rows whose sub code is
			// "0123". A real pool of "0000" behaves like the null case.
			query.setParameter("sub", carhireEvent.getReclaimPool()==null?"0000":carhireEvent.getReclaimPool());
			List list = query.list();
			if (!list.isEmpty()) {
				return true;
			} else {
				return false;
			}

		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}

	}

	/**
	 * An "ICH" event is checked against "findGapICR"; any other type is checked against
	 * "findGapICH". Both branches bind roadmark, equipment, id and datetime.
	 */
	@SuppressWarnings("unchecked")
    public boolean findGapEvent(final CarhireEventIllogical carhireEvent) {
        try {
            // A null event type code throws here; the outer catch logs it and rethrows it as a
            // RuntimeException.
            if (carhireEvent.getEventTypeCd().equals("ICH")) {

                List<CarhireEventIllogical> results = getHibernateTemplate()
                        .executeFind(new HibernateCallback() {
                            public Object doInHibernate(Session session)
                                    throws HibernateException, SQLException {
                                try {

                                    Query query = session.getNamedQuery(
                                            "findGapICR").setParameter(
                                            "roadmark", carhireEvent
                                                    .getOrgRoadmark())
                                            .setParameter("init",
                                                    carhireEvent.getEquipInitial())
                                            .setParameter("num",
                                                    carhireEvent.getEquipNum())
                                            .setParameter("id",
                                                    carhireEvent.getCarhireEventId())
                                            .setParameter("date",
                                                    carhireEvent.getEventDatetime());

                                    return query.list();
                                } catch (Exception ex) {
                                    throw new RuntimeException(ex);
                                }
                            }
                        });

                // The method gives true only when the query found something and either the first
                // row or the event itself has LCS type "G". With no rows it gives false, even when
                // the event is "G".
                if (results.isEmpty()) {
                    return false;
                } else if (results.get(0).getLcsTypeCd() != null
                        && results.get(0).getLcsTypeCd().equals("G")) {
                    return true;
                } else if (carhireEvent.getLcsTypeCd() != null
                        && carhireEvent.getLcsTypeCd().equals("G")) {
                    return true;
                } else {
                    return false;
                }
            } else {
                // Non-ICH branch; it applies the same three-way decision to the "findGapICH" rows.
                List<CarhireEventIllogical> results = getHibernateTemplate()
                        .executeFind(new HibernateCallback() {
                            public Object doInHibernate(Session session)
                                    throws HibernateException, SQLException {
                                try {

                                    Query query = session.getNamedQuery(
                                            "findGapICH").setParameter(
                                            "roadmark", carhireEvent
                                                    .getOrgRoadmark())
                                            .setParameter("init",
                                                    carhireEvent.getEquipInitial())
                                            .setParameter("num",
                                                    carhireEvent.getEquipNum())
                                            .setParameter("id",
                                                    carhireEvent.getCarhireEventId())
                                            .setParameter("date",
                                                    carhireEvent.getEventDatetime());

                                    return query.list();
                                } catch (Exception ex) {
                                    throw new RuntimeException(ex);
                                }
                            }
                        });
                if (results.isEmpty()) {
                    return false;
                } else if (results.get(0).getLcsTypeCd() != null
                        && results.get(0).getLcsTypeCd().equals("G")) {
                    return true;
                } else if (carhireEvent.getLcsTypeCd() != null
                        && carhireEvent.getLcsTypeCd().equals("G")) {
                    return true;
                } else {
                    return false;
                }

            }

        } catch (Exception ex) {
            // Logs before rethrowing, so every failure is recorded once here even if the caller
            // swallows it.
            log.error(ex.getMessage(), ex);
            throw new RuntimeException(ex);
        }
    }

	/**
	 * Returns true when "findSameDateTmeEvent" yields any row for this event's roadmark,
	 * equipment, id and datetime.
	 */
	@SuppressWarnings("unchecked")
	public boolean findSameDateTmeEvent(final CarhireEventIllogical carhireEvent) {
		try {
			List results = getHibernateTemplate()
					.executeFind(new HibernateCallback() {
						public Object doInHibernate(Session session)
								throws HibernateException, SQLException {
							try {

								Query query = session
										.getNamedQuery("findSameDateTmeEvent")
										.setParameter("roadmark",
												carhireEvent.getOrgRoadmark())
										.setParameter("init",
												carhireEvent.getEquipInitial())
										.setParameter("num",
												carhireEvent.getEquipNum())
										.setParameter("id",
												carhireEvent.getCarhireEventId())
										.setParameter("date",
												carhireEvent.getEventDatetime());

								return query.list();
							} catch (Exception ex) {
								throw new RuntimeException(ex);
							}
						}
					});
			if (!results.isEmpty()) {
				return true;
			}else{
				return false;
			}
		} catch (Exception ex) {
			// Unlike the other methods, any failure here is logged and reported as false, so a
			// query error is indistinguishable from finding no matching event.
			log.error(ex.getMessage(), ex);
			return false;
		}
	}

}
