/*
 * Opens the cut-quantity dialog through CutQuantityDialogHelper on a bare activity, after signing
 * in against a local dev server. The listener records each confirmed quantity with its sign. Its
 * return value decides the dialog's fate: true keeps it open, false lets it close. An empty entry
 * closes the dialog without calling the listener, while an entered quantity is passed on with its
 * sign.
 */
package com.dorbelia.mobile.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.yard.quantity.CutQuantityDialogHelper;

import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** The cut-quantity entry of a yards order (as the bill's total line opens it): what is confirmed, with its sign. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class QuantityInputDialogTest {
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
    public void anEmptyEntryClosesAnEnteredOneGoesWithItsSignAndTheCallerMayKeepItOpen() throws Exception {
        SignedIn.as("alice", "secret1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CutQuantityDialogHelper helper = new CutQuantityDialogHelper(activity);
        List<String> confirmed = new ArrayList<>();
        CutQuantityDialogHelper.QuantityConfirmListener listener = (qty, sign, labelQty, labelSign) -> {
            confirmed.add(qty + " " + sign);
            // This returns true only on the first call, so the first confirm keeps the dialog open
            // and the second lets it close.
            return confirmed.size() == 1;
        };

        helper.showQuantityDialog("sales", false, false, false, false, new BigDecimal("1.5"), "plusOrMinus", BigDecimal.ONE, "plusOrMinus", listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The passed 1.5 appears only as the hint, so the field itself stays empty.
        assertEquals("1.5", ((TextView) dialog.findViewById(R.id.et_quantity_balance)).getHint().toString());
        // With the field empty, confirm just closes the dialog and the listener is never called.
        SignedIn.click(dialog.findViewById(R.id.btn_quantity_confirm));
        assertFalse(dialog.isShowing());
        assertTrue(confirmed.isEmpty());

        helper.showQuantityDialog("sales", false, false, false, false, new BigDecimal("1.5"), "plusOrMinus", BigDecimal.ONE, "plusOrMinus", listener);
        dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_quantity_balance)).setText("2");
        // One click on the sign changes it from the given "plusOrMinus" to "times", as the
        // recorded answers show.
        SignedIn.click(dialog.findViewById(R.id.tv_quantity_balance_sign));
        SignedIn.click(dialog.findViewById(R.id.btn_quantity_confirm));
        assertTrue(dialog.isShowing());
        // The entered 2 and its sign are kept between the two confirms, so the second confirm
        // sends the same answer again.
        SignedIn.click(dialog.findViewById(R.id.btn_quantity_confirm));

        assertEquals("[2 times, 2 times]", confirmed.toString());
        assertFalse(dialog.isShowing());
    }
}
