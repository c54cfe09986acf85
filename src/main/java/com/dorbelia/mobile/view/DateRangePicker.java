package com.dorbelia.mobile.view;

import android.view.View;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.utils.DateUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateRangePicker extends com.bigkoo.pickerview.e.c_2 {

    private boolean todayOnly;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public DateRangePicker(com.bigkoo.pickerview.c.a_2 buildConfig) {
        super(buildConfig);
    }

    @Override
    public boolean V() {
        if (e.c != null) {
            if (todayOnly) {
                if (S) {
                    e.c.a(M, M);
                } else {
                    e.c.a(N, N);
                }
            } else {
                e.c.a(M, N);
            }
        }
        return true;
    }

    public void setTodayOnly(boolean todayOnly) {
        this.todayOnly = todayOnly;
        // Hides the scroll view, v and w. M and N both become today as yyyy-MM-dd.
        if (todayOnly) {
            i(R.id.scrollView).setVisibility(View.GONE);
            v.setVisibility(View.GONE);
            w.setVisibility(View.GONE);
            e.w = new boolean[]{true, true, false, false, false, false};
            M = dateFormat.format(new Date());
            N = dateFormat.format(new Date());
        } else {
            i(R.id.scrollView).setVisibility(View.VISIBLE);
            v.setVisibility(View.VISIBLE);
            w.setVisibility(View.VISIBLE);
            e.w = new boolean[]{true, true, true, false, false, false};
            // Without todayOnly, the range defaults from the first day of the current year to
            // today.
            M = dateFormat.format(DateUtils2.getFirstDayOfCurrentYear());
            N = dateFormat.format(new Date());
        }

        // Runs after the flags and dates change, so it sees the new values.
        T(I);
        m0();
    }

}
