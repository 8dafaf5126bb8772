package com.garsanex.control.util;

/**
 * User groups to notify by e-mail; each entry names the property that holds
 * the group's addresses.
 */
public enum ControlProcessNotifyUser {

	SX_CONTROL_SL("proc.mail.sx.control.sl"),
	SX_CONTROL_US("proc.mail.sx.control.us"),
	SX_TECH_SUPPORT("proc.mail.sx.tech.support"),
	SX_OPERATIONS("proc.mail.sx.operations");
	
	/**
	 * Property key holding the group's addresses, fixed for each constant.
	 */
	public final String propertyName;
	
	ControlProcessNotifyUser(String propertyName) {
		this.propertyName = propertyName;
	}
}
