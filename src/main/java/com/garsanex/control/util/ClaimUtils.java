/*
 * Placeholder claim calculations: each static method takes no input and yields a constant.
 */
package com.garsanex.control.util;

import org.apache.log4j.Logger;

/**
 * Claim calculation helpers; every method currently returns 0.
 */
public class ClaimUtils {
	/**
	 * Logs under the Util class's name rather than this class's.
	 */
	private static Logger log = Logger.getLogger(Util.class);
	
	public static double validateMiles() {
		return 0;
	}
	
	public static double validateRate() {
		return 0;
	}
	
	public static double validateTime() {
		return 0;
	}	

	public static double calMonthlyMiles() {
		return 0;
	}
	
	public static double calMonthlyRate() {
		return 0;
	}
	
	public static double calMonthlyTime() {
		return 0;
	}
		
	public static double calMonTotRate() {
		return 0;
	}		
	
}
