/*
 * Persists and queries car hire trips, car hire cycles and car hire reclaims through Hibernate as
 * a Spring HibernateDaoSupport DAO, mostly scoped by road mark and often by equipment initial and
 * number. The trip methods read events for a road's open accounting periods and merge incoming
 * Trip objects into stored rows keyed by trigger, receipt and delivery event ids. They also move a
 * trip's trigger or delete the trip when one of its events goes away, and can recalculate hours
 * for a whole road in one bulk update. Whenever a trip is deleted here, its car hire cycles are
 * first unlinked from it. The reclaim methods are mostly thin wrappers over named queries that
 * return the whole list, the first row or null, or a count turned into a boolean. Bulk saves flush
 * and clear the session in groups of twenty.
 */
package com.garsanex.control.dao.impl;

import com.garsanex.control.dao.ReclaimDao;
import com.garsanex.control.model.AccountingPeriod;
import com.garsanex.control.model.CarhireCycles;
import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.OrgAccountingPeriods;
import com.garsanex.control.model.reclaim.CarhireEventSummary;
import com.garsanex.control.model.reclaim.CarhireReclaimPayments;
import com.garsanex.control.model.reclaim.CarhireReclaims;
import com.garsanex.control.model.reclaim.Event;
import com.garsanex.control.model.reclaim.Reclaim;
import com.garsanex.control.model.reclaim.ReclaimAudit;
import com.garsanex.control.model.reclaim.ReclaimReconciliation;
import com.garsanex.control.model.reclaim.Trip;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Reaches Hibernate in two ways: getSession() for native SQL and direct save, update and delete,
 * and getHibernateTemplate() with a HibernateCallback for named queries, HQL and criteria. The
 * parameter names set on each named query must match the names declared for that query, or
 * Hibernate throws when binding. Many native queries concatenate ids straight into the SQL text,
 * while road marks and named query values are bound as parameters.
 */
public class ReclaimDaoImpl extends HibernateDaoSupport implements ReclaimDao {

    /**
     * Shared log4j logger. saveCarHireTrip and saveReclaimReconcicliations log once per record at
     * info level, so log volume grows with the batch size.
     */
    private static Logger log = Logger.getLogger(ReclaimDaoImpl.class);

    /**
     * Distinct road marks from the database table function pkg_controlweb.f_org_open_periods
     * called with a NULL argument. Which roads appear is decided by that function, not by this
     * method. The native result is cast unchecked to List<String>.
     */
    @Override
    public List<String> getRoads() {
        SQLQuery createSQLQuery = getSession().createSQLQuery("select distinct org_roadmark FROM TABLE(pkg_controlweb.f_org_open_periods(NULL))");
        List<String> list = createSQLQuery.list();
        return list;
    }

    /**
     * Saves through the current session. The insert is written when that session flushes or its
     * transaction commits, not necessarily before this method returns.
     */
    @Override
    public void saveDatalog(DataLogs datalog) {
        getSession().save(datalog);
    }

    /**
     * Returns the road's accounting periods whose period_is_closed flag is 'N', with road bound as
     * a named parameter. The elements are cast to BigDecimal, the element type that
     * getCarHireEvents, getCarHireEventsForInactivator and getTripsForDel take for their period
     * lists.
     */
    @Override
    public List<BigDecimal> getperiods(String road) {
        log.info("getting periods");
        SQLQuery createSQLQuery = getSession().createSQLQuery("select accounting_period from org_accounting_periods where org_roadmark=:road and period_is_closed='N'");
        createSQLQuery.setString("road", road);
        List<BigDecimal> list = createSQLQuery.list();
        log.info("ok");
        return list;
    }

    /**
     * Loads Event entities for a road in the given periods. It takes the SQL text of the named
     * query findTripCycles, pastes the periods into its :list placeholder as literal text, and
     * runs the edited text as a new native query with only :road bound.
     */
    @Override
    public List<Event> getCarHireEvents(String road, List<BigDecimal> periods) {


        BigDecimal[] toArray = new BigDecimal[periods.size()];
        String str = "";

        // Builds a comma-separated list. The condition adds a comma after every element except the
        // last: for [7, 8, 9] the result is "7,8,9", and for a single period [7] neither clause is
        // true at i = 0, so the result is just "7". Each element goes through BigDecimal.toString.
        for (int i = 0; i < periods.size(); i++) {
            toArray[i] = (BigDecimal) periods.get(i);
            str += toArray[i];
            if ((i == 0 && periods.size() != 1) || i != periods.size() - 1) {
                str = str.concat(",");
            }

        }

        // An empty period list becomes the text null, so the query text still has a value where
        // :list stood instead of an empty gap.
        if (periods.isEmpty()) {
            str = "null";
        }


        Query query = getSession().getNamedQuery("findTripCycles");

        // Only the query string is taken from the named query. That query object is discarded, and
        // a native query is built from the edited text. Because of this, the result mapping has to
        // be given again with addEntity(Event.class).
        String buffer = query.getQueryString();

        // replaceAll treats ":list" as a regular expression. It has no special characters, so it
        // matches literally, and every occurrence in the text is replaced. The replacement text
        // holds only digits, commas, dots or the word null, none of which replaceAll treats
        // specially.
        buffer = buffer.replaceAll(":list", str);

        // :road stays a real bound parameter of the new native query. Only the period list is
        // inlined.
        query = getSession().createSQLQuery(buffer)
                .addEntity(Event.class)
                .setString("road", road);

        List<Event> returnList = query.list();
        return returnList;

    }

    /**
     * Same list building and text substitution as getCarHireEvents, but starting from the SQL text
     * of the named query finCarHireEventsForInactivator. It also returns Event entities bound only
     * by road.
     */
    @Override
    public List<Event> getCarHireEventsForInactivator(String road, List<BigDecimal> periods) {
        BigDecimal[] toArray = new BigDecimal[periods.size()];
        String str = "";

        // Same comma rule as in getCarHireEvents: a comma after every element but the last, so [7,
        // 8] gives "7,8".
        for (int i = 0; i < periods.size(); i++) {
            toArray[i] = (BigDecimal) periods.get(i);
            str += toArray[i];
            if ((i == 0 && periods.size() != 1) || i != periods.size() - 1) {
                str = str.concat(",");
            }

        }

        // An empty list again becomes the literal text null.
        if (periods.isEmpty()) {
            str = "null";
        }


        Query query = getSession().getNamedQuery("finCarHireEventsForInactivator");

        String buffer = new String();

        buffer = query.getQueryString();

        // Every :list occurrence in the named query text is replaced with the period list before
        // the native query is created.
        buffer = buffer.replaceAll(":list", str);

        query = getSession().createSQLQuery(buffer)
                .addEntity(Event.class)
                .setString("road", road);

        List<Event> returnList = query.list();

        return returnList;
    }

    /**
     * Deletes one trip after unlinking every car hire cycle that points to it. The trip id is
     * concatenated into the native select, and the matching cycles come back as CarhireCycles
     * entities.
     */
    @Override
    public void deleteTrip(Trip trip) {
        List<CarhireCycles> carhireCycleses = getSession().createSQLQuery("select * from cont.carhire_cycles aa  where   aa.carhire_trip_id =" + trip.getCarhire_trip_id())
                .addEntity(CarhireCycles.class)
                .list();

        if (!carhireCycleses.isEmpty()) {
            for (int i = 0; i < carhireCycleses.size(); i++) {
                CarhireCycles get = carhireCycleses.get(i);
                // Each cycle's trip id is set to null and updated before the trip is deleted, so
                // no cycle is left referring to a removed trip id. The cycle rows themselves are
                // kept.
                get.setCarHiretripID(null);
                getSession().update(get);
            }
        }

        // The trip delete comes last, after all cycle updates have been queued in the same
        // session.
        getSession().delete(trip);
    }

    /**
     * Returns the road's trips whose trigger event type is 'OH' and whose delivery period is in
     * periods. The IN list comes from List.toString with the brackets stripped, so [7, 8] becomes
     * "7, 8". Only road is a bound parameter.
     */
    @Override
    public List<Trip> getTripsForDel(String road, List<BigDecimal> periods) {
        List<Trip> list = getSession().createSQLQuery("select * from Carhire_Trips  where TRIGGER_EVENT_TYPE_CD='OH' and org_roadmark=:road and DELIVERY_PERIOD IN (" + periods.toString().replace("[", "").replace("]", "") + ")")
                .addEntity(Trip.class)
                .setString("road", road)
                .list();

        return list;
    }

    /**
     * Removes every trip whose receipt event is the given event, unlinking cycles before each
     * delete as deleteTrip does. Returns 0 when no trip referenced the event and 1 when at least
     * one trip was deleted. The number of deleted trips is not reported.
     */
    @Override
    public int deleteTrip_ICR(Event event, List<BigDecimal> del) {
        // The event id is concatenated into the SQL, and the rows are mapped to Trip through
        // addEntity.
        List<Trip> list = getSession().createSQLQuery("select * from Carhire_Trips  where RECEIPT_CARHIRE_EVENT_ID=" + event.getCarhireEventId())
                .addEntity(Trip.class).list();

        if (list.isEmpty()) {
            return 0;
        } else {
            // For each matching trip the same two steps run in order: null out the trip id on its
            // cycles, then delete the trip.
            for (int g = 0; g < list.size(); g++) {
                Trip trip = list.get(g);

                List<CarhireCycles> carhireCycleses = getSession().createSQLQuery("select * from cont.carhire_cycles aa  where   aa.carhire_trip_id =" + trip.getCarhire_trip_id())
                        .addEntity(CarhireCycles.class)
                        .list();

                if (!carhireCycleses.isEmpty()) {
                    for (int i = 0; i < carhireCycleses.size(); i++) {
                        CarhireCycles get = carhireCycleses.get(i);
                        get.setCarHiretripID(null);
                        getSession().update(get);
                    }
                }

                getSession().delete(trip);
            }

            return 1;
        }

    }

    /**
     * Takes the given event away as the delivery event of every trip that uses it. Returns 0 when
     * no trip matched, otherwise 1, whatever each trip's outcome was.
     */
    @Override
    public int deleteTrip_ICH(Event event, List<BigDecimal> del) {
        List<Trip> list = getSession().createSQLQuery("select * from Carhire_Trips  where DELIVERY_CARHIRE_EVENT_ID=" + event.getCarhireEventId())
                .addEntity(Trip.class).list();

        if (list.isEmpty()) {
            return 0;
        } else {
            for (int x = 0; x < list.size(); x++) {
                Trip trip = list.get(x);
                // When the delivery event is also the trip's trigger, removing it would leave the
                // trip without a trigger. The trip is kept only if a receipt event exists to
                // become the new trigger; otherwise it is deleted.
                if (trip.getTrigger_carhire_event_id().longValue() == event.getCarhireEventId()) {

                    if (trip.getReceipt_carhire_event_id() != null) {
                        // The trigger id, trigger time and type code "ICR" move together from the
                        // receipt, so the three trigger fields always describe the same event.
                        trip.setTrigger_carhire_event_id(trip.getReceipt_carhire_event_id());
                        trip.setTrigger_datetime(trip.getReceipt_datetime());
                        trip.setTrigger_event_type_cd("ICR");
                        getSession().update(trip);
                    } else {
                        ///delete trip
                        
                        List<CarhireCycles> carhireCycleses = getSession().createSQLQuery("select * from cont.carhire_cycles aa  where   aa.carhire_trip_id =" + trip.getCarhire_trip_id())
                                .addEntity(CarhireCycles.class)
                                .list();

                        // Cycles are unlinked before the trip delete below, in the same order
                        // deleteTrip uses.
                        if (!carhireCycleses.isEmpty()) {
                            for (int i = 0; i < carhireCycleses.size(); i++) {
                                CarhireCycles get = carhireCycleses.get(i);
                                get.setCarHiretripID(null);
                                getSession().update(get);
                            }
                        }
                        
                        getSession().delete(trip);

                    }
                } else {
                    // The trigger is some other event, so the trip stays. All delivery data is
                    // cleared, including hours, which the bulk hours update computes from the
                    // receipt and delivery times.
                    trip.setDelivery_datetime(null);
                    trip.setDelivery_carhire_event_id(null);
                    trip.setDelivery_period(null);
                    trip.setHours(null);
                    getSession().update(trip);
                }
            }

            return 1;
        }
    }

    /**
     * Handles the removal of a trigger event. Every trip triggered by it is either deleted or gets
     * a new trigger from its other events. Returns 0 when no trip matched and 1 otherwise.
     */
    @Override
    public int deleteTrip_OH(Event event, List<BigDecimal> del) {
        List<Trip> list = getSession().createSQLQuery("select * from Carhire_Trips  where TRIGGER_CARHIRE_EVENT_ID=" + event.getCarhireEventId())
                .addEntity(Trip.class).list();

        if (list.isEmpty()) {
            return 0;
        } else {
            for (int x = 0; x < list.size(); x++) {
                Trip trip = list.get(x);

                // Order of precedence: a trip with neither receipt nor delivery is deleted. With a
                // receipt, the receipt becomes the trigger with type "ICR", even if a delivery
                // also exists. Only a delivery alone becomes the trigger with type "ICH". Example:
                // receipt 41 and delivery 57 give trigger 41 with type "ICR".
                if (trip.getReceipt_carhire_event_id() == null && trip.getDelivery_carhire_event_id() == null) {
                    ///delete trip
                    List<CarhireCycles> carhireCycleses = getSession().createSQLQuery("select * from cont.carhire_cycles aa  where   aa.carhire_trip_id =" + trip.getCarhire_trip_id())
                            .addEntity(CarhireCycles.class)
                            .list();

                    // Cycles are detached from the trip before it is deleted, as in deleteTrip.
                    if (!carhireCycleses.isEmpty()) {
                        for (int i = 0; i < carhireCycleses.size(); i++) {
                            CarhireCycles get = carhireCycleses.get(i);
                            get.setCarHiretripID(null);
                            getSession().update(get);
                        }
                    }
                    getSession().delete(trip);
                } else if (trip.getReceipt_carhire_event_id() != null) {
                    trip.setTrigger_carhire_event_id(trip.getReceipt_carhire_event_id());
                    trip.setTrigger_datetime(trip.getReceipt_datetime());
                    trip.setTrigger_event_type_cd("ICR");
                    getSession().update(trip);
                } else {
                    // Delivery-only case: trigger id, time and type "ICH" are taken from the
                    // delivery fields together.
                    trip.setTrigger_carhire_event_id(trip.getDelivery_carhire_event_id());
                    trip.setTrigger_datetime(trip.getDelivery_datetime());
                    trip.setTrigger_event_type_cd("ICH");
                    getSession().update(trip);
                }
            }
            return 1;
        }

    }

