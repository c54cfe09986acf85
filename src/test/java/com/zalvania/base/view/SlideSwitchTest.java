/*
 * Drives SlideSwitch through performClick. An unlocked switch toggles on each tap and tells its
 * SlideListener. A locked or non-slideable switch stays closed and reports the rejected tap to its
 * touch listener instead. setState changes the state without raising a slide event.
 */
package com.zalvania.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SlideSwitchTest {

    @Test
    public void tapTogglesKeepsAndReportsTheState() {
        SlideSwitch slideSwitch = new SlideSwitch(RuntimeEnvironment.getApplication());
        final List<String> events = new ArrayList<>();
        // Records each callback by name so that the order of opens and closes can be compared as
        // one string.
        slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch s) {
                events.add("open");
            }

            @Override
            public void onClose(SlideSwitch s) {
                events.add("close");
            }
        });
        // A new switch starts closed, so the first tap opens it and the second closes it.
        slideSwitch.performClick();
        assertTrue(slideSwitch.isOpen());
        slideSwitch.performClick();
        assertFalse(slideSwitch.isOpen());
        // Only two events are expected in all, so this programmatic open raises no onOpen.
        slideSwitch.setState(true);
        assertTrue(slideSwitch.isOpen());
        assertEquals("[open, close]", events.toString());
    }

    @Test
    public void lockedSwitchRejectsTheTapAndTellsTheTouchListener() {
        SlideSwitch slideSwitch = new SlideSwitch(RuntimeEnvironment.getApplication());
        final List<String> touches = new ArrayList<>();
        // Each rejected tap adds one entry, so two entries show that each lock rejects its tap.
        slideSwitch.setTouchListener(v -> touches.add("rejected"));
        // The setNo lock is released before sliding is turned off, so each lock is tried alone.
        slideSwitch.setNo(true);
        slideSwitch.performClick();
        slideSwitch.setNo(false);
        slideSwitch.setSlideable(false);
        slideSwitch.performClick();
        assertFalse(slideSwitch.isOpen());
        assertEquals(2, touches.size());
    }
}
