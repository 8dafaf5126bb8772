/*
 * Mutable holder for one parameter record: an origin road mark, a switch type, receipt and
 * delivery road marks each paired with an FSAC code, a responsible road mark, an hours value, and
 * created/modified audit stamps. It does no validation or defaulting. Every field is a boxed or
 * reference type, so any of them can be null until it is set.
 */
package com.garsanex.control.model;

import java.util.Date;

/**
 * Model for TOL parameters
 * 
 */
public class TOLParameter {
	/**
	 * Only the second constructor sets this identifier directly, so after the no-argument
	 * constructor it stays null until setTolParameterId is called.
	 */
	private Integer tolParameterId;
	private String orgRoadMark;		
	/**
	 * Boxed Character, so null (not set) can be told apart from every character value.
	 */
	private Character switchType;
	private String receiptRoadMark;
	private String receiptFsac;
	private String deliveryRoadMark;
	private String deliveryFsac;   
	private String responsibleRoadMark;   
	/**
	 * Boxed Integer with no range check here; null means no hours value has been given.
	 */
	private Integer	tolHours;
	/**
	 * The Date setters keep the caller's Date object itself, so if that object is changed later,
	 * the value held here changes too.
	 */
	private Date 	createdDatetime; 
	private String 	createdBy;
	private Date 	modifiedDatetime;
	private String 	modifiedBy;

	public TOLParameter() {

	}

	public TOLParameter(Integer tolParameterId) {
		this.tolParameterId = tolParameterId;
	}

	public String getCreatedBy() {
		return createdBy;
	}
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}
	public Date getCreatedDatetime() {
		return createdDatetime;
	}
	public void setCreatedDatetime(Date createdDatetime) {
		this.createdDatetime = createdDatetime;
	}
	public String getDeliveryFsac() {
		return deliveryFsac;
	}
	public void setDeliveryFsac(String deliveryFsac) {
		this.deliveryFsac = deliveryFsac;
	}
	public String getDeliveryRoadMark() {
		return deliveryRoadMark;
	}
	public void setDeliveryRoadMark(String deliveryRoadMark) {
		this.deliveryRoadMark = deliveryRoadMark;
	}
	public String getModifiedBy() {
		return modifiedBy;
	}
	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
	}
	public Date getModifiedDatetime() {
		return modifiedDatetime;
	}
	public void setModifiedDatetime(Date modifiedDatetime) {
		this.modifiedDatetime = modifiedDatetime;
	}
	public String getOrgRoadMark() {
		return orgRoadMark;
	}
	public void setOrgRoadMark(String orgRoadMark) {
		this.orgRoadMark = orgRoadMark;
	}
	public String getReceiptFsac() {
		return receiptFsac;
	}
	public void setReceiptFsac(String receiptFsac) {
		this.receiptFsac = receiptFsac;
	}
	public String getReceiptRoadMark() {
		return receiptRoadMark;
	}
	public void setReceiptRoadMark(String receiptRoadMark) {
		this.receiptRoadMark = receiptRoadMark;
	}
	public String getResponsibleRoadMark() {
		return responsibleRoadMark;
	}
	public void setResponsibleRoadMark(String responsibleRoadMark) {
		this.responsibleRoadMark = responsibleRoadMark;
	}
	public Character getSwitchType() {
		return switchType;
	}
	public void setSwitchType(Character switchType) {
		this.switchType = switchType;
	}
	public Integer getTolParameterId() {
		return tolParameterId;
	}
	public void setTolParameterId(Integer tolParameterId) {
		this.tolParameterId = tolParameterId;
	}
	public Integer getTolHours() {
		return tolHours;
	}
	public void setTolHours(Integer tolHours) {
		this.tolHours = tolHours;
	}	
}
