package com.dorbelia.mobile.process.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;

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
}
