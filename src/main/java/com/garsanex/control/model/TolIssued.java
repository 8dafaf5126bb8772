/*
 * Serializable holder for one issued TOL entry for a piece of equipment. It carries the roads and
 * location involved, the report type and time zone, and two relief legs tied to event ids: A has a
 * start, a status and an end, and B has a status and an end. It also holds the created,
 * transmitted, accepted and rejected dates with their ids, message and group numbers, an active
 * flag, message text, an issue counter, a maximum-hours value and modification stamps. All state
 * sits in private fields behind plain getters and setters, and no method derives or checks a
 * value.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Every field is a String, Date, Long or Integer, and all of these are serializable, so default
 * Java serialization covers the whole object.
 */
public class TolIssued implements Serializable {

    /**
     * The accessors spell this getTolMasterID/setTolMasterID with a capital ID, unlike
     * getTolIssuedId for tolIssuedId.
     */
    private Long tolMasterID;            
    private String orgRoadmark;          
    private String switchRoad;           
    private String responsibleRoad;      
    private String locationSplc;  
    private String reportType;           
    private String timeZoneInd;          
    private String equipInitial;         
    private String equipNum;             
    /**
     * Start and end of relief A are separate Date fields; nothing here checks that the end comes
     * after the start.
     */
    private Date   startTimeReliefA;     
    private String aStatus;              
    private Date   endTimeReliefA;        
                                          
    /**
     * Event ids exist for the start and end of relief A and for the end of relief B; relief B has
     * no start time or start event here.
     */
    private Long startAEventId;          
    private Long endAEventId;           
    private Long endBEventId;           

    private String bStatus;             
    private Date   endTimeReliefB;       
    private Date dateTolCreated;         
    private Date dateTransmitted;        
    private Date dateAccepted;           
    /**
     * Boxed Long, so an unset accepted id is null rather than 0, unlike the primitive long in
     * Train10.
     */
    private Long acceptedId;             
    private Date dateRejected;           
    private Long rejectedId;             
    /**
     * Plain String; this class enforces no set of allowed values.
     */
    private String inboundOutbound;    
    private String ownedRailcar;       

    private String messageNum;                  
    private String groupNum;
    private String activeFlag;

    private String tolMessage;              

    /**
     * Nothing here increments this counter; it holds whatever value the caller last set.
     */
    private Integer tolIssuedCounter;

    /**
     * Boxed Integer with no bound enforced here; it is null when not set.
     */
    private Integer maxHours;               
    private Date modifiedDatetime;
    private String modifiedBy;

    private Long query87MsgId;
    private Long swpry87MsgId;

