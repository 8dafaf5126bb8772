/*
 * Command-line job that runs reclaim reconciliation through the ReclaimReconciliationService bean.
 * With no arguments it covers everything; otherwise it covers only the equipment parsed from the
 * arguments. Failures are logged and rethrown as a RuntimeException.
 */
package com.garsanex.control.controller.reclaim;

import com.garsanex.control.model.Equip;
import com.garsanex.control.service.ReclaimReconciliationService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ReclaimReconciliationCtrl {

	private static final Logger logger = Logger.getLogger("com.controller");

	public static void main(String[] args) {
		try {
			String configFileName = "none";
			configFileName = System.getProperty("log.configuration",configFileName);
			// If log.configuration is absent, log.file.name is set to this job's own log file
			// before the context loads; otherwise log4j is configured from the named file.
			if (configFileName.equals("none"))
				System.setProperty("log.file.name","../logs/ReclaimReconciliationCtrl.log4j");
			else
				PropertyConfigurator.configure(configFileName);
			
			ApplicationContext springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
			ReclaimReconciliationService reclaimService = (ReclaimReconciliationService) springContext.getBean("ReclaimReconciliationService");
			
			if( args!=null && args.length>0){
				ArrayList<Equip> equipments = Util.StringToEquipment(args);
				// Arguments that parse to null or an empty list are treated as an error here, not
				// as a request for the full run. The RuntimeException is caught below, logged, and
				// wrapped again.
				if(equipments!=null && equipments.size()>0 )
					reclaimService.executeReclaimReconciliationByEquips(equipments);
				else
					throw new RuntimeException("No Valid Equipment Found");
			}
			else{
				reclaimService.executeReclaimReconciliation();
			}
			
		} catch (Exception e) {
			logger.error("Application Error", e);
			throw new RuntimeException("Error in ReclaimReconciliationCtrl process, nothing saved to database,Please contact Control Team",e);
		}
	}
}
