/*
 * Holds the yard counts for one independent unit: ordered, inventory, cut, cut-detail and the
 * cut-detail subtotal, plus the unit id and its own yard count. Quantity getters pass fields
 * through BigDecimalUtils.nullToZero and getUnitId returns a primitive long through
 * ParseUtils.unboxLong, while setters store values unchanged.
 */
package com.dorbelia.mobile.bean.order2;

import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;

public class OrderParallelUnitYardsVO extends BaseVO {

    // 下单码数
    private BigDecimal yardsOldQty;
    // 库存码数（有仓库模式）
    private BigDecimal yardsInvQty;
    // 裁剪码数（有仓库模式）
    private BigDecimal cutQty;
    // 裁剪明细码数
    private BigDecimal cutDetailQty;
    // 裁剪明细码数小计(根据独立单位分类)
    protected BigDecimal cutDetailQtyFix;
    // 独立单位id
    private Long unitId;
    // 码数（独立单位）
    private BigDecimal yardsQty;

    /**
     * Leaves every field null, so until setters run, reads depend entirely on the getters'
     * helpers.
     */
    public OrderParallelUnitYardsVO() {
    }

    public BigDecimal getCutDetailQty() {
        return BigDecimalUtils.nullToZero(cutDetailQty);
    }

    /**
     * The backing field is protected rather than private, so a subclass can read or write it
     * directly and skip this getter's null handling.
     */
    public BigDecimal getCutDetailQtyFix() {
        return BigDecimalUtils.nullToZero(cutDetailQtyFix);
    }

    public BigDecimal getCutQty() {
        return BigDecimalUtils.nullToZero(cutQty);
    }

    public long getUnitId() {
        return ParseUtils.unboxLong(unitId);
    }

    public BigDecimal getYardsInvQty() {
        return BigDecimalUtils.nullToZero(yardsInvQty);
    }

    public BigDecimal getYardsOldQty() {
        return BigDecimalUtils.nullToZero(yardsOldQty);
    }

    public BigDecimal getYardsQty() {
        return BigDecimalUtils.nullToZero(yardsQty);
    }

    public void setCutDetailQty(BigDecimal cutDetailQty) {
        this.cutDetailQty = cutDetailQty;
    }

    public void setCutDetailQtyFix(BigDecimal cutDetailQtyFix) {
        this.cutDetailQtyFix = cutDetailQtyFix;
    }

    public void setCutQty(BigDecimal cutQty) {
        this.cutQty = cutQty;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public void setYardsInvQty(BigDecimal yardsInvQty) {
        this.yardsInvQty = yardsInvQty;
    }

    public void setYardsOldQty(BigDecimal yardsOldQty) {
        this.yardsOldQty = yardsOldQty;
    }

    public void setYardsQty(BigDecimal yardsQty) {
        this.yardsQty = yardsQty;
    }

    /**
     * Sets only the unit id and yard count, storing them as given, even null; all cut and
     * inventory quantities stay null.
     */
    public OrderParallelUnitYardsVO(Long unitId, BigDecimal yardsQty) {
        this.unitId = unitId;
        this.yardsQty = yardsQty;
    }
}
