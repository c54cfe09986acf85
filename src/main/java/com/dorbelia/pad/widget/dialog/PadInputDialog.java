/*
 * Shows a centred text-input dialog configured from a DialogBuilder. onContentReady copies the
 * title, subtitle, hint, watcher, length, allowed characters, input type, thousands separators and
 * initial text from the builder into the edit field, then focuses the field and opens the soft
 * keyboard. The confirm button runs, in order, the InputConfirmListener, an empty-input check, the
 * builder's positive listener and the InputDialogListener callback, each only if present.
 * setCallback must be called before the content is ready for its setup hook to run.
 */
package com.dorbelia.pad.widget.dialog;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.pad.R;
import com.zalvania.base.view.CursorLocationThousandsEdit;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.callback.InputDialogListener;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.KeyboardUtils;
import com.zalvania.base.widget.utils.ToastUtils;

public class PadInputDialog extends BaseDialog {
    @BindView(R.id.txv_title)
    AppCompatTextView txvTitle;
    @BindView(R.id.txv_sub_title)
    AppCompatTextView txvSubTitle;
    @BindView(R.id.btn_close)
    AppCompatButton btnClose;
    @BindView(R.id.btn_sure)
    AppCompatButton btnSure;
    @BindView(R.id.edt_message)
    CursorLocationThousandsEdit edtMessage;

    /**
     * Source of every setting and of the positive-click listener; it is read without null checks,
     * so it must not be null.
     */
    private DialogBuilder builder;
    private InputDialogListener callback;
    private InputConfirmListener confirmListener;

    public PadInputDialog(Context context, DialogBuilder builder) {
        super(context);

        this.builder = builder;
    }

    /**
     * Fails only when the trimmed text is empty and the builder has a toast resource; with
     * resToast 0, empty input passes. On failure the toast is shown and confirm goes no further.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(edtMessage.getText().toString().trim()) && builder.getResToast() != 0) {
            ToastUtils.showShortToast(getContext(), getContext().getString(builder.getResToast()));
            return false;
        }
        return true;
    }

    public PadInputDialog setCallback(InputDialogListener callback) {
        this.callback = callback;
        return this;
    }

    @OnClick({R.id.btn_close, R.id.btn_sure})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_close) {
            dismiss();
        } else if (view.getId() == R.id.btn_sure) {
            // Runs before validation, so it receives the raw text even when that text is empty.
            if (confirmListener != null) {
                confirmListener.onConfirm(view, this, edtMessage.getText().toString());
            }

            if (!validateInput()) return;


            // The dialog is dismissed before the listener runs, and the listener gets the edit
            // text view rather than its text.
            if (builder.getOnClickPositiveListener() != null) {
                dismiss();
                builder.getOnClickPositiveListener().onClick(edtMessage);
            }

            if (callback != null) {
                String inputMessage = edtMessage.getText().toString();
                if (!TextUtils.isEmpty(inputMessage)) {
                    // Strips every whitespace character, not just the ends: " 1 2 3 " becomes
                    // "123".
                    inputMessage = inputMessage.trim().replaceAll("\\s*", "");
                }
                // A false result dismisses the dialog, while true leaves it open.
                if (!callback.validateInput(edtMessage, this, inputMessage)) {
                    dismiss();
                }
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_pad_input;
    }

    @Override
    public void onContentReady(View view) {
        // setup receives the context and builder before any view is filled in.
        if (callback != null) {
            // InputDialogListener回调
            callback.setup(this.context, builder);
        }

        // 标题
        if (builder.getResTitle() != 0) {
            // A title resource wins over a title string; with neither, the layout's own text
            // stays.
            txvTitle.setText(getContext().getString(builder.getResTitle()));
        } else if (!TextUtils.isEmpty(builder.getTitle())) {
            txvTitle.setText(builder.getTitle());
        }
        // Dialog子标题
        if (!TextUtils.isEmpty(builder.getSubTitle())) {
            txvSubTitle.setText(builder.getSubTitle());
        }
        // 输入框提示语
        if (builder.getResHint() != 0) {
            edtMessage.setHint(getContext().getString(builder.getResHint()));
        } else if (!TextUtils.isEmpty(builder.getHint())) {
            edtMessage.setHint(builder.getHint());
        }

        // Watcher
        if (builder.getTextWatcher() != null) {
            edtMessage.addTextChangedListener(builder.getTextWatcher());
        }

        // 最大字符
        if (builder.getMaxEms() != 0) {
            edtMessage.setMaxEms(builder.getMaxEms());
        }

        // 输入字符
        if (!TextUtils.isEmpty(builder.getDigits())) {
            // The key listener limits typing to the characters of builder.getDigits(), re-read on
            // each check. It reports the builder's input type, or plain text when that is 0.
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

        // 输入框类型：数字还是文字
        if (builder.getInputType() != 0 && TextUtils.isEmpty(builder.getDigits())) {
            // Skipped when digits are set, because TextView.setInputType installs a key listener
            // of its own and would replace the digit filter above.
            edtMessage.setInputType(builder.getInputType());
        }

        // 千分符
        edtMessage.setNeedThousands(builder.isNeedThousands());

        // Dialog Message
        if (!TextUtils.isEmpty(builder.getMessage())) {
            edtMessage.setText(builder.getMessage());
        }

        // 键盘回车符事件，收起键盘
        edtMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
                // Send, done and go hide the keyboard and consume the action; any other action
                // returns false, so default handling goes on.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                    case EditorInfo.IME_ACTION_DONE:
                    case EditorInfo.IME_ACTION_GO:
                        KeyboardUtils.hideSoftInput(v);
                        return true;
                    default:
                        return false;
                }
            }
        });


        edtMessage.requestFocus();

        // Opens the soft keyboard 300 ms later through the edit text's message queue, after the
        // focus request above.
        edtMessage.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(getContext());
            }
        }, 300);
    }

    @Override
    protected DialogConfig createConfig() {
        // Width comes from builder.getDialogWidth() in dp, or 300 dp when that value is 0.
        return new DialogConfig()
                .setWidth(DensityUtils.dip2px(getContext(), builder.getDialogWidth() != 0 ? builder.getDialogWidth() : 300))
                .setGravity(Gravity.CENTER)
                .setDimEnabled(true);
    }

    /**
     * Leaves onShow, onClear and onCancel empty, so a subclass only has to implement the remaining
     * InputDialogListener methods, such as setup and validateInput.
     */
    public static abstract class InputCallbackAdapter implements InputDialogListener {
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
     * Gets the confirm button, this dialog and the unmodified text on every confirm click.
     */
    public interface InputConfirmListener {
        void onConfirm(View view, DialogManager.ManagedDialog dialog, String str);
    }
}
