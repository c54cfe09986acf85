/*
 * Drives the expected-date dialog through onDateSelected instead of its date picker. A date two
 * days back raises the refusal toast. A date one day ahead is shown as yyyy-MM-dd, and confirming
 * then passes the listener a force flag of true and that date, and closes the dialog.
 */
package com.dorbelia.mobile.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The WMS expected shipping date (as AdvertisementHelper opens it): a day before today is refused, the chosen one goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ExpectDateDialogTest {

    @Test
    public void aPastDayIsRefusedAndTheChosenDayIsConfirmed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> confirmed = new ArrayList<>();
        ExpectDateDialog dialog = new ExpectDateDialog(activity, "Ships after the date", (force, date) -> confirmed.add(force + " " + date));
        dialog.show();
        TextView shown = dialog.findViewById(R.id.tv_date);
        // One day in milliseconds is 24 * 60 * 60 * 1000 = 86400000; starting from a long keeps
        // the product and its multiples out of int overflow.
        long day = 24L * 60 * 60 * 1000;
        // Formatting with Locale.ROOT keeps the expected text in ASCII digits, whatever the
        // default locale is.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(System.currentTimeMillis() + day));

        dialog.onDateSelected("", new Date(System.currentTimeMillis() - 2 * day));
        assertEquals("期望发货时间必须大于等于当前时间", ShadowToast.getTextOfLatestToast());
        dialog.onDateSelected("", new Date(System.currentTimeMillis() + day));
        // The shown text holds only the day, so the time of day in the selected Date does not
        // matter.
        assertEquals(tomorrow, shown.getText().toString());
        SignedIn.click(dialog.findViewById(R.id.positiveButton));

        // Exactly one call reached the listener, carrying true and the shown date.
        assertEquals(Arrays.asList("true " + tomorrow), confirmed);
        assertFalse(dialog.isShowing());
    }
}
