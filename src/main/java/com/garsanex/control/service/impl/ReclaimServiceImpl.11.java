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
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.log4j.Logger;

public class ReclaimServiceImpl implements ReclaimService {

	private static Logger log = Logger.getLogger("com.controller");
	
	
	private ReclaimDao reclaimDao;
	private ControlDao controlDao;
	
	/**
	 * Groups the active reclaims by trip, then works out hours, miles, limit datetimes
	 * and amount for each reclaim and saves it.
	 */
	public Integer executeReclaimUpdateAdjustmentByEvent(
			List<CarhireReclaims> activeReclaimsList) {
		// An empty list gives no groups and returns 0, but the list itself must not be null.
		int reclaimUpdateCount = 0;
		ArrayList<String> event_types = new ArrayList<String>();
		event_types.add("PAC");
		event_types.add("PCO");
		event_types.add("RLO");
		event_types.add("RMT");
		event_types.add("OH");
		
		// Unlike event_types, this list also accepts EQO. It is used only on the forward path.
		ArrayList<String> event_types_end = new ArrayList<String>();
		event_types_end.add("PAC");
		event_types_end.add("PCO");
		event_types_end.add("RLO");
		event_types_end.add("RMT");
		event_types_end.add("OH");
		event_types_end.add("EQO");
		
		ArrayList<String> event_pac_pco_types = new ArrayList<String>();
		event_pac_pco_types.add("PAC");
		event_pac_pco_types.add("PCO");
		
		ArrayList<String> event_eqo_types = new ArrayList<String>();
		event_eqo_types.add("EQO");
		
		ArrayList<String> event_icr_ich_types = new ArrayList<String>();
		event_icr_ich_types.add("ICH");
		event_icr_ich_types.add("ICR");
		
		ArrayList<String> event_rmt_rlo_types = new ArrayList<String>();
		event_rmt_rlo_types.add("RLO");
		event_rmt_rlo_types.add("RMT");

		log.info("activeReclaimsList "+ activeReclaimsList.size());
		List<List<CarhireReclaims>> activeReclaimsListofList = new ArrayList<List<CarhireReclaims>>();
		List<CarhireReclaims> rList = new ArrayList<CarhireReclaims>();
		
		// Reclaims of one trip must be adjacent in the list: a new group starts each time the trip
		// id differs from the previous one, so a trip split in two places forms two groups. The
		// trip id of every reclaim but the last must be non-null, since it is compared with
		// equals.
		for (int i = 0; i < activeReclaimsList.size(); i++) {
			CarhireReclaims currentReclaims = activeReclaimsList.get(i);
			log.info("currentReclaims  "+ i+ " " + currentReclaims.getCarhireReclaimsId() + " " +currentReclaims.getReclaimTripId() );
			if (i > 0) {
				CarhireReclaims pastEvent = activeReclaimsList.get(i - 1);
				if (!pastEvent.getReclaimTripId().equals(currentReclaims.getReclaimTripId())) {
					activeReclaimsListofList.add(rList);
					rList = new ArrayList<CarhireReclaims>();
					rList.add(currentReclaims);
					log.info("currentReclaims  change "+ i);
				} else {
					log.info("currentReclaims  not chnage "+ i);
					rList.add(currentReclaims);
				}
			} else {
				log.info("currentReclaims  first "+ i);
				rList.add(currentReclaims);
			}
			
		}
		if (rList.size()>1) activeReclaimsListofList.add(rList);
		

		int hours_remaining = 0;
		int miles_remaining =  0;
		int loadedMilesRemaining = 0;
		int emptyMilesRemaining = 0;
		int hours_total =  0;
		int hours_used =  0;
		int miles_total = 0;
		int[] current_hours_total = null;
		
		log.info("activeReclaimsListofList : "+activeReclaimsListofList.size());
		
		// batch_num counts the trips done and max_rec the trips in all, and both are used only to
		// time the flushes.
		long batch_num = 0;
		long max_rec = activeReclaimsListofList.size();

		for (List<CarhireReclaims> reclaimsList : activeReclaimsListofList) {
			log.info("reclaimsList : "+reclaimsList.size());
			List<CarhireCycles> carhireCyclesList = null;
			// j is the 1-based position of the reclaim within its trip.
			int j = 0;
			
			batch_num++;
			
			log.info(" New executeReclaimUpdateAdjustmentByEvent ##############");
			// These hold the limits of the previous reclaim of the same trip and are reset for
			// each trip.
			Timestamp prevFBegEventDatetime = null;
			Timestamp prevBBegEventDatetime = null;
			Timestamp prevFEndEventDatetime = null;
			Timestamp prevBEndEventDatetime = null;
			Timestamp outerBegEventDatetime = null;
			Timestamp outerEndEventDatetime = null;
			boolean prevForward = false;
			
			for (CarhireReclaims reclaims : reclaimsList) {
			j++;
			
		boolean forward = getBackwordForwardByCarhireReclaims(reclaims);
			
			/**
			 *  Get Hours total  and Miles Total from event of trip
			 * */
			if (j == 1 &&  reclaims.getReclaimTripId() != null) {
				log.info("reclaims.getReclaimTripId() != null " + reclaims.getReclaimTripId());
				carhireCyclesList = reclaimDao.findCarhireCyclesByCarhireReclaims(reclaims.getReclaimTripId(),forward);
				current_hours_total = new int[carhireCyclesList.size()];
				hours_total =  0;
				miles_total = 0;
				hours_used =  0;
				loadedMilesRemaining =  0;
				emptyMilesRemaining =  0;
				int k= 0 ;
				for (CarhireCycles carhireCycles : carhireCyclesList) {
					current_hours_total[k] = carhireCycles.getTimeUnits() != null ? carhireCycles.getTimeUnits() : 0 ;
					log.info(" current_hours_total[k] " + current_hours_total[k]);
					k++;
					hours_total = hours_total + (carhireCycles.getTimeUnits() != null ? carhireCycles.getTimeUnits() : 0 );
					miles_total = miles_total + (carhireCycles.getLoadedMiles() != null ? carhireCycles.getLoadedMiles() : 0 );
					loadedMilesRemaining = loadedMilesRemaining +  (carhireCycles.getLoadedMiles() != null ? carhireCycles.getLoadedMiles() : 0 );
					miles_total = miles_total + (carhireCycles.getEmptyMiles() != null ? carhireCycles.getEmptyMiles() : 0 );
					emptyMilesRemaining = emptyMilesRemaining +  (carhireCycles.getEmptyMiles() != null ? carhireCycles.getEmptyMiles() : 0 );
					hours_remaining = hours_total;
					miles_remaining = miles_total;
				}
			}	
			log.info("hours_total  " + hours_total);
			log.info("hours_used  " + hours_used);
			log.info("hours_remaining  " + hours_remaining);
			log.info("miles_total  " + miles_total);
			log.info("miles_remaining  " + miles_remaining);
			log.info("emptyMilesRemaining  " + emptyMilesRemaining);
			log.info("loadedMilesRemaining  " + loadedMilesRemaining);

			
			boolean reclaimHours =  false;
			String reclaim_miles =  null;
			String begEventTypeCd = null;
			String endEventTypeCd = null;
			String calcBegEventTypeCd = null;
			String calcEndEventTypeCd = null;
			boolean wait =  true;
			boolean getEndLimiteDateTimeAsEndDateTime = false;
			Timestamp begEventDatetime = null;
			Timestamp endEventDatetime = null;
			boolean prevFixedReclaim = false;
			int hours_fixed = 0;
			
			// The special row holds, in order: reclaim mark, begin and end event type, mileage
			// mode, hour limit, hour adjustment, fixed hours, begin and end event datetimes,
			// hours, and calculated begin and end event types. Indexes 4 to 6 are unboxed to int,
			// so those values must be present. When no row comes back, the reclaim gets no hour
			// calculation and keeps reclaimHours false.
			Object[] carhireReclaimsSpecial = reclaimDao.findReclaimsSpecialByCarhireReclaims(reclaims);
			
			if (carhireReclaimsSpecial != null) {
				reclaimHours = true;
				String reclaim_against_mark = (String) carhireReclaimsSpecial[0];
				begEventTypeCd = (String) carhireReclaimsSpecial[1];
				endEventTypeCd = (String) carhireReclaimsSpecial[2] ;
				reclaim_miles = (String)carhireReclaimsSpecial[3];
				int hours_limit = (Integer)carhireReclaimsSpecial[4];
				int hours_adjust = (Integer)carhireReclaimsSpecial[5];
				hours_fixed = (Integer)carhireReclaimsSpecial[6];
				int reclaim_hours = 0;
				begEventDatetime = (carhireReclaimsSpecial[7] != null) ?  (Timestamp)carhireReclaimsSpecial[7]: null;
				endEventDatetime =  (carhireReclaimsSpecial[8] != null) ? (Timestamp)carhireReclaimsSpecial[8]: null;
				Integer hours =(carhireReclaimsSpecial[9] != null) ?((Integer)carhireReclaimsSpecial[9]).intValue(): 0 ;
				
				calcBegEventTypeCd = (String)carhireReclaimsSpecial[10];
				calcEndEventTypeCd = (String)carhireReclaimsSpecial[11] ;
				
				log.info("hours "+hours);
				if (begEventDatetime != null && endEventDatetime != null) 
					{
					// Backward the event 
					if (hours < 0) {
						hours = hours * -1;
						reclaims.setEndDatetime(new Timestamp(begEventDatetime.getTime()));
						reclaims.setBegDatetime(new Timestamp(endEventDatetime.getTime()));
						Timestamp temp = begEventDatetime;
						begEventDatetime = endEventDatetime;
						endEventDatetime = temp;
						reclaims.setEndPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(reclaims.getEndDatetime())));
						reclaims.setBegPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(reclaims.getBegDatetime())));

						if (reclaims.getEndCarhireEventId() != null && reclaims.getBegCarhireEventId() != null) {
							Long tempId = reclaims.getEndCarhireEventId();
							reclaims.setEndCarhireEventId(reclaims.getBegCarhireEventId());
							reclaims.setBegCarhireEventId(tempId);
							log.info("backward changing swap 1");
						} else if (reclaims.getEndCarhireEventId() == null && reclaims.getBegCarhireEventId() != null) {
							reclaims.setEndCarhireEventId(reclaims.getBegCarhireEventId());
							reclaims.setBegCarhireEventId(null);
							log.info("backward changing swap 2");
						} else if (reclaims.getEndCarhireEventId() != null && reclaims.getBegCarhireEventId() == null) {
							reclaims.setBegCarhireEventId(reclaims.getEndCarhireEventId());
							reclaims.setEndCarhireEventId(null);
							log.info("backward changing swap 3");
						}
						
						log.info("backward changing");
					
					}
					

					log.info(" begEventDatetime "+begEventDatetime);
					log.info(" endEventDatetime "+endEventDatetime);
 					
 					// Align the begin of this reclaim with the limits of the previous reclaim of the trip
 					if (j > 1 ) {
						log.info("j "+j);
						log.info("prevForward  "+prevForward + " forward " + forward);
						
						if (prevFBegEventDatetime != null ) 
							log.info(" prevFBegEventDatetime "+prevFBegEventDatetime);
 						if (prevFEndEventDatetime != null )
							log.info(" prevFEndEventDatetime "+prevFEndEventDatetime);
 						if (prevBBegEventDatetime != null )
							log.info(" prevBBegEventDatetime "+prevBBegEventDatetime);
 						if (prevBEndEventDatetime != null )
							log.info(" prevBEndEventDatetime "+prevBEndEventDatetime);
						
						// prev Forward and current Forward
 						if (prevForward && forward) {
							// The begin is not after the previous forward end limit, so it is
							// moved to that limit, cut to the minute. A limit of 10:42:37.500
							// gives a begin of 10:42:00.
							if (! begEventDatetime.after(prevFEndEventDatetime)) {
								log.info("!begEventDatetime.after(prevFEndEventDatetime)");
								log.info("prev >>> and  current >>");
								// When both the previous and the current reclaim are fixed, the
								// overlap is kept as it is.
								if (hours_fixed > 0 && prevFixedReclaim) {
									log.info("prev fixed and  current fixed");
								} else {
 									// changing to prev end date, cut to the minute
 									GregorianCalendar temp = new GregorianCalendar();
 									temp.setTime(prevFEndEventDatetime);
 									begEventDatetime = new Timestamp((new GregorianCalendar(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH), temp.get(Calendar.DAY_OF_MONTH), temp.get(Calendar.HOUR_OF_DAY), temp.get(Calendar.MINUTE))).getTimeInMillis());
								}
 									
							}
 						} else if (prevForward && !forward) {
							if (! begEventDatetime.after(prevFEndEventDatetime)) {
								log.info("!begEventDatetime.after(prevFEndEventDatetime)");
								log.info("prev >>> and  current <<");
									if (hours_fixed > 0 && prevFixedReclaim) {
											log.info("prev fixed and  current fixed");
											GregorianCalendar temp = new GregorianCalendar();
	 										temp.setTime(prevFEndEventDatetime);
	 										begEventDatetime = new Timestamp((new GregorianCalendar(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH), temp.get(Calendar.DAY_OF_MONTH), temp.get(Calendar.HOUR_OF_DAY), temp.get(Calendar.MINUTE))).getTimeInMillis());
											// changing to prev end date
										} else {
											GregorianCalendar temp = new GregorianCalendar();
	 										temp.setTime(prevFEndEventDatetime);
	 										begEventDatetime = new Timestamp((new GregorianCalendar(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH), temp.get(Calendar.DAY_OF_MONTH), temp.get(Calendar.HOUR_OF_DAY), temp.get(Calendar.MINUTE))).getTimeInMillis());
										}
 								}
							
						} else if (!prevForward && forward) {
							// After a backward reclaim, the comparison is made against that
							// reclaim's begin limit. That limit must be set here, or this call
							// throws.
							if (! prevBBegEventDatetime.after(endEventDatetime)) {
								log.info("!prevBBegEventDatetime.after(endEventDatetime)");
								// change begEventDatetime to prevBBegEventDatetime, cut to the minute
								GregorianCalendar temp = new GregorianCalendar();
								temp.setTime(prevBBegEventDatetime);
								begEventDatetime = new Timestamp((new GregorianCalendar(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH), temp.get(Calendar.DAY_OF_MONTH), temp.get(Calendar.HOUR_OF_DAY), temp.get(Calendar.MINUTE))).getTimeInMillis());
 							}
						
							
						} else if (!prevForward && !forward) {
							if (! prevBBegEventDatetime.after(endEventDatetime)) {
								log.info("!prevBBegEventDatetime.after(endEventDatetime)");
								GregorianCalendar temp = new GregorianCalendar();
								temp.setTime(prevBBegEventDatetime);
								begEventDatetime = new Timestamp((new GregorianCalendar(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH), temp.get(Calendar.DAY_OF_MONTH), temp.get(Calendar.HOUR_OF_DAY), temp.get(Calendar.MINUTE))).getTimeInMillis());
							}
						}
					}
					
					// The begin may have been moved by the alignment above, so hours are
					// recalculated here. When the recalculated span is shorter than the stored
					// hours, the reclaim shrinks to it and hours_total grows by the difference.
					// Negative hours were made positive above, so the Math.abs calls only guard
					// the comparison.
					int currentHours = reclaimDao.getCalcHours(begEventDatetime,endEventDatetime,"ICH");
					if (Math.abs(hours) > Math.abs(currentHours)) {
						// hours_total changes by the difference in hours:
						// if a reclaim shrinks hours_total increases, if it grows hours_total decreases
						
						hours_total = hours_total - (currentHours - hours);
						log.info(" new hours_total "+hours_total);
						hours = currentHours;
						log.info(" new hours "+hours);
						
					}
  					}
	
					log.info(" begEventDatetime "+begEventDatetime);
					log.info(" endEventDatetime "+endEventDatetime);
					reclaims.setReclaimaRoadmark(reclaim_against_mark);
					log.info("hours_remaining now : " + hours_remaining);
					log.info("hours_limit now : " + hours_limit);
					// Fixed hours take precedence over the limit and over hours_remaining. The
					// reclaim is fixed + adjust and never waits. Fixed 24 with adjust -2 gives 22.
					if (hours_fixed > 0) {
						reclaim_hours = hours_fixed + hours_adjust;
						log.info("hours_fixed " + reclaim_hours );
						wait =false;
						prevFixedReclaim = true;
					} else if ((hours_remaining > 0)) {
						
						// Below the limit the reclaim is hours + adjust. It waits unless both
						// event ids are set and the hours between them are positive and still
						// below the limit. Limit 48, hours 30 and adjust 2 give 32.
						if (hours_limit > hours) {
							log.info("hours_limit > hours " + reclaim_hours );
							reclaim_hours = hours + hours_adjust;
							
							if (reclaims.getBegCarhireEventId() != null && reclaims.getEndCarhireEventId() != null) {
								int currentHours = reclaimDao.getCalcHours(reclaims.getBegCarhireEventId(),reclaims.getEndCarhireEventId());
								log.info("currentHours  " + reclaim_hours );
								if((currentHours > 0) && !(hours_limit <= currentHours)){
									wait = false;
								} else {
									wait = true;
								}
							}else {
								wait = true;
							}
							// The trip's remaining hours cap the reclaim, and the cap also ends
							// any wait. 32 with 20 remaining gives 20.
							if (hours_remaining < reclaim_hours ) {
								reclaim_hours = hours_remaining;
								log.info(" set to hours_remaining " + reclaim_hours);
								wait = false;	
							}
							
						} else {
							// At or over the limit the reclaim is limit + adjust and does not
							// wait. Limit 48, hours 60 and adjust 0 give 48, capped below by
							// hours_remaining.
							reclaim_hours = hours_limit +  hours_adjust;
							log.info("hours_limit <= hours " + reclaim_hours );
							wait = false;
							if (hours_remaining < reclaim_hours ) {
								reclaim_hours = hours_remaining;
								wait = false;	
								log.info(" set to hours_remaining " + reclaim_hours);
							}
						}
						hours_used = hours_used + reclaim_hours;
						log.info(" hours_used "+hours_used);
						log.info(" hours_total "+hours_total);
						// With no adjustment and no fixed hours, a reclaim that uses up the trip's
						// hours takes its end limit from the event datetimes, set by the type-code
						// rules below.
						if (hours_adjust == 0 && hours_fixed == 0 && hours_used >= hours_total ) {
							getEndLimiteDateTimeAsEndDateTime  =true;
						}
					}
					
					reclaims.setReclaimHours(reclaim_hours);
					// Deducts the reclaim from the trip and never drops below zero. Remaining 5
					// and a reclaim of 8 give 0.
					if ((hours_remaining >=1)) {
						if (reclaim_hours >= hours_remaining ) {
							hours_remaining = hours_remaining - hours_remaining;
						} else {
							hours_remaining = hours_remaining - reclaim_hours ;
						}
					}
					log.info("hours_remaining next time: " + hours_remaining);	
			}
			boolean actualReclaim = false;
			
			// A reclaim is real only with both datetimes, set hours, and either fixed hours or a
			// begin strictly before the end. Any other reclaim goes to the branch below, where its
			// limits collapse to one instant.
			if ((begEventDatetime != null && endEventDatetime != null && reclaims.getReclaimHours() != null) &&
					(hours_fixed != 0 || begEventDatetime.before(endEventDatetime))) {
				actualReclaim = true;
				
				log.info("actualReclaim ----------");
				/**
				 *   Set Begin and End Limit Date Time
				 * */
				if (forward) {
					GregorianCalendar endLimiteDatetime = new GregorianCalendar();
					endLimiteDatetime.setTime(begEventDatetime);
					log.info("forward ----------CarhireReclaimsId "+reclaims.getCarhireReclaimsId());
					reclaims.setBegLimitDatetime(begEventDatetime);		
					if (reclaims.getReclaimHours().intValue() > 0) {
						log.info("forward ---------hours_remaining  " + reclaims.getReclaimHours());
						
						GregorianCalendar endLimiteGC = new GregorianCalendar(endLimiteDatetime.get(Calendar.YEAR), endLimiteDatetime.get(Calendar.MONTH),
								endLimiteDatetime.get(Calendar.DAY_OF_MONTH), endLimiteDatetime.get(Calendar.HOUR_OF_DAY) + reclaims.getReclaimHours(),
								endLimiteDatetime.get(Calendar.MINUTE));
						GregorianCalendar endGC = new GregorianCalendar();
						endGC.setTime(reclaims.getEndDatetime()); 
						
						reclaims.setEndLimitDatetime(new Timestamp(endLimiteGC.getTimeInMillis()));
						
						if (getEndLimiteDateTimeAsEndDateTime) {
							if (endEventTypeCd != null && calcEndEventTypeCd!=null) {
								log.info("forward ----------endEventTypeCd "+endEventTypeCd);
								log.info("forward ----------calcEndEventTypeCd "+calcEndEventTypeCd);
								
								// for PCO, PAC and EQO
								if (reclaims.getEndLimitDatetime().after(endEventDatetime) &&
										(event_pac_pco_types.contains(endEventTypeCd) || event_eqo_types.contains(endEventTypeCd)) ) {
									reclaims.setEndLimitDatetime(endEventDatetime);
									log.info("forward ----------EndLimitDatetime change to end data"+reclaims.getEndLimitDatetime());
									log.info("forward ----------event is not PCO PAC EQO ");
								}
								// for RMT and RLO
								if (event_rmt_rlo_types.contains(calcEndEventTypeCd)) {
									GregorianCalendar endLDatetime = new GregorianCalendar();
									endLDatetime.setTime(reclaims.getEndLimitDatetime()); 
									if (!event_icr_ich_types.contains(endEventTypeCd)) {
											GregorianCalendar tempEndLimitDatetime = new GregorianCalendar(endLimiteGC.get(Calendar.YEAR), 
													endLimiteGC.get(Calendar.MONTH), endLimiteGC.get(Calendar.DAY_OF_MONTH), 
													endLimiteGC.get(Calendar.HOUR_OF_DAY), endLimiteGC.get(Calendar.MINUTE));
											reclaims.setEndLimitDatetime(new Timestamp(tempEndLimitDatetime.getTimeInMillis()));
											log.info("forward ----------EndLimitDatetime change to one min end data"+reclaims.getEndLimitDatetime());
											log.info("forward ----------cal is RLO RMT but event is not ICR ICH ");
											if (tempEndLimitDatetime.get(Calendar.HOUR_OF_DAY )< endLimiteGC.get(Calendar.HOUR_OF_DAY)) {
												log.info("forward ---------age the reclaim hours , reduced by one hour ");
												reclaims.setReclaimHours(reclaims.getReclaimHours());
												hours_remaining++;
												log.info("hours_remaining next time change : " + hours_remaining);
											}
	
									} else {
										
										reclaims.setEndLimitDatetime(new Timestamp((new GregorianCalendar(endLimiteGC.get(Calendar.YEAR), 
												endLimiteGC.get(Calendar.MONTH), endLimiteGC.get(Calendar.DAY_OF_MONTH), 
												endLimiteGC.get(Calendar.HOUR_OF_DAY), endLimiteGC.get(Calendar.MINUTE))).getTimeInMillis()));
										log.info("forward -------EndLimitDatetime change to end data"+reclaims.getEndLimitDatetime());
										log.info("forward -------begEventDatetime---cal is RLO RMT but event is  ICR ICH ");
									}
								}
								
								// These two checks run last, so they override the adjustments
								// above. Here event_types_end is used, which includes EQO, unlike
								// the backward path.
								if (!event_types_end.contains(endEventTypeCd)) {
									reclaims.setEndLimitDatetime(endEventDatetime );
									log.info("forward ----------Change endEventTypeCd ");
								}

								if (!event_types_end.contains(calcEndEventTypeCd)) {
									reclaims.setEndLimitDatetime(endEventDatetime );
									log.info("forward ----------Change calcEndEventTypeCd ");
								}
							}else {
								log.info("forward ----------event_type_cd is null ");
								reclaims.setEndLimitDatetime(endEventDatetime );
							}
						}
						else if (endLimiteGC.get(Calendar.YEAR) == endGC.get(Calendar.YEAR) &&
								endLimiteGC.get(Calendar.MONTH) == endGC.get(Calendar.MONTH) &&
								endLimiteGC.get(Calendar.DAY_OF_MONTH) == endGC.get(Calendar.DAY_OF_MONTH) &&
								endLimiteGC.get(Calendar.HOUR_OF_DAY) == endGC.get(Calendar.HOUR_OF_DAY) ){
							
							
							// for PCO, PAC and EQO
							if (event_pac_pco_types.contains(calcEndEventTypeCd)  || event_eqo_types.contains(calcEndEventTypeCd)){
								reclaims.setEndLimitDatetime(reclaims.getEndDatetime());
								log.info("********************");
								log.info("forward ----------EndLimitDatetime change to end data"+reclaims.getEndLimitDatetime());
								log.info("forward ----------cal is PAC PCO EQO ");
							}
							
							
							// for RMT and RLO
							if (event_rmt_rlo_types.contains(calcEndEventTypeCd)) {
								reclaims.setEndLimitDatetime(new Timestamp((new GregorianCalendar(endGC.get(Calendar.YEAR), 
										endGC.get(Calendar.MONTH), endGC.get(Calendar.DAY_OF_MONTH), 
										endGC.get(Calendar.HOUR_OF_DAY), endGC.get(Calendar.MINUTE))).getTimeInMillis()));
								log.info("********************");
								// give one hour back to hours_remaining
								hours_remaining++;
								log.info("hours_remaining next time change : " + hours_remaining);
								log.info("forward ----------EndLimitDatetime change to end data"+reclaims.getEndLimitDatetime());
								log.info("forward ----------cal is RLO RMT");
								
							}
							// This snap needs both the calculated end type and the event end type
							// to be ICR or ICH.
							if (event_icr_ich_types.contains(calcEndEventTypeCd) && event_icr_ich_types.contains(endEventTypeCd)) {
								reclaims.setEndLimitDatetime(reclaims.getEndDatetime());
								log.info("********************");
								log.info("forward ----------EndLimitDatetime change to end data"+reclaims.getEndLimitDatetime());
								log.info("forward ----------cal is ICR ICH ");
								
							}
						}
						
						// A reclaim still in state W that is waiting keeps its full end datetime
						// as the end limit. getContinueProcessing must not be null here.
						if (reclaims.getContinueProcessing().equals(new Character('W')) && wait){
							log.info("forward ----------W  ");
							// set end limit to be end 
							reclaims.setEndLimitDatetime(reclaims.getEndDatetime());
						}
						
					} else {
						// Zero hours collapse both limits to the event begin.
						log.info("forward ---------hours_remaining " + reclaims.getReclaimHours());
						reclaims.setBegLimitDatetime(begEventDatetime);
						reclaims.setEndLimitDatetime(begEventDatetime);
					}
				} else {
					// Backward 
					log.info("backword ----------CarhireReclaimsId "+reclaims.getCarhireReclaimsId());
					// Backward: the end limit is the event end, and the begin limit is the end
					// minus the reclaim hours, cut to the minute. An end of 03:20:10 with 5 hours
					// gives 22:20:00 on the previous day.
					GregorianCalendar eLimiteDatetime = new GregorianCalendar();
					eLimiteDatetime.setTime(endEventDatetime);
					if (reclaims.getReclaimHours().intValue() > 0) {
						log.info("backword ---------hours_remaining   " + reclaims.getReclaimHours());
						Timestamp bLimiteDatetime = new Timestamp((new GregorianCalendar(eLimiteDatetime.get(Calendar.YEAR), eLimiteDatetime.get(Calendar.MONTH),
								eLimiteDatetime.get(Calendar.DAY_OF_MONTH), eLimiteDatetime.get(Calendar.HOUR_OF_DAY) - reclaims.getReclaimHours(),
								eLimiteDatetime.get(Calendar.MINUTE))).getTimeInMillis());

						reclaims.setEndLimitDatetime(endEventDatetime);
						
						if (getEndLimiteDateTimeAsEndDateTime ) {
							if (endEventTypeCd != null && calcEndEventTypeCd != null) {
							log.info("backword ----------endEventTypeCd "+endEventTypeCd);
							log.info("backword ----------calcEndEventTbegypeCd "+calcEndEventTypeCd);
							log.info("backword ----------EndLimiteDateTimeAsEndDateTime ");

								// For PAC and PCO the computed begin limit is used only when it is
								// after the event begin. Otherwise the begin limit is left as it
								// was.
								if (bLimiteDatetime.after(begEventDatetime) && event_pac_pco_types.contains(calcEndEventTypeCd)) {
									
									reclaims.setBegLimitDatetime(bLimiteDatetime);
									log.info("backword ----------getBegLimitDatetime change to end data"+reclaims.getBegLimitDatetime());
										
								}
							
								// for RMT and RLO
								if (event_rmt_rlo_types.contains(calcEndEventTypeCd)) {
									
									GregorianCalendar begLDatetime = new GregorianCalendar();
									begLDatetime.setTime(begEventDatetime); 
									// The begin limit is the event begin plus one minute, cut to
									// the minute. A begin of 09:59:30 gives 10:00:00, which
									// crosses an hour, so one reclaim hour is dropped and returned
									// to the trip.
									if (!event_icr_ich_types.contains(endEventTypeCd)) {
										GregorianCalendar tempBegLimitDatetime = new GregorianCalendar(begLDatetime.get(Calendar.YEAR), 
												begLDatetime.get(Calendar.MONTH), begLDatetime.get(Calendar.DAY_OF_MONTH), 
												begLDatetime.get(Calendar.HOUR_OF_DAY), ( begLDatetime.get(Calendar.MINUTE)+1));
										reclaims.setBegLimitDatetime(new Timestamp(tempBegLimitDatetime.getTimeInMillis()));
										log.info("backword ----------BegLimitDatetime change to one min end data"+reclaims.getEndLimitDatetime());
										log.info("backword ----------cal is RLO RMT but event is not ICR ICH ");
										// the added minute moved into the next hour: one reclaim hour less
										if (begLDatetime.get(Calendar.HOUR_OF_DAY )< tempBegLimitDatetime.get(Calendar.HOUR_OF_DAY)) {
											log.info("backword ---------age the reclaim hours , reduced by one hour ");
											reclaims.setReclaimHours(reclaims.getReclaimHours().intValue() - 1);
											hours_remaining++;
											log.info("hours_remaining next time change : " + hours_remaining);
										}
										reclaims.setBegLimitDatetime(new Timestamp((new GregorianCalendar(begLDatetime.get(Calendar.YEAR), 
												begLDatetime.get(Calendar.MONTH), begLDatetime.get(Calendar.DAY_OF_MONTH), 
												begLDatetime.get(Calendar.HOUR_OF_DAY), (begLDatetime.get(Calendar.MINUTE)+1))).getTimeInMillis()));
										log.info("backword ----------BegLimitDatetime change to one min end data"+reclaims.getBegLimitDatetime());
										log.info("backword ----------cal is RLO RMT but event is not ICR ICH ");
									} else {
										// An ICR or ICH end type gives a begin limit of the event
										// begin cut to the minute.
										reclaims.setBegLimitDatetime(new Timestamp((new GregorianCalendar(begLDatetime.get(Calendar.YEAR), 
												begLDatetime.get(Calendar.MONTH), begLDatetime.get(Calendar.DAY_OF_MONTH), 
												begLDatetime.get(Calendar.HOUR_OF_DAY), begLDatetime.get(Calendar.MINUTE))).getTimeInMillis()));
										log.info("backword ----------BegLimitDatetime change to end data"+reclaims.getBegLimitDatetime());
										log.info("backword ----------cal is RLO RMT but event is ICR ICH ");
									}
								}
								
								// These two checks run last and override the adjustments above.
								// This path uses event_types, which has no EQO, so an EQO code
								// also resets the begin limit to the event begin.
								if (!event_types.contains(endEventTypeCd)) {
									reclaims.setBegLimitDatetime(begEventDatetime );
									log.info("backword ----------Change endEventTypeCd ");
								}

								if (!event_types.contains(calcEndEventTypeCd)) {
									reclaims.setBegLimitDatetime(begEventDatetime);
									log.info("backword ----------Change calcEndEventTypeCd ");
								}
							} else {
								log.info("backword ----------event_type_cd is null ");
								reclaims.setBegLimitDatetime(bLimiteDatetime);
							}
							
						} else {
							
							// After a forward reclaim, a backward begin limit may not start before
							// that reclaim's end limit. It is pushed to one minute past that
							// limit, cut to the minute, so a limit of 14:30:45 gives 14:31:00.
							if (prevForward) {
								if (prevFEndEventDatetime != null && bLimiteDatetime.before(prevFEndEventDatetime)) {
									log.info("backword ----------set prevForward prevFEndEventDatetime ");
									GregorianCalendar prevFEndEventGC = new GregorianCalendar();
									prevFEndEventGC.setTime(prevFEndEventDatetime);
									reclaims.setBegLimitDatetime(new Timestamp((new GregorianCalendar(prevFEndEventGC.get(Calendar.YEAR), 
											prevFEndEventGC.get(Calendar.MONTH), prevFEndEventGC.get(Calendar.DAY_OF_MONTH), 
											prevFEndEventGC.get(Calendar.HOUR_OF_DAY), prevFEndEventGC.get(Calendar.MINUTE)+1)).getTimeInMillis()));
								} else {
									log.info("backword ------prevForward----set bLimiteDatetime ");
									reclaims.setBegLimitDatetime(bLimiteDatetime);
								}
							} else {
								log.info("backword ---!prevForward-------set bLimiteDatetime ");
								reclaims.setBegLimitDatetime(bLimiteDatetime);
							}
							
						}

						// A reclaim still in state W that is waiting keeps its full begin datetime
						// as the begin limit.
						if (reclaims.getContinueProcessing().equals(new Character('W')) && wait){
							log.info("backword ----------W  ");
							log.info("backword ----------set bLimiteDatetime ");
							// set begin limit to be begin 
							reclaims.setBegLimitDatetime(reclaims.getBegDatetime());
						}
						// A fixed backward reclaim after a fixed forward one ignores the
						// adjustments above. Its limits are recomputed from the event end.
						if (prevForward && !forward && hours_fixed > 0 && prevFixedReclaim) {
							 bLimiteDatetime = new Timestamp((new GregorianCalendar(eLimiteDatetime.get(Calendar.YEAR),
									eLimiteDatetime.get(Calendar.MONTH), eLimiteDatetime.get(Calendar.DAY_OF_MONTH), 
									eLimiteDatetime.get(Calendar.HOUR_OF_DAY) - reclaims.getReclaimHours(),
									eLimiteDatetime.get(Calendar.MINUTE))).getTimeInMillis());
							reclaims.setEndLimitDatetime(endEventDatetime);
							reclaims.setBegLimitDatetime(bLimiteDatetime);
						}
						
					} else {
						// Zero hours collapse both limits to the event end.
						log.info("backword ---------hours_remaining " + reclaims.getReclaimHours());
						reclaims.setBegLimitDatetime(endEventDatetime);
						reclaims.setEndLimitDatetime(endEventDatetime);
					}
				}

				if (reclaims.getEndLimitDatetime() != null) {
					reclaims.setEndLimitPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(reclaims.getEndLimitDatetime())));
				}
				if (reclaims.getBegLimitDatetime() != null) {
					reclaims.setBegLimitPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(reclaims.getBegLimitDatetime())));
				}

			} else {
				log.info("exceed CarhireReclaimsId "+reclaims.getCarhireReclaimsId());
				log.info("exceed begEventDatetime "+begEventDatetime);
				log.info("exceed endEventDatetime "+endEventDatetime);
				
				// A reclaim that is not real gets a zero-length limit. Forward prefers the begin,
				// and backward prefers the end. With both datetimes null, the limits stay
				// unchanged.
				if (forward) {
					if ( begEventDatetime != null)  {
						reclaims.setBegLimitDatetime(new Timestamp(begEventDatetime.getTime()));
						reclaims.setEndLimitDatetime(new Timestamp(begEventDatetime.getTime()));
					} else if ( endEventDatetime != null)  {
						reclaims.setBegLimitDatetime(new Timestamp(endEventDatetime.getTime()));
						reclaims.setEndLimitDatetime(new Timestamp(endEventDatetime.getTime()));
					}
					
				} else {
					
					if ( endEventDatetime != null)  {
					reclaims.setBegLimitDatetime(new Timestamp(endEventDatetime.getTime()));
					reclaims.setEndLimitDatetime(new Timestamp(endEventDatetime.getTime()));
					} else if ( begEventDatetime != null)  {
						reclaims.setBegLimitDatetime(new Timestamp(begEventDatetime.getTime()));
						reclaims.setEndLimitDatetime(new Timestamp(begEventDatetime.getTime()));
					}						
				}

				if (reclaims.getEndLimitDatetime() != null) {
					reclaims.setEndLimitPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(reclaims.getEndLimitDatetime())));
				}
				if (reclaims.getBegLimitDatetime() != null) {
					reclaims.setBegLimitPeriod(Integer.valueOf(ControlGlobalConst.yeardateformatter.format(reclaims.getBegLimitDatetime())));
				}
			}

			/***
			 * Calulate Amount 
			 * */
			reclaims.setMileageRate(0.00d);
			reclaims.setAppurtenanceRate(0.00d);
			reclaims.setTimeRate(0.00);
			
			if (hours_fixed > 0) {
				prevFixedReclaim = true;
			}
			
			// This flag is set by any cycle in the list, even one that does not match the reclaim.
			boolean ratesCalc = false;
			if (carhireCyclesList != null) {
				
				log.info("carhireCyclesList  "+carhireCyclesList.size());
				int round = 0 ;
				int reclaimMiles = 0;
				int emptyReclaimMiles = 0;
				int loadedReclaimMiles = 0;
				// Miles are rebuilt from scratch for each reclaim, while miles_remaining and the
				// loaded and empty pools carry on across the trip.
				reclaims.setReclaimMiles(null);
				for (CarhireCycles carhireCycles : carhireCyclesList) {
					ratesCalc= true;
					if ((reclaims.getBegLimitDatetime() != null && reclaims.getEndLimitDatetime() != null) && 
							(carhireCycles.getBegCycleDate()!= null && carhireCycles.getEndCycleDate() != null)) {
						
						log.info("Reclaim  getBegCycleDate()     "+carhireCycles.getBegCycleDate());
						log.info("Reclaim  getBegLimitDatetime() "+reclaims.getBegLimitDatetime());
						log.info("Reclaim  getEndLimitDatetime() "+reclaims.getEndLimitDatetime());
						log.info("Reclaim  EndCycleDate()        "+carhireCycles.getEndCycleDate());
						
						// only cycles the reclaim falls within
						if (isMatchedCycle(reclaims,carhireCycles)){
							log.info("inside ");
							round++;
							// Mileage modes: N gives no miles, L loaded only, E empty only, and B
							// both. L and E take rates from every matched cycle, so the last match
							// wins. B and N take rates from the first match only.
							if (reclaim_miles != null && !reclaim_miles.equalsIgnoreCase("N")) {
								if (reclaim_miles.equalsIgnoreCase("L")) {
										reclaims.setMileageRate(carhireCycles.getMileageRate());
										reclaims.setAppurtenanceRate(carhireCycles.getAppurtenanceRate());
										reclaims.setTimeRate(carhireCycles.getTimeRate());
									// Only cycles with status L add miles, and each one draws on
									// the trip's shared pools. With 100 miles remaining and a
									// cycle of 40 loaded miles, the reclaim gets 40 and 60 remain.
									if (carhireCycles.getCycleStatusCd() != null && carhireCycles.getCycleStatusCd().equalsIgnoreCase("L")) {
										if (reclaims.getReclaimMiles() != null) {
											if ((miles_remaining >= 1) && (loadedMilesRemaining >=1) ){
												if (carhireCycles.getLoadedMiles() >= miles_remaining && 
														carhireCycles.getLoadedMiles() >= loadedMilesRemaining){
													reclaims.setReclaimMiles(miles_remaining + reclaims.getReclaimMiles());
													miles_remaining = 	miles_remaining - miles_remaining ;
													loadedMilesRemaining = loadedMilesRemaining -  loadedMilesRemaining;
												} else {
													reclaims.setReclaimMiles(carhireCycles.getLoadedMiles() + reclaims.getReclaimMiles());
													miles_remaining = miles_remaining - carhireCycles.getLoadedMiles();
													loadedMilesRemaining = loadedMilesRemaining -  carhireCycles.getLoadedMiles();
												}
											}
										} else {
											if ((miles_remaining >= 1) && (loadedMilesRemaining >=1) ){
												if (carhireCycles.getLoadedMiles() >= miles_remaining && 
														carhireCycles.getLoadedMiles() >= loadedMilesRemaining){
													reclaims.setReclaimMiles(miles_remaining);
													miles_remaining = 	miles_remaining - miles_remaining ;
													loadedMilesRemaining = loadedMilesRemaining -  loadedMilesRemaining;
												} else {
													reclaims.setReclaimMiles(carhireCycles.getLoadedMiles());
													miles_remaining = miles_remaining - carhireCycles.getLoadedMiles();
													loadedMilesRemaining = loadedMilesRemaining -  loadedMilesRemaining;
												}
											} else {
												reclaims.setReclaimMiles(0);
											}
										}
										log.info("L round"+round);
										log.info("L"+reclaims.getReclaimMiles());
									} else {
										log.info("L round"+round);
										log.info("L  no ReclaimMiles  ");
									}
									// The load/empty flag is the first character of the status of
									// the first matched cycle.
									if (round == 1 && carhireCycles.getCycleStatusCd() != null && carhireCycles.getCycleStatusCd().trim().length()>0){
										reclaims.setLoadEmpty(new Character(carhireCycles.getCycleStatusCd().charAt(0)));
									}
								} else if(reclaim_miles.equalsIgnoreCase("E")) {
										reclaims.setMileageRate(carhireCycles.getMileageRate());
										reclaims.setAppurtenanceRate(carhireCycles.getAppurtenanceRate());
										reclaims.setTimeRate(carhireCycles.getTimeRate());
									// Only cycles with status E add miles, drawn from the trip's
									// pools the same way as L does.
									if (carhireCycles.getCycleStatusCd() != null && carhireCycles.getCycleStatusCd().equalsIgnoreCase("E")) {
										if (reclaims.getReclaimMiles() != null) {
											if ((miles_remaining >= 1) && (emptyMilesRemaining >=1) ){
												if (carhireCycles.getEmptyMiles() >= miles_remaining
														&& carhireCycles.getEmptyMiles() >= emptyMilesRemaining ) {
													reclaims.setReclaimMiles(miles_remaining+ reclaims.getReclaimMiles());
													emptyMilesRemaining = 	emptyMilesRemaining	- emptyMilesRemaining;
													miles_remaining = miles_remaining - miles_remaining;
												} else {
													reclaims.setReclaimMiles(carhireCycles.getEmptyMiles() + reclaims.getReclaimMiles());
													miles_remaining = miles_remaining - carhireCycles.getEmptyMiles();
													emptyMilesRemaining = emptyMilesRemaining -  carhireCycles.getEmptyMiles();
												}
											}
										} else {
											if ((miles_remaining >= 1) && (emptyMilesRemaining >=1) ){
												if (carhireCycles.getEmptyMiles() >= miles_remaining
														&& carhireCycles.getEmptyMiles() >= emptyMilesRemaining ) {
													reclaims.setReclaimMiles(miles_remaining);
													miles_remaining = 	miles_remaining - miles_remaining ;
													emptyMilesRemaining = emptyMilesRemaining - emptyMilesRemaining;
												} else {
													reclaims.setReclaimMiles(carhireCycles.getEmptyMiles());
													miles_remaining = miles_remaining - carhireCycles.getEmptyMiles();
													emptyMilesRemaining = emptyMilesRemaining -  carhireCycles.getEmptyMiles();
												}
											} else {
												reclaims.setReclaimMiles(0);
											}
										}
										log.info("E round"+round);
										log.info("E"+reclaims.getReclaimMiles());
									} else {
										log.info("E round"+round);
										log.info("E  no ReclaimMiles  ");
									}
									if (round == 1 && carhireCycles.getCycleStatusCd() != null && carhireCycles.getCycleStatusCd().trim().length() > 0 ){
										reclaims.setLoadEmpty(new Character(carhireCycles.getCycleStatusCd().charAt(0)));
									}
								} else if (reclaim_miles.equalsIgnoreCase("B") ) {
								// reclaim_miles == B case
									boolean empty = (carhireCycles.getCycleStatusCd() != null && carhireCycles.getCycleStatusCd().equalsIgnoreCase("E"));
									boolean loaded = (carhireCycles.getCycleStatusCd() != null && carhireCycles.getCycleStatusCd().equalsIgnoreCase("L"));
									
									log.info("B"+round);
									reclaimMiles = reclaimMiles + (carhireCycles.getEmptyMiles() != null ? carhireCycles.getEmptyMiles() : 0);
									emptyReclaimMiles = emptyReclaimMiles + (carhireCycles.getEmptyMiles() != null ? carhireCycles.getEmptyMiles() : 0);
									log.info("B"+reclaimMiles);
									reclaimMiles = reclaimMiles + (carhireCycles.getLoadedMiles() != null ? carhireCycles.getLoadedMiles() : 0);
									loadedReclaimMiles = loadedReclaimMiles + (carhireCycles.getLoadedMiles() != null ? carhireCycles.getLoadedMiles() : 0);
									log.info("B"+reclaimMiles);
								
									if (reclaims.getReclaimMiles() != null) {
										if (miles_remaining >= 1 ){
											if (reclaimMiles >= miles_remaining) {
												reclaims.setReclaimMiles(miles_remaining+ reclaims.getReclaimMiles());
												miles_remaining = 	miles_remaining - miles_remaining;
												if (empty) {
													emptyMilesRemaining = emptyMilesRemaining -  emptyMilesRemaining;
												} else if (loaded)  {
													loadedMilesRemaining = loadedMilesRemaining -	loadedMilesRemaining;
												}
											} else {
												reclaims.setReclaimMiles(reclaimMiles + reclaims.getReclaimMiles());
												miles_remaining = miles_remaining - reclaimMiles;
												if (empty) {
													emptyMilesRemaining = emptyMilesRemaining -  reclaimMiles;
												} else if (loaded)  {
													loadedMilesRemaining = loadedMilesRemaining -  reclaimMiles;
												}
											}
										}
									} else {
										if (miles_remaining < 1 ){
											reclaims.setReclaimMiles(0);
										} else {
											if (reclaimMiles >= miles_remaining) {
												reclaims.setReclaimMiles(miles_remaining);
												miles_remaining = 	miles_remaining - miles_remaining ;
												if (empty) {
													emptyMilesRemaining = emptyMilesRemaining - emptyMilesRemaining;
												} else if (loaded) {
													loadedMilesRemaining = loadedMilesRemaining -	loadedMilesRemaining;
												}
												
											} else {
												reclaims.setReclaimMiles(reclaimMiles);
												miles_remaining = miles_remaining - reclaimMiles;
												if (empty) {
													emptyMilesRemaining = emptyMilesRemaining -  emptyMilesRemaining;
												} else if (loaded) {
													loadedMilesRemaining = loadedMilesRemaining -  loadedMilesRemaining;
												}
												
											}
										}
									}
									log.info("B"+reclaimMiles);
								
									if (round == 1) {
										log.info("B round  "+round);
											reclaims.setMileageRate(carhireCycles.getMileageRate());
											reclaims.setAppurtenanceRate(carhireCycles.getAppurtenanceRate());
											reclaims.setTimeRate(carhireCycles.getTimeRate());
										if (carhireCycles.getCycleStatusCd() != null  && carhireCycles.getCycleStatusCd().trim().length()>0){
											reclaims.setLoadEmpty(new Character(carhireCycles.getCycleStatusCd().charAt(0)));
										}
									} else {
										log.info("B round  "+round);
									}
									// flush every 20 trips and after the last one
									if ((batch_num % 20 == 0) || ((max_rec - batch_num < 20) && (max_rec == batch_num))) {
										controlDao.getFlushAndClear();
									}
								}
									
							else { 
								// N 
								if (round == 1) {
									log.info("N round"+round);
									reclaims.setReclaimMiles(0);
									reclaims.setMileageRate(carhireCycles.getMileageRate());
									reclaims.setAppurtenanceRate(carhireCycles.getAppurtenanceRate());
									reclaims.setTimeRate(carhireCycles.getTimeRate());
									if (carhireCycles.getCycleStatusCd() != null && carhireCycles.getCycleStatusCd().trim().length()>0 ){
										reclaims.setLoadEmpty(new Character(carhireCycles.getCycleStatusCd().charAt(0)));
									}
								} else {
									log.info("N round"+round);
								}
							}
						}
					}
					}
				} 
			}
			
			// Without a special row and a real reclaim nothing is priced. Missing values are set
			// to 0 or 'L', and the marker below records the no-calc update.
			if (!reclaimHours && !actualReclaim){
				log.info(" Rate does not cal ");
				
				if (reclaims.getReclaimHours() == null ) {
					reclaims.setReclaimHours(0);
				}
				if (reclaims.getReclaimMiles() == null ) {
					reclaims.setReclaimMiles(0);
				}
				if (reclaims.getLoadEmpty() == null ) {
					reclaims.setLoadEmpty(new Character("L".charAt(0)));
				}
				
				reclaims.setReclaimAmount(0.00d);
				reclaims.setModifiedBy("RECLAIM NO CALC UPDATE");
				reclaims.setModifiedDatetime(new Timestamp(new Date().getTime()));				
				
			} else {
			
				// amount = hours × (time rate + appurtenance rate) + miles × mileage rate, with
				// the mileage part left out for N or a missing mode. For example, 10 × (2.50 +
				// 0.40) + 120 × 0.05 = 35.00, rounded to two decimals.
				if (ratesCalc) {	
					double timeAmount = 0.00d;
					timeAmount = ((reclaims.getReclaimHours() != null) ? reclaims.getReclaimHours() : 0) * 
							((reclaims.getTimeRate() != null) ? reclaims.getTimeRate() : 0.00d) ;
					double appurtAmount =  0.00d;
					appurtAmount = ((reclaims.getReclaimHours() != null) ? reclaims.getReclaimHours() : 0) *
							((reclaims.getAppurtenanceRate() != null) ? reclaims.getAppurtenanceRate() : 0.00d);
					log.info("timeAmount"+timeAmount);
					log.info("appurtAmount"+appurtAmount);
					double mileAmount =  0.00d;
					
					// if reclaim_miles != null &&  !reclaim_miles.equals("N")
					if (!(reclaim_miles == null ||reclaim_miles.equalsIgnoreCase("N"))) {
						mileAmount =  ((reclaims.getReclaimMiles() != null) ? reclaims.getReclaimMiles() : 0) *
								((reclaims.getMileageRate() != null) ? reclaims.getMileageRate() : 0.00d); 
						log.info("mileAmount"+mileAmount);
					}
					reclaims.setReclaimAmount(Util.roundTwoDecimals_Double(timeAmount+appurtAmount+mileAmount));
				}
					
				// default the values that are still missing
				
				// RECLAIM_HOURS
				if (reclaims.getReclaimHours() == null ) {
					reclaims.setReclaimHours(0);
				}
				// RECLAIM_MILES
				if (reclaims.getReclaimMiles() == null ) {
					reclaims.setReclaimMiles(0);
				}
				// LOAD_EMPTY
				if (reclaims.getLoadEmpty() == null ) {
					reclaims.setLoadEmpty(new Character("L".charAt(0)));
				}
				// RECLAIMAMOUNT
				if (reclaims.getReclaimAmount() == null ) {
					reclaims.setReclaimAmount(0.00d);
				}
				reclaims.setModifiedBy("RECLAIM M CALC UPDATE");
				reclaims.setModifiedDatetime(new Timestamp(new Date().getTime()));
			}
			// The limits are kept for the next reclaim of the same trip to align against. Forward
			// and backward limits are kept apart.
			if (forward) {
				 prevFBegEventDatetime = reclaims.getBegLimitDatetime();
				 prevFEndEventDatetime =reclaims.getEndLimitDatetime();
				 if (prevFEndEventDatetime != null) {
					 Calendar endTime = Calendar.getInstance();
					 endTime.setTime(new Date(prevFEndEventDatetime.getTime()));
					// move an end limit at minute 59 back to minute 58
					if (endTime.get(Calendar.MINUTE) == 59) {
						endTime.set(Calendar.MINUTE, 58);
						prevFEndEventDatetime = new Timestamp((endTime.getTime().getTime())) ;
						reclaims.setEndLimitDatetime(prevFEndEventDatetime);
					}
				 }
			}  else 
			{
				 prevBBegEventDatetime = reclaims.getBegLimitDatetime();
				 prevBEndEventDatetime =reclaims.getEndLimitDatetime();
			}
			
			
	
			prevForward = forward;
			
			{
				// State U or Y, or W once waiting is over with an end event id, becomes N when the
				// end event id exists and W otherwise. getContinueProcessing must not be null.
				if (reclaims.getContinueProcessing().equals('U') 
						|| reclaims.getContinueProcessing().equals('Y') 
						|| ((reclaims.getContinueProcessing().equals('W')) && (!wait) && 
						(reclaims.getEndCarhireEventId() != null ))) {
					if (reclaims.getEndCarhireEventId()!=null) {
						reclaims.setContinueProcessing('N');
					} else {
						reclaims.setContinueProcessing('W');
						log.info("update carhireEndIdNotExistenceReclaimsList  setContinueProcessing('W)  Id"+reclaims.getCarhireReclaimsId());
					}
				}
			}
			// Every reclaim is counted and saved, including the ones that were not priced.
			reclaimUpdateCount++;	
			
			reclaimDao.updateCarhireReclaims(reclaims);
			log.info(" End executeReclaimUpdateAdjustmentByEvent ##############");
			}
			// flush every 20 trips and after the last one
			if ((batch_num % 20 == 0) || ((max_rec - batch_num < 20) && (max_rec == batch_num))) {
				controlDao.getFlushAndClear();
			}			
			// end of Trip
		}
			
		// The count is of reclaims saved, not of trips.
		return reclaimUpdateCount;
	}
	
}
