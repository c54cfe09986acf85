/*
 * Holds per-action product permissions as boolean switches, most of them granted by default. Four
 * purchase-related getters combine the stored switch with ProdOwnerManager.isSubBranch. A sub
 * branch of a chain therefore reads false for purchase editing, purchase viewing and purchase
 * discounts even when the field is true, while the other getters return their field unchanged.
 * Setters store the raw value, so the mask is applied again on every read.
 */
package com.dorbelia.biz.product.bean;

import java.io.Serializable;

public class ProdPermission implements Serializable {
    public boolean hasCreateProdPermission = true;//新建商品权限
    public boolean hasUpdateProdPermission = true;//修改商品权限

    public boolean hasViewSubProdPermission = true;//查看子商品权限
    public boolean hasUpdateSubProdPermission = true;//修改子商品权限

    public boolean hasEditSalesPer = true;          //商品的销售修改权限
    public boolean hasViewSalesPer = true;          //商品的销售查看权限
    private boolean hasEditPurchasePer = true;      //商品的购买修改权限
    /**
     * Unlike the fields around it, this one has no initializer, so purchase viewing starts as
     * false until setHasViewPurchasePer grants it.
     */
    private boolean hasViewPurchasePer;      //商品的购买查看权限

    /**
     * Protected rather than public, so outside the package and its subclasses it is reached
     * through its accessors.
     */
    protected boolean hasProductInitVolumeByPer = true;//商品的初始库存数量权限
    public boolean hasEditProductDiscountPer = true;//修改商品扣率
    public boolean hasViewProductDiscountPer = true;//查看商品扣率
    public boolean hasEditProductPurchaseDiscountPer = true;//采购修改商品扣率
    public boolean hasViewProductPurchaseDiscountPer = true;//采购查看商品扣率
    public boolean hasDeleteProdPermission = true;//删除商品
    public boolean hasEditBranchProdPermission = true;//编辑分店商品

    public boolean isHasCreateProdPermission() {
        return hasCreateProdPermission;
    }

    public boolean isHasDeleteProdPermission() {
        return hasDeleteProdPermission;
    }

    public boolean isHasEditBranchProdPermission() {
        return hasEditBranchProdPermission;
    }

    public boolean isHasEditProductDiscountPer() {
        return hasEditProductDiscountPer;
    }

    public boolean isHasEditProductPurchaseDiscountPer() {
        // For example, a true field in a sub branch gives false, while a true field at the main
        // branch or outside branch mode gives true. Because && short-circuits, isSubBranch is only
        // evaluated when the field is true.
        return hasEditProductPurchaseDiscountPer && !ProdOwnerManager.isSubBranch();
    }

    public boolean isHasEditPurchasePer() {
        // Uses the same sub-branch mask as the purchase discount getter. With no owner loaded,
        // isSubBranch is false, so the field's own value is returned.
        return hasEditPurchasePer && !ProdOwnerManager.isSubBranch();
    }

    public boolean isHasEditSalesPer() {
        return hasEditSalesPer;
    }

    public boolean isHasProductInitVolumeByPer() {
        return hasProductInitVolumeByPer;
    }

    public boolean isHasUpdateProdPermission() {
        return hasUpdateProdPermission;
    }

    public boolean isHasUpdateSubProdPermission() {
        return hasUpdateSubProdPermission;
    }

    public boolean isHasViewProductDiscountPer() {
        return hasViewProductDiscountPer;
    }

    public boolean isHasViewProductPurchaseDiscountPer() {
        return hasViewProductPurchaseDiscountPer && !ProdOwnerManager.isSubBranch();
    }

    public boolean isHasViewPurchasePer() {
        // The field defaults to false and the mask is added on top, so this getter returns true
        // only after setHasViewPurchasePer(true) and outside a sub branch.
        return hasViewPurchasePer && !ProdOwnerManager.isSubBranch();
    }

    public boolean isHasViewSalesPer() {
        return hasViewSalesPer;
    }

    public boolean isHasViewSubProdPermission() {
        return hasViewSubProdPermission;
    }

    public void setHasCreateProdPermission(boolean hasCreateProdPermission) {
        this.hasCreateProdPermission = hasCreateProdPermission;
    }

    public void setHasDeleteProdPermission(boolean hasDeleteProdPermission) {
        this.hasDeleteProdPermission = hasDeleteProdPermission;
    }

    public void setHasEditBranchProdPermission(boolean hasEditBranchProdPermission) {
        this.hasEditBranchProdPermission = hasEditBranchProdPermission;
    }

    public void setHasEditProductDiscountPer(boolean hasEditProductDiscountPer) {
        this.hasEditProductDiscountPer = hasEditProductDiscountPer;
    }

    public void setHasEditProductPurchaseDiscountPer(boolean hasEditProductPurchaseDiscountPer) {
        // Stores the raw value. The sub-branch check happens in the getter, so a stored true can
        // still read as false.
        this.hasEditProductPurchaseDiscountPer = hasEditProductPurchaseDiscountPer;
    }

    public void setHasEditPurchasePer(boolean hasEditPurchasePer) {
        this.hasEditPurchasePer = hasEditPurchasePer;
    }

    public void setHasEditSalesPer(boolean hasEditSalesPer) {
        this.hasEditSalesPer = hasEditSalesPer;
    }

    public void setHasProductInitVolumeByPer(boolean hasProductInitVolumeByPer) {
        this.hasProductInitVolumeByPer = hasProductInitVolumeByPer;
    }

    public void setHasUpdateProdPermission(boolean hasUpdateProdPermission) {
        this.hasUpdateProdPermission = hasUpdateProdPermission;
    }

    public void setHasUpdateSubProdPermission(boolean hasUpdateSubProdPermission) {
        this.hasUpdateSubProdPermission = hasUpdateSubProdPermission;
    }

    public void setHasViewProductDiscountPer(boolean hasViewProductDiscountPer) {
        this.hasViewProductDiscountPer = hasViewProductDiscountPer;
    }

    public void setHasViewProductPurchaseDiscountPer(boolean hasViewProductPurchaseDiscountPer) {
        this.hasViewProductPurchaseDiscountPer = hasViewProductPurchaseDiscountPer;
    }

    public void setHasViewPurchasePer(boolean hasViewPurchasePer) {
        this.hasViewPurchasePer = hasViewPurchasePer;
    }

    public void setHasViewSalesPer(boolean hasViewSalesPer) {
        this.hasViewSalesPer = hasViewSalesPer;
    }

    public void setHasViewSubProdPermission(boolean hasViewSubProdPermission) {
        this.hasViewSubProdPermission = hasViewSubProdPermission;
    }
}
