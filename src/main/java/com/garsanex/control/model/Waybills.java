/*
 * Mutable record with a composite WaybillsId key, a number, a code, a linked Rwc and a set of line
 * items; it keeps Object's equals and hashCode, so two instances are equal only when they are the
 * same object.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class Waybills implements Serializable {

	// Fields

	private WaybillsId id;

	private String wbNum;

	private String rwcCd;

	/**
	 * Starts as an empty raw HashSet, so getWbLnItemses returns a usable set until a setter or the
	 * full constructor replaces it, possibly with null.
	 */
	private Set wbLnItemses = new HashSet(0);

	private Rwc rwc;

	private String onlinePatronId;
	
	private Set wbEquips = new HashSet(0);

	// Constructors

	/** default constructor */
	public Waybills() {
	}

	/** minimal constructor */
	public Waybills(WaybillsId id) {
		this.id = id;
	}

	/** full constructor */
	public Waybills(WaybillsId id, String wbNum, String rwcCd,
			Set wbLnItemses, Rwc rwc) {
		// onlinePatronId is not a parameter here and stays null until setOnlinePatronId is called.
		this.id = id;
		this.wbNum = wbNum;
		this.rwcCd = rwcCd;
		this.wbLnItemses = wbLnItemses;
		this.rwc = rwc;
	}

	// Property accessors

	public WaybillsId getId() {
		return this.id;
	}

	public void setId(WaybillsId id) {
		this.id = id;
	}

	public String getWbNum() {
		return this.wbNum;
	}

	public void setWbNum(String wbNum) {
		this.wbNum = wbNum;
	}

	public String getRwcCd() {
		return this.rwcCd;
	}

	public void setRwcCd(String rwcCd) {
		this.rwcCd = rwcCd;
	}

	public Set getWbLnItemses() {
		return this.wbLnItemses;
	}

	public void setWbLnItemses(Set wbLnItemses) {
		this.wbLnItemses = wbLnItemses;
	}

	public Rwc getRwc() {
		return this.rwc;
	}

	public void setRwc(Rwc rwc) {
		this.rwc = rwc;
	}

	public String getOnlinePatronId() {
		return onlinePatronId;
	}

	public void setOnlinePatronId(String onlinePatronId) {
		this.onlinePatronId = onlinePatronId;
	}

}
