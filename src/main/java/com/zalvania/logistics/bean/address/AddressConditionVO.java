/*
 * Holds four text conditions: an address detail, a destination, a logistics company and an
 * unload-address phone, each set through its own setter and null until then.
 */
package com.zalvania.logistics.bean.address;

import java.io.Serializable;

public class AddressConditionVO implements Serializable {
    private String addressDetail;
    private String destination;
    private String logisticsCompany;
    private String unloadAddressPhone;

    /**
     * The value is stored as given, with no trimming or check, so blank or padded text stays as
     * passed.
     */
    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public void setUnloadAddressPhone(String unloadAddressPhone) {
        this.unloadAddressPhone = unloadAddressPhone;
    }
}
