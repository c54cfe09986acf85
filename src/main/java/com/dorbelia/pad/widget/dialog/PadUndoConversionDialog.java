/*
 * Shows a centered, dimmed popup with six checkboxes, each paired by array index with a label. The
 * confirm button is enabled only while at least one box is checked. Confirming joins the checked
 * labels with "||", passes the result to the listener, and dismisses. The check state is the only
 * state, and it is read straight from the views each time.
 */
package com.dorbelia.pad.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnCheckedChanged;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.dialog.base.BasePopupDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.view.BubbleLayout;

public class PadUndoConversionDialog extends BasePopupDialog {
    @BindView(R.id.btn_sure)
    AppCompatButton btnSure;
    /**
     * Must keep the same order and length as labels, since the confirm handler pairs them by
     * index.
     */
    @BindViews({R.id.ck_unit_price, R.id.ck_order_balance, R.id.ck_order_amount, R.id.ck_received_amount,
        R.id.ck_commission_amount, R.id.ck_prepayment_amount})
    AppCompatCheckBox[] checkBoxes;
    @BindViews({R.id.txv_unit_price, R.id.txv_order_balance, R.id.txv_order_amount, R.id.txv_received_amount,
        R.id.txv_commission_amount, R.id.txv_prepayment_amount})
    AppCompatTextView[] labels;

    private DialogBuilder dialogBuilder;
    private UndoConversionListener listener;

    public PadUndoConversionDialog(Context context, DialogBuilder dialogBuilder) {
        super(context);
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pad_popup_view_undo_conversion;
    }

    @Override
    public void bindContent(View view) {
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing checked the click does nothing, which keeps the separator trim
                // below from running on empty text.
                if (hasChecked()) {
                    if (listener != null) {
                        StringBuilder text = new StringBuilder();

                        for (int i = 0; i < checkBoxes.length; i++) {
                            if (checkBoxes[i].isChecked()) {
                                text.append(labels[i].getText().toString());
                                text.append("||");
                            }
                        }

                        // Checked labels are joined with "||", and the whole trailing separator
                        // is removed. With A and B checked, the listener receives "A||B".
                        listener.onConfirm(text.delete(text.length() - 2, text.length()).toString());
                    }
                    // The popup dismisses even when no listener is set.
                    dismiss();
                }
            }
        });
    }
    private boolean hasChecked() {
        for (AppCompatCheckBox checkBox : checkBoxes) {
            if (checkBox.isChecked()) {
                return true;
            }
        }

        return false;
    }

    @OnCheckedChanged({R.id.ck_unit_price, R.id.ck_order_balance, R.id.ck_order_amount, R.id.ck_received_amount,
        R.id.ck_commission_amount, R.id.ck_prepayment_amount})
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // Every box is rechecked on each change, so unchecking the last checked box disables
        // confirm.
        if (hasChecked()) {
            btnSure.setEnabled(true);
        } else {
            btnSure.setEnabled(false);
        }
    }

    @Override
    protected BasePopupDialog.PopupOptions createOptions() {
        return new BasePopupDialog.PopupOptions()
            .setGravity(Gravity.CENTER)
            .setDimBackground(true);
    }

    @Override
    public BubbleLayout createContentLayout() {
        return null;
    }

    public PadUndoConversionDialog setListener(UndoConversionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Receives the checked labels in checkbox order, joined with "||".
     */
    public interface UndoConversionListener {
        void onConfirm(String conversionItems);
    }
}
