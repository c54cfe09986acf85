/*
 * Callback that BaseView's constructors invoke after binding the view.
 */
package com.zalvania.base.frame.base.view;

import android.view.View;

public interface ViewInitializer {
    /**
     * 可以做点击事件等 ～～
     */
    void onViewCreated(final View view);
}
