/*
 * Mutable record for one parsed message. It holds header addressing and numbering, a second set of
 * message identifiers, up to five group-level and three detail-level exception slots kept as
 * field/code string pairs, equipment identity, and processing results such as the error flag,
 * reason and processed time. Scalar fields are set through the constructors or their setters and
 * read back unchanged, and no method here checks or converts a value. Two collections come with
 * every object: a list of exceptions and a set of error records. Both are created empty, are never
 * replaced except inside clone, and are filled by callers through the getters. clone() gives a
 * copy with its own error set, while every other reference stays shared.
 */
package com.garsanex.control.model;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Cloneable is what lets super.clone() in clone() return a copy instead of throwing
 * CloneNotSupportedException.
 */
public class Train50 implements Train, Cloneable {
    /**
     * Assigned only by the two constructors that take it and by setTrain50Id. clone copies it
     * unchanged, so a clone carries the same id.
     */
    private Long train50Id;    
    /**
     * No constructor takes this value, so it stays null until setDataLogs runs. A clone points at
     * the same DataLogs object.
     */
    private DataLogs dataLogs;
    private String origRoadmark;
    private String origSubaddress;
    private Integer messageNumber;
    private Timestamp messageDatetime;
    private String destRoadmark;
    private String destSubaddr;
    private Integer groupNum;
    /**
     * Stored independently of messageDatetime, messageNumber and groupNum. Nothing here copies
     * values between the two sets.
     */
    private Timestamp originalMessageDatetime;
    private Integer originalMessageNum;
    private Integer originalGroupNum;
    private String reportType;
    private String locationSplc;
    /**
     * Five group exception slots follow as paired Field/Code strings numbered 1 to 5. Each pair is
     * independent and may be partly or wholly null, since no code fills or checks the pairs
     * together.
     */
    private String groupException1Field;
    private String groupException1Code;
    private String groupException2Field;
    private String groupException2Code;
    private String groupException3Field;
    private String groupException3Code;
    private String groupException4Field;
    private String groupException4Code;
    private String groupException5Field;
    private String groupException5Code;
    private String equipInitial;
    private String equipNum;
    private Integer relativeDetailRecNum;
    /**
     * Three detail exception slots use the same Field/Code pairing, numbered 1 to 3 and equally
     * unchecked.
     */
    private String detailException1Field;
    private String detailException1Code;
    private String detailException2Field;
    private String detailException2Code;
    private String detailException3Field;
    private String detailException3Code;
    /**
     * Kept as a String rather than a boolean, so its allowed values are whatever callers agree on;
     * nothing here validates them.
     */
    private String hasError;
    private Timestamp processedDate;
    private Long tolIssuedId;
    private String errorReason;
    /**
     * Uses java.util.Date, unlike the Timestamp fields around it. A Timestamp can still be stored
     * here, because Timestamp extends Date.
     */
    private Date eventDatetime;
    /**
     * A boxed Character, so it can be null, and unboxing it without a check throws
     * NullPointerException.
     */
    private Character loadEmptyStatus;
    private String trainMessage;
    /**
     * A separate field from origRoadmark with its own accessors; setting one never changes the
     * other.
     */
    private String orgRoadmark;
    /**
     * Created once here and never reassigned, so every call to _getTrainExceptionList on one
     * object returns this same list. The shallow clone shares the list with the copy.
     */
    private ArrayList<TrainException> _trainExceptionList = new ArrayList<TrainException>();
    /**
     * A raw-typed set created as an empty HashSet. Only clone assigns it again, with a HashSet
     * copy, so the field is never null and the HashSet cast in clone always succeeds.
     */
    private Set train50Errs = new HashSet(0);

    public Train50() {
    }

    /**
     * Sets only the id. Every other scalar stays null, while both collections already exist and
     * are empty.
     */
    public Train50(Long train50Id) {
        this.train50Id = train50Id;
    }

