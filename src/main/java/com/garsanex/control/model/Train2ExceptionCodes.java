/*
 * Plain serializable bean that pairs an exception code with its description and a raw, untyped set
 * of related objects. The set starts as an empty HashSet, and the constructors and setters store
 * whatever references they are given without copying or checking them.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class Train2ExceptionCodes implements Serializable {

	private String exceptionCode;
	private String exceptionDescripition;
	private Set train50Errs = new HashSet(0);

	public Train2ExceptionCodes() {
	}

	public Train2ExceptionCodes(String exceptionCode) {
		this.exceptionCode = exceptionCode;
	}

	public Train2ExceptionCodes(String exceptionCode, String exceptionDescripition, Set train50Errs) {
		this.exceptionCode = exceptionCode;
		this.exceptionDescripition = exceptionDescripition;
		// The caller's set is stored as is, so both sides share one set. Passing null replaces the
		// empty default with null.
		this.train50Errs = train50Errs;
	}

	public String getExceptionCode() {
		return this.exceptionCode;
	}

	public void setExceptionCode(String exceptionCode) {
		this.exceptionCode = exceptionCode;
	}

	public String getExceptionDescripition() {
		return this.exceptionDescripition;
	}

	public void setExceptionDescripition(String exceptionDescripition) {
		this.exceptionDescripition = exceptionDescripition;
	}

	public Set getTrain50Errs() {
		return this.train50Errs;
	}

	public void setTrain50Errs(Set train50Errs) {
		this.train50Errs = train50Errs;
	}

}
