/*
 * Wraps a date picker dialog, with an optional hour column, that reports the chosen date together
 * with a caller-supplied tag. init must run first: it stores the activity, creates the shared
 * builder with the select callback, and builds a picker. Each show rebuilds the picker from that
 * builder with the new title. The tag given to show is held until a date is selected, so one
 * instance can serve several fields.
 */
package com.dorbelia.mobile.component;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorbelia.mobile.R;

import java.util.Calendar;
import java.util.Date;

public class DateTimePicker {
    private Activity activity;
    private TimePickerBuilder timePickerBuilder;
    private TimePickerView timePicker;
    /**
     * Reused for every show; it is set from startDate or defaultDate before being handed to the
     * picker.
     */
    private Calendar calendar = Calendar.getInstance();
    private boolean showTime;
    private String label = "";
    /**
     * Taken from calendar in init and used whenever show gets a null start date.
     */
    private Date defaultDate;
    private String pendingTag;
    private DateSelectListener listener;

    public static DateTimePicker create() {
        return new DateTimePicker();
    }

    private void refresh() {
        setupPicker(false);
    }

    /**
     * forceTimeOnly shows only the hour column. Otherwise year, month and day are shown, plus the
     * hour when showTime is set; minutes and seconds never appear.
     */
    private void setupPicker(boolean forceTimeOnly) {
        boolean[] selection;
        if (!forceTimeOnly) {
            selection = new boolean[]{true, true, true, showTime, false, false};
        } else {
            selection = new boolean[]{false, false, false, true, false, false};
        }
        timePicker = timePickerBuilder.setType(selection)// 分别对应年月日时分秒
                .setLabel(activity.getString(R.string.year_short), activity.getString(R.string.str_month_short),
                        activity.getString(R.string.str_day_short),
                        activity.getString(R.string.str_hour_short), activity.getString(R.string.str_minute_short), activity.getString(R.string.str_second_short))
                .setContentTextSize(16)
                .setTitleSize(16)
                .setSubCalSize(16)
                .setTitleText(label)
                .setTitleColor(Color.WHITE)
                .setTitleBgColor(0xff00A6F5)
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .build();
        // The listener is reattached to each newly built picker; it stays null unless
        // initWithDismissListener set it.
        timePicker.setOnDismissListener(dismissListener);
    }

    OnDismissListener dismissListener;

    /**
     * Requires init, because the builder is created there.
     */
    public void setDecorClickListener(View.OnClickListener listener) {
        timePickerBuilder.addOnCancelClickListener(listener);
    }

    public void setShowTime(boolean isShowTime) {
        showTime = isShowTime;
        // Rebuilds the picker so the change to the hour column takes effect.
        refresh();
    }

    public void init(Activity activity, boolean isShowTime, boolean isAutoDefaultDecorView) {
        this.activity = activity;
        this.showTime = isShowTime;
        defaultDate = calendar.getTime();
        timePickerBuilder = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (listener != null) {
                    listener.onDateSelected(pendingTag, date);
                    // Clears the tag once it has been delivered with the date.
                    pendingTag = "";
                }
            }
        });

        if (isAutoDefaultDecorView) {
            timePickerBuilder.isDialog(isAutoDefaultDecorView);
        }

        refresh();
    }

    public void initWithDismissListener(Activity activity, boolean isShowTime, boolean isAutoDefaultDecorView, OnDismissListener dismissListener) {
        // Stored before init, because init builds the picker and attaches this listener to it.
        this.dismissListener = dismissListener;
        init(activity, isShowTime, isAutoDefaultDecorView);
    }

    public void setSelectListener(DateSelectListener selectListener) {
        listener = selectListener;
    }

    public void show(String id, Date startDate, String title) {
        showWithOptions(id, startDate, title, false);
    }

    public void showWithOptions(String id, Date startDate, String title, boolean isShowTimeWithoutLimitation) {
        label = title;
        // Rebuilt on each show so that the current title is used.
        setupPicker(isShowTimeWithoutLimitation);
        if (startDate != null) {
            calendar.setTime(startDate);
        } else {
            calendar.setTime(defaultDate);
        }
        // Puts the wheel on startDate, or on defaultDate when none is given.
        timePicker.setDate(calendar);
        pendingTag = id;
        timePicker.show(true);
    }

    /**
     * Dismisses an open picker and drops it and the activity; the builder is kept.
     */
    public void release() {
        if (timePicker != null) {
            if (timePicker.isShowing()) {
                timePicker.dismiss();
            }
            timePicker = null;
        }
        activity = null;
    }

    public interface DateSelectListener {
        void onDateSelected(String id, Date date);
    }
}
