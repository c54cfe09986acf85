/*
 * Opens two gross-formula dialogs on a bare activity. Both share one listener that records each
 * answer as "confirm tag;". The first dialog picks the current option and confirms; the second is
 * cancelled right away.
 */
package com.dorbelia.mobile.view.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.BaseDialog2;
import com.zalvania.base.common.bean.crm.owner.OwnerBizVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GrossFormulaDialogTest {

    @Test
    public void confirmHandsOnTheChosenWayAndCancelDoesNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder answers = new StringBuilder();
        BaseDialog2.GrossProfitTypeListener screen = new BaseDialog2.GrossProfitTypeListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean confirm, String typeTag, String typeName) {
                answers.append(confirm).append(' ').append(typeTag).append(';');
            }
        };

        GrossFormulaDialog dialog = new GrossFormulaDialog(activity, screen);
        // setOwnerBizVO and setAllDataComputeSelected return the dialog, so the chain can end in
        // show().
        dialog.setOwnerBizVO(new OwnerBizVO()).setAllDataComputeSelected(true).show();
        dialog.findViewById(R.id.ll_gross_current).performClick();
        dialog.findViewById(R.id.positiveButton).performClick();

        GrossFormulaDialog second = new GrossFormulaDialog(activity, screen);
        second.setOwnerBizVO(new OwnerBizVO()).setAllDataComputeSelected(true).show();
        // Cancelling still calls the listener, with confirm false and the tag "previous" that a
        // fresh owner leaves selected.
        second.findViewById(R.id.negativeButton).performClick();

        // The order matters: the first dialog's answer must be recorded before the second's.
        assertEquals("true current;false previous;", answers.toString());
    }
}
