package com.garsanex.control.ftp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.FTPSClient;
import org.apache.log4j.Logger;

/**
 * Wraps either an FTPS or a plain FTP client. Every method chooses one by ftpManager.isSecure() at
 * call time, so that flag must keep the value it had at connect(), or calls reach the other
 * client.
 */
public class FTPGeneralClient {
	private FTPSClient ftpsClient;
	private FTPClient ftpgClient;
	private FTPManager ftpManager;

	private static final Logger logger = Logger
			.getLogger(FTPGeneralClient.class);

	public FTPClient getFtpgClient() {
		return ftpgClient;
	}

	public void setFtpgClient(FTPClient ftpgClient) {
		this.ftpgClient = ftpgClient;
	}

	public FTPSClient getFtpsClient() {
		return ftpsClient;
	}

	public void setFtpsClient(FTPSClient ftpsClient) {
		this.ftpsClient = ftpsClient;
	}

	public FTPManager getFtpManager() {
		return ftpManager;
	}

	public void setFtpManager(FTPManager ftpManager) {
		this.ftpManager = ftpManager;
	}

	/**
	 * This method opens connection of FTP client
	 * 
	 * @return <code>true</code> if the opening was successfully <br>
	 *         <code>false</code> if unsuccessful
	 */
	public boolean connect() {
		try {

			if (ftpManager.isSecure()) {
				// false selects explicit TLS, negotiated on the normal control port rather than by
				// connecting straight into TLS.
				ftpsClient = new FTPSClient(false);
			} else {
				ftpgClient = new FTPClient();
			}
			// The FTPS path runs whenever an FTPS client exists; otherwise control falls through
			// to the plain client below.
			if (ftpsClient != null) {

				ftpsClient.connect(ftpManager.getFtpBox(),
						ftpManager.getFtpPort());
				// connect() alone does not prove the server accepted us; a non-2xx greeting means
				// it refused the session.
				int reply = ftpsClient.getReplyCode();
				if (FTPReply.isPositiveCompletion(reply)) {
					if (ftpsClient.login(ftpManager.getFtpUser(),
							ftpManager.getFtpPass())) {
						// PBSZ must come before PROT, and both only after login. PROT P encrypts
						// the data connections too, not just commands.
						ftpsClient.execPBSZ(0);
						ftpsClient.execPROT("P");
						// Passive mode lets the client open data connections. Only the FTPS path
						// sets it; the plain path keeps the library's default mode.
						ftpsClient.enterLocalPassiveMode();

						logger.info("FTPS login succsussed");
						return true;
					} else {
						logger.info("FTPS login failed");
						return false;
					}
				} else {
					logger.info("FTPS connect to host failed");
					return false;
				}
			}

			// The plain path does not check the greeting reply; only a failed login returns false.
			ftpgClient.connect(ftpManager.getFtpBox(), ftpManager.getFtpPort());
			logger.info("FTPS connect succsussed");
			if (ftpgClient.login(ftpManager.getFtpUser(),
					ftpManager.getFtpPass())) {
				logger.info("FTPS login succsussed");
				return true;
			} else {
				logger.info("FTPS login failed");
				return false;
			}

		} catch (IOException ioe) {
			ioe.printStackTrace();
			logger.info("FTP client received network error in connecting ");
		} catch (NoSuchAlgorithmException nsae) {
			nsae.printStackTrace();
			logger.info("FTP client could not use SSL algorithm");
		}

		// Reached only after an exception was caught above.
		return false;
	}

	/**
	 * This method closes connection of FTP client
	 * 
	 */
	public void disconnect() {
		try {
			// Logout is sent before the socket is closed so the server ends the session cleanly.
			if (ftpManager.isSecure()) {
				ftpsClient.logout();
				ftpsClient.disconnect();
			} else {
				ftpgClient.logout();
				ftpgClient.disconnect();
			}

			logger.info("FTP logout succsussed");
		} catch (IOException e) {
			logger.info("FTP client received network error in disconnecting");
			e.printStackTrace();
		}
	}

