/*
 * Mutable holder for one issued entry's data. Its field names match much of TolIssued, but it has
 * no origin road mark, message text, counter, hours or modification stamps. It is built either
 * empty and then filled through setters, or all at once through the positional constructor. Unlike
 * TolIssued, its ids are primitive longs that default to 0 rather than null, two flags start with
 * defaults, and the class does not implement Serializable.
 */
package com.garsanex.control.model;

import java.util.Date;

public class Train10 {
	/**
	 * Primitive long, so 0 stands for not set because the field cannot be null.
	 */
	private long tolIssuedSeqid = 0;
	private String switchRoad = null;
	private String locationSplc = null;
	private String reportType = null;	
	private String timeZoneInd = null;	
	private String equipInitial = null;
	private String equipNum = null;
	private Date startTimeReliefA = null;
	/**
	 * The upper-case field names give the JavaBeans property names AStatus and BStatus through
	 * getAStatus/getBStatus, whereas the accessors in TolIssued yield aStatus and bStatus.
	 */
	private String AStatus = null;
	private Date endTimeReliefA = null;
	private String responsibleRoad = null;
	private String BStatus = null;
	private Date endTimeReliefB = null;
	/**
	 * Passing a null Long, such as one read from TolIssued, to the matching long setter or
	 * constructor argument throws a NullPointerException on auto-unboxing.
	 */
	private long startAEventId = 0;
	private long endAEventId = 0;
	/**
	 * There is no start event id for relief B, in line with the B leg having no start time.
	 */
	private long endBEventId = 0;
	private Date dateTolCreated = null;
	private Date dateTransmitted = null;
	/**
	 * dateAccepted and acceptedId, like dateRejected and rejectedId, are independent fields;
	 * nothing here keeps a date consistent with its id.
	 */
	private Date dateAccepted = null;
	private long acceptedId = 0;
	private Date dateRejected = null;
	private long rejectedId = 0;
	private String inboundOutbound = null;	
	/**
	 * These defaults apply only through the no-argument constructor; the full constructor
	 * overwrites them with whatever is passed, including null.
	 */
	private String ownedRailcar = "N";
	private String groupNum = null;
	private String messageNum = null;
	/**
	 * Both flags are String codes, not booleans, so callers compare them as text.
	 */
	private String activeFlag = "Y";
	
	/**
	 * Leaves every field at its declared default: null references, 0 ids, ownedRailcar "N" and
	 * activeFlag "Y".
	 */
	public Train10() {
	}
	
	/**
	 * The parameters are positional and mostly Strings, so a swapped pair still compiles.
	 * messageNum comes before groupNum here, the reverse of the field order, and the parameter
	 * named status fills AStatus.
	 */
	public Train10(long tolIssuedSeqid, String switchRoad, String locationSplc,
			String reportType, String timeZoneInd, String equipInitial,
			String equipNum, Date startTimeReliefA, String status, 
			Date endTimeReliefA, String responsibleRoad, String BStatus,
			Date endTimeReliefB, long startAEventId, long endAEventId, 
            long endBEventId, Date dateTolCreated, Date dateTransmitted, 
			Date dateAccepted, long acceptedId, Date dateRejected, 
			long rejectedId, String inboundOutbound, String ownedRailcar, 
			String messageNum, String groupNum, String activeFlag) {
		this.tolIssuedSeqid = tolIssuedSeqid;
		this.switchRoad = switchRoad;
		this.locationSplc = locationSplc;
		this.reportType = reportType;
		this.timeZoneInd = timeZoneInd;
		this.equipInitial = equipInitial;
		this.equipNum = equipNum;
		this.startTimeReliefA = startTimeReliefA;
		this.AStatus = status;
		this.endTimeReliefA = endTimeReliefA;
		this.responsibleRoad = responsibleRoad;
		this.BStatus = BStatus;
		this.endTimeReliefB = endTimeReliefB;
		this.startAEventId = startAEventId;
		this.endAEventId = endAEventId;
		this.endBEventId = endBEventId;
		this.dateTolCreated = dateTolCreated;
		this.dateTransmitted = dateTransmitted;
		this.dateAccepted = dateAccepted;
		this.acceptedId = acceptedId;
		this.dateRejected = dateRejected;
		this.rejectedId = rejectedId;
		this.inboundOutbound = inboundOutbound;
		this.ownedRailcar = ownedRailcar;
		this.messageNum = messageNum;
		this.groupNum = groupNum;
		this.activeFlag = activeFlag;
	}
	
