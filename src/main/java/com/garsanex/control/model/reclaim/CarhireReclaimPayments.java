/*
 * Serializable bean of five fields that ties a reclaim id to a carhire cycle id, with its creator
 * and creation time; it has getters and setters only.
 */
package com.garsanex.control.model.reclaim;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Links a reclaim to the carhire cycle that pays it.
 */
public class CarhireReclaimPayments implements Serializable {

	private Long id;
	/**
	 * Boxed Long ids stay null until set, so a new instance carries no link.
	 */
	private Long reclaimId;
	private Long carhireCycleId;
	private String createdBy;
	/**
	 * java.sql.Timestamp, stored by reference and returned as is.
	 */
	private Timestamp createdDatetime;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getReclaimId() {
		return reclaimId;
	}
	public void setReclaimId(Long reclaimId) {
		this.reclaimId = reclaimId;
	}
	public Long getCarhireCycleId() {
		return carhireCycleId;
	}
	public void setCarhireCycleId(Long carhireCycleId) {
		this.carhireCycleId = carhireCycleId;
	}
	public String getCreatedBy() {
		return createdBy;
	}
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}
	public Timestamp getCreatedDatetime() {
		return createdDatetime;
	}
	public void setCreatedDatetime(Timestamp createdDatetime) {
		this.createdDatetime = createdDatetime;
	}
}
