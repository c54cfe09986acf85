/*
 * Turns an OwnerVO's item, business and print settings into a flat set of product feature
 * switches, and answers chain-store questions about the owner that OwnerVO.getOwnerVO() returns.
 * getInstance is the one path here that fills an instance: it starts from the field defaults and
 * copies values from OwnerItemVO and OwnerBizVO, deriving a few switches from string modes. If
 * ownerVO or either of those two parts is null, every field keeps its default. The static branch
 * checks hold no state and read OwnerVO.getOwnerVO() on each call. ProdPermission relies on
 * isSubBranch to hide purchase data.
 */
package com.dorbelia.biz.product.bean;

import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.InventoryWarningVO;

import java.io.Serializable;

/**
 * Serializable holder whose fields are public, so callers can read or write them directly as well
 * as through the accessors, which add no checks.
 */
public class ProdOwnerManager implements Serializable {
    public boolean productSpeFlag = false;//商品的规格
    public boolean productSpeTypeFlag = false;//商品的规格统一设置
    public boolean productColorFlag = false;//商品的颜色
    public boolean productColorTypeFlag = false;//商品的颜色统一设置
    public boolean unitUnifyFlag = false;//计量单位统一
    public boolean productImageFlag = false;//商品的图片
    public boolean productNumberFlag = false;//商品的货号
    public boolean productUnitFlag = false;//商品的计量单位
    public boolean productUnitMoreFlag = false;//商品的多计量单位
    public boolean productMeasFlag = false;//商品的计量公式
    public boolean productWeightFlag = false;//商品的重量
    public boolean yardsFlag = false;//是否启用米数
    public boolean detailYardsFlag = false;//是否开启明细米数
    public boolean compositeProcessingFlag = false;//是否启用复合加工单模式
    public boolean boxFlag = false;//是否启用箱装单位
    public boolean boxCustFlag = false;//是否启用枚数
    public boolean productTypeFlag = false;//是否启用商品显示
    public boolean discountFlag = false;//码单否启用折扣
    public boolean productDiscountFlag = false;//码单否启用商品折扣
    /**
     * getInstance overwrites both strings with whatever OwnerItemVO returns, so their declared
     * defaults only survive when its copy block is skipped.
     */
    public String detailNameCn = "";//明细名称
    public String measType = "";//计量公式类型
    public boolean separateWareFlag = false;//分仓模式
    public boolean inventoryWarningFlag = false;//库存预警
    /**
     * Null until set. getInstance stores whatever OwnerBizVO.getInventoryWarningVO() returns.
     * Unlike the flags this field is protected, so code outside the package and its subclasses
     * reads it through getInventoryWarningVO.
     */
    protected InventoryWarningVO inventoryWarningVO;
    public boolean printBarCodeFlag = false;
    public boolean expireDayFlag = false;//保质期
    public boolean isParallUnitFlag = false;//是否平行单位
    public boolean snManagerFlag = false;//是否序列号管理
    /**
     * Has no initializer, so Java gives it false, the same as the explicitly initialised flags.
     */
    public boolean prodMultiItemManagerFlag; //是否颜色尺码管理
    /**
     * This is the one flag that defaults to true. getInstance replaces it with a computed value
     * whenever its copy block runs, so true only survives when ownerVO, or its item or business
     * part, is null.
     */
    public boolean isStoreCloudShowBySingle = true; // 店铺同步设置方式是否为仅显示单品

    // 销售与采购价比较提醒，仅在提醒模式下开启
    public boolean salesAbovePurchaseFlag = false;

    public ProdOwnerManager() {
    }


