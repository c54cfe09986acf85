/*
 * Request body for creating an in-stock order, written only through setters and read only by
 * serialization, since no field has a getter.
 */
package com.zalvania.base.bean.wms.in;

import java.io.Serializable;
import java.util.List;

public class WmsOrderStockInCreateVO implements Serializable {
    private Long xsOrderId;


    private List<Long> wmsStockOrderIdList;
    private String orderNumber;
    /**
     * A primitive, so an unset type goes out as 0, while the Long ids stay null when unset.
     */
    private int xsOrderType;
    private Long warehouseId;

    public void setWmsStockOrderIdList(List<Long> wmsStockOrderIdList) {
        this.wmsStockOrderIdList = wmsStockOrderIdList;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setXsOrderType(int xsOrderType) {
        this.xsOrderType = xsOrderType;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setXsOrderId(Long xsOrderId) {
        this.xsOrderId = xsOrderId;
    }
}
