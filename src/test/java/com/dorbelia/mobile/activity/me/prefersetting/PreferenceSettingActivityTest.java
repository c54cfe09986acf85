package com.dorbelia.mobile.activity.me.prefersetting;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import devserver.AppDriver;
import devserver.DevServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PreferenceSettingActivityTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The preferences (global, order, product, stock pages) are saved in one request and the screen closes. */
    @Test
    public void thePreferencesAreSaved() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity preferences = app.open(PreferenceSettingActivity.class.getName());
        app.click("ll_submit");
        app.waitUntil(preferences::isFinishing, 30000);
        assertTrue(server.requests().contains("POST /crm/owner/settings/preferenceCfg/update"));
    }
}