    /**
     * Never returns null, because a fresh instance is created first and returned whether or not
     * the copy block runs. Each call builds a new object, so instances made earlier do not follow
     * later changes to the OwnerVO.
     */
    public static ProdOwnerManager getInstance(OwnerVO ownerVO) {
        ProdOwnerManager prodOwnerManager = new ProdOwnerManager();
        // Guards the whole copy block. The print-barcode settings get their own null check below,
        // so a missing PrintBarCodeVO only leaves printBarCodeFlag false and does not stop the
        // other copies.
        if (ownerVO != null && ownerVO.getOwnerItemVO() != null && ownerVO.getOwnerBizVO() != null) {
            prodOwnerManager.setProductSpeFlag(ownerVO.getOwnerItemVO().isSpecFlag());
            prodOwnerManager.setProductSpeTypeFlag(ownerVO.getOwnerItemVO().isSpecUnifyFlag());
            prodOwnerManager.setProductColorFlag(ownerVO.getOwnerItemVO().isColorFlag());
            prodOwnerManager.setProductColorTypeFlag(ownerVO.getOwnerItemVO().isColorUnifyFlag());
            prodOwnerManager.setProductNumberFlag(ownerVO.getOwnerItemVO().isSkuFlag());
            prodOwnerManager.setProductImageFlag(ownerVO.getOwnerItemVO().isImgFlag());
            prodOwnerManager.setProductUnitFlag(ownerVO.getOwnerItemVO().isUnitFlag());
            prodOwnerManager.setProductUnitMoreFlag(ownerVO.getOwnerItemVO().isMultiUnitFlag());
            prodOwnerManager.setProductMeasFlag(ownerVO.getOwnerItemVO().isMeasFlag());
            prodOwnerManager.setProductWeightFlag(ownerVO.getOwnerItemVO().isWeightFlag());
            prodOwnerManager.setUnitUnifyFlag(ownerVO.getOwnerItemVO().isUnitUnifyFlag());
            prodOwnerManager.setYardsFlag(ownerVO.getOwnerBizVO().isYardsFlag());
            // Derived, not copied: it is true only when the yards mode string equals "detailed".
            // Calling equals on the literal makes a null mode give false instead of throwing. The
            // result does not depend on yardsFlag, so yardsFlag false with mode "detailed" still
            // sets this true.
            prodOwnerManager.setDetailYardsFlag("detailed".equals(ownerVO.getOwnerBizVO().getYardsMode()));
            prodOwnerManager.setCompositeProcessingFlag(ownerVO.getOwnerBizVO().isCompositeProcessingFlag());
            prodOwnerManager.setMeasType(ownerVO.getOwnerItemVO().getMeasType());
            prodOwnerManager.setBoxFlag(ownerVO.getOwnerItemVO().isBoxFlag());
            prodOwnerManager.setBoxCustFlag(ownerVO.getOwnerItemVO().isBoxCustFlag());
            prodOwnerManager.setDetailNameCn(ownerVO.getOwnerItemVO().getDetailNameCn());
            prodOwnerManager.setProductTypeFlag(ownerVO.getOwnerItemVO().isProductTypeFlag());
            prodOwnerManager.setDiscountFlag(ownerVO.getOwnerItemVO().isDiscountFlag());
            prodOwnerManager.setProductDiscountFlag(ownerVO.getOwnerItemVO().isProductDiscountFlag());
            prodOwnerManager.setSeparateWareFlag(ownerVO.getOwnerBizVO().isSeparateWareFlag());
            prodOwnerManager.setInventoryWarningFlag(ownerVO.getOwnerBizVO().isInventoryWarningFlag());
            prodOwnerManager.setInventoryWarningVO(ownerVO.getOwnerBizVO().getInventoryWarningVO());
            // getPrintBarCodeFlag returns an object that can be null, and passing it to the
            // boolean setter unboxes it. Both null checks are therefore needed to avoid a
            // NullPointerException, and when either value is null the flag keeps its false
            // default.
            if (ownerVO.getPrintBarCodeVO() != null && ownerVO.getPrintBarCodeVO().getPrintBarCodeFlag() != null) {
                prodOwnerManager.setPrintBarCodeFlag(ownerVO.getPrintBarCodeVO().getPrintBarCodeFlag());
            }
            prodOwnerManager.setExpireDayFlag(ownerVO.getOwnerBizVO().isShelfLifeFlag());
            prodOwnerManager.setParallUnitFlag(ownerVO.getOwnerBizVO().isParallUnitFlag());
            prodOwnerManager.setSnManagerFlag(ownerVO.getOwnerBizVO().isSnManagerFlag());
            prodOwnerManager.setProdMultiItemManagerFlag(ownerVO.getOwnerItemVO().isProdMultiItemManagerFlag());
            // True only when the cloud-shop flag is on and the shelf products type equals
            // "singleProduct". For example, cloud shop on with any other type, or cloud shop off,
            // stores false and overrides the field's true default.
            prodOwnerManager.setStoreCloudShowBySingle(ownerVO.getOwnerOtherVO().isCloudShopFlag() && "singleProduct".equals(ownerVO.getProductPermissionVO().getShelfProductsType()));

            String salesAbovePurchaseType = ownerVO.getOwnerBizVO().getSalesAbovePurchaseType();
            // For example, the flag on with a null type gives false, because
            // "reminderOnly".equals(null) is false rather than an exception. The flag off gives
            // false whatever the type is.
            prodOwnerManager.setSalesAbovePurchaseFlag(ownerVO.getOwnerBizVO().isSalesAbovePurchaseFlag() && "reminderOnly".equals(salesAbovePurchaseType));

        }
        return prodOwnerManager;
    }

