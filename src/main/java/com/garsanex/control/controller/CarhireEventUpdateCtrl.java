/*
 * Command-line entry point that configures log4j, builds the shared Spring context and runs the
 * car-events update batch of the controlService bean, ignoring its arguments. Any exception is
 * logged and then rethrown wrapped in a RuntimeException.
 */
package com.garsanex.control.controller;

import com.garsanex.control.service.ControlService;
import com.garsanex.control.util.ControlGlobalConst;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class CarhireEventUpdateCtrl {
	private static Logger logger = Logger.getLogger(CarhireEventUpdateCtrl.class);
	public static void main(String[] args) {
		try {	
			String configFileName = "none";
			// An unset property leaves the literal name none for log4j.
			configFileName = System.getProperty("log.configuration", configFileName);
			PropertyConfigurator.configure(configFileName);
			ApplicationContext appCtx = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
			ControlService controlService=(ControlService) appCtx.getBean("controlService");
			controlService.executeCarEventsUpdateBatch();
					
		} catch (Exception ex) {   
			logger.error("Application Error", ex);
			
			// The original exception stays attached as the cause, so the failure escapes main with
			// its full trace.
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team",ex);
		} 
	}
}