    /**
     * Parameter order is not field order: groupException3Field comes first and groupException3Code
     * sits among the other exception parameters. With this many adjacent String parameters, a
     * misplaced argument still compiles. dataLogs, the exception list and the error set are not
     * parameters and keep their defaults.
     */
    public Train50(String groupException3Field,
            Long train50Id,
            String origRoadmark,
            String origSubaddress,
            Integer messageNumber,
            Timestamp messageDatetime,
            String destRoadmark,
            String destSubaddr,
            Integer groupNum,
            Timestamp originalMessageDatetime,
            Integer originalMessageNum,
            Integer originalGroupNum,
            String reportType,
            String locationSplc,
            String groupException1Field,
            String groupException1Code,
            String groupException2Field,
            String groupException2Code,
            String groupException3Code,
            String groupException4Field,
            String groupException4Code,
            String groupException5Field,
            String groupException5Code,
            String equipInitial,
            String equipNum,
            Integer relativeDetailRecNum,
            String detailException1Field,
            String detailException1Code,
            String detailException2Field,
            String detailException2Code,
            String detailException3Field,
            String detailException3Code,
            String hasError,
            Timestamp processedDate,
            Long tolIssuedId,
            String errorReason,
            Date eventDatetime,
            Character loadEmptyStatus,
            String trainMessage,
            String orgRoadmark) {
        this.groupException3Field = groupException3Field;        
        this.train50Id = train50Id;
        this.origRoadmark = origRoadmark;
        this.origSubaddress = origSubaddress;
        this.messageNumber = messageNumber;
        this.messageDatetime = messageDatetime;
        this.destRoadmark = destRoadmark;
        this.destSubaddr = destSubaddr;
        this.groupNum = groupNum;
        this.originalMessageDatetime = originalMessageDatetime;
        this.originalMessageNum = originalMessageNum;
        this.originalGroupNum = originalGroupNum;
        this.reportType = reportType;
        this.locationSplc = locationSplc;
        this.groupException1Field = groupException1Field;
        this.groupException1Code = groupException1Code;
        this.groupException2Field = groupException2Field;
        this.groupException2Code = groupException2Code;
        this.groupException3Code = groupException3Code;
        this.groupException4Field = groupException4Field;
        this.groupException4Code = groupException4Code;
        this.groupException5Field = groupException5Field;
        this.groupException5Code = groupException5Code;
        this.equipInitial = equipInitial;
        this.equipNum = equipNum;
        this.relativeDetailRecNum = relativeDetailRecNum;
        this.detailException1Field = detailException1Field;
        this.detailException1Code = detailException1Code;
        this.detailException2Field = detailException2Field;
        this.detailException2Code = detailException2Code;
        this.detailException3Field = detailException3Field;
        this.detailException3Code = detailException3Code;
        this.hasError = hasError;
        this.processedDate = processedDate;
        this.tolIssuedId = tolIssuedId;
        this.errorReason = errorReason;
        this.eventDatetime = eventDatetime;
        this.loadEmptyStatus = loadEmptyStatus;
        this.trainMessage = trainMessage;
        this.orgRoadmark = orgRoadmark;
    }

    public String getGroupException3Field() {
        return this.groupException3Field;
    }

    public void setGroupException3Field(String groupException3Field) {
        this.groupException3Field = groupException3Field;
    }

    public Long getTrain50Id() {
        return this.train50Id;
    }

    public void setTrain50Id(Long train50Id) {
        this.train50Id = train50Id;
    }

    public String getOrigRoadmark() {
        return this.origRoadmark;
    }

    public void setOrigRoadmark(String origRoadmark) {
        this.origRoadmark = origRoadmark;
    }

    public String getOrigSubaddress() {
        return this.origSubaddress;
    }

    public void setOrigSubaddress(String origSubaddress) {
        this.origSubaddress = origSubaddress;
    }

    public Integer getMessageNumber() {
        return this.messageNumber;
    }

    public void setMessageNumber(Integer messageNumber) {
        this.messageNumber = messageNumber;
    }

