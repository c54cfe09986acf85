/*
 * The three tests share one flow: open the discount screen, wait for the client-class rows, tap
 * the first row and type into the rate dialog. A valid percent is confirmed and then submitted.
 * The result intent's list must then hold the class Retail, with the rate stored as the percent
 * divided by 100. Input above 1000 percent, or a lone decimal point, must show the same toast and
 * leave a dialog up.
 */
package com.dorbelia.biz.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdDiscountVOSubmit;
import com.dorbelia.mobile.SignedIn;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

/** Sales discounts: one rate per client class from the server, edited in percent and handed back as a rate. */
@RunWith(RobolectricTestRunner.class)
public class SaleDiscountSettingActivityTest {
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
    public void aClassRateIsEditedInPercentAndReturned() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(System.out);
        Activity discounts = app.open(SaleDiscountSettingActivity.class.getName());
        ListView rows = discounts.findViewById(R.id.list_view);
        assertTrue(app.waitUntil(() -> rows.getChildCount() > 0, 30000)); // the owner's client classes
        // Clicking the first row by position 0 opens the rate dialog for that client class.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // 85.5 percent is expected back as the rate 0.855, which is 85.5 / 100.
        app.type("edt_message", "85.5");
        SignedIn.click(app.view("btn_sure"));
        // The submit row hands the edited list back through the result intent.
        SignedIn.click(app.view("ll_submit"));

        assertEquals(Activity.RESULT_OK, shadowOf(discounts).getResultCode());
        List<ProdDiscountVOSubmit> result = (List<ProdDiscountVOSubmit>) shadowOf(discounts).getResultIntent()
                .getSerializableExtra("discountClientTypeList");
        assertEquals("Retail", result.get(0).getDesc());
        // compareTo is used rather than equals, because BigDecimal.equals also compares scale, so
        // 0.8550 would not equal 0.855.
        assertEquals(0, new BigDecimal("0.855").compareTo(result.get(0).getRate()));
    }

    @Test
    public void aRateOutside0To1000PercentIsRefused() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(System.out);
        Activity discounts = app.open(SaleDiscountSettingActivity.class.getName());
        ListView rows = discounts.findViewById(R.id.list_view);
        assertTrue(app.waitUntil(() -> rows.getChildCount() > 0, 30000));
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // 1000.5 lies just above the 1000 percent upper bound named in the test.
        app.type("edt_message", "1000.5");
        SignedIn.click(app.view("btn_sure"));
        assertEquals(discounts.getString(R.string.product_tip_input_discount), app.toast());
        // A dialog is still present after the refusal, so the rejected value was not taken.
        assertTrue(app.dialog() != null);
    }

    @Test
    public void aLoneDecimalPointIsRefused() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(System.out);
        Activity discounts = app.open(SaleDiscountSettingActivity.class.getName());
        ListView rows = discounts.findViewById(R.id.list_view);
        assertTrue(app.waitUntil(() -> rows.getChildCount() > 0, 30000));
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // A lone point is no number, and it gets the same toast as an out-of-range rate.
        app.type("edt_message", ".");
        SignedIn.click(app.view("btn_sure"));
        assertEquals(discounts.getString(R.string.product_tip_input_discount), app.toast());
        assertTrue(app.dialog() != null);
    }
}
