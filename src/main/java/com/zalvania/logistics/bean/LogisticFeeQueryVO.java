/*
 * Gathers the inputs of a fee query: from and to addresses, goods quantity, type, volume and
 * weight, a doorQuotn flag and an enterprise special line id. The two addresses have getters and
 * setters, while the other fields are set through setters only.
 */
package com.zalvania.logistics.bean;

import com.zalvania.base.common.bean.AddressVO;
import java.io.Serializable;
import java.math.BigDecimal;

public class LogisticFeeQueryVO implements Serializable {
    private AddressVO fromAddressVO;
    private AddressVO toAddressVO;
    /**
     * Quantity, volume and weight are BigDecimal, so a value such as 2.5 is kept exactly rather
     * than as a binary fraction.
     */
    private BigDecimal goodsQty;
    private String goodsType;
    private BigDecimal goodsVolume;
    private BigDecimal goodsWeight;
    private boolean doorQuotn;
    /**
     * This is a boxed Long, so it stays null when no line is given, while doorQuotn above defaults
     * to false.
     */
    private Long enterpriseSpeciallineId;

    public AddressVO getFromAddressVO() {
        return fromAddressVO;
    }

    public void setFromAddressVO(AddressVO fromAddressVO) {
        this.fromAddressVO = fromAddressVO;
    }

    public AddressVO getToAddressVO() {
        return toAddressVO;
    }

    public void setToAddressVO(AddressVO toAddressVO) {
        this.toAddressVO = toAddressVO;
    }

    public void setGoodsQty(BigDecimal goodsQty) {
        this.goodsQty = goodsQty;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoodsVolume(BigDecimal goodsVolume) {
        this.goodsVolume = goodsVolume;
    }

    public void setGoodsWeight(BigDecimal goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public void setDoorQuotn(boolean doorQuotn) {
        this.doorQuotn = doorQuotn;
    }

    public void setEnterpriseSpeciallineId(Long enterpriseSpeciallineId) {
        this.enterpriseSpeciallineId = enterpriseSpeciallineId;
    }
}
