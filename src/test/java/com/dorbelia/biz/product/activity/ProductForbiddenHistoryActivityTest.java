/*
 * Opens ProductForbiddenHistoryActivity through AppDriver for product 11, with an empty
 * ProdVOSubmit in the TransferStore and one DevServer for the class. The test waits for one spec
 * row from the server, clicks that row's enable item, and then checks three things: the list
 * empties, the enable POST reaches the server, and the spec appears in the very product object the
 * test put into the store.
 */
package com.dorbelia.biz.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.mobile.SignedIn;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.transfer.TransferStore;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Forbidden history: the product's disabled specs from the server, one enabled back into the product. */
@RunWith(RobolectricTestRunner.class)
public class ProductForbiddenHistoryActivityTest {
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
    public void aDisabledSpecIsEnabledBackIntoTheProduct() throws Exception {
        SignedIn.as("bizgo", "123456");
        // The owner's spec flag is set after sign-in and before the screen opens, so the screen
        // starts with spec handling on.
        OwnerVO.getOwnerVO().getOwnerItemVO().setSpecFlag(true);
        ProdVOSubmit product = new ProdVOSubmit();
        TransferStore.getInstance(true).putData(product);
        AppDriver app = new AppDriver(System.out);
        Activity history = app.open(ProductForbiddenHistoryActivity.class.getName(), "proID=11");
        ListView specs = history.findViewById(R.id.lv_spec);
        // The adapter is filled from the server after the screen opens, so its count is polled
        // until it reaches 1 instead of being read once.
        assertTrue(app.waitUntil(() -> specs.getAdapter().getCount() == 1, 30000));

        // the row's swipe menu holds one item: enable
        ViewGroup row = (ViewGroup) specs.getAdapter().getView(0, null, specs);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        // Only after the row is gone are the request log and the product checked; spec 31 is the
        // id the server gives the listed spec.
        assertTrue(app.waitUntil(() -> specs.getAdapter().getCount() == 0, 30000));
        assertTrue(server.requests().contains("POST /prod/spec/31/enable"));
        // The test reads its own product reference, so this passes only if the screen adds the
        // spec to the same object put into the TransferStore above.
        assertEquals("XL", product.getSpecList().get(0).getName());
    }
}
