/*
 * Describes one spec or color item as public fields. It mixes UI state (checked, row) with fields
 * used by the interface and by favorites.
 */
package com.dorbelia.mobile.bean.print;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * item
 *
 */

public class ProdSpecColorItemBean implements Serializable {
    //ui需要的属性
    public boolean checked;
    public int row;//当前下标

    /*----------以下为接口需要的属性------*/
    public String colorNumber;
    public boolean available;         //是否可用
    public long id;
    public long labelId;
    public long prodId; //产品id
    public String name;
    /**
     * These quantities start at BigDecimal.ZERO instead of null, so arithmetic on a new item works
     * without null checks; assigning null directly removes that guarantee.
     */
    public BigDecimal localUseQty = BigDecimal.ZERO;
    public BigDecimal localCalculatedPriceQty = BigDecimal.ZERO;
    public BigDecimal labelQty = BigDecimal.ZERO;

    public int useCount;

    //   ------------收藏用到的属性start----------------------------------------
    public String favDate;     //收藏时间
    public boolean favFlag;     //是否收藏
    //业务类型
    public String prodDivideType;
    //   ------------收藏用到的属性end----------------------------------------

    public long seq;
    public boolean bizFlag;
    /**
     * Also starts at ZERO, unlike the long ids, which default to 0 by language rule.
     */
    public BigDecimal originParallQty  = BigDecimal.ZERO;
    public long tmplId;     //规格模板id
}
