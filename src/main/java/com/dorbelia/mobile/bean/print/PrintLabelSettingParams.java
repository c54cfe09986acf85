/*
 * Bundles the values handed back to a screen after label settings: a source string, the order
 * product flags and the ProdPrintTagVO result.
 */
package com.dorbelia.mobile.bean.print;

import com.dorbelia.mobile.bean.refund.OrderProductFlags;

import java.io.Serializable;

/**
 * 标签设置，返回界面需要的参数
 *
 */

public class PrintLabelSettingParams implements Serializable {
    /**
     * Stored as given; nothing here limits its values or checks it for null.
     */
    private String from;

    private OrderProductFlags orderProductFlags;
    private ProdPrintTagVO prodPrintTagVO;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public OrderProductFlags getOrderProductFlags() {
        return orderProductFlags;
    }

    public void setOrderProductFlags(OrderProductFlags orderProductFlags) {
        this.orderProductFlags = orderProductFlags;
    }

    public ProdPrintTagVO getProdPrintTagVO() {
        return prodPrintTagVO;
    }

    public void setProdPrintTagVO(ProdPrintTagVO prodPrintTagVO) {
        this.prodPrintTagVO = prodPrintTagVO;
    }
}
