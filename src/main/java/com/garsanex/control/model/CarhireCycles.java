/*
 * Holds one car-hire cycle as a mutable, serializable record: identifiers and equipment, the
 * beginning and ending points of the cycle, time, mileage, appurtenance and penalty charges with a
 * total, contract and tariff references, and status and audit values. Callers fill it through
 * setters or by copying another instance, and read it back through getters. No method derives one
 * field from another, so each value, the total included, is whatever was last set. The static
 * logger is the only shared state, and only the two cycle-date setters write to it.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.sql.Timestamp;

import org.apache.log4j.Logger;

/**
 * No serialVersionUID is declared, and this annotation only silences the warning, so the runtime
 * derives the version from the class shape; adding, removing or retyping a field makes previously
 * serialized instances fail to deserialize with InvalidClassException.
 */
@SuppressWarnings("serial")
public class CarhireCycles implements Serializable {
    /**
     * Static, so one logger is shared by every instance and is not part of the serialized state.
     * It is looked up by the fixed name "com.controller" rather than by this class, so its level
     * and appenders follow that logger's configuration.
     */
    private static Logger log = Logger.getLogger("com.controller");

	/**
	 * Boxed like most fields here, so it is null until set by a setter or the one-argument
	 * constructor; unboxing it into an int while unset throws NullPointerException.
	 */
	private Integer carhireCycleId;

    private String orgRoadmark;

    private String ownerRoadmark;
  
    private String equipInitial;

    private String equipNum;

    private String carTypeCd;

    private Integer servicePeriod;
    
    /**
     * Transient, so Java serialization skips it and a deserialized instance has null here even if
     * it was set before writing; the copy constructor and toString do still include it.
     */
    private transient Timestamp periodClosedDate;
    
    private Integer allowPeriod;

    private Long begCycleCarhireEventId;

    private String begCycleRoadmark;

	private Timestamp begCycleDate;

    private String begCycleSplc;

    private Long endCycleCarhireEventId;

    private String endCycleRoadmark;

    private Timestamp endCycleDate;

    private String endCycleSplc;

    private Integer timeUnits;

    private String timePeriodQualifier;

    /**
     * Rates and amounts are binary doubles, so decimal money values such as 0.1 are stored
     * approximately and sums of these fields can differ from the exact decimal result in the last
     * digits.
     */
    private Double timeRate;

    private Double timeAmt;

    private Integer loadedMiles;

    private Integer emptyMiles;

    private Double mileageRate;

    private Double mileageAmt;

    private Double appurtenanceRate;

    private Double appurtenanceAmt;

    private Integer penaltyCd;

    private Double penaltyAmt;

    /**
     * Nothing in this class keeps totalAmt equal to the sum of timeAmt, mileageAmt,
     * appurtenanceAmt and penaltyAmt; a caller that changes a component must set the total itself.
     */
    private Double totalAmt;

    private String rateSourceCd;

    private String accountTypeCd;

    private String paymentActionCd;

    private String cycleStatusCd;

    private Timestamp modifiedDatetime;

    private String modifiedBy;

    private String processedBy;

    /**
     * Held by reference, and the copy constructor hands the same DataLogs object to the copy, so a
     * change made through one record's getter is seen through the other.
     */
    private DataLogs dataLogs; 

    private String summaryLevelCd;

    private String mileageSettlementCd;

    private String referenceNbrQualifier;

    private String referenceNumber;

    private String referenceDescription;

    private String contractRoadmark;
    
    private String contractNumber;

    private String contractSuffix;

    private Timestamp contractEffDate;

    private Timestamp contractExpDate;

    private String tariffRoadmark;

    private String tariffNumber;

    private String tariffSuffix;

    private String tariffSupplement;

    private String tariffSection;

    private String tariffItemNumber;
    
    private String accountDesc;
    
    private String rateExplain;

    /**
     * Primitive int, so unlike the boxed counters it reads 0 rather than null when never set, and
     * 0 cannot tell "unset" from a real zero; the copy constructor does not copy it, so copies
     * start at 0.
     */
    private int lxCount;
    
