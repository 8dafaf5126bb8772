/*
 * Holds one group of a train message as a serializable object. It keeps the group's sequence
 * number, a declared detail count, action and type codes, transportation codes, equipment
 * identity, and its list of TrainDetail rows. It points back to its message both through a
 * TrainMsg reference and through a separate trainMsgId, which nothing here keeps in step.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrainGroup implements Serializable {

    private Long trainGroupId;
	/**
	 * Independent of trainMsg and not set by the full constructor, so it stays null until
	 * setTrainMsgId is called.
	 */
	private Long trainMsgId; 
	private TrainMsg trainMsg; 
	private Long groupSeqNum;
	/**
	 * Stored as given and not derived from trainDetails.size(); for example, a count of 3 stays 3
	 * after a fourth detail is added to the list.
	 */
	private Integer detailCount;
	private String actionCode;
	private String groupType;
	private String transportationCode;
	private String transportationCondCode;
	private String equipInitial;
	private String equipNum;
	/**
	 * Starts as an empty list with zero initial capacity, so getTrainDetails is non-null after
	 * either short constructor. The full constructor and setTrainDetails store the given list
	 * itself, null included.
	 */
	private List<TrainDetail> trainDetails = new ArrayList<>(0);

    public TrainGroup() {
    }

	public TrainGroup(Long trainGroupId) {
        this.trainGroupId = trainGroupId;
    }
    
	/**
	 * Assigns the raw trainDetails List to the typed field unchecked, so the element type is not
	 * enforced here.
	 */
	public TrainGroup(Long trainGroupId, TrainMsg trainMsg, Long groupSeqNum, Integer detailCount, String actionCode, String groupType, String transportationCode, String transportationCondCode, String equipInitial, String equipNum, List trainDetails) {
        this.trainGroupId = trainGroupId;
        this.trainMsg = trainMsg;
        this.groupSeqNum = groupSeqNum;
        this.detailCount = detailCount;
        this.actionCode = actionCode;
        this.groupType = groupType;
        this.transportationCode = transportationCode;
        this.transportationCondCode = transportationCondCode;
        this.equipInitial = equipInitial;
        this.equipNum = equipNum;
        this.trainDetails = trainDetails;
    }
    

    public Long getTrainGroupId() {
        return this.trainGroupId;
    }
    
    public void setTrainGroupId(Long trainGroupId) {
        this.trainGroupId = trainGroupId;
    }
    

    public TrainMsg getTrainMsg() {
        return this.trainMsg;
    }
    
    public void setTrainMsg(TrainMsg trainMsg) {
        this.trainMsg = trainMsg;
    }
    

    public Long getGroupSeqNum() {
        return this.groupSeqNum;
    }
    
    public void setGroupSeqNum(Long groupSeqNum) {
        this.groupSeqNum = groupSeqNum;
    }
    

    public Integer getDetailCount() {
        return this.detailCount;
    }
    
    public void setDetailCount(Integer detailCount) {
        this.detailCount = detailCount;
    }
    

    public String getActionCode() {
        return this.actionCode;
    }
    
    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }
    

    public String getGroupType() {
        return this.groupType;
    }
    
    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }
    

    public String getTransportationCode() {
        return this.transportationCode;
    }
    
    public void setTransportationCode(String transportationCode) {
        this.transportationCode = transportationCode;
    }
    

    public String getTransportationCondCode() {
        return this.transportationCondCode;
    }
    
    public void setTransportationCondCode(String transportationCondCode) {
        this.transportationCondCode = transportationCondCode;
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
    

    /**
     * Returns the live list rather than a copy, so edits through it change this group; adding a
     * detail here does not set that detail's trainGroup link.
     */
    public List getTrainDetails() {
        return this.trainDetails;
    }
    
    public void setTrainDetails(List trainDetails) {
        this.trainDetails = trainDetails;
    }

    public Long getTrainMsgId() {
        return trainMsgId;
    }

    public void setTrainMsgId(Long trainMsgId) {
        this.trainMsgId = trainMsgId;
    }
}