    /**
     * Saves new trips or merges them into stored ones. For each trip, a native query finds stored
     * rows that share any of its keys: the trigger ids from getoHIDs, the receipt event id or the
     * delivery event id. With no match the trip is saved as new. Otherwise the first match
     * receives the incoming trip through setTrip and is updated, and any further matches are
     * removed with deleteTrip, so overlapping rows collapse into one.
     */
    @Override
    public void saveCarHireTrip(List<Trip> tripsInput) {

        List<Trip> trips = tripsInput;

        int size = tripsInput.size();
        
        int savedtrips = 0;

        int h = 0;
        log.info("Trips to be saved for all the road =" + size);
        long batch_num = 0;
        // max_rec equals the list size. It is used only by the flush test at the end of the loop.
        long max_rec = trips.size();

        // i only counts down the remaining iterations. The element actually read is trips.get(h),
        // with h rising from 0, so trips are processed in input order.
        for (int i = size - 1; i >= 0; i--) {
            batch_num++;

            Trip trip = trips.get((h));
            log.info("Trips trip   =" + trip.getEquip_num());
            log.info("Trips trip   =" + trip.getoHIDs());
            h++;

            // The first branch whose conditions hold decides which keys are matched, going from
            // all three keys down to a single one. A trip with no trigger ids, no receipt and no
            // delivery falls through every branch and is neither saved nor merged.
            if (trip.getReceipt_carhire_event_id() != null && !trip.getoHIDs().isEmpty() && trip.getDelivery_carhire_event_id() != null) {
                // The trigger ids go inside IN (...) as the text returned by getoHIDsAsString. The
                // receipt and delivery ids are concatenated as numbers, and the three conditions
                // are joined with OR.
                String str = "select * from Carhire_Trips  where TRIGGER_CARHIRE_EVENT_ID in (" + trip.getoHIDsAsString() + ") or RECEIPT_CARHIRE_EVENT_ID =" + trip.getReceipt_carhire_event_id() + "  or DELIVERY_CARHIRE_EVENT_ID=" + trip.getDelivery_carhire_event_id();

                List<Trip> list = getSession().createSQLQuery(str).addEntity(Trip.class).list();

                // No stored trip shares any key, so the incoming object itself becomes persistent.
                if (list.isEmpty()) {
                    getSession().save(trip);
                } else {
                    // The first returned row is kept. The query has no ORDER BY, so which row is
                    // first depends on the database's row order.
                    Trip get = list.get(0);
                    
                    log.info("Trips Carhire_trip_id   =" + get.getCarhire_trip_id());
                    // setTrip is applied to the stored row, and that row is updated instead of
                    // saving the incoming trip, so the stored row keeps its own identity and id.
                    get.setTrip(trip);
                    getSession().update(get);
                    // Every row after the first also matched one of the keys. deleteTrip unlinks
                    // their cycles and removes them, leaving one row per set of keys.
                    if (list.size() > 1) {
                       
                        for (int c = 1; c < list.size(); c++) {
                            deleteTrip(list.get(c));
                        }
                    }
                }
            } else if (!trip.getoHIDs().isEmpty() && trip.getDelivery_carhire_event_id() != null) {
                // Here the delivery time is passed, while the trigger-only and delivery-only
                // branches below pass the trigger time.
                Event eventforTripUpdaterICR = getEventforTripUpdaterICR(trip, trip.getDelivery_datetime());

                if (eventforTripUpdaterICR != null) {

                    // The id of the found event is matched against RECEIPT_CARHIRE_EVENT_ID next
                    // to the trigger ids and the delivery id.
                    String str = "select * from Carhire_Trips  where TRIGGER_CARHIRE_EVENT_ID in (" + trip.getoHIDsAsString() + ") or RECEIPT_CARHIRE_EVENT_ID =" + eventforTripUpdaterICR.getCarhireEventId() + "  or DELIVERY_CARHIRE_EVENT_ID=" + trip.getDelivery_carhire_event_id();
                    List<Trip> list = getSession().createSQLQuery(str).addEntity(Trip.class).list();

                    if (list.isEmpty()) {
                        getSession().save(trip);
                    } else {
                        Trip get = list.get(0);
                        get.setTrip(trip);
                        getSession().update(get);

                        if (list.size() > 1) {
                           
                            for (int c = 1; c < list.size(); c++) {
                                deleteTrip(list.get(c));
                            }
                        }
                    }
                } else {
                    // No receipt event was found, so only the trigger ids and the delivery id are
                    // matched.
                    String str = "select * from Carhire_Trips  where TRIGGER_CARHIRE_EVENT_ID in (" + trip.getoHIDsAsString() + ") or DELIVERY_CARHIRE_EVENT_ID=" + trip.getDelivery_carhire_event_id();
                    List<Trip> list = getSession().createSQLQuery(str).addEntity(Trip.class).list();

                    if (list.isEmpty()) {
                        getSession().save(trip);
                    } else {
                        Trip get = list.get(0);
                        get.setTrip(trip);
                        getSession().update(get);

                        if (list.size() > 1) {
                           
                            for (int c = 1; c < list.size(); c++) {
                                deleteTrip(list.get(c));
                            }

                        }
                    }
                }
            } else if (!trip.getoHIDs().isEmpty() && trip.getReceipt_carhire_event_id() != null) {

                // Trigger ids plus a receipt and no delivery. The receipt id is already known, so
                // no event lookup is needed.
                String str = "select * from Carhire_Trips  where TRIGGER_CARHIRE_EVENT_ID in (" + trip.getoHIDsAsString() + ") or RECEIPT_CARHIRE_EVENT_ID =" + trip.getReceipt_carhire_event_id();
                List<Trip> list = getSession().createSQLQuery(str).addEntity(Trip.class).list();

                if (list.isEmpty()) {
                    getSession().save(trip);
                } else {
                    Trip get = list.get(0);
                    get.setTrip(trip);
                    getSession().update(get);

                    if (list.size() > 1) {
                        
                        for (int c = 1; c < list.size(); c++) {
                            deleteTrip(list.get(c));
                        }
                    }
                }


            } else if (trip.getDelivery_carhire_event_id() != null && trip.getReceipt_carhire_event_id() != null) {
                // Receipt and delivery without trigger ids: only those two ids are matched.
                String str = "select * from Carhire_Trips  where  RECEIPT_CARHIRE_EVENT_ID =" + trip.getReceipt_carhire_event_id() + "  or DELIVERY_CARHIRE_EVENT_ID=" + trip.getDelivery_carhire_event_id();
                List<Trip> list = getSession().createSQLQuery(str).addEntity(Trip.class).list();

                if (list.isEmpty()) {
                    getSession().save(trip);
                } else {
                    Trip get = list.get(0);
                    get.setTrip(trip);
                    getSession().update(get);

                    if (list.size() > 1) {
                        
                        for (int c = 1; c < list.size(); c++) {
                            deleteTrip(list.get(c));
                        }

                    }
                }

            } else if (!trip.getoHIDs().isEmpty()) {
                // Trigger ids only. A receipt event found at the trigger time widens the match to
                // trips keyed by that receipt.
                Event eventforTripUpdaterICR = getEventforTripUpdaterICR(trip, trip.getTrigger_datetime());

                if (eventforTripUpdaterICR != null) {

                    String str = "select * from Carhire_Trips  where TRIGGER_CARHIRE_EVENT_ID in (" + trip.getoHIDsAsString() + ") or RECEIPT_CARHIRE_EVENT_ID =" + eventforTripUpdaterICR.getCarhireEventId();
                    List<Trip> list = getSession().createSQLQuery(str).addEntity(Trip.class).list();
                    if (list.isEmpty()) {
                        getSession().save(trip);
                    } else {
                        Trip get = list.get(0);
                        get.setTrip(trip);
                        getSession().update(get);
                        if (list.size() > 1) {
                        
                            for (int c = 1; c < list.size(); c++) {
                                deleteTrip(list.get(c));
                            }
                        }
                    }
                } else {
                    // No receipt event: the trigger ids alone are matched.
                    String str = "select * from Carhire_Trips  where TRIGGER_CARHIRE_EVENT_ID in (" + trip.getoHIDsAsString() + ")";
                    List<Trip> list = getSession().createSQLQuery(str).addEntity(Trip.class).list();
                    if (list.isEmpty()) {
                        getSession().save(trip);
                    } else {
                        Trip get = list.get(0);
                        get.setTrip(trip);
                        getSession().update(get);
                        if (list.size() > 1) {

                            for (int c = 1; c < list.size(); c++) {
                                deleteTrip(list.get(c));
                            }
                        }
                    }
                }
            } else if (trip.getDelivery_carhire_event_id() != null) {
                // Delivery only. The receipt lookup again uses the trigger time, and when it finds
                // an event, trips keyed by the delivery or by that receipt are matched.
                Event eventforTripUpdaterICR = getEventforTripUpdaterICR(trip, trip.getTrigger_datetime());
                if (eventforTripUpdaterICR != null) {

                    String str = "select * from Carhire_Trips  where DELIVERY_CARHIRE_EVENT_ID =" + trip.getDelivery_carhire_event_id() + " or RECEIPT_CARHIRE_EVENT_ID =" + eventforTripUpdaterICR.getCarhireEventId();
                    List<Trip> list = getSession().createSQLQuery(str).addEntity(Trip.class).list();
                    if (list.isEmpty()) {
                        getSession().save(trip);
                    } else {
                        Trip get = list.get(0);
                        get.setTrip(trip);
                        getSession().update(get);
                        if (list.size() > 1) {
                            
                            for (int c = 1; c < list.size(); c++) {
                                deleteTrip(list.get(c));
                            }

                        }
                    }
                } else {
                    // Delivery id alone. A new trip saved here is also logged.
                    String str = "select * from Carhire_Trips  where DELIVERY_CARHIRE_EVENT_ID = " + trip.getDelivery_carhire_event_id();
                    List<Trip> list = getSession().createSQLQuery(str).addEntity(Trip.class).list();
                    if (list.isEmpty()) {
                        getSession().save(trip);
                        log.info("couldn't found a trip so added ");
                    } else {
                        Trip get = list.get(0);
                        get.setTrip(trip);
                        getSession().update(get);
                        if (list.size() > 1) {
                            
                            for (int c = 1; c < list.size(); c++) {
                                deleteTrip(list.get(c));
                            }

                        }
                    }
                }
            } else if (trip.getReceipt_carhire_event_id() != null) {
                // Receipt only, the last branch. A trip that does not reach it was caught by an
                // earlier branch or has no keys at all.
                String str = "select * from Carhire_Trips  where RECEIPT_CARHIRE_EVENT_ID =" + trip.getReceipt_carhire_event_id();
                List<Trip> list = getSession().createSQLQuery(str).addEntity(Trip.class).list();

                if (list.isEmpty()) {

                    getSession().save(trip);
                } else {
                    Trip get = list.get(0);
                    get.setTrip(trip);
                    getSession().update(get);
                    if (list.size() > 1) {
                        
                        for (int c = 1; c < list.size(); c++) {
                            deleteTrip(list.get(c));
                        }

                    }
                }
            }



            // The second clause reduces to batch_num == max_rec, so the session is flushed and
            // cleared after every 20th trip and after the last one. With 45 trips, that happens
            // after trips 20, 40 and 45. Clearing detaches every entity loaded so far, so a later
            // trip's lookup reads stored rows again instead of reusing earlier objects.
            if ((batch_num % 20 == 0) || (max_rec - batch_num < 20 && max_rec == batch_num)) {
                // flush a batch of inserts and release memory:

                getHibernateTemplate().flush();
                getHibernateTemplate().clear();
            }



        }
    }

    /**
     * Trips of the road whose receipt event id or delivery event id is null, either one or both.
     */
    @Override
    public List<Trip> getCarHireTripsForUpdate_ICR_ICH_NULL(String road) {
        List<Trip> list = getSession().createSQLQuery("select * from Carhire_Trips where (RECEIPT_CARHIRE_EVENT_ID is null or DELIVERY_CARHIRE_EVENT_ID is null) and org_roadmark=:road").addEntity(Trip.class).setString("road", road).list();
        return list;
    }

    /**
     * Trips with a receipt time but no delivery, where no delivery means a null delivery time or a
     * null delivery event id. Road is bound as a parameter.
     */
    @Override
    public List<Trip> getCarHireTripsForUpdate_ICR_NOT_NULL_ICH_NULL(String road) {
        List<Trip> list = getSession().createSQLQuery("select * from Carhire_Trips where receipt_datetime is not null and (delivery_datetime is null or DELIVERY_CARHIRE_EVENT_ID is null) and org_roadmark=:road  ").addEntity(Trip.class).setString("road", road).list();
        return list;
    }

    /**
     * The reverse of the previous query: a delivery time is present, while the receipt time or the
     * receipt event id is missing.
     */
    @Override
    public List<Trip> getCarHireTripsForUpdate_ICR__NULL_ICH_NOT_NULL(String road) {
        List<Trip> list = getSession().createSQLQuery("select * from Carhire_Trips where (receipt_datetime is null or RECEIPT_CARHIRE_EVENT_ID is null) and delivery_datetime is not null and org_roadmark=:road").addEntity(Trip.class).setString("road", road).list();
        return list;
    }

