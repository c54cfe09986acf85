// Stand-in for Android-PickerView (com.bigkoo.pickerview), not the library: the app's shared date-and-time picker
// (year to minute, seconds when asked); the chosen date goes to the listener with the tag it was shown for.
package com.bigkoo.pickerview.view;

import android.app.Activity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;

public class SelectTimeDialog {
    public interface OnTimeSelectedListener {
        void onTimeSelected(String tag, Date date);
    }

    private static SelectTimeDialog instance;
    private Activity activity;
    private boolean showSeconds;
    private boolean isDialog;
    private OnTimeSelectedListener listener;
    private TimePickerView pickerView;

    public static synchronized SelectTimeDialog getInstance() {
        if (instance == null) instance = new SelectTimeDialog();
        return instance;
    }

    public void init(Activity activity, boolean showSeconds, boolean isDialog) {
        this.activity = activity;
        this.showSeconds = showSeconds;
        this.isDialog = isDialog;
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    /** Shows the picker on the given date (now when null). */
    public void show(final String tag, Date date, String title) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) calendar.setTime(date);
        pickerView = new TimePickerBuilder(activity, (picked, v) -> {
            if (listener != null) listener.onTimeSelected(tag, picked);
        }).setType(new boolean[]{true, true, true, true, true, showSeconds})
                .setTitleText(title)
                .isDialog(isDialog)
                .setDate(calendar)
                .build();
        pickerView.show();
    }

    public TimePickerView getPickerView() {
        return pickerView;
    }
}
