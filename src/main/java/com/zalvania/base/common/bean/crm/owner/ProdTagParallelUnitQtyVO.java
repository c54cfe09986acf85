/*
 * Carries one entry's quantity twice, in its original unit and converted into a parallel unit,
 * together with that unit's id, name and a switch flag. The class stores both quantities as given
 * and does no conversion itself, so the two values agree only if the caller sets them that way.
 */
package com.zalvania.base.common.bean.crm.owner;

import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public  class ProdTagParallelUnitQtyVO implements Serializable {
    private  Long id;// split 拆单实体id
    private  Long parallelUnitId;// 并行单位 id
    private String parallelUnitName;// 并行单位名称
    private BigDecimal originExpectedOutboundQty;// 原数量
    private  Boolean parallelCheckedUnit;// 是否显示切换
    private BigDecimal parallelExpectedOutboundQty;// 换算之后的数量

    public Long getId() {
        return id;
    }

    public BigDecimal getOriginExpectedOutboundQty() {
        // The original quantity goes through BigDecimalUtils.zeroIfNull, so an unset value reads
        // as zero.
        return BigDecimalUtils.zeroIfNull(originExpectedOutboundQty);
    }

    public Boolean getParallelCheckedUnit() {
        // Boxed Boolean returned as stored, so it may be null and needs a check before unboxing.
        return parallelCheckedUnit;
    }

    public BigDecimal getParallelExpectedOutboundQty() {
        // No such default here: an unset converted quantity comes back null.
        return parallelExpectedOutboundQty;
    }

    public Long getParallelUnitId() {
        return parallelUnitId;
    }

    public String getParallelUnitName() {
        return parallelUnitName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOriginExpectedOutboundQty(BigDecimal originExpectedOutboundQty) {
        this.originExpectedOutboundQty = originExpectedOutboundQty;
    }

    public void setParallelCheckedUnit(Boolean parallelCheckedUnit) {
        this.parallelCheckedUnit = parallelCheckedUnit;
    }

    public void setParallelExpectedOutboundQty(BigDecimal parallelExpectedOutboundQty) {
        this.parallelExpectedOutboundQty = parallelExpectedOutboundQty;
    }

    public void setParallelUnitId(Long parallelUnitId) {
        this.parallelUnitId = parallelUnitId;
    }

    public void setParallelUnitName(String parallelUnitName) {
        this.parallelUnitName = parallelUnitName;
    }
}
