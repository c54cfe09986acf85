/*
 * Holds the attributes of one product dimension, described by spec, color and product ids and
 * names, as a data object extending BaseVO with getters and setters over its fields. Most
 * accessors pass values straight through. The spec and color name getters turn null into an empty
 * string, and the color number setter stores empty text as null. getProdPhoto picks one display
 * photo id from the photo id list and pads that list in place as it does so. That padding is the
 * only case where one accessor changes state that another one reads: getProdPhotoIdList returns
 * the padded list afterwards.
 */
package com.dorbelia.biz.product.bean;

import android.text.TextUtils;

import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProdDimAttrVO extends BaseVO implements Serializable {

    private long specId;
    private String specName;
    private long colorId;
    private String colorName;
    private String colorNumber;
    private long prodId;
    /**
     * Stored and returned as the same list reference; no accessor copies or checks it.
     */
    private List<ProdMultiPriceVOSubmit> purchasePriceJson;
    private int expireDay; //保质期
    private int expireAdvanceDay; //提前预警天数
    //颜色右侧显示的图片（取其中一张）
    private List<Long> prodPhotoIdList;
    private long colorPhotoId;

    private long prodTypeId;    //商品类型
    private String prodName;
    private String barcode; //条形码
    private boolean prodAvailable;  //商品启用标识

    /**
     * The product, color, spec and dimension each keep their own enabled flag, and no getter
     * combines them, so a caller wanting overall availability must test each one.
     */
    private boolean colorAvailable; //颜色启用标识
    private boolean specAvailable; //规格启用标识
    private boolean prodDimAvailable; //尺寸启用标识
    private boolean multiUnitFlag;  //多单位
    private String prodSku; //商品编号
    private String prodTypeName; //商品类型名称
    private long prodDimId;
    private long unitId;

    public long getSpecId() {
        return specId;
    }

    public void setSpecId(long specId) {
        this.specId = specId;
    }

    /**
     * Null becomes "" so callers can concatenate or display the name without a null check;
     * getColorName does the same, while the other String getters return null as stored.
     */
    public String getSpecName() {
        if (specName == null) {
            return "";
        }
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public long getColorId() {
        return colorId;
    }

    public void setColorId(long colorId) {
        this.colorId = colorId;
    }

    public String getColorName() {
        return colorName == null ? "" : colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    /**
     * Never returns "": the setter stores empty input as null, so unset and empty both read back
     * as null.
     */
    public String getColorNumber() {
        return colorNumber;
    }

    public void setColorNumber(String colorNumber) {
        // TextUtils.isEmpty is true for both null and "", so either one leaves the field null.
        if (TextUtils.isEmpty(colorNumber)) {
            this.colorNumber = null;
        } else {
            this.colorNumber = colorNumber;
        }

    }

    public long getProdId() {
        return prodId;
    }

    public void setProdId(long prodId) {
        this.prodId = prodId;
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

    public long getProdDimId() {
        return prodDimId;
    }

    public void setProdDimId(long prodDimId) {
        this.prodDimId = prodDimId;
    }

    public List<ProdMultiPriceVOSubmit> getPurchasePriceJson() {
        return purchasePriceJson;
    }

    public void setPurchasePriceJson(List<ProdMultiPriceVOSubmit> purchasePriceJson) {
        this.purchasePriceJson = purchasePriceJson;
    }

    public List<Long> getProdPhotoIdList() {
        return prodPhotoIdList;
    }

    public void setProdPhotoIdList(List<Long> prodPhotoIdList) {
        this.prodPhotoIdList = prodPhotoIdList;
    }

    /**
     * Returns the first positive id in prodPhotoIdList, or 0 if there is none; for example [0, 12,
     * 7] gives 12, and null or [] gives 0.
     */
    public long getProdPhoto() {
        // A null list is replaced by a new list that stays in the field, so getProdPhotoIdList no
        // longer returns null after this call.
        if (prodPhotoIdList == null) prodPhotoIdList = new ArrayList<>();
        // Pads the stored list with 0L until it holds at least three entries; [5] becomes [5, 0,
        // 0], and a list of five entries is left as it is.
        for (int i = prodPhotoIdList.size(); i < 3; i++) {
            prodPhotoIdList.add(0L);
        }
        // Null and non-positive entries are skipped, so padding zeros are never returned as a
        // photo id.
        for (Long l : prodPhotoIdList) {
            if (l != null && l > 0) {
                return l;
            }
        }
        // Reached when no entry is positive; callers treat 0 as "no photo".
        return 0;
    }

    public long getColorPhotoId() {
        return ParseUtils.unboxLong(colorPhotoId);
    }

    public void setColorPhotoId(long colorPhotoId) {
        this.colorPhotoId = colorPhotoId;

    }

    public long getProdTypeId() {
        return prodTypeId;
    }

    public void setProdTypeId(long prodTypeId) {
        this.prodTypeId = prodTypeId;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public boolean isColorAvailable() {
        return colorAvailable;
    }

    public void setColorAvailable(boolean colorAvailable) {
        this.colorAvailable = colorAvailable;
    }

    public boolean isSpecAvailable() {
        return specAvailable;
    }

    public void setSpecAvailable(boolean specAvailable) {
        this.specAvailable = specAvailable;
    }

    public boolean isProdDimAvailable() {
        return prodDimAvailable;
    }

    public void setProdDimAvailable(boolean prodDimAvailable) {
        this.prodDimAvailable = prodDimAvailable;
    }

    public boolean isMultiUnitFlag() {
        return multiUnitFlag;
    }

    public void setMultiUnitFlag(boolean multiUnitFlag) {
        this.multiUnitFlag = multiUnitFlag;
    }

    public boolean isProdAvailable() {
        return prodAvailable;
    }

    public void setProdAvailable(boolean prodAvailable) {
        this.prodAvailable = prodAvailable;
    }

    public String getProdSku() {
        return prodSku;
    }

    public void setProdSku(String prodSku) {
        this.prodSku = prodSku;
    }

    public String getProdTypeName() {
        return prodTypeName;
    }

    public void setProdTypeName(String prodTypeName) {
        this.prodTypeName = prodTypeName;
    }

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }
}
