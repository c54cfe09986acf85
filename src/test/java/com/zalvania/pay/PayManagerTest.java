/*
 * Runs a membership purchase end to end against a DevServer. An unpaid account logs in through the
 * login screen, and the test takes the overdue notice's single button and picks Alipay in the
 * pay-ways popup. It waits for the pay_fail toast, then checks the order of the server's requests.
 * It also checks that no payment status was queried and reads the created order back from the
 * server. The popup must still be showing afterwards.
 */
package com.zalvania.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;

import com.dorbelia.mobile.SignedIn;
import com.google.gson.JsonObject;
import com.zalvania.base.view.dialog.MultiTipDialog;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;

/** Buying the membership from the overdue account's notice: the order is made, but only the server's paid answer counts. */
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
    /**
     * Started once for the class and stopped after it.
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
    public void buyingTheMembershipByAlipayCreatesTheOrderAndEndsUnpaid() throws IOException {
        // The driver's log goes to a discarded in-memory stream.
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity login = app.open("com.dorbelia.mobile.activity.comn.LoginActivity");
        // Dismisses a dialog the login screen may open with, so that the fields can be typed into.
        if (app.dialog() != null) {
            app.click("btn_enter");
        }
        app.type("username", "bizgo");
        // "passworld" is the password field's id as it stands.
        app.type("passworld", "123456");
        app.click("LoginButton");
        // For an account that has not paid, a MultiTipDialog follows the login instead of the main
        // screen.
        app.waitUntil(() -> app.dialog() instanceof MultiTipDialog, 30000);
        app.click("single_button"); // an account that never paid gets the one button, which buys (showRenewTip)
        // The pay-ways popup is found through the application's shadow once it has been shown.
        app.waitUntil(() -> shadowOf(app.application()).getLatestPopupWindow() != null, 30000);
        PopupWindow payWays = shadowOf(app.application()).getLatestPopupWindow();
        payWays.getContentView().findViewById(R.id.alipay).performClick();

        String failed = login.getString(R.string.pay_fail);
        app.waitUntil(() -> failed.equals(app.toast()), 30000);
        assertEquals(failed, app.toast());
        List<String> calls = server.requests();
        // indexOf gives −1 for a missing request, so this chain holds only if all four requests
        // are present and in order; if, for example, order/create were missing, products < −1
        // would fail.
        int products = calls.indexOf("POST /bss/account/product/pageList");
        assertTrue(calls.toString(), products >= 0 && products < calls.indexOf("POST /bss/account/order/create")
                && calls.indexOf("POST /bss/account/order/create") < calls.indexOf("POST /bss/account/order/pay/create")
                && calls.indexOf("POST /bss/account/order/pay/create") < calls.indexOf("POST /bss/account/order/pay/sign/get"));
        // No status query is made, since the Alipay step did not report the payment as paid.
        assertFalse(calls.toString().contains("/bss/account/order/pay/status/get/"));
        // the order is the membership product's (code 0001) at its price, for twelve months, still unpaid
        JsonObject order = SignedIn.call(server, "/bss/account/order/get", null).getAsJsonObject("data");
        // A delta of 0 requires the total to be exactly 399.0.
        assertEquals(399.0, order.get("totalAmt").getAsDouble(), 0);
        assertEquals(31, order.getAsJsonArray("productDetailList").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals("notpaid", order.get("payStatus").getAsString());
        // The popup stays open after the failure.
        assertTrue(payWays.isShowing());
    }
}
