/*
 * Holds one detail row of a train group as a serializable object. The row carries an event type
 * and time, from and to roadmarks and regions, load or empty status, a location code with city and
 * state, equipment initial and number, a car-hire event id, and repair hours with a reason code.
 * It links to its parent both through a TrainGroup reference and through separate trainGroupId and
 * trainMsgId values, and nothing here keeps those in step. Three constructors fill progressively
 * more fields, and setters can later change any state without checks.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.util.Date;

public class TrainDetail  implements Serializable {

    private Long trainDetailId;
	/**
	 * Stored apart from trainGroup: setTrainGroup does not update this id, and setting this id
	 * does not load a group, so code reading one must not assume the other matches.
	 */
	private Long trainGroupId; 
	/**
	 * Likewise independent of the message reachable through trainGroup; none of the constructors
	 * set this or trainGroupId.
	 */
	private Long trainMsgId; 
	/**
	 * Serializing a detail follows this reference, so a non-null group is written too, and through
	 * that group's list so are its sibling details. Java serialization writes each shared object
	 * once, so the two-way links do not loop.
	 */
	private TrainGroup trainGroup;
	private String eventType;
	private String fromRoadmark;
	private String toRoadmark;
	private String loadEmptyStatus;
	/**
	 * A mutable java.util.Date kept by reference from the constructor or setter, so later changes
	 * to the caller's Date object show here.
	 */
	private Date eventDatetime;
    private String lcsCode;
	private String city;
	private String state;
	private String equipInitial;
	private String equipNum;
    private Long carhireEventId;
    /**
     * Boxed, so null means not set; the 13-argument constructor leaves this field and
     * repairReasonCd null.
     */
    private Integer hoursToRepair;
    private String repairReasonCd;
    private String fromRegion;
    private String toRegion;




    public TrainDetail() {
    }

	public TrainDetail(Long trainDetailId) {
        this.trainDetailId = trainDetailId;
    }
    
	/**
	 * Fills the event, location, equipment and car-hire fields only; the parent ids, regions and
	 * repair fields stay null.
	 */
	public TrainDetail(Long trainDetailId, TrainGroup trainGroup, String eventType, String fromRoadmark, String toRoadmark, String loadEmptyStatus, Date eventDatetime, String lcsCode, String city, String state, String equipInitial, String equipNum, Long carhireEventId) {
        this.trainDetailId = trainDetailId;
        this.trainGroup = trainGroup;
        this.eventType = eventType;
        this.fromRoadmark = fromRoadmark;
        this.toRoadmark = toRoadmark;
        this.loadEmptyStatus = loadEmptyStatus;
        this.eventDatetime = eventDatetime;
        this.lcsCode = lcsCode;
        this.city = city;
        this.state = state;
        this.equipInitial = equipInitial;
        this.equipNum = equipNum;
        this.carhireEventId = carhireEventId;
    }
    
	/**
	 * Same as the 13-argument constructor plus hoursToRepair and repairReasonCd; the regions and
	 * parent ids still stay null and need their setters.
	 */
	public TrainDetail(Long trainDetailId, TrainGroup trainGroup, String eventType, String fromRoadmark, String toRoadmark, String loadEmptyStatus, Date eventDatetime, String lcsCode, String city, String state, String equipInitial, String equipNum, Long carhireEventId, Integer hoursToRepair, String repairReasonCd) {
        this.trainDetailId = trainDetailId;
        this.trainGroup = trainGroup;
        this.eventType = eventType;
        this.fromRoadmark = fromRoadmark;
        this.toRoadmark = toRoadmark;
        this.loadEmptyStatus = loadEmptyStatus;
        this.eventDatetime = eventDatetime;
        this.lcsCode = lcsCode;
        this.city = city;
        this.state = state;
        this.equipInitial = equipInitial;
        this.equipNum = equipNum;
        this.carhireEventId = carhireEventId;
        this.hoursToRepair = hoursToRepair;
        this.repairReasonCd = repairReasonCd;
    }

    public Long getTrainDetailId() {
        return this.trainDetailId;
    }
    
    public void setTrainDetailId(Long trainDetailId) {
        this.trainDetailId = trainDetailId;
    }
    

    public TrainGroup getTrainGroup() {
        return this.trainGroup;
    }
    
    /**
     * Replaces only this object link; the group's own trainDetails list is not changed, so adding
     * this detail to that list is a separate step.
     */
    public void setTrainGroup(TrainGroup trainGroup) {
        this.trainGroup = trainGroup;
    }
    

    public String getEventType() {
        return this.eventType;
    }
    
    public void setEventType(String eventType) {
        this.eventType = eventType;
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
    

    public String getLoadEmptyStatus() {
        return this.loadEmptyStatus;
    }
    
    public void setLoadEmptyStatus(String loadEmptyStatus) {
        this.loadEmptyStatus = loadEmptyStatus;
    }
    

    public Date getEventDatetime() {
        return this.eventDatetime;
    }
    
    public void setEventDatetime(Date eventDatetime) {
        this.eventDatetime = eventDatetime;
    }
    

    public String getLcsCode() {
        return this.lcsCode;
    }
    
    public void setLcsCode(String lcsCode) {
        this.lcsCode = lcsCode;
    }
    

    public String getCity() {
        return this.city;
    }
    
    public void setCity(String city) {
        this.city = city;
    }
    

    public String getState() {
        return this.state;
    }
    
    public void setState(String state) {
        this.state = state;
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
    

    public Long getCarhireEventId() {
        return this.carhireEventId;
    }
    
    public void setCarhireEventId(Long carhireEventId) {
        this.carhireEventId = carhireEventId;
    }
    

    public Integer getHoursToRepair() {
        return this.hoursToRepair;
    }
    
    public void setHoursToRepair(Integer hoursToRepair) {
        this.hoursToRepair = hoursToRepair;
    }

    public String getRepairReasonCd() {
        return this.repairReasonCd;
    }
    
    public void setRepairReasonCd(String repairReasonCd) {
        this.repairReasonCd = repairReasonCd;
    }

    public String getFromRegion() {
        return fromRegion;
    }

    public void setFromRegion(String fromRegion) {
        this.fromRegion = fromRegion;
    }

    public String getToRegion() {
        return toRegion;
    }

    public void setToRegion(String toRegion) {
        this.toRegion = toRegion;
    }

    public Long getTrainGroupId() {
        return trainGroupId;
    }

    public void setTrainGroupId(Long trainGroupId) {
        this.trainGroupId = trainGroupId;
    }

    public Long getTrainMsgId() {
        return trainMsgId;
    }

    public void setTrainMsgId(Long trainMsgId) {
        this.trainMsgId = trainMsgId;
    }
}
