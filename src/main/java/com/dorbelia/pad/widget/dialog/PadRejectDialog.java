/*
 * Shows a centred dialog where the user types a reject message and confirms it. The title comes
 * from the builder, which prefers a string resource over plain text, and the hint always comes
 * from the builder's hint resource. On confirm, the message is first checked to be non-empty and
 * at most 500 characters, with a toast shown otherwise. A valid message is then passed, with the
 * clicked view and this dialog, to the RejectCallback. The dialog does not dismiss itself on
 * confirm.
 */
package com.dorbelia.pad.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ToastUtils;

public class PadRejectDialog extends BaseDialog {

    @BindView(R.id.txv_title)
    AppCompatTextView txvTitle;
    @BindView(R.id.btn_close)
    AppCompatButton btnClose;
    @BindView(R.id.btn_sure)
    AppCompatButton btnSure;
    @BindView(R.id.edt_message)
    AppCompatEditText edtMessage;

    private DialogBuilder dialogBuilder;
    /**
     * Set through setCallback. When it is null, confirm still validates the message but does
     * nothing more.
     */
    private RejectCallback callback;

    public PadRejectDialog(Context context, DialogBuilder dialogBuilder) {
        super(context);
        this.dialogBuilder = dialogBuilder;
    }

    /**
     * Returns true only for text of 1 to 500 characters; for example, 500 characters pass and 501
     * show the limit toast. Empty text shows the empty-message toast instead.
     */
    private boolean validateMessage() {
        String message = edtMessage.getText().toString();
        if (TextUtils.isEmpty(message)) {
            ToastUtils.showShortToast(getContext(), getContext().getString(R.string.order_tips_reject_empty));
            return false;
        } else if (message.length() > 500) {
            ToastUtils.showShortToast(getContext(), getContext().getString(R.string.order_tips_reject_limit));
            return false;
        } else {
            return true;
        }
    }

    public PadRejectDialog setCallback(RejectCallback callback) {
        this.callback = callback;
        return this;
    }

    @OnClick({R.id.btn_close, R.id.btn_sure})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close) {
            dismiss();
        } else if (v.getId() == R.id.btn_sure) {
            // 确定
            if (validateMessage() && callback != null) {
                // The dialog stays open here, so the callback receives this dialog as the
                // ManagedDialog and decides whether to close it.
                callback.onConfirm(v, this, edtMessage.getText().toString());
            }
        }
    }

    @Override
    public void onContentReady(View contentView) {
        // A non-zero title resource wins. Only when it is 0 is a non-empty text title used, and
        // with neither, the title from the layout stays.
        if (dialogBuilder.getResTitle() != 0) {
            txvTitle.setText(getContext().getString(dialogBuilder.getResTitle()));
        } else if (!TextUtils.isEmpty(dialogBuilder.getTitle())) {
            txvTitle.setText(dialogBuilder.getTitle());
        }
        edtMessage.setHint(getContext().getString(dialogBuilder.getResHint()));
    }

    @Override
    protected DialogConfig createConfig() {
        return new DialogConfig()
                .setWidth(DensityUtils.dip2px(getContext(), dialogBuilder.getDialogWidth()))
                .setGravity(Gravity.CENTER)
                .setDimEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_pad_reject;
    }

    /**
     * Called only after the message has passed validateMessage, with the exact text from the
     * field.
     */
    public interface RejectCallback {
        void onConfirm(View v, DialogManager.ManagedDialog dialog, String message);
    }
}
