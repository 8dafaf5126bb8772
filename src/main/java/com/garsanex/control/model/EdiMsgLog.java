/*
 * Carries one logged message: its id, date, text, two road-mark strings, a type and a status, each
 * read and written through a plain getter and setter with no checks.
 */
package com.garsanex.control.model;

import java.util.Date;

public class EdiMsgLog {

	/**
	 * Boxed Integer, so it is null on a new object until set.
	 */
	private Integer ediMsgLogID;

	private Date ediMsgLogDate;

	private String ediMsgLogMsg;

	private String ediMsgLogOrgRM;
	
	private String ediMsgLogSendRM;
	
	private String ediMsgLogMsgType;
	
	private String ediMsgLogStatus;
	
	/**
	 * The Date is kept and returned by reference, so changing either the caller's object or the
	 * returned one changes this log's date.
	 */
	public Date getEdiMsgLogDate() {
		return ediMsgLogDate;
	}

	public void setEdiMsgLogDate(Date ediMsgLogDate) {
		this.ediMsgLogDate = ediMsgLogDate;
	}

	public Integer getEdiMsgLogID() {
		return ediMsgLogID;
	}

	public void setEdiMsgLogID(Integer ediMsgLogID) {
		this.ediMsgLogID = ediMsgLogID;
	}

	public String getEdiMsgLogMsg() {
		return ediMsgLogMsg;
	}

	public void setEdiMsgLogMsg(String ediMsgLogMsg) {
		this.ediMsgLogMsg = ediMsgLogMsg;
	}

	public String getEdiMsgLogMsgType() {
		return ediMsgLogMsgType;
	}

	public void setEdiMsgLogMsgType(String ediMsgLogMsgType) {
		this.ediMsgLogMsgType = ediMsgLogMsgType;
	}

	public String getEdiMsgLogOrgRM() {
		return ediMsgLogOrgRM;
	}

	public void setEdiMsgLogOrgRM(String ediMsgLogOrgRM) {
		this.ediMsgLogOrgRM = ediMsgLogOrgRM;
	}

	public String getEdiMsgLogSendRM() {
		return ediMsgLogSendRM;
	}

	public void setEdiMsgLogSendRM(String ediMsgLogSendRM) {
		this.ediMsgLogSendRM = ediMsgLogSendRM;
	}

	public String getEdiMsgLogStatus() {
		return ediMsgLogStatus;
	}

	public void setEdiMsgLogStatus(String ediMsgLogStatus) {
		this.ediMsgLogStatus = ediMsgLogStatus;
	}
}
