package com.garsanex.control.service.impl;
import com.garsanex.control.model.AccountingPeriod;
import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.Stations;
import com.garsanex.control.model.Train69;
import com.garsanex.control.service.CarHireEventService;
import com.garsanex.control.util.ControlGlobalConst;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

/**
 * Builds car hire events from Train69 records, sets their fields and saves them.
 */
public class CarHireEventServiceImpl implements CarHireEventService {

	private static Logger log = Logger.getLogger(CarHireEventServiceImpl.class);

	
	/**
	 * Builds an active event for a Train69 LCS record, copying matched-event fields only for the
	 * decision rules listed in each block below. A null matchCarhireEvent is allowed, and every
	 * field that would come from it is then left unset or nulled.
	 */
	@Override
	public CarhireEvent saveActiveByTrain69LCSType2(CarhireEvent matchCarhireEvent, Train69 train69) {
		log.info("INSERT CARHIRE_EVENTS as ACTIVE  saveActiveByTrain69LCSType2 getDecisionRule " + train69.getDecisionRule());
		CarhireEvent carhireEvent = new CarhireEvent();

		// Copying all relative properties from match carhire event
		if(matchCarhireEvent != null) {
			// Several of these are reassigned further down by rule-gated blocks that null them
			// when the rule is not listed. The copied payment code, TOL ids, suppress flag, pool
			// number, reclaim code and reclaim pool survive for every rule.
			carhireEvent.setCarHirePaymentCode(matchCarhireEvent.getCarHirePaymentCode());
			carhireEvent.setHaulage(matchCarhireEvent.getHaulage());
			carhireEvent.setInboundTolId(matchCarhireEvent.getInboundTolId());
			carhireEvent.setOutboundTolId(matchCarhireEvent.getOutboundTolId());
			carhireEvent.setSuppressHaulageFlag(matchCarhireEvent.getSuppressHaulageFlag());
			carhireEvent.setAssignPoolNum(matchCarhireEvent.getAssignPoolNum());
			carhireEvent.setReclaimCd(matchCarhireEvent.getReclaimCd());
			carhireEvent.setReclaimPool(matchCarhireEvent.getReclaimPool());
			carhireEvent.setRwcCode(matchCarhireEvent.getReclaimPool());
			carhireEvent.setWbNum(matchCarhireEvent.getWbNum());
			carhireEvent.setPatronId(matchCarhireEvent.getPatronId());
			carhireEvent.setStcc(matchCarhireEvent.getStcc());
			carhireEvent.setFsac(matchCarhireEvent.getFsac());
		}
		carhireEvent.setEquipMovementId(null);
		carhireEvent.setOrgRoadmark(train69.getDestSubaddr());
		carhireEvent.setEquipInitial(train69.getEquipInitial());
		carhireEvent.setEquipNum(train69.getEquipNum());
		
		// Rules 23, 26, 30 and 35 keep the matched event's type code when it has one. Otherwise
		// the type is ICR when isReceipt is exactly "Y", and ICH for any other value, including
		// null.
		if(Arrays.asList(23, 26, 30, 35).contains(train69.getDecisionRule())
				&& (matchCarhireEvent != null && matchCarhireEvent.getEventTypeCd() != null)) {	
			carhireEvent.setEventTypeCd(matchCarhireEvent.getEventTypeCd());
		} else if(Arrays.asList(5, 7, 11, 15, 19, 22, 24, 27, 34, 36, 44, 46, 61, 66, 72, 73, 74, 75, 76, 77, 78, 69, 70, 80,20)
				.contains(train69.getDecisionRule())) {
			carhireEvent.setEventTypeCd("Y".equals(train69.getIsReceipt()) ? "ICR" : "ICH");				
		} else {
			carhireEvent.setEventTypeCd("Y".equals(train69.getIsReceipt()) ? "ICR" : "ICH");
		}
		
		carhireEvent.setLoadEmptyStatus(train69.getEquipStatus());

		// event date/time as Train69 date/time, truncated to the minute
		if (train69.getLcsDatetime() != null) {
			Calendar cal = new GregorianCalendar();
			// Rule 66 tells receipt and delivery apart by the seconds field
			if(Arrays.asList(66).contains(train69.getDecisionRule())) {
				if("Y".equals(train69.getIsReceipt())) {
					cal.setTime(train69.getLcsDatetime());
					cal.set(Calendar.SECOND, 15);
					cal.set(Calendar.MILLISECOND, 0);	
				} else {
					cal.setTime(train69.getLcsDatetime());
					cal.set(Calendar.SECOND, 10);
					cal.set(Calendar.MILLISECOND, 0);	
				}
			}			
			else{
				cal.setTime(train69.getLcsDatetime());
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
			}

			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}
		carhireEvent.setSplc(train69.getLcsSplc());
		
		if(Arrays.asList(5, 7, 11, 15, 23, 26, 30, 35, 44, 46, 72, 73, 74, 75, 76, 77, 78, 69, 70, 80, 20) 
				.contains(train69.getDecisionRule()) && (matchCarhireEvent != null && matchCarhireEvent.getBadOrderReasonCd() != null)) {
			carhireEvent.setBadOrderReasonCd(matchCarhireEvent.getBadOrderReasonCd());			
		} else {
			carhireEvent.setBadOrderReasonCd(null);
		}
		
		// Move road and interchange road are mirrored: a receipt moves on the to-road and
		// interchanges with the from-road, and a delivery is the reverse.
		carhireEvent.setMoveRoad("Y".equals(train69.getIsReceipt()) ? train69.getLcsToRoadmark() : train69.getLcsFromRoadmark());
		carhireEvent.setTrainIiTransmittedDatetime(null);
		
		if(Arrays.asList(5, 7, 11, 15, 22, 23, 24, 26, 27, 30, 34, 35, 36, 44, 46, 61, 72, 73, 74, 75, 76, 77, 78, 69, 70, 80,20)
				.contains(train69.getDecisionRule()) && (matchCarhireEvent != null && matchCarhireEvent.getWaybillId() != null)) {			
			carhireEvent.setWaybillId(matchCarhireEvent.getWaybillId());
		} else {
			carhireEvent.setWaybillId(null);
		}
		
		carhireEvent.setInterchangeRoad("Y".equals(train69.getIsReceipt()) ? train69.getLcsFromRoadmark() : train69.getLcsToRoadmark());
		if(Arrays.asList(5, 7, 11, 15, 22, 23, 24, 26, 27, 30, 34, 35, 36, 44, 46, 61, 72, 73, 74, 75, 76, 77, 78, 69, 70, 80,20)
				.contains(train69.getDecisionRule()) && (matchCarhireEvent != null && matchCarhireEvent.getStcc() != null)) {			
			carhireEvent.setStcc(matchCarhireEvent.getStcc());
		} else {
			carhireEvent.setStcc(null);
		}
		
		carhireEvent.setEquipHistDeleteInd("N");
		
		if(Arrays.asList(5, 7, 11, 15, 22, 23, 24, 26, 27, 30, 34, 35, 36, 44, 46, 61, 72, 73, 74, 75, 76, 77, 78, 69, 70, 80,20)
				.contains(train69.getDecisionRule()) && (matchCarhireEvent != null && matchCarhireEvent.getPatronId() != null)) {			
			carhireEvent.setPatronId(matchCarhireEvent.getPatronId());
		} else {
			carhireEvent.setPatronId(null);
		}
		
		if(Arrays.asList(5, 7, 11, 15, 22, 23, 24, 26, 27, 30, 34, 35, 36, 44, 46, 61, 72, 73, 74, 75, 76, 77, 78, 69, 70, 80,20)
				.contains(train69.getDecisionRule()) && (matchCarhireEvent != null && matchCarhireEvent.getDemurrageInd() != null)) {			
			carhireEvent.setDemurrageInd(matchCarhireEvent.getDemurrageInd());
		} else {
			carhireEvent.setDemurrageInd(null);
		}
		
		if(Arrays.asList(5, 7, 11, 15, 22, 23, 24, 26, 27, 30, 34, 35, 36, 44, 46, 61, 72, 73, 74, 75, 76, 77, 78, 69, 70, 80,20)
				.contains(train69.getDecisionRule()) && (matchCarhireEvent != null && matchCarhireEvent.getConveyingFlatNum() != null)) {			
			carhireEvent.setConveyingFlatNum(matchCarhireEvent.getConveyingFlatNum());
		} else {
			carhireEvent.setConveyingFlatNum(null);
		}
		
		if(Arrays.asList(5, 7, 11, 15, 22, 23, 24, 26, 27, 30, 34, 35, 36, 44, 46, 61, 72, 73, 74, 75, 76, 77, 78, 69, 70, 80,20)
				.contains(train69.getDecisionRule()) && (matchCarhireEvent != null && matchCarhireEvent.getConveyingFlatNum() != null)) {			
			carhireEvent.setConveyingFlatNum(matchCarhireEvent.getConveyingFlatNum());
		} else {
			carhireEvent.setConveyingFlatNum(null);
		}
		
		carhireEvent.setActive("Y");
		// Service Period from the year of the LCS date, Accounting Period left empty in creation
		AccountingPeriod ap = new AccountingPeriod(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(train69.getLcsDatetime())));
		carhireEvent.setServicePeriod(ap);
		carhireEvent.setAccountingPeriod(null);
		carhireEvent.setTrain69(train69);
		carhireEvent.setTrain28(null);
		carhireEvent.setDataLogs(null);
		carhireEvent.setModifiedBy("System");
		carhireEvent.setProcessedBy("TRAIN69 PROCESS");
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		
		if(Arrays.asList(5, 7, 11, 15, 22, 23, 24, 26, 27, 30, 34, 35, 36, 44, 46, 61, 72, 73, 74, 75, 76, 77, 78, 69, 70, 80,20)
				.contains(train69.getDecisionRule()) && (matchCarhireEvent != null && matchCarhireEvent.getRwcCode() != null)) {			
			carhireEvent.setRwcCode(matchCarhireEvent.getRwcCode());
		} else {
			carhireEvent.setRwcCode(null);
		}
		
