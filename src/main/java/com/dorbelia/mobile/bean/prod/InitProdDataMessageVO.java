/*
 * Holds the result returned from product initialization: an amount, two message strings, and a
 * flag telling whether the product is already tied to an order or production order. It extends
 * BaseVO and adds only plain fields with getters and setters.
 */
package com.dorbelia.mobile.bean.prod;

import com.zalvania.base.http.bean.BaseVO;

/**
 * 产品初始化产品 返回的数据实体
 */
public class InitProdDataMessageVO extends BaseVO {
    /**
     * Primitive long, so the amount reads 0 when it was never set, not null.
     */
    private long amount;
    private String handleMessage;
    private String message;

    /**
     * 和订单或者生产单关联了产品
     */
    private boolean relatedOrderOrProdFlag;

    public long getAmount() {
        return this.amount;
    }

    public String getHandleMessage() {
        return this.handleMessage;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isRelatedOrderOrProdFlag() {
        return relatedOrderOrProdFlag;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setHandleMessage(String handleMessage) {
        this.handleMessage = handleMessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRelatedOrderOrProdFlag(boolean relatedOrderOrProdFlag) {
        this.relatedOrderOrProdFlag = relatedOrderOrProdFlag;
    }
}
