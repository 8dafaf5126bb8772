/*
 * A mutable, serializable record of one equipment event in the reclaim model. It holds the event's
 * identifiers, road and location codes, timestamp, and the trip and waybill it belongs to. Four
 * partial constructors fill only the fields they take and leave the rest null. The full
 * constructor fills every field except assignPoolNum. cloneEvent makes a shallow copy through
 * Object.clone, so a copy shares its Timestamp instance with the original.
 */
package com.garsanex.control.model.reclaim;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Implementing Cloneable is what lets Object.clone in cloneEvent succeed; without it every call
 * would fall into the catch block and hand back the same instance.
 */
public class Event implements Serializable, Cloneable {

    /**
     * Every field is a wrapper or reference type, so any field not set by the chosen constructor
     * or a setter reads back as null rather than zero.
     */
    private Long carhireEventId;
    private String orgRoadmark;
    private String equipInitial;
    private String equipNum;
    private Timestamp eventDatetime;
    private String eventTypeCd;
    private String moveRoad;
    private String interchangeRoad;
    private String splc;
    private String loadEmptyStatus;
    private Long carhireTripId;
    private Long waybillId;
    private String wbNum;
    private String fsac;
    private String reclaimCd;
    private String reclaimPool;
    private String carHirePaymentCode;
    private Integer servicePeriod;

    public Integer getServicePeriod() {
        return servicePeriod;
    }

    public void setServicePeriod(Integer servicePeriod) {
        this.servicePeriod = servicePeriod;
    }

    /**
     * Only its setter assigns this field; no constructor takes it and toString leaves it out,
     * though cloneEvent still copies it.
     */
    private Integer assignPoolNum;

    public Event() {
    }

    /**
     * Fills only the initial and event time; every other field, equipNum included, stays null
     * until its setter runs.
     */
    public Event(String equipInitial, Timestamp eventDatetime) {
        this.equipInitial = equipInitial;
        this.eventDatetime = eventDatetime;
    }

    /**
     * Carries just the org roadmark with reclaim code and pool, so equipment and time fields are
     * null.
     */
    public Event(String orgRoadmark, String reclaimCd, String reclaimPool) {
        this.orgRoadmark = orgRoadmark;
        this.reclaimCd = reclaimCd;
        this.reclaimPool = reclaimPool;
    }

    /**
     * Same as the three-argument form but also identifies the equipment by initial and number.
     */
    public Event(String orgRoadmark, String equipInitial, String equipNum, String reclaimCd, String reclaimPool) {
        this.orgRoadmark = orgRoadmark;
        this.equipInitial = equipInitial;
        this.equipNum = equipNum;
        this.reclaimCd = reclaimCd;
        this.reclaimPool = reclaimPool;
    }

    /**
     * Parameters follow field declaration order, and many neighbours share the String type, so
     * swapping two arguments at a call site still compiles and silently misfiles values.
     */
    public Event(Long carhireEventId, String orgRoadmark, String equipInitial, String equipNum, Timestamp eventDatetime, String eventTypeCd, String moveRoad,
            String interchangeRoad, String splc, String loadEmptyStatus, Long carhireTripId, Long waybillId,
            String wbNum, String fsac, String reclaimCd, String reclaimPool, String carHirePaymentCode, Integer servicePeriod) {
        this.carhireEventId = carhireEventId;
        this.orgRoadmark = orgRoadmark;
        this.equipInitial = equipInitial;
        this.equipNum = equipNum;
        this.eventDatetime = eventDatetime;
        this.eventTypeCd = eventTypeCd;
        this.moveRoad = moveRoad;
        this.interchangeRoad = interchangeRoad;
        this.splc = splc;
        this.loadEmptyStatus = loadEmptyStatus;
        this.carhireTripId = carhireTripId;
        this.waybillId = waybillId;
        this.wbNum = wbNum;
        this.fsac = fsac;
        this.reclaimCd = reclaimCd;
        this.reclaimPool = reclaimPool;
        this.carHirePaymentCode = carHirePaymentCode;
        this.servicePeriod = servicePeriod;
    }

    public String getCarHirePaymentCode() {
        return carHirePaymentCode;
    }

