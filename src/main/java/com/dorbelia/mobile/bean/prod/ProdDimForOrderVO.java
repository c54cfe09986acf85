/*
 * Gathers the product, warehouse, batch, destination, spec, colour, serial number, client, branch,
 * owner and order identifiers of one product line. Six id getters return a primitive long through
 * ParseUtils.unboxLong, while getSnId, getClientId, getBranchId and getProdDestBatchId return the
 * boxed field as stored. Owner data enters through setOwnerVO, which also fills ownerItemVO and
 * clears its client SKU flag.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.zalvania.base.common.bean.crm.owner.OwnerItemVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;

public class ProdDimForOrderVO extends BaseVO implements Serializable {
    private Long prodWHId;
    private Long prodBatchId;
    private Long prodId;
    private String orderType;
    private Long snId;
    private String snNumber;
    private String row;
    private Long specId;
    private Long colorId;
    private Long clientId;
    private Long branchId;
    private Long prodDestWHId;
    private Long prodDestBatchId;
    private OwnerVO ownerVO;
    private OwnerItemVO ownerItemVO;
    private String orderId;
    /**
     * 单据审核状态
     */
    private String orderApplyStatus;
    private String sourceType;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public OwnerVO getOwnerVO() {
        return this.ownerVO;
    }

    /**
     * Returns a primitive long through ParseUtils.unboxLong, whereas getProdDestBatchId returns
     * its boxed field as stored.
     */
    public long getProdDestWHId() {
        return ParseUtils.unboxLong(this.prodDestWHId);
    }

    public String getRow() {
        return this.row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    public void setColorId(Long colorId) {
        this.colorId = colorId;
    }
    public long getSpecId(){
        return ParseUtils.unboxLong(specId);
    }
    public long getColorId(){
        return ParseUtils.unboxLong(colorId);
    }

    public long getProdWHId() {
        return ParseUtils.unboxLong(prodWHId);
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public long getProdBatchId() {
        return ParseUtils.unboxLong(prodBatchId);
    }

    public void setProdBatchId(Long prodBatchId) {
        this.prodBatchId = prodBatchId;
    }

    public long getProdId() {
        return ParseUtils.unboxLong(prodId);
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public Long getSnId() {
        return snId;
    }

    public void setSnId(Long snId) {
        this.snId = snId;
    }

    public String getSnNumber() {
        return snNumber;
    }

    public void setSnNumber(String snNumber) {
        this.snNumber = snNumber;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public Long getBranchId() {
        return branchId;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setProdDestWHId(Long prodDestWHId) {
        this.prodDestWHId = prodDestWHId;
    }

    public void setProdDestBatchId(Long prodDestBatchId) {
        this.prodDestBatchId = prodDestBatchId;
    }

    public Long getProdDestBatchId() {
        return this.prodDestBatchId;
    }

    /**
     * A null owner clears ownerVO but leaves ownerItemVO as it was. Otherwise the stored owner is
     * whatever OrderProductHelper.copyOwnerVO returns, taken before the flag is cleared. The
     * argument's own OwnerItemVO is then changed in place and becomes ownerItemVO, so it must not
     * be null, or the setClientSkuFlag call throws NullPointerException.
     */
    public void setOwnerVO(OwnerVO ownerVO) {
        if (ownerVO == null) {
            this.ownerVO = null;
        } else {
            this.ownerVO = OrderProductHelper.copyOwnerVO(ownerVO);
        }
        if (ownerVO != null) {
            ownerVO.getOwnerItemVO().setClientSkuFlag(null);
            this.setOwnerItemVO(ownerVO.getOwnerItemVO());
        }
    }

    /**
     * Stores the given reference and clears its client SKU flag in place, so the caller's object
     * changes too; a null argument is stored without error.
     */
    public void setOwnerItemVO(OwnerItemVO ownerItemVO) {
        this.ownerItemVO = ownerItemVO;
        if (ownerItemVO != null) {
            ownerItemVO.setClientSkuFlag(null);
        }
    }

    public String getOrderApplyStatus() {
        return orderApplyStatus;
    }

    public void setOrderApplyStatus(String orderApplyStatus) {
        this.orderApplyStatus = orderApplyStatus;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
