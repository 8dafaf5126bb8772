/*
 * Finds the first illogical carhire event of one equipment by walking the event list given to
 * setList, in list order and without sorting it, as a small state machine. Each change of service
 * period from one event to the next restarts the machine: the first event must be OH or ICR with a
 * valid reclaim code, then an ICH closes the open pair and a later ICR with a valid reclaim code
 * opens the next one. Neither may share its partner's date time to the second, and a few
 * look-ahead cases are skipped or delayed. The first rule broken yields one IllogicalEvent and
 * ends the walk, so getIllogicalEvents returns an empty or one-element list, while an exception on
 * one event is logged, added to erors and skipped. Equality and hashing use only period, road,
 * initial and number.
 */
package com.garsanex.control.model.illogical;

import com.garsanex.control.util.Util;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/***
 * Holds the carhire events of one equipment (road, initial, number) for a service period and works out which of them
 * are illogical. <br/>
 * <br />
 * <b> Illogical Scenarios are </b> <br/>
 * <br />
 * 1. Begin event of the period is not ICR and not OH <br/>
 * 2. ICR without a previous ICH <br/>
 * 3. ICH without a begin event <br/>
 * 4. ICR and ICH have the same date time <br/>
 * 5. Invalid reclaim Code <br/>
 */
public class Equipment implements Serializable {
    /**
     * Static, so it is not part of the serialized state of an Equipment.
     */
    private static Logger log = Logger.getLogger(Equipment.class);

    /**
     * Used only by equals, hashCode and toString; getIllogicalEvents detects period changes from
     * each event's own service period instead.
     */
    private Integer period;
    private String road;
    /**
     * Gets one line for each event whose check threw; getIllogicalEvents never clears it, so lines
     * from earlier calls stay.
     */
    private StringBuilder erors = new StringBuilder();
    private String init;
    private String num;
    /**
     * Written by setEquipment, but getEquipment builds its value from init and num and does not
     * read this field.
     */
    private String equipment;
    /**
     * Input events, read by getIllogicalEvents and isDDCTIssue; it must be set before either is
     * called, and its order decides which event counts as the begin, the pair or the next event.
     */
    private List<CarhireEventIllogical> list;
    /**
     * The anonymous subclass's add only delegates to ArrayList.add, and getIllogicalEvents
     * replaces this field with a plain ArrayList on every call.
     */
    private List<IllogicalEvent> illogicalEvents = new ArrayList<IllogicalEvent>() {

        @Override
        public boolean add(IllogicalEvent e) {
            return super.add(e);
        }
    };

    /**
     * Returns the live builder, so a caller holding it also sees lines appended by later calls.
     */
    public StringBuilder getErors() {
        return erors;
    }

    public void setErors(StringBuilder erors) {
        this.erors = erors;
    }

