package com.garsanex.control.model.illogical;

import java.io.Serializable;

/**
 * A road name. Two RoadMarks are equal when their names are equal.
 */
public class RoadMark implements Serializable {

	private String name;

	public RoadMark() {
	}
	public RoadMark(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof RoadMark && (name == null ? ((RoadMark) o).name == null : name.equals(((RoadMark) o).name));
	}
	@Override
	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}
}
