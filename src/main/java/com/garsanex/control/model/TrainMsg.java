/*
 * Holds one train message as a mutable bean: identifiers, origin and destination addressing, reply
 * references, received-side copies of origin data, submission data, the message text and an
 * ordered list of TrainGroup entries. Callers fill it through one of three constructors and the
 * setters. They read it back through the getters or through the Train interface, whose two
 * overrides here both yield null. clone makes a shallow copy, so the copy and the source share the
 * same trainGroups list and Date objects until one of them is given a new one.
 */
package com.garsanex.control.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Implementing Cloneable is what lets Object.clone inside clone succeed instead of throwing
 * CloneNotSupportedException.
 */
public class TrainMsg implements Train,Cloneable {

    /**
     * A nullable wrapper. The one-argument constructor sets only this field, which leaves every
     * other field null and trainGroups empty.
     */
    private Long trainMsgId;
    private String orgRoadmark;
    private String originRoadmark;
    private String originSubaddress;
    /**
     * Kept apart from rcvdMsgNum; no code here copies one into the other, so each must be set on
     * its own.
     */
    private Long msgNum;
    private String trainSystemId;
    private String trainSystemSuffix;
    private Date preparationDatetime;
    private String destinationRoadmark;
    private String destinationSubaddress;
    /**
     * Stored as given; nothing here keeps it equal to trainGroups.size(), so a caller that changes
     * the list must update this count itself if the two are meant to agree.
     */
    private Long groupCount;
    /**
     * Boxed, so null is possible; auto-unboxing it into a char while it is null throws
     * NullPointerException.
     */
    private Character sendReceive;
    private String replyAcceptedId;
    private String replyAcceptedSuffix;
    private String replyRejectedId;
    private String replyRejectedSuffix;
    private Long replyTrainMsgId;
    private Date rcvdDatetime;
    private String rcvdOriginRoadmark;
    private String rcvdOriginSubaddress;
    private Date rcvdOriginDatetime;
    private Long rcvdMsgNum;
    private Date submitted;
    private String submittedBy;
    /**
     * Starts as an empty ArrayList, so the no-argument and one-argument constructors give a list
     * that can be added to at once. The full constructor and setTrainGroups replace it with
     * whatever reference they receive, null included.
     */
    private List<TrainGroup> trainGroups = new ArrayList<>(0);

    public TrainMsg() {
    }

    public TrainMsg(Long trainMsgId) {
        this.trainMsgId = trainMsgId;
    }

    /**
     * Sets the fields from the arguments in turn. submitted, submittedBy and trainMessageText are
     * not parameters, so they stay null until their setters are called.
     */
    public TrainMsg(Long trainMsgId, String orgRoadmark, String originRoadmark, String originSubaddress, Long msgNum, String trainSystemId, String trainSystemSuffix, Date preparationDatetime, String destinationRoadmark, String destinationSubaddress, Long groupCount, Character sendReceive, String replyAcceptedId, String replyAcceptedSuffix, String replyRejectedId, String replyRejectedSuffix, Long replyTrainMsgId, Date rcvdDatetime, String rcvdOriginRoadmark, String rcvdOriginSubaddress, Date rcvdOriginDatetime, Long rcvdMsgNum, Set trainDetails, List trainGroups) {
        this.trainMsgId = trainMsgId;
        this.orgRoadmark = orgRoadmark;
        this.originRoadmark = originRoadmark;
        this.originSubaddress = originSubaddress;
        this.msgNum = msgNum;
        this.trainSystemId = trainSystemId;
        this.trainSystemSuffix = trainSystemSuffix;
        this.preparationDatetime = preparationDatetime;
        this.destinationRoadmark = destinationRoadmark;
        this.destinationSubaddress = destinationSubaddress;
        this.groupCount = groupCount;
        this.sendReceive = sendReceive;
        this.replyAcceptedId = replyAcceptedId;
        this.replyAcceptedSuffix = replyAcceptedSuffix;
        this.replyRejectedId = replyRejectedId;
        this.replyRejectedSuffix = replyRejectedSuffix;
        this.replyTrainMsgId = replyTrainMsgId;
        this.rcvdDatetime = rcvdDatetime;
        this.rcvdOriginRoadmark = rcvdOriginRoadmark;
        this.rcvdOriginSubaddress = rcvdOriginSubaddress;
        this.rcvdOriginDatetime = rcvdOriginDatetime;
        this.rcvdMsgNum = rcvdMsgNum;
        // Keeps the caller's list itself rather than a copy, so a later change made through either
        // reference shows up in both.
        this.trainGroups = trainGroups;
    }

    public Long getTrainMsgId() {
        return trainMsgId;
    }

    public void setTrainMsgId(Long trainMsgId) {
        this.trainMsgId = trainMsgId;
    }

    public String getOrgRoadmark() {
        return orgRoadmark;
    }

    public void setOrgRoadmark(String orgRoadmark) {
        this.orgRoadmark = orgRoadmark;
    }

    public String getOriginRoadmark() {
        return originRoadmark;
    }

    public void setOriginRoadmark(String originRoadmark) {
        this.originRoadmark = originRoadmark;
    }

    public String getOriginSubaddress() {
        return originSubaddress;
    }

    public void setOriginSubaddress(String originSubaddress) {
        this.originSubaddress = originSubaddress;
    }

    public Long getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(Long msgNum) {
        this.msgNum = msgNum;
    }

    public String getTrainSystemId() {
        return trainSystemId;
    }

