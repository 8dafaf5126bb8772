/*
 * Stores one receivable record as a mutable bean: equipment, cycle start and end points, time,
 * mileage, appurtenance and penalty charges, rate, tariff and contract references, audit fields,
 * and a set of processing flags and working values. Objects are built empty by the no-arg
 * constructor and filled through setters, or copied, either by the copy constructor, which takes a
 * fixed subset of fields, or by clone(), which takes every field shallowly. No method derives or
 * checks one field from another, so amounts, codes and flags hold exactly what callers set. Beyond
 * storage, toString() prints nearly every field and compareTo() orders records by
 * reportingRoadmark alone.
 */
package com.garsanex.control.model.receivable;

import com.garsanex.control.model.DataLogs;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Ordering comes only from reportingRoadmark, and equals and hashCode are not overridden, so two
 * distinct objects with the same reportingRoadmark compare as 0 yet are not equal. In a TreeSet or
 * TreeMap keyed on this ordering, the second such record is treated as a duplicate and not added.
 */
public class CarHireReceivable implements Serializable, Cloneable,Comparable<CarHireReceivable>{

	/**
	 * Fixed at 1L, so the serialized form keeps matching across recompiles only while this value
	 * is left unchanged.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds another instance of this same class. The copy constructor does not copy it, clone()
	 * shares the same reference, and toString() prints it by calling its own toString().
	 */
	private CarHireReceivable carHireReceivable;
	private Integer carhirePymtId;
	private String orgRoadmark;
	private String ownerRoadmark;
	private String equipInitial;
	private String equipNum;
	private String carTypeCd;
	/**
	 * The period and count fields are boxed Integers, so an unset value is null rather than 0, and
	 * callers unboxing them must handle null.
	 */
	private Integer servicePeriod;
	private Integer allowPeriod;
	private String begCycleRoadmark;
	private Timestamp begCycleDate;
	private String begCycleSplc;
	private String endCycleRoadmark;
	private Timestamp endCycleDate;
	private String endCycleSplc;
	private Integer timeUnits;
	private String timePeriodQualifier;
	/**
	 * The rate and amount fields are boxed Doubles that start as null. Nothing here multiplies a
	 * rate by units or sums the parts into totalAmt; each is stored as given.
	 */
	private Double timeRate;
	private Double timeAmt;
	private Integer loadedMiles;
	private Integer emptyMiles;
	private Double mileageRate;
	private Double mileageAmt;
	private Double appurtenanceRate;
	private Double appurtenanceAmt;
	private Integer penaltyCd;
	private Double penaltyAmt;
	private Double totalAmt;
	private String rateSourceCd;
	private String accountTypeCd;
	private String summaryLevelCd;
	private String accountDescriptionCd;
	private String paymentActionCd;
	private String cycleStatusCd;
	/**
	 * The audit fields modifiedDatetime, modifiedBy, processedBy and datalogId are plain data. No
	 * setter in this class updates them automatically.
	 */
	private Timestamp modifiedDatetime;
	private String modifiedBy;
	private String processedBy;
	private Integer datalogId;
	private String mileageSettlementCd;
	private String referenceNbrQualifier;
	private String referenceNumber;
	private String referenceDescription;
	private String contractRoadmark;
	private String contractSuffix;
	private Timestamp contractEffDate;
	private Timestamp contractExpDate;
	private String tariffRoadmark;
	private String tariffNumber;
	private String tariffSuffix;
	private String tariffSupplement;
	private String tariffSection;
	private String tariffItemNumber;
	private String contractNumber;
	private String rateExplain;
	private String reportingRoadmark;
	private Integer begCycleCarhireEventId;
	private Integer endCycleCarhireEventId;
	private Integer carhireRcvId;
	/**
	 * dataLogs is not taken over by the copy constructor, so a copy made that way has null here
	 * even when the source has a value.
	 */
	private DataLogs dataLogs;
	/**
	 * status and reason are the last fields the copy constructor copies. newPayment is copied
	 * first.
	 */
	private String status;
	private String reason;
	private String newPayment;
	/**
	 * Every field from here down to originalRepoName is skipped by the copy constructor, so such a
	 * copy has false for the booleans and null for the rest. clone() does carry them over.
	 */
	private boolean ignore;
	private boolean claimUpdated;
	private boolean foundMtachedPositivePayment;
	/**
	 * The updatedTime values are kept apart from timeUnits, timeRate and timeAmt. Setting one
	 * group never changes the other.
	 */
	private Integer updatedTimeUnits;
	private Double updatedTimeRate;
	private Double updatedTimeAmount;
	private String toled;
	/**
	 * originalRepoName is the one instance field that toString() does not print.
	 */
	private String originalRepoName;
	
