/*
 * Claim is a mutable bean holding one claim record: the roads and equipment involved, period
 * numbers, money amounts, hour and rate values, audit stamps, and links to a CarUser and a
 * ClaimSummaryReport. Callers fill and read it only through the getters and setters, and no setter
 * validates or derives anything, so each field holds whatever was last set and unset wrapper
 * fields stay null. clone gives a shallow copy that shares every referenced object with the
 * original, and toString prints a selected subset of fields for logging.
 */
package com.garsanex.control.model.receivable;

import com.garsanex.control.model.receivable.report.ClaimSummaryReport;
import com.garsanex.control.receivable.CarUser;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Implementing Cloneable is what lets super.clone in clone return a copy instead of throwing
 * CloneNotSupportedException. Serializing a Claim also writes carUser and claimSummaryReport, so
 * their types must themselves be serializable for that to succeed.
 */
public class Claim implements Serializable, Cloneable {

    private Integer claimId;
    /**
     * The field is named Comment with a capital C, and getComment and setComment read and write
     * it.
     */
    private String Comment;
    private String ownerRoad;
    private Integer allowPeriod;
    private Integer servicePeriod;
    private String reportingRoadmark;
    private String equipment;
    private String equipNumber;
    private String equipInit;
    private String claimType;
    private Double amount;
    private Double claimPaid;
    private Double claimDue;
    private Double penaltyAmt;
    private String status;
    private Date createdDateTime;
    private Date modifiedDateTime;
    private String createdBy;
    private String modifiedBy;
    private Date issuedDateTime;
    private Date reIssuedDateTime;
    private Date tracedDateTime;
    private Integer issuePeriod;
    private Integer reIssuePeriod;
    private Integer tracedPeriod;
    private Integer timeUnits;
    private Double timeRate;
    private Double timeRateDiff;
    private boolean foundClaimPymts;
    private char active;
    private String reason;
    private boolean doOtherStuff;
    private Integer claimNo;
    private String tolText;
    private CarUser carUser;
    /**
     * The three oldClaim fields are only stored and returned; nothing in this class fills them, so
     * they stay null until a caller sets them.
     */
    private Integer oldClaimID;
    private String oldClaimChangedUser;
    private Timestamp oldClaimChangedDateTime;
    /**
     * rates, userRecords and hours are kept as Strings rather than numbers, so any arithmetic on
     * them needs parsing first, and toString leaves them out.
     */
    private String rates;
    private String userRecords;
    private String hours;

    /**
     * Created eagerly, so getClaimSummaryReport on a new Claim returns an object, not null, unless
     * setClaimSummaryReport is later given null.
     */
    private ClaimSummaryReport claimSummaryReport = new ClaimSummaryReport();

    /**
     * The return type is narrowed to Claim so callers need no cast.
     */
    @Override
    public Claim clone() {
        try {
            // Object.clone copies each field value as is: Strings and wrapper numbers are
            // immutable, but the Date fields, the Timestamp, carUser and claimSummaryReport end up
            // as the same objects in both claims, so calling setTime on the copy's createdDateTime
            // also changes the original's.
            return (Claim) super.clone();
        } catch (Exception e) {
            // Any exception during cloning is turned into a null result, so a caller that uses the
            // copy right away has to handle null.
            return null;
        }
    }

    public Integer getOldClaimID() {
        return oldClaimID;
    }

    public void setOldClaimID(Integer oldClaimID) {
        this.oldClaimID = oldClaimID;
    }

    public Timestamp getOldClaimChangedDateTime() {
        return oldClaimChangedDateTime;
    }

    public void setOldClaimChangedDateTime(Timestamp oldClaimChangedDateTime) {
        this.oldClaimChangedDateTime = oldClaimChangedDateTime;
    }

    public String getRates() {
        return rates;
    }

    public void setRates(String rates) {
        this.rates = rates;
    }

    public String getUserRecords() {
        return userRecords;
    }

