package com.garsanex.control.controller;

public class CarhireDXCtrl {
	/**
	 * Entry point with an empty body; running it does nothing.
	 */
	public static void main(String[] args) throws Exception {
	}
}
