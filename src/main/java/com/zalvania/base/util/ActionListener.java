/*
 * Callback with one no-argument method, invoked when an action fires.
 */
package com.zalvania.base.util;

public interface ActionListener {
    /**
     * 动作触发
     */
    void onAction();
}
