/*
 * Request for one page of a product's serial numbers. It extends PageVO typed to OrderDetailSnVO,
 * so the paging fields come from the base class. Only setters are declared here: the caller fills
 * the filters (product, colour, spec, source and destination warehouse links, produce date, number
 * text, order, client), the sort keys and the serial numbers already chosen. Nothing in this class
 * reads them back or checks them.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.http.bean.QuerySortVO;

import java.util.List;

/**
 * Query of a product's serial numbers: product, colour, spec, warehouses, produce date, number
 * text, order, client, sort, the page, and the serial numbers already chosen (those on the page and
 * the ids handed back).
 */
public class InventorySnQueryVO extends PageVO<OrderDetailSnVO> {
    private Long prodId;
    private Long colorId;
    private Long specId;
    private Long prodWHId;
    private Long destProdWHId;
    /**
     * The produce date is held twice: as text here and as an id in produceDateId. Each is set on
     * its own, and this class does not keep the two consistent.
     */
    private String produceDate;
    private Long produceDateId;
    private String number;
    private Long orderId;
    private String orderType;
    private Long clientId;
    private List<QuerySortVO> sortList;
    /**
     * Serial numbers already chosen, held as full OrderDetailSnVO lines. returnedSnIds below holds
     * only ids, and the two lists are separate fields with no link between them.
     */
    private List<OrderDetailSnVO> pageInvSnList;
    private List<Long> returnedSnIds;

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

    public void setDestProdWHId(Long destProdWHId) {
        this.destProdWHId = destProdWHId;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public void setProduceDateId(Long produceDateId) {
        this.produceDateId = produceDateId;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }

    public void setPageInvSnList(List<OrderDetailSnVO> pageInvSnList) {
        this.pageInvSnList = pageInvSnList;
    }

    public void setReturnedSnIds(List<Long> returnedSnIds) {
        this.returnedSnIds = returnedSnIds;
    }
}
