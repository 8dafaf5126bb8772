/*
 * Command-line entry point that configures log4j from the log.configuration property, builds the
 * Spring context from ControlGlobalConst.paths and asks the train 2 service bean to save its
 * message.
 */
package com.garsanex.control.controller;

import com.garsanex.control.service.Train2Service;
import com.garsanex.control.util.ControlGlobalConst;

import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class Train2Ctrl {


	public static void main(String[] args) {
		try {
			/* Load log4j */
			String configFileName = "none";
			configFileName = System.getProperty("log.configuration",
					configFileName);
			// This runs unconditionally, so with the property unset log4j receives the default
			// name "none".
			PropertyConfigurator.configure(configFileName);
			ApplicationContext springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
			Train2Service train2Service = (Train2Service) springContext.getBean("train2Service"); //initialize train 2 service
			train2Service.saveMessage();
			return;
		} catch (Exception e) {
			// No stack trace is printed here; it travels only as the cause of the wrapped
			// exception.
			System.out.println("Application Error " + e.getMessage());
			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team",
					e);
		}
	}
	

}
