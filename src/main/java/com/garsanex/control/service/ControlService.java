package com.garsanex.control.service;

import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.tolMaster.TOLMaster;

import java.util.List;

/**
 * getTOLMasterRecords takes a ControlParameters, which findAllTOLControlParametersByRoad can
 * supply for one road.
 */
public interface ControlService {

	public void putQueue();
	
	public void putQueueForKPITesting();
	
	public void executeNewCashTrain();
	
	/**
	 * The finders below narrow this set. The road-based TOL finder returns a single
	 * ControlParameters, not a list.
	 */
	public List<ControlParameters> findAllControlParameters();

	/**
	 * This method will be used to modify car events directly.
	 */
	public void executeCarEventsUpdateBatch();

	/**
	 * This method will be used to modify car events directly with transactional requirement.
	 */
	public void modifyWithSupportsTxCarEventsImportBatch(String[] args, String currentFuntion );
	
	/**
	 * This method will be used to add period into PIM application from the transaction period.
	 */
	public void executeAccountPeriodAdding(String[] args);
	
	/**
	 * This method mainly intended to get the control parameters based on the OPEN service entries.
	 */
	public List<ControlParameters> findAllControlParametersNew();
	
	/**
	 * This method mainly intended for the TOL importer.
	 */
	public List<ControlParameters> findAllTOLControlParameters();

	/**
	 * This method mainly responsible to find out the TOL roads and distinct equip list.
	 */
	public List<Equip> findAllUniqueTOLEquipByRoad(String road);

	/**
	 * This method will be used to get the details of the TOLMaster records.
	 * It returns the details for the road and send out the tol details.
	 * @param controlParameter control parameter
	 */
	public List<TOLMaster> getTOLMasterRecords(ControlParameters controlParameter);

	/**
	 * This method used to find out the all control parameters for the TOL based on the road mark sent in
	 */
	public ControlParameters findAllTOLControlParametersByRoad(String road);

	public void executeCarhireDXFileImporter(String file);
	
}
