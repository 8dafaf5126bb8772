/*
 * Holds one reclaim reconciliation record as a mutable serializable bean: private fields, each
 * read and written through a plain getter and setter, with no validation, conversion or
 * computation anywhere in the class. The fields prefixed Paymentcycle sit beside a second set of
 * time, mileage, appurtenance, penalty and total values, and the class only stores both sides, so
 * any comparison between them happens in callers. An object is filled through the no-argument
 * constructor plus setters, the one-argument constructor, or the all-field constructor. Identity
 * for equals and hashCode rests solely on carhireCycleId and PaymentcycleID, while toString prints
 * every field except payReclaimMiles.
 */
package com.garsanex.control.model.reclaim;

import com.garsanex.control.model.DataLogs;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

/**
 * Implements Serializable with no custom writeObject or readObject, so default Java serialization
 * writes every non-transient field; a non-null dataLogs must itself be serializable or writing the
 * object throws NotSerializableException.
 */
public class ReclaimReconciliation implements Serializable
{
	/**
	 * Half of the equality key: equals and hashCode read this together with PaymentcycleID, so two
	 * records with the same pair compare equal even if every amount differs, and changing it while
	 * the object sits in a hash-based set or map leaves it in the wrong bucket.
	 */
	private Integer carhireCycleId;
	/**
	 * Second half of the equality key; the constructor and setter assign it without this., which
	 * compiles because their parameter is spelled paymentcycleID with a lower-case p and so does
	 * not shadow the field.
	 */
	private Integer PaymentcycleID;
	/**
	 * These Paymentcycle-prefixed rates, miles, dates, amounts and units are kept apart from the
	 * unprefixed values lower down such as mileageRate, loadedMiles and timeAmt; the class never
	 * copies or reconciles one set into the other, so each must be set on its own.
	 */
	private Double Paymentcyclemileage_rate;
	private Double PaymentcycleTimeRate;
	private Double Paymentcycleappurtenance_rate;
	private Integer Paymentcycleloaded_miles;
	private Integer Paymentcycleempty_miles;
	private Timestamp Paymentcyclebeg_cycle_date;
	private Timestamp Paymentcycleend_cycle_date;
	private Double Paymentcyclemileage_amt;
	private Double Paymentcycleappurtenance_amt;
	private Double Paymentcycletime_amt;
	private Integer Paymentcycletime_units;
	/**
	 * No constructor sets PaymentcycleStatus; it stays null until setPaymentcycleStatus is called,
	 * and it is a separate field from status just below.
	 */
	private String PaymentcycleStatus;
	private String status;
	private String orgRoadmark;
	private String ownerRoadmark;
	private String equipInitial;
	private String equipNum;
	private String carTypeCd;
	private Integer servicePeriod;
	/**
	 * Marked transient, so default serialization skips it: a deserialised copy has
	 * periodClosedDate null even when the original had a value that its toString printed.
	 */
	private transient Timestamp periodClosedDate;
	private Integer allowPeriod;
	/**
	 * Beginning-of-cycle event values; nothing here checks that begCycleDate precedes endCycleDate
	 * or that the two event ids differ, so callers must keep the pair consistent.
	 */
	private Long begCycleCarhireEventId;
	private String begCycleRoadmark;
	private Timestamp begCycleDate;
	private String begCycleSplc;
	/**
	 * End-of-cycle counterparts of the begCycle fields, set and read independently of them.
	 */
	private Long endCycleCarhireEventId;
	private String endCycleRoadmark;
	private Timestamp endCycleDate;
	private String endCycleSplc;
	/**
	 * Time values are boxed and may be null; a caller that unboxes them, for example timeRate *
	 * timeUnits, gets a NullPointerException when either was never set.
	 */
	private Integer timeUnits;
	private String timePeriodQualifier;
	private Double timeRate;
	private Double timeAmt;
	/**
	 * Miles are boxed Integers, so adding loadedMiles and emptyMiles in a caller needs a null
	 * check on each first.
	 */
	private Integer loadedMiles;
	private Integer emptyMiles;
	private Double mileageRate;
	private Double mileageAmt;
	private Double appurtenanceRate;
	private Double appurtenanceAmt;
	/**
	 * penaltyCd is an Integer while most other codes in the class are Strings, so comparisons
	 * against it need Integer equality rather than String matching.
	 */
	private Integer penaltyCd;
	private Double penaltyAmt;
	/**
	 * totalAmt is stored as given: nothing in this class adds timeAmt, mileageAmt, appurtenanceAmt
	 * and penaltyAmt into it, so it can disagree with those parts unless the caller sets it too.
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
	 * Held by reference, not copied; both the constructor and setDataLogs share the caller's
	 * DataLogs object, so later changes to it show up here and in toString.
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
	 * Primitive int, so it defaults to 0 rather than null and cannot signal that no count was
	 * supplied; the all-field constructor requires a value for it.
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
	 * Primitive boolean defaulting to false; its getter uses the isSuppressed form that JavaBeans
	 * introspection expects for boolean properties.
	 */
	private boolean suppressed;
	/**
	 * Set only through setPayReclaimMiles: the all-field constructor has no parameter for it and
	 * toString does not print it, so its value can be seen only through the getter.
	 */
	private String payReclaimMiles;

	/**
	 * Returns whatever string was last set, or null on any newly built object since no constructor
	 * assigns it.
	 */
	public String getPayReclaimMiles() {
		return payReclaimMiles;
	}

	public void setPayReclaimMiles(String payReclaimMiles) {
		this.payReclaimMiles = payReclaimMiles;
	}

