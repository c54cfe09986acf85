package com.dorbelia.mobile.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.data.DeliveryClientActivity2;
import com.dorbelia.mobile.activity.data.SaleRefundActivity;
import com.dorbelia.mobile.activity.data.SaleRefundItemActivity;
import com.dorbelia.mobile.activity.data.base.ClientSalesActivity;
import com.dorbelia.mobile.activity.data.second.BaseClientVendorDateActivity;
import com.dorbelia.mobile.activity.data.second.BaseClientVendorProductActivity;
import com.dorbelia.mobile.report.delivery_receiving.base.DeliveryReceivingReportActivity_N2;
import com.dorbelia.mobile.report.netprofits.NetProfitsReportActivity;
import com.dorbelia.mobile.report.purchaseandsale.base.PurchaseAndSaleReportActivity_N;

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

/** The report screens' jobs against the stand-in server: query, pick the period, open an order's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ReportScreensTest {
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

    /** The net profit report asks for the period and shows its days and the period's sales total. */
    @Test
    public void netProfitsShowsTheDaysAndTotal() throws Exception {
        AppDriver app = signedIn();
        Activity report = app.open(NetProfitsReportActivity.class.getName());
        ExpandableListView rows = report.findViewById(R.id.lv_data);
        app.waitUntil(() -> rows.getExpandableListAdapter() != null && rows.getExpandableListAdapter().getGroupCount() > 0, 30000);
        assertTrue(server.requests().contains("POST /report/account/netProfits/pageList"));
        assertEquals(1, rows.getExpandableListAdapter().getGroupCount());
        assertEquals("¥360.00", ((TextView) report.findViewById(R.id.tv_sale_amt)).getText().toString());
    }

    /** Choosing the month of the purchase-sale-stock report asks for its page and its sums. */
    @Test
    public void purchaseAndSaleQueriesTheChosenMonth() throws Exception {
        AppDriver app = signedIn();
        app.open(PurchaseAndSaleReportActivity_N.class.getName());
        app.click("dateView");
        app.dialog().getWindow().getDecorView().findViewById(R.string.ok).performClick();
        app.waitUntil(() -> server.requests().contains("POST /report/account/psi/sumAmt"), 30000);
        assertTrue(server.requests().contains("POST /report/account/psi/pageList"));
    }

    /** Tapping an order of the sales refund flow opens its detail with the order's number and lines. */
    @Test
    public void refundOrderOpensItsDetail() throws Exception {
        AppDriver app = signedIn();
        Activity report = app.open(SaleRefundActivity.class.getName());
        ExpandableListView rows = report.findViewById(R.id.lv_data);
        app.waitUntil(() -> rows.getExpandableListAdapter() != null && rows.getExpandableListAdapter().getGroupCount() > 0, 30000);
        ExpandableListAdapter adapter = rows.getExpandableListAdapter();
        rows.expandGroup(0);
        int flat = rows.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        rows.performItemClick(adapter.getChildView(0, 0, false, null, rows), flat, adapter.getChildId(0, 0));
        app.waitUntil(() -> app.current() instanceof SaleRefundItemActivity, 30000);
        assertEquals("XT202612020001", ((TextView) app.view("tv_associate_business_number")).getText().toString());
        assertEquals(1, ((android.widget.ListView) app.current().findViewById(R.id.lv_data)).getAdapter().getCount());
    }

    /** A customer of the customer sales report opens its products, and a product opens its specs and colours. */
    @Test
    public void clientSalesOpensTheClientsProductsThenTheirSpecs() throws Exception {
        AppDriver app = signedIn();
        Activity report = app.open(ClientSalesActivity.class.getName());
        ListView rows = report.findViewById(R.id.lv_data);
        app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0, 30000);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        app.waitUntil(() -> app.current() instanceof BaseClientVendorProductActivity, 30000);
        ListView products = app.current().findViewById(R.id.lv_data);
        products.performItemClick(products.getAdapter().getView(0, null, products), 0, 0);
        app.waitUntil(() -> app.current() instanceof BaseClientVendorDateActivity, 30000);
        assertEquals(1, ((ListView) app.current().findViewById(R.id.lv_data)).getAdapter().getCount());
    }

    /** An order of the delivery flow opens its detail with the sales order it delivers. */
    @Test
    public void deliveryOrderOpensItsDetail() throws Exception {
        AppDriver app = signedIn();
        Activity report = app.open(DeliveryReceivingReportActivity_N2.class.getName(),
                "activityType_cn=" + app.application().getString(R.string.report_delivery_list));
        ListView days = report.findViewById(R.id.lv_data);
        app.waitUntil(() -> days.getAdapter() != null && days.getAdapter().getCount() > 0, 30000);
        assertTrue(server.requests().contains("POST /report/flow/delivery/pageList"));
        ListView orders = days.getAdapter().getView(0, null, days).findViewById(R.id.itemList);
        orders.performItemClick(orders.getAdapter().getView(0, null, orders), 0, 0);
        app.waitUntil(() -> app.current() instanceof DeliveryClientActivity2, 30000);
        assertTrue(texts(app.current().getWindow().getDecorView()).contains("XS202612010001"));
    }

    private static String texts(android.view.View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
