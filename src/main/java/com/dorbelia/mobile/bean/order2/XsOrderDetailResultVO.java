/*
 * Holds one line of a sales order detail: product, specification, color, warehouse, production
 * date, units, inbound and outbound quantities and cartons, and the line's size and weight. A line
 * can hold child lines of the same type in decompdList, so the data forms a tree of any depth.
 * Getters normalize on read. Every BigDecimal getter goes through BigDecimalUtils.nullToZero, most
 * String getters turn null into "", and several Long ids go through ParseUtils.unboxLong. The
 * getters for id, minUnitId, sequence, unitId, minUnitName and unitName return their fields raw.
 * getProdName builds a display name from the product name, specification and color.
 */
package com.dorbelia.mobile.bean.order2;

import android.text.TextUtils;

import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class XsOrderDetailResultVO implements Serializable, Cloneable {
    /**
     * 详单Id
     */
    private Long xsOrderDetailId;
    /**
     * 入件数
     */
    private BigDecimal cartonsIn;

    /**
     * 出件数
     */
    private BigDecimal cartonsOut;


    /**
     * 单件 子件
     */
    private List<XsOrderDetailResultVO> decompdList;


    /**
     * 销售件数-已出
     */
    private BigDecimal displayDeldCartons;
    /**
     * 销售数量-已出
     */
    private BigDecimal displayDeldQty;


    /**
     * 每件数量
     */
    private BigDecimal eachCarton;

    /**
     * 长
     */
    private BigDecimal extent;

    /**
     * 高
     */
    private BigDecimal height;
    /**
     * Id
     */
    private Long id;
    /**
     * 最小单位Id
     */
    private Long minUnitId;
    /**
     * 最小单位
     */
    private String minUnitName;
    /**
     * 颜色id
     */
    private Long prodColorId;
    /**
     * 颜色
     */
    private String prodColorName;
    /**
     * 产品名id
     */
    private Long prodId;
    /**
     * 品名
     */
    private String prodName;
    /**
     * 规格id
     */
    private Long prodSpecId;
    /**
     * 规格名
     */
    private String prodSpecName;
    /**
     * 仓库
     */
    private String prodWHDescr;
    /**
     * 仓库id
     */
    private Long prodWHId;
    /**
     * 生产日期
     **/
    private String produceDate;
    /**
     * 生产日期Id
     **/
    private Long produceDateId;
    /**
     * 入库数量
     */
    private BigDecimal qtyIn;
    /**
     * 出库数量
     */
    private BigDecimal qtyOut;
    /**
     * 序号
     */
    private Long sequence;
    /**
     * 单位Id
     */
    private Long unitId;

    /**
     * 单位
     */
    private String unitName;
    /**
     * 体积
     */
    private BigDecimal volume;
    /**
     * 重量
     */
    private BigDecimal weight;
    /**
     * 宽
     */
    private BigDecimal width;

    /**
     * The amount getters all read through BigDecimalUtils.nullToZero, while the matching setters
     * store null freely, so what is stored and what is read can differ.
     */
    public BigDecimal getCartonsIn() {
        return BigDecimalUtils.nullToZero(cartonsIn);
    }

    public BigDecimal getCartonsOut() {
        return BigDecimalUtils.nullToZero(cartonsOut);
    }

    /**
     * Returns the child list reference itself, or null when no children were set; each child is
     * the same type and can carry its own decompdList.
     */
    public List<XsOrderDetailResultVO> getDecompdList() {
        return decompdList;
    }

    public BigDecimal getDisplayDeldCartons() {
        return BigDecimalUtils.nullToZero(displayDeldCartons);
    }

    public BigDecimal getDisplayDeldQty() {
        return BigDecimalUtils.nullToZero(displayDeldQty);
    }

    public BigDecimal getEachCarton() {
        return BigDecimalUtils.nullToZero(eachCarton);
    }

    public BigDecimal getExtent() {
        return  BigDecimalUtils.nullToZero(extent);
    }

    public BigDecimal getHeight() {
        return BigDecimalUtils.nullToZero(height);
    }

    /**
     * Returned raw and may be null, unlike getXsOrderDetailId, which goes through
     * ParseUtils.unboxLong; the two ids are separate fields and nothing here ties one to the
     * other.
     */
    public Long getId() {
        return id;
    }

    public Long getMinUnitId() {
        return minUnitId;
    }

    /**
     * Returned raw and may be null, unlike prodColorName and prodSpecName, whose getters turn null
     * into an empty string.
     */
    public String getMinUnitName() {
        return minUnitName;
    }

    /**
     * Goes through ParseUtils.unboxLong while keeping a Long return type; the same treatment
     * applies to the product, specification, warehouse and production date ids.
     */
    public Long getProdColorId() {
        return ParseUtils.unboxLong(prodColorId);
    }

    /**
     * A null color reads as ""; an empty string is returned as it is.
     */
    public String getProdColorName() {
        return prodColorName == null ? "" : prodColorName;
    }

    public Long getProdId() {
        return ParseUtils.unboxLong(prodId);
    }

    /**
     * @param withSpecAndColor 带规格，颜色
     */
    public String getProdName(boolean withSpecAndColor) {
        // A null product name gives "" even when withSpecAndColor is true, so a specification or
        // color on its own never produces a name.
        if (prodName == null) {
            return "";
        } else if (!withSpecAndColor) {
            // Without the flag the name is returned unchanged, including when it is an empty
            // string.
            return prodName;
        }

        // Worked example: prodName "Desk", prodSpecName "1.2m" and prodColorName "Oak" give
        // "Desk-1.2m-Oak"; with a null specification the result is "Desk-Oak"; with both empty it
        // is "Desk". Strings are immutable, so += builds a new string and prodName itself stays
        // unchanged.
        String name = prodName;

        // TextUtils.isEmpty treats null and "" alike, so either one skips both the separator and
        // the part, and no stray "-" appears.
        if (!TextUtils.isEmpty(prodSpecName)) {
            name += "-" + prodSpecName;
        }

        if (!TextUtils.isEmpty(prodColorName)) {
            name += "-" + prodColorName;
        }

        return name;
    }

    public Long getProdSpecId() {
        return ParseUtils.unboxLong(prodSpecId);
    }

    public String getProdSpecName() {
        return prodSpecName == null ? "" : prodSpecName;
    }

    public String getProdWHDescr() {
        return prodWHDescr == null ? "" : prodWHDescr;
    }

    public Long getProdWHId() {
        return ParseUtils.unboxLong(prodWHId);
    }

    public String getProduceDate() {
        return produceDate == null ? "" : produceDate;
    }

    public Long getProduceDateId() {
        return ParseUtils.unboxLong(produceDateId);
    }

    public BigDecimal getQtyIn() {
        return BigDecimalUtils.nullToZero(qtyIn);
    }

    public BigDecimal getQtyOut() {
        return BigDecimalUtils.nullToZero(qtyOut);
    }

    /**
     * Returned raw and may be null, so any ordering of lines by sequence has to handle a missing
     * value.
     */
    public Long getSequence() {
        return sequence;
    }

    public Long getUnitId() {
        return unitId;
    }

    /**
     * Returned raw and may be null, unlike the other name fields, which read as "".
     */
    public String getUnitName() {
        return unitName;
    }

    public BigDecimal getVolume() {
        return BigDecimalUtils.nullToZero(volume);
    }

    public BigDecimal getWeight() {
        return BigDecimalUtils.nullToZero(weight);
    }

    public BigDecimal getWidth() {
        return BigDecimalUtils.nullToZero(width);
    }

    public Long getXsOrderDetailId() {
        return ParseUtils.unboxLong(xsOrderDetailId);
    }

    public void setCartonsIn(BigDecimal cartonsIn) {
        this.cartonsIn = cartonsIn;
    }

    public void setCartonsOut(BigDecimal cartonsOut) {
        this.cartonsOut = cartonsOut;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * through getDecompdList.
     */
    public void setDecompdList(List<XsOrderDetailResultVO> decompdList) {
        this.decompdList = decompdList;
    }

    public void setDisplayDeldCartons(BigDecimal displayDeldCartons) {
        this.displayDeldCartons = displayDeldCartons;
    }

    public void setDisplayDeldQty(BigDecimal displayDeldQty) {
        this.displayDeldQty = displayDeldQty;
    }


    public void setEachCarton(BigDecimal eachCarton) {
        this.eachCarton = eachCarton;
    }

    public void setExtent(BigDecimal extent) {
        this.extent = extent;
    }

    public void setHeight(BigDecimal height) {
        this.height = height;
    }

    /**
     * Like every setter here, it stores null as given; only the getter decides what a null field
     * reads as.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setMinUnitId(Long minUnitId) {
        this.minUnitId = minUnitId;
    }

    public void setMinUnitName(String minUnitName) {
        this.minUnitName = minUnitName;
    }

    public void setProdColorId(Long prodColorId) {
        this.prodColorId = prodColorId;
    }

    public void setProdColorName(String prodColorName) {
        this.prodColorName = prodColorName;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setProdSpecId(Long prodSpecId) {
        this.prodSpecId = prodSpecId;
    }

    public void setProdSpecName(String prodSpecName) {
        this.prodSpecName = prodSpecName;
    }

    public void setProdWHDescr(String prodWHDescr) {
        this.prodWHDescr = prodWHDescr;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public void setProduceDateId(Long produceDateId) {
        this.produceDateId = produceDateId;
    }

    public void setQtyIn(BigDecimal qtyIn) {
        this.qtyIn = qtyIn;
    }

    public void setQtyOut(BigDecimal qtyOut) {
        this.qtyOut = qtyOut;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public void setWidth(BigDecimal width) {
        this.width = width;
    }

    public void setXsOrderDetailId(Long xsOrderDetailId) {
        this.xsOrderDetailId = xsOrderDetailId;
    }
}
