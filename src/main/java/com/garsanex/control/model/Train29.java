/*
 * Holds one record's message, routing, offer, officer and equipment fields as a mutable bean and
 * implements the Train interface with stub methods that return no data. The full constructor fills
 * every field except trainMessage and trainMsgType, while the other two constructors set only the
 * id or nothing. Getters and setters read and write the matching field without checks. clone makes
 * a shallow copy, and since equals is not overridden, only the same instance compares equal.
 */
package com.garsanex.control.model;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Set;

public class Train29 implements Train, Cloneable{

	/**
	 * Parameter order differs from field order: orgRoadmark comes before train29Id, and dataLogId
	 * takes a DataLogs object rather than an id. Many neighbouring parameters are plain Strings,
	 * so swapping two of them, such as the offering and receiving telephones, still compiles and
	 * stores the values crossed.
	 */
	public Train29(String orgRoadmark, Long train29Id, DataLogs dataLogId,
			String orgSubaddress, Integer messageNum, Timestamp messageDatetime,
			String destRoadmark, String destSubaddr, Integer groupNum,
			String holdingRoadSwitchCarrier, String junctionSPLC,
			Timestamp offerDatetime, String reportType, Character actionCd,
			String trainId, String responsibleRoad, String authorizationNumber,
			String offeringRailroadOfficer, String receivingRailroadOfficer,
			String offeringRailroadTelephone, String receivingRailroadTelephone,
			String equipInitial, String equipNum, String equipStatus) {
		super();
		this.origRoadmark = orgRoadmark;
		this.train29Id = train29Id;
		this.dataLogs = dataLogId;
		this.origSubaddress = orgSubaddress;
		// The messageNum argument fills the messageNumber field, so the value is later read with
		// getMessageNumber.
		this.messageNumber = messageNum;
		this.messageDatetime = messageDatetime;
		this.destRoadmark = destRoadmark;
		this.destSubaddr = destSubaddr;
		this.groupNum = groupNum;
		this.holdingRoadSwitchCarrier = holdingRoadSwitchCarrier;
		// junctionSPLC is stored in junctionSplc and read back with getJunctionSplc.
		this.junctionSplc = junctionSPLC;
		this.offerDatetime = offerDatetime;
		this.reportType = reportType;
		this.actionCd = actionCd;
		this.trainId = trainId;
		this.responsibleRoad = responsibleRoad;
		this.authorizationNumber = authorizationNumber;
		this.offeringRailroadOfficer = offeringRailroadOfficer;
		this.receivingRailroadOfficer = receivingRailroadOfficer;
		this.offeringRailroadTelephone = offeringRailroadTelephone;
		this.receivingRailroadTelephone = receivingRailroadTelephone;
		this.equipInitial = equipInitial;
		this.equipNum = equipNum;
		this.equipStatus = equipStatus;
	}
	
	/**
	 * These fields have no initializers, so they hold null until a constructor or setter assigns
	 * them; declaring them after the constructor does not change that.
	 */
	private Long train29Id;
	private DataLogs dataLogs;
	private String origRoadmark;
	private String origSubaddress;	
	private Integer messageNumber;
	private Timestamp messageDatetime;
	private String destRoadmark;
    private String destSubaddr;
    private Integer groupNum;
    private String holdingRoadSwitchCarrier;
    private String junctionSplc;
    /**
     * Set by the full constructor or setOfferDatetime, whose parameter is spelled offerDateTime
     * but writes this same field.
     */
    private Timestamp offerDatetime;
    private String reportType;
    private Character actionCd;
    private String trainId;
    private String responsibleRoad; 
    private String authorizationNumber;
    private String offeringRailroadOfficer;
    private String receivingRailroadOfficer;
    private String offeringRailroadTelephone;
    private String receivingRailroadTelephone; 
    private String equipInitial;
    private String equipNum;
    private String equipStatus;
    /**
     * trainMessage and trainMsgType are reachable only through their setters; no constructor fills
     * them.
     */
    private String trainMessage;
    private String trainMsgType;
	
	public Timestamp getOfferDatetime() {
		return offerDatetime;
	}

	public void setOfferDatetime(Timestamp offerDateTime) {
		this.offerDatetime = offerDateTime;
	}

	public Long getTrain29Id() {
		return train29Id;
	}

	public void setTrain29Id(Long train29Id) {
		this.train29Id = train29Id;
	}

	public DataLogs getDataLogs() {
		return dataLogs;
	}

	public void setDataLogs(DataLogs dataLogs) {
		this.dataLogs = dataLogs;
	}

	public String getOrigSubaddress() {
		return origSubaddress;
	}

	public void setOrigSubaddress(String origSubaddress) {
		this.origSubaddress = origSubaddress;
	}

	public String getOrigRoadmark() {
		return origRoadmark;
	}