		carhireEvent.setTrain50(null);
		carhireEvent.setCarhireRule5ProcessDate(null);
		carhireEvent.setRule5MsgSent(null);
		carhireEvent.setRule15(null);
		// getDataTypeCd() must be non-null, or toString() throws NullPointerException before the
		// event is saved.
		carhireEvent.setLcsTypeCd(train69.getDataTypeCd().toString());
		
		// Set fsac from matched carhire event, otherwise from the station
		if(Arrays.asList(5, 7, 11, 15, 22, 23, 24, 26, 27, 30, 34, 35, 36, 44, 46, 61, 72, 73, 74, 75, 76, 77, 78, 69, 70, 80,20)
				.contains(train69.getDecisionRule()) && (matchCarhireEvent != null && matchCarhireEvent.getFsac() != null)) {
			carhireEvent.setFsac(matchCarhireEvent.getFsac());
		} else {
			Stations stations = findStationByRoadMarkAndSPLC(train69.getDestSubaddr(), train69.getLcsSplc());
			carhireEvent.setFsac((stations != null) ? stations.getId().getFsac() : null);
		}
		
		if(Arrays.asList(5, 7, 11, 15, 22, 23, 24, 26, 27, 30, 34, 35, 36, 44, 46, 61, 72, 73, 74, 75, 76, 77, 78, 69, 70, 80,20)
				.contains(train69.getDecisionRule()) && (matchCarhireEvent != null && matchCarhireEvent.getWbNum() != null)) {
			carhireEvent.setWbNum(matchCarhireEvent.getWbNum());
		} else {
			carhireEvent.setWbNum(null);
		}
		