    private Timestamp dateRecieved;

    private Long carHiretripID;
    
	private String stcc;
	
    private String patronId;

    private String wbNum;

    private String reclaimCode;

    private String reclaimSubCode;

    private String reportingRoadMark;
    
    private String markClass;
    
    private String carHirePaymentCode;

    private Long assignPoolNum;

    private Long reclaimId;

    private String begEventType;

    private String haulage;

    /**
     * Primitive flag that starts false; neither the copy constructor nor toString includes it, so
     * a copied record is never suppressed and toString output shows no sign of this state.
     */
    private boolean suppressed ;


	public boolean isSuppressed() {
		return suppressed;
	}

	public void setSuppressed(boolean suppressed) {
		this.suppressed = suppressed;
	}

	public String getCarHirePaymentCode() {
		return carHirePaymentCode;
	}

	public void setCarHirePaymentCode(String carHirePaymentCode) {
		this.carHirePaymentCode = carHirePaymentCode;
	}

	public String getMarkClass() {
		return markClass;
	}

	public void setMarkClass(String markClass) {
		this.markClass = markClass;
	}

	public String getReportingRoadMark() {
		return reportingRoadMark;
	}

	public void setReportingRoadMark(String reportingRoadMark) {
		this.reportingRoadMark = reportingRoadMark;
	}

	public String getReclaimCode() {
		return reclaimCode;
	}

	public void setReclaimCode(String reclaimCode) {
		this.reclaimCode = reclaimCode;
	}

	public String getReclaimSubCode() {
		return reclaimSubCode;
	}

	public void setReclaimSubCode(String reclaimSubCode) {
		this.reclaimSubCode = reclaimSubCode;
	}

	public Long getCarHiretripID() {
		return carHiretripID;
	}

	public void setCarHiretripID(Long carHiretripID) {
		this.carHiretripID = carHiretripID;
	}

	/**
	 * Leaves every field at its default: null for the object fields, 0 for lxCount and false for
	 * suppressed.
	 */
	public CarhireCycles(){
    	
    }
    
     /**
      * Sets only the identifier; all other fields keep the same defaults as the no-argument
      * constructor.
      */
     public CarhireCycles(Integer carhireCycleId){
    	this.carhireCycleId = carhireCycleId;
    }   
     
