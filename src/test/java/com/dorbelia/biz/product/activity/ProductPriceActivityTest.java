/*
 * Builds ProductPriceActivity with Robolectric for a product whose dimension combinations were
 * built from an empty ProdVOSubmit, put whole into the TransferStore. The test types 20 into the
 * first sale price cell of row 0 through the keyboard popup, then presses back. It reads the
 * ProdDimVOSubmit list handed back and follows the first dimension, its first unit and its first
 * sale price to the stored value.
 */
package com.dorbelia.biz.product.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.biz.product.util.ProdSubmitUtil;
import com.dorbelia.mobile.SignedIn;
import com.zalvania.base.transfer.TransferStore;

import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;

/** A product's prices: the owner's sale price of a SKU typed on the keyboard and handed back to the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class ProductPriceActivityTest {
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
    public void aTypedSalePriceIsHandedBack() throws Exception {
        SignedIn.as("bizgo", "123456");
        ProdVOSubmit product = new ProdVOSubmit();
        ProdSubmitUtil.buildDimCombinations(product);
        // Unlike the batch screen test, the whole product goes in, and the result comes back as a
        // list of ProdDimVOSubmit rather than a single dimension.
        TransferStore.getInstance(true).putData(product);
        ProductPriceActivity prices = Robolectric.buildActivity(ProductPriceActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), ProductPriceActivity.class)
                        .putExtra("minUnitName", "pcs")).setup().get();
        ListView rows = prices.findViewById(R.id.lv_data);
        // Layout creates the ListView's child views; without it getChildAt(0) would return null.
        SignedIn.layOut(rows);
        View row = rows.getChildAt(0);
        // Child 0 of multi_sale_price is the cell whose value is read back below at sale price
        // index 0.
        SignedIn.click(((ViewGroup) row.findViewById(R.id.multi_sale_price)).getChildAt(0));
        // The latest PopupWindow is the keyboard just opened by the tap above, so the fetch must
        // follow that tap directly.
        PopupWindow keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) keyboard.getContentView().findViewById(R.id.comment)).setText("20");
        SignedIn.click(keyboard.getContentView().findViewById(R.id.submit_button));

        // Both the result code and the stored list are read only after back is pressed.
        prices.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(prices).getResultCode());
        List<ProdDimVOSubmit> dims = TransferStore.getInstance(false).getDataList(ProdDimVOSubmit.class);
        BigDecimal price = dims.get(0).getProdDimUnitList().get(0).getProdSalePriceVOList().get(0).getPrice();
        // compareTo ignores scale, so a stored 20.00 still matches 20, which equals would reject.
        assertEquals(0, new BigDecimal("20").compareTo(price));
    }
}
