/*
 * Opens the binding screen with loginType WECHAT and a refresh token. It accepts the terms and
 * binds first with a wrong password, then with the right one. The wrong password must show the
 * Unauthorized toast and keep the screen open. The right one must finish the screen with RESULT_OK
 * and an expired extra. The local waitUntil only polls, so each wait is followed by an assertion
 * of its own.
 */
package com.dorbelia.biz_login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;


import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

/** Binding a WeChat login to an existing account, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BindThirdPartyActivityTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void bindingSignsInWithTheThirdPartyTokenAndAnOverdueAccountReturnsExpired() {
        // The driver prints into a buffer that is never read, so its log stays off the console.
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity screen = app.open(BindThirdPartyActivity.class.getName(), "loginType=WECHAT", "refreshToken=wx-1");
        // A 300 ms pause lets the screen settle before the first click.
        app.waitFor(300);
        app.click("chk_terms");
        app.type("edt_username", "bizgo");
        app.type("edt_password", "wrong1");
        app.click("btn_bind");
        // The wait does not fail on timeout; the assertion after it does if the toast never came.
        waitUntil(app, () -> "Unauthorized".equals(app.toast()));
        assertEquals("Unauthorized", app.toast());
        assertFalse(screen.isFinishing());

        app.type("edt_password", "123456");
        app.click("btn_bind");
        // A successful bind is detected by the screen finishing, and only then are its result code
        // and intent read.
        waitUntil(app, screen::isFinishing);
        // the seed accounts are unpaid: the binding screen hands "expired" back to the login screen
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("expired", shadowOf(screen).getResultIntent().getStringExtra("expired"));
    }

    /**
     * Polls at most 50 times with a 200 ms wait between checks, about 10 s in all, and returns
     * quietly on timeout so that the caller's assertion fails instead.
     */
    private static void waitUntil(AppDriver app, BooleanSupplier done) {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            app.waitFor(200);
        }
    }
}
