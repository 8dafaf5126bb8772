/*
 * Holds one consist record keyed by Rule15ConsistId, with its timestamp, a one-character status,
 * contact names and phone numbers for the holding and responsible roads, and two untyped sets of
 * related history objects. The sets start as empty HashSets so a new instance can be added to
 * without a null check. The full constructor and the set setters replace those sets by reference.
 * There is no equals or hashCode, so instances compare by identity.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class Rule15Consist implements Serializable {

	// Fields

	private Rule15ConsistId id;
	private Date rule15Dtm;
	/**
	 * Primitive char; the no-argument constructor leaves it as the zero character, not null.
	 */
	private char status;
	private String holdingRoadContact;
	private String holdingRoadTelNum;
	private String responsibleRoadContact;
	private String responsibleRoadTelNum;
	/**
	 * Raw, untyped Set; nothing here restricts what element type is added, so readers must cast
	 * elements themselves.
	 */
	private Set equipMovementHistories = new HashSet(0);
	private Set advConsistsHistories = new HashSet(0);

	// Constructors

	/** default constructor */
	public Rule15Consist() {
	}

	/** minimal constructor */
	public Rule15Consist(Rule15ConsistId id, char status) {
		// The minimal form sets only id and status; both history sets keep their empty initial
		// HashSets and the other fields stay null.
		this.id = id;
		this.status = status;
	}

	/** full constructor */
	public Rule15Consist(Rule15ConsistId id, Date rule15Dtm, char status,
			String holdingRoadContact, String holdingRoadTelNum,
			String responsibleRoadContact, String responsibleRoadTelNum,
			Set equipMovementHistories, Set advConsistsHistories) {
		this.id = id;
		this.rule15Dtm = rule15Dtm;
		this.status = status;
		this.holdingRoadContact = holdingRoadContact;
		this.holdingRoadTelNum = holdingRoadTelNum;
		this.responsibleRoadContact = responsibleRoadContact;
		this.responsibleRoadTelNum = responsibleRoadTelNum;
		// Replaces the initial empty sets with the caller's sets, which may be null; after that, a
		// call on the getter's result can throw NullPointerException.
		this.equipMovementHistories = equipMovementHistories;
		this.advConsistsHistories = advConsistsHistories;
	}

	// Property accessors

	public Rule15ConsistId getId() {
		return this.id;
	}

	public void setId(Rule15ConsistId id) {
		this.id = id;
	}

	public Date getRule15Dtm() {
		return this.rule15Dtm;
	}

	public void setRule15Dtm(Date rule15Dtm) {
		this.rule15Dtm = rule15Dtm;
	}

	public char getStatus() {
		return this.status;
	}

	public void setStatus(char status) {
		this.status = status;
	}

	public String getHoldingRoadContact() {
		return this.holdingRoadContact;
	}

	public void setHoldingRoadContact(String holdingRoadContact) {
		this.holdingRoadContact = holdingRoadContact;
	}

	public String getHoldingRoadTelNum() {
		return this.holdingRoadTelNum;
	}

	public void setHoldingRoadTelNum(String holdingRoadTelNum) {
		this.holdingRoadTelNum = holdingRoadTelNum;
	}

	public String getResponsibleRoadContact() {
		return this.responsibleRoadContact;
	}

	public void setResponsibleRoadContact(String responsibleRoadContact) {
		this.responsibleRoadContact = responsibleRoadContact;
	}

	public String getResponsibleRoadTelNum() {
		return this.responsibleRoadTelNum;
	}

	public void setResponsibleRoadTelNum(String responsibleRoadTelNum) {
		this.responsibleRoadTelNum = responsibleRoadTelNum;
	}

	/**
	 * Returns the live set, not a copy, so adding or removing elements changes this record's
	 * contents directly.
	 */
	public Set getEquipMovementHistories() {
		return this.equipMovementHistories;
	}

	public void setEquipMovementHistories(Set equipMovementHistories) {
		this.equipMovementHistories = equipMovementHistories;
	}

	public Set getAdvConsistsHistories() {
		return this.advConsistsHistories;
	}

	public void setAdvConsistsHistories(Set advConsistsHistories) {
		this.advConsistsHistories = advConsistsHistories;
	}

}
