/*
 * Holds one car-hire event as a mutable record of private fields, each reached through a plain
 * getter and setter pair that stores or returns the value without checks or copies. Only two
 * accessors do more: getEquipment builds its result from the initial and number fields, and
 * setEventDatetime writes both event date fields at once. Many values exist in two forms, a Date
 * or Integer and a String such as eventDatetime and eventDatetime1, and nothing here converts
 * between them, so whoever fills the object must keep both in agreement. The class is
 * Serializable, and toString prints only a handful of identifying and timing fields.
 */
package com.garsanex.control.model.illogical;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable needs no extra code because every field is a String, Date, Integer or boolean, and
 * all of these serialize. Cloneable lets Object.clone run without throwing
 * CloneNotSupportedException; that clone is shallow, so a copy would share the same Date objects
 * with this instance.
 */
public class CarhireEventIllogical implements Serializable, Cloneable {

    /**
     * Boxed Integer ids start as null rather than zero, so a caller that unboxes one before it is
     * set gets a NullPointerException; toString prints the null as the text null.
     */
    private Integer carhireEventId;
    private Integer equipMovementId;
    private String orgRoadmark;
    private String equipInitial;
    private String equipNum;
    private String eventTypeCd;
    private String loadEmptyStatus;
    /**
     * setEventDatetime writes this together with eventDatetime2, so after that call both fields
     * hold the same Date reference.
     */
    private Date eventDatetime;
    /**
     * Has its own setter as well, so it can differ from eventDatetime, but only until the next
     * setEventDatetime call overwrites it.
     */
    private Date eventDatetime2;
    private String splc;
    private String badOrderReasonCd;
    private String moveRoad;
    /**
     * The String form in trainIiTransDatetime1 is stored separately and is never derived from this
     * Date.
     */
    private Date trainIiTransDatetime;
    private String reclaimPool;
    private Integer waybillId;
    private String interchangeRoad;
    private String stcc;
    private String equipHistDeleteInd;
    private String patronId;
    private String demurrageInd;
    private String conveyingFlatInitial;
    private String conveyingFlatNum;
    private String active;
    /**
     * An Integer, while servicePeriodFrom and servicePeriodTo are Strings; the class never relates
     * the three.
     */
    private Integer servicePeriod;
    private String accountingPeriod;
    private String train69Id;
    private String train28Id;
    private String datalogId;
    private Date modifiedDatetime;
    private String modifiedBy;
    private String processedBy;
    private String rwcCode;
    private String train5058Id;
    private Date carHireR5ProDate;
    private String rule5MsgSent;
    private String reclaimCd;
    private String rule15Id;
    private String lcsTypeCd;
    private String carhirePymtCd;
    private String fsac;
    private String wbNum;
    private String haulage;
    private String ddct;
    private String ddctFrom;
    private String ddctTo;
    /**
     * Integer-typed, unlike the String train69Id; no accessor links the two.
     */
    private Integer ddctTrain69;
    private Integer haulageTrain69;
    private String tolExtracted;
    private String servicePeriodFrom;
    private String servicePeriodTo;
    /**
     * Independent of equipment and of getEquipment; its own getter returns exactly what was set.
     */
    private String equipment1;
    private String option;
    private String equipment;
    private String fromRoad;
    private String toRoad;
    private String reclaim;
    /**
     * String counterparts of the Date and payment-code fields above; each is set and read on its
     * own, so changing one form means updating the other by hand.
     */
    private String eventDatetime1;
    private String modifiedDatetime1;
    private String carhirePymtCd1;
    private String trainIiTransDatetime1;
    private String carHireR5ProDate1;
    private String tolStatus;
    private String carType;
    private String mechDes;
    private String editable;
    private String reclaimValid;
    private String prevICR;
    private String nextICH;
    private String sevenDays;
    private String cycleid;

    /**
     * A plain String with no link to eventTypeCd or lcsTypeCd; the class gives it no allowed
     * values.
     */
    private String type;

    /**
     * A primitive boolean, so it defaults to false and can never be null, unlike the boxed fields.
     */
    private boolean statusChnaged;

    public String getType() {
	return type;
    }

    public void setType(String type) {
	this.type = type;
    }

    public String getSevenDays() {
	return sevenDays;
    }

    public void setSevenDays(String sevenDays) {
	this.sevenDays = sevenDays;
    }

