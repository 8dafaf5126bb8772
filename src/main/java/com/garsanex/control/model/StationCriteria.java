/*
 * Holds one ordered station criterion: a BigDecimal sequence key, a link back to a
 * YardSwitchAssignment, an order number, a station code string, a track location id and an
 * all-tracks flag. The minimal constructor sets only the key. Every other field stays null until
 * set, and there is no equals or hashCode, so instances compare by identity.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class StationCriteria implements Serializable {

	// Fields

	private BigDecimal stationCriteriaSqn;
	/**
	 * Holds a reference to the owning object only; setting it here changes nothing on the other
	 * side.
	 */
	private YardSwitchAssignment yardSwitchAssignment;
	/**
	 * Byte wrapper, so values are limited to -128 through 127 and may be null.
	 */
	private Byte orderNum;
	private String fsac;
	private BigDecimal trackLocationId;
	/**
	 * A nullable single character; the code gives it no meaning and does not constrain its value.
	 */
	private Character allTrackSelectedFlag;

	// Constructors

	/** default constructor */
	public StationCriteria() {
	}

	/** minimal constructor */
	public StationCriteria(BigDecimal stationCriteriaSqn) {
		// Only the sequence key is set; the assignment link, order, station code, track id and
		// flag all stay null.
		this.stationCriteriaSqn = stationCriteriaSqn;
	}

	/** full constructor */
	public StationCriteria(BigDecimal stationCriteriaSqn,
			YardSwitchAssignment yardSwitchAssignment, Byte orderNum,
			String fsac, BigDecimal trackLocationId, Character allTrackSelectedFlag) {
		this.stationCriteriaSqn = stationCriteriaSqn;
		this.yardSwitchAssignment = yardSwitchAssignment;
		this.orderNum = orderNum;
		this.fsac = fsac;
		this.trackLocationId = trackLocationId;
		this.allTrackSelectedFlag = allTrackSelectedFlag;
	}

	// Property accessors

	public BigDecimal getStationCriteriaSqn() {
		return this.stationCriteriaSqn;
	}

	public void setStationCriteriaSqn(BigDecimal stationCriteriaSqn) {
		this.stationCriteriaSqn = stationCriteriaSqn;
	}

	public YardSwitchAssignment getYardSwitchAssignment() {
		return this.yardSwitchAssignment;
	}

	public void setYardSwitchAssignment(
			YardSwitchAssignment yardSwitchAssignment) {
		this.yardSwitchAssignment = yardSwitchAssignment;
	}

	public Byte getOrderNum() {
		return this.orderNum;
	}

	public void setOrderNum(Byte orderNum) {
		this.orderNum = orderNum;
	}

	public String getFsac() {
		return this.fsac;
	}

	public void setFsac(String fsac) {
		this.fsac = fsac;
	}

	public BigDecimal getTrackLocationId() {
		return this.trackLocationId;
	}

	public void setTrackLocationId(BigDecimal trackLocationId) {
		this.trackLocationId = trackLocationId;
	}

	public Character getAllTrackSelectedFlag() {
		return allTrackSelectedFlag;
	}

	public void setAllTrackSelectedFlag(Character allTrackSelectedFlag) {
		this.allTrackSelectedFlag = allTrackSelectedFlag;
	}
}
