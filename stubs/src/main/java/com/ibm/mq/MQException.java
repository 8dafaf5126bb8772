// Local stand-in for the IBM MQ class MQException, keeping queues as folders.
package com.ibm.mq;

public class MQException extends Exception {

	public int completionCode;
	public int reasonCode;

	public MQException(int completionCode, int reasonCode, Object source) {
		super("Completion Code '" + completionCode + "', Reason '" + reasonCode + "'.");
		this.completionCode = completionCode;
		this.reasonCode = reasonCode;
	}
}
