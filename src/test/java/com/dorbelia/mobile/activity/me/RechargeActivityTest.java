/*
 * Drives the wallet top-up screen against one DevServer that both tests share, started before the
 * class and stopped after it. Each test signs in as bizgo, opens RechargeActivity through
 * AppDriver, picks an amount and a pay way, ticks the agreement box and taps recharge. The Alipay
 * test then checks the server's request log for the order, payment and sign calls in that order
 * and reads the payment records back. The scan test checks the extras of the QR screen it lands
 * on.
 */
package com.dorbelia.mobile.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.google.gson.JsonObject;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;

/** Topping up the wallet (BasePayActivity2's flow): the order and its recharge payment are made; Alipay cancels, so it fails unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RechargeActivityTest {
    /**
     * Static so the class-level start and stop can reach it; requests logged by one test stay in
     * the log the next test reads.
     */
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aWalletTopUpByAlipayEndsUnpaid() throws InterruptedException, IOException {
        SignedIn.as("bizgo", "123456");
        // The driver's output goes to a byte buffer that is never read, so its log stays out of
        // the test output.
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity recharge = app.open(RechargeActivity.class.getName());
        app.click("tv_recharge_100");
        app.click("rl_pay_zhifubao");
        ((CheckBox) app.view("agreement_account_recharge_check")).setChecked(true);
        app.click("tv_recharge");

        String failed = recharge.getString(R.string.pay_fail);
        app.waitUntil(() -> failed.equals(app.toast()), 30000);
        assertEquals(failed, app.toast());
        List<String> calls = server.requests();
        // indexOf gives -1 for a missing call, so the chain fails unless all three calls were
        // made, in this order; the message prints the whole log.
        assertTrue(calls.toString(), calls.indexOf("POST /bss/account/order/create") >= 0
                && calls.indexOf("POST /bss/account/order/create") < calls.indexOf("POST /bss/account/order/pay/create")
                && calls.indexOf("POST /bss/account/order/pay/create") < calls.indexOf("POST /bss/account/order/pay/sign/get"));
        assertFalse(calls.toString().contains("/bss/account/order/pay/status/get/"));
        assertFalse(recharge.isFinishing());
        // the payment is the chosen 100 by Alipay, a recharge, not paid (a top-up screen an earlier test left open in
        // this JVM hears the same order answer and may pay its own default first)
        JsonObject pay = null;
        // Keeps the last listed record whose total is exactly 100.0; records of other amounts,
        // such as the scan test's 50, leave pay as it was.
        for (com.google.gson.JsonElement each : SignedIn.call(server, "/bss/account/order/pay/pageList", "{}").getAsJsonObject("data").getAsJsonArray("list")) {
            pay = each.getAsJsonObject().get("totalAmt").getAsDouble() == 100.0 ? each.getAsJsonObject() : pay;
        }
        assertTrue(calls.toString(), pay != null);
        assertEquals("ALIPAY", pay.get("payWay").getAsString());
        assertEquals("RECHARGE", pay.get("tradeType").getAsString());
        assertEquals("notpaid", pay.get("payStatus").getAsString());
    }

    /** A scan top-up (SWIFT) asks for the order's QR code and shows it; the QR screen answers unpaid. */
    @Test
    public void aScanTopUpShowsTheOrdersQrCode() throws InterruptedException {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity recharge = app.open(RechargeActivity.class.getName());
        app.click("tv_recharge_50");
        app.click("rl_alipay_scan");
        ((CheckBox) app.view("agreement_account_recharge_check")).setChecked(true);
        app.click("tv_recharge");

        app.waitUntil(() -> app.current() instanceof AlipayQrcodeActivity, 30000);
        assertTrue(server.requests().contains("POST /bss/account/order/pay/qrcode/get"));
        // The order number reaches the QR screen as the intent extra order_number, and the URL
        // checked below must carry that same number.
        String order = app.current().getIntent().getStringExtra("order_number");
        assertTrue(order, order.startsWith("AO"));
        assertTrue(app.current().getIntent().getStringExtra("qr_code_url").contains("orderPayNo=" + order + "&payWay=SWIFT"));
        assertFalse(recharge.isFinishing());
    }
}
