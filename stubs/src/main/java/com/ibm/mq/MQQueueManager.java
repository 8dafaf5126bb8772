// Local stand-in for the IBM MQ class MQQueueManager, keeping queues as folders. The queue manager
// is the folder <mq.root>/<name>; mq.root is a system property, else the setting of that name in
// control.properties, else ${java.io.tmpdir}/mq.
package com.ibm.mq;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class MQQueueManager {

	private File dir;

	public MQQueueManager(String name) throws MQException {
		Properties settings = new Properties();
		try (InputStream in = MQQueueManager.class.getClassLoader().getResourceAsStream("control.properties")) {
			if (in != null) settings.load(in);
		} catch (IOException e) {
			throw new MQException(2, 2058, this);	// MQRC_Q_MGR_NAME_ERROR
		}
		String root = System.getProperty("mq.root", settings.getProperty("mq.root", System.getProperty("java.io.tmpdir") + "/mq"));
		dir = new File(root, name);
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
