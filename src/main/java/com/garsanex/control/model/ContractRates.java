/*
 * Mutable data holder for one set of contract rates whose identity lives in a separate
 * ContractRatesId, while the other fields hold user and equipment initials, from/to equipment
 * numbers, designation, car type, loaded and empty time, mileage and appurtenance rates, effective
 * and expiration periods, and who last modified it and when. It defines no equals or hashCode, so
 * two instances are equal only when they are the same object; matching records by key means
 * comparing their getId() values. Instances can be created empty, with only an id, or with every
 * field at once.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ContractRates implements Serializable
{
	/**
	 * Composite key object; it stays null after the no-argument constructor until setId is called.
	 */
	private ContractRatesId id;
	private String userInitial;
	private String equipInitial;
	private String equipNumFrom;
	private String equipNumTo;
	private String mechanicalDesignation;
	private String carTypeCd;
	/**
	 * The six rates are nullable BigDecimal references, so an unset rate is null rather than zero
	 * and any arithmetic on them must check for null first.
	 */
	private BigDecimal loadedTimeRate;
	private BigDecimal loadedMileageRate;
	private BigDecimal loadedAppurtenanceRate;
	private BigDecimal emptyTimeRate;
	private BigDecimal emptyMileageRate;
	private BigDecimal emptyAppurtenanceRate;
	/**
	 * Primitive ints, so both default to 0 when never set and cannot express an absent value,
	 * unlike the BigDecimal rates.
	 */
	private int rateEffPeriod;
	private int rateExpPeriod;
	/**
	 * The Date is shared with the caller: setModifiedDatetime keeps the passed object and
	 * getModifiedDatetime returns that same object, so mutating it elsewhere changes this record.
	 */
	private Date modifiedDatetime;
	private String modifiedBy;
	
	public ContractRates() 
	{
		
	}
	
	/**
	 * Leaves every other field at its default: null for object fields and 0 for the two period
	 * ints.
	 */
	public ContractRates(ContractRatesId id) 
	{
		this.id = id;
	}
	
	/**
	 * Assigns all seventeen fields in parameter order without checks. Many neighbouring parameters
	 * share a type (six Strings in a row, six BigDecimal rates, two int periods), so arguments
	 * swapped within such a run still compile.
	 */
	public ContractRates(ContractRatesId id, String userInitial,
			String equipInitial, String equipNumFrom,
			String equipNumTo, String mechanicalDesignation,
			String carTypeCd, BigDecimal loadedTimeRate,
			BigDecimal loadedMileageRate, BigDecimal loadedAppurtenanceRate,
			BigDecimal emptyTimeRate, BigDecimal emptyMileageRate,
			BigDecimal emptyAppurtenanceRate, int rateEffPeriod,
			int rateExpPeriod, Date modifiedDatetime,
			String modifiedBy) 
	{
		this.id = id;
		this.userInitial = userInitial;
		this.equipInitial = equipInitial;
		this.equipNumFrom = equipNumFrom;
		this.equipNumTo = equipNumTo;
		this.mechanicalDesignation = mechanicalDesignation;
		this.carTypeCd = carTypeCd;
		this.loadedTimeRate = loadedTimeRate;
		this.loadedMileageRate = loadedMileageRate;
		this.loadedAppurtenanceRate = loadedAppurtenanceRate;
		this.emptyTimeRate = emptyTimeRate;
		this.emptyMileageRate = emptyMileageRate;
		this.emptyAppurtenanceRate = emptyAppurtenanceRate;
		this.rateEffPeriod = rateEffPeriod;
		this.rateExpPeriod = rateExpPeriod;
		this.modifiedDatetime = modifiedDatetime;
		this.modifiedBy = modifiedBy;
	}
	
	/**
	 * Returns the held key itself, so changing it through its setters changes this record's
	 * identity in place.
	 */
	public ContractRatesId getId() 
	{
		return this.id;
	}
	
	public void setId(ContractRatesId id) 
	{
		this.id = id;
	}
	
	public String getUserInitial() 
	{
		return this.userInitial;
	}
	
	public void setUserInitial(String userInitial) 
	{
		this.userInitial = userInitial;
	}
	
	public String getEquipInitial() 
	{
		return this.equipInitial;
	}
	
	public void setEquipInitial(String equipInitial) 
	{
		this.equipInitial = equipInitial;
	}
	
	public String getEquipNumFrom() 
	{
		return this.equipNumFrom;
	}
	
	public void setEquipNumFrom(String equipNumFrom) 
	{
		this.equipNumFrom = equipNumFrom;
	}
	
	public String getEquipNumTo() 
	{
		return this.equipNumTo;
	}
	
	public void setEquipNumTo(String equipNumTo) 
	{
		this.equipNumTo = equipNumTo;
	}
	
	public String getMechanicalDesignation() 
	{
		return this.mechanicalDesignation;
	}
	
	public void setMechanicalDesignation(String mechanicalDesignation) 
	{
		this.mechanicalDesignation = mechanicalDesignation;
	}
	
	public String getCarTypeCd() 
	{
		return this.carTypeCd;
	}
	
	public void setCarTypeCd(String carTypeCd) 
	{
		this.carTypeCd = carTypeCd;
	}
	
	public BigDecimal getLoadedTimeRate() 
	{
		return this.loadedTimeRate;
	}
	
	public void setLoadedTimeRate(BigDecimal loadedTimeRate) 
	{
		this.loadedTimeRate = loadedTimeRate;
	}
	
	public BigDecimal getLoadedMileageRate() 
	{
		return this.loadedMileageRate;
	}
	
	public void setLoadedMileageRate(BigDecimal loadedMileageRate) 
	{
		this.loadedMileageRate = loadedMileageRate;
	}
	
	public BigDecimal getLoadedAppurtenanceRate() 
	{
		return this.loadedAppurtenanceRate;
	}
	
	public void setLoadedAppurtenanceRate(BigDecimal loadedAppurtenanceRate) 
	{
		this.loadedAppurtenanceRate = loadedAppurtenanceRate;
	}
	
	public BigDecimal getEmptyTimeRate() 
	{
		return this.emptyTimeRate;
	}
	
	public void setEmptyTimeRate(BigDecimal emptyTimeRate) 
	{
		this.emptyTimeRate = emptyTimeRate;
	}
	
	public BigDecimal getEmptyMileageRate() 
	{
		return this.emptyMileageRate;
	}
	
	public void setEmptyMileageRate(BigDecimal emptyMileageRate) 
	{
		this.emptyMileageRate = emptyMileageRate;
	}
	
	public BigDecimal getEmptyAppurtenanceRate() 
	{
		return this.emptyAppurtenanceRate;
	}
	
	public void setEmptyAppurtenanceRate(BigDecimal emptyAppurtenanceRate) 
	{
		this.emptyAppurtenanceRate = emptyAppurtenanceRate;
	}
	
	public int getRateEffPeriod() 
	{
		return this.rateEffPeriod;
	}
	
	public void setRateEffPeriod(int rateEffPeriod) 
	{
		this.rateEffPeriod = rateEffPeriod;
	}
	
	public int getRateExpPeriod() 
	{
		return this.rateExpPeriod;
	}
	
	public void setRateExpPeriod(int rateExpPeriod) 
	{
		this.rateExpPeriod = rateExpPeriod;
	}
	
	public Date getModifiedDatetime() 
	{
		return this.modifiedDatetime;
	}
	
	public void setModifiedDatetime(Date modifiedDatetime) 
	{
		this.modifiedDatetime = modifiedDatetime;
	}
	
	public String getModifiedBy() 
	{
		return this.modifiedBy;
	}
	
	public void setModifiedBy(String modifiedBy) 
	{
		this.modifiedBy = modifiedBy;
	}
}
