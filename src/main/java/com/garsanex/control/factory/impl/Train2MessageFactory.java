/*
 * Pulls every file from the FTP directory train, parses each line of each file into Train2 records
 * and groups them under DataLogs entries kept in dataLogList. connect must run first, since it
 * creates clientRead, which readMessage and disconnect use; createTrainObj resolves the train
 * class passed to each Train2ToObject. Each line of more than one character yields one DataLogs
 * whose records are normalized, flagged as extracted and linked back to it. dataLogList grows
 * across calls to readMessage and is read or replaced through its getter and setter.
 */
package com.garsanex.control.factory.impl;

import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Train2;
import com.garsanex.control.util.Train2ToObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.log4j.Logger;

public class Train2MessageFactory {

	private static Logger log = Logger.getLogger(Train2MessageFactory.class);

	private String ftpHost;
	private String ftpUser;
	private String ftpPwd;
	private String copyBookfilePath = "";
	
	//Project specific classes	
	private Class trainClass;
	private Class groupClass;
	private Class detailClass;
	
	private FTPClient clientRead;
	
	private String localDir;	
	/**
	 * Reassigned for each parsed line, so only the latest entry stays here; each one is also
	 * appended to dataLogList.
	 */
	private DataLogs dataLog;
	private List<DataLogs> dataLogList = new ArrayList<DataLogs>();	
	
	/**
	 * Loads the class named by train with Class.forName; on failure the error is logged and
	 * trainClass keeps its previous value.
	 */
	public void createTrainObj(String train, String group, String detail)
	{
		try {
			trainClass = Class.forName(train);
		} catch (Exception e) {		
			log.error("createTrainObj - " + e.getMessage());
		}
	}
	
	/**
	 * Class constructor
	 * @param ftpHost - Hostname
	 * @param ftpUser - User login
	 * @param ftpPwd - User pwd
	 * @param copyBookfilePath - Project specific Train2 copy book file location
	 */
	public Train2MessageFactory(String ftpHost, String ftpUser,
			String ftpPwd, String copyBookfilePath) {
		this.ftpHost = ftpHost;
		this.ftpUser = ftpUser;
		this.ftpPwd = ftpPwd;
		this.copyBookfilePath = copyBookfilePath;
	}

	/**
	 * connect to FTP
	 */
	public void connect()
	{		
		try {
			clientRead = new FTPClient();	
			clientRead.connect(ftpHost);
			// Rejected credentials are logged and the connection is closed.
			if (!clientRead.login(ftpUser, ftpPwd)) {
				log.error("FTP login failed - " + clientRead.getReplyString());
				clientRead.disconnect();
			}
		}
		catch (IOException e) {		
			log.error("FTP connect error - " + e.getMessage());
		}
	}

	/**
	 * disconnect from FTP
	 */
	public void disconnect()
	{		
		try {
			try {
				clientRead.logout();
			} finally {
				clientRead.disconnect();
			}
		}
		catch (IOException e) {		
			log.error("FTP disconnect error - " + e.getMessage());
		}		
	}
		
