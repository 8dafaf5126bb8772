/*
 * Per-road-mark tally of counts: accepted, rejected, no acknowledgment, and types 80, 81 and 85.
 * Tallies are ordered by road mark.
 */
package com.garsanex.control.model;

import java.io.Serializable;

public class TolMail implements Serializable, Comparable<TolMail>{

    private String orgRoadmark;

    /**
     * These are primitive int counts, so they start at 0 and can never be null.
     */
    private int    accepted;
    private int    rejected;
    private int    noAcknowledgment;
    private int    type80;
    private int    type81;
    private int    type85;

	public String getOrgRoadmark() {
		return orgRoadmark;
	}

	public void setOrgRoadmark(String orgRoadmark) {
		this.orgRoadmark = orgRoadmark;
	}

	public int getAccepted() {
		return accepted;
	}

	public void setAccepted(int accepted) {
		this.accepted = accepted;
	}

	public int getRejected() {
		return rejected;
	}

	public void setRejected(int rejected) {
		this.rejected = rejected;
	}

	public int getNoAcknowledgment() {
		return noAcknowledgment;
	}

	public void setNoAcknowledgment(int noAcknowledgment) {
		this.noAcknowledgment = noAcknowledgment;
	}

	public int getType80() {
		return type80;
	}

	public void setType80(int type80) {
		this.type80 = type80;
	}

	public int getType81() {
		return type81;
	}

	public void setType81(int type81) {
		this.type81 = type81;
	}

    /**
     * Natural order is String.compareTo on orgRoadmark, which sorts road marks lexicographically.
     * Both objects need a non-null orgRoadmark, or a NullPointerException is thrown. Two tallies
     * with the same road mark compare as 0, so a sorted set keeps only one of them.
     */
    public int compareTo(TolMail o) {
        return this.orgRoadmark.compareTo(o.orgRoadmark);
	}

	public int getType85() {
		return type85;
	}

	public void setType85(int type85) {
		this.type85 = type85;
	}
}
