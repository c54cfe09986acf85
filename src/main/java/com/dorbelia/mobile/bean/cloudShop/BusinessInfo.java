/*
 * Holds a merchant short name, a service phone and a nested SalesInfo, with plain accessors for
 * each.
 */
package com.dorbelia.mobile.bean.cloudShop;

import java.io.Serializable;

public class BusinessInfo implements Serializable {
    private String merchant_shortname;
    private SalesInfo sales_info;
    private String service_phone;

    public String getMerchant_shortname() {
        return merchant_shortname;
    }

    public SalesInfo getSales_info() {
        return sales_info;
    }

    /**
     * Creates and stores an empty SalesInfo on first call when none is set, so callers can fill
     * nested fields without a null check. getSales_info returns the raw field, which may be null.
     */
    public SalesInfo getSales_infoWithInit() {
        if (sales_info == null) {
            sales_info = new SalesInfo();
        }
        return sales_info;
    }

    public String getService_phone() {
        return service_phone;
    }

    public void setMerchant_shortname(String merchant_shortname) {
        this.merchant_shortname = merchant_shortname;
    }

    public void setSales_info(SalesInfo sales_info) {
        this.sales_info = sales_info;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }
}
