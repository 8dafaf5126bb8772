/*
 * Holds one car-hire event record as a serializable, cloneable bean: plain fields reached through
 * getters and setters, plus a few derived views. The event time can be read and written as text
 * through one shared static formatter, which each access locks so that concurrent callers don't
 * interleave on it. When the text is written, the raw string is also kept in a transient field,
 * whether or not it parses. getFromRaod and getToRoad return either the fsac value or "0",
 * depending on the event type code. getPatronAddrTypes turns the space-separated patron address
 * types into a fresh list.
 */
package com.garsanex.control.model.tolMaster;

import com.garsanex.control.model.AccountingPeriod;
import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Train28;
import com.garsanex.control.model.Train50;
import com.garsanex.control.model.Train69;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * CarhireEvent entity.
 */
public class CarhireEventForTolMaster implements Serializable, Cloneable {

    // Fields
    private Long carhireEventId;
    /**
     * The train28, train50 and train69 references are only stored and returned here, with no logic
     * over them; the full constructor sets all three.
     */
    private Train28 train28;
    /**
     * accountingPeriod and servicePeriod share the AccountingPeriod type but are kept apart, each
     * with its own constructor argument and accessor pair.
     */
    private AccountingPeriod accountingPeriod;
    private DataLogs dataLogs;
    private AccountingPeriod servicePeriod;
    private Train50 train50;
    private Train69 train69;
    /**
     * Unlike train69, this is a plain Long, not a Train69 reference; only its setter assigns it,
     * because the full constructor leaves it null.
     */
    private Long ddctTrain69;
    private Long equipMovementId;
    private String orgRoadmark;
    private String equipInitial;
    private String equipNum;
    private String eventTypeCd;
    private String loadEmptyStatus;
    /**
     * Besides its setter and the full constructor, setEventDatetime1 also assigns this field when
     * its text argument parses.
     */
    private Timestamp eventDatetime;
    private String splc;
    private String badOrderReasonCd;
    private String moveRoad;
    private Timestamp trainIiTransmittedDatetime;
    private String reclaimCd;
    private String reclaimPool;
    private Long waybillId;
    private String interchangeRoad;
    private String stcc;
    private String equipHistDeleteInd;
    private String patronId;
    /**
     * May hold several types separated by spaces; getPatronAddrTypes splits it. No constructor
     * sets it, so it stays null until setPatronAddrType is called.
     */
    private String patronAddrType;
    private String criteriaCarTypeCd;

    private String demurrageInd;
    private String conveyingFlatInitial;
    private String conveyingFlatNum;
    private String active;
    private Timestamp modifiedDatetime;
    private String modifiedBy;
    private String processedBy;
    private String rwcCode;
    private String rule5MsgSent;
    private Timestamp carhireRule5ProcessDate;
    private Long rule15;
    private String lcsTypeCd;
    /**
     * Typed as Character rather than String, so callers compare a single boxed char and a null
     * means no code.
     */
    private Character carHirePaymentCode;
    private String fsac;
    private String wbNum;
    private String haulage;
    private String ddc;
    private String tolExtracted;
    private String ddctFrom;
    private String ddctTo;
    /**
     * Marked transient, so Java serialization skips it and it is null after deserialization. It
     * holds the exact text last given to setEventDatetime1, even text that failed to parse.
     */
    public transient String eventDatetime2;
    private Long haulageTrain69;

    /**
     * assignPoolNum and the four inbound/outbound fields below are not set by any constructor;
     * they are null until their setters run.
     */
    private Integer assignPoolNum;
    private Integer inboundTolId;
    private Integer outboundTolId;
    private Date outboundTolTime;
    private Date inboundTolTime;

    /**
     * One formatter serves every instance, and SimpleDateFormat keeps mutable state, so each use
     * in this class sits in a synchronized block on it. The pattern gives a two-digit year and a
     * 12-hour clock with an AM/PM marker: 5 March 2021 14:30 formats as "05/03/21/02:30/PM" under
     * an English locale, in the default time zone.
     */
    public static final transient SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy/hh:mm/a");
    // Constructors
    
    /** default constructor */
    public CarhireEventForTolMaster() {
    }
    
