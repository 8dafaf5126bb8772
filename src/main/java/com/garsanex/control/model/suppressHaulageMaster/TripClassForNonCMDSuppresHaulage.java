/*
 * Collects the cycles and events of one trip and answers two questions over the cycles only;
 * eventList is kept apart and neither question reads it.
 */
package com.garsanex.control.model.suppressHaulageMaster;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class TripClassForNonCMDSuppresHaulage {
    private static Logger log = Logger.getLogger(TripClassForNonCMDSuppresHaulage.class);

    private List<CycleClassForNonCMDSuppresHaulage> cycleList=new ArrayList<CycleClassForNonCMDSuppresHaulage>();
    private List<CarhireEventForSuppressHaulage> eventList=new ArrayList<CarhireEventForSuppressHaulage>();

    public TripClassForNonCMDSuppresHaulage(){
    }

    public List<CycleClassForNonCMDSuppresHaulage> getCycleList() {
        return cycleList;
    }

    public void setCycleList(List<CycleClassForNonCMDSuppresHaulage> cycleList) {
        this.cycleList = cycleList;
    }

    public void addToCycleList(CycleClassForNonCMDSuppresHaulage cycle){
        cycleList.add(cycle);
    }

    /**
     * Logs each cycle at info level and returns true at the first cycle that reports true,
     * skipping the rest; an empty cycle list returns false.
     */
    public boolean isSuppressOrHaualge(){
        for(int i=0;i<cycleList.size();i++){
            CycleClassForNonCMDSuppresHaulage cycle = cycleList.get(i);
            log.info(cycle);
            if(cycle.isSuppressOrHaualge())
                return true;
        }
        return false;
    }

    /**
     * This method changes the trip: cycles whose event list is empty are removed for good. After a
     * removal the next cycle shifts into slot i, so i steps back to test that slot again. For
     * event counts 0, 2, 0, only the cycle with 2 events is left and the result is false. Each
     * cycle's event list must be non-null.
     */
    public boolean isTripEmpty(){
        for(int i=0;i<cycleList.size();i++){
            if(cycleList.get(i).getEventList().isEmpty()){
                cycleList.remove(cycleList.get(i));
                i--;
            }
        }

        if(cycleList.isEmpty())
            return true;

        return false;
    }

    public List<CarhireEventForSuppressHaulage> getEventList() {
        return eventList;
    }

    public void addToEventList(CarhireEventForSuppressHaulage eventForSuppressHaulage){
        eventList.add(eventForSuppressHaulage);
    }

    @Override
    public String toString() {
        return "TripClassForNonCMDSuppresHaulage{" +
                "cycleList=" + cycleList +
                ", eventList=" + eventList +
                '}';
    }
}
