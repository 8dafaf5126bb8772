/*
 * Reads and writes car-hire receivable payments, accounting periods, rates and claims through the
 * Hibernate session that HibernateDaoSupport supplies, using named queries, Criteria and native
 * SQL. The matching reads return RCV and NON_RCV payment lists for a road. They cover either a
 * period window or one piece of equipment and one period taken from UserArgs. saveClaim is the
 * centre: it finds the active claim for the same owner road, period, reporting road and equipment,
 * retires it along with its summary, hours and transaction rows, and saves the new claim with a
 * status chosen from the old status, the amount and the payment flag. A static logger is shared,
 * and getRates and saveClaim replace it.
 */
package com.garsanex.control.dao.impl;

import com.garsanex.control.dao.ReceivablesMatchAndClaimDao;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Edi414ProcessHistory;
import com.garsanex.control.model.ProcessParameter;
import com.garsanex.control.model.Rates;
import com.garsanex.control.model.receivable.CarHireReceivable;
import com.garsanex.control.model.receivable.Claim;
import com.garsanex.control.model.receivable.ClaimHoursDist;
import com.garsanex.control.model.receivable.ClaimTransaction;
import com.garsanex.control.model.receivable.report.ClaimSummaryReport;
import com.garsanex.control.receivable.CarUser;
import com.garsanex.control.receivable.UserArgs;
import com.garsanex.control.util.Util;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Each method works on the current session, so entities it loads stay attached. Setter calls on
 * them, such as setActive on an old claim, are written at the next flush without an explicit
 * update. flushClear and clearSess let the caller decide when that happens.
 */
public class ReceivablesMatchAndClaimDaoImpl extends HibernateDaoSupport implements ReceivablesMatchAndClaimDao {

    /**
     * Static, so one logger serves every instance. getRates and saveClaim overwrite it with the
     * logger they receive, and getTimeUnits later logs failures to whichever logger was stored
     * last.
     */
    private static Logger log;


    static {
        // Default logger, used until a caller passes its own through getRates or saveClaim.
        log = Logger.getLogger("com.controller");
    }



    /**
     * Returns a two-element list rather than CarHireReceivable rows. Element 0 is a map with the
     * single key RCV and element 1 a map with the single key NON_RCV, each holding the raw result
     * of its named query, so callers must read by position and key. period is a yyyymm string, and
     * both queries use the same road and the same window, from a derived lower bound up to the
     * period itself.
     */
    @SuppressWarnings("unchecked")
   
    public List<CarHireReceivable> findAllReceivableClaims(String orgRoadMark, String period) {
        // Raw list because it carries the two maps, which the generic return type does not
        // describe.
        List returnList = new ArrayList();
        // the EDI414 screen passes no period: the window then ends at the current month, as in the new matching logic
        if (period == null) period = Util.date_to_yyyymm_Str(new Date());

        // Only periodFrom, periodTo and orgRoadMark are bound here; the query text itself comes
        // from the Hibernate mapping under this name.
        Query queryRCV = getSession().getNamedQuery("findAllReceivablesRCV");
        // Lower bound of the window: period is parsed as an int, shifted by -3 through
        // Util.addOrReduceYears, and turned back into a yyyymm int via a Timestamp. A non-numeric
        // period throws NumberFormatException. periodTo stays the caller's string.
        queryRCV.setParameter("periodFrom", Util.date_to_yyyymm_Int(new Timestamp(Util.addOrReduceYears(Integer.parseInt(period), -3).getTime())));
        queryRCV.setParameter("periodTo", period);
        queryRCV.setParameter("orgRoadMark", orgRoadMark);

        // Gets the same three values as the RCV query, so both lists cover the same road and
        // window and can be matched against each other.
        Query queryNonRCV = getSession().getNamedQuery("findAllReceivablesNonRCV");
        queryNonRCV.setParameter("periodFrom", Util.date_to_yyyymm_Int(new Timestamp(Util.addOrReduceYears(Integer.parseInt(period), -3).getTime())));
        queryNonRCV.setParameter("periodTo", period);
        queryNonRCV.setParameter("orgRoadMark", orgRoadMark);

        // Both queries run before any map is built, so a failure in either one propagates and no
        // partial result is returned.
        List listRCV = queryRCV.list();
        List listNonRCV = queryNonRCV.list();

        // Wrapping each list in its own map and adding them in this order fixes the layout: RCV
        // first, NON_RCV second.
        HashMap<String, List> rcvMap = new HashMap<String, List>();
        rcvMap.put("RCV", listRCV);
        returnList.add(rcvMap);

        HashMap<String, List> nonRcvMap = new HashMap<String, List>();
        nonRcvMap.put("NON_RCV", listNonRCV);
        returnList.add(nonRcvMap);

        return returnList;
    }

    /**
     * Web variant of the lookup above. Instead of a period window, it narrows both queries to one
     * road, one equipment initial and number, and one service period from UserArgs. It returns the
     * same two-element list of single-key maps, RCV first and NON_RCV second.
     */
    public List<CarHireReceivable> findAllReceivableClaims(UserArgs ua) {
        List returnList = new ArrayList();
        Query queryRCV = getSession().getNamedQuery("findAllReceivablesRCVWEB");
        Query queryNonRCV = getSession().getNamedQuery("findAllReceivablesNonRCVWEB");

        // Both queries get identical road, equipment and period values, so their results describe
        // the same car in the same period.
        queryRCV.setParameter("orgRoadMark", ua.getRoad());
        queryRCV.setParameter("init", ua.getEquipInit());
        queryRCV.setParameter("num", ua.getEquipNum());
        queryRCV.setParameter("period", ua.getServicePeriod());

        queryNonRCV.setParameter("orgRoadMark", ua.getRoad());
        queryNonRCV.setParameter("init", ua.getEquipInit());
        queryNonRCV.setParameter("num", ua.getEquipNum());
        queryNonRCV.setParameter("period", ua.getServicePeriod());

        List listRCV = queryRCV.list();
        List listNonRCV = queryNonRCV.list();
        HashMap<String, List> rcvMap = new HashMap<String, List>();
        rcvMap.put("RCV", listRCV);
        returnList.add(rcvMap);
        HashMap<String, List> nonRcvMap = new HashMap<String, List>();
        nonRcvMap.put("NON_RCV", listNonRCV);
        returnList.add(nonRcvMap);
        return returnList;
    }

    //setting paymentID in NON_RCV into RCV record
    public void updateRCVID(String nonRCVPmntId, String rCVPmntId) {

        // Runs a bulk update through the named query, copying the NON_RCV payment id onto the RCV
        // row. As a bulk statement it does not pass through the session's loaded entities, so a
        // CarHireReceivable already loaded here keeps its old value until it is reloaded.
        Session session = getSession();
        Query query1 = session.getNamedQuery("updateRCVID");
        query1.setParameter("rCVPmntId", rCVPmntId);
        query1.setParameter("nonRCVPmntId", nonRCVPmntId);
        query1.executeUpdate();
    }

