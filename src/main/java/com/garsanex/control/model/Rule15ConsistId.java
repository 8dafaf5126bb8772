/*
 * Pairs an org roadmark string with a Long id as the value identity of a consist record. Equality
 * compares both fields null-safely, but the hash uses only the roadmark. Both fields are mutable,
 * so an instance must not change while stored in a hash-based collection.
 */
package com.garsanex.control.model;

import java.io.Serializable;

public class Rule15ConsistId implements Serializable {

	// Fields

	private String orgRoadmark;
	/**
	 * Wrapper Long, so it can be null; equality uses Long.equals, not ==, when both values are
	 * present.
	 */
	private Long rule15Id;

	// Constructors

	/** default constructor */
	public Rule15ConsistId() {
	}

	/** full constructor */
	public Rule15ConsistId(String orgRoadmark, Long rule15Id) {
		this.orgRoadmark = orgRoadmark;
		this.rule15Id = rule15Id;
	}

	// Property accessors

	public String getOrgRoadmark() {
		return this.orgRoadmark;
	}

	public void setOrgRoadmark(String orgRoadmark) {
		this.orgRoadmark = orgRoadmark;
	}

	public Long getRule15Id() {
		return this.rule15Id;
	}

	public void setRule15Id(Long rule15Id) {
		this.rule15Id = rule15Id;
	}

	/**
	 * Returns true only when roadmark and id both match, treating two nulls as a match for either
	 * field.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof Rule15ConsistId))
			return false;
		Rule15ConsistId castOther = (Rule15ConsistId) other;

		return ((this.getOrgRoadmark() == castOther.getOrgRoadmark()) || (this
				.getOrgRoadmark() != null
				&& castOther.getOrgRoadmark() != null && this.getOrgRoadmark()
				.equals(castOther.getOrgRoadmark())))
				&& ((this.getRule15Id() == castOther.getRule15Id()) || (this
						.getRule15Id() != null
						&& castOther.getRule15Id() != null && this
						.getRule15Id().equals(castOther.getRule15Id())));
	}

	/**
	 * Only orgRoadmark feeds the hash; ids that share a roadmark but differ in rule15Id get the
	 * same hash yet stay unequal. With a null roadmark the result is 37 * 17 = 629.
	 */
	public int hashCode() {
		int result = 17;

		result = 37
				* result
				+ (getOrgRoadmark() == null ? 0 : this.getOrgRoadmark()
						.hashCode());
		return result;
	}

}
