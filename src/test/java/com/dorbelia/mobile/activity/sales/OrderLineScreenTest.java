package com.dorbelia.mobile.activity.sales;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.client.SelectClientSupplierActivity2;
import com.dorbelia.mobile.bill.newbill.CreateBillActivity3;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import devserver.AppDriver;
import devserver.DevServer;

/** The line screen of a new sales bill, reached as a person does: client, then a product from the picker. */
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

    /** The picked product's line opens ready to fill: the customer-SKU picker waits for its column to be tapped. */
    @Test
    public void aPickedProductOpensItsLineWithoutTheSkuPicker() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(System.out);
        app.open(CreateBillActivity3.class.getName(), "orderType=sales");
        app.click("rl_client");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectClientSupplierActivity2
                && server.requests().contains("POST /crm/client/cacheList"), 30000));
        app.waitFor(500);
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3, 30000));
        app.click("rl_product");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /prod/pageList"), 30000));
        app.waitFor(500);
        app.click("ll_item_container");
        assertTrue(app.waitUntil(() -> app.current() instanceof NewSalesPurchaseOrderProductActivity
                && server.requests().contains("POST /order/intelligentRecord/list"), 30000));
        app.waitFor(1000);
        boolean skuPicker;
        try {
            skuPicker = app.view("ll_unit_label").isShown();
        } catch (IllegalArgumentException none) {
            skuPicker = false;
        }
        assertFalse(skuPicker);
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
