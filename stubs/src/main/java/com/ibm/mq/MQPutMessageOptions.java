// Local stand-in for the IBM MQ class MQPutMessageOptions, keeping queues as folders. The options
// are kept but not used: every put appends a new file to the queue folder.
package com.ibm.mq;

public class MQPutMessageOptions {

	public int options;
}
