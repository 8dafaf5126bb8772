/*
 * Holds four values (org roadmark, interchange road, a numeric reclaim code and a reclaim sub id)
 * as one value object whose equality and hash cover all four. It can be built empty and filled
 * through setters, or built in one call with the full constructor. Because equals and hashCode
 * read mutable fields, an instance placed in a hash-based set or used as a map key must not be
 * changed afterwards, or lookups will miss it.
 */
package com.garsanex.control.model;

import java.io.Serializable;

public class ReclaimHoursFreeId implements Serializable {

	// Fields

	private String orgRoadmark;
	private String interchangeRoad;
	/**
	 * Primitive int, so the default constructor leaves it at 0 rather than null, and equals
	 * compares it with == instead of a null-safe check.
	 */
	private int reclaimCd;
	private String reclaimSubId;

	// Constructors

	/** default constructor */
	public ReclaimHoursFreeId() {
	}

	/** full constructor */
	public ReclaimHoursFreeId(String orgRoadmark, String interchangeRoad,
			int reclaimCd, String reclaimSubId) {
		this.orgRoadmark = orgRoadmark;
		this.interchangeRoad = interchangeRoad;
		this.reclaimCd = reclaimCd;
		this.reclaimSubId = reclaimSubId;
	}

	// Property accessors

	public String getOrgRoadmark() {
		return this.orgRoadmark;
	}

	public void setOrgRoadmark(String orgRoadmark) {
		this.orgRoadmark = orgRoadmark;
	}

	public String getInterchangeRoad() {
		return this.interchangeRoad;
	}

	public void setInterchangeRoad(String interchangeRoad) {
		this.interchangeRoad = interchangeRoad;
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

	/**
	 * Returns true only when all four fields match; any object that is not a ReclaimHoursFreeId,
	 * including null, is unequal.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof ReclaimHoursFreeId))
			return false;
		ReclaimHoursFreeId castOther = (ReclaimHoursFreeId) other;

		// Each String field is compared null-safely: both null counts as a match, exactly one null
		// is a mismatch, and otherwise String.equals decides.
		return ((this.getOrgRoadmark() == castOther.getOrgRoadmark()) || (this
				.getOrgRoadmark() != null
				&& castOther.getOrgRoadmark() != null && this.getOrgRoadmark()
				.equals(castOther.getOrgRoadmark())))
				&& ((this.getInterchangeRoad() == castOther
						.getInterchangeRoad()) || (this.getInterchangeRoad() != null
						&& castOther.getInterchangeRoad() != null && this
						.getInterchangeRoad().equals(
								castOther.getInterchangeRoad())))
				&& (this.getReclaimCd() == castOther.getReclaimCd())
				&& ((this.getReclaimSubId() == castOther.getReclaimSubId()) || (this
						.getReclaimSubId() != null
						&& castOther.getReclaimSubId() != null && this
						.getReclaimSubId().equals(castOther.getReclaimSubId())));
	}

	/**
	 * Folds each field into the result as 37 * result + fieldHash, with 0 for a null String. With
	 * every String null and reclaimCd 5, the steps give 629, 23273, 861106 and then 31860922.
	 */
	public int hashCode() {
		int result = 17;

		result = 37
				* result
				+ (getOrgRoadmark() == null ? 0 : this.getOrgRoadmark()
						.hashCode());
		result = 37
				* result
				+ (getInterchangeRoad() == null ? 0 : this.getInterchangeRoad()
						.hashCode());
		// The int code is added as-is, so codes that differ by one give results that differ by a
		// multiple of 37.
		result = 37 * result + this.getReclaimCd();
		result = 37
				* result
				+ (getReclaimSubId() == null ? 0 : this.getReclaimSubId()
						.hashCode());
		return result;
	}

}
