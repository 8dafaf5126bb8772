/*
 * Entry point whose main method returns at once; the class holds only a logger.
 */
package com.garsanex.control.controller;

import org.apache.log4j.Logger;

public class CarhireEventDRCtrl {
	private static Logger logger = Logger.getLogger(CarhireEventDRCtrl.class);
	public static void main(String[] args) {
	}
}
