/*
 * A plain holder pairing a road mark string with its list of period strings. The list is stored as
 * given and is not copied.
 */
package com.garsanex.control.util;

import java.util.List;

public class RoadPeriod {

	String roadMark;
	List<String> periods;
	
	public RoadPeriod() {
	}

	public RoadPeriod(String roadMark,List<String> periods){
		this.roadMark = roadMark;
		this.periods = periods;
	}
	
	public String getRoadMark() {
		return roadMark;
	}

	public void setRoadMark(String roadMark) {
		this.roadMark = roadMark;
	}

	public List<String> getPeriods() {
		return periods;
	}

	public void setPeriods(List<String> periods) {
		this.periods = periods;
	}
	

}