	/**
	 * This method Change the current working directory of the FTP session.
	 * 
	 * @param pathname
	 * @return <code>true</code> if the changing was successfully <br>
	 *         <code>false</code> if unsuccessful
	 */
	public boolean changeWorkingDirectory(String pathname) {

		try {
			if (ftpManager.isSecure()) {
				// Returns false both when the server refuses the directory and on a network error.
				return ftpsClient.changeWorkingDirectory(pathname);
			} else {
				return ftpgClient.changeWorkingDirectory(pathname);
			}

		} catch (IOException e) {
			logger.info("FTP client received network error in changeWorkingDirectory");
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * This method Get the current working directory of the FTP session.
	 * 
	 * @return <code>pathname</code> or null if unsuccessful
	 */
	public String printWorkingDirectory() {
		try {
			if (ftpManager.isSecure()) {
				return ftpsClient.printWorkingDirectory();
			} else {
				return ftpgClient.printWorkingDirectory();
			}
		} catch (IOException e) {
			logger.info("FTP client received network error in printWorkingDirectory");
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * This method list the file of current directory
	 * 
	 * @return the files of the current directory or null if unsuccessful
	 */
	public FTPFile[] getListFiles() {
		// null means an error, while an empty array means an empty directory.
		try {
			if (ftpManager.isSecure()) {
				return ftpsClient.listFiles();
			} else {
				return ftpgClient.listFiles();
			}
		} catch (IOException e) {
			logger.info("FTP client received network error in getListFiles");
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * This method retrieves a named file from the server and writes it to the
	 * given File.
	 * 
	 * @param filename
	 *            the name of the file from the server
	 * @return the file or null if unsuccessful
	 */
	public File retrieveFile(String filename) {
		try {
			// The local file gets the remote name, relative to the process working directory, and
			// is created or truncated before the transfer starts.
			FileOutputStream fos = new FileOutputStream(filename);
			boolean retrieved;
			if (ftpManager.isSecure()) {
				retrieved = ftpsClient.retrieveFile(filename, fos);
			} else {
				retrieved = ftpgClient.retrieveFile(filename, fos);
			}
			fos.close();
			return retrieved ? new File(filename) : null;
		} catch (FileNotFoundException e) {
			logger.info("FTP client received FileNotFoundException in retrieveFile ");
			e.printStackTrace();
		} catch (IOException e) {
			logger.info("FTP client received network error in retrieveFile");
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * This method uploads a single file to the FTP server.
	 * 
	 * @param ftpClient
	 *            an instance of org.apache.commons.net.ftp.FTPClient class.
	 * @param localFilePath
	 *            Path of the file on local computer
	 * @param remoteFilePath
	 *            Path of the file on remote the FTP server
	 * @return true if the file was uploaded successfully, false otherwise
	 * @throws IOException
	 *             if any network or IO error occurred.
	 */
	public static boolean uploadSingleFile(FTPClient ftpClient,
			String localFilePath, String remoteFilePath) throws IOException {
		File localFile = new File(localFilePath);

		// Opened before the try, so a missing local file throws before any FTP command is sent.
		InputStream inputStream = new FileInputStream(localFile);

		try {
			// Binary mode stops ASCII line-ending conversion from altering the bytes.
			ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
			return ftpClient.storeFile(remoteFilePath, inputStream);
		} finally {
			inputStream.close();
		}
	}

	/**
	 * This method uploads the given files to the given directory
	 * 
	 * @param workingDirectory
	 * @param currentFiles
	 */
	public void storeFile(String workingDirectory, ArrayList<File> currentFiles) {
		// The directory change result is not checked, so the directory must already exist. One
		// IOException stops the remaining files.
		try {
			if (ftpManager.isSecure()) {
				ftpsClient.changeWorkingDirectory(workingDirectory);
			} else {
				ftpgClient.changeWorkingDirectory(workingDirectory);
			}

			for (File file : currentFiles) {
				// Only the file's name is used, so each file must sit in the process working
				// directory. No file type is set here; the session's current type applies.
				InputStream is = new FileInputStream(file.getName());
				try {
					if (ftpManager.isSecure()) {
						if (!ftpsClient.storeFile(file.getName(), is)) {
							logger.info("Could not store file");
						}
					} else {
						if (!ftpgClient.storeFile(file.getName(), is)) {
							logger.info("Could not store file");
						}
					}
				} finally {
					is.close();
				}
			}
		} catch (IOException e) {
			logger.info("FTP client received network error in storeFile");
			e.printStackTrace();
		}
	}

	/**
	 * This method deletes the given files in the given directory on the FTP
	 * server
	 * 
	 * @param workingDirectory
	 * @param currentFiles
	 */
	public void deleteFile(String workingDirectory,
			ArrayList<File> currentFiles) {
		try {
			if (ftpManager.isSecure()) {
				ftpsClient.changeWorkingDirectory(workingDirectory);
			} else {
				ftpgClient.changeWorkingDirectory(workingDirectory);
			}

			// Files are matched by name only. A refused delete is logged and the loop continues.
			for (File file : currentFiles) {
				if (ftpManager.isSecure()) {
					if (!ftpsClient.deleteFile(file.getName())) {
						logger.info("Could not deleted file");
					}
				} else {
					if (!ftpgClient.deleteFile(file.getName())) {
						logger.info("Could not deleted file");
					}
				}
			}
		} catch (IOException e) {
			logger.info("FTP client received network error in deleteFile");
			e.printStackTrace();
		}
	}

}
