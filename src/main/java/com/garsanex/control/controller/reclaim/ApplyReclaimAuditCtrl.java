/*
 * Command-line job that builds the Spring context, fetches the reclaimService bean and runs the
 * apply-reclaim audit. With no usable argument it makes one unrestricted call; otherwise it makes
 * one call per argument. Any failure is logged and rethrown wrapped in a RuntimeException.
 */
package com.garsanex.control.controller.reclaim;

import com.garsanex.control.service.ReclaimService;
import com.garsanex.control.util.ControlGlobalConst;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Apply reclaim auditing Ctrl
 */
public class ApplyReclaimAuditCtrl {
	
	private static final Logger logger = Logger.getLogger("com.controller");

	public static void main(String[] args) {
		try {
			String configFileName = "none";
			configFileName = System.getProperty("log.configuration", configFileName);
			// log4j is configured from a file only when the log.configuration system property
			// names one; "none" is the sentinel for "not set".
			if(!configFileName.equals("none"))
			    PropertyConfigurator.configure(configFileName);
			ApplicationContext springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
			ReclaimService reclaimService = (ReclaimService) springContext.getBean("reclaimService");
			
			// A first argument equal to the literal text ${args} counts as no argument. Otherwise
			// each argument is passed on its own, so arguments a and b make two separate service
			// calls in that order.
			if(args == null || args.length <= 0 || args[0].equals("${args}")){
				reclaimService.executeApplyReclaimAuditCtrl();
			}else{
				for(int i=0; i<args.length; i++){
					reclaimService.executeApplyReclaimAuditCtrl(args[i]);
				}
			}					
		} catch (Exception e) {
			logger.error("Application Error", e);
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team", e);
		}
	}	
}
