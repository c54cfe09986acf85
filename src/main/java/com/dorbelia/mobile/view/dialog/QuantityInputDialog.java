/*
 * Shows a balance row and an optional label row, each a numeric field with a sign text that cycles
 * through three signs on tap. On confirm or cancel it reports one row's trimmed text and sign to a
 * listener. The label flag and the button texts are read only in onCreate, so they must be set
 * before the first show(). The title, hints, texts and input mode write straight to views and need
 * onCreate to have run. The balance flag picks the reported row, and the listener does any
 * dismissing.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorbelia.mobile.R;

/**
 * Dialog for the yards balance (cut difference) and, with the label flag, the label balance. Each
 * row has a sign that cycles through plusOrMinus, times and division on a tap, and a value. The
 * confirm button reports the edited row: the label row in balance mode, the balance row otherwise.
 * Texts, hints and signs are set after show(), once the views exist.
 */
public class QuantityInputDialog extends Dialog {
    /**
     * SIGNS and SIGN_TEXTS are parallel: entry i of one matches entry i of the other, and the
     * listener receives the SIGNS name, not the symbol.
     */
    private static final String[] SIGNS = {"plusOrMinus", "times", "division"};
    private static final String[] SIGN_TEXTS = {"±", "×", "÷"};

    private TextView titleView;
    private TextView balanceSignView;
    private TextView labelSignView;
    private EditText balanceEdit;
    private EditText labelEdit;
    /**
     * Holds the sign name even before the views exist, so a sign set before show() is painted by
     * onCreate.
     */
    private String balanceSign = SIGNS[0];
    private String labelSign = SIGNS[0];
    private boolean labelQtyFlag;
    /**
     * True makes report read the label row instead of the balance row.
     */
    private boolean balance;
    private String confirmText;
    private String cancelText;
    private OnDialogClickListener listener;

    public QuantityInputDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quantity_input);
        titleView = findViewById(R.id.tv_quantity_title);
        balanceSignView = findViewById(R.id.tv_quantity_balance_sign);
        labelSignView = findViewById(R.id.tv_quantity_label_sign);
        balanceEdit = findViewById(R.id.et_quantity_balance);
        labelEdit = findViewById(R.id.et_quantity_label);
        // Hides the whole label row when the flag is off; the label views are still bound and can
        // still be written.
        findViewById(R.id.ll_quantity_label).setVisibility(labelQtyFlag ? View.VISIBLE : View.GONE);
        Button confirm = findViewById(R.id.btn_quantity_confirm);
        Button cancel = findViewById(R.id.btn_quantity_cancel);
        confirm.setText(confirmText);
        cancel.setText(cancelText);
        balanceSignView.setOnClickListener(v -> setBalanceSign(nextSign(balanceSign)));
        labelSignView.setOnClickListener(v -> setLabelSign(true, nextSign(labelSign)));
        confirm.setOnClickListener(v -> report(true));
        cancel.setOnClickListener(v -> report(false));
        setBalanceSign(balanceSign);
        // Paints the signs stored before show(). The label sign is forced visible here, so hiding
        // it needs a setLabelSign(false, ...) call after show().
        setLabelSign(true, labelSign);
    }

    private void report(boolean confirmed) {
        // Without a listener both buttons just close the dialog; with one, the dialog stays open
        // until the listener dismisses it.
        if (listener == null) {
            dismiss();
            return;
        }
        EditText edit = balance ? labelEdit : balanceEdit;
        // Example: with balance true, a label row holding "2.5 " with sign "times" reports ("2.5",
        // "times").
        listener.onClick(this, confirmed, edit.getText().toString().trim(), balance ? labelSign : balanceSign);
    }

    private static String nextSign(String sign) {
        for (int i = 0; i < SIGNS.length; i++) {
            if (SIGNS[i].equals(sign)) {
                // Wraps around, so division goes back to plusOrMinus.
                return SIGNS[(i + 1) % SIGNS.length];
            }
        }
        // An unknown or null name restarts the cycle at plusOrMinus.
        return SIGNS[0];
    }

    private static String signText(String sign) {
        for (int i = 0; i < SIGNS.length; i++) {
            if (SIGNS[i].equals(sign)) {
                return SIGN_TEXTS[i];
            }
        }
        // An unrecognised name shows the first symbol, while the stored name is kept and reported
        // as is.
        return SIGN_TEXTS[0];
    }

    public void setLabelQtyFlag(boolean labelQtyFlag) {
        this.labelQtyFlag = labelQtyFlag;
    }

    /** In balance mode the label row is the one reported on confirm. */
    public void setBalance(boolean balance) {
        this.balance = balance;
    }

    public QuantityInputDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public QuantityInputDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public QuantityInputDialog setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void setTitleText(String title) {
        // titleView is bound only in onCreate, so this needs the dialog to have been shown.
        titleView.setText(title);
    }

    /** Mode 1 (times, division) takes unsigned values, mode 2 signed ones. */
    public void setInputMode(int mode) {
        // Mode 2 adds the signed flag to number plus decimal; any other mode, 1 included, leaves
        // it out. Both rows get the same type.
        int type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                | (mode == 2 ? InputType.TYPE_NUMBER_FLAG_SIGNED : 0);
        balanceEdit.setInputType(type);
        labelEdit.setInputType(type);
    }

    public void setBalanceSign(String sign) {
        // Null falls back to plusOrMinus; the view is updated only once onCreate has bound it.
        balanceSign = sign == null ? SIGNS[0] : sign;
        if (balanceSignView != null) {
            balanceSignView.setText(signText(balanceSign));
        }
    }

    public void setLabelSign(boolean visible, String sign) {
        labelSign = sign == null ? SIGNS[0] : sign;
        if (labelSignView != null) {
            labelSignView.setText(signText(labelSign));
            labelSignView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setBalanceHint(String hint) {
        balanceEdit.setHint(hint);
    }

    public void setBalanceText(String text) {
        balanceEdit.setText(text);
    }

    public void setLabelHint(String hint) {
        labelEdit.setHint(hint);
    }

    public void setLabelText(String text) {
        labelEdit.setText(text);
    }

    public interface OnDialogClickListener {
        /** leftClicked is true for the confirm button; the values are the reported row's text and sign. */
        void onClick(Dialog dialog, boolean leftClicked, String firstQuantity, String secondQuantity);
    }
}
