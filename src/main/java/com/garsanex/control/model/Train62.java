/*
 * Mutable record holding message header fields, equipment identity and status, an interchange
 * between two roadmarks at a junction, three single-character codes, processing results and a
 * decision rule. It implements Train but keeps no exception list or error set:
 * _getTrainExceptionList hands out a new empty list and getTrain50Errs returns null. getTrain69
 * copies most of its fields into a fresh Train69, renaming the interchange fields along the way.
 * clone is a plain field-by-field copy.
 */
package com.garsanex.control.model;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;

public class Train62 implements Train, Cloneable {

    /**
     * The class has only the implicit no-argument constructor, so every field starts null until
     * its setter runs.
     */
    private Long train62Id;
    private DataLogs dataLogs;
    private String origRoadmark;
    private String origSubaddress;
    private Integer messageNumber;
    private Timestamp messageDatetime;
    private String destRoadmark;
    private String destSubaddr;
    private Integer groupNum;
    private String equipInitial;
    private String equipNum;
    private String equipStatus;
    private String fromRoadmark;
    private String toRoadmark;
    private String junctionSplc;
    private Timestamp interchangeDatetime;
    /**
     * Boxed Characters that stay null until set. Of the three, getTrain69 passes on only
     * dataTypeCd.
     */
    private Character activeCd;
    private Character dataTypeCd;
    private Character officialCd;
    private String hasError;
    private String errorReason;
    private Timestamp processedDate;
    private Integer decisionRule;
    private String trainMessage;
    /**
     * A String flag that getTrain69 copies unchanged into the Train69 it builds.
     */
    private String isReceipt;

    public String getIsReceipt() {
        return this.isReceipt;
    }

    public void setIsReceipt(String isReceipt) {
        this.isReceipt = isReceipt;
    }

    public Long getTrain62Id() {
        return this.train62Id;
    }

    public void setTrain62Id(Long train62Id) {
        this.train62Id = train62Id;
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

    public String getEquipStatus() {
        return this.equipStatus;
    }

    public void setEquipStatus(String equipStatus) {
        this.equipStatus = equipStatus;
    }

    public String getFromRoadmark() {
        return this.fromRoadmark;
    }

    public void setFromRoadmark(String fromRoadmark) {
        this.fromRoadmark = fromRoadmark;
    }

    public String getToRoadmark() {
        return this.toRoadmark;
    }

    public void setToRoadmark(String toRoadmark) {
        this.toRoadmark = toRoadmark;
    }

    public String getJunctionSplc() {
        return this.junctionSplc;
    }

    public void setJunctionSplc(String junctionSplc) {
        this.junctionSplc = junctionSplc;
    }

    public Timestamp getInterchangeDatetime() {
        return this.interchangeDatetime;
    }

    public void setInterchangeDatetime(Timestamp interchangeDatetime) {
        this.interchangeDatetime = interchangeDatetime;
    }

    public Character getActiveCd() {
        return this.activeCd;
    }

    public void setActiveCd(Character activeCd) {
        this.activeCd = activeCd;
    }

    public Character getDataTypeCd() {
        return this.dataTypeCd;
    }

    public void setDataTypeCd(Character dataTypeCd) {
        this.dataTypeCd = dataTypeCd;
    }

    public Character getOfficialCd() {
        return this.officialCd;
    }

    public void setOfficialCd(Character officialCd) {
        this.officialCd = officialCd;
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

    public Integer getDecisionRule() {
        return this.decisionRule;
    }

    public void setDecisionRule(Integer decisionRule) {
        this.decisionRule = decisionRule;
    }

    /**
     * Object.clone copies every field by reference. No field here is a collection, but the
     * Timestamp and DataLogs objects end up shared between the original and the copy.
     */
    @Override
    public Object clone() {
        try {
            // Use the parent's clone method to create a 
            // shallow copy
            Train62 newGuy = (Train62) super.clone();
            return newGuy;
        } catch (CloneNotSupportedException e) {
            throw new Error(e); // Should never happen
        }
    }

    /**
     * This method isn't used in Train62, so return an empty Exception List
     */
    @Override
    public ArrayList<TrainException> _getTrainExceptionList() {
        // Builds a new list on each call, so anything a caller adds is lost and two calls never
        // return the same instance.
        return new ArrayList();
    }

    @Override
    public HashSet getTrain50Errs() {
        // Returns null rather than an empty set, so code that reaches this through Train must
        // check before iterating.
        return null;
    }

    public String getTrainMessage() {
        return trainMessage;
    }

    public void setTrainMessage(String trainMessage) {
        this.trainMessage = trainMessage;
    }

    /**
     * Builds a new Train69 on every call from the current field values, so later changes to this
     * object do not reach a Train69 already built. train62Id, dataLogs, activeCd, officialCd and
     * processedDate are not copied.
     */
    public Train69 getTrain69() {
        Train69 train69 = new Train69();
        train69.setDecisionRule(this.decisionRule);
        train69.setGroupNum(this.groupNum);
        train69.setMessageNumber(this.messageNumber);
        train69.setDestRoadmark(this.destRoadmark);
        train69.setDestSubaddr(this.destSubaddr);
        train69.setOrigRoadmark(this.origRoadmark);
        train69.setOrigSubaddress(this.origSubaddress);
        train69.setMessageDatetime(this.messageDatetime);
        train69.setDataTypeCd(this.dataTypeCd);
        train69.setMessageNumber(this.messageNumber);
        // The interchange fields map onto the Lcs-named fields of Train69: interchangeDatetime to
        // LcsDatetime, junctionSplc to LcsSplc, and toRoadmark and fromRoadmark to LcsToRoadmark
        // and LcsFromRoadmark.
        train69.setLcsDatetime(this.interchangeDatetime);
        train69.setLcsSplc(this.junctionSplc);
        train69.setLcsToRoadmark(this.toRoadmark);
        train69.setLcsFromRoadmark(this.fromRoadmark);
        train69.setHasError(this.hasError);
        train69.setTrainMessage(this.trainMessage);
        train69.setErrorReason(this.errorReason);
        train69.setEquipInitial(this.equipInitial);
        train69.setEquipNum(this.equipNum);
        train69.setEquipStatus(this.equipStatus);
        train69.setIsReceipt(this.isReceipt);
        // Sets the message type to the fixed literal TRAIN62, the only value here not taken from
        // this object's fields.
        train69.setTrainMsgType("TRAIN62");

        return train69;
    }
}
