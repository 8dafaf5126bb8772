/*
 * Record of free-hour allowances keyed by a ReclaimHoursFreeId. It stores empty, loaded and total
 * hours as nullable Short values plus audit fields, each read and written directly.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.util.Date;

public class ReclaimHoursFree implements Serializable {

	private ReclaimHoursFreeId id;
	private Short emptyHoursFree;
	private Short loadedHoursFree;
	/**
	 * Stored separately: nothing here derives it from emptyHoursFree and loadedHoursFree or checks
	 * that it equals their sum.
	 */
	private Short totalHoursFree;
	private String modBy;
	private Date modDtm;

	public ReclaimHoursFree() {
	}

	public ReclaimHoursFree(ReclaimHoursFreeId id) {
		this.id = id;
	}

	/**
	 * Arguments are stored as given, and a null Short stays null. Callers unboxing a getter result
	 * must handle that case, because unboxing null throws NullPointerException.
	 */
	public ReclaimHoursFree(ReclaimHoursFreeId id, Short emptyHoursFree,
			Short loadedHoursFree, Short totalHoursFree, String modBy, Date modDtm) {
		this.id = id;
		this.emptyHoursFree = emptyHoursFree;
		this.loadedHoursFree = loadedHoursFree;
		this.totalHoursFree = totalHoursFree;
		this.modBy = modBy;
		this.modDtm = modDtm;
	}

	public ReclaimHoursFreeId getId() {
		return this.id;
	}

	public void setId(ReclaimHoursFreeId id) {
		this.id = id;
	}

	public Short getEmptyHoursFree() {
		return this.emptyHoursFree;
	}

	public void setEmptyHoursFree(Short emptyHoursFree) {
		this.emptyHoursFree = emptyHoursFree;
	}

	public Short getLoadedHoursFree() {
		return this.loadedHoursFree;
	}

	public void setLoadedHoursFree(Short loadedHoursFree) {
		this.loadedHoursFree = loadedHoursFree;
	}

	public Short getTotalHoursFree() {
		return this.totalHoursFree;
	}

	public void setTotalHoursFree(Short totalHoursFree) {
		this.totalHoursFree = totalHoursFree;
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