	/**
	 * Leaves every reference field null and every boolean false until setters fill them.
	 */
	public CarHireReceivable() {
		
	}
	
	/**
	 * Makes a field-by-field copy of chr, which must not be null or the first read throws
	 * NullPointerException. References such as the Timestamp fields are shared rather than
	 * duplicated, so changing a shared Timestamp through one object changes it in both.
	 */
	public CarHireReceivable(CarHireReceivable chr){
		this.newPayment = chr.newPayment;
		this.carhirePymtId = chr.carhirePymtId;
		this.orgRoadmark = chr.orgRoadmark;
		this.ownerRoadmark = chr.ownerRoadmark;
		this.equipInitial = chr.equipInitial;
		this.equipNum = chr.equipNum;
		this.carTypeCd = chr.carTypeCd;
		this.servicePeriod = chr.servicePeriod;
		this.allowPeriod = chr.allowPeriod;
		this.begCycleRoadmark = chr.begCycleRoadmark;
		// The same Timestamp object is shared with chr. java.sql.Timestamp is mutable, so setTime
		// on either object's value affects both.
		this.begCycleDate = chr.begCycleDate;
		this.begCycleSplc = chr.begCycleSplc;
		this.endCycleRoadmark = chr.endCycleRoadmark;
		this.endCycleDate = chr.endCycleDate;
		this.endCycleSplc = chr.endCycleSplc;
		this.timeUnits = chr.timeUnits;
		this.timePeriodQualifier = chr.timePeriodQualifier;
		this.timeRate = chr.timeRate;
		this.timeAmt = chr.timeAmt;
		this.loadedMiles = chr.loadedMiles;
		this.emptyMiles = chr.emptyMiles;
		this.mileageRate = chr.mileageRate;
		this.mileageAmt = chr.mileageAmt;
		this.appurtenanceRate = chr.appurtenanceRate;
		this.appurtenanceAmt = chr.appurtenanceAmt;
		this.penaltyCd = chr.penaltyCd;
		this.penaltyAmt = chr.penaltyAmt;
		this.totalAmt = chr.totalAmt;
		this.rateSourceCd = chr.rateSourceCd;
		this.accountTypeCd = chr.accountTypeCd;
		this.summaryLevelCd = chr.summaryLevelCd;
		this.accountDescriptionCd = chr.accountDescriptionCd;
		this.paymentActionCd = chr.paymentActionCd;
		this.cycleStatusCd = chr.cycleStatusCd;
		this.modifiedDatetime = chr.modifiedDatetime;
		this.modifiedBy = chr.modifiedBy;
		this.processedBy = chr.processedBy;
		this.datalogId = chr.datalogId;
		this.mileageSettlementCd = chr.mileageSettlementCd;
		this.referenceNbrQualifier = chr.referenceNbrQualifier;
		this.referenceNumber = chr.referenceNumber;
		this.referenceDescription = chr.referenceDescription;
		this.contractRoadmark = chr.contractRoadmark;
		this.contractSuffix = chr.contractSuffix;
		this.contractEffDate = chr.contractEffDate;
		this.contractExpDate = chr.contractExpDate;
		this.tariffRoadmark = chr.tariffRoadmark;
		this.tariffNumber = chr.tariffNumber;
		this.tariffSuffix = chr.tariffSuffix;
		this.tariffSupplement = chr.tariffSupplement;
		this.tariffSection = chr.tariffSection;
		this.tariffItemNumber = chr.tariffItemNumber;
		this.contractNumber = chr.contractNumber;
		this.rateExplain = chr.rateExplain;
		this.reportingRoadmark = chr.reportingRoadmark;
		this.begCycleCarhireEventId = chr.begCycleCarhireEventId;
		this.endCycleCarhireEventId = chr.endCycleCarhireEventId;
		this.carhireRcvId = chr.carhireRcvId;
		this.status = chr.status;
		this.reason = chr.reason;
	}
	
