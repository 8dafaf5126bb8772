package com.garsanex.control.service;

/**
 * A single entry point that takes no arguments and returns nothing.
 */
public interface Train50Service {
	
	/**
	 * This methods will process the Train50 records 
	 * which do not have any active Bad Order event
	 */
	public void executeTrain50Processor();
}
