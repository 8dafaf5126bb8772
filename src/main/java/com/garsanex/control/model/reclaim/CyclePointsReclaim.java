/*
 * Pairs one CyclePoints with one Reclaim so both pass as a unit; both references start null and
 * have no checks.
 */
package com.garsanex.control.model.reclaim;

public class CyclePointsReclaim {
    private CyclePoints cyclePoints;
    private Reclaim reclaim;

    public CyclePoints getCyclePoints() {
        return cyclePoints;
    }

    public void setCyclePoints(CyclePoints cyclePoints) {
        this.cyclePoints = cyclePoints;
    }

    public Reclaim getReclaim() {
        return reclaim;
    }

    public void setReclaim(Reclaim reclaim) {
        this.reclaim = reclaim;
    }
}
