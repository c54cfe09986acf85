/*
 * Groups the sort labels and one SortItemBean per filter category for an order list, covering
 * order, refund, amount, print, cloud, shop, warehouse, approval, gift, creator and owner states.
 * Each accessor passes its object straight through, so an unset category reads back as null and
 * must be checked before its fields are read. Setting one category never affects another, and the
 * sort array is held independently of all of them.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;

public class SortNameBean implements Serializable {

    /**
     * The array object is stored and returned as is, so editing its elements after setSort changes
     * what this bean holds.
     */
    private String[] sort;//排序上传labels 例如：{"orderDate"}

    /**
     * quick holds a whole SortItemBean. That bean's own isQuick boolean is a separate value from
     * whether this field is set at all.
     */
    private SortItemBean quick; // 点击快速返回:false , 否则true
    private SortItemBean type; // 选择给订单类型排序
    private SortItemBean orderState;//  订单状态
    private SortItemBean returnState;//  退款
    private SortItemBean amtState;// 金额状态
    private SortItemBean printState; //打印

    /**
     * cloudState, cloudStateIn and cloudStateOut are three independent items, and setting one
     * leaves the others null.
     */
    private SortItemBean cloudState;//云运状态
    /**
     * Its accessors, getReceiveDeliviyState and setReceiveDeliviyState, carry the same spelling as
     * the field. A rename must change all three together to keep the bean property name
     * consistent.
     */
    private SortItemBean receiveDeliviyState;
    private SortItemBean cloudStateIn;//云状态入库

    private SortItemBean cloudStateOut; //云出库
    private SortItemBean cloudShop; // 云店状态
    private SortItemBean branchShopState; //租户商店

    /**
     * warehouseOut and warehouseEnter are separate options, and neither is derived from the other.
     */
    private SortItemBean warehouseOut;//物流状态
    private SortItemBean warehouseEnter;//仓库状态
    private SortItemBean approvalStatus;//审核状态
    /**
     * Like every category here, gift stays null until setGift is called.
     */
    private SortItemBean gift;
    /**
     * Unlike the String ownBy on QuickSalePostOrderVO, createBy and ownBy here are whole
     * SortItemBean filter options.
     */
    private SortItemBean createBy; //录单人
    private SortItemBean ownBy;//归属者

    public SortItemBean getAmtState() {
        return amtState;
    }

    public SortItemBean getApprovalStatus() {
        return approvalStatus;
    }

    public SortItemBean getBranchShopState() {
        return branchShopState;
    }

    public SortItemBean getCloudShop() {
        return cloudShop;
    }

    public SortItemBean getCloudState() {
        return cloudState;
    }

    public SortItemBean getCloudStateIn() {
        return cloudStateIn;
    }

    public SortItemBean getCloudStateOut() {
        return cloudStateOut;
    }

    public SortItemBean getCreateBy() {
        return createBy;
    }

    public SortItemBean getGift() {
        return gift;
    }

    public SortItemBean getOrderState() {
        return orderState;
    }

    public SortItemBean getOwnBy() {
        return ownBy;
    }

    public SortItemBean getPrintState() {
        return printState;
    }

    public SortItemBean getQuick() {
        return quick;
    }

    public SortItemBean getReceiveDeliviyState() {
        return receiveDeliviyState;
    }

    public SortItemBean getReturnState() {
        return returnState;
    }

    public String[] getSort() {
        return sort;
    }

    public SortItemBean getType() {
        return type;
    }

    public SortItemBean getWarehouseEnter() {
        return warehouseEnter;
    }

    public SortItemBean getWarehouseOut() {
        return warehouseOut;
    }

    public void setAmtState(SortItemBean amtState) {
        this.amtState = amtState;
    }

    public void setApprovalStatus(SortItemBean approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setBranchShopState(SortItemBean branchShopState) {
        this.branchShopState = branchShopState;
    }

    public void setCloudShop(SortItemBean cloudShop) {
        this.cloudShop = cloudShop;
    }

    public void setCloudState(SortItemBean cloudState) {
        this.cloudState = cloudState;
    }

    public void setCloudStateIn(SortItemBean cloudStateIn) {
        this.cloudStateIn = cloudStateIn;
    }

    public void setCloudStateOut(SortItemBean cloudStateOut) {
        this.cloudStateOut = cloudStateOut;
    }

    public void setCreateBy(SortItemBean createBy) {
        this.createBy = createBy;
    }

    public void setGift(SortItemBean gift) {
        this.gift = gift;
    }

    public void setOrderState(SortItemBean orderState) {
        this.orderState = orderState;
    }

    public void setOwnBy(SortItemBean ownBy) {
        this.ownBy = ownBy;
    }

    public void setPrintState(SortItemBean printState) {
        this.printState = printState;
    }

    public void setQuick(SortItemBean quick) {
        this.quick = quick;
    }

    public void setReceiveDeliviyState(SortItemBean receiveDeliviyState) {
        this.receiveDeliviyState = receiveDeliviyState;
    }

    public void setReturnState(SortItemBean returnState) {
        this.returnState = returnState;
    }

    public void setSort(String[] sort) {
        this.sort = sort;
    }

    public void setType(SortItemBean type) {
        this.type = type;
    }

    public void setWarehouseEnter(SortItemBean warehouseEnter) {
        this.warehouseEnter = warehouseEnter;
    }

    public void setWarehouseOut(SortItemBean warehouseOut) {
        this.warehouseOut = warehouseOut;
    }
}
