/*
 * Two-part key of orgRoadmark and ownerInitial with null-tolerant, field-by-field equality and a
 * hash that agrees with it, so it works in hash-based collections. It is mutable and Serializable,
 * with an empty constructor plus setters alongside a full constructor.
 */
package com.garsanex.control.model;

import java.io.Serializable;

public class ContractRatesId implements Serializable
{
	private String orgRoadmark;
	private String ownerInitial;
	
	public ContractRatesId() 
	{
		
	}
	
	public ContractRatesId(String orgRoadmark, String ownerInitial)
	{
		this.orgRoadmark = orgRoadmark;
		this.ownerInitial = ownerInitial;
	}
	
	public String getOrgRoadmark() 
	{
		return this.orgRoadmark;
	}
	
	public void setOrgRoadmark(String orgRoadmark) 
	{
		this.orgRoadmark = orgRoadmark;
	}
	
	public String getOwnerInitial() 
	{
		return this.ownerInitial;
	}
	
	public void setOwnerInitial(String ownerInitial) 
	{
		this.ownerInitial = ownerInitial;
	}
	
	/**
	 * Both fields must match, and a match is either the same reference, including two nulls, or
	 * two non-null strings that String.equals accepts.
	 */
	public boolean equals(Object other) 
	{
		if ( (this == other ) ) return true;
		if ( (other == null ) ) return false;
		if ( !(other instanceof ContractRatesId) ) return false;
		ContractRatesId castOther = ( ContractRatesId ) other; 
		 
		return ( (this.getOrgRoadmark()==castOther.getOrgRoadmark()) 
		|| ( this.getOrgRoadmark()!=null 
				&& castOther.getOrgRoadmark()!=null 
				&& this.getOrgRoadmark().equals(castOther.getOrgRoadmark()) ) 
		)
		&& ( (this.getOwnerInitial()==castOther.getOwnerInitial()) 
				|| ( this.getOwnerInitial()!=null 
						&& castOther.getOwnerInitial()!=null 
						&& this.getOwnerInitial().equals(castOther.getOwnerInitial()) ) 
		);

	}
	   
	/**
	 * Folds orgRoadmark then ownerInitial as 37*result+hash with null as 0; both null gives
	 * 37*17=629, then 37*629=23273.
	 */
	public int hashCode() 
	{
		int result = 17;		
		result = 37 * result + ( getOrgRoadmark() == null ? 0 : this.getOrgRoadmark().hashCode() );
		result = 37 * result + ( getOwnerInitial() == null ? 0 : this.getOwnerInitial().hashCode() );
		return result;
	}
}
