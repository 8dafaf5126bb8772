/*
 * Command-line launcher that loads the Spring context and runs the reclaim service's trip
 * inactivator, either once for each argument string or once for all data. Failures end main with a
 * RuntimeException.
 */
package com.garsanex.control.controller.trip;

import com.garsanex.control.service.ReclaimService;
import com.garsanex.control.util.ControlGlobalConst;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class TripInactiveCtrl {
	
	private static Logger log =  Logger.getLogger(TripInactiveCtrl.class);
	public static void main (String [] args){
		
		// This local array is unused; bean definitions come from ControlGlobalConst.paths.
		String [] paths = {"meta-spring/dao/*.xml", "meta-spring/service/*.xml"};
		ApplicationContext springContext;
		ReclaimService reclaimService;
		try{
			String configFileName = "none";
			configFileName = System.getProperty("log.configuration", configFileName);
			// Configuration runs even when log.configuration is unset, in which case the file name
			// passed is "none".
			PropertyConfigurator.configure(configFileName);
			springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
			reclaimService=(ReclaimService) springContext.getBean("reclaimService");
			// Arguments are treated as absent when there are none or when the first one is the
			// literal "${args}". For example, {"X","Y"} runs executeTripInactivator("X") and then
			// executeTripInactivator("Y").
			if(args != null && args.length > 0 && !args[0].equals("${args}")){
				for(int i=0;i<args.length;i++)
					reclaimService.executeTripInactivator(args[i]);
			}else{
				reclaimService.executeTripInactivator();
			}
		}catch(Exception e){
			// The first line logs the stack trace and the second logs the message; the
			// exception is then rethrown so main does not return normally.
			log.info(e.toString(),e);
			log.info( " Application Error  " + e.getMessage());
			throw new RuntimeException(e);
		}
	}
	
}
