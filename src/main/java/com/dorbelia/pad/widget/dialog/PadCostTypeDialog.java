/*
 * Collects a cost type name and an amount, checks them, and passes them to a caller's listener.
 * The caller sets initialType, initialAmount and the listener with the chained setters before the
 * content is ready, because onContentReady copies the initial values into the fields. On confirm,
 * validateType rejects an empty name or a name with characters in the pattern's ranges, and an
 * empty amount becomes "0". The dialog does not close itself on confirm; the listener receives the
 * dialog and decides.
 */
package com.dorbelia.pad.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.pad.R;
import com.dorbelia.mobile.view.compat.ProdFourDecemberEditTextCompat;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PadCostTypeDialog extends BaseDialog {

    @BindView(R.id.txv_title)
    AppCompatTextView txvTitle; // 标题

    @BindView(R.id.btn_close)
    AppCompatButton btnClose; // 取消按钮

    @BindView(R.id.btn_sure)
    AppCompatButton btnSure; // 确定按钮

    /**
     * Entry field for the cost type name, checked by validateType.
     */
    @BindView(R.id.edt_type)
    ProdFourDecemberEditTextCompat edtType;

    /**
     * Entry field for the amount; an empty value is sent as "0".
     */
    @BindView(R.id.edt_amt)
    ProdFourDecemberEditTextCompat edtAmt;

    // 初始费用金额
    private String initialAmount;

    // 初始费用类型
    private String initialType;

    private DialogBuilder builder;

    private CostTypeListener listener;

    /**
     * The empty check uses trimmed text, so a name made only of spaces is rejected. Each failure
     * shows its own toast and returns false.
     */
    private boolean validateType() {
        if (TextUtils.isEmpty(edtType.getText().toString().trim())) {
            ToastUtils.showShortToast(getContext(), getContext().getString(R.string.the_name_cannot_be_empty));
            return false;
        }
        // The pattern is compiled on every call. Any match anywhere in the untrimmed text rejects
        // the name.
        Pattern p = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]|[\\x{10000}-\\x{10ffff}\ud800-\udfff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher matcher = p.matcher(edtType.getText().toString());
        if (matcher.find()) {
            ToastUtils.showShortToast(getContext(), getContext().getString(R.string.can_not_contain_emoji));
            return false;
        }
        return true;
    }

    public PadCostTypeDialog setInitialAmount(String initialAmount) {
        this.initialAmount = initialAmount;
        return this;
    }

    public PadCostTypeDialog(Context context, DialogBuilder builder) {
        super(context);
        this.builder = builder;
    }

    public PadCostTypeDialog setListener(CostTypeListener listener) {
        this.listener = listener;
        return this;
    }

    public PadCostTypeDialog setInitialType(String initialType) {
        this.initialType = initialType;
        return this;
    }

    /**
     * The close button only dismisses, while the sure button leaves dismissing to the listener.
     */
    @OnClick({R.id.btn_close, R.id.btn_sure})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_close) {
            dismiss();
        } else if (view.getId() == R.id.btn_sure) {
            if (!validateType()) {
                return;
            }
            String amount = edtAmt.getText().toString().trim();
            if(TextUtils.isEmpty(amount)) amount = "0";
            if (listener != null) {
                // The type is sent untrimmed even though validation trimmed it; the amount is sent
                // trimmed.
                listener.onConfirm(view, this, edtType.getText().toString(), amount);
            }
        }
    }

    @Override
    public void onContentReady(View contentView) {
        // A title resource id takes priority over a plain title string; when there is neither, the
        // layout text stays.
        if (builder.getResTitle() != 0) {
            txvTitle.setText(getContext().getString(builder.getResTitle()));
        } else if (!TextUtils.isEmpty(builder.getTitle())) {
            txvTitle.setText(builder.getTitle());
        }

        if (!TextUtils.isEmpty(initialType))
            edtType.setText(initialType);

        if (!TextUtils.isEmpty(initialAmount))
            edtAmt.setText(initialAmount);
    }

    @Override
    protected DialogConfig createConfig() {
        // The builder's dialog width is read as dp and converted to pixels.
        return new DialogConfig()
                .setWidth(DensityUtils.dp2px(getContext(), builder.getDialogWidth()))
                .setGravity(Gravity.CENTER)
                .setDimEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_cost_type;
    }

    public interface CostTypeListener {
        /**
         * The dialog is passed in so the listener can dismiss it once the values are accepted.
         */
        void onConfirm(View view, DialogManager.ManagedDialog dialog, String type, String amount);
    }
}
