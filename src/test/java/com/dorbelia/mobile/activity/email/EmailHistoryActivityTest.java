/*
 * Checks the mail history screen against a dev server shared by the class. The screen should list
 * one mail, and tapping it should open the detail screen with the order number, recipient address
 * and sender filled in.
 */
package com.dorbelia.mobile.activity.email;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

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
public class EmailHistoryActivityTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The history lists the sent mails; a row opens the mail with its order, sender and addresses. */
    @Test
    public void aSentMailOpensInDetail() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(EmailHistoryActivity.class.getName());
        // Waits for exactly one row, because the click below needs row 0 to exist.
        app.waitUntil(() -> ((ListView) app.view("lv_data")).getCount() == 1, 30000);
        ListView history = (ListView) app.view("lv_data");
        // The clicked view is a new row that the adapter builds for position 0, not a child of the
        // list; the position and id are both 0.
        history.performItemClick(history.getAdapter().getView(0, null, history), 0, 0);
        app.waitUntil(() -> app.current() instanceof EmailDetailActivity, 30000);
        assertEquals("XS202612010001", ((TextView) app.view("title")).getText().toString());
        assertEquals("citystore@example.com", ((TextView) app.view("email_tx")).getText().toString());
        // The expected sender is the user name passed to SignedIn.as above.
        assertEquals("bizgo", ((TextView) app.view("sender_tx")).getText().toString());
    }
}
