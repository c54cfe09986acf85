// Stand-in for Android-PickerView (com.bigkoo.pickerview), not the library: a picker of date/time wheels; submit
// hands the chosen date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerView extends BasePickerView implements View.OnClickListener {
    private WheelTime wheelTime;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initView();
    }

    private void initView() {
        setDialogOutSideCancelable();
        initViews();
        initAnim();
        View wheelParent;
        if (mPickerOptions.customListener == null) {
            PickerLayout layout = new PickerLayout(context, mPickerOptions);
            layout.submit.setOnClickListener(this);
            layout.cancel.setOnClickListener(this);
            contentContainer.addView(layout.root);
            wheelParent = layout.wheels;
        } else {
            View custom = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, contentContainer);
            mPickerOptions.customListener.customLayout(custom);
            // The library needs a view with the id timepicker in a custom layout, while this stub
            // uses the whole content container when none is found.
            int id = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
            View named = id == 0 ? null : contentContainer.findViewById(id);
            wheelParent = named instanceof ViewGroup ? named : contentContainer;
        }
        wheelParent.setBackgroundColor(mPickerOptions.bgColorWheel);
        wheelTime = new WheelTime(wheelParent, mPickerOptions.type, mPickerOptions.textGravity, mPickerOptions.textSizeContent);
        if (mPickerOptions.timeSelectChangeListener != null) {
            wheelTime.setSelectChangeCallback(() -> {
                Date date = parse(wheelTime.getTime());
                if (date != null) mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(date);
            });
        }
        if (mPickerOptions.startYear != 0 && mPickerOptions.endYear != 0 && mPickerOptions.startYear <= mPickerOptions.endYear) {
            wheelTime.setStartYear(mPickerOptions.startYear);
            wheelTime.setEndYear(mPickerOptions.endYear);
        }
        if (mPickerOptions.startDate != null || mPickerOptions.endDate != null) {
            wheelTime.setRangDate(mPickerOptions.startDate, mPickerOptions.endDate);
        }
        setTime();
        wheelTime.setLabels(mPickerOptions.label_year, mPickerOptions.label_month, mPickerOptions.label_day,
                mPickerOptions.label_hours, mPickerOptions.label_minutes, mPickerOptions.label_seconds);
        setOutSideCancelable(mPickerOptions.cancelable);
        wheelTime.setCyclic(mPickerOptions.cyclic);
        wheelTime.setDividerColor(mPickerOptions.dividerColor);
        wheelTime.setDividerType(mPickerOptions.dividerType);
        wheelTime.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheelTime.setTextColorOut(mPickerOptions.textColorOut);
        wheelTime.setTextColorCenter(mPickerOptions.textColorCenter);
        wheelTime.isCenterLabel(mPickerOptions.isCenterLabel);
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat(time.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    private void setTime() {
        Calendar c = mPickerOptions.date != null ? mPickerOptions.date : Calendar.getInstance();
        wheelTime.setPicker(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    /** Shows the given date on the wheels. */
    public void setDate(Calendar date) {
        mPickerOptions.date = date;
        setTime();
    }

    /** Hands the chosen date to the listener. */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Date date = parse(wheelTime.getTime());
            if (date != null) mPickerOptions.timeSelectListener.onTimeSelect(date, clickView);
        }
    }

    @Override
    public void onClick(View v) {
        if ("submit".equals(v.getTag())) {
            returnData();
        } else if (mPickerOptions.cancelListener != null) {
            mPickerOptions.cancelListener.onClick(v);
        }
        dismiss();
    }

    @Override
    public boolean isDialog() {
        return mPickerOptions.isDialog;
    }
}