    //登录信息当前是否为连锁
    public static boolean isBranchModel() {
        // Returns false when OwnerVO.getOwnerVO() yields null, because && stops before the
        // value-added service lookup. Otherwise the result is that service's branch flag.
        // getOwnerVO() is called again for each part of the expression rather than cached.
        return OwnerVO.getOwnerVO() != null && OwnerVO.getOwnerVO().getValueAddedServiceVO().isBranchFlag();
    }

    //登录信息当前是否为总店
    public static boolean isMainBranch() {
        // Needs both the branch flag and the main-branch flag. For example, branch flag true and
        // main flag false gives false here and true in isSubBranch. Branch flag false gives false
        // in both, whatever the main flag is.
        return OwnerVO.getOwnerVO() != null && OwnerVO.getOwnerVO().getValueAddedServiceVO().isBranchFlag() && OwnerVO.getOwnerVO().isMainBranchFlag();
    }

    //登录信息当前是否为分店
    public static boolean isSubBranch() {
        // This is the complement of isMainBranch only inside branch mode: with no owner, or with
        // the branch flag off, it returns false. So false here does not imply a main branch.
        return OwnerVO.getOwnerVO() != null && OwnerVO.getOwnerVO().getValueAddedServiceVO().isBranchFlag() && !OwnerVO.getOwnerVO().isMainBranchFlag();
    }

    public String getDetailNameCn() {
        return detailNameCn;
    }

    public InventoryWarningVO getInventoryWarningVO() {
        return inventoryWarningVO;
    }

    public String getMeasType() {
        return measType;
    }

    public boolean isBoxCustFlag() {
        return boxCustFlag;
    }

    public boolean isBoxFlag() {
        return boxFlag;
    }

    public boolean isCompositeProcessingFlag() {
        return compositeProcessingFlag;
    }

    public boolean isDetailYardsFlag() {
        return detailYardsFlag;
    }

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public boolean isExpireDayFlag() {
        return expireDayFlag;
    }

    public boolean isInventoryWarningFlag() {
        return inventoryWarningFlag;
    }

    public boolean isParallUnitFlag() {
        return isParallUnitFlag;
    }

    public boolean isPrintBarCodeFlag() {
        return printBarCodeFlag;
    }

    public boolean isProdMultiItemManagerFlag() {
        return prodMultiItemManagerFlag;
    }

    public boolean isProductColorFlag() {
        return productColorFlag;
    }

    public boolean isProductColorTypeFlag() {
        return productColorTypeFlag;
    }

    public boolean isProductDiscountFlag() {
        return productDiscountFlag;
    }

    public boolean isProductImageFlag() {
        return productImageFlag;
    }

    public boolean isProductMeasFlag() {
        return productMeasFlag;
    }

    public boolean isProductNumberFlag() {
        return productNumberFlag;
    }

    public boolean isProductSpeFlag() {
        return productSpeFlag;
    }

    public boolean isProductSpeTypeFlag() {
        return productSpeTypeFlag;
    }

    public boolean isProductTypeFlag() {
        return productTypeFlag;
    }

    public boolean isProductUnitFlag() {
        return productUnitFlag;
    }

    public boolean isProductUnitMoreFlag() {
        return productUnitMoreFlag;
    }

    public boolean isProductWeightFlag() {
        return productWeightFlag;
    }

    /**
     * Reports the value derived in getInstance, not the raw OwnerBizVO flag, so it is false
     * outside reminderOnly mode even when the comparison feature is on.
     */
    public boolean isSalesAbovePurchaseFlag() {
        return salesAbovePurchaseFlag;
    }

    public boolean isSeparateWareFlag() {
        return separateWareFlag;
    }

    public boolean isSnManagerFlag() {
        return snManagerFlag;
    }

    /**
     * Returns true for an instance built from a null OwnerVO, since the field's default is true.
     */
    public boolean isStoreCloudShowBySingle() {
        return isStoreCloudShowBySingle;
    }

    public boolean isSyncColorFlag() {
        return syncColorFlag;
    }

    public boolean isSyncSpecFlag() {
        return syncSpecFlag;
    }

    public boolean isUnitUnifyFlag() {
        return unitUnifyFlag;
    }

    public boolean isYardsFlag() {
        return yardsFlag;
    }

    public void setBoxCustFlag(boolean boxCustFlag) {
        this.boxCustFlag = boxCustFlag;
    }

