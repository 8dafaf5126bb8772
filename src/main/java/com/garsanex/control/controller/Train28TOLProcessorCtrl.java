package com.garsanex.control.controller;

public class Train28TOLProcessorCtrl {

	public static void main(String[] args) {
	}
}
