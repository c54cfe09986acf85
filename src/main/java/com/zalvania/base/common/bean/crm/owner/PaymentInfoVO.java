/*
 * Pairs a payment method with the amount paid by it. getPayAmt passes the stored amount through
 * BigDecimalUtils.zeroIfNull, so an unset amount comes back as zero, while getPayWayVO returns
 * null when no method is set.
 */
package com.zalvania.base.common.bean.crm.owner;

import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class PaymentInfoVO implements Serializable, Cloneable {

    private PayWayVO payWayVO;    //付款方式VO
    private BigDecimal payAmt;    //付款金额

    public BigDecimal getPayAmt() {
        return BigDecimalUtils.zeroIfNull(payAmt);
    }

    public PayWayVO getPayWayVO() {
        return payWayVO;
    }

    public void setPayAmt(BigDecimal payAmt) {
        this.payAmt = payAmt;
    }

    public void setPayWayVO(PayWayVO payWayVO) {
        this.payWayVO = payWayVO;
    }
}
