/*
 * Shows an alert from MessageDialogFactory.newAlertDialog in a real Activity. Checks its message
 * text, and that the confirm button both runs the given listener and closes the dialog.
 */
package com.zalvania.base.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.zalvania.base.R;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {

    @Test
    public void alertShowsItsMessageAndReportsTheConfirmButton() {
        // setup takes the Activity through creation to resume, so the dialog has a window to
        // attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> clicks = new ArrayList<>();
        MessageDialog dialog = MessageDialogFactory.newAlertDialog(activity, v -> clicks.add("sure"), "Delete this order?");
        dialog.show();
        // Running the queued main-looper work lets the show finish before isShowing is read.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        assertEquals("Delete this order?", ((TextView) dialog.findViewById(R.id.txv_message)).getText().toString());
        dialog.findViewById(R.id.btn_sure).performClick();
        // The looper is idled again so that the dismissal that follows the click has run.
        ShadowLooper.idleMainLooper();
        assertEquals("[sure]", clicks.toString());
        assertFalse(dialog.isShowing());
    }
}
