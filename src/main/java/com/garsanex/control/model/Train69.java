/*
 * Holds one train record as mutable fields with plain getters and setters. The fields cover origin
 * and destination roadmarks and subaddresses, message number and time, LCS and reported movement
 * data, equipment identity and status, error flags, and a set of car-hire events. An object is
 * built empty, from an id alone, or from a long positional constructor, then filled or changed
 * through setters. No method validates or cross-checks fields. The class implements Train and
 * Cloneable; clone gives a shallow copy that shares every referenced object with the original. A
 * few members return fixed results instead of stored state, and toString reports only the id.
 */
package com.garsanex.control.model;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class Train69 implements Train, Cloneable {

    private Long train69Id;
    private DataLogs dataLogs;
    private String origRoadmark;
    private String origSubaddress;
    private Integer messageNumber;
    private Timestamp messageDatetime;
    private String destRoadmark;
    private String destSubaddr;
    private Integer groupNum;
    private Character dataTypeCd;
    private Timestamp lcsDatetime;
    private String lcsFromRoadmark;
    private String lcsToRoadmark;
    private String lcsSplc;
    private Timestamp reportedDatetime;
    private String reportedFromRoad;
    private String reportedToRoad;
    private String  reportedSplc;
    private String  equipInitial;
    private String equipNum;
    private String equipStatus;
    /**
     * Kept as a String rather than a boolean; nothing in this class checks its content or ties it
     * to errorReason.
     */
    private String hasError;
    private String errorReason;
    private Timestamp  processedDate;
    /**
     * Stored independently of carhireEvents; nothing here keeps this single id consistent with the
     * members of that set.
     */
    private Long carhireEventId;
    /**
     * Starts as an empty raw HashSet, so getCarhireEvents is non-null on objects made by the
     * no-arg or id constructor. The full constructor and setCarhireEvents store whatever reference
     * they receive, null included, without copying it.
     */
    private Set carhireEvents = new HashSet();
    private Integer decisionRule;
    private String isReceipt;

    /**
     * Marked transient, so Java serialization, where used, skips it; clone still copies it because
     * Object.clone ignores that modifier.
     */
    private transient String processingType;
    private String trainMessage;

    public String getTrainMsgType() {
        return trainMsgType;
    }

    public void setTrainMsgType(String trainMsgType) {
        this.trainMsgType = trainMsgType;
    }

    /**
     * Declared after its accessors, which Java allows; no constructor sets it, so it stays null
     * until setTrainMsgType is called.
     */
    private String trainMsgType;
    /**
     * Primitive, so it reads false until setOnlyLCSLiable is called; no constructor sets it.
     */
    private boolean onlyLCSLiable;

    /**
     * Leaves every field null except carhireEvents, which is an empty set, and onlyLCSLiable,
     * which is false.
     */
    public Train69() {
    }

    public Train69(Long train69Id) {
        this.train69Id = train69Id;
    }

    /**
     * Parameter order differs from field order: lcsSplc comes first and receipt goes to isReceipt,
     * so callers must match this positional list exactly. The constructor leaves decisionRule,
     * trainMessage, trainMsgType and onlyLCSLiable at null or false. It stores the carhireEvents
     * and dataLogs references as given.
     */
    public Train69(String lcsSplc, Long train69Id, DataLogs dataLogs, String origRoadmark, String origSubaddress, Integer messageNumber, Timestamp messageDatetime, String destRoadmark, String destSubaddr, Integer groupNum, Character dataTypeCd, Timestamp lcsDatetime, String lcsFromRoadmark, String lcsToRoadmark, Timestamp reportedDatetime, String reportedFromRoad, String reportedToRoad, String reportedSplc, String equipInitial, String equipNum, String equipStatus, String hasError, String errorReason, Timestamp processedDate, Long carhireEventId, Set carhireEvents, String receipt, String processingType) {
        this.lcsSplc = lcsSplc;
        this.train69Id = train69Id;
        this.dataLogs = dataLogs;
        this.origRoadmark = origRoadmark;
        this.origSubaddress = origSubaddress;
        this.messageNumber = messageNumber;
        this.messageDatetime = messageDatetime;
        this.destRoadmark = destRoadmark;
        this.destSubaddr = destSubaddr;
        this.groupNum = groupNum;
        this.dataTypeCd = dataTypeCd;
        this.lcsDatetime = lcsDatetime;
        this.lcsFromRoadmark = lcsFromRoadmark;
        this.lcsToRoadmark = lcsToRoadmark;
        this.reportedDatetime = reportedDatetime;
        this.reportedFromRoad = reportedFromRoad;
        this.reportedToRoad = reportedToRoad;
        this.reportedSplc = reportedSplc;
        this.equipInitial = equipInitial;
        this.equipNum = equipNum;
        this.equipStatus = equipStatus;
        this.hasError = hasError;
        this.errorReason = errorReason;
        this.processedDate = processedDate;
        this.carhireEventId = carhireEventId;
        this.carhireEvents = carhireEvents;
        this.isReceipt = receipt;
        this.processingType = processingType;
    }

    public Long getTrain69Id() {
        return train69Id;
    }

    public void setTrain69Id(Long train69Id) {
        this.train69Id = train69Id;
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
        return destSubaddr;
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

    public Character getDataTypeCd() {
        return this.dataTypeCd;
    }

    public void setDataTypeCd(Character dataTypeCd) {
        this.dataTypeCd = dataTypeCd;
    }


    public Timestamp getLcsDatetime() {
        return this.lcsDatetime;
    }

    public void setLcsDatetime(Timestamp lcsDatetime) {
        this.lcsDatetime = lcsDatetime;
    }


    public String getLcsFromRoadmark() {
        return this.lcsFromRoadmark;
    }

    public void setLcsFromRoadmark(String lcsFromRoadmark) {
        this.lcsFromRoadmark = lcsFromRoadmark;
    }


    public String getLcsToRoadmark() {
        return this.lcsToRoadmark;
    }

    public void setLcsToRoadmark(String lcsToRoadmark) {
        this.lcsToRoadmark = lcsToRoadmark;
    }


    public String getLcsSplc() {
        return this.lcsSplc;
    }

    public void setLcsSplc(String lcsSplc) {
        this.lcsSplc = lcsSplc;
    }

    public Timestamp getReportedDatetime() {
        return this.reportedDatetime;
    }

    public void setReportedDatetime(Timestamp reportedDatetime) {
        this.reportedDatetime = reportedDatetime;
    }


    public String getReportedFromRoad() {
        return this.reportedFromRoad;
    }

    public void setReportedFromRoad(String reportedFromRoad) {
        this.reportedFromRoad = reportedFromRoad;
    }

    public String getReportedToRoad() {
        return reportedToRoad;
    }

    public void setReportedToRoad(String reportedToRoad) {
        this.reportedToRoad = reportedToRoad;
    }

    public String getReportedSplc() {
        return this.reportedSplc;
    }

    public void setReportedSplc(String reportedSplc) {
        this.reportedSplc = reportedSplc;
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

    public String getHasError() {
        return this.hasError;
    }

    public void setHasError(String hasError) {
        this.hasError = hasError;
    }

    public String getErrorReason() {
        return this.errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public Timestamp getProcessedDate() {
        return this.processedDate;
    }

    public void setProcessedDate(Timestamp processedDate) {
        this.processedDate = processedDate;
    }

    public Long getCarhireEventId() {
        return this.carhireEventId;
    }

    public void setCarhireEventId(Long carhireEventId) {
        this.carhireEventId = carhireEventId;
    }

    public Set getTrain5058Errs() {
        return null;
    }

    public String getEquipStatus() {
        return equipStatus;
    }

    public void setEquipStatus(String equipStatus) {
        this.equipStatus = equipStatus;
    }

    public String getIsReceipt() {
        return isReceipt;
    }

    public void setIsReceipt(String isReceipt) {
        this.isReceipt = isReceipt;
    }

    public String getProcessingType() {
        return processingType;
    }

    public void setProcessingType(String processingType) {
        this.processingType = processingType;
    }

    public Set getCarhireEvents() {
        return carhireEvents;
    }

    public void setCarhireEvents(Set carhireEvents) {
        this.carhireEvents = carhireEvents;
    }

    public Integer getDecisionRule() {
        return decisionRule;
    }

    public void setDecisionRule(Integer decisionRule) {
        this.decisionRule = decisionRule;
    }
    /**
     * Uses Object.clone for a field-by-field shallow copy. The clone shares carhireEvents,
     * dataLogs and the mutable Timestamp objects, so changing one of those through either copy
     * shows in both. Reassigning a field on one copy does not affect the other. Because the class
     * implements Cloneable, super.clone does not throw here; the checked exception is rewrapped as
     * an unchecked Error only so that clone need not declare it.
     */
    public Object clone() {
        try {
            Train69 cloned = (Train69) super.clone();
            return cloned;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    /**
     * Builds a new empty list on every call, so elements added to the result are not kept on this
     * object and the next call returns an empty list again.
     */
    public ArrayList<TrainException> _getTrainExceptionList() {
        return new ArrayList<TrainException>();
    }

    public HashSet getTrain50Errs() {
        return null;
    }

    public String getTrainMessage() {
        return trainMessage;
    }

    public void setTrainMessage(String trainMessage) {
        this.trainMessage = trainMessage;
    }

    public boolean isOnlyLCSLiable() {
        return onlyLCSLiable;
    }

    public void setOnlyLCSLiable(boolean onlyLCSLiable) {
        this.onlyLCSLiable = onlyLCSLiable;
    }

    /**
     * Prints only the id, so the other fields never appear in logs; for example, id 42 gives
     * Train69{train69Id=42}, and a null id prints as train69Id=null.
     */
    @Override
    public String toString() {
        return "Train69{" +
                "train69Id=" + train69Id +
                '}';
    }
}
