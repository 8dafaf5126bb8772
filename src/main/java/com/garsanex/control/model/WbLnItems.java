/*
 * Mutable record for one lading line on a waybill, with a WbLnItemsId key, a back reference to the
 * parent Waybills, a description, a code with a one-character qualifier, an alternate code and a
 * one-character compartment; it keeps Object identity for equality, so two entries with identical
 * fields stay distinct inside a HashSet.
 */
package com.garsanex.control.model;

import java.io.Serializable;

public class WbLnItems implements Serializable {

	// Fields

	private WbLnItemsId id;
	private Waybills waybills;
	private String ladingDesc;
	private String stccCd;
	/**
	 * Boxed Character rather than char, so an absent value is null instead of a default character;
	 * unboxing a null into a char throws NullPointerException.
	 */
	private Character stccCdQual;
	private String altStccCd;
	private Character compartmentId;

	// Constructors

	/** default constructor */
	public WbLnItems() {
	}

	/** minimal constructor */
	public WbLnItems(WbLnItemsId id, Waybills waybills) {
		// Only the key and parent are set; the description, codes, qualifier and compartment all
		// start as null.
		this.id = id;
		this.waybills = waybills;
	}

	/** full constructor */
	public WbLnItems(WbLnItemsId id, Waybills waybills, String ladingDesc,
			String stccCd, Character stccCdQual, String altStccCd,
			Character compartmentId) {
		// Every value is stored as given, including null, without any checks.
		this.id = id;
		this.waybills = waybills;
		this.ladingDesc = ladingDesc;
		this.stccCd = stccCd;
		this.stccCdQual = stccCdQual;
		this.altStccCd = altStccCd;
		this.compartmentId = compartmentId;
	}

	// Property accessors

	public WbLnItemsId getId() {
		return this.id;
	}

	public void setId(WbLnItemsId id) {
		this.id = id;
	}

	public Waybills getWaybills() {
		return this.waybills;
	}

	public void setWaybills(Waybills waybills) {
		this.waybills = waybills;
	}

	public String getLadingDesc() {
		return this.ladingDesc;
	}

	public void setLadingDesc(String ladingDesc) {
		this.ladingDesc = ladingDesc;
	}

	public String getStccCd() {
		return this.stccCd;
	}

	public void setStccCd(String stccCd) {
		this.stccCd = stccCd;
	}

	public Character getStccCdQual() {
		return this.stccCdQual;
	}

	public void setStccCdQual(Character stccCdQual) {
		this.stccCdQual = stccCdQual;
	}

	public String getAltStccCd() {
		return this.altStccCd;
	}

	public void setAltStccCd(String altStccCd) {
		this.altStccCd = altStccCd;
	}

	public Character getCompartmentId() {
		return this.compartmentId;
	}

	public void setCompartmentId(Character compartmentId) {
		this.compartmentId = compartmentId;
	}

}
