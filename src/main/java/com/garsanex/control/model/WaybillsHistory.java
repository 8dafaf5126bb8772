/*
 * Same shape as Waybills but keyed by WaybillsHistoryId and holding a set of history line items,
 * using Object identity for equality, so a history record never equals its Waybills counterpart or
 * another copy with the same field values.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class WaybillsHistory implements Serializable {

	// Fields

	private WaybillsHistoryId id;

	private String wbNum;

	private String rwcCd;

	/**
	 * Begins empty rather than null, so callers can add to it on a freshly built instance;
	 * setWbLnItemsHsts and the full constructor can replace it with any set, null included.
	 */
	private Set wbLnItemsHsts = new HashSet(0);

	private Rwc rwc;

	private String onlinePatronId;
	// Constructors

	/** default constructor */
	public WaybillsHistory() {
	}

	/** minimal constructor */
	public WaybillsHistory(WaybillsHistoryId id) {
		this.id = id;
	}

	/** full constructor */
	public WaybillsHistory(WaybillsHistoryId id, String wbNum, String rwcCd,
			Set wbLnItemsHsts, Rwc rwc) {
		// onlinePatronId has no parameter here and stays null until set separately.
		this.id = id;
		this.wbNum = wbNum;
		this.rwcCd = rwcCd;
		this.wbLnItemsHsts = wbLnItemsHsts;
		this.rwc = rwc;
	}

	// Property accessors

	public WaybillsHistoryId getId() {
		return this.id;
	}

	public void setId(WaybillsHistoryId id) {
		this.id = id;
	}

	public String getRwcCd() {
		return this.rwcCd;
	}

	public void setRwcCd(String rwcCd) {
		this.rwcCd = rwcCd;
	}

	public Set getWbLnItemsHsts() {
		return this.wbLnItemsHsts;
	}

	public void setWbLnItemsHsts(Set wbLnItemsHsts) {
		this.wbLnItemsHsts = wbLnItemsHsts;
	}

	public Rwc getRwc() {
		return this.rwc;
	}

	public void setRwc(Rwc rwc) {
		this.rwc = rwc;
	}

	public String getWbNum() {
		return wbNum;
	}

	public void setWbNum(String wbNum) {
		this.wbNum = wbNum;
	}

	public String getOnlinePatronId() {
		return onlinePatronId;
	}

	public void setOnlinePatronId(String onlinePatronId) {
		this.onlinePatronId = onlinePatronId;
	}

}
