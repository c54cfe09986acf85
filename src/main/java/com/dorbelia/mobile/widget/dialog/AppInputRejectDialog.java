/*
 * Shows a centered, 300dp wide dialog in which a reason must be typed before confirming.
 * onContentReady fills the title and hint from the builder, caps the width in ems, focuses the
 * field and raises the keyboard 300 ms later. Confirm rejects blank text with the builder's toast;
 * otherwise it dismisses and hands the trimmed text to the OnReasonConfirmListener. Close
 * dismisses with no callback. AppInputInvalidDialog subclasses it with the same layout.
 */
package com.dorbelia.mobile.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.KeyboardUtils;
import com.zalvania.base.widget.utils.ToastUtils;

public class AppInputRejectDialog extends BaseDialog {

    @BindView(R.id.txv_title)
    AppCompatTextView txvTitle;
    @BindView(R.id.edt_message)
    AppCompatEditText edtMessage;

    private DialogBuilder builder;
    private OnReasonConfirmListener listener;

    public AppInputRejectDialog(Context context, DialogBuilder builder) {
        super(context);
        this.builder = builder;
    }

    /**
     * Whitespace-only input counts as empty, so "  " shows the toast and returns false.
     * builder.getResToast must name a string resource, because getString is called with it.
     */
    private boolean isInputValid() {
        String text = edtMessage.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShortToast(getContext(), getContext().getString(builder.getResToast()));
            return false;
        }
        return true;
    }

    public AppInputRejectDialog setListener(OnReasonConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @OnClick({R.id.btn_close, R.id.btn_sure})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close) {
            dismiss();
        } else if (v.getId() == R.id.btn_sure) {
            if (isInputValid()) {
                // Dismiss is requested before the callback runs, and the reason is trimmed again
                // on the way out, so "  late  " arrives as "late".
                dismiss();
                if (listener != null) {
                    listener.onReasonConfirmed(v, this, edtMessage.getText().toString().trim());
                }
            }
        }
    }

    @Override
    public void onContentReady(View parentView) {
        // A title resource id takes precedence over a title string, and with neither the layout's
        // text remains. The hint follows the same rule.
        if (builder.getResTitle() != 0) {
            txvTitle.setText(builder.getResTitle());
        } else if (!TextUtils.isEmpty(builder.getTitle())) {
            txvTitle.setText(builder.getTitle());
        }
        if (builder.getResHint() != 0) {
            edtMessage.setHint(builder.getResHint());
        } else if (!TextUtils.isEmpty(builder.getHint())) {
            edtMessage.setHint(builder.getHint());
        }
        if (builder.getMaxEms() != 0) {
            edtMessage.setMaxEms(builder.getMaxEms());
        }

        // 延迟300毫秒唤起软键盘
        edtMessage.requestFocus();
        edtMessage.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(AppInputRejectDialog.this.getContext());
            }
        }, 300L);
    }

    @Override
    protected DialogConfig createConfig() {
        return new DialogConfig()
                .setWidth(DensityUtils.dpToPx(getContext(), 300.0F))
                .setGravity(Gravity.CENTER)
                .setDimEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_dialog_input_reject;
    }

    /**
     * Receives the clicked confirm button, the dialog itself as a DialogManager.ManagedDialog, and
     * the trimmed, non-empty reason.
     */
    public interface OnReasonConfirmListener {
        void onReasonConfirmed(View targetView, DialogManager.ManagedDialog managedDialog, String reason);
    }
}
