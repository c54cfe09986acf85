/*
 * Query parameters for a product list, extending ProdQueryVO with a barcode and its source type,
 * paging values, countQuery and tradingRecordFlag switches, an owner, a branch id and a
 * multiCondition string. Setters store their value directly, except setOwnerVO, which also changes
 * the owner it receives.
 */
package com.dorbelia.biz.product.bean;

import com.zalvania.base.common.bean.crm.owner.OwnerVO;

public class ProdTraditionalListQueryVO extends ProdQueryVO {

    private String barcode;

    private Integer mainPageNum;

    private Integer subPageNum;

    private Integer offset;

    private Boolean countQuery;

    private Boolean tradingRecordFlag;

    private OwnerVO ownerVO;

    private Long branchId;

    private String multiCondition;

    private String barcodeSource;

    public String getBarcode() {
        return this.barcode;
    }

    public String getBarcodeSource() {
        return barcodeSource;
    }

    public Long getBranchId() {
        return this.branchId;
    }

    public Boolean getCountQuery() {
        return this.countQuery;
    }

    public String getMultiCondition() {
        return this.multiCondition;
    }

    public Boolean getTradingRecordFlag() {
        return this.tradingRecordFlag;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBarcodeSource(String barcodeSource) {
        this.barcodeSource = barcodeSource;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setCountQuery(Boolean countQuery) {
        this.countQuery = countQuery;
    }

    /**
     * Takes a primitive int, so after a call the Integer field cannot be put back to null through
     * this setter; setOffset and setSubPageNum behave the same way.
     */
    public void setMainPageNum(int mainPageNum) {
        this.mainPageNum = mainPageNum;
    }

    public void setMultiCondition(String multiCondition) {
        this.multiCondition = multiCondition;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOwnerVO(OwnerVO ownerVO) {
        this.ownerVO = ownerVO;

        // 客户sku标记置为null
        if (ownerVO != null) {
            // Changes the caller's OwnerVO, not a copy, so the cleared flag is visible wherever
            // that owner is shared. A non-null owner must return a non-null getOwnerItemVO(), or
            // this line throws NullPointerException.
            ownerVO.getOwnerItemVO().setClientSkuFlag(null);
        }
    }

    public void setSubPageNum(int subPageNum) {
        this.subPageNum = subPageNum;
    }

    public void setTradingRecordFlag(Boolean tradingRecordFlag) {
        this.tradingRecordFlag = tradingRecordFlag;
    }
}
