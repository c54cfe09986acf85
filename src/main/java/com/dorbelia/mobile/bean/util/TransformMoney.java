/*
 * Holds a discount amount and a resulting amount as BigDecimal.
 */
package com.dorbelia.mobile.bean.util;

import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class TransformMoney implements Serializable {
  private BigDecimal discountAmt;
  
  private BigDecimal resultAmt;
  
  /**
   * Both getters pass the stored value through BigDecimalUtils.orZero instead of returning the raw
   * field, while the setters store whatever is passed, null included.
   */
  public BigDecimal getDiscountAmt() {
    return BigDecimalUtils.orZero(this.discountAmt);
  }
  
  public BigDecimal getResultAmt() {
    return BigDecimalUtils.orZero(this.resultAmt);
  }
  
  public void setDiscountAmt(BigDecimal discountAmt) {
    this.discountAmt = discountAmt;
  }
  
  public void setResultAmt(BigDecimal resultAmt) {
    this.resultAmt = resultAmt;
  }
}
