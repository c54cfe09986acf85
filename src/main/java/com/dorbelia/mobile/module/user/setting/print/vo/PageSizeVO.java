/*
 * Describes one page size entry for a selection list: a configuration key, a string resource id
 * used as its title, and a width and length. Each setter returns the same object so values can be
 * chained while building a list.
 */
package com.dorbelia.mobile.module.user.setting.print.vo;

import com.zalvania.base.widget.dialog.entity.CommonItem;

import java.io.Serializable;

/**
 * 页面尺寸
 */
public class PageSizeVO extends CommonItem implements Serializable {
    private String key;//Key 用于配置
    /**
     * A string resource id rather than text; getItemResTitle returns it as the list item's title.
     */
    private int name;//名称
    private int printerWidth;//宽
    private int printerLength;//长

    /**
     * 列表项标题的资源id
     */
    @Override
    public int getItemResTitle() {
        return name;
    }

    public String getKey() {
        return key;
    }


    /**
     * Returns this so calls such as setKey(...).setName(...) can be chained.
     */
    public PageSizeVO setKey(String key) {
        this.key = key;
        return this;
    }

    public int getName() {
        return name;
    }

    public PageSizeVO setName(int name) {
        this.name = name;
        return this;
    }

    public int getPrinterWidth() {
        return printerWidth;
    }

    public PageSizeVO setPrinterWidth(int printerWidth) {
        this.printerWidth = printerWidth;
        return this;
    }

    public int getPrinterLength() {
        return printerLength;
    }

    public PageSizeVO setPrinterLength(int printerLength) {
        this.printerLength = printerLength;
        return this;
    }
}
