/*
 * Command-line job that creates reclaim cycles through the reclaimService bean. It either runs for
 * all equipment or, when the arguments parse to a non-empty list, for that equipment only. Any
 * exception is logged and rethrown wrapped in a RuntimeException.
 */
package com.garsanex.control.controller.reclaim;

import com.garsanex.control.model.Equip;
import com.garsanex.control.service.ReclaimService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import java.util.ArrayList;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class CreateReclaimCycleCtrl {
	
	private static final Logger logger = Logger.getLogger("com.controller");
	public static FileAppender as_looger;
	public static void main(String[] args) {
		try {
			
			String configFileName = "none";
			configFileName = System.getProperty("log.configuration", configFileName);
			if(!configFileName.equals("none"))
			    PropertyConfigurator.configure(configFileName);
			ApplicationContext springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
			ReclaimService reclaimService = (ReclaimService) springContext.getBean("reclaimService");
			
			// Only a null array takes the else branch. An empty argument array is still passed to
			// Util.StringToEquipment, and its result chooses the call.
			if(args != null ){
				ArrayList<Equip> equipments = Util.StringToEquipment(args);
				// A null result runs the full cycle creation. An empty non-null list makes no
				// service call at all.
				if(equipments!=null && equipments.size()>0 )
					reclaimService.executeCreateReclaimCycleCtrByCar(equipments);
				else if(equipments == null)
					reclaimService.executeCreateReclaimCycleCtr();
			}else{
				reclaimService.executeCreateReclaimCycleCtr();
			}			
							
		} catch (Exception e) {
			logger.error("Application Error", e);
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team", e);
		}
	}	
}
