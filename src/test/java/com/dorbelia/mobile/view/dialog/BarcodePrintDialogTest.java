/*
 * Opens the copy-count dialog through the service locator's ICommonUtilService.printList on a bare
 * activity, then tries refused and accepted counts. Each refused entry must raise its own toast,
 * keep the dialog open and start no activity. An accepted count closes the dialog and starts the
 * print screen, with the labels passed as the serializable "params" extra.
 */
package com.dorbelia.mobile.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.print.PrintBarCode4030Bean;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.zalvania.base.service.ICommonUtilService;
import com.zalvania.base.service.locator.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** The product list's barcode print (ICommonUtilService.printList): how many copies, a whole number of at least 1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class BarcodePrintDialogTest {

    @Test
    public void onlyAWholeCountOfAtLeastOneGoesToThePrinter() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProdListVO product = new ProdListVO();
        product.setName("Shirt");
        product.setBarcode("6901234567892");
        ServiceLocator.getInstance().getService(ICommonUtilService.class)
                .printList(activity, Collections.singletonList(product), "Socks", 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.print_dialog_tip, "Socks", 1),
                ((TextView) dialog.findViewById(R.id.tv_print_tip)).getText().toString());

        TextView count = dialog.findViewById(R.id.edit_info);
        // Each pair is an input and the toast it must raise: an empty entry, zero and a non-number
        // are refused with three different messages.
        String[][] refused = {{"", activity.getString(R.string.print_input_tip)},
                {"0", activity.getString(R.string.min_1)}, {"a", activity.getString(R.string.positive_integer_hint)}};
        for (String[] entry : refused) {
            count.setText(entry[0]);
            SignedIn.click(dialog.findViewById(R.id.positiveButton));
            assertEquals(entry[1], ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
            // getNextStartedActivity takes the intent off the queue, so null here means this click
            // started nothing.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }

        // Surrounding spaces are accepted, so " 3 " is read as a count of 3.
        count.setText(" 3 ");
        SignedIn.click(dialog.findViewById(R.id.positiveButton));
        assertFalse(dialog.isShowing());
        Intent print = shadowOf(activity).getNextStartedActivity();
        List<PrintBarCode4030Bean> labels = (List<PrintBarCode4030Bean>) print.getSerializableExtra("params");
        // The typed count becomes the label's copy count, and the barcode is taken from the
        // product.
        assertEquals(3, labels.get(0).getCount());
        assertEquals("6901234567892", labels.get(0).getBarcode());
    }
}