    public void setCarHirePaymentCode(String carHirePaymentCode) {
        this.carHirePaymentCode = carHirePaymentCode;
    }

    public Long getCarhireEventId() {
        return carhireEventId;
    }

    public void setCarhireEventId(Long carhireEventId) {
        this.carhireEventId = carhireEventId;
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

    public Timestamp getEventDatetime() {
        return eventDatetime;
    }

    /**
     * Stores the caller's Timestamp reference as is, and the getter returns that same object, so
     * calling setTime on it later changes this event too.
     */
    public void setEventDatetime(Timestamp eventDatetime) {
        this.eventDatetime = eventDatetime;
    }

    public String getEventTypeCd() {
        return eventTypeCd;
    }

    public void setEventTypeCd(String eventTypeCd) {
        this.eventTypeCd = eventTypeCd;
    }

    public String getFsac() {
        return fsac;
    }

    public void setFsac(String fsac) {
        this.fsac = fsac;
    }

    public String getInterchangeRoad() {
        return interchangeRoad;
    }

    public void setInterchangeRoad(String interchangeRoad) {
        this.interchangeRoad = interchangeRoad;
    }

    public String getLoadEmptyStatus() {
        return loadEmptyStatus;
    }

    public void setLoadEmptyStatus(String loadEmptyStatus) {
        this.loadEmptyStatus = loadEmptyStatus;
    }

    public String getMoveRoad() {
        return moveRoad;
    }

    public void setMoveRoad(String moveRoad) {
        this.moveRoad = moveRoad;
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

    public String getReclaimPool() {
        return reclaimPool;
    }

    public void setReclaimPool(String reclaimPool) {
        this.reclaimPool = reclaimPool;
    }

    public String getSplc() {
        return splc;
    }

    public void setSplc(String splc) {
        this.splc = splc;
    }

    public Long getCarhireTripId() {
        return carhireTripId;
    }

    public void setCarhireTripId(Long carhireTripId) {
        this.carhireTripId = carhireTripId;
    }

    public Long getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(Long waybillId) {
        this.waybillId = waybillId;
    }

    public String getWbNum() {
        return wbNum;
    }

    public void setWbNum(String wbNum) {
        this.wbNum = wbNum;
    }

    public Integer getAssignPoolNum() {
        return assignPoolNum;
    }

    public void setAssignPoolNum(Integer assignPoolNum) {
        this.assignPoolNum = assignPoolNum;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, for example "Event{carhireEventId=null,
        // orgRoadmark=null, ...}" for an instance built with the no-argument constructor.
        return "Event{" +
                "carhireEventId=" + carhireEventId +
                ", orgRoadmark=" + orgRoadmark + 
                ", equipInitial=" + equipInitial + 
                ", equipNum=" + equipNum + 
                ", eventDatetime=" + eventDatetime + 
                ", eventTypeCd=" + eventTypeCd +
                ", moveRoad=" + moveRoad +
                ", interchangeRoad=" + interchangeRoad +
                ", splc=" + splc +
                ", loadEmptyStatus=" + loadEmptyStatus +
                ", carhireTripId=" + carhireTripId + 
                ", waybillId=" + waybillId + 
                ", wbNum=" + wbNum + 
                ", fsac=" + fsac + 
                ", reclaimCd=" + reclaimCd + 
                ", reclaimPool=" + reclaimPool +
                ", carHirePaymentCode=" + carHirePaymentCode +
                ", servicePeriod=" + servicePeriod +
                '}';
    }

    public Event cloneEvent() {
        Event ev = null;
        try {
            // Object.clone copies each field reference, so the Strings and wrappers are shared
            // harmlessly as immutable, while the Timestamp stays one mutable object seen by both
            // events.
            ev = (Event) super.clone();
        } catch (CloneNotSupportedException e) {
            // Since this class implements Cloneable, Object.clone does not throw here; if it did,
            // the message goes to standard output only.
            System.out.println("Cloning not allowed.");
            // The fallback returns this instance itself, so a caller would then be changing the
            // original event rather than a copy.
            ev = this;
        }
        return ev;
    }
}
