/*
 * Holds one address result row. Its strings cover address detail, delivery and station
 * availability, direct and transit destinations, logistics company and station contact number.
 * Four of them have light-prefixed counterparts, and every field is read through getters except
 * yiwuAddresses, the one field that can be set.
 */
package com.zalvania.logistics.bean.address;

import java.io.Serializable;

public class AddressResultVO implements Serializable {
    private String addressDetail;
    private String deliveryAvail;
    private String directDestination;
    /**
     * The four light-prefixed fields match addressDetail, directDestination, logisticsCompany and
     * transitDestination by name; nothing here links their values.
     */
    private String lightAddressDetail;
    private String lightDirectDestination;
    private String lightLogisticsCompany;
    private String lightTransitDestination;
    private String logisticsCompany;
    private String stationAvail;
    private String stationContactNo;
    private String transitDestination;
    /**
     * This is the only field with a setter, so callers can flag a row after it is loaded. As a
     * boolean it reads false until it is set.
     */
    private boolean yiwuAddresses;

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getDeliveryAvail() {
        return deliveryAvail;
    }

    public String getDirectDestination() {
        return directDestination;
    }

    public String getLightAddressDetail() {
        return lightAddressDetail;
    }

    public String getLightDirectDestination() {
        return lightDirectDestination;
    }

    public String getLightLogisticsCompany() {
        return lightLogisticsCompany;
    }

    public String getLightTransitDestination() {
        return lightTransitDestination;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getStationAvail() {
        return stationAvail;
    }

    public String getStationContactNo() {
        return stationContactNo;
    }

    public String getTransitDestination() {
        return transitDestination;
    }

    public boolean isYiwuAddresses() {
        return yiwuAddresses;
    }

    public void setYiwuAddresses(boolean yiwuAddresses) {
        this.yiwuAddresses = yiwuAddresses;
    }
}
