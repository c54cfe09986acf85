/*
 * Row of browse statistics for a user and a product. It has getters only, so its values must be
 * filled from outside this class's own methods.
 */
package com.zalvania.base.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class CloudShopBrowseCountVO implements Serializable {

    private String lastOrderDate;
    private String prodName;
    private String userName;
    private BigDecimal viewNum;
    /**
     * Held as a String, unlike viewNum, which is a BigDecimal.
     */
    private String orderNum;
    private boolean haveCloudUserFlag;
    private Long userId;

    public String getLastOrderDate() {
        return lastOrderDate;
    }

    public String getProdName() {
        return prodName;
    }

    public String getUserName() {
        return userName;
    }

    public BigDecimal getViewNum() {
        return viewNum;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public boolean isHaveCloudUserFlag() {
        return haveCloudUserFlag;
    }

    public Long getUserId() {
        return userId;
    }
}
