/*
 * Gives a Charm a value-based key. Two ids are equal only when both fields match, with two nulls
 * counting as a match, and hashCode mixes the same two fields so equal ids hash alike.
 */
package com.garsanex.control.model;

import java.io.Serializable;

/**
 * CharmId Class
 * Composite key of a Charm, made of the org roadmark and the owner initial.
 */
public class CharmId implements Serializable {

	private String orgRoadmark;
     private String ownerInitial;

    public CharmId() {
    }

    public CharmId(String orgRoadmark, String ownerInitial) {
        this.orgRoadmark = orgRoadmark;
        this.ownerInitial = ownerInitial;
    }

   
    public String getOrgRoadmark() {
        return this.orgRoadmark;
    }
    
    public void setOrgRoadmark(String orgRoadmark) {
        this.orgRoadmark = orgRoadmark;
    }
    public String getOwnerInitial() {
        return this.ownerInitial;
    }
    
    public void setOwnerInitial(String ownerInitial) {
        this.ownerInitial = ownerInitial;
    }
   
    public boolean equals(Object other) {
        if ( (this == other ) ) return true;
		 if ( (other == null ) ) return false;
		 if ( !(other instanceof CharmId) ) return false;
		 CharmId castOther = ( CharmId ) other; 
         
		 // Each field matches when both values are the same reference, including both null, or
		 // both are non-null and String.equals agrees; so ("AB", null) equals ("AB", null) but not
		 // ("AB", "X").
		 return ( (this.getOrgRoadmark()==castOther.getOrgRoadmark()) || ( this.getOrgRoadmark()!=null && castOther.getOrgRoadmark()!=null && this.getOrgRoadmark().equals(castOther.getOrgRoadmark()) ) )
 && ( (this.getOwnerInitial()==castOther.getOwnerInitial()) || ( this.getOwnerInitial()!=null && castOther.getOwnerInitial()!=null && this.getOwnerInitial().equals(castOther.getOwnerInitial()) ) );
   }
   
    public int hashCode() {
        // Starts at 17 and multiplies by 37 for each field, with a null field adding 0. With both
        // fields null the result is 37 × (37 × 17) = 23273.
        int result = 17;
         result = 37 * result + ( getOrgRoadmark() == null ? 0 : this.getOrgRoadmark().hashCode() );
         result = 37 * result + ( getOwnerInitial() == null ? 0 : this.getOwnerInitial().hashCode() );
         return result;
   }   


}
