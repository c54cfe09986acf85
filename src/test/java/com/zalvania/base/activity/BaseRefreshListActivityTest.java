/*
 * Drives a real list screen, EmployeeActivity, against a local DevServer to check how the base
 * refresh-list activity loads its first page. One server runs for the whole class, so all tests
 * share it and its request log. When signed in, the page request is logged and one row replaces
 * the empty view. The other two tests do not call SignedIn.as and expect a refusal: the server's
 * message appears as a toast, the empty view stays up, and a refused pull-to-refresh must not
 * leave the screen refreshing.
 */
package com.zalvania.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.fee.EmployeeActivity;

import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** A list screen's first page comes from the server through the base list activity and shows its rows. */
@RunWith(RobolectricTestRunner.class)
public class BaseRefreshListActivityTest {
    /**
     * The server is started once and shared by every test, and its log is read after each screen
     * loads.
     */
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theFirstPageIsAskedForAndItsRowsReplaceTheEmptyView() throws InterruptedException {
        // Sign-in comes before the screen is built, because the first page is requested while the
        // screen starts.
        SignedIn.as("bizgo", "123456");
        EmployeeActivity screen = Robolectric.buildActivity(EmployeeActivity.class).setup().get();
        // settle() is called after every step that sends a request and before any assertion on its
        // outcome.
        SignedIn.settle();

        // The request log is the failure message, so a miss prints every request the server did
        // receive.
        assertTrue(server.requests().toString(), server.requests().contains("POST /sys/user/pageList"));
        ListView list = screen.findViewById(R.id.lv_data);
        // The server's page holds a single row, so the adapter count is 1.
        assertEquals(1, list.getAdapter().getCount());
        // Binding row 0 with no recycled view checks that the adapter fills the name field.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Demo", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Once rows exist, the no-data layout is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_no_data).getVisibility());
    }

    @Test
    public void aRefusedPageShowsTheServersMessageAndTheEmptyView() throws InterruptedException {
        EmployeeActivity screen = Robolectric.buildActivity(EmployeeActivity.class).setup().get();
        SignedIn.settle();

        // The server's refusal text reaches the user as the latest toast.
        assertEquals("Unauthorized", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_no_data).getVisibility());
    }

    @Test
    public void aRefusedPullToRefreshStopsSpinning() throws InterruptedException {
        EmployeeActivity screen = Robolectric.buildActivity(EmployeeActivity.class).setup().get();
        SignedIn.settle();

        // onRefresh is called directly, as a pull gesture would call it, after the first load has
        // settled.
        screen.onRefresh();
        SignedIn.settle();

        // The flag must fall back to false even though the refresh failed; otherwise the spinner
        // would keep turning.
        assertFalse(screen.refreshing);
    }
}
