package com.garsanex.control.service.impl;

import com.garsanex.control.model.AccountingPeriod;
import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.Stations;
import com.garsanex.control.model.Train28;
import com.garsanex.control.service.CarHireEventService;
import com.garsanex.control.util.ControlGlobalConst;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Builds CarhireEvent rows from a Train28 record and saves each one. ICH events get second 10 and
 * ICR events get second 15, so the two built from the same relief time never share a timestamp and
 * the ICH sorts first within the minute.
 */
public class CarHireEventServiceImpl implements CarHireEventService {

	/**
	 * This method will create an "ICH" event in carhire from metadata within
	 * Train28, a stations Object and an optional inactive event.
	 * The decision rule of train28 selects whether the event_datetime comes
	 * from srbd (start time relief A), erda (end time relief A) or erdb
	 * (end time relief B). Save carhireEvent based on train28 data
	 */
	@Override
	public void saveCarhireEventByTrain28ICH_Event(Train28 train28, Stations stations, CarhireEvent inactiveEvent) {
		// Decision rules fall into three groups. Rules 20, 24, 25, 28 and 29 take start time
		// relief A, rules 15, 22 and 23 take end time relief A, and rules 12 and 18 take end time
		// relief B. Any other rule leaves the event time, service period and move road unset.
		Calendar cal;
		CarhireEvent carhireEvent = new CarhireEvent();
		carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
		carhireEvent.setEquipInitial(train28.getEquipInitial());
		carhireEvent.setEquipNum(train28.getEquipNum());
		carhireEvent.setEventTypeCd("ICH");
		// Rules 12 and 18 read side B and all other listed rules read side A. Rule 15 is handled
		// below, and any unlisted rule leaves load/empty status unset.
		if(Arrays.asList(20,22,23,24,25,29,28).contains(train28.getDecisionRule())){
			carhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());
		}
		if(Arrays.asList(12,18).contains(train28.getDecisionRule())){
			carhireEvent.setLoadEmptyStatus(train28.getBLoadEmptyStatus());
		}

		if(Arrays.asList(15).contains(train28.getDecisionRule())){
			// With no inactive event, or one with no status, rule 15 saves the event with no
			// load/empty status.
			if(inactiveEvent !=null && inactiveEvent.getLoadEmptyStatus()!=null){
				carhireEvent.setLoadEmptyStatus(inactiveEvent.getLoadEmptyStatus());
			}
		}

