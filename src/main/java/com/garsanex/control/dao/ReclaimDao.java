/*
 * Declares the data access contract for car hire reclaims and the data around them: reclaim
 * records and cycles, car hire events and trips, accounting and service periods, reclaim payments,
 * audits, reconciliations and data logs. As an interface it has no method bodies, so the
 * signatures below are the whole agreement between callers and whichever implementation is
 * supplied. Many lookups come as overload pairs, one narrowed by a road string and one by a single
 * Equip, usually with a collection of open period ids. Several methods hand back Object arrays,
 * whose element order is fixed only by the implementation.
 */
package com.garsanex.control.dao;

import com.garsanex.control.model.AccountingPeriod;
import com.garsanex.control.model.CarhireCycles;
import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.OrgAccountingPeriods;
import com.garsanex.control.model.reclaim.CarhireEventSummary;
import com.garsanex.control.model.reclaim.CarhireReclaims;
import com.garsanex.control.model.reclaim.Event;
import com.garsanex.control.model.reclaim.Reclaim;
import com.garsanex.control.model.reclaim.ReclaimAudit;
import com.garsanex.control.model.reclaim.ReclaimReconciliation;
import com.garsanex.control.model.reclaim.Trip;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;

public interface ReclaimDao {
	/**
	 * Takes a whole road and returns Event objects rather than reclaims; the ByEquip variant
	 * further down takes a single Equip instead of a road.
	 */
	List<Event> findCarhireReclaimsInCarhireTrips(String road);
	/**
	 * This lookup and the next both take an Event and yield at most one Reclaim; what makes a
	 * reclaim valid, and how a missing match is reported, rests with the implementation.
	 */
	Reclaim findReclaimByEvent(Event event);
	Reclaim findValidReclaimByEvent(Event event);
	void saveCreateReclaims(CarhireReclaims reclaims);
	void removeCarhireReclaims(CarhireReclaims reclaims);
	List<CarhireReclaims> findCarhireReclaimsByReclaimCd(CarhireReclaims reclaims);
	List<CarhireReclaims> findCarhireReclaimsByEndEventDoesNotExist(String road);
	List<CarhireReclaims> findCarhireReclaimsByBegEventDoesNotExist(String road);
	/**
	 * Paired with the previous-interchange lookup below: both take the same reclaim and
	 * fullInterchange flag and return a single CarhireEventSummary rather than a list.
	 */
	CarhireEventSummary findCarhireReclaimsByNextInterchange(CarhireReclaims reclaims, boolean fullInterchange);
	CarhireEventSummary findCarhireReclaimsByPreInterchange(CarhireReclaims reclaims, boolean fullInterchange);
	void updateCarhireReclaims(CarhireReclaims reclaims);
	/**
	 * This call and the next both take the reclaim to be created; this one reports its outcome
	 * only as a boolean, while getCreateNewReclaims hands back a CarhireReclaims object.
	 */
	boolean executeCreateNewReclaims(CarhireReclaims carhireReclaims);
	CarhireReclaims getCreateNewReclaims(CarhireReclaims carhireReclaims);
	List<CarhireReclaims> findActiveCarhireReclaims(String road, Collection<Integer> openPeriods);
	/**
	 * The result is an untyped Object array, so callers read its slots by position and must cast
	 * each one to the type the implementation stored there.
	 */
	Object[] findReclaimsSpecialByCarhireReclaims(CarhireReclaims reclaims);
	/**
	 * Takes the reclaim id as a boxed Long plus a flag; the ForMiles variant below takes the same
	 * two arguments and also returns CarhireCycles.
	 */
	List<CarhireCycles> findCarhireCyclesByCarhireReclaims(Long reclaimId, boolean isNonRefOHReclaim);
	List<CarhireCycles> findCarhireCyclesByCarhireReclaimsForMiles(Long reclaimId, boolean isNonRefOHReclaim);
	/**
	 * The no-argument form takes no road or period at all; the overload further down narrows by
	 * road and a list of BigDecimal periods.
	 */
	List<Event> getCarHireEvents();
	List<CarhireReclaims> findActiveCarhireReclaimsMoreThanOne(String road, Collection<Integer> openPeriods);
	List<OrgAccountingPeriods> getAllServicePeriodsByRoad(String road);
	/**
	 * The id is a primitive int, so it cannot be null; a caller holding an Integer period id must
	 * unbox it first, and unboxing a null throws NullPointerException.
	 */
	AccountingPeriod getAccountingPeriodById(int periodId);
	List<AccountingPeriod> getAllAccountingPeriodsByRoad(String road);
	CarhireEventSummary findPreInterchange(CarhireReclaims reclaims, String eventType);
	CarhireEventSummary findNextInterchange(CarhireReclaims reclaims, String eventType);
	CarhireEventSummary findCarhireReclaimsByPreEventStatus(CarhireReclaims reclaims, String status);
	CarhireEventSummary findCarhireReclaimsByNextEventStatus(CarhireReclaims reclaims, String status);
	List<Object[]> findAllCarhireEventByCarhireReclaims(CarhireReclaims reclaims);
	/**
	 * Takes a current and a previous reclaim plus an isAscending flag; like the single-reclaim
	 * form above, it returns raw Object array rows.
	 */
	List<Object[]> findAllCarhireEventByCarhireReclaims(CarhireReclaims currentReclaim, CarhireReclaims previousReclaim, boolean isAscending);
	CarhireEventSummary findCarhireReclaimsByEventId(Long eventId);
	List<Event> findCarhireReclaimsByEvent(Event event);
	Event findCarhireReclaimByEvent(Event event, String eventType);
	List<Object[]> findActiveReclaimCycle(String road, Collection<Integer> openPeriods);
	/**
	 * Both arguments are boxed Integers, so, unlike getAccountingPeriodById, a null can be passed;
	 * what a null offset means is left to the implementation.
	 */
	List<AccountingPeriod> getAllAheadServicePeriodsByAccountingPeriods(Integer periodId, Integer offset);
	List<CarhireCycles> findReclaimCycleIdByReclaimId(Long reclaimId);	
	Object[] getCarhireEventsdatetimeAndsplcByEvent(Event event);
	String getReclaimDescByEvent(Event event);
	List<CarhireCycles> findReclaimCycleByRoadAndOpenPeriods(String road, Collection<Integer> openPeriods);
	void removeCarhireCycles(CarhireCycles cycle);
	/**
	 * The begin and end ids here are boxed Longs, while the three variants further down take
	 * primitive longs and so can never receive null.
	 */
	List<CarhireCycles> findReclaimCycleIdByReclaimIdAndEndIds(CarhireReclaims reclaims, Long begId, Long endId);
	Object[] getCarhireRatesByReclaimCycle(CarhireReclaims reclaims, Integer reclaimPeriodId, String ratesCd);
	List<String> getRoads();
	void saveDatalog(DataLogs dataLog);
	/**
	 * Periods come back as BigDecimal values, the type that getCarHireEvents,
	 * getCarHireEventsForInactivator, deleteTrip_ICH and getTripsForDel accept. The reclaim
	 * queries instead take Integer collections, so moving between the two families needs an
	 * explicit conversion.
	 */
	List<BigDecimal> getperiods(String road);
	List<Event> getCarHireEvents(String road, List<BigDecimal> periods);
	/**
	 * Takes the whole list of trips in one call and returns nothing, so no per-trip outcome comes
	 * back to the caller.
	 */
	void saveCarHireTrip(List<Trip> trips);
	Event getEventforTripUpdaterICR(Trip tri, Timestamp timestamp);
	Event getEventforTripUpdaterICH(Trip tri, Timestamp timestamp);
	/**
	 * The three trip fetches that follow take only a job name string, with no road or period
	 * argument.
	 */
	List<Trip> getCarHireTripsForUpdate_ICR_ICH_NULL(String jobName);
	List<Trip> getCarHireTripsForUpdate_ICR_NOT_NULL_ICH_NULL(String jobName);
	List<Trip> getCarHireTripsForUpdate_ICR__NULL_ICH_NOT_NULL(String jobName);
	void updateTripProcessor_cal_Total_Hours_Online(String road);
	List<CarhireCycles> getCarHireCyclesForTripsForUpdator(String road);
	Long getTripIDforCarhireCycle(CarhireCycles cvss);
	void updateCarHireCycle(CarhireCycles car);
	void updateTripUpdater(Trip trip);
	List<Event> getCarHireEventsForInactivator(String road,List<BigDecimal> periods);
	 /**
	  * Of the three deletes, only this one declares throws Exception, so callers must catch or
	  * declare a checked exception here but not for the ICH and OH forms; each returns an int.
	  */
	 int deleteTrip_ICR(Event ev,List<BigDecimal> activeFlag) throws Exception;
	 int deleteTrip_ICH(Event event,List<BigDecimal> periods);
	 int deleteTrip_OH(Event ev,List<BigDecimal> activeFlag);
	 /**
	  * Takes a begin and end Timestamp plus a road; the overload further down takes a begin and
	  * end id pair instead, and both return a whole int.
	  */
	 int getCalcHours(Timestamp begTime,Timestamp endTime,String road);
	 List<CarhireReclaims> findActiveCarhireReclaim(String road, Collection<Integer> openPeriods);
	 /**
	  * The boolean army flag appears only on the ICH form of these inactive lookups, in both its
	  * road and its Equip overload.
	  */
	 List<CarhireReclaims> findCarhireReclaimsByInactiveICH(String road,boolean army);
	 List<CarhireReclaims> findCarhireReclaimsByInactiveICR(String road);
	 List<CarhireReclaims> findCarhireReclaimsByInterchangeId(Long id);
	 List<CarhireReclaims> findCarhireReclaimsByInactiveOtherEventTypes(String road);
	 List<Trip> getTripsForDel(String jobName,List<BigDecimal> periods);
	 void deleteTrip(Trip trip);
	 List<Integer> findNonRefOHReclaimCycleByRoadAndOpenPeriods(String road, Collection<Integer> servicePeriods);
	 void removeCarhireCyclesByReclaim(CarhireReclaims reclaims);
	 void removeCarhireReclaimPaymentsByReclaim(CarhireReclaims reclaims);
	 /**
	  * Carhire cycle ids are Integers here and in getCarhireReclaimByCarhireCycleId, while reclaim
	  * ids elsewhere are Longs.
	  */
	 void removeCarhireReclaimPaymentsByCarhireCycleId(Integer carhireCyclesId);
	 List<CarhireReclaims> findCarhireReclaimsByNotExistingTrips(String road);
	 List<CarhireReclaims> getCarhireReclaimByCarhireCycleId(Integer carhireCycleId);
	 List<CarhireCycles> findReclaimCycleIdByReclaimIdAndBegIdOREndId(CarhireReclaims reclaim,long begId,long endId);
	 List<CarhireCycles> findReclaimCycleIdByReclaimIdAndBegId(CarhireReclaims reclaim,long begId);
	 List<CarhireCycles> findReclaimCycleIdByReclaimIdAndEndId(CarhireReclaims reclaim,long endId);
	 List<CarhireReclaims> findAllCarhireReclaimsByOpenPeriods(String road, Collection<Integer> openPeriods);
	 List<CarhireReclaims> getInactiveCarhireReclaim(String road, Collection<Integer> openPeriods);
	 List<CarhireReclaims> getInactiveCarhireReclaim(Equip equip, Collection<Integer> openPeriods);
	 /**
	  * These two checks take a single CarhireCycles and answer only yes or no, one named for the
	  * update path and one for the insert path.
	  */
	 boolean findUpdateOverlappingReclaimCarhireCycles(CarhireCycles carhireCycles);
	 boolean findInsertOverlappingReclaimCarhireCycles(CarhireCycles carhireCycles);
	 /**
	  * Overloaded by argument type: this form takes a CarhireCycles, and the later forms take a
	  * CarhireReclaims, one of them with an added isUpdate flag.
	  */
	 boolean findExistenceOfReclaimSpecialInEvent(CarhireCycles carhireCycles);
	 List<CarhireReclaims> getAllCarhireReclaim(String road, Collection<Integer> openPeriods);
	 boolean findExistenceOfReclaimSpecialInEvent(CarhireReclaims reclaims);
	 boolean findExistenceOfReclaimSpecialInEventUpdate(CarhireReclaims reclaims, boolean isUpdate);
	 List<Integer> findReclaimCycleByRoadAndOpenPeriodsForReseting(String road, Collection<Integer> servicePeriods);
	 List<Event> findCarhireReclaimsInCarhireTripsByEquip(Equip equip);
	 List<Object[]> findActiveReclaimCycle(Equip equip, Collection<Integer> openPeriods);
	 List<CarhireReclaims> findActiveCarhireReclaim(Equip equip, Collection<Integer> openPeriods);
	 List<Integer> findReclaimCycleByRoadAndOpenPeriodsForReseting(Equip equip, Collection<Integer> servicePeriods);
	 List<CarhireReclaims> findCarhireReclaimsByInactiveICR(Equip equip);
	 List<CarhireReclaims> findCarhireReclaimsByInactiveOtherEventTypes(Equip equip);
	 List<CarhireReclaims> findCarhireReclaimsByInactiveICH(Equip equip,boolean army);
	 List<CarhireReclaims> findCarhireReclaimsByEndEventDoesNotExist(Equip equip);
	 List<CarhireReclaims> findCarhireReclaimsByBegEventDoesNotExist(Equip equip);
	 List<CarhireReclaims> findActiveCarhireReclaims(Equip equip, Collection<Integer> openPeriods);
	 List<CarhireReclaims> findActiveCarhireReclaimsMoreThanOne(Equip equip, Collection<Integer> openPeriods);
	List<CarhireReclaims> getAllCarhireReclaim(Equip equip,Collection<Integer> openPeriods);
	 boolean findExistenceOfIllogicalReclaim(CarhireReclaims reclaims);
	 List<CarhireReclaims> findExistenceOfMoreHrsReclaim(String road, Collection<Integer> openPeriods);
	 List<CarhireReclaims> findExistenceOfMoreHrsReclaim(Equip equip, Collection<Integer> openPeriods);
	 /**
	  * Unlike the more-hours queries just above, which return CarhireReclaims, the less-hours
	  * queries return raw Object array rows.
	  */
	 List<Object[]> findExistenceOfLessHrsReclaim(String road, Collection<Integer> openPeriods);
	 List<Object[]> findExistenceOfLessHrsReclaim(Equip equip, Collection<Integer> openPeriods);
	 List<CarhireReclaims> findCarhireReclaimsByTripId(Long tripId, Collection<Integer> openPeriods);
	 List<CarhireReclaims> findEndIdNotExistenceReclaim(String road, Collection<Integer> openPeriods);
	 List<CarhireReclaims> findEndIdNotExistenceReclaim(Equip equip, Collection<Integer> openPeriods);
	 int getCalcHours(Long begId,Long endId);
	 boolean findHoursFixedReclaimByEvent(Event event);
	 boolean findExistenceOfEventBetween(CarhireEvent event,Timestamp bt,Timestamp et);
	 