    /**
     * Two equipments are equal when period, road, initial and number are equal.
     * 
     * @param o
     * @return
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Equipment))
            return false;

        final Equipment equipment = (Equipment) o;

        // Each field is dereferenced on this side only: a null here throws NullPointerException,
        // while a null in the other object just makes the comparison false.
        if (!period.equals(equipment.period))
            return false;
        if (!road.equals(equipment.road))
            return false;
        if (!init.equals(equipment.init))
            return false;
        if (!num.equals(equipment.num))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        // Uses the same four fields as equals, so equal equipments get equal hashes; like equals,
        // it throws if any of them is null.
        result = period.hashCode();
        result = 31 * result + road.hashCode();
        result = 31 * result + init.hashCode();
        result = 31 * result + num.hashCode();
        return result;
    }

    /*
     * Get the illogical events for each equipment for each service period using a FSM(Finite State Machine).
     * Stops at the first illogical event found.
     */
    public List<IllogicalEvent> getIllogicalEvents() {
        // previousMonth starts at 0, so the first event goes through the begin-of-period checks
        // unless its service period is itself 0.
        Integer currentmonth = 0;
        Integer previousMonth = 0;
        CarhireEventIllogical begEvent = null;
        CarhireEventIllogical endEvent = null;
        // A new list on each call means the result holds at most the one event found in this walk.
        illogicalEvents = new ArrayList<IllogicalEvent>();

        // Each break below sits inside the try but still leaves this for loop, so adding one
        // illogical event always ends the walk.
        for (int i = 0; i < list.size(); i++) {
            CarhireEventIllogical currentEvent = list.get(i);
            try {
                currentmonth = currentEvent.getServicePeriod();
                // A period change resets the pair state, and the event is checked as the begin
                // event of the new period.
                if (!(currentmonth.equals(previousMonth))) {
                    begEvent = null;
                    endEvent = null;
                    previousMonth = currentmonth;
                    // first check with its follow event (ICR the same as ICH)
                    // also check with the next event (same as current event)
                    /*
                     * eg 05-APR-07 12.14.00 orginal code 500142 ICR DSP6 DSP6 07-APR-07 02.20.00 table data 500142 ICR
                     * DSP6 DSP3 07-APR-07 02.20.00 ICH DSP3 DSP6
                     */
                    if (checkWithNextEvent(currentEvent, list, i)) {
                        // The skipped event is not checked, and previousMonth = 0 makes the next
                        // event count as a period start again. Example: X (not OH or ICR) at
                        // 02:20:00 is followed by an ICR at 02:20:00 in the same period, so X is
                        // passed over and the ICR is tested as the begin event. When a period's
                        // first event is the last in the list, it is passed over the same way.
                        begEvent = null;
                        endEvent = null;
                        previousMonth = 0;
                        continue;
                    }

                    /*
                     * The first event of the period must be 'OH' or 'ICR', otherwise it is the wrong begin event.
                     */
                    if (!currentEvent.getEventTypeCd().equals("OH") && !currentEvent.getEventTypeCd().equals("ICR")) {
                        // Any other event type opening a period is reported. For example, an ICH
                        // as the first event of period 5 gives "Wrong Begin Event For The Period".
                        IllogicalEvent event = new IllogicalEvent();
                        event.setCarHireEventId(currentEvent.getCarhireEventId());
                        event.setEquipment(currentEvent.getEquipInitial() + " " + currentEvent.getEquipNum());
                        event.setOrgRoadMark(currentEvent.getOrgRoadmark());
                        event.setLogicalEvent(currentEvent.getEventTypeCd());
                        event.setType(currentEvent.getType());
                        event.setLogicalDateTime(standardDateFormat(currentEvent.getEventDatetime()));
                        event.setExplanation("Wrong Begin Event For The Period");
                        // A getSevenDays value equal to the string "false" is what marks the event
                        // as within seven days, with magenta text; a null value throws and is
                        // handled by the catch below.
                        if (currentEvent.getSevenDays().equals("false")) {
                            event.setExplanation("<font color='Magenta'>" + event.getExplanation()
                                    + " (within 7days)</font>");
                            event.setWithinSevenDays(true);
                        }
                        illogicalEvents.add(event);
                        break;
                    }

                    // Need to check the reclaim code for this 'OH' or 'ICR'
                    if (currentEvent.getReclaimValid() == null) {
                        // A null getReclaimValid stands for an invalid reclaim code here, for an
                        // OH or ICR begin event alike.
                        IllogicalEvent event = new IllogicalEvent();
                        event.setCarHireEventId(currentEvent.getCarhireEventId());
                        event.setEquipment(currentEvent.getEquipInitial() + " " + currentEvent.getEquipNum());
                        event.setOrgRoadMark(currentEvent.getOrgRoadmark());
                        event.setLogicalEvent(currentEvent.getEventTypeCd());
                        event.setType(currentEvent.getType());
                        event.setLogicalDateTime(standardDateFormat(currentEvent.getEventDatetime()));
                        event.setExplanation("Invalid Reclaim Code");
                        if (currentEvent.getSevenDays().equals("false")) {
                            event.setExplanation("<font color='Magenta'>" + event.getExplanation()
                                    + " (within 7days)</font>");
                            event.setWithinSevenDays(true);
                        }
                        illogicalEvents.add(event);
                        break;
                    }
                    // endEvent stays null, so an ICR that comes right after this begin event fails
                    // the next check as "No Previous ICH".
                    begEvent = currentEvent;
                } else {
                    // an ICR must follow an ICH
                    if ((currentEvent.getEventTypeCd().equals("ICR")) && ((endEvent == null) || ((endEvent != null) && !(endEvent.getEventTypeCd().equals("ICH"))))) {
                        // endEvent is only ever set to an ICH or to null, so this catches any ICR
                        // that arrives before an ICH closes the open pair; for example OH then ICR
                        // in one period.
                        IllogicalEvent event = new IllogicalEvent();
                        event.setCarHireEventId(currentEvent.getCarhireEventId());
                        event.setEquipment(currentEvent.getEquipInitial() + " " + currentEvent.getEquipNum());
                        event.setOrgRoadMark(currentEvent.getOrgRoadmark());
                        event.setLogicalEvent(currentEvent.getEventTypeCd());
                        event.setType(currentEvent.getType());
                        event.setLogicalDateTime(standardDateFormat(currentEvent.getEventDatetime()));
                        event.setExplanation("No Previous ICH");
                        if (currentEvent.getSevenDays().equals("false")) {
                            event.setWithinSevenDays(true);
                            event.setExplanation("<font color='Magenta'>" + event.getExplanation()
                                    + " (within 7days)</font>");
                        }
                        illogicalEvents.add(event);
                        break;
                    }

                    /*
                     * check the reclaim code for this ICR
                     */
                    if (currentEvent.getEventTypeCd().equals("ICR") && (currentEvent.getReclaimValid() == null)) {
                        // Reached only by an ICR that follows an ICH, since every other ICR broke
                        // out above.
                        IllogicalEvent event = new IllogicalEvent();
                        event.setCarHireEventId(currentEvent.getCarhireEventId());
                        event.setEquipment(currentEvent.getEquipInitial() + " " + currentEvent.getEquipNum());
                        event.setOrgRoadMark(currentEvent.getOrgRoadmark());
                        event.setLogicalEvent(currentEvent.getEventTypeCd());
                        event.setType(currentEvent.getType());
                        event.setLogicalDateTime(standardDateFormat(currentEvent.getEventDatetime()));
                        event.setExplanation("Invalid Reclaim Code");
                        if (currentEvent.getSevenDays().equals("false")) {
                            event.setWithinSevenDays(true);
                            event.setExplanation("<font color='Magenta'>" + event.getExplanation()
                                    + " (within 7days)</font>");
                        }
                        illogicalEvents.add(event);
                        break;
                    }

                    // This ICR follows an ICH and has a valid reclaim code, so it opens the next
                    // pair, unless it has the ICH's date time; that one is reported below.
                    if (currentEvent.getEventTypeCd().equals("ICR") && !sameTime(currentEvent, endEvent)) {
                        // Here endEvent is a non-null ICH, so sameTime cannot get a null. This ICR
                        // becomes the open begin event and clears the closed pair.
                        begEvent = currentEvent;
                        endEvent = null;
                    } else {
                        //check if ICR and ICH have same datetime and are for each other
                        /*
                         * eg 11-SEP-07 13.57.00 500274 ICR OTY BNSF 31-OCT-07 18.05.00 500274 CIH BNSF OTY
                         */
                        if ((currentEvent.getEventTypeCd().equals("ICR")) && (endEvent != null)
                                && (endEvent.getEventTypeCd().equals("ICH")) && sameTime(currentEvent, endEvent)) {
                            // This ICR shares its second with the ICH that closed the previous
                            // pair, so the two are taken as a reclaim and handover of one another.
                            IllogicalEvent event = new IllogicalEvent();
                            event.setCarHireEventId(currentEvent.getCarhireEventId());
                            event.setEquipment(currentEvent.getEquipInitial() + " " + currentEvent.getEquipNum());
                            event.setOrgRoadMark(currentEvent.getOrgRoadmark());
                            event.setLogicalEvent(currentEvent.getEventTypeCd());
                            event.setType(currentEvent.getType());
                            event.setLogicalDateTime(standardDateFormat(currentEvent.getEventDatetime()));
                            event.setExplanation("ICH and ICR have same date time");
                            if (currentEvent.getSevenDays().equals("false")) {
                                event.setWithinSevenDays(true);
                                event.setExplanation("<font color='Magenta'>" + event.getExplanation()
                                        + " (within 7days)</font>");
                            }
                            illogicalEvents.add(event);
                            break;
                        }

                        /*
                         * an ICH needs a begin event
                         */
                        if (currentEvent.getEventTypeCd().equals("ICH") && begEvent == null) {
                            // An ICH needs an open begin event. After an earlier ICH, begEvent is
                            // null, so two ICHs in a row end up here.
                            IllogicalEvent event = new IllogicalEvent();
                            event.setCarHireEventId(currentEvent.getCarhireEventId());
                            event.setEquipment(currentEvent.getEquipInitial() + " "
                                + currentEvent.getEquipNum());
                            event.setOrgRoadMark(currentEvent.getOrgRoadmark());
                            event.setLogicalEvent(currentEvent.getEventTypeCd());
                            event.setType(currentEvent.getType());
                            event.setLogicalDateTime(standardDateFormat(currentEvent.getEventDatetime()));
                            event.setExplanation("Wrong Begin Event");
                            if (currentEvent.getSevenDays().equals("false")) {
                                event.setWithinSevenDays(true);
                                event.setExplanation("<font color='Magenta'>" + event.getExplanation()
                                        + " (within 7days)</font>");
                            }
                            illogicalEvents.add(event);
                            break;
                        }

                        if (currentEvent.getEventTypeCd().equals("ICH")
                                && (currentEvent.getReclaimValid() == null)) {
                            // Checked only after an open begin event was found, so a missing begin
                            // event is reported ahead of the reclaim code.
                            IllogicalEvent event = new IllogicalEvent();
                            event.setCarHireEventId(currentEvent.getCarhireEventId());
                            event.setEquipment(currentEvent.getEquipInitial() + " " + currentEvent.getEquipNum());
                            event.setOrgRoadMark(currentEvent.getOrgRoadmark());
                            event.setLogicalEvent(currentEvent.getEventTypeCd());
                            event.setType(currentEvent.getType());
                            event.setLogicalDateTime(standardDateFormat(currentEvent.getEventDatetime()));
                            event.setExplanation("Invalid Reclaim Code");
                            if (currentEvent.getSevenDays().equals("false")) {
                                event.setWithinSevenDays(true);
                                event.setExplanation("<font color='Magenta'>" + event.getExplanation()
                                        + " (within 7days)</font>");
                            }
                            illogicalEvents.add(event);
                            break;
                        }

                        /*
                         * check if ICH and the begin ICR have same date time
                         * eg 06-OCT-07 18.12.00 500268 ICR CBH* DSP7 06-OCT-07 18.12.00 500268 ICH DSP7 CBH*
                         */
                        if (currentEvent.getEventTypeCd().equals("ICH") && begEvent != null
                                && begEvent.getEventTypeCd().equals("ICR") && sameTime(currentEvent, begEvent)) {
                            // sameTime compares to the second, so an ICR at 18:12:00 and an ICH at
                            // 18:12:00 match even when their milliseconds differ.
                            IllogicalEvent event = new IllogicalEvent();
                            event.setCarHireEventId(currentEvent.getCarhireEventId());
                            event.setEquipment(currentEvent.getEquipInitial() + " "
                                    + currentEvent.getEquipNum());
                            event.setOrgRoadMark(currentEvent.getOrgRoadmark());
                            event.setLogicalEvent(currentEvent.getEventTypeCd());
                            event.setType(currentEvent.getType());
                            event.setLogicalDateTime(standardDateFormat(currentEvent.getEventDatetime()));
                            event.setExplanation("ICH and ICR have same date time");
                            if (currentEvent.getSevenDays().equals("false")) {
                                event.setWithinSevenDays(true);
                                event.setExplanation("<font color='Magenta'>" + event.getExplanation()
                                        + " (within 7days)</font>");
                            }
                            illogicalEvents.add(event);
                            break;
                        }

                        // The ICH closes the pair. Clearing begEvent makes a later ICH fail as
                        // "Wrong Begin Event" until an ICR opens a new pair.
                        if (currentEvent.getEventTypeCd().equals("ICH")) {
                            // set the endEvent
                            endEvent = currentEvent;
                            // reset the begEvent
                            begEvent = null;
                        } else if (checkWithNextEvent(currentEvent, list, i)) {
                            // This branch and those below see only events that are neither ICH nor
                            // ICR. When such an event is the last in the list, or is followed by
                            // an ICR in the same second, the state is cleared and nothing is
                            // reported.
                            begEvent = null;
                            endEvent = null;
                        } else if (begEvent == null) {
                            // The first argument is not read by isDDCTIssue, which looks only at
                            // the list entry before position i and the entries after it.
                            if (!isDDCTIssue(begEvent, i)) {
                                // A non-ICH, non-ICR event with no open begin event, and the case
                                // is not the DSP8/DSP7 one, so it is a wrong begin event.
                                IllogicalEvent event = new IllogicalEvent();
                                event.setCarHireEventId(currentEvent.getCarhireEventId());
                                event.setEquipment(currentEvent.getEquipInitial() + " "
                                        + currentEvent.getEquipNum());
                                event.setOrgRoadMark(currentEvent.getOrgRoadmark());
                                event.setLogicalEvent(currentEvent.getEventTypeCd());
                                event.setType(currentEvent.getType());
                                event.setLogicalDateTime(standardDateFormat(currentEvent
                                        .getEventDatetime()));
                                event.setExplanation("Wrong Begin Event");
                                if (currentEvent.getSevenDays().equals("false")) {
                                    event.setWithinSevenDays(true);
                                    event.setExplanation("<font color='Magenta'>" + event.getExplanation()
                                            + " (within 7days)</font>");
                                }
                                illogicalEvents.add(event);
                                break;
                            }
                            // The DSP8/DSP7 case gets lime text and no within-seven-days flag.
                            // When the age test fails, nothing is added, begEvent stays null and
                            // the walk goes on with the next event.
                            IllogicalEvent event = new IllogicalEvent();
                            event.setCarHireEventId(currentEvent.getCarhireEventId());
                            event.setEquipment(currentEvent.getEquipInitial() + " "
                                    + currentEvent.getEquipNum());
                            event.setOrgRoadMark(currentEvent.getOrgRoadmark());
                            event.setType(currentEvent.getType());
                            event.setLogicalEvent(currentEvent.getEventTypeCd());
                            event.setLogicalDateTime(standardDateFormat(currentEvent
                                    .getEventDatetime()));
                            event.setExplanation("<font color='Lime'>Wrong Begin Event(DSP8 DSP7)</font>");
                            // only report it once the event is older than 15 days
                            if (currentEvent.getEventDatetime().before(Util.addOrReduceDays(new Date(), -15))) {
                                illogicalEvents.add(event);
                                break;
                            }
                        } else if (currentEvent.getReclaimValid() == null) {
                            // A non-ICH, non-ICR event inside an open pair is reported only for a
                            // null reclaim code; otherwise it leaves the state as it is.
                            IllogicalEvent event = new IllogicalEvent();
                            event.setCarHireEventId(currentEvent.getCarhireEventId());
                            event.setEquipment(currentEvent.getEquipInitial() + " "
                                    + currentEvent.getEquipNum());
                            event.setOrgRoadMark(currentEvent.getOrgRoadmark());
                            event.setLogicalEvent(currentEvent.getEventTypeCd());
                            event.setType(currentEvent.getType());
                            event.setLogicalDateTime(standardDateFormat(currentEvent
                                    .getEventDatetime()));
                            event.setExplanation("Invalid Reclaim Code");
                            if (currentEvent.getSevenDays().equals("false")) {
                                event.setWithinSevenDays(true);
                                event.setExplanation("<font color='Magenta'>"
                                        + event.getExplanation()
                                        + " (within 7days)</font>");
                            }
                            illogicalEvents.add(event);
                            break;
                        }
                    }
                }
            } catch (Exception ex) {
                // The event is recorded and logged, and the loop goes on with the next event. The
                // pair state stays as it was before the failing step, and no break is reached.
                erors.append(currentEvent).append("\n");
                log.info(currentEvent);
                log.error(ex.getMessage(), ex);
            }
        } // ends carhire event

        // The events are collected in a new list on each call, so nothing from earlier calls or
        // setIllogicalEvents is carried over.
        return illogicalEvents;
    }

