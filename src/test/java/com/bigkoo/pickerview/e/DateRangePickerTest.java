/*
 * Builds the date range picker as a dialog in a Robolectric activity, taps the second preset in
 * its navigator and submits. The listener must then receive a start six days before today and an
 * end of today, both in yyyy-MM-dd form.
 */
package com.bigkoo.pickerview.e;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.builder.DateRangeBuilder;
import com.dorbelia.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DateRangePickerTest {

    @Test
    public void theLastSevenDaysPresetIsReportedOnSubmit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> range = new ArrayList<>();
        // The listener appends start and then end, so index 0 is the start.
        c_2 picker = new DateRangeBuilder(activity, (start, end) -> {
            range.add(start);
            range.add(end);
        }).setDialog().build();

        LinearLayout navigator = (LinearLayout) picker.findViewById(R.id.ll_navigator);
        // The child at index 1 is taken to be the seven-day preset.
        navigator.getChildAt(1).performClick();
        picker.findViewById(R.id.btnSubmit).performClick();

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar weekAgo = Calendar.getInstance();
        // Seven days count today, so the start is six days back: today the 10th gives the 4th.
        weekAgo.add(Calendar.DAY_OF_MONTH, -6);
        assertEquals(day.format(weekAgo.getTime()), range.get(0));
        assertEquals(day.format(Calendar.getInstance().getTime()), range.get(1));
    }
}
