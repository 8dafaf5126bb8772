/*
 * Runs month-end service processors through ServiceMonthEventsDao, where each call returns a text
 * or numeric summary. Most run methods parse a count out of that summary and fill a DataLogs row
 * with source CONTROL, a category, and start and end times. They then save the row through the
 * same DAO. A summary that yields no count marks the row as an error and, for some processors,
 * mails a notice. The on-hand processors only compare the summary with a fixed error text and mail
 * when it matches.
 */
package com.garsanex.control.service.impl;

import com.garsanex.control.dao.ServiceMonthEventsDao;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.OrgAccountingPeriods;
import com.garsanex.control.service.ControlService;
import com.garsanex.control.service.MailService;
import com.garsanex.control.service.ServiceMonthEventsService;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;

public class ServiceMonthEventsServiceImpl implements ServiceMonthEventsService {
	private static Logger log = Logger.getLogger(ServiceMonthEventsServiceImpl.class);
	private ServiceMonthEventsDao serviceMonthEventsDao;
	private ControlService controlService;
	private MailService mailService;
	
	public void setMailService(MailService mailService) {
		this.mailService = mailService;
	}
	public void setServiceMonthEventsDao(ServiceMonthEventsDao serviceMonthEventsDao) {
		this.serviceMonthEventsDao = serviceMonthEventsDao;
	}
	public void setControlService(ControlService controlService) {
		this.controlService = controlService;
	}
	@Override
	public List getTimePeriods() {
		return serviceMonthEventsDao.getTimePeriods();
	}

	@Override
	public List getOpenServicePeriods() {
		List<OrgAccountingPeriods> servicePeriodsList = serviceMonthEventsDao.getOpenServicePeriods();
		return servicePeriodsList;
	}

	@Override
	public void process(OrgAccountingPeriods accountingPeriods) {
		
		// The given period is not used; the method only logs completion.
		log.info("------------ Process finished successfully ---------- ");
	}

	
	@Override
	public void executeOnhandProcessor() {
		log.info("ON Hand Processor Start ............. ");

		// Mail goes out only when the summary equals this exact text. Any other result, including
		// null, is just logged, and no DataLogs row is written.
		String summary = serviceMonthEventsDao.executeOnhandProcessor();
		log.info("---> " + summary);
		if ("EXCEPTION: Error occured during ONHAND_PROCESSOR procedure".equals(summary)){
			mailService.sendMailMessage("executeOnhandProcessor", "EXCEPTION: Error occured during ONHAND_PROCESSOR procedure");
		}
		log.info("ON Hand Processor End ....");
	}

	@Override
	public void executeOnhandProcessorByRoad(String road) {
		log.info("ON Hand Processor Start ............. ");

		// Same flow as executeOnhandProcessor, with the road passed to the DAO and the same
		// exact-text check and mail subject.
		String summary = serviceMonthEventsDao.executeOnhandProcessorByRoad(road);
		log.info("---> " + summary);
		if ("EXCEPTION: Error occured during ONHAND_PROCESSOR procedure".equals(summary)){
			mailService.sendMailMessage("executeOnhandProcessor", "EXCEPTION: Error occured during ONHAND_PROCESSOR procedure");
		}
		log.info("ON Hand Processor End ....");
	}
	
