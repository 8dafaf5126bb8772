package com.garsanex.control.service.impl;
import com.garsanex.control.model.AccountingPeriod;
import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.Stations;
import com.garsanex.control.model.Train28;
import com.garsanex.control.service.CarHireEventService;
import com.garsanex.control.util.ControlGlobalConst;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Each method builds one new CarhireEvent from a Train28 record, sometimes seeded from an earlier
 * event, and saves it. New events are always marked active "Y" with history delete indicator "N".
 */
public class CarHireEventServiceImpl implements CarHireEventService {
	
	@Override
	public void saveCarhireEventByTrain28BenICH_Before(Train28 train28, Stations stations, CarhireEvent beforeEvent) {
		
		CarhireEvent carhireEvent = new CarhireEvent(); //create ICH car hire event 

		carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
		carhireEvent.setEquipInitial(train28.getEquipInitial());
		carhireEvent.setEquipNum(train28.getEquipNum());
		carhireEvent.setEventTypeCd("ICH");
		carhireEvent.setLoadEmptyStatus(beforeEvent.getLoadEmptyStatus());
		
		if (train28.getEndTimeReliefA()!= null) {
			// one minute before relief start, truncated to the minute
			Calendar cal = new GregorianCalendar();
			cal.setTime(train28.getStartTimeReliefA());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			// Seconds and milliseconds are cleared before the minute is subtracted. So
			// 10:15:42.500 becomes 10:14:00.000, and 00:00:30 rolls back to 23:59:00 on the
			// previous day. The ICH event therefore sits one minute ahead of ICR events built here
			// from the same relief start.
			cal.add(Calendar.MINUTE, -1);
			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}

		// Each optional field is copied only when beforeEvent holds a value. Otherwise the new
		// event keeps whatever it was constructed with.
		if (beforeEvent.getSplc()!= null) {
			carhireEvent.setSplc(beforeEvent.getSplc());
		}
		
		if (beforeEvent.getBadOrderReasonCd() != null) {
			carhireEvent.setBadOrderReasonCd(beforeEvent.getBadOrderReasonCd());
		}
		
		carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
		carhireEvent.setTrainIiTransmittedDatetime(null);
		
		if(beforeEvent.getReclaimPool() != null) {
			carhireEvent.setReclaimPool(beforeEvent.getReclaimPool());
		}
		if(beforeEvent.getWaybillId() != null) {
			carhireEvent.setWaybillId(beforeEvent.getWaybillId());
		}		
		
		carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
		
		if(beforeEvent.getStcc() != null){
			carhireEvent.setStcc(beforeEvent.getStcc());
		}
		carhireEvent.setEquipHistDeleteInd("N");
		
		if(beforeEvent.getPatronId() != null) {
			carhireEvent.setPatronId(beforeEvent.getPatronId());
		}		
		
		if(beforeEvent.getDemurrageInd() != null) {
			carhireEvent.setDemurrageInd(beforeEvent.getDemurrageInd());
		}

		if(beforeEvent.getConveyingFlatInitial() != null) {
			carhireEvent.setConveyingFlatInitial(beforeEvent.getConveyingFlatInitial());
		}
		if(beforeEvent.getConveyingFlatNum() != null) {
			carhireEvent.setConveyingFlatNum(beforeEvent.getConveyingFlatNum());
		}
		
		carhireEvent.setActive("Y");
					
		// The service period is derived from the event time set above, so that time must already
		// be present here. The formatted value must be all digits, or Integer.parseInt throws
		// NumberFormatException.
		AccountingPeriod ap = new AccountingPeriod(Integer.valueOf(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime()))));
		carhireEvent.setServicePeriod(ap);
		// Only the service period is derived here. The accounting period is left empty, whereas
		// the non-"86" ICR builders copy it from the matched event.
		carhireEvent.setAccountingPeriod(null);
		carhireEvent.setTrain69(null);

		carhireEvent.setDataLogs(null);
		
		if(beforeEvent.getRwcCode()!= null) {
			carhireEvent.setRwcCode(beforeEvent.getRwcCode());
		}
		
		if(beforeEvent.getReclaimCd()!= null) {
			carhireEvent.setReclaimCd(beforeEvent.getReclaimCd());
		}
	
		if(beforeEvent.getWbNum() != null) {
			carhireEvent.setWbNum(beforeEvent.getWbNum());
		}
		
		carhireEvent.setTrain28(train28);
		carhireEvent.setModifiedBy("System");
		carhireEvent.setTrain50(null);
		carhireEvent.setRule5MsgSent(null);
		carhireEvent.setRule15(null);
		carhireEvent.setLcsTypeCd(null);

		if(beforeEvent.getCarHirePaymentCode() != null) {
			carhireEvent.setCarHirePaymentCode(beforeEvent.getCarHirePaymentCode());
		}
		
		if(beforeEvent.getWbNum() != null) {
			carhireEvent.setWbNum(beforeEvent.getWbNum());
		}
		
		// This is the wall-clock time of building the record, not the event time.
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		carhireEvent.setHaulage("N");
		carhireEvent.setDdc("N");
		carhireEvent.setTolExtracted("Y");
		carhireEvent.setDdctFrom(null);
		carhireEvent.setDdctTo(null);
		carhireEvent.setDdctTrain69(null);
		carhireEvent.setHaulageTrain69(null);

		if (beforeEvent.getFsac()!=null) {
			carhireEvent.setFsac(beforeEvent.getFsac());
		}
	
		// The processed-by tag records which path wrote the row. It is "TRAIN2886 PROCESS" for
		// "86" reports, "TRAIN28 PROCESS" for other train records and "TRAIN28 RULE15" for inbound
		// events.
		carhireEvent.setProcessedBy("TRAIN28 PROCESS");
		
		save(carhireEvent);
	}
	
	@Override
	public void saveCarhireEventByTrain28ICH(Train28 train28, Stations stations, CarhireEvent matchedCarhireEvent) {
		CarhireEvent carhireEvent = new CarhireEvent();
		// Report type must not be null. For "86" reports the event is built from the train record
		// alone and matchedCarhireEvent is never read, so it may be null there. In every other
		// case it must be non-null.
		if (train28.getReportType().equalsIgnoreCase("86")) {
			carhireEvent.setOrgRoadmark(train28.getSwitchRoadmark());
			carhireEvent.setEquipInitial(train28.getEquipInitial());
			carhireEvent.setEquipNum(train28.getEquipNum());
			carhireEvent.setEventTypeCd("ICR");
			carhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());
			
			if (train28.getStartTimeReliefA() != null) {
				Calendar cal = new GregorianCalendar();
				cal.setTime(train28.getStartTimeReliefA());
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
				carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
			
			}
			if (train28.getJunctionSplc() != null) {
				carhireEvent.setSplc(train28.getJunctionSplc());
			}
			// In the "86" branch, bad-order, waybill, commodity and patron fields are explicitly
			// cleared instead of inherited, because no earlier event is consulted.
			carhireEvent.setBadOrderReasonCd(null);
			carhireEvent.setMoveRoad(train28.getSwitchRoadmark());
			carhireEvent.setTrainIiTransmittedDatetime(null);
			carhireEvent.setReclaimCd(null);
			carhireEvent.setReclaimPool(null);
			carhireEvent.setWaybillId(null);
			carhireEvent.setWbNum(null);
			carhireEvent.setInterchangeRoad(train28.getResponsibleRoadmark());
			carhireEvent.setStcc(null);
			carhireEvent.setEquipHistDeleteInd("N");
			carhireEvent.setPatronId(null);
			carhireEvent.setDemurrageInd(null);
			carhireEvent.setConveyingFlatNum(null);
			carhireEvent.setConveyingFlatInitial(null);
			carhireEvent.setActive("Y");
			AccountingPeriod ap = new AccountingPeriod(Integer.valueOf(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime()))));
			carhireEvent.setServicePeriod(ap);
			carhireEvent.setRwcCode(null);
			carhireEvent.setTrain28(train28);
			carhireEvent.setModifiedBy("System");
			carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			if (stations != null) {
				// When stations is given, its id must be non-null, since the FSAC is read through
				// it.
				carhireEvent.setFsac(stations.getId().getFsac());
			}
			carhireEvent.setDdc("N");
			carhireEvent.setProcessedBy("TRAIN2886 PROCESS");
		} else {
			carhireEvent.setOrgRoadmark(train28.getResponsibleRoadmark());
			carhireEvent.setEquipInitial(train28.getEquipInitial());
			carhireEvent.setEquipNum(train28.getEquipNum());
			carhireEvent.setEventTypeCd("ICR");
			carhireEvent.setLoadEmptyStatus(matchedCarhireEvent.getLoadEmptyStatus());
			
			// This branch stamps the event from the end of relief B, whereas the other builders
			// use the start of relief A.
			if (train28.getEndTimeReliefB() != null) {
				Calendar cal = new GregorianCalendar();
				cal.setTime(train28.getEndTimeReliefB());
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
				carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
			}
			
			if (matchedCarhireEvent.getSplc() != null) {
				carhireEvent.setSplc(matchedCarhireEvent.getSplc());
			}
			// These fields are copied from the matched event even when null, unlike the guarded
			// copies in the ICH-before builder.
			carhireEvent.setBadOrderReasonCd(matchedCarhireEvent.getBadOrderReasonCd());
			carhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
			carhireEvent.setReclaimPool(matchedCarhireEvent.getReclaimPool());
			carhireEvent.setWaybillId(matchedCarhireEvent.getWaybillId());
			
			if (matchedCarhireEvent.getWbNum() != null) {
				carhireEvent.setWbNum(matchedCarhireEvent.getWbNum());
			}
	
			carhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
			carhireEvent.setStcc(matchedCarhireEvent.getStcc());
			carhireEvent.setEquipHistDeleteInd("N");
			carhireEvent.setPatronId(matchedCarhireEvent.getPatronId());
			carhireEvent.setDemurrageInd(matchedCarhireEvent.getDemurrageInd());
	
			carhireEvent.setConveyingFlatInitial(matchedCarhireEvent.getConveyingFlatInitial());
			carhireEvent.setConveyingFlatNum(matchedCarhireEvent.getConveyingFlatNum());
			carhireEvent.setActive("Y");
			AccountingPeriod ap = new AccountingPeriod(Integer.valueOf(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime()))));
			carhireEvent.setServicePeriod(ap);
			// The accounting period is carried over from the matched event, while the service
			// period is recomputed from this event's own time.
			carhireEvent.setAccountingPeriod(matchedCarhireEvent.getAccountingPeriod());
			carhireEvent.setRwcCode(matchedCarhireEvent.getRwcCode());
			
			carhireEvent.setReclaimCd(matchedCarhireEvent.getReclaimCd());
	
			carhireEvent.setCarHirePaymentCode(matchedCarhireEvent.getCarHirePaymentCode());
			carhireEvent.setWbNum(matchedCarhireEvent.getWbNum());
			carhireEvent.setTrain28(train28);
			carhireEvent.setModifiedBy("System");
			carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			if (stations != null) {
				carhireEvent.setFsac(stations.getId().getFsac());
			}
			carhireEvent.setDdc("N");
			carhireEvent.setProcessedBy("TRAIN28 PROCESS");
		}
		save(carhireEvent);
	}
	
	@Override
	public void saveCarhireEventByTrain28ICR(Train28 train28, Stations stations, CarhireEvent matchedCarhireEvent) {

	    CarhireEvent carhireEvent = new CarhireEvent();
		// Same split as in saveCarhireEventByTrain28ICH: "86" reports ignore matchedCarhireEvent,
		// other report types read it throughout.
		if (train28.getReportType().equalsIgnoreCase("86")) {
			// In this "86" branch the origin and move road come from the responsible roadmark and
			// the interchange road from the switch roadmark. saveCarhireEventByTrain28ICH does the
			// reverse.
			carhireEvent.setOrgRoadmark(train28.getResponsibleRoadmark());
			carhireEvent.setEquipInitial(train28.getEquipInitial());
			carhireEvent.setEquipNum(train28.getEquipNum());
			carhireEvent.setEventTypeCd("ICR");
			carhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());
			
			if (train28.getStartTimeReliefA() != null) {
				Calendar cal = new GregorianCalendar();
				cal.setTime(train28.getStartTimeReliefA());
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
				carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
			}
			
			if (train28.getJunctionSplc() != null) {
				carhireEvent.setSplc(train28.getJunctionSplc());
			}
			carhireEvent.setBadOrderReasonCd(null);
			carhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
			carhireEvent.setTrainIiTransmittedDatetime(null);
			carhireEvent.setReclaimCd(null);
			carhireEvent.setReclaimPool(null);
			carhireEvent.setWaybillId(null);
			carhireEvent.setWbNum(null);
			carhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
			carhireEvent.setStcc(null);
			carhireEvent.setEquipHistDeleteInd("N");
			carhireEvent.setPatronId(null);
			carhireEvent.setDemurrageInd(null);
			carhireEvent.setConveyingFlatNum(null);
			carhireEvent.setConveyingFlatInitial(null);
			carhireEvent.setActive("Y");
			AccountingPeriod ap = new AccountingPeriod(Integer.valueOf(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime()))));
			carhireEvent.setServicePeriod(ap);
			carhireEvent.setRwcCode(null);
			carhireEvent.setTrain28(train28);
			carhireEvent.setModifiedBy("System");
			carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			if (stations != null) {
				carhireEvent.setFsac(stations.getId().getFsac());
			}
			carhireEvent.setDdc("N");
			carhireEvent.setProcessedBy("TRAIN2886 PROCESS");

		} else {
			carhireEvent.setOrgRoadmark(train28.getResponsibleRoadmark());
			carhireEvent.setEquipInitial(train28.getEquipInitial());
			carhireEvent.setEquipNum(train28.getEquipNum());
			carhireEvent.setEventTypeCd("ICR");
			carhireEvent.setLoadEmptyStatus(matchedCarhireEvent.getLoadEmptyStatus());
			if (train28.getEndTimeReliefA() != null) {
				Calendar cal = new GregorianCalendar();
				cal.setTime(train28.getStartTimeReliefA());
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
				carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
			}
			
			if (matchedCarhireEvent.getSplc() != null) {
				carhireEvent.setSplc(matchedCarhireEvent.getSplc());
			}
			carhireEvent.setBadOrderReasonCd(matchedCarhireEvent.getBadOrderReasonCd());
			carhireEvent.setMoveRoad(train28.getResponsibleRoadmark());

			carhireEvent.setReclaimPool(matchedCarhireEvent.getReclaimPool());
			carhireEvent.setWaybillId(matchedCarhireEvent.getWaybillId());
			
			if (carhireEvent.getWbNum() != null) {
				carhireEvent.setWbNum(carhireEvent.getWbNum());
			}

			carhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());
			carhireEvent.setStcc(matchedCarhireEvent.getStcc());
			carhireEvent.setEquipHistDeleteInd("N");
			carhireEvent.setPatronId(matchedCarhireEvent.getPatronId());
			carhireEvent.setDemurrageInd(matchedCarhireEvent.getDemurrageInd());
			carhireEvent.setConveyingFlatInitial(matchedCarhireEvent.getConveyingFlatInitial());
			carhireEvent.setConveyingFlatNum(matchedCarhireEvent.getConveyingFlatNum());
			carhireEvent.setActive("Y");
			AccountingPeriod ap = new AccountingPeriod(Integer.valueOf(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime()))));
			carhireEvent.setServicePeriod(ap);
			carhireEvent.setAccountingPeriod(matchedCarhireEvent.getAccountingPeriod());
			carhireEvent.setRwcCode(matchedCarhireEvent.getRwcCode());
			carhireEvent.setReclaimCd(matchedCarhireEvent.getReclaimCd());
			carhireEvent.setCarHirePaymentCode(matchedCarhireEvent.getCarHirePaymentCode());
			carhireEvent.setWbNum(matchedCarhireEvent.getWbNum());
			carhireEvent.setTrain28(train28);
			carhireEvent.setModifiedBy("System");
			carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			if (stations != null) {
				carhireEvent.setFsac(stations.getId().getFsac());
			}
			carhireEvent.setDdc("N");
			carhireEvent.setProcessedBy("TRAIN28 PROCESS");
		}
		save(carhireEvent);
	}
	
	@Override
	public void saveCarhireEventByTrain28Inbound(Train28 train28, Stations stations) {

		CarhireEvent carhireEvent = new CarhireEvent();

		carhireEvent.setOrgRoadmark(train28.getDestSubaddr());
		carhireEvent.setEquipInitial(train28.getEquipInitial());
		carhireEvent.setEquipNum(train28.getEquipNum());
		carhireEvent.setEventTypeCd("ICR");
		carhireEvent.setLoadEmptyStatus(train28.getALoadEmptyStatus());
		if (train28.getStartTimeReliefA() != null) {
			// Seconds and milliseconds are truncated as in the other builders, so 10:15:42 is
			// stored as 10:15:00.
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(train28.getStartTimeReliefA().getTime());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			carhireEvent.setEventDatetime(new Timestamp(cal.getTimeInMillis()));
		}
		
		if (train28.getJunctionSplc() != null) {
			carhireEvent.setSplc(train28.getJunctionSplc());
		}	
		carhireEvent.setBadOrderReasonCd(null);
		carhireEvent.setMoveRoad(train28.getResponsibleRoadmark());
		carhireEvent.setTrainIiTransmittedDatetime(null);
		carhireEvent.setReclaimCd(null);
		carhireEvent.setReclaimPool(null);
		carhireEvent.setWaybillId(null);
		
		carhireEvent.setWbNum(null);
		
		carhireEvent.setInterchangeRoad(train28.getSwitchRoadmark());		
		carhireEvent.setStcc(null);		
		carhireEvent.setEquipHistDeleteInd("N");		
		carhireEvent.setPatronId(null);
		carhireEvent.setDemurrageInd(null);
		carhireEvent.setConveyingFlatNum(null);
		carhireEvent.setConveyingFlatInitial(null);
		carhireEvent.setActive("Y");
		// When there is no relief start, no event time is set, and this guard leaves the service
		// period unset instead of formatting a missing time.
		if (train28.getStartTimeReliefA() != null) {
			AccountingPeriod ap = new AccountingPeriod(Integer.valueOf(Integer.parseInt(ControlGlobalConst.yeardateformatter.format(carhireEvent.getEventDatetime()))));
			carhireEvent.setServicePeriod(ap);
		}
		
		carhireEvent.setRwcCode(null);
		carhireEvent.setTrain28(train28);
		// Haulage and DDC are always "N" for inbound events.
		carhireEvent.setHaulage("N");
		carhireEvent.setDdc("N");
		carhireEvent.setModifiedBy("System");
		carhireEvent.setProcessedBy("TRAIN28 RULE15");
		carhireEvent.setModifiedDatetime(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		if (stations != null) {
			carhireEvent.setFsac(stations.getId().getFsac());
		}
		save(carhireEvent);
	}	
}