	public String getPaymentcycleStatus() {
		return PaymentcycleStatus;
	}

	/**
	 * Assigns the capitalised field without this., which works because the parameter name starts
	 * lower-case and does not shadow it.
	 */
	public void setPaymentcycleStatus(String paymentcycleStatus) {
		PaymentcycleStatus = paymentcycleStatus;
	}

	/**
	 * Named isSuppressed rather than getSuppressed so bean introspection finds a boolean property
	 * called suppressed.
	 */
	public boolean isSuppressed()
	{
		return suppressed;
	}

	public void setSuppressed(boolean suppressed)
	{
		this.suppressed = suppressed;
	}

	public String getCarHirePaymentCode()
	{
		return carHirePaymentCode;
	}

	public void setCarHirePaymentCode(String carHirePaymentCode)
	{
		this.carHirePaymentCode = carHirePaymentCode;
	}

	public String getMarkClass()
	{
		return markClass;
	}

	public void setMarkClass(String markClass)
	{
		this.markClass = markClass;
	}

	public String getReportingRoadMark()
	{
		return reportingRoadMark;
	}

	public void setReportingRoadMark(String reportingRoadMark)
	{
		this.reportingRoadMark = reportingRoadMark;
	}

	public String getReclaimCode()
	{
		return reclaimCode;
	}

	public void setReclaimCode(String reclaimCode)
	{
		this.reclaimCode = reclaimCode;
	}

	public String getReclaimSubCode()
	{
		return reclaimSubCode;
	}

	public void setReclaimSubCode(String reclaimSubCode)
	{
		this.reclaimSubCode = reclaimSubCode;
	}

	/**
	 * Returns a Long that is null until set, because the no-argument and one-argument constructors
	 * leave it unassigned.
	 */
	public Long getCarHiretripID()
	{
		return carHiretripID;
	}

	public void setCarHiretripID(Long carHiretripID)
	{
		this.carHiretripID = carHiretripID;
	}

	/**
	 * Leaves every reference field null, lxCount at 0 and suppressed false; until both key ids are
	 * set through setters, equals treats this object as equal to any other instance whose two ids
	 * are also null.
	 */
	public ReclaimReconciliation()
	{
	}

	/**
	 * Sets only carhireCycleId and leaves PaymentcycleID null, so new ReclaimReconciliation(5)
	 * equals another built the same way, but not a record with carhireCycleId 5 and PaymentcycleID
	 * 7.
	 */
	public ReclaimReconciliation(final Integer carhireCycleId)
	{
		this.carhireCycleId = carhireCycleId;
	}