    /**
     * Runs the named query with no parameters, so what counts as matched is defined entirely in
     * the query mapping. The result is returned as loaded.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<CarHireReceivable> findAllMatchedRCV() {
        Query matchedRCV = getSession().getNamedQuery("findAllMatchedRCV");
        List listRCV = matchedRCV.list();
        return listRCV;
    }

    /**
     * Counterpart of findAllMatchedRCV for NON_RCV rows, also without parameters.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<CarHireReceivable> findAllMatchedNonRCV() {
        Query matchedNonRCV = getSession().getNamedQuery("findAllMatchedNonRCV");
        List listNonRCV = matchedNonRCV.list();

        return listNonRCV;
    }

    /**
     * Returns the accounting periods of a road that are still open (period_is_closed = 'N'). The
     * values are typed as BigDecimal, the element type getCycles and getAllRecievables take. No
     * ordering is requested, so the order is whatever the database returns.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<BigDecimal> getPeriods(String road) {
        // The two literals join into one condition; the spaces at the start of the second literal
        // keep "and" apart from period_is_closed.
        String str = "select accounting_period from org_accounting_periods where org_roadmark=:road and" + "     period_is_closed='N'";
        SQLQuery createSQLQuery = getSession().createSQLQuery(str);
        createSQLQuery.setParameter("road", road);
        List<BigDecimal> list = createSQLQuery.list();
        return list;
    }

    /**
     * Loads ACTIVE RCV payment rows of a road whose service period is in the given list, mapped to
     * CarHireReceivable entities. A null or empty list returns a new empty list without querying,
     * which also avoids writing an empty IN () into the SQL.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<CarHireReceivable> getCycles(String roadMark, List<BigDecimal> periods) {
        if (periods != null && !periods.isEmpty()) {
            // The period list is written into the SQL text. List.toString gives "[5, 7]", and
            // removing the brackets leaves "5, 7" for the IN clause. The road is still bound as a
            // parameter.
            String str = "select * from CARHIRE_RECEIVABLE_PYMTS where "
                    + "account_type_cd = 'RCV' and "
                    + " org_roadmark=:roadMark and "
                    + " status='" + "ACTIVE" + "' and "
                    + "  service_period IN (" + periods.toString().replace("[", "").replace("]", "") + ")";
            // addEntity maps the selected columns onto CarHireReceivable, so the table's columns
            // must line up with that entity's mapping.
            List<CarHireReceivable> cycle = getSession().createSQLQuery(str).addEntity(CarHireReceivable.class)
                    .setParameter("roadMark", roadMark).list();
            return cycle;
        } else {
            return new ArrayList<CarHireReceivable>();
        }
    }

    /**
     * Same ACTIVE RCV lookup, narrowed to one road, one service period and one equipment initial
     * and number from UserArgs. No empty guard is needed because every value is bound as a
     * parameter.
     */
    @SuppressWarnings("unchecked")
    public List<CarHireReceivable> getCycles(UserArgs ua) {

        String str = "select * from CARHIRE_RECEIVABLE_PYMTS where "
                + "account_type_cd = 'RCV' and "
                + " org_roadmark=:road and "
                + " status='" + "ACTIVE" + "' and "
                + "  service_period =:period   and equip_initial=:init  and equip_num=:num ";
        // Period, initial and number are bound as strings through String.valueOf, so a null object
        // becomes the text "null" and matches no row. The road is bound as returned.
        List<CarHireReceivable> cycle = getSession().createSQLQuery(str).addEntity(CarHireReceivable.class)
                .setParameter("road", ua.getRoad())
                .setParameter("period", String.valueOf(ua.getServicePeriod()))
                .setParameter("init", String.valueOf(ua.getEquipInit()))
                .setParameter("num", String.valueOf(ua.getEquipNum())).list();
        return cycle;

    }

    /**
     * Fills loaded or empty miles on the receivable from the station-mileage table. The SQL joins
     * the payment to its begin and end cycle events, left-pads each event fsac to five characters
     * with zeros, and looks up the miles for that road and station pair. The sum is grouped per
     * payment id, so at most one row comes back.
     */
    public void getCyclesMileages(CarHireReceivable carHireReceivable) {
        // The condition sm.miles IS NOT NULL in WHERE drops payments without a matching station
        // pair, so they produce an empty list rather than a null sum. The payment id is written
        // into the SQL text.
        String str = "SELECT sum(sm.miles) as miles "
                + "FROM CARHIRE_RECEIVABLE_PYMTS c "
                + "LEFT OUTER JOIN carhire_events b on b.carhire_event_id = c.beg_cycle_carhire_event_id "
                + "LEFT OUTER JOIN carhire_events e ON e.carhire_event_id = c.end_cycle_carhire_event_id "
                + "LEFT OUTER JOIN station_miles sm ON sm.org_roadmark = c.org_roadmark AND sm.station_from = lpad(b.fsac,5,'0') "
                + "AND sm.station_to = lpad(e.fsac,5,'0') "
                + "WHERE  c.CARHIRE_PYMT_ID=" + carHireReceivable.getCarhirePymtId() + " and  sm.miles IS NOT NULL  GROUP BY c.CARHIRE_PYMT_ID";

        // Without addEntity the query returns one scalar per row, and here that value is treated
        // as a BigDecimal.
        List<BigDecimal> list = getSession().createSQLQuery(str).list();
        // Cycle status "L" sets loaded miles and "E" sets empty miles; any other status, or an
        // empty list, leaves the receivable unchanged. intValue drops the fraction, so a sum of
        // 123.7 is stored as 123. A null status code throws NullPointerException when a row was
        // found.
        if (!list.isEmpty() && carHireReceivable.getCycleStatusCd().equals("L")) {
            carHireReceivable.setLoadedMiles(list.get(0).intValue());
        } else if (!list.isEmpty() && carHireReceivable.getCycleStatusCd().equals("E")) {
            carHireReceivable.setEmptyMiles(list.get(0).intValue());
        }
    }

    /**
     * Reads the rates for one payment from the database table function
     * pkg_controlweb.F_RCV_CARHIRE_RATES. It copies time, mileage and appurtenance rates, rate
     * source, owner road, car type and explanation onto the receivable.
     */
    public void getRates(CarHireReceivable carHireReceivable, Logger log) {
        // Replaces the static logger for every instance, not only for this call.
        this.log = log;
        String str = "select * from table(pkg_controlweb.F_RCV_CARHIRE_RATES(" + carHireReceivable.getCarhirePymtId() + "))";
        List<Rates> rateses = getSession().createSQLQuery(str).addEntity(Rates.class).list();
        // Only the first row is used and any further rows are ignored. An empty result throws
        // IndexOutOfBoundsException here.
        Rates rate = rateses.get(0);
        carHireReceivable.setTimeRate(rate.getTime_rate());
        carHireReceivable.setMileageRate(rate.getMileage_rate());
        carHireReceivable.setAppurtenanceRate(rate.getAppurtenance_rate());
        carHireReceivable.setRateSourceCd(rate.getRate_source());
        carHireReceivable.setOwnerRoadmark(rate.getOwner_roadmark());
        carHireReceivable.setCarTypeCd(rate.getCar_type());
        carHireReceivable.setRateExplain(rate.getRate_explain());
    }

    /**
     * Returns the number of hours in a receivable cycle as computed by the database, or 0 when the
     * payment id finds no row. Any failure is logged together with the SQL text and rethrown as a
     * RuntimeException.
     */
    @Override
    public int getTimeUnits(CarHireReceivable carHireReceivable) {
        // Declared outside the try so the catch block can log the SQL that was built.
        String str = "";
        try {



            // Hours are (end day − begin day) × 24 + (end hour − begin hour), plus 1 when the
            // begin event type is 'OH', or when it is not 'ICR' and the begin minute is '00'.
            // Example: begin day 3 at 10:00, end day 5 at 08:00, type 'XX' gives (5 − 3) × 24 + (8
            // − 10) + 1 = 47. With no joined event the type is NULL, both tests are unknown, and
            // the ELSE applies without the extra hour.
            str = "SELECT CASE "
                    + " WHEN (e.EVENT_TYPE_CD = 'OH' ) THEN ((EXTRACT(day FROM  chc.end_cycle_date) "
                    + "-EXTRACT(day FROM  chc.beg_cycle_date)) * 24) +( EXTRACT(Hour FROM chc.end_cycle_date) "
                    + "-EXTRACT(Hour FROM chc.beg_cycle_date))+1 "
                    + " when e.EVENT_TYPE_CD !='ICR' and TO_CHAR(chc.beg_cycle_date,'MI') = '00'  THEN ((EXTRACT(day FROM  chc.end_cycle_date) "
                    + "-EXTRACT(day FROM  chc.beg_cycle_date)) * 24) +( EXTRACT(Hour FROM chc.end_cycle_date)"
                    + " -EXTRACT(Hour FROM chc.beg_cycle_date))+1 "
                    + "ELSE  ((EXTRACT(day FROM  chc.end_cycle_date) "
                    + "-EXTRACT(day FROM  chc.beg_cycle_date)) * 24) +( EXTRACT(Hour FROM chc.end_cycle_date) "
                    + "-EXTRACT(Hour FROM chc.beg_cycle_date)) END AS time "
                    + "FROM CARHIRE_RECEIVABLE_PYMTS chc  LEFT OUTER JOIN carhire_events e "
                    + "ON chc.beg_cycle_carhire_event_id = e.carhire_event_id  WHERE chc.CARHIRE_PYMT_ID = "
                    + carHireReceivable.getCarhirePymtId();


            // The CASE yields one number per payment row; intValue drops any fraction.
            List<Number> list = getSession().createSQLQuery(str).list();
            // A payment id with no row gives 0 hours rather than an exception.
            if (list.isEmpty()) {
                return 0;
            } else {
                return list.get(0).intValue();
            }
        } catch (Exception e) {
            // Logs the cause first, then the SQL text, so the failing statement can be reproduced.
            log.error(e.getMessage(), e);
            log.error(str.toString());
            // Wrapping in RuntimeException lets the failure pass through the interface method
            // without a throws clause.
            throw new RuntimeException(e);
        } 
    }

    /**
     * Makes the given receivable persistent in this session; its state is written at the next
     * flush.
     */
    @Override
    public void update(CarHireReceivable carHireReceivable) {
        getSession().update(carHireReceivable);
    }

    /**
     * Schedules the row for deletion at the next flush.
     */
    @Override
    public void delete(CarHireReceivable carHireReceivable) {
        getSession().delete(carHireReceivable);
    }

