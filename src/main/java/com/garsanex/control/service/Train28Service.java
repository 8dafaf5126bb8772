/*
 * Declares loading and processing of Train28 records: fetching records for processing, either all
 * or by event code types; applying rules against control parameters; and marking each record as
 * processed, in error or not a customer. It also links records to issued TOL records of two types.
 * Runs start from no-argument processors or per car through an Equip list, and the per-car run has
 * a reverting counterpart.
 */
package com.garsanex.control.service;

import com.garsanex.control.model.CmdcTolIssued;
import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.TolIssued;
import com.garsanex.control.model.Train28;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Any operation which is related to 
 * - Loading Train28
 * - Processing Train28 
 *
 */

public interface Train28Service {
	
	/**
	 * Interface fields are implicitly static and final, so every implementer and caller shares
	 * this one SimpleDateFormat instance; its pattern gives a four-digit year followed by a
	 * two-digit month with no separator.
	 */
	public static SimpleDateFormat dateFormat_YYYYMM = new SimpleDateFormat("yyyyMM" );
	
	public void updateAll( Train28 train28 );
	
	public void save( Train28 train28 );
	
	public Train28 getTrain28ById( Train28 train28 );
	
	public List<Train28> getTrain28ByEquipment( Train28 train28 );
	
	/**
	 * These two fetches return raw Lists, while the event-code variants below return
	 * List<Train28>.
	 */
	public List getAllforTrain28Process();
	
	public CmdcTolIssued findTOLIssueByTrain28(Train28 train28);
	
	public void updateTrain28AsProcessed( Train28 train28 );
		
	/**
	 * One overload exists per issued-TOL type, matching findTOLIssueByTrain28, which returns
	 * CmdcTolIssued, and findTOLIssuedByTrain28, which returns TolIssued.
	 */
	public void updateTOLIssused( Train28 train28, CmdcTolIssued cmdcTolIssued );
	
	public void updateTOLIssused( Train28 train28, TolIssued tolIssued );
	
	public void updateTrain28AsError( Train28 train28 );
	
	public void updateTrain28AsNotACustomer( Train28 train28 );
	
	public List getAllforTrain28ProcessByType(Train28 train28);
	
	public boolean isProcessTrain28Type(Train28 train28);
	
	public boolean isReceipt( Train28 train28);
	
	public boolean isDelivery( Train28 train28);
	
	/**
	 * This overload takes the control parameter list from the caller instead of leaving it to the
	 * implementation.
	 */
	public boolean isProcessTrain28Type(Train28 train28, List<ControlParameters> controlParameters );
	
	public void train28TOLProcessor() ;
	
	public List<Train28> getAllforTrain28ProcessByTypes(String[] eventCodeTypes) ;
	
	public List<Train28> getAllforTrain28ProcessByAllTypes() ;
	
	public TolIssued findTOLIssuedByTrain28(Train28 train28);
	
	public void executeTrain28Processor();
	
	/**
	 * Returns a Train28 after applying rules, so callers should use the returned reference.
	 */
	public Train28 executeTrain28Rules( Train28 train28, List<ControlParameters> controlParameters );
	
	public void executeTrain28TOLProcessor();
	
	public void executeTrain28ProcessorByCar(ArrayList<Equip> equips);
	
	public void executeRevertingTrain28ProcessorByCar(ArrayList<Equip> equips);
	
}
