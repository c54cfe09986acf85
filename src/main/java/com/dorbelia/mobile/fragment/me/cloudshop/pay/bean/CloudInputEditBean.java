/*
 * Represents a text input that either takes typed text or, with isShowSelect, passes taps to a
 * ClickCallback that picks the value. The factories fill the constructor for common cases, and the
 * fluent setters add a length limit, allowed characters and a watcher. setValue records user edits
 * in isChanged.
 */
package com.dorbelia.mobile.fragment.me.cloudshop.pay.bean;

import android.text.TextWatcher;
import android.view.View;

/**
 * 文本输入项：直接输入，或点击弹出选择（isShowSelect）
 */
public class CloudInputEditBean extends BaseCloudInputBean<String> {
    public String hint;//输入提示
    public String tips;//提示信息
    public boolean isShowSelect;//是否为点击选择
    public ClickCallback onClickListener;//选择点击监听
    public TextWatcher textWatcher;//输入监听
    public int inputLimit;//最大长度，0为不限制
    public String digits;//可输入的字符

    /**
     * Only setValue without initial=true sets this flag, and nothing in this class resets it. One
     * user edit marks the item as changed for good, even if it writes back the same text.
     */
    boolean isChanged = false;

    //选择点击回调
    public interface ClickCallback {
        void onClick(View view, CloudInputEditBean bean);
    }

    //选择点击监听
    public interface OnEditClickListener extends ClickCallback {
        void onEditClick(View v, CloudInputEditBean input);

        @Override
        default void onClick(View view, CloudInputEditBean bean) {
            onEditClick(view, bean);
        }
    }

    protected CloudInputEditBean(String title, boolean isNecessary, String value, String tips, String hint,
                                 boolean isShowSelect, ClickCallback listener) {
        super(title, isNecessary, value);
        this.tips = tips;
        this.hint = hint;
        this.isShowSelect = isShowSelect;
        this.onClickListener = listener;
        super.TAG = CloudInputEditBean.class.getSimpleName();
    }

    public static CloudInputEditBean build(String title, boolean isNecessary, String value, String tips, String hint,
                                           boolean isShowSelect, ClickCallback listener) {
        return new CloudInputEditBean(title, isNecessary, value, tips, hint, isShowSelect, listener);
    }

    public static CloudInputEditBean buildNoTips(String title, boolean isNecessary, String value, String hint,
                                                 boolean isShowSelect, ClickCallback listener) {
        return new CloudInputEditBean(title, isNecessary, value, null, hint, isShowSelect, listener);
    }

    /**
     * Sets tips and listener to null; a later showSelect(true) only flips the flag and leaves
     * onClickListener null.
     */
    public static CloudInputEditBean buildNoSelect(String title, boolean isNecessary, String value, String hint) {
        return new CloudInputEditBean(title, isNecessary, value, null, hint, false, null);
    }

    public CloudInputEditBean inputLimit(int inputLimit) {
        this.inputLimit = inputLimit;
        return this;
    }

    public CloudInputEditBean textWatch(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
        return this;
    }

    public CloudInputEditBean digits(String digits) {
        this.digits = digits;
        return this;
    }

    public CloudInputEditBean showSelect(boolean isShowSelect) {
        this.isShowSelect = isShowSelect;
        return this;
    }

    /**
     * 用户改动的值，选择模式下记为已修改
     */
    public void setValue(String value) {
        setValue(value, false);
    }

    /**
     * initial:true 为载入的原始值，不算修改
     */
    public void setValue(String value, boolean initial) {
        // Example: a bean built with "abc" and given setValue("abc", true) keeps isChanged false,
        // while setValue("abd") sets it true. The constructor stores its value without touching
        // the flag.
        this.value = value;
        if (!initial) isChanged = true;
    }
}
