/*
 * Pairs an org roadmark with a station code string as the value identity of a station. Both fields
 * take part in the null-safe equality and in the hash. The setters change those values, so an
 * instance must not be mutated while it is stored in a hash-based collection.
 */
package com.garsanex.control.model;

import java.io.Serializable;

public class StationsId implements Serializable {

	// Fields

	private String orgRoadmark;
	private String fsac;

	// Constructors

	/** default constructor */
	public StationsId() {
	}

	/** full constructor */
	public StationsId(String orgRoadmark, String fsac) {
		this.orgRoadmark = orgRoadmark;
		this.fsac = fsac;
	}

	// Property accessors

	public String getOrgRoadmark() {
		return this.orgRoadmark;
	}

	public void setOrgRoadmark(String orgRoadmark) {
		this.orgRoadmark = orgRoadmark;
	}

	public String getFsac() {
		return this.fsac;
	}

	public void setFsac(String fsac) {
		this.fsac = fsac;
	}

	/**
	 * True only when both fields match, with both-null counting as a match; a null or foreign-type
	 * argument gives false.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof StationsId))
			return false;
		StationsId castOther = (StationsId) other;

		return ((this.getOrgRoadmark() == castOther.getOrgRoadmark()) || (this
				.getOrgRoadmark() != null
				&& castOther.getOrgRoadmark() != null && this.getOrgRoadmark()
				.equals(castOther.getOrgRoadmark())))
				&& ((this.getFsac() == castOther.getFsac()) || (this.getFsac() != null
						&& castOther.getFsac() != null && this.getFsac()
						.equals(castOther.getFsac())));
	}

	/**
	 * Uses the same 17/37 fold as RwcId, so a roadmark and code pair hashes the same in either
	 * class, and both null gives 23273.
	 */
	public int hashCode() {
		int result = 17;

		result = 37
				* result
				+ (getOrgRoadmark() == null ? 0 : this.getOrgRoadmark()
						.hashCode());
		result = 37 * result
				+ (getFsac() == null ? 0 : this.getFsac().hashCode());
		return result;
	}

}
