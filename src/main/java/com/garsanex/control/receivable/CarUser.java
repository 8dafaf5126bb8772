/*
 * Builds a claim for a group of car-hire receivable records by comparing received hours and rates
 * with paid hours and rates, stamping results with the equipment, road and service-period fields
 * held here. createClaims must run first: it splits the group into RCV records and payments,
 * offsets negative payments against positive ones, drops repeated zero-rate payments, totals paid
 * hours and creates a fresh ClaimSummaryReport. setAdjustedTime uses those totals to take surplus
 * hours from another CarUser into adjustedTime. getClaim then prices the time and rate differences
 * and returns a Claim carrying the summary report and this object. The DAO set through setDao
 * supplies the earlier claim and missing receivable rates, and carEquipment must be set before
 * getClaim or setAdjustedTime.
 */
package com.garsanex.control.receivable;

import com.garsanex.control.dao.ReceivablesMatchAndClaimDao;
import com.garsanex.control.model.receivable.CarHireReceivable;
import com.garsanex.control.model.receivable.Claim;
import com.garsanex.control.model.receivable.ClaimHoursDist;
import com.garsanex.control.model.receivable.ClaimTransaction;
import com.garsanex.control.model.receivable.report.ClaimSummaryReport;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Each instance holds its own running totals and lists, and createClaims only adds to them, so a
 * second call on the same instance would count every record again.
 */
