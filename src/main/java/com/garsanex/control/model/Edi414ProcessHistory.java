/*
 * Serializable bean of four fields, each stored and returned through a getter and setter pair with
 * no checks or derived values.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.util.Date;

/**
 * One row per claim run.
 */
public class Edi414ProcessHistory implements Serializable {

	private Long id;
	private String user;
	private Date dateTime;
	private String serviceperiod;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public Date getDateTime() {
		return dateTime;
	}
	/**
	 * The Date is kept by reference, not copied, so later changes to the caller's object show
	 * here.
	 */
	public void setDateTime(Date dateTime) {
		this.dateTime = dateTime;
	}
	public String getServiceperiod() {
		return serviceperiod;
	}
	public void setServiceperiod(String serviceperiod) {
		this.serviceperiod = serviceperiod;
	}
}
