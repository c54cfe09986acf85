/*
 * Holds the BOM-level data of a product: an id, a string of process ids, a process price, a profit
 * rate, sale and purchase price lists, and a list of process steps. processPrice and profitRate
 * are read through BigDecimalUtils.zeroIfNull. Every other getter returns its field as stored,
 * which is null when unset.
 */
package com.dorbelia.biz.product.bean;

import com.zalvania.base.common.bean.crm.owner.ProdProcessStepVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 产品BOM表VO
 */
public class ProdBomVO implements Serializable {

    private Long id;
    /**
     * Kept as one String rather than a list. This class neither splits nor checks it, and nothing
     * here ties it to processStepVOList.
     */
    private String processIds;
    private BigDecimal processPrice;
    private BigDecimal profitRate;
    private List<ProdMultiPriceVOSubmit> bomSalePriceList;
    private List<ProdMultiPriceVOSubmit> bomPurchasePriceList;

    private List<ProdProcessStepVO> processStepVOList;

    public List<ProdMultiPriceVOSubmit> getBomPurchasePriceList() {
        return bomPurchasePriceList;
    }

    public List<ProdMultiPriceVOSubmit> getBomSalePriceList() {
        return bomSalePriceList;
    }

    public Long getId() {
        return id;
    }

    public String getProcessIds() {
        return processIds;
    }

    public BigDecimal getProcessPrice() {
        return BigDecimalUtils.zeroIfNull(processPrice);
    }

    public List<ProdProcessStepVO> getProcessStepVOList() {
        return processStepVOList;
    }

    /**
     * Reads the field through zeroIfNull, the same way as getProcessPrice; setProfitRate still
     * stores null if given one.
     */
    public BigDecimal getProfitRate() {
        return BigDecimalUtils.zeroIfNull(this.profitRate);
    }

    public void setBomPurchasePriceList(List<ProdMultiPriceVOSubmit> bomPurchasePriceList) {
        this.bomPurchasePriceList = bomPurchasePriceList;
    }

    public void setBomSalePriceList(List<ProdMultiPriceVOSubmit> bomSalePriceList) {
        this.bomSalePriceList = bomSalePriceList;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setProcessIds(String processIds) {
        this.processIds = processIds;
    }

    public void setProcessPrice(BigDecimal processPrice) {
        this.processPrice = processPrice;
    }

    public void setProcessStepVOList(List<ProdProcessStepVO> processStepVOList) {
        this.processStepVOList = processStepVOList;
    }

    public void setProfitRate(BigDecimal profitRate) {
        this.profitRate = profitRate;
    }
}
