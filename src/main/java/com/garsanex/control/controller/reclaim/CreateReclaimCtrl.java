/*
 * Command-line job that creates reclaims through the reclaimService bean. Without arguments it
 * runs the full creation. With arguments, Util.StringToEquipment turns them into Equip objects
 * first: a non-empty list runs the by-car variant for just that equipment, and a null result falls
 * back to the full job. Errors are logged and rethrown as a RuntimeException.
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

/**
 * Create reclaim Ctrl
 */
public class CreateReclaimCtrl {
	
	private static final Logger logger = Logger.getLogger("com.controller");

	public static void main(String[] args) {
		try {
			
			String configFileName = "none";
			configFileName = System.getProperty("log.configuration", configFileName);
			if(!configFileName.equals("none"))
			    PropertyConfigurator.configure(configFileName);
			ApplicationContext springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
			ReclaimService reclaimService = (ReclaimService) springContext.getBean("reclaimService");
			
			if( args!=null && args.length>0){
				ArrayList<Equip> equipments = Util.StringToEquipment(args);
				// If the arguments yield an empty but non-null list, neither branch matches and no
				// service method runs.
				if(equipments!=null && equipments.size()>0 )
					reclaimService.executeCreateReclaimCtrlByCar(equipments);
				else if(equipments == null)
					reclaimService.executeCreateReclaimCtrl();
			}
			else{
				reclaimService.executeCreateReclaimCtrl();
			}
							
		} catch (Exception e) {
			logger.error("Application Error", e);
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team", e);
		}
	}	
}
