/*
 * Builds its whole layout in code on construction. From top to bottom: a header with title and
 * close mark, a hidden message line, a row of hidden label, hidden prefix and a single-line field,
 * a hidden tip, and two buttons. Cancel and close call answer(false) and confirm calls
 * answer(true); answer passes the field text and extra to the single listener, which has to
 * dismiss the dialog itself. The setters return the dialog for chaining, and several are aliases
 * that only forward to another setter.
 */
package com.zalvania.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvania.base.R;
import com.zalvania.base.widget.utils.DensityUtils;

/**
 * A dialog with one text field: title, an optional message, a label and prefix before the field,
 * an optional tip, and cancel/confirm buttons. Both buttons (and the close mark) hand the field's
 * text and the extra to the listener, which closes the dialog itself; with no listener a button
 * just closes it.
 */
public class BaseInputDialog extends Dialog {

    protected TextView titleView;
    protected TextView closeView;
    protected TextView messageView;
    protected TextView labelView;
    protected TextView prefixView;
    protected EditText inputView;
    protected TextView tipView;
    protected Button negativeButton;
    protected Button positiveButton;

    private OnInputListener listener;
    /**
     * Defaults to an empty string, so listeners receive "" unless setExtra stores something else.
     */
    private String extra = "";

    public BaseInputDialog(Context context) {
        super(context);
        // The no-title feature has to be requested before content is set, which is why it comes
        // before initViews.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews();
    }

    /** Builds the views once; later calls keep them. */
    public void initViews() {
        // inputView serves as the built marker, so a second call leaves the existing views and
        // their listeners in place.
        if (inputView != null) {
            return;
        }
        Context context = getContext();
        int pad = DensityUtils.dp2px(context, 16f);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout header = new LinearLayout(context);
        titleView = new TextView(context);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(16f);
        // Width 0 with weight 1 (-2 is WRAP_CONTENT for the height) lets the title take all the
        // width the close mark leaves.
        header.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1f));
        closeView = new TextView(context);
        closeView.setText("\u00d7");
        closeView.setTextSize(18f);
        header.addView(closeView);
        root.addView(header);

        messageView = new TextView(context);
        messageView.setVisibility(View.GONE);
        root.addView(messageView);

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        labelView = new TextView(context);
        labelView.setVisibility(View.GONE);
        inputRow.addView(labelView);
        prefixView = new TextView(context);
        prefixView.setVisibility(View.GONE);
        inputRow.addView(prefixView);
        inputView = new EditText(context);
        inputView.setId(R.id.et_input);
        inputView.setSingleLine(true);
        // The field likewise stretches across whatever the label and prefix leave free.
        inputRow.addView(inputView, new LinearLayout.LayoutParams(0, -2, 1f));
        root.addView(inputRow);

        tipView = new TextView(context);
        tipView.setVisibility(View.GONE);
        root.addView(tipView);

        LinearLayout buttons = new LinearLayout(context);
        negativeButton = new Button(context);
        negativeButton.setText(R.string.cancel);
        // Equal weights give the two buttons equal halves of the row.
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, -2, 1f));
        positiveButton = new Button(context);
        positiveButton.setText(R.string.ok);
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, -2, 1f));
        root.addView(buttons);

        // One listener object serves both the cancel button and the close mark, so both report
        // isConfirm as false.
        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(false);
            }
        };
        negativeButton.setOnClickListener(cancel);
        closeView.setOnClickListener(cancel);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(true);
            }
        });
        setContentView(root);
    }

    private void answer(boolean confirmed) {
        // With a listener set, the dialog stays open until the listener dismisses it, so a
        // listener can keep it showing after rejecting input on confirm.
        if (listener != null) {
            listener.onInput(this, confirmed, getInputText(), extra);
        } else {
            dismiss();
        }
    }

    public String getInputText() {
        return inputView.getText().toString();
    }

    /**
     * Empty or null text hides the view with GONE, so it takes no space; any other text shows it,
     * and passing "" later hides it again.
     */
    private static void showText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public BaseInputDialog setOnInputListener(OnInputListener listener) {
        this.listener = listener;
        return this;
    }

    public BaseInputDialog setOnResultListener(OnResultListener listener) {
        // The alias setters all write the same listener field, so whichever one is called last is
        // the only one notified.
        return setOnInputListener(listener);
    }

    public BaseInputDialog setListener(OnConfirmListener listener) {
        return setOnInputListener(listener);
    }

    public BaseInputDialog setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    public BaseInputDialog setTitle(String title) {
        return setTitleText(title);
    }

    public BaseInputDialog setMessageText(String message) {
        showText(messageView, message);
        return this;
    }

    public BaseInputDialog setTipText(String tip) {
        showText(tipView, tip);
        return this;
    }

    public BaseInputDialog setLabelText(String label) {
        showText(labelView, label);
        return this;
    }

    public BaseInputDialog setLabel(String label) {
        return setLabelText(label);
    }

    public BaseInputDialog setPrefixText(String prefix) {
        showText(prefixView, prefix);
        return this;
    }

    public BaseInputDialog setInputText(String text) {
        inputView.setText(text);
        // Moves the cursor to the end of the new text so typing continues after it.
        inputView.setSelection(inputView.getText().length());
        return this;
    }

    public BaseInputDialog setInput(String text) {
        return setInputText(text);
    }

    public BaseInputDialog setInputHint(String hint) {
        inputView.setHint(hint);
        return this;
    }

    public BaseInputDialog setHint(String hint) {
        return setInputHint(hint);
    }

    public BaseInputDialog setHintText(String hint) {
        return setInputHint(hint);
    }

    public BaseInputDialog setInputType(int inputType) {
        inputView.setInputType(inputType);
        return this;
    }

    public BaseInputDialog setPositiveText(String text) {
        positiveButton.setText(text);
        return this;
    }

    public BaseInputDialog setConfirmText(String text) {
        return setPositiveText(text);
    }

    public BaseInputDialog setNegativeText(String text) {
        negativeButton.setText(text);
        return this;
    }

    public BaseInputDialog setCancelText(String text) {
        return setNegativeText(text);
    }

    /** Handed back to the listener with the text. */
    public BaseInputDialog setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public void hideCloseButton() {
        // Hides only the close mark; the cancel button still reports false.
        closeView.setVisibility(View.GONE);
    }

    /** isConfirm: the confirm button was tapped (false: cancel or close). */
    public interface OnInputListener {
        /**
         * text is the field's text as typed, and extra is whatever setExtra last stored.
         */
        void onInput(Dialog dialog, boolean isConfirm, String text, String extra);
    }

    public interface OnResultListener extends OnInputListener {
        void onResult(Dialog dialog, boolean isConfirm, String text, String extra);

        /**
         * This default forwarding lets a lambda implement only onResult while answer still calls
         * onInput.
         */
        @Override
        default void onInput(Dialog dialog, boolean isConfirm, String text, String extra) {
            onResult(dialog, isConfirm, text, extra);
        }
    }

    public interface OnConfirmListener extends OnInputListener {
        void onConfirm(Dialog dialog, boolean isConfirm, String text, String extra);

        /**
         * Same forwarding as in OnResultListener, under the name onConfirm.
         */
        @Override
        default void onInput(Dialog dialog, boolean isConfirm, String text, String extra) {
            onConfirm(dialog, isConfirm, text, extra);
        }
    }
}
