/*
 * Runs with BaseApplication as the Robolectric application, so its onCreate has already run when
 * each test starts. One test round-trips a value through the data source's cache store and checks
 * that AppContextHolder holds this same application object. The other opens two activities and
 * checks that exitApp marks both as finishing, which shows that the application tracks activities
 * opened through Robolectric's lifecycle.
 */
package com.zalvania.base.frame.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.robolectric.RuntimeEnvironment;

import com.zalvania.base.util.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The application base: the module lifecycle's app component, the context holder and exitApp. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseApplicationTest {

    @Test
    public void startsTheAppComponentAndHoldsTheContext() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

        // The store is fetched again through getDataSource for the get below, so the test also
        // checks that the same store is kept between calls.
        app.getDataSource().getCacheStore().put("key", "value");

        assertEquals("value", app.getDataSource().getCacheStore().get("key"));
        // assertSame requires the holder to keep the application instance itself, not some other
        // context.
        assertSame(app, AppContextHolder.getInstance().getContext());
    }

    @Test
    public void exitAppFinishesEveryOpenActivity() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();

        // Neither activity is finished explicitly, so only exitApp can set isFinishing on them.
        app.exitApp();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }
}
