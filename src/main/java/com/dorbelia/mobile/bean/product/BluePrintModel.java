/*
 * Mutable print line for a bill, filled through setters or one of two constructors. The shorter
 * constructor sets name, quantity, sale price and total, and the longer one adds spec name, colour
 * name, discount and original price. Getters for laid-out text replace missing values with
 * defaults, getLossRateStr gives "0" and getSequence gives 0, while the phone fields are returned
 * as stored. Child lines nest through decompdDetail, which holds more BluePrintModel objects.
 */
package com.dorbelia.mobile.bean.product;

import android.text.TextUtils;

import com.dorbelia.mobile.bean.print.ProdSpecColorItemBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * One printable line of a phone bill print (the module copy com.zalvania.base.bean.product.BluePrintModel
 * lacks the phone fields and takes the module's ProdSpecColorItemBean). Most String getters return "" instead of null, so text can be laid out
 * without null checks. getClientSku, getColorName, getSpecName, getWeight, getPartRate, getProName
 * and getProSku do not, and may return null.
 */
public class BluePrintModel implements Serializable {

    private Long sequence;
    private String clientSku; // 客户条码
    private String color; // 颜色
    private String colorName;
    private String specName;
    private String discount;//折扣
    private String originalPrice;
    private List<BluePrintModel> decompdDetail;
    private String lossRateStr; // 【业务字段】损耗率，商品成品投料率 根据产品类型区分
    private String name; // 商品名称
    /**
     * Both BigDecimal originals start at ZERO rather than null, but their setters accept null and
     * their getters return the field as is.
     */
    private BigDecimal originalQty = BigDecimal.ZERO;
    private BigDecimal originalTotalPrice = BigDecimal.ZERO;
    private String partRate;
    private String ProName; // 商品名称
    private String proSku; // 商品编码
    /**
     * prodId is a primitive long, so an unset product reads 0, never null.
     */
    private long prodId; // 商品id
    private String prodWHDescr; // 归属仓库描述
    //第一份打印是否需要打印表头，剩下的不再需要打印表头，默认是true
    private boolean printFormHeader = true;
    private String qty; // 数量
    private String salePrice;
    private String printName;
    private String spec; // 规格
    private String totalPrice;
    /**
     * Starts as an empty string, but getUnit returns the field directly, so setUnit(null) makes it
     * return null.
     */
    private String unit = ""; // 单位
    private String unitRateStr;
    private String yardsQty; // 码数
    private String weight; // 重量
    /**
     * splitIndex is a primitive int, so it reads 0 until set.
     */
    private int splitIndex;
    private List<ProdSpecColorItemBean> printSpecColorVOList;

    /**
     * Leaves every field at its declared default: null for most, "" for unit, ZERO for the two
     * originals and true for printFormHeader.
     */
    public BluePrintModel() {
    }

    public BluePrintModel(String name, String qty, String salePrice, String totalPrice) {
        this.name = name;
        this.qty = qty;
        this.salePrice = salePrice;
        this.totalPrice = totalPrice;
    }

    /**
     * Sets the same four fields as the shorter constructor plus spec name, colour name, discount
     * and original price. Every other field keeps its default.
     */
    public BluePrintModel(String name, String qty, String salePrice, String totalPrice, String specName, String colorName, String discount, String originalPrice) {
        this.name = name;
        this.qty = qty;
        this.salePrice = salePrice;
        this.totalPrice = totalPrice;
        this.specName=specName;
        this.colorName=colorName;
        this.discount=discount;
        this.originalPrice=originalPrice;
    }

    public String getClientSku() {
        return clientSku;
    }

    public String getColor() {
        return color == null ? "" : color;
    }

    public String getColorName() {
        return colorName;
    }

    /**
     * Nested lines of the same type. The getter returns the stored list, which may be null when no
     * child lines were set.
     */
    public List<BluePrintModel> getDecompdDetail() {
        return decompdDetail;
    }

    public String getDiscount() {
        return discount == null ? "" : discount;
    }

    public String getLossRateStr() {
        // TextUtils.isEmpty is true for both null and "", so either gives "0". A value such as "5"
        // comes back unchanged.
        if (TextUtils.isEmpty(lossRateStr)) return "0";
        return lossRateStr;
    }

    public String getName() {
        // Null and "" both come back as "", and any other name is returned unchanged.
        if (TextUtils.isEmpty(name)) return "";
        return name;
    }

    public String getOriginalPrice() {
        return originalPrice == null ? "" : originalPrice;
    }

    public BigDecimal getOriginalQty() {
        return originalQty;
    }

    public BigDecimal getOriginalTotalPrice() {
        return originalTotalPrice;
    }

    public String getPartRate() {
        return partRate;
    }

    public String getPrintName() {
        return printName==null?"":printName;
    }

    /**
     * The getter and setter are named PrintSpecVOList while the field is printSpecColorVOList.
     * They read and write that same list, and it may be null.
     */
    public List<ProdSpecColorItemBean> getPrintSpecVOList() {
        return printSpecColorVOList;
    }

    public String getProName() {
        // The field is spelled ProName with a capital P, which is why setProName assigns it
        // without this.
        return ProName;
    }

    public String getProSku() {
        return proSku;
    }

    public long getProdId() {
        return prodId;
    }

    public String getProdWHDescr() {
        return prodWHDescr == null ? "" : prodWHDescr;
    }

    public String getQty() {
        return qty == null ? "" : qty;
    }

    public String getSalePrice() {
        return salePrice == null ? "" : salePrice;
    }

    public Long getSequence() {
        // A null sequence comes back as 0, so callers can unbox it without a check. For example,
        // an unset sequence reads 0L and a set value of 3 reads 3L.
        return sequence == null ? Long.valueOf(0) : sequence;
    }

    public String getSpec() {
        return spec == null ? "" : spec;
    }

    public String getSpecName() {
        return specName;
    }

    public int getSplitIndex() {
        return splitIndex;
    }

    public String getTotalPrice() {
        return totalPrice == null ? "" : totalPrice;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitRateStr() {
        return unitRateStr == null ? "" : unitRateStr;
    }

    public String getWeight() {
        return weight;
    }

    public String getYardsQty() {
        return yardsQty == null ? "" : yardsQty;
    }

    public boolean isPrintFormHeader() {
        return printFormHeader;
    }

    public void setClientSku(String clientSku) {
        this.clientSku = clientSku;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public void setDecompdDetail(List<BluePrintModel> decompdDetail) {
        this.decompdDetail = decompdDetail;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setLossRateStr(String lossRateStr) {
        this.lossRateStr = lossRateStr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setOriginalQty(BigDecimal originalQty) {
        this.originalQty = originalQty;
    }

    public void setOriginalTotalPrice(BigDecimal originalTotalPrice) {
        this.originalTotalPrice = originalTotalPrice;
    }

    public void setPartRate(String partRate) {
        this.partRate = partRate;
    }

    public void setPrintFormHeader(boolean printFormHeader) {
        this.printFormHeader = printFormHeader;
    }

    public void setPrintName(String printName) {
        this.printName = printName;
    }

    public void setPrintSpecVOList(List<ProdSpecColorItemBean> printSpecColorVOList) {
        this.printSpecColorVOList = printSpecColorVOList;
    }

    public void setProName(String proName) {
        ProName = proName;
    }

    public void setProSku(String proSku) {
        this.proSku = proSku;
    }

    public void setProdId(long prodId) {
        this.prodId = prodId;
    }

    public void setProdWHDescr(String prodWHDescr) {
        this.prodWHDescr = prodWHDescr;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setSplitIndex(int splitIndex) {
        this.splitIndex = splitIndex;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitRateStr(String unitRateStr) {
        this.unitRateStr = unitRateStr;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setYardsQty(String yardsQty) {
        this.yardsQty = yardsQty;
    }

    // Phone printing: the order line id, its units, warehouses, batch and serial numbers.
    private Long id;
    private Long parallUnitId;
    private String deliveryWHDescr;
    private String receiveWHDescr;
    private String labelQty;
    /**
     * giftFlag is a primitive boolean, so it reads false until set.
     */
    private boolean giftFlag;
    private String unitPrice;
    private String originalDiscount;
    private String produceDate;
    private String expireDay;
    private String snNumbers;

    /**
     * Unlike the text getters above, the getters of these phone fields return the stored value as
     * is, so each may be null and needs a check before use.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getParallUnitId() {
        return parallUnitId;
    }

    public void setParallUnitId(Long parallUnitId) {
        this.parallUnitId = parallUnitId;
    }

    public String getDeliveryWHDescr() {
        return deliveryWHDescr;
    }

    public void setDeliveryWHDescr(String deliveryWHDescr) {
        this.deliveryWHDescr = deliveryWHDescr;
    }

    public String getReceiveWHDescr() {
        return receiveWHDescr;
    }

    public void setReceiveWHDescr(String receiveWHDescr) {
        this.receiveWHDescr = receiveWHDescr;
    }

    public String getLabelQty() {
        return labelQty;
    }

    public void setLabelQty(String labelQty) {
        this.labelQty = labelQty;
    }

    public boolean isGiftFlag() {
        return giftFlag;
    }

    public void setGiftFlag(boolean giftFlag) {
        this.giftFlag = giftFlag;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getOriginalDiscount() {
        return originalDiscount;
    }

    public void setOriginalDiscount(String originalDiscount) {
        this.originalDiscount = originalDiscount;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public String getExpireDay() {
        return expireDay;
    }

    public void setExpireDay(String expireDay) {
        this.expireDay = expireDay;
    }

    public String getSnNumbers() {
        return snNumbers;
    }

    public void setSnNumbers(String snNumbers) {
        this.snNumbers = snNumbers;
    }
}
