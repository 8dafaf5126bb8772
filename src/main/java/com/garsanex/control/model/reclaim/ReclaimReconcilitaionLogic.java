/*
 * Collects reconciliation entries through addCycle, then turns them into new car-hire cycle
 * records whose mileage and time figures are negated. The last entry takes a balance worked out
 * from running counts instead. addCycle also raises a flag when an entry's time rate differs from
 * its payment-cycle time rate. getNewCyclces must run before getOldReclaim, which returns null
 * until the new-cycle list has content. All three collections live in the instance, and nothing
 * here clears them.
 */
package com.garsanex.control.model.reclaim;

import com.garsanex.control.model.CarhireCycles;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReclaimReconcilitaionLogic {

	/**
	 * Rebuilt on each getOldReclaim call that passes its empty-list check; it holds no value
	 * before then.
	 */
	private CarhireCycles oldReclaim;
	private List<ReclaimReconciliation> list = new ArrayList<ReclaimReconciliation>();
	/**
	 * Filled by getNewCyclces and never cleared, so a second call appends another full set of
	 * cycles to the same returned list.
	 */
	private List<CarhireCycles> newCarHireList = new ArrayList<CarhireCycles>();
	private boolean rateDifferent;
	
	
	/**
	 * Both rates are unboxed with doubleValue, so either being null throws NullPointerException.
	 * Once set, the flag stays true for later entries; only setRateDifferent resets it.
	 */
	public void addCycle(ReclaimReconciliation cycle) {
		list.add(cycle);
		if(cycle.getTimeRate().doubleValue() != cycle.getPaymentcycleTimeRate().doubleValue()){
			rateDifferent =true;
		}
	}
	
	
	public List<CarhireCycles> getNewCyclces(){
		boolean lastRecord = false;
		// the last cycle takes whatever remains of the first record's totals
		int mileageCount = ((list.isEmpty()?0:list.get(0).getEmptyMiles()) + (list.isEmpty()?0:list.get(0).getLoadedMiles()))*-1;
		int timeCount = (list.isEmpty()?0:list.get(0).getTimeUnits())*-1;
		for(int i=0; i<list.size(); i++) {
			// In a one-entry list that entry is also the last, so it gets the first record's own
			// totals back as positive values, for example 100 miles and 5 time units.
			if((i+1) == list.size()) {
				lastRecord = true;
			}
			ReclaimReconciliation reclaimReconciliation = list.get(i);
			CarhireCycles newCarhireCycle = new CarhireCycles();
			newCarhireCycle.setBegCycleDate(reclaimReconciliation.getPaymentcyclebeg_cycle_date());
			newCarhireCycle.setTimeRate(reclaimReconciliation.getPaymentcycleTimeRate());
			newCarhireCycle.setMileageRate(reclaimReconciliation.getPaymentcyclemileage_rate());
			newCarhireCycle.setAppurtenanceRate(reclaimReconciliation.getPaymentcycleappurtenance_rate());
			newCarhireCycle.setCycleStatusCd(reclaimReconciliation.getPaymentcycleStatus());
			newCarhireCycle.setAppurtenanceAmt(reclaimReconciliation.getAppurtenanceAmt());
			newCarhireCycle.setPenaltyAmt(reclaimReconciliation.getPenaltyAmt());

			// Status "E" puts all mileage on empty miles, and any other status puts it on loaded
			// miles; a null status throws here because equals is called on it.
			if(reclaimReconciliation.getPaymentcycleStatus().equals("E")) {
				newCarhireCycle.setLoadedMiles(0);
				
				if(lastRecord) {
					newCarhireCycle.setEmptyMiles(mileageCount * -1);
				} else {
					// Non-last entries get their payment-cycle miles negated, and the same amount
					// is subtracted from the running count, so an entry with 30 miles turns -100
					// into -130.
					newCarhireCycle.setEmptyMiles(reclaimReconciliation.getPaymentcycleempty_miles() * -1);
					mileageCount = mileageCount - reclaimReconciliation.getPaymentcycleempty_miles();
				}
				newCarhireCycle.setLoadedMiles(0);
				newCarhireCycle.setMileageAmt((newCarhireCycle.getMileageRate()) * newCarhireCycle.getEmptyMiles());
			}else {
				if(lastRecord) {
					newCarhireCycle.setLoadedMiles(mileageCount * -1);
				} else {
					newCarhireCycle.setLoadedMiles(reclaimReconciliation.getPaymentcycleloaded_miles() * -1);
					mileageCount = mileageCount - reclaimReconciliation.getPaymentcycleloaded_miles();
				}
				newCarhireCycle.setEmptyMiles(0);
				newCarhireCycle.setMileageAmt((newCarhireCycle.getMileageRate())* (newCarhireCycle.getLoadedMiles()));
			}
			// The last entry also takes its end date from getEndCycleDate, while earlier entries
			// use the payment-cycle end date.
			if(lastRecord) {
				newCarhireCycle.setTimeUnits(timeCount*-1);
				newCarhireCycle.setEndCycleDate(reclaimReconciliation.getEndCycleDate());
			}else {
				newCarhireCycle.setTimeUnits(reclaimReconciliation.getPaymentcycletime_units()*-1);
				timeCount = timeCount - reclaimReconciliation.getPaymentcycletime_units();
				newCarhireCycle.setEndCycleDate(reclaimReconciliation.getPaymentcycleend_cycle_date());
			}
			newCarhireCycle.setTimeAmt((newCarhireCycle.getTimeRate()) * (newCarhireCycle.getTimeUnits()));
			
			// Runs after the mileage amount is computed but before the total, so an "N" flag
			// removes mileage from the total while the time, appurtenance and penalty amounts
			// stay.
			if (reclaimReconciliation.getPayReclaimMiles()!=null && reclaimReconciliation.getPayReclaimMiles ().equals ("N")) {
				newCarhireCycle.setLoadedMiles(0);
				newCarhireCycle.setEmptyMiles(0);
				newCarhireCycle.setMileageAmt(0.0);
			}

			newCarhireCycle.setTotalAmt(newCarhireCycle.getTimeAmt()+newCarhireCycle.getMileageAmt()+newCarhireCycle.getAppurtenanceAmt()+newCarhireCycle.getPenaltyAmt());
			Date date = new Date();
			newCarhireCycle.setModifiedDatetime(new Timestamp(date.getTime()));
			// The audit user fields of every generated cycle come from the first entry, not from
			// the entry being copied.
			newCarhireCycle.setModifiedBy(list.get(0).getModifiedBy());
			newCarhireCycle.setProcessedBy(list.get(0).getProcessedBy());
			newCarhireCycle.setOrgRoadmark(reclaimReconciliation.getOrgRoadmark());
			newCarhireCycle.setOwnerRoadmark(reclaimReconciliation.getOwnerRoadmark());
			newCarhireCycle.setEquipInitial(reclaimReconciliation.getEquipInitial());
			newCarhireCycle.setEquipNum(reclaimReconciliation.getEquipNum());
			newCarhireCycle.setCarTypeCd(reclaimReconciliation.getCarTypeCd());
			newCarhireCycle.setServicePeriod(reclaimReconciliation.getServicePeriod());
			newCarhireCycle.setAllowPeriod(reclaimReconciliation.getAllowPeriod());
			newCarhireCycle.setBegCycleCarhireEventId(reclaimReconciliation.getBegCycleCarhireEventId());
			newCarhireCycle.setBegCycleRoadmark(reclaimReconciliation.getBegCycleRoadmark());
			newCarhireCycle.setBegCycleSplc(reclaimReconciliation.getBegCycleSplc());
			
			newCarhireCycle.setEndCycleCarhireEventId(reclaimReconciliation.getEndCycleCarhireEventId());
			newCarhireCycle.setEndCycleRoadmark(reclaimReconciliation.getEndCycleRoadmark());
			newCarhireCycle.setEndCycleSplc(reclaimReconciliation.getEndCycleSplc());
			newCarhireCycle.setTimePeriodQualifier(reclaimReconciliation.getTimePeriodQualifier());
			newCarhireCycle.setPenaltyCd(reclaimReconciliation.getPenaltyCd());
			newCarhireCycle.setRateSourceCd(reclaimReconciliation.getRateSourceCd());
			newCarhireCycle.setAccountTypeCd(reclaimReconciliation.getAccountTypeCd());
			newCarhireCycle.setPaymentActionCd(reclaimReconciliation.getPaymentActionCd());
			newCarhireCycle.setSummaryLevelCd(reclaimReconciliation.getSummaryLevelCd());
			newCarhireCycle.setMileageSettlementCd(reclaimReconciliation.getMileageSettlementCd());
			newCarhireCycle.setReferenceNbrQualifier(reclaimReconciliation.getReferenceNbrQualifier());
			newCarhireCycle.setReferenceNumber(reclaimReconciliation.getReferenceNumber());
			newCarhireCycle.setReferenceDescription(reclaimReconciliation.getReferenceDescription());
			newCarhireCycle.setContractRoadmark(reclaimReconciliation.getContractRoadmark());
			newCarhireCycle.setContractNumber(reclaimReconciliation.getContractNumber());
			newCarhireCycle.setContractSuffix(reclaimReconciliation.getContractSuffix());
			newCarhireCycle.setContractEffDate(reclaimReconciliation.getContractEffDate());
			newCarhireCycle.setContractExpDate(reclaimReconciliation.getContractExpDate());
			newCarhireCycle.setTariffRoadmark(reclaimReconciliation.getTariffRoadmark());
			newCarhireCycle.setTariffNumber(reclaimReconciliation.getTariffNumber());
			newCarhireCycle.setTariffSuffix(reclaimReconciliation.getTariffSuffix());
			newCarhireCycle.setTariffSupplement(reclaimReconciliation.getTariffSupplement());
			newCarhireCycle.setTariffSection(reclaimReconciliation.getTariffSection());
			newCarhireCycle.setTariffItemNumber(reclaimReconciliation.getTariffItemNumber());
			newCarhireCycle.setAccountDesc(reclaimReconciliation.getAccountDesc());
			newCarhireCycle.setCarHiretripID(reclaimReconciliation.getCarHiretripID());
			newCarhireCycle.setRateExplain(reclaimReconciliation.getRateExplain());
			newCarhireCycle.setReclaimCode(reclaimReconciliation.getReclaimCode());
			newCarhireCycle.setReclaimSubCode(reclaimReconciliation.getReclaimSubCode());
			newCarhireCycle.setReportingRoadMark(reclaimReconciliation.getReportingRoadMark());
			newCarhireCycle.setMarkClass(reclaimReconciliation.getMarkClass());
			newCarhireCycle.setCarHirePaymentCode(reclaimReconciliation.getCarHirePaymentCode());
			newCarhireCycle.setStcc(reclaimReconciliation.getStcc());
			newCarhireCycle.setPatronId(reclaimReconciliation.getPatronId());
			newCarhireCycle.setWbNum(reclaimReconciliation.getWbNum());
			newCarhireCycle.setAssignPoolNum(reclaimReconciliation.getAssignPoolNum());
			newCarHireList.add(newCarhireCycle);
		}
		return newCarHireList;
	}

	public CarhireCycles getOldReclaim() {
		
		// Returns null until getNewCyclces has produced at least one cycle, which ties this call
		// to running that method first. The record carries only the first entry's cycle id and a
		// fixed modifiedBy marker.
		if(newCarHireList.isEmpty() || list.isEmpty()) return null;
		oldReclaim = new CarhireCycles();
		oldReclaim.setCarhireCycleId(list.get(0).getCarhireCycleId());
		oldReclaim.setModifiedBy("RECLAIM_RECONCILIATION");
		
		return this.oldReclaim;
		
	}


	public boolean isRateDifferent() {
		return rateDifferent;
	}


	/**
	 * The only way to clear the flag that addCycle raises.
	 */
	public void setRateDifferent(boolean rateDifferent) {
		this.rateDifferent = rateDifferent;
	}
	
	
	
}
