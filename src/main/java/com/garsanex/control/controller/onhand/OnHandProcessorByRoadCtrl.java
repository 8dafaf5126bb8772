/*
 * Each argument is passed to the by-road on-hand call in order; with no usable arguments, the
 * all-roads call runs once instead. The service bean comes from a Spring context built from the
 * shared path list. Failures are logged and rethrown wrapped in a RuntimeException.
 */
package com.garsanex.control.controller.onhand;

import com.garsanex.control.service.ServiceMonthEventsService;
import com.garsanex.control.util.ControlGlobalConst;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Runs the on hand component of the service event cycle process,
 * for the roads given as arguments or for all roads.
 */

public class OnHandProcessorByRoadCtrl {
	private static Logger logger = Logger.getLogger(OnHandProcessorByRoadCtrl.class);

	public static void main(String[] args) {
		try{

			String configFileName="none";
			configFileName = System.getProperty("log.configuration", configFileName);
			PropertyConfigurator.configure(configFileName);

			ApplicationContext springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
			
			ServiceMonthEventsService serviceMonthEventsService = (ServiceMonthEventsService)springContext.getBean("serviceMonthEventsService");
			
			// A first argument equal to the literal text ${args} counts as no arguments, so the
			// all-roads call runs. Only the first argument is checked this way, so a later
			// argument with that text is passed on as a road.
			if(args!=null && args.length>0 && !args[0].equals("${args}")){
				for(int i=0;i<args.length;i++)
					serviceMonthEventsService.executeOnhandProcessorByRoad(args[i]);
			}else{
				serviceMonthEventsService.executeOnhandProcessor();
			}
		}
		catch( Exception e ){
			logger.error( "Application Error", e );
		    throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team",e); 
		}
	}
	
}