    public Timestamp getMessageDatetime() {
        return this.messageDatetime;
    }

    /**
     * Stores the caller's Timestamp object itself, and Timestamp is mutable, so later changes made
     * through another reference show up here. The same holds for the other Timestamp and Date
     * setters.
     */
    public void setMessageDatetime(Timestamp messageDatetime) {
        this.messageDatetime = messageDatetime;
    }

    public String getDestRoadmark() {
        return this.destRoadmark;
    }

    public void setDestRoadmark(String destRoadmark) {
        this.destRoadmark = destRoadmark;
    }

    public String getDestSubaddr() {
        return this.destSubaddr;
    }

    public void setDestSubaddr(String destSubaddr) {
        this.destSubaddr = destSubaddr;
    }

    public Integer getGroupNum() {
        return this.groupNum;
    }

    public void setGroupNum(Integer groupNum) {
        this.groupNum = groupNum;
    }

    public Timestamp getOriginalMessageDatetime() {
        return this.originalMessageDatetime;
    }

    public void setOriginalMessageDatetime(Timestamp originalMessageDatetime) {
        this.originalMessageDatetime = originalMessageDatetime;
    }

    public Integer getOriginalMessageNum() {
        return this.originalMessageNum;
    }

    public void setOriginalMessageNum(Integer originalMessageNum) {
        this.originalMessageNum = originalMessageNum;
    }

    public Integer getOriginalGroupNum() {
        return this.originalGroupNum;
    }

    public void setOriginalGroupNum(Integer originalGroupNum) {
        this.originalGroupNum = originalGroupNum;
    }

