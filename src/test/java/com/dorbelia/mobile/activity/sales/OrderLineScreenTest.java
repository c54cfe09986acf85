package com.dorbelia.mobile.activity.sales;

import static org.junit.Assert.assertTrue;

import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.bill.newbill.CreateBillActivity3;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import devserver.AppDriver;
import devserver.DevServer;

/** The line screen of a new purchase-apply bill, reached as a person does: a product from the picker. */
@RunWith(RobolectricTestRunner.class)
public class OrderLineScreenTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A new purchase-apply bill's line opens on the product's spec and colour grids (the apply screen rebuilt its columns after they were filled). */
    @Test
    public void aPurchaseApplyLineOpens() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(System.out);
        app.open(CreateBillActivity3.class.getName(), "orderType=purchaseApply");
        app.click("rl_product");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /prod/pageList"), 30000));
        app.waitFor(500);
        app.tap("T-shirt");
        assertTrue(app.waitUntil(() -> app.current() instanceof NewPurchaseApplyOrderProductActivity
                && server.requests().contains("POST /order/intelligentRecord/list"), 30000));
        assertTrue(app.view("grid_view").isShown());
    }
}
