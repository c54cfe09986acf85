package com.dorbelia.mobile.payreceive.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.client.PayReceiveListActivity;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.me.PayWayListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import devserver.AppDriver;
import devserver.DevServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PayReceiveActivityTest {
    private DevServer server;

    @Before
    public void startServer() throws Exception {
        server = DevServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * A receipt for a customer, opened as the customer list opens it: the amount on the keyboard, a remark, the date
     * shown, the first receipt way; the payment is saved with its remark and date as they were entered. The customer's
     * unpaid order is listed with its number and amount (alice also keeps a photo order that names no client).
     */
    @Test
    public void aReceiptKeepsItsRemarkAndDate() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity receipt = app.open(PayReceiveActivity.class.getName(), "objectId=21", "objectName=City Store",
                "queryType=customer", "createBy=");
        TextView number = receipt.findViewById(R.id.tv_num);
        app.waitUntil(() -> number.length() > 0, 30000);
        ListView orders = (ListView) app.view("batch_list");
        assertTrue(app.waitUntil(() -> orders.getAdapter().getCount() > 2, 30000));
        app.scroll("batch_list", 1);
        assertEquals("XS202612010001", ((TextView) app.view("batch_list_orderNumber")).getText().toString());
        assertEquals("240.00", ((TextView) app.view("batch_list_totalAmt")).getText().toString());
        app.scroll("batch_list", 0);
        app.type("batch_remark", "paid in cash");
        app.click("ll_payreceive_money");
        app.type("comment", "50");
        app.click("submit_button");
        app.click("batch_type_rl");
        app.waitUntil(() -> app.current() instanceof PayWayListActivity
                && ((ListView) app.view("lv_data")).getChildCount() > 0, 30000);
        app.row("lv_data", 0);
        app.waitUntil(() -> app.current() == receipt, 30000);
        app.click("tv_common_save");
        app.waitUntil(() -> server.requests().contains("POST /payment/orderPaymentAmt/save"), 30000);
        JsonObject saved = null;
        for (com.google.gson.JsonElement row : SignedIn.call(server, "/payment/orderPaymentAmt/pageList", "{}")
                .getAsJsonObject("data").getAsJsonArray("list")) {
            if (saved == null || row.getAsJsonObject().get("id").getAsLong() > saved.get("id").getAsLong()) {
                saved = row.getAsJsonObject(); // the newest receipt: the one just saved
            }
        }
        assertEquals("paid in cash", saved.get("remark").getAsString());
        assertEquals(((TextView) receipt.findViewById(R.id.batch_actual_date)).getText().toString(), saved.get("payDate").getAsString());
    }

    /**
     * An advance payment of 40 to Cotton Mill (the prepaid switch on, no order taken): the payments list's advance filter
     * finds it at 40.00 and the supplier's prepaid is 40 (it was kept as paid on orders, at 0.00, and prepaid stayed 0).
     */
    @Test
    public void anAdvancePaymentIsKeptAsPrepaid() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(PayReceiveActivity.class.getName(), "objectId=22", "objectName=Cotton Mill", "queryType=vendor", "createBy=");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /crm/client/statistics/amt/get"), 30000));
        app.waitFor(1000);
        app.click("slide_charge_against");
        app.click("tv_payreceive_switch");
        app.click("ll_payreceive_money");
        app.type("comment", "40");
        app.click("submit_button");
        app.click("tv_common_save");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /payment/orderPaymentAmt/save"), 30000));
        Activity list = app.open(PayReceiveListActivity.class.getName(), "type=vendor");
        ListView rows = list.findViewById(R.id.lv_data);
        assertTrue(app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0, 30000));
        app.click("ll_select");
        app.waitFor(1000);
        app.tap(list.getString(R.string.advance_pay_amt));
        app.click("bt_confirm");
        assertTrue(app.waitUntil(() -> server.requests().stream().filter("POST /crm/client/fund/pageList"::equals).count() > 1
                && rows.getChildCount() == 1 && "\u00a540.00".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.list_shouru)).getText()), 30000));
        assertEquals(40, SignedIn.call(server, "/crm/client/statistics/amt/get", "{\"clientId\":22}").getAsJsonObject("data").get("advanceAmt").getAsInt());
    }

    /**
     * City Store holds 40 received in advance and owes 15: a receipt of 40 pays the order and keeps the 25 beyond it (the
     * screen's "now pre receive") as pre-received, and reads 40, in the capital flow too (it read 15, and the 25 was kept nowhere).
     */
    @Test
    public void aReceiptsExcessIsKeptAsPreReceived() throws Exception {
        SignedIn.as("alice", "secret1");
        SignedIn.call(server, "/payment/orderPaymentAmt/save", "{\"paymentProxyVOList\":[{\"orderId\":\"501\",\"orderType\":\"sales\","
                + "\"clientId\":21,\"amt\":105,\"payWayId\":\"1\"}]}");
        SignedIn.call(server, "/payment/orderPaymentAmt/save", "{\"paymentProxyVOList\":[{\"clientId\":21,\"checkValue\":\"advance\","
                + "\"amt\":0,\"payAmt\":40,\"advanceAmt\":40,\"payWayId\":\"1\"}]}");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(PayReceiveActivity.class.getName(), "objectId=21", "objectName=City Store", "queryType=customer", "createBy=");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /crm/client/statistics/amt/get"), 30000));
        app.waitFor(1000);
        app.click("ll_payreceive_money");
        app.type("comment", "40");
        app.click("submit_button");
        assertEquals("now pre receive \u00a525.00", ((TextView) app.view("tv_now_pre_against")).getText().toString());
        app.click("tv_common_save");
        assertTrue(app.waitUntil(() -> server.requests().stream().filter("POST /payment/orderPaymentAmt/save"::equals).count() > 2, 30000));
        JsonObject figures = SignedIn.call(server, "/crm/client/statistics/amt/get", "{\"clientId\":21}").getAsJsonObject("data");
        assertEquals(0, figures.get("unpaidAmt").getAsInt());
        assertEquals(65, figures.get("advanceAmt").getAsInt());
        JsonArray receipts = SignedIn.call(server, "/payment/orderPaymentAmt/pageList", "{}").getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(40, receipts.get(receipts.size() - 1).getAsJsonObject().get("paidAmt").getAsInt());
        // the capital flow takes it in at its amount too
        String flow = SignedIn.call(server, "/report/account/capitalFlow/pageList", "{}").toString();
        assertTrue(flow.matches(".*" + receipts.get(receipts.size() - 1).getAsJsonObject().get("orderNumber") + ",[^{]*\"amt\":\"40.00\".*"));
    }
}
