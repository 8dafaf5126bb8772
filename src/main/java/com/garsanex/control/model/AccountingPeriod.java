/*
 * Holds one accounting period as a plain mutable data object: an integer identifier, start and end
 * timestamps, day and hour counts, a year, and two separately held, untyped sets of car-hire
 * events. Each field is set either by a constructor or by its setter. Each getter returns the
 * stored value with no check or derivation, so nothing here keeps the day and hour counts in step
 * with the two timestamps.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

public class AccountingPeriod  implements Serializable {


     private Integer accountingPeriod;
     private Timestamp periodStartDate;
     private Timestamp periodEndDate;
     private Integer daysInPeriod;
     private Integer hoursInPeriod;
     private Integer accountingYear;
     /**
      * Both sets are marked transient, so Java serialization skips them. Because field
      * initializers are not run when a Serializable class is deserialized, a read-back object
      * holds null here rather than an empty set, and callers must check for null.
      */
     private transient Set carhireEventsForAccountingPeriod = new HashSet(0);
     private transient Set carhireEventsForServicePeriod = new HashSet(0);

    public AccountingPeriod() {
    }

	
    /**
     * Sets only the identifier; the timestamps, counts and year stay null, and both event sets
     * keep their empty defaults.
     */
    public AccountingPeriod(Integer accountingPeriod) {
        this.accountingPeriod = accountingPeriod;
    }
    /**
     * Replaces the two empty default sets with the given references, which may be null and are
     * stored without copying.
     */
    public AccountingPeriod(Integer accountingPeriod, Timestamp periodStartDate, Timestamp periodEndDate, Integer daysInPeriod, Integer hoursInPeriod, Integer accountingYear, Set carhireEventsForAccountingPeriod, Set carhireEventsForServicePeriod) {
       this.accountingPeriod = accountingPeriod;
       this.periodStartDate = periodStartDate;
       this.periodEndDate = periodEndDate;
       this.daysInPeriod = daysInPeriod;
       this.hoursInPeriod = hoursInPeriod;
       this.accountingYear = accountingYear;
       this.carhireEventsForAccountingPeriod = carhireEventsForAccountingPeriod;
       this.carhireEventsForServicePeriod = carhireEventsForServicePeriod;
    }
   
    /**
     * Returns the live set, not a copy, so adding to or removing from the result changes this
     * period's set directly.
     */
    public Set getCarhireEventsForAccountingPeriod() {
        return this.carhireEventsForAccountingPeriod;
    }
    
    /**
     * Stores the caller's set itself, so later changes the caller makes to that set show through
     * this object.
     */
    public void setCarhireEventsForAccountingPeriod(Set carhireEventsForAccountingPeriod) {
        this.carhireEventsForAccountingPeriod = carhireEventsForAccountingPeriod;
    }
    public Set getCarhireEventsForServicePeriod() {
        return this.carhireEventsForServicePeriod;
    }
    
    public void setCarhireEventsForServicePeriod(Set carhireEventsForServicePeriod) {
        this.carhireEventsForServicePeriod = carhireEventsForServicePeriod;
    }
    public Integer getAccountingPeriod() {
        return this.accountingPeriod;
    }
    
    public Timestamp getPeriodStartDate() {
        return this.periodStartDate;
    }
    
    public Timestamp getPeriodEndDate() {
        return this.periodEndDate;
    }
    
    public Integer getDaysInPeriod() {
        return this.daysInPeriod;
    }
    
    public Integer getHoursInPeriod() {
        return this.hoursInPeriod;
    }
    
    public Integer getAccountingYear() {
        return this.accountingYear;
    }


	/**
	 * @param accountingPeriod the accountingPeriod to set
	 */
	public void setAccountingPeriod(Integer accountingPeriod) {
		this.accountingPeriod = accountingPeriod;
	}


	/**
	 * @param periodStartDate the periodStartDate to set
	 */
	public void setPeriodStartDate(Timestamp periodStartDate) {
		this.periodStartDate = periodStartDate;
	}


	/**
	 * @param periodEndDate the periodEndDate to set
	 */
	public void setPeriodEndDate(Timestamp periodEndDate) {
		this.periodEndDate = periodEndDate;
	}


	/**
	 * @param daysInPeriod the daysInPeriod to set
	 */
	public void setDaysInPeriod(Integer daysInPeriod) {
		this.daysInPeriod = daysInPeriod;
	}


	/**
	 * @param hoursInPeriod the hoursInPeriod to set
	 */
	public void setHoursInPeriod(Integer hoursInPeriod) {
		this.hoursInPeriod = hoursInPeriod;
	}


	/**
	 * @param accountingYear the accountingYear to set
	 */
	public void setAccountingYear(Integer accountingYear) {
		this.accountingYear = accountingYear;
	}




}
