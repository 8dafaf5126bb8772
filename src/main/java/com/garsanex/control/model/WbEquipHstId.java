/*
 * Three-part key of a string and two Longs whose equals and hashCode use all three; it matches
 * WbEquipId field for field but is a distinct type, so the instanceof check keeps keys of the two
 * classes from comparing equal.
 */
package com.garsanex.control.model;

import java.io.Serializable;

public class WbEquipHstId implements Serializable {

	// Fields

	private String orgRoadmark;

	private Long waybillId;

	private Long wbEquipId;

	// Constructors

	/** default constructor */
	public WbEquipHstId() {
	}

	/** full constructor */
	public WbEquipHstId(String orgRoadmark, Long waybillId, Long wbEquipId) {
		this.orgRoadmark = orgRoadmark;
		this.waybillId = waybillId;
		this.wbEquipId = wbEquipId;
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

	public Long getWbEquipId() {
		return this.wbEquipId;
	}

	public void setWbEquipId(Long wbEquipId) {
		this.wbEquipId = wbEquipId;
	}

	/**
	 * The three field tests are joined with &&, so the first mismatch ends the comparison; each
	 * test treats two nulls as a match and a single null as a mismatch.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof WbEquipHstId))
			return false;
		WbEquipHstId castOther = (WbEquipHstId) other;

		return ((this.getOrgRoadmark() == castOther.getOrgRoadmark()) || (this
				.getOrgRoadmark() != null
				&& castOther.getOrgRoadmark() != null && this.getOrgRoadmark()
				.equals(castOther.getOrgRoadmark())))
				&& ((this.getWaybillId() == castOther.getWaybillId()) || (this
						.getWaybillId() != null
						&& castOther.getWaybillId() != null && this
						.getWaybillId().equals(castOther.getWaybillId())))
				&& ((this.getWbEquipId() == castOther.getWbEquipId()) || (this
						.getWbEquipId() != null
						&& castOther.getWbEquipId() != null && this
						.getWbEquipId().equals(castOther.getWbEquipId())));
	}

	/**
	 * orgRoadmark null, waybillId 5, wbEquipId 2 gives 629, then 37*629 + 5 = 23278, then 37*23278
	 * + 2 = 861288. Field order matters: swapping the two Long values gives 861180 instead.
	 */
	public int hashCode() {
		int result = 17;

		result = 37
				* result
				+ (getOrgRoadmark() == null ? 0 : this.getOrgRoadmark()
						.hashCode());
		result = 37 * result
				+ (getWaybillId() == null ? 0 : this.getWaybillId().hashCode());
		result = 37 * result
				+ (getWbEquipId() == null ? 0 : this.getWbEquipId().hashCode());
		return result;
	}

}