    /**
     * Shallow field-by-field copy: Timestamp and DataLogs references are shared, not cloned, so
     * calling setTime on a Timestamp taken from either record changes both. Fields are assigned
     * directly, so the logging in setBegCycleDate and setEndCycleDate does not run. Every field
     * declared after tariffItemNumber, from accountDesc through suppressed, keeps its default in
     * the copy. A null argument throws NullPointerException on the first assignment.
     */
    public CarhireCycles(CarhireCycles carhireCycles){       
        // endCycleCarhireEventId comes first, out of declaration order; the order is harmless
        // because each line only reads the source and writes a distinct field of this object.
        this.endCycleCarhireEventId = carhireCycles.endCycleCarhireEventId;
        this.carhireCycleId = carhireCycles.carhireCycleId;
        this.orgRoadmark = carhireCycles.orgRoadmark;
        this.ownerRoadmark = carhireCycles.ownerRoadmark;
        this.equipInitial = carhireCycles.equipInitial;
        this.equipNum = carhireCycles.equipNum;
        this.carTypeCd = carhireCycles.carTypeCd;
        this.servicePeriod = carhireCycles.servicePeriod;
        this.allowPeriod = carhireCycles.allowPeriod;        
        this.begCycleCarhireEventId = carhireCycles.begCycleCarhireEventId;
        this.begCycleRoadmark = carhireCycles.begCycleRoadmark;
        this.begCycleDate = carhireCycles.begCycleDate;
        this.begCycleSplc = carhireCycles.begCycleSplc;        
        this.endCycleRoadmark = carhireCycles.endCycleRoadmark;
        this.endCycleDate = carhireCycles.endCycleDate; 
        this.endCycleSplc = carhireCycles.endCycleSplc;        
        this.timeUnits = carhireCycles.timeUnits;
        this.timePeriodQualifier = carhireCycles.timePeriodQualifier;        
        this.timeRate = carhireCycles.timeRate;        
        this.timeAmt = carhireCycles.timeAmt;        
        this.loadedMiles = carhireCycles.loadedMiles;        
        this.emptyMiles = carhireCycles.emptyMiles;        
        this.mileageRate = carhireCycles.mileageRate;        
        this.mileageAmt = carhireCycles.mileageAmt;        
        this.appurtenanceRate = carhireCycles.appurtenanceRate;        
        this.appurtenanceAmt = carhireCycles.appurtenanceAmt;        
        this.penaltyCd = carhireCycles.penaltyCd;        
        this.penaltyAmt = carhireCycles.penaltyAmt;        
        this.totalAmt = carhireCycles.totalAmt;        
        this.rateSourceCd = carhireCycles.rateSourceCd;        
        this.accountTypeCd = carhireCycles.accountTypeCd;        
        this.paymentActionCd = carhireCycles.paymentActionCd;        
        this.cycleStatusCd = carhireCycles.cycleStatusCd;        
        this.modifiedDatetime = carhireCycles.modifiedDatetime;        
        this.modifiedBy = carhireCycles.modifiedBy;        
        this.processedBy = carhireCycles.processedBy;        
        this.dataLogs = carhireCycles.dataLogs;        
        this.summaryLevelCd = carhireCycles.summaryLevelCd;        
        this.mileageSettlementCd = carhireCycles.mileageSettlementCd;        
        this.referenceNbrQualifier = carhireCycles.referenceNbrQualifier;        
        this.referenceNumber = carhireCycles.referenceNumber;        
        this.referenceDescription = carhireCycles.referenceDescription;        
        this.contractRoadmark = carhireCycles.contractRoadmark;        
        this.contractNumber = carhireCycles.contractNumber;        
        this.contractSuffix = carhireCycles.contractSuffix;        
        this.contractEffDate = carhireCycles.contractEffDate;        
        this.contractExpDate = carhireCycles.contractExpDate;        
        this.tariffRoadmark = carhireCycles.tariffRoadmark;        
        this.tariffNumber = carhireCycles.tariffNumber;        
        this.tariffSuffix = carhireCycles.tariffSuffix;        
        this.tariffSupplement = carhireCycles.tariffSupplement;        
        this.tariffSection = carhireCycles.tariffSection;        
        this.tariffItemNumber = carhireCycles.tariffItemNumber;
        // Copied even though serialization drops it, so an in-memory copy keeps a value that a
        // serialize-and-read round trip would lose.
        this.periodClosedDate = carhireCycles.periodClosedDate;
    }
    
	public Integer getAllowPeriod() {
		return allowPeriod;
	}

	public void setAllowPeriod(Integer allowPeriod) {
		this.allowPeriod = allowPeriod;
	}

	public Integer getCarhireCycleId() {
		return carhireCycleId;
	}

	public void setCarhireCycleId(Integer carhireCycleId) {
		this.carhireCycleId = carhireCycleId;
	}

	public String getOrgRoadmark() {
		return orgRoadmark;
	}

	public void setOrgRoadmark(String orgRoadmark) {
		this.orgRoadmark = orgRoadmark;
	}

	public String getOwnerRoadmark() {
		return ownerRoadmark;
	}

	public void setOwnerRoadmark(String ownerRoadmark) {
		this.ownerRoadmark = ownerRoadmark;
	}

	public String getEquipInitial() {
		return equipInitial;
	}

	public void setEquipInitial(String equipInitial) {
		this.equipInitial = equipInitial;
	}

	public String getEquipNum() {
		return equipNum;
	}

	public void setEquipNum(String equipNum) {
		this.equipNum = equipNum;
	}

	public String getCarTypeCd() {
		return carTypeCd;
	}

	public void setCarTypeCd(String carTypeCd) {
		this.carTypeCd = carTypeCd;
	}

