/*
 * Three-part key of a string and two BigDecimal numbers whose equals and hashCode use all three;
 * unlike the other key classes here, its numeric parts are BigDecimal rather than Long.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class WbLnItemsHstId implements Serializable {

	// Fields

	private String orgRoadmark;

	/**
	 * BigDecimal carries a scale as well as a value, and both take part in this key's equality and
	 * hash.
	 */
	private BigDecimal waybillId;

	private BigDecimal wbLnItemId;

	// Constructors

	/** default constructor */
	public WbLnItemsHstId() {
	}

	/** full constructor */
	public WbLnItemsHstId(String orgRoadmark, BigDecimal waybillId,
			BigDecimal wbLnItemId) {
		this.orgRoadmark = orgRoadmark;
		this.waybillId = waybillId;
		this.wbLnItemId = wbLnItemId;
	}

	// Property accessors

	public String getOrgRoadmark() {
		return this.orgRoadmark;
	}

	public void setOrgRoadmark(String orgRoadmark) {
		this.orgRoadmark = orgRoadmark;
	}

	public BigDecimal getWaybillId() {
		return this.waybillId;
	}

	public void setWaybillId(BigDecimal waybillId) {
		this.waybillId = waybillId;
	}

	public BigDecimal getWbLnItemId() {
		return this.wbLnItemId;
	}

	public void setWbLnItemId(BigDecimal wbLnItemId) {
		this.wbLnItemId = wbLnItemId;
	}

	/**
	 * BigDecimal.equals also compares scale, so a key built with 5 does not equal one built with
	 * 5.0 even though the numbers agree. Each field still matches when both sides are null.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof WbLnItemsHstId))
			return false;
		WbLnItemsHstId castOther = (WbLnItemsHstId) other;

		return ((this.getOrgRoadmark() == castOther.getOrgRoadmark()) || (this
				.getOrgRoadmark() != null
				&& castOther.getOrgRoadmark() != null && this.getOrgRoadmark()
				.equals(castOther.getOrgRoadmark())))
				&& ((this.getWaybillId() == castOther.getWaybillId()) || (this
						.getWaybillId() != null
						&& castOther.getWaybillId() != null && this
						.getWaybillId().equals(castOther.getWaybillId())))
				&& ((this.getWbLnItemId() == castOther.getWbLnItemId()) || (this
						.getWbLnItemId() != null
						&& castOther.getWbLnItemId() != null && this
						.getWbLnItemId().equals(castOther.getWbLnItemId())));
	}

	/**
	 * BigDecimal.hashCode also depends on scale, keeping it consistent with equals; fields are
	 * combined from seed 17 with multiplier 37 in declaration order, a null counting as 0.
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
				+ (getWbLnItemId() == null ? 0 : this.getWbLnItemId()
						.hashCode());
		return result;
	}

}
