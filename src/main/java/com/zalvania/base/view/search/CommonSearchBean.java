/*
 * A mutable holder whose public fields are set by the constructor and changed directly afterwards.
 */
package com.zalvania.base.view.search;

/**
 * 一个可勾选的搜索条件：名称、是否勾选、排序位置。
 */
public class CommonSearchBean {

    public String name;
    public boolean isChecked;
    public int index;

    public CommonSearchBean(String name, boolean isChecked, int index) {
        this.name = name;
        this.isChecked = isChecked;
        this.index = index;
    }
}
