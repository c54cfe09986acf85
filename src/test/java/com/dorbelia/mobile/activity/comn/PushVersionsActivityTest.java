package com.dorbelia.mobile.activity.comn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;


import com.dorbelia.mobile.R;
import com.dorbelia.mobile.net.ServerUrls;

import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The notice shown while the server answers 503: the server's announcement page. */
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
    public void theNoticeShowsTheServersAnnouncementPage() {
        PushVersionsActivity notice = Robolectric.buildActivity(PushVersionsActivity.class).setup().get();
        WebView page = notice.findViewById(R.id.web_pushversion);
        assertEquals(ServerUrls.getBaseUrl2() + "page/announcementPro.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(ServerUrls.getBaseUrl2().startsWith(server.baseUrl()));
    }
}
