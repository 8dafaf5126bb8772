/*
 * Holds one trip record: equipment identity, receipt and delivery event ids with their timestamps
 * and periods, the triggering event, audit fields, an hours count and a list of Event objects.
 * Callers fill and read it through plain getters and setters. getoHIDsAsString flattens the event
 * list into a comma-joined id string. setTrip copies most fields from another Trip while stamping
 * fixed audit labels. toString leaves out the hours and the event list.
 */
package com.garsanex.control.model.reclaim;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class Trip implements Serializable {
 
    /**
     * These fields have package access, so other classes in this package can read and write them
     * directly, bypassing the accessors.
     */
    Long carhire_trip_id;
    String org_roadmark;
    String equip_initial;
    String equip_num;
    Long receipt_carhire_event_id;
    Long delivery_carhire_event_id;
    Timestamp receipt_datetime;
    Timestamp delivery_datetime;
    Integer receipt_period;
    Integer delivery_period;
    Long trigger_carhire_event_id;
    Timestamp trigger_datetime;
    String trigger_event_type_cd;
    String created_by;
    Timestamp created_datetime;
    String modified_by;
    Timestamp modified_datetime;
    Integer hours;
    /**
     * Starts as an empty list, so getoHIDsAsString returns an empty string until events are added
     * or a list is set.
     */
    private List<Event> oHIDs = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so a caller that adds or removes events changes
     * this trip.
     */
    public List<Event> getoHIDs() {
        return oHIDs;
    }
    
    /**
     * Joins the event ids in list order, separated by commas and with no trailing comma. For
     * example, events with ids 5, 8 and 13 give "5,8,13", one event gives "5", and an empty list
     * gives "".
     */
    public String getoHIDsAsString(){
        String str = "";
        for (int i=0; i<oHIDs.size(); i++){
            str += oHIDs.get(i).getCarhireEventId();
            // A comma follows every element except the last, whose index is size minus one.
            if (i!=oHIDs.size()-1){
                str += ",";
            }
        }
        return str;
    }

    /**
     * Stores the caller's list reference without copying it. If null is passed, the next
     * getoHIDsAsString call throws NullPointerException at size().
     */
    public void setoHIDs(List<Event> oHIDs) {
        this.oHIDs = oHIDs;
    }

    public Integer getHours() {
        return hours;
    }

    public void setHours(Integer hours) {
        this.hours = hours;
    }

    
    
    public Long getCarhire_trip_id() {
        return carhire_trip_id;
    }

    public void setCarhire_trip_id(Long carhire_trip_id) {
        this.carhire_trip_id = carhire_trip_id;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public Timestamp getCreated_datetime() {
        return created_datetime;
    }

    public void setCreated_datetime(Timestamp created_datetime) {
        this.created_datetime = created_datetime;
    }

    public Long getDelivery_carhire_event_id() {
        return delivery_carhire_event_id;
    }

    public void setDelivery_carhire_event_id(Long delivery_carhire_event_id) {
        this.delivery_carhire_event_id = delivery_carhire_event_id;
    }

    public Timestamp getDelivery_datetime() {
        return delivery_datetime;
    }

    public void setDelivery_datetime(Timestamp delivery_datetime) {
        this.delivery_datetime = delivery_datetime;
    }

    public Integer getDelivery_period() {
        return delivery_period;
    }

    public void setDelivery_period(Integer delivery_period) {
        this.delivery_period = delivery_period;
    }

    public String getEquip_initial() {
        return equip_initial;
    }

    public void setEquip_initial(String equip_initial) {
        this.equip_initial = equip_initial;
    }

    public String getEquip_num() {
        return equip_num;
    }

    public void setEquip_num(String equip_num) {
        this.equip_num = equip_num;
    }

    public String getModified_by() {
        return modified_by;
    }

    public void setModified_by(String modified_by) {
        this.modified_by = modified_by;
    }

    public Timestamp getModified_datetime() {
        return modified_datetime;
    }

    public void setModified_datetime(Timestamp modified_datetime) {
        this.modified_datetime = modified_datetime;
    }

    public String getOrg_roadmark() {
        return org_roadmark;
    }

    public void setOrg_roadmark(String org_roadmark) {
        this.org_roadmark = org_roadmark;
    }

    public Long getReceipt_carhire_event_id() {
        return receipt_carhire_event_id;
    }

    public void setReceipt_carhire_event_id(Long receipt_carhire_event_id) {
        this.receipt_carhire_event_id = receipt_carhire_event_id;
    }

    public Timestamp getReceipt_datetime() {
        return receipt_datetime;
    }

    public void setReceipt_datetime(Timestamp receipt_datetime) {
        this.receipt_datetime = receipt_datetime;
    }

    public Integer getReceipt_period() {
        return receipt_period;
    }

    public void setReceipt_period(Integer receipt_period) {
        this.receipt_period = receipt_period;
    }

    public Long getTrigger_carhire_event_id() {
        return trigger_carhire_event_id;
    }

    public void setTrigger_carhire_event_id(Long trigger_carhire_event_id) {
        this.trigger_carhire_event_id = trigger_carhire_event_id;
    }

    public Timestamp getTrigger_datetime() {
        return trigger_datetime;
    }

    public void setTrigger_datetime(Timestamp trigger_datetime) {
        this.trigger_datetime = trigger_datetime;
    }

    public String getTrigger_event_type_cd() {
        return trigger_event_type_cd;
    }

    public void setTrigger_event_type_cd(String trigger_event_type_cd) {
        this.trigger_event_type_cd = trigger_event_type_cd;
    }

    @Override
    public String toString() {
        // Prints every field except hours and the event list. Null values appear as the text
        // "null".
        return "Trip= {" + "carhire_trip_id=" + carhire_trip_id + ", org_roadmark=" + org_roadmark + ", equip_initial=" + equip_initial + ", equip_num=" + equip_num + ", receipt_carhire_event_id=" + receipt_carhire_event_id + ", delivery_carhire_event_id=" + delivery_carhire_event_id + ", receipt_datetime=" + receipt_datetime + ", delivery_datetime=" + delivery_datetime + ", receipt_period=" + receipt_period + ", delivery_period=" + delivery_period + ", trigger_carhire_event_id=" + trigger_carhire_event_id + ", trigger_datetime=" + trigger_datetime + ", trigger_event_type_cd=" + trigger_event_type_cd + ", created_by=" + created_by + ", created_datetime=" + created_datetime + ", modified_by=" + modified_by + ", modified_datetime=" + modified_datetime + '}';
    }

    /**
     * Copies fields from tripTemp into this trip, except carhire_trip_id, created_datetime and the
     * event list, so this trip keeps its own id, creation time and events. The Timestamp objects
     * are shared by reference, not cloned. A null tripTemp throws NullPointerException at the
     * first getter call.
     */
    public void setTrip(Trip tripTemp) {
            // The creator and modifier names are fixed labels here rather than values copied from
            // tripTemp.
            setCreated_by("TRIP CREATE");
	    setModified_by("TRIP CRE_SEC");
	    // The modification time comes from the source trip even though the modifier name above is
	    // a fixed label.
	    setModified_datetime(tripTemp.getModified_datetime());
	    setOrg_roadmark(tripTemp.getOrg_roadmark());
	    setEquip_initial(tripTemp.getEquip_initial());
	    setEquip_num(tripTemp.getEquip_num());
            setReceipt_carhire_event_id(tripTemp.getReceipt_carhire_event_id());
	    setDelivery_carhire_event_id(tripTemp.getDelivery_carhire_event_id());
	    setReceipt_datetime(tripTemp.getReceipt_datetime());
	    setDelivery_datetime(tripTemp.getDelivery_datetime());
	    setDelivery_period(tripTemp.getDelivery_period());
	    setReceipt_period(tripTemp.getReceipt_period());
	    setTrigger_carhire_event_id(tripTemp.getTrigger_carhire_event_id());
	    setTrigger_datetime(tripTemp.getTrigger_datetime());
	    setTrigger_event_type_cd(tripTemp.getTrigger_event_type_cd());
            // Hours is copied as well, even though toString omits it.
            setHours(tripTemp.getHours());

    }
    
    
}
