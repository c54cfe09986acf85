/*
 * Wraps a NumberKeyboardPopup used to enter yard search and filter values. showSearchDialog
 * creates the popup with a callback that routes each operation code to one SearchFilterListener
 * method. applySearch then configures and shows the popup, so showSearchDialog must run first
 * because it sets the dialog field. Both input and cancel close the popup.
 */
package com.dorbelia.mobile.yard.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.NumberKeyboardPopup;

/**
 * 码数输入对话框
 */
public class YardSearchDialogHelper {
    private Activity activity;
    private NumberKeyboardPopup dialog;

    /**
     * Optional; when null, input only closes the popup.
     */
    private SearchFilterListener listener;

    public YardSearchDialogHelper(Activity act) {
        activity = act;
    }

    /**
     * Hides the soft keyboard only when the input manager is active and the focused view has a
     * window token. It hides using the application window token.
     */
    private void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getApplicationWindowToken(), 0);
            }
        }
    }

    /**
     * Each call creates a new popup that replaces the one before. With silent true, input closes
     * the popup without reaching the listener.
     */
    public void showSearchDialog(final boolean silent) {
        InputCallback callback = new InputCallback() {
            @Override
            public void onInput(String text, String value, int operation) {
                if (null != listener && !silent) {
                    // Each operation code goes to one listener method, with trimmed text and the
                    // value passed as is. Codes 18 to 20 share onRangeInput with pos 0, 1 and 2.
                    // Any other code only closes the popup.
                    if (operation == 11) {
                        listener.onCodeInput(text.trim(), value);
                    }
                    if (operation == 18) {
                        listener.onRangeInput(text.trim(), value, 0);
                    }
                    if (operation == 19) {
                        listener.onRangeInput(text.trim(), value, 1);
                    }
                    if (operation == 20) {
                        listener.onRangeInput(text.trim(), value, 2);
                    }
                    if (operation == 12) {
                        listener.onNameFilter(text.trim(), value);
                    }
                    if (operation == 13) {
                        listener.onTextFilter(text.trim());
                    }
                    if (operation == 14) {
                        listener.onSingleCodeFilter(text.trim());
                    }
                    if (operation == 15) {
                        listener.onSpecFilter(text.trim(), value);
                    }
                    if (operation == 17) {
                        listener.onBatchFilter(text.trim(), value);
                    }
                    if (operation == 16) {
                        listener.onBatchNoFilter(text.trim(), value);
                    }
                }
                dialog.dismiss();
            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }
        };

        dialog = new NumberKeyboardPopup(activity, callback, 2);
    }

    public void setListener(SearchFilterListener l) {
        listener = l;
    }

    /**
     * Hides the soft keyboard before showing the popup. operationType sets the keyboard type,
     * decimal sets the divisor check, and the remaining values go to showWithFormat.
     */
    @SuppressWarnings("MagicNumber")
    public void applySearch(String section, String title, final int inputType, String value, final int operationType, final View anchor, final boolean decimal, Integer max, YCDecimalFormat format) {
        hideKeyboard(activity);

        dialog.setKeyboardType(operationType);
        dialog.setCheckDivisor(decimal);
        dialog.showWithFormat(title, inputType, value, section, 1, max, format);
    }

    /**
     * Apart from onRangeInput, each method handles one filter, with trimmed text first.
     */
    public interface SearchFilterListener {
        void onCodeInput(String value, String tag);

        void onRangeInput(String value, String tag, int pos);

        void onNameFilter(String name, String newValue);

        void onTextFilter(String text);

        void onSingleCodeFilter(String text);

        void onSpecFilter(String value, String spec);

        void onBatchFilter(String value, String batch);

        void onBatchNoFilter(String value, String batchNo);
    }
}
