/*
 * Shows a dialog that cannot be cancelled, in which the user picks an expected date through a
 * DateTimePicker and reports the choice to an OnDateConfirmListener. Tapping the date row parses
 * the shown text back into a Date, opens the picker with it and hides this dialog. The picker's
 * dismiss listener, wired in onCreate, shows the dialog again. onDateSelected formats the picked
 * date as yyyy-MM-dd and rejects dates before today, so the picker only writes today or later into
 * the date row. The buttons report either false with null or true with the date row's current
 * text, then dismiss.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.component.DateTimePicker;
import com.dorbelia.mobile.utility.DateUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ExpectDateDialog extends Dialog implements View.OnClickListener, DateTimePicker.DateSelectListener {
    private LinearLayout dateLayout;
    private TextView noticeView;
    private TextView dateView;
    private DateTimePicker picker;
    private Activity activity;
    private String notice;
    private OnDateConfirmListener listener;

    /**
     * Delegates to the theme constructor with R.style.Dialog, which stores the activity that is
     * later handed to the picker; notice and listener may be null because both are checked before
     * use.
     */
    public ExpectDateDialog(Activity context, String notice, OnDateConfirmListener l) {
        this(context, R.style.Dialog);
        this.notice = notice;
        this.listener = l;
    }

    public ExpectDateDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    /**
     * Must run after setContentView in onCreate, since findViewById needs the inflated layout; an
     * empty or null notice hides the notice view instead of leaving a blank line.
     */
    private void initViews() {
        dateLayout = (LinearLayout) findViewById(R.id.ll_date);
        dateView = (TextView) findViewById(R.id.tv_date);
        noticeView = (TextView) findViewById(R.id.tv_notice);
        findViewById(R.id.positiveButton).setOnClickListener(this);
        findViewById(R.id.negativeButton).setOnClickListener(this);
        dateLayout.setOnClickListener(this);

        if (!TextUtils.isEmpty(notice)) {
            noticeView.setText(notice);
        } else {
            noticeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDateSelected(String tag, Date date) {
        if(date == null){
            return;
        }
        // The pattern matches the yyyy-MM-dd format promised by OnDateConfirmListener, and MM and
        // dd zero-pad single-digit months and days.
        String selectDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        // A past date is refused with a toast, and the date row keeps its previous value.
        if (DateUtils.isBeforeToday(selectDate)) {
            ToastUtils.showLongToastNoContext("期望发货时间必须大于等于当前时间");
            return;
        }
        dateView.setText(selectDate);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.negativeButton) {
            if (null != listener) {
                listener.onDateConfirmed(false, null);
            }
            dismiss();
        } else if (viewId == R.id.positiveButton) {
            if (null != listener) {
                // Sends whatever the date row shows; if no date was ever picked, this is the
                // layout's initial text, with no check made here.
                listener.onDateConfirmed(true, dateView.getText().toString());
            }
            dismiss();
        } else if (viewId == R.id.ll_date) {
            Date date = null;
            try {
                // A failed parse is only logged and leaves date null, so the picker is given null.
                date = DateUtils2.dateFormat.parse(dateView.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            picker.show("", date, "期望发货时间");
            // hide rather than dismiss keeps the dialog and its state, so the picker's dismiss
            // listener can show it again.
            hide();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_expect_date_layout);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initViews();
        // The picker is built after initViews; the date-row click uses it, and clicks only arrive
        // after onCreate has run.
        picker = DateTimePicker.create();
        picker.setSelectListener(this);
        // Re-show this dialog once the picker is dismissed
        picker.initWithDismissListener(activity, false, false, new com.bigkoo.pickerview.listener.OnDismissListener() {

            @Override
            public void onDismiss(Object o) {
                ExpectDateDialog.this.show();
            }
        });
    }


    /**
     * Called with false and a null date from the negative button, or with true and the date row
     * text from the positive one.
     */
    public interface OnDateConfirmListener {
        /**
         * @param success
         * @param date    yyyy-MM-dd
         */
        void onDateConfirmed(boolean success, String date);
    }
}
