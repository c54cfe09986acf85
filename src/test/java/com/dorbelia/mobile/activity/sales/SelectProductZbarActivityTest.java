/*
 * Drives the ZBar scan screen under Robolectric: it opens manual entry, types a 51-character code,
 * then a 13-digit one, into the same dialog. The first only raises a toast and leaves the screen
 * open. The second finishes the screen with result code 21 and the code in the "result" extra.
 */
package com.dorbelia.mobile.activity.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The scan screen of the devices that get the ZBar scanner (ScanCodeLauncher on a special device): a code typed in its
 * manual entry (DialogService's input dialog) goes back to the sales screen; one longer than 50 characters is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SelectProductZbarActivityTest {

    @Test
    public void aTypedCodeGoesBackToTheCallerAndAnOverlongOneIsRefused() throws Exception {
        Intent scan = new Intent(RuntimeEnvironment.getApplication(), SelectProductZbarActivity.class)
                .putExtra("from", "salesSaoma").putExtra("defaultScanType", true);
        SelectProductZbarActivity screen = Robolectric.buildActivity(SelectProductZbarActivity.class, scan).setup().get();

        SignedIn.click(screen.findViewById(R.id.lledit_zxing));
        // getLatestDialog returns the most recently shown dialog, so this must come after the
        // click that opens manual entry.
        Dialog entry = ShadowDialog.getLatestDialog();
        ((EditText) entry.findViewById(R.id.edt_message)).setText(new String(new char[51]).replace('\0', '7'));
        SignedIn.click(entry.findViewById(R.id.btn_sure));
        assertEquals(screen.getString(R.string.str_enter_bar_over_50), ShadowToast.getTextOfLatestToast());
        // The refusal keeps the screen and dialog alive, which the second attempt below relies on.
        assertFalse(screen.isFinishing());

        ((EditText) entry.findViewById(R.id.edt_message)).setText("6900000000011");
        SignedIn.click(entry.findViewById(R.id.btn_sure));
        // The typed code goes back through the activity result, so the test reads it from the
        // shadow rather than from any view.
        assertEquals(21, shadowOf(screen).getResultCode());
        assertEquals("6900000000011", shadowOf(screen).getResultIntent().getStringExtra("result"));
    }
}
