package com.dorbelia.mobile.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.data.ClientAccountActivity;
import com.dorbelia.mobile.activity.data.ExpenseFundActivity;
import com.dorbelia.mobile.activity.data.PurchaseFlowReportActivity;
import com.dorbelia.mobile.activity.data.SaleFlowReportActivity;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.report.deliveryremind_receivingremind.base.DeliveryReceivingRemindReportActivity_N2;
import com.dorbelia.mobile.report.purchase_apply.purchase_apply.PurchaseApplyFlowActivity;
import com.dorbelia.mobile.report.income_orders.base.FundFlowReportActivity_N2;
import com.dorbelia.mobile.report.productsalespreview.base.ProductSalesPreviewReportActivity_N2;
import com.dorbelia.mobile.report.salereport_purchasereport.salereport.SaleReportActivity_N;
import com.dorbelia.mobile.report.saleresultreport.base.SaleResultReportActivity_N2;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.google.gson.Gson;
import com.zalvania.base.common.bean.crm.owner.OwnerALLPrintVO;
import com.zalvania.base.widget.utils.PrefUtils;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import devserver.AppDriver;
import devserver.DevServer;

/**
 * The report pages sum what was saved: a new sales order (City Store's seed orders: 360.00, 120.00 of it unpaid; a
 * new customer's order of 50.00 with 20.00 paid), a fee, each seen on the report screen as the data tab opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ReportSumsTest {
    private DevServer server;
    private AppDriver app;
    private String today;

    @Before
    public void signIn() throws Exception {
        server = DevServer.start();
        SignedIn.as("bizgo", "123456");
        app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @After
    public void closeScreens() {
        for (int i = 0; i < 20 && app.current() != null; i++) {
            app.current().finish();
            app.waitFor(100);
        }
        server.stop();
    }

    /** A new customer's sales order of two T-shirts at 25.00 with 20.00 paid, as the bill screen saves it; its client id. */
    private String order(String number) throws Exception {
        String client = SignedIn.call(server, "/crm/client/create", "{\"clientType\":\"customer\",\"userInfoVO\":{\"name\":\"Harbour Shop\"}}")
                .getAsJsonObject("data").get("id").getAsString();
        SignedIn.call(server, "/order/sales/create", "{\"orderNumber\":\"" + number + "\",\"contractAmt\":\"50.00\",\"clientId\":" + client
                + ",\"orderDate\":\"" + today + "\",\"details\":[{\"sequence\":1,\"prodId\":11,\"displayQty\":\"2\",\"unitPrice\":\"25\"}],"
                + "\"paymentSaveList\":{\"paymentOrderVOAddList\":[{\"amt\":20,\"payWayId\":1,\"payDate\":\"" + today + "\"}]}}");
        return client;
    }

    /** Waits until the screen shows all these texts. */
    private void shows(String... wanted) {
        boolean all = app.waitUntil(() -> {
            String shown = texts(app.current().getWindow().getDecorView());
            for (String text : wanted) {
                if (!shown.contains(text)) {
                    return false;
                }
            }
            return true;
        }, 30000);
        assertTrue(String.join(", ", wanted) + " in " + texts(app.current().getWindow().getDecorView()), all);
    }

    @Test
    public void aNewSalesOrderShowsInTheSalesFlowWithItsLinesInTheTotal() throws Exception {
        order("XS-FLOW-1");
        app.open(SaleFlowReportActivity.class.getName());
        // the gross profit: the lines at their products' cost (5 T-shirts at 12.00)
        shows("Harbour Shop", "¥50.00", "¥410.00", app.application().getString(R.string.str_gross_profit) + "¥350.00");
        // cszh's orders with its photo (OCR) order's line at its price: 2 T-shirts read at 30.00 (cost 12.00)
        SignedIn.as("cszh", "123456");
        app.open(SaleFlowReportActivity.class.getName());
        shows("¥635.00", app.application().getString(R.string.str_gross_profit) + "¥470.00");
        // its North warehouse picked in the filter: the two orders of its lines there (5 T-shirts, 125.00)
        app.tap(app.application().getString(R.string.filter));
        app.tap("North warehouse");
        app.click("bt_confirm");
        shows(app.application().getString(R.string.totalSum) + "5", "¥125.00");
        // alice's purchase flow by maker Alice: her CG202612010001 (11 pieces, 300.00; none were counted for any maker)
        SignedIn.as("alice", "secret1");
        app.open(PurchaseFlowReportActivity.class.getName());
        shows("Cotton Mill", app.application().getString(R.string.totalSum) + "11", "¥300.00");
        long asked = server.requests().stream().filter("POST /report/flow/purchase/pageList"::equals).count();
        app.tap(app.application().getString(R.string.filter));
        app.tap("Alice");
        app.click("bt_confirm");
        assertTrue(app.waitUntil(() -> server.requests().stream().filter("POST /report/flow/purchase/pageList"::equals).count() > asked, 30000));
        app.waitFor(1000);
        shows("Cotton Mill", app.application().getString(R.string.totalSum) + "11", "¥300.00");
    }

    @Test
    public void theSalesResultSumsTheMakersOrders() throws Exception {
        order("XS-RESULT-1");
        app.open(SaleResultReportActivity_N2.class.getName());
        // the maker's contract (the seed's 360.00 and 50.00) and what is unpaid (120.00 and 30.00)
        shows("Demo", "410.00", "150.00");
        // cszh's row: the gross profit of its orders' lines, the photo order's at its price (60.00 - 24.00)
        SignedIn.as("cszh", "123456");
        app.open(SaleResultReportActivity_N2.class.getName());
        shows("¥275.00", app.application().getString(R.string.str_gross_profit) + "¥146.00");
    }

    @Test
    public void theUnpaidRestShowsInTheSalesArrears() throws Exception {
        order("XS-ARREARS-1");
        app.open(SaleReportActivity_N.class.getName());
        // by client: contract and received; in all: what is unpaid
        shows("Harbour Shop", "50.00", "20.00", "150.00");
    }

    @Test
    public void eachClientsStatementHoldsItsOwnOrders() throws Exception {
        String client = order("XS-STATEMENT-1");
        // the print settings, as the main screen loads them after the login (MainController.loadPrintSettings)
        PrintDataManager.getInstance().savePrintInfo(app.application(), new Gson().fromJson(
                SignedIn.call(server, "/crm/owner/settings/ALL/print/list", null).get("data"), OwnerALLPrintVO.class));
        // as the client's detail screen opens its statement (ClientAccountActivity.openClientAccount)
        app.open(ClientAccountActivity.class.getName(), "clientId:long=" + client);
        shows("Harbour Shop");
        assertTrue(app.waitUntil(() -> "¥30.00".equals(text(R.id.tv_debt_due_Amt)) && "¥50.00".equals(text(R.id.tv_contractAmt))
                && "¥20.00".equals(text(R.id.tv_pay_received_Amt)), 30000));
        app.current().finish();
        app.open(ClientAccountActivity.class.getName(), "clientId:long=21");
        assertTrue(app.waitUntil(() -> "¥120.00".equals(text(R.id.tv_debt_due_Amt)) && "¥360.00".equals(text(R.id.tv_contractAmt)), 30000));
        // each order once: each open asks for the first page once
        ExpandableListAdapter rows = ((ExpandableListView) app.view("lv_data")).getExpandableListAdapter();
        assertTrue(app.waitUntil(() -> rows.getGroupCount() == 1 && rows.getChildrenCount(0) == 2, 30000));
        assertEquals(2, server.requests().stream().filter("POST /report/account/statement/pageList"::equals).count());
        // narrowed by paid status to the order paid in full, then the filter's cancel shows both again
        app.click("ll_select");
        app.waitFor(1000); // the drawer slides in
        app.tap(app.application().getString(R.string.str_allSalesPaid));
        app.click("bt_confirm");
        app.waitFor(1000); // the drawer slides out
        assertTrue(app.waitUntil(() -> rows.getChildrenCount(0) == 1, 30000));
        app.click("ll_select");
        app.waitFor(1000); // the drawer slides in
        app.click("bt_cancel");
        assertTrue(app.waitUntil(() -> rows.getGroupCount() == 1 && rows.getChildrenCount(0) == 2, 30000));
    }

    @Test
    public void aFeeShowsInTheExpenseReport() throws Exception {
        // a fee paid in cash, as the fee screen saves it
        SignedIn.call(server, "/sys/cashFlow/create", "{\"cashFlowType\":\"expensePayment\",\"orderNumber\":\"FY-RENT-1\",\"amt\":45.0,"
                + "\"orderDate\":\"" + today + "\",\"payWayId\":1,\"categoryId\":1,\"categoryName\":\"Rent\",\"remark\":\"December rent\"}");
        app.open(ExpenseFundActivity.class.getName());
        shows("FY-RENT-1", "Cash", "December rent", "45.00");
    }

    /** A transfer of 50.00 from cash to the bank, as the fee screen's interchange saves it, shows in the capital flow and its totals. */
    @Test
    public void aTransferShowsInTheCapitalFlow() throws Exception {
        SignedIn.call(server, "/sys/cashFlow/create", "{\"cashFlowType\":\"Interturn\",\"orderNumber\":\"HZ-FLOW-1\",\"amt\":50.0,"
                + "\"orderDate\":\"" + today + "\",\"payWayId\":1,\"inPayWayId\":2}");
        app.open(FundFlowReportActivity_N2.class.getName());
        // out of the cash, into the bank: an expense and an income of 50.00
        shows("HZ-FLOW-1", "Cash", "Bank transfer", app.application().getString(R.string.str_total_expend_amt) + "¥50.00");
    }

    /** A receipt received online, as the receipt screen saves it with its online switch on, is marked "pay online" in the capital flow. */
    @Test
    public void anOnlineReceiptIsMarkedInTheCapitalFlow() throws Exception {
        SignedIn.call(server, "/payment/orderPaymentAmt/save", "{\"paymentProxyVOList\":[{\"orderId\":\"501\",\"orderType\":\"sales\","
                + "\"clientId\":21,\"amt\":40,\"payDate\":\"" + today + "\",\"payChannel\":\"online\"}]}");
        app.open(FundFlowReportActivity_N2.class.getName());
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.mark_online) != null && app.view("mark_online").isShown(), 30000));
    }

    /** The product sales show what was delivered of a product: City Store's order of 2 T-shirts at 120.00, all sent. */
    @Test
    public void theProductSalesShowWhatWasDelivered() throws Exception {
        reminder(false);
        sendAll(R.string.save_ok);
        app.current().finish();
        app.open(ProductSalesPreviewReportActivity_N2.class.getName());
        shows("T-shirt", app.application().getString(R.string.str_delivery_sum) + "2",
                app.application().getString(R.string.str_delivery_amt_cn) + "¥240.00");
    }

    @Test
    public void theProductSalesSumTheSoldProducts() throws Exception {
        // 10 T-shirts bought at 17 make the 40 at 12 cost 13
        SignedIn.call(server, "/order/purchase/create", "{\"clientId\":22,\"details\":[{\"prodId\":11,\"qty\":10,\"unitPrice\":17}]}");
        order("XS-PRODUCT-1");
        // with the gift setting on, a Sneaker given (a line marked a gift, as the bill saves it)
        SignedIn.call(server, "/crm/owner/settings/biz/update", "{\"orderChooseGiftFlag\":true}");
        SignedIn.as("bizgo", "123456");
        SignedIn.call(server, "/order/sales/create", "{\"clientId\":21,\"orderDate\":\"" + today
                + "\",\"details\":[{\"prodId\":12,\"displayQty\":\"1\",\"unitPrice\":\"0\",\"gift\":true}]}");
        app.open(ProductSalesPreviewReportActivity_N2.class.getName());
        // the T-shirts of the seed's orders (3, 360.00, at their lines' cost, 12) and of the new one (2, 50.00, at its stock
        // row's, 13), with their amount, average cost and gross profit, none given
        String gifts = app.application().getString(R.string.str_gift_count) + ":";
        shows("T-shirt", app.application().getString(R.string.sale_sum_tip) + "5", "¥410.00", gifts + "-",
                app.application().getString(R.string.str_process_price_label) + "¥12.4", app.application().getString(R.string.str_gross_profit) + "¥348.00");
        // the Sneaker's row: 1 given (it read "-")
        app.scroll("lv_data", 1);
        shows("Sneaker", gifts + "1");
        // cszh's T-shirts, its photo order's 2 at their price (60.00) among them
        SignedIn.as("cszh", "123456");
        app.open(ProductSalesPreviewReportActivity_N2.class.getName());
        shows("T-shirt", "¥545.00", app.application().getString(R.string.str_gross_profit) + "¥425.00");
        // its filter picks the North warehouse: the T-shirts sent from it alone (5, 125.00), no Polo shirt
        app.click("ll_select");
        app.waitFor(1000); // the drawer slides in
        app.tap("North warehouse");
        app.click("bt_confirm");
        ListView rows = (ListView) app.view("lv_data");
        assertTrue(app.waitUntil(() -> rows.getAdapter().getCount() == 1, 30000));
        shows("T-shirt", "¥125.00");
    }

    @Test
    public void aSalesOrderWaitsInTheDeliveryReminder() throws Exception {
        order("XS-REMIND-1");
        // as the data tab opens the delivery reminder
        app.open(DeliveryReceivingRemindReportActivity_N2.class.getName(), "dateType=deliveryDates",
                "activityType_cn=" + app.application().getString(R.string.report_delivery_remind_name), "isReceiving:bool=false");
        shows("XS-REMIND-1", "XS202612010001");
        assertTrue(!texts(app.current().getWindow().getDecorView()).contains("XS202612010002"));
    }

    /**
     * Goods sent from an order's view of the delivery reminder (all of them, by one key) deliver it: it leaves the
     * reminder, and the delivery list lists its delivery order with the amount and the day.
     */
    @Test
    public void goodsSentFromAnOrdersReminderDeliverIt() throws Exception {
        reminder(false);
        sendAll(R.string.save_ok);
        app.current().finish();
        // as the business menu's delivery entry opens the delivery list
        app.open(BillListSortActivity.class.getName(), "fromOrderType=", "orderType=delivery", "isSingle:bool=true");
        shows("City Store", "¥240.00", today);
    }

    /** Goods received from an order's view of the receiving reminder (all of them, by one key) leave it. */
    @Test
    public void goodsReceivedFromAnOrdersReminderLeaveIt() throws Exception {
        reminder(true);
        sendAll(R.string.save_ok);
    }

    /**
     * Goods picked by product in the receiving reminder (for an owner who keeps warehouses apart each row names its
     * warehouse) are received: they leave it.
     */
    @Test
    public void goodsPickedByProductInTheReminderAreReceived() throws Exception {
        server.setPaid("alice", true);
        SignedIn.as("alice", "secret1");
        reminder(true);
        app.tap(app.application().getString(R.string.filter));
        app.tap(app.application().getString(R.string.str_report_filter_display_receive_product));
        app.click("bt_confirm");
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.pick_view) != null
                && texts(app.view("pick_view")).contains("Main warehouse"), 30000));
        app.click("iv_select");
        app.tap(app.application().getString(R.string.send));
        assertTrue(app.waitUntil(() -> app.application().getString(R.string.operation_ok).equals(app.toast()), 30000));
        // the first row's 5 of the order's 11 are received
        shows(app.application().getString(R.string.displayNoInQty) + "6");
    }

    /**
     * A cloud-warehouse owner who plans its goods with the warehouse (cszh, its business settings saved as the screen saves
     * them for the WMS house: no yards, parallel units or serial numbers): in the delivery reminder, one key sends an
     * order the warehouse has not confirmed out through the warehouse (2 to the cloud, none delivered), while a confirmed
     * one is delivered (3 delivered, none to the cloud). Every order read as unconfirmed. Sent, each is delivered: the
     * delivery list lists both (2 and 3 T-shirts at 25.00).
     */
    @Test
    public void theCloudWarehousePlansOnlyTheOrdersItHasNotConfirmed() throws Exception {
        SignedIn.as("cszh", "123456");
        SignedIn.call(server, "/crm/owner/settings/biz/update", "{\"yardsFlag\":false,\"parallUnitFlag\":false,\"snManagerFlag\":false}");
        SignedIn.call(server, "/crm/owner/settings/mzService/update", "{\"wmsSyncMode\":\"automaticModePlanInform\"}");
        SignedIn.as("cszh", "123456");
        reminder(false);
        Activity reminder = app.current();
        for (String[] order : new String[][]{{"XS202612040002", "0", "2"}, {"XS202612040001", "3", "0"}}) {
            app.scroll("lv_data", ((ListView) app.view("lv_data")).getCount() - 1);
            app.tap("(" + order[0] + ")");
            assertTrue(app.waitUntil(() -> app.current() != reminder && texts(app.current().getWindow().getDecorView()).contains(order[0] + "|")
                    && ((ListView) app.view("listview")).getCount() == 2, 30000)); // its T-shirt line under the header
            app.click("txt_oneKey_delivery_receive");
            app.scroll("listview", 1);
            app.click("ed_delivery_receive_thisNumber");
            assertTrue(app.waitUntil(() -> app.dialog() != null, 30000));
            assertEquals(order[1], ((TextView) app.view("tv_normal_delivery_count")).getText().toString());
            assertEquals(order[2], ((TextView) app.view("tv_cloud_count")).getText().toString());
            app.back();
            app.tap(app.application().getString(R.string.send));
            assertTrue(app.waitUntil(() -> app.application().getString(R.string.save_ok).equals(app.toast()) && app.current() == reminder, 30000));
        }
        app.open(BillListSortActivity.class.getName(), "fromOrderType=", "orderType=delivery", "isSingle:bool=true");
        shows("¥50.00", "¥75.00");
    }

    /** Opens the delivery (or receiving) reminder as the data tab does; it lists the seed's waiting order. */
    private void reminder(boolean receiving) {
        app.open(DeliveryReceivingRemindReportActivity_N2.class.getName(), "dateType=deliveryDates", "activityType_cn="
                + app.application().getString(receiving ? R.string.report_receiving_remind_name : R.string.report_delivery_remind_name),
                "isReceiving:bool=" + receiving);
        shows(receiving ? "CG202612010001" : "XS202612010001");
    }

    /** Opens the reminder's first order, fills all its goods by one key and sends them: the reminder then has none left. */
    private void sendAll(int done) {
        Activity reminder = app.current();
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> app.current() != reminder && texts(app.current().getWindow().getDecorView()).contains("201"), 30000));
        app.click("txt_oneKey_delivery_receive");
        app.tap(app.application().getString(R.string.send));
        assertTrue(app.waitUntil(() -> app.application().getString(done).equals(app.toast()) && app.current() == reminder, 30000));
        shows(app.application().getString(reminder.getIntent().getBooleanExtra("isReceiving", false) ? R.string.displayNoInQty
                : R.string.not_delivery_sum_tip) + "0");
    }

    @Test
    public void aPurchaseApplicationShowsInTheApplyFlowAndItsTotal() throws Exception {
        // the data tab offers the purchase-apply flow at a branch that is not the main one: the East branch's clerk
        SignedIn.as("east", "123456");
        SignedIn.call(server, "/order/purchaseApply/create", "{\"orderNumber\":\"SQ-FLOW-1\",\"orderDate\":\"" + today
                + "\",\"details\":[{\"sequence\":1,\"prodId\":11,\"displayQty\":\"4\"}]}");
        app.open(MainActivity2.class.getName());
        app.click("id_tab_thumbnails");
        String entry = app.application().getString(R.string.report_purchase_apply);
        RecyclerView reports = (RecyclerView) app.view("rv_data");
        assertTrue(app.waitUntil(() -> reports.getAdapter() != null && reports.getAdapter().getItemCount() > 0, 30000));
        app.scroll("rv_data", reports.getAdapter().getItemCount() - 1);
        app.tap(entry);
        assertTrue(app.waitUntil(() -> app.current() instanceof PurchaseApplyFlowActivity, 30000));
        // the day's row and the report's total
        String sum = app.application().getString(R.string.totalSum) + "4";
        assertTrue(app.waitUntil(() -> texts(app.view("lv_data")).contains(sum) && texts(app.view("cfv_total")).contains(sum), 30000));
    }

    /** The purchase-apply flow heads the day of an application with its date. */
    @Test
    public void thePurchaseApplyFlowHeadsTheDayWithItsDate() throws Exception {
        SignedIn.as("east", "123456");
        SignedIn.call(server, "/order/purchaseApply/create", "{\"orderNumber\":\"SQ-FLOW-2\",\"orderDate\":\"" + today
                + "\",\"details\":[{\"sequence\":1,\"prodId\":11,\"displayQty\":\"4\"}]}");
        app.open(PurchaseApplyFlowActivity.class.getName());
        assertTrue(app.waitUntil(() -> app.view("lv_data").findViewById(R.id.tv_date) != null
                && ((TextView) app.view("lv_data").findViewById(R.id.tv_date)).getText().toString().contains(today), 30000));
    }

    @Test
    public void theReportOrderSavedBySortingIsReadBackAtTheNextSignIn() throws Exception {
        app.open(MainActivity2.class.getName());
        app.click("id_tab_thumbnails");
        String sales = app.application().getString(R.string.report_saleflow);
        String purchase = app.application().getString(R.string.report_purchaseflow);
        assertTrue(app.waitUntil(() -> rows().indexOf(sales) >= 0 && rows().indexOf(purchase) == rows().indexOf(sales) + 1, 30000));
        // in sort mode, the purchase flow is held and dragged onto the sales flow, at the list's top
        app.click("tv_sort");
        app.drag(purchase, sales);
        assertTrue(rows().toString(), rows().indexOf(purchase) < rows().indexOf(sales));
        app.click("tv_sort");
        String saved = app.application().getString(R.string.save_ok);
        assertTrue(app.waitUntil(() -> saved.equals(app.toast()), 30000));
        app.current().finish();

        // the next sign-in forgets the order kept on the phone (LoginHelper) and reads the saved one
        SignedIn.as("bizgo", "123456");
        PrefUtils.putString(app.application(), "", "last_sort_report_list");
        app.open(MainActivity2.class.getName());
        app.click("id_tab_thumbnails");
        assertTrue(app.waitUntil(() -> rows().indexOf(sales) >= 0 && rows().indexOf(purchase) < rows().indexOf(sales), 30000));
    }

    /** The names of the data tab's reports, as listed (each row's texts). */
    private java.util.List<String> rows() {
        java.util.List<String> names = new java.util.ArrayList<>();
        RecyclerView list = (RecyclerView) app.view("rv_data");
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            names.add(texts(list.getChildAt(i)).replace("|", ""));
        }
        return names;
    }

    private String text(int id) {
        return ((TextView) app.current().findViewById(id)).getText().toString();
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