    /**
     * Runs the named query EventforTripUpdaterICH with the trip's road, equipment initial and
     * number, binding time as trigger_datetime. Returns the first Event, or null when nothing
     * matched. Which row comes first depends on the query's own ordering.
     */
    @Override
    public Event getEventforTripUpdaterICH(final Trip trip, final Timestamp time) {
        List returnList = null;
        returnList = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    @Override
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {
                        Query query = session.getNamedQuery("EventforTripUpdaterICH")
                                .setParameter("org_roadmark", trip.getOrg_roadmark())
                                .setParameter("equip_initial", trip.getEquip_initial())
                                .setParameter("equip_num", trip.getEquip_num())
                                .setParameter("trigger_datetime", time);

                        return query.list();
                    }
                });


        if (returnList == null || returnList.isEmpty()) {
            return null;
        }

        Event event = (Event) returnList.get(0);
        return event;
    }

    /**
     * Same shape as getEventforTripUpdaterICH, using the named query EventforTripUpdaterICR and
     * binding receipt_datetime as trigger_datetime. saveCarHireTrip calls it with the delivery or
     * the trigger time, and a non-null result adds that event's id as a receipt key to the trip
     * match.
     */
    @Override
    public Event getEventforTripUpdaterICR(final Trip trip, final Timestamp receipt_datetime) {
        List returnList = null;
        returnList = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    @Override
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {
                        Query query = session.getNamedQuery("EventforTripUpdaterICR")
                                .setParameter("org_roadmark", trip.getOrg_roadmark())
                                .setParameter("equip_initial", trip.getEquip_initial())
                                .setParameter("equip_num", trip.getEquip_num())
                                .setParameter("trigger_datetime", receipt_datetime);

                        return query.list();
                    }
                });

        if (returnList == null || returnList.isEmpty()) {
            return null;
        }

        Event event = (Event) returnList.get(0);
        return event;
    }

    /**
     * Plain session update. The row is written at the next flush.
     */
    @Override
    public void updateTripUpdater(Trip trip) {
        getSession().update(trip);
    }

    /**
     * Cycles for the road from the named query getCarHireCyclesForTripsForUpdator. The initial
     * empty ArrayList is replaced by the query's list.
     */
    @Override
    public List<CarhireCycles> getCarHireCyclesForTripsForUpdator(final String road) {
        List returnList = new ArrayList();

        returnList = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    @Override
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {
                        Query query = session.getNamedQuery("getCarHireCyclesForTripsForUpdator")
                                .setParameter("road", road);

                        return query.list();
                    }
                });

        return returnList;

    }

    /**
     * Finds the trip a car hire cycle belongs to. Both cycle dates are required: if either is
     * null, the method returns null without querying. Otherwise the named query is bound with
     * road, equipment, the cycle window and the service period, and the first row's trip id is
     * returned, or null when there are no rows.
     */
    @Override
    public Long getTripIDforCarhireCycle(final CarhireCycles carhireCycle) {
        List<Trip> returnList = null;

        if (carhireCycle.getBegCycleDate() != null && carhireCycle.getEndCycleDate() != null) {

            returnList = getHibernateTemplate().executeFind(
                    new HibernateCallback() {
                        @Override
                        public Object doInHibernate(Session session) throws HibernateException, SQLException {
                            Query query = session.getNamedQuery("getTripIDforCarhireCycle")
                                    .setParameter("org_roadmark", carhireCycle.getOrgRoadmark())
                                    .setParameter("equip_initial", carhireCycle.getEquipInitial())
                                    .setParameter("equip_num", carhireCycle.getEquipNum())
                                    .setParameter("beg_cycle_date", carhireCycle.getBegCycleDate())
                                    .setParameter("end_cycle_date", carhireCycle.getEndCycleDate())
                                    .setParameter("service_period", carhireCycle.getServicePeriod());

                            return query.list();
                        }
                    });
        } else {
            return null;
        }


        if (returnList == null || returnList.isEmpty()) {
            return null;
        }
        return returnList.get(0).getCarhire_trip_id();

    }

    @Override
    public void updateCarHireCycle(CarhireCycles cc) {

        getSession().update(cc);

    }

    /**
     * Recomputes hours for every trip of the road in one native UPDATE through the database
     * function pkg_controlweb.F_CALC_HOURS on the receipt and delivery times. The third argument
     * is 'ICR' when the trip has a receipt event and 'OH' otherwise. No period filter applies, so
     * closed periods of the road are recalculated too.
     */
    @Override
    public void updateTripProcessor_cal_Total_Hours_Online(String road) {
        
           getSession().createSQLQuery("UPDATE carhire_trips   SET hours = pkg_controlweb.F_CALC_HOURS(receipt_datetime, delivery_datetime, CASE  WHEN receipt_carhire_event_id IS NOT NULL THEN 'ICR' ELSE 'OH'  END) where  ORG_ROADMARK=:road").setString("road", road).executeUpdate();
        log.info("finished calculating hours..for the road --"+road);
    }

    /************************************************************************************
     * Reclaim Component                                                                *
     ************************************************************************************/
    @Override
    public List<Event> findCarhireReclaimsInCarhireTrips(final String roadMark) {
        // Event rows for the road from the named query findCarhireReclaimsInCarhireTrips, with the
        // road bound as roadmark. The list is returned as the query produced it.
        List returnList = null;
        returnList = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    @Override
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {
                        Query query = session.getNamedQuery("findCarhireReclaimsInCarhireTrips")
                                .setParameter("roadmark", roadMark);
                        return query.list();
                    }
                });
        return returnList;

    }

    /**
     * Same lookup as findCarhireReclaimsInCarhireTrips, narrowed to one piece of equipment by road
     * mark, initial and number.
     */
    @Override
    public List<Event> findCarhireReclaimsInCarhireTripsByEquip(final Equip equip) {
        List returnList = null;
        returnList = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    @Override
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {
                        Query query = session.getNamedQuery("findCarhireReclaimsInCarhireTripsByEquip")
                                .setParameter("roadmark", equip.getRoadMark())
                                .setParameter("equipInit", equip.getEquipInit())
                                .setParameter("equipNum", equip.getEquipNum());
                        return query.list();
                    }
                });
        return returnList;
    }

    /**
     * HQL join that pairs each reclaim of one piece of equipment with every car hire cycle of its
     * reclaim trip. Each row is Object[]{CarhireReclaims, CarhireCycles}, so a reclaim with three
     * cycles yields three rows. The rows sit next to each other because of the ORDER BY on reclaim
     * id. Only continueProcessing values N, W and F are kept.
     */
    @Override
    public List<Object[]> findActiveReclaimCycle(final Equip equipment, final Collection<Integer> servicePeriods) {

        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append(" SELECT      chr   ,  chc               ");
        sqlBuilder.append(" FROM        CarhireReclaims  chr ,  CarhireCycles  chc            ");
        sqlBuilder.append(" WHERE       chr.orgRoadmark=:r_org_roadmark             ");
        sqlBuilder.append(" AND         chr.equipInitial=:r_equipInitial             ");
        sqlBuilder.append(" AND         chr.equipNum=:r_equipNum             ");
        sqlBuilder.append(" AND         chr.continueProcessing in ('N','W','F')                   ");
        // A reclaim qualifies when its begin or end limit period is in the list. :r_service_period
        // appears twice, and one binding fills both places.
        sqlBuilder.append(" AND   (     chr.begLimitPeriod in (:r_service_period)  OR chr.endLimitPeriod in  ( :r_service_period ) )            ");
        sqlBuilder.append(" AND         chc.carHiretripID = chr.reclaimTripId         ");
        sqlBuilder.append(" ORDER BY    chr.carhireReclaimsId   ");

        // findByNamedParam binds a Collection value as a parameter list, so servicePeriods expands
        // into both IN lists. The names and values arrays are matched by position.
        return (List<Object[]>) getHibernateTemplate().findByNamedParam(
                sqlBuilder.toString(), new String[]{"r_org_roadmark", "r_equipInitial", "r_equipNum", "r_service_period"},
                new Object[]{equipment.getRoadMark(), equipment.getEquipInit(), equipment.getEquipNum(), servicePeriods});

    }

    /**
     * Same filter as findActiveReclaimCycle for one piece of equipment, but without the cycle
     * join, so each reclaim appears once, ordered by reclaim id.
     */
    @Override
    public List<CarhireReclaims> findActiveCarhireReclaim(final Equip equipment, final Collection<Integer> servicePeriods) {

        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append(" SELECT      chr                 ");
        sqlBuilder.append(" FROM        CarhireReclaims  chr          ");
        sqlBuilder.append(" WHERE       chr.orgRoadmark=:r_org_roadmark             ");
        sqlBuilder.append(" AND         chr.equipInitial=:r_equipInitial             ");
        sqlBuilder.append(" AND         chr.equipNum=:r_equipNum             ");
        sqlBuilder.append(" AND         chr.continueProcessing in ('N','W','F')                   ");
        sqlBuilder.append(" AND   (     chr.begLimitPeriod in (:r_service_period)  OR chr.endLimitPeriod in  ( :r_service_period ) )            ");
        sqlBuilder.append(" ORDER BY    chr.carhireReclaimsId   ");

        return (List<CarhireReclaims>) getHibernateTemplate().findByNamedParam(
                sqlBuilder.toString(), new String[]{"r_org_roadmark", "r_equipInitial", "r_equipNum", "r_service_period"},
                new Object[]{equipment.getRoadMark(), equipment.getEquipInit(), equipment.getEquipNum(), servicePeriods});

    }

    /**
     * Looks up the Reclaim master for an event. Returns null without querying when the event, its
     * road, its reclaim code or its reclaim pool is null. The event's reclaim pool is bound to the
     * sub-code parameter rs_sub_cd, and the first row wins.
     */
    @Override
    public Reclaim findReclaimByEvent(final Event event) {
        if (event == null || event.getOrgRoadmark() == null || event.getReclaimCd() == null || event.getReclaimPool() == null) {
            return null;
        } else {
            List<Reclaim> returnList = (List<Reclaim>) getHibernateTemplate().executeFind(new HibernateCallback() {
                public Object doInHibernate(Session session) throws HibernateException, SQLException {
                    Query query = session.getNamedQuery("fetchReclaimList").setParameter("road_Mark", event.getOrgRoadmark()).setParameter("rs_cd",
                            event.getReclaimCd()).setParameter("rs_sub_cd", event.getReclaimPool());
                    return query.list();
                }
            });

            return returnList.size() > 0 ? returnList.get(0) : null;
        }
    }

    /**
     * Like findReclaimByEvent, but the event's service period must also be non-null and is bound
     * too, through the named query fetchValidReclaimList.
     */
    @Override
    public Reclaim findValidReclaimByEvent(final Event event) {
        if (event == null || event.getOrgRoadmark() == null || event.getReclaimCd() == null || event.getReclaimPool() == null || event.getServicePeriod() == null) {
            return null;
        } else {
            List<Reclaim> returnList = (List<Reclaim>) getHibernateTemplate().executeFind(new HibernateCallback() {
                public Object doInHibernate(Session session) throws HibernateException, SQLException {
                    Query query = session.getNamedQuery("fetchValidReclaimList").setParameter("road_Mark", event.getOrgRoadmark()).setParameter("rs_cd",
                            event.getReclaimCd()).setParameter("rs_sub_cd", event.getReclaimPool()).setParameter("rs_service_period", event.getServicePeriod());
                    return query.list();
                }
            });

            return returnList.size() > 0 ? returnList.get(0) : null;
        }
    }

    @Override
    public void saveCreateReclaims(CarhireReclaims carhireReclaims) {
        this.getHibernateTemplate().save(carhireReclaims);

    }

    @Override
    public void removeCarhireReclaims(CarhireReclaims carhireReclaims) {
        this.getHibernateTemplate().delete(carhireReclaims);
    }

    /**
     * Only the reclaim code and road of the given reclaim are bound, so its sub-code and equipment
     * play no part in this lookup.
     */
    @Override
    public List<CarhireReclaims> findCarhireReclaimsByReclaimCd(final CarhireReclaims carhireReclaims) {
        List returnList = null;
        returnList = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    @Override
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {
                        Query query = session.getNamedQuery("findCarhireReclaimsByReclaimCd")
                                .setParameter("reclaimCd", carhireReclaims.getReclaimCd())
                                .setParameter("r_org_roadmark", carhireReclaims.getOrgRoadmark());
                        return query.list();
                    }
                });
        return returnList;
    }

    /**
     * Road-wide list from the named query findCarhireReclaimsByEndEventDoesNotExist, bound by road
     * only.
     */
    @Override
    public List<CarhireReclaims> findCarhireReclaimsByEndEventDoesNotExist(final String orgRoadmark) {
        List returnList = null;
        returnList = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    @Override
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {
                        Query query = session.getNamedQuery("findCarhireReclaimsByEndEventDoesNotExist")
                                .setParameter("r_org_roadmark", orgRoadmark);
                        return query.list();
                    }
                });
        return returnList;
    }

    /**
     * Road-wide list from the named query findCarhireReclaimsByBegEventDoesNotExist, the
     * begin-side counterpart of the method above.
     */
    @Override
    public List<CarhireReclaims> findCarhireReclaimsByBegEventDoesNotExist(final String orgRoadmark) {
        List returnList = null;
        returnList = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    @Override
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {
                        Query query = session.getNamedQuery("findCarhireReclaimsByBegEventDoesNotExist")
                                .setParameter("r_org_roadmark", orgRoadmark);
                        return query.list();
                    }
                });
        return returnList;
    }

    /**
     * Looks up a CarhireEventSummary for a reclaim's equipment, reclaim code, sub-code and trigger
     * time. reclaimMoveStyle picks the named query: true uses
     * findCarhireReclaimsByNextInterchange, and false uses the _back variant with the same
     * parameters. Returns the first row or null.
     */
    @Override
    public CarhireEventSummary findCarhireReclaimsByNextInterchange(final CarhireReclaims carhireReclaimsEndNotExist, boolean reclaimMoveStyle) {
        if (reclaimMoveStyle) {
            List<CarhireEventSummary> returnList = (List<CarhireEventSummary>) getHibernateTemplate().executeFind(new HibernateCallback() {
                public Object doInHibernate(Session session) throws HibernateException, SQLException {
                    Query query = session.getNamedQuery("findCarhireReclaimsByNextInterchange")
                            .setParameter("rs_cd", carhireReclaimsEndNotExist.getReclaimCd())
                            .setParameter("rs_sub_cd", carhireReclaimsEndNotExist.getReclaimSubCd())
                            .setParameter("r_org_roadmark", carhireReclaimsEndNotExist.getOrgRoadmark())
                            .setParameter("r_equip_initial", carhireReclaimsEndNotExist.getEquipInitial())
                            .setParameter("r_equip_num", carhireReclaimsEndNotExist.getEquipNum())
                            .setParameter("r_trigger_datetime", carhireReclaimsEndNotExist.getTriggerDatetime());
                    return query.list();
                }
            });

            return returnList.size() > 0 ? returnList.get(0) : null;
        } else {
            List<CarhireEventSummary> returnList = (List<CarhireEventSummary>) getHibernateTemplate().executeFind(new HibernateCallback() {
                public Object doInHibernate(Session session) throws HibernateException, SQLException {
                    Query query = session.getNamedQuery("findCarhireReclaimsByNextInterchange_back")
                            .setParameter("rs_cd", carhireReclaimsEndNotExist.getReclaimCd())
                            .setParameter("rs_sub_cd", carhireReclaimsEndNotExist.getReclaimSubCd())
                            .setParameter("r_org_roadmark", carhireReclaimsEndNotExist.getOrgRoadmark())
                            .setParameter("r_equip_initial", carhireReclaimsEndNotExist.getEquipInitial())
                            .setParameter("r_equip_num", carhireReclaimsEndNotExist.getEquipNum())
                            .setParameter("r_trigger_datetime", carhireReclaimsEndNotExist.getTriggerDatetime());
                    return query.list();
                }
            });

            return returnList.size() > 0 ? returnList.get(0) : null;
        }
    }

    /**
     * Counterpart of findCarhireReclaimsByNextInterchange using the PreInterchange named queries.
     * The boolean again selects the _back variant when false, and the parameters are bound
     * identically.
     */
    @Override
    public CarhireEventSummary findCarhireReclaimsByPreInterchange(final CarhireReclaims carhireReclaimsBegNotExist, boolean reclaimMoveStyle) {
        if (reclaimMoveStyle) {
            List<CarhireEventSummary> returnList = (List<CarhireEventSummary>) getHibernateTemplate().executeFind(new HibernateCallback() {
                public Object doInHibernate(Session session) throws HibernateException, SQLException {
                    Query query = session.getNamedQuery("findCarhireReclaimsByPreInterchange")
                            .setParameter("rs_cd", carhireReclaimsBegNotExist.getReclaimCd())
                            .setParameter("rs_sub_cd", carhireReclaimsBegNotExist.getReclaimSubCd())
                            .setParameter("r_org_roadmark", carhireReclaimsBegNotExist.getOrgRoadmark())
                            .setParameter("r_equip_initial", carhireReclaimsBegNotExist.getEquipInitial())
                            .setParameter("r_equip_num", carhireReclaimsBegNotExist.getEquipNum())
                            .setParameter("r_trigger_datetime", carhireReclaimsBegNotExist.getTriggerDatetime());
                    return query.list();
                }
            });

            return returnList.size() > 0 ? returnList.get(0) : null;
        } else {
            List<CarhireEventSummary> returnList = (List<CarhireEventSummary>) getHibernateTemplate().executeFind(new HibernateCallback() {
                public Object doInHibernate(Session session) throws HibernateException, SQLException {
                    Query query = session.getNamedQuery("findCarhireReclaimsByPreInterchange_back")
                            .setParameter("rs_cd", carhireReclaimsBegNotExist.getReclaimCd())
                            .setParameter("rs_sub_cd", carhireReclaimsBegNotExist.getReclaimSubCd())
                            .setParameter("r_org_roadmark", carhireReclaimsBegNotExist.getOrgRoadmark())
                            .setParameter("r_equip_initial", carhireReclaimsBegNotExist.getEquipInitial())
                            .setParameter("r_equip_num", carhireReclaimsBegNotExist.getEquipNum())
                            .setParameter("r_trigger_datetime", carhireReclaimsBegNotExist.getTriggerDatetime());
                    return query.list();
                }
            });

            return returnList.size() > 0 ? returnList.get(0) : null;
        }
    }

    /**
     * Unlike the two methods above, no reclaim code or sub-code is bound. The caller's moveType
     * narrows the result instead. Returns the first summary or null.
     */
    @Override
    public CarhireEventSummary findNextInterchange(final CarhireReclaims carhireReclaims, final String moveType) {
        List<CarhireEventSummary> returnList = (List<CarhireEventSummary>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findNextInterchange")
                        .setParameter("r_org_roadmark", carhireReclaims.getOrgRoadmark())
                        .setParameter("r_equip_initial", carhireReclaims.getEquipInitial())
                        .setParameter("r_equip_num", carhireReclaims.getEquipNum())
                        .setParameter("r_trigger_datetime", carhireReclaims.getTriggerDatetime())
                        .setParameter("r_move_type", moveType);
                return query.list();
            }
        });

        return returnList.size() > 0 ? returnList.get(0) : null;
    }

    /**
     * Same equipment and trigger-time binding as findNextInterchange, with a move type status in
     * place of the move type.
     */
    @Override
    public CarhireEventSummary findCarhireReclaimsByNextEventStatus(final CarhireReclaims carhireReclaims, final String moveTypeStatus) {
        List<CarhireEventSummary> returnList = (List<CarhireEventSummary>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findCarhireReclaimsByNextEventStatus")
                        .setParameter("r_org_roadmark", carhireReclaims.getOrgRoadmark())
                        .setParameter("r_equip_initial", carhireReclaims.getEquipInitial())
                        .setParameter("r_equip_num", carhireReclaims.getEquipNum())
                        .setParameter("r_trigger_datetime", carhireReclaims.getTriggerDatetime())
                        .setParameter("r_move_type_status", moveTypeStatus);
                return query.list();
            }
        });

        return returnList.size() > 0 ? returnList.get(0) : null;
    }

    /**
     * Mirror of findNextInterchange using the named query findPreInterchange; returns the first
     * row or null.
     */
    @Override
    public CarhireEventSummary findPreInterchange(final CarhireReclaims carhireReclaims, final String moveType) {
        List<CarhireEventSummary> returnList = (List<CarhireEventSummary>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findPreInterchange")
                        .setParameter("r_org_roadmark", carhireReclaims.getOrgRoadmark())
                        .setParameter("r_equip_initial", carhireReclaims.getEquipInitial())
                        .setParameter("r_equip_num", carhireReclaims.getEquipNum())
                        .setParameter("r_trigger_datetime", carhireReclaims.getTriggerDatetime())
                        .setParameter("r_move_type", moveType);
                return query.list();
            }
        });

        return returnList.size() > 0 ? returnList.get(0) : null;
    }

    /**
     * Mirror of findCarhireReclaimsByNextEventStatus using the named query
     * findCarhireReclaimsByPreEventStatus.
     */
    @Override
    public CarhireEventSummary findCarhireReclaimsByPreEventStatus(final CarhireReclaims carhireReclaims, final String moveTypeStatus) {
        List<CarhireEventSummary> returnList = (List<CarhireEventSummary>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findCarhireReclaimsByPreEventStatus")
                        .setParameter("r_org_roadmark", carhireReclaims.getOrgRoadmark())
                        .setParameter("r_equip_initial", carhireReclaims.getEquipInitial())
                        .setParameter("r_equip_num", carhireReclaims.getEquipNum())
                        .setParameter("r_trigger_datetime", carhireReclaims.getTriggerDatetime())
                        .setParameter("r_move_type_status", moveTypeStatus);
                return query.list();
            }
        });

        return returnList.size() > 0 ? returnList.get(0) : null;
    }

    /**
     * All rows for the reclaim's equipment from its trigger time, returned unconverted as
     * Object[].
     */
    @Override
    public List<Object[]> findAllCarhireEventByCarhireReclaims(final CarhireReclaims carhireReclaims) {
        List<Object[]> returnList = (List<Object[]>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findAllCarhireEventByCarhireReclaims")
                        .setParameter("r_org_roadmark", carhireReclaims.getOrgRoadmark())
                        .setParameter("r_equip_initial", carhireReclaims.getEquipInitial())
                        .setParameter("r_equip_num", carhireReclaims.getEquipNum())
                        .setParameter("r_trigger_datetime", carhireReclaims.getTriggerDatetime());
                return query.list();
            }
        });

        return returnList;
    }

    /**
     * Two-reclaim variant. The start reclaim supplies the equipment and r_trigger_datetime, while
     * the end reclaim supplies only e_trigger_datetime. forward true uses the _end named query,
     * and false uses _end_back.
     */
    @Override
    public List<Object[]> findAllCarhireEventByCarhireReclaims(final CarhireReclaims carhireReclaims, final CarhireReclaims endCarhireReclaims, boolean forward) {
        List<Object[]> returnList = null;

        if (forward) {
            returnList = (List<Object[]>) getHibernateTemplate().executeFind(new HibernateCallback() {
                public Object doInHibernate(Session session) throws HibernateException, SQLException {
                    Query query = session.getNamedQuery("findAllCarhireEventByCarhireReclaims_end")
                            .setParameter("r_org_roadmark", carhireReclaims.getOrgRoadmark())
                            .setParameter("r_equip_initial", carhireReclaims.getEquipInitial())
                            .setParameter("r_equip_num", carhireReclaims.getEquipNum())
                            .setParameter("r_trigger_datetime", carhireReclaims.getTriggerDatetime())
                            .setParameter("e_trigger_datetime", endCarhireReclaims.getTriggerDatetime());
                    return query.list();
                }
            });
        } else {
            returnList = (List<Object[]>) getHibernateTemplate().executeFind(new HibernateCallback() {
                public Object doInHibernate(Session session) throws HibernateException, SQLException {
                    Query query = session.getNamedQuery("findAllCarhireEventByCarhireReclaims_end_back")
                            .setParameter("r_org_roadmark", carhireReclaims.getOrgRoadmark())
                            .setParameter("r_equip_initial", carhireReclaims.getEquipInitial())
                            .setParameter("r_equip_num", carhireReclaims.getEquipNum())
                            .setParameter("r_trigger_datetime", carhireReclaims.getTriggerDatetime())
                            .setParameter("e_trigger_datetime", endCarhireReclaims.getTriggerDatetime());
                    return query.list();
                }
            });
        }
        return returnList;
    }

    /**
     * A null event id returns null without a query. Otherwise the result is the first summary for
     * that carhire event id, or null.
     */
    @Override
    public CarhireEventSummary findCarhireReclaimsByEventId(final Long eventId) {
        if (eventId != null) {
            List<CarhireEventSummary> returnList = (List<CarhireEventSummary>) getHibernateTemplate().executeFind(new HibernateCallback() {
                public Object doInHibernate(Session session) throws HibernateException, SQLException {
                    Query query = session.getNamedQuery("findCarhireReclaimsByEventId")
                            .setParameter("r_carhire_event_id", eventId);
                    return query.list();
                }
            });

            return returnList.size() > 0 ? returnList.get(0) : null;
        }
        return null;
    }

    @Override
    public void updateCarhireReclaims(CarhireReclaims carhireReclaims) {
        this.getHibernateTemplate().update(carhireReclaims);
    }

    /**
     * Reads the first value of the named query executeCreateNewReclaims as an Integer count and
     * returns true only when it is not above 0. A value of 0 gives true, and 1 or more gives
     * false. The query must return at least one row, because get(0) is read without a size check.
     */
    @Override
    public boolean executeCreateNewReclaims(final CarhireReclaims carhireReclaims) {
        List<Integer> returnList = (List<Integer>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("executeCreateNewReclaims")
                        .setParameter("r_org_roadmark", carhireReclaims.getOrgRoadmark())
                        .setParameter("r_equip_initial", carhireReclaims.getEquipInitial())
                        .setParameter("r_equip_num", carhireReclaims.getEquipNum())
                        .setParameter("r_reclaim_cd", carhireReclaims.getReclaimCd())
                        .setParameter("r_reclaim_subcd", carhireReclaims.getReclaimSubCd())
                        .setParameter("r_reclaim_tripId", carhireReclaims.getReclaimTripId());
                return query.list();
            }
        });

        return returnList.get(0) > 0 ? false : true;
    }

    /**
     * Returns the first CarhireReclaims matched by the same six parameters as
     * executeCreateNewReclaims. An empty result makes get(0) throw IndexOutOfBoundsException, so
     * callers need a matching row to exist.
     */
    @Override
    public CarhireReclaims getCreateNewReclaims(final CarhireReclaims carhireReclaims) {
        List<CarhireReclaims> returnList = (List<CarhireReclaims>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("getCreateNewReclaims")
                        .setParameter("r_org_roadmark", carhireReclaims.getOrgRoadmark())
                        .setParameter("r_equip_initial", carhireReclaims.getEquipInitial())
                        .setParameter("r_equip_num", carhireReclaims.getEquipNum())
                        .setParameter("r_reclaim_cd", carhireReclaims.getReclaimCd())
                        .setParameter("r_reclaim_subcd", carhireReclaims.getReclaimSubCd())
                        .setParameter("r_reclaim_tripId", carhireReclaims.getReclaimTripId());
                return query.list();
            }
        });

        return returnList.get(0);
    }

    /**
     * setParameterList expands servicePeriods into the list parameter r_service_period of
     * findActiveCarhireReclaims.
     */
    @Override
    public List<CarhireReclaims> findActiveCarhireReclaims(final String orgRoadmark, final Collection<Integer> servicePeriods) {
        List<CarhireReclaims> returnList = (List<CarhireReclaims>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findActiveCarhireReclaims")
                        .setParameter("r_org_roadmark", orgRoadmark).setParameterList("r_service_period", servicePeriods);
                return query.list();
            }
        });
        return returnList;
    }

    /**
     * First Object[] row for the reclaim id, or null when the query finds nothing.
     */
    @Override
    public Object[] findReclaimsSpecialByCarhireReclaims(final CarhireReclaims carhireReclaimsHoursCalc) {
        List<Object[]> returnList = (List<Object[]>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findReclaimsSpecialByCarhireReclaims")
                        .setParameter("r_reclaim_id", carhireReclaimsHoursCalc.getCarhireReclaimsId());
                return query.list();
            }
        });

        return returnList.size() > 0 ? returnList.get(0) : null;
    }

    /**
     * forword true selects the _forward named query and false the _backward one. Both take only
     * the reclaim trip id.
     */
    @Override
    public List<CarhireCycles> findCarhireCyclesByCarhireReclaims(final Long reclaimTripId, final boolean forword) {
        List<CarhireCycles> returnList = (List<CarhireCycles>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = null;
                if (forword) {
                    query = session.getNamedQuery("findCarhireCyclesByCarhireReclaims_forward")
                            .setParameter("reclaimTripId", reclaimTripId);
                } else {
                    query = session.getNamedQuery("findCarhireCyclesByCarhireReclaims_backward")
                            .setParameter("reclaimTripId", reclaimTripId);
                }

                return query.list();
            }
        });
        return returnList;
    }

    /**
     * Same choice as findCarhireCyclesByCarhireReclaims, but between the _ForMiles named queries.
     */
    @Override
    public List<CarhireCycles> findCarhireCyclesByCarhireReclaimsForMiles(final Long reclaimTripId, final boolean forword) {
        List<CarhireCycles> returnList = (List<CarhireCycles>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = null;
                if (forword) {
                    query = session.getNamedQuery("findCarhireCyclesByCarhireReclaims_forward_ForMiles")
                            .setParameter("reclaimTripId", reclaimTripId);
                } else {
                    query = session.getNamedQuery("findCarhireCyclesByCarhireReclaims_backward_ForMiles")
                            .setParameter("reclaimTripId", reclaimTripId);
                }

                return query.list();
            }
        });
        return returnList;
    }

    /**
     * This parameterless overload always throws UnsupportedOperationException. The
     * road-and-periods overload does the actual lookup.
     */
    @Override
    public List<Event> getCarHireEvents() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Road-wide reclaims from findActiveCarhireReclaimsMoreThanOne, with the periods as a list
     * parameter.
     */
    @Override
    public List<CarhireReclaims> findActiveCarhireReclaimsMoreThanOne(final String road, final Collection<Integer> servicePeriods) {
        List<CarhireReclaims> returnList = (List<CarhireReclaims>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findActiveCarhireReclaimsMoreThanOne")
                        .setParameter("r_org_roadmark", road).setParameterList("r_service_period", servicePeriods);
                return query.list();
            }
        });
        return returnList;
    }

    /**
     * Equipment-scoped overload that runs findActiveCarhireReclaimsMoreThanOneByEquip.
     */
    @Override
    public List<CarhireReclaims> findActiveCarhireReclaimsMoreThanOne(final Equip equip, final Collection<Integer> servicePeriods) {
        List<CarhireReclaims> returnList = (List<CarhireReclaims>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findActiveCarhireReclaimsMoreThanOneByEquip")
                        .setParameter("r_org_roadmark", equip.getRoadMark())
                        .setParameter("r_equipInit", equip.getEquipInit())
                        .setParameter("r_equipNum", equip.getEquipNum())
                        .setParameterList("r_service_period", servicePeriods);
                return query.list();
            }
        });
        return returnList;
    }

    /**
     * Road-wide form of the equipment join above: the same N, W and F filter, the same period test
     * and the same Object[]{reclaim, cycle} rows, without the equipment conditions.
     */
    @Override
    public List<Object[]> findActiveReclaimCycle(final String road, final Collection<Integer> servicePeriods) {

        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append(" SELECT      chr   ,  chc               ");
        sqlBuilder.append(" FROM        CarhireReclaims  chr ,  CarhireCycles  chc            ");
        sqlBuilder.append(" WHERE       chr.orgRoadmark=:r_org_roadmark             ");
        sqlBuilder.append(" AND         chr.continueProcessing in ('N','W','F')                   ");
        sqlBuilder.append(" AND   (     chr.begLimitPeriod in (:r_service_period)  OR chr.endLimitPeriod in  ( :r_service_period ) )            ");
        sqlBuilder.append(" AND         chc.carHiretripID = chr.reclaimTripId         ");
        sqlBuilder.append(" ORDER BY    chr.carhireReclaimsId   ");

        return (List<Object[]>) getHibernateTemplate().findByNamedParam(
                sqlBuilder.toString(), new String[]{"r_org_roadmark",
                    "r_service_period"},
                new Object[]{road, servicePeriods});

    }

    /**
     * Criteria query on the composite id fields id.orgRoadmark and id.accountingPeriod, sorted by
     * period in ascending order. Unlike getperiods, it applies no open or closed filter.
     */
    @Override
    public List<OrgAccountingPeriods> getAllServicePeriodsByRoad(final String road) {
        DetachedCriteria detachedCriteria = DetachedCriteria.forClass(OrgAccountingPeriods.class);
        detachedCriteria.add(Restrictions.eq("id.orgRoadmark", road));
        detachedCriteria.addOrder(Order.asc("id.accountingPeriod"));
        return (List<OrgAccountingPeriods>) getHibernateTemplate().findByCriteria(detachedCriteria);
    }
    
    /**
     * Inclusive range: (period > lower or = lower) and (period <= upper or = upper). With lower 7
     * and upper 9 the result is periods 7, 8 and 9 in ascending order. No road filter applies.
     */
    @Override
    public List<AccountingPeriod> getAllAheadServicePeriodsByAccountingPeriods( final Integer lowerServicePeriod,final Integer upperServicePeriod) {
        DetachedCriteria detachedCriteria = DetachedCriteria.forClass(AccountingPeriod.class);
        detachedCriteria.add( Restrictions.and(Restrictions.or(Restrictions.gt("accountingPeriod", lowerServicePeriod), Restrictions.eq("accountingPeriod", lowerServicePeriod)),
                                                Restrictions.or(Restrictions.le("accountingPeriod", upperServicePeriod), Restrictions.eq("accountingPeriod", upperServicePeriod)) ));
         detachedCriteria.addOrder(Order.asc("accountingPeriod"));
        List<AccountingPeriod> returnList = (List<AccountingPeriod>) getHibernateTemplate().findByCriteria(detachedCriteria);
        return returnList;

    }

    /**
     * Exact match on accountingPeriod; returns the first row or null.
     */
    @Override
    public AccountingPeriod getAccountingPeriodById(int accountingPeriod) {
        DetachedCriteria detachedCriteria = DetachedCriteria.forClass(AccountingPeriod.class);
        detachedCriteria.add(Restrictions.eq("accountingPeriod", accountingPeriod));
        List<AccountingPeriod> returnList = (List<AccountingPeriod>) getHibernateTemplate().findByCriteria(detachedCriteria);
        return returnList.size() > 0 ? (AccountingPeriod) returnList.get(0) : null;
    }
     
    /**
     * Accounting periods for the road from the named query getAllAccountingPeriodsByRoad.
     */
    @Override
    public List<AccountingPeriod> getAllAccountingPeriodsByRoad(final String road) {
        List<AccountingPeriod> returnList = (List<AccountingPeriod>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("getAllAccountingPeriodsByRoad")
                        .setParameter("r_org_roadmark", road);
                return query.list();
            }
        });
        return returnList;
    }

    /**
     * Event list for the event's equipment at its event datetime.
     */
    @Override
    public List<Event> findCarhireReclaimsByEvent(final Event event) {
        List<Event> returnList = (List<Event>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findCarhireReclaimsByEvent")
                        .setParameter("in_org_roadmark", event.getOrgRoadmark())
                        .setParameter("in_equip_initial", event.getEquipInitial())
                        .setParameter("in_equip_num", event.getEquipNum())
                        .setParameter("in_event_datetime", event.getEventDatetime());
                return query.list();
            }
        });
        return returnList;
    }

    /**
     * Adds the event type code and the event's own id to the equipment and time filter. Returns
     * the first match or null.
     */
    @Override
    public Event findCarhireReclaimByEvent(final Event event, final String eventTypecd) {
        List<Event> returnList = (List<Event>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findCarhireReclaimByEvent")
                        .setParameter("in_org_roadmark", event.getOrgRoadmark())
                        .setParameter("in_equip_initial", event.getEquipInitial())
                        .setParameter("in_equip_num", event.getEquipNum())
                        .setParameter("in_event_datetime", event.getEventDatetime())
                        .setParameter("in_event_Type", eventTypecd)
                        .setParameter("in_carhire_event_id", event.getCarhireEventId());
                return query.list();
            }
        });
        return returnList.size() > 0 ? (Event) returnList.get(0) : null;
    }

    /**
     * Cycles for the reclaim id from the named query findReclaimCycleIdByReclaimId.
     */
    @Override
    public List<CarhireCycles> findReclaimCycleIdByReclaimId(final Long carhireReclaimsId) {
        List<CarhireCycles> returnList = (List<CarhireCycles>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findReclaimCycleIdByReclaimId")
                        .setParameter("carhireReclaimsId", carhireReclaimsId);
                return query.list();
            }
        });
        return returnList;
    }

    /**
     * Hours between two reclaims through the named query getCalcHoursById. Returns 0 when there is
     * no row or when the first value is null. Otherwise the value is cast to Integer.
     */
    @Override
    public int getCalcHours(final Long carhireBegReclaimsId, final Long carhireEndReclaimsId) {

        List<Object> returnList = (List<Object>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("getCalcHoursById")
                        .setParameter("carhireBegReclaimsId", carhireBegReclaimsId)
                        .setParameter("carhireEndReclaimsId", carhireEndReclaimsId);
                return query.list();
            }
        });

        if (returnList.size() > 0) {
            // The empty branch is intentional flow: a non-null first value falls through to the
            // cast after the if.
            if (returnList.get(0) != null) {
            } else {
                return 0;
            }

        } else {
            return 0;
        }

        return (Integer) returnList.get(0);
    }

    /**
     * Binds the two cycle times and the begin event type to the named query getCalcHours. It needs
     * at least one row, since get(0) is read directly and unboxed into the int result.
     */
    @Override
    public int getCalcHours(final Timestamp begCycleDate, final Timestamp endCycleDate, final String begEventTyep) {
        List<Object> returnList = (List<Object>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("getCalcHours")
                        .setParameter("beg_datetime", begCycleDate)
                        .setParameter("end_datetime", endCycleDate)
                        .setParameter("event_type_cd", begEventTyep);
                return query.list();
            }
        });

        return (Integer) returnList.get(0);
    }

    /**
     * First Object[] row for the event's equipment at its event datetime, or null.
     */
    @Override
    public Object[] getCarhireEventsdatetimeAndsplcByEvent(final Event event) {
        List<Object[]> returnList = (List<Object[]>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("getCarhireEventsdatetimeAndsplcByEvent")
                        .setParameter("in_org_roadmark", event.getOrgRoadmark())
                        .setParameter("in_equip_initial", event.getEquipInitial())
                        .setParameter("in_equip_num", event.getEquipNum())
                        .setParameter("in_carhire_event_dtm", event.getEventDatetime());
                return query.list();
            }
        });

        return returnList.size() > 0 ? returnList.get(0) : null;

    }

    /**
     * Reclaim description for the event's reclaim code, with the reclaim pool bound as the
     * sub-code as in findReclaimByEvent. Returns the first string or null.
     */
    @Override
    public String getReclaimDescByEvent(final Event event) {
        List<String> returnList = (List<String>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("getReclaimDescByEvent")
                        .setParameter("in_reclaim_cd", event.getReclaimCd())
                        .setParameter("in_reclaim_sub_cd", event.getReclaimPool())
                        .setParameter("in_org_roadmark", event.getOrgRoadmark());
                return query.list();
            }
        });

        return returnList.size() > 0 ? returnList.get(0) : null;
    }

    /**
     * Cycles for the road in the given periods, with the literal "RECLAIM CYCLE" bound as
     * in_processed_by.
     */
    @Override
    public List<CarhireCycles> findReclaimCycleByRoadAndOpenPeriods(final String road, final Collection<Integer> servicePeriods) {

        List<CarhireCycles> returnList = (List<CarhireCycles>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findReclaimCycleByRoadAndOpenPeriods")
                        .setParameter("in_roadmark", road).setParameterList("in_service_period", servicePeriods)
                        .setParameter("in_processed_by", "RECLAIM CYCLE");
                return query.list();
            }
        });
        return returnList;
    }

    @Override
    public void removeCarhireCycles(CarhireCycles carhireCycles) {
        this.getHibernateTemplate().delete(carhireCycles);
    }

    /**
     * Binds "RECLAIM CREATE" as processedBy, unlike the BegIdOREndId, BegId and EndId lookups
     * below, which bind "RECLAIM CYCLE". begId and endId arrive as boxed Longs.
     */
    @Override
    public List<CarhireCycles> findReclaimCycleIdByReclaimIdAndEndIds(final CarhireReclaims carhireReclaims,
            final Long begLong, final Long endLong) {
        List returnList = null;
        returnList = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    @Override
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {
                        Query query = session.getNamedQuery("findReclaimCycleIdByReclaimIdAndEndIds")
                                .setParameter("carhireReclaimsId", carhireReclaims.getCarhireReclaimsId())
                                .setParameter("begId", begLong)
                                .setParameter("endId", endLong)
                                .setParameter("reclaimCd", carhireReclaims.getReclaimCd())
                                .setParameter("reclaimSubCd", carhireReclaims.getReclaimSubCd())
                                .setParameter("processedBy", "RECLAIM CREATE");
                        return query.list();
                    }
                });
        return returnList;
    }
    
    /**
     * First rate row for the reclaim's equipment and the given service period, or null.
     * carhireStatus is bound to the parameter named le.
     */
    @Override
    public Object[] getCarhireRatesByReclaimCycle(final CarhireReclaims carhireReclaims, final Integer servicePeriod, final String carhireStatus) {
       
        List<Object[]> returnList = (List<Object[]>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("getCarhireRatesByCarhireCycle")
                        .setParameter("org", carhireReclaims.getOrgRoadmark())
                        .setParameter("equip_init", carhireReclaims.getEquipInitial())
                        .setParameter("equip_num", carhireReclaims.getEquipNum())
                        .setParameter("period", servicePeriod)
                        .setParameter("le", carhireStatus);
                return query.list();
            }
        });
        return (returnList.size() > 0) ? returnList.get(0) : null;
    }
    
    /**
     * Binds the reclaim id, both ids, the reclaim code and sub-code, and "RECLAIM CYCLE" to
     * findReclaimCycleIdByReclaimIdAndBegIdOREndId.
     */
    @Override
    public List<CarhireCycles> findReclaimCycleIdByReclaimIdAndBegIdOREndId(final CarhireReclaims carhireReclaims, final long beg_id, final long end_id) {
        List returnList = null;
        returnList = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    @Override
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {
                        Query query = session.getNamedQuery("findReclaimCycleIdByReclaimIdAndBegIdOREndId")
                                .setParameter("carhireReclaimsId", carhireReclaims.getCarhireReclaimsId())
                                .setParameter("begId", beg_id)
                                .setParameter("endId", end_id)
                                .setParameter("reclaimCd", carhireReclaims.getReclaimCd())
                                .setParameter("reclaimSubCd", carhireReclaims.getReclaimSubCd())
                                .setParameter("processedBy", "RECLAIM CYCLE");
                        return query.list();
                    }
                });
        return returnList;
    }

    /**
     * Same binding as the method above with only the begin id.
     */
    @Override
    public List<CarhireCycles> findReclaimCycleIdByReclaimIdAndBegId(final CarhireReclaims carhireReclaims, final long beg_id) {
        List returnList = null;
        returnList = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    @Override
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {
                        Query query = session.getNamedQuery("findReclaimCycleIdByReclaimIdAndBegId")
                                .setParameter("carhireReclaimsId", carhireReclaims.getCarhireReclaimsId())
                                .setParameter("begId", beg_id)
                                .setParameter("reclaimCd", carhireReclaims.getReclaimCd())
                                .setParameter("reclaimSubCd", carhireReclaims.getReclaimSubCd())
                                .setParameter("processedBy", "RECLAIM CYCLE");
                        return query.list();
                    }
                });
        return returnList;
    }

    /**
     * Same binding with only the end id.
     */
    @Override
    public List<CarhireCycles> findReclaimCycleIdByReclaimIdAndEndId(final CarhireReclaims carhireReclaims, final long end_id) {
        List returnList = null;
        returnList = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    @Override
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {
                        Query query = session.getNamedQuery("findReclaimCycleIdByReclaimIdAndEndId")
                                .setParameter("carhireReclaimsId", carhireReclaims.getCarhireReclaimsId())
                                .setParameter("endId", end_id)
                                .setParameter("reclaimCd", carhireReclaims.getReclaimCd())
                                .setParameter("reclaimSubCd", carhireReclaims.getReclaimSubCd())
                                .setParameter("processedBy", "RECLAIM CYCLE");
                        return query.list();
                    }
                });
        return returnList;
    }

    /**
     * Same HQL and bindings as the road-wide reclaim-cycle join, but selecting only the reclaim.
     * findAllCarhireReclaimsByOpenPeriods below builds an identical query.
     */
    @Override
    public List<CarhireReclaims> findActiveCarhireReclaim(String road,
            Collection<Integer> servicePeriods) {

        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append(" SELECT      chr                 ");
        sqlBuilder.append(" FROM        CarhireReclaims  chr          ");
        sqlBuilder.append(" WHERE       chr.orgRoadmark=:r_org_roadmark             ");
        sqlBuilder.append(" AND         chr.continueProcessing in ('N','W','F')                   ");
        sqlBuilder.append(" AND   (     chr.begLimitPeriod in (:r_service_period)  OR chr.endLimitPeriod in  ( :r_service_period ) )            ");
        sqlBuilder.append(" ORDER BY    chr.carhireReclaimsId   ");

        return (List<CarhireReclaims>) getHibernateTemplate().findByNamedParam(
                sqlBuilder.toString(), new String[]{"r_org_roadmark",
                    "r_service_period"},
                new Object[]{road, servicePeriods});
    }

    /**
     * Returns reclaims for the road whose begin or end limit period is in servicePeriods and whose
     * continueProcessing is N, W or F.
     */
    @Override
    public List<CarhireReclaims> findAllCarhireReclaimsByOpenPeriods(String road,
            Collection<Integer> servicePeriods) {
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append(" SELECT      chr                 ");
        sqlBuilder.append(" FROM        CarhireReclaims  chr          ");
        sqlBuilder.append(" WHERE       chr.orgRoadmark=:r_org_roadmark             ");
        sqlBuilder.append(" AND         chr.continueProcessing in ('N','W','F')                   ");
        sqlBuilder.append(" AND   (     chr.begLimitPeriod in (:r_service_period)  OR chr.endLimitPeriod in  ( :r_service_period ) )            ");
        sqlBuilder.append(" ORDER BY    chr.carhireReclaimsId   ");

        return (List<CarhireReclaims>) getHibernateTemplate().findByNamedParam(
                sqlBuilder.toString(), new String[]{"r_org_roadmark",
                    "r_service_period"},
                new Object[]{road, servicePeriods});

    }

    /**
     * beg_end true runs the named query findCarhireReclaimsByInactiveICH_beg, and false runs the
     * _end one. Both are bound by road only.
     */
    @Override
    public List<CarhireReclaims> findCarhireReclaimsByInactiveICH(final String road, final boolean beg_end) {
        List returnList = null;
        returnList = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    @Override
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {
                        Query query = null;
                        if (beg_end) {
                            query = session.getNamedQuery("findCarhireReclaimsByInactiveICH_beg")
                                    .setParameter("r_org_roadmark", road);
                        } else {
                            query = session.getNamedQuery("findCarhireReclaimsByInactiveICH_end")
                                    .setParameter("r_org_roadmark", road);
                        }

                        return query.list();
                    }
                });
        return returnList;
    }

    /**
     * Road-wide list from findCarhireReclaimsByInactiveICR.
     */
    @Override
    public List<CarhireReclaims> findCarhireReclaimsByInactiveICR(final String road) {

        List returnList = null;
        returnList = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    @Override
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {
                        Query query = session.getNamedQuery("findCarhireReclaimsByInactiveICR")
                                .setParameter("r_org_roadmark", road);
                        return query.list();
                    }
                });
        return returnList;
    }

    /**
     * Reclaims for one interchange id; the parameter name is InterchangeId.
     */
    @Override
    public List<CarhireReclaims> findCarhireReclaimsByInterchangeId(final Long interchangeId) {

        List returnList = null;
        returnList = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    @Override
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {
                        Query query = session.getNamedQuery("findCarhireReclaimsByInterchangeId")
                                .setParameter("InterchangeId", interchangeId);
                        return query.list();
                    }
                });
        return returnList;
    }

    /**
     * Road-wide list from findCarhireReclaimsByInactiveOtherEventTypes.
     */
    @Override
    public List<CarhireReclaims> findCarhireReclaimsByInactiveOtherEventTypes(final String road) {
        List returnList = null;
        returnList = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    @Override
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {
                        Query query = session.getNamedQuery("findCarhireReclaimsByInactiveOtherEventTypes")
                                .setParameter("r_org_roadmark", road);
                        return query.list();
                    }
                });
        return returnList;
    }

    /**
     * Returns Integer values rather than entities, with the road, the periods as a list and
     * "RECLAIM CYCLE" bound.
     */
    @Override
    public List<Integer> findNonRefOHReclaimCycleByRoadAndOpenPeriods(final String road, final Collection<Integer> servicePeriods) {

        List<Integer> returnList = (List<Integer>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findNonRefOHReclaimCycleByRoadAndOpenPeriods")
                        .setParameter("in_roadmark", road).setParameterList("in_service_period", servicePeriods)
                        .setParameter("in_processed_by", "RECLAIM CYCLE");
                return query.list();
            }
        });
        return returnList;
    }

    /**
     * Deletes every cycle the named query carhireCyclesByReclaimId finds for the reclaim, with
     * "RECLAIM CYCLE" bound. The cycles are loaded first and removed with deleteAll, so each goes
     * through a normal entity delete instead of a bulk statement.
     */
    @Override
    public void removeCarhireCyclesByReclaim(CarhireReclaims carhireReclaims) {
        // Copied into a final local so the anonymous callback can read it.
        final CarhireReclaims reclaims = carhireReclaims;
        List<CarhireCycles> returnList = (List<CarhireCycles>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("carhireCyclesByReclaimId")
                        .setParameter("reclaimId", reclaims.getCarhireReclaimsId())
                        .setParameter("in_processed_by", "RECLAIM CYCLE");
                return query.list();
            }
        });

        this.getHibernateTemplate().deleteAll(returnList);
    }

    /**
     * Same load-then-deleteAll pattern, applied to the reclaim's payment rows.
     */
    @Override
    public void removeCarhireReclaimPaymentsByReclaim(CarhireReclaims carhireReclaims) {
        final CarhireReclaims reclaims = carhireReclaims;
        List<CarhireReclaimPayments> returnList = (List<CarhireReclaimPayments>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("carhireReclaimPaymentsByReclaimId")
                        .setParameter("reclaimId", reclaims.getCarhireReclaimsId());
                return query.list();
            }
        });

        this.getHibernateTemplate().deleteAll(returnList);
    }

    /**
     * Reclaims linked to one car hire cycle id through carhireReclaimByCarhireCycleId.
     */
    @Override
    public List<CarhireReclaims> getCarhireReclaimByCarhireCycleId(final Integer carhireCycleId) {
        List<CarhireReclaims> returnList = (List<CarhireReclaims>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("carhireReclaimByCarhireCycleId")
                        .setParameter("cycleId", carhireCycleId);
                return query.list();
            }
        });

        return returnList;
    }

    /**
     * Road-wide list from getInactiveCarhireReclaim, with the periods as a list parameter.
     */
    @Override
    public List<CarhireReclaims> getInactiveCarhireReclaim(final String road, final Collection<Integer> servicePeriods) {
        List<CarhireReclaims> returnList = (List<CarhireReclaims>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("getInactiveCarhireReclaim")
                        .setParameter("in_roadmark", road).setParameterList("in_service_period", servicePeriods);
                return query.list();
            }
        });
        return returnList;
    }
    
    /**
     * Equipment-scoped form that runs getInactiveCarhireReclaimByEquip.
     */
    @Override
    public List<CarhireReclaims> getInactiveCarhireReclaim(final Equip equip, final Collection<Integer> servicePeriods) {
        List<CarhireReclaims> returnList = (List<CarhireReclaims>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("getInactiveCarhireReclaimByEquip")
                        .setParameter("in_roadmark", equip.getRoadMark())
                         .setParameter("in_equipInit", equip.getEquipInit())
                          .setParameter("in_equipNum", equip.getEquipNum())
                        .setParameterList("in_service_period", servicePeriods);
                return query.list();
            }
        });
        return returnList;
    }

    /**
     * Road-wide list from getAllCarhireReclaim for the given periods.
     */
    @Override
    public List<CarhireReclaims> getAllCarhireReclaim(final String road, final Collection<Integer> servicePeriods) {
        List<CarhireReclaims> returnList = (List<CarhireReclaims>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("getAllCarhireReclaim")
                        .setParameter("in_roadmark", road)
                        .setParameterList("in_service_period", servicePeriods);
                return query.list();
            }
        });
        return returnList;

    }

    /**
     * Loads, then deletes with deleteAll, the payment rows tied to one car hire cycle id.
     */
    @Override
    public void removeCarhireReclaimPaymentsByCarhireCycleId(final Integer carhireCycleId) {
        List<CarhireReclaimPayments> returnList = (List<CarhireReclaimPayments>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("carhireReclaimPaymentsByCarhireCycleId")
                        .setParameter("cycleId", carhireCycleId);
                return query.list();
            }
        });

        this.getHibernateTemplate().deleteAll(returnList);
    }

    /**
     * Road-wide list from findCarhireReclaimsByNotExistingTrips.
     */
    @Override
    public List<CarhireReclaims> findCarhireReclaimsByNotExistingTrips(final String road) {
        List returnList = null;
        returnList = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    @Override
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {
                        Query query = session.getNamedQuery("findCarhireReclaimsByNotExistingTrips")
                                .setParameter("r_org_roadmark", road);
                        return query.list();
                    }
                });
        return returnList;
    }

    /**
     * Returns true when the first value of findUpdateOverlappingReclaimCarhireCycles is above 0.
     * It passes the cycle's own id, which the insert variant below does not.
     */
    @Override
    public boolean findUpdateOverlappingReclaimCarhireCycles(final CarhireCycles carhireCycles) {
        List<Integer> returnList = (List<Integer>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findUpdateOverlappingReclaimCarhireCycles")
                        .setParameter("r_carhire_cycle_id", carhireCycles.getCarhireCycleId())
                        .setParameter("r_org_roadmark", carhireCycles.getOrgRoadmark())
                        .setParameter("r_equip_initial", carhireCycles.getEquipInitial())
                        .setParameter("r_equip_num", carhireCycles.getEquipNum())
                        .setParameter("r_beg_cycle_date", carhireCycles.getBegCycleDate())
                        .setParameter("r_end_cycle_date", carhireCycles.getEndCycleDate());
                return query.list();
            }
        });
        return (returnList.get(0) > 0) ? true : false;
    }

    /**
     * Same equipment and cycle window as the update variant, without a cycle id. The first value
     * must be present and is compared with 0.
     */
    @Override
    public boolean findInsertOverlappingReclaimCarhireCycles(final CarhireCycles carhireCycles) {

        List<Integer> returnList = (List<Integer>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findInsertOverlappingReclaimCarhireCycles")
                        .setParameter("r_org_roadmark", carhireCycles.getOrgRoadmark())
                        .setParameter("r_equip_initial", carhireCycles.getEquipInitial())
                        .setParameter("r_equip_num", carhireCycles.getEquipNum())
                        .setParameter("r_beg_cycle_date", carhireCycles.getBegCycleDate())
                        .setParameter("r_end_cycle_date", carhireCycles.getEndCycleDate());
                return query.list();
            }
        });

        return (returnList.get(0) > 0) ? true : false;
    }

    /**
     * Truncates both cycle dates to the whole minute before binding, so 10:15:42.300 is queried as
     * 10:15:00.000. Rebuilding through GregorianCalendar fields in the default time zone drops the
     * seconds and milliseconds. Returns true when the first value exceeds 0.
     */
    @Override
    public boolean findExistenceOfReclaimSpecialInEvent(final CarhireCycles carhireCycles) {

        List<Integer> returnList = (List<Integer>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {

                // truncate the cycle dates to whole minutes
                GregorianCalendar temp = new GregorianCalendar();
                temp.setTime(carhireCycles.getBegCycleDate());

                Timestamp begEventDatetime = new Timestamp(new GregorianCalendar(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH), temp.get(Calendar.DATE),
                        temp.get(Calendar.HOUR_OF_DAY), temp.get(Calendar.MINUTE)).getTimeInMillis());

                temp = new GregorianCalendar();
                temp.setTime(carhireCycles.getEndCycleDate());

                Timestamp endEventDatetime = new Timestamp(new GregorianCalendar(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH), temp.get(Calendar.DATE),
                        temp.get(Calendar.HOUR_OF_DAY), temp.get(Calendar.MINUTE)).getTimeInMillis());


                Query query = session.getNamedQuery("findExistenceOfReclaimSpecialInEvent")
                        .setParameter("r_org_roadmark", carhireCycles.getOrgRoadmark())
                        .setParameter("r_equip_initial", carhireCycles.getEquipInitial())
                        .setParameter("r_equip_num", carhireCycles.getEquipNum())
                        .setParameter("r_beg_cycle_date", begEventDatetime)
                        .setParameter("r_end_cycle_date", endEventDatetime)
                        .setParameter("rs_cd", carhireCycles.getReclaimCode())
                        .setParameter("rs_sub_cd", carhireCycles.getReclaimSubCode());

                return query.list();
            }
        });
        return (returnList.get(0) > 0) ? true : false;
    }

    /**
     * Same named query, bound from the reclaim's begin and end times without minute truncation. A
     * missing time is replaced by the current time.
     */
    @Override
    public boolean findExistenceOfReclaimSpecialInEvent(final CarhireReclaims carhireReclaims) {

        List<Integer> returnList = (List<Integer>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findExistenceOfReclaimSpecialInEvent")
                        .setParameter("r_org_roadmark", carhireReclaims.getOrgRoadmark())
                        .setParameter("r_equip_initial", carhireReclaims.getEquipInitial())
                        .setParameter("r_equip_num", carhireReclaims.getEquipNum())
                        .setParameter("r_beg_cycle_date", ((carhireReclaims.getBegDatetime() != null) ? carhireReclaims.getBegDatetime() : new Timestamp(new java.util.Date().getTime())))
                        .setParameter("r_end_cycle_date", ((carhireReclaims.getEndDatetime() != null) ? carhireReclaims.getEndDatetime() : new Timestamp(new java.util.Date().getTime())))
                        .setParameter("rs_cd", carhireReclaims.getReclaimCd())
                        .setParameter("rs_sub_cd", carhireReclaims.getReclaimSubCd());

                return query.list();
            }
        });
        return (returnList.get(0) > 0) ? true : false;
    }

    /**
     * forward binds the begin limit as the start and the end limit as the end. Otherwise the two
     * are swapped, so the begin limit goes to r_end_cycle_date. Null limits become the current
     * time in both cases.
     */
    @Override
    public boolean findExistenceOfReclaimSpecialInEventUpdate(final CarhireReclaims carhireReclaims, final boolean forward) {

        List<Integer> returnList = (List<Integer>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = null;
                if (forward) {
                    query = session.getNamedQuery("findExistenceOfReclaimSpecialInEvent")
                            .setParameter("r_org_roadmark", carhireReclaims.getOrgRoadmark())
                            .setParameter("r_equip_initial", carhireReclaims.getEquipInitial())
                            .setParameter("r_equip_num", carhireReclaims.getEquipNum())
                            .setParameter("r_beg_cycle_date", ((carhireReclaims.getBegLimitDatetime() != null) ? carhireReclaims.getBegLimitDatetime() : new Timestamp(new java.util.Date().getTime())))
                            .setParameter("r_end_cycle_date", ((carhireReclaims.getEndLimitDatetime() != null) ? carhireReclaims.getEndLimitDatetime() : new Timestamp(new java.util.Date().getTime())))
                            .setParameter("rs_cd", carhireReclaims.getReclaimCd())
                            .setParameter("rs_sub_cd", carhireReclaims.getReclaimSubCd());

                } else {
                    query = session.getNamedQuery("findExistenceOfReclaimSpecialInEvent")
                            .setParameter("r_org_roadmark", carhireReclaims.getOrgRoadmark())
                            .setParameter("r_equip_initial", carhireReclaims.getEquipInitial())
                            .setParameter("r_equip_num", carhireReclaims.getEquipNum())
                            .setParameter("r_end_cycle_date", ((carhireReclaims.getBegLimitDatetime() != null) ? carhireReclaims.getBegLimitDatetime() : new Timestamp(new java.util.Date().getTime())))
                            .setParameter("r_beg_cycle_date", ((carhireReclaims.getEndLimitDatetime() != null) ? carhireReclaims.getEndLimitDatetime() : new Timestamp(new java.util.Date().getTime())))
                            .setParameter("rs_cd", carhireReclaims.getReclaimCd())
                            .setParameter("rs_sub_cd", carhireReclaims.getReclaimSubCd());
                }
                return query.list();
            }
        });
        return (returnList.get(0) > 0) ? true : false;
    }

    /**
     * Integer results for the road's periods, with "RECLAIM CYCLE" bound.
     */
    @Override
    public List<Integer> findReclaimCycleByRoadAndOpenPeriodsForReseting(final String road, final Collection<Integer> servicePeriods) {
        List<Integer> returnList = (List<Integer>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findReclaimCycleByRoadAndOpenPeriodsForReseting")
                        .setParameter("in_roadmark", road).setParameterList("in_service_period", servicePeriods)
                        .setParameter("in_processed_by", "RECLAIM CYCLE");
                return query.list();
            }
        });
        return returnList;
    }
     /**
      * Equipment-scoped form that runs findReclaimCycleByRoadAndOpenPeriodsForResetingByEquip.
      */
     @Override
    public List<Integer> findReclaimCycleByRoadAndOpenPeriodsForReseting(final Equip equip, final Collection<Integer> servicePeriods) {
        List<Integer> returnList = (List<Integer>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findReclaimCycleByRoadAndOpenPeriodsForResetingByEquip")
                        .setParameter("in_roadmark", equip.getRoadMark())
                        .setParameter("in_equipInit", equip.getEquipInit())
                        .setParameter("in_equipNum", equip.getEquipNum())
                        .setParameterList("in_service_period", servicePeriods)
                        .setParameter("in_processed_by", "RECLAIM CYCLE");
                return query.list();
            }
        });
        return returnList;
    }
    

    /**
     * Equipment-scoped form of findCarhireReclaimsByInactiveICR.
     */
    @Override
    public List<CarhireReclaims> findCarhireReclaimsByInactiveICR(final Equip equip) {

        List returnList = null;
        returnList = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    @Override
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {
                        Query query = session.getNamedQuery("findCarhireReclaimsByInactiveICRByEquip")
                                .setParameter("r_org_roadmark", equip.getRoadMark())
                                .setParameter("r_equipInit", equip.getEquipInit())
                                .setParameter("r_equipNum", equip.getEquipNum());
                        return query.list();
                    }
                });
        return returnList;
    }

    /**
     * Equipment-scoped form of findCarhireReclaimsByInactiveOtherEventTypes.
     */
    @Override
    public List<CarhireReclaims> findCarhireReclaimsByInactiveOtherEventTypes(final Equip equip) {
        List returnList = null;
        returnList = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    @Override
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {
                        Query query = session.getNamedQuery("findCarhireReclaimsByInactiveOtherEventTypesByEquip")
                                .setParameter("r_org_roadmark", equip.getRoadMark())
                                .setParameter("r_equipInit", equip.getEquipInit())
                                .setParameter("r_equipNum", equip.getEquipNum());
                        return query.list();
                    }
                });
        return returnList;
    }

    /**
     * Equipment-scoped form of findCarhireReclaimsByInactiveICH. beg_end again selects the
     * _begByEquip or _endByEquip query.
     */
    @Override
    public List<CarhireReclaims> findCarhireReclaimsByInactiveICH(final Equip equip, final boolean beg_end) {
        List returnList = null;
        returnList = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    @Override
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {
                        Query query = null;
                        if (beg_end) {
                            query = session.getNamedQuery("findCarhireReclaimsByInactiveICH_begByEquip")
                                    .setParameter("r_org_roadmark", equip.getRoadMark())
                                    .setParameter("r_equipInit", equip.getEquipInit())
                                    .setParameter("r_equipNum", equip.getEquipNum());
                        } else {
                            query = session.getNamedQuery("findCarhireReclaimsByInactiveICH_endByEquip")
                                    .setParameter("r_org_roadmark", equip.getRoadMark())
                                    .setParameter("r_equipInit", equip.getEquipInit())
                                    .setParameter("r_equipNum", equip.getEquipNum());
                        }

                        return query.list();
                    }
                });
        return returnList;
    }

    /**
     * Equipment-scoped form of findCarhireReclaimsByEndEventDoesNotExist.
     */
    @Override
    public List<CarhireReclaims> findCarhireReclaimsByEndEventDoesNotExist(final Equip equip) {
        List returnList = null;
        returnList = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    @Override
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {
                        Query query = session.getNamedQuery("findCarhireReclaimsByEndEventDoesNotExistByEquip")
                                .setParameter("r_org_roadmark", equip.getRoadMark())
                                .setParameter("r_equipInit", equip.getEquipInit())
                                .setParameter("r_equipNum", equip.getEquipNum());
                        return query.list();
                    }
                });
        return returnList;
    }

    /**
     * Equipment-scoped form of findCarhireReclaimsByBegEventDoesNotExist.
     */
    @Override
    public List<CarhireReclaims> findCarhireReclaimsByBegEventDoesNotExist(final Equip equip) {
        List returnList = null;
        returnList = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    @Override
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {
                        Query query = session.getNamedQuery("findCarhireReclaimsByBegEventDoesNotExistByEquip")
                                .setParameter("r_org_roadmark", equip.getRoadMark())
                                .setParameter("r_equipInit", equip.getEquipInit())
                                .setParameter("r_equipNum", equip.getEquipNum());
                        return query.list();
                    }
                });
        return returnList;
    }

    /**
     * Equipment-scoped form of findActiveCarhireReclaims, with the periods as a list parameter.
     */
    @Override
    public List<CarhireReclaims> findActiveCarhireReclaims(final Equip equip,
            final Collection<Integer> servicePeriods) {

        List returnList = null;
        returnList = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    @Override
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {
                        Query query = session.getNamedQuery("findActiveCarhireReclaimsByEquip")
                                .setParameter("r_org_roadmark", equip.getRoadMark())
                                .setParameter("r_equipInit", equip.getEquipInit())
                                .setParameter("r_equipNum", equip.getEquipNum())
                                .setParameterList("r_service_period", servicePeriods);
                        return query.list();
                    }
                });
        return returnList;
    }

    /**
     * ap holds the service periods and is expanded as the list parameter in_service_period.
     */
    @Override
    public List<CarhireReclaims> getAllCarhireReclaim(final Equip equip,
            final Collection<Integer> ap) {
        List<CarhireReclaims> returnList = (List<CarhireReclaims>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("getAllCarhireReclaimByEquip")
                        .setParameter("in_roadmark", equip.getRoadMark())
                        .setParameter("in_equipInit", equip.getEquipInit())
                        .setParameter("in_equipNum", equip.getEquipNum())
                        .setParameterList("in_service_period", ap);
                return query.list();
            }
        });
        return returnList;
    }

    /**
     * Runs the same executeCreateNewReclaims named query as executeCreateNewReclaims, but returns
     * true only when the first value exceeds 1. A value of 0 gives executeCreateNewReclaims true
     * and this method false. A value of 1 gives false from both. A value of 2 gives
     * executeCreateNewReclaims false and this method true.
     */
    @Override
    public boolean findExistenceOfIllogicalReclaim(final CarhireReclaims carhireReclaimsItem) {
        List<Integer> returnList = (List<Integer>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session)
                    throws HibernateException, SQLException {
                Query query = session.getNamedQuery("executeCreateNewReclaims")
                        .setParameter("r_org_roadmark", carhireReclaimsItem.getOrgRoadmark())
                        .setParameter("r_equip_initial", carhireReclaimsItem.getEquipInitial())
                        .setParameter("r_equip_num", carhireReclaimsItem.getEquipNum())
                        .setParameter("r_reclaim_cd", carhireReclaimsItem.getReclaimCd())
                        .setParameter("r_reclaim_subcd", carhireReclaimsItem.getReclaimSubCd())
                        .setParameter("r_reclaim_tripId", carhireReclaimsItem.getReclaimTripId());
                return query.list();
            }
        });

        return returnList.get(0) > 1 ? true : false;
    }

    /**
     * Road-wide reclaims from findExistenceOfMoreHrsReclaim for the given periods.
     */
    @Override
    public List<CarhireReclaims> findExistenceOfMoreHrsReclaim(final String road,
            final Collection<Integer> servicePeriods) {
        List<CarhireReclaims> returnList = (List<CarhireReclaims>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session)
                    throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findExistenceOfMoreHrsReclaim")
                        .setParameter("in_roadmark", road)
                        .setParameterList("in_service_period", servicePeriods);
                return query.list();
            }
        });
        return returnList;
    }

    /**
     * Equipment-scoped form that runs findExistenceOfMoreHrsReclaimByEquip.
     */
    @Override
    public List<CarhireReclaims> findExistenceOfMoreHrsReclaim(final Equip equip,
            final Collection<Integer> servicePeriods) {
        List<CarhireReclaims> returnList = (List<CarhireReclaims>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session)
                    throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findExistenceOfMoreHrsReclaimByEquip")
                        .setParameter("in_roadmark", equip.getRoadMark())
                        .setParameter("in_equipInit", equip.getEquipInit())
                        .setParameter("in_equipNum", equip.getEquipNum())
                        .setParameterList("in_service_period", servicePeriods);
                return query.list();
            }
        });
        return returnList;
    }

    /**
     * Returns raw Object[] rows, unlike the CarhireReclaims list of the MoreHrs lookup.
     */
    @Override
    public List<Object[]> findExistenceOfLessHrsReclaim(final String road,
            final Collection<Integer> servicePeriods) {
        List<Object[]> returnList = (List<Object[]>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findExistenceOfLessHrsReclaim")
                        .setParameter("in_roadmark", road)
                        .setParameterList("in_service_period", servicePeriods);
                return query.list();
            }
        });
        return returnList;
    }

    /**
     * Equipment-scoped form of findExistenceOfLessHrsReclaim.
     */
    @Override
    public List<Object[]> findExistenceOfLessHrsReclaim(final Equip equip,
            final Collection<Integer> servicePeriods) {
        List<Object[]> returnList = (List<Object[]>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findExistenceOfLessHrsReclaimByEquip")
                        .setParameter("in_roadmark", equip.getRoadMark())
                        .setParameter("in_equipInit", equip.getEquipInit())
                        .setParameter("in_equipNum", equip.getEquipNum())
                        .setParameterList("in_service_period", servicePeriods);
                return query.list();
            }
        });
        return returnList;
    }

    /**
     * Reclaims for one trip id, limited to the periods in ap.
     */
    @Override
    public List<CarhireReclaims> findCarhireReclaimsByTripId(final Long id, final Collection<Integer> ap) {
        List<CarhireReclaims> returnList = (List<CarhireReclaims>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findCarhireReclaimsByTripId")
                        .setParameter("tripId", id)
                        .setParameterList("in_service_period", ap);
                return query.list();
            }
        });
        return returnList;
    }

    /**
     * Road-wide list from findEndIdNotExistenceReclaim.
     */
    @Override
    public List<CarhireReclaims> findEndIdNotExistenceReclaim(final String road,
            final Collection<Integer> servicePeriods) {
        List<CarhireReclaims> returnList = (List<CarhireReclaims>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findEndIdNotExistenceReclaim")
                        .setParameter("in_roadmark", road)
                        .setParameterList("in_service_period", servicePeriods);
                return query.list();
            }
        });
        return returnList;
    }

    /**
     * Equipment-scoped form that runs findEndIdNotExistenceReclaimEqup.
     */
    @Override
    public List<CarhireReclaims> findEndIdNotExistenceReclaim(final Equip equip,
            final Collection<Integer> servicePeriods) {
        List<CarhireReclaims> returnList = (List<CarhireReclaims>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findEndIdNotExistenceReclaimEqup")
                        .setParameter("in_roadmark", equip.getRoadMark())
                        .setParameter("in_equipInit", equip.getEquipInit())
                        .setParameter("in_equipNum", equip.getEquipNum())
                        .setParameterList("in_service_period", servicePeriods);
                return query.list();
            }
        });
        return returnList;
    }

    /**
     * Returns false without querying when the event, its road, its code or its pool is null, and
     * false when there are no rows. Otherwise the first value is cast to Double and compared with
     * 0, so 0.0 gives false and 1.5 gives true.
     */
    @Override
    public boolean findHoursFixedReclaimByEvent(final Event eventHoursFixed) {
        if (eventHoursFixed == null || eventHoursFixed.getOrgRoadmark() == null || eventHoursFixed.getReclaimCd() == null || eventHoursFixed.getReclaimPool() == null) {
            return false;
        }
        List returnList = getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findHoursFixedReclaimByEvent").setParameter("road_Mark", eventHoursFixed.getOrgRoadmark()).setParameter("rs_cd",
                        eventHoursFixed.getReclaimCd()).setParameter("rs_sub_cd", eventHoursFixed.getReclaimPool());
                return query.list();
            }
        });
        return returnList.size() > 0 ? ((Double) returnList.get(0) > 0) : false;
    }

    /**
     * True when the named query returns any row for the equipment between the two timestamps. A
     * null event or a missing road or equipment field gives false without querying. The road is
     * bound under the name in_railroad.
     */
    @Override
    public boolean findExistenceOfEventBetween(final CarhireEvent carhireEvent,
            final Timestamp startTimestamp,
            final Timestamp endTimestamp
    ) {
        if (carhireEvent == null || carhireEvent.getOrgRoadmark() == null
                || carhireEvent.getEquipInitial() == null
                || carhireEvent.getEquipNum() == null) {
            return false;
        }
        List returnList = getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findExistenceOfEventBetween")
                        .setParameter("in_railroad", carhireEvent.getOrgRoadmark())
                        .setParameter("in_equip_initial", carhireEvent.getEquipInitial())
                        .setParameter("in_equip_num", carhireEvent.getEquipNum())
                        .setParameter("in_from_event_time", startTimestamp)
                        .setParameter("in_to_event_time", endTimestamp);
                return query.list();
            }
        });
        return returnList.size() > 0;

    }

    /**
     * Reclaim master rows by the model's road, code and sub-code. Unlike findReclaimByEvent, the
     * model's own sub-code is bound, and all rows are returned.
     */
    @Override
    public List<Reclaim> fetchReclaimList(final Reclaim model) {
        List returnList = getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("fetchReclaimList");
                query = query.setParameter("road_Mark", model.getOrgRoadmark()).setParameter("rs_cd", model.getReclaimCd()).setParameter("rs_sub_cd", model.getReclaimSubCd());
                return query.list();
            }
        });
        return returnList;
    }

    /**
     * Returns the same instance it was given, after queuing the update.
     */
    @Override
    public CarhireEvent updateCarhireEvent(CarhireEvent carhireEvent) {
        getHibernateTemplate().update(carhireEvent);
        return carhireEvent;
    }

    /**
     * Returns the same instance after save, which assigns its identifier.
     */
    @Override
    public CarhireEvent addCarhireEvent(CarhireEvent carhireEvent) {
        getHibernateTemplate().save(carhireEvent);
        return carhireEvent;
    }

    /**
     * Builds the audit candidate search for fetchReclaimAuditList. Each unset filter is bound as
     * the string "-1", and each unset list filter as a one-element list holding "-1", so every
     * parameter always has a value.
     */
    @Override
    public List<ReclaimAudit> fetchReclaimAuditCandidateList(final ReclaimAudit model) {
        List returnList = getHibernateTemplate().executeFind(new HibernateCallback() {

            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                // Blank codes are set to null on the caller's model object, so the change is still
                // visible after the call. The null then becomes "-1" below.
                if (StringUtils.isBlank(model.getReclaimCd())) {
                    model.setReclaimCd(null);
                }

                if (StringUtils.isBlank(model.getReclaimSubCd())) {
                    model.setReclaimSubCd(null);
                }

                // regex alternation of the STCC codes: ^(a|b|c)
                StringBuilder stccList = new StringBuilder("^(");

                // Joins the STCC codes with | between them: ["A","B"] gives "^(A|B)". With no
                // codes the builder ends as "^()", but it is not bound, because "-1" is used
                // instead.
                if (model.getStccs() != null && model.getStccs().length > 0) {
                    List<String> sttcListVal = Arrays.asList(model.getStccs());
                    for (int i = 0; i < sttcListVal.size(); i++) {
                        if (i != sttcListVal.size() - 1) {
                            stccList.append(sttcListVal.get(i) + "|");
                        } else {
                            stccList.append(sttcListVal.get(i));
                        }
                    }
                }
                stccList.append(")");

                Query query = session.getNamedQuery("fetchReclaimAuditList");

                // fsac is wrapped as %value% and carTypeCd gets a trailing %, the wildcards of a
                // LIKE comparison. List filters fall back to Arrays.asList("-1"), so no IN list is
                // ever bound empty.
                query.setParameter("orgRoadmark", model.getOrgRoadmark()).
                        setParameterList("reclaimSource",
                        ((model.getReclaimSources() != null && model.getReclaimSources().length > 0) ? Arrays.asList(model.getReclaimSources()) : Arrays.asList("-1"))).
                        setParameter("reclaimCd", (model.getReclaimCd() != null) ? model.getReclaimCd() : "-1").
                        setParameter("reclaimSubCd", (model.getReclaimSubCd() != null) ? model.getReclaimSubCd() : "-1").
                        setParameter("fsac", (model.getFsac() != null) ? ("%" + model.getFsac() + "%") : "-1").
                        setParameterList("patronId",
                        ((model.getPatronIds() != null && model.getPatronIds().length > 0) ? Arrays.asList(model.getPatronIds()) : Arrays.asList("-1"))).
                        setParameter("stcc",
                        (model.getStccs() != null && model.getStccs().length > 0) ? stccList.toString() : "-1").
                        setParameter("rwc", (model.getRwc() != null) ? model.getRwc() : "-1").
                        setParameter("loadStatus", (model.getLoadStatus() != null) ? model.getLoadStatus() : "-1").
                        setParameter("interchangeRoad", (model.getInterchangeRoad() != null) ? model.getInterchangeRoad() : "-1").
                        setParameter("carTypeCd", (model.getCarTypeCd() != null) ? (model.getCarTypeCd() + "%") : "-1").
                        setParameter("servicePeriod", (model.getServicePeriod() != null) ? model.getServicePeriod() : "-1").
                        setParameter("equipInitial", (model.getEquipInitial() != null) ? model.getEquipInitial() : "-1").
                        setParameter("assignPoolNum", (model.getAssignPoolNum() != null) ? model.getAssignPoolNum() : "-1");
                return query.list();
            }
        });
        return returnList;
    }

    /**
     * True when the first value is at least 1. Only road, code and sub-code are bound.
     */
    @Override
    public boolean findReclaimMasterModified(final CarhireReclaims carhireReclaimsItem) {
        List<Integer> returnList = (List<Integer>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session)
                    throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findReclaimMasterModified")
                        .setParameter("r_org_roadmark", carhireReclaimsItem.getOrgRoadmark())
                        .setParameter("r_reclaim_cd", carhireReclaimsItem.getReclaimCd())
                        .setParameter("r_reclaim_subcd", carhireReclaimsItem.getReclaimSubCd());
                return query.list();
            }
        });

        return (returnList.get(0) >= 1) ? true : false;
    }

    /**
     * Road-wide list from findTripNotExistenceReclaim, for the periods in ap.
     */
    @Override
    public List<CarhireReclaims> findTripNotExistenceReclaim(final String road,
            final Collection<Integer> ap) {
        List<CarhireReclaims> returnList = (List<CarhireReclaims>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findTripNotExistenceReclaim")
                        .setParameter("in_roadmark", road)
                        .setParameterList("in_service_period", ap);
                return query.list();
            }
        });
        return returnList;
    }

    /**
     * Equipment-scoped form that runs findTripNotExistenceReclaimEqup.
     */
    @Override
    public List<CarhireReclaims> findTripNotExistenceReclaim(final Equip equip,
            final Collection<Integer> ap) {
        List<CarhireReclaims> returnList = (List<CarhireReclaims>) getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("findTripNotExistenceReclaimEqup")
                        .setParameter("in_roadmark", equip.getRoadMark())
                        .setParameter("in_equipInit", equip.getEquipInit())
                        .setParameter("in_equipNum", equip.getEquipNum())
                        .setParameterList("in_service_period", ap);
                return query.list();
            }
        });
        return returnList;
    }

    /**
     * Reconciliation rows from getReclaimsForReconciliations, bound by road only.
     */
    @Override
    public List<ReclaimReconciliation> getReclaimsForReconciliations(final String road, List<BigDecimal> periods, Object object) {
        List returnList = null;
        returnList = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    @Override
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {
                        Query query = session.getNamedQuery("getReclaimsForReconciliations")
                                .setParameter("road", road);
                        return query.list();
                    }
                });

        return returnList;
    }

    /**
     * Deletes the listed cycles in one native DELETE and then saves the new ones, in that order.
     * Any exception is rethrown wrapped in a RuntimeException.
     */
    @Override
    public void saveReclaimReconcicliations(List<CarhireCycles> toBeDeleted,
            List<CarhireCycles> newReclaimList) {

        try {
            log.info(" toBeDeleted.size() = " + toBeDeleted.size());
            log.info("Time= " + new java.util.Date(System.currentTimeMillis()));

            StringBuffer buffer = new StringBuffer();

            // Builds the id list with commas between elements: ids 11, 12 and 13 give "11,12,13".
            // When toBeDeleted is empty no DELETE runs, so no empty IN list is ever sent.
            if (toBeDeleted.size() > 0) {
                for (int i = 0; i < toBeDeleted.size(); i++) {

                    buffer.append(toBeDeleted.get(i).getCarhireCycleId());
                    if (i + 1 != toBeDeleted.size()) {
                        buffer.append(",");
                    }
                }

                log.info(buffer.toString());
                log.info("Time= " + new java.util.Date(System.currentTimeMillis()));
                // The native DELETE goes straight to the database. Cycle objects already loaded in
                // this session are not marked deleted by it.
                SQLQuery createSQLQuery = getSession().createSQLQuery("delete  from   carhire_cycles    where carhire_cycle_id in (  " + buffer.toString() + " )");
                createSQLQuery.executeUpdate();
                log.info("Time= " + new java.util.Date(System.currentTimeMillis()));
            }



            log.info(">>" + newReclaimList.size());
            log.info("Time= " + new java.util.Date(System.currentTimeMillis()));
            for (int i = 0; i < newReclaimList.size(); i++) {
                log.info("I=" + i);
                CarhireCycles get = newReclaimList.get(i);
                getSession().save(get);

                // i % 20 == 0 holds for i = 0, 20, 40 and so on, so the first save is flushed
                // alone and then every 20th. With 45 new cycles, flushes follow indexes 0, 20 and
                // 40, and the saves after index 40 wait in the session until it is next flushed.
                if (i % 20 == 0) {
                    // flush a batch of inserts and release memory:

                    getHibernateTemplate().flush();
                    getHibernateTemplate().clear();
                }

            }

            log.info(">>");
            log.info("Time= " + new java.util.Date(System.currentTimeMillis()));

        } catch (Exception e) {
            // Checked and unchecked exceptions alike leave as an unchecked RuntimeException with
            // the original as its cause.
            throw new RuntimeException(e);
        }


    }

    /**
     * Runs in two steps: the named query ReclaimPennySolvingSql returns SQL statement text, and
     * each row's text is executed as a native update in list order. Any exception is wrapped in a
     * RuntimeException.
     */
    @Override
    public void updateReclaimPennySolving() {
        try {
            List<String> returnList = getHibernateTemplate().executeFind(
                    new HibernateCallback() {
                        @Override
                        public Object doInHibernate(Session session) throws HibernateException, SQLException {
                            Query query = session.getNamedQuery("ReclaimPennySolvingSql");
                            return query.list();
                        }
                    });

            // each row is an SQL statement to execute
            for (int i = 0; i < returnList.size(); i++) {
                log.info(returnList.get(i).toString());
                // Each row's toString is used as the SQL text, unchanged.
                SQLQuery createSQLQuery = getSession().createSQLQuery(returnList.get(i).toString());
                createSQLQuery.executeUpdate();

            }

        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }


    /**
     * Finds a status string for the cycle's equipment. It searches on the cycle's begin date in
     * three widening windows and returns the first string of the first non-empty result. If every
     * window is empty it returns "E".
     */
    @Override
    public String getCycleStatusByEquipment(final CarhireCycles carhireReclaimCycle) {
        // first try: the begin minute of the cycle
        final Calendar calendarBeg = Calendar.getInstance();
        calendarBeg.setTime(carhireReclaimCycle.getBegCycleDate());
        // Window 1 is the begin minute. For a begin of 14:37:25.400 the range is 14:37:00.000 to
        // 14:37:59.999.
        calendarBeg.set(Calendar.SECOND, 0);
        calendarBeg.set(Calendar.MILLISECOND, 0);

        final Calendar calendarEnd = Calendar.getInstance();
        // calendarEnd also starts from the begin date, not the end date. Only the last try uses
        // the real end.
        calendarEnd.setTime(carhireReclaimCycle.getBegCycleDate());
        calendarEnd.set(Calendar.SECOND, 59);
        calendarEnd.set(Calendar.MILLISECOND, 999);
        System.out.print("calendarBeg>>>"+calendarBeg.getTime());
        System.out.print("calendarEnd>>>"+calendarEnd.getTime());
       
        // The callback reads calendarBeg and calendarEnd when it runs. executeFind runs it before
        // returning, so the later edits to the same Calendar objects do not affect this query.
        List<String> returnList = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    @Override
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {

                        Query query = session.getNamedQuery("getCycleStatusByEquipment")
                                .setParameter("orgRoadmark", carhireReclaimCycle.getOrgRoadmark())
                                .setParameter("equipInitial", carhireReclaimCycle.getEquipInitial())
                                .setParameter("cycleBegDateStart", calendarBeg)
                                .setParameter("cycleBegDateEnd", calendarEnd)
                                .setParameter("equipNum", carhireReclaimCycle.getEquipNum());
                        return query.list();
                    }
                });

        if (returnList.size() > 0) {
            return returnList.get(0);
        }

        // second try: widen to the whole begin hour
        calendarBeg.set(Calendar.MINUTE, 0);
        // Window 2 is the begin hour: the same example widens to 14:00:00.000 through
        // 14:59:59.999. The second and millisecond resets repeat values already set.
        calendarBeg.set(Calendar.SECOND, 0);
        calendarBeg.set(Calendar.MILLISECOND, 0);

      
        calendarEnd.set(Calendar.MINUTE, 59);
        calendarEnd.set(Calendar.SECOND, 59);
        calendarEnd.set(Calendar.MILLISECOND, 999);
        System.out.print("calendarBeg2>>>"+calendarBeg.getTime());
        System.out.print("calendarEnd2>>>"+calendarEnd.getTime());
        
        
        returnList = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    @Override
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {

                        Query query = session.getNamedQuery("getCycleStatusByEquipment")
                                .setParameter("orgRoadmark", carhireReclaimCycle.getOrgRoadmark())
                                .setParameter("equipInitial", carhireReclaimCycle.getEquipInitial())
                                .setParameter("cycleBegDateStart", calendarBeg)
                                .setParameter("cycleBegDateEnd", calendarEnd)
                                .setParameter("equipNum", carhireReclaimCycle.getEquipNum());
                        return query.list();
                    }
                });

        if (returnList.size() > 0) {
            return returnList.get(0);
        }

        // last try: the full cycle range
        System.out.print("calendarBeg3>>>"+carhireReclaimCycle.getBegCycleDate().getTime());
        System.out.print("calendarEnd3>>>"+carhireReclaimCycle.getEndCycleDate().getTime());
        
        // Window 3 is the cycle's own begin and end dates, passed as Timestamps rather than
        // Calendars.
        returnList = getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    @Override
                    public Object doInHibernate(Session session) throws HibernateException, SQLException {

                        Query query = session.getNamedQuery("getCycleStatusByEquipment")
                                .setParameter("orgRoadmark", carhireReclaimCycle.getOrgRoadmark())
                                .setParameter("equipInitial", carhireReclaimCycle.getEquipInitial())
                                .setParameter("cycleBegDateStart",  carhireReclaimCycle.getBegCycleDate())
                                .setParameter("cycleBegDateEnd", carhireReclaimCycle.getEndCycleDate())
                                .setParameter("equipNum", carhireReclaimCycle.getEquipNum());
                        return query.list();
                    }
                });

        // Falls back to the literal "E" when no window matched.
        return (returnList.size() > 0) ? returnList.get(0) : "E";

    }
}
