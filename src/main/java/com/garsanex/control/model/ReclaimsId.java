/*
 * Pairs an org roadmark string with a BigDecimal reclaim id as the value identity of a reclaim
 * record. Equality and hash both use the two fields. Since both are settable, an instance must not
 * change while it sits in a hash-based collection.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class ReclaimsId implements Serializable {

	// Fields

	private String orgRoadmark;
	/**
	 * BigDecimal equality counts scale, so 1.0 and 1.00 are different ids here.
	 */
	private BigDecimal reclaimId;

	// Constructors

	/** default constructor */
	public ReclaimsId() {
	}

	/** full constructor */
	public ReclaimsId(String orgRoadmark, BigDecimal reclaimId) {
		this.orgRoadmark = orgRoadmark;
		this.reclaimId = reclaimId;
	}

	// Property accessors

	public String getOrgRoadmark() {
		return this.orgRoadmark;
	}

	public void setOrgRoadmark(String orgRoadmark) {
		this.orgRoadmark = orgRoadmark;
	}

	public BigDecimal getReclaimId() {
		return this.reclaimId;
	}

	public void setReclaimId(BigDecimal reclaimId) {
		this.reclaimId = reclaimId;
	}

	/**
	 * Uses null-safe field comparison, so two empty ids (both fields null) are equal, while one
	 * null and one non-null field never match.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof ReclaimsId))
			return false;
		ReclaimsId castOther = (ReclaimsId) other;

		return ((this.getOrgRoadmark() == castOther.getOrgRoadmark()) || (this
				.getOrgRoadmark() != null
				&& castOther.getOrgRoadmark() != null && this.getOrgRoadmark()
				.equals(castOther.getOrgRoadmark())))
				&& ((this.getReclaimId() == castOther.getReclaimId()) || (this
						.getReclaimId() != null
						&& castOther.getReclaimId() != null && this
						.getReclaimId().equals(castOther.getReclaimId())));
	}

	/**
	 * Same 17/37 fold as the other id classes. With both fields null it returns 37 * 629 = 23273.
	 */
	public int hashCode() {
		int result = 17;

		result = 37
				* result
				+ (getOrgRoadmark() == null ? 0 : this.getOrgRoadmark()
						.hashCode());
		result = 37 * result
				+ (getReclaimId() == null ? 0 : this.getReclaimId().hashCode());
		return result;
	}

}