	/**
	 * Returns a shallow copy of all fields, including those the copy constructor skips. The nested
	 * carHireReceivable, the dataLogs and the Timestamps stay shared with the original.
	 */
	@Override
	public CarHireReceivable clone(){
		try {			
			// Object.clone() succeeds here because the class implements Cloneable, and the cast is
			// to this same class.
			return (CarHireReceivable) super.clone();
		} catch (Exception e) {
			// On any exception the caller receives null instead of a copy, so callers that
			// dereference the result depend on the clone succeeding.
			return null;
		}
	}
	
	/**
	 * Returns the stored nested reference itself, which may be null or may be shared with a clone.
	 */
	public CarHireReceivable getCarHireReceivable() {
		return carHireReceivable;
	}

	public void setCarHireReceivable(CarHireReceivable carHireReceivable) {
		this.carHireReceivable = carHireReceivable;
	}

	public String getToled() {
		return toled;
	}

	public void setToled(String toled) {
		this.toled = toled;
	}
	
	/**
	 * The three boolean flags below default to false on construction and on copy-constructor
	 * copies, and only their setters change them.
	 */
	public boolean isClaimUpdated() {
		return claimUpdated;
	}

	public void setClaimUpdated(boolean claimUpdated) {
		this.claimUpdated = claimUpdated;
	}

	public Integer getUpdatedTimeUnits() {
		return updatedTimeUnits;
	}

	public void setUpdatedTimeUnits(Integer updatedTimeUnits) {
		this.updatedTimeUnits = updatedTimeUnits;
	}

	public Double getUpdatedTimeRate() {
		return updatedTimeRate;
	}

	public void setUpdatedTimeRate(Double updatedTimeRate) {
		this.updatedTimeRate = updatedTimeRate;
	}

	public Double getUpdatedTimeAmount() {
		return updatedTimeAmount;
	}

	public void setUpdatedTimeAmount(Double updatedTimeAmount) {
		this.updatedTimeAmount = updatedTimeAmount;
	}

	public boolean isFoundMtachedPositivePayment() {
		return foundMtachedPositivePayment;
	}

	public void setFoundMtachedPositivePayment(boolean foundMtachedPositivePayment) {
		this.foundMtachedPositivePayment = foundMtachedPositivePayment;
	}

	/**
	 * Set only through setIgnore. Nothing in this class reads it to alter its own behaviour.
	 */
	public boolean isIgnore() {
		return ignore;
	}

	public void setIgnore(boolean ignore) {
		this.ignore = ignore;
	}

	/**
	 * newPayment is a String and not a boolean, so any flag-like meaning it carries is decided by
	 * the callers that set and read it.
	 */
	public String getNewPayment() {
		return newPayment;
	}

	public void setNewPayment(String newPayment) {
		this.newPayment = newPayment;
	}

	public Integer getCarhirePymtId() {
		return carhirePymtId;
	}

	public void setCarhirePymtId(Integer carhirePymtId) {
		this.carhirePymtId = carhirePymtId;
	}

	public String getOrgRoadmark() {
		return orgRoadmark;
	}

	public void setOrgRoadmark(String orgRoadmark) {
		this.orgRoadmark = orgRoadmark;
	}

	public String getOwnerRoadmark() {
		return ownerRoadmark;
	}

