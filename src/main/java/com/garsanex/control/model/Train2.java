/*
 * Holds one record's message, routing, equipment and timestamp fields as a mutable, serializable
 * bean whose getters and setters read and write the matching private field with no checks or
 * conversion. Besides field access, the class offers a shallow clone and a field-by-field equals.
 * equals compares the message, routing and equipment fields but skips train10Id, dataLogs, status,
 * isExtracted, extractedDtm and isDuplicated. A copy whose id or extraction flags were changed
 * therefore still equals its source, and a clone shares its source's Timestamp and DataLogs
 * instances.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Serializable marks the class for Java serialization, and non-transient fields are written with
 * it, so the dataLogs object is written along with the record and its class must also be
 * serializable for that to succeed.
 */
public class Train2  implements Serializable, Cloneable{

	/**
	 * Record identifier; equals does not compare it, so two records with different ids but
	 * identical compared fields are equal.
	 */
	private Integer train10Id;
	/**
	 * Link to the related DataLogs object; clone copies the reference rather than the object, and
	 * equals ignores it.
	 */
	private DataLogs dataLogs;
	private String origRoadmark;
	private String origSubaddress;
	private Integer messageNumber;
	/**
	 * equals compares Timestamp values with Timestamp.equals, which includes the nanosecond part,
	 * so two times that differ only in nanoseconds are unequal.
	 */
	private Timestamp messageDatetime;
	private String destRoadmark;
	private String destSubaddr;
	private Integer groupNum;
	private String reserved1;
	private String locSplc;
	private Timestamp ichgDatetime;
	/**
	 * reportType and actionCd are boxed Integers here, while Train28 and Train29 hold reportType
	 * as a String and actionCd as a Character, so values cannot be copied between these classes
	 * without conversion.
	 */
	private Integer reportType;	
	private Integer actionCd;
	private String trainId;
	/**
	 * Single-character code, compared in equals with Character.equals, so case matters.
	 */
	private Character eventSrc;
	private String fromRoad;
	private String toRoad;
	private String reserved2;
	private String equipInitial;
	private String equipNum;
	/**
	 * status and the extraction fields below are left out of equals, so setting them never changes
	 * whether two records compare equal.
	 */
	private Character status;
	private String isExtracted;
	private Timestamp extractedDtm;
	private String isDuplicated;
	

	public Integer getTrain10Id() {
		return this.train10Id;
	}

	/**
	 * Like every setter here, this stores the argument as given, including null, without
	 * validation.
	 */
	public void setTrain10Id(Integer train10IdValue) {
		this.train10Id = train10IdValue;
	}
	
	public DataLogs getDataLogs() {
		return this.dataLogs;
	}

	public void setDataLogs(DataLogs dataLogs) {
		this.dataLogs = dataLogs;
	}

	public String getOrigRoadmark() {
		return this.origRoadmark;
	}

	public void setOrigRoadmark(String origRoadmarkValue) {
		this.origRoadmark = origRoadmarkValue;
	}

	public String getOrigSubaddress() {
		return this.origSubaddress;
	}

	public void setOrigSubaddress(String origSubaddressValue) {
		this.origSubaddress = origSubaddressValue;
	}

	public Integer getMessageNumber() {
		return this.messageNumber;
	}

	public void setMessageNumber(Integer messageNumberValue) {
		this.messageNumber = messageNumberValue;
	}

	public Timestamp getMessageDatetime() {
		return this.messageDatetime;
	}

	public void setMessageDatetime(Timestamp messageDatetimeValue) {
		this.messageDatetime = messageDatetimeValue;
	}

	public String getDestRoadmark() {
		return this.destRoadmark;
	}

	public void setDestRoadmark(String destRoadmarkValue) {
		this.destRoadmark = destRoadmarkValue;
	}

	public String getDestSubaddr() {
		return this.destSubaddr;
	}

	public void setDestSubaddr(String destSubaddrValue) {
		this.destSubaddr = destSubaddrValue;
	}

	public Integer getGroupNum() {
		return this.groupNum;
	}

	public void setGroupNum(Integer groupNumValue) {
		this.groupNum = groupNumValue;
	}

