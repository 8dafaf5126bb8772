/*
 * Classifies a Train69 movement record and turns it into CarhireEvent changes. train69Importer
 * must run first: it resets hasError, sets isReceipt by matching destSubaddr against the LCS or
 * reported roads, and picks processingType LCS, BOTH or REPORTED from which datetimes are present
 * and the dataTypeCd. train69Processing reads those fields, looks up stored events through
 * ControlDaoImpl where needed, and appends new or updated events to the record's carhireEvents
 * list, stamping processedDate. Both builder methods copy record fields into a new inactive event.
 */
package com.garsanex.control.util;

import com.garsanex.control.dao.impl.ControlDaoImpl;
import com.garsanex.control.model.CarhireEvent;
import com.garsanex.control.model.Train69;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

public class Train69Processing {
	
	/**
	 * LCS data takes precedence: when lcsDatetime is set, the reported datetime only chooses
	 * between BOTH and LCS. Any mismatch marks hasError Y and returns without setting
	 * processingType.
	 */
	public Train69 train69Importer(Train69 train69){
		train69.setHasError("N");
		
		// Codes H and T are always errors and leave isReceipt untouched.
		if(train69.getDataTypeCd()=='H' || train69.getDataTypeCd()=='T'){
			train69.setHasError("Y");
		}else{
			train69.setIsReceipt(null);
		
		
		if(train69.getLcsDatetime()!=null){
			// Matching the from road gives isReceipt N, the to road Y; a null destSubaddr throws
			// NullPointerException.
			if(train69.getDestSubaddr().equals(train69.getLcsFromRoadmark())){
				train69.setIsReceipt("N");
			}else if(train69.getDestSubaddr().equals(train69.getLcsToRoadmark())){
				train69.setIsReceipt("Y");
			}else{
				train69.setHasError("Y");
				return train69;
			}
		
		// With both datetimes only B, D, O, S, V and W pass; with LCS alone G, P and R also pass.
		if(train69.getReportedDatetime()!=null){
			if(train69.getDataTypeCd()=='B' || train69.getDataTypeCd()=='D'||
					train69.getDataTypeCd()=='O' || train69.getDataTypeCd()=='S'||
					train69.getDataTypeCd()=='V' || train69.getDataTypeCd()=='W'){
				train69.setProcessingType("BOTH");
			}else{
				train69.setHasError("Y");
				return train69;
			}
		}else{
			if(train69.getDataTypeCd()=='B' || train69.getDataTypeCd()=='W'||
					train69.getDataTypeCd()=='V' || train69.getDataTypeCd()=='S'||
					train69.getDataTypeCd()=='R' || train69.getDataTypeCd()=='D'||
					train69.getDataTypeCd()=='P' || train69.getDataTypeCd()=='O'|| 
					train69.getDataTypeCd()=='G' ){
				train69.setProcessingType("LCS");
			}else{
				train69.setHasError("Y");
				return train69;
			}
		}
		}else{
			// Without an LCS datetime a reported datetime is required, and only I, S and E become
			// REPORTED.
			if(train69.getReportedDatetime()!=null){
				if(train69.getDestSubaddr().equals(train69.getReportedFromRoad())){
					train69.setIsReceipt("N");
				}else if(train69.getDestSubaddr().equals(train69.getReportedToRoad())){
					train69.setIsReceipt("Y");
				}else{
					train69.setHasError("Y");
					return train69;
				}
			if(train69.getDataTypeCd()=='I' || train69.getDataTypeCd()=='S'||
					train69.getDataTypeCd()=='E'){
				train69.setProcessingType("REPORTED");
			}else{
				train69.setHasError("Y");
				return train69;
			}
			}else{
				train69.setHasError("Y");
				return train69;
			}
		}
		}
		return train69;
	}
	
	
	/**
	 * Needs hasError and processingType from train69Importer, since equals on a null value throws.
	 * Returns null only when processingType is none of the three values, which train69Importer
	 * never leaves on a record without an error.
	 */
	public Train69 train69Processing(Train69 train69, ControlDaoImpl controlDaoImpl){
		if(train69.getHasError().equals("Y"))
			return train69;
		if(train69.getProcessingType().equals("REPORTED")){
			if(train69.getDataTypeCd()=='E' || train69.getDataTypeCd()=='S'){
				CarhireEvent carhireEvent  = getCarhireEventUsingTrain69Reported(train69);  
				train69.getCarhireEvents().add(carhireEvent);
				  train69.setProcessedDate(new Timestamp(Calendar.getInstance().getTimeInMillis()));
				 
			}else{
				CarhireEvent carhireEvent =null;
				try {
					// A ParseException from the lookup is printed and treated as no match.
					carhireEvent = controlDaoImpl.findCarHireEventsByTrain69(train69);
				} catch (ParseException e) {
					 
					e.printStackTrace();
				}
				if(carhireEvent!=null){
					carhireEvent.setActive("N");
					carhireEvent.setTrain69(train69);
					carhireEvent.setProcessedBy("TRAIN69 processor");
					train69.getCarhireEvents().add(carhireEvent);
					 train69.setProcessedDate(new Timestamp(Calendar.getInstance().getTimeInMillis()));
				}					
			}
			return train69;
		}else if(train69.getProcessingType().equals("LCS")){
			if(train69.getDataTypeCd()=='B' || train69.getDataTypeCd()=='D'||train69.getDataTypeCd()=='G' || train69.getDataTypeCd()=='O'||
					train69.getDataTypeCd()=='P' || train69.getDataTypeCd()=='R'||
					train69.getDataTypeCd()=='S' || train69.getDataTypeCd()=='V'){
				CarhireEvent carhireEvent =null;
				try {
					// The lookup runs for every code here, but B discards its result, always
					// builds a new event and does not stamp processedDate.
					carhireEvent = controlDaoImpl.findCarHireEventsByTrain69(train69);
				} catch (ParseException e) {
					 
					e.printStackTrace();
				}
				if(train69.getDataTypeCd()=='B'){
					carhireEvent  = getCarhireEventUsingTrain69LCS(train69);  
					 
					train69.getCarhireEvents().add(carhireEvent);
				}else if(train69.getDataTypeCd()=='D' || train69.getDataTypeCd()=='O'
						|| train69.getDataTypeCd()=='P' || train69.getDataTypeCd()=='R'){
					
					// A found event is added unchanged; otherwise a new active event is built only
					// for receipts, and non-receipts add nothing.
					if(carhireEvent!= null){
						train69.getCarhireEvents().add(carhireEvent);
						 train69.setProcessedDate(new Timestamp(Calendar.getInstance().getTimeInMillis()));
					}else if(train69.getIsReceipt().equals("Y")){
						carhireEvent = getCarhireEventUsingTrain69LCS(train69);
						carhireEvent.setActive("Y");
						train69.getCarhireEvents().add(carhireEvent);
						train69.setProcessedDate(new Timestamp(Calendar.getInstance().getTimeInMillis()));
					} 
						
				}else if(train69.getDataTypeCd()=='G' && carhireEvent!=null){
					// G acts only on a stored event: a matching lcsSplc moves its datetime to
					// lcsDatetime, any other value deactivates it.
					if(train69.getLcsSplc().equals("999999000")){
						carhireEvent.setEventDatetime(train69.getLcsDatetime());
						train69.getCarhireEvents().add(carhireEvent);
						 train69.setProcessedDate(new Timestamp(Calendar.getInstance().getTimeInMillis()));
					}else {
						carhireEvent.setActive("N");
						train69.getCarhireEvents().add(carhireEvent);
						 train69.setProcessedDate(new Timestamp(Calendar.getInstance().getTimeInMillis()));
					}
				}else if(train69.getDataTypeCd()=='S'){
					if(carhireEvent!= null){
						train69.getCarhireEvents().add(carhireEvent);
						 train69.setProcessedDate(new Timestamp(Calendar.getInstance().getTimeInMillis()));
					}else if(train69.getIsReceipt().equals("Y")){
						carhireEvent = getCarhireEventUsingTrain69LCS(train69);
						carhireEvent.setActive("N");
						train69.getCarhireEvents().add(carhireEvent);
						train69.setProcessedDate(new Timestamp(Calendar.getInstance().getTimeInMillis()));
					}
				}else if(train69.getDataTypeCd()=='V' ){
					if(carhireEvent!= null){
						train69.getCarhireEvents().add(carhireEvent);
						 train69.setProcessedDate(new Timestamp(Calendar.getInstance().getTimeInMillis()));
					}
				}
				return train69;
			}else if(train69.getDataTypeCd()=='W'){
				List<CarhireEvent> carhireEventsList = null;
				try {
					// Passes 4 as the range argument and needs a first match: that match is
					// deactivated and joined by a new active event from the LCS fields, else the
					// record is flagged as an error.
					carhireEventsList = controlDaoImpl.findCarHireEventsByTrain69WithDateRange(train69,4);
				} catch (ParseException e) {
					 
					e.printStackTrace();
				}
				if(carhireEventsList!=null && !carhireEventsList.isEmpty() && carhireEventsList.get(0)!=null){
					CarhireEvent carhireEventNew = getCarhireEventUsingTrain69LCS(train69);
					carhireEventNew.setActive("Y");
					train69.getCarhireEvents().add(carhireEventNew);
					CarhireEvent carhireEventMatch = carhireEventsList.get(0);
					carhireEventMatch.setActive("N");
					train69.getCarhireEvents().add(carhireEventMatch);
					train69.setProcessedDate(new Timestamp(Calendar.getInstance().getTimeInMillis()));
					
				}else{
					train69.setHasError("Y");
				}
				return train69;
			}
		}else if(train69.getProcessingType().equals("BOTH")){
			// BOTH records are returned with no events added.
			return train69;
		}
		return null;
	}
	
	
	