    public String getReportType() {
        return this.reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getLocationSplc() {
        return this.locationSplc;
    }

    public void setLocationSplc(String locationSplc) {
        this.locationSplc = locationSplc;
    }

    public String getGroupException1Field() {
        return this.groupException1Field;
    }

    public void setGroupException1Field(String groupException1Field) {
        this.groupException1Field = groupException1Field;
    }

    public String getGroupException1Code() {
        return this.groupException1Code;
    }

    public void setGroupException1Code(String groupException1Code) {
        this.groupException1Code = groupException1Code;
    }

    public String getGroupException2Field() {
        return this.groupException2Field;
    }

    public void setGroupException2Field(String groupException2Field) {
        this.groupException2Field = groupException2Field;
    }

    public String getGroupException2Code() {
        return this.groupException2Code;
    }

    public void setGroupException2Code(String groupException2Code) {
        this.groupException2Code = groupException2Code;
    }

    public String getGroupException3Code() {
        return this.groupException3Code;
    }

    public void setGroupException3Code(String groupException3Code) {
        this.groupException3Code = groupException3Code;
    }

    public String getGroupException4Field() {
        return this.groupException4Field;
    }

    public void setGroupException4Field(String groupException4Field) {
        this.groupException4Field = groupException4Field;
    }

    public String getGroupException4Code() {
        return this.groupException4Code;
    }

    public void setGroupException4Code(String groupException4Code) {
        this.groupException4Code = groupException4Code;
    }

    public String getGroupException5Field() {
        return this.groupException5Field;
    }

    public void setGroupException5Field(String groupException5Field) {
        this.groupException5Field = groupException5Field;
    }

    public String getGroupException5Code() {
        return this.groupException5Code;
    }

    public void setGroupException5Code(String groupException5Code) {
        this.groupException5Code = groupException5Code;
    }

    public String getEquipInitial() {
        return this.equipInitial;
    }

    public void setEquipInitial(String equipInitial) {
        this.equipInitial = equipInitial;
    }

    public String getEquipNum() {
        return this.equipNum;
    }

    public void setEquipNum(String equipNum) {
        this.equipNum = equipNum;
    }

    public Integer getRelativeDetailRecNum() {
        return this.relativeDetailRecNum;
    }

    public void setRelativeDetailRecNum(Integer relativeDetailRecNum) {
        this.relativeDetailRecNum = relativeDetailRecNum;
    }

    public String getDetailException1Field() {
        return this.detailException1Field;
    }

    public void setDetailException1Field(String detailException1Field) {
        this.detailException1Field = detailException1Field;
    }

    public String getDetailException1Code() {
        return this.detailException1Code;
    }

    public void setDetailException1Code(String detailException1Code) {
        this.detailException1Code = detailException1Code;
    }

    public String getDetailException2Field() {
        return this.detailException2Field;
    }

    public void setDetailException2Field(String detailException2Field) {
        this.detailException2Field = detailException2Field;
    }

    public String getDetailException2Code() {
        return this.detailException2Code;
    }

    public void setDetailException2Code(String detailException2Code) {
        this.detailException2Code = detailException2Code;
    }

    public String getDetailException3Field() {
        return this.detailException3Field;
    }

    public void setDetailException3Field(String detailException3Field) {
        this.detailException3Field = detailException3Field;
    }

    public String getDetailException3Code() {
        return this.detailException3Code;
    }

    public void setDetailException3Code(String detailException3Code) {
        this.detailException3Code = detailException3Code;
    }

    public String getHasError() {
        return this.hasError;
    }

    public void setHasError(String hasError) {
        this.hasError = hasError;
    }

    public Timestamp getProcessedDate() {
        return this.processedDate;
    }

    public void setProcessedDate(Timestamp processedDate) {
        this.processedDate = processedDate;
    }

    public Long getTolIssuedId() {
        return this.tolIssuedId;
    }

    public void setTolIssuedId(Long tolIssuedId) {
        this.tolIssuedId = tolIssuedId;
    }
    
    

    public String getErrorReason() {
        return this.errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public Date getEventDatetime() {
        return this.eventDatetime;
    }

    public void setEventDatetime(Date eventDatetime) {
        this.eventDatetime = eventDatetime;
    }

    public Character getLoadEmptyStatus() {
        return this.loadEmptyStatus;
    }

    public void setLoadEmptyStatus(Character loadEmptyStatus) {
        this.loadEmptyStatus = loadEmptyStatus;
    }

    public String getTrainMessage() {
        return this.trainMessage;
    }

    public void setTrainMessage(String trainMessage) {
        this.trainMessage = trainMessage;
    }

    public String getOrgRoadmark() {
        return this.orgRoadmark;
    }

    public void setOrgRoadmark(String orgRoadmark) {
        this.orgRoadmark = orgRoadmark;
    }

    /**
     * Object.clone copies every field by reference, then the copy gets its own error set. For
     * example, adding an element to the copy's getTrain50Errs() leaves the original's set
     * unchanged. Adding to the copy's _getTrainExceptionList() is visible in the original, and the
     * Timestamp, Date and DataLogs objects are shared.
     */
    @Override
    public Object clone() {
        try {
            // Use the parent's clone method to create a 
            // shallow copy
            Train50 newGuy = (Train50) super.clone();
            // HashSet.clone copies the set but not its elements, so both sets hold the same
            // element objects. Because the field only ever holds a HashSet, the cast cannot fail.
            newGuy.train50Errs = (Set) ((HashSet)this.train50Errs).clone();
            return newGuy;
        } catch (CloneNotSupportedException e) {
            // This path does not run, because the class implements Cloneable. Wrapping in Error
            // keeps clone free of a checked throws clause.
            throw new Error(e); // Should never happen
        }
    }

    @Override
    public ArrayList<TrainException> _getTrainExceptionList() {
        return this._trainExceptionList;
    }

    @Override
    public Set getTrain50Errs() {
        // Returns the live set. With no setter for this field, changing the result is the only way
        // outside clone to add or remove error records.
        return this.train50Errs;
    }

    public DataLogs getDataLogs() {
        // Returns whatever setDataLogs last stored, or null if it was never called.
        return dataLogs;
    }

    public void setDataLogs(DataLogs dataLogs) {
        this.dataLogs = dataLogs;
    }
}
