package com.dorbelia.mobile.module.user.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.me.ShareTwoCodeActivity;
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
public class DorbeLiaCloudShopActivityTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The cloud shop page asks for the shop and shows its tabs as a group, the information tab checked; its QR card opens. */
    @Test
    public void opensOnTheInformationTab() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity shop;
        synchronized (server) {
            // the server answers after the page's first frame (its tabs' pages made), as a device's network does
            Activity page = app.open(DorbeLiaCloudShopActivity.class.getName());
            app.waitUntil(() -> page.findViewById(R.id.iv_cloud_shop_logo) != null, 30000);
            shop = page;
        }
        assertTrue(app.waitUntil(() -> server.requests().contains("GET /crm/cloudshop/get"), 30000));
        assertTrue(((RadioButton) shop.findViewById(R.id.rb_shop_info)).isChecked());
        // the more menu's QR entry opens the shop's QR card
        app.click("toolbar_ic_more");
        app.waitFor(1000);
        app.tap(app.application().getString(R.string.str_share_two_dimension_code));
        assertTrue(app.waitUntil(() -> app.current() instanceof ShareTwoCodeActivity
                && "Alice Wholesale shop".contentEquals(((TextView) app.view("tv_name")).getText()), 30000));
    }

    /** The owner's shop shows on its form (the owner's settings loaded by the main screen); saved, it is kept. */
    @Test
    public void theShopIsShownAndSaved() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open("com.dorbelia.mobile.activity.comn.MainActivity2");
        app.waitUntil(() -> server.requests().contains("GET /crm/owner/get"), 30000);
        synchronized (server) { // the answer after the page's first frame, as above
            Activity page = app.open(DorbeLiaCloudShopActivity.class.getName());
            app.waitUntil(() -> page.findViewById(R.id.iv_cloud_shop_logo) != null, 30000);
        }
        assertTrue(app.waitUntil(() -> "Alice Wholesale shop".contentEquals(((TextView) app.view("cle_cloud_name")).getText()), 30000));
        app.click("v26_icon_order_goods_save");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /crm/cloudshop/update"), 30000));
        assertEquals(app.application().getString(R.string.commit_sucess), app.toast());
    }
}
