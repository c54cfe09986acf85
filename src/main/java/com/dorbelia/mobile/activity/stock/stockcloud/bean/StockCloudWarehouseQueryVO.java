/*
 * Wraps one shipper owner id as a serializable query object; the constructor and the setter store
 * it without any null check.
 */
package com.dorbelia.mobile.activity.stock.stockcloud.bean;

import java.io.Serializable;

public class StockCloudWarehouseQueryVO implements Serializable {

    Long shipperOwnerId;

    public StockCloudWarehouseQueryVO(Long shipperOwnerId) {
        this.shipperOwnerId = shipperOwnerId;
    }

    public Long getShipperOwnerId() {
        return shipperOwnerId;
    }

    public void setShipperOwnerId(Long shipperOwnerId) {
        this.shipperOwnerId = shipperOwnerId;
    }
}
