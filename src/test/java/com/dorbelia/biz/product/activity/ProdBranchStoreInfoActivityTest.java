/*
 * Opens the branch stock screen for product 11 through AppDriver, with a dev server started once
 * for the class. The test waits for the pager to get its adapter, then checks for two pages, the
 * second titled "East branch". It also checks that the server saw the branch request for that
 * product and that the add button is hidden.
 */
package com.dorbelia.biz.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.dorbelia.biz.product.R;
import com.dorbelia.mobile.SignedIn;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Branch stock info: one page per branch that holds the product, from the server. */
@RunWith(RobolectricTestRunner.class)
public class ProdBranchStoreInfoActivityTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void eachBranchOfTheProductIsAPage() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(System.out);
        // Each extra is passed as a "key=value" string: the product id 11, its name and its
        // smallest unit name.
        Activity info = app.open(ProdBranchStoreInfoActivity.class.getName(),
                "key_prod_id=11", "key_prod_name=T-shirt", "key_min_unit_name=pcs");
        ViewPager pages = info.findViewById(R.id.vPager);
        // The adapter is polled for up to 30000 ms rather than asserted at once, because the pages
        // are built from a server reply.
        assertTrue(app.waitUntil(() -> pages.getAdapter() != null, 30000));
        assertEquals(2, pages.getAdapter().getCount());
        // Page titles are zero-based, so index 1 is the second branch.
        assertEquals("East branch", pages.getAdapter().getPageTitle(1));
        // The path carries the same id as the key_prod_id extra, which ties the request to this
        // product.
        assertTrue(server.requests().contains("GET /prod/branch/11/get"));
        // the tab pager's add button, which this screen never binds, shows no dead "+"
        assertFalse(info.findViewById(R.id.ib_add).isShown());
    }
}
