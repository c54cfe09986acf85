package com.dorbelia.mobile.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.google.gson.JsonObject;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.data.ClientAccountActivity;
import com.dorbelia.mobile.activity.data.ClientAccountItemActivity;
import com.dorbelia.mobile.activity.data.FundFlowDetailsListReportActivity;
import com.dorbelia.mobile.activity.data.base.InOutYearReportActivity;
import com.dorbelia.mobile.activity.data.second.AccountBathDetailActivity;
import com.dorbelia.mobile.activity.data.second.InOutYearMonthActivity;
import com.dorbelia.mobile.activity.data.second.SaleResultReportDetailActivity;
import com.dorbelia.mobile.activity.data.second.SaleResultReportProductDetailActivity;
import com.dorbelia.mobile.bean.data2.summary.ReportOrderVO;
import com.dorbelia.mobile.report.income_orders.base.FundFlowReportActivity_N2;
import com.dorbelia.mobile.report.saleresultreport.base.SaleResultReportActivity_N2;
import com.zalvania.base.bean.SubSelectItemModel;
import com.zalvania.base.view.slideview.SlideSelectView_N;
import com.dorbelia.mobile.activity.data.DeliveryClientActivity2;
import com.dorbelia.mobile.activity.data.IncomeFundActivity;
import com.dorbelia.mobile.activity.data.FundFlowFullScreenActivity;
import com.dorbelia.mobile.activity.data.IncomeFundFullScreenActivity;
import com.dorbelia.mobile.activity.data.SaleFlowReportActivity;
import com.dorbelia.mobile.activity.data.SaleFlowReportDetailActivity2;
import com.dorbelia.mobile.activity.data.ProductGroupActivity;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.report.cloud_store.CloudStoreProductActivity;
import com.dorbelia.mobile.activity.data.SaleRefundActivity;
import com.dorbelia.mobile.activity.data.SaleRefundItemActivity;
import com.dorbelia.mobile.activity.data.base.ClientSalesActivity;
import com.dorbelia.mobile.activity.data.second.BaseClientVendorDateActivity;
import com.dorbelia.mobile.activity.data.second.BaseClientVendorProductActivity;
import com.dorbelia.mobile.report.delivery_receiving.base.DeliveryReceivingReportActivity_N2;
import com.dorbelia.mobile.report.deliveryremind_receivingremind.DeliveryReceivingDetailsItemActivity_N2;
import com.dorbelia.mobile.report.deliveryremind_receivingremind.base.DeliveryReceivingRemindReportActivity_N2;
import com.dorbelia.mobile.report.netprofits.NetProfitsReportActivity;
import com.dorbelia.mobile.report.purchaseandsale.base.PurchaseAndSaleReportActivity_N;

