/*
 * Holds the settings for one FTP or FTPS server: host, port, credentials, a secure flag, folder
 * names, a batch size and three lists of local files. FTPGeneralClient reads isSecure, getFtpBox,
 * getFtpPort, getFtpUser and getFtpPass from it in connect, then checks isSecure again in every
 * later call to choose between its two client objects. Each constructor fills a different subset
 * of fields, and every field it skips keeps the Java default: false, 0 or null. The only
 * exceptions are the three file lists, which start as empty lists.
 */
package com.garsanex.control.ftp;

import java.io.File;
import java.util.ArrayList;

public class FTPManager {
	/**
	 * When true, FTPGeneralClient.connect builds an FTPSClient. When false, it builds a plain
	 * FTPClient. Constructors without this parameter leave it false, so they always produce plain
	 * FTP.
	 */
	private boolean secure;
	private String ftpBox;
	private int ftpPort;
	private String ftpUser;
	private String ftpPass;

	/**
	 * These folder names are only stored and returned here. The constructors that do not take them
	 * leave them null.
	 */
	private String ftpBackRoot;
	private String ftpSucc;
	private String ftpFail;
	private String ftpUnProc;

	private String ftpControl;
	private String ftpClientAccounting;
	private String ftpPath;

	/**
	 * Stays 0 unless a constructor that takes it, or setFtpBatchSize, supplies a value.
	 */
	private int ftpBatchSize;

	private String[] ftpWorkingDirs;

	/**
	 * The lists start empty, so their getters return non-null lists unless the list-taking
	 * constructor or a setter stores null.
	 */
	private ArrayList<File> failFiles = new ArrayList<File>();
	private ArrayList<File> unProcFiles = new ArrayList<File>();
	private ArrayList<File> currentFiles = new ArrayList<File>();

	/**
	 * Sets only the connection details. With secure left false and ftpWorkingDirs, ftpPath and the
	 * folder names left null, connect will use plain FTP.
	 */
	public FTPManager(String ftpBox, int ftpPort, String ftpUser, String ftpPass) {
		this.ftpBox = ftpBox;
		this.ftpPort = ftpPort;
		this.ftpUser = ftpUser;
		this.ftpPass = ftpPass;
	}

	public FTPManager(boolean secure, String ftpBox, int ftpPort,
			String ftpUser, String ftpPass, String ftpPath) {
		this.secure = secure;
		this.ftpBox = ftpBox;
		this.ftpPort = ftpPort;
		this.ftpUser = ftpUser;
		this.ftpPass = ftpPass;
		this.ftpPath = ftpPath;
	}

	public FTPManager(boolean secure, String ftpBox, int ftpPort,
			String ftpUser, String ftpPass, String[] ftpWorkingDirs,
			String ftpPath) {
		this.secure = secure;
		this.ftpBox = ftpBox;
		this.ftpPort = ftpPort;
		this.ftpUser = ftpUser;
		this.ftpPass = ftpPass;
		this.ftpWorkingDirs = ftpWorkingDirs;
		this.ftpPath = ftpPath;
	}

	public FTPManager(boolean secure, String ftpBox, int ftpPort,
			String ftpUser, String ftpPass, String ftpControl,
			String ftpClientAccounting, String ftpBackRoot, String ftpSucc,
			String ftpFail, String ftpUnProc, int ftpBatchSize,
			String[] ftpWorkingDirs) {

		this.secure = secure;
		this.ftpBox = ftpBox;
		this.ftpPort = ftpPort;
		this.ftpUser = ftpUser;
		this.ftpPass = ftpPass;

		this.ftpControl = ftpControl;
		this.ftpClientAccounting = ftpClientAccounting;
		this.ftpBackRoot = ftpBackRoot;
		this.ftpSucc = ftpSucc;
		this.ftpFail = ftpFail;
		this.ftpUnProc = ftpUnProc;
		this.ftpBatchSize = ftpBatchSize;
		this.ftpWorkingDirs = ftpWorkingDirs;

	}

	public FTPManager(String ftpBox, int ftpPort, String ftpUser,
			String ftpPass, String ftpBackRoot, String ftpSucc, String ftpFail,
			String ftpUnProc, int ftpBatchSize) {

		this.ftpBox = ftpBox;
		this.ftpPort = ftpPort;
		this.ftpUser = ftpUser;
		this.ftpPass = ftpPass;

		this.ftpBackRoot = ftpBackRoot;
		this.ftpSucc = ftpSucc;
		this.ftpFail = ftpFail;
		this.ftpUnProc = ftpUnProc;
		this.ftpBatchSize = ftpBatchSize;

	}

	public FTPManager(boolean secure, String ftpBox, int ftpPort,
			String ftpUser, String ftpPass, String ftpBackRoot, String ftpSucc,
			String ftpFail, String ftpUnProc, int ftpBatchSize,
			String[] ftpWorkingDirs) {
		this.secure = secure;
		this.ftpBox = ftpBox;
		this.ftpPort = ftpPort;
		this.ftpUser = ftpUser;
		this.ftpPass = ftpPass;

		this.ftpBackRoot = ftpBackRoot;
		this.ftpSucc = ftpSucc;
		this.ftpFail = ftpFail;
		this.ftpUnProc = ftpUnProc;
		this.ftpBatchSize = ftpBatchSize;
		this.ftpWorkingDirs = ftpWorkingDirs;

	}

