/*
 * Extends a picker superclass so that one date or a start and end date are reported through the
 * options' dateRangeSelectListener on submit. setTodayOnly switches between two modes. It toggles
 * the scroll view and range rows, rewrites the wheel type flags and both date strings, and then
 * calls initWheelView and syncWheelToText. It writes inherited views, so it must be called after
 * the constructor has run.
 */
package com.dorbelia.mobile.view;

import android.view.View;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.utils.DateUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateRangePicker extends com.bigkoo.pickerview.e.c_2 {

    private boolean todayOnly;
    /**
     * SimpleDateFormat keeps internal state and is not thread-safe, so this per-instance formatter
     * should only be used on the UI thread.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public DateRangePicker(com.bigkoo.pickerview.configure.PickerOptions buildConfig) {
        super(buildConfig);
    }

    @Override
    public boolean submitSelection() {
        if (mPickerOptions.dateRangeSelectListener != null) {
            if (todayOnly) {
                if (isStartSelected) {
                    mPickerOptions.dateRangeSelectListener.onDateRangeSelected(startDateText, startDateText);
                } else {
                    mPickerOptions.dateRangeSelectListener.onDateRangeSelected(endDateText, endDateText);
                }
            } else {
                mPickerOptions.dateRangeSelectListener.onDateRangeSelected(startDateText, endDateText);
            }
        }
        return true;
    }

    public void setTodayOnly(boolean todayOnly) {
        this.todayOnly = todayOnly;
        // Hides the scroll view, bottomLine and startAndEndRoot. startDateText and endDateText both become today as yyyy-MM-dd.
        if (todayOnly) {
            findViewById(R.id.scrollView).setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
            startAndEndRoot.setVisibility(View.GONE);
            // Only the first two of the six type flags are on here, one fewer than the range
            // branch sets. Both branches assign the flags before initWheelView is called below.
            mPickerOptions.type = new boolean[]{true, true, false, false, false, false};
            startDateText = dateFormat.format(new Date());
            endDateText = dateFormat.format(new Date());
        } else {
            findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
            startAndEndRoot.setVisibility(View.VISIBLE);
            mPickerOptions.type = new boolean[]{true, true, true, false, false, false};
            // Range mode defaults to the first day of the current year through today, both
            // formatted as yyyy-MM-dd.
            startDateText = dateFormat.format(DateUtils2.getFirstDayOfCurrentYear());
            endDateText = dateFormat.format(new Date());
        }

        initWheelView(timeLayout);
        syncWheelToText();
    }

}
