/*
 * Carries one record about an equipment unit (equipInitial, equipNum, orgRoadmark) over a
 * startDate to endDate span. It holds hours with a time rate, an appurt rate, miles with a mileage
 * rate, a total amount, a loaded/empty marker, and the start and end events with their car and
 * active statuses. Four string arrays with matching string flags are reachable only through their
 * getters and setters and take no part in the constructors, equality or toString. Identity rests
 * solely on localTrafficId. No code here computes totalAmt from the rates or miles; it holds
 * whatever value is set.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.util.Date;

public class LocalTraffic implements Serializable {
    /**
     * Only field used by equals and hashCode; it stays null after the no-arg and copy constructors
     * until set.
     */
    private Long localTrafficId;
    private String orgRoadmark;
    private Integer allowPeriod;
    private String equipInitial;
    private String equipNum;
    private Date startDate;
    private Date endDate;
    private String loadedEmpty;
    private Integer hours;
    private Double timeRate;
    private Double appurtRate;
    private Integer miles;
    private Double mileageRate;
    private Double totalAmt;
    private String startEvent;
    private String endEvent;
    private String startEventCarStatus;
    private String endEventCarStatus;
    private String startEventActiveStatus;
    private String endEventActiveStatus;

    /**
     * These four array/flag pairs are set only through their setters; no constructor fills them,
     * and the copy constructor leaves them null in the copy.
     */
    private String[] patronsStartList;
    private String patronsStartListFlag;
    private String[] patronsEndList;
    private String patronsEndListFlag;
    private String[] stccStartList;
    private String stccStartListFlag;
    private String[] stccEndList;
    private String stccEndListFlag;

    /**
     * Leaves every field null; callers fill the record through setters, and until an id is set it
     * compares equal to any other record whose id is also null.
     */
    public LocalTraffic() {
    }

    /**
     * Copies every scalar field except localTrafficId and the array/flag pairs, so the copy is not
     * equal to its source unless both ids are null. References are copied, not values, so the copy
     * shares the source's Date objects: mutating startDate or endDate through Date's own setters
     * changes both records. A null argument throws NullPointerException at the first field read.
     */
    public LocalTraffic(LocalTraffic localTraffic) {
        this.orgRoadmark = localTraffic.orgRoadmark;
        this.allowPeriod = localTraffic.allowPeriod;
        this.equipInitial = localTraffic.equipInitial;
        this.equipNum = localTraffic.equipNum;
        this.startDate = localTraffic.startDate;
        this.endDate = localTraffic.endDate;
        this.loadedEmpty = localTraffic.loadedEmpty;
        this.hours = localTraffic.hours;
        this.timeRate = localTraffic.timeRate;
        this.appurtRate = localTraffic.appurtRate;
        this.miles = localTraffic.miles;
        this.mileageRate = localTraffic.mileageRate;
        this.totalAmt = localTraffic.totalAmt;
        this.startEvent = localTraffic.startEvent;
        this.endEvent = localTraffic.endEvent;
        this.startEventCarStatus = localTraffic.startEventCarStatus;
        this.endEventCarStatus = localTraffic.endEventCarStatus;
        this.startEventActiveStatus = localTraffic.startEventActiveStatus;
        this.endEventActiveStatus = localTraffic.endEventActiveStatus;
    }

    /**
     * Sets every scalar field, including localTrafficId, in parameter order; the array/flag pairs
     * stay null. Every argument may be null, since all numeric fields are wrapper types.
     */
    public LocalTraffic(Long localTrafficId, String orgRoadmark, Integer allowPeriod, String equipInitial, String equipNum, Date startDate, Date endDate
            , String loadedEmpty, Integer hours, Double timeRate, Double appurtRate, Integer miles, Double mileageRate, Double totalAmt, String startEvent
            , String endEvent, String startEventCarStatus, String endEventCarStatus, String startEventActiveStatus, String endEventActiveStatus) {
        this.localTrafficId = localTrafficId;
        this.orgRoadmark = orgRoadmark;
        this.allowPeriod = allowPeriod;
        this.equipInitial = equipInitial;
        this.equipNum = equipNum;
        this.startDate = startDate;
        this.endDate = endDate;
        this.loadedEmpty = loadedEmpty;
        this.hours = hours;
        this.timeRate = timeRate;
        this.appurtRate = appurtRate;
        this.miles = miles;
        this.mileageRate = mileageRate;
        this.totalAmt = totalAmt;
        this.startEvent = startEvent;
        this.endEvent = endEvent;
        this.startEventCarStatus = startEventCarStatus;
        this.endEventCarStatus = endEventCarStatus;
        this.startEventActiveStatus = startEventActiveStatus;
        this.endEventActiveStatus = endEventActiveStatus;
    }

    /**
     * Builds an object holding only its id, which is enough for equals and hashCode to match any
     * other instance with the same localTrafficId.
     */
    public LocalTraffic(Long localTrafficId) {
        this.localTrafficId = localTrafficId;
    }

    public Long getLocalTrafficId() {
        return localTrafficId;
    }

    public void setLocalTrafficId(Long localTrafficId) {
        this.localTrafficId = localTrafficId;
    }

    public String getOrgRoadmark() {
        return orgRoadmark;
    }

    public void setOrgRoadmark(String orgRoadmark) {
        this.orgRoadmark = orgRoadmark;
    }

    public Integer getAllowPeriod() {
        return allowPeriod;
    }

    public void setAllowPeriod(Integer allowPeriod) {
        this.allowPeriod = allowPeriod;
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

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getLoadedEmpty() {
        return loadedEmpty;
    }

    public void setLoadedEmpty(String loadedEmpty) {
        this.loadedEmpty = loadedEmpty;
    }

    public Integer getHours() {
        return hours;
    }

    public void setHours(Integer hours) {
        this.hours = hours;
    }

    public Double getTimeRate() {
        return timeRate;
    }

    public void setTimeRate(Double timeRate) {
        this.timeRate = timeRate;
    }

    public Double getAppurtRate() {
        return appurtRate;
    }

    public void setAppurtRate(Double appurtRate) {
        this.appurtRate = appurtRate;
    }

    public Integer getMiles() {
        return miles;
    }

    public void setMiles(Integer miles) {
        this.miles = miles;
    }

    public Double getMileageRate() {
        return mileageRate;
    }

    public void setMileageRate(Double mileageRate) {
        this.mileageRate = mileageRate;
    }

    public Double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(Double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getStartEvent() {
        return startEvent;
    }

    public void setStartEvent(String startEvent) {
        this.startEvent = startEvent;
    }

    public String getEndEvent() {
        return endEvent;
    }

    public void setEndEvent(String endEvent) {
        this.endEvent = endEvent;
    }

    public String getStartEventCarStatus() {
        return startEventCarStatus;
    }

    public void setStartEventCarStatus(String startEventCarStatus) {
        this.startEventCarStatus = startEventCarStatus;
    }

    public String getEndEventCarStatus() {
        return endEventCarStatus;
    }

    public void setEndEventCarStatus(String endEventCarStatus) {
        this.endEventCarStatus = endEventCarStatus;
    }

    public String getStartEventActiveStatus() {
        return startEventActiveStatus;
    }

    public void setStartEventActiveStatus(String startEventActiveStatus) {
        this.startEventActiveStatus = startEventActiveStatus;
    }

    public String getEndEventActiveStatus() {
        return endEventActiveStatus;
    }

    public void setEndEventActiveStatus(String endEventActiveStatus) {
        this.endEventActiveStatus = endEventActiveStatus;
    }

    /**
     * Returns the stored array itself, so element changes a caller makes are seen by this object;
     * the same holds for the other three array getters and for arrays passed to the setters.
     */
    public String[] getPatronsStartList() {
        return patronsStartList;
    }

    public void setPatronsStartList(String[] patronsStartList) {
        this.patronsStartList = patronsStartList;
    }

    public String getPatronsStartListFlag() {
        return patronsStartListFlag;
    }

    public void setPatronsStartListFlag(String patronsStartListFlag) {
        this.patronsStartListFlag = patronsStartListFlag;
    }

    public String[] getPatronsEndList() {
        return patronsEndList;
    }

    public void setPatronsEndList(String[] patronsEndList) {
        this.patronsEndList = patronsEndList;
    }

    public String getPatronsEndListFlag() {
        return patronsEndListFlag;
    }

    public void setPatronsEndListFlag(String patronsEndListFlag) {
        this.patronsEndListFlag = patronsEndListFlag;
    }

    public String[] getStccStartList() {
        return stccStartList;
    }

    public void setStccStartList(String[] stccStartList) {
        this.stccStartList = stccStartList;
    }

    public String getStccStartListFlag() {
        return stccStartListFlag;
    }

    public void setStccStartListFlag(String stccStartListFlag) {
        this.stccStartListFlag = stccStartListFlag;
    }

    public String[] getStccEndList() {
        return stccEndList;
    }

    public void setStccEndList(String[] stccEndList) {
        this.stccEndList = stccEndList;
    }

    public String getStccEndListFlag() {
        return stccEndListFlag;
    }

    public void setStccEndListFlag(String stccEndListFlag) {
        this.stccEndListFlag = stccEndListFlag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Compares exact classes, so a subclass instance never equals a LocalTraffic, even with
        // the same id.
        if (o == null || getClass() != o.getClass())
            return false;
        LocalTraffic that = (LocalTraffic) o;
        // Only localTrafficId decides equality: two records with the same id but different dates
        // or amounts are equal, and two records whose ids are both null are equal too, whatever
        // else they hold.
        if (localTrafficId != null ? !localTrafficId.equals(that.localTrafficId) : that.localTrafficId != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: a null id hashes to 0, so all id-less records share one
        // bucket.
        return localTrafficId != null ? localTrafficId.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Prints the id and the scalar fields from orgRoadmark through totalAmt; the event and
        // status strings and the array/flag pairs are left out. Dates are rendered through
        // Date.toString.
        return "LocalTraffic{" + "localTrafficId=" + localTrafficId + ", orgRoadmark='" + orgRoadmark + '\'' + ", allowPeriod=" + allowPeriod + ", equipInitial='" + equipInitial + '\'' +
                ", equipNum='" + equipNum + '\'' + ", startDate='" + startDate + '\'' + ", endDate='" + endDate + '\'' + ", locadEmpty='" + loadedEmpty + '\'' + ", hours=" + hours +
                ", timeRate=" + timeRate + ", appurtRate=" + appurtRate + ", miles=" + miles + ", mileageRate=" + mileageRate + ", totalAmt=" + totalAmt + '}';
    }
}
