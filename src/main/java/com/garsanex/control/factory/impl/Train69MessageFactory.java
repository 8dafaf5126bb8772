/*
 * Prepares batches of parsed Train69 records for logging. For each inner list of the inherited
 * train collection, it right-pads location codes, decides the receipt direction and truncates
 * timestamps to the minute. It then validates each record through getTrain69Validator and attaches
 * every record, valid or not, to a new DataLogs appended to the inherited dataLogList. No record
 * is dropped here, so each log's counts cover its whole batch, with the error count taken from the
 * flag the validator sets.
 */
package com.garsanex.control.factory.impl;

import com.garsanex.control.factory.TrainMessageFactory;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Train;
import com.garsanex.control.model.Train69;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class Train69MessageFactory extends TrainMessageFactory{
	
	private List<String> controlCustomerRoads ;

	public Train69MessageFactory(String hostName, String port, String qmgrName, String channel,
			String readQueueName, String writeQueueName, String errorQueueName, String copyBookfilePath, List<String> controlCustRoads) {
		super(hostName, port, qmgrName, channel, readQueueName, writeQueueName, errorQueueName, copyBookfilePath);
		controlCustomerRoads = controlCustRoads;
	}
	

	/**
	 * Each record counts as read and inserted, and errorCount tracks the records the validator
	 * flags.
	 */
	@Override
	public void validateMessage() {

		for(List<Train> s: train) {
			DataLogs dataLog = new DataLogs();
			dataLog.setDateReceived(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			int count = 0;
			int errorCount = 0;
			for(Train s2: s) {
				Train69 train69 = (Train69) s2;
				count++;
				// Non-blank SPLC values are trimmed and right-padded with zeros to nine
				// characters, so " 12345" becomes "123450000"; rightPad leaves longer values as
				// they are.
				if(train69.getLcsSplc() != null && train69.getLcsSplc().trim().length() > 0){
					train69.setLcsSplc(StringUtils.rightPad(train69.getLcsSplc().trim(), 9, '0'));
				}
				if(train69.getReportedSplc() != null && train69.getReportedSplc().trim().length() > 0){
					train69.setReportedSplc(StringUtils.rightPad(train69.getReportedSplc().trim(), 9, '0'));
				}
				// Receipt is "Y" when the destination matches a to road and "N" when it matches
				// only a from road. Otherwise it is "Y", including for a null destination; the
				// to-road test wins when both match.
				if(train69.getDestSubaddr() != null && (train69.getDestSubaddr().equals(train69.getReportedToRoad()) || train69.getDestSubaddr().equals(train69.getLcsToRoadmark()))){
					train69.setIsReceipt("Y");
				} else if(train69.getDestSubaddr() != null && (train69.getDestSubaddr().equals(train69.getReportedFromRoad()) || train69.getDestSubaddr().equals(train69.getLcsFromRoadmark()))) {
					train69.setIsReceipt("N");
				} else {
					train69.setIsReceipt("Y");									
				}
				// Truncate timestamps to whole minutes
				Calendar cal = Calendar.getInstance();
				// Each non-null timestamp has its seconds and milliseconds zeroed in the default
				// time zone, so 10:15:42.500 becomes 10:15:00.000; null timestamps stay null.
				if(train69.getLcsDatetime() != null){
					cal = Calendar.getInstance();
					cal.setTimeInMillis(train69.getLcsDatetime().getTime());
					cal.set(Calendar.SECOND, 0);
					cal.set(Calendar.MILLISECOND, 0);
					train69.setLcsDatetime(new java.sql.Timestamp(cal.getTimeInMillis()));
				}
				if(train69.getMessageDatetime() != null){
					cal = Calendar.getInstance();
					cal.setTimeInMillis(train69.getMessageDatetime().getTime());
					cal.set(Calendar.SECOND, 0);
					cal.set(Calendar.MILLISECOND, 0);
					train69.setMessageDatetime(new java.sql.Timestamp(cal.getTimeInMillis()));
				}
				if(train69.getReportedDatetime() != null){
					cal = Calendar.getInstance();
					cal.setTimeInMillis(train69.getReportedDatetime().getTime());
					cal.set(Calendar.SECOND, 0);
					cal.set(Calendar.MILLISECOND, 0);
					train69.setReportedDatetime(new java.sql.Timestamp(cal.getTimeInMillis()));
				}
				
				// Validation runs after normalisation, so its checks see the padded and truncated
				// values.
				train69 = getTrain69Validator(train69);				
				if("Y".equals(train69.getHasError())){
					errorCount++;
				}
				train69.setDataLogs(dataLog);
				dataLog.getTrain69s().add(train69);
			}
			// As for the other message types: file, deleted and updated counts are zero, and the
			// read queue name is recorded as the file name.
			dataLog.setDataSource("RAILINC");
			dataLog.setDataCategory("TRAIN69");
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
 * Applies its checks in order and returns on the first failure with hasError "Y" and its reason. A
 * record passing all of them gets message type TRAIN69 and hasError "N".
 */
public Train69 getTrain69Validator(Train69 train69) {
		if(train69.getDataTypeCd() == null || train69.getDataTypeCd().toString().equals("")){
			train69.setErrorReason("Blank Data Type Cd");
			train69.setHasError("Y");
			return train69;
		} else if("BDEGHILMQOPRSTVWZFK".indexOf(train69.getDataTypeCd().toString()) == -1){
				train69.setErrorReason("Unknown Data Type Cd");
				train69.setHasError("Y");
				return train69;
		}else if("HT".indexOf(train69.getDataTypeCd().toString()) > -1){
			train69.setErrorReason("LCS Code Not Processed");
				train69.setHasError("Y");
				return train69;
		} else if(((train69.getLcsDatetime() == null) && (train69.getLcsFromRoadmark() != null)
				&& (train69.getLcsToRoadmark() != null))
				|| ((train69.getLcsDatetime() != null) && (train69.getLcsFromRoadmark() == null)
						&& (train69.getLcsToRoadmark() != null))
				|| ((train69.getLcsDatetime() != null) && (train69.getLcsFromRoadmark() != null)
							&& (train69.getLcsToRoadmark() == null))){
			// The condition above fires when exactly one of the LCS datetime, from road mark and
			// to road mark is null. All three present, or two or more missing, passes this check.
			train69.setErrorReason("Missing LCS Data");
			train69.setHasError("Y");
			return train69;
		} else if(((train69.getReportedDatetime() == null) && (train69.getReportedFromRoad() != null)
				&& (train69.getReportedToRoad() != null))
				|| ((train69.getReportedDatetime() != null) && (train69.getReportedFromRoad() == null)
						&& (train69.getReportedToRoad() != null))
				|| ((train69.getReportedDatetime() != null) && (train69.getReportedFromRoad() != null)
							&& (train69.getReportedToRoad() == null))){
			// Same rule as the LCS check: exactly one null among the reported datetime, from road
			// and to road is rejected.
			train69.setErrorReason("Missing REPORTED Data");
			train69.setHasError("Y");
			return train69;
		} else if(train69.getEquipInitial() == null || train69.getEquipInitial().equals("")){
			train69.setErrorReason("Blank Equip Init");
			train69.setHasError("Y");
			return train69;	
		} else if(train69.getEquipNum() == null || train69.getEquipNum().equals("")){
			train69.setErrorReason("Blank Equip Num");
			train69.setHasError("Y");
			return train69;	
		} else if(train69.getEquipNum().equals("0")) {
			train69.setErrorReason("Equip Num is 0");
			train69.setHasError("Y");
			return train69;	
		} else if(train69.getEquipStatus() == null || train69.getEquipStatus().equals("")){
			train69.setErrorReason("Blank LE Status");
			train69.setHasError("Y");
			return train69;	
		} else if("LEU".indexOf(train69.getEquipStatus()) == -1) {
				train69.setErrorReason("Unknown LE Status");
				train69.setHasError("Y");
				return train69;						
		} else {
				train69.setTrainMsgType("TRAIN69");
				train69.setHasError("N");
				return train69;			
		}	
	}

}
