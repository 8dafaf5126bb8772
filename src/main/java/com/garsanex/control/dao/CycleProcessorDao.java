/*
 * Declares the storage operations used to build car-hire cycles from car-hire events, store them
 * with receivables and mileage, and clean up old or overlapping cycles. A caller can list roads,
 * get open periods per road, read events, decide receivable or system status per event, then save
 * cycles with a DataLogs entry. Methods that take UserArgs mirror the road-mark versions for a
 * screen-driven run.
 */
package com.garsanex.control.dao;

import com.garsanex.control.model.CarhireCycles;
import com.garsanex.control.model.CarhireCyclesMileage;
import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Rates;
import com.garsanex.control.model.payable.EventForPayable;
import com.garsanex.control.model.receivable.CarHireReceivable;
import com.garsanex.control.model.reclaim.Event;
import com.garsanex.control.receivable.UserArgs;

import java.math.BigDecimal;
import java.util.List;

/**
 * This interface is designed for Carhire CycleProcessor operations access.
 *
 */

public interface CycleProcessorDao {
	public abstract List<String> getRoads();
	/**
	 * Periods are returned as BigDecimal values, which getCycles and getCarHireCyclesMileage take
	 * back as a list for the same road.
	 */
	public abstract List<BigDecimal> getperiods(String roadMark);
	public abstract List<EventForPayable> getCarhireEvents(String roadMark);
	public abstract boolean checkRecievable(EventForPayable item);
	public abstract boolean checkSystem(EventForPayable item);
	
	/**
	 * Saves cycles and receivables in one call, with the data log given both as a raw long id and
	 * as a DataLogs object.
	 */
	public abstract void saveCycles(List<CarhireCycles> cycleObjs, List<CarHireReceivable> recievables, long dataLogId,DataLogs dataLogs);
	public abstract void saveCyclesTest(Event event);
	
	/**
	 * Overloaded on EventForPayable and reclaim Event, so either event form can be classified by
	 * the same method name.
	 */
	public abstract String getMarkClass(EventForPayable item);
	public abstract String getMarkClass(Event event);
	
	public abstract List<CarhireCycles> getCycles(String roadMark, List<BigDecimal> periods);
	public abstract List<CarhireCyclesMileage> getCarHireCyclesMileage(
			String roadMark, List<BigDecimal> periods);
	/**
	 * Takes separate lists to save and to delete, plus the log entry, and is declared to throw
	 * Exception.
	 */
	public abstract void saveCarhireCyclesMileages(
			List<CarhireCyclesMileage> toSave,
			List<CarhireCyclesMileage> toDelete, DataLogs dataLog) throws Exception;
	
	public abstract List<ControlParameters> getControlParameter(String road);
	public abstract List<Rates> getCarhireRates(Integer ratesCd);
	
	/**
	 * Both calculations take an Integer cycle id and return an Integer, so a null result is
	 * possible for callers to handle.
	 */
	public abstract Integer calcHours(Integer cycleId);
	public abstract Integer calcMiles(Integer cycleId);
    /**
     * Overloaded: the single-cycle form returns an Integer, the list form returns nothing.
     */
    public abstract Integer deleteCycle(CarhireCycles cycleObj);
    public abstract String getOwnerMark(CarhireCycles carhireCycles);
    public abstract String updatecycles(List<CarhireCycles> carHireCilesPayable);
    public abstract void deleteCycle(List<CarhireCycles> removeRecords);
    public abstract String getCarTypeCode(CarhireCycles cycleObj);
    
    public abstract void flushAndCler();
    public abstract List<EventForPayable> getCarhireEventsForInactive(String roadMark);
    public abstract long inactivateCycles(List<EventForPayable> events);
    public abstract long delCycles(String roadMark);
    public abstract void saveToDataLog(DataLogs dataLogs);
	/**
	 * Overloaded: the road-and-period form returns an int, the form taking a list of UserArgs
	 * returns nothing.
	 */
	public abstract int executeCycleProcessorDeleteOverlappings(String roadMark,BigDecimal period);
	
	/**
	 * Screen-run variants that take UserArgs in place of a road mark.
	 */
	public abstract void delCyclesForProcessExeScreen(UserArgs args);
	public abstract List<EventForPayable> getCarhireEventsForInactiveForProcessExeScreen(UserArgs args);
	public abstract void inactivateCyclesForProcessExeScreen(List<EventForPayable> cycle);

	public abstract List<EventForPayable> getCarhireEventsForWEB(UserArgs arg);
	public abstract void executeCycleProcessorDeleteOverlappings(List<UserArgs> argsList);
	public abstract List<CarhireCycles> getCyclesForProcessExeScreen(UserArgs args);
	public abstract void saveCarHireCycleMileageTableForProcessExeScreen(UserArgs args,List<CarhireCyclesMileage> carHireCiclesMil2SaveOrUpdate);
	
		
}
