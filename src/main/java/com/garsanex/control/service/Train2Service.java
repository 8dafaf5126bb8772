/*
 * A single no-argument operation that saves messages and returns nothing.
 */
package com.garsanex.control.service;

public interface Train2Service {

	public void saveMessage();
}
