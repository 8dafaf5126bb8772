/*
 * Base for message handlers that exchange train messages over FTP. It keeps the server address and
 * credentials, opens and closes a single FTPClient, and leaves reading and sending to subclasses
 * through readMessage and putMessage. createTrainObj loads the train, group and detail classes by
 * name, and trains are kept as a list of lists.
 */
package com.garsanex.control.factory;

import com.garsanex.control.model.Train;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.log4j.Logger;

public abstract class CashMessageFactory {

	private static Logger log = Logger.getLogger(CashMessageFactory.class);
	
	protected String cashTrainMsgMoveDir;
	private String ftpRailincBox;
	private String ftpRailincUser;
	private String ftpRailincPass;
	protected String copyBookfilePath = "";
	protected Class trainClass;
	protected String messageType;
	protected Class groupClass;
	protected Class detailClass;
	protected FTPClient clientRead;
	protected List<ArrayList<Train>> train = new ArrayList<ArrayList<Train>>();
	
	/**
	 * Classes load in order. If one fails, the error is only logged: fields already set keep their
	 * new value, while later ones and messageType keep their old one.
	 */
	public void createTrainObj(String train, String group, String detail, String msgType){
		try {
			this.trainClass = Class.forName(train);
			this.groupClass = Class.forName(group);
			this.detailClass = Class.forName(detail);
			this.messageType = msgType;
		} catch (Exception e) {
			log.error("createTrainObj - "+e.getMessage());
		} 
	}
	
	protected CashMessageFactory(String cashTrainMsgMoveDir, String ftpRailincBox,
			String ftpRailincUser, String ftpRailincPass, String copyBookfilePath) {
		this.cashTrainMsgMoveDir = cashTrainMsgMoveDir;
		this.ftpRailincBox = ftpRailincBox;
		this.ftpRailincUser = ftpRailincUser;
		this.ftpRailincPass = ftpRailincPass;
		this.copyBookfilePath = copyBookfilePath;
	}
	
	public void connect(){
		try {
			clientRead = new FTPClient();
			clientRead.connect(ftpRailincBox);
			// Failures are only logged and the method returns normally, so callers cannot tell
			// from it whether the client is usable.
			if (!clientRead.login(ftpRailincUser, ftpRailincPass)) {
				log.error("FTP login failed - "+clientRead.getReplyString());
				clientRead.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
			log.error("FTP connect error - "+e.getMessage());
		}
	}
	
	public abstract void readMessage();
	public abstract void putMessage(String fileName);
	
	public void disconnect(){
		try {
			// The inner finally runs disconnect even when logout throws. clientRead is created by
			// connect, which must have run first.
			try {
				clientRead.logout();
			} finally {
				clientRead.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
			log.error("FTP disconnect error - "+e.getMessage());
		}
	}
	
	public List<ArrayList<Train>> getTrain() {
		return train;
	}

	public void setTrain(List<ArrayList<Train>> train) {
		this.train = train;
	}
}
