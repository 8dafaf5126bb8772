/*
 * Two-part key of a string and a Long whose equality and hash use both parts; it has the same
 * fields and logic as WaybillsHistoryId but is a separate type, so keys of the two classes never
 * compare equal.
 */
package com.garsanex.control.model;

import java.io.Serializable;

public class WaybillsId implements Serializable {

	// Fields

	private String orgRoadmark;

	private Long waybillId;

	// Constructors

	/** default constructor */
	public WaybillsId() {
	}

	/** full constructor */
	public WaybillsId(String orgRoadmark, Long waybillId) {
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
	 * Long values go through equals after the reference test, so two distinct Long objects holding
	 * the same number still match; == alone would fail for values outside the small boxed-value
	 * cache.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof WaybillsId))
			return false;
		WaybillsId castOther = (WaybillsId) other;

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
	 * With both fields null the result is 37*(37*17) = 23273. Neither field may change while the
	 * key is stored in a hashed collection, or the entry is lost under its old hash.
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
