/*
 * Describes one car hire reclaim: its road marks and reclaim codes, the span it covers given three
 * ways as event ids, datetimes and periods, the hours, miles, rates and amount involved, an
 * optional triggering event, the equipment, limit bounds, and creation and modification audit
 * values. All fields are boxed types, so null means the value was never supplied. Identity rests
 * on carhireReclaimsId alone: equals and hashCode consult only that id, so it must be assigned
 * before instances are compared, hashed or placed in hash-based collections.
 */
package com.garsanex.control.model.reclaim;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Because the fields are boxed, unboxing a getter result into a primitive, such as int h =
 * getReclaimHours(), throws NullPointerException when that field is unset.
 */
public class CarhireReclaims implements Serializable {

    /**
     * The only field that equals and hashCode consult; it is null after the no-argument
     * constructor.
     */
    private Long         carhireReclaimsId;
    private String        orgRoadmark;
    private String        reclaimCd;
    private String        reclaimSubCd;
    // Claim duration is from the event time of this carhireEventId
    private Long          begCarhireEventId;
    // Claim duration is to the event time of this carhireEventId
    private Long          endCarhireEventId;
    // Claim duration is from the event time of this datetime
    private Timestamp    begDatetime;
    // Claim duration is to the event time of this datetime
    private Timestamp     endDatetime;
    // Claim duration is starting period
    private Integer        begPeriod;
    // Claim duration is ending period
    private Integer        endPeriod;
    // The amount of reclaim hours
    private Integer       reclaimHours;
    // The amount of reclaim mile
    private Integer       reclaimMiles;
    // If the reclaim is caused by another event, store that event id here
    private Long        triggerCarhireEventId;
    // The timestamp of the trigger event
    private Timestamp    triggerDatetime;
    // The type of the trigger event
    private String         triggerEventTypeCd;
    /**
     * Audit values are plain fields set by the caller; nothing in this class fills createdDatetime
     * or modifiedDatetime automatically.
     */
    private String         createdBy;
    private Timestamp     createdDatetime;
    private String         modifiedBy;
    private Timestamp     modifiedDatetime;
    /**
     * Stored as given; nothing in this class computes it from reclaimHours, reclaimMiles or the
     * rates.
     */
    private Double         reclaimAmount;
    private String         reclaimaRoadmark;
    /**
     * A Character rather than char, so an unset value reads as null instead of the zero character;
     * the class gives no meaning to particular values.
     */
    private Character        continueProcessing;
    // Whether the ISO is considered LOAD or EMPTY
    private Character        loadEmpty;
    private Long        reclaimTripId;
    // The initial of equipment contained in this reclaim
    private String         equipInitial;
    private String         equipNum;
    /**
     * The rates hold whatever the caller sets; none are multiplied by the hour or mile counts
     * here.
     */
    private Double         timeRate;
    private Double         mileageRate;
    private Double         appurtenanceRate;
    /**
     * The limit fields come in datetime and period pairs for the end and the beginning, like
     * begDatetime with begPeriod, and this class does not check that a pair agrees or that the
     * beginning comes before the end.
     */
    private Timestamp     endLimitDatetime;
    private Integer       endLimitPeriod;
    private Timestamp     begLimitDatetime;    
    private Integer       begLimitPeriod;

    /**
     * Leaves every field null, including carhireReclaimsId, so equals and hashCode throw
     * NullPointerException until setCarhireReclaimsId is called.
     */
    public CarhireReclaims() {
    }

    /**
     * Sets only the id, which is enough for comparison and hashing: because equality looks only at
     * the id, new CarhireReclaims(42L) equals any fully populated reclaim whose id is 42.
     */
    public CarhireReclaims(Long carhireReclaimsId) {
        this.carhireReclaimsId = carhireReclaimsId;
    }

    public Double getAppurtenanceRate() {
        return appurtenanceRate;
    }

    public void setAppurtenanceRate(Double appurtenanceRate) {
        this.appurtenanceRate = appurtenanceRate;
    }

    public Long getBegCarhireEventId() {
        return begCarhireEventId;
    }

    public void setBegCarhireEventId(Long begCarhireEventId) {
        this.begCarhireEventId = begCarhireEventId;
    }

