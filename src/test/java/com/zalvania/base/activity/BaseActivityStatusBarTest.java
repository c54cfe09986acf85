/*
 * Checks that a BaseActivity subclass colours the status bar from the flag it passes to
 * setContentViewWithStatusBar: true gives the theme's colorPrimary and false gives a transparent
 * bar. Two small screens differ only in that flag, and each is built through Robolectric's
 * lifecycle so that the colour is set during onCreate.
 */
package com.zalvania.base.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.zalvania.base.R;
import com.zalvania.base.frame.base.BaseApplication;
import com.zalvania.base.service.locator.ServiceLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Screens colour the status bar through the StatusBarUtil stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseActivityStatusBarTest {

    public static class ColouredScreen extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Passing true asks for a coloured bar, and the test expects colorPrimary.
            setContentViewWithStatusBar(R.layout.layout_slide_view, true);
        }
    }

    public static class TranslucentScreen extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Passing false asks for a translucent bar, and the test expects Color.TRANSPARENT.
            setContentViewWithStatusBar(R.layout.layout_slide_view, false);
        }
    }

    @Before
    public void setUp() {
        // This runs before either screen is built, so the base activity's onCreate finds the
        // locator already initialised.
        ServiceLocator.initLocator();
    }

    @Test
    public void theStatusBarTakesThePrimaryColourOrTurnsTransparent() {
        // setup() drives create, start and resume, so onCreate has set the window colour before
        // get() returns.
        ColouredScreen coloured = Robolectric.buildActivity(ColouredScreen.class).setup().get();
        // The resource id is resolved to an ARGB int through the activity, because
        // getStatusBarColor returns an int, not an id.
        assertEquals(ContextCompat.getColor(coloured, R.color.colorPrimary), coloured.getWindow().getStatusBarColor());

        TranslucentScreen translucent = Robolectric.buildActivity(TranslucentScreen.class).setup().get();
        assertEquals(Color.TRANSPARENT, translucent.getWindow().getStatusBarColor());
    }
}
