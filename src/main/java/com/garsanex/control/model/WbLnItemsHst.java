/*
 * History counterpart of WbLnItems, keyed by WbLnItemsHstId and pointing at a WaybillsHistory
 * parent, with the same description, code, qualifier, alternate code and compartment fields;
 * equality is Object identity, so a hashed set of these holds one entry per instance regardless of
 * field values.
 */
package com.garsanex.control.model;

import java.io.Serializable;

public class WbLnItemsHst implements Serializable {

	// Fields

	private WbLnItemsHstId id;

	/**
	 * Changing this parent reference does not touch the values held in the id; the two are set
	 * independently.
	 */
	private WaybillsHistory waybillsHistory;

	private String ladingDesc;

	private String stccCd;

	/**
	 * Like compartmentId, a boxed Character so null can mean unset; reading it into a char
	 * variable while null throws NullPointerException.
	 */
	private Character stccCdQual;

	private String altStccCd;

	private Character compartmentId;

	// Constructors

	/** default constructor */
	public WbLnItemsHst() {
	}

	/** minimal constructor */
	public WbLnItemsHst(WbLnItemsHstId id, WaybillsHistory waybillsHistory) {
		// Leaves the five descriptive fields null until their setters run.
		this.id = id;
		this.waybillsHistory = waybillsHistory;
	}

	/** full constructor */
	public WbLnItemsHst(WbLnItemsHstId id, WaybillsHistory waybillsHistory,
			String ladingDesc, String stccCd, Character stccCdQual,
			String altStccCd, Character compartmentId) {
		this.id = id;
		this.waybillsHistory = waybillsHistory;
		this.ladingDesc = ladingDesc;
		this.stccCd = stccCd;
		this.stccCdQual = stccCdQual;
		this.altStccCd = altStccCd;
		this.compartmentId = compartmentId;
	}

	// Property accessors

	public WbLnItemsHstId getId() {
		return this.id;
	}

	public void setId(WbLnItemsHstId id) {
		this.id = id;
	}

	public WaybillsHistory getWaybillsHistory() {
		return this.waybillsHistory;
	}

	public void setWaybillsHistory(WaybillsHistory waybillsHistory) {
		this.waybillsHistory = waybillsHistory;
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
