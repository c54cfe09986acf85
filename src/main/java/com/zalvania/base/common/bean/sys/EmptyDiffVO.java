/*
 * A serializable holder pairing a detail id and a sign string with a BigDecimal quantity; only the
 * quantity getter adjusts its result.
 */
package com.zalvania.base.common.bean.sys;

import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class EmptyDiffVO implements Serializable {
    private Long id; //盘点明细id
    private String inputBalanceSign; //该输入结存是否主
    private BigDecimal customEmptyDiffQty; //用户自定义空差值

    /**
     * Routes the stored value through BigDecimalUtils.orZero instead of returning the field
     * directly; the setter keeps whatever is passed, including null.
     */
    public BigDecimal getCustomEmptyDiffQty() {
        return BigDecimalUtils.orZero(customEmptyDiffQty);
    }

    public Long getId() {
        return id;
    }

    public String getInputBalanceSign() {
        return inputBalanceSign;
    }

    public void setCustomEmptyDiffQty(BigDecimal customEmptyDiffQty) {
        this.customEmptyDiffQty = customEmptyDiffQty;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInputBalanceSign(String inputBalanceSign) {
        this.inputBalanceSign = inputBalanceSign;
    }
}
