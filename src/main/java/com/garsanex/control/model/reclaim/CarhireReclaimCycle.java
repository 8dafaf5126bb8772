/*
 * Pairs one CarhireReclaims record with one CarhireCycles value so both travel together as a
 * single Serializable object; it adds no logic of its own.
 */
package com.garsanex.control.model.reclaim;

import com.garsanex.control.model.CarhireCycles;

import java.io.Serializable;

public class CarhireReclaimCycle implements Serializable {

    private CarhireReclaims carhireReclaims;
    private CarhireCycles carhireCycles;

    /**
     * Leaves both references null; callers must set them before reading either.
     */
    public CarhireReclaimCycle() {
    }

    public CarhireReclaimCycle(CarhireReclaims carhireReclaims, CarhireCycles carhireCycles) {
        this.carhireReclaims = carhireReclaims;
        this.carhireCycles = carhireCycles;
    }

    public CarhireCycles getCarhireCycles() {
        return carhireCycles;
    }

    public void setCarhireCycles(CarhireCycles carhireCycles) {
        this.carhireCycles = carhireCycles;
    }

    public CarhireReclaims getCarhireReclaims() {
        return carhireReclaims;
    }

    public void setCarhireReclaims(CarhireReclaims carhireReclaims) {
        this.carhireReclaims = carhireReclaims;
    }

}
