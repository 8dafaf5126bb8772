/*
 * Command-line entry point that configures log4j when a file is named, builds the Spring context
 * and drives the train69Service bean in repeated passes. Each pass returns how many messages it
 * processed. Whether the passes cover the cars parsed from the arguments or all messages, the loop
 * ends only when a pass returns zero or less.
 */
package com.garsanex.control.controller;

import com.garsanex.control.model.Equip;
import com.garsanex.control.service.Train69Service;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class Train69ProcessorCtrl {
	private static final Logger logger = Logger.getLogger(Train69ProcessorCtrl.class);
    
	public static void main(String[] args) throws Exception {
		try {
			/* Load log4j */
			String configFileName = "none";
			configFileName = System.getProperty("log.configuration", configFileName);
			if (!configFileName.equals("none")) 
				PropertyConfigurator.configure(configFileName);
			
			ApplicationContext springContext = new ClassPathXmlApplicationContext(
					ControlGlobalConst.paths);
			Train69Service train69Service = (Train69Service) springContext
					.getBean("train69Service"); // initialize train 69 service
			// Holds the count from the latest pass and is overwritten by each call inside the
			// loops.
			int num_of_msg_processed = 0;
			if (args != null && args.length > 0) {
				ArrayList<Equip> equipments = Util.StringToEquipmentAndServicePeriod(args);
				if (equipments != null && equipments.size() > 0){
					/* If there are more messages than process batch, keep processing until there no message to process*/
					do{
						num_of_msg_processed = train69Service.executeTrain69ProcessorByCar(equipments);
					}while (num_of_msg_processed > 0); 
				
				}	
				else if (equipments == null){
					// A null parse result runs the full processor, the same loop used when there
					// are no arguments; an empty list runs nothing.
					do{
						num_of_msg_processed = train69Service.executeTrain69Processor();
					}while (num_of_msg_processed > 0);
				}	
			} else{
				do{
					num_of_msg_processed = train69Service.executeTrain69Processor();
				} while (num_of_msg_processed > 0);
			}
			
		}catch (Exception e) {
			// Errors are logged with their stack trace and mailed before the wrapped rethrow.
			logger.error("Application Error ", e); 
			Util.sendMail("  Train69ProcessorCtrl  Processs ERROR  " , e.toString());
			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team", e);
		}
	}
    
}
