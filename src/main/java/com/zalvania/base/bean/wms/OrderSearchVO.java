package com.zalvania.base.bean.wms;

import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.view.search.SearchField;

/**
 * Search flags for an order list. Every Boolean flag except orderType carries a SearchField
 * annotation, and the index values 0 to 18 are each used exactly once. Keep them unique and
 * gap-free when adding or removing a flag.
 */
public class OrderSearchVO extends BaseVO {
    /**
     * Each multiName entry is a "key:number" string that pairs a key with a number in place of
     * defName. One number may repeat under several keys, as it does here.
     */
    @SearchField(defName = 5505, index = 2, multiName = {"salesRefund:5076", "purchaseRefund:5076"})
    private Boolean associatedNumberFlag;
    @SearchField(defName = 3837, index = 17)
    private Boolean attachmentFlag;
    @SearchField(defName = 4775, index = 15)
    private Boolean categoryFlag;
    /**
     * The same number appears under four of the five keys. Keep the entries in step when the set
     * of keys changes.
     */
    @SearchField(defName = 5260, index = 0, multiName = {"process:5942", "purchase:5259", "receive:5259", "purchaseRefund:5259", "vendor:5259"})
    private Boolean clientFlag;
    @SearchField(defName = 4164, index = 8, multiName = {"process:5728", "purchase:7366", "receive:7366", "purchaseRefund:7366", "vendor:7366"})
    private Boolean clientPhoneFlag;
    @SearchField(defName = 4167, index = 5, multiName = {"purchase:7764", "receive:7764", "purchaseRefund:7764", "process:7764"})
    private Boolean clientSkuFlag;
    @SearchField(defName = 4209, index = 10)
    private Boolean colorFlag;
    @SearchField(defName = 4212, index = 11)
    private Boolean colorNoFlag;
    @SearchField(defName = 6699, index = 18)
    private Boolean companyNameFlag;
    @SearchField(defName = 4426, index = 7)
    private Boolean createByFlag;
    @SearchField(defName = 5125, index = 14)
    private Boolean deliveryNoFlag;
    @SearchField(defName = 4762, index = 16)
    private Boolean detailFlag;
    @SearchField(defName = 5108, index = 13)
    private Boolean logisticsNumberFlag;
    @SearchField(defName = 5538, index = 3)
    private Boolean orderNumberFlag;
    /**
     * orderType is the only field without a SearchField annotation, so it is not one of the
     * indexed flags.
     */
    private String orderType;
    @SearchField(defName = 4351, index = 4)
    private Boolean prodNameFlag;
    @SearchField(defName = 4292, index = 6)
    private Boolean remarkFlag;
    @SearchField(defName = 4069, index = 1)
    private Boolean salesmanFlag;
    @SearchField(defName = 6394, index = 12)
    private Boolean snNumberFlag;
    @SearchField(defName = 6565, index = 9)
    private Boolean specFlag;

    /**
     * The flags are Boolean wrappers. Null, meaning never set, is a separate state from false, so
     * callers must handle null before unboxing.
     */
    public Boolean getAssociatedNumberFlag() {
        return this.associatedNumberFlag;
    }

    public Boolean getAttachmentFlag() {
        return this.attachmentFlag;
    }

    public Boolean getCategoryFlag() {
        return this.categoryFlag;
    }

    public Boolean getClientFlag() {
        return this.clientFlag;
    }

    public Boolean getClientPhoneFlag() {
        return this.clientPhoneFlag;
    }

    public Boolean getClientSkuFlag() {
        return this.clientSkuFlag;
    }

    public Boolean getColorFlag() {
        return this.colorFlag;
    }

    public Boolean getColorNoFlag() {
        return this.colorNoFlag;
    }

    public Boolean getCompanyNameFlag() {
        return this.companyNameFlag;
    }

    public Boolean getCreateByFlag() {
        return this.createByFlag;
    }

    public Boolean getDeliveryNoFlag() {
        return this.deliveryNoFlag;
    }

    public Boolean getDetailFlag() {
        return this.detailFlag;
    }

    public Boolean getLogisticsNumberFlag() {
        return this.logisticsNumberFlag;
    }

    public Boolean getOrderNumberFlag() {
        return this.orderNumberFlag;
    }

    public String getOrderType() {
        return this.orderType;
    }

    public Boolean getProdNameFlag() {
        return this.prodNameFlag;
    }

    public Boolean getRemarkFlag() {
        return this.remarkFlag;
    }

    public Boolean getSalesmanFlag() {
        return this.salesmanFlag;
    }

    public Boolean getSnNumberFlag() {
        return this.snNumberFlag;
    }

    public Boolean getSpecFlag() {
        return this.specFlag;
    }

    public void setAssociatedNumberFlag(Boolean associatedNumberFlag) {
        this.associatedNumberFlag = associatedNumberFlag;
    }

    public void setAttachmentFlag(Boolean attachmentFlag) {
        this.attachmentFlag = attachmentFlag;
    }

    public void setCategoryFlag(Boolean categoryFlag) {
        this.categoryFlag = categoryFlag;
    }

    public void setClientFlag(Boolean clientFlag) {
        this.clientFlag = clientFlag;
    }

    public void setClientPhoneFlag(Boolean clientPhoneFlag) {
        this.clientPhoneFlag = clientPhoneFlag;
    }

    public void setClientSkuFlag(Boolean clientSkuFlag) {
        this.clientSkuFlag = clientSkuFlag;
    }

    public void setColorFlag(Boolean colorFlag) {
        this.colorFlag = colorFlag;
    }

    public void setColorNoFlag(Boolean colorNoFlag) {
        this.colorNoFlag = colorNoFlag;
    }

    public void setCompanyNameFlag(Boolean companyNameFlag) {
        this.companyNameFlag = companyNameFlag;
    }

    public void setCreateByFlag(Boolean createByFlag) {
        this.createByFlag = createByFlag;
    }

    public void setDeliveryNoFlag(Boolean deliveryNoFlag) {
        this.deliveryNoFlag = deliveryNoFlag;
    }

    public void setDetailFlag(Boolean detailFlag) {
        this.detailFlag = detailFlag;
    }

    public void setLogisticsNumberFlag(Boolean logisticsNumberFlag) {
        this.logisticsNumberFlag = logisticsNumberFlag;
    }

    public void setOrderNumberFlag(Boolean orderNumberFlag) {
        this.orderNumberFlag = orderNumberFlag;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setProdNameFlag(Boolean prodNameFlag) {
        this.prodNameFlag = prodNameFlag;
    }

    public void setRemarkFlag(Boolean remarkFlag) {
        this.remarkFlag = remarkFlag;
    }

    public void setSalesmanFlag(Boolean salesmanFlag) {
        this.salesmanFlag = salesmanFlag;
    }

    public void setSnNumberFlag(Boolean snNumberFlag) {
        this.snNumberFlag = snNumberFlag;
    }

    public void setSpecFlag(Boolean specFlag) {
        this.specFlag = specFlag;
    }
}
