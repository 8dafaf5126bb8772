/*
 * Groups the events of one cycle in insertion order and decides whether the cycle's first or last
 * event calls for suppress or haulage handling. getBegEvent and getEndEvent derive their results
 * from eventList, so the begEvent and endEvent fields affect only toString. Events must be added
 * before getBegEvent or isSuppressOrHaualge is called.
 */
package com.garsanex.control.model.suppressHaulageMaster;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class CycleClassForNonCMDSuppresHaulage {
    private static Logger log = Logger.getLogger(CycleClassForNonCMDSuppresHaulage.class);

    private CarhireEventForSuppressHaulage begEvent;
    private CarhireEventForSuppressHaulage endEvent;
    /**
     * Starts empty; setEventList replaces it with the caller's own list object, so later additions
     * go into that list.
     */
    private List<CarhireEventForSuppressHaulage> eventList = new ArrayList<CarhireEventForSuppressHaulage>();


    public CycleClassForNonCMDSuppresHaulage() {
    }

    // first event of the list
    public CarhireEventForSuppressHaulage getBegEvent() {
        // Throws IndexOutOfBoundsException when the list is empty; check isCycleEmpty first.
        return eventList.get(0);
    }

    public void setBegEvent(CarhireEventForSuppressHaulage begEvent) {
        this.begEvent = begEvent;
    }

    // last event of the list, or null when the list holds fewer than two events
    public CarhireEventForSuppressHaulage getEndEvent() {
        return (eventList.size() > 1) ? eventList.get(eventList.size() - 1) : null;
    }

    public void setEndEvent(CarhireEventForSuppressHaulage endEvent) {
        this.endEvent = endEvent;
    }

    public List<CarhireEventForSuppressHaulage> getEventList() {
        return eventList;
    }

    public void setEventList(List<CarhireEventForSuppressHaulage> otherEventList) {
        this.eventList = otherEventList;
    }

    public void addToEventList(CarhireEventForSuppressHaulage event) {
        eventList.add(event);
    }

    /**
     * An event counts only when its suppressHaulageFlag is null and either haulage is exactly "Y"
     * or carHirePaymentCode is anything but 'N'. A single-event cycle checks just the first event,
     * since getEndEvent returns null. For example, flag null, haulage "N" and code 'P' gives true.
     */
    public boolean isSuppressOrHaualge() {
        if (getBegEvent() != null && getBegEvent().getSuppressHaulageFlag() == null) {
            if ((getBegEvent().getHaulage() != null && getBegEvent().getHaulage().equals("Y")) || (getBegEvent().getCarHirePaymentCode() != null && getBegEvent().getCarHirePaymentCode() != 'N')) {
                return true;
            }
        }
        if (getEndEvent() != null && getEndEvent().getSuppressHaulageFlag() == null) {
            if ((getEndEvent().getHaulage() != null && getEndEvent().getHaulage().equals("Y")) || (getEndEvent().getCarHirePaymentCode() != null && getEndEvent().getCarHirePaymentCode() != 'N')) {
                return true;
            }
        }
        return false;
    }
    
    public boolean isCycleEmpty(){
        if(getEventList().size()>0){
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the begEvent and endEvent fields, which stay null unless their setters were
        // called, not the derived first and last events.
        return "CycleClassForNonCMDSuppresHaulage{" + "begEvent=" + begEvent + ", endEvent=" + endEvent + ", eventList=" + eventList + '}';
    }

}