    public void setTrainSystemId(String trainSystemId) {
        this.trainSystemId = trainSystemId;
    }

    public String getTrainSystemSuffix() {
        return trainSystemSuffix;
    }

    public void setTrainSystemSuffix(String trainSystemSuffix) {
        this.trainSystemSuffix = trainSystemSuffix;
    }

    public Date getPreparationDatetime() {
        return preparationDatetime;
    }

    public void setPreparationDatetime(Date preparationDatetime) {
        this.preparationDatetime = preparationDatetime;
    }

    public String getDestinationRoadmark() {
        return destinationRoadmark;
    }

    public void setDestinationRoadmark(String destinationRoadmark) {
        this.destinationRoadmark = destinationRoadmark;
    }

    public String getDestinationSubaddress() {
        return destinationSubaddress;
    }

    public void setDestinationSubaddress(String destinationSubaddress) {
        this.destinationSubaddress = destinationSubaddress;
    }

    public Long getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(Long groupCount) {
        this.groupCount = groupCount;
    }

    public Character getSendReceive() {
        return sendReceive;
    }

    public void setSendReceive(Character sendReceive) {
        this.sendReceive = sendReceive;
    }

    public String getReplyAcceptedId() {
        return replyAcceptedId;
    }

    public void setReplyAcceptedId(String replyAcceptedId) {
        this.replyAcceptedId = replyAcceptedId;
    }

    public String getReplyAcceptedSuffix() {
        return replyAcceptedSuffix;
    }

    public void setReplyAcceptedSuffix(String replyAcceptedSuffix) {
        this.replyAcceptedSuffix = replyAcceptedSuffix;
    }

    public String getReplyRejectedId() {
        return replyRejectedId;
    }

    public void setReplyRejectedId(String replyRejectedId) {
        this.replyRejectedId = replyRejectedId;
    }

    public String getReplyRejectedSuffix() {
        return replyRejectedSuffix;
    }

    public void setReplyRejectedSuffix(String replyRejectedSuffix) {
        this.replyRejectedSuffix = replyRejectedSuffix;
    }

    public Long getReplyTrainMsgId() {
        return replyTrainMsgId;
    }

    public void setReplyTrainMsgId(Long replyTrainMsgId) {
        this.replyTrainMsgId = replyTrainMsgId;
    }

    public Date getRcvdDatetime() {
        return rcvdDatetime;
    }

    public void setRcvdDatetime(Date rcvdDatetime) {
        this.rcvdDatetime = rcvdDatetime;
    }

    public String getRcvdOriginRoadmark() {
        return rcvdOriginRoadmark;
    }

    public void setRcvdOriginRoadmark(String rcvdOriginRoadmark) {
        this.rcvdOriginRoadmark = rcvdOriginRoadmark;
    }

    public String getRcvdOriginSubaddress() {
        return rcvdOriginSubaddress;
    }

    public void setRcvdOriginSubaddress(String rcvdOriginSubaddress) {
        this.rcvdOriginSubaddress = rcvdOriginSubaddress;
    }

    public Date getRcvdOriginDatetime() {
        return rcvdOriginDatetime;
    }

    public void setRcvdOriginDatetime(Date rcvdOriginDatetime) {
        this.rcvdOriginDatetime = rcvdOriginDatetime;
    }

    public Long getRcvdMsgNum() {
        return rcvdMsgNum;
    }

    public void setRcvdMsgNum(Long rcvdMsgNum) {
        this.rcvdMsgNum = rcvdMsgNum;
    }

    public Date getSubmitted() {
        return submitted;
    }

    public void setSubmitted(Date submitted) {
        this.submitted = submitted;
    }

    public String getSubmittedBy() {
        return submittedBy;
    }

    public void setSubmittedBy(String submittedBy) {
        this.submittedBy = submittedBy;
    }

    /**
     * Returns the stored list, not a copy, as a raw List. Adding or removing through the result
     * changes this message's groups, and elements come back typed as Object, so callers cast them
     * to TrainGroup.
     */
    public List getTrainGroups() {
        return trainGroups;
    }

    /**
     * Accepts a raw List, so nothing checks that its elements are TrainGroup instances. A wrong
     * element fails only later, with a ClassCastException where code reads it as a TrainGroup.
     */
    public void setTrainGroups(List trainGroups) {
        this.trainGroups = trainGroups;
    }

    /**
     * Yields null here, not an empty list, so code that reaches this through Train has to test for
     * null before iterating.
     */
    @Override
    public ArrayList<TrainException> _getTrainExceptionList() {
        return null;
    }

    /**
     * Also yields null, so any caller that walks the returned Set needs the same null check.
     */
    @Override
    public Set getTrain50Errs() {
        return null;
    }
    
	/**
	 * An ordinary instance field even though it is declared after the methods; no constructor sets
	 * it.
	 */
	private String trainMessageText;


	public String getTrainMessageText() {
		return trainMessageText;
	}

	public void setTrainMessageText(String trainMessageText) {
		this.trainMessageText = trainMessageText;
	}
	
    @Override
    public Object clone()
    {
    try
    {
        // Object.clone copies each field value, so references such as trainGroups and the Date
        // fields point at the same objects in both messages. Give the copy a new list before
        // changing its groups if the source must stay as it was.
        TrainMsg cloned = (TrainMsg)super.clone();
        return cloned;
    }
    catch(CloneNotSupportedException e)
    {
        // Not expected to run, because the class implements Cloneable. Wrapping the exception in
        // Error keeps the checked exception out of clone's signature.
        throw new Error(e);
    }
    }

}
