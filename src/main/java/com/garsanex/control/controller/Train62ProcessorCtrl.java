/*
 * Command-line entry point for train 62 processing. It configures log4j when a file is named,
 * builds the Spring context and calls the train69Service bean once. The processing covers either
 * the cars parsed from the arguments or, with no arguments, everything.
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

public class Train62ProcessorCtrl {
	private static final Logger logger = Logger.getLogger(Train62ProcessorCtrl.class);
    
	public static void main(String[] args) throws Exception {
		try {
			/* Load log4j */
			String configFileName = "none";
			configFileName = System.getProperty("log.configuration", configFileName);
			if (!configFileName.equals("none")) 
				PropertyConfigurator.configure(configFileName);
			
			ApplicationContext springContext = new ClassPathXmlApplicationContext(
					ControlGlobalConst.paths);
			// The train 62 methods are called on the train69Service bean, which is also used by
			// Train69ProcessorCtrl.
			Train69Service train69Service = (Train69Service) springContext
					.getBean("train69Service"); // initialize train 62 service

			if (args != null && args.length > 0) {
				ArrayList<Equip> equipments = Util.StringToEquipmentAndServicePeriod(args);
				logger.info(equipments);
				// A parsed but empty list falls through both branches and nothing is processed,
				// while a null result triggers the full run.
				if (equipments != null && equipments.size() > 0)
					train69Service.executeTrain62ProcessorByCar(equipments);
				else if (equipments == null)
					train69Service.executeTrain62Processor();
			} else
				train69Service.executeTrain62Processor();
			
			
		}catch (Exception e) {
			// Before rethrowing, the error is logged with its stack trace and mailed through
			// Util.sendMail.
			logger.error("Application Error ", e); 
			Util.sendMail("  Train62ProcessorCtrl  Processs ERROR  " , e.toString());
			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team", e);
		}
	}
    
}
