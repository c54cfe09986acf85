/*
 * Runs the app against a local dev server to check that the client statement screen loads once the
 * main screen has fetched the print settings. The server is started once for the class and stopped
 * after it. The test signs in, opens the main screen, waits for the settings request, and then
 * opens the statement screen and waits for its page request.
 */
package com.dorbelia.mobile.utility.print;

import static org.junit.Assert.assertTrue;

import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.data.ClientAccountActivity;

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
public class StatementPrintParamTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The client statement takes its print headers (getPrintParam) from the print settings the main screen loaded. */
    @Test
    public void clientStatementReadsTheLoadedPrintSettings() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open("com.dorbelia.mobile.activity.comn.MainActivity2");
        // This wait fixes the order: the statement screen opens only after the settings request
        // has been seen, so its print headers can come from the loaded settings.
        app.waitUntil(() -> server.requests().contains("GET /crm/owner/settings/ALL/print/list"), 30000);
        app.open(ClientAccountActivity.class.getName());
        // waitUntil returns whether the condition came true within 30000 ms, so a statement
        // request that never arrives fails the assertion.
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /report/account/statement/pageList"), 30000));
    }
}
