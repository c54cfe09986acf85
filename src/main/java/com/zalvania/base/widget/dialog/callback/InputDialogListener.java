/*
 * Hooks for an input dialog's lifecycle. Setup runs with the context and builder, and show, cancel
 * and clear events follow. A validation hook receives the edit text, the managed dialog and the
 * entered string, and returns a boolean verdict on that input.
 */
package com.zalvania.base.widget.dialog.callback;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;

public interface InputDialogListener {

    /**
     * 初始化
     */
    void setup(Context context, DialogBuilder builder);

    /**
     * dialog展示时回调
     */
    void onShow();

    /**
     * dialog取消时回调
     */
    void onCancel();

    /**
     * dialog清空时回调
     */
    void onClear();

    /**
     * 校验输入
     */
    boolean validateInput(AppCompatEditText editText, DialogManager.ManagedDialog dialog, String input);

}
