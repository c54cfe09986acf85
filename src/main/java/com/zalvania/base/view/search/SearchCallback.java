/*
 * A single-method callback; the receiver decides how the hint is shown.
 */
package com.zalvania.base.view.search;

/**
 * 搜索条件变化后，把拼好的提示文字交给页面的搜索栏。
 */
public interface SearchCallback {
    void onHintText(String hint);
}
