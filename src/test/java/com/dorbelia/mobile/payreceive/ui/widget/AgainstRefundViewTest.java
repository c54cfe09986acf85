/*
 * Builds an AgainstRefundView inside a bare Robolectric activity, taps its amount field to open
 * the popup keyboard, types 30 into the popup's comment field, submits it, and checks that the
 * amount field now reads 30. The order matters: the popup exists only after the tap, and it is
 * looked up as the application's latest popup window.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The refund amount row: a tap on the amount opens the keyboard, and what is confirmed there is shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AgainstRefundViewTest {

    @Test
    public void theAmountTypedOnTheKeyboardIsShown() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AgainstRefundView view = new AgainstRefundView(activity);
        activity.setContentView(view);

        SignedIn.click(view.findViewById(R.id.tv_payreceive_money));
        // The newest popup recorded for the application; the tap above must have shown it, or this
        // is null or an older popup.
        PopupWindow keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) keyboard.getContentView().findViewById(R.id.comment)).setText("30");
        SignedIn.click(keyboard.getContentView().findViewById(R.id.submit_button));

        assertEquals("30", ((TextView) view.findViewById(R.id.tv_payreceive_money)).getText().toString());
    }
}