    public String getCycleid() {
	return cycleid;
    }

    public void setCycleid(String cycleid) {
	this.cycleid = cycleid;
    }

    public String getNextICH() {
	return nextICH;
    }

    public void setNextICH(String nextICH) {
	this.nextICH = nextICH;
    }

    public String getPrevICR() {
	return prevICR;
    }

    public void setPrevICR(String prevICR) {
	this.prevICR = prevICR;
    }

    public String getReclaimValid() {
	return reclaimValid;
    }

    public void setReclaimValid(String reclaimValid) {
	this.reclaimValid = reclaimValid;
    }

    public String getDdct() {
	return ddct;
    }

    public void setDdct(String ddct) {
	this.ddct = ddct;
    }

    /**
     * Uses the is prefix that JavaBeans expects for a boolean property, so bean tools see the
     * property under the name statusChnaged.
     */
    public boolean isStatusChnaged() {
	return statusChnaged;
    }

    public void setStatusChnaged(boolean statusChnaged) {
	this.statusChnaged = statusChnaged;
    }

    /**
     * Returns the stored reference, so after setEventDatetime(d) this returns the same object d
     * that getEventDatetime returns.
     */
    public Date getEventDatetime2() {
	return eventDatetime2;
    }

    /**
     * Changes only eventDatetime2 and leaves eventDatetime as it was. Call order matters:
     * setEventDatetime(a) then setEventDatetime2(b) leaves a and b, while the reverse order leaves
     * a in both.
     */
    public void setEventDatetime2(Date eventDatetime2) {
	this.eventDatetime2 = eventDatetime2;
    }

    public String getAccountingPeriod() {
	return accountingPeriod;
    }

    public void setAccountingPeriod(String accountingPeriod) {
	this.accountingPeriod = accountingPeriod;
    }

    public String getActive() {
	return active;
    }

    public void setActive(String active) {
	this.active = active;
    }

    public String getBadOrderReasonCd() {
	return badOrderReasonCd;
    }

    public void setBadOrderReasonCd(String badOrderReasonCd) {
	this.badOrderReasonCd = badOrderReasonCd;
    }

    /**
     * Like the other Date getters, returns the stored object itself, so mutating it through
     * setTime changes this record too.
     */
    public Date getCarHireR5ProDate() {
	return carHireR5ProDate;
    }

    public void setCarHireR5ProDate(Date carHireR5ProDate) {
	this.carHireR5ProDate = carHireR5ProDate;
    }

    public String getCarHireR5ProDate1() {
	return carHireR5ProDate1;
    }

    /**
     * Setting this String does not touch carHireR5ProDate, and neither setter parses or formats
     * the other.
     */
    public void setCarHireR5ProDate1(String carHireR5ProDate1) {
	this.carHireR5ProDate1 = carHireR5ProDate1;
    }

    public String getCarType() {
	return carType;
    }

    public void setCarType(String carType) {
	this.carType = carType;
    }

    public Integer getCarhireEventId() {
	return carhireEventId;
    }

    public void setCarhireEventId(Integer carhireEventId) {
	this.carhireEventId = carhireEventId;
    }

    public String getCarhirePymtCd() {
	return carhirePymtCd;
    }

    public void setCarhirePymtCd(String carhirePymtCd) {
	this.carhirePymtCd = carhirePymtCd;
    }

    public String getCarhirePymtCd1() {
	return carhirePymtCd1;
    }