	@Override
	public void executeIllogicalEventsProcessor() {
		log.info("Illogical Events Processor Start ........... ");

		// Taken before the DAO call, so dateReceived and dateLoaded bracket the processor run.
		Timestamp startDate = new Timestamp(Calendar.getInstance().getTimeInMillis());
		
		String summary = serviceMonthEventsDao.executeIllogicalEventsProcessor();
		log.info(" ---> " + summary);

		// A null summary skips the log row and the mail entirely.
		if (summary != null) {
			DataLogs dataLog = new DataLogs();

			dataLog.setDataSource("CONTROL");
			dataLog.setDataCategory("ILLOGICAL_EVN");
			dataLog.setDataFilename("ILLOGICAL EVENTS PROCESSOR");
			dataLog.setDateReceived(startDate);
			dataLog.setDateBackedOut(null);
			dataLog.setComments("Illogical Events Success ");
			dataLog.setRecordsDeleted(0L);
			dataLog.setRecordsInError(0L);
			dataLog.setRecordsInFile(0L);
			dataLog.setRecordsInserted(0L);
			
			// The records-updated count is the text before the first "i", trimmed. For example,
			// "12 items" splits into "12 " and "tems", giving 12. Because split drops trailing
			// empty pieces, "5 i" yields a single piece and takes the error path. A non-numeric
			// first piece makes Integer.valueOf throw, and the method ends before saving.
			Integer updateRec = (summary.split("i").length >= 2 && summary.split("i")[0] != null) ? Integer.valueOf(summary.split("i")[0].trim()) : null;
			if (updateRec != null) {
				dataLog.setRecordsUpdated(updateRec);
			} else {
				dataLog.setRecordsUpdated(0);
				dataLog.setComments("Illogical Events Error");

				// Mailed only on the error path; the row is still saved with 0 updated.
				mailService.sendMailMessage("Illogical Events Error ", "Illogical Events Error");
			}
			dataLog.setRecordsRead(0L);
			dataLog.setDateLoaded(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			
			serviceMonthEventsDao.save(dataLog);
		}
		
		log.info("Illogical Events Processor End .......... ");
	}

	@Override
	public void executeReceivablesInterchangesProcessor() {
		log.info("Receivables Interchanges Processor Start .............");
		Timestamp startDate = new Timestamp(Calendar.getInstance().getTimeInMillis());
		
		// The receipts step and the delivery step each write their own DataLogs row, under
		// OFFLINE_RECEIPTS and OFFLINE_DELIVERY.
		String summary = serviceMonthEventsDao.executeReceivablesInterchangeRECProcessor();
		log.info(" Receivables Interchang REC Processor ---> " + summary);
		
		if (summary != null) {
			DataLogs dataLog = new DataLogs();
			dataLog.setDataSource("CONTROL");
			dataLog.setDataCategory("OFFLINE_RECEIPTS");
			dataLog.setDataFilename("OFFLINE_RECEIPTS PROCESSOR");
			dataLog.setDateReceived(startDate);
			dataLog.setDateBackedOut(null);
			dataLog.setComments("Offline Receipts Success");
			dataLog.setRecordsDeleted(0L);
			dataLog.setRecordsInError(0L);
			dataLog.setRecordsInFile(0L);

			// The inserted count is the second colon-separated piece, trimmed. For example,
			// "Inserted: 42" gives 42, and "a: 3: b" gives 3 because later pieces are ignored.
			// With no colon, the error path is taken.
			Integer insertRec = (summary.split(":").length >= 2 && summary.split(":")[1] != null) ? Integer.valueOf(summary.split(":")[1].trim()) : null;
			if (insertRec != null) {
				dataLog.setRecordsInserted(insertRec);
			} else {
				dataLog.setRecordsInserted(0);
				dataLog.setComments("Offline Receipts Error");
				mailService.sendMailMessage("Offline Receipts Erro ", "Offline Receipts Erro");
			}

			dataLog.setRecordsRead(0L);
			dataLog.setRecordsUpdated(0L);
			dataLog.setDateLoaded(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			serviceMonthEventsDao.save(dataLog);
		}

		// The delivery step gets a fresh start time and runs whether the receipts summary was null
		// or parsed. A NumberFormatException in the receipts parse stops the method before this
		// step.
		startDate = new Timestamp(Calendar.getInstance().getTimeInMillis());
		summary = serviceMonthEventsDao.executeReceivablesInterchangeDELProcessor();
		log.info(" Receivables Interchang DEL Processor ---> " + summary);

		if (summary != null) {
			DataLogs dataLog = new DataLogs();
			dataLog.setDataSource("CONTROL");
			dataLog.setDataCategory("OFFLINE_DELIVERY");
			dataLog.setDataFilename("OFFLINE DELIVERY PROCESSOR");
			dataLog.setDateReceived(startDate);
			dataLog.setDateBackedOut(null);
			dataLog.setComments("Offline Delivery Success");
			dataLog.setRecordsDeleted(0L);
			dataLog.setRecordsInError(0L);
			dataLog.setRecordsInFile(0L);

			// Same colon parsing as the receipts step; a summary with no colon marks the delivery
			// row as an error and sends its own mail.
			Integer insertRec = (summary.split(":").length >= 2 && summary.split(":")[1] != null) ? Integer.valueOf(summary.split(":")[1].trim()) : null;
			if (insertRec != null) {
				dataLog.setRecordsInserted(insertRec);
			} else {
				dataLog.setRecordsInserted(0);
				dataLog.setComments("Offline Delivery Error");
				mailService.sendMailMessage("Offline Delivery Error ", "Offline Delivery Erro");
			}
			dataLog.setRecordsRead(0L);
			dataLog.setRecordsUpdated(0L);
			dataLog.setDateLoaded(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			serviceMonthEventsDao.save(dataLog);
		}
		
		log.info(" Receivables Interchanges Processor End .......... ");
	}
	
	@Override
	public void executeCycleProcessor() {
		log.info("Cycle Processor Start .............");
		Timestamp startDate = new Timestamp(Calendar.getInstance().getTimeInMillis());
		
		String summary=serviceMonthEventsDao.executeCycleProcessor();
		log.info(" Cycle  ---> " + summary);
		
	   	if (summary != null) {
			DataLogs dataLog = new DataLogs();
			dataLog.setDataSource("CONTROL");
			dataLog.setDataCategory("CYCLE_PRO");
			dataLog.setDataFilename("CYCLE PROCESSOR");
			dataLog.setDateReceived(startDate);
			dataLog.setDateBackedOut(null);
			dataLog.setComments("Cycle Processor Success");
			dataLog.setRecordsDeleted(0L);
			dataLog.setRecordsInError(0L);
			dataLog.setRecordsInFile(0L);

			// The read count is the text after "Total Recs:" and up to the next "L", trimmed. For
			// example, "Total Recs: 150 Left" gives " 150 " and then 150. Without that label, the
			// error path is taken.
			Integer readRec = (summary.split("Total Recs:").length >= 2 && summary.split("Total Recs:")[1] != null) ? Integer.valueOf(summary.split("Total Recs:")[1].split("L")[0].trim()) : null;
			if (readRec != null) {
				dataLog.setRecordsRead(Long.valueOf(readRec.intValue()));
			} else {
				// No mail is sent on this path; only the comment marks the error.
				dataLog.setRecordsRead(0L);
				dataLog.setComments("Cycle Processor Error");
			}
			dataLog.setRecordsInserted(0L);
			dataLog.setRecordsUpdated(0L);
			dataLog.setDateLoaded(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			serviceMonthEventsDao.save(dataLog);
		}
		
	   	log.info(" Cycle Processor End .......... ");
		log.info("CycleCalculator Processor Start ........... ");
		// The calculator step always runs after the cycle step returns, with its own start time
		// and its own CYCLE_CAL row.
		startDate = new Timestamp(Calendar.getInstance().getTimeInMillis());

		summary = serviceMonthEventsDao.executeCycleCalculatorProcessor();
		log.info("CycleCalculator ---> " + summary);

		if (summary != null) {
			DataLogs dataLog = new DataLogs();
			dataLog.setDataSource("CONTROL");
			dataLog.setDataCategory("CYCLE_CAL");
			dataLog.setDataFilename("CYCLE CAL PROCESSOR");
			dataLog.setDateReceived(startDate);
			dataLog.setDateBackedOut(null);
			dataLog.setComments("Cycle Calculator Success");
			dataLog.setRecordsDeleted(0L);
			dataLog.setRecordsInError(0L);
			dataLog.setRecordsInFile(0L);

			// Everything after "Total Amt:" must trim to a whole number. "Total Amt: 980" gives
			// 980, which is stored as records read. A value such as "980.50" makes Integer.valueOf
			// throw before the row is saved.
			Integer readRec = (summary.split("Total Amt:").length >= 2 && summary.split("Total Amt:")[1] != null ) ? Integer.valueOf(summary.split("Total Amt:")[1].trim()) : null;
			if (readRec != null) {
				dataLog.setRecordsRead(Long.valueOf(readRec.intValue()));
			} else {
				dataLog.setRecordsRead(0L);
				dataLog.setComments("Cycle Calculator Error");
			}
			dataLog.setRecordsInserted(0L);
			dataLog.setRecordsUpdated(0L);

			dataLog.setDateLoaded(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			serviceMonthEventsDao.save(dataLog);
		}
		
		log.info("CycleCalculator Processor End .......... ");
	}
	@Override
	public void executeMoreIllogicalEventsProcessor() {
		log.info("More Illogical Events Processor Start ........... ");

		Timestamp startDate = new Timestamp(Calendar.getInstance().getTimeInMillis());
		// This DAO call returns an Integer, so nothing is parsed. Unlike the other processors, the
		// log row is built and saved even when the result is null.
		Integer summary = serviceMonthEventsDao.executeMoreIllogicalEventsProcessor();
		log.info(" ---> " + summary);
		
		DataLogs dataLog = new DataLogs();
		dataLog.setDataSource("CONTROL");
		dataLog.setDataCategory("MORE_ILLOGICAL_EVN");
		dataLog.setDataFilename("MORE_ILLOGICAL EVENTS PROCESSOR");
		dataLog.setDateReceived(startDate);
		dataLog.setDateBackedOut(null);
		dataLog.setComments("More Illogical Events Success ");
		dataLog.setRecordsDeleted(0L);
		dataLog.setRecordsInError(0L);
		dataLog.setRecordsInFile(0L);
		dataLog.setRecordsInserted(0L);
		
		if (summary != null) {
			dataLog.setRecordsUpdated(summary);
		} else {
			// A null result is logged as 0 updated with an error comment; no mail is sent.
			dataLog.setRecordsUpdated(0);
			dataLog.setComments("More Illogical Events Error");
		}
		dataLog.setRecordsRead(0L);
		dataLog.setDateLoaded(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		
		serviceMonthEventsDao.save(dataLog);
		
		log.info("Illogical Events Processor End .......... ");
	}
}
