/*
 * Checks one layout outcome of ProductListActivity: with the owner's product type flag set, the
 * view scard_view is an SCardView and is visible. The server is started once for the class, and
 * the screen is built with Robolectric and settled before the view is looked up.
 */
package com.dorbelia.biz.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorbelia.biz.product.R;
import com.dorbelia.mobile.SignedIn;
import com.meetsl.scardview.SCardView;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;

import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** The product list's batch menu card (SCardView stand-in) shows with product types and no order type. */
@RunWith(RobolectricTestRunner.class)
public class ProductListBatchCardTest {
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
    public void theBatchCardShowsOnTheProductTypeList() throws InterruptedException {
        SignedIn.as("bizgo", "123456");
        // Set after sign-in and before the activity is built, so the screen is created with the
        // flag already on.
        OwnerVO.getOwnerVO().getOwnerItemVO().setProductTypeFlag(true);
        ProductListActivity screen = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        SignedIn.settle();

        View card = screen.findViewById(R.id.scard_view);
        // instanceof is false for null, so this also fails if scard_view is missing from the
        // layout.
        assertTrue(card instanceof SCardView);
        assertEquals(View.VISIBLE, card.getVisibility());
    }
}
