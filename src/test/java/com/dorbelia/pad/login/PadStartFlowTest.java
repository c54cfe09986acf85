package com.dorbelia.pad.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorbelia.pad.R;
import com.dorbelia.pad.main.MainActivity;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.widget.utils.DeviceInfoUtils;

import devserver.AppDriver;
import devserver.DevServer;
import devserver.PadTestRunner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.IOException;

/** The tablet app's start: its splash opens the tablet's login page; a login leads to the tablet's main screen. */
@RunWith(PadTestRunner.class)
public class PadStartFlowTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private AppDriver login(String username, String password) {
        AppDriver app = new AppDriver(System.out);
        app.open(PadSplashActivity.class.getName());
        for (int i = 0; i < 50 && !(app.current() instanceof PadLoginActivity); i++) {
            app.waitFor(100);
        }
        assertEquals(PadLoginActivity.class, app.current().getClass());
        if (app.dialog() != null) {
            app.click("btn_enter");
        }
        app.type("username", username);
        app.type("passworld", password);
        app.click("LoginButton");
        // the answer ends the login page or shows a notice
        for (int i = 0; i < 100 && app.current() instanceof PadLoginActivity
                && (app.dialog() == null || app.dialog().getClass().getSimpleName().contains("Loading")); i++) {
            app.waitFor(300);
        }
        app.waitFor(1000);
        return app;
    }

    @Test
    public void unpaidAccountGetsTheTabletsNoticeNotTheMainScreen() {
        AppDriver app = login("alice", "secret1");
        assertTrue(DeviceInfoUtils.isPad());
        assertEquals(PadLoginActivity.class, app.current().getClass());
        assertEquals("com.zalvania.base.widget.dialog.MessageDialog", app.dialog().getClass().getName());
    }

    @Test
    public void paidAccountReachesTheTabletsMainScreen() {
        server.setPaid("alice", true);
        try {
            AppDriver app = login("alice", "secret1");
            assertEquals(MainActivity.class, app.current().getClass());
            // the main screen's first calls: the owner, the client and product caches, and its start page (sales) lists
            // the orders (the seed's two sales orders)
            String calls = server.requests().toString();
            for (String path : new String[]{"/crm/owner/get", "/crm/client/cacheListByVersion", "/prod/cacheList",
                    "/order/sales/pageList"}) {
                assertTrue(path, calls.contains(" " + path));
            }
            assertEquals(View.GONE, app.view("emptyView").getVisibility());
        } finally {
            server.setPaid("alice", false);
        }
    }

    /** The menu's customer item (as the menu navigates): the customer page opens in the body and lists the seed's customers. */
    @Test
    public void menuOpensTheCustomerPageWithTheServersCustomers() {
        server.setPaid("alice", true);
        try {
            AppDriver app = login("alice", "secret1");
            NavigationManager.getInstance().bindActivity(app.current(), R.id.fr_body).navigateTo(R.id.action_global_pad_customer);
            app.waitFor(1500);
            assertTrue(server.requests().toString().contains(" /crm/client/pageList"));
            assertEquals(View.GONE, app.view("emptyView_client").getVisibility());
        } finally {
            server.setPaid("alice", false);
        }
    }
}
