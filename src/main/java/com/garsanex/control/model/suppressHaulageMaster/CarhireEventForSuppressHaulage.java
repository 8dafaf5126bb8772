/*
 * Holds one equipment event record: identity fields (service period, equipment initial and number,
 * event type code), timestamps, location and commodity codes, linked
 * Train28/Train50/Train69/DataLogs objects, and separate ICR and ICH companion values. Almost all
 * of these are reached through plain getters and setters. A few accessors derive values:
 * getPatronAddrTypes splits the space-separated patronAddrType, getEventDatetime1 and
 * setEventDatetime1 convert eventDatetime to and from text through one shared formatter, and
 * getFromRaod and getToRoad choose fsac or "0" by event type. CycleClassForNonCMDSuppresHaulage
 * groups these records and reads their haulage, carHirePaymentCode and suppressHaulageFlag values
 * to decide whether a cycle needs suppress or haulage handling.
 */
package com.garsanex.control.model.suppressHaulageMaster;

import com.garsanex.control.model.AccountingPeriod;
import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Train28;
import com.garsanex.control.model.Train50;
import com.garsanex.control.model.Train69;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CarhireEventForSuppressHaulage implements Serializable, Cloneable {

    /**
     * Can also be set on its own through the one-argument Long constructor.
     */
    private Long carhireEventId;
    /**
     * Linked objects are held by reference; neither the constructors nor clone make copies of
     * them.
     */
    private Train28 train28;
    private DataLogs dataLogs;
    private Integer servicePeriod;
    private Train50 train50;
    private Train69 train69;
    /**
     * ddctTrain69 and haulageTrain69 are plain Long values, separate from the train69 object, and
     * only their setters fill them.
     */
    private Long ddctTrain69;
    private Long equipMovementId;
    private String orgRoadmark;
    /**
     * Together with servicePeriod and eventTypeCd, equipInitial and equipNum form the
     * four-argument constructor and are the only fields toString prints.
     */
    private String equipInitial;
    private String equipNum;

    // AAR Event type codes
    private String eventTypeCd;
    private String loadEmptyStatus;
    /**
     * Also exposed as text through getEventDatetime1, and overwritten by setEventDatetime1
     * whenever its input parses.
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
    /**
     * getPatronAddrTypes turns this into a list; no constructor sets it, so it stays null until
     * setPatronAddrType is called.
     */
    private String patronAddrType;  // space-separated values
    private String criteriaCarTypeCd;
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

    /**
     * A non-null value other than 'N' is one of the two conditions under which
     * CycleClassForNonCMDSuppresHaulage.isSuppressOrHaualge counts this event.
     */
    private Character carHirePaymentCode;
    /**
     * Returned as the road value by getFromRaod or getToRoad, depending on eventTypeCd.
     */
    private String fsac;
    private String wbNum;

    /**
     * Only the exact, case-sensitive value "Y" counts as haulage in the cycle check.
     */
    private String haulage;
    private String ddc;

    private String tolExtracted;

    private String ddctFrom;
    private String ddctTo;

    /**
     * Public and transient, so it is not serialized. It keeps the raw text last given to
     * setEventDatetime1, even text that failed to parse, so it can disagree with eventDatetime.
     */
    public transient String eventDatetime2;
    private Long haulageTrain69;
    private Integer assignPoolNum;
    private Integer inboundTolId;
    private Integer outboundTolId;
    private Date outboundTolTime;
    private Date inboundTolTime;

    /**
     * One formatter is shared by every instance, and SimpleDateFormat keeps internal state while
     * formatting and parsing, so each use below locks on it. hh is a 12-hour clock with a as the
     * AM/PM marker, so a time of 14:05 is written as 02:05 followed by the locale's PM text; yy
     * gives a two-digit year.
     */
    private static final transient SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy/hh:mm/a");

    /**
     * ICR-side companion values, kept apart from the main fields; no constructor sets them, so
     * they stay null until their setters run.
     */
    private String icrId;
    private String icrFSAC;
    private String icrPatronID;
    private String icrPatronAddreType;
    private String icrSTCC;
    private String icrEventStatus;
    private String icrInterchangeRD;

    /**
     * ICH-side counterparts of the ICR values above, with the same null-until-set rule.
     */
    private String ichrId;
    private String ichFSAC;
    private String ichPatronID;
    private String ichPatronAddreType;
    private String ichSTCC;
    private String ichEventStatus;
    private String ichInterchangeRD;
    /**
     * A null flag is required for CycleClassForNonCMDSuppresHaulage.isSuppressOrHaualge to
     * consider this event at all; any non-null value, whatever it is, excludes the event.
     */
    private String suppressHaulageFlag;

    /**
     * Sets only the four identity fields that toString prints; every other field starts null.
     */
    public CarhireEventForSuppressHaulage(Integer servicePeriod, String equipInitial, String equipNum, String eventTypeCd) {
        this.servicePeriod = servicePeriod;
        this.equipInitial = equipInitial;
        this.equipNum = equipNum;
        this.eventTypeCd = eventTypeCd;
    }

    public String getSuppressHaulageFlag() {
        return suppressHaulageFlag;
    }

    public void setSuppressHaulageFlag(String suppressHaulageFlag) {
        this.suppressHaulageFlag = suppressHaulageFlag;
    }

    public String getIcrInterchangeRD() {
        return icrInterchangeRD;
    }

    public void setIcrInterchangeRD(String icrInterchangeRD) {
        this.icrInterchangeRD = icrInterchangeRD;
    }

    public String getIchInterchangeRD() {
        return ichInterchangeRD;
    }

    public void setIchInterchangeRD(String ichInterchangeRD) {
        this.ichInterchangeRD = ichInterchangeRD;
    }

    public String getIcrId() {
        return icrId;
    }

    public void setIcrId(String icrId) {
        this.icrId = icrId;
    }

    public String getIcrFSAC() {
        return icrFSAC;
    }

    public void setIcrFSAC(String icrFSAC) {
        this.icrFSAC = icrFSAC;
    }

    public String getIcrPatronID() {
        return icrPatronID;
    }

    public void setIcrPatronID(String icrPatronID) {
        this.icrPatronID = icrPatronID;
    }

    public String getIcrPatronAddreType() {
        return icrPatronAddreType;
    }

    public void setIcrPatronAddreType(String icrPatronAddreType) {
        this.icrPatronAddreType = icrPatronAddreType;
    }

    public String getIcrSTCC() {
        return icrSTCC;
    }

    public void setIcrSTCC(String icrSTCC) {
        this.icrSTCC = icrSTCC;
    }

    public String getIcrEventStatus() {
        return icrEventStatus;
    }

    public void setIcrEventStatus(String icrEventStatus) {
        this.icrEventStatus = icrEventStatus;
    }

    public String getIchrId() {
        return ichrId;
    }

    public void setIchrId(String ichrId) {
        this.ichrId = ichrId;
    }

    public String getIchFSAC() {
        return ichFSAC;
    }

    public void setIchFSAC(String ichFSAC) {
        this.ichFSAC = ichFSAC;
    }

    public String getIchPatronID() {
        return ichPatronID;
    }

    public void setIchPatronID(String ichPatronID) {
        this.ichPatronID = ichPatronID;
    }

    public String getIchPatronAddreType() {
        return ichPatronAddreType;
    }

    public void setIchPatronAddreType(String ichPatronAddreType) {
        this.ichPatronAddreType = ichPatronAddreType;
    }

    public String getIchSTCC() {
        return ichSTCC;
    }

    public void setIchSTCC(String ichSTCC) {
        this.ichSTCC = ichSTCC;
    }

    public String getIchEventStatus() {
        return ichEventStatus;
    }

    public void setIchEventStatus(String ichEventStatus) {
        this.ichEventStatus = ichEventStatus;
    }

    /**
     * Leaves every field null. getPatronAddrTypes then returns an empty list and getEventDatetime1
     * returns an empty string.
     */
    public CarhireEventForSuppressHaulage() {
    }

    public CarhireEventForSuppressHaulage(Long carhireEventId) {
        this.carhireEventId = carhireEventId;
    }

    public CarhireEventForSuppressHaulage(String orgRoadmark) {
        this.orgRoadmark = orgRoadmark;
    }

    /**
     * Copies each stored argument into its matching field by reference. Fields with no parameter
     * here stay null: patronAddrType, criteriaCarTypeCd, haulage, ddc, suppressHaulageFlag, the
     * inbound and outbound TOL fields, and the ICR and ICH values.
     */
    public CarhireEventForSuppressHaulage(
            String orgRoadmark,
            Long carhireEventId,
            Train28 train28,
            AccountingPeriod accountingPeriod,
            DataLogs dataLogs,
            Integer servicePeriod,
            Train50 train50,
            Train69 train69,
            Long equipMovementId,
            String equipInitial,
            String equipNum,
            String eventTypeCd,
            String loadEmptyStatus,
            Timestamp eventDatetime,
            String splc,
            String badOrderReasonCd,
            String moveRoad,
            Timestamp trainIiTransmittedDatetime,
            String reclaimCd,
            String reclaimPool,
            Long waybillId,
            String interchangeRoad,
            String stcc,
            String equipHistDeleteInd,
            String patronId,
            String demurrageInd,
            String conveyingFlatInitial,
            String conveyingFlatNum,
            String active,
            Timestamp modifiedDatetime,
            String modifiedBy,
            String processedBy,
            String rwcCode,
            String rule5MsgSent,
            Timestamp carhireRule5ProcessDate,
            Long rule15,
            String lcsTypeCd,
            Character carHirePaymentCode,
            String fsac,
            String wbNum

    ) {
        this.orgRoadmark = orgRoadmark;
        this.carhireEventId = carhireEventId;
        this.train28 = train28;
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

    /**
     * Builds a fresh list on every call, so changes to the result do not reach patronAddrType. The
     * whole string is trimmed, split on single spaces, and each piece is trimmed again. "A B"
     * gives [A, B], while "A  B" with two spaces gives [A, "", B], because split keeps the empty
     * piece between adjacent spaces.
     */
    public List<String> getPatronAddrTypes() {

        List<String> list = new ArrayList<String>();

        // A null value yields an empty list rather than null.
        if (patronAddrType != null) {
            String[] split = patronAddrType.trim().split(" ");
            for (int i = 0; i < split.length; i++) {
                list.add(split[i].trim());
            }
        }
        return list;
    }

    public String getPatronAddrType() {
        return patronAddrType;
    }

    public void setPatronAddrType(String patronAddrType) {
        this.patronAddrType = patronAddrType;
    }

    public String getCriteriaCarTypeCd() {
        return criteriaCarTypeCd;
    }

    public void setCriteriaCarTypeCd(String criteriaCarTypeCd) {
        this.criteriaCarTypeCd = criteriaCarTypeCd;
    }

    public Long getCarhireEventId() {
        return carhireEventId;
    }

    public void setCarhireEventId(Long carhireEventId) {
        this.carhireEventId = carhireEventId;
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

    public Date getOutboundTolTime() {
        return outboundTolTime;
    }

    public void setOutboundTolTime(Date outboundTolTime) {
        this.outboundTolTime = outboundTolTime;
    }

    public Date getInboundTolTime() {
        return inboundTolTime;
    }

    public void setInboundTolTime(Date inboundTolTime) {
        this.inboundTolTime = inboundTolTime;
    }

    public Train28 getTrain28() {
        return this.train28;
    }

    public void setTrain28(Train28 train28) {
        this.train28 = train28;
    }

    public DataLogs getDataLogs() {
        return this.dataLogs;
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
        return this.equipMovementId;
    }

    public void setEquipMovementId(Long equipMovementId) {
        this.equipMovementId = equipMovementId;
    }

    public String getOrgRoadmark() {
        return this.orgRoadmark;
    }

    public void setOrgRoadmark(String orgRoadmark) {
        this.orgRoadmark = orgRoadmark;
    }

    public String getEquipInitial() {
        return this.equipInitial;
    }

    public void setEquipInitial(String equipInitial) {
        this.equipInitial = equipInitial;
    }

    public String getEquipNum() {
        return this.equipNum;
    }

    public void setEquipNum(String equipNum) {
        this.equipNum = equipNum;
    }

    public String getEventTypeCd() {
        return this.eventTypeCd;
    }

    public void setEventTypeCd(String eventTypeCd) {
        this.eventTypeCd = eventTypeCd;
    }

    public String getLoadEmptyStatus() {
        return this.loadEmptyStatus;
    }

    public void setLoadEmptyStatus(String loadEmptyStatus) {
        this.loadEmptyStatus = loadEmptyStatus;
    }

    public Timestamp getEventDatetime() {
        return this.eventDatetime;
    }

    public void setEventDatetime(Timestamp eventDatetime) {
        this.eventDatetime = eventDatetime;
    }

    public String getSplc() {
        return this.splc;
    }

    public void setSplc(String splc) {
        this.splc = splc;
    }

    public String getBadOrderReasonCd() {
        return this.badOrderReasonCd;
    }

    public void setBadOrderReasonCd(String badOrderReasonCd) {
        this.badOrderReasonCd = badOrderReasonCd;
    }

    public String getMoveRoad() {
        return this.moveRoad;
    }

    public void setMoveRoad(String moveRoad) {
        this.moveRoad = moveRoad;
    }

    public Timestamp getTrainIiTransmittedDatetime() {
        return this.trainIiTransmittedDatetime;
    }

    public void setTrainIiTransmittedDatetime(Timestamp trainIiTransmittedDatetime) {
        this.trainIiTransmittedDatetime = trainIiTransmittedDatetime;
    }

    public String getReclaimCd() {
        return this.reclaimCd;
    }

    public void setReclaimCd(String reclaimCd) {
        this.reclaimCd = reclaimCd;
    }

    public String getReclaimPool() {
        return this.reclaimPool;
    }

    public void setReclaimPool(String reclaimPool) {
        this.reclaimPool = reclaimPool;
    }

    public Long getWaybillId() {
        return this.waybillId;
    }

    public void setWaybillId(Long waybillId) {
        this.waybillId = waybillId;
    }

    public String getInterchangeRoad() {
        return this.interchangeRoad;
    }

    public void setInterchangeRoad(String interchangeRoad) {
        this.interchangeRoad = interchangeRoad;
    }

    public String getStcc() {
        return this.stcc;
    }

    public void setStcc(String stcc) {
        this.stcc = stcc;
    }

    public String getEquipHistDeleteInd() {
        return this.equipHistDeleteInd;
    }

    public void setEquipHistDeleteInd(String equipHistDeleteInd) {
        this.equipHistDeleteInd = equipHistDeleteInd;
    }

    public String getPatronId() {
        return this.patronId;
    }

    public void setPatronId(String patronId) {
        this.patronId = patronId;
    }

    public String getDemurrageInd() {
        return this.demurrageInd;
    }

    public void setDemurrageInd(String demurrageInd) {
        this.demurrageInd = demurrageInd;
    }

    public String getConveyingFlatInitial() {
        return this.conveyingFlatInitial;
    }

    public void setConveyingFlatInitial(String conveyingFlatInitial) {
        this.conveyingFlatInitial = conveyingFlatInitial;
    }

    public String getConveyingFlatNum() {
        return this.conveyingFlatNum;
    }

    public void setConveyingFlatNum(String conveyingFlatNum) {
        this.conveyingFlatNum = conveyingFlatNum;
    }

    public String getActive() {
        return this.active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public Timestamp getModifiedDatetime() {
        return this.modifiedDatetime;
    }

    public void setModifiedDatetime(Timestamp modifiedDatetime) {
        this.modifiedDatetime = modifiedDatetime;
    }

    public String getModifiedBy() {
        return this.modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getProcessedBy() {
        return this.processedBy;
    }

    public void setProcessedBy(String processedBy) {
        this.processedBy = processedBy;
    }

    public String getRwcCode() {
        return this.rwcCode;
    }

    public void setRwcCode(String rwcCode) {
        this.rwcCode = rwcCode;
    }

    public Timestamp getCarhireRule5ProcessDate() {
        return this.carhireRule5ProcessDate;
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
        return this.rule15;
    }

    public void setRule15(Long rule15) {
        this.rule15 = rule15;
    }

    public String getRule5MsgSent() {
        return this.rule5MsgSent;
    }

    public void setRule5MsgSent(String rule5MsgSent) {
        this.rule5MsgSent = rule5MsgSent;
    }

    public Integer getServicePeriod() {
        return servicePeriod;
    }

    public void setServicePeriod(Integer servicePeriod) {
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
     * Object.clone copies each field value, so the result shares the Train28, Train50, Train69 and
     * DataLogs objects and the mutable Timestamp values with the original. Changing one of those
     * through the copy changes it for both.
     */
    @Override
    public CarhireEventForSuppressHaulage clone() throws CloneNotSupportedException {

        try {
            // call Object.clone() to handle the fast field copy
            return (CarhireEventForSuppressHaulage) super.clone();

        } catch (CloneNotSupportedException e) {
            // Because the class implements Cloneable, super.clone does not throw here; this branch
            // rethrows as an unchecked Error instead of the declared checked exception.
            throw new Error(e);
        }
    }

    /**
     * Returns an empty string for a null eventDatetime, and also for any exception during
     * formatting, so callers never receive null.
     */
    public String getEventDatetime1() {
        // String form of eventDatetime for the UI
        try {
            // Locking on the shared static formatter keeps concurrent calls from different
            // instances from corrupting its state.
            synchronized (dateFormat) {
                return (eventDatetime != null) ? dateFormat.format(eventDatetime) : "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Stores the raw string in eventDatetime2 and parses it (dd/MM/yy/hh:mm/a)
     * into eventDatetime.
     */

    public void setEventDatetime1(String date) {

        // Recorded before parsing, so eventDatetime2 holds the input even when the parse below
        // fails.
        setEventDatetime2(date);
        try {

            synchronized (dateFormat) {
                // A null or unparseable string throws inside parse and is caught, leaving
                // eventDatetime at its previous value; only a successful parse replaces it.
                // Minutes survive a round trip with getEventDatetime1, but seconds and
                // milliseconds are lost because the pattern has none.
                eventDatetime = new Timestamp(dateFormat.parse(date).getTime());
            }

        } catch (Exception exception) {
            /* unparseable input leaves eventDatetime unchanged */
        }

    }

    /**
     * Only an ICH event (matched ignoring case) gives "0". ICR and every other type, including a
     * null eventTypeCd, return fsac. For example, eventTypeCd "ich" with fsac F reads from "0"
     * and, through getToRoad, to F.
     */
    public String getFromRaod() {

        if ("ICH".equalsIgnoreCase(eventTypeCd)) {
            return "0";
        } else if ("ICR".equalsIgnoreCase(eventTypeCd)) {
            return fsac;
        } else {
            return fsac;

        }

    }

    /**
     * Mirror of getFromRaod: an ICR event gives "0", while ICH and every other type return fsac.
     * So an ICR event with fsac F reads from F to "0", and an event of any other type reads F on
     * both sides.
     */
    public String getToRoad() {
        if ("ICH".equalsIgnoreCase(eventTypeCd)) {
            return fsac;

        } else if ("ICR".equalsIgnoreCase(eventTypeCd)) {
            return "0";
        } else {
            return fsac;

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

    /**
     * Prints only the four identity fields and leaves out nested objects and timestamps. This is
     * the text CycleClassForNonCMDSuppresHaulage.toString shows for each event in its list.
     */
    @Override
    public String toString() {
        return "CarhireEventForSuppressHaulage{ servicePeriod=" + servicePeriod + ", equipInitial=" + equipInitial
                + ", equipNum=" + equipNum + ", eventTypeCd=" + eventTypeCd + '}';
    }

}
