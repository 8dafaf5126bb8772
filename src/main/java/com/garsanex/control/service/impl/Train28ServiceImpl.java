/*
 * Processes Train28 records against per-road control parameters, TOL issue rows and car hire
 * events, giving each record a decision rule number and writing the resulting event, TOL and
 * status changes. executeTrain28Processor loads records from getAllforTrain28ProcessByAllTypes and
 * passes each through executeTrain28Rules with the full control parameter list. It then mails an
 * HTML table of records that ended with an error reason, or with no decision rule on a valid road.
 * executeTrain28Rules picks a branch from the report type, whether the destination road equals the
 * switch or responsible road, and whether a TOL issue matches; it delegates event lookups and
 * writes to the CarHireEventService. train28TOLProcessor separately links type 80 and 81 records
 * to their paired TOL rows, and executeRevertingTrain28ProcessorByCar clears processed dates and
 * deletes car hire events at the relief times of given cars. All collaborators arrive through
 * setters and must be set before these methods run.
 */
package com.garsanex.control.service.impl;

import com.garsanex.control.dao.ControlDao;
import com.garsanex.control.dao.ReclaimDao;
import com.garsanex.control.dao.TOLDao;
import com.garsanex.control.dao.Train28Dao;
import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.CmdcTolIssued;
import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.Stations;
import com.garsanex.control.model.TolIssued;
import com.garsanex.control.model.Train28;
import com.garsanex.control.model.Train69;
import com.garsanex.control.model.reclaim.CarhireReclaims;
import com.garsanex.control.service.CarHireEventService;
import com.garsanex.control.service.MailService;
import com.garsanex.control.service.Train28Service;
import com.garsanex.control.util.ControlGlobalConst;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class Train28ServiceImpl implements Train28Service {

	/**
	 * Named Log4j logger, shared with any other class that asks for the same name; debug level
	 * carries the per-record trace of which rule branch was taken.
	 */
	private static Logger log = Logger.getLogger("com.train28.controller");
	private Train28Dao train28Dao;
	/**
	 * Used by every rule branch in executeTrain28Rules for the station lookup, event searches,
	 * inserts and deactivations, and by the type 96 path for receipt, delivery and owner mark
	 * lookups.
	 */
	private CarHireEventService carhireEventService;
	/**
	 * Source of both control parameter lists: the full list drives rule choice, and the valid list
	 * only decides whether a record left without a decision rule is reported.
	 */
	private ControlDao controlDao;
	/**
	 * Used only in the type 96 rule 30 path, to find and remove reclaims tied to the car's receipt
	 * and delivery events.
	 */
	private ReclaimDao reclaimDao;

	private TOLDao tolDao;
	/**
	 * Receives the exception text when executeTrain28Processor fails as a whole.
	 */
	private MailService mailService;
	/**
	 * Receives the HTML error table built by executeTrain28Processor; a separate service from
	 * mailService, so the two notices can go to different places.
	 */
	private MailService train28MailService;

	public MailService getTrain28MailService() {
		return train28MailService;
	}

	public void setTrain28MailService(MailService train28MailService) {
		this.train28MailService = train28MailService;
	}

	public void setMailService(MailService mailService) {
		this.mailService = mailService;
	}

	public void setTrain28Dao(Train28Dao train28Dao) {
		this.train28Dao = train28Dao;
	}

	public CarHireEventService getCarhireEventService() {
		return carhireEventService;
	}

	public void setCarhireEventService(CarHireEventService carhireEventService) {
		this.carhireEventService = carhireEventService;
	}

	public ReclaimDao getReclaimDao() {
		return reclaimDao;
	}

	public void setReclaimDao(ReclaimDao reclaimDao) {
		this.reclaimDao = reclaimDao;
	}

	public TOLDao getTolDao() {
		return tolDao;
	}

	public void setTolDao(TOLDao tolDao) {
		this.tolDao = tolDao;
	}

	public void setControlDao(ControlDao controlDao) {
		this.controlDao = controlDao;
	}

	/**
	 * Update Train28
	 * 
	 */
	@Override
	public void updateAll(Train28 T28) {
		// Writes the whole record through the DAO. updateTrain28AsProcessed and the non-receivable
		// branch of executeTrain28Rules persist through here, so fields set earlier on the object,
		// such as the decision rule or TOL id, are saved in the same write.
		train28Dao.update(T28);
	}

	/**
	 * Save Train28
	 * 
	 */
	@Override
	public void save(Train28 T28) {
		train28Dao.save(T28);
	}

	/**
	 * Get Train28 by Id
	 * 
	 */
	@Override
	public Train28 getTrain28ById(Train28 t28) {
		return train28Dao.getTrain28ById(t28);
	}

	/**
	 * Get Train28 by Equipment
	 * 
	 */
	@Override
	public List<Train28> getTrain28ByEquipment(Train28 train28) {
		return train28Dao.getTrain28ByEquipment(train28);
	}

	/**
	 * Get Pending Records Train28 for Processing
	 * 
	 */
	@Override
	public List getAllforTrain28Process() {
		return train28Dao.getAllforTrain28Process();
	}

	/**
	 * Find TOL Issued by Train28
	 */
	@Override
	public CmdcTolIssued findTOLIssueByTrain28(Train28 T28) {
		// Looks up the control-side CmdcTolIssued row; executeTrain28Rules uses the TolIssued
		// variant below instead.
		return train28Dao.findTOLIssueByTrain28(T28);

	}

	/**
	 * Find TOL Issued by Train28
	 */
	@Override
	public TolIssued findTOLIssuedByTrain28(Train28 T28) {
		return train28Dao.findTOLIssuedByTrain28(T28);

	}

	/**
	 * Update Train28 as Processed
	 * 
	 */
	@Override
	public void updateTrain28AsProcessed(Train28 train28) {
		// Stamps the current time and then writes. This is why rule branches set the decision rule
		// and TOL id before calling it: all of them go out in this one update. The revert process
		// is what clears this date again.
		train28.setProcessedDate(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		updateAll(train28);
	}

	/**
	 * Update TOL Issued as Processed by Train28
	 * 
	 */
	@Override
	public void updateTOLIssused(Train28 train28, CmdcTolIssued tolIssued) {
		// Records the acceptance on the control-side TOL row: the accept time is the Train28
		// message time, not the processing time, and the Train28 id links the two rows.
		tolIssued.setControlDateAccepted(train28.getMessageDatetime());
		tolIssued.setControlTrain28(train28.getTrain28Id());
		train28Dao.update(tolIssued);

	}

	/**
	 * Update TOL Issued as Processed and mark it active
	 * 
	 */
	@Override
	public void updateTOLIssused(Train28 train28, TolIssued tolIssued) {
		// Unlike the CmdcTolIssued overload, this also sets the active flag to A.
		// train28TOLProcessor makes the same three changes but uses the current time instead of
		// the message time.
		tolIssued.setDateAccepted(train28.getMessageDatetime());
		tolIssued.setAcceptedId(train28.getTrain28Id());
		tolIssued.setActiveFlag("A");
		train28Dao.update(tolIssued);

	}

	/**
	 * Update Train28 as Error
	 * 
	 */
	@Override
	public void updateTrain28AsError(Train28 train28) {
		// Every call sets HasError to Y. The reason depends only on the report type: 86 gives Not
		// for payables, 96 gives Overlapping, and any other type, such as 80 or 81, falls to No
		// CarHire Event Match. A null report type throws before anything is written.
		train28.setHasError("Y");

		if (train28.getReportType().equalsIgnoreCase("86")) {
			train28.setErrorReason("Not for payables");
		} else if (train28.getReportType().equalsIgnoreCase("96")) {
			train28.setErrorReason("Overlapping");
		} else {
			train28.setErrorReason("No CarHire Event Match");
		}
		train28Dao.update(train28);
	}

	@Override
	public void updateTrain28AsNotACustomer(Train28 train28) {
		// executeTrain28Processor compares this reason text, ignoring case, to leave such records
		// out of the error mail. The non-receivable branch of executeTrain28Rules writes the same
		// text directly.
		train28.setHasError("Y");
		train28.setErrorReason("Not a processing customer");
		train28Dao.update(train28);
	}

	/**
	 * Get Pending Train28 by Df Type for Processing
	 * 
	 */
	@Override
	public List getAllforTrain28ProcessByType(Train28 train28) {
		return train28Dao.getAllforTrain28ProcessByType(train28);
	}

	/**
	 * Get Pending Train28 by Df Types for Processing
	 * 
	 */
	@Override
	public List<Train28> getAllforTrain28ProcessByTypes(String[] types) {
		return train28Dao.getAllforTrain28ProcessByTypes(types);
	}

	@Override
	public List<Train28> getAllforTrain28ProcessByAllTypes() {
		return train28Dao.getAllforTrain28ProcessByAllTypes();
	}

	/**
	 * Determine if Train28 Type will be Process
	 * 
	 */
	@Override
	public boolean isProcessTrain28Type(Train28 train28) {

		// Decided by the DAO alone; the two-argument overload below decides from an in-memory
		// control parameter list instead.
		return train28Dao.getIsProcessTrain28Type(train28);
	}

	/**
	 * Determine if A&B (Receipt) uses " Train28 Destination Subaddress "
	 *         and " Train28 Responsible Roadmark "
	 * 
	 */
	@Override
	public boolean isReceipt(Train28 train28) {
		// True only when both values are present and equal ignoring case, for example destination
		// abc and responsible road ABC. A null on either side gives false rather than an
		// exception. executeTrain28Rules computes the same test inline as responsibleRoad and also
		// calls this in its inbound interchange branch.
		boolean receipt = false;
		if ((train28.getDestSubaddr() != null) && (train28.getResponsibleRoadmark() != null)) {
			receipt = (train28.getDestSubaddr().equalsIgnoreCase(train28.getResponsibleRoadmark()));
		}
		return receipt;
	}

	/**
	 * Determine if C&D (Delivery) uses " Train28 Destination Subaddress "
	 * and " Train28 Switch Roadmark "
	 * 
	 */
	@Override
	public boolean isDelivery(Train28 train28) {
		// Same shape as isReceipt, with the switch road: both values must be present and equal
		// ignoring case, and a null on either side gives false.
		boolean delivery = false;
		if ((train28.getDestSubaddr() != null) && (train28.getSwitchRoadmark() != null)) {
			delivery = (train28.getDestSubaddr().equalsIgnoreCase(train28.getSwitchRoadmark()));
		}

		return delivery;
	}

	/**
	 * Performs exactly the test of isReceipt, on destination and responsible road.
	 */
	public boolean isInboun(Train28 train28) {
		boolean booleanInboun = false;
		if ((train28.getDestSubaddr() != null) && (train28.getResponsibleRoadmark() != null)) {
			booleanInboun = (train28.getDestSubaddr().equalsIgnoreCase(train28.getResponsibleRoadmark()));
		}
		return booleanInboun;
	}

	/**
	 * Performs exactly the test of isDelivery, on destination and switch road.
	 */
	public boolean isOutbound(Train28 train28) {
		boolean booleanOutbound = false;
		if ((train28.getDestSubaddr() != null) && (train28.getSwitchRoadmark() != null)) {
			booleanOutbound = (train28.getDestSubaddr().equalsIgnoreCase(train28.getSwitchRoadmark()));
		}

		return booleanOutbound;
	}

	/**
	 * Determine from the control parameters of the destination road if this
	 * Train28 report type is processed
	 */
	@Override
	public boolean isProcessTrain28Type(Train28 train28, List<ControlParameters> controlParamList) {

		// The first parameter row whose org roadmark equals the destination, ignoring case,
		// decides by the flag column for the record's type. For example, type 84 with
		// getProcessTrain28Type84 equal to 'Y' gives true. A matching row returns only for the
		// eight listed types; for any other type the loop goes on to later rows and finally
		// returns false. A null destination never matches, so it also ends in false.
		for (ControlParameters cpList : controlParamList) {
			if (cpList.getId().getOrgRoadmark().equalsIgnoreCase(train28.getDestSubaddr())) {
				// Report type is compared case-sensitively here, and it must not be null once a
				// row has matched, or this call throws.
				if (train28.getReportType().equals("80")) {
					return cpList.getProcessTrain28Type80() == 'Y';
				} else if (train28.getReportType().equals("81")) {
					return cpList.getProcessTrain28Type81() == 'Y';
				} else if (train28.getReportType().equals("82")) {
					return cpList.getProcessTrain28Type82() == 'Y';
				} else if (train28.getReportType().equals("83")) {
					return cpList.getProcessTrain28Type83() == 'Y';
				} else if (train28.getReportType().equals("84")) {
					return cpList.getProcessTrain28Type84() == 'Y';
				} else if (train28.getReportType().equals("85")) {
					return cpList.getProcessTrain28Type85() == 'Y';
				} else if (train28.getReportType().equals("86")) {
					return cpList.getProcessTrain28Type86() == 'Y';
				} else if (train28.getReportType().equals("96")) {
					return cpList.getProcessTrain28Type96() == 'Y';
				}
			}
		}

		return false;

	}

	/**
	 * TrainDF TOL Processor
	 * 
	 */
	@Override
	public void train28TOLProcessor() {
		// Any exception stops the loop and is only logged. Pairs after the failing one are not
		// updated in this call, and nothing is rethrown to executeTrain28TOLProcessor.
		try {

			// The DAO returns rows that pair a record with a TOL issue, read below as a
			// two-element Object[]. The 81 rows are placed ahead of the 80 rows, so they are
			// updated first.
			List list80 = train28Dao.getAllforTrain28TOLProcessor("80");
			List list81 = train28Dao.getAllforTrain28TOLProcessor("81");

			List list = new ArrayList();
			list.addAll(list81);
			list.addAll(list80);

			Train28 train28;
			TolIssued tolIssued;
			Iterator iteratorList = list.iterator();
			log.debug(" T28 train28TOLProcessor  " + list.size());
			while (iteratorList.hasNext()) {

				// Index 0 must be a Train28 and index 1 a TolIssued; any other shape throws
				// ClassCastException, which ends the run through the catch.
				Object[] listObjects = (Object[]) iteratorList.next();
				train28 = (Train28) listObjects[0];
				tolIssued = (TolIssued) listObjects[1];
				// Sets TolProcessedDate, a different field from the processed date that
				// updateTrain28AsProcessed stamps, so this pass does not mark the record as
				// processed by the rules.
				train28.setTolProcessedDate(new Timestamp(Calendar.getInstance().getTimeInMillis()));
				train28.setTolIssuedId(tolIssued.getTolIssuedId());
				log.debug(" T28 " + train28.getTrain28Id());
				train28Dao.update(train28);

				// The TOL row is marked as accepted by this record at the current time and set
				// active. The record is written first, so a failure at this point leaves the
				// record updated and its TOL row unchanged.
				tolIssued.setAcceptedId(train28.getTrain28Id());
				tolIssued.setDateAccepted(new Date());
				tolIssued.setActiveFlag("A");
				log.debug(" Tol " + tolIssued.getTolIssuedId());
				train28Dao.update(tolIssued);

			}

		} catch (Exception exp) {
			log.error(exp.getMessage());
		}

	}

	/**
	 * 
	 * 
	 * TrainDF Processor
	 * 
	 */
	@Override
	public void executeTrain28Processor() {
		// Runs every returned record through executeTrain28Rules in one pass and then reports
		// failures. Any exception aborts the rest of the pass, is logged, and is also sent through
		// mailService.
		try {
			log.info("Train28 Processor Start...");
			List<ControlParameters> controlParamList;
			List<ControlParameters> controlParamValidList;
			String[] reportTypes = { "80", "81", "82", "86", "96", "85", };

			// The full list drives the rule engine for each record; the valid list only decides
			// below whether a record that got no decision rule is reported.
			controlParamList = controlDao.findAllControlParameters();
			controlParamValidList = controlDao.findAllValidControlParameters();
			List<Train28> train28List = null;

			// Train28ErrorList
			List<Train28> train28ErrorList = new ArrayList<Train28>();

			train28List = train28Dao.getAllforTrain28ProcessByAllTypes();

			for (Train28 train28 : train28List) {

				// The returned record carries the error reason and decision rule that the rules
				// set, and both steer the two checks below.
				train28 = executeTrain28Rules(train28, controlParamList);

				// Exclude Error_Reason <> 'Not a processing customer'
				if (train28.getErrorReason() != null && train28.getErrorReason().trim().length() > 0) {

					// Records rejected as not a processing customer are dropped silently. Any
					// other non-blank reason, such as No CarHire Event Match or Overlapping from
					// updateTrain28AsError, is queued for the mail. The continue keeps such a
					// record out of the decision-rule check, so it is never listed twice.
					if (train28.getErrorReason().equalsIgnoreCase("Not a processing customer")) {
						continue;
					} else {
						train28ErrorList.add(train28);
						log.debug("#####################    getErrorReason is not null  ############################################");
						continue;
					}

				}
				// In case decision rule is null
				if (train28.getDecisionRule() == null) {

					// A record that matched no branch keeps a null decision rule. It is reported
					// only if its destination road has a row in the valid parameter list, and the
					// new reason is set on the object here without being written back.
					if (containsRoad(controlParamValidList, train28.getDestSubaddr())) {
						train28.setErrorReason(ControlGlobalConst.ERROR_REASON_No_Decision_Rule_Matched);
						log.debug("##########################getDecisionRule is null#######################################");
						train28ErrorList.add(train28);
					}
				}
			}

			StringBuilder stringBuffer = new StringBuilder();

			// The table is built and mailed only when the list holds two or more records; with
			// zero or one, nothing is sent.
			if (train28ErrorList.size() > 1) {
				log.info(" Train 28 train69ErrorList ..." + train28ErrorList.size());
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");

				stringBuffer.append("<h3><font color='blue'> <u>Train28 Error Notification</h3>");
				stringBuffer
						.append("<br><TABLE BORDER =2 ><tr><th style='background-color:#5CB3FF'>Line No </th><th style='background-color:#5CB3FF'>Road Mark </th><th style='background-color:#5CB3FF'>Equip Init</th> <th style='background-color:#5CB3FF'>Equip Num</th> <th style='background-color:#5CB3FF'>Message Datetime</th><th style='background-color:#5CB3FF'>Report Type</th><th style='background-color:#5CB3FF'>Error Reason</th><th style='background-color:#5CB3FF'>Train28 Id</th></tr>");

				// i counts rows and is also the Line No column, starting at 1; linemore100 records
				// whether the loop has already closed the table on overflow.
				int i = 0;
				boolean linemore100 = false;
				for (Train28 train28 : train28ErrorList) {
					// Rows 1 to 100 are written. On the 101st entry the table is closed, the note
					// is appended and the loop stops.
					if (++i <= 100) {
						stringBuffer.append("<TR>");
						stringBuffer.append("<TD align=left>   " + i + "</TD>");
						stringBuffer.append("<TD align=left>   " + train28.getDestSubaddr() + "</TD>");
						stringBuffer.append("<TD align=left>   " + train28.getEquipInitial() + "</TD>");
						stringBuffer.append("<TD align=left>   " + train28.getEquipNum() + "</TD>");
						stringBuffer.append("<TD align=left>   " + train28.getMessageDatetime() + "</TD>");
						stringBuffer.append("<TD align=center> " + train28.getReportType() + "</TD>");
						stringBuffer.append("<TD align=left>   " + train28.getErrorReason() + "</TD>");
						stringBuffer.append("<TD align=left>   " + train28.getTrain28Id() + "</TD>");

						stringBuffer.append("</TR>");
					} else {
						stringBuffer.append("</TABLE>");
						stringBuffer.append("<br>");
						stringBuffer.append("This is the first 100 error messsage");
						linemore100 = true;
						break;
					}
				}

				// When the loop ran out of records at 100 or fewer, the table is still open and is
				// closed here. With 150 records, the break at i = 101 has already closed it, so
				// this step is skipped to avoid a second closing tag.
				if (!linemore100) {
					stringBuffer.append("</TABLE>");
					stringBuffer.append("<br>");
				}

				log.info(" Train 28 train28ErrorList ..." + stringBuffer.toString());
				// The subject is fixed and the body is the HTML built above, which is also logged
				// in full at info level just before.
				train28MailService.sendMailMessage("Train28 Error Notification", stringBuffer.toString());

			}
			log.info("Train28 Processor End ");
		} catch (Exception exp) {
			// exp.toString keeps the exception class name in the mail, while the log line keeps
			// only the message, which can be null.
			this.mailService.sendMailMessage("executeTrain28Processor ", exp.toString());
			log.error(exp.getMessage());
		}

	}

	@Override
	public void executeTrain28ProcessorByCar(ArrayList<Equip> equipments) {
		// Applies the same rule engine to each given car, but with no error list and no mail. An
		// exception on any car ends the whole call, so later cars are not processed.
		try {
			log.info("Train28 Processor Start...");
			List<ControlParameters> controlParamList;
			String[] reportTypes = { "80", "81", "82", "86", "96", "85", };

			controlParamList = controlDao.findAllControlParameters();
			List<Train28> train28List = null;

			for (Equip equipment : equipments) {
				// The wrapper turns a ParseException into an empty list, so such a car is passed
				// over without error.
				train28List = getAllforTrain28ProcessByAllTypesByCar(equipment);

				for (Train28 train28 : train28List) {
					train28 = executeTrain28Rules(train28, controlParamList);
				}
			}

			log.info("Train28 Processor End ");
		} catch (Exception exp) {
			log.error(exp.getMessage());
		}

	}

	@Override
	public void executeRevertingTrain28ProcessorByCar(ArrayList<Equip> equipments) {
		// For each car, clears processed dates and deletes the car hire events found at the relief
		// times of its Train28 records, then does the same for its Train69 records at their LCS
		// time. Any exception, such as a null relief time reaching the formatter, ends the whole
		// call after logging.
		try {
			log.info("Reverting Train28 Processor Start...");
			for (Equip equipment : equipments) {
				List<Train28> train28List = getAllforRevertingTrain28ProcessByAllTypesByCar(equipment);
				// A car whose records cannot be read is skipped, and the next car is reverted.
				if (train28List == null)
					continue;
				for (Train28 train28 : train28List) {
					// This line only logs, but it formats start A, so a null start time throws
					// here before this record is changed.
					log.info("Reverting Train28 train28 dateFormat_YYYYMM " + dateFormat_YYYYMM.format(train28.getStartTimeReliefA()));
					// Each event search uses a key built from destination road, equipment initial,
					// equipment number and the timestamp formatted by dateFormat_YYYYMM, plus the
					// timestamp itself. The searches run at end B, then end A, then start A.
					Equip equipment1 = new Equip(train28.getDestSubaddr(), train28.getEquipInitial(), train28.getEquipNum(), dateFormat_YYYYMM.format(train28.getEndTimeReliefB()));
					log.info("Reverting Train28 train28 reset " + train28.getTrain28Id() + " " + train28.getMessageDatetime());
					// Clearing the processed date only changes the object; it is written by the
					// update after all three searches and their deletions.
					train28.setProcessedDate(null);
					// Every returned event is deleted, whatever its event type.
					List<CarhireEvent> carhireEvents = train28Dao.getCarhireEventByCar(equipment1, train28.getEndTimeReliefB());
					for (CarhireEvent carhireEvent : carhireEvents) {
						log.info("Reverting   carhireEvent getEndTimeReliefB del " + carhireEvent.getCarhireEventId());
						train28Dao.delete(carhireEvent);
					}

					// The key is rebuilt from end A because end A may format differently from end
					// B.
					equipment1 = new Equip(train28.getDestSubaddr(), train28.getEquipInitial(), train28.getEquipNum(), dateFormat_YYYYMM.format(train28.getEndTimeReliefA()));
					carhireEvents = train28Dao.getCarhireEventByCar(equipment1, train28.getEndTimeReliefA());

					for (CarhireEvent carhireEvent : carhireEvents) {
						log.info("Reverting   carhireEvent getEndTimeReliefA del " + carhireEvent.getCarhireEventId());
						train28Dao.delete(carhireEvent);
					}

					equipment1 = new Equip(train28.getDestSubaddr(), train28.getEquipInitial(), train28.getEquipNum(), dateFormat_YYYYMM.format(train28.getStartTimeReliefA()));
					carhireEvents = train28Dao.getCarhireEventByCar(equipment1, train28.getStartTimeReliefA());
					for (CarhireEvent carhireEvent : carhireEvents) {
						log.info("Reverting   carhireEvent getStartTimeReliefA del " + carhireEvent.getCarhireEventId());
						train28Dao.delete(carhireEvent);
					}

					train28Dao.update(train28);
				}

				// Train69 records are fetched with the original car key through getTrain62ByCar,
				// even when the car had no Train28 records.
				List<Train69> train69s = train28Dao.getTrain62ByCar(equipment);
				for (Train69 train69 : train69s) {
					log.info("Reverting   train69 reset " + train69.getTrain69Id() + " " + train69.getMessageDatetime());
					train69.setProcessedDate(null);

					// Only the LCS time is searched, keyed by its own formatted value; every event
					// found there is deleted before the record is written with no processed date.
					Equip equipment1 = new Equip(train69.getDestSubaddr(), train69.getEquipInitial(), train69.getEquipNum(), dateFormat_YYYYMM.format(train69.getLcsDatetime()));
					List<CarhireEvent> carhireEvents = train28Dao.getCarhireEventByCar(equipment1, train69.getLcsDatetime());
					for (CarhireEvent carhireEvent : carhireEvents) {
						log.info("Reverting   carhireEvent del " + carhireEvent.getCarhireEventId());
						train28Dao.delete(carhireEvent);
					}

					train28Dao.update(train69);
				}

			}

			log.info("Reverting Train28 Processor End ");
		} catch (Exception exp) {
			log.error(exp.getMessage());
		}

	}

	private List<Train28> getAllforTrain28ProcessByAllTypesByCar(Equip equipment) {
		try {
			// Returns an empty list when the DAO raises ParseException, after printing the stack trace.
			return train28Dao.getAllforTrain28ProcessByAllTypesByCar(equipment);
		} catch (ParseException e) {
			e.printStackTrace();
			return new ArrayList<Train28>();
		}
	}

	/**
	 * Returns null rather than an empty list on ParseException;
	 * executeRevertingTrain28ProcessorByCar checks for null and skips that car.
	 */
	private List<Train28> getAllforRevertingTrain28ProcessByAllTypesByCar(Equip equipment) {
		try {
			return train28Dao.getAllforRevertingTrain28ProcessByAllTypesByCar(equipment);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Matches ignoring case. An empty list or a null roadmark gives false, since
	 * equalsIgnoreCase(null) returns false.
	 */
	private boolean containsRoad(List<ControlParameters> controlParams, String roadmark) {
		for (ControlParameters cp : controlParams) {
			if (cp.getId().getOrgRoadmark().equalsIgnoreCase(roadmark)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Chooses and applies one decision rule for a single record and returns that record. The
	 * checks run in order: the customer check; the TOL-matched switch-road branches for types
	 * 80/85 and 81; the responsible-road branch for 80; the inbound and outbound interchange
	 * branches for 82/86; the branch for roads that are neither switch nor responsible; and last
	 * the 96 branch. Only the first matching branch runs.
	 */
	@Override
	public Train28 executeTrain28Rules(Train28 train28, List<ControlParameters> controlParamList) {

		// Matched CarHireICH record of this TRAIN28
		CarhireEvent matchedCarhireICH = null;
		// These holders receive results from findCarhireEventByTrain28andEventType. Each branch
		// fills only the ones it needs and tests them for null to pick a rule.
		CarhireEvent matchedCarhireICR = null;
		CarhireEvent matchedCarhireICH_Start_A = null;
		CarhireEvent matchedCarhireICR_Start_A = null;
		CarhireEvent matchedCarhireICR_End_A = null;
		CarhireEvent matchedCarhireICH_End_A = null;
		CarhireEvent matchedCarhireICR_End_B = null;
		CarhireEvent matchedCarhireICH_End_B = null;
		log.debug("Train28 Id         :" + train28.getTrain28Id());
		log.debug("Train28 ReportType :" + train28.getReportType());
		log.debug("MessageDatetime..." + train28.getMessageDatetime());
		log.debug("Road...           " + train28.getDestSubaddr());
		log.debug("EquipNum...       " + train28.getEquipNum());
		log.debug("EquipInitial...   " + train28.getEquipInitial());
		// Roads with SubscribeRCV equal to 'Y'. List.contains in the receivables branch compares
		// with equals, so case must match exactly there, unlike the equalsIgnoreCase tests
		// elsewhere.
		List<String> receivableRoads = new ArrayList<String>();

		for (int i = 0; i < controlParamList.size(); i++) {
			if (controlParamList.get(i).getSubscribeRCV() == 'Y') {
				receivableRoads.add(controlParamList.get(i).getId().getOrgRoadmark());

			}
		}

		// Decided by the destination road's parameter row and the report type's column; false
		// sends the record to updateTrain28AsNotACustomer.
		boolean process28 = false;
		if (isProcessTrain28Type(train28, controlParamList)) {
			process28 = true;
		}

		// Same tests as isDelivery and isReceipt. A record can have both true; then only the 96
		// branch below can match, because every other branch needs one of them false.
		boolean switchRoad = false;
		if ((train28.getDestSubaddr() != null) && (train28.getSwitchRoadmark() != null)) {
			switchRoad = (train28.getDestSubaddr().equalsIgnoreCase(train28.getSwitchRoadmark()));
		}

		boolean responsibleRoad = false;
		if ((train28.getDestSubaddr() != null) && (train28.getResponsibleRoadmark() != null)) {
			responsibleRoad = (train28.getDestSubaddr().equalsIgnoreCase(train28.getResponsibleRoadmark()));
		}

		// A null report type throws here. Types 83 and 84 have columns in the parameter check but
		// no flag here. Such a record falls through every branch unchanged, unless it reaches the
		// neither-road branch for a road outside receivableRoads, where it is marked not a
		// processing customer.
		boolean reportType_80 = train28.getReportType().equalsIgnoreCase("80");
		boolean reportType_81 = train28.getReportType().equalsIgnoreCase("81");
		boolean reportType_82 = train28.getReportType().equalsIgnoreCase("82");
		boolean reportType_86 = train28.getReportType().equalsIgnoreCase("86");
		boolean reportType_96 = train28.getReportType().equalsIgnoreCase("96");
		boolean reportType_85 = train28.getReportType().equalsIgnoreCase("85");

		// Looked up before the customer check, so it runs for every record; the result is passed
		// unchanged to the save methods below.
		Stations stations = carhireEventService.findStationByRoadMarkAndSPLC(train28.getDestSubaddr(), train28.getJunctionSplc());

		// 1. If the road is not a processing customer for this report type
		if (process28 == false) {
			log.debug("Train28 :  " + train28.getReportType() + " does not processing this " + train28.getDestSubaddr() + " Road");
			updateTrain28AsNotACustomer(train28);
		}

		// 2. Decision Rules for Train28
		else {
			// Looked up for every customer record. The responsible-road and interchange branches
			// require no match, the two switch-road branches split on it, and the neither-road and
			// 96 branches ignore it.
			TolIssued matchTOLIssued = findTOLIssuedByTrain28(train28);

			if (switchRoad && (!responsibleRoad) && (reportType_80 || reportType_85)) {
				if (matchTOLIssued != null) {

					log.debug("Rule 5 TOL 80: Matched to TOL_ISSUED and switchRoad but not responsibleRoad ");
					boolean inbound = false;
					// check inbound in TOL(ISSUED)

					if (matchTOLIssued.getInboundOutbound() != null) {

						if (matchTOLIssued.getInboundOutbound().equalsIgnoreCase("I")) {
							inbound = true;
							// Inbound searches use direction I: the ICR event at start A and the
							// ICH event at end B.
							matchedCarhireICR = carhireEventService.findCarhireEventByTrain28andEventType(train28, "ICR", "START_TIME_RELIEF_A", "I");
							if (matchedCarhireICR != null) {
								log.debug("START TIME RELIEF A matched to ICR event in CARHIRE_EVENTS?ICR" + "Move Type" + "START_TIME_RELIEF_A inout I found ");

							}
							matchedCarhireICH = carhireEventService.findCarhireEventByTrain28andEventType(train28, "ICH", "END_TIME_RELIEF_B", "I");

							if (matchedCarhireICH != null) {
								log.debug("END TIME RELIEF B matched to ICH event in CARHIRE_EVENTS?ICH" + "Move Type" + "END_TIME_RELIEF_B inout I found ");

							}

						} else if (matchTOLIssued.getInboundOutbound().equalsIgnoreCase("O")) {
							inbound = false;
							matchedCarhireICR = carhireEventService.findCarhireEventByTrain28andEventType(train28, "ICR", "START_TIME_RELIEF_A", "O");
							if (matchedCarhireICR != null) {
								log.debug("START TIME RELIEF A matched to ICR event in CARHIRE_EVENTS?ICR" + "Move Type" + "START_TIME_RELIEF_A inout O found ");

							}
							matchedCarhireICH = carhireEventService.findCarhireEventByTrain28andEventType(train28, "ICH", "END_TIME_RELIEF_B", "O");
							if (matchedCarhireICH != null) {
								log.debug("END TIME RELIEF B matched to ICH event in CARHIRE_EVENTS?ICH" + "Move Type" + "END_TIME_RELIEF_B inout O found ");

							}

						}
					}

					// inbound, matched ICR record && matched ICH record
					if ((matchedCarhireICR != null) && (matchedCarhireICH != null) && inbound) {
						// Rule #1 t I t t
						train28.setDecisionRule(1);
						// Rule 1, inbound with both ends matched. The record and TOL are stamped,
						// the matched events get the TOL begin and end, both are made inactive,
						// and then every event between them is made inactive by range.
						train28.setTolIssuedId(matchTOLIssued.getTolIssuedId());
						updateTrain28AsProcessed(train28);
						updateTOLIssused(train28, matchTOLIssued);

						carhireEventService.updateCarhireEventBegTOL(train28, matchedCarhireICR);
						carhireEventService.updateCarhireEventEndTOL(train28, matchedCarhireICH);
						carhireEventService.updateCarhireEventAsInActive(train28, matchedCarhireICR);
						carhireEventService.updateCarhireEventAsInActive(train28, matchedCarhireICH);
						carhireEventService.updateCarhireEventAsInActiveByRange(matchedCarhireICR, matchedCarhireICH, train28);

						log.debug("Rule 5 TOL 80: Train28   T I T T  Rule 1 done ");
					}
					/*
					 * inbound, matched ICR record && no matched ICH record
					 */
					else if ((matchedCarhireICR != null) && (matchedCarhireICH == null) && inbound) {
						// Rule #2 t I t F
						train28.setDecisionRule(2);
						// Rule 2, inbound with no ICH at end B. The B-side neighbours found by
						// findCarhireEventByTrain28_80 are copied as new events, then the range is
						// closed off at end B.
						train28.setTolIssuedId(matchTOLIssued.getTolIssuedId());
						updateTrain28AsProcessed(train28);
						updateTOLIssused(train28, matchTOLIssued);

						CarhireEvent beforeEvent = carhireEventService.findCarhireEventByTrain28_80(train28, "ICR", "B");
						CarhireEvent afterEvent = carhireEventService.findCarhireEventByTrain28_80(train28, "ICH", "B");

						if (beforeEvent != null) {
							log.debug("Rule 2 ########## beforeEvent " + beforeEvent + "Move Type" + beforeEvent.getEventTypeCd());

							carhireEventService.saveCarhireEventByTrain28EndTOL_Before(train28, stations, beforeEvent);
						}
						if (afterEvent != null) {
							log.debug("Rule 2 ########## afterEvent " + afterEvent + "Move Type" + afterEvent.getEventTypeCd());

							// save with the FSAC of the matched ICR, then restore it
							String fsac = afterEvent.getFsac();
							afterEvent.setFsac(matchedCarhireICR.getFsac());
							carhireEventService.saveCarhireEventByTrain28EndICR_After(train28, stations, afterEvent);
							afterEvent.setFsac(fsac);
						} else if (beforeEvent != null) {
							log.debug("Rule 2 ########## beforeEvent " + beforeEvent + "Move Type" + beforeEvent.getEventTypeCd());

							// Without an after event, the before event is saved a second time
							// through the ICR-after method, with the same temporary FSAC swap;
							// with neither event, no new event is saved.
							String fsac = beforeEvent.getFsac();
							beforeEvent.setFsac(matchedCarhireICR.getFsac());
							carhireEventService.saveCarhireEventByTrain28EndICR_After(train28, stations, beforeEvent);
							beforeEvent.setFsac(fsac);

						}

						carhireEventService.updateCarhireEventBegTOL(train28, matchedCarhireICR);
						carhireEventService.updateCarhireEventAsInActive(train28, matchedCarhireICR);
						// With no ICH event to end the range, a placeholder carrying only end B as
						// its time acts as the upper bound for
						// updateCarhireEventAsInActiveByRange.
						CarhireEvent matchedCarhireICHDummy = new CarhireEvent();
						matchedCarhireICHDummy.setEventDatetime(train28.getEndTimeReliefB());
						carhireEventService.updateCarhireEventAsInActiveByRange(matchedCarhireICR, matchedCarhireICHDummy, train28);

						log.debug("Rule 5 TOL 80: Train28    T I T F Rule 2 done");
					}

					/*
					 * inbound, no matched ICR record
					 */
					else if ((matchedCarhireICR == null) && inbound) {
						// Rule #3 t I F
						// Error
						train28.setDecisionRule(3);
						// Rule 3, inbound with no ICR at start A. It is an error whose reason
						// comes from the report type, yet the TOL link is still stored on both
						// sides.
						train28.setTolIssuedId(matchTOLIssued.getTolIssuedId());
						updateTrain28AsError(train28);
						updateTOLIssused(train28, matchTOLIssued);
						log.debug("Rule 5 TOL 80 : Train28    T I F  Rule 3 done ");

					}

					/*
					 * outbound, matched ICR record && matched ICH record
					 */

					else if ((matchedCarhireICR != null) && (matchedCarhireICH != null) && !inbound) {
						// Rule #4 t O t t
						train28.setDecisionRule(4);
						// Rule 4, outbound with both ends matched: the same stamping and range
						// deactivation as rule 1.
						train28.setTolIssuedId(matchTOLIssued.getTolIssuedId());
						updateTrain28AsProcessed(train28);
						updateTOLIssused(train28, matchTOLIssued);
						carhireEventService.updateCarhireEventBegTOL(train28, matchedCarhireICR);

						carhireEventService.updateCarhireEventEndTOL(train28, matchedCarhireICH);
						carhireEventService.updateCarhireEventAsInActive(train28, matchedCarhireICR);
						carhireEventService.updateCarhireEventAsInActive(train28, matchedCarhireICH);
						carhireEventService.updateCarhireEventAsInActiveByRange(matchedCarhireICR, matchedCarhireICH, train28);
						log.debug(" train28.getResponsibleRoadmark() " + train28.getResponsibleRoadmark());
						log.debug(" train28.getSwitchRoadmark() " + train28.getSwitchRoadmark());
						log.debug(" matchedCarhireICR.getInterchangeRoad()) " + matchedCarhireICR.getInterchangeRoad());
						log.debug(" matchedCarhireICR.getMoveRoad()) " + matchedCarhireICR.getMoveRoad());

						// check condition if the Report Roadmark is AM or LVRR
						// or SCXY
						if ((train28.getDestSubaddr().equalsIgnoreCase("AM") || train28.getDestSubaddr().equalsIgnoreCase("LVRR") || train28.getDestSubaddr().equalsIgnoreCase("SCXY"))
								&& train28.getResponsibleRoadmark() != null && matchedCarhireICR.getInterchangeRoad() != null
								&& !train28.getResponsibleRoadmark().equalsIgnoreCase(matchedCarhireICR.getInterchangeRoad()))
						{
							// For destinations AM, LVRR or SCXY whose responsible road differs
							// from the matched ICR's interchange road, ICH and ICR events are
							// saved from that ICR with the arguments false, false, -1.
							carhireEventService.saveCarhireEventByTrain28_RCV(train28, stations, matchedCarhireICR, "ICH", false, false, -1);
							carhireEventService.saveCarhireEventByTrain28_RCV(train28, stations, matchedCarhireICR, "ICR", false, false, -1);

						}

						log.debug("Rule 5 TOL 80 : Train28    T O T T Rule 4 done");

					}

					/*
					 * outbound, no matched ICR record && matched ICH record
					 */

					else if ((matchedCarhireICR == null) && (matchedCarhireICH != null) && !inbound) {
						// Rule #5 t O  t F
						train28.setDecisionRule(5);
						// Rule 5, outbound with an ICH at end B but no ICR at start A. A-side
						// neighbours are copied, then a placeholder built from the record's road,
						// equipment and start A takes the place of the absent ICR as the lower
						// bound of the range.
						updateTrain28AsProcessed(train28);
						updateTOLIssused(train28, matchTOLIssued);
						log.debug("Rule 5 TOL 80 : Rule 5 ##########");
						CarhireEvent beforeEvent = carhireEventService.findCarhireEventByTrain28_80(train28, "ICH", "A");
						CarhireEvent afterEvent = carhireEventService.findCarhireEventByTrain28_80(train28, "ICR", "A");

						if (beforeEvent != null) {
							// save with the FSAC of the matched ICH, then restore it
							String fsac = beforeEvent.getFsac();
							beforeEvent.setFsac(matchedCarhireICH.getFsac());
							carhireEventService.saveCarhireEventByTrain28BenICH_Before(train28, stations, beforeEvent);
							beforeEvent.setFsac(fsac);
						}
						if (afterEvent != null) {

							carhireEventService.saveCarhireEventByTrain28BenTOL_After(train28, stations, afterEvent);
						}

						CarhireEvent matchedCarhireICRDummy = new CarhireEvent();
						matchedCarhireICRDummy.setOrgRoadmark(train28.getDestSubaddr());
						matchedCarhireICRDummy.setEquipInitial(train28.getEquipInitial());
						matchedCarhireICRDummy.setEquipNum(train28.getEquipNum());
						matchedCarhireICRDummy.setEventDatetime(train28.getStartTimeReliefA());

						carhireEventService.updateCarhireEventEndTOL(train28, matchedCarhireICH);
						carhireEventService.updateCarhireEventAsInActive(train28, matchedCarhireICH);
						carhireEventService.updateCarhireEventAsInActiveByRange(matchedCarhireICRDummy, matchedCarhireICH, train28);
						log.debug("Rule 5 TOL 80 : Train28    T I T F Rule 5 done");
					}

					/*
					 * outbound, no matched ICH record
					 */

					else if ((matchedCarhireICH == null) && !inbound) {
						// Rule #6 t O F
						// Error
						train28.setDecisionRule(6);
						updateTrain28AsError(train28);
						updateTOLIssused(train28, matchTOLIssued);
						log.debug("Train28    T O  F Rule 6 done");

					}

				}
				// matchTOLIssued is null
				else if (matchTOLIssued == null) {
					// No TOL issue gives an error with no decision rule set, so
					// executeTrain28Processor reports it by its reason: No CarHire Event Match for
					// both 80 and 85.
					log.debug("Rule 5 TOL 80 : Not matched to TOL_ISSUED  and switchRoad but not responsibleRoad ");
					updateTrain28AsError(train28);
					log.debug("Rule 5 TOL 80 :Train28    F  Rule 7 done");
				}
			} else if (switchRoad && (!responsibleRoad) && reportType_81) {
				if (matchTOLIssued != null) {

					// Type 81 searches use direction N and look at start A and end A, not end B.
					log.debug("Rule 5 TOL 81: Matched to TOL_ISSUED and switchRoad but not responsibleRoad ");

					matchedCarhireICR_Start_A = carhireEventService.findCarhireEventByTrain28andEventType(train28, "ICR", "START_TIME_RELIEF_A", "N");
					matchedCarhireICH_End_A = carhireEventService.findCarhireEventByTrain28andEventType(train28, "ICH", "END_TIME_RELIEF_A", "N");

					if (matchedCarhireICR_Start_A != null) {
						log.debug(" matchedCarhireICR_Start_A!=null ");
					}
					if (matchedCarhireICH_End_A != null) {
						log.debug(" matchedCarhireICH_End_A!=null ");
					}

					if ((matchedCarhireICR_Start_A != null) && (matchedCarhireICH_End_A != null)) {
						// Rule #26 t T t m
						train28.setDecisionRule(26);
						// Rule 26, both ends matched: the record is stamped and the events are
						// closed over the range from the ICR at start A to the ICH at end A.
						train28.setTolIssuedId(matchTOLIssued.getTolIssuedId());
						updateTrain28AsProcessed(train28);
						updateTOLIssused(train28, matchTOLIssued);
						carhireEventService.updateCarhireEventBegTOL(train28, matchedCarhireICR_Start_A);

						carhireEventService.updateCarhireEventEndTOL(train28, matchedCarhireICH_End_A);
						carhireEventService.updateCarhireEventAsInActive(train28, matchedCarhireICR_Start_A);
						carhireEventService.updateCarhireEventAsInActive(train28, matchedCarhireICH_End_A);
						carhireEventService.updateCarhireEventAsInActiveByRange(matchedCarhireICR_Start_A, matchedCarhireICH_End_A, train28);
						log.debug("Rule 5 TOL 81: Train28   T T T  Rule 26 done ");
					} else if ((matchedCarhireICR_Start_A != null) && (matchedCarhireICH_End_A == null)) {
						// Rule #27T A t F

						train28.setDecisionRule(27);
						// Rule 27, no ICH at end A. B-side neighbours from
						// findCarhireEventByTrain28_81 are copied without an FSAC swap, and a
						// placeholder at end A bounds the range. With no ICR at start A, neither
						// 26 nor 27 applies, so the record is not written and keeps no rule.
						train28.setTolIssuedId(matchTOLIssued.getTolIssuedId());
						updateTrain28AsProcessed(train28);
						updateTOLIssused(train28, matchTOLIssued);
						CarhireEvent beforeEvent = carhireEventService.findCarhireEventByTrain28_81(train28, "ICR", "B");
						CarhireEvent afterEvent = carhireEventService.findCarhireEventByTrain28_81(train28, "ICH", "B");

						if (beforeEvent != null) {
							log.debug("Rule 27 ########## beforeEvent " + beforeEvent + "Move Type" + beforeEvent.getEventTypeCd());
							log.debug("Rule 27########## before call  saveCarhireEventByTrain28EndTOL_Before ");
							carhireEventService.saveCarhireEventByTrain28EndTOL_Before(train28, stations, beforeEvent);
							log.debug("Rule 27 ########## after call  saveCarhireEventByTrain28EndTOL_Before ");
						}
						if (afterEvent != null) {
							log.debug("Rule 27 ########## afterEvent " + afterEvent + "Move Type" + afterEvent.getEventTypeCd());

							log.debug("Rule 27 ########## before call  saveCarhireEventByTrain28EndICR_After ");
							carhireEventService.saveCarhireEventByTrain28EndICR_After(train28, stations, afterEvent);
							log.debug("Rule 27 ########## after call  saveCarhireEventByTrain28EndICR_After ");
						}
						carhireEventService.updateCarhireEventBegTOL(train28, matchedCarhireICR_Start_A);

						carhireEventService.updateCarhireEventAsInActive(train28, matchedCarhireICR_Start_A);
						CarhireEvent matchedCarhireICHDummy = new CarhireEvent();
						matchedCarhireICHDummy.setEventDatetime(train28.getEndTimeReliefA());
						carhireEventService.updateCarhireEventAsInActiveByRange(matchedCarhireICR_Start_A, matchedCarhireICHDummy, train28);
						log.debug("Rule 5 TOL 81 : Train28 T T F    Rule 27 done");

					}
				} else if (matchTOLIssued == null) {

					log.debug("Rule 5 TOL 81 : Not matched to TOL_ISSUED  and switchRoad but not responsibleRoad ");

					// Same error path as the type 80 branch without a TOL.
					updateTrain28AsError(train28);
					log.debug("Rule 5 TOL 81 :Train28    F  Rule 7 done");
				}
			}
			else if (!switchRoad && responsibleRoad && reportType_80 && (matchTOLIssued == null)) {

				// Responsible road only, type 80, no TOL. Events are searched with direction N at
				// start A and at both ends, and the choice depends on whether end B holds the
				// sentinel value built below.
				log.debug("Rule 5 Against : Not matched to TOL_ISSUED and not switchRoad but responsibleRoad");

				matchedCarhireICH_Start_A = carhireEventService.findCarhireEventByTrain28andEventType(train28, "ICH", "START_TIME_RELIEF_A", "N");
				matchedCarhireICR_End_A = carhireEventService.findCarhireEventByTrain28andEventType(train28, "ICR", "END_TIME_RELIEF_A", "N");
				matchedCarhireICR_End_B = carhireEventService.findCarhireEventByTrain28andEventType(train28, "ICR", "END_TIME_RELIEF_B", "N");

				// Check for END TIME B is 1999-11-30 (no end time B)
				Calendar cal = Calendar.getInstance();
				// Calendar.MONTH is zero-based, so 10 is the eleventh month. The time fields are
				// zeroed, so the sentinel is midnight in the JVM's default time zone. The
				// comparison is exact to the millisecond, so an end B at any other instant counts
				// as real. A null end B throws at the comparison.
				cal.set(Calendar.YEAR, 1999);
				cal.set(Calendar.MONTH, 10);
				cal.set(Calendar.DAY_OF_MONTH, 30);
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
				Timestamp timestamp = new Timestamp(cal.getTimeInMillis());
				boolean endTimeReliefBIsNull = false;
				if (timestamp.getTime() == train28.getEndTimeReliefB().getTime())
					endTimeReliefBIsNull = true;

				// Rules 12 and 13 (real end B, ICH at start A) differ only in whether an ICR
				// exists at end B. Rule 12 saves a release event and a new ICH event; rule 13
				// makes the end-B ICR inactive and saves only the release event.
				if ((!(endTimeReliefBIsNull)) && (matchedCarhireICH_Start_A != null) && (matchedCarhireICR_End_B == null))
				{
					// Rule #12F x t F
					train28.setDecisionRule(12);
					updateTrain28AsProcessed(train28);
					carhireEventService.updateCarhireEventAsInActive(train28, matchedCarhireICH_Start_A);
					carhireEventService.saveCarhireEventByTrain28Release_Event(train28, stations, matchedCarhireICH_Start_A);
					carhireEventService.saveCarhireEventByTrain28ICH_Event(train28, stations, matchedCarhireICH_Start_A);
					log.debug("Rule 5 Against : Train28    Rule 12 done");

				} else if ((!(endTimeReliefBIsNull)) && (matchedCarhireICH_Start_A != null) && (matchedCarhireICR_End_B != null)) {

					// Rule #13F x t T
					train28.setDecisionRule(13);
					updateTrain28AsProcessed(train28);
					carhireEventService.updateCarhireEventAsInActive(train28, matchedCarhireICH_Start_A);
					carhireEventService.updateCarhireEventAsInActive(train28, matchedCarhireICR_End_B);
					carhireEventService.saveCarhireEventByTrain28Release_Event(train28, stations, matchedCarhireICH_Start_A);
					log.debug("Rule 5 Against : Train28    Rule 13 done");

				} else if ((!(endTimeReliefBIsNull)) && (matchedCarhireICH_Start_A == null) && (matchedCarhireICR_End_B != null)) {

					// Rule #14F
					log.debug("Rule 5 Against : Train28  Rule 14 NOT IMPLEMENTED ");

				} else if ((endTimeReliefBIsNull) && (matchedCarhireICH_Start_A != null) && (matchedCarhireICR_End_A == null)) {
					// Rule #15F x t F
					train28.setDecisionRule(15);
					// Rules 15 and 16 repeat that pair when end B is the sentinel, testing the ICR
					// at end A instead; neither of them saves a release event.
					updateTrain28AsProcessed(train28);
					carhireEventService.updateCarhireEventAsInActive(train28, matchedCarhireICH_Start_A);
					carhireEventService.saveCarhireEventByTrain28ICH_Event(train28, stations, matchedCarhireICH_Start_A);
					log.debug("Rule 5 Against : Train28    Rule 15 done");

				} else if ((endTimeReliefBIsNull) && (matchedCarhireICH_Start_A != null) && (matchedCarhireICR_End_A != null)) {

					// Rule #16F x t T
					train28.setDecisionRule(16);
					updateTrain28AsProcessed(train28);
					carhireEventService.updateCarhireEventAsInActive(train28, matchedCarhireICH_Start_A);
					carhireEventService.updateCarhireEventAsInActive(train28, matchedCarhireICR_End_A);
					log.debug("Rule 5 Against : Train28    Rule 16 done");

				} else if ((endTimeReliefBIsNull) && (matchedCarhireICH_Start_A == null) && (matchedCarhireICR_End_A != null)) {

					// Rule #17
					log.debug("Rule 5 Against :Train28    Rule 17 NOT IMPLEMENTED ");

				} else if (endTimeReliefBIsNull) {
					log.debug("Rule 5 Against :Train28    Unknown - End A ");
				} else {
					log.debug("Rule 5 Against :Train28   Unknown - End B ");
				}

			}

			// 4.a Inbound Interchange
			else if (!switchRoad && responsibleRoad && (matchTOLIssued == null) && isReceipt(train28) && (reportType_82 || reportType_86)) {
				// Inbound interchange: destination is the responsible road only and there is no
				// TOL; type 82 gives rule 8 and 86 gives rule 10. The isReceipt call repeats the
				// responsibleRoad test, so it adds no condition.
				log.debug("Train28 Rul15| Inbound  rule 8,10");
				if (reportType_82) {
					train28.setDecisionRule(8);
				} else if (reportType_86) {
					train28.setDecisionRule(10);
				}
				updateTrain28AsProcessed(train28);
				// The new inbound event's active flag compares start A with the rail car receipt
				// time. For example, start A at 09:00 with receipt at 10:00 gives Y, while start A
				// at 10:00 or later gives N. If either time is absent, the event is saved active.
				Date railCarEvent = carhireEventService.railCarReceiptEvent(train28);
				if (railCarEvent != null && train28.getStartTimeReliefA() != null) {
					// Case 1: START_TIME_RELIEF_A occurs before the Receipt.
					// Rule #8, #10     ACTIVE = Y
					if (train28.getStartTimeReliefA().before(railCarEvent)) {
						log.debug("Train28 Rul15| Case 1: START_TIME_RELIEF_A occurs before the Receipt. Rule #8,#10 ACTIVE ");
						carhireEventService.saveCarhireEventByTrain28Inbound(train28, stations, "Y");
					}
					// Case 2: START_TIME_RELIEF_A occurs same
					// time as the Receipt.
					// Case 3: START_TIME_RELIEF_A occurs after the Receipt.
					// Rule  #8, #10     ACTIVE = N
					else {
						log.debug("Train28 Rul15| Case 2: START_TIME_RELIEF_A occurs same time as the Rule  #8,#10 INACTIVE ");
						log.debug("Train28 Rul15| Case 3: START_TIME_RELIEF_A occurs after the Receipt. Rule  #8,#10 INACTIVE ");
						carhireEventService.saveCarhireEventByTrain28Inbound(train28, stations, "N");
					}
				} else {
					carhireEventService.saveCarhireEventByTrain28Inbound(train28, stations, "Y");
					log.debug("Train28 Rul15| RailCarEvent is not found Rule #8,#10");
				}

			}
			// 5.a Outbound Interchange
			else if (switchRoad && !responsibleRoad && (matchTOLIssued == null) && isDelivery(train28) && (reportType_82 || reportType_86)) {
				// Outbound interchange mirrors the inbound branch with the switch road (rule 9 for
				// 82, rule 11 for 86). The event is always saved active, with no receipt-time
				// comparison.
				log.debug("Train28 Rul15| Outbound rule 9,11");
				if (reportType_82) {
					train28.setDecisionRule(9);
				} else if (reportType_86) {
					train28.setDecisionRule(11);
				}
				updateTrain28AsProcessed(train28);
				carhireEventService.saveCarhireEventByTrain28Outbound(train28, stations, "Y");
				log.debug("Train28 Rul15| add as active using T28 Rule #9,#11");

			}
			// neither switch road nor responsible road: receivables
			else if (!switchRoad && !responsibleRoad) {

				// Destination is neither the switch nor the responsible road. Only roads
				// subscribed for receivables are handled, and others are marked not a processing
				// customer. On a receivable road, types other than 80, 81, 82 and 86, including
				// 96, leave the record unchanged.
				if (receivableRoads.contains(train28.getDestSubaddr()))
				{
					log.debug("TOL Receivables 5 & 15" + train28.getDestSubaddr());
					// All six start and end searches run with direction N, although the 82/86 part
					// below only logs their results.
					matchedCarhireICR_Start_A = carhireEventService.findCarhireEventByTrain28andEventType(train28, "ICR", "START_TIME_RELIEF_A", "N");

					matchedCarhireICH_Start_A = carhireEventService.findCarhireEventByTrain28andEventType(train28, "ICH", "START_TIME_RELIEF_A", "N");

					matchedCarhireICR_End_A = carhireEventService.findCarhireEventByTrain28andEventType(train28, "ICR", "END_TIME_RELIEF_A", "N");

					matchedCarhireICH_End_A = carhireEventService.findCarhireEventByTrain28andEventType(train28, "ICH", "END_TIME_RELIEF_A", "N");

					matchedCarhireICR_End_B = carhireEventService.findCarhireEventByTrain28andEventType(train28, "ICR", "END_TIME_RELIEF_B", "N");

					matchedCarhireICH_End_B = carhireEventService.findCarhireEventByTrain28andEventType(train28, "ICH", "END_TIME_RELIEF_B", "N");

					// 80, 81
					if (reportType_80 || reportType_81)
					{
						log.debug("TOL Receivables 5 & 15 : reportType_80  reportType_81");
						// Rule 28 covers both 80 and 81. Each side saves an ICH and an ICR event.
						// When an event matched, they are saved from it, passing 0 if getTOLStatus
						// is true and 1 if false; otherwise they are saved by event kind alone
						// (startA, endB or endA).
						train28.setDecisionRule(28);
						updateTrain28AsProcessed(train28);
						// beg A
						if (matchedCarhireICR_Start_A != null) {
							log.debug("TOL Receivables 5 & 15 : Train28  matchedCarhireICR_Start_A Rule 28");
							if (carhireEventService.getTOLStatus(matchedCarhireICR_Start_A)) {
								// update
								carhireEventService.saveCarhireEventByTrain28_RCV(train28, stations, matchedCarhireICR_Start_A, "ICH", true, true, 0);
								carhireEventService.saveCarhireEventByTrain28_RCV(train28, stations, matchedCarhireICR_Start_A, "ICR", true, true, 0);
							} else {
								// will create dummy record
								carhireEventService.saveCarhireEventByTrain28_RCV(train28, stations, matchedCarhireICR_Start_A, "ICH", true, true, 1);
								carhireEventService.saveCarhireEventByTrain28_RCV(train28, stations, matchedCarhireICR_Start_A, "ICR", true, true, 1);
							}
						} else {
							log.debug("TOL Receivables 5 & 15 : Train28    startA ");
							carhireEventService.saveCarhireEventByTrain28_Event_RCV(train28, stations, "startA", "ICH");
							carhireEventService.saveCarhireEventByTrain28_Event_RCV(train28, stations, "startA", "ICR");
						}
						// end
						if (matchedCarhireICH_End_B != null) {
							log.debug("TOL Receivables 5 & 15 : Train28  matchedCarhireICH_End_B Rule 28 ");
							if (carhireEventService.getTOLStatus(matchedCarhireICH_End_B)) {
								// update
								carhireEventService.saveCarhireEventByTrain28_RCV(train28, stations, matchedCarhireICH_End_B, "ICH", false, false, 0);
								carhireEventService.saveCarhireEventByTrain28_RCV(train28, stations, matchedCarhireICH_End_B, "ICR", false, false, 0);
							} else {
								// will create dummy record
								carhireEventService.saveCarhireEventByTrain28_RCV(train28, stations, matchedCarhireICH_End_B, "ICH", false, false, 1);
								carhireEventService.saveCarhireEventByTrain28_RCV(train28, stations, matchedCarhireICH_End_B, "ICR", false, false, 1);
							}
						} else {
							// Without an ICH at end B, the end side is chosen from end B's year.
							// Any year other than the sentinel's counts as a real end B; otherwise
							// an ICH at end A is used, or failing that new endA events. This year
							// check is looser than the exact-instant test in the responsible-road
							// branch.
							Calendar calEndTimeReliefB = Calendar.getInstance();
							calEndTimeReliefB.setTimeInMillis(train28.getEndTimeReliefB().getTime());
							CarhireEvent carhireEvent = null;
							// actual end date
							if (calEndTimeReliefB.get(Calendar.YEAR) != 1999) {
								log.debug("TOL Receivables 5 & 15 : Train28    endB ");
								carhireEventService.saveCarhireEventByTrain28_Event_RCV(train28, stations, "endB", "ICH");
								carhireEventService.saveCarhireEventByTrain28_Event_RCV(train28, stations, "endB", "ICR");
							} else if (matchedCarhireICH_End_A != null) {

								log.debug("TOL Receivables 5 & 15 : Train28  matchedCarhireICH_End_A Rule 28 ");
								if (carhireEventService.getTOLStatus(matchedCarhireICH_End_A)) {
									// update
									carhireEventService.saveCarhireEventByTrain28_RCV(train28, stations, matchedCarhireICH_End_A, "ICH", false, false, 0);
									carhireEventService.saveCarhireEventByTrain28_RCV(train28, stations, matchedCarhireICH_End_A, "ICR", false, false, 0);
								} else {
									// will create dummy record
									carhireEventService.saveCarhireEventByTrain28_RCV(train28, stations, matchedCarhireICH_End_A, "ICH", false, false, 1);
									carhireEventService.saveCarhireEventByTrain28_RCV(train28, stations, matchedCarhireICH_End_A, "ICR", false, false, 1);
								}
							} else {
								log.debug("TOL Receivables 5 & 15 : Train28    endA ");
								// will create dummy record
								carhireEventService.saveCarhireEventByTrain28_Event_RCV(train28, stations, "endA", "ICH");
								carhireEventService.saveCarhireEventByTrain28_Event_RCV(train28, stations, "endA", "ICR");
							}
						}
						log.debug("TOL Receivables 5 & 15 : Train28   reportType_80 || 81  Rule 28 done ");

					}
					if (reportType_82 || reportType_86)
					{
						log.debug("TOL Receivables 5 & 15 : reportType_82 || 86");
						if (matchedCarhireICR_Start_A != null) {
							log.debug("TOL Receivables 5 & 15 : Train28 reportType_82 || 86 matchedCarhireICR_Start_A   Rule 29  ");
						}
						if (matchedCarhireICH_End_B != null) {
							log.debug("TOL Receivables 5 & 15 : Train28 reportType_82 || 86 matchedCarhireICH_End_B   Rule 29  ");
						}

						else if (matchedCarhireICH_End_A != null) {
							log.debug("TOL Receivables 5 & 15 : Train28 reportType_82 || 86 matchedCarhireICH_End_A   Rule 29  ");
						}

						// Rule 29, types 82 and 86. The matched events only affect logging, and
						// new ICH and ICR events are saved with a null source event.
						train28.setDecisionRule(29);
						updateTrain28AsProcessed(train28);

						carhireEventService.saveCarhireEventByTrain28ICH_Event(train28, stations, null);
						carhireEventService.saveCarhireEventByTrain28ICR_Event(train28, stations, null);
						log.debug("TOL Receivables 5 & 15 : Train28 reportType_82 || 86   Rule 29 done ");
					}
				} else {
					// Same status and reason as updateTrain28AsNotACustomer, written through
					// updateAll, so executeTrain28Processor leaves the record out of the mail.
					train28.setErrorReason("Not a processing customer");
					train28.setHasError("Y");
					updateAll(train28);
				}

			}
			// 96: overlapping
			else if (reportType_96) {

				// Reached only by type 96 records whose destination is the switch or responsible
				// road, since the neither-road branch above takes the rest. If the DAO finds
				// overlapping records, the record becomes an error with reason Overlapping;
				// otherwise rule 30 applies.
				List<Train28> tolIssueds = train28Dao.findTrain28ByTrain28ForOverlapping(train28);

				if (tolIssueds.size() <= 0) {
					log.debug("not tolIssued");
					train28.setDecisionRule(30);
					updateTrain28AsProcessed(train28);
					// Type 96 searches use direction E at start A and end A.
					matchedCarhireICR_Start_A = carhireEventService.findCarhireEventByTrain28andEventType(train28, "ICR", "START_TIME_RELIEF_A", "E");
					matchedCarhireICH_End_A = carhireEventService.findCarhireEventByTrain28andEventType(train28, "ICH", "END_TIME_RELIEF_A", "E");

					Calendar cal = Calendar.getInstance();
					Calendar calStartTimeReliefA = Calendar.getInstance();
					Calendar calEndTimeReliefA = Calendar.getInstance();

					// The four cases only shape the time window. Both times are set to second 15
					// with milliseconds 0. The start moves one minute later when an ICR matched at
					// start A, and the end moves one minute earlier when an ICH matched at end A.
					// For example, start 10:20:42.500 becomes 10:21:15.000 with a match and
					// 10:20:15.000 without, and end 14:05:03 becomes 14:04:15 with a match.
					if (matchedCarhireICR_Start_A != null && matchedCarhireICH_End_A != null) {
						// get the Start time A at second 15, then +1min
						calStartTimeReliefA = Calendar.getInstance();
						calStartTimeReliefA.setTimeInMillis(train28.getStartTimeReliefA().getTime());
						calStartTimeReliefA.set(Calendar.SECOND, 15);
						calStartTimeReliefA.set(Calendar.MILLISECOND, 0);

						calStartTimeReliefA.add(Calendar.MINUTE, 1);

						// get the end time A at second 15, then -1min

						calEndTimeReliefA = Calendar.getInstance();
						calEndTimeReliefA.setTimeInMillis(train28.getEndTimeReliefA().getTime());
						calEndTimeReliefA.set(Calendar.SECOND, 15);
						calEndTimeReliefA.set(Calendar.MILLISECOND, 0);

						calEndTimeReliefA.add(Calendar.MINUTE, -1);
					} else if (matchedCarhireICR_Start_A != null && matchedCarhireICH_End_A == null) {

						calStartTimeReliefA = Calendar.getInstance();
						calStartTimeReliefA.setTimeInMillis(train28.getStartTimeReliefA().getTime());
						calStartTimeReliefA.set(Calendar.SECOND, 15);
						calStartTimeReliefA.set(Calendar.MILLISECOND, 0);

						calStartTimeReliefA.add(Calendar.MINUTE, 1);

						// no change
						calEndTimeReliefA = Calendar.getInstance();
						calEndTimeReliefA.setTimeInMillis(train28.getEndTimeReliefA().getTime());
						calEndTimeReliefA.set(Calendar.SECOND, 15);
						calEndTimeReliefA.set(Calendar.MILLISECOND, 0);

					} else if (matchedCarhireICR_Start_A == null && matchedCarhireICH_End_A != null) {
						// no change

						calStartTimeReliefA = Calendar.getInstance();
						calStartTimeReliefA.setTimeInMillis(train28.getStartTimeReliefA().getTime());
						calStartTimeReliefA.set(Calendar.SECOND, 15);
						calStartTimeReliefA.set(Calendar.MILLISECOND, 0);

						calEndTimeReliefA = Calendar.getInstance();
						calEndTimeReliefA.setTimeInMillis(train28.getEndTimeReliefA().getTime());
						calEndTimeReliefA.set(Calendar.SECOND, 15);
						calEndTimeReliefA.set(Calendar.MILLISECOND, 0);

						calEndTimeReliefA.add(Calendar.MINUTE, -1);
					} else if (matchedCarhireICR_Start_A == null && matchedCarhireICH_End_A == null) {

						calStartTimeReliefA = Calendar.getInstance();
						calStartTimeReliefA.setTimeInMillis(train28.getStartTimeReliefA().getTime());
						calStartTimeReliefA.set(Calendar.SECOND, 15);
						calStartTimeReliefA.set(Calendar.MILLISECOND, 0);

						calEndTimeReliefA = Calendar.getInstance();
						calEndTimeReliefA.setTimeInMillis(train28.getEndTimeReliefA().getTime());
						calEndTimeReliefA.set(Calendar.SECOND, 15);
						calEndTimeReliefA.set(Calendar.MILLISECOND, 0);

						// remove the reclaims of the receipt and delivery interchange events
						List<CarhireReclaims> carhireReclaimsList = new ArrayList<CarhireReclaims>();
						// Reclaims are gathered only when neither event matched. For each reclaim,
						// its cycles and payments are removed before the reclaim itself.
						CarhireEvent receiptCarhireEvent = carhireEventService.railCarReceiptCarhireEvent(train28);
						if (receiptCarhireEvent != null) {
							log.info("TOL 4 : Train28 receiptCarhireEvent" + receiptCarhireEvent);
							carhireReclaimsList.addAll(reclaimDao.findCarhireReclaimsByInterchangeId(receiptCarhireEvent.getCarhireEventId()));
						}

						CarhireEvent delivaryCarhireEvent = carhireEventService.railCarDelivaryCarhireEvent(train28);
						if (delivaryCarhireEvent != null) {
							log.info("TOL 4 : Train28 delivaryCarhireEvent" + delivaryCarhireEvent);
							carhireReclaimsList.addAll(reclaimDao.findCarhireReclaimsByInterchangeId(delivaryCarhireEvent.getCarhireEventId()));
						}

						log.info("TOL 4 : Train28 carhireReclaimsList" + carhireReclaimsList.size());

						for (CarhireReclaims carhireReclaims : carhireReclaimsList) {
							log.info("TOL 4 : Train28 carhireReclaims");
							reclaimDao.removeCarhireCyclesByReclaim(carhireReclaims);
							reclaimDao.removeCarhireReclaimPaymentsByReclaim(carhireReclaims);
							reclaimDao.removeCarhireReclaims(carhireReclaims);
						}

					} else {
						return null;
					}
					// begin A

					CarhireEvent matchedCarhireICRDummy = new CarhireEvent();
					matchedCarhireICRDummy.setOrgRoadmark(train28.getDestSubaddr());
					matchedCarhireICRDummy.setEquipInitial(train28.getEquipInitial());
					matchedCarhireICRDummy.setEquipNum(train28.getEquipNum());
					// The ICR placeholder gets the road, equipment and adjusted start; the ICH
					// placeholder gets only the adjusted end. The pair bounds the range
					// deactivation.
					cal = calStartTimeReliefA;

					matchedCarhireICRDummy.setEventDatetime(new Timestamp(cal.getTimeInMillis()));

					CarhireEvent matchedCarhireICHDummy = new CarhireEvent();
					cal = calEndTimeReliefA;
					matchedCarhireICHDummy.setEventDatetime(new Timestamp(cal.getTimeInMillis()));

					// update All carhire Events for this Interchange Rail Car
					// by range
					carhireEventService.updateCarhireEventAsInActiveByRange(matchedCarhireICRDummy, matchedCarhireICHDummy, train28);

					// The two replacement events are saved at second 15 before the same Calendar
					// objects are changed below, so the second-25 and second-5 events are saved
					// after them.
					carhireEventService.saveCarhireEventByTrain28_96_Event(train28, stations, calStartTimeReliefA, "ICH");
					carhireEventService.saveCarhireEventByTrain28_96_Event(train28, stations, calEndTimeReliefA, "ICR");

					// inbound when the responsible road is a controlled road
					boolean inbound = false;
					// Inbound means the responsible road has a row in the full control parameter
					// list, compared ignoring case; a null responsible road never matches.
					for (ControlParameters cpList : controlParamList) {
						if (cpList.getId().getOrgRoadmark().equalsIgnoreCase(train28.getResponsibleRoadmark())) {
							inbound = true;
							break;
						}
					}

					if (inbound) {
						log.debug("TOL 4 : Train28 reportType_96  Rule 30 Inbound");
						// ICH_P: start time A at second 25
						// ICR_P: end time A at second 5
						calStartTimeReliefA.set(Calendar.SECOND, 25);
						carhireEventService.saveCarhireEventByTrain28_96_Event(train28, stations, calStartTimeReliefA, "ICH_P");

						calEndTimeReliefA.set(Calendar.SECOND, 5);
						carhireEventService.saveCarhireEventByTrain28_96_Event(train28, stations, calEndTimeReliefA, "ICR_P");

						// For example, an adjusted start of 10:21:15 gives ICH_P at 10:21:25, and
						// an end of 14:04:15 gives ICR_P at 14:04:05. The method returns here, so
						// the owner-mark step applies only to outbound records.
						return train28;
					}
					log.debug("TOL 4 : Train28 reportType_96  Rule 30 outbound");
					// A probe event carrying only the equipment initial and start A is used to
					// look up the owner mark. Only AM, LVRR or SCXY, compared with exact case, get
					// the extra ICR_R event at start second 25 and ICH_R event at end second 5.
					CarhireEvent carhireEvent = new CarhireEvent();
					carhireEvent.setEquipInitial(train28.getEquipInitial());
					carhireEvent.setEventDatetime(train28.getStartTimeReliefA());
					String ownerMark = carhireEventService.getOwnerMark(carhireEvent);

					if (ownerMark != null && (ownerMark.equals("AM") || ownerMark.equals("LVRR") || ownerMark.equals("SCXY"))) {
						// ICR_R: start time A at second 25
						// ICH_R: end time A at second 5
						calStartTimeReliefA.set(Calendar.SECOND, 25);
						carhireEventService.saveCarhireEventByTrain28_96_Event(train28, stations, calStartTimeReliefA, "ICR_R");

						calEndTimeReliefA.set(Calendar.SECOND, 5);
						carhireEventService.saveCarhireEventByTrain28_96_Event(train28, stations, calEndTimeReliefA, "ICH_R");
					}
					return train28;

				} else {
					log.debug("tolIssued_80/81");
					// Overlap found: the reason becomes Overlapping and no decision rule is set,
					// so the record goes into the error mail.
					updateTrain28AsError(train28);

				}

			}

		}

		// The same object as the argument, carrying whatever fields the chosen branch set.
		return train28;

	}

	/**
	 * 
	 * TrainDF TOL Processor
	 * 
	 */
	@Override
	public void executeTrain28TOLProcessor() {
		try {
			log.info(" Train28 TOL Processor Start ");

			// train28TOLProcessor catches its own exceptions, so this outer catch sees only what
			// escapes the log calls around it.
			train28TOLProcessor();

			log.info(" Train28 TOL Processor End ");
		} catch (Exception exp) {
			log.error(exp.getMessage());
		}

	}

}
