/*
 * Holds one equipment movement record under a composite key of movement id and road mark. It links
 * to a Rule15Consist and carries the equipment's initial and number, move type and status codes,
 * location and trip references, car-hire and demurrage flags, conveying details and several
 * processing timestamps. Every field is reached through a plain getter and setter. The only logic
 * is which fields each constructor fills.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;

public class EquipMovementHistory implements Serializable {

	/**
	 * Composite key. This class defines no equals or hashCode of its own, so two instances compare
	 * by identity even when their keys are equal.
	 */
	private EquipMovementHistoryId id;
	/**
	 * Associated consist, held by reference and nullable; set only through the constructors or
	 * setRule15Consist.
	 */
	private Rule15Consist rule15Consist;
	private String equipInitial;
	private String equipNum;
	private String equipMoveTypeCd;
	private String equipStatusCd;
	/**
	 * Timestamps are mutable objects stored and returned by reference, so changing one the caller
	 * still holds changes this record.
	 */
	private Timestamp lastMoveDatetime;
	private String fsac;
	/**
	 * Nullable boxed Long, as are reclaimCd and waybillId, so an absent value is null rather than
	 * 0.
	 */
	private Long tripCycleId;
	private String badOrderReasonCd;
	private String moveRoad;
	private Timestamp carHireExtractedDatetime;
	private Timestamp trainIITransmittedDatetime;
	/**
	 * Nothing in this class updates modBy or modDatetime when other setters run; the caller must
	 * set them.
	 */
	private String modBy;
	private Timestamp modDatetime;
	private Long reclaimCd;
	private String reclaimPool;
	private Long waybillId;
	private String interchangeRoad;
	private String stccCd;
	/**
	 * Indicator fields use boxed Character, so null is possible and distinct from any flag letter;
	 * nothing here limits which characters are stored.
	 */
	private Character equipHistDeleteInd;
	private String patronId;
	private Character demurrageInd;
	private Character carHireInd;
	private String conveyingNum;
	private String conveyingInitial;
	/**
	 * Held alongside rule5MsgSent. Nothing here keeps the two consistent, so a date may be set
	 * while the flag is null, or the reverse.
	 */
	private Timestamp carHireRule5ProcessDate;
	private Character rule5MsgSent;
	/**
	 * No constructor fills this field; it stays null until setControlExportDate is called.
	 */
	private Timestamp controlExportDate;

	public EquipMovementHistory() {
	}

	/**
	 * All fields other than id and rule15Consist stay null.
	 */
	public EquipMovementHistory(EquipMovementHistoryId id, AdvConsistsHistory advConsistsHistory, Rule15Consist rule15Consist) {
		this.id = id;
		this.rule15Consist = rule15Consist;
	}

	/**
	 * Assigns each argument that has a same-named field in this class. trainIiTransmittedDatetime
	 * goes into trainIITransmittedDatetime, and controlExportDate stays null.
	 */
	public EquipMovementHistory(EquipMovementHistoryId id, AdvConsistsHistory advConsistsHistory, Rule15Consist rule15Consist, String equipInitial, String equipNum, String equipMoveTypeCd, String equipStatusCd, Timestamp lastMoveDatetime, String fsac, Long tripCycleId, Short trackSeqId,
			String loadingPoint, Character engineOrientation, String badOrderReasonCd, String holdReasonCd, String destOnline, String moveRoad, Timestamp carHireExtractedDatetime, Timestamp trainIiTransmittedDatetime, String modBy, Timestamp modDatetime, Long reclaimCd, String reclaimPool,
			String blockId, Long waybillId, BigDecimal trackLocationId, String interchangeRoad, String stccCd, Character equipHistDeleteInd, String patronId, Character demurrageInd, Timestamp demurrageExtractedDatetime, Character carHireInd, String addrType, BigDecimal switchId,
			Timestamp dateExtractedForBilling, String draymanPatronId, String intermodalStatusCd, String intermodalHighwayMarks, String conveyingNum, String draymanAddrType, String conveyingPosition, String conveyingInitial, Character consistTypeCd, Timestamp carHireRule5ProcessDate,
			Character rule5MsgSent, Character reloadedProcessed, String lineStatus, String trainId) {
		this.id = id;
		this.rule15Consist = rule15Consist;
		this.equipInitial = equipInitial;
		this.equipNum = equipNum;
		this.equipMoveTypeCd = equipMoveTypeCd;
		this.equipStatusCd = equipStatusCd;
		this.lastMoveDatetime = lastMoveDatetime;
		this.fsac = fsac;
		this.tripCycleId = tripCycleId;
		this.badOrderReasonCd = badOrderReasonCd;
		this.moveRoad = moveRoad;
		this.carHireExtractedDatetime = carHireExtractedDatetime;
		this.trainIITransmittedDatetime = trainIiTransmittedDatetime;
		this.modBy = modBy;
		this.modDatetime = modDatetime;
		this.reclaimCd = reclaimCd;
		this.reclaimPool = reclaimPool;
		this.waybillId = waybillId;
		this.interchangeRoad = interchangeRoad;
		this.stccCd = stccCd;
		this.equipHistDeleteInd = equipHistDeleteInd;
		this.patronId = patronId;
		this.demurrageInd = demurrageInd;
		this.carHireInd = carHireInd;
		this.conveyingNum = conveyingNum;
		this.conveyingInitial = conveyingInitial;
		this.carHireRule5ProcessDate = carHireRule5ProcessDate;
		this.rule5MsgSent = rule5MsgSent;
	}

	public EquipMovementHistoryId getId() {
		return this.id;
	}

	public void setId(EquipMovementHistoryId id) {
		this.id = id;
	}

	public Rule15Consist getRule15Consist() {
		return this.rule15Consist;
	}

	public void setRule15Consist(Rule15Consist rule15Consist) {
		this.rule15Consist = rule15Consist;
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

	public String getEquipMoveTypeCd() {
		return this.equipMoveTypeCd;
	}

	public void setEquipMoveTypeCd(String equipMoveTypeCd) {
		this.equipMoveTypeCd = equipMoveTypeCd;
	}

	public String getEquipStatusCd() {
		return this.equipStatusCd;
	}

	public void setEquipStatusCd(String equipStatusCd) {
		this.equipStatusCd = equipStatusCd;
	}

	public Timestamp getLastMoveDatetime() {
		return this.lastMoveDatetime;
	}

	public void setLastMoveDatetime(Timestamp lastMoveDatetime) {
		this.lastMoveDatetime = lastMoveDatetime;
	}

	public String getFsac() {
		return this.fsac;
	}

	public void setFsac(String fsac) {
		this.fsac = fsac;
	}

	public Long getTripCycleId() {
		return this.tripCycleId;
	}

	public void setTripCycleId(Long tripCycleId) {
		this.tripCycleId = tripCycleId;
	}

	public String getBadOrderReasonCd() {
		return this.badOrderReasonCd;
	}

	public void setBadOrderReasonCd(String badOrderReasonCd) {
		this.badOrderReasonCd = badOrderReasonCd;
	}

	public String getMoveRoad() {
		return this.moveRoad;
	}

	public void setMoveRoad(String moveRoad) {
		this.moveRoad = moveRoad;
	}

	public Timestamp getCarHireExtractedDatetime() {
		return this.carHireExtractedDatetime;
	}

	public void setCarHireExtractedDatetime(Timestamp carHireExtractedDatetime) {
		this.carHireExtractedDatetime = carHireExtractedDatetime;
	}

	/**
	 * This pair and the getTrainIITransmittedDatetime and setTrainIITransmittedDatetime pair
	 * further down read and write the same field, so a value set through either name is seen
	 * through both.
	 */
	public Timestamp getTrainIiTransmittedDatetime() {
		return this.trainIITransmittedDatetime;
	}

	public void setTrainIiTransmittedDatetime(Timestamp trainIiTransmittedDatetime) {
		this.trainIITransmittedDatetime = trainIiTransmittedDatetime;
	}

	public String getModBy() {
		return this.modBy;
	}

	public void setModBy(String modBy) {
		this.modBy = modBy;
	}

	public Timestamp getModDatetime() {
		return this.modDatetime;
	}

	public void setModDatetime(Timestamp modDatetime) {
		this.modDatetime = modDatetime;
	}

	public Long getReclaimCd() {
		return this.reclaimCd;
	}

	public void setReclaimCd(Long reclaimCd) {
		this.reclaimCd = reclaimCd;
	}

	public String getReclaimPool() {
		return this.reclaimPool;
	}

	public void setReclaimPool(String reclaimPool) {
		this.reclaimPool = reclaimPool;
	}

	public Long getWaybillId() {
		return this.waybillId;
	}

	public void setWaybillId(Long waybillId) {
		this.waybillId = waybillId;
	}

	public String getInterchangeRoad() {
		return this.interchangeRoad;
	}

	public void setInterchangeRoad(String interchangeRoad) {
		this.interchangeRoad = interchangeRoad;
	}

	public String getStccCd() {
		return this.stccCd;
	}

	public void setStccCd(String stccCd) {
		this.stccCd = stccCd;
	}

	public Character getEquipHistDeleteInd() {
		return this.equipHistDeleteInd;
	}

	public void setEquipHistDeleteInd(Character equipHistDeleteInd) {
		this.equipHistDeleteInd = equipHistDeleteInd;
	}

	public String getPatronId() {
		return this.patronId;
	}

	public void setPatronId(String patronId) {
		this.patronId = patronId;
	}

	public Character getDemurrageInd() {
		return this.demurrageInd;
	}

	public void setDemurrageInd(Character demurrageInd) {
		this.demurrageInd = demurrageInd;
	}

	public Character getCarHireInd() {
		return this.carHireInd;
	}

	public void setCarHireInd(Character carHireInd) {
		this.carHireInd = carHireInd;
	}

	public String getConveyingNum() {
		return this.conveyingNum;
	}

	public void setConveyingNum(String conveyingNum) {
		this.conveyingNum = conveyingNum;
	}

	public String getConveyingInitial() {
		return this.conveyingInitial;
	}

	public void setConveyingInitial(String conveyingInitial) {
		this.conveyingInitial = conveyingInitial;
	}

	public Timestamp getCarHireRule5ProcessDate() {
		return this.carHireRule5ProcessDate;
	}

	public void setCarHireRule5ProcessDate(Timestamp carHireRule5ProcessDate) {
		this.carHireRule5ProcessDate = carHireRule5ProcessDate;
	}

	public Character getRule5MsgSent() {
		return this.rule5MsgSent;
	}

	public void setRule5MsgSent(Character rule5MsgSent) {
		this.rule5MsgSent = rule5MsgSent;
	}

	/**
	 * Second accessor for the same timestamp as getTrainIiTransmittedDatetime; both names return
	 * one shared value.
	 */
	public Timestamp getTrainIITransmittedDatetime() {
		return trainIITransmittedDatetime;
	}

	public Timestamp getControlExportDate() {
		return controlExportDate;
	}

	public void setTrainIITransmittedDatetime(Timestamp trainIITransmittedDatetime) {
		this.trainIITransmittedDatetime = trainIITransmittedDatetime;
	}

	public void setControlExportDate(Timestamp controlExportDate) {
		this.controlExportDate = controlExportDate;
	}
}
