/*
 * Builds and stores nonstandard cycle records for each road and accounting period.
 * getOpenServicePeriods and getCloseServicePeriods collect periods for every road in roadList from
 * ServiceMonthEventsDao. A caller then hands such a list to executeCyclePreProcessor, which
 * deletes records per period. The list also goes to executeCycleProcessorRLOtoRMT and
 * executeCycleProcessorRMTtoPAC. For each period, these fill a LocalTraffic template, ask
 * NonstandardCycleProcessorDao for matching cycles and save them. The patron and stcc filter lists
 * from the setters apply only to the road TRRA. The order of these calls is left to the caller.
 */
package com.garsanex.control.service.impl;

import com.garsanex.control.dao.NonstandardCycleProcessorDao;
import com.garsanex.control.dao.ServiceMonthEventsDao;
import com.garsanex.control.model.LocalTraffic;
import com.garsanex.control.model.OrgAccountingPeriods;
import com.garsanex.control.model.OrgAccountingPeriodsId;
import com.garsanex.control.service.NonstandardCycleProcessorService;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class NonstandardCycleProcessorServiceImpl implements
		NonstandardCycleProcessorService {
	
	private static Logger log = Logger.getLogger(NonstandardCycleProcessorServiceImpl.class);

	/**
	 * Source of the open and closed periods per road; must be set before either period lookup.
	 */
	private ServiceMonthEventsDao serviceMonthEventsDao;

	/**
	 * Used for the find, save and delete steps; must be set before any execute method runs.
	 */
	private NonstandardCycleProcessorDao nonstandardCycleProcessorDao;




	/**
	 * @param serviceMonthEventsDao the serviceMonthEventsDao to set
	 */
	public void setServiceMonthEventsDao(ServiceMonthEventsDao serviceMonthEventsDao) {
		this.serviceMonthEventsDao = serviceMonthEventsDao;
	}

	/**
	 * @param nonstandardCycleProcessorDao the nonstandardCycleProcessorDao to set
	 */
	public void setNonstandardCycleProcessorDao(
			NonstandardCycleProcessorDao nonstandardCycleProcessorDao) {
		this.nonstandardCycleProcessorDao = nonstandardCycleProcessorDao;
	}

	/**
	 * Must be set before a period lookup: a null array throws in the for-each, and an empty one
	 * yields an empty list.
	 */
	public String[] roadList;

	/**
	 * @return the roadList
	 */
	public String[] getRoadList() {
		return roadList;
	}

	/**
	 * @param roadList the roadList to set
	 */
	public void setRoadList(String[] roadList) {
		this.roadList = roadList;
	}
	/**
	 * Filters for the RLO to RMT run, used only for road TRRA and only when they hold more than
	 * one element; a one-element array is treated as if unset.
	 */
	public String[] rLORMTpatronsStartList;
	public String[] rLORMTstccStartList;
	public String[] rLORMTpatronsEndList;
	public String[] rLORMTstccEndList;

	/**
	 * @return the rLORMTpatronsStartList
	 */
	public String[] getrLORMTpatronsStartList() {
		return rLORMTpatronsStartList;
	}

	/**
	 * @param rLORMTpatronsStartList the rLORMTpatronsStartList to set
	 */
	public void setrLORMTpatronsStartList(String[] rLORMTpatronsStartList) {
		this.rLORMTpatronsStartList = rLORMTpatronsStartList;
	}

	/**
	 * @return the rLORMTstccStartList
	 */
	public String[] getrLORMTstccStartList() {
		return rLORMTstccStartList;
	}

	/**
	 * @param rLORMTstccStartList the rLORMTstccStartList to set
	 */
	public void setrLORMTstccStartList(String[] rLORMTstccStartList) {
		this.rLORMTstccStartList = rLORMTstccStartList;
	}

	/**
	 * @return the rLORMTpatronsEndList
	 */
	public String[] getrLORMTpatronsEndList() {
		return rLORMTpatronsEndList;
	}

	/**
	 * @param rLORMTpatronsEndList the rLORMTpatronsEndList to set
	 */
	public void setrLORMTpatronsEndList(String[] rLORMTpatronsEndList) {
		this.rLORMTpatronsEndList = rLORMTpatronsEndList;
	}

	/**
	 * @return the rLORMTstccEndList
	 */
	public String[] getrLORMTstccEndList() {
		return rLORMTstccEndList;
	}

	/**
	 * @param rLORMTstccEndList the rLORMTstccEndList to set
	 */
	public void setrLORMTstccEndList(String[] rLORMTstccEndList) {
		this.rLORMTstccEndList = rLORMTstccEndList;
	}

	/**
	 * @return the rMTPACpatronsStartList
	 */
	public String[] getrMTPACpatronsStartList() {
		return rMTPACpatronsStartList;
	}

	/**
	 * @param rMTPACpatronsStartList the rMTPACpatronsStartList to set
	 */
	public void setrMTPACpatronsStartList(String[] rMTPACpatronsStartList) {
		this.rMTPACpatronsStartList = rMTPACpatronsStartList;
	}

	/**
	 * @return the rMTPACstccStartList
	 */
	public String[] getrMTPACstccStartList() {
		return rMTPACstccStartList;
	}

	/**
	 * @param rMTPACstccStartList the rMTPACstccStartList to set
	 */
	public void setrMTPACstccStartList(String[] rMTPACstccStartList) {
		this.rMTPACstccStartList = rMTPACstccStartList;
	}

	/**
	 * @return the rMTPACpatronsEndList
	 */
	public String[] getrMTPACpatronsEndList() {
		return rMTPACpatronsEndList;
	}

	/**
	 * @param rMTPACpatronsEndList the rMTPACpatronsEndList to set
	 */
	public void setrMTPACpatronsEndList(String[] rMTPACpatronsEndList) {
		this.rMTPACpatronsEndList = rMTPACpatronsEndList;
	}

	/**
	 * @return the rMTPACstccEndList
	 */
	public String[] getrMTPACstccEndList() {
		return rMTPACstccEndList;
	}

	/**
	 * @param rMTPACstccEndList the rMTPACstccEndList to set
	 */
	public void setrMTPACstccEndList(String[] rMTPACstccEndList) {
		this.rMTPACstccEndList = rMTPACstccEndList;
	}

	/**
	 * Filters for the RMT to PAC run, under the same TRRA-only and more-than-one-element rules as
	 * the RLO to RMT lists.
	 */
	public String[] rMTPACpatronsStartList;
	public String[] rMTPACstccStartList;
	public String[] rMTPACpatronsEndList;
	public String[] rMTPACstccEndList;

	/**
	 * Method: <code>getOpenServicePeriods</code> Returns all open accounting
	 * periods for all roads in the list; when more than one is found, the
	 * month before the last one is added as well
	 * 
	 * @param : none
	 * 
	 * @return : List<OrgAccountingPeriods>
	 */

	public List<OrgAccountingPeriods> getOpenServicePeriods() {

		// Periods are concatenated in roadList order, then in the order the DAO returns them for
		// each road.
		List<OrgAccountingPeriods> orgAccountingPeriodses = new ArrayList<OrgAccountingPeriods>();
		
		for (String road: roadList) {
			orgAccountingPeriodses.addAll(serviceMonthEventsDao.getOpenServicePeriods(road));
		}

		// With zero or one period, the list is returned as found; with two or more, one extra
		// period is appended for the month before the last element.
		if (orgAccountingPeriodses.size() > 1) {
			OrgAccountingPeriods orgAccountingPeriods = orgAccountingPeriodses
					.get(orgAccountingPeriodses.size() - 1);
			// The period is read as year times 100 plus month, and a null period fails here on
			// unboxing.
			Integer accountPeriods = orgAccountingPeriods.getId()
			.getAccountingPeriod();
			int year = accountPeriods / 100;
			int mon = (accountPeriods % 100);

			// January wraps to December of the prior year: a value of 100 * y + 1 becomes 100 * (y
			// - 1) + 12, while 100 * y + 7 becomes 100 * y + 6.
			if (mon == 1) {
				mon = 12;
				year = year - 1;
			} else {
				mon = mon - 1;
			}

			String servicePeriodFrom = "";

			// Pads the month to two digits so the string rebuilds the same year-times-100 form;
			// without the zero, month 6 would yield the year followed by a single digit, a number
			// ten times too small.
			if (mon < 10) {
				servicePeriodFrom = year + "0" + mon;
			} else {
				servicePeriodFrom = year + "" + mon;
			}

			// Takes the roadmark of the last element, so the extra month belongs to the last road;
			// no check is made whether that period is already in the list.
			orgAccountingPeriodses.add(new OrgAccountingPeriods(
					new OrgAccountingPeriodsId(orgAccountingPeriods.getId()
							.getOrgRoadmark(), Integer.parseInt(servicePeriodFrom))));
		}
		return orgAccountingPeriodses;
	}

	/**
	 * Method: <code>getCloseServicePeriods</code> Returns all closed accounting
	 * periods for all roads in the list
	 * 
	 * @param : none
	 * 
	 * @return : List<OrgAccountingPeriods>
	 */

	public List<OrgAccountingPeriods> getCloseServicePeriods() {
		// Unlike the open lookup, no extra prior month is added here.
		List<OrgAccountingPeriods> orgAccountingPeriodses = new ArrayList<OrgAccountingPeriods>();
		for (String road: roadList) {
			orgAccountingPeriodses.addAll(serviceMonthEventsDao.getClosedServicePeriods(road));
		}
		return orgAccountingPeriodses;

	}

	/**
	 * Method: <code>executeCycleProcessorRLOtoRMT</code> executes the non
	 * standard cycle processor for RLO to RMT loaded half cycles
	 * 
	 * @param List<OrgAccountingPeriods>orgAccountingPeriodsList
	 * 
	 * @return : void
	 */

	public void executeCycleProcessorRLOtoRMT(
			List<OrgAccountingPeriods> orgAccountingPeriodsList) {
		// A null list throws at size(); periods are processed one by one, and an exception in one
		// stops all later ones.
		log.info(">>>>>>>>>> orgAccountingPeriodses executeCycleProcessorRLOtoRMT "
						+ orgAccountingPeriodsList.size());
		for (OrgAccountingPeriods orgAccountingPeriodse : orgAccountingPeriodsList) {
			log.info(">>>>>>>>>> getAccountingPeriod"
							+ orgAccountingPeriodse.getId()
									.getAccountingPeriod());
			log.info(">>>>>>>>>> getOrgRoadmark"
					+ orgAccountingPeriodse.getId().getOrgRoadmark());
			saveNonstandardCycleRLOtoRMT(orgAccountingPeriodse);
		}
	}

	/**
	 * Method: <code>saveNonstandardCycleRLOtoRMT</code> create and saves the
	 * non standard cycle processor for RLO to RMT loaded half cycles
	 * 
	 * @param OrgAccountingPeriods
	 *            orgAccountingPeriodse
	 * 
	 * @return : void
	 */

	private void saveNonstandardCycleRLOtoRMT(
			OrgAccountingPeriods orgAccountingPeriodse) {
		// Template for the query: start event RLO with car status "L", end event RMT with status
		// "E", and both active statuses "Y".
		LocalTraffic localTraffic = new LocalTraffic();
		localTraffic.setOrgRoadmark(orgAccountingPeriodse.getId()
				.getOrgRoadmark());
		localTraffic.setAllowPeriod(orgAccountingPeriodse.getId()
				.getAccountingPeriod());
		localTraffic.setStartEvent("RLO");
		localTraffic.setEndEvent("RMT");
		localTraffic.setStartEventCarStatus("L");
		localTraffic.setEndEventCarStatus("E");
		localTraffic.setStartEventActiveStatus("Y");
		localTraffic.setEndEventActiveStatus("Y");
		
        // Only road TRRA uses the configured filter lists; a null roadmark throws here.
        if (localTraffic.getOrgRoadmark().equals("TRRA")) {
    		// Needs more than one element: a null, empty or one-element list gets a placeholder
    		// one-element array with a null flag, while a list that is used sets the flag to
    		// "yes".
    		if (rLORMTpatronsStartList != null && rLORMTpatronsStartList.length > 1) {
    			localTraffic.setPatronsStartList(rLORMTpatronsStartList);
    			localTraffic.setPatronsStartListFlag("yes");
	       		} else {
	       			String [] temp = new String[]{""};
	       			localTraffic.setPatronsStartList(temp);
	       			localTraffic.setPatronsStartListFlag(null);
	       		}
    		if (rLORMTstccStartList != null && rLORMTstccStartList.length > 1) {
    			localTraffic.setStccStartList(rLORMTstccStartList);
    			localTraffic.setStccStartListFlag("yes");
    		} else {
    			String [] temp = new String[]{""};
    			localTraffic.setStccStartList(temp);
    			localTraffic.setStccStartListFlag(null);
    		}
    		
    		if (rLORMTpatronsEndList != null && rLORMTpatronsEndList.length > 1) {
    			localTraffic.setPatronsEndList(rLORMTpatronsEndList);
    			localTraffic.setPatronsEndListFlag("yes");
    		} else {
    			String [] temp = new String[]{""};
    			localTraffic.setPatronsEndList(temp);
    			localTraffic.setPatronsEndListFlag(null);
    		}
			        		
    		if (rLORMTstccEndList != null && rLORMTstccEndList.length > 1) {
    			localTraffic.setStccEndList(rLORMTstccEndList);
    			localTraffic.setStccEndListFlag("yes");
    		} else {
    			String [] temp = new String[]{""};
    			localTraffic.setStccEndList(temp);
    			localTraffic.setStccEndListFlag(null);
       		}
        } else {
			localTraffic.setPatronsStartList(new String[]{""});
			localTraffic.setPatronsStartListFlag(null);
			localTraffic.setStccStartList(new String[]{""});
			localTraffic.setStccStartListFlag(null);
			localTraffic.setPatronsEndList(new String[]{""});
			localTraffic.setPatronsEndListFlag(null);
			localTraffic.setStccEndList(new String[]{""});
			localTraffic.setStccEndListFlag(null);
        }	
		// Finds cycles matching the template and saves them all; nothing is deleted here, so
		// clearing earlier records is left to executeCyclePreProcessor.
		List<LocalTraffic> localTrafficList = nonstandardCycleProcessorDao
				.getNonstandardCycle(localTraffic);
		log.info(">>>>>>>>>> localTrafficList" + localTrafficList.size());
		nonstandardCycleProcessorDao.saveNonstandardCycle(localTrafficList);
	}

	/**
	 * Method: <code>executeCycleProcessorRMTtoPAC</code> executes the non
	 * standard cycle processor for RMT to PAC empty movement
	 * 
	 * @param List<OrgAccountingPeriods>orgAccountingPeriodsList
	 * 
	 * @return : void
	 */

	public void executeCycleProcessorRMTtoPAC(
			List<OrgAccountingPeriods> orgAccountingPeriodsList) {
		// Same per-period loop as the RLO to RMT run; a null list throws at size().
		log.info(">>>>>>>>>> orgAccountingPeriodses executeCycleProcessorRMTtoPAC"
				+ orgAccountingPeriodsList.size());
		for (OrgAccountingPeriods orgAccountingPeriodse : orgAccountingPeriodsList) {
			log.info(">>>>>>>>>> getAccountingPeriod    "
							+ orgAccountingPeriodse.getId()
									.getAccountingPeriod());
			log.info(">>>>>>>>>> getOrgRoadmark         "
					+ orgAccountingPeriodse.getId().getOrgRoadmark());
			saveNonstandardCycleRMTtoPAC(orgAccountingPeriodse);
		}
	}

	/**
	 * Method: <code>saveNonstandardCycleRMTtoPAC</code> create and saves the
	 * non standard cycle processor for RMT to PAC empty movement
	 * 
	 * @param OrgAccountingPeriods
	 *            orgAccountingPeriodse
	 * 
	 * @return : void
	 */

	private void saveNonstandardCycleRMTtoPAC(
			OrgAccountingPeriods orgAccountingPeriodse) {
		// Template: start event RMT and end event PAC, both with car status "E" and active status
		// "Y".
		LocalTraffic localTraffic = new LocalTraffic();
		
		localTraffic.setOrgRoadmark(orgAccountingPeriodse.getId()
				.getOrgRoadmark());
		localTraffic.setAllowPeriod(orgAccountingPeriodse.getId()
				.getAccountingPeriod());
		localTraffic.setStartEvent("RMT");
		localTraffic.setEndEvent("PAC");
		localTraffic.setStartEventCarStatus("E");
		localTraffic.setEndEventCarStatus("E");
		localTraffic.setStartEventActiveStatus("Y");
		localTraffic.setEndEventActiveStatus("Y");
        // Same TRRA-only, more-than-one-element rule as the RLO to RMT run, but with the RMT to
        // PAC lists.
        if (localTraffic.getOrgRoadmark().equals("TRRA")) {
    		if (rMTPACpatronsStartList != null && rMTPACpatronsStartList.length > 1) {
    			localTraffic.setPatronsStartList(rMTPACpatronsStartList);
    			localTraffic.setPatronsStartListFlag("yes");
	       		} else {
	       			String [] temp = new String[]{""};
	       			localTraffic.setPatronsStartList(temp);
	       			localTraffic.setPatronsStartListFlag(null);
	       		}
    		if (rMTPACstccStartList != null && rMTPACstccStartList.length > 1) {
    			localTraffic.setStccStartList(rMTPACstccStartList);
    			localTraffic.setStccStartListFlag("yes");
    		} else {
    			String [] temp = new String[]{""};
    			localTraffic.setStccStartList(temp);
    			localTraffic.setStccStartListFlag(null);
    		}
    		
    		if (rMTPACpatronsEndList != null && rMTPACpatronsEndList.length > 1) {
    			localTraffic.setPatronsEndList(rMTPACpatronsEndList);
    			localTraffic.setPatronsEndListFlag("yes");
    		} else {
    			String [] temp = new String[]{""};
    			localTraffic.setPatronsEndList(temp);
    			localTraffic.setPatronsEndListFlag(null);
    		}
    			        		
    		if (rMTPACstccEndList != null && rMTPACstccEndList.length > 1) {
    			localTraffic.setStccEndList(rMTPACstccEndList);
    			localTraffic.setStccEndListFlag("yes");
    		} else {
    			String [] temp = new String[]{""};
    			localTraffic.setStccEndList(temp);
    			localTraffic.setStccEndListFlag(null);
       		}
        } else {
			localTraffic.setPatronsStartList(new String[]{""});
			localTraffic.setPatronsStartListFlag(null);
			localTraffic.setStccStartList(new String[]{""});
			localTraffic.setStccStartListFlag(null);
			localTraffic.setPatronsEndList(new String[]{""});
			localTraffic.setPatronsEndListFlag(null);
			localTraffic.setStccEndList(new String[]{""});
			localTraffic.setStccEndListFlag(null);
       }
		// Matching cycles are saved without the size log used by the RLO to RMT run.
		List<LocalTraffic> localTrafficList = nonstandardCycleProcessorDao
				.getNonstandardCycle(localTraffic);
		nonstandardCycleProcessorDao.saveNonstandardCycle(localTrafficList);
	}

	/**
	 * Method: <code> executeCyclePreProcessor </code>
	 * 
	 * Delete all non standard cycle processor records in the nonstandard table
	 * 
	 * @param : List<OrgAccountingPeriods> orgAccountingPeriodsList
	 * 
	 * @return : none
	 */

	public void executeCyclePreProcessor(
			List<OrgAccountingPeriods> orgAccountingPeriodsList) {
		// For each period, a template carrying only the roadmark and the period is passed to
		// deleteAll. No event, status or list fields are set, so the DAO decides what that
		// template matches.
		for (OrgAccountingPeriods orgAccountingPeriodse : orgAccountingPeriodsList)
		{
			log
					.info(">>>>>>>>>> getAccountingPeriod"
							+ orgAccountingPeriodse.getId()
									.getAccountingPeriod());
			LocalTraffic localTraffic = new LocalTraffic();
			localTraffic.setOrgRoadmark(orgAccountingPeriodse.getId()
					.getOrgRoadmark());
			localTraffic.setAllowPeriod(orgAccountingPeriodse.getId()
					.getAccountingPeriod());
			nonstandardCycleProcessorDao.deleteAll(localTraffic);
		}
	}

}
