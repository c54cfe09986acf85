/*
 * Holds a set of Boolean flags, each tagged with search metadata, plus an order type string. Each
 * of the 19 flags carries a @SearchField annotation with a label resource id in defName and an
 * index. The indices run from 0 to 18 with each used once. Declaration order does not follow them:
 * clientFlag is index 0 and salesmanFlag is index 1. The class itself only stores and returns
 * values, and any reading of the annotations happens outside it.
 */
package com.zalvania.base.bean.wms;

import com.zalvania.base.R;
import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.view.search.SearchField;

public class OrderSearchVO extends BaseVO {
    /**
     * Each multiName entry is a compile-time String built from a key, a colon and the resource id
     * in decimal, for example "salesRefund:" followed by the value of R.string.link_business. Here
     * two keys share the same resource.
     */
    @SearchField(defName = R.string.order_assoc_num, index = 2, multiName = {"salesRefund:" + R.string.link_business, "purchaseRefund:" + R.string.link_business})
    private Boolean associatedNumberFlag;
    /**
     * Flags without multiName, such as this one, carry only defName and index.
     */
    @SearchField(defName = R.string.attachment_file, index = 17)
    private Boolean attachmentFlag;
    @SearchField(defName = R.string.fee_type, index = 15)
    private Boolean categoryFlag;
    /**
     * clientFlag and clientPhoneFlag list the same five keys: process, purchase, receive,
     * purchaseRefund and vendor. In each, every key except process points at one shared resource.
     */
    @SearchField(defName = R.string.menu_kehu, index = 0, multiName = {"process:" + R.string.process_company, "purchase:" + R.string.menu_gongyshang, "receive:" + R.string.menu_gongyshang, "purchaseRefund:" + R.string.menu_gongyshang, "vendor:" + R.string.menu_gongyshang})
    private Boolean clientFlag;
    @SearchField(defName = R.string.client_phone_num, index = 8, multiName = {"process:" + R.string.phone, "purchase:" + R.string.supplier_phone_num, "receive:" + R.string.supplier_phone_num, "purchaseRefund:" + R.string.supplier_phone_num, "vendor:" + R.string.supplier_phone_num})
    private Boolean clientPhoneFlag;
    /**
     * This flag lists four keys and, unlike clientFlag and clientPhoneFlag, has no vendor entry.
     * All four keys point at the same resource, and they appear in a different order from those
     * two.
     */
    @SearchField(defName = R.string.client_sku, index = 5, multiName = {"purchase:" + R.string.vendor_sku, "receive:" + R.string.vendor_sku, "purchaseRefund:" + R.string.vendor_sku, "process:" + R.string.vendor_sku})
    private Boolean clientSkuFlag;
    @SearchField(defName = R.string.color, index = 10)
    private Boolean colorFlag;
    @SearchField(defName = R.string.color_num, index = 11)
    private Boolean colorNoFlag;
    @SearchField(defName = R.string.str_company_name, index = 18)
    private Boolean companyNameFlag;
    @SearchField(defName = R.string.createBy_tip, index = 7)
    private Boolean createByFlag;
    @SearchField(defName = R.string.logistics_transport_number_, index = 14)
    private Boolean deliveryNoFlag;
    @SearchField(defName = R.string.fee_detail, index = 16)
    private Boolean detailFlag;
    @SearchField(defName = R.string.logistics_order_no_cn, index = 13)
    private Boolean logisticsNumberFlag;
    @SearchField(defName = R.string.order_number_sort, index = 3)
    private Boolean orderNumberFlag;
    private String orderType;
    @SearchField(defName = R.string.company_setting_product_name, index = 4)
    private Boolean prodNameFlag;
    @SearchField(defName = R.string.company_setting_item_remark, index = 6)
    private Boolean remarkFlag;
    /**
     * Index 1 is declared near the end, so walking the fields in declaration order does not give
     * index order.
     */
    @SearchField(defName = R.string.businesser, index = 1)
    private Boolean salesmanFlag;
    @SearchField(defName = R.string.scan_sn_code, index = 12)
    private Boolean snNumberFlag;
    @SearchField(defName = R.string.spect, index = 9)
    private Boolean specFlag;

    /**
     * Getters return the wrapper as stored, so a flag that was never set comes back null. Unboxing
     * it straight into a boolean throws NullPointerException, while Boolean.TRUE.equals(flag)
     * treats null as false.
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

    /**
     * Setters accept null, which returns a flag to the unset state every fresh instance starts in.
     */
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
