/*
 * Reads car hire events and keeps the CARHIRE_RECEIVABLE_PYMTS cycle rows in step with them, using
 * Hibernate sessions obtained through HibernateDaoSupport. Methods take either a road mark or a
 * UserArgs holding road, equipment initial, number and service period, which narrows the work to
 * one car. Most paths retire rows by setting status DELETE with a reason, but the road-wide
 * overlap and delCycles(road) paths run native DELETE statements. Loops that update many entities
 * flush and clear the session after every 20th record and after the last one. saveCycles replaces
 * the static logger that saveToDataLog and findPreviousDayReciableEquipNotINFleet also write to.
 */
package com.garsanex.control.dao.impl;

import com.garsanex.control.dao.ReceivablesCycleDao;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.payable.EventForPayable;
import com.garsanex.control.model.receivable.CarHireReceivable;
import com.garsanex.control.receivable.UserArgs;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ReceivablesCycleDaoImpl extends HibernateDaoSupport implements ReceivablesCycleDao {
    /**
     * Class-wide logger shared by all instances; saveCycles overwrites it with the logger it is
     * handed.
     */
    private static Logger log = Logger.getLogger(ReceivablesCycleDaoImpl.class);

 /**
  * Runs the named query getCarhireEventsForRCVProcessForAll for one road, with rcvIntials bound as
  * the list parameter initials.
  */
 public List<EventForPayable> getCarhireEvents(String road, String[] rcvIntials) {

     return getSession().getNamedQuery("getCarhireEventsForRCVProcessForAll").setParameter("road",road).setParameterList("initials",rcvIntials).list();
 }

 /**
  * Single-car form that binds road, equipment initial, number and service period from ua, plus the
  * initials list, to getCarhireEventsForRCVProcess.
  */
 public List<EventForPayable> getCarhireEvents(UserArgs ua,Logger log,String [] rcvIntials) {
     return getSession().getNamedQuery("getCarhireEventsForRCVProcess").setParameter("road", ua.getRoad()).setParameter("init", ua.getEquipInit())
             .setParameter("num",ua.getEquipNum()).setParameterList("initials",rcvIntials).setParameter("period",ua.getServicePeriod()).list();
       }

    /**
     * Deletes, for one road and period, the ACTIVE rows modified by CONT whose modified_datetime
     * is older than the newest CONT row of that road and period, so only rows carrying the latest
     * timestamp remain. Example: CONT rows stamped 09:00, 09:00 and 10:00 leave only the 10:00
     * row. The method returns 0 whatever the number of rows deleted.
     */
    public int executeReceivableCycleProcessorDeleteOverlappings(String road, BigDecimal period) {
        SQLQuery createSQLQuery = getSession().createSQLQuery("delete    from carhire_receivable_pymts where org_roadmark=:road and service_period=:period and modified_datetime < " +
                "(select max(modified_datetime) from carhire_receivable_pymts where org_roadmark=:road and service_period=:period  " +
                "and modified_by='CONT'  ) and modified_by='CONT' and status='ACTIVE'");
     createSQLQuery.setParameter("road", road);
     // The period is bound in its String form, so a BigDecimal 7 is sent as "7".
     createSQLQuery.setParameter("period", String.valueOf(period));
     createSQLQuery.executeUpdate();
        return 0;
    }

  /**
   * Per-car variant that retires rows instead of deleting them. It loads the ACTIVE CONT rows for
   * this road, period, initial and number that are older than the newest row for that car and
   * period, marks each one DELETE with a duplicate-cycle reason, and returns how many it changed.
   * Unlike the road-wide version, the max subquery here considers rows from any modifier.
   */
  public int executeReceivableCycleProcessorDeleteOverlappings(String road, String equipInit,String equipnum,String servicePeriod) {
      String str ="select * from carhire_receivable_pymts where org_roadmark=:road and service_period=:period and EQUIP_NUM=:num and EQUIP_INITIAL=:init  and "+
              " modified_datetime < (select max(modified_datetime) from carhire_receivable_pymts where org_roadmark=:road and EQUIP_NUM=:num and EQUIP_INITIAL=:init " +
              "and service_period=:period ) and modified_by='CONT' and status='ACTIVE'";

      SQLQuery createSQLQuery = getSession().createSQLQuery(str);
      // addEntity maps each selected row to a CarHireReceivable, so the status change below is
      // written back by update.
      List<CarHireReceivable> list =  createSQLQuery.addEntity(CarHireReceivable.class).setParameter("road", road)
              .setParameter("period", String.valueOf(servicePeriod)).setParameter("num", equipnum)
              .setParameter("init", equipInit).list();
      for(int i=0;i<list.size();i++){
          list.get(i).setStatus("DELETE");
          list.get(i).setReason("this is  a duplicate cycle ");
          getSession().update(list.get(i));
      }
      // This is the number of rows marked; it is 0 when no row was older than the newest.
      return list.size();
    }

    /**
     * save a list of cycles into DB
     * @param carhireRecivablePymts
     * @param dataLogs
     * @param log
     */
    public void saveCycles(List<CarHireReceivable> carhireRecivablePymts,DataLogs dataLogs,Logger log) {
 // From here on, saveToDataLog and findPreviousDayReciableEquipNotINFleet log through the supplied
 // logger as well.
 this.log=log;
  int savedCyclesP=0;
  int updatedCyclesP=0;

  int savedCyclesR=0;
  int updatedCyclesR=0;

long batch_num=0;
log.info("*** Saving to car hire CARHIRE_RECEIVABLE_PYMTS table..  carhire recievable cycles count="+carhireRecivablePymts.size());

 //save or update recievables--------------
  batch_num=0;
long  max_rec =carhireRecivablePymts.size();
        for(int i=0;i<carhireRecivablePymts.size();i++){
       batch_num++;
            CarHireReceivable cycle=carhireRecivablePymts.get(i);
       // Upsert keyed on the begin event id: if an ACTIVE CONT row has the same
       // BEG_CYCLE_CARHIRE_EVENT_ID, this cycle replaces it; otherwise the cycle is inserted as
       // new.
       List list= getSession().createSQLQuery("select CARHIRE_PYMT_ID from CARHIRE_RECEIVABLE_PYMTS where BEG_CYCLE_CARHIRE_EVENT_ID="+carhireRecivablePymts.get(i).getBegCycleCarhireEventId()+" and modified_by='CONT' and status='ACTIVE'").
            list();
      if(list.size()>0){
          // The native query returns the id column as a BigDecimal. Copying the first id onto the
          // cycle makes the update overwrite that existing row instead of adding one, and any
          // further matches are left as they are.
          BigDecimal id=(BigDecimal)list.get(0);
          cycle.setCarhirePymtId(id.intValue());
          getHibernateTemplate().update(cycle);
          updatedCyclesR++;
           }else{
          getSession().save(carhireRecivablePymts.get(i));
          savedCyclesR++;
           }
    // The right-hand test holds only when batch_num equals max_rec, so the session is flushed and
    // cleared after every 20th record and after the last. With 45 cycles that happens after
    // records 20, 40 and 45. Clearing detaches the entities already written, which keeps the
    // session small.
    if(batch_num % 20 ==0 || max_rec-batch_num < 20 && max_rec ==batch_num )   {
        getHibernateTemplate().flush();
        getHibernateTemplate().clear();
    }
         }

  log.info("Added New Recivable Cycles "+savedCyclesR);
  log.info("updated  Recivable Cycles "+updatedCyclesR);
  // Both counts are appended to the comments dataLogs already holds; this method does not persist
  // dataLogs.
  dataLogs.setComments(dataLogs.getComments()+"Added New Recivable Cycles "+savedCyclesR);
  dataLogs.setComments(dataLogs.getComments()+"<br>updated  Recivable Cycles "+updatedCyclesR);
   }


    @Override
    public void saveToDataLog(DataLogs dataLogs) {
        getSession().save(dataLogs);
        log.info("saved to Data Log ");

    }


    public List<BigDecimal> getperiods(String road) {

       // Text after -- is an SQL comment, so only the road and the fixed lower bound on
       // accounting_period filter the rows, and closed periods are returned too.
       String str="select accounting_period from org_accounting_periods where org_roadmark=:road and accounting_period >= 201501 --period_is_closed='N'";

       SQLQuery createSQLQuery = getSession().createSQLQuery(str);
        createSQLQuery.setParameter("road", road);
        List<BigDecimal> list = createSQLQuery.list();
        return list;
    }

    /**
     * For each event, looks up the ACTIVE CONT receivable whose begin event id equals that event's
     * id. It marks the first match DELETE with an inactive-begin-event reason and collects its
     * CARHIRE_PYMT_ID; events with no match add nothing, so the result holds ids rather than a
     * count.
     */
    public List<Integer> inactivateCycles(List<EventForPayable> carHireEvents) {
        List<Integer> listTemp=new ArrayList<Integer>();
        long batch_num=0;
        long max_rec=carHireEvents.size();
        for( int i=0;i<carHireEvents.size();i++){
            EventForPayable event = carHireEvents.get(i);
                batch_num++;
            String str="select * from CARHIRE_RECEIVABLE_PYMTS where  BEG_CYCLE_CARHIRE_EVENT_ID="+event.getCarhireEventId()+" and modified_by='CONT' and status='ACTIVE'";
            List list = getSession().createSQLQuery(str).addEntity(CarHireReceivable.class).list();
            if(list.size()>0){
                CarHireReceivable cc=(CarHireReceivable) list.get(0);
                cc.setStatus("DELETE");
                cc.setReason("begin event id is inactive");
               listTemp.add(cc.getCarhirePymtId());
                getSession().update(cc);

                       }
                     		    //Flush a batch of inserts and release memory:
		    if( batch_num % 20 ==0 || max_rec-batch_num < 20 && max_rec ==batch_num)  {
            // Reached on every 20th event and on the last, as in saveCycles; flushing writes the
            // DELETE updates and clearing then detaches them.
            getHibernateTemplate().flush();
		        getHibernateTemplate().clear();
		    }
                      }
        return listTemp;
    }

    @Override
    public List<EventForPayable> getCarhireEventsForInactive(String road) {
            // Runs getCarhireEventsForInactiveMain as an update for the road and returns a new
            // empty list, so this form hands back no events.
            getSession().getNamedQuery("getCarhireEventsForInactiveMain").setParameter("road",road).executeUpdate();
            return  new ArrayList<EventForPayable>();
    }

    @Override
    public void clear() {
        // Flush must come before clear, because clearing first would discard pending saves and
        // updates that were never written.
        getSession().flush();
        getSession().clear();
    }
    
    @Override
    public List<EventForPayable> getCarhireEventsForInactive(UserArgs ua,Logger log) {

        // Unlike the road version, this form lists the events of getCarhireEventsForInactiveForAnt
        // for the road, initial, number and period in ua.
        return getSession().getNamedQuery("getCarhireEventsForInactiveForAnt").setParameter("road",ua.getRoad()).setParameter("init", ua.getEquipInit())
                .setParameter("num",ua.getEquipNum()).setParameter("period",ua.getServicePeriod()).list();
    }

    public List<Integer> delCycles(String road) {

        List<Integer> deletedCycleCount=new ArrayList<Integer>();
        // Native delete, for one road, of ACTIVE CONT rows in that road's open periods
        // (PERIOD_IS_CLOSED 'N') whose begin event id is not among the carhire_events ids of the
        // same road's open periods. The returned list is always empty, so the number of rows
        // removed is not reported.
        String str="delete   FROM   CARHIRE_RECEIVABLE_PYMTS cc   WHERE   (cc.beg_cycle_carhire_event_id NOT IN  (  SELECT carhire_event_id  FROM  carhire_events  ce  where  ce.service_period in (select ACCOUNTING_PERIOD from ORG_ACCOUNTING_PERIODS where ORG_ROADMARK=:road  and PERIOD_IS_CLOSED='N')  " +
                "AND  ce.org_roadmark =:road  ) )and  modified_by='CONT'  and status='ACTIVE' and cc.org_roadmark =:road" +
                " and  cc.service_period  in (select ACCOUNTING_PERIOD from ORG_ACCOUNTING_PERIODS where ORG_ROADMARK=:road  and PERIOD_IS_CLOSED='N')   ";
       getSession().createSQLQuery(str).setParameter("road", road).executeUpdate();
        return deletedCycleCount;
    }


    @Override
    public List<Integer> delCycles(UserArgs ua,Logger log) {
     List<Integer> deletedCycleCount=new ArrayList<Integer>();
       long batch_num=0;
       log.info("getting  cycles for deleting which don't have relavent begining  car hire events");
        // Selects this car's ACTIVE CONT cycles for the given period, limited to road and period
        // pairs from pkg_controlweb.f_org_open_periods(NULL), whose begin event id matches no
        // carhire_events row for the same car, road and period under the same limit.
        String str="SELECT cc.*   FROM  " +
                "TABLE(pkg_controlweb.f_org_open_periods(NULL)) op   " +
                " INNER JOIN   CARHIRE_RECEIVABLE_PYMTS cc      ON op.org_roadmark =  cc.org_roadmark "+
                "AND op.service_period = cc.service_period " +
                " AND  cc.org_roadmark =:road  and cc.EQUIP_INITIAL=:init  and cc.EQUIP_NUM=:num  and   cc.service_period=:period " +
                " WHERE (cc.beg_cycle_carhire_event_id NOT IN  (  SELECT carhire_event_id  FROM  " +
                "TABLE(pkg_controlweb.f_org_open_periods(NULL)) op " +
                "INNER JOIN carhire_events  ce   ON op.org_roadmark =  ce.org_roadmark   AND op.service_period = ce.service_period " +
                "     AND  ce.org_roadmark =:road and ce.EQUIP_INITIAL=:init  and ce.EQUIP_NUM=:num and   ce.service_period=:period) )and  modified_by='CONT'  and status='ACTIVE'";

        List<CarHireReceivable> cycleses = getSession().createSQLQuery(str).addEntity(CarHireReceivable.class)
                .setParameter("road", ua.getRoad()).setParameter("init", ua.getEquipInit())
                .setParameter("num", ua.getEquipNum()).setParameter("period", String.valueOf(ua.getServicePeriod())).list();
        long max_rec=cycleses.size();
        log.info("cycles found ="+cycleses.size());
        for(int i=0;i<cycleses.size();i++){
           CarHireReceivable cycle=cycleses.get(i);
            batch_num++;
            cycle.setStatus("DELETE");
            cycle.setReason("Begin event was deleted");
            getSession().update(cycle);
            // Adds the loop index, so the list is 0 to n-1 and only its size carries meaning:
            // three retired cycles give [0, 1, 2].
            deletedCycleCount.add(i);
            if( batch_num % 20 ==0 || max_rec-batch_num < 20 && max_rec ==batch_num)  {
                getHibernateTemplate().flush();
                getHibernateTemplate().clear();
            }
        }
        return deletedCycleCount;
    }

    @Override
    public List<Equip> findPreviousDayReciableEquipNotINFleet() {
    	 // executeFind passes a session to the callback; if the named query fails, the error is
    	 // logged and the method returns null, so callers get either a list or null.
    	 List returnList = getHibernateTemplate().executeFind(new HibernateCallback() {
             public Object doInHibernate(Session session) throws HibernateException, SQLException {
                 try {                 	 
                   Query query = session.getNamedQuery("findPreviousDayReciableEquipNotINFleet");
                   return query.list();
                 } catch (Exception ex) {
                	 log.error(ex.getCause(),ex);
                     return null;
                 }
             }
         });
         return returnList;
    }


}
