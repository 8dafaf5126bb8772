/*
 * Lists the TOL roads and, for each road string, that road's distinct equipment.
 */
package com.garsanex.control.service;

import com.garsanex.control.model.Equip;

import java.util.List;

public interface PayableService {

	public List<String> getAllTOLRoads();
	public List<Equip> getAllDistinctEquipmentByRoad(String road);

}
