/*
 * Shows a centered, single-field text entry dialog set up from a DialogBuilder, with an optional
 * InputDialogListener hooked into its lifecycle. show calls onClear after the base show.
 * onContentReady calls setup and then applies the builder's title, hint, width, allowed
 * characters, input type and initial text, and onDismiss calls onCancel. Confirm runs the
 * builder's positive click listener and then the listener's validateInput with whitespace-stripped
 * text; a false answer dismisses the dialog. Close dismisses, then notifies the builder's negative
 * click listener and the listener's onShow.
 */
package com.dorbelia.mobile.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.callback.InputDialogListener;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.KeyboardUtils;
import com.zalvania.base.widget.utils.ToastUtils;

public class AppInputDialog extends BaseDialog {

    @BindView(R.id.txv_title)
    AppCompatTextView txvTitle;
    @BindView(R.id.edt_message)
    AppCompatEditText edtMessage;

    private DialogBuilder builder;
    private InputDialogListener listener;

    public AppInputDialog(Context context, DialogBuilder builder) {
        super(context);
        this.builder = builder;
    }

    /**
     * Blocks confirm only when the trimmed text is empty and the builder names a toast string.
     * With resToast 0, an empty entry passes, so "   " returns true.
     */
    private boolean isInputValid() {
        String text = edtMessage.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            if (builder.getResToast() != 0) {
                ToastUtils.showShortToast(getContext(), getContext().getString(builder.getResToast()));
                return false;
            }
        }
        return true;
    }

    public AppInputDialog setListener(InputDialogListener listener) {
        this.listener = listener;
        return this;
    }

    @OnClick({R.id.btn_close, R.id.btn_sure})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close) {
            dismiss();
            if (builder.getOnClickNegativeListener() != null) {
                builder.getOnClickNegativeListener().onClick(edtMessage);
            }
            if (listener != null) {
                listener.onShow();
            }
        } else if (v.getId() == R.id.btn_sure) {
            if (isInputValid()) {
                // When a positive listener is set, the dialog is dismissed before that listener
                // runs. Without one, the dialog stays open unless validateInput below returns
                // false.
                if (builder.getOnClickPositiveListener() != null) {
                    dismiss();
                    builder.getOnClickPositiveListener().onClick(edtMessage);
                }
                if (listener != null) {
                    // Removes all whitespace, inner spaces included, so " 12 3 4 " becomes "1234".
                    // An empty string is passed on unchanged.
                    String text = edtMessage.getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        text = text.trim().replaceAll("\\s*", "");
                    }
                    if (!listener.validateInput(edtMessage, AppInputDialog.this, text)) {
                        dismiss();
                    }
                }
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // onCancel follows every dismissal, including those from confirm and close.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void show() {
        // onClear runs after the base show on every call to show.
        super.show();
        if (listener != null) {
            listener.onClear();
        }
    }

    @Override
    public void onContentReady(View parentView) {
        // setup runs before any builder value is read below, so whatever setup does to the builder
        // takes effect.
        if (listener != null) {
            listener.setup(context, builder);
        }

        // A title resource id takes precedence over a title string, and with neither the layout's
        // own title stays. Hints follow the same order.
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
        if (!TextUtils.isEmpty(builder.getDigits())) {
            // Only the builder's digits characters can be typed, and the input type reported is the
            // builder's, or plain text when none is set.
            edtMessage.setKeyListener(new NumberKeyListener() {
                @Override
                public char[] getAcceptedChars() {
                    return builder.getDigits().toCharArray();
                }

                @Override
                public int getInputType() {
                    return builder.getInputType() != 0 ? builder.getInputType() : InputType.TYPE_CLASS_TEXT;
                }
            });
        }
        // Password mode takes precedence over the builder's input type: the visible-password
        // variation keeps a plain text keyboard, while PasswordTransformationMethod masks the
        // characters.
        if (builder.isPassword()) {
            edtMessage.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            edtMessage.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            // When digits are set, the input type comes from the key listener above, so
            // setInputType is skipped here.
            if (builder.getInputType() != 0 && TextUtils.isEmpty(builder.getDigits())) {
                edtMessage.setInputType(builder.getInputType());
            }
        }
        if (!TextUtils.isEmpty(builder.getMessage())) {
            edtMessage.setText(builder.getMessage());
        }
        // GO, SEND and DONE only hide the keyboard and consume the action; they do not confirm the
        // dialog. Any other action returns false and falls through to default handling.
        edtMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_GO || i == EditorInfo.IME_ACTION_SEND || i == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUtils.hideKeyboard(textView);
                    return true;
                }
                return false;
            }
        });
        // 延迟300毫秒唤起软键盘
        edtMessage.requestFocus();
        edtMessage.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(AppInputDialog.this.getContext());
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
        return R.layout.app_dialog_input;
    }

    /**
     * Empty defaults for onShow, onClear and onCancel, so a subclass needs only the remaining
     * InputDialogListener methods, such as setup and validateInput.
     */
    public static abstract class InputListenerAdapter implements InputDialogListener {

        @Override
        public void onShow() {

        }

        @Override
        public void onClear() {

        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * The same listener under the names the bill's amount inputs use: onBuildDialog sets the
     * dialog up, onInputConfirm answers true to keep the dialog open.
     */
    public static abstract class OnInputListener extends InputListenerAdapter {
        public abstract void onBuildDialog(Context context, DialogBuilder builder);

        public abstract boolean onInputConfirm(AppCompatEditText editText, BaseDialog dialog, String input);

        @Override
        public void setup(Context context, DialogBuilder builder) {
            onBuildDialog(context, builder);
        }

        @Override
        public boolean validateInput(AppCompatEditText editText, DialogManager.ManagedDialog dialog, String input) {
            // The cast holds for calls from AppInputDialog, which passes itself and extends
            // BaseDialog.
            return onInputConfirm(editText, (BaseDialog) dialog, input);
        }
    }
}
