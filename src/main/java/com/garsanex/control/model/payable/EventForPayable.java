/*
 * Carries one equipment event as a serializable, cloneable bean: references to linked Train28,
 * Train50, Train69, AccountingPeriod and DataLogs objects plus many flat column values, each
 * reached through a plain getter and setter. Beyond the accessors, getFromRaod and getToRoad
 * derive a pair of road values from eventTypeCd and fsac, and clone and cloneEvent copy the object
 * field by field. CyclePointsPayable holds instances as the beginning, end and current points of a
 * cycle, and a copy gives a point its own instance whose scalar fields can change without touching
 * the source.
 */
package com.garsanex.control.model.payable;

import com.garsanex.control.model.AccountingPeriod;
import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Train28;
import com.garsanex.control.model.Train50;
import com.garsanex.control.model.Train69;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it and stops earlier serialized instances from loading.
 */
@SuppressWarnings("serial")
public class EventForPayable implements Serializable, Cloneable {

  /**
   * Boxed Long and String fields default to null, so an unset column reads as null rather than
   * zero or an empty string.
   */
  private Long carhireEventId;
  private Train28 train28;
  private AccountingPeriod accountingPeriod;
  private DataLogs dataLogs;
  /**
   * A primitive long, so unlike the boxed ids it cannot be null and reads as 0 until set.
   */
  private long servicePeriod;
  private Train50 train50;
  private Train69 train69;
  /**
   * ddctTrain69 and haulageTrain69 are plain Long values stored beside the train69 reference, and
   * nothing here keeps them in step with it.
   */
  private Long ddctTrain69;

  private Long equipMovementId;        
  private String orgRoadmark;          
  private String equipInitial;         
  private String equipNum;             
  private String eventTypeCd;          
  private String loadEmptyStatus;      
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
  /**
   * A boxed Character, so null is distinct from every code character; callers unboxing it to char
   * must check for null first.
   */
  private Character carHirePaymentCode;
  private String fsac;
  private String wbNum;
  private String haulage;
  private String ddc;
  private String tolExtracted;
  private String ddctFrom;
  private String ddctTo;
  /**
   * Public and transient: code can read or write it without the accessors, and Java serialization
   * skips it, so it comes back null after deserialization even if it was set.
   */
  public transient String eventDatetime2;
  private Long haulageTrain69;
  private Long assignPoolNum;

  public Long getCarhireEventId() {
    return carhireEventId;
  }

  public void setCarhireEventId(Long carhireEventId) {
    this.carhireEventId = carhireEventId;
  }

  public Train28 getTrain28() {
    return train28;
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
    return train50;
  }

  public void setTrain50(Train50 train50) {
    this.train50 = train50;
  }

  public Train69 getTrain69() {
    return train69;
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

  public long getServicePeriod() {
    return servicePeriod;
  }

  public void setServicePeriod(long servicePeriod) {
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
   * Object.clone makes a shallow copy: primitives and references are copied, but the referenced
   * Train28, Train50, Train69, AccountingPeriod, DataLogs and Timestamp objects are shared with
   * the original, so mutating a Timestamp through the copy also changes the source.
   */
  public EventForPayable clone() throws CloneNotSupportedException {
    try {
      return (EventForPayable) super.clone();
    } catch (CloneNotSupportedException e) {
      // Because the class implements Cloneable, super.clone does not throw here; the checked
      // exception would be rethrown as an unchecked Error rather than passed to callers.
      throw new Error(e);
    }
  }

  /**
   * Picks a value by eventTypeCd, compared case-insensitively: "ICH" gives the literal "0", while
   * "ICR", any other code and a null eventTypeCd give fsac. With eventTypeCd "ich" and fsac "X1",
   * this returns "0" while getToRoad returns "X1".
   */
  public String getFromRaod() {
    // Using the literal as receiver makes a null eventTypeCd compare false instead of throwing
    // NullPointerException.
    if ("ICH".equalsIgnoreCase(this.eventTypeCd))
      return "0";
    if ("ICR".equalsIgnoreCase(this.eventTypeCd))
      return this.fsac;
    return this.fsac;
  }

  /**
   * Mirror of getFromRaod: "ICR" gives "0" and every other code, including ICH and null, gives
   * fsac, so an ICH or ICR event puts the literal "0" on one side and fsac on the other, while any
   * other code puts fsac on both.
   */
  public String getToRoad() {
    if ("ICH".equalsIgnoreCase(this.eventTypeCd))
      return this.fsac;
    if ("ICR".equalsIgnoreCase(this.eventTypeCd))
      return "0";
    return this.fsac;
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
  public Long getAssignPoolNum() {
    return assignPoolNum;
  }

  public void setAssignPoolNum(Long assignPoolNum) {
    this.assignPoolNum = assignPoolNum;
  }

  /**
   * Same shallow copy as clone, but declared without a checked exception, so callers can copy
   * without a try block.
   */
  public EventForPayable cloneEvent() {
   try {

        EventForPayable cloneObj = (EventForPayable) super.clone();

        return cloneObj;

      } catch (CloneNotSupportedException ex) {

        // This should never occur as we are Cloneable
        System.out.println("Cloning not allowed.");
        // On this path it prints a message and returns this same instance instead of a copy, so
        // any change a caller makes to the result lands on the original object.
        return this;
      }
  }
}
