// Local stand-in for the IBM MQ class MQQueue, keeping queues as folders. Each message is one
// file in the queue folder; put names it with a zero-padded time stamp (microseconds since the
// epoch, kept increasing within the JVM) so that names sort by time, and get takes the file whose
// name sorts first, so a file dropped into the folder by hand is read too.
package com.ibm.mq;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

public class MQQueue {

	private static long lastStamp;

	private File dir;

	MQQueue(File dir) {
		this.dir = dir;
	}

	public void put(MQMessage message, MQPutMessageOptions options) throws MQException {
		try {
			OutputStream out = new FileOutputStream(newFile());
			try {
				out.write(message.data);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new MQException(2, 2102, this);	// MQRC_RESOURCE_PROBLEM
		}
	}

	/** Removes the oldest message; an empty queue fails with reason 2033 (MQRC_NO_MSG_AVAILABLE). */
	public void get(MQMessage message, MQGetMessageOptions options) throws MQException {
		File[] files = messageFiles();
		if (files.length == 0) {
			throw new MQException(2, 2033, this);
		}
		Arrays.sort(files);
		try {
			message.setData(Files.readAllBytes(files[0].toPath()));
			Files.delete(files[0].toPath());
		} catch (IOException e) {
			throw new MQException(2, 2102, this);	// MQRC_RESOURCE_PROBLEM
		}
	}

	public int getCurrentDepth() throws MQException {
		return messageFiles().length;
	}

	/**
	 * Fills intAttrs in the order of the integer selectors and charAttrs with blanks for the
	 * character selectors (64 bytes for the description 2013, 48 for the others). The queue type
	 * (20) is local (1) and the current depth (3) is the file count; other integers are 0.
	 */
	public void inquire(int[] selectors, int[] intAttrs, byte[] charAttrs) throws MQException {
		int i = 0;
		int c = 0;
		for (int selector : selectors) {
			if (selector >= 2001) {
				int length = selector == 2013 ? 64 : 48;
				Arrays.fill(charAttrs, c, c + length, (byte) ' ');
				c += length;
			} else {
				intAttrs[i++] = selector == 20 ? 1 : selector == 3 ? getCurrentDepth() : 0;
			}
		}
	}

	public void close() throws MQException {
	}

	private File[] messageFiles() throws MQException {
		File[] files = dir.listFiles(File::isFile);
		if (files == null) {
			throw new MQException(2, 2085, this);	// MQRC_UNKNOWN_OBJECT_NAME
		}
		return files;
	}

	private File newFile() throws IOException {
		synchronized (MQQueue.class) {
			while (true) {
				lastStamp = Math.max(lastStamp + 1, System.currentTimeMillis() * 1000);
				File file = new File(dir, String.format("%019d.msg", lastStamp));
				if (file.createNewFile()) {
					return file;
				}
			}
		}
	}
}
