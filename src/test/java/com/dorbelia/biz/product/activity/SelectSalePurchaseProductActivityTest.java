/*
 * Builds the product picker with orderType and from both set to sales, lets pending work settle,
 * lays out the list and taps the first row's container. The tap must start an order-line screen
 * whose productId extra is 11. That screen's intent is read from the activity's shadow, so the
 * screen itself is not created.
 */
package com.dorbelia.biz.product.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.R;
import com.dorbelia.mobile.SignedIn;

import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The product picker of a sales order: a tapped product opens the order line for it. */
@RunWith(RobolectricTestRunner.class)
public class SelectSalePurchaseProductActivityTest {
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
    public void aTappedProductOpensItsOrderLine() throws Exception {
        SignedIn.as("bizgo", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectSalePurchaseProductActivity.class)
                .putExtra("orderType", "sales").putExtra("from", "sales");
        SelectSalePurchaseProductActivity picker = Robolectric.buildActivity(SelectSalePurchaseProductActivity.class, intent)
                .setup().get();
        // Pending work is settled before layout so the rows loaded by then have views to tap.
        SignedIn.settle();
        RecyclerView rows = picker.findViewById(R.id.lv_data);
        // Without this layout pass the RecyclerView would have no child at index 0.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        SignedIn.click(rows.getChildAt(0).findViewById(R.id.ll_item_container));
        // getNextStartedActivity returns the intent Robolectric recorded for the started screen.
        Intent line = shadowOf(picker).getNextStartedActivity();
        assertEquals("11", line.getStringExtra("productId"));
    }
}
