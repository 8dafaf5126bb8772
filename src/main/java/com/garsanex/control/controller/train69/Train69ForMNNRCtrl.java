/*
 * Command-line launcher that loads the Spring context, fetches train69Service and runs its MNNR
 * step once, ignoring any arguments. Failures are logged and rethrown as a RuntimeException.
 */
package com.garsanex.control.controller.train69;

import com.garsanex.control.service.Train69Service;
import com.garsanex.control.util.ControlGlobalConst;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class Train69ForMNNRCtrl {
	
	/**
	 * Output from this launcher goes to the Train69DDCTCycleCtrl logger category, so it follows
	 * that category's log settings.
	 */
	private static final Logger logger = Logger.getLogger(Train69DDCTCycleCtrl.class);
	
	
	public static void main(String[] args) {
		try{
			String configFileName = "none";
	        configFileName = System.getProperty("log.configuration", configFileName);
	        if (!configFileName.equals("none")) {
	            PropertyConfigurator.configure(configFileName);
	        }
	        
	        // If the bean named train69Service is missing or has another type, an exception is
	        // raised and handled by the catch block.
	        ApplicationContext springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
			Train69Service train69Service = (Train69Service)springContext.getBean("train69Service");		
			
			train69Service.executeTrain69ForMNNRCtrl();
			
			return;
			
			
		}catch (Exception ex) {			
			logger.error("Application Error", ex);
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team", ex);
		}		
	}
	
}
