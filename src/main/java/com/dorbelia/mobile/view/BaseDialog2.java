package com.dorbelia.mobile.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;

/**
 * Choice of how gross profit is computed (layout dialog_gross_formula): "previous" computes over
 * all data, the other choice leaves out lines whose average cost is zero. Confirm and cancel
 * reach the listener with the chosen tag and name; the dialog then closes. Subclasses fill the
 * rest of the layout in initViews.
 */
public class BaseDialog2 extends Dialog implements View.OnClickListener {

    public interface GrossProfitTypeListener {
        void onConfirm(Dialog dialog, boolean confirm, String typeTag, String typeName);
    }

    protected GrossProfitTypeListener listener;
    protected boolean allDataComputeSelected;

    private ImageView previousCheck;
    private ImageView currentCheck;

    public BaseDialog2(Context context) {
        super(context);
    }

    /** Preselects the "previous" choice (all data computed); otherwise the other choice. */
    public BaseDialog2 setAllDataComputeSelected(boolean selected) {
        this.allDataComputeSelected = selected;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gross_formula);
        initViews(getContext().getString(R.string.gross_profit_type_flag));
    }

    protected void initViews(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        previousCheck = (ImageView) findViewById(R.id.iv_gross_previous);
        currentCheck = (ImageView) findViewById(R.id.iv_gross_current);
        findViewById(R.id.ll_gross_previous).setOnClickListener(this);
        findViewById(R.id.ll_gross_current).setOnClickListener(this);
        findViewById(R.id.negativeButton).setOnClickListener(this);
        findViewById(R.id.positiveButton).setOnClickListener(this);
        showSelection();
    }

    private void showSelection() {
        previousCheck.setImageResource(allDataComputeSelected ? R.mipmap.v26_icon_staff_select : R.mipmap.radio_unselected);
        currentCheck.setImageResource(allDataComputeSelected ? R.mipmap.radio_unselected : R.mipmap.v26_icon_staff_select);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_gross_previous || id == R.id.ll_gross_current) {
            allDataComputeSelected = id == R.id.ll_gross_previous;
            showSelection();
        } else if (id == R.id.negativeButton || id == R.id.positiveButton) {
            if (listener != null) {
                String typeTag = allDataComputeSelected ? "previous" : "current";
                String typeName = getContext().getString(allDataComputeSelected ? R.string.gross_profit_type_previous : R.string.gross_profit_type_current);
                listener.onConfirm(this, id == R.id.positiveButton, typeTag, typeName);
            }
            dismiss();
        }
    }
}
