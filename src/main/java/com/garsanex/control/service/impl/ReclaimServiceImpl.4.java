package com.garsanex.control.service.impl;

import com.garsanex.control.dao.ControlDao;
import com.garsanex.control.dao.ReclaimDao;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.reclaim.CarhireEventSummary;
import com.garsanex.control.model.reclaim.CarhireReclaims;
import com.garsanex.control.model.reclaim.Event;
import com.garsanex.control.model.reclaim.Reclaim;
import com.garsanex.control.service.MailService;
import com.garsanex.control.service.ReclaimService;
import com.garsanex.control.util.ControlGlobalConst;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Fills in missing begin and end events of car hire reclaims per road mark or per equipment, and
 * resets reclaims of inactive interchanges. Each run writes one DataLogs row and sends mail on
 * failure.
 */
public class ReclaimServiceImpl implements ReclaimService {

	/**
	 * Output goes to the "com.controller" category, not to this class name.
	 */
	private static Logger log = Logger.getLogger("com.controller");

	private ReclaimDao reclaimDao;
	private MailService mailService;

	private ControlDao controlDao;

	/***
	 * update reclaims when not exist event with code = 99
	 * 
	 * Reclaim info from the object
	 * com.garsanex.control.model.reclaim.Reclaim and the object
	 * com.garsanex.control.model.reclaim.CarhireEventSummary
	 * 
	 */
	@Override
	public void executeReclaimUpdate() {
		DataLogs dataLog = new DataLogs();
		// Taken before any work, so the log row spans the whole run together with the date loaded
		// at the end.
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		// records updated
		int reclaimUpdateCount = 0;
		try {

			log.info("############ executeReclaimUpdate start ##############");
			ArrayList<String> event_types = new ArrayList<>();
			event_types.add("PAC");
			event_types.add("PCO");
			event_types.add("RLO");
			event_types.add("RMT");
			event_types.add("OH");

			// get all road mark for update the reclaims
			List<String> roadList = getRoadList();

			/**
			 * delete any 99 reclaims
			 * */
			CarhireReclaims carhireReclaims = new CarhireReclaims();
			// Reclaims with code 99 are removed once per run, before any road mark or equipment is
			// processed.
			carhireReclaims.setReclaimCd("99");
			List<CarhireReclaims> carhireReclaimsList = reclaimDao.findCarhireReclaimsByReclaimCd(carhireReclaims);
			for (CarhireReclaims carhireReclaimsItem : carhireReclaimsList) {
				log.info("delete any 99 reclaims carhireReclaimsItem " + carhireReclaimsItem.getCarhireReclaimsId());
				reclaimDao.removeCarhireReclaims(carhireReclaimsItem);
			}// end for

			// Used only to number the log lines.
			int k = 0;
			for (String road : roadList) {

				log.info("roadList i =  " + k++ + "road" + road);
				/************************* PART 1 *************************************/

				/**
				 * find the reclaims whose end event does not exist
				 */
				List<CarhireReclaims> carhireReclaimsEndEventNotExist = reclaimDao
						.findCarhireReclaimsByEndEventDoesNotExist(road);
				/**
				 * EndEventNotExist
				 * */
				reclaimUpdateCount += executeReclaimUpdatePart1(carhireReclaimsEndEventNotExist);

				/************************* PART 2 *************************************/

				/**
				 * find the reclaims whose begin event does not exist
				 */
				List<CarhireReclaims> carhireReclaimsBegEventNotExist = reclaimDao
						.findCarhireReclaimsByBegEventDoesNotExist(road);
				reclaimUpdateCount += executeReclaimUpdatePart2(carhireReclaimsBegEventNotExist);

				/************************* PART 3 *************************************/

				/**
				 * find the reclaims whose end event still does not exist
				 */
				carhireReclaimsEndEventNotExist = reclaimDao
						.findCarhireReclaimsByEndEventDoesNotExist(road);
				reclaimUpdateCount += executeReclaimUpdatePart3(carhireReclaimsEndEventNotExist);

			}// end roadList loop

			/***
			 * Save information in the database.
			 */
			dataLog.setDataCategory("RECLAIM_UPDATE");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			// Both counts report the number of reclaims updated across all three parts, not the
			// number read.
			dataLog.setRecordsRead(reclaimUpdateCount);
			dataLog.setRecordsUpdated(reclaimUpdateCount);
			dataLog.setComments("RECLAIM_UPDATE" + " <br>"
					+ reclaimUpdateCount + " records are update sucessfully");

			// Save information in the database.
			reclaimDao.saveDatalog(dataLog);
			log.info("############ executeReclaimUpdate finish ##############");

		} catch (Exception ex) {
			dataLog.setComments("RECLAIM_UPDATE"
					+ " <br><font color='red'>Error inupdate </font>");
			dataLog.setDataCategory("RECLAIM_UPDATE");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsUpdated(0l);
			reclaimDao.saveDatalog(dataLog);

			mailService.sendMailMessage(
					"UpdateReclaim | executeReclaimRemovingInactiveICR ",
					ex.toString());

			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());

			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team",
					ex);
		}// end catch

	}// END
	
	
	/***
	 * update reclaims when not exist event with code = 99
	 * Pass param as equipments to restrict update for whole data by equipments
	 * 
	 * Reclaim info from the object
	 * com.garsanex.control.model.reclaim.Reclaim and the object
	 * com.garsanex.control.model.reclaim.CarhireEventSummary
	 * 
	 */
	@Override
	public void executeReclaimUpdate(ArrayList<Equip> equipments) {
		DataLogs dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		// records updated
		int reclaimUpdateCount = 0;
		try {

			log.info("############ executeReclaimUpdate start ##############");
			ArrayList<String> event_types = new ArrayList<>();
			event_types.add("PAC");
			event_types.add("PCO");
			event_types.add("RLO");
			event_types.add("RMT");
			event_types.add("OH");

			/**
			 * delete any 99 reclaims
			 * */
			CarhireReclaims carhireReclaims = new CarhireReclaims();
			carhireReclaims.setReclaimCd("99");
			List<CarhireReclaims> carhireReclaimsList = reclaimDao.findCarhireReclaimsByReclaimCd(carhireReclaims);
			for (CarhireReclaims carhireReclaimsItem : carhireReclaimsList) {
				log.info("delete any 99 reclaims carhireReclaimsItem " + carhireReclaimsItem.getCarhireReclaimsId());
				reclaimDao.removeCarhireReclaims(carhireReclaimsItem);
			}// end for

			int k = 0;
			// A null list throws into the catch block. An empty list still deletes the 99 reclaims
			// and saves a log row with zero records.
			for (Equip equipment : equipments) {

				log.info("RoadMark roadList i =  " + k++ + " road" + equipment.getRoadMark()
						+ " EquipInit "+ equipment.getEquipInit()+ " EquipNum "+equipment.getEquipNum());

				/************************* PART 1 *************************************/

				/**
				 * find the reclaims whose end event does not exist
				 */
				List<CarhireReclaims> carhireReclaimsEndEventNotExist = reclaimDao
						.findCarhireReclaimsByEndEventDoesNotExist(equipment);
				/**
				 * EndEventNotExist
				 * */
				reclaimUpdateCount += executeReclaimUpdatePart1(carhireReclaimsEndEventNotExist);

				/************************* PART 2 *************************************/

				/**
				 * find the reclaims whose begin event does not exist
				 */
				List<CarhireReclaims> carhireReclaimsBegEventNotExist = reclaimDao
						.findCarhireReclaimsByBegEventDoesNotExist(equipment);
				reclaimUpdateCount += executeReclaimUpdatePart2(carhireReclaimsBegEventNotExist);

				/************************* PART 3 *************************************/

				/**
				 * find the reclaims whose end event still does not exist
				 */
				carhireReclaimsEndEventNotExist = reclaimDao
						.findCarhireReclaimsByEndEventDoesNotExist(equipment);
				reclaimUpdateCount += executeReclaimUpdatePart3(carhireReclaimsEndEventNotExist);
				
				log.info(" reclaimUpdateCount "+reclaimUpdateCount);

			}// end equipments loop

			/***
			 * Save information in the database.
			 */
			dataLog.setDataCategory("RECLAIM_UPDATE");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsRead(reclaimUpdateCount);
			dataLog.setRecordsUpdated(reclaimUpdateCount);
			dataLog.setComments("RECLAIM_UPDATE" + " <br>"
					+ reclaimUpdateCount + " records are update sucessfully from equipMethod");

			// Save information in the database.
			reclaimDao.saveDatalog(dataLog);
			log.info("############ executeReclaimUpdate finish ##############");

		} catch (Exception ex) {
			dataLog.setComments("RECLAIM_UPDATE"
					+ " <br><font color='red'>Error in update from equipMethod </font>");
			dataLog.setDataCategory("RECLAIM_UPDATE");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsUpdated(0l);
			reclaimDao.saveDatalog(dataLog);

			mailService.sendMailMessage("executeReclaimUpdate ", ex.toString());

			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());

			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team",
					ex);
		}// end catch

	}// END

	/**** PART 1 ***********/
	public Integer executeReclaimUpdatePart1(List<CarhireReclaims> carhireReclaimsEndEventNotExist) {
		Integer reclaimUpdateCount = 0;
		long batch_num = 0;
		long max_rec = carhireReclaimsEndEventNotExist.size();
		
		log.info(" executeReclaimUpdatePart1 ");
		
		for (CarhireReclaims carhireReclaimsEndNotExist : carhireReclaimsEndEventNotExist) {
			batch_num = batch_num + 1;
			
			Event event = new Event();
			
			event.setOrgRoadmark(carhireReclaimsEndNotExist.getOrgRoadmark());
			event.setReclaimCd(carhireReclaimsEndNotExist.getReclaimCd());
			event.setReclaimPool(carhireReclaimsEndNotExist
					.getReclaimSubCd());

			// The reclaim is matched on origin road mark, reclaim code and reclaim sub code as
			// pool. A null result throws when its calc end event is read in the log lines below,
			// ending the run.
			Reclaim reclaim = reclaimDao.findReclaimByEvent(event);

			// The direction flips the search. For forward reclaims the end event is looked for
			// after the reclaim; otherwise it is looked for before it. Part 2 mirrors this for the
			// begin event.
			boolean forward = getBackwordForwardByReclaimSpecial(reclaim);
			CarhireEventSummary carhireReclaimsNextInterchange = null;

			log.info("EndNotExist----------CarhireReclaimsId "+carhireReclaimsEndNotExist.getCarhireReclaimsId());
			if (forward) {

				log.info(">--------------> finding End datetime >------------ >forward" + reclaim.getCalcEndEvent());
				carhireReclaimsNextInterchange = findCarhireReclaimsNextInterchange(
						carhireReclaimsEndNotExist, reclaim.getCalcEndEvent(), forward);

			} else {
				// not forward
				log.info(">--------------> finding End datetime >------------ >backword" + reclaim.getCalcEndEvent());
				carhireReclaimsNextInterchange = findCarhireReclaimsPreInterchange(
						carhireReclaimsEndNotExist, reclaim.getCalcEndEvent(), forward);
			}
			
			if (carhireReclaimsNextInterchange != null) {
				
				log.info("End datetimet found ");
				
				carhireReclaimsEndNotExist
						.setEndCarhireEventId(carhireReclaimsNextInterchange.getCarhireEventId());
				carhireReclaimsEndNotExist
						.setEndDatetime(carhireReclaimsNextInterchange.getEventDatetime());
				carhireReclaimsEndNotExist
						.setEndPeriod(carhireReclaimsNextInterchange.getServicePeriod());
				carhireReclaimsEndNotExist.setModifiedBy("RECLAIM END UPDATE");
				carhireReclaimsEndNotExist.setModifiedDatetime(new Timestamp(
						new Date().getTime()));
				carhireReclaimsEndNotExist.setContinueProcessing('U');
				reclaimUpdateCount++;

				reclaimDao.updateCarhireReclaims(carhireReclaimsEndNotExist);
				// Flushes and clears every 20th record and again on the last one, since the second
				// clause holds only when batch_num == max_rec. With 45 records the flushes fall at
				// 20, 40 and 45. The check sits inside the found branch, so it is reached only for
				// records just updated.
				if ((batch_num % 20 == 0) || ((max_rec - batch_num) < 20 && max_rec == batch_num)) {
					controlDao.getFlushAndClear();
				}
				
			}

		}// end for
		return reclaimUpdateCount;
	}// END

	/*************************
	 * PART 2 ***************************************
	 * Searching for the begin event of the reclaims that have none,
	 * within the reclaim (pool and code) of interest.
	 */
	 
	public Integer executeReclaimUpdatePart2(List<CarhireReclaims> carhireReclaimsBegEventNotExist) {

		Integer reclaimUpdateCount = 0;
		long batch_num = 0;
		long max_rec = carhireReclaimsBegEventNotExist.size();
		
		log.info(" executeReclaimUpdatePart2 ");
		
		for (CarhireReclaims carhireReclaimsBegNotExist : carhireReclaimsBegEventNotExist) {
			batch_num = batch_num + 1;
			
			Event event = new Event();
			event.setOrgRoadmark(carhireReclaimsBegNotExist.getOrgRoadmark());
			
			event.setReclaimCd(carhireReclaimsBegNotExist.getReclaimCd());
			event.setReclaimPool(carhireReclaimsBegNotExist
					.getReclaimSubCd());

			// Same lookup as in part 1. A null reclaim throws in the log lines below.
			Reclaim reclaim = reclaimDao.findReclaimByEvent(event);

			boolean forward = getBackwordForwardByReclaimSpecial(reclaim);
			CarhireEventSummary carhireReclaimsPreInterchange = null;
			
			log.info("BegEventNotExist----------CarhireReclaimsId "+carhireReclaimsBegNotExist.getCarhireReclaimsId());
			if (forward) {

				log.info(" <--------------< finding Beg datetime <------------<  forward" + reclaim.getCalcBegEvent());
				carhireReclaimsPreInterchange = findCarhireReclaimsPreInterchange(
						carhireReclaimsBegNotExist, reclaim.getCalcBegEvent(), forward);

			} else {

				log.info(" <--------------< finding Beg datetime <------------<  backward" + reclaim.getCalcBegEvent());
				carhireReclaimsPreInterchange = findCarhireReclaimsNextInterchange(
						carhireReclaimsBegNotExist, reclaim.getCalcBegEvent(), forward);
			}
			
			
			if (carhireReclaimsPreInterchange != null) {
			
				log.info("Beg datetimet found ");
				
				carhireReclaimsBegNotExist.setBegCarhireEventId(carhireReclaimsPreInterchange
								.getCarhireEventId());
				carhireReclaimsBegNotExist.setBegDatetime(carhireReclaimsPreInterchange
								.getEventDatetime());
				carhireReclaimsBegNotExist.setBegPeriod(carhireReclaimsPreInterchange
								.getServicePeriod());
				carhireReclaimsBegNotExist.setModifiedBy("RECLAIM END UPDATE");
				carhireReclaimsBegNotExist.setModifiedDatetime(new Timestamp(
						new Date().getTime()));
				carhireReclaimsBegNotExist.setContinueProcessing('U');
				reclaimUpdateCount++;
				
				reclaimDao.updateCarhireReclaims(carhireReclaimsBegNotExist);
				
			}
			// Same flush rule as in part 1, but checked for every record whether or not a begin
			// event was found. With 45 records the flushes fall at 20, 40 and 45.
			if ((batch_num % 20 == 0) || ((max_rec - batch_num) < 20 && max_rec == batch_num)) {
				controlDao.getFlushAndClear();
			}

		}// end for

		return reclaimUpdateCount;
	}// END

	/*************************
	 * PART 3 ***************************************
	 * Closes the remaining reclaims without end event at the end of yesterday.
	 */
	public Integer executeReclaimUpdatePart3(List<CarhireReclaims> carhireReclaimsEndEventNotExist1){
		Integer reclaimUpdateCount = 0;
		long batch_num = 0;
		long max_rec = carhireReclaimsEndEventNotExist1.size();
		
		log.info(" executeReclaimUpdatePart3");
		for (CarhireReclaims carhireReclaimsEndNotExist1 : carhireReclaimsEndEventNotExist1) {
			batch_num = batch_num + 1;
			// A new Calendar per record means records processed after midnight get a later cutoff
			// day than earlier ones.
			Calendar toDate = Calendar.getInstance();

			// yesterday at 23:59:00.000
			toDate.add(toDate.DAY_OF_MONTH, -1);
			toDate.set(toDate.HOUR_OF_DAY, 23);
			toDate.set(toDate.MINUTE, 59);
			toDate.set(toDate.SECOND, 0);
			toDate.set(toDate.MILLISECOND, 0);

			carhireReclaimsEndNotExist1.setEndDatetime(new Timestamp(toDate.getTimeInMillis()));
			// The end period is the same instant formatted with the shared formatter and parsed as
			// an Integer. A non-numeric result throws and ends the whole run in the caller's catch
			// block.
			carhireReclaimsEndNotExist1.setEndPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(toDate.getTimeInMillis())));
			carhireReclaimsEndNotExist1.setModifiedBy("RECLAIM END UPDATE");
			carhireReclaimsEndNotExist1.setModifiedDatetime(new Timestamp(new Date().getTime()));
			carhireReclaimsEndNotExist1.setContinueProcessing('W');
			
			log.info("update carhireEndIdNotExistenceReclaimsList  setContinueProcessing('W)  Id"+carhireReclaimsEndNotExist1.getCarhireReclaimsId());
			
			reclaimUpdateCount++;
			reclaimDao.updateCarhireReclaims(carhireReclaimsEndNotExist1);
		}// END
			// After the loop batch_num always equals max_rec, so this flush runs exactly once per
			// call, even for an empty list, where 0 % 20 == 0.
			if ( (batch_num % 20 == 0) || ((max_rec - batch_num) < 20 && max_rec == batch_num)  ) {
				controlDao.getFlushAndClear();
			}
		return reclaimUpdateCount;
	}// END
	/**
	 * Reset the reclaims of inactive interchanges, restricted to the given
	 * equipments.
	 * 
	 * Reclaim info from the object
	 * com.garsanex.control.model.reclaim.CarhireReclaims
	 * 
	 */
	@Override
	public void executeReclaimResetInactiveICH(ArrayList<Equip> equipMthod) {

		DataLogs dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		// records updated
		int executeReclaimResetInactiveICH = 0;
		int batch_num = 0;
		int max_rec = 0;

		try {
			int k = 0;
			log.info("############ executeReclaimResetInactiveICH start ##############");
			// A null list throws into the catch block. An empty list saves a log row with zero
			// records.
			for (Equip equipMethDbo : equipMthod) {
				log.info("roadList i =  " + k++ + " road" + equipMethDbo.getRoadMark()+" equipInit "+equipMethDbo.getEquipInit()+" equipNum "+equipMethDbo.getEquipNum());

				// The end side is reset first with beg false, then the begin side with beg true,
				// and both counts go into one total.
				boolean beg = false;
				// common query for interchange event
				List<CarhireReclaims> carhireReclaimsList = reclaimDao
						.findCarhireReclaimsByInactiveICH(equipMethDbo, beg);

				log.info("carhireReclaimsList count + " + carhireReclaimsList.size());
				executeReclaimResetInactiveICH += executeReclaimInactiveICHPart1(carhireReclaimsList); 

				/*************************************************************************/

				beg = true;
				// common query for interchange event
				carhireReclaimsList = reclaimDao
						.findCarhireReclaimsByInactiveICH(equipMethDbo, beg);
				log.info("carhireReclaimsList count + " + carhireReclaimsList.size());
				executeReclaimResetInactiveICH += executeReclaimInactiveICHPart2(carhireReclaimsList);

				log.info("executeReclaimResetInactiveICH count + " + executeReclaimResetInactiveICH);
			}
			
			

			/***
			 * Save information in the database.
			 */
			dataLog.setDataCategory("RECLAIM_RESET");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsRead(executeReclaimResetInactiveICH);
			dataLog.setRecordsUpdated(executeReclaimResetInactiveICH);
			dataLog.setComments("RECLAIM_RESET" + " <br>"
					+ executeReclaimResetInactiveICH + " records are updated sucessfully from equipMethod");

			// Save information in the database.
			reclaimDao.saveDatalog(dataLog);

			log.info("############ executeReclaimResetInactiveICH finish ##############");

		} catch (Exception ex) {

			dataLog.setComments("RECLAIM_RESET"
					+ " <br><font color='red'>Error in records update from equipMethod </font>");
			dataLog.setDataCategory("RECLAIM_RESET");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsUpdated(0l);
			reclaimDao.saveDatalog(dataLog);

			mailService
					.sendMailMessage(
							"executeReclaimResetInactiveICH ",
							ex.toString());

			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());

			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team",
					ex);
		}// end catch

	}// end function

	/**
	 * Reset the reclaims of inactive interchanges for every road mark.
	 */
	@Override
	public void executeReclaimResetInactiveICH() {
		DataLogs dataLog = new DataLogs();
		dataLog.setDateReceived(new Timestamp(System.currentTimeMillis()));
		// records updated
		int executeReclaimResetInactiveICH = 0;
		try {
			// get all road mark for update the reclaims
			List<String> roadList = getRoadList();
			log.info("############ executeReclaimResetInactiveICH start ##############");
			int k = 0;
			for (String road : roadList) {

				log.info("roadList i =  " + k++ + "road" + road);

				boolean beg = false;
				// common query for interchange event
				List<CarhireReclaims> carhireReclaimsList = reclaimDao
						.findCarhireReclaimsByInactiveICH(road, beg);

				log.info("carhireReclaimsList " + carhireReclaimsList.size());
				
				executeReclaimResetInactiveICH += executeReclaimInactiveICHPart1(carhireReclaimsList);

				/*************************************************************************/

				beg = true;
				// common query for interchange event
				carhireReclaimsList = reclaimDao
						.findCarhireReclaimsByInactiveICH(road, beg);
				log.info("carhireReclaimsList " + carhireReclaimsList.size());
				executeReclaimResetInactiveICH += executeReclaimInactiveICHPart2(carhireReclaimsList);

				log.info("executeReclaimResetInactiveICH count " + executeReclaimResetInactiveICH);
			}

			/***
			 * Save information in the database.
			 */
			dataLog.setDataCategory("RECLAIM_RESET");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsRead(executeReclaimResetInactiveICH);
			dataLog.setRecordsUpdated(executeReclaimResetInactiveICH);
			dataLog.setComments("RECLAIM_RESET" + " <br>"
					+ executeReclaimResetInactiveICH + " records are updated sucessfully");

			// Save information in the database.
			reclaimDao.saveDatalog(dataLog);

			log.info("############ executeReclaimResetInactiveICH finish ##############");

		} catch (Exception ex) {

			dataLog.setComments("RECLAIM_RESET"
					+ " <br><font color='red'>Error in records update</font>");
			dataLog.setDataCategory("RECLAIM_RESET");
			dataLog.setDateLoaded(new Timestamp(System.currentTimeMillis()));
			dataLog.setRecordsUpdated(0l);
			reclaimDao.saveDatalog(dataLog);

			mailService.sendMailMessage("UpdateReclaim | executeReclaimRemovingInactiveICR ", ex.toString());

			log.error(ex.toString(), ex);
			log.error(" Application Error  " + ex.getMessage());

			throw new RuntimeException(
					"Error in process, nothing saved to database,Please contact Control Team",
					ex);
		}// end catch

	}// end function
}
