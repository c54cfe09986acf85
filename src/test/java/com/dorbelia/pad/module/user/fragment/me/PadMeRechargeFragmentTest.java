package com.dorbelia.pad.module.user.fragment.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.pad.R;
import com.dorbelia.pad.login.PadLoginActivity;
import com.dorbelia.pad.login.PadSplashActivity;
import com.dorbelia.pad.main.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.view.dialog.MultiTipDialog;

import devserver.AppDriver;
import devserver.DevServer;
import devserver.PadTestRunner;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;

/**
 * The tablet's wallet top-up (the user page's wallet entry): an amount (the 200 preset at first), a pay way and the
 * agreement; the top-up is the app's own order and payment (PayFragment: order, payment, sign, the payment app),
 * which the payment app's stand-in leaves unpaid.
 */
@RunWith(PadTestRunner.class)
public class PadMeRechargeFragmentTest {
    private static DevServer server;
    private AppDriver app;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void openTheWallet() {
        // the tablet lets in only a paid account
        server.setPaid("alice", true);
        app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(PadSplashActivity.class.getName());
        assertTrue(app.waitUntil(() -> app.current() instanceof PadLoginActivity, 30000));
        if (app.dialog() != null) {
            app.click("btn_enter");
        }
        app.type("username", "alice");
        app.type("passworld", "secret1");
        app.click("LoginButton");
        assertTrue(app.waitUntil(() -> app.current() instanceof MainActivity, 30000));
        if (app.waitUntil(() -> app.dialog() instanceof MultiTipDialog, 5000)) {
            app.click("single_button"); // the renewal tip, closed first
        }
        NavigationManager.getInstance().bindActivity(app.current(), R.id.fr_body).navigateTo(R.id.action_global_pad_wallet);
        // the balance has come: the top-up may go on
        assertTrue(app.waitUntil(() -> "0.00".equals(text("tv_recharge_yue")), 30000));
    }

    /** Closes the screens, so that no wallet page of this test answers the next one's calls (same event tag). */
    @After
    public void closeAndUnpay() {
        for (int i = 0; i < 5 && app.current() != null; i++) {
            app.current().finish();
            app.waitFor(100);
        }
        server.setPaid("alice", false);
        PayTask.setResultForTest(null);
    }

    private String text(String id) {
        try {
            return ((TextView) app.view(id)).getText().toString();
        } catch (IllegalArgumentException notYet) {
            return null;
        }
    }

    /** Tapping one control a second time within the screen's half-second guard is ignored: a person's next tap is not. */
    private void tap(String id) {
        app.waitFor(600);
        app.click(id);
    }

    @Test
    public void aTopUpByAlipayStaysUnpaid() throws Exception {
        tap("iv_zhifubao");
        ((CheckBox) app.view("agreement_account_recharge_check")).setChecked(true);
        int before = server.requests().size();
        tap("tv_recharge");
        String fail = app.application().getString(R.string.pay_fail);
        assertTrue(app.waitUntil(() -> fail.equals(app.toast()), 30000));
        List<String> calls = server.requests().subList(before, server.requests().size());
        assertTrue(calls.toString(), calls.indexOf("POST /bss/account/order/create") < calls.indexOf("POST /bss/account/order/pay/create")
                && calls.indexOf("POST /bss/account/order/pay/create") < calls.indexOf("POST /bss/account/order/pay/sign/get"));
        assertFalse(calls.toString(), calls.stream().anyMatch(call -> call.contains("/pay/status/get")));
        JsonArray payments = SignedIn.call(server, "/bss/account/order/pay/list", "{}").getAsJsonArray("data");
        JsonObject payment = payments.get(payments.size() - 1).getAsJsonObject();
        assertEquals("RECHARGE", payment.get("tradeType").getAsString());
        assertEquals(200, payment.get("totalAmt").getAsInt());
        assertEquals("notpaid", payment.get("payStatus").getAsString());
    }

    /** The payment app's own "paid" does not count: the server's status of the order decides (still unpaid). */
    @Test
    public void onlyTheServersStatusCountsAsPaid() {
        PayTask.setResultForTest("9000");
        tap("iv_zhifubao");
        ((CheckBox) app.view("agreement_account_recharge_check")).setChecked(true);
        int before = server.requests().size();
        tap("tv_recharge");
        String fail = app.application().getString(R.string.pay_fail);
        assertTrue(app.waitUntil(() -> fail.equals(app.toast()), 30000));
        List<String> calls = server.requests().subList(before, server.requests().size());
        assertTrue(calls.toString(), calls.stream().anyMatch(call -> call.startsWith("GET /bss/account/order/pay/status/get/")));
    }

    /** No top-up without an amount (the custom field left empty) or without the agreement. */
    @Test
    public void aTopUpNeedsAnAmountAndTheAgreement() {
        tap("iv_zhifubao");
        tap("et_recharge_custom");
        assertFalse(app.view("tv_recharge").isEnabled());
        tap("tv_recharge_100");
        assertTrue(app.view("tv_recharge").isEnabled());
        int before = server.requests().size();
        tap("tv_recharge");
        assertEquals(app.application().getString(R.string.reminder_read)
                + app.application().getString(R.string.recharge_automatic_agreement_en), app.toast());
        assertFalse(server.requests().subList(before, server.requests().size()).contains("POST /bss/account/order/create"));
    }
}
