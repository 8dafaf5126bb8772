package com.garsanex.control.controller;

import com.garsanex.control.service.TrainMessageService;
import com.garsanex.control.util.ControlGlobalConst;

import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Entry point for the train 69 message import; arguments are not read.
 */
public class Train69Ctrl {
    public static void main(String[] args) {
		try {
			/* Load log4j */
			String configFileName = "none";
			configFileName = System.getProperty("log.configuration",
					configFileName);
			// This is applied even when log.configuration is unset, passing "none" as the file
			// name.
			PropertyConfigurator.configure(configFileName);
			ApplicationContext springContext = new ClassPathXmlApplicationContext(
					ControlGlobalConst.paths);
			TrainMessageService controlService  = (TrainMessageService) springContext
					.getBean("Train69MessageService");
			controlService.executeTrain69MessageImporter();

		} catch (Exception e) {
			System.out.println("Application Error " + e.getMessage());
			e.printStackTrace();
			// An exception escaping main gives the launcher a non-zero exit status.
			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team",
					e);
		}
	}
}
