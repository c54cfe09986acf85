/*
 * Checks that AppInitializer.init passes the Robolectric application on to the permission
 * managers: the shared PermissionManager must hold that same object, and the report permission
 * manager must exist.
 */
package com.dorbelia.mobile.utility.startup;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.ReportPermissionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start-up: after AppInitializer the permission managers reach the application. */
@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {

    @Test
    public void permissionManagersWorkAfterStartUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppInitializer.init(app);

        // assertSame rather than assertEquals: this must be the very application object that was
        // passed to init.
        assertSame(app, PermissionManager.getInstance().getApplication());
        assertNotNull(ReportPermissionManager.getInstance());
    }
}
