/*
 * Command-line entry point for train 28 processing. It configures log4j when a file is named,
 * builds the Spring context from ControlGlobalConst.paths and calls the train28Service bean.
 * Arguments, when given, are parsed into equipment records so that only those cars are processed.
 * With no arguments, the full processor runs.
 */
package com.garsanex.control.controller;

import com.garsanex.control.model.Equip;
import com.garsanex.control.service.Train28Service;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class Train28ProcessorCtrl {

	private static final Logger logger = Logger
			.getLogger("com.train28.controller");
	
	
	public static void main(String[] args) {
		/*TRAIN28PROCESSING Controller*/
		try {
			/* Load log4j */
			String configFileName = "none";
			configFileName = System.getProperty("log.configuration",
					configFileName);
			// Log4j is configured only when the log.configuration property names a file; the
			// default "none" skips it.
			if (!configFileName.equals("none")) {
				PropertyConfigurator.configure(configFileName);
			}
			ApplicationContext springContext = new ClassPathXmlApplicationContext(
					ControlGlobalConst.paths);
			Train28Service train28Service = (Train28Service) springContext
					.getBean("train28Service"); // initialize train 28 service

			if (args != null && args.length > 0) {
				ArrayList<Equip> equipments = Util
						.StringToEquipmentAndServicePeriod(args);
				
				if (equipments != null && equipments.size() > 0) {
					train28Service.executeTrain28ProcessorByCar(equipments);
				} else if (equipments == null) {
					train28Service.executeTrain28Processor();
				}
			} else {
				train28Service.executeTrain28Processor();
			}

			return;
		} catch (Exception e) {
			// Any failure is logged and printed, then rethrown wrapped so it propagates out of
			// main.
			logger.error("Application Error " + e.getMessage());
			e.printStackTrace();
			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team",
					e);
		}
	}
	
}
