package com.garsanex.control.service.impl;

import com.garsanex.control.dao.ControlDao;
import com.garsanex.control.dao.ReclaimDao;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.reclaim.CarhireReclaims;
import com.garsanex.control.model.reclaim.Event;
import com.garsanex.control.model.reclaim.Reclaim;
import com.garsanex.control.service.MailService;
import com.garsanex.control.service.ReclaimService;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Resets or removes car hire reclaims in batches. Every record change goes through reclaimDao, and
 * controlDao flushes and clears the session every 20 records.
 */
public class ReclaimServiceImpl implements ReclaimService{

	/**
	 * Logs under the "com.controller" category, not under this class name, so the log
	 * configuration must target that name.
	 */
	private static Logger log = Logger.getLogger("com.controller");
    private ReclaimDao reclaimDao;
 	private MailService mailService;
 	private ControlDao controlDao;
	
	/**
	 * Updates and saves every record in the list in place, so the returned count always equals the
	 * list size. Each record needs a non-null trigger event type, and backword records also need a
	 * non-null continue processing flag, or the checks below throw NullPointerException.
	 */
	public Integer executeReclaimInactiveICHPart1(List<CarhireReclaims>  carhireReclaimsList){
		// Resets the end or beg event of each reclaim, depending on its direction, and clears the calculated values
		Integer executeReclaimResetInactiveICH = 0 ;
	    long batch_num = 0;
		long max_rec = carhireReclaimsList.size();
		
		log.info("executeReclaimInactiveICHPart1  default matched with end "+max_rec );
	   
	   for (CarhireReclaims cREndEventResetting  : carhireReclaimsList){
		   batch_num++;
	 
		   Event event = new Event();
		   event.setOrgRoadmark(cREndEventResetting.getOrgRoadmark());
		   event.setReclaimCd(cREndEventResetting.getReclaimCd());
		   event.setReclaimPool(cREndEventResetting.getReclaimSubCd());
		   // The reclaim is looked up per record from its road mark, reclaim code and reclaim sub
		   // code. Its calc beg or end event becomes the new trigger type.
		   Reclaim reclaim=reclaimDao.findReclaimByEvent(event);
		   // True takes the forward branch, which clears the end event. False takes the backword
		   // branch, which clears the beg event.
		   boolean forward=getBackwordForwardByReclaimSpecial(reclaim);
		   if(forward){
		    	//   reset  end
			   
			    cREndEventResetting.setEndCarhireEventId(null);
	            cREndEventResetting.setEndDatetime(null);
	            cREndEventResetting.setEndPeriod(null);
	            cREndEventResetting.setEndLimitDatetime(null);
	            cREndEventResetting.setEndLimitPeriod(null);
	            
	            // The forward branch leaves beg untouched, so an ICH trigger with a beg event is
	            // moved onto that event and takes the reclaim's calc beg event as its type.
	            if(cREndEventResetting.getTriggerEventTypeCd().equalsIgnoreCase("ICH")
	               &&  cREndEventResetting.getBegCarhireEventId() !=null)
	            {
	            	cREndEventResetting.setTriggerCarhireEventId(cREndEventResetting.getBegCarhireEventId());
	            	cREndEventResetting.setTriggerDatetime(cREndEventResetting.getBegDatetime());
	            	cREndEventResetting.setTriggerEventTypeCd(reclaim.getCalcBegEvent());
	            	
	            }
                
                log.info("executeInactivatingICH  normal matched with end  can  happned for forward CarhireReclaimsId" + cREndEventResetting.getCarhireReclaimsId());
		   }else{
			   //backword
			   if(!cREndEventResetting.getContinueProcessing().equals(new Character('N')) && !cREndEventResetting.getContinueProcessing().equals(new Character('F'))){
                   //reset begs 
                   
                   cREndEventResetting.setBegCarhireEventId(null);
                   cREndEventResetting.setBegDatetime(null);
                   cREndEventResetting.setBegPeriod(null);
                   cREndEventResetting.setBegLimitDatetime(null);
                   cREndEventResetting.setBegLimitPeriod(null);
                   
                   if(cREndEventResetting.getTriggerEventTypeCd().equalsIgnoreCase("ICH")
                      &&  cREndEventResetting.getBegCarhireEventId() !=null)
                   {
                   	cREndEventResetting.setTriggerCarhireEventId(cREndEventResetting.getEndCarhireEventId());
                   	cREndEventResetting.setTriggerDatetime(cREndEventResetting.getEndDatetime());
                   	cREndEventResetting.setTriggerEventTypeCd(reclaim.getCalcEndEvent());
                   	
                   }
               }
                else
                {
                   // Copy beg into end before clearing beg. In the other order the values would be
                   // lost.
                   cREndEventResetting.setEndCarhireEventId(cREndEventResetting.getBegCarhireEventId());
                   cREndEventResetting.setEndDatetime(cREndEventResetting.getBegDatetime());
                   cREndEventResetting.setEndPeriod(cREndEventResetting.getBegPeriod());
                   cREndEventResetting.setEndLimitDatetime(cREndEventResetting.getBegLimitDatetime());
                   cREndEventResetting.setEndLimitPeriod(cREndEventResetting.getBegLimitPeriod());
                   
                   cREndEventResetting.setBegCarhireEventId(null);
                   cREndEventResetting.setBegDatetime(null);
                   cREndEventResetting.setBegPeriod(null);
                   cREndEventResetting.setBegLimitDatetime(null);
                   cREndEventResetting.setBegLimitPeriod(null);
                   if(cREndEventResetting.getTriggerEventTypeCd().equalsIgnoreCase("ICH")
                      &&  cREndEventResetting.getBegCarhireEventId() !=null)
                   {
                	    cREndEventResetting.setTriggerCarhireEventId(cREndEventResetting.getEndCarhireEventId());
                	    cREndEventResetting.setTriggerDatetime(cREndEventResetting.getEndDatetime());
                	    cREndEventResetting.setTriggerEventTypeCd(reclaim.getCalcEndEvent());
                   }
                }
                
                log.info("executeInactivatingICH  normal matched with end  can  happned for backword CarhireReclaimsId" + cREndEventResetting.getCarhireReclaimsId());
		   }

	           // Every record leaves with the flag 'Y', so a later pass over a record that had 'N'
	           // or 'F' takes the plain beg reset instead of the move.
	           cREndEventResetting.setContinueProcessing(new Character('Y'));       
	           cREndEventResetting.setModifiedBy("RECLAIM INACTIVE ICH");
	           cREndEventResetting.setModifiedDatetime(new Timestamp((new Date()).getTime()));
	           cREndEventResetting.setReclaimAmount(null);
	           cREndEventResetting.setReclaimHours(null);
	           cREndEventResetting.setTimeRate(null);
	           cREndEventResetting.setAppurtenanceRate(null);
	           cREndEventResetting.setMileageRate(null);
	           cREndEventResetting.setReclaimMiles(null);
	           cREndEventResetting.setLoadEmpty(null);
	           
	           // These run after both branches, so the limit datetime and limit period copied from
	           // beg into end are cleared again. Only the end event id, datetime and period
	           // survive the move.
	           cREndEventResetting.setBegLimitPeriod(null);
	           cREndEventResetting.setBegLimitDatetime(null);
	           cREndEventResetting.setEndLimitPeriod(null);
	           cREndEventResetting.setEndLimitDatetime(null);
	           
	    	   // Counted before the update call. If the update throws, the exception leaves the
	    	   // method and no count is returned.
	    	   executeReclaimResetInactiveICH++;

	    	   reclaimDao.updateCarhireReclaims(cREndEventResetting);
	    	   
 		    // Flush and clear the session every 20 records and after the last one.
 		    if ((batch_num % 20 == 0)
 		        || (((max_rec - batch_num) < 20)
 		        && (max_rec == batch_num))){
   		    	// Each flush comes after the update of the batch's last record. With 45 records
   		    	// this runs after the 20th, 40th and 45th. The second test holds only on the last
   		    	// record, and an empty list never gets here.
   		    	controlDao.getFlushAndClear();
 		    }
		    		   			   			   
 }
       return executeReclaimResetInactiveICH ;
	}

