package com.garsanex.control.service;

import com.garsanex.control.model.Equip;

import java.util.ArrayList;

public interface ReclaimReconciliationService {
	
	/**
	 * This method is for creating the Reclaim records from Reclaim Adjustments for PRD do not match.
	 */
	
	public void executeReclaimReconciliation() throws Exception;
	
	/**
	 * Takes an ArrayList specifically, so a general List must be copied into one first. Both
	 * methods declare a checked Exception.
	 */
	public void executeReclaimReconciliationByEquips(ArrayList<Equip> equips) throws Exception;
	
	public void executeReclaimPennySolving();

}
