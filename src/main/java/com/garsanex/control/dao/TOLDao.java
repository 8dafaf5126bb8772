/*
 * Declares storage and lookups for issued TOL records: generic save and update, fetches by active
 * status or date range, a header sequence number, daily and weekly statistics, and TolValidator
 * lookups and violation lists.
 */
package com.garsanex.control.dao;

import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.TolIssued;
import com.garsanex.control.model.TolMail;
import com.garsanex.control.model.tol.TolValidator;
import com.garsanex.control.model.tolMaster.CarhireEventForTolMaster;

import java.util.Collection;
import java.util.List;

public interface TOLDao {
	
	/**
	 * Although declared without final, interface fields are implicitly static and final, so these
	 * names are constants.
	 */
	public static String SWITCH_ROAD = "switchRoad";
	public static String EQUIP_INITIAL = "equipInitial";
	public static String EQUIP_NUMBER = "equipNum";
	public static String TOL_ISSUED_SEQ_ID = "tolIssuedSeqid";
	public static String ACTIVE_FLAG = "activeFlag";
	public static String START_TIME_RELIEF_A = "startTimeReliefA";
	public static String END_TIME_RELIEF_B = "endTimeReliefB";
	
	/**
	 * Save and update accept any Object, so passing an entity of the wrong kind is not caught at
	 * compile time.
	 */
	public void save (Object obj);

	public void update(Object obj);
	
	public List<TolIssued> getAllTolIssuedByActiveStatus(String activeFlag);
	
	public List<TolIssued> getAllTolIssuedByActiveStatuses(Collection<String> activeFlags);
	
	public List<TolIssued> getAllExpireTolIssuedByActiveStatuses(Collection<String> activeFlags);
	
	public Integer getTOLHeaderSequence();
	
	public List<TolIssued> getAllTolIssuedByCreatedDateRange();
	
	public List<TolIssued> getAllTolIssuedByTransmittedDateRange();
	
	public List<TolMail> getDailyTOLStatistics();
	
	/**
	 * This query and the weekly rejected query return raw Lists, unlike their typed siblings, so
	 * each element needs a cast.
	 */
	public List getDailyTOLStatisticsRejected();
	
	public List<Equip> getDailyTOLStatisticsNoAck();
	
	public List<TolMail> getWeeklyTOLStatistics();
	
	public List<Equip> getWeeklyTOLStatisticsNoAck();

	public List getWeeklyTOLStatisticsRejected();

	public List getRoads();
	
	public TolValidator findTOLValidatorByTolIssued(TolIssued tolIssued);

	public TolValidator findTOLValidatorByEvent(CarhireEvent event);
	
	public TolValidator findTOLValidatorByEvent(CarhireEventForTolMaster event);
	
	public List<TolValidator> findCreatedTOLValidatorViolation(int banStatus,TolValidator validater);
	
	public List<TolValidator> findTransmitValidatorViolation(String road);
	
	public List<TolValidator> findFinalValidatorViolation();
	
	
}