	 /**
	  * Takes an existing instance as its only input and returns a list of the same type; the audit
	  * fetch below follows the same shape.
	  */
	 List<Reclaim> fetchReclaimList(Reclaim existReclaim);
	 /**
	  * Update and add both return a CarhireEvent; the contract does not say whether it is the
	  * instance passed in, so callers should use the returned object.
	  */
	 CarhireEvent updateCarhireEvent(CarhireEvent eve);
	 CarhireEvent addCarhireEvent(CarhireEvent eve);
	 
	 List<ReclaimAudit> fetchReclaimAuditCandidateList(ReclaimAudit existReclaimAudit);
	boolean findReclaimMasterModified(CarhireReclaims reclaims);
	List<CarhireReclaims> findTripNotExistenceReclaim(String road,Collection<Integer> periods);
	List<CarhireReclaims> findTripNotExistenceReclaim(Equip equip,Collection<Integer> periods);
	
	/**
	 * The third argument is typed only as Object, so the compiler checks nothing about it; what it
	 * must carry is defined by the implementation.
	 */
	List<ReclaimReconciliation> getReclaimsForReconciliations(String carrierCode,List<BigDecimal> periods, Object object);
	
	/**
	 * Takes two separate lists of CarhireCycles and returns nothing.
	 */
	void saveReclaimReconcicliations(List<CarhireCycles> carhireCycles, List<CarhireCycles> c2);
	/**
	 * Takes no arguments and returns nothing, so which rows it touches is decided entirely inside
	 * the implementation.
	 */
	void updateReclaimPennySolving();
	
	/*
	 * To get the current equip status 
	 * @param cycle
	 * 
	 */
	String getCycleStatusByEquipment(CarhireCycles cycle);
	
}