	public FTPManager(String ftpBox, int ftpPort, String ftpUser,
			String ftpPass, String[] ftpWorkingDirs) {
		this.ftpBox = ftpBox;
		this.ftpPort = ftpPort;
		this.ftpUser = ftpUser;
		this.ftpPass = ftpPass;
		this.ftpWorkingDirs = ftpWorkingDirs;

	}

	/**
	 * Keeps the caller's list objects themselves, not copies. Later changes made through the
	 * caller's references show up in this manager, and the reverse is also true. Passing null
	 * replaces the empty defaults with null.
	 */
	public FTPManager(String ftpBox, int ftpPort, String ftpUser,
			String ftpPass, String[] ftpWorkingDirs,
			ArrayList<File> failFiles, ArrayList<File> unProcFiles,
			ArrayList<File> currentFiles) {
		this.ftpBox = ftpBox;
		this.ftpPort = ftpPort;
		this.ftpUser = ftpUser;
		this.ftpPass = ftpPass;
		this.ftpWorkingDirs = ftpWorkingDirs;
		this.failFiles = failFiles;
		this.unProcFiles = unProcFiles;
		this.currentFiles = currentFiles;
	}

	public String getFtpBox() {
		return ftpBox;
	}

	public void setFtpBox(String ftpBox) {
		this.ftpBox = ftpBox;
	}

	public int getFtpPort() {
		return ftpPort;
	}

	public void setFtpPort(int ftpPort) {
		this.ftpPort = ftpPort;
	}

	public String getFtpUser() {
		return ftpUser;
	}

	public void setFtpUser(String ftpUser) {
		this.ftpUser = ftpUser;
	}

	public String getFtpPass() {
		return ftpPass;
	}

	public void setFtpPass(String ftpPass) {
		this.ftpPass = ftpPass;
	}

	public String getFtpSucc() {
		return ftpSucc;
	}

	public void setFtpSucc(String ftpSucc) {
		this.ftpSucc = ftpSucc;
	}

	public String getFtpFail() {
		return ftpFail;
	}

	public void setFtpFail(String ftpFail) {
		this.ftpFail = ftpFail;
	}

	public String getFtpUnProc() {
		return ftpUnProc;
	}

	public void setFtpUnProc(String ftpUnProc) {
		this.ftpUnProc = ftpUnProc;
	}

	public int getFtpBatchSize() {
		return ftpBatchSize;
	}

	public void setFtpBatchSize(int ftpBatchSize) {
		this.ftpBatchSize = ftpBatchSize;
	}

	public String getFtpBackRoot() {
		return ftpBackRoot;
	}

	public void setFtpBackRoot(String ftpBackRoot) {
		this.ftpBackRoot = ftpBackRoot;
	}

	public String[] getFtpWorkingDirs() {
		return ftpWorkingDirs;
	}

	public void setFtpWorkingDirs(String[] ftpWorkingDirs) {
		this.ftpWorkingDirs = ftpWorkingDirs;
	}

	/**
	 * Returns the stored list itself, so adding or removing files through the result changes this
	 * manager's state directly.
	 */
	public ArrayList<File> getFailFiles() {
		return failFiles;
	}

	public void setFailFiles(ArrayList<File> failFiles) {
		this.failFiles = failFiles;
	}

	public ArrayList<File> getUnProcFiles() {
		return unProcFiles;
	}

	public void setUnProcFiles(ArrayList<File> unProcFiles) {
		this.unProcFiles = unProcFiles;
	}

	public ArrayList<File> getCurrentFiles() {
		return currentFiles;
	}

	public void setCurrentFiles(ArrayList<File> currentFiles) {
		this.currentFiles = currentFiles;
	}

	/**
	 * FTPGeneralClient checks this on every operation, not just in connect. Set it before
	 * connecting and leave it unchanged afterwards, otherwise later calls pick the client object
	 * that connect did not create.
	 */
	public boolean isSecure() {
		return secure;
	}

	public void setSecure(boolean secure) {
		this.secure = secure;
	}

	public String getFtpPath() {
		return ftpPath;
	}

	public void setFtpPath(String ftpPath) {
		this.ftpPath = ftpPath;
	}

	public String getFtpControl() {
		return ftpControl;
	}

	public void setFtpControl(String ftpControl) {
		this.ftpControl = ftpControl;
	}

	public String getFtpClientAccounting() {
		return ftpClientAccounting;
	}

	public void setFtpClientAccounting(String ftpClientAccounting) {
		this.ftpClientAccounting = ftpClientAccounting;
	}

	@Override
	public String toString() {
		// Prints the host and user but replaces the password with a fixed mask, so logging this
		// object never shows ftpPass. The port is not included.
		return "IP: " + ftpBox + " UserName: " + ftpUser + " Password: "
				+ "****";
	}
}