    /**
     * Loads receivables of a road for the listed periods through the named query. A null or empty
     * list returns an empty list without touching the database.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<CarHireReceivable> getAllRecievables(String roadMark, List<BigDecimal> periods) {
        if (periods != null && !periods.isEmpty()) {
            Query query = getSession().getNamedQuery("getAllRecievables");
            query.setParameter("road", roadMark);
            // setParameterList expands the periods into the query's list parameter, one value per
            // element.
            query.setParameterList("periods", periods);
            return query.list();
        } else {
            return new ArrayList<CarHireReceivable>();
        }
    }

    /**
     * Same guard and parameters as getAllRecievables; only the named query differs, here the one
     * for the new matching logic.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<CarHireReceivable> getAllRecievables4NewMatchingLogic(String roadMark, List<BigDecimal> periods) {
        if (periods != null && !periods.isEmpty()) {
            Query query = getSession().getNamedQuery("getAllRecievables4NewMatchingLogic");
            query.setParameter("road", roadMark);
            query.setParameterList("periods", periods);
            return query.list();
        } else {
            return new ArrayList<CarHireReceivable>();
        }
    }

    /**
     * Reconciles a newly computed claim with the active claim stored for the same owner road,
     * service period, reporting road, equipment number and initial, and returns the same Claim
     * object. With no stored claim, an amount of 25 or more is saved and a smaller amount is
     * skipped. With a stored claim, the old one is set inactive, its hours, summary and
     * transaction rows are deleted, and the new claim is saved carrying over claim number,
     * creation stamp and issue history. Its status is picked by the branch that matches. Callers
     * read doOtherStuff to learn whether to continue with the claim.
     */
    @Override
    public Claim saveClaim(Claim newlyCreatedClaim, Logger log) {
        // Replaces the static logger for all instances.
        this.log = log;

        // Five-key lookup restricted to active = 'Y'. No order is given, so when several rows
        // match, the one treated as oldClaim below is whichever the database returns first.
        Criteria criteria = getSession().createCriteria(Claim.class);
        criteria.add(Restrictions.eq("ownerRoad", newlyCreatedClaim.getOwnerRoad()));
        criteria.add(Restrictions.eq("servicePeriod", newlyCreatedClaim.getServicePeriod()));
        criteria.add(Restrictions.eq("reportingRoadmark", newlyCreatedClaim.getReportingRoadmark()));
        criteria.add(Restrictions.eq("equipNumber", newlyCreatedClaim.getEquipNumber()));
        criteria.add(Restrictions.eq("equipInit", newlyCreatedClaim.getEquipInit()));
        criteria.add(Restrictions.eq("active", 'Y'));
        List<Claim> list = criteria.list();

        // The per-status handling needs a stored claim; without one, only the amount decides.
        if (list.size() > 0) {
            Claim oldClaim = list.get(0);
            // An oldClaimID on the stored claim marks it as carrying user edits. The edit metadata
            // and user records move to the new claim, the rates text is rebuilt and hours are
            // cleared. getClaimSummaryReport on the new claim must not be null here.
            if (oldClaim.getOldClaimID() != null) {
                newlyCreatedClaim.setOldClaimChangedDateTime(oldClaim.getOldClaimChangedDateTime());
                newlyCreatedClaim.setOldClaimChangedUser(oldClaim.getOldClaimChangedUser());
                newlyCreatedClaim.setOldClaimID(oldClaim.getOldClaimID());
                newlyCreatedClaim.setUserRecords(oldClaim.getUserRecords());

                double paidRateEmpty = 0.0;

                double rcvRateLoad = newlyCreatedClaim.getClaimSummaryReport().getRcvRateLoad();
                double rcvRateEmpty = newlyCreatedClaim.getClaimSummaryReport().getRcvRateEmpty();
                double paidRateLoad = newlyCreatedClaim.getClaimSummaryReport().getRatePaidLoad();

                paidRateEmpty = newlyCreatedClaim.getClaimSummaryReport().getRatePaidEmpty();

                // Builds "DUE:load:empty/PAID:load:empty/DIFF:load:empty", where each DIFF is
                // received minus paid. Example: received 30.0 and 20.0 with paid 25.0 and 20.0
                // give "DUE:30.0:20.0/PAID:25.0:20.0/DIFF:5.0:0.0".
                String rates = "DUE:" + rcvRateLoad + ":" + rcvRateEmpty + "/";
                rates = rates + "PAID:" + paidRateLoad + ":" + paidRateEmpty + "/";
                rates = rates + "DIFF:" + (rcvRateLoad - paidRateLoad) + ":" + (rcvRateEmpty - paidRateEmpty);
                newlyCreatedClaim.setRates(rates);
                newlyCreatedClaim.setHours(null);
            }
            // Tested before any per-status branch. An amount of exactly 0 on a CREATED, ISSUED,
            // REISSUED, TO_BE_REISSUED or TRACED claim always cancels, so those branches never see
            // 0 and their "<= 0" cases receive only negative amounts. The comparison is exact, so
            // 0.01 does not qualify.
            if (newlyCreatedClaim.getAmount()==0d && (oldClaim.getStatus().equals("CREATED") || oldClaim.getStatus().equals("ISSUED") || oldClaim.getStatus().equals("REISSUED") || oldClaim.getStatus().equals("TO_BE_REISSUED") || oldClaim.getStatus().equals("TRACED"))) {
                // The cancelled claim takes the old claim's id as its number, along with the old
                // created time and creator.
                newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());
                newlyCreatedClaim.setModifiedBy("REC_CREATE");
                newlyCreatedClaim.setModifiedDateTime(new Date());
                newlyCreatedClaim.setComment("");
                newlyCreatedClaim.setReason("");
                // oldClaim is attached to the session, so this flag is written at the next flush
                // without an update call.
                oldClaim.setActive('N');
                newlyCreatedClaim.setActive('Y');
                newlyCreatedClaim.setStatus("CANCELLED");
                // Hours and summary rows are matched by owner road, equipment and period rather
                // than by claim, and transactions by the old claim id. Hours or summary rows for
                // the new claim stored before this call would therefore be deleted too. Every
                // branch below repeats this trio.
                delClaimHoursDist(oldClaim);
                delClaimsSummary(oldClaim);
                delClaimsTransaction(oldClaim);
                // Setting doOtherStuff to true tells the caller to continue with this claim; every
                // branch below that saves sets it the same way.
                newlyCreatedClaim.setDoOtherStuff(true);
                // Saved with status CANCELLED but active 'Y', so the next run's five-key lookup
                // finds it and enters the CANCELLED branch below.
                getSession().save(newlyCreatedClaim);
            } else if (oldClaim.getStatus().equals("CANCELLED") && oldClaim.getModifiedBy().equals("REC_CREATE")) {
                // amount >= 25 reopens the claim as CREATED, below that it is marked PAID

                if (newlyCreatedClaim.getAmount()>=25) {
                    // An old claim cancelled by this processor (modifiedBy REC_CREATE) is
                    // reopened: 25 or more becomes CREATED and less becomes PAID. A CANCELLED
                    // claim modified by anyone else matches no branch, so the new claim is not
                    // saved.
                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());
                    // The comment text needs getCarUser().getCarEquipment() on the new claim;
                    // Math.round turns an amount difference of 30.6 into 31.
                    newlyCreatedClaim.setComment("this was Cancelled,now Equipments's Total(RCV amount - Paid Amount) =" + Math.round(newlyCreatedClaim.getCarUser().getCarEquipment().getAmountDiff()));
                    newlyCreatedClaim.setReason("this was cancelled.now diff > 25");
                    oldClaim.setActive('N');
                    newlyCreatedClaim.setActive('Y');
                    newlyCreatedClaim.setStatus("CREATED");
                    delClaimHoursDist(oldClaim);
                    delClaimsSummary(oldClaim);
                    delClaimsTransaction(oldClaim);
                    newlyCreatedClaim.setDoOtherStuff(true);
                } else if (newlyCreatedClaim.getAmount()<25) {
                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());
                    newlyCreatedClaim.setComment("this was Cancelled,now Equipments's Total(RCV amount - Paid Amount) =" + Math.round(newlyCreatedClaim.getCarUser().getCarEquipment().getAmountDiff()));
                    newlyCreatedClaim.setReason("this was cancelled.now diff < 25");
                    oldClaim.setActive('N');
                    newlyCreatedClaim.setActive('Y');
                    newlyCreatedClaim.setStatus("PAID");
                    delClaimHoursDist(oldClaim);
                    delClaimsSummary(oldClaim);
                    delClaimsTransaction(oldClaim);
                    newlyCreatedClaim.setDoOtherStuff(true);
                }
                getSession().save(newlyCreatedClaim);
            } else if (oldClaim.getStatus().equals("CREATED")) {
                // For an old CREATED claim, 25 or more keeps the claim active under the old
                // claimNo and sets no status, so the new claim keeps whatever status the caller
                // gave it. Less than 25 (negative, or between 0 and 25, since exactly 0 was
                // cancelled above) gives status DELETE.
                if (newlyCreatedClaim.getAmount() >= 25) {
                    oldClaim.setActive('N');
                    newlyCreatedClaim.setActive('Y');
                    // Takes the old claim's claimNo, not its id as the cancel branch does.
                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimNo());

                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());
                    newlyCreatedClaim.setComment("Found Existing & updated by claim processor");
                    newlyCreatedClaim.setReason("Found Existing & updated by claim processor");
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    delClaimHoursDist(oldClaim);
                    delClaimsSummary(oldClaim);
                    delClaimsTransaction(oldClaim);
                    newlyCreatedClaim.setDoOtherStuff(true);
                } else if (newlyCreatedClaim.getAmount() < 25) {
                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());
                    newlyCreatedClaim.setComment("Found Existing & AMT <25");
                    newlyCreatedClaim.setReason("Found Existing & AMT <25");
                    oldClaim.setActive('N');
                    // Both the old and the new claim end up inactive, so a later active = 'Y'
                    // lookup on the same keys finds neither.
                    newlyCreatedClaim.setActive('N');
                    newlyCreatedClaim.setStatus("DELETE");
                    delClaimHoursDist(oldClaim);
                    delClaimsSummary(oldClaim);
                    delClaimsTransaction(oldClaim);
                    newlyCreatedClaim.setDoOtherStuff(true);
                }
                // Runs for both inner cases, including the inactive DELETE record.
                getSession().save(newlyCreatedClaim);


            } else if (oldClaim.getStatus().equals("ISSUED")) {
                // For an old ISSUED claim, branches are tested in order. With 25 or more, found
                // payments give TO_BE_REISSUED; without payments the result is TRACED if
                // Util.checkTraced on the issue time and now is true, otherwise ISSUED. Between 0
                // and 25 gives PAID_WITHIN_25, and a negative amount gives PAID_IN_FULL, the
                // payment flag changing only the texts. Example: amount 40, no payments and
                // checkTraced false give ISSUED.
                if (newlyCreatedClaim.getAmount() >= 25 && newlyCreatedClaim.getFoundClaimPymts()) {//payment Found
                    oldClaim.setActive('N');
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one
                    //set's new saved in db for new changed claim...

                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimNo());
                    newlyCreatedClaim.setStatus("TO_BE_REISSUED");

                    // Issue, reissue and trace periods and times are copied forward, so the
                    // replacing claim keeps the history of the one it retires.
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setComment("payments found,Still >=25");
                    newlyCreatedClaim.setReason("payments found,Still >=25");
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());

                    newlyCreatedClaim.setDoOtherStuff(true);

                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    // Every ISSUED branch keeps the old claimNo and the old creation stamp before
                    // saving.
                    getSession().save(newlyCreatedClaim);

                } else if (newlyCreatedClaim.getAmount() >= 25 && !newlyCreatedClaim.getFoundClaimPymts() && Util.checkTraced(oldClaim.getIssuedDateTime(), new Date())) {//no payment Found and due for tracing
                    oldClaim.setActive('N');
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one
                    //set's new saved in db for new changed claim...

                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimNo());
                    newlyCreatedClaim.setStatus("TRACED");
                    // The traced period is the current month as a yyyymm int from Util, and the
                    // traced time is now; the old trace fields are not copied in this branch.
                    newlyCreatedClaim.setTracedPeriod(Util.date_to_yyyymm_Int(new Timestamp(new Date().getTime())));//set traced period and traced date time
                    newlyCreatedClaim.setTracedDateTime(new Date());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setComment("Traced,payments not found,Still >=25");
                    newlyCreatedClaim.setReason("Traced,payments not found,Still >=25");
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());

                    newlyCreatedClaim.setDoOtherStuff(true);

                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);
                } else if (newlyCreatedClaim.getAmount() >= 25 && !newlyCreatedClaim.getFoundClaimPymts()) {//no payment Found
                    oldClaim.setActive('N');
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one
                    //set's new saved in db for new changed claim...

                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimNo());
                    newlyCreatedClaim.setStatus("ISSUED");
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setComment("Claim modified by Claim Processor");
                    newlyCreatedClaim.setReason("Claim modified by Claim Processor");
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());

                    newlyCreatedClaim.setDoOtherStuff(true);

                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);
                } else if (newlyCreatedClaim.getAmount() < 25 && newlyCreatedClaim.getAmount() > 0) {
                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimNo());
                    oldClaim.setActive('N');
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one
                    //set's new saved in db for new changed claim...

                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());


                    newlyCreatedClaim.setStatus("PAID_WITHIN_25");
                    newlyCreatedClaim.setComment("0<amount <25 ");
                    newlyCreatedClaim.setReason("0<amount <25 ");

                    newlyCreatedClaim.setDoOtherStuff(true);
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());
                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);
                } else if (newlyCreatedClaim.getAmount() <= 0 && newlyCreatedClaim.getFoundClaimPymts()) {//payment found and paid fully
                    oldClaim.setActive('N');
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one

                    //set's new saved in db for new changed claim...
                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimNo());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("PAID_IN_FULL");
                    newlyCreatedClaim.setComment("Payments Found and paid fully");
                    newlyCreatedClaim.setReason("Payments Found  and paid  fully ");

                    newlyCreatedClaim.setDoOtherStuff(true);

                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());

                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);

                } else if (newlyCreatedClaim.getAmount() <= 0) {

                    // Same status as the branch above; only the comment and reason differ, for
                    // negative amounts without payments found.
                    oldClaim.setActive('N');
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one
                    //set's new saved in db for new changed claim...


                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimNo());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("PAID_IN_FULL");
                    newlyCreatedClaim.setComment("paid fully");
                    newlyCreatedClaim.setReason("paid fully ");

                    newlyCreatedClaim.setDoOtherStuff(true);

                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());
                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);
                }
            } else if (oldClaim.getStatus().equals("REISSUED")) {

                if (newlyCreatedClaim.getAmount() >= 25 && newlyCreatedClaim.getFoundClaimPymts()) {//payment Found
                    //set's old deactivate in db
                    oldClaim.setActive('N');
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one
                    //set's new saved in db for new changed claim...

                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimNo());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("TO_BE_REISSUED");
                    newlyCreatedClaim.setComment("payments found,but still >= 25 ");
                    newlyCreatedClaim.setReason("payments found,but still >= 25 ");

                    newlyCreatedClaim.setDoOtherStuff(true);
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());

                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());


                    getSession().save(newlyCreatedClaim);

                } else if (newlyCreatedClaim.getAmount() >= 25 && !newlyCreatedClaim.getFoundClaimPymts() && Util.checkTraced(oldClaim.getReIssuedDateTime(), new Date())) {//no payment Found
                    //set's old deactivate in db
                    oldClaim.setActive('N');
                    // checkTraced here received the old claim's reissued time, not its issued
                    // time.
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one
                    //set's new saved in db for new changed claim...

                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimNo());
                    // Trace period and time are set to now; the copies below carry only the issue
                    // and reissue fields.
                    newlyCreatedClaim.setStatus("TRACED");
                    newlyCreatedClaim.setTracedPeriod(Util.date_to_yyyymm_Int(new Timestamp(new Date().getTime())));//set traced period and traced date time
                    newlyCreatedClaim.setTracedDateTime(new Date());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setComment("Traced,payments not found,Still >=25");
                    newlyCreatedClaim.setReason("Traced,payments not found,Still >=25");
                    newlyCreatedClaim.setDoOtherStuff(true);
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());


                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);


                } else if (newlyCreatedClaim.getAmount() >= 25 && !newlyCreatedClaim.getFoundClaimPymts()) {//no payment Found
                    //set's old deactivate in db
                    oldClaim.setActive('N');
                    // Reached only when checkTraced on the reissue time was false.
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one
                    //set's new saved in db for new changed claim...


                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimNo());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    // Keeps the REISSUED status, with the issue history copied from the old claim.
                    newlyCreatedClaim.setStatus("REISSUED");
                    newlyCreatedClaim.setComment("Claim modified by Claim Processor ");
                    newlyCreatedClaim.setReason("Claim modified by Claim Processor ");

                    newlyCreatedClaim.setDoOtherStuff(true);

                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());
                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);
                } else if (newlyCreatedClaim.getAmount() < 25 && newlyCreatedClaim.getAmount() > 0) {
                    //set's old deactivate in db
                    oldClaim.setActive('N');
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one
                    //set's new saved in db for new changed claim...
                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    // From this branch on, the claim number comes from the old claim's id, whereas
                    // the three branches above used its claimNo.
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("PAID_WITHIN_25");
                    newlyCreatedClaim.setComment("0<amount <25 ");
                    newlyCreatedClaim.setReason("0<amount <25 ");

                    newlyCreatedClaim.setDoOtherStuff(true);
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());

                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());
                    getSession().save(newlyCreatedClaim);
                } else if (newlyCreatedClaim.getAmount() <= 0 && newlyCreatedClaim.getFoundClaimPymts()) {
                    //set's old deactivate in db
                    oldClaim.setActive('N');
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one

                    //set's new saved in db for new changed claim...
                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("PAID_IN_FULL");
                    newlyCreatedClaim.setComment("Payments Found and paid fully");
                    newlyCreatedClaim.setReason("Payments Found and paid fully ");

                    newlyCreatedClaim.setDoOtherStuff(true);
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());

                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);

                } else if (newlyCreatedClaim.getAmount() <= 0) {
                    //set's old deactivate in db
                    oldClaim.setActive('N');
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one

                    //set's new saved in db for new changed claim...
                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("PAID_IN_FULL");
                    newlyCreatedClaim.setComment("paid fully");
                    newlyCreatedClaim.setReason("paid fully ");

                    newlyCreatedClaim.setDoOtherStuff(true);
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());

                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);
                }
            } else if (oldClaim.getStatus().equals("TO_BE_REISSUED")) {
                // For an old TO_BE_REISSUED claim the payment flag does not change the status. 25
                // or more stays TO_BE_REISSUED, between 0 and 25 becomes PAID_WITHIN_25, and a
                // negative amount becomes PAID_IN_FULL in both of the last two branches.
                if (newlyCreatedClaim.getAmount() >= 25) {
                    //set's old deactivate in db
                    oldClaim.setActive('N');
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one
                    //set's new saved in db for new changed claim...

                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("TO_BE_REISSUED");
                    newlyCreatedClaim.setComment("this was a TO_BE_REISSUED one ");
                    newlyCreatedClaim.setReason("this was a TO_BE_REISSUED one ");

                    newlyCreatedClaim.setDoOtherStuff(true);
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());

                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);
                } else if (newlyCreatedClaim.getAmount() < 25 && newlyCreatedClaim.getAmount() > 0) {
                    //set's old deactivate in db
                    oldClaim.setActive('N');
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one
                    //set's new saved in db for new changed claim...
                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("PAID_WITHIN_25");
                    newlyCreatedClaim.setComment("0<amount <25 and this was a TO_BE_REISSUED one ");
                    newlyCreatedClaim.setReason("0<amount <25 and this was a TO_BE_REISSUED one ");

                    newlyCreatedClaim.setDoOtherStuff(true);
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());

                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);
                } else if (newlyCreatedClaim.getAmount() <= 0 && newlyCreatedClaim.getFoundClaimPymts()) {
                    oldClaim.setActive('N');
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one

                    //set's new saved in db for new changed claim...
                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("PAID_IN_FULL");
                    newlyCreatedClaim.setComment("Payments Found and this was a TO_BE_REISSUED one ");
                    newlyCreatedClaim.setReason("Payments Found and this was a TO_BE_REISSUED one  ");

                    newlyCreatedClaim.setDoOtherStuff(true);
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());

                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);

                } else if (newlyCreatedClaim.getAmount() <= 0) {//no payment Found
                    //set's old deactivate in db
                    oldClaim.setActive('N');
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one
                    //set's new saved in db for new changed claim...
                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("PAID_IN_FULL");
                    newlyCreatedClaim.setComment("this was a TO_BE_REISSUED one ");
                    newlyCreatedClaim.setReason("this was a TO_BE_REISSUED one ");

                    newlyCreatedClaim.setDoOtherStuff(true);
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());

                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);
                }

            } else if (oldClaim.getStatus().equals("TRACED")) {
                // For an old TRACED claim, 25 or more stays TRACED with the old trace period and
                // time. Between 0 and 25 becomes PAID_WITHIN_25, and a negative amount becomes
                // PAID_IN_FULL. The payment flag only selects the comment and reason, and no
                // checkTraced call is made.
                if (newlyCreatedClaim.getAmount() >= 25 && newlyCreatedClaim.getFoundClaimPymts()) {//payment Found
                    //set's old deactivate in db
                    oldClaim.setActive('N');
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one
                    //set's new saved in db for new changed claim...

                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("TRACED");
                    newlyCreatedClaim.setComment("payments found,but still >=25");
                    newlyCreatedClaim.setReason("payments found,but  still>=25");

                    newlyCreatedClaim.setDoOtherStuff(true);
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());

                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);
                } else if (newlyCreatedClaim.getAmount() >= 25) {//no payment Found
                    //set's old deactivate in db
                    oldClaim.setActive('N');
                    // An amount of 25 or more without payments also stays TRACED; only the texts
                    // differ from the branch above.
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one
                    //set's new saved in db for new changed claim...


                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("TRACED");
                    newlyCreatedClaim.setComment("Still no payments");
                    newlyCreatedClaim.setReason("Still no payments");

                    newlyCreatedClaim.setDoOtherStuff(true);

                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());
                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);
                } else if (newlyCreatedClaim.getAmount() < 25 && newlyCreatedClaim.getAmount() > 0 && newlyCreatedClaim.getFoundClaimPymts()) {
                    //set's old deactivate in db
                    oldClaim.setActive('N');
                    // Amount between 0 and 25 with payments found; the next branch covers the same
                    // range without payments and sets the same status.
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one
                    //set's new saved in db for new changed claim...
                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("PAID_WITHIN_25");
                    newlyCreatedClaim.setComment("this was a Traced and payments found ");
                    newlyCreatedClaim.setReason("this was a Traced and payments found");

                    newlyCreatedClaim.setDoOtherStuff(true);
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());

                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);
                } else if (newlyCreatedClaim.getAmount() < 25 && newlyCreatedClaim.getAmount() > 0) {
                    //set's old deactivate in db
                    oldClaim.setActive('N');
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one
                    //set's new saved in db for new changed claim...
                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("PAID_WITHIN_25");
                    newlyCreatedClaim.setComment("0<amount <25 and No new payments ");
                    newlyCreatedClaim.setReason("0<amount <25  and No new payments");

                    newlyCreatedClaim.setDoOtherStuff(true);
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());

                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);
                } else if (newlyCreatedClaim.getAmount() <= 0 && newlyCreatedClaim.getFoundClaimPymts()) {
                    //set's old deactivate in db
                    oldClaim.setActive('N');
                    // Negative amounts only, since exactly 0 was cancelled before the status
                    // branches.
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one
                    //set's new saved in db for new changed claim...
                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("PAID_IN_FULL");
                    newlyCreatedClaim.setComment("Payments Found and this was Traced ");
                    newlyCreatedClaim.setReason("Payments Found and this was Traced");

                    newlyCreatedClaim.setDoOtherStuff(true);
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());

                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);

                } else if (newlyCreatedClaim.getAmount() <= 0) {
                    //set's old deactivate in db
                    oldClaim.setActive('N');
                    // Negative amount without payments found; same PAID_IN_FULL result as the
                    // branch above.
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one
                    //set's new saved in db for new changed claim...
                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("PAID_IN_FULL");
                    newlyCreatedClaim.setComment("this was Trcaed and No new Payments");
                    newlyCreatedClaim.setReason("this was Trcaed and No new Payments");

                    newlyCreatedClaim.setDoOtherStuff(true);
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());

                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);
                }

            } else if (oldClaim.getStatus().equals("PAID_IN_FULL")) {
                // An old PAID_IN_FULL claim is not in the zero-cancel list, so an amount of
                // exactly 0 reaches this status and falls into the "<= 0" branches. 25 or more
                // becomes TO_BE_REISSUED, between 0 and 25 becomes PAID_WITHIN_25, and 0 or less
                // stays PAID_IN_FULL; the payment flag only changes the texts.
                if (newlyCreatedClaim.getAmount() >= 25 && newlyCreatedClaim.getFoundClaimPymts()) {//payment Found
                    //set's old deactivate in db
                    oldClaim.setActive('N');
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one

                    //set's new saved in db for new changed claim...
                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("TO_BE_REISSUED");
                    newlyCreatedClaim.setComment("This was PAID IN FULL and new Payment Found");
                    newlyCreatedClaim.setReason("This was PAID IN FULL and new Payment Found");

                    newlyCreatedClaim.setDoOtherStuff(true);
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());

                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);

                } else if (newlyCreatedClaim.getAmount() >= 25) {//no payment Found
                    //set's old deactivate in db
                    oldClaim.setActive('N');
                    // Example: amount 30 without payments still becomes TO_BE_REISSUED.
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one

                    //set's new saved in db for new changed claim...

                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());

                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("TO_BE_REISSUED");
                    newlyCreatedClaim.setComment("This was PAID IN FULL and no new Payment Found");
                    newlyCreatedClaim.setReason("This was PAID IN FULL and no new Payment Found");

                    newlyCreatedClaim.setDoOtherStuff(true);
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());
                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);

                } else if (newlyCreatedClaim.getAmount() < 25 && newlyCreatedClaim.getAmount() > 0 && newlyCreatedClaim.getFoundClaimPymts()) {
                    //set's old deactivate in db
                    oldClaim.setActive('N');
                    // Between 0 and 25 with payments found; the next branch covers the same range
                    // without payments and sets the same status.
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one

                    //set's new saved in db for new changed claim...
                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("PAID_WITHIN_25");
                    newlyCreatedClaim.setComment("This was PAID IN FULL and  new Payment Found");
                    newlyCreatedClaim.setReason("This was PAID IN FULL and  new Payment Found");

                    newlyCreatedClaim.setDoOtherStuff(true);
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());
                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);
                } else if (newlyCreatedClaim.getAmount() < 25 && newlyCreatedClaim.getAmount() > 0) {
                    //set's old deactivate in db
                    oldClaim.setActive('N');
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one

                    //set's new saved in db for new changed claim...
                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("PAID_WITHIN_25");
                    newlyCreatedClaim.setComment("This was PAID IN FULL and no new Payment Found");
                    newlyCreatedClaim.setReason("This was PAID IN FULL and no new Payment Found");

                    newlyCreatedClaim.setDoOtherStuff(true);
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());
                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);
                } else if (newlyCreatedClaim.getAmount() <= 0 && newlyCreatedClaim.getFoundClaimPymts()) {
                    //set's old deactivate in db
                    oldClaim.setActive('N');
                    // Covers 0 and negative amounts with payments found. An amount of 0 here gives
                    // PAID_IN_FULL rather than CANCELLED because this status is outside the
                    // zero-cancel list.
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one

                    //set's new saved in db for new changed claim...
                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("PAID_IN_FULL");
                    newlyCreatedClaim.setComment("modified by the claim Processor,new payment found");
                    newlyCreatedClaim.setReason("modified by the claim Processor,new payment found");

                    newlyCreatedClaim.setDoOtherStuff(true);
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());

                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);

                } else if (newlyCreatedClaim.getAmount() <= 0) {
                    //set's old deactivate in db
                    oldClaim.setActive('N');
                    // 0 or negative without payments found; same result as the branch above.
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one

                    //set's new saved in db for new changed claim...
                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("PAID_IN_FULL");
                    newlyCreatedClaim.setComment("modified by the claim Processor");
                    newlyCreatedClaim.setReason("modified by the claim Processor");

                    newlyCreatedClaim.setDoOtherStuff(true);
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());

                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);
                }
            } else if (oldClaim.getStatus().equals("PAID_WITHIN_25")) {
                // An old PAID_WITHIN_25 claim follows the same mapping as PAID_IN_FULL. 25 or more
                // becomes TO_BE_REISSUED, between 0 and 25 stays PAID_WITHIN_25, and 0 or less
                // becomes PAID_IN_FULL. An amount of 0 arrives here because this status is outside
                // the zero-cancel list.
                if (newlyCreatedClaim.getAmount() >= 25 && newlyCreatedClaim.getFoundClaimPymts()) {//payment Found
                    //set's old deactivate in db
                    oldClaim.setActive('N');
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one

                    //set's new saved in db for new changed claim...
                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("TO_BE_REISSUED");
                    newlyCreatedClaim.setComment("This was PAID with in 25 and new Payment Found");
                    newlyCreatedClaim.setReason("This was PAID with in 25 and new Payment Found");

                    newlyCreatedClaim.setDoOtherStuff(true);
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());

                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);

                } else if (newlyCreatedClaim.getAmount() >= 25) {
                    //set's old deactivate in db
                    oldClaim.setActive('N');
                    // Example: amount 26 without payments gives TO_BE_REISSUED.
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one

                    //set's new saved in db for new changed claim...
                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("TO_BE_REISSUED");
                    newlyCreatedClaim.setComment("This was PAID with in 25 and no new Payment Found");
                    newlyCreatedClaim.setReason("This was PAID with in 25 and no new Payment Found");

                    newlyCreatedClaim.setDoOtherStuff(true);
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());

                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);

                } else if (newlyCreatedClaim.getAmount() < 25 && newlyCreatedClaim.getAmount() > 0 && newlyCreatedClaim.getFoundClaimPymts()) {
                    //set's old deactivate in db
                    oldClaim.setActive('N');
                    // Between 0 and 25 with payments found keeps PAID_WITHIN_25; the next branch
                    // does the same without payments.
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one

                    //set's new saved in db for new changed claim...
                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("PAID_WITHIN_25");
                    newlyCreatedClaim.setComment("This was PAID with in 25 and  new Payment Found");
                    newlyCreatedClaim.setReason("This was PAID with in 25 and  new Payment Found");

                    newlyCreatedClaim.setDoOtherStuff(true);
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());

                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);
                } else if (newlyCreatedClaim.getAmount() < 25 && newlyCreatedClaim.getAmount() > 0) {
                    //set's old deactivate in db
                    oldClaim.setActive('N');
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one

                    //set's new saved in db for new changed claim...
                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("PAID_WITHIN_25");
                    newlyCreatedClaim.setComment("This was PAID with in 25 and no new Payment Found");
                    newlyCreatedClaim.setReason("This was PAID with in 25 and no new Payment Found");

                    newlyCreatedClaim.setDoOtherStuff(true);
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());

                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);
                } else if (newlyCreatedClaim.getAmount() <= 0 && newlyCreatedClaim.getFoundClaimPymts()) {
                    //set's old deactivate in db
                    oldClaim.setActive('N');
                    // Covers 0 and negative amounts with payments found, giving PAID_IN_FULL.
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one

                    //set's new saved in db for new changed claim...
                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("PAID_IN_FULL");
                    newlyCreatedClaim.setComment("modified by the claim Processor,new payment found");
                    newlyCreatedClaim.setReason("modified by the claim Processor,new payment found");
                    newlyCreatedClaim.setDoOtherStuff(true);
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());

                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);

                } else if (newlyCreatedClaim.getAmount() <= 0) {
                    //set's old deactivate in db
                    oldClaim.setActive('N');
                    // Covers 0 and negative amounts without payments found; same status as the
                    // branch above.
                    delClaimHoursDist(oldClaim); //delete old one
                    delClaimsSummary(oldClaim); //delete old one
                    delClaimsTransaction(oldClaim); //delete old one

                    //set's new saved in db for new changed claim...
                    newlyCreatedClaim.setClaimNo(oldClaim.getClaimId());
                    newlyCreatedClaim.setReIssuePeriod(oldClaim.getReIssuePeriod());
                    newlyCreatedClaim.setReIssuedDateTime(oldClaim.getReIssuedDateTime());
                    newlyCreatedClaim.setIssuePeriod(oldClaim.getIssuePeriod());
                    newlyCreatedClaim.setIssuedDateTime(oldClaim.getIssuedDateTime());
                    newlyCreatedClaim.setTracedDateTime(oldClaim.getTracedDateTime());
                    newlyCreatedClaim.setTracedPeriod(oldClaim.getTracedPeriod());
                    newlyCreatedClaim.setStatus("PAID_IN_FULL");
                    newlyCreatedClaim.setComment("modified by the claim Processor");
                    newlyCreatedClaim.setReason("modified by the claim Processor");
                    newlyCreatedClaim.setDoOtherStuff(true);
                    newlyCreatedClaim.setModifiedBy("REC_CREATE");
                    newlyCreatedClaim.setModifiedDateTime(new Date());

                    newlyCreatedClaim.setCreatedDateTime(oldClaim.getCreatedDateTime());
                    newlyCreatedClaim.setCreatedBy(oldClaim.getCreatedBy());

                    getSession().save(newlyCreatedClaim);
                }
            }

            if (list.size() > 1) {
            }

            // Every further active claim with the same five keys is marked DELETE and inactive,
            // and its transactions are deleted; its hours and summary rows are not touched here.
            // These claims are attached, so the changes are written at flush without an update
            // call.
            for (int i = 1; i < list.size(); i++) {
                list.get(i).setActive('N');
                list.get(i).setStatus("DELETE");
                list.get(i).setComment("Found duplicated");
                list.get(i).setReason("Found duplicated");
                list.get(i).setModifiedBy("REC_CREATE");
                list.get(i).setModifiedDateTime(new Date());
                delClaimsTransaction(list.get(i));
            }
            // When a branch above saved the claim, it is attached, so the prefixed comment is
            // written at the next flush. For user-edited claims the summary total is set to the
            // claim amount.
            if (oldClaim.getOldClaimID() != null) {
                newlyCreatedClaim.setComment("This is user edited claim,"+newlyCreatedClaim.getComment());
                newlyCreatedClaim.getClaimSummaryReport().setTotalClaim(newlyCreatedClaim.getAmount());
            }
        } else if (newlyCreatedClaim.getAmount() >= 25) {
            // Saving first lets the session set the identifier, which is then copied into claimNo.
            getSession().save(newlyCreatedClaim);
            newlyCreatedClaim.setClaimNo(newlyCreatedClaim.getClaimId());
            newlyCreatedClaim.setDoOtherStuff(true);
        } else if (newlyCreatedClaim.getAmount() <= 25) {
            //we ignore claims<25$
            newlyCreatedClaim.setDoOtherStuff(false);
        }
        // Returns the argument itself, mutated. Callers use doOtherStuff, claimNo and status from
        // it; for a new claim below 25 nothing was saved.
        return newlyCreatedClaim;
    }

    /**
     * Keeps at most one summary row for the claim's five keys: the first match is set INACTIVE and
     * the rest are deleted. An empty result changes nothing. The status change reaches the
     * database at the next flush because the row is attached.
     */
    public void inactivateClaimsSummary(Claim claim) {

        Criteria criteria = getSession().createCriteria(ClaimSummaryReport.class);
        criteria.add(Restrictions.eq("roadMark", claim.getOwnerRoad()));
        criteria.add(Restrictions.eq("servicePeriod", claim.getServicePeriod()));
        criteria.add(Restrictions.eq("equipInit", claim.getEquipInit()));
        criteria.add(Restrictions.eq("equipNum", claim.getEquipNumber()));
        criteria.add(Restrictions.eq("equipmentUser", claim.getReportingRoadmark()));
        List<ClaimSummaryReport> list = criteria.list();
        if (list.size() > 0) {
            list.get(0).setStatus("INACTIVE");
        }
        for (int i = 1; i < list.size(); i++) {
            getSession().delete(list.get(i));
        }
    }

    /**
     * Same as inactivateClaimsSummary, except that the kept row becomes ACTIVE; duplicates beyond
     * the first are deleted.
     */
    public void activateClaimsSummary(Claim claim) {

        Criteria criteria = getSession().createCriteria(ClaimSummaryReport.class);
        criteria.add(Restrictions.eq("roadMark", claim.getOwnerRoad()));
        criteria.add(Restrictions.eq("servicePeriod", claim.getServicePeriod()));
        criteria.add(Restrictions.eq("equipInit", claim.getEquipInit()));
        criteria.add(Restrictions.eq("equipNum", claim.getEquipNumber()));
        criteria.add(Restrictions.eq("equipmentUser", claim.getReportingRoadmark()));
        List<ClaimSummaryReport> list = criteria.list();
        if (list.size() > 0) {
            list.get(0).setStatus("ACTIVE");
        }
        for (int i = 1; i < list.size(); i++) {
            getSession().delete(list.get(i));
        }
    }

    /**
     * Deletes every summary row with the claim's owner road, period, equipment and reporting road,
     * whatever its status; saveClaim calls this for the claim it retires.
     */
    public void delClaimsSummary(Claim claim) {

        Criteria criteria = getSession().createCriteria(ClaimSummaryReport.class);
        criteria.add(Restrictions.eq("roadMark", claim.getOwnerRoad()));
        criteria.add(Restrictions.eq("servicePeriod", claim.getServicePeriod()));
        criteria.add(Restrictions.eq("equipInit", claim.getEquipInit()));
        criteria.add(Restrictions.eq("equipNum", claim.getEquipNumber()));
        criteria.add(Restrictions.eq("equipmentUser", claim.getReportingRoadmark()));
        List<ClaimSummaryReport> list = criteria.list();
        for (int i = 0; i < list.size(); i++) {
            getSession().delete(list.get(i));
        }
    }

    /**
     * Deletes the transactions linked to this claim id one at a time through the session, so each
     * deletion runs at flush.
     */
    public void delClaimsTransaction(Claim claim) {
        Criteria criteria = getSession().createCriteria(ClaimTransaction.class);
        criteria.add(Restrictions.eq("claimId", claim.getClaimId()));
        List list = criteria.list();
        for (int i = 0; i < list.size(); i++) {
            getSession().delete(list.get(i));
        }
    }

    /**
     * Matches hours rows by owner road, equipment and period only, with the period compared as its
     * toString text. No reporting road is used, so rows for that owner, car and period under any
     * reporting road are removed. A null service period throws NullPointerException.
     */
    public void delClaimHoursDist(Claim claim) {
        Criteria criteria = getSession().createCriteria(ClaimHoursDist.class);
        criteria.add(Restrictions.eq("ownerRoad", claim.getOwnerRoad()));
        criteria.add(Restrictions.eq("equipInit", claim.getEquipInit()));
        criteria.add(Restrictions.eq("equipNum", claim.getEquipNumber()));
        criteria.add(Restrictions.eq("servicePeriod", claim.getServicePeriod().toString()));
        List list = criteria.list();
        for (int i = 0; i < list.size(); i++) {
            getSession().delete(list.get(i));
        }
    }

    /**
     * Inserts one transaction row at flush; delClaimsTransaction is the matching removal, by claim
     * id.
     */
    public void saveClaimsTransaction(ClaimTransaction claimTransaction) {
        getSession().save(claimTransaction);
    }

    /**
     * Inserts one hours row; delClaimHoursDist removes such rows by owner road, equipment and
     * period.
     */
    public void saveClaimHoursDist(ClaimHoursDist hoursDist) {
        getSession().save(hoursDist);
    }

    /**
     * Inserts one summary row, which activateClaimsSummary, inactivateClaimsSummary and
     * delClaimsSummary later find by the five claim keys.
     */
    public void saveClaimSummery(ClaimSummaryReport claimSummaryReport) {
        getSession().save(claimSummaryReport);
    }

    /**
     * Goes through HibernateTemplate instead of getSession, which translates Hibernate exceptions
     * into Spring DataAccessException types.
     */
    public void saveDatalog(DataLogs dataLog) {
        getHibernateTemplate().save(dataLog);
    }

    /**
     * Lists a road's accounting periods before the database's current month minus two, in
     * ascending order. ADD_MONTHS(SYSDATE, -2) formatted as yyyyMM is compared with a strict "<",
     * so if the current month is M, the newest period returned is M − 3. Closed and open periods
     * both qualify.
     */
    public List<BigDecimal> getPeriodsForClaimCreation(String roadMark) {
        String str = "select accounting_period from org_accounting_periods where org_roadmark=:road  and  accounting_period < TO_CHAR(ADD_MONTHS(SYSDATE, -2), 'yyyyMM') order by accounting_period " ;
        SQLQuery createSQLQuery = getSession().createSQLQuery(str);
        createSQLQuery.setParameter("road", roadMark);
        List<BigDecimal> list = createSQLQuery.list();
        return list;
    }

    /**
     * Returns a road's periods from a lower bound derived from servicePeriod up to servicePeriod
     * itself, inclusive and in ascending order. The bound is computed as in
     * findAllReceivableClaims (parse, shift by -3 through Util.addOrReduceYears, back to yyyymm),
     * and both ends are written into the SQL text. A non-numeric servicePeriod throws
     * NumberFormatException.
     */
    public List<BigDecimal> getPeriodsForClaimCreation(String roadMark, String servicePeriod) {
        String str = "select accounting_period from org_accounting_periods where org_roadmark=:road  and  accounting_period between "+Util.date_to_yyyymm_Int(new Timestamp(Util.addOrReduceYears(Integer.parseInt(servicePeriod), -3).getTime()))+"  and  "+ servicePeriod+" order by accounting_period " ;
        SQLQuery createSQLQuery = getSession().createSQLQuery(str);
        createSQLQuery.setParameter("road", roadMark);
        List<BigDecimal> list = createSQLQuery.list();
        return list;
    }

    /**
     * Returns at most the one requested period, and only when its RECEIVABLE_DATETIME is set; an
     * empty list means that period has no receivable timestamp for the road.
     */
    public List<BigDecimal> getPeriodsForClaimCreationInWeb(UserArgs userArgs) {
        String str = "select accounting_period from org_accounting_periods where org_roadmark=:road and "+ " RECEIVABLE_DATETIME is not null  and ACCOUNTING_PERIOD=:period" ;
        SQLQuery createSQLQuery = getSession().createSQLQuery(str);
        createSQLQuery.setParameter("road", userArgs.getRoad());
        createSQLQuery.setParameter("period", userArgs.getServicePeriod());
        List<BigDecimal> list = createSQLQuery.list();
        return list;
    }

    /**
     * Loads receivables for one road, equipment and service period, with the single period bound
     * to the parameter named periods. A null UserArgs or service period gives an empty list
     * without a query.
     */
    public List<CarHireReceivable> getAllRecievablesForWeb(UserArgs userArg) {
        if (userArg != null && userArg.getServicePeriod() != null) {
            Query query = getSession().getNamedQuery("getAllRecievablesForWeb");
            query.setParameter("road", userArg.getRoad());
            query.setParameter("num", userArg.getEquipNum());
            query.setParameter("init", userArg.getEquipInit());
            query.setParameter("periods", userArg.getServicePeriod());
            return query.list();
        } else {
            return new ArrayList<CarHireReceivable>();
        }
    }

    /**
     * flush writes every pending change, including the deactivations and deletions saveClaim
     * queued, and clear then detaches all entities. Calling clear first would discard those
     * pending changes.
     */
    public void flushClear() {
        getHibernateTemplate().flush();
        getHibernateTemplate().clear();
    }

    /**
     * Loads a claim's transactions with native SQL, binding the claim id as a string and mapping
     * the rows to ClaimTransaction.
     */
    public List<ClaimTransaction> getTransactions(Claim oldClaim) {
        String str = "select *  from CLAIMS_TRANSACTIONS where claim_id=:claimId";
        SQLQuery createSQLQuery = getSession().createSQLQuery(str).addEntity(ClaimTransaction.class);
        createSQLQuery.setParameter("claimId", String.valueOf(oldClaim.getClaimId()));
        List<ClaimTransaction> list = createSQLQuery.list();
        return list;

    }

    /**
     * The batch id concatenates equipment initial, equipment number and the integer part of the
     * service period. Example: initial "XY", number 42 and period 9 give "XY429". The owner road
     * is also bound as a string.
     */
    public List<ClaimHoursDist> getHoursDist(Claim oldClaim) {
        String str = "select *  from CLAIMS_HOURS_DIST where CLAIM_BATCH_ID=:batchId and owner_roadmark=:ownerRoad";
        SQLQuery createSQLQuery = getSession().createSQLQuery(str).addEntity(ClaimHoursDist.class);
        createSQLQuery.setParameter("batchId", "" + oldClaim.getEquipInit() + oldClaim.getEquipNumber() + oldClaim.getServicePeriod().intValue());
        createSQLQuery.setParameter("ownerRoad", String.valueOf(oldClaim.getOwnerRoad()));
        List<ClaimHoursDist> list = createSQLQuery.list();
        return list;
    }

    /**
     * Returns the first ACTIVE summary for the claim's five keys, or null. Any further ACTIVE
     * matches are deleted as a side effect of this read.
     */
    public ClaimSummaryReport getClaimSummaryReport(Claim oldClaim) {

        Criteria criteria = getSession().createCriteria(ClaimSummaryReport.class);
        criteria.add(Restrictions.eq("roadMark", oldClaim.getOwnerRoad()));
        criteria.add(Restrictions.eq("servicePeriod", oldClaim.getServicePeriod()));
        criteria.add(Restrictions.eq("equipInit", oldClaim.getEquipInit()));
        criteria.add(Restrictions.eq("equipNum", oldClaim.getEquipNumber()));
        criteria.add(Restrictions.eq("equipmentUser", oldClaim.getReportingRoadmark()));
        criteria.add(Restrictions.eq("status", "ACTIVE"));
        List<ClaimSummaryReport> list = criteria.list();
        if (list.isEmpty()) {
            return null;
        } else {
            for (int i = 1; i < list.size(); i++) {
                getSession().delete(list.get(i));
            }
            return list.get(0);
        }
    }

    /**
     * Detaches every entity from the current session and drops changes not yet flushed; flushClear
     * writes them first.
     */
    public void clearSess() {
        getSession().clear();
    }

    /**
     * Performs the same five-key, active = 'Y' lookup as saveClaim, but driven by a CarUser and
     * returning every match, so the caller sees duplicates as well.
     */
    public List<Claim> getOldClaim(CarUser newlyCreatedClaim) {

        Criteria criteria = getSession().createCriteria(Claim.class);
        criteria.add(Restrictions.eq("ownerRoad", newlyCreatedClaim.getOwnerRoad()));
        criteria.add(Restrictions.eq("servicePeriod", newlyCreatedClaim.getServicePeriod()));
        criteria.add(Restrictions.eq("reportingRoadmark", newlyCreatedClaim.getReportingRoadMark()));
        criteria.add(Restrictions.eq("equipNumber", newlyCreatedClaim.getEquipNum()));
        criteria.add(Restrictions.eq("equipInit", newlyCreatedClaim.getEquipInit()));
        criteria.add(Restrictions.eq("active", 'Y'));
        List<Claim> list = criteria.list();
        return list;
    }

    /**
     * Sets cycle status "L" on the receivable, then returns the time rate from the first row of
     * pkg_controlweb.F_RCV_CARHIRE_RATES for its payment id. Only the payment id enters the SQL
     * text. An empty result throws IndexOutOfBoundsException.
     */
    public double getRCVLoadRate(CarHireReceivable receivable) {
        log = log;
        receivable.setCycleStatusCd("L");
        String str = "select * from table(pkg_controlweb.F_RCV_CARHIRE_RATES(" + receivable.getCarhirePymtId() + "))";
        List<Rates> rateses = getSession().createSQLQuery(str).addEntity(Rates.class).list();
        Rates rate = rateses.get(0);
        return rate.getTime_rate();
    }

    /**
     * Mirror of getRCVLoadRate with status "E"; it also returns the time rate, not the mileage
     * rate.
     */
    public double getRCVEmptyRate(CarHireReceivable receivable) {
        log = log;
        receivable.setCycleStatusCd("E");
        String str = "select * from table(pkg_controlweb.F_RCV_CARHIRE_RATES(" + receivable.getCarhirePymtId() + "))";
        List<Rates> rateses = getSession().createSQLQuery(str).addEntity(Rates.class).list();
        Rates rate = rateses.get(0);
        return rate.getTime_rate();
    }

    /**
     * Runs the web named query through HibernateTemplate.executeFind, binding road, equipment and
     * period from UserArgs inside the callback. The parameter is final so the anonymous callback
     * can read it, and the callback's List is what executeFind returns.
     */
    public List<CarHireReceivable> getPaymentCyclesByNolongerExistRCVid(final UserArgs ua) {
        List returnList = getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("getPaymentCyclesByNolongerExistRCVidWeb").setParameter("roadMark", ua.getRoad()).setParameter("init", ua.getEquipInit()).setParameter("num", ua.getEquipNum()).setParameter("period", ua.getServicePeriod());
                return query.list();
            }
        });
        return returnList;
    }

    /**
     * Same callback pattern for a road and a list of periods, which setParameterList expands.
     */
    public List<CarHireReceivable> getPaymentCyclesByNolongerExistRCVid(final String roadMark, final List<BigDecimal> periods) {
        List returnList = getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.getNamedQuery("getPaymentCyclesByNolongerExistRCVid").setParameter("roadMark", roadMark).setParameterList("periods", periods);
                return query.list();
            }
        });
        return returnList;
    }

    /**
     * Deletes the CLAIM_PROCESS row that setflag inserts, so the row exists only between a setflag
     * and the next resetflag.
     */
    @Override
    public void resetflag() {
        getSession().createSQLQuery("delete from CLAIM_PROCESS_FLAG where NAME ='CLAIM_PROCESS'").executeUpdate();
    }

    /**
     * Inserts the values 1 and 'CLAIM_PROCESS' by column position, so the table's column order
     * decides where each value lands. resetflag removes rows by that name.
     */
    @Override
    public void setflag() {
        getSession().createSQLQuery("insert into  claim_process_flag  values(1,'CLAIM_PROCESS')").executeUpdate();
    }

    /**
     * Runs the named status query and returns its first row, or null when it finds none.
     */
    @Override
    public ProcessParameter readClaimProcessStatus() {
        List<ProcessParameter> list = getSession().getNamedQuery("checkClaimProcessstatus").list();
        if (list.isEmpty()) {
            return null;
        } else {
            return list.get(0);
        }
    }

    /**
     * Same read for the RCV matching process: first row or null.
     */
    @Override
    public ProcessParameter readRCVMatchingProcessStatus() {
        List<ProcessParameter> list = getSession().getNamedQuery("checkRCVMatchingProcessStatus").list();
        if (list.isEmpty()) {
            return null;
        } else {
            return list.get(0);
        }
    }

    /**
     * saveOrUpdate inserts or updates, depending on whether Hibernate sees the parameter as new.
     */
    @Override
    public void saveClaimProcessStatus(ProcessParameter parameter) {
        getHibernateTemplate().saveOrUpdate(parameter);
    }

    /**
     * Adds one EDI 414 process history row, written at the next flush.
     */
    @Override
    public void saveClaimProcessLog(Edi414ProcessHistory edi414ProcessHistory) {
        getSession().save(edi414ProcessHistory);
    }
}
