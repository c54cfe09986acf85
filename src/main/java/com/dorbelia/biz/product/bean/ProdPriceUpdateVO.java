/*
 * Carries a batch price change: prodIdList names the products, and priceUpdateVOList holds the
 * price entries to apply. Each entry addresses a price configuration and a unit, with a value and
 * an update mode. Entries can nest further entries of the same type for parallel units.
 */
package com.dorbelia.biz.product.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProdPriceUpdateVO implements Serializable {

    private List<PriceUpdateVOListBean> priceUpdateVOList;
    private List<Long> prodIdList;

    public List<PriceUpdateVOListBean> getPriceUpdateVOList() {
        return priceUpdateVOList;
    }

    public List<Long> getProdIdList() {
        return prodIdList;
    }

    public void setPriceUpdateVOList(List<PriceUpdateVOListBean> priceUpdateVOList) {
        this.priceUpdateVOList = priceUpdateVOList;
    }

    public void setProdIdList(List<Long> prodIdList) {
        this.prodIdList = prodIdList;
    }

    /**
     * Static nested, so it can be created without an outer instance. Because parallelList holds
     * the same type, the entries form a tree.
     */
    public static class PriceUpdateVOListBean {

        private List<PriceUpdateVOListBean> parallelList;//平行单位信息
        private Long priceCfgId;//价格配置 id
        private BigDecimal priceOrDiscount;//价格或折扣
        private String priceUpdateType;//价格修改方式
        private Long unitId;//单位 id

        public List<PriceUpdateVOListBean> getParallelList() {
            // Lazy creation lets callers add to the returned list without a null check. A null
            // passed to setParallelList is replaced with a new empty list on the next get.
            if (parallelList == null) {
                parallelList = new ArrayList<>();
            }
            return parallelList;
        }

        public Long getPriceCfgId() {
            return priceCfgId;
        }

        public BigDecimal getPriceOrDiscount() {
            return priceOrDiscount;
        }

        public String getPriceUpdateType() {
            return priceUpdateType;
        }

        public Long getUnitId() {
            return unitId;
        }

        public void setParallelList(List<PriceUpdateVOListBean> parallelList) {
            this.parallelList = parallelList;
        }

        public void setPriceCfgId(Long priceCfgId) {
            this.priceCfgId = priceCfgId;
        }

        public void setPriceOrDiscount(BigDecimal priceOrDiscount) {
            this.priceOrDiscount = priceOrDiscount;
        }

        public void setPriceUpdateType(String priceUpdateType) {
            this.priceUpdateType = priceUpdateType;
        }

        public void setUnitId(Long unitId) {
            this.unitId = unitId;
        }
    }
}