    public void setUserRecords(String userRecords) {
        this.userRecords = userRecords;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    /**
     * Returns the held report object itself, so changes made through it are seen by this Claim and
     * by any clone sharing it.
     */
    public ClaimSummaryReport getClaimSummaryReport() {
        return claimSummaryReport;
    }

    public void setClaimSummaryReport(ClaimSummaryReport claimSummaryReport) {
        this.claimSummaryReport = claimSummaryReport;
    }


    public String getOldClaimChangedUser() {
        return oldClaimChangedUser;
    }

    public void setOldClaimChangedUser(String oldClaimChangedUser) {
        this.oldClaimChangedUser = oldClaimChangedUser;
    }

    public CarUser getCarUser() {
        return carUser;
    }

    public void setCarUser(CarUser carUser) {
        this.carUser = carUser;
    }

    public String getTolText() {
        return tolText;
    }

    public void setTolText(String tolText) {
        this.tolText = tolText;
    }

    public Integer getClaimNo() {
        return claimNo;
    }

    public void setClaimNo(Integer claimNo) {
        this.claimNo = claimNo;
    }

    /**
     * The Date getters and setters hand over the stored object itself; mutating a returned Date
     * changes this claim's value without any setter call.
     */
    public Date getIssuedDateTime() {
        return issuedDateTime;
    }

    public void setIssuedDateTime(Date issuedDateTime) {
        this.issuedDateTime = issuedDateTime;
    }

    public Date getReIssuedDateTime() {
        return reIssuedDateTime;
    }

    public void setReIssuedDateTime(Date reIssuedDateTime) {
        this.reIssuedDateTime = reIssuedDateTime;
    }

    public Date getTracedDateTime() {
        return tracedDateTime;
    }

    public void setTracedDateTime(Date tracedDateTime) {
        this.tracedDateTime = tracedDateTime;
    }

    public Integer getReIssuePeriod() {
        return reIssuePeriod;
    }

    public void setReIssuePeriod(Integer reIssuePeriod) {
        this.reIssuePeriod = reIssuePeriod;
    }

    public Integer getTracedPeriod() {
        return tracedPeriod;
    }

    public void setTracedPeriod(Integer tracedPeriod) {
        this.tracedPeriod = tracedPeriod;
    }

    public boolean isDoOtherStuff() {
        return doOtherStuff;
    }

    public void setDoOtherStuff(boolean doOtherStuff) {
        this.doOtherStuff = doOtherStuff;
    }

    public Integer getClaimId() {
        return claimId;
    }

    public void setClaimId(Integer claimId) {
        this.claimId = claimId;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String Comment) {
        this.Comment = Comment;
    }

    public String getOwnerRoad() {
        return ownerRoad;
    }

    public void setOwnerRoad(String ownerRoad) {
        this.ownerRoad = ownerRoad;
    }

    public Integer getAllowPeriod() {
        return allowPeriod;
    }

    public void setAllowPeriod(Integer allowPeriod) {
        this.allowPeriod = allowPeriod;
    }

    public Integer getServicePeriod() {
        return servicePeriod;
    }

    public void setServicePeriod(Integer servicePeriod) {
        this.servicePeriod = servicePeriod;
    }

    public String getReportingRoadmark() {
        return reportingRoadmark;
    }

    public void setReportingRoadmark(String reportingRoadmark) {
        this.reportingRoadmark = reportingRoadmark;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getEquipNumber() {
        return equipNumber;
    }

    public void setEquipNumber(String equipNumber) {
        this.equipNumber = equipNumber;
    }

    public String getEquipInit() {
        return equipInit;
    }

    public void setEquipInit(String equipInit) {
        this.equipInit = equipInit;
    }

    public String getClaimType() {
        return claimType;
    }

    public void setClaimType(String claimType) {
        this.claimType = claimType;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getClaimPaid() {
        return claimPaid;
    }

    public void setClaimPaid(Double claimPaid) {
        this.claimPaid = claimPaid;
    }

    public Double getClaimDue() {
        return claimDue;
    }

    public void setClaimDue(Double claimDue) {
        this.claimDue = claimDue;
    }

    public Double getPenaltyAmt() {
        return penaltyAmt;
    }

    public void setPenaltyAmt(Double penaltyAmt) {
        this.penaltyAmt = penaltyAmt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(Date createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public Date getModifiedDateTime() {
        return modifiedDateTime;
    }

    public void setModifiedDateTime(Date modifiedDateTime) {
        this.modifiedDateTime = modifiedDateTime;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public Integer getTimeUnits() {
        return timeUnits;
    }

    public void setTimeUnits(Integer timeUnits) {
        this.timeUnits = timeUnits;
    }

    public Double getTimeRate() {
        return timeRate;
    }

    public void setTimeRate(Double timeRate) {
        this.timeRate = timeRate;
    }

    public Double getTimeRateDiff() {
        return timeRateDiff;
    }

    public void setTimeRateDiff(Double timeRateDiff) {
        this.timeRateDiff = timeRateDiff;
    }

    public Integer getIssuePeriod() {
        return issuePeriod;
    }

    public void setIssuePeriod(Integer issuePeriod) {
        this.issuePeriod = issuePeriod;
    }


    /**
     * Uses the get prefix instead of is for this boolean, so code that looks for isFoundClaimPymts
     * will not find it.
     */
    public boolean getFoundClaimPymts() {
        return foundClaimPymts;
    }

    public void setFoundClaimPymts(boolean foundClaimPymts) {
        this.foundClaimPymts = foundClaimPymts;
    }

    public char getActive() {
        return active;
    }

    public void setActive(char active) {
        this.active = active;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        // Only some fields are printed; Comment, status, the paid, due and penalty amounts, the
        // audit fields, the date fields and carUser are left out. The equipment entry joins
        // equipInit and equipNumber with no separator and ignores the equipment field, so "ABCX"
        // and "1234" print as equipment=ABCX1234, and a null part prints as the text null. The
        // toltext entry has no leading comma or space, so claimNo 7 with tolText "x" prints as
        // claimNo=7toltext=x.
        return "Claim{" +
                "claimId=" + claimId +
                ", ownerRoad=" + ownerRoad +
                ", allowPeriod=" + allowPeriod +
                ", servicePeriod=" + servicePeriod +
                ", reportingRoadmark=" + reportingRoadmark +
                ", equipment=" + equipInit + equipNumber +
                ", claimType=" + claimType +
                ", amount=" + amount +
                ", timeUnits=" + timeUnits +
                ", timeRate=" + timeRate +
                ", foundClaimPymts=" + foundClaimPymts +
                ", active=" + active +
                ", doOtherStuff=" + doOtherStuff +
                ", claimNo=" + claimNo +
                "toltext=" + tolText +
                '}';
    }
}
