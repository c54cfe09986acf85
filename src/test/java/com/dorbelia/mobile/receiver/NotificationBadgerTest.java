/*
 * Sends the update-badge broadcast with a count of 5, runs the main looper's queued work, then
 * scans every recorded broadcast for the badge-count action and checks its badge_count extra.
 */
package com.dorbelia.mobile.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zalvania.base.widget.launcher.badger.ShortcutBadger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The update-badge broadcast that sendUpdateBadge sends sets the launcher badge to its count. */
@RunWith(RobolectricTestRunner.class)
public class NotificationBadgerTest {

    @Test
    public void anUpdateBadgeIntentSetsTheLauncherCount() {
        Application app = RuntimeEnvironment.getApplication();

        NotificationBadger.getInstance().sendUpdateBadge(app, 5);
        // Runs the pending main-thread tasks, so that work posted by the send has happened before
        // the broadcasts are read.
        shadowOf(Looper.getMainLooper()).idle();

        // Stays -1 when no broadcast matches, which fails the check below; with several matches,
        // the last one wins.
        int badgeCount = -1;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (ShortcutBadger.ACTION_BADGE_COUNT_UPDATE.equals(sent.getAction())) {
                badgeCount = sent.getIntExtra("badge_count", -1);
            }
        }
        assertEquals(5, badgeCount);
    }
}
