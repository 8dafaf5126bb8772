/*
 * Declares persistence for Train28 records. It covers generic save, update and delete; fetches of
 * records awaiting processing by type, by car or by id; and links from a Train28 to its issued TOL
 * records, car hire events and Train69 data. Its constants spell property names as strings, next
 * to a shared yyyyMMdd date format.
 */
package com.garsanex.control.dao;

import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.CmdcTolIssued;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.TolIssued;
import com.garsanex.control.model.Train28;
import com.garsanex.control.model.Train69;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public interface Train28Dao {
	
	
	/**
	 * One formatter instance is shared by every user of this interface; its pattern yields eight
	 * digits, year then month then day, with no separators.
	 */
	public static SimpleDateFormat dateFormat_YYYY_MM_DD = new SimpleDateFormat("yyyyMMdd");
	//begin: variable definition
	public static final String Train28_Id = "train28Id";
	public static final String ORIG_ROADMARK = "origRoadmark";
	public static final String ORIG_SUBADDRESS = "origSubaddress";
	public static final String DEST_ROADMARK = "destRoadmark";
	public static final String DEST_SUBADDR = "destSubaddr";
	public static final String EQUIP_INITIAL = "equipInitial";
	public static final String EQUIP_NUMBER = "equipNum";
	public static final String SWITCH_ROADMARK = "switchRoadmark";
	public static final String SWITCH_ROAD = "switchRoad";
	public static final String MESSAGE_DATE_TIME = "messageDatetime";
	public static final String GROUP_NUMBER = "groupNum";
	/**
	 * Holds the same string as Train28_Id above; END_TIME_R_A and END_TIME_R_B likewise repeat the
	 * strings of END_TIME_RELIEF_A and END_TIME_RELIEF_B.
	 */
	public static final String TRAIN28_Id = "train28Id";
	public static final String DATE_TRASMITTED = "dateTransmitted";
	public static final String REPORT_TYPE = "reportType";
	public static final String LOCATION_SPLC = "locationSplc";
	public static final String JUNCTION_SPLC = "junctionSplc";
	/**
	 * The upper and lower case pairs differ only in the case of the first letter of their strings,
	 * so they name different properties; mixing them up compiles but matches the wrong name.
	 */
	public static final String A_LOAD_EMPTY_STATUS = "AStatus";
	public static final String a_LOAD_EMPTY_STATUS = "aStatus";
	
	public static final String B_LOAD_EMPTY_STATUS = "BStatus";
	public static final String b_LOAD_EMPTY_STATUS = "bStatus";
	public static final String START_TIME_RELIEF_A = "startTimeReliefA";
	public static final String END_TIME_RELIEF_A = "endTimeReliefA";
	public static final String END_TIME_RELIEF_B = "endTimeReliefB";
	public static final String HAS_ERROR = "hasError";
	public static final String PROCESSED_DATE = "processedDate";
	public static final String ID_ORG_ROAD_MARK = "id.orgRoadmark";
	/**
	 * Seven flag names, one for each type from 80 through 86.
	 */
	public static final String PROCESS_TRAIN28_TYPE_80 = "processTrain28Type80";
	public static final String PROCESS_TRAIN28_TYPE_81 = "processTrain28Type81";
	public static final String PROCESS_TRAIN28_TYPE_82 = "processTrain28Type82";
	public static final String PROCESS_TRAIN28_TYPE_83 = "processTrain28Type83";
	public static final String PROCESS_TRAIN28_TYPE_84 = "processTrain28Type84";
	public static final String PROCESS_TRAIN28_TYPE_85 = "processTrain28Type85";
	public static final String PROCESS_TRAIN28_TYPE_86 = "processTrain28Type86";
	public static final String ACTIVE_FLAG = "activeFlag";
	public static final String DECISION_RULE = "decisionRule";
	public static final String END_TIME_R_A = "endTimeReliefA";
	public static final String END_TIME_R_B = "endTimeReliefB";
	
	public void save (Object obj);

	public void update(Object obj);
	
/**
 * Returns a raw List with no element type, unlike the typed ByTypes and ByAllTypes fetches below.
 */
List getAllforTrain28Process();
	
	public CmdcTolIssued findTOLIssueByTrain28(Train28 train28);
	public TolIssued findTOLIssuedByTrain28(Train28 train28);

	public List getAllforTrain28ProcessByType(Train28 obj) ;

	public List<Train28> getAllforTrain28ProcessByTypes(String[] processObjType) ;
	
	public List<Train28> getAllforTrain28ProcessByAllTypes() ;
	
	/**
	 * These by-car fetches declare ParseException, a checked exception that callers must catch or
	 * declare; the by-type fetches above do not.
	 */
	public List<Train28> getAllforTrain28ProcessByAllTypesByCar(Equip equip) throws ParseException ;
	
	public List<Train28> getAllforRevertingTrain28ProcessByAllTypesByCar(Equip equip) throws ParseException ;
	
	public boolean getIsProcessTrain28Type(Train28 obj);

	public List getAllforTrain28TOLProcessor(String trasmitAdd);

	public Train28 getTrain28ById(Train28 obj);

	public List<Train28> getTrain28ByEquipment(Train28 obj);
	
	public void delete(Object obj);
	
	public List<CarhireEvent> getCarhireEventByCar(Equip equip,Timestamp transDateTime) throws ParseException;
	
	/**
	 * Despite the Train62 in its name, it returns Train69 objects.
	 */
	public List<Train69> getTrain62ByCar(Equip equip) throws ParseException;
	
	public List<Train28> findTrain28ByTrain28ForOverlapping(Train28 train28);

}
