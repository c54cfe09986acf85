package com.dorbelia.mobile.client_supplier.base;

/**
 * 标签切换监听器
 */
public interface OnIndexChangedListener {

    /**
     * 标签切换回调
     *
     * @param tabIndex 标签索引
     */
    void onIndexChanged(int tabIndex);
}