		// The three rule lists do not overlap, so at most one of these blocks sets the event time.
		// A null relief time leaves both event time and service period unset.
		if(Arrays.asList(20,24,25,29,28).contains(train28.getDecisionRule())){
			if (train28.getStartTimeReliefA() != null) {
				cal = Calendar.getInstance();
				cal.setTimeInMillis(train28.getStartTimeReliefA().getTime());
				// Keeps the minute and replaces seconds and millis with 10.000, so 08:42:37.512
				// becomes 08:42:10.000.
				cal.set(cal.SECOND, 10);
				cal.set(cal.MILLISECOND, 0);
				carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
				// The service period comes from the adjusted time, not the raw relief time.
				// parseInt throws if the formatter output is not all digits.
				AccountingPeriod ap = new AccountingPeriod(
						Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime())));
				carhireEvent.setServicePeriod(ap);
			}
		}
		if(Arrays.asList(15,22,23).contains(train28.getDecisionRule())){
			if (train28.getEndTimeReliefA() != null) {
				cal = Calendar.getInstance();
				cal.setTimeInMillis(train28.getEndTimeReliefA().getTime());
				cal.set(cal.SECOND, 10);
				cal.set(cal.MILLISECOND, 0);
				carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
				AccountingPeriod ap = new AccountingPeriod(
						Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime())));
				carhireEvent.setServicePeriod(ap);
			}
		}
		if(Arrays.asList(12,18).contains(train28.getDecisionRule())){
			if (train28.getEndTimeReliefB() != null) {
				cal = Calendar.getInstance();
				cal.setTimeInMillis(train28.getEndTimeReliefB().getTime());
				cal.set(cal.SECOND, 10);
				cal.set(cal.MILLISECOND, 0);
				carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
				AccountingPeriod ap = new AccountingPeriod(
						Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime())));
				carhireEvent.setServicePeriod(ap);
			}
		}
		if (train28.getJunctionSplc() != null) {
			carhireEvent.setSplc(train28.getJunctionSplc());
		}

		carhireEvent.setBadOrderReasonCd(null);

		// Move road and interchange road come from opposite roadmarks. Rules 12, 15, 18, 22 and 23
		// move on the responsible road, and rules 20, 24, 25, 28 and 29 move on the switch road.
		if(Arrays.asList(12,15,18,22,23).contains(train28.getDecisionRule())){
			if (train28.getResponsibleRoadmark() != null) {
				carhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
			}
			
		}
		if(Arrays.asList(20,24,25,29,28).contains(train28.getDecisionRule())){
			if (train28.getSwitchRoadmark() != null) {
				carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
			}
			
		}
		carhireEvent.setTrainIiTransmittedDatetime(null);
		
		// Rule 15 is left out here because it takes these fields from the inactive event below.
		if(Arrays.asList(12,18,20,22,23,24,25,29,28).contains(train28.getDecisionRule())){
			carhireEvent.setReclaimPool(null);
			carhireEvent.setWaybillId(null);
			carhireEvent.setStcc(null);
			carhireEvent.setPatronId(null);
			carhireEvent.setDemurrageInd(null);
			carhireEvent.setConveyingFlatNum(null);
			carhireEvent.setConveyingFlatInitial(null);
			carhireEvent.setReclaimCd(null);
			carhireEvent.setRwcCode(null);
			carhireEvent.setWbNum(null);
			carhireEvent.setCarHirePaymentCode(null);
		}

		// Only non-null fields are copied, so a null in the inactive event leaves that field unset
		// on the new event.
		if(Arrays.asList(15).contains(train28.getDecisionRule()) && inactiveEvent != null){


			if(inactiveEvent.getReclaimCd() != null){
				carhireEvent.setReclaimCd(inactiveEvent.getReclaimCd());
			}
			if(inactiveEvent.getWaybillId() != null){
				carhireEvent.setWaybillId(inactiveEvent.getWaybillId());
			}
			if(inactiveEvent.getStcc() != null){
				carhireEvent.setStcc(inactiveEvent.getStcc());
			}
			if(inactiveEvent.getReclaimPool() != null){
				carhireEvent.setReclaimPool(inactiveEvent.getReclaimPool());
			}
			if(inactiveEvent.getPatronId() != null){
				carhireEvent.setPatronId(inactiveEvent.getPatronId());
			}
			if(inactiveEvent.getDemurrageInd() != null){
				carhireEvent.setDemurrageInd(inactiveEvent.getDemurrageInd());
			}
			if(inactiveEvent.getConveyingFlatNum() != null){
				carhireEvent.setConveyingFlatNum(inactiveEvent.getConveyingFlatNum());
			}
			if(inactiveEvent.getConveyingFlatInitial() != null){
				carhireEvent.setConveyingFlatInitial(inactiveEvent.getConveyingFlatInitial());
			}
			if(inactiveEvent.getRwcCode() != null){
				carhireEvent.setRwcCode(inactiveEvent.getRwcCode());
			}
			if(inactiveEvent.getWbNum() != null){
				carhireEvent.setWbNum(inactiveEvent.getWbNum());
			}
			if(inactiveEvent.getCarHirePaymentCode() != null){
				carhireEvent.setCarHirePaymentCode(inactiveEvent.getCarHirePaymentCode());
			}

			
		}


		if(Arrays.asList(20,24,25,29,28).contains(train28.getDecisionRule())){
			if (train28.getResponsibleRoadmark() != null) {
				carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
			}
		}

		// Rule 23 is not in this list and takes its interchange road only from the inactive event.
		// Without one, or with a null road in it, the interchange road stays unset.
		if(Arrays.asList(12,15,18,22).contains(train28.getDecisionRule())){
			if (train28.getSwitchRoadmark() != null) {
				carhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
			}
		}

		if(Arrays.asList(23).contains(train28.getDecisionRule()) && inactiveEvent != null){
			if(inactiveEvent.getInterchangeRoad() != null)
			carhireEvent.setInterchangeRoad(inactiveEvent.getInterchangeRoad());
		}

		carhireEvent.setEquipHistDeleteInd("N");
		carhireEvent.setActive("Y");
		// The accounting period stays null while the service period is set from the event time.
		// Only the service period depends on the relief time.
		carhireEvent.setAccountingPeriod(null);
		carhireEvent.setTrain28(train28);
		carhireEvent.setModifiedBy("System");
		carhireEvent.setProcessedBy("TRAIN28 PROCESS");
		carhireEvent.setHaulage("N");
		carhireEvent.setDdc("N");
		// Stamped with the clock when the event is built, not with any Train28 time.
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		// A null stations leaves FSAC unset. A non-null stations needs a non-null id, or this line
		// throws.
		if (stations != null) {
			carhireEvent.setFsac(stations.getId().getFsac());
		}
		save(carhireEvent);
	}
		/**
		 * This method will create an event of the given type with AorB and Event type as param
		 * then build the carhireevent and save it one time
		 * AorB: startA/endA/endB
		 * Event Type:ICH/ICR
		 */
	
		@Override
		public CarhireEvent saveCarhireEventByTrain28_Event_RCV(Train28 train28,Stations stations, String AorB,String eventType) {
			Calendar cal;
			CarhireEvent carhireEvent=new CarhireEvent();
			// Event types other than ICR and ICH keep the seconds at 0. A null eventType or AorB
			// throws at the first equalsIgnoreCase.
			int second=0;
			
		
			carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
			carhireEvent.setEquipInitial(train28.getEquipInitial());
			carhireEvent.setEquipNum(train28.getEquipNum());
			carhireEvent.setEventTypeCd(eventType);
			if(eventType.equalsIgnoreCase("ICR")){
				second=15;
			}else if(eventType.equalsIgnoreCase("ICH")){
				second=10;
			}
			
			// AorB is matched case-insensitively. An unrecognised value sets no roads, no
			// load/empty status and no event time.
			if(AorB.equalsIgnoreCase("startA")){
				if(eventType.equalsIgnoreCase("ICR")){
					// For startA, ICR pairs interchange with the switch road and ICH pairs it with
					// the responsible road. endA and endB swap these, matching the rule-based
					// methods.
					if (train28.getSwitchRoadmark() != null) {
						carhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
					}
					if (train28.getResponsibleRoadmark() != null) {
						carhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
					}
					
				}else if(eventType.equalsIgnoreCase("ICH")){
					if (train28.getSwitchRoadmark() != null) {
						carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
					}
					if (train28.getResponsibleRoadmark() != null) {
						carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
					}
				}
				
				// Load/empty status is set even when it is null. startA and endA read side A, and
				// endB reads side B.
				carhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());
				if (train28.getStartTimeReliefA() != null) {
					cal = Calendar.getInstance();
					cal.setTimeInMillis(train28.getStartTimeReliefA().getTime());
					// The seconds depend on the event type, so with ICR, 08:42:37.512 becomes
					// 08:42:15.000.
					cal.set(cal.SECOND, second);
					cal.set(cal.MILLISECOND, 0);
					carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
					AccountingPeriod ap = new AccountingPeriod(
							Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime())));
					carhireEvent.setServicePeriod(ap);
				}
			}else if(AorB.equalsIgnoreCase("endB")){
				if(eventType.equalsIgnoreCase("ICR")){
					if (train28.getSwitchRoadmark() != null) {
						carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
					}
					if (train28.getResponsibleRoadmark() != null) {
						carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
					}
					
				}else if(eventType.equalsIgnoreCase("ICH")){
					if (train28.getResponsibleRoadmark() != null) {
						carhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
					}
					if (train28.getSwitchRoadmark() != null) {
						carhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
					}
				}
				
				carhireEvent.setLoadEmptyStatus(train28.getBLoadEmptyStatus());
				if (train28.getEndTimeReliefB() != null) {
					cal = Calendar.getInstance();
					cal.setTimeInMillis(train28.getEndTimeReliefB().getTime());
					cal.set(cal.SECOND, second);
					cal.set(cal.MILLISECOND, 0);
					carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
					AccountingPeriod ap = new AccountingPeriod(
							Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime())));
					carhireEvent.setServicePeriod(ap);
				}
			}else if(AorB.equalsIgnoreCase("endA")){
				if(eventType.equalsIgnoreCase("ICR")){
					if (train28.getSwitchRoadmark() != null) {
						carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
					}
					if (train28.getResponsibleRoadmark() != null) {
						carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
					}
					
				}else if(eventType.equalsIgnoreCase("ICH")){
					if (train28.getResponsibleRoadmark() != null) {
						carhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
					}
					if (train28.getSwitchRoadmark() != null) {
						carhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
					}
				}
				
				carhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());
				if (train28.getEndTimeReliefA() != null) {
					cal = Calendar.getInstance();
					cal.setTimeInMillis(train28.getEndTimeReliefA().getTime());
					cal.set(cal.SECOND, second);
					cal.set(cal.MILLISECOND, 0);
					carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
					AccountingPeriod ap = new AccountingPeriod(
							Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime())));
					carhireEvent.setServicePeriod(ap);
				}
			}
			
			if (train28.getJunctionSplc() != null) {
				carhireEvent.setSplc(train28.getJunctionSplc());
			}

			carhireEvent.setBadOrderReasonCd(null);

			// Unlike the rule-based ICH path, these fields are never copied from an inactive
			// event.
			carhireEvent.setTrainIiTransmittedDatetime(null);
			carhireEvent.setReclaimPool(null);
			carhireEvent.setWaybillId(null);
			carhireEvent.setStcc(null);
			carhireEvent.setPatronId(null);
			carhireEvent.setDemurrageInd(null);
			carhireEvent.setConveyingFlatNum(null);
			carhireEvent.setConveyingFlatInitial(null);
			carhireEvent.setReclaimCd(null);
			carhireEvent.setRwcCode(null);
			carhireEvent.setWbNum(null);
			carhireEvent.setCarHirePaymentCode(null);
			
			carhireEvent.setEquipHistDeleteInd("N");
			carhireEvent.setActive("Y");
			carhireEvent.setAccountingPeriod(null);
			carhireEvent.setTrain28(train28);
			carhireEvent.setModifiedBy("System");
			carhireEvent.setProcessedBy("TRAIN28 PROCESS");
			carhireEvent.setHaulage("N");
			carhireEvent.setDdc("N");
			carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			if (stations != null) {
				carhireEvent.setFsac(stations.getId().getFsac());
			}
			save(carhireEvent);
			
			// The saved event is returned so the caller can use what was stored.
			return carhireEvent;
		}
		/**
		 * This method will create an "ICR" event in carhire from metadata within
		 * Train28, a stations Object and an optional inactive event.
		 * The decision rule of train28 selects whether the event_datetime comes
		 * from srbd (start time relief A), erda (end time relief A) or erdb
		 * (end time relief B). Save carhireEvent based on train28 data
		 */
		@Override
		public void saveCarhireEventByTrain28ICR_Event(Train28 train28, Stations stations, CarhireEvent inactiveEvent) {
			Calendar cal;
			CarhireEvent carhireEvent = new CarhireEvent();

			carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
			carhireEvent.setEquipInitial(train28.getEquipInitial());
			carhireEvent.setEquipNum(train28.getEquipNum());
			carhireEvent.setEventTypeCd("ICR");
			// Only rule 18 reads side B for ICR. Rules 12 and 15 set neither load/empty status nor
			// event time here.
			if(Arrays.asList(20,22,23,24,25,29,28).contains(train28.getDecisionRule())){
				carhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());
			}
			if(Arrays.asList(18).contains(train28.getDecisionRule())){
				carhireEvent.setLoadEmptyStatus(train28.getBLoadEmptyStatus());
			}

			if(Arrays.asList(20,24,25,29,28).contains(train28.getDecisionRule())){
				if (train28.getStartTimeReliefA() != null) {
					cal = Calendar.getInstance();
					cal.setTimeInMillis(train28.getStartTimeReliefA().getTime());
					// Second 15 places this ICR five seconds after an ICH built from the same
					// relief time.
					cal.set(cal.SECOND, 15);
					cal.set(cal.MILLISECOND, 0);
					carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
					AccountingPeriod ap = new AccountingPeriod(
							Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime())));
					carhireEvent.setServicePeriod(ap);
				}
			}
			if(Arrays.asList(22,23).contains(train28.getDecisionRule())){
				if (train28.getEndTimeReliefA() != null) {
					cal = Calendar.getInstance();
					cal.setTimeInMillis(train28.getEndTimeReliefA().getTime());
					cal.set(cal.SECOND, 15);
					cal.set(cal.MILLISECOND, 0);
					carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
					AccountingPeriod ap = new AccountingPeriod(
							Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime())));
					carhireEvent.setServicePeriod(ap);
				}
			}
			if(Arrays.asList(18).contains(train28.getDecisionRule())){
				if (train28.getEndTimeReliefB() != null) {
					cal = Calendar.getInstance();
					cal.setTimeInMillis(train28.getEndTimeReliefB().getTime());
					cal.set(cal.SECOND, 15);
					cal.set(cal.MILLISECOND, 0);
					carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
					AccountingPeriod ap = new AccountingPeriod(
							Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime())));
					carhireEvent.setServicePeriod(ap);
				}
			}
			if (train28.getJunctionSplc() != null) {
				carhireEvent.setSplc(train28.getJunctionSplc());
			}

			carhireEvent.setBadOrderReasonCd(null);

			// For ICR the road roles are the reverse of the ICH method. Rules 18 and 22 move on
			// the switch road, and rules 20, 24, 25, 28 and 29 move on the responsible road.
			if(Arrays.asList(18,22).contains(train28.getDecisionRule())){
				if (train28.getSwitchRoadmark() != null) {
					carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
				}
				
			}

			if(Arrays.asList(20,24,25,29,28).contains(train28.getDecisionRule())){
				if (train28.getResponsibleRoadmark() != null) {
					carhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
				}
				
			}

			// Rule 23 moves on the inactive event's road. Without an inactive event, or with a
			// null road in it, the move road stays unset.
			if(Arrays.asList(23).contains(train28.getDecisionRule()) && inactiveEvent != null){
				if(inactiveEvent.getMoveRoad() != null)
				carhireEvent.setMoveRoad(inactiveEvent.getMoveRoad());
			}

			carhireEvent.setTrainIiTransmittedDatetime(null);

			// Rule 23 takes its interchange road from the responsible road here, whereas the ICH
			// method takes it from the inactive event.
			if(Arrays.asList(18,22,23).contains(train28.getDecisionRule())){
				if (train28.getResponsibleRoadmark() != null) {
					carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
				}
			}

			if(Arrays.asList(20,24,25,29,28).contains(train28.getDecisionRule())){
				if (train28.getSwitchRoadmark() != null) {
					carhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
				}
			}

			// Cleared for every rule. The ICR path never copies these fields from the inactive
			// event.
			carhireEvent.setReclaimPool(null);
			carhireEvent.setWaybillId(null);
			carhireEvent.setStcc(null);
			carhireEvent.setPatronId(null);
			carhireEvent.setDemurrageInd(null);
			carhireEvent.setConveyingFlatNum(null);
			carhireEvent.setConveyingFlatInitial(null);
			carhireEvent.setReclaimCd(null);
			carhireEvent.setRwcCode(null);
			carhireEvent.setWbNum(null);
			carhireEvent.setCarHirePaymentCode(null);

			carhireEvent.setEquipHistDeleteInd("N");
			carhireEvent.setActive("Y");
			carhireEvent.setAccountingPeriod(null);
			carhireEvent.setTrain28(train28);
			carhireEvent.setModifiedBy("System");
			carhireEvent.setProcessedBy("TRAIN28 PROCESS");
			carhireEvent.setHaulage("N");
			carhireEvent.setDdc("N");
			carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			if (stations != null) {
				carhireEvent.setFsac(stations.getId().getFsac());
			}
			save(carhireEvent);
		}

	}
