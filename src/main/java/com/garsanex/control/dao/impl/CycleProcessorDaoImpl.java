/*
 * Data access for car hire cycles, built on Hibernate sessions. It reads open roads and periods,
 * loads car hire events through named queries, and deletes cycles that are superseded or whose
 * events are gone. It also saves or updates cycles and their state mileage rows, and asks database
 * functions for mark class, owner, car type, hours and rates. Every method works on the current
 * session from HibernateDaoSupport, so a save or delete becomes SQL only when that session is
 * flushed. Batch loops flush and clear every 20 records and at the last record, which detaches
 * every entity loaded before that point. Most cycle lookups filter on modified_by='CONT', so only
 * rows carrying that marker are replaced or removed.
 */
package com.garsanex.control.dao.impl;

import com.garsanex.control.dao.CycleProcessorDao;
import com.garsanex.control.model.CarhireCycles;
import com.garsanex.control.model.CarhireCyclesMileage;
import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Rates;
import com.garsanex.control.model.payable.EventForPayable;
import com.garsanex.control.model.receivable.CarHireReceivable;
import com.garsanex.control.model.reclaim.Event;
import com.garsanex.control.receivable.UserArgs;
import com.garsanex.control.service.impl.CycleProcessorServiceImpl;
import com.garsanex.control.util.Util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.SQLQuery;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Keeps no instance state. All work goes through getSession() or getHibernateTemplate(), both
 * inherited from the Spring support class.
 */
public class CycleProcessorDaoImpl extends HibernateDaoSupport implements CycleProcessorDao {

    /**
     * Logger is keyed to the service class, so the log settings for that category decide what is
     * printed here.
     */
    private static Logger log = Logger.getLogger(CycleProcessorServiceImpl.class);

    @Override
    public List<String> getRoads() {
        // Distinct roadmarks from the open-periods table function called with a NULL argument, in
        // alphabetical order.
        SQLQuery q = getSession().createSQLQuery("select distinct org_roadmark FROM TABLE(pkg_controlweb.f_org_open_periods(NULL)) order by org_roadmark ");
        List<String> list = q.list();
        return list;
    }

    @Override
    public List<BigDecimal> getperiods(String road) {
        // Only periods flagged period_is_closed='N' are returned. Through native SQL the Oracle
        // NUMBER column comes back as BigDecimal. An unknown road yields an empty list.
        String str = "select accounting_period from org_accounting_periods where org_roadmark=:road and period_is_closed='N'";

        SQLQuery q = getSession().createSQLQuery(str);
        List<BigDecimal> list = q.setParameter("road", road).list();

        return list;

    }

    @Override
    public void saveToDataLog(DataLogs log) {
        // save only schedules the insert; the row is written when the session flushes.
        getSession().save(log);
    }

    @Override
    public void executeCycleProcessorDeleteOverlappings(List<UserArgs> userArgs) {
        // For each argument set, deletes the CONT cycles of that road, period and equipment that
        // are older than the newest CONT cycle, so only the latest version is kept. Example: rows
        // modified at 10:00, 11:00 and 12:00 lose the first two. Rows that tie with the maximum
        // all survive. With no CONT rows the subquery gives null, the comparison never holds, and
        // nothing is deleted.
        for (int i = 0; i < userArgs.size(); i++) {
            UserArgs ua = userArgs.get(i);
            String road = ua.getRoad();
            String init = ua.getEquipInit();
            String period = ua.getServicePeriod();
            String number = ua.getEquipNum();
            SQLQuery query = getSession()
                    .createSQLQuery("select * from carhire_cycles where org_roadmark=:road"
                    + " and service_period=:period"
                    + " and  equip_num = :number"
                    + " AND equip_initial = :init"
                    + "  AND  modified_datetime < (select max(modified_datetime) from carhire_cycles where org_roadmark=:road"
                    + " and service_period=:period"
                    + " and equip_num = :number"
                    + " AND equip_initial = :init"
                    + " and modified_by='CONT'  ) and modified_by='CONT'");
            // addEntity maps the raw rows to CarhireCycles so the session can delete them as
            // entities.
            List<CarhireCycles> list = query.addEntity(CarhireCycles.class).setParameter("road", road)
                    .setParameter("period", period).setParameter("number", number).setParameter("init", init).list();
            for (int x = 0; x < list.size(); x++) {
                getSession().delete(list.get(x));
            }

        }

    }

