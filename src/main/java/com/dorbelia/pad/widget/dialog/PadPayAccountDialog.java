/*
 * Dialog for entering an account name, a balance and a remark, titled from the DialogBuilder. Once
 * onContentReady runs, balanceWatcher rewrites the balance text on every change into an optional
 * leading minus, at most 17 integer digits, one point and at most two decimals. Pressing confirm
 * runs validateInput and, only if it passes and a SubmitListener is set, passes the trimmed name,
 * the parsed balance and the trimmed remark to it. The dialog stays open, and the listener
 * receives it so it can close it.
 */
package com.dorbelia.pad.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.pad.R;
import com.zalvania.base.view.CursorLocationThousandsEdit;
import com.dorbelia.mobile.view.compat.ProdFourDecemberEditTextCompat;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class PadPayAccountDialog extends BaseDialog {
    @BindView(R.id.txv_title)
    AppCompatTextView txvTitle;
    @BindView(R.id.btn_close)
    AppCompatButton btnClose;
    @BindView(R.id.btn_sure)
    AppCompatButton btnSure;
    @BindView(R.id.edt_account)
    ProdFourDecemberEditTextCompat edtAccount;
    @BindView(R.id.edt_balance)
    CursorLocationThousandsEdit edtBalance;
    @BindView(R.id.edt_remark)
    ProdFourDecemberEditTextCompat edtRemark;

    /**
     * Null until setSubmitListener; while null, confirm does nothing even on valid input.
     */
    private SubmitListener submitListener;

    /**
     * Supplies the title and width; it is read in onContentReady and createConfig, so it must not
     * be null.
     */
    private DialogBuilder builder;

    public PadPayAccountDialog(Context context, DialogBuilder builder) {
        super(context);
        this.builder = builder;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pad_widget_dialog_pay_account;
    }

    /**
     * Returns false after one toast for the first rule that fails: empty name, then a pattern
     * match in the remark, then a pattern match in the name.
     */
    private boolean validateInput() {
        String accountName = edtAccount.getText().toString().trim();
        String remark = edtRemark.getText().toString().trim();
        //校验 accountName 不能为空
        if (accountName.length() <= 0) {
            ToastUtils.showShortToast(getContext(), getContext().getString(R.string.accountName_not_empty));
            return false;
        }

        // A match anywhere in the remark or the name rejects the input with the contains_emoji
        // message; an empty remark is not checked.
        Pattern strPattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]|[\\x{10000}-\\x{10ffff}\ud800-\udfff]", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        if (!TextUtils.isEmpty(remark)) {
            String tempStore = remark;
            boolean isNickname = strPattern.matcher(tempStore).find();
            if (isNickname) {
                ToastUtils.showShortToast(getContext(), getContext().getString(R.string.contains_emoji));
                return false;
            }
        }
        if (!TextUtils.isEmpty(accountName)) {
            String tempStore = accountName;
            boolean isNickname = strPattern.matcher(tempStore).find();
            if (isNickname) {
                ToastUtils.showShortToast(getContext(), getContext().getString(R.string.contains_emoji));
                return false;
            }
        } else {
            ToastUtils.showShortToast(getContext(), getContext().getString(R.string.account_required));
            return false;
        }
        return true;
    }

    /**
     * Every change is rewritten in place on the same Editable, in a fixed order: stray minus,
     * leading minus, leading point, extra point, decimals, integer length, then the minus put
     * back.
     */
    private TextWatcher balanceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (TextUtils.isEmpty(editable.toString())) {
                edtBalance.setHint("0.00");
            }

            //1.先移除监听，再获取输入的内容
            edtBalance.removeTextChangedListener(this);

            String current = editable.toString();

            //如果-不在开头，去除最后输入的字符
            if (current.lastIndexOf("-") > 0) {
                // Drops the last character, the one just typed, so "12-" becomes "12"; "-12" has
                // its minus at index 0 and is left for the next step.
                String temp = current.substring(0, current.length() - 1);
                editable.clear();
                editable.append(temp);
                current = temp;
            }


            // 2.判断输入内容是否以-开头，有则先去掉，最后再加回
            boolean withNegative = current.startsWith("-");
            // All minus signs are removed here and one is put back at the end, so the limits below
            // count only digits and the point, e.g. "-123.456" is trimmed as "123.456".
            if (withNegative) {
                current = current.replaceAll("-", "");
                editable.clear();
                editable.append(current);
            }
            //获得输入框内容长度
            int length = current.length();

            // A point typed first gets a "0" in front, so "." gives "0." and ".5" gives "0.5".
            if (current.indexOf(".") == 0) {
                current = "0" + current;
                editable.clear();
                editable.append(current);
            }

            //3.开始进行长度控制
            if (current.contains(".")) {
                //当出现两个小数点，即 ..   ...时，将第二个（多余的小数点） 去除
                //如果有多个.
                if (current.indexOf(".") != current.lastIndexOf(".")) {
                    //如果最后一个. 就是当前最后一位
                    if (current.lastIndexOf(".") == (current.length() - 1)) {
                        // Point typed last: "1.2." becomes "1.2".
                        String temp = current.substring(0, current.length() - 1);
                        editable.clear();
                        editable.append(temp);
                    } else {
                        // Point inside the text: the text is rejoined around the last point, so
                        // "1.2.3" becomes "1.23".
                        String temp1 = current.substring(0, current.lastIndexOf("."));

                        String temp2 = current.substring(current.lastIndexOf(".") + 1);

                        editable.clear();
                        editable.append(temp1);
                        editable.append(temp2);
                    }
                }

                // Re-read because the steps above may have changed the text.
                current = editable.toString();
                //输入框当前长度
                length = current.length();
                //输入框中.的位置
                int q = current.indexOf(".");
                //小数点后面如果有两位数字，则不可继续输入
                if (length - q > 3) {
                    // Keeps the point and two digits: "1.234" has length 5 and q 1, 5 - 1 > 3, so
                    // it becomes "1.23".
                    String temp = current.substring(0, q + 3);
                    editable.clear();
                    editable.append(temp);
                }
                // More than 17 characters before the point: the integer part is cut to its first
                // 17 and the fraction from q is appended again, so 18 digits plus ".5" become 17
                // digits plus ".5".
                if (q > 17) {
                    current = editable.toString();
                    String dian = current;
                    dian = dian.substring(q);

                    String end = current;
                    end = end.substring(0, 17); //整数部分超过17位，只保留前17位
                    editable.clear();
                    editable.append(end);

                    current = editable.toString();

                    current += dian;   //最后，将小数部分加回来
                    editable.clear();
                    editable.append(current);

                }
            } else {
                if (length > 17) {  //如果输入框没有. 即为整数，最多保留17位
                    String temp = current.substring(0, 17);
                    editable.clear();
                    editable.append(temp);
                }
            }

            //恢复-情况
            if (withNegative) {
                // Uses the text after all trimming, so "-123.456" ends as "-123.45".
                String temp = editable.toString();
                editable.clear();
                editable.append("-");
                editable.append(temp);
            }
            edtBalance.addTextChangedListener(this);
        }
    };

    /**
     * Returns this so it chains after the constructor.
     */
    public PadPayAccountDialog setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
        return this;
    }

    @OnClick({R.id.btn_close, R.id.btn_sure})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_close) {
            //关闭
            dismiss();
        } else if (view.getId() == R.id.btn_sure) {
            //保存
            if (validateInput() && submitListener != null) {
                // Read from the balance field's editable text, which holds the minus-and-point
                // form produced by balanceWatcher.
                BigDecimal balance = BigDecimalUtils.parseDecimal(edtBalance.getEditableText().toString());
                submitListener.onSubmit(view, this
                        , edtAccount.getText().toString().trim()
                        , balance
                        , edtRemark.getText().toString().trim());
            }
        }
    }

    @Override
    public void onContentReady(View contentView) {
        //标题
        if (builder.getResTitle() != 0) {
            txvTitle.setText(getContext().getString(builder.getResTitle()));
        } else if (!TextUtils.isEmpty(builder.getTitle())) {
            txvTitle.setText(builder.getTitle());
        }

        edtBalance.setHint("0.00");

        // Attached only here, so the balance limits hold from this point on.
        edtBalance.addTextChangedListener(balanceWatcher);

    }

    @Override
    protected DialogConfig createConfig() {
        // The builder's width is in dp and is converted to pixels; the dialog is centered with the
        // background dimmed.
        return new DialogConfig()
                .setWidth(DensityUtils.dpToPx(getContext(), builder.getDialogWidth()))
                .setGravity(Gravity.CENTER)
                .setDimEnabled(true);
    }

    public interface SubmitListener {
        void onSubmit(View view, DialogManager.ManagedDialog dialog, String accountName, BigDecimal balance, String remark);
    }
}
