/*
 * Serializable record of a special patron entry tied to a roadmark and a reclaim code and subcode,
 * with plain getters and setters and no validation. The modification time is kept twice, as a Date
 * and as a separate String, and nothing here keeps the two in step. Without an equals or hashCode
 * override, two instances are equal only when they are the same object.
 */
package com.garsanex.control.model.reclaim;

import java.io.Serializable;
import java.util.Date;

public class ReclaimSpecialPatron implements Serializable {

	private Integer reclaimSpecialPatronId;
    private String orgRoadmark;
    private String reclaimCd;
    private String reclaimSubCd;
    private String patronId;
    private String patronAddrType;
    private Date modifiedDatetime;
    /**
     * Separate from modifiedDatetime; setting either one leaves the other unchanged.
     */
    private String modifiedDatetime1;
    private String modifiedBy;

    public ReclaimSpecialPatron() {
    }

    /**
     * Sets only the id; every other field stays null until its setter runs.
     */
    public ReclaimSpecialPatron(Integer reclaimSpecialPatronId) {
       this.reclaimSpecialPatronId = reclaimSpecialPatronId;
    }


	public Integer getReclaimSpecialPatronId() {
		return reclaimSpecialPatronId;
	}

	public void setReclaimSpecialPatronId(Integer reclaimSpecialPatronId) {
		this.reclaimSpecialPatronId = reclaimSpecialPatronId;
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

	public String getReclaimSubCd() {
		return reclaimSubCd;
	}

	public void setReclaimSubCd(String reclaimSubCd) {
		this.reclaimSubCd = reclaimSubCd;
	}

	public String getPatronId() {
		return patronId;
	}

	public void setPatronId(String patronId) {
		this.patronId = patronId;
	}

	public String getPatronAddrType() {
		return patronAddrType;
	}

	public void setPatronAddrType(String patronAddrType) {
		this.patronAddrType = patronAddrType;
	}

	public Date getModifiedDatetime() {
		return modifiedDatetime;
	}

	public void setModifiedDatetime(Date modifiedDatetime) {
		this.modifiedDatetime = modifiedDatetime;
	}

	public String getModifiedDatetime1() {
		return modifiedDatetime1;
	}

	public void setModifiedDatetime1(String modifiedDatetime1) {
		this.modifiedDatetime1 = modifiedDatetime1;
	}

	public String getModifiedBy() {
		return modifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
	}
    
    
	
}
