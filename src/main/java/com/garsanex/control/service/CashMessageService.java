/*
 * Two no-argument importer entry points for reply messages, neither returning a value.
 */
package com.garsanex.control.service;

public interface CashMessageService {

	public void executeReply87MessageImporter();

	public void executeSwrpy87MessageImporter();
	
}
