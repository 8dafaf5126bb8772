package com.garsanex.control.factory.impl;

import com.garsanex.control.factory.TrainMessageFactory;

import java.util.List;

/**
 * Queue-based factory whose validateMessage does nothing, so messages pass through without checks
 * here.
 */
public class Reply87MessageFactory extends TrainMessageFactory {

	private List<String> controlCustomerRoads;
	
	/**
	 * Class Constructor
	 * @param hostName - Hostname
	 * @param port - Port number
	 * @param qmgrName - Queue Manager Name
	 * @param channel - Channel name
	 * @param readQueueName - Message pickup queue name
	 * @param writeQueueName - Message place holder queue name
	 * @param errorQueueName - Error queue name
	 * @param alternativeQueueName - Queue name when dealing with customer not in the control list
	 * @param copyBookfilePath - Project specific Reply87 copy book file location
	 * @param controlCustRoads - List of control customer roads
	 */
	public Reply87MessageFactory(String hostName, String port, String qmgrName, String channel, String readQueueName,
			String writeQueueName, String errorQueueName, String alternativeQueueName, String copyBookfilePath,
			List<String> controlCustRoads) {
		
		super(hostName, port, qmgrName, channel, readQueueName, writeQueueName, errorQueueName, alternativeQueueName, copyBookfilePath);
		
		// The caller's list is stored as given, so later changes the caller makes to it are seen
		// here.
		controlCustomerRoads = controlCustRoads;
	}

	@Override
	public void validateMessage() {
	}

}