	/**
	 * Assigns each parameter to its field with no null checks, copies or validation, covering
	 * every field except PaymentcycleStatus and payReclaimMiles, which stay null. Many
	 * neighbouring parameters share a type, so two Doubles or Strings passed in swapped order
	 * compile and silently land in each other's fields.
	 */
	public ReclaimReconciliation(Integer carhireCycleId, Integer paymentcycleID, Double paymentcyclemileage_rate,
			Double paymentcycleTimeRate, Double paymentcycleappurtenance_rate, Integer paymentcycleloaded_miles,
			Integer paymentcycleempty_miles, Timestamp paymentcyclebeg_cycle_date, Timestamp paymentcycleend_cycle_date,
			Double paymentcyclemileage_amt, Double paymentcycleappurtenance_amt, Double paymentcycletime_amt,
			Integer paymentcycletime_units, String status, String orgRoadmark, String ownerRoadmark,
			String equipInitial, String equipNum, String carTypeCd, Integer servicePeriod, Timestamp periodClosedDate,
			Integer allowPeriod, Long begCycleCarhireEventId, String begCycleRoadmark, Timestamp begCycleDate,
			String begCycleSplc, Long endCycleCarhireEventId, String endCycleRoadmark, Timestamp endCycleDate,
			String endCycleSplc, Integer timeUnits, String timePeriodQualifier, Double timeRate, Double timeAmt,
			Integer loadedMiles, Integer emptyMiles, Double mileageRate, Double mileageAmt, Double appurtenanceRate,
			Double appurtenanceAmt, Integer penaltyCd, Double penaltyAmt, Double totalAmt, String rateSourceCd,
			String accountTypeCd, String paymentActionCd, String cycleStatusCd, Timestamp modifiedDatetime,
			String modifiedBy, String processedBy, DataLogs dataLogs, String summaryLevelCd, String mileageSettlementCd,
			String referenceNbrQualifier, String referenceNumber, String referenceDescription, String contractRoadmark,
			String contractNumber, String contractSuffix, Timestamp contractEffDate, Timestamp contractExpDate,
			String tariffRoadmark, String tariffNumber, String tariffSuffix, String tariffSupplement,
			String tariffSection, String tariffItemNumber, String accountDesc, String rateExplain, int lxCount,
			Timestamp dateRecieved, Long carHiretripID, String stcc, String patronId, String wbNum, String reclaimCode,
			String reclaimSubCode, String reportingRoadMark, String markClass, String carHirePaymentCode,
			Long assignPoolNum, Long reclaimId, String begEventType, String haulage, boolean suppressed)
	{
		this.carhireCycleId = carhireCycleId;
		// The Paymentcycle fields are assigned without this. because their capitalised names
		// differ from the lower-case parameters; in the parameter list they follow carhireCycleId
		// as twelve values ending with paymentcycletime_units, then status.
		PaymentcycleID = paymentcycleID;
		Paymentcyclemileage_rate = paymentcyclemileage_rate;
		PaymentcycleTimeRate = paymentcycleTimeRate;
		Paymentcycleappurtenance_rate = paymentcycleappurtenance_rate;
		Paymentcycleloaded_miles = paymentcycleloaded_miles;
		Paymentcycleempty_miles = paymentcycleempty_miles;
		Paymentcyclebeg_cycle_date = paymentcyclebeg_cycle_date;
		Paymentcycleend_cycle_date = paymentcycleend_cycle_date;
		Paymentcyclemileage_amt = paymentcyclemileage_amt;
		Paymentcycleappurtenance_amt = paymentcycleappurtenance_amt;
		Paymentcycletime_amt = paymentcycletime_amt;
		Paymentcycletime_units = paymentcycletime_units;
		this.status = status;
		this.orgRoadmark = orgRoadmark;
		this.ownerRoadmark = ownerRoadmark;
		this.equipInitial = equipInitial;
		this.equipNum = equipNum;
		this.carTypeCd = carTypeCd;
		this.servicePeriod = servicePeriod;
		// Stored here like any other field but, being transient, it does not survive serialization
		// of the object.
		this.periodClosedDate = periodClosedDate;
		this.allowPeriod = allowPeriod;
		this.begCycleCarhireEventId = begCycleCarhireEventId;
		this.begCycleRoadmark = begCycleRoadmark;
		this.begCycleDate = begCycleDate;
		this.begCycleSplc = begCycleSplc;
		this.endCycleCarhireEventId = endCycleCarhireEventId;
		this.endCycleRoadmark = endCycleRoadmark;
		this.endCycleDate = endCycleDate;
		this.endCycleSplc = endCycleSplc;
		this.timeUnits = timeUnits;
		this.timePeriodQualifier = timePeriodQualifier;
		this.timeRate = timeRate;
		this.timeAmt = timeAmt;
		this.loadedMiles = loadedMiles;
		this.emptyMiles = emptyMiles;
		this.mileageRate = mileageRate;
		this.mileageAmt = mileageAmt;
		this.appurtenanceRate = appurtenanceRate;
		this.appurtenanceAmt = appurtenanceAmt;
		this.penaltyCd = penaltyCd;
		this.penaltyAmt = penaltyAmt;
		this.totalAmt = totalAmt;
		this.rateSourceCd = rateSourceCd;
		this.accountTypeCd = accountTypeCd;
		this.paymentActionCd = paymentActionCd;
		this.cycleStatusCd = cycleStatusCd;
		this.modifiedDatetime = modifiedDatetime;
		this.modifiedBy = modifiedBy;
		this.processedBy = processedBy;
		// Keeps the caller's DataLogs reference itself, so this object and the caller share one
		// instance.
		this.dataLogs = dataLogs;
		this.summaryLevelCd = summaryLevelCd;
		this.mileageSettlementCd = mileageSettlementCd;
		this.referenceNbrQualifier = referenceNbrQualifier;
		this.referenceNumber = referenceNumber;
		this.referenceDescription = referenceDescription;
		this.contractRoadmark = contractRoadmark;
		this.contractNumber = contractNumber;
		this.contractSuffix = contractSuffix;
		this.contractEffDate = contractEffDate;
		this.contractExpDate = contractExpDate;
		this.tariffRoadmark = tariffRoadmark;
		this.tariffNumber = tariffNumber;
		this.tariffSuffix = tariffSuffix;
		this.tariffSupplement = tariffSupplement;
		this.tariffSection = tariffSection;
		this.tariffItemNumber = tariffItemNumber;
		this.accountDesc = accountDesc;
		this.rateExplain = rateExplain;
		// The lxCount parameter is a primitive int, so a caller passing an Integer that is null
		// throws NullPointerException on unboxing before the constructor body runs.
		this.lxCount = lxCount;
		this.dateRecieved = dateRecieved;
		this.carHiretripID = carHiretripID;
		this.stcc = stcc;
		this.patronId = patronId;
		this.wbNum = wbNum;
		this.reclaimCode = reclaimCode;
		this.reclaimSubCode = reclaimSubCode;
		this.reportingRoadMark = reportingRoadMark;
		this.markClass = markClass;
		this.carHirePaymentCode = carHirePaymentCode;
		this.assignPoolNum = assignPoolNum;
		this.reclaimId = reclaimId;
		this.begEventType = begEventType;
		this.haulage = haulage;
		this.suppressed = suppressed;
	}

	/**
	 * Returns the second equality key; null when the object came from the no-argument or
	 * one-argument constructor and the setter has not run.
	 */
	public Integer getPaymentcycleID()
	{
		return PaymentcycleID;
	}

	/**
	 * Changing this after the object has been put in a HashSet or used as a HashMap key changes
	 * its hashCode, so later lookups no longer find it.
	 */
	public void setPaymentcycleID(Integer paymentcycleID)
	{
		PaymentcycleID = paymentcycleID;
	}

	public Double getPaymentcyclemileage_rate()
	{
		return Paymentcyclemileage_rate;
	}

	public void setPaymentcyclemileage_rate(Double paymentcyclemileage_rate)
	{
		Paymentcyclemileage_rate = paymentcyclemileage_rate;
	}

	public Double getPaymentcycleTimeRate()
	{
		return PaymentcycleTimeRate;
	}

	public void setPaymentcycleTimeRate(Double paymentcycleTimeRate)
	{
		PaymentcycleTimeRate = paymentcycleTimeRate;
	}

