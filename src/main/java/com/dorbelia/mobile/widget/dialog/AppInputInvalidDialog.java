/*
 * Reuses the parent's reason layout with an optional sub title, a visible reason row labelled with
 * the invalid_reason string and a required text field. It keeps its own builder2 and listener2,
 * since the parent's builder and listener are private, and overrides setListener and onClick so
 * that confirm reaches listener2. Confirm with non-blank text dismisses and passes the trimmed
 * reason on; close only dismisses.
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
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.KeyboardUtils;
import com.zalvania.base.widget.utils.ToastUtils;

public class AppInputInvalidDialog extends AppInputRejectDialog {

    @BindView(R.id.txv_title)
    AppCompatTextView txvTitle;
    @BindView(R.id.txv_sub_title)
    AppCompatTextView txvSubTitle;
    @BindView(R.id.lay_reason)
    View layReason;
    @BindView(R.id.txv_reason)
    AppCompatTextView txvReason;
    @BindView(R.id.edt_message)
    AppCompatEditText edtMessage;

    private DialogBuilder builder2;
    private OnReasonConfirmListener listener2;

    public AppInputInvalidDialog(Context context, DialogBuilder builder) {
        super(context, builder);
        this.builder2 = builder;
    }

    /**
     * builder2.getResToast must name a string resource, because getString is called with it
     * whenever the trimmed text is empty.
     */
    private boolean isInputValid() {
        String text = edtMessage.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShortToast(getContext(), getContext().getString(builder2.getResToast()));
            return false;
        }
        return true;
    }

    /**
     * Stores only into listener2 and leaves the parent's listener unset; the covariant return
     * keeps chained calls typed as this class.
     */
    @Override
    public AppInputInvalidDialog setListener(OnReasonConfirmListener listener) {
        this.listener2 = listener;
        return this;
    }

    @Override
    @OnClick({R.id.btn_close, R.id.btn_sure})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close) {
            dismiss();
        } else if (v.getId() == R.id.btn_sure) {
            if (isInputValid()) {
                dismiss();
                if (listener2 != null) {
                    listener2.onReasonConfirmed(v, this, edtMessage.getText().toString().trim());
                }
            }
        }
    }

    /**
     * Unlike the parent, this does not read the title or hint from the builder. The sub title row
     * appears only when the sub title is non-empty.
     */
    @Override
    public void onContentReady(View parentView) {
        if (!TextUtils.isEmpty(builder2.getSubTitle())) {
            txvSubTitle.setVisibility(View.VISIBLE);
            txvSubTitle.setText(builder2.getSubTitle());
        }
        layReason.setVisibility(View.VISIBLE);
        txvReason.setText(getContext().getString(R.string.invalid_reason) + ":");
        if (builder2.getMaxEms() != 0) {
            edtMessage.setMaxEms(builder2.getMaxEms());
        }

        // 延迟300毫秒唤起软键盘
        edtMessage.requestFocus();
        edtMessage.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(AppInputInvalidDialog.this.getContext());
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
}
