/*
 * Sends one ACTION_DOWN event to a pager whose paging is turned off, and expects both interception
 * and touch handling to refuse it.
 */
package com.dorbelia.mobile.view;

import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's pager: with paging off, touches never turn the page. */
@RunWith(RobolectricTestRunner.class)
public class CustomViewPagerTest {

    @Test
    public void pagingOffIgnoresTouches() {
        CustomViewPager pager = new CustomViewPager(RuntimeEnvironment.getApplication());
        pager.setPagingEnabled(false);
        // MotionEvent times are on the uptimeMillis clock, so the down time and event time both
        // use it.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0);

        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
    }
}