    @Override
    public int executeCycleProcessorDeleteOverlappings(String road, BigDecimal period) {
        // Same pruning for a whole road and period instead of a single piece of equipment.
        SQLQuery query = getSession().createSQLQuery(
                "select * from carhire_cycles where org_roadmark=:road and service_period=:period"
                + " and modified_datetime < (select max(modified_datetime) from carhire_cycles where org_roadmark=:road and service_period=:period"
                + " and modified_by='CONT' ) and modified_by='CONT'");
        List<CarhireCycles> list = query.addEntity(CarhireCycles.class).setParameter("road", road).setParameter("period", period).list();

        // Deleted cycle ids are gathered, space separated, purely for the log line below.
        String deletedCylesIds = "";
        for (int i = 0; i < list.size(); i++) {
            getSession().delete(list.get(i));
            deletedCylesIds += list.get(i).getCarhireCycleId() + " ";
        }

        // Logs only when at least one cycle was removed.
        if (list.size() > 0) {
            log.info(deletedCylesIds);
        }
        // Returns the number of cycles handed to delete. The DELETE statements run at the next
        // flush.
        return list.size();

    }

    @Override
    public List<EventForPayable> getCarhireEvents(String road) {
        // The named query must declare a parameter called road. The other event queries likewise
        // bind exactly the names set here.
        return getSession().getNamedQuery("getCarhireEventsForCycleProcessNoAntArg").setParameter("road", road).list();

    }

    @Override
    public List<EventForPayable> getCarhireEventsForWEB(UserArgs ua) {
        // The equipment key and service period all come from the user arguments.
        return getSession().getNamedQuery("getCarhireEventsForWEBForPayableCycleProcess").setParameter("road", ua.getRoad()).setParameter("init", ua.getEquipInit()).setParameter("num", ua.getEquipNum()).setParameter("period", ua.getServicePeriod()).list();

    }

    @Override
    public List<EventForPayable> getCarhireEventsForInactiveForProcessExeScreen(UserArgs arg) {
        String road = arg.getRoad();
        String number = arg.getEquipNum();
        String init = arg.getEquipInit();
        String period = arg.getServicePeriod();

        // Same four-part key as the web variant, bound to a different named query.
        return getSession().getNamedQuery("getCarhireEventsForInactiveForProcessExeScreen").setParameter("road", road).setParameter("num", number).setParameter("init", init).setParameter("period", period).list();

    }

    @Override
    public List<EventForPayable> getCarhireEventsForInactive(String road) {
        // Road-wide counterpart of the process-screen inactive event lookup.
        return getSession().getNamedQuery("getCarhireEventsForInactiveForPayableCycleProcess").setParameter("road", road).list();
    }

    @Override
    public void inactivateCyclesForProcessExeScreen(List<EventForPayable> carHireEventsTemp) {
        // Delegates to inactivateCycles and drops its count.
        inactivateCycles(carHireEventsTemp);

    }

