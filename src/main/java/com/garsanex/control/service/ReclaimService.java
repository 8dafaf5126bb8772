package com.garsanex.control.service;

import com.garsanex.control.model.CarhireCycles;
import com.garsanex.control.model.Equip;

import java.util.ArrayList;
import java.util.List;

/**
 * Most operations come in pairs: a no-argument form and a per-equipment form. The per-equipment
 * form takes ArrayList<Equip>, so a plain List<Equip> will not match and must be wrapped in a new
 * ArrayList first.
 */
public interface ReclaimService {
	
	/**
	 * This method is for creating the Reclaim records from AccessorialPostAudits.
	 */
	public void executeReclaimCreate();
	
	/**
	 * This method is for creating the Reclaim records from AccessorialPostAudits.
	 */
	public void executeReclaimCreateByCar(ArrayList<Equip> equips);
	
	/**
	 * This method is for removing AccessorialPostAudit cycles flagged for removal and return flag set to 'N'.
	 */
	public void executeRemovingReclaimCycle();
	
	/**
	 * This method is for removing AccessorialPostAudit cycles flagged for removal and return flag set to 'N', for a given equip list.
	 */
	public void executeRemovingReclaimCycleByCar(ArrayList<Equip> equips);
	
	/**
	 * This method is for creating AccessorialPostAudit cycles which the return flag set to 'N'.
	 */
	public void executeCreateReclaimCycle();
	
	/**
	 * This method is for creating AccessorialPostAudit cycles which the return flag set to 'N', for a given equip list.
	 */
	public void executeCreateReclaimCycleByCar(ArrayList<Equip> equips);
	
	/**
	 * This method is for updating the AccessorialPostAudit return flag set to 'Y' after reclaim records created from AccessorialPostAudits and AccessorialAuditCycles.
	 */
	public void executeReclaimUpdate();
	
	/**
	 * This method is for updating the AccessorialPostAudit return flag set to 'Y' after reclaim records created from AccessorialPostAudits and AccessorialAuditCycles, for a given equip list.
	 */
	public void executeReclaimUpdate(ArrayList<Equip> equips);
	
	/**
	 * This method is for updating / creating the Reclaim adjustments for not existing R1 / R5 events against S1 reported event.
	 */
	public void executeReclaimUpdateNonAdjustment();
	
	/**
	 * This method is for updating / creating the Reclaim adjustments for not existing R1 / R5 events against S1 reported event, for a given equip list.
	 */
	public void executeReclaimUpdateNonAdjustment(ArrayList<Equip> equips);
	
	/**
	 * This method is for updating the Reclaim Adjustments / removing flagged adjustment records.
	 */
	public void executeReclaimUpdateAdjustment();
	
	/**
	 * This method is for updating the Reclaim Adjustments / removing flagged adjustment records, for a given equip list.
	 */
	public void executeReclaimUpdateAdjustment(ArrayList<Equip> equips);
	
	/**
	 * This method is to remove all the inactive ICR reclaim records (from IRC)
	 */
	public void executeReclaimRemovingInactiveICR();
	
	/**
	 * This method is to remove all the inactive ICR reclaim records (from IRC), for a given equip list.
	 */
	public void executeReclaimRemovingInactiveICR(ArrayList<Equip> equips);
	
	/**
	 * This method is to reset the ICH reclaim records to active from inactive
	 */
	public void executeReclaimResetInactiveICH();
	
	/**
	 * This method is to reset the ICH reclaim records to active from inactive, for a given equip list.
	 */
	public void executeReclaimResetInactiveICH(ArrayList<Equip> equips);
	
	/**
	 * The trip methods use String road overloads rather than equipment lists.
	 */
	public void updateTripProcessor();
	
	public void updateTripProcessor(String pRoad);
	
	public void executeTripProcessor() ;

	public void executeTripProcessor(String pRoad) ;
	
	/**
	 * Both trip inactivator forms declare a checked Exception, so callers must catch or rethrow
	 * it.
	 */
	public void executeTripInactivator() throws Exception ;

	public void executeTripInactivator(String pRoad) throws Exception ;
	
	public void executeReclaimRemovingForNotExistingTrips();
	
	/**
	 * This overload of executeRemovingReclaimCycle takes carhire cycles rather than equipment, and
	 * it accepts any List.
	 */
	public void executeRemovingReclaimCycle( List<CarhireCycles> carhireCycles );
	
	public void executeRemoveInvalidReclaim();
	
	public void executeCreateReclaimCycleCtr();
	
	/**
	 * The Cycle and Ctr/Ctrl names differ slightly: executeCreateReclaimCycleCtr and
	 * executeCreateReclaimCtrl are separate methods.
	 */
	public void executeCreateReclaimCycleCtrByCar(ArrayList<Equip> equips);

	public void executeUpdateReclaimCtrl();
	
	public void executeUpdateReclaimCtrlByCar(ArrayList<Equip> equips);
	
	public void executeCreateReclaimCtrlByCar(ArrayList<Equip> equips);

	public void executeCreateReclaimCtrl();
	
	public void executeApplyReclaimAuditCtrl();
	
	/**
	 * The road-scoped overload of executeApplyReclaimAuditCtrl.
	 */
	public void executeApplyReclaimAuditCtrl(String road);
	
}
