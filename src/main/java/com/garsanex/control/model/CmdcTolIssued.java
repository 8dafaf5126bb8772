package com.garsanex.control.model;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Every setter stores what it gets and every getter returns the stored object itself. Nothing is
 * validated, and no field is computed from another.
 */
public class CmdcTolIssued	implements Serializable{
	private Long tolIssuedSeqid;
	/**
	 * This is a separate value from tolIssuedSeqid. The full constructor fills it from its
	 * tolIssued parameter.
	 */
	private Long cmdcTolIssued;
	/**
	 * These are single Long values. The sets train5058s and train28s and the field controlTrain28
	 * are kept separately, and nothing here keeps them in step.
	 */
	private Long train5058;
	private Long train28;
	private String orgRoadMark;
	private String switchRoad;
	private String locationSplc;
	private String reportType;
	private String timeZoneInd;
	private String equipInitial;
	private String equipNum;
	/**
	 * Each Date field and its _Date/_Time string pair are independent. Setting startTimeReliefA
	 * leaves startTimeReliefA_Date and startTimeReliefA_Time unchanged, and the reverse is also
	 * true. The same holds for endTimeReliefA and endTimeReliefB.
	 */
	private Date startTimeReliefA;
	private String startTimeReliefA_Date;
	private String startTimeReliefA_Time;
	/**
	 * Because the first two letters are upper case, JavaBeans introspection names these properties
	 * AStatus and BStatus, keeping the capital. Property-name lookups must use that spelling.
	 */
	private String AStatus;
	private Date endTimeReliefA;
	private String endTimeReliefA_Date;
	private String endTimeReliefA_Time;
	private String responsibleRoad;
	private String BStatus;
	private Date endTimeReliefB;
	private String endTimeReliefB_Date;
	private String endTimeReliefB_Time;
	private Long startAEventId;
	private Long endAEventId;
	private Long endBEventId;
	/**
	 * Date is mutable and is not copied on set or get. A caller that changes a Date it passed in
	 * or got back also changes this record.
	 */
	private Date dateTolCreated;
	private Date dateTransmitted;
	private Date dateAccepted;
	private Date dateRejected;
	private String inboundOutbound;
	private String ownedRailcar;
	private String messageNum;
	private String groupNum;
	private String activeFlag;
	private String startAEventType;
	private String endAEventType;
	private String endBEventType;
	private String tolMessage;
	
	/**
	 * The sets start empty rather than null, so a new instance can be iterated without a null
	 * check. The setters and the full constructor replace them with whatever set they are given,
	 * null included. They are raw Sets, so element types are not checked.
	 */
	private Set train5058s = new HashSet(0);
	private Set train28s = new HashSet(0);
	private Set tolIssueds = new HashSet(0);

	/**
	 * The full constructor leaves this field unset, and the same goes for orgRoadMark,
	 * controlDateAccepted, controlTrain28 and the split date and time strings. These only get
	 * values through their setters.
	 */
	private String tolIssuedNum;
	private Date controlDateAccepted;

	private Long controlTrain28;
	/**
	 * Creates an empty instance; populate it through the set methods.
	 */
	public CmdcTolIssued() {
	}
	
	/**
	 * The argument goes to tolIssuedSeqid; every other field stays null, and the three sets start
	 * empty.
	 */
	public CmdcTolIssued(Long cmdcTolIssuedSeqid){
		tolIssuedSeqid=cmdcTolIssuedSeqid;
	}
	
	
	


	/**
	 * @return the AStatus
	 */
	public String getAStatus() {
		return AStatus;
	}

	/**
	 * @param aStatus the aStatus to set
	 */
	public void setAStatus(String aStatus) {
		AStatus = aStatus;
	}

	/**
	 * @return the activeFlag
	 */
	public String getActiveFlag() {
		return activeFlag;
	}
	
	/**
	 * @param activeFlag the activeFlag to set
	 */
	public void setActiveFlag(String activeFlag) {
		this.activeFlag = activeFlag;
	}
	