	public void setOwnerRoadmark(String ownerRoadmark) {
		this.ownerRoadmark = ownerRoadmark;
	}

	public String getEquipInitial() {
		return equipInitial;
	}

	public void setEquipInitial(String equipInitial) {
		this.equipInitial = equipInitial;
	}

	public String getEquipNum() {
		return equipNum;
	}

	public void setEquipNum(String equipNum) {
		this.equipNum = equipNum;
	}

	public String getCarTypeCd() {
		return carTypeCd;
	}

	public void setCarTypeCd(String carTypeCd) {
		this.carTypeCd = carTypeCd;
	}

	public Integer getServicePeriod() {
		return servicePeriod;
	}

	public void setServicePeriod(Integer servicePeriod) {
		this.servicePeriod = servicePeriod;
	}

	public Integer getAllowPeriod() {
		return allowPeriod;
	}

	public void setAllowPeriod(Integer allowPeriod) {
		this.allowPeriod = allowPeriod;
	}

	public String getBegCycleRoadmark() {
		return begCycleRoadmark;
	}

	public void setBegCycleRoadmark(String begCycleRoadmark) {
		this.begCycleRoadmark = begCycleRoadmark;
	}

	/**
	 * Returns the stored Timestamp itself, not a copy, so mutating the returned object changes
	 * this record's begCycleDate.
	 */
	public Timestamp getBegCycleDate() {
		return begCycleDate;
	}

	public void setBegCycleDate(Timestamp begCycleDate) {
		this.begCycleDate = begCycleDate;
	}

	public String getBegCycleSplc() {
		return begCycleSplc;
	}

	public void setBegCycleSplc(String begCycleSplc) {
		this.begCycleSplc = begCycleSplc;
	}

	public String getEndCycleRoadmark() {
		return endCycleRoadmark;
	}

	public void setEndCycleRoadmark(String endCycleRoadmark) {
		this.endCycleRoadmark = endCycleRoadmark;
	}

	public Timestamp getEndCycleDate() {
		return endCycleDate;
	}

	public void setEndCycleDate(Timestamp endCycleDate) {
		this.endCycleDate = endCycleDate;
	}

	public String getEndCycleSplc() {
		return endCycleSplc;
	}

	public void setEndCycleSplc(String endCycleSplc) {
		this.endCycleSplc = endCycleSplc;
	}

	public Integer getTimeUnits() {
		return timeUnits;
	}

	public void setTimeUnits(Integer timeUnits) {
		this.timeUnits = timeUnits;
	}

	public String getTimePeriodQualifier() {
		return timePeriodQualifier;
	}

	public void setTimePeriodQualifier(String timePeriodQualifier) {
		this.timePeriodQualifier = timePeriodQualifier;
	}

	public Double getTimeRate() {
		return timeRate;
	}

	public void setTimeRate(Double timeRate) {
		this.timeRate = timeRate;
	}

	public Double getTimeAmt() {
		return timeAmt;
	}

	public void setTimeAmt(Double timeAmt) {
		this.timeAmt = timeAmt;
	}

	public Integer getLoadedMiles() {
		return loadedMiles;
	}

	public void setLoadedMiles(Integer loadedMiles) {
		this.loadedMiles = loadedMiles;
	}

	public Integer getEmptyMiles() {
		return emptyMiles;
	}

	public void setEmptyMiles(Integer emptyMiles) {
		this.emptyMiles = emptyMiles;
	}

	public Double getMileageRate() {
		return mileageRate;
	}

	public void setMileageRate(Double mileageRate) {
		this.mileageRate = mileageRate;
	}

	public Double getMileageAmt() {
		return mileageAmt;
	}

	public void setMileageAmt(Double mileageAmt) {
		this.mileageAmt = mileageAmt;
	}

	public Double getAppurtenanceRate() {
		return appurtenanceRate;
	}

	public void setAppurtenanceRate(Double appurtenanceRate) {
		this.appurtenanceRate = appurtenanceRate;
	}

