/*
 * Identifies equipment by road mark, initial, number and service period. equals and hashCode both
 * use all four strings, nulls included, so equal instances act as one key in hash sets and maps.
 */
package com.garsanex.control.model;

import java.io.Serializable;

/**
 * POJO for equipment entity
 * 
 */
public class Equip implements Serializable {

	/**
	 * Package access lets classes in this package change fields directly, which alters the hash
	 * code of an instance already stored in a hash set or map.
	 */
	String roadMark;

	String equipInit;

	String equipNum;

	String servicePeriod;

	public Equip() {
	}

	/**
	 * Leaves servicePeriod null, so this equals a four-argument Equip with the same marks only if
	 * that one's period is also null.
	 */
	public Equip(String roadMark, String equipInit, String equipNum) {
		this.roadMark = roadMark;
		this.equipNum = equipNum;
		this.equipInit = equipInit;
	}

	public Equip(String roadMark, String equipInit, String equipNum, String servicePeriod) {
		this.roadMark = roadMark;
		this.equipInit = equipInit;
		this.equipNum = equipNum;
		this.servicePeriod = servicePeriod;
	}

	public String getEquipInit() {
		return equipInit;
	}

	public void setEquipInit(String equipInit) {
		this.equipInit = equipInit;
	}

	public String getEquipNum() {
		return equipNum;
	}

	public void setEquipNum(String equipNum) {
		this.equipNum = equipNum;
	}

	public String getRoadMark() {
		return roadMark;
	}

	public void setRoadMark(String roadMark) {
		this.roadMark = roadMark;
	}

	public String getServicePeriod() {
		return servicePeriod;
	}

	public void setServicePeriod(String servicePeriod) {
		this.servicePeriod = servicePeriod;
	}

	@Override
	public String toString() {
		return "Equipment{" + "roadMark=" + roadMark + ", equipInit=" + equipInit + ", equipNum=" + equipNum + ", servicePeriod=" + servicePeriod + '}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Equip)) {
			return false;
		}

		Equip equipment = (Equip) o;

		if (equipInit != null ? !equipInit.equals(equipment.equipInit) : equipment.equipInit != null) {
			return false;
		}
		if (equipNum != null ? !equipNum.equals(equipment.equipNum) : equipment.equipNum != null) {
			return false;
		}
		if (roadMark != null ? !roadMark.equals(equipment.roadMark) : equipment.roadMark != null) {
			return false;
		}
		if (servicePeriod != null ? !servicePeriod.equals(equipment.servicePeriod) : equipment.servicePeriod != null) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Example: all fields null gives 0. Only roadMark set, with hash h, gives h times 31
		// cubed, since each of the three later steps multiplies by 31 and adds 0.
		int result = roadMark != null ? roadMark.hashCode() : 0;
		result = 31 * result + (equipInit != null ? equipInit.hashCode() : 0);
		result = 31 * result + (equipNum != null ? equipNum.hashCode() : 0);
		result = 31 * result + (servicePeriod != null ? servicePeriod.hashCode() : 0);
		return result;
	}
}
