/*
 * Pairs an orgRoadmark with an int accountingPeriod as one serializable identity. equals and
 * hashCode both cover exactly these two fields through commons-lang builders, so equal ids always
 * hash alike.
 */
package com.garsanex.control.model;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class OrgAccountingPeriodsId implements Serializable {

    private String orgRoadmark;
    private int accountingPeriod;

    public OrgAccountingPeriodsId() {
    }

    public OrgAccountingPeriodsId(String orgRoadmark, int accountingPeriod) {
        this.orgRoadmark = orgRoadmark;
        this.accountingPeriod = accountingPeriod;
    }

    public String getOrgRoadmark() {
        return this.orgRoadmark;
    }

    public void setOrgRoadmark(String orgRoadmark) {
        this.orgRoadmark = orgRoadmark;
    }

    public int getAccountingPeriod() {
        return this.accountingPeriod;
    }

    public void setAccountingPeriod(int accountingPeriod) {
        this.accountingPeriod = accountingPeriod;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so subclass instances never equal this type.
        if ((obj == null) || (obj.getClass() != this.getClass())) {
            return false;
        }

        OrgAccountingPeriodsId other = (OrgAccountingPeriodsId) obj;
        // Strings compare with equals, and two null orgRoadmark values count as equal; the period
        // compares as a plain int.
        return new EqualsBuilder()
                .append(this.orgRoadmark, other.orgRoadmark)
                .append(this.accountingPeriod, other.accountingPeriod)
                .isEquals();
    }

    public int hashCode() {
        // Appends the fields in the same order as equals; the default builder seeds 17 and
        // multiplies by 37.
        return new HashCodeBuilder()
                .append(this.orgRoadmark)
                .append(this.accountingPeriod)
                .toHashCode();
    }
}
