/*
 * Value class that bundles three strings, orgRoadmark, origFsac and destFsac, into one identity
 * with field-by-field, null-tolerant equality and a hash that agrees with it, so instances can act
 * as keys in hash-based collections. It is Serializable and mutable, so it can be built empty and
 * filled through setters or built in one step.
 */
package com.garsanex.control.model;

import java.io.Serializable;

public class ConnectingStationsId implements Serializable
{
	private String orgRoadmark;
	private String origFsac;
	private String destFsac;
	
	public ConnectingStationsId() 
	{
		
	}
	
	/**
	 * Stores the three references as given; none is checked, and null is accepted for each.
	 */
	public ConnectingStationsId(String orgRoadmark, String origFsac, String destFsac) 
	{
		this.orgRoadmark = orgRoadmark;
		this.origFsac = origFsac;
		this.destFsac = destFsac;
	}
	
	public String getOrgRoadmark() 
	{
		return this.orgRoadmark;
	}
	
	/**
	 * Changing any field after the object is placed in a hash-based collection changes its
	 * hashCode, so the collection can no longer find it.
	 */
	public void setOrgRoadmark(String orgRoadmark) 
	{
		this.orgRoadmark = orgRoadmark;
	}
	
	public String getOrigFsac() 
	{
		return this.origFsac;
	}
	
	public void setOrigFsac(String origFsac) 
	{
		this.origFsac = origFsac;
	}
	
	public String getDestFsac() 
	{
		return this.destFsac;
	}
	
	public void setDestFsac(String destFsac) 
	{
		this.destFsac = destFsac;
	}

	/**
	 * A field matches when both sides hold the same reference, two nulls included, or both are
	 * non-null and String.equals agrees; all three must match. The instanceof test lets a subclass
	 * instance compare equal to this class.
	 */
	public boolean equals(Object other) 
	{
		if ((this == other)) return true;
		if ((other == null)) return false;
		if (!(other instanceof ConnectingStationsId)) return false;
		ConnectingStationsId castOther = (ConnectingStationsId)other;
		return
		
		((this.getOrgRoadmark()==castOther.getOrgRoadmark()) 
		|| this.getOrgRoadmark()!=null && castOther.getOrgRoadmark()!=null 
		&& this.getOrgRoadmark().equals(castOther.getOrgRoadmark()))
		&& 

		((this.getOrigFsac()==castOther.getOrigFsac()) 
		|| this.getOrigFsac()!=null && castOther.getOrigFsac()!=null 
		&& this.getOrigFsac().equals(castOther.getOrigFsac()))
		&& 
		((this.getDestFsac()==castOther.getDestFsac()) 
		|| this.getDestFsac()!=null && castOther.getDestFsac()!=null 
		&& this.getDestFsac().equals(castOther.getDestFsac()));

	}
	
	/**
	 * Folds the fields in the order orgRoadmark, origFsac, destFsac as 37*result+hash, with null
	 * counting as 0. With all three null: 37*17=629, 37*629=23273, 37*23273=861101. Int overflow
	 * wraps without error.
	 */
	public int hashCode() 
	{
		int result = 17;
		result = 37 * result
		+ (getOrgRoadmark() == null ? 0 : this.getOrgRoadmark().hashCode());
		result = 37 * result
		+ (getOrigFsac() == null ? 0 : this.getOrigFsac().hashCode());
		result = 37 * result
		+ (getDestFsac() == null ? 0 : this.getDestFsac().hashCode());
		return result;
	}
}
