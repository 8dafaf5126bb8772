/*
 * Normalizes and validates batches of Train62 records from the inherited train collection,
 * building one DataLogs entry per inner list and appending it to dataLogList. Each record gets its
 * junction code padded, a receipt flag set and its interchange time cut to the minute. It then
 * runs a validation chain that stops at the first failure, records an error reason and flag, and
 * yields the record's Train69. The customer-road list given to the constructor drives the
 * destination check, and record and error counts fill the log's totals.
 */
package com.garsanex.control.factory.impl;

import com.garsanex.control.factory.TrainMessageFactory;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Train;
import com.garsanex.control.model.Train62;
import com.garsanex.control.model.Train69;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class Train62MessageFactory extends TrainMessageFactory{

	private List<String> controlCustomerRoads;
	
	public Train62MessageFactory(String hostName,String port, String qmgrName, String channel,String readQueueName,String writeQueueName, String errorQueueName,  String copyBookfilePath,List<String> controlCustRoads) {
		super(hostName, port,  qmgrName,  channel, readQueueName, writeQueueName, errorQueueName, copyBookfilePath);
		this.controlCustomerRoads=controlCustRoads;
	}

	@Override
	public void validateMessage() {
		

		for(List<Train> trainOuter:train){
			// One log per inner list, stamped with the time its processing began.
			DataLogs dataLog = new DataLogs();
			dataLog.setDateReceived(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			int count= 0; 
			int errorCount = 0;
			for(Train trainInner:trainOuter){
				Train62 train62=(Train62) trainInner;
				count ++;
				// Blank or null codes are left as they are; otherwise " 123 " is trimmed to "123"
				// and padded to "123000000", while codes already 9 or more characters stay
				// unchanged.
				if(train62.getJunctionSplc()!=null && train62.getJunctionSplc().trim().length()>0){
					train62.setJunctionSplc(StringUtils.rightPad(train62.getJunctionSplc().trim(), 9, '0'));
				}
				// The destination subaddress must be non-null here; a match on the to-roadmark
				// wins, so "Y" is set even when both roadmarks equal it.
				if(train62.getDestSubaddr().equals(train62.getToRoadmark()))
				train62.setIsReceipt("Y");
				else if(train62.getDestSubaddr().equals(train62.getFromRoadmark()))
					train62.setIsReceipt("N");
				else
					train62.setIsReceipt(null);
				
				Calendar cal = Calendar.getInstance();
				
				// Drops seconds and milliseconds, so 10:15:42.500 becomes 10:15:00.000.
				if(train62.getInterchangeDatetime() != null ){
					cal = Calendar.getInstance();
					cal.setTimeInMillis(train62.getInterchangeDatetime().getTime());
					cal.set(Calendar.SECOND,0);
					cal.set(Calendar.MILLISECOND,0);
					train62.setInterchangeDatetime(new Timestamp(cal.getTimeInMillis()));
				}
				
				// Validation sets hasError on train62 itself, which is then read to count
				// failures.
				Train69 train69 = getTrain62Validator(train62);
				if("Y".equals(train62.getHasError()))
					errorCount++;
				// Links in both directions: the Train69 points to its log and the log lists the
				// Train69.
				train69.setDataLogs(dataLog);
				
				dataLog.getTrain69s().add(train69);
			}	
			
			dataLog.setDataSource("RAILINC");
			dataLog.setDataCategory("TRAIN62");
			// The queue the messages were read from stands in as the file name.
			dataLog.setDataFilename(readQueueName);
			dataLog.setDateLoaded(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			dataLog.setDateBackedOut(null);
			dataLog.setComments(new Timestamp(Calendar.getInstance().getTimeInMillis())+ "");
			dataLog.setRecordsDeleted(0L);
			dataLog.setRecordsInError(errorCount);
			dataLog.setRecordsInFile(0L);
			// Inserted and read both equal the full record count, records in error included.
			dataLog.setRecordsInserted(count);
			dataLog.setRecordsRead(count);
			dataLog.setRecordsUpdated(0L);
			dataLogList.add(dataLog);
			}
	}
	
	/**
	 * Checks run in a fixed order and return at the first failure with a reason and "Y"; a record
	 * passing every check gets "N". Every path returns the record's Train69.
	 */
	private Train69 getTrain62Validator(Train62 train62){
		
		if(train62.getDataTypeCd()==null || train62.getDataTypeCd().toString().equals("")){
			
			train62.setErrorReason("Blank Data Type Cd");
			
			train62.setHasError("Y");
			
			return train62.getTrain69();
			
		}
		
		// Matches as a substring of the letter list, so any single listed letter passes.
		if("BDEFGHILMOPQRSTVWZK".indexOf(train62.getDataTypeCd().toString())==-1){
			
			train62.setErrorReason("Unknown Data Type Cd");
			
			train62.setHasError("Y");
			
			return train62.getTrain69();
			
		}
			
		
		// H and T pass the known-code check but are rejected here as not processed.
		if("HT".indexOf(train62.getDataTypeCd().toString())>-1){
			
			train62.setErrorReason("LCS Code Not Processed");

			train62.setHasError("Y");
			
			return train62.getTrain69();
			
		}
		
		if(train62.getEquipInitial()==null || train62.getEquipInitial().equals("")){
			
			train62.setErrorReason("Blank Equip Init");
			
			train62.setHasError("Y");
			
			return train62.getTrain69();
			
		}
		
		
		if(train62.getEquipNum()==null || train62.getEquipNum().equals("")){
			
			
			train62.setErrorReason("Blank Equip Num");
			
			train62.setHasError("Y");
			
			return train62.getTrain69();
			
		}
	
	// Only the exact string "0" fails; "00" passes.
	if(train62.getEquipNum().equals("0")){
		
		
		train62.setErrorReason("Equip Num is 0");
		
		train62.setHasError("Y");
		
		return train62.getTrain69();
	}
	
	
	// Destination must appear, by equals, in the customer-road list from the constructor.
	if(!controlCustomerRoads.contains(train62.getDestSubaddr())){
		
		train62.setErrorReason("Not a customer");
		
		train62.setHasError("Y");
		
		return train62.getTrain69();
		
	}
	
	if(train62.getEquipStatus()==null || train62.getEquipStatus().equals("")){
		
	
		train62.setErrorReason("Blank LE Status");
		
		
		train62.setHasError("Y");
		
		return train62.getTrain69();
		
	}
	
	
	// Status must be L, E or U, matched as a substring of "LEU".
	if("LEU".indexOf(train62.getEquipStatus())==-1){
		
		train62.setErrorReason("Unknown LE Status");
		
		
		train62.setHasError("Y");
		
		return train62.getTrain69();
		
	}
	
	
	train62.setHasError("N");
	
	
	return train62.getTrain69();
	}
	
}
