/*
 * Command-line launcher that builds the Spring context, fetches train69Service and runs its DDCT
 * cycle, either for the cars named in the arguments or for all data. Any exception is logged and
 * rethrown, wrapped in a RuntimeException.
 */
package com.garsanex.control.controller.train69;

import com.garsanex.control.model.Equip;
import com.garsanex.control.service.Train69Service;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class Train69DDCTCycleCtrl {
	
	private static final Logger logger = Logger.getLogger(Train69DDCTCycleCtrl.class);
	
	
	public static void main(String[] args) {
		try{
			String configFileName = "none";
	        // Log4j is configured from the file named by the log.configuration system property,
	        // and the default "none" skips that step.
	        configFileName = System.getProperty("log.configuration", configFileName);
	        if (!configFileName.equals("none")) {
	            PropertyConfigurator.configure(configFileName);
	        }
	        
	        ApplicationContext springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
			Train69Service train69Service = (Train69Service)springContext.getBean("train69Service");		
			
			if(args != null && args.length > 0) {
				// With arguments, the result of the conversion picks the path: a non-empty list
				// runs the cycle per car, null runs the full cycle, and an empty list runs nothing
				// and main simply returns.
				ArrayList<Equip> equipments = Util.StringToEquipment(args);
				if(equipments != null && equipments.size() > 0) {
					train69Service.executeTrain69DDCTCycleByCar(equipments);
				} else if(equipments == null) {
					train69Service.executeTrain69DDCTCycleCtrl();
				}
			}else{
				train69Service.executeTrain69DDCTCycleCtrl();
			}
			return;
			
			
		}catch (Exception ex) {			
			logger.error("Application Error", ex);
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team", ex);
		}		
	}
	
}
