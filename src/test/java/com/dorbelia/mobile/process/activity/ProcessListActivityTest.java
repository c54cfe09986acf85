package com.dorbelia.mobile.process.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.biz.product.activity.SelectProcessProductActivity;
import com.dorbelia.mobile.bill.ProcessDetailActivity3;
import com.dorbelia.mobile.bill.newbill.CreateBillActivity3;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalvania.base.common.bean.crm.owner.OwnerALLPrintVO;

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
public class ProcessListActivityTest {
    private DevServer server;

    @Before
    public void startServer() throws Exception {
        server = DevServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The machining list, opened as the business menu opens it, asks for its first page and lists the orders. */
    @Test
    public void listsTheMachiningOrders() throws Exception {
        SignedIn.as("bizgo", "123456");
        SignedIn.call(server, "/order/process/create", "{\"orderNumber\":\"JG202601010001\"}");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity list = app.open(ProcessListActivity.class.getName());
        ListView rows = list.findViewById(R.id.lv_data);
        app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0, 30000);
        TextView number = rows.getAdapter().getView(0, null, rows).findViewById(R.id.number);
        assertEquals("JG202601010001", number.getText().toString());
    }

    /**
     * A machining order as the business menu opens it: a product taken in shows its name, price and warehouse on its
     * line, its swipe menu copies and deletes it, and with a step and a processing company the order is saved and
     * listed with its pay status.
     */
    @Test
    public void aMachiningOrderTakesInAProductAndIsSaved() throws Exception {
        server.setPaid("cszh", true);
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        // the print settings, as the main screen loads them after the login
        PrintDataManager.getInstance().savePrintInfo(app.application(), new Gson().fromJson(
                SignedIn.call(server, "/crm/owner/settings/ALL/print/list", null).get("data"), OwnerALLPrintVO.class));
        app.open(CreateBillActivity3.class.getName(), "orderType=process");
        app.click("rl_product"); // the products taken in
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /prod/pageList") && shows(app.current().getWindow().getDecorView(), "T-shirt"), 30000));
        app.tap("T-shirt");
        // the '+' of the line's row of products taken in, shown on the line as laid out
        assertTrue(app.waitUntil(() -> app.current() instanceof NewProcessInOrderProductActivity
                && server.requests().contains("POST /prod/inventory/attr/list") && "T-shirt".contentEquals(((TextView) app.view("tv_product_name")).getText())
                && add(app, "text process in label") != null, 30000));
        assertEquals("T-shirt", ((TextView) app.view("tv_product_name")).getText().toString());
        for (int n = 0; n < 4; n++) { // four taken in, each '+' once the row is laid out again after the last
            assertTrue(app.waitUntil(() -> add(app, "text process in label") != null, 30000));
            SignedIn.click(add(app, "text process in label"));
        }
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectProcessProductActivity, 30000));
        app.click("productSubmit");
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3 && "¥100.00".equals(((TextView) app.view("tv_amt")).getText().toString()), 30000));
        // the line's swipe menu: "Copy" copies it (it took it off), "delete" takes the copy off (it crashed)
        app.swipe("swipe_layout", null);
        app.waitFor(500);
        app.click("copy_menu");
        assertTrue(app.waitUntil(() -> "¥200.00".equals(((TextView) app.view("tv_amt")).getText().toString()), 30000));
        app.swipe("swipe_layout", null);
        app.waitFor(500);
        app.click("delete_menu");
        assertTrue(app.waitUntil(() -> "¥100.00".equals(((TextView) app.view("tv_amt")).getText().toString()), 30000));
        assertEquals(1, PrintDataManager.getInstance().getOrder().getInDetails().size());
        app.click("rl_process");
        assertTrue(app.waitUntil(() -> app.dialog() != null && shows(app.dialog().getWindow().getDecorView(), "Cutting"), 30000));
        app.tap("Cutting");
        app.click("btnSubmit");
        app.click("rl_client");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /crm/client/cacheList")
                && !(app.current() instanceof CreateBillActivity3) && ((ListView) app.view("lv_data")).getCount() > 0, 30000));
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3, 30000));
        app.click("tv_commit");
        // the bill shows its rows (client, step, the products taken in, amounts): it was blank
        assertTrue(app.waitUntil(() -> app.current() instanceof ProcessDetailActivity3 && app.current().findViewById(R.id.recycler_product) != null
                && ((androidx.recyclerview.widget.RecyclerView) app.view("recycler_product")).getAdapter() != null
                && ((androidx.recyclerview.widget.RecyclerView) app.view("recycler_product")).getAdapter().getItemCount() > 0, 30000));
        app.waitFor(1000); // the bar takes no tap in its first moments, as a person would not
        assertTrue(((androidx.recyclerview.widget.RecyclerView) app.view("recycler_product")).getAdapter().getItemCount() > 0);
        app.click("tv_common_save");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /order/process/create"), 30000));
        JsonObject kept = SignedIn.call(server, "/order/process/pageList", "{}").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("11", kept.getAsJsonArray("inDetails").get(0).getAsJsonObject().get("prodId").getAsString());
        // the machining list shows the order's pay status (it was blank)
        ListView rows2 = app.open(ProcessListActivity.class.getName()).findViewById(R.id.lv_data);
        assertTrue(app.waitUntil(() -> rows2.getAdapter() != null && rows2.getAdapter().getCount() > 0, 30000));
        assertEquals("Not paid", ((TextView) rows2.getAdapter().getView(0, null, rows2).findViewById(R.id.state)).getText().toString());
    }

    /** A product taken in on a machining bill, removed through its row's right menu action, leaves the products taken in (it read the plain list). */
    @Test
    public void aMachiningRowsRightActionRemovesItFromTheProductsTakenIn() throws Exception {
        server.setPaid("cszh", true);
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(CreateBillActivity3.class.getName(), "orderType=process");
        app.click("rl_product");
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /prod/pageList") && shows(app.current().getWindow().getDecorView(), "T-shirt"), 30000));
        app.tap("T-shirt");
        assertTrue(app.waitUntil(() -> app.current() instanceof NewProcessInOrderProductActivity && add(app, "text process in label") != null, 30000));
        SignedIn.click(add(app, "text process in label"));
        app.click("tv_commit");
        assertTrue(app.waitUntil(() -> app.current() instanceof SelectProcessProductActivity, 30000));
        app.click("productSubmit");
        assertTrue(app.waitUntil(() -> app.current() instanceof CreateBillActivity3 && PrintDataManager.getInstance().getOrder().getInDetails().size() == 1, 30000));
        Object adapter = ((androidx.recyclerview.widget.RecyclerView) app.view("rv_product_data")).getAdapter();
        java.lang.reflect.Field swipe = com.dorbelia.mobile.bill.newbill.list.BaseBillDetailAdapter.class.getDeclaredField("swipeListener");
        swipe.setAccessible(true);
        ((com.dorbelia.mobile.utility.swipedrag.SwipeDragCallback) swipe.get(adapter)).onRightActionClick(2); // the top row, the add row, then the product
        assertEquals(0, PrintDataManager.getInstance().getOrder().getInDetails().size());
    }

    /** A new machining bill (the business menu's, with create rights): its process step is picked from the server's steps and shown. */
    @Test
    public void aNewMachiningBillTakesItsProcessStep() throws Exception {
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(CreateBillActivity3.class.getName(), "orderType=process");
        app.waitFor(1000);
        app.click("rl_process");
        assertTrue(app.waitUntil(() -> app.dialog() != null && app.dialog().isShowing() && shows(app.dialog().getWindow().getDecorView(), "Cutting"), 30000));
        app.waitFor(500);
        app.tap("Cutting");
        app.click("btnSubmit");
        app.waitFor(500);
        assertEquals("Cutting", ((TextView) app.view("tv_process")).getText().toString());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The '+' of the line screen's row of that title, shown and laid out (the list laid out since its last change), or
     * null while it is not.
     */
    private static View add(AppDriver app, String title) {
        androidx.recyclerview.widget.RecyclerView rows = app.current().findViewById(R.id.rcView);
        for (int i = 0; rows != null && !rows.isLayoutRequested() && i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.tv_text);
            View add = rows.getChildAt(i).findViewById(R.id.btn_add_button);
            if (text != null && title.equals(text.getText().toString()) && add != null && add.isShown() && add.getWidth() > 0 && add.getHeight() > 0) {
                return add;
            }
        }
        return null;
    }
}
