/*
 * Turns each batch of parsed Train50 records into a DataLogs summary. For every inner list of the
 * inherited train collection, it copies exception codes into fixed group and detail slots. It then
 * validates each record with getTrain50Validator and attaches only records with both an equipment
 * initial and a number to a new DataLogs, which is appended to the inherited dataLogList. The
 * customer road list given at construction decides which destination subaddresses are accepted.
 * validateMessage needs the inherited train lists filled before it runs.
 */
package com.garsanex.control.factory.impl;

import com.garsanex.control.factory.TrainMessageFactory;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Train;
import com.garsanex.control.model.Train50;
import com.garsanex.control.model.Train50Err;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class Train50MessageFactory extends TrainMessageFactory{
	
	/**
	 * Road marks accepted as customers; a record whose destination subaddress is not in this list
	 * is flagged "Not a customer".
	 */
	private List<String> controlCustomerRoads ;

	public Train50MessageFactory(String hostName, String port, String qmgrName, String channel,
			String readQueueName, String writeQueueName, String errorQueueName, String copyBookfilePath, List<String> controlCustRoads) {
		super(hostName, port, qmgrName, channel, readQueueName, writeQueueName, errorQueueName, copyBookfilePath);
		controlCustomerRoads = controlCustRoads;
	}
	


	/**
	 * Builds one DataLogs per inner list, and its read, inserted and error counts cover only the
	 * records kept after validation.
	 */
	@Override
	public void validateMessage() {

		for(List<Train> s: train) {
			DataLogs dataLog = new DataLogs();
			dataLog.setDateReceived(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			int count = 0;
			int errorCount = 0;
			for(Train s2: s) {
				Train50 train50 = (Train50) s2;
				Iterator<Train50Err> iterator = train50.getTrain50Errs().iterator();
				// Slot counters: G-prefixed exception fields fill group slots 1 to 5 and
				// D-prefixed ones fill detail slots 1 to 3, in iteration order. Fields beyond the
				// last slot still advance the counter but are not stored, and fields with any
				// other prefix are skipped.
				int gNum = 1;
				int dNum = 1;
				while(iterator.hasNext()) {
					Train50Err train50Err = iterator.next();
					if(train50Err.getExceptionField().startsWith("G")) {
						if(gNum == 1) {
							train50.setGroupException1Code(train50Err.getTrain2ExceptionCodes().getExceptionCode());
							train50.setGroupException1Field(train50Err.getExceptionField());
						} else if(gNum == 2) {
							train50.setGroupException2Code(train50Err.getTrain2ExceptionCodes().getExceptionCode());
							train50.setGroupException2Field(train50Err.getExceptionField());
						} else if(gNum == 3) {
							train50.setGroupException3Code(train50Err.getTrain2ExceptionCodes().getExceptionCode());
							train50.setGroupException3Field(train50Err.getExceptionField());
						} else if(gNum == 4) {
							train50.setGroupException4Code(train50Err.getTrain2ExceptionCodes().getExceptionCode());
							train50.setGroupException4Field(train50Err.getExceptionField());
						} else if(gNum == 5) {
							train50.setGroupException5Code(train50Err.getTrain2ExceptionCodes().getExceptionCode());
							train50.setGroupException5Field(train50Err.getExceptionField());
						} 
						gNum++;
					} else if(train50Err.getExceptionField().startsWith("D")) {
						if(dNum == 1) {
							train50.setDetailException1Code(train50Err.getTrain2ExceptionCodes().getExceptionCode());
							train50.setDetailException1Field(train50Err.getExceptionField());
						} else if(dNum == 2) {
							train50.setDetailException2Code(train50Err.getTrain2ExceptionCodes().getExceptionCode());
							train50.setDetailException2Field(train50Err.getExceptionField());
						} else if(dNum == 3) {
							train50.setDetailException3Code(train50Err.getTrain2ExceptionCodes().getExceptionCode());
							train50.setDetailException3Field(train50Err.getExceptionField());
						} 
						dNum++;
					}
				}
				// Copied before validation, so the origin road mark is set even on records the
				// validator rejects.
				train50.setOrgRoadmark(train50.getDestSubaddr());
				train50 = getTrain50Validator(train50);
				// Records missing an equipment initial or number are left out of the log entirely,
				// so they add to neither count even though the validator flags them.
				if(train50.getEquipNum() != null && train50.getEquipInitial() != null) {
					train50.setDataLogs(dataLog);
					dataLog.getTrain50s().add(train50);
					count++;
					if("Y".equals(train50.getHasError())){
						errorCount++;
					}
				}
			}
			// Read and inserted counts both equal the kept records, while file, deleted and
			// updated counts stay zero; the read queue name is recorded as the file name.
			dataLog.setDataSource("RAILINC");
			dataLog.setDataCategory("TRAIN50");
			dataLog.setDataFilename(readQueueName);
			dataLog.setDateLoaded(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			dataLog.setDateBackedOut(null);
			dataLog.setComments(new Timestamp(Calendar.getInstance().getTimeInMillis()) +  "");
			dataLog.setRecordsDeleted(0);
			dataLog.setRecordsInError(errorCount);
			dataLog.setRecordsInFile(0);
			dataLog.setRecordsInserted(count);
			dataLog.setRecordsRead(count);
			dataLog.setRecordsUpdated(0);
			dataLogList.add(dataLog);

			}
		}


/**
 * Returns the same record after normalising its equipment number. Checks run in order, and the
 * first failure sets hasError to "Y" with its reason and returns; a record passing all of them
 * gets "N".
 */
public Train50 getTrain50Validator(Train50 train50) {
		
		// Normalise the equipment number to exactly six digits
		if (train50.getEquipNum() != null) {
			// Longer numbers keep their last six characters, so "1234567" becomes "234567";
			// shorter ones are left-padded with zeros, so "42" becomes "000042".
			if (train50.getEquipNum().length() > 6) {
				train50.setEquipNum(train50.getEquipNum().substring(train50.getEquipNum().length() - 6, train50.getEquipNum().length()));
			} else if (train50.getEquipNum().length() < 6) {
				String padding = "";
				for (int j=0;j<6-train50.getEquipNum().length(); j++) {
					padding = padding + "0";
				}
				train50.setEquipNum(padding + train50.getEquipNum());
			}
		}
		if(train50.getEquipInitial() == null){
			train50.setErrorReason("Blank Equip Init");
			train50.setHasError("Y");
			return train50;	
		} else if(train50.getEquipNum() == null){
			train50.setErrorReason("Blank Equip Num");
			train50.setHasError("Y");
			return train50;	
		} else if (train50.getEquipNum().matches("[+-]?0+")) {
			train50.setErrorReason("Equip Num is 0");
			train50.setHasError("Y");
			return train50;	
		} else {
			List<String> listRoad = new ArrayList<String>();
			if(train50.getDestSubaddr() != null) {
				listRoad.add(train50.getDestSubaddr());
			}
			// containsAll on an empty list is true, so a null destination subaddress passes this
			// customer check.
			if(controlCustomerRoads.containsAll(listRoad)) {
				// Customer records with report type 82, 83 or 89 are rejected; any other or null
				// report type is accepted.
				if(train50.getReportType() != null && (train50.getReportType().equals("82") || train50.getReportType().equals("83"))){
					train50.setErrorReason("Rule 15 Notification not used");
					train50.setHasError("Y");
					return train50;			
				} else {
					if(train50.getReportType() != null && train50.getReportType().equals("89")){
						train50.setErrorReason("Rule 15 denial not used");
						train50.setHasError("Y");
						return train50;			
					}
				}
				train50.setHasError("N");
				return train50;					
			}else{
				train50.setErrorReason("Not a customer");
				train50.setHasError("Y");
				return train50;			
			}				
		}
	}

}
