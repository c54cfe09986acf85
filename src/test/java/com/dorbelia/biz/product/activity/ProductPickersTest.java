/*
 * Runs one flow on three product pickers through tapFirstProduct. The helper signs in, builds the
 * picker with the given extras, waits for its RecyclerView to fill from the class-wide DevServer,
 * and lays the list out. It then taps the first row's container and returns the Intent of the
 * activity that tap started. Every test checks that this Intent carries productId 11, and the
 * process test also checks that process_flag is passed on.
 */
package com.dorbelia.biz.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.R;
import com.dorbelia.mobile.SignedIn;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The product pickers of the return, requisition and processing bills: a tapped product opens its order line. */
@RunWith(RobolectricTestRunner.class)
public class ProductPickersTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Intent tapFirstProduct(Class<? extends Activity> picker, Intent extras) throws Exception {
        SignedIn.as("bizgo", "123456");
        // setClass aims the caller's extras-only Intent at the picker, so each test builds only
        // its extras.
        extras.setClass(RuntimeEnvironment.getApplication(), picker);
        Activity page = Robolectric.buildActivity(picker, extras).setup().get();
        RecyclerView rows = page.findViewById(R.id.lv_data);
        assertTrue(new AppDriver(System.out).waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0, 30000));
        // A measure with 0 (unspecified) specs and a fixed 480 by 800 layout create the row views,
        // without which getChildAt(0) would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        SignedIn.click(rows.getChildAt(0).findViewById(R.id.ll_item_container));
        // getNextStartedActivity returns null when the tap starts nothing, so each test would then
        // fail on its first extra read.
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void theReturnsPickerOpensTheLine() throws Exception {
        Intent line = tapFirstProduct(SelectReturnsProductActivity.class,
                new Intent().putExtra("orderType", "salesRefund").putExtra("from", "salesRefund"));
        assertEquals("11", line.getStringExtra("productId"));
    }

    @Test
    public void theRequisitionPickerOpensTheLine() throws Exception {
        // The requisition picker alone also gets a long warehouseId.
        Intent line = tapFirstProduct(SelectRequisitionProductActivity.class,
                new Intent().putExtra("orderType", "requisition").putExtra("from", "requisition").putExtra("warehouseId", 1L));
        assertEquals("11", line.getStringExtra("productId"));
    }

    @Test
    public void theProcessPickerPassesItsPageOn() throws Exception {
        Intent line = tapFirstProduct(SelectProcessProductActivity.class,
                new Intent().putExtra("orderType", "process").putExtra("from", "process").putExtra("process_flag", 2));
        assertEquals("11", line.getStringExtra("productId"));
        // The getIntExtra default of 0 differs from the expected 2, so a dropped process_flag
        // fails this check.
        assertEquals(2, line.getIntExtra("process_flag", 0));
    }
}
