/*
 * Links two Stations records through a ConnectingStationsId key and carries the mileage between
 * them, a contiguity indicator, and who last changed the link and when. It is a plain mutable
 * bean: the constructors and setters store references as given. No method checks or computes
 * anything, and equals and hashCode are not overridden.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ConnectingStations implements Serializable {

     private ConnectingStationsId id;
     /**
      * Both station references are transient, so Java serialization skips them. After
      * deserialization they are null, while the id and the other fields come back.
      */
     private transient Stations stationsByConnectingStationsFk1;
     private transient Stations stationsByConnectingStationsFk2;
     private BigDecimal mileageBetween;
     private String modBy;
     /**
      * The Date is kept by reference, so changing the object passed to setModDtm or returned by
      * getModDtm also changes this record's timestamp.
      */
     private Date modDtm;
     /**
      * This is a boxed Character, so it can be null, which differs from every indicator value;
      * unboxing a null one throws NullPointerException.
      */
     private Character contiguousInd;

    public ConnectingStations() {
    }

	
    /**
     * Fills only the key and both stations; mileage, modifier, timestamp and indicator stay null.
     */
    public ConnectingStations(ConnectingStationsId id, Stations stationsByConnectingStationsFk1, Stations stationsByConnectingStationsFk2) {
        this.id = id;
        this.stationsByConnectingStationsFk1 = stationsByConnectingStationsFk1;
        this.stationsByConnectingStationsFk2 = stationsByConnectingStationsFk2;
    }
    public ConnectingStations(ConnectingStationsId id, Stations stationsByConnectingStationsFk1, Stations stationsByConnectingStationsFk2, BigDecimal mileageBetween, String modBy, Date modDtm, Character contiguousInd) {
       this.id = id;
       this.stationsByConnectingStationsFk1 = stationsByConnectingStationsFk1;
       this.stationsByConnectingStationsFk2 = stationsByConnectingStationsFk2;
       this.mileageBetween = mileageBetween;
       this.modBy = modBy;
       this.modDtm = modDtm;
       this.contiguousInd = contiguousInd;
    }
   
    public ConnectingStationsId getId() {
        return this.id;
    }
    
    public void setId(ConnectingStationsId id) {
        this.id = id;
    }
    public Stations getStationsByConnectingStationsFk1() {
        return this.stationsByConnectingStationsFk1;
    }
    
    public void setStationsByConnectingStationsFk1(Stations stationsByConnectingStationsFk1) {
        this.stationsByConnectingStationsFk1 = stationsByConnectingStationsFk1;
    }
    public Stations getStationsByConnectingStationsFk2() {
        return this.stationsByConnectingStationsFk2;
    }
    
    public void setStationsByConnectingStationsFk2(Stations stationsByConnectingStationsFk2) {
        this.stationsByConnectingStationsFk2 = stationsByConnectingStationsFk2;
    }
    public BigDecimal getMileageBetween() {
        return this.mileageBetween;
    }
    
    public void setMileageBetween(BigDecimal mileageBetween) {
        this.mileageBetween = mileageBetween;
    }
    public String getModBy() {
        return this.modBy;
    }
    
    public void setModBy(String modBy) {
        this.modBy = modBy;
    }
    public Date getModDtm() {
        return this.modDtm;
    }
    
    public void setModDtm(Date modDtm) {
        this.modDtm = modDtm;
    }
    public Character getContiguousInd() {
        return this.contiguousInd;
    }
    
    public void setContiguousInd(Character contiguousInd) {
        this.contiguousInd = contiguousInd;
    }




}
