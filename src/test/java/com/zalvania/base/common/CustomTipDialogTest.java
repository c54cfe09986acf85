/*
 * Builds a CustomTipDialog on a bare activity and runs it through one confirm and one cancel. The
 * extra-data JSON brings up an unticked protocol checkbox, and the positive button stays disabled
 * until that box is ticked. The listener records each answer as positive:text, and the expected
 * list shows that confirm leaves the dialog open while cancel closes it.
 */
package com.zalvania.base.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.zalvania.base.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The tip dialog that most screens confirm with: its buttons, and the protocol box that gates the confirm button. */
@RunWith(RobolectricTestRunner.class)
public class CustomTipDialogTest {

    @Test
    public void confirmWaitsForTheProtocolAndReportsTheStoredAnswerCancelCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> answers = new ArrayList<>();
        CustomTipDialog dialog = new CustomTipDialog(activity)
                .setPositiveText("OK")
                .setConfirmListener((d, positive, text) -> answers.add(positive + ":" + text));
        // The extra data is set before show(), and the listener's text argument reads true on both
        // clicks below.
        dialog.setExtraData("{\"logistic_protocol\":false,\"not_pop_flag\":true}");
        dialog.show();
        // This drains posted main-thread work so the shown dialog has settled before its views are
        // checked.
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.findViewById(R.id.positiveButton).isEnabled());
        ((CheckBox) dialog.findViewById(R.id.iv_logistic_protocol_selected)).performClick();
        // Ticking the protocol box is what enables confirm.
        assertTrue(dialog.findViewById(R.id.positiveButton).isEnabled());
        dialog.findViewById(R.id.positiveButton).performClick();
        // Confirming records an answer but does not dismiss the dialog.
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.negativeButton).performClick();
        // The dismiss is posted, so the looper is drained again before isShowing is read.
        ShadowLooper.idleMainLooper();
        // Confirm gave true and cancel gave false, and both carried the same text.
        assertEquals("[true:true, false:true]", answers.toString());
        assertFalse(dialog.isShowing());
    }
}
