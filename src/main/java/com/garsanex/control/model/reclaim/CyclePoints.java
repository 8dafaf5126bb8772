/*
 * Gathers the state tracked for one cycle: three Event references for its beginning, end and
 * current point, receivable, system-car and online flags, a single character indicator, and a
 * growable list of Event objects. The list starts as an empty ArrayList and can be appended to one
 * item at a time or replaced wholesale; the other fields are plain accessors with no checks.
 */
package com.garsanex.control.model.reclaim;

import java.util.ArrayList;
import java.util.List;

public class CyclePoints {

    private Event CycleBegPoint;
    private Event CycleEndPoint;
    private Event CycleCurPoint;
    private boolean isReceivable;
    private boolean isSystem_car;
    private boolean isOnline;

    private char charIndicator;
    /**
     * getoHIDs returns this same list rather than a copy, so changes a caller makes to it show up
     * here; after setoHIDs(null), addToHIDslist throws NullPointerException.
     */
    private List<Event> oHIDs = new ArrayList<Event>();

    public List<Event> getoHIDs() {
        return oHIDs;
    }

    public void setoHIDs(List<Event> oHIDs) {
        this.oHIDs = oHIDs;
    }

    public void addToHIDslist(Event event) {
        this.oHIDs.add(event);
    }

    public char getCharIndicator() {
        return charIndicator;
    }

    public void setCharIndicator(char charIndicator) {
        this.charIndicator = charIndicator;
    }

    public Event getCycleBegPoint() {
        return CycleBegPoint;
    }

    public void setCycleBegPoint(Event CycleBegPoint) {
        this.CycleBegPoint = CycleBegPoint;
    }

    public Event getCycleCurPoint() {
        return CycleCurPoint;
    }

    public void setCycleCurPoint(Event CycleCurPoint) {
        this.CycleCurPoint = CycleCurPoint;
    }

    public Event getCycleEndPoint() {
        return CycleEndPoint;
    }

    public void setCycleEndPoint(Event CycleEndPoint) {
        this.CycleEndPoint = CycleEndPoint;
    }

    /**
     * Accessors named isIsX and setIsX give the JavaBeans property names isOnline, isReceivable
     * and isSystem_car.
     */
    public boolean isIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public boolean isIsReceivable() {
        return isReceivable;
    }

    public void setIsReceivable(boolean isReceivable) {
        this.isReceivable = isReceivable;
    }

    public boolean isIsSystem_car() {
        return isSystem_car;
    }

    public void setIsSystem_car(boolean isSystem_car) {
        this.isSystem_car = isSystem_car;
    }

    @Override
    public String toString() {
        return "CyclePoints{" + "CycleBegPoint=" + CycleBegPoint + ", CycleEndPoint=" + CycleEndPoint + ", CycleCurPoint=" + CycleCurPoint + ", isReceivable=" + isReceivable + ", isSystem_car=" + isSystem_car + ", isOnline=" + isOnline + '}';
    }

}