    /** minimal constructor */
    public CarhireEventForTolMaster(Long carhireEventId) {
        // All fields other than the id stay null.
        this.carhireEventId = carhireEventId;
    }
    
    /** constructor with road mark only */
    public CarhireEventForTolMaster(String orgRoadmark) {
        // Both this constructor and the Long one accept a bare null literal, so new
        // CarhireEventForTolMaster(null) will not compile until the argument is cast to String or
        // Long.
        this.orgRoadmark = orgRoadmark;
    }
    
    /** full constructor */
    public CarhireEventForTolMaster(String orgRoadmark, Long carhireEventId, Train28 train28,
            AccountingPeriod accountingPeriod, DataLogs dataLogs,
            AccountingPeriod servicePeriod, Train50 train50, Train69 train69,
            Long equipMovementId, String equipInitial, String equipNum,
            String eventTypeCd, String loadEmptyStatus, Timestamp eventDatetime,
            String splc, String badOrderReasonCd, String moveRoad,
            Timestamp trainIiTransmittedDatetime, String reclaimCd,
            String reclaimPool, Long waybillId, String interchangeRoad,
            String stcc, String equipHistDeleteInd, String patronId,
            String demurrageInd, String conveyingFlatInitial,
            String conveyingFlatNum, String active, Timestamp modifiedDatetime,
            String modifiedBy, String processedBy, String rwcCode,
            String rule5MsgSent, Timestamp carhireRule5ProcessDate, Long rule15,
            String lcsTypeCd, Character carHirePaymentCode, String fsac,
            String wbNum) {
        
        // Only the fields passed in are assigned. patronAddrType, criteriaCarTypeCd, haulage, ddc,
        // tolExtracted, the ddct fields, haulageTrain69, assignPoolNum and the inbound/outbound
        // fields stay null. Many adjacent arguments are Strings, so a swapped argument order still
        // compiles.
        this.orgRoadmark = orgRoadmark;
        this.carhireEventId = carhireEventId;
        this.train28 = train28;
        this.accountingPeriod = accountingPeriod;
        this.dataLogs = dataLogs;
        this.servicePeriod = servicePeriod;
        this.train50 = train50;
        this.train69 = train69;
        this.equipMovementId = equipMovementId;
        this.equipInitial = equipInitial;
        this.equipNum = equipNum;
        this.eventTypeCd = eventTypeCd;
        this.loadEmptyStatus = loadEmptyStatus;
        this.eventDatetime = eventDatetime;
        this.splc = splc;
        this.badOrderReasonCd = badOrderReasonCd;
        this.moveRoad = moveRoad;
        this.trainIiTransmittedDatetime = trainIiTransmittedDatetime;
        this.reclaimCd = reclaimCd;
        this.reclaimPool = reclaimPool;
        this.waybillId = waybillId;
        this.interchangeRoad = interchangeRoad;
        this.stcc = stcc;
        this.equipHistDeleteInd = equipHistDeleteInd;
        this.patronId = patronId;
        this.demurrageInd = demurrageInd;
        this.conveyingFlatInitial = conveyingFlatInitial;
        this.conveyingFlatNum = conveyingFlatNum;
        this.active = active;
        this.modifiedDatetime = modifiedDatetime;
        this.modifiedBy = modifiedBy;
        this.processedBy = processedBy;
        this.rwcCode = rwcCode;
        this.rule5MsgSent = rule5MsgSent;
        this.carhireRule5ProcessDate = carhireRule5ProcessDate;
        this.rule15 = rule15;
        this.lcsTypeCd = lcsTypeCd;
        this.carHirePaymentCode = carHirePaymentCode;
        this.fsac = fsac;
        this.wbNum = wbNum;
    }

    /** Splits the space-separated patron address types into a list. */
    public List<String> getPatronAddrTypes() {
        // A new list is built on every call, so changing it does not change patronAddrType; a null
        // field gives an empty list.
        List<String> list = new ArrayList<String>();
        if(patronAddrType != null) {
           // The text is trimmed first, so leading and trailing spaces add no items. Because the
           // split is on a single space, a run of spaces still yields empty items: " A  B "
           // becomes "A  B", then ["A", "", "B"]. An empty field gives a list with one empty
           // string.
           String[] temp = patronAddrType.trim().split(" ");
           for(int i=0; i<temp.length; i++) {
                list.add(temp[i].trim());
           }
        }
        return list;
    }

