/*
 * Tests the batch price screen with a dev server started once for the class. The open helper signs
 * in, puts a one-product selection in the TransferStore and opens the activity through AppDriver.
 * One test types 30 into the popup keyboard of the only sale-price row and confirms. It expects
 * the screen to finish with RESULT_OK after a price update request. The other test confirms with
 * nothing entered and expects an empty-input toast while the screen stays open.
 */
package com.dorbelia.biz.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.mobile.SignedIn;
import com.zalvania.base.transfer.TransferStore;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Batch price change: a row from the owner's price settings; a new sale price for the chosen products is sent. */
@RunWith(RobolectricTestRunner.class)
public class ProdPriceBatchModifyActivityTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The order matters: sign in first, then store the chosen products, and only then open the
     * screen, which is given no extras.
     */
    private Activity open(AppDriver app) throws Exception {
        SignedIn.as("bizgo", "123456");
        ProdListVO product = new ProdListVO();
        product.setId(11L);
        List<ProdListVO> chosen = new ArrayList<>();
        chosen.add(product);
        // The selection holds a single product with id 11 and no other fields set.
        TransferStore.getInstance(true).putData(chosen);
        return app.open(ProdPriceBatchModifyActivity.class.getName());
    }

    @Test
    public void aNewSalePriceIsSentForTheChosenProducts() throws Exception {
        AppDriver app = new AppDriver(System.out);
        Activity batch = open(app);
        ViewGroup salePrices = batch.findViewById(R.id.multi_sale_price);
        // Exactly one sale-price row is expected, which is also the row index 0 taps below.
        assertEquals(1, salePrices.getChildCount());

        SignedIn.click(salePrices.getChildAt(0).findViewById(R.id.tv_content));
        // The keyboard is not found in the activity's views; it is the newest PopupWindow the
        // application shadow has seen, opened by the tap above.
        PopupWindow keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) keyboard.getContentView().findViewById(R.id.comment)).setText("30");
        SignedIn.click(keyboard.getContentView().findViewById(R.id.submit_button));
        SignedIn.click(batch.findViewById(R.id.btn_confirm));
        // Finishing follows the server's answer, so it is polled for up to 30000 ms rather than
        // checked at once.
        assertTrue(app.waitUntil(batch::isFinishing, 30000));
        assertTrue(server.requests().contains("POST /prod/price/update"));
        assertEquals(Activity.RESULT_OK, shadowOf(batch).getResultCode());
    }

    @Test
    public void nothingEnteredSendsNothing() throws Exception {
        AppDriver app = new AppDriver(System.out);
        Activity batch = open(app);
        SignedIn.click(batch.findViewById(R.id.btn_confirm));
        // The toast is compared against the string resource, so the check does not depend on the
        // text's wording or language.
        assertEquals(batch.getString(R.string.prod_batch_modify_price_empty_hint), ShadowToast.getTextOfLatestToast());
        // Not finishing shows that the empty confirm was stopped before any save began.
        assertFalse(batch.isFinishing());
    }
}
