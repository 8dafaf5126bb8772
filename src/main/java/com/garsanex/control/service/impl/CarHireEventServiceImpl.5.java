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
 * Each method builds one new CarhireEvent from a Train28 record and passes it to save; the
 * passed-in events are only read, never changed.
 */
public class CarHireEventServiceImpl implements CarHireEventService {

	/**
	 * Writes the ICH event for the end of a relief, with every carried-over field taken from the
	 * Train28 record itself, or left null.
	 */
	@Override
	public void saveCarhireEventByTrain28EndTOL(Train28 train28, Stations stations) {
		CarhireEvent carhireEvent = new CarhireEvent();
		carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
		carhireEvent.setEquipInitial(train28.getEquipInitial());
		carhireEvent.setEquipNum(train28.getEquipNum());
		carhireEvent.setEventTypeCd("ICH");
		carhireEvent.setLoadEmptyStatus(train28.getBLoadEmptyStatus());
		
		// Seconds and milliseconds are dropped so the event falls on a whole minute. For example,
		// 14:37:52.400 is stored as 14:37:00.000.
		if (train28.getEndTimeReliefB() != null){
		    Calendar cal = Calendar.getInstance();
		    cal.setTimeInMillis(train28.getEndTimeReliefB().getTime());
		    cal.set(Calendar.SECOND,0);
		    cal.set(Calendar.MILLISECOND,0);
		    carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}
		
		if(train28.getJunctionSplc() != null) {
			carhireEvent.setSplc(train28.getJunctionSplc());
		}
		
		carhireEvent.setBadOrderReasonCd(null);
		carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
		carhireEvent.setTrainIiTransmittedDatetime(null);
		carhireEvent.setReclaimCd(null);
		carhireEvent.setReclaimPool(null);
		carhireEvent.setWaybillId(null);
		carhireEvent.setWbNum(null);
		
		carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
		
		carhireEvent.setStcc(null);
		carhireEvent.setEquipHistDeleteInd("N");
		carhireEvent.setPatronId(null);
		carhireEvent.setDemurrageInd(null);
		carhireEvent.setConveyingFlatNum(null);
		carhireEvent.setConveyingFlatInitial(null);
		carhireEvent.setActive("N");
		// The service period is formatted from the untruncated relief B end time. This gives the
		// same date as the event time, because only seconds were cut. If that time is null, this
		// line gets null even though the block above was skipped.
		AccountingPeriod ap = new AccountingPeriod(Integer.valueOf(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(train28.getEndTimeReliefB()))));
		carhireEvent.setServicePeriod(ap);
		carhireEvent.setRwcCode(null);
		carhireEvent.setTolExtracted(null);
		carhireEvent.setHaulage("N");
		carhireEvent.setDdc("N");
		carhireEvent.setTrain28(train28);
		carhireEvent.setModifiedBy("System");
		//name of the program/class that created this entry
		carhireEvent.setProcessedBy("TRAIN28 PROCESS");
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		// Without a station, fsac stays unset.
		if(stations != null) {
			carhireEvent.setFsac(stations.getId().getFsac());
		}
		save(carhireEvent);
	}
	
	/**
	 * Writes an ICH event, copying the shipment details from an earlier event. Report type and
	 * decision rule must not be null, because equals is called on them.
	 */
	@Override
	public void saveCarhireEventByTrain28EndTOL_Before(Train28 train28, Stations stations, CarhireEvent beforeEvent) {
		CarhireEvent carhireEvent = new CarhireEvent();
		carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
		carhireEvent.setEquipInitial(train28.getEquipInitial());
		carhireEvent.setEquipNum(train28.getEquipNum());
		carhireEvent.setEventTypeCd("ICH");
		// Report type "81" takes both the load status and the time from relief A. Every other type
		// takes the load status from the earlier event and the time from relief B.
		if (train28.getReportType().equals("81")){
			carhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());
		}else{
			carhireEvent.setLoadEmptyStatus(beforeEvent.getLoadEmptyStatus());
		}
		// When the chosen relief time is null, no event time is set, and the service period below
		// receives null.
		if (train28.getEndTimeReliefB() != null && !train28.getReportType().equals("81")){
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(train28.getEndTimeReliefB().getTime());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}
		if (train28.getEndTimeReliefA() != null && train28.getReportType().equals("81")){			
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(train28.getEndTimeReliefA().getTime());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}
		
		// A field that is null on the earlier event is simply not set here.
		if(beforeEvent.getSplc() != null) {
			carhireEvent.setSplc(beforeEvent.getSplc());
		}
		carhireEvent.setBadOrderReasonCd(null);
		carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
		carhireEvent.setTrainIiTransmittedDatetime(null);
		if (beforeEvent.getReclaimPool() != null){
			carhireEvent.setReclaimPool(beforeEvent.getReclaimPool());
		}
		if (beforeEvent.getWaybillId() != null){
			carhireEvent.setWaybillId(beforeEvent.getWaybillId());
		}
		carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
		if (beforeEvent.getStcc() != null){
			carhireEvent.setStcc(beforeEvent.getStcc());
		}
		carhireEvent.setEquipHistDeleteInd("N");
		if (beforeEvent.getPatronId() != null){
			carhireEvent.setPatronId(beforeEvent.getPatronId());
		}
		if (beforeEvent.getDemurrageInd() != null){
			carhireEvent.setDemurrageInd(beforeEvent.getDemurrageInd());
		}
		if (beforeEvent.getConveyingFlatInitial() != null){
			carhireEvent.setConveyingFlatInitial(beforeEvent.getConveyingFlatInitial());
		}
		if (beforeEvent.getConveyingFlatNum() != null){
			carhireEvent.setConveyingFlatNum(beforeEvent.getConveyingFlatNum());
		}

		carhireEvent.setActive("N");
		// Unlike the plain TOL method, the period comes from the truncated event time, so it
		// follows whichever relief was chosen above.
		AccountingPeriod ap = new AccountingPeriod(Integer.valueOf(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime()))));
		carhireEvent.setServicePeriod(ap);
		carhireEvent.setAccountingPeriod(null);
		carhireEvent.setTrain69(null);
		carhireEvent.setDataLogs(null);
		if (beforeEvent.getRwcCode() != null){
			carhireEvent.setRwcCode(beforeEvent.getRwcCode());
		}
		if (beforeEvent.getReclaimCd() != null){
			carhireEvent.setReclaimCd(beforeEvent.getReclaimCd());
		}
		if (beforeEvent.getWbNum() != null){
			carhireEvent.setWbNum(beforeEvent.getWbNum());
		}
		carhireEvent.setTrain28(train28);
		carhireEvent.setModifiedBy("System");
		carhireEvent.setTrain50(null);
		carhireEvent.setRule5MsgSent(null);
		carhireEvent.setRule15(null);
		carhireEvent.setLcsTypeCd(null);
		if (beforeEvent.getCarHirePaymentCode() != null){
			carhireEvent.setCarHirePaymentCode(beforeEvent.getCarHirePaymentCode());
		}
		if (beforeEvent.getWbNum() != null){
			carhireEvent.setWbNum(beforeEvent.getWbNum());
		}
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		// Decision rule 2 marks the row "O"; any other rule marks it "Y".
		if (train28.getDecisionRule().equals(2)){
			carhireEvent.setTolExtracted("O");
		}else{
			carhireEvent.setTolExtracted("Y");
		}		
		carhireEvent.setHaulage("N");
		carhireEvent.setDdc("N");
		carhireEvent.setDdctFrom(null);
		carhireEvent.setDdctTo(null);
		carhireEvent.setDdctTrain69(null);
		carhireEvent.setHaulageTrain69(null);
		// The fsac comes from the earlier event, not from the station.
		if(beforeEvent.getFsac() != null) {
			carhireEvent.setFsac(beforeEvent.getFsac());
		}
		//name of the program/class that created this entry
		carhireEvent.setProcessedBy("TRAIN28 PROCESS");
		save(carhireEvent);
	}
	
	/**
	 * Writes the ICR event that pairs with an ICH. Most fields are copied from the matched event
	 * even when they are null, so nulls there overwrite nothing and carry through as null.
	 */
	@Override
	public void saveCarhireEventByTrain28EndICR(Train28 train28, Stations stations, CarhireEvent matchedCarhireICR) {
		CarhireEvent carhireEvent = new CarhireEvent();
		carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
		carhireEvent.setEquipInitial(train28.getEquipInitial());
		carhireEvent.setEquipNum(train28.getEquipNum());
		carhireEvent.setEventTypeCd("ICR");
		carhireEvent.setLoadEmptyStatus(matchedCarhireICR.getLoadEmptyStatus());
		if (train28.getEndTimeReliefB() != null){
			Calendar cal = new GregorianCalendar();
			cal.setTime(train28.getEndTimeReliefB());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			// Adding one minute keeps this ICR from sharing a timestamp with the ICH that
			// saveCarhireEventByTrain28EndTOL builds from the same relief B time. For example,
			// 14:37:52 gives 14:37 for the ICH and 14:38 for the ICR.
			cal.add(Calendar.MINUTE, 1);
			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}
		
		if(matchedCarhireICR.getSplc() != null) {
			carhireEvent.setSplc(matchedCarhireICR.getSplc());
		}
		carhireEvent.setBadOrderReasonCd(matchedCarhireICR.getBadOrderReasonCd());
		carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
		carhireEvent.setReclaimPool(matchedCarhireICR.getReclaimPool());
		carhireEvent.setWaybillId(matchedCarhireICR.getWaybillId());
		if (matchedCarhireICR.getWbNum() != null){
			carhireEvent.setWbNum(matchedCarhireICR.getWbNum());
		}
		carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
		carhireEvent.setStcc(matchedCarhireICR.getStcc());
		carhireEvent.setEquipHistDeleteInd("N");
		carhireEvent.setPatronId(matchedCarhireICR.getPatronId());
		carhireEvent.setDemurrageInd(matchedCarhireICR.getDemurrageInd());
		carhireEvent.setConveyingFlatInitial(matchedCarhireICR.getConveyingFlatInitial());
		carhireEvent.setConveyingFlatNum(matchedCarhireICR.getConveyingFlatNum());
		// ICR events are saved active ("Y"); the ICH events in this class are saved inactive
		// ("N").
		carhireEvent.setActive("Y");
		// The period is taken from the shifted time. A relief ending at 23:59 is therefore
		// formatted as 00:00 of the next day, which can put it in a different period from its ICH.
		AccountingPeriod ap = new AccountingPeriod(Integer.valueOf(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime()))));
		carhireEvent.setServicePeriod(ap);
		// The accounting period comes from the matched event. The other methods leave it null.
		carhireEvent.setAccountingPeriod(matchedCarhireICR.getAccountingPeriod());
		carhireEvent.setRwcCode(matchedCarhireICR.getRwcCode	());
		carhireEvent.setReclaimCd(matchedCarhireICR.getReclaimCd());
		carhireEvent.setCarHirePaymentCode(matchedCarhireICR.getCarHirePaymentCode());
		carhireEvent.setWbNum(matchedCarhireICR.getWbNum());
		carhireEvent.setTrain28(train28);
		carhireEvent.setHaulage("N");
		carhireEvent.setDdc("N");
		carhireEvent.setTolExtracted(null);
		carhireEvent.setModifiedBy("System");
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		if(stations != null) {
			carhireEvent.setFsac(stations.getId().getFsac());
		}
		carhireEvent.setProcessedBy("TRAIN28 PROCESS");	
		save(carhireEvent);
	}

	/**
	 * The ICR counterpart of saveCarhireEventByTrain28EndTOL_Before. It uses the same report-type
	 * "81" rule for load status and time, and adds one minute to whichever relief time is chosen.
	 */
	@Override
	public void saveCarhireEventByTrain28EndICR_After(Train28 train28, Stations stations, CarhireEvent afterEvent) {
		CarhireEvent carhireEvent = new CarhireEvent();
		carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
		carhireEvent.setEquipInitial(train28.getEquipInitial());
		carhireEvent.setEquipNum(train28.getEquipNum());
		carhireEvent.setEventTypeCd("ICR");
		if (train28.getReportType().equals("81")){
			carhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());
		}else{
			carhireEvent.setLoadEmptyStatus(afterEvent.getLoadEmptyStatus());
		}
		if (train28.getEndTimeReliefB() != null && !train28.getReportType().equals("81")){
			Calendar cal = new GregorianCalendar();
			cal.setTime(train28.getEndTimeReliefB());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			cal.add(Calendar.MINUTE, 1);
			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}
		// For type "81" the minute is also added, so this ICR sorts one minute after the ICH from
		// saveCarhireEventByTrain28EndTOL_Before. That ICH uses relief A unshifted.
		if (train28.getEndTimeReliefA() != null && train28.getReportType().equals("81")){			
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(train28.getEndTimeReliefA().getTime());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			cal.add(Calendar.MINUTE, 1);
			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}
		
		if(afterEvent.getSplc() != null) {
			carhireEvent.setSplc(afterEvent.getSplc());
		}
		if(afterEvent.getBadOrderReasonCd() != null) {
			carhireEvent.setBadOrderReasonCd(afterEvent.getBadOrderReasonCd());
		}
		carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
		carhireEvent.setTrainIiTransmittedDatetime(null);
		if (afterEvent.getReclaimPool() != null){
			carhireEvent.setReclaimPool(afterEvent.getReclaimPool());
		}
		if (afterEvent.getWaybillId() != null){
			carhireEvent.setWaybillId(afterEvent.getWaybillId());
		}
		carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
		if (afterEvent.getStcc() != null){
			carhireEvent.setStcc(afterEvent.getStcc());
		}
		carhireEvent.setEquipHistDeleteInd("N");
		if (afterEvent.getPatronId() != null){
			carhireEvent.setPatronId(afterEvent.getPatronId());
		}
		if (afterEvent.getDemurrageInd() != null){
			carhireEvent.setDemurrageInd(afterEvent.getDemurrageInd());
		}
		if (afterEvent.getConveyingFlatInitial() != null){
			carhireEvent.setConveyingFlatInitial(afterEvent.getConveyingFlatInitial());
		}
		if (afterEvent.getConveyingFlatNum() != null){
			carhireEvent.setConveyingFlatNum(afterEvent.getConveyingFlatNum());
		}

		carhireEvent.setActive("Y");
		AccountingPeriod ap = new AccountingPeriod(Integer.valueOf(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime()))));
		carhireEvent.setServicePeriod(ap);
		carhireEvent.setAccountingPeriod(null);
		carhireEvent.setTrain69(null);
		carhireEvent.setDataLogs(null);
		if (afterEvent.getRwcCode() != null){
			carhireEvent.setRwcCode(afterEvent.getRwcCode());
		}
		if (afterEvent.getReclaimCd() != null){
			carhireEvent.setReclaimCd(afterEvent.getReclaimCd());
		}
		if (afterEvent.getWbNum() != null){
			carhireEvent.setWbNum(afterEvent.getWbNum());
		}
		carhireEvent.setTrain28(train28);
		carhireEvent.setModifiedBy("System");
		carhireEvent.setTrain50(null);
		carhireEvent.setRule5MsgSent(null);
		// Rule15 and the LCS type are carried over here. The _Before method clears both instead.
		if (afterEvent.getRule15() != null){
			carhireEvent.setRule15(afterEvent.getRule15());
		}
		if (afterEvent.getLcsTypeCd() != null){
			carhireEvent.setLcsTypeCd(afterEvent.getLcsTypeCd());
		}
		if (afterEvent.getCarHirePaymentCode() != null){
			carhireEvent.setCarHirePaymentCode(afterEvent.getCarHirePaymentCode());
		}
		if (afterEvent.getWbNum() != null){
			carhireEvent.setWbNum(afterEvent.getWbNum());
		}
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		carhireEvent.setHaulage("N");
		carhireEvent.setDdc("N");
		// Same rule as the ICH: decision rule 2 gives "O", anything else gives "Y".
		if (train28.getDecisionRule().equals(2)){
			carhireEvent.setTolExtracted("O");
		}else{
			carhireEvent.setTolExtracted("Y");
		}				
		carhireEvent.setDdctFrom(null);
		carhireEvent.setDdctTo(null);
		carhireEvent.setDdctTrain69(null);
		carhireEvent.setHaulageTrain69(null);
		if (afterEvent.getFsac() != null){
			carhireEvent.setFsac(afterEvent.getFsac());
		}
		carhireEvent.setProcessedBy("TRAIN28 PROCESS");
		save(carhireEvent);
	}
		
	/**
	 * Writes an ICR event for the start of a relief, using relief A's start time and load status.
	 * Unlike the other ICR methods, it does not add a minute and saves the event inactive ("N").
	 */
	@Override
	public void saveCarhireEventByTrain28BenTOL(Train28 train28, Stations stations) {
		CarhireEvent carhireEvent = new CarhireEvent();
		carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
		carhireEvent.setEquipInitial(train28.getEquipInitial());
		carhireEvent.setEquipNum(train28.getEquipNum());
		carhireEvent.setEventTypeCd("ICR");
		carhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());
		if (train28.getStartTimeReliefA() != null){
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(train28.getStartTimeReliefA().getTime());
			cal.set(Calendar.SECOND,0);
			cal.set(Calendar.MILLISECOND,0);
			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}
		if(train28.getJunctionSplc() != null) {
			carhireEvent.setSplc(train28.getJunctionSplc());
		}
		carhireEvent.setBadOrderReasonCd(null);
		carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
		carhireEvent.setTrainIiTransmittedDatetime(null);
		carhireEvent.setReclaimCd(null);
		carhireEvent.setReclaimPool(null);
		carhireEvent.setWaybillId(null);
		carhireEvent.setWbNum(null);
		carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
		carhireEvent.setStcc(null);
		carhireEvent.setEquipHistDeleteInd("N");
		carhireEvent.setPatronId(null);
		carhireEvent.setDemurrageInd(null);
		carhireEvent.setConveyingFlatNum(null);
		carhireEvent.setConveyingFlatInitial(null);
		carhireEvent.setActive("N");
		// If the start time of relief A is null, the event time was never set, and this formats
		// null.
		AccountingPeriod ap = new AccountingPeriod(Integer.valueOf(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime()))));
		carhireEvent.setServicePeriod(ap);
		carhireEvent.setRwcCode(null);
		carhireEvent.setHaulage("N");
		carhireEvent.setDdc("N");
		// Always "Y" here, whatever the decision rule.
		carhireEvent.setTolExtracted("Y");
		carhireEvent.setTrain28(train28);
		carhireEvent.setModifiedBy("System");
		carhireEvent.setProcessedBy("TRAIN28 PROCESS");
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		if(stations != null) {
			carhireEvent.setFsac(stations.getId().getFsac());
		}
		save(carhireEvent);
	}
	
}