    public void setCarhirePymtCd1(String carhirePymtCd1) {
	this.carhirePymtCd1 = carhirePymtCd1;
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

    public String getDatalogId() {
	return datalogId;
    }

    public void setDatalogId(String datalogId) {
	this.datalogId = datalogId;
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

    public Integer getDdctTrain69() {
	return ddctTrain69;
    }

    public void setDdctTrain69(Integer ddctTrain69) {
	this.ddctTrain69 = ddctTrain69;
    }

    public String getDemurrageInd() {
	return demurrageInd;
    }

    public void setDemurrageInd(String demurrageInd) {
	this.demurrageInd = demurrageInd;
    }

    public String getEditable() {
	return editable;
    }

    public void setEditable(String editable) {
	this.editable = editable;
    }

    public String getEquipHistDeleteInd() {
	return equipHistDeleteInd;
    }

    public void setEquipHistDeleteInd(String equipHistDeleteInd) {
	this.equipHistDeleteInd = equipHistDeleteInd;
    }

    public String getEquipInitial() {
	return equipInitial;
    }

    public void setEquipInitial(String equipInitial) {
	this.equipInitial = equipInitial;
    }

    public Integer getEquipMovementId() {
	return equipMovementId;
    }

    public void setEquipMovementId(Integer equipMovementId) {
	this.equipMovementId = equipMovementId;
    }

    public String getEquipNum() {
	return equipNum;
    }

    public void setEquipNum(String equipNum) {
	this.equipNum = equipNum;
    }

    // Built from initial and number; the stored equipment field is not read here.
    public String getEquipment() {
	// Plain string concatenation: initial ABCX and number 12345 give ABCX12345, an unset number
	// gives ABCXnull, and both unset give nullnull, because + turns null into the text null.
	return this.equipInitial + this.equipNum;
    }

    public void setEquipment(String equipment) {
	// Calling this does not change what getEquipment returns; to change that result, set
	// equipInitial and equipNum instead.
	this.equipment = equipment;
    }

    public String getEquipment1() {
	return equipment1;
    }

    public void setEquipment1(String equipment1) {
	this.equipment1 = equipment1;
    }

    public Date getEventDatetime() {
	return eventDatetime;
    }

    // Also keeps eventDatetime2 in step with the event time.
    public void setEventDatetime(Date eventDatetime) {
	// Stores the caller's Date without copying, so later changes the caller makes to that object
	// show up here.
	this.eventDatetime = eventDatetime;
	// Assigns the same reference rather than a copy, so a mutation of the Date through either
	// getter is visible through both.
	this.eventDatetime2 = eventDatetime;
    }

    public String getEventDatetime1() {
	return eventDatetime1;
    }

    public void setEventDatetime1(String eventDatetime1) {
	this.eventDatetime1 = eventDatetime1;
    }

    public String getEventTypeCd() {
	return eventTypeCd;
    }

    public void setEventTypeCd(String eventTypeCd) {
	this.eventTypeCd = eventTypeCd;
    }

    public String getFromRoad() {
	return fromRoad;
    }

    public void setFromRoad(String fromRoad) {
	this.fromRoad = fromRoad;
    }

    public String getFsac() {
	return fsac;
    }

    public void setFsac(String fsac) {
	this.fsac = fsac;
    }

    public String getHaulage() {
	return haulage;
    }

    public void setHaulage(String haulage) {
	this.haulage = haulage;
    }

    public Integer getHaulageTrain69() {
	return haulageTrain69;
    }

    public void setHaulageTrain69(Integer haulageTrain69) {
	this.haulageTrain69 = haulageTrain69;
    }

    public String getInterchangeRoad() {
	return interchangeRoad;
    }

    public void setInterchangeRoad(String interchangeRoad) {
	this.interchangeRoad = interchangeRoad;
    }

    public String getLcsTypeCd() {
	return lcsTypeCd;
    }

    public void setLcsTypeCd(String lcsTypeCd) {
	this.lcsTypeCd = lcsTypeCd;
    }

    public String getLoadEmptyStatus() {
	return loadEmptyStatus;
    }

    public void setLoadEmptyStatus(String loadEmptyStatus) {
	this.loadEmptyStatus = loadEmptyStatus;
    }

    public String getMechDes() {
	return mechDes;
    }

    public void setMechDes(String mechDes) {
	this.mechDes = mechDes;
    }

    public String getModifiedBy() {
	return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
	this.modifiedBy = modifiedBy;
    }

    public Date getModifiedDatetime() {
	return modifiedDatetime;
    }

    public void setModifiedDatetime(Date modifiedDatetime) {
	// Nothing in the class stamps this automatically; it changes only when a caller sets it, and
	// modifiedDatetime1 is not updated alongside.
	this.modifiedDatetime = modifiedDatetime;
    }

    public String getModifiedDatetime1() {
	return modifiedDatetime1;
    }

    public void setModifiedDatetime1(String modifiedDatetime1) {
	this.modifiedDatetime1 = modifiedDatetime1;
    }

    public String getMoveRoad() {
	return moveRoad;
    }

    public void setMoveRoad(String moveRoad) {
	this.moveRoad = moveRoad;
    }

    public String getOption() {
	return option;
    }

    public void setOption(String option) {
	this.option = option;
    }

    public String getOrgRoadmark() {
	return orgRoadmark;
    }

    public void setOrgRoadmark(String orgRoadmark) {
	this.orgRoadmark = orgRoadmark;
    }

    public String getPatronId() {
	return patronId;
    }

    public void setPatronId(String patronId) {
	this.patronId = patronId;
    }

    public String getProcessedBy() {
	return processedBy;
    }

    public void setProcessedBy(String processedBy) {
	this.processedBy = processedBy;
    }

    public String getReclaim() {
	return reclaim;
    }

    public void setReclaim(String reclaim) {
	this.reclaim = reclaim;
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

    public String getRule15Id() {
	return rule15Id;
    }

    public void setRule15Id(String rule15Id) {
	this.rule15Id = rule15Id;
    }

    public String getRule5MsgSent() {
	return rule5MsgSent;
    }

    public void setRule5MsgSent(String rule5MsgSent) {
	this.rule5MsgSent = rule5MsgSent;
    }

    public String getRwcCode() {
	return rwcCode;
    }

    public void setRwcCode(String rwcCode) {
	this.rwcCode = rwcCode;
    }

    public Integer getServicePeriod() {
	return servicePeriod;
    }

    public void setServicePeriod(Integer servicePeriod) {
	this.servicePeriod = servicePeriod;
    }

    public String getServicePeriodFrom() {
	return servicePeriodFrom;
    }

    public void setServicePeriodFrom(String servicePeriodFrom) {
	this.servicePeriodFrom = servicePeriodFrom;
    }

    public String getServicePeriodTo() {
	return servicePeriodTo;
    }

    public void setServicePeriodTo(String servicePeriodTo) {
	this.servicePeriodTo = servicePeriodTo;
    }

    public String getSplc() {
	return splc;
    }

    public void setSplc(String splc) {
	this.splc = splc;
    }

    public String getStcc() {
	return stcc;
    }

    public void setStcc(String stcc) {
	this.stcc = stcc;
    }

    public String getToRoad() {
	return toRoad;
    }

    public void setToRoad(String toRoad) {
	this.toRoad = toRoad;
    }

    public String getTolExtracted() {
	return tolExtracted;
    }

    public void setTolExtracted(String tolExtracted) {
	this.tolExtracted = tolExtracted;
    }

    public String getTolStatus() {
	return tolStatus;
    }

    public void setTolStatus(String tolStatus) {
	this.tolStatus = tolStatus;
    }

    public String getTrain28Id() {
	return train28Id;
    }

    public void setTrain28Id(String train28Id) {
	this.train28Id = train28Id;
    }

    public String getTrain5058Id() {
	return train5058Id;
    }

    public void setTrain5058Id(String train5058Id) {
	this.train5058Id = train5058Id;
    }

    public String getTrain69Id() {
	return train69Id;
    }

    public void setTrain69Id(String train69Id) {
	this.train69Id = train69Id;
    }

    public Date getTrainIiTransDatetime() {
	return trainIiTransDatetime;
    }

    public void setTrainIiTransDatetime(Date trainIiTransDatetime) {
	this.trainIiTransDatetime = trainIiTransDatetime;
    }

    public String getTrainIiTransDatetime1() {
	return trainIiTransDatetime1;
    }

    public void setTrainIiTransDatetime1(String trainIiTransDatetime1) {
	this.trainIiTransDatetime1 = trainIiTransDatetime1;
    }

    public Integer getWaybillId() {
	return waybillId;
    }

    public void setWaybillId(Integer waybillId) {
	// waybillId and the String wbNum are separate fields; setting one leaves the other as it was.
	this.waybillId = waybillId;
    }

    public String getWbNum() {
	return wbNum;
    }

    public void setWbNum(String wbNum) {
	this.wbNum = wbNum;
    }

    @Override
    public String toString() {
	// Lists only eight fields, and it shows the raw initial and number rather than calling
	// getEquipment. Dates print through Date.toString, which uses the JVM default time zone, and
	// unset fields print as null.
	return "CarhireEventIllogical{" + "carhireEventId=" + carhireEventId + ", equipInitial=" + equipInitial + ", equipNum=" + equipNum + ", eventTypeCd=" + eventTypeCd + ", loadEmptyStatus=" + loadEmptyStatus + ", eventDatetime=" + eventDatetime + ", eventDatetime2=" + eventDatetime2 + ", modifiedDatetime=" + modifiedDatetime + '}';
    }

}
