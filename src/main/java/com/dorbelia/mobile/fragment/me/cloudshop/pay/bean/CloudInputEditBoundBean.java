/*
 * Represents a length-limited text input that extends the base directly, so it has no setValue
 * change tracking. The constructor leaves inputLimit at 0 until the field is assigned.
 */
package com.dorbelia.mobile.fragment.me.cloudshop.pay.bean;

/**
 * 带长度限制的文本输入项
 */
public class CloudInputEditBoundBean extends BaseCloudInputBean<String> {
    public String hint;//输入提示
    public String tips;//提示信息
    public int inputLimit;//最大长度，0为不限制

    protected CloudInputEditBoundBean(String title, boolean isNecessary, String value, String tips, String hint) {
        super(title, isNecessary, value);
        this.tips = tips;
        this.hint = hint;
        super.TAG = CloudInputEditBoundBean.class.getSimpleName();
    }
}
