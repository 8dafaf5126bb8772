/*
 * Serves as a three-part key made of a String and two Long values. Equality and hashing cover all
 * three parts, so two separately built instances with the same parts match in hash-based sets and
 * maps. Every part can be changed through a setter, and changing one while the object is stored as
 * a key changes its hash.
 */
package com.garsanex.control.model;

public class WbLnItemsId implements java.io.Serializable {

   private String orgRoadmark;
   private Long waybillId;
   private Long wbLnItemId;


   public WbLnItemsId() {
   }

	
   public WbLnItemsId(String orgRoadmark, Long waybillId, Long wbLnItemId) {
   	super();
   	this.orgRoadmark = orgRoadmark;
   	this.waybillId = waybillId;
   	this.wbLnItemId = wbLnItemId;
   }


	public String getOrgRoadmark() {
   	return this.orgRoadmark;
   }

	
   public void setOrgRoadmark(String orgRoadmark) {
   	this.orgRoadmark = orgRoadmark;
   }


	public Long getWaybillId() {
   	return this.waybillId;
   }

	
   public void setWaybillId(Long waybillId) {
   	this.waybillId = waybillId;
   }


	public Long getWbLnItemId() {
   	return this.wbLnItemId;
   }

	
   public void setWbLnItemId(Long wbLnItemId) {
   	this.wbLnItemId = wbLnItemId;
   }


	/**
	 * Each part matches when both sides are null or both are non-null and equal; a null on only
	 * one side makes the whole result false.
	 */
	public boolean equals(Object other) {
      if ( (this == other ) ) return true;
		 if ( (other == null ) ) return false;
		 if ( !(other instanceof WbLnItemsId) ) return false;
		 WbLnItemsId castOther = ( WbLnItemsId ) other;
       
		 return ( (this.getOrgRoadmark()==castOther.getOrgRoadmark()) || ( this.getOrgRoadmark()!=null && castOther.getOrgRoadmark()!=null && this.getOrgRoadmark().equals(castOther.getOrgRoadmark()) ) )
 && ( (this.getWaybillId()==castOther.getWaybillId()) || ( this.getWaybillId()!=null && castOther.getWaybillId()!=null && this.getWaybillId().equals(castOther.getWaybillId()) ) )
 && ( (this.getWbLnItemId()==castOther.getWbLnItemId()) || ( this.getWbLnItemId()!=null && castOther.getWbLnItemId()!=null && this.getWbLnItemId().equals(castOther.getWbLnItemId()) ) );
   }
   
   /**
    * Folds each part in as 37 * result + part hash, counting null as 0. With all three null the
    * steps are 17, 629, 23273, 861101. Large values wrap around in int arithmetic.
    */
   public int hashCode() {
         int result = 17;
         
         result = 37 * result + ( getOrgRoadmark() == null ? 0 : this.getOrgRoadmark().hashCode() );
         result = 37 * result + ( getWaybillId() == null ? 0 : this.getWaybillId().hashCode() );
         result = 37 * result + ( getWbLnItemId() == null ? 0 : this.getWbLnItemId().hashCode() );
         return result;
   }   


}
