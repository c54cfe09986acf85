/*
 * Models one form input as a title, a required flag, a typed value, a bound view and a pluggable
 * check. The fluent methods return this, so a form item can be declared as one chained expression.
 * with and setVisibility both apply isVisibility to the bound view, so the view ends up right
 * whichever of them is called first.
 */
package com.dorbelia.mobile.fragment.me.cloudshop.pay.bean;

import android.view.View;

/**
 * 云店铺资料输入项的基础实体：标题、必填、当前值、绑定的控件和数据检查
 */
public class BaseCloudInputBean<T> {
    public String TAG;//类型标识，等于子类的类名
    public String title;//标题
    public boolean isNecessary;//是否必填
    public T value;//当前值
    public View bindView;//绑定的控件
    public DataInputCheck<T> dataInputCheck;//数据检查
    public boolean isVisibility = true;//是否显示
    public boolean editable = true;//是否可编辑
    public int inputType;//输入格式，0为不设置

    //数据检查接口 required:是否必填 data:当前值
    public interface DataInputCheck<T> {
        boolean check(boolean required, T data);
    }

    protected BaseCloudInputBean(String title, boolean isNecessary, T value) {
        this.title = title;
        this.isNecessary = isNecessary;
        this.value = value;
        // Each subclass constructor sets TAG again after this line, so the last explicit
        // assignment wins; a further subclass without its own assignment reports its parent's
        // name.
        this.TAG = getClass().getSimpleName();
    }

    /**
     * These fluent methods return the base type, so subclass calls such as inputLimit must come
     * before with, editable, checkInput or inputType in a chain.
     */
    public BaseCloudInputBean<T> with(View bindView) {
        this.bindView = bindView;
        if (bindView != null) bindView.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseCloudInputBean<T> editable(boolean editable) {
        this.editable = editable;
        return this;
    }

    public BaseCloudInputBean<T> checkInput(DataInputCheck<T> dataInputCheck) {
        this.dataInputCheck = dataInputCheck;
        return this;
    }

    public BaseCloudInputBean<T> inputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    /**
     * 隐藏的输入项不做检查
     */
    public void setVisibility(boolean visible) {
        this.isVisibility = visible;
        if (bindView != null) bindView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the stored object rather than a copy, so a caller's edits to an array value change
     * the bean.
     */
    public T getValue() {
        return value;
    }
}
