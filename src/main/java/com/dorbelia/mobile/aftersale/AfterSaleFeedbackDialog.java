/*
 * Shows a modal dialog that collects after-sale feedback text and reports the outcome through a
 * callback. onCreate picks a tablet or phone layout, binds the views, stops outside touches from
 * closing the dialog, then wires both buttons to onClick. Cancel reports false with an empty
 * string and closes the dialog. Confirm reports true with the typed text and closes only when text
 * is present; otherwise it shows a hint toast. setCallback must be called before either button is
 * pressed, since onClick calls the callback directly.
 */
package com.dorbelia.mobile.aftersale;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.zalvania.base.util.Tally;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.ToastUtils;

public class AfterSaleFeedbackDialog extends Dialog implements View.OnClickListener {
    protected Tally commonUtil = Tally.create();

    protected Activity activity;

    protected Context context;

    private CursorLocationEdit editInfo;

    private TextView negativeButton;

    private TextView positiveButton;

    private FeedbackCallback callback;

    public interface FeedbackCallback {
        void onResult(Dialog dialog, boolean confirmed, String feedback);
    }

    public AfterSaleFeedbackDialog(Context context) {
        this(context, R.style.DialogTheme_White);
        this.context = context;
    }

    public AfterSaleFeedbackDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        editInfo = findViewById(R.id.edit_info);
        editInfo.setSizeSum(500);
        negativeButton = findViewById(R.id.negativeButton);
        positiveButton = findViewById(R.id.positiveButton);
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    /**
     * Returns this so the callback can be chained onto construction before showFrom.
     */
    public AfterSaleFeedbackDialog setCallback(FeedbackCallback callback) {
        this.callback = callback;
        return this;
    }


    public void showFrom(Activity activity) {
        this.activity = activity;
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.negativeButton) {
            callback.onResult(AfterSaleFeedbackDialog.this, false, "");
            dismiss();
        } else if (id == R.id.positiveButton) {
            // TextUtils.isEmpty checks only length, so whitespace-only input such as "  " passes
            // and is reported as feedback.
            if (!TextUtils.isEmpty(String.valueOf(editInfo.getText()))) {
                callback.onResult(AfterSaleFeedbackDialog.this, true, String.valueOf(editInfo.getText()));
                dismiss();
            } else {
                ToastUtils.showShortToast(context, context.getString(R.string.input_suggest_feedback_hint));
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DeviceInfoUtils.isPad())
            setContentView(R.layout.dialog_after_sale_feedback_pad);
        else
            setContentView(R.layout.dialog_after_sale_feedback);

        ButterKnife.bind(this);
        // Touches outside the dialog don't close it, so the callback fires only from the two
        // buttons.
        setCanceledOnTouchOutside(false);
        // Must come after setContentView, because findViewById searches the inflated layout.
        initViews();
    }
}
