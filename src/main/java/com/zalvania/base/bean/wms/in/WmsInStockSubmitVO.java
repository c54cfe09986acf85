/*
 * Filter for an in-stock listing request, built through setters only and sent along with whatever
 * its PageParams base holds.
 */
package com.zalvania.base.bean.wms.in;

import com.zalvania.base.http.bean.PageParams;
import java.io.Serializable;
import java.util.List;

public class WmsInStockSubmitVO extends PageParams implements Serializable {
    private List<Integer> orderTypeList;

    /**
     * A Boolean rather than a boolean, so it starts null and can stay unset, while the primitive
     * source below is 0 until it is set.
     */
    private Boolean relatedWmsOrder;

    private int source;

    private List<Long> wareHouseIdList;

    public void setWareHouseIdList(List<Long> wareHouseIdList) {
        this.wareHouseIdList = wareHouseIdList;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setRelatedWmsOrder(Boolean relatedWmsOrder) {
        this.relatedWmsOrder = relatedWmsOrder;
    }

    public void setOrderTypeList(List<Integer> orderTypeList) {
        this.orderTypeList = orderTypeList;
    }
}