	public Integer getServicePeriod() {
		return servicePeriod;
	}

	public void setServicePeriod(Integer servicePeriod) {
		this.servicePeriod = servicePeriod;
	}

	public Long getBegCycleCarhireEventId() {
		return begCycleCarhireEventId;
	}

	public void setBegCycleCarhireEventId(Long begCycleCarhireEventId) {
		this.begCycleCarhireEventId = begCycleCarhireEventId;
	}

	public String getBegCycleRoadmark() {
		return begCycleRoadmark;
	}

	public void setBegCycleRoadmark(String begCycleRoadmark) {
		this.begCycleRoadmark = begCycleRoadmark;
	}

	/**
	 * Returns the stored Timestamp itself, not a copy; since Timestamp is mutable, calling setTime
	 * on the result changes this record without passing through setBegCycleDate and without a log
	 * line.
	 */
	public Timestamp getBegCycleDate() {
		return begCycleDate;
	}

	public void setBegCycleDate(Timestamp begCycleDate) {
		// The message is concatenated before log.info is called, so it is built on every call even
		// when INFO is disabled. It prints the old value, the literal "end" with no spaces, then
		// the new value; on a fresh record the old value prints as null, giving ">>>>>
		// begCycleDate  old nullend" followed by the new timestamp.
		log.info(">>>>> begCycleDate  old "+this.begCycleDate+"end"+begCycleDate);
		// The assignment must stay after the log call so the message still shows the previous
		// value; swapping the two lines would print the new value twice.
		this.begCycleDate = begCycleDate;
	}

	public String getBegCycleSplc() {
		return begCycleSplc;
	}

	public void setBegCycleSplc(String begCycleSplc) {
		this.begCycleSplc = begCycleSplc;
	}

	public Long getEndCycleCarhireEventId() {
		return endCycleCarhireEventId;
	}

	public void setEndCycleCarhireEventId(Long endCycleCarhireEventId) {
		this.endCycleCarhireEventId = endCycleCarhireEventId;
	}

	public String getEndCycleRoadmark() {
		return endCycleRoadmark;
	}

	public void setEndCycleRoadmark(String endCycleRoadmark) {
		this.endCycleRoadmark = endCycleRoadmark;
	}

	public Timestamp getEndCycleDate() {
		return endCycleDate;
	}

	public void setEndCycleDate(Timestamp endCycleDate) {
		// Same pattern as setBegCycleDate: the previous value is logged first and then replaced,
		// and only the label in the message tells the two setters' lines apart.
		log.info(">>>>> endCycleDate  old "+this.endCycleDate+"end"+endCycleDate);
		this.endCycleDate = endCycleDate;
	}

	public String getEndCycleSplc() {
		return endCycleSplc;
	}

	public void setEndCycleSplc(String endCycleSplc) {
		this.endCycleSplc = endCycleSplc;
	}

	/**
	 * Returns the boxed value, null if never set; assigning the result to an int or doing
	 * arithmetic with it then throws NullPointerException. The same holds for the other Integer,
	 * Long and Double getters.
	 */
	public Integer getTimeUnits() {
		return timeUnits;
	}

	public void setTimeUnits(Integer timeUnits) {
		this.timeUnits = timeUnits;
	}

	public String getTimePeriodQualifier() {
		return timePeriodQualifier;
	}

	public void setTimePeriodQualifier(String timePeriodQualifier) {
		this.timePeriodQualifier = timePeriodQualifier;
	}

	public Double getTimeRate() {
		return timeRate;
	}

	public void setTimeRate(Double timeRate) {
		this.timeRate = timeRate;
	}

	public Double getTimeAmt() {
		return timeAmt;
	}

	public void setTimeAmt(Double timeAmt) {
		this.timeAmt = timeAmt;
	}

	public Integer getLoadedMiles() {
		return loadedMiles;
	}

	/**
	 * Loaded and empty miles are stored separately; this class never adds them or applies
	 * mileageRate, so mileageAmt does not follow changes to either count.
	 */
	public void setLoadedMiles(Integer loadedMiles) {
		this.loadedMiles = loadedMiles;
	}

