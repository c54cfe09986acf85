/*
 * Carries a cloud shop's product display and ordering settings: an id, a shelf products type
 * string and a set of primitive boolean flags, each covering one product detail such as barcode,
 * photo, stock or a price tier. The class only stores values. Every getter returns its field and
 * every setter assigns it, with no checks and no links between flags. Because the flags are
 * primitives, any flag that is never set stays false.
 */
package com.zalvania.base.bean;

import java.io.Serializable;

/**
 * Implements Serializable without a declared serialVersionUID, so the stream identifier is
 * computed from the class's members and changes when fields are added, removed or retyped.
 */
public class OwnerCloudShopProductPermissionVO implements Serializable {
    //保存接口的id
    Long id;
    //无库存时不可下单标识
    private boolean noQtyNoOrderFlag;
    //上架商品类型
    private String shelfProductsType;
    //是否可以查看客户分类价格 false不能  true能
    private boolean viewClientClassifyPrice;
    //是否可以查看条码号 false不能  true能
    private boolean viewProductBarcode;
    //是否可以查看商品详情显示的类别 false不能  true能
    private boolean viewProductClassify;
    //是否可以查看（商品详情显示的颜色）false不能  true能
    private boolean viewProductColor;
    //是否可以查看（商品详情显示的）货号 false不能  true能
    private boolean viewProductColorNumber;
    //是否可以查看（商品详情显示的）建档日期 false不能  true能
    private boolean viewProductCreateDate;
    //是否可以查看（商品详情显示的）在库 false不能  true能
    private boolean viewProductInInventory;
    //是否可以查看（商品详情显示的）库存数量 false不能  true能
    private boolean viewProductInventoryQty;
    //是否可以查看（商品详情显示的）标签 false不能  true能
    private boolean viewProductLabel;
    //是否可以查看（商品详情显示的）最后销售价 false不能  true能
    private boolean viewProductLastPrice;
    //是否可以查看（商品详情显示的）体积 false不能  true能
    private boolean viewProductMeas;
    //是否可以查看（商品详情显示的）图片 false不能  true能
    private boolean viewProductPhoto;
    //是否可以查看（商品详情显示的）备注 false不能  true能
    private boolean viewProductRemark;
    //是否可以查看（商品详情显示的）销售四价 false不能  true能
    private boolean viewProductSalesPriceFour;
    //是否可以查看（商品详情显示的）销售一价 false不能  true能
    private boolean viewProductSalesPriceOne;
    //是否可以查看（商品详情显示的）销售三价 false不能  true能
    private boolean viewProductSalesPriceThree;
    //是否可以查看（商品详情显示的）销售二价 false不能  true能
    private boolean viewProductSalesPriceTwo;
    //是否可以查看（商品详情显示的）sku false不能  true能
    private boolean viewProductSku;
    //是否可以查看（商品详情显示的）规格 false不能  true能
    private boolean viewProductSpec;
    //是否可以查看（商品详情显示的）单位 false不能  true能
    private boolean viewProductUnit;
    //是否可以查看（商品详情显示的）重量 false不能  true能
    private boolean viewProductWeight;

    /**
     * id has no private modifier, so classes in the same package can read or write it directly
     * without these accessors.
     */
    public Long getId() {
        return id;
    }

    /**
     * This is the only other setting that is not a boolean. It is null until set, and any string
     * is accepted.
     */
    public String getShelfProductsType() {
        return shelfProductsType;
    }

    /**
     * Like the view flags, this uses an is prefix for the getter and set for the setter, matching
     * the JavaBeans naming convention for primitive booleans.
     */
    public boolean isNoQtyNoOrderFlag() {
        return noQtyNoOrderFlag;
    }

    /**
     * viewClientClassifyPrice is independent of the four sales price tier flags, and no getter
     * here combines them.
     */
    public boolean isViewClientClassifyPrice() {
        return viewClientClassifyPrice;
    }

    public boolean isViewProductBarcode() {
        return viewProductBarcode;
    }

    public boolean isViewProductClassify() {
        return viewProductClassify;
    }

    public boolean isViewProductColor() {
        return viewProductColor;
    }

    public boolean isViewProductColorNumber() {
        return viewProductColorNumber;
    }

    public boolean isViewProductCreateDate() {
        return viewProductCreateDate;
    }

    /**
     * In-inventory and inventory-quantity visibility are separate flags, so one can be true while
     * the other is false.
     */
    public boolean isViewProductInInventory() {
        return viewProductInInventory;
    }

    public boolean isViewProductInventoryQty() {
        return viewProductInventoryQty;
    }

    public boolean isViewProductLabel() {
        return viewProductLabel;
    }

    /**
     * This is kept apart from the sales price tier flags, so the last sale price can be shown
     * while the tiers stay hidden.
     */
    public boolean isViewProductLastPrice() {
        return viewProductLastPrice;
    }

