/*
 * Command-line job that runs penny solving through the ReclaimReconciliationService bean and
 * ignores its arguments. Failures are logged and rethrown as a RuntimeException.
 */
package com.garsanex.control.controller.reclaim;

import com.garsanex.control.service.ReclaimReconciliationService;
import com.garsanex.control.util.ControlGlobalConst;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ReclaimPennySolvingCtrl {

	private static final Logger logger = Logger.getLogger("com.controller");

	public static void main(String[] args) {
		try {
			String configFileName = "none";
			configFileName = System.getProperty("log.configuration",configFileName);
			// Without log.configuration, the log file name is set as a system property before the
			// Spring context is created. The context is built afterwards, so the value is already
			// present while it loads.
			if (configFileName.equals("none"))
				System.setProperty("log.file.name","../logs/ReclaimPennySolvingCtrl.log4j");
			else
				PropertyConfigurator.configure(configFileName);
			
			ApplicationContext springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
			ReclaimReconciliationService reclaimService = (ReclaimReconciliationService) springContext.getBean("ReclaimReconciliationService");
			reclaimService.executeReclaimPennySolving();
		} catch (Exception e) {
			logger.error("Application Error", e);
			throw new RuntimeException("Error in ReclaimPennySolving process, nothing saved to database,Please contact Control Team",e);
		}
	}
}
