package com.dorbelia.mobile.activity.stock.stockcloud.bean;

import java.io.Serializable;

/**
 * A cloud (WMS) warehouse as listed by /wms/xs/warehouse: its id and name.
 */
public class StockWarehouseVO implements Serializable {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