	public Double getAppurtenanceAmt() {
		return appurtenanceAmt;
	}

	public void setAppurtenanceAmt(Double appurtenanceAmt) {
		this.appurtenanceAmt = appurtenanceAmt;
	}

	public Integer getPenaltyCd() {
		return penaltyCd;
	}

	public void setPenaltyCd(Integer penaltyCd) {
		this.penaltyCd = penaltyCd;
	}

	public Double getPenaltyAmt() {
		return penaltyAmt;
	}

	public void setPenaltyAmt(Double penaltyAmt) {
		this.penaltyAmt = penaltyAmt;
	}

	/**
	 * Returns whatever was last set. No component amount feeds into it here, so it can differ from
	 * the sum of timeAmt, mileageAmt, appurtenanceAmt and penaltyAmt.
	 */
	public Double getTotalAmt() {
		return totalAmt;
	}

	/**
	 * Storing a new total leaves the component amounts untouched, and changing a component leaves
	 * this total untouched.
	 */
	public void setTotalAmt(Double totalAmt) {
		this.totalAmt = totalAmt;
	}

	public String getRateSourceCd() {
		return rateSourceCd;
	}

	public void setRateSourceCd(String rateSourceCd) {
		this.rateSourceCd = rateSourceCd;
	}

	public String getAccountTypeCd() {
		return accountTypeCd;
	}

	public void setAccountTypeCd(String accountTypeCd) {
		this.accountTypeCd = accountTypeCd;
	}

	public String getSummaryLevelCd() {
		return summaryLevelCd;
	}

	public void setSummaryLevelCd(String summaryLevelCd) {
		this.summaryLevelCd = summaryLevelCd;
	}

	public String getAccountDescriptionCd() {
		return accountDescriptionCd;
	}

	public void setAccountDescriptionCd(String accountDescriptionCd) {
		this.accountDescriptionCd = accountDescriptionCd;
	}

	public String getPaymentActionCd() {
		return paymentActionCd;
	}

	public void setPaymentActionCd(String paymentActionCd) {
		this.paymentActionCd = paymentActionCd;
	}

	public String getCycleStatusCd() {
		return cycleStatusCd;
	}

	public void setCycleStatusCd(String cycleStatusCd) {
		this.cycleStatusCd = cycleStatusCd;
	}

	public Timestamp getModifiedDatetime() {
		return modifiedDatetime;
	}

	public void setModifiedDatetime(Timestamp modifiedDatetime) {
		this.modifiedDatetime = modifiedDatetime;
	}