    @Override
    public long inactivateCycles(List<EventForPayable> carHireEvents) {
        // listTemp counts cycles actually deleted. batch_num counts events processed, which drives
        // flushing.
        long listTemp = 0l;
        long batch_num = 0;
        long max_rec = carHireEvents.size();
        for (int i = 0; i < carHireEvents.size(); i++) {
            EventForPayable event = carHireEvents.get(i);
            batch_num++;
            // Looks for the CONT cycle that begins at this event. When several match, only the
            // first row returned is deleted.
            String str = "select * from CARHIRE_CYCLES where  BEG_CYCLE_CARHIRE_EVENT_ID=" + event.getCarhireEventId() + " and modified_by='CONT'";

            List list = getSession().createSQLQuery(str).addEntity(CarhireCycles.class).list();
            if (list.size() > 0) {

                CarhireCycles cc = (CarhireCycles) list.get(0);
                listTemp++;
                getSession().delete(cc);
            }
            // Flushes at every 20th event and at the last one. When batch_num equals max_rec the
            // difference is 0, so the first half of the second test is always true there. Example:
            // 45 events flush after 20, 40 and 45.
            if ((batch_num % 20 == 0) || ((((max_rec - batch_num) < 20) && (max_rec == batch_num)))) {
                this.getHibernateTemplate().flush();
                this.getHibernateTemplate().clear();
            }

        }
        return listTemp;
    }

    @Override
    public void delCyclesForProcessExeScreen(UserArgs arg) {
        // batch_num drives the flush-and-clear cadence of the delete loop.
        long batch_num = 0;
        String road = arg.getRoad();
        String number = arg.getEquipNum();
        String init = arg.getEquipInit();
        String period = arg.getServicePeriod();
        // Selects this equipment's cycles for the period, restricted to open periods. A cycle
        // qualifies when its begin or its end event id is not among the road's events in open
        // periods.
        String str = "SELECT cc.* " + "  FROM  TABLE(pkg_controlweb.f_org_open_periods(NULL)) op  " + "  INNER JOIN " + "   carhire_cycles cc"
                + "      ON op.org_roadmark =  cc.org_roadmark AND op.service_period = cc.service_period" + " AND  cc.org_roadmark =:road"
                + "   and " + "              cc.equip_initial= :init and cc.equip_num = :number and cc.service_period= :period "
                + " WHERE (cc.beg_cycle_carhire_event_id NOT IN  ( " + " SELECT carhire_event_id " + " FROM  "
                + "TABLE(pkg_controlweb.f_org_open_periods(NULL)) op " + "INNER JOIN " + "carhire_events  ce "
                + "  ON op.org_roadmark =  ce.org_roadmark " + "  AND op.service_period = ce.service_period " + "     AND  ce.org_roadmark =:road"
                + "  ) OR cc.end_cycle_carhire_event_id  NOT IN  ( " + " SELECT carhire_event_id " + " FROM"
                + " TABLE(pkg_controlweb.f_org_open_periods(NULL)) op  " + "INNER JOIN carhire_events " + " ce" + " ON op.org_roadmark =  ce.org_roadmark " + " AND op.service_period = ce.service_period "
                + " AND  ce.org_roadmark =:road" + "  ) )" + "and  modified_by='CONT'  ";

        System.out.println("str=" + str);
        // All four bind names (road, init, number, period) must appear in the SQL above.
        List<CarhireCycles> cycleses = getSession().createSQLQuery(str).addEntity(CarhireCycles.class).setParameter("road", road)
                .setParameter("init", init).setParameter("number", number).setParameter("period", period).list();
        long max_rec = cycleses.size();
        log.info("deleting carhire cycles which don't have relavent beg and end car hire events,cycle found =" + cycleses.size());
        // Each orphaned cycle is deleted, with the session flushed and cleared every 20 deletions
        // and at the last one.
        for (int i = 0; i < cycleses.size(); i++) {
            CarhireCycles cycle = cycleses.get(i);
            batch_num++;
            getSession().delete(cycle);
            if ((batch_num % 20 == 0) || ((((max_rec - batch_num) < 20) && (max_rec == batch_num)))) {
                this.getHibernateTemplate().flush();
                this.getHibernateTemplate().clear();
            }

        }

    }

