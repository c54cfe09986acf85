/*
 * Describes one part row of a bill of materials: the sub-product's identity, colour, spec, unit
 * and conversion rates, loss rate, dimensions, expiry days, price lists, unit group, per-warehouse
 * stock and photos. Beyond plain accessors it has two behaviours. Photo ids are kept as one
 * comma-joined string that setPhoto appends to and getPhoto reads the first entry of. clone makes
 * a field-by-field copy, so the lists are shared with the original.
 */
package com.dorbelia.biz.product.bean;

import android.text.TextUtils;

import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * BOM清单
 *
 */

public class ProdBomPartVO implements Serializable, Cloneable {
    /**
     * Primitive long ids like this one default to 0, not null, when unset.
     */
    private long id;
    // 序号
    private String sequence;
    // 条码
    private String barcode;
    // 产品名
    private String subProdName;
    // 产品id
    private long subProdId;
    // 图片id, 多个以逗号分隔
    private String photo;
    // 颜色id
    private long subProdColorId;
    // 颜色
    private String subProdColor;
    // 颜色编号
    private String subProdColorNumber;
    /**
     * Boxed, unlike the other id fields, and read back through ParseUtils.unboxLong.
     */
    private Long colorPhoto;
    // 规格id
    private long subProdSpecId;
    // 规格
    private String subProdSpec;
    // 可用
    private boolean subProdAvailable;
    // 是否多计量单位
    private boolean multiUnitFlag;
    // 单位id
    private long subProdUnitId;
    // 单位
    private String subProdUnitName;
    // 单位转换率
    private double subProdUnitRate;
    // 备注
    private String subProdRemark;
    // 单位是否删除标记
    private boolean subProdUnitIsDel;
    // 损耗率
    private BigDecimal lossRate;
    private double subProdEachCarton;
    // 体积
    private BigDecimal subProdVolume;
    // 重量
    private BigDecimal subProdWeight;
    // 高度
    private BigDecimal subProdHeight;
    // 宽度
    private BigDecimal subProdWidth;
    // 长度
    private BigDecimal subProdExtent;

    /**
     * Whole days as an int; nothing here checks it against subProdExpireDay.
     */
    private int subProdExpireAdvanceDay;
    private int subProdExpireDay;// 有效期

    // 主计量单位
    private String mainUnitName;

    // 转换率
    private double partRate;

    // 销售价
    private List<ProdMultiPriceVOSubmit> salePriceJson;

    // 采购价
    private List<ProdMultiPriceVOSubmit> purchasePriceJson;

    // 子产品的所有多计量单位数据
    private List<ProdUnitVO> unitGroup;

    // 子产品的库存数据
    private List<ProdDimWarehouseQtyVO> prodDimWarehouseQtyVOList;

    // 产品规格列表图片
    private List<Long> photoList;

    public String getBarcode() {
        return barcode;
    }

    /**
     * Reads the field through ParseUtils.unboxLong instead of returning it directly, the only
     * getter here that unboxes.
     */
    public Long getColorPhoto() {
        return ParseUtils.unboxLong(colorPhoto);
    }

    public long getId() {
        return id;
    }

    /**
     * Returned as stored and null when unset; the volume, weight and size getters behave the same.
     */
    public BigDecimal getLossRate() {
        return lossRate;
    }

    public String getMainUnitName() {
        return mainUnitName;
    }

    /**
     * Stored as a double; the class does no conversion with it or with subProdUnitRate.
     */
    public double getPartRate() {
        return partRate;
    }

    /**
     * Returns only the first id in the comma-joined photo string, or 0 when that string is null or
     * empty. Example: "12,34" splits to ["12","34"] and gives 12. If the first entry is not a
     * number, as in "a,5", Long.parseLong throws NumberFormatException.
     */
    public long getPhoto() {
        if (TextUtils.isEmpty(photo)) {
            return 0;
        }

        String[] photoIds = photo.split(",");
        // A string of only commas, such as ",,", splits to an empty array because trailing empty
        // strings are dropped, so this check sends it to return 0.
        if (photoIds.length > 0) {
            return Long.parseLong(photoIds[0]);
        }
        return 0;
    }

