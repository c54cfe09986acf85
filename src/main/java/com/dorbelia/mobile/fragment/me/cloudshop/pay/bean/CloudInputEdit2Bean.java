/*
 * Starts as direct text input with select mode off and no click callback. buildNoSelect is its
 * only factory and returns the Edit2 type.
 */
package com.dorbelia.mobile.fragment.me.cloudshop.pay.bean;

/**
 * 文本输入项，提示信息常显
 */
public class CloudInputEdit2Bean extends CloudInputEditBean {

    protected CloudInputEdit2Bean(String title, boolean isNecessary, String value, String tips, String hint) {
        super(title, isNecessary, value, tips, hint, false, null);
        super.TAG = CloudInputEdit2Bean.class.getSimpleName();
    }

    public static CloudInputEdit2Bean buildNoSelect(String title, boolean isNecessary, String value, String tips, String hint) {
        return new CloudInputEdit2Bean(title, isNecessary, value, tips, hint);
    }
}