    @Override
    public long delCycles(String road) {
        long actualCount = 0l;
        try {
            // Two named queries return ids of cycles lacking a begin event and cycles lacking an
            // end event. The lists are merged, so an id in both is deleted twice. The second
            // statement affects 0 rows, so actualCount still counts that cycle once.
            List<Integer> count = getSession().getNamedQuery("deleting_Cycles_which_do_not_have_respective_events_beging_carhire_event_part_for_A_road").setParameter("road", road).list();
            List<Integer> count2 = getSession().getNamedQuery("deleting_Cycles_which_do_not_have_respective_events_end_carhire_event_part_for_A_road").setParameter("road", road).list();
            count.addAll(count2);
            if (!count.isEmpty()) {
                for (int i = 0; i < count.size(); i++) {
                    // executeUpdate runs the DELETE immediately, bypassing the session cache.
                    // Cycle entities already loaded in this session are not updated by it.
                    String sql = " delete from carhire_cycles where  CARHIRE_CYCLE_ID = " + count.get(i).intValue();
                    SQLQuery statement = getSession().createSQLQuery(sql);
                    actualCount = actualCount + statement.executeUpdate();
                }
                return actualCount;
            } else {
                log.info("No Cycles");
            }
            // Reached only when both queries returned nothing.
            return 0;
        } catch (Exception ex) {
            log.error(ex.toString(), ex);
            // Rewrapped as unchecked so callers need not declare it; the original is logged first.
            throw new RuntimeException(ex);
        }

    }

    @Override
    public boolean checkRecievable(EventForPayable currentEvent) {
        // Converts the event time to a yyyymm integer and checks whether the event's roadmark has
        // a SUBSCRIBE_RECEIVABLES row whose effective and expiration months bracket it.
        List list = getSession().createSQLQuery("SELECT * FROM org_parameters t " + "WHERE t.org_roadmark = :road "
                + "AND t.parameter = 'SUBSCRIBE_RECEIVABLES' " + "AND "
                + Util.date_to_yyyymm_int(currentEvent.getEventDatetime()) + " " + "BETWEEN date_to_yyyymm(effective_date) AND date_to_yyyymm(expiration_date)")
                .setParameter("road", currentEvent.getOrgRoadmark()).list();

        // Any matching parameter row means the road subscribes.
        if (list.isEmpty()) {
            return false;
        }

        return true;
    }

    @Override
    public boolean checkSystem(EventForPayable currentEvent) {
        // Finds the owner mark of the equipment initial as a 'PP' roadmark valid on the event's
        // date, with the date passed as a yyyymmdd string.
        List list = getSession().createSQLQuery("select ownermark from irf.irf_mark m where m.roadmark = :init and to_Date('"
                + Util.date_to_yyyymmdd_Str(currentEvent.getEventDatetime()) + "','yyyymmdd') " + " BETWEEN m.effective_date AND m.expiration_date  AND roadmark_type = 'PP'")
                .setParameter("init", currentEvent.getEquipInitial()).list();

        // True only when the first owner returned equals the event's org roadmark. No row counts
        // as false.
        if (list.isEmpty() || !(list.get(0).equals(currentEvent.getOrgRoadmark()))) {
            return false;
        }
        return true;
    }