    public boolean isViewProductMeas() {
        return viewProductMeas;
    }

    public boolean isViewProductPhoto() {
        return viewProductPhoto;
    }

    public boolean isViewProductRemark() {
        return viewProductRemark;
    }

    /**
     * The four sales price flags are separate, so the value of one tier says nothing about the
     * others.
     */
    public boolean isViewProductSalesPriceFour() {
        return viewProductSalesPriceFour;
    }

    public boolean isViewProductSalesPriceOne() {
        return viewProductSalesPriceOne;
    }

    public boolean isViewProductSalesPriceThree() {
        return viewProductSalesPriceThree;
    }

    public boolean isViewProductSalesPriceTwo() {
        return viewProductSalesPriceTwo;
    }

    /**
     * viewProductSku is independent of viewProductBarcode and viewProductColorNumber.
     */
    public boolean isViewProductSku() {
        return viewProductSku;
    }

    public boolean isViewProductSpec() {
        return viewProductSpec;
    }

    public boolean isViewProductUnit() {
        return viewProductUnit;
    }

    public boolean isViewProductWeight() {
        return viewProductWeight;
    }

    /**
     * Accepts null, and nothing else in this class changes when the id is set.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Only stores the flag; this class does not check it against any stock value.
     */
    public void setNoQtyNoOrderFlag(boolean noQtyNoOrderFlag) {
        this.noQtyNoOrderFlag = noQtyNoOrderFlag;
    }

    /**
     * The value is not checked against any fixed set of values.
     */
    public void setShelfProductsType(String shelfProductsType) {
        this.shelfProductsType = shelfProductsType;
    }

    public void setViewClientClassifyPrice(boolean viewClientClassifyPrice) {
        this.viewClientClassifyPrice = viewClientClassifyPrice;
    }

    public void setViewProductBarcode(boolean viewProductBarcode) {
        this.viewProductBarcode = viewProductBarcode;
    }

    public void setViewProductClassify(boolean viewProductClassify) {
        this.viewProductClassify = viewProductClassify;
    }

    public void setViewProductColor(boolean viewProductColor) {
        this.viewProductColor = viewProductColor;
    }

    public void setViewProductColorNumber(boolean viewProductColorNumber) {
        this.viewProductColorNumber = viewProductColorNumber;
    }

    public void setViewProductCreateDate(boolean viewProductCreateDate) {
        this.viewProductCreateDate = viewProductCreateDate;
    }

    public void setViewProductInInventory(boolean viewProductInInventory) {
        this.viewProductInInventory = viewProductInInventory;
    }

    public void setViewProductInventoryQty(boolean viewProductInventoryQty) {
        this.viewProductInventoryQty = viewProductInventoryQty;
    }

    public void setViewProductLabel(boolean viewProductLabel) {
        this.viewProductLabel = viewProductLabel;
    }

    public void setViewProductLastPrice(boolean viewProductLastPrice) {
        this.viewProductLastPrice = viewProductLastPrice;
    }

    public void setViewProductMeas(boolean viewProductMeas) {
        this.viewProductMeas = viewProductMeas;
    }

    public void setViewProductPhoto(boolean viewProductPhoto) {
        this.viewProductPhoto = viewProductPhoto;
    }

    public void setViewProductRemark(boolean viewProductRemark) {
        this.viewProductRemark = viewProductRemark;
    }

    public void setViewProductSalesPriceFour(boolean viewProductSalesPriceFour) {
        this.viewProductSalesPriceFour = viewProductSalesPriceFour;
    }

    public void setViewProductSalesPriceOne(boolean viewProductSalesPriceOne) {
        this.viewProductSalesPriceOne = viewProductSalesPriceOne;
    }

    public void setViewProductSalesPriceThree(boolean viewProductSalesPriceThree) {
        this.viewProductSalesPriceThree = viewProductSalesPriceThree;
    }

    public void setViewProductSalesPriceTwo(boolean viewProductSalesPriceTwo) {
        this.viewProductSalesPriceTwo = viewProductSalesPriceTwo;
    }

    /**
     * Each view setter is a plain assignment with no side effects, so flags can be set in any
     * order.
     */
    public void setViewProductSku(boolean viewProductSku) {
        this.viewProductSku = viewProductSku;
    }

    public void setViewProductSpec(boolean viewProductSpec) {
        this.viewProductSpec = viewProductSpec;
    }

    public void setViewProductUnit(boolean viewProductUnit) {
        this.viewProductUnit = viewProductUnit;
    }

    /**
     * This is the last of the view setters. Calling none of them leaves every view flag false.
     */
    public void setViewProductWeight(boolean viewProductWeight) {
        this.viewProductWeight = viewProductWeight;
    }
}
