/*
 * Carries the inputs of one import task: the parameter array, a road mark and the service that
 * runs it. Equality and hash code use only the road mark, so two instances for the same road are
 * equal whatever their parameters or service. A null road mark equals only another null and hashes
 * to 0.
 */
package com.garsanex.control.controller.carhireEventProcessor;

import com.garsanex.control.service.ControlService;

public class CarhireEventTaskData {

    private String[] param;
    private String orgRoadmark;
    private ControlService controlService;

    /**
     * The constructor stores the caller's array reference as given, without copying it.
     */
    public CarhireEventTaskData(String[] param, String orgRoadmark, ControlService controlService) {
        this.param = param;
        this.orgRoadmark = orgRoadmark;
        this.controlService = controlService;
    }

    public String[] getParam() {
        return param;
    }

    public void setParam(String[] param) {
        this.param = param;
    }

    public String getOrgRoadmark() {
        return orgRoadmark;
    }

    public void setOrgRoadmark(String orgRoadmark) {
        this.orgRoadmark = orgRoadmark;
    }

    public ControlService getControlService() {
        return controlService;
    }

    public void setControlService(ControlService controlService) {
        this.controlService = controlService;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CarhireEventTaskData that = (CarhireEventTaskData) o;

        if (orgRoadmark != null ? !orgRoadmark.equals(that.orgRoadmark) : that.orgRoadmark != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return orgRoadmark != null ? orgRoadmark.hashCode() : 0;
    }
}
