/*
 * Serializable data holder for one reclaim audit row: scalar code fields, three String arrays and
 * an equipment initial, each reached through a plain getter and setter with no validation.
 * Identity for equals and hashCode rests only on reclaimAuditId and reclaimSource. Collections
 * therefore treat two audits with the same pair as one entry, whatever their other fields hold.
 * The constructors fill different subsets of fields and leave the rest at Java defaults.
 */
package com.garsanex.control.model.reclaim;

import java.io.Serializable;

public class ReclaimAudit implements Serializable {

	private Integer reclaimAuditId;
	private String reclaimSource;
	private String orgRoadmark;
	private String servicePeriod;
	private String currentReclaim;
	private String reclaimCd;
	private String reclaimSubCd;
	private String auditReclaim;
	private String equipment;
	private String eventDatatime;
	private String event;
	private String patronId;
	private String patronAddrType;
	private String stcc;
	
	private String assignPoolNum;
	
	private String fsac;
	private String rwc;
	private String loadStatus;
	private String interchangeRoad;
	private String carTypeCd;
	
	/**
	 * Primitive, so it starts as false and can never be null; no constructor sets it, and only
	 * setAuditability changes it.
	 */
	private boolean auditability;
	/**
	 * Boxed, so it stays null until setPriority is called; none of the constructors assign it.
	 */
	private Long priority;

    public ReclaimAudit() {
    }

    public ReclaimAudit(Integer reclaimAuditId) {
       this.reclaimAuditId = reclaimAuditId;
    }

    /**
     * Sets only the id and auditReclaim. Because equals also compares reclaimSource, which stays
     * null here, this object equals any other audit with the same id and a null source.
     */
    public ReclaimAudit(Integer reclaimAuditId, String auditReclaim) {
       this.reclaimAuditId = reclaimAuditId;
       this.auditReclaim = auditReclaim;      
    }
    
    /**
     * Takes carTypeCd first and the id second, an order that differs from the field declarations,
     * so arguments must be matched by position with care. It leaves assignPoolNum, auditability,
     * priority, equipInitial and the three arrays unset.
     */
    public ReclaimAudit(String carTypeCd, Integer reclaimAuditId, String reclaimSource, String orgRoadmark, String servicePeriod,
    		 String currentReclaim, String reclaimCd, String reclaimSubCd, String auditReclaim, String equipment,
    		 String eventDatatime, String event, String patronId, String patronAddrType, String stcc, String fsac, String rwc, String loadStatus, String interchangeRoad) {
        this.carTypeCd = carTypeCd;
        this.reclaimAuditId = reclaimAuditId;
        this.reclaimSource = reclaimSource;
        this.orgRoadmark = orgRoadmark;
        this.servicePeriod = servicePeriod;
        this.currentReclaim = currentReclaim;
        this.reclaimCd = reclaimCd;
        this.reclaimSubCd = reclaimSubCd;
        this.auditReclaim = auditReclaim;
        this.equipment = equipment;
        this.eventDatatime = eventDatatime;
        this.event = event;
        this.patronId = patronId;
        this.patronAddrType = patronAddrType;
        this.stcc = stcc;
        this.fsac = fsac;
        this.rwc = rwc;
        this.loadStatus = loadStatus;
        this.interchangeRoad = interchangeRoad;
    }
    

	public String getOrgRoadmark() {
		return orgRoadmark;
	}

	public void setOrgRoadmark(String orgRoadmark) {
		this.orgRoadmark = orgRoadmark;
	}


	public Integer getReclaimAuditId() {
		return reclaimAuditId;
	}

	public void setReclaimAuditId(Integer reclaimAuditId) {
		this.reclaimAuditId = reclaimAuditId;
	}

	public String getAuditReclaim() {
		return auditReclaim;
	}

	public void setAuditReclaim(String auditReclaim) {
		this.auditReclaim = auditReclaim;
	}

	public boolean isAuditability() {
		return auditability;
	}

	public void setAuditability(boolean auditability) {
		this.auditability = auditability;
	}

	public Long getPriority() {
		return priority;
	}

	public void setPriority(Long priority) {
		this.priority = priority;
	}

	public String getReclaimSource() {
		return reclaimSource;
	}

	public void setReclaimSource(String reclaimSource) {
		this.reclaimSource = reclaimSource;
	}

	public String getServicePeriod() {
		return servicePeriod;
	}

	public void setServicePeriod(String servicePeriod) {
		this.servicePeriod = servicePeriod;
	}

	public String getCurrentReclaim() {
		return currentReclaim;
	}

	public void setCurrentReclaim(String currentReclaim) {
		this.currentReclaim = currentReclaim;
	}

