package com.garsanex.control.model;

import java.io.Serializable;

/**
 * One exception piece of a Train message. The setters must be declared here, because Train2ToObj
 * finds them with getDeclaredMethod.
 */
public class TrainException implements Serializable {

	private String code;
	private String field;

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getField() {
		return field;
	}
	public void setField(String field) {
		this.field = field;
	}
}
