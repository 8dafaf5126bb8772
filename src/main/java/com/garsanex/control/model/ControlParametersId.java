/*
 * Two-part key pairing an orgRoadmark string with an effectiveDate timestamp, with null-tolerant
 * equality, a hash that agrees with it and a readable toString. It is mutable and Serializable, so
 * it can be built empty and filled through setters or built in one step.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.sql.Timestamp;

public class ControlParametersId  implements Serializable 
{
	private String orgRoadmark;
	private Timestamp effectiveDate;
	
	public ControlParametersId() 
	{
		
	}

	public ControlParametersId(String orgRoadmark, Timestamp effectiveDate) 
	{
		this.orgRoadmark = orgRoadmark;
		this.effectiveDate = effectiveDate;
	}

	public String getOrgRoadmark() 
	{
		return this.orgRoadmark;
	}

	public void setOrgRoadmark(String orgRoadmark) 
	{
		this.orgRoadmark = orgRoadmark;
	}

	public Timestamp getEffectiveDate() 
	{
		return this.effectiveDate;
	}

	public void setEffectiveDate(Timestamp effectiveDate) 
	{
		this.effectiveDate = effectiveDate;
	}

	/**
	 * Each field matches on the same reference, two nulls, or non-null equals. For the timestamps
	 * the Timestamp overload of equals is chosen, which compares the nanosecond part as well.
	 */
	public boolean equals(Object other) 
	{
		if ((this == other)) return true;
		if ((other == null)) return false;
		if (!(other instanceof ControlParametersId)) return false;
		
		ControlParametersId castOther = (ControlParametersId)other;
		 
		return 
		(
		 	(this.getOrgRoadmark()==castOther.getOrgRoadmark()) 
		 	|| 
		 	(
		 		this.getOrgRoadmark()!=null 
		 		&& 
		 		castOther.getOrgRoadmark()!=null 
		 		&& 
		 		this.getOrgRoadmark().equals(castOther.getOrgRoadmark())
		 	) 
		) 
	  	&& 
	  	(
	  		(this.getEffectiveDate()==castOther.getEffectiveDate()) 
	  		|| 
	  		(
	  			this.getEffectiveDate()!=null 
	  			&& 
	  			castOther.getEffectiveDate()!=null 
	  			&& 
	  			this.getEffectiveDate().equals(castOther.getEffectiveDate())
	  		) 
	 	);
	}
	
	/**
	 * Timestamp hashes through its millisecond time, so two keys that differ only below the
	 * millisecond share a hash yet are unequal, which the hash contract allows. With both fields
	 * null the result is 37*(37*17)=23273.
	 */
	public int hashCode() 
	{
		int result = 17;
		
		result = 37 * result + (getOrgRoadmark() == null ? 0 : this.getOrgRoadmark().hashCode());
		result = 37 * result + (getEffectiveDate() == null ? 0 : this.getEffectiveDate().hashCode());
		
		return result;
	}
	
	/**
	 * An empty key prints as ControlParametersId{orgRoadmark=null, effectiveDate=null}; a set
	 * timestamp prints through Timestamp.toString.
	 */
	public String toString()
	{        
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("ControlParametersId");
		buffer.append("{");       
		buffer.append("orgRoadmark=").append(this.orgRoadmark);
		buffer.append(", ");
		buffer.append("effectiveDate=").append(this.effectiveDate);
		buffer.append("}");
		
		return buffer.toString();
	}
}
