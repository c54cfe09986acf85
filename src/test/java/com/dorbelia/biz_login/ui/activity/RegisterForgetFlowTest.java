/*
 * Drives registration and password reset through the real screens with an AppDriver. Codes the
 * server sends are read back with server.sentCode, and server.requests() shows which calls were
 * made. One test keeps the driver's printed output to count open main screens from its open and
 * close lines. The local waitUntil polls without failing. nextStarted waits for a screen start and
 * returns its intent without opening the screen.
 */
package com.dorbelia.biz_login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorbelia.mobile.activity.reg.RegisterCompanyIndustryActivity2;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.biz_login.R;

import devserver.AppDriver;
import devserver.DevServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.io.PrintStream;
import java.io.ByteArrayOutputStream;

/** Registering an owner and resetting a forgotten password, through the screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RegisterForgetFlowTest {
    private static DevServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = DevServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Each test gets a fresh driver whose printed lines go to a buffer that is never read.
     */
    private static AppDriver driver() {
        return new AppDriver(new PrintStream(new ByteArrayOutputStream()));
    }

    @Test
    public void registeringWithTheTextedCodeCreatesTheAccountAndSignsIn() throws InterruptedException {
        AppDriver app = driver();
        app.open(RegisterOneActivity.class.getName());
        app.type("tv_reg_telephone_email", "13900000001");
        app.type("tv_regone_picturecode", "abcd");
        app.click("chk_terms");
        // The code_send toast confirms the code request, and the code is then read from the server
        // for the same number.
        app.click("btn_getCode");
        String sent = app.application().getString(R.string.code_send);
        waitUntil(app, () -> sent.equals(app.toast()));
        assertEquals(sent, app.toast());
        String code = server.sentCode("13900000001");
        assertNotNull(code);

        app.type("edit_reg_code", code);
        app.click("btn_submit");
        waitUntil(app, () -> app.current() instanceof RegisterTwoActivity);
        assertEquals(RegisterTwoActivity.class, app.current().getClass());
        app.type("edit_reg_username", "newshop");
        app.type("edit_reg_password", "abc123");
        // The view is clicked directly, and the intent of the next screen is then taken by
        // nextStarted, which does not open it.
        app.view("btn_submit").performClick();
        Intent next = nextStarted(app);
        assertTrue(server.requests().contains("POST /crm/owner/direct/reg"));
        // showedToast finds the message among every toast shown, even if a later one replaced it.
        assertTrue(ShadowToast.showedToast(app.application().getString(R.string.register_ok)));
        // signed in as the new owner, who has no company yet: the company setup comes next
        assertEquals("newshop", PrefUtils.getStoredString(app.application(), "SP_USER_NAME"));
        assertEquals("com.dorbelia.mobile.activity.reg.RegisterCompanyIndustryActivity2", next.getComponent().getClassName());
    }

    /** An address that an account already has is refused with the server's message, and the screen closes. */
    @Test
    public void anAddressAlreadyRegisteredIsRefused() {
        AppDriver app = driver();
        android.app.Activity screen = app.open(RegisterOneActivity.class.getName());
        app.type("tv_reg_telephone_email", "alice@example.com");
        app.type("tv_regone_picturecode", "abcd");
        app.click("btn_getCode");
        // Waiting on the screen finishing comes first; the refusal text is then checked with
        // showedToast, which finds it even if it is no longer the latest toast.
        waitUntil(app, screen::isFinishing);
        assertTrue(ShadowToast.showedToast("alice@example.com is already registered"));
        assertTrue(screen.isFinishing());
    }

    /** An owner registered from the login screen signs out and in again: one main screen opens, not one a login screen. */
    @Test
    public void aNewOwnerSignsOutAndInToOneMainScreen() {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The output is kept here with autoflush on, because mainScreens counts the main screens
        // from these printed lines.
        AppDriver app = new AppDriver(new PrintStream(printed, true));
        app.open("com.dorbelia.mobile.activity.comn.LoginActivity");
        // A dialog may be up on the login screen, and btn_enter dismisses it before the register
        // button is tapped.
        if (app.dialog() != null) {
            app.click("btn_enter");
        }
        app.click("registerinfoButton");
        waitUntil(app, () -> app.current() instanceof RegisterOneActivity);
        app.type("tv_reg_telephone_email", "13900000002");
        app.type("tv_regone_picturecode", "abcd");
        app.click("chk_terms");
        app.click("btn_getCode");
        waitUntil(app, () -> server.sentCode("13900000002") != null);
        app.type("edit_reg_code", server.sentCode("13900000002"));
        app.click("btn_submit");
        waitUntil(app, () -> app.current() instanceof RegisterTwoActivity);
        app.type("edit_reg_username", "twoshop");
        app.type("edit_reg_password", "abc123");
        app.click("btn_submit");
        waitUntil(app, () -> app.current() instanceof RegisterCompanyIndustryActivity2);
        app.type("name_txt", "Two Shop");
        // The first row of rv_container is picked before the company setup is saved.
        app.row("rv_container", 0);
        app.click("v26_icon_order_goods_save");
        // Exactly one main screen must be open once the company setup is saved.
        waitUntil(app, () -> mainScreens(printed) == 1);
        assertEquals(1, mainScreens(printed));

        app.click("id_tab_user");
        app.click("btn_logout");
        app.click("btn_sure");
        // Logging out must close every main screen, bringing the count back to zero.
        waitUntil(app, () -> mainScreens(printed) == 0);
        // The account is marked paid on the server before the second sign-in.
        server.setPaid("twoshop", true);
        app.type("username", "twoshop");
        app.type("passworld", "abc123");
        app.click("LoginButton");
        waitUntil(app, () -> mainScreens(printed) > 0);
        // A 3000 ms pause after the first main screen appears gives a second one time to open
        // before the count is asserted to be exactly one.
        app.waitFor(3000);
        assertEquals(1, mainScreens(printed));
    }

    /** How many main screens are open, from the screens the driver printed as opened and closed. */
    private static int mainScreens(ByteArrayOutputStream printed) {
        int open = 0;
        // Each opens line for MainActivity2 adds one, each closes line subtracts one and every
        // other line adds nothing; for example, opens, opens, closes gives 1.
        for (String line : printed.toString().split("\n")) {
            open += line.equals("-- opens com.dorbelia.mobile.activity.comn.MainActivity2") ? 1
                    : line.equals("-- closes com.dorbelia.mobile.activity.comn.MainActivity2") ? -1 : 0;
        }
        return open;
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCodeTextedToTheAccountsPhone() {
        AppDriver app = driver();
        app.open(RegisterForgetActivity.class.getName());
        app.type("edit_regfor_username", "cszh");
        app.type("edit_regfor_picturecode", "abcd");
        app.click("btn_getCodeBtn");
        // The dialog comes up after the account's phone number has been requested from the server.
        waitUntil(app, () -> app.dialog() != null);
        // the account's phone is asked for, shown masked, and the code goes there once confirmed
        assertTrue(server.requests().contains("POST /direct/sys/user/phone/get"));
        app.click("btn_sure");
        String sent = app.application().getString(R.string.code_send);
        waitUntil(app, () -> sent.equals(app.toast()));
        assertEquals(sent, app.toast());

        // Types whichever of 0000 and 0001 differs from the code sent to the phone, so the first
        // submit surely carries a wrong code.
        app.type("edit_regfor_code", "0000".equals(server.sentCode("13800000000")) ? "0001" : "0000");
        app.type("edit_regfor_password", "newpass1");
        app.click("btn_submitBtn");
        waitUntil(app, () -> "The validation code is wrong".equals(app.toast()));
        assertEquals("The validation code is wrong", app.toast());
        // A wrong code leaves the user on the reset screen.
        assertEquals(RegisterForgetActivity.class, app.current().getClass());

        app.type("edit_regfor_code", server.sentCode("13800000000"));
        app.click("btn_submitBtn");
        // On success the screen may finish or no screen may be current, so either state ends the
        // wait and passes the check.
        waitUntil(app, () -> app.current() == null || app.current().isFinishing());
        assertEquals(app.application().getString(R.string.password_fix_ok_relogin_used_new_password), app.toast());
        assertTrue(app.current() == null || app.current().isFinishing());
    }

    /**
     * Polls at most 50 times, 200 ms apart, about 10 s in all, and returns on timeout without
     * failing.
     */
    private static void waitUntil(AppDriver app, BooleanSupplier done) {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            app.waitFor(200);
        }
    }

    /** Lets the app run until it starts another screen, which is not opened. */
    private static Intent nextStarted(AppDriver app) throws InterruptedException {
        // Up to 100 rounds; each advances the main looper by 100 ms of simulated time and sleeps
        // 20 ms of real time so work on other threads can post back, and it stops as soon as a
        // start has been recorded.
        for (int i = 0; i < 100 && shadowOf(app.application()).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // getNextStartedActivity takes the recorded intent off the queue and gives null if no
        // start came within the rounds.
        return shadowOf(app.application()).getNextStartedActivity();
    }
}