	public String getReserved1() {
		return this.reserved1;
	}

	public void setReserved1(String reserved1Value) {
		this.reserved1 = reserved1Value;
	}

	public String getLocSplc() {
		return this.locSplc;
	}

	public void setLocSplc(String locSplcValue) {
		this.locSplc = locSplcValue;
	}

	public Timestamp getIchgDatetime() {
		return this.ichgDatetime;
	}

	public void setIchgDatetime(Timestamp ichgDatetimeValue) {
		this.ichgDatetime = ichgDatetimeValue;
	}
	
	public Integer getReportType() {
		return this.reportType;
	}

	public void setReportType(Integer reportTypeValue) {
		this.reportType = reportTypeValue;
	}

	public Integer getActionCd() {
		return this.actionCd;
	}

	public void setActionCd(Integer actionCdValue) {
		this.actionCd = actionCdValue;
	}

	public String getTrainId() {
		return this.trainId;
	}

	public void setTrainId(String trainIdValue) {
		this.trainId = trainIdValue;
	}

	public Character getEventSrc() {
		return this.eventSrc;
	}

	public void setEventSrc(Character eventSrcValue) {
		this.eventSrc = eventSrcValue;
	}

	public String getFromRoad() {
		return this.fromRoad;
	}

	public void setFromRoad(String fromRoadValue) {
		this.fromRoad = fromRoadValue;
	}

	public String getToRoad() {
		return this.toRoad;
	}

	public void setToRoad(String toRoadValue) {
		this.toRoad = toRoadValue;
	}

	public String getReserved2() {
		return this.reserved2;
	}

	public void setReserved2(String reserved2Value) {
		this.reserved2 = reserved2Value;
	}

	public String getEquipInitial() {
		return this.equipInitial;
	}

	public void setEquipInitial(String equipInitialValue) {
		this.equipInitial = equipInitialValue;
	}
	
	public String getEquipNum() {
		return this.equipNum;
	}

	public void setEquipNum(String equipNumValue) {
		this.equipNum = equipNumValue;
	}

	public Character getStatus() {
		return this.status;
	}

	public void setStatus(Character statusValue) {
		this.status = statusValue;
	}
	
	public String getIsExtracted() {
		return this.isExtracted;
	}

	public void setIsExtracted(String isExtractedValue) {
		this.isExtracted = isExtractedValue;
	}	
	
	
	public Timestamp getExtractedDtm() {
		return extractedDtm;
	}

	public void setExtractedDtm(Timestamp extractedDtmValue) {
		this.extractedDtm = extractedDtmValue;
	}
	public String getIsDuplicated() {
		return isDuplicated;
	}

	public void setIsDuplicated(String isDuplicated) {
		this.isDuplicated = isDuplicated;
	}
	
