package com.dorbelia.mobile.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.dorbelia.mobile.R;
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
public class PayWayListActivityTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The payment-account list asks for the owner's accounts and lists each one (its drawer screen opens). */
    @Test
    public void listsTheServersAccounts() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity list = app.open(PayWayListActivity.class.getName());
        ListView rows = list.findViewById(R.id.lv_data);
        app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 2, 30000);
        assertTrue(server.requests().contains("POST /sys/payWay/pageList"));
        assertEquals(2, rows.getAdapter().getCount());
    }
}
