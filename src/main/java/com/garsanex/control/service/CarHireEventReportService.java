/*
 * Declares a single removal operation for carhire event records, keyed only by the event passed
 * in.
 */
package com.garsanex.control.service;

import com.garsanex.control.model.CarhireEvent;

public interface CarHireEventReportService {

	public void delete(CarhireEvent carhireEvent);

}
