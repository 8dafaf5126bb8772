/*
 * Declares one duplicate check for Train2 messages, plus string constants naming their properties,
 * including the isDuplicated and isExtracted flags.
 */
package com.garsanex.control.dao;

import com.garsanex.control.model.Train2;

public interface Train2Dao {

	/**
	 * Interface fields are implicitly public, static and final, so these strings are fixed
	 * constants shared by every implementer.
	 */
	public static final String ORIG_ROADMARK = "origRoadmark"; 
	public static final String ORIG_SUBADDRESS = "origSubaddress";			 
	public static final String MESSAGE_NUMBER  = "messageNumber";
	public static final String MESSAGE_DATETIME  = "messageDatetime";
	public static final String DEST_ROADMARK  = "destRoadmark";
	public static final String DEST_SUBADDR  = "destSubaddr";
	public static final String GROUP_NUM  = "groupNum";
	public static final String RESERVED_1  = "reserved1";
	public static final String LOC_SPLC  = "locSplc";
	public static final String ICHG_DATETIME  = "ichgDatetime";
	public static final String REPORT_TYPE  = "reportType";
	public static final String ACTION_CD  = "actionCd";
	public static final String TRAIN_ID  = "trainId";
	public static final String EVENT_SRC  = "eventSrc";
	public static final String FROM_ROAD  = "fromRoad";
	public static final String TO_ROAD  = "toRoad";
	public static final String RESERVED_2  = "reserved2";
	public static final String EQUIP_INITIAL  = "equipInitial";
	public static final String EQUIP_NUM  = "equipNum";
	public static final String STATUS  = "status";
	
	public static final String IS_DUPLICATED  = "isDuplicated";
	public static final String IS_EXTRACTED  = "isExtracted";
	
		

	/**
	 * Answers yes or no for one Train2; the interface offers no save, so storing the record lies
	 * outside this contract.
	 */
	public boolean getIsDuplicate(Train2 obj);
}