		// When neither branch applies, haulage keeps whatever the opening copy set, which is null
		// when there was no matched event.
		if(Arrays.asList(5, 7, 11, 15, 22, 23, 24, 26, 27, 30, 34, 35, 36, 44, 46, 61, 72, 73, 74, 75, 76, 77, 78, 69, 70, 80,20)
				.contains(train69.getDecisionRule()) && (matchCarhireEvent != null && matchCarhireEvent.getHaulage() != null)) {			
			carhireEvent.setHaulage(matchCarhireEvent.getHaulage());
		} else if(Arrays.asList(19.66).contains(train69.getDecisionRule())) {
			carhireEvent.setHaulage("N");
		}
		
		// Set default ddc values for those rule numbers
		if(Arrays.asList(5, 7, 11, 15, 19, 22, 23, 24, 26, 27, 30, 34, 35, 36, 44, 46, 61, 66, 72, 73, 74, 75, 76, 80,20)
				.contains(train69.getDecisionRule())) {
			carhireEvent.setDdc("N");
		} else if(Arrays.asList(77, 78, 69, 70).contains(train69.getDecisionRule())){
			carhireEvent.setDdc("Y");
			carhireEvent.setDdctFrom(train69.getLcsFromRoadmark());
			carhireEvent.setDdctTo(train69.getLcsToRoadmark());
			carhireEvent.setDdctTrain69(train69.getTrain69Id());
		}
		
		// Only rule 61 links this Train69 as the haulage source.
		if(Arrays.asList(61).contains(train69.getDecisionRule()) && train69.getTrain69Id() != null) {
			carhireEvent.setHaulageTrain69(train69.getTrain69Id());
		}
		
