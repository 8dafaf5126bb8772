/*
 * Holds one reclaim record as a mutable bean of 36 private fields, each read and written through a
 * plain getter and setter pair with no validation or defaults, so every field starts as null.
 * Value equality compares 32 of those fields, the hash combines 30 of them, and toString prints
 * 32. The four fields left out of all three are criteriaAssignPoolNum, modifiedDatetime1,
 * reclaimAccountType and userOperation. There is no shared state and no required call order.
 * Because every field feeds equals or hashCode through a public setter, changing one while the
 * object is a key in a hash-based collection changes its hash.
 */
package com.garsanex.control.model.reclaim;

import java.io.Serializable;
import java.util.Date;

/**
 * Every field type here (String, Long, Integer, Double, Date) is itself serializable, so default
 * Java serialization writes all 36 fields, including those that equals and hashCode ignore.
 */
public class Reclaim implements Serializable {

    /**
     * The id takes part in equals and hashCode like any other field, so two instances with the
     * same id but a different description are not equal; equality means the whole contents match,
     * not the key alone.
     */
    private Long id;
    private String orgRoadmark;
    private String reclaimCd;
    private String reclaimSubCd;
    /**
     * String flags are compared with String.equals, which is case-sensitive, so values differing
     * only in letter case make two records unequal.
     */
    private String active;
    /**
     * auditOnly is compared in equals and printed by toString but left out of hashCode, which
     * still keeps equal objects at equal hashes.
     */
    private String auditOnly;
    /**
     * Boxed Long rather than long, so null is a legal state; in equals a null here matches only
     * another null.
     */
    private Long effectivePeriod;
    private Long expirationPeriod;
    private String description;
    private String reclaimAgainstMark;
    private Long priority;
    /**
     * criteriaStcc, like auditOnly, is checked by equals but not hashed.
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
     * Left out of equals, hashCode and toString, so two records that differ only in this number
     * compare equal and print the same.
     */
    private Integer criteriaAssignPoolNum;
    /**
     * The four hour values are Double objects, and equals uses Double.equals, which compares bit
     * patterns: two NaN values count as equal while 0.0 and -0.0 do not, and Double.hashCode
     * follows the same rule.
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
     * Held as text, so equals compares characters, not amounts: "10" and "10.0" are different
     * values here.
     */
    private String reclaimMiles;
    /**
     * Included in equals, hashCode and toString; Date.equals compares the millisecond values, so
     * two separately built Date objects for the same instant are equal.
     */
    private Date modifiedDatetime;
    /**
     * Has no link in this class to modifiedDatetime; setting one never updates the other, and this
     * one is ignored by equals, hashCode and toString.
     */
    private String modifiedDatetime1;
    private String modifiedBy;
    /**
     * reclaimAccountType and userOperation are carried and serialized but play no part in
     * equality, hashing or the printed form.
     */
    private String reclaimAccountType;
    private String userOperation;
    
