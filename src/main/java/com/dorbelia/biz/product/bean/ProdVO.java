/*
 * Gathers the fields of one product for display and editing, including names and pinyin, type,
 * unit, warehouse, barcode and SKU. It also holds dimension, spec and color lists, units, sale and
 * purchase discounts, expiry days, BOM parts and formulas. Photo ids live in one comma-separated
 * string that setPhoto appends to and getPhoto reads the first entry of. id, prodTypeId and unitId
 * are primitives exposed through Long accessors. clone returns a shallow copy that shares every
 * list and other object field with the original.
 */
package com.dorbelia.biz.product.bean;

import android.text.TextUtils;

import com.zalvania.base.bean.prod.ProdTypeVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing Cloneable is what lets super.clone in clone succeed instead of throwing
 * CloneNotSupportedException.
 */
public class ProdVO implements Serializable,Cloneable {
    /**
     * These three lists have no initializer, so their getters return null until a setter runs,
     * unlike the discount lists further down.
     */
    private List<ProdDimVO> prodDimList;
    private List<ProdSpecVOSubmit> specList;
    private List<ProdSpecVOSubmit> colorList;

    public boolean isSyncSpecFlag() {
        return syncSpecFlag;
    }

    public void setSyncSpecFlag(boolean syncSpecFlag) {
        this.syncSpecFlag = syncSpecFlag;
    }

    private boolean syncSpecFlag;

    public boolean isSyncColorFlag() {
        return syncColorFlag;
    }

    public void setSyncColorFlag(boolean syncColorFlag) {
        this.syncColorFlag = syncColorFlag;
    }

    private boolean syncColorFlag;

    private boolean isBom;
    private String amountFormula;
    /**
     * These three are primitive longs while their getters and setters use Long. The getters
     * therefore always box a value, 0 by default, and passing a null Long to setId, setProdTypeId
     * or setUnitId throws NullPointerException on unboxing.
     */
    private long id;
    private long prodTypeId;
    private long unitId;

    private String barcode;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
    private String chenName;
    private String namePY;

    public String getChenName() {
        return chenName;
    }

    public void setChenName(String chenName) {
        this.chenName = chenName;
    }

    public String getNamePinYin() {
        return namePinYin;
    }

    public void setNamePinYin(String namePinYin) {
        this.namePinYin = namePinYin;
    }

    //保存的拼音首字母
    private String namePinYin;
    private String name;
    //品类名称
    private String prodTypeName;

    public String getNameV() {
        return nameV;
    }

    public void setNameV(String nameV) {
        this.nameV = nameV;
    }

    private String nameV;

    public boolean isMultiUnitFlag() {
        return multiUnitFlag;
    }

    public void setMultiUnitFlag(boolean multiUnitFlag) {
        this.multiUnitFlag = multiUnitFlag;
    }

    //是否多辅助单位
    private boolean multiUnitFlag;

    public String getProdWarehouseName() {
        return prodWarehouseName;
    }

    private String prodWarehouseName;

    public void setProdWarehouseName(String prodWarehouseName) {
        this.prodWarehouseName = prodWarehouseName;
    }

    /**
     * 仓库
     */
    private Long prodWHId;
    /**
     * Nothing in this class ties photoList to the photo string below; setPhoto and getPhoto use
     * only the string.
     */
    private List<Long> photoList;
    //作为显示值来用的转化后对象
    private List<ProdLabelVO> labelList;

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    private int row;
    // 返回逗号分隔的图片id中的第一个
    public long getPhoto() {
        long singlePhoto = 0;
        if (TextUtils.isEmpty(photo)){
            return singlePhoto;
        }
        // For "12,34" the split gives ["12","34"] and 12 is parsed. A string of only commas splits
        // to an empty array because trailing empty strings are dropped, so the length check
        // returns 0. A leading comma, as in ",5", leaves "" first, and Long.parseLong throws
        // NumberFormatException.
        String[] split = photo.split(",");
        if (split.length > 0) {
            singlePhoto = Long.parseLong(split[0]);
        }
        return singlePhoto;
    }

    /**
     * Holds photo ids as one comma-separated string, or null when there are none; setPhoto is the
     * only method that writes it.
     */
    private String photo;

    /**
     * 默认折扣设置
     */
    private double defaultDiscount;
    private double defaultDiscountPur;

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public boolean isDiscountFlagPur() {
        return discountFlagPur;
    }

    public void setDiscountFlagPur(boolean discountFlagPur) {
        this.discountFlagPur = discountFlagPur;
    }

    /**
     * 折扣列表
     */
    private List<ProdDiscountVO> discountList = new ArrayList<>();
    /**
     * Both discount lists start as empty ArrayLists, so their getters return a non-null list until
     * a setter replaces it, possibly with null.
     */
    private List<ProdDiscountVO> discountPurList = new ArrayList<>();

    private boolean discountFlag;
    private boolean discountFlagPur;

