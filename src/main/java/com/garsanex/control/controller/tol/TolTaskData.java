/*
 * Holds the inputs for one command TOL task: the equipment, its road's control parameters, the
 * service that does the work and a Calendar window. CreateTOLCtrl builds one per equipment with
 * the five-argument constructor and wraps it in a TolTask, which passes these values to the
 * service.
 */
package com.garsanex.control.controller.tol;

import com.garsanex.control.model.ControlParameters;
import com.garsanex.control.model.Equip;
import com.garsanex.control.service.TrainMessageService;

import java.util.Calendar;

public class TolTaskData {
    private Equip equipment;
    private ControlParameters controlParameters;
    private TrainMessageService trainMessageService;
    private Calendar toDate;
    private Calendar fromDate;

    public TolTaskData(Equip equipment, ControlParameters controlParameters, TrainMessageService trainMessageService, Calendar fromDate, Calendar toDate) {
        this.equipment = equipment;
        this.controlParameters = controlParameters;
        this.trainMessageService = trainMessageService;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }
    /**
     * fromDate and toDate stay null with this constructor.
     */
    public TolTaskData(Equip equipment, ControlParameters controlParameters, TrainMessageService trainMessageService) {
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
	public Calendar getToDate() {
		return toDate;
	}
	public void setToDate(Calendar toDate) {
		this.toDate = toDate;
	}
	public Calendar getFromDate() {
		return fromDate;
	}
	public void setFromDate(Calendar fromDate) {
		this.fromDate = fromDate;
	}

    /**
     * Two instances are equal when their equipment is equal, whatever their parameters or dates,
     * and hashCode follows the same rule. Both need a non-null equipment.
     */
    @Override
        public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TolTaskData)) return false;

        TolTaskData that = (TolTaskData) o;

        if (!equipment.equals(that.equipment)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return equipment.hashCode();
    }
}
