/*
 * Public-field record of one charge date's billing figures: rental, billing and discount amounts
 * plus container count and volume after a single business.
 */
package com.dorbelia.mobile.bill.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class WMSChargingItemBean implements Serializable {

    public BigDecimal actualRentalAmt;//实际总租费
    public BigDecimal billingAmt;//应计费用
    public String chargeDate;//计租日期
    public BigDecimal discountAmt;//折扣金额
    public BigDecimal totalContainerCountByContainer;//单次业务后总租箱数
    public BigDecimal totalVolume;//单次业务后总租仓用体积
}
