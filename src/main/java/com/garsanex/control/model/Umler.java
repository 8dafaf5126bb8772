/*
 * Carries one record keyed by a composite UmlerId, with fields for dimensions, capacities and
 * weights, loaded and empty rate amounts, air brake test data, build values, status codes and
 * modification data. It does no work of its own. Callers fill it through the no-argument
 * constructor plus setters, through the id-only constructor, or through the full constructor, and
 * they read it back through getters that return the stored values as they are. Every field is a
 * wrapper or reference type, so any of them can be null to mean no value.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Writing an instance with object streams needs every non-null field value to be serializable; the
 * JDK types here are, and UmlerId must be too. No equals or hashCode is declared, so two instances
 * holding equal ids are still unequal, and a HashSet keeps both.
 */
public class Umler  implements Serializable {


    
    /**
     * Set by the id-only and full constructors; the no-argument constructor leaves it null until
     * setId is called.
     */
    private UmlerId id; //primary key
     private String ownerMark;
     private String lesseeMark;
     private String carTypeCd;
     /**
      * Single-character codes are held as Character. Compare two of them with equals, because ==
      * compares the boxes, and that matches reliably only for values in the Character cache of 0
      * to 127.
      */
     private Character ownershipCode;
     /**
      * Short fields hold -32768 to 32767, and a cast from a larger int wraps: (short) 40000
      * becomes -25536.
      */
     private Short outsideHeight;
     /**
      * Integer rather than Short, unlike the outside height and width, so it can take values above
      * 32767.
      */
     private Integer outsideLength;
     private Short outsideWidth;
     private String aeiCode;
     /**
      * Date fields are stored and returned by reference, so calling setTime on a value obtained
      * from a getter changes this record too.
      */
     private Date aeiUpdateDate;
     private Short insideHeight;
     private Short insideLength;
     private Short insideWidth;
     private Integer cubicCapacity;
     private Integer nominalCapacity;
     private Integer tareWeight;
     private Character axleType;
     private String aarMechanicalDesc;
     private Integer assignPoolNum;
     private Integer loadLimit;
     private Character charmRateTypeInd;
     private Character umlerRateTypeInd;
     /**
      * The rate amounts are BigDecimal, whose equals also compares scale: 1.5 and 1.50 are unequal
      * there, while compareTo returns 0 for them.
      */
     private BigDecimal loadedCarHire;
     private BigDecimal loadedMileageRate;
     private BigDecimal loadedAppurtenance;
     private BigDecimal emptyCarHire;
     private BigDecimal emptyMileageRate;
     private BigDecimal emptyAppurtenance;
     private Integer totalWeightOnRail;
     private Character queried;
     /**
      * Nothing here updates modBy or modDatetime when another setter runs; they change only
      * through their own setters or the full constructor.
      */
     private String modBy;
     private Date modDatetime;
     /**
      * Current and prior brake values are separate fields. Nothing here moves the current pair
      * into the prior pair, so a caller that wants both kept in step must copy them itself.
      */
     private String airBrakeReporter;
     private Date airBrakeTestDate;
     private String priorAirBrakeReporter;
     private Date priorAirBrakeTestDate;
     private String extendedServiceCode;
     /**
      * Byte fields hold -128 to 127, and a cast from a larger int wraps: (byte) 200 becomes -56.
      */
     private Byte monthBuilt;
     private Byte yearBuilt;
     private Byte yearRebuilt;
     private String abtStatus;
     private Date abtDueDate;
     /**
      * Held as String, unlike the BigDecimal door sizes, so no numeric check or conversion happens
      * here.
      */
     private String extremeHeight;
     private String extremeWidth;
     private Character transCode;
     private String transCondCode;
     private Character equipmentBodyType;
     /**
      * Kept apart from equipmentCapacity; nothing here ties the two together, so setting one
      * leaves the other unchanged.
      */
     private String capacityUnit;
     private BigDecimal equipmentCapacity;
     private BigDecimal sideDoorHeight;
     private BigDecimal sideDoorWidth;
     private String equipOwnerStatus;

