package com.garsanex.control.service.impl;

import com.garsanex.control.dao.ControlDao;
import com.garsanex.control.dao.ReclaimDao;
import com.garsanex.control.model.AccountingPeriod;
import com.garsanex.control.model.CarhireCycles;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.reclaim.CarhireReclaims;
import com.garsanex.control.model.reclaim.CyclePoints;
import com.garsanex.control.model.reclaim.CyclePointsReclaim;
import com.garsanex.control.model.reclaim.Event;
import com.garsanex.control.model.reclaim.Reclaim;
import com.garsanex.control.model.reclaim.Trip;
import com.garsanex.control.service.MailService;
import com.garsanex.control.service.ReclaimService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class ReclaimServiceImpl implements ReclaimService {
	private static Logger log = Logger.getLogger("com.controller");
	private ReclaimDao reclaimDao;
    private int counter = 0;
	private MailService mailService;

	private ControlDao controlDao;
	
	@Override
	public void updateTripProcessor(String road) {
		log.info("############## Trip updator  processor starting ###################");
		DataLogs dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		try {
			log.info("updating road  " + road + " .....");
			// The three steps run in this order. An exception in any step skips the later ones,
			// records ERROR with zero records and is rethrown.
			updateTripProcessor_ICR_ICH_NULL(road);
			updateTripProcessor_cal_Total_Hours_Online(road);
			updateTripProcessor_Linkin_To_payment_Cycles(road);
			dataLog.setComments("SUCCESSFUL");
			dataLog.setDataCategory("TRIP_UP");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			// counter only counts trips read by the receipt/delivery step; linked cycles and hours
			// updates are not included.
			dataLog.setRecordsUpdated(counter);
			reclaimDao.saveDatalog(dataLog);
			log.info("################# finished updating trips for all the roads ####################");
		} catch (Exception ex) {
			dataLog.setComments("<font color='red'>ERROR</font>");
			dataLog.setDataCategory("TRIP_UP");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsUpdated(0L);
			reclaimDao.saveDatalog(dataLog);
			mailService.sendMailMessage("TRIP UPDATOR ERROR", ex.toString());
			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team");
		}
	}//updateTripProcessor
	
	  /*
		 * ############ Linking programme ###############
		 */

	public void updateTripProcessor_cal_Total_Hours_Online(String road) {
		log.info(">>>>>>>>>>>>>calculating Total hours for the road "+road );
		reclaimDao.updateTripProcessor_cal_Total_Hours_Online(road);
	}	
		

public void updateTripProcessor_Linkin_To_payment_Cycles(String road) {

		log.info(
				">>>>>>>>>>>>> Trip upadter processor for Linking to car hire cycle Table road="
						+ road);

		log.info("Getting car hire cycles for trip updater for the road "
				+ road);
		List<AccountingPeriod> accountingPeriodsList = reclaimDao
				.getAllAccountingPeriodsByRoad(road);
		// With no open accounting periods for the road, no cycle is linked.
		if (accountingPeriodsList
				.isEmpty()) {
			log.info(road + " Do not have Open Periods");
		} else {

			List<CarhireCycles> carhireCycles = reclaimDao.getCarHireCyclesForTripsForUpdator(road);
			log.info("Got " + carhireCycles.size() + " car hire cycles");
			long batch_num = 0;
			long max_rec = carhireCycles.size();
			String carhircyclesID = "";
			for (int i = 0; i < carhireCycles.size(); i++) {
				log.info("i=" + i);
				log.info("Getting car hire cycles for trip updater for the road "
						+ road);
				log.info("Got " + carhireCycles.size() + " car hire cycles");
				batch_num += 1;
				CarhireCycles carhireCycle = carhireCycles.get(i);

				Long tripID = reclaimDao
						.getTripIDforCarhireCycle(carhireCycle);
				// A cycle is written back only when a matching trip ID is found; cycles without
				// one are left as they are.
				if (tripID != null) {
					carhireCycle.setCarHiretripID(tripID);
					reclaimDao.updateCarHireCycle(carhireCycle);
				}

				// Same batching rule as the trip update: a call every 20 cycles and one after the
				// last. A failed flush is logged and swallowed so linking goes on.
				if ((batch_num % 20 == 0)
						|| ((max_rec - batch_num) < 20 && max_rec == batch_num)) {
					try {
						controlDao.getFlushAndClear();
					} catch (Exception e) {
						log.error(e.getMessage(), e);
					}
				}

			}
			log.info("finished linking for the road=" + road);

		}

	}
	

/* 
 * Separate ICR and ICH
 */
public void updateTripProcessor_ICR_ICH_NULL(String road) {
	
	log.info(">>>>>>>>>>>>>updating ICR Null events and ICH Null events for the road = "+road);
	List<Trip> carHireTripsForUpdate = reclaimDao.getCarHireTripsForUpdate_ICR_ICH_NULL(road);
	// The count is added to the counter field, which keeps its value between calls on this
	// instance.
	counter += carHireTripsForUpdate.size();
	
	long batch_num= 0 ;
	long max_rec = carHireTripsForUpdate.size();
	
	for(int i=0;i<carHireTripsForUpdate.size();i++) 
	{
		batch_num += 1;
		Trip trip = carHireTripsForUpdate.get(i);
		Event event =null;
		
		if(trip.getReceipt_carhire_event_id()==null) {
			
			// Both the receipt and the delivery lookup search from the trip's trigger time. Only
			// trips whose event ID is still null are looked up.
			event = reclaimDao.getEventforTripUpdaterICR(trip, trip.getTrigger_datetime());
			if(event!=null) {
				
				trip.setReceipt_carhire_event_id(event.getCarhireEventId());
			 trip.setReceipt_datetime(event.getEventDatetime());
			 trip.setReceipt_period(event.getServicePeriod());
			 trip.setModified_by("TRIP RECEIPT UPDATE");
			 Date today = new Date();
		      Timestamp ts1 = new Timestamp(today.getTime());
		      trip.setModified_datetime(ts1); 
				
			}else {
				
				/*
				No receipt event found: use a fixed default
				receipt date and receipt period
				*/
				
				Date today = new Date();
			      Timestamp ts1 = new Timestamp(today.getTime());
		      
			 // The default receipt period 201101 is kept in the same yyyymm form as this fixed
			 // receipt date.
			 trip.setReceipt_datetime(Util.string_to_date_with_format("01/01/2011 00:00", "MM/dd/yyyy HH:mm"));
			 trip.setModified_by("TRIP RECEIPT DEFAULT");
			 trip.setReceipt_period(201101);
			 
			 trip.setModified_datetime(ts1); 
				
			}
			
		}
		
		if(trip.getDelivery_carhire_event_id()==null) {
			
			event = reclaimDao.getEventforTripUpdaterICH(trip, trip.getTrigger_datetime());
			
	 if(event!=null) {
				
		 	trip.setDelivery_carhire_event_id(event.getCarhireEventId());
			 trip.setDelivery_datetime(event.getEventDatetime());
			 trip.setDelivery_period(event.getServicePeriod());
			 // Runs after the receipt branch, so when a trip needed both events, modified_by ends
			 // up with the delivery value.
			 trip.setModified_by("TRIP DELIVERY UPDATE");
			 Date today = new Date();
		      Timestamp ts1 = new Timestamp(today.getTime());
		      trip.setModified_datetime(ts1); 
				
				}else {
					
					Date today = new Date();
				      Timestamp ts1 = new Timestamp(today.getTime());
					
 				 // A trip with no delivery event gets the previous day's midnight as its delivery
 				 // time. Its delivery period is taken from the current time in yyyymm form.
 				 trip.setDelivery_datetime(Util.date_to_previousday_midnight(ts1));
				 trip.setModified_by("TRIP DELIVERY DEFAULT");
				 trip.setDelivery_period(Util.date_to_yyyymm_int(ts1));
				 trip.setModified_datetime(ts1);
				
				}
		}
		
		reclaimDao.updateTripUpdater(trip);
		
		// Calls getFlushAndClear after every 20th trip and once more after the last one, even when
		// the last batch is short. For example, 45 trips give calls after 20, 40 and 45.
		if ((batch_num %20==0) || ((max_rec-batch_num)<20 && max_rec == batch_num)) {
            controlDao.getFlushAndClear();
            }
	}	
}

	@Override
	public void executeReclaimCreateByCar(ArrayList<Equip> equipments) {
		
		DataLogs dataLog = new  DataLogs();
	    dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
	    int reclaimCount = 0;
	    try {
	    	log.info("############ Create Reclaim processor start ##############");
	     
	    	for(Equip equip:equipments) {
	    		log.info("road" + equip.getRoadMark() +" equipInit "  + equip.getEquipInit() + " equipNum " + equip.getEquipNum());
	    		List<Event> eventList = reclaimDao.findCarhireReclaimsInCarhireTripsByEquip(equip);
	    		log.info("eventList    " + eventList.size());
	    		
	    	 for (Event currentEvent : eventList) {
	               log.info(" Equipment >>>>>>>>>>>>> " +
	            		 currentEvent.getCarhireEventId() + "  " + 
	            		 currentEvent.getEquipInitial() + "  " + 
	            		 currentEvent.getEquipNum() + "  " +
	            		 currentEvent.getEventTypeCd() + "  " +
	            		 currentEvent.getEventDatetime() + " " +
	            		 currentEvent.getReclaimCd() + " " +
	            		 currentEvent.getReclaimPool());
	    	 }
	    	 
	    	 // Events are grouped into cycles for each equipment separately, so a cycle never
	    	 // mixes cars.
	    	 List<List<Event>> eventListofList = getReclaimEventCycle(eventList);
	    	 log.info("eventListofList    " + eventListofList.size());
	    	
	    	 reclaimCount+= executeReclaimCreateByEvents(eventListofList);
	    	
	    	}
	    	
	    	
	    	dataLog.setDataCategory("RECLAIM_CREATING");
	        dataLog.setDateLoaded(new java.sql.Timestamp(System.currentTimeMillis()));
	        // Records read is set to the insert count, not to the number of events fetched.
	        dataLog.setRecordsRead(reclaimCount);
	        dataLog.setRecordsInserted(reclaimCount);
	        dataLog.setComments(reclaimCount + " records are inserted sucessfully from equipMethod");
	        reclaimDao.saveDatalog(dataLog);
	        log.info("############ Create Reclaim processor finished ##############");
	        
	    	
	    } catch (Exception ex) {
	    	 dataLog.setComments("<font color='red'>Error in records creation</font>");
	           dataLog.setDataCategory("RECLAIM_CREATING");
	           dataLog.setDateLoaded(new java.sql.Timestamp(System.currentTimeMillis()));
	           dataLog.setRecordsInserted(0L);
	           reclaimDao.saveDatalog(dataLog);
	           mailService.
			   sendMailMessage("executeReclaimCreateByCar ", ex.toString());
	           log.error(ex.toString(),ex);
		        log.error(" Application Error  " + ex.getMessage());
		        throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team", ex);
	        
	    }
	}//executeReclaimCreateByCar

	@Override
	public void executeReclaimCreate() {

		DataLogs dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		int reclaimCount = 0;
		try {
			log.info("############ Create Reclaim processor start ##############");
			List<String> roadList = getRoadList();
			// Roads are processed one after another; a failure on one road aborts the remaining
			// roads.
			for (String road : roadList) {
				log.info("Road" + road);
				List<Event> eventList = reclaimDao
						.findCarhireReclaimsInCarhireTrips(road);
				log.debug("eventList    " + eventList.size());
				List<List<Event>> eventListofList = getReclaimEventCycle(eventList);
				log.debug("eventListofList    " + eventListofList.size());
				reclaimCount += executeReclaimCreateByEvents(eventListofList);

			}
			dataLog.setDataCategory("RECLAIM_CREATING");
			dataLog.setDateLoaded(new java.sql.Timestamp(System
					.currentTimeMillis()));
			dataLog.setRecordsRead(reclaimCount);
			dataLog.setRecordsInserted(reclaimCount);
			dataLog.setComments(reclaimCount
					+ " records are inserted sucessfully");
			reclaimDao.saveDatalog(dataLog);
			log.info("############ Create Reclaim processor finished ##############");

		} catch (Exception ex) {
			dataLog.setComments("<font color='red'>Error in records creation</font>");
			dataLog.setDataCategory("RECLAIM_CREATING");
			dataLog.setDateLoaded(new java.sql.Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsInserted(0L);
			reclaimDao.saveDatalog(dataLog);
			mailService.sendMailMessage("Create Reclaim | executeReclaimCreate ", ex.toString());
			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());
			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team",
					ex);

		}
	}//executeReclaimCreate
	
	public int executeReclaimCreateByEvents(List<List<Event>> eventListofList) {
		
		int reclaimCount = 0;
		 long batch_num= 0 ;
		 long max_rec = eventListofList.size();
		for (List<Event> eventCycleList : eventListofList) {
			 batch_num += 1;
			log.info(" eventCycleList     " + eventCycleList.size());
			for (Event currentEvent : eventCycleList) {
	               log.info(" eventCycleList >>>>>>> " +
	            		   currentEvent.getCarhireEventId() + "  " + 
	            		   currentEvent.getEquipInitial() + "  " +
	            		   currentEvent.getEquipNum() + "  " +
	            		   currentEvent.getEventTypeCd() + "  " +
	            		   currentEvent.getEventDatetime() + " " +
	            		   currentEvent.getReclaimCd() + " " +
	            		   currentEvent.getReclaimPool());
	    	 }
			
			
			
			// Empty cycles create nothing but still count toward the batch.
			if(eventCycleList.size()>0) {
				
				CyclePointsReclaim cyclePointsReclaim = getReclaimCycleNewPoint(eventCycleList);
				CyclePoints cyclePoints = cyclePointsReclaim.getCyclePoints()!=null?cyclePointsReclaim.getCyclePoints():null;
				Reclaim reclaim = cyclePointsReclaim.getReclaim()!=null? cyclePointsReclaim.getReclaim() : null;
					// A reclaim row is built only when the cycle yields both a reclaim definition
					// and cycle points.
					if(reclaim!=null && cyclePoints!=null) {
						log.debug("reclaim  reclaimCd " + reclaim.getReclaimCd() + " reclaimSubCd " + reclaim.getReclaimSubCd());
						CarhireReclaims carhireReclaims = new CarhireReclaims();
						
						carhireReclaims.setOrgRoadmark(reclaim.getOrgRoadmark());
						carhireReclaims.setReclaimCd(reclaim.getReclaimCd());
						carhireReclaims.setReclaimSubCd(reclaim.getReclaimSubCd());
						// Beg
						if (cyclePoints.getCycleBegPoint() != null) {
							carhireReclaims.setBegCarhireEventId(cyclePoints
									.getCycleBegPoint().getCarhireEventId());
							carhireReclaims.setBegDatetime(cyclePoints
									.getCycleBegPoint().getEventDatetime());
							// The formatted date is parsed with Integer.valueOf, so the formatter
							// must produce digits only. Any other output throws
							// NumberFormatException and aborts the whole run.
							carhireReclaims.setBegPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(cyclePoints.getCycleBegPoint().getEventDatetime())));
							// Trigger
							carhireReclaims.setTriggerCarhireEventId(cyclePoints
									.getCycleBegPoint().getCarhireEventId());
							carhireReclaims.setTriggerDatetime(cyclePoints
									.getCycleBegPoint().getEventDatetime());
							carhireReclaims.setTriggerEventTypeCd(cyclePoints
									.getCycleBegPoint().getEventTypeCd());
							
							carhireReclaims.setEquipInitial(cyclePoints
									.getCycleBegPoint().getEquipInitial());
							carhireReclaims.setEquipNum(cyclePoints
									.getCycleBegPoint().getEquipNum());
							
							// The reclaim trip is always taken from the first event of the cycle,
							// whichever cycle point is used. If the cycle has neither a beginning
							// nor an end point this stays unset, and nothing is saved.
							carhireReclaims.setReclaimTripId(eventCycleList.get(0).getCarhireTripId());
							

						}
						// End
						if (cyclePoints.getCycleEndPoint() != null) {
							carhireReclaims.setEndCarhireEventId(cyclePoints
									.getCycleEndPoint().getCarhireEventId());
							carhireReclaims.setEndDatetime(cyclePoints
									.getCycleEndPoint().getEventDatetime());
							carhireReclaims.setEndPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter
									.format(cyclePoints.getCycleEndPoint()
											.getEventDatetime())));
							// Trigger
							carhireReclaims.setTriggerCarhireEventId(cyclePoints
									.getCycleEndPoint().getCarhireEventId());
							carhireReclaims.setTriggerDatetime(cyclePoints
									.getCycleEndPoint().getEventDatetime());
							carhireReclaims.setTriggerEventTypeCd(cyclePoints
									.getCycleEndPoint().getEventTypeCd());
							
							carhireReclaims.setEquipInitial(cyclePoints
									.getCycleEndPoint().getEquipInitial());
							carhireReclaims.setEquipNum(cyclePoints
									.getCycleEndPoint().getEquipNum());
							carhireReclaims.setReclaimTripId(eventCycleList.get(0).getCarhireTripId());
						}
						carhireReclaims.setCreatedBy("RECLAIM CREATE");
						carhireReclaims.setCreatedDatetime(new Timestamp(
								new java.util.Date().getTime()));
						carhireReclaims.setModifiedBy("RECLAIM CREATE");
						carhireReclaims.setModifiedDatetime(new Timestamp(
								new java.util.Date().getTime()));
						carhireReclaims.setContinueProcessing('Y');
						boolean check = false;

						try {
							if(carhireReclaims.getReclaimTripId()!=null) {
								log.debug(" getCreateNewReclaims  getReclaimTripId " + carhireReclaims.getReclaimTripId());
							check = reclaimDao.executeCreateNewReclaims(carhireReclaims);
							}else {

							log.debug(" executeCreateNewReclaims  getReclaimTripId null");}
						} catch (Exception e) {
							
							// If the existence check throws, the reclaim is still saved, but
							// reclaimCount is not increased. The logged insert count can then be
							// lower than the number of rows written.
							if (carhireReclaims.getReclaimTripId() != null) {
								log.debug("unable to check the existance  EquipNum "
										+ carhireReclaims.getEquipNum()
										+ "  getReclaimTripId  "
										+ carhireReclaims.getReclaimTripId()
										+ " equip num"
										+ carhireReclaims.getEquipNum()
										+ " road"
										+ carhireReclaims.getOrgRoadmark());
								log.debug("reclaim executeCreateNewReclaims ");
								reclaimDao.saveCreateReclaims(carhireReclaims);
							}
							log.info("reclaim Exception stopping trip  ");
						}
						// Saved and counted only when executeCreateNewReclaims returned true. A
						// null trip ID leaves check false, so nothing is saved.
						if (check) {
							log.debug("reclaim executeCreateNewReclaims ");

							log.debug("Set As Active and Save  Reclaim Id"
									+ carhireReclaims.getCarhireReclaimsId());
							reclaimDao.saveCreateReclaims(carhireReclaims);
							log.info("reclaim saveCreateReclaims  ");
							reclaimCount++;
						}
						
					}//if for null reclaim & cyclepoint
				
			}
			
		 // The batch counts cycles, including empty ones, so getFlushAndClear runs every 20 cycles
		 // and once after the last cycle.
		 if ((batch_num %20==0) || ((max_rec-batch_num)<20 && max_rec == batch_num)) {
         controlDao.getFlushAndClear();}

		}
		return reclaimCount;
	}//executeReclaimCreateByEvents

	@Override
	public void executeRemoveInvalidReclaim() {
		List<String> roadList = getRoadList();
		try {
			for (String road : roadList) {
				log.info("roadList road" + road);
				List<AccountingPeriod> accountingPeriodsList = reclaimDao
						.getAllAccountingPeriodsByRoad(road);
				Collection<Integer> ap = new ArrayList<Integer>();
				log.info("accountingPeriodsList  " + accountingPeriodsList.size());
				for (AccountingPeriod accountingPeriod : accountingPeriodsList) {
					log.info("accountingPeriodsList  ap " +accountingPeriod.getAccountingPeriod());
					ap.add(accountingPeriod.getAccountingPeriod());
				}
				// Roads with no open accounting periods are skipped, so none of their reclaims are
				// removed.
				if (!ap.isEmpty()) {
					
					List<CarhireReclaims> carhireReclaimsList = reclaimDao
							.getAllCarhireReclaim(road, ap);
					
					for (CarhireReclaims carhireReclaimsItem : carhireReclaimsList) {
						log.debug("removing  Reclaim Id " + carhireReclaimsItem.getCarhireReclaimsId());
						log.debug("removing getBegDatetime " + carhireReclaimsItem.getBegLimitPeriod());
						log.debug("removing  getEndDatetime" + carhireReclaimsItem.getEndLimitPeriod());
						
						Event event = new Event();
						event.setOrgRoadmark(carhireReclaimsItem.getOrgRoadmark());
						event.setReclaimCd(carhireReclaimsItem.getReclaimCd());
						event.setReclaimPool(carhireReclaimsItem.getReclaimSubCd());
						Reclaim reclaim =  reclaimDao.findReclaimByEvent(event);
						boolean forward = getBackwordForwardByReclaimSpecial(reclaim);
						// For a reclaim that is not forward, beginning and end are swapped in
						// memory when the end comes first, so the existence check sees beginning
						// before end.
						if (!forward) {
							if (carhireReclaimsItem.getEndDatetime() != null
									&& carhireReclaimsItem.getBegDatetime() != null) {
								if (carhireReclaimsItem.getEndDatetime().before(
										carhireReclaimsItem.getBegDatetime())) {
									log.debug("Swap for backword");
									Timestamp tempTimestamp = carhireReclaimsItem
											.getEndDatetime();
									carhireReclaimsItem
											.setEndDatetime(carhireReclaimsItem
													.getBegDatetime());
									carhireReclaimsItem
											.setBegDatetime(tempTimestamp);
								}
							}
							
						}
						boolean existenceOfReclaimSpecialInEvent = reclaimDao.findExistenceOfReclaimSpecialInEvent(carhireReclaimsItem);
						// A reclaim is removed only when no matching special event exists for it.
						if(!existenceOfReclaimSpecialInEvent) {
							log.info("removing  Reclaim Id" + carhireReclaimsItem.getCarhireReclaimsId());
						reclaimDao.removeCarhireReclaims(carhireReclaimsItem);}
					}//viewList for each

				}// accountingPeriodsList if for empty
			}
		} catch (Exception ex) {
			// No data log is written on this path. The error is mailed and rethrown.
			mailService.sendMailMessage("UpdateReclaim | executeRemoveInvalidReclaim ", ex.toString());
			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());
			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team",
					ex);

		}
	}//executeRemoveInvalidReclaim

	
}
