/*
 * Links non-receivable payment cycles to receivable cycles, recalculates amounts on receivable
 * cycles, builds and saves claims, and reads one message from an IBM MQ queue. For matching,
 * findAllReceivables splits the DAO result into a receivable list and a non-receivable list. Four
 * match passes compare the two lists on composite string keys and call updateRCVID for each pair
 * they link. The execute wrappers run a pass per road or per user-argument line and record each
 * run as a DataLogs row. For claims, receivables are cloned, grouped by CarDistinguisher into
 * CarEquipment objects, and saved by executeCreatClaimingCalc. The static logger is shared by
 * every instance, and the methods that take a Logger replace it.
 */
package com.garsanex.control.service.impl;

import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.garsanex.control.dao.ControlDao;
import com.garsanex.control.dao.ReceivablesMatchAndClaimDao;
import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Edi414ProcessHistory;
import com.garsanex.control.model.ProcessParameter;
import com.garsanex.control.model.receivable.CarHireReceivable;
import com.garsanex.control.model.receivable.Claim;
import com.garsanex.control.model.receivable.ClaimHoursDist;
import com.garsanex.control.model.receivable.ClaimTransaction;
import com.garsanex.control.model.receivable.report.ClaimSummaryReport;
import com.garsanex.control.receivable.CarDistinguisher;
import com.garsanex.control.receivable.CarEquipment;
import com.garsanex.control.receivable.CarUser;
import com.garsanex.control.receivable.UserArgs;
import com.garsanex.control.service.MailService;
import com.garsanex.control.service.ReceivablesMatchAndClaimService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class ReceivablesMatchAndClaimServiceImpl implements
		ReceivablesMatchAndClaimService {

	/**
	 * Holds the list from the most recent getRoadList call; each call replaces it, so it is only
	 * as current as that call.
	 */
	private List<ControlParameters> roadList = new ArrayList();
	private ReceivablesMatchAndClaimDao receivablesMatchDao;
	/**
	 * Static and not final: updateReceivable(String[], Logger), executeCreatClaimingInWeb and
	 * executeMatching overwrite it, so later logging from any instance goes to the last Logger
	 * passed in.
	 */
	private static Logger log = Logger.getLogger("com.controller");
	private ControlDao controlDao;
	private MailService mailService;
	/**
	 * Connection settings read by readMQMSG; port stays a String until readMQMSG parses it, so a
	 * non-numeric value fails only when a message is read. The queue name is also the first
	 * argument of the error mail in executeCreatClaiming(String, String).
	 */
	private String mqHostMgr, hostname, channel, port, mqErrorEmailList, queue;

	/**
	 * Dependencies and settings arrive only through these setters, and nothing in the class checks
	 * them, so a method reached before its collaborator is set fails with a NullPointerException.
	 */
	public String getQueue() {
		return queue;
	}

	public void setQueue(String queue) {
		this.queue = queue;
	}

	public void setMqErrorEmailList(String mqErrorEmailList) {
		this.mqErrorEmailList = mqErrorEmailList;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public void setMqHostMgr(String mqHostMgr) {
		this.mqHostMgr = mqHostMgr;
	}

	public void setMailService(MailService mailService) {
		this.mailService = mailService;
	}

	public void setControlDao(ControlDao controlDao) {
		this.controlDao = controlDao;
	}

	@Override
	public List<ControlParameters> getRoadList() {
		log.info("getting road list.....");
		// Queries the DAO on every call instead of reusing the cached field, so each batch run
		// sees the current set of receivable roads.
		roadList = controlDao.getReceivableRoads();
		return roadList;
	}

	/**
	 * Turns each non-blank argument line into a UserArgs from its first four space-separated
	 * tokens; null or blank lines are logged and skipped. It returns null only for a zero-length
	 * array, and an array holding only blank lines gives an empty list. Callers iterate the result
	 * directly.
	 */
	private List<UserArgs> getUserArgs(String[] args) {
		List<UserArgs> userArgses = new ArrayList();
		log.info("args length=" + args.length);
		for (int i = 0; i < args.length; i++) {
			log.info("args[" + i + "]=" + args[i]);
			if (args[i] != null && !args[i].trim().equals("")) {
				// Runs of two or more spaces collapse to one before splitting, and at least four
				// tokens are required or split[3] throws. The line is trimmed first, so a
				// leading space adds no empty token. Example: "A  B   C D" gives A, B, C,
				// D.
				String[] split = args[i].trim().replaceAll(" {2,}", " ").split(" ");
				// Tokens after the fourth are ignored, so "A B C D E" yields the same UserArgs as
				// "A B C D".
				userArgses.add(new UserArgs(split[0].trim(), split[1].trim(),
						split[2].trim(), split[3].trim()));
			} else {
				log.info(" **(found an empty line, please don't do this next time )");
			}
		}
		// The array length decides this, not the number of parsed lines.
		if (args.length == 0) {
			return null;
		} else {
			return userArgses;
		}
	}

	/**
	 * The DAO returns a list of maps, each expected to carry an "RCV" or an "NON_RCV" entry. If
	 * several maps carry the same key, the last one wins. A map holding both keys contributes only
	 * its RCV list because of the else-if. A key that never appears leaves its entry in the result
	 * as null.
	 */
	private HashMap<String, List> findAllReceivables(String orgRoad, String period) {
		HashMap<String, List> receivablesMap = new HashMap();
		List listFullRCVMaps = receivablesMatchDao.findAllReceivableClaims(
				orgRoad, period);

		ArrayList rcvList = null;
		ArrayList nonRcvList = null;
		Iterator iter = listFullRCVMaps.iterator();
		while (iter.hasNext()) {
			HashMap map = (HashMap) iter.next();
			if (map.containsKey("RCV")) {
				rcvList = (ArrayList) map.get("RCV");
			} else if (map.containsKey("NON_RCV")) {
				nonRcvList = (ArrayList) map.get("NON_RCV");

			}

		}

		receivablesMap.put("rcvList", rcvList);
		receivablesMap.put("nonRcvList", nonRcvList);
		return receivablesMap;

	}

	/**
	 * Same splitting as the road-and-period overload, but the DAO query is narrowed by one
	 * user-argument line.
	 */
	private HashMap<String, List> findAllReceivables(UserArgs ua) {
		HashMap<String, List> receivablesMap = new HashMap();
		List listFullRCVMaps = receivablesMatchDao.findAllReceivableClaims(ua);

		ArrayList rcvList = null;
		ArrayList nonRcvList = null;
		Iterator iter = listFullRCVMaps.iterator();
		while (iter.hasNext()) {
			HashMap map = (HashMap) iter.next();
			if (map.containsKey("RCV")) {
				rcvList = (ArrayList) map.get("RCV");
			} else if (map.containsKey("NON_RCV")) {
				nonRcvList = (ArrayList) map.get("NON_RCV");

			}

		}

		receivablesMap.put("rcvList", rcvList);
		receivablesMap.put("nonRcvList", nonRcvList);
		return receivablesMap;

	}

	/**
	 * Runs the exact-key pass once per road for the given period. It sums the links made and
	 * writes a single DataLogs row for the whole run; RecordsRead is always 0 and RecordsUpdated
	 * holds the link count.
	 */
	@Override
	public void executeMatchBasicData(List<String> controlRoads,
			String servicePeriod) {

		DataLogs dataLog;
		dataLog = new DataLogs();
		log.info("Running thru Backend  executeMatchBasicData");

		// Stamped before any DAO work and paired with DateLoaded at the end, so the two times
		// bracket the run.
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));

		int count = 0;
		for (String controlRoadMark : controlRoads) {
			log.info("**** matchBasicData ***** " + controlRoadMark);
			HashMap<String, List> receivablesMap = findAllReceivables(
					controlRoadMark, servicePeriod);
			List rcvList = receivablesMap.get("rcvList");
			List nonRcvList = receivablesMap.get("nonRcvList");
			count = count + matchBasicData(rcvList, nonRcvList);
		}

		dataLog.setDataCategory(ControlGlobalConst.MATCH_BASIC_DATA);
		dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
		dataLog.setRecordsRead(0L);
		dataLog.setRecordsUpdated(count);
		dataLog.setComments(ControlGlobalConst.MATCH_BASIC_DATA + " <br>"
				+ count + " records are matched sucessfully ");
		receivablesMatchDao.saveDatalog(dataLog);

		log.info("############ matchBasicData finish ##############");
	}

	/**
	 * Compares every receivable with every non-receivable, so the work grows as the product of the
	 * two list sizes. A cycle with a null begin or end date on either side is skipped. A
	 * non-receivable whose key equals several receivables is updated once per match, and each
	 * update counts, so the last matching receivable is the one whose id is written last.
	 */
	public int matchBasicData(List rcvList, List nonRcvList) {
		int count = 0;
		for (int j = 0; j < rcvList.size(); j++) {
			CarHireReceivable rcv = (CarHireReceivable) rcvList.get(j);
			if (rcv.getBegCycleDate() == null || rcv.getEndCycleDate() == null)
				continue; // next loop
			// The key joins org road, reporting road, service period, equipment initial, equipment
			// number and the first 16 characters of each cycle date's toString(), with no
			// separator between fields. For a timestamp string like "2015-01-03 14:25:07.0" the
			// date part keeps "2015-01-03 14:25", so cycles that differ only in seconds match. A
			// date whose text is shorter than 16 characters throws.
			String rcvString = rcv.getOrgRoadmark().trim()
					+ rcv.getReportingRoadmark().trim()
					+ String.valueOf(rcv.getServicePeriod()).trim()
					+ rcv.getEquipInitial().trim() + rcv.getEquipNum()
					+ rcv.getBegCycleDate().toString().trim().substring(0, 16)
					+ rcv.getEndCycleDate().toString().trim().substring(0, 16);
			for (int i = 0; i < nonRcvList.size(); i++) {
				CarHireReceivable nonRcv = (CarHireReceivable) nonRcvList.get(i);
				if (nonRcv.getBegCycleDate() == null
						|| nonRcv.getEndCycleDate() == null)
					continue; // go to next loop
				String nonRcvString = nonRcv.getOrgRoadmark().trim()
						+ nonRcv.getReportingRoadmark().trim()
						+ String.valueOf(nonRcv.getServicePeriod()).trim()
						+ nonRcv.getEquipInitial().trim()
						+ nonRcv.getEquipNum()
						+ nonRcv.getBegCycleDate().toString().trim()
								.substring(0, 16)
						+ nonRcv.getEndCycleDate().toString().trim()
								.substring(0, 16);
				// updateRCVID takes the non-receivable payment id first and the receivable payment
				// id second; both are converted to strings here.
				if (nonRcvString.equals(rcvString)) {
					count++;
					log.info("**** UPDATING CARHIRE_RCV_ID **** nonRcvPmntId > "
							+ nonRcv.getCarhirePymtId()
							+ " **** rcvPmntId > "
							+ rcv.getCarhirePymtId());
					// update nonRcvSting with the carhirerc_id from rcvString
					// in non_rcv table
					receivablesMatchDao.updateRCVID(
							String.valueOf(nonRcv.getCarhirePymtId()),
							String.valueOf(rcv.getCarhirePymtId()));
				}
			}
		}
		return count;

	}

	/**
	 * Same wrapper shape as executeMatchBasicData, recording the begin-or-end-date pass under its
	 * own data category.
	 */
	@Override
	public void executeMatchBegOrEndDate(List<String> controlRoads,
			String servicePeriod) {
		log.info("Running thru Backend executeMatchBegOrEndDate");
		DataLogs dataLog;
		dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));

		int count = 0;
		for (String controlRoadMark : controlRoads) {
			log.info("**** matchBegOrEndDate ***** " + controlRoadMark);
			HashMap<String, List> receivablesMap = findAllReceivables(
					controlRoadMark, servicePeriod);
			List rcvList = receivablesMap.get("rcvList");
			List nonRcvList = receivablesMap.get("nonRcvList");
			count = count + matchBegOrEndDate(rcvList, nonRcvList);
		}
		dataLog.setDataCategory(ControlGlobalConst.MATCH_BEG_END_DATA);
		dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
		dataLog.setRecordsRead(0L);
		dataLog.setRecordsUpdated(count);
		dataLog.setComments(ControlGlobalConst.MATCH_BEG_END_DATA + " <br>"
				+ count + " records are matched sucessfully");
		receivablesMatchDao.saveDatalog(dataLog);

		log.info("############ matchBegOrEndDate finish ##############");

	}

	/**
	 * Links on a key that includes either the begin date or the end date. Returns the number of
	 * links made.
	 */
	public int matchBegOrEndDate(List rcvList, List nonRcvList) {
		int count = 0;

		for (Iterator rcvIter = rcvList.iterator(); rcvIter.hasNext();) {
			CarHireReceivable rcv = (CarHireReceivable) rcvIter.next();
			if (rcv.getBegCycleDate() == null || rcv.getEndCycleDate() == null)
				continue; // go to next loop
			// Begin-date key: the exact pass's key without the end date.
			String rcvBegCycleDateString = rcv.getOrgRoadmark().trim()
					+ rcv.getReportingRoadmark().trim()
					+ String.valueOf(rcv.getServicePeriod()).trim()
					+ rcv.getEquipInitial().trim()
					+ rcv.getEquipNum()
					+ rcv.getBegCycleDate().toString().trim()
							.substring(0, 16);
			// End-date key: the exact pass's key without the begin date.
			String rcvEndCycleDateString = rcv.getOrgRoadmark().trim()
					+ rcv.getReportingRoadmark().trim()
					+ String.valueOf(rcv.getServicePeriod()).trim()
					+ rcv.getEquipInitial().trim()
					+ rcv.getEquipNum()
					+ rcv.getEndCycleDate().toString().trim()
							.substring(0, 16);

			for (int j = 0; j < nonRcvList.size(); j++) {
				CarHireReceivable nonRcv = (CarHireReceivable) nonRcvList
						.get(j);
				if (nonRcv.getBegCycleDate() == null
						|| nonRcv.getEndCycleDate() == null)
					continue; // go to next loop
				String nonRcvBegCycleDateString = nonRcv.getOrgRoadmark()
						.trim()
						+ nonRcv.getReportingRoadmark().trim()
						+ String.valueOf(nonRcv.getServicePeriod()).trim()
						+ nonRcv.getEquipInitial().trim()
						+ nonRcv.getEquipNum()
						+ nonRcv.getBegCycleDate().toString().trim()
								.substring(0, 16);
				String nonRcvEndCycleDateString = nonRcv.getOrgRoadmark()
						.trim()
						+ nonRcv.getReportingRoadmark().trim()
						+ String.valueOf(nonRcv.getServicePeriod()).trim()
						+ nonRcv.getEquipInitial().trim()
						+ nonRcv.getEquipNum()
						+ nonRcv.getEndCycleDate().toString().trim()
								.substring(0, 16);

				// Begin-date and end-date matches are both counted. The end-date key is tried
				// only when the begin-date key differs.
				if (nonRcvBegCycleDateString.equals(rcvBegCycleDateString)) {
					count++;
					log.info("**** UPDATING CARHIRE_RCV_ID  BegOrEndDate 1 **** nonRcvPmntId > "
							+ nonRcv.getCarhirePymtId()
							+ " **** rcvPmntId > "
							+ rcv.getCarhirePymtId());

					receivablesMatchDao.updateRCVID(
							String.valueOf(nonRcv.getCarhirePymtId()),
							String.valueOf(rcv.getCarhirePymtId()));
				} else {
					// Reached only when the begin keys differ, so a pair that matches on both
					// dates is linked and counted once, not twice.
					if (nonRcvEndCycleDateString.equals(rcvEndCycleDateString)) {
						count++;
						log.info("**** UPDATING CARHIRE_RCV_ID BegOrEndDate 2 **** nonRcvPmntId > "
								+ nonRcv.getCarhirePymtId()
								+ " **** rcvPmntId > "
								+ rcv.getCarhirePymtId());
						// update nonRcvSting with the carhirerc_id from
						// rcvString in non_rcv table
						receivablesMatchDao.updateRCVID(
								String.valueOf(nonRcv.getCarhirePymtId()),
								String.valueOf(rcv.getCarhirePymtId()));
					}
				}
			}
		}
		return count;

	}

	/**
	 * Wrapper for the pass that links non-receivable cycles whose begin date falls strictly inside
	 * a receivable cycle.
	 */
	@Override
	public void executeMatchBetweenBegCycleDate(List<String> controlRoads,
			String servicePeriod) {
		log.info("Running thru Backend executeMatchBetweenBegCycleDate");
		DataLogs dataLog;
		dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		int count = 0;
		for (String controlRoadMark : controlRoads) {
			log.info("**** matchBetweenBegCycleDate ***** " + controlRoadMark);

			HashMap<String, List> receivablesMap = findAllReceivables(
					controlRoadMark, servicePeriod);
			List rcvList = receivablesMap.get("rcvList");
			List nonRcvList = receivablesMap.get("nonRcvList");
			count = count + matchBetweenBegCycleDate(rcvList, nonRcvList);
		}

		dataLog.setDataCategory(ControlGlobalConst.MATCH_BET_BEG_DATA);
		dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
		dataLog.setRecordsRead(0L);
		dataLog.setRecordsUpdated(count);
		dataLog.setComments(ControlGlobalConst.MATCH_BET_BEG_DATA + " <br>"
				+ count + " records are matched sucessfully ");
		receivablesMatchDao.saveDatalog(dataLog);

		log.info("############ matchBegOrEndDate finish ##############");
	}

	/**
	 * The key drops both dates, so all cycles of one equipment for the same roads and period are
	 * compared. Dates still must be non-null on both sides because the range test reads them.
	 * Example: receivable 01-01 to 01-10; a non-receivable beginning 01-05 is linked, but one
	 * beginning exactly 01-01 or 01-10 is not, since after and before are both strict.
	 */
	public int matchBetweenBegCycleDate(List rcvList, List nonRcvList) {
		int count = 0;

		for (Iterator rcvIter = rcvList.iterator(); rcvIter.hasNext();) {
			CarHireReceivable rcv = (CarHireReceivable) rcvIter.next();
			if (rcv.getBegCycleDate() == null || rcv.getEndCycleDate() == null)
				continue; // go to next loop
			String rcvBegCycleDateString = rcv.getOrgRoadmark().trim()
					+ rcv.getReportingRoadmark().trim()
					+ String.valueOf(rcv.getServicePeriod()).trim()
					+ rcv.getEquipInitial().trim() + rcv.getEquipNum();

			for (int j = 0; j < nonRcvList.size(); j++) {
				CarHireReceivable nonRcv = (CarHireReceivable) nonRcvList
						.get(j);
				if (nonRcv.getBegCycleDate() == null
						|| nonRcv.getEndCycleDate() == null)
					continue; // go to next loop
				String nonRcvBegCycleDateString = nonRcv.getOrgRoadmark()
						.trim()
						+ nonRcv.getReportingRoadmark().trim()
						+ String.valueOf(nonRcv.getServicePeriod()).trim()
						+ nonRcv.getEquipInitial().trim() + nonRcv.getEquipNum();

				if (nonRcvBegCycleDateString.equals(rcvBegCycleDateString)) {

					if (nonRcv.getBegCycleDate().after(rcv.getBegCycleDate())) {
						if (nonRcv.getBegCycleDate().before(
								rcv.getEndCycleDate())) {
							// execute the update sql
							count++;
							log.info("**** UPDATING CARHIRE_RCV_ID Between  BegDate **** nonRcvPmntId > "
									+ nonRcv.getCarhirePymtId()
									+ " **** rcvPmntId > "
									+ rcv.getCarhirePymtId());
							receivablesMatchDao.updateRCVID(
									String.valueOf(nonRcv.getCarhirePymtId()),
									String.valueOf(rcv.getCarhirePymtId()));
						}
					}
				}
			}
		}
		return count;

	}

	/**
	 * Wrapper for the pass that links non-receivable cycles whose end date falls strictly inside a
	 * receivable cycle.
	 */
	@Override
	public void executeMatchBetweenEndCycleDate(List<String> controlRoads,
			String servicePeriod) {
		log.info("Running thru Backend executeMatchBetweenEndCycleDate");
		DataLogs dataLog;
		dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));

		int count = 0;
		for (String controlRoadMark : controlRoads) {
			log.info("**** matchBetweenEndCycleDate ***** " + controlRoadMark);
			HashMap<String, List> receivablesMap = findAllReceivables(
					controlRoadMark, servicePeriod);
			List rcvList = receivablesMap.get("rcvList");
			List nonRcvList = receivablesMap.get("nonRcvList");
			count = count + matchBetweenEndCycleDate(rcvList, nonRcvList);
		}
		dataLog.setDataCategory(ControlGlobalConst.MATCH_BET_END_DATA);
		dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
		dataLog.setRecordsRead(0L);
		dataLog.setRecordsUpdated(count);
		dataLog.setComments(ControlGlobalConst.MATCH_BET_END_DATA + " <br>"
				+ count + " records are matched sucessfully ");
		receivablesMatchDao.saveDatalog(dataLog);

		log.info("############ matchBetweenEndCycleDate finish ##############");
	}

	/**
	 * For each road, periods come from the DAO for the current month, formatted by
	 * Util.date_to_yyyymm_Str. The receivables are cloned, each clone keeps a reference to its
	 * source row, and the clones are grouped and turned into car equipment through the
	 * CarDistinguisher overload that takes no DAO.
	 */
	@Override
	public void executeNewMatchingLogic(List<String> controlRoads,
			String servicePeriod) {
		log.info("Running executeNewMatchingLogic...");
		for (String roadMark : controlRoads) {
			log.info("roadMark="+roadMark);
			List<BigDecimal> periods = receivablesMatchDao
					.getPeriodsForClaimCreation(roadMark,
							Util.date_to_yyyymm_Str(new Date()));
			List<CarHireReceivable> originalRCVCyclesList = receivablesMatchDao
					.getAllRecievables4NewMatchingLogic(roadMark, periods);

			log.info("All Records Found = " + originalRCVCyclesList.size());

			List<CarHireReceivable> duplicatedRCVCyclesList = new ArrayList();
			for (int i = 0; i < originalRCVCyclesList.size(); i++) {

				// The clone goes into the grouping while setCarHireReceivable keeps its source row
				// reachable from it.
				CarHireReceivable clone = originalRCVCyclesList.get(i).clone();
				clone.setCarHireReceivable(originalRCVCyclesList.get(i));
				duplicatedRCVCyclesList.add(clone);

			}
			List<List<CarHireReceivable>> listOfList = CarDistinguisher
					.distinguisher(duplicatedRCVCyclesList);
			CarDistinguisher.createCarEquipments(listOfList);
		}
		log.info("############ executeNewMatchingLogic finish ##############");

	}

	/**
	 * Same key as matchBetweenBegCycleDate, but the range test is on the non-receivable's end
	 * date. Example: receivable 01-01 to 01-10; a non-receivable ending 01-09 is linked, and one
	 * ending 01-10 is not.
	 */
	public int matchBetweenEndCycleDate(List rcvList, List nonRcvList) {
		int count = 0;

		for (int i = 0; i < rcvList.size(); i++) {
			CarHireReceivable rcv = (CarHireReceivable) rcvList.get(i);
			if (rcv.getBegCycleDate() == null || rcv.getEndCycleDate() == null)
				continue; // go to next loop
			String rcvBegCycleDateString = rcv.getOrgRoadmark().trim()
					+ rcv.getReportingRoadmark().trim()
					+ String.valueOf(rcv.getServicePeriod()).trim()
					+ rcv.getEquipInitial().trim() + rcv.getEquipNum();

			for (int j = 0; j < nonRcvList.size(); j++) {
				CarHireReceivable nonRcv = (CarHireReceivable) nonRcvList
						.get(j);
				if (nonRcv.getBegCycleDate() == null
						|| nonRcv.getEndCycleDate() == null)
					continue; // go to next loop
				String nonRcvBegCycleDateString = nonRcv.getOrgRoadmark()
						.trim()
						+ nonRcv.getReportingRoadmark().trim()
						+ String.valueOf(nonRcv.getServicePeriod()).trim()
						+ nonRcv.getEquipInitial().trim() + nonRcv.getEquipNum();

				if (nonRcvBegCycleDateString.equals(rcvBegCycleDateString)) {

					if (nonRcv.getEndCycleDate().after(rcv.getBegCycleDate())) {
						if (nonRcv.getEndCycleDate().before(
								rcv.getEndCycleDate())) {
							// execute the update sql
							count++;
							log.info("**** UPDATING CARHIRE_RCV_ID Between  EndDate **** nonRcvPmntId > "
									+ nonRcv.getCarhirePymtId()
									+ " **** rcvPmntId > "
									+ rcv.getCarhirePymtId());
							receivablesMatchDao.updateRCVID(
									String.valueOf(nonRcv.getCarhirePymtId()),
									String.valueOf(rcv.getCarhirePymtId()));
						}
					}
				}
			}
		}
		return count;
	}

	/**
	 * The DAO that every query, update, flush and log write in this class goes through.
	 */
	public void setReceivablesMatchDao(
			ReceivablesMatchAndClaimDao receivablesMatchDao) {
		this.receivablesMatchDao = receivablesMatchDao;
	}

	/**
	 * For every receivable road: load its periods, load and recalculate its cycles, then clear
	 * carhireRcvId on the payment cycles the DAO reports as pointing at a receivable id that no
	 * longer exists. A successful run writes no DataLogs row. Any exception writes an error row
	 * and is rethrown wrapped in a RuntimeException.
	 */
	@Override
	public void updateReceivable() {
		DataLogs dataLog;
		dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));

		List<ControlParameters> cps = getRoadList();
		List<String> controlRoads = new ArrayList();
		for (int i = 0; i < cps.size(); i++) {
			// Roads are read from the composite id of each ControlParameters row.
			controlRoads.add(cps.get(i).getId().getOrgRoadmark());
		}
		log.info(" >>>>>>>>>    controlRoads >>>>>>>>>" + controlRoads.size());
		try {
			for (String roadMark : controlRoads) {
				log.info("processing road =" + roadMark);
				List<BigDecimal> periods = receivablesMatchDao
						.getPeriods(roadMark);
				log.info("periods=" + periods);

				log.info("getting cycles");
				List<CarHireReceivable> carHireReceivables = receivablesMatchDao
						.getCycles(roadMark, periods);
				log.info(" cycles found =" + carHireReceivables.size());
				log.info("updating  cycles");
				updateReceivableCalc(carHireReceivables);

				List<CarHireReceivable> carHireReceivablesPayments = receivablesMatchDao
						.getPaymentCyclesByNolongerExistRCVid(roadMark, periods);
				log.info(" carHireReceivablesPayments count="
						+ carHireReceivablesPayments.size());
				log.info("updating  carHireReceivablesPayments cycles");

				for (CarHireReceivable carHireReceivable : carHireReceivablesPayments) {
					// Unlinks the payment cycle so a later match pass can link it again.
					carHireReceivable.setCarhireRcvId(null);
					receivablesMatchDao.update(carHireReceivable);
				}
			}
			log.info("############ updateReceivable finish ##############");
		} catch (Exception ex) {
			// The error row gets comments, category, load time and RecordsDeleted 0, and is saved
			// through the same DAO before the exception is rethrown.
			dataLog.setComments(ControlGlobalConst.UPDATE_CLAIMING
					+ " <br><font color='red'>Error in  update/font>");

			dataLog.setDataCategory(ControlGlobalConst.UPDATE_CLAIMING);
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsDeleted(0L);

			receivablesMatchDao.saveDatalog(dataLog);

			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());
			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team",
					ex);

		}

	}

	/**
	 * Per-line version of updateReceivable, driven by user arguments, that also writes a success
	 * row under "RECEIVABLE_UPDATER". A zero-length args array makes getUserArgs return null; the
	 * loop then throws inside the try, so the error row is saved and a RuntimeException is raised.
	 */
	@Override
	public void updateReceivable(String[] args, Logger log) {
		ReceivablesMatchAndClaimServiceImpl.log = log;
		DataLogs dataLog;
		dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		int count = 0, countPay = 0;
		try {
			List<UserArgs> userArgs = getUserArgs(args);
			for (UserArgs ua : userArgs) {
				log.info("processing " + ua);
				log.info("getting cycles");
				List<CarHireReceivable> carHireReceivables = receivablesMatchDao
						.getCycles(ua);
				log.info(" cycles count=" + carHireReceivables.size());
				log.info("updating  cycles");
				updateReceivableCalc(carHireReceivables);
				// Counts every cycle fetched, including those that updateReceivableCalc marks
				// DELETE for having zero time units.
				count = count + carHireReceivables.size();
				List<CarHireReceivable> carHireReceivablesPayments = receivablesMatchDao
						.getPaymentCyclesByNolongerExistRCVid(ua);
				log.info(" carHireReceivablesPayments count="
						+ carHireReceivablesPayments.size());
				log.info("updating  carHireReceivablesPayments cycles");

				for (CarHireReceivable carHireReceivable : carHireReceivablesPayments) {
					carHireReceivable.setCarhireRcvId(null);
					receivablesMatchDao.update(carHireReceivable);
				}
				// Payment-cycle unlinks are counted separately and reported in the same log
				// comment.
				countPay = countPay + carHireReceivablesPayments.size();
			}
			dataLog.setDataCategory("RECEIVABLE_UPDATER");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsRead(0L);
			dataLog.setRecordsInserted(0L);
			dataLog.setRecordsUpdated(count);
			dataLog.setComments(ControlGlobalConst.UPDATE_CLAIMING + " <br>"
					+ count + " records are update sucessfully <br> Payment Cycle"
					+countPay+" records are update sucessfully");
			receivablesMatchDao.saveDatalog(dataLog);

		} catch (Exception ex) {
			dataLog.setComments(ControlGlobalConst.UPDATE_CLAIMING
					+ " <br><font color='red'>Error in  update/font>");

			dataLog.setDataCategory("RECEIVABLE_UPDATER");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsDeleted(0L);

			receivablesMatchDao.saveDatalog(dataLog);

			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());
			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team",
					ex);

		}

	}

	/**
	 * getRates runs first so the rates read below are in place. Then timeAmt = timeUnits ×
	 * timeRate, appurtenanceAmt = timeUnits × appurtenanceRate, mileage is forced to 0, and total
	 * is their sum. Example: 10 units, time rate 1.5, appurtenance rate 0.25 give 15.0 + 2.5 + 0 =
	 * 17.5.
	 */
	public void updateReceivableCalc(List<CarHireReceivable> carHireReceivables) {
		int batch_num = 0;
		int max_rec = carHireReceivables.size();
		for (int i = 0; i < carHireReceivables.size(); i++) {
			batch_num++;
			log.info("updating cycle number =" + (i + 1)
					+ "  cycles to be processed  ="
					+ (carHireReceivables.size() - i));
			CarHireReceivable carHireReceivable = carHireReceivables.get(i);
			// get Rates

			receivablesMatchDao.getRates(carHireReceivable,log);

			// get the number of timeunits that we have on the cycle
			int timeUnits = receivablesMatchDao.getTimeUnits(carHireReceivable);
			// add the timeunits to the current row within our memory
			carHireReceivable.setTimeUnits(timeUnits);
			double timeAmounts = carHireReceivable.getTimeUnits().intValue()
					* carHireReceivable.getTimeRate();

			carHireReceivable.setTimeAmt(timeAmounts);

			carHireReceivable
					.setAppurtenanceAmt(carHireReceivable.getTimeUnits().intValue()
							* carHireReceivable.getAppurtenanceRate());
			carHireReceivable.setMileageAmt((double) 0);
			carHireReceivable.setTotalAmt(carHireReceivable.getTimeAmt()
					+ carHireReceivable.getAppurtenanceAmt()
					+ carHireReceivable.getMileageAmt());
			receivablesMatchDao.update(carHireReceivable);

			// cycles without time units are marked as deleted
			if (carHireReceivable.getTimeUnits().intValue() == 0) {
				carHireReceivable.setStatus("DELETE");
				carHireReceivable.setReason("time unit =0");
				receivablesMatchDao.update(carHireReceivable);
			}
			// && binds tighter than ||, and the right side holds only when batch_num equals
			// max_rec, where the difference is 0. The flush therefore runs on every 20th cycle and
			// on the last one. Example: 45 cycles flush after 20, 40 and 45.
			if (batch_num % 20 == 0
					|| max_rec - batch_num < 20 && max_rec == batch_num) {
				receivablesMatchDao.flushClear();
			}
		}

	}

	/**
	 * For each receivable road, gets claim periods for a fixed period string, clones and groups
	 * the receivables, builds car equipment through the DAO-taking CarDistinguisher overload, and
	 * sends a summary mail for the road. Exceptions are logged and rethrown wrapped.
	 */
	@Override
	public void executeCreatClaimingANT() {

		log.info("Running through Ant target");
		log.info("Run for road mark and period");

		try {
			List<ControlParameters> controlRoads = getRoadList();
			String servicePeriod = "201501";

			for (ControlParameters roadMark : controlRoads) {
				log.info("Road = " + roadMark);
				List<BigDecimal> periods = receivablesMatchDao
						.getPeriodsForClaimCreation(
								roadMark.getId().getOrgRoadmark(),
								servicePeriod);
				log.info("periods=" + periods);

				List<CarHireReceivable> originalRCVCyclesList = receivablesMatchDao
						.getAllRecievables(roadMark.getId().getOrgRoadmark(),
								periods);

				log.info("All Records Found = " + originalRCVCyclesList.size());

				List<CarHireReceivable> duplicatedRCVCyclesList = new ArrayList();
				for (int i = 0; i < originalRCVCyclesList.size(); i++) {

					CarHireReceivable clone = originalRCVCyclesList.get(i)
							.clone();
					clone.setCarHireReceivable(originalRCVCyclesList.get(i));
					duplicatedRCVCyclesList.add(clone);
					// The flag is set on the original only after the clone is made, so the clone
					// keeps the flag value it was loaded with.
					originalRCVCyclesList.get(i).setNewPayment("false");
				}
				CarDistinguisher
						.createCarEquipments(
								CarDistinguisher
										.distinguisher(duplicatedRCVCyclesList),
								receivablesMatchDao);
				// The subject appends the ControlParameters object itself, so its toString()
				// decides the text; the body is empty.
				mailService.sendMailMessage(
						"Claim Process Summary For Road=" + roadMark, "");

			}

			log.info("############ executeCreatClaiming finish ##############");
		} catch (Exception ex) {
			log.error(ex.toString(), ex);

			log.error(" Application Error  " + ex.getMessage());
			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team",
					ex);

		}

	}

	/**
	 * Straight delegation to the DAO.
	 */
	@Override
	public List<BigDecimal> getPeriodsForClaimCreation(String orgRoadmark,
			String servicePeriod) {
		return receivablesMatchDao.getPeriodsForClaimCreation(orgRoadmark,
				servicePeriod);
	}

	/**
	 * Claims for one road and a single period. servicePeriod must parse as a BigDecimal; a bad
	 * value throws inside the try. Failures are caught, logged and mailed, not rethrown, so the
	 * caller returns normally either way.
	 */
	@Override
	public void executeCreatClaiming(String roadMark, String servicePeriod) {

		try {
			List<BigDecimal> periods = new ArrayList();
			periods.add(new BigDecimal(servicePeriod));
			List<CarHireReceivable> originalRCVCyclesList = receivablesMatchDao
					.getAllRecievables(roadMark, periods);
			List<CarHireReceivable> duplicatedRCVCyclesList = new ArrayList();
			for (int i = 0; i < originalRCVCyclesList.size(); i++) {

				CarHireReceivable clone = originalRCVCyclesList.get(i).clone();
				clone.setCarHireReceivable(originalRCVCyclesList.get(i));
				duplicatedRCVCyclesList.add(clone);
				originalRCVCyclesList.get(i).setNewPayment("false");
			}
			List<CarEquipment> carEquipments = CarDistinguisher
					.createCarEquipments(
							CarDistinguisher
									.distinguisher(duplicatedRCVCyclesList),
							receivablesMatchDao);
			executeCreatClaimingCalc(carEquipments, log);
		} catch (Exception ex) {
			log.error(ex, ex);
			// Passes the queue name, the exception text and the address from
			// mailService.getMQErrorEmail() to the mail service.
			mailService.sendMailMessage(queue, ex.toString(),
					mailService.getMQErrorEmail());
		}
	}

	/**
	 * Claims for every receivable road. Each road's periods come from getPeriodsForClaimCreation
	 * with the given period, and the claims created are summed into one "CREATE CLAIMING" DataLogs
	 * row. On failure an error row is saved and the exception is rethrown wrapped.
	 */
	@Override
	public void executeCreatClaiming(String servicePeriod) {
		DataLogs dataLog;
		dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));

		int count = 0;
		try {
			List<ControlParameters> controlParameterses = getRoadList();
			// Logs all road names before any processing starts, so the log shows the full set even
			// if a later road fails.
			for (int i = 0; i < controlParameterses.size(); i++) {
				log.info("Road Name = "
						+ controlParameterses.get(i).getId().getOrgRoadmark());
			}
			for (ControlParameters cp : controlParameterses) {
				log.info(">> Road = " + cp.getId().getOrgRoadmark());
				List<BigDecimal> periods = receivablesMatchDao
						.getPeriodsForClaimCreation(cp.getId()
								.getOrgRoadmark(), servicePeriod);
				log.info("periods = " + periods);
				List<CarHireReceivable> originalRCVCyclesList = receivablesMatchDao
						.getAllRecievables(cp.getId().getOrgRoadmark(),
								periods);
				List<CarHireReceivable> duplicatedRCVCyclesList = new ArrayList();
				for (int i = 0; i < originalRCVCyclesList.size(); i++) {

					CarHireReceivable clone = originalRCVCyclesList.get(i)
							.clone();
					clone.setCarHireReceivable(originalRCVCyclesList.get(i));
					duplicatedRCVCyclesList.add(clone);
					originalRCVCyclesList.get(i).setNewPayment("false");
				}
				List<CarEquipment> carEquipments = CarDistinguisher
						.createCarEquipments(
								CarDistinguisher
										.distinguisher(duplicatedRCVCyclesList),
								receivablesMatchDao);
				// Adds the number of claims passed to saveClaim, which includes claims that come
				// back with DELETE status.
				count = count + executeCreatClaimingCalc(carEquipments, log);

			}

			dataLog.setDataCategory("CREATE CLAIMING");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsRead(0L);
			dataLog.setRecordsInserted(count);
			dataLog.setComments("CREATE CLAIMING <br>" + count
					+ " records  inserted sucessfully ");
			receivablesMatchDao.saveDatalog(dataLog);

			log.info("############ executeCreatClaiming finish ##############");

		} catch (Exception ex) {
			dataLog.setComments("CREATE CLAIMING <br><font color='red'>Error in  creating/font>");

			dataLog.setDataCategory("CREATE CLAIMING");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsDeleted(0L);

			receivablesMatchDao.saveDatalog(dataLog);

			throw new RuntimeException(ex);
		}
	}

	/**
	 * Claims per user-argument line (equipment and period), with one success log row and a
	 * completion mail that carries the start and end times from that row. Exceptions, including
	 * the one raised when getUserArgs returns null, are rethrown without an error row.
	 */
	@Override
	public void executeCreatClaimingInWeb(String[] args, Logger log) {
		ReceivablesMatchAndClaimServiceImpl.log = log;
		DataLogs dataLog;
		dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		int count = 0;
		try {
			List<UserArgs> userArgs = getUserArgs(args);
			for (int i = 0; i < userArgs.size(); i++) {
				log.info(" processing user argument=" + i + " , equipment=  "
						+ userArgs.get(i).getEquipInit() + " "
						+ userArgs.get(i).getEquipNum() + " "
						+ userArgs.get(i).getServicePeriod());
				List<CarHireReceivable> carHireReceivablesTemp = receivablesMatchDao
						.getAllRecievablesForWeb(userArgs.get(i));
				log.info("ALl Records found for this Equipment= "
						+ carHireReceivablesTemp.size());
				List<CarHireReceivable> carHireReceivables = new ArrayList();
				for (int x = 0; x < carHireReceivablesTemp.size(); x++) {

					CarHireReceivable clone = carHireReceivablesTemp.get(x)
							.clone();
					clone.setCarHireReceivable(carHireReceivablesTemp.get(x));
					carHireReceivables.add(clone);
					carHireReceivablesTemp.get(x).setNewPayment("false");
				}
				List<CarEquipment> carEquipments = CarDistinguisher
						.createCarEquipments(
								CarDistinguisher
										.distinguisher(carHireReceivables),
								receivablesMatchDao);
				count = count + executeCreatClaimingCalc(carEquipments, log);
				String s = "";
			}
			dataLog.setDataCategory("CREATE CLAIMING");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsRead(0L);
			dataLog.setRecordsInserted(count);
			dataLog.setComments("CREATE CLAIMING <br>" + count
					+ " records  inserted sucessfully");
			receivablesMatchDao.saveDatalog(dataLog);
			log.info("############ executeCreatClaiming finish ##############");
			// The mail is sent only after saveDatalog returns, so both times it reads have already
			// been set.
			Util.sendMail("Claim Process Completed",
					"Following is Claim Process Details\nStart Time = "
							+ dataLog.getDateReceived().toString()
							+ "\nEnd Time = "
							+ dataLog.getDateLoaded().toString() + "\n");
		} catch (Exception ex) {
			throw new RuntimeException("Error found- " + ex.getMessage(), ex);
		}

	}

	/**
	 * For each equipment not marked bypass, and for each car user holding a claim: save the claim
	 * and continue with the returned instance. If its status is not DELETE, save its transactions
	 * and hours distributions (only when it has an id) and its summary report (only when
	 * isDoOtherStuff). Returns the number of claims handed to saveClaim. getStatus() is
	 * dereferenced, so a saved claim must carry a status.
	 */
	public int executeCreatClaimingCalc(List<CarEquipment> carEquipments,
			Logger log) {
		int batch_num = 0;
		int max_rec = carEquipments.size();
		int createdCount = 0;
		for (int i = 0; i < carEquipments.size(); i++) {
			batch_num++;
			CarEquipment equipment = carEquipments.get(i);
			if (equipment.isBypassThis())
				continue;
			List<CarUser> carUsers = equipment.getCarUsers();
			for (int j = 0; j < carUsers.size(); j++) {
				CarUser carUser = carUsers.get(j);
				Claim claim = carUser.getClaim();
				if (claim != null) {
					createdCount++;
					claim = receivablesMatchDao.saveClaim(claim, log);
					if (!claim.getStatus().equals("DELETE")) {
						List<ClaimTransaction> claimTransactions = carUser
								.getClaimTransactions();
						for (int k = 0; k < claimTransactions.size(); k++) {

							ClaimTransaction claimTransaction = claimTransactions
									.get(k);
							// The id is copied even when null, but the transaction is saved only
							// if the id exists.
							claimTransaction.setClaimId(claim.getClaimId());
							if (claim.getClaimId() != null) {
								receivablesMatchDao
										.saveClaimsTransaction(claimTransaction);
							}

						}
						List<ClaimHoursDist> claimHoursDists = carUser
								.getClaimHoursDists();
						for (int k = 0; k < claimHoursDists.size(); k++) {
							if (claim.getClaimId() != null) {
								receivablesMatchDao.saveClaimHoursDist(claimHoursDists
										.get(k));
							}
						}
						ClaimSummaryReport claimSummaryReport = carUser
								.getClaimSummaryReport();
						// The summary is marked ACTIVE and given the claim status before the
						// doOtherStuff check, so these values are set even when the summary is not
						// saved.
						claimSummaryReport.setStatus("ACTIVE");
						claimSummaryReport.setClaimStatus(claim.getStatus());
						boolean doOtherStuff = claim.isDoOtherStuff();
						if (doOtherStuff) {
							receivablesMatchDao.saveClaimSummery(carUser
									.getClaimSummaryReport());
						}
					}
				}

				// This check sits inside the car-user loop while batch_num counts equipments. An
				// equipment in position 20 with three users flushes three times, and a bypassed or
				// user-less equipment in that position triggers no flush.
				if (batch_num % 20 == 0
						|| max_rec - batch_num < 20 && max_rec == batch_num) {
					receivablesMatchDao.flushClear();
				}
			}
		}
		return createdCount;

	}

	/**
	 * Replaces the static logger, then runs the five passes for each user-argument line in a fixed
	 * order: exact key, begin-or-end date, begin inside the range, end inside the range, then
	 * grouping. Each pass reloads its lists from the DAO instead of reusing the previous pass's
	 * lists. A zero-length args array makes getUserArgs return null, and the loop then throws.
	 */
	@Override
	public void executeMatching(String[] args, Logger logT) {
		log = logT;
		List<UserArgs> userArgs = getUserArgs(args);
		for (int i = 0; i < userArgs.size(); i++) {
			log.info("processing user arg =" + (i + 1));
			UserArgs ua = userArgs.get(i);
			executeMatchBasicData(ua);
			executeMatchBegOrEndDate(ua);
			executeMatchBetweenBegCycleDate(ua);
			executeMatchBetweenEndCycleDate(ua);
			executeNewMatchingLogic(ua);
		}
	}

	/**
	 * Same cloning and grouping as the road-based overload, but the receivables are fetched for
	 * one user-argument line.
	 */
	public void executeNewMatchingLogic(UserArgs ua) {
		log.info("**** executeNewMatchingLogic ***** ");
		List<CarHireReceivable> originalRCVCyclesList = receivablesMatchDao
				.getAllRecievablesForWeb(ua);

		log.info("All Records Found = " + originalRCVCyclesList.size());

		List<CarHireReceivable> duplicatedRCVCyclesList = new ArrayList();
		for (int i = 0; i < originalRCVCyclesList.size(); i++) {

			CarHireReceivable clone = originalRCVCyclesList.get(i).clone();
			clone.setCarHireReceivable(originalRCVCyclesList.get(i));
			duplicatedRCVCyclesList.add(clone);

		}
		List<List<CarHireReceivable>> listOfList = CarDistinguisher
				.distinguisher(duplicatedRCVCyclesList);
		CarDistinguisher.createCarEquipments(listOfList);
		log.info("############ executeNewMatchingLogic finish ##############");

	}

	/**
	 * Single-line versions of the match wrappers. Each writes its own DataLogs row, so one call to
	 * executeMatching produces four rows per argument line.
	 */
	public void executeMatchBasicData(UserArgs ua) {
		DataLogs dataLog;
		dataLog = new DataLogs();

		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));

		int count = 0;
		log.info("**** matchBasicData ***** ");
		HashMap<String, List> receivablesMap = findAllReceivables(ua);
		List rcvList = receivablesMap.get("rcvList");
		List nonRcvList = receivablesMap.get("nonRcvList");
		count = count + matchBasicData(rcvList, nonRcvList);

		dataLog.setDataCategory(ControlGlobalConst.MATCH_BASIC_DATA);
		dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
		dataLog.setRecordsRead(0L);
		dataLog.setRecordsUpdated(count);
		dataLog.setComments(ControlGlobalConst.MATCH_BASIC_DATA + " <br>"
				+ count + " records are matched sucessfully ");
		receivablesMatchDao.saveDatalog(dataLog);
		log.info("############ matchBasicData finish ##############");
	}

	public void executeMatchBegOrEndDate(UserArgs ua) {
		DataLogs dataLog;
		dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));

		int count = 0;
		log.info("**** matchBegOrEndDate ***** ");
		HashMap<String, List> receivablesMap = findAllReceivables(ua);
		List rcvList = receivablesMap.get("rcvList");
		List nonRcvList = receivablesMap.get("nonRcvList");
		count = count + matchBegOrEndDate(rcvList, nonRcvList);

		dataLog.setDataCategory(ControlGlobalConst.MATCH_BEG_END_DATA);
		dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
		dataLog.setRecordsRead(0L);
		dataLog.setRecordsUpdated(count);
		dataLog.setComments(ControlGlobalConst.MATCH_BEG_END_DATA + " <br>"
				+ count + " records are matched sucessfully");
		receivablesMatchDao.saveDatalog(dataLog);
		log.info("############ matchBegOrEndDate finish ##############");

	}

	public void executeMatchBetweenBegCycleDate(UserArgs ua) {
		DataLogs dataLog;
		dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		int count = 0;
		log.info("**** matchBetweenBegCycleDate ***** ");

		HashMap<String, List> receivablesMap = findAllReceivables(ua);
		List rcvList = receivablesMap.get("rcvList");
		List nonRcvList = receivablesMap.get("nonRcvList");
		count = count + matchBetweenBegCycleDate(rcvList, nonRcvList);

		dataLog.setDataCategory(ControlGlobalConst.MATCH_BET_BEG_DATA);
		dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
		dataLog.setRecordsRead(0L);
		dataLog.setRecordsUpdated(count);
		dataLog.setComments(ControlGlobalConst.MATCH_BET_BEG_DATA + " <br>"
				+ count + " records are matched sucessfully ");
		receivablesMatchDao.saveDatalog(dataLog);

		log.info("############ matchBegOrEndDate finish ##############");
	}

	public void executeMatchBetweenEndCycleDate(UserArgs ua) {
		DataLogs dataLog;
		dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));

		int count = 0;
		log.info("**** matchBetweenEndCycleDate ***** ");
		HashMap<String, List> receivablesMap = findAllReceivables(ua);
		List rcvList = receivablesMap.get("rcvList");
		List nonRcvList = receivablesMap.get("nonRcvList");
		count = count + matchBetweenEndCycleDate(rcvList, nonRcvList);

		dataLog.setDataCategory(ControlGlobalConst.MATCH_BET_END_DATA);
		dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
		dataLog.setRecordsRead(0L);
		dataLog.setRecordsUpdated(count);
		dataLog.setComments(ControlGlobalConst.MATCH_BET_END_DATA + " <br>"
				+ count + " records are matched sucessfully ");
		receivablesMatchDao.saveDatalog(dataLog);

		log.info("############ matchBetweenEndCycleDate finish ##############");
	}

	/**
	 * Writes a caller-built DataLogs row unchanged.
	 */
	@Override
	public void saveToDataLog(DataLogs dataLogs) {
		receivablesMatchDao.saveDatalog(dataLogs);
	}

	/**
	 * MQEnvironment fields are static, so setting them changes connection defaults for the whole
	 * MQ client in this JVM before the queue manager connects. One message is taken with default
	 * get options and returned. Any failure while connecting, opening or getting comes back as a
	 * RuntimeException.
	 */
	@Override
	public MQMessage readMQMSG() {
		try {
			log.info("hostname=" + hostname + " channel=" + channel
					+ " port=" + port + " mqHostMgr=" + mqHostMgr
					+ " queue=" + queue);
			MQEnvironment.hostname = hostname;
			MQEnvironment.channel = channel;
			MQEnvironment.port = Integer.parseInt(port);
			// Connects to the queue manager named by mqHostMgr; the nested finally blocks close
			// the queue before disconnecting, and both run after the return value has been
			// computed.
			MQQueueManager mqQueueManager = new MQQueueManager(mqHostMgr);
			try {
				// open option 2: shared input
				MQQueue queue = mqQueueManager.accessQueue(this.queue, 2);
				try {
					MQMessage theMessage = new MQMessage();
					MQGetMessageOptions gmo = new MQGetMessageOptions();
					// Here queue is the local MQQueue, which shadows the field holding the queue
					// name; this.queue was used to open it.
					queue.get(theMessage, gmo);

					return theMessage;
				} finally {
					queue.close();
				}
			} finally {
				mqQueueManager.disconnect();
			}

		} catch (Exception ex) {
			throw new RuntimeException("Error In Reading MQ MSG", ex);
		}

	}

	/**
	 * These methods pass calls straight to the DAO with no logic of their own.
	 */
	@Override
	public void resetflag() {
		receivablesMatchDao.resetflag();
	}

	@Override
	public void setflag() {
		receivablesMatchDao.setflag();
	}

	@Override
	public ProcessParameter readClaimProcessStatus() {
		return receivablesMatchDao.readClaimProcessStatus();
	}

	@Override
	public ProcessParameter readRCVMatchingProcessStatus() {
		return receivablesMatchDao.readRCVMatchingProcessStatus();
	}

	@Override
	public void saveClaimProcessStatus(ProcessParameter parameter) {
		receivablesMatchDao.saveClaimProcessStatus(parameter);
	}

	@Override
	public void saveClaimProcessLog(Edi414ProcessHistory edi414ProcessHistory) {
		receivablesMatchDao.saveClaimProcessLog(edi414ProcessHistory);
	}

}
