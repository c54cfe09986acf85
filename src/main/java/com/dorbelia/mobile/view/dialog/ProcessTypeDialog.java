/*
 * Offers a two-way choice, combination (index 0) or process (index 1), drawn as a pair of radio
 * icons, and reports which one is chosen through ProcessTypeListener. onCreate builds the views
 * and starts with process selected, which matches combinationSelected's false default. Taps on the
 * rows switch the selection. Negative reports and closes, while positive reports and leaves
 * closing to the listener, which receives the dialog.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;

/**
 * 生产工序类型选择框
 */

public class ProcessTypeDialog extends Dialog implements View.OnClickListener {
    private LinearLayout combinationLayout, processLayout;
    private TextView titleView;
    private ProcessTypeListener listener;
    private Button positiveBtn, negativeBtn;
    private ImageView combinationIcon, processIcon;
    /**
     * false means the process type is selected.
     */
    private boolean combinationSelected = false;
    private Context context;
    private String value;

    public ProcessTypeDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public ProcessTypeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    private void resetIcons() {
        combinationIcon.setImageResource(R.mipmap.radio_unselected);
        // The initial selection uses radio_selected, while selectType uses v26_icon_staff_select,
        // so the first tap also changes the drawable style.
        processIcon.setImageResource(R.mipmap.radio_selected);
    }

    private void initViews() {
        combinationLayout = (LinearLayout) findViewById(R.id.ll_combination);
        titleView = (TextView) findViewById(R.id.tv_title);
        processLayout = (LinearLayout) findViewById(R.id.ll_process);
        combinationIcon = (ImageView) findViewById(R.id.iv_combination);
        processIcon = (ImageView) findViewById(R.id.iv_process);
        combinationLayout.setOnClickListener(this);
        processLayout.setOnClickListener(this);
        positiveBtn = (Button) findViewById(R.id.positiveButton);
        negativeBtn = (Button) findViewById(R.id.negativeButton);
        positiveBtn.setOnClickListener(this);
        negativeBtn.setOnClickListener(this);
    }

    /**
     * Exactly one type is marked after each call; any index other than 0 selects process.
     */
    private void selectType(int index) {
        if (index == 0) {
            combinationIcon.setImageResource(R.mipmap.v26_icon_staff_select);
            processIcon.setImageResource(R.mipmap.radio_unselected);

            combinationSelected = true;
        } else {
            combinationIcon.setImageResource(R.mipmap.radio_unselected);
            processIcon.setImageResource(R.mipmap.v26_icon_staff_select);

            combinationSelected = false;
        }
    }

    public ProcessTypeDialog setListener(ProcessTypeListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.negativeButton) {
            if (listener != null) {
                listener.onResult(this, false, combinationSelected, value);

            }
            this.dismiss();
        } else if (id == R.id.positiveButton) {
            if (listener != null) {
                listener.onResult(this, true, combinationSelected, value);
            }
        } else if (id == R.id.ll_combination) { // 合
            selectType(0);
        } else if (id == R.id.ll_process) { // 分
            selectType(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_process_type_layout);
        setCanceledOnTouchOutside(false);
        initViews();
        resetIcons();
    }

    public interface ProcessTypeListener {
        void onResult(Dialog dialog, boolean positive, boolean combinationSelected, String value);
    }
}
