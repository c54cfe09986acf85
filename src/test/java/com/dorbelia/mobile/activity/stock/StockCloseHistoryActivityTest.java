package com.dorbelia.mobile.activity.stock;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.prod.InventoryListVO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import devserver.AppDriver;
import devserver.DevServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class StockCloseHistoryActivityTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The stock page's "closed history" opens for its product and asks for that product's disabled stock records. */
    @Test
    public void closeHistoryAsksForTheProductsRecords() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        InventoryListVO stock = new InventoryListVO();
        stock.setProdId(11L);
        StockCloseHistoryActivity.start(Robolectric.setupActivity(Activity.class), stock, null);
        app.waitUntil(() -> app.current() instanceof StockCloseHistoryActivity, 30000);
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /prod/inventory/log/disable/list"), 30000));
    }
}