	/**
	 * read message from FTP
	 */
	public void readMessage()
	{
		String fileName = "";
		FileOutputStream fos = null;
		try {
			clientRead.changeWorkingDirectory("train");
			
			FTPFile[] files = clientRead.listFiles();
			for(FTPFile file : files) {
				// get file
				fileName = file.getName();
				// Each listed file is downloaded into a local file of the same name in the working
				// directory, overwriting any earlier copy.
				fos = new FileOutputStream(fileName);
				clientRead.retrieveFile(fileName, fos);
				fos.close();
			
				log.info("File  >>" + fileName);
				File f = new File(fileName);
				long ssizeFtp = f.length();
				
				if (ssizeFtp > 0)
				{
					log.info("File " + f.getName());					
					BufferedReader br = null;
					
					// The catches below sit outside the line loop, so an exception on one line
					// ends processing of the rest of that file and the outer loop moves on to the
					// next listed file.
					try
					{
						br = new BufferedReader(new FileReader(f));
						String line;
						
						while ((line = br.readLine()) != null)   {
							log.info("line " + line);
							// Lines of zero or one character are skipped; a fresh Train2ToObject
							// is built from the copy book file for each remaining line.
							if (line.length() > 1)
							{							
								Train2ToObject train2ToObj = new Train2ToObject(new File(this.copyBookfilePath), this.trainClass, this.groupClass, this.detailClass);
								List<ArrayList<Train2>> train = new ArrayList<ArrayList<Train2>>();
								// The single extracted record list is wrapped in a one-element
								// list, so the loop below runs once and each line gets exactly one
								// DataLogs.
								train.add(train2ToObj.extractTrainMsgFromQueue(line));
								
								Train2 train2;
								Calendar cal;
								int count;
								
								//set up DataLogs, Train2 entity and populate it
								for (List<Train2> trainOuter : train) {
								
									dataLog = new DataLogs();
									dataLog.setDataFilename(f.getName());
									dataLog.setDateReceived(new Timestamp(Calendar.getInstance().getTimeInMillis()));				
									count = 0;
									
								  	for (Train2 trainInner : trainOuter)
									{ 				
								  		train2 = trainInner; 
										count++;
										
										//Clean the date time strings (ignore seconds and milliseconds)
										if (train2.getIchgDatetime() != null)
										{
											// Truncates to the minute, e.g. 10:42:37.512 becomes
											// 10:42:00.000.
											cal = Calendar.getInstance();
											cal.setTimeInMillis(train2.getIchgDatetime().getTime());
											cal.set(Calendar.SECOND, 0);
											cal.set(Calendar.MILLISECOND, 0);
											train2.setIchgDatetime(new Timestamp(cal.getTimeInMillis()));
										}							
										if (train2.getMessageDatetime() != null)
										{
											cal = Calendar.getInstance();
											cal.setTimeInMillis(train2.getMessageDatetime().getTime());
											cal.set(Calendar.SECOND, 0);
											cal.set(Calendar.MILLISECOND, 0);
											train2.setMessageDatetime(new Timestamp(cal.getTimeInMillis()));
										}
										
										//Update extracted fields										
										cal = Calendar.getInstance();
										train2.setExtractedDtm(new Timestamp(cal.getTimeInMillis()));
										// Every record is stamped as extracted now and marked not
										// duplicated; no duplicate check is made here.
										train2.setIsExtracted("Y");
										train2.setIsDuplicated("N");
										
										//Establish parent child link
										train2.setDataLogs(dataLog);						
										dataLog.getTrain2s().add(train2);
								  	}
								  	
								  	dataLog.setDataSource("RAILINC");
									dataLog.setDataCategory("TRAIN2");
									// This replaces the name set when the entry was created; both
									// come from the downloaded file's name.
									dataLog.setDataFilename(fileName);
									dataLog.setDateLoaded(new Timestamp(Calendar.getInstance().getTimeInMillis()));
									dataLog.setDateBackedOut(null);
									dataLog.setComments(new Timestamp(Calendar.getInstance().getTimeInMillis()) + "");
									dataLog.setRecordsDeleted(0L);
									dataLog.setRecordsInError(0L);
									dataLog.setRecordsInFile(0L);
									// Inserted and read both equal the number of records from this
									// line; error and file counts are fixed at 0.
									dataLog.setRecordsInserted(count);
									dataLog.setRecordsRead(count);
									dataLog.setRecordsUpdated(0L);
									dataLogList.add(dataLog);
								}
							}
						}
					}
					catch (FileNotFoundException e) {
						log.error("FileNotFoundException:" + e.getMessage());
					}
					catch (IOException e) {
						log.error("IOException:" + e.getMessage());
					}
					catch (Exception e) {
						log.error("Exception:" + e.getMessage());
						e.printStackTrace();
					}
					finally {
						if (br != null) {
							try {
								br.close();
							} catch (IOException e) {
								log.error("IOException:" + e.getMessage());
							}
						}
					}
				}
			}	
		} catch (FileNotFoundException e) {
			log.error("FileNotFoundException - " + e.getMessage());
		}
		catch (IOException e) {
			log.error("IOException - " + e.getMessage());
		}
		finally
		{
			try
			{
				// fos was closed after each download, so this closes the last stream again, which
				// has no effect on a FileOutputStream.
				fos.close();
			}
			catch (Exception e)
			{
				log.error(e.getMessage());
			}
		}
	}
	
	
	/**
	 * Returns the list itself, so callers see, and can change, the entries readMessage appends.
	 */
	public List<DataLogs> getDataLogList() {
		return dataLogList;
	}

	public void setDataLogList(List<DataLogs> dataLogList) {
		this.dataLogList = dataLogList;
	}

	public String getLocalDir() {
		return localDir;
	}

	public void setLocalDir(String localDir) {
		this.localDir = localDir;
	}
	
}