    @Override
    public void saveCycles(List<CarhireCycles> carhireCycleses, List<CarHireReceivable> carhireRecivablePymts, long elapsedTimerStart, DataLogs dataLogs) {
        int savedCyclesP = 0;
        int updatedCyclesP = 0;
        int savedCyclesR = 0;
        int updatedCyclesR = 0;
        long batch_num = 0;
        long max_rec = carhireCycleses.size();
        log.info("*********************** Saving to car hire cycle table,  **********************************");
        log.info("**** carhire cycles =" + carhireCycleses.size());
        for (int i = 0; i < carhireCycleses.size(); i++) {
            batch_num++;
            CarhireCycles cycle = carhireCycleses.get(i);
            // Upserts by begin event id: if a CONT cycle already starts at the same event, its id
            // is copied onto the new object so update overwrites that row; otherwise a new row is
            // saved.
            List list = getSession().createSQLQuery("select CARHIRE_CYCLE_ID from CARHIRE_CYCLES where BEG_CYCLE_CARHIRE_EVENT_ID=" + cycle.getBegCycleCarhireEventId() + " and modified_by='CONT'").list();

            if (list.size() > 0) {
                // Native SQL returns the numeric id as BigDecimal, narrowed here to int.
                BigDecimal id = (BigDecimal) list.get(0);
                cycle.setCarhireCycleId(id.intValue());
                getHibernateTemplate().update(cycle);
                updatedCyclesP++;
            } else {
                getSession().save(cycle);
                savedCyclesP++;
            }

            // Same 20-record and last-record flush rule, keeping the session cache bounded across
            // large cycle lists.
            if ((batch_num % 20 == 0) || ((((max_rec - batch_num) < 20) && (max_rec == batch_num)))) {
                this.getHibernateTemplate().flush();
                this.getHibernateTemplate().clear();
            }

        }
        // Payable counts are written into dataLogs with <br> separators. This method does not
        // persist dataLogs.
        dataLogs.setComments("Updated Payable Cycles  " + updatedCyclesP + "<br>Added Payable Cycles " + savedCyclesP + "<br>");

    }

    @Override
    public void saveCyclesTest(Event currentEvent) {
        // Only logs the event; nothing is written to the database.
        log.info("updating............");

        log.info(currentEvent.toString());

        log.info("finished updating............");

    }

    @Override
    public String getMarkClass(EventForPayable cycleBegPoint) {

        // Calls F_MARK_CLASS with the equipment initial and the event date. Returns the first
        // value, or null when no row comes back.
        List list = getSession().createSQLQuery("select pkg_controlweb.F_MARK_CLASS(:init,to_Date('"
                + Util.date_to_yyyymmdd_Str(cycleBegPoint.getEventDatetime()) + "','yyyymmdd') ) from dual")
                .setParameter("init", cycleBegPoint.getEquipInitial()).list();

        if (list.isEmpty()) {
            return null;
        }
        return (String) list.get(0);
    }

    @Override
    public String getMarkClass(Event cycleBegPoint) {

        // Same lookup for a reclaim Event instead of a payable event.
        List list = getSession().createSQLQuery("select pkg_controlweb.F_MARK_CLASS(:init,to_Date('"
                + Util.date_to_yyyymmdd_Str(cycleBegPoint.getEventDatetime()) + "','yyyymmdd') ) from dual")
                .setParameter("init", cycleBegPoint.getEquipInitial()).list();

        if (list.isEmpty()) {
            return null;
        }
        return (String) list.get(0);
    }

