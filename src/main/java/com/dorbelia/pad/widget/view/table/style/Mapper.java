package com.dorbelia.pad.widget.view.table.style;

/**
 * @describe  数据转换,S 原数据
 */
public interface Mapper<S,T>{
    /**
     * 数据转换
     * @param s 原数据
     * @return  转化后的数据
     */
    T map(S s);
}
