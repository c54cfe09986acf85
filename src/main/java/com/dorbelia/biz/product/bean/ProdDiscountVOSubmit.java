package com.dorbelia.biz.product.bean;

import com.zalvania.base.common.bean.ClientClassifyVO;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The discount of a product for one client class; rate is a fraction (0.85 for 85%), null meaning
 * no discount.
 */
public class ProdDiscountVOSubmit implements Serializable {
    private Long id;
    private Long prodId;
    private Long clientClassifyId;
    private String clientType;
    private String desc;
    private BigDecimal rate;

    /**
     * A discount row for the client class, with no rate yet.
     */
    public static ProdDiscountVOSubmit getDiscount(ClientClassifyVO classifyVO, String clientType) {
        ProdDiscountVOSubmit vo = new ProdDiscountVOSubmit();
        vo.clientClassifyId = classifyVO.getId();
        vo.desc = classifyVO.getClientClassify();
        vo.clientType = clientType;
        return vo;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public String getDesc() {
        return desc;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }
}
