/*
 * Holds a station keyed by StationsId together with one extra string, splc. Each constructor sets
 * only the id. There is no equals or hashCode, so two Stations compare by reference.
 */
package com.garsanex.control.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class Stations  implements Serializable {


     private StationsId id;
     /**
      * Set only through setSplc; neither constructor writes it, so it is null until then.
      */
     private String splc;

    public Stations() {
    }

	
    public Stations(StationsId id) {
        this.id = id;
    }
    // Only the id is kept; the remaining arguments are accepted but ignored.
    public Stations(StationsId id, BigDecimal terminalId, String splc, String stationName, String stationAbbreviation, String stateProvinceCd, Long stationMilepostNum, String rule260Code, String modBy, Date modDtm, String defaultLocation, String defaultIntermodalIngateLoc, String defaultIntermodalDerampLoc, String showRailroads) {
        this.id = id;
    }
   
    public StationsId getId() {
        return this.id;
    }
    
    public void setId(StationsId id) {
        this.id = id;
    }
    
    
    public String getSplc() {
		return splc;
	}


	public void setSplc(String splc) {
		this.splc = splc;
	}

}
