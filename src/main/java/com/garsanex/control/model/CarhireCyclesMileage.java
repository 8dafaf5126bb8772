/*
 * Holds one mileage record made of a cycle id, a mile count, a road mark and a state, as a
 * serializable bean with value-based equality. Callers use either the four-argument constructor or
 * the no-argument one followed by setters. equals and hashCode both read all four fields, so
 * changing any field of an instance already used as a hash set element or map key makes it
 * unreachable there.
 */
package com.garsanex.control.model;

import java.io.Serializable;

public class CarhireCyclesMileage implements Serializable {

    private Integer carhireCycleId;
    private Integer miles;
    private String orgRoadmark;
    private String state;

    public Integer getCarhireCycleId() {
        return carhireCycleId;
    }

    public void setCarhireCycleId(Integer carhireCycleId) {
        this.carhireCycleId = carhireCycleId;
    }

    public Integer getMiles() {
        return miles;
    }

    public void setMiles(Integer miles) {
        this.miles = miles;
    }

    public String getOrgRoadmark() {
        return orgRoadmark;
    }

    public void setOrgRoadmark(String orgRoadmark) {
        this.orgRoadmark = orgRoadmark;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "CarhireCyclesMileage{" + "carhireCycleId=" + carhireCycleId + ", miles=" + miles + ", orgRoadmark=" + orgRoadmark + ", state=" + state + '}';
    }

    public CarhireCyclesMileage(Integer carhireCycleId, Integer miles, String orgRoadmark, String state) {
        this.carhireCycleId = carhireCycleId;
        this.miles = miles;
        this.orgRoadmark = orgRoadmark;
        this.state = state;
    }

    public CarhireCyclesMileage() {
    }

    
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CarhireCyclesMileage other = (CarhireCyclesMileage) obj;
        // The Integer fields are compared by reference first and then by equals. The equals
        // fallback carries the comparison for distinct boxed objects holding the same value, such
        // as two separately created Integer 1000 instances. Two null fields pass as equal through
        // the reference check.
        if (this.carhireCycleId != other.carhireCycleId && (this.carhireCycleId == null || !this.carhireCycleId.equals(other.carhireCycleId))) {
            return false;
        }
        if (this.miles != other.miles && (this.miles == null || !this.miles.equals(other.miles))) {
            return false;
        }
        // For the String fields, a null on this side matches only a null on the other side.
        // Otherwise String.equals decides, and it is case-sensitive.
        if ((this.orgRoadmark == null) ? (other.orgRoadmark != null) : !this.orgRoadmark.equals(other.orgRoadmark)) {
            return false;
        }
        if ((this.state == null) ? (other.state != null) : !this.state.equals(other.state)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with multiplier 97 starting from seed 3, and a null field
        // contributes 0. For example, all four fields null gives 3*97^4 = 265,587,843, which still
        // fits in an int.
        int hash = 3;
        hash = 97 * hash + (this.carhireCycleId != null ? this.carhireCycleId.hashCode() : 0);
        hash = 97 * hash + (this.miles != null ? this.miles.hashCode() : 0);
        hash = 97 * hash + (this.orgRoadmark != null ? this.orgRoadmark.hashCode() : 0);
        hash = 97 * hash + (this.state != null ? this.state.hashCode() : 0);
        return hash;
    }
}
