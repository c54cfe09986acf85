/*
 * Filter for an out-stock listing request, filled through setters and sent along with what its
 * PageParams base holds.
 */
package com.zalvania.base.bean.wms.out;

import com.zalvania.base.http.bean.PageParams;
import java.io.Serializable;
import java.util.List;

public class WmsOrderStockOutQueryVO extends PageParams implements Serializable {
    private List<Integer> orderTypeList;

    /**
     * A primitive here, so the request always carries true or false, and false when it was never
     * set.
     */
    private boolean relatedWmsOrder;

    private int source;

    /**
     * The element type is Integer, which is what the setter takes.
     */
    private List<Integer> wareHouseIdList;

    public void setWareHouseIdList(List<Integer> wareHouseIdList) {
        this.wareHouseIdList = wareHouseIdList;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setRelatedWmsOrder(boolean relatedWmsOrder) {
        this.relatedWmsOrder = relatedWmsOrder;
    }

    public void setOrderTypeList(List<Integer> orderTypeList) {
        this.orderTypeList = orderTypeList;
    }
}