	public String getModifiedBy() {
		return modifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

	public String getProcessedBy() {
		return processedBy;
	}

	public void setProcessedBy(String processedBy) {
		this.processedBy = processedBy;
	}

	public Integer getDatalogId() {
		return datalogId;
	}

	public void setDatalogId(Integer datalogId) {
		this.datalogId = datalogId;
	}

	public String getMileageSettlementCd() {
		return mileageSettlementCd;
	}

	public void setMileageSettlementCd(String mileageSettlementCd) {
		this.mileageSettlementCd = mileageSettlementCd;
	}

	public String getReferenceNbrQualifier() {
		return referenceNbrQualifier;
	}

	public void setReferenceNbrQualifier(String referenceNbrQualifier) {
		this.referenceNbrQualifier = referenceNbrQualifier;
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	public String getReferenceDescription() {
		return referenceDescription;
	}

	public void setReferenceDescription(String referenceDescription) {
		this.referenceDescription = referenceDescription;
	}

	public String getContractRoadmark() {
		return contractRoadmark;
	}

	public void setContractRoadmark(String contractRoadmark) {
		this.contractRoadmark = contractRoadmark;
	}

	public String getContractSuffix() {
		return contractSuffix;
	}

	public void setContractSuffix(String contractSuffix) {
		this.contractSuffix = contractSuffix;
	}

	public Timestamp getContractEffDate() {
		return contractEffDate;
	}

	public void setContractEffDate(Timestamp contractEffDate) {
		this.contractEffDate = contractEffDate;
	}

	public Timestamp getContractExpDate() {
		return contractExpDate;
	}

	public void setContractExpDate(Timestamp contractExpDate) {
		this.contractExpDate = contractExpDate;
	}

	public String getTariffRoadmark() {
		return tariffRoadmark;
	}

	public void setTariffRoadmark(String tariffRoadmark) {
		this.tariffRoadmark = tariffRoadmark;
	}

	public String getTariffNumber() {
		return tariffNumber;
	}

	public void setTariffNumber(String tariffNumber) {
		this.tariffNumber = tariffNumber;
	}

	public String getTariffSuffix() {
		return tariffSuffix;
	}

	public void setTariffSuffix(String tariffSuffix) {
		this.tariffSuffix = tariffSuffix;
	}

	public String getTariffSupplement() {
		return tariffSupplement;
	}

	public void setTariffSupplement(String tariffSupplement) {
		this.tariffSupplement = tariffSupplement;
	}

	public String getTariffSection() {
		return tariffSection;
	}

	public void setTariffSection(String tariffSection) {
		this.tariffSection = tariffSection;
	}

	public String getTariffItemNumber() {
		return tariffItemNumber;
	}

	public void setTariffItemNumber(String tariffItemNumber) {
		this.tariffItemNumber = tariffItemNumber;
	}

	public String getContractNumber() {
		return contractNumber;
	}

	public void setContractNumber(String contractNumber) {
		this.contractNumber = contractNumber;
	}

	public String getRateExplain() {
		return rateExplain;
	}

	public void setRateExplain(String rateExplain) {
		this.rateExplain = rateExplain;
	}

	/**
	 * reportingRoadmark is the only key compareTo uses. Leaving it null makes any comparison
	 * involving this object throw.
	 */
	public String getReportingRoadmark() {
		return reportingRoadmark;
	}

	public void setReportingRoadmark(String reportingRoadmark) {
		this.reportingRoadmark = reportingRoadmark;
	}

	public Integer getBegCycleCarhireEventId() {
		return begCycleCarhireEventId;
	}

	public void setBegCycleCarhireEventId(Integer begCycleCarhireEventId) {
		this.begCycleCarhireEventId = begCycleCarhireEventId;
	}

	public Integer getEndCycleCarhireEventId() {
		return endCycleCarhireEventId;
	}

	public void setEndCycleCarhireEventId(Integer endCycleCarhireEventId) {
		this.endCycleCarhireEventId = endCycleCarhireEventId;
	}

	public Integer getCarhireRcvId() {
		return carhireRcvId;
	}

	public void setCarhireRcvId(Integer carhireRcvId) {
		this.carhireRcvId = carhireRcvId;
	}

	/**
	 * dataLogs is shared by clone() and dropped by the copy constructor, so each copy path yields
	 * a different dataLogs value.
	 */
	public DataLogs getDataLogs() {
		return dataLogs;
	}

	public void setDataLogs(DataLogs dataLogs) {
		this.dataLogs = dataLogs;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * Read and written only through this pair. The copy constructor and toString() both leave it
	 * out.
	 */
	public String getOriginalRepoName() {
		return originalRepoName;
	}

	public void setOriginalRepoName(String originalRepoName) {
		this.originalRepoName = originalRepoName;
	}

	/**
	 * Builds the text by String concatenation, so null fields print as "null" and the booleans
	 * print as true or false.
	 */
	@Override
	public String toString() {
		// The nested carHireReceivable and dataLogs are printed through their own toString(), so
		// one call can print a chain of records.
		return "CarHireReceivable{" +
				"carHireReceivable=" + carHireReceivable +
				", carhirePymtId=" + carhirePymtId +
				", orgRoadmark=" + orgRoadmark +
				", ownerRoadmark=" + ownerRoadmark +
				", equipInitial=" + equipInitial +
				", equipNum=" + equipNum +
				", carTypeCd=" + carTypeCd +
				", servicePeriod=" + servicePeriod +
				", allowPeriod=" + allowPeriod +
				", begCycleRoadmark=" + begCycleRoadmark +
				", begCycleDate=" + begCycleDate +
				", begCycleSplc=" + begCycleSplc +
				", endCycleRoadmark=" + endCycleRoadmark +
				", endCycleDate=" + endCycleDate +
				", endCycleSplc=" + endCycleSplc +
				", timeUnits=" + timeUnits +
				", timePeriodQualifier=" + timePeriodQualifier +
				", timeRate=" + timeRate +
				", timeAmt=" + timeAmt +
				", loadedMiles=" + loadedMiles +
				", emptyMiles=" + emptyMiles +
				", mileageRate=" + mileageRate +
				", mileageAmt=" + mileageAmt +
				", appurtenanceRate=" + appurtenanceRate +
				", appurtenanceAmt=" + appurtenanceAmt +
				", penaltyCd=" + penaltyCd +
				", penaltyAmt=" + penaltyAmt +
				", totalAmt=" + totalAmt +
				", rateSourceCd=" + rateSourceCd +
				", accountTypeCd=" + accountTypeCd +
				", summaryLevelCd=" + summaryLevelCd +
				", accountDescriptionCd=" + accountDescriptionCd +
				", paymentActionCd=" + paymentActionCd +
				", cycleStatusCd=" + cycleStatusCd +
				", modifiedDatetime=" + modifiedDatetime +
				", modifiedBy=" + modifiedBy +
				", processedBy=" + processedBy +
				", datalogId=" + datalogId +
				", mileageSettlementCd=" + mileageSettlementCd +
				", referenceNbrQualifier=" + referenceNbrQualifier +
				", referenceNumber=" + referenceNumber +
				", referenceDescription=" + referenceDescription +
				", contractRoadmark=" + contractRoadmark +
				", contractSuffix=" + contractSuffix +
				", contractEffDate=" + contractEffDate +
				", contractExpDate=" + contractExpDate +
				", tariffRoadmark=" + tariffRoadmark +
				", tariffNumber=" + tariffNumber +
				", tariffSuffix=" + tariffSuffix +
				", tariffSupplement=" + tariffSupplement +
				", tariffSection=" + tariffSection +
				", tariffItemNumber=" + tariffItemNumber +
				", contractNumber=" + contractNumber +
				", rateExplain=" + rateExplain +
				", reportingRoadmark=" + reportingRoadmark +
				", begCycleCarhireEventId=" + begCycleCarhireEventId +
				", endCycleCarhireEventId=" + endCycleCarhireEventId +
				", carhireRcvId=" + carhireRcvId +
				", dataLogs=" + dataLogs +
				", status=" + status +
				", reason=" + reason +
				", newPayment=" + newPayment +
				", ignore=" + ignore +
				", claimUpdated=" + claimUpdated +
				", foundMtachedPositivePayment=" + foundMtachedPositivePayment +
				", updatedTimeUnits=" + updatedTimeUnits +
				", updatedTimeRate=" + updatedTimeRate +
				", updatedTimeAmount=" + updatedTimeAmount +
				", toled=" + toled +
				'}';
	}

	/**
	 * Sorts ascending by reportingRoadmark. For example, with this = "AB" and o = "CD", o's value
	 * compared to this one gives 'C' - 'A' = 2, and negating that gives -2, so this sorts first.
	 * Neither record may have a null reportingRoadmark.
	 */
	@Override
	public int compareTo(CarHireReceivable o) {
		// Calls compareTo on o's value with this one's as the argument. A null on o's side throws
		// at the call, and a null on this side throws inside String.compareTo.
		int compareTo = o.getReportingRoadmark().compareTo(this.getReportingRoadmark());
		// Negating reverses the argument order used on the previous line. String.compareTo returns
		// a character or length difference, which is exactly negated when the operands swap, so
		// the net effect is this value compared to o's.
		return (-1 * compareTo);
	}

	
}
