/*
 * Checks that the splash screen's literal layout id resolves to activity_pad_splash and inflates
 * with an ImageView for welcome_img.
 */
package com.dorbelia.pad.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dorbelia.pad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PadSplashLayoutTest {

    /** PadSplashActivity.getStartLayoutId() returns the raw number; StartActivityBase.onSkipGuide() casts welcome_img from it. */
    @Test
    public void literalSplashLayoutInflatesWithTheViewsItsActivityReads() {
        Context context = RuntimeEnvironment.getApplication();
        // If resource ids are renumbered, this check fails first, pointing at the literal in the
        // activity.
        assertEquals("activity_pad_splash", context.getResources().getResourceEntryName(2131493960));
        View root = LayoutInflater.from(context).inflate(2131493960, null);
        // Checks the type, not just that the view exists, since a different view type would fail
        // the activity's cast.
        assertTrue(root.findViewById(R.id.welcome_img) instanceof ImageView);
    }
}
