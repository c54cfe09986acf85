/*
 * Opens the parts picker with exceptProdId 12 and waits for the server's products to fill the
 * rows. It then taps the first row and waits until the server has logged the attribute-list
 * request before submitting. The outcome is checked in two places: the isRateSelected flag on the
 * result intent and the parts object held by the cache service from the ServiceLocator.
 */
package com.dorbelia.biz.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdSubVO;
import com.dorbelia.mobile.SignedIn;
import com.zalvania.base.service.ICacheDataMgrService;
import com.zalvania.base.service.locator.ServiceLocator;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BOM parts: a product picked as a part of another is handed back to the group page with its attributes asked for. */
@RunWith(RobolectricTestRunner.class)
public class ProductSubActivityTest {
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
    public void aPickedProductBecomesAPart() throws Exception {
        SignedIn.as("bizgo", "123456");
        // The extra exceptProdId is 12, while the part expected back at the end has id 11.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductSubActivity.class).putExtra("exceptProdId", 12L);
        ProductSubActivity picker = Robolectric.buildActivity(ProductSubActivity.class, intent).setup().get();
        AppDriver app = new AppDriver(System.out);
        RecyclerView rows = picker.findViewById(R.id.lv_data);
        // The rows come from the server, so the test waits for an adapter holding at least one
        // item before laying the list out.
        assertTrue(app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0, 30000));
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        SignedIn.click(rows.getChildAt(0).findViewById(R.id.ll_item_container));
        // Submit is tapped only after the server has logged the attribute-list request for the
        // tapped product.
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /prod/facade/subprod/attr/list"), 30000));

        SignedIn.click(picker.findViewById(R.id.productSubmit));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(shadowOf(picker).getResultIntent().getBooleanExtra("isRateSelected", false));
        // The chosen parts are read from the cache service rather than the result intent; the
        // first product in them must have id 11.
        ProdSubVO parts = (ProdSubVO) ServiceLocator.getInstance().getService(ICacheDataMgrService.class).getCachedData();
        assertEquals(Long.valueOf(11), parts.getProdList().get(0).getId());
    }
}