		// The instance returned here is the one that is saved and returned, so later code must use
		// it rather than the earlier reference.
		carhireEvent = getRoadsFromTrain69(carhireEvent, train69);
		// Saved only after every field is set, so the stored row reflects all rule decisions
		// above.
		save(carhireEvent); // Save the carhire events
		
		return carhireEvent;
	}

	/**
	 * Builds an active event from the reported fields of a Train69 record rather than its LCS
	 * fields. The event type does not depend on the decision rule.
	 */
	@Override
	public CarhireEvent saveActiveByTrain69Report(CarhireEvent matchCarhireEvent, Train69 train69) {
		CarhireEvent carhireEvent = new CarhireEvent();

		// Copying all relative properties from match carhire event
		if(matchCarhireEvent != null) {
			carhireEvent.setCarHirePaymentCode(matchCarhireEvent.getCarHirePaymentCode());
			carhireEvent.setHaulage(matchCarhireEvent.getHaulage());
			carhireEvent.setInboundTolId(matchCarhireEvent.getInboundTolId());
			carhireEvent.setOutboundTolId(matchCarhireEvent.getOutboundTolId());
			carhireEvent.setSuppressHaulageFlag(matchCarhireEvent.getSuppressHaulageFlag());
			carhireEvent.setAssignPoolNum(matchCarhireEvent.getAssignPoolNum());
			carhireEvent.setReclaimCd(matchCarhireEvent.getReclaimCd());
			carhireEvent.setReclaimPool(matchCarhireEvent.getReclaimPool());
			carhireEvent.setRwcCode(matchCarhireEvent.getRwcCode());
			carhireEvent.setWbNum(matchCarhireEvent.getWbNum());
			carhireEvent.setPatronId(matchCarhireEvent.getPatronId());
			carhireEvent.setStcc(matchCarhireEvent.getStcc());
			carhireEvent.setFsac(matchCarhireEvent.getFsac());
		}
		carhireEvent.setEquipMovementId(null);
		carhireEvent.setOrgRoadmark(train69.getDestSubaddr());
		carhireEvent.setEquipInitial(train69.getEquipInitial());

		carhireEvent.setEquipNum(train69.getEquipNum());
		carhireEvent.setEventTypeCd("Y".equals(train69.getIsReceipt()) ? "ICR" : "ICH");
		carhireEvent.setLoadEmptyStatus(train69.getEquipStatus());

		// event date/time as reported Train69 date/time, truncated to the minute
		if (train69.getReportedDatetime() != null) {
			Calendar cal = new GregorianCalendar();
			cal.setTime(train69.getReportedDatetime());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}
		carhireEvent.setSplc(train69.getReportedSplc());
		
		carhireEvent.setBadOrderReasonCd(null);
		carhireEvent.setMoveRoad("Y".equals(train69.getIsReceipt()) ? train69.getReportedToRoad() : train69.getReportedFromRoad());
		carhireEvent.setTrainIiTransmittedDatetime(null);
		
		// Unlike the LCS method, these matched-event values are copied for every decision rule.
		if(matchCarhireEvent != null) {
			carhireEvent.setReclaimCd(matchCarhireEvent.getReclaimCd());
			carhireEvent.setReclaimPool(matchCarhireEvent.getReclaimPool());
			carhireEvent.setWaybillId(matchCarhireEvent.getWaybillId());
			
			if(matchCarhireEvent.getWbNum() != null) {
				carhireEvent.setWbNum(matchCarhireEvent.getWbNum());
			}
			carhireEvent.setStcc(matchCarhireEvent.getStcc());
			carhireEvent.setPatronId(matchCarhireEvent.getPatronId());
			carhireEvent.setDemurrageInd(matchCarhireEvent.getDemurrageInd());
			carhireEvent.setConveyingFlatNum(matchCarhireEvent.getConveyingFlatNum());
			carhireEvent.setConveyingFlatInitial(matchCarhireEvent.getConveyingFlatInitial());
			carhireEvent.setRwcCode(matchCarhireEvent.getRwcCode());		
			if(matchCarhireEvent.getFsac() !=null) {
				carhireEvent.setFsac(matchCarhireEvent.getFsac());
			}
			
			if(matchCarhireEvent.getCarHirePaymentCode() != null) {
				carhireEvent.setCarHirePaymentCode(matchCarhireEvent.getCarHirePaymentCode());		
			}

		}
		
		carhireEvent.setInterchangeRoad("Y".equals(train69.getIsReceipt()) ? train69.getReportedFromRoad() : train69.getReportedToRoad());
		carhireEvent.setEquipHistDeleteInd("N");
		carhireEvent.setActive("Y");
		// Service Period from the year of the reported date
		AccountingPeriod ap = new AccountingPeriod(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(train69.getReportedDatetime())));
		carhireEvent.setServicePeriod(ap);
		carhireEvent.setTrain69(train69);

		carhireEvent.setModifiedBy("System");
		carhireEvent.setProcessedBy("TRAIN69 PROCESS");
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		carhireEvent.setLcsTypeCd(train69.getDataTypeCd().toString());
		
		// A matched event always supplies haulage, even a null one. Without one, data type S
		// defaults to "N" and any other type defaults to "Y".
		if("S".equals(train69.getDataTypeCd().toString())) {
			carhireEvent.setHaulage(matchCarhireEvent != null ? matchCarhireEvent.getHaulage() : "N");
		} else {
			carhireEvent.setHaulage(matchCarhireEvent != null ? matchCarhireEvent.getHaulage() : "Y");
		}

		carhireEvent.setDdc("N");
		
		carhireEvent = getRoadsFromReportedTrain69(carhireEvent, train69);
		save(carhireEvent); // Save the carhire events
		return carhireEvent;
	}

	/**
	 * Builds and saves an inactive event directly from LCS fields. No matched event is involved,
	 * so waybill, STCC, patron and similar fields are never set.
	 */
	@Override
	public CarhireEvent saveInactiveByTrain69LCS(Train69 train69) {		
		CarhireEvent carhireEvent = new CarhireEvent();
		carhireEvent.setOrgRoadmark(train69.getDestSubaddr());
		carhireEvent.setEquipInitial(train69.getEquipInitial());
		carhireEvent.setEquipNum(train69.getEquipNum());
		carhireEvent.setEventTypeCd("Y".equals(train69.getIsReceipt()) ? "ICR" : "ICH");
		carhireEvent.setLoadEmptyStatus(train69.getEquipStatus());

		// event date/time as Train69 date/time, truncated to the minute
		if (train69.getLcsDatetime() != null) {
			Calendar cal = new GregorianCalendar();
			cal.setTime(train69.getLcsDatetime());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}
		carhireEvent.setSplc(train69.getLcsSplc());
		carhireEvent.setMoveRoad("Y".equals(train69.getIsReceipt()) ? train69.getLcsToRoadmark() : train69.getLcsFromRoadmark());
		carhireEvent.setInterchangeRoad("Y".equals(train69.getIsReceipt()) ? train69.getLcsFromRoadmark() : train69.getLcsToRoadmark());
		carhireEvent.setEquipHistDeleteInd("N");
		carhireEvent.setActive("N");
		// Service Period from the year of the LCS date
		AccountingPeriod ap = new AccountingPeriod(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(train69.getLcsDatetime())));
		carhireEvent.setServicePeriod(ap);
		carhireEvent.setTrain69(train69);
		
		carhireEvent.setModifiedBy("System");
		
		// decisionRule must be non-null or intValue() throws. Rule 0 is recorded under a distinct
		// processedBy value.
		if(train69.getDecisionRule().intValue() == 0) {
			carhireEvent.setProcessedBy("TRAIN69 DEF PROCESS");
		} else {
			carhireEvent.setProcessedBy("TRAIN69 PROCESS");
		}
		
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		carhireEvent.setLcsTypeCd(train69.getDataTypeCd().toString());
		
		// fsac always comes from the station lookup here. When no station matches, it is null.
		Stations stations = findStationByRoadMarkAndSPLC(train69.getDestSubaddr(), train69.getLcsSplc());
		carhireEvent.setFsac((stations != null) ? stations.getId().getFsac() : null);
		
		ArrayList<Integer> ruleList = new ArrayList<>();
		ruleList.add(69);
		ruleList.add(70);
		if (ruleList.contains(train69.getDecisionRule())) {
			carhireEvent.setDdctFrom(train69.getLcsFromRoadmark());
			carhireEvent.setDdctTo(train69.getLcsToRoadmark());
			carhireEvent.setDdctTrain69(train69.getTrain69Id());
		}
	
		// Set default ddc values for those rule numbers
		if(Arrays.asList(1, 6, 20, 27, 29, 31, 32, 48, 49, 50).contains(train69.getDecisionRule())) {
			carhireEvent.setDdc("N");
		} else if (Arrays.asList(69, 70).contains(train69.getDecisionRule())) {
			carhireEvent.setDdc("Y");
		}

		save(carhireEvent); // Save the carhire events
		return carhireEvent;

	}

	

}
