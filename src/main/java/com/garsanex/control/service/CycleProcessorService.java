/*
 * Declares cycle processing in three stages (processing, calculation and inactivation), each
 * offered for all roads or for one road passed as pRoad. Variants for the process execution screen
 * take String[] arguments and a caller-supplied log4j Logger. getRoadList yields road strings that
 * can feed the single-road overloads.
 */
package com.garsanex.control.service;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 
 * Cycle processor service.
 * 
 */

public interface CycleProcessorService {
	
	public List<String> getRoadList();
	
	public void executeCycleProcessor();

	public void executeCycleProcessor(String pRoad);

	public void executeCycleProcessorCalc();
	
	public void executeCycleProcessorCalc(String pRoad);
	
	/**
	 * Only the inactivator stage declares a checked Exception, so its callers must catch or
	 * rethrow it.
	 */
	public void executeCycleProcessorInactivator() throws Exception;

	public void executeCycleProcessorInactivator(String pRoad) throws Exception;
	
	public void executeCycleInactivatorProcessForProcessExeScreen(String[] args, Logger log);

	public void executeCycleProcessorCalcForProcessExeScreen(String[] args, Logger log);

	public void executeCycleProcessForProcessExeScreen(String[] args, Logger log);

}
