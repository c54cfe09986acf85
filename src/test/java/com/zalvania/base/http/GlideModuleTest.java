/*
 * Checks that Glide, started on the BaseApplication context, hands out the app's own
 * GlideRequestManager and GlideRequestBuilder types, which means it was set up with the app's
 * module.
 */
package com.zalvania.base.http;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.zalvania.base.frame.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Images: Glide starts with the app's module, so its requests go through the app's own types. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class GlideModuleTest {

    @After
    public void tearDown() {
        // Glide keeps a process-wide singleton, and tearing it down after each test stops one
        // test's setup from leaking into the next.
        Glide.tearDown();
    }

    @Test
    public void glideFindsTheAppModuleAndHandsOutItsRequestManager() {
        Context context = RuntimeEnvironment.getApplication();

        assertTrue(Glide.with(context) instanceof GlideRequestManager);
        // load on that manager must return the app's builder type as well.
        assertTrue(Glide.with(context).load("https://api.app.example/a.png") instanceof GlideRequestBuilder);
    }
}
