/*
 * Holds the on-off state of each order search field, together with SearchField annotations of the
 * kind SearchPresenter reads by reflection to build its option chips. For each annotated field,
 * defName is the string resource id of the default label and index fixes the display order after
 * sorting. Each multiName entry "key:id" swaps in another label when the presenter's order type
 * key equals key. A null flag means the field is not offered at all, while true or false shows the
 * option checked or unchecked. orderType carries no annotation, so it never becomes an option.
 */
package com.zalvania.base.view.search;

import com.zalvania.base.R;
import com.zalvania.base.http.bean.BaseVO;

public class OrderSearchVO extends BaseVO {

    /**
     * With the order type key "process" the label comes from findByDefName(5942), and the three
     * other listed keys share 5259; any other key keeps menu_kehu.
     */
    @SearchField(defName = R.string.menu_kehu,index = 0, multiName = {"process:5942", "purchase:5259", "receive:5259", "purchaseRefund:5259"})
    private Boolean clientFlag;

    /**
     * Has no multiName, so this label is the same for every order type.
     */
    @SearchField(defName = R.string.businesser, index = 1)
    private Boolean salesmanFlag;

    /**
     * Only the two refund order types get a different label; all other order types show
     * order_assoc_num.
     */
    @SearchField(defName = R.string.order_assoc_num, index = 2, multiName = {"salesRefund:5076", "purchaseRefund:5076"})
    private Boolean associatedNumberFlag;

    @SearchField(defName = R.string.order_number_sort, index = 3)
    private Boolean orderNumberFlag;

    @SearchField(defName = R.string.company_setting_product_name, index = 4)
    private Boolean prodNameFlag;

    /**
     * defName here is a literal int rather than an R.string constant, so the lookup finds a label
     * only if a bound string in SearchString has that id, and otherwise yields an empty string.
     * The multiName labels apply only when the owner's multi-item management flag is on.
     */
    @SearchField(defName = 5511, index = 5, multiName = {"purchase:7764", "purchaseRefund:7764", "process:7764"})
    private Boolean clientSkuFlag;

    /**
     * Declared before remarkFlag but given index 7, so after sorting the remark option (index 6)
     * is shown first.
     */
    @SearchField(defName = R.string.createBy_tip, index = 7)
    private Boolean createByFlag;

    @SearchField(defName = R.string.company_setting_item_remark, index = 6)
    private Boolean remarkFlag;

    /**
     * The process order type takes its own label id, while purchase, receive and purchaseRefund
     * share another one.
     */
    @SearchField(defName = R.string.client_phone_num, index = 8, multiName = {"process:5728", "purchase:7366", "receive:7366", "purchaseRefund:7366"})
    private Boolean clientPhoneFlag;

    @SearchField(defName = R.string.spect, index = 9)
    private Boolean specFlag;

    @SearchField(defName = R.string.color, index = 10)
    private Boolean colorFlag;

    @SearchField(defName = R.string.color_num, index = 11)
    private Boolean colorNoFlag;

    @SearchField(defName = R.string.scan_sn_code, index = 12)
    private Boolean snNumberFlag;

    @SearchField(defName = R.string.logistics_order_no_cn, index = 13)
    private Boolean logisticsNumberFlag;

    @SearchField(defName = R.string.logistics_transport_number_, index = 14)
    private Boolean deliveryNoFlag;

    @SearchField(defName = R.string.fee_type, index = 15)
    private Boolean categoryFlag;

    @SearchField(defName = R.string.fee_detail, index = 16)
    private Boolean detailFlag;

    @SearchField(defName = R.string.attachment_file, index = 17)
    private Boolean attachmentFlag;

    /**
     * Index 18 is the highest in use; a new flag needs its own index and a label id bound in
     * SearchString for the lookup to find its text.
     */
    @SearchField(defName = R.string.str_company_name, index = 18)
    private Boolean companyNameFlag;

    private String orderType;

    public Boolean getAssociatedNumberFlag() {
        return associatedNumberFlag;
    }

    public Boolean getAttachmentFlag() {
        return attachmentFlag;
    }

    public Boolean getCategoryFlag() {
        return categoryFlag;
    }

    public Boolean getClientFlag() {
        return clientFlag;
    }

    public Boolean getClientPhoneFlag() {
        return clientPhoneFlag;
    }

    public Boolean getClientSkuFlag() {
        return clientSkuFlag;
    }

    public Boolean getColorFlag() {
        return colorFlag;
    }

    public Boolean getColorNoFlag() {
        return colorNoFlag;
    }

    public Boolean getCreateByFlag() {
        return createByFlag;
    }

    public Boolean getDeliveryNoFlag() {
        return deliveryNoFlag;
    }

    public Boolean getDetailFlag() {
        return detailFlag;
    }

    public Boolean getLogisticsNumberFlag() {
        return logisticsNumberFlag;
    }

    public Boolean getOrderNumberFlag() {
        return orderNumberFlag;
    }

    public String getOrderType() {
        return orderType;
    }

    public Boolean getProdNameFlag() {
        return prodNameFlag;
    }

    public Boolean getRemarkFlag() {
        return remarkFlag;
    }

    public Boolean getSalesmanFlag() {
        return salesmanFlag;
    }

    public Boolean getSnNumberFlag() {
        return snNumberFlag;
    }

    public Boolean getSpecFlag() {
        return specFlag;
    }

    /**
     * Setting a flag to null removes its option the next time the options are built from this
     * object.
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

    public Boolean getCompanyNameFlag() {
        return companyNameFlag;
    }

    public void setCompanyNameFlag(Boolean companyNameFlag) {
        this.companyNameFlag = companyNameFlag;
    }
}
