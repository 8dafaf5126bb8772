/*
 * Declares reading, saving and deleting of LocalTraffic records for nonstandard cycles, with
 * field-name constants for road mark and allow period.
 */
package com.garsanex.control.dao;

import com.garsanex.control.model.LocalTraffic;

import java.util.List;

/**
 * This interface is designed for NONSTANDARD CycleProcessor operations access.
 *
 */

public interface NonstandardCycleProcessorDao {

	public static final String ORG_ROADMARK = "orgRoadmark";
	public static final String ALLOW_PERIOD = "allowPeriod";
	
	public abstract List<LocalTraffic> getNonstandardCycle(LocalTraffic nonStandard);
	public abstract void saveNonstandardCycle(List<LocalTraffic> saveEvents);
	public abstract void deleteAll(LocalTraffic nonStandardCycle);
	
		
}