    public String getPatronAddrType() {
        return patronAddrType;
    }

    public void setPatronAddrType(String patronAddrType) {
        this.patronAddrType = patronAddrType;
    }
   
    public String getCriteriaCarTypeCd() {
        return criteriaCarTypeCd;
    }

    public void setCriteriaCarTypeCd(String criteriaCarTypeCd) {
        this.criteriaCarTypeCd = criteriaCarTypeCd;
    }

    public Long getCarhireEventId() {
        return carhireEventId;
    }

    public void setCarhireEventId(Long carhireEventId) {
        this.carhireEventId = carhireEventId;
    }

    public Integer getInboundTolId() {
        return inboundTolId;
    }

    public void setInboundTolId(Integer inboundTolId) {
        this.inboundTolId = inboundTolId;
    }

    public Integer getOutboundTolId() {
        return outboundTolId;
    }

    public void setOutboundTolId(Integer outboundTolId) {
        this.outboundTolId = outboundTolId;
    }

    public Date getOutboundTolTime() {
        return outboundTolTime;
    }

    public void setOutboundTolTime(Date outboundTolTime) {
        this.outboundTolTime = outboundTolTime;
    }

    public Date getInboundTolTime() {
        return inboundTolTime;
    }

    public void setInboundTolTime(Date inboundTolTime) {
        this.inboundTolTime = inboundTolTime;
    }

    public Train28 getTrain28() {
        return train28;
    }

    public void setTrain28(Train28 train28) {
        this.train28 = train28;
    }

    public DataLogs getDataLogs() {
        return dataLogs;
    }

    public void setDataLogs(DataLogs dataLogs) {
        this.dataLogs = dataLogs;
    }

    public Train50 getTrain50() {
        return train50;
    }

    public void setTrain50(Train50 train50) {
        this.train50 = train50;
    }

    public Train69 getTrain69() {
        return train69;
    }

    public void setTrain69(Train69 train69) {
        this.train69 = train69;
    }

    public Long getEquipMovementId() {
        return equipMovementId;
    }

    public void setEquipMovementId(Long equipMovementId) {
        this.equipMovementId = equipMovementId;
    }

    public String getOrgRoadmark() {
        return orgRoadmark;
    }

