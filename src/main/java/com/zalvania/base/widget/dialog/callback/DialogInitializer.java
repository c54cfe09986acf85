/*
 * A pluggable dialog setup step that reports whether it applies, configures a dialog from a
 * DialogBuilder with a context, and receives a string result.
 */
package com.zalvania.base.widget.dialog.callback;

import android.content.Context;

import com.zalvania.base.widget.dialog.builder.DialogBuilder;

public interface DialogInitializer {

    /**
     * 当前初始化器能否被激活
     */
    boolean isEnabled();

    /**
     * 使用参数的builder初始化
     */
    void init(Context context, DialogBuilder builder);

    /**
     * 传出结果
     */
    void onResult(String result);

}
