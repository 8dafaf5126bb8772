/*
 * Holds one row of a claim summary: identifying strings for a road mark, equipment and equipment
 * user, an integer service period, several integer hour counts split into received, paid, claimed
 * and empty-versus-load buckets, the matching double rates, and time and total claim amounts.
 * Every field is set and read through plain accessors with no validation or derived calculation,
 * so any total must be worked out by the caller before it is stored. Instances are Serializable
 * and compare by reference identity, because equals and hashCode defer to Object.
 */
package com.garsanex.control.model.receivable.report;

import java.io.Serializable;
import java.util.logging.Logger;

/**
 * Nothing here ties the hour fields to each other or to the rate fields, so paidHoursEmpty plus
 * paidHoursLoad need not equal paidHours unless the code that fills the report keeps them that
 * way.
 */
public class ClaimSummaryReport implements Serializable {

    private String roadMark;
    private int servicePeriod;
    private String equipInit;
    private String equipNum;
    private String equipmentUser;
    private String claimType;
    /**
     * Hour counts are int, so they default to 0 when a setter is never called, and a report with 0
     * hours cannot be told apart from one whose hours were never supplied.
     */
    private int rcvHours;
    private int paidHours;
    private int recievedHours;
    private int claimHours;
    private int paidHoursEmpty;
    private int paidHoursLoad;
    /**
     * Rates and amounts are double, so they default to 0.0 and carry binary floating-point
     * rounding; for example 0.1 plus 0.2 is held as 0.30000000000000004, which matters if these
     * values are summed or compared for equality.
     */
    private double ratePaidEmpty;
    private double ratePaidLoad;
    private double rcvRateEmpty;
    private double rcvRateLoad;
    private double rateClaimEmpty;
    private double rateClaimLoad;
    private double timeClaim;
    private double totalClaim;
    /**
     * Every new instance starts with status ACTIVE and keeps it until setStatus is called, whereas
     * claimStatus starts null.
     */
    private String status = "ACTIVE";
    private String claimStatus;

    public String getClaimStatus() {
        return claimStatus;
    }

