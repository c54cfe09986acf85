package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;

/**
 * A WMS charging bill as xs/charging/billing/group/{billingId}/{amtType}/get returns it.
 */
public class WmsBillOrderVO implements Serializable {

    private ChargingBillingResultVO chargingBillingResultVO;

    public ChargingBillingResultVO getChargingBillingResultVO() {
        return chargingBillingResultVO;
    }

    /**
     * The bill itself: type (2 operating, 3 monthly), billing state, charge month and amounts.
     */
    public static class ChargingBillingResultVO implements Serializable {
        private Long billingId;
        private String billingCode;
        private Integer amtType;
        private Integer billingFlag;
        private boolean oldBillingFlag;
        private String chargeDate;
        private Long tenantId;
        private Long shipperId;
        private Double balanceAmt;
        private Double channelAmt;
        private Double profitAmt;
        private Double profitReceiveAmt;

        public Long getBillingId() {
            return billingId;
        }

        public String getBillingCode() {
            return billingCode;
        }

        public Integer getAmtType() {
            return amtType;
        }

        public Integer getBillingFlag() {
            return billingFlag;
        }

        public void setBillingFlag(Integer billingFlag) {
            this.billingFlag = billingFlag;
        }

        public boolean getOldBillingFlag() {
            return oldBillingFlag;
        }

        public String getChargeDate() {
            return chargeDate;
        }

        public Long getTenantId() {
            return tenantId;
        }

        public Long getShipperId() {
            return shipperId;
        }

        public Double getBalanceAmt() {
            return balanceAmt;
        }

        public Double getChannelAmt() {
            return channelAmt;
        }

        public Double getProfitAmt() {
            return profitAmt;
        }

        public Double getProfitReceiveAmt() {
            return profitReceiveAmt;
        }
    }
}
