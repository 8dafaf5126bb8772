/*
 * Holds one rate record for a piece of equipment as a mutable, serializable bean: a CharmId key,
 * identifying strings, integer period and offer numbers, and six BigDecimal rates split into
 * loaded and empty time, mileage and appurtenance values. Callers either fill it through the full
 * constructor or build it empty and call the setters in any order. No method checks or derives any
 * value. Charm keeps Object's equals and hashCode, so two instances with equal keys are still
 * different entries in sets and maps.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class Charm implements Serializable {

	/**
	 * Value equality for the key lives in CharmId, not here; this field stays null after the
	 * no-arg constructor until setId runs.
	 */
	private CharmId id;
     private String userInitial;
     private String equipInitial;
     private String equipNum;
     /**
      * Int fields like this one read 0 until set, since a primitive cannot be null, so a stored 0
      * and a never-set value look the same.
      */
     private int fileEffPeriodFrom;
     private int fileEffPeriodTo;
     private int bidOfferNo;
     private String mechanicalDesignation;
     private String carTypeCd;
     private String charmRateIndicator;
     private String umlerRateIndicator;
     /**
      * The six rate fields are BigDecimal, so an unset rate is null rather than zero, and
      * arithmetic on a rate needs a null check first.
      */
     private BigDecimal loadedTimeRate;
     private BigDecimal loadedMileageRate;
     private BigDecimal loadedAppurtenanceRate;
     private BigDecimal emptyTimeRate;
     private BigDecimal emptyMileageRate;
     private BigDecimal emptyAppurtenanceRate;
     private BigDecimal rateEffPeriod;
     private BigDecimal rateExpPeriod;
     private int dataLogId;

    /**
     * Leaves every field at its default: null for object fields, 0 for int fields.
     */
    public Charm() {
    }

	
    /**
     * Sets only the key; all data fields stay null or 0 until the setters run.
     */
    public Charm(CharmId id) {
        this.id = id;
    }
    /**
     * Assigns each argument to the field of the same name, in field order. Many neighbouring
     * parameters share a type (runs of Strings, ints, and six BigDecimal rates in
     * loaded-then-empty order), so swapped arguments still compile. For example, passing
     * emptyTimeRate in the loadedTimeRate slot silently stores it as the loaded rate.
     */
    public Charm(CharmId id, String userInitial, String equipInitial, String equipNum, int fileEffPeriodFrom, int fileEffPeriodTo, int bidOfferNo, String mechanicalDesignation, String carTypeCd, String charmRateIndicator, String umlerRateIndicator, BigDecimal loadedTimeRate, BigDecimal loadedMileageRate, BigDecimal loadedAppurtenanceRate, BigDecimal emptyTimeRate, BigDecimal emptyMileageRate, BigDecimal emptyAppurtenanceRate, BigDecimal rateEffPeriod, BigDecimal rateExpPeriod, int dataLogId) {
       this.id = id;
       this.userInitial = userInitial;
       this.equipInitial = equipInitial;
       this.equipNum = equipNum;
       this.fileEffPeriodFrom = fileEffPeriodFrom;
       this.fileEffPeriodTo = fileEffPeriodTo;
       this.bidOfferNo = bidOfferNo;
       this.mechanicalDesignation = mechanicalDesignation;
       this.carTypeCd = carTypeCd;
       this.charmRateIndicator = charmRateIndicator;
       this.umlerRateIndicator = umlerRateIndicator;
       this.loadedTimeRate = loadedTimeRate;
       this.loadedMileageRate = loadedMileageRate;
       this.loadedAppurtenanceRate = loadedAppurtenanceRate;
       this.emptyTimeRate = emptyTimeRate;
       this.emptyMileageRate = emptyMileageRate;
       this.emptyAppurtenanceRate = emptyAppurtenanceRate;
       this.rateEffPeriod = rateEffPeriod;
       this.rateExpPeriod = rateExpPeriod;
       this.dataLogId = dataLogId;
    }
   
    public CharmId getId() {
        return this.id;
    }
    
    /**
     * Only the key changes. The CharmId is stored by reference, so a later setter call on that
     * same CharmId object changes this record's key too.
     */
    public void setId(CharmId id) {
        this.id = id;
    }

    public String getUserInitial() {
        return this.userInitial;
    }
    
    public void setUserInitial(String userInitial) {
        this.userInitial = userInitial;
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
    
    public int getFileEffPeriodFrom() {
        return this.fileEffPeriodFrom;
    }
    
    public void setFileEffPeriodFrom(int fileEffPeriodFrom) {
        this.fileEffPeriodFrom = fileEffPeriodFrom;
    }
    
    
    public int getFileEffPeriodTo() {
        return this.fileEffPeriodTo;
    }
    
    public void setFileEffPeriodTo(int fileEffPeriodTo) {
        this.fileEffPeriodTo = fileEffPeriodTo;
    }
    public int getBidOfferNo() {
        return this.bidOfferNo;
    }
    
    public void setBidOfferNo(int bidOfferNo) {
        this.bidOfferNo = bidOfferNo;
    }
    public String getMechanicalDesignation() {
        return this.mechanicalDesignation;
    }
    
    public void setMechanicalDesignation(String mechanicalDesignation) {
        this.mechanicalDesignation = mechanicalDesignation;
    }
    public String getCarTypeCd() {
        return this.carTypeCd;
    }
    
    public void setCarTypeCd(String carTypeCd) {
        this.carTypeCd = carTypeCd;
    }
    public String getCharmRateIndicator() {
        return this.charmRateIndicator;
    }
    
    public void setCharmRateIndicator(String charmRateIndicator) {
        this.charmRateIndicator = charmRateIndicator;
    }    
    public String getUmlerRateIndicator() {
        return this.umlerRateIndicator;
    }
    
    public void setUmlerRateIndicator(String umlerRateIndicator) {
        this.umlerRateIndicator = umlerRateIndicator;
    }
    
    public BigDecimal getLoadedTimeRate() {
        return this.loadedTimeRate;
    }
    /**
     * No setter validates its input: null, a negative value or any scale of BigDecimal is kept
     * exactly as given.
     */
    public void setLoadedTimeRate(BigDecimal loadedTimeRate) {
        this.loadedTimeRate = loadedTimeRate;
    }
    public BigDecimal getLoadedMileageRate() {
        return this.loadedMileageRate;
    }
    
    public void setLoadedMileageRate(BigDecimal loadedMileageRate) {
        this.loadedMileageRate = loadedMileageRate;
    }
    public BigDecimal getLoadedAppurtenanceRate() {
        return this.loadedAppurtenanceRate;
    }
    
    public void setLoadedAppurtenanceRate(BigDecimal loadedAppurtenanceRate) {
        this.loadedAppurtenanceRate = loadedAppurtenanceRate;
    }
    
    public BigDecimal getEmptyTimeRate() {
        return this.emptyTimeRate;
    }
    
    public void setEmptyTimeRate(BigDecimal emptyTimeRate) {
        this.emptyTimeRate = emptyTimeRate;
    }
    public BigDecimal getEmptyMileageRate() {
        return this.emptyMileageRate;
    }
    
    public void setEmptyMileageRate(BigDecimal emptyMileageRate) {
        this.emptyMileageRate = emptyMileageRate;
    }
    public BigDecimal getEmptyAppurtenanceRate() {
        return this.emptyAppurtenanceRate;
    }
    
    public void setEmptyAppurtenanceRate(BigDecimal emptyAppurtenanceRate) {
        this.emptyAppurtenanceRate = emptyAppurtenanceRate;
    }
    public BigDecimal getRateEffPeriod() {
        return this.rateEffPeriod;
    }
    
    public void setRateEffPeriod(BigDecimal rateEffPeriod) {
        this.rateEffPeriod = rateEffPeriod;
    }
    public BigDecimal getRateExpPeriod() {
        return this.rateExpPeriod;
    }
    
    public void setRateExpPeriod(BigDecimal rateExpPeriod) {
        this.rateExpPeriod = rateExpPeriod;
    }
    public int getDataLogId() {
        return this.dataLogId;
    }
    
    public void setDataLogId(int dataLogId) {
        this.dataLogId = dataLogId;
    }


}
