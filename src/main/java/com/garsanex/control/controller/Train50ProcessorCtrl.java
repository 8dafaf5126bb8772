/*
 * Command-line entry point that configures log4j, builds the Spring context from
 * ControlGlobalConst.paths and runs the train 50 processing step once through the train50Service
 * bean; arguments are ignored.
 */
package com.garsanex.control.controller;

import com.garsanex.control.service.Train50Service;
import com.garsanex.control.util.ControlGlobalConst;

import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class Train50ProcessorCtrl {
	
	public static void main(String[] args) {
		try {
			/* Load log4j */
			String configFileName = "none";
			configFileName = System.getProperty("log.configuration",
					configFileName);
			// There is no "none" check here, so an unset property still reaches configure.
			PropertyConfigurator.configure(configFileName);
			ApplicationContext springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
			Train50Service train50Service = (Train50Service) springContext.getBean("train50Service"); //initialize train 50 service
			train50Service.executeTrain50Processor();
			return;
		} catch (Exception e) {
		    // The stack trace and message are printed before the wrapped rethrow propagates out of
		    // main.
		    e.printStackTrace();
        	System.out.println(" Application Error  " + e.getMessage());
			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team",
					e);
		}
	}


}
