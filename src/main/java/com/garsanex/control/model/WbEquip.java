/*
 * Mutable record for one equipment entry on a waybill, holding a WbEquipId key, a back reference
 * to its Waybills parent, a type code and an initial/number pair; equals and hashCode are not
 * overridden, so equality is Object identity.
 */
package com.garsanex.control.model;

import java.io.Serializable;

public class WbEquip implements Serializable {

	// Fields

	private WbEquipId id;

	/**
	 * Points at the parent waybill, while WbEquipId carries the waybill's key values separately;
	 * setting one does not update the other.
	 */
	private Waybills waybills;

	private String xrefTypeCd;

	private String equipInitial;

	private String equipNum;

	// Constructors

	/** default constructor */
	public WbEquip() {
	}

	/** minimal constructor */
	public WbEquip(WbEquipId id, Waybills waybills) {
		// Only the key and parent are set; the type code, initial and number stay null.
		this.id = id;
		this.waybills = waybills;
	}

	/** full constructor */
	public WbEquip(WbEquipId id, Waybills waybills, String xrefTypeCd,
			String equipInitial, String equipNum) {
		this.id = id;
		this.waybills = waybills;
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

	public Waybills getWaybills() {
		return this.waybills;
	}

	public void setWaybills(Waybills waybills) {
		this.waybills = waybills;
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
