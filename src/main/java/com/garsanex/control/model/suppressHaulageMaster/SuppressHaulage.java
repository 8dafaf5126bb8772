/*
 * Holds one suppress-or-haulage master record as a plain serializable bean: an id, text flags, a
 * set of criteria strings, four hour figures, calc event and status pairs, and modification
 * stamps. Values only go in through the setters and come out through the getters and toString. The
 * class checks, converts and links nothing, so every field starts as null and stays null until
 * set. Any range, format or consistency rule for these values must be kept by the code that fills
 * and reads the bean.
 */
package com.garsanex.control.model.suppressHaulageMaster;

import java.io.Serializable;
import java.util.Date;

/**
 * Suppress Haulage master class
 */
public class SuppressHaulage implements Serializable {
    /**
     * Boxed Long, so a record can carry null here; nothing in this class assigns it apart from
     * setId.
     */
    private Long id;
    private String orgRoadmark;
    /**
     * The active and audit-only flags are free text rather than boolean; any string is accepted,
     * including null and empty, so callers decide what counts as set.
     */
    private String active;
    private String auditOnly;
    /**
     * Both periods are boxed Integer, so null is allowed; code that unboxes them into int
     * arithmetic throws NullPointerException when they are unset.
     */
    private Integer effectivePeriod;
    private Integer expirationPeriod;
    private String description;
    /**
     * Free-text selector with no check on its value; its accessors sit near the end of the class,
     * after modifiedBy.
     */
    private String suppressOrHaulage;
    /**
     * Nullable Long with no range or sign check here.
     */
    private Long priority;
    /**
     * The criteria fields from here to the two interchange roads are independent strings; begin
     * and end pairs are not compared by this class, so any combination is stored as given.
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
    private String criteriaICHInterchangeRoad;
    private String criteriaICRInterchangeRoad;
    /**
     * The four hour figures are boxed Double; null, negative and NaN values are all kept as given,
     * and unboxing a null one throws NullPointerException.
     */
    private Double hoursLimit;
    private Double hoursExceeding;
    private Double hoursFixed;
    private Double hoursAdjust;
    /**
     * The calc begin and end event and status fields have the same shape as the criteria pairs but
     * are stored separately; setting one pair never changes the other.
     */
    private String calcBegEvent;
    private String calcEndEvent;
    private String calcBegStatus;
    private String calcEndStatus;
    /**
     * Kept as a String, not a number, so any text is accepted.
     */
    private String reclaimMiles;
    /**
     * The date and its string form are two separate fields; neither setter updates the other, so
     * they can disagree unless the caller sets both.
     */
    private Date modifiedDatetime;
    private String modifiedDatetimeStr;
    private String modifiedBy;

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

    public Integer getEffectivePeriod() {
        return effectivePeriod;
    }

    public void setEffectivePeriod(Integer effectivePeriod) {
        this.effectivePeriod = effectivePeriod;
    }

    public Integer getExpirationPeriod() {
        return expirationPeriod;
    }

    public void setExpirationPeriod(Integer expirationPeriod) {
        this.expirationPeriod = expirationPeriod;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
     * Returns the stored Date object itself, so changing that object also changes this record.
     */
    public Date getModifiedDatetime() {
        return modifiedDatetime;
    }

    /**
     * Stores the caller's Date reference as is, so later changes the caller makes to that same
     * Date object show through getModifiedDatetime.
     */
    public void setModifiedDatetime(Date modifiedDatetime) {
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

    public String getSuppressOrHaulage() {
        return suppressOrHaulage;
    }

    public void setSuppressOrHaulage(String suppressOrHaulage) {
        this.suppressOrHaulage = suppressOrHaulage;
    }

    public String getCriteriaICHInterchangeRoad() {
        return criteriaICHInterchangeRoad;
    }

    /**
     * The ICH and ICR interchange-road criteria are two separate fields with their own accessors;
     * setting one leaves the other as it was.
     */
    public void setCriteriaICHInterchangeRoad(String criteriaICHInterchangeRoad) {
        this.criteriaICHInterchangeRoad = criteriaICHInterchangeRoad;
    }

    public String getCriteriaICRInterchangeRoad() {
        return criteriaICRInterchangeRoad;
    }

    public void setCriteriaICRInterchangeRoad(String criteriaICRInterchangeRoad) {
        this.criteriaICRInterchangeRoad = criteriaICRInterchangeRoad;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of every field, labelled SuppressOrHaulageMaster rather than with
        // the class name. String fields print without quotes, so null shows as the word null and
        // an empty string shows as nothing. The Date prints through its own toString.
        return "SuppressOrHaulageMaster{" +
                "id=" + id +
                ", orgRoadmark=" + orgRoadmark +
                ", active=" + active +
                ", auditOnly=" + auditOnly +
                ", effectivePeriod=" + effectivePeriod +
                ", expirationPeriod=" + expirationPeriod +
                ", description=" + description +
                ", suppressOrHaulage=" + suppressOrHaulage +
                ", priority=" + priority +
                ", criteriaStcc=" + criteriaStcc +
                ", criteriaFsac=" + criteriaFsac +
                ", criteriaPatronId=" + criteriaPatronId +
                ", criteriaPatronAddrType=" + criteriaPatronAddrType +
                ", criteriaBegEvent=" + criteriaBegEvent +
                ", criteriaEndEvent=" + criteriaEndEvent +
                ", criteriaBegStatus=" + criteriaBegStatus +
                ", criteriaEndStatus=" + criteriaEndStatus +
                ", criteriaCarTypeCd=" + criteriaCarTypeCd +
                ", criteriaICHInterchangeRoad=" + criteriaICHInterchangeRoad +
                ", criteriaICRInterchangeRoad=" + criteriaICRInterchangeRoad +
                ", hoursLimit=" + hoursLimit +
                ", hoursExceeding=" + hoursExceeding +
                ", hoursFixed=" + hoursFixed +
                ", hoursAdjust=" + hoursAdjust +
                ", calcBegEvent=" + calcBegEvent +
                ", calcEndEvent=" + calcEndEvent +
                ", calcBegStatus=" + calcBegStatus +
                ", calcEndStatus=" + calcEndStatus +
                ", reclaimMiles=" + reclaimMiles +
                ", modifiedDatetime=" + modifiedDatetime +
                ", modifiedDatetimeStr=" + modifiedDatetimeStr +
                ", modifiedBy=" + modifiedBy +
                '}';
    }
}