    /**
     * Leaves every field null, including id.
     */
    public Umler() {
    }

	
    /**
     * Sets only the key; each other field stays null until its setter is called.
     */
    public Umler(UmlerId id) {
        this.id = id;
    }
    /**
     * Assigns its 52 arguments to the same-named fields in declaration order. Arguments are
     * matched by position, so adding a field means adding a parameter here and updating every
     * caller. Neighbouring arguments of the same type, such as insideHeight, insideLength and
     * insideWidth, can be swapped by a caller without any compile error, and the values then land
     * in the wrong fields.
     */
    public Umler(UmlerId id, String ownerMark, String lesseeMark, String carTypeCd, Character ownershipCode, Short outsideHeight, Integer outsideLength, Short outsideWidth, String aeiCode, Date aeiUpdateDate, Short insideHeight, Short insideLength, Short insideWidth, Integer cubicCapacity, Integer nominalCapacity, Integer tareWeight, Character axleType, String aarMechanicalDesc, Integer assignPoolNum, Integer loadLimit, Character charmRateTypeInd, Character umlerRateTypeInd, BigDecimal loadedCarHire, BigDecimal loadedMileageRate, BigDecimal loadedAppurtenance, BigDecimal emptyCarHire, BigDecimal emptyMileageRate, BigDecimal emptyAppurtenance, Integer totalWeightOnRail, Character queried, String modBy, Date modDatetime, String airBrakeReporter, Date airBrakeTestDate, String priorAirBrakeReporter, Date priorAirBrakeTestDate, String extendedServiceCode, Byte monthBuilt, Byte yearBuilt, Byte yearRebuilt, String abtStatus, Date abtDueDate, String extremeHeight, String extremeWidth, Character transCode, String transCondCode, Character equipmentBodyType, String capacityUnit, BigDecimal equipmentCapacity, BigDecimal sideDoorHeight, BigDecimal sideDoorWidth, String equipOwnerStatus) {
       this.id = id;
       this.ownerMark = ownerMark;
       this.lesseeMark = lesseeMark;
       this.carTypeCd = carTypeCd;
       this.ownershipCode = ownershipCode;
       this.outsideHeight = outsideHeight;
       this.outsideLength = outsideLength;
       this.outsideWidth = outsideWidth;
       this.aeiCode = aeiCode;
       this.aeiUpdateDate = aeiUpdateDate;
       this.insideHeight = insideHeight;
       this.insideLength = insideLength;
       this.insideWidth = insideWidth;
       this.cubicCapacity = cubicCapacity;
       this.nominalCapacity = nominalCapacity;
       this.tareWeight = tareWeight;
       this.axleType = axleType;
       this.aarMechanicalDesc = aarMechanicalDesc;
       this.assignPoolNum = assignPoolNum;
       this.loadLimit = loadLimit;
       this.charmRateTypeInd = charmRateTypeInd;
       this.umlerRateTypeInd = umlerRateTypeInd;
       // The six BigDecimal amounts are kept as passed, with no scale or rounding applied.
       this.loadedCarHire = loadedCarHire;
       this.loadedMileageRate = loadedMileageRate;
       this.loadedAppurtenance = loadedAppurtenance;
       this.emptyCarHire = emptyCarHire;
       this.emptyMileageRate = emptyMileageRate;
       this.emptyAppurtenance = emptyAppurtenance;
       this.totalWeightOnRail = totalWeightOnRail;
       this.queried = queried;
       this.modBy = modBy;
       this.modDatetime = modDatetime;
       this.airBrakeReporter = airBrakeReporter;
       this.airBrakeTestDate = airBrakeTestDate;
       this.priorAirBrakeReporter = priorAirBrakeReporter;
       this.priorAirBrakeTestDate = priorAirBrakeTestDate;
       this.extendedServiceCode = extendedServiceCode;
       this.monthBuilt = monthBuilt;
       this.yearBuilt = yearBuilt;
       this.yearRebuilt = yearRebuilt;
       this.abtStatus = abtStatus;
       this.abtDueDate = abtDueDate;
       this.extremeHeight = extremeHeight;
       this.extremeWidth = extremeWidth;
       this.transCode = transCode;
       this.transCondCode = transCondCode;
       this.equipmentBodyType = equipmentBodyType;
       this.capacityUnit = capacityUnit;
       this.equipmentCapacity = equipmentCapacity;
       this.sideDoorHeight = sideDoorHeight;
       this.sideDoorWidth = sideDoorWidth;
       this.equipOwnerStatus = equipOwnerStatus;
    }
   
