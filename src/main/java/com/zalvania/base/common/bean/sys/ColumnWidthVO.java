/*
 * Holds one float for each of many named fields (images, sizes, prices, quantities, stock and
 * warning figures) plus one String style value. The float fields are public and have no setters,
 * so they are written directly. Getters read them back: most return Math.abs of the field, and a
 * minority return it unchanged. mapStyle is the only private field and the only one with a setter.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;

/**
 * Floats default to 0.0 on construction, so a field never assigned reads as 0 through its getter.
 */
public class ColumnWidthVO implements Serializable {
    /**
     * 图片
     */
    public float photo;
    /**
     * 尺码
     */
    public float extent;
    /**
     * 商品名称
     */
    public float prodName;
    /**
     * 商品名称
     */
    public float name;
    /**
     * 原价
     */
    public float originalPrice;
    /**
     * 货号
     */
    public float sku;
    /**
     * 订单数量
     */
    public float qty;

    /**
     * 已发数量
     * 合同页面用displayQty与displayDelyQtyNow
     */
    public float displayDelyQtyNow;
    /**
     * 合同页面用displayQty与displayDelyQtyNow
     */
    public float displayQty;
    /**
     * 库存数量
     * 库存列表使用type=P
     */
    public float inventoryQty;

    /**
     * 待出库数
     * 库存列表使用type=P
     */
    public float pieceQty;
    /**
     * 告警颜色
     * 库存列表使用type=P
     */
    private String mapStyle;
    /**
     * 仓库名称
     * 库存列表使用type=P
     */
    public float prodWHName;
    /**
     * 最大告警数量
     * 库存列表使用type=P
     */
    public float warnMaxQty;
    /**
     * 最小告警数量
     * 库存列表使用type=P
     */
    public float warnMinQty;
    /**
     * 规格
     * 库存列表使用type=P
     */
    public float specName;
    /**
     * 色号
     * 库存列表使用type=P
     */
    public float colorId;
    /**
     * 颜色
     * 库存列表使用type=P
     */
    public float colorName;
    /**
     * 辅助单位库存
     * 库存列表使用type=P
     */
    public float subunit;
    /**
     * 客户sku
     * 库存列表使用type=P
     */
    public float clientSku;
    /**
     * 辅单位比例
     * 库存列表使用type=P
     */
    public float unitRate;
    /**
     * 主辅单位关系
     * 库存列表使用type=P
     */
    public float yard;
    /**
     * 可用库存数量
     * 库存列表使用type=P
     */
    public float availableQty;

    /**
     * 商品备注
     * 库存列表使用type=ALL
     */
    public float prodRemark;
    /**
     * 商品类型
     * 库存列表使用type=ALL
     */
    public float prodTypeName;
    /**
     * 主单位库存
     * 库存列表使用type=ALL
     */
    public float unit;

    /**
     * 分单小结sub_total_vw
     */
    public float remark;
    /**
     * 均价
     */
    public float avePrice;
    /**
     * 金额 (维修单时使用)
     */
    public float price_money;
    /**
     * 成本单价
     */
    public float purchasePrice;
    /**
     * 供应商id
     */
    public float supplierId;

    /**
     * 单价
     */
    public float unitPrice;

    /**
     * 优惠
     */
    public float discount_view;
    /**
     * 损耗
     */
    public float lossRate_view;
    /**
     * 长度
     */
    public float height;
    /**
     * 宽度
     */
    public float width;
    /**
     * 体积
     */
    public float volume;
    /**
     * 重量
     */
    public float weight;

    /**
     * 销售价
     */
    public float salePrice;
    /**
     * 批次id
     */
    public float invBatchId;

    /**
     * 箱数
     */
    public float cartons;
    /**
     * 总箱数
     */
    public float totalCartons;
    /**
     * 每箱数量
     */
    public float eachCarton;

    /**
     * Read back through getDisplayDeldQty as an absolute value, like displayDelyQtyNow and
     * displayQty.
     */
    public float displayDeldQty;
    /**
     * 流水单更新时间
     */
    public float lastUpdateDate;

    /**
     * 门店
     */
    public float branchName;
    /**
     * 序号
     */
    public float sequence;

    /**
     * 库存总量
     */
    public float balanceQty;
    /**
     * 销售均价（盘亏）
     */
    public float showAvgCost;
    /**
     * 销售金额（盘亏）
     */
    public float showSalePrice;
    /**
     * 被减数量
     */
    public float exceptOut;

    /**
     * 规格id
     */
    public float specId;
    /**
     * 仓库id
     */
    public float prodWHId;
    /**
     * 采购数量
     */
    public float purchaseQty;
    /**
     * 条码
     */
    public float barcode;
    /**
     * 在途数量
     */
    public float transportationQty;

    /**
     * Returned as stored, unlike most getters here, so a negative availableQty stays negative.
     */
    public float getAvailableQty() {
        return availableQty;
    }

    /**
     * Math.abs drops the sign, so -12.5 reads as 12.5; NaN stays NaN and -0.0 becomes 0.0, as
     * Math.abs does for float.
     */
    public float getAvePrice() {
        return Math.abs(avePrice);
    }

