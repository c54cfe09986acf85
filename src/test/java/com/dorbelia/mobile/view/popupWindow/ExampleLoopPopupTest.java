/*
 * Shows the example loop popup centred on a bare activity's decor view and checks that the
 * activity window's alpha drops to 0.4. It then sends a back key press to the popup's own window
 * and checks that the popup is closed and the alpha is back to 1.
 */
package com.dorbelia.mobile.view.popupWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The carousel example popup dims its activity while shown and undims it however it closes. */
@RunWith(RobolectricTestRunner.class)
public class ExampleLoopPopupTest {

    @Test
    public void theBackKeyClosesThePopupAndUndimsTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExampleLoopPopup popup = new ExampleLoopPopup(activity);
        popup.showCenter(activity.getWindow().getDecorView());
        // Runs whatever the show left queued on the main looper, so the alpha check below sees its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.4f, activity.getWindow().getAttributes().alpha, 0f);

        // The key goes to the popup window's root rather than to the activity, so it is the popup
        // that must react to it.
        View popupRoot = popup.getContentView().getRootView();
        // A down and an up event are both sent, as a real key press delivers them; the close is
        // checked only after the pair.
        popupRoot.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        popupRoot.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertFalse(popup.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
    }
}
