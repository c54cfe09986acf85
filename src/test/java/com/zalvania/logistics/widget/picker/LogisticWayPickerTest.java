/*
 * Checks that LogisticWayPicker, once confirmed, reports the way it was shown with as selected. A
 * bare Activity hosts the picker, whose callback appends each reported way to a list. The test
 * calls showSelected with one way, takes the latest dialog and clicks its OK button, which it
 * finds by text. It then expects exactly that way to have been reported once.
 */
package com.zalvania.logistics.widget.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zalvania.logistics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogisticWayPickerTest {

    /**
     * Depth-first search that returns the first Button whose text equals the given string, or null
     * if none; matching on text avoids depending on the dialog's view ids.
     */
    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = findButton(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void confirmingReportsTheWayShownAsSelected() {
        // A plain Activity is enough to host the picker's dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> chosen = new ArrayList<>();
        LogisticWayPicker picker = LogisticWayPicker.create();
        // chosen::add records every way the picker reports, so the count of reports can be
        // checked.
        picker.setup(activity, chosen::add);

        picker.showSelected(activity.getString(R.string.logistics_mz));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        findButton(dialog.getWindow().getDecorView(), activity.getString(R.string.ok)).performClick();

        // A single confirm must produce exactly one report.
        assertEquals(1, chosen.size());
        assertEquals(activity.getString(R.string.logistics_mz), chosen.get(0));
    }
}
