/*
 * Command-line entry point that configures log4j when the log.configuration property names a file.
 * It builds the Spring context from ControlGlobalConst.paths and runs the train 28 TOL processing
 * step once, ignoring any arguments.
 */
package com.garsanex.control.controller;

import com.garsanex.control.service.Train28Service;
import com.garsanex.control.util.ControlGlobalConst;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class Train28TOLProcessorCtrl {

	private static final Logger logger = Logger
			.getLogger("com.train28.controller");

	public static void main(String[] args) {
		try {
			String configFileName = System.getProperty("log.configuration", "none");
			if (!configFileName.equals("none")) {
				PropertyConfigurator.configure(configFileName);
			}
			ApplicationContext springContext = new ClassPathXmlApplicationContext(
					ControlGlobalConst.paths);
			Train28Service train28Service = (Train28Service) springContext
					.getBean("train28Service");
			train28Service.executeTrain28TOLProcessor();
		} catch (Exception e) {
			// Only the message is logged, with no stack trace, before the wrapped rethrow
			// propagates out of main.
			logger.error("Application Error " + e.getMessage());
			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team",
					e);
		}
	}
}
