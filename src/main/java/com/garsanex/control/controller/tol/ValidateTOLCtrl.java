/*
 * Command-line job that runs the TOL validator through the TOLMessageService bean and ignores its
 * arguments. On failure it logs the error, mails it through the generalMailService bean and
 * rethrows it as a RuntimeException.
 */
package com.garsanex.control.controller.tol;

import com.garsanex.control.service.MailService;
import com.garsanex.control.service.TrainMessageService;
import com.garsanex.control.util.ControlGlobalConst;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Validate TOL events
 */
public class ValidateTOLCtrl {
	private static Logger logger = Logger.getLogger("com.controller.trainMessageService");
    
	public static void main(String[] args) {
		try {
			String configFileName = "none";
			configFileName = System.getProperty("log.configuration", configFileName);
			if(!configFileName.equals("none"))
			    PropertyConfigurator.configure(configFileName);
			
			ApplicationContext springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
			TrainMessageService trainMessageService = (TrainMessageService) springContext.getBean("TOLMessageService");
			
			trainMessageService.executeTOLValidator();
						
		} catch (Exception e) {
			logger.error("Application Error", e);
			// The context from the try block is out of scope here, so a new one is built to reach
			// the mail bean. If that build or the mail fails, its exception leaves main instead of
			// the RuntimeException below.
			ApplicationContext  springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
			MailService generalMailService = (MailService) springContext.getBean("generalMailService");
			generalMailService.sendMailMessage("ValidateTOLCtrl Error", e.toString());
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team", e);
		}
	}
	
}