    public java.sql.Timestamp getBegDatetime() {
        return begDatetime;
    }

    public void setBegDatetime(java.sql.Timestamp begDatetime) {
        this.begDatetime = begDatetime;
    }

    public Integer getBegPeriod() {
        return begPeriod;
    }

    public void setBegPeriod(Integer begPeriod) {
        this.begPeriod = begPeriod;
    }

    public Long getCarhireReclaimsId() {
        return carhireReclaimsId;
    }

    public void setCarhireReclaimsId(Long carhireReclaimsId) {
        this.carhireReclaimsId = carhireReclaimsId;
    }

    public Character getContinueProcessing() {
        return continueProcessing;
    }

    public void setContinueProcessing(Character continueProcessing) {
        this.continueProcessing = continueProcessing;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public java.sql.Timestamp getCreatedDatetime() {
        return createdDatetime;
    }

    public void setCreatedDatetime(java.sql.Timestamp createdDatetime) {
        this.createdDatetime = createdDatetime;
    }

    public Long getEndCarhireEventId() {
        return endCarhireEventId;
    }

    public void setEndCarhireEventId(Long endCarhireEventId) {
        this.endCarhireEventId = endCarhireEventId;
    }

    public java.sql.Timestamp getEndDatetime() {
        return endDatetime;
    }

    public void setEndDatetime(java.sql.Timestamp endDatetime) {
        this.endDatetime = endDatetime;
    }

    public java.sql.Timestamp getEndLimitDatetime() {
        return endLimitDatetime;
    }

    public void setEndLimitDatetime(java.sql.Timestamp endLimitDatetime) {
        this.endLimitDatetime = endLimitDatetime;
    }

    public Integer getEndLimitPeriod() {
        return endLimitPeriod;
    }

    public void setEndLimitPeriod(Integer endLimitPeriod) {
        this.endLimitPeriod = endLimitPeriod;
    }

    public Integer getEndPeriod() {
        return endPeriod;
    }

    public void setEndPeriod(Integer endPeriod) {
        this.endPeriod = endPeriod;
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

    public Double getMileageRate() {
        return mileageRate;
    }

    public void setMileageRate(Double mileageRate) {
        this.mileageRate = mileageRate;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public java.sql.Timestamp getModifiedDatetime() {
        return modifiedDatetime;
    }

    public void setModifiedDatetime(java.sql.Timestamp modifiedDatetime) {
        this.modifiedDatetime = modifiedDatetime;
    }

    public String getOrgRoadmark() {
        return orgRoadmark;
    }

    public void setOrgRoadmark(String orgRoadmark) {
        this.orgRoadmark = orgRoadmark;
    }

    public String getReclaimaRoadmark() {
        return reclaimaRoadmark;
    }

    public void setReclaimaRoadmark(String reclaimaRoadmark) {
        this.reclaimaRoadmark = reclaimaRoadmark;
    }

    public Double getReclaimAmount() {
        return reclaimAmount;
    }

    public void setReclaimAmount(Double reclaimAmount) {
        this.reclaimAmount = reclaimAmount;
    }

    public String getReclaimCd() {
        return reclaimCd;
    }

    public void setReclaimCd(String reclaimCd) {
        this.reclaimCd = reclaimCd;
    }

    public Integer getReclaimHours() {
        return reclaimHours;
    }

    public void setReclaimHours(Integer reclaimHours) {
        this.reclaimHours = reclaimHours;
    }

    public Integer getReclaimMiles() {
        return reclaimMiles;
    }

    public void setReclaimMiles(Integer reclaimMiles) {
        this.reclaimMiles = reclaimMiles;
    }

    public String getReclaimSubCd() {
        return reclaimSubCd;
    }

    public void setReclaimSubCd(String reclaimSubCd) {
        this.reclaimSubCd = reclaimSubCd;
    }

    public Long getReclaimTripId() {
        return reclaimTripId;
    }

    public void setReclaimTripId(Long reclaimTripId) {
        this.reclaimTripId = reclaimTripId;
    }

    public Double getTimeRate() {
        return timeRate;
    }

    public void setTimeRate(Double timeRate) {
        this.timeRate = timeRate;
    }

    public Long getTriggerCarhireEventId() {
        return triggerCarhireEventId;
    }

    public void setTriggerCarhireEventId(Long triggerCarhireEventId) {
        this.triggerCarhireEventId = triggerCarhireEventId;
    }

    public String getTriggerEventTypeCd() {
        return triggerEventTypeCd;
    }

    public void setTriggerEventTypeCd(String triggerEventTypeCd) {
        this.triggerEventTypeCd = triggerEventTypeCd;
    }

    public java.sql.Timestamp getTriggerDatetime() {
        return triggerDatetime;
    }

    public void setTriggerDatetime(java.sql.Timestamp triggerDatetime) {
        this.triggerDatetime = triggerDatetime;
    }

    public Character getLoadEmpty() {
        return loadEmpty;
    }

    public void setLoadEmpty(Character loadEmpty) {
        this.loadEmpty = loadEmpty;
    }

    public Timestamp getBegLimitDatetime() {
        return begLimitDatetime;
    }

    public void setBegLimitDatetime(Timestamp begLimitDatetime) {
        this.begLimitDatetime = begLimitDatetime;
    }

    public Integer getBegLimitPeriod() {
        return begLimitPeriod;
    }

    public void setBegLimitPeriod(Integer begLimitPeriod) {
        this.begLimitPeriod = begLimitPeriod;
    }

    
    
    /**
     * Uses instanceof, so an instance of a subclass with the same id compares equal to a plain
     * CarhireReclaims.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CarhireReclaims)) {
            return false;
        }

        CarhireReclaims that = (CarhireReclaims) o;

        // Calls equals on this object's id, so a null id here throws NullPointerException, while a
        // null id on the other object just yields false because Long.equals(null) is false.
        if (!carhireReclaimsId.equals(that.carhireReclaimsId)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Delegates to Long.hashCode, which XORs the high and low 32 bits of the id; it agrees
        // with equals because both use only the id, and it throws NullPointerException if the id
        // is null.
        return carhireReclaimsId.hashCode();
    }

    @Override
    public String toString() {
        // Lists every declared field; String fields are wrapped in single quotes and the rest are
        // printed bare, so an unset string shows as 'null' while an unset number or timestamp
        // shows as null.
        return "CarhireReclaims{" +
                "carhireReclaimsId=" + carhireReclaimsId +
                ", orgRoadmark='" + orgRoadmark + '\'' +
                ", reclaimCd='" + reclaimCd + '\'' +
                ", reclaimSubCd='" + reclaimSubCd + '\'' +
                ", begCarhireEventId=" + begCarhireEventId +
                ", endCarhireEventId=" + endCarhireEventId +
                ", begDatetime=" + begDatetime +
                ", endDatetime=" + endDatetime +
                ", begPeriod=" + begPeriod +
                ", endPeriod=" + endPeriod +
                ", reclaimHours=" + reclaimHours +
                ", reclaimMiles=" + reclaimMiles +
                ", triggerCarhireEventId=" + triggerCarhireEventId +
                ", triggerDatetime=" + triggerDatetime +
                ", triggerEventTypeCd='" + triggerEventTypeCd + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", createdDatetime=" + createdDatetime +
                ", modifiedBy='" + modifiedBy + '\'' +
                ", modifiedDatetime=" + modifiedDatetime +
                ", reclaimAmount=" + reclaimAmount +
                ", reclaimaRoadmark='" + reclaimaRoadmark + '\'' +
                ", continueProcessing=" + continueProcessing +
                ", loadEmpty=" + loadEmpty +
                ", reclaimTripId=" + reclaimTripId +
                ", equipInitial='" + equipInitial + '\'' +
                ", equipNum='" + equipNum + '\'' +
                ", timeRate=" + timeRate +
                ", mileageRate=" + mileageRate +
                ", appurtenanceRate=" + appurtenanceRate +
                ", endLimitDatetime=" + endLimitDatetime +
                ", endLimitPeriod=" + endLimitPeriod + 
                ", begLimitDatetime=" + begLimitDatetime +
                ", begLimitPeriod=" + begLimitPeriod + 
                '}';
    }
}
