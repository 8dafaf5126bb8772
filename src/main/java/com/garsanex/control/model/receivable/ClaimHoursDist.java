/*
 * ClaimHoursDist is a plain serializable bean for one hours-distribution row: a claim batch id,
 * the owner, reporting and donating roads, the equipment, several hour counts, a record type,
 * comments and audit stamps. No value here is derived from another; diffHours, distHours and
 * claimHours are stored exactly as set, so changing rcvHours or paidHours leaves diffHours as it
 * was. toString prints a short three-field summary.
 */
package com.garsanex.control.model.receivable;

import java.io.Serializable;
import java.util.Date;

public class ClaimHoursDist implements Serializable {

    private Integer id;
    private String claimBatchId;
    private String ownerRoad;
    private String reportingRoadmark;
    /**
     * The hour counts are Integer wrappers that stay null until set, so unboxing one in
     * arithmetic, as in getRcvHours() - getPaidHours(), throws NullPointerException on a row where
     * either was never filled.
     */
    private Integer rcvHours;
    private Integer paidHours;
    private Integer diffHours;
    private Integer distHours;
    private Integer claimHours;
    private String recordType;
    private String comments;
    private Date createdDateTime;
    private Date modifiedDateTime;
    private String createdBy;
    private String modifiedBy;
    private String donatingRoad;
    private String equipment;
    private String equipInit;
    private String equipNum;
    /**
     * servicePeriod is a String here while Claim keeps servicePeriod as an Integer, so copying
     * between the two needs a conversion.
     */
    private String servicePeriod;

    /**
     * The equipment number property is named equipNum here but equipNumber on Claim, so code that
     * maps fields between the two classes must pair them by hand.
     */
    public String getEquipInit() { return equipInit; }

    public void setEquipInit(String equipInit) { this.equipInit = equipInit; }

    public String getEquipNum() { return equipNum; }

    public void setEquipNum(String equipNum) { this.equipNum = equipNum; }

    public String getEquipment() { return equipment; }

    public void setEquipment(String equipment) { this.equipment = equipment; }

    public String getServicePeriod() { return servicePeriod; }

    public void setServicePeriod(String servicePeriod) { this.servicePeriod = servicePeriod; }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getClaimBatchId() {
        return claimBatchId;
    }

    public void setClaimBatchId(String claimBatchId) {
        this.claimBatchId = claimBatchId;
    }

    public Integer getClaimHours() {
        return claimHours;
    }

    public void setClaimHours(Integer claimHours) {
        this.claimHours = claimHours;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(Date createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public Integer getDiffHours() {
        return diffHours;
    }

    public void setDiffHours(Integer diffHours) {
        this.diffHours = diffHours;
    }

    public Integer getDistHours() {
        return distHours;
    }

    public void setDistHours(Integer distHours) {
        this.distHours = distHours;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public Date getModifiedDateTime() {
        return modifiedDateTime;
    }

    public void setModifiedDateTime(Date modifiedDateTime) {
        this.modifiedDateTime = modifiedDateTime;
    }

    public Integer getRcvHours() {
        return rcvHours;
    }

    public void setRcvHours(Integer rcvHours) {
        this.rcvHours = rcvHours;
    }

    public String getOwnerRoad() {
        return ownerRoad;
    }

    public void setOwnerRoad(String ownerRoad) {
        this.ownerRoad = ownerRoad;
    }

    public Integer getPaidHours() {
        return paidHours;
    }

    public void setPaidHours(Integer paidHours) {
        this.paidHours = paidHours;
    }

    public String getReportingRoadmark() {
        return reportingRoadmark;
    }

    public void setReportingRoadmark(String reportingRoadmark) {
        this.reportingRoadmark = reportingRoadmark;
    }

    public String getDonatingRoad() {
        return donatingRoad;
    }

    public void setDonatingRoad(String donatingRoad) {
        this.donatingRoad = donatingRoad;
    }

    @Override
    public String toString() {
        // Prints the three values separated by single spaces and labels the last one with its
        // getter name; reportingRoadmark "AB", donatingRoad "CD" and 12 distributed hours give
        // reportingRoadmark=AB donatingRoad=CD getDistHours=12.
        return "reportingRoadmark=" + reportingRoadmark +
                " donatingRoad=" + donatingRoad +
                " getDistHours="+getDistHours();
    }
}
