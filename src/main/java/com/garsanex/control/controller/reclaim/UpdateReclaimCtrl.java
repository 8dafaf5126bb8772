/*
 * Command-line job that updates reclaims through the reclaimService bean. It runs for all
 * equipment, or only for the equipment Util.StringToEquipment parses from the arguments when that
 * list is non-empty. Exceptions are logged and rethrown wrapped in a RuntimeException.
 */
package com.garsanex.control.controller.reclaim;

import com.garsanex.control.model.Equip;
import com.garsanex.control.service.ReclaimService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class UpdateReclaimCtrl {
	
	private static final Logger logger = Logger.getLogger("com.controller");

	public static void main(String[] args) {
		try {
			
			String configFileName = "none";
			configFileName = System.getProperty("log.configuration", configFileName);
			// Without a configuration file this job logs to ../logs/UpdateReclaimCtrl.log4j.
			if (configFileName.equals("none"))
				System.setProperty("log.file.name","../logs/UpdateReclaimCtrl.log4j");			
			else
				PropertyConfigurator.configure(configFileName);
			
			ApplicationContext springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
			ReclaimService reclaimService = (ReclaimService) springContext.getBean("reclaimService");
			
			// A null or empty argument array runs the full update.
			if( args!=null && args.length>0){
				ArrayList<Equip> equipments = Util.StringToEquipment(args);
				// With arguments, a null parse result also runs the full update. An empty non-null
				// list makes no service call.
				if(equipments!=null && equipments.size()>0 )
					reclaimService.executeUpdateReclaimCtrlByCar(equipments);
				else if(equipments == null)
					reclaimService.executeUpdateReclaimCtrl();											
			}
			else{
				reclaimService.executeUpdateReclaimCtrl();
			}
							
		} catch (Exception e) {
			logger.error("Application Error", e);
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team", e);
		}
	}	
}
