package com.dorbelia.biz_login.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zalvania.biz_login.R;

/**
 * Asks the user after login whether to open the notice's page; the answer goes to the
 * {@link OnConfirmListener}, which closes the dialog.
 */
public class LoginConfirmDialog extends AlertDialog {

    public interface OnConfirmListener {
        void onConfirm(Dialog dialog, boolean isConfirm);
    }

    private OnConfirmListener onConfirmListener;

    public LoginConfirmDialog(Context context) {
        super(context);
        setTitle(context.getString(R.string.title_alert));
        setMessage(context.getString(R.string.cloud_help_video_title));
        setCancelable(false);
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), (DialogInterface.OnClickListener) null);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (DialogInterface.OnClickListener) null);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Clicks go to the listener, which decides when the dialog closes.
        getButton(BUTTON_POSITIVE).setOnClickListener(v -> confirm(true));
        getButton(BUTTON_NEGATIVE).setOnClickListener(v -> confirm(false));
    }

    private void confirm(boolean isConfirm) {
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm(this, isConfirm);
        } else {
            dismiss();
        }
    }
}
