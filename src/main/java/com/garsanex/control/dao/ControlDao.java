/*
 * Declares the data-access contract for car-hire control processing: lookups of stations,
 * equipment records, waybills, control parameters and car-hire events, plus generic save, update,
 * delete and flush calls. Callers fetch entities through the typed finders, change or create
 * objects, then persist them with save, update or saveOrUpdate. The string constants give field
 * names that callers and implementations can share instead of repeating literals. Most finders
 * return either a single entity or a List, and several return raw List types whose elements
 * callers must cast.
 */
package com.garsanex.control.dao;

import com.garsanex.control.model.AccountingPeriod;
import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.CarhireEventUpdate;
import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.Rwc;
import com.garsanex.control.model.RwcId;
import com.garsanex.control.model.Stations;
import com.garsanex.control.model.StationsId;
import com.garsanex.control.model.Train69;
import com.garsanex.control.model.Umler;
import com.garsanex.control.model.UmlerId;
import com.garsanex.control.model.Waybills;
import com.garsanex.control.model.WaybillsHistory;
import com.garsanex.control.model.WaybillsHistoryId;
import com.garsanex.control.model.WaybillsId;
import com.garsanex.control.model.suppressHaulageMaster.SuppressHaulage;
import com.garsanex.control.model.tolMaster.TOLMaster;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface ControlDao {
	
	/**
	 * Field-name constants; values that begin with "id." name a member reached through an entity's
	 * id property rather than a top-level field.
	 */
	public static final String ORG_ROAD_MARK = "orgRoadmark";
	public static final String EQUIP_INITIAL = "equipInitial";
	public static final String EQUIP_NUMBER = "equipNum";
	public static final String EVENT_DATETIME = "eventDatetime";
	public static final String EVENT_TYPE_CD = "eventTypeCd";
	public static final String ID_ORG_ROAD_MARK = "id.orgRoadmark";
	public static final String ID_FSAC = "id.fsac";
	public static final String CONTYROL_EXPORT_DATE = "controlExportDate";
	public static final String EQUIP_STATUS_CD = "equipStatusCd";
	public static final String LAST_MOVE_DATE_TIME = "lastMoveDatetime";
	public static final String ID_PARENT_ROAD="id.parentRoad";
	public static final String ID_EQUIP_INITIAL = "id.equipInitial";
	public static final String ID_EQUIP_NUM = "id.equipNum";
	public static final String MOD_DATE_TIME = "modDatetime";
	public static final String SPLC = "splc";
	/**
	 * Event type codes and a "Y" flag value, kept next to the field names so filters can be built
	 * from shared strings.
	 */
	public static final String ICR = "ICR";
	public static final String ICH = "ICH";
	public static final String YES= "Y";
	public static final String PROCESSTRAIN69="processTrain69";
	public static final String PROCESSTRAIN62="processTrain62";
	public static final String CAR_HIRE_EVENT_ID="carhireEventId";
	public static final String DATA_LOG_ID = "dataLogId";
	public static final String ACTIVE = "active";
	public static final String EQUIP_MOVEMENT_ID = "equipMovementId";
	public static final String ACCOUNTIN_PERIOD = "accountingPeriod";
	public static final String CAR_TYPE_CD = "carTypeCd";
	
	/**
	 * Takes no arguments and returns nothing, so any flushing or clearing of pending work happens
	 * only as a side effect of this call.
	 */
	public abstract void getFlushAndClear();
	/**
	 * Accepts any Object, so the compiler does not restrict which types reach save, update,
	 * saveOrUpdate or delete.
	 */
	public abstract void save(final Object object);
	public abstract void update(final Object object);
	public abstract void saveOrUpdate(final Object object);
	/**
	 * Declared to throw Exception, so every caller must either catch it or declare it.
	 */
	public abstract CarhireEvent findCarHireEventsByTrain69(Train69 trainEquipment) throws Exception;
	/**
	 * Returns a raw List; startDayNum is a plain int day count that bounds the search for the
	 * given Train69 record.
	 */
	public abstract List findCarHireEventsByTrain69WithDateRange(Train69 trainEquipment,int startDayNum) throws Exception;
	public abstract List findEquipMovementHistoryByDateRange(Date startDate , Date endDate);
	/**
	 * Overloaded: one form takes two dates and an event type, the other takes no arguments and
	 * leaves the range to the implementation.
	 */
	public abstract List findCarhireEventByDateRange(Date previousDayDate, Date currentDate, String eventType);
	public abstract List findCarhireEventByDateRange();
	public abstract List<Stations> findStationsByRoadMarkAndFSAC(String roadMark,String OpData);
	public abstract List<Stations> findAllStations();
	public abstract List<ControlParameters> findAllControlParameters();
	public abstract boolean checkControlCustomer(Train69 train69);
	public abstract boolean checkControlCustomerByRoads(List<String> roadHash);
	public abstract List<String> getAllControlRoads();
	public abstract List<ControlParameters> getAllControlParameters();
	/**
	 * Needs both the composite UmlerId and an AccountingPeriod, so the same id can resolve
	 * differently in different periods.
	 */
	public abstract Umler findUmlerByUmlerIDAndAccountingPeriod(UmlerId id,AccountingPeriod accountingPeriodObj);
	/**
	 * The get and find methods below take the same id types; both forms are part of the contract,
	 * and an implementation may give each its own lookup behaviour.
	 */
	public abstract WaybillsHistory getWayBillHistoryById(WaybillsHistoryId waybillsHistoryId);
	public abstract Waybills getWayBillById(WaybillsId waybillsId);
	public abstract Stations getStationById(StationsId stationsId);
	public abstract Waybills findWayBillById(WaybillsId waybillsId);
	public abstract WaybillsHistory findWayBillHistoryById(WaybillsHistoryId waybillsHistoryId);
	public abstract Stations findtStationById(StationsId stationsId);
	public abstract Rwc findtRwcById(RwcId rwcId);
	/**
	 * Takes a raw ArrayList plus one Timestamp that applies to the whole batch of movement
	 * records.
	 */
	public abstract void updateEquipmentMovementHist(ArrayList equipmentMovementList,Timestamp timestamp);
	public abstract Stations findtStationByRoadMarkAndSPLC(String eventOrgRoadMark,String eventSplc);
	public abstract List<String> getAllTrain69Roads();
	public abstract List<ControlParameters> getAllControlParametersOfTrain69Roads();
	public abstract Rwc findRwcById(RwcId rwcId);
	public abstract List<String> getLookupCodeByName(String name);
	public abstract List<Umler> findUmlerByRoadMarkAndEquipment(String orgRoadMark,String equipInit,String equipNum);
	public abstract List<ControlParameters> getAllControlRoadsCreateTOL();
	public abstract String getTimeZoneByRoad(String roadMark);
	public abstract List<String> getAllTrain69DDCTRoads();
	public abstract List<CarhireEventUpdate> findCarhireEventNeedUpdate();	
	public abstract CarhireEvent findCarhireEventById(Long id);
	public abstract DataLogs findDataLogById(Long id);
	public abstract String findCarType(String code,String roadMar);
	
	/**
	 * This method allows to check if there's already a record with the same unique fields.
	 * @param carhireEvent
	 * @return
	 */
	public abstract Long findCarhireEventUniques(CarhireEvent carhireEvent);
	

	public abstract List<CarhireEvent> findCarhireEventUniqueRecords(CarhireEvent carhireEvent);
		
	public abstract String findSPLCByCarhireEventId(Long id);
	public abstract void delete(final Object object);
	public abstract CarhireEvent findCarhireEventByEquipMovementId(Long equipMovementId);
	public abstract List findNewCarhireEventByDateRange() ;
	public abstract List<CarhireEvent> findNewCarhireEventUniqueRecords(CarhireEvent carhireEvent);
	public abstract List<ControlParameters> getReceivableRoads() ;
	
	/**
	 * Returns a boolean for the given period number, which a caller can test before calling
	 * saveNextServicePeriod.
	 */
	public abstract boolean findNextServicePeriod(Integer nextServicePeriod) ;
	
	public abstract void saveNextServicePeriod(AccountingPeriod nextServicePeriod);
	
	public abstract List<ControlParameters> getAllControlRoadsCreateTOLByCar(Equip equip);
	public abstract List<Umler> findUmlerByRoadMarkAndEquipmentCarTypeStartingWith(String roadMark,String equipInitial,String equipNum,String carTypeCd);
	public abstract List<ControlParameters> findAllValidControlParameters();
	
	public abstract List<String> getAllTrain62Roads();
	public abstract List<ControlParameters> getAllControlParametersOfTrain62Roads();
	/**
	 * Takes a whole ControlParameters object instead of a road mark, so the implementation picks
	 * the selection fields it needs from it.
	 */
	public abstract List<TOLMaster> getTOLMasterRecords(ControlParameters controlParam);
    public abstract List<ControlParameters> getAllControlRoadsCreateTOLForNonCommandCustomers();
    public abstract List<ControlParameters> findAllControlParametersNew();
    public abstract List<ControlParameters> getRoadsNonCommandHaulage();
	public abstract List<SuppressHaulage> getHaulageSuppressMasterRecords(ControlParameters cp);
	
	
	
	
	
	
	/**
	 * Returns the status as a String for a single CarhireEvent.
	 */
	public abstract String findUnitCarStatus(CarhireEvent c);
	public abstract List<ControlParameters> findAllTOLControlParameters();
	public abstract List<Equip>  findAllUniqueTOLEquipByRoad(String orgRoadMark);
	/**
	 * Returns one ControlParameters object for the road mark, whereas findAllTOLControlParameters
	 * returns a list.
	 */
	public abstract ControlParameters findAllTOLControlParametersByRoad(String orgRoadMark);
	
	
	
	
	
  
}
