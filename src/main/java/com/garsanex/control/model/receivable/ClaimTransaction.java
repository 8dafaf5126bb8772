/*
 * ClaimTransaction is a plain serializable bean for one transaction line of a claim: paid and
 * received hours and rates, the differences between them, further hour figures, comments and audit
 * stamps. Its differences (amountDiff, hoursDiff, rateDiff) are stored exactly as given, and no
 * setter recomputes them when the paid or received values change, so a caller that edits one side
 * must set the difference too. toString prints every field, which makes it the fullest log form of
 * the three models.
 */
package com.garsanex.control.model.receivable;

import java.io.Serializable;
import java.util.Date;

public class ClaimTransaction implements Serializable {

    private Integer transactionId;
    private String comments;
    /**
     * Only the claim's Integer id is kept, not a Claim reference, so finding the owning claim is
     * left to the caller.
     */
    private Integer claimId;
    private String detailType;
    /**
     * Hours are whole-number Integers while rates and amounts are Doubles; Double sums are binary
     * floating point, so 0.1 + 0.2 yields 0.30000000000000004 rather than exactly 0.3, which
     * matters when comparing amountDiff values.
     */
    private Integer paidHours;
    private Integer rcvHours;
    private Double timeRatePaid;
    private Double timeRateRcv;
    private Double amountDiff;
    /**
     * Spelled createdDatetime with a lower-case t, so its bean property is createdDatetime, while
     * modifiedDateTime keeps a capital T; mappings by property name must use these exact
     * spellings.
     */
    private Date createdDatetime;
    private Date modifiedDateTime;
    private String createdBy;
    private String modifiedBy;
    private Integer hoursObtain;
    private Integer timeClaim;
    private Integer hoursDiff;
    private Double rateDiff;

    public Double getAmountDiff() {
        return amountDiff;
    }

    public void setAmountDiff(Double amountDiff) {
        this.amountDiff = amountDiff;
    }

    public Integer getClaimId() {
        return claimId;
    }

    public void setClaimId(Integer claimId) {
        this.claimId = claimId;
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

    public Date getCreatedDatetime() {
        return createdDatetime;
    }

    public void setCreatedDatetime(Date createdDatetime) {
        this.createdDatetime = createdDatetime;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public Integer getHoursDiff() {
        return hoursDiff;
    }

    public void setHoursDiff(Integer hoursDiff) {
        this.hoursDiff = hoursDiff;
    }

    public Integer getHoursObtain() {
        return hoursObtain;
    }

    public void setHoursObtain(Integer hoursObtain) {
        this.hoursObtain = hoursObtain;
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

    public Double getRateDiff() {
        return rateDiff;
    }

    public void setRateDiff(Double rateDiff) {
        this.rateDiff = rateDiff;
    }

    public Integer getTimeClaim() {
        return timeClaim;
    }

    public void setTimeClaim(Integer timeClaim) {
        this.timeClaim = timeClaim;
    }

    public Integer getPaidHours() {
        return paidHours;
    }

    public void setPaidHours(Integer paidHours) {
        this.paidHours = paidHours;
    }

    public Integer getRcvHours() {
        return rcvHours;
    }

    public void setRcvHours(Integer rcvHours) {
        this.rcvHours = rcvHours;
    }

    public Double getTimeRateRcv() {
        return timeRateRcv;
    }

    public void setTimeRateRcv(Double timeRateRcv) {
        this.timeRateRcv = timeRateRcv;
    }

    public Double getTimeRatePaid() {
        return timeRatePaid;
    }

    public void setTimeRatePaid(Double timeRatePaid) {
        this.timeRatePaid = timeRatePaid;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public String toString() {
        // Each field is concatenated in declaration order; null values print as null, and the two
        // dates print in Date.toString form.
        return "ClaimTransaction{" +
                "transactionId=" + transactionId +
                ", comments=" + comments +
                ", claimId=" + claimId +
                ", detailType=" + detailType +
                ", paidHours=" + paidHours +
                ", rcvHours=" + rcvHours +
                ", timeRatePaid=" + timeRatePaid +
                ", timeRateRcv=" + timeRateRcv +
                ", amountDiff=" + amountDiff +
                ", createdDatetime=" + createdDatetime +
                ", modifiedDateTime=" + modifiedDateTime +
                ", createdBy=" + createdBy +
                ", modifiedBy=" + modifiedBy +
                ", hoursObtain=" + hoursObtain +
                ", timeClaim=" + timeClaim +
                ", hoursDiff=" + hoursDiff +
                ", rateDiff=" + rateDiff +
                '}';
    }
}