	public Double getPaymentcycleappurtenance_rate()
	{
		return Paymentcycleappurtenance_rate;
	}

	public void setPaymentcycleappurtenance_rate(Double paymentcycleappurtenance_rate)
	{
		Paymentcycleappurtenance_rate = paymentcycleappurtenance_rate;
	}

	public Integer getPaymentcycleloaded_miles()
	{
		return Paymentcycleloaded_miles;
	}

	public void setPaymentcycleloaded_miles(Integer paymentcycleloaded_miles)
	{
		Paymentcycleloaded_miles = paymentcycleloaded_miles;
	}

	public Integer getPaymentcycleempty_miles()
	{
		return Paymentcycleempty_miles;
	}

	public void setPaymentcycleempty_miles(Integer paymentcycleempty_miles)
	{
		Paymentcycleempty_miles = paymentcycleempty_miles;
	}

	/**
	 * Returns the stored Timestamp itself, not a copy; calling setTime on the result alters this
	 * record's date as well.
	 */
	public Timestamp getPaymentcyclebeg_cycle_date()
	{
		return Paymentcyclebeg_cycle_date;
	}

	public void setPaymentcyclebeg_cycle_date(Timestamp paymentcyclebeg_cycle_date)
	{
		Paymentcyclebeg_cycle_date = paymentcyclebeg_cycle_date;
	}

	public Timestamp getPaymentcycleend_cycle_date()
	{
		return Paymentcycleend_cycle_date;
	}

	public void setPaymentcycleend_cycle_date(Timestamp paymentcycleend_cycle_date)
	{
		Paymentcycleend_cycle_date = paymentcycleend_cycle_date;
	}

	public Double getPaymentcyclemileage_amt()
	{
		return Paymentcyclemileage_amt;
	}

	public void setPaymentcyclemileage_amt(Double paymentcyclemileage_amt)
	{
		Paymentcyclemileage_amt = paymentcyclemileage_amt;
	}

	public Double getPaymentcycleappurtenance_amt()
	{
		return Paymentcycleappurtenance_amt;
	}

	public void setPaymentcycleappurtenance_amt(Double paymentcycleappurtenance_amt)
	{
		Paymentcycleappurtenance_amt = paymentcycleappurtenance_amt;
	}

	public Double getPaymentcycletime_amt()
	{
		return Paymentcycletime_amt;
	}

	public void setPaymentcycletime_amt(Double paymentcycletime_amt)
	{
		Paymentcycletime_amt = paymentcycletime_amt;
	}

	public Integer getPaymentcycletime_units()
	{
		return Paymentcycletime_units;
	}

	public void setPaymentcycletime_units(Integer paymentcycletime_units)
	{
		Paymentcycletime_units = paymentcycletime_units;
	}

