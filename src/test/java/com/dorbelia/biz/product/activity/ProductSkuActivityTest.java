/*
 * Builds ProductSkuActivity from its buildIntent with two codes, C-01 and C-02, and the number 10,
 * using no server or sign-in. It taps the first code, deletes it through the confirm dialog, saves
 * through the toolbar's first right-hand view, and checks the list handed back under sku_list.
 */
package com.dorbelia.biz.product.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.R;
import com.dorbelia.mobile.SignedIn;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

import devserver.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** A product's client item codes: one is deleted after the confirm and the rest saved back. */
@RunWith(RobolectricTestRunner.class)
public class ProductSkuActivityTest {

    @Test
    public void aDeletedCodeLeavesTheSavedList() throws Exception {
        // The Arrays.asList list is copied into an ArrayList, which can be resized where the
        // Arrays.asList view cannot.
        ProductSkuActivity codes = Robolectric.buildActivity(ProductSkuActivity.class, ProductSkuActivity.buildIntent(
                RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList("C-01", "C-02")), 10)).setup().get();
        RecyclerView grid = codes.findViewById(R.id.rv_product_sku);
        grid.measure(0, 0);
        // Measure and layout create the grid's child views; without them getChildAt(0) would
        // return null.
        grid.layout(0, 0, 480, 800);
        SignedIn.click(grid.getChildAt(0).findViewById(R.id.tv_sku));
        AppDriver app = new AppDriver(System.out);
        // AppDriver is used here only to find tv_delete and btn_sure by id name, in the views
        // opened by the tap above.
        SignedIn.click(app.view("tv_delete"));
        SignedIn.click(app.view("btn_sure"));

        ((BaseToolbar) codes.findViewById(R.id.toolbar)).getRightView().getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(codes).getResultCode());
        // Only C-02 remains, because the code at position 0, C-01, was the one deleted.
        assertEquals(Arrays.asList("C-02"), shadowOf(codes).getResultIntent().getStringArrayListExtra("sku_list"));
    }
}
