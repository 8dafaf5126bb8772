package com.garsanex.control.service.impl;

import com.garsanex.control.model.AccountingPeriod;
import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.Stations;
import com.garsanex.control.model.Train28;
import com.garsanex.control.service.CarHireEventService;
import com.garsanex.control.util.ControlGlobalConst;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Each method builds a new CarhireEvent from a Train28 record and stores it through save. Every
 * event is marked modified by "System" and processed by "TRAIN28 PROCESS".
 */
public class CarHireEventServiceImpl implements CarHireEventService {

    /**
     * Builds an ICR event for the train record, timed at the relief A start truncated to the
     * minute. The move road is the switch roadmark and the interchange road is the responsible
     * roadmark. Optional fields are copied from the matched event only when non-null.
     */
    @Override
	public void saveCarhireEventByTrain28BenTOL_After(Train28 train28Ben, Stations station, CarhireEvent matchedCarhireLOAD) {
		
		CarhireEvent newCarhireEvent = new CarhireEvent();
		
			newCarhireEvent.setOrgRoadmark(train28Ben.getDestSubaddr());
		newCarhireEvent.setEquipInitial(train28Ben.getEquipInitial());
		newCarhireEvent.setEquipNum(train28Ben.getEquipNum());
        newCarhireEvent.setEventTypeCd("ICR");
		newCarhireEvent.setLoadEmptyStatus(matchedCarhireLOAD.getLoadEmptyStatus());
		if (train28Ben.getStartTimeReliefA() != null) {
			// Set seconds and ms to 0
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(train28Ben.getStartTimeReliefA().getTime());
			cal.set(Calendar.SECOND, 0 );
			cal.set(Calendar.MILLISECOND, 0 );
			newCarhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}
		if (matchedCarhireLOAD.getSplc() != null) {
			newCarhireEvent.setSplc(matchedCarhireLOAD.getSplc());
		}
		if (matchedCarhireLOAD.getBadOrderReasonCd() != null) {
			newCarhireEvent.setBadOrderReasonCd(matchedCarhireLOAD.getBadOrderReasonCd());
		}
		newCarhireEvent.setMoveRoad(train28Ben.getSwitchRoadmark());
		newCarhireEvent.setTrainIiTransmittedDatetime(null);
		if (matchedCarhireLOAD.getReclaimPool() != null) {
			newCarhireEvent.setReclaimPool(matchedCarhireLOAD.getReclaimPool());
		}
		if (matchedCarhireLOAD.getWaybillId() != null) {
			newCarhireEvent.setWaybillId(matchedCarhireLOAD.getWaybillId());
		}
		newCarhireEvent.setInterchangeRoad(train28Ben.getResponsibleRoadmark());
		if (matchedCarhireLOAD.getStcc() != null) {
			newCarhireEvent.setStcc(matchedCarhireLOAD.getStcc());
		}
		newCarhireEvent.setEquipHistDeleteInd("N");
		if (matchedCarhireLOAD.getPatronId() != null) {
			newCarhireEvent.setPatronId(matchedCarhireLOAD.getPatronId());
		}
		
		if (matchedCarhireLOAD.getDemurrageInd() != null) {
			newCarhireEvent.setDemurrageInd(matchedCarhireLOAD.getDemurrageInd());
		}
		if (matchedCarhireLOAD.getConveyingFlatInitial() != null) {
			newCarhireEvent.setConveyingFlatInitial(matchedCarhireLOAD.getConveyingFlatInitial());
		}
		if (matchedCarhireLOAD.getConveyingFlatNum() != null) {
			newCarhireEvent.setConveyingFlatNum(matchedCarhireLOAD.getConveyingFlatNum());
		}
		// This event is saved inactive ("N"), whereas the other methods save their events active.
		newCarhireEvent.setActive("N");
		// The service period is the event datetime formatted with yeardateformatter and parsed as
		// an integer. The event datetime must therefore be set above, and the formatted text must
		// be all digits or parseInt throws NumberFormatException.
		AccountingPeriod servicePeriod8 = new AccountingPeriod( Integer.parseInt(ControlGlobalConst.yeardateformatter.format(newCarhireEvent.getEventDatetime())));
		newCarhireEvent.setServicePeriod(servicePeriod8);
		newCarhireEvent.setAccountingPeriod(null);
		newCarhireEvent.setTrain69(null);
		newCarhireEvent.setDataLogs(null);
		if (matchedCarhireLOAD.getRwcCode() != null) {
			newCarhireEvent.setRwcCode(matchedCarhireLOAD.getRwcCode());
		}
		// Copy value from the matched event, not the train
		if (matchedCarhireLOAD.getReclaimCd() != null) {
			newCarhireEvent.setReclaimCd(matchedCarhireLOAD.getReclaimCd());
		}
		if (matchedCarhireLOAD.getWbNum() != null) {
			newCarhireEvent.setWbNum(matchedCarhireLOAD.getWbNum());
		}
        newCarhireEvent.setTrain28(train28Ben);
		newCarhireEvent.setModifiedBy("System");
		newCarhireEvent.setTrain50(null);
		newCarhireEvent.setRule5MsgSent(null);
		if (matchedCarhireLOAD.getRule15() != null) {
			newCarhireEvent.setRule15(matchedCarhireLOAD.getRule15());
		}
		newCarhireEvent.setLcsTypeCd(null);
		if (matchedCarhireLOAD.getCarHirePaymentCode() != null) {
			newCarhireEvent.setCarHirePaymentCode(matchedCarhireLOAD.getCarHirePaymentCode());
		}
		if (matchedCarhireLOAD.getWbNum() != null) {
			newCarhireEvent.setWbNum(matchedCarhireLOAD.getWbNum());
		}
		
		// The modification time is the current clock time and is not truncated.
		newCarhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));		
		newCarhireEvent.setHaulage("N");
		newCarhireEvent.setDdc("N");
		newCarhireEvent.setTolExtracted("Y");
		
		newCarhireEvent.setDdctFrom(null);
		newCarhireEvent.setDdctTo(null);
		newCarhireEvent.setDdctTrain69(null);
		newCarhireEvent.setHaulageTrain69(null);
		// Populate FSAC
		if (matchedCarhireLOAD.getFsac() != null) {
			newCarhireEvent.setFsac(matchedCarhireLOAD.getFsac());
		}
		
		newCarhireEvent.setProcessedBy("TRAIN28 PROCESS");
		
		save(newCarhireEvent);
			
	}

    /**
     * Builds an ICR or ICH event from the train record and the matched event. beg chooses the
     * relief A start time or an end time, after chooses whether minute is added or subtracted, and
     * minute is the offset in minutes.
     */
    @Override
	public void saveCarhireEventByTrain28_RCV(Train28 train28, Stations station, CarhireEvent matchedCarhireICR, String eventTypeCd, boolean after, boolean beg, int minute) {
		
		CarhireEvent newCarhireEvent = new CarhireEvent();
		  
		newCarhireEvent.setOrgRoadmark(train28.getDestSubaddr());
			newCarhireEvent.setEquipInitial(train28.getEquipInitial());
			newCarhireEvent.setEquipNum(train28.getEquipNum());
			newCarhireEvent.setLoadEmptyStatus(matchedCarhireICR.getLoadEmptyStatus());
			
			// set second
			int second = 0;
			if(eventTypeCd.equalsIgnoreCase("ICR") ){
				// The second value marks the event kind and whether an offset applies: ICR gets 7
				// with no offset and 15 otherwise, ICH gets 5 and 10. Any other code leaves the
				// second at 0 and sets no event type. eventTypeCd must be non-null or
				// equalsIgnoreCase throws.
				if(minute == 0) second = 7;  
				else  second = 15;
				
				newCarhireEvent.setEventTypeCd("ICR");
			}
			else if(eventTypeCd.equalsIgnoreCase("ICH")){
				if(minute == 0) second = 5;  
				else  second = 10;
				newCarhireEvent.setEventTypeCd("ICH");
			}
			
			// set event time
			if (beg == true) {
				if (after == true) {
					if (train28.getStartTimeReliefA() != null) {
						Calendar cal = Calendar.getInstance();
						cal.setTimeInMillis(train28.getStartTimeReliefA().getTime());
						cal.set(Calendar.SECOND, second);
						cal.set(Calendar.MILLISECOND, 0 );
						// Seconds are pinned before the minute shift, so the marker survives it.
						// Example: start 10:42:33.120, ICR, minute 2, after true gives
						// 10:44:15.000; after false gives 10:40:15.000. Calendar.add carries
						// across hour and day boundaries.
						cal.add( Calendar.MINUTE, minute);
						newCarhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
					}
				} else if (after == false) {
					if (train28.getStartTimeReliefA() != null) {
						Calendar cal = Calendar.getInstance();
						cal.setTimeInMillis(train28.getStartTimeReliefA().getTime());
						cal.set(Calendar.SECOND, second);
						cal.set(Calendar.MILLISECOND, 0 );
						cal.add( Calendar.MINUTE, -minute);
						newCarhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
					}
				}
			} else if (beg == false) {
	
				// calEndTimeReliefB serves only the year test; the event time below is computed
				// afresh from the train record.
				boolean endB = false;
				if (train28.getEndTimeReliefB() != null) {
					Calendar calEndTimeReliefB = Calendar.getInstance();
					calEndTimeReliefB.setTimeInMillis(train28.getEndTimeReliefB().getTime());
					calEndTimeReliefB.set(Calendar.SECOND, second);
					calEndTimeReliefB.set(Calendar.MILLISECOND, 0);
					// An End Time Relief B in 1999 is inactive and is ignored
					if (calEndTimeReliefB.get(Calendar.YEAR) == 1999) {	
						endB = false;
					} else {
						endB = true;
					}
				}
	
				if (after == true) {
					// The relief B end time is used only when it is present and not in 1999;
					// otherwise the relief A end time is used. If neither applies, the event time
					// stays unset.
					if (endB && train28.getEndTimeReliefB() != null) {
						Calendar cal = Calendar.getInstance();
						cal.setTimeInMillis(train28.getEndTimeReliefB().getTime());
						cal.set(Calendar.SECOND , second);
						cal.set(Calendar.MILLISECOND, 0 );
						cal.add( Calendar.MINUTE, minute);
						newCarhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
					} else if (!endB && train28.getEndTimeReliefA() != null) {
						Calendar cal = Calendar.getInstance();
						cal.setTimeInMillis(train28.getEndTimeReliefA().getTime());
						cal.set(Calendar.SECOND, second);
						cal.set(Calendar.MILLISECOND, 0 );
						cal.add( Calendar.MINUTE, minute);
						newCarhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
					}
				} else if (after == false) {
					if (endB && train28.getEndTimeReliefB() != null) {
						Calendar cal = Calendar.getInstance();
						cal.setTimeInMillis(train28.getEndTimeReliefB().getTime());
						cal.set(Calendar.SECOND, second);
						cal.set(Calendar.MILLISECOND, 0 );
						cal.add( Calendar.MINUTE, -minute);
						newCarhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
					} else if (!endB && train28.getEndTimeReliefA() != null) {
						Calendar cal = Calendar.getInstance();
						cal.setTimeInMillis(train28.getEndTimeReliefA().getTime());
						cal.set(Calendar.SECOND, second);
						cal.set(Calendar.MILLISECOND, 0 );
						cal.add( Calendar.MINUTE, -minute);
						newCarhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
					}
				}
			}
			
			// rule4 set event time
			if (train28.getDecisionRule().intValue() == 4) {
				// Decision rule 4 replaces whatever time was chosen above. It uses the matched
				// event's time with the seconds set to the marker, always shifted forward by
				// minute whatever after and beg say. Example: matched at 14:20:40, ICH, minute 3
				// gives 14:23:10. The decision rule must be non-null here and in the road choice
				// below.
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(matchedCarhireICR.getEventDatetime().getTime());
				cal.set(Calendar.SECOND, second);
				cal.set(Calendar.MILLISECOND, 0 );
				cal.add( Calendar.MINUTE, minute);
				newCarhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
			}
		
			if (matchedCarhireICR.getSplc() != null) {
				newCarhireEvent.setSplc(matchedCarhireICR.getSplc());
			}
			
			if (matchedCarhireICR.getBadOrderReasonCd() != null) {
				newCarhireEvent.setBadOrderReasonCd(matchedCarhireICR.getBadOrderReasonCd());
			}
			
			// Roads depend on both beg and the event code. At the beginning, ICR moves on the
			// responsible road and interchanges with the switch road, and ICH does the reverse. At
			// the end, each pairing is swapped again.
			if(beg==true){		
				if(eventTypeCd.equalsIgnoreCase("ICR") ){
					newCarhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
					newCarhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
				}
				else if(eventTypeCd.equalsIgnoreCase("ICH")){
					newCarhireEvent.setMoveRoad(train28.getSwitchRoadmark());
					newCarhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
				}
			}
			else{
			
				if(eventTypeCd.equalsIgnoreCase("ICR") ){
					newCarhireEvent.setMoveRoad(train28.getSwitchRoadmark());
					newCarhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
					
					// if rule 4  set Move and Interchange 
					if (train28.getDecisionRule().intValue() == 4) {
						// Under rule 4 the move road becomes the responsible road and the
						// interchange road is taken from the matched event. The ICH branch below
						// mirrors this with the two roles swapped.
						newCarhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
						newCarhireEvent.setInterchangeRoad(matchedCarhireICR.getInterchangeRoad());
					}
				}
				else if(eventTypeCd.equalsIgnoreCase("ICH")){
					newCarhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
					newCarhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
					
					if (train28.getDecisionRule().intValue() == 4) {
						newCarhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
						newCarhireEvent.setMoveRoad(matchedCarhireICR.getInterchangeRoad());
					}
					
				}
			}
	
		newCarhireEvent.setTrainIiTransmittedDatetime(null);
		if (matchedCarhireICR.getReclaimPool() != null) {
			newCarhireEvent.setReclaimPool(matchedCarhireICR.getReclaimPool());
		}
		if (matchedCarhireICR.getWaybillId() != null) {
			newCarhireEvent.setWaybillId(matchedCarhireICR.getWaybillId());
		}
		
		if (matchedCarhireICR.getStcc() != null) {
			newCarhireEvent.setStcc(matchedCarhireICR.getStcc());
		}
			
		// For new created equipment default to 'N'
		newCarhireEvent.setEquipHistDeleteInd("N");
		
		if (matchedCarhireICR.getPatronId() != null) {
			newCarhireEvent.setPatronId(matchedCarhireICR.getPatronId());
		}
		
		if (matchedCarhireICR.getDemurrageInd() != null) {
			newCarhireEvent.setDemurrageInd(matchedCarhireICR.getDemurrageInd());
		}
		if (matchedCarhireICR.getConveyingFlatInitial() != null) {
			newCarhireEvent.setConveyingFlatInitial(matchedCarhireICR.getConveyingFlatInitial());
		}
		if (matchedCarhireICR.getConveyingFlatNum() != null) {
			newCarhireEvent.setConveyingFlatNum(matchedCarhireICR.getConveyingFlatNum());
		}
			newCarhireEvent.setActive("Y");
			
			AccountingPeriod servicePeriod =new AccountingPeriod( Integer.parseInt(ControlGlobalConst.yeardateformatter.format(newCarhireEvent.getEventDatetime())));
			newCarhireEvent.setServicePeriod(servicePeriod);
					
			newCarhireEvent.setAccountingPeriod(null);
			
			newCarhireEvent.setTrain69(null);
			newCarhireEvent.setDataLogs(null);
			
			if (matchedCarhireICR.getRwcCode() != null) {
				newCarhireEvent.setRwcCode(matchedCarhireICR.getRwcCode());
			}
			
			if (matchedCarhireICR.getReclaimCd() != null) {
				newCarhireEvent.setReclaimCd(matchedCarhireICR.getReclaimCd());
			}
			
			if (matchedCarhireICR.getWbNum() != null) {
				newCarhireEvent.setWbNum(matchedCarhireICR.getWbNum());
			}
			
			newCarhireEvent.setTrain28(train28);
			
			newCarhireEvent.setModifiedBy("System");
			
			newCarhireEvent.setTrain50(null);
			newCarhireEvent.setRule5MsgSent(null);
			
			if (matchedCarhireICR.getRule15() != null) {
				newCarhireEvent.setRule15(matchedCarhireICR.getRule15());
			}
			
			newCarhireEvent.setLcsTypeCd(null);
			
			if (matchedCarhireICR.getCarHirePaymentCode() != null) {
				newCarhireEvent.setCarHirePaymentCode(matchedCarhireICR.getCarHirePaymentCode());
			}
			
			if (matchedCarhireICR.getWbNum() != null) {
				newCarhireEvent.setWbNum(matchedCarhireICR.getWbNum());
			}
			
			newCarhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			
			newCarhireEvent.setHaulage("N");
			newCarhireEvent.setDdc("N");
			newCarhireEvent.setTolExtracted("Y");
	
			newCarhireEvent.setDdctFrom(null);
			newCarhireEvent.setDdctTo(null);
			newCarhireEvent.setDdctTrain69(null);
			newCarhireEvent.setHaulageTrain69(null);
			
			// Populate FSAC
			if (matchedCarhireICR.getFsac() != null) {
				newCarhireEvent.setFsac(matchedCarhireICR.getFsac());
			}
			
			newCarhireEvent.setProcessedBy("TRAIN28 PROCESS");
			
			save(newCarhireEvent);
		
	}
	
	/**
	 * Builds an event from the train record alone, timed by the caller's calendar. Fields that
	 * other methods copy from a matched event, such as waybill, STCC and patron, are cleared.
	 */
	@Override
	 public void saveCarhireEventByTrain28_96_Event(Train28 train28, Stations station, Calendar cal, String eventTypeCd) {
		
		CarhireEvent newCarhireEvent = new CarhireEvent();

		newCarhireEvent.setOrgRoadmark(train28.getDestSubaddr());
		newCarhireEvent.setEquipInitial(train28.getEquipInitial());
		newCarhireEvent.setEquipNum(train28.getEquipNum());
		// The caller's calendar is used as given. Unlike the other methods, its seconds and
		// milliseconds are not cleared.
		newCarhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		if (train28.getJunctionSplc() != null) {
			newCarhireEvent.setSplc(train28.getJunctionSplc());
		}
	    
		newCarhireEvent.setBadOrderReasonCd(null);
		
		newCarhireEvent.setTrainIiTransmittedDatetime(null);

		newCarhireEvent.setReclaimCd(null);
		newCarhireEvent.setReclaimPool(null);

		newCarhireEvent.setWaybillId(null);
		newCarhireEvent.setWbNum(null);
		
		// An unrecognised code leaves the event type, the load/empty status and both roads unset.
		// Matching ignores case, and a null code throws.
		if (eventTypeCd.equalsIgnoreCase("ICR")) {
			newCarhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());
			newCarhireEvent.setMoveRoad(train28.getSwitchRoadmark());
			newCarhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
			newCarhireEvent.setEventTypeCd("ICR");
		} else if (eventTypeCd.equalsIgnoreCase("ICH")) {
			newCarhireEvent.setLoadEmptyStatus(train28.getBLoadEmptyStatus());
			newCarhireEvent.setMoveRoad(train28.getSwitchRoadmark());
			newCarhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
			newCarhireEvent.setEventTypeCd("ICH");
		} else if (eventTypeCd.equalsIgnoreCase("ICH_P")) {
			// The _P and _R codes reverse the roads, so the move road is the responsible road and
			// the interchange road is the switch road. ICH_P and ICR_R are stored as ICR with the
			// A load/empty status. ICR_P and ICH_R are stored as ICH with the B status.
			newCarhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());
			
			newCarhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
			newCarhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
			newCarhireEvent.setEventTypeCd("ICR");
		} else if (eventTypeCd.equalsIgnoreCase("ICR_R")) {	
					
			newCarhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());
			
			newCarhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
			newCarhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
			newCarhireEvent.setEventTypeCd("ICR");
			
		} else if (eventTypeCd.equalsIgnoreCase("ICR_P")) {
			newCarhireEvent.setLoadEmptyStatus(train28.getBLoadEmptyStatus());
			
			newCarhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
			newCarhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
			newCarhireEvent.setEventTypeCd("ICH");
		} else if (eventTypeCd.equalsIgnoreCase("ICH_R")) {
			newCarhireEvent.setLoadEmptyStatus(train28.getBLoadEmptyStatus());
			
			newCarhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
			newCarhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
			newCarhireEvent.setEventTypeCd("ICH");
		} 
		
		newCarhireEvent.setStcc(null);
		
		newCarhireEvent.setEquipHistDeleteInd("N");
		
		newCarhireEvent.setPatronId(null);
		newCarhireEvent.setDemurrageInd(null);
		newCarhireEvent.setConveyingFlatNum(null);
		newCarhireEvent.setConveyingFlatInitial(null);
		newCarhireEvent.setActive("Y");

		// The service period is derived from the caller's calendar time, but it is set only when
		// the train record has a relief A start time.
		if (train28.getStartTimeReliefA() != null) {
			AccountingPeriod servicePeriod7 = new AccountingPeriod( Integer.parseInt(ControlGlobalConst.yeardateformatter.format(newCarhireEvent.getEventDatetime())));
			newCarhireEvent.setServicePeriod(servicePeriod7);
		}

		newCarhireEvent.setRwcCode(null);
		newCarhireEvent.setTrain28(train28);

		newCarhireEvent.setHaulage("N");
		newCarhireEvent.setDdc("N");
		newCarhireEvent.setModifiedBy("System");
		
		newCarhireEvent.setProcessedBy("TRAIN28 PROCESS");
		newCarhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		
		// Populate FSAC
		if (station != null) {
			// FSAC comes from the station key, so a station passed here needs a non-null id. With
			// no station, FSAC stays unset.
			newCarhireEvent.setFsac(station.getId().getFsac());
		}
		
		save(newCarhireEvent);
	}
	
	/**
	 * Builds an active ICH event from the train record and the matched ICH event. The move road is
	 * the switch roadmark and the interchange road is the responsible roadmark.
	 */
	@Override
	 public void saveCarhireEventByTrain28BenICH(Train28 train28Ben,  Stations station, CarhireEvent matchedCarhireICH) {
		
		CarhireEvent  newCarhireEvent= new CarhireEvent();
	
		newCarhireEvent.setOrgRoadmark(train28Ben.getDestSubaddr());
		newCarhireEvent.setEquipInitial(train28Ben.getEquipInitial());
		newCarhireEvent.setEquipNum(train28Ben.getEquipNum());
	    newCarhireEvent.setEventTypeCd("ICH");
		newCarhireEvent.setLoadEmptyStatus(matchedCarhireICH.getLoadEmptyStatus());
				
		if (train28Ben.getEndTimeReliefA() != null) {
			// Set seconds and ms to 0
			Calendar cal = new GregorianCalendar(); 
			cal.setTime(train28Ben.getStartTimeReliefA());
			cal.set(Calendar.SECOND, 0 );
			cal.set(Calendar.MILLISECOND, 0 );
			// The event is placed one minute before the relief A start, truncated to the minute.
			// Example: 08:00:45 gives 07:59:00.
			cal.add( Calendar.MINUTE, -1);   // Minus one Minute
			newCarhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}

		if (matchedCarhireICH.getSplc() != null) {
			newCarhireEvent.setSplc(matchedCarhireICH.getSplc());
		}
		
		// Unlike in the other methods, most fields here are copied unconditionally, so a null in
		// the matched event becomes null here.
		newCarhireEvent.setBadOrderReasonCd(matchedCarhireICH.getBadOrderReasonCd());
		
		newCarhireEvent.setMoveRoad(train28Ben.getSwitchRoadmark());
			newCarhireEvent.setReclaimPool(matchedCarhireICH.getReclaimPool());
			newCarhireEvent.setWaybillId(matchedCarhireICH.getWaybillId());
		
		if (matchedCarhireICH.getWbNum() != null) {
			newCarhireEvent.setWbNum(matchedCarhireICH.getWbNum());
		}
		newCarhireEvent.setInterchangeRoad(train28Ben.getResponsibleRoadmark());
		
		newCarhireEvent.setStcc(matchedCarhireICH.getStcc());
		
		newCarhireEvent.setEquipHistDeleteInd("N");
		
		newCarhireEvent.setPatronId(matchedCarhireICH.getPatronId());
		
		newCarhireEvent.setDemurrageInd(matchedCarhireICH.getDemurrageInd());
		newCarhireEvent.setConveyingFlatInitial(matchedCarhireICH.getConveyingFlatInitial());
		newCarhireEvent.setConveyingFlatNum(matchedCarhireICH.getConveyingFlatNum());
		
		newCarhireEvent.setActive("Y");
		AccountingPeriod servicePeriod6 = new AccountingPeriod( Integer.parseInt(ControlGlobalConst.yeardateformatter.format(newCarhireEvent.getEventDatetime())));
		newCarhireEvent.setServicePeriod(servicePeriod6);
		
		// Only this method carries the accounting period over from the matched event; the others
		// set it to null.
		newCarhireEvent.setAccountingPeriod(matchedCarhireICH.getAccountingPeriod());
		
		newCarhireEvent.setRwcCode(matchedCarhireICH.getRwcCode());
		
		newCarhireEvent.setReclaimCd(matchedCarhireICH.getReclaimCd());
		newCarhireEvent.setCarHirePaymentCode(matchedCarhireICH.getCarHirePaymentCode());
		newCarhireEvent.setWbNum(matchedCarhireICH.getWbNum());
		
		newCarhireEvent.setTrain28(train28Ben);
		
		newCarhireEvent.setHaulage("N");
		newCarhireEvent.setDdc("N");
		newCarhireEvent.setTolExtracted("Y");
		
		newCarhireEvent.setModifiedBy("System");
		newCarhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		
		// Populate FSAC
		if (station != null) {
			// FSAC comes from the station key rather than the matched event, and stays unset when
			// no station is given.
			newCarhireEvent.setFsac(station.getId().getFsac());
		}

		newCarhireEvent.setProcessedBy("TRAIN28 PROCESS");
		save(newCarhireEvent);
	
	}
	
}