    @Override
    public void saveCarHireCycleMileageTableForProcessExeScreen(UserArgs ua, List<CarhireCyclesMileage> carhireCycleses) {
        String road = ua.getRoad();
        String inti = ua.getEquipInit();
        String num = ua.getEquipNum();
        String period = ua.getServicePeriod();

        // Builds mileage rows for this equipment's cycles where allow period equals service period
        // and account type is '010'. station_miles is joined on the begin and end event fsac, left
        // padded to five characters (1234 becomes '01234'). The miles IS NOT NULL filter drops
        // cycles with no station match.
        List<CarhireCyclesMileage> carhireCyclesMileages = getSession()
                .createSQLQuery(
                " SELECT c.carhire_cycle_id ," + " sm.state as state," + "c.org_roadmark ," + "sm.miles as miles " + "FROM carhire_cycles c "
                + "LEFT OUTER JOIN carhire_events b on b.carhire_event_id = c.beg_cycle_carhire_event_id "
                + "LEFT OUTER JOIN carhire_events e ON e.carhire_event_id = c.end_cycle_carhire_event_id "
                + "LEFT OUTER JOIN station_miles sm ON sm.org_roadmark = c.org_roadmark AND " + "sm.station_from = lpad(b.fsac,5,'0') AND "
                + "sm.station_to = lpad(e.fsac,5,'0') " + "WHERE c.allow_period  = :period "
                + "     and  c.EQUIP_NUM=  :num " + " and c.EQUIP_INITIAL =:init"
                + " AND c.org_roadmark=:road AND sm.miles IS NOT NULL AND c.allow_period = c.service_period  AND c.account_type_cd = '010'")
                .addEntity(CarhireCyclesMileage.class).setParameter("period", period).setParameter("num", num)
                .setParameter("init", inti).setParameter("road", road).list();

        // Detaches the entities just loaded so the same objects can be saved again as new rows
        // below.
        this.getSession().clear();

        int batch_num = 0;
        int cyclesMileageSaved = 0;
        int cyclesMileageUpdated = 0;

        int max_rec = carhireCyclesMileages.size();
        for (int i = 0; i < carhireCyclesMileages.size(); i++) {
            batch_num++;
            CarhireCyclesMileage cyclesMileage = carhireCyclesMileages.get(i);

            // Replace semantics: any existing mileage rows of the cycle are deleted before the
            // fresh one is saved. cyclesMileageSaved therefore counts replacements as saves too.
            List list = getSession().createSQLQuery(" SELECT * from carhire_cycles_mileage where carhire_cycle_id=" + cyclesMileage.getCarhireCycleId()).addEntity(CarhireCyclesMileage.class).list();

            for (Object object : list) {
                getSession().delete(object);
            }
            getSession().save(cyclesMileage);
            cyclesMileageSaved++;
            // Saved rows are also appended to the caller's list.
            carhireCycleses.add(cyclesMileage);

            // Flushes after every 20 rows and after the last, clearing the session each time.
            if ((batch_num % 20 == 0) || ((((max_rec - batch_num) < 20) && (max_rec == batch_num)))) {
                this.getHibernateTemplate().flush();
                this.getHibernateTemplate().clear();
            }
        }
    }

    @Override
    public List<CarhireCyclesMileage> getCarHireCyclesMileage(String road, List<BigDecimal> periods) {
        // Road-wide version of the mileage query. setParameterList expands periods into the IN
        // list.
        List<CarhireCyclesMileage> list = getSession().createSQLQuery(
                " SELECT c.carhire_cycle_id ," + " sm.state as state," + "c.org_roadmark ," + "sm.miles as miles " + "FROM carhire_cycles c "
                + "LEFT OUTER JOIN carhire_events b on b.carhire_event_id = c.beg_cycle_carhire_event_id "
                + "LEFT OUTER JOIN carhire_events e ON e.carhire_event_id = c.end_cycle_carhire_event_id "
                + "LEFT OUTER JOIN station_miles sm ON sm.org_roadmark = c.org_roadmark AND " + "sm.station_from = lpad(b.fsac,5,'0') AND "
                + "sm.station_to = lpad(e.fsac,5,'0') " + "WHERE c.allow_period IN (:periods)"
                + "AND c.org_roadmark=:road AND sm.miles IS NOT NULL AND c.allow_period = c.service_period  AND c.account_type_cd = '010'")
                .addEntity(CarhireCyclesMileage.class).setParameterList("periods", periods).setParameter("road", road).list();

        return list;
    }

