/*
 * Groups three event points of one cycle (beginning, end and current, each an EventForPayable)
 * with three boolean flags, a one-character indicator and a growing list of reclaim Events, all
 * reached through plain accessors.
 */
package com.garsanex.control.model.payable;

import com.garsanex.control.model.reclaim.Event;

import java.util.ArrayList;
import java.util.List;

public class CyclePointsPayable {

  /**
   * The three points are independent references that nothing here orders or requires, so each
   * getter may return null until its setter runs.
   */
  private EventForPayable CycleBegPoint;
  private EventForPayable CycleEndPoint;
  private EventForPayable CycleCurPoint;
  private boolean isReceivable;
  private boolean isSystem_car;
  private boolean isOnline;
  private char charIndicator; 
  /**
   * Starts as an empty list so addToHIDslist works without calling the setter first; getoHIDs
   * hands out this same list, so callers' edits change this object.
   */
  private List<Event> oHIDs = new ArrayList<Event>();
  
  public List<Event> getoHIDs() {
    return this.oHIDs;
  }
  /**
   * Replaces the list with the caller's own instance, which is then shared; passing null makes a
   * later addToHIDslist throw NullPointerException.
   */
  public void setoHIDs(List<Event> oHIDs) {
    this.oHIDs = oHIDs;
  }

  public void addToHIDslist(Event event){
    this.oHIDs.add(event);
  }
  
  public char getCharIndicator() {
    return charIndicator;
  }

  public void setCharIndicator(char charIndicator) {
    this.charIndicator = charIndicator;
  }

  public EventForPayable getCycleBegPoint() {
    return CycleBegPoint;
  }

  public void setCycleBegPoint(EventForPayable cycleBegPoint) {
    this.CycleBegPoint = cycleBegPoint;
  }

  public EventForPayable getCycleCurPoint() {
    return CycleCurPoint;
  }

  public void setCycleCurPoint(EventForPayable cycleCurPoint) {
    this.CycleCurPoint = cycleCurPoint;
  }

  public EventForPayable getCycleEndPoint() {
    return CycleEndPoint;
  }

  public void setCycleEndPoint(EventForPayable cycleEndPoint) {
    this.CycleEndPoint = cycleEndPoint;
  }

  public boolean isIsOnline() {
    return isOnline;
  }

  public void setIsOnline(boolean isOnline) {
    this.isOnline = isOnline;
  }

  public boolean isIsReceivable() {
    return isReceivable;
  }

  public void setIsReceivable(boolean isReceivable) {
    this.isReceivable = isReceivable;
  }

  public boolean isIsSystem_car() {
    return isSystem_car;
  }

  public void setIsSystem_car(boolean isSystem_car) {
    this.isSystem_car = isSystem_car;
  }

  /**
   * charIndicator and the oHIDs list are left out of this text.
   */
  public String toString(){
    return "CyclePoints{" + "CycleBegPoint=" + this.CycleBegPoint + ", CycleEndPoint=" + this.CycleEndPoint
            + ", CycleCurPoint=" + this.CycleCurPoint + ", isReceivable=" + this.isReceivable +
            ", isSystem_car=" + this.isSystem_car + ", isOnline=" + this.isOnline + '}';
  }

}
