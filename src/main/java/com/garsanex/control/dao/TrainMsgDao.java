/*
 * Declares saving of train messages, matching a reply to its query message, and linking matched
 * messages to issued TOL records.
 */
package com.garsanex.control.dao;

import com.garsanex.control.model.TolIssued;
import com.garsanex.control.model.TrainMsg;

public interface TrainMsgDao {
	public TrainMsg save (TrainMsg obj);
	
	public TrainMsg getMatchingReplyTrainWithQueryTrain (TrainMsg obj);
	
	public void updateMatchedByReceivedTrain(TrainMsg queryTrain, TrainMsg receivedTrain);
	
	public void updateTOLIssuedByReceivedTrain(TolIssued tolIssued, TrainMsg trainMsg);
	
	public TolIssued findTOLIssuedByMatchedTrainMsg(TrainMsg matchedTrainMsg);
}