    public Long getId() {
        return id;
    }
    /**
     * Setters store whatever they receive, null included, with no checks or conversion.
     */
    public void setId(Long id) {
        this.id = id;
    }
    public String getOrgRoadmark() {
        return orgRoadmark;
    }
    public void setOrgRoadmark(String orgRoadmark) {
        this.orgRoadmark = orgRoadmark;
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
    /**
     * May return null; assigning the result to a primitive long unboxes it and throws
     * NullPointerException when the field was never set.
     */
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
    public String getReclaimAgainstMark() {
        return reclaimAgainstMark;
    }
    public void setReclaimAgainstMark(String reclaimAgainstMark) {
        this.reclaimAgainstMark = reclaimAgainstMark;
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
    /**
     * Same null rule as the Long getters: unboxing a null Double into a primitive double throws
     * NullPointerException.
     */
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
     * Returns the stored Date object itself, so calling setTime on the result also changes this
     * record's equals and hashCode results.
     */
    public Date getModifiedDatetime() {
        return modifiedDatetime;
    }
    /**
     * Keeps the caller's Date reference, so later changes the caller makes to that Date show up in
     * this record.
     */
    public void setModifiedDatetime(Date modifiedDatetime) {
        this.modifiedDatetime = modifiedDatetime;
    }
    
    public String getModifiedBy() {
        return modifiedBy;
    }
    
    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    /**
     * Plain text copy of a modification time, read and written independently of the Date field
     * above.
     */
    public String getModifiedDatetime1() {
        return modifiedDatetime1;
    }

    public void setModifiedDatetime1(String modifiedDatetime1) {
        this.modifiedDatetime1 = modifiedDatetime1;
    }

    public String getUserOperation() {
        return userOperation;
    }

    public void setUserOperation(String userOperation) {
        this.userOperation = userOperation;
    }

    public String getReclaimAccountType() {
        return reclaimAccountType;
    }

    public void setReclaimAccountType(String reclaimAccountType) {
        this.reclaimAccountType = reclaimAccountType;
    }
    
    /**
     * Null when never set; unboxing it into an int throws NullPointerException.
     */
    public Integer getCriteriaAssignPoolNum() {
        return criteriaAssignPoolNum;
    }
    
    public void setCriteriaAssignPoolNum(Integer criteriaAssignPoolNum) {
        this.criteriaAssignPoolNum = criteriaAssignPoolNum;
    }
    
    @Override
    public int hashCode() {
        // Standard 31-multiplier fold: each field shifts the running value by multiplying by 31
        // and then adds that field's hash, with null adding 0.
        final int prime = 31;
        // Starting at 1 rather than 0 spreads the hashes of all-null instances; with active null
        // the first step gives 31*1+0 = 31, and a null calcBegEvent then gives 31*31+0 = 961.
        int result = 1;
        // Int arithmetic wraps silently on overflow, which is expected here since only the bit
        // pattern matters for hashing.
        result = prime * result + ((active == null) ? 0 : active.hashCode());
        result = prime * result + ((calcBegEvent == null) ? 0 : calcBegEvent.hashCode());
        result = prime * result + ((calcBegStatus == null) ? 0 : calcBegStatus.hashCode());
        result = prime * result + ((calcEndEvent == null) ? 0 : calcEndEvent.hashCode());
        result = prime * result + ((calcEndStatus == null) ? 0 : calcEndStatus.hashCode());
        result = prime * result + ((criteriaBegEvent == null) ? 0 : criteriaBegEvent.hashCode());
        result = prime * result + ((criteriaBegStatus == null) ? 0 : criteriaBegStatus.hashCode());
        result = prime * result + ((criteriaCarTypeCd == null) ? 0 : criteriaCarTypeCd.hashCode());
        result = prime * result + ((criteriaEndEvent == null) ? 0 : criteriaEndEvent.hashCode());
        result = prime * result + ((criteriaEndStatus == null) ? 0 : criteriaEndStatus.hashCode());
        result = prime * result + ((criteriaFsac == null) ? 0 : criteriaFsac.hashCode());
        result = prime * result + ((criteriaInterchangeRoad == null) ? 0 : criteriaInterchangeRoad.hashCode());
        result = prime * result + ((criteriaPatronAddrType == null) ? 0 : criteriaPatronAddrType.hashCode());
        result = prime * result + ((criteriaPatronId == null) ? 0 : criteriaPatronId.hashCode());
        result = prime * result + ((description == null) ? 0 : description.hashCode());
        // Long.hashCode folds the high and low 32 bits with XOR, so a small value such as 5 hashes
        // to 5.
        result = prime * result + ((effectivePeriod == null) ? 0 : effectivePeriod.hashCode());
        result = prime * result + ((expirationPeriod == null) ? 0 : expirationPeriod.hashCode());
        result = prime * result + ((hoursAdjust == null) ? 0 : hoursAdjust.hashCode());
        result = prime * result + ((hoursExceeding == null) ? 0 : hoursExceeding.hashCode());
        result = prime * result + ((hoursFixed == null) ? 0 : hoursFixed.hashCode());
        result = prime * result + ((hoursLimit == null) ? 0 : hoursLimit.hashCode());
        // id is folded in at the same weight as every other field, so the hash changes when any of
        // these 30 fields changes, not only the id.
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((modifiedBy == null) ? 0 : modifiedBy.hashCode());
        result = prime * result + ((modifiedDatetime == null) ? 0 : modifiedDatetime.hashCode());
        result = prime * result + ((orgRoadmark == null) ? 0 : orgRoadmark.hashCode());
        result = prime * result + ((priority == null) ? 0 : priority.hashCode());
        result = prime * result + ((reclaimAgainstMark == null) ? 0 : reclaimAgainstMark.hashCode());
        result = prime * result + ((reclaimCd == null) ? 0 : reclaimCd.hashCode());
        result = prime * result + ((reclaimMiles == null) ? 0 : reclaimMiles.hashCode());
        result = prime * result + ((reclaimSubCd == null) ? 0 : reclaimSubCd.hashCode());
        // Reached after all 30 fields; the order of the steps matters, so reordering them changes
        // every stored hash value even though equality is unchanged.
        return result;
    }
    
    @Override
    public boolean equals(Object obj) {
        // An object compared with itself is equal without any field checks.
        if (this == obj)
            return true;
        // Null never equals an instance, as the Object.equals contract requires.
        if (obj == null)
            return false;
        // Comparing runtime classes, not instanceof, means an instance of any subclass is never
        // equal to a plain Reclaim, even with identical fields.
        if (getClass() != obj.getClass())
            return false;
        // This cast cannot fail here, because the class check above has already matched.
        Reclaim other = (Reclaim) obj;
        // Each block applies the same null-aware rule: null matches only null, otherwise String,
        // Long, Double or Date equals decides, and the first mismatch returns false at once.
        if (active == null) {
            if (other.active != null)
                return false;
        } else if (!active.equals(other.active))
            return false;
        // auditOnly is compared although it is not hashed; equal objects still share a hash
        // because every hashed field is also compared here.
        if (auditOnly == null) {
            if (other.auditOnly != null)
                return false;
        } else if (!auditOnly.equals(other.auditOnly))
            return false;
        if (calcBegEvent == null) {
            if (other.calcBegEvent != null)
                return false;
        } else if (!calcBegEvent.equals(other.calcBegEvent))
            return false;
        if (calcBegStatus == null) {
            if (other.calcBegStatus != null)
                return false;
        } else if (!calcBegStatus.equals(other.calcBegStatus))
            return false;
        if (calcEndEvent == null) {
            if (other.calcEndEvent != null)
                return false;
        } else if (!calcEndEvent.equals(other.calcEndEvent))
            return false;
        if (calcEndStatus == null) {
            if (other.calcEndStatus != null)
                return false;
        } else if (!calcEndStatus.equals(other.calcEndStatus))
            return false;
        if (criteriaBegEvent == null) {
            if (other.criteriaBegEvent != null)
                return false;
        } else if (!criteriaBegEvent.equals(other.criteriaBegEvent))
            return false;
        if (criteriaBegStatus == null) {
            if (other.criteriaBegStatus != null)
                return false;
        } else if (!criteriaBegStatus.equals(other.criteriaBegStatus))
            return false;
        if (criteriaCarTypeCd == null) {
            if (other.criteriaCarTypeCd != null)
                return false;
        } else if (!criteriaCarTypeCd.equals(other.criteriaCarTypeCd))
            return false;
        if (criteriaEndEvent == null) {
            if (other.criteriaEndEvent != null)
                return false;
        } else if (!criteriaEndEvent.equals(other.criteriaEndEvent))
            return false;
        if (criteriaEndStatus == null) {
            if (other.criteriaEndStatus != null)
                return false;
        } else if (!criteriaEndStatus.equals(other.criteriaEndStatus))
            return false;
        if (criteriaFsac == null) {
            if (other.criteriaFsac != null)
                return false;
        } else if (!criteriaFsac.equals(other.criteriaFsac))
            return false;
        // criteriaStcc is compared but not hashed, the same arrangement as auditOnly.
        if (criteriaStcc == null) {
            if (other.criteriaStcc != null)
                return false;
        } else if (!criteriaStcc.equals(other.criteriaStcc))
            return false;
        if (criteriaInterchangeRoad == null) {
            if (other.criteriaInterchangeRoad != null)
                return false;
        } else if (!criteriaInterchangeRoad.equals(other.criteriaInterchangeRoad))
            return false;
        if (criteriaPatronAddrType == null) {
            if (other.criteriaPatronAddrType != null)
                return false;
        } else if (!criteriaPatronAddrType.equals(other.criteriaPatronAddrType))
            return false;
        if (criteriaPatronId == null) {
            if (other.criteriaPatronId != null)
                return false;
        } else if (!criteriaPatronId.equals(other.criteriaPatronId))
            return false;
        if (description == null) {
            if (other.description != null)
                return false;
        } else if (!description.equals(other.description))
            return false;
        if (effectivePeriod == null) {
            if (other.effectivePeriod != null)
                return false;
        } else if (!effectivePeriod.equals(other.effectivePeriod))
            return false;
        if (expirationPeriod == null) {
            if (other.expirationPeriod != null)
                return false;
        } else if (!expirationPeriod.equals(other.expirationPeriod))
            return false;
        if (hoursAdjust == null) {
            if (other.hoursAdjust != null)
                return false;
        } else if (!hoursAdjust.equals(other.hoursAdjust))
            return false;
        if (hoursExceeding == null) {
            if (other.hoursExceeding != null)
                return false;
        } else if (!hoursExceeding.equals(other.hoursExceeding))
            return false;
        if (hoursFixed == null) {
            if (other.hoursFixed != null)
                return false;
        } else if (!hoursFixed.equals(other.hoursFixed))
            return false;
        if (hoursLimit == null) {
            if (other.hoursLimit != null)
                return false;
        } else if (!hoursLimit.equals(other.hoursLimit))
            return false;
        // Two records with matching ids still compare unequal if any other compared field differs.
        if (id == null) {
            if (other.id != null)
                return false;
        } else if (!id.equals(other.id))
            return false;
        if (modifiedBy == null) {
            if (other.modifiedBy != null)
                return false;
        } else if (!modifiedBy.equals(other.modifiedBy))
            return false;
        // Date comparison is by millisecond value, so a difference of one millisecond makes the
        // records unequal.
        if (modifiedDatetime == null) {
            if (other.modifiedDatetime != null)
                return false;
        } else if (!modifiedDatetime.equals(other.modifiedDatetime))
            return false;
        if (orgRoadmark == null) {
            if (other.orgRoadmark != null)
                return false;
        } else if (!orgRoadmark.equals(other.orgRoadmark))
            return false;
        if (priority == null) {
            if (other.priority != null)
                return false;
        } else if (!priority.equals(other.priority))
            return false;
        if (reclaimAgainstMark == null) {
            if (other.reclaimAgainstMark != null)
                return false;
        } else if (!reclaimAgainstMark.equals(other.reclaimAgainstMark))
            return false;
        if (reclaimCd == null) {
            if (other.reclaimCd != null)
                return false;
        } else if (!reclaimCd.equals(other.reclaimCd))
            return false;
        if (reclaimMiles == null) {
            if (other.reclaimMiles != null)
                return false;
        } else if (!reclaimMiles.equals(other.reclaimMiles))
            return false;
        if (reclaimSubCd == null) {
            if (other.reclaimSubCd != null)
                return false;
        } else if (!reclaimSubCd.equals(other.reclaimSubCd))
            return false;
        // Reached only when all 32 compared fields match; criteriaAssignPoolNum,
        // modifiedDatetime1, reclaimAccountType and userOperation may still differ.
        return true;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, the Date prints through Date.toString in the default
        // time zone, and the fields appear in a fixed order that differs from their declaration
        // order.
        return "Reclaim [active=" + active + ", calcBegEvent=" + calcBegEvent + ", calcBegStatus=" + calcBegStatus
                + ", calcEndEvent=" + calcEndEvent + ", calcEndStatus=" + calcEndStatus + ", auditOnly=" + auditOnly
                + ", criteriaBegEvent=" + criteriaBegEvent + ", criteriaBegStatus=" + criteriaBegStatus
                + ", criteriaCarTypeCd=" + criteriaCarTypeCd + ", criteriaEndEvent=" + criteriaEndEvent
                + ", criteriaEndStatus=" + criteriaEndStatus + ", criteriaFsac=" + criteriaFsac + ", criteriaStcc="
                + criteriaStcc + ", criteriaInterchangeRoad=" + criteriaInterchangeRoad + ", criteriaPatronAddrType="
                + criteriaPatronAddrType + ", criteriaPatronId=" + criteriaPatronId + ", description=" + description
                + ", effectivePeriod=" + effectivePeriod + ", expirationPeriod=" + expirationPeriod + ", hoursAdjust="
                + hoursAdjust + ", hoursExceeding=" + hoursExceeding + ", hoursFixed=" + hoursFixed + ", hoursLimit="
                + hoursLimit + ", id=" + id + ", modifiedBy=" + modifiedBy + ", modifiedDatetime=" + modifiedDatetime
                + ", orgRoadmark=" + orgRoadmark + ", priority=" + priority + ", reclaimAgainstMark="
                + reclaimAgainstMark + ", reclaimCd=" + reclaimCd + ", reclaimMiles=" + reclaimMiles + ", reclaimSubCd="
                + reclaimSubCd + "]";
    }

}
