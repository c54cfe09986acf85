/*
 * Stores one boolean per box as its value, plus tips text and an optional listener. The protected
 * constructor limits creation to subclasses and this package.
 */
package com.dorbelia.mobile.fragment.me.cloudshop.pay.bean;

import android.widget.CompoundButton;

/**
 * 多选输入项，值为各选框的选中状态
 */
public class CloudInputCheckBoxBean extends BaseCloudInputBean<boolean[]> {
    public String tips;//提示信息
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;//选中监听

    protected CloudInputCheckBoxBean(String title, boolean isNecessary, boolean[] value, String tips) {
        super(title, isNecessary, value);
        this.tips = tips;
        super.TAG = CloudInputCheckBoxBean.class.getSimpleName();
    }
}