    /**
     * Checks whether the event before the given position was interchanged with DSP8 or DSP7 and the following ICH
     * is less than 3 days old.
     * 
     * @param carhireEventIllogical
     * @param currentEventsPosition
     * @return
     */
    public boolean isDDCTIssue(CarhireEventIllogical carhireEventIllogical, int currentEventsPosition) {

        int index = currentEventsPosition;
        // Reads the event just before the current position; the caller passes its loop index, and
        // position 0 would be out of range here.
        CarhireEventIllogical prevoiusICH = list.get(currentEventsPosition - 1);
        // The interchange road must not be null, or equals throws; that reaches the caller's
        // catch.
        if ((prevoiusICH.getInterchangeRoad().equals("DSP8")) || (prevoiusICH.getInterchangeRoad().equals("DSP7"))) {
            // Scans forward from the event after the current one until it finds the first ICH or
            // ICR.
            for (int i = (index + 1); i < list.size(); i++) {
                CarhireEventIllogical nextEvent = list.get(i);
                /*
                 * if nextEvent is a ICH
                 */
                if (nextEvent.getEventTypeCd().equals("ICH")) {
                    /*
                     * calculate the current time (the real time ) and nextEvnt time (ICH datetime) if it is 3 days
                     * or more, it is not a DDCT issue
                     */
                    long diff = new Date().getTime() - nextEvent.getEventDatetime().getTime();
                    // Integer division cuts the age down to whole days. For example, an ICH 2 days
                    // and 20 hours old gives 2, so the result is true, while one exactly 3 days
                    // old gives 3 and false.
                    long diffDays = diff / (24 * 60 * 60 * 1000);
                    if (diffDays >= 3) {
                        return false;
                    }
                    return true;
                }
                // An ICR before any ICH ends the scan as not a DSP8/DSP7 case.
                if (nextEvent.getEventTypeCd().equals("ICR")) {
                    return false;
                }
            }
            // With no ICH or ICR after the current event, the case counts as a DSP8/DSP7 one.
            return true;
        }
        // Any other interchange road on the previous event means it is not a DSP8/DSP7 case.
        return false;
    }

