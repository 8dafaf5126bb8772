/*
 * Command-line entry point that runs the non-command haulage routine of the carHireEventService
 * bean with its raw arguments. On failure it logs, tries to mail the error text, and then rethrows
 * wrapped whether or not the mail was sent.
 */
package com.garsanex.control.controller;

import com.garsanex.control.service.CarHireEventService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class NonCMDSuppressHaulageCtrl {
	private static Logger logger = Logger.getLogger(NonCMDSuppressHaulageCtrl.class);
	public static void main(String[] args) {

			// This is logged before log4j is configured, so it uses whatever logging setup exists
			// at that point.
			logger.info(" NonCommandHaulageCtrl Process Starting ....");
			try {
				String configFileName = "none";
				configFileName = System.getProperty("log.configuration", configFileName);
				// Configuration is skipped when the property is unset.
				if(!configFileName.equals("none")) {
					 PropertyConfigurator.configure(configFileName);
				}
				ApplicationContext appCtx = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
				CarHireEventService controlService=(CarHireEventService) appCtx.getBean("carHireEventService");
				controlService.executeNonCommandHaulage(args);
				logger.info(" NonCommandHaulageCtrl Process Completed ....");	
			} catch (Exception ex) {   
				logger.error("Application Error", ex);
				try {			 
					// Any argument adds a (Thru Web) suffix to the mail subject.
					Util.sendMail("NonCommandHaulageCtrl  Process ERROR"+ ( (args!=null && args.length>0)? "(Thru Web)":""),ex.toString());	
				}catch (Exception e) {							
					logger.error("Email Error", e);
					
				}
				// The original exception stays attached as the cause.
				throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team",ex);
			} 

	}

}
