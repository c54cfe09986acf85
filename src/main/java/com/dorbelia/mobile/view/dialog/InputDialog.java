/*
 * Shows a dialog with a main input field and a remark field, both of a caller-chosen EditText
 * subtype, and returns their text through InputCallback. The builder-style setters store the
 * title, hints, button labels and maximum length in fields that initViews applies during onCreate,
 * so those calls must come before the dialog is first shown. setInfoHint, setInfoText,
 * setRemarkText, setDialogTitle, setPlainInputType and hideRemarkInput touch the views directly
 * and need onCreate to have run. Two TextWatchers cut input past the length limits with a toast
 * and restore hints when a field is emptied. The negative button reports false and dismisses; the
 * positive one reports true and leaves closing to the callback.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.utils.ToastUtils;

/**
 * T is the EditText subclass used for both fields; the casts in initViews are unchecked, so the
 * layout's edit_info and edit_remark views must really be of that class.
 */
public class InputDialog<T extends EditText> extends Dialog implements View.OnClickListener {
    private T infoEdit;
    private T remarkEdit;
    private TextView titleView;
    private Button positiveButton, negativeButton;
    private String title;
    private String infoHint;
    private String remarkHint;
    private String positiveText;
    private String negativeText;
    private String extraData;
    private boolean passwordMode;
    private boolean digitsOnly = false;
    private String digits;
    /**
     * Default limits are 32 characters for the main field and 1000 for the remark; the watchers
     * cut anything longer.
     */
    private int maxLength = 32;
    private int remarkMaxLength = 1000;
    private InputCallback callback;

    public InputDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public InputDialog hideRemarkInput() {
        remarkEdit.setVisibility(View.GONE);
        return this;
    }

    public InputDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Called from onCreate after setContentView; any value left empty keeps the layout's own text
     * or hint.
     */
    protected void initViews() {
        infoEdit = (T) findViewById(R.id.edit_info);
        remarkEdit = (T) findViewById(R.id.edit_remark);
        titleView = (TextView) findViewById(R.id.title);
        positiveButton = (Button) findViewById(R.id.positiveButton);
        negativeButton = (Button) findViewById(R.id.negativeButton);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(infoHint)) {
            infoEdit.setHint(infoHint);
        }
        if (!TextUtils.isEmpty(remarkHint)) {
            remarkEdit.setHint(remarkHint);
        }
        if (passwordMode) {
            infoEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // The transformation method is what masks the typed characters on screen.
            infoEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (digitsOnly) {
            infoEdit.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
        infoEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Go action only hides the soft keyboard and consumes the event; it does not
                // confirm the dialog.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public void setInfoHint(String hint) {
        infoHint = hint;
        infoEdit.setHint(hint);
    }

    public void setInfoText(String text) {
        infoEdit.setText(text);
        // The cursor moves to the end only when the text fits maxLength, because setText runs
        // infoWatcher, which shortens longer text, and the original length would then be out of
        // range for setSelection.
        if (!TextUtils.isEmpty(text) && text.length() <= maxLength) {
            infoEdit.setSelection(text.length());
        }
    }

    public void setPlainInputType() {
        infoEdit.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    /**
     * Only checks made after this call use the new limit; text already in the field is not cut
     * again.
     */
    public InputDialog setMaxLength(int size) {
        maxLength = size;
        return this;
    }

    public InputDialog setNegativeText(String negatedPhrase) {
        negativeText = negatedPhrase;
        return this;
    }

    public InputDialog setCallback(InputCallback callback) {
        this.callback = callback;
        return this;
    }

    public InputDialog setPositiveText(String confirmPhrase) {
        positiveText = confirmPhrase;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Both texts are read before the main field is cleared, so the callback still gets what
        // the user typed.
        String text = infoEdit.getText().toString();
        String remarkText = remarkEdit.getText().toString();
        int id = v.getId();
        if (id == R.id.negativeButton) {
            // Clearing runs infoWatcher with empty text, which puts the info hint back.
            infoEdit.setText("");
            if (null != callback) {
                callback.onInputConfirmed(InputDialog.this, false, text, remarkText, extraData);
            }
            dismiss();
        } else if (id == R.id.positiveButton) {
            // There is no dismiss here; the callback receives the dialog and decides whether to
            // close it.
            infoEdit.setText("");
            if (null != callback) {
                callback.onInputConfirmed(InputDialog.this, true, text, remarkText, extraData);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remark_custom_layout);
        setCanceledOnTouchOutside(false);
        initViews();
        infoEdit.addTextChangedListener(infoWatcher);
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(remarkHint)) {
                    remarkEdit.setHint(remarkHint);
                }
                String str = s.toString();
                // Worked case: pasting 1005 characters gives a length above 1000, so a toast shows
                // and the content is replaced by its first 1000 characters; the clear and append
                // run this watcher again with length 1000, which returns early.
                if (str.length() <= remarkMaxLength) {
                    return;
                }
                ToastUtils.showShortToast(getContext(), getContext().getString(R.string.str_input_max_num, remarkMaxLength));
                str = str.substring(0, remarkMaxLength);
                s.clear();
                s.append(str);
            }
        });
    }

    /**
     * The argument becomes both the remark hint and the remark text, so emptying the field later
     * brings the same string back as a hint.
     */
    public InputDialog setRemarkText(String remark) {
        remarkHint = remark;
        remarkEdit.setText(remark);
        return this;
    }

    /**
     * Unlike the setters that only store values, this one updates the view at once and hides the
     * title when the text is empty.
     */
    public void setDialogTitle(String text) {
        title = text;
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    TextWatcher infoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(infoHint)) {
                infoEdit.setHint(infoHint);
            }
            String str = s.toString();
            // Same rule as the remark watcher but with maxLength: with the default of 32, typing a
            // 33rd character shows the toast and keeps the first 32, and the rewrite enters this
            // method again and stops at this check.
            if (str.length() <= maxLength) {
                return;
            }
            ToastUtils.showShortToast(getContext(), getContext().getString(R.string.str_input_max_num, maxLength));
            str = str.substring(0, maxLength);
            s.clear();
            s.append(str);
        }
    };

    /**
     * success is false for the negative button and true for the positive one; dialog is the
     * InputDialog itself.
     */
    public interface InputCallback {
        void onInputConfirmed(Dialog dialog, boolean success, String inputText, String remarkText, String extraData);
    }
}
