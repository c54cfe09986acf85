/*
 * Serializable holder for one row of a stock inventory dialog: a label with either a BigDecimal
 * value or a remark string, a show type, an optional edit type, and visibility, enable and unit id
 * settings. Nullable wrapper fields are stored as given. The boolean, long and value getters pass
 * them through ParseUtils or BigDecimalUtils, so readers get primitives or a BigDecimalUtils
 * result instead of the raw field.
 */
package com.dorbelia.pad.module.stock.entity;

import com.dorbelia.pad.module.stock.conts.StockConts;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class DialogStockInventoryVO implements Serializable {

    /**
     * Written by setVisible and read by getVisible, which returns the ParseUtils.unboxBoolean
     * result rather than the stored object.
     */
    private Boolean isVisible;
    /**
     * 标签名称
     */
    private String label;
    /**
     * Set only through its setter; no constructor fills it.
     */
    private String qtyTypeValue;
    /**
     * 附属值
     */
    private BigDecimal value;

    private StockConts.StockInventoryShowType type;

    private String remark;

    private Long unitId;

    private StockConts.StockInventoryEditType editType;

    private Boolean enable;

    public DialogStockInventoryVO() {
    }

    /**
     * A literal null as the second argument matches both this and the remark overload, so such a
     * call needs a cast to compile.
     */
    public DialogStockInventoryVO(String label, BigDecimal value, StockConts.StockInventoryShowType type) {
        this.label = label;
        this.value = value;
        this.type = type;
    }

    public DialogStockInventoryVO(String label, String remark, StockConts.StockInventoryShowType type) {
        this.label = label;
        this.remark = remark;
        this.type = type;
    }

    public DialogStockInventoryVO(String label, BigDecimal value, StockConts.StockInventoryShowType type, StockConts.StockInventoryEditType editType) {
        this.label = label;
        this.value = value;
        this.type = type;
        this.editType = editType;
    }

    public StockConts.StockInventoryEditType getEditType() {
        return this.editType;
    }

    /**
     * Returns a primitive built by ParseUtils.unboxBoolean from the nullable field rather than
     * unboxing the field directly.
     */
    public boolean getEnable() {
        return ParseUtils.unboxBoolean(enable);
    }

    public String getLabel() {
        return this.label;
    }

    public String getQtyTypeValue() {
        return qtyTypeValue;
    }

    public String getRemark() {
        return this.remark;
    }

    public StockConts.StockInventoryShowType getType() {
        return type;
    }

    public long getUnitId() {
        return ParseUtils.unboxLong(unitId);
    }

    /**
     * The setter stores whatever it gets, including null; this getter returns
     * BigDecimalUtils.toNonNull of it rather than the raw field.
     */
    public BigDecimal getValue() {
        return BigDecimalUtils.toNonNull(this.value);
    }

    public Boolean getVisible() {
        return ParseUtils.unboxBoolean(this.isVisible);
    }

    public void setEditType(StockConts.StockInventoryEditType editType) {
        this.editType = editType;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setQtyTypeValue(String qtyTypeValue) {
        this.qtyTypeValue = qtyTypeValue;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(StockConts.StockInventoryShowType type) {
        this.type = type;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public void setVisible(Boolean visible) {
        this.isVisible = visible;
    }
}
