/*
 * Holds one record's message, routing, relief-time, error and processing fields as a mutable bean,
 * and implements the Train interface with stub methods that carry no data. Constructors fill
 * nothing, only the id, three lookup fields, or most fields at once; anything not passed stays
 * null until its setter is called. carhireEventses starts as an empty HashSet, but the full
 * constructor and its setter replace it by reference. clone is shallow, so a clone shares that
 * set, the DataLogs object and the Timestamps with its source. equals is not overridden, so two
 * instances are equal only when they are the same object.
 */
package com.garsanex.control.model;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class Train28 implements Train, Cloneable{
	 /**
	  * Set only by the id constructor, the full constructor or setTrain28Id; the other
	  * constructors leave it null.
	  */
	 private Long train28Id;
	 private DataLogs dataLogs;
     private String origRoadmark;
     private String origSubaddress;
     
     /**
      * Named messageNum here, whereas Train2 and Train29 use messageNumber, so code moving values
      * between them must call getMessageNum.
      */
     private Integer messageNum;
     private Timestamp messageDatetime;
     private String destRoadmark;
     private String destSubaddr;
     private Integer groupNum;
     /**
      * reportType is a String and actionCd a Character in this class, unlike the Integers used by
      * Train2.
      */
     private String reportType;
     private Character actionCd;
     private String switchRoadmark;
     private String junctionSplc;
     private String responsibleRoadmark;
     private Timestamp startTimeReliefA;
     private String equipInitial;
     
     private String equipNum;
     /**
      * The field name starts with a capital letter, so its setter assigns it without this, and the
      * bean property is read through getALoadEmptyStatus.
      */
     private String ALoadEmptyStatus;
     private Timestamp endTimeReliefA;
     private String BLoadEmptyStatus;
     private Timestamp endTimeReliefB;
     /**
      * hasError is held as text rather than a boolean, so it carries whatever string a caller
      * stores; errorReason is not set by any constructor.
      */
     private String hasError;
     private String errorReason;
     private Timestamp processedDate;
     private Long carhireEventId;
     /**
      * Raw, untyped Set created empty with initial capacity 0; any element type can be added and
      * callers must cast when reading.
      */
     private Set carhireEventses = new HashSet(
				0);
     /**
      * decisionRule, trainMessage, tolProcessedDate and tolIssuedId are not set by any constructor
      * and stay null until their setters run.
      */
     private Integer decisionRule;
     private String trainMessage;
     private Timestamp tolProcessedDate;
     private Long tolIssuedId;

    /**
     * Leaves every field null except carhireEventses, which keeps its empty set.
     */
    public Train28() {
    }

	
    public Train28(Long train28Id) {
        this.train28Id = train28Id;
    }
    /**
     * Fills only destSubaddr, equipInitial and equipNum; the id and all other fields stay null.
     */
    public Train28(String destSubaddr, String equipInitial, String equipNum) {
        this.destSubaddr = destSubaddr;
        this.equipInitial = equipInitial;
        this.equipNum = equipNum;
    }
   
    /**
     * Assigns each argument directly; passing null for carhireEventses replaces the empty default
     * with null, so getCarhireEventses then returns null.
     */
    public Train28(Long train28Id, DataLogs dataLogs, String origRoadmark, String origSubaddress, Integer messageNum, Timestamp messageDatetime, String destRoadmark, String destSubaddr, Integer groupNum, String reportType, Character actionCd, String switchRoadmark, String junctionSplc, String responsibleRoadmark, Timestamp startTimeReliefA, String equipInitial, String equipNum, String ALoadEmptyStatus, Timestamp endTimeReliefA, String BLoadEmptyStatus, Timestamp endTimeReliefB, String hasError, Timestamp processedDate, Long carhireEventId, Set carhireEventses) {
       this.train28Id = train28Id;
       this.dataLogs = dataLogs;
       this.origRoadmark = origRoadmark;
       this.origSubaddress = origSubaddress;
       this.messageNum = messageNum;
       this.messageDatetime = messageDatetime;
       this.destRoadmark = destRoadmark;
       this.destSubaddr = destSubaddr;
       this.groupNum = groupNum;
       this.reportType = reportType;
       this.actionCd = actionCd;
       this.switchRoadmark = switchRoadmark;
       this.junctionSplc = junctionSplc;
       this.responsibleRoadmark = responsibleRoadmark;
       this.startTimeReliefA = startTimeReliefA;
       this.equipInitial = equipInitial;
       this.equipNum = equipNum;
       this.ALoadEmptyStatus = ALoadEmptyStatus;
       this.endTimeReliefA = endTimeReliefA;
       this.BLoadEmptyStatus = BLoadEmptyStatus;
       this.endTimeReliefB = endTimeReliefB;
       this.hasError = hasError;
       this.processedDate = processedDate;
       this.carhireEventId = carhireEventId;
       this.carhireEventses = carhireEventses;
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
    
    public void setOrigRoadmark(String origRoadmark) {
        this.origRoadmark = origRoadmark;
    }

	public String getOrigSubaddress() {
		return origSubaddress;
	}

	public void setOrigSubaddress(String origSubaddress) {
		this.origSubaddress = origSubaddress;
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

	public String getSwitchRoadmark() {
		return switchRoadmark;
	}

	public void setSwitchRoadmark(String switchRoadmark) {
		this.switchRoadmark = switchRoadmark;
	}

	public String getJunctionSplc() {
		return junctionSplc;
	}

	public void setJunctionSplc(String junctionSplc) {
		this.junctionSplc = junctionSplc;
	}

	public String getResponsibleRoadmark() {
		return responsibleRoadmark;
	}

	public void setResponsibleRoadmark(String responsibleRoadmark) {
		this.responsibleRoadmark = responsibleRoadmark;
	}

	public Timestamp getStartTimeReliefA() {
		return startTimeReliefA;
	}

	public void setStartTimeReliefA(Timestamp startTimeReliefA) {
		this.startTimeReliefA = startTimeReliefA;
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

	public String getALoadEmptyStatus() {
		return ALoadEmptyStatus;
	}

	public void setALoadEmptyStatus(String aLoadEmptyStatus) {
		ALoadEmptyStatus = aLoadEmptyStatus;
	}

	public Timestamp getEndTimeReliefA() {
		return endTimeReliefA;
	}

	public void setEndTimeReliefA(Timestamp endTimeReliefA) {
		this.endTimeReliefA = endTimeReliefA;
	}

	public String getBLoadEmptyStatus() {
		return BLoadEmptyStatus;
	}

	public void setBLoadEmptyStatus(String bLoadEmptyStatus) {
		BLoadEmptyStatus = bLoadEmptyStatus;
	}

	public Timestamp getEndTimeReliefB() {
		return endTimeReliefB;
	}

	public void setEndTimeReliefB(Timestamp endTimeReliefB) {
		this.endTimeReliefB = endTimeReliefB;
	}

	public String getHasError() {
		return hasError;
	}

	public void setHasError(String hasError) {
		this.hasError = hasError;
	}

	public Timestamp getProcessedDate() {
		return processedDate;
	}

	public void setProcessedDate(Timestamp processedDate) {
		this.processedDate = processedDate;
	}

	/**
	 * Returns the live set, not a copy, so additions made through it appear in this object and in
	 * any clone made from it.
	 */
	public Set getCarhireEventses() {
		return carhireEventses;
	}
	public Long getCarhireEventId() {
		return this.carhireEventId;
	}

	/**
	 * Stores the caller's set itself; later changes the caller makes to that set show up here.
	 */
	public void setCarhireEventses(Set carhireEventses) {
		this.carhireEventses = carhireEventses;
	}

	public void setCarhireEventId(Long carhireEventId) {
		this.carhireEventId = carhireEventId;
	}
	
	
		
	public Long getTrain28Id() {
		return train28Id;
	}

	public void setTrain28Id(Long train28Id) {
		this.train28Id = train28Id;
	}

	public String getErrorReason() {
		return errorReason;
	}

	public void setErrorReason(String errorReason) {
		this.errorReason = errorReason;
	}

	
	public Integer getDecisionRule() {
		return decisionRule;
	}

	public void setDecisionRule(Integer decisionRule) {
		this.decisionRule = decisionRule;
	}

	@Override
	public Object clone(){
		// super.clone copies field values only, so after t2 = (Train28) t1.clone(), adding to
		// t2.getCarhireEventses() also changes t1's set.
		Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot occur while the class implements Cloneable; the Error wrapper spares callers
            // a checked exception.
            throw new Error(e);
        }
        return obj;
	}
	



	/**
	 * Returns null rather than an empty set, so callers must check for null before iterating.
	 */
	@Override
	public HashSet getTrain50Errs() {
		return null;
	}
	
	/**
	 * Creates a new empty list on each call, so anything a caller adds to it is not kept by this
	 * object.
	 */
	@Override
	public ArrayList<TrainException> _getTrainExceptionList() {
		return new ArrayList<TrainException>();
	}


	public String getTrainMessage() {
		return trainMessage;
	}


	public void setTrainMessage(String trainMessage) {
		this.trainMessage = trainMessage;
	}


	public Timestamp getTolProcessedDate() {
		return tolProcessedDate;
	}


	public void setTolProcessedDate(Timestamp tolProcessedDate) {
		this.tolProcessedDate = tolProcessedDate;
	}


	public Long getTolIssuedId() {
		return tolIssuedId;
	}


	public void setTolIssuedId(Long tolIssuedId) {
		this.tolIssuedId = tolIssuedId;
	}


	public Integer getMessageNum() {
		return messageNum;
	}


	public void setMessageNum(Integer messageNum) {
		this.messageNum = messageNum;
	}


	public Integer getGroupNum() {
		return groupNum;
	}


	public void setGroupNum(Integer groupNum) {
		this.groupNum = groupNum;
	}


}
