/*
 * Carries one advance consist history record as a mutable data object keyed by an
 * AdvConsistsHistoryId. It also holds a reference to a Rule15Consist, location and roadmark
 * strings, several single-character codes and flags, three dates, contact names and phone numbers,
 * and a set of equipment movement histories. The two-argument constructor fills only the key and
 * the Rule15Consist, while the long constructor sets every field in declaration order. Getters and
 * setters then read and write fields one to one. No method validates codes, checks that the dates
 * are ordered or derives one field from another, so any consistency between fields rests on the
 * callers.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class AdvConsistsHistory  implements Serializable {


     /**
      * The key type compares roadmark and consist id by value. This class does not override equals
      * or hashCode, so two history objects with equal ids still count as different objects in sets
      * and maps.
      */
     private AdvConsistsHistoryId id;
     private Rule15Consist rule15Consist;
     /**
      * The codes and flags are nullable Character wrappers, and no allowed value set is enforced
      * here, so any character or null is accepted and stored.
      */
     private Character inOutCd;
     private String toSplc;
     private String fromSplc;
     private Character consistTypeCd;
     private String dtmQualCd;
     /**
      * java.util.Date is mutable, and the getters and setters pass the same instance through.
      * Changing a date obtained from a getter therefore changes this record as well.
      */
     private Date consistDtm;
     private String intrchngTrainId;
     private String fromRoadmark;
     private String toRoadmark;
     private Date transmissionDtm;
     private Character rule15Flg;
     private Date rule15Dtm;
     private Character sendFlg;
     private Character ediSentFlg;
     private Character outboundLocomotiveInd;
     private String r15OfferingRoadContact;
     private Character r15Status;
     private String r15OfferingRoadTelNum;
     private String r15ReceivingRoadContact;
     private String r15ReceivingRoadTelNum;
     /**
      * Unlike the event sets in AccountingPeriod, this set is not transient, so Java serialization
      * writes it and its elements along with the record. Every element must then be serializable,
      * or writing fails with NotSerializableException.
      */
     private Set equipMovementHistories = new HashSet(0);

    public AdvConsistsHistory() {
    }

	
    /**
     * Leaves every other field null and the movement set empty; the setters must be used afterward
     * to fill in the rest.
     */
    public AdvConsistsHistory(AdvConsistsHistoryId id, Rule15Consist rule15Consist) {
        this.id = id;
        this.rule15Consist = rule15Consist;
    }
    /**
     * Arguments follow field declaration order. Several String and Character parameters sit next
     * to each other, so swapped arguments still compile; for example, passing fromSplc where
     * toSplc is expected is not caught.
     */
    public AdvConsistsHistory(AdvConsistsHistoryId id, Rule15Consist rule15Consist, Character inOutCd, String toSplc, String fromSplc, Character consistTypeCd, String dtmQualCd, Date consistDtm, String intrchngTrainId, String fromRoadmark, String toRoadmark, Date transmissionDtm, Character rule15Flg, Date rule15Dtm, Character sendFlg, Character ediSentFlg, Character outboundLocomotiveInd, String r15OfferingRoadContact, Character r15Status, String r15OfferingRoadTelNum, String r15ReceivingRoadContact, String r15ReceivingRoadTelNum, Set equipMovementHistories) {
       this.id = id;
       this.rule15Consist = rule15Consist;
       this.inOutCd = inOutCd;
       this.toSplc = toSplc;
       this.fromSplc = fromSplc;
       this.consistTypeCd = consistTypeCd;
       this.dtmQualCd = dtmQualCd;
       this.consistDtm = consistDtm;
       this.intrchngTrainId = intrchngTrainId;
       this.fromRoadmark = fromRoadmark;
       this.toRoadmark = toRoadmark;
       this.transmissionDtm = transmissionDtm;
       this.rule15Flg = rule15Flg;
       this.rule15Dtm = rule15Dtm;
       this.sendFlg = sendFlg;
       this.ediSentFlg = ediSentFlg;
       this.outboundLocomotiveInd = outboundLocomotiveInd;
       this.r15OfferingRoadContact = r15OfferingRoadContact;
       this.r15Status = r15Status;
       this.r15OfferingRoadTelNum = r15OfferingRoadTelNum;
       this.r15ReceivingRoadContact = r15ReceivingRoadContact;
       this.r15ReceivingRoadTelNum = r15ReceivingRoadTelNum;
       this.equipMovementHistories = equipMovementHistories;
    }
   
    public AdvConsistsHistoryId getId() {
        return this.id;
    }
    
    public void setId(AdvConsistsHistoryId id) {
        this.id = id;
    }
    public Rule15Consist getRule15Consist() {
        return this.rule15Consist;
    }
    
    public void setRule15Consist(Rule15Consist rule15Consist) {
        this.rule15Consist = rule15Consist;
    }
    public Character getInOutCd() {
        return this.inOutCd;
    }
    
    public void setInOutCd(Character inOutCd) {
        this.inOutCd = inOutCd;
    }
    
    public String getToSplc() {
        return this.toSplc;
    }
    
    public void setToSplc(String toSplc) {
        this.toSplc = toSplc;
    }
    
    public String getFromSplc() {
        return this.fromSplc;
    }
    
    public void setFromSplc(String fromSplc) {
        this.fromSplc = fromSplc;
    }
    
    public Character getConsistTypeCd() {
        return this.consistTypeCd;
    }
    
    public void setConsistTypeCd(Character consistTypeCd) {
        this.consistTypeCd = consistTypeCd;
    }
    
    public String getDtmQualCd() {
        return this.dtmQualCd;
    }
    
    public void setDtmQualCd(String dtmQualCd) {
        this.dtmQualCd = dtmQualCd;
    }
    
    public Date getConsistDtm() {
        return this.consistDtm;
    }
    
    public void setConsistDtm(Date consistDtm) {
        this.consistDtm = consistDtm;
    }
    
    public String getIntrchngTrainId() {
        return this.intrchngTrainId;
    }
    
    public void setIntrchngTrainId(String intrchngTrainId) {
        this.intrchngTrainId = intrchngTrainId;
    }
    
    public String getFromRoadmark() {
        return this.fromRoadmark;
    }
    
    public void setFromRoadmark(String fromRoadmark) {
        this.fromRoadmark = fromRoadmark;
    }
    
    public String getToRoadmark() {
        return this.toRoadmark;
    }
    
    public void setToRoadmark(String toRoadmark) {
        this.toRoadmark = toRoadmark;
    }
    
    public Date getTransmissionDtm() {
        return this.transmissionDtm;
    }
    
    public void setTransmissionDtm(Date transmissionDtm) {
        this.transmissionDtm = transmissionDtm;
    }
    
    public Character getRule15Flg() {
        return this.rule15Flg;
    }
    
    public void setRule15Flg(Character rule15Flg) {
        this.rule15Flg = rule15Flg;
    }
    
    public Date getRule15Dtm() {
        return this.rule15Dtm;
    }
    
    public void setRule15Dtm(Date rule15Dtm) {
        this.rule15Dtm = rule15Dtm;
    }
    
    public Character getSendFlg() {
        return this.sendFlg;
    }
    
    public void setSendFlg(Character sendFlg) {
        this.sendFlg = sendFlg;
    }
    
    public Character getEdiSentFlg() {
        return this.ediSentFlg;
    }
    
    public void setEdiSentFlg(Character ediSentFlg) {
        this.ediSentFlg = ediSentFlg;
    }
    
    public Character getOutboundLocomotiveInd() {
        return this.outboundLocomotiveInd;
    }
    
    public void setOutboundLocomotiveInd(Character outboundLocomotiveInd) {
        this.outboundLocomotiveInd = outboundLocomotiveInd;
    }
    
    public String getR15OfferingRoadContact() {
        return this.r15OfferingRoadContact;
    }
    
    public void setR15OfferingRoadContact(String r15OfferingRoadContact) {
        this.r15OfferingRoadContact = r15OfferingRoadContact;
    }
    
    public Character getR15Status() {
        return this.r15Status;
    }
    
    public void setR15Status(Character r15Status) {
        this.r15Status = r15Status;
    }
    
    public String getR15OfferingRoadTelNum() {
        return this.r15OfferingRoadTelNum;
    }
    
    public void setR15OfferingRoadTelNum(String r15OfferingRoadTelNum) {
        this.r15OfferingRoadTelNum = r15OfferingRoadTelNum;
    }
    
    public String getR15ReceivingRoadContact() {
        return this.r15ReceivingRoadContact;
    }
    
    public void setR15ReceivingRoadContact(String r15ReceivingRoadContact) {
        this.r15ReceivingRoadContact = r15ReceivingRoadContact;
    }
    
    public String getR15ReceivingRoadTelNum() {
        return this.r15ReceivingRoadTelNum;
    }
    
    public void setR15ReceivingRoadTelNum(String r15ReceivingRoadTelNum) {
        this.r15ReceivingRoadTelNum = r15ReceivingRoadTelNum;
    }
    
    public Set getEquipMovementHistories() {
        return this.equipMovementHistories;
    }
    
    /**
     * Keeps the given reference, possibly null, in place of the default empty set;
     * getEquipMovementHistories then returns that same object.
     */
    public void setEquipMovementHistories(Set equipMovementHistories) {
        this.equipMovementHistories = equipMovementHistories;
    }




}
