package com.dorbelia.mobile.client_supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.client.ClientDetailsActivity;
import com.dorbelia.mobile.activity.client.EditClientKindsActivity;
import com.dorbelia.mobile.activity.client.EditClientsActivity;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.client_supplier.base.BaseClientSupplierActivity;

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
public class ClientDetailsTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A customer of the customer list opens its detail: its name, and delete offered while it has no business data. */
    @Test
    public void aCustomerOpensItsDetail() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity list = app.open(BaseClientSupplierActivity.class.getName(), "queryType=customer");
        ListView rows = list.findViewById(R.id.lv_data);
        assertTrue(app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0, 30000));
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof ClientDetailsActivity, 30000));
        android.widget.TextView state = app.current().findViewById(R.id.tv_state);
        String delete = app.application().getString(R.string.delete);
        assertTrue(app.waitUntil(() -> delete.contentEquals(state.getText()), 30000));
        assertEquals("City Store", ((android.widget.TextView) app.current().findViewById(R.id.companyName)).getText().toString());
    }

    /** The customer list's search offers its search types by name (the customer, the salesman, ...), as chips to tick. */
    @Test
    public void theSearchTypesAreNamed() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(BaseClientSupplierActivity.class.getName(), "queryType=customer");
        app.click("ll_print");
        androidx.recyclerview.widget.RecyclerView chips = (androidx.recyclerview.widget.RecyclerView) app.view("rv_search_type");
        assertTrue(app.waitUntil(() -> chips.getChildCount() > 1, 30000));
        app.tap(app.application().getString(R.string.menu_kehu));
        app.tap(app.application().getString(R.string.businesser));
    }

    /** The list's unpaid tab lists the customers that owe something (City Store owes 120), as do the received tabs. */
    @Test
    public void theUnpaidTabListsTheCustomersThatOwe() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        FragmentActivity list = (FragmentActivity) app.open(BaseClientSupplierActivity.class.getName(), "queryType=customer");
        app.waitFor(1000);
        app.click("button4");
        assertTrue(app.waitUntil(() -> rows(list, 13) == 1 && rows(list, 14) == 1, 30000));
    }

    /** The prepaid tab lists only suppliers with an advance, so one that paid nothing in advance (Cotton Mill) isn't listed. */
    @Test
    public void aSupplierWithNoAdvanceShowsNoneOnThePrepaidTab() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        FragmentActivity list = (FragmentActivity) app.open(BaseClientSupplierActivity.class.getName(), "queryType=vendor");
        app.waitFor(1000);
        app.click("button3");
        assertTrue(app.waitUntil(() -> rows(list, 15) == 0, 30000));
    }

    /** The rows of the list page of that tab (13 unpaid, 14 received), or -1 before it lists. */
    private static int rows(FragmentActivity list, int requestType) {
        for (Fragment page : list.getSupportFragmentManager().getFragments()) {
            if (page instanceof ClientSupplierListFragment && ((ClientSupplierListFragment) page).getRequestType() == requestType
                    && page.getView() != null && ((ListView) page.getView().findViewById(R.id.lv_data)).getAdapter() != null) {
                return ((ListView) page.getView().findViewById(R.id.lv_data)).getAdapter().getCount();
            }
        }
        return -1;
    }

    /** A kind created from the client form's kind list is the one the form takes once it is saved. */
    @Test
    public void aKindJustCreatedIsChosen() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity list = app.open(BaseClientSupplierActivity.class.getName(), "queryType=customer");
        ListView rows = list.findViewById(R.id.lv_data);
        assertTrue(app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0, 30000));
        app.row("lv_data", 0);
        assertTrue(app.waitUntil(() -> app.current() instanceof ClientDetailsActivity, 30000));
        app.click("editClientInfoButton");
        assertTrue(app.waitUntil(() -> app.current() instanceof EditClientsActivity, 30000));
        // City Store is a Retail client: Wholesale, created here, is chosen
        app.click("rl_client_kinds");
        assertTrue(app.waitUntil(() -> app.current() instanceof EditClientKindsActivity, 30000));
        app.click("v26_icon_order_add");
        app.type("edt_message", "Wholesale");
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> app.current() instanceof EditClientsActivity
                && "Wholesale".equals(((TextView) app.view("client_kind_text")).getText().toString()), 30000));
    }

    /** A new client's form has no kind yet: a kind renamed on its kind list brings the form back. */
    @Test
    public void aKindRenamedForANewClientReturnsToTheForm() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(EditClientsActivity.class.getName(), "Client=addClient");
        app.click("rl_client_kinds");
        assertTrue(app.waitUntil(() -> app.current() instanceof EditClientKindsActivity
                && ((ListView) app.view("listview_kind")).getCount() > 0, 30000));
        app.swipe("listview_kind", 0);
        app.tap(app.application().getString(R.string.other_swipe_update));
        app.type("edt_message", "Trade");
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> app.current() instanceof EditClientsActivity, 30000));
    }
}
