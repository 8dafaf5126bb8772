/*
 * Composite key pairing a movement id with a road mark. equals and hashCode both use the two parts
 * and treat null as a value of its own.
 */
package com.garsanex.control.model;

import java.io.Serializable;

public class EquipMovementHistoryId implements Serializable {

	private Long equipMovementId;
	private String orgRoadmark;

	public EquipMovementHistoryId() {
	}

	public EquipMovementHistoryId(Long equipMovementId, String orgRoadmark) {
		this.equipMovementId = equipMovementId;
		this.orgRoadmark = orgRoadmark;
	}

	public Long getEquipMovementId() {
		return this.equipMovementId;
	}

	public void setEquipMovementId(Long equipMovementId) {
		this.equipMovementId = equipMovementId;
	}

	public String getOrgRoadmark() {
		return this.orgRoadmark;
	}

	public void setOrgRoadmark(String orgRoadmark) {
		this.orgRoadmark = orgRoadmark;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof EquipMovementHistoryId))
			return false;
		EquipMovementHistoryId castOther = (EquipMovementHistoryId) other;

		// The == test matches two nulls or the same object. Otherwise both parts must be non-null
		// and equal, so a null part never equals a non-null one.
		return ((this.getEquipMovementId() == castOther.getEquipMovementId()) || (this.getEquipMovementId() != null && castOther.getEquipMovementId() != null && this.getEquipMovementId().equals(castOther.getEquipMovementId())))
				&& ((this.getOrgRoadmark() == castOther.getOrgRoadmark()) || (this.getOrgRoadmark() != null && castOther.getOrgRoadmark() != null && this.getOrgRoadmark().equals(castOther.getOrgRoadmark())));
	}

	public int hashCode() {
		int result = 17;

		// Example: both parts null gives 17 times 37 = 629, then 629 times 37 = 23273.
		result = 37 * result + (getEquipMovementId() == null ? 0 : this.getEquipMovementId().hashCode());
		result = 37 * result + (getOrgRoadmark() == null ? 0 : this.getOrgRoadmark().hashCode());
		return result;
	}

}
