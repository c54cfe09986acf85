package com.dorbelia.mobile.process.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bill.newbill.CreateBillActivity3;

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

    /** A new machining bill (the business menu's, with create rights): its process step is picked from the server's steps and shown. */
    @Test
    public void aNewMachiningBillTakesItsProcessStep() throws Exception {
        SignedIn.as("cszh", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(CreateBillActivity3.class.getName(), "orderType=process");
        app.waitFor(1000);
        app.click("rl_process");
        assertTrue(app.waitUntil(() -> app.dialog() != null && app.dialog().isShowing(), 30000));
        app.waitFor(500);
        app.tap("Cutting");
        app.click("btnSubmit");
        app.waitFor(500);
        assertEquals("Cutting", ((TextView) app.view("tv_process")).getText().toString());
    }
}
