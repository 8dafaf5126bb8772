package com.garsanex.control.service.impl;

import com.garsanex.control.dao.ControlDao;
import com.garsanex.control.dao.ReclaimDao;
import com.garsanex.control.model.CarhireCycles;
import com.garsanex.control.model.reclaim.CarhireReclaims;
import com.garsanex.control.service.ReclaimService;
import com.garsanex.control.util.ControlGlobalConst;
import com.garsanex.control.util.Util;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Computes reclaim hours, limit window, rates, miles and amount for each active car hire reclaim,
 * then writes it back through reclaimDao.
 */
public class ReclaimServiceImpl implements ReclaimService {
    private static Logger log = Logger.getLogger("com.controller");
    private ReclaimDao reclaimDao;
    private ControlDao controlDao;

    /**
     * Mutates every reclaim in the list in place. Only reclaims with a reclaim trip id are written
     * and counted in the returned total.
     */
    public Integer executeReclaimUpdateNonAdjustmentByEvent(List<CarhireReclaims> activeCarhireReclaimsList) {
        // This begin-side list leaves out EQO, so on the backward path an EQO event falls back to
        // the plain begin datetime.
        ArrayList<String> event_types = new ArrayList<>();
        event_types.add("PAC");
        event_types.add("PCO");
        event_types.add("RLO");
        event_types.add("RMT");
        event_types.add("OH");
        // This end-side list includes EQO and is used only on the forward path.
        ArrayList<String> event_end_types = new ArrayList<>();
        event_end_types.add("PAC");
        event_end_types.add("PCO");
        event_end_types.add("RLO");
        event_end_types.add("RMT");
        event_end_types.add("OH");
        event_end_types.add("EQO");
        ArrayList<String> event_icr_ich_types = new ArrayList<>();
        event_icr_ich_types.add("ICH");
        event_icr_ich_types.add("ICR");
        ArrayList<String> event_pac_pco_types = new ArrayList<>();
        event_pac_pco_types.add("PAC");
        event_pac_pco_types.add("PCO");
        ArrayList<String> event_eqo_types = new ArrayList<>();
        event_eqo_types.add("EQO");
        ArrayList<String> event_rmt_rlo_types = new ArrayList<>();
        event_rmt_rlo_types.add("RLO");
        event_rmt_rlo_types.add("RMT");
        Integer reclaimUpdateCount = 0;
        // The list must be non-null. An empty list returns 0 without touching either DAO.
        log.info("activeCarhireReclaimsList : " + activeCarhireReclaimsList.size());
        long batch_num = 0L;
        long max_rec = (long)activeCarhireReclaimsList.size();

        for (CarhireReclaims activeCarhireReclaims : activeCarhireReclaimsList) {
            ++batch_num;
            boolean reclaimHours = false;
            String reclaim_miles = null;
            String endEventTypeCd = null;
            String begEventTypeCd = null;
            String calcEndEventTypeCd = null;
            String calcBegEventTypeCd = null;
            boolean wait = true;
            boolean getEndLimiteDateTimeAsEndDateTime = false;
            // A null special row leaves reclaim hours as already set on the reclaim and leaves
            // reclaim_miles null, which later counts as no-miles mode.
            Object[] carhireReclaimsSpecial = reclaimDao.findReclaimsSpecialByCarhireReclaims(activeCarhireReclaims);
            if (carhireReclaimsSpecial != null) {
                reclaimHours = true;
                String reclaim_against_mark = (String)carhireReclaimsSpecial[0];
                begEventTypeCd = (String)carhireReclaimsSpecial[1];
                endEventTypeCd = (String)carhireReclaimsSpecial[2];
                reclaim_miles = (String)carhireReclaimsSpecial[3];
                // Positions 4 to 6 are unboxed straight to int, so a null there throws
                // NullPointerException.
                int hours_limit = (Integer)carhireReclaimsSpecial[4];
                int hours_adjust = (Integer)carhireReclaimsSpecial[5];
                int hours_fixed = (Integer)carhireReclaimsSpecial[6];
                int reclaim_hours = 0;
                Timestamp begEventDatetime = carhireReclaimsSpecial[7] != null ? (Timestamp)carhireReclaimsSpecial[7] : null;
                Timestamp endEventDatetime = carhireReclaimsSpecial[8] != null ? (Timestamp)carhireReclaimsSpecial[8] : null;
                Integer hours = carhireReclaimsSpecial[9] != null ? (Integer)carhireReclaimsSpecial[9] : 0;
                log.info("hours   " + hours);
                calcBegEventTypeCd = (String)carhireReclaimsSpecial[10];
                calcEndEventTypeCd = (String)carhireReclaimsSpecial[11];
                // When hours comes back negative and both event datetimes exist, the sign is
                // flipped. Begin and end are then taken from the special row in reverse, and
                // periods and event ids follow. For example, -6 becomes 6.
                if (begEventDatetime != null && endEventDatetime != null && hours < 0) {
                    hours = hours * -1;
                    activeCarhireReclaims.setEndDatetime(begEventDatetime);
                    activeCarhireReclaims.setBegDatetime(endEventDatetime);
                    activeCarhireReclaims.setEndPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(activeCarhireReclaims.getEndDatetime())));
                    activeCarhireReclaims.setBegPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(activeCarhireReclaims.getBegDatetime())));
                    log.info("backword changing");
                    Long tempId;
                    // Swaps whichever event ids are present. If both are null, nothing changes.
                    if (activeCarhireReclaims.getEndCarhireEventId() != null && activeCarhireReclaims.getBegCarhireEventId() != null) {
                        tempId = activeCarhireReclaims.getEndCarhireEventId();
                        activeCarhireReclaims.setEndCarhireEventId(activeCarhireReclaims.getBegCarhireEventId());
                        activeCarhireReclaims.setBegCarhireEventId(tempId);
                        log.info("backward changing swap 1");
                    } else if (activeCarhireReclaims.getEndCarhireEventId() == null && activeCarhireReclaims.getBegCarhireEventId() != null) {
                        activeCarhireReclaims.setEndCarhireEventId(activeCarhireReclaims.getBegCarhireEventId());
                        activeCarhireReclaims.setBegCarhireEventId((Long)null);
                        log.info("backward changing swap 2");
                    } else if (activeCarhireReclaims.getEndCarhireEventId() != null && activeCarhireReclaims.getBegCarhireEventId() == null) {
                        activeCarhireReclaims.setBegCarhireEventId(activeCarhireReclaims.getEndCarhireEventId());
                        activeCarhireReclaims.setEndCarhireEventId((Long)null);
                        log.info("backward changing swap 3");
                    }
                }

                log.info("begDatetimeValue" + begEventDatetime);
                log.info("endEventDatetime" + endEventDatetime);
                log.info("hours_limit" + hours_limit);
                log.info("reclaim_hours" + reclaim_hours);
                activeCarhireReclaims.setReclaimaRoadmark(reclaim_against_mark);
                // A fixed count wins outright and never waits. For example, fixed 24 plus adjust 2
                // gives 26.
                if (hours_fixed > 0) {
                    reclaim_hours = hours_fixed + hours_adjust;
                    log.info("hours_fixed > 0 ----------" + reclaim_hours);
                    wait = false;
                } else {
                    // Under the limit, the elapsed hours are used. The reclaim keeps waiting
                    // unless both event ids exist and the DAO's current hours are positive and
                    // still below the limit.
                    if (hours_limit > hours) {
                        reclaim_hours = hours + hours_adjust;
                        log.info("hours_limit > hours" + reclaim_hours);
                        if (activeCarhireReclaims.getBegCarhireEventId() != null && activeCarhireReclaims.getEndCarhireEventId() != null) {
                            int currentHours = reclaimDao.getCalcHours(activeCarhireReclaims.getBegCarhireEventId(), activeCarhireReclaims.getEndCarhireEventId());
                            log.info("currentHours" + currentHours);
                            if (currentHours > 0 && hours_limit > currentHours) {
                                wait = false;
                            } else {
                                wait = true;
                            }
                        } else {
                            wait = true;
                        }
                    } else {
                        // At or over the limit, hours are capped. For example, limit 48, hours 60
                        // and adjust 0 give 48.
                        reclaim_hours = hours_limit + hours_adjust;
                        log.info("hours_limit <= hours" + reclaim_hours);
                        log.info("No more wait ");
                        wait = false;
                    }

                    // True only when the reclaim hours equal the raw elapsed hours, so the
                    // end-limit clamping below may apply.
                    if (hours_adjust == 0 && hours_fixed == 0 && hours_limit > hours) {
                        getEndLimiteDateTimeAsEndDateTime = true;
                    }
                }

                activeCarhireReclaims.setReclaimHours(reclaim_hours);
            }

            boolean forward = getBackwordForwardByCarhireReclaims(activeCarhireReclaims);
            boolean actualReclaim = false;
            // A window is built only when begin, end and reclaim hours are all set. Without a
            // special row, this relies on hours already stored on the reclaim.
            if (activeCarhireReclaims.getBegDatetime() != null && activeCarhireReclaims.getEndDatetime() != null && activeCarhireReclaims.getReclaimHours() != null) {
                actualReclaim = true;
                log.info("actualReclaim ----------");
                GregorianCalendar endGC;
                Timestamp bLimiteDatetime;
                if (forward) {
                    log.info("forward ----------CarhireReclaimsId " + activeCarhireReclaims.getCarhireReclaimsId());
                    GregorianCalendar bDatetime = new GregorianCalendar();
                    bDatetime.setTime(activeCarhireReclaims.getBegDatetime());
                    log.info("forward ----------BegLimitDatetime " + bDatetime.getTime());
                    activeCarhireReclaims.setBegLimitDatetime(activeCarhireReclaims.getBegDatetime());
                    // Calendar fields 1, 2, 5, 11 and 12 are year, month, day, hour of day and
                    // minute. The calendar is lenient, so the hour overflows into the next day:
                    // 22:40 plus 5 hours gives 03:40. Seconds and milliseconds are dropped.
                    GregorianCalendar endLimiteGC = new GregorianCalendar(bDatetime.get(1), bDatetime.get(2), bDatetime.get(5), bDatetime.get(11) + activeCarhireReclaims.getReclaimHours(), bDatetime.get(12));
                    activeCarhireReclaims.setEndLimitDatetime(new Timestamp(endLimiteGC.getTimeInMillis()));
                    log.info("forward ----------ReclaimHours " + activeCarhireReclaims.getReclaimHours());
                    log.info("forward ----------EndLimitDatetime " + activeCarhireReclaims.getEndLimitDatetime());
                    endGC = new GregorianCalendar();
                    endGC.setTime(activeCarhireReclaims.getEndDatetime());
                    if (getEndLimiteDateTimeAsEndDateTime) {
                        if (endEventTypeCd != null && calcEndEventTypeCd != null) {
                            log.info("forward ----------endEventTypeCd " + endEventTypeCd);
                            log.info("forward ----------calcEndEventTypeCd " + calcEndEventTypeCd);
                            // The end limit is pulled back to the end datetime only when it would
                            // run past it and the calculated end type is PAC, PCO or EQO.
                            if (activeCarhireReclaims.getEndLimitDatetime().after(activeCarhireReclaims.getEndDatetime()) && (event_pac_pco_types.contains(calcEndEventTypeCd) || event_eqo_types.contains(calcEndEventTypeCd))) {
                                activeCarhireReclaims.setEndLimitDatetime(activeCarhireReclaims.getEndDatetime());
                                log.info("forward ----------EndLimitDatetime change to end data" + activeCarhireReclaims.getEndLimitDatetime());
                                log.info("forward ----------cal is PAC PCO EQO");
                            }

                            GregorianCalendar tempEndLimitDatetime;
                            // For RLO or RMT, the end limit becomes the end datetime cut to the
                            // minute.
                            if (event_rmt_rlo_types.contains(calcEndEventTypeCd)) {
                                if (!event_icr_ich_types.contains(endEventTypeCd)) {
                                    tempEndLimitDatetime = new GregorianCalendar(endGC.get(1), endGC.get(2), endGC.get(5), endGC.get(11), endGC.get(12));
                                    activeCarhireReclaims.setEndLimitDatetime(new Timestamp(tempEndLimitDatetime.getTimeInMillis()));
                                    log.info("forward ----------EndLimitDatetime change to one min end data" + activeCarhireReclaims.getEndLimitDatetime());
                                    log.info("forward ----------cal is RLO RMT but event is not ICR ICH ");
                                    if (tempEndLimitDatetime.get(11) < endGC.get(11)) {
                                        log.info("forward ---------age the reclaim hours , reduced by one hour ");
                                        activeCarhireReclaims.setReclaimHours(activeCarhireReclaims.getReclaimHours());
                                    }
                                } else {
                                    activeCarhireReclaims.setEndLimitDatetime(new Timestamp((new GregorianCalendar(endGC.get(1), endGC.get(2), endGC.get(5), endGC.get(11), endGC.get(12))).getTimeInMillis()));
                                    log.info("forward ----------EndLimitDatetime change to   end data" + activeCarhireReclaims.getEndLimitDatetime());
                                    log.info("forward ----------cal is RLO RMT but event is ICR ICH ");
                                }
                            }

                            // These two fallbacks run last, so they override the minute-truncated
                            // value above. For example, an ICR end event with an RLO calculated
                            // type ends at the exact end datetime.
                            if (!event_end_types.contains(calcEndEventTypeCd)) {
                                activeCarhireReclaims.setEndLimitDatetime(activeCarhireReclaims.getEndDatetime());
                                log.info("forward ----------Change calcEndEventTypeCd ");
                            }

                            if (!event_end_types.contains(endEventTypeCd)) {
                                activeCarhireReclaims.setEndLimitDatetime(activeCarhireReclaims.getEndDatetime());
                                log.info("forward ----------Change endEventTypeCd ");
                            }
                        } else {
                            log.info("forward ----------event_type_cd is null ");
                        }
                    } else if (endLimiteGC.get(1) == endGC.get(1) && endLimiteGC.get(2) == endGC.get(2) && endLimiteGC.get(5) == endGC.get(5) && endLimiteGC.get(11) == endGC.get(11)) {
                        if (event_pac_pco_types.contains(calcEndEventTypeCd) || event_eqo_types.contains(calcEndEventTypeCd)) {
                            activeCarhireReclaims.setEndLimitDatetime(activeCarhireReclaims.getEndDatetime());
                            log.info("********************");
                            log.info("forward ----------EndLimitDatetime change to end data" + activeCarhireReclaims.getEndLimitDatetime());
                            log.info("forward ----------cal is PAC PCO EQO");
                        }

                        if (event_rmt_rlo_types.contains(calcEndEventTypeCd)) {
                            activeCarhireReclaims.setEndLimitDatetime(new Timestamp((new GregorianCalendar(endGC.get(1), endGC.get(2), endGC.get(5), endGC.get(11), endGC.get(12))).getTimeInMillis()));
                            log.info("********************");
                            log.info("forward ----------EndLimitDatetime change to end data" + activeCarhireReclaims.getEndLimitDatetime());
                            log.info("forward ----------cal is RLO RMT");
                        }

                        if (event_icr_ich_types.contains(calcEndEventTypeCd) && event_icr_ich_types.contains(endEventTypeCd)) {
                            activeCarhireReclaims.setEndLimitDatetime(activeCarhireReclaims.getEndDatetime());
                            log.info("********************");
                            log.info("forward ----------EndLimitDatetime change to end data" + activeCarhireReclaims.getEndLimitDatetime());
                            log.info("forward ----------cal is ICR ICH ");
                        }
                    }

                    // getContinueProcessing must be non-null here. A reclaim in W that still waits
                    // gets its end limit pulled back to the end datetime.
                    if (activeCarhireReclaims.getContinueProcessing().equals(new Character('W')) && wait) {
                        log.info("forward ---------ContinueProcessing is W ");
                        activeCarhireReclaims.setEndLimitDatetime(activeCarhireReclaims.getEndDatetime());
                    }
                } else {
                    log.info("backword ----------CarhireReclaimsId" + activeCarhireReclaims.getCarhireReclaimsId());
                    endGC = new GregorianCalendar();
                    endGC.setTime(activeCarhireReclaims.getEndDatetime());
                    // The backward window counts the hours back from the end. For example, 02:15
                    // minus 5 hours gives 21:15 the previous day, cut to the minute.
                    GregorianCalendar begLimiteGC = new GregorianCalendar(endGC.get(1), endGC.get(2), endGC.get(5), endGC.get(11) - activeCarhireReclaims.getReclaimHours(), endGC.get(12));
                    bLimiteDatetime = new Timestamp(begLimiteGC.getTimeInMillis());
                    GregorianCalendar tempBegLimitDatetime;
                    if (getEndLimiteDateTimeAsEndDateTime) {
                        if (endEventTypeCd != null && calcEndEventTypeCd != null) {
                            log.info("backword ----------endEventTypeCd " + endEventTypeCd);
                            log.info("backword ----------calcEndEventTypeCd " + calcEndEventTypeCd);
                            // The computed begin limit is kept only when it falls after the begin
                            // datetime and the calculated end type is PAC or PCO. Otherwise it
                            // stays at whatever the later steps or the reclaim already hold.
                            if (bLimiteDatetime.after(activeCarhireReclaims.getBegDatetime()) && event_pac_pco_types.contains(calcEndEventTypeCd)) {
                                activeCarhireReclaims.setBegLimitDatetime(bLimiteDatetime);
                                log.info("backword ----------getBegLimitDatetime change to end data" + activeCarhireReclaims.getBegLimitDatetime());
                            }

                            // For RLO or RMT, the begin limit becomes the begin datetime cut to
                            // the minute.
                            if (event_rmt_rlo_types.contains(calcEndEventTypeCd)) {
                                tempBegLimitDatetime = new GregorianCalendar();
                                tempBegLimitDatetime.setTime(activeCarhireReclaims.getBegDatetime());
                                if (!event_icr_ich_types.contains(endEventTypeCd)) {
                                    GregorianCalendar tempBegLimitDatetime2 = new GregorianCalendar(tempBegLimitDatetime.get(1), tempBegLimitDatetime.get(2), tempBegLimitDatetime.get(5), tempBegLimitDatetime.get(11), tempBegLimitDatetime.get(12));
                                    activeCarhireReclaims.setBegLimitDatetime(new Timestamp(tempBegLimitDatetime2.getTimeInMillis()));
                                    log.info("backword ----------BegLimitDatetime change to one min end data" + activeCarhireReclaims.getBegLimitDatetime());
                                    log.info("backword ----------cal is RLO RMT but event is not ICR ICH ");
                                    if (tempBegLimitDatetime.get(11) < tempBegLimitDatetime2.get(11)) {
                                        log.info("backword ---------age the reclaim hours , increase by one hour ");
                                        activeCarhireReclaims.setReclaimHours(activeCarhireReclaims.getReclaimHours() + 1);
                                    }
                                } else {
                                    activeCarhireReclaims.setBegLimitDatetime(new Timestamp((new GregorianCalendar(tempBegLimitDatetime.get(1), tempBegLimitDatetime.get(2), tempBegLimitDatetime.get(5), tempBegLimitDatetime.get(11), tempBegLimitDatetime.get(12))).getTimeInMillis()));
                                    log.info("backword ----------BegLimitDatetime change to   end data" + activeCarhireReclaims.getBegLimitDatetime());
                                    log.info("backword ----------cal is RLO RMT but event is   ICR ICH ");
                                }
                            }

                            // These fallbacks use the list without EQO and run after the RLO/RMT
                            // step, so they override it.
                            if (!event_types.contains(calcEndEventTypeCd)) {
                                activeCarhireReclaims.setBegLimitDatetime(activeCarhireReclaims.getBegDatetime());
                                log.info("backword ----------Change calcEndEventTypeCd ");
                            }

                            if (!event_types.contains(endEventTypeCd)) {
                                activeCarhireReclaims.setBegLimitDatetime(activeCarhireReclaims.getBegDatetime());
                                log.info("backword ----------Change endEventTypeCd ");
                            }
                        } else {
                            log.info("backword ----------event_type_cd is null ");
                            activeCarhireReclaims.setBegLimitDatetime(bLimiteDatetime);
                        }
                    } else {
                        activeCarhireReclaims.setBegLimitDatetime(bLimiteDatetime);
                    }

                    // On the backward path, the end limit always equals the end datetime.
                    activeCarhireReclaims.setEndLimitDatetime(activeCarhireReclaims.getEndDatetime());
                    if (activeCarhireReclaims.getContinueProcessing().equals(new Character('W')) && wait) {
                        log.info("backword ----------ContinueProcessing is W  ");
                        activeCarhireReclaims.setBegLimitDatetime(activeCarhireReclaims.getBegDatetime());
                    }
                }

                // The formatter output must be all digits, or Integer.valueOf throws
                // NumberFormatException.
                if (activeCarhireReclaims.getEndLimitDatetime() != null) {
                    activeCarhireReclaims.setEndLimitPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(activeCarhireReclaims.getEndLimitDatetime())));
                }

                if (activeCarhireReclaims.getBegLimitDatetime() != null) {
                    activeCarhireReclaims.setBegLimitPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(activeCarhireReclaims.getBegLimitDatetime())));
                }
            }

            // Rates are reset to 0 and miles to null so values from an earlier run cannot leak in.
            // Null miles means no cycle has added any yet.
            activeCarhireReclaims.setMileageRate(0.0);
            activeCarhireReclaims.setAppurtenanceRate(0.0);
            activeCarhireReclaims.setTimeRate(0.0);
            boolean ratesCalc = false;
            activeCarhireReclaims.setReclaimMiles((Integer)null);
            // Reclaims without a trip id are changed in memory only. They are never updated or
            // counted.
            if (activeCarhireReclaims.getReclaimTripId() != null) {
                List<CarhireCycles> carhireCyclesList = reclaimDao.findCarhireCyclesByCarhireReclaims(activeCarhireReclaims.getReclaimTripId(), forward);
                log.info("carhireCyclesList  " + carhireCyclesList.size());
                int round = 0;

                for (CarhireCycles carhireCycles : carhireCyclesList) {
                    int reclaimMiles = 0;
                    // Set before the null check, so any cycle in the list, matched or not, causes
                    // an amount to be written below.
                    ratesCalc = true;
                    if (forward) {
                        log.info("Reclaim  is forward ");
                    } else {
                        log.info("Reclaim  is backword ");
                    }

                    // A cycle is skipped when either limit or either of its own cycle dates is
                    // null.
                    if (activeCarhireReclaims.getBegLimitDatetime() == null || activeCarhireReclaims.getEndLimitDatetime() == null || carhireCycles.getBegCycleDate() == null || carhireCycles.getEndCycleDate() == null) {
                        continue;
                    }

                    log.info("Reclaim  getBegCycleDate()     " + carhireCycles.getBegCycleDate());
                    log.info("Reclaim  getBegLimitDatetime() " + activeCarhireReclaims.getBegLimitDatetime());
                    log.info("Reclaim  getEndLimitDatetime() " + activeCarhireReclaims.getEndLimitDatetime());
                    log.info("Reclaim  EndCycleDate()        " + carhireCycles.getEndCycleDate());
                    if (isMatchedCycle(activeCarhireReclaims, carhireCycles)) {
                        log.info("inside");
                        ++round;
                        // Mode comes only from the special row. Null or N takes the else branch:
                        // zero miles, with rates from the first matched cycle.
                        if (reclaim_miles != null && !reclaim_miles.equalsIgnoreCase("N")) {
                            // In L mode, rates come from every matched cycle, so the last one
                            // wins. Only cycles with status L add loaded miles, and load/empty
                            // comes from the first matched cycle.
                            if (reclaim_miles.equalsIgnoreCase("L")) {
                                activeCarhireReclaims.setMileageRate(carhireCycles.getMileageRate());
                                activeCarhireReclaims.setAppurtenanceRate(carhireCycles.getAppurtenanceRate());
                                activeCarhireReclaims.setTimeRate(carhireCycles.getTimeRate());
                                if (carhireCycles.getCycleStatusCd() != null && carhireCycles.getCycleStatusCd().equalsIgnoreCase("L")) {
                                    if (activeCarhireReclaims.getReclaimMiles() != null) {
                                        activeCarhireReclaims.setReclaimMiles(carhireCycles.getLoadedMiles() + activeCarhireReclaims.getReclaimMiles());
                                    } else {
                                        activeCarhireReclaims.setReclaimMiles(carhireCycles.getLoadedMiles());
                                    }

                                    log.info("L round" + round);
                                    log.info("L  " + activeCarhireReclaims.getReclaimMiles());
                                } else {
                                    log.info("L round" + round);
                                    log.info("L  no ReclaimMiles  ");
                                }

                                if (round == 1 && carhireCycles.getCycleStatusCd() != null && carhireCycles.getCycleStatusCd().trim().length() > 0) {
                                    activeCarhireReclaims.setLoadEmpty(new Character(carhireCycles.getCycleStatusCd().charAt(0)));
                                }
                            } else if (reclaim_miles.equalsIgnoreCase("E")) {
                                activeCarhireReclaims.setMileageRate(carhireCycles.getMileageRate());
                                activeCarhireReclaims.setAppurtenanceRate(carhireCycles.getAppurtenanceRate());
                                activeCarhireReclaims.setTimeRate(carhireCycles.getTimeRate());
                                if (carhireCycles.getCycleStatusCd() != null && carhireCycles.getCycleStatusCd().equalsIgnoreCase("E")) {
                                    if (activeCarhireReclaims.getReclaimMiles() != null) {
                                        activeCarhireReclaims.setReclaimMiles(carhireCycles.getEmptyMiles() + activeCarhireReclaims.getReclaimMiles());
                                    } else {
                                        activeCarhireReclaims.setReclaimMiles(carhireCycles.getEmptyMiles());
                                    }

                                    log.info("E round" + round);
                                    log.info("E " + activeCarhireReclaims.getReclaimMiles());
                                } else {
                                    log.info("E round" + round);
                                    log.info("E  no ReclaimMiles  ");
                                }

                                if (round == 1 && carhireCycles.getCycleStatusCd() != null && carhireCycles.getCycleStatusCd().trim().length() > 0) {
                                    activeCarhireReclaims.setLoadEmpty(new Character(carhireCycles.getCycleStatusCd().charAt(0)));
                                }
                            } else if (reclaim_miles.equalsIgnoreCase("B")) {
                                log.info("B" + round);
                                reclaimMiles += carhireCycles.getEmptyMiles() != null ? carhireCycles.getEmptyMiles() : 0;
                                log.info("B" + reclaimMiles);
                                reclaimMiles += carhireCycles.getLoadedMiles() != null ? carhireCycles.getLoadedMiles() : 0;
                                log.info("B" + reclaimMiles);
                                if (activeCarhireReclaims.getReclaimMiles() != null) {
                                    activeCarhireReclaims.setReclaimMiles(reclaimMiles + activeCarhireReclaims.getReclaimMiles());
                                } else {
                                    activeCarhireReclaims.setReclaimMiles(reclaimMiles);
                                }

                                log.info("B" + reclaimMiles);
                                if (round == 1) {
                                    log.info("B round  " + round);
                                    activeCarhireReclaims.setMileageRate(carhireCycles.getMileageRate());
                                    activeCarhireReclaims.setAppurtenanceRate(carhireCycles.getAppurtenanceRate());
                                    activeCarhireReclaims.setTimeRate(carhireCycles.getTimeRate());
                                    if (carhireCycles.getCycleStatusCd() != null && carhireCycles.getCycleStatusCd().trim().length() > 0) {
                                        activeCarhireReclaims.setLoadEmpty(new Character(carhireCycles.getCycleStatusCd().charAt(0)));
                                    }
                                } else {
                                    log.info("B round  " + round);
                                }
                            }
                        } else if (round == 1) {
                            log.info("N round" + round);
                            activeCarhireReclaims.setReclaimMiles(0);
                            activeCarhireReclaims.setMileageRate(carhireCycles.getMileageRate());
                            activeCarhireReclaims.setAppurtenanceRate(carhireCycles.getAppurtenanceRate());
                            activeCarhireReclaims.setTimeRate(carhireCycles.getTimeRate());
                            if (carhireCycles.getCycleStatusCd() != null && carhireCycles.getCycleStatusCd().trim().length() > 0) {
                                activeCarhireReclaims.setLoadEmpty(new Character(carhireCycles.getCycleStatusCd().charAt(0)));
                            }
                        } else {
                            log.info("N round" + round);
                        }
                    }
                }

                // Amount = hours × (time rate + appurtenance rate) + miles × mileage rate, rounded
                // to two decimals. For example, 30 h × (0.5 + 0.1) + 100 mi × 0.3 = 48.00. With no
                // cycles, the stored amount is left as it was.
                if (reclaimHours || actualReclaim) {
                    if (ratesCalc) {
                        double timeAmount = 0.0;
                        timeAmount = (double)((activeCarhireReclaims.getReclaimHours() != null ? activeCarhireReclaims.getReclaimHours() : 0) * (activeCarhireReclaims.getTimeRate() != null ? activeCarhireReclaims.getTimeRate() : 0.0));
                        double appurtAmount = 0.0;
                        appurtAmount = (double)((activeCarhireReclaims.getReclaimHours() != null ? activeCarhireReclaims.getReclaimHours() : 0) * (activeCarhireReclaims.getAppurtenanceRate() != null ? activeCarhireReclaims.getAppurtenanceRate() : 0.0));
                        log.info("TimeAmount" + timeAmount);
                        log.info("AppurtAmount" + appurtAmount);
                        double mileAmount = 0.0;
                        // Miles count toward the amount only in L, E or B mode.
                        if (reclaim_miles != null && !reclaim_miles.equalsIgnoreCase("N")) {
                            mileAmount = (double)((activeCarhireReclaims.getReclaimMiles() != null ? activeCarhireReclaims.getReclaimMiles() : 0) * (activeCarhireReclaims.getMileageRate() != null ? activeCarhireReclaims.getMileageRate() : 0.0));
                            log.info("mileAmount" + mileAmount);
                        }

                        activeCarhireReclaims.setReclaimAmount(Util.roundTwoDecimals_Double(timeAmount + appurtAmount + mileAmount));
                    }

                    // Null hours, miles and load/empty are written as 0, 0 and L.
                    if (activeCarhireReclaims.getReclaimHours() == null) {
                        activeCarhireReclaims.setReclaimHours(0);
                    }

                    if (activeCarhireReclaims.getReclaimMiles() == null) {
                        activeCarhireReclaims.setReclaimMiles(0);
                    }

                    if (activeCarhireReclaims.getLoadEmpty() == null) {
                        activeCarhireReclaims.setLoadEmpty(new Character("L".charAt(0)));
                    }

                    activeCarhireReclaims.setModifiedBy("RECLAIM CALC UPDATE");
                    activeCarhireReclaims.setModifiedDatetime(new Timestamp((new Date()).getTime()));
                } else {
                    log.info(" Rate does not cal ");
                    if (activeCarhireReclaims.getReclaimHours() == null) {
                        activeCarhireReclaims.setReclaimHours(0);
                    }

                    if (activeCarhireReclaims.getReclaimMiles() == null) {
                        activeCarhireReclaims.setReclaimMiles(0);
                    }

                    if (activeCarhireReclaims.getLoadEmpty() == null) {
                        activeCarhireReclaims.setLoadEmpty(new Character("L".charAt(0)));
                    }

                    activeCarhireReclaims.setReclaimAmount(0.0);
                    activeCarhireReclaims.setModifiedBy("RECLAIM NO CALC UPDATE");
                    activeCarhireReclaims.setModifiedDatetime(new Timestamp((new Date()).getTime()));
                }

                // Java's && binds tighter than ||, so U and Y always move on, and W moves on only
                // once it no longer waits. The new state is N when an end event id exists,
                // otherwise W.
                if (activeCarhireReclaims.getContinueProcessing().equals('U') || activeCarhireReclaims.getContinueProcessing().equals('Y') || activeCarhireReclaims.getContinueProcessing().equals('W') && !wait) {
                    if (activeCarhireReclaims.getEndCarhireEventId() != null) {
                        activeCarhireReclaims.setContinueProcessing('N');
                    } else {
                        activeCarhireReclaims.setContinueProcessing('W');
                        log.info("update carhireEndIdNotExistenceReclaimsList  setContinueProcessing('W)  Id" + activeCarhireReclaims.getCarhireReclaimsId());
                    }
                }

                // The count includes every reclaim written, whether or not an amount was
                // calculated.
                reclaimUpdateCount = reclaimUpdateCount + 1;
                reclaimDao.updateCarhireReclaims(activeCarhireReclaims);
            }

            // flush the session every 20 records and after the last one
            if (batch_num % 20L == 0L || max_rec - batch_num < 20L && max_rec == batch_num) {
                // Runs for every reclaim, including those skipped for having no trip id.
                controlDao.getFlushAndClear();
            }
        }

        return reclaimUpdateCount;
    }

}
