/*
 * Serializable bean of eleven fields with plain getters and setters and no logic. equals and
 * hashCode are not overridden, so two instances holding the same values are still unequal in sets
 * and maps.
 */
package com.garsanex.control.model.illogical;

import java.io.Serializable;

/**
 * One illogical carhire event found by the illogical check; also used as the search filter.
 */
public class IllogicalEvent implements Serializable {

	private Long id;
	/**
	 * Integer, while id is Long, so the two keys need converting before they can be compared or
	 * swapped.
	 */
	private Integer carHireEventId;
	private String equipment;
	private String equipIni;
	private String equipNum;
	private String orgRoadMark;
	private String logicalEvent;
	/**
	 * Kept as text rather than a Date; nothing here parses it, so it holds whatever format the
	 * setter was given.
	 */
	private String logicalDateTime;
	private String explanation;
	private String type;
	/**
	 * A primitive, so it reads false until set; a filter instance cannot leave this field unset
	 * the way the object fields can by staying null.
	 */
	private boolean withinSevenDays;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Integer getCarHireEventId() {
		return carHireEventId;
	}
	public void setCarHireEventId(Integer carHireEventId) {
		this.carHireEventId = carHireEventId;
	}
	public String getEquipment() {
		return equipment;
	}
	public void setEquipment(String equipment) {
		this.equipment = equipment;
	}
	public String getEquipIni() {
		return equipIni;
	}
	public void setEquipIni(String equipIni) {
		this.equipIni = equipIni;
	}
	public String getEquipNum() {
		return equipNum;
	}
	public void setEquipNum(String equipNum) {
		this.equipNum = equipNum;
	}
	public String getOrgRoadMark() {
		return orgRoadMark;
	}
	public void setOrgRoadMark(String orgRoadMark) {
		this.orgRoadMark = orgRoadMark;
	}
	public String getLogicalEvent() {
		return logicalEvent;
	}
	public void setLogicalEvent(String logicalEvent) {
		this.logicalEvent = logicalEvent;
	}
	public String getLogicalDateTime() {
		return logicalDateTime;
	}
	public void setLogicalDateTime(String logicalDateTime) {
		this.logicalDateTime = logicalDateTime;
	}
	public String getExplanation() {
		return explanation;
	}
	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public boolean isWithinSevenDays() {
		return withinSevenDays;
	}
	public void setWithinSevenDays(boolean withinSevenDays) {
		this.withinSevenDays = withinSevenDays;
	}
}
