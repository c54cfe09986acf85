/*
 * Tests three wheel choosers built by DialogFactory, each with a listener that appends the
 * confirmed value to picked. Each test shows its dialog at a set value and clicks OK without
 * moving the wheel. It then checks that exactly that value came back unchanged; two tests also
 * check that the dialog closed.
 */
package com.dorbelia.mobile.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.dialog.DialogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The wheel choosers the screens open through DialogFactory: what is confirmed reaches the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ChooserDialogsTest {
    /**
     * Filled by each test's listener; JUnit makes a new instance per test, so it starts empty.
     */
    private final List<String> picked = new ArrayList<>();

    @Test
    public void theChooserStartsAtTheCurrentItemAndGivesItBack() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // "Card" is the current item, so the wheel starts on it and an untouched confirm gives
        // back "Card".
        AppChooseDialog dialog = DialogFactory.showChooseDialog(activity, picked::add, Arrays.asList("Cash", "Card", "Bank"), "Card");
        dialog.show();

        // The OK view is looked up with R.string.ok used as its view id.
        SignedIn.click(dialog.findViewById(R.string.ok));

        assertEquals(Arrays.asList("Card"), picked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theDateChooserGivesTheShownDateInItsFormat() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppChooseDateDialog dialog = DialogFactory.showChooseDateDialog(activity, picked::add);
        // The date shown is the one given; an untouched confirm must hand back the same
        // "2026-03-15" text.
        dialog.showWithDate("2026-03-15");

        SignedIn.click(dialog.findViewById(R.string.ok));

        assertEquals(Arrays.asList("2026-03-15"), picked);
    }

    @Test
    public void theRangeChooserGivesTheShownRange() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only onRangeSelected records anything; onRangeIndexChanged stays empty because the test
        // never changes the range. "Period" is the title passed.
        AppChooseDateRangeDialog dialog = DialogFactory.showChooseDateRangeDialog(activity, new AppChooseDateRangeDialog.RangeListenerAdapter() {
            @Override
            public void onRangeSelected(String startDate, String endDate) {
                // Start and end joined by "~", so one list entry holds both dates.
                picked.add(startDate + "~" + endDate);
            }

            @Override
            public void onRangeIndexChanged(int index) {
            }
        }, "Period");
        dialog.showWithDates("2026-03-01", "2026-03-31");

        SignedIn.click(dialog.findViewById(R.string.ok));

        assertEquals(Arrays.asList("2026-03-01~2026-03-31"), picked);
        assertFalse(dialog.isShowing());
    }
}
