/*
 * Tests the text dialogs built by DialogFactory: blur search, account period edit, and the reject
 * and void reason dialogs. Each listener appends what it receives to given. One check on that list
 * therefore shows both what valid input handed on and that refused input handed on nothing. Blank
 * or over-long input must bring the matching toast or leave the dialog open; accepted input must
 * arrive trimmed and close the dialog.
 */
package com.dorbelia.mobile.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The text dialogs the lists and settings open through DialogFactory: what they refuse, and what they hand on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class InputDialogsTest {
    /**
     * JUnit makes a new instance per test, so each test starts with an empty list.
     */
    private final List<String> given = new ArrayList<>();

    @Test
    public void theSearchNeedsAWordGivesItTrimmedAndClearingSearchesForNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppBlurSearchDialog dialog = DialogFactory.showBlurSearchDialog(activity, new AppBlurSearchDialog.SearchCallback() {
            @Override
            public void configure(Context context, DialogBuilder builder) {
            }

            @Override
            public void onSearch(String text) {
                given.add(text);
            }
        }, null);
        dialog.show();
        TextView search = dialog.findViewById(R.id.edt_search);

        // Two spaces count as empty, so the search gives the edit_if_contents toast and hands
        // nothing on.
        search.setText("  ");
        SignedIn.click(dialog.findViewById(R.id.txv_search));
        assertEquals(activity.getString(R.string.edit_if_contents), ShadowToast.getTextOfLatestToast());
        // Clearing searches for nothing: the callback receives null, the first entry of given, and
        // the dialog stays open.
        SignedIn.click(dialog.findViewById(R.id.btn_clear));
        assertTrue(dialog.isShowing());
        // " shirt " must arrive as "shirt", and this search closes the dialog.
        search.setText(" shirt ");
        SignedIn.click(dialog.findViewById(R.id.txv_search));

        assertEquals(Arrays.asList(null, "shirt"), given);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anAccountPeriodNeedsANameAndARemarkOfAtMost500Characters() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppEditAccountPeriodDialog dialog = DialogFactory.showEditAccountPeriodDialog(activity,
                (name, useNow, remarks) -> given.add(name + "|" + useNow + "|" + remarks));
        dialog.show();
        TextView name = dialog.findViewById(R.id.edt_name);
        TextView remarks = dialog.findViewById(R.id.edt_remarks);

        // With no name, sure is refused with the please_enter_accounting_period_name toast.
        SignedIn.click(dialog.findViewById(R.id.btn_sure));
        assertEquals(activity.getString(R.string.please_enter_accounting_period_name), ShadowToast.getTextOfLatestToast());
        name.setText(" Q1 ");
        // 501 characters is one past the 500 limit, so even with a valid name the dialog stays
        // shown and given stays empty.
        StringBuilder tooLong = new StringBuilder();
        for (int i = 0; i < 501; i++) {
            tooLong.append('x');
        }
        remarks.setText(tooLong);
        SignedIn.click(dialog.findViewById(R.id.btn_sure));
        assertTrue(dialog.isShowing());
        assertTrue(given.isEmpty());

        // A remark within the limit is accepted; name and remark arrive trimmed, and useNow, never
        // touched by the test, is true: "Q1|true|first quarter".
        remarks.setText(" first quarter ");
        SignedIn.click(dialog.findViewById(R.id.btn_sure));
        assertEquals(Arrays.asList("Q1|true|first quarter"), given);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aRejectionOrVoidingNeedsAReasonGivenTrimmed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppInputRejectDialog.OnReasonConfirmListener listener = (view, dialog, reason) -> given.add(reason);
        // The reject dialog and the void dialog share one class and one listener, so the loop
        // checks both alike; the void dialog also gets "SO-1".
        AppInputRejectDialog[] dialogs = {DialogFactory.showInputRejectDialog(activity, listener),
                DialogFactory.showInputInvalidDialog(activity, listener, "SO-1")};
        // asks[i] is the toast dialogs[i] must show for a blank reason.
        int[] asks = {R.string.input_cloud_shop_reject_reason, R.string.please_input_invalid_reason};
        for (int i = 0; i < dialogs.length; i++) {
            dialogs[i].show();
            ((TextView) dialogs[i].findViewById(R.id.edt_message)).setText("   ");
            // Three spaces count as no reason: the dialog's own toast appears and it stays open.
            SignedIn.click(dialogs[i].findViewById(R.id.btn_sure));
            assertEquals(activity.getString(asks[i]), ShadowToast.getTextOfLatestToast());
            assertTrue(dialogs[i].isShowing());
            ((TextView) dialogs[i].findViewById(R.id.edt_message)).setText(" out of stock ");
            // " out of stock " is accepted and closes the dialog.
            SignedIn.click(dialogs[i].findViewById(R.id.btn_sure));
            assertFalse(dialogs[i].isShowing());
        }
        // One trimmed reason per dialog, in loop order.
        assertEquals(Arrays.asList("out of stock", "out of stock"), given);
    }
}
