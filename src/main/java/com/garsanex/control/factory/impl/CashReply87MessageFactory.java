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
public class CashReply87MessageFactory extends CashMessageFactory {
	private static Logger log = Logger.getLogger(CashReply87MessageFactory.class); 

	/**
	 * Class constructor
	 * @param cashTrainMsgMoveDir - Backup location
	 * @param ftpRailincBox - Hostname
	 * @param ftpRailincUser - User login
	 * @param ftpRailincPass - User pwd
	 * @param copyBookfilePath - Project specific Train2 copy book file location
	 */
	public CashReply87MessageFactory(String cashTrainMsgMoveDir, String ftpRailincBox, String ftpRailincUser,
			String ftpRailincPass, String copyBookfilePath) {
		
		super(cashTrainMsgMoveDir, ftpRailincBox, ftpRailincUser, ftpRailincPass, copyBookfilePath);
	}

	/**
	 * read message from FTP
	 */
	@Override
	public void readMessage()
	{
		// The same name is used for the remote file to fetch and for the local file it is written
		// to, relative to the process working directory.
		String fileName = "REPLY87";
		FileOutputStream fos = null;
		
		try {
			// get file
			fos = new FileOutputStream(fileName);  
			// The path is relative to the FTP session's current directory, so it depends on where
			// the login left the session.
			clientRead.changeWorkingDirectory("../TRAINII");
			clientRead.retrieveFile(fileName, fos);
			// Closing before reading the length puts all retrieved bytes on disk. An empty or
			// failed download leaves a zero-length file, and nothing is parsed.
			fos.close();
			log.info("File  >>" + fileName);
			File f = new File(fileName);
			 
			long ssizeFtp = f.length();
			if (ssizeFtp > 0)
			{
				log.info("File " + f.getName());
				String todate = ControlGlobalConst.DATE_FORMAT_ddMMyy.format(new Date());
				
				// The download is rewritten one message a line into this dated file under
				// cashTrainMsgMoveDir, which is the one parsed below.
				String filePath = cashTrainMsgMoveDir + "/" + fileName + "_" + todate + ".txt";
				Util.correctingTrainMsgFile(fileName, filePath);
				
				f = new File(filePath);
				BufferedReader br = null;
				
				try
				{
					br = new BufferedReader(new FileReader(f));
					String line;
					int k=0;
					while ((line = br.readLine()) != null)   {
						log.info("line " + line);
						   
						k++;	
						// Lines of zero or one character are skipped. Each remaining line builds
						// its own Train2ToObj from the copy book file. A line that fails to parse
						// is logged and the loop goes on with the next line.
						if (line.length() > 1)
						{
							Train2ToObj train2ToObj = new Train2ToObj(new File(this.copyBookfilePath), this.trainClass, this.groupClass, this.detailClass);						   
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
						br.close();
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
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					log.error("IOException - " + e.getMessage());
				}
			}
		} 	
	}

	/**
	 * Does nothing; this factory only reads.
	 */
	@Override
	public void putMessage(String filepath) {
	}

}
