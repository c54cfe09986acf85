package com.dorbelia.mobile.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The push-day choice: today, N days ahead or N days late, each day at most once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PushDaySelectDialogTest {
    private final List<Integer> chosen = new ArrayList<>();

    @Test
    public void aDayAlreadySetIsRefusedAndTheSameNumberLateIsAnotherDay() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PushDaySelectDialog dialog = new PushDaySelectDialog(activity, (d, isSure, days) -> {
            if (isSure) {
                chosen.add(days);
            }
        });
        dialog.show();
        dialog.setNew(true);
        dialog.setDay(0);
        dialog.setExistingDays(Arrays.asList("0", "3"));
        EditText days = dialog.findViewById(R.id.day_edit);

        // a new entry starts as "days ahead": 3 ahead exists
        days.setText("3");
        SignedIn.click(dialog.findViewById(R.id.tv_confirm));
        assertEquals(activity.getString(R.string.tip_day_exist), ShadowToast.getTextOfLatestToast());
        // ahead -> today, which exists too
        SignedIn.click(dialog.findViewById(R.id.tv_day_type));
        SignedIn.click(dialog.findViewById(R.id.tv_confirm));
        assertEquals(activity.getString(R.string.tip_today_exist), ShadowToast.getTextOfLatestToast());
        assertTrue(chosen.isEmpty());

        // today -> late: 3 days late is not set yet, and is given as -3
        SignedIn.click(dialog.findViewById(R.id.tv_day_type));
        days.setText("3");
        SignedIn.click(dialog.findViewById(R.id.tv_confirm));
        assertEquals(Arrays.asList(-3), chosen);
    }
}
