package com.zalvania.base.bean.wms;

import java.io.Serializable;
import java.util.List;

/**
 * Request body for a WMS out-stock order: the cargo lines, consignee name and place, files,
 * planned finish date, remark, and the warehouse, client and order references. Every field has a
 * setter and none has a getter, so the object is only filled here and then handed on whole.
 */
public class PostWmsOutStockDetailVO implements Serializable {

    private List<PostWmsOutStockCargoVO> cargoList;
    private String consigeerPlace;
    private String consigneeName;
    /**
     * A single string rather than a list; its format is left to the caller.
     */
    private String fileInfos;
    /**
     * Plain string date, with no format check here.
     */
    private String planFinishDate;
    private String remark;
    private Long warehouseId;
    private Long clientId;
    private String orderNumber;
    private String xsOrderId;
    /**
     * A Long, while xsOrderId is a String, so the two ids are set with different types.
     */
    private Long xsOrderType;

    public void setCargoList(List<PostWmsOutStockCargoVO> cargoList) {
        this.cargoList = cargoList;
    }

    public void setConsigeerPlace(String consigeerPlace) {
        this.consigeerPlace = consigeerPlace;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public void setFileInfos(String fileInfos) {
        this.fileInfos = fileInfos;
    }

    public void setPlanFinishDate(String planFinishDate) {
        this.planFinishDate = planFinishDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setXsOrderId(String xsOrderId) {
        this.xsOrderId = xsOrderId;
    }

    public void setXsOrderType(Long xsOrderType) {
        this.xsOrderType = xsOrderType;
    }
}
