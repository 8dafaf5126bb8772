/*
 * Holds the inputs for one non-command TOL task: the equipment, its road's control parameters, the
 * service that does the work, a Date window and the road's TOL master records. CreateTOLCtrl
 * builds one per equipment with the six-argument constructor and hands it to a NonCommandTolTask,
 * which reads it back through the getters.
 */
package com.garsanex.control.controller.tol;

import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.Equip;
import com.garsanex.control.model.tolMaster.TOLMaster;
import com.garsanex.control.service.TrainMessageService;

import java.util.Date;
import java.util.List;

public class NonCommandTolTaskData {
    private Equip equipment;
    private ControlParameters controlParameters;
    private TrainMessageService trainMessageService;
    private Date normalFromDate;
    private Date normalToDate;
    private List<TOLMaster> tOLMasters;

    public NonCommandTolTaskData(Equip equipment, ControlParameters controlParameters, TrainMessageService trainMessageService, Date normalFromDate, Date normalToDate,List<TOLMaster> tOLMasters) {
        this.equipment = equipment;
        this.controlParameters = controlParameters;
        this.trainMessageService = trainMessageService;
        this.normalFromDate = normalFromDate;
        this.normalToDate = normalToDate;
        this.tOLMasters = tOLMasters;
    }
    /**
     * Leaves both dates and the TOL master list null. A task built from this constructor would
     * pass null dates to the service.
     */
    public NonCommandTolTaskData(Equip equipment, ControlParameters controlParameters, TrainMessageService trainMessageService) {
        this.equipment = equipment;
        this.controlParameters = controlParameters;
        this.trainMessageService = trainMessageService;
    }
	public Equip getEquipment() {
		return equipment;
	}
	public void setEquipment(Equip equipment) {
		this.equipment = equipment;
	}
	public TrainMessageService getTrainMessageService() {
		return trainMessageService;
	}
	public void setTrainMessageService(TrainMessageService trainMessageService) {
		this.trainMessageService = trainMessageService;
	}
	public ControlParameters getControlParameters() {
		return controlParameters;
	}
	public void setControlParameters(ControlParameters controlParameters) {
		this.controlParameters = controlParameters;
	}
	public Date getNormalFromDate() {
		return normalFromDate;
	}
	public void setNormalFromDate(Date normalFromDate) {
		this.normalFromDate = normalFromDate;
	}
	public Date getNormalToDate() {
		return normalToDate;
	}
	public void setNormalToDate(Date normalToDate) {
		this.normalToDate = normalToDate;
	}
    public List<TOLMaster> gettOLMasters() {
        return tOLMasters;
    }

    public void settOLMasters(List<TOLMaster> tOLMasters) {
        this.tOLMasters = tOLMasters;
    }

    /**
     * Equality looks only at equipment, so two instances for the same equipment compare equal even
     * with different parameters, dates or master lists. The equipment field must be non-null for
     * equals and hashCode to work.
     */
    @Override
        public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NonCommandTolTaskData)) return false;

        NonCommandTolTaskData that = (NonCommandTolTaskData) o;

        if (!equipment.equals(that.equipment)) return false;

        return true;
    }

    /**
     * Consistent with equals: it hashes only the equipment.
     */
    @Override
    public int hashCode() {
        return equipment.hashCode();
    }
}