    @Override
    public void saveCarhireCyclesMileages(List<CarhireCyclesMileage> tempCyclesMileages, List<CarhireCyclesMileage> carhireCyclesMileages2, DataLogs dataLogs) throws Exception {
        // Starts from an empty session so the incoming objects are not confused with instances
        // already cached.
        this.getSession().clear();

        int batch_num = 0;
        int cyclesMileageSaved = 0;
        int cyclesMileageUpdated = 0;

        int max_rec = tempCyclesMileages.size();
        for (int i = 0; i < tempCyclesMileages.size(); i++) {
            batch_num++;
            CarhireCyclesMileage cyclesMileage = tempCyclesMileages.get(i);

            // Deletes existing mileage for the cycle, then saves the new row, as in the
            // process-screen variant.
            List list = getSession().createSQLQuery(" SELECT * from carhire_cycles_mileage where carhire_cycle_id=" + cyclesMileage.getCarhireCycleId()).addEntity(CarhireCyclesMileage.class).list();

            for (Object object : list) {
                getSession().delete(object);
            }
            getSession().save(cyclesMileage);
            cyclesMileageSaved++;
            carhireCyclesMileages2.add(cyclesMileage);

            if ((batch_num % 20 == 0) || ((((max_rec - batch_num) < 20) && (max_rec == batch_num)))) {
                this.getHibernateTemplate().flush();
                this.getHibernateTemplate().clear();
            }
        }
        // Only cyclesMileageSaved is incremented in the loop above. The caller's dataLogs gets the
        // summary, but is not saved here.
        dataLogs.setComments("added new Mileage Recs=" + cyclesMileageSaved + "<br>Updated Mileage Recs=" + cyclesMileageUpdated);

    }

    @Override
    public List<CarhireCycles> getCyclesForProcessExeScreen(UserArgs ua) {
        try {
            // The named query binds road, init, number and period for a single piece of equipment.
            return getSession().getNamedQuery("gettingCyclesForCycleCalculatorForProcessExeScreen").setParameter("road", ua.getRoad()).setParameter("init", ua.getEquipInit()).setParameter("number", ua.getEquipNum()).setParameter("period", ua.getServicePeriod()).list();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            // On failure an email carrying the SQL text and the arguments is sent, then the error
            // is rethrown unchecked.
            Util.sendMail("Error found in gettting cycles in Cycle Calc pro for process exe screen",
                    " SELECT * from carhire_cycles where org_roadmark=:road and account_type_cd='010' and allow_period =:period and \n"
                    + "        EQUIP_INITIAL=:init and EQUIP_NUM=:number and SERVICE_PERIOD=:period " + ua);
            throw new RuntimeException(e);
        }


    }