	public void setOrigRoadmark(String origRoadmark) {
		this.origRoadmark = origRoadmark;
	}

	public Integer getMessageNumber() {
		return messageNumber;
	}

	public void setMessageNumber(Integer messageNumber) {
		this.messageNumber = messageNumber;
	}

	public Timestamp getMessageDatetime() {
		return messageDatetime;
	}

	public void setMessageDatetime(Timestamp messageDatetime) {
		this.messageDatetime = messageDatetime;
	}

	public String getDestRoadmark() {
		return destRoadmark;
	}

	public void setDestRoadmark(String destRoadmark) {
		this.destRoadmark = destRoadmark;
	}

	public String getDestSubaddr() {
		return destSubaddr;
	}

	public void setDestSubaddr(String destSubaddr) {
		this.destSubaddr = destSubaddr;
	}

	public Integer getGroupNum() {
		return groupNum;
	}

	public void setGroupNum(Integer groupNum) {
		this.groupNum = groupNum;
	}

	public String getHoldingRoadSwitchCarrier() {
		return holdingRoadSwitchCarrier;
	}

	public void setHoldingRoadSwitchCarrier(String holdingRoadSwitchCarrier) {
		this.holdingRoadSwitchCarrier = holdingRoadSwitchCarrier;
	}

	public String getJunctionSplc() {
		return junctionSplc;
	}

	public void setJunctionSplc(String junctionSplc) {
		this.junctionSplc = junctionSplc;
	}

	public String getReportType() {
		return reportType;
	}

	public void setReportType(String reportType) {
		this.reportType = reportType;
	}

	public Character getActionCd() {
		return actionCd;
	}

	public void setActionCd(Character actionCd) {
		this.actionCd = actionCd;
	}

	public String getTrainId() {
		return trainId;
	}

	public void setTrainId(String trainId) {
		this.trainId = trainId;
	}

	public String getResponsibleRoad() {
		return responsibleRoad;
	}

	public void setResponsibleRoad(String responsibleRoad) {
		this.responsibleRoad = responsibleRoad;
	}

	public String getAuthorizationNumber() {
		return authorizationNumber;
	}

	public void setAuthorizationNumber(String authorizationNumber) {
		this.authorizationNumber = authorizationNumber;
	}

	public String getOfferingRailroadOfficer() {
		return offeringRailroadOfficer;
	}

	public void setOfferingRailroadOfficer(String offeringRailroadOfficer) {
		this.offeringRailroadOfficer = offeringRailroadOfficer;
	}

	public String getReceivingRailroadOfficer() {
		return receivingRailroadOfficer;
	}

	public void setReceivingRailroadOfficer(String receivingRailroadOfficer) {
		this.receivingRailroadOfficer = receivingRailroadOfficer;
	}

	public String getOfferingRailroadTelephone() {
		return offeringRailroadTelephone;
	}

	public void setOfferingRailroadTelephone(String offeringRailroadTelephone) {
		this.offeringRailroadTelephone = offeringRailroadTelephone;
	}

	public String getReceivingRailroadTelephone() {
		return receivingRailroadTelephone;
	}

	public void setReceivingRailroadTelephone(String receivingRailroadTelephone) {
		this.receivingRailroadTelephone = receivingRailroadTelephone;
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

	public String getEquipStatus() {
		return equipStatus;
	}

	public void setEquipStatus(String equipStatus) {
		this.equipStatus = equipStatus;
	}
	/**
	 * @return the trainMessage
	 */
	public String getTrainMessage() {
		return trainMessage;
	}

	/**
	 * @param trainMessage the trainMessage to set
	 */
	public void setTrainMessage(String trainMessage) {
		this.trainMessage = trainMessage;
	}
	public String getTrainMsgType() {
		return trainMsgType;
	}

	public void setTrainMsgType(String trainMsgType) {
		this.trainMsgType = trainMsgType;
	}
    
    
	/**
	 * Sets only the id; every other field stays null.
	 */
	public Train29(Long train29Id) {
		super();
		this.train29Id = train29Id;
	}

	/**
	 * Leaves every field null, for callers that fill the record through setters.
	 */
	public Train29() {
		super();
	}

	/**
	 * Returns a new empty list on each call, so items a caller adds are not kept by this object.
	 */
	@Override
	public ArrayList<TrainException> _getTrainExceptionList() {
		return new ArrayList<TrainException>();
	}

	/**
	 * Declared as Set here while Train28 declares HashSet; both return null, so callers must check
	 * for null before use.
	 */
	@Override
	public Set getTrain50Errs() {
		return null;
	}
	
	@Override
	public Object clone(){
		// super.clone copies field values, so the clone shares DataLogs and Timestamp instances
		// with the original.
		Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot occur while the class implements Cloneable; wrapping in Error keeps clone
            // free of a throws clause.
            throw new Error(e);
        }
        return obj;
	}
}