	public Long getTolMasterID() {
		return tolMasterID;
	}
	public void setTolMasterID(Long tolMasterID) {
		this.tolMasterID = tolMasterID;
	}
	public String getOrgRoadmark() {
		return orgRoadmark;
	}
	public void setOrgRoadmark(String orgRoadmark) {
		this.orgRoadmark = orgRoadmark;
	}
	public String getSwitchRoad() {
		return switchRoad;
	}
	public void setSwitchRoad(String switchRoad) {
		this.switchRoad = switchRoad;
	}
	public String getResponsibleRoad() {
		return responsibleRoad;
	}
	public void setResponsibleRoad(String responsibleRoad) {
		this.responsibleRoad = responsibleRoad;
	}
	public String getLocationSplc() {
		return locationSplc;
	}
	public void setLocationSplc(String locationSplc) {
		this.locationSplc = locationSplc;
	}
	public String getReportType() {
		return reportType;
	}
	public void setReportType(String reportType) {
		this.reportType = reportType;
	}
	public String getTimeZoneInd() {
		return timeZoneInd;
	}
	public void setTimeZoneInd(String timeZoneInd) {
		this.timeZoneInd = timeZoneInd;
	}
	public String getEquipInitial() {
		return equipInitial;
	}
	public void setEquipInitial(String equipInitial) {
		this.equipInitial = equipInitial;
	}
	public String getEquipNum() {
		return equipNum;
	}
	public void setEquipNum(String equipNum) {
		this.equipNum = equipNum;
	}
	public Date getStartTimeReliefA() {
		return startTimeReliefA;
	}
	public void setStartTimeReliefA(Date startTimeReliefA) {
		this.startTimeReliefA = startTimeReliefA;
	}
	/**
	 * The accessor names keep the field's lower-case a (getaStatus, setaStatus), so JavaBeans
	 * introspection reports the property as aStatus; renaming either the field or the accessors
	 * breaks that match.
	 */
	public String getaStatus() {
		return aStatus;
	}
	public void setaStatus(String aStatus) {
		this.aStatus = aStatus;
	}
	public Date getEndTimeReliefA() {
		return endTimeReliefA;
	}
	public void setEndTimeReliefA(Date endTimeReliefA) {
		this.endTimeReliefA = endTimeReliefA;
	}
	/**
	 * Same lower-case pattern as the A status, so the bean property name is bStatus.
	 */
	public String getbStatus() {
		return bStatus;
	}
	public void setbStatus(String bStatus) {
		this.bStatus = bStatus;
	}
	public Date getEndTimeReliefB() {
		return endTimeReliefB;
	}
	public void setEndTimeReliefB(Date endTimeReliefB) {
		this.endTimeReliefB = endTimeReliefB;
	}
	public Date getDateTolCreated() {
		return dateTolCreated;
	}
	public void setDateTolCreated(Date dateTolCreated) {
		this.dateTolCreated = dateTolCreated;
	}
	public Date getDateTransmitted() {
		return dateTransmitted;
	}
	public void setDateTransmitted(Date dateTransmitted) {
		this.dateTransmitted = dateTransmitted;
	}
	public Date getDateAccepted() {
		return dateAccepted;
	}
	public void setDateAccepted(Date dateAccepted) {
		this.dateAccepted = dateAccepted;
	}
	public void setDateAccepted(String dateAccepted) {

	}
	public Date getDateRejected() {
		return dateRejected;
	}
	public void setDateRejected(Date dateRejected) {
		this.dateRejected = dateRejected;
	}
	public void setRejectedId(String rejectedId) {

	}
	public String getInboundOutbound() {
		return inboundOutbound;
	}
	public void setInboundOutbound(String inboundOutbound) {
		this.inboundOutbound = inboundOutbound;
	}
	public String getOwnedRailcar() {
		return ownedRailcar;
	}
	public void setOwnedRailcar(String ownedRailcar) {
		this.ownedRailcar = ownedRailcar;
	}
	public String getMessageNum() {
		return messageNum;
	}
	public void setMessageNum(String messageNum) {
		this.messageNum = messageNum;
	}
	public String getGroupNum() {
		return groupNum;
	}
	public void setGroupNum(String groupNum) {
		this.groupNum = groupNum;
	}
	public String getActiveFlag() {
		return activeFlag;
	}
	public void setActiveFlag(String activeFlag) {
		this.activeFlag = activeFlag;
	}
	public String getTolMessage() {
		return tolMessage;
	}
	public void setTolMessage(String tolMessage) {
		this.tolMessage = tolMessage;
	}
	public Integer getTolIssuedCounter() {
		return tolIssuedCounter;
	}
	public void setTolIssuedCounter(Integer tolIssuedCounter) {
		this.tolIssuedCounter = tolIssuedCounter;
	}
	public Date getModifiedDatetime() {
		return modifiedDatetime;
	}
	public void setModifiedDatetime(Date modifiedDatetime) {
		this.modifiedDatetime = modifiedDatetime;
	}
	public String getModifiedBy() {
		return modifiedBy;
	}
	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

	/**
	 * Reads tolIssuedId, which is declared at the bottom of the class; Java lets instance methods
	 * use a field declared later in the class.
	 */
	public Long getTolIssuedId() {
		return tolIssuedId;
	}
	public void setTolIssuedId(Long tolIssuedId) {
		this.tolIssuedId = tolIssuedId;
	}
	public Long getStartAEventId() {
		return startAEventId;
	}
	public void setStartAEventId(Long startAEventId) {
		this.startAEventId = startAEventId;
	}
	public Long getEndAEventId() {
		return endAEventId;
	}
	public void setEndAEventId(Long endAEventId) {
		this.endAEventId = endAEventId;
	}
	public Long getEndBEventId() {
		return endBEventId;
	}
	public void setEndBEventId(Long endBEventId) {
		this.endBEventId = endBEventId;
	}
	public Long getAcceptedId() {
		return acceptedId;
	}
	public void setAcceptedId(Long acceptedId) {
		this.acceptedId = acceptedId;
	}
	public Long getRejectedId() {
		return rejectedId;
	}
	public void setRejectedId(Long rejectedId) {
		this.rejectedId = rejectedId;
	}
	public Long getQuery87MsgId() {
		return query87MsgId;
	}
	public void setQuery87MsgId(Long query87MsgId) {
		this.query87MsgId = query87MsgId;
	}
	public Long getSwpry87MsgId() {
		return swpry87MsgId;
	}
	public void setSwpry87MsgId(Long swpry87MsgId) {
		this.swpry87MsgId = swpry87MsgId;
	}
	public Integer getMaxHours() {
		return maxHours;
	}
	public void setMaxHours(Integer maxHours) {
		this.maxHours = maxHours;
	}

    /**
     * Identifier of the issued entry, declared after the accessors; its position has no effect
     * because it has no initializer and defaults to null.
     */
    private Long tolIssuedId;           
}
