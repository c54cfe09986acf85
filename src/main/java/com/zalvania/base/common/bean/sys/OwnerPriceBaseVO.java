package com.zalvania.base.common.bean.sys;

import com.dorbelia.mobile.bean.order2.OrderRecentPriceVO;
import java.io.Serializable;
import java.util.List;

public class OwnerPriceBaseVO implements Serializable {

    private List<OrderRecentPriceVO> salesPriceList;
    private List<OrderRecentPriceVO> purchasePriceList;

    public List<OrderRecentPriceVO> getSalesPriceList() {
        return salesPriceList;
    }

    public List<OrderRecentPriceVO> getPurchasePriceList() {
        return purchasePriceList;
    }
}
