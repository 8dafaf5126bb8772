/*
 * Lookup record for a patron type keyed by a single char, with a description, audit fields and a
 * raw set of related locations. The set starts empty and is returned and replaced as the live
 * object. Nothing here links its elements back through PatronLocations.setPatronTypes.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class PatronTypes implements Serializable {

	private char patronType;
	private String patronTypeDesc;
	private String modBy;
	private Date modDtm;
	private Set patronLocationses = new HashSet(0);

	public PatronTypes() {
	}

	public PatronTypes(char patronType) {
		this.patronType = patronType;
	}

	public PatronTypes(char patronType, String patronTypeDesc, String modBy,
			Date modDtm, Set patronLocationses) {
		this.patronType = patronType;
		this.patronTypeDesc = patronTypeDesc;
		this.modBy = modBy;
		this.modDtm = modDtm;
		this.patronLocationses = patronLocationses;
	}

	public char getPatronType() {
		return this.patronType;
	}

	public void setPatronType(char patronType) {
		this.patronType = patronType;
	}

	public String getPatronTypeDesc() {
		return this.patronTypeDesc;
	}

	public void setPatronTypeDesc(String patronTypeDesc) {
		this.patronTypeDesc = patronTypeDesc;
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

	/**
	 * Returns the live set. Adding a location here does not set that location's patronTypes.
	 */
	public Set getPatronLocationses() {
		return this.patronLocationses;
	}

	public void setPatronLocationses(Set patronLocationses) {
		this.patronLocationses = patronLocationses;
	}

}
