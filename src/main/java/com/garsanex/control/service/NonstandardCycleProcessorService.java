/*
 * Declares a nonstandard cycle pipeline whose pre-processor and two processors each take a list of
 * open service periods, which getOpenServicePeriods can supply; getCloseServicePeriods returns the
 * closed ones.
 */
package com.garsanex.control.service;

import com.garsanex.control.model.OrgAccountingPeriods;

import java.util.List;

/**
 * 
 * Cycle processor service
 * 
 */
public interface NonstandardCycleProcessorService {
	
	public void executeCycleProcessorRLOtoRMT(List<OrgAccountingPeriods> openServicePeriods);
	
	public void executeCycleProcessorRMTtoPAC(List<OrgAccountingPeriods> openServicePeriods);

	public void executeCyclePreProcessor(List<OrgAccountingPeriods> openServicePeriods);
	
	public List<OrgAccountingPeriods> getOpenServicePeriods();
	
	public List<OrgAccountingPeriods> getCloseServicePeriods();
	
}
