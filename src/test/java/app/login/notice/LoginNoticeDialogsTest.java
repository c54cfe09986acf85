/*
 * Checks under Robolectric that the trial notice, created for a default owner in a plain activity,
 * is showing, is not cancelable and survives a back press.
 */
package app.login.notice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.frame.base.BaseApplication;
import com.zalvania.base.service.locator.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** An overdue account's trial notice (what a phone shows on login) stays on screen: back does not close it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoginNoticeDialogsTest {

    /**
     * onBackPressed is called directly on the dialog rather than by sending a key event; it must
     * still be showing afterwards.
     */
    private static void assertStaysOnBack(Dialog dialog) {
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void thePhonesTrialNoticeCannotBeDismissed() {
        // The service locator and a default owner are set before the dialog is created.
        ServiceLocator.initLocator();
        OwnerVO.setOwnerVO(new OwnerVO());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        LoginNoticeDialogs.create(activity).showTryDialog();
        assertStaysOnBack(ShadowDialog.getLatestDialog());
        // Clears the shared owner so later tests don't see it; this line is skipped if an
        // assertion above fails.
        OwnerVO.setOwnerVO(null);
    }
}
