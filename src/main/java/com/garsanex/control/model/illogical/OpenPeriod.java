/*
 * Value object for a road and a service period. Equality and hash both come from the two fields,
 * so it can key hash sets and maps.
 */
package com.garsanex.control.model.illogical;

import java.io.Serializable;

/**
 * An open service period of a road. Road and period together identify it, so equals and hashCode
 * use both.
 */
public class OpenPeriod implements Serializable {

	private String orgRoadmark;
	private Integer servicePeriod;

	public String getOrgRoadmark() {
		return orgRoadmark;
	}
	public void setOrgRoadmark(String orgRoadmark) {
		this.orgRoadmark = orgRoadmark;
	}
	public Integer getServicePeriod() {
		return servicePeriod;
	}
	public void setServicePeriod(Integer servicePeriod) {
		this.servicePeriod = servicePeriod;
	}

	@Override
	public boolean equals(Object o) {
		// Also false for null. A subclass instance with the same fields still counts as equal.
		if (!(o instanceof OpenPeriod)) {
			return false;
		}
		OpenPeriod p = (OpenPeriod) o;
		return (orgRoadmark == null ? p.orgRoadmark == null : orgRoadmark.equals(p.orgRoadmark))
				&& (servicePeriod == null ? p.servicePeriod == null : servicePeriod.equals(p.servicePeriod));
	}
	@Override
	public int hashCode() {
		// Equal pairs give equal hashes: road null and period 202403 give 0 * 31 + 202403 =
		// 202403.
		return (orgRoadmark == null ? 0 : orgRoadmark.hashCode()) * 31 + (servicePeriod == null ? 0 : servicePeriod.hashCode());
	}
}