	/**
	 * @return the bStatus
	 */
	public String getBStatus() {
		return BStatus;
	}
	
	/**
	 * @param status the bStatus to set
	 */
	public void setBStatus(String status) {
		BStatus = status;
	}
	
	/**
	 * @return the cmdcTolIssued
	 */
	public Long getCmdcTolIssued() {
		return cmdcTolIssued;
	}
	
	/**
	 * @param cmdcTolIssued the cmdcTolIssued to set
	 */
	public void setCmdcTolIssued(Long cmdcTolIssued) {
		this.cmdcTolIssued = cmdcTolIssued;
	}
	
	/**
	 * @return the dateAccepted
	 */
	public Date getDateAccepted() {
		return dateAccepted;
	}
	
	/**
	 * @param dateAccepted the dateAccepted to set
	 */
	public void setDateAccepted(Date dateAccepted) {
		this.dateAccepted = dateAccepted;
	}
	
	/**
	 * @return the dateRejected
	 */
	public Date getDateRejected() {
		return dateRejected;
	}
	
	/**
	 * @param dateRejected the dateRejected to set
	 */
	public void setDateRejected(Date dateRejected) {
		this.dateRejected = dateRejected;
	}
	
	/**
	 * @return the dateTolCreated
	 */
	public Date getDateTolCreated() {
		return dateTolCreated;
	}
	
	/**
	 * @param dateTolCreated the dateTolCreated to set
	 */
	public void setDateTolCreated(Date dateTolCreated) {
		this.dateTolCreated = dateTolCreated;
	}
	
	/**
	 * @return the dateTransmitted
	 */
	public Date getDateTransmitted() {
		return dateTransmitted;
	}
	
	/**
	 * @param dateTransmitted the dateTransmitted to set
	 */
	public void setDateTransmitted(Date dateTransmitted) {
		this.dateTransmitted = dateTransmitted;
	}
	
	/**
	 * @return the endAEventId
	 */
	public Long getEndAEventId() {
		return endAEventId;
	}
	
	/**
	 * @param endAEventId the endAEventId to set
	 */
	public void setEndAEventId(Long endAEventId) {
		this.endAEventId = endAEventId;
	}
	
	/**
	 * @return the endAEventType
	 */
	public String getEndAEventType() {
		return endAEventType;
	}
	
	/**
	 * @param endAEventType the endAEventType to set
	 */
	public void setEndAEventType(String endAEventType) {
		this.endAEventType = endAEventType;
	}
	
	/**
	 * @return the endBEventId
	 */
	public Long getEndBEventId() {
		return endBEventId;
	}
	
	/**
	 * @param endBEventId the endBEventId to set
	 */
	public void setEndBEventId(Long endBEventId) {
		this.endBEventId = endBEventId;
	}
	
	/**
	 * @return the endBEventType
	 */
	public String getEndBEventType() {
		return endBEventType;
	}
	
	/**
	 * @param endBEventType the endBEventType to set
	 */
	public void setEndBEventType(String endBEventType) {
		this.endBEventType = endBEventType;
	}
	
	/**
	 * @return the endTimeReliefA
	 */
	public Date getEndTimeReliefA() {
		return endTimeReliefA;
	}
	
	/**
	 * @param endTimeReliefA the endTimeReliefA to set
	 */
	public void setEndTimeReliefA(Date endTimeReliefA) {
		this.endTimeReliefA = endTimeReliefA;
	}
	
	/**
	 * @return the endTimeReliefB
	 */
	public Date getEndTimeReliefB() {
		return endTimeReliefB;
	}
	
	/**
	 * @param endTimeReliefB the endTimeReliefB to set
	 */
	public void setEndTimeReliefB(Date endTimeReliefB) {
		this.endTimeReliefB = endTimeReliefB;
	}
	
	/**
	 * @return the equipInitial
	 */
	public String getEquipInitial() {
		return equipInitial;
	}
	
