/*
 * Holds one TOLMaster row as a serializable bean: private fields, each with a plain getter and
 * setter, plus a toString that prints them all. No method checks, converts or links values. Any
 * rule about which fields must be set, or which text the flag fields may hold, lives in the
 * callers.
 */
package com.garsanex.control.model.tolMaster;

import java.io.Serializable;

/**
 * Every field is a serializable JDK type (Long, String, Double, Date), so Java serialization can
 * write the whole object as it stands.
 */
public class TOLMaster implements Serializable {

	/**
	 * Numeric fields use wrapper types, not primitives, so each starts as null until set. Callers
	 * that unbox id, the periods, priority or the hours values must handle null first.
	 */
	private Long id;
	private String orgRoadmark;
	/**
	 * active and auditOnly are kept as strings, not booleans. Their setters store whatever text is
	 * passed, with no check of allowed values or case.
	 */
	private String active;
	private String auditOnly;
	/**
	 * effectivePeriod and expirationPeriod are plain Longs with no unit, range or ordering
	 * enforced here. Nothing compares one against the other.
	 */
	private Long effectivePeriod;
	private Long expirationPeriod;
	private String description;
	private String againstMark;
	/**
	 * priority is stored as given: it may be null, negative or repeated across instances.
	 */
	private Long priority;
	/**
	 * The criteria* fields, down to criteriaInterchangeRoad, sit beside the calc* fields below.
	 * This class treats both groups alike and keeps no relation between a criteria value and the
	 * calc value of similar name.
	 */
	private String criteriaStcc;
	private String criteriaFsac;
	private String criteriaPatronId;
	private String criteriaPatronAddrType;
	private String criteriaBegEvent;
	private String criteriaEndEvent;
	private String criteriaBegStatus;
	private String criteriaEndStatus;
	private String criteriaCarTypeCd;
	private String criteriaInterchangeRoad;
	/**
	 * The four hours* values are independent Doubles. Nothing here requires them to be
	 * non-negative or consistent with one another.
	 */
	private Double hoursLimit;
	private Double hoursExceeding;
	private Double hoursFixed;
	private Double hoursAdjust;
	private String calcBegEvent;
	private String calcEndEvent;
	private String calcBegStatus;
	private String calcEndStatus;
	/**
	 * reclaimMiles is held as text and is never parsed to a number in this class.
	 */
	private String reclaimMiles;
	/**
	 * modifiedDatetime and modifiedDatetimeStr are separate fields, and setting one does not
	 * update the other. Code that changes the Date must refresh the string form itself if both are
	 * read later.
	 */
	private java.util.Date modifiedDatetime;
	private String modifiedDatetimeStr;
	private String modifiedBy;
	private String accountType;
	
	/**
	 * The no-argument constructor leaves every field null; values are filled in afterwards through
	 * the setters.
	 */
	public TOLMaster() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getOrgRoadmark() {
		return orgRoadmark;
	}

	public void setOrgRoadmark(String orgRoadmark) {
		this.orgRoadmark = orgRoadmark;
	}

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public String getAuditOnly() {
		return auditOnly;
	}

	public void setAuditOnly(String auditOnly) {
		this.auditOnly = auditOnly;
	}

	public Long getEffectivePeriod() {
		return effectivePeriod;
	}

	public void setEffectivePeriod(Long effectivePeriod) {
		this.effectivePeriod = effectivePeriod;
	}

	public Long getExpirationPeriod() {
		return expirationPeriod;
	}

