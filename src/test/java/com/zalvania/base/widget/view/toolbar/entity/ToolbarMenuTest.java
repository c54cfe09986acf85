/*
 * Checks ToolbarMenu.updateBadgeView driving an attached BadgeView: the count as text, a cap above
 * 99, and hiding at zero.
 */
package com.zalvania.base.widget.view.toolbar.entity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.jauker.widget.BadgeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolbarMenuTest {

    @Test
    public void badgeShowsTheUnreadCountCappedAt99AndHidesAtZero() {
        BadgeView badge = new BadgeView(RuntimeEnvironment.getApplication());
        // The badge is attached before any update, because each update writes to it.
        ToolbarMenu menu = ToolbarMenu.build(2).setBadgeView(badge);

        menu.updateBadgeView(5);
        assertEquals("5", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        menu.updateBadgeView(150);
        // 150 is over 99, so the text is capped as 99+.
        assertEquals("99+", badge.getText().toString());

        menu.updateBadgeView(0);
        // Zero hides the badge with GONE instead of showing 0.
        assertEquals(View.GONE, badge.getVisibility());
    }
}