	/**
	 * @param equipInitial the equipInitial to set
	 */
	public void setEquipInitial(String equipInitial) {
		this.equipInitial = equipInitial;
	}
	
	/**
	 * @return the equipNum
	 */
	public String getEquipNum() {
		return equipNum;
	}
	
	/**
	 * @param equipNum the equipNum to set
	 */
	public void setEquipNum(String equipNum) {
		this.equipNum = equipNum;
	}
	
	/**
	 * @return the groupNum
	 */
	public String getGroupNum() {
		return groupNum;
	}
	
	/**
	 * @param groupNum the groupNum to set
	 */
	public void setGroupNum(String groupNum) {
		this.groupNum = groupNum;
	}
	
	/**
	 * @return the inboundOutbound
	 */
	public String getInboundOutbound() {
		return inboundOutbound;
	}
	
	/**
	 * @param inboundOutbound the inboundOutbound to set
	 */
	public void setInboundOutbound(String inboundOutbound) {
		this.inboundOutbound = inboundOutbound;
	}
	
	/**
	 * @return the locationSplc
	 */
	public String getLocationSplc() {
		return locationSplc;
	}
	
	/**
	 * @param locationSplc the locationSplc to set
	 */
	public void setLocationSplc(String locationSplc) {
		this.locationSplc = locationSplc;
	}
	
	/**
	 * @return the messageNum
	 */
	public String getMessageNum() {
		return messageNum;
	}
	
	/**
	 * @param messageNum the messageNum to set
	 */
	public void setMessageNum(String messageNum) {
		this.messageNum = messageNum;
	}
	
	/**
	 * @return the ownedRailcar
	 */
	public String getOwnedRailcar() {
		return ownedRailcar;
	}
	
	/**
	 * @param ownedRailcar the ownedRailcar to set
	 */
	public void setOwnedRailcar(String ownedRailcar) {
		this.ownedRailcar = ownedRailcar;
	}
	
	/**
	 * @return the reportType
	 */
	public String getReportType() {
		return reportType;
	}
	
	/**
	 * @param reportType the reportType to set
	 */
	public void setReportType(String reportType) {
		this.reportType = reportType;
	}
	
	/**
	 * @return the responsibleRoad
	 */
	public String getResponsibleRoad() {
		return responsibleRoad;
	}
	
	/**
	 * @param responsibleRoad the responsibleRoad to set
	 */
	public void setResponsibleRoad(String responsibleRoad) {
		this.responsibleRoad = responsibleRoad;
	}
	
	/**
	 * @return the startAEventId
	 */
	public Long getStartAEventId() {
		return startAEventId;
	}
	
	/**
	 * @param startAEventId the startAEventId to set
	 */
	public void setStartAEventId(Long startAEventId) {
		this.startAEventId = startAEventId;
	}
	
	/**
	 * @return the startAEventType
	 */
	public String getStartAEventType() {
		return startAEventType;
	}
	
	/**
	 * @param startAEventType the startAEventType to set
	 */
	public void setStartAEventType(String startAEventType) {
		this.startAEventType = startAEventType;
	}
	
	/**
	 * @return the startTimeReliefA
	 */
	public Date getStartTimeReliefA() {
		return startTimeReliefA;
	}
	
	/**
	 * @param startTimeReliefA the startTimeReliefA to set
	 */
	public void setStartTimeReliefA(Date startTimeReliefA) {
		this.startTimeReliefA = startTimeReliefA;
	}
	
	/**
	 * @return the switchRoad
	 */
	public String getSwitchRoad() {
		return switchRoad;
	}
	
	/**
	 * @param switchRoad the switchRoad to set
	 */
	public void setSwitchRoad(String switchRoad) {
		this.switchRoad = switchRoad;
	}
	
	/**
	 * @return the timeZoneInd
	 */
	public String getTimeZoneInd() {
		return timeZoneInd;
	}
	
	/**
	 * @param timeZoneInd the timeZoneInd to set
	 */
	public void setTimeZoneInd(String timeZoneInd) {
		this.timeZoneInd = timeZoneInd;
	}
	