    @Override
    public List<CarhireCycles> getCycles(String road, List<BigDecimal> periods) {
        // An empty period list returns an empty result without querying, since an IN list needs at
        // least one value.
        if (periods.isEmpty()) {
            return new ArrayList<CarhireCycles>();
        }
        try {
            log.info(road + "  , " + periods.toString());
            return getSession().getNamedQuery("gettingCyclesForCycleCalculator").setParameter("road", road).setParameterList("periods", periods.toArray()).list();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            // The mail body inlines the period list without brackets, e.g. [5, 6] becomes 5, 6.
            Util.sendMail("Error found in gettting cycles in Cycle Calc pro", " SELECT * from carhire_cycles where org_roadmark='" + road + "'  and account_type_cd='010' and allow_period in (" + periods.toString().replace("[", "").replace("]", "") + ")");
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<ControlParameters> getControlParameter(String road) {
        try {
            // Every control parameter row for the road is mapped to ControlParameters.
            List<ControlParameters> list = (List<ControlParameters>) this.getSession().createSQLQuery(" SELECT * from control_parameters where org_roadmark=:road").addEntity(ControlParameters.class).setParameter("road", road).list();

            return list;
        } catch (Exception ex) {
            log.error(ex.toString(), ex);
            throw new RuntimeException(ex);
        }

    }

    @Override
    public List<Rates> getCarhireRates(Integer carhireCycleId) {
        // Rate rows come from the F_CARHIRE_RATES table function for one cycle id and are mapped
        // to Rates by column name.
        List<Rates> list = (List<Rates>) this.getSession().createSQLQuery(
                "SELECT carhire_cycle_id," + "time_rate," + " mileage_rate," + " appurtenance_rate," + " rate_source," + " owner_roadmark," + " car_type," + " rate_explain " + "FROM TABLE(pkg_controlweb.F_CARHIRE_RATES(" + carhireCycleId + "))").addEntity(Rates.class).list();


        return list;
    }

    @Override
    public Integer calcHours(Integer carhireCycleId) {
        // f_calc_hours returns a BigDecimal. A null result gives 0, and intValue drops any
        // fraction, so 12.9 becomes 12.
        List units = getSession().createSQLQuery("select pkg_controlweb.f_calc_hours(" + carhireCycleId + ") from dual").list();

        if (units.size() > 0) {
            if (units.get(0) == null) {
                return 0;
            }
            BigDecimal hours = (BigDecimal) units.get(0);

            return hours.intValue();
        }

        return 0;

    }

    @Override
    public Integer calcMiles(Integer carhireCycleId) {
        for (int i = 0; i < 10; i++) {
        }
        // SUM returns one row even when the cycle has no mileage rows, with a null value, which is
        // turned into 0 below.
        List miles = getSession().createSQLQuery("SELECT SUM(miles) FROM carhire_cycles_mileage "
                + " WHERE carhire_cycle_id =" + carhireCycleId).list();

        if (miles.size() > 0) {
            if (miles.get(0) == null) {
                return 0;
            }
            BigDecimal total = (BigDecimal) miles.get(0);
            return total.intValue();
        }

        return 0;

    }

    @Override
    public Integer deleteCycle(CarhireCycles cycles) {
        try {
            getSession().delete(cycles);
            return 1;
        } catch (Exception ex) {
            log.info(ex.toString());
            return 0;
        }

    }

    @Override
    public String getOwnerMark(CarhireCycles cycle) {
        // Owner of the equipment initial on the cycle's begin date. When the first to_date yields
        // null, nvl falls back to the service period times 10 plus 1, parsed as YYYYMMDD.
        String str = "  select irf.f_get_mark_owner(:init, nvl(to_date('" + Util.date_to_yyyymmdd_Str(cycle.getBegCycleDate())
                + "','yyyyMMdd'), to_date((" + cycle.getServicePeriod() + " * 10) +1,'YYYYMMDD'))) from dual ";
        List owner = getSession().createSQLQuery(str).setParameter("init", cycle.getEquipInitial()).list();
        // A missing row and a null value both give null.
        if (owner.size() > 0) {
            if (owner.get(0) == null) {
                return null;
            }
            return (String) owner.get(0);
        }
        return null;
    }

    @Override
    public String updatecycles(List<CarhireCycles> cycles) {
        // update reattaches each cycle to the session. The returned "true" does not depend on the
        // outcome.
        for (int i = 0; i < cycles.size(); i++) {
            getSession().update(cycles.get(i));
        }
        return "true";
    }

    @Override
    public void deleteCycle(List<CarhireCycles> toBeDeletedCycles) {
        // Each delete is scheduled in the session and executed at the next flush.
        for (int i = 0; i < toBeDeletedCycles.size(); i++) {
            getSession().delete(toBeDeletedCycles.get(i));
        }

    }

    @Override
    public String getCarTypeCode(CarhireCycles cycle) {
        // Car type code for the equipment initial and number, or null when the function gives
        // nothing.
        String str = "  select irf.f_get_charm_cartype(:init,:num) from dual ";
        List cartypecode = getSession().createSQLQuery(str).setParameter("init", cycle.getEquipInitial()).setParameter("num", cycle.getEquipNum()).list();
        if (cartypecode.size() > 0) {
            if (cartypecode.get(0) == null) {
                return null;
            }
            return (String) cartypecode.get(0);
        }
        return null;
    }

    @Override
    public void flushAndCler() {
        this.getHibernateTemplate().flush();
        this.getHibernateTemplate().clear();
    }
}
