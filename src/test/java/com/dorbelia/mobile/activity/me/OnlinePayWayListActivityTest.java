package com.dorbelia.mobile.activity.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnlinePayWayListActivityTest {

    /** The first pick, with no pay way chosen yet, still hands the order's branch to the list (branch 7 filters it). */
    @Test
    public void theFirstPickPassesTheBranchOn() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OnlinePayWayListActivity.startForResult(caller, 7L, null, null);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(7L, started.getLongExtra("orderBranchId", 0L));
    }
}
