/*
 * Links one Train50 record to one Train2ExceptionCodes entry under its own sequence id, with a
 * free-form exceptionField string. It is a plain serializable bean: constructors and setters store
 * references and getters return them. Nothing here adds this object to, or keeps it in step with,
 * Train50's own error set.
 */
package com.garsanex.control.model;

import java.io.Serializable;

public class Train50Err implements Serializable {

	private Long train50ErrSeqid;
	private Train50 train50;
	private Train2ExceptionCodes train2ExceptionCodes;
	private String exceptionField;

	public Train50Err() {
	}

	/**
	 * Leaves train2ExceptionCodes and exceptionField null until their setters run.
	 */
	public Train50Err(Long train50ErrSeqid, Train50 train50) {
		this.train50ErrSeqid = train50ErrSeqid;
		this.train50 = train50;
	}

	public Train50Err(Long train50ErrSeqid, Train50 train50, Train2ExceptionCodes train2ExceptionCodes, String exceptionField) {
		this.train50ErrSeqid = train50ErrSeqid;
		this.train50 = train50;
		this.train2ExceptionCodes = train2ExceptionCodes;
		this.exceptionField = exceptionField;
	}

	public Long getTrain50ErrSeqid() {
		return this.train50ErrSeqid;
	}

	public void setTrain50ErrSeqid(Long train50ErrSeqid) {
		this.train50ErrSeqid = train50ErrSeqid;
	}

	public Train50 getTrain50() {
		return this.train50;
	}

	public void setTrain50(Train50 train50) {
		this.train50 = train50;
	}

	public Train2ExceptionCodes getTrain2ExceptionCodes() {
		return this.train2ExceptionCodes;
	}

	public void setTrain2ExceptionCodes(Train2ExceptionCodes train2ExceptionCodes) {
		this.train2ExceptionCodes = train2ExceptionCodes;
	}

	public String getExceptionField() {
		return this.exceptionField;
	}

	public void setExceptionField(String exceptionField) {
		this.exceptionField = exceptionField;
	}

}
