/*
 * Shows NumberKeypadHelper's popup keypad over a TextView cell and presses its keys. The tests
 * check how typing changes the cell and when the callback fires. The latest popup's content view
 * is stored in the static keys field, which press reads. Each test must therefore fetch the popup
 * after every show and before pressing, or the clicks go to an older keypad.
 */
package com.dorbelia.pad.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorbelia.pad.R;
import com.zalvania.base.util.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NumberKeypadHelperTest {

    /**
     * Reassigned after each show, since each show builds a new popup.
     */
    private static View keys;

    private static void press(int id) {
        keys.findViewById(id).performClick();
        // Runs the main looper's queued work so changes posted by the click land before the next
        // key or assertion.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** A table cell edited on the pad keypad: the first key replaces the old value, sure reports the typed number. */
    @Test
    public void keypadReplacesTheCellValueAndReportsTheNumberOnSure() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppContextHolder.getInstance().attach(activity);
        TextView cell = new TextView(activity);
        cell.setText("12");
        activity.setContentView(cell);
        List<String> values = new ArrayList<>();

        // values::add is the callback, so each reported string is appended in order.
        NumberKeypadHelper.showKeypadSimple(activity, cell, values::add);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        keys = popup.getContentView();

        // From "12": sub gives "-", 3 replaces the old value with "-3", the first point gives
        // "-3.", the second point changes nothing, 5 gives "-3.5", and the last sub leaves it at
        // "-3.5".
        press(R.id.keyboard_sub);
        press(R.id.keyboard_3);
        press(R.id.keyboard_point);
        press(R.id.keyboard_point);
        press(R.id.keyboard_5);
        press(R.id.keyboard_sub);
        assertEquals("-3.5", cell.getText().toString());
        // Typing only edits the cell; nothing is reported before sure.
        assertTrue(values.isEmpty());

        press(R.id.keyboard_sure);
        // Sure reports exactly once, with the cell's text.
        assertEquals(1, values.size());
        assertEquals("-3.5", values.get(0));
    }

    /** Confirming an edit that leaves only a sign reports zero; closing an untouched keypad reports nothing. */
    @Test
    public void aLoneSignConfirmsZeroAndAnUntouchedKeypadStaysSilent() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppContextHolder.getInstance().attach(activity);
        TextView cell = new TextView(activity);
        cell.setText("7");
        activity.setContentView(cell);
        List<String> values = new ArrayList<>();

        NumberKeypadHelper.showKeypadSimple(activity, cell, values::add);
        keys = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Sure on a keypad with no key pressed reports nothing.
        press(R.id.keyboard_sure);
        assertTrue(values.isEmpty());

        // A second show starts a new edit. A lone minus replaces the 7, and sure reports it as
        // "0", not "-".
        NumberKeypadHelper.showKeypadSimple(activity, cell, values::add);
        keys = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        press(R.id.keyboard_sub);
        press(R.id.keyboard_sure);
        assertEquals(1, values.size());
        assertEquals("0", values.get(0));
    }
}
