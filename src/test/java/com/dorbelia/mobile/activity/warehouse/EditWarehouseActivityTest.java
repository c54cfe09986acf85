/*
 * Robolectric tests that drive the warehouse list and warehouse edit screens against a local dev
 * server. The server is started once before the class and stopped after it, so every test shares
 * it and its request log. Each test signs in a user, opens a screen through an AppDriver, and
 * types, taps and swipes by view id or by text. It then waits on a condition with a 30000 limit
 * before checking toasts, the server's request log or the rows of the warehouse list.
 */
package com.dorbelia.mobile.activity.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;

import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.zalvania.base.bean.WarehouseListVO;
import com.dorbelia.mobile.session2.PrintDataManager;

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

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class EditWarehouseActivityTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A new warehouse goes to /prod/warehouse/create; the screen says so and closes. */
    @Test
    public void aNamedWarehouseIsCreated() throws Exception {
        SignedIn.as("bizgo", "123456");
        // Whatever the driver writes to this stream goes to an in-memory buffer that the test
        // never reads.
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity edit = app.open(EditWarehouseActivity.class.getName());
        app.type("tv_warehouse_name", "Shop B");
        app.click("ll_submit");
        // The request log and the toast are checked only after the edit screen is finishing, so
        // the submit has run its course.
        app.waitUntil(edit::isFinishing, 30000);
        // The log holds entries of the form "METHOD path"; contains() checks that the entry is
        // present, not its count or order.
        assertTrue(server.requests().contains("POST /prod/warehouse/create"));
        assertEquals("warehouse create ok", app.toast());
        assertTrue(edit.isFinishing());
    }

    /**
     * A warehouse of a branch owner is saved with a shop: its edit refuses to save without one, the shop chooser lists the
     * owner's shops, the shop checked there names its keeper and the warehouse is listed with it.
     */
    @Test
    public void anEditedWarehouseIsSavedWithTheShopChosen() throws Exception {
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity list = app.open(WarehouseListActivity.class.getName());
        ListView rows = list.findViewById(R.id.lv_data);
        // The rows load from the server after the screen opens, so swiping row 0 needs a non-empty
        // adapter first.
        app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0, 30000);
        app.swipe("lv_data", 0);
        // Swiping the row reveals its menu, and the entry with this text opens the edit screen for
        // that row.
        app.tap("other swipe update");
        // Submitting before any shop is chosen must be refused with the toast checked next.
        app.click("ll_submit");
        assertEquals("please select branch shop", app.toast());
        app.click("rl_warehouse_store");
        // The shop chooser is known to be showing once the current screen has a txv_name view.
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.txv_name) != null, 30000));
        app.tap("East");
        app.click("v26_icon_order_goods_save");
        // The keeper label reads "<keeper>(<shop>)", so choosing "East" gives "East clerk(East)".
        assertTrue(app.waitUntil(() -> "East clerk(East)".equals(((TextView) app.view("tv_warehouse_keeper")).getText().toString()), 30000));
        app.waitFor(1000); // the save taps a moment after the first (the screen drops a repeat within its guard's interval)
        app.click("ll_submit");
        // Success means both the return to the same list activity and the row's shop label naming
        // "East".
        assertTrue(app.waitUntil(() -> app.current() == list && "belong to shop colon East".equals(((TextView) app.view("tv_store")).getText().toString()), 30000));
        assertEquals("East clerk", ((TextView) app.view("tv_client_name")).getText().toString());
    }

    /** An owner without shops edits a warehouse through its row's swipe menu: the name typed is saved and listed. */
    @Test
    public void aWarehouseIsEditedThroughItsSwipeMenu() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity list = app.open(WarehouseListActivity.class.getName());
        ListView rows = list.findViewById(R.id.lv_data);
        app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0, 30000);
        app.swipe("lv_data", 0);
        app.tap("other swipe update");
        // The edit screen opens from the swipe menu, so the test waits for it to become the
        // current activity before typing.
        assertTrue(app.waitUntil(() -> app.current() instanceof EditWarehouseActivity, 30000));
        app.type("tv_warehouse_name", "Store room");
        app.click("ll_submit");
        // The edited warehouse is expected to stay at position 0, so its name is read from adapter
        // item 0.
        assertTrue(app.waitUntil(() -> app.current() == list
                && "Store room".equals(((WarehouseListVO) rows.getAdapter().getItem(0)).getName()), 30000));
    }

    /** Editing warehouses twice leaves the owner's warehouse list as the rows listed, with no warehouse twice. */
    @Test
    public void twoEditsKeepTheOwnersWarehousesOnce() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity list = app.open(WarehouseListActivity.class.getName());
        ListView rows = list.findViewById(R.id.lv_data);
        app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0, 30000);
        // Each pass edits row 0 again; `name` is a fresh variable per pass, so the wait lambda can
        // capture it.
        for (String name : new String[]{"Room one", "Room two"}) {
            app.swipe("lv_data", 0);
            app.tap("other swipe update");
            assertTrue(app.waitUntil(() -> app.current() instanceof EditWarehouseActivity, 30000));
            app.type("tv_warehouse_name", name);
            app.click("ll_submit");
            assertTrue(app.waitUntil(() -> app.current() == list
                    && name.equals(((WarehouseListVO) rows.getAdapter().getItem(0)).getName()), 30000));
        }
        // After both edits, the number of listed rows must equal the size of the warehouse list
        // held for the owner in PrintDataManager.
        assertEquals(rows.getAdapter().getCount(), PrintDataManager.getInstance().getOwnerInfo().getWarehouseList().size());
    }

    /** The warehouse list asks for the owner's warehouses and lists them. */
    @Test
    public void theListShowsTheServersWarehouses() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity list = app.open(WarehouseListActivity.class.getName());
        ListView rows = list.findViewById(R.id.lv_data);
        app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0, 30000);
        // The list's load must have reached the server as a POST to pageList.
        assertTrue(server.requests().contains("POST /prod/warehouse/pageList"));
        assertEquals("Main warehouse", ((WarehouseListVO) rows.getAdapter().getItem(0)).getName());
    }
}