	/**
	 * Unlike part 1, forward reclaims keep both their events here. They only get the common reset
	 * of the flag and the calculated values below.
	 */
	public Integer executeReclaimInactiveICHPart2(List<CarhireReclaims>  carhireReclaimsList){
		// Resets the beg event of backword reclaims and clears the calculated values
		Integer executeReclaimResetInactiveICH = 0 ;
	    int batch_num = 0;
		int max_rec = carhireReclaimsList.size();
		log.info("executeReclaimInactiveICHPart2  notnormal matched with beg "+max_rec);
		   
	   for (CarhireReclaims cRBegEventResetting  : carhireReclaimsList){
		   batch_num++;

	   Event event = new Event();
	   event.setOrgRoadmark(cRBegEventResetting.getOrgRoadmark());
	   event.setReclaimCd(cRBegEventResetting.getReclaimCd());
	   event.setReclaimPool(cRBegEventResetting.getReclaimSubCd());
	   Reclaim reclaim=reclaimDao.findReclaimByEvent(event);

	   boolean forward=getBackwordForwardByReclaimSpecial(reclaim);
	   if(!forward){
		   //bakword only
		   if(!cRBegEventResetting.getContinueProcessing().equals(new Character('N')) && !cRBegEventResetting.getContinueProcessing().equals(new Character('F'))){
               //reset begs 
               cRBegEventResetting.setBegCarhireEventId(null);
               cRBegEventResetting.setBegDatetime(null);
               cRBegEventResetting.setBegPeriod(null);
               cRBegEventResetting.setBegLimitDatetime(null);
               cRBegEventResetting.setBegLimitPeriod(null);
               if(cRBegEventResetting.getTriggerEventTypeCd().equalsIgnoreCase("ICH")
                      &&  cRBegEventResetting.getBegCarhireEventId() !=null)
                   {
                       cRBegEventResetting.setTriggerCarhireEventId(cRBegEventResetting.getEndCarhireEventId());
                       cRBegEventResetting.setTriggerDatetime(cRBegEventResetting.getEndDatetime());
                       cRBegEventResetting.setTriggerEventTypeCd(reclaim.getCalcEndEvent());
                   
                   }
           }
            else
            {
            	cRBegEventResetting.setEndCarhireEventId(cRBegEventResetting.getBegCarhireEventId());
                cRBegEventResetting.setEndDatetime(cRBegEventResetting.getBegDatetime());
                cRBegEventResetting.setEndPeriod(cRBegEventResetting.getBegPeriod());
                cRBegEventResetting.setEndLimitDatetime(cRBegEventResetting.getBegLimitDatetime());
                cRBegEventResetting.setEndLimitPeriod(cRBegEventResetting.getBegLimitPeriod());
                   
                cRBegEventResetting.setBegCarhireEventId(null);
                cRBegEventResetting.setBegDatetime(null);
                cRBegEventResetting.setBegPeriod(null);
                cRBegEventResetting.setBegLimitDatetime(null);
                cRBegEventResetting.setBegLimitPeriod(null);
                if(cRBegEventResetting.getTriggerEventTypeCd().equalsIgnoreCase("ICH")
                      &&  cRBegEventResetting.getBegCarhireEventId() !=null)
                   {
                	
                    cRBegEventResetting.setTriggerCarhireEventId(cRBegEventResetting.getEndCarhireEventId());
                    cRBegEventResetting.setTriggerDatetime(cRBegEventResetting.getEndDatetime());
                    cRBegEventResetting.setTriggerEventTypeCd(reclaim.getCalcEndEvent());
                   
                   }
            
            }
            log.info("executeInactivatingICH  notnormal matched with beg  can  happned for backword CarhireReclaimsId" + cRBegEventResetting.getCarhireReclaimsId());

		   }	
		   else {
			   // This record is still updated below with the flag 'Y' and its calculated values
			   // cleared.
			   log.info("executeInactivatingICH  notnormal matched with beg  can not happned for forward CarhireReclaimsId" + cRBegEventResetting.getCarhireReclaimsId());
		   }

           cRBegEventResetting.setContinueProcessing(new Character('Y'));
           cRBegEventResetting.setModifiedBy("RECLAIM INACTIVE ICH");
           cRBegEventResetting.setModifiedDatetime(new Timestamp((new Date()).getTime()));
           cRBegEventResetting.setReclaimAmount(null);
           cRBegEventResetting.setReclaimHours(null);
           cRBegEventResetting.setTimeRate(null);
           cRBegEventResetting.setAppurtenanceRate(null);
           cRBegEventResetting.setMileageRate(null);
           cRBegEventResetting.setReclaimMiles(null);
           cRBegEventResetting.setLoadEmpty(null);
           
           cRBegEventResetting.setBegLimitPeriod(null);
           cRBegEventResetting.setBegLimitDatetime(null);
           cRBegEventResetting.setEndLimitPeriod(null);
           cRBegEventResetting.setEndLimitDatetime(null);
           
    	   executeReclaimResetInactiveICH++;
    	   reclaimDao.updateCarhireReclaims(cRBegEventResetting);
		   
		    // Flush and clear the session every 20 records and after the last one.
		    if ((batch_num % 20 == 0)
		        || (((max_rec - batch_num) < 20)
		        && (max_rec == batch_num))){
		    	controlDao.getFlushAndClear();
		    }
 }
       return executeReclaimResetInactiveICH ;
	}
	
