/*
 * Records whether one organization's accounting period, keyed by an OrgAccountingPeriodsId, is
 * closed, along with the close date and a receivable timestamp. The three-arg constructor trims
 * the close date to midnight. setPeriodClosedDate stores its argument as given, so a value set
 * through it keeps its time of day.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.sql.Timestamp;

public class OrgAccountingPeriods implements Serializable {
    private OrgAccountingPeriodsId id;
    private String periodIsClosed;
    private Timestamp periodClosedDate;
    private Timestamp receivableDatatime;

    public OrgAccountingPeriods() {
    }

    public OrgAccountingPeriods(OrgAccountingPeriodsId id) {
        this.id = id;
    }

    public OrgAccountingPeriods(OrgAccountingPeriodsId id, String periodIsClosed, Timestamp periodClosedDate) {
        this.id = id;
        this.periodIsClosed = periodIsClosed;
        // Truncates the caller's own Timestamp in place, not a copy, so the caller's object
        // changes too; a value at 10:22:05.5 becomes 00:00:00.0 on the same day. A null
        // periodClosedDate throws NullPointerException here.
        periodClosedDate.setHours(0);
        periodClosedDate.setMinutes(0);
        periodClosedDate.setSeconds(0);
        periodClosedDate.setNanos(0);
        this.periodClosedDate = periodClosedDate;
    }

    public OrgAccountingPeriodsId getId() {
        return id;
    }

    public void setId(OrgAccountingPeriodsId id) {
        this.id = id;
    }

    public String getPeriodIsClosed() {
        return this.periodIsClosed;
    }

    public void setPeriodIsClosed(String periodIsClosed) {
        this.periodIsClosed = periodIsClosed;
    }

    public Timestamp getPeriodClosedDate() {
        return this.periodClosedDate;
    }

    public void setPeriodClosedDate(Timestamp periodClosedDate) {
        this.periodClosedDate = periodClosedDate;
    }

    public Timestamp getReceivableDatatime() {
        return receivableDatatime;
    }

    public void setReceivableDatatime(Timestamp receivableDatatime) {
        this.receivableDatatime = receivableDatatime;
    }
}