	public String getReclaimCd() {
		return reclaimCd;
	}

	public void setReclaimCd(String reclaimCd) {
		this.reclaimCd = reclaimCd;
	}

	public String getReclaimSubCd() {
		return reclaimSubCd;
	}

	public void setReclaimSubCd(String reclaimSubCd) {
		this.reclaimSubCd = reclaimSubCd;
	}

	public String getEquipment() {
		return equipment;
	}

	public void setEquipment(String equipment) {
		this.equipment = equipment;
	}

	public String getEventDatatime() {
		return eventDatatime;
	}

	public void setEventDatatime(String eventDatatime) {
		this.eventDatatime = eventDatatime;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getPatronId() {
		return patronId;
	}

	public void setPatronId(String patronId) {
		this.patronId = patronId;
	}

	public String getPatronAddrType() {
		return patronAddrType;
	}

	public void setPatronAddrType(String patronAddrType) {
		this.patronAddrType = patronAddrType;
	}

	public String getStcc() {
		return stcc;
	}

	public void setStcc(String stcc) {
		this.stcc = stcc;
	}

	public String getFsac() {
		return fsac;
	}

	public void setFsac(String fsac) {
		this.fsac = fsac;
	}

	public String getRwc() {
		return rwc;
	}

	public void setRwc(String rwc) {
		this.rwc = rwc;
	}

	public String getLoadStatus() {
		return loadStatus;
	}

	public void setLoadStatus(String loadStatus) {
		this.loadStatus = loadStatus;
	}

	public String getInterchangeRoad() {
		return interchangeRoad;
	}

	public void setInterchangeRoad(String interchangeRoad) {
		this.interchangeRoad = interchangeRoad;
	}

	public String getCarTypeCd() {
		return carTypeCd;
	}

	/**
	 * The parameter name differs from the field, but the value is stored in carTypeCd.
	 */
	public void setCarTypeCd(String carType) {
		this.carTypeCd = carType;
	}


	/**
	 * Returns the stored array reference itself, so changes a caller makes to its elements show
	 * through this object; the same holds for the other two array getters.
	 */
	public String[] getReclaimSources() {
		return reclaimSources;
	}


	/**
	 * Keeps the caller's array reference as is, so later edits to that array by the caller change
	 * what this object returns.
	 */
	public void setReclaimSources(String[] reclaimSources) {
		this.reclaimSources = reclaimSources;
	}


	public String[] getPatronIds() {
		return patronIds;
	}


	public void setPatronIds(String[] patronIds) {
		this.patronIds = patronIds;
	}


	public String[] getStccs() {
		return stccs;
	}


	public void setStccs(String[] stccs) {
		this.stccs = stccs;
	}

	/**
	 * Declared after their accessors, which Java allows; they default to null, and none of them
	 * take part in equals or hashCode.
	 */
	private String[] reclaimSources;
	private String[] patronIds;
	private String[] stccs;

	private String equipInitial;

	public String getEquipInitial() {
		return equipInitial;
	}


	public void setEquipInitial(String equipInitial) {
		this.equipInitial = equipInitial;
	}


	public String getAssignPoolNum() {
		return assignPoolNum;
	}


	public void setAssignPoolNum(String assignPoolNum) {
		this.assignPoolNum = assignPoolNum;
	}


	@Override
	public boolean equals(Object o) {
		// reclaimAuditId and reclaimSource may be null; two null values compare as equal.
		// Two audits with the same id and source are
		// equal even if every other field differs.
		if (this == o) return true;
		// Uses instanceof, so an instance of a subclass can compare equal to a plain ReclaimAudit
		// when id and source match; a null argument fails this test and returns false.
		if (!(o instanceof ReclaimAudit)) return false;

		ReclaimAudit that = (ReclaimAudit) o;

		if (reclaimAuditId != null ? !reclaimAuditId.equals(that.reclaimAuditId) : that.reclaimAuditId != null) return false;
		if (reclaimSource != null ? !reclaimSource.equals(that.reclaimSource) : that.reclaimSource != null) return false;

		return true;
	}


	/**
	 * Worked example: id 7 and source "A" give 31 * 7 + 65 = 282, since Integer 7 hashes to 7 and
	 * "A" hashes to 65; an audit with both fields null hashes to 0.
	 */
	@Override
	public int hashCode() {
		// Uses the same two fields as equals, which keeps hash-based collections consistent. For
		// example, the result is 31 * id.hashCode() + source.hashCode(). A null field
		// contributes 0.
		int result = reclaimAuditId != null ? reclaimAuditId.hashCode() : 0;
		result = 31 * result + (reclaimSource != null ? reclaimSource.hashCode() : 0);
		return result;
	}




}
