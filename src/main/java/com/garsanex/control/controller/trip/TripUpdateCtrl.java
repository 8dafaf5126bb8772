/*
 * Command-line launcher that loads the Spring context, runs the reclaim service's trip updater for
 * each argument or once for all data, and logs how long the whole run took in milliseconds. On
 * failure the exception is logged, printed to standard output and rethrown.
 */
package com.garsanex.control.controller.trip;

import com.garsanex.control.service.ReclaimService;
import com.garsanex.control.util.ControlGlobalConst;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class TripUpdateCtrl {
	
	private static Logger log =  Logger.getLogger(TripUpdateCtrl.class);
	
	public static void main(String [] args){
	
		// This local array is not used; the context is built from ControlGlobalConst.paths.
		String [] paths = {"meta-spring/dao/*.xml", "meta-spring/service/*.xml"};
		ApplicationContext springContext;
		ReclaimService reclaimService;
		try{
			String configFileName = "none";
			configFileName = System.getProperty("log.configuration", configFileName);
			PropertyConfigurator.configure(configFileName);
				
			springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);
			reclaimService=(ReclaimService) springContext.getBean("reclaimService");
				
			log.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>> Trip updater processor starting <<<<<<<<<<<<<<<<<<<<<<<<");
			// The start time is taken after the context is built, so the timing covers only the
			// updater calls.
			long wholeProcessStartTime = System.currentTimeMillis();
				
			// The literal "${args}" as the first argument means no arguments, so the no-argument
			// updater runs. For example, {"A","B"} calls updateTripProcessor("A") and then
			// updateTripProcessor("B").
			if(args != null && args.length > 0 && !args[0].equals("${args}")){
				for(int i=0;i<args.length;i++)
					reclaimService.updateTripProcessor(args[i]);
			}else{
				reclaimService.updateTripProcessor();
			}
			long wholeProcessEndTime = System.currentTimeMillis();
			// Elapsed time is end minus start; for example, a start of 1000 and an end of 4500
			// logs 3500. This line is skipped when an updater call throws.
			log.info(">>>>>>>>>>>Trip updater processor finished "+ (wholeProcessEndTime - wholeProcessStartTime) + " milli seconds took for Whole Trip Updator process <<<<<<<");
		}catch(Exception e){
			// Errors are logged and printed, then rethrown so the job ends with a failure.
			log.error(e.getCause(), e);
			log.error( " Application Error  " + e.getMessage());
			System.out.println(e.toString());
			throw new RuntimeException(e);
		}
	}
	
}
