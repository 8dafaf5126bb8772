/*
 * Carries one equipment event record as a serializable, cloneable bean: road mark, equipment
 * initial and number, event type and time, many coded attributes, and links to period, log and
 * Train28/Train50/Train69 objects. Besides plain accessors it offers derived views: the event time
 * as text through a shared formatter, from/to values chosen by event type, and a combined
 * equipment name. setEventDatetime1 writes the raw text to eventDatetime2 and, only when parsing
 * succeeds, the eventDatetime timestamp, so the two can disagree after bad input. clone is
 * shallow, so a copy shares every referenced object with its source.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public class CarhireEvent implements Serializable, Cloneable {

    private Long carhireEventId;
    private Train28 train28;
    private AccountingPeriod accountingPeriod;
    private DataLogs dataLogs;
    /**
     * Same type as accountingPeriod but stored, set and read separately, so the two can reference
     * different periods.
     */
    private AccountingPeriod servicePeriod;
    private Train50 train50;
    private Train69 train69;
    private Long ddctTrain69;
    private Long equipMovementId;
    private String orgRoadmark;
    private String equipInitial;
    private String equipNum;
    private String eventTypeCd;
    private String loadEmptyStatus;
    /**
     * Read and written both directly and through getEventDatetime1/setEventDatetime1. Those text
     * accessors work at minute precision.
     */
    private Timestamp eventDatetime;
    private String splc;
    private String badOrderReasonCd;
    private String moveRoad;
    private Timestamp trainIiTransmittedDatetime;
    private String reclaimCd;
    private String reclaimPool;
    private Long waybillId;
    private String interchangeRoad;
    private String stcc;
    private String equipHistDeleteInd;
    private String patronId;
    private String demurrageInd;
    private String conveyingFlatInitial;
    private String conveyingFlatNum;
    private String active;
    private Timestamp modifiedDatetime;
    private String modifiedBy;
    private String processedBy;
    private String rwcCode;
    private String rule5MsgSent;
    private Timestamp carhireRule5ProcessDate;
    private Long rule15;
    private String lcsTypeCd;
    private Character carHirePaymentCode;
    private String fsac;
    private String wbNum;
    private String haulage;
    private String ddc;
    private String tolExtracted;
    private String ddctFrom;
    private String ddctTo;
    /**
     * Being transient, this field is left out of Java serialization and reads back null after
     * deserialization. It holds the last string passed to setEventDatetime1, even when that string
     * failed to parse.
     */
    public transient String eventDatetime2;
    private Long haulageTrain69;
    private Integer assignPoolNum;
    private Integer inboundTolId;
    private Integer outboundTolId;
    private String suppressHaulageFlag;
    private String xRefTypeCd;

    /**
     * Leaves every field null for setter-based population.
     */
    public CarhireEvent() {
    }
    
        /**
         * Sets only the road mark, equipment initial and number, event type and time. Every other
         * field, the id included, stays null.
         */
        public CarhireEvent(String orgRoadmark, String equipInitial, String equipNum, String eventTypeCd, Timestamp eventDatetime) {
        this.orgRoadmark = orgRoadmark;
        this.equipInitial = equipInitial;
        this.equipNum = equipNum;
        this.eventTypeCd = eventTypeCd;
        this.eventDatetime = eventDatetime;
    }

    public CarhireEvent(Long carhireEventId) {
        this.carhireEventId = carhireEventId;
    }

    public CarhireEvent(String orgRoadmark) {
        this.orgRoadmark = orgRoadmark;
    }

    /**
     * Assigns each argument to the field of the same name. ddctTrain69, haulage, ddc,
     * tolExtracted, ddctFrom, ddctTo, haulageTrain69, assignPoolNum, the inbound and outbound TOL
     * ids, suppressHaulageFlag, xRefTypeCd and eventDatetime2 are not parameters, so they stay
     * null until their setters run.
     */
    public CarhireEvent(String orgRoadmark, Long carhireEventId, Train28 train28, AccountingPeriod accountingPeriod, DataLogs dataLogs, AccountingPeriod servicePeriod, Train50 train50, Train69 train69, Long equipMovementId, String equipInitial, String equipNum, String eventTypeCd, String loadEmptyStatus, Timestamp eventDatetime, String splc, String badOrderReasonCd, String moveRoad, Timestamp trainIiTransmittedDatetime, String reclaimCd, String reclaimPool, Long waybillId, String interchangeRoad, String stcc, String equipHistDeleteInd, String patronId, String demurrageInd, String conveyingFlatInitial, String conveyingFlatNum, String active, Timestamp modifiedDatetime, String modifiedBy, String processedBy, String rwcCode, String rule5MsgSent, Timestamp carhireRule5ProcessDate, Long rule15, String lcsTypeCd, Character carHirePaymentCode, String fsac, String wbNum) {
        this.orgRoadmark = orgRoadmark;
        this.carhireEventId = carhireEventId;
        this.train28 = train28;
        this.accountingPeriod = accountingPeriod;
        this.dataLogs = dataLogs;
        this.servicePeriod = servicePeriod;
        this.train50 = train50;
        this.train69 = train69;
        this.equipMovementId = equipMovementId;
        this.equipInitial = equipInitial;
        this.equipNum = equipNum;
        this.eventTypeCd = eventTypeCd;
        this.loadEmptyStatus = loadEmptyStatus;
        this.eventDatetime = eventDatetime;
        this.splc = splc;
        this.badOrderReasonCd = badOrderReasonCd;
        this.moveRoad = moveRoad;
        this.trainIiTransmittedDatetime = trainIiTransmittedDatetime;
        this.reclaimCd = reclaimCd;
        this.reclaimPool = reclaimPool;
        this.waybillId = waybillId;
        this.interchangeRoad = interchangeRoad;
        this.stcc = stcc;
        this.equipHistDeleteInd = equipHistDeleteInd;
        this.patronId = patronId;
        this.demurrageInd = demurrageInd;
        this.conveyingFlatInitial = conveyingFlatInitial;
        this.conveyingFlatNum = conveyingFlatNum;
        this.active = active;
        this.modifiedDatetime = modifiedDatetime;
        this.modifiedBy = modifiedBy;
        this.processedBy = processedBy;
        this.rwcCode = rwcCode;
        this.rule5MsgSent = rule5MsgSent;
        this.carhireRule5ProcessDate = carhireRule5ProcessDate;
        this.rule15 = rule15;
        this.lcsTypeCd = lcsTypeCd;
        this.carHirePaymentCode = carHirePaymentCode;
        this.fsac = fsac;
        this.wbNum = wbNum;
    }
    
    public Integer getInboundTolId() {
        return inboundTolId;
    }

    public void setInboundTolId(Integer inboundTolId) {
        this.inboundTolId = inboundTolId;
    }

    public Integer getOutboundTolId() {
        return outboundTolId;
    }

    public void setOutboundTolId(Integer outboundTolId) {
        this.outboundTolId = outboundTolId;
    }

    public String getSuppressHaulageFlag() {
        return suppressHaulageFlag;
    }

    public void setSuppressHaulageFlag(String suppressHaulageFlag) {
        this.suppressHaulageFlag = suppressHaulageFlag;
    }
    

    public Long getCarhireEventId() {
        return carhireEventId;
    }

    public void setCarhireEventId(Long carhireEventId) {
        this.carhireEventId = carhireEventId;
    }

    public Train28 getTrain28() {
        return this.train28;
    }

    public void setTrain28(Train28 train28) {
        this.train28 = train28;
    }

    public DataLogs getDataLogs() {
        return dataLogs;
    }

    public void setDataLogs(DataLogs dataLogs) {
        this.dataLogs = dataLogs;
    }

    public Train50 getTrain50() {
        return this.train50;
    }

    public void setTrain50(Train50 train50) {
        this.train50 = train50;
    }

    public Train69 getTrain69() {
        return this.train69;
    }

    public void setTrain69(Train69 train69) {
        this.train69 = train69;
    }

    public Long getEquipMovementId() {
        return equipMovementId;
    }

    public void setEquipMovementId(Long equipMovementId) {
        this.equipMovementId = equipMovementId;
    }

    public String getOrgRoadmark() {
        return orgRoadmark;
    }

    public void setOrgRoadmark(String orgRoadmark) {
        this.orgRoadmark = orgRoadmark;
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

    public String getEventTypeCd() {
        return eventTypeCd;
    }

    public void setEventTypeCd(String eventTypeCd) {
        this.eventTypeCd = eventTypeCd;
    }

    public String getLoadEmptyStatus() {
        return loadEmptyStatus;
    }

    public void setLoadEmptyStatus(String loadEmptyStatus) {
        this.loadEmptyStatus = loadEmptyStatus;
    }

    public Timestamp getEventDatetime() {
        return eventDatetime;
    }

    public void setEventDatetime(Timestamp eventDatetime) {
        this.eventDatetime = eventDatetime;
    }

    public String getSplc() {
        return splc;
    }

    public void setSplc(String splc) {
        this.splc = splc;
    }

    public String getBadOrderReasonCd() {
        return badOrderReasonCd;
    }

    public void setBadOrderReasonCd(String badOrderReasonCd) {
        this.badOrderReasonCd = badOrderReasonCd;
    }

    public String getMoveRoad() {
        return moveRoad;
    }

    public void setMoveRoad(String moveRoad) {
        this.moveRoad = moveRoad;
    }

    public Timestamp getTrainIiTransmittedDatetime() {
        return trainIiTransmittedDatetime;
    }

    public void setTrainIiTransmittedDatetime(Timestamp trainIiTransmittedDatetime) {
        this.trainIiTransmittedDatetime = trainIiTransmittedDatetime;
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

    public Long getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(Long waybillId) {
        this.waybillId = waybillId;
    }

    public String getInterchangeRoad() {
        return interchangeRoad;
    }

    public void setInterchangeRoad(String interchangeRoad) {
        this.interchangeRoad = interchangeRoad;
    }

    public String getStcc() {
        return stcc;
    }

    public void setStcc(String stcc) {
        this.stcc = stcc;
    }

    public String getEquipHistDeleteInd() {
        return equipHistDeleteInd;
    }

    public void setEquipHistDeleteInd(String equipHistDeleteInd) {
        this.equipHistDeleteInd = equipHistDeleteInd;
    }

    public String getPatronId() {
        return patronId;
    }

    public void setPatronId(String patronId) {
        this.patronId = patronId;
    }

    public String getDemurrageInd() {
        return demurrageInd;
    }

    public void setDemurrageInd(String demurrageInd) {
        this.demurrageInd = demurrageInd;
    }

    public String getConveyingFlatInitial() {
        return conveyingFlatInitial;
    }

    public void setConveyingFlatInitial(String conveyingFlatInitial) {
        this.conveyingFlatInitial = conveyingFlatInitial;
    }

    public String getConveyingFlatNum() {
        return conveyingFlatNum;
    }

    public void setConveyingFlatNum(String conveyingFlatNum) {
        this.conveyingFlatNum = conveyingFlatNum;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public Timestamp getModifiedDatetime() {
        return modifiedDatetime;
    }

    public void setModifiedDatetime(Timestamp modifiedDatetime) {
        this.modifiedDatetime = modifiedDatetime;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getProcessedBy() {
        return processedBy;
    }

    public void setProcessedBy(String processedBy) {
        this.processedBy = processedBy;
    }

    public String getRwcCode() {
        return rwcCode;
    }

    public void setRwcCode(String rwcCode) {
        this.rwcCode = rwcCode;
    }

    public Timestamp getCarhireRule5ProcessDate() {
        return carhireRule5ProcessDate;
    }

    public void setCarhireRule5ProcessDate(Timestamp carhireRule5ProcessDate) {
        this.carhireRule5ProcessDate = carhireRule5ProcessDate;
    }

    public String getLcsTypeCd() {
        return lcsTypeCd;
    }

    public void setLcsTypeCd(String lcsTypeCd) {
        this.lcsTypeCd = lcsTypeCd;
    }

    public Long getRule15() {
        return rule15;
    }

    public void setRule15(Long rule15) {
        this.rule15 = rule15;
    }

    public String getRule5MsgSent() {
        return rule5MsgSent;
    }

    public void setRule5MsgSent(String rule5MsgSent) {
        this.rule5MsgSent = rule5MsgSent;
    }

    public AccountingPeriod getAccountingPeriod() {
        return accountingPeriod;
    }

    public void setAccountingPeriod(AccountingPeriod accountingPeriod) {
        this.accountingPeriod = accountingPeriod;
    }

    public AccountingPeriod getServicePeriod() {
        return servicePeriod;
    }

    public void setServicePeriod(AccountingPeriod servicePeriod) {
        this.servicePeriod = servicePeriod;
    }

    public Character getCarHirePaymentCode() {
        return carHirePaymentCode;
    }

    public void setCarHirePaymentCode(Character carHirePaymentCode) {
        this.carHirePaymentCode = carHirePaymentCode;
    }

    public String getFsac() {
        return fsac;
    }

    public void setFsac(String fsac) {
        this.fsac = fsac;
    }

    public String getWbNum() {
        return wbNum;
    }

    public void setWbNum(String wbNum) {
        this.wbNum = wbNum;
    }

    /**
     * Object.clone copies fields one by one. The copy therefore shares the train, period and log
     * objects and the Timestamp instances with this event, and mutating a shared Timestamp through
     * either event affects both. Since the class implements Cloneable the catch branch is not
     * reached, and if it were it would rethrow as an Error. Callers must still handle the declared
     * checked exception, although this body never throws it.
     */
    @Override
    public CarhireEvent clone() throws CloneNotSupportedException {

        CarhireEvent e1 = null;
        try {
            e1 = (CarhireEvent) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
        return e1;
    }
    
    /**
     * SimpleDateFormat keeps mutable state while formatting and parsing, so every use below locks
     * on this one shared static instance. The pattern is day/month/two-digit year/12-hour
     * hour:minute/AM-PM marker, so 14:05 renders in its time part as 02:05/PM, and the marker text
     * follows the default locale.
     */
    public static final transient SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy/hh:mm/a");
    
     /**
      * Returns the empty string both when no time is set and when formatting throws, so callers
      * cannot tell the two cases apart. Seconds and fractions of the stored timestamp are dropped
      * from the text.
      */
     public String getEventDatetime1() {
        try {
            synchronized (dateFormat) {
                return this.eventDatetime != null ? dateFormat.format(this.eventDatetime) : "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Stores the raw text before parsing, so eventDatetime2 is updated even on failure. Any
     * exception, including one from a null argument or from text that doesn't fit the pattern, is
     * swallowed, and eventDatetime keeps its previous value. Parsing is lenient by default, so
     * out-of-range fields roll over; for example, month 13 becomes January of the following year.
     */
    public void setEventDatetime1(String date) {
        this.setEventDatetime2(date);
        try {
            synchronized (dateFormat) {
                this.eventDatetime = new Timestamp(dateFormat.parse(date).getTime());
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * Event type ICH, compared ignoring case, gives the string "0". ICR, any other type and a null
     * type all give fsac. getToRoad mirrors this, so an ICH or ICR event has "0" on exactly one
     * side and fsac on the other, while every other event has fsac on both sides.
     */
    public String getFromRaod() {
        if ("ICH".equalsIgnoreCase(this.getEventTypeCd())) {
            return "0";
        } else if ("ICR".equalsIgnoreCase(this.getEventTypeCd())) {
            return this.fsac;
        } else {
            return this.fsac;

        }
    }

    /**
     * ICH gives fsac and ICR gives "0", the reverse of getFromRaod. Because the literal is the
     * receiver of equalsIgnoreCase, a null event type falls through to fsac instead of throwing.
     */
    public String getToRoad() {
        if ("ICH".equalsIgnoreCase(this.getEventTypeCd())) {
            return this.fsac;

        } else if ("ICR".equalsIgnoreCase(this.getEventTypeCd())) {
            return "0";

        } else {
            return this.fsac;

        }
    }

    public String getEventDatetime2() {
        return eventDatetime2;
    }

    public void setEventDatetime2(String eventDatetime2) {
        this.eventDatetime2 = eventDatetime2;
    }

    public String getHaulage() {
        return haulage;
    }

    public void setHaulage(String haulage) {
        this.haulage = haulage;
    }

    public String getTolExtracted() {
        return tolExtracted;
    }

    public void setTolExtracted(String tolExtracted) {
        this.tolExtracted = tolExtracted;
    }

    public String getDdctFrom() {
        return ddctFrom;
    }

    public void setDdctFrom(String ddctFrom) {
        this.ddctFrom = ddctFrom;
    }

    public String getDdctTo() {
        return ddctTo;
    }

    public void setDdctTo(String ddctTo) {
        this.ddctTo = ddctTo;
    }

    public Long getDdctTrain69() {
        return ddctTrain69;
    }

    public void setDdctTrain69(Long ddctTrain69) {
        this.ddctTrain69 = ddctTrain69;
    }

    public Long getHaulageTrain69() {
        return haulageTrain69;
    }

    public void setHaulageTrain69(Long haulageTrain69) {
        this.haulageTrain69 = haulageTrain69;
    }

    public String getDdc() {
        return ddc;
    }

    public void setDdc(String ddc) {
        this.ddc = ddc;
    }

    public Integer getAssignPoolNum() {
        return assignPoolNum;
    }

    public void setAssignPoolNum(Integer assignPoolNum) {
        this.assignPoolNum = assignPoolNum;
    }

    public String getxRefTypeCd() {
        return xRefTypeCd;
    }

    public void setxRefTypeCd(String xRefTypeCd) {
        this.xRefTypeCd = xRefTypeCd;
    }

    /**
     * Joins initial and number with no separator, so initial ABCX and number 1234 give ABCX1234. A
     * null part appears as the text null, so an event with neither part set gives nullnull.
     */
    public String getEquipmentName() {
        return this.equipInitial + this.equipNum;
    }

    }