    public float getBalanceQty() {
        return Math.abs(balanceQty);
    }

    public float getBarcode() {
        return Math.abs(barcode);
    }

    /**
     * No abs is applied here, so branchName keeps whatever sign was written.
     */
    public float getBranchName() {
        return branchName;
    }

    public float getCartons() {
        return Math.abs(cartons);
    }

    public float getClientSku() {
        return Math.abs(clientSku);
    }

    public float getColorId() {
        return Math.abs(colorId);
    }

    public float getColorName() {
        return colorName;
    }

    public float getDiscount_view() {
        return Math.abs(discount_view);
    }

    public float getDisplayDeldQty() {
        return Math.abs(displayDeldQty);
    }

    public float getDisplayDelyQtyNow() {
        return Math.abs(displayDelyQtyNow);
    }

    public float getDisplayQty() {
        return Math.abs(displayQty);
    }

    public float getEachCarton() {
        return Math.abs(eachCarton);
    }

    public float getExceptOut() {
        return Math.abs(exceptOut);
    }

    public float getExtent() {
        return Math.abs(extent);
    }

    public float getHeight() {
        return Math.abs(height);
    }

    public float getInvBatchId() {
        return Math.abs(invBatchId);
    }

    public float getInventoryQty() {
        return Math.abs(inventoryQty);
    }

    /**
     * Returned unchanged. The getters that skip Math.abs are this one, availableQty, branchName,
     * colorName, prodName, prodRemark, prodWHName, qty, sequence, showAvgCost, showSalePrice,
     * specName, supplierId, totalCartons, transportationQty, warnMaxQty and warnMinQty.
     */
    public float getLastUpdateDate() {
        return lastUpdateDate;
    }

    public float getLossRate_view() {
        return Math.abs(lossRate_view);
    }

    /**
     * This is the sole String value. Unlike the floats it is private and has setMapStyle, and it
     * stays null until set.
     */
    public String getMapStyle() {
        return mapStyle;
    }

    /**
     * name and prodName share the same field comment but are separate fields, and only this getter
     * applies Math.abs.
     */
    public float getName() {
        return Math.abs(name);
    }

    public float getOriginalPrice() {
        return Math.abs(originalPrice);
    }

    public float getPhoto() {
        return Math.abs(photo);
    }

    public float getPieceQty() {
        return Math.abs(pieceQty);
    }

    public float getPrice_money() {
        return Math.abs(price_money);
    }

    public float getProdName() {
        return prodName;
    }

    public float getProdRemark() {
        return prodRemark;
    }

    public float getProdTypeName() {
        return Math.abs(prodTypeName);
    }

    public float getProdWHId() {
        return Math.abs(prodWHId);
    }

    public float getProdWHName() {
        return prodWHName;
    }

    public float getPurchasePrice() {
        return Math.abs(purchasePrice);
    }

    public float getPurchaseQty() {
        return Math.abs(purchaseQty);
    }

    /**
     * qty comes back signed, while displayQty and displayDelyQtyNow come back as absolute values.
     */
    public float getQty() {
        return qty;
    }

    public float getRemark() {
        return Math.abs(remark);
    }

    public float getSalePrice() {
        return Math.abs(salePrice);
    }

    public float getSequence() {
        return sequence;
    }

    public float getShowAvgCost() {
        return showAvgCost;
    }

    public float getShowSalePrice() {
        return showSalePrice;
    }

    public float getSku() {
        return Math.abs(sku);
    }

    /**
     * specId and prodWHId, like colorId and invBatchId, are read as absolute values.
     */
    public float getSpecId() {
        return Math.abs(specId);
    }

    public float getSpecName() {
        return specName;
    }

    public float getSubunit() {
        return Math.abs(subunit);
    }

    /**
     * Reads the same supplierId field as getSupplierId but through Math.abs, so a stored -3 gives
     * 3 here and -3 there; both names appear as bean properties (supplier and supplierId).
     */
    public float getSupplier() {
        return Math.abs(supplierId);
    }

    /**
     * Signed view of supplierId; see getSupplier for the absolute one.
     */
    public float getSupplierId() {
        return supplierId;
    }

    public float getTotalCartons() {
        return totalCartons;
    }

    public float getTransportationQty() {
        return transportationQty;
    }

    public float getUnit() {
        return Math.abs(unit);
    }

    public float getUnitPrice() {
        return Math.abs(unitPrice);
    }

    public float getUnitRate() {
        return Math.abs(unitRate);
    }

    public float getVolume() {
        return Math.abs(volume);
    }

    /**
     * Both warning bounds are returned signed, so comparisons against them see the value exactly
     * as written.
     */
    public float getWarnMaxQty() {
        return warnMaxQty;
    }

    public float getWarnMinQty() {
        return warnMinQty;
    }

    public float getWeight() {
        return Math.abs(weight);
    }

    public float getWidth() {
        return Math.abs(width);
    }

    public float getYard() {
        return Math.abs(yard);
    }

    /**
     * This is the only setter in the class; the floats are assigned through their public fields
     * instead.
     */
    public void setMapStyle(String mapStyle) {
        this.mapStyle = mapStyle;
    }
}
