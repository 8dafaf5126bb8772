/*
 * Creates receivable claims, either in a standalone run controlled by a stored process status or
 * through two static entry points that take a caller's logger. main proceeds only when the status
 * is WAITING, marks it RUNNING, and parses the period, user and mail list from the parameter text.
 * It then submits one ClaimThread per road and claim period to a thread pool and waits for all of
 * them, writing a history record and sending a completion mail afterwards. Once the run has
 * started, the status is set back to SLEEPING whether the run succeeds or fails.
 */
package com.garsanex.control.controller.receivable;

import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.Edi414ProcessHistory;
import com.garsanex.control.model.ProcessParameter;
import com.garsanex.control.service.MailService;
import com.garsanex.control.service.ReceivablesMatchAndClaimService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ReceivablesClaimCreateCtrl {


	

	/**
	 * A task for one road and one claim period. Any exception thrown by the service call surfaces
	 * through the Future returned when the task was submitted.
	 */
	private static class ClaimThread implements Runnable  {
		private final String road, period;
		private final ReceivablesMatchAndClaimService service;


		private ClaimThread(String road, String period, ReceivablesMatchAndClaimService service) {
			this.road = road;
			this.period = period;
			this.service = service;
		}


		public void run() {
			service.executeCreatClaiming(road, period);

		}
	}




	/**
	 * Static and non-final. Both helper entry points replace it with the caller's logger, which
	 * then also serves every later log call in this class, including the calls made from main.
	 */
	private static Logger log = Logger.getLogger(ReceivablesClaimCreateCtrl.class);



	public static void  main(String[] args){

		// process parameters: service period, user and e-mail list, separated by spaces

			log.info(">>>>>>>>>  Recivable claim  Process Starting... ");
			long  wholeProcessStartTime=0, wholeProcessEndTime=0;
			ReceivablesMatchAndClaimService receivablesMatchService=null;
	
			
			
			
			wholeProcessStartTime = System.currentTimeMillis();
			String[] paths = {"meta-spring/dao/*.xml", "meta-spring/service/*.xml"};
		
			String configFileName = "none";
			configFileName = System.getProperty("log.configuration", configFileName);
			if (!configFileName.equals("none"))
				PropertyConfigurator.configure(configFileName);
			
	        ApplicationContext springContext = new ClassPathXmlApplicationContext(paths);
	        String  servicePeriod=null;
	        String  user=null;
	        String  emailList=null;

	        
	        
			MailService  mailService =  (MailService) springContext.getBean("mailService");
	
		    receivablesMatchService = (ReceivablesMatchAndClaimService)springContext.getBean("receivablesMatchService");
		    ProcessParameter processParameter = receivablesMatchService.readClaimProcessStatus();
		    		  		    
		    // A missing record or any status other than WAITING ends main before the try block, so
		    // the finally block that resets the status does not run.
		    if(processParameter==null || !processParameter.getStatus().equals("WAITING")){
		    	log.info("No need to start the process. Exits.. ");
		    	return;
		    }
		    
		    		 
	       try{
	    	   
	    	   // This is saved before any claim work starts, so the stored status reads RUNNING
	    	   // while the claims are being created.
	    	   processParameter.setStatus("RUNNING");
		       receivablesMatchService.saveClaimProcessStatus(processParameter);
		       String msgText=processParameter.getParameters();
	    	
	    	   log.info("Para ="+msgText);  	
		       // split with limit 3 keeps the spaces in the third part: parameters P7 U1 X Y give
		       // period P7, user U1 and mail list x y. With fewer than three tokens, index 2
		       // throws, and the run goes to the error mail and the status reset.
		       servicePeriod  =     msgText.split(" ", 3)[0];
		       user    =     msgText.split(" ", 3)[1];
		       emailList   =    msgText.split(" ", 3)[2].toLowerCase();
	
		       log.info("servicePeriod="+servicePeriod);
		       log.info("emailList="+emailList);
		       // A failed start mail is only logged and does not stop the run.
		       try{
		    	   mailService.sendMailMessage("Claim Process Started", "Following is Claim Process Details\nStart Time ="+new Date(wholeProcessStartTime).toString(), emailList);
		       }catch(Exception ex){
		          log.error(ex.getMessage(), ex);
		       }
   
	  		ExecutorService execs = Executors.newFixedThreadPool(100);
	  		List<Future<?>> futures = new ArrayList<Future<?>>();
	  		try {
	  	   for (ControlParameters cp: receivablesMatchService.getRoadList()) {
 		    	 
		   final String road = cp.getId().getOrgRoadmark();
		    log.info(">> Road = " +road );
		   // Periods are fetched per road for the requested service period. An empty list means no
		   // task is submitted for that road.
		   List<BigDecimal> periods = receivablesMatchService.getPeriodsForClaimCreation(cp.getId().getOrgRoadmark(), servicePeriod);
		    log.info("periods = " + periods );
		   
		   for( int i = 0; i < periods.size(); i++){
	
			 futures.add(execs.submit(new ClaimThread ( road,periods.get(i).toString(),receivablesMatchService)));

		    }
	  	  }
	  		} finally {
	      // Calling shutdown in finally stops new submissions even if listing the roads or periods
	      // throws. Tasks already submitted still run.
	      execs.shutdown();
	  		}
	      // The get() calls below wait for any task still running after 60 minutes, and an
	      // exception thrown inside a task is rethrown there and handled by the catch below.
		  execs.awaitTermination(60, TimeUnit.MINUTES);
		  for (Future<?> future : futures) {
			  future.get();
		  }
     
		// Reached only after every Future has returned without an exception, so a history record
		// is written only for a run in which all tasks finished.
		Edi414ProcessHistory edi414ProcessHistory=new  Edi414ProcessHistory();
		edi414ProcessHistory.setUser(user);
		edi414ProcessHistory.setDateTime(new Date(wholeProcessStartTime));
		edi414ProcessHistory.setServiceperiod(servicePeriod);
		
     	receivablesMatchService.saveClaimProcessLog(edi414ProcessHistory);
		
		
		log.info(">>>>>>>>>  Recivable claim  Process Ends ");
		wholeProcessEndTime = System.currentTimeMillis();
		log.info((wholeProcessEndTime - wholeProcessStartTime) + " milli secs  for  Recivable claim  Process ");
       
	        try{
	           log.info("Sending EMail ... ");
		       mailService.sendMailMessage("Claim Process Completed", "Following is Claim Process Details<br/>Start Time ="+new Date(wholeProcessStartTime).toString()+
		        		"<br/>End Time ="+new Date(wholeProcessEndTime).toString()+"\n" , emailList);
		       log.info("Mail  Sent");
	           }catch(Exception ex){
	            log.error(ex.getMessage(), ex);
	           }
     
	    }catch(Exception e){
	    	  
	    	log.error(e.toString(), e);
	    	try{
	    		// Falls back to the service's error address when the failure happened before the
	    		// mail list was parsed.
	    		mailService.sendMailMessage("ERROR in Claim Process  ", "<b>Error  Details  ----></b> <br/> "+  e.toString() , emailList!=null?emailList : mailService.getMQErrorEmail());
			}catch(Exception ex){
				log.error(ex.getMessage(), ex);
			}

		   } finally{
		
			   log.info("Resetting Flag ");
				 // Sets the process name as well as the status before saving, so the record is
				 // written back as CLAIM_PROCESS with status SLEEPING.
				 processParameter.setProcess("CLAIM_PROCESS");
				 processParameter.setStatus("SLEEPING");
				 receivablesMatchService.saveClaimProcessStatus(processParameter);
				 log.info("Resetted Flag ");
				 log.info("CLAIM PROCESS COMPLETED ");				 
	    	}
  }









	/**
	 * Passes the raw arguments and the caller's logger to the service for the process execution
	 * screen. Its own Spring context is closed in the finally block even when the service throws.
	 * Errors are mailed and logged but not rethrown, so the caller sees a normal return.
	 */
	public static void claimProcessForProcessExeScreen(String[] args,
			Logger logT) {
		// Assigning the static field changes the logger for the whole class, not just for this
		// call.
		log = logT;
		try {
			String[] paths = { "meta-spring/dao/*.xml",
					"meta-spring/service/*.xml" };

			long wholeProcessStartTime = System.currentTimeMillis(); 
			ClassPathXmlApplicationContext springContext = new ClassPathXmlApplicationContext(
					ControlGlobalConst.paths);
			try {
			ReceivablesMatchAndClaimService receivablesMatchService = (ReceivablesMatchAndClaimService) springContext
					.getBean("receivablesMatchService");
			receivablesMatchService.executeCreatClaimingInWeb(args, log);
			} finally {
				springContext.close();
			}

			log.info(">>>>>>>>>  Recivable claim  Process Ends ");
			long wholeProcessEndTime = System.currentTimeMillis();
			log.info((wholeProcessEndTime - wholeProcessStartTime) + " milli secs  for  Recivable claim  Process ");

		} catch (Exception e) {			
		  Util.sendMail("RECEIVABLE_CLAIM PROCESS ERROR", e.toString());
		  log.error(" Application Error  " + e.getMessage());		
		}
	}


	/**
	 * Backend variant that creates claims for one service period through the single-argument
	 * service call, with start and completion mails sent through Util.sendMailToControlBS. A
	 * failed mail is only logged. Any other exception is only printed to standard error, so the
	 * caller gets a normal return.
	 */
	public static void mainMethodForEDI414Importer(String servicePeriod, Logger logT) {
		log = logT;
		try {
				try {
					Util.sendMailToControlBS("Claim Process Started "+new Date(), "Claim Process Started "+new Date());
				} catch (Exception ex) {
					log.error(ex.getMessage(), ex);
				}
				long wholeProcessStartTime = System.currentTimeMillis();

				ClassPathXmlApplicationContext springContext = new ClassPathXmlApplicationContext(
						ControlGlobalConst.paths);
				try {
				ReceivablesMatchAndClaimService receivablesMatchService = (ReceivablesMatchAndClaimService) springContext
						.getBean("receivablesMatchService");
				
				log.info(">>>>>>>>>  Recivable claim  Process starts in backend ");
				receivablesMatchService.executeCreatClaiming(servicePeriod);
				} finally {
					springContext.close();
				}
				log.info(">>>>>>>>>  Recivable claim  Process Ends ");
				long wholeProcessEndTime = System.currentTimeMillis();
				
				log.info((wholeProcessEndTime - wholeProcessStartTime) + " milli secs  for  Recivable claim  Process ");
				

			try {
						Util.sendMailToControlBS("Claim Process Completed", "Following is Claim Process Details\nStart Time ="
								+ new Date(wholeProcessStartTime).toString() + "\nEnd Time ="
								+ new Date(wholeProcessEndTime).toString() + "\n");
			} catch (Exception ex) {
						log.error(ex.getMessage(), ex);
			}


			} catch (Exception e) {
		
			 e.printStackTrace();	
			}

			
	}




}
