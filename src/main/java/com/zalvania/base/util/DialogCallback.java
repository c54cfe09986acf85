/*
 * Callback a dialog fires on confirm, passing itself and two strings.
 */
package com.zalvania.base.util;

import android.app.Dialog;

public interface DialogCallback {

    void onConfirm(Dialog dialog, String pass, String remark);
}
