/*
 * Sends one fixed completion mail through the processorEndMailService bean, with the current time
 * in the body formatted as year-month-day hours:minutes:seconds. On any failure it logs the error,
 * then sends an error mail through the static Util helper rather than the Spring bean. It then
 * rethrows the exception wrapped in a RuntimeException, so the run ends in failure.
 */
package com.garsanex.control.controller.mail;

import com.garsanex.control.service.MailService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import java.util.Date;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Mailing Application 
 */

public class MailSendingCtrl {
	private static Logger logger = Logger.getLogger(MailSendingCtrl.class);

	public static void main(String[] args) {
		try{

			String configFileName="none";
			configFileName = System.getProperty("log.configuration", configFileName);
			PropertyConfigurator.configure(configFileName);

			ApplicationContext springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
			
			MailService processorEndMailService = (MailService)springContext.getBean("processorEndMailService");
			
			logger.info("MailSendingCtrl Start ");
			processorEndMailService.sendMailMessage("Daily Control Processes Completed", "Daily Control Processes Completed - Time Finished = " + Util.date_to_String_format(new Date(),"yyyy-MM-dd HH:mm:ss"));
			logger.info("MailSendingCtrl completed ");
		
		}
		catch( Exception e ){
			logger.error( "Application Error", e );
		    Util.sendMail(" MailSendingCtrl Process error", e.toString());
		    throw new RuntimeException("Error in MailSendingCtrl process, nothing saved to database,Please contact Control Team",e); 
		}
	}
	
}
