/*
 * One in-stock order row as read back; every field except check has a getter but no setter, so
 * those fields are filled only by deserialization or reflection.
 */
package com.zalvania.base.bean.wms.in;

import java.io.Serializable;

public class WmsInStockVO implements Serializable {

    /**
     * The only field with a setter, so it is the one value code can change after the row is
     * filled; it is false until set.
     */
    private boolean check;
    private String orderCode;
    private String wareHouseName;
    private String createBy;
    private String createDate;
    private String lastUpdateDate;
    private Long id;
    private String orderStatus;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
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

    public Long getId() {
        return id;
    }

    public String getOrderStatus() {
        return orderStatus;
    }
}
