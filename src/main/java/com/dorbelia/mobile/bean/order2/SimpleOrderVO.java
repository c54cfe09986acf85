/*
 * Holds the number of the current order plus a reference to one related order: its id, number,
 * type code and two person fields, on top of whatever BaseVO supplies. The getters and setters
 * pass values straight through with no checks.
 */
package com.dorbelia.mobile.bean.order2;

import com.zalvania.base.http.bean.BaseVO;

public class SimpleOrderVO extends BaseVO {

    //ORDER
    private String orderNumber;     // 当前单据号
    /**
     * relatedOrderId is the numeric key and relatedOrderNumber the text number. They are set
     * separately, and nothing here keeps them pointing at the same order.
     */
    private Long relatedOrderId;   //相关单据
    private String relatedOrderNumber;   //相关单据

    /**
     * The type code is a plain string and is not checked against the codes listed, so an unlisted
     * value is kept as is.
     */
    private String relatedOrderType; //相关单据类型 order_sale:销售订单:  order_purchase:采购订单:
    // order_returns:销售退货单:order_purchase_returns: 采购退货单:
    // order_prepaid: 预收款单:order_payment: 收款单:order_advance:预付款单:order_refund 退款单:
    private String relatedOwnBy;   //相关人员
    /**
     * relatedOwnBy and relatedCreateBy are two separate strings, and either can be null
     * independently of the other.
     */
    private String relatedCreateBy;   //相关人员


    public String getOrderNumber() {
        return orderNumber;
    }

    public String getRelatedCreateBy() {
        return relatedCreateBy;
    }

    public Long getRelatedOrderId() {
        return relatedOrderId;
    }

    public String getRelatedOrderNumber() {
        return relatedOrderNumber;
    }

    public String getRelatedOrderType() {
        return relatedOrderType;
    }

    public String getRelatedOwnBy() {
        return relatedOwnBy;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setRelatedCreateBy(String relatedCreateBy) {
        this.relatedCreateBy = relatedCreateBy;
    }

    public void setRelatedOrderId(Long relatedOrderId) {
        this.relatedOrderId = relatedOrderId;
    }

    public void setRelatedOrderNumber(String relatedOrderNumber) {
        this.relatedOrderNumber = relatedOrderNumber;
    }

    public void setRelatedOrderType(String relatedOrderType) {
        this.relatedOrderType = relatedOrderType;
    }

    public void setRelatedOwnBy(String relatedOwnBy) {
        this.relatedOwnBy = relatedOwnBy;
    }
}
