/*
 * Declares dialogs driven by callback interfaces; no method takes a Context or Activity, so the
 * implementation has to find its own host.
 */
package com.zalvania.base.service;

import com.zalvania.base.service.locator.ServiceInitializer;
import com.zalvania.base.widget.dialog.callback.DialogInitializer;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.dialog.callback.InputDialogListener;

import java.util.List;

/**
 * 对话框服务，封装消息对话框、选择弹窗等
 */
public interface IDialogService extends ServiceInitializer {
    /** 单选列表对话框 */
    void showSelectDialog(List<String> items, ItemClickListener listener);


    /** 自定义对话框 */
    void showCustomDialog(InputDialogListener listener);

    /** 消息对话框 */
    void showMessageDialog(DialogInitializer initializer, String tag);

    /**
     * Takes no argument, so which dialog it closes depends on the implementation's own state.
     */
    void dismissDialog();
}
