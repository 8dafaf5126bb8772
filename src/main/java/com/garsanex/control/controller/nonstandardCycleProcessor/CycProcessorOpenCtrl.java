/*
 * Runs the nonstandard cycle processing for the open service periods returned by the service. It
 * configures log4j, builds the Spring context and logs the arguments it was given. It then passes
 * one period list through three service steps in fixed order: the pre-processor, the RLO-to-RMT
 * step and the RMT-to-PAC step. Any exception is logged and not rethrown, so main returns normally
 * even when a step fails.
 */
package com.garsanex.control.controller.nonstandardCycleProcessor;

import com.garsanex.control.model.OrgAccountingPeriods;
import com.garsanex.control.service.NonstandardCycleProcessorService;
import com.garsanex.control.util.ControlGlobalConst;

import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class CycProcessorOpenCtrl {
	
	private static Logger log = Logger.getLogger(CycProcessorOpenCtrl.class);

	
	public static void main(String[] args) {

		String[] paths = {"meta-spring/dao/*.xml", "meta-spring/service/*.xml"};
		
		try{

			String configFileName="none";
			configFileName = System.getProperty("log.configuration", configFileName);
			PropertyConfigurator.configure(configFileName);
				
			ApplicationContext springContext = new ClassPathXmlApplicationContext(
					ControlGlobalConst.paths);
			log.info(args.length);
			for (int i=0;i<args.length;i++){
				log.info("args[i]="+args[i]);
			}
			
			
			log.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>>"
						+ " NonstandardCycle Creator processor starting "
						+ "<<<<<<<<<<<<<<<<<<<<<<<<");
			long wholeProcessStartTime = System.currentTimeMillis();
			NonstandardCycleProcessorService nonstandardCycleProcessorService = (NonstandardCycleProcessorService) springContext
					.getBean("NonstandardCycleProcessorService");
			

			// Only the source of the list differs from the closed-period job: here it comes from
			// getOpenServicePeriods, and the same object is then handed to each of the three
			// steps.
			List<OrgAccountingPeriods> orgAccountingPeriodsList = nonstandardCycleProcessorService.getOpenServicePeriods();
			
			nonstandardCycleProcessorService.executeCyclePreProcessor(orgAccountingPeriodsList);

			nonstandardCycleProcessorService.executeCycleProcessorRLOtoRMT(orgAccountingPeriodsList);

			nonstandardCycleProcessorService.executeCycleProcessorRMTtoPAC(orgAccountingPeriodsList); 
			
			long wholeProcessEndTime = System.currentTimeMillis();
			log.info("######################### NonstandardCycle  Creator processor finished  #########################");
			// The elapsed time excludes building the Spring context, because the start time is
			// taken after that.
			log.info((wholeProcessEndTime - wholeProcessStartTime)
					+ " milli seconds took for Whole Cycles Creator process ");

		} catch (Exception e) {
			log.error(e.toString(), e);
			log.error(" Application Error  " + e.getMessage());
			
		}
	}
}
