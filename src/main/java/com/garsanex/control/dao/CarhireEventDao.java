package com.garsanex.control.dao;

import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.OrgAccountingPeriods;
import com.garsanex.control.model.Stations;
import com.garsanex.control.model.Train28;
import com.garsanex.control.model.Train69;
import com.garsanex.control.model.suppressHaulageMaster.CarhireEventForSuppressHaulage;
import com.garsanex.control.model.tol.TolValidator;
import com.garsanex.control.model.tolMaster.CarhireEventForTolMaster;
import com.garsanex.control.receivable.UserArgs;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface CarhireEventDao {
	public static final String ORG_ROAD_MARK = "orgRoadmark";
	public static final String EQUIP_INITIAL = "equipInitial";
	public static final String EQUIP_NUMBER = "equipNum";
	/**
	 * Plain property name strings; the train28 type codes below are compared as text, not as
	 * numbers.
	 */
	public static final String TRAIN69 = "train69";
	public static final String TRAIN28 ="train28";
	
	public static final String TRAIN28_TYPE_80  = "80";
	public static final String TRAIN28_TYPE_82  = "82";
	public static final String TRAIN28_TYPE_86  = "86";
	
	
	public static final String TRAIN5058 = "train5058";
	
	public static final String CAR_HIRE_EVENT_ID = "carhireEventId";
	public static final String SERVICE_PERIOD_ACCOUNTING_PERIOD = "servicePeriod.accountingPeriod";	
	public static final String MOVE_ROAD = "moveRoad"; 
	public static final String INTERCHANGE_ROAD = "interchangeRoad";
	public static final String EVENT_DATETIME = "eventDatetime";
	public static final String EVENT_TYPE_CD = "eventTypeCd";
	public static final String EVENT_TYPE_CD_ICR = "ICR";
	public static final String EVENT_TYPE_CD_ICH = "ICH";
	/**
	 * Holds the same value as EVENT_DATETIME; changing one without the other makes the two
	 * disagree.
	 */
	public static final String EVENT_DATE_TIME = "eventDatetime";
	/**
	 * Dotted form reaches orgRoadmark through the id property, unlike the plain ORG_ROAD_MARK.
	 */
	public static final String ID_ORG_ROAD_MARK = "id.orgRoadmark";
	public static final String SPLC = "splc";
	
	public static final String ACTIVE = "active";
	
	
	
	//Data Logs
	public void saveDataLog(DataLogs dataLogs);
	/**
	 * Counterpart of saveDataLog for a DataLogs row that is already stored.
	 */
	public void updateDataLog(DataLogs dataLogs);
	
	/**
	 * CarhireEvent Entity persistence
	 * @param carhireEvent transient CarhireEvent
	 */
	public void  save(CarhireEvent carhireEvent);

	/**
	 * Carhire Event Entity updation
	 * @param carhireEvent persistant CarhireEvent
	 */
	public void update(CarhireEvent carhireEvent);
	
	/**
	 * This function delete persisense CarhireEvent Object
	 * @param carhireEvent persisense CarhireEvent
	 */
	public void delete(CarhireEvent carhireEvent);
	/**
	 * Overload for TOL validator rows; CarhireEvent rows go through the other delete.
	 */
	public void delete(TolValidator tolValidator);
	
	/**
	 * Find the CarhireEvent for the given train28
	 * @param train28 persisense or transient train28
	 * @param owner_road_mark
	 * @return
	 */
	public CarhireEvent findCarhireEventByTrain28(Train28 train28, String owner_road_mark);
	
	/**
	 * 
	 * @param train28
	 * @param train28type
	 * @param owner_road_mark
	 * @param splc
	 * @return
	 */
	public CarhireEvent findCarhireEventByTrain28andEventType(Train28 train28, String train28type, String owner_road_mark, String splc);
	
	/**
	 * Find the CarhireEvent for the given type 80 train28
	 * @param train28 persisense or transient train28
	 * @param owner_road_mark
	 * @param splc
	 * @return
	 */
	public CarhireEvent findCarhireEventByTrain28_80(Train28 train28, String owner_road_mark, String splc);
	
	/**
	 * Persistance CarhireEvent object using train28 reference
	 * @param train28 persisense or transient train28
	 * @param owner_road_mark
	 * @param splc
	 * @return persisense CarhireEvent
	 */
	public CarhireEvent findCarhireEventByTrain28_81(Train28 train28, String owner_road_mark, String splc);

	/**
	 * The funtion retrieves corresponding transient equipment if not in persistance context 
	 * @param moveRoad
	 * @param interchange
	 * @param splc if splc should be considered
	 * @param train69 transient train69
	 * @param minutes within
	 * @param active
	 * @return corresponding event in object
	 */
	public CarhireEvent findCarhirEventByTrain69(boolean moveRoad, boolean interchange, boolean splc, Train69 train69, int minutes, boolean active);
	
	/**
	 * The funtion retrieves corresponding transient equipment if 
	 * @param train69 transient train69 object.
	 * @return corresponding event in object
	 */
	public CarhireEvent findCarhirEventByTrain69MinuteMatch(boolean moveRoad, boolean interchange, boolean splc, Train69 train69);
	
	/** 
	 * Find all carhire events
	 * @param orgAccountingPeriod org accounting period
	 * @param eventTypeCd carhire event type code
	 * @param orgRoadMarkStr
	 * @return
	 */
	public List<CarhireEvent> findAllCarhireEventsByOrgAccountingPeriod(OrgAccountingPeriods orgAccountingPeriod, ArrayList eventTypeCd, String orgRoadMarkStr);
	
	public Stations findStationByRoadMarkAndSPLC(String roadMark, String splc);
	
	/**
	 * Calculate the in-activation/carhire allow day count changes in the given range.
	 * The function uses the combination of carhire event and Euip initilal/number props to retrieve the active/inactive status.
	 * @param carhire event time range
	 * @return entity carhire event. properties of entity carhire event are manipulated with appropriated value for 
	 * inactive days and carhire allow days.
	 */
	public List<CarhireEvent> getCarhireEventAsInActiveByRange(CarhireEvent fromDate, CarhireEvent toDate);
	
	/**
	 * Caution: Equipkey is a Composite field of three values (Initial + Number  and a check digit) 
	 * @param train69
	 * @return
	 */	
	public Object railCarReceiptEvent(Train69 train69);
	
	/**
	 * 1) Update all carhire event eligible in the given date range as InActive, if set to true
	 * 2) Update all carhire event eligible in the given date range as Active, if set to false
	 * @param carhire
	 * @param deliveryEvent
	 * @param receiptEvent
	 * @param setInActive
	 * @return
	 */
	public Object updateInactiveByEventDateRange(CarhireEvent carhire, Date deliveryEvent, Date receiptEvent, boolean setInActive);
	
	/**
	 * Delivery side of railCarReceiptEvent for the same Train69 input.
	 */
	public Object railCarDeliveryEvent(Train69 train69);
	
	/**
	 * Train69 and Train28 overloads take the same event type and owner road mark arguments.
	 */
	public List railCarReceiptORDeliveryEvent(Train69 train69,String eventType,String owner_road_mark);
	
	public List railCarReceiptORDeliveryEvent(Train28 train28,String eventType,String owner_road_mark);
	
	/**
	 * The status flag selects which events are returned; the Exclusive and Inclusive variants
	 * below take no flag.
	 */
	public List getActiveEventByDateRange(CarhireEvent receiptEvent,Date deliveryDate,Date receiptDate, boolean status);
	
	public List getActiveEventByDateRangeExclusive(CarhireEvent receiptEvent,Date deliveryDate,Date receiptDate);
	
	/**
	 * The Active_OR_Inactive variant below takes the same arguments.
	 */
	public List<CarhireEvent> railCarReceiptORDeliveryEventUsingReported(Train69 train69,String eventType,String owner_road_mark);
	
	public List<CarhireEvent> railCarReceiptORDeliveryEventUsingReportedActive_OR_Inactive(Train69 train69,String eventType,String owner_road_mark);
	
	/**
	 * Paired with getMaxICREventUsingReported; these return raw lists, so callers cast the
	 * elements.
	 */
	public List getMaxICHEventUsingReported(Train69 train69);
	
	public List getMaxICREventUsingReported(Train69 train69);
	
	public List findCarhireEventForTOL(Date startDate, Date endDate, String orgRoadmark);
	
	/**
	 * Takes the next and previous events around the one being checked, together with the control
	 * parameters and an event type.
	 */
	public List getTolParameter(CarhireEvent nextECICEvetn, CarhireEvent preECICEvetn, ControlParameters cp, String eventType);
	
	public boolean getTOLStatus(CarhireEvent carhireEvent);
	
	/**
	 * This will return all the result Set sorted by Event datetime. 
	 * @param startDate
	 * @param endDate
	 * @param equip
	 * @return
	 */
	public List<CarhireEvent> findCarhireEventForTOLByCar(Date startDate, Date endDate, Equip equip);
	
	/**
	 * Looks backward from the given event, unlike the Train69 lookups that start from a report.
	 */
	public CarhireEvent findPreviouseDDCTICH(CarhireEvent carhireEvent);

	/**
	 * Retrieve all corresponding events to TripDetail for the given Carhire event id
	 * @return
	 */
	public List<CarhireEvent> getCarHireTripByEventId(Integer carhireEventId);
	
	/**
	 * Takes a road mark and a point in time, so the result depends on the timestamp and not just
	 * the road.
	 */
	public List getOwnerMark(String orgRoadmark,Timestamp eventDatetime);

	/**
	 * Find the events between the given receipt and delivery events.
	 * @return
	 */
	public List<CarhireEvent> findEventsUntillPrevInterchangeForLCS_F(CarhireEvent carhireEventForReceipt, CarhireEvent carhireEventForDelivery);
	/**
	 * Argument order is delivery then receipt here, the reverse of
	 * findEventsUntillPrevInterchangeForLCS_F; swapping them changes the range searched.
	 */
	public List<CarhireEvent> findEventsUntillNextInterchangeForLCS_F(CarhireEvent carhireEventForDelivery, CarhireEvent carhireEventForReceipt);
	/**
	 * Single-event lookups that pair with the range searches above.
	 */
	public CarhireEvent findPrevInterchangeForLCS_F(CarhireEvent carhireEvent);
	public CarhireEvent findNextInterchangeForLCS_F(CarhireEvent carhireEvent);
	
	/**
	 * Fetch the list of car hire events which has not been melt by installed SP F Rule.
	 * @param receiptEvent
	 * @param fromDate
	 * @param toDate
	 * @return
	 */
	public List<CarhireEvent> getActiveEventByDateRangeInclusive(CarhireEvent receiptEvent, Date fromDate, Date toDate);
	
	/**
	 * Its result list is the type that updateTOLNonCMD accepts.
	 */
	public List<CarhireEventForTolMaster> findCarhireEventForTOLForNonCommand(Date startDate, Date endDate, String orgRoadmark, List<UserArgs> arguments);

	/**
	 * Takes the list shape returned by findCarhireEventForTOLForNonCommand.
	 */
	public void updateTOLNonCMD(List<CarhireEventForTolMaster> carhireEvents);
	
	/**
	 * The function retreives all carhire events to Apply Haulage Suppression, the search based on userArgs input. 
	 * 
	 * @param orgRoadmark
	 * @param userArgs
	 * @return
	 */
	public List<CarhireEventForSuppressHaulage> findCarhireEventForNonCMDHaulageSuppress(String orgRoadmark, List<UserArgs> userArgs);

	/**
	 * find first carhirevent.
	 * @param considerMoveRoad
	 * @param considerInterchange
	 * @param  considerSplc
	 * @param train69
	 * @param minutes
	 * @param active
	 * @return
	 */
	CarhireEvent findCarhirEventByTrain69ForFRule(boolean considerMoveRoad, boolean considerInterchange, boolean considerSplc, Train69 train69, int minutes, boolean active);
	
	/**
	 * The method returns the list of carhire events w.r.t to given org road mark and user maintained owner road mark LIST.
	 * Note: The call will return all the carhire event if the do not have owner road mark maintained.
	 * <br/>Note: Go through the org road mark columns.
	 * Note: the call will return complete list of records if first row and max rows has -1 value
	 *  
	 * @param orgRoadmark
	 * @param userArgs
	 * @param firstRow
	 * @param maxRows
	 * @return
	 */ 
	public List<CarhireEvent> getCarhireEventsForIHH(String orgRoadmark, UserArgs userArgs, int firstRow, int maxRows);
	
	/**
	 * Get the count of car hire events with out hqs staff maintianed owner road mark.
	 * @return
	 */
	public int getCarhireEventsCountForIHH();
	
	/**
	 * The name says flush then clear: pending changes are written before the context is emptied.
	 */
	public void flushAndClear();
	
	/**
	 * Overloads narrow the search either to one road mark or to one car.
	 */
	public List<CarhireEvent> findAllLoadSuppressHaulage(String orgRoadMark);
	public List<CarhireEvent> findAllLoadSuppressHaulage(Equip equip);
	
	/**
	 * The method find set of empty car hire events that correspond to given arguments.
	 * @param carhireEvent
	 * @return
	 */
	public List<CarhireEvent> findCorrespondingEmptyEvents(CarhireEvent carhireEvent);
	
	/**
	 * Each TOL validator lookup below has an Equip overload for one car and a String overload for
	 * a whole road mark.
	 */
	public List<TolValidator> findAllValidateTOLByInactiveTrain69(Equip equip);
	public List<TolValidator> findAllValidateTOLByInactiveTrain69(String orgRoadmark);
	
	public List<TolValidator> findNotExistingValidateTOL(Equip equip); 
	public List<TolValidator> findNotExistingValidateTOL(String orgRoadmark); 
	
	public List<TolValidator> findOneMintueCycles(Equip equip);
	public List<TolValidator> findOneMintueCycles(String orgRoadmark);
	
	public List<TolValidator> findSameHourIntermedateSwith(Equip equip);
	public List<TolValidator> findSameHourIntermedateSwith(String orgRoadmark);

	/**
	 * Starts from one event and returns the other events of its trip.
	 */
	public List<CarhireEvent> getRestEventsOfTheTrip(CarhireEvent carhireEvent);
}
