// Local stand-in for the IBM MQ class MQQueueManager, keeping queues as folders. The queue manager
// is the folder <mq.root>/<name>; mq.root defaults to ${java.io.tmpdir}/mq.
package com.ibm.mq;

import java.io.File;

public class MQQueueManager {

	private File dir;

	public MQQueueManager(String name) throws MQException {
		dir = new File(System.getProperty("mq.root", System.getProperty("java.io.tmpdir") + "/mq"), name);
	}

	public MQQueue accessQueue(String name, int openOptions) throws MQException {
		return accessQueue(name, openOptions, null, null, null);
	}

	/** The queue folder is created when missing. */
	public MQQueue accessQueue(String name, int openOptions, String queueManagerName, String dynamicQueueName,
			String alternateUserId) throws MQException {
		File queueDir = new File(dir, name.trim());
		if (!queueDir.isDirectory() && !queueDir.mkdirs()) {
			throw new MQException(2, 2085, this);	// MQRC_UNKNOWN_OBJECT_NAME
		}
		return new MQQueue(queueDir);
	}

	public void disconnect() throws MQException {
	}
}
