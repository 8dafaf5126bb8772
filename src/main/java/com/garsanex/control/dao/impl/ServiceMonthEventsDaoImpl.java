/*
 * Reads accounting periods from OrgAccountingPeriods through Hibernate criteria and runs named
 * queries that each yield a status string. The period lookups filter on periodIsClosed and road
 * mark and sort by id.accountingPeriod. Each execute method runs its named query inside a
 * HibernateCallback, returns the first element of the result as a String, and turns any failure
 * into a fixed message starting with EXCEPTION:. Errors therefore come back as return values
 * rather than as thrown exceptions. save persists a DataLogs entry, and
 * executeMoreIllogicalEventsProcessor answers 0 without touching the database.
 */
package com.garsanex.control.dao.impl;

import com.garsanex.control.dao.ServiceMonthEventsDao;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.OrgAccountingPeriods;

import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Property;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ServiceMonthEventsDaoImpl extends HibernateDaoSupport implements ServiceMonthEventsDao {

    /**
     * Shared by all instances; the anonymous callbacks below log through it as well.
     */
    private static Logger log = Logger.getLogger(ServiceMonthEventsDaoImpl.class);

    @Override
    @SuppressWarnings("unchecked")
    public List getTimePeriods() {
        // The distinct projection returns each accounting period value once, even when several
        // roads share it, in ascending order. The list holds those values, not entities.
        DetachedCriteria dcAdv = DetachedCriteria.forClass(OrgAccountingPeriods.class);
        dcAdv.setProjection(Projections.distinct(Property.forName("id.accountingPeriod")));
        dcAdv.addOrder(Order.asc("id.accountingPeriod"));
        return getHibernateTemplate().findByCriteria(dcAdv);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List getOpenServicePeriods() {
        // Open period rows for all roads, newest period first. Each element is an
        // OrgAccountingPeriods entity, so a period appears once for every road that has it open.
        DetachedCriteria dcAdv = DetachedCriteria.forClass(OrgAccountingPeriods.class);
        dcAdv.add(Restrictions.eq("periodIsClosed", "N"));
        dcAdv.addOrder(Order.desc("id.accountingPeriod"));
        return getHibernateTemplate().findByCriteria(dcAdv);
    }

    /**
     * @param roadMark
     * @return List<OrgAccountingPeriods>
     */
    @SuppressWarnings("unchecked")
	@Override
    public List<OrgAccountingPeriods> getOpenServicePeriods(String roadMark) {
        // Same open-period filter, narrowed to one road mark; a road with no rows gives an empty
        // list.
        DetachedCriteria dcAdv = DetachedCriteria.forClass(OrgAccountingPeriods.class);
        dcAdv.add(Restrictions.eq("periodIsClosed", "N"));
        dcAdv.add(Restrictions.eq("id.orgRoadmark", roadMark));
        dcAdv.addOrder(Order.desc("id.accountingPeriod"));
        return getHibernateTemplate().findByCriteria(dcAdv);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
	@Override
    public String executeOnhandProcessor() {

        // Two layers of handling. The inner catch turns a query failure into null, and the outer
        // catch covers everything after that, such as an empty result at get(0) or a first element
        // that is not a String. Both paths return the same EXCEPTION message.
        try {
            log.debug(" ONHAND_PROCESSOR():  ");


            // executeFind runs the callback with a Hibernate session and expects a List or null
            // back.
            final Object results = getHibernateTemplate().executeFind(new HibernateCallback() {

                @Override
                public Object doInHibernate(Session session) throws HibernateException, SQLException {

                    try {
                        // service_period is bound to 0 for the OnhandProcessor query.
                        Query query = session.getNamedQuery("OnhandProcessor").setParameter("service_period", 0);
                        log.debug(" after searchFilter query " + query.toString());
                        return query.list();
                    } catch (Exception ex) {
                        // The exception is printed to standard error rather than logged; returning
                        // null lets the outer code pick the step-specific message.
                        ex.printStackTrace();
                        return null;
                    }
                }
            });

            log.debug(" results " + results);
            // Null arrives only from the inner catch, after its stack trace has been printed.
            if (results == null) {
                return "EXCEPTION: Error occured during ONHAND_PROCESSOR procedure";
            }
            // Only the first element is returned, and any further rows are ignored; a single-row
            // result of "OK" would come back as "OK".
            return (String) ((List) results).get(0);

        } catch (Exception ex) {
            ex.printStackTrace();
            log.error(" ONHAND_PROCESSOR(): " + ex.getMessage());
            return "EXCEPTION: Error occured during ONHAND_PROCESSOR procedure";
        }
    }


    @Override
    public String executeOnhandProcessorByRoad(String road) {

        try {
            log.debug(" ONHAND_PROCESSOR():  ");

            // Final copy so the anonymous callback can capture the road value.
            final String road1 = road;

            final Object results = getHibernateTemplate().executeFind(new HibernateCallback() {

                @Override
                public Object doInHibernate(Session session) throws HibernateException, SQLException {

                    try {

                        // Binds service_period 0, as in executeOnhandProcessor, plus road_mark, so
                        // the query runs for a single road.
                        Query query = session.getNamedQuery("OnhandProcessorByRoad")
                                .setParameter("service_period", 0).setParameter("road_mark", road1);

                        log.debug(" after searchFilter query " + query.toString());
                        return query.list();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return null;
                    }
                }
            });

            log.debug(" results " + results);
            if (results == null) {
                return "EXCEPTION: Error occured during ONHAND_PROCESSOR procedure";
            }
            return (String) ((List) results).get(0);

        } catch (Exception ex) {
            ex.printStackTrace();
            log.error(" ONHAND_PROCESSOR(): " + ex.getMessage());
            return "EXCEPTION: Error occured during ONHAND_PROCESSOR procedure";
        }
    }


    /**
     * @see com.garsanex.control.dao.ServiceMonthEventsDao#executeIllogicalEventsProcessor()
     * @return
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
	@Override
    public String executeIllogicalEventsProcessor() {
        try {
            log.debug("ILLOGICAL_EVENTS_PROCESSOR()");
            final Object results = getHibernateTemplate().executeFind(new HibernateCallback() {

                @Override
                public Object doInHibernate(Session session) throws HibernateException, SQLException {

                    try {
                        // road_mark is bound to null, so IllogicalEventsProcessor receives no road
                        // value.
                        Query query = session.getNamedQuery("IllogicalEventsProcessor").setParameter("road_mark", null);
                        log.debug(" after searchFilter query " + query.toString());
                        return query.list();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return null;
                    }
                }
            });

            log.debug(" results " + results);
            // The message names the ILLOGICAL_EVENTS step, and the outer catch returns the same
            // text.
            if (results == null) {
                return "EXCEPTION: Error occured during ILLOGICAL_EVENTS procedure";
            }
            return (String) ((List) results).get(0);

        } catch (Exception ex) {
            ex.printStackTrace();
            log.error("IllogicalEvents " + ex.getMessage());
            return "EXCEPTION: Error occured during ILLOGICAL_EVENTS procedure";
        }
    }

    /**
     * @see com.garsanex.control.dao.ServiceMonthEventsDao#executeReceivablesInterchangeDELProcessor()
     * @return
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
	@Override
    public String executeReceivablesInterchangeDELProcessor() {
        try {
            log.debug("ReceivablesInterchang DEL Processor  ");
            final Object results = getHibernateTemplate().executeFind(new HibernateCallback() {

                @Override
                public Object doInHibernate(Session session) throws HibernateException, SQLException {

                    try {
                        // ReceivablesInterchangeDELProcessor takes no parameters; its result is
                        // handled as in the on-hand processor.
                        Query query = session.getNamedQuery("ReceivablesInterchangeDELProcessor");
                        log.debug(" after searchFilter query " + query.toString());
                        return query.list();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return null;
                    }
                }
            });

            log.debug(" results " + results);
            if (results == null) {
                return "EXCEPTION: Error occured during receivables interchanges DEL process procedure";
            }
            // On success, the first row is returned cast to String; an empty list or a row of
            // another type falls to the outer catch.
            return (String) ((List) results).get(0);

        } catch (Exception ex) {
            ex.printStackTrace();
            log.error("ReceivablesInterchang DEL Processor   " + ex.getMessage());
            return "EXCEPTION: Error occured during receivables interchanges DEL process procedure";
        }
    }

    /**
     * @see com.garsanex.control.dao.ServiceMonthEventsDao#executeReceivablesInterchangeRECProcessor()
     * @return
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
	@Override
    public String executeReceivablesInterchangeRECProcessor() {
        try {
            log.debug(" ReceivablesInterchang REC Processor ()");
            final Object results = getHibernateTemplate().executeFind(new HibernateCallback() {

                @Override
                public Object doInHibernate(Session session) throws HibernateException, SQLException {

                    try {
                        // REC counterpart of the DEL query, also run without parameters.
                        Query query = session.getNamedQuery("ReceivablesInterchangeRECProcessor");
                        log.debug(" after searchFilter query " + query.toString());
                        return query.list();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return null;
                    }
                }
            });

            log.debug(" results " + results);
            if (results == null) {
                return "EXCEPTION: Error occured during receivables interchanges REC process procedure";
            }
            return (String) ((List) results).get(0);

        } catch (Exception ex) {
            ex.printStackTrace();
            log.error("ReceivablesInterchang REC Processor " + ex.getMessage());
            return "EXCEPTION: Error occured during receivables interchanges REC process procedure";
        }
    }


    /**
     * @see com.garsanex.control.dao.ServiceMonthEventsDao#executeCycleCalculatorProcessor()
     * @return
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
	@Override
    public String executeCycleCalculatorProcessor() {
        try {
            log.debug(" CycleCalculator Processor ()");
            final Object results = getHibernateTemplate().executeFind(new HibernateCallback() {

                @Override
                public Object doInHibernate(Session session) throws HibernateException, SQLException {

                    try {
                        // CycleCalculatorProcessor runs with no bound parameters, and its failure
                        // text names the CycleCalculator step.
                        Query query = session.getNamedQuery("CycleCalculatorProcessor");
                        log.debug(" after searchFilter query " + query.toString());
                        return query.list();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return null;
                    }
                }
            });

            log.debug(" results " + results);
            if (results == null) {
                return "EXCEPTION: Error occured during CycleCalculator process procedure";
            }
            return (String) ((List) results).get(0);

        } catch (Exception ex) {
            ex.printStackTrace();
            log.error("CycleCalculator Processor " + ex.getMessage());
            return "EXCEPTION: Error occured during CycleCalculator process procedure";
        }
    }

    /**
     * @see com.garsanex.control.dao.ServiceMonthEventsDao#executeCycleProcessor()
     * @return
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
	@Override
    public String executeCycleProcessor() {
        try {
            log.debug(" Cycle Processor ()");
            final Object results = getHibernateTemplate().executeFind(new HibernateCallback() {

                @Override
                public Object doInHibernate(Session session) throws HibernateException, SQLException {

                    try {
                        // CycleProcessor is run the same way; on failure it returns the message
                        // naming the Cycle process step.
                        Query query = session.getNamedQuery("CycleProcessor");
                        log.debug(" after searchFilter query " + query.toString());
                        return query.list();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return null;
                    }
                }
            });

            log.debug(" results " + results);
            if (results == null) {
                return "EXCEPTION: Error occured during Cycle process procedure";
            }
            return (String) ((List) results).get(0);

        } catch (Exception ex) {
            ex.printStackTrace();
            log.error("Cycle Processor " + ex.getMessage());
            return "EXCEPTION: Error occured during Cycle process procedure";
        }
    }
    
    @Override
    public void save(DataLogs dataLog) {
        // Persists the DataLogs entity through HibernateTemplate with no try/catch, so any failure
        // reaches the caller as an exception, not as an EXCEPTION string.
        getHibernateTemplate().save(dataLog);
    }

	/*
	 * @see com.garsanex.control.dao.ServiceMonthEventsDao#executeMoreIllogicalEventsProcessor()
	 */
	@Override
	public Integer executeMoreIllogicalEventsProcessor() {
		// Returns 0 without running any query.
		return 0;
	}

	
	@SuppressWarnings("unchecked")
	@Override
	public List<OrgAccountingPeriods> getClosedServicePeriods(String road) {
		// Mirror of the single-road open-period lookup, using periodIsClosed 'Y'; results come
		// newest period first.
		DetachedCriteria dcAdv = DetachedCriteria.forClass(OrgAccountingPeriods.class);
        dcAdv.add(Restrictions.eq("periodIsClosed", "Y"));
        dcAdv.add(Restrictions.eq("id.orgRoadmark", road));
        dcAdv.addOrder(Order.desc("id.accountingPeriod"));
        return getHibernateTemplate().findByCriteria(dcAdv);
	}
    
}