import org.junit.After;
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

    private AppDriver app;

    private AppDriver signedIn() throws Exception {
        SignedIn.as("bizgo", "123456");
        app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        return app;
    }

    /** Closes the screens the test opened, so that none of them hears a later test's answers. */
    @After
    public void closeScreens() {
        for (int i = 0; i < 20 && app != null && app.current() != null; i++) {
            app.current().finish();
            app.waitFor(100);
        }
    }

    /** The net profit report asks for the period and shows its days, the period's sales total and the day's sales cost. */
    @Test
    public void netProfitsShowsTheDaysAndTotal() throws Exception {
        AppDriver app = signedIn();
        Activity report = app.open(NetProfitsReportActivity.class.getName());
        ExpandableListView rows = report.findViewById(R.id.lv_data);
        app.waitUntil(() -> rows.getExpandableListAdapter() != null && rows.getExpandableListAdapter().getGroupCount() > 0, 30000);
        assertTrue(server.requests().contains("POST /report/account/netProfits/pageList"));
        assertEquals(1, rows.getExpandableListAdapter().getGroupCount());
        assertEquals("¥360.00", ((TextView) report.findViewById(R.id.tv_sale_amt)).getText().toString());
        assertNotEquals("¥0.00", ((TextView) report.findViewById(R.id.tv_netprofits)).getText().toString());
        // the seed's 3 T-shirts at their product's cost, 12.00
        assertTrue(app.waitUntil(() -> texts(report.getWindow().getDecorView()).contains(report.getString(R.string.string_sales_cost) + "¥36.00|"), 30000));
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
        // City Store sends back a T-shirt of 80.00, as the refund bill saves it
        SignedIn.call(server, "/order/refund/sales/create", "{\"orderNumber\":\"XT-FLOW-1\",\"clientId\":21,\"contractAmt\":\"80.00\","
                + "\"details\":[{\"sequence\":1,\"prodId\":11,\"displayQty\":\"1\",\"unitPrice\":\"80\"}]}");
        Activity report = app.open(SaleRefundActivity.class.getName());
        clickFirstChild(app, report.findViewById(R.id.lv_data));
        app.waitUntil(() -> app.current() instanceof SaleRefundItemActivity, 30000);
        assertEquals("XT-FLOW-1", ((TextView) app.view("tv_associate_business_number")).getText().toString());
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

    /**
     * The goods of a sales order picked by product in the delivery reminder and sent make a delivery order; the
     * delivery flow lists it, and it opens its detail with the sales order it delivers; there a gift line's amount reads "-".
     */
    @Test
    public void goodsSentFromTheReminderShowInTheDeliveryFlow() throws Exception {
        AppDriver app = signedIn();
        // as the data tab opens the delivery reminder
        app.open(DeliveryReceivingRemindReportActivity_N2.class.getName(), "dateType=deliveryDates",
                "activityType_cn=" + app.application().getString(R.string.report_delivery_remind_name), "isReceiving:bool=false");
        assertTrue(app.waitUntil(() -> texts(app.current().getWindow().getDecorView()).contains("XS202612010001"), 30000));
        app.tap(app.application().getString(R.string.filter));
        app.tap(app.application().getString(R.string.str_report_filter_display_delivery_product));
        app.click("bt_confirm");
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.pick_view) != null, 30000));
        app.click("iv_select");
        app.tap(app.application().getString(R.string.send));
        assertTrue(app.waitUntil(() -> app.application().getString(R.string.operation_ok).equals(app.toast()), 30000));
        app.current().finish();
        Activity report = app.open(DeliveryReceivingReportActivity_N2.class.getName(),
                "activityType_cn=" + app.application().getString(R.string.report_delivery_list));
        ListView days = report.findViewById(R.id.lv_data);
        app.waitUntil(() -> days.getAdapter() != null && days.getAdapter().getCount() > 0, 30000);
        assertTrue(server.requests().contains("POST /report/flow/delivery/pageList"));
        ListView orders = days.getAdapter().getView(0, null, days).findViewById(R.id.itemList);
        orders.performItemClick(orders.getAdapter().getView(0, null, orders), 0, 0);
        app.waitUntil(() -> app.current() instanceof DeliveryClientActivity2, 30000);
        assertTrue(texts(app.current().getWindow().getDecorView()).contains("XS202612010001"));
        // alice's bill of 2 T-shirts and a given Sneaker, delivered with its save: the Sneaker line's amount reads "-" (it read ¥0.00)
        Activity detail = app.current();
        SignedIn.as("alice", "secret1");
        SignedIn.call(server, "/order/sales/create", "{\"orderNumber\":\"XS-GIFT-1\",\"clientId\":21,\"details\":[{\"prodId\":11,"
                + "\"displayQty\":\"2\",\"unitPrice\":\"120\",\"displayDelyQtyNow\":\"2\"},{\"prodId\":12,\"displayQty\":\"1\","
                + "\"unitPrice\":\"0\",\"gift\":true,\"displayDelyQtyNow\":\"1\"}]}");
        Activity flow = app.open(DeliveryReceivingReportActivity_N2.class.getName(),
                "activityType_cn=" + app.application().getString(R.string.report_delivery_list));
        ListView giftDays = flow.findViewById(R.id.lv_data);
        app.waitUntil(() -> giftDays.getAdapter() != null && giftDays.getAdapter().getCount() > 0, 30000);
        ListView giftOrders = giftDays.getAdapter().getView(0, null, giftDays).findViewById(R.id.itemList);
        giftOrders.performItemClick(giftOrders.getAdapter().getView(0, null, giftOrders), 0, 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof DeliveryClientActivity2 && app.current() != detail, 30000));
        ListView lines = app.current().findViewById(R.id.lv_data);
        assertTrue(app.waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 2, 30000));
        String gift = texts(lines.getAdapter().getView(1, null, lines));
        assertTrue(gift, gift.contains("|" + app.application().getString(R.string.delivery_amt_tip) + "-|"));
    }

    /**
     * cszh keeps parallel units: an order's one-key delivery in the reminder fills each line with what is left of it
     * (the reminder's lines carried nothing by unit, and the key said all was delivered).
     */
    @Test
    public void oneKeyDeliveryFillsAParallelUnitOwnersLines() throws Exception {
        SignedIn.as("cszh", "123456");
        app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(DeliveryReceivingRemindReportActivity_N2.class.getName(), "dateType=deliveryDates",
                "activityType_cn=" + app.application().getString(R.string.report_delivery_remind_name), "isReceiving:bool=false");
        assertTrue(app.waitUntil(() -> texts(app.current().getWindow().getDecorView()).contains("City Store"), 30000));
        for (int row = 0; row < 10 && !texts(app.current().getWindow().getDecorView()).contains("(XS202612040002)"); row++) {
            app.scroll("lv_data", row);
        }
        app.tap("(XS202612040002)");
        assertTrue(app.waitUntil(() -> app.current() instanceof DeliveryReceivingDetailsItemActivity_N2
                && ((ListView) app.view("listview")).getAdapter().getCount() == 2, 30000));
        app.click("txt_oneKey_delivery_receive");
        app.scroll("listview", 1);
        assertTrue(app.waitUntil(() -> "2pcs".equals(((TextView) app.view("ed_delivery_receive_thisNumber")).getText().toString()), 30000));
    }

    /**
     * serials keeps serial numbers and logistics (cszh's parallel units, which lock them, read only their quantity): a
     * reminder line's "this number" opens the serial-number picker, which lists the serials sold on the line (the reminder's
     * lines carried none); one picked is delivered now, and sent.
     */
    @Test
    public void aReminderLinesSerialNumberIsPicked() throws Exception {
        SignedIn.as("serials", "123456");
        app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(DeliveryReceivingRemindReportActivity_N2.class.getName(), "dateType=deliveryDates",
                "activityType_cn=" + app.application().getString(R.string.report_delivery_remind_name), "isReceiving:bool=false");
        assertTrue(app.waitUntil(() -> texts(app.current().getWindow().getDecorView()).contains("City Store"), 30000));
        for (int row = 0; row < 10 && !texts(app.current().getWindow().getDecorView()).contains("(XS202612050001)"); row++) {
            app.scroll("lv_data", row);
        }
        app.tap("(XS202612050001)");
        assertTrue(app.waitUntil(() -> app.current() instanceof DeliveryReceivingDetailsItemActivity_N2
                && ((ListView) app.view("listview")).getAdapter().getCount() == 2, 30000));
        app.scroll("listview", 1);
        app.click("ed_delivery_receive_thisNumber");
        assertTrue(app.waitUntil(() -> app.current() instanceof com.dorbelia.mobile.sn.SnSelectActivity
                && "SN-TS-0003".equals(((TextView) app.view("tv_item_sn")).getText().toString()), 30000));
        app.click("ll_sn_item_selected");
        assertEquals("1", ((TextView) app.view("tv_item_delivery_now")).getText().toString());
        app.click("tv_complete");
        assertTrue(app.waitUntil(() -> app.current() instanceof DeliveryReceivingDetailsItemActivity_N2
                && "1".equals(((TextView) app.view("ed_delivery_receive_thisNumber")).getText().toString()), 30000));
        app.tap(app.application().getString(R.string.send));
        assertTrue(app.waitUntil(() -> app.application().getString(R.string.save_ok).equals(app.toast()), 30000));
        // SN-TS-0003 went: the order's serial picker reads it delivered, and a sale no longer offers it
        app.tap("(XS202612050001)");
        assertTrue(app.waitUntil(() -> app.current() instanceof DeliveryReceivingDetailsItemActivity_N2
                && ((ListView) app.view("listview")).getAdapter().getCount() == 2, 30000));
        app.scroll("listview", 1);
        app.click("ed_delivery_receive_thisNumber");
        assertTrue(app.waitUntil(() -> app.current() instanceof com.dorbelia.mobile.sn.SnSelectActivity
                && "1".equals(((TextView) app.view("tv_item_delivery_qty")).getText().toString()), 30000));
        assertFalse(SignedIn.call(server, "/prod/inventory/sn/pageList", "{\"prodId\":11}").get("data").toString().contains("SN-TS-0003"));
    }

    /**
     * units keeps parallel units: 1 of its order's 3 T-shirts typed in the reminder (the line's entry per unit) and sent
     * delivers 1 and leaves 2 (the line went per unit alone, and nothing was delivered).
     */
    @Test
    public void aParallelUnitDeliveryTypedInTheReminderDeliversIt() throws Exception {
        SignedIn.as("units", "123456");
        SignedIn.call(server, "/order/sales/create", "{\"orderNumber\":\"XS-UNITS-1\",\"clientId\":21,\"details\":[{\"prodId\":11,"
                + "\"unitId\":1,\"valuationUnitId\":1,\"displayQty\":\"3\",\"unitPrice\":\"25\"}]}");
        app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(DeliveryReceivingRemindReportActivity_N2.class.getName(), "dateType=deliveryDates",
                "activityType_cn=" + app.application().getString(R.string.report_delivery_remind_name), "isReceiving:bool=false");
        assertTrue(app.waitUntil(() -> texts(app.current().getWindow().getDecorView()).contains("(XS-UNITS-1)"), 30000));
        app.tap("(XS-UNITS-1)");
        assertTrue(app.waitUntil(() -> app.current() instanceof DeliveryReceivingDetailsItemActivity_N2
                && "3pcs".equals(((TextView) app.view("nodelivery_receive_Number")).getText().toString()), 30000));
        app.click("ed_delivery_receive_thisNumber");
        // the entry's last row, delivery now (above it the sale sum and what is delivered, not editable)
        androidx.recyclerview.widget.RecyclerView entry = (androidx.recyclerview.widget.RecyclerView) app.view("rv_parallel_unit_qty");
        assertTrue(app.waitUntil(() -> entry.getChildCount() > 0 && entry.getChildAt(entry.getChildCount() - 1).findViewById(R.id.et_unit_qty).isEnabled(), 30000));
        TextView now = entry.getChildAt(entry.getChildCount() - 1).findViewById(R.id.et_unit_qty);
        SignedIn.click(now);
        now.setText("1");
        app.click("ll_submit");
        assertTrue(app.waitUntil(() -> "1pcs".equals(((TextView) app.view("ed_delivery_receive_thisNumber")).getText().toString()), 30000));
        app.click("tv_ignore");
        // the list loads again on its return; a tap lost to that reload is made again, as a person does
        assertTrue(app.waitUntil(() -> {
            try {
                if (app.current() instanceof DeliveryReceivingRemindReportActivity_N2) {
                    app.tap("(XS-UNITS-1)");
                }
            } catch (AppDriver.CannotTap | IllegalArgumentException reloading) {
                // under the reload's spinner, or the list emptied for it: tapped again once it shows
            }
            return app.current() instanceof DeliveryReceivingDetailsItemActivity_N2;
        }, 30000));
        assertTrue(app.waitUntil(() -> app.current() instanceof DeliveryReceivingDetailsItemActivity_N2
                && "1pcs".equals(((TextView) app.view("delivery_receive_Number")).getText().toString())
                && "2pcs".equals(((TextView) app.view("nodelivery_receive_Number")).getText().toString()), 30000));
    }

    /**
     * units keeps parallel units: its order of 3 T-shirts sent by one key in the reminder reads 3 delivered on its own page
     * (the page reads the lines' delivered quantities per unit, which stayed 0).
     */
    @Test
    public void aParallelUnitOrderSentFromTheReminderReadsItsDelivery() throws Exception {
        SignedIn.as("units", "123456");
        String id = SignedIn.call(server, "/order/sales/create", "{\"orderNumber\":\"XS-UNITS-2\",\"clientId\":21,\"details\":[{\"prodId\":11,"
                + "\"unitId\":1,\"valuationUnitId\":1,\"displayQty\":\"3\",\"unitPrice\":\"25\",\"parallelUnitList\":[{\"unitId\":1,"
                + "\"displayQty\":\"3\"},{\"unitId\":3,\"displayQty\":\"0\"}]}]}").getAsJsonObject("data").get("id").getAsString();
        app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(DeliveryReceivingRemindReportActivity_N2.class.getName(), "dateType=deliveryDates",
                "activityType_cn=" + app.application().getString(R.string.report_delivery_remind_name), "isReceiving:bool=false");
        assertTrue(app.waitUntil(() -> texts(app.current().getWindow().getDecorView()).contains("(XS-UNITS-2)"), 30000));
        app.tap("(XS-UNITS-2)");
        assertTrue(app.waitUntil(() -> app.current() instanceof DeliveryReceivingDetailsItemActivity_N2
                && "3pcs".equals(((TextView) app.view("nodelivery_receive_Number")).getText().toString()), 30000));
        app.click("txt_oneKey_delivery_receive");
        assertTrue(app.waitUntil(() -> "3pcs".equals(((TextView) app.view("ed_delivery_receive_thisNumber")).getText().toString()), 30000));
        app.tap(app.application().getString(R.string.send));
        assertTrue(app.waitUntil(() -> app.application().getString(R.string.save_ok).equals(app.toast()), 30000));
        app.open(SalePurchaseDetailActivity3.class.getName(), "orderId=" + id, "orderType=sales");
        app.click("id_product_info");
        String delivered = app.application().getString(R.string.str_delivery_total_number_colon) + "||3pcs0kg|";
        assertTrue(app.waitUntil(() -> texts(app.current().getWindow().getDecorView()).contains(delivered), 30000));
    }

    /** The income report's full-screen view opens over it, asks for the same income list and shows its answer. */
    @Test
    public void incomeFullScreenQueriesTheIncomeList() throws Exception {
        AppDriver app = signedIn();
        app.open(IncomeFundActivity.class.getName());
        app.waitUntil(() -> server.requests().contains("POST /report/account/income/pageList"), 30000);
        int before = java.util.Collections.frequency(server.requests(), "POST /report/account/income/pageList");
        app.click("ll_full_look");
        app.waitUntil(() -> java.util.Collections.frequency(server.requests(), "POST /report/account/income/pageList") > before, 30000);
        assertTrue(app.current() instanceof IncomeFundFullScreenActivity);
        com.dorbelia.table.MZTable<?> table = app.current().findViewById(R.id.mzTable);
        app.waitUntil(() -> app.dialog() == null && table.getTableData() != null, 30000);
        assertNull(app.dialog());
        assertNotNull(table.getTableData());
    }

    /** The capital-flow report's full screen draws its table, wider than the screen, with its count rows. */
    @Test
    public void capitalFlowFullScreenDrawsItsTable() throws Exception {
        AppDriver app = signedIn();
        app.open(FundFlowReportActivity_N2.class.getName());
        app.click("ll_full_look");
        assertTrue(app.waitUntil(() -> app.current() instanceof FundFlowFullScreenActivity
                && ((com.dorbelia.table.MZTable<?>) app.view("mzTable")).getTableData() != null, 30000));
        // drawn as the screen's frames
        app.waitFor(300);
    }

    /** Opens the client statement after the company screen has loaded the print settings it reads. */
    private AppDriver statement() throws Exception {
        AppDriver app = signedIn();
        app.open("com.dorbelia.mobile.activity.me.CompanyInfoActivity");
        app.waitUntil(() -> com.dorbelia.mobile.session2.PrintDataManager.getInstance().getPrintInfo(app.application()) != null, 30000);
        Activity report = app.open(ClientAccountActivity.class.getName());
        ExpandableListView rows = report.findViewById(R.id.lv_data);
        app.waitUntil(() -> rows.getExpandableListAdapter() != null && rows.getExpandableListAdapter().getGroupCount() > 0, 30000);
        return app;
    }

    /** Waits for the rows, then taps the first order. */
    private static void clickFirstChild(AppDriver app, ExpandableListView rows) {
        assertTrue(app.waitUntil(() -> rows.getExpandableListAdapter() != null && rows.getExpandableListAdapter().getGroupCount() > 0, 30000));
        clickChild(rows, 0, 0);
    }

    private static void clickChild(ExpandableListView rows, int group, int child) {
        ExpandableListAdapter adapter = rows.getExpandableListAdapter();
        rows.expandGroup(group);
        int flat = rows.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        rows.performItemClick(adapter.getChildView(group, child, false, null, rows), flat, adapter.getChildId(group, child));
    }

    /** The statement's print downloads a PDF of the statement (its client and orders), which a viewer opens. */
    @Test
    public void statementPrintIsAPdfOfTheStatement() throws Exception {
        AppDriver app = statement();
        org.robolectric.Shadows.shadowOf(app.application()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.click("v26_icon_order_sale_more");
        app.waitFor(1000); // the pop-up comes in
        app.tap(app.application().getString(R.string.share_print));
        assertTrue(app.waitUntil(() -> server.requests().stream().anyMatch(r -> r.startsWith("GET /custom/print/report/CustomerStatement/")), 30000));
        java.io.File file = new java.io.File(com.zalvania.base.widget.utils.FileNameUtil.buildDownloadPath(
                ((TextView) app.view("client_account")).getText().toString()));
        assertTrue(app.waitUntil(() -> file.length() > 0, 30000));
        String pdf = new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF"));
        assertTrue(pdf.contains("(2026-12-01  XS202612010001  240.00)"));
    }

    /** With the server unreachable, the statement's print tells so and its worker ends (it stayed in a message loop). */
    @Test
    public void aFailedStatementPrintEndsItsWorker() throws Exception {
        AppDriver app = statement();
        org.robolectric.Shadows.shadowOf(app.application()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String host = server.baseUrl();
        server.stop();
        System.setProperty(devserver.DevServer.HOST_PROPERTY, host);
        try {
            app.click("v26_icon_order_sale_more");
            app.waitFor(1000); // the pop-up comes in
            app.tap(app.application().getString(R.string.share_print));
            assertTrue(app.waitUntil(() -> app.application().getString(R.string.check_pdf_large_download_wps_softs).equals(app.toast())
                    && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("CloudPrintHelper2-")), 30000));
        } finally {
            server = DevServer.start();
        }
    }

    /** An order of the client statement opens its lines on the client's item screen. */
    @Test
    public void statementOrderOpensItsLines() throws Exception {
        AppDriver app = statement();
        clickFirstChild(app, app.current().findViewById(R.id.lv_data));
        assertTrue(app.waitUntil(() -> app.current() instanceof ClientAccountItemActivity, 30000));
        ListView lines = app.current().findViewById(R.id.lv_data);
        assertEquals("T-shirt", ((com.dorbelia.mobile.bean.data2.account.StatementDetailVO) lines.getAdapter().getItem(0)).getProductName());
        assertEquals(1, lines.getAdapter().getCount());
    }

    /** The filter's sum statement asks for the sums; a batch settlement among them opens its orders. */
    @Test
    public void sumStatementFilterShowsBatchesThatOpenTheirOrders() throws Exception {
        AppDriver app = statement();
        Activity report = app.current();
        // the screen's first answer must be in before the filter asks again (its rows shown), and the filter built on
        // the caches the screen loads as it opens (its creators: Demo), which build it anew
        ExpandableListView rows = report.findViewById(R.id.lv_data);
        assertTrue(app.waitUntil(() -> rows.getExpandableListAdapter() != null && rows.getExpandableListAdapter().getGroupCount() > 0
                && find(report.getWindow().getDecorView(), "sumStatement") != null && texts(report.getWindow().getDecorView()).contains("|Demo|"), 30000));
        android.view.View sum = find(report.getWindow().getDecorView(), "sumStatement");
        android.view.View panel = sum;
        while (!(panel instanceof SlideSelectView_N)) {
            panel = (android.view.View) panel.getParent();
        }
        sum.performClick();
        panel.findViewById(R.id.bt_confirm).performClick();
        assertTrue(app.waitUntil(() -> rows.getExpandableListAdapter() != null && rows.getExpandableListAdapter().getGroupCount() > 0
                && rows.getExpandableListAdapter().getChild(0, 0) instanceof ReportOrderVO, 30000));
        // the receipt of the second day, which paid the first day's orders
        clickChild(rows, 1, 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof AccountBathDetailActivity, 30000));
        ExpandableListView batch = app.current().findViewById(R.id.lv_data);
        assertEquals("XS202612010001", ((ReportOrderVO) batch.getExpandableListAdapter().getChild(0, 0)).getOrderNumber());
    }

    /** A month of the annual income and expense report opens the month's income and expense by pay way. */
    @Test
    public void annualBalanceMonthOpensItsPayWays() throws Exception {
        AppDriver app = signedIn();
        Activity report = app.open(InOutYearReportActivity.class.getName());
        ListView months = report.findViewById(R.id.mlistview);
        app.waitUntil(() -> months.getAdapter() != null && months.getAdapter().getCount() > 0, 30000);
        months.performItemClick(months.getAdapter().getView(0, null, months), 0, 0);
        app.waitUntil(() -> app.current() instanceof InOutYearMonthActivity, 30000);
        // the month's income: City Store's receipt of 240.00
        TextView income = app.current().findViewById(R.id.tv_income);
        assertTrue(app.waitUntil(() -> income.getText().toString().contains("240.00"), 30000));
    }

    /** A year without money flows shows a zero balance and no months. */
    @Test
    public void annualBalanceOfAYearWithoutFlowsShowsZero() throws Exception {
        AppDriver app = signedIn();
        Activity report = app.open(InOutYearReportActivity.class.getName());
        ListView months = report.findViewById(R.id.mlistview);
        app.waitUntil(() -> months.getAdapter() != null && months.getAdapter().getCount() > 0, 30000);
        app.click("dateView");
        app.wheel("wheelViewYear", "2025");
        app.click("ok");
        TextView total = report.findViewById(R.id.tv_totalBalance);
        assertTrue(total.getText().toString(), app.waitUntil(() -> (report.getString(R.string.str_cumulative_balance) + "¥0.00").equals(total.getText().toString()), 30000));
        assertEquals(0, months.getAdapter().getCount());
    }

    /**
     * A batch settlement of the fund flow opens the list of the payments it settled, each with the balance after it;
     * a payment opens its order.
     */
    @Test
    public void fundFlowBatchOpensItsPayments() throws Exception {
        AppDriver app = signedIn();
        Activity report = app.open(FundFlowReportActivity_N2.class.getName());
        clickFirstChild(app, report.findViewById(R.id.lv_data));
        assertTrue(app.waitUntil(() -> app.current() instanceof FundFlowDetailsListReportActivity, 30000));
        assertEquals(2, ((ListView) app.current().findViewById(R.id.lv_data)).getAdapter().getCount());
        assertTrue(((TextView) app.view("text_balance_amt")).getText().toString().endsWith("120.00"));
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof SalePurchaseDetailActivity3 && app.current().findViewById(R.id.et_order_number) != null
                && "XS202612010001".equals(((TextView) app.view("et_order_number")).getText().toString()), 30000));
    }

    /** A salesperson of the sales performance report opens the orders made, and an order opens its lines; a gift line shows as a gift. */
    @Test
    public void salesPerformanceOpensTheOrdersThenTheLines() throws Exception {
        AppDriver app = signedIn();
        Activity report = app.open(SaleResultReportActivity_N2.class.getName());
        ListView people = report.findViewById(R.id.lv_data);
        app.waitUntil(() -> people.getAdapter() != null && people.getAdapter().getCount() > 0, 30000);
        people.performItemClick(people.getAdapter().getView(0, null, people), 0, 0);
        app.waitUntil(() -> app.current() instanceof SaleResultReportDetailActivity, 30000);
        ListView orders = app.current().findViewById(R.id.lv_data);
        app.waitUntil(() -> orders.getAdapter() != null && orders.getAdapter().getCount() > 0, 30000);
        orders.performItemClick(orders.getAdapter().getView(0, null, orders), 0, 0);
        app.waitUntil(() -> app.current() instanceof SaleResultReportProductDetailActivity, 30000);
        ListView lines = app.current().findViewById(R.id.lv_data);
        assertTrue(app.waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 1, 30000));
        // alice's bill of 2 T-shirts and a given Sneaker (delivered with its save, so that it waits in no reminder): its Sneaker
        // line reads the gift word and price "-" (it read ¥0.00 and ¥0)
        SignedIn.as("alice", "secret1");
        SignedIn.call(server, "/order/sales/create", "{\"orderNumber\":\"XS-GIFT-2\",\"clientId\":21,\"details\":[{\"prodId\":11,"
                + "\"displayQty\":\"2\",\"unitPrice\":\"120\",\"displayDelyQtyNow\":\"2\"},{\"prodId\":12,\"displayQty\":\"1\","
                + "\"unitPrice\":\"0\",\"gift\":true,\"displayDelyQtyNow\":\"1\"}]}");
        app.open(SaleResultReportActivity_N2.class.getName());
        assertTrue(app.waitUntil(() -> texts(app.current().getWindow().getDecorView()).contains("|Alice|"), 30000));
        app.tap("Alice");
        assertTrue(app.waitUntil(() -> texts(app.current().getWindow().getDecorView()).contains("|XS-GIFT-2|"), 30000));
        app.tap("XS-GIFT-2");
        assertTrue(app.waitUntil(() -> "XS-GIFT-2".equals(((TextView) app.view("title_txt")).getText().toString()), 30000));
        ListView giftLines = app.current().findViewById(R.id.lv_data);
        assertTrue(app.waitUntil(() -> giftLines.getAdapter() != null && giftLines.getAdapter().getCount() == 2, 30000));
        String gift = texts(giftLines.getAdapter().getView(1, null, giftLines));
        assertTrue(gift, gift.contains("|" + app.application().getString(R.string.str_gift) + "|")
                && gift.contains("|" + app.application().getString(R.string.str_sales_price) + "-|"));
    }

    /** An order of the sales flow opens its lines, whose order header opens the sales order. */
    @Test
    public void salesFlowOrderHeaderOpensTheOrder() throws Exception {
        AppDriver app = signedIn();
        Activity report = app.open(SaleFlowReportActivity.class.getName());
        assertTrue(app.waitUntil(() -> report.findViewById(R.id.rl_receive_pay_item) != null, 30000));
        app.click("rl_receive_pay_item");
        assertTrue(app.waitUntil(() -> app.current() instanceof SaleFlowReportDetailActivity2, 30000));
        app.click("ll_detailOrder");
        assertTrue(app.waitUntil(() -> app.current() instanceof SalePurchaseDetailActivity3, 30000));
    }

    /** A composite product's line in the sales flow opens its parts; a gift line shows as a gift. */
    @Test
    public void salesFlowCompositeLineListsItsParts() throws Exception {
        AppDriver app = signedIn();
        // alice sells a Hoodie set made of two T-shirts, and gives a Sneaker (a line marked a gift, as the bill saves it)
        SignedIn.as("alice", "secret1");
        SignedIn.call(server, "/order/sales/create", "{\"orderNumber\":\"XS-SET-1\",\"orderDate\":\""
                + new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(new java.util.Date())
                + "\",\"clientId\":21,\"details\":[{\"sequence\":1,\"prodId\":14,\"displayQty\":\"1\",\"unitPrice\":\"50\","
                + "\"bom\":true,\"decompdDetail\":[{\"prodId\":11,\"displayQty\":\"2\",\"qty\":\"2\"}]},"
                + "{\"sequence\":2,\"prodId\":12,\"displayQty\":\"1\",\"unitPrice\":\"0\",\"gift\":true}]}");
        Activity report = app.open(SaleFlowReportActivity.class.getName());
        assertTrue(app.waitUntil(() -> report.findViewById(R.id.rl_receive_pay_item) != null, 30000));
        // the newest order, first
        app.click("rl_receive_pay_item");
        assertTrue(app.waitUntil(() -> app.current() instanceof SaleFlowReportDetailActivity2, 30000));
        // the Sneaker line: the gift word for its amount, its price "-" (it read ¥0.00 and ¥0)
        ListView lines = app.current().findViewById(R.id.listview);
        assertTrue(app.waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 2, 30000));
        String gift = texts(lines.getAdapter().getView(1, null, lines));
        assertTrue(gift, gift.contains("|" + app.application().getString(R.string.str_gift) + "|")
                && gift.contains("|" + app.application().getString(R.string.str_sales_price) + "-|"));
        app.row("listview", 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof ProductGroupActivity, 30000));
        ListView parts = app.current().findViewById(R.id.lv_data);
        assertTrue(app.waitUntil(() -> parts.getAdapter() != null && parts.getAdapter().getCount() == 1, 30000));
        assertEquals("T-shirt", ((TextView) app.view("productDetail")).getText().toString());
    }

    /** The cloud store report shows the products of the orders that came from the shop and their total, with its pieces (it read 0). */
    @Test
    public void cloudStoreShowsItsTotal() throws Exception {
        AppDriver app = signedIn();
        // cszh's open cloud shop sends a buyer's order for three Polo shirts, one piece
        SignedIn.as("cszh", "123456");
        SignedIn.call(server, "/order/sales/create", "{\"orderNumber\":\"XS-CLOUD-1\",\"source\":\"cloudShop\",\"cloudShopOrderNumber\":"
                + "\"YD-CLOUD-1\",\"clientId\":21,\"details\":[{\"sequence\":1,\"prodId\":14,\"displayQty\":\"3\",\"pieceQty\":1,\"unitPrice\":\"30\"}]}");
        app.open(CloudStoreProductActivity.class.getName());
        String total = app.application().getString(R.string.totalSum) + "3(1" + app.application().getString(R.string.pi);
        // cszh keeps yards, so the pieces follow the total
        assertTrue(app.waitUntil(() -> ((TextView) app.view("tv_totalAmt")).getText().toString().startsWith(total), 30000));
    }

    /** A cloud-shop order still waiting, tapped in the report's product detail (dated when made), opens to be taken. */
    @Test
    public void cloudStoreOpensAWaitingOrder() throws Exception {
        JsonObject order = openWaitingCloudOrder(2);
        SignedIn.call(server, "/order/sales/" + order.getAsJsonObject("data").get("id").getAsString() + "/delete", null); // out of the other tests' totals
    }

    /** A waiting cloud-shop order opened from the report is taken ("accept" sent the shop order's id, which no sales order has). */
    @Test
    public void cloudStoreTakesAWaitingOrder() throws Exception {
        JsonObject order = openWaitingCloudOrder(3);
        app.click("tv_common_save");
        assertTrue(app.waitUntil(() -> app.application().getString(R.string.cloud_shop_accept_tip).equals(app.toast()), 30000));
        SignedIn.call(server, "/order/sales/" + order.getAsJsonObject("data").get("id").getAsString() + "/delete", null);
    }

    /** A waiting cloud-shop order opened from the report is refused with a reason (sent by the shop order's id) and shown again. */
    @Test
    public void cloudStoreRefusesAWaitingOrder() throws Exception {
        String id = openWaitingCloudOrder(4).getAsJsonObject("data").get("id").getAsString();
        app.click("tv_common_cancel");
        assertTrue(app.waitUntil(() -> app.current() instanceof com.dorbelia.mobile.activity.notify.OcrRejectActivity, 30000));
        app.type("reject_remark", "out of stock");
        app.click("submitBtn");
        assertTrue(app.waitUntil(() -> app.current() instanceof com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3_N
                && "XS-CLOUD-4".equals(((TextView) app.view("et_order_number")).getText().toString()), 30000));
        assertEquals("refused", SignedIn.call(server, "/order/sales/" + id + "/get", null).getAsJsonObject("data").get("cloudStatus").getAsString());
        SignedIn.call(server, "/order/sales/" + id + "/delete", null);
    }

    /** cszh's cloud shop sends waiting order n (shop order 420n), opened from the report's product detail as a person does. */
    private JsonObject openWaitingCloudOrder(int n) throws Exception {
        AppDriver app = signedIn();
        SignedIn.as("cszh", "123456");
        JsonObject order = SignedIn.call(server, "/order/sales/create", "{\"orderNumber\":\"XS-CLOUD-" + n + "\",\"source\":\"cloudShop\",\"cloudShopOrderId\":420" + n
                + ",\"cloudStatus\":\"waitReceive\",\"userCodeId4XS\":\"30" + n + "\",\"cloudShopOrderNumber\":\"YD-CLOUD-" + n + "\",\"clientId\":21,\"details\":[{\"sequence\":1,"
                + "\"prodId\":14,\"displayQty\":\"3\",\"unitPrice\":\"30\"}]}");
        Activity report = app.open(CloudStoreProductActivity.class.getName());
        ListView products = report.findViewById(R.id.lv_data);
        assertTrue(app.waitUntil(() -> products.getAdapter() != null && products.getAdapter().getCount() > 0, 30000));
        app.row("lv_data", 0);
        String made = app.application().getString(R.string.cloud_create_date) + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(app.waitUntil(() -> texts(app.current().getWindow().getDecorView()).contains("YD-CLOUD-" + n)
                && texts(app.current().getWindow().getDecorView()).contains(made), 30000));
        app.tap("YD-CLOUD-" + n);
        assertTrue(app.waitUntil(() -> server.requests().contains("GET /order/cloudshop/420" + n + "/30" + n + "/get") && app.current() instanceof SalePurchaseDetailActivity3
                && app.current().findViewById(R.id.tv_common_save) != null && app.view("tv_common_save").isShown(), 30000));
        app.waitFor(1000); // the bar takes no tap in its first moments, as a person would not
        return order;
    }

    /** The view whose tag is the filter choice of the given key. */
    private static android.view.View find(android.view.View view, String key) {
        if (view.getTag() instanceof SubSelectItemModel && key.equals(((SubSelectItemModel) view.getTag()).getKey())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