    /**
     * A separate list that setPhoto and getPhoto neither read nor write.
     */
    public List<Long> getPhotoList() {
        return photoList;
    }

    public List<ProdDimWarehouseQtyVO> getProdDimWarehouseQtyVOList() {
        return prodDimWarehouseQtyVOList;
    }

    public List<ProdMultiPriceVOSubmit> getPurchasePriceJson() {
        return purchasePriceJson;
    }

    public List<ProdMultiPriceVOSubmit> getSalePriceJson() {
        return salePriceJson;
    }

    public String getSequence() {
        return sequence;
    }

    public String getSubProdColor() {
        return subProdColor;
    }

    public long getSubProdColorId() {
        return subProdColorId;
    }

    public String getSubProdColorNumber() {
        return subProdColorNumber;
    }

    public double getSubProdEachCarton() {
        return subProdEachCarton;
    }

    public int getSubProdExpireAdvanceDay() {
        return subProdExpireAdvanceDay;
    }

    public int getSubProdExpireDay() {
        return subProdExpireDay;
    }

    public BigDecimal getSubProdExtent() {
        return subProdExtent;
    }

    public BigDecimal getSubProdHeight() {
        return subProdHeight;
    }

    public long getSubProdId() {
        return subProdId;
    }

    public String getSubProdName() {
        return subProdName;
    }

    public String getSubProdRemark() {
        return subProdRemark;
    }

    public String getSubProdSpec() {
        return subProdSpec;
    }

    public long getSubProdSpecId() {
        return subProdSpecId;
    }

    public long getSubProdUnitId() {
        return subProdUnitId;
    }

    public String getSubProdUnitName() {
        return subProdUnitName;
    }

    public double getSubProdUnitRate() {
        return subProdUnitRate;
    }

    public BigDecimal getSubProdVolume() {
        return subProdVolume;
    }

    public BigDecimal getSubProdWeight() {
        return subProdWeight;
    }

    public BigDecimal getSubProdWidth() {
        return subProdWidth;
    }

    public List<ProdUnitVO> getUnitGroup() {
        return unitGroup;
    }

    public boolean isMultiUnitFlag() {
        return multiUnitFlag;
    }

    public boolean isSubProdAvailable() {
        return subProdAvailable;
    }

