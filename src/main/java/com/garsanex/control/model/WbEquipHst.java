/*
 * History counterpart of WbEquip, linked to a WaybillsHistory parent instead of Waybills, with the
 * same type code and initial/number fields and identity equality; it has no two-argument
 * constructor, so callers use either the empty constructor with setters or the five-argument one.
 */
package com.garsanex.control.model;

import java.io.Serializable;

public class WbEquipHst implements Serializable {

	// Fields

	private WbEquipId id;

	/**
	 * Setting this does not change the waybill values held in the id; the two are assigned
	 * independently.
	 */
	private WaybillsHistory waybillsHistory;

	private String xrefTypeCd;

	private String equipInitial;

	private String equipNum;

	// Constructors

	/** default constructor */
	public WbEquipHst() {
	}

	/** full constructor */
	public WbEquipHst(WbEquipId id, WaybillsHistory waybillsHistory,
			String xrefTypeCd, String equipInitial, String equipNum) {
		this.id = id;
		this.waybillsHistory = waybillsHistory;
		this.xrefTypeCd = xrefTypeCd;
		this.equipInitial = equipInitial;
		this.equipNum = equipNum;
	}

	// Property accessors

	public WbEquipId getId() {
		return this.id;
	}

	public void setId(WbEquipId id) {
		this.id = id;
	}

	public WaybillsHistory getWaybillsHistory() {
		return this.waybillsHistory;
	}

	public void setWaybillsHistory(WaybillsHistory waybillsHistory) {
		this.waybillsHistory = waybillsHistory;
	}

	public String getXrefTypeCd() {
		return this.xrefTypeCd;
	}

	public void setXrefTypeCd(String xrefTypeCd) {
		this.xrefTypeCd = xrefTypeCd;
	}

	public String getEquipInitial() {
		return this.equipInitial;
	}

	public void setEquipInitial(String equipInitial) {
		this.equipInitial = equipInitial;
	}

	public String getEquipNum() {
		return this.equipNum;
	}

	public void setEquipNum(String equipNum) {
		this.equipNum = equipNum;
	}

}
