/*
 * Command-line entry point that configures log4j, builds the shared Spring context and runs the
 * on-hand processor of the serviceMonthEventsService bean, ignoring its arguments. Failures are
 * logged and then rethrown wrapped.
 */
package com.garsanex.control.controller;

import com.garsanex.control.service.ServiceMonthEventsService;
import com.garsanex.control.util.ControlGlobalConst;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class OnHandProcessorCtrl {
	
	private static Logger logger = Logger.getLogger(OnHandProcessorCtrl.class);
	public static void main(String[] args) {
	
		 
		try {	
			String configFileName = "none";
			// An unset property leaves the literal name none for log4j.
			configFileName = System.getProperty("log.configuration", configFileName);
			PropertyConfigurator.configure(configFileName);
			ApplicationContext appCtx = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
			// A missing bean, or a bean of another type, throws here and is caught below.
			ServiceMonthEventsService serviceMonthEventsService=(ServiceMonthEventsService) appCtx.getBean("serviceMonthEventsService");
			serviceMonthEventsService.executeOnhandProcessor();
					
		} catch (Exception ex) {   
			logger.error("Application Error", ex);
			// Rethrowing lets the failure escape main rather than ending quietly.
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team",ex);
		} 
		
	}
}
