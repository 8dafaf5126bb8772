/*
 * Matches each Train50 record to its TolIssued and, if the TOL has not been accepted, rejects it.
 * Rows come from the DAO as Train50/TolIssued pairs. Every Train50 is stamped with a processed
 * date and linked to its TOL. An accepted TOL just marks the Train50 as error-free. Otherwise the
 * TOL gets the Train50 id as rejector, a rejection date and active flag "R". Any exception ends
 * the run, is mailed and logged.
 */
package com.garsanex.control.service.impl;

import com.garsanex.control.dao.TOLDao;
import com.garsanex.control.dao.Train50Dao;
import com.garsanex.control.model.TolIssued;
import com.garsanex.control.model.Train50;
import com.garsanex.control.service.MailService;
import com.garsanex.control.service.Train50Service;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Train50Processor
 *
 */
public class Train50ServiceImpl implements Train50Service {

	private static Logger log = Logger.getLogger(Train50ServiceImpl.class);
	private Train50Dao train50Dao;
	private TOLDao tolDao;
	private MailService mailService;

	public TOLDao getTolDao() {
		return tolDao;
	}

	public void setTolDao(TOLDao tolDao) {
		this.tolDao = tolDao;
	}

	public void setMailService(MailService mailService) {
		this.mailService = mailService;
	}

	public void setTrain50Dao(Train50Dao train50Dao) {
		this.train50Dao = train50Dao;
	}

	@Override
	public void executeTrain50Processor() {
		try {
			log.debug(" Train50Processor Start ...");
			// Raw list whose rows are Object[] with Train50 at index 0 and TolIssued at index 1.
			List list = train50Dao.getAllforTrain50Processor();
			Iterator iteratorList = list.iterator();
			Object[] listObjects;
			Train50 train50;
			TolIssued tolIssued;
			log.debug(" T50  train50Processor " + list.size());
			while (iteratorList.hasNext()) {
				listObjects  = ( Object[])iteratorList.next();
				train50 = (Train50) listObjects[0];
				tolIssued = (TolIssued) listObjects[1];
				if(tolIssued.getAcceptedId() != null){
					//accepted already
					train50.setHasError("N");
					train50.setProcessedDate(new Timestamp(Calendar.getInstance().getTimeInMillis()));
					train50.setTolIssuedId(tolIssued.getTolIssuedId());
					log.debug(" T50 " + train50.getTrain50Id());
					train50Dao.update(train50);
					log.debug(" Tol  Accepted already " + tolIssued.getTolIssuedId());
				}else{
					//reject.
					train50.setProcessedDate(new Timestamp(Calendar.getInstance().getTimeInMillis()));
					train50.setTolIssuedId(tolIssued.getTolIssuedId());
					log.debug(" T50 " + train50.getTrain50Id());
					// The Train50 is saved before the TOL, and both go through train50Dao.
					train50Dao.update(train50);
					tolIssued.setRejectedId(train50.getTrain50Id());					
					tolIssued.setDateRejected(new Date());
					tolIssued.setActiveFlag("R");
					log.debug(" Tol Rejected " + tolIssued.getTolIssuedId());
					train50Dao.update(tolIssued);
				}
			}
			log.debug(" Train50Processor End ...");
		} catch (Exception exp) {
			mailService.sendMailMessage("executeTrain50Processor ", exp.toString());
			log.error(exp.getMessage());
		}
	}

}
