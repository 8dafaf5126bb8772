/*
 * Serves as a two-part key of a String and a BigDecimal, with equality and hashing over both
 * parts. Both parts can be changed through setters.
 */
package com.garsanex.control.model;

import java.math.BigDecimal;

public class YardSwitchAssignmentId implements java.io.Serializable {

	private String orgRoadmark;
	private BigDecimal ruleId;

	public YardSwitchAssignmentId() {
	}

	public YardSwitchAssignmentId(String orgRoadmark, BigDecimal ruleId) {
		super();
		this.orgRoadmark = orgRoadmark;
		this.ruleId = ruleId;
	}

	public String getOrgRoadmark() {
		return this.orgRoadmark;
	}

	public void setOrgRoadmark(String orgRoadmark) {
		this.orgRoadmark = orgRoadmark;
	}

	public BigDecimal getRuleId() {
		return this.ruleId;
	}

	public void setRuleId(BigDecimal ruleId) {
		this.ruleId = ruleId;
	}

	/**
	 * Null-safe on each part. BigDecimal.equals also compares scale, so keys whose ruleId values
	 * are 1.0 and 1.00 are not equal.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof YardSwitchAssignmentId))
			return false;
		YardSwitchAssignmentId castOther = (YardSwitchAssignmentId) other;

		return ((this.getOrgRoadmark() == castOther.getOrgRoadmark()) || (this
				.getOrgRoadmark() != null
				&& castOther.getOrgRoadmark() != null && this.getOrgRoadmark()
				.equals(castOther.getOrgRoadmark())))
				&& ((this.getRuleId() == castOther.getRuleId()) || (this
						.getRuleId() != null
						&& castOther.getRuleId() != null && this.getRuleId()
						.equals(castOther.getRuleId())));
	}

	/**
	 * Computes 37 * (37 * 17 + String hash) + BigDecimal hash, with null counted as 0, which gives
	 * 23273 when both parts are null.
	 */
	public int hashCode() {
		int result = 17;

		result = 37
				* result
				+ (getOrgRoadmark() == null ? 0 : this.getOrgRoadmark()
						.hashCode());
		result = 37 * result
				+ (getRuleId() == null ? 0 : this.getRuleId().hashCode());
		return result;
	}

}
