package com.dorbelia.mobile.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.client.PayReceiveListActivity;
import com.dorbelia.mobile.activity.data.second.BatchPaymentActivity;
import com.dorbelia.mobile.bean.data2.SalesFlowOrderAmtBatchVO;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.google.gson.Gson;
import com.zalvania.base.common.bean.crm.client.ClientInfoPageVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import devserver.AppDriver;
import devserver.DevServer;

/** A receipt for an order as the receipt screen saves it: the client's fund list shows it, it opens, the order owes less. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class KeptPaymentsTest {
    private DevServer server;
    private AppDriver app;
    private ExecutorService serialQueue;

    @Before
    public void signIn() throws Exception {
        // AsyncTask's serial queue outlives a test in this JVM, and a task an earlier test's end left waiting (a prefs
        // write dropped by the reset of its queued work) would hold the receipt screen's task behind it for good: each
        // test gets a serial queue of its own, one task after another as AsyncTask's
        ShadowPausedAsyncTask.overrideExecutor(serialQueue = Executors.newSingleThreadExecutor());
        server = DevServer.start();
        SignedIn.as("bizgo", "123456");
        app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
    }

    @After
    public void stopServer() {
        serialQueue.shutdown();
        server.stop();
    }

    @Test
    public void aReceiptIsListedOpensAndSettlesItsOrder() throws Exception {
        String order = SignedIn.call(server, "/order/sales/create", "{\"orderNumber\":\"XS202612150101\",\"clientId\":21,"
                + "\"contractAmt\":\"100\",\"details\":[]}").getAsJsonObject("data").get("id").getAsString();
        // the receipt screen's save of 40 received on the order in cash
        String number = SignedIn.call(server, "/payment/orderPaymentAmt/save", "{\"paymentProxyVOList\":[{\"orderId\":\"" + order
                + "\",\"orderType\":\"sales\",\"clientId\":21,\"amt\":40,\"payDate\":\"2026-12-15\",\"payWayId\":\"1\","
                + "\"orderAmtType\":\"contractAmt\",\"remark\":\"first part\"}]}").getAsJsonObject("data").get("orderNumber").getAsString();

        app.open(PayReceiveListActivity.class.getName(), "id:long=21", "type=customer");
        ListView receipts = (ListView) app.view("lv_data");
        assertTrue(app.waitUntil(() -> receipts.getAdapter() != null && receipts.getAdapter().getCount() > 0, 30000));
        ClientInfoPageVO listed = null;
        int row = 0;
        for (int i = 0; i < receipts.getAdapter().getCount(); i++) {
            if (number.equals(((ClientInfoPageVO) receipts.getAdapter().getItem(i)).getOrderNumber())) {
                listed = (ClientInfoPageVO) receipts.getAdapter().getItem(i);
                row = i;
            }
        }
        assertTrue(listed != null);
        assertEquals(number, listed.getOrderNumber());
        assertEquals(40, listed.getPaidAmt().intValue());
        assertEquals("Cash", listed.getPayWay());

        app.row("lv_data", row);
        assertTrue(app.waitUntil(() -> app.current() instanceof PayReceiveActivity
                && server.requests().contains("POST /payment/orderPaymentAmt/query"), 30000));
        // the receipt's detail shows its own number and the amount received on it
        assertTrue(app.waitUntil(() -> number.contentEquals(((TextView) app.view("tv_num")).getText())
                && "40.00".contentEquals(((TextView) app.view("tv_payreceive_money")).getText()), 30000));

        SalePurchaseDetailActivity3 bill = (SalePurchaseDetailActivity3) app.open(SalePurchaseDetailActivity3.class.getName(),
                "orderId=" + order, "orderType=sales");
        assertTrue(app.waitUntil(() -> bill.dataModel.orderDetailVo != null && bill.dataModel.orderDetailVo.getUnpaidAmt() != null, 30000));
        assertEquals(60, bill.dataModel.orderDetailVo.getUnpaidAmt().intValue());
        assertEquals("someSalesPaid", bill.dataModel.orderDetailVo.getOrderPaidStatus());
    }

    /** An advance received from City Store (the receipt screen's prepaid switch) opens from its receipts (it crashed: the row named no branch). */
    @Test
    public void anAdvanceReceiptOpensFromTheReceipts() throws Exception {
        String number = SignedIn.call(server, "/payment/orderPaymentAmt/save", "{\"paymentProxyVOList\":[{\"clientId\":21,\"checkValue\":\"advance\","
                + "\"amt\":0,\"payAmt\":40,\"advanceAmt\":40,\"payWayId\":\"1\"}]}").getAsJsonObject("data").get("orderNumber").getAsString();
        app.open(PayReceiveListActivity.class.getName(), "id:long=21", "type=customer");
        ListView receipts = (ListView) app.view("lv_data");
        assertTrue(app.waitUntil(() -> receipts.getAdapter() != null && receipts.getAdapter().getCount() == 2, 30000));
        int row = number.equals(((ClientInfoPageVO) receipts.getAdapter().getItem(0)).getOrderNumber()) ? 0 : 1;
        app.row("lv_data", row);
        assertTrue(app.waitUntil(() -> app.current() instanceof PayReceiveActivity && number.contentEquals(((TextView) app.view("tv_num")).getText()), 30000));
    }

    /**
     * A saved receipt opened and left unchanged closes on back without asking to save: the seed's SK202612020001 and a
     * receipt typed on a sales bill (they asked: their answer named no files and no line remark, which the screen holds as "").
     */
    @Test
    public void aSavedReceiptLeftUnchangedClosesWithoutAsking() throws Exception {
        SignedIn.call(server, "/order/sales/create", "{\"clientId\":21,\"contractAmt\":\"200\",\"details\":[],"
                + "\"paymentSaveList\":{\"paymentOrderVOAddList\":[{\"amt\":60,\"payWayId\":1,\"payDate\":\"2026-12-15\"}]}}");
        for (int row = 0; row < 2; row++) {
            app.open(PayReceiveListActivity.class.getName(), "id:long=21", "type=customer");
            ListView receipts = (ListView) app.view("lv_data");
            assertTrue(app.waitUntil(() -> receipts.getAdapter() != null && receipts.getAdapter().getCount() == 2, 30000));
            app.row("lv_data", row);
            assertTrue(app.waitUntil(() -> app.current() instanceof PayReceiveActivity && ((TextView) app.view("tv_payreceive_money")).length() > 0
                    && !"0.00".contentEquals(((TextView) app.view("tv_payreceive_money")).getText()), 30000));
            // the screen keeps what it loaded in a background task (AsyncTask's serial queue): wait for that queue, the
            // screen running meanwhile, as a person waits for the screen to settle
            CountDownLatch settled = new CountDownLatch(1);
            serialQueue.execute(settled::countDown);
            assertTrue(app.waitUntil(() -> settled.getCount() == 0, 60000));
            app.back();
            assertTrue(app.waitUntil(() -> !(app.current() instanceof PayReceiveActivity), 30000));
            assertTrue(app.dialog() == null);
        }
    }

    /** Receipts typed on a sales bill and a purchase bill: the payments list holds the purchase's alone, the receipts list the sale's. */
    @Test
    public void aBillsReceiptIsListedAmongTheReceiptsAlone() throws Exception {
        SignedIn.call(server, "/order/sales/create", "{\"clientId\":21,\"contractAmt\":\"200\",\"details\":[],"
                + "\"paymentSaveList\":{\"paymentOrderVOAddList\":[{\"amt\":50,\"payWayId\":1}]}}");
        SignedIn.call(server, "/order/purchase/create", "{\"clientId\":22,\"contractAmt\":\"100\",\"details\":[],"
                + "\"paymentSaveList\":{\"paymentOrderVOAddList\":[{\"amt\":30,\"payWayId\":1}]}}");
        for (String type : new String[]{"vendor", "customer"}) {
            app.open(PayReceiveListActivity.class.getName(), "type=" + type);
            ListView rows = (ListView) app.view("lv_data");
            assertTrue(app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0, 30000));
            ClientInfoPageVO last = (ClientInfoPageVO) rows.getAdapter().getItem(rows.getAdapter().getCount() - 1);
            // the payments: the purchase's alone (the sale's was listed too); the receipts: the seed's and the sale's
            assertEquals(type.equals("vendor") ? 1 : 2, rows.getAdapter().getCount());
            assertEquals(type.equals("vendor") ? 30 : 50, last.getPaidAmt().intValue());
        }
    }

    /** The sales flow's batch receipt is kept with the batch screen's date and pay way: the customer's receipts list it. */
    @Test
    public void aBatchReceiptIsListedWithItsDateAndPayWay() throws Exception {
        SalesFlowOrderAmtBatchVO batch = new Gson().fromJson(SignedIn.call(server, "/report/flow/batchGetOrderAmt",
                "{\"salesOrderIds\":[501]}").get("data"), SalesFlowOrderAmtBatchVO.class);
        // as the sales flow report hands the picked orders' amounts to the batch screen
        PrintDataManager.getInstance().setSalesFlowAmt(batch);
        app.open(BatchPaymentActivity.class.getName(), "orderType=sales", "branchId:long=" + batch.getBranchId());
        assertTrue(app.waitUntil(() -> "City Store".contentEquals(((TextView) app.view("tv_order_collection_client_supplier")).getText())
                && ((TextView) app.view("tv_payway")).length() > 0, 30000));
        String date = ((TextView) app.view("tv_orderDate")).getText().toString();
        String payWay = ((TextView) app.view("tv_payway")).getText().toString();
        app.click("ll_submit");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /payment/orderPaymentAmt/save"), 30000));

        app.open(PayReceiveListActivity.class.getName(), "id:long=21", "type=customer");
        ListView receipts = (ListView) app.view("lv_data");
        assertTrue(app.waitUntil(() -> receipts.getAdapter() != null && receipts.getAdapter().getCount() > 1, 30000));
        ClientInfoPageVO kept = (ClientInfoPageVO) receipts.getAdapter().getItem(receipts.getAdapter().getCount() - 1);
        assertEquals(120, kept.getPaidAmt().intValue());
        assertEquals(date, kept.getPayDate());
        assertEquals(payWay, kept.getPayWay());

        // opened, its order's line shows what the receipt took on it (it showed 0.00)
        app.row("lv_data", receipts.getAdapter().getCount() - 1);
        assertTrue(app.waitUntil(() -> app.current() instanceof PayReceiveActivity
                && "120.00".contentEquals(((TextView) app.view("tv_payreceive_money")).getText()), 30000));
        app.scroll("batch_list", 1);
        assertTrue(app.waitUntil(() -> {
            TextView line = app.current().findViewById(R.id.batch_list_thisReceivedPrepaidAmt);
            return line != null && "120.00".contentEquals(line.getText());
        }, 30000));
    }

    /** The customer receipts list filtered by a receive type: the type's code is sent, and the receipts of that type are listed. */
    @Test
    public void theReceiptsFilteredByAReceiveTypeListThatTypesReceipts() throws Exception {
        app.open(PayReceiveListActivity.class.getName(), "type=customer");
        ListView receipts = (ListView) app.view("lv_data");
        assertTrue(app.waitUntil(() -> receipts.getAdapter() != null && receipts.getAdapter().getCount() > 0, 30000));
        int asked = Collections.frequency(server.requests(), "POST /crm/client/fund/pageList");
        app.click("ll_select");
        app.waitFor(1000);
        app.tap(app.current().getString(R.string.raw_receive_amt));
        app.click("bt_confirm");
        assertTrue(app.waitUntil(() -> Collections.frequency(server.requests(), "POST /crm/client/fund/pageList") > asked, 30000));
        app.waitFor(1000);
        // the seed's receipt SK202612020001 was received on orders (it was filtered out: a label went as the code)
        assertTrue(receipts.getAdapter().getCount() > 0);
        for (int i = 0; i < receipts.getAdapter().getCount(); i++) {
            assertEquals("rawReceiveAmt", ((ClientInfoPageVO) receipts.getAdapter().getItem(i)).getOrderPaymentAmtType());
        }
    }

    /** With online payment on, the receipts list's online channel keeps the online receipt alone (the receipts, and a bill's receipt, named no channel). */
    @Test
    public void theOnlineChannelKeepsTheOnlineReceipt() throws Exception {
        SignedIn.call(server, "/crm/owner/settings/biz/update", "{\"onlinePaymentFlag\":true}");
        SignedIn.as("bizgo", "123456");
        // the receipt screen's save with its online payment switch on
        String number = SignedIn.call(server, "/payment/orderPaymentAmt/save", "{\"paymentProxyVOList\":[{\"orderId\":\"501\","
                + "\"orderType\":\"sales\",\"clientId\":21,\"amt\":40,\"payChannel\":\"online\"}]}").getAsJsonObject("data").get("orderNumber").getAsString();
        // and a receipt typed on a sales bill (cash), which is offline
        SignedIn.call(server, "/order/sales/create", "{\"clientId\":21,\"contractAmt\":\"200\",\"details\":[{\"prodId\":11,\"displayQty\":\"2\","
                + "\"unitPrice\":\"100\"}],\"paymentSaveList\":{\"paymentOrderVOAddList\":[{\"amt\":60,\"payWayId\":1}]}}");
        app.open(PayReceiveListActivity.class.getName(), "type=customer");
        ListView receipts = (ListView) app.view("lv_data");
        assertTrue(app.waitUntil(() -> receipts.getAdapter() != null && receipts.getAdapter().getCount() == 3, 30000));
        app.click("ll_select");
        app.waitFor(1000);
        app.tap("online");
        app.click("bt_confirm");
        assertTrue(app.waitUntil(() -> receipts.getAdapter().getCount() == 1, 30000));
        assertEquals(number, ((ClientInfoPageVO) receipts.getAdapter().getItem(0)).getOrderNumber());
    }
}
