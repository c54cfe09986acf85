package com.dorbelia.pad.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.WheelTime;
import com.dorbelia.pad.R;
import com.zalvania.base.widget.dialog.base.BubbleDialog;
import com.zalvania.base.widget.view.BubbleLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A date (and time) picker in a bubble beside the view that opened it: a title, the wheels that the
 * options' type shows, and a confirm button that hands the chosen date to the options' time listener.
 */
public class PadPickerDialog extends BubbleDialog {
    private final PickerOptions options;
    private final TextView titleView;
    private final WheelTime wheelTime;
    private View anchor;

    public PadPickerDialog(Context context, PickerOptions options) {
        super(context);
        this.options = options;
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        content.addView(titleView);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(wheels, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        wheelTime = new WheelTime(wheels, options.type, options.textGravity, options.textSizeContent);
        TextView confirm = new TextView(context);
        confirm.setId(R.id.btn_confirm);
        confirm.setText(R.string.confirm);
        confirm.setGravity(Gravity.CENTER);
        confirm.setPadding(padding, padding, padding, 0);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
            }
        });
        content.addView(confirm);
        setBubbleContentView(content);
        setOutsideDismiss(true);
    }

    public PadPickerDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /** The view that the bubble points at; it is handed to the time listener. */
    public PadPickerDialog setAnchor(View anchor) {
        this.anchor = anchor;
        setClickedView(anchor);
        return this;
    }

    public PadPickerDialog setBubble(BubbleLayout bubbleLayout) {
        setBubbleLayout(bubbleLayout);
        return this;
    }

    /** Shows the picker on date (today when null). */
    public void showWithDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        wheelTime.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        show();
    }

    /** Shows the picker on date (see showWithDate). */
    public void setDate(Date date) {
        showWithDate(date);
    }

    /** Shows the picker on date (see showWithDate). */
    public void setSelectDate(Date date) {
        showWithDate(date);
    }

    /** The chosen date to the time listener, then closes. */
    void returnData() {
        String time = wheelTime.getTime();
        String pattern = time.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
            if (options.timeSelectListener != null) {
                options.timeSelectListener.onTimeSelect(date, anchor);
            }
        } catch (ParseException e) {
            return;
        }
        dismiss();
    }
}
