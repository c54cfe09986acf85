/*
 * Holds a quantity as a double along with its inventory unit, the product's dimension units and
 * two flags, with plain accessors and no logic linking them.
 */
package com.dorbelia.mobile.bean.stock;

import com.dorbelia.biz.product.bean.InventoryUnitVO;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;

import java.io.Serializable;
import java.util.List;

public class StockQtyBean implements Serializable {
  private List<ProdDimensionUnitVO> dimensionUnitVOS;
  /**
   * minusFlag and plusFlag are independent booleans that start false; nothing here enforces them
   * or derives them from qty.
   */
  private boolean minusFlag;
  private boolean plusFlag;
  /**
   * qty defaults to 0.0, while unitVO and dimensionUnitVOS start null.
   */
  private double qty;
  private InventoryUnitVO unitVO;

  public List<ProdDimensionUnitVO> getDimensionUnitVOS() {
    return this.dimensionUnitVOS;
  }

  public double getQty() {
    return this.qty;
  }

  public InventoryUnitVO getUnitVO() {
    return this.unitVO;
  }

  public boolean isMinusFlag() {
    return this.minusFlag;
  }

  public boolean isPlusFlag() {
    return this.plusFlag;
  }

  public void setDimensionUnitVOS(List<ProdDimensionUnitVO> dimensionUnitVOS) {
    this.dimensionUnitVOS = dimensionUnitVOS;
  }

  public void setMinusFlag(boolean minusFlag) {
    this.minusFlag = minusFlag;
  }

  public void setPlusFlag(boolean plusFlag) {
    this.plusFlag = plusFlag;
  }

  public void setQty(double qty) {
    this.qty = qty;
  }

  public void setUnitVO(InventoryUnitVO unitVO) {
    this.unitVO = unitVO;
  }
}
