package com.dorbelia.biz.product.bean;

/**
 * EventBus event: whether the product detail shows its BOM (product group) tab.
 */
public class ProdGroupChangeEvent {
    public boolean isShowProdGroup;

    public ProdGroupChangeEvent(boolean isShowProdGroup) {
        this.isShowProdGroup = isShowProdGroup;
    }
}
