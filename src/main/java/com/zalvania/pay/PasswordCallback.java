/*
 * Sets up the wallet password dialog as a masked field and re-enables the pay options once it
 * shows. It hands the entered text and the stored amount to PayManager for checking and paying.
 */
package com.zalvania.pay;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.callback.InputDialogListener;

class PasswordCallback implements InputDialogListener {
    final BalanceCallback balanceCallback;


    PasswordCallback(final BalanceCallback balanceCallback) {
        this.balanceCallback = balanceCallback;
    }

    @Override
    public void onClear() {

    }

    @Override
    public void onShow() {
        balanceCallback.manager.setCancelable(true);
    }

    @Override
    public void setup(Context context, DialogBuilder dialogBuilder) {
        dialogBuilder.setResTitle(R.string.edit_password)
                .setResHint(R.string.str_please_input_password).setResToast(
                        R.string.password_not_null).setPassword(true);
    }

    @Override
    public void onCancel() {

    }

    /**
     * The check runs as an asynchronous request. Its outcome, a wallet payment or a wrong-password
     * toast, comes later from PayManager, not from this return value.
     */
    @Override
    public boolean validateInput(AppCompatEditText editText, DialogManager.ManagedDialog dialog,
            String inputText) {
        balanceCallback.manager.verifyPasswordThenPay(inputText, balanceCallback.amount);
        return false;
    }
}
