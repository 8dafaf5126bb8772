/*
 * Holds one reclaim record: a ReclaimsId identity plus equipment, reclaim-code, pool and audit
 * fields, each exposed through a getter and setter. It defines no equals or hashCode of its own,
 * so two instances compare by reference; value equality lives only in ReclaimsId. Every field is a
 * reference or wrapper type, so the no-argument and id-only constructors leave the remaining
 * fields null.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.util.Date;

public class Reclaims  implements Serializable {


     /**
      * Composite identity; its equals and hashCode, not this class's, decide whether two records
      * refer to the same reclaim.
      */
     private ReclaimsId id;
     private String equipInitial;
     private String equipNum;
     /**
      * Wrapper Character fields may be null; unboxing a null into a char throws
      * NullPointerException.
      */
     private Character inOutCd;
     private Character loadOrEmpty;
     private String equipDescCd;
     /**
      * Integer here, unlike the primitive int in ReclaimHoursFreeId. Copying a null value into an
      * int field unboxes it and throws NullPointerException, so check for null before mapping
      * between the two.
      */
     private Integer reclaimCd;
     private String reclaimSubId;
     private String wbtCd;
     private Integer umlerPoolNum;
     private String toEquipNum;
     private String comments;
     private String modBy;
     private Date modDtm;


    public Reclaims() {
    }

	
    /**
     * Sets only the identity; every other field stays null until its setter is called.
     */
    public Reclaims(ReclaimsId id) {
        this.id = id;
    }
    /**
     * Stores each argument by plain assignment, so modDtm refers to the caller's Date object, and
     * later changes to that Date show through getModDtm.
     */
    public Reclaims(ReclaimsId id, String equipInitial, String equipNum, Character inOutCd, Character loadOrEmpty, String equipDescCd, Integer reclaimCd, String reclaimSubId, String wbtCd, Integer umlerPoolNum, String toEquipNum, String comments, String modBy, Date modDtm) {
       this.id = id;
       this.equipInitial = equipInitial;
       this.equipNum = equipNum;
       this.inOutCd = inOutCd;
       this.loadOrEmpty = loadOrEmpty;
       this.equipDescCd = equipDescCd;
       this.reclaimCd = reclaimCd;
       this.reclaimSubId = reclaimSubId;
       this.wbtCd = wbtCd;
       this.umlerPoolNum = umlerPoolNum;
       this.toEquipNum = toEquipNum;
       this.comments = comments;
       this.modBy = modBy;
       this.modDtm = modDtm;
    }
   
    public ReclaimsId getId() {
        return this.id;
    }
    
    public void setId(ReclaimsId id) {
        this.id = id;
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
    public Character getInOutCd() {
        return this.inOutCd;
    }
    
    public void setInOutCd(Character inOutCd) {
        this.inOutCd = inOutCd;
    }
    public Character getLoadOrEmpty() {
        return this.loadOrEmpty;
    }
    
    public void setLoadOrEmpty(Character loadOrEmpty) {
        this.loadOrEmpty = loadOrEmpty;
    }
    public String getEquipDescCd() {
        return this.equipDescCd;
    }
    
    public void setEquipDescCd(String equipDescCd) {
        this.equipDescCd = equipDescCd;
    }
    public Integer getReclaimCd() {
        return this.reclaimCd;
    }
    
    public void setReclaimCd(Integer reclaimCd) {
        this.reclaimCd = reclaimCd;
    }
    public String getReclaimSubId() {
        return this.reclaimSubId;
    }
    
    public void setReclaimSubId(String reclaimSubId) {
        this.reclaimSubId = reclaimSubId;
    }
    public String getWbtCd() {
        return this.wbtCd;
    }
    
    public void setWbtCd(String wbtCd) {
        this.wbtCd = wbtCd;
    }
    public Integer getUmlerPoolNum() {
        return this.umlerPoolNum;
    }
    
    public void setUmlerPoolNum(Integer umlerPoolNum) {
        this.umlerPoolNum = umlerPoolNum;
    }
    public String getToEquipNum() {
        return this.toEquipNum;
    }
    
    public void setToEquipNum(String toEquipNum) {
        this.toEquipNum = toEquipNum;
    }
    public String getComments() {
        return this.comments;
    }
    
    public void setComments(String comments) {
        this.comments = comments;
    }
    public String getModBy() {
        return this.modBy;
    }
    
    public void setModBy(String modBy) {
        this.modBy = modBy;
    }
    /**
     * Returns the stored Date reference itself, so a caller that mutates it changes this record's
     * value.
     */
    public Date getModDtm() {
        return this.modDtm;
    }
    
    public void setModDtm(Date modDtm) {
        this.modDtm = modDtm;
    }




}
