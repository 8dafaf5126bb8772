/*
 * Declares the storage operations for finding illogical car-hire event sequences and recording
 * them. Signatures let a caller narrow from roads to open periods to equipment to the events of
 * one item, then look around each event for previous ICR, next interchange, cycles, reclaim codes,
 * same-time events and gaps before saving IllogicalEvent records. Deletion can cover everything,
 * one road or one equipment item.
 */
package com.garsanex.control.dao;

import com.garsanex.control.model.illogical.CarhireEventIllogical;
import com.garsanex.control.model.illogical.Equipment;
import com.garsanex.control.model.illogical.IllogicalEvent;
import com.garsanex.control.model.illogical.OpenPeriod;
import com.garsanex.control.model.illogical.RoadMark;

import java.util.List;

/**
 * This interface is designed for Illogical Processor operations access.
 *
 */
public interface IllogicalProcessDao {
	public abstract List<RoadMark> getRoads();
	public abstract List<OpenPeriod> getOpenPeriods(String roadMark);
	/**
	 * The open period is passed as an Integer together with the road mark.
	 */
	public abstract List<Equipment> getEquipments(String roadMark,Integer openPeriod);
	public abstract List<CarhireEventIllogical> getEventsForAnEquip(Equipment equipment);
	public abstract CarhireEventIllogical findPrevICR(CarhireEventIllogical event);
	public abstract CarhireEventIllogical findNextInterchange(CarhireEventIllogical event);
	public abstract boolean findCycle(CarhireEventIllogical event);
	public abstract void saveIllogical(List<IllogicalEvent> saveEvents);
	/**
	 * Takes no arguments, unlike the two delete methods below that are scoped by an Equipment.
	 */
	public abstract void deleteALL();
	public abstract void deleteRoadRec(Equipment equipment);
	public abstract void deleteEquipemntRec(Equipment equipment);
	/**
	 * Takes a start event and the next event, giving two ends for the returned span.
	 */
	public abstract List<CarhireEventIllogical> getEventsUntilICR(CarhireEventIllogical icrEvent,CarhireEventIllogical nextEvent);
	public abstract List<CarhireEventIllogical> getEventsUntilICH(CarhireEventIllogical ichEvent,CarhireEventIllogical nextEvent);
	public abstract boolean findReclimCode(CarhireEventIllogical event);
	public abstract boolean findSameDateTmeEvent(CarhireEventIllogical event);
	public abstract boolean findGapEvent(CarhireEventIllogical event);
	public abstract List<CarhireEventIllogical> getEventsForARoad(Equipment equipment);

	/**
	 * Three variants return events for the same Equipment split by payable, receivable or both.
	 */
	public abstract List<CarhireEventIllogical> getEventsForARoadPayable(Equipment equipment);
	public abstract List<CarhireEventIllogical> getEventsForARoadReceivable(Equipment equipment);
	public abstract List<CarhireEventIllogical> getEventsForARoadPayableAndReceivable(Equipment equipment);

}
