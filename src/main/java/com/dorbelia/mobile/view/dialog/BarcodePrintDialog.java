/*
 * Builds a print-quantity prompt on a CustomDialog rather than being a dialog itself: callers
 * chain setTipText and setListener, then call createDialog, which inflates the layout, wires both
 * buttons and returns the dialog to show. The tip text is read only inside createDialog, so
 * setTipText must come first for the tip to appear. On confirm, the trimmed input is checked for
 * emptiness, parsed as an int and required to be at least 1, each failure showing its own toast
 * and leaving the dialog open. A valid count goes to PrintNumberListener.onConfirm before the
 * dialog closes.
 */
package com.dorbelia.mobile.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CustomDialog;
import com.zalvania.base.view.ProdRemarkEditTextCompat;
import com.zalvania.base.widget.utils.ToastUtils;

public class BarcodePrintDialog {
    private Context context;
    private PrintNumberListener listener;

    private ProdRemarkEditTextCompat editText;
    private TextView tipView;

    private String tipText;

    /**
     * Opaque black, applied to the input text when createDialog runs.
     */
    private int textColor = Color.parseColor("#FF000000");

    public interface PrintNumberListener {
        void onConfirm(int num);
    }

    public BarcodePrintDialog(Context context) {
        this.context = context;
    }

    public CustomDialog createDialog() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
        View layout = inflater.inflate(R.layout.dialog_bar_code_print, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        editText = layout.findViewById(R.id.edit_info);

        editText.setSizeSum(3);
        tipView = layout.findViewById(R.id.tv_print_tip);

        editText.setTextColor(textColor);

        // A null or empty tip hides the tip row entirely instead of leaving a blank line.
        if (TextUtils.isEmpty(tipText)) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setText(tipText);
        }

        Button okButton=(Button)layout.findViewById(R.id.positiveButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input " 12 " is trimmed to "12" and parses to 12. "0" and "-3" parse but fail
                // the minimum check. "1.5", letters or a value beyond int range throw and get the
                // positive-integer toast.
                String printNum = getInputText();
                if (TextUtils.isEmpty(printNum)) {
                    ToastUtils.showShortToast(context, context.getString(R.string.print_input_tip));
                    return;
                }

                int printCount;
                try {
                    printCount = Integer.parseInt(printNum);
                } catch (Exception e) {
                    ToastUtils.showShortToast(context, context.getString(R.string.positive_integer_hint));
                    e.printStackTrace();
                    return;
                }

                if (printCount < 1) {
                    ToastUtils.showShortToast(context, context.getString(R.string.min_1));
                    return;
                }

                if (listener != null) {
                    listener.onConfirm(printCount);
                    dialog.dismiss();
                }

            }
        });

        Button cancelButton=(Button)layout.findViewById(R.id.negativeButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * Reads the field that createDialog assigns, so it must not be called before createDialog.
     */
    public String getInputText() {
        return editText.getText().toString().trim();
    }

    public BarcodePrintDialog setListener(PrintNumberListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * With productNum of zero or less the tip is left as it was, which is null unless set earlier,
     * so the row stays hidden. Otherwise content and productNum fill the formatted string
     * resource.
     */
    public BarcodePrintDialog setTipText(String content, int productNum) {
        if (productNum > 0) {
            this.tipText = context.getString(R.string.print_dialog_tip, content, productNum);
        }
        return this;
    }
}
