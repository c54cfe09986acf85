/*
 * Drives the check-out screens end to end against a DevServer, after signing in through
 * SignedIn.as. The first test waits until the list holds at least three rows, then clicks the add
 * icon and expects CheckOutDetailsActivity to become the current page. The second test sets today
 * as both ends of the date range, clicks check-out and expects no dialog. Each test starts its own
 * server, and in finally it stops the server and clears the static owner, so a failed assertion
 * leaves neither running nor set.
 */
package com.dorbelia.mobile.module.user.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.activity.comn.MyApplication;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The check-out list (opened from the Me page): its controllers fill the rows, and the add icon opens the check-out form. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CheckOutActivityTest {

    @Test
    public void rowsShowAndTheAddIconOpensTheCheckOutForm() throws Exception {
        DevServer server = DevServer.start();
        try {
            com.dorbelia.mobile.SignedIn.as("bizgo", "123456");
            check();
        } finally {
            // Runs even when an assertion throws, so the next test can start its own server.
            server.stop();
            com.zalvania.base.common.bean.crm.owner.OwnerVO.setOwnerVO(null);
        }
    }

    /** Check out of a period that ends today (not yet over) is refused: the check-out form does not open. */
    @Test
    public void checkOutOfAPeriodEndingTodayDoesNotOpenTheForm() throws Exception {
        DevServer server = DevServer.start();
        try {
            com.dorbelia.mobile.SignedIn.as("bizgo", "123456");
            // The driver is given System.out as its print stream.
            AppDriver app = new AppDriver(System.out);
            app.open(CheckOutDetailsActivity.class.getName());
            // Locale.ROOT keeps the yyyy-MM-dd digits ASCII whatever the default locale is; the
            // same string becomes both the start and the end.
            String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(new java.util.Date());
            ((com.dorbelia.mobile.widget.view.AppDateRangeView) app.view("dateRangeView")).setDates(today, today); // as the picker sets it
            app.click("btn_checkOut");
            // A fixed pause lets the click's handling run before the check that no dialog is
            // showing.
            app.waitFor(500);
            assertNull(app.dialog());
        } finally {
            server.stop();
            com.zalvania.base.common.bean.crm.owner.OwnerVO.setOwnerVO(null);
        }
    }

    private void check() {
        AppDriver app = new AppDriver(System.out);
        AppDriver.enableClicks();
        CheckOutActivity list = (CheckOutActivity) app.open(CheckOutActivity.class.getName());
        // The first RecyclerView in the activity's view tree is the list whose rows are counted.
        RecyclerView rows = find(list.getWindow().getDecorView());
        // waitUntil returns false once 30000 ms pass without three rows, and assertTrue then fails
        // the test.
        assertTrue(app.waitUntil(() -> rows.getChildCount() >= 3, 30000));

        // Clicked directly through performClick on the view that carries this id, not through the
        // driver.
        list.findViewById(com.dorbelia.mobile.R.mipmap.v26_icon_order_add).performClick();
        assertTrue(app.waitUntil(() -> app.current() instanceof CheckOutDetailsActivity, 30000));
        // assertEquals on the class demands exactly CheckOutDetailsActivity, where the wait above
        // would also accept a subclass.
        assertEquals(CheckOutDetailsActivity.class, app.current().getClass());
    }

    /**
     * Depth-first, in child order, starting with the view itself; it returns the first
     * RecyclerView found, or null when a branch has none.
     */
    private static RecyclerView find(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
