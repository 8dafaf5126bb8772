/*
 * Command-line launcher that loads the Spring context and runs the Train II verification in
 * train69Service once, writing start and end lines around the call. Errors are logged and rethrown
 * as a RuntimeException, so main does not return normally.
 */
package com.garsanex.control.controller.train69;

import com.garsanex.control.service.Train69Service;
import com.garsanex.control.util.ControlGlobalConst;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class TrainIIVerificationCtrl {
	
	/**
	 * Log lines are recorded under the Train69DDCTCycleCtrl category rather than this class's
	 * name.
	 */
	private static final Logger logger = Logger.getLogger(Train69DDCTCycleCtrl.class);
	
	
	public static void main(String[] args) {
		try{
			String configFileName = "none";
	        configFileName = System.getProperty("log.configuration", configFileName);
	        if (!configFileName.equals("none")) {
	            PropertyConfigurator.configure(configFileName);
	        }
	        
	        ApplicationContext springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
			Train69Service train69Service = (Train69Service)springContext.getBean("train69Service");		
			logger.info("TrainIIVerificationCtrl Start ");
			train69Service.executeTrainIIVerification();
			// This line is written only when the verification returns normally; otherwise the
			// catch block logs the error instead.
			logger.info("TrainIIVerificationCtrl end ");
			return;
			
			
		}catch (Exception ex) {			
			logger.error("Application Error", ex);
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team", ex);
		}		
	}
	
}
