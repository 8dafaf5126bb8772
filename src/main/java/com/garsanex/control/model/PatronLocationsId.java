/*
 * Composite key of three strings whose equality and hash depend on field values, not identity.
 * equals treats two nulls in the same field as a match. hashCode folds in each field with a 17/37
 * scheme and uses 0 for null, so equal keys hash alike.
 */
package com.garsanex.control.model;

import java.io.Serializable;

public class PatronLocationsId implements Serializable {

	private String orgRoadmark;
	private String patronId;
	private String addrType;

	public PatronLocationsId() {
	}

	public PatronLocationsId(String orgRoadmark, String patronId, String addrType) {
		this.orgRoadmark = orgRoadmark;
		this.patronId = patronId;
		this.addrType = addrType;
	}

	public String getOrgRoadmark() {
		return this.orgRoadmark;
	}

	public void setOrgRoadmark(String orgRoadmark) {
		this.orgRoadmark = orgRoadmark;
	}

	public String getPatronId() {
		return this.patronId;
	}

	public void setPatronId(String patronId) {
		this.patronId = patronId;
	}

	public String getAddrType() {
		return this.addrType;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof PatronLocationsId))
			return false;
		PatronLocationsId castOther = (PatronLocationsId) other;

		// A field matches when both sides hold the same reference (which covers both being null)
		// or both are non-null and equal. One null against a non-null fails.
		return ((this.getOrgRoadmark() == castOther.getOrgRoadmark()) || (this
				.getOrgRoadmark() != null
				&& castOther.getOrgRoadmark() != null && this.getOrgRoadmark()
				.equals(castOther.getOrgRoadmark())))
				&& ((this.getPatronId() == castOther.getPatronId()) || (this
						.getPatronId() != null
						&& castOther.getPatronId() != null && this
						.getPatronId().equals(castOther.getPatronId())))
				&& ((this.getAddrType() == castOther.getAddrType()) || (this
						.getAddrType() != null
						&& castOther.getAddrType() != null && this
						.getAddrType().equals(castOther.getAddrType())));
	}

	/**
	 * With all three fields null the hash runs 17 -> 629 -> 23273 -> 861101. The fields are
	 * mutable, so changing one after the key is placed in a hash set or map changes its hash, and
	 * the entry can no longer be found.
	 */
	public int hashCode() {
		int result = 17;

		result = 37
				* result
				+ (getOrgRoadmark() == null ? 0 : this.getOrgRoadmark()
						.hashCode());
		result = 37 * result
				+ (getPatronId() == null ? 0 : this.getPatronId().hashCode());
		result = 37 * result
				+ (getAddrType() == null ? 0 : this.getAddrType().hashCode());
		return result;
	}

}
