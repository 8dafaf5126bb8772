package com.garsanex.control.service;

import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.Equip;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * This service class will be used to import training message into application. 
 */
public interface TrainMessageService {
	
	public void executeTrain69MessageImporter();
	
	public void executeTrain28MessageImporter();
	
	public void executeTrain50MessageImporter();
	
	public void train69MessagePut(String xmlMessage);

	public void train28MessagePut(String xmlMessage);

	public void train50MessagePut(String xmlMessage);
	
	public void train62MessagePut(String xmlMessage);
	
	/**
	 * Same signature as CashMessageService.executeReply87MessageImporter.
	 */
	public void executeReply87MessageImporter();
	
	public void executeTransmitTOL();
	
	public void executeCreateTOL();
	
	public void executeExpireTOL();
	
	public void executeTrain62MessageImporter();
	
	/**
	 * The non-command form takes Date bounds, while the one below takes Calendar bounds, so
	 * callers convert to match.
	 */
	public void modifyWithSupportsTxCreateNonCommandTOLByCar(Equip equip, ControlParameters controlParameters, Date startDate,
			Date endDate);

	public void modifyWithSupportsTxCreateTOLByCar(Equip equip, ControlParameters controlParameters, Calendar calStartDate,
			Calendar calEndDate);
	
	/**
	 * Takes any List<Equip>, unlike the ArrayList-only ByCar methods in other services.
	 */
	public void executeCreateTOLByCar(List<Equip> equips);
	
	public void executeTrain29MessageImporter();
	
	public void executeCreatTOLNonCommandCust(String[] args);
	
	/**
	 *  This method mainly responsible for validate the TOL customers in the TOL but not in the Fleet
	 *  based on the value present in the Equip fleet and tol table and TOL non commmand customer
	 *  
	 */
	
	public void	executeTOLValidator();
	/**
	 * Takes a list of equipment, whereas executeTOLValidator takes no arguments.
	 */
	public void executeValidateTOLInactivator(List<Equip> equips);
}