	/**
	 * Types the event ICR for receipts and ICH otherwise; isReceipt must be non-null, which
	 * train69Importer ensures for every REPORTED record, and callers change active where needed.
	 */
	public CarhireEvent getCarhireEventUsingTrain69Reported(Train69 train69){
		CarhireEvent carhireEvents = new CarhireEvent();
		carhireEvents.setOrgRoadmark(train69.getDestSubaddr());
		carhireEvents.setEquipInitial(train69.getEquipInitial());
		carhireEvents.setEquipNum(train69.getEquipNum());
		if(train69.getIsReceipt().equals("Y")){
			carhireEvents.setEventTypeCd("ICR");
		}else{
			carhireEvents.setEventTypeCd("ICH");
		}
		carhireEvents.setEventDatetime(train69.getReportedDatetime());
		carhireEvents.setSplc(train69.getReportedSplc());
		carhireEvents.setMoveRoad(train69.getDestSubaddr());
		carhireEvents.setActive("N"); 
		carhireEvents.setTrain69(train69); 
		return carhireEvents;
	}
	/**
	 * Same as the reported builder but takes the datetime and SPLC from the LCS fields.
	 */
	public CarhireEvent getCarhireEventUsingTrain69LCS(Train69 train69){
		CarhireEvent carhireEvents = new CarhireEvent();
		carhireEvents.setOrgRoadmark(train69.getDestSubaddr());
		carhireEvents.setEquipInitial(train69.getEquipInitial());
		carhireEvents.setEquipNum(train69.getEquipNum());
		if(train69.getIsReceipt().equals("Y")){
			carhireEvents.setEventTypeCd("ICR");
		}else{
			carhireEvents.setEventTypeCd("ICH");
		}
		carhireEvents.setEventDatetime(train69.getLcsDatetime());
		carhireEvents.setSplc(train69.getLcsSplc());
		carhireEvents.setMoveRoad(train69.getDestSubaddr());
		carhireEvents.setActive("N"); 
		carhireEvents.setTrain69(train69); 
		return carhireEvents;
	}

}
