package com.zalvania.base.bean.wms.out;

import java.io.Serializable;

public class WmsStockLeftGoodVO implements Serializable {
    private Long wmsWarehouseId;

    public void setWmsWarehouseId(Long wmsWarehouseId) {
        this.wmsWarehouseId = wmsWarehouseId;
    }
}
