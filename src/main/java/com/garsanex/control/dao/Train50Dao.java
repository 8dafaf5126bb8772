/*
 * Declares a fetch of Train50 records for processing, returned as a raw untyped List, along with
 * generic save and update that accept any Object, and property name constants.
 */
package com.garsanex.control.dao;

import java.util.List;

public interface Train50Dao {

	public static final String ORIG_ROADMARK = "origRoadmark";
	public static final String ORIG_SUBADDRESS = "origSubaddress";
	public static final String DEST_ROADMARK = "destRoadmark";
	public static final String DEST_SUBADDR = "destSubaddr";
	public static final String HAS_ERROR = "hasError";
	public static final String PROCESSED_DATE = "processedDate";
	public static final String EQUIP_INITIAL = "equipInitial";
	public static final String EQUIP_NUMBER = "equipNum";
	public static final String REPORT_TYPE = "reportType";
			 
	
	public List getAllforTrain50Processor();
	
	public void save (Object obj);

	public void update(Object obj);
}
