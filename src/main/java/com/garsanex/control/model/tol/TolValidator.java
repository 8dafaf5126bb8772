/*
 * Holds one record keyed by tolValidatorId, whose identity and sort order use different fields.
 * equals and hashCode go by tolValidatorId alone. compareTo orders by roadmark, equipment, event
 * type, category, status and event time, and ignores the id.
 */
package com.garsanex.control.model.tol;

import java.io.Serializable;
import java.sql.Timestamp;

public class TolValidator implements Serializable, Comparable<TolValidator>{

    private Integer tolValidatorId;
    private String orgRoadmark;
    private String equipInitial;
    private String equipNum;
    private String eventTypeCd;
    private String category;
	private String status;
    private String tolType;
    private Timestamp eventDatetime;  
    private Timestamp createdDatetime;
    private Timestamp modifiedDatetime;

    /**
     * Fills only category and status; all other fields stay null, so compareTo on such an object
     * throws NullPointerException at its first comparison of orgRoadmark.
     */
    public TolValidator(String category, String status) {
        this.category = category;
        this.status = status;
    }

    public TolValidator() {
    }

    public Integer getTolValidatorId() {
        return tolValidatorId;
    }

    public void setTolValidatorId(Integer tolValidatorId) {
        this.tolValidatorId = tolValidatorId;
    }

    public String getOrgRoadmark() {
        return orgRoadmark;
    }

    public void setOrgRoadmark(String orgRoadmark) {
        this.orgRoadmark = orgRoadmark;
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

    public String getEventTypeCd() {
        return eventTypeCd;
    }

    public void setEventTypeCd(String eventTypeCd) {
        this.eventTypeCd = eventTypeCd;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Timestamp getEventDatetime() {
        return eventDatetime;
    }

    public void setEventDatetime(Timestamp eventDatetime) {
        this.eventDatetime = eventDatetime;
    }

    public Timestamp getCreatedDatetime() {
        return createdDatetime;
    }

    public void setCreatedDatetime(Timestamp createdDatetime) {
        this.createdDatetime = createdDatetime;
    }

    public Timestamp getModifiedDatetime() {
        return modifiedDatetime;
    }

    public void setModifiedDatetime(Timestamp modifiedDatetime) {
        this.modifiedDatetime = modifiedDatetime;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Two objects are equal when their ids are equal, whatever the other fields hold. The id must
     * be set first: a null id in this object throws NullPointerException, while a null id only in
     * the other object gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TolValidator)) return false;

        TolValidator that = (TolValidator) o;

        if (!tolValidatorId.equals(that.tolValidatorId)) return false;

        return true;
    }

    public String getTolType() {
        return tolType;
    }

    public void setTolType(String tolType) {
        this.tolType = tolType;
    }

    /**
     * Matches equals by hashing the id alone, so a null id throws here too; the id should not
     * change while the object sits in a hash set or map.
     */
    @Override
    public int hashCode() {
        return tolValidatorId.hashCode();
    }

    @Override
    public String toString() {
        return "TolValidator{" +
                "tolValidatorId=" + tolValidatorId +
                ", orgRoadmark='" + orgRoadmark + '\'' +
                ", equipInitial='" + equipInitial + '\'' +
                ", equipNum='" + equipNum + '\'' +
                ", eventTypeCd='" + eventTypeCd + '\'' +
                ", category='" + category + '\'' +
                ", status='" + status + '\'' +
                ", eventDatetime=" + eventDatetime +
                ", createdDatetime=" + createdDatetime +
                ", modifiedDatetime=" + modifiedDatetime +
                '}';
    }

    /**
     * Compares field by field and returns at the first difference, in the order roadmark,
     * equipment initial, equipment number, event type, category, status, event time. Each field
     * reached must be non-null in both objects. Strings compare by character, so equipment number
     * 100 sorts before 99. The id is not used, so two rows with equal fields compare as 0 yet are
     * not equal, and a sorted set built on this order keeps only one of them.
     */
    public int compareTo(TolValidator o) {
        int result = this.orgRoadmark.compareTo(o.orgRoadmark);
        if(result == 0){
            result = this.equipInitial.compareTo(o.equipInitial);
            if(result ==0){
                result = this.equipNum.compareTo(o.equipNum);
                if(result==0){
                    result = this.eventTypeCd.compareTo(o.eventTypeCd);
                    if(result ==0){
                        result = this.category.compareTo(o.category);
                        if(result == 0){
                            result = this.status.compareTo(o.status);
                            if(result ==0){
                                // Timestamp comparison includes nanoseconds, so times that match
                                // to the millisecond can still differ.
                                result = this.eventDatetime.compareTo(o.eventDatetime);
                            }
                        }
                    }
                }
            }
        }
        return result;
    }
}
