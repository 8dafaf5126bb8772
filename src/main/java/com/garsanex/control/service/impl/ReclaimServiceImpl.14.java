package com.garsanex.control.service.impl;
import com.garsanex.control.dao.ReclaimDao;
import com.garsanex.control.model.AccountingPeriod;
import com.garsanex.control.model.CarhireCycles;
import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.reclaim.CarhireReclaims;
import com.garsanex.control.model.reclaim.CyclePoints;
import com.garsanex.control.model.reclaim.CyclePointsReclaim;
import com.garsanex.control.model.reclaim.Event;
import com.garsanex.control.model.reclaim.Reclaim;
import com.garsanex.control.service.MailService;
import com.garsanex.control.service.ReclaimService;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Builds reclaim cycles from active carhire reclaims and their cycles, one car or one road at a
 * time, and saves each run's insert and update totals in a data log.
 */
public class ReclaimServiceImpl implements ReclaimService {

	private static Logger log = Logger.getLogger("com.controller");
	private ReclaimDao reclaimDao;
	private MailService mailService;

// ============================ Create reclaim cycles for the given cars ============================ 
	
	@Override
	public void executeCreateReclaimCycleByCar(ArrayList<Equip> equipments) {
		// The received time is taken before any work, so the log spans the whole run. A failure on
		// any car stops the remaining cars.
		DataLogs dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		int reclaimCycInsertCount=0;
		int reclaimCycUpdateCount=0;
		try {
			log.info("############ executeCreateReclaimCycleByCar start ##############");
			for (Equip equipment : equipments){
				// Stays null when no control parameter row has the car's road mark, and that null
				// is passed on to the per-event step unchanged.
				Character payTTX = null;
				List<ControlParameters> controlParameterList = getControlParametersList();
	    		  for(ControlParameters controlParam : controlParameterList){
	    			  if(controlParam.getId().getOrgRoadmark().equals(equipment.getRoadMark())){
	    				  // The flag is 'N' only when both mileage and time are exactly 'N', so
	    				  // mileage 'N' with time 'Y' gives 'Y', and a lowercase 'n' also counts
	    				  // as 'Y'.
	    				  payTTX = (controlParam.getPayTTXMileage().charValue()=='N' && controlParam.getPayTTXTime().charValue()=='N')? 'N':'Y';
	    				  break;
	    			  }
	    		  }
	    		  log.info("road"+equipment.getRoadMark()+" equipInit "+equipment.getEquipInit()+" equipNum "+equipment.getEquipNum());
	    		  int minOpenPerod = 0;
				  List<AccountingPeriod> accountingPeriodsList = reclaimDao.getAllAccountingPeriodsByRoad(equipment.getRoadMark());
				  Collection<Integer> ap =new ArrayList<Integer>();
				  log.info("accountingPeriodsList  "+accountingPeriodsList.size());
				  for(AccountingPeriod accountingPeriod:accountingPeriodsList){
					  ap.add(accountingPeriod.getAccountingPeriod());
				  }
				  // The minimum open period is simply the first period returned, so the DAO's
				  // ordering decides it. It stays 0 when the road has no periods.
				  if(accountingPeriodsList.size()>0){
					  minOpenPerod=accountingPeriodsList.get(0).getAccountingPeriod();
				  }
				  List<Object[]> reclaimCycleList = new ArrayList<Object[]>();
				  List<CarhireReclaims> carhireReclaimsList = new ArrayList<CarhireReclaims>();
				  // With no open periods the DAO is not queried. The lists stay empty and the
				  // per-event step still runs, with no pairs.
				  if (!ap.isEmpty()) {				  
					  reclaimCycleList = reclaimDao.findActiveReclaimCycle(equipment, ap);
					  carhireReclaimsList =  reclaimDao.findActiveCarhireReclaim(equipment, ap);
				  }
				  log.info("CreateReclaimCycle list "+reclaimCycleList.size());
				  List<List<Object[]>> reclaimCycleListofList =new ArrayList<List<Object[]>>();
				  List<Object[]> rList= new ArrayList<Object[]>();
				  // Each row holds a reclaim at [0] and a cycle at [1]. Rows are split into groups
				  // of adjacent rows that share a reclaim id. Only neighbours are compared, so the
				  // rows must arrive sorted by reclaim: ids 5,5,7,5 give three groups (5,5), (7),
				  // (5), not two.
				  for(int i=0; i<reclaimCycleList.size();i++){
					  Object[] currentReclaimsCycleArray=reclaimCycleList.get(i);
					  CarhireReclaims currentCarhireReclaims =(CarhireReclaims)currentReclaimsCycleArray[0];
					  if(i>0){
						  Object[] pasteclaimsCycleArray=reclaimCycleList.get(i-1);
						  CarhireReclaims pastCarhireReclaims =(CarhireReclaims)pasteclaimsCycleArray[0];
						  if(!pastCarhireReclaims.getCarhireReclaimsId().equals(currentCarhireReclaims.getCarhireReclaimsId())){
							  reclaimCycleListofList.add(rList);
							  rList =new ArrayList<Object[]>();
							  rList.add(currentReclaimsCycleArray);
								  log.info("currentReclaims  change "+i);
						  }else{
							  log.info("currentReclaims  not chnage "+i);
							  rList.add(currentReclaimsCycleArray);
						  }
					  }else{
						  log.info("currentReclaims  first "+i);
						  rList.add(currentReclaimsCycleArray);
					  }
				  }
				  // Adds the last open group. It is empty only when there were no rows at all.
				  if(rList.size()>=1){
					  reclaimCycleListofList.add(rList);
				  }				  
				  List<Object[]>carhireReclaimCyclecPaires=new ArrayList<Object[]>();
				  // Each group yields exactly one pair: its reclaim at [0], and at [1] the first
				  // cycle in the group that getMatchedCarhireCycle accepts, or null when none
				  // does. Pairs with a null cycle are still passed on.
				  for(List<Object[]> ObjList: reclaimCycleListofList){
					  CarhireReclaims carhireReclaimsPair=(CarhireReclaims)ObjList.get(0)[0];
					  Object[] carhireReclaimCyclecPair=new Object[2];
					  carhireReclaimCyclecPair[0]=carhireReclaimsPair;
					  carhireReclaimCyclecPair[1]=null;
					  log.info("carhireReclaims  first  getCarhireReclaimsId "+carhireReclaimsPair.getCarhireReclaimsId());
					  for(Object[] ObjArray: ObjList){
						  log.info("carhireReclaimsPair  getCarhireReclaimsId  "+carhireReclaimsPair.getCarhireReclaimsId());
						  CarhireCycles carhireCyclesPair=(CarhireCycles)ObjArray[1];
						  log.info("carhireCyclesPair  getCarhireCycleId  "+carhireCyclesPair.getCarhireCycleId());
						  if(getMatchedCarhireCycle(carhireReclaimsPair, carhireCyclesPair)){
							  carhireReclaimCyclecPair[1]=carhireCyclesPair;
							  break;
						  }
					  }
					  carhireReclaimCyclecPaires.add(carhireReclaimCyclecPair);
				  }
				  // Index 0 of the result is counted as inserts and index 1 as updates.
				  Integer[] reclaimCount = executeCreateReclaimCycleByEvent(carhireReclaimCyclecPaires, minOpenPerod, ap, payTTX);
				 reclaimCycInsertCount += reclaimCount[0];
				 reclaimCycUpdateCount += reclaimCount[1];
			}
			dataLog.setDataCategory("RECLAIM_CYCLE_CREATING");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			// Records read is the sum of inserts and updates, not the number of rows fetched.
			dataLog.setRecordsRead(reclaimCycInsertCount+reclaimCycUpdateCount);
			dataLog.setRecordsInserted(reclaimCycInsertCount);
			dataLog.setRecordsUpdated(reclaimCycUpdateCount);
			dataLog.setComments("RECLAIM_CYCLE_CREATING <br>"+reclaimCycInsertCount + " records are inserted sucessfully | "+reclaimCycUpdateCount + " records are updated sucessfully from equipMethod <br> ");
			reclaimDao.saveDatalog(dataLog);
			log.info("############ executeCreateReclaimCycle finished ##############");
		} catch (Exception ex) {	
			// The failure log records zero inserts and updates even when earlier cars were
			// processed. The exception is rethrown, wrapped, only after the log is saved and the
			// mail is sent.
			dataLog.setComments("RECLAIM_CYCLE_CREATING <br><font color='red'>Error in records insert/updated "+" from equipMethod</font>");
			dataLog.setDataCategory("RECLAIM_CYCLE_CREATING");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsInserted(0L);
			dataLog.setRecordsUpdated(0L);
			reclaimDao.saveDatalog(dataLog);	
			mailService.sendMailMessage("executeCreateReclaimCycleByCar ", ex.toString());
			log.error(ex.toString(), ex);
			log.error(" Application Error  "+ex.getMessage());
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team",ex);	  
		}
	}
	
	
	
// ============================ Create reclaim cycles for every road ============================ 
	@Override
	public void executeCreateReclaimCycle() {
		// Iterates the control parameter rows, each supplying a road mark and the pay flags, so a
		// road without a row is never processed.
		DataLogs dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		int reclaimCycInsertCount=0;
		int reclaimCycUpdateCount=0;
		try {
			log.info("############ executeCreateReclaimCycle start ##############");
			getRoadList();
			List<ControlParameters> controlParameterList = getControlParametersList();
	    		  for(ControlParameters controlParam : controlParameterList){
	    			 String road=controlParam.getId().getOrgRoadmark();
	    			  // 'N' only when both flags are exactly 'N', as in the per-car method.
	    			  Character payTTX = (controlParam.getPayTTXMileage().charValue()=='N' && controlParam.getPayTTXTime().charValue()=='N')? 'N':'Y';
						log.info("roadList road:"+road+"  PayTTX: "+payTTX);
						int minOpenPerod = 0;
						  List<AccountingPeriod> accountingPeriodsList = reclaimDao.getAllAccountingPeriodsByRoad(road);
						  Collection<Integer> ap =new ArrayList<Integer>();
						  log.info("accountingPeriodsList  "+accountingPeriodsList.size());
						  for(AccountingPeriod accountingPeriod:accountingPeriodsList){
							  ap.add(accountingPeriod.getAccountingPeriod());
						  }
						  // As per car, the first returned period is used, and the value is 0 when
						  // there are none.
						  if(accountingPeriodsList.size()>0){
							  minOpenPerod=accountingPeriodsList.get(0).getAccountingPeriod();
						  }
						  List<Object[]> reclaimCycleList = new ArrayList<Object[]>();
						  List<CarhireReclaims> carhireReclaimsList = new ArrayList<CarhireReclaims>();
						  if (!ap.isEmpty()) {				  
							  reclaimCycleList = reclaimDao.findActiveReclaimCycle(road, ap);
							  carhireReclaimsList =  reclaimDao.findActiveCarhireReclaim(road, ap);
						  }
						  log.info("CreateReclaimCycle list "+reclaimCycleList.size());
						  List<List<Object[]>> reclaimCycleListofList =new ArrayList<List<Object[]>>();
						  List<Object[]> rList= new ArrayList<Object[]>();
						  // Same adjacency grouping as the per-car method, so rows must be ordered
						  // by reclaim id.
						  for(int i=0; i<reclaimCycleList.size();i++){
							  Object[] currentReclaimsCycleArray=reclaimCycleList.get(i);
							  CarhireReclaims currentCarhireReclaims =(CarhireReclaims)currentReclaimsCycleArray[0];
							  if(i>0){
								  Object[] pasteclaimsCycleArray=reclaimCycleList.get(i-1);
								  CarhireReclaims pastCarhireReclaims =(CarhireReclaims)pasteclaimsCycleArray[0];
								  if(!pastCarhireReclaims.getCarhireReclaimsId().equals(currentCarhireReclaims.getCarhireReclaimsId())){
									  reclaimCycleListofList.add(rList);
									  rList =new ArrayList<Object[]>();
									  rList.add(currentReclaimsCycleArray);
										  log.info("currentReclaims  change "+i);
								  }else{
									  log.info("currentReclaims  not chnage "+i);
									  rList.add(currentReclaimsCycleArray);
								  }
							  }else{
								  log.info("currentReclaims  first "+i);
								  rList.add(currentReclaimsCycleArray);
							  }
						  }
						  if(rList.size()>=1){
							  reclaimCycleListofList.add(rList);
						  }				  
						  List<Object[]>carhireReclaimCyclecPaires=new ArrayList<Object[]>();
						  for(List<Object[]> ObjList: reclaimCycleListofList){
							  CarhireReclaims carhireReclaimsPair=(CarhireReclaims)ObjList.get(0)[0];
							  Object[] carhireReclaimCyclecPair=new Object[2];
							  carhireReclaimCyclecPair[0]=carhireReclaimsPair;
							  carhireReclaimCyclecPair[1]=null;
							  log.info("carhireReclaims  first  getCarhireReclaimsId "+carhireReclaimsPair.getCarhireReclaimsId());
							  for(Object[] ObjArray: ObjList){
								  log.info("carhireReclaimsPair  getCarhireReclaimsId  "+carhireReclaimsPair.getCarhireReclaimsId());
								  CarhireCycles carhireCyclesPair=(CarhireCycles)ObjArray[1];
								  log.info("carhireCyclesPair  getCarhireCycleId  "+carhireCyclesPair.getCarhireCycleId());
								  if(getMatchedCarhireCycle(carhireReclaimsPair, carhireCyclesPair)){
									  carhireReclaimCyclecPair[1]=carhireCyclesPair;
									  break;
								  }
							  }
							  carhireReclaimCyclecPaires.add(carhireReclaimCyclecPair);
						  }
						  Integer[] reclaimCount = executeCreateReclaimCycleByEvent(carhireReclaimCyclecPaires, minOpenPerod, ap, payTTX);
						 reclaimCycInsertCount += reclaimCount[0];
						 reclaimCycUpdateCount += reclaimCount[1];
					
				}
			dataLog.setDataCategory("RECLAIM_CYCLE_CREATING");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsRead(reclaimCycInsertCount+reclaimCycUpdateCount);
			dataLog.setRecordsInserted(reclaimCycInsertCount);
			dataLog.setRecordsUpdated(reclaimCycUpdateCount);
			dataLog.setComments("RECLAIM_CYCLE_CREATING <br>"+reclaimCycInsertCount + " records are inserted sucessfully | "+reclaimCycUpdateCount + " records are updated sucessfully <br> ");
			reclaimDao.saveDatalog(dataLog);
			log.info("############ executeCreateReclaimCycle finish ##############");
		} catch (Exception ex) {	
			// Counts are zeroed and the exception is rethrown after logging and mailing, as in the
			// per-car method.
			dataLog.setComments("RECLAIM_CYCLE_CREATING <br><font color='red'>Error in records insert/updated "+"</font>");
			dataLog.setDataCategory("RECLAIM_CYCLE_CREATING");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsInserted(0L);
			dataLog.setRecordsUpdated(0L);
			reclaimDao.saveDatalog(dataLog);	
			mailService.sendMailMessage("CreateReclaimCycle | executeCreateReclaimCycle ", ex.toString());
			log.error(ex.toString(), ex);
			log.error(" Application Error  "+ex.getMessage());
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team",ex);	  
		}
	}
	
	
/**
* Returns the id of the first carhire event whose load/empty status differs
* from the status of the first event, or null if there is none.
*/
private Long findNextChangeOfStatusEvent(CarhireReclaims carhireReclaims){
	List<Object[]> carhireEventList = reclaimDao.findAllCarhireEventByCarhireReclaims(carhireReclaims);
	  String loadEmptyStatus =null;
	  // Rows are [event id, load/empty status]. The first row's status is the reference. When it
	  // is null, each event is compared with its predecessor instead.
	  if(carhireEventList.size()>0 && carhireEventList.get(0)[1]!=null){
		  loadEmptyStatus=(String)carhireEventList.get(0)[1];
	  }
	  for(int i=0; i<carhireEventList.size();i++){
		  Object[] currentCarhireEvent=carhireEventList.get(i);
		  log.info("currentCarhireEvent  "+i+" currentCarhireEvent "+(Long)currentCarhireEvent[0]);
		  if(i>0){
			  Object[] passCarhireEvent=carhireEventList.get(i-1);
			  // Index 0 and events with a null status are never returned, and matching ignores
			  // case. Statuses L, null, l, E return the E event. With a null first status, a null
			  // predecessor counts as a change: null, null, E returns the E event.
			  if(loadEmptyStatus!=null && currentCarhireEvent[1]!=null){
				  if(!((String)currentCarhireEvent[1]).equalsIgnoreCase(loadEmptyStatus)){
					  return (Long)currentCarhireEvent[0];
				  }
			  }else
				  if(passCarhireEvent!=null && currentCarhireEvent[1]!=null && !((String)currentCarhireEvent[1]).equalsIgnoreCase((String)passCarhireEvent[1])){
					  return (Long)currentCarhireEvent[0];
				  }
		  }
	  }
	  return null;
}
/**
* Same as above, but only over the carhire events between the two reclaims,
* read in the given direction.
*/
private Long findNextChangeOfStatusEvent(CarhireReclaims carhireReclaims, CarhireReclaims endCarhireReclaims, boolean forward){
	List<Object[]> carhireEventList = reclaimDao.findAllCarhireEventByCarhireReclaims(carhireReclaims, endCarhireReclaims, forward);
	  String loadEmptyStatus =null;
	  // Same rules as the single-reclaim overload. The order the DAO returns for the given
	  // direction decides which event is the reference.
	  if(carhireEventList.size()>0 && carhireEventList.get(0)[1]!=null){
		  loadEmptyStatus=(String)carhireEventList.get(0)[1];
	  }
	  for(int i=0; i<carhireEventList.size();i++){
		  Object[] currentCarhireEvent=carhireEventList.get(i);
		  log.info("currentCarhireEvent  "+i+" currentCarhireEvent "+(Long)currentCarhireEvent[0]);
		  if(i>0){
			  Object[] passCarhireEvent=carhireEventList.get(i-1);
			  if(loadEmptyStatus!=null && currentCarhireEvent[1]!=null){
				  if(!((String)currentCarhireEvent[1]).equalsIgnoreCase(loadEmptyStatus)){
					  return (Long)currentCarhireEvent[0];
				  }
			  }else
				  if(passCarhireEvent!=null && currentCarhireEvent[1]!=null && !((String)currentCarhireEvent[1]).equalsIgnoreCase((String)passCarhireEvent[1])){
					  return (Long)currentCarhireEvent[0];
				  }
		  }
	  }
	  return null;
}
	

/**
* Finds the reclaim for the first event carrying a reclaim code and pool, and
* picks the cycle begin and end events from its calculation events.
*/
	private CyclePointsReclaim getReclaimCycleNewPoint(List<Event> eventList){
		log.info("getReclaimCycleNewPoint >>>>>>>>");
		CyclePointsReclaim cyclePointsReclaim = new CyclePointsReclaim();
		CyclePoints cyclePoints = new CyclePoints();
		boolean reclaimfound = false;
		Event reclaimEvent=null;
			// Only the first event that has both a reclaim code and a pool is used. Later ones are
			// ignored.
			for(Event event: eventList){
		        if (event.getReclaimCd() != null && event.getReclaimPool()!=null) {
		            reclaimfound=true;
		            reclaimEvent=event;
		            log.info(">>>>>>>>> reclaimfound getCarhireEventId "+event.getCarhireEventId()+" getReclaimCd "+event.getReclaimCd()+" getReclaimPool "+event.getReclaimPool());
					break;
		        }
			}
			int calcBegEventVal = 0;
			int calcEndEventVal = 0;
			String calcBegEvt = null;
			String calcEndEvt = null;
			 if (reclaimfound) {
			        // With no such event or no valid reclaim, both values stay 0, no branch below
			        // matches, and the result carries empty cycle points and no reclaim.
			        Reclaim reclaim = reclaimDao.findValidReclaimByEvent(reclaimEvent);
			        if(reclaim!=null){
			        	cyclePointsReclaim.setReclaim(reclaim);
			         // A missing calc begin event defaults to ICR and a missing calc end event
			         // defaults to ICH.
			         if (reclaim.getCalcBegEvent() != null) {
			        	 calcBegEvt = reclaim.getCalcBegEvent();
			     	} else {
			     	calcBegEvt = "ICR";
			     	}
			     	if (reclaim.getCalcEndEvent() != null) {
			     	calcEndEvt = reclaim.getCalcEndEvent();
			     	} else {
			     	calcEndEvt = "ICH";
			     	}
			     	calcBegEventVal = getEventVal(calcBegEvt);
			    	calcEndEventVal = getEventVal(calcEndEvt);
			        }else{
			        	log.info(">>>>>>>>> reclaimfound  but no reclaim special");
			        }
			     	
			     }
			 // Branches on where the begin and end values sit against 10 and 40. In forward order,
			 // a value at a bound uses the fixed ICR or ICH lookup. A value strictly between them
			 // leaves that point unset, unless both are between, in which case the configured
			 // codes are looked up.
			 if (calcBegEventVal < calcEndEventVal) {
					if (calcBegEventVal == 10 && calcEndEventVal == 40) {
						Event calcBegEvent = getEventByEventTypecd(eventList, "ICR");
						// A lookup that finds no event leaves that point unset rather than
						// failing.
						if(calcBegEvent!=null){
						cyclePoints.setCycleBegPoint(calcBegEvent);}
						Event calcEndEvent = getEventByEventTypecd(eventList, "ICH");
						if(calcEndEvent!=null){
						cyclePoints.setCycleEndPoint(calcEndEvent);}
					} else if (10 < calcBegEventVal && calcEndEventVal == 40) {
						Event calcEndEvent = getEventByEventTypecd(eventList, "ICH");
						if(calcEndEvent!=null){
						cyclePoints.setCycleEndPoint(calcEndEvent);}
					} else if (calcBegEventVal == 10 && calcEndEventVal < 40) {
						Event calcBegEvent = getEventByEventTypecd(eventList, "ICR");
						if(calcBegEvent!=null){
						cyclePoints.setCycleBegPoint(calcBegEvent);}
					} else if (10 < calcBegEventVal && calcEndEventVal < 40) {
						log.info("INTR_CHG_RCPT_MOVE_10 <   < INTR_CHG_DELVR_MOVE_40   reclaim 22 ");
						Event calcBegEvent = getEventByEventTypecd(eventList, calcBegEvt);
						Event calcEndEvent = getEventByEventTypecd(eventList, calcEndEvt);
						if(calcBegEvent!=null){
						cyclePoints.setCycleBegPoint(calcBegEvent);}
						if(calcEndEvent!=null){
						cyclePoints.setCycleEndPoint(calcEndEvent);}
					}
				} else if (calcBegEventVal == 40 && calcEndEventVal == 10) {
					Event calcBegEvent = getEventByEventTypecd(eventList, "ICR");
					if(calcBegEvent!=null){
					cyclePoints.setCycleBegPoint(calcBegEvent);}
					Event calcEndEvent = getEventByEventTypecd(eventList, "ICH");
					if(calcEndEvent!=null){
					cyclePoints.setCycleEndPoint(calcEndEvent);}
				} else if (40 > calcBegEventVal && calcEndEventVal == 10) {
					Event calcBegEvent = getEventByEventTypecd(eventList, "ICR");
					if(calcBegEvent!=null){
					cyclePoints.setCycleBegPoint(calcBegEvent);}
				} else if (calcBegEventVal == 40 && calcEndEventVal > 10) {
					Event calcEndEvent = getEventByEventTypecd(eventList, "ICH");
					if(calcEndEvent!=null){
					cyclePoints.setCycleEndPoint(calcEndEvent);}
				} 
				else if (40 > calcBegEventVal && calcEndEventVal > 10) {
					log.info("INTR_CHG_RCPT_MOVE_10 <   < INTR_CHG_DELVR_MOVE_40  backward Reclaim 22");
					Event calcBegEvent = getEventByEventTypecd(eventList, calcBegEvt);
					if(calcBegEvent!=null){
					cyclePoints.setCycleBegPoint(calcBegEvent);}
					Event calcEndEvent = getEventByEventTypecd(eventList, calcEndEvt);
					if(calcEndEvent!=null){
					cyclePoints.setCycleEndPoint(calcEndEvent);}
				}
		cyclePointsReclaim.setCyclePoints(cyclePoints);
		return cyclePointsReclaim;
}
}
