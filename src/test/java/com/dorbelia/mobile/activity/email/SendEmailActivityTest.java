/*
 * Opens the send-mail screen as another screen would, with an intent carrying an EmailData extra
 * under "emailData", and checks the attachment list the server fills for the order. Both tests
 * sign in, start the screen from the application context and wait until it is current with
 * attachments listed. They then read the list items as GetEmailFiles. The second test does this
 * for two orders and backs out between them, so attachments carried over from the first order
 * would fail its name checks.
 */
package com.dorbelia.mobile.activity.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.email.GetEmailFiles;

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
public class SendEmailActivityTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** An order's mail, as the bill screen starts it: the server renders its PDF and Excel sheet, listed as its attachments. */
    @Test
    public void anOrderMailGetsItsRenderedAttachments() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        EmailData order = new EmailData();
        order.setOrderType("sales");
        order.setOrderId("501");
        order.setOrderNumber("XS202612010001");
        order.setClientId("21");
        order.setClientName("City Store");
        order.setTheme("Sales order");
        // The screen is started from the application context rather than from an activity, so
        // Android requires FLAG_ACTIVITY_NEW_TASK.
        app.application().startActivity(new Intent(app.application(), SendEmailActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("emailData", order));
        // Waits for exactly two attachments, because the checks below read positions 0 and 1.
        app.waitUntil(() -> app.current() instanceof SendEmailActivity
                && ((ListView) app.view("clv_attachment")).getCount() == 2, 30000);
        ListView attachments = (ListView) app.view("clv_attachment");
        assertEquals("XS202612010001.pdf", ((GetEmailFiles) attachments.getItemAtPosition(0)).getFileName());
        assertEquals("xls", ((GetEmailFiles) attachments.getItemAtPosition(1)).getKind());
        // Checked only after the list has filled, so the create request must already be in the
        // server's log by then.
        assertTrue(server.requests().contains("POST /sys/mail/attachment/create"));
    }

    /** Two orders mailed one after the other: the second order's mail lists its own files (it listed the first order's). */
    @Test
    public void aSecondOrdersMailListsItsOwnFiles() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        // Order 502 goes first, so the pass for 501 fails if 502's files are still listed.
        for (String[] order : new String[][]{{"502", "XS202612010002"}, {"501", "XS202612010001"}}) {
            EmailData mail = new EmailData();
            mail.setOrderType("sales");
            mail.setOrderId(order[0]);
            mail.setOrderNumber(order[1]);
            mail.setClientId("21");
            app.application().startActivity(new Intent(app.application(), SendEmailActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("emailData", mail));
            // Waits only for a non-empty list; the exact count and both file names are checked
            // next.
            assertTrue(app.waitUntil(() -> app.current() instanceof SendEmailActivity
                    && ((ListView) app.view("clv_attachment")).getCount() > 0, 30000));
            ListView attachments = (ListView) app.view("clv_attachment");
            assertEquals(2, attachments.getCount());
            assertEquals(order[1] + ".pdf", ((GetEmailFiles) attachments.getItemAtPosition(0)).getFileName());
            assertEquals(order[1] + ".xls", ((GetEmailFiles) attachments.getItemAtPosition(1)).getFileName());
            // The loop waits until the send screen is no longer current, so that the next pass's
            // wait cannot be met by this order's screen.
            app.back();
            assertTrue(app.waitUntil(() -> !(app.current() instanceof SendEmailActivity), 30000));
        }
    }
}
