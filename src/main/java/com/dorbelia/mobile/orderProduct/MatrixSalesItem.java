/*
 * Holds the state of one cell in a sales matrix: the chosen product, spec and color, the unit ids,
 * the warehouse id, stock figures, and the entered price, discount and quantity, plus display
 * flags. It is a plain bean whose fields change only through setters, so it holds no derived
 * values. Three getters replace null with a default, so readers of discount, spec or color never
 * get null: discount reads as one, and spec or color reads as a new empty ProdSpecVOSubmit.
 * getUnitPrice routes the stored price through BigDecimalUtils.safeValue, while the other numeric
 * getters return the raw field.
 */
package com.dorbelia.mobile.orderProduct;

import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Java serialization writes every non-transient field, so ProdAttrVO and ProdSpecVOSubmit values
 * held here must themselves be serializable for an instance to serialize.
 */
public class MatrixSalesItem implements Serializable {
    
    /**
     * Both boolean flags start false and change only through setGray and setInputPrice.
     */
    private boolean isGray = false;
    private boolean isInputPrice = false;
    private BigDecimal unitPrice;
    /**
     * Kept apart from unitPrice. Its getter returns the raw field, which can be null, unlike
     * getUnitPrice.
     */
    private BigDecimal recordUnitPrice;
    /**
     * Null means unset. getDiscount reports it as one.
     */
    private BigDecimal discount;
    private BigDecimal originalPrice;
    private BigDecimal salesNumber;
    /**
     * Starts false, the Java default, until setSelected is called.
     */
    private boolean isSelected;
    /**
     * The three unit ids are stored independently, and no setter here keeps them consistent with
     * each other.
     */
    private Long mainUnitId;
    private Long unitId;
    private Long unitParentId;
    private BigDecimal inventoryNumber;
    private Long prodWHId;
    private ProdAttrVO prodAttrVO;
    private Long prodId;
    private ProdSpecVOSubmit prodSpec;
    private Long prodSpecId;
    private ProdSpecVOSubmit prodColor;
    private Long prodColorId;
    /**
     * Ready-made stock text paired with a display color. The color is an int that stays 0 until
     * set.
     */
    private String displayInventory;
    private int displayInventoryColor;

    /**
     * A null discount reads as one, so multiplying a price by it leaves the price unchanged. For
     * example, an unset discount on a unit price of 10 gives 10 × 1 = 10. Calling
     * setDiscount(null) and never setting a discount therefore read the same.
     */
    public BigDecimal getDiscount() {
        if (discount == null) {
            return BigDecimal.ONE;
        }
        return discount;
    }

    public String getDisplayInventory() {
        return displayInventory;
    }

    public int getDisplayInventoryColor() {
        return displayInventoryColor;
    }

    /**
     * Returns the raw field, which is null until setInventoryNumber is called.
     */
    public BigDecimal getInventoryNumber() {
        return inventoryNumber;
    }

    public Long getMainUnitId() {
        return mainUnitId;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public ProdAttrVO getProdAttrVO() {
        return prodAttrVO;
    }

    /**
     * While the field is null, each call builds a fresh empty object. Changes made to it are not
     * kept, so setProdColor is needed to store a color.
     */
    public ProdSpecVOSubmit getProdColor() {
        if (null == prodColor) {
            return new ProdSpecVOSubmit();
        }
        return prodColor;
    }

    public Long getProdColorId() {
        return prodColorId;
    }

    public Long getProdId() {
        return prodId;
    }

    /**
     * Follows the same rule as getProdColor: a null field yields a new, unstored ProdSpecVOSubmit
     * on every call.
     */
    public ProdSpecVOSubmit getProdSpec() {
        if (null == prodSpec) {
            return new ProdSpecVOSubmit();
        }
        return prodSpec;
    }

    public Long getProdSpecId() {
        return prodSpecId;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    public BigDecimal getRecordUnitPrice() {
        return recordUnitPrice;
    }

    public BigDecimal getSalesNumber() {
        return salesNumber;
    }

    public Long getUnitId() {
        return unitId;
    }

    public Long getUnitParentId() {
        return unitParentId;
    }

    /**
     * The only getter that passes its value through BigDecimalUtils.safeValue; the rest return the
     * field as stored.
     */
    public BigDecimal getUnitPrice() {
        return BigDecimalUtils.safeValue(unitPrice);
    }

    public boolean isGray() {
        return isGray;
    }

    public boolean isInputPrice() {
        return isInputPrice;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Accepts null, which getDiscount then reads back as one.
     */
    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public void setDisplayInventory(String displayInventory) {
        this.displayInventory = displayInventory;
    }

    public void setDisplayInventoryColor(int displayInventoryColor) {
        this.displayInventoryColor = displayInventoryColor;
    }

    public void setGray(boolean gray) {
        isGray = gray;
    }

    public void setInputPrice(boolean inputPrice) {
        isInputPrice = inputPrice;
    }

    public void setInventoryNumber(BigDecimal inventoryNumber) {
        this.inventoryNumber = inventoryNumber;
    }

    public void setMainUnitId(Long mainUnitId) {
        this.mainUnitId = mainUnitId;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setProdAttrVO(ProdAttrVO prodAttrVO) {
        this.prodAttrVO = prodAttrVO;
    }

    /**
     * Setting null brings back the empty-default behaviour of getProdColor.
     */
    public void setProdColor(ProdSpecVOSubmit prodColor) {
        this.prodColor = prodColor;
    }

    /**
     * The color id is stored separately from prodColor. Setting one does not update the other, and
     * the same holds for the spec and its id.
     */
    public void setProdColorId(Long prodColorId) {
        this.prodColorId = prodColorId;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public void setProdSpec(ProdSpecVOSubmit prodSpec) {
        this.prodSpec = prodSpec;
    }

    public void setProdSpecId(Long prodSpecId) {
        this.prodSpecId = prodSpecId;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public void setRecordUnitPrice(BigDecimal recordUnitPrice) {
        this.recordUnitPrice = recordUnitPrice;
    }

    public void setSalesNumber(BigDecimal salesNumber) {
        this.salesNumber = salesNumber;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public void setUnitParentId(Long unitParentId) {
        this.unitParentId = unitParentId;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }
}
