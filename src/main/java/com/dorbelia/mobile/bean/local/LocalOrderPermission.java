/*
 * Keeps a local set of order-related permission flags together with the owner's
 * OwnerPreferencesVO. Each flag is an independent boolean with its own getter and setter, and no
 * method derives one flag from another, so a caller must set every flag it relies on. Flags for
 * editing orders, viewing and editing order amounts, purchase prices and discounts, viewing
 * inventory and reversal start true; OCR, cloud, client, payment and approval flags start false.
 */
package com.dorbelia.mobile.bean.local;

import com.zalvania.base.common.bean.sys.OwnerPreferencesVO;

import java.io.Serializable;

public class LocalOrderPermission implements Serializable {
    /**
     * These defaults only apply to a fresh instance; nothing resets them, so a reused instance
     * keeps whatever a setter last wrote.
     */
    private boolean editOrderPermission = true; //默认有编辑权限
    private boolean viewOrderAmtPermission = true; //默认有查看金额权限
    private boolean editOrderAmtPermission = true; //默认有编辑金额权限
    private boolean ocrPermission = false; //默认无ocr权限
    /**
     * Starts null and only changes through setPreferencesVO, so callers of getPreferencesVO must
     * handle null.
     */
    private OwnerPreferencesVO preferencesVO;
    private boolean cloudPermission = false;//默认无云资料权限
    /**
     * Separate from ocrPermission: setting one never changes the other.
     */
    private boolean isOcr; // 默认不是ocr进来的
    private boolean isAfterApproval; // 默认不是审核后铺货
    /**
     * Fields without an initializer start false by Java's default, the same value the explicit
     * false on ocrPermission and cloudPermission gives.
     */
    private boolean viewClientPermission; //默认无查看客户资料权限
    private boolean createClientPermission; // 默认无新建客户资料权限
    private boolean editOrderPurchasePricePermission = true;//默认有编辑采购单单价权限
    private boolean viewOrderPurchasePricePermission = true;//默认有查看采购单单价权限
    private boolean viewOrderPurchaseDiscountPermission = true;//默认有查看采购单折扣权限
    private boolean editOrderPurchaseDiscountPermission = true;//默认有编辑采购单折扣权限
    private boolean viewInventoryPermission = true;//默认有查看库存权限
    private boolean hasReversalPermission = true;//默认有反审核权限
    private boolean isApprovalNeedCheck;//默认不需要审核

    /**
     * The four payment flags are separate, so view can be false while edit, create or delete is
     * true; no check here forbids that.
     */
    private boolean viewPaymentPermission;// 默认无查看收付款单权限
    private boolean editPaymentPermission;// 默认无编辑收付款单权限
    private boolean createPaymentPermission;// 默认无新建收付款单权限
    private boolean deletePaymentPermission;// 默认无删除收付款单权限

    /**
     * Set independently of isApprovalNeedCheck and isAfterApproval; no code here ties the three
     * approval flags together.
     */
    private boolean isOpenApproval = false;

    public OwnerPreferencesVO getPreferencesVO() {
        return preferencesVO;
    }

    /**
     * Because the getter for field isAfterApproval is named isAfterApproval and the setter
     * setAfterApproval, accessor-based tools see a property called afterApproval while field-based
     * serializers see isAfterApproval; the same split applies to isOcr, isApprovalNeedCheck and
     * isOpenApproval.
     */
    public boolean isAfterApproval() {
        return isAfterApproval;
    }

    public boolean isApprovalNeedCheck() {
        return isApprovalNeedCheck;
    }

    public boolean isCloudPermission() {
        return cloudPermission;
    }

    public boolean isCreateClientPermission() {
        return createClientPermission;
    }

    public boolean isCreatePaymentPermission() {
        return createPaymentPermission;
    }

    public boolean isDeletePaymentPermission() {
        return deletePaymentPermission;
    }

    public boolean isEditOrderAmtPermission() {
        return editOrderAmtPermission;
    }

    public boolean isEditOrderPermission() {
        return editOrderPermission;
    }

    public boolean isEditOrderPurchaseDiscountPermission() {
        return editOrderPurchaseDiscountPermission;
    }

    public boolean isEditOrderPurchasePricePermission() {
        return editOrderPurchasePricePermission;
    }

    public boolean isEditPaymentPermission() {
        return editPaymentPermission;
    }

