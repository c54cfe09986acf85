/*
 * Wraps a NumberKeyboardPopup for typed input and forwards each confirmed entry, trimmed, to an
 * SnInputListener chosen by the entry's type code. createDialog must run before showDialog,
 * because showDialog uses the popup it creates, and the listener only needs to be set before input
 * arrives. The disabled flag is fixed when the dialog is created: it stops forwarding while still
 * closing the popup.
 */
package com.dorbelia.mobile.sn.inventory;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;

public class SnInputDialogHelper {
    private Activity activity;
    private NumberKeyboardPopup dialog;
    private SnInputListener listener;

    public SnInputDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public void createDialog(final boolean disabled) {
        InputCallback callback = new InputCallback() {
            @Override
            public void onInput(String result, String description, int type) {
                // Input is dropped when no listener is set or the dialog was created disabled, but
                // the popup is still dismissed below in every case.
                if (listener != null && !disabled) {
                    // Each code goes to one listener method, with the description passed as the
                    // second argument for codes 22 to 24; any other code forwards nothing.
                    if (type == 21) {
                        listener.onSnInput(result.trim());
                    }
                    if (type == 22) {
                        listener.onQtyInput(result.trim(), description);
                    }
                    if (type == 23) {
                        listener.onSerialInput(result.trim(), description);
                    }
                    if (type == 24) {
                        listener.onLotInput(result.trim(), description);
                    }
                }
                dialog.dismiss();
            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }
        };
        dialog = new NumberKeyboardPopup(activity, callback, 0);
    }

    public void setListener(SnInputListener listener) {
        this.listener = listener;
    }

    /**
     * Hides the soft keyboard first, then sets the keyboard type and the divisor check from
     * qtyIntFlag, and shows the popup with the given title, hint, initial text, type, digits and
     * format.
     */
    public void showDialog(String initText, String title, int titleResId, String hint,
                           int inputType, View anchorView, int type, boolean qtyIntFlag, Integer digits, YCDecimalFormat decimalFormat) {
        hideKeyboard(activity);
        dialog.setKeyboardType(inputType);
        dialog.setCheckDivisor(qtyIntFlag);
        dialog.showWithFormat(title, titleResId, hint, initText, type, digits, decimalFormat);
    }

    /**
     * 防止弹窗弹出时，软键盘没收起
     */
    private void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and a focused view with a
        // window token exists; otherwise nothing happens.
        if (imm != null && imm.isActive()) {
            if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getApplicationWindowToken(), 0);
            }
        }
    }

    public interface SnInputListener {
        void onSnInput(String sn);

        void onQtyInput(String quantition, String sn);

        void onSerialInput(String serialNumber, String sn);

        void onLotInput(String lotNumber, String sn);
    }
}
