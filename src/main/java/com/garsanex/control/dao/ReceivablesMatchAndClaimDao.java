/*
 * Declares the storage operations for matching payable and receivable car-hire cycles and turning
 * receivables into claims. Cycles are read by road and periods or by UserArgs, then filled in with
 * mileage and rates, priced by time units and load or empty rates, and updated or deleted. Claims
 * are saved with their transactions, hour distributions, summary report and data log. Process
 * parameters and history entries record the state of the claim and matching runs.
 */
package com.garsanex.control.dao;

import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Edi414ProcessHistory;
import com.garsanex.control.model.ProcessParameter;
import com.garsanex.control.model.receivable.CarHireReceivable;
import com.garsanex.control.model.receivable.Claim;
import com.garsanex.control.model.receivable.ClaimHoursDist;
import com.garsanex.control.model.receivable.ClaimTransaction;
import com.garsanex.control.model.receivable.report.ClaimSummaryReport;
import com.garsanex.control.receivable.CarUser;
import com.garsanex.control.receivable.UserArgs;

import java.math.BigDecimal;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This interface is designed for Carhire receivables matching and claim operations access.
 * 
 */

public interface ReceivablesMatchAndClaimDao {

	/**
	 * Overloaded: one form selects by road mark and equipment initial, the other by UserArgs.
	 */
	List<CarHireReceivable> findAllReceivableClaims(String orgRoadMark,
			String equipInitial);
	List<CarHireReceivable> findAllReceivableClaims(
			UserArgs userArgs);
	/**
	 * Links a payable cycle to a receivable cycle, with both ids passed as strings.
	 */
	void updateRCVID(String payableCycleId, String receivableCycleId);
	List<CarHireReceivable> findAllMatchedRCV();
	List<CarHireReceivable> findAllMatchedNonRCV();
	List<BigDecimal> getPeriods(String roadMark);
	List<CarHireReceivable> getCycles(String roadMark, List<BigDecimal> periods);
	/**
	 * Both methods return nothing, so any result of loading mileage or rates is left as a side
	 * effect of the call.
	 */
	void getCyclesMileages(CarHireReceivable cycle);
	void getRates(CarHireReceivable cycle,Logger logger);
	int getTimeUnits(CarHireReceivable cycle);
	void update(CarHireReceivable cycle);
	List<CarHireReceivable> getCycles(UserArgs userArg);
	void delete(CarHireReceivable cycle);
	List<CarHireReceivable> getAllRecievables(String roadMark,
			List<BigDecimal> periods);
	/**
	 * Returns a Claim, so callers should use the returned object when saving transactions and hour
	 * distributions that belong to it.
	 */
	Claim saveClaim(Claim claim,Logger logger);
	void saveClaimsTransaction(ClaimTransaction transaction);
	void saveClaimHoursDist(ClaimHoursDist hourD);
	void saveClaimSummery(ClaimSummaryReport summery);
	void saveDatalog(DataLogs dataLog);
	List<BigDecimal> getPeriodsForClaimCreationInWeb(UserArgs userArgs);
	List<BigDecimal> getPeriodsForClaimCreation(String roadMark);
	List<CarHireReceivable> getAllRecievablesForWeb(UserArgs userArgs);
	void flushClear();
	List<ClaimTransaction> getTransactions(Claim c);
	List<ClaimHoursDist> getHoursDist(Claim c);
	ClaimSummaryReport getClaimSummaryReport(Claim c);
	void clearSess();
	List<Claim> getOldClaim(CarUser args);
	/**
	 * Returns primitive doubles, so a missing rate cannot come back as null.
	 */
	double getRCVLoadRate(CarHireReceivable cycle);
	double getRCVEmptyRate(CarHireReceivable cycle);
	/**
	 * Adds an owner argument to the road-mark form above.
	 */
	List<BigDecimal> getPeriodsForClaimCreation(String roadMark,
			String owner);
	/**
	 * Overloaded by UserArgs or by road mark and periods, like getCycles.
	 */
	List<CarHireReceivable> getPaymentCyclesByNolongerExistRCVid(
			UserArgs userArgs);
	List<CarHireReceivable> getPaymentCyclesByNolongerExistRCVid(
			String roadMark, List<BigDecimal> periods);
	List<CarHireReceivable> getAllRecievables4NewMatchingLogic(String roadMark,
			List<BigDecimal> periods);
	/**
	 * Take no arguments, so the flag being reset or set is fixed by the implementation.
	 */
	void resetflag();
	void setflag();
	/**
	 * Reads and saves the claim process state as a ProcessParameter; matching status is read the
	 * same way below.
	 */
	ProcessParameter readClaimProcessStatus();
	void saveClaimProcessStatus(ProcessParameter processParameter);
	void saveClaimProcessLog(Edi414ProcessHistory edi414ProcessHistory);
	ProcessParameter readRCVMatchingProcessStatus();
}
