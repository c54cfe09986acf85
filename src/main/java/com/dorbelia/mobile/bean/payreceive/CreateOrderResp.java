/*
 * Carries the data returned after an order is created, as public mutable fields with no accessors,
 * so callers read and write them directly. Money amounts are BigDecimal, while dates stay as
 * unparsed strings.
 */
package com.dorbelia.mobile.bean.payreceive;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 默认返回类
 */
public class CreateOrderResp implements Serializable {
    public long ownerId;
    public String id;
    public String delDate;
    public boolean isDel;
    public long clientId;
    public BigDecimal rawTotalAmt;
    public BigDecimal payAmt;
    public BigDecimal writeoffPrepaidAmt;
    public BigDecimal advanceAmt;

    public String payDate;
    public long payWayId;
    public long paymentId;

    public String orderNumber;

    public String lastUpdateDate;
    public String lastUpdateBy;
    public String createBy;
    public String createDate;
    public String type;
    public String checkValue;
    /**
     * Primitive int, so it reads as 0 when the response leaves it out.
     */
    public int version;

    public boolean orFrame;
    public String payQRCode;  //支付二维码图片链接
    public String payQRCodeEffectiveTime; //二维码有效期描述
    public String rePayQRCodeTip;    //二维码重新获取提示
}
