package com.dorbelia.biz.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The sub-products (BOM parts) chosen in ProductSubActivity, handed back through the cache
 * service: the products and their attribute lines with the part rates.
 */
public class ProdSubVO implements Serializable {
    private List<ProdListVO> prodList;
    private List<SubProdAttrVO> orderList;

    public List<ProdListVO> getProdList() {
        return prodList;
    }

    public void setProdList(List<ProdListVO> prodList) {
        this.prodList = prodList;
    }

    public List<SubProdAttrVO> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<SubProdAttrVO> orderList) {
        this.orderList = orderList;
    }
}