	public void setExpirationPeriod(Long expirationPeriod) {
		this.expirationPeriod = expirationPeriod;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAgainstMark() {
		return againstMark;
	}

	public void setAgainstMark(String againstMark) {
		this.againstMark = againstMark;
	}

	public Long getPriority() {
		return priority;
	}

	public void setPriority(Long priority) {
		this.priority = priority;
	}

	public String getCriteriaStcc() {
		return criteriaStcc;
	}

	public void setCriteriaStcc(String criteriaStcc) {
		this.criteriaStcc = criteriaStcc;
	}

	public String getCriteriaFsac() {
		return criteriaFsac;
	}

	public void setCriteriaFsac(String criteriaFsac) {
		this.criteriaFsac = criteriaFsac;
	}

	public String getCriteriaPatronId() {
		return criteriaPatronId;
	}

	public void setCriteriaPatronId(String criteriaPatronId) {
		this.criteriaPatronId = criteriaPatronId;
	}

	public String getCriteriaPatronAddrType() {
		return criteriaPatronAddrType;
	}

	public void setCriteriaPatronAddrType(String criteriaPatronAddrType) {
		this.criteriaPatronAddrType = criteriaPatronAddrType;
	}

	public String getCriteriaBegEvent() {
		return criteriaBegEvent;
	}

	public void setCriteriaBegEvent(String criteriaBegEvent) {
		this.criteriaBegEvent = criteriaBegEvent;
	}

	public String getCriteriaEndEvent() {
		return criteriaEndEvent;
	}

	public void setCriteriaEndEvent(String criteriaEndEvent) {
		this.criteriaEndEvent = criteriaEndEvent;
	}

	public String getCriteriaBegStatus() {
		return criteriaBegStatus;
	}

	public void setCriteriaBegStatus(String criteriaBegStatus) {
		this.criteriaBegStatus = criteriaBegStatus;
	}

	public String getCriteriaEndStatus() {
		return criteriaEndStatus;
	}

	public void setCriteriaEndStatus(String criteriaEndStatus) {
		this.criteriaEndStatus = criteriaEndStatus;
	}

	public String getCriteriaCarTypeCd() {
		return criteriaCarTypeCd;
	}

	public void setCriteriaCarTypeCd(String criteriaCarTypeCd) {
		this.criteriaCarTypeCd = criteriaCarTypeCd;
	}

	public String getCriteriaInterchangeRoad() {
		return criteriaInterchangeRoad;
	}

	public void setCriteriaInterchangeRoad(String criteriaInterchangeRoad) {
		this.criteriaInterchangeRoad = criteriaInterchangeRoad;
	}

	public Double getHoursLimit() {
		return hoursLimit;
	}

	public void setHoursLimit(Double hoursLimit) {
		this.hoursLimit = hoursLimit;
	}

	public Double getHoursExceeding() {
		return hoursExceeding;
	}

	public void setHoursExceeding(Double hoursExceeding) {
		this.hoursExceeding = hoursExceeding;
	}

	public Double getHoursFixed() {
		return hoursFixed;
	}

	public void setHoursFixed(Double hoursFixed) {
		this.hoursFixed = hoursFixed;
	}

	public Double getHoursAdjust() {
		return hoursAdjust;
	}

	public void setHoursAdjust(Double hoursAdjust) {
		this.hoursAdjust = hoursAdjust;
	}

	public String getCalcBegEvent() {
		return calcBegEvent;
	}

	public void setCalcBegEvent(String calcBegEvent) {
		this.calcBegEvent = calcBegEvent;
	}

	public String getCalcEndEvent() {
		return calcEndEvent;
	}

	public void setCalcEndEvent(String calcEndEvent) {
		this.calcEndEvent = calcEndEvent;
	}

	public String getCalcBegStatus() {
		return calcBegStatus;
	}

	public void setCalcBegStatus(String calcBegStatus) {
		this.calcBegStatus = calcBegStatus;
	}

	public String getCalcEndStatus() {
		return calcEndStatus;
	}

	public void setCalcEndStatus(String calcEndStatus) {
		this.calcEndStatus = calcEndStatus;
	}

	public String getReclaimMiles() {
		return reclaimMiles;
	}

	public void setReclaimMiles(String reclaimMiles) {
		this.reclaimMiles = reclaimMiles;
	}

	/**
	 * Returns the stored Date reference itself, not a copy, so a caller that mutates the returned
	 * Date also changes this object's value.
	 */
	public java.util.Date getModifiedDatetime() {
		return modifiedDatetime;
	}

	/**
	 * Keeps the passed Date reference as is, so later changes the caller makes to that Date show
	 * through getModifiedDatetime.
	 */
	public void setModifiedDatetime(java.util.Date modifiedDatetime) {
		this.modifiedDatetime = modifiedDatetime;
	}

	public String getModifiedDatetimeStr() {
		return modifiedDatetimeStr;
	}

	public void setModifiedDatetimeStr(String modifiedDatetimeStr) {
		this.modifiedDatetimeStr = modifiedDatetimeStr;
	}

	public String getModifiedBy() {
		return modifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	@Override
	public String toString() {
		// Lists every field in declaration order as name=value. Null fields print as the word null
		// and the Date prints through its own toString, so unset fields never cause an exception.
		// A new field must be added here by hand or it will be missing from this output.
		return "TOLMaster{" + "id=" + id + ", orgRoadmark=" + orgRoadmark +
				", active=" + active + ", auditOnly=" + auditOnly + ", effectivePeriod=" +
				effectivePeriod + ", expirationPeriod=" + expirationPeriod + ", description=" +
				description + ", againstMark=" + againstMark + ", priority=" + priority +
				", criteriaStcc=" + criteriaStcc + ", criteriaFsac=" + criteriaFsac +
				", criteriaPatronId=" + criteriaPatronId + ", criteriaPatronAddrType=" +
				criteriaPatronAddrType + ", criteriaBegEvent=" + criteriaBegEvent +
				", criteriaEndEvent=" + criteriaEndEvent + ", criteriaBegStatus=" +
				criteriaBegStatus + ", criteriaEndStatus=" + criteriaEndStatus +
				", criteriaCarTypeCd=" + criteriaCarTypeCd + ", criteriaInterchangeRoad=" +
				criteriaInterchangeRoad + ", hoursLimit=" + hoursLimit + ", hoursExceeding=" +
				hoursExceeding + ", hoursFixed=" + hoursFixed + ", hoursAdjust=" + hoursAdjust +
				", calcBegEvent=" + calcBegEvent + ", calcEndEvent=" + calcEndEvent +
				", calcBegStatus=" + calcBegStatus + ", calcEndStatus=" + calcEndStatus +
				", reclaimMiles=" + reclaimMiles + ", modifiedDatetime=" +
				modifiedDatetime + ", modifiedDatetimeStr=" + modifiedDatetimeStr +
				", modifiedBy=" + modifiedBy + ", accountType=" + accountType + '}';
	}

}
