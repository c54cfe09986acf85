package com.dorbelia.mobile.bean.order2;

import com.dorbelia.mobile.wms.bean.WMSBillDetailVO;

import java.io.Serializable;

/**
 * A WMS charging bill as xs/charging/billing/group/{billingId}/{amtType}/get returns it: the bill
 * itself is the WMSBillDetailVO under chargingBillingResultVO.
 */
public class WmsBillOrderVO implements Serializable {

    private WMSBillDetailVO chargingBillingResultVO;

    public WMSBillDetailVO getChargingBillingResultVO() {
        return chargingBillingResultVO;
    }
}
