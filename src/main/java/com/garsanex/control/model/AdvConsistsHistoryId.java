/*
 * Gives the key value semantics: two instances are equal when both the roadmark string and the
 * BigDecimal id match, with null matching null. hashCode mixes the same two fields, so equal keys
 * hash alike.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Composite key of an advance consist history record: roadmark plus consist id.
 */
public class AdvConsistsHistoryId  implements Serializable {


     private String orgRoadmark;
     private BigDecimal advConsistId;

    public AdvConsistsHistoryId() {
    }

    public AdvConsistsHistoryId(String orgRoadmark, BigDecimal advConsistId) {
       this.orgRoadmark = orgRoadmark;
       this.advConsistId = advConsistId;
    }

   
    public String getOrgRoadmark() {
        return this.orgRoadmark;
    }
    
    public void setOrgRoadmark(String orgRoadmark) {
        this.orgRoadmark = orgRoadmark;
    }
    public BigDecimal getAdvConsistId() {
        return this.advConsistId;
    }
    
    public void setAdvConsistId(BigDecimal advConsistId) {
        this.advConsistId = advConsistId;
    }


   public boolean equals(Object other) {
         if ( (this == other ) ) return true;
		 if ( (other == null ) ) return false;
		 if ( !(other instanceof AdvConsistsHistoryId) ) return false;
		 AdvConsistsHistoryId castOther = ( AdvConsistsHistoryId ) other; 
         
		 // BigDecimal.equals also compares scale, so ids 5.0 and 5.00 are unequal. The leading ==
		 // test lets two null fields match.
		 return ( (this.getOrgRoadmark()==castOther.getOrgRoadmark()) || ( this.getOrgRoadmark()!=null && castOther.getOrgRoadmark()!=null && this.getOrgRoadmark().equals(castOther.getOrgRoadmark()) ) )
 && ( (this.getAdvConsistId()==castOther.getAdvConsistId()) || ( this.getAdvConsistId()!=null && castOther.getAdvConsistId()!=null && this.getAdvConsistId().equals(castOther.getAdvConsistId()) ) );
   }
   public int hashCode() {
         int result = 17;
         
         // With both fields null the result is 37*17+0 = 629, then 37*629+0 = 23273. Because both
         // fields have setters, changing one after the key is placed in a HashMap or HashSet
         // leaves the entry filed under its old hash.
         result = 37 * result + ( getOrgRoadmark() == null ? 0 : this.getOrgRoadmark().hashCode() );
         result = 37 * result + ( getAdvConsistId() == null ? 0 : this.getAdvConsistId().hashCode() );
         return result;
   }   





}
