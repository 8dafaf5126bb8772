// Local stand-in for the IBM MQ class MQEnvironment, keeping queues as folders. The connection
// settings are kept but not used: every queue manager is a folder under the mq.root property.
package com.ibm.mq;

public class MQEnvironment {

	public static String hostname;
	public static String channel;
	public static int port;
}
