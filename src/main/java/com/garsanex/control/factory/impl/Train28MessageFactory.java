package com.garsanex.control.factory.impl;

import com.garsanex.control.factory.TrainMessageFactory;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Train;
import com.garsanex.control.model.Train28;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Queue factory for TRAIN28. validateMessage puts each message group under its own DataLogs entry.
 */
public class Train28MessageFactory extends TrainMessageFactory {

	private List<String> controlCustomerRoads;
	
	/**
	 * Class Constructor
	 * @param hostName - Hostname
	 * @param port - Port number
	 * @param qmgrName - Queue Manager Name
	 * @param channel - Channel name
	 * @param readQueueName - Message pickup queue name
	 * @param writeQueueName - Message place holder queue name
	 * @param errorQueueName - Error queue name
	 * @param copyBookfilePath - Project specific Train28 copy book file location
	 * @param controlCustRoads - List of control customer roads
	 */
	public Train28MessageFactory(String hostName, String port,
			String qmgrName, String channel, String readQueueName, String writeQueueName, 
			String errorQueueName,	String copyBookfilePath, List<String> controlCustRoads) {
		
		super(hostName, port, qmgrName, channel, readQueueName, writeQueueName, errorQueueName, copyBookfilePath);
		
		controlCustomerRoads = controlCustRoads;
	}

	/**
	 * Validates the messages and links them to a DataLogs entry per message group
	 */
	@Override
	public void validateMessage() {
		
		DataLogs dataLog;
		int count;
		int errorCount;
		Train28 train28;
		Calendar cal;
		
		// Each inner list gets its own DataLogs, so dataLogList grows by one per group, even for
		// an empty group (count 0).
		for (List<Train> trainOuter : train) {
		
			dataLog = new DataLogs();
			dataLog.setDateReceived(new Timestamp(Calendar.getInstance().getTimeInMillis()));				
			count = 0;
			errorCount = 0;
			
		  	for (Train trainInner : trainOuter) 
			{ 				
				count++;				
				//Get exact type of object
		  		train28 = (Train28) trainInner; 
				// Do validation on passed in train28 object
				train28 = getTrain28Validator(train28);
				if ("Y".equals(train28.getHasError()))
					errorCount++;
				
				cal = Calendar.getInstance();
				
				// Example: "12345" becomes "123450000". A null or blank SPLC is left as it is.
				if (train28.getJunctionSplc() != null && train28.getJunctionSplc().trim().length() > 0)
					train28.setJunctionSplc(StringUtils.rightPad(train28.getJunctionSplc().trim(), 9, '0'));
				
				//Clean the date time strings (ignore seconds and milliseconds)
				if (train28.getStartTimeReliefA() != null)
				{
					// Truncates to the whole minute, e.g. 10:42:37.512 becomes 10:42:00.000. The
					// three blocks below do the same.
					cal = Calendar.getInstance();
					cal.setTimeInMillis(train28.getStartTimeReliefA().getTime());
					cal.set(Calendar.SECOND, 0);
					cal.set(Calendar.MILLISECOND, 0);
					train28.setStartTimeReliefA(new Timestamp(cal.getTimeInMillis()));
				}
				if (train28.getEndTimeReliefA() != null)
				{
					cal = Calendar.getInstance();					
					cal.setTimeInMillis(train28.getEndTimeReliefA().getTime());
					cal.set(Calendar.SECOND, 0);
					cal.set(Calendar.MILLISECOND, 0);
					train28.setEndTimeReliefA(new Timestamp(cal.getTimeInMillis()));
				}
				if (train28.getEndTimeReliefB() != null)
				{
					cal = Calendar.getInstance();
					cal.setTimeInMillis(train28.getEndTimeReliefB().getTime());
					cal.set(Calendar.SECOND, 0);
					cal.set(Calendar.MILLISECOND, 0);
					train28.setEndTimeReliefB(new Timestamp(cal.getTimeInMillis()));
				}
				if (train28.getMessageDatetime() != null)
				{
					cal = Calendar.getInstance();
					cal.setTimeInMillis(train28.getMessageDatetime().getTime());
					cal.set(Calendar.SECOND, 0);
					cal.set(Calendar.MILLISECOND, 0);
					train28.setMessageDatetime(new Timestamp(cal.getTimeInMillis()));
				}
				
				//Establish parent child link
				train28.setDataLogs(dataLog);						
				// Both sides of the link are set, so the parent's collection and each child agree.
				dataLog.getTrain28s().add(train28);
		  	}
		  	
		  	dataLog.setDataSource("RAILINC");
			dataLog.setDataCategory("TRAIN28");
			dataLog.setDataFilename(readQueueName);
			dataLog.setDateLoaded(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			dataLog.setDateBackedOut(null);
			dataLog.setComments(new Timestamp(Calendar.getInstance().getTimeInMillis()) + "");
			dataLog.setRecordsDeleted(0L);
			dataLog.setRecordsInError(errorCount);
			dataLog.setRecordsInFile(0L);
			// Inserted and read both equal count, including records flagged with errors.
			dataLog.setRecordsInserted(count);
			dataLog.setRecordsRead(count);
			dataLog.setRecordsUpdated(0L);
			dataLogList.add(dataLog);
		}
	}

	/**
	 *  This method is to complete transformations and validate records.
	 * @param train28
	 * @return Train28
	 */
	public Train28 getTrain28Validator(Train28 train28) {
		// Checks run in order and stop at the first failure, so errorReason holds a single reason.
		if (train28.getEquipInitial() == null || train28.getEquipInitial().equals("")){
			train28.setErrorReason("Blank Equip Ini");
			train28.setHasError("Y");
			return train28;
		}else if (train28.getEquipNum() == null || train28.getEquipNum().equals("")){
			train28.setErrorReason("Blank Equip Num");
			train28.setHasError("Y");
			return train28;
		}else if (train28.getEquipNum() == null || train28.getEquipNum().equals("")){
			train28.setErrorReason("Equip Num is 0 or Empty");
			train28.setHasError("Y");
			return train28;
		}else if (train28.getStartTimeReliefA() == null){
			train28.setErrorReason("Blank Start Time");
			train28.setHasError("Y");
			return train28;
		}else if (train28.getEndTimeReliefA() == null){
			train28.setErrorReason("Blank End Time");
			train28.setHasError("Y");
			return train28;
		}else if (train28.getReportType().equals("83")){
			train28.setErrorReason("Rule 15 Notification not used");
			train28.setHasError("Y");
			return train28;
		}else if (train28.getReportType().equals("89")){
			train28.setErrorReason("Rule 15 denial not used");
			train28.setHasError("Y");
			return train28;
		}else{
			// Every return path sets hasError, and only this one sets it to "N".
			train28.setHasError("N");
			return train28;
		}		
	}
}
