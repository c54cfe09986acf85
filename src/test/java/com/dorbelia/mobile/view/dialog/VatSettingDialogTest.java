/*
 * Shows the VAT rate dialog twice through its builder and clicks one list entry each time,
 * recording the rate the listener receives. The first entry comes back with its percent sign
 * removed. The last entry gives an empty rate, which the test name reads as asking for a rate to
 * be typed.
 */
package com.dorbelia.mobile.view.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.ListView;

import com.dorbelia.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VatSettingDialogTest {

    @Test
    public void pickedRateReachesTheScreenAndTheLastEntryAsksForOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> rates = new ArrayList<>();
        // The screens implement the listener under one of its names; the dialog calls onVatSelected.
        VatSettingDialog.VatSettingListener screen = new VatSettingDialog.VatSettingListener() {
            @Override
            public void onVatRateInput(String vatRate) {
                rates.add(vatRate);
            }
        };
        // The test takes the dialog's list to be this string array, so positions in the list match
        // indexes into entries.
        String[] entries = activity.getResources().getStringArray(R.array.pro_order_vat_array);

        pick(activity, screen, 0);
        // The last index is entries.length - 1, so the test follows the array's length rather than
        // a fixed position.
        pick(activity, screen, entries.length - 1);

        // For the first entry, the expected rate is its text with every "%" removed.
        assertEquals(entries[0].replace("%", ""), rates.get(0));
        assertEquals("", rates.get(1));
    }

    private void pick(Activity activity, VatSettingDialog.VatSettingListener screen, int position) {
        // Each pick builds a new dialog from the same listener, so the two answers are appended to
        // rates in order.
        VatSettingDialog.VatSettingBuilder builder = new VatSettingDialog.VatSettingBuilder(activity, screen);
        builder.setTitle("VAT");
        Dialog dialog = builder.create();
        dialog.show();
        ListView list = ((AlertDialog) dialog).getListView();
        list.performItemClick(list.getChildAt(position), position, position);
        // Idling the main looper runs any work the click posted, so the listener has been called
        // before the next pick or the assertions.
        ShadowLooper.idleMainLooper();
    }
}