	/**
	 * @return status String
	 */
	public String getStatus()
	{
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(final String status)
	{
		this.status = status;
	}

	/**
	 * @return allowPeriod
	 */
	public Integer getAllowPeriod()
	{
		return allowPeriod;
	}

	/**
	 * @param allowPeriod the allowPeriod to set
	 */
	public void setAllowPeriod(final Integer allowPeriod)
	{
		this.allowPeriod = allowPeriod;
	}

	/**
	 * @return carhireCycleId
	 */
	public Integer getCarhireCycleId()
	{
		return carhireCycleId;
	}

	/**
	 * @param carhireCycleId the carhireCycleId to set
	 */
	public void setCarhireCycleId(final Integer carhireCycleId)
	{
		// Alters half of the equality key, so the same hash-collection rule as setPaymentcycleID
		// applies: remove the object from any set or map before changing it.
		this.carhireCycleId = carhireCycleId;
	}

	/**
	 * @return the orgRoadmark
	 */
	public String getOrgRoadmark()
	{
		return orgRoadmark;
	}

	/**
	 * @param orgRoadmark the orgRoadmark to set
	 */
	public void setOrgRoadmark(final String orgRoadmark)
	{
		this.orgRoadmark = orgRoadmark;
	}

	/**
	 * @return the ownerRoadmark
	 */
	public String getOwnerRoadmark()
	{
		return ownerRoadmark;
	}

	/**
	 * @param ownerRoadmark the ownerRoadmark to set
	 */
	public void setOwnerRoadmark(final String ownerRoadmark)
	{
		this.ownerRoadmark = ownerRoadmark;
	}

	/**
	 * @return the equipInitial
	 */
	public String getEquipInitial()
	{
		return equipInitial;
	}

	/**
	 * @param equipInitial the equipInitial to set
	 */
	public void setEquipInitial(final String equipInitial)
	{
		this.equipInitial = equipInitial;
	}

	/**
	 * @return the equipNum
	 */
	public String getEquipNum()
	{
		return equipNum;
	}

	/**
	 * @param equipNum the equipNum to set
	 */
	public void setEquipNum(final String equipNum)
	{
		this.equipNum = equipNum;
	}

	/**
	 * @return the carTypeCd
	 */
	public String getCarTypeCd()
	{
		return carTypeCd;
	}

	/**
	 * @param carTypeCd the carTypeCd to set
	 */
	public void setCarTypeCd(final String carTypeCd)
	{
		this.carTypeCd = carTypeCd;
	}

	/**
	 * @return the servicePeriod
	 */
	public Integer getServicePeriod()
	{
		return servicePeriod;
	}

	/**
	 * @param servicePeriod the servicePeriod to set
	 */
	public void setServicePeriod(final Integer servicePeriod)
	{
		this.servicePeriod = servicePeriod;
	}

	/**
	 * @return the begCycleCarhireEventId
	 */
	public Long getBegCycleCarhireEventId()
	{
		return begCycleCarhireEventId;
	}

	/**
	 * @param begCycleCarhireEventId the begCycleCarhireEventId to set
	 */
	public void setBegCycleCarhireEventId(final Long begCycleCarhireEventId)
	{
		this.begCycleCarhireEventId = begCycleCarhireEventId;
	}

	/**
	 * @return the begCycleRoadmark
	 */
	public String getBegCycleRoadmark()
	{
		return begCycleRoadmark;
	}

	/**
	 * @param begCycleRoadmark the begCycleRoadmark to set
	 */
	public void setBegCycleRoadmark(final String begCycleRoadmark)
	{
		this.begCycleRoadmark = begCycleRoadmark;
	}

	/**
	 * @return the begCycleDate
	 */
	public Timestamp getBegCycleDate()
	{
		// Like the other Timestamp getters, hands back the shared instance rather than a copy.
		return begCycleDate;
	}

	/**
	 * @param begCycleDate the begCycleDate to set
	 */
	public void setBegCycleDate(final Timestamp begCycleDate)
	{
		// Stores the given reference without copying it or comparing it with endCycleDate.
		this.begCycleDate = begCycleDate;
	}

	/**
	 * @return the begCycleSplc
	 */
	public String getBegCycleSplc()
	{
		return begCycleSplc;
	}

	/**
	 * @param begCycleSplc the begCycleSplc to set
	 */
	public void setBegCycleSplc(final String begCycleSplc)
	{
		this.begCycleSplc = begCycleSplc;
	}

	/**
	 * @return the endCycleCarhireEventId
	 */
	public Long getEndCycleCarhireEventId()
	{
		return endCycleCarhireEventId;
	}

	/**
	 * @param endCycleCarhireEventId the endCycleCarhireEventId to set
	 */
	public void setEndCycleCarhireEventId(final Long endCycleCarhireEventId)
	{
		this.endCycleCarhireEventId = endCycleCarhireEventId;
	}

	/**
	 * @return the endCycleRoadmark
	 */
	public String getEndCycleRoadmark()
	{
		return endCycleRoadmark;
	}

	/**
	 * @param endCycleRoadmark the endCycleRoadmark to set
	 */
	public void setEndCycleRoadmark(final String endCycleRoadmark)
	{
		this.endCycleRoadmark = endCycleRoadmark;
	}

	/**
	 * @return the endCycleDate
	 */
	public Timestamp getEndCycleDate()
	{
		return endCycleDate;
	}

	/**
	 * @param endCycleDate the endCycleDate to set
	 */
	public void setEndCycleDate(final Timestamp endCycleDate)
	{
		this.endCycleDate = endCycleDate;
	}

	/**
	 * @return the endCycleSplc
	 */
	public String getEndCycleSplc()
	{
		return endCycleSplc;
	}

	/**
	 * @param endCycleSplc the endCycleSplc to set
	 */
	public void setEndCycleSplc(final String endCycleSplc)
	{
		this.endCycleSplc = endCycleSplc;
	}

	/**
	 * @return the timeUnits
	 */
	public Integer getTimeUnits()
	{
		return timeUnits;
	}

	/**
	 * @param timeUnits the timeUnits to set
	 */
	public void setTimeUnits(final Integer timeUnits)
	{
		this.timeUnits = timeUnits;
	}

	/**
	 * @return the timePeriodQualifier
	 */
	public String getTimePeriodQualifier()
	{
		return timePeriodQualifier;
	}

	/**
	 * @param timePeriodQualifier the timePeriodQualifier to set
	 */
	public void setTimePeriodQualifier(final String timePeriodQualifier)
	{
		this.timePeriodQualifier = timePeriodQualifier;
	}

	/**
	 * @return the timeRate
	 */
	public Double getTimeRate()
	{
		return timeRate;
	}

	/**
	 * @param timeRate the timeRate to set
	 */
	public void setTimeRate(final Double timeRate)
	{
		this.timeRate = timeRate;
	}

	/**
	 * @return the timeAmt
	 */
	public Double getTimeAmt()
	{
		return timeAmt;
	}

	/**
	 * @param timeAmt the timeAmt to set
	 */
	public void setTimeAmt(final Double timeAmt)
	{
		this.timeAmt = timeAmt;
	}

	/**
	 * @return the loadedMiles
	 */
	public Integer getLoadedMiles()
	{
		// May return null, since loadedMiles is boxed and no constructor but the all-field one
		// sets it.
		return loadedMiles;
	}

	/**
	 * @param loadedMiles the loadedMiles to set
	 */
	public void setLoadedMiles(final Integer loadedMiles)
	{
		this.loadedMiles = loadedMiles;
	}

	/**
	 * @return the emptyMiles
	 */
	public Integer getEmptyMiles()
	{
		return emptyMiles;
	}

	/**
	 * @param emptyMiles the emptyMiles to set
	 */
	public void setEmptyMiles(final Integer emptyMiles)
	{
		this.emptyMiles = emptyMiles;
	}

	/**
	 * @return the mileageRate
	 */
	public Double getMileageRate()
	{
		return mileageRate;
	}

	/**
	 * @param mileageRate the mileageRate to set
	 */
	public void setMileageRate(final Double mileageRate)
	{
		this.mileageRate = mileageRate;
	}

	/**
	 * @return the mileageAmt
	 */
	public Double getMileageAmt()
	{
		return mileageAmt;
	}

	/**
	 * @param mileageAmt the mileageAmt to set
	 */
	public void setMileageAmt(final Double mileageAmt)
	{
		this.mileageAmt = mileageAmt;
	}

	/**
	 * @return the appurtenanceRate
	 */
	public Double getAppurtenanceRate()
	{
		return appurtenanceRate;
	}

	/**
	 * @param appurtenanceRate the appurtenanceRate to set
	 */
	public void setAppurtenanceRate(final Double appurtenanceRate)
	{
		this.appurtenanceRate = appurtenanceRate;
	}

	/**
	 * @return the appurtenanceAmt
	 */
	public Double getAppurtenanceAmt()
	{
		return appurtenanceAmt;
	}

	/**
	 * @param appurtenanceAmt the appurtenanceAmt to set
	 */
	public void setAppurtenanceAmt(final Double appurtenanceAmt)
	{
		this.appurtenanceAmt = appurtenanceAmt;
	}

	/**
	 * @return the penaltyCd
	 */
	public Integer getPenaltyCd()
	{
		return penaltyCd;
	}

	/**
	 * @param penaltyCd the penaltyCd to set
	 */
	public void setPenaltyCd(final Integer penaltyCd)
	{
		this.penaltyCd = penaltyCd;
	}

	/**
	 * @return the penaltyAmt
	 */
	public Double getPenaltyAmt()
	{
		return penaltyAmt;
	}

	/**
	 * @param penaltyAmt the penaltyAmt to set
	 */
	public void setPenaltyAmt(final Double penaltyAmt)
	{
		this.penaltyAmt = penaltyAmt;
	}

	/**
	 * @return the totalAmt
	 */
	public Double getTotalAmt()
	{
		// Returns the stored total, not a sum computed from timeAmt, mileageAmt, appurtenanceAmt
		// and penaltyAmt.
		return totalAmt;
	}

	/**
	 * @param totalAmt the totalAmt to set
	 */
	public void setTotalAmt(final Double totalAmt)
	{
		this.totalAmt = totalAmt;
	}

	/**
	 * @return the rateSourceCd
	 */
	public String getRateSourceCd()
	{
		return rateSourceCd;
	}

	/**
	 * @param rateSourceCd the rateSourceCd to set
	 */
	public void setRateSourceCd(final String rateSourceCd)
	{
		this.rateSourceCd = rateSourceCd;
	}

	/**
	 * @return the accountTypeCd
	 */
	public String getAccountTypeCd()
	{
		return accountTypeCd;
	}

	/**
	 * @param accountTypeCd the accountTypeCd to set
	 */
	public void setAccountTypeCd(final String accountTypeCd)
	{
		this.accountTypeCd = accountTypeCd;
	}

	/**
	 * @return the paymentActionCd
	 */
	public String getPaymentActionCd()
	{
		return paymentActionCd;
	}

	/**
	 * @param paymentActionCd the paymentActionCd to set
	 */
	public void setPaymentActionCd(final String paymentActionCd)
	{
		this.paymentActionCd = paymentActionCd;
	}

	/**
	 * @return the cycleStatusCd
	 */
	public String getCycleStatusCd()
	{
		return cycleStatusCd;
	}

	/**
	 * @param cycleStatusCd the cycleStatusCd to set
	 */
	public void setCycleStatusCd(final String cycleStatusCd)
	{
		this.cycleStatusCd = cycleStatusCd;
	}

	/**
	 * @return the modifiedDatetime
	 */
	public Timestamp getModifiedDatetime()
	{
		return modifiedDatetime;
	}

	/**
	 * @param modifiedDatetime the modifiedDatetime to set
	 */
	public void setModifiedDatetime(final Timestamp modifiedDatetime)
	{
		this.modifiedDatetime = modifiedDatetime;
	}

	/**
	 * @return the modifiedBy
	 */
	public String getModifiedBy()
	{
		return modifiedBy;
	}

	/**
	 * @param modifiedBy the modifiedBy to set
	 */
	public void setModifiedBy(final String modifiedBy)
	{
		this.modifiedBy = modifiedBy;
	}

	/**
	 * @return the processedBy
	 */
	public String getProcessedBy()
	{
		return processedBy;
	}

	/**
	 * @param processedBy the processedBy to set
	 */
	public void setProcessedBy(final String processedBy)
	{
		this.processedBy = processedBy;
	}

	/**
	 * @return the dataLogs
	 */
	public DataLogs getDataLogs()
	{
		// Returns the shared reference, so mutating the result changes what this object holds.
		return dataLogs;
	}

	/**
	 * @param dataLogs the dataLogs to set
	 */
	public void setDataLogs(final DataLogs dataLogs)
	{
		this.dataLogs = dataLogs;
	}

	/**
	 * @return the summaryLevelCd
	 */
	public String getSummaryLevelCd()
	{
		return summaryLevelCd;
	}

	/**
	 * @param summaryLevelCd the summaryLevelCd to set
	 */
	public void setSummaryLevelCd(final String summaryLevelCd)
	{
		this.summaryLevelCd = summaryLevelCd;
	}

	/**
	 * @return the mileageSettlementCd
	 */
	public String getMileageSettlementCd()
	{
		return mileageSettlementCd;
	}

	/**
	 * @param mileageSettlementCd the mileageSettlementCd to set
	 */
	public void setMileageSettlementCd(final String mileageSettlementCd)
	{
		this.mileageSettlementCd = mileageSettlementCd;
	}

	/**
	 * @return the referenceNbrQualifier
	 */
	public String getReferenceNbrQualifier()
	{
		return referenceNbrQualifier;
	}

	/**
	 * @param referenceNbrQualifier the referenceNbrQualifier to set
	 */
	public void setReferenceNbrQualifier(final String referenceNbrQualifier)
	{
		this.referenceNbrQualifier = referenceNbrQualifier;
	}

	/**
	 * @return the referenceNumber
	 */
	public String getReferenceNumber()
	{
		return referenceNumber;
	}

	/**
	 * @param referenceNumber the referenceNumber to set
	 */
	public void setReferenceNumber(final String referenceNumber)
	{
		this.referenceNumber = referenceNumber;
	}

	/**
	 * @return the referenceDescription
	 */
	public String getReferenceDescription()
	{
		return referenceDescription;
	}

	/**
	 * @param referenceDescription the referenceDescription to set
	 */
	public void setReferenceDescription(final String referenceDescription)
	{
		this.referenceDescription = referenceDescription;
	}

	/**
	 * @return the contractRoadmark
	 */
	public String getContractRoadmark()
	{
		return contractRoadmark;
	}

	/**
	 * @param contractRoadmark the contractRoadmark to set
	 */
	public void setContractRoadmark(final String contractRoadmark)
	{
		this.contractRoadmark = contractRoadmark;
	}

	/**
	 * @return the contractSuffix
	 */
	public String getContractSuffix()
	{
		return contractSuffix;
	}

	/**
	 * @param contractSuffix the contractSuffix to set
	 */
	public void setContractSuffix(final String contractSuffix)
	{
		this.contractSuffix = contractSuffix;
	}

	/**
	 * @return the contractEffDate
	 */
	public Timestamp getContractEffDate()
	{
		return contractEffDate;
	}

	/**
	 * @param contractEffDate the contractEffDate to set
	 */
	public void setContractEffDate(final Timestamp contractEffDate)
	{
		this.contractEffDate = contractEffDate;
	}

	/**
	 * @return the contractExpDate
	 */
	public Timestamp getContractExpDate()
	{
		return contractExpDate;
	}

	/**
	 * @param contractExpDate the contractExpDate to set
	 */
	public void setContractExpDate(final Timestamp contractExpDate)
	{
		this.contractExpDate = contractExpDate;
	}

	/**
	 * @return the tariffRoadmark
	 */
	public String getTariffRoadmark()
	{
		return tariffRoadmark;
	}

	/**
	 * @param tariffRoadmark the tariffRoadmark to set
	 */
	public void setTariffRoadmark(final String tariffRoadmark)
	{
		this.tariffRoadmark = tariffRoadmark;
	}

	/**
	 * @return the tariffNumber
	 */
	public String getTariffNumber()
	{
		return tariffNumber;
	}

	/**
	 * @param tariffNumber the tariffNumber to set
	 */
	public void setTariffNumber(final String tariffNumber)
	{
		this.tariffNumber = tariffNumber;
	}

	/**
	 * @return the tariffSuffix
	 */
	public String getTariffSuffix()
	{
		return tariffSuffix;
	}

	/**
	 * @param tariffSuffix the tariffSuffix to set
	 */
	public void setTariffSuffix(final String tariffSuffix)
	{
		this.tariffSuffix = tariffSuffix;
	}

	/**
	 * @return the tariffSupplement
	 */
	public String getTariffSupplement()
	{
		return tariffSupplement;
	}

	/**
	 * @param tariffSupplement the tariffSupplement to set
	 */
	public void setTariffSupplement(final String tariffSupplement)
	{
		this.tariffSupplement = tariffSupplement;
	}

	/**
	 * @return the tariffSection
	 */
	public String getTariffSection()
	{
		return tariffSection;
	}

	/**
	 * @param tariffSection the tariffSection to set
	 */
	public void setTariffSection(final String tariffSection)
	{
		this.tariffSection = tariffSection;
	}

	/**
	 * @return the tariffItemNumber
	 */
	public String getTariffItemNumber()
	{
		return tariffItemNumber;
	}

	/**
	 * @param tariffItemNumber the tariffItemNumber to set
	 */
	public void setTariffItemNumber(final String tariffItemNumber)
	{
		this.tariffItemNumber = tariffItemNumber;
	}

	/**
	 * @return the periodClosedDate
	 */
	public Timestamp getPeriodClosedDate()
	{
		// Returns null on a deserialised copy because the field is transient, even if it was set
		// before the object was written.
		return periodClosedDate;
	}

	/**
	 * @param periodClosedDate the periodClosedDate to set
	 */
	public void setPeriodClosedDate(final Timestamp periodClosedDate)
	{
		// A value set here is lost across serialization; callers that need it after a round trip
		// must set it again.
		this.periodClosedDate = periodClosedDate;
	}

	/**
	 * @return the contractNumber
	 */
	public String getContractNumber()
	{
		return contractNumber;
	}

	/**
	 * @param contractNumber the contractNumber to set
	 */
	public void setContractNumber(final String contractNumber)
	{
		this.contractNumber = contractNumber;
	}

	/**
	 * @return the lxCount
	 */
	public int getLxCount()
	{
		// Never null; an unset count reads as 0, which cannot be told apart from a real zero.
		return lxCount;
	}

	/**
	 * @param lxCount the lxCount to set
	 */
	public void setLxCount(final int lxCount)
	{
		// Accepts any int including negatives; there is no range check.
		this.lxCount = lxCount;
	}

	/**
	 * @return the dateRecieved
	 */
	public Timestamp getDateRecieved()
	{
		return dateRecieved;
	}

	/**
	 * @param dateRecieved the dateRecieved to set
	 */
	public void setDateRecieved(final Timestamp dateRecieved)
	{
		this.dateRecieved = dateRecieved;
	}

	/**
	 * @return the accountDesc
	 */
	public String getAccountDesc()
	{
		return accountDesc;
	}

	/**
	 * @param accountDesc the accountDesc to set
	 */
	public void setAccountDesc(final String accountDesc)
	{
		this.accountDesc = accountDesc;
	}

	public String getRateExplain()
	{
		return rateExplain;
	}

	public void setRateExplain(final String rateExplain)
	{
		this.rateExplain = rateExplain;
	}

	public String getStcc()
	{
		return stcc;
	}

	public void setStcc(final String stcc)
	{
		this.stcc = stcc;
	}

	public String getPatronId()
	{
		return patronId;
	}

	public void setPatronId(final String patronId)
	{
		this.patronId = patronId;
	}

	public String getWbNum()
	{
		return wbNum;
	}

	public void setWbNum(final String wbNum)
	{
		this.wbNum = wbNum;
	}

	/**
	 * @return the reclaimId
	 */
	public Long getReclaimId()
	{
		return reclaimId;
	}

	/**
	 * @param reclaimId the reclaimId to set
	 */
	public void setReclaimId(final Long reclaimId)
	{
		this.reclaimId = reclaimId;
	}

	/**
	 * @return the begEventType
	 */
	public String getBegEventType()
	{
		return begEventType;
	}

	/**
	 * @param begEventType the begEventType to set
	 */
	public void setBegEventType(final String begEventType)
	{
		this.begEventType = begEventType;
	}

	/**
	 * @return the assignPoolNum
	 */
	public Long getAssignPoolNum()
	{
		return assignPoolNum;
	}

	/**
	 * @param assignPoolNum the assignPoolNum to set
	 */
	public void setAssignPoolNum(final Long assignPoolNum)
	{
		this.assignPoolNum = assignPoolNum;
	}

	/**
	 * Builds one string from every field except payReclaimMiles, in roughly declaration order;
	 * null fields print as null, Timestamps use Timestamp.toString, and dataLogs uses its own
	 * toString.
	 */
	@Override
	public String toString()
	{
		// String concatenation calls String.valueOf on each operand, so a null field never throws
		// here; the result starts with the class name and ends with a closing brace.
		return "ReclaimReconciliation{" +
			"carhireCycleId=" + carhireCycleId +
			", PaymentcycleID=" + PaymentcycleID +
			", Paymentcyclemileage_rate=" + Paymentcyclemileage_rate +
			", PaymentcycleTimeRate=" + PaymentcycleTimeRate +
			", Paymentcycleappurtenance_rate=" + Paymentcycleappurtenance_rate +
			", Paymentcycleloaded_miles=" + Paymentcycleloaded_miles +
			", Paymentcycleempty_miles=" + Paymentcycleempty_miles +
			", Paymentcyclebeg_cycle_date=" + Paymentcyclebeg_cycle_date +
			", Paymentcycleend_cycle_date=" + Paymentcycleend_cycle_date +
			", Paymentcyclemileage_amt=" + Paymentcyclemileage_amt +
			", Paymentcycleappurtenance_amt=" + Paymentcycleappurtenance_amt +
			", Paymentcycletime_amt=" + Paymentcycletime_amt +
			", Paymentcycletime_units=" + Paymentcycletime_units +
			", PaymentcycleStatus=" + PaymentcycleStatus +
			", status=" + status +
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
			", assignPoolNum=" + assignPoolNum +
			", reclaimId=" + reclaimId +
			", begEventType=" + begEventType +
			", haulage=" + haulage +
			", suppressed=" + suppressed +
			'}';
	}

	/**
	 * Haulage has a plain read and assign like the other properties; its position after toString
	 * has no effect on behaviour.
	 */
	public String getHaulage()
	{
		return haulage;
	}

	public void setHaulage(String haulage)
	{
		this.haulage = haulage;
	}

	/**
	 * Compares only the two ids, ignoring amounts, dates and codes; the instanceof test lets a
	 * subclass instance compare equal to a plain one, and a null argument fails it and returns
	 * false.
	 */
	@Override
	public boolean equals(Object o) {
		// The same reference short-circuits to true without reading any field.
		if (this == o) return true;
		if (!(o instanceof ReclaimReconciliation)) return false;

		ReclaimReconciliation that = (ReclaimReconciliation) o;

		// Objects.equals treats two nulls as equal, so records with both carhireCycleId null go on
		// to the PaymentcycleID check; ids (5, 7) and (5, 7) are equal, while (5, 7) and (5, null)
		// are not.
		if (!Objects.equals(carhireCycleId, that.carhireCycleId)) return false;
		return Objects.equals(PaymentcycleID, that.PaymentcycleID);
	}

	/**
	 * Agrees with equals because it mixes exactly the same two fields, so equal objects always get
	 * equal hash codes.
	 */
	@Override
	public int hashCode() {
		// Objects.hashCode gives 0 for null and the int value for an Integer, so a carhireCycleId
		// of 5 starts result at 5.
		int result = Objects.hashCode(carhireCycleId);
		// Multiplying by 31 before adding keeps swapped pairs apart: (5, 7) gives 31*5+7 = 162,
		// (7, 5) gives 31*7+5 = 222, and both ids null give 0.
		result = 31 * result + Objects.hashCode(PaymentcycleID);
		return result;
	}
}
