/*
 * Imports Train2 messages: a Train2MessageFactory is built from the host, user, pwd and path
 * fields, connected, and read into DataLogs batches. Each Train2 in a batch is checked through
 * train2Dao and flagged as a duplicate before the whole batch is saved through controlDao. Both
 * DAOs and the connection fields must be set before saveMessage runs.
 */
package com.garsanex.control.service.impl;

import com.garsanex.control.dao.ControlDao;
import com.garsanex.control.dao.Train2Dao;
import com.garsanex.control.factory.impl.Train2MessageFactory;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Train2;
import com.garsanex.control.service.Train2Service;

import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class Train2ServiceImpl implements Train2Service {

	private String host ;
	private String user ;
	private String pwd ;
	private String path ;

	private ControlDao controlDao ;
	private Train2Dao  train2Dao;
	
	private static Logger logger = Logger.getLogger(TrainMessageServiceImpl.class);
	
	@Override
	public void saveMessage() {

		try {
			logger.info("Train28 Message Importer Start...");

			Train2MessageFactory  msgFac = new Train2MessageFactory(this.host, this.user, this.pwd, this.path);
			// The model class is passed by its fully qualified name, so the factory builds Train2
			// objects from it.
			msgFac.createTrainObj("com.garsanex.control.model.Train2", null, null);
			msgFac.setLocalDir("testing");
			msgFac.connect();
			try {
			msgFac.readMessage();

			List<DataLogs> dataLogList = msgFac.getDataLogList();
			logger.info("dataLog Size: " + dataLogList.size());

			for (DataLogs dataLog : dataLogList) {
				Set<Train2> train2List = dataLog.getTrain2s();
								 

				for (Train2 train : train2List) {

					
					// A duplicate is only flagged with "Y", not removed, so it is still saved with
					// its log.
					if (train2Dao.getIsDuplicate(train)) {
						train.setIsDuplicated("Y");
						logger.info("Duplicated:" + train.getTrain10Id());
					}
					
				}

				// The save comes after the flag loop, so the duplicate markers are part of what is
				// stored for this log.
				controlDao.save(dataLog);
			}
		
			} finally {
			// Disconnect runs even if reading or saving throws.
			msgFac.disconnect();
			}
			logger.info("Train28 Message Importer  End ...");
		} catch (Exception exp) {
			logger.error(exp.getMessage());
		}
		
		
		
		
	}

	public void setControlDao(ControlDao controlDao) {
		this.controlDao = controlDao;
	}	
	
	public void setTrain2Dao(Train2Dao train2Dao) {
		this.train2Dao = train2Dao;
	}
	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
	
	
}
