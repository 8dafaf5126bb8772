/*
 * Imports cash train messages through one of two message factories and saves every resulting
 * record with TrainMsgDao. Both import methods follow the same steps. They build the factory from
 * the directory, FTP box, user, password and copybook-path settings, then call createTrainObj with
 * the four class and type names. Next they connect, read the message and disconnect. Last, they
 * walk the nested lists from getTrain and save each item. All settings come in through setters, so
 * they must be in place before an import is started.
 */
package com.garsanex.control.service.impl;

import com.garsanex.control.dao.TrainMsgDao;
import com.garsanex.control.factory.CashMessageFactory;
import com.garsanex.control.factory.impl.CashReply87MessageFactory;
import com.garsanex.control.factory.impl.CashSwrpy87MessageFactory;
import com.garsanex.control.model.Train;
import com.garsanex.control.model.TrainMsg;
import com.garsanex.control.service.CashMessageService;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class CashMessageServiceImpl implements CashMessageService
{

    /**
     * Persists each imported record; must be injected before an import, or the save loop fails on
     * the first record.
     */
    private TrainMsgDao trainMsgDao;
    
   
    
    public void setTrainMsgDao( TrainMsgDao trainMsgDao )
    {
        this.trainMsgDao = trainMsgDao;
    }
    
    
	/**
	 * @return the cashTrainMsgMoveDir
	 */
	public String getCashTrainMsgMoveDir() {
		return cashTrainMsgMoveDir;
	}

	/**
	 * @param cashTrainMsgMoveDir the cashTrainMsgMoveDir to set
	 */
	public void setCashTrainMsgMoveDir(String cashTrainMsgMoveDir) {
		this.cashTrainMsgMoveDir = cashTrainMsgMoveDir;
	}

	/**
	 * @return the ftpRailincBox
	 */
	public String getFtpRailincBox() {
		return ftpRailincBox;
	}

	/**
	 * @param ftpRailincBox the ftpRailincBox to set
	 */
	public void setFtpRailincBox(String ftpRailincBox) {
		this.ftpRailincBox = ftpRailincBox;
	}

	/**
	 * @return the ftpRailincUser
	 */
	public String getFtpRailincUser() {
		return ftpRailincUser;
	}

	/**
	 * @param ftpRailincUser the ftpRailincUser to set
	 */
	public void setFtpRailincUser(String ftpRailincUser) {
		this.ftpRailincUser = ftpRailincUser;
	}

	/**
	 * @return the ftpRailincPass
	 */
	public String getFtpRailincPass() {
		return ftpRailincPass;
	}

	/**
	 * @param ftpRailincPass the ftpRailincPass to set
	 */
	public void setFtpRailincPass(String ftpRailincPass) {
		this.ftpRailincPass = ftpRailincPass;
	}

	/**
	 * @return the copyBookfilePath
	 */
	public String getCopyBookfilePath() {
		return copyBookfilePath;
	}

	/**
	 * @param copyBookfilePath the copyBookfilePath to set
	 */
	public void setCopyBookfilePath(String copyBookfilePath) {
		this.copyBookfilePath = copyBookfilePath;
	}

	/**
	 * @return the configFileName
	 */
	public String getConfigFileName() {
		return configFileName;
	}

	/**
	 * @param configFileName the configFileName to set
	 */
	public void setConfigFileName(String configFileName) {
		this.configFileName = configFileName;
	}

	/**
	 * @return the trainClass
	 */
	public String getTrainClass() {
		return trainClass;
	}

	/**
	 * @param trainClass the trainClass to set
	 */
	public void setTrainClass(String trainClass) {
		this.trainClass = trainClass;
	}

	/**
	 * @return the messageType
	 */
	public String getMessageType() {
		return messageType;
	}

	/**
	 * @param messageType the messageType to set
	 */
	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	/**
	 * @return the groupClass
	 */
	public String getGroupClass() {
		return groupClass;
	}

	/**
	 * @param groupClass the groupClass to set
	 */
	public void setGroupClass(String groupClass) {
		this.groupClass = groupClass;
	}

	/**
	 * @return the detailClass
	 */
	public String getDetailClass() {
		return detailClass;
	}

	/**
	 * @param detailClass the detailClass to set
	 */
	public void setDetailClass(String detailClass) {
		this.detailClass = detailClass;
	}

	/**
	 * This and the next three settings, plus copyBookfilePath, are passed to the factory
	 * constructor in that order on every import.
	 */
	private String cashTrainMsgMoveDir;

	private String ftpRailincBox;

	private String ftpRailincUser;

	private String ftpRailincPass;

	/**
	 * Starts as an empty string, while the other factory settings stay null until a setter runs.
	 */
	private String copyBookfilePath	="";
	
	private String configFileName = "";

	/**
	 * These four names go to createTrainObj in the order train, group, detail, message type, which
	 * is not the order they are declared in.
	 */
	private String trainClass;
	private String messageType;
	private String groupClass;
	private String detailClass;
    
	private static Logger log = Logger.getLogger(CashMessageServiceImpl.class);
    /**
     * Runs one Reply87 import: a fresh factory is built on each call, so no connection or parsed
     * data carries over between runs.
     */
    public void executeReply87MessageImporter(  ){
    	
    	CashMessageFactory cashReply87MessageFactory = new CashReply87MessageFactory(cashTrainMsgMoveDir, ftpRailincBox, ftpRailincUser, ftpRailincPass,copyBookfilePath);
		cashReply87MessageFactory.createTrainObj(trainClass, groupClass, detailClass, messageType);
		// connect sits outside the try, so if it throws, disconnect is not called and nothing is
		// saved.
		cashReply87MessageFactory.connect();
		// The finally block closes the connection even when readMessage throws; that exception
		// then propagates and the save loop is skipped.
		try {
			cashReply87MessageFactory.readMessage();
		} finally {
			cashReply87MessageFactory.disconnect();
		}
		// Read only after the connection is closed; the outer list and each inner list are saved
		// in their given order.
		List<ArrayList<Train>> arrayLists = cashReply87MessageFactory.getTrain();
		  TrainMsg trainMsg;
		for(ArrayList<Train> arrayList:arrayLists){
			log.info(">>>>>>>>>>>>>>>>> arrayList ");
			for(Train train:arrayList){
				log.info(">>>>>>>>>>>>>>>>> train");
			 	// Every Train returned must be a TrainMsg; otherwise a ClassCastException stops
			 	// the loop, and the records already saved stay saved.
			 	trainMsg = (TrainMsg) train;
			 	trainMsgDao.save(trainMsg);
			}
	    }		
		
    }
	/**
	 * Same steps as executeReply87MessageImporter but with a CashSwrpy87MessageFactory, which the
	 * local variable holds despite its Reply87 name.
	 */
	public void executeSwrpy87MessageImporter(  ){
		CashMessageFactory cashReply87MessageFactory = new CashSwrpy87MessageFactory(cashTrainMsgMoveDir, ftpRailincBox, ftpRailincUser, ftpRailincPass,copyBookfilePath);
		cashReply87MessageFactory.createTrainObj(trainClass, groupClass, detailClass, messageType);
		cashReply87MessageFactory.connect();
		try {
			cashReply87MessageFactory.readMessage();
		} finally {
			cashReply87MessageFactory.disconnect();
		}
		List<ArrayList<Train>> arrayLists = cashReply87MessageFactory.getTrain();
		for(ArrayList<Train> arrayList:arrayLists){
			for(Train train:arrayList){
				// Same cast rule as the Reply87 import: a non-TrainMsg item ends the loop partway.
				trainMsgDao.save((TrainMsg) train);
			}
	    }		
				
	}

	
}