	/**
	 * @return the train28
	 */
	public Long getTrain28() {
		return train28;
	}
	
	/**
	 * @param train28 the train28 to set
	 */
	public void setTrain28(Long train28) {
		this.train28 = train28;
	}

	/**
	 * @return the train5058
	 */
	public Long getTrain5058() {
		return train5058;
	}
	
	/**
	 * @param train5058 the train5058 to set
	 */
	public void setTrain5058(Long train5058) {
		this.train5058 = train5058;
	}
	
	/**
	 * @return the tolIssuedSeqid
	 */
	public Long getTolIssuedSeqid() {
		return tolIssuedSeqid;
	}
	
	/**
	 * @param tolIssuedSeqid the tolIssuedSeqid to set
	 */
	public void setTolIssuedSeqid(Long tolIssuedSeqid) {
		this.tolIssuedSeqid = tolIssuedSeqid;
	}
	
	
	
	/**
	 * @return the train5058s
	 */
	public Set getTrain5058s() {
		return train5058s;
	}

	/**
	 * @param train5058s the train5058s to set
	 */
	public void setTrain5058s(Set train5058s) {
		this.train5058s = train5058s;
	}

	/**
	 * @return the train28s
	 */
	public Set getTrain28s() {
		return train28s;
	}

	/**
	 * @param train28s the train28s to set
	 */
	public void setTrain28s(Set train28s) {
		this.train28s = train28s;
	}

	/**
	 * @return the tolIssueds
	 */
	public Set getTolIssueds() {
		return tolIssueds;
	}

	/**
	 * @param tolIssueds the tolIssueds to set
	 */
	public void setTolIssueds(Set tolIssueds) {
		this.tolIssueds = tolIssueds;
	}
	
	
	/**
	 * Each argument is assigned straight to its field without checks. Dates and sets are stored,
	 * not copied, so later changes by the caller show up here.
	 */
	public CmdcTolIssued(Long tolIssuedSeqid, Long tolIssued,
			Long train5058, Long train28, String switchRoad, String locationSplc,
			String reportType, String timeZoneInd, String equipInitial,
			String equipNum, Date startTimeReliefA, String AStatus,
			Date endTimeReliefA, String responsibleRoad, String BStatus,
			Date endTimeReliefB, Long startAEventId, Long endAEventId,
			Long endBEventId, Date dateTolCreated, Date dateTransmitted,
			Date dateAccepted, Date dateRejected, String inboundOutbound,
			String ownedRailcar, String messageNum, String groupNum,
			String activeFlag, String startAEventType, String endAEventType,
			String endBEventType, String tolMessage, Set train5058s, Set train28s, Set tolIssueds) {
		this.tolIssuedSeqid = tolIssuedSeqid;
		this.cmdcTolIssued = tolIssued;
		this.train5058 = train5058;
		this.train28 = train28;
		this.switchRoad = switchRoad;
		this.locationSplc = locationSplc;
		this.reportType = reportType;
		this.timeZoneInd = timeZoneInd;
		this.equipInitial = equipInitial;
		this.equipNum = equipNum;
		this.startTimeReliefA = startTimeReliefA;
		this.AStatus = AStatus;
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
		this.dateRejected = dateRejected;
		this.inboundOutbound = inboundOutbound;
		this.ownedRailcar = ownedRailcar;
		this.messageNum = messageNum;
		this.groupNum = groupNum;
		this.activeFlag = activeFlag;
		this.startAEventType = startAEventType;
		this.endAEventType = endAEventType;
		this.endBEventType = endBEventType;
		this.tolMessage = tolMessage;
		this.train5058s = train5058s;
		this.train28s = train28s;
		this.tolIssueds = tolIssueds;
	}


	/**
	 * @return the orgRoadMark
	 */
	public String getOrgRoadMark() {
		return orgRoadMark;
	}


	/**
	 * @return the startTimeReliefA_Date
	 */
	public String getStartTimeReliefA_Date() {
		return startTimeReliefA_Date;
	}


