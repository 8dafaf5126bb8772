package com.garsanex.control.service.impl;
import com.garsanex.control.dao.ReclaimDao;
import com.garsanex.control.model.AccountingPeriod;
import com.garsanex.control.model.CarhireCycles;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.reclaim.CarhireReclaimCycle;
import com.garsanex.control.model.reclaim.CarhireReclaims;
import com.garsanex.control.model.reclaim.Event;
import com.garsanex.control.service.MailService;
import com.garsanex.control.service.ReclaimService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class ReclaimServiceImpl implements ReclaimService {

    /**
     * The logger uses the fixed name "com.controller", not this class name, so logging
     * configuration must target that name.
     */
    private static Logger log = Logger.getLogger("com.controller");

    private ReclaimDao reclaimDao;

    private MailService mailService;

    
    /**
     * this method is to match the carhire cyle corresponding to reclaim
     * @param currentCarhireReclaims
     * @param currentCarhireCycle
     * @return boolean
     */
    private boolean getMatchedCarhireCycle(
	    CarhireReclaims currentCarhireReclaims,
	    CarhireCycles currentCarhireCycle) {
	// True only when the reclaim has two different limit datetimes, the cycle has both dates, the
	// two ranges overlap, and the reclaim's load/empty flag equals the first character of the
	// cycle status code. The null checks must stay ahead of isMatchedCycle, which dereferences all
	// four dates.
	if (currentCarhireReclaims.getBegLimitDatetime() != null
		&& currentCarhireReclaims.getEndLimitDatetime() != null
		&& !currentCarhireReclaims.getBegLimitDatetime().equals(
			currentCarhireReclaims.getEndLimitDatetime())
		&& currentCarhireCycle.getBegCycleDate() != null
		&& currentCarhireCycle.getEndCycleDate() != null
		&& isMatchedCycle(currentCarhireReclaims, currentCarhireCycle)
		&& currentCarhireReclaims.getLoadEmpty() != null
		&& currentCarhireCycle.getCycleStatusCd() != null
		&& currentCarhireReclaims.getLoadEmpty().equals(
			currentCarhireCycle.getCycleStatusCd().charAt(0))) {
	    log.info("inside the range");
	    return true;
	}
	return false;
    }

    /**
     * create a reclaim cycle from a reclaim record
     * @param carhireReclaimPair
     * @param carhireCyclePair
     * @param begLimitDatetime
     * @param begIdApplicable
     * @param endLimitDatetime
     * @param endIdApplicable
     * @return CarhireReclaimCycle
     */
    private CarhireReclaimCycle createReclaimCycle(
	    CarhireReclaims carhireReclaimPair,
	    CarhireCycles carhireCyclePair, Timestamp begLimitDatetime,
	    boolean begIdApplicable, Timestamp endLimitDatetime,
	    boolean endIdApplicable) {
	log.info(" createReclaimCycle Start");

	Event event = new Event(carhireReclaimPair.getOrgRoadmark(),
		carhireReclaimPair.getEquipInitial(), carhireReclaimPair
			.getEquipNum(), carhireReclaimPair.getReclaimCd(),
		carhireReclaimPair.getReclaimSubCd());

	// get the beg Id carhireevent
	event.setEventDatetime(begLimitDatetime);
	log.info(" begLimitDatetime " + begLimitDatetime);
	// The same Event is reused for both lookups, so after the second lookup it still carries
	// endLimitDatetime. The description lookup further down therefore runs with the end datetime.
	Object[] supportBegRecords = reclaimDao
		.getCarhireEventsdatetimeAndsplcByEvent(event);

	// An id of 0 means no event was found. The cycle lookups below and the begin/end branch test
	// for this value.
	long beg_id = 0;
	if (supportBegRecords != null && supportBegRecords.length > 0
		&& supportBegRecords[0] != null)
	    beg_id = ((Long) supportBegRecords[0]).longValue();

	// get the end Id carhireevent
	event.setEventDatetime(endLimitDatetime);
	log.info(" endLimitDatetime " + endLimitDatetime);
	Object[] supportEndRecords = reclaimDao
		.getCarhireEventsdatetimeAndsplcByEvent(event);
	long end_id = 0;
	if (supportEndRecords != null && supportEndRecords.length > 0
		&& supportEndRecords[0] != null)
	    end_id = ((Long) supportEndRecords[0]).longValue();

	// check for the existing carhire cycle
	List<CarhireCycles> carhireReclaimCycleList = reclaimDao
		.findReclaimCycleIdByReclaimIdAndEndIds(carhireReclaimPair,
			beg_id, end_id);

	log.info(" carhireReclaimPair.getCarhireReclaimsId "
		+ carhireReclaimPair.getCarhireReclaimsId());
	log.info(" supportBegRecords " + beg_id);
	log.info(" supportEndRecords " + end_id);

	CarhireCycles carhireReclaimCycle = new CarhireCycles();
	// Lookup order is both ids first, then the begin id alone. The end id alone is tried only when
	// no begin event was found. If nothing matches, the fresh CarhireCycles is used. On a reused
	// cycle, every field set below replaces the stored value.
	if (carhireReclaimCycleList.size() > 0) {
	    carhireReclaimCycle = carhireReclaimCycleList.get(0);
	    log.info(" carhireReclaimCycleList  carhireReclaimCycle"
		    + carhireReclaimCycle.getCarhireCycleId());
	} else {
	    // otherwise look for a cycle sharing the beg or the end event
	    if (beg_id != 0) {
		List<CarhireCycles> carhireReclaimCycleBegIdList = reclaimDao
			.findReclaimCycleIdByReclaimIdAndBegId(
				carhireReclaimPair, beg_id);
		if (carhireReclaimCycleBegIdList.size() > 0) {
		    for (CarhireCycles carhireCycles : carhireReclaimCycleBegIdList)
			log.info(" carhireReclaimCycleBegIdList "
				+ carhireCycles.getCarhireCycleId());

		    carhireReclaimCycle = carhireReclaimCycleBegIdList.get(0);
		}

	    } else if (end_id != 0) {
		List<CarhireCycles> carhireReclaimCycleEndIdList = reclaimDao
			.findReclaimCycleIdByReclaimIdAndEndId(
				carhireReclaimPair, end_id);
		if (carhireReclaimCycleEndIdList.size() > 0) {
		    for (CarhireCycles carhireCycles : carhireReclaimCycleEndIdList)
			log.info(" carhireReclaimCycleEndIdList "
				+ carhireCycles.getCarhireCycleId());

		    carhireReclaimCycle = carhireReclaimCycleEndIdList.get(0);
		}
	    }
	}

	carhireReclaimCycle.setOrgRoadmark(carhireReclaimPair.getOrgRoadmark());
	carhireReclaimCycle.setOwnerRoadmark(carhireReclaimPair
		.getReclaimaRoadmark());
	carhireReclaimCycle.setEquipInitial(carhireReclaimPair
		.getEquipInitial());
	carhireReclaimCycle.setEquipNum(carhireReclaimPair.getEquipNum());
	carhireReclaimCycle.setCarTypeCd(carhireCyclePair.getCarTypeCd());
	// Service and allow period both come from the begin datetime. The formatter's output must be
	// all digits, or Integer.valueOf throws NumberFormatException.
	carhireReclaimCycle.setServicePeriod(Integer
		.valueOf(ControlGlobalConst.yeardateformatter
			.format(begLimitDatetime)));
	carhireReclaimCycle.setAllowPeriod(Integer
		.valueOf(ControlGlobalConst.yeardateformatter
			.format(begLimitDatetime)));

	// Element 0 of a support record is the event id and element 2 is the event type. With no
	// record, these stay null, while beg_id/end_id hold 0.
	carhireReclaimCycle
		.setBegCycleCarhireEventId(supportBegRecords != null
			&& supportBegRecords[0] != null ? (Long) supportBegRecords[0]
			: null);
	carhireReclaimCycle.setBegCycleRoadmark(carhireReclaimPair
		.getOrgRoadmark());
	carhireReclaimCycle.setBegCycleSplc(carhireCyclePair.getBegCycleSplc());
	carhireReclaimCycle.setBegCycleDate(begLimitDatetime);
	carhireReclaimCycle
		.setBegEventType(supportBegRecords != null
			&& supportBegRecords[2] != null ? (String) supportBegRecords[2]
			: null);

	carhireReclaimCycle
		.setEndCycleCarhireEventId(supportEndRecords != null
			&& supportEndRecords[0] != null ? (Long) supportEndRecords[0]
			: null);
	carhireReclaimCycle.setEndCycleRoadmark(carhireReclaimPair
		.getOrgRoadmark());
	carhireReclaimCycle.setEndCycleSplc(carhireCyclePair.getEndCycleSplc());
	carhireReclaimCycle.setEndCycleDate(endLimitDatetime);

	carhireReclaimCycle.setTimeUnits(carhireReclaimPair.getReclaimHours());
	carhireReclaimCycle.setTimePeriodQualifier("H");

	// get cycle status empty or loaded type
	String cycleStatus = reclaimDao.getCycleStatusByEquipment(carhireReclaimCycle);

	// get rates for the reclaim, service period and cycle status
	Object[] rates = reclaimDao.getCarhireRatesByReclaimCycle(
		carhireReclaimPair, carhireReclaimCycle.getServicePeriod(),
		cycleStatus);
	// Rates are written onto the reclaim passed in as well as onto the cycle. Missing rates, or a
	// missing individual rate, become 0.0, so the matching amounts are 0.
	if (rates != null) {
	    log.info("found rates , getOrgRoadmark ="
		    + carhireReclaimPair.getOrgRoadmark() + " Rates");
	    log.info("found rates , getEquipNum  ="
		    + carhireReclaimPair.getEquipNum() + " Rates");
	    log.info("found rates , getEquipInitial  ="
		    + carhireReclaimPair.getEquipInitial() + " Rates");
	    log.info("found rates , getServicePeriod ="
		    + carhireReclaimCycle.getServicePeriod() + " Rates");
	    log.info("found rates , getLoadEmpty  ="
		    + carhireReclaimPair.getLoadEmpty() + " Rates");

	    carhireReclaimPair.setTimeRate(rates[0] != null ? (Double) rates[0]
		    : 0.0);
	    carhireReclaimPair.setMileageRate(rates[1] != null ? (Double) rates[1]
		    : 0.0);
	    carhireReclaimPair
		    .setAppurtenanceRate(rates[2] != null ? (Double) rates[2] : 0.0);

	    if (rates[0] != null)
		log.info("found rates , carhire cyce id =" + rates[0] + " Rates");
	    if (rates[1] != null)
		log.info("found rates , carhire cyce id =" + rates[1] + " Rates");
	    if (rates[2] != null)
		log.info("found rates , carhire cyce id =" + rates[2] + " Rates");

	    log.info("*********found rates , Reclaims Id ="
		    + carhireReclaimPair.getCarhireReclaimsId());
	} else {
	    carhireReclaimPair.setTimeRate(0.0);
	    carhireReclaimPair.setMileageRate(0.0);
	    carhireReclaimPair.setAppurtenanceRate(0.0);
	    log.info("*********couldn't find rates , carhire cyce id ="
		    + carhireReclaimPair.getCarhireReclaimsId());
	}

	carhireReclaimCycle.setTimeRate(carhireReclaimPair.getTimeRate());
	// Amounts are rounded to two decimals, and the total sums the rounded values. Example: time
	// rate 1.25 for 10 hours gives 12.50, mileage rate 0.40 for 120 miles gives 48.00, and with no
	// appurtenance rate the total is 60.50. The appurtenance amount is also multiplied by hours,
	// not miles.
	carhireReclaimCycle.setTimeAmt(Util
		.roundTwoDecimals_Double(carhireReclaimPair.getTimeRate()
			* carhireReclaimPair.getReclaimHours()));

	// Only 'L' counts as loaded; any other flag puts all reclaim miles under empty miles.
	if (carhireReclaimPair.getLoadEmpty() == 'L') {
	    carhireReclaimCycle.setLoadedMiles(carhireReclaimPair
		    .getReclaimMiles());
	    carhireReclaimCycle.setEmptyMiles(0);
	} else {
	    carhireReclaimCycle.setEmptyMiles(carhireReclaimPair
		    .getReclaimMiles());
	    carhireReclaimCycle.setLoadedMiles(0);
	}

	carhireReclaimCycle.setMileageRate(carhireReclaimPair.getMileageRate());
	carhireReclaimCycle.setMileageAmt(Util.roundTwoDecimals_Double(carhireReclaimPair
		.getMileageRate() * carhireReclaimPair.getReclaimMiles()));

	carhireReclaimCycle.setAppurtenanceRate(carhireReclaimPair
		.getAppurtenanceRate());
	carhireReclaimCycle.setAppurtenanceAmt(Util
		.roundTwoDecimals_Double(carhireReclaimPair
			.getAppurtenanceRate()
			* carhireReclaimPair.getReclaimHours()));

	carhireReclaimCycle.setTotalAmt(carhireReclaimCycle.getTimeAmt()
		+ carhireReclaimCycle.getMileageAmt()
		+ carhireReclaimCycle.getAppurtenanceAmt());

	carhireReclaimCycle.setRateSourceCd(carhireCyclePair.getRateSourceCd());
	// TODO verify the default value for summarylevelcd
	carhireReclaimCycle.setSummaryLevelCd("1");

	String supportRecord = reclaimDao
		.getReclaimDescByEvent(event);
	carhireReclaimCycle.setReferenceNbrQualifier("FI");
	carhireReclaimCycle.setReferenceNumber(carhireReclaimPair
		.getReclaimCd()
		+ "-" + carhireReclaimPair.getReclaimSubCd());
	carhireReclaimCycle.setReferenceDescription(supportRecord != null ? supportRecord
		: null);
	carhireReclaimCycle.setReclaimSubCode(carhireReclaimPair
		.getReclaimSubCd());
	carhireReclaimCycle.setReclaimCode(carhireReclaimPair.getReclaimCd());

	carhireReclaimCycle.setAccountDesc("07");
	carhireReclaimCycle.setAccountTypeCd("400");
	carhireReclaimCycle.setStcc(carhireCyclePair.getStcc());
	carhireReclaimCycle.setPatronId(carhireCyclePair.getPatronId());
	carhireReclaimCycle.setWbNum(carhireCyclePair.getWbNum());
	carhireReclaimCycle.setMarkClass(carhireCyclePair.getMarkClass());

	carhireReclaimCycle.setProcessedBy("RECLAIM CYCLE");
	carhireReclaimCycle.setModifiedBy("System");
	carhireReclaimCycle.setModifiedDatetime(new Timestamp(
		new Date().getTime()));
	carhireReclaimCycle.setReclaimId(carhireReclaimPair
		.getCarhireReclaimsId());
	carhireReclaimCycle.setCarHiretripID(carhireReclaimPair
		.getReclaimTripId());
	carhireReclaimCycle
		.setReportingRoadMark(carhireReclaimPair.getOrgRoadmark());

	// the penalty amount is always set to 0
	carhireReclaimCycle.setPenaltyAmt(0.0);

	carhireReclaimCycle.setCycleStatusCd(cycleStatus);

	// The cycle is not saved here. The caller gets the reclaim, with its rates now set, paired
	// with the filled cycle.
	return new CarhireReclaimCycle(carhireReclaimPair, carhireReclaimCycle);
    }

    /**
     * it will check whether cycle has been started within the defined validity date
     * checking Limit begin and end datetime with cycle begin and end datetime
     * 
     * @param reclaims :
     *            CarhireReclaims object
     * @param carhireCycles :
     *            CarhireCycles object
     * @return boolean
     */
    private boolean isMatchedCycle(CarhireReclaims reclaims,
	    CarhireCycles carhireCycles) {
	// True when the closed ranges [cycle begin, cycle end] and [limit begin, limit end] share at
	// least one instant, given each range begins no later than it ends. Touching ends count: a
	// cycle from 1 to 5 Jan matches a reclaim from 5 to 8 Jan. All four dates must be non-null.
	return  (
	((carhireCycles.getBegCycleDate().before(reclaims.getBegLimitDatetime()) || carhireCycles.getBegCycleDate().equals(reclaims.getBegLimitDatetime())) 
	&& (reclaims.getEndLimitDatetime().before(carhireCycles.getEndCycleDate()) || reclaims.getEndLimitDatetime().equals(carhireCycles.getEndCycleDate())))|| 
	((carhireCycles.getBegCycleDate().before(reclaims.getBegLimitDatetime()) || carhireCycles.getBegCycleDate().equals(reclaims.getBegLimitDatetime()))
	&& (reclaims.getBegLimitDatetime().before(carhireCycles.getEndCycleDate()) || reclaims.getBegLimitDatetime().equals(carhireCycles.getEndCycleDate())))|| 
	((carhireCycles.getBegCycleDate().before(reclaims.getEndLimitDatetime()) || carhireCycles.getBegCycleDate().equals(reclaims.getEndLimitDatetime())) 
	&& (reclaims.getEndLimitDatetime().before(carhireCycles.getEndCycleDate()) || reclaims.getEndLimitDatetime().equals(carhireCycles.getEndCycleDate())))|| 
	((reclaims.getBegLimitDatetime().before(carhireCycles.getBegCycleDate()) || reclaims.getBegLimitDatetime().equals(carhireCycles.getBegCycleDate()))
	&& (carhireCycles.getEndCycleDate().before(reclaims.getEndLimitDatetime()) || carhireCycles.getEndCycleDate().equals(reclaims.getEndLimitDatetime())))|| 
	((reclaims.getBegLimitDatetime().before(carhireCycles.getBegCycleDate()) || reclaims.getBegLimitDatetime().equals(carhireCycles.getBegCycleDate()))
	&& (carhireCycles.getBegCycleDate().before(reclaims.getEndLimitDatetime()) || carhireCycles.getBegCycleDate().equals(reclaims.getEndLimitDatetime())))||
	((reclaims.getBegLimitDatetime().before(carhireCycles.getEndCycleDate()) || reclaims.getBegLimitDatetime().equals(carhireCycles.getEndCycleDate())) 
	&& (carhireCycles.getEndCycleDate().before(reclaims.getEndLimitDatetime()) || carhireCycles.getEndCycleDate().equals(reclaims.getEndLimitDatetime())))
	
	);
	
    }

    /**
     * For the given carhireReclaimsList pick the Reclaim
     * 
     * @param reclaimId:reclaimid
     * @param carhireReclaimsList:list sorted by reclaim id
     * @return CarhireReclaims the matching reclaim, or null
     */
    private CarhireReclaims getCarhireReclaimByReclaimId(Long reclaimId,
	    List<CarhireReclaims> carhireReclaimsList) {

	// The binary search needs the list sorted ascending by getCarhireReclaimsId; on an unsorted
	// list the result is undefined. With duplicate ids, any one of them may be returned. A null id
	// in the list or the key throws in compareTo.
	Comparator<CarhireReclaims> c = new Comparator<CarhireReclaims>() {

	    @Override
	    public int compare(CarhireReclaims u1, CarhireReclaims u2) {
		return u1.getCarhireReclaimsId().compareTo(
			u2.getCarhireReclaimsId());
	    }
	};
	int index = Collections.binarySearch(carhireReclaimsList,
		new CarhireReclaims(reclaimId), c);
	log.info("Element found at : " + index);
	// A negative index means the id is absent, so null is returned.
	if (index >= 0) {
	    log.info("Element found at  getCarhireReclaimsId: "
		    + carhireReclaimsList.get(index).getCarhireReclaimsId());

	    return carhireReclaimsList.get(index);
	}
	return null;

    }

    /**
     * create the reclaim cycle by reclaim information
     * 
     * removes the existing reclaim cycles and creates them again
     */
    @Override
    public void executeCreateReclaimCycleCtr() {

	// Existing reclaim cycles are removed before new ones are created.
	executeRemovingReclaimCycle();
	executeCreateReclaimCycle();
    }
    
    /**
     * create the reclaim cycle by conatiner number
     * 
     * removes the reclaim cycles of the given equipments and creates them again
     */
    @Override
    public void executeCreateReclaimCycleCtrByCar(ArrayList<Equip> equipments) {

	// Same order as the full run, restricted to the given equipments.
	executeRemovingReclaimCycleByCar(equipments);
	executeCreateReclaimCycleByCar(equipments);
    }


    /**
     * Update the reclaim information
     * 
     * removes inactive ICR reclaims and inactive reclaims of other event types,
     * resets inactive ICH reclaims, updates the reclaims, removes invalid ones
     * and updates the non adjustment and adjustment reclaims
     */
    @Override
    public void executeUpdateReclaimCtrl() {

	// Inactive reclaims are removed or reset before the update. Invalid reclaims are removed after
	// the update, so the non adjustment and adjustment steps see only what remains. Non adjustment
	// runs before adjustment.
	executeReclaimRemovingInactiveICR();
	executeReclaimRemovingInactiveOtherEventTypes();
	executeReclaimResetInactiveICH();
	executeReclaimUpdate();
	executeRemoveInvalidReclaim();
	executeReclaimUpdateNonAdjustment();
	executeReclaimUpdateAdjustment();
    }

    /**
     * Update the reclaim information by conatiner number
     * 
     * same steps as executeUpdateReclaimCtrl, limited to the given equipments
     */
    @Override
    public void executeUpdateReclaimCtrlByCar(ArrayList<Equip> equipments) {

	executeReclaimRemovingInactiveICR(equipments);
	executeReclaimRemovingInactiveOtherEventTypes(equipments);
	executeReclaimResetInactiveICH(equipments);
	executeReclaimUpdate(equipments);
	executeRemoveInvalidReclaim(equipments);
	executeReclaimUpdateNonAdjustment(equipments);
	executeReclaimUpdateAdjustment(equipments);
    }

    /**
     * delete carhire reclaim and carhire reclaim cycle based on reclaims
     * which are in inactive state 
     * 
     */
    private void executeRemovingInactiveReclaim() {
	List<CarhireReclaims> carhireReclaimsList;

	// The log is saved on both success and failure. Its received time is taken before any work
	// starts.
	DataLogs dataLog = new DataLogs();
	dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
	int reclaimCycDelCount = 0;
	try {

	    log
		    .info("############ executeRemovingInactiveReclaim start ##############");

	    List<String> roadList = getRoadList();

	    int k = 0;
	    for (String road : roadList) {
		log.info("roadList i =  " + k++ + "road" + road);
		List<AccountingPeriod> accountingPeriodsList = reclaimDao
			.getAllAccountingPeriodsByRoad(road);

		Collection<Integer> ap = new ArrayList<Integer>();

		log.info("accountingPeriodsList  " + accountingPeriodsList.size());

		for (AccountingPeriod accountingPeriod : accountingPeriodsList)
		    ap.add(accountingPeriod.getAccountingPeriod());

		// Roads without accounting periods are skipped, so the DAO is never queried with an empty
		// period collection.
		if (!ap.isEmpty()) {

		    carhireReclaimsList = reclaimDao.getInactiveCarhireReclaim(road, ap);
		    log.info(" carhireReclaimsList "
			    + carhireReclaimsList.size());
		    
		    // remove the inactive reclaims and count the deleted records
		    reclaimCycDelCount += executeReclaimRemovingInactiveByEvent(carhireReclaimsList);
		}
	    }
	    dataLog.setDataCategory(ControlGlobalConst.INACTIVE_RECLAIM_REMOVING);
	    dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
	    dataLog.setRecordsDeleted(reclaimCycDelCount);
	    // Records read is reported as the deleted count.
	    dataLog.setRecordsRead(reclaimCycDelCount);
	    dataLog.setComments(ControlGlobalConst.INACTIVE_RECLAIM_REMOVING
		    + " <br>" + reclaimCycDelCount
		    + " records are deleted sucessfully");
	    reclaimDao.saveDatalog(dataLog);

	    log
		    .info("############ executeRemovingInactiveReclaim finished ##############");
	} catch (Exception ex) {
	    // On failure, the log records 0 deleted and an error comment. A mail is sent, and the
	    // exception is rethrown wrapped in a RuntimeException, so the caller still sees the
	    // failure.
	    dataLog
		    .setComments(ControlGlobalConst.INACTIVE_RECLAIM_REMOVING
			    + " <br><font color='red'>Error in records delete </font>");
	    dataLog.setDataCategory(ControlGlobalConst.INACTIVE_RECLAIM_REMOVING);
	    dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
	    dataLog.setRecordsDeleted(0L);
	    reclaimDao.saveDatalog(dataLog);

	    mailService.sendMailMessage("executeRemovingInactiveReclaim ", ex
		    .toString());
	    log.error(ex.toString(), ex);
	    log.error(" Application Error  " + ex.getMessage());
	    throw new RuntimeException(
		    "Error in process, nothing saved to database,Please contact Control Team",
		    ex);
	}

    }

}