	/*
	 * Returns a shallow copy of the train.
	 */ 
	@Override
	public Object clone(){
		// Because the class implements Cloneable, super.clone copies each field value, and
		// references such as dataLogs and the Timestamps end up shared between copy and original.
		Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            // The checked exception cannot arise while Cloneable is implemented; wrapping it in an
            // Error keeps clone free of a throws clause.
            throw new Error(e);
        }
        return obj;
	}
	

	/**
	 * Returns true for the same instance, false for null or for anything that is not a Train2 or
	 * subclass, and otherwise the AND of nineteen per-field tests read through the getters.
	 */
	@Override
	public boolean equals(Object other) {
        if ( (this == other ) ) return true;
        if ( (other == null ) ) return false;
        if ( !(other instanceof Train2) ) return false;
        Train2 castOther = (Train2) other; 
        
        // Each clause is a null-safe equality: == covers the same reference and both-null, and the
        // second branch needs both sides non-null before calling equals. For example, trainId null
        // on both passes by ==, null against "X" fails both branches and makes the result false,
        // and two distinct Integer objects holding 5 fail == but pass equals. && stops at the
        // first field that differs.
        return ( (this.getActionCd()==castOther.getActionCd()) || ( this.getActionCd()!=null && castOther.getActionCd()!=null && this.getActionCd().equals(castOther.getActionCd() ) ) )
        		 && ( (this.getDestRoadmark()==castOther.getDestRoadmark()) || ( this.getDestRoadmark()!=null && castOther.getDestRoadmark()!=null && this.getDestRoadmark().equals(castOther.getDestRoadmark() ) ) )
        		 && ( (this.getDestSubaddr()==castOther.getDestSubaddr()) || ( this.getDestSubaddr()!=null && castOther.getDestSubaddr()!=null && this.getDestSubaddr().equals(castOther.getDestSubaddr() ) ) )
        		 && ( (this.getEquipInitial()==castOther.getEquipInitial()) || ( this.getEquipInitial()!=null && castOther.getEquipInitial()!=null && this.getEquipInitial().equals(castOther.getEquipInitial() ) ) )
        		 && ( (this.getEquipNum()==castOther.getEquipNum()) || ( this.getEquipNum()!=null && castOther.getEquipNum()!=null && this.getEquipNum().equals(castOther.getEquipNum() ) ) )
        		 && ( (this.getEventSrc()==castOther.getEventSrc()) || ( this.getEventSrc()!=null && castOther.getEventSrc()!=null && this.getEventSrc().equals(castOther.getEventSrc() ) ) )
        		 && ( (this.getFromRoad()==castOther.getFromRoad()) || ( this.getFromRoad()!=null && castOther.getFromRoad()!=null && this.getFromRoad().equals(castOther.getFromRoad() ) ) )
        		 && ( (this.getGroupNum()==castOther.getGroupNum()) || ( this.getGroupNum()!=null && castOther.getGroupNum()!=null && this.getGroupNum().equals(castOther.getGroupNum() ) ) )
        		 && ( (this.getIchgDatetime()==castOther.getIchgDatetime()) || ( this.getIchgDatetime()!=null && castOther.getIchgDatetime()!=null && this.getIchgDatetime().equals(castOther.getIchgDatetime() ) ) )
        		 && ( (this.getLocSplc()==castOther.getLocSplc()) || ( this.getLocSplc()!=null && castOther.getLocSplc()!=null && this.getLocSplc().equals(castOther.getLocSplc() ) ) )
        		 && ( (this.getMessageDatetime()==castOther.getMessageDatetime()) || ( this.getMessageDatetime()!=null && castOther.getMessageDatetime()!=null && this.getMessageDatetime().equals(castOther.getMessageDatetime() ) ) )
        		 && ( (this.getMessageNumber()==castOther.getMessageNumber()) || ( this.getMessageNumber()!=null && castOther.getMessageNumber()!=null && this.getMessageNumber().equals(castOther.getMessageNumber() ) ) )
        		 && ( (this.getOrigRoadmark()==castOther.getOrigRoadmark()) || ( this.getOrigRoadmark()!=null && castOther.getOrigRoadmark()!=null && this.getOrigRoadmark().equals(castOther.getOrigRoadmark() ) ) )
        		 && ( (this.getOrigSubaddress()==castOther.getOrigSubaddress()) || ( this.getOrigSubaddress()!=null && castOther.getOrigSubaddress()!=null && this.getOrigSubaddress().equals(castOther.getOrigSubaddress() ) ) )
        		 && ( (this.getReportType()==castOther.getReportType()) || ( this.getReportType()!=null && castOther.getReportType()!=null && this.getReportType().equals(castOther.getReportType() ) ) )
        		 && ( (this.getReserved1()==castOther.getReserved1()) || ( this.getReserved1()!=null && castOther.getReserved1()!=null && this.getReserved1().equals(castOther.getReserved1() ) ) )
        		 && ( (this.getReserved2()==castOther.getReserved2()) || ( this.getReserved2()!=null && castOther.getReserved2()!=null && this.getReserved2().equals(castOther.getReserved2() ) ) )
        		 && ( (this.getToRoad()==castOther.getToRoad()) || ( this.getToRoad()!=null && castOther.getToRoad()!=null && this.getToRoad().equals(castOther.getToRoad() ) ) )
        		 && ( (this.getTrainId()==castOther.getTrainId()) || ( this.getTrainId()!=null && castOther.getTrainId()!=null && this.getTrainId().equals(castOther.getTrainId() ) ) );
	}
}
