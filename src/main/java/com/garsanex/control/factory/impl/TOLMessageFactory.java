package com.garsanex.control.factory.impl;

import com.garsanex.control.factory.TrainMessageFactory;
import com.garsanex.control.model.TolIssued;
import com.garsanex.control.util.ControlGlobalConst;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class TOLMessageFactory extends TrainMessageFactory {

	
	public TOLMessageFactory(String hostName, String port,
			String qmgrName, String channel, String readQueueName, String writeQueueName, 
			String errorQueueName,	String copyBookfilePath) {
		
		super(hostName, port, qmgrName, channel, readQueueName, writeQueueName, errorQueueName, copyBookfilePath);
		
	}

	@Override
	public void validateMessage() {
	}

	/**
	 * Get the text to be sent to controls based on a TolIssued object 
	 * @param tolIssued
	 * @param nextHeaderSequence
	 * @return Formatted message to be sent to cntrls		
	 */
	@Override
	public String getTextMessageByTolIssued(TolIssued tolIssued, Integer nextHeaderSequence)
	{		
		// Builds one fixed-width record. Padding does not truncate, so a value longer than its
		// width shifts every later field.
		StringBuilder message = new StringBuilder();
		
		message.append("#");
		message.append("CMMX");
		// rightPad returns null for null, and append writes that as the four characters "null".
		message.append(StringUtils.rightPad(tolIssued.getOrgRoadmark(), 4));   //4 - Trans ID
		// Example: sequence 7 becomes "0007". Values above 9999 keep all their digits and widen
		// the header.
		message.append(StringUtils.leftPad(String.valueOf(nextHeaderSequence), 4, '0'));	//4 - Sequence
		message.append("TRAIN");
		message.append("10");
		message.append(ControlGlobalConst.DATE_TIME_yymmddHH24MI.format(new Date())); //10 - Time	
		message.append("RRDC");
		message.append(StringUtils.leftPad("", 4)); //space 4
		message.append(StringUtils.leftPad("/", 1));
		message.append(ControlGlobalConst.DATE_TIME_yyDDDHH24MI.format(new Date())); //10 - Time
		message.append(StringUtils.leftPad("/", 1));
		message.append(StringUtils.leftPad(String.valueOf(nextHeaderSequence), 4, '0'));
		message.append(StringUtils.rightPad(tolIssued.getOrgRoadmark(), 4));
		message.append(StringUtils.leftPad("/", 1));
		message.append("*");
		message.append(StringUtils.leftPad("1", 4, '0')); // Record count
		message.append(StringUtils.rightPad(tolIssued.getSwitchRoad(), 4));  //Sender Load Roadmark 4
		// Padded with zeros on the right to nine digits, e.g. "123456" becomes "123456000".
		message.append(StringUtils.rightPad(tolIssued.getLocationSplc(), 9, '0')); // Location SPLC
		message.append(ControlGlobalConst.DATE_FORMAT_yyyyMMddHHmm.format(tolIssued.getStartTimeReliefA())); // Actual Start Datetime
		// Example: report type "1" becomes "01".
		message.append(StringUtils.leftPad(tolIssued.getReportType(), 2, '0')); //Report Type
		message.append(StringUtils.rightPad("2", 1));
		message.append(StringUtils.rightPad("", 10)); // blank by control group
		message.append(StringUtils.rightPad("P", 1)); // Position indicator
		message.append(StringUtils.rightPad("", 16)); // blank by control group
		message.append(StringUtils.rightPad(":", 1));
		message.append(StringUtils.rightPad("", 1)); // 1 space
		// A null time zone indicator becomes three spaces.
		message.append(StringUtils.rightPad(tolIssued.getTimeZoneInd() != null ? tolIssued.getTimeZoneInd() : "" , 3));
		message.append(StringUtils.rightPad("", 1));
		message.append("+"); // position of equipment dependent on value on "P" or "A"
		message.append(StringUtils.rightPad(tolIssued.getEquipInitial(), 4)); // Equip Ini 4
		message.append(StringUtils.leftPad(tolIssued.getEquipNum(), 10, '0'));
		message.append(tolIssued.getaStatus());
		message.append(ControlGlobalConst.DATE_FORMAT_yyyyMMddHHmm.format(tolIssued.getEndTimeReliefA()));

		message.append(StringUtils.rightPad(tolIssued.getResponsibleRoad(), 4)); 
		// For report type 81, 13 spaces take the place of the B status and its 12-digit
		// yyyyMMddHHmm time.
		if(tolIssued.getReportType().equals("81"))
			message.append(StringUtils.leftPad("", 13));
		else
		{
			message.append(tolIssued.getbStatus());
			message.append(ControlGlobalConst.DATE_FORMAT_yyyyMMddHHmm.format(tolIssued.getEndTimeReliefB()));
		}
		message.append("=");
		// Record counts are fixed at 0001 because each message carries exactly one TolIssued.
		message.append(StringUtils.leftPad("1", 4, '0')); // Record count
		message.append("SUM");
		message.append(StringUtils.leftPad("1", 4, '0')); // This is total record count
		message.append("$");
		message.append(StringUtils.leftPad("1", 4, '0')); // This is total record count
		message.append("EOM");
		
		
		return message.toString();
	}
}
