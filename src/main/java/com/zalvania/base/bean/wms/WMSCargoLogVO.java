/*
 * Log row for a cargo: order code, warehouse, storage index, operator, operation type and date,
 * plus the quantity and cartons before a change and the size of the change, all as BigDecimal.
 */
package com.zalvania.base.bean.wms;

import java.io.Serializable;
import java.math.BigDecimal;

public class WMSCargoLogVO implements Serializable {

    private String orderCode;
    private String warehouseName;
    private String storageIndex;
    private String operator;
    private String operateType;
    private String operateDate;
    /**
     * The value after the change is not stored. A caller can add the two, so 10 before and a
     * change of -3 give 7.
     */
    private BigDecimal beforeQty;
    private BigDecimal changeQty;
    private BigDecimal beforeCartons;
    private BigDecimal changeCartons;

    public String getOrderCode() {
        return orderCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getStorageIndex() {
        return storageIndex;
    }

    public String getOperator() {
        return operator;
    }

    public String getOperateType() {
        return operateType;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public BigDecimal getBeforeQty() {
        return beforeQty;
    }

    public BigDecimal getChangeQty() {
        return changeQty;
    }

    public BigDecimal getBeforeCartons() {
        return beforeCartons;
    }

    public BigDecimal getChangeCartons() {
        return changeCartons;
    }
}