    /**
     * Plain ints with no range checks here; both read 0 until set.
     */
    private int expireDay;
    private int expireAdvanceDay;

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    private boolean available;
    private String sku;

    public List<ProdDimVO> getProdDimList() {
        return prodDimList;
    }

    public void setProdDimList(List<ProdDimVO> prodDimList) {
        this.prodDimList = prodDimList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getNamePY() {
        return namePY;
    }

    public void setNamePY(String namePY) {
        this.namePY = namePY;
    }

    public String getInventoryFormula() {
        return inventoryFormula;
    }

    public void setInventoryFormula(String inventoryFormula) {
        this.inventoryFormula = inventoryFormula;
    }

    private String inventoryFormula;

    public Long getProdTypeId() {
        return prodTypeId;
    }

    public void setProdTypeId(Long prodTypeId) {
        this.prodTypeId = prodTypeId;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private String remark;

    public boolean isSpecColorDisableFlag() {
        return specColorDisableFlag;
    }

    public void setSpecColorDisableFlag(boolean specColorDisableFlag) {
        this.specColorDisableFlag = specColorDisableFlag;
    }

    private boolean specColorDisableFlag;

    public List<ProdUnitVO> getUnitList() {
        return unitList;
    }

    public void setUnitList(List<ProdUnitVO> unitList) {
        this.unitList = unitList;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    private List<ProdUnitVO> unitList;

    public List<ProdSpecVOSubmit> getSpecList() {
        return specList;
    }

    public void setSpecList(List<ProdSpecVOSubmit> specList) {
        this.specList = specList;
    }

    public List<ProdSpecVOSubmit> getColorList() {
        return colorList;
    }

    public void setColorList(List<ProdSpecVOSubmit> colorList) {
        this.colorList = colorList;
    }

    public int getExpireDay() {
        return expireDay;
    }

    public void setExpireDay(int expireDay) {
        this.expireDay = expireDay;
    }

    public int getExpireAdvanceDay() {
        return expireAdvanceDay;
    }

    public void setExpireAdvanceDay(int expireAdvanceDay) {
        this.expireAdvanceDay = expireAdvanceDay;
    }

    public double getDefaultDiscount() {
        return defaultDiscount;
    }

    public void setDefaultDiscount(double defaultDiscount) {
        this.defaultDiscount = defaultDiscount;
    }

    public double getDefaultDiscountPur() {
        return defaultDiscountPur;
    }

    public void setDefaultDiscountPur(double defaultDiscountPur) {
        this.defaultDiscountPur = defaultDiscountPur;
    }

    public List<ProdDiscountVO> getDiscountList() {
        return discountList;
    }

    public void setDiscountList(List<ProdDiscountVO> discountList) {
        this.discountList = discountList;
    }

    public List<ProdDiscountVO> getDiscountPurList() {
        return discountPurList;
    }

    public void setDiscountPurList(List<ProdDiscountVO> discountPurList) {
        this.discountPurList = discountPurList;
    }

    public List<ProdTypeVO> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<ProdTypeVO> typeList) {
        this.typeList = typeList;
    }

    private List<ProdTypeVO> typeList;

    public String getProdTypeName() {
        return prodTypeName;
    }

    public void setProdTypeName(String prodTypeName) {
        this.prodTypeName = prodTypeName;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public List<Long> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<Long> photoList) {
        this.photoList = photoList;
    }

    public List<ProdLabelVO> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<ProdLabelVO> labelList) {
        this.labelList = labelList;
    }

    // 追加图片id，多个以逗号分隔
    public void setPhoto(long photo) {
        // When the string is null or empty, a positive id starts it, while zero or a negative id
        // sets it to null. Otherwise only positive ids are appended. Starting from empty,
        // setPhoto(12), setPhoto(0) and setPhoto(34) leave "12,34". Nothing removes an id or skips
        // a duplicate, so calling setPhoto(12) twice gives "12,12".
        if (TextUtils.isEmpty(this.photo)){
            this.photo = photo > 0 ? String.valueOf(photo) : null;
        }else {
            if (photo > 0) {
                this.photo += "," + photo;
            }
        }
    }

    public boolean isIsBom() {
        return isBom;
    }

    public void setIsBom(boolean isBom) {
        this.isBom = isBom;
    }

    public String getAmountFormula() {
        return amountFormula;
    }

    public void setAmountFormula(String amountFormula) {
        this.amountFormula = amountFormula;
    }

    public List<ProdBomPartVO> getProdBomPartList() {
        return prodBomPartList;
    }

    public void setProdBomPartList(List<ProdBomPartVO> prodBomPartList) {
        this.prodBomPartList = prodBomPartList;
    }

    private List<ProdBomPartVO> prodBomPartList;

    private String mainContainerName;

    public String getMainContainerName() {
        return mainContainerName;
    }

    public void setMainContainerName(String mainContainerName) {
        this.mainContainerName = mainContainerName;
    }

    @Override
    public Object clone() {
        ProdVO o = null;
        try {
            o = (ProdVO) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
