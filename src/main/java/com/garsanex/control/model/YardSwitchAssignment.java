/*
 * Holds one yard switch assignment record: its two-part key, locomotive and crew strings, a switch
 * zone, print indicator flags, a flag plus a start time and a compile time for each day of the
 * week, a sent date, delivery details and an untyped set of related objects. The object only
 * stores and returns values: no setter parses, trims or checks anything. It overrides neither
 * equals nor hashCode, so two instances are equal only when they are the same object; key-based
 * comparison has to go through getId().
 */
package com.garsanex.control.model;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class YardSwitchAssignment implements java.io.Serializable {

	/**
	 * Key object whose equals and hashCode compare its own parts; it may be null after the no-arg
	 * constructor until setId is called.
	 */
	private YardSwitchAssignmentId id;
	private String assignmentId;
	private String locoEquipNum;
	private String locoEquipInitial;
	private String yardConductor;
	private String faxNum;
	private String switchZone;
	/**
	 * The print indicators and the day flags are nullable Character wrappers with no range
	 * enforced here, so any character or null can be stored.
	 */
	private Character printTypeInd;
	private Character doublePrintInd;
	private Character largerPrintInd;
	private Character coverPrintInd;
	private Character flowerPrintInd;
	/**
	 * One flag per weekday, Sunday through Saturday, kept separate from that day's start and
	 * compile time strings; nothing here keeps a flag consistent with its times.
	 */
	private Character sunday;
	private Character monday;
	private Character tuesday;
	private Character wednesday;
	private Character thursday;
	private Character friday;
	private Character saturday;
	/**
	 * Day start times are kept as raw strings and are never parsed or checked here, so their
	 * format is entirely up to the callers that set and read them.
	 */
	private String sunStartTime;
	private String monStartTime;
	private String tueStartTime;
	private String wedStartTime;
	private String thuStartTime;
	private String friStartTime;
	private String satStartTime;
	/**
	 * Compile times follow the same per-day pattern as the start times above, also as unparsed
	 * strings.
	 */
	private String sunCompileTime;
	private String monCompileTime;
	private String tueCompileTime;
	private String wedCompileTime;
	private String thuCompileTime;
	private String friCompileTime;
	private String satCompileTime;
	/**
	 * A mutable Date; getDateSent returns this same instance, so a caller that changes the
	 * returned Date changes the value stored in this object.
	 */
	private Date dateSent;
	private String formatType;
	private String emailAddresses;
	/**
	 * Starts as an empty HashSet, so objects from the first two constructors never hold a null
	 * set. The full constructor and the setter store whatever set they are given, including null.
	 * The raw Set type means element types are not checked at compile time.
	 */
	private Set stationCriterias = new HashSet(0);

	/**
	 * Leaves every field null except stationCriterias, which keeps its empty set.
	 */
	public YardSwitchAssignment() {
	}

	/**
	 * Sets only the key; all other fields stay null and stationCriterias stays empty.
	 */
	public YardSwitchAssignment(YardSwitchAssignmentId id) {	
		this.id = id;
	}

	/**
	 * The arguments must follow the field order exactly: the seven day flags, then seven start
	 * times, then seven compile times, each run going Sunday to Saturday. Because neighbouring
	 * arguments share a type, a swapped pair still compiles and silently stores values under the
	 * wrong day.
	 */
	public YardSwitchAssignment(YardSwitchAssignmentId id,
			String assignmentId,
			String locoEquipNum, String locoEquipInitial,
			String yardConductor, String faxNum, String switchZone,
			Character printTypeInd, Character doublePrintInd,
			Character largerPrintInd, Character coverPrintInd,
			Character flowerPrintInd, Character sunday, Character monday,
			Character tuesday, Character wednesday, Character thursday,
			Character friday, Character saturday, String sunStartTime,
			String monStartTime, String tueStartTime, String wedStartTime,
			String thuStartTime, String friStartTime, String satStartTime,
			String sunCompileTime, String monCompileTime, String tueCompileTime,
			String wedCompileTime, String thuCompileTime, String friCompileTime,
			String satCompileTime, Date dateSent, String formatType,
			String emailAddresses, Set stationCriterias) {
		this.id = id;
		this.assignmentId = assignmentId;
			this.locoEquipNum = locoEquipNum;
		this.locoEquipInitial = locoEquipInitial;
		this.yardConductor = yardConductor;
		this.faxNum = faxNum;
		this.switchZone = switchZone;
		this.printTypeInd = printTypeInd;
		this.doublePrintInd = doublePrintInd;
		this.largerPrintInd = largerPrintInd;
		this.coverPrintInd = coverPrintInd;
		this.flowerPrintInd = flowerPrintInd;
		this.sunday = sunday;
		this.monday = monday;
		this.tuesday = tuesday;
		this.wednesday = wednesday;
		this.thursday = thursday;
		this.friday = friday;
		this.saturday = saturday;
		this.sunStartTime = sunStartTime;
		this.monStartTime = monStartTime;
		this.tueStartTime = tueStartTime;
		this.wedStartTime = wedStartTime;
		this.thuStartTime = thuStartTime;
		this.friStartTime = friStartTime;
		this.satStartTime = satStartTime;
		this.sunCompileTime = sunCompileTime;
		this.monCompileTime = monCompileTime;
		this.tueCompileTime = tueCompileTime;
		this.wedCompileTime = wedCompileTime;
		this.thuCompileTime = thuCompileTime;
		this.friCompileTime = friCompileTime;
		this.satCompileTime = satCompileTime;
		this.dateSent = dateSent;
		this.formatType = formatType;
		this.emailAddresses = emailAddresses;
		// Stores the caller's set itself, so later changes the caller makes to that set show up
		// here as well.
		this.stationCriterias = stationCriterias;
	}

	public YardSwitchAssignmentId getId() {
		return this.id;
	}

	public void setId(YardSwitchAssignmentId id) {
		this.id = id;
	}

	public String getAssignmentId() {
		return this.assignmentId;
	}

	public void setAssignmentId(String assignmentId) {
		this.assignmentId = assignmentId;
	}

	

	public String getLocoEquipNum() {
		return this.locoEquipNum;
	}

	public void setLocoEquipNum(String locoEquipNum) {
		this.locoEquipNum = locoEquipNum;
	}

	public String getLocoEquipInitial() {
		return this.locoEquipInitial;
	}

	public void setLocoEquipInitial(String locoEquipInitial) {
		this.locoEquipInitial = locoEquipInitial;
	}

	public String getYardConductor() {
		return this.yardConductor;
	}

	public void setYardConductor(String yardConductor) {
		this.yardConductor = yardConductor;
	}

	public String getFaxNum() {
		return this.faxNum;
	}

	public void setFaxNum(String faxNum) {
		this.faxNum = faxNum;
	}

	public String getSwitchZone() {
		return this.switchZone;
	}

	public void setSwitchZone(String switchZone) {
		this.switchZone = switchZone;
	}

	public Character getPrintTypeInd() {
		return this.printTypeInd;
	}

	public void setPrintTypeInd(Character printTypeInd) {
		this.printTypeInd = printTypeInd;
	}

	public Character getDoublePrintInd() {
		return this.doublePrintInd;
	}

	public void setDoublePrintInd(Character doublePrintInd) {
		this.doublePrintInd = doublePrintInd;
	}

	public Character getLargerPrintInd() {
		return this.largerPrintInd;
	}

	public void setLargerPrintInd(Character largerPrintInd) {
		this.largerPrintInd = largerPrintInd;
	}

	public Character getCoverPrintInd() {
		return this.coverPrintInd;
	}

	public void setCoverPrintInd(Character coverPrintInd) {
		this.coverPrintInd = coverPrintInd;
	}

	public Character getFlowerPrintInd() {
		return this.flowerPrintInd;
	}

	public void setFlowerPrintInd(Character flowerPrintInd) {
		this.flowerPrintInd = flowerPrintInd;
	}

	public Character getSunday() {
		return this.sunday;
	}

	public void setSunday(Character sunday) {
		this.sunday = sunday;
	}

	public Character getMonday() {
		return this.monday;
	}

	public void setMonday(Character monday) {
		this.monday = monday;
	}

	public Character getTuesday() {
		return this.tuesday;
	}

	public void setTuesday(Character tuesday) {
		this.tuesday = tuesday;
	}

	public Character getWednesday() {
		return this.wednesday;
	}

	public void setWednesday(Character wednesday) {
		this.wednesday = wednesday;
	}

	public Character getThursday() {
		return this.thursday;
	}

	public void setThursday(Character thursday) {
		this.thursday = thursday;
	}

	public Character getFriday() {
		return this.friday;
	}

	public void setFriday(Character friday) {
		this.friday = friday;
	}

	public Character getSaturday() {
		return this.saturday;
	}

	public void setSaturday(Character saturday) {
		this.saturday = saturday;
	}

	public String getSunStartTime() {
		return this.sunStartTime;
	}

	public void setSunStartTime(String sunStartTime) {
		this.sunStartTime = sunStartTime;
	}

	public String getMonStartTime() {
		return this.monStartTime;
	}

	public void setMonStartTime(String monStartTime) {
		this.monStartTime = monStartTime;
	}

	public String getTueStartTime() {
		return this.tueStartTime;
	}

	public void setTueStartTime(String tueStartTime) {
		this.tueStartTime = tueStartTime;
	}

	public String getWedStartTime() {
		return this.wedStartTime;
	}

	public void setWedStartTime(String wedStartTime) {
		this.wedStartTime = wedStartTime;
	}

	public String getThuStartTime() {
		return this.thuStartTime;
	}

	public void setThuStartTime(String thuStartTime) {
		this.thuStartTime = thuStartTime;
	}

	public String getFriStartTime() {
		return this.friStartTime;
	}

	public void setFriStartTime(String friStartTime) {
		this.friStartTime = friStartTime;
	}

	public String getSatStartTime() {
		return this.satStartTime;
	}

	public void setSatStartTime(String satStartTime) {
		this.satStartTime = satStartTime;
	}

	public String getSunCompileTime() {
		return this.sunCompileTime;
	}

	public void setSunCompileTime(String sunCompileTime) {
		this.sunCompileTime = sunCompileTime;
	}

	public String getMonCompileTime() {
		return this.monCompileTime;
	}

	public void setMonCompileTime(String monCompileTime) {
		this.monCompileTime = monCompileTime;
	}

	public String getTueCompileTime() {
		return this.tueCompileTime;
	}

	public void setTueCompileTime(String tueCompileTime) {
		this.tueCompileTime = tueCompileTime;
	}

	public String getWedCompileTime() {
		return this.wedCompileTime;
	}

	public void setWedCompileTime(String wedCompileTime) {
		this.wedCompileTime = wedCompileTime;
	}

	public String getThuCompileTime() {
		return this.thuCompileTime;
	}

	public void setThuCompileTime(String thuCompileTime) {
		this.thuCompileTime = thuCompileTime;
	}

	public String getFriCompileTime() {
		return this.friCompileTime;
	}

	public void setFriCompileTime(String friCompileTime) {
		this.friCompileTime = friCompileTime;
	}

	public String getSatCompileTime() {
		return this.satCompileTime;
	}

	public void setSatCompileTime(String satCompileTime) {
		this.satCompileTime = satCompileTime;
	}

	public Date getDateSent() {
		return this.dateSent;
	}

	public void setDateSent(Date dateSent) {
		this.dateSent = dateSent;
	}

	public String getFormatType() {
		return this.formatType;
	}

	public void setFormatType(String formatType) {
		this.formatType = formatType;
	}

	public String getEmailAddresses() {
		return this.emailAddresses;
	}

	public void setEmailAddresses(String emailAddresses) {
		this.emailAddresses = emailAddresses;
	}

	/**
	 * Returns the stored set, not a copy, so adding or removing elements through it changes this
	 * object; it can be null if null was passed in.
	 */
	public Set getStationCriterias() {
		return this.stationCriterias;
	}

	/**
	 * Replaces the reference outright; a null argument leaves the object with no set at all.
	 */
	public void setStationCriterias(Set stationCriterias) {
		this.stationCriterias = stationCriterias;
	}

	

}
