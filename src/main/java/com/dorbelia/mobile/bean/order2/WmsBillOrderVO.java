package com.dorbelia.mobile.bean.order2;

import com.dorbelia.mobile.wms.bean.WMSBillDetailVO;

import java.io.Serializable;
import java.util.List;

/**
 * A WMS charging bill as xs/charging/billing/group/{billingId}/{amtType}/get returns it: the bill
 * itself is the WMSBillDetailVO under chargingBillingResultVO.
 */
public class WmsBillOrderVO implements Serializable {

    private WMSBillDetailVO chargingBillingResultVO;

    public WMSBillDetailVO getChargingBillingResultVO() {
        return chargingBillingResultVO;
    }

    // The bill's in and out orders, its payments and, for a monthly bill, its warehouses.
    private OperateDetail operateDetail;
    private List<WmsBillPaymentLogVO> billingLogList;
    private List<WmsMonthBillDetailVO> monthlyDetailList;

    public OperateDetail getOperateDetail() {
        return operateDetail;
    }

    public List<WmsBillPaymentLogVO> getBillingLogList() {
        return billingLogList;
    }

    public List<WmsMonthBillDetailVO> getMonthlyDetailList() {
        return monthlyDetailList;
    }

    public static class OperateDetail implements Serializable {
        private List<WmsBillInOrOutDetailVO> orderInList;
        private List<WmsBillInOrOutDetailVO> orderOutList;

        public List<WmsBillInOrOutDetailVO> getOrderInList() {
            return orderInList;
        }

        public List<WmsBillInOrOutDetailVO> getOrderOutList() {
            return orderOutList;
        }
    }
}
