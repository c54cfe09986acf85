/*
 * Drives EditPaywayActivity through AppDriver against one DevServer shared by every test in the
 * class. Each test signs in as the same user, opens the screen with isFromSetting true and types
 * into fields by view id. It then checks the server's request log, the last toast or a field's
 * text. The create test waits for the screen to finish before checking, while the refusal test
 * checks right after the click.
 */
package com.dorbelia.mobile.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.SignedIn;
import com.dorbelia.mobile.activity.comn.MyApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import devserver.AppDriver;
import devserver.DevServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class EditPaywayActivityTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A new settlement account from the settings list goes to /sys/payWay/create; the screen says so and closes. */
    @Test
    public void aNewAccountIsCreated() throws Exception {
        SignedIn.as("bizgo", "123456");
        // Driver output goes to an in-memory buffer that is never read.
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity edit = app.open(EditPaywayActivity.class.getName(), "isFromSetting:bool=true");
        app.type("tv_payway_name", "Savings card");
        // Typed with a grouping comma, and the test expects the screen to accept it and submit.
        app.type("tv_payway_init_balance", "1,250.50");
        app.click("ll_submit");
        // Submission is asynchronous, so the asserts below wait up to 30 s for the screen to
        // finish.
        app.waitUntil(edit::isFinishing, 30000);
        assertTrue(server.requests().contains("POST /sys/payWay/create"));
        assertEquals(app.application().getString(R.string.warehouse_create_ok), app.toast());
    }

    /** An opening balance typed as ".5" keeps its digits: the field shows "0.5". */
    @Test
    public void aBalanceStartingWithADotKeepsItsDigits() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        app.open(EditPaywayActivity.class.getName(), "isFromSetting:bool=true");
        app.type("tv_payway_init_balance", ".5");
        // Read back from the field itself: the typed ".5" has become "0.5".
        assertEquals("0.5", ((TextView) app.view("tv_payway_init_balance")).getText().toString());
    }

    /** An opening balance of a lone minus sign is refused with the amount toast and the screen stays. */
    @Test
    public void aLoneMinusBalanceIsRefused() throws Exception {
        SignedIn.as("bizgo", "123456");
        AppDriver app = new AppDriver(new PrintStream(new ByteArrayOutputStream()));
        Activity edit = app.open(EditPaywayActivity.class.getName(), "isFromSetting:bool=true");
        app.type("tv_payway_name", "Minus card");
        app.type("tv_payway_init_balance", "-");
        app.click("ll_submit");
        // Checked with no wait, so the refusal must be shown by the time the click returns.
        assertEquals(app.application().getString(R.string.me_recharge_please_input_correct), app.toast());
        assertTrue(!edit.isFinishing());
    }
}
