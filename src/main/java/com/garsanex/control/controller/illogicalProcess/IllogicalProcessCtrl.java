/*
 * Runs the illogical-event process for one road named on the command line, or for every road the
 * service returns, and mails an HTML count table only when every road was processed. The Spring
 * context supplies the process and mail services, which main stores in static fields. For each
 * road, main deletes the road's illogical events and then has the service recompute them, passing
 * it a shared StringBuilder that collects the table rows. The table is closed after the loop and
 * mailed only in backend mode. Any exception is logged with the elapsed time and rethrown
 * unchecked.
 */
package com.garsanex.control.controller.illogicalProcess;

import com.garsanex.control.model.illogical.IllogicalEvent;
import com.garsanex.control.model.illogical.RoadMark;
import com.garsanex.control.service.IllogicalProcessService;
import com.garsanex.control.service.MailService;
import com.garsanex.control.util.ControlGlobalConst;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class IllogicalProcessCtrl {

	private static Logger logger = Logger.getLogger(IllogicalProcessCtrl.class);
	private static IllogicalProcessService illogicalProcessService  = null;
	private static MailService mailService  = null;
	/**
	 * Stays true unless a road argument is given, and decides whether the summary mail is sent.
	 */
	private static boolean isBackendProcess = true;
	public static final String ILLOGICAL_TYPE_PAYABLE = "P";
	public static final String ILLOGICAL_TYPE_RECEIVABLE = "R";

	public static void main(String[] args)
	{
		StringBuilder notification = new StringBuilder();
		
		String configFileName = "none";
		configFileName = System.getProperty("log.configuration", configFileName);
		PropertyConfigurator.configure(configFileName);
		long wholeProcessEndTime = 0, wholeProcessStartTime = System.currentTimeMillis();

		// Opens the table with five header columns. The execute call in the loop gets this builder
		// to add its rows, so the header has to be written first.
		notification.append(" <table BORDER='1'>")
					.append("  <tr>" + 
							"    <th>Road Mark</th>" + 
							"    <th>Total Count</th>" + 
							"    <th>Not-Within 7 Days</th>" + 
							"  <th> Within 7 Days</th><th> Type</th> </tr>");

		try
		{
			ApplicationContext springContext = new ClassPathXmlApplicationContext(ControlGlobalConst.paths);

			illogicalProcessService = (IllogicalProcessService) springContext.getBean("IllogicalProcessService");
			mailService  =  (MailService) springContext.getBean("illogicalMailService");

			logger.info("getting roadmarks");

			
			List<RoadMark> roadMarks = new ArrayList<RoadMark>();
			
			//given an argument
			if (args.length>0){
				logger.info(args[0]);
				isBackendProcess=false;
				RoadMark mark = new RoadMark(args[0]);
				roadMarks.add(mark);
			}
			else {
				roadMarks = illogicalProcessService.getRoads();
			}
			
		  
			logger.info("  roadmarks count ="+   roadMarks.size());
		
			for (int i =0; i<roadMarks.size();i++){
				
				
				RoadMark roadMark = roadMarks.get(i);
				logger.info(" Processing road "+roadMark.getName()+"  , roads to go "+(roadMarks.size()-1-i));
			
 				// The event carries only the road name, and it is the argument for both the delete
 				// call and the execute call for that road.
 				IllogicalEvent illogicalEvent = new IllogicalEvent();
				illogicalEvent.setOrgRoadMark(roadMark.getName());
		    
				logger.info("Deleting  Illogical events ");
				// For each road the delete call comes before the execute call, always in that
				// order.
				illogicalProcessService.deleteRoadRec(illogicalEvent);
				logger.info("Deleted  Illogical events ");
		
				illogicalProcessService.executeIllogicalForASingleRoadPayableAndReceivable( illogicalEvent,notification,isBackendProcess);
				
			}
				
				
			notification.append("</table>");
			
			if (isBackendProcess){
			mailService.sendMailMessage("Illogical Count", notification.toString());
			}
			
			wholeProcessEndTime = System.currentTimeMillis();
			logger.info("Application End");
			logger.info(" Start Time = " + new Date(wholeProcessStartTime) + "  End  Time = "
					+ new Date(wholeProcessEndTime));
			// Minutes use integer division, so a run of 150000 ms logs as 2 mins.
			logger.info((wholeProcessEndTime - wholeProcessStartTime) + " milli seconds - "
					+ ((wholeProcessEndTime - wholeProcessStartTime) / 60000)
					+ " mins -   took for Whole Illogical Process");
			
		}
		catch (Exception e){
			
			wholeProcessEndTime = System.currentTimeMillis();
			logger.info("Application Error", e);
			logger.info(" Start Time = " + new Date(wholeProcessStartTime) + "  End  Time = "
					+ new Date(wholeProcessEndTime));
			logger.info((wholeProcessEndTime - wholeProcessStartTime) + " milli seconds - "
					+ ((wholeProcessEndTime - wholeProcessStartTime) / 60000)
					+ " mins -   took for Whole Illogical Process");		
			// Wrapping the exception in a RuntimeException makes main end with an uncaught
			// exception after the log lines above.
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team",e); 
		}
	}
 
}
