/*
 * Bean extending BaseVO that adds a buy time and a product code as strings. The three-argument
 * constructor stores the id through the inherited setId and assigns the other two fields directly.
 */
package com.zalvania.pay.bean;

import com.zalvania.base.http.bean.BaseVO;

public class AccountProductDetailVO extends BaseVO {
    private String buyTime;
    private String productCode;

    public AccountProductDetailVO() {
    }

    public String getBuyTime() {
        return this.buyTime;
    }

    public String getProductCode() {
        return this.productCode;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public AccountProductDetailVO(Long id, String buyTime, String productCode) {
        this.setId(id);
        this.buyTime = buyTime;
        this.productCode = productCode;
    }
}