    public UmlerId getId() {
        return this.id;
    }
    
    public void setId(UmlerId id) {
        this.id = id;
    }
    public String getOwnerMark() {
        return this.ownerMark;
    }
    
    public void setOwnerMark(String ownerMark) {
        this.ownerMark = ownerMark;
    }
    public String getLesseeMark() {
        return this.lesseeMark;
    }
    
    public void setLesseeMark(String lesseeMark) {
        this.lesseeMark = lesseeMark;
    }
    public String getCarTypeCd() {
        return this.carTypeCd;
    }
    
    public void setCarTypeCd(String carTypeCd) {
        this.carTypeCd = carTypeCd;
    }
    /**
     * Returns the boxed value, possibly null; comparing it with a char literal through == unboxes
     * it and throws NullPointerException when it is null.
     */
    public Character getOwnershipCode() {
        return this.ownershipCode;
    }
    
    public void setOwnershipCode(Character ownershipCode) {
        this.ownershipCode = ownershipCode;
    }
    public Short getOutsideHeight() {
        return this.outsideHeight;
    }
    
    public void setOutsideHeight(Short outsideHeight) {
        this.outsideHeight = outsideHeight;
    }
    public Integer getOutsideLength() {
        return this.outsideLength;
    }
    
    public void setOutsideLength(Integer outsideLength) {
        this.outsideLength = outsideLength;
    }
    public Short getOutsideWidth() {
        return this.outsideWidth;

    }
    
    public void setOutsideWidth(Short outsideWidth) {
        this.outsideWidth = outsideWidth;
    }
    public String getAeiCode() {
        return this.aeiCode;
    }
    
    public void setAeiCode(String aeiCode) {
        this.aeiCode = aeiCode;
    }
    public Date getAeiUpdateDate() {
        return this.aeiUpdateDate;
    }
    
    public void setAeiUpdateDate(Date aeiUpdateDate) {
        this.aeiUpdateDate = aeiUpdateDate;
    }
    public Short getInsideHeight() {
        return this.insideHeight;
    }
    
    public void setInsideHeight(Short insideHeight) {
        this.insideHeight = insideHeight;
    }
    public Short getInsideLength() {
        return this.insideLength;
    }
    
    public void setInsideLength(Short insideLength) {
        this.insideLength = insideLength;
    }
    public Short getInsideWidth() {
        return this.insideWidth;
    }
    
    public void setInsideWidth(Short insideWidth) {
        this.insideWidth = insideWidth;
    }
    public Integer getCubicCapacity() {
        return this.cubicCapacity;
    }
    
    public void setCubicCapacity(Integer cubicCapacity) {
        this.cubicCapacity = cubicCapacity;
    }
    public Integer getNominalCapacity() {
        return this.nominalCapacity;
    }
    
    public void setNominalCapacity(Integer nominalCapacity) {
        this.nominalCapacity = nominalCapacity;
    }
    public Integer getTareWeight() {
        return this.tareWeight;
    }
    
    public void setTareWeight(Integer tareWeight) {
        this.tareWeight = tareWeight;
    }
    public Character getAxleType() {
        return this.axleType;
    }
    
    public void setAxleType(Character axleType) {
        this.axleType = axleType;
    }
    public String getAarMechanicalDesc() {
        return this.aarMechanicalDesc;
    }
    