public class CarUser extends HibernateDaoSupport implements
		Comparable<CarUser> {

	private String tolText = "";

	private CarEquipment carEquipment;

	private ClaimSummaryReport claimSummaryReport;

	private String reportingRoadMark;

	private String equipment;

	private String ownerRoad;

	private Integer servicePeriod;

	private String equipNum;

	private String equipInit;

	private String carType;

	/**
	 * One ClaimTransaction is appended on each setTimeClaim call.
	 */
	private List<ClaimTransaction> claimTransactions = new ArrayList<ClaimTransaction>();

	/**
	 * Holds one row per donation recorded by setAdjustedTime and one "Total Distribution" row per
	 * getClaim call.
	 */
	private List<ClaimHoursDist> claimHoursDists = new ArrayList<ClaimHoursDist>();

	/**
	 * The input group; createClaims walks it in list order, and compareTo reads its first element,
	 * so it must be non-empty for ordering.
	 */
	private List<CarHireReceivable> carHireReceivables;

	/**
	 * Records whose account type is exactly "RCV"; its first element drives the DAO rate fallback
	 * and the paid-amount check in createClaims.
	 */
	private List<CarHireReceivable> rcvList = new ArrayList<CarHireReceivable>();
	/**
	 * Paid hours counted in the last pass of createClaims; paidTimeLoad and paidTimeEmpty split
	 * them by cycle status, with any status other than "E" counted as load.
	 */
	private int paidTime;
	private int paidTimeLoad;
	private int paidTimeEmpty;
	private int rcvTime;
	private double rcvAmount;
	private Claim claim;
	private Claim timeClaim;
	private Claim rateClaim;
	/**
	 * Set to rcvTime - paidTime by createClaims, then overwritten by setTimeClaim with
	 * adjustedTime also subtracted; another CarUser's setAdjustedTime reads it through
	 * getTimeDiff, so the value it sees depends on which of these has run.
	 */
	private int timeDiff;
	/**
	 * Hours taken from other CarUser instances by setAdjustedTime; subtracted from the shortfall
	 * in setTimeClaim and getClaim.
	 */
	private int adjustedTime;

	private static Logger log = Logger.getLogger("com.controller");

	/**
	 * Set when createClaims meets an "03" or "3" payment whose newPayment is still null; copied
	 * onto the claim in getClaim.
	 */
	private boolean foundClaimPymts;

	private List<CarHireReceivable> oldclaimPaymentsRecs = new ArrayList<CarHireReceivable>();

	private List<CarHireReceivable> newclaimPaymentsRecs = new ArrayList<CarHireReceivable>();

	/**
	 * Every non-RCV record in input order; the negative-payment correction, the allow-period
	 * grouping, the paid totals and setRateClaim all work on these same objects and change their
	 * ignore flags, units and amounts in place.
	 */
	private List<CarHireReceivable> allPaymentsRecs = new ArrayList<CarHireReceivable>();

	
	/**
	 * Supplies the earlier claim, its summary report and fallback receivable rates; it must be set
	 * through setDao before createClaims.
	 */
	private ReceivablesMatchAndClaimDao receivablesMatchDao;
	
	/**
	 * Clone of the first earlier claim the DAO returns, if any; getClaim reuses its claim type
	 * when no amount reaches the threshold.
	 */
	private Claim oldClaim;

	/**
	 * Same effect as setCarHireReceivables.
	 */
	public void setList(List<CarHireReceivable> carHireReceivables) {
		this.carHireReceivables = carHireReceivables;
	}

	/**
	 * Receivable rates per cycle status, first taken from the last matching RCV record, then
	 * replaced by the earlier summary report's rates or, if still zero, by a DAO lookup.
	 */
	private double rcvRateLoad;
	private double rcvRateEmpty;
	private double paidRateLoad;
	private double paidRateEmpty;
	/**
	 * Sum of time amounts over all payments, taken before the negative-payment correction changes
	 * any amounts.
	 */
	private double paidAmount;

	/**
	 * Payments split into runs of equal allowPeriod by getPaymentMap.
	 */
	private List<List<CarHireReceivable>> paymentMapByAllowPeriod;

	/**
	 * This method creates Claims.
	 */
	public void createClaims() {
		/**
		 * Hold if this is the first record or not.
		 */
		boolean firstRec = true;
		/**
		 * loop through the group carHireReceivables.
		 */
		for (int i = 0; i < carHireReceivables.size(); i++) {
			final CarHireReceivable receivable = carHireReceivables.get(i);
			/**
			 * Get Old processed Claims.
			 */
			if (firstRec) {
				firstRec = false;
				// The earlier claim is looked up once, on the first record, and only the first
				// element of the returned list is kept.
				List<Claim> list = receivablesMatchDao.getOldClaim(this);
				if (list.size() > 0) {
					this.oldClaim = list.get(0).clone();
					this.claimSummaryReport = this.receivablesMatchDao.getClaimSummaryReport(this.oldClaim);
				}
			}
			// The account type is compared case-sensitively, so any record not exactly "RCV" is
			// treated as a payment. A rate is kept per cycle status "E" or "L", with the last such
			// record winning.
			if (receivable.getAccountTypeCd().equals("RCV")) {
				rcvList.add(receivable);
				rcvTime += receivable.getTimeUnits();
				rcvAmount += receivable.getTimeAmt();
				if (receivable.getCycleStatusCd().equalsIgnoreCase("E")) {
					rcvRateEmpty = receivable.getTimeRate();
				}
				if (receivable.getCycleStatusCd().equalsIgnoreCase("L")) {
					rcvRateLoad = receivable.getTimeRate();
				}
			} else {
				/**
				 * all payment records.
				 */
				allPaymentsRecs.add(receivable);
				// Description "03" or "3" marks a claim payment. A null newPayment puts it in the
				// new list, and setting it to "false" means a later pass over the same record
				// files it as old.
				paidAmount += receivable.getTimeAmt();
				if ((receivable.getAccountDescriptionCd()
						.equalsIgnoreCase("03") || receivable
						.getAccountDescriptionCd().equalsIgnoreCase("3"))
						&& receivable.getNewPayment() != null) {
					/**
					 * old claim payment records.
					 */
					oldclaimPaymentsRecs.add(receivable);
				} else if ((receivable.getAccountDescriptionCd()
						.equalsIgnoreCase("03") || receivable
						.getAccountDescriptionCd().equalsIgnoreCase("3"))
						&& receivable.getNewPayment() == null) {
					/**
					 * New claim payment records.
					 */
					newclaimPaymentsRecs.add(receivable);

					foundClaimPymts = true;
					
					receivable.setNewPayment("false");
				}

			}
		}

		// Rates from the earlier summary report take precedence over those read from the RCV
		// records; the DAO is asked only when there is no earlier report and a rate is still zero.
		if (this.claimSummaryReport != null) {
			this.rcvRateEmpty = this.claimSummaryReport.getRcvRateEmpty();
			this.rcvRateLoad = this.claimSummaryReport.getRcvRateLoad();
		} else {
			if ((this.rcvRateEmpty == 0) && (!this.rcvList.isEmpty())) {
				this.rcvRateEmpty = this.receivablesMatchDao.getRCVEmptyRate(this.rcvList.get(0));
			}
			if ((this.rcvRateLoad == 0) && (!this.rcvList.isEmpty())) {
				this.rcvRateLoad = this.receivablesMatchDao.getRCVLoadRate(this.rcvList.get(0));
			}
		}

		// negative payments correction
		for (int i = 0; i < allPaymentsRecs.size(); i++) {
			// Only payments with negative units and a non-positive amount are corrected. Each is
			// offset against positive payments of the same rate in up to three passes: an exact
			// units match among earlier records, then partial absorption among earlier records,
			// then partial absorption across the whole list.
			final CarHireReceivable neagativePayment = allPaymentsRecs.get(i);
			if (neagativePayment.getTimeAmt() > 0
					|| neagativePayment.getTimeUnits() >= 0) {
				continue;
			}
			// Hours still to offset; this shrinks as positives are absorbed, and the reduced value
			// carries over from the second pass into the third.
			Integer timeUnits = neagativePayment.getTimeUnits() * -1;
			Double timeRate = neagativePayment.getTimeRate();
			// first search in positive matchings
			for (int j = 0; j < i; j++) {
				final CarHireReceivable positivePayment = allPaymentsRecs
						.get(j);
				
				
				// On an exact match both records keep their values, but the positive is ignored
				// and the negative marked matched, so neither counts toward paid time.
				if (positivePayment.getTimeUnits().equals(timeUnits)
						&& positivePayment.getTimeRate().equals(timeRate)) {
					// found a positive payment matching the negative payment

					if (!positivePayment.isIgnore()) {
						positivePayment.setIgnore(true);
						neagativePayment.setFoundMtachedPositivePayment(true);
						break;
					}

				}
			}// inner for
			if (!neagativePayment.isFoundMtachedPositivePayment()) {
				// Example at rate 2.5: a payment of -10 units meets earlier positives of 4 and 8
				// units. The 4 is absorbed, leaving the negative at -6 units and 6 to offset. The
				// 8 then drops to 2 units with amount 5.0, and the negative is zeroed and marked
				// matched.
				for (int j = 0; j < i; j++) {
					final CarHireReceivable positivePayment = allPaymentsRecs
							.get(j);

					if (positivePayment.getTimeRate().equals(timeRate)
							&& positivePayment.getTimeUnits() > 0
							&& positivePayment.getTimeUnits() >= timeUnits) {
						if (!positivePayment.isIgnore()) {
							neagativePayment
									.setFoundMtachedPositivePayment(true);
							// The positive's amount is recomputed from its reduced units at the
							// negative's rate.
							positivePayment.setTimeUnits(positivePayment
									.getTimeUnits()
									- timeUnits);
							positivePayment.setTimeAmt(positivePayment
									.getTimeUnits()
									* timeRate);
							neagativePayment.setTimeUnits(0);
							neagativePayment.setTimeAmt(0.0);
							if (positivePayment.getTimeUnits() == 0) {
								positivePayment.setIgnore(true);
							}
							break;
						}
					} else if (positivePayment.getTimeRate().equals(timeRate)
							&& positivePayment.getTimeUnits() > 0
							&& positivePayment.getTimeUnits() < timeUnits) {
						if (!positivePayment.isIgnore()) {
							// units absorbed by the negative payment
							int absorbedUnits = positivePayment.getTimeUnits();
							positivePayment.setIgnore(true);
							positivePayment.setTimeUnits(0);
							positivePayment.setTimeAmt(0.0);
							neagativePayment
									.setTimeUnits(neagativePayment
											.getTimeUnits()
											+ absorbedUnits);
							neagativePayment.setTimeAmt(neagativePayment
									.getTimeAmt()
									+ (absorbedUnits * timeRate));
							timeUnits -= absorbedUnits;
						}
					}
				}// end inner for
			}
			// The third pass also covers records after the negative and applies the second pass's
			// rules to the hours still left.
			if (!neagativePayment.isFoundMtachedPositivePayment()) {
				// search in whole list if not found in positive records
				for (int j = 0; j < allPaymentsRecs.size(); j++) {
					final CarHireReceivable positivePayment = allPaymentsRecs
							.get(j);
					if (positivePayment.getTimeRate().equals(timeRate)
							&& positivePayment.getTimeUnits() > 0
							&& positivePayment.getTimeUnits() >= timeUnits) {
						if (!positivePayment.isIgnore()) {
							neagativePayment
									.setFoundMtachedPositivePayment(true);
							positivePayment.setTimeUnits(positivePayment
									.getTimeUnits()
									- timeUnits);
							positivePayment.setTimeAmt(positivePayment
									.getTimeUnits()
									* timeRate);
							neagativePayment.setTimeUnits(0);
							neagativePayment.setTimeAmt(0.0);
							if (positivePayment.getTimeUnits() == 0) {
								positivePayment.setIgnore(true);
							}
							break;
						}
					} else if (positivePayment.getTimeRate().equals(timeRate)
							&& positivePayment.getTimeUnits() > 0
							&& positivePayment.getTimeUnits() < timeUnits) {
						if (!positivePayment.isIgnore()) {
							// units absorbed by the negative payment
							int absorbedUnits = positivePayment.getTimeUnits();
							positivePayment.setIgnore(true);
							positivePayment.setTimeUnits(0);
							positivePayment.setTimeAmt(0.0);
							neagativePayment
									.setTimeUnits(neagativePayment
											.getTimeUnits()
											+ absorbedUnits);
							neagativePayment.setTimeAmt(neagativePayment
									.getTimeAmt()
									+ (absorbedUnits * timeRate));
							timeUnits -= absorbedUnits;
						}
					}
				}// end for
			}
		}// end for
		// When the first RCV record has a positive rate and its amount is no more than the total
		// paid, zero-rate payments with non-negative units are ignored, so they add nothing to
		// paid time.
		if ((!this.rcvList.isEmpty()) && (this.rcvList.get(0) != null) && (this.rcvList.get(0).getTimeRate() > 0)&&(this.rcvList.get(0).getTimeAmt() <= this.paidAmount)) {
			for(int i=0;i<allPaymentsRecs.size(); i++) {
				final CarHireReceivable positivePymt = allPaymentsRecs.get(i);
					if((!positivePymt.isIgnore()) && (positivePymt.getTimeRate().doubleValue()==0) && positivePymt.getTimeUnits()>=0) {
						positivePymt.setIgnore(true);
					}
				
			}//end for
		}

		// For each pair of neighbouring allow-period groups, a zero-rate payment in the earlier
		// group is ignored when the later group holds a payment with the same positive units and
		// the same begin or end cycle date.
		paymentMapByAllowPeriod = getPaymentMap(allPaymentsRecs);
		for (int i = 0; i < paymentMapByAllowPeriod.size() - 1; i++) {
			List<CarHireReceivable> list = paymentMapByAllowPeriod.get(i);
			for (int j = 0; j < list.size(); j++) {
				// for every payment in prev allow period loop through
				// second list until find a match and break
				final CarHireReceivable preVpymt = list.get(j);

				for (int k = 0; k < paymentMapByAllowPeriod.get(i + 1).size(); k++) {
					// The k loop ends as soon as the earlier payment has been ignored.
					if(preVpymt.isIgnore()) {
						break;
					}
					List<CarHireReceivable> chrsReceivables = (List<CarHireReceivable>) (paymentMapByAllowPeriod
							.get(i + 1));

					for (int l = 0; l < chrsReceivables.size(); l++) {
						// for every payment in prev allow period loop
						// through second list until find a match and
						// break if found
						CarHireReceivable afterPaymnt = chrsReceivables.get(l);
						if (preVpymt.getTimeUnits()>0
								&& preVpymt.getTimeUnits().equals(afterPaymnt.getTimeUnits())
								&& preVpymt.getTimeRate()==0.0
										&& preVpymt.getBegCycleDate().equals(afterPaymnt.getBegCycleDate())
										&& afterPaymnt.getTimeUnits()>0) {
							preVpymt.setIgnore(true);
							break;
						}
						else if (preVpymt.getTimeUnits()>0
								&& preVpymt.getTimeUnits().equals(afterPaymnt.getTimeUnits())
								&& preVpymt.getTimeRate()==0.0
										&& preVpymt.getEndCycleDate().equals(afterPaymnt.getEndCycleDate())
										&& afterPaymnt.getTimeUnits()>0) {
							preVpymt.setIgnore(true);
							break;
						} 
					}
				}
			}
		}
		// Paid hours count unmatched negatives with a non-zero rate and positives that are not
		// ignored. Example: positives of 40 L and 20 E plus an unmatched -5 L at rate 2.0 give
		// paidTimeLoad 35, paidTimeEmpty 20 and paidTime 55.
		for (int i = 0; i < allPaymentsRecs.size(); i++) {
			final CarHireReceivable payment = allPaymentsRecs.get(i);
			if ((payment.getTimeUnits() < 0
					&& !payment.isFoundMtachedPositivePayment() && payment
					.getTimeRate() != 0)
					|| ((payment.getTimeUnits() > 0) && (!payment.isIgnore()))) {
				if (payment.getCycleStatusCd().equalsIgnoreCase("E")) {
					paidTimeEmpty += payment.getTimeUnits();
					paidRateEmpty = payment.getTimeRate();
				} else {
					paidTimeLoad += payment.getTimeUnits();
					paidRateLoad = payment.getTimeRate();
				}
				paidTime += payment.getTimeUnits();
			}
		}
		// No Claim is built here; getClaim does that from these totals. A fresh report replaces
		// any earlier one fetched above, whose rates were already copied into rcvRateEmpty and
		// rcvRateLoad.
		claimSummaryReport = new ClaimSummaryReport();
		claimSummaryReport.setRcvRateEmpty(rcvRateEmpty);
		claimSummaryReport.setRcvRateLoad(rcvRateLoad);
		claimSummaryReport.setPaidHoursEmpty(paidTimeEmpty);
		claimSummaryReport.setPaidHoursLoad(paidTimeLoad);
		claimSummaryReport.setRatePaidEmpty(paidRateEmpty);
		claimSummaryReport.setRatePaidLoad(paidRateLoad);
		claimSummaryReport.setRcvHours(rcvTime);
		claimSummaryReport.setPaidHours(paidTime);
		claimSummaryReport.setEquipInit(equipInit);
		claimSummaryReport.setEquipNum(equipNum);
		claimSummaryReport.setEquipmentUser(reportingRoadMark);
		claimSummaryReport.setRoadMark(ownerRoad);
		claimSummaryReport.setServicePeriod(servicePeriod);

		// setTimeClaim later recomputes this with adjustedTime taken off.
		timeDiff = rcvTime - paidTime;

	}

	/**
	 * Get or Generate Claim.
	 */
	public Claim getClaim() {

		// Each call rebuilds timeClaim and rateClaim, so claimTransactions and the summary's rate
		// totals grow with every call. claimSummaryReport and carEquipment must already be set.
		setTimeClaim();
		setRateClaim();

		CarEquipment carEquipment = getCarEquipment();
		boolean needTimeClaim = carEquipment.isNeedTimeClaim();

		// The threshold of 25 is tested on the combined amount, then on the time amount alone,
		// both only when the equipment needs a time claim, then on the rate amount alone. Example:
		// time 20 and rate 10 give a TIME RATE claim of 30 when needTimeClaim is true; otherwise
		// no test passes and a zero claim results.
		if (((timeClaim.getAmount() + rateClaim.getAmount()) >= 25)
				&& needTimeClaim) {
			claim = new Claim();
			// The type follows which component is positive; the summary keeps both components as
			// setTimeClaim and setRateClaim left them.
			if (timeClaim.getAmount() <= 0)
				claim.setClaimType("RATE");
			else if (rateClaim.getAmount() <= 0)
				claim.setClaimType("TIME");
			else
				claim.setClaimType("TIME RATE");
			claim.setAmount(timeClaim.getAmount() + rateClaim.getAmount());
			claim.setReportingRoadmark(this.reportingRoadMark);
			claim.setServicePeriod(servicePeriod);
			claim.setOwnerRoad(ownerRoad);
			claim.setEquipInit(equipInit);
			claim.setEquipNumber(equipNum);
			claim.setCreatedDateTime(new Date());
			claim.setCreatedBy("REC_CREATE");
			claim.setModifiedDateTime(new Date());
			claim.setModifiedBy("REC_CREATE");
			claim.setStatus("CREATED");
		} else if (((timeClaim.getAmount()) >= 25) && needTimeClaim) {
			claim = new Claim();
			claim.setClaimType("TIME");
			claim.setAmount(timeClaim.getAmount());
			claim.setReportingRoadmark(this.reportingRoadMark);
			claim.setServicePeriod(servicePeriod);
			claim.setOwnerRoad(ownerRoad);
			claim.setEquipInit(equipInit);
			claim.setEquipNumber(equipNum);
			claim.setCreatedDateTime(new Date());
			claim.setCreatedBy("REC_CREATE");
			claim.setModifiedDateTime(new Date());
			claim.setModifiedBy("REC_CREATE");
			claim.setStatus("CREATED");
			// Only the time part is claimed, so the report's rate components are zeroed to match.
			claimSummaryReport.setRateClaimEmpty(0.0);
			claimSummaryReport.setRateClaimLoad(0.0);
			claimSummaryReport.setTimeClaim(timeClaim.getAmount());
		} else if ((rateClaim.getAmount()) >= 25) {
			// A negative time amount can still end here: time -40 with rate 30 fails the first two
			// tests and yields a RATE claim of 30.
			claim = new Claim();
			claim.setClaimType("RATE");
			claim.setAmount(rateClaim.getAmount());
			claim.setReportingRoadmark(this.reportingRoadMark);
			claim.setServicePeriod(servicePeriod);
			claim.setOwnerRoad(ownerRoad);
			claim.setEquipInit(equipInit);
			claim.setEquipNumber(equipNum);
			claim.setCreatedDateTime(new Date());
			claim.setCreatedBy("REC_CREATE");
			claim.setModifiedDateTime(new Date());
			claim.setModifiedBy("REC_CREATE");
			claim.setStatus("CREATED");
			claimSummaryReport.setTimeClaim(0.0);
		} else {
			// Below the threshold a claim is still returned, with amount zero and the earlier
			// claim's type if one was found, and every claim component in the report is zeroed.
			claim = new Claim();
			if (oldClaim != null) {
				claim.setClaimType(oldClaim.getClaimType());
			}
			claim.setAmount(0.0);
			claim.setReportingRoadmark(this.reportingRoadMark);
			claim.setServicePeriod(servicePeriod);
			claim.setOwnerRoad(ownerRoad);
			claim.setEquipInit(equipInit);
			claim.setEquipNumber(equipNum);
			claim.setCreatedDateTime(new Date());
			claim.setCreatedBy("REC_CREATE");
			claim.setModifiedDateTime(new Date());
			claim.setModifiedBy("REC_CREATE");
			claim.setStatus("CREATED");
			claimSummaryReport.setRateClaimEmpty(0.0);
			claimSummaryReport.setRateClaimLoad(0.0);
			claimSummaryReport.setTimeClaim(0.0);
		}

		ClaimHoursDist claimHoursDist = new ClaimHoursDist();
		// String concatenation: equipment "ABC" and service period 7 give "ABC7".
		claimHoursDist.setClaimBatchId(equipment + servicePeriod);
		claimHoursDist.setReportingRoadmark(reportingRoadMark);
		claimHoursDist.setCreatedBy("REC_CREATE");
		claimHoursDist.setCreatedDateTime(new Date());
		claimHoursDist.setOwnerRoad(carEquipment.getRoadMark());
		claimHoursDist.setRecordType("Total Distribution");
		// Claim hours are null rather than zero or negative, while the summary's claimHours below
		// keeps the raw difference. Example: rcv 100, paid 80, adjusted 25 gives null here and -5
		// in the report.
		claimHoursDist
				.setClaimHours(rcvTime - paidTime - adjustedTime > 0 ? rcvTime
						- paidTime - adjustedTime
						: null);
		claimHoursDist.setPaidHours(paidTime);
		claimHoursDist.setRcvHours(rcvTime);
		claimHoursDist.setDiffHours(rcvTime - paidTime);
		claimHoursDist.setDistHours(adjustedTime);
		claimHoursDist.setEquipInit(equipInit);
		claimHoursDist.setEquipNum(equipNum);
		claimHoursDist.setEquipment(equipment);
		claimHoursDist.setServicePeriod(String.valueOf(servicePeriod));

		claim.setActive('Y');

		if (this.foundClaimPymts) {
			claim.setFoundClaimPymts(foundClaimPymts);
		}
		claimHoursDists.add(claimHoursDist);
		claimSummaryReport.setRecievedHours(adjustedTime);
		claimSummaryReport.setClaimHours(rcvTime - paidTime - adjustedTime);
		claimSummaryReport.setClaimType(claim.getClaimType());
		claimSummaryReport.setTotalClaim(claim.getAmount());

		claim.setClaimSummaryReport(claimSummaryReport);

		// The claim keeps a reference back to this CarUser.
		claim.setCarUser(this);
		return claim;
	}

	/**
	 * Prices the hour shortfall at the loaded receivable rate whatever the hours' cycle status.
	 * Example: rcv 100, paid 80, adjusted 5 and rcvRateLoad 2.0 give 15 units and an amount of
	 * 30.0, while a negative shortfall gives a negative amount. The amount is also written into
	 * claimSummaryReport, which must exist.
	 */
	public void setTimeClaim() {

		timeDiff = rcvTime - paidTime - adjustedTime;
		timeClaim = new Claim();

		double claimAmount = 0.0;

		double timerate = rcvRateLoad;

		claimAmount = timerate * timeDiff;

		timeClaim.setTimeRate(timerate);
		timeClaim.setTimeUnits(timeDiff);
		timeClaim.setAmount(claimAmount);
		timeClaim.setClaimType("TIME");
		timeClaim.setOwnerRoad(ownerRoad);
		timeClaim.setReportingRoadmark(this.reportingRoadMark);

		final ClaimTransaction transaction = new ClaimTransaction();
		transaction.setDetailType("TIME");
		transaction.setPaidHours(paidTime);
		transaction.setHoursDiff(rcvTime - paidTime);
		transaction.setRcvHours(rcvTime);
		transaction.setHoursObtain(adjustedTime);
		transaction.setTimeClaim(timeDiff);
		transaction.setTimeRateRcv(timerate);
		transaction.setAmountDiff(claimAmount);
		transaction.setCreatedBy("REC_CREATE");
		transaction.setCreatedDatetime(new Date());
		claimTransactions.add(transaction);

		claimSummaryReport.setTimeClaim(timeClaim.getAmount());

	}

	public Claim getRateClaim() {
		return rateClaim;
	}

	public Claim getTimeClaim() {
		return timeClaim;
	}

	/**
	 * For each counted payment whose rate is below the receivable rate for its cycle status,
	 * claims the gap times its units. The result is added to rateClaim and to the summary's
	 * per-status totals, which grow rather than reset. Statuses other than "E" and "L" add
	 * nothing. Example: rcvRateLoad 3.0 and a load payment of 40 units at 2.5 add 20.0.
	 */
	public void setRateClaim() {

		// Working copies of the receivable rates; once a DAO lookup replaces one, the new value
		// holds for the rest of the loop.
		double rcvRateEmprtyTemp = rcvRateEmpty;
		double rcvRateLoadedTemp = rcvRateLoad;

		rateClaim = new Claim();

		double claimAmount = 0.0;

		for (int i = 0; i < allPaymentsRecs.size(); i++) {

			final CarHireReceivable pymt = allPaymentsRecs.get(i);
			// Non-negative payments and matched negatives take this branch, which still skips
			// negative units and ignored records; a fully matched negative at zero units adds
			// nothing.
			if (!(pymt.getTimeUnits() < 0)
					|| (pymt.isFoundMtachedPositivePayment())) {

				if (pymt.getTimeUnits() >= 0 && !pymt.isIgnore()) {
					// When a payment's units equal the total received hours and it names an
					// original reporting road, the rate is looked up for that payment and
					// reportingRoadMark switches to that road, which getClaim then copies onto the
					// claim.
					if (this.rcvTime == pymt.getTimeUnits()) {
						if (pymt.getOriginalRepoName() != null) {

							if ("E".equals(pymt.getCycleStatusCd())) {
								rcvRateEmprtyTemp = this.receivablesMatchDao.getRCVEmptyRate(pymt);
							} else{
								rcvRateLoadedTemp = this.receivablesMatchDao.getRCVLoadRate(pymt);
							}

							this.reportingRoadMark = pymt.getOriginalRepoName();
						}

					}
					if (pymt.getCycleStatusCd().equals("E")
							&& (rcvRateEmprtyTemp > pymt.getTimeRate())) {
						double rateAmountE = (rcvRateEmprtyTemp - pymt
								.getTimeRate())
								* pymt.getTimeUnits();
						claimAmount += rateAmountE;
						claimSummaryReport
								.setRateClaimEmpty(claimSummaryReport
										.getRateClaimEmpty()
										+ rateAmountE);

					} else if (pymt.getCycleStatusCd().equals("L")
							&& (rcvRateLoadedTemp > pymt.getTimeRate())) {
						double rateAmountL = (rcvRateLoadedTemp - pymt
								.getTimeRate())
								* pymt.getTimeUnits();
						claimAmount += rateAmountL;

						claimSummaryReport
								.setRateClaimLoad(claimSummaryReport
										.getRateClaimLoad()
										+ rateAmountL);
					}

				}

			} else {
			
				
				// For unmatched negatives the sign flip makes the result (receivable rate minus
				// paid rate) times the absolute units: 3.0 against 2.5 on -10 units adds 5.0.
				if (pymt.getTimeUnits() < 0
						&& !pymt.isFoundMtachedPositivePayment()) {

					if (this.rcvTime == pymt.getTimeUnits()) {
						if (pymt.getOriginalRepoName() != null) {

							if ("E".equals(pymt.getCycleStatusCd())) {
								rcvRateEmprtyTemp = this.receivablesMatchDao.getRCVEmptyRate(pymt);
							} else{
								rcvRateLoadedTemp = this.receivablesMatchDao.getRCVLoadRate(pymt);
							}

							this.reportingRoadMark = pymt.getOriginalRepoName();
						}

					}

					if (pymt.getCycleStatusCd().equals("E")
							&& (rcvRateEmprtyTemp > pymt.getTimeRate())) {
						double rateAmountE = (-(rcvRateEmprtyTemp) + pymt
								.getTimeRate())
								* pymt.getTimeUnits();
						claimAmount += rateAmountE;

						claimSummaryReport
								.setRateClaimEmpty(claimSummaryReport
										.getRateClaimEmpty()
										+ rateAmountE);

					} else if (pymt.getCycleStatusCd().equals("L")
							&& (rcvRateLoadedTemp > pymt.getTimeRate())) {
						double rateAmountL = (-(rcvRateLoadedTemp) + pymt
								.getTimeRate())
								* pymt.getTimeUnits();
						claimAmount += rateAmountL;

						claimSummaryReport
								.setRateClaimLoad(claimSummaryReport
										.getRateClaimLoad()
										+ rateAmountL);
					}
				}
			}
		}

		rateClaim.setAmount(claimAmount);
		rateClaim.setClaimType("RATE");
		rateClaim.setOwnerRoad(ownerRoad);
		rateClaim.setReportingRoadmark(this.reportingRoadMark);
		
	}

	/**
	 * Splits the list into runs of consecutive records with equal allowPeriod, keeping order, so
	 * equal values that are not adjacent land in separate groups: periods 1,1,2,1 give three
	 * groups of 2, 1 and 1 records. Leading records with allowPeriod 0 join the first run because
	 * the start value is 0. An empty list gives an empty result, and a null allowPeriod fails at
	 * equals.
	 */
	private List<List<CarHireReceivable>> getPaymentMap(
			List<CarHireReceivable> carHireReceivables) {
		List<CarHireReceivable> tempList = new ArrayList<CarHireReceivable>();
		List<List<CarHireReceivable>> map = new ArrayList<List<CarHireReceivable>>();
		Integer allowPeriod = Integer.valueOf(0);
		CarHireReceivable carHireReceivable = null;
		for (int i = 0; i < carHireReceivables.size(); i++) {
			carHireReceivable = carHireReceivables.get(i);
			if (!carHireReceivable.getAllowPeriod().equals(allowPeriod)) {
				allowPeriod = carHireReceivable.getAllowPeriod();
				if (!tempList.isEmpty()) {
					map.add(tempList);
				}
				tempList = new ArrayList<CarHireReceivable>();
				tempList.add(carHireReceivable);
				continue;
			}

			tempList.add(carHireReceivable);
		}

		if ((!tempList.isEmpty()) && carHireReceivable != null) {
			map.add(tempList);
		}

		return map;

	}

	/**
	 * Takes the other CarUser's surplus, the negation of its timeDiff, to cover this one's
	 * remaining shortfall rcv - paid - adjustedTime. It records a row naming the donor's road and
	 * returns the hours the donor still has. Example: rcv 100, paid 80, nothing adjusted and a
	 * donor timeDiff of -30 take 20 and return 10; a donor timeDiff of -15 gives all 15 and
	 * returns 0. With no shortfall, nothing is recorded and the full surplus comes back.
	 */
	public int setAdjustedTime(CarUser carUser) {


		int timeDiffTemp = carUser.getTimeDiff() * -1;
		ClaimHoursDist claimHoursDist = new ClaimHoursDist();

		if (((rcvTime - paidTime) > 0) && adjustedTime < (rcvTime - paidTime)) {
			// Strictly greater: a donor with exactly the hours needed falls to the else branch,
			// which takes them all and returns 0. That branch adds timeDiffTemp whatever its sign.
			if (timeDiffTemp - (rcvTime - paidTime - adjustedTime) > 0) {
				int x = rcvTime - paidTime - adjustedTime;
				adjustedTime += x;
				claimHoursDist.setClaimBatchId(equipment + servicePeriod);
				claimHoursDist.setReportingRoadmark(reportingRoadMark);
				claimHoursDist.setDistHours(x);
				claimHoursDist.setDonatingRoad(carUser.getReportingRoadMark());
				claimHoursDist.setCreatedBy("REC_CREATE");
				claimHoursDist.setCreatedDateTime(new Date());
				claimHoursDist.setOwnerRoad(carEquipment.getRoadMark());
				claimHoursDist.setRecordType(null);
				claimHoursDist.setEquipInit(equipInit);
				claimHoursDist.setEquipNum(equipNum);
				claimHoursDist.setEquipment(equipment);
				claimHoursDist.setServicePeriod(String.valueOf(servicePeriod));
				claimHoursDists.add(claimHoursDist);
				return timeDiffTemp - x;
			} else {
				adjustedTime += timeDiffTemp;
				claimHoursDist.setClaimBatchId(equipment + servicePeriod);
				claimHoursDist.setReportingRoadmark(reportingRoadMark);
				claimHoursDist.setDistHours(timeDiffTemp);
				claimHoursDist.setDonatingRoad(carUser.getReportingRoadMark());
				claimHoursDist.setCreatedBy("REC_CREATE");
				claimHoursDist.setCreatedDateTime(new Date());
				claimHoursDist.setOwnerRoad(carEquipment.getRoadMark());
				claimHoursDist.setRecordType(null);
				// The row is added before its equipment fields are set; they still appear on it
				// because the list holds the same object.
				claimHoursDists.add(claimHoursDist);
				claimHoursDist.setEquipInit(equipInit);
				claimHoursDist.setEquipNum(equipNum);
				claimHoursDist.setEquipment(equipment);
				claimHoursDist.setServicePeriod(String.valueOf(servicePeriod));
				return 0;

			}
		}

		return timeDiffTemp;

	}

	public int getAdjustedTime() {
		return adjustedTime;
	}

	/**
	 * Orders by the begin cycle date of each side's first receivable, earliest first, because the
	 * negation undoes the swapped operands. Both lists must be non-empty.
	 */
	@Override
	public int compareTo(CarUser o) {
		int compareTo = o.getCarHireReceivables()
				.get(0)
				.getBegCycleDate()
				.compareTo(
						this.getCarHireReceivables().get(0).getBegCycleDate());
		return -compareTo;
	}

	@Override
	public String toString() {
		return "CarUser{" + "reportingRoadMark=" + reportingRoadMark
				+ ", equipment=" + equipment + ", ownerRoad=" + ownerRoad
				+ ", servicePeriod=" + servicePeriod + ", paidTime=" + paidTime
				+ ", rcvTime=" + rcvTime + ", timeDiff=" + timeDiff
				+ ", adjustedTime=" + adjustedTime + ", foundClaimPymts="
				+ foundClaimPymts + ", rcvRateLoad=" + rcvRateLoad
				+ ", rcvRateEmpty=" + rcvRateEmpty + '}';
	}

	public List<ClaimHoursDist> getClaimHoursDists() {
		return claimHoursDists;
	}

	public void setClaimHoursDists(List<ClaimHoursDist> claimHoursDists) {
		this.claimHoursDists = claimHoursDists;
	}

	public CarEquipment getCarEquipment() {
		return carEquipment;
	}

	public boolean isFoundClaimPymts() {
		return foundClaimPymts;
	}

	public void setFoundClaimPymts(boolean foundClaimPymts) {
		this.foundClaimPymts = foundClaimPymts;
	}

	public void setCarEquipment(CarEquipment carEquipment) {
		this.carEquipment = carEquipment;
	}

	public List<CarHireReceivable> getCarHireReceivables() {
		return carHireReceivables;
	}

	public void setCarHireReceivables(List<CarHireReceivable> carHireReceivables) {
		this.carHireReceivables = carHireReceivables;
	}

	public void setClaim(Claim claim) {
		this.claim = claim;
	}

	public List<ClaimTransaction> getClaimTransactions() {
		return claimTransactions;
	}

	public void setClaimTransactions(
			List<ClaimTransaction> claimTransactions) {
		this.claimTransactions = claimTransactions;
	}

	public String getEquipInit() {
		return equipInit;
	}

	public List<CarHireReceivable> getRcvList() {
		return rcvList;
	}

	public void setRcvList(List<CarHireReceivable> rcvList) {
		this.rcvList = rcvList;
	}

	public ClaimSummaryReport getClaimSummaryReport() {
		return claimSummaryReport;
	}

	public void setClaimSummaryReport(ClaimSummaryReport claimSummaryReport) {
		this.claimSummaryReport = claimSummaryReport;
	}

	public void setEquipInit(String equipInit) {
		this.equipInit = equipInit;
	}

	public String getEquipNum() {
		return equipNum;
	}

	public void setEquipNum(String equipNum) {
		this.equipNum = equipNum;
	}

	public String getEquipment() {
		return equipment;
	}

	public void setEquipment(String equipment) {
		this.equipment = equipment;
	}

	public static Logger getLog() {
		return log;
	}

	public static void setLog(Logger log) {
		CarUser.log = log;
	}

	public String getOwnerRoad() {
		return ownerRoad;
	}

	public void setOwnerRoad(String ownerRoad) {
		this.ownerRoad = ownerRoad;
	}

	public int getPaidTime() {
		return paidTime;
	}

	public void setPaidTime(int paidTime) {
		this.paidTime = paidTime;
	}

	public int getRcvTime() {
		return rcvTime;
	}

	public void setRcvTime(int rcvTime) {
		this.rcvTime = rcvTime;
	}

	public String getReportingRoadMark() {
		return reportingRoadMark;
	}

	public void setReportingRoadMark(String reportingRoadMark) {
		this.reportingRoadMark = reportingRoadMark;
	}

	public Integer getServicePeriod() {
		return servicePeriod;
	}

	public List<CarHireReceivable> getOldclaimPaymentsRecs() {
		return oldclaimPaymentsRecs;
	}

	public void setOldclaimPaymentsRecs(
			List<CarHireReceivable> oldclaimPaymentsRecs) {
		this.oldclaimPaymentsRecs = oldclaimPaymentsRecs;
	}

	public List<CarHireReceivable> getNewclaimPaymentsRecs() {
		return newclaimPaymentsRecs;
	}

	public void setNewclaimPaymentsRecs(
			List<CarHireReceivable> newclaimPaymentsRecs) {
		this.newclaimPaymentsRecs = newclaimPaymentsRecs;
	}

	public void setServicePeriod(Integer servicePeriod) {
		this.servicePeriod = servicePeriod;
	}

	public int getTimeDiff() {
		return timeDiff;
	}

	public void setTimeDiff(int timeDiff) {
		this.timeDiff = timeDiff;
	}

	/**
	 * Package-private, so the DAO is wired from within this package; createClaims and setRateClaim
	 * call it.
	 */
	void setDao(
			ReceivablesMatchAndClaimDao receivablesMatchDao) {
		this.receivablesMatchDao = receivablesMatchDao;
	}

	public double getRcvRateLoad() {
		return rcvRateLoad;
	}

	public void setRcvRateLoad(double rcvRateLoad) {
		this.rcvRateLoad = rcvRateLoad;
	}

	public double getRcvRateEmpty() {
		return rcvRateEmpty;
	}

	public void setRcvRateEmpty(double rcvRateEmpty) {
		this.rcvRateEmpty = rcvRateEmpty;
	}

	public String getTolText() {
		return tolText;
	}

	public void setTolText(String tolText) {
		this.tolText = tolText;
	}

	public Claim getOldClaim() {
		return oldClaim;
	}

	public void setOldClaim(Claim oldClaim) {
		this.oldClaim = oldClaim;
	}

}