    /**
     * The is prefix is added to a field that already begins with has, so accessor-based tools name
     * this property hasReversalPermission.
     */
    public boolean isHasReversalPermission() {
        return hasReversalPermission;
    }

    public boolean isOcr() {
        return isOcr;
    }

    public boolean isOcrPermission() {
        return ocrPermission;
    }

    public boolean isOpenApproval() {
        return isOpenApproval;
    }

    public boolean isViewClientPermission() {
        return viewClientPermission;
    }

    public boolean isViewInventoryPermission() {
        return viewInventoryPermission;
    }

    public boolean isViewOrderAmtPermission() {
        return viewOrderAmtPermission;
    }

    public boolean isViewOrderPurchaseDiscountPermission() {
        return viewOrderPurchaseDiscountPermission;
    }

    public boolean isViewOrderPurchasePricePermission() {
        return viewOrderPurchasePricePermission;
    }

    public boolean isViewPaymentPermission() {
        return viewPaymentPermission;
    }

    /**
     * Assigns without this. because the parameter name drops the is prefix and so does not shadow
     * the field.
     */
    public void setAfterApproval(boolean afterApproval) {
        isAfterApproval = afterApproval;
    }

    public void setApprovalNeedCheck(boolean approvalNeedCheck) {
        isApprovalNeedCheck = approvalNeedCheck;
    }

    public void setCloudPermission(boolean cloudPermission) {
        this.cloudPermission = cloudPermission;
    }

    public void setCreateClientPermission(boolean createClientPermission) {
        this.createClientPermission = createClientPermission;
    }

    public void setCreatePaymentPermission(boolean createPaymentPermission) {
        this.createPaymentPermission = createPaymentPermission;
    }

    public void setDeletePaymentPermission(boolean deletePaymentPermission) {
        this.deletePaymentPermission = deletePaymentPermission;
    }

    public void setEditOrderAmtPermission(boolean editOrderAmtPermission) {
        this.editOrderAmtPermission = editOrderAmtPermission;
    }

    public void setEditOrderPermission(boolean editOrderPermission) {
        this.editOrderPermission = editOrderPermission;
    }

    public void setEditOrderPurchaseDiscountPermission(boolean editOrderPurchaseDiscountPermission) {
        this.editOrderPurchaseDiscountPermission = editOrderPurchaseDiscountPermission;
    }

    public void setEditOrderPurchasePricePermission(boolean editOrderPurchasePricePermission) {
        this.editOrderPurchasePricePermission = editOrderPurchasePricePermission;
    }

    public void setEditPaymentPermission(boolean editPaymentPermission) {
        this.editPaymentPermission = editPaymentPermission;
    }

    public void setHasReversalPermission(boolean hasReversalPermission) {
        this.hasReversalPermission = hasReversalPermission;
    }

    /**
     * As with setAfterApproval, the parameter ocr does not shadow the field isOcr, so no this. is
     * needed.
     */
    public void setOcr(boolean ocr) {
        isOcr = ocr;
    }

    public void setOcrPermission(boolean ocrPermission) {
        this.ocrPermission = ocrPermission;
    }

    public void setOpenApproval(boolean openApproval) {
        isOpenApproval = openApproval;
    }

    /**
     * Stores the reference as given; passing null returns this field to its initial state.
     */
    public void setPreferencesVO(OwnerPreferencesVO preferencesVO) {
        this.preferencesVO = preferencesVO;
    }

    public void setViewClientPermission(boolean viewClientPermission) {
        this.viewClientPermission = viewClientPermission;
    }

    public void setViewInventoryPermission(boolean viewInventoryPermission) {
        this.viewInventoryPermission = viewInventoryPermission;
    }

    public void setViewOrderAmtPermission(boolean viewOrderAmtPermission) {
        this.viewOrderAmtPermission = viewOrderAmtPermission;
    }

    public void setViewOrderPurchaseDiscountPermission(boolean viewOrderPurchaseDiscountPermission) {
        this.viewOrderPurchaseDiscountPermission = viewOrderPurchaseDiscountPermission;
    }

    public void setViewOrderPurchasePricePermission(boolean viewOrderPurchasePricePermission) {
        this.viewOrderPurchasePricePermission = viewOrderPurchasePricePermission;
    }

    public void setViewPaymentPermission(boolean viewPaymentPermission) {
        this.viewPaymentPermission = viewPaymentPermission;
    }
}