	public Integer getEmptyMiles() {
		return emptyMiles;
	}

	public void setEmptyMiles(Integer emptyMiles) {
		this.emptyMiles = emptyMiles;
	}

	public Double getMileageRate() {
		return mileageRate;
	}

	public void setMileageRate(Double mileageRate) {
		this.mileageRate = mileageRate;
	}

	public Double getMileageAmt() {
		return mileageAmt;
	}

	public void setMileageAmt(Double mileageAmt) {
		this.mileageAmt = mileageAmt;
	}

	public Double getAppurtenanceRate() {
		return appurtenanceRate;
	}

	public void setAppurtenanceRate(Double appurtenanceRate) {
		this.appurtenanceRate = appurtenanceRate;
	}

	public Double getAppurtenanceAmt() {
		return appurtenanceAmt;
	}

	public void setAppurtenanceAmt(Double appurtenanceAmt) {
		this.appurtenanceAmt = appurtenanceAmt;
	}

	public Integer getPenaltyCd() {
		return penaltyCd;
	}

	public void setPenaltyCd(Integer penaltyCd) {
		this.penaltyCd = penaltyCd;
	}

	public Double getPenaltyAmt() {
		return penaltyAmt;
	}

	public void setPenaltyAmt(Double penaltyAmt) {
		this.penaltyAmt = penaltyAmt;
	}

	public Double getTotalAmt() {
		return totalAmt;
	}

	public void setTotalAmt(Double totalAmt) {
		this.totalAmt = totalAmt;
	}

	public String getRateSourceCd() {
		return rateSourceCd;
	}

	public void setRateSourceCd(String rateSourceCd) {
		this.rateSourceCd = rateSourceCd;
	}

	public String getAccountTypeCd() {
		return accountTypeCd;
	}

	public void setAccountTypeCd(String accountTypeCd) {
		this.accountTypeCd = accountTypeCd;
	}

	public String getPaymentActionCd() {
		return paymentActionCd;
	}

	public void setPaymentActionCd(String paymentActionCd) {
		this.paymentActionCd = paymentActionCd;
	}

	public String getCycleStatusCd() {
		return cycleStatusCd;
	}

	public void setCycleStatusCd(String cycleStatusCd) {
		this.cycleStatusCd = cycleStatusCd;
	}

	public Timestamp getModifiedDatetime() {
		return modifiedDatetime;
	}

	public void setModifiedDatetime(Timestamp modifiedDatetime) {
		this.modifiedDatetime = modifiedDatetime;
	}

