package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;
import java.util.List;

/**
 * The body of a payment save (add, edit or batch add): the payment rows, and for a batch over
 * several clients the shared pay way, date and remark. Written by field.
 */
public class PaymentSavePostVO implements Serializable {
    public List<PaymentProxyVO> paymentProxyVOList;
    public boolean isMultiClient;
    public Long payWayId;
    public String payDate;
    public String remark;
    public boolean checkOrderNumber;
}
