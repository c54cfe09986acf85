package com.dorbelia.mobile.activity.stock.stockcloud.bean;

import java.io.Serializable;

/**
 * A warehouse owner (managing company) of the cloud warehouse: its id and company name.
 */
public class StockManagerVO implements Serializable {
    private Long id;
    private String companyName;

    public Long getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }
}