    public void setIllogicalEvents(List<IllogicalEvent> illogicalEvents) {
        // The next getIllogicalEvents call replaces whatever list is set here.
        this.illogicalEvents = illogicalEvents;
    }

    public List<CarhireEventIllogical> getList() {
        return list;
    }

    public void setList(List<CarhireEventIllogical> list) {
        this.list = list;
    }

    // getter methods
    public String getEquipment() {
        // Joins the two without a separator: init "ABCD" and num "123" give "ABCD123", while
        // reported events use "ABCD 123".
        return init + num;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getInit() {
        return init;
    }

    public void setInit(String init) {
        this.init = init;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    @Override
    public String toString() {
        // Lists the same four fields that equals compares.
        return "Equipment{" + "period=" + this.period + ", road=" + this.road + ", init=" + this.init + ", number="
                + this.num + '}';
    }

    /*
     * check if a is the same as b in the date and hour
     */
    private boolean sameHour(Timestamp a, Timestamp b) {
        // The getters use the default time zone and compare only day of month and hour. So 5 March
        // 10:15 and 5 April 10:45 count as the same hour.
        int aDate = a.getDate();
        int aHour = a.getHours();
        int bDate = b.getDate();
        int bHour = b.getHours();
        if ((aDate != bDate) || (aHour != bHour)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same test for plain dates; when both arguments are Timestamps, Java picks the Timestamp
     * overload above instead.
     */
    private boolean sameHour(java.util.Date a, java.util.Date b) {
        int aDate = a.getDate();
        int aHour = a.getHours();
        int bDate = b.getDate();
        int bHour = b.getHours();
        if ((aDate != bDate) || (aHour != bHour)) {
            return false;
        } else {
            return true;
        }
    }

    private String standardDateFormat(java.util.Date date) {
        // A new formatter per call, so no SimpleDateFormat instance is shared between threads.
        // Seconds are dropped: 02:20:59 on 7 April 2007 gives "2007-04-07 02:20".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String str = dateFormat.format(date);
        return str;
    }

    private Integer checkOH(java.util.Date date) {
        // "mm" is the minute of the hour, so the result lies in 0 to 59. For example, 14:05:30
        // gives 5.
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm");
        return new Integer(dateFormat.format(date));
    }

    private java.util.Date reduce_one_min(java.util.Date date) {
        java.util.Date ts1 = null;
        // Works in the default time zone and returns a new Date, so the argument is left
        // unchanged.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MINUTE, -1);
        ts1 = new java.util.Date(c.getTimeInMillis());
        return ts1;
    }

    private java.util.Date add_one_min(java.util.Date date) {
        java.util.Date ts1 = null;
        // Same as reduce_one_min, only one minute forward.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MINUTE, 1);
        ts1 = new java.util.Date(c.getTimeInMillis());
        return ts1;
    }

    /*
     * check if the ICH is exactly one minute after the ICR
     */
    private boolean isGapEvent(CarhireEventIllogical icrEvent, CarhireEventIllogical ichEvent) {
        java.util.Date add_one_min = add_one_min(icrEvent.getEventDatetime());
        // The times must match to the millisecond: an ICR at 12:00:00.000 matches an ICH at
        // 12:01:00.000 but not one at 12:01:00.500.
        if (ichEvent.getEventDatetime().getTime() == add_one_min.getTime()) {
            return true;

        }
        return false;

    }

    /*
     * check if ICR and ICH have same datetime
     */
    private boolean sameTime(CarhireEventIllogical icrEvent, CarhireEventIllogical ichEvent) {
        // Compares to the second, so 18:12:00.100 and 18:12:00.900 are the same time while
        // 18:12:00 and 18:12:01 are not. A null date throws NullPointerException.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (dateFormat.format(icrEvent.getEventDatetime()).equals(dateFormat.format(ichEvent.getEventDatetime()))) {
            return true;
        }
        return false;
    }

    /**
     * @param currentEvent
     * @param list
     * @param counter
     * @return true if the current event is the last one, or if it is neither 'OH' nor 'ICR' and the following
     *         event is an ICR with the same date time
     */
    private boolean checkWithNextEvent(CarhireEventIllogical currentEvent, List<CarhireEventIllogical> list,
            int counter) {
        // Counting the last event as a match makes getIllogicalEvents skip it when it starts a
        // period, or clear the state without a report when it is neither ICH nor ICR.
        if (counter + 1 >= list.size()) {
            return true;
        } else {
            // An OH or ICR current event never matches unless it is the last one.
            if (!currentEvent.getEventTypeCd().equals("OH")
                    && !currentEvent.getEventTypeCd().equals("ICR")) {
                // Calling equals on the literal means a null type on the next event gives false
                // instead of throwing.
                if ("ICR".equals(list.get(counter + 1).getEventTypeCd())
                        && sameTime(currentEvent, list.get(counter + 1))) {
                    return true;
                }
            }
        }
        return false;
    }
}
