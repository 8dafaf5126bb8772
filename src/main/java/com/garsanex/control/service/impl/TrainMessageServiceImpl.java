package com.garsanex.control.service.impl;

import com.garsanex.control.dao.CarhireEventDao;
import com.garsanex.control.dao.CommonDao;
import com.garsanex.control.dao.ControlDao;
import com.garsanex.control.dao.TOLDao;
import com.garsanex.control.dao.TrainMsgDao;
import com.garsanex.control.factory.TrainMessageFactory;
import com.garsanex.control.factory.impl.Reply87MessageFactory;
import com.garsanex.control.factory.impl.TOLMessageFactory;
import com.garsanex.control.factory.impl.Train28MessageFactory;
import com.garsanex.control.factory.impl.Train29MessageFactory;
import com.garsanex.control.factory.impl.Train50MessageFactory;
import com.garsanex.control.factory.impl.Train62MessageFactory;
import com.garsanex.control.factory.impl.Train69MessageFactory;
import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.Rwc;
import com.garsanex.control.model.RwcId;
import com.garsanex.control.model.TOLParameter;
import com.garsanex.control.model.TolIssued;
import com.garsanex.control.model.Train;
import com.garsanex.control.model.TrainMsg;
import com.garsanex.control.model.Umler;
import com.garsanex.control.model.tol.TolValidator;
import com.garsanex.control.model.tolMaster.CarhireEventForTolMaster;
import com.garsanex.control.model.tolMaster.TOLMaster;
import com.garsanex.control.receivable.UserArgs;
import com.garsanex.control.service.MailService;
import com.garsanex.control.service.TrainMessageService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class TrainMessageServiceImpl implements TrainMessageService {
	private TrainMsgDao trainMsgDao;
	private ControlDao controlDao;
	private TOLDao tolDao;
	private CarhireEventDao carhireEventDao;
	private CommonDao commonDao;
	/**
	 * The queue host, port, manager, channel and queue names are handed unchanged to every factory
	 * constructor in this class; alternativeQueueName is passed only to the Reply87 factory.
	 */
	private String hostName;      // MQ Details
	private String port;
	private String qmgrName;
	private String channel;
	private String readQueueName;
	private String writeQueueName;
	private String  errorQueueName;
	private String  alternativeQueueName;

	/**
	 * The constants share their spelling with the event type codes ICR, ICH, RLO and RMT and with
	 * the Y and N flag values that the methods below compare as plain string literals.
	 */
	enum EnumsForTOL {
		ICR,
		ICH,
		RLO,
		RMT,
		Y,
		N
	}

	/**
	 * copyBookfilePath goes to every factory constructor; configFileName is only kept and exposed
	 * through its accessors in this class.
	 */
	private String  copyBookfilePath    =""; // copy book path
	private String  configFileName     =""; //config file path
	/**
	 * trainClass, trainExpClass and messageType are the arguments every train importer passes to
	 * createTrainObj before it reads.
	 */
	private String trainClass;
	private String trainExpClass ;
	private String messageType;
    /**
     * numDays is parsed with Integer.valueOf each time getTolIssued builds a waiting period, so it
     * must hold a whole number; a blank or non-numeric value makes that call throw. It is the day
     * count added to an ICR or ICH date, and a move only becomes eligible for a record once the
     * current time is past that day's midnight.
     */
    private String numDays;

	/**
	 * groupClass and detailClass are used only by the createTrainObj call in
	 * executeReply87MessageImporter, in place of trainExpClass.
	 */
	private String groupClass ;
	private String detailClass ;

	private static Logger logger = Logger.getLogger("com.controller.trainMessageService");
	/**
	 * mailService carries the error notices from executeTransmitTOL and executeExpireTOL, the
	 * duplicate TOL parameter warnings from getTolIssued and the violation tables from
	 * executeTOLValidator. executeCreateTOL does not use it; it mails through Util.sendMail.
	 */
	private  MailService mailService;

    public void setMailService(MailService mailService) {
		this.mailService = mailService;
	}

	public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getCopyBookfilePath() {
		return copyBookfilePath;
	}
	public void setCopyBookfilePath(String copyBookfilePath) {
		this.copyBookfilePath = copyBookfilePath;
	}
	public String getConfigFileName() {
		return configFileName;
	}
	public void setConfigFileName(String configFileName) {
		this.configFileName = configFileName;
	}
	public String getTrainClass() {
		return trainClass;
	}
	public void setTrainClass(String trainClass) {
		this.trainClass = trainClass;
	}
	public String getTrainExpClass() {
		return trainExpClass;
	}
	public void setTrainExpClass(String trainExpClass) {
		this.trainExpClass = trainExpClass;
	}
	public String getHostName() {
		return hostName;
	}
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	public String getPort() {
		return port;
	}
	public void setPort(String port) {
		this.port = port;
	}
	public String getQmgrName() {
		return qmgrName;
	}
	public void setQmgrName(String qmgrName) {
		this.qmgrName = qmgrName;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public String getReadQueueName() {
		return readQueueName;
	}
	public void setReadQueueName(String readQueueName) {
		this.readQueueName = readQueueName;
	}
	public String getWriteQueueName() {
		return writeQueueName;
	}
	public void setWriteQueueName(String writeQueueName) {
		this.writeQueueName = writeQueueName;
	}
	public String getErrorQueueName() {
		return errorQueueName;
	}
	public void setErrorQueueName(String errorQueueName) {
		this.errorQueueName = errorQueueName;
	}
	public String getGroupClass() {
		return groupClass;
	}
	public void setGroupClass(String groupClass) {
		this.groupClass = groupClass;
	}
	public String getDetailClass() {
		return detailClass;
	}
	public void setDetailClass(String detailClass) {
		this.detailClass = detailClass;
	}
	public String getAlternativeQueueName() {
		return alternativeQueueName;
	}
	public void setAlternativeQueueName(String alternativeQueueName) {
		this.alternativeQueueName = alternativeQueueName;
	}

    public String getNumDays() {
        return numDays;
    }

    public void setNumDays(String numDays) {
        this.numDays = numDays;
    }

    public TrainMsgDao getTrainMsgDao() {
		return trainMsgDao;
	}
	public void setTrainMsgDao(TrainMsgDao trainMsgDao) {
		this.trainMsgDao = trainMsgDao;
	}

	public void setControlDao(ControlDao controlDao) {
		this.controlDao = controlDao;
	}

	public void setTolDao(TOLDao tolDao) {
		this.tolDao = tolDao;
	}

	public void setCarhireEventDao(CarhireEventDao carhireEventDao) {
		this.carhireEventDao = carhireEventDao;
	}

	public void setCommonDao(CommonDao commonDao) {
		this.commonDao = commonDao;
	}

	/**
	 * Reads pending Train69 messages and stores the DataLogs the factory builds from them, in the
	 * fixed factory call order, with validation run after the queue is disconnected.
	 */
	@Override
    public void executeTrain69MessageImporter(){
		try {
			logger.info("Train69 Message Importer Start...");
			// Control roads are read again on every run and handed to the factory constructor, so
			// changes to them apply from the next run.
			TrainMessageFactory train69MessageFactory = new Train69MessageFactory(hostName, port, qmgrName, channel, readQueueName, writeQueueName, errorQueueName, copyBookfilePath, controlDao.getAllControlRoads());
			train69MessageFactory.connect();
			train69MessageFactory.createTrainObj(trainClass, trainExpClass,messageType);
			train69MessageFactory.readMessage();
			train69MessageFactory.disconnect();
			train69MessageFactory.getDataLogList();
			train69MessageFactory.validateMessage();

			// Each DataLogs entry is saved on its own; if one save throws, the loop stops and the
			// entries after it are not saved in this run.
			List<DataLogs> dataLogList = train69MessageFactory.getDataLogList();
			for (DataLogs  dataLog: dataLogList){
				controlDao.save(dataLog);
            }
            logger.info("Train69 Message Importer  End ...");
        } catch (Exception exp) {
            logger.error(exp.getMessage());
        }
    }

	/**
	 * Follows the same sequence as executeTrain69MessageImporter with the Train62 factory; only
	 * the factory class and the log text differ.
	 */
	@Override
    public void executeTrain62MessageImporter(){
		try {
			logger.info("Train62 Message Importer Start...");
			TrainMessageFactory train62MessageFactory = new Train62MessageFactory(hostName, port, qmgrName, channel, readQueueName, writeQueueName, errorQueueName, copyBookfilePath, controlDao.getAllControlRoads());
			train62MessageFactory.connect();
			train62MessageFactory.createTrainObj(trainClass, trainExpClass,messageType);
			train62MessageFactory.readMessage();
			train62MessageFactory.disconnect();
			train62MessageFactory.getDataLogList();
			train62MessageFactory.validateMessage();

			List<DataLogs> dataLogList = train62MessageFactory.getDataLogList();
			for (DataLogs  dataLog: dataLogList){
				controlDao.save(dataLog);
            }
            logger.info("Train62 Message Importer  End ...");
        } catch (Exception exp) {
            logger.error(exp.getMessage());
        }
    }

    /**
     * Applies the non-command TOL rules to a single car on one road. It returns early when the
     * road has no TOLMaster rows, narrows the caller's normal window to the road's TOL start and
     * end dates, reads the events for this car in that range and hands them to
     * runNonCommandTOLForARoad.
     */
    @Override
    public void  modifyWithSupportsTxCreateNonCommandTOLByCar(Equip equipment, ControlParameters controlParameters, Date normalFromDate, Date normalToDate  ){
		logger.info("Road Name ="+controlParameters.getId().getOrgRoadmark());
		List<TOLMaster> tOLMasters =  controlDao.getTOLMasterRecords(controlParameters);
		logger.info("tOLMasters  size="+ tOLMasters.size());
		if (tOLMasters.isEmpty()) {
			return;
		}
		
		// getTolStartDate and getTolEndDate are dereferenced directly below, so a road without
		// either date throws a NullPointerException here.
		Date tolStartDateOfControlPara  = controlParameters.getTolStartDate();
		Date tolEndDateOfControlPara = controlParameters.getTolEndDate();
		Date fromDateForGettingEvents = null;
		Date toDateForGettingEvents   = null;
		
		  // The query start is the later of normalFromDate and the TOL start date, and the road is
		  // skipped when its TOL start lies after normalToDate. With a normal window from day 0 to
		  // day 13 and a TOL start on day 4, events are read from day 4; with a TOL start on day
		  // -5 they are read from day 0.
		  if ( tolStartDateOfControlPara.before(normalFromDate) ||  tolStartDateOfControlPara.equals(normalFromDate)){
			  fromDateForGettingEvents = normalFromDate;
		   }else if  (tolStartDateOfControlPara.after(normalFromDate) && ( tolStartDateOfControlPara.before(normalToDate)  || tolStartDateOfControlPara.equals(normalToDate))){
			   fromDateForGettingEvents = tolStartDateOfControlPara;
		   }else if  (tolStartDateOfControlPara.after(normalToDate)){
			   logger.info("TOL Start Date after 12 days=");
			   return;
		   } 
		
	   		// The query end is normalToDate when the TOL end lies beyond it, otherwise the TOL end
	   		// itself; a TOL end before normalFromDate leaves no overlap and nothing is done. A TOL
	   		// end on day 30 against a window ending on day 13 gives day 13, and a TOL end on day 9
	   		// gives day 9.
	   		if  (tolEndDateOfControlPara.before(normalFromDate) ){
		   	   logger.info("TOL End Date before 21 days=");
		   	   return;
		   	}else if (tolEndDateOfControlPara.after(normalToDate)){
		   	  toDateForGettingEvents = normalToDate;
		   	}else if ( tolEndDateOfControlPara.equals(normalToDate) ||  tolEndDateOfControlPara.before(normalToDate) || tolEndDateOfControlPara.equals(normalFromDate) ){
		   	  toDateForGettingEvents = tolEndDateOfControlPara;
		   	}
		
	   		logger.info("from Date For getting events="+fromDateForGettingEvents);
	        logger.info("to Date for getting events="+ toDateForGettingEvents);
	       
			List<UserArgs> userArgList = new ArrayList<UserArgs>();
			// A single UserArgs entry with this car's road mark, initial and number and no service
			// period is what limits the DAO query to this car.
			userArgList.add (new UserArgs(equipment.getRoadMark(),equipment.getEquipInit(),equipment.getEquipNum(),null));
			List<CarhireEventForTolMaster> eventList = carhireEventDao.findCarhireEventForTOLForNonCommand(fromDateForGettingEvents, toDateForGettingEvents,controlParameters.getId().getOrgRoadmark(),userArgList);
	       
	       logger.info("got carhire Event List count="+ eventList.size());
	        runNonCommandTOLForARoad(eventList,tOLMasters);
	}

    /**
     * Creates command-customer TOL records for one car on one road. The same window clipping as
     * the non-command path limits the event query, the events are split into cycles, and each
     * cycle's TolIssued records from getTolIssued are saved with flag P. Unlike executeCreateTOL,
     * no TolValidator status is set after each save here.
     */
    @Override
    public void modifyWithSupportsTxCreateTOLByCar(Equip equipment, ControlParameters controlParameters, Calendar fromDate,  Calendar toDate ){
			logger.debug("road"+ equipment.getRoadMark()+" equipInit "+equipment.getEquipInit()+ " equipNum "+equipment.getEquipNum());
			
			Date fromDateForGettingEvents = null;
			Date toDateForGettingEvents   = null;
         	Date tolStartDateControlPara      = controlParameters.getTolStartDate();
         	Date tolEndDateControlPara        = controlParameters.getTolEndDate();
         	
         	logger.debug("tolStartDateControlPara="+tolStartDateControlPara);
         	logger.debug("tolEndDateControlPara="+tolEndDateControlPara);
         	logger.debug("toDate="+toDate.getTime());
         	logger.debug("fromDate="+ fromDate.getTime());
         	
 		  // The from and to Calendars are shared by every car and road of the
 		  // executeCreateTOLByCar run; only their Date values are read in this method, so the
 		  // shared objects stay unchanged.
 		  if ( tolStartDateControlPara.before(fromDate.getTime()) ||  tolStartDateControlPara.equals(fromDate.getTime())){
 			 fromDateForGettingEvents = fromDate.getTime();
 		   }else if  (tolStartDateControlPara.after(fromDate.getTime()) && (tolStartDateControlPara.before(toDate.getTime())  || tolStartDateControlPara.equals(toDate.getTime()))){
 			  fromDateForGettingEvents = tolStartDateControlPara;
 		   }else if  (tolStartDateControlPara.after(toDate.getTime())){
 			  logger.debug("TOL Start Date after 12 days");
 			  return;
 		   } 
 		    
 		   if  (tolEndDateControlPara.before(fromDate.getTime()) ){
 			  logger.debug("TOL End Date before 21 days");
 			  return;
 			}else if (tolEndDateControlPara.after(toDate.getTime())){
 				  toDateForGettingEvents = toDate.getTime();
 			 }else if ( tolEndDateControlPara.equals(toDate.getTime()) ||  tolEndDateControlPara.before(toDate.getTime()) || tolEndDateControlPara.equals(fromDate.getTime()) ){
 				   toDateForGettingEvents = tolEndDateControlPara;
 			 }
		  
		   logger.debug("from Date="+fromDateForGettingEvents);
	       logger.debug("to Date="+ toDateForGettingEvents);
	       
	        logger.debug("findiing carhireEvents for the road "+equipment.getRoadMark());
	        // The event query receives the Equip itself, so the road in controlParameters only
	        // affects the date range here and the TOL parameter and RWC choices inside
	        // getTolIssued.
	        List<CarhireEvent> carhireEventList = carhireEventDao.findCarhireEventForTOLByCar(fromDateForGettingEvents, toDateForGettingEvents, equipment);
	       
	        logger.debug("got carhireEventList size= "+ carhireEventList.size());
	        if (carhireEventList != null){
	             // Each cycle is a run of one car's events that starts at an ICR or a change of
	             // car and closes at an ICH, as built by getCarhireEventCycle.
	             List<List<CarhireEvent>> carhireEventCycles = getCarhireEventCycle(carhireEventList);
		        
		         Iterator<List<CarhireEvent>> carhireEventCyclesIterator = carhireEventCycles.iterator();
		        
		         logger.info("carhireEventCycles size(sets)="+ carhireEventCycles.size());
		         
		         int z =0;
		        
		         while (carhireEventCyclesIterator.hasNext()) {
		        	 z++;
		        	 List<CarhireEvent> carhireEventCycle = carhireEventCyclesIterator.next();
		        	 logger.info(" carhireEventCycle size of set "+z+" ="+ carhireEventCycle.size());
		        	 
		        	for (CarhireEvent carhireEvent :carhireEventCycle) 
		        	{
		        		logger.info("   >>  " +carhireEvent.getCarhireEventId());
		        		logger.debug("   >> "+carhireEvent.getEquipInitial() !=null? carhireEvent.getEquipInitial():" Null EquipInitial");
		      			logger.debug("   >> "+carhireEvent.getEquipNum() !=null? carhireEvent.getEquipNum(): " Null EquipNum()");
		      			logger.debug("   >> "+carhireEvent.getEventDatetime()  !=null? carhireEvent.getEventDatetime(): " Null EventDatetime ");
		      			logger.debug("   >> "+carhireEvent.getEventTypeCd() !=null? carhireEvent.getEventTypeCd() : " Null EventTypeCd ");
		      			logger.debug("   >> "+carhireEvent.getLoadEmptyStatus() !=null? carhireEvent.getLoadEmptyStatus() : " NUll LoadEmptyStatus ");
		
		      			logger.debug("   >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		        	}
		        	
		        	logger.info("   >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		        	
		        	// 25 is the processing window in days: a move can only yield a record while
		        	// the current time is before midnight of the move's day plus 25.
		        	TolIssued[] tolIssueds = getTolIssued(carhireEventCycle,controlParameters,25);
		        	
		        	if(tolIssueds != null ){
		        	    for(TolIssued tolIssued : tolIssueds)
		        	    {
		        	    	// Flag P marks a record as created but not yet sent;
		        	    	// executeTransmitTOL selects records by exactly this flag.
		        	    	tolIssued.setActiveFlag("P");
		        	    	tolIssued.setModifiedBy("CREATED_TOL");
		        	    	tolIssued.setModifiedDatetime(new Date());
		        	    	tolIssued.setDateTolCreated(new Date());
		        	    	tolDao.save(tolIssued);
		        	    	logger.info("TOL Rec to inserted");
		        	    }
		        	}
		       }//while
	        }
	}

    /**
     * Runs modifyWithSupportsTxCreateTOLByCar for each given car against every road controlDao
     * returns for that car, with an event window reaching 180 days back.
     */
    @Override
	public void executeCreateTOLByCar(List<Equip> equipments) {
	    try {
	        logger.info(" Create TOL Start ....");
	        // Both Calendars are truncated to the top of the current hour: a run at 14:37:22.500
	        // gives toDate at 14:00:00.000 today and fromDate at 14:00:00.000 on the day 180 days
	        // earlier.
	        Calendar toDate = Calendar.getInstance();
	        toDate.set(Calendar.MINUTE, 0);
	        toDate.set(Calendar.SECOND, 0);
	        toDate.set(Calendar.MILLISECOND, 0);
	        
	        Calendar fromDate = Calendar.getInstance();
	        fromDate.add(Calendar.DATE, -180);
	        fromDate.set(Calendar.MINUTE, 0);
	        fromDate.set(Calendar.SECOND, 0);
	        fromDate.set(Calendar.MILLISECOND, 0);
	        
	        int k =0;
	        for (Equip equipment : equipments) {
	          List<ControlParameters> roadList =   controlDao.getAllControlRoadsCreateTOLByCar(equipment);
	           for (ControlParameters controlParameters : roadList) {
	        	modifyWithSupportsTxCreateTOLByCar(equipment, controlParameters,fromDate,toDate);
	          }
	        }
	        logger.info(" Create TOL End ...");
	    } catch (Exception exp) {
	        logger.error(exp.getMessage());
	    }
	}

	/**
	 * Same sequence as executeTrain69MessageImporter, using the Train29 factory.
	 */
	@Override
	public void executeTrain29MessageImporter(){
		try {
			logger.info("Train29 Message Importer Start...");
			TrainMessageFactory train29MessageFactory = new Train29MessageFactory(hostName, port, qmgrName, channel, readQueueName, writeQueueName, errorQueueName, copyBookfilePath, controlDao.getAllControlRoads());
	        train29MessageFactory.connect();
	        train29MessageFactory.createTrainObj(trainClass, trainExpClass,messageType);
	        train29MessageFactory.readMessage();
	        train29MessageFactory.disconnect();
	        train29MessageFactory.getDataLogList();
	        train29MessageFactory.validateMessage();

	        List<DataLogs> dataLogList = train29MessageFactory.getDataLogList();
			for (DataLogs  dataLog: dataLogList){
				controlDao.save(dataLog);
	        }
	        logger.info("Train29 Message Importer  End ...");
	    } catch (Exception exp) {
	        logger.error(exp.getMessage());
	    }
	}

	/**
	 * Same sequence as the other importers with the Train28 factory, except that getDataLogList is
	 * read only once, after validateMessage, and a failure also prints its stack trace.
	 */
	@Override
	public void executeTrain28MessageImporter(){
		try {
			logger.info("Train28 Message Importer Start...");
			TrainMessageFactory train28MessageFactory = new Train28MessageFactory(hostName, port, qmgrName, channel, readQueueName, writeQueueName, errorQueueName, copyBookfilePath, controlDao.getAllControlRoads());
	        train28MessageFactory.connect();
	        train28MessageFactory.createTrainObj(trainClass, trainExpClass,messageType);
	        train28MessageFactory.readMessage();
	        train28MessageFactory.disconnect();
	        train28MessageFactory.validateMessage();

	         List<DataLogs> dataLogList = train28MessageFactory.getDataLogList();
	 		for (DataLogs  dataLog: dataLogList){
	 			controlDao.save(dataLog);
	        }
	        logger.info("Train28 Message Importer  End ...");
	    } catch (Exception exp) {
	    	exp.printStackTrace();
	        logger.error(exp.getMessage());
	    }
	}

	/**
	 * Unlike the other importers, createTrainObj, the report type lookup and readMessage sit
	 * inside a try whose finally disconnects, so the queue connection is closed even when reading
	 * throws; the exception still reaches the outer catch and validation is skipped.
	 */
	@Override
	public void executeTrain50MessageImporter(){
		try {
			
			logger.info("Train50 Message Importer Start...");
			TrainMessageFactory train50MessageFactory = new Train50MessageFactory(hostName, port, qmgrName, channel, readQueueName, writeQueueName, errorQueueName, copyBookfilePath, controlDao.getAllControlRoads());
			train50MessageFactory.connect();
			try {
			train50MessageFactory.createTrainObj(trainClass, trainExpClass,messageType);   
			// The report type list is loaded from the lookup codes named TRAINII_REPORT_TYPE on
			// every run and set on the factory ahead of readMessage.
			train50MessageFactory.setTrain50ReportTypeList(controlDao.getLookupCodeByName("TRAINII_REPORT_TYPE"));
			train50MessageFactory.readMessage();
			} finally {
	        	train50MessageFactory.disconnect();
			}
	        train50MessageFactory.validateMessage();
	        
	    	List<DataLogs> dataLogList = train50MessageFactory.getDataLogList();
			for (DataLogs  dataLog: dataLogList){
				// Only DataLogs that carry at least one Train50 entry are saved and empty ones are
				// dropped; getTrain50s must return a non-null collection, since isEmpty is called
				// on it directly.
				if (dataLog.getTrain50s().isEmpty()==false){
					controlDao.save(dataLog);
				}
	        }
	        logger.info("Train50 Message Importer  End ...");
	    } catch (Exception exp) {
	        logger.error(exp.getMessage());
	    }
	}

	/**
	 * Reads Reply87 replies, stores each one as a TrainMsg and links it to the query train it
	 * answers. This factory is the only one built with the alternative queue name and is given
	 * groupClass and detailClass instead of trainExpClass; getTrain returns the trains as a list
	 * of lists.
	 */
	@Override
	public void  executeReply87MessageImporter(){
		try{
			logger.info("Reply87 Message Importer Start ");

             TrainMessageFactory reply87MessageFactory = new Reply87MessageFactory(
                     hostName, port, qmgrName, channel, readQueueName,
                     writeQueueName, errorQueueName,alternativeQueueName,copyBookfilePath,controlDao.getAllControlRoads());

             reply87MessageFactory.connect();
            reply87MessageFactory.createTrainObj(trainClass,
                    groupClass, detailClass,messageType);
			 reply87MessageFactory.readMessage();
			 reply87MessageFactory.disconnect();

			 List<ArrayList<Train>> arrayLists = reply87MessageFactory.getTrain();
			 for (ArrayList<Train> arrayList: arrayLists){
			     for (Train train:arrayList){
                     // Each Train is cast to TrainMsg, so any other runtime type throws
                     // ClassCastException and ends the run through the outer catch. The TrainMsg
                     // returned by save, not the input object, is used for matching and updates.
                     TrainMsg trainMsg = trainMsgDao.save((TrainMsg) train);
                     logger.debug(" trainMsg " );
                     TrainMsg matchedTrainMsg = trainMsgDao.getMatchingReplyTrainWithQueryTrain(trainMsg);
                     logger.debug(" matched TrainMsg " );
                     // Only when a matching query train is found are the match fields and the
                     // TolIssued found from that query train updated with the received train;
                     // unmatched replies stay saved without links.
                     if (matchedTrainMsg !=null ) {
                         trainMsgDao.updateMatchedByReceivedTrain(trainMsg, matchedTrainMsg);
                         logger.debug(" updateMatchedByReceivedTrain " + matchedTrainMsg);
                         TolIssued tolIssued = trainMsgDao.findTOLIssuedByMatchedTrainMsg(matchedTrainMsg);
                         trainMsgDao.updateTOLIssuedByReceivedTrain(tolIssued, trainMsg);
                         logger.debug(" updateTOLIssuedByReceivedTrain id " + tolIssued);
                     }

                 }
			 }
			logger.info("Reply87MessageImporter End ");
		}catch(Exception exp){
			logger.error(exp.getMessage());
		}
	}

	/**
	 * Sends every pending (P) TOL record to the queue and marks it as issued (I).
	 */
    @Override
    public void executeTransmitTOL() {
        try {
            logger.info(" Transmit TOL Start 22 ");

            // The TOL factory is built without the control road list, unlike the train factories.
            TrainMessageFactory tolMessageFactory = new TOLMessageFactory(hostName, port, qmgrName, channel, readQueueName, writeQueueName, errorQueueName, copyBookfilePath);
            tolMessageFactory.connect();
            // The try with finally guarantees disconnect even when a DAO call or a put fails part
            // way through the list of pending records.
            try {

            List<TolIssued> tolIssuedList   =  tolDao.getAllTolIssuedByActiveStatus("P");

            logger.info(" tolIssuedList  >>>>" + tolIssuedList.size());
            for (TolIssued tolIssued : tolIssuedList) {

                // A new header sequence is taken for every record before its message text is
                // built, so the number inside the text and the one stored in messageNum are the
                // same value.
                Integer headerSequence = tolDao.getTOLHeaderSequence();
                logger.debug(" headerSequence " + headerSequence);
                String msg = tolMessageFactory.getTextMessageByTolIssued(tolIssued, headerSequence);

                tolIssued.setDateTransmitted(new Date());

                logger.info(" msg " + msg);

                tolMessageFactory.putTextMessage(msg);
                // messageNum is the sequence left-padded with zeros to four characters: 7 becomes
                // 0007, while 12345 keeps all five digits because leftPad never shortens. groupNum
                // is always 0001.
                tolIssued.setMessageNum(StringUtils.leftPad(String.valueOf(headerSequence), 4, '0'));
                tolIssued.setGroupNum(StringUtils.leftPad("1", 4, '0'));
                tolIssued.setActiveFlag("I");
                tolIssued.setTolMessage(msg);
                // The counter starts at 1 for a record that has never been counted and otherwise
                // goes up by one for each transmission.
                if (tolIssued.getTolIssuedCounter() != null)
                    tolIssued.setTolIssuedCounter(tolIssued.getTolIssuedCounter() + 1);
                else
                    tolIssued.setTolIssuedCounter(1);
                tolIssued.setModifiedDatetime(new Date());
                tolIssued.setModifiedBy("TRANSMIT TOL");

                tolDao.update(tolIssued);

                    // Only an existing TolValidator is moved to TOL_Transmitted; none is created
                    // here when the lookup finds nothing.
                    TolValidator tolValidator =  tolDao.findTOLValidatorByTolIssued(tolIssued);
                    if (tolValidator !=null) {
                        tolValidator.setModifiedDatetime(new Timestamp(new Date().getTime()));
                        tolValidator.setStatus("TOL_Transmitted");
                        tolDao.update(tolValidator);
                    }
            }
            } finally {
                tolMessageFactory.disconnect();
            }
            logger.info(" Transmit TOL End ");
        } catch (Exception exp) {
        	// A failure is printed, mailed and logged but not rethrown; records updated earlier in
        	// the loop are not undone by this method.
        	exp.printStackTrace();
        	mailService.sendMailMessage("executeTransmitTOL ", exp.toString());
            logger.error(exp.getMessage());
        }
    }

	/**
	 * Sets the active flag of expirable TOL records with status I, P or R to X.
	 */
    @Override
    public void executeExpireTOL() {
        try {
            logger.info(" Expire TOL Start ");
            TrainMessageFactory tolMessageFactory = new TOLMessageFactory(hostName, port, qmgrName, channel, readQueueName, writeQueueName, errorQueueName, copyBookfilePath);
            // The DAO is given the statuses I, P and R and decides which of those records count as
            // expirable; this method only flags what it returns.
            Collection<String> activeStatuses = new ArrayList<String>();
            activeStatuses.add("I");
            activeStatuses.add("P");
            activeStatuses.add("R");
            List<TolIssued> tolIssuedList = tolDao.getAllExpireTolIssuedByActiveStatuses(activeStatuses);
            logger.debug(" tolIssuedList for Expire " + tolIssuedList.size());
            for (TolIssued tolIssued : tolIssuedList) {

                logger.debug(" TolIssuedId " + tolIssued.getTolIssuedId());

                tolIssued.setModifiedDatetime(new Date());
                tolIssued.setModifiedBy("TOL EXPIRE");
                // Flag X is set without any queue message; expiring only changes the stored
                // record.
                tolIssued.setActiveFlag("X");
                tolDao.update(tolIssued);
            }
            logger.info(" Expire TOL End ");
        } catch (Exception exp) {
        	mailService.sendMailMessage("executeExpireTOL ", exp.toString());
            logger.error(exp.getMessage());
        }
    }

	/**
	 * Connects the Train69 factory, puts the content named by filepath onto its queue and
	 * disconnects; a failure is only logged.
	 */
	@Override
	public void train69MessagePut(String filepath){
		try {
			logger.info("Train69 Message Put Start...");
			TrainMessageFactory train69MessageFactory = new Train69MessageFactory(hostName, port, qmgrName, channel, readQueueName, writeQueueName, errorQueueName, copyBookfilePath, controlDao.getAllControlRoads());
			 train69MessageFactory.connect();
	         train69MessageFactory.putMessage(filepath);
	         train69MessageFactory.disconnect();
	         logger.info("Train69 Message Put  End ...");
	    } catch (Exception exp) {
	        logger.error(exp.getMessage());
	    }
	
	}

	/**
	 * Same as train69MessagePut with the Train28 factory.
	 */
	@Override
	public void train28MessagePut(String filepath){
		try {
			logger.info("Train28 Message Put Start...");
			TrainMessageFactory train28MessageFactory = new Train28MessageFactory(hostName, port, qmgrName, channel, readQueueName, writeQueueName, errorQueueName, copyBookfilePath, controlDao.getAllControlRoads());
			train28MessageFactory.connect();
			train28MessageFactory.putMessage(filepath);
			train28MessageFactory.disconnect();
	         logger.info("Train28 Message Put  End ...");
	    } catch (Exception exp) {
	        logger.error(exp.getMessage());
	    }
	
	}

	/**
	 * Same as train69MessagePut with the Train50 factory.
	 */
	@Override
	public void train50MessagePut(String filepath){
		try {
			logger.info("Train50 Message Put Start...");
			TrainMessageFactory train50MessageFactory = new Train50MessageFactory(hostName, port, qmgrName, channel, readQueueName, writeQueueName, errorQueueName, copyBookfilePath, controlDao.getAllControlRoads());
			 train50MessageFactory.connect();
	         train50MessageFactory.putMessage(filepath);
	         train50MessageFactory.disconnect();
	         logger.info("Train50 Message Put  End ...");
	    } catch (Exception exp) {
	        logger.error(exp.getMessage());
	    }
	
	}
	
	/**
	 * Same as train69MessagePut with the Train62 factory.
	 */
	@Override
	public void train62MessagePut(String filepath){
		try {
			logger.info("Train62 Message Put Start...");
			TrainMessageFactory train62MessageFactory = new Train62MessageFactory(hostName, port, qmgrName, channel, readQueueName, writeQueueName, errorQueueName, copyBookfilePath, controlDao.getAllControlRoads());
			 train62MessageFactory.connect();
	         train62MessageFactory.putMessage(filepath);
	         train62MessageFactory.disconnect();
	         logger.info("Train62 Message Put  End ...");
	    } catch (Exception exp) {
	        logger.error(exp.getMessage());
	    }
	
	}
	
	/**
	 * Creates TOLs for non command customers of the given roads (all roads when no arguments are given).
	 */
	@Override
	public void executeCreatTOLNonCommandCust(String[] args){
		
		 // With no arguments the user list is empty and getActualRoadList keeps every road from
		 // the DAO; otherwise only the named roads remain, in argument order. The same user list
		 // is later passed to the event query, so an initial and number given there also limit
		 // which cars are read.
		 List<UserArgs> userArgList =getUserArguments(args);
		List<ControlParameters> controlParameters  =  controlDao.getAllControlRoadsCreateTOLForNonCommandCustomers();
		controlParameters = getActualRoadList(controlParameters,userArgList);
		// Util.getStartEndDateForEventSelection is called with 25 for the start and 12 for the end
		// of the normal window that each road's TOL dates are clipped against.
		Date normalFromDate = Util.getStartEndDateForEventSelection(25);
		Date normalToDate   = Util.getStartEndDateForEventSelection(12);
		runNonCommandTOLForRoads(controlParameters,userArgList,normalFromDate,normalToDate);
	}

	/**
	 * Loops over the roads with the same clipping as modifyWithSupportsTxCreateNonCommandTOLByCar,
	 * but uses continue where that method returns, so one road without TOLMaster rows or outside
	 * the window does not stop the others.
	 */
	private void runNonCommandTOLForRoads(List<ControlParameters> controlParameters, List<UserArgs> userArgList, Date normalFromDate, Date normalToDate) {
		 for (ControlParameters controlParameter : controlParameters) {
			 	logger.info("Road Name ="+controlParameter.getId().getOrgRoadmark());
				List<TOLMaster> tOLMasters =  controlDao.getTOLMasterRecords(controlParameter);
				logger.info("tOLMasters  size="+ tOLMasters.size());
				if (tOLMasters.isEmpty()) {
					continue;
				}
				
				Date tolStartDateOfControlPara  = controlParameter.getTolStartDate();
				Date tolEndDateOfControlPara = controlParameter.getTolEndDate();
				Date fromDateForGettingEvents = null;
				Date toDateForGettingEvents   = null;
				
				  if ( tolStartDateOfControlPara.before(normalFromDate) ||  tolStartDateOfControlPara.equals(normalFromDate)){
					  fromDateForGettingEvents = normalFromDate;
				   }else if  (tolStartDateOfControlPara.after(normalFromDate) && ( tolStartDateOfControlPara.before(normalToDate)  || tolStartDateOfControlPara.equals(normalToDate))){
					   fromDateForGettingEvents = tolStartDateOfControlPara;
				   }else if  (tolStartDateOfControlPara.after(normalToDate)){
					   logger.info("TOL Start Date after 12 days=");
					   continue;
				   } 
				  
				if (tolEndDateOfControlPara.before(normalFromDate) ){
					   logger.info("TOL End Date before 21 days=");
					   continue;
					}else if (tolEndDateOfControlPara.after(normalToDate)){
					  toDateForGettingEvents = normalToDate;
					}else if ( tolEndDateOfControlPara.equals(normalToDate) ||  tolEndDateOfControlPara.before(normalToDate) || tolEndDateOfControlPara.equals(normalFromDate) ){
					  toDateForGettingEvents = tolEndDateOfControlPara;
					}
				
				logger.info("from Date For getting events="+fromDateForGettingEvents);
		        logger.info("to Date for getting events="+ toDateForGettingEvents);
		        // The whole user argument list goes to the DAO with each road, not only the
		        // entries naming that road.
		        List<CarhireEventForTolMaster> eventList = carhireEventDao.findCarhireEventForTOLForNonCommand(fromDateForGettingEvents, toDateForGettingEvents, controlParameter.getId().getOrgRoadmark(), userArgList);
				logger.info("got carhire Event List count="+ eventList.size());
		       runNonCommandTOLForARoad(eventList,tOLMasters);

			}
	}

	/**
	 * Each trip is turned into messages, saved and only then linked back to its events, because
	 * updateEvents reads getTolIssuedId and runs after saveTOLMessages has passed each record to
	 * tolDao.save.
	 */
	private void runNonCommandTOLForARoad(List<CarhireEventForTolMaster> eventList, List<TOLMaster> tOLMasters) {
		List<List<CarhireEventForTolMaster>> tripList = getEventsAsEquipmentTripSets(eventList);
		for (List<CarhireEventForTolMaster> trip : tripList){
			List<TolIssued> tolMessages = getTolIssuedForNonCommandCustomers(trip,tOLMasters);
			saveTOLMessages(tolMessages);
			updateEvents(tolMessages,trip);
		}
	}

	/**
	 * Every event of the trip receives every message's id: inbound messages set the inbound id and
	 * all others the outbound id, so when two messages of the same direction exist the later one
	 * in the list wins. getTolIssuedId must be non-null here, since intValue is called on it.
	 */
	private void updateEvents(List<TolIssued> tolMessages, List<CarhireEventForTolMaster> trip) {
		
		for (TolIssued tolMsg: tolMessages){
			for( CarhireEventForTolMaster event : trip){
				if (tolMsg.getInboundOutbound().equals("I")) {
						event.setInboundTolId(tolMsg.getTolIssuedId().intValue());
				}else{
						event.setOutboundTolId(tolMsg.getTolIssuedId().intValue());
				}
			}
		}
	}

	/**
	 * Saves each message with flag P and then records a TolValidator for it with status
	 * TOL_Created, updating the one found for the record when it exists.
	 */
	private void saveTOLMessages(List<TolIssued> tolMessages) {
		for(TolIssued tolIssued : tolMessages)
    	{
			
			tolIssued.setActiveFlag("P");
			tolIssued.setModifiedBy("CREATED_TOL");
			tolIssued.setModifiedDatetime(new Date());
			tolIssued.setDateTolCreated(new Date());
			tolDao.save(tolIssued);
			
			TolValidator tolValidator =  tolDao.findTOLValidatorByTolIssued(tolIssued);
			if (tolValidator !=null) {
				tolValidator.setModifiedDatetime(new Timestamp(new Date().getTime()));
    			tolValidator.setStatus("TOL_Created");
    			tolDao.update(tolValidator);
    		}else{
    			// A new validator takes its event from the message direction: ICR at start relief
    			// A for inbound, ICH at end relief B for outbound. Report type 81 messages have
    			// end relief B cleared by getTolIssuedForNonCommandCustomers, which is why end
    			// relief A is the fallback.
    			tolValidator = new TolValidator();
    			tolValidator.setOrgRoadmark(tolIssued.getOrgRoadmark());
    			tolValidator.setEquipInitial(tolIssued.getEquipInitial());
    			tolValidator.setEquipNum(tolIssued.getEquipNum());
				if(tolIssued.getInboundOutbound().equals("I")){
    				tolValidator.setEventTypeCd("ICR");
    				tolValidator.setEventDatetime(new Timestamp(tolIssued.getStartTimeReliefA().getTime()));
				 }else{
	    			tolValidator.setEventTypeCd("ICH");
    				if (tolIssued.getEndTimeReliefB() !=null ){
    					tolValidator.setEventDatetime(new Timestamp(tolIssued.getEndTimeReliefB().getTime()));	
	    			}else{
	    				tolValidator.setEventDatetime(new Timestamp(tolIssued.getEndTimeReliefA().getTime()));
	    			}
	    		}
    			tolValidator.setCreatedDatetime(new Timestamp(new Date().getTime()));
    			tolValidator.setModifiedDatetime(new Timestamp(new Date().getTime()));
    			tolValidator.setStatus("TOL_Created");
    			// Unlike the three-argument createValidateRecord, no TOL type is set on validators
    			// created here.
    			tolValidator.setCategory("CMDC");
    			tolDao.save(tolValidator);
    		}
			
    		logger.info("TOL Msg   inserted");
    	}
	}

	/*this Method creates a tol message based on the event
	 * if the event has additional criteria matching with the tol master table data
	 */
	private List<TolIssued> getTolIssuedForNonCommandCustomers(List<CarhireEventForTolMaster> trip, List<TOLMaster> tOLMasters) {
		// Builds the messages for one trip by checking each TOLMaster in list order against the
		// trip's ICR and ICH events. For each master only the first event meeting every non-null
		// criterion is used; it yields one TolIssued, is passed over as already extracted, or
		// marks the trip as too recent. A haulage or DDC event, or a matched ICR under 432 hours
		// old, empties the result for the whole trip. Trip events are changed in place, and the
		// extraction flags and TOL times set here are seen by later masters.
		List<TolIssued> tolIssueds = new  ArrayList<TolIssued>();
		
		// These three flags live outside both loops, so once set for one master they stay set; the
		// check after the inner loop then clears everything gathered so far, including messages
		// from earlier masters.
		boolean isHaulage = false;
		boolean isDDCT = false;
		boolean isICRMatchedButEarlyToTOL = false;
		
		for (int i = 0;i<tOLMasters.size();i++){
			
			TOLMaster tolMaster = tOLMasters.get(i);
			for(CarhireEventForTolMaster event :trip){
					boolean isFsacOK = false;
					boolean isPatronIdOk = false;
					boolean isAddTypeOk = false;
					boolean isStccOk = false;
					boolean isBegStatusOk =false;
					boolean isBegEventOk =false;
					boolean isCarTypeCdOk =false;
					boolean isInterchangeRdOk =false;
					
					Date inBoundTOLEndTime = null;
					Date outBoundTOLStartTime = null;
					// The inbound and outbound TOL times come from an earlier master's ICR or ICH
					// processing, which writes them onto every event of the trip, so a later
					// message's window is bounded by the one already built.
					if (event.getInboundTolTime() !=null) {inBoundTOLEndTime   = event.getInboundTolTime() ;}
					if (event.getOutboundTolTime() !=null) {outBoundTOLStartTime   = event.getOutboundTolTime() ;}
					
					// A Y in either haulage or DDC on any event reached before the first match
					// stops the inner loop; the check after the loop then returns an empty list
					// for the trip.
					if(((event.getHaulage() !=null) && (event.getHaulage().equals("Y")))   || 
					   (   (event.getDdc() !=null)  && (event.getDdc().equals("Y"))      ))
					{
						isHaulage = true;
						isDDCT= true;
						break;
					}
					
					// Only ICR and ICH events can match a master; RLO, RMT and other codes are
					// passed over, and getEventTypeCd must not be null.
					if (!(event.getEventTypeCd().equals("ICR") || event.getEventTypeCd().equals("ICH"))) {
						continue;
					}
					
					  // Each criterion that is null on the master matches any event; a non-null
					  // criterion must match as each check below describes.
					  if (tolMaster.getCriteriaBegEvent() ==null || tolMaster.getCriteriaBegEvent().equals(event.getEventTypeCd())){
						 isBegEventOk= true;
					  }
					  if (tolMaster.getCriteriaBegStatus() ==null || tolMaster.getCriteriaBegStatus().equals(event.getLoadEmptyStatus())){
						 isBegStatusOk = true;
					  }
					  
					  // FSAC values are compared as numbers padded to five digits, so a master
					  // value of 123 matches an event value of 00123. Both values must parse as an
					  // int or a NumberFormatException propagates, and an event without an FSAC
					  // never matches a non-null master FSAC.
					  if (tolMaster.getCriteriaFsac() ==null || ((String.format("%05d", Integer.parseInt(tolMaster.getCriteriaFsac()))).equals(((event.getFsac() !=null)  ?String.format("%05d", Integer.parseInt(event.getFsac())):null)))){
						 isFsacOK = true;
					  }
					  
					  if (tolMaster.getCriteriaPatronId()  ==null || tolMaster.getCriteriaPatronId().equals(event.getPatronId())){
						 isPatronIdOk = true;
					  }
					  // The address type check needs getPatronAddrType to be non-null and then
					  // looks the master value up in the getPatronAddrTypes collection.
					  if (tolMaster.getCriteriaPatronAddrType()  ==null || event.getPatronAddrType()!=null &&  event.getPatronAddrTypes().contains(tolMaster.getCriteriaPatronAddrType())){
							 isAddTypeOk = true;
						  }
					  // STCC and car type codes match by prefix: a master STCC of 28 accepts an
					  // event STCC of 2812345.
					  if (tolMaster.getCriteriaStcc() ==null ||  ( event.getStcc()!=null &&  event.getStcc().startsWith(tolMaster.getCriteriaStcc()))){
						 isStccOk = true;
					  }
					  
					  if (tolMaster.getCriteriaCarTypeCd() ==null ||  ( event.getCriteriaCarTypeCd()!=null &&  event.getCriteriaCarTypeCd().startsWith(tolMaster.getCriteriaCarTypeCd()))){
							 isCarTypeCdOk = true;
						  }
					  if (tolMaster.getCriteriaInterchangeRoad() ==null || tolMaster.getCriteriaInterchangeRoad().equals(event.getInterchangeRoad())){
							 isInterchangeRdOk = true;
						  }
					
					// Any failed criterion moves on to the next event of the trip for this same
					// master.
					if (( !isFsacOK ||  !isPatronIdOk ||  !isAddTypeOk ||  !isStccOk || !isBegStatusOk || !isBegEventOk || !isCarTypeCdOk || !isInterchangeRdOk)){
						logger.info(" This Event did matched to a TOL Master Record -Criteria not Matched ");
						continue;
					}
					
					 logger.info(" This Event matched to a TOL Master Record -Criteria Matched ");
					Calendar cal = Calendar.getInstance();
					 cal.setTime(new Date());
					 cal.add(Calendar.HOUR_OF_DAY, -432);
					 if (event.getEventTypeCd().equals("ICR") && (event.getEventDatetime().after(cal.getTime()))  ){
						logger.info("Criteria Matched ,But ICR Should be grate than  " + cal.getTime());
						isICRMatchedButEarlyToTOL = true;
						if (tolMaster.getAccountType() !=null) {
							createValidateRecord(new CarhireEvent(event.getOrgRoadmark(),event.getEquipInitial(),event.getEquipNum(),event.getEventTypeCd(),event.getEventDatetime()) , "Create_TOL",(tolMaster.getAccountType().equals("81")?"I":"T"));
						}
					
					}else if (event.getTolExtracted() !=null &&  event.getTolExtracted().equals("Y") ){
							// An event already flagged by an earlier master's window scan lands
							// here and produces no message, yet still ends the search for this
							// master because of the break below.
							logger.info(" Criteria Matched ,But  event already extracted  "  + event.getEventTypeCd() + "  " + event.getEventDatetime() );
					}
					else if (tolMaster.getAccountType() != null){
							// A master without an account type produces no message, and the break
							// below still ends its search at this event.
							TolIssued tolIssued = new TolIssued();
							tolIssued.setOrgRoadmark(event.getOrgRoadmark());
							tolIssued.setEquipInitial(event.getEquipInitial());
							tolIssued.setEquipNum(event.getEquipNum());
							tolIssued.setOwnedRailcar("N");
							tolIssued.setSwitchRoad(event.getOrgRoadmark());
							tolIssued.setLocationSplc(event.getSplc());
							tolIssued.setResponsibleRoad(tolMaster.getAgainstMark());
							// getHoursLimit must be non-null, since its intValue is taken here and
							// again for the relief window.
							tolIssued.setMaxHours(tolMaster.getHoursLimit().intValue());
							tolIssued.setReportType(tolMaster.getAccountType());
							
							tolIssued.setTolMasterID(tolMaster.getId());
						// For an ICR the message is inbound: start relief A is the ICR, and end
						// relief B is found by scanning forward through the trip up to hoursLimit
						// hours after the ICR, capped at any outbound TOL start already set on the
						// event.
						if (event.getEventTypeCd().equals("ICR")){
							
	                    	if (tolMaster.getAccountType() !=null) {
	                    		createValidateRecord(new CarhireEvent(event.getOrgRoadmark(),event.getEquipInitial(),event.getEquipNum(),event.getEventTypeCd(),event.getEventDatetime())  , "Create_TOL",(tolMaster.getAccountType().equals("81")?"I":"T"));
	                    	}
							
							tolIssued.setInboundOutbound("I");
							tolIssued.setaStatus(event.getLoadEmptyStatus());	
							tolIssued.setStartTimeReliefA(event.getEventDatetime());
							tolIssued.setStartAEventId(event.getCarhireEventId());
							
							 // Example: an ICR at hour 0 with a limit of 48 gives a cut-off at
							 // hour 48; if an earlier master set an outbound TOL start at hour 30,
							 // the cut-off becomes hour 30.
							 cal = Calendar.getInstance();
	    					 cal.setTime(event.getEventDatetime());
	    					 cal.add(Calendar.HOUR_OF_DAY, tolMaster.getHoursLimit().intValue());
	    					 if (outBoundTOLStartTime !=null && cal.getTime().after(outBoundTOLStartTime)){
	    						 cal.setTime(outBoundTOLStartTime);
	    					 }
							 boolean foundReleifA = false;
							 boolean withinTrip = false;
	    					 CarhireEventForTolMaster statusChangedEvent = null;
	    					 CarhireEventForTolMaster tolEndEvent  = null;
	    					 CarhireEventForTolMaster lastEvent = null;
	    					 // The forward scan notes the first event before the cut-off whose
	    					 // load status differs from the ICR's, the event just before the first
	    					 // one after the cut-off, and the last event, and flags every event at
	    					 // or before the cut-off as extracted. With a loaded ICR at hour 0, an
	    					 // empty event at hour 10 and an ICH at hour 60 against a cut-off at
	    					 // 48, relief A ends at hour 10 and relief B at hour 48 with the hour
	    					 // 10 event's id.
	    					 for(int k=0; k<trip.size();k++){
	    						 if(!trip.get(k).getLoadEmptyStatus().equals(tolIssued.getaStatus()) && trip.get(k).getEventDatetime().before(cal.getTime()) && !foundReleifA){
	    							 foundReleifA = true;
	    							 statusChangedEvent = trip.get(k);
	    						 }
	    						 if (trip.get(k).getEventDatetime().after(cal.getTime()) && !withinTrip){
	    							withinTrip = true;
	    							if (k == 0){
	    								tolEndEvent = trip.get(k);
	    							}else{
	    								tolEndEvent = trip.get(k-1);
	    							}
	    						 }
	    						 
	    						 if ( trip.get(k).getEventDatetime().before(cal.getTime()) || trip.get(k).getEventDatetime().getTime()  ==  cal.getTime().getTime()){
	    								trip.get(k).setTolExtracted("Y");
	    							 }
	    						 lastEvent = trip.get(k);
	    						 
	    					 }
							 
		    					 // When no event passes the cut-off, relief B ends at the last
		    					 // event if it is an ICH and at the cut-off otherwise, using the
		    					 // last event's id in both cases.
		    					 if (withinTrip){
		    						tolIssued.setEndBEventId(tolEndEvent.getCarhireEventId());
				    				tolIssued.setEndTimeReliefB(cal.getTime());
		    					 }else if (lastEvent.getEventTypeCd().equals("ICH")){
		    						tolIssued.setEndBEventId(lastEvent.getCarhireEventId());
		    						tolIssued.setEndTimeReliefB(lastEvent.getEventDatetime());
		    					 }else{
		    						tolIssued.setEndBEventId(lastEvent.getCarhireEventId());
		    						tolIssued.setEndTimeReliefB(cal.getTime()); 
		    					 }
	    					 
	    					 if(foundReleifA){
	    						tolIssued.setbStatus(statusChangedEvent.getLoadEmptyStatus());	
	    						tolIssued.setEndTimeReliefA(statusChangedEvent.getEventDatetime());
	    						tolIssued.setEndAEventId(statusChangedEvent.getCarhireEventId());
	    					 }else{
	    						 // Without a status change, relief A ends one hour before relief B
	    						 // and takes relief B's event id.
	    						 cal =  Calendar.getInstance();
	    						 cal.setTime(tolIssued.getEndTimeReliefB());
								 cal.add(Calendar.HOUR_OF_DAY, -1);
	    						tolIssued.setbStatus(event.getLoadEmptyStatus());	
	    						tolIssued.setEndTimeReliefA(cal.getTime());
	    						tolIssued.setEndAEventId(tolIssued.getEndBEventId());
	    					 }
	    					// Whichever branch above ran, B status leaves this block as E.
	    					tolIssued.setbStatus("E");
	    					// Every event of the trip carries the new end relief B as its inbound
	    					// TOL time, so an ICH handled for a later master cannot start before
	    					// it.
	    					for(int k=0; k<trip.size();k++){
	    						trip.get(k).setInboundTolTime(tolIssued.getEndTimeReliefB());
	    					 }
						}else if (event.getEventTypeCd().equals("ICH")){
		                    	if (tolMaster.getAccountType() !=null) {
		                    		
		                    		createValidateRecord(new CarhireEvent(event.getOrgRoadmark(),event.getEquipInitial(),event.getEquipNum(),event.getEventTypeCd(),event.getEventDatetime())  , "Create_TOL",(tolMaster.getAccountType().equals("81")?"I":"T"));
		                    	}
							 
							tolIssued.setInboundOutbound("O");
							tolIssued.setbStatus(event.getLoadEmptyStatus());	
							tolIssued.setEndTimeReliefB(event.getEventDatetime());
							tolIssued.setEndBEventId(event.getCarhireEventId());
							// Example: an ICH at hour 100 with a limit of 48 gives a cut-off at
							// hour 52; an inbound TOL end already set at hour 60 moves it to hour
							// 60.
							cal = Calendar.getInstance();
	    					 cal.setTime(event.getEventDatetime());
	    					 cal.add(Calendar.HOUR_OF_DAY, tolMaster.getHoursLimit().intValue() *-1);
	    					 if (inBoundTOLEndTime !=null && cal.getTime().before(inBoundTOLEndTime)){
	    						 cal.setTime(inBoundTOLEndTime);
	    					 }
	    					 boolean foundReleifA = false;
							 boolean withinTrip = false;
	    					 CarhireEventForTolMaster statusChangedEvent = null;
	    					 CarhireEventForTolMaster tolEndEvent  = null;
	    					 CarhireEventForTolMaster lastEvent = null;
	    					 // The backward scan flags events at or after the cut-off as
	    					 // extracted, finds the first event from the end with a load status
	    					 // different from the ICH's after the cut-off, and the event just
	    					 // after the first one before the cut-off; lastEvent ends as the
	    					 // trip's first event because the scan runs backward.
	    					 for(int k=trip.size()-1; k>-1;k--){
	    						 if(!trip.get(k).getLoadEmptyStatus().equals(event.getLoadEmptyStatus()) && trip.get(k).getEventDatetime().after(cal.getTime()) && !foundReleifA){
	    							 foundReleifA = true;
	    							 statusChangedEvent = trip.get(k);
	    						 }
	    						 if (trip.get(k).getEventDatetime().before(cal.getTime()) && !withinTrip){
	    							withinTrip = true;
	    							if (k == trip.size()-1){
	    								tolEndEvent = trip.get(trip.size()-1);
	    							}else{
	    								tolEndEvent = trip.get(k+1);
	    							}
	    						 }
	    						 
	    						 if ( trip.get(k).getEventDatetime().after(cal.getTime()) ||  trip.get(k).getEventDatetime().getTime()  ==  cal.getTime().getTime()){
	    								trip.get(k).setTolExtracted("Y");
	    						 }
	    						 lastEvent = trip.get(k);
	    						 
	    					 }
	    					
		    					 // When no event lies before the cut-off, start relief A is the
		    					 // trip's first event if it is an ICR and the cut-off otherwise,
		    					 // with that first event's id.
		    					 if (withinTrip){
		    						tolIssued.setStartAEventId(tolEndEvent.getCarhireEventId());
			    					tolIssued.setStartTimeReliefA(cal.getTime());
		    					 }else if (lastEvent.getEventTypeCd().equals("ICR")){
		    						tolIssued.setStartAEventId(lastEvent.getCarhireEventId());
		    						tolIssued.setStartTimeReliefA(lastEvent.getEventDatetime());
		    					 }else{
		    						 tolIssued.setStartAEventId(lastEvent.getCarhireEventId());
				    					 tolIssued.setStartTimeReliefA(cal.getTime());
		    					 }
	    					 
	    					 if(foundReleifA ){
	    					        tolIssued.setaStatus(statusChangedEvent.getLoadEmptyStatus());	
	    					        tolIssued.setEndTimeReliefA(statusChangedEvent.getEventDatetime());
	    					        tolIssued.setEndAEventId(statusChangedEvent.getCarhireEventId());
	    					 }else{
	    						 
	    						 // Without a status change, relief A ends one hour after start
	    						 // relief A and reuses its event id.
	    						 cal =  Calendar.getInstance();
	    						 cal.setTime(tolIssued.getStartTimeReliefA());
								 cal.add(Calendar.HOUR_OF_DAY, 1);
	    						 	tolIssued.setaStatus(event.getLoadEmptyStatus());	
									tolIssued.setEndTimeReliefA(cal.getTime());	
		    						tolIssued.setEndAEventId(tolIssued.getStartAEventId());
	    					 }
	    					// A status is set to E last, whatever the branches above chose.
	    					tolIssued.setaStatus("E");
	    					// Every event gets the new start relief A as its outbound TOL time, so
	    					// a later ICR message is capped at it.
	    					for(int k=0; k<trip.size();k++){
	    						trip.get(k).setOutboundTolTime(tolIssued.getStartTimeReliefA());
	    					}
					}
					
					// Report type 81 keeps a single end: end relief B moves into end relief A and
					// the B fields are cleared. A message whose relief B ended at hour 48 ends
					// relief A at hour 48 with no B time or status.
					if (tolIssued.getReportType().equals("81")){
						tolIssued.setEndAEventId(tolIssued.getEndBEventId());
						tolIssued.setEndTimeReliefA(tolIssued.getEndTimeReliefB());
						tolIssued.setEndTimeReliefB(null);
						tolIssued.setEndBEventId(null);
						tolIssued.setbStatus(null);
					}	
					
					tolIssueds.add(tolIssued);
					}
				// only the first matching event is used for each TOL Master
				break;
			}//Inner for loop
			// Any flag set by this or an earlier master discards every message built so far for
			// the trip and returns an empty list, so saveTOLMessages and updateEvents do nothing
			// for it.
			if (isHaulage || isDDCT || isICRMatchedButEarlyToTOL    ) {
				tolIssueds.clear();
				
				return   tolIssueds;
			}
		}// tOl Master  for loop
		
		return tolIssueds;
	}

	/**
	 * Creates TOL records for every road that has TOL creation enabled, over a window from 25 days
	 * back to the current hour, both ends truncated to the top of the hour. Each road's events are
	 * clipped to its TOL dates, split into cycles and passed to getTolIssued, and each returned
	 * record is saved with flag P, with its TolValidator set to TOL_Created when one is found.
	 */
	@Override
	public void executeCreateTOL() {
		try {
        logger.info(" Create TOL Start ....");
		// These two dates are shared across roads; every road that is not skipped assigns both
		// again, since the branches below cover every ordering of the TOL dates against the
		// window.
		Date fromDateForGettingEvents = null;
		Date toDateForGettingEvents   = null;
		
		Calendar toDate = Calendar.getInstance();
        toDate.set(Calendar.MINUTE, 0);
        toDate.set(Calendar.SECOND, 0);
        toDate.set(Calendar.MILLISECOND, 0);
        
        Calendar fromDate = Calendar.getInstance();
        fromDate.add(Calendar.DATE,-25);
        fromDate.set(Calendar.MINUTE, 0);
        fromDate.set(Calendar.SECOND, 0);
        fromDate.set(Calendar.MILLISECOND, 0);
        List<ControlParameters> roadList         =  controlDao.getAllControlRoadsCreateTOL();
        // A null road list ends the run without processing anything.
        if (roadList != null ){
         logger.debug("roadList size="+ roadList.size());
         for (int i = 0; i < roadList.size(); i++) {
        	 logger.debug("road Name="+roadList.get(i).getId().getOrgRoadmark());
   		}
         
		 for (ControlParameters road : roadList) {
		  
		   Date tolStartDateControlPara      = road.getTolStartDate();
		   Date tolEndDateControlPara        = road.getTolEndDate();
		   
		   logger.debug("tolStartDateControlPara="+tolStartDateControlPara);
		   logger.debug("tolEndDateControlPara="+tolEndDateControlPara);
		   
		   logger.debug("toDate="+toDate.getTime());
		   logger.debug("fromDate="+ fromDate.getTime());
		   
		 if ( tolStartDateControlPara.before(fromDate.getTime()) ||  tolStartDateControlPara.equals(fromDate.getTime())){
			 fromDateForGettingEvents = fromDate.getTime();
		   }else if  (tolStartDateControlPara.after(fromDate.getTime()) && (tolStartDateControlPara.before(toDate.getTime())  || tolStartDateControlPara.equals(toDate.getTime()))){
			  fromDateForGettingEvents = tolStartDateControlPara;
		   }else if  (tolStartDateControlPara.after(toDate.getTime())){
			  logger.debug("TOL Start Date after 12 days");
			  continue;
		   } 
		    
		   if  (tolEndDateControlPara.before(fromDate.getTime()) ){
			  logger.debug("TOL End Date before 21 days");
			  continue;
			}else if (tolEndDateControlPara.after(toDate.getTime())){
				  toDateForGettingEvents = toDate.getTime();
			 }else if ( tolEndDateControlPara.equals(toDate.getTime()) ||  tolEndDateControlPara.before(toDate.getTime()) || tolEndDateControlPara.equals(fromDate.getTime()) ){
				   toDateForGettingEvents = tolEndDateControlPara;
			 }
		  
		   logger.debug("from Date="+fromDateForGettingEvents);
	       logger.debug("to Date="+ toDateForGettingEvents);
	       
	        logger.debug("findiing carhireEvents for the road "+road.getId().getOrgRoadmark());
	        // The event query takes only the road mark and dates, so all cars of the road in that
	        // window come back in one list and are separated by getCarhireEventCycle.
	        List<CarhireEvent> carhireEventList = carhireEventDao.findCarhireEventForTOL(fromDateForGettingEvents,toDateForGettingEvents,road.getId().getOrgRoadmark());
	       
	        logger.debug("got carhireEventList size="+ carhireEventList.size());
	        if (carhireEventList != null){
	        	
	             List<List<CarhireEvent>> carhireEventCycles = getCarhireEventCycle(carhireEventList);
		        
		         Iterator<List<CarhireEvent>> carhireEventCyclesIterator = carhireEventCycles.iterator();
		         
		         logger.debug("carhireEventCycles size(sets)="+ carhireEventCycles.size());
		         
		         int z =0;
		        
		         while (carhireEventCyclesIterator.hasNext()) {
		        	 z++;
		        	 List<CarhireEvent> carhireEventCycle = carhireEventCyclesIterator.next();
		        	 logger.debug(" carhireEventCycle size of set "+z+" ="+ carhireEventCycle.size());
		        	 
		        	for (CarhireEvent carhireEvent :carhireEventCycle) 
		        	{
		        		logger.info("   >>  " +carhireEvent.getCarhireEventId());
		        		logger.debug("   >> "+carhireEvent.getEquipInitial() !=null? carhireEvent.getEquipInitial():" Null EquipInitial");
		      			logger.debug("   >> "+carhireEvent.getEquipNum() !=null? carhireEvent.getEquipNum(): " Null EquipNum()");
		      			logger.debug("   >> "+carhireEvent.getEventDatetime()  !=null? carhireEvent.getEventDatetime(): " Null EventDatetime ");
		      			logger.debug("   >> "+carhireEvent.getEventTypeCd() !=null? carhireEvent.getEventTypeCd() : " Null EventTypeCd ");
		      			logger.debug("   >> "+carhireEvent.getLoadEmptyStatus() !=null? carhireEvent.getLoadEmptyStatus() : " NUll LoadEmptyStatus ");
		
		      			logger.debug("   >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		        	}
		        	
		        	logger.debug("   >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		        	
		        	// 25 here is the processing window in days, the same span the query window
		        	// reaches back.
		        	TolIssued[] tolIssueds = getTolIssued(carhireEventCycle,road,25);
		        	
		        	if(tolIssueds != null ){
		        	    for(TolIssued tolIssued : tolIssueds)
		        	    {
		        	    	tolIssued.setActiveFlag("P");
		        	    	tolIssued.setModifiedBy("CREATED_TOL");
		        	    	tolIssued.setModifiedDatetime(new Date());
		        	    	tolIssued.setDateTolCreated(new Date());
		        	    	tolDao.save(tolIssued);
		        	    	
		        	    	TolValidator tolValidator =  tolDao.findTOLValidatorByTolIssued(tolIssued);
		        			// getTolIssued has already written TOL_Created validators through
		        			// createValidateRecord for the moves behind each record, so only a
		        			// validator found for the record is touched here.
		        			if (tolValidator !=null ) {
		        				tolValidator.setStatus("TOL_Created");
		        				tolDao.update(tolValidator);
		        			}
		        	    	logger.debug("TOL Rec to inserted");
		        	    }
		        	}
		       }//while
		    }
		}//for road one by one
       }
       logger.info(" Create TOL End ...");
		} catch (Exception exp) {
			Util.sendMail("CreateTOL  Process ERROR",exp.toString());
			logger.error(exp.getMessage());
			throw new RuntimeException("Error in process, nothing saved to database,Please contact Control Team",exp);
		}
	}

	/**
	 * Decides what one car cycle yields: null, one intermediate switch record of type 81, or up to
	 * two terminal switch records, inbound and outbound, of type 80 or 85. It drops cars whose
	 * Umler car type starts with M, private cars and barred payment codes, classifies the ICR and
	 * ICH through TOL parameter rows, RWC codes or both as creatTolUsingRWC says, then sets relief
	 * times from the moves and tolLength. It also flags moves extracted and writes TolValidator
	 * rows, so it has effects even when returning null.
	 */
	private TolIssued[] getTolIssued(List<CarhireEvent> carhireEventCycle,ControlParameters road, int TOL_PROCESSING_WINDOW){
		Calendar icrDate = null;
		Calendar ichDate = null;
		
		boolean hasICRMove     = false;
		boolean hasICHMove     = false;
		boolean inboundLoaded  = false;
		boolean outboundLoaded = false;
		boolean reloaded       = false;
		
		//for TO determine the terminal switch or intermediate switch
		boolean icrTerminalSwitch = false;
		boolean icrIntermediateSwitch = false;
		boolean icrLoadedTerminalSwitch = false;
		boolean hasICRLoadedTerminalSwitchTolRecord = false;

		boolean ichTerminalSwitch = false;
		boolean ichIntermediateSwitch = false;
		boolean ichLoadedTerminalSwitch = false;
		boolean hasICHLoadedTerminalSwitchTolRecord = false;
		
		boolean reloadedTerminalSwitch =false;
		
		boolean sameStatus = false;
		
		// icrQ and ichQ say a move may produce a record in this run; tolTobeIcrQ and tolTobeIchQ
		// say a move is still due, which leads to a Create_TOL validator when no record comes out.
		boolean icrQ     = false;
		boolean ichQ =false  ;
		
		boolean tolTobeIcrQ = false;
		boolean tolTobeIchQ = false;
		
		Integer tolLength = 0;
		
		TolIssued tolIssued1 = null;
		TolIssued tolIssued2 = null;
		Calendar tolProcessingWindowDaysAfterICR = null;
		Calendar tolProcessingWindowDaysAfterICH = null;
		Calendar lcsLookupWaitingPeriodAfterICR = null;
		Calendar lcsLookupWaitingPeriodAfterICH = null;
		
		// These two say which TOL parameter type was found; at most one of them is set, since the
		// terminal lookup runs only when no intermediate row was found.
		boolean hasIntermediateSwitchTolRecord = false;
		boolean hasTerminalSwitchTolRecord = false;
		
		TOLParameter tolParam = null;
		TOLParameter tolParam85 = null;
		
		// currentDate is taken once, so every window check in this call compares against the same
		// instant.
		Calendar currentDate = Calendar.getInstance();
		boolean isCarTypeStartingM = false;
		
		// equipment whose car type starts with M is skipped
	if (carhireEventCycle.size() >0){
		// Leading zeros are stripped from the number before the lookup, keeping one zero for an
		// all-zero number: 000123 becomes 123 and 0000 becomes 0. Only the first event's car is
		// checked, since getCarhireEventCycle keeps each cycle to one car.
		List<Umler> umlerList = controlDao.findUmlerByRoadMarkAndEquipmentCarTypeStartingWith(carhireEventCycle.get(0).getOrgRoadmark(),
				                                                 carhireEventCycle.get(0).getEquipInitial(),
				                                                 (carhireEventCycle.get(0).getEquipNum().replaceFirst("^0+(?!$)","")),"M");  //Remove any leading zeros
		
			  if ( (umlerList !=null) && (umlerList.size() > 0) ) {
				  logger.info(" This equipment car type is starting with M " + " roadmark " + carhireEventCycle.get(0).getOrgRoadmark()
															+ " equipInitial "+ carhireEventCycle.get(0).getEquipInitial()+ " equipNumnber "+ carhireEventCycle.get(0).getEquipNum());
			  	isCarTypeStartingM = true;
			  }
	}
		if (isCarTypeStartingM)
				return null;
	
		//start of ICR
		CarhireEvent icrMove     = findMove(carhireEventCycle,"ICR");
		
		// A cycle from getCarhireEventCycle holds at most one ICR, at its start, and at most one
		// ICH, at its end, so findMove returns those.
		if(icrMove == null){
			logger.info("ICR move not found.... ");
		}
		else{
			if (isPrivateCar(icrMove.getOrgRoadmark(),icrMove.getEquipInitial(),icrMove.getEquipNum())) {
				hasICRMove = false;
				logger.info("ICR found , Car is privately owned. Ending processing... ");
				return null;
				
			}
			// A payment code equal to any single letter of ABCDEFGHIJS ends processing with null,
			// as does a private car; both checks come before anything is written.
			if(Util.isNotNull(icrMove.getCarHirePaymentCode()) && "ABCDEFGHIJS".indexOf(icrMove.getCarHirePaymentCode().charValue())>-1) {
				hasICRMove = false;
				logger.info("ICR found , CarHirePaymentCode is S. Ending processing...  ");
				return null;
			
			}
			
			hasICRMove     = true;
			hasICRMove     = true;
		}
		// end of ICR
		
		//start of ICH
		CarhireEvent ichMove     = findMove(carhireEventCycle,"ICH");
		
		if(ichMove == null){
			logger.info("ICH move not found.... ");
		}
		else{
			if (isPrivateCar(ichMove.getOrgRoadmark(),ichMove.getEquipInitial(),ichMove.getEquipNum())) {
				hasICHMove = false;
				logger.info("ICH found , Car is privately owned");
				return null;
			}
			// The ICH checks mirror the ICR ones and also return null, so a cycle is dropped if
			// either move fails.
			if(Util.isNotNull(ichMove.getCarHirePaymentCode()) && "ABCDEFGHIJS".indexOf(ichMove.getCarHirePaymentCode().charValue())>-1) {
				hasICRMove = false;
				logger.info("ICH found , CarHirePaymentCode is S. Ending processing...  ");
				return null;
			
			}
			
			hasICHMove     = true;
			hasICHMove     = true;
		}
		//end of ICH
		
		if( (hasICRMove && hasICHMove) && 
			((icrMove.getTolExtracted() !=null && (icrMove.getTolExtracted().equalsIgnoreCase("Y")|| icrMove.getTolExtracted().equalsIgnoreCase("O"))) && 
					(ichMove.getTolExtracted() !=null && ichMove.getTolExtracted().equalsIgnoreCase("Y")))) {
			// A cycle whose ICR is extracted Y or O and whose ICH is extracted Y has nothing left
			// to produce.
			logger.info("ICR and ICH both extracted....");
			return null;
		}

		// Loaded means the first character of the load status is L, so L and LD both count as
		// loaded.
		if (hasICRMove && icrMove.getLoadEmptyStatus() != null && icrMove.getLoadEmptyStatus().length() != 0){
			inboundLoaded  = "L".equals(icrMove.getLoadEmptyStatus().substring(0,1));
		}
		if (hasICHMove && ichMove.getLoadEmptyStatus() != null && ichMove.getLoadEmptyStatus().length() != 0){
			outboundLoaded = "L".equals(ichMove.getLoadEmptyStatus().substring(0,1));
		}
		
		    // sameStatus is true only when every event in the cycle has the same trimmed load
		    // status, ignoring case.
		    sameStatus = sameStatusCycle( carhireEventCycle);
		    
    		// creatTolUsingRWC selects the method: N uses only TOL parameter rows, Y only RWC
    		// codes and B both; it is compared without a null check, so it must be set.
    		if((road.getCreatTolUsingRWC().equals("N")  || road.getCreatTolUsingRWC().equals("B"))  && (hasICHMove || hasICRMove )){
    			// Non RWC method, check the TOL parameter table
    			List tolParameter = null;
    			// intermediate switch first
    			if (hasICHMove && hasICRMove && sameStatus ){
	    			// The intermediate parameter lookup, type I, is tried only when both moves
	    			// exist and the whole cycle keeps one status; the first row is used and more
	    			// than one row only triggers a warning mail.
	    			tolParameter = carhireEventDao.getTolParameter(icrMove, ichMove, road, "I");
	    			if (tolParameter!=null && tolParameter.size() > 0){
	    				hasIntermediateSwitchTolRecord = true;
	    				if (tolParameter.size() > 1){
	    	                if (hasICRMove && hasICHMove){   //Both Inbound And Outbound available.
	    	                    mailService.sendMailMessage("More than one selection in TOL Param" , "icrMove.getEquipMovementId()  "+icrMove.getEquipMovementId()
	                         		+" ichMove.getEquipMovementId()     "+ichMove.getEquipMovementId() + " road " + road.getId().getOrgRoadmark() 
            					   		    + "    Type I");
	    				 	}else if (hasICRMove &&  !hasICHMove ) {  //only  Inbound  available.
	                		 mailService.sendMailMessage("More than one selection in TOL Param" , "icrMove.getEquipMovementId()  "+icrMove.getEquipMovementId()+ " road  " + road.getId().getOrgRoadmark()+"   Type I ");
	                 	}else if (!hasICRMove &&  hasICHMove ) {  //only  Outbound  available.
	    	               	 mailService.sendMailMessage("More than one selection in TOL Param " , " ichMove.getEquipMovementId()  "+ichMove.getEquipMovementId() + " road    " + road.getId().getOrgRoadmark()+"   Type I " );
	    	             }
	    				}
	    				tolParam = (TOLParameter)tolParameter.get(0);
	    				logger.info("Non RWC method -There is an Intermediate tolparameter for this icrMove and ichMove ...");
	    			}
    			}//Intermodal tolParameter
    			// The terminal lookup, type T, runs only when no intermediate row was found.
    			// Without an ICH the ICR stands in for both moves; without an ICR a null ICR is
    			// passed.
    			if (tolParam == null){
	    			logger.info("Non RWC method -Terminal switch Non RWC methods Checking");
		 			// terminal switch
		 			if (hasICHMove) {
		 				tolParameter = carhireEventDao.getTolParameter(icrMove, ichMove, road, "T");
		 			}else         { 
		 				tolParameter =  carhireEventDao.getTolParameter(icrMove, icrMove, road, "T");
		 			}
		 			
	    	    	if (tolParameter!=null && tolParameter.size() > 0){
	    	    		hasTerminalSwitchTolRecord = true;
	    	    		tolParam = (TOLParameter)tolParameter.get(0);
	    	    		if (tolParameter.size() > 1){
	    	                
	    	    			if (hasICRMove && hasICHMove){   //Both Inbound And Outbound available.
	    	                    mailService.sendMailMessage("More than one selection in TOL Param" , "icrMove.getEquipMovementId()  " +
	                         		icrMove.getEquipMovementId()+" ichMove.getEquipMovementId()     "+ichMove.getEquipMovementId() + " road " + 
	                         				road.getId().getOrgRoadmark() + "    Type T");
	    	    			}else if (hasICRMove &&  !hasICHMove ) {  //only  Inbound  available.
	                		 mailService.sendMailMessage("More than one selection in TOL Param" ,
	                				 "icrMove.getEquipMovementId()  "+icrMove.getEquipMovementId()+ " road  " + road.getId().getOrgRoadmark()+"   Type T ");
	                 		}else if (!hasICRMove &&  hasICHMove ) {  //only  Outbound  available.
	                 			mailService.sendMailMessage("More than one selection in TOL Param " ,
	                 					" ichMove.getEquipMovementId()  "+ichMove.getEquipMovementId() + " road    " + road.getId().getOrgRoadmark()+"   Type T " );
	                 		}
	    	    		}
	    	    		logger.info("Non RWC method - There is an Terminal tolparameter record for this icrMove and ichMove ...");
	    	    	}
    			}else{
    				logger.info("Non RWC method - already intermedia switch");
    			}
	      
	      // A terminal parameter row counts as a loaded terminal switch only for the direction
	      // whose move is loaded.
	      if (inboundLoaded && hasTerminalSwitchTolRecord ){
	    	  hasICRLoadedTerminalSwitchTolRecord =true;
	      }
	      
	      if (outboundLoaded && hasTerminalSwitchTolRecord){
	    	  hasICHLoadedTerminalSwitchTolRecord = true;
	      }
	    }

		// For Y and B roads, the RWC row found by road mark and trimmed RWC code marks a move as
		// terminal (T) or intermediate (I); an absent row or blank indicator leaves both false.
		if (road.getCreatTolUsingRWC().equals("Y")  || road.getCreatTolUsingRWC().equals("B")){

	      if (hasICRMove){
	    	  if (icrMove.getRwcCode() != null && icrMove.getRwcCode().trim().length() != 0){
	    		  Rwc icrRwc = controlDao.findtRwcById(new RwcId(icrMove.getOrgRoadmark(),icrMove.getRwcCode().trim()));
	    	      if (icrRwc != null && icrRwc.getTerminalSwitchInd() != null && icrRwc.getTerminalSwitchInd().trim().length() != 0){
	    	    	  icrTerminalSwitch = "T".equals(icrRwc.getTerminalSwitchInd().trim());
	    	    	  icrIntermediateSwitch = "I".equals(icrRwc.getTerminalSwitchInd().trim());
	    	      }
	    	  }
	      	if (icrTerminalSwitch && inboundLoaded){
	      	    	icrLoadedTerminalSwitch = true;
	      	}
	      	
	      }
	      if (hasICHMove ){
		      if (ichMove.getRwcCode() != null && ichMove.getRwcCode().trim().length() != 0){
		    	  Rwc ichRwc = controlDao.findtRwcById(new RwcId(ichMove.getOrgRoadmark(),ichMove.getRwcCode().trim()));
		    	  if (ichRwc != null && ichRwc.getTerminalSwitchInd() != null && ichRwc.getTerminalSwitchInd().trim().length() != 0){
		    		  ichTerminalSwitch = "T".equals(ichRwc.getTerminalSwitchInd().trim());
		    		  ichIntermediateSwitch = "I".equals(ichRwc.getTerminalSwitchInd().trim());
		    	  }
		      }
		      if (ichTerminalSwitch && outboundLoaded){
		    	  ichLoadedTerminalSwitch = true;
		      }
	      }
		}
	      
	      reloaded = (inboundLoaded&&outboundLoaded);
	      
	      if (reloaded && icrLoadedTerminalSwitch && ichLoadedTerminalSwitch){
	    	  reloadedTerminalSwitch =true;
	      }
	      
	      if ( !icrTerminalSwitch && !ichTerminalSwitch && (!hasTerminalSwitchTolRecord)){
	    	  if (sameStatus && hasICRMove && hasICHMove && (( icrIntermediateSwitch && ichIntermediateSwitch  ) || hasIntermediateSwitchTolRecord))   {	    		  	
	    		  
	    		   // The intermediate switch length defaults to 24 hours when no parameter row
	    		   // supplies one.
	    		   if ( tolParam != null ) {
					  tolLength = tolParam.getTolHours();
			       } else {
					  tolLength = 24;
				   }
	    		   
	    		  logger.info("creating tol for this intermediate switch ...........");
	    		  TolIssued tolIssuedIS = null;
	    		  
	    		  	if (icrMove != null && icrMove.getEventDatetime() != null){
	    		  		// Both bounds are midnights: the GregorianCalendar built from year, month
	    		  		// and day drops the time of day, and a day past the month's end rolls into
	    		  		// the next month. An ICR on day 10 at 15:30 with numDays 3 and a window of
	    		  		// 25 gives a waiting period ending day 13 at 00:00 and a window ending day
	    		  		// 35 at 00:00.
	    		  		icrDate = getCalendar(icrMove.getEventDatetime());
	    		  		tolProcessingWindowDaysAfterICR = getCalendar(icrMove.getEventDatetime());
	    		  		tolProcessingWindowDaysAfterICR    = new GregorianCalendar(tolProcessingWindowDaysAfterICR.get(Calendar.YEAR), 
	    		  				                                                   tolProcessingWindowDaysAfterICR.get(Calendar.MONTH), 
	    					  							  							   tolProcessingWindowDaysAfterICR.get(Calendar.DAY_OF_MONTH)+TOL_PROCESSING_WINDOW);
					  
	    		  		lcsLookupWaitingPeriodAfterICR = getCalendar(icrMove.getEventDatetime());
	    		  		lcsLookupWaitingPeriodAfterICR    = new GregorianCalendar(lcsLookupWaitingPeriodAfterICR.get(Calendar.YEAR), 
	    		  																 lcsLookupWaitingPeriodAfterICR.get(Calendar.MONTH), 
	    					  							  							 lcsLookupWaitingPeriodAfterICR.get(Calendar.DAY_OF_MONTH)+Integer.valueOf(numDays));

	    		  		// icrQ is true only while now lies strictly between those midnights and
	    		  		// the ICR is not yet extracted (null or N). Outside the window tolTobeIcrQ
	    		  		// stays true only for an ICR that was never flagged at all.
	    		  		if (currentDate.after(lcsLookupWaitingPeriodAfterICR) && currentDate.before(tolProcessingWindowDaysAfterICR)){
	    		  			
	    		  			if (icrMove.getTolExtracted() ==null || icrMove.getTolExtracted().equalsIgnoreCase("N")) {
	    		  				icrQ = true;
	    		  				tolTobeIcrQ = true;
	    		  			}else{
	    		  				icrQ = false;
	    		  				tolTobeIcrQ = false;
	    		  			}
	    		  			
	    		  		}else{
	    		  			icrQ= false;
	    		  	    	if (icrMove.getTolExtracted() !=null  ) {
		  				tolTobeIcrQ = false;
		  			}else{
		  				tolTobeIcrQ = true;
		  			}
	    		  		}
	    		  	}
	    		  	
	    		  	logger.info("icrQ value = "+icrQ +" for this intermediate switch");
	    		  	logger.debug("## INTERMEDIATE SWITCH  Current Date = "+getStringDate(currentDate)+" #");
	    		  	logger.debug("## INTERMEDIATE SWITCH  ICR Date     = "+getStringDate(icrDate)+" #");
	    		  	logger.debug("## INTERMEDIATE SWITCH  ICR+"+TOL_PROCESSING_WINDOW+"TOL_PROCESSING_WINDOW Date  = "+getStringDate(tolProcessingWindowDaysAfterICR)+" #");
	    		  	
		    		// The ICH gets the same two bounds and the same rules as the ICR above.
		    		if (ichMove!= null && ichMove.getEventDatetime() != null){
		    		  	ichDate = getCalendar(ichMove.getEventDatetime());
						
		    			tolProcessingWindowDaysAfterICH               = getCalendar(ichMove.getEventDatetime());
		    			tolProcessingWindowDaysAfterICH    = new GregorianCalendar(tolProcessingWindowDaysAfterICH.get(Calendar.YEAR), 
		    							  																tolProcessingWindowDaysAfterICH.get(Calendar.MONTH), 
		    																  							tolProcessingWindowDaysAfterICH.get(Calendar.DAY_OF_MONTH)+TOL_PROCESSING_WINDOW);
	    			lcsLookupWaitingPeriodAfterICH               = getCalendar(ichMove.getEventDatetime());
	    			lcsLookupWaitingPeriodAfterICH    = new GregorianCalendar(lcsLookupWaitingPeriodAfterICH.get(Calendar.YEAR), 
    		  																 lcsLookupWaitingPeriodAfterICH.get(Calendar.MONTH), 
     		  							  							 				 lcsLookupWaitingPeriodAfterICH.get(Calendar.DAY_OF_MONTH)+Integer.valueOf(numDays));
	    			
	    			 if (currentDate.after(lcsLookupWaitingPeriodAfterICH) && currentDate.before(tolProcessingWindowDaysAfterICH)){
	    				 if (ichMove.getTolExtracted() ==null || ichMove.getTolExtracted().equalsIgnoreCase("N")) {
	    					 ichQ = true;
	    					 tolTobeIchQ = true;
	    				 }else{
	    					 ichQ = false;
	    					 tolTobeIchQ = false;
	    				 }
	    			 }else{
	    				 ichQ = false;
	    				 
	    				 if (ichMove.getTolExtracted() !=null  ) {
	    					 tolTobeIchQ = false;
	    				 }else{
	    					 tolTobeIchQ = true;
	    				 }
	    			 }
	    		  	}
   		  		logger.info("ichQ value = "+ichQ +" for this intermediate switch");
	    		  	logger.debug("## INTERMEDIATE SWITCH  Current Date = "+getStringDate(currentDate)+" #");
	    		  	logger.debug("## INTERMEDIATE SWITCH  ICH Date     = "+getStringDate(ichDate)+" #");
	    		  	logger.debug("## INTERMEDIATE SWITCH  ICH+"+TOL_PROCESSING_WINDOW+" Date  = "+getStringDate(tolProcessingWindowDaysAfterICH)+" #");
	    		  	
	    		  	// A record needs at least one move inside its window, both moves present and
	    		  	// equal load statuses.
	    		  	if (icrQ || ichQ){ // at least one of ICR, ICH must be in its window
	    		  		if (hasICRMove && hasICHMove){ // both should exist
	    		  			
		    		  		if( ( Util.isNotNull(icrMove.getLoadEmptyStatus()) && Util.isNotNull(ichMove.getLoadEmptyStatus())) &&(icrMove.getLoadEmptyStatus().equalsIgnoreCase(ichMove.getLoadEmptyStatus()))   )	{  // EquipStatusCd is equal
		    		  			if( !hasIntermediateSwitchTolRecord && (  !Util.isNotNull(icrMove.getInterchangeRoad()) ||  
		    		  																			 !Util.isNotNull(ichMove.getInterchangeRoad()) || icrMove.getInterchangeRoad().equalsIgnoreCase(ichMove.getInterchangeRoad())  )){  
		    		  			   logger.info("## INTERMEDIATE SWITCH  InterchangeRoad  is equal and !tol param method( need to differ for IS ) #  , Nothing to  DO #");
		    		  			}else{
		    		  			// create TOL
		    		  				tolIssuedIS = new TolIssued();
		    		  			  	tolIssuedIS.setReportType("81");
		    		  			    tolIssuedIS.setOrgRoadmark(ichMove.getOrgRoadmark());
		    		  			    tolIssuedIS.setEquipInitial(ichMove.getEquipInitial());
		    		  			    tolIssuedIS.setEquipNum(ichMove.getEquipNum());
		    		  			    tolIssuedIS.setEndTimeReliefB(null);
		    		  			    tolIssuedIS.setInboundOutbound("O");
		    		  			    tolIssuedIS.setOwnedRailcar("N");
		    		  			    tolIssuedIS.setStartTimeReliefA(icrDate.getTime());
		    		  			    tolIssuedIS.setSwitchRoad(icrMove.getOrgRoadmark());
		    		  			    tolIssuedIS.setLocationSplc(icrMove.getSplc());
		    		  			    tolIssuedIS.setMaxHours(tolLength);
		    		  			    if (tolParam != null ){
		    		  			    	tolIssuedIS.setResponsibleRoad(tolParam.getResponsibleRoadMark());
		    		  			    }else{
		    		  			    	tolIssuedIS.setResponsibleRoad(icrMove.getInterchangeRoad());
		    		  			    }
		    		  			    tolIssuedIS.setaStatus(icrMove.getLoadEmptyStatus());
		    		  			    tolIssuedIS.setStartAEventId(icrMove.getCarhireEventId());
		    		  			   // End relief A is the ICH when it comes before ICR plus
		    		  			   // tolLength, else that limit: with tolLength 24, an ICR at hour
		    		  			   // 0 and an ICH at hour 10 give hour 10 with the ICH's id, while
		    		  			   // an ICH at hour 30 gives hour 24 with no end A event id.
		    		  			   if (getCalendarTolLengthHrsAfterDate(icrDate.getTime(),tolLength).getTime().after(ichDate.getTime()))
		    					   {
		    		  				 tolIssuedIS.setEndTimeReliefA(ichDate.getTime());
		    		  				 tolIssuedIS.setEndAEventId(ichMove.getCarhireEventId());
		    					   }
		    		  			   else{
		    					    tolIssuedIS.setEndTimeReliefA(getCalendarTolLengthHrsAfterDate(icrDate.getTime(),tolLength).getTime());
		    		  			   }
		    		  			    tolIssuedIS.setbStatus(null);
		    		  				tolIssuedIS.setEndTimeReliefB(null);
		    		  			    logger.info("## INTERMEDIATE SWITCH InterchangeRoad ICR and ICH  are differ #");
		    		  			}
		    		  			
		    		  		}else{
		    		  		 logger.info("## INTERMEDIATE SWITCH  , Nothing to  DO #");
		    		  		 logger.debug("## INTERMEDIATE SWITCH  EquipStatusCd  is differ ( need to equal for IS ) #");
		    		  		 logger.debug("## INTERMEDIATE SWITCH  EquipStatusCd " + icrMove.getLoadEmptyStatus() +" #");
		    		  		 logger.debug("## INTERMEDIATE SWITCH  EquipStatusCd " + ichMove.getLoadEmptyStatus() +" #");
		    		  		}
   		  		
    		  		}else{
    		  		logger.info("## INTERMEDIATE SWITCH  Both Should exists,  Nothing to DO #");
    		  		}
   		  		
	    		  	}
	    		  	
	    		  	if (tolIssuedIS !=null){
	    		  		logger.debug(">>>>>  getYYMMDDHHFromDate(tolIssuedIS.getStartTimeReliefA())" + getYYMMDDHHFromDate( tolIssuedIS.getStartTimeReliefA()));
	    		  		logger.debug(">>>>>  getYYMMDDHHFromDate(tolIssuedIS.getEndTimeReliefA())" +getYYMMDDHHFromDate( tolIssuedIS.getEndTimeReliefA()));
	    		  		if (getYYMMDDHHFromDate( tolIssuedIS.getStartTimeReliefA()).equalsIgnoreCase(getYYMMDDHHFromDate( tolIssuedIS.getEndTimeReliefA()))){
	    		  			tolIssuedIS =null;
	    		  			logger.debug(">>>>> Does not create a Intermediate Switch.. Ending processing... ");
	    		  		}else{
	    		  			List<CarhireEvent> movement = new ArrayList<CarhireEvent>();
	    					movement.add(icrMove);
	    					movement.add(ichMove);
	    					  markMovesAsExtracted(movement,true);
	    					  createValidateRecord(ichMove,"TOL_Created","I");
	    		  			logger.info(">>>>> Create a Intermediate Switch.. Ending processing... ");
	    		  		}
	    		  	}
	    		  	
	    		  	if (tolTobeIcrQ && tolTobeIchQ && tolIssuedIS ==null && (hasIntermediateSwitchTolRecord ||
	    		  			(  !hasIntermediateSwitchTolRecord && Util.isNotNull(icrMove.getInterchangeRoad()) &&  
																	 Util.isNotNull(ichMove.getInterchangeRoad()) && !icrMove.getInterchangeRoad().equalsIgnoreCase(ichMove.getInterchangeRoad())  ))
	    		  		&& (icrDate.getTime() != null && ichDate.getTime() != null)
	    		  		&&
	    		  		(   (!getYYMMDDHHFromDate( icrDate.getTime()).equalsIgnoreCase(getYYMMDDHHFromDate( ichDate.getTime() )) )
	    		  		)
	    		  		){
	    		  		createValidateRecord(ichMove,"Create_TOL","I");
    			   }

	    		 return tolIssuedIS != null ? new TolIssued[] {tolIssuedIS} : null;

	      }else{ 
	    	  logger.info(" Terminal Switch or   an Intermediate Switch not found .........");
	    	  return null;
	      }
		
		} else {
				 
				 if ( tolParam != null ) {
					  tolLength = tolParam.getTolHours();
			    } else {
					 tolLength = 120;
				}
				 if (hasICRMove && icrMove.getEventDatetime() != null){
					 tolProcessingWindowDaysAfterICR               = getCalendar(icrMove.getEventDatetime());
					 tolProcessingWindowDaysAfterICR    = new GregorianCalendar(tolProcessingWindowDaysAfterICR.get(Calendar.YEAR), 
		  							  																   tolProcessingWindowDaysAfterICR.get(Calendar.MONTH), 
			  							  															   tolProcessingWindowDaysAfterICR.get(Calendar.DAY_OF_MONTH)+TOL_PROCESSING_WINDOW);
					 lcsLookupWaitingPeriodAfterICR               = getCalendar(icrMove.getEventDatetime());
					 lcsLookupWaitingPeriodAfterICR    = new GregorianCalendar(lcsLookupWaitingPeriodAfterICR.get(Calendar.YEAR), 
							 																 lcsLookupWaitingPeriodAfterICR.get(Calendar.MONTH), 
								  							  																	 lcsLookupWaitingPeriodAfterICR.get(Calendar.DAY_OF_MONTH)+Integer.valueOf(numDays));
					 
					// As for intermediate switches, icrQ needs the current time inside the ICR's
					// window and an ICR not yet extracted; an O or Y flag blocks it.
					if (currentDate.after(lcsLookupWaitingPeriodAfterICR) && currentDate.before(tolProcessingWindowDaysAfterICR)){
	    		  			
	    		  			if (icrMove.getTolExtracted() !=null && !icrMove.getTolExtracted().equalsIgnoreCase("N")) {
	    		  				
	    		  				if (icrMove.getTolExtracted().equalsIgnoreCase("O")){// No Inbound TOL
	    		  					icrQ = false;
	    		  					tolTobeIcrQ = false;
	    		  				    logger.debug("icrQ >>>>>>> No Inbound TOL" +icrQ);  
	    		  				}else{
	    		  					tolTobeIcrQ = false;
		    		  				icrQ= false;
	    		  				}
	    		  			}
	    		  			else{
	    		  				icrQ = true;
	    		  				tolTobeIcrQ = true;
	    		  			}
	    		  			
	    		  		}else{
	    		  			icrQ= false;
	    		  	    	if (icrMove.getTolExtracted() !=null  ) {
		  				tolTobeIcrQ = false;
		  			}else{
		  				tolTobeIcrQ = true;
		  			}
	    		  		}
				 }
				
				if (hasICHMove && ichMove.getEventDatetime() != null){
					tolProcessingWindowDaysAfterICH               = getCalendar(ichMove.getEventDatetime());
					tolProcessingWindowDaysAfterICH    = new GregorianCalendar(tolProcessingWindowDaysAfterICH.get(Calendar.YEAR), 
											  																tolProcessingWindowDaysAfterICH.get(Calendar.MONTH), 
												  															tolProcessingWindowDaysAfterICH.get(Calendar.DAY_OF_MONTH)+TOL_PROCESSING_WINDOW);
					
					lcsLookupWaitingPeriodAfterICH               = getCalendar(ichMove.getEventDatetime());
					lcsLookupWaitingPeriodAfterICH    = new GregorianCalendar(lcsLookupWaitingPeriodAfterICH.get(Calendar.YEAR), 
							                                                    lcsLookupWaitingPeriodAfterICH.get(Calendar.MONTH), 
			  							  		 								lcsLookupWaitingPeriodAfterICH.get(Calendar.DAY_OF_MONTH)+Integer.valueOf(numDays));

	    			 // For the ICH, ichQ is true inside the window unless it is extracted with
	    			 // anything other than N. tolTobeIchQ is then true only for an explicit N, not
	    			 // for a null flag; outside the window it is true only for a null flag.
	    			 if (currentDate.after(lcsLookupWaitingPeriodAfterICH) && currentDate.before(tolProcessingWindowDaysAfterICH)){
	    				 if (ichMove.getTolExtracted() !=null && !ichMove.getTolExtracted().equalsIgnoreCase("N")) {
	    					 ichQ = false;
	    					 tolTobeIchQ = false;
	    				 }else{
	    					 ichQ = true;
	    					 if (ichMove.getTolExtracted() !=null && !ichMove.getTolExtracted().equalsIgnoreCase("O")) {
	    						 tolTobeIchQ = true;
	    					 }else{
	    						 tolTobeIchQ = false;
	    					 }
	    				 }
	    			 }else{
	    				 ichQ = false;
	    				 
	    				 if (ichMove.getTolExtracted() !=null  ) {
	    					 tolTobeIchQ = false;
	    				 }else{
	    					 tolTobeIchQ = true;
	    				 }
	    			 }
				 }
				
				 boolean reportType85  = false;
				 // Report type 85 needs a terminal switch from an RWC code and a terminal
				 // parameter row with a responsible road, so it can only occur on B roads, and
				 // that road must differ from the interchange road of every present move; an ICH
				 // without an ICR never gets 85.
				 if ( (icrTerminalSwitch || ichTerminalSwitch) && hasTerminalSwitchTolRecord && tolParam!= null &&   tolParam.getResponsibleRoadMark() !=null){
					 if(hasICRMove && hasICHMove) {
						 if (!tolParam.getResponsibleRoadMark().equalsIgnoreCase(icrMove.getInterchangeRoad())  && 
								 !tolParam.getResponsibleRoadMark().equalsIgnoreCase(ichMove.getInterchangeRoad())){
							 reportType85= true;
				     	}
					}else if (hasICRMove && !hasICHMove){
						if (!tolParam.getResponsibleRoadMark().equalsIgnoreCase(icrMove.getInterchangeRoad())    ){
							 reportType85= true;
				     	}
					}
					 
				 }
				 // terminal switch only applies to a loaded status; the outgoing status must be empty or loaded
				 if (icrQ && (icrLoadedTerminalSwitch || hasICRLoadedTerminalSwitchTolRecord)  && (!hasICHMove ||
																	((hasICHMove && ichMove.getLoadEmptyStatus() != null && ichMove.getLoadEmptyStatus().length() != 0) && (("E".equals(ichMove.getLoadEmptyStatus().substring(0,1)) ||
																	"L".equals(ichMove.getLoadEmptyStatus().substring(0,1)))) ))) {
					 // Reaching here needs icrQ, a loaded terminal switch for the ICR from either
					 // source, and either no ICH or an ICH whose status starts with E or L.
					 logger.info(">>>>> Inbound processing ..... ");
					tolIssued1 = new TolIssued();
					
					tolIssued1.setOrgRoadmark(icrMove.getOrgRoadmark());
					tolIssued1.setEquipInitial(icrMove.getEquipInitial());
					tolIssued1.setEquipNum(icrMove.getEquipNum());
					tolIssued1.setStartTimeReliefA(icrMove.getEventDatetime());
					tolIssued1.setStartAEventId(icrMove.getCarhireEventId());
					 tolIssued1.setInboundOutbound("I");
					 tolIssued1.setOwnedRailcar("N");
					 tolIssued1.setSwitchRoad(icrMove.getOrgRoadmark());
					 tolIssued1.setLocationSplc(icrMove.getSplc());
					 if (tolParam != null ){
						 tolIssued1.setResponsibleRoad(tolParam.getResponsibleRoadMark());
						 tolIssued1.setMaxHours(tolParam.getTolHours());
			     	}else{
			     		 tolIssued1.setResponsibleRoad(icrMove.getInterchangeRoad());
						 tolIssued1.setMaxHours(120);
			     	}
					 
					 if (reportType85){
						 tolIssued1.setReportType("85");
			     	}else{
			     		tolIssued1.setReportType("80");
			     	}
					
					 // The first RMT in the cycle, if any, is the candidate for where relief A
					 // ends.
					 boolean hasRMTMove     = false;
					 //start of RMT
						CarhireEvent rmtMove     = findMove(carhireEventCycle,"RMT");
						
						if(rmtMove == null){
						}
						else{
							hasRMTMove     = true;
						}
						Calendar rmtDate = null;
						if(hasRMTMove){
							rmtDate = getCalendar(rmtMove.getEventDatetime());
						}
						// End relief B is ICR plus tolLength on the clock, corrected for a
						// daylight saving change, and moves back to the ICH when the ICH comes
						// first; the ICH's id is stored as the end B event either way.
						Calendar hrstolLengthFromStart = getCalendarTolLengthHrsFromDate(icrMove.getEventDatetime(),tolLength); 
						logger.debug(">>>>> " + tolLength + "  .....timeOnLine ="+hrstolLengthFromStart.getTime().toString());
					int timeOnLine =0;
					if ( hasICHMove ){
						
						// timeOnLine is the clock-hour gap from ICR to ICH computed by hourDiff.
						timeOnLine = hourDiff(ichMove.getEventDatetime().getTime(),icrMove.getEventDatetime().getTime());
						logger.debug(">>>>> Inbound processing .....timeOnLine ="+timeOnLine);
						if(hrstolLengthFromStart.getTime().after(ichMove.getEventDatetime())){
							 tolIssued1.setEndTimeReliefB(ichMove.getEventDatetime());
						}else{
							 tolIssued1.setEndTimeReliefB(hrstolLengthFromStart.getTime());
						}
						 tolIssued1.setbStatus("E");
						 tolIssued1.setEndBEventId(ichMove.getCarhireEventId());
					 } else{
						 tolIssued1.setEndTimeReliefB(hrstolLengthFromStart.getTime());
						 tolIssued1.setbStatus("E");
					 }
					 
						 // End relief A is the RMT when it lies strictly inside the relief, when
						 // it is within tolLength hours of the ICR if time on line exceeds
						 // tolLength or there is no ICH, and when it precedes the ICH otherwise;
						 // else one hour before end relief B. Example: ICR at hour 0, tolLength
						 // 120, RMT at hour 50 and ICH at hour 200 give end B at 120 and end A at
						 // 50.
						 if ( hasRMTMove ){
							 tolIssued1.setaStatus("L");	
							 if ( hasICHMove ){
								 if (timeOnLine <= tolLength){
									
									if (ichMove.getEventDatetime().getTime() -rmtDate.getTimeInMillis() > 0){
										if(rmtDate.getTime().after(tolIssued1.getStartTimeReliefA()) && rmtDate.getTime().before(tolIssued1.getEndTimeReliefB())){
											tolIssued1.setEndTimeReliefA(rmtDate.getTime());
											tolIssued1.setEndAEventId(rmtMove.getCarhireEventId());
										}else{
											tolIssued1.setEndTimeReliefA(getCalendarBeforeHours(tolIssued1.getEndTimeReliefB(), 1).getTime());
										}
									}else{
										tolIssued1.setEndTimeReliefA(getCalendarBeforeHours(tolIssued1.getEndTimeReliefB(), 1).getTime());
									}
									
									}else{
										if ( hourDiff(rmtDate.getTimeInMillis() ,tolIssued1.getStartTimeReliefA().getTime()  ) < tolLength    ){
											if(rmtDate.getTime().after(tolIssued1.getStartTimeReliefA()) && rmtDate.getTime().before(tolIssued1.getEndTimeReliefB())){
												tolIssued1.setEndTimeReliefA(rmtDate.getTime());
												tolIssued1.setEndAEventId(rmtMove.getCarhireEventId());
											}else{
												tolIssued1.setEndTimeReliefA(getCalendarBeforeHours(tolIssued1.getEndTimeReliefB(), 1).getTime());
											}
										
										}else{
											tolIssued1.setEndTimeReliefA(getCalendarBeforeHours(tolIssued1.getEndTimeReliefB(), 1).getTime());
										}
										}
									
							 }else{ 
								if ( hourDiff(rmtDate.getTimeInMillis() ,tolIssued1.getStartTimeReliefA().getTime()  ) < tolLength    ){
									if(rmtDate.getTime().after(tolIssued1.getStartTimeReliefA()) && rmtDate.getTime().before(tolIssued1.getEndTimeReliefB())){
									tolIssued1.setEndTimeReliefA(rmtDate.getTime());
									tolIssued1.setEndAEventId(rmtMove.getCarhireEventId());
									}
									else{
										tolIssued1.setEndTimeReliefA(getCalendarBeforeHours(tolIssued1.getEndTimeReliefB(), 1).getTime());
									}
								
								}else{
									 tolIssued1.setEndTimeReliefA(getCalendarBeforeHours(tolIssued1.getEndTimeReliefB(), 1).getTime());

								}
							 }
							 }else{
								 tolIssued1.setaStatus("L");	
								 tolIssued1.setEndTimeReliefA(getCalendarBeforeHours(tolIssued1.getEndTimeReliefB(), 1).getTime());

							 }
							 
						// The ICR then gets a TOL_Created validator of type T and is flagged Y
						// through carhireEventDao.
						if (tolIssued1 !=null)
						{
					//for Terminal Switch create a validate record 
						createValidateRecord(icrMove,"TOL_Created","T");

						List<CarhireEvent> movement = new ArrayList<CarhireEvent>();
						movement.add(icrMove);
						  markMovesAsExtracted(movement,true);
						logger.info(">>>>> Create a Inbound Message.. Ending processing... ");
						}

	      }
				// An ICR still due that produced no record, on a loaded terminal switch, gets a
				// Create_TOL validator of type T instead.
				if (tolTobeIcrQ && tolIssued1 ==null && (icrLoadedTerminalSwitch || hasICRLoadedTerminalSwitchTolRecord)  )
				{
					createValidateRecord(icrMove,"Create_TOL","T");
				}
	      // The outbound record needs ichQ and a loaded terminal switch for the ICH; it ends at
	      // the ICH and is measured from the ICR or, without one, from tolLength hours before the
	      // ICH.
	      if (ichQ && (ichLoadedTerminalSwitch || hasICHLoadedTerminalSwitchTolRecord ) ) {
	    	  	logger.info(">>>>> Outbound processing OR Reload Processing .... ");
				tolIssued2 = new TolIssued();
				tolIssued2.setOrgRoadmark(ichMove.getOrgRoadmark());
				tolIssued2.setEquipInitial(ichMove.getEquipInitial());
				tolIssued2.setEquipNum(ichMove.getEquipNum());
				tolIssued2.setEndTimeReliefB(ichMove.getEventDatetime());
				tolIssued2.setEndBEventId(ichMove.getCarhireEventId());
				tolIssued2.setInboundOutbound("O");
				tolIssued2.setOwnedRailcar("N");
				tolIssued2.setSwitchRoad(ichMove.getOrgRoadmark());
				tolIssued2.setLocationSplc(ichMove.getSplc());
				if (tolParam != null ){
					tolIssued2.setResponsibleRoad(tolParam.getResponsibleRoadMark());
					tolIssued2.setMaxHours(tolParam.getTolHours());
		     	}else{
		     		tolIssued2.setResponsibleRoad(ichMove.getInterchangeRoad());
		     		tolIssued2.setMaxHours(120);
		     	}
				if (reportType85){
					tolIssued2.setReportType("85");
		     	}else{
		     		tolIssued2.setReportType("80");
		     	}
				tolIssued2.setbStatus(ichMove.getLoadEmptyStatus());
				
					Calendar tmpStartDate  = null;
					if (icrMove != null && icrMove.getEventDatetime() != null){
						tmpStartDate		= getCalendar(icrMove.getEventDatetime());
						logger.debug("There is relavent ICR" );
			    	}else{
			    		tmpStartDate        = getCalendarBeforeHours(ichMove.getEventDatetime(), tolLength);
			    		logger.debug("There is no relavent ICR" );
			    	}
					
					int timeOnLine =0;
					int timeOnLineInMin =0;
					if (tmpStartDate != null){
						// timeOnLine and timeOnLineInMin measure the ICH minus that start on the
						// clock, in whole hours and in minutes.
						timeOnLine =hourDiff(tolIssued2.getEndTimeReliefB().getTime(), tmpStartDate.getTimeInMillis());
						timeOnLineInMin =minuteDiff(tolIssued2.getEndTimeReliefB().getTime(), tmpStartDate.getTimeInMillis());
						
					}else{
						timeOnLine = tolLength;
						timeOnLineInMin = tolLength*(60);
					}
					logger.debug(">>>>> Outbound processing OR Reload Processing ....timeOnLine = " + timeOnLine);
					logger.debug(">>>>> Outbound processing OR Reload Processing ....timeOnLineInMin = " + timeOnLineInMin);
					 
					boolean hasRLOMove     = false;
						//start of RLO
						CarhireEvent rloMove     = findMove(carhireEventCycle,"RLO");
						
						if(rloMove == null){
							logger.debug(" RLO move not found..........." );
						}
						else{
							hasRLOMove     = true;
						}
						Calendar rloDate = null;
						if(hasRLOMove){
							rloDate = getCalendar(rloMove.getEventDatetime());
						}
						// A cycle without a loaded ICR follows the outbound rules; a loaded ICR
						// means the car was reloaded and follows the reload rules below.
						if (!inboundLoaded){ //Outbound Processing
							 logger.info(">>>>> Outbound processing .... ");
							 tolIssued2.setaStatus("E");
									
									// If the ICR lies within tolLength hours before the ICH, start
									// relief A is the ICR and end relief A the RLO when strictly
									// inside the relief, else 15 minutes after start; otherwise
									// start relief A is tolLength clock hours before the ICH.
									if ( (icrMove !=null && 	(getCalendarTolLengthHrsBeforeDate(tolIssued2.getEndTimeReliefB(),tolLength).getTime().before(icrMove.getEventDatetime())))){
										logger.debug(">>>>> Outbound processing ....timeOnLine <= " + tolLength);
										tolIssued2.setStartTimeReliefA(icrMove.getEventDatetime());
										if (icrMove != null)
											 tolIssued2.setStartAEventId(icrMove.getCarhireEventId());
										if (hasRLOMove){
											if(rloDate.getTime().after(tolIssued2.getStartTimeReliefA()) && rloDate.getTime().before(tolIssued2.getEndTimeReliefB())){
										   			tolIssued2.setEndTimeReliefA(rloDate.getTime());
										   			tolIssued2.setEndAEventId(rloMove.getCarhireEventId());
											}else{
												tolIssued2.setEndTimeReliefA(getCalendar15MinsAfterDate(tolIssued2.getStartTimeReliefA()).getTime());
											}
							    		}else{
							    			
							    			tolIssued2.setEndTimeReliefA(getCalendar15MinsAfterDate(tolIssued2.getStartTimeReliefA()).getTime());
							    			 
							    		}
							    		
									}else{
										logger.debug(">>>>> Outbound processing ....timeOnLine >  " + tolLength);
									   	tolIssued2.setStartTimeReliefA(getCalendarTolLengthHrsBeforeDate(tolIssued2.getEndTimeReliefB(),tolLength).getTime());
									   	if (hasRLOMove){
											// An RLO only ends relief A when it lies within
											// tolLength hours of the ICH and strictly inside the
											// relief.
											if ( hourDiff(tolIssued2.getEndTimeReliefB().getTime(),rloDate.getTimeInMillis()) < tolLength)
											{
												if(rloDate.getTime().after(tolIssued2.getStartTimeReliefA()) && rloDate.getTime().before(tolIssued2.getEndTimeReliefB())){
													tolIssued2.setEndTimeReliefA(rloDate.getTime());
													tolIssued2.setEndAEventId(rloMove.getCarhireEventId());
												}else{
												    tolIssued2.setEndTimeReliefA(getCalendar15MinsAfterDate(tolIssued2.getStartTimeReliefA()).getTime());
												}
										    		}else{
										    		// The offset is tolLength - 1 hours 45 minutes,
										    		// so this lands 15 minutes after start A: relief B
										    		// at hour 200 with a length of 120 gives start A
										    		// at 80 and relief A at 80:15.
										    		tolIssued2.setEndTimeReliefA(getCalendartolLengthHrs45MinsBeforeDate(tolIssued2.getEndTimeReliefB(),tolLength).getTime());
										    		}
									   	}else{
									   		tolIssued2.setEndTimeReliefA(getCalendartolLengthHrs45MinsBeforeDate(tolIssued2.getEndTimeReliefB(),tolLength).getTime());					    		
									   	}
										 
									}
							 }else{ // Reload Processing
								 logger.info(">>>>> Reload  processing .... ");
								    // Reload rules: with at least tolLength hours on line, relief
								    // starts tolLength hours after the ICR when the gap is under
								    // twice tolLength, else tolLength hours before the ICH; with
								    // less, no outbound record is made unless the ICR carries flag
								    // O.
								    if (timeOnLine >= tolLength){
								    	logger.debug(">>>>> Reload  processing .... Time on line >= "+ tolLength) ;
								    tolIssued2.setaStatus("E");
								    if (timeOnLine < tolLength * 2)
								    {
								    	logger.debug(">>>>> Reload  processing .... Time on line < 240");
								    			int tempReloadOnLineInMin  = 0;
								    			// Example: tolLength 120, ICR at hour 0 and ICH at
								    			// hour 150 give 9000 minutes, less 7200 leaves 1800,
								    			// so start relief A is 30 hours before the ICH at
								    			// hour 120 and end relief A one hour later at hour
								    			// 121.
								    			tempReloadOnLineInMin  =  timeOnLineInMin - tolLength *60;
								    		    tolIssued2.setStartTimeReliefA(getCalendarBeforeMinutes(tolIssued2.getEndTimeReliefB(), tempReloadOnLineInMin).getTime());	
								    			tolIssued2.setEndTimeReliefA(getCalendarBeforeMinutes(tolIssued2.getEndTimeReliefB(), tempReloadOnLineInMin-60).getTime());
								    			// An ICR flagged O falls back to the ordinary
								    			// placement: start relief A tolLength hours before
								    			// the ICH and end relief A 15 minutes after that.
								    			if (hasICRMove && icrMove != null && icrMove.getEventDatetime() != null 
								    					&& icrMove.getTolExtracted() !=null &&icrMove.getTolExtracted().equalsIgnoreCase("O"))
								    			{
								    				// Take  values as like normal.
								    				tolIssued2.setStartTimeReliefA(getCalendarTolLengthHrsBeforeDate(tolIssued2.getEndTimeReliefB(),tolLength).getTime());
									    			tolIssued2.setEndTimeReliefA(getCalendartolLengthHrs45MinsBeforeDate(tolIssued2.getEndTimeReliefB(),tolLength).getTime());
									    			logger.debug(">>>>> Reload processing ....Do not reduce time " );
								    			}
								    			
								    		}else{
								    			logger.debug(">>>>> Reload  processing .... Time on line >= 240");
										    		tolIssued2.setStartTimeReliefA(getCalendarTolLengthHrsBeforeDate(tolIssued2.getEndTimeReliefB(),tolLength).getTime());
										    		tolIssued2.setEndTimeReliefA(getCalendartolLengthHrs45MinsBeforeDate(tolIssued2.getEndTimeReliefB(),tolLength).getTime());
								    		}
								    }else{
								    	// Under tolLength hours, only an ICR flagged O gives an
								    	// outbound record, spanning ICR to ICH with end relief A
								    	// one hour before the ICH; otherwise tolIssued2 is
								    	// dropped.
								    	if (hasICRMove && icrMove != null && icrMove.getEventDatetime() != null 
								    			 && icrMove.getTolExtracted() !=null &&icrMove.getTolExtracted().equalsIgnoreCase("O"))
								    	{
								    		
								    		tolIssued2.setStartAEventId(icrMove.getCarhireEventId());
								    		tolIssued2.setStartTimeReliefA(icrMove.getEventDatetime());
								    		tolIssued2.setaStatus("E");
								    				
								    		tolIssued2.setEndTimeReliefB(ichMove.getEventDatetime());
											tolIssued2.setEndBEventId(ichMove.getCarhireEventId());
											tolIssued2.setbStatus(ichMove.getLoadEmptyStatus());
											tolIssued2.setEndTimeReliefA(getCalendarBeforeHours(tolIssued2.getEndTimeReliefB(), 1).getTime());

											logger.debug(">>>>> Reload  processing .... Time on line <  "+tolLength+" Special Case ");
								    	}else{
								    		logger.debug(">>>>> Reload  processing .... Time on line <   "+tolLength);
								    	 logger.debug(">>>>> DO NOT PRODUCE TRAIN10  (TOL was handled in the INBOUND LOAD) Ending processing... ");
								    		tolIssued2 = null;
								    	}
								    }
							 }
							// A created outbound record writes a TOL_Created validator of type T
							// for the ICH and flags it Y.
							if (tolIssued2 !=null)
								{
							//for Terminal Switch create a validate record
								createValidateRecord(ichMove,"TOL_Created","T");

								List<CarhireEvent> movement = new ArrayList<CarhireEvent>();
								movement.add(ichMove);
								  markMovesAsExtracted(movement,true);
								logger.info(">>>>> Create a Outbound Message.. Ending processing... ");
								}
				      }		
	      			
	      		// An ICH still due that produced no record, on a loaded terminal switch, gets a
	      		// Create_TOL validator of type T instead.
	      		if (tolTobeIchQ && tolIssued2 ==null && (ichLoadedTerminalSwitch || hasICHLoadedTerminalSwitchTolRecord ))
				{
					createValidateRecord(ichMove,"Create_TOL","T");
				}
	      }
		
			 logger.info("tolIssued1="+tolIssued1+"  tolIssued2="+tolIssued2);
			 // Returns both records with the inbound one first, or whichever one exists, or null;
			 // callers check for null before looping.
			 return tolIssued1 !=null && tolIssued2 !=null? new TolIssued[] {tolIssued1,tolIssued2}:(
					 
					 tolIssued1 != null ? new TolIssued[] {tolIssued1}: (
	      							tolIssued2 != null ? new TolIssued[] {tolIssued2}:null
	      					 ));
	}

	/**
	 * Flags every given move Y and writes it at once through carhireEventDao.update, rather than
	 * leaving the write to the caller.
	 */
	private void markMovesAsExtracted(List<CarhireEvent> carhireEventCycle, boolean b) {
		for (CarhireEvent carhireEvent : carhireEventCycle){
			carhireEvent.setTolExtracted("Y");
			carhireEventDao.update(carhireEvent);
		}
	}

	/**
	 * Upserts the TolValidator for a move: an existing row found by event only gets its status and
	 * modified time, while a new row also records the road, car, event type and time, category
	 * CMDC and the given TOL type. An existing row keeps whatever TOL type it had.
	 */
	private void createValidateRecord(CarhireEvent move, String status , String tolType) {
		TolValidator tolValidator =  tolDao.findTOLValidatorByEvent(move);
		if (tolValidator !=null) {
			tolValidator.setModifiedDatetime(new Timestamp(new Date().getTime()));
			tolValidator.setStatus(status);
			tolDao.update(tolValidator);
		}else{
			tolValidator = new TolValidator();
			tolValidator.setOrgRoadmark(move.getOrgRoadmark());
			tolValidator.setEquipInitial(move.getEquipInitial());
			tolValidator.setEquipNum(move.getEquipNum());
			tolValidator.setEventTypeCd(move.getEventTypeCd());
			tolValidator.setEventDatetime(move.getEventDatetime());
			tolValidator.setCreatedDatetime(new Timestamp(new Date().getTime()));
			tolValidator.setModifiedDatetime(new Timestamp(new Date().getTime()));
			tolValidator.setStatus(status);
			tolValidator.setCategory("CMDC");
			tolValidator.setTolType(tolType);
			tolDao.save(tolValidator);
		}
	}
	
	/**
	 * Same as the three-argument version, but a new row gets no TOL type.
	 */
	private void createValidateRecord(CarhireEvent move, String status ) {
		TolValidator tolValidator =  tolDao.findTOLValidatorByEvent(move);
		if (tolValidator !=null) {
			tolValidator.setModifiedDatetime(new Timestamp(new Date().getTime()));
			tolValidator.setStatus(status);
			tolDao.update(tolValidator);
		}else{
			tolValidator = new TolValidator();
			tolValidator.setOrgRoadmark(move.getOrgRoadmark());
			tolValidator.setEquipInitial(move.getEquipInitial());
			tolValidator.setEquipNum(move.getEquipNum());
			tolValidator.setEventTypeCd(move.getEventTypeCd());
			tolValidator.setEventDatetime(move.getEventDatetime());
			tolValidator.setCreatedDatetime(new Timestamp(new Date().getTime()));
			tolValidator.setModifiedDatetime(new Timestamp(new Date().getTime()));
			tolValidator.setStatus(status);
			tolValidator.setCategory("CMDC");
			tolDao.save(tolValidator);
		}
	}
	
	/**
	 * Splits events into cycles, relying on the list being grouped by car and ordered within each
	 * car. A new cycle starts at a change of car or at an ICR; an ICH closes the current cycle and
	 * is kept in it, but an ICH that opens a new car forms a cycle by itself. Events without
	 * initial or number are skipped. Example: A-ICR, A-RMT, A-ICH, A-ICR, B-ICH, B-ICR, B-RLO
	 * gives [A-ICR, A-RMT, A-ICH], [A-ICR], [B-ICH], [B-ICR, B-RLO].
	 */
	private List<List<CarhireEvent>> getCarhireEventCycle(List<CarhireEvent> carhireEventList) {
		CarhireEvent carhireCurrentEvent;
		CarhireEvent carhirePastEvent;
		List<CarhireEvent> carhireEventCycle = null;
		List<List<CarhireEvent>> carhireEventCycles = new ArrayList<List<CarhireEvent>>();
		String pastKey = "";
		String currentKey = "";
		for (int i = 0; i <carhireEventList.size(); i++) {
			carhireCurrentEvent = carhireEventList.get(i);
			if ((carhireCurrentEvent.getEquipInitial() != null) && (carhireCurrentEvent.getEquipNum() != null)){
				currentKey=carhireCurrentEvent.getEquipInitial()+carhireCurrentEvent.getEquipNum();
				if (i > 0){
					carhirePastEvent = carhireEventList.get(i-1);
					pastKey = carhirePastEvent.getEquipInitial()+carhirePastEvent.getEquipNum();
					// Car keys are the initial and number joined and compared ignoring case, so
					// ABCX 12 and abcx 12 count as the same car.
					if (!currentKey.equalsIgnoreCase(pastKey)){
						if ((carhireCurrentEvent.getEventTypeCd() != null) && carhireCurrentEvent.getEventTypeCd().equals("ICH")){
								if ((carhireEventCycle != null) && (carhireEventCycle.size() > 0)){
									carhireEventCycles.add(carhireEventCycle);									
								}
								  
								carhireEventCycle = new ArrayList<CarhireEvent>();
								carhireEventCycle.add(carhireCurrentEvent);
								carhireEventCycles.add(carhireEventCycle);
								carhireEventCycle = new ArrayList<CarhireEvent>();
						}else{
							if ((carhireEventCycle != null) && (carhireEventCycle.size() > 0)){
								carhireEventCycles.add(carhireEventCycle);							
							}
							carhireEventCycle = new ArrayList<CarhireEvent>();
							carhireEventCycle.add(carhireCurrentEvent);
						}
					}else{
						if ((carhireCurrentEvent.getEventTypeCd() != null) && carhireCurrentEvent.getEventTypeCd().equals("ICH")){
							carhireEventCycle.add(carhireCurrentEvent);
							carhireEventCycles.add(carhireEventCycle);
							carhireEventCycle = new ArrayList<CarhireEvent>();
						}else{
							if ((carhireCurrentEvent.getEventTypeCd() != null) && carhireCurrentEvent.getEventTypeCd().equals("ICR")){
								if ((carhireEventCycle != null) && (carhireEventCycle.size() > 0)){
									carhireEventCycles.add(carhireEventCycle);							
								}								
								carhireEventCycle = new ArrayList<CarhireEvent>();
								carhireEventCycle.add(carhireCurrentEvent);						
							}else{
								carhireEventCycle.add(carhireCurrentEvent);						
							}
						}
					}
				}else{
					carhireEventCycle = new ArrayList<CarhireEvent>();
					
					carhireEventCycle.add(carhireCurrentEvent);
					if ((carhireCurrentEvent.getEventTypeCd() != null) && carhireCurrentEvent.getEventTypeCd().equals("ICH")){
						carhireEventCycles.add(carhireEventCycle);
						carhireEventCycle = new ArrayList<CarhireEvent>();
					}
				}
			}
		}
		
		// The open cycle is added at the end, so trailing events with no closing ICH are kept as a
		// cycle of their own.
		if ((carhireEventCycle != null) && (carhireEventCycle.size() > 0)){
			carhireEventCycles.add(carhireEventCycle);							
		}
		
		return carhireEventCycles;
	}
	
	/**
	 * Splits the events into per equipment trip sets.
	 */
	private List<List<CarhireEventForTolMaster>> getEventsAsEquipmentTripSets(List<CarhireEventForTolMaster> carhireEventList) {
		// Uses exactly the rules of getCarhireEventCycle, applied to CarhireEventForTolMaster
		// events.
		CarhireEventForTolMaster carhireCurrentEvent;
		CarhireEventForTolMaster  carhirePastEvent;
		List<CarhireEventForTolMaster > carhireEventCycle = null;
		List<List<CarhireEventForTolMaster>> carhireEventCycles = new ArrayList<List<CarhireEventForTolMaster>>();
		String pastKey = "";
		String currentKey = "";
		for (int i = 0; i <carhireEventList.size(); i++) {
			carhireCurrentEvent = carhireEventList.get(i);
			if ((carhireCurrentEvent.getEquipInitial() != null) && (carhireCurrentEvent.getEquipNum() != null)){
				currentKey=carhireCurrentEvent.getEquipInitial()+carhireCurrentEvent.getEquipNum();
				if (i > 0){
					carhirePastEvent = carhireEventList.get(i-1);
					pastKey = carhirePastEvent.getEquipInitial()+carhirePastEvent.getEquipNum();
					if (!currentKey.equalsIgnoreCase(pastKey)){
						if ((carhireCurrentEvent.getEventTypeCd() != null) && carhireCurrentEvent.getEventTypeCd().equals("ICH")){
								if ((carhireEventCycle != null) && (carhireEventCycle.size() > 0)){
									carhireEventCycles.add(carhireEventCycle);									
								}
								  
								carhireEventCycle = new ArrayList<CarhireEventForTolMaster>();
								carhireEventCycle.add(carhireCurrentEvent);
								carhireEventCycles.add(carhireEventCycle);
								carhireEventCycle = new ArrayList<CarhireEventForTolMaster>();
						}else{
							if ((carhireEventCycle != null) && (carhireEventCycle.size() > 0)){
								carhireEventCycles.add(carhireEventCycle);							
							}
							carhireEventCycle = new ArrayList<CarhireEventForTolMaster>();
							carhireEventCycle.add(carhireCurrentEvent);
						}
					}else{
						if ((carhireCurrentEvent.getEventTypeCd() != null) && carhireCurrentEvent.getEventTypeCd().equals("ICH")){
							carhireEventCycle.add(carhireCurrentEvent);
							carhireEventCycles.add(carhireEventCycle);
							carhireEventCycle = new ArrayList<CarhireEventForTolMaster>();
						}else{
							if ((carhireCurrentEvent.getEventTypeCd() != null) && carhireCurrentEvent.getEventTypeCd().equals("ICR")){
								if ((carhireEventCycle != null) && (carhireEventCycle.size() > 0)){
									carhireEventCycles.add(carhireEventCycle);							
								}								
								carhireEventCycle = new ArrayList<CarhireEventForTolMaster>();
								carhireEventCycle.add(carhireCurrentEvent);						
							}else{
								carhireEventCycle.add(carhireCurrentEvent);						
							}
						}
					}
				}else{
					carhireEventCycle = new ArrayList<CarhireEventForTolMaster>();
					
					carhireEventCycle.add(carhireCurrentEvent);
					if ((carhireCurrentEvent.getEventTypeCd() != null) && carhireCurrentEvent.getEventTypeCd().equals("ICH")){
						carhireEventCycles.add(carhireEventCycle);
						carhireEventCycle = new ArrayList<CarhireEventForTolMaster>();
					}
				}
			}
		}
		
		if ((carhireEventCycle != null) && (carhireEventCycle.size() > 0)){
			carhireEventCycles.add(carhireEventCycle);							
		}
		
		return carhireEventCycles;
	}

	/**
	 * Returns the first event whose type code equals moveTypeCd, or null; later events of the same
	 * type are ignored.
	 */
	private CarhireEvent findMove(List<CarhireEvent> equipMoves, String moveTypeCd) {
		for (CarhireEvent carhireEvent : equipMoves){
			if ((carhireEvent.getEventTypeCd() != null) && (carhireEvent.getEventTypeCd().equals(moveTypeCd))){
				return carhireEvent;
			}
		}
		
		return null;
	}
	
/**
 * Leading zeros are stripped, keeping one zero, before the TTX lookup. An initial ending in Z is
 * private, as is one whose fourth character is U and which also ends in U, such as ABCU; a
 * three-letter initial ending in U is not.
 */
public boolean isPrivateCar(String roadmark,String equipInitial,String equipNumnber){
	String equipNumnberStr = equipNumnber.replaceFirst("^0+(?!$)","");  // remove lead zeros
	// initial ending with X is private unless UMLER shows a TTX owner
	if ((equipInitial.toUpperCase().endsWith("X")  )  ){
		if (isTTXCar( roadmark, equipInitial, equipNumnberStr)){
			return false;
		}else{
		return true;
		}
	}
	
	if (( equipInitial.toUpperCase().endsWith("U")   && equipInitial.toUpperCase().length()>3 && equipInitial.toUpperCase().charAt(3)=='U' )  || equipInitial.toUpperCase().endsWith("Z")) {
		return true;
	}
	
	return false;
}

/**
 * True as soon as any Umler row for the car has an owner mark of TTX after trimming, ignoring
 * case; an empty list gives false, and the list must not be null.
 */
public boolean isTTXCar(String roadmark,String equipInitial,String equipNumnber){
	boolean ttxCar = false;
	List<Umler> umlerList = controlDao.findUmlerByRoadMarkAndEquipment(roadmark,equipInitial,equipNumnber);
	Umler umler = null;
	Iterator<Umler> iter = umlerList.iterator();
    while (iter.hasNext()) {
    	umler = iter.next();
		if ((umler.getOwnerMark() !=null) && ("TTX".equalsIgnoreCase(umler.getOwnerMark().trim() ))){
			         logger.debug(" Is Private Car umler.getOwnerMark() " + umler.getOwnerMark() + "roadmark "+roadmark+ "equipInitial "+equipInitial+ "equipNumnber "+equipNumnber);
			         ttxCar = true;
			         break;
		}
    	
    }
  
	return ttxCar;
}
	
	/**
	 * Whole hours from time2 to time, truncated toward zero, then moved by one when exactly one
	 * end is in daylight time in the default zone, so the result counts clock hours. With time2 in
	 * standard time, time in daylight time and 48 elapsed hours, getHours returns -1 for a zero
	 * input and the result is 49; the reverse crossing gives 47.
	 */
	private int hourDiff( long time, long time2){
		// check for daylight saving changes
		
		int a =0;
		int b= getHours(new Date(time2),new Date(time),a,true); 
		
		long diff = (time - time2);
		long diffHours =diff/(60*60*1000); 
		if (a > b){ //winter --> summer
			logger.debug(" hourDiff incorrect , reduce it");
			diffHours++;
		}else if(a < b){
			logger.debug(" hourDiff incorrect , increase it");
			diffHours --; //Summer -->Winter
		}else{
			logger.debug(" hourDiff correct");
		}
		
	    return  (int) (diffHours);
	}
	
	/**
	 * Same correction as hourDiff, counted in minutes and moving the result by 60.
	 */
	private int minuteDiff( long time, long time2){
		// check for daylight saving changes
		
		int a =0;
		int b= getHours(new Date(time2),new Date(time),a,true); 
		
		long diff = (time - time2);
		long diffHours =diff/(60*1000); 
		if (a > b){ //winter --> summer
			logger.debug(" hourDiff incorrect , reduce it");
			diffHours = diffHours + 60;
		}else if(a < b){
			logger.debug(" hourDiff incorrect , increase it");
			diffHours =diffHours- 60; //Summer -->Winter
		}else{
			logger.debug(" hourDiff correct");
		}
		
	    return  (int) (diffHours);
	}
		
	/**
	 * Adds tolLength hours first to learn whether the end lands across a daylight saving change,
	 * then adds tolLength adjusted by getHours so the result reads tolLength hours later on the
	 * clock: crossing into daylight time adds one elapsed hour fewer, crossing out adds one more.
	 */
	private Calendar getCalendarTolLengthHrsFromDate(Date date, Integer tolLength){
		Calendar temp = getCalendar(date);
		temp.add(Calendar.HOUR_OF_DAY, tolLength);
		
		Calendar hrsTolLengthFromDate = temp;
		
		Calendar tempNew = getCalendar(date);
		logger.debug(" getCalendarTolLengthHrsFromDate "+getHours(date,hrsTolLengthFromDate.getTime(),tolLength,true));
		tempNew.add(Calendar.HOUR_OF_DAY, getHours(date,hrsTolLengthFromDate.getTime(),tolLength,true));//Handle daylight saving changes
		
		hrsTolLengthFromDate = tempNew;
		
		return hrsTolLengthFromDate;
	}
	
	/**
	 * Fifteen elapsed minutes, with no daylight saving correction.
	 */
	private Calendar getCalendar15MinsAfterDate(Date date){
		Calendar temp = getCalendar(date);
		temp.add(Calendar.MINUTE, 15);
		
		Calendar Hr1BeforeDate = temp;
		
		return Hr1BeforeDate;
	}
	/**
	 * Backward counterpart of getCalendarTolLengthHrsFromDate: if the earlier probe is in daylight
	 * time and date is not, one hour more is subtracted, and one fewer in the opposite case.
	 */
	private Calendar getCalendarTolLengthHrsBeforeDate(Date date, Integer tolLength){
		Calendar temp = getCalendar(date);
		temp.add(Calendar.HOUR_OF_DAY, -tolLength);
		
		Calendar Hrs120BeforeDate = temp;
		
		logger.debug(" getCalendar " + tolLength + " HrsBeforeDate "+ getHours(date,Hrs120BeforeDate.getTime(),tolLength,false));
		Calendar tempNew = getCalendar(date);
		tempNew.add(Calendar.HOUR_OF_DAY, -getHours(date,Hrs120BeforeDate.getTime(),tolLength,false));//Handle daylight saving changes
		
		Hrs120BeforeDate = tempNew;
		
		return Hrs120BeforeDate;
	}
	/**
	 * Fixed form of getCalendartolLengthHrs45MinsBeforeDate for a length of 120: 119 corrected
	 * hours, then 45 plain minutes.
	 */
	private Calendar getCalendar119Hrs45MinsBeforeDate(Date date){
		Calendar temp = getCalendar(date);
		temp.add(Calendar.HOUR_OF_DAY, -119);
		temp.add(Calendar.MINUTE, -45);
		Calendar Hrs1119Mins45BeforeDate = temp;
		logger.debug(" getCalendar119Hrs45MinsBeforeDate "+ getHours(date,Hrs1119Mins45BeforeDate.getTime(),119,false));
		Calendar tempNew = getCalendar(date);
		tempNew.add(Calendar.HOUR_OF_DAY, -getHours(date,Hrs1119Mins45BeforeDate.getTime(),119,false));//Handle daylight saving changes
		tempNew.add(Calendar.MINUTE, -45);
		Hrs1119Mins45BeforeDate = tempNew;
		return Hrs1119Mins45BeforeDate;
	}
	
	/**
	 * Subtracts tolLength minus one corrected hours and then 45 plain minutes, which lands 15
	 * minutes after tolLength hours before date: tolLength 120 gives 119 hours 45 minutes back.
	 */
	private Calendar getCalendartolLengthHrs45MinsBeforeDate	(Date date, Integer tolLength){
		Calendar temp = getCalendar(date);
		temp.add(Calendar.HOUR_OF_DAY, -(tolLength-1));
		temp.add(Calendar.MINUTE, -45);
		Calendar Hrs1119Mins45BeforeDate = temp;
		logger.debug(" getCalendar"+(tolLength-1)+" Hrs45MinsBeforeDate "+ getHours(date,Hrs1119Mins45BeforeDate.getTime(),tolLength-1,false));
		Calendar tempNew = getCalendar(date);
		tempNew.add(Calendar.HOUR_OF_DAY, -getHours(date,Hrs1119Mins45BeforeDate.getTime(),tolLength-1,false));//Handle daylight saving changes
		tempNew.add(Calendar.MINUTE, -45);
		Hrs1119Mins45BeforeDate = tempNew;
		return Hrs1119Mins45BeforeDate;
	}
	/**
	 * Same as getCalendarTolLengthHrsFromDate; Calendar.HOUR and HOUR_OF_DAY add the same number
	 * of hours here.
	 */
	private Calendar getCalendarTolLengthHrsAfterDate(Date date, Integer tolLength){
		Calendar temp = getCalendar(date);
		temp.add(Calendar.HOUR, tolLength);
		
		Calendar Hr1BeforeDate = temp;
		
		logger.debug(" getCalendar " + tolLength + " HrsAfterDate "+ getHours(date,Hr1BeforeDate.getTime(),tolLength,true));
		Calendar tempNew = getCalendar(date);
		tempNew.add(Calendar.HOUR_OF_DAY, getHours(date,Hr1BeforeDate.getTime(),tolLength,true));//Handle daylight saving changes
		
		Hr1BeforeDate = tempNew;
		
		return Hr1BeforeDate;
	}
	
	/**
	 * Formats with the shared ControlGlobalConst.DATE_TIME_yymmddHH pattern; getTolIssued compares
	 * these strings to decide whether two times share that formatted value.
	 */
	private String getYYMMDDHHFromDate(Date date) {
		return ControlGlobalConst.DATE_TIME_yymmddHH.format(date);
	}

	/**
	 * Null in gives null out, which the add-based helpers do not check, so they need a non-null
	 * date.
	 */
	private Calendar getCalendar(Date date) {
		if(null==date) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		
		TimeZone defaultTimeZone = TimeZone.getDefault(); 
		
		cal.setTimeZone(defaultTimeZone );
        cal.setTime(date);
        
        return cal;
	}
	
	/**
	 * Subtracts hours corrected by getHours in the backward direction; getTolIssued uses it with 1
	 * to set end relief A an hour before end relief B, and with tolLength when there is no ICR.
	 */
	private Calendar getCalendarBeforeHours(Date date, int hours){
		Calendar temp = getCalendar(date);
		temp.add(Calendar.HOUR_OF_DAY, -hours);
		
		Calendar beforeDate = temp;
		
		Calendar tempNew = getCalendar(date);
		tempNew.add(Calendar.HOUR_OF_DAY, -getHours(date,beforeDate.getTime(),hours,false)); //Handle daylight saving changes
		
		beforeDate = tempNew;
		return beforeDate;
	}
	
	/**
	 * Plain minute subtraction without daylight saving correction, used by the reload rule.
	 */
	private Calendar getCalendarBeforeMinutes(Date date, int minutes){
		Calendar temp = getCalendar(date);
		temp.add(Calendar.MINUTE, -minutes);
		
		Calendar beforeDate = temp;
		return beforeDate;
	}
	
	/**
	 * Calendar months start at 0, hence the +1; only year, month and day are shown, for debug
	 * logs.
	 */
	private String getStringDate(Calendar date){
		if(null == date) {
			return "Date is null";
		}
		return date.get(Calendar.YEAR) + ":" + (date.get(Calendar.MONTH) + 1) + ":" + date.get(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * A null or empty list, or a first event without a status, gives false, and so does any later
	 * event with a null status. Statuses L, l and L with a trailing space count as the same.
	 */
	private boolean sameStatusCycle(List<CarhireEvent> equipMoves){
		String loadEmptyStatus = null;
		boolean samaStatus = false;
			if(equipMoves!=null && equipMoves.size() > 0 &&( equipMoves.get(0).getLoadEmptyStatus() !=null)){
				loadEmptyStatus = equipMoves.get(0).getLoadEmptyStatus().trim();
				for (CarhireEvent carhireEvent : equipMoves){
					if ((carhireEvent.getLoadEmptyStatus() != null) && (carhireEvent.getLoadEmptyStatus().trim().equalsIgnoreCase(loadEmptyStatus))){
						samaStatus = true;
					}else{
						samaStatus = false;
						return samaStatus;
					} 
				}
			}
		
		return samaStatus;
	}
	
	/*
	 * Corrects an hour count for a daylight saving time change between the two dates.
	 */
	private int getHours(Date date,Date newDate, int hours, boolean forward){
		TimeZone defaultTimeZone = TimeZone.getDefault();
		if (defaultTimeZone.inDaylightTime(date)) { 
			   logger.debug( "Before add time in DST region" );
			} else {
			   logger.debug( "Before add time not in DST region" );
			}
		if (defaultTimeZone.inDaylightTime(newDate)) { 
			   logger.debug( "After add time in DST region" );
			} else {
			   logger.debug( "After add time not in DST region" );
			}
		
		// Going forward, moving from standard into daylight time subtracts one from hours and the
		// reverse adds one; going backward the signs flip. When both dates are on the same side,
		// hours comes back unchanged.
		if (forward){
			if ( !defaultTimeZone.inDaylightTime(date) && defaultTimeZone.inDaylightTime(newDate)){
				logger.debug( "forward time reduced" );
				  hours = hours - 1;
				return hours;
			}else if ( defaultTimeZone.inDaylightTime(date) && !defaultTimeZone.inDaylightTime(newDate)){ 
				logger.debug( "forward time increase" );
				hours = hours +1;
				return hours;
			}
			
		}else{
			if ( !defaultTimeZone.inDaylightTime(date) && defaultTimeZone.inDaylightTime(newDate)){
				logger.debug( "backward time increase" );
				hours = hours+1;
				return hours;
			}else if ( defaultTimeZone.inDaylightTime(date) && !defaultTimeZone.inDaylightTime(newDate)){ 
				logger.debug( "backward time reduced" );
				hours = hours -1;
				return hours;
			}
			
		}
		return hours;
	}
	/**
	 * Parses each non-blank argument into road, initial, number and service period. Runs of two or
	 * more spaces are collapsed before splitting on single spaces, so RD  ABCX 12 gives road RD,
	 * initial ABCX and number 12; tokens past the fourth are ignored and tabs are not treated as
	 * separators.
	 */
	private List<UserArgs> getUserArguments(String[] args) {
		List<UserArgs> userArgses = new ArrayList<UserArgs>();
		
		logger.info("args length="+args.length);
		for (int i = 0; i < args.length; i++) {
			logger.info("args["+i+"]="+args[i]);
			
			if (args[i] !=null && !args[i].trim().equals("")){
				String[] split = args[i].trim().replaceAll(" {2,}", " ").split(" ");
				
				UserArgs ua =  new UserArgs();
				if (split.length >= 1){ua.setRoad(split[0].trim());}
				if (split.length >= 2){ua.setEquipInit(split[1].trim());}
				if (split.length >= 3){ua.setEquipNum(split[2].trim());}
				if (split.length >= 4){ua.setServicePeriod(split[3].trim());}
				userArgses.add(ua);
			
			}else{
				logger.info(" **(found an empty line, please don't do this next time )");
			}
		}
		logger.info("User Arguments = "+userArgses);
		return userArgses;
		
	}
	
	/**
	 * With no user arguments the DAO list is returned as it stands; otherwise, for each argument
	 * in order, the first road whose mark equals its road exactly is appended. Unknown roads are
	 * dropped, and a road named twice appears twice, so runNonCommandTOLForRoads handles it twice.
	 */
	private List<ControlParameters> getActualRoadList(List<ControlParameters> controlParameters, List<UserArgs> userArgses) {
		if (userArgses.size() >0){
			List<ControlParameters> controlParametersTemp = new ArrayList<ControlParameters>();
			for (int i = 0; i < userArgses.size(); i++) {
				for (int j = 0; j < controlParameters.size(); j++) {
					if (controlParameters.get(j).getId().getOrgRoadmark().equals(userArgses.get(i).getRoad())){
						controlParametersTemp.add(controlParameters.get(j));
						break;
					}
					
				}
			}
			controlParameters = controlParametersTemp;
		}
		
		StringBuilder  roads = new StringBuilder();
		for (int i = 0; i < controlParameters.size(); i++) {
			roads.append(controlParameters.get(i).getId().getOrgRoadmark()).append(" ");
		}
		logger.info("Road list  "+ roads);
		return controlParameters;
	}
	
	/**
	 * Mails the TOL create and TOL transmit rule violations.
	 */
	@Override
	public void executeTOLValidator() {
		// Create violations are gathered for two categories, with 15 passed for CMDC and 18 for
		// NON_CMDC, sorted by TolValidator's natural order and mailed as one table; transmit
		// violations follow in a second mail. The from and to dates span the day before now but
		// only label the mail, since the DAO queries do not receive them.
		List<TolValidator>  tolCreateValidatorList = new ArrayList<TolValidator>();
		
		tolCreateValidatorList.addAll( tolDao.findCreatedTOLValidatorViolation(15,new TolValidator("CMDC","Create_TOL")));
		tolCreateValidatorList.addAll( tolDao.findCreatedTOLValidatorViolation(18,new TolValidator("NON_CMDC","Create_TOL")));
		
		logger.info(">>>>>>>>>>>>>>> CreatedTOLValidator tolCreateValidatorList "+tolCreateValidatorList.size());
		if (tolCreateValidatorList.size() > 0 ){
			
			Collections.sort(tolCreateValidatorList);
			Calendar cal = Calendar.getInstance();
			Date endDate = cal.getTime();
			cal.add(Calendar.DATE, -1);
			Date startDate = cal.getTime();
			String mailStr = getTOLValidatorMailString(tolCreateValidatorList,startDate,endDate,"TOL Create Violation Rule");

			mailService.sendMailMessage("TOL Create Violation Rule" + " - from "+ControlGlobalConst.DATE_TIME_FORMAT24_US.format(startDate) +
									" To " +ControlGlobalConst.DATE_TIME_FORMAT24_US.format(endDate) , mailStr);
			}
		
		tolCreateValidatorList = new ArrayList<TolValidator>();
		tolCreateValidatorList.addAll( tolDao.findTransmitValidatorViolation("CMDC"));
		tolCreateValidatorList.addAll( tolDao.findTransmitValidatorViolation("NON_CMDC"));
		logger.info(">>>>>>>>>>>>>>>  TransmitTOLValidator tolCreateValidatorList "+tolCreateValidatorList.size());
		if (tolCreateValidatorList.size() > 0 ){
			
			Collections.sort(tolCreateValidatorList);
			Calendar cal = Calendar.getInstance();
			Date endDate = cal.getTime();
			cal.add(Calendar.DATE, -1);
			Date startDate = cal.getTime();
			String mailStr = getTOLValidatorMailString(tolCreateValidatorList,startDate,endDate,"TOL Transmit Violation Rule");

			mailService.sendMailMessage("TOL Transmit Violation Rule" + " - from "+ControlGlobalConst.DATE_TIME_FORMAT24_US.format(startDate) +
									" To " +ControlGlobalConst.DATE_TIME_FORMAT24_US.format(endDate), mailStr);
		}
		
	}

	/**
	 * Mail string for TOL validator records.
	 */
	private String getTOLValidatorMailString(List<TolValidator> tolCreateValidatorList, Date startDate, Date endDate, String heading) {
		// Builds an HTML heading and a table with one row per validator in list order; a null
		// event or modified time prints as N/A.
		StringBuilder mailStr = new StringBuilder();
		mailStr.append("<h3><font color='blue'> <u>"+heading+" </h3></u>From &nbsp;</font>" 
				+ ControlGlobalConst.DATE_TIME_FORMAT24_US.format(startDate) + " <font color='blue'>&nbsp;&nbsp; To &nbsp;</font>" 
				+ ControlGlobalConst.DATE_TIME_FORMAT24_US.format(endDate)+"</font></h3>");

		mailStr.append("<br><TABLE BORDER =2 ><tr><th style='background-color:#5CB3FF'>Road Mark </th>"
				+"<th style='background-color:#5CB3FF'>Equip Init</th> <th style='background-color:#5CB3FF'>Equip Num</th>"
				+"<th style='background-color:#5CB3FF'>Category</th>"
				+"<th style='background-color:#5CB3FF'>EventTypeCd</th>"
				+"<th style='background-color:#5CB3FF'>Event DTM</th>"
				+"<th style='background-color:#5CB3FF'>Rec Last Mod DTM </th></tr>");
		
	for (TolValidator tolValidator : tolCreateValidatorList) {
			mailStr.append("<tr>");
			mailStr.append("<td align=left>   " + tolValidator.getOrgRoadmark() +"</td>");
			mailStr.append("<td align=right>   " + tolValidator.getEquipInitial() +"</td>"); 
			mailStr.append("<td align=right>   " + tolValidator.getEquipNum() +"</td>"); 
			mailStr.append("<td align=right>   " + tolValidator.getCategory() +"</td>"); 
			mailStr.append("<td align=right>   " + tolValidator.getEventTypeCd() +"</td>"); 
			String datetime = tolValidator. getEventDatetime() !=null ? ControlGlobalConst.DATE_TIME_FORMAT24_US.format(tolValidator.getEventDatetime()):"N/A";
			mailStr.append("<td align=right>   " + datetime +"</td>"); 
			datetime = tolValidator.getModifiedDatetime() !=null  ? ControlGlobalConst.DATE_TIME_FORMAT24_US.format(tolValidator.getModifiedDatetime()):"N/A";
			mailStr.append("<td align=right>   " + datetime +"</td>"); 
							
		mailStr.append("</tr>");
	}
	mailStr.append("</TABLE>");
	mailStr.append("<br>");
	
		return mailStr.toString();
	}

	/**
	 * Deletes the TOL validator records found by the inactivation checks,
	 * for the given equipment or, when no list is given, for all roads.
	 */
	@Override
	public void executeValidateTOLInactivator(List<Equip> equipList) {
		 // Gathers the validators returned by four DAO queries, per given car or, with a null
		 // list, per road from findAllControlParametersNew, then deletes each one. An empty list
		 // runs no query at all, unlike null, which covers every road.
		 ArrayList<TolValidator> tolValidatorArrayList = new ArrayList<TolValidator>();
		 if (equipList !=null){
			 
			 for (Equip equip :equipList){
				  logger.info(">>>>>>>>>" + (equip.getEquipNum()));
				 tolValidatorArrayList.addAll( carhireEventDao.findAllValidateTOLByInactiveTrain69(equip) );
				 tolValidatorArrayList.addAll( carhireEventDao.findNotExistingValidateTOL(equip));
				 tolValidatorArrayList.addAll( carhireEventDao.findOneMintueCycles(equip));
				 tolValidatorArrayList.addAll( carhireEventDao.findSameHourIntermedateSwith(equip));
				 
			 }
		 }else{
			 
			 List<ControlParameters> listControlParameters = controlDao.findAllControlParametersNew();
			 
			 for (ControlParameters controlParameters : listControlParameters){
				  logger.info(">>>>>>>>>" + (controlParameters.getId().getOrgRoadmark()));
				 tolValidatorArrayList.addAll( carhireEventDao.findAllValidateTOLByInactiveTrain69(controlParameters.getId().getOrgRoadmark()) );
				 tolValidatorArrayList.addAll( carhireEventDao.findNotExistingValidateTOL(controlParameters.getId().getOrgRoadmark()));
				 tolValidatorArrayList.addAll( carhireEventDao.findOneMintueCycles(controlParameters.getId().getOrgRoadmark()));
				 tolValidatorArrayList.addAll( carhireEventDao.findSameHourIntermedateSwith(controlParameters.getId().getOrgRoadmark()));
				 
			 }
		 }
		 
		 for(TolValidator tolValidator : tolValidatorArrayList){
			 logger.info(">>>>>>>>>" + (tolValidator.getTolValidatorId()));
			 carhireEventDao.delete(tolValidator);
		 }
	}
}