    public void setClaimStatus(String claimStatus) {
        this.claimStatus = claimStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRoadMark() {
        return roadMark;
    }

    public void setRoadMark(String roadMark) {
        this.roadMark = roadMark;
    }

    public int getServicePeriod() {
        return servicePeriod;
    }

    public void setServicePeriod(int servicePeriod) {
        this.servicePeriod = servicePeriod;
    }

    public String getEquipInit() {
        return equipInit;
    }

    public void setEquipInit(String equipInit) {
        this.equipInit = equipInit;
    }

    public String getEquipNum() {
        return equipNum;
    }

    public void setEquipNum(String equipNum) {
        this.equipNum = equipNum;
    }

    public String getEquipmentUser() {
        return equipmentUser;
    }

    public void setEquipmentUser(String equipmentUser) {
        this.equipmentUser = equipmentUser;
    }

    public String getClaimType() {
        return claimType;
    }

    public void setClaimType(String claimType) {
        this.claimType = claimType;
    }

    private final static Logger LOG = Logger.getLogger(ClaimSummaryReport.class.getName());

    /**
     * @return the rcvHours
     */
    public int getRcvHours() {
        return rcvHours;
    }

    /**
     * @param rcvHours the rcvHours to set
     */
    public void setRcvHours(int rcvHours) {
        this.rcvHours = rcvHours;
    }

    /**
     * @return the paidHours
     */
    public int getPaidHours() {
        return paidHours;
    }

    /**
     * @param paidHours the paidHours to set
     */
    public void setPaidHours(int paidHours) {
        this.paidHours = paidHours;
    }

    /**
     * @return the recievedHours
     */
    public int getRecievedHours() {
        return recievedHours;
    }

    /**
     * @param recievedHours the recievedHours to set
     */
    public void setRecievedHours(int recievedHours) {
        this.recievedHours = recievedHours;
    }

    /**
     * @return the claimHours
     */
    public int getClaimHours() {
        return claimHours;
    }

    /**
     * @param claimHours the claimHours to set
     */
    public void setClaimHours(int claimHours) {
        this.claimHours = claimHours;
    }

    /**
     * @return the paidHoursEmpty
     */
    public int getPaidHoursEmpty() {
        return paidHoursEmpty;
    }

    /**
     * @param paidHoursEmpty the paidHoursEmpty to set
     */
    public void setPaidHoursEmpty(int paidHoursEmpty) {
        this.paidHoursEmpty = paidHoursEmpty;
    }

    /**
     * @return the paidHoursLoad
     */
    public int getPaidHoursLoad() {
        return paidHoursLoad;
    }

    /**
     * @param paidHoursLoad the paidHoursLoad to set
     */
    public void setPaidHoursLoad(int paidHoursLoad) {
        this.paidHoursLoad = paidHoursLoad;
    }

    /**
     * @return the ratePaidEmpty
     */
    public double getRatePaidEmpty() {
        return ratePaidEmpty;
    }

    /**
     * @param ratePaidEmpty the ratePaidEmpty to set
     */
    public void setRatePaidEmpty(double ratePaidEmpty) {
        this.ratePaidEmpty = ratePaidEmpty;
    }

    /**
     * @return the ratePaidLoad
     */
    public double getRatePaidLoad() {
        return ratePaidLoad;
    }

    /**
     * @param ratePaidLoad the ratePaidLoad to set
     */
    public void setRatePaidLoad(double ratePaidLoad) {
        this.ratePaidLoad = ratePaidLoad;
    }

    /**
     * @return the rcvRateEmpty
     */
    public double getRcvRateEmpty() {
        return rcvRateEmpty;
    }

    /**
     * @param rcvRateEmpty the rcvRateEmpty to set
     */
    public void setRcvRateEmpty(double rcvRateEmpty) {
        this.rcvRateEmpty = rcvRateEmpty;
    }

    /**
     * @return the rcvRateLoad
     */
    public double getRcvRateLoad() {
        return rcvRateLoad;
    }

    /**
     * @param rcvRateLoad the rcvRateLoad to set
     */
    public void setRcvRateLoad(double rcvRateLoad) {
        this.rcvRateLoad = rcvRateLoad;
    }

    /**
     * @return the rateClaimEmpty
     */
    public double getRateClaimEmpty() {
        return rateClaimEmpty;
    }

    /**
     * @param rateClaimEmpty the rateClaimEmpty to set
     */
    public void setRateClaimEmpty(double rateClaimEmpty) {
        this.rateClaimEmpty = rateClaimEmpty;
    }

    /**
     * @return the rateClaimLoad
     */
    public double getRateClaimLoad() {
        return rateClaimLoad;
    }

    /**
     * @param rateClaimLoad the rateClaimLoad to set
     */
    public void setRateClaimLoad(double rateClaimLoad) {
        this.rateClaimLoad = rateClaimLoad;
    }

    /**
     * @return the timeClaim
     */
    public double getTimeClaim() {
        return timeClaim;
    }

    /**
     * @param timeClaim the timeClaim to set
     */
    public void setTimeClaim(double timeClaim) {
        this.timeClaim = timeClaim;
    }

    /**
     * @return the totalClaim
     */
    public double getTotalClaim() {
        return totalClaim;
    }

    /**
     * @param totalClaim the totalClaim to set
     */
    public void setTotalClaim(double totalClaim) {
        this.totalClaim = totalClaim;
    }

    /**
     * Builds the text by concatenating the fields in declaration order from roadMark to
     * totalClaim; status and claimStatus are not part of it, so two reports that differ only in
     * those print the same.
     */
    @Override
    public String toString() {
        return "ClaimSummaryReport{"
                + "roadMark=" + roadMark
                + ", servicePeriod=" + servicePeriod
                + ", equipInit=" + equipInit
                + ", equipNum=" + equipNum
                + ", equipmentUser=" + equipmentUser
                + ", claimType=" + claimType
                + ", rcvHours=" + rcvHours
                + ", paidHours=" + paidHours
                + ", recievedHours=" + recievedHours
                + ", claimHours=" + claimHours
                + ", paidHoursEmpty=" + paidHoursEmpty
                + ", paidHoursLoad=" + paidHoursLoad
                + ", ratePaidEmpty=" + ratePaidEmpty
                + ", ratePaidLoad=" + ratePaidLoad
                + ", rcvRateEmpty=" + rcvRateEmpty
                + ", rcvRateLoad=" + rcvRateLoad
                + ", rateClaimEmpty=" + rateClaimEmpty
                + ", rateClaimLoad=" + rateClaimLoad
                + ", timeClaim=" + timeClaim
                + ", totalClaim=" + totalClaim
                + '}';
    }

    /**
     * Equality is reference identity: two reports holding identical field values are unequal, so a
     * HashSet of reports keeps both and list removal by value only matches the same instance.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
       
    }

    /**
     * Stays consistent with the identity-based equals; field values play no part in the hash.
     */
    @Override
    public int hashCode() {
      return super.hashCode();
    }

}