    public void setBoxFlag(boolean boxFlag) {
        this.boxFlag = boxFlag;
    }

    public void setCompositeProcessingFlag(boolean compositeProcessingFlag) {
        this.compositeProcessingFlag = compositeProcessingFlag;
    }

    public void setDetailNameCn(String detailNameCn) {
        this.detailNameCn = detailNameCn;
    }

    public void setDetailYardsFlag(boolean detailYardsFlag) {
        this.detailYardsFlag = detailYardsFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public void setExpireDayFlag(boolean expireDayFlag) {
        this.expireDayFlag = expireDayFlag;
    }

    public void setInventoryWarningFlag(boolean inventoryWarningFlag) {
        this.inventoryWarningFlag = inventoryWarningFlag;
    }

    public void setInventoryWarningVO(InventoryWarningVO inventoryWarningVO) {
        this.inventoryWarningVO = inventoryWarningVO;
    }

    public void setMeasType(String measType) {
        this.measType = measType;
    }

    public void setParallUnitFlag(boolean parallUnitFlag) {
        // Assigns without this. because the parameter name differs from the is-prefixed field.
        // setStoreCloudShowBySingle follows the same pattern.
        isParallUnitFlag = parallUnitFlag;
    }

    public void setPrintBarCodeFlag(boolean printBarCodeFlag) {
        this.printBarCodeFlag = printBarCodeFlag;
    }

    public void setProdMultiItemManagerFlag(boolean prodMultiItemManagerFlag) {
        this.prodMultiItemManagerFlag = prodMultiItemManagerFlag;
    }

    public void setProductColorFlag(boolean productColorFlag) {
        this.productColorFlag = productColorFlag;
    }

    public void setProductColorTypeFlag(boolean productColorTypeFlag) {
        this.productColorTypeFlag = productColorTypeFlag;
    }

    public void setProductDiscountFlag(boolean productDiscountFlag) {
        this.productDiscountFlag = productDiscountFlag;
    }

    public void setProductImageFlag(boolean productImageFlag) {
        this.productImageFlag = productImageFlag;
    }

    public void setProductMeasFlag(boolean productMeasFlag) {
        this.productMeasFlag = productMeasFlag;
    }

    public void setProductNumberFlag(boolean productNumberFlag) {
        this.productNumberFlag = productNumberFlag;
    }

    public void setProductSpeFlag(boolean productSpeFlag) {
        this.productSpeFlag = productSpeFlag;
    }

    public void setProductSpeTypeFlag(boolean productSpeTypeFlag) {
        this.productSpeTypeFlag = productSpeTypeFlag;
    }

    public void setProductTypeFlag(boolean productTypeFlag) {
        this.productTypeFlag = productTypeFlag;
    }

    public void setProductUnitFlag(boolean productUnitFlag) {
        this.productUnitFlag = productUnitFlag;
    }

    public void setProductUnitMoreFlag(boolean productUnitMoreFlag) {
        this.productUnitMoreFlag = productUnitMoreFlag;
    }

    public void setProductWeightFlag(boolean productWeightFlag) {
        this.productWeightFlag = productWeightFlag;
    }

    public void setSalesAbovePurchaseFlag(boolean salesAbovePurchaseFlag) {
        this.salesAbovePurchaseFlag = salesAbovePurchaseFlag;
    }

    public void setSeparateWareFlag(boolean separateWareFlag) {
        this.separateWareFlag = separateWareFlag;
    }

    public void setSnManagerFlag(boolean snManagerFlag) {
        this.snManagerFlag = snManagerFlag;
    }

    public void setStoreCloudShowBySingle(boolean storeCloudShowBySingle) {
        isStoreCloudShowBySingle = storeCloudShowBySingle;
    }

    public void setSyncColorFlag(boolean syncColorFlag) {
        this.syncColorFlag = syncColorFlag;
    }

    public void setSyncSpecFlag(boolean syncSpecFlag) {
        this.syncSpecFlag = syncSpecFlag;
    }

    public void setUnitUnifyFlag(boolean unitUnifyFlag) {
        this.unitUnifyFlag = unitUnifyFlag;
    }

    public void setYardsFlag(boolean yardsFlag) {
        this.yardsFlag = yardsFlag;
    }

    /**
     * These two are declared after the accessors but are initialised like the other fields.
     * getInstance does not touch them, so they stay false until setSyncColorFlag or
     * setSyncSpecFlag runs.
     */
    public boolean syncColorFlag = false;//码单颜色是否自动同步商品
    public boolean syncSpecFlag = false;//码单规格是否自动同步商品
}
