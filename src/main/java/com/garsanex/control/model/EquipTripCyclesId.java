/*
 * Holds four values, orgRoadmark, equipInitial, equipNum and a numeric tripCycleId, as one
 * serializable identity whose equality and hash cover all four. Both the no-arg constructor with
 * setters and the four-arg constructor fill the same fields. equals and hashCode read those fields
 * through the getters, so they use whatever the fields hold at call time. Changing a field after
 * the object is stored as a hash key moves it to a different bucket.
 */
package com.garsanex.control.model;

import java.io.Serializable;

public class EquipTripCyclesId implements Serializable {
    private String orgRoadmark;
    private String equipInitial;
    private String equipNum;
    private long tripCycleId;

    public EquipTripCyclesId() {
    }

    public EquipTripCyclesId(String orgRoadmark, String equipInitial, String equipNum, long tripCycleId) {
        this.orgRoadmark = orgRoadmark;
        this.equipInitial = equipInitial;
        this.equipNum = equipNum;
        this.tripCycleId = tripCycleId;
    }

    public String getOrgRoadmark() {
        return orgRoadmark;
    }

    public void setOrgRoadmark(String orgRoadmark) {
        this.orgRoadmark = orgRoadmark;
    }

    public String getEquipInitial() {
        return equipInitial;
    }

    public void setEquipInitial(String equipInitial) {
        this.equipInitial = equipInitial;
    }

    public String getEquipNum() {
        return equipNum;
    }

    public void setEquipNum(String equipNum) {
        this.equipNum = equipNum;
    }

    public long getTripCycleId() {
        return tripCycleId;
    }

    public void setTripCycleId(long tripCycleId) {
        this.tripCycleId = tripCycleId;
    }

    public boolean equals(Object other) {
        if ((this == other)) return true;
        if ((other == null)) return false;
        // Uses instanceof rather than a class comparison, so an instance of a subclass can compare
        // equal to this one.
        if (!(other instanceof EquipTripCyclesId)) return false;
        EquipTripCyclesId castOther = (EquipTripCyclesId) other;

        // Each string pair matches when both are null (the == check) or when both are non-null and
        // equal by String.equals; one null and one non-null never match.
        return ((this.getOrgRoadmark() == castOther.getOrgRoadmark()) || (this.getOrgRoadmark() != null && castOther.getOrgRoadmark() != null && this.getOrgRoadmark().equals(castOther.getOrgRoadmark())))
                && ((this.getEquipInitial() == castOther.getEquipInitial()) || (this.getEquipInitial() != null && castOther.getEquipInitial() != null && this.getEquipInitial().equals(castOther.getEquipInitial())))
                && ((this.getEquipNum() == castOther.getEquipNum()) || (this.getEquipNum() != null && castOther.getEquipNum() != null && this.getEquipNum().equals(castOther.getEquipNum())))
                && (this.getTripCycleId() == castOther.getTripCycleId());
    }

    public int hashCode() {
        int result = 17;
        result = 37 * result + (getOrgRoadmark() == null ? 0 : this.getOrgRoadmark().hashCode());
        result = 37 * result + (getEquipInitial() == null ? 0 : this.getEquipInitial().hashCode());
        result = 37 * result + (getEquipNum() == null ? 0 : this.getEquipNum().hashCode());
        // The cast keeps only the low 32 bits of the long: 4294967297L (2^32 + 1) contributes 1,
        // the same as 1L, so such ids share a hash while equals still tells them apart.
        result = 37 * result + (int) this.getTripCycleId();
        return result;
    }
}
