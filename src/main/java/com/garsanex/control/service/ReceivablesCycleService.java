package com.garsanex.control.service;

import org.apache.log4j.Logger;

public interface ReceivablesCycleService {
	
	/**
	 * This method will be used to execute the processing of rev cycles.
	 */
	
	
	public void executeReceivableCycleProcessor(String[] args, Logger log);
	
	
	
	public void executeReceivableInactivator(String[] args, Logger log);
	
	
	/**
	 * A no-argument inactivator, alongside the overload that takes arguments and a log4j Logger.
	 */
	public void executeReceivableInactivator();
	
	
	public void executeEquipNotInFleetCtrl();



}
