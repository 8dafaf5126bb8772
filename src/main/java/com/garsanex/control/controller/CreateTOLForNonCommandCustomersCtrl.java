/*
 * Command-line entry point that runs the non-command-customer TOL pass on the TOLMessageService
 * bean with its raw arguments. A failure is logged and mailed but not rethrown, so main returns
 * normally whether or not the pass succeeded.
 */
package com.garsanex.control.controller;

import com.garsanex.control.service.TrainMessageService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class CreateTOLForNonCommandCustomersCtrl {
	private static Logger logger = Logger.getLogger(CreateTOLForNonCommandCustomersCtrl.class);
	public static void main(String[] args) {
		try {	
			// This runs before log4j is configured below, so it uses whatever logging setup exists
			// at that moment.
			logger.info(" CreateTOLForNonCommandCustomersCtrl Process Starting ....");
			String configFileName = "none";
			configFileName = System.getProperty("log.configuration", configFileName);
			// Configuration is skipped when the property is unset.
			if(!configFileName.equals("none")) {
				 PropertyConfigurator.configure(configFileName);
			}
			ApplicationContext appCtx = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
			TrainMessageService controlService=(TrainMessageService) appCtx.getBean("TOLMessageService");
			controlService.executeCreatTOLNonCommandCust(args);	
			logger.info(" CreateTOLForNonCommandCustomersCtrl Process Completed ....");	
		} catch (Exception ex) {   
			logger.error("Application Error", ex);
			try {			 
				// The mail subject gains a (Thru Web) suffix whenever any argument was given.
				Util.sendMail("CreateTOLForNonCommandCustomersCtrl  Process ERROR"+ ( (args!=null && args.length>0)? "(Thru Web)":""),ex.toString());	
			}catch (Exception e) {							
				// A mail failure is only logged and does not change how main ends.
				logger.error("Mail  Error" + e.getMessage(), e);
			}
		} 
	}
}
