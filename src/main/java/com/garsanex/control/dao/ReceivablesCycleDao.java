/*
 * Declares the storage operations for building receivable car-hire cycles: reading events for a
 * road and equipment initials, saving receivables with a data log, and removing, inactivating or
 * de-overlapping old cycles. Each step has a road-mark form and a UserArgs form, and several take
 * a log4j Logger from the caller.
 */
package com.garsanex.control.dao;

import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.payable.EventForPayable;
import com.garsanex.control.model.receivable.CarHireReceivable;
import com.garsanex.control.receivable.UserArgs;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This interface is designed for Carhire receivable CycleProcessor operations access.
 *
 */

public interface ReceivablesCycleDao {
	
	/**
	 * Overloaded: one form selects by road mark, the other by UserArgs and writes through the
	 * given Logger; both narrow by equipment initials.
	 */
	public abstract List<EventForPayable> getCarhireEvents(String roadMark,String[] equipInitials );
	public abstract void saveCycles(List<CarHireReceivable> recievables,DataLogs dataLogs,Logger logger);
	public abstract void saveToDataLog(DataLogs dataLogs);
	public abstract List<EventForPayable> getCarhireEvents(UserArgs args,Logger logger,String[] equipInitials );
	public abstract List<BigDecimal> getperiods(String roadMark);
	public abstract int executeReceivableCycleProcessorDeleteOverlappings(String roadMark,BigDecimal period);
	/**
	 * The four-string form narrows the overlap cleanup to the given values instead of a road and
	 * period.
	 */
	public abstract int executeReceivableCycleProcessorDeleteOverlappings(String rd, String mark, String num, String type);
	/**
	 * Returning Collection<? extends Integer> lets callers pass the result straight to addAll on a
	 * Collection<Integer>.
	 */
	public abstract Collection<? extends Integer> delCycles(String roadMark);
	public abstract List<EventForPayable> getCarhireEventsForInactive(String currentRoadMark);
	public abstract Collection<? extends Integer> inactivateCycles(List<EventForPayable> eventForPayableList);
	public abstract Collection<? extends Integer> delCycles(UserArgs args,
			Logger logger);
	public abstract List<EventForPayable> getCarhireEventsForInactive(
			UserArgs args, Logger logger);
	public abstract void clear();
	/**
	 * Takes no arguments, so the selection used must come from the implementation.
	 */
	public abstract List<Equip> findPreviousDayReciableEquipNotINFleet() ;
	

}
