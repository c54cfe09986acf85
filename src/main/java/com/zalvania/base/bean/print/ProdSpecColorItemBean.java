/*
 * A serializable bean of public fields for one spec and colour combination, mixing product data
 * with selection and favourite state. It has no accessors, so callers read and write the fields
 * directly.
 */
package com.zalvania.base.bean.print;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 规格颜色组合bean
 *
 */

public class ProdSpecColorItemBean implements Serializable {
    public long prodId;
    public long seq;
    public String prodDivideType;//产品拆分类型；例：定制
    /**
     * Both quantities start at BigDecimal.ZERO rather than null.
     */
    public BigDecimal localUseQty = BigDecimal.ZERO;
    public BigDecimal localCalculatedPriceQty = BigDecimal.ZERO;

        //--------------非selectItem内容--------------start----
    public boolean checked;     //选中状态
    public boolean available;   //是否可用(已提交的按钮置灰，不可用)


    public boolean bizFlag;// 色组和规格组是否可以匹配

    public long id;
    public String labelName; //规格组
    public String name;  //规格

    public long labelId;//规格组id

    public int useCount;//修改数据的实际条数

    public boolean favFlag; //是否收藏
    public String favDate;

    public int row;

    public long tmplId;//所属模板Id

}
