/*
 * Reclaim code record keyed by a ReclaimCodesId. It holds a type byte, free hours on reloads, a
 * description, carhire amount and hours as BigDecimal, and audit fields. Accessors read and write
 * fields directly without checks.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * equals is not overridden here, so records compare by reference. To match by key, compare getId()
 * values.
 */
public class ReclaimCodes implements Serializable {

	private ReclaimCodesId id;
	/**
	 * Byte and Short wrappers allow null for missing values. Any value set must fit -128..127 for
	 * the Byte and -32768..32767 for the Short.
	 */
	private Byte reclaimType;
	private Short hoursFreeOnReloads;
	private String cdDesc;
	/**
	 * BigDecimal keeps the exact decimal value. Its equals also compares scale, so 1.0 and 1.00
	 * are unequal when compared that way.
	 */
	private BigDecimal carhireAmt;
	private BigDecimal carhireHours;
	private String modBy;
	private Date modDtm;

	public ReclaimCodes() {
	}

	public ReclaimCodes(ReclaimCodesId id) {
		this.id = id;
	}

	public ReclaimCodes(ReclaimCodesId id, Byte reclaimType,
			Short hoursFreeOnReloads, String cdDesc, BigDecimal carhireAmt,
			BigDecimal carhireHours, String modBy, Date modDtm) {
		this.id = id;
		this.reclaimType = reclaimType;
		this.hoursFreeOnReloads = hoursFreeOnReloads;
		this.cdDesc = cdDesc;
		this.carhireAmt = carhireAmt;
		this.carhireHours = carhireHours;
		this.modBy = modBy;
		this.modDtm = modDtm;
	}

	public ReclaimCodesId getId() {
		return this.id;
	}

	public void setId(ReclaimCodesId id) {
		this.id = id;
	}

	public Byte getReclaimType() {
		return this.reclaimType;
	}

	public void setReclaimType(Byte reclaimType) {
		this.reclaimType = reclaimType;
	}

	public Short getHoursFreeOnReloads() {
		return this.hoursFreeOnReloads;
	}

	public void setHoursFreeOnReloads(Short hoursFreeOnReloads) {
		this.hoursFreeOnReloads = hoursFreeOnReloads;
	}

	public String getCdDesc() {
		return this.cdDesc;
	}

	public void setCdDesc(String cdDesc) {
		this.cdDesc = cdDesc;
	}

	public BigDecimal getCarhireAmt() {
		return this.carhireAmt;
	}

	public void setCarhireAmt(BigDecimal carhireAmt) {
		this.carhireAmt = carhireAmt;
	}

	public BigDecimal getCarhireHours() {
		return this.carhireHours;
	}

	public void setCarhireHours(BigDecimal carhireHours) {
		this.carhireHours = carhireHours;
	}

	public String getModBy() {
		return this.modBy;
	}

	public void setModBy(String modBy) {
		this.modBy = modBy;
	}

	public Date getModDtm() {
		return this.modDtm;
	}

	public void setModDtm(Date modDtm) {
		this.modDtm = modDtm;
	}

}