    /**
     * The getters return stored references, so a caller can change a returned Date and the change
     * shows up in this object.
     */
    public long getTolIssuedSeqid() {
		return tolIssuedSeqid;
	}
	public String getSwitchRoad() {
		return switchRoad;
	}
	public String getLocationSplc() {
		return locationSplc;
	}
	public String getReportType() {
		return reportType;
	}
	public String getTimeZoneInd() {
		return timeZoneInd;
	}
	public String getEquipInitial() {
		return equipInitial;
	}
	public String getEquipNum() {
		return equipNum;
	}
	public Date getStartTimeReliefA() {
		return startTimeReliefA;
	}
	public String getAStatus() {
		return AStatus;
	}
	public Date getEndTimeReliefA() {
		return endTimeReliefA;
	}
	public String getResponsibleRoad() {
		return responsibleRoad;
	}
	public String getBStatus() {
		return BStatus;
	}
	public Date getEndTimeReliefB() {
		return endTimeReliefB;
	}
	public long getStartAEventId() {
		return startAEventId;
	}
	public long getEndAEventId() {
		return endAEventId;
	}
	public long getEndBEventId() {
		return endBEventId;
	}
	public Date getDateTolCreated() {
		return dateTolCreated;
	}
	public Date getDateTransmitted() {
		return dateTransmitted;
	}
	public Date getDateAccepted() {
		return dateAccepted;
	}
	public long getAcceptedId() {
		return acceptedId;
	}
	public Date getDateRejected() {
		return dateRejected;
	}
	public long getRejectedId() {
		return rejectedId;
	}
	public String getInboundOutbound() {
		return inboundOutbound;
	}
	public String getOwnedRailcar() {
		return ownedRailcar;
	}
	public String getMessageNum() {
		return messageNum;
	}
	public String getGroupNum() {
		return groupNum;
	}
	public String getActiveFlag() {
		return activeFlag;
	}
	/**
	 * The setters assign without checks, and each Date setter keeps the caller's object.
	 */
	public void setTolIssuedSeqid(long tolIssuedSeqid) {
		this.tolIssuedSeqid = tolIssuedSeqid;
	}
	public void setSwitchRoad(String switchRoad) {
		this.switchRoad = switchRoad;
	}
	public void setLocationSplc(String locationSplc) {
		this.locationSplc = locationSplc;
	}
	public void setReportType(String reportType) {
		this.reportType = reportType;
	}
	public void setTimeZoneInd(String timeZoneInd) {
		this.timeZoneInd = timeZoneInd;
	}
	public void setEquipInitial(String equipInitial) {
		this.equipInitial = equipInitial;
	}
	public void setEquipNum(String equipNum) {
		this.equipNum = equipNum;
	}
	public void setStartTimeReliefA(Date startTimeReliefA) {
		this.startTimeReliefA = startTimeReliefA;
	}
	/**
	 * Takes the A status under the parameter name status; setBStatus does the same for the B
	 * status.
	 */
	public void setAStatus(String status) {
		this.AStatus = status;
	}
	public void setEndTimeReliefA(Date endTimeReliefA) {
		this.endTimeReliefA = endTimeReliefA;
	}
	public void setResponsibleRoad(String responsibleRoad) {
		this.responsibleRoad = responsibleRoad;
	}
	public void setBStatus(String status) {
		this.BStatus = status;
	}
	public void setEndTimeReliefB(Date endTimeReliefB) {
		this.endTimeReliefB = endTimeReliefB;
	}
	public void setStartAEventId(long startAEventId) {
		this.startAEventId = startAEventId;
	}
	public void setEndAEventId(long endAEventId) {
		this.endAEventId = endAEventId;
	}
	public void setEndBEventId(long endBEventId) {
		this.endBEventId = endBEventId;
	}
	public void setDateTolCreated(Date dateTolCreated) {
		this.dateTolCreated = dateTolCreated;
	}
	public void setDateTransmitted(Date dateTransmitted) {
		this.dateTransmitted = dateTransmitted;
	}
	public void setDateAccepted(Date dateAccepted) {
		this.dateAccepted = dateAccepted;
	}
	public void setAcceptedId(long acceptedId) {
		this.acceptedId = acceptedId;
	}
	public void setDateRejected(Date dateRejected) {
		this.dateRejected = dateRejected;
	}
	public void setRejectedId(long rejectedId) {
		this.rejectedId = rejectedId;
	}
	public void setInboundOutbound(String inboundOutbound) {
		this.inboundOutbound = inboundOutbound;
	}
	public void setOwnedRailcar(String ownedRailcar) {
		this.ownedRailcar = ownedRailcar;
	}
	public void setMessageNum(String messageNum) {
		this.messageNum = messageNum;
	}
	public void setGroupNum(String groupNum) {
		this.groupNum = groupNum;
	}
	public void setActiveFlag(String activeFlag) {
		this.activeFlag = activeFlag;
	}
	
}