	/**
	 * Records read and records deleted are both set to the removed count. On any failure, the log
	 * is saved with zero deleted, a mail is sent and the error is rethrown wrapped in a
	 * RuntimeException.
	 */
	public void executeReclaimRemovingInactiveOtherEventTypes(){
		// Removes the inactive reclaims road by road and records the result in a data log

		  DataLogs dataLog=new DataLogs();
		  // Date received is taken before the loop and date loaded after it, so the log spans the
		  // whole run.
		  dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		  int reclaimRemovingInactiveOtherEventTypes  =0;
		  
		try {
		      List<String> roadList = getRoadList();  
		      int i = 0;
		      log.info("############ executeReclaimRemovingInactiveOtherEventTypes start ##############");
		      for (String road : roadList) {
		    	  log.info("roadList i =  " + i++ + "road"+road );
		    	  List<CarhireReclaims> carhireReclaimsList = 
		    		reclaimDao.findCarhireReclaimsByInactiveOtherEventTypes(road);
		    	  // The DAO must return a list, not null. A null here is caught below like any
		    	  // other failure.
		    	  log.info(" carhireReclaimsList " + carhireReclaimsList.size());
		    	  reclaimRemovingInactiveOtherEventTypes = 
		    		reclaimRemovingInactiveOtherEventTypes + this.executeReclaimRemovingInactiveByEvent(carhireReclaimsList);
		          log.info(" reclaimRemovingInactiveICRCount " + reclaimRemovingInactiveOtherEventTypes);
		      }
		    dataLog.setDataCategory("RECLAIM_REMOVING");  
		    dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
		    dataLog.setRecordsRead(reclaimRemovingInactiveOtherEventTypes);
		    dataLog.setRecordsDeleted(reclaimRemovingInactiveOtherEventTypes);

		    
		    dataLog.setComments("RECLAIM_REMOVING <br>"
	                      +reclaimRemovingInactiveOtherEventTypes
	                      +" records are deleted sucessfully "
	                     );
		                       
	        reclaimDao.saveDatalog(dataLog);
	        log.info("############ executeReclaimRemovingInactiveOtherEventTypes finish ##############");
			} catch(Exception ex){

				dataLog.setComments("RECLAIM_RESET <br>"
						+ "<font color='red'>" 
						+ "Error in"+" " 
						+ " delete" 
				+"</font>");
				dataLog.setDataCategory("RECLAIM_REMOVING");
				dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
				dataLog.setRecordsDeleted((long) 0);
                // If saving the log or sending the mail throws here, that exception leaves the
                // method in place of the wrapped one, and the later steps are skipped.
                reclaimDao.saveDatalog(dataLog);
				this.mailService.sendMailMessage("UpdateReclaim"+" | executeReclaimRemovingInactiveICR "
						, ex.toString());
				
				log.error(ex.toString(), ex);
				log.error(" Application Error  " + ex.getMessage());
				throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team", ex);
			} 
	} 
	
	
	/**
	 * A null equipment list fails inside the try, so it is logged, mailed and rethrown like a DAO
	 * failure.
	 */
	public void executeReclaimRemovingInactiveOtherEventTypes(ArrayList<Equip> equipments){
	// Removes the inactive reclaims equipment by equipment and records the result in a data log
		
			  DataLogs dataLog=new DataLogs();
			  dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
			  int reclaimRemovingInactiveOtherEventTypesCount = 0;
			  
 	try {

		      int i = 0;
		      log.info("############ executeReclaimRemovingInactiveOtherEventTypes start ##############");
		      for (Equip equipment : equipments) {
		    	  // The index and road are only logged. The query takes the whole Equip.
		    	  log.info(" roadList i =  " + i++ + " road"+
		    			  equipment.getRoadMark() + " equipInit "
		    			  +equipment.getEquipInit() + " equipNum " +equipment.getEquipNum());
		    	  
		    	  List<CarhireReclaims> carhireReclaimsList = 
		    	    reclaimDao.findCarhireReclaimsByInactiveOtherEventTypes(equipment);
		    	    
				
	    	      log.info(" carhireReclaimsList " + carhireReclaimsList.size());
	    	      reclaimRemovingInactiveOtherEventTypesCount = 
	    	    		  reclaimRemovingInactiveOtherEventTypesCount + this.executeReclaimRemovingInactiveByEvent(carhireReclaimsList);
	    	      log.info(" executeReclaimRemovingInactiveOtherEventTypes "+reclaimRemovingInactiveOtherEventTypesCount);
		      }
		      
		    dataLog.setDataCategory("RECLAIM_REMOVING");  
		    dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
		    dataLog.setRecordsRead(reclaimRemovingInactiveOtherEventTypesCount);
		    dataLog.setRecordsDeleted(reclaimRemovingInactiveOtherEventTypesCount);

		    
		    dataLog.setComments("RECLAIM_REMOVING <br>"
		            +reclaimRemovingInactiveOtherEventTypesCount
	                      +" records are deleted sucessfully from equipMethod"
	                     );
		                       
	        reclaimDao.saveDatalog(dataLog);
	        log.info("############ executeReclaimRemovingInactiveICR finishing ##############");
		
			} catch(Exception ex){
				
							
				dataLog.setComments("RECLAIM_REMOVING <br>"
						+ "<font color='red'>" 
						+ "Error in record delete"+" " 
						+ " from equipMethod " 
				+"</font>");
				dataLog.setDataCategory("RECLAIM_REMOVING");
				dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
				dataLog.setRecordsDeleted((long) 0);
                reclaimDao.saveDatalog(dataLog);
				this.mailService.sendMailMessage("executeReclaimRemovingInactiveICR "
						, ex.toString());
				
				log.error(ex.toString(), ex);
				log.error(" Application Error  " + ex.getMessage());
				throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team", ex);
			}
	}

	
	/**
	 * Same flow as the other event types removal, but reclaims are selected by the inactive ICR
	 * query.
	 */
	@Override
	public void executeReclaimRemovingInactiveICR(){
	// Removes the inactive ICR reclaims road by road and records the result in a data log
	
		  DataLogs dataLog=new DataLogs();
		  dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		  int reclaimRemovingInactiveICRCount  =0;
		  
		try {
		      List<String> roadList = getRoadList();  
		      int i = 0;
		      log.info("############ executeReclaimRemovingInactiveICR start ##############");
		      for (String road : roadList) {
		    	  log.info("roadList i =  " + i++ + "road"+road );
		    	  List<CarhireReclaims> carhireReclaimsList = 
		    		reclaimDao.findCarhireReclaimsByInactiveICR(road);
		    	  log.info(" carhireReclaimsList " + carhireReclaimsList.size());
		    	  reclaimRemovingInactiveICRCount = 
		    		reclaimRemovingInactiveICRCount + this.executeReclaimRemovingInactiveByEvent(carhireReclaimsList);
		          log.info(" reclaimRemovingInactiveICRCount " + reclaimRemovingInactiveICRCount);
		      }
		      
		    dataLog.setDataCategory("RECLAIM_REMOVING");  
		    dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
		    dataLog.setRecordsRead(reclaimRemovingInactiveICRCount);
		    dataLog.setRecordsDeleted(reclaimRemovingInactiveICRCount);

		    
		    dataLog.setComments("RECLAIM_REMOVING <br>"
	                      +reclaimRemovingInactiveICRCount
	                      +" records are deleted sucessfully "
	                     );
		                       
	        reclaimDao.saveDatalog(dataLog);
	        log.info("############ executeReclaimRemovingInactiveICR finish ##############");
			} catch(Exception ex){

				dataLog.setComments("RECLAIM_RESET <br>"
						+ "<font color='red'>" 
						+ "Error in"+" " 
						+ " delete" 
				+"</font>");
				dataLog.setDataCategory("RECLAIM_REMOVING");
				dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
				dataLog.setRecordsDeleted((long) 0);
                reclaimDao.saveDatalog(dataLog);
				this.mailService.sendMailMessage("UpdateReclaim"+" | executeReclaimRemovingInactiveICR "
						, ex.toString());
				
				log.error(ex.toString(), ex);
				log.error(" Application Error  " + ex.getMessage());
				throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team", ex);
			} 
	}
	@Override
	public void executeReclaimRemovingInactiveICR(ArrayList<Equip> equipments){
		// Removes the inactive ICR reclaims equipment by equipment and records the result in a data log
			
				  DataLogs dataLog=new DataLogs();
				  dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
				  int reclaimRemovingInactiveICRCount = 0;
				  
	 	try {
	
			      int i = 0;
			      log.info("############ executeReclaimRemovingInactiveICR start ##############");
			      for (Equip equipment : equipments) {
			    	  log.info(" roadList i =  " + i++ + " road"+
			    			  equipment.getRoadMark() + " equipInit "
			    			  +equipment.getEquipInit() + " equipNum " +equipment.getEquipNum());
			    	  
			    	  List<CarhireReclaims> carhireReclaimsList = 
			    	    reclaimDao.findCarhireReclaimsByInactiveICR(equipment);
			    	    
					
		    	      log.info(" carhireReclaimsList " + carhireReclaimsList.size());
		    	      reclaimRemovingInactiveICRCount = reclaimRemovingInactiveICRCount + this.executeReclaimRemovingInactiveByEvent(carhireReclaimsList);
		    	      log.info(" reclaimRemovingInactiveICRCount " + reclaimRemovingInactiveICRCount);
			      }
			      
			    dataLog.setDataCategory("RECLAIM_REMOVING");  
			    dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			    dataLog.setRecordsRead(reclaimRemovingInactiveICRCount);
			    dataLog.setRecordsDeleted(reclaimRemovingInactiveICRCount);

			    
			    dataLog.setComments("RECLAIM_REMOVING <br>"
			            +reclaimRemovingInactiveICRCount
		                      +" records are deleted sucessfully from equipMethod"
		                     );
			                       
		        reclaimDao.saveDatalog(dataLog);
		        log.info("############ executeReclaimRemovingInactiveICR finishing ##############");
			
				} catch(Exception ex){
					
								
					dataLog.setComments("RECLAIM_REMOVING <br>"
							+ "<font color='red'>" 
							+ "Error in record delete"+" " 
							+ " from equipMethod " 
					+"</font>");
					dataLog.setDataCategory("RECLAIM_REMOVING");
					dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
					dataLog.setRecordsDeleted((long) 0);
	                reclaimDao.saveDatalog(dataLog);
					this.mailService.sendMailMessage("executeReclaimRemovingInactiveICR "
							, ex.toString());
					
					log.error(ex.toString(), ex);
					log.error(" Application Error  " + ex.getMessage());
					throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team", ex);
				}
		}

