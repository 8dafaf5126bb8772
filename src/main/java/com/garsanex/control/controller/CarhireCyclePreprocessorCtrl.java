/*
 * Entry point whose main method returns at once without doing any work.
 */
package com.garsanex.control.controller;

public class CarhireCyclePreprocessorCtrl {
	public static void main(String[] args) {
	}
}
