package com.dorbelia.mobile.wms;

import static org.junit.Assert.assertTrue;

import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.module.business.stock.cargo.InOutStocksActivity;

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
public class WmsScreensTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static AppDriver signedIn() throws Exception {
        SignedIn.as("bizgo", "123456");
        return new AppDriver(new PrintStream(new ByteArrayOutputStream()));
    }

    /** The cloud warehouse bill list opens out of batch mode and asks for its page of bills. */
    @Test
    public void billListAsksForItsPage() throws Exception {
        AppDriver app = signedIn();
        app.open(WMSBillListActivity.class.getName());
        assertTrue(app.waitUntil(() -> server.requests().contains("PUT /wms/xs/charging/billing/page/query"), 30000));
    }

    /** The goods in/out page: its header's date range starts the list's first load of in and out orders. */
    @Test
    public void inOutStocksAsksForInAndOutOrders() throws Exception {
        AppDriver app = signedIn();
        app.open(InOutStocksActivity.class.getName());
        assertTrue(app.waitUntil(() -> server.requests().contains("PUT /wms/xs/order/in/query")
                && server.requests().contains("PUT /wms/xs/order/out/query"), 30000));
    }
}
