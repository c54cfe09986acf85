/*
 * Bundles the inputs used together for order product flags: two OwnerVO values, owner preferences,
 * a branch id, an order type and whether the order is new. It is only a holder, and nothing here
 * reads or combines the fields.
 */
package com.dorbelia.mobile.bean;

import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.OwnerPreferencesVO;

import java.io.Serializable;

public class OrderProductFlagsParam implements Serializable {
    private OwnerVO ownerVO;
    private OwnerPreferencesVO preferencesVO;
    /**
     * Defaults to false. The setter is named setNewOrder, so bean tools see this property as
     * newOrder rather than isNewOrder.
     */
    private boolean isNewOrder; //是否是新增单据
    /**
     * A second OwnerVO held apart from ownerVO. The two are never compared or merged in this
     * class.
     */
    private OwnerVO ownerVOCfg;
    /**
     * A primitive long, so an unset branch reads as 0 rather than null.
     */
    private long branchId;
    private String orderType;

    public long getBranchId() {
        return branchId;
    }

    public String getOrderType() {
        return orderType;
    }

    public OwnerVO getOwnerVO() {
        return ownerVO;
    }

    public OwnerVO getOwnerVOCfg() {
        return ownerVOCfg;
    }

    public OwnerPreferencesVO getPreferencesVO() {
        return preferencesVO;
    }

    public boolean isNewOrder() {
        return isNewOrder;
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public void setNewOrder(boolean newOrder) {
        isNewOrder = newOrder;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOwnerVO(OwnerVO ownerVO) {
        this.ownerVO = ownerVO;
    }

    public void setOwnerVOCfg(OwnerVO ownerVOCfg) {
        this.ownerVOCfg = ownerVOCfg;
    }

    public void setPreferencesVO(OwnerPreferencesVO preferencesVO) {
        this.preferencesVO = preferencesVO;
    }
}