    public void setOrgRoadmark(String orgRoadmark) {
        this.orgRoadmark = orgRoadmark;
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

    public String getEventTypeCd() {
        return eventTypeCd;
    }

    public void setEventTypeCd(String eventTypeCd) {
        this.eventTypeCd = eventTypeCd;
    }

    public String getLoadEmptyStatus() {
        return loadEmptyStatus;
    }

    public void setLoadEmptyStatus(String loadEmptyStatus) {
        this.loadEmptyStatus = loadEmptyStatus;
    }

    public Timestamp getEventDatetime() {
        return eventDatetime;
    }

    public void setEventDatetime(Timestamp eventDatetime) {
        this.eventDatetime = eventDatetime;
    }

    public String getSplc() {
        return splc;
    }

    public void setSplc(String splc) {
        this.splc = splc;
    }

    public String getBadOrderReasonCd() {
        return badOrderReasonCd;
    }

    public void setBadOrderReasonCd(String badOrderReasonCd) {
        this.badOrderReasonCd = badOrderReasonCd;
    }

    public String getMoveRoad() {
        return moveRoad;
    }

    public void setMoveRoad(String moveRoad) {
        this.moveRoad = moveRoad;
    }

    public Timestamp getTrainIiTransmittedDatetime() {
        return trainIiTransmittedDatetime;
    }

    public void setTrainIiTransmittedDatetime(
            Timestamp trainIiTransmittedDatetime) {
        this.trainIiTransmittedDatetime = trainIiTransmittedDatetime;
    }

    public String getReclaimCd() {
        return reclaimCd;
    }

    public void setReclaimCd(String reclaimCd) {
        this.reclaimCd = reclaimCd;
    }

    public String getReclaimPool() {
        return reclaimPool;
    }

    public void setReclaimPool(String reclaimPool) {
        this.reclaimPool = reclaimPool;
    }

    public Long getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(Long waybillId) {
        this.waybillId = waybillId;
    }

    public String getInterchangeRoad() {
        return interchangeRoad;
    }

    public void setInterchangeRoad(String interchangeRoad) {
        this.interchangeRoad = interchangeRoad;
    }

    public String getStcc() {
        return stcc;
    }

    public void setStcc(String stcc) {
        this.stcc = stcc;
    }

    public String getEquipHistDeleteInd() {
        return equipHistDeleteInd;
    }

    public void setEquipHistDeleteInd(String equipHistDeleteInd) {
        this.equipHistDeleteInd = equipHistDeleteInd;
    }

    public String getPatronId() {
        return patronId;
    }

    public void setPatronId(String patronId) {
        this.patronId = patronId;
    }

    public String getDemurrageInd() {
        return demurrageInd;
    }

    public void setDemurrageInd(String demurrageInd) {
        this.demurrageInd = demurrageInd;
    }

    public String getConveyingFlatInitial() {
        return conveyingFlatInitial;
    }

    public void setConveyingFlatInitial(String conveyingFlatInitial) {
        this.conveyingFlatInitial = conveyingFlatInitial;
    }

    public String getConveyingFlatNum() {
        return conveyingFlatNum;
    }

    public void setConveyingFlatNum(String conveyingFlatNum) {
        this.conveyingFlatNum = conveyingFlatNum;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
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

    public String getRwcCode() {
        return rwcCode;
    }

    public void setRwcCode(String rwcCode) {
        this.rwcCode = rwcCode;
    }

    public Timestamp getCarhireRule5ProcessDate() {
        return carhireRule5ProcessDate;
    }

    public void setCarhireRule5ProcessDate(Timestamp carhireRule5ProcessDate) {
        this.carhireRule5ProcessDate = carhireRule5ProcessDate;
    }

    public String getLcsTypeCd() {
        return lcsTypeCd;
    }

    public void setLcsTypeCd(String lcsTypeCd) {
        this.lcsTypeCd = lcsTypeCd;
    }

    public Long getRule15() {
        return rule15;
    }

    public void setRule15(Long rule15) {
        this.rule15 = rule15;
    }

    public String getRule5MsgSent() {
        return rule5MsgSent;
    }

    public void setRule5MsgSent(String rule5MsgSent) {
        this.rule5MsgSent = rule5MsgSent;
    }

    public AccountingPeriod getAccountingPeriod() {
        return accountingPeriod;
    }

    public void setAccountingPeriod(AccountingPeriod accountingPeriod) {
        this.accountingPeriod = accountingPeriod;
    }

    public AccountingPeriod getServicePeriod() {
        return servicePeriod;
    }

    public void setServicePeriod(AccountingPeriod servicePeriod) {
        this.servicePeriod = servicePeriod;
    }

    public Character getCarHirePaymentCode() {
        return carHirePaymentCode;
    }

    public void setCarHirePaymentCode(Character carHirePaymentCode) {
        this.carHirePaymentCode = carHirePaymentCode;
    }

    public String getFsac() {
        return this.fsac;
    }

    public void setFsac(String fsac) {
        this.fsac = fsac;
    }

    public String getWbNum() {
        return wbNum;
    }

    public void setWbNum(String wbNum) {
        this.wbNum = wbNum;
    }

    @Override
    public CarhireEventForTolMaster clone() throws CloneNotSupportedException {

        try{
            // Object.clone makes a shallow copy: the copy shares the same Train28,
            // AccountingPeriod, DataLogs and mutable Timestamp/Date objects, so changing one of
            // those through either copy shows in both.
            return (CarhireEventForTolMaster) super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            // The class implements Cloneable, so super.clone does not throw here; the checked
            // exception is still declared, and callers must handle or declare it.
            throw new Error(e);
        }
    }

    public String getEventDatetime1() {
		try{
			// Locks the shared formatter for the duration of the format call; a null event time
			// gives "" without formatting.
			synchronized (dateFormat) {
				return eventDatetime != null ? dateFormat.format(eventDatetime):"";
			}
		}catch(Exception e){
			// Any failure while formatting also yields "", so callers never get null from this
			// getter.
			return "";
		}
	}
	
	/** Keeps the raw text and sets the event time if it parses; parse failures are ignored. */
	public void setEventDatetime1(String date) {
		// The raw text is stored before parsing is tried, so it survives a failed parse and can be
		// shown back to the user.
		this.setEventDatetime2(date);
		try {
			synchronized (dateFormat) {
				// On success, the parsed time replaces eventDatetime; "05/03/21/02:30/PM" gives 5
				// March 2021 14:30 local time, with zero seconds, because the pattern has no
				// seconds field. If the text fails to parse, or is null, the exception is
				// swallowed and eventDatetime keeps its previous value rather than being cleared.
				this.eventDatetime = new Timestamp(dateFormat.parse(date).getTime());
			}
		} catch (Exception e) {
		}
	}
    
    /**
     * The comparison ignores case and is null-safe, because the literal is the receiver: for "ich"
     * it returns "0", and a null eventTypeCd falls through to fsac.
     */
    public String getFromRaod() {
        if("ICH".equalsIgnoreCase(eventTypeCd)) {
            return "0";
        } 
        else if ("ICR".equalsIgnoreCase(eventTypeCd)) {
            // The ICR branch and the fallback both return fsac, so any code other than ICH gives
            // fsac here.
            return fsac;
        }
        return fsac;
    }

	
	/**
	 * Mirrors getFromRaod: for ICH, fsac goes to the "to" side and the "from" side is "0".
	 * Example: eventTypeCd "ICH" with fsac "123" gives from "0" and to "123", while "ICR" gives
	 * from "123" and to "0".
	 */
	public String getToRoad() {
        if("ICH".equalsIgnoreCase(eventTypeCd)) {
            return fsac;
        } 
        else if ("ICR".equalsIgnoreCase(eventTypeCd)) {
            // Only an ICR event returns "0" here; every other code, including null, returns fsac.
            return "0";
        }
        return fsac;
	}

	/**
	 * Returns only the text stored by setEventDatetime1 or setEventDatetime2; it is never derived
	 * from eventDatetime, so the two can disagree.
	 */
	public String getEventDatetime2() {
		return eventDatetime2;
	}

	/**
	 * Sets the text alone and does not touch eventDatetime; setEventDatetime1 is the setter that
	 * also parses.
	 */
	public void setEventDatetime2(String eventDatetime2) {
		this.eventDatetime2 = eventDatetime2;
	}

    public String getHaulage() {
        return haulage;
    }

    public void setHaulage(String haulage) {
        this.haulage = haulage;
    }

    public String getTolExtracted() {
        return tolExtracted;
    }

    public void setTolExtracted(String tolExtracted) {
        this.tolExtracted = tolExtracted;
    }

    public String getDdctFrom() {
        return ddctFrom;
    }

    public void setDdctFrom(String ddctFrom) {
        this.ddctFrom = ddctFrom;
    }

    public String getDdctTo() {
        return ddctTo;
    }

    public void setDdctTo(String ddctTo) {
        this.ddctTo = ddctTo;
    }
    
    public Long getDdctTrain69() {
        return ddctTrain69;
    }

    public void setDdctTrain69(Long ddctTrain69) {
        this.ddctTrain69 = ddctTrain69;
    }

    /**
     * @return the haulageTrain69
     */
    public Long getHaulageTrain69() {
        // A plain Long like ddctTrain69, separate from the train69 reference; it is not set by any
        // constructor.
        return haulageTrain69;
    }

    /**
     * @param haulageTrain69 the haulageTrain69 to set
     */
    public void setHaulageTrain69(Long haulageTrain69) {
        this.haulageTrain69 = haulageTrain69;
    }

    public String getDdc() {
        return ddc;
    }

    public void setDdc(String ddc) {
        this.ddc = ddc;
    }

    /**
     * Null until set, because no constructor assigns the pool number.
     */
    public Integer getAssignPoolNum() {
        return assignPoolNum;
    }

    public void setAssignPoolNum(Integer assignPoolNum) {
        this.assignPoolNum = assignPoolNum;
    }
}
