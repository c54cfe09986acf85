/*
 * Bundles what is needed to print or share an order. It carries the order detail, addresses,
 * owner, logistic orders, product specs and product flags, plus print options such as paper
 * orientation and bill type. Every member is a plain getter and setter pair with no validation or
 * derived values. Lists and the Date are stored and returned by reference, so a caller who changes
 * them after setting also changes what this object holds.
 */
package com.dorbelia.mobile.bean.print;

import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.logistics.bean.LogisticOrderListVO;

import java.util.Date;
import java.util.List;

/**
 * 订单打印 、分享参数
 */
public class BillBluePrintContractParam {
    private OrderVO orderDetailVo;
    private List<AddressVO> addresses;
    /**
     * Kept as a String rather than a BigDecimal, so this class does no arithmetic on the total and
     * passes on whatever text it was given.
     */
    private String orderTotalMoney;
    /**
     * java.util.Date is mutable and is not copied, so changing the passed instance later also
     * changes this field.
     */
    private Date deliveryDate;
    private OwnerVO ownerVO;
    //是否有查看加价或改价的权限
    private boolean hasViewUpdatePricePermission;
    private List<LogisticOrderListVO> logisticOrderListAll;
    //打印单子横纸还是竖纸
    private String printSize;
    //销售单、销售退貨單、送貨單
    private String orderType;
    //产品规格
    private List<ProdSpecColorEntity> prodSpecEntities;
    //产品flag
    private OrderProductFlags orderProductFlags;

    /**
     * Defaults to false, and nothing here derives it from the order or the logistic list, so the
     * caller must set it explicitly.
     */
    private boolean deliveryCountZero;

    public OrderVO getOrderDetailVo() {
        return orderDetailVo;
    }

    public void setOrderDetailVo(OrderVO orderDetailVo) {
        this.orderDetailVo = orderDetailVo;
    }

    public List<AddressVO> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<AddressVO> addresses) {
        this.addresses = addresses;
    }

    public String getOrderTotalMoney() {
        return orderTotalMoney;
    }

    public void setOrderTotalMoney(String orderTotalMoney) {
        this.orderTotalMoney = orderTotalMoney;
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    /**
     * Returns the stored list itself; it may be null if the setter was never called.
     */
    public List<ProdSpecColorEntity> getProdSpecEntities() {
        return prodSpecEntities;
    }

    public void setProdSpecEntities(List<ProdSpecColorEntity> prodSpecEntities) {
        this.prodSpecEntities = prodSpecEntities;
    }

    public OwnerVO getOwnerVO() {
        return ownerVO;
    }

    public void setOwnerVO(OwnerVO ownerVO) {
        this.ownerVO = ownerVO;
    }

    /**
     * Stays false unless set, so a caller that forgets the setter gets the no-permission state.
     */
    public boolean isHasViewUpdatePricePermission() {
        return hasViewUpdatePricePermission;
    }

    public void setHasViewUpdatePricePermission(boolean hasViewUpdatePricePermission) {
        this.hasViewUpdatePricePermission = hasViewUpdatePricePermission;
    }

    public List<LogisticOrderListVO> getLogisticOrderListAll() {
        return logisticOrderListAll;
    }

    public void setLogisticOrderListAll(List<LogisticOrderListVO> logisticOrderListAll) {
        this.logisticOrderListAll = logisticOrderListAll;
    }

    public String getPrintSize() {
        return printSize;
    }

    public void setPrintSize(String printSize) {
        this.printSize = printSize;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public OrderProductFlags getOrderProductFlags() {
        return orderProductFlags;
    }

    public void setOrderProductFlags(OrderProductFlags orderProductFlags) {
        this.orderProductFlags = orderProductFlags;
    }

    public boolean isDeliveryCountZero() {
        return deliveryCountZero;
    }

    public void setDeliveryCountZero(boolean deliveryCountZero) {
        this.deliveryCountZero = deliveryCountZero;
    }
}
