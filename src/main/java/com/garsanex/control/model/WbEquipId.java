/*
 * Three-part key of a string and two Longs for one equipment entry, whose first two parts have the
 * same types as WaybillsId; equals and hashCode use all three, so equal values act as one key in
 * hashed collections.
 */
package com.garsanex.control.model;

import java.io.Serializable;

public class WbEquipId implements Serializable {

	// Fields

	private String orgRoadmark;

	private Long waybillId;

	private Long wbEquipId;

	// Constructors

	/** default constructor */
	public WbEquipId() {
	}

	/** full constructor */
	public WbEquipId(String orgRoadmark, Long waybillId, Long wbEquipId) {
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
	 * Equal only to another WbEquipId whose three fields each match by both-null or equals; a
	 * WbEquipHstId with the same numbers is not equal because of the instanceof test.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof WbEquipId))
			return false;
		WbEquipId castOther = (WbEquipId) other;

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
	 * With all three fields null the result is 37*(37*(37*17)) = 861101, so two unset keys still
	 * hash alike and compare equal. The values must stay fixed while the key is stored in a
	 * HashMap or HashSet.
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
