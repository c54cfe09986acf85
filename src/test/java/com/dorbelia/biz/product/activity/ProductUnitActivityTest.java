/*
 * Opens the unit screen, taps the submit row to get the name dialog, types Box and confirms. It
 * then waits until the server has logged the save request and a result intent is set. The returned
 * ProdUnitGroupVO must carry the typed name.
 */
package com.dorbelia.biz.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorbelia.biz.product.bean.ProdUnitGroupVO;
import com.dorbelia.mobile.SignedIn;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Units: a new single unit is saved on the server and handed back to the product being edited. */
@RunWith(RobolectricTestRunner.class)
public class ProductUnitActivityTest {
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
    public void aNewUnitIsSavedAndReturned() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(System.out);
        Activity units = app.open(ProductUnitActivity.class.getName());
        // A fixed 1500 ms pause lets the screen load before the first tap.
        app.waitFor(1500);
        SignedIn.click(app.view("ll_submit"));
        app.type("edt_message", "Box");
        SignedIn.click(app.view("btn_sure"));

        // The save runs asynchronously, so the wait covers both the logged request and the result
        // intent before either is read.
        assertTrue(app.waitUntil(() -> server.requests().contains("POST /prod/unit/save") && shadowOf(units).getResultIntent() != null, 30000));
        assertEquals(Activity.RESULT_OK, shadowOf(units).getResultCode());
        Intent result = shadowOf(units).getResultIntent();
        // The unit comes back as a Serializable extra under OwnerUnitTypeVO, and its group name is
        // the text typed in the dialog.
        assertEquals("Box", ((ProdUnitGroupVO) result.getSerializableExtra("OwnerUnitTypeVO")).getUnitGroupName());
    }
}
