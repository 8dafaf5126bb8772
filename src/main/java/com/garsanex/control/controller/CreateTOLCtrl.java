/*
 * Command-line entry point for TOL creation on the TOLMessageService bean. Based on its arguments,
 * it either creates TOLs for the listed equipment or does the full run: the general pass followed
 * by the non-command-customer pass. On failure it logs, tries to mail the error text and then
 * rethrows wrapped.
 */
package com.garsanex.control.controller;

import com.garsanex.control.model.Equip;
import com.garsanex.control.service.TrainMessageService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class CreateTOLCtrl {
	/**
	 * Logs under a fixed category name rather than this class, so log4j settings for that category
	 * govern its output.
	 */
	private static Logger logger=Logger.getLogger("com.controller.trainMessageService");

	public static void main(String[] args) {
		try {
			String configFileName = "none";
			configFileName = System.getProperty("log.configuration", configFileName);
			// Skips log4j configuration entirely when the property is unset.
			if(!configFileName.equals("none")) {
				 PropertyConfigurator.configure(configFileName);
			}
		   			
			ApplicationContext  appCtx=new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
			TrainMessageService controlService=(TrainMessageService) appCtx.getBean("TOLMessageService");

			// With no arguments, control goes to the else branch, which does the same full run as
			// the null case below.
			if(args != null && args.length > 0) {
				// The arguments are converted to equipment. A non-empty list means a per-car run,
				// null means the full run, and an empty non-null list means nothing runs at all.
				ArrayList<Equip>	equipments = Util.StringToEquipment(args);
				if (equipments!= null && equipments.size()>0) {
					controlService.executeCreateTOLByCar(equipments);
				} else if(equipments == null) {
		          logger.info("Create TOL Process Started- OLD");
                  controlService.executeCreateTOL();
		           logger.info("Create TOL Process completed- OLD");
		        //NON COMMAND CUSTOMER
				logger.info("NON-COMMAND TOL PROCESS STARTED");
				// The non-command pass receives the original arguments even though they yielded no
				// equipment.
				controlService.executeCreatTOLNonCommandCust(args);
				logger.info("NON-COMMAND TOL PROCESS COMPLETED");
		        
				}	     
			} else {
		    	 logger.info("Create TOL Process Started- OLD");
                 controlService.executeCreateTOL();
		           logger.info("Create TOL Process completed- OLD");
		           //NON COMMAND CUSTOMER
				   logger.info("NON-COMMAND TOL PROCESS STARTED");
				   controlService.executeCreatTOLNonCommandCust(args);
				   logger.info("NON-COMMAND TOL PROCESS COMPLETED");
			}	
		} catch ( Exception ex) {       	
			logger.error( "Application Error",ex);
			try {
				// A mail failure is ignored, so the exception rethrown below is still the original
				// one.
				Util.sendMail("CreateTOL  Process ERROR", ex.toString());
			} catch (Exception e) {
				//donot do any thing if exeception       				
			}
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team",ex);
		}

	}		

}
