/*
 * Holds a subset of event fields for one event id, namely event type, load status, time, waybill,
 * interchange road, stcc, delete indicator, fsac and reclaim data, as a serializable bean. It has
 * only the default constructor, so every field starts null and is filled through setters.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Has no equals or hashCode of its own, so two instances with identical fields are still unequal
 * and hash by identity.
 */
public class CarhireEventUpdate implements Serializable{
	
	private Long   carhireEventId;
	private String eventTypeCd;
	private String loadEmptyStatus;
	private Timestamp eventDatetime;
	private Long waybillId;
	private String interchangeRoad;
	private String stcc;
	private String equipHistDeleteInd;
	private String fsac;
	/**
	 * Typed Long here, while CarhireEvent stores reclaimCd as a String. Copying between the two
	 * therefore needs an explicit conversion, and a code that isn't numeric has no Long form.
	 */
	private Long   reclaimCd;
	private String reclaimPool;
	public Long getCarhireEventId() {
		return carhireEventId;
	}
	public void setCarhireEventId(Long carhireEventId) {
		this.carhireEventId = carhireEventId;
	}
        
	public String getEventTypeCd() {
		return eventTypeCd;
	}
	public void setEventTypeCd(String eventTypeCd) {
		this.eventTypeCd = eventTypeCd;
	}
	public String getLoadEmptyStatus() {
		return loadEmptyStatus;
	}
	public void setLoadEmptyStatus(String loadEmptyStatus) {
		this.loadEmptyStatus = loadEmptyStatus;
	}
	public Timestamp getEventDatetime() {
		return eventDatetime;
	}
	public void setEventDatetime(Timestamp eventDatetime) {
		this.eventDatetime = eventDatetime;
	}
	public Long getWaybillId() {
		return waybillId;
	}
	public void setWaybillId(Long waybillId) {
		this.waybillId = waybillId;
	}
	public String getInterchangeRoad() {
		return interchangeRoad;
	}
	public void setInterchangeRoad(String interchangeRoad) {
		this.interchangeRoad = interchangeRoad;
	}
	public String getStcc() {
		return stcc;
	}
	public void setStcc(String stcc) {
		this.stcc = stcc;
	}
	public String getEquipHistDeleteInd() {
		return equipHistDeleteInd;
	}
	public void setEquipHistDeleteInd(String equipHistDeleteInd) {
		this.equipHistDeleteInd = equipHistDeleteInd;
	}
	public String getFsac() {
		return fsac;
	}
	public void setFsac(String fsac) {
		this.fsac = fsac;
	}
	public Long getReclaimCd() {
		return reclaimCd;
	}
	public void setReclaimCd(Long reclaimCd) {
		this.reclaimCd = reclaimCd;
	}
	public String getReclaimPool() {
		return reclaimPool;
	}
	public void setReclaimPool(String reclaimPool) {
		this.reclaimPool = reclaimPool;
	}
	
	
}