	public String getModifiedBy() {
		return modifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

	public String getProcessedBy() {
		return processedBy;
	}

	public void setProcessedBy(String processedBy) {
		this.processedBy = processedBy;
	}

	/**
	 * Returns the same DataLogs object that copies made with the copy constructor may also hold.
	 */
	public DataLogs getDataLogs() {
		return dataLogs;
	}

	public void setDataLogs(DataLogs dataLogs) {
		this.dataLogs = dataLogs;
	}

	public String getSummaryLevelCd() {
		return summaryLevelCd;
	}

	public void setSummaryLevelCd(String summaryLevelCd) {
		this.summaryLevelCd = summaryLevelCd;
	}

	public String getMileageSettlementCd() {
		return mileageSettlementCd;
	}

	public void setMileageSettlementCd(String mileageSettlementCd) {
		this.mileageSettlementCd = mileageSettlementCd;
	}

	public String getReferenceNbrQualifier() {
		return referenceNbrQualifier;
	}

	public void setReferenceNbrQualifier(String referenceNbrQualifier) {
		this.referenceNbrQualifier = referenceNbrQualifier;
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	public String getReferenceDescription() {
		return referenceDescription;
	}

	public void setReferenceDescription(String referenceDescription) {
		this.referenceDescription = referenceDescription;
	}

	public String getContractRoadmark() {
		return contractRoadmark;
	}

	public void setContractRoadmark(String contractRoadmark) {
		this.contractRoadmark = contractRoadmark;
	}

	public String getContractSuffix() {
		return contractSuffix;
	}

	public void setContractSuffix(String contractSuffix) {
		this.contractSuffix = contractSuffix;
	}

	public Timestamp getContractEffDate() {
		return contractEffDate;
	}

	public void setContractEffDate(Timestamp contractEffDate) {
		this.contractEffDate = contractEffDate;
	}

	public Timestamp getContractExpDate() {
		return contractExpDate;
	}

	public void setContractExpDate(Timestamp contractExpDate) {
		this.contractExpDate = contractExpDate;
	}

	public String getTariffRoadmark() {
		return tariffRoadmark;
	}

	public void setTariffRoadmark(String tariffRoadmark) {
		this.tariffRoadmark = tariffRoadmark;
	}

	public String getTariffNumber() {
		return tariffNumber;
	}

	public void setTariffNumber(String tariffNumber) {
		this.tariffNumber = tariffNumber;
	}

	public String getTariffSuffix() {
		return tariffSuffix;
	}

	public void setTariffSuffix(String tariffSuffix) {
		this.tariffSuffix = tariffSuffix;
	}

	public String getTariffSupplement() {
		return tariffSupplement;
	}

	public void setTariffSupplement(String tariffSupplement) {
		this.tariffSupplement = tariffSupplement;
	}

	public String getTariffSection() {
		return tariffSection;
	}

	public void setTariffSection(String tariffSection) {
		this.tariffSection = tariffSection;
	}

	public String getTariffItemNumber() {
		return tariffItemNumber;
	}

	public void setTariffItemNumber(String tariffItemNumber) {
		this.tariffItemNumber = tariffItemNumber;
	}

	/**
	 * Null after deserialization regardless of what was set before writing, because the field is
	 * transient.
	 */
	public Timestamp getPeriodClosedDate() {
		return periodClosedDate;
	}

	public void setPeriodClosedDate(Timestamp periodClosedDate) {
		this.periodClosedDate = periodClosedDate;
	}

	public String getContractNumber() {
		return contractNumber;
	}

	public void setContractNumber(String contractNumber) {
		this.contractNumber = contractNumber;
	}

	/**
	 * Never null; returns 0 both when unset and when explicitly set to 0.
	 */
	public int getLxCount() {
		return lxCount;
	}

	public void setLxCount(int lxCount) {
		this.lxCount = lxCount;
	}

	public Timestamp getDateRecieved() {
		return dateRecieved;
	}

	public void setDateRecieved(Timestamp dateRecieved) {
		this.dateRecieved = dateRecieved;
	}

	public String getAccountDesc() {
		return accountDesc;
	}

	public void setAccountDesc(String accountDesc) {
		this.accountDesc = accountDesc;
	}

	public String getRateExplain() {
		return rateExplain;
	}

	public void setRateExplain(String rateExplain) {
		this.rateExplain = rateExplain;
	}

	public String getStcc() {
		return stcc;
	}

	public void setStcc(String stcc) {
		this.stcc = stcc;
	}

	public String getPatronId() {
		return patronId;
	}

	public void setPatronId(String patronId) {
		this.patronId = patronId;
	}

	public String getWbNum() {
		return wbNum;
	}

	public void setWbNum(String wbNum) {
		this.wbNum = wbNum;
	}

	public Long getReclaimId() {
		return reclaimId;
	}

	public void setReclaimId(Long reclaimId) {
		this.reclaimId = reclaimId;
	}

	public String getBegEventType() {
		return begEventType;
	}

	public void setBegEventType(String begEventType) {
		this.begEventType = begEventType;
	}

	public Long getAssignPoolNum() {
		return assignPoolNum;
	}

	public void setAssignPoolNum(Long assignPoolNum) {
		this.assignPoolNum = assignPoolNum;
	}

	/**
	 * Concatenates fields in declaration order, printing null for unset boxed fields and
	 * delegating dataLogs and each Timestamp to their own toString. It includes transient
	 * periodClosedDate but leaves out assignPoolNum, reclaimId, begEventType, haulage and
	 * suppressed, so records differing only in those print the same. The class does not override
	 * equals or hashCode, so two records with identical fields are still unequal under equals.
	 */
	@Override
	public String toString() {
		return "CarhireCycles{" +
				"carhireCycleId=" + carhireCycleId +
				", orgRoadmark=" + orgRoadmark +
				", ownerRoadmark=" + ownerRoadmark +
				", equipInitial=" + equipInitial +
				", equipNum=" + equipNum +
				", carTypeCd=" + carTypeCd +
				", servicePeriod=" + servicePeriod +
				", periodClosedDate=" + periodClosedDate +
				", allowPeriod=" + allowPeriod +
				", begCycleCarhireEventId=" + begCycleCarhireEventId +
				", begCycleRoadmark=" + begCycleRoadmark +
				", begCycleDate=" + begCycleDate +
				", begCycleSplc=" + begCycleSplc +
				", endCycleCarhireEventId=" + endCycleCarhireEventId +
				", endCycleRoadmark=" + endCycleRoadmark +
				", endCycleDate=" + endCycleDate +
				", endCycleSplc=" + endCycleSplc +
				", timeUnits=" + timeUnits +
				", timePeriodQualifier=" + timePeriodQualifier +
				", timeRate=" + timeRate +
				", timeAmt=" + timeAmt +
				", loadedMiles=" + loadedMiles +
				", emptyMiles=" + emptyMiles +
				", mileageRate=" + mileageRate +
				", mileageAmt=" + mileageAmt +
				", appurtenanceRate=" + appurtenanceRate +
				", appurtenanceAmt=" + appurtenanceAmt +
				", penaltyCd=" + penaltyCd +
				", penaltyAmt=" + penaltyAmt +
				", totalAmt=" + totalAmt +
				", rateSourceCd=" + rateSourceCd +
				", accountTypeCd=" + accountTypeCd +
				", paymentActionCd=" + paymentActionCd +
				", cycleStatusCd=" + cycleStatusCd +
				", modifiedDatetime=" + modifiedDatetime +
				", modifiedBy=" + modifiedBy +
				", processedBy=" + processedBy +
				", dataLogs=" + dataLogs +
				", summaryLevelCd=" + summaryLevelCd +
				", mileageSettlementCd=" + mileageSettlementCd +
				", referenceNbrQualifier=" + referenceNbrQualifier +
				", referenceNumber=" + referenceNumber +
				", referenceDescription=" + referenceDescription +
				", contractRoadmark=" + contractRoadmark +
				", contractNumber=" + contractNumber +
				", contractSuffix=" + contractSuffix +
				", contractEffDate=" + contractEffDate +
				", contractExpDate=" + contractExpDate +
				", tariffRoadmark=" + tariffRoadmark +
				", tariffNumber=" + tariffNumber +
				", tariffSuffix=" + tariffSuffix +
				", tariffSupplement=" + tariffSupplement +
				", tariffSection=" + tariffSection +
				", tariffItemNumber=" + tariffItemNumber +
				", accountDesc=" + accountDesc +
				", rateExplain=" + rateExplain +
				", lxCount=" + lxCount +
				", dateRecieved=" + dateRecieved +
				", carHiretripID=" + carHiretripID +
				", stcc=" + stcc +
				", patronId=" + patronId +
				", wbNum=" + wbNum +
				", reclaimCode=" + reclaimCode +
				", reclaimSubCode=" + reclaimSubCode +
				", reportingRoadMark=" + reportingRoadMark +
				", markClass=" + markClass +
				", carHirePaymentCode=" + carHirePaymentCode +
				'}';
	}

    /**
     * Declared after toString and, like assignPoolNum, reclaimId and begEventType, outside both
     * the copy constructor and toString, so a value set here is lost on copying and does not
     * appear in toString output.
     */
    public String getHaulage() {
        return haulage;
    }

    public void setHaulage(String haulage) {
        this.haulage = haulage;
    }
}
