/*
 * Downloads the SWRPY87 file over the FTP client inherited from CashMessageFactory and turns each
 * of its messages into parsed objects added to the inherited train list. readMessage fetches the
 * file from ../TRAINII into the working directory, moves it into cashTrainMsgMoveDir under a
 * timestamped E_CASH_ name, and has Util.correctingTrainMsgFile write a timestamped .txt file from
 * it. That .txt file is then parsed line by line through Train2ToObj, using the inherited copy
 * book path and trainClass, groupClass and detailClass. putMessage does nothing.
 */
package com.garsanex.control.factory.impl;

import com.garsanex.control.factory.CashMessageFactory;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Train2ToObj;
import com.garsanex.control.util.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * This class extracts the reply87, swrpy87 messages
 */
public class CashSwrpy87MessageFactory extends CashMessageFactory {

	private static Logger log = Logger.getLogger(CashSwrpy87MessageFactory.class);

	/**
	 * Class constructor
	 * @param cashTrainMsgMoveDir - Backup location
	 * @param ftpRailincBox - Hostname
	 * @param ftpRailincUser - User login
	 * @param ftpRailincPass - User pwd
	 * @param copyBookfilePath - Project specific Train2 copy book file location
	 */
	public CashSwrpy87MessageFactory(String cashTrainMsgMoveDir, String ftpRailincBox, String ftpRailincUser,
			String ftpRailincPass, String copyBookfilePath) {
		
		super(cashTrainMsgMoveDir, ftpRailincBox, ftpRailincUser, ftpRailincPass, copyBookfilePath);
		
	}

	/**
	 * read message from FTP
	 */
	@Override
	public void readMessage()
	{
		String fileName = "SWRPY87";		
		FileOutputStream fos = null;
		
		try {
			// get file
			fos = new FileOutputStream(fileName);  
			// b holds whether the directory change succeeded; it is only logged, and the retrieval
			// below runs either way.
			boolean b = clientRead.changeWorkingDirectory("../TRAINII");
			clientRead.retrieveFile(fileName, fos);
			fos.close();
			log.info("b  >>" + b);
			log.info("File  >>" + fileName);
			File f = new File(fileName);
			// File.length returns 0 for an empty or absent file, so an empty or failed download
			// skips all further processing.
			long ssizeFtp = f.length();
			
			if (ssizeFtp > 0)
			{
				log.info("File " + f.getName());
				String todatetime = ControlGlobalConst.DATE_FORMAT_yyyyMMddHHmm.format(new Date());
				
				// Both names share one yyyyMMddHHmm stamp, as in E_CASH_SWRPY87_<stamp> and
				// SWRPY87_<stamp>.txt, so two runs in the same minute produce the same names.
				String oldfile = cashTrainMsgMoveDir + "/E_CASH_" + fileName + "_" + todatetime;
				String newfile = cashTrainMsgMoveDir + "/" + fileName + "_" + todatetime + ".txt";
		                   
	            boolean a = f.renameTo (new File (oldfile));  
	            
	            // The conversion runs whatever the rename returned, but the file it writes is
	            // parsed only when the rename succeeded.
	            Util.correctingTrainMsgFile(oldfile, newfile);
	            
				f = new File(newfile);
				BufferedReader br = null;
				
				if(a)
				{
				try
				{
					br = new BufferedReader(new FileReader(f));
					String line;
					int k=0;
					while ((line = br.readLine()) != null)   {
						log.info("line " + line);
						   
						k++;	
						// Lines of zero or one character are skipped. A line that fails to parse
						// is logged and the loop goes on with the next line.
						if (line.length() > 1)
						{
							// A new parser is built from the copy book file for every line that
							// passes the length check.
							Train2ToObj train2ToObj = new Train2ToObj(new File(copyBookfilePath), trainClass, groupClass, detailClass);						   
							try {
								train.add(train2ToObj.extractRaplyMsgFromQueue(line));
							} catch (Exception e) {
								log.error("line " + line + " - " + e.getMessage());
								e.printStackTrace();
							}
						}
					}
				}
				catch (FileNotFoundException e) {
					log.error(e.getMessage());
					e.printStackTrace();
				}
				catch (IOException e) {
					log.error(e.getMessage());
					e.printStackTrace();
				}
				catch (Exception e) {
					log.error(e.getMessage());
					e.printStackTrace();
				}
				finally {
					if (br != null) {
						try {
							br.close();
						} catch (IOException ioe) {
							log.error(ioe.getMessage());
						}
					}
				}
			}
		}
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			log.error("FileNotFoundException - " + e.getMessage());
		}
		catch (IOException e) {
			e.printStackTrace();
			log.error("IOException - " + e.getMessage());
		}
		finally {
			// fos was already closed after the download; closing a FileOutputStream again has no
			// effect.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ioe) {
					log.error("IOException - " + ioe.getMessage());
				}
			}
		}
	}

	@Override
	public void putMessage(String filepath) {
	}	
}
