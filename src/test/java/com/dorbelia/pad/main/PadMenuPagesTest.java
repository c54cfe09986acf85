package com.dorbelia.pad.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.pad.R;
import com.dorbelia.pad.login.PadLoginActivity;
import com.dorbelia.pad.login.PadSplashActivity;
import com.zalvania.base.navigation.NavigationManager;

import devserver.AppDriver;
import devserver.DevServer;
import devserver.PadTestRunner;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.IOException;

/**
 * The tablet's menu pages as the menu opens them in the main screen's body: each reads the user's column settings
 * and lists the server's records.
 */
@RunWith(PadTestRunner.class)
public class PadMenuPagesTest {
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
    public void signIn() {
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
    public void unpay() {
        server.setPaid("alice", false);
    }

    /** Opens a menu page and waits for its list to hold the expected rows (the adapter's data: rows are not laid out). */
    private int rowsOf(int menuAction, String listId, int expected) {
        NavigationManager.getInstance().bindActivity(app.current(), R.id.fr_body).navigateTo(menuAction);
        app.waitUntil(() -> rows(listId) == expected, 30000);
        return rows(listId);
    }

    private int rows(String listId) {
        try {
            return ((BaseQuickAdapter<?, ?>) ((RecyclerView) app.view(listId)).getAdapter()).getData().size();
        } catch (IllegalArgumentException | NullPointerException notYet) {
            return -1;
        }
    }

    @Test
    public void productPageListsTheServersProducts() {
        assertEquals(2, rowsOf(R.id.action_global_pad_product, "recyclerView", 2));
        assertTrue(server.requests().contains("POST /prod/pageList"));
    }

    @Test
    public void purchasePageListsTheServersPurchaseOrders() {
        assertEquals(1, rowsOf(R.id.action_global_pad_purchase, "rlv_purchase", 1));
        assertTrue(server.requests().contains("POST /order/purchase/pageList"));
    }

    @Test
    public void stockPageListsTheServersStockRows() {
        assertEquals(2, rowsOf(R.id.action_global_pad_stock, "rv_stocks", 2));
        assertTrue(server.requests().contains("POST /prod/inventory/pageList"));
    }
}
