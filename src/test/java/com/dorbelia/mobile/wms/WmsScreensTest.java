package com.dorbelia.mobile.wms;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.client.SelectClientSupplierActivity2;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.module.business.stock.cargo.InOutStocksActivity;
import com.dorbelia.mobile.wms.out.WmsOutStockDetailActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;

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

    /** A bill of the list opens its detail, whose fee tab (the amount tab's place) shows the bill's fee detail. */
    @Test
    public void aBillsFeeTabShowsItsFees() throws Exception {
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(WMSBillListActivity.class.getName());
        assertTrue(app.waitUntil(() -> ((ListView) app.view("lv_data")).getChildCount() > 0, 30000));
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof com.dorbelia.mobile.bill.WMSBillDetailActivity, 30000));
        app.waitFor(1000);
        app.click("id_amt_info");
        assertTrue(app.waitUntil(() -> app.current().findViewById(com.dorbelia.mobile.R.id.ll_month_expenses) != null
                && app.view("ll_month_expenses").isShown(), 30000));
    }

    /**
     * The goods in/out page (reached from the stock page's goods tab, which only a cloud-warehouse owner has): the
     * shown out page loads its orders; tapping the toolbar's "in" shows the in page, which loads its own.
     */
    @Test
    public void inOutStocksAsksForInAndOutOrders() throws Exception {
        AppDriver app = signedIn();
        OwnerVO.getOwnerVO().getOwnerMZServiceVO().setMzWmsHouseFlag(true);
        try {
            app.open(InOutStocksActivity.class.getName());
            assertTrue(app.waitUntil(() -> server.requests().contains("PUT /wms/xs/order/out/query"), 30000));
            app.tap("in");
            assertTrue(app.waitUntil(() -> server.requests().contains("PUT /wms/xs/order/in/query"), 30000));
        } finally {
            OwnerVO.getOwnerVO().getOwnerMZServiceVO().setMzWmsHouseFlag(false);
        }
    }

    /** The out-stock page opened from a sales bill: the client chosen in the picker shows in its header. */
    @Test
    public void outStockShowsTheChosenClient() throws Exception {
        AppDriver app = signedIn();
        app.open(WmsOutStockDetailActivity.class.getName(), "orderType=sales", "orderId=501",
                "orderNumber=XS202612010001", "clientId:long=21", "orderDetails:bool=true");
        app.click("rl_client");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectClientSupplierActivity2
                && ((ListView) app.view("lv_data")).getCount() > 0, 30000));
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof WmsOutStockDetailActivity
                && ((TextView) app.view("tv_client_name")).getText().toString().startsWith("City Store"), 30000));
    }
}
