/*
 * Holds three string parts as one value whose equals and hashCode depend on all three, so
 * instances with the same parts act as one key in hash-based collections; both constructors and
 * the setters fill the same fields that those two methods read back through the getters.
 */
package com.garsanex.control.model;

import java.io.Serializable;

public class UmlerId  implements Serializable {


    // Fields    

     private String parentRoad;
     private String equipInitial;
     private String equipNum;


    // Constructors

    /** default constructor */
    public UmlerId() {
    }

    
    /** full constructor */
    public UmlerId(String parentRoad, String equipInitial, String equipNum) {
        this.parentRoad = parentRoad;
        this.equipInitial = equipInitial;
        this.equipNum = equipNum;
    }

   
    // Property accessors

    public String getParentRoad() {
        return this.parentRoad;
    }
    
    public void setParentRoad(String parentRoad) {
        this.parentRoad = parentRoad;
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
   

   /**
    * Each field matches when both sides are null, or both are non-null and String.equals agrees;
    * one null against a non-null value fails the whole test. The instanceof check also accepts
    * subclasses.
    */
   public boolean equals(Object other) {
         if ( (this == other ) ) return true;
		 if ( (other == null ) ) return false;
		 if ( !(other instanceof UmlerId) ) return false;
		 UmlerId castOther = ( UmlerId ) other; 
         
		 return ( (this.getParentRoad()==castOther.getParentRoad()) || ( this.getParentRoad()!=null && castOther.getParentRoad()!=null && this.getParentRoad().equals(castOther.getParentRoad()) ) )
 && ( (this.getEquipInitial()==castOther.getEquipInitial()) || ( this.getEquipInitial()!=null && castOther.getEquipInitial()!=null && this.getEquipInitial().equals(castOther.getEquipInitial()) ) )
 && ( (this.getEquipNum()==castOther.getEquipNum()) || ( this.getEquipNum()!=null && castOther.getEquipNum()!=null && this.getEquipNum().equals(castOther.getEquipNum()) ) );
   }
   
   /**
    * Folds the three fields in order from seed 17 with multiplier 37, a null counting as 0; with
    * all three null the result is 37*(37*(37*17)) = 861101. Overflow wraps silently, which does no
    * harm to a hash. Changing a field while the object sits in a HashSet or HashMap leaves it
    * filed under its old hash, so lookups stop finding it.
    */
   public int hashCode() {
         int result = 17;
         
         result = 37 * result + ( getParentRoad() == null ? 0 : this.getParentRoad().hashCode() );
         result = 37 * result + ( getEquipInitial() == null ? 0 : this.getEquipInitial().hashCode() );
         result = 37 * result + ( getEquipNum() == null ? 0 : this.getEquipNum().hashCode() );
         return result;
   }   

}
