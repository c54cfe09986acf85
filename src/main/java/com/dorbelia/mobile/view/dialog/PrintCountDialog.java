/*
 * A print-count prompt for a tablet layout, built only through create, which stores the tip and
 * listener. onCreate inflates the layout, sets up the tip row, makes the dialog uncancelable by
 * back press or outside touch and routes both buttons to onClick. On confirm, validateInput
 * rejects empty, non-integer and below-one input with toasts and keeps the dialog open; otherwise
 * the dialog is dismissed before the parsed count goes to PrintCountListener.
 */
package com.dorbelia.mobile.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.ProdRemarkEditTextCompat;
import com.zalvania.base.widget.utils.ToastUtils;

public class PrintCountDialog extends AppCompatDialog implements View.OnClickListener {
    private String tip;

    private ProdRemarkEditTextCompat printNumEdit;

    private PrintCountListener listener;

    private PrintCountDialog(Context context, String tip, PrintCountListener listener) {
        super(context);
        this.tip = tip;
        this.listener = listener;
    }

    /**
     * The text is not trimmed here, so " 5" fails to parse and gets the positive-integer toast;
     * "0" gets the minimum toast, and "+5" parses to 5.
     */
    private boolean validateInput() {
        String printNum = printNumEdit.getText().toString();
        if (TextUtils.isEmpty(printNum)) {
            showToast(R.string.print_input_tip);
            return false;
        }
        int printCount = 0;
        try {
            printCount = Integer.parseInt(printNum);
        }catch (Exception e){
            showToast(R.string.positive_integer_hint);
            e.printStackTrace();
            return false;
        }
        if (printCount < 1) {
            showToast(R.string.min_1);
            return false;
        }

        return true;
    }

    public static PrintCountDialog create(Context context, String tip, PrintCountListener listener) {
        return new PrintCountDialog(context, tip, listener);
    }

    private void showToast(int res) {
        ToastUtils.showShortToast(getContext(), getContext().getResources().getString(res));
    }

    /**
     * Returns quietly if the layout has no tip view; an empty tip hides the row and any other tip
     * shows it.
     */
    private void updateTipView() {
        TextView tipView = (TextView) findViewById(R.id.tv_remind);
        if (tipView == null) {
            return;
        }
        if (TextUtils.isEmpty(this.tip)) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(this.tip);
        }
    }

    @Override
    public void onClick(View v) {
        // Validation runs only when a listener exists, so without one confirm simply closes. The
        // second parse below cannot fail, because validateInput already parsed the same text.
        if (v.getId() == R.id.tv_confirm && listener != null && !validateInput()) {
            return;
        }
        dismiss();
        if (v.getId() == R.id.tv_confirm) {
            if (listener != null) {
                listener.onConfirm(v, Integer.parseInt(printNumEdit.getText().toString()));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pad_dialog_print_barcode);

        TextView cancelView = (TextView) findViewById(R.id.tv_cancel);
        TextView confirmView = (TextView) findViewById(R.id.tv_confirm);

        printNumEdit = findViewById(R.id.et_print_num);
        if (printNumEdit != null) {
            printNumEdit.setSizeSum(3);
        }
        updateTipView();

        setCanceledOnTouchOutside(false);
        // Back press and outside touch are both blocked, so only the two buttons close the dialog.
        setCancelable(false);

        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setBackgroundResource(R.drawable.pad_shape_dialog);
            decorView.setPadding(0, 0, 0, 0);
        }

        // If either button is missing, neither gets a click handler.
        if (cancelView == null || confirmView == null) {
            return;
        }

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    public interface PrintCountListener {
        void onConfirm(View view, int printCount);
    }
}