	/**
	 * Remove a reclaim from the database for all its carhireCycles, 
	 * carhireReclaimPayments and finally the carhireReclaim instance.
	 * 
	 * @param carhireReclaimsList the reclaims to remove
	 * @return the number of removed reclaims
	 */
	public Integer executeReclaimRemovingInactiveByEvent(List<CarhireReclaims>  carhireReclaimsList){

	    // batch_num drives the flush. The returned count ends equal to the list size whenever no
	    // removal throws.
	    long batch_num = 0;
		Integer reclaimRemovingInactiveCount = 0 ;

	    long max_rec = carhireReclaimsList.size();
	    log.info("executeReclaimRemovingInactiveByEvent  " + " " + max_rec);
	    for (CarhireReclaims carhireReclaims  : carhireReclaimsList) {
	        batch_num++;
		   	reclaimRemovingInactiveCount++;

		   	
			   // The reclaim's cycles and payments are removed before the reclaim itself. Keep
			   // this order.
			   reclaimDao.removeCarhireCyclesByReclaim(carhireReclaims);		   			
			   reclaimDao.removeCarhireReclaimPaymentsByReclaim(carhireReclaims);		   			
			   reclaimDao.removeCarhireReclaims(carhireReclaims);		   			
			   
		    // Flush and clear the session every 20 records and after the last one.
		    if ((batch_num % 20 == 0)
		        || (((max_rec - batch_num) < 20)
		        && (max_rec == batch_num))){
		    	controlDao.getFlushAndClear();
		    }
		}
		return reclaimRemovingInactiveCount;
	}

}
