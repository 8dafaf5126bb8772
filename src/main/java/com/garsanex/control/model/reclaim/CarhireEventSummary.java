/*
 * Carries one car hire event's id, timestamp and integer service period, with identity defined
 * only by the id: equals and hashCode ignore the timestamp and period, so two summaries of the
 * same event compare equal even when those other values differ.
 */
package com.garsanex.control.model.reclaim;

import java.sql.Timestamp;

public class CarhireEventSummary {

    private long   carhireEventId;
    private Timestamp eventDatetime;
    private int        servicePeriod;

    public long getCarhireEventId() {
        return carhireEventId;
    }

    public void setCarhireEventId(long carhireEventId) {
        this.carhireEventId = carhireEventId;
    }

    public Timestamp getEventDatetime() {
        return eventDatetime;
    }

    public void setEventDatetime(Timestamp eventDatetime) {
        this.eventDatetime = eventDatetime;
    }

    public int getServicePeriod() {
        return servicePeriod;
    }

    public void setServicePeriod(int servicePeriod) {
        this.servicePeriod = servicePeriod;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass is never equal to a plain
        // CarhireEventSummary, even with the same id.
        if (o == null || getClass() != o.getClass()) return false;

        CarhireEventSummary that = (CarhireEventSummary) o;

        if (carhireEventId != that.carhireEventId) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high half into its low half; for id
        // 4294967296 (2^32) the result is 1, and for id 5 it is 5.
        return (int) (carhireEventId ^ (carhireEventId >>> 32));
    }

    @Override
    public String toString() {
        return "CarhireEventSummary{" +
                "carhireEventId=" + carhireEventId +
                ", eventDatetime=" + eventDatetime +
                ", servicePeriod=" + servicePeriod +
                '}';
    }
}
