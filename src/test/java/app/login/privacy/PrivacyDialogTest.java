/*
 * Drives the login activity through AppDriver to check the privacy dialog. Accepting stores the
 * flag and grants both SDKs' consent, and the agreement link opens a one-page PDF served by the
 * local server. Refusing clears the flag, the stored user name and both consents, then exits with
 * status 0.
 */
package app.login.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.jiguang.api.utils.JCollectionAuth;

import com.dorbelia.mobile.module.common.activity.PDFActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.mob.MobSDK;
import com.zalvania.base.widget.utils.PrefUtils;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Permission;

/** The privacy consent on the login screen: agreeing is kept and starts the SDKs; refusing withdraws it and quits. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {
    /**
     * Given as a string because AppDriver opens screens by class name.
     */
    private static final String LOGIN = "com.dorbelia.mobile.activity.comn.LoginActivity";

    private static AppDriver driver() {
        // Driver output goes to an in-memory stream that is never read.
        return new AppDriver(new PrintStream(new ByteArrayOutputStream()));
    }

    @Test
    public void agreeingIsKeptSoTheLoginScreenNoLongerAsks() {
        AppDriver app = driver();
        Activity login = app.open(LOGIN);
        assertTrue(app.dialog() instanceof PrivacyDialog);
        app.click("btn_enter");
        // key_privacy_value is the stored consent; after agreeing, MobSDK reports 1 and
        // JCollectionAuth reports true.
        assertTrue(PrefUtils.getBoolean2(login, "key_privacy_value"));
        assertEquals(1, MobSDK.isAuth());
        assertTrue(JCollectionAuth.getAuth(login));

        // A new driver opens a new login screen; the flag stored by the first one keeps the dialog
        // away.
        AppDriver again = driver();
        again.open(LOGIN);
        assertFalse(again.dialog() instanceof PrivacyDialog);
    }

    /** The login screen's user agreement opens its PDF, fetched from the host the setting names. */
    @Test
    public void theUserAgreementOpensItsPdf() throws Exception {
        // The server has to run for the PDF fetch; finally stops it even when an assertion fails.
        DevServer server = DevServer.start();
        try {
            AppDriver app = driver();
            app.open(LOGIN);
            app.click("btn_enter");
            app.click("tv_xieyi");
            // Waits up to 30000 ms until the PDF screen is current and its view has loaded one
            // page, since loading doesn't finish synchronously.
            assertTrue(app.waitUntil(() -> app.current() instanceof PDFActivity
                    && ((PDFView) app.view("pdfView")).getPageCount() == 1, 30000));
            assertEquals("mzuserAgreement", ((PDFView) app.view("pdfView")).getDocumentMeta().getTitle());
        } finally {
            server.stop();
        }
    }

    @Test
    public void refusingWithdrawsTheConsentAndQuitsTheApp() {
        AppDriver app = driver();
        Activity login = app.open(LOGIN);
        // A stored user name and both consents are set up front, so the test can see refusal undo
        // them.
        PrefUtils.putString(login, "bizgo", "userDetailName");
        MobSDK.submitPolicyGrantResult(true, null); // as an earlier consent left them
        JCollectionAuth.setAuth(login, true);
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything else, so only System.exit is blocked: checkExit throws
        // instead of letting the JVM stop, and the message carries the exit status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        String quit = null;
        try {
            app.view("btn_exit").performClick();
        } catch (SecurityException e) {
            quit = e.getMessage();
        } finally {
            // Restored in finally so later tests run without the blocking manager.
            System.setSecurityManager(before);
        }
        // quit stays null if no exit was attempted, which fails here.
        assertEquals("exit 0", quit);
        assertTrue(login.isFinishing());
        assertFalse(PrefUtils.getBoolean2(login, "key_privacy_value"));
        // Refusal leaves the stored name as the empty string.
        assertEquals("", PrefUtils.getStoredString(login, "userDetailName"));
        assertEquals(0, MobSDK.isAuth());
        assertFalse(JCollectionAuth.getAuth(login));
    }
}
