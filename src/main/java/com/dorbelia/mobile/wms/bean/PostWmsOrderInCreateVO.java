/*
 * Collects the fields of one stock-in request through setters. The class has no getters or other
 * logic, so the shown code only writes these values, and each setter stores its argument
 * unchanged.
 */
package com.dorbelia.mobile.wms.bean;

import com.zalvania.base.bean.wms.in.WmsInCargoDetailVO;

import java.io.Serializable;
import java.util.List;

/**
 * Body of a cloud warehouse stock-in order: client, planned arrival, warehouse, order number, the
 * app's own order it comes from, the cargo lines, attachments and remark.
 */
public class PostWmsOrderInCreateVO implements Serializable {
    /**
     * Boxed, so a client that was never set stays null, unlike xsOrderType.
     */
    private Long clientId;
    private String planArrivalDate;
    private Long warehouseId;
    private String orderNumber;
    private String xsOrderId;
    /**
     * Primitive long: if setXsOrderType is never called it holds 0.
     */
    private long xsOrderType;
    /**
     * The setter stores the caller's list reference, so later changes to that list show up in this
     * object.
     */
    private List<WmsInCargoDetailVO> wmsCargoDetailVOList;
    private String fileInfos;
    private String remark;

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setPlanArrivalDate(String planArrivalDate) {
        this.planArrivalDate = planArrivalDate;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setXsOrderId(String xsOrderId) {
        this.xsOrderId = xsOrderId;
    }

    public void setXsOrderType(long xsOrderType) {
        this.xsOrderType = xsOrderType;
    }

    public void setWmsCargoDetailVOList(List<WmsInCargoDetailVO> wmsCargoDetailVOList) {
        this.wmsCargoDetailVOList = wmsCargoDetailVOList;
    }

    public void setFileInfos(String fileInfos) {
        this.fileInfos = fileInfos;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