    public void setAarMechanicalDesc(String aarMechanicalDesc) {
        this.aarMechanicalDesc = aarMechanicalDesc;
    }
    public Integer getAssignPoolNum() {
        return this.assignPoolNum;
    }
    
    public void setAssignPoolNum(Integer assignPoolNum) {
        this.assignPoolNum = assignPoolNum;
    }
    public Integer getLoadLimit() {
        return this.loadLimit;
    }
    
    public void setLoadLimit(Integer loadLimit) {
        this.loadLimit = loadLimit;
    }
    public Character getCharmRateTypeInd() {
        return this.charmRateTypeInd;
    }
    
    public void setCharmRateTypeInd(Character charmRateTypeInd) {
        this.charmRateTypeInd = charmRateTypeInd;
    }
    public Character getUmlerRateTypeInd() {
        return this.umlerRateTypeInd;
    }
    
    public void setUmlerRateTypeInd(Character umlerRateTypeInd) {
        this.umlerRateTypeInd = umlerRateTypeInd;
    }
    /**
     * BigDecimal is immutable, so arithmetic on the returned value yields a new object and leaves
     * this field as it was.
     */
    public BigDecimal getLoadedCarHire() {
        return this.loadedCarHire;
    }
    
    public void setLoadedCarHire(BigDecimal loadedCarHire) {
        this.loadedCarHire = loadedCarHire;
    }
    public BigDecimal getLoadedMileageRate() {
        return this.loadedMileageRate;
    }
    
    public void setLoadedMileageRate(BigDecimal loadedMileageRate) {
        this.loadedMileageRate = loadedMileageRate;
    }
    public BigDecimal getLoadedAppurtenance() {
        return this.loadedAppurtenance;
    }
    
    public void setLoadedAppurtenance(BigDecimal loadedAppurtenance) {
        this.loadedAppurtenance = loadedAppurtenance;
    }
    public BigDecimal getEmptyCarHire() {
        return this.emptyCarHire;
    }
    
    public void setEmptyCarHire(BigDecimal emptyCarHire) {
        this.emptyCarHire = emptyCarHire;
    }
    public BigDecimal getEmptyMileageRate() {
        return this.emptyMileageRate;
    }
    
    public void setEmptyMileageRate(BigDecimal emptyMileageRate) {
        this.emptyMileageRate = emptyMileageRate;
    }
    public BigDecimal getEmptyAppurtenance() {
        return this.emptyAppurtenance;
    }
    
    public void setEmptyAppurtenance(BigDecimal emptyAppurtenance) {
        this.emptyAppurtenance = emptyAppurtenance;
    }
    public Integer getTotalWeightOnRail() {
        return this.totalWeightOnRail;
    }
    
    public void setTotalWeightOnRail(Integer totalWeightOnRail) {
        this.totalWeightOnRail = totalWeightOnRail;
    }
    public Character getQueried() {
        return this.queried;
    }
    
    public void setQueried(Character queried) {
        this.queried = queried;
    }
    public String getModBy() {
        return this.modBy;
    }
    
    public void setModBy(String modBy) {
        this.modBy = modBy;
    }
    /**
     * Returns the stored Date itself; a caller that needs to adjust it should copy it first, or
     * this record changes too.
     */
    public Date getModDatetime() {
        return this.modDatetime;
    }
    
    public void setModDatetime(Date modDatetime) {
        this.modDatetime = modDatetime;
    }
    public String getAirBrakeReporter() {
        return this.airBrakeReporter;
    }
    
    public void setAirBrakeReporter(String airBrakeReporter) {
        this.airBrakeReporter = airBrakeReporter;
    }
    public Date getAirBrakeTestDate() {
        return this.airBrakeTestDate;
    }
    
    public void setAirBrakeTestDate(Date airBrakeTestDate) {
        this.airBrakeTestDate = airBrakeTestDate;
    }
    public String getPriorAirBrakeReporter() {
        return this.priorAirBrakeReporter;
    }
    
