/*
 * Modal dialog with one or two text inputs whose OK button checks the text and passes it to a
 * ConfirmListener. Callers set the listener, setShowSecond, the hint and the initial text before
 * the dialog is first shown, because onCreate reads showSecond once and then calls refreshInputs.
 * OK never dismisses the dialog itself; the listener receives the dialog and decides.
 */
package com.dorbelia.pad.matrix.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.utils.ToastUtils;

public class InputDialog extends Dialog {

    EditText etFirst;
    RelativeLayout rlExtra;
    EditText etSecond;
    protected Activity activity;

    String hint;
    String initialText;
    private boolean showSecond;

    ConfirmListener confirmListener;

    public InputDialog(Context context) {
        this(context, 2131952556);
    }

    public InputDialog(Context context, int theme) {
        super(context, theme);
        // The context is cast to Activity, so this dialog must be built from an Activity; the
        // activity is later used to read toast strings.
        this.activity = (Activity) context;

        // Looks up the platform title divider by resource name at runtime and makes it
        // transparent.
        findViewById(context.getResources().getIdentifier("android:id/titleDivider", null, null)).setBackgroundColor(Color.TRANSPARENT);
    }

    private void refreshInputs() {
        if (!TextUtils.isEmpty(initialText)) {
            etFirst.setText(initialText);
            // Places the cursor after the initial text; any exception from setSelection is
            // ignored.
            try {
                etFirst.setSelection(initialText.length());
            } catch (Exception e) {

            }
        }
        if (!TextUtils.isEmpty(hint)) {
            etFirst.setHint(hint);
        }
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setShowSecond(boolean showSecond) {
        this.showSecond = showSecond;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493336);
        etFirst = findViewById(R.id.et_first);
        etSecond = findViewById(R.id.et_second);
        rlExtra = findViewById(R.id.rl_extra);
        // The extra row is only hidden, never removed, so etSecond still exists and its text is
        // still read on OK.
        if (!showSecond) {
            rlExtra.setVisibility(View.GONE);
        }

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String firInputString = etFirst.getText().toString();
                String secInputString = etSecond.getText().toString();
                // A lone sign or decimal point counts as empty input, for example "-" becomes ""
                // while "-5" is kept.
                if ("-".equals(firInputString) || ".".equals(firInputString) || "+".equals(firInputString)) {
                    firInputString = "";
                }
                if ("-".equals(secInputString) || ".".equals(secInputString) || "+".equals(secInputString)) {
                    secInputString = "";
                }
                if (TextUtils.isEmpty(firInputString) && TextUtils.isEmpty(secInputString)) {
                    // When both are empty, the warning depends on whether the second row is
                    // showing, and nothing reaches the listener.
                    if (rlExtra.getVisibility() == View.GONE) {
                        ToastUtils.showShortToastNoContext(activity.getResources().getString(2131889470));
                    } else {
                        ToastUtils.showShortToastNoContext(activity.getResources().getString(2131889468));
                    }
                } else {
                    if (confirmListener != null) {
                        // Either value may be empty here, and the second is passed even when its
                        // row is hidden.
                        confirmListener.onConfirm(InputDialog.this, firInputString, secInputString);
                    }
                }
            }
        });
        setCanceledOnTouchOutside(false);
        refreshInputs();
    }

    public interface ConfirmListener {
        void onConfirm(Dialog dialog, String payMoney, String actualDeno);
    }
}
