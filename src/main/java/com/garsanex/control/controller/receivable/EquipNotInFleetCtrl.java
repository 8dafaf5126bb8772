/*
 * Looks up the receivables cycle service in the Spring context and makes one call to its
 * equipment-not-in-fleet step, logging before and after the call. On failure it logs the error and
 * sends an error mail through the static Util helper with the exception text. It then rethrows the
 * exception wrapped in a RuntimeException, so a failed run ends with an exception.
 */
package com.garsanex.control.controller.receivable;

import com.garsanex.control.service.ReceivablesCycleService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * To process the EquipNotInFleetCtrl
 */

public class EquipNotInFleetCtrl {
	private static Logger logger = Logger.getLogger(EquipNotInFleetCtrl.class);

	public static void main(String[] args) {
		try{

			String configFileName="none";
			configFileName = System.getProperty("log.configuration", configFileName);
			PropertyConfigurator.configure(configFileName);

			ApplicationContext springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
			
			ReceivablesCycleService receivablesCycleService = (ReceivablesCycleService)springContext.getBean("receivablesCycleService");
			
			logger.info("EquipNotInFleetCtrl Start ");
			// The completed log line is written only if this call returns without an exception.
			receivablesCycleService.executeEquipNotInFleetCtrl();
			logger.info("EquipNotInFleetCtrl completed ");
		
		}
		catch( Exception e ){
			logger.error( "Application Error", e );
		    Util.sendMail(" MailSendingCtrl Process error", e.toString());
		    throw new RuntimeException("Error in EquipNotInFleetCtrl process, nothing saved to database,Please contact Control Team",e); 
		}
	}
	
}
