/*
 * Holds one code mapping keyed by RwcId. For that key it stores an inbound reclaim code and sub
 * id, a terminal switch indicator, a car hire indicator, and an outbound reclaim code and sub id.
 * Every field is a nullable reference type. There is no equals or hashCode, so instances compare
 * by identity.
 */
package com.garsanex.control.model;

import java.io.Serializable;

public class Rwc  implements Serializable {


     private RwcId id;
     /**
      * Long here, while Reclaims and ReclaimHoursFreeId use Integer and int for their reclaim
      * code, so moving a value between them needs an explicit conversion and a null check.
      */
     private Long reclaimCd;
     private String inboundReclaimSub;
     private String terminalSwitchInd;
     /**
      * A single nullable character; unboxing it when it is null throws NullPointerException.
      */
     private Character carHireInd;
     private Integer outboundReclaimCode;
     private String outboundReclaimSub;


    public Rwc() {
    }

	
    public Rwc(RwcId id) {
        this.id = id;
    }
    /**
     * Sets only the key and the inbound code and sub id; the switch and car hire indicators and
     * both outbound fields stay null.
     */
    public Rwc(RwcId id, Long reclaimCd, String inboundReclaimSub) {
       this.id = id;
       this.reclaimCd = reclaimCd;
       this.inboundReclaimSub = inboundReclaimSub;
    }
   
    public RwcId getId() {
        return this.id;
    }
    
    public void setId(RwcId id) {
        this.id = id;
    }
    public Long getReclaimCd() {
        return this.reclaimCd;
    }
    
    public void setReclaimCd(Long reclaimCd) {
        this.reclaimCd = reclaimCd;
    }
    public String getInboundReclaimSub() {
        return this.inboundReclaimSub;
    }
    
    public void setInboundReclaimSub(String inboundReclaimSub) {
        this.inboundReclaimSub = inboundReclaimSub;
    }
    public String getTerminalSwitchInd() {
        return this.terminalSwitchInd;
    }
    
    public void setTerminalSwitchInd(String terminalSwitchInd) {
        this.terminalSwitchInd = terminalSwitchInd;
    }
    public Character getCarHireInd() {
        return this.carHireInd;
    }
    
    public void setCarHireInd(Character carHireInd) {
        this.carHireInd = carHireInd;
    }
    public Integer getOutboundReclaimCode() {
        return this.outboundReclaimCode;
    }
    
    public void setOutboundReclaimCode(Integer outboundReclaimCode) {
        this.outboundReclaimCode = outboundReclaimCode;
    }
    public String getOutboundReclaimSub() {
        return this.outboundReclaimSub;
    }
    
    public void setOutboundReclaimSub(String outboundReclaimSub) {
        this.outboundReclaimSub = outboundReclaimSub;
    }




}
