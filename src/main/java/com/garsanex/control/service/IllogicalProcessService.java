/*
 * Declares operations on IllogicalEvent records: lookups by equipment, by road and by payable or
 * receivable side; deletion at equipment, road or full scope; bulk saving; and runs over one road
 * or all roads. Most methods take an IllogicalEvent argument instead of separate fields.
 */
package com.garsanex.control.service;

import com.garsanex.control.model.illogical.IllogicalEvent;
import com.garsanex.control.model.illogical.RoadMark;

import java.util.List;

public interface IllogicalProcessService {
	
	public void deleteEquipemntRec(IllogicalEvent illogicalEvent);
	
	public void deleteRoadRec(IllogicalEvent illogicalEvent);
	
	public void deleteAll(IllogicalEvent illogicalEvent);
	
	public List<IllogicalEvent> findIllogicalEventsForAnEquip(IllogicalEvent illogicalEvent);	
	
	public List<IllogicalEvent> findIllogicalEventsForARoad(IllogicalEvent illogicalEvent);
	
	public void saveIllogicalEvents(List<IllogicalEvent> illogicalEvents);
	
	public List<IllogicalEvent> executeRunAllRoads();
	
	public List<RoadMark> getRoads();
	
	public List<IllogicalEvent> findIllogicalEventsForARoadPayable(IllogicalEvent illogicalEvent);
	
	public List<IllogicalEvent> findIllogicalEventsForARoadReceivable(IllogicalEvent illogicalEvent);
	
	/**
	 * cyclePeriod is a boxed Integer, so a null can be passed where an int could not.
	 */
	public List<IllogicalEvent>	findIllogicalPayableAndReceivableByRoadAndServicePeriod(IllogicalEvent illogicalEvent, Integer cyclePeriod);
	
	/**
	 * selected_Roadmark is a mutable StringBuilder rather than a String, and isCleanupFlag is a
	 * separate boolean switch.
	 */
	public void executeIllogicalForASingleRoadPayableAndReceivable(IllogicalEvent illogicalEvent, StringBuilder selected_Roadmark, boolean isCleanupFlag );
	
}
