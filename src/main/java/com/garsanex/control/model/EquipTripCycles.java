/*
 * Pairs a trip-cycle key with a nullable car-hire flag; these two fields are the only state,
 * filled by the constructors or setters.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.util.Date;

public class EquipTripCycles implements Serializable {

	private EquipTripCyclesId id;
	private Character carHireInd;

	public EquipTripCycles() {
	}

	public EquipTripCycles(EquipTripCyclesId id) {
		this.id = id;
	}

	/**
	 * Keeps only id and carHireInd from its arguments.
	 */
	public EquipTripCycles(EquipTripCyclesId id, Date openDtm, Date closeDtm, Character hazmatInd, Character carHireInd, Integer orderNum, String modBy, Date modDtm) {
		this.id = id;
		this.carHireInd = carHireInd;
	}

	public EquipTripCyclesId getId() {
		return this.id;
	}

	public void setId(EquipTripCyclesId id) {
		this.id = id;
	}

	public Character getCarHireInd() {
		return this.carHireInd;
	}

	public void setCarHireInd(Character carHireInd) {
		this.carHireInd = carHireInd;
	}

}
