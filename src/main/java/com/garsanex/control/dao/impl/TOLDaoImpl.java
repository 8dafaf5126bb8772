/*
 * Reads and writes TolIssued records, along with related validator and statistics rows, through
 * Spring's HibernateTemplate, which supplies the Hibernate session for each call. Most lookups run
 * named queries defined outside this class and bind their parameters inside a HibernateCallback
 * passed to executeFind. The status filters use DetachedCriteria on TolIssued properties instead.
 * Statistics methods compute a window that ends now and starts one or seven days earlier, and the
 * validator lookups turn a single timestamp into a one-minute window. The class keeps no state
 * between calls beyond the template inherited from HibernateDaoSupport, which needs a session
 * factory before any method is used.
 */
package com.garsanex.control.dao.impl;

import com.garsanex.control.dao.TOLDao;
import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.TolIssued;
import com.garsanex.control.model.tol.TolValidator;
import com.garsanex.control.model.tolMaster.CarhireEventForTolMaster;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class TOLDaoImpl extends HibernateDaoSupport implements TOLDao 
{

	/**
	 * Hands the object to the template's save, which makes it persistent; the parameter is typed
	 * Object, so any mapped entity is accepted, not only TolIssued.
	 */
	public void save(Object tolIssued) {
		getHibernateTemplate().save(tolIssued);
	}
	/**
	 * Reattaches the given object to the session so its state is written on flush; as with save,
	 * any mapped entity can be passed.
	 */
	public void update(Object tolIssued) {
		getHibernateTemplate().update(tolIssued);
	}
	
	/**
	 * Runs the named query inside a callback so the parameter can be bound on the live session;
	 * activeStatus is final because the anonymous callback reads it.
	 */
	public List<TolIssued> getAllTolIssuedByActiveStatus(final String activeStatus) {
		return getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
				Query query = session.getNamedQuery("getAllTolIssuedByActiveStatusForTOLSendingCtrl");	
				query.setParameter("activeStatus", activeStatus);
				return query.list();
			}
		});
		
	 	
	 }
	
	public List<TolIssued> getAllTolIssuedByActiveStatuses(Collection<String> activeStatuses) {
	
		// Matches every TolIssued whose activeFlag is one of the given statuses; the detached
		// criteria is bound to a session only when the template executes it.
		DetachedCriteria detachedCriteria = DetachedCriteria.forClass(TolIssued.class);	
		detachedCriteria.add(Restrictions.in("activeFlag", activeStatuses));
		
		List<TolIssued> tolIssuedList = this.getHibernateTemplate().findByCriteria(detachedCriteria);			
		
		return tolIssuedList;
	}			 	
	
	public List<TolIssued> getAllExpireTolIssuedByActiveStatuses(Collection<String> activeStatuses) {
		
		DetachedCriteria detachedCriteria = DetachedCriteria.forClass(TolIssued.class);	
		detachedCriteria.add(Restrictions.in("activeFlag", activeStatuses));
		
		
		// The cutoff keeps the current time of day, so a run on the 30th at 14:00 puts it on the
		// 4th of that month at 14:00.
		Calendar calendarExpire=Calendar.getInstance();
		calendarExpire.add(Calendar.DATE, -26);
		
		
		// A row qualifies if endTimeReliefB is set and at or before the cutoff, or if
		// startTimeReliefA is at or before the cutoff. The two branches are ORed and then ANDed
		// with the status filter, so a row with a recent endTimeReliefB still matches when its
		// startTimeReliefA is old.
		detachedCriteria.add(Restrictions.or(
				Restrictions.and(Restrictions.isNotNull("endTimeReliefB"),Restrictions.le("endTimeReliefB", calendarExpire.getTime())),
				Restrictions.le("startTimeReliefA", calendarExpire.getTime())));									
		
		List<TolIssued> tolIssuedList = this.getHibernateTemplate().findByCriteria(detachedCriteria);			
		
		return tolIssuedList;
	} 

	 public Integer getTOLHeaderSequence() {
		 // Takes the first row of the named query and casts it to Integer; an empty result makes
		 // get(0) throw IndexOutOfBoundsException, and a non-Integer value causes a
		 // ClassCastException.
		 return (Integer) getHibernateTemplate().findByNamedQuery("TOLHeaderSequence").get(0);
	 }
	 
	 public List<TolIssued> getAllTolIssuedByCreatedDateRange()
	 {
		 return null;
	 }
	
	 public List<TolIssued> getAllTolIssuedByTransmittedDateRange()
	 {
		 return null;
	 }
	
	
	
	 
	 /**
	  * Returns counts for the last day: the window runs from this moment one day ago to now. For
	  * example, a call at 08:30 on the 10th binds 08:30 on the 9th to 08:30 on the 10th.
	  * getWeeklyTOLStatistics runs the same TOLStatistics query over a seven-day window.
	  */
	 public List getDailyTOLStatistics() {
    	
    	
    	
	      GregorianCalendar cal= new GregorianCalendar();
	      cal.add(Calendar.DATE,0);
	      Date endDate=cal.getTime();
    	
	      cal= new GregorianCalendar();
    	  cal.add(Calendar.DATE,-1);
    	  Date startDate=cal.getTime();
    	
    	
    	
    	
    	
    	// Both dates are read by the anonymous callback, so they must not be reassigned after this
    	// point.
    	List returnList = getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
            	Query query = session.getNamedQuery("TOLStatistics").setParameter("startDate", startDate).setParameter("endDate", endDate) ;
            	
            	return query.list(); 
            	
            }
        });
		return returnList;
	}
	 
	    
	    
	    /**
	     * Uses the same daily window as getDailyTOLStatistics, bound to the TOLStatisticsNoAck
	     * query; the raw result list is returned as List<Equip> without checking element types.
	     */
	    public List<Equip> getDailyTOLStatisticsNoAck() {
	    	
	    	
	      GregorianCalendar cal= new GregorianCalendar();
	      cal.add(Calendar.DATE,0);
	      Date endDate=cal.getTime();
	    	
	      cal= new GregorianCalendar();
	    	  cal.add(Calendar.DATE,-1);
	    	  Date startDate=cal.getTime();
	    	
	    	
	    	
	    	
	    	
	    	List returnList = getHibernateTemplate().executeFind(new HibernateCallback() {
	            public Object doInHibernate(Session session) throws HibernateException, SQLException {
	            	Query query = session.getNamedQuery("TOLStatisticsNoAck").setParameter("startDate", startDate).setParameter("endDate", endDate) ;
	            	
	            	return query.list(); 
	            	
	            }
	        });
			return returnList;
		}
		 
	    /**
	     * Uses the same daily window, bound to the TOLStatisticsRejected query.
	     */
	    public List getDailyTOLStatisticsRejected() {
	    	
	    	
	      GregorianCalendar cal= new GregorianCalendar();
	      cal.add(Calendar.DATE,0);
	      Date endDate=cal.getTime();
	    	
	      cal= new GregorianCalendar();
	    	  cal.add(Calendar.DATE,-1);
	    	  Date startDate=cal.getTime();
	    	
		
		
	    	List returnList = getHibernateTemplate().executeFind(new HibernateCallback() {
	            public Object doInHibernate(Session session) throws HibernateException, SQLException {
	            	Query query = session.getNamedQuery("TOLStatisticsRejected").setParameter("startDate", startDate).setParameter("endDate", endDate) ;
	            	
	            	return query.list(); 
	            	
	            }
	        });
			return returnList;
		}

		
		
		 /**
		  * Weekly counterpart of getDailyTOLStatistics: the window starts seven days before now,
		  * so a call on the 15th at 12:00 binds the 8th at 12:00 to the 15th at 12:00.
		  */
		 public List getWeeklyTOLStatistics() {
		GregorianCalendar cal= new GregorianCalendar();		 
	      cal.add(Calendar.DATE,0);
	      Date endtDateTemp=cal.getTime();
    	
	      cal= new GregorianCalendar();
    	  cal.add(Calendar.DATE,-7);
    	  Date startDateTemp=cal.getTime();
		
			List returnList = getHibernateTemplate().executeFind(new HibernateCallback() {
	            public Object doInHibernate(Session session) throws HibernateException, SQLException {
	            	Query query = session.getNamedQuery("TOLStatistics").setParameter("startDate", startDateTemp).setParameter("endDate", endtDateTemp) ;
	            	
	            	return query.list(); 
	            	
	            }
	        });
			return returnList;
		}
		 
		    /**
		     * Uses the seven-day window with the TOLStatisticsNoAck query, returned unchecked as
		     * List<Equip>.
		     */
		    public List<Equip> getWeeklyTOLStatisticsNoAck() {
			GregorianCalendar cal= new GregorianCalendar();		 
		      cal.add(Calendar.DATE,0);
		      Date endtDateTemp=cal.getTime();
	    	
		      cal= new GregorianCalendar();
	    	  cal.add(Calendar.DATE,-7);
	    	  Date startDateTemp=cal.getTime();
			
				List returnList = getHibernateTemplate().executeFind(new HibernateCallback() {
		            public Object doInHibernate(Session session) throws HibernateException, SQLException {
		            	Query query = session.getNamedQuery("TOLStatisticsNoAck").setParameter("startDate", startDateTemp).setParameter("endDate", endtDateTemp) ;
		            	
		            	return query.list(); 
		            	
		            }
		        });
				return returnList;
			}
			 
		    /**
		     * Uses the seven-day window with the TOLStatisticsRejected query.
		     */
		    public List getWeeklyTOLStatisticsRejected() {
		    	GregorianCalendar cal= new GregorianCalendar();

				      cal.add(Calendar.DATE,0);
				      Date endDate=cal.getTime();

				      cal= new GregorianCalendar();
			    	  // This window goes back seven days: a run on Monday at 09:00
			    	  // starts it at 09:00 the previous Monday.
			    	  cal.add(Calendar.DATE,-7);
			    	  Date startDate=cal.getTime();
			
				List returnList = getHibernateTemplate().executeFind(new HibernateCallback() {
		            public Object doInHibernate(Session session) throws HibernateException, SQLException {
		            	Query query = session.getNamedQuery("TOLStatisticsRejected").setParameter("startDate", startDate).setParameter("endDate", endDate) ;
		            	
		            	return query.list(); 
		            	
		            }
		        });
				return returnList;
			}
		
		    
		    
		    public List getRoads() {
				
				
				// Returns whatever rows the TOLRoadMarks named query yields; no parameters are
				// bound.
				List returnList = getHibernateTemplate().executeFind(new HibernateCallback() {
		            public Object doInHibernate(Session session) throws HibernateException, SQLException {
		            	Query query = session.getNamedQuery("TOLRoadMarks");
		            	
		            	return query.list(); 
		            	
		            }
		        });
				return returnList;
			}
		    
		    
		    
			/**
			 * Finds the validator row whose event falls in the same minute as the TOL's relevant
			 * time, matching on road mark, equipment initial and equipment number. Returns the
			 * first row, or null when none match.
			 */
			public TolValidator findTOLValidatorByTolIssued(final TolIssued tolIssued) {

				List<TolValidator> returnList = getHibernateTemplate().executeFind(new HibernateCallback() {
			            public Object doInHibernate(Session session) throws HibernateException, SQLException {
			            	Query query = session.getNamedQuery("findTOLValidatorByTolIssued");
			            	
			            	Calendar calendarFrom = Calendar.getInstance();
							Calendar calendarTo = Calendar.getInstance();	
							
							query.setParameter("org_roadmark", tolIssued.getOrgRoadmark());
							query.setParameter("equip_initial", tolIssued.getEquipInitial());
							query.setParameter("equip_num", tolIssued.getEquipNum());
							
			            	// getInboundOutbound must be non-null here, since equals is called on
			            	// it. The value "I" selects startTimeReliefA with equipment type code
			            	// ICR; any other value selects the end time with ICH.
			            	if(tolIssued.getInboundOutbound().equals("I")){
			            		
			            		calendarFrom.setTime(tolIssued.getStartTimeReliefA());
			            		calendarTo.setTime(tolIssued.getStartTimeReliefA());
			            		
			        			// Setting only the seconds builds a one-minute window while
			        			// milliseconds stay as in the source time, so 10:15:37.250 gives
			        			// 10:15:00.250 to 10:15:59.250.
			        			calendarFrom.set(Calendar.SECOND, 0);
			        			calendarTo.set(Calendar.SECOND, 59);
			            		
			        			query.setParameter("equip_type_cd", "ICR");
			        			query.setParameter("event_datetime_start", calendarFrom);
			    				query.setParameter("event_datetime_end", calendarTo);
			            	}
			            	else
			            	{			            		
			            		// endTimeReliefB takes precedence; endTimeReliefA is used only
			            		// when endTimeReliefB is null, and it must then be non-null itself
			            		// for setTime.
			            		if(tolIssued.getEndTimeReliefB()!=null)
			            		{
			            			calendarFrom.setTime(tolIssued.getEndTimeReliefB());
			            			calendarTo.setTime(tolIssued.getEndTimeReliefB());
			            		}		            		
			            		else
			            		{
			            			calendarFrom.setTime(tolIssued.getEndTimeReliefA());
			            			calendarTo.setTime(tolIssued.getEndTimeReliefA());
			            		}			            		
			            		
			        			calendarFrom.set(Calendar.SECOND, 0);
			        			calendarTo.set(Calendar.SECOND, 59);
			            		
			        			query.setParameter("equip_type_cd", "ICH");
			        			query.setParameter("event_datetime_start", calendarFrom);
			    				query.setParameter("event_datetime_end", calendarTo);
			            	}
			            	
			            	
			            	return query.list(); 
			            
			            }});
				
				
				// The query may return several rows; only the first, in the query's own order, is
				// used.
				if(returnList.size()>0){
					return (TolValidator) returnList.get(0);
				}
				
				return null;
			}//findTOLValidatorByTolIssued


			/**
			 * Looks up the validator row for an event with the same one-minute window as
			 * findTOLValidatorByTolIssued, but the type code comes from the event itself rather
			 * than from a direction flag.
			 */
			public TolValidator findTOLValidatorByEvent(final CarhireEvent event) {
				
				
				List<TolValidator> returnList = getHibernateTemplate().executeFind(new HibernateCallback() {
		            public Object doInHibernate(Session session) throws HibernateException, SQLException  {
		            	
		            	
		            	// The seconds are pinned to 0 and 59 around the event time, so 07:42:18
		            	// yields 07:42:00 to 07:42:59, with the event's milliseconds kept.
		            	Calendar calendarFrom = Calendar.getInstance();
		            	calendarFrom.setTime(event.getEventDatetime());
		            	calendarFrom.set(Calendar.SECOND, 0);
		            	
		            	Calendar calendarTo = Calendar.getInstance();
		            	calendarTo.setTime(event.getEventDatetime());
		            	calendarTo.set(Calendar.SECOND, 59);
		            	
		            	Query query = session.getNamedQuery("findTOLValidatorByEvent");
	
		        		query.setParameter("org_roadmark", event.getOrgRoadmark());
		        		query.setParameter("equip_initial", event.getEquipInitial());
		        		query.setParameter("equip_num", event.getEquipNum());
		        		query.setParameter("equip_type_cd", event.getEventTypeCd());
		            	
		            	query.setParameter("event_datetime_start", calendarFrom);
						query.setParameter("event_datetime_end", calendarTo);
						
		                return query.list(); 
		                
		            }
		        });
				
				
				// Returns the first match, or null when the list is empty.
				if(returnList.size()>0){
					return (TolValidator) returnList.get(0);
				}
				return null;

			}//findTOLValidatorByEvent
			
			/**
			 * Overload for CarhireEventForTolMaster; it reads the same fields and runs the same
			 * findTOLValidatorByEvent query, so both overloads must change together if the query's
			 * parameters change.
			 */
			public TolValidator findTOLValidatorByEvent(final CarhireEventForTolMaster event) {
				
				
				List<TolValidator> returnList = getHibernateTemplate().executeFind(new HibernateCallback() {
		            public Object doInHibernate(Session session) throws HibernateException, SQLException  {
		            	
		            	
		            	Calendar calendarFrom = Calendar.getInstance();
		            	calendarFrom.setTime(event.getEventDatetime());
		            	calendarFrom.set(Calendar.SECOND, 0);
		            	
		            	Calendar calendarTo = Calendar.getInstance();
		            	calendarTo.setTime(event.getEventDatetime());
		            	calendarTo.set(Calendar.SECOND, 59);
		            	
		            	Query query = session.getNamedQuery("findTOLValidatorByEvent");
	
		        		query.setParameter("org_roadmark", event.getOrgRoadmark());
		        		query.setParameter("equip_initial", event.getEquipInitial());
		        		query.setParameter("equip_num", event.getEquipNum());
		        		query.setParameter("equip_type_cd", event.getEventTypeCd());
		            	
		        		query.setParameter("event_datetime_start", calendarFrom);
		        		query.setParameter("event_datetime_end", calendarTo);
						
		                return query.list(); 
		                
		            }
		        });
				
				
				if(returnList.size()>0){
					return (TolValidator) returnList.get(0);
				}
				return null;

			}//findTOLValidatorByEvent


			/**
			 * Lists the validator rows returned by the findCreatedTOLValidatorViolation query,
			 * filtered by the given validator's category and status.
			 */
			public List<TolValidator> findCreatedTOLValidatorViolation(final int threshold, final TolValidator tolValidator) {


				List<TolValidator> returnList = getHibernateTemplate().executeFind(new HibernateCallback() {
		            public Object doInHibernate(Session session) throws HibernateException, SQLException  {

		            	Query query = session.getNamedQuery("findCreatedTOLValidatorViolation");
	
		        		query.setParameter("category", tolValidator.getCategory());
		        		query.setParameter("status", tolValidator.getStatus());
		            	
		        		query.setParameter("threshold", threshold);
		        		// threshold comes from the caller, while threshold_for_tol is always bound
		        		// to 27.
		        		query.setParameter("threshold_for_tol", 27);		        		
						
		                return query.list(); 
		                
		            }
		        });
				
				
				return returnList;
				
				
			}//findCreatedTOLValidatorViolation


			
			public List<TolValidator> findTransmitValidatorViolation(final String method) {


				List<TolValidator> returnList = getHibernateTemplate().executeFind(new HibernateCallback() {
		            public Object doInHibernate(Session session) throws HibernateException, SQLException  {

		            	Query query=null;		          
		            	
		            	// The comparison ignores case, so "cmdc" also selects the CMDC query, and
		            	// method must be non-null. Both branches bind threshold to 1 and differ
		            	// only in the named query they run.
		            	if(method.equalsIgnoreCase("CMDC"))
		            	{		            		
		            		query = session.getNamedQuery("findTransmitValidatorViolation_CMDC");
		            		query.setParameter("threshold", 1);
		            	}
		            	else
		            	{
		            		query = session.getNamedQuery("findTransmitValidatorViolation_NON_CMDC");		            		
		            		query.setParameter("threshold", 1);
		            		
		            	}
		            	
		        		
						
		                return query.list(); 
		                
		            }
		        });
				
				
				return returnList;
				
				
			}//findTransmitValidatorViolation
			
			
			public List<TolValidator> findFinalValidatorViolation() {


				List<TolValidator> returnList = getHibernateTemplate().executeFind(new HibernateCallback() {
		            public Object doInHibernate(Session session) throws HibernateException, SQLException  {

		            	// Runs findFinalValidatorViolation with no parameters and returns its rows
		            	// unchanged.
		            	Query query = session.getNamedQuery("findFinalValidatorViolation");
	
		        		
						
		                return query.list(); 
		                
		            }
		        });
				
				
				return returnList;
				
				
			}
	
	
	
	


}
