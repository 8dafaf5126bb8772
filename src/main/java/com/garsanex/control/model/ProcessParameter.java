package com.garsanex.control.model;

import java.io.Serializable;

/**
 * Status row of a process, keyed by the process name (e.g. CLAIM_PROCESS).
 */
public class ProcessParameter implements Serializable {

	private String process;
	private String status;
	private String parameters;

	public String getProcess() {
		return process;
	}
	public void setProcess(String process) {
		this.process = process;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getParameters() {
		return parameters;
	}
	public void setParameters(String parameters) {
		this.parameters = parameters;
	}
}
