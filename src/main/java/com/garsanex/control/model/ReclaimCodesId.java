/*
 * Composite key of an org roadmark string, an int reclaim code and a sub-id string. Its equals and
 * hashCode are value-based, so equal keys match in hash collections.
 */
package com.garsanex.control.model;

import java.io.Serializable;

public class ReclaimCodesId implements Serializable {

	private String orgRoadmark;
	/**
	 * Primitive int, so it is 0 after the no-arg constructor and is compared with == in equals.
	 */
	private int reclaimCd;
	private String reclaimSubId;

	public ReclaimCodesId() {
	}

	public ReclaimCodesId(String orgRoadmark, int reclaimCd, String reclaimSubId) {
		this.orgRoadmark = orgRoadmark;
		this.reclaimCd = reclaimCd;
		this.reclaimSubId = reclaimSubId;
	}

	public String getOrgRoadmark() {
		return this.orgRoadmark;
	}

	public void setOrgRoadmark(String orgRoadmark) {
		this.orgRoadmark = orgRoadmark;
	}

	public int getReclaimCd() {
		return this.reclaimCd;
	}

	public void setReclaimCd(int reclaimCd) {
		this.reclaimCd = reclaimCd;
	}

	public String getReclaimSubId() {
		return this.reclaimSubId;
	}

	public void setReclaimSubId(String reclaimSubId) {
		this.reclaimSubId = reclaimSubId;
	}

	public boolean equals(Object other) {
		if ((this == other)) {
			return true;
		}
		if ((other == null)) {
			return false;
		}
		if (!(other instanceof ReclaimCodesId)) {
			return false;
		}
		ReclaimCodesId castOther = (ReclaimCodesId) other;

		// The strings match when both are null or both are equal, and the int code must also be
		// identical.
		return ((this.getOrgRoadmark() == castOther.getOrgRoadmark()) || (this
				.getOrgRoadmark() != null
				&& castOther.getOrgRoadmark() != null && this.getOrgRoadmark()
				.equals(castOther.getOrgRoadmark())))
				&& (this.getReclaimCd() == castOther.getReclaimCd())
				&& ((this.getReclaimSubId() == castOther.getReclaimSubId()) || (this
						.getReclaimSubId() != null
						&& castOther.getReclaimSubId() != null && this
						.getReclaimSubId()
						.equals(castOther.getReclaimSubId())));
	}

	public int hashCode() {
		int result = 17;

		result = 37
				* result
				+ (getOrgRoadmark() == null ? 0 : this.getOrgRoadmark()
						.hashCode());
		// The int is added directly. Example with both strings null and reclaimCd 5: 17 -> 629 ->
		// 23278 -> 861286. Overflow simply wraps.
		result = 37 * result + this.getReclaimCd();
		result = 37
				* result
				+ (getReclaimSubId() == null ? 0 : this.getReclaimSubId()
						.hashCode());
		return result;
	}

}
