/*
 * Request item for creating or fetching serial numbers of one product line. Callers fill product,
 * colour, spec, product-warehouse link, produce date and chosen serial numbers through setters,
 * and the class declares no getters.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;

import java.io.Serializable;
import java.util.List;

/**
 * One product item of a create-or-get serial numbers request: product, colour, spec, warehouse,
 * produce date and the serial numbers.
 */
public class InventorySnCreateVO implements Serializable {
    private Long prodId;
    private Long colorId;
    private Long specId;
    private Long prodWHId;
    private String produceDate;
    /**
     * Serial-number lines for this item. The setter keeps the caller's list reference, so later
     * changes to that list show here.
     */
    private List<OrderDetailSnVO> pageInvSnList;

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public void setColorId(Long colorId) {
        this.colorId = colorId;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public void setPageInvSnList(List<OrderDetailSnVO> pageInvSnList) {
        this.pageInvSnList = pageInvSnList;
    }
}
