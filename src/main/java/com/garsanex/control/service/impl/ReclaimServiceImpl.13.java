package com.garsanex.control.service.impl;
import com.garsanex.control.dao.ControlDao;
import com.garsanex.control.dao.CycleProcessorDao;
import com.garsanex.control.dao.ReclaimDao;
import com.garsanex.control.model.AccountingPeriod;
import com.garsanex.control.model.CarhireCycles;
import com.garsanex.control.model.reclaim.CarhireReclaimCycle;
import com.garsanex.control.model.reclaim.CarhireReclaimPayments;
import com.garsanex.control.model.reclaim.CarhireReclaims;
import com.garsanex.control.model.reclaim.Event;
import com.garsanex.control.model.reclaim.Reclaim;
import com.garsanex.control.service.ReclaimService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Create all related events' cycles between reclaims.
 * Create event cycle if reclaim is hours fixed.
 */
public class ReclaimServiceImpl implements ReclaimService {
    private static Logger log = Logger.getLogger("com.controller");

    /** reclaim dao */
    private ReclaimDao reclaimDao;

    /** cycle dao */
    private CycleProcessorDao cycleProcessorDao;

    /** control dao */
    private ControlDao controlDao;

    /**
     * Creates the reclaim cycles for each reclaim and cycle pair, prices them and saves them
     * together with their reclaim payments.
     * @return Integer[] This array returns the number of reclaim cycle insertion, the number of reclaim cycle update
     *
     */
    public Integer[] executeCreateReclaimCycleByEvent(final List<Object[]> carhireReclaimCyclecPaires , final int minOpenPerod, final Collection<Integer> ap, Character payTTX) {

        // Each element of the input list is {CarhireReclaims, CarhireCycles}. Counts cover cycles
        // that passed pricing and the overlap checks.
        int reclaimCycInsertCount = 0;
        int reclaimCycUpdateCount = 0;
        long batch_num = 0;
        long max_rec = carhireReclaimCyclecPaires.size();

        log.info(">>>>executeCreateReclaimCycleByEvent >>>>>>>>>>>>>>>>> Start");
        for (Object[] carhireReclaimCyclecPair : carhireReclaimCyclecPaires) {
            batch_num++;

            // Pairs whose second element is null or has no cycle id are skipped. They still
            // advance batch_num, so the flush cadence follows input position.
            if(carhireReclaimCyclecPair[1] != null && (CarhireCycles)carhireReclaimCyclecPair[1] != null && ((CarhireCycles)carhireReclaimCyclecPair[1]).getCarhireCycleId() != null)
            {
                CarhireReclaims carhireReclaimPair = (CarhireReclaims)carhireReclaimCyclecPair[0];
                CarhireCycles   carhireCyclePair   = (CarhireCycles)carhireReclaimCyclecPair[1];

                log.info(">>>>carhireReclaimPair >>>>>>>>>>>>>>>>> Start getCarhireReclaimsId"+carhireReclaimPair.getCarhireReclaimsId());
                log.info(">>>>carhireCyclePair >>>>>>>>>>>>>>>>> Start getCarhireCycleId "+carhireCyclePair.getCarhireCycleId());

                // Lower bound of the periods to generate. Use the begin limit period if it is in
                // ap. Otherwise use minOpenPerod if the begin period is at or before it, else the
                // end limit period. Example: minOpenPerod 10 and a begin period of 8 not in ap
                // give 10.
                int lowerPerod     = 0 ;
                if(((Collection<Integer>)ap).contains((Integer)carhireReclaimPair.getBegLimitPeriod()))
                {
                    lowerPerod =(Integer)carhireReclaimPair.getBegLimitPeriod();
                }
                else if((int)carhireReclaimPair.getBegLimitPeriod() <= minOpenPerod)
                {
                    lowerPerod = minOpenPerod;
                }
                else
                {
                    lowerPerod = (int)carhireReclaimPair.getEndLimitPeriod();
                }
                // Periods from the lower bound up to the period of today's date.
                List<AccountingPeriod> accountingPeriodsAheadList = this.reclaimDao.getAllAheadServicePeriodsByAccountingPeriods((Integer)lowerPerod,new Integer(ControlGlobalConst.yeardateformatter.format(new Date())));
                this.reclaimDao.getAllAheadServicePeriodsByAccountingPeriods(carhireReclaimPair.getBegLimitPeriod(),new Integer(ControlGlobalConst.yeardateformatter.format(new Date())));

                //generate new cycle list, that will be created and added to our system.
                List<CarhireReclaimCycle> carhireReclaimCycles = new ArrayList<>();
                carhireReclaimPair.getReclaimHours().intValue();

                //we will determine that our events are spanning across different accounting periods
                boolean reclaimSpanning = false;
                boolean eventsSpanning = true;
                boolean fixedReclaim = false;

                Event eventHoursFixed = new Event();
                eventHoursFixed.setOrgRoadmark(carhireReclaimPair.getOrgRoadmark());
                eventHoursFixed.setReclaimCd(carhireReclaimPair.getReclaimCd());
                eventHoursFixed.setReclaimPool(carhireReclaimPair.getReclaimSubCd());
                // Fixed-hours status is looked up by roadmark, reclaim code and reclaim sub code,
                // the sub code being passed as the pool.
                fixedReclaim = reclaimDao.findHoursFixedReclaimByEvent(eventHoursFixed);

                log.info(" fixedReclaim >>>>>>   "+fixedReclaim);
                if(fixedReclaim) {
                    Calendar calendarBeg = Calendar.getInstance();
                    calendarBeg.setTime(carhireReclaimPair.getBegDatetime());
                    Calendar calendarEnd = Calendar.getInstance();
                    // A missing end datetime counts as now.
                    if(carhireReclaimPair.getEndDatetime() != null) {
                        calendarEnd.setTime(carhireReclaimPair.getEndDatetime());
                    } else {
                        calendarEnd.setTime(new Date());
                    }
                    // Only the month field is compared, so two dates in the same month of
                    // different years count as not spanning.
                    if(calendarBeg.get(Calendar.MONTH) == calendarEnd.get(Calendar.MONTH)) {
                        eventsSpanning = false;
                    } else {
                        eventsSpanning = true;
                    }
                    log.info("events Not Spanning ");
                    // A fixed-hours reclaim yields a single cycle from begin to end limit
                    // datetime, and only when both limit periods are in ap. Otherwise this pair
                    // produces no cycles.
                    if(ap.contains((Integer)carhireReclaimPair.getBegLimitPeriod()) 
                    		&& ap.contains((Integer)carhireReclaimPair.getEndLimitPeriod())) {
                        CarhireReclaimCycle carhireReclaimCycleFixed = createReclaimCycle(carhireReclaimPair, carhireCyclePair, carhireReclaimPair.getBegLimitDatetime(), true, carhireReclaimPair.getEndLimitDatetime(), true);
                        // This result replaces the month comparison above. When it is false,
                        // service and allow period are both set to the end limit period, and that
                        // equality is what the suppress and TTX checks below require.
                        eventsSpanning = getBackwordForwardByEvent(eventHoursFixed);
                        if(!eventsSpanning) {
                            carhireReclaimCycleFixed.getCarhireCycles().setServicePeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(carhireReclaimPair.getEndLimitDatetime())));
                            carhireReclaimCycleFixed.getCarhireCycles().setAllowPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(carhireReclaimPair.getEndLimitDatetime())));
                        }
                        carhireReclaimCycles.add(carhireReclaimCycleFixed);
                    } else {
                        log.info("EndLimitPeriod is closed periods ");
                    }
                } else {
                    // Non-fixed reclaims get cycles built over the ahead periods.
                    carhireReclaimCycles.addAll(gettingCarhireReclaimCyclesByAccountingPeriod(carhireReclaimPair,carhireCyclePair,accountingPeriodsAheadList));
                }
                // l: loaded miles, e: empty miles, update_e: miles of a "B" reclaim go to the empty total
                int i=0,l=0,e=0,round=0;
                boolean update_e = true;
                for (CarhireReclaimCycle carhireRCycles : carhireReclaimCycles) 
                {
                	// Totals and the match counter restart for every generated cycle.
                	i++;l=0;e=0;update_e=true;round=0;
                	log.info(" New carhireCycles List >>>>>>   "+i);
                	
                    CarhireReclaims carhireReclaims = carhireRCycles.getCarhireReclaims();
                    CarhireCycles carhireCycles = carhireRCycles.getCarhireCycles();
                    
                    Event event = new Event();
                    event.setOrgRoadmark(carhireCycles.getOrgRoadmark());
                    event.setReclaimCd(carhireCycles.getReclaimCode());
                    event.setReclaimPool(carhireCycles.getReclaimSubCode());
                    // The reclaim is looked up from the cycle's own roadmark and codes, not from
                    // the pair's reclaim.
                    Reclaim reclaimForCarhireCycles = reclaimDao.findReclaimByEvent(event);

                    int begCyclePeriod = Integer.valueOf(ControlGlobalConst.yeardateformatter.format(carhireCycles.getBegCycleDate()));
                    int endCyclePeriod = Integer.valueOf(ControlGlobalConst.yeardateformatter.format(carhireCycles.getEndCycleDate()));
                    // The reclaim must be active ("Y"), and both the begin and end cycle periods
                    // must fall inside effective..expiration, inclusive. Example: effective 3 and
                    // expiration 6 with a begin of 4 and an end of 7 is treated as expired.
                    if(reclaimForCarhireCycles.getActive().equals("Y") 
                    		&& reclaimForCarhireCycles.getEffectivePeriod() <= begCyclePeriod && begCyclePeriod <= reclaimForCarhireCycles.getExpirationPeriod()
            		        && reclaimForCarhireCycles.getEffectivePeriod() <= endCyclePeriod && endCyclePeriod <= reclaimForCarhireCycles.getExpirationPeriod()) {

                        log.info(" carhireCycles >>>>>>   "+i+" CarhireReclaimsId "+carhireReclaims.getCarhireReclaimsId());


                        if(reclaimForCarhireCycles != null && reclaimForCarhireCycles.getReclaimAccountType() != null) {
                            log.info(" reclaimForCarhireCycles  >>>>>>  apply reclaim type  "+reclaimForCarhireCycles.getReclaimAccountType());
                            // The reclaim's account type overrides the cycle's, and the account
                            // description is then fixed to "07".
                            carhireCycles.setAccountTypeCd(reclaimForCarhireCycles.getReclaimAccountType());
                            carhireCycles.setAccountDesc("07");
                        } else {
                            log.info(" reclaimForCarhireCycles  >>>>>>  not apply reclaim type taking default val  ");
                        }
                        
                        // A null begin event type falls back to "ICR" for the hours calculation.
                        int currentHours = this.reclaimDao.getCalcHours(carhireCycles.getBegCycleDate(),carhireCycles.getEndCycleDate(),carhireCycles.getBegEventType()!=null?carhireCycles.getBegEventType():"ICR");
                        // Time units are stored as the negated hours, e.g. 30 hours becomes -30,
                        // so time and appurtenance amounts come out negative for positive rates.
                        carhireCycles.setTimeUnits(currentHours*(-1));
                        // Miles are recomputed from the trip only when the cycle already carries
                        // non-zero loaded or empty miles; otherwise both are zeroed.
                        if ((carhireCycles.getLoadedMiles() != null && carhireCycles.getLoadedMiles() != 0) || (carhireCycles.getEmptyMiles() != null && carhireCycles.getEmptyMiles() != 0)) {

                            log.info(" Mileage Calc Logic  "+i);
                            boolean forward = getBackwordForwardByEvent(event);
                            // Trip cycles are fetched by the reclaim's trip id, in the direction
                            // returned for this cycle's event.
                            List<CarhireCycles> carhireCyclesList = this.reclaimDao.findCarhireCyclesByCarhireReclaimsForMiles(carhireReclaims.getReclaimTripId(),forward);
                            if (carhireReclaims != null) {
                                for (CarhireCycles carhireCyclesByCarhireReclaims : carhireCyclesList) 
                                {
                                    // A trip cycle qualifies when it lies inside this cycle or
                                    // this cycle lies inside it, with both ends inclusive. The
                                    // reclaim's begin and end limit datetimes and the trip cycle's
                                    // own dates must also be set.
                                    if  (((carhireCycles.getBegCycleDate() != null && carhireCyclesByCarhireReclaims.getBegCycleDate() != null) 
                                    		&& (carhireCycles.getBegCycleDate() != null && carhireCyclesByCarhireReclaims.getBegCycleDate() != null)) 
                                    		&& ((carhireCycles.getBegCycleDate().before(carhireCyclesByCarhireReclaims.getBegCycleDate())
                                    		|| carhireCycles.getBegCycleDate().equals(carhireCyclesByCarhireReclaims.getBegCycleDate())) 
                                    		&& (carhireCyclesByCarhireReclaims.getEndCycleDate().before(carhireCycles.getEndCycleDate()) 
                                    		|| carhireCyclesByCarhireReclaims.getEndCycleDate().equals(carhireCycles.getEndCycleDate())) 
                                    		|| (carhireCyclesByCarhireReclaims.getBegCycleDate().before(carhireCycles.getBegCycleDate()) 
                                    		|| carhireCycles.getBegCycleDate().equals(carhireCyclesByCarhireReclaims.getBegCycleDate())) 
                                    		&& (carhireCycles.getEndCycleDate().before(carhireCyclesByCarhireReclaims.getEndCycleDate())
                                    		|| carhireCyclesByCarhireReclaims.getEndCycleDate().equals(carhireCycles.getEndCycleDate())))
                                    		&& (carhireReclaims.getBegLimitDatetime() != null && carhireReclaims.getEndLimitDatetime() != null 
                                    		&& carhireCyclesByCarhireReclaims.getBegCycleDate() != null && carhireCyclesByCarhireReclaims.getEndCycleDate() != null)) 
                                    {
                                        log.info("carhireCyclesByCarhireReclaims  BegCycleDate()    :"+carhireCyclesByCarhireReclaims.getBegCycleDate());
                                        log.info("Reclaim                         BegLimitDatetime():"+carhireReclaims.getBegLimitDatetime());
                                        log.info("Reclaim                         EndLimitDatetime():"+carhireReclaims.getEndLimitDatetime());
                                        log.info("carhireCyclesByCarhireReclaims  EndCycleDate()    :"+carhireCyclesByCarhireReclaims.getEndCycleDate());

                                        if (this.isMatchedCycle(carhireReclaims, carhireCyclesByCarhireReclaims)) {
                                            log.info("inside ");
                                            round++;
                                            log.info("inside inner reclaimForCarhireCycles.getReclaimMiles() "+reclaimForCarhireCycles.getReclaimMiles());
                                            // "L" sums loaded miles of trip cycles with status L,
                                            // "E" sums empty miles of trip cycles with status E,
                                            // and "B" sums both kinds of miles of every matched
                                            // trip cycle into one total.
                                            if(reclaimForCarhireCycles.getReclaimMiles().equalsIgnoreCase("N")) 
                                            {
                                            	// "N" resets both totals on every match, so nothing
                                            	// accumulated for this cycle survives.
                                            	l=0;e=0;
                                            	log.info(" No miles   "+round);
                                            } 
                                            else if(reclaimForCarhireCycles.getReclaimMiles().equalsIgnoreCase("L")) 
                                            {
                                                if (carhireCyclesByCarhireReclaims.getCycleStatusCd() != null && carhireCyclesByCarhireReclaims.getCycleStatusCd().equalsIgnoreCase("L")) 
                                                {
                                                    l += carhireCyclesByCarhireReclaims.getLoadedMiles().intValue();
                                                    log.info(" loadedMiles   "+l+"at "+round);
                                                }
                                            } 
                                            else if(reclaimForCarhireCycles.getReclaimMiles().equalsIgnoreCase("E")) 
                                            {
                                                if (carhireCyclesByCarhireReclaims.getCycleStatusCd() != null && carhireCyclesByCarhireReclaims.getCycleStatusCd().equalsIgnoreCase("E")) 
                                                {
                                                    e += carhireCyclesByCarhireReclaims.getEmptyMiles().intValue();
                                                    log.info(" emptyMiles   "+e+"at "+round);
                                                }
                                            } 
                                            else if(reclaimForCarhireCycles.getReclaimMiles().equalsIgnoreCase("B")) 
                                            {
                                                // Under "B", only the first matched trip cycle
                                                // decides where all miles go. With status "L" they
                                                // go to the loaded total; with "E", another status
                                                // or null, they go to the empty total. Example:
                                                // first match "L" with 100 loaded and 20 empty, then
                                                // a match "E" with 50 empty, gives l = 170 and e =
                                                // 0.
                                                if (round == 1) {
                                                	log.info("B round  "+round);
                                                    if (carhireCyclesByCarhireReclaims.getCycleStatusCd() != null) {
                                                        if (carhireCyclesByCarhireReclaims.getCycleStatusCd().equalsIgnoreCase("E")) {
                                                            update_e = true;
                                                        } else if (carhireCyclesByCarhireReclaims.getCycleStatusCd().equalsIgnoreCase("L")) {
                                                            update_e = false;
                                                        } 
                                                    } 
                                                } 

                                                if (update_e) {
                                                    e = e + (carhireCyclesByCarhireReclaims.getEmptyMiles() != null?carhireCyclesByCarhireReclaims.getEmptyMiles().intValue():0);
                                                    e = e + (carhireCyclesByCarhireReclaims.getLoadedMiles() != null?carhireCyclesByCarhireReclaims.getLoadedMiles().intValue():0);
                                                    log.info(" emptyMiles   "+e+"at "+round);
                                                } else {
                                                	l = l + (carhireCyclesByCarhireReclaims.getEmptyMiles() != null?carhireCyclesByCarhireReclaims.getEmptyMiles().intValue():0);
                                                	l = l + (carhireCyclesByCarhireReclaims.getLoadedMiles() != null?carhireCyclesByCarhireReclaims.getLoadedMiles().intValue():0);
                                                    log.info(" loadedMiles   "+l+"at "+round);
                                                } 
                                            }
                                        } else {
                                            log.info(" outside  "+i);
                                        }
                                    }

                                }
                            } else {
                                log.info("carhireReclaims is null "+i);
                            }
                            log.info(" Mileage Calc Logic  "+i);
                            log.info(" loadedMiles   "+l+"at "+i);
                            log.info(" emptyMiles    "+e+"at "+i);
                            // Miles are stored negated, in the same way as time units.
                            carhireCycles.setLoadedMiles(l*(-1));
                            carhireCycles.setEmptyMiles(e*(-1));

                        } else {
                            carhireCycles.setLoadedMiles(0);
                            carhireCycles.setEmptyMiles(0);
                            log.info(" No miles   "+i);
                        }

                        //We take mark class and rate before saving
                        String markClass = this.cycleProcessorDao.getMarkClass(new Event(carhireCycles.getEquipInitial(), carhireCycles.getBegCycleDate()));

                        // INVALID or UNKNOWN mark classes skip pricing, saving, the reclaim status
                        // update and the payment for this cycle.
                        if (!markClass.equals("INVALID") && !markClass.equals("UNKNOWN")) 
                        {
                            boolean add = true;
                            //here we will check if the car hire payment is suppressed
                            //this will update the rates to zero, theoretically the cycle should no longer be created and there or paid
                            if ((carhireCycles.getCarHirePaymentCode() != null) && carhireCycles.getCarHirePaymentCode().equals("S")) {
                                if ((carhireCycles.getServicePeriod() != null && carhireCycles.getAllowPeriod() != null) && carhireCycles.getServicePeriod().intValue() == carhireCycles.getAllowPeriod().intValue()) {
                                    if (carhireCycles.getAccountTypeCd() != null && carhireCycles.getRateExplain() == null) {
                                        log.info(">>>SUPPRESS CAR HIRE ");
                                        carhireCycles.setTimeRate(0.0D);
                                        carhireCycles.setMileageRate(0.0D);
                                        carhireCycles.setAppurtenanceRate(0.0D);
                                        carhireCycles.setRateSourceCd(null);
                                        carhireCycles.setRateExplain("SUPPRESS CAR HIRE");
                                        carhireCycles.setCarHirePaymentCode("S");
                                    }
                                }
                            }

                            //here we will check if the company decided against or for the payment of TTX cars
                            //this will update the rates to zero, theoretically the cycle should no longer be created and there or paid
                            if (markClass != null && markClass.equals("TTX")) {
                                if ((carhireCycles.getServicePeriod() != null && carhireCycles.getAllowPeriod() != null) && carhireCycles.getServicePeriod().intValue() == carhireCycles.getAllowPeriod().intValue()) {
                                    if (carhireCycles.getAccountTypeCd() != null && payTTX != null && payTTX.charValue() == 'N') {
                                        log.info(">>>DO NOT PAY TTX CARS ");
                                        carhireCycles.setTimeRate(0.0D);
                                        carhireCycles.setMileageRate(0.0D);
                                        carhireCycles.setAppurtenanceRate(0.0D);
                                        carhireCycles.setRateSourceCd(null);
                                        carhireCycles.setRateExplain("DO NOT PAY TTX CARS");
                                        carhireCycles.setCarHirePaymentCode("S");
                                    }
                                }
                            }


                            //we now calculate the extended amounts per time, mileage and appurtenance
                            double timeAmt = Util.roundTwoDecimals_Double((double)carhireCycles.getTimeUnits().intValue() * carhireCycles.getTimeRate());
                            carhireCycles.setTimeAmt(timeAmt);

                            double mileAmt = Util.roundTwoDecimals_Double((carhireCycles.getLoadedMiles().intValue() + carhireCycles.getEmptyMiles().intValue()) * carhireCycles.getMileageRate());

                            carhireCycles.setMileageAmt(mileAmt);
                            double appAmt = Util.roundTwoDecimals_Double((double)carhireCycles.getTimeUnits().intValue() * carhireCycles.getAppurtenanceRate());
                            carhireCycles.setAppurtenanceAmt(appAmt);
                            carhireCycles.setTotalAmt(Util.roundTwoDecimals_Double(timeAmt + mileAmt + appAmt));
                            log.info("This cycle "+carhireCycles.getTotalAmt());

                            // A negative unit count times a zero rate gives -0.0 in Java, and
                            // Double.equals does not treat -0.0 as equal to 0.0, so both signs are
                            // tested. A cycle whose rates were zeroed by the suppress or TTX rules
                            // above lands here and is not saved.
                            if(carhireCycles.getTotalAmt().equals(-0.0) || carhireCycles.getTotalAmt().equals(-0.0) || carhireCycles.getTotalAmt().equals(0) || carhireCycles.getTotalAmt().equals(0.0D)||carhireCycles.getTotalAmt().equals(0.0)||carhireCycles.getTotalAmt().equals(0)) {
                                add = false;
                                log.info(" TotalAmt is zero No Reclaim carhireCycles    "+i);
                            } else {
                                log.info("This cycle "+carhireCycles.getOrgRoadmark()+" "+carhireCycles.getEquipInitial()+" "+carhireCycles.getEquipNum()+" "+carhireCycles.getBegCycleDate()+" "+carhireCycles.getEndCycleDate()+" "+carhireCycles.getReclaimCode()+" "+carhireCycles.getReclaimSubCode());
                                add = true;

                                // A cycle with an id counts as an update, and one without an id
                                // counts as an insert. An overlap with existing reclaim cycles
                                // drops non-fixed reclaims only; fixed-hours cycles are kept.
                                if(carhireCycles.getCarhireCycleId() != null) {
                                    boolean updateOverlapping = reclaimDao.findUpdateOverlappingReclaimCarhireCycles(carhireCycles);
                                    if(updateOverlapping && !fixedReclaim) {
                                        log.info(" carhireReclaims updateOverlapping is continue ");
                                        add = false;
                                    } else {
                                        log.info(" carhireReclaims not updateOverlapping");
                                        reclaimCycUpdateCount++;
                                    }
                                } else {
                                    boolean insertOverlapping = reclaimDao.findInsertOverlappingReclaimCarhireCycles(carhireCycles);
                                    if(insertOverlapping && !fixedReclaim) {
                                        log.info(" carhireReclaims insertOverlapping is continue");
                                        add = false;
                                    } else {
                                        log.info(" carhireReclaims not insertOverlapping");
                                        reclaimCycInsertCount++;
                                    }                            
                                }
                            }
                            
                            // A cycle whose begin and end event are the same event is never saved.
                            if (carhireCycles.getBegCycleCarhireEventId() != null && carhireCycles.getEndCycleCarhireEventId() != null && carhireCycles.getBegCycleCarhireEventId().equals(carhireCycles.getEndCycleCarhireEventId())) {
                                add = false;
                                log.info(" BegCycleCarhireEventId() and EegCycleCarhireEventId() equials    "+i);
                            } 
                            if(add) {
                                this.controlDao.saveOrUpdate(carhireCycles);
                                log.info(" Reclaim Cycle  add ");
                            } else {
                                log.info(" Reclaim Cycle does not add ");
                            }

                            //Update carhire reclaims continueProcessing
                            if(carhireReclaims != null) {
                                // 'N' becomes 'F' with a fresh modified time; 'W' is left as is.
                                // The reclaim is saved for every priced cycle, whether or not the
                                // cycle itself was added.
                                if(carhireReclaims.getContinueProcessing().equals('N')) {
                                    carhireReclaims.setContinueProcessing('F');
                                    carhireReclaims.setModifiedDatetime(new Timestamp((new Date()).getTime()));
                                    log.info(" id  will Finishing"+carhireCycles.getCarhireCycleId());

                                } 
                                if(carhireReclaims.getContinueProcessing().equals('W')) {
                                    log.info(" id  will waiting"+carhireCycles.getCarhireCycleId());
                                } 
                                this.controlDao.saveOrUpdate(carhireReclaims);

                            }

                            log.info(" id "+carhireCycles.getCarhireCycleId());
                            log.info(" id "+carhireCycles.getReclaimId());
                            //Insert Carhire Reclaim Payments
                            if(add) {
                                CarhireReclaimPayments carhireReclaimPayments = new CarhireReclaimPayments();
                                carhireReclaimPayments.setReclaimId(carhireCycles.getReclaimId());
                                // Reads the id after the save above, so that save must stay first
                                // for a new cycle to have an id here.
                                carhireReclaimPayments.setCarhireCycleId(new Long(carhireCycles.getCarhireCycleId().intValue()));
                                carhireReclaimPayments.setCreatedBy("System");
                                carhireReclaimPayments.setCreatedDatetime(new Timestamp((new Date()).getTime()));
                                this.controlDao.saveOrUpdate(carhireReclaimPayments);
                            } else {
                                log.info(" TotalAmt is zero No ReclaimPayments    "+i);
                            }
                        }
                    }
                    else
                    {
                        log.info(" Reclaim is expired");
                    }
                }
            }

            // For every 20 records, and after the last one, we flush() and clear() so that data is written to the DB
            // and the heap does not grow without limit.
            if(((batch_num % 20) == 0) || (((max_rec - batch_num) < 20 ) && (max_rec == batch_num)) ) {
                this.controlDao.getFlushAndClear();
            }
        }

        log.info(">>>>executeCreateReclaimCycleByEvent >>>>>>>>>>>>>>>>> End");
        // Returned in the order inserts, then updates.
        return new Integer[]{reclaimCycInsertCount, reclaimCycUpdateCount};
    }

}