    public boolean isSubProdUnitIsDel() {
        return subProdUnitIsDel;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    /**
     * Accepts null; getColorPhoto then depends on ParseUtils.unboxLong for what it returns.
     */
    public void setColorPhoto(Long colorPhoto) {
        this.colorPhoto = colorPhoto;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLossRate(BigDecimal lossRate) {
        this.lossRate = lossRate;
    }

    public void setMainUnitName(String mainUnitName) {
        this.mainUnitName = mainUnitName;
    }

    /**
     * Plain flag; nothing here ties it to unitGroup being set or non-empty.
     */
    public void setMultiUnitFlag(boolean multiUnitFlag) {
        this.multiUnitFlag = multiUnitFlag;
    }

    public void setPartRate(double partRate) {
        this.partRate = partRate;
    }

    /**
     * Appends rather than replaces, and only positive ids. Example: setPhoto(0) then setPhoto(5)
     * gives "5". Repeated ids are kept, so setPhoto(5) twice gives "5,5".
     */
    public void setPhoto(long photo) {
        // An empty string also counts as empty here, so it is replaced rather than appended to,
        // and a zero or negative id then leaves the field null.
        if (TextUtils.isEmpty(this.photo)) {
            this.photo = photo > 0 ? String.valueOf(photo) : null;
        } else if (photo > 0) {
            // Reached only with a non-empty string and a positive id. getPhoto still sees just the
            // first id, so ids appended later do not change its result.
            this.photo += ("," + photo);
        }
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through this object
     * and through any clone of it.
     */
    public void setPhotoList(List<Long> photoList) {
        this.photoList = photoList;
    }

    public void setProdDimWarehouseQtyVOList(List<ProdDimWarehouseQtyVO> prodDimWarehouseQtyVOList) {
        this.prodDimWarehouseQtyVOList = prodDimWarehouseQtyVOList;
    }

    public void setPurchasePriceJson(List<ProdMultiPriceVOSubmit> purchasePriceJson) {
        this.purchasePriceJson = purchasePriceJson;
    }

    public void setSalePriceJson(List<ProdMultiPriceVOSubmit> salePriceJson) {
        this.salePriceJson = salePriceJson;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setSubProdAvailable(boolean subProdAvailable) {
        this.subProdAvailable = subProdAvailable;
    }

    public void setSubProdColor(String subProdColor) {
        this.subProdColor = subProdColor;
    }

    public void setSubProdColorId(long subProdColorId) {
        this.subProdColorId = subProdColorId;
    }

    public void setSubProdColorNumber(String subProdColorNumber) {
        this.subProdColorNumber = subProdColorNumber;
    }

    public void setSubProdEachCarton(double subProdEachCarton) {
        this.subProdEachCarton = subProdEachCarton;
    }

    public void setSubProdExpireAdvanceDay(int subProdExpireAdvanceDay) {
        this.subProdExpireAdvanceDay = subProdExpireAdvanceDay;
    }

    public void setSubProdExpireDay(int subProdExpireDay) {
        this.subProdExpireDay = subProdExpireDay;
    }

    public void setSubProdExtent(BigDecimal subProdExtent) {
        this.subProdExtent = subProdExtent;
    }

    public void setSubProdHeight(BigDecimal subProdHeight) {
        this.subProdHeight = subProdHeight;
    }

    public void setSubProdId(long subProdId) {
        this.subProdId = subProdId;
    }

    public void setSubProdName(String subProdName) {
        this.subProdName = subProdName;
    }

    public void setSubProdRemark(String subProdRemark) {
        this.subProdRemark = subProdRemark;
    }

    public void setSubProdSpec(String subProdSpec) {
        this.subProdSpec = subProdSpec;
    }

    public void setSubProdSpecId(long subProdSpecId) {
        this.subProdSpecId = subProdSpecId;
    }

    public void setSubProdUnitId(long subProdUnitId) {
        this.subProdUnitId = subProdUnitId;
    }

    public void setSubProdUnitIsDel(boolean subProdUnitIsDel) {
        this.subProdUnitIsDel = subProdUnitIsDel;
    }

    public void setSubProdUnitName(String subProdUnitName) {
        this.subProdUnitName = subProdUnitName;
    }

    public void setSubProdUnitRate(double subProdUnitRate) {
        this.subProdUnitRate = subProdUnitRate;
    }

    public void setSubProdVolume(BigDecimal subProdVolume) {
        this.subProdVolume = subProdVolume;
    }

    public void setSubProdWeight(BigDecimal subProdWeight) {
        this.subProdWeight = subProdWeight;
    }

    public void setSubProdWidth(BigDecimal subProdWidth) {
        this.subProdWidth = subProdWidth;
    }

    public void setUnitGroup(List<ProdUnitVO> unitGroup) {
        this.unitGroup = unitGroup;
    }

    /**
     * Uses Object.clone, which copies each field by value: primitives are duplicated, but the
     * price, unit, warehouse and photo lists are the same objects in both copies, so editing one
     * list changes the other. The catch only prints a stack trace and leaves the result null.
     * Because the class implements Cloneable, Object.clone does not throw here.
     */
    @Override
    public Object clone() {
        ProdBomPartVO prodBomPartVO = null;
        try {
            prodBomPartVO = (ProdBomPartVO) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return prodBomPartVO;
    }
}
