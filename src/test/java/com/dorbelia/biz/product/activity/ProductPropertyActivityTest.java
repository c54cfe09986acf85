/*
 * Tests ProductPropertyActivity in two ways. The first seeds the TransferStore with a product of
 * two specs, M and L, and their built dimension combinations, then opens the screen through
 * AppDriver. After back it reads the dimensions from KeyedTransferStore under the key ProdDim. The
 * second signs in with another account and reaches the screen from product 14's detail in edit
 * mode, with no state seeded.
 */
package com.dorbelia.biz.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.biz.product.util.ProdSubmitUtil;
import com.dorbelia.mobile.SignedIn;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.transfer.TransferStore;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Product properties: one row per spec of the product being edited, handed back to the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class ProductPropertyActivityTest {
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
    public void eachSpecIsARowHandedBack() throws Exception {
        SignedIn.as("bizgo", "123456");
        // The spec flag is set before the screen opens, so the spec rows counted below are shown.
        OwnerVO.getOwnerVO().getOwnerItemVO().setSpecFlag(true);
        ProdVOSubmit product = new ProdVOSubmit();
        for (String name : new String[]{"M", "L"}) {
            ProdSpecVOSubmit spec = new ProdSpecVOSubmit();
            spec.setName(name);
            product.getSpecList().add(spec);
        }
        // Combinations are built only after both specs are added, so they cover M and L and give
        // the two rows counted below.
        ProdSubmitUtil.buildDimCombinations(product);
        TransferStore.getInstance(true).putData(product);
        AppDriver app = new AppDriver(System.out);
        Activity properties = app.open(ProductPropertyActivity.class.getName());
        assertEquals(2, ((ListView) properties.findViewById(R.id.lv_data)).getAdapter().getCount());

        properties.onBackPressed();
        assertTrue(properties.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(properties).getResultCode());
        // The result is read from KeyedTransferStore under ProdDim, not from the TransferStore
        // where the product was put.
        List<ProdDimVOSubmit> dims = KeyedTransferStore.getInstance(false).getDataList(ProdDimVOSubmit.class, "ProdDim");
        // L sits at index 1, so the dimensions come back in the order the specs were added, M
        // first.
        assertEquals("L", dims.get(1).getSpec());
    }

    /** The Hoodie's detail opens its spec and colour properties: a row for each kept dimension (S and M, Grey and Black), with its stock. */
    @Test
    public void theHoodiesPropertiesShowItsKeptDimension() throws Exception {
        SignedIn.as("alice", "secret1");
        AppDriver app = new AppDriver(System.out);
        app.open(ProductDetailActivity.class.getName(), "id=14", "isEdit:bool=true");
        // The detail fills in after it opens, so the name field is awaited before
        // rl_product_property_xh is clicked.
        assertTrue(app.waitUntil(() -> "Hoodie".contentEquals(((TextView) app.view("et_product_name")).getText()), 30000));
        app.click("rl_product_property_xh");
        assertTrue(app.waitUntil(() -> app.current() instanceof ProductPropertyActivity, 30000));
        ListView rows = app.current().findViewById(R.id.lv_data);
        // Four rows are two sizes times two colours; the wait also needs child views, so row 0 can
        // be read below.
        assertTrue(app.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4 && rows.getChildCount() > 0, 30000));
        // The first row's opening stock is 0.
        assertEquals("0", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_initial_stock)).getText().toString());
    }
}
