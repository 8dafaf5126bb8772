/*
 * Command-line entry point that configures log4j, builds the shared Spring context and runs the
 * Swrpy87 importer on the CashMessageService bean named CashSwrpy87MessageFactory. Its arguments
 * are ignored, and any failure is logged and then rethrown wrapped.
 */
package com.garsanex.control.controller;

import com.garsanex.control.service.CashMessageService;
import com.garsanex.control.util.ControlGlobalConst;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class CashSwrpy87Ctrl {
	private static Logger logger = Logger.getLogger(CashSwrpy87Ctrl.class);
	public static void main(String[] args) {
		
		try {		
			String configFileName = "none";
			// Without -Dlog.configuration, the literal name none is passed to log4j.
			configFileName = System.getProperty("log.configuration", configFileName);
			PropertyConfigurator.configure(configFileName);
			ApplicationContext appCtx = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
			// A missing bean name or a bean of another type throws here and ends up in the catch
			// below.
			CashMessageService controlService = (CashMessageService) appCtx.getBean("CashSwrpy87MessageFactory");
			controlService.executeSwrpy87MessageImporter();
					
		} catch (Exception ex) {   
			logger.error("Application Error", ex);
			// Wrapping keeps the original exception as the cause and makes main fail.
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team",ex);
		} 
	}
}
