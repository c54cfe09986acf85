/*
 * Builds PushVersionsActivity after signing in, against a DevServer shared by the class. It checks
 * that the screen's web view loads the announcement page under the second base URL, which points
 * at that server. It then taps return-to-login and checks for the token request and for the login
 * screen started with its jumpFrom extra.
 */
package com.dorbelia.mobile.activity.comn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;


import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.net.ServerUrls;

import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The notice shown while the server answers 503: the server's announcement page; "return to login" once it answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PushVersionsActivityTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theNoticeShowsTheServersAnnouncementPageAndReturnsToLogin() throws Exception {
        SignedIn.as("alice", "secret1");
        PushVersionsActivity notice = Robolectric.buildActivity(PushVersionsActivity.class).setup().get();
        WebView page = notice.findViewById(R.id.web_pushversion);
        // The page URL is the second base URL plus a fixed path; the next line ties that base to
        // the dev server.
        assertEquals(ServerUrls.getBaseUrl2() + "page/announcementPro.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(ServerUrls.getBaseUrl2().startsWith(server.baseUrl()));

        SignedIn.click(notice.findViewById(R.id.return_login));
        // Settles at most 15 times and stops as soon as the notice finishes, so a screen that
        // never finishes fails the asserts below instead of looping forever.
        for (int i = 0; i < 15 && !notice.isFinishing(); i++) {
            SignedIn.settle();
        }

        // The tap must reach the server's token endpoint before the login screen is checked.
        assertTrue(server.requests().contains("POST /direct/sys/user/token/get"));
        Intent login = shadowOf(notice).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent must carry jumpFrom naming this screen.
        assertEquals("PushVersionsActivity", login.getStringExtra("jumpFrom"));
    }
}
