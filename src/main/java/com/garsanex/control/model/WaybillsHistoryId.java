/*
 * Two-part key of a string and a Long whose equals and hashCode both use the two parts, letting
 * separately built instances with the same values find each other in hashed collections.
 */
package com.garsanex.control.model;

import java.io.Serializable;

public class WaybillsHistoryId implements Serializable {

	// Fields

	private String orgRoadmark;

	private Long waybillId;

	// Constructors

	/** default constructor */
	public WaybillsHistoryId() {
	}

	/** full constructor */
	public WaybillsHistoryId(String orgRoadmark, Long waybillId) {
		this.orgRoadmark = orgRoadmark;
		this.waybillId = waybillId;
	}

	// Property accessors

	public String getOrgRoadmark() {
		return this.orgRoadmark;
	}

	public void setOrgRoadmark(String orgRoadmark) {
		this.orgRoadmark = orgRoadmark;
	}

	public Long getWaybillId() {
		return this.waybillId;
	}

	public void setWaybillId(Long waybillId) {
		this.waybillId = waybillId;
	}

	/**
	 * Compares the fields pairwise, two nulls counting as a match; because of the instanceof test,
	 * a WaybillsId holding identical values is never equal to this type.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof WaybillsHistoryId))
			return false;
		WaybillsHistoryId castOther = (WaybillsHistoryId) other;

		return ((this.getOrgRoadmark() == castOther.getOrgRoadmark()) || (this
				.getOrgRoadmark() != null
				&& castOther.getOrgRoadmark() != null && this.getOrgRoadmark()
				.equals(castOther.getOrgRoadmark())))
				&& ((this.getWaybillId() == castOther.getWaybillId()) || (this
						.getWaybillId() != null
						&& castOther.getWaybillId() != null && this
						.getWaybillId().equals(castOther.getWaybillId())));
	}

	/**
	 * For orgRoadmark null and waybillId 5: 37*17 = 629, then 37*629 + 5 = 23278. Long.hashCode
	 * mixes the high and low 32 bits, so large ids still spread across buckets.
	 */
	public int hashCode() {
		int result = 17;

		result = 37
				* result
				+ (getOrgRoadmark() == null ? 0 : this.getOrgRoadmark()
						.hashCode());
		result = 37 * result
				+ (getWaybillId() == null ? 0 : this.getWaybillId().hashCode());
		return result;
	}

}