    public void setPriorAirBrakeReporter(String priorAirBrakeReporter) {
        this.priorAirBrakeReporter = priorAirBrakeReporter;
    }
    public Date getPriorAirBrakeTestDate() {
        return this.priorAirBrakeTestDate;
    }
    
    public void setPriorAirBrakeTestDate(Date priorAirBrakeTestDate) {
        this.priorAirBrakeTestDate = priorAirBrakeTestDate;
    }
    public String getExtendedServiceCode() {
        return this.extendedServiceCode;
    }
    
    public void setExtendedServiceCode(String extendedServiceCode) {
        this.extendedServiceCode = extendedServiceCode;
    }
    public Byte getMonthBuilt() {
        return this.monthBuilt;
    }
    
    /**
     * Takes a Byte, so a caller holding an int must cast, and that cast wraps as described at the
     * field.
     */
    public void setMonthBuilt(Byte monthBuilt) {
        this.monthBuilt = monthBuilt;
    }
    public Byte getYearBuilt() {
        return this.yearBuilt;
    }
    
    public void setYearBuilt(Byte yearBuilt) {
        this.yearBuilt = yearBuilt;
    }
    public Byte getYearRebuilt() {
        return this.yearRebuilt;
    }
    
    public void setYearRebuilt(Byte yearRebuilt) {
        this.yearRebuilt = yearRebuilt;
    }
    public String getAbtStatus() {
        return this.abtStatus;
    }
    
    public void setAbtStatus(String abtStatus) {
        this.abtStatus = abtStatus;
    }
    public Date getAbtDueDate() {
        return this.abtDueDate;
    }
    
    public void setAbtDueDate(Date abtDueDate) {
        this.abtDueDate = abtDueDate;
    }
    public String getExtremeHeight() {
        return this.extremeHeight;
    }
    
    public void setExtremeHeight(String extremeHeight) {
        this.extremeHeight = extremeHeight;
    }
    public String getExtremeWidth() {
        return this.extremeWidth;
    }
    
    public void setExtremeWidth(String extremeWidth) {
        this.extremeWidth = extremeWidth;
    }
    public Character getTransCode() {
        return this.transCode;
    }
    
    public void setTransCode(Character transCode) {
        this.transCode = transCode;
    }
    public String getTransCondCode() {
        return this.transCondCode;
    }
    
    public void setTransCondCode(String transCondCode) {
        this.transCondCode = transCondCode;
    }
    public Character getEquipmentBodyType() {
        return this.equipmentBodyType;
    }
    
    public void setEquipmentBodyType(Character equipmentBodyType) {
        this.equipmentBodyType = equipmentBodyType;
    }
    public String getCapacityUnit() {
        return this.capacityUnit;
    }
    
    public void setCapacityUnit(String capacityUnit) {
        this.capacityUnit = capacityUnit;
    }
    public BigDecimal getEquipmentCapacity() {
        return this.equipmentCapacity;
    }
    
    /**
     * Replaces only the amount; capacityUnit keeps its old value unless it is set too.
     */
    public void setEquipmentCapacity(BigDecimal equipmentCapacity) {
        this.equipmentCapacity = equipmentCapacity;
    }
    public BigDecimal getSideDoorHeight() {
        return this.sideDoorHeight;
    }
    
    public void setSideDoorHeight(BigDecimal sideDoorHeight) {
        this.sideDoorHeight = sideDoorHeight;
    }
    public BigDecimal getSideDoorWidth() {
        return this.sideDoorWidth;
    }
    
    public void setSideDoorWidth(BigDecimal sideDoorWidth) {
        this.sideDoorWidth = sideDoorWidth;
    }
    public String getEquipOwnerStatus() {
        return this.equipOwnerStatus;
    }
    
    /**
     * Stores the string as given, with no check of its length or content.
     */
    public void setEquipOwnerStatus(String equipOwnerStatus) {
        this.equipOwnerStatus = equipOwnerStatus;
    }




}
