/*
 * A centred 300 dp dialog for entering an accounting period's name and optional remarks. On sure,
 * validateInput checks that the trimmed name is present and that the trimmed remarks are at most
 * 500 characters, showing a toast and keeping the dialog open when a check fails. If the input
 * passes, the listener receives both trimmed texts and the dialog closes.
 */
package com.dorbelia.mobile.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ToastUtils;

/**
 * 编辑会计账期Dialog
 */
public class AppEditAccountPeriodDialog extends BaseDialog {
    @BindView(R.id.txv_title)
    AppCompatTextView txvTitle;

    @BindView(R.id.edt_name)
    AppCompatEditText edtName;
    @BindView(R.id.edt_remarks)
    AppCompatEditText edtRemarks;

    private DialogBuilder builder;
    private AccountPeriodListener listener;

    public AppEditAccountPeriodDialog(Context context, DialogBuilder builder) {
        super(context);
        this.builder = builder;
    }

    /**
     * Inputs are checked after trimming. A name made only of spaces counts as empty, and remarks
     * of 501 characters fail while 500 pass.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
            ToastUtils.showShortToast(getContext(), getContext().getString(R.string.please_enter_accounting_period_name));
            return false;
        }
        String remarkStr = edtRemarks.getText().toString().trim();
        // Empty remarks skip the length check, so remarks are optional.
        if (!TextUtils.isEmpty(remarkStr)) {
            if (remarkStr.length() > 500) {
                ToastUtils.showShortToast(getContext(), getContext().getString(R.string.str_show_cost_price));
                return false;
            }
        }
        return true;
    }

    public AppEditAccountPeriodDialog setListener(AccountPeriodListener listener) {
        this.listener = listener;
        return this;
    }

    @OnClick({R.id.btn_close, R.id.btn_sure})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_close) {
            dismiss();
        } else if (view.getId() == R.id.btn_sure) {
            if (!validateInput()) {
                return;
            }

            // The trimmed values are read again here rather than reused from validation. The
            // dialog closes only after the listener has received them, with true always as the
            // second argument.
            if (listener != null) {
                listener.onConfirm(edtName.getText().toString().trim(), true, edtRemarks.getText().toString().trim());
                dismiss();
            }
        }
    }

    @OnCheckedChanged({R.id.rdb_right, R.id.rdb_left})
    public void onClickChecked(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton.getId() == R.id.rdb_right) {
        } else if (compoundButton.getId() == R.id.rdb_left) {
        }
    }

    @Override
    public void onContentReady(View contentView) {

    }

    @Override
    protected DialogConfig createConfig() {
        return new DialogConfig().setWidth(DensityUtils.dp2px(getContext(), 300.0F))
                .setGravity(Gravity.CENTER)
                .setDimEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_dialog_edit_account_period;
    }

    public interface AccountPeriodListener {
        void onConfirm(String periodName, boolean useNow, String remarks);
    }
}
