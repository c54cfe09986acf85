package com.dorbelia.mobile.report;

import static org.junit.Assert.assertTrue;

import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.data.ClientAccountActivity;
import com.dorbelia.mobile.report.netprofits.NetProfitsReportActivity;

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
public class ReportScreensTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static AppDriver signedIn() throws Exception {
        SignedIn.as("bizgo", "123456");
        return new AppDriver(new PrintStream(new ByteArrayOutputStream()));
    }

    /** The client statement takes the statement's print headers from the print settings the main screen loaded. */
    @Test
    public void clientStatementAsksForItsPage() throws Exception {
        AppDriver app = signedIn();
        app.open("com.dorbelia.mobile.activity.comn.MainActivity2");
        app.waitUntil(() -> server.requests().contains("GET /crm/owner/settings/ALL/print/list"), 30000);
        app.open(ClientAccountActivity.class.getName());
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /report/account/statement/pageList"), 30000));
    }

    /** The net profit report (an expandable list) asks for its period's page. */
    @Test
    public void netProfitsAsksForItsPage() throws Exception {
        AppDriver app = signedIn();
        app.open(NetProfitsReportActivity.class.getName());
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /report/account/netProfits/pageList"), 30000));
    }
}
