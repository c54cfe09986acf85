/*
 * One out-stock order row as read back, with the same fields as the in-stock row; only check can
 * be changed through a setter, and the rest are filled by deserialization or reflection.
 */
package com.zalvania.base.bean.wms.out;

import java.io.Serializable;

public class WmsOrderStockOutVO implements Serializable {

    /**
     * False until setCheck is called; changing it leaves every other field as it was.
     */
    private boolean check;
    private Long id;
    private String orderCode;
    private String wareHouseName;
    private String createBy;
    private String createDate;
    private String lastUpdateDate;
    /**
     * Held as text, so nothing here checks which status values it may take.
     */
    private String orderStatus;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public Long getId() {
        return id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getWareHouseName() {
        return wareHouseName;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String getOrderStatus() {
        return orderStatus;
    }
}
