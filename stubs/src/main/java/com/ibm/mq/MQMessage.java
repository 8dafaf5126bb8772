// Local stand-in for the IBM MQ class MQMessage, keeping queues as folders. The message body is
// the content of one file in the queue folder (UTF-8 text for writeString).
package com.ibm.mq;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

public class MQMessage {

	public String format = "        ";

	byte[] data = new byte[0];
	private int position;

	public void writeString(String s) throws IOException {
		byte[] b = s.getBytes("UTF-8");
		data = Arrays.copyOf(data, data.length + b.length);
		System.arraycopy(b, 0, data, data.length - b.length, b.length);
	}

	public int getMessageLength() throws IOException {
		return data.length;
	}

	public void readFully(byte[] b) throws IOException {
		if (position + b.length > data.length) {
			throw new EOFException();
		}
		System.arraycopy(data, position, b, 0, b.length);
		position += b.length;
	}

	public void clearMessage() throws IOException {
		data = new byte[0];
		position = 0;
	}

	void setData(byte[] b) {
		data = b;
		position = 0;
	}
}
