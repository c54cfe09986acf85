/*
 * Seeds 31 process steps on the DevServer, opens the process step picker and follows its paging.
 * The first page fills to 30 rows, and selecting the last of them loads a second page with one
 * row. Selecting the end of that page asks for nothing more, because it came back short. Page
 * requests are counted from the server's request log, and clicking the last row finishes the
 * screen with that step's name as its result.
 */
package com.dorbelia.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.process.activity.ProcessingProcedureActivity;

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

/** The simple list base (SimpleRefreshListActivity) as the bill's process step picker uses it: pages, the end, a pick. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SimpleRefreshListActivityTest {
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
     * Counts page requests over the whole log, which the class's tests share, so any earlier page
     * request would shift the counts asserted below.
     */
    private static long pagesAsked() {
        return server.requests().stream().filter("POST /sys/processStep/pageList"::equals).count();
    }

    @Test
    public void aFullPageLoadsTheNextAtTheBottomAShortOneEndsTheListAndARowIsPicked() throws Exception {
        SignedIn.as("bizgo", "123456");
        // 31 records make one full page of 30 plus exactly one short page holding a single row.
        for (int i = 1; i <= 31; i++) {
            SignedIn.call(server, "/sys/processStep/create", "{\"name\":\"Step " + i + "\"}");
        }
        // The driver's output goes to a discarded buffer, keeping its log out of the test output.
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity screen = app.open(ProcessingProcedureActivity.class.getName(), "stepId=0");
        ListView list = screen.findViewById(R.id.lv_data);
        assertTrue(app.waitUntil(() -> list.getAdapter().getCount() == 30, 30000));

        // Row 29 is the last row of the first page; selecting it is what triggers the request for
        // the next page.
        list.setSelection(29);
        assertTrue(app.waitUntil(() -> list.getAdapter().getCount() == 31, 30000));
        assertEquals(2, pagesAsked());
        list.setSelection(30);
        // Gives any further page request a second to reach the server before the count is checked
        // again.
        app.waitFor(1000);
        assertEquals(2, pagesAsked());

        // Position 30 is the 31st row, the only one from the second page.
        list.performItemClick(null, 30, 0);
        assertTrue(screen.isFinishing());
        Intent picked = shadowOf(screen).getResultIntent();
        assertEquals("Step 31", picked.getStringExtra("processStepName"));
    }
}
