/*
 * Command-line launcher that loads the Spring context and runs the reclaim service's trip
 * processor, once for each argument or once with no argument.
 */
package com.garsanex.control.controller.trip;

import com.garsanex.control.service.ReclaimService;
import com.garsanex.control.util.ControlGlobalConst;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class TripCreateCtrl {
	
	private static Logger log =  Logger.getLogger(TripCreateCtrl.class);
	
	public static void main(String [] args){
		
		// This local array is not passed anywhere; the context below is built from
		// ControlGlobalConst.paths.
		String [] paths = {"meta-spring/dao/*.xml", "meta-spring/service/*.xml"};
		ApplicationContext springContext;
		ReclaimService reclaimService;
		try{
			String configFileName = "none";
			configFileName = System.getProperty("log.configuration", configFileName);
			// Unlike the Train69 launchers, configure is called whatever the property holds,
			// including the default "none".
			PropertyConfigurator.configure(configFileName);
			springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
			reclaimService=(ReclaimService) springContext.getBean("reclaimService");
				
			// Only the first argument is checked against the literal text "${args}". For example,
			// {"${args}"} runs the no-argument processor once, while {"A","B"} calls
			// executeTripProcessor("A") and then executeTripProcessor("B").
			if(args != null && args.length > 0 && !args[0].equals("${args}")){
				for(int i=0;i<args.length;i++)
					reclaimService.executeTripProcessor(args[i]);
			}else{
				reclaimService.executeTripProcessor();
			}
		}catch(Exception e){
			// Errors are logged, then rethrown so the job ends with a failure.
			log.error(" Application Error  " + e.getMessage(), e);
			throw new RuntimeException(e);
		}
	}
	
}
