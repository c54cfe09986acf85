/*
 * Drives ModifyPasswordActivity through AppDriver. Before each test a DevServer is started and a
 * user signed in, and after it the server is stopped. The change helper fills in the old password
 * and puts the same new password into both new-password fields, then submits. Tests wait up to 30
 * s for a screen change or a toast, then look in the server's request log for the update and
 * logout calls.
 */
package com.dorbelia.mobile.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.LoginActivity;
import com.dorbelia.mobile.activity.comn.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import devserver.AppDriver;
import devserver.DevServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ModifyPasswordActivityTest {
    private DevServer server;
    private AppDriver app;

    @Before
    public void signIn() throws Exception {
        server = DevServer.start();
        SignedIn.as("bizgo", "123456");
        app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(ModifyPasswordActivity.class.getName());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Both new-password fields get the same value, so outcomes here turn on length, emptiness and
     * the server's check of the old password.
     */
    private void change(String oldPassword, String newPassword) {
        app.type("ed_oldPassword", oldPassword);
        app.type("ed_newPassword", newPassword);
        app.type("ed_newPassword2", newPassword);
        app.click("btn_check");
    }

    /** The new password is sent with the old one; on success the app logs out and the login screen opens. */
    @Test
    public void aChangedPasswordLogsOut() {
        change("123456", "abc12345");
        app.waitUntil(() -> app.current() instanceof LoginActivity, 30000);
        assertTrue(server.requests().contains("POST /sys/user/pwd/update"));
        // Logout is matched by its path suffix, whatever its HTTP method.
        assertTrue(server.requests().stream().anyMatch(r -> r.endsWith(" /logout")));
        assertTrue(app.current() instanceof LoginActivity);
    }

    /** A wrong old password: the server refuses, the screen says so and stays signed in. */
    @Test
    public void aWrongOldPasswordIsRefused() {
        change("999999", "abc12345");
        String failed = app.application().getString(R.string.me_setting_modify_password_failed);
        app.waitUntil(() -> failed.equals(app.toast()), 30000);
        assertEquals(failed, app.toast());
        assertFalse(server.requests().stream().anyMatch(r -> r.endsWith(" /logout")));
    }

    /** An empty or a too short new password is refused on the screen (each with its message) and nothing is sent. */
    @Test
    public void anEmptyOrShortNewPasswordIsRefused() {
        // Each entry pairs a typed new password with the name of the string resource its toast
        // should show. An empty password gives password_not_null, and the three-letter "abc" gives
        // the new-password tips.
        String[][] refused = {{"", "password_not_null"}, {"abc", "me_setting_modify_password_new_tips"}};
        for (String[] input : refused) {
            // The string is resolved by name in the app package, because the table holds resource
            // names rather than R ids.
            String expected = app.application().getString(app.application().getResources().getIdentifier(input[1], "string",
                    "com.dorbelia.mobile"));
            // Both cases run on the one screen opened in setup, each with the correct old
            // password.
            change("123456", input[0]);
            app.waitUntil(() -> expected.equals(app.toast()), 30000);
            assertEquals(expected, app.toast());
        }
        // Checked once after the loop: neither refused input may have sent the update.
        assertFalse(server.requests().contains("POST /sys/user/pwd/update"));
    }
}
