/*
 * Declares how carhire event records are created, matched, updated and made inactive from two
 * kinds of input record, Train69 and Train28, along with lookups for stations, owner marks and
 * receipt or delivery dates. On the Train69 side, find methods return an existing event, and that
 * event is then passed with the record into the save or update methods. Train28 save methods need
 * a resolved Stations value, which findStationByRoadMarkAndSPLC can supply, and many also take the
 * previous event. Data logs and several String[]-driven batch entry points share the same
 * contract.
 */
package com.garsanex.control.service;

import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.OrgAccountingPeriods;
import com.garsanex.control.model.Stations;
import com.garsanex.control.model.Train28;
import com.garsanex.control.model.Train69;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface CarHireEventService {
	
	/**
	 * Updating and saving a data log are separate operations, so the caller decides which one
	 * applies to a given DataLogs record.
	 */
	public void updateDataLog(DataLogs dataLog);
	
	public void saveDataLog(DataLogs dataLog);

	/**
	 * Save and delete name their parameter after Train28, but its type is the general
	 * CarhireEvent, so events from either input path are accepted.
	 */
	public void updateAll( CarhireEvent carhireEvent );
	
	public void save( CarhireEvent carhire28Event );
	
	public void delete( CarhireEvent carhire28Event );
	
	public CarhireEvent saveInactiveByTrain69Reported( Train69 train69);
	
	/**
	 * Here the Train69 comes first, while the update and LCSType2 methods take the matched event
	 * first; because the types differ, swapping the order fails to compile instead of misbehaving.
	 */
	public CarhireEvent saveActiveByTrain69Reported( Train69 train69, CarhireEvent matchedCarhireEventForLCSActive );
	
	public void updateInactiveByTrain69Type1(CarhireEvent matchedCarhireEventForReported, Train69 train69);
	
	public void updateInactiveByTrain69Type2(CarhireEvent matchedCarhireEventForReported, Train69 train69);
	
	public CarhireEvent saveActiveByTrain69LCSType1(Train69 train69);
	
	public CarhireEvent saveActiveByTrain69LCSType2( CarhireEvent matchedCarhireEventForLCSActive, Train69 train69 );
	
	public CarhireEvent saveActiveByTrain69Report( CarhireEvent matchedCarhireEventForINActive, Train69 train69 );
	

	/**
	 * This methtod is intented to use Train69 records with Auto default flag LCS 
	 */
	public CarhireEvent saveInactiveByTrain69LCS(Train69 train69);

	/**
	 * This is based on the LCS records 
	 */
	public CarhireEvent saveActiveByTrain69LCS(Train69 train69);
	
	public void updateMatchedEvent( CarhireEvent carhireEvent, Train69 train69 );
	
	/**
	 * The first three booleans and isActiveEvent are positional flags of the same type, so a
	 * swapped flag still compiles; greaterthanminute is a plain int threshold. Train69Service
	 * declares the identical signature.
	 */
	public CarhireEvent findCarhirEventByTrain69(boolean isEqip, boolean isDestinationAddress, boolean isDestAddrSubAddr, Train69 train69,int greaterthanminute, boolean isActiveEvent );
	
	/**
	 * Unlike findCarhirEventByTrain69, this variant takes neither a minute threshold nor an
	 * active-event flag.
	 */
	public CarhireEvent findCarhirEventByTrain69MinuteMatch(boolean matchFrom, boolean matchTo, boolean matchSubaddr, Train69 train69) ;
	
	/**
	 * Three adjacent String parameters follow the Train28, so mixing up their order compiles
	 * without error.
	 */
	public CarhireEvent findCarhireEventByTrain28andEventType( Train28 train28, String origianl_Car_Road_Master_Document, String currentCarSPLC, String overriding_car_road_Document );
	
	public CarhireEvent findCarhireEventByTrain28( Train28 train28, String origianl_Car_Road_Master_Document);
	
	public List<CarhireEvent> findAllCarhireEventsByAccountingPeriod( OrgAccountingPeriods orgAccountingPeriods);
	
	public void updateCarhireEventBegTOL( Train28 train28, CarhireEvent carhireEvent);
	
	public void updateCarhireEventEndTOL( Train28 train28, CarhireEvent carhireEvent );
	
	public void updateCarhireEventAsInActive( Train28 train28, CarhireEvent carhireEvent );
	
	/**
	 * The parameter names say both strings must be non-null, but nothing in the signature enforces
	 * that.
	 */
	public Stations findStationByRoadMarkAndSPLC(  String roadMarkNotNull, String splcNotNull );
	
	/**
	 * The _80 and _81 lookups share the signature of findCarhireEventByTrain28andEventType without
	 * its last String.
	 */
	public CarhireEvent findCarhireEventByTrain28_80( Train28 train28, String origianl_Car_Road_Master_Document, String currentCarSPLC );

	public CarhireEvent findCarhireEventByTrain28_81( Train28 train28, String origianl_Car_Road_Master_Document, String currentCarSPLC );
	
	public void saveCarhireEventByTrain28Release_Event( Train28 train28, Stations stations, CarhireEvent previousCarhireEvent);
	
	public void saveCarhireEventByTrain28ICH_Event( Train28 train28, Stations stations, CarhireEvent previousCarhireEvent);
	
	public void saveCarhireEventByTrain28ICR_Event( Train28 train28, Stations stations, CarhireEvent previousCarhireEvent);
	
	/**
	 * Unlike the void Train28 save methods, this one returns the event it stores and takes an
	 * event code and a document code as strings.
	 */
	public CarhireEvent saveCarhireEventByTrain28_Event_RCV( Train28 train28, Stations stations, String pEventCode, String pDocCD);
	
	public void saveCarhireEventByTrain28EndTOL(Train28 train28, Stations stations);
	
	public void saveCarhireEventByTrain28EndICR( Train28 train28, Stations stations, CarhireEvent previousCarhireEvent);
	
	public void saveCarhireEventByTrain28BenTOL( Train28 train28, Stations stations);
	
	public void saveCarhireEventByTrain28BenICH( Train28 train28, Stations stations, CarhireEvent previousCarhireEvent );
	
	public void saveCarhireEventByTrain28ICR(Train28 train28, Stations stations, CarhireEvent locatedAtStationCarEvent );
	
	public void saveCarhireEventByTrain28ICH( Train28 train28, Stations stations, CarhireEvent locatedAtStationCarEvent );
	
	/**
	 * Inbound and outbound saves are each overloaded, with and without an explicit eventName
	 * string.
	 */
	public void saveCarhireEventByTrain28Inbound( Train28 train28, Stations stations );
	
	public void saveCarhireEventByTrain28Outbound( Train28 train28, Stations stations );
	
	public void saveCarhireEventByTrain28Inbound( Train28 train28, Stations stations, String eventName );
	
	public void saveCarhireEventByTrain28Outbound( Train28 train28, Stations stations, String eventName  );
	
	/**
	 * Acts on a span bounded by two events; the NotICRICH variant below takes the same shape.
	 */
	public void updateCarhireEventAsInActiveByRange( CarhireEvent fromCarhireEvent, CarhireEvent toCarhireEvent, Train28 train28);

	/**
	 * Receipt and delivery dates are overloaded for Train69 and Train28, while the two
	 * CarhireEvent-returning variants exist only for Train28.
	 */
	public Date railCarReceiptEvent( Train69 train69);
	
	public Date railCarReceiptEvent( Train28 train28);
	
	public Date railCarDelivaryEvent( Train69 train69);
	
	public Date railCarDelivaryEvent( Train28 train28);
	
	public CarhireEvent railCarReceiptCarhireEvent( Train28 train28);
	
	public CarhireEvent railCarDelivaryCarhireEvent( Train28 train28);
	
	/**
	 * Returns a typed list filtered by statusActive, whereas the exclusive variant returns a raw
	 * List, so its elements need a cast.
	 */
	public List<CarhireEvent> getActiveEventByDateRange(CarhireEvent carhireEvent,Date fromDate,Date toDate, boolean statusActive);
	
	public List getActiveEventByDateRangeExclusive(CarhireEvent carhireEvent,Date fromDate,Date toDate);
	
	public Date railCarReceiptEventUsingReported( Train69 train69);
	
	public Date railCarDelivaryEventUsingReported( Train69 train69);
	
	public Date maxICHEventUsingReported( Train69 train69);
	
	public Date maxICREventUsingReported( Train69 train69);
	
	public void saveCarhireEventByTrain28EndICR_After( Train28 train28, Stations stations, CarhireEvent locatedAtStationCarEvent );
	
	public void saveCarhireEventByTrain28EndTOL_Before( Train28 train28, Stations fromStations, CarhireEvent locatedAtStationCarEvent );
	
	public void saveCarhireEventByTrain28BenTOL_After( Train28 train28, Stations station, CarhireEvent beforeCarhireEvent );
	
	public void saveCarhireEventByTrain28BenICH_Before( Train28 train28, Stations station, CarhireEvent beforeCarhireEvent);
	
	/**
	 * Takes a date window, a required date, an int comparison value, three strings and a map from
	 * string to integer lists, so calls must keep this long positional order.
	 */
	public CarhireEvent getInactiveEventByDateRange( Date fromDate, Date toDate, Train69 train69, Date requiredDate, int compareVal, String eventName, String owner, String matchType,Map<String, ArrayList<Integer>> ranges);
	
	public CarhireEvent getInactiveEventByDateRangeAndgetICH( Train69 train69, Date fromDate, Date toDate, boolean isICH);
	
	public CarhireEvent getInactiveEventByDateRangeAndgetICR( Train69 train69, Date fromDate, Date toDate, boolean isICH);
	
	/**
	 * placedOnLine and isPreviousActive are boolean switches, and daysNoMovement is an int count
	 * of days.
	 */
	public void saveCarhireEventByTrain28_RCV( Train28 train28, Stations stations, CarhireEvent previousCarhireEvent, String pEventCode, boolean placedOnLine, boolean isPreviousActive, int daysNoMovement);
	
	/**
	 * Takes the processing time as a Calendar rather than a Date.
	 */
	public void saveCarhireEventByTrain28_96_Event( Train28 train28, Stations stations, Calendar eventProcessTime, String eventName);
	
	public boolean getTOLStatus(CarhireEvent previousCarhireEvent);
	
	/**
	 * Despite the get prefix, this returns nothing, so its effect can only show up through the
	 * passed event or stored data.
	 */
	public void getInactiveDDCTEventByDateRange( CarhireEvent matchedCarhireEventForReported );
	
	public String getOwnerMark( CarhireEvent carhireEvent);
	
	/**
	 * The last parameter is named carhire28Event but is typed Train28.
	 */
	public void updateCarhireEventAsInActiveByRangeNotICRICH( CarhireEvent fromCarhireEvent, CarhireEvent toCarhireEvent, Train28 carhire28Event );
	
	public CarhireEvent getRailCarReceiptEventUsingReported( Train69 train69);
	
	public CarhireEvent getRailCarReceiptEventUsingReportedActive_OR_Inactive( Train69 train69);
	
	public CarhireEvent getRailCarDeliveryEventUsingReported( Train69 train69);
	
	public void executeNonCommandHaulage(String[] args);
	/**
	 * This method is created to find out the match train69's with Min minute rule
	 */
	public CarhireEvent findCarhirEventByTrain69ForFRule( boolean isMatchEqipType, boolean isMatchDestination, boolean isMatchDestinationSubAddress, Train69 train69, int greaterthanminute, boolean isActiveEvent);
	/**
	 * This method is to process the IHH car events
	 */
	public void executeIHHProcess(String[] args);
	/**
	 * This method is to execute the process of automatic disabling the haulage
	 * based on the equip list passes to it.
	 */
	public void executeSuppressHaulagePropergation(List<Equip> equip);
	/**
	 * This method is to make type 3 an active exception
	 */
	public CarhireEvent saveActiveByTrain69ReportType2( Train69 train69 );
		
	/**
	 * This method to get the ALL the events included in the car active trip. It is based on the passed in source event.
	 * @return List<CarhireEvent>  
	 */
	public List<CarhireEvent> getRestEventsOfTheTrip( CarhireEvent carhireEvent );
	
		

}
