/*
 * Drives the verify-code dialog against a local DevServer that runs for the whole class. Before
 * each test the user signs in, a FragmentActivity is built, and the dialog is opened through
 * DialogFactory with a callback that records "go" in done; then the first code field is filled.
 * One test asks for the SMS, confirms the follow-up dialog, types the code the server recorded for
 * the phone and expects the callback and a closed dialog. The other expects a toast for an empty
 * code, and for a wrong code a check request to the server with no callback.
 */
package com.dorbelia.mobile.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.dialog.DialogFactory;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The verify-code step before a guarded change (as the branch store screen asks it): the code sent by SMS lets it go on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AppVerifyCodeDialogTest {
    /**
     * Static so one server serves every test; started in startServer and stopped in stopServer.
     */
    private static DevServer server;
    private final AppDriver app = new AppDriver(System.out);
    /**
     * Gets "go" each time the dialog lets the change go on; JUnit makes a new instance per test,
     * so it starts empty.
     */
    private final List<String> done = new ArrayList<>();
    private Activity activity;
    private AppVerifyCodeDialog dialog;

    @BeforeClass
    public static void startServer() throws Exception {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void open() throws Exception {
        SignedIn.as("alice", "secret1");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog = DialogFactory.showVerifyCodeDialog(activity, v -> done.add("go"), "ownerBizMsg");
        // Shown before its fields are looked up; the next line puts "ab1c" in the first code field
        // so both tests start from the same input.
        dialog.show();
        ((TextView) dialog.findViewById(R.id.verify_code_edt_code)).setText("ab1c");
    }

    @Test
    public void theCodeSentBySmsLetsTheChangeGoOn() throws Exception {
        SignedIn.click(dialog.findViewById(R.id.verify_code_btn_verifyCode));
        // Asking for the SMS opens a second dialog; waiting until the latest dialog is another one
        // makes sure its btn_sure exists before the click.
        assertTrue(app.waitUntil(() -> ShadowDialog.getLatestDialog() != dialog, 30000));
        SignedIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        // The server keeps the code it sent for each phone number; the request log is the failure
        // message, to show what was called.
        assertTrue(server.requests().toString(), app.waitUntil(() -> server.sentCode("13800000000") != null, 30000));

        ((TextView) dialog.findViewById(R.id.verify_code_edt_verifyCode)).setText(server.sentCode("13800000000"));
        SignedIn.click(dialog.findViewById(R.id.verify_code_btn_sure));

        // The callback fires only after the server's answer, so it is polled for up to 30000 ms.
        assertTrue(server.requests().toString(), app.waitUntil(() -> done.size() == 1, 30000));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutTheSentCodeNothingGoesOn() throws Exception {
        // Taken before the clicks so the wait below can run until more than one further request
        // has come in, e.g. 5 before means waiting until there are 7.
        int calls = server.requests().size();
        SignedIn.click(dialog.findViewById(R.id.verify_code_btn_sure));
        // With the SMS code field empty, sure only shows the edit_code toast.
        assertEquals(activity.getString(R.string.edit_code), ShadowToast.getTextOfLatestToast());

        ((TextView) dialog.findViewById(R.id.verify_code_edt_verifyCode)).setText("0000-wrong");
        SignedIn.click(dialog.findViewById(R.id.verify_code_btn_sure));
        // The wait's result is not asserted; the contains check below decides.
        app.waitUntil(() -> server.requests().size() > calls + 1, 30000);

        assertTrue(server.requests().toString(), server.requests().contains("POST /direct/sys/common/validcode/sms/check"));
        assertTrue(done.isEmpty());
        assertTrue(dialog.isShowing());
    }
}