	/**
	 * @return the startTimeReliefA_Time
	 */
	public String getStartTimeReliefA_Time() {
		return startTimeReliefA_Time;
	}


	/**
	 * @return the endTimeReliefA_Date
	 */
	public String getEndTimeReliefA_Date() {
		return endTimeReliefA_Date;
	}


	/**
	 * @return the endTimeReliefA_Time
	 */
	public String getEndTimeReliefA_Time() {
		return endTimeReliefA_Time;
	}


	/**
	 * @return the endTimeReliefB_Date
	 */
	public String getEndTimeReliefB_Date() {
		return endTimeReliefB_Date;
	}


	/**
	 * @return the endTimeReliefB_Time
	 */
	public String getEndTimeReliefB_Time() {
		return endTimeReliefB_Time;
	}


	/**
	 * @param orgRoadMark the orgRoadMark to set
	 */
	public void setOrgRoadMark(String orgRoadMark) {
		this.orgRoadMark = orgRoadMark;
	}


	/**
	 * @param startTimeReliefA_Date the startTimeReliefA_Date to set
	 */
	public void setStartTimeReliefA_Date(String startTimeReliefA_Date) {
		this.startTimeReliefA_Date = startTimeReliefA_Date;
	}


	/**
	 * @param startTimeReliefA_Time the startTimeReliefA_Time to set
	 */
	public void setStartTimeReliefA_Time(String startTimeReliefA_Time) {
		this.startTimeReliefA_Time = startTimeReliefA_Time;
	}


	/**
	 * @param endTimeReliefA_Date the endTimeReliefA_Date to set
	 */
	public void setEndTimeReliefA_Date(String endTimeReliefA_Date) {
		this.endTimeReliefA_Date = endTimeReliefA_Date;
	}


	/**
	 * @param endTimeReliefA_Time the endTimeReliefA_Time to set
	 */
	public void setEndTimeReliefA_Time(String endTimeReliefA_Time) {
		this.endTimeReliefA_Time = endTimeReliefA_Time;
	}


	/**
	 * @param endTimeReliefB_Date the endTimeReliefB_Date to set
	 */
	public void setEndTimeReliefB_Date(String endTimeReliefB_Date) {
		this.endTimeReliefB_Date = endTimeReliefB_Date;
	}


	/**
	 * @param endTimeReliefB_Time the endTimeReliefB_Time to set
	 */
	public void setEndTimeReliefB_Time(String endTimeReliefB_Time) {
		this.endTimeReliefB_Time = endTimeReliefB_Time;
	}


	/**
	 * @return tolIssuedNum the TolIssuedNum 
	 */
	public String getTolIssuedNum() {
		return tolIssuedNum;
	}


	/**
	 * @param tolIssuedNum the tolIssuedNum to set
	 */
	public void setTolIssuedNum(String tolIssuedNum) {
		this.tolIssuedNum = tolIssuedNum;
	}
	/**
	 * @return the TolMessage
	 */
	public String getTolMessage() {
		return tolMessage;
	}


	/**
	 * @param tolMessage the TolMessage to set
	 */
	public void setTolMessage(String tolMessage) {
		this.tolMessage = tolMessage;
	}
	/**
	 * @return the controlDateAccepted
	 */
	public Date getControlDateAccepted() {
		return controlDateAccepted;
	}


	/**
	 * @param controlDateAccepted the controlDateAccepted to set
	 */
	public void setControlDateAccepted(Date controlDateAccepted) {
		this.controlDateAccepted = controlDateAccepted;
	}
	/**
	 * @return the controlTrain28
	 */
	public Long getControlTrain28() {
		return controlTrain28;
	}


	/**
	 * @param controlTrain28 the controlTrain28 to set
	 */
	public void setControlTrain28(Long controlTrain28) {
		this.controlTrain28 = controlTrain28;
	}
	
	
	
	
	
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat(
            "yyyyMMddHHmm");
	
}
