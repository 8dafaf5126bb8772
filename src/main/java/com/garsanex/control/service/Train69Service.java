/*
 * Declares Train69 processing. Records for processing can be fetched overall or split into LCS and
 * reported sets, optionally per car. There are checks for customer, receipt, DDCT and destination
 * sub-address cases, and records are marked processed along with a carhire event, or flagged as
 * error type 1 or 2. Processor entry points return an int or run per Equip list, and some per-car
 * ones declare a checked Exception; Train62 processing and DDCT cycle runs are declared here as
 * well.
 */
package com.garsanex.control.service;

import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.Train69;

import java.util.ArrayList;
import java.util.List;

public interface Train69Service {
	
	public void updateAll( Train69 train69 );
	
	public void save( Train69 train69 );

	public void updateTrain69AsErrorType1( Train69 train69 );

	public void updateTrain69AsErrorType2( Train69 train69 );
	
	/**
	 * Marking a record processed requires a CarhireEvent, so an event must already be in hand at
	 * this step.
	 */
	public void updateTrain69AsProcessed( Train69 train69, CarhireEvent carhireEvent );

	public List getAllforTrain69Process();
	
	public boolean isTrain69Customer(Train69 train69);
	
	public boolean isLCSDataExists(Train69 train69);
	
	public boolean isReportedDataExists(Train69 train69);

	public boolean isReceipt(Train69 train69);

	public boolean isDestSubaddrIn_LCS_From_To_Road(Train69 train69);

	public boolean isDestSubaddrEqual_Reported_To_Road(Train69 train69);

	public boolean isDestSubaddrEqual_Reported_From_Road(Train69 train69);

	public CarhireEvent findCarhirEventByTrain69(boolean isEqip, boolean isDestinationAddress,boolean isDestAddrSubAddr, Train69 train69,int greaterthanminute, boolean isActiveEvent);

	/**
	 * This overload takes the cash customer strings from the caller, as isTrain69DDCT does.
	 */
	public boolean isTrain69Customer(Train69 train69, List<String> cashCustomers);
	
	/**
	 * Takes the candidate parameter list and the record, and returns a single ControlParameters.
	 */
	public ControlParameters getControlParametersRoad( List<ControlParameters> lstControlParameters, Train69 train69 );
	
	public boolean isTrain69DDCT( Train69 train69, List<String> cashCustomers);
	
	/**
	 * The full run returns an int, and the per-car run also declares a checked Exception.
	 */
	public int executeTrain69Processor();
	
	public int executeTrain69ProcessorByCar(ArrayList<Equip> equips) throws Exception;
	
	public void executeTrain69DDCTCycleByCar(ArrayList<Equip> equips);
	
	public void executeTrain69DDCTCycleCtrl();
	
	public void executeTrain69ForMNNRCtrl();
	
	/**
	 * Only the per-car Train62 run declares a checked Exception; the full run does not.
	 */
	public void executeTrain62ProcessorByCar(ArrayList<Equip> equips) throws Exception;
	
	public void executeTrain62Processor();
	
	public void executeTrainIIVerification();
	
	/**
	 * LCS and reported fetches each come as a full list or per Equip, returning typed Train69
	 * lists.
	 */
	public List<Train69> getAllLCSforTrain69Process();
	
	public List<Train69> getAllReportforTrain69Process();
	
	public List<Train69> getAllLCSforTrain69ProcessByCar(Equip equip);
	
	public List<Train69> getAllReportforTrain69ProcessByCar(Equip equip);
	
	public void executeTrain69ForTRRACtrl();
}
