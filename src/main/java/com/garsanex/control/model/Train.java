/*
 * Contract for serializable train objects that expose a raw error Set, a TrainException list and a
 * public clone.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

/**
 * Interface for Train object
 * 
 */
public interface Train extends Serializable {
    @SuppressWarnings("unchecked")
    Set getTrain50Errs();

    ArrayList<TrainException> _getTrainExceptionList();

    Object clone();
}
