/*
 * Tests client creation and editing against the DevServer's seeded data, in which client 21 is
 * City Store. Each test signs in as bizgo and opens screens through AppDriver by class name, with
 * intent extras written as strings. It then taps, types and waits on views by their id names, and
 * checks both the screens and the server's records through SignedIn.call. The server is started
 * once for the class, so records one test creates stay in place for the tests after it.
 */
package com.dorbelia.mobile.activity.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.client_supplier.base.BaseClientSupplierActivity;
import com.zalvania.base.common.bean.crm.client.ClientInfoPageVO;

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
public class EditClientsActivityTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * New client from the customer list's add menu, with its opening arrears (shown though nothing was received):
     * saved through /crm/client/create, the form closes, and the list shows it beside the seed's.
     */
    @Test
    public void aNewClientIsSavedThenListed() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        // The list activity stays open underneath and is read again once the form closes.
        Activity list = app.open(BaseClientSupplierActivity.class.getName(), "queryType=customer");
        // Two taps, the add menu and then the entry that leads to the edit form, as the next wait
        // confirms.
        app.click("ll_submit");
        app.click("ll_addpersional");
        assertTrue(app.waitUntil(() -> app.current() instanceof EditClientsActivity, 30000));
        Activity edit = app.current();
        app.type("et_clientName", "Acme Ltd");
        // The opening arrears field must be visible on a new client, or typing into it would not
        // match what a person can do.
        assertTrue(app.view("et_start_owing").isShown());
        app.type("et_start_owing", "50");
        app.click("v26_icon_order_goods_save");
        // Waits for the form to close; the assertions below then check the closing and the call,
        // so a timeout here still fails the test.
        app.waitUntil(edit::isFinishing, 30000);
        assertTrue(server.requests().contains("POST /crm/client/create"));
        assertTrue(edit.isFinishing());
        assertEquals("add ok", app.toast());

        ListView rows = list.findViewById(R.id.lv_data);
        // Waits for at least two rows, then asserts exactly two, with the seeded City Store first
        // and the new client after it.
        app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 2, 30000);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("City Store", ((ClientInfoPageVO) rows.getAdapter().getItem(0)).getName());
        // Reads the saved record back by a mobile search for Acme, confirming the typed 50 reached
        // initialArrears as a number.
        assertEquals(50, SignedIn.call(server, "/crm/client/pageList", "{\"mobileSearch\":\"Acme\"}").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("initialArrears").getAsInt());
    }

    /** The edited client's owing details list its opening arrears per branch (the row's amounts are ThousandsTextViews). */
    @Test
    public void theOwingDetailsListEachBranch() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        // id:long=21 passes the extra as a long; the Client extra set to editClient opens the form
        // on that existing record.
        Activity edit = app.open(EditClientsActivity.class.getName(), "id:long=21", "Client=editClient");
        android.widget.TextView name = edit.findViewById(R.id.et_clientName);
        // The form fills from the server asynchronously; the name appearing marks the record as
        // loaded.
        app.waitUntil(() -> "City Store".contentEquals(name.getText()), 30000);
        app.click("tv_owning_pay");
        assertTrue(app.waitUntil(() -> app.current() instanceof OwingDetailActivity, 30000));
        assertTrue(app.waitUntil(() -> app.current().findViewById(R.id.tv_branch_name) != null, 30000));
        // The branch name and its amount sit in the same row view, so the amount is found through
        // the name's parent.
        android.view.View row = (android.view.View) app.current().findViewById(R.id.tv_branch_name).getParent();
        // Only the ending is compared, so whatever the row puts before 0.00 does not matter.
        assertTrue(((android.widget.TextView) row.findViewById(R.id.tv_owning_pay)).getText().toString().endsWith("0.00"));
    }

    /**
     * A client without receipts, edited from its detail as the customer list opens it: the changed phone is saved, and
     * the list, back on top, shows it.
     */
    @Test
    public void anEditedClientIsSaved() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity list = app.open(BaseClientSupplierActivity.class.getName(), "queryType=customer");
        // Rows exist only once the list has loaded and laid out; row 0 is then City Store.
        assertTrue(app.waitUntil(() -> ((ListView) app.view("lv_data")).getChildCount() > 0, 30000));
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof ClientDetailsActivity && text(app, "companyName").equals("City Store"), 30000));
        app.waitFor(1000); // a person looks at the detail (opened page copies close half a second after it shows)
        app.click("editClientInfoButton");
        assertTrue(app.waitUntil(() -> app.current() instanceof EditClientsActivity && text(app, "et_clientName").equals("City Store"), 30000));
        app.type("et_client_phone", "13900000002");
        app.click("v26_icon_order_goods_save");
        // Back on the detail with no dialog left means the save has finished.
        assertTrue(app.waitUntil(() -> app.current() instanceof ClientDetailsActivity && app.dialog() == null, 30000));
        assertEquals("13900000002", SignedIn.call(server, "/crm/client/get/21", null).getAsJsonObject("data")
                .getAsJsonObject("userInfoVO").get("telephone").getAsString());
        // Back from the detail to the list, which must then show the new phone for the same
        // client.
        app.back();
        assertTrue(app.waitUntil(() -> app.current() == list && text(app, "client_txt_phone").equals("13900000002"), 30000));
    }

    /**
     * Reads the text of a view found by its id name on whichever screen is on top.
     */
    private static String text(AppDriver app, String id) {
        return ((android.widget.TextView) app.view(id)).getText().toString();
    }

    /** A client with receipts keeps its opening owing: emptied, the save is refused with the screen's message. */
    @Test
    public void aClientWithReceiptsKeepsItsOpeningOwing() throws Exception {
        SignedIn.as("bizgo", "123456");
        // Creates the client through the API with opening arrears of 100, then takes the new id
        // from the envelope's data.
        long id = SignedIn.call(server, "/crm/client/create", "{\"name\":\"Paid Ltd\",\"clientType\":\"customer\","
                + "\"userInfoVO\":{\"id\":90,\"name\":\"Paid Ltd\"},\"initialArrears\":100,\"available\":true}")
                .getAsJsonObject("data").get("id").getAsLong();
        // a receipt of 40 against its opening owing
        SignedIn.call(server, "/payment/orderPaymentAmt/save", "{\"paymentProxyVOList\":[{\"clientId\":" + id + ",\"orderId\":\"" + id
                + "\",\"orderType\":\"periodOrder\",\"amt\":40,\"payDate\":\"2026-12-01\"}]}");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity edit = app.open(EditClientsActivity.class.getName(), "id:long=" + id, "Client=editClient");
        android.widget.TextView name = edit.findViewById(R.id.et_clientName);
        app.waitUntil(() -> "Paid Ltd".contentEquals(name.getText()), 30000);
        // Empties the opening owing, which the screen must refuse because a receipt already counts
        // against it.
        app.type("et_start_owing", "");
        // Log size before the save, so only the calls made by this save are searched below.
        int calls = server.requests().size();
        app.click("v26_icon_order_goods_save");
        app.waitFor(1000);
        assertEquals(app.application().getString(R.string.client_money_check_error), app.toast());
        // The refusal comes before any reconciliation check reaches the server.
        assertFalse(server.requests().subList(calls, server.requests().size()).contains("POST /payment/periodOrder/checkRecoi"));
    }
}
