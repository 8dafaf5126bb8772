// Local stand-in for the IBM MQ class MQGetMessageOptions, keeping queues as folders. The options
// are kept but a get never waits: it takes the oldest file or fails at once.
package com.ibm.mq;

public class MQGetMessageOptions {

	public int options;
	public int waitInterval;
}
