/*
 * Declares receivable matching and claim creation. Each matching step takes a road list and a
 * period id string, claim creation runs per road and optionally per claim type, and several entry
 * points take String[] arguments with a log4j Logger. Process state moves through ProcessParameter
 * read and save methods, a set and reset flag pair, and Edi414ProcessHistory logs, while readMQMSG
 * returns an IBM MQ message.
 */
package com.garsanex.control.service;

import com.ibm.mq.MQMessage;
import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Edi414ProcessHistory;
import com.garsanex.control.model.ProcessParameter;

import java.math.BigDecimal;
import java.util.List;

import org.apache.log4j.Logger;

public interface ReceivablesMatchAndClaimService {
	
	public void updateReceivable();
	
	public void updateReceivable(String[] args, Logger logger);
	
	public List<ControlParameters> getRoadList();
	
	/**
	 * The four matching steps share the same road list and period id parameters.
	 */
	public void executeMatchBasicData(List<String> roadList, String periodId);
	
	public void executeMatchBegOrEndDate(List<String> roadList, String periodId);
	
	public void executeMatchBetweenBegCycleDate(List<String> roadList, String periodId);
	
	public void executeMatchBetweenEndCycleDate(List<String> roadList, String periodId);

	public void executeMatching(String[] args, Logger logger);
	
	public void saveToDataLog(DataLogs datalog);

	public void executeCreatClaiming(String road);

	public void executeCreatClaimingInWeb(String[] args, Logger logger);
	
	public void executeCreatClaimingANT();
	
	public void executeNewMatchingLogic(List<String> roadList,
			String currentServicePeriodID);

	
	public MQMessage readMQMSG();

	/**
	 * Neither flag method takes arguments, so the flag they change is held by the implementation.
	 */
	public void resetflag();
	
	public void setflag();
	
	public ProcessParameter readClaimProcessStatus();
	
	public void saveClaimProcessStatus(ProcessParameter processParam);
	
	public void saveClaimProcessLog(Edi414ProcessHistory history);
	
	public ProcessParameter readRCVMatchingProcessStatus();
		
	/**
	 * Periods come back as BigDecimal values, selected by two string arguments.
	 */
	public List<BigDecimal> getPeriodsForClaimCreation(String traveshpm, String claimtype);
	
	public void executeCreatClaiming(String road, String claimType);
}
