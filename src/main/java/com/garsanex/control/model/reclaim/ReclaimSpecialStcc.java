/*
 * Serializable record of a special stcc entry for a roadmark and a reclaim code and subcode, held
 * in plain fields with getters and setters and no validation. It keeps the modification time both
 * as a Date and as an independent String. Because it has no equals or hashCode override, instances
 * compare by identity.
 */
package com.garsanex.control.model.reclaim;

import java.io.Serializable;
import java.util.Date;

public class ReclaimSpecialStcc implements Serializable {

	private Integer reclaimSpecialStccId;
    private String orgRoadmark;
    private String reclaimCd;
    private String reclaimSubCd;
    private String stcc;
    private Date modifiedDatetime;
    /**
     * Not derived from modifiedDatetime; each setter writes only its own field.
     */
    private String modifiedDatetime1;
    private String modifiedBy;

    public ReclaimSpecialStcc() {
    }

    /**
     * Only the id is set; the rest remain null until their setters run.
     */
    public ReclaimSpecialStcc(Integer reclaimSpecialStccId) {
       this.reclaimSpecialStccId = reclaimSpecialStccId;
    }


	public Integer getReclaimSpecialStccId() {
		return reclaimSpecialStccId;
	}

	public void setReclaimSpecialStccId(Integer reclaimSpecialStccId) {
		this.reclaimSpecialStccId = reclaimSpecialStccId;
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

	public String getStcc() {
		return stcc;
	}

	public void setStcc(String stcc) {
		this.stcc = stcc;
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
