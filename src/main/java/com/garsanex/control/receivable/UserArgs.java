/*
 * Carries the four values that pick out one piece of equipment for one road and service period,
 * passed around as plain strings through a full constructor, an empty constructor with setters,
 * and a readable toString.
 */
package com.garsanex.control.receivable;

public class UserArgs {
    private String road;
    private String equipInit;
    private String equipNum;
    /**
     * Kept as text here although CarEquipment holds its service period as an Integer, so callers
     * must convert between the two forms.
     */
    private String servicePeriod;
   

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getEquipInit() {
        return equipInit;
    }

    public void setEquipInit(String equipInit) {
        this.equipInit = equipInit;
    }

    public String getEquipNum() {
        return equipNum;
    }

    public void setEquipNum(String equipNum) {
        this.equipNum = equipNum;
    }

    public String getServicePeriod() {
        return servicePeriod;
    }

    public void setServicePeriod(String servicePeriod) {
        this.servicePeriod = servicePeriod;
    }
    
    /**
     * Arguments are in the same order as the fields: road, equipment initial, equipment number,
     * service period.
     */
    public UserArgs(String road, String equipInit, String equipNum, String servicePeriod){
        this.road=road;
        this.equipInit=equipInit;
        this.equipNum=equipNum;
        this.servicePeriod=servicePeriod;
    }
    
    public UserArgs(){
    }

    @Override
    public String toString(){
        // Null fields print as the word null rather than failing.
        return  "road=" + road + ", equipInit=" + equipInit + 
                ", equipNum=" + equipNum + ", servicePeriod=" + servicePeriod;
    }
}
