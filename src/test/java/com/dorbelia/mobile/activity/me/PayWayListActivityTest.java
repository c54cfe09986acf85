package com.dorbelia.mobile.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;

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
public class PayWayListActivityTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The payment-account list asks for the owner's accounts and lists each one (its drawer screen opens). */
    @Test
    public void listsTheServersAccounts() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity list = app.open(PayWayListActivity.class.getName());
        ListView rows = list.findViewById(R.id.lv_data);
        app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 2, 30000);
        assertTrue(server.requests().contains("POST /sys/payWay/pageList"));
        assertEquals(2, rows.getAdapter().getCount());
    }

    /** A pay way's operate button asks whether it is in use: cash, which the seed's receipts name, is offered for disabling. */
    @Test
    public void aUsedPayWayIsOfferedForDisabling() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity list = app.open(PayWayListActivity.class.getName(), "CompanyAssistant=CompanyAssistant", "hideAmt:bool=false");
        ListView rows = list.findViewById(R.id.lv_data);
        assertTrue(app.waitUntil(() -> rows.getChildCount() >= 2, 30000));
        SignedIn.click(rows.getChildAt(0).findViewById(R.id.deleteBtn));
        assertTrue(app.waitUntil(() -> server.requests().contains("GET /sys/payWay/1/used/check") && app.dialog() != null, 30000));
        assertEquals(list.getString(R.string.sure_nose), ((TextView) app.dialog().findViewById(R.id.txv_message)).getText().toString());
    }

    /** A new pay way made from the settings list shows in it with its opening balance as its balance, in use (pickers list it). */
    @Test
    public void aNewPayWayShowsItsOpeningBalance() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity list = app.open(PayWayListActivity.class.getName(), "CompanyAssistant=CompanyAssistant", "hideAmt:bool=false");
        ListView rows = list.findViewById(R.id.lv_data);
        assertTrue(app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 2, 30000));
        int before = rows.getAdapter().getCount();
        app.click("v26_icon_order_add");
        assertTrue(app.waitUntil(() -> app.current() instanceof EditPaywayActivity, 30000));
        app.type("tv_payway_name", "Safe box");
        app.type("tv_payway_init_balance", "300");
        app.click("ll_submit");
        assertTrue(app.waitUntil(() -> app.current() == list && rows.getChildCount() == before + 1, 30000));
        assertEquals("Safe box", ((TextView) rows.getChildAt(before).findViewById(R.id.tv_list_pay_title)).getText().toString());
        assertTrue(((TextView) rows.getChildAt(before).findViewById(R.id.tv_list_accountBalance)).getText().toString().endsWith("300.00"));
        assertEquals(list.getString(R.string.operate), ((TextView) rows.getChildAt(before).findViewById(R.id.deleteBtn)).getText().toString());
    }

    /**
     * A used pay way's row is swiped open by a finger, disabled and enabled again; the list's total is the sum of the balances
     * of the ways in use (Cash 340, the seed's cash receipt of 240 and an interchange of 100 from a safe box, now 200).
     */
    @Test
    public void aPayWayIsSwipedOpenDisabledAndEnabled() throws Exception {
        SignedIn.as("alice", "secret1"); // her own pay ways: the other tests count bizgo's
        String safe = SignedIn.call(server, "/sys/payWay/create", "{\"name\":\"Safe box\",\"account\":\"Safe box\",\"initBalance\":300}")
                .getAsJsonObject("data").get("id").getAsString();
        SignedIn.call(server, "/sys/cashFlow/create", "{\"cashFlowType\":\"Interturn\",\"payWayId\":" + safe + ",\"inPayWayId\":1,\"amt\":100}");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity list = app.open(PayWayListActivity.class.getName(), "CompanyAssistant=CompanyAssistant", "hideAmt:bool=false");
        TextView total = list.findViewById(R.id.tv_totalAmt);
        String title = list.getString(R.string.me_pay_total_title);
        assertTrue(app.waitUntil(() -> (title + "540.00").contentEquals(total.getText()), 30000));
        app.swipe("lv_data", 0);
        app.click("deleteBtn");
        assertTrue(app.waitUntil(() -> app.dialog() != null, 30000));
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> (title + "200.00").contentEquals(total.getText()), 30000));
        app.swipe("lv_data", 0);
        app.click("deleteBtn");
        assertTrue(app.waitUntil(() -> app.dialog() != null, 30000));
        app.click("btn_sure");
        assertTrue(app.waitUntil(() -> (title + "540.00").contentEquals(total.getText()), 30000));
    }
}
