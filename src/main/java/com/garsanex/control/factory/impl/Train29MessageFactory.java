/*
 * Wraps each inner list of the inherited train batches in a new DataLogs record, links every
 * Train29 in it back to that log, and appends the log to the inherited dataLogList.
 * validateMessage must run after the train lists are filled, and it never clears dataLogList, so
 * calling it twice on the same batches adds each log twice.
 */
package com.garsanex.control.factory.impl;

import com.garsanex.control.factory.TrainMessageFactory;
import com.garsanex.control.model.DataLogs;
import com.garsanex.control.model.Train;
import com.garsanex.control.model.Train29;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;

public class Train29MessageFactory extends TrainMessageFactory {

	private List<String> controlCustomerRoads;

	public Train29MessageFactory(String hostName, String port, String qmgrName,
			String channel, String readQueueName, String writeQueueName,
			String errorQueueName, String copyBookfilePath,List<String> controlCustRoads) {
		super(hostName, port, qmgrName, channel, readQueueName, writeQueueName, errorQueueName,
				copyBookfilePath);
		this.controlCustomerRoads = controlCustRoads;
	}

	@Override
	public void validateMessage() {
		for (List<Train> trainOuter : train) {

			DataLogs dataLog = new DataLogs();

			dataLog.setDateReceived(new Timestamp(Calendar.getInstance()
					.getTimeInMillis()));

			int count = 0;

			for (Train trainInner : trainOuter) {

				// The cast throws ClassCastException if a batch holds any Train other than
				// Train29, and that stops the remaining batches as well.
				Train29 train29 = (Train29) trainInner;
				/* Checking count to find additional TOL present in single message */

				count++;
				train29 = getTrain29Validator(train29);

				train29.setDataLogs(dataLog);

				dataLog.getTrain29s().add(train29);
			}

			dataLog.setDataSource("RAILINC");
			dataLog.setDataCategory("TRAIN29");
			dataLog.setDataFilename(this.readQueueName);

			dataLog.setDateLoaded(new Timestamp(Calendar.getInstance()
					.getTimeInMillis()));
			dataLog.setDateBackedOut(null);
			dataLog.setComments(new Timestamp(Calendar.getInstance()
					.getTimeInMillis())
					+ "");
			dataLog.setRecordsDeleted(0L);
			dataLog.setRecordsInError(0L);
			dataLog.setRecordsInFile(0L);
			// count ends equal to the inner list size, so a batch of three records gets read and
			// inserted counts of 3, while the file, error, delete and update counts stay 0.
			dataLog.setRecordsInserted(count);
			dataLog.setRecordsRead(count);
			dataLog.setRecordsUpdated(0L);

			this.dataLogList.add(dataLog);
		}
		
	}

	/**
	 * Returns its argument unchanged, so no record is altered or rejected here.
	 */
	private Train29 getTrain29Validator(Train29 train29) {
		return train29;
		
	}
}
