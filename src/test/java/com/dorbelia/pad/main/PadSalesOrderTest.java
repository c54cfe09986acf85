package com.dorbelia.pad.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.SignedIn;
import com.dorbelia.pad.R;
import com.dorbelia.pad.login.PadLoginActivity;
import com.dorbelia.pad.login.PadSplashActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvania.base.navigation.NavigationManager;

import devserver.AppDriver;
import devserver.DevServer;
import devserver.PadTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.IOException;

/** The tablet's sales bill: a new order for a customer, its product line and its save. */
@RunWith(PadTestRunner.class)
public class PadSalesOrderTest {
    private DevServer server;
    private AppDriver app;

    @Before
    public void signIn() throws IOException {
        server = DevServer.start();
        server.setPaid("alice", true);
        app = new AppDriver(System.out);
        app.open(PadSplashActivity.class.getName());
        assertTrue(app.waitUntil(() -> app.current() instanceof PadLoginActivity, 30000));
        if (app.dialog() != null) {
            app.click("btn_enter");
        }
        app.type("username", "alice");
        app.type("passworld", "secret1");
        app.click("LoginButton");
        assertTrue(app.waitUntil(() -> app.current() instanceof MainActivity, 30000));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * A customer's "new order" (on the customer's detail page) opens the sales bill with that customer; a new product
     * name typed on the first line makes the product, and the save sends the order with the customer and the line.
     */
    @Test
    public void newOrderForACustomerIsSavedWithItsLine() throws IOException {
        Bundle args = new Bundle();
        args.putLong("id", 21L);
        args.putString("name", "City Store");
        args.putString("clientType", "customer");
        NavigationManager.getInstance().bindActivity(app.current(), R.id.fr_body)
                .navigateWithArgs(R.id.action_tab_fragment_to_pad_nav_host_customer_detail, args);
        assertTrue(app.waitUntil(() -> "City Store".equals(text("tv_client_name")), 30000));
        app.click("fl_sale_create");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /sys/common/number/get")
                && text("et_order_number") != null && !text("et_order_number").isEmpty(), 30000));
        assertEquals("City Store", text("tv_client_name"));
        String number = text("et_order_number");

        // the first line (a person scrolls the bill down to it): its name opens the product chooser
        RecyclerView rows = (RecyclerView) app.view("ptr_recycler_view");
        for (int i = 0; i < rows.getAdapter().getItemCount() && app.current().findViewById(R.id.et_label) == null; i++) {
            rows.scrollToPosition(i);
            app.waitFor(100);
        }
        View line = (View) app.current().findViewById(R.id.et_label).getParent();
        AppDriver.enableClicks();
        assertTrue(line.findViewById(R.id.tv_label).performClick());
        assertTrue(app.waitUntil(() -> windowView(R.id.edt_search) != null, 30000));
        ((TextView) windowView(R.id.edt_search)).setText("Garden Chair");
        app.waitFor(500);
        windowView(R.id.txv_subTitle).performClick();
        assertTrue(app.waitUntil(() -> "Garden Chair".equals(((TextView) line.findViewById(R.id.tv_label)).getText().toString()), 30000));

        int before = server.requests().size();
        assertTrue(app.waitUntil(() -> {
            if (!server.requests().subList(before, server.requests().size()).contains("POST /order/sales/create")) {
                app.click("tv_common_save");
            }
            return server.requests().subList(before, server.requests().size()).contains("POST /order/sales/create") || sleep(300);
        }, 30000));
        JsonArray orders = SignedIn.call(server, "/order/sales/pageList", "{}").getAsJsonObject("data").getAsJsonArray("list");
        JsonObject saved = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(number, saved.get("orderNumber").getAsString());
        assertEquals(21L, saved.get("clientId").getAsLong());
        JsonObject product = SignedIn.call(server, "/prod/" + saved.getAsJsonArray("details").get(0).getAsJsonObject()
                .get("prodId").getAsLong() + "/get", null).getAsJsonObject("data");
        assertEquals("Garden Chair", product.get("name").getAsString());
    }

    /** A new sales order without a customer is refused when saved: nothing is sent. */
    @Test
    public void newOrderWithoutACustomerIsNotSaved() {
        Bundle args = new Bundle();
        args.putString("orderType", "sales");
        args.putString("orderId", "");
        NavigationManager.getInstance().bindActivity(app.current(), R.id.fr_body).navigateWithArgs(R.id.action_global_sales_detail, args);
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /sys/common/number/get")
                && text("et_order_number") != null && !text("et_order_number").isEmpty(), 30000));
        int before = server.requests().size();
        int toasts = app.toastCount();
        // a person taps again: the bottom bar ignores taps in its first moments (real time)
        assertTrue(app.waitUntil(() -> {
            app.click("tv_common_save");
            return app.toastCount() > toasts || sleep(300);
        }, 30000));
        assertEquals("please select client", app.toast());
        assertEquals(before, server.requests().size());
    }

    private static boolean sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return false;
    }

    /** A view in one of the app's windows (the tablet's choosers are pop-up windows over the screen). */
    private static View windowView(int id) {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object windows = global.getMethod("getInstance").invoke(null);
            for (String name : (String[]) global.getMethod("getViewRootNames").invoke(windows)) {
                View found = ((View) global.getMethod("getRootView", String.class).invoke(windows, name)).findViewById(id);
                if (found != null) {
                    return found;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private String text(String id) {
        try {
            return ((TextView) app.view(id)).getText().toString();
        } catch (IllegalArgumentException notYet) {
            return null;
        }
    }
}
