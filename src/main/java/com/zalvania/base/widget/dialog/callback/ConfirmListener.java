/*
 * Single callback run when a dialog's confirm action is taken.
 */
package com.zalvania.base.widget.dialog.callback;

public interface ConfirmListener {

    /**
     * 弹窗确定回调
     */
    void onConfirm();

}
