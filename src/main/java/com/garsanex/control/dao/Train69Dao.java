/*
 * Declares persistence for Train69 records: typed save and update, fetches of records awaiting
 * processing overall or for one car, variants named for Train62, LCS and report data, and a list
 * of previous-day violation rows as Object arrays.
 */
package com.garsanex.control.dao;

import com.garsanex.control.model.Equip;
import com.garsanex.control.model.Train69;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public interface Train69Dao {
	
	/**
	 * A shared formatter whose pattern gives eight digits, year, month and day, with no
	 * separators.
	 */
	public static SimpleDateFormat dateFormat_YYYY_MM_DD = new SimpleDateFormat("yyyyMMdd");

	public static final String ORIG_ROADMARK = "origRoadmark";
	public static final String ORIG_SUBADDRESS = "origSubaddress";
	public static final String DEST_ROADMARK = "destRoadmark";
	public static final String DEST_SUBADDR = "destSubaddr";
	public static final String HAS_ERROR = "hasError";
	public static final String PROCESSED_DATE = "processedDate";
	public static final String EQUIP_INITIAL = "equipInitial";
	public static final String EQUIP_NUMBER = "equipNum";
	public static final String MESSAGE_NUMBER = "messageNumber";
	public static final String GROUP_NUMBER = "groupNum";
	public static final String MESSAGE_DATE_TIME = "messageDatetime";
	public static final String LCS_DATE_TIME = "lcsDatetime";
	public static final String REPORT_DATE_TIME = "reportedDatetime";
	public static final String TRAIN_MSG_TYPE = "trainMsgType";
	
	
	
	/**
	 * Unlike the generic save and update of the other message DAOs, these accept only Train69, so
	 * the compiler rejects other entities.
	 */
	public void save (Train69 obj);

	public void update(Train69 obj);
	
	public List getAllforTrain69Proces();
	
	public List<Train69> getAllforTrain69ProcessByCar(Equip equip) throws ParseException;
	
	public List getAllforMNNRTrain69Proces();
	
	public List getAllforTRRATrain69Proces();
	
	public List getAllforTrain62Proces();
	
	/**
	 * Returns Train69 objects although it is named for Train62; only the by-car fetches declare
	 * ParseException.
	 */
	public List<Train69> getAllforTrain62ProcessByCar(Equip equip) throws ParseException;
	
	public List<Object[]> findPreviousDayTrain69VialationList();
	
	public List<Train69> getAllLCSforTrain69Process();
	
	public List<Train69> getAllReportforTrain69Process();
	
	public List<Train69> getAllReportforTrain69ProcessByCar(Equip equip);
	
	public List<Train69> getAllLCSforTrain69ProcessByCar(Equip equip);
	
}
