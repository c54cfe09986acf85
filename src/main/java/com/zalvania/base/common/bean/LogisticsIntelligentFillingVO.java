/*
 * Read-only logistics address and station data: every field has a getter and none has a setter, so
 * values arrive only through deserialization or reflection.
 */
package com.zalvania.base.common.bean;

import java.io.Serializable;

public class LogisticsIntelligentFillingVO implements Serializable {

    /**
     * The location parts come as separate strings, and nothing here joins or checks them.
     */
    private String city;
    private String province;
    private String district;
    private String logisticsCompany;
    private String stationContactNo;
    private String addressDetail;
    private String directDestination;
    /**
     * Both availability fields are strings, not booleans, so callers compare the text themselves.
     */
    private String stationAvail;
    private String deliveryAvail;
    /**
     * The only numeric field; it is boxed, so it reads null when the source leaves it out.
     */
    private Long datasetId;

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getStationContactNo() {
        return stationContactNo;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getDirectDestination() {
        return directDestination;
    }

    public String getStationAvail() {
        return stationAvail;
    }

    public String getDeliveryAvail() {
        return deliveryAvail;
    }

    public Long getDatasetId() {
        return datasetId;
    }
}
