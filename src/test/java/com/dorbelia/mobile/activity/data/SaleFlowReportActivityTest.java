/*
 * Drives the sales flow report screen against a dev server that is started once for the class. The
 * test signs in, opens the screen and waits until the expandable list has an adapter with at least
 * one group. It then checks that the list request reached the server, checks the group and child
 * counts, and checks the text gathered from the total view.
 */
package com.dorbelia.mobile.activity.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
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
public class SaleFlowReportActivityTest {
    /**
     * Shared by every test in the class: started before the first one and stopped after the last.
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

    /**
     * Collects the text of every TextView in the tree, depth first, each followed by '|'. A group
     * holding TextViews "Total" and "360.00" gives "Total|360.00|", and a view with no TextView in
     * it gives an empty string.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The sales flow report asks for the period's page and shows its days, their orders and the period's total. */
    @Test
    public void showsTheDaysOrdersAndTotal() throws Exception {
        SignedIn.as("bizgo", "123456");
        // The driver writes to an in-memory buffer that is never read, so its output stays out of
        // the test log.
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity report = app.open(SaleFlowReportActivity.class.getName());
        ExpandableListView rows = report.findViewById(R.id.lv_data);
        // The boolean that waitUntil returns is ignored here, so the asserts below are what report
        // a list that never filled.
        app.waitUntil(() -> rows.getExpandableListAdapter() != null && rows.getExpandableListAdapter().getGroupCount() > 0, 30000);
        assertTrue(server.requests().contains("POST /report/flow/sales/pageList"));
        assertEquals(1, rows.getExpandableListAdapter().getGroupCount());
        assertEquals(2, rows.getExpandableListAdapter().getChildrenCount(0));
        String total = texts(report.findViewById(R.id.cfv_total));
        System.out.println("TOTAL " + total);
        // The collected text is the failure message, so a mismatch shows what the total view held.
        assertTrue(total, total.contains("360.00"));
    }
}
