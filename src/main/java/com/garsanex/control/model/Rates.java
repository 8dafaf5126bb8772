package com.garsanex.control.model;

import java.io.Serializable;

/**
 * Plain holder of rate values with no key and no equals or hashCode, so instances compare by
 * identity. The accessor names keep the underscores of the fields.
 */
public class Rates implements Serializable{
    /**
     * Every field is a wrapper type and is null until set.
     */
    private Integer carhire_cycle_id;
    /**
     * The rates are Double, which is binary floating point, unlike the BigDecimal amounts in
     * ReclaimCodes. Sums of these values can pick up rounding error.
     */
    private Double time_rate;
    private Double mileage_rate;
    private Double appurtenance_rate;
    private String rate_source;
    private String owner_roadmark;
    private String car_type;
    private String rate_explain;

    /**
     * @return the appurtenance_rate
     */
    public Double getAppurtenance_rate() {
        return appurtenance_rate;
    }

    /**
     * @param appurtenance_rate the appurtenance_rate to set
     */
    public void setAppurtenance_rate(Double appurtenance_rate) {
        this.appurtenance_rate = appurtenance_rate;
    }

    /**
     * @return the car_type
     */
    public String getCar_type() {
        return car_type;
    }

    /**
     * @param car_type the car_type to set
     */
    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    /**
     * @return the carhire_cycle_id
     */
    public Integer getCarhire_cycle_id() {
        return carhire_cycle_id;
    }

    /**
     * @param carhire_cycle_id the carhire_cycle_id to set
     */
    public void setCarhire_cycle_id(Integer carhire_cycle_id) {
        this.carhire_cycle_id = carhire_cycle_id;
    }

    /**
     * @return the mileage_rate
     */
    public Double getMileage_rate() {
        return mileage_rate;
    }

    /**
     * @param mileage_rate the mileage_rate to set
     */
    public void setMileage_rate(Double mileage_rate) {
        this.mileage_rate = mileage_rate;
    }

    /**
     * @return the owner_roadmark
     */
    public String getOwner_roadmark() {
        return owner_roadmark;
    }

    /**
     * @param owner_roadmark the owner_roadmark to set
     */
    public void setOwner_roadmark(String owner_roadmark) {
        this.owner_roadmark = owner_roadmark;
    }

    /**
     * @return the rate_explain
     */
    public String getRate_explain() {
        return rate_explain;
    }

    /**
     * @param rate_explain the rate_explain to set
     */
    public void setRate_explain(String rate_explain) {
        this.rate_explain = rate_explain;
    }

    /**
     * @return the rate_source
     */
    public String getRate_source() {
        return rate_source;
    }

    /**
     * @param rate_source the rate_source to set
     */
    public void setRate_source(String rate_source) {
        this.rate_source = rate_source;
    }

    /**
     * @return the time_rate
     */
    public Double getTime_rate() {
        return time_rate;
    }

    /**
     * @param time_rate the time_rate to set
     */
    public void setTime_rate(Double time_rate) {
        this.time_rate = time_rate;
    }

    /**
     * Null fields print as "null", so a fresh instance gives Rates{carhire_cycle_id=null,
     * time_rate=null, ...}. Strings are not quoted, so an empty value shows as nothing after the
     * equals sign.
     */
    @Override
    public String toString() {
        return "Rates{" + "carhire_cycle_id=" + carhire_cycle_id + ", time_rate=" + time_rate + ", mileage_rate=" + mileage_rate + ", appurtenance_rate=" + appurtenance_rate + ", rate_source=" + rate_source + ", owner_roadmark=" + owner_roadmark + ", car_type=" + car_type + ", rate_explain=" + rate_explain + '}';
    }


}
