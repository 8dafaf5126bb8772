package com.garsanex.control.service.impl;
import com.garsanex.control.dao.ControlDao;
import com.garsanex.control.dao.ReclaimDao;
import com.garsanex.control.model.reclaim.CarhireEventSummary;
import com.garsanex.control.model.reclaim.CarhireReclaims;
import com.garsanex.control.service.ReclaimService;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Removes car hire reclaims returned for trips that do not exist, road by road, and picks the
 * event that ends a reclaim period.
 */
public class ReclaimServiceImpl
    implements ReclaimService
{

    /**
     * Messages go to the "com.controller" category, not one named after this class, so logging
     * settings must use that name.
     */
    private static Logger log = Logger.getLogger("com.controller");

    private ReclaimDao reclaimDao;
    private ControlDao controlDao;

    /**
     * Deletes every reclaim returned by findCarhireReclaimsByNotExistingTrips for every control
     * road, together with its cycles and payments. Pending removals are flushed in batches of 20.
     */
    @Override
    public void executeReclaimRemovingForNotExistingTrips()
    {
        // Each road is handled in turn: its reclaims are fetched, removed and flushed before the
        // next road is read. An empty road list only produces the start and end log lines.
        List<String> roadList = controlDao.getAllControlRoads();
        int k = 0;
        ReclaimServiceImpl.log.info("executeReclaimRemovingForNotExistingTrips ");
        for(final String road : roadList)
        {
            // k numbers roads for the log only, starting at 0.
            ReclaimServiceImpl.log.info("roadList i =  " + k++ + "road" + road);
            List<CarhireReclaims> carhireReclaimsList = reclaimDao.findCarhireReclaimsByNotExistingTrips(road);
            // j counts removals on the current road only and is checked against that road's list
            // size to place the last flush. Both j and max_rec are set afresh for each road.
            long j = 0L;
            // The size is read once, before any removal, so the last-flush point stays fixed while
            // records are removed.
            long max_rec = carhireReclaimsList.size();
            ReclaimServiceImpl.log.info("executeReclaimRemovingForNotExistingTrips   " + max_rec);
            for(final CarhireReclaims carhireReclaims : carhireReclaimsList)
            {
                j = j + 1L;
                // Cycles and payments found by this reclaim are removed first, and the reclaim
                // itself goes last. Keep this order so the records tied to a reclaim are gone
                // before the reclaim is.
                reclaimDao.removeCarhireCyclesByReclaim(carhireReclaims);
                reclaimDao.removeCarhireReclaimPaymentsByReclaim(carhireReclaims);
                reclaimDao.removeCarhireReclaims(carhireReclaims);
                // flush every 20 records and after the last one
                if(j % 20L != 0L && ((max_rec - j >= 20L) || (max_rec != j)))
                {
                    continue;
                }
                // With 45 reclaims on a road, the flush runs after the 20th, 40th and 45th
                // removal. With 40 it runs after the 20th and 40th only. A road with no reclaims
                // never reaches a flush.
                controlDao.getFlushAndClear();
            }

        }

        ReclaimServiceImpl.log.info("End of executeReclaimRemovingForNotExistingTrips");
    }

    /**
     * Finds the event that ends the reclaim period for the given event type. When the matching
     * event is missing or does not come before the next ICH interchange, falls back to the next
     * loaded event, the next load/empty change, the next PCO or the beginning of the reclaim.
     */

    private CarhireEventSummary findCarhireReclaimsNextInterchange(CarhireReclaims carhireReclaimsEndNotExist,
                                                                   String event, boolean forward_option)
    {
        // Event types are matched ignoring case, and event must not be null because
        // equalsIgnoreCase is called on it. forward_option reaches only
        // findCarhireReclaimsByNextInterchange. The ICH, loaded-event, PCO and L/E lookups do not
        // use it.
        CarhireEventSummary carhireReclaimsNextInterchange = null;
        CarhireEventSummary nextICHInterchange, nextLoadedEvent, nextPCOInterchange, nextLEchangeEvent;
        // For ICH the next-interchange result is returned as is, null when none is found. No other
        // lookup runs.
        if(event.equalsIgnoreCase("ICH"))
        {
            ReclaimServiceImpl.log.info(">--------------> finding End datetime >------------ >ICH");
            carhireReclaimsNextInterchange = reclaimDao.findCarhireReclaimsByNextInterchange
                (
                    carhireReclaimsEndNotExist, forward_option
                );
        }
        else
        {
            if(event.equalsIgnoreCase("RLO"))
            {
                ReclaimServiceImpl.log.info(">--------------> finding End datetime >------------ > RLO");
                carhireReclaimsNextInterchange = reclaimDao.findCarhireReclaimsByNextInterchange
                    (
                        carhireReclaimsEndNotExist, forward_option
                    );
                // The candidate is kept only when it comes strictly before the next ICH. An equal
                // timestamp counts as too late and leads to the fallback. Both events need a
                // datetime here, since before() is called on them directly.
                nextICHInterchange = reclaimDao.findNextInterchange(carhireReclaimsEndNotExist, "ICH");
                if
                    ((carhireReclaimsNextInterchange != null) && (nextICHInterchange != null))
                {
                    if
                        (carhireReclaimsNextInterchange.getEventDatetime().before
                            (nextICHInterchange.getEventDatetime())
                            )
                    {
                        // everything is OK
                        ReclaimServiceImpl.log.info("found correct RLO ");
                    }
                    else
                    {
                        ReclaimServiceImpl.log.info
                            (
                                "found incorrect RLO but  ICH alread found so " +
                                    "finding first LOADED event and us that event as if it were the RLO "
                            );
                        // The fallback order is the next event with status "L" if it comes before
                        // the ICH, otherwise the ICH itself. Example: RLO at 14:00, ICH at 12:00
                        // and a loaded event at 11:00 give 11:00. With the loaded event at 13:00,
                        // the ICH at 12:00 is used.
                        nextLoadedEvent = reclaimDao.
                            findCarhireReclaimsByNextEventStatus(carhireReclaimsEndNotExist, "L");

                        if
                            ((nextLoadedEvent != null) &&
                                (
                                    nextLoadedEvent.getEventDatetime().before(nextICHInterchange.getEventDatetime())
                                )
                                )
                        {
                            ReclaimServiceImpl.log.info("found correct nextLoadedEvent ");
                            carhireReclaimsNextInterchange = nextLoadedEvent;
                        }
                        else
                        {
                            // When no loaded event comes before the ICH, the ICH ends the reclaim
                            // period, so the result is never null here.
                            ReclaimServiceImpl.log.info("does not found correct nextLoadedEvent so do Reclaim ICH ");
                            carhireReclaimsNextInterchange = nextICHInterchange;
                        }
                    }

                }
                else
                {
                    // With no candidate but an ICH, the same loaded-event-then-ICH fallback
                    // applies. This branch therefore never returns null.
                    if
                        ((carhireReclaimsNextInterchange == null) && (nextICHInterchange != null))
                    {
                        ReclaimServiceImpl.log.info
                            (
                                "not found  RLO but ICH alread found so finding first LOADED event and us that " +
                                    "event as if it were the RLO "
                            );
                        nextLoadedEvent = reclaimDao.
                            findCarhireReclaimsByNextEventStatus(carhireReclaimsEndNotExist, "L");
                        if
                            ((nextLoadedEvent != null) &&
                                (
                                    nextLoadedEvent.getEventDatetime().before(nextICHInterchange.getEventDatetime())
                                )
                                )
                        {
                            ReclaimServiceImpl.log.info("found correct nextLoadedEvent ");
                            carhireReclaimsNextInterchange = nextLoadedEvent;
                        }
                        else
                        {
                            ReclaimServiceImpl.log.info("does not found correct nextLoadedEvent so do Reclaim ICH ");
                            carhireReclaimsNextInterchange = nextICHInterchange;
                        }
                    }
                    else
                    {
                        // A candidate with no ICH to compare against is returned unchanged.
                        if
                            ((carhireReclaimsNextInterchange != null) && (nextICHInterchange == null))
                        {
                            ReclaimServiceImpl.log.info("found  RLO but not found ICH ");
                            // do default Reclaim
                        }
                        else
                        {
                            // Reached only when both the RLO candidate and the ICH lookup are
                            // null, so the result from this branch is null.
                            ReclaimServiceImpl.log.info("not found  RLO but not found ICH ");
                            nextLoadedEvent = reclaimDao.
                                findCarhireReclaimsByNextEventStatus(carhireReclaimsEndNotExist, "L");

                            if
                                ((nextLoadedEvent != null)
                                    && (nextICHInterchange != null)
                                    && (nextLoadedEvent.getEventDatetime() != null)
                                    && (nextICHInterchange.getEventDatetime() != null)
                                    &&
                                    (
                                        nextLoadedEvent.getEventDatetime().before(nextICHInterchange.getEventDatetime())
                                    )
                                    )
                            {
                                ReclaimServiceImpl.log.info("found correct nextLoadedEvent ");
                                carhireReclaimsNextInterchange = nextLoadedEvent;
                            }
                            else
                            {
                                ReclaimServiceImpl.log.info("does not found correct nextLoadedEvent waiting..... ");
                                carhireReclaimsNextInterchange = null;
                            }
                        }
                    }
                }

            }
            else
            {

                if(event.equalsIgnoreCase("RMT"))
                {
                    ReclaimServiceImpl.log.info(">--------------> finding End datetime >------------ > RMT");
                    carhireReclaimsNextInterchange = reclaimDao.findCarhireReclaimsByNextInterchange
                        (
                            carhireReclaimsEndNotExist, forward_option
                        );
                    // RMT follows the RLO rules above. The candidate is kept if it comes before
                    // the ICH. Otherwise the next loaded event is used if it comes before the ICH,
                    // otherwise the ICH itself. The result is null only when neither a candidate
                    // nor an ICH exists.
                    nextICHInterchange = reclaimDao.findNextInterchange(carhireReclaimsEndNotExist, "ICH");
                    if
                        ((carhireReclaimsNextInterchange != null) && (nextICHInterchange != null))
                    {
                        if
                            (carhireReclaimsNextInterchange.getEventDatetime().before
                                (nextICHInterchange.getEventDatetime())
                                )
                        {
                            // everything is OK
                            ReclaimServiceImpl.log.info("found correct RMT ");
                        }
                        else
                        {
                            ReclaimServiceImpl.log.info
                                (
                                    "found incorrect RMT but  ICH alread found so " +
                                        "finding first LOADED event and us that event as if it were the RMT "
                                );
                            nextLoadedEvent = reclaimDao.
                                findCarhireReclaimsByNextEventStatus(carhireReclaimsEndNotExist, "L");

                            if
                                ((nextLoadedEvent != null) &&
                                    (
                                        nextLoadedEvent.getEventDatetime().before(nextICHInterchange
                                            .getEventDatetime())
                                    )
                                    )
                            {
                                ReclaimServiceImpl.log.info("found correct nextLoadedEvent ");
                                carhireReclaimsNextInterchange = nextLoadedEvent;
                            }
                            else
                            {
                                ReclaimServiceImpl.log.info
                                    ("does not found correct " +
                                        "nextLoadedEvent so do Reclaim ICH ");
                                carhireReclaimsNextInterchange = nextICHInterchange;
                            }
                        }

                    }
                    else
                    {
                        if
                            ((carhireReclaimsNextInterchange == null) && (nextICHInterchange != null))
                        {
                            ReclaimServiceImpl.log.info
                                (
                                    "not found  RLO but ICH alread found so finding " +
                                        "first LOADED event and us that event as if it were the RMT "
                                );
                            nextLoadedEvent = reclaimDao.
                                findCarhireReclaimsByNextEventStatus(carhireReclaimsEndNotExist, "L");
                            if
                                ((nextLoadedEvent != null) &&
                                    (
                                        nextLoadedEvent.getEventDatetime().before(nextICHInterchange
                                            .getEventDatetime())
                                    )
                                    )
                            {
                                ReclaimServiceImpl.log.info("found correct nextLoadedEvent ");
                                carhireReclaimsNextInterchange = nextLoadedEvent;
                            }
                            else
                            {
                                ReclaimServiceImpl.log.info
                                    (
                                        "does not found correct nextLoadedEvent so do " +
                                            "Reclaim ICH "
                                    );
                                carhireReclaimsNextInterchange = nextICHInterchange;
                            }
                        }
                        else
                        {
                            if
                                ((carhireReclaimsNextInterchange != null) && (nextICHInterchange == null))
                            {
                                ReclaimServiceImpl.log.info("found  RLO but not found ICH ");
                                // do default Reclaim
                            }
                            else
                            {
                                ReclaimServiceImpl.log.info("not found  RMT and not found ICH ");
                                nextLoadedEvent = reclaimDao.
                                    findCarhireReclaimsByNextEventStatus(carhireReclaimsEndNotExist, "L");

                                if
                                    ((nextLoadedEvent != null) && (nextICHInterchange != null) && (nextLoadedEvent
                                        .getEventDatetime() != null)
                                        && (nextICHInterchange.getEventDatetime() != null)
                                        &&
                                        (
                                            nextLoadedEvent.getEventDatetime().before
                                                (nextICHInterchange.getEventDatetime())
                                        )
                                        )
                                {
                                    ReclaimServiceImpl.log.info("found correct nextLoadedEvent ");
                                    carhireReclaimsNextInterchange = nextLoadedEvent;
                                }
                                else
                                {
                                    ReclaimServiceImpl.log.info
                                        (
                                            "does not found correct nextLoadedEvent waiting..... "
                                        );
                                    carhireReclaimsNextInterchange = null;
                                }
                            }
                        }
                    }

                }
                else
                {
                    if
                        (event.equalsIgnoreCase("PCO"))
                    {
                        ReclaimServiceImpl.log.info(">--------------> finding End datetime >------------ > PCO ");
                        carhireReclaimsNextInterchange = reclaimDao.findCarhireReclaimsByNextInterchange
                            (
                                carhireReclaimsEndNotExist, forward_option
                            );
                        // PCO differs from RLO and RMT only in its fallback. Instead of the next
                        // loaded event, it uses the event whose id findNextChangeOfStatusEvent
                        // gives for this reclaim, read back through findCarhireReclaimsByEventId.
                        nextICHInterchange = reclaimDao.findNextInterchange(carhireReclaimsEndNotExist, "ICH");

                        if
                            ((carhireReclaimsNextInterchange != null) && (nextICHInterchange != null))
                        {
                            if
                                (
                                    carhireReclaimsNextInterchange.getEventDatetime().before(nextICHInterchange
                                        .getEventDatetime())
                                    )
                            {
                                // everything is OK
                                ReclaimServiceImpl.log.info("found correct PCO ");
                            }
                            else
                            {
                                ReclaimServiceImpl.log.info
                                    ("found incorrect PCO  but  ICH alread found so " +
                                        "finding the first event that causes a L/E change. ");
                                nextLEchangeEvent = reclaimDao.
                                    findCarhireReclaimsByEventId(findNextChangeOfStatusEvent
                                        (carhireReclaimsEndNotExist)
                                    );

                                // The L/E change is taken only when it comes strictly before the
                                // ICH; otherwise the ICH ends the period. Example: PCO missing,
                                // ICH at 09:00 and an L/E change at 08:30 give 08:30. An L/E
                                // change at 09:00 or later gives the ICH.
                                if
                                    ((nextLEchangeEvent != null) &&
                                        (
                                            nextLEchangeEvent.getEventDatetime().before
                                                (nextICHInterchange.getEventDatetime())
                                        )
                                        )
                                {
                                    ReclaimServiceImpl.log.info("found correct L/E change ");
                                    carhireReclaimsNextInterchange = nextLEchangeEvent;
                                }
                                else
                                {
                                    ReclaimServiceImpl.log.info
                                        ("does not found correct L/E change so do Reclaim ICH ");
                                    carhireReclaimsNextInterchange = nextICHInterchange;
                                }
                            }

                        }
                        else
                        {
                            if
                                ((carhireReclaimsNextInterchange == null) && (nextICHInterchange != null))
                            {
                                ReclaimServiceImpl.log.info
                                    (
                                        "does not found PCO  but  ICH alread found so finding " +
                                            "the first event that causes a L/E change. "
                                    );
                                nextLEchangeEvent = reclaimDao.
                                    findCarhireReclaimsByEventId(findNextChangeOfStatusEvent
                                        (carhireReclaimsEndNotExist)
                                    );

                                if
                                    ((nextLEchangeEvent != null) &&
                                        (
                                            nextLEchangeEvent.getEventDatetime().before
                                                (nextICHInterchange.getEventDatetime())
                                        )
                                        )
                                {
                                    ReclaimServiceImpl.log.info("found correct L/E change ");
                                    carhireReclaimsNextInterchange = nextLEchangeEvent;
                                }
                                else
                                {
                                    ReclaimServiceImpl.log.info
                                        ("does not found correct L/E change so do Reclaim ICH ");
                                    carhireReclaimsNextInterchange = nextICHInterchange;
                                }
                            }
                            else
                            {
                                if
                                    ((carhireReclaimsNextInterchange != null) && (nextICHInterchange == null))
                                {
                                    ReclaimServiceImpl.log.info("found  PCO but not found ICH ");
                                    // do default Reclaim
                                }
                                else
                                {
                                    // Reached only when neither a PCO nor an ICH was found, so the
                                    // result from this branch is null.
                                    ReclaimServiceImpl.log.info
                                        ("does not found PCO and not ICH alread found so finding " +
                                            "the first event that causes a L/E change. ");
                                    nextLEchangeEvent = reclaimDao.
                                        findCarhireReclaimsByEventId(findNextChangeOfStatusEvent
                                            (carhireReclaimsEndNotExist)
                                        );

                                    if
                                        ((nextLEchangeEvent != null) && (nextICHInterchange != null)
                                            && (nextLEchangeEvent.getEventDatetime() != null)
                                            && (nextICHInterchange.getEventDatetime() != null)
                                            &&
                                            (
                                                nextLEchangeEvent.getEventDatetime().before
                                                    (nextICHInterchange.getEventDatetime())
                                            )
                                            )
                                    {
                                        ReclaimServiceImpl.log.info("found correct L/E change ");
                                        carhireReclaimsNextInterchange = nextLEchangeEvent;
                                    }
                                    else
                                    {
                                        ReclaimServiceImpl.log.info
                                            ("does not found correct L/E change so waiting....");
                                        carhireReclaimsNextInterchange = null;
                                    }
                                }
                            }
                        }

                    }
                    else
                    {
                        if
                            (event.equalsIgnoreCase("PAC"))
                        {
                            ReclaimServiceImpl.log.info(">--------------> finding End datetime >------------ > PAC ");
                            carhireReclaimsNextInterchange = reclaimDao.findCarhireReclaimsByNextInterchange
                                (
                                    carhireReclaimsEndNotExist, forward_option
                                );
                            // PAC follows the PCO rules with the same outcomes. This includes a
                            // null result when neither a PAC nor an ICH is found.
                            nextICHInterchange = reclaimDao.findNextInterchange(carhireReclaimsEndNotExist, "ICH");

                            if
                                ((carhireReclaimsNextInterchange != null) && (nextICHInterchange != null))
                            {
                                if
                                    (
                                        carhireReclaimsNextInterchange.getEventDatetime().before(nextICHInterchange
                                            .getEventDatetime())
                                        )
                                {
                                    // everything is OK
                                    ReclaimServiceImpl.log.info("found correct PAC ");
                                }
                                else
                                {
                                    ReclaimServiceImpl.log.info
                                        ("found incorrect PAC  but  ICH alread found so finding the first " +
                                            "event that causes a L/E change. ");
                                    nextLEchangeEvent = reclaimDao.
                                        findCarhireReclaimsByEventId(findNextChangeOfStatusEvent(
                                            carhireReclaimsEndNotExist
                                        ));

                                    if
                                        ((nextLEchangeEvent != null) &&
                                            (
                                                nextLEchangeEvent.getEventDatetime().before
                                                    (nextICHInterchange.getEventDatetime())
                                            )
                                            )
                                    {
                                        ReclaimServiceImpl.log.info("found correct L/E change ");
                                        carhireReclaimsNextInterchange = nextLEchangeEvent;
                                    }
                                    else
                                    {
                                        ReclaimServiceImpl.log.info
                                            ("does not found correct L/E change so do Reclaim ICH ");
                                        carhireReclaimsNextInterchange = nextICHInterchange;
                                    }
                                }

                            }
                            else
                            {
                                if
                                    ((carhireReclaimsNextInterchange == null) && (nextICHInterchange != null))
                                {
                                    ReclaimServiceImpl.log.info
                                        ("does not found PAC  but  ICH alread found so finding " +
                                            "the first event that causes a L/E change. ");
                                    nextLEchangeEvent = reclaimDao.
                                        findCarhireReclaimsByEventId(
                                            findNextChangeOfStatusEvent(carhireReclaimsEndNotExist)
                                        );

                                    if
                                        ((nextLEchangeEvent != null) &&
                                            (
                                                nextLEchangeEvent.getEventDatetime().before
                                                    (nextICHInterchange.getEventDatetime())
                                            )
                                            )
                                    {
                                        ReclaimServiceImpl.log.info("found correct L/E change ");
                                        carhireReclaimsNextInterchange = nextLEchangeEvent;
                                    }
                                    else
                                    {
                                        ReclaimServiceImpl.log.info
                                            ("does not found correct L/E change so do Reclaim ICH ");
                                        carhireReclaimsNextInterchange = nextICHInterchange;
                                    }
                                }
                                else
                                {
                                    if
                                        ((carhireReclaimsNextInterchange != null) && (nextICHInterchange == null))
                                    {
                                        ReclaimServiceImpl.log.info("found  PAC but not found ICH ");
                                        // do default Reclaim
                                    }
                                    else
                                    {
                                        ReclaimServiceImpl.log.info
                                            ("does not found PAC but not found ICH so finding the " +
                                                "first event that causes a L/E change ");
                                        nextLEchangeEvent = reclaimDao.
                                            findCarhireReclaimsByEventId(
                                                findNextChangeOfStatusEvent(carhireReclaimsEndNotExist)
                                            );

                                        if
                                            ((nextLEchangeEvent != null) && (nextICHInterchange != null)
                                                && (nextLEchangeEvent.getEventDatetime() != null)
                                                && (nextICHInterchange.getEventDatetime() != null)
                                                &&
                                                (
                                                    nextLEchangeEvent.getEventDatetime().before
                                                        (nextICHInterchange.getEventDatetime())
                                                )
                                                )
                                        {
                                            ReclaimServiceImpl.log.info("found correct L/E change ");
                                            carhireReclaimsNextInterchange = nextLEchangeEvent;
                                        }
                                        else
                                        {
                                            ReclaimServiceImpl.log.info
                                                ("does not found correct L/E change so do " +
                                                    "Reclaim ICH ");
                                            carhireReclaimsNextInterchange = null;
                                        }
                                    }
                                }
                            }

                        }
                        else
                        {
                            if
                                (event.equalsIgnoreCase("EQO"))
                            {
                                ReclaimServiceImpl.log.info(">--------------> finding End datetime >------------ > EQO");
                                carhireReclaimsNextInterchange = reclaimDao.findCarhireReclaimsByNextInterchange
                                    (
                                        carhireReclaimsEndNotExist, forward_option
                                    );
                                // EQO never falls back to a loaded event or an L/E change. Its
                                // fallbacks are the next PCO and then the reclaim's beginning, so
                                // this branch always returns a non-null summary.
                                nextICHInterchange = reclaimDao.findNextInterchange(carhireReclaimsEndNotExist, "ICH");

                                if
                                    ((carhireReclaimsNextInterchange != null) && (nextICHInterchange != null))
                                {
                                    if
                                        (
                                            carhireReclaimsNextInterchange.getEventDatetime().before(nextICHInterchange
                                                .getEventDatetime())
                                            )
                                    {
                                        // everything is OK
                                        ReclaimServiceImpl.log.info("found correct EQO ");
                                    }
                                    else
                                    {
                                        ReclaimServiceImpl.log.info
                                            ("found incorrect EQO  but  ICH already found ");
                                        nextPCOInterchange = reclaimDao.
                                            findNextInterchange(carhireReclaimsEndNotExist,
                                                "PCO"
                                            );
                                        // In this branch the PCO is compared with the EQO
                                        // candidate, not with the ICH. The candidate is at or
                                        // after the ICH here, so a PCO between the two is still
                                        // taken. Example: ICH at 10:00, EQO at 12:00 and PCO at
                                        // 11:00 give the 11:00 PCO.
                                        if
                                            (
                                                (nextPCOInterchange != null)
                                                    && (nextPCOInterchange.getEventDatetime().before
                                                    (carhireReclaimsNextInterchange.getEventDatetime())
                                                )
                                                )
                                        {
                                            ReclaimServiceImpl.log.info("found correct PCO ");
                                            carhireReclaimsNextInterchange = nextPCOInterchange;
                                        }
                                        else
                                        {
                                            ReclaimServiceImpl.log.info("found incorrect PCO ");
                                            // The reclaim's own beginning becomes its end. The
                                            // event id, datetime and service period are copied
                                            // from the Beg fields, so a reclaim that began at
                                            // 10:00 also ends at 10:00. Only these three fields
                                            // are set on the new summary.
                                            carhireReclaimsNextInterchange = new CarhireEventSummary();
                                            carhireReclaimsNextInterchange.setCarhireEventId
                                                (carhireReclaimsEndNotExist.getBegCarhireEventId()
                                                );
                                            carhireReclaimsNextInterchange.setEventDatetime
                                                (carhireReclaimsEndNotExist.getBegDatetime()
                                                );
                                            carhireReclaimsNextInterchange.setServicePeriod
                                                (carhireReclaimsEndNotExist.getBegPeriod()
                                                );

                                        }

                                    }

                                }
                                else
                                {
                                    if
                                        ((carhireReclaimsNextInterchange == null) && (nextICHInterchange != null))
                                    {
                                        ReclaimServiceImpl.log.info
                                            ("does not found EQO  but  ICH alread found , do Reclaim " +
                                                "PCO ");
                                        nextPCOInterchange = reclaimDao.
                                            findNextInterchange(carhireReclaimsEndNotExist,
                                                "PCO"
                                            );
                                        // The PCO must come strictly before the ICH here, since
                                        // there is no EQO candidate to compare it with.
                                        if
                                            (
                                                (nextPCOInterchange != null) &&
                                                    (
                                                        nextPCOInterchange.getEventDatetime()
                                                            .before
                                                                (nextICHInterchange.getEventDatetime())
                                                    )
                                                    )
                                        {
                                            ReclaimServiceImpl.log.info("found correct PCO ");
                                            carhireReclaimsNextInterchange = nextPCOInterchange;
                                        }
                                        else
                                        {
                                            ReclaimServiceImpl.log.info("found incorrect PCO so No reclaima at all ");
                                            carhireReclaimsNextInterchange = new CarhireEventSummary();
                                            carhireReclaimsNextInterchange.setCarhireEventId
                                                (carhireReclaimsEndNotExist.getBegCarhireEventId()
                                                );
                                            carhireReclaimsNextInterchange.setEventDatetime
                                                (carhireReclaimsEndNotExist.getBegDatetime()
                                                );
                                            carhireReclaimsNextInterchange.setServicePeriod
                                                (carhireReclaimsEndNotExist.getBegPeriod()
                                                );

                                        }
                                    }
                                    else
                                    {
                                        if
                                            ((carhireReclaimsNextInterchange != null) && (nextICHInterchange == null))
                                        {
                                            ReclaimServiceImpl.log.info("found  EQO but not found ICH ");
                                            // do default Reclaim
                                        }
                                        else
                                        {
                                            ReclaimServiceImpl.log.info
                                                ("does not found EQO but not found ICH , does not found " +
                                                    "correct End Event  ");
                                            // With neither an EQO nor an ICH, the reclaim's
                                            // beginning is used directly, without looking for a
                                            // PCO.
                                            carhireReclaimsNextInterchange = new CarhireEventSummary();
                                            carhireReclaimsNextInterchange
                                                .setCarhireEventId(carhireReclaimsEndNotExist.getBegCarhireEventId()
                                                );
                                            carhireReclaimsNextInterchange
                                                .setEventDatetime(carhireReclaimsEndNotExist.getBegDatetime()
                                                );
                                            carhireReclaimsNextInterchange
                                                .setServicePeriod(carhireReclaimsEndNotExist.getBegPeriod());

                                        }
                                    }
                                }

                            }
                            else
                            {
                                // Event types not named above get only the next-interchange
                                // lookup, with no ICH comparison, and the result may be null.
                                ReclaimServiceImpl.log.info(">--------------> finding End datetime >------------ > No");
                                carhireReclaimsNextInterchange = reclaimDao.findCarhireReclaimsByNextInterchange
                                    (carhireReclaimsEndNotExist, forward_option);
                            }
                        }
                    }
                }
            }
        }
        return carhireReclaimsNextInterchange;
    }

}
