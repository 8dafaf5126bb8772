/*
 * Pairs an org roadmark with a code string as a value identity for Rwc records. Both fields take
 * part in the null-safe equality and in the hash. The setters change those values, so an instance
 * must not be changed while it is held in a hash-based set or map.
 */
package com.garsanex.control.model;

import java.io.Serializable;

public class RwcId implements Serializable {

	// Fields

	private String orgRoadmark;
	private String rwcCd;

	// Constructors

	/** default constructor */
	public RwcId() {
	}

	/** full constructor */
	public RwcId(String orgRoadmark, String rwcCd) {
		this.orgRoadmark = orgRoadmark;
		this.rwcCd = rwcCd;
	}

	// Property accessors

	public String getOrgRoadmark() {
		return this.orgRoadmark;
	}

	public void setOrgRoadmark(String orgRoadmark) {
		this.orgRoadmark = orgRoadmark;
	}

	public String getRwcCd() {
		return this.rwcCd;
	}

	public void setRwcCd(String rwcCd) {
		this.rwcCd = rwcCd;
	}

	/**
	 * Equal only when both strings match under String.equals or are both null; any non-RwcId
	 * argument yields false.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof RwcId))
			return false;
		RwcId castOther = (RwcId) other;

		return ((this.getOrgRoadmark() == castOther.getOrgRoadmark()) || (this
				.getOrgRoadmark() != null
				&& castOther.getOrgRoadmark() != null && this.getOrgRoadmark()
				.equals(castOther.getOrgRoadmark())))
				&& ((this.getRwcCd() == castOther.getRwcCd()) || (this
						.getRwcCd() != null
						&& castOther.getRwcCd() != null && this.getRwcCd()
						.equals(castOther.getRwcCd())));
	}

	/**
	 * Both fields are folded in with the 17/37 scheme and 0 for null, so both null gives 23273,
	 * and any change to either field changes the result.
	 */
	public int hashCode() {
		int result = 17;

		result = 37
				* result
				+ (getOrgRoadmark() == null ? 0 : this.getOrgRoadmark()
						.hashCode());
		result = 37 * result
				+ (getRwcCd() == null ? 0 : this.getRwcCd().hashCode());
		return result;
	}

}
